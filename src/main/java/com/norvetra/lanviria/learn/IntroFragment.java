/*
 * Lists the subcategories and introductions of one category, whose id comes from the arguments set
 * by newInstance. The first onCreateView builds the lists, the adapter and the root view, binds
 * the views and sends one network request. Later calls return the same root view, detached from
 * any old parent. A successful reply fills the lists behind the ClassifyAdapter, and scrolling
 * hides or shows MainActivity's bottom bar.
 */
package com.norvetra.lanviria.learn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Classify;
import com.norvetra.lanviria.learn.adapter.ClassifyAdapter;
import com.norvetra.lanviria.db.bean.Intro;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.api.IntroRequest;
import com.norvetra.lanviria.net.api.IntroResponse;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;

public class IntroFragment extends BaseFragment {

    @BindView(R.id.intro_multiplestatusview)
    MultipleStatusView intro_multiplestatusview;
    @BindView(R.id.content_view)
    RecyclerView contentView;
    private String cateId;
    private Unbinder unbinder;
    private okhttp3.Call call;
    private View rootView;
    private ArrayList<Classify> classifies;
    private ArrayList<Intro> intros;
    private ClassifyAdapter adapter;

    /**
     * The id is stored in the Bundle under "CATE_ID" so it survives the platform re-creating the
     * fragment, and onCreateView reads it back.
     */
    public static IntroFragment newInstance(String cateId) {
        IntroFragment fragment = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CATE_ID", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is created once and reused across view recreations
        if(rootView == null) {
            // With no arguments, cateId stays null and is sent that way as the cid parameter.
            if (getArguments() != null) {
                cateId = getArguments().getString("CATE_ID");
            }
            classifies = new ArrayList<>();
            intros = new ArrayList<>();
            // The adapter receives the same list objects that showIntros later appends to, which
            // is how rows reach the screen. The two nulls mean no selected Classify and no
            // listener.
            adapter = new ClassifyAdapter(getActivity(), cateId, classifies,null,null, intros);
            rootView = inflater.inflate(R.layout.layout_learn_classify, container, false);
            // Binding must come before the scroll listener is added and before loadData runs,
            // because both use fields that ButterKnife fills here.
            unbinder = ButterKnife.bind(this,rootView);
            contentView.addOnScrollListener(scrollListener);
            // This is always true at this point, because classifies was created just above.
            if (classifies.size() == 0) {
                loadData();
            }
        }
        // A View can have only one parent, so a reused root that still sits in a previous
        // container is removed before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    // onCreateView is overridden and builds the view itself; the base class never inflates it.
    @Override
    protected int getLayoutId() {
        return R.layout.layout_learn_classify;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Returns null, and this fragment drives intro_multiplestatusview itself.
     */
    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    private void loadData() {
        // The retry handler calls loadData again, which sends a completely new request.
        intro_multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        requestIntros(cateId);
    }

    private void requestIntros(String cateId) {
        intro_multiplestatusview.showLoading();
        IntroRequest request = new IntroRequest();
        request.addParam("cid", cateId, true);
        request.setCallback(new HttpCallbacks.ResponseCallback<IntroResponse>() {

            @Override
            public void onProgress(long total, long current) {

            }

            @Override
            public void onSuccess(IntroResponse response) {
                // The null check skips all UI work when the bound status view field has been
                // cleared, as happens after unbinding.
                if (intro_multiplestatusview != null) {
                    intro_multiplestatusview.showContent();
                    // A reply whose status is not SUCCESS leaves the content state on screen and
                    // adds nothing.
                    if (response.getStatus().equals("SUCCESS")) {
                        ArrayList<Classify> tabs = response.getClassifies();
                        ArrayList<Intro> items = response.getIntros();
                        showIntros(tabs, items);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (intro_multiplestatusview != null) {
                    intro_multiplestatusview.showError();
                }
            }
        });
        call = HttpClient.get(request);
    }

    /**
     * Sets a vertical layout manager, attaches the adapter built in onCreateView and then appends
     * both lists. The empty state depends on classifies alone, so a reply with intros but no
     * classifies still shows empty.
     */
    private void showIntros(ArrayList<Classify> tabs, ArrayList<Intro> items) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentView.setLayoutManager(linearLayoutManager);
        contentView.setAdapter(adapter);
        classifies.addAll(tabs);
        intros.addAll(items);
        adapter.notifyDataSetChanged();
        if (classifies.size() == 0) {
            intro_multiplestatusview.showEmpty();
        }
    }

    // Hides the bottom bar when scrolling down and shows it when scrolling up
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A scroll step of more than 5 pixels hides the bar and one below -5 shows it. Steps
            // from -5 to 5 change nothing; for example, dy=12 hides the bar and dy=-3 leaves it as
            // it is.
            if (dy > 5) {
                CommonUtils.toggleBar(((MainActivity)getActivity()).getBottomBar(), false, false);
            } else if (dy < -5) {
                CommonUtils.toggleBar(((MainActivity)getActivity()).getBottomBar(), true, false);
            }
        }
    };

    /**
     * Unbinding happens here rather than in onDestroyView because the root view and its bindings
     * are kept across view recreations.
     */
    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
