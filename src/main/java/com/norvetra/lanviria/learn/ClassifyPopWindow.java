/*
 * Shows a full-screen popup that lists the subcategories (Classify) of one category and fetches
 * them from the network as soon as the window is built. The constructor inflates and binds the
 * layout, creates the PopupWindow and starts the request, and the status view moves between the
 * loading, content, error-with-retry and empty states. show() places the popup over the anchor,
 * and every close goes through the overridden dismiss. Both show and close notify the listener and
 * turn the arrow in LearnFragment. The ClassifyAdapter is built only when a successful reply
 * arrives, and it captures the selected Classify and listener at that moment.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Classify;
import com.norvetra.lanviria.learn.adapter.ClassifyAdapter;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.api.ClassifyRequest;
import com.norvetra.lanviria.net.api.ClassifyResponse;
import com.norvetra.ui.FlipImageView;

import java.util.ArrayList;

public class ClassifyPopWindow {

    /**
     * onShow fires just before the popup appears and onDismiss fires while it closes. onSelect is
     * handed to ClassifyAdapter, which decides when to call it.
     */
    public interface ClassifyPopWindowListener {
        void onSelect(Classify classify);
        void onDismiss();
        void onShow();
    }

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @BindView(R.id.content_view)
    RecyclerView contentView;

    private Context context;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private View view;
    private View anchorView;
    private FlipImageView flipImageView;
    private String cateId;
    private Classify classify;
    private ClassifyAdapter adapter;
    private ArrayList<Classify> classifies;
    private ClassifyPopWindowListener listener;

    public ClassifyPopWindow(Context context, String cateId, Classify classify, View anchorView, FlipImageView flipImageView) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The view is inflated without a parent because the PopupWindow hosts it.
        this.view = inflater.inflate(R.layout.layout_learn_classify, null, false);
        // Binding must run before contentView and mainMultiplestatusview are used just below,
        // because ButterKnife fills those fields here.
        ButterKnife.bind(this, view);
        this.classify = classify;
        this.flipImageView = flipImageView;
        this.anchorView = anchorView;
        contentView.setLayoutManager(new LinearLayoutManager(this.context));
        contentView.setBackgroundResource(R.color.background_light);
        classifies = new ArrayList<>();
        this.cateId = cateId;
        // The final true makes the popup focusable, so while it is open it takes touches and key
        // events, including back.
        this.popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true)
        {
            @Override
            public void dismiss() {
                ClassifyPopWindow.this.flipImageView.performClick();
                if (ClassifyPopWindow.this.listener != null) {
                    ClassifyPopWindow.this.listener.onDismiss();
                }
                super.dismiss();
                LearnFragment.rotateArrow(180f,360f);

            }
        };
        this.popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        this.popupWindow.setOutsideTouchable(true);
        // A background drawable must be set for outside touches to dismiss a PopupWindow on older
        // Android versions.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // classifies was created empty a few lines above, so this check always passes and loading
        // starts during construction.
        if (classifies.size() == 0) {
            loadData();
        }
    }

    /**
     * showClassifies passes the listener to the adapter when the first reply arrives. A listener
     * set after that point reaches onShow and onDismiss but not the adapter.
     */
    public void setListener(ClassifyPopWindowListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (this.listener != null) {
            this.listener.onShow();
        }
        // Shifted up by the anchor's height so the popup covers the anchor
        popupWindow.showAsDropDown(anchorView,0,-anchorView.getHeight());
        popupWindow.update();
        // Turns the arrow from 0 to 180 degrees, and dismissal carries it on from 180 to 360.
        LearnFragment.rotateArrow(0f,180f);
    }

    /**
     * Does nothing until a reply has built the adapter. After that it records the choice, marks it
     * in the adapter and clicks the flip image.
     */
    public void select(Classify classify) {
        if(adapter != null) {
            this.classify = classify;
            adapter.setSelected(classify);
            flipImageView.performClick();
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LearnFragment.rotateArrow(180f,360f);
        }
    }


    private void loadData() {
        mainMultiplestatusview.showLoading();
        // The retry handler runs this same method again, so each retry shows loading and sends a
        // fresh request.
        mainMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // String concatenation turns a null cateId into the text "null" instead of passing null.
        requestClassifies("" + cateId);
    }

    private void requestClassifies(String gid) {
        ClassifyRequest request = new ClassifyRequest(gid);
        request.setCallback(new HttpCallbacks.ResponseCallback<ClassifyResponse>() {

            @Override
            public void onProgress(long total, long current) {

            }

            @Override
            public void onSuccess(ClassifyResponse response) {
                // The content state is shown before the status check, so a reply whose status is
                // not SUCCESS leaves an empty list with no error state.
                mainMultiplestatusview.showContent();
                if (response.getStatus().equals("SUCCESS")) {
                    ArrayList<Classify> tabs = response.getData();
                    showClassifies(tabs);
                }
            }

            @Override
            public void onFailure(String error) {
                mainMultiplestatusview.showError();
            }
        });
        HttpClient.get(request);
    }

    private void showClassifies(ArrayList<Classify> tabs) {
        // The adapter is built over the shared classifies list and is only then filled, so it
        // shows the new items once notified. If the reply holds nothing, the empty state replaces
        // the content.
        adapter = new ClassifyAdapter(context,cateId,classifies,classify,listener,null);
        contentView.setAdapter(adapter);
        classifies.addAll(tabs);
        adapter.notifyDataSetChanged();
        if (classifies.size() == 0) {
            mainMultiplestatusview.showEmpty();
        }
    }

}
