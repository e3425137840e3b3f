/*
 * Lists ranking entries for one period type, which newInstance stores as a fragment argument. On
 * view init it shows a loading dialog, reads the type, attaches an adapter over rankList and
 * requests the rank data. A successful response sets the tip text, replaces the list contents in
 * place and hands the current user's member data to the host ExamGameRankingListActivity. The
 * loading dialog is dismissed after every response, whatever its code, and on error, and the
 * subscription is added to the inherited disposables collection.
 */
package com.norvetra.lanviria.home.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.adapter.GameRankAdapter;
import com.norvetra.lanviria.db.bean.GameRankBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.widget.WrapperLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ExamGameRankingFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the type and initView reads it back.
     */
    private static final String ARG_TYPE = "FM_TYPE";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tips_tv)
    TextView tipsTv;

    /**
     * The adapter holds this same list object, so showRank changes its contents rather than
     * assigning a new list.
     */
    List<GameRankBean.ListBean> rankList = new ArrayList<>();
    private GameRankAdapter adapter;
    private boolean isLoaded;
    private String type;
    /**
     * Latest member data received; onHiddenChanged sends it to the host again whenever this tab
     * becomes visible.
     */
    private GameRankBean.MemberBean member;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_ranking;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        initView();
    }

    public static ExamGameRankingFragment newInstance(String type) {
        ExamGameRankingFragment f = new ExamGameRankingFragment();
        Bundle b = new Bundle();
        b.putString(ARG_TYPE, type);
        f.setArguments(b);
        return f;
    }

    private void initView() {
        DialogHelper.showLoading(getActivity());
        // Without arguments, type stays null and is passed unchanged to getGameRank.
        if (getArguments() != null)
            type = getArguments().getString(ARG_TYPE);

        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(getContext()));
        // The adapter is created before loadRank so the response can notify it.
        adapter = new GameRankAdapter(R.layout.game_ranking_item, rankList);
        recyclerView.setAdapter(adapter);
        loadRank();
    }

    private void showRank(GameRankBean rankBean){
        if(rankBean != null){
            // An empty or null tip hides the tip text instead of showing an empty line.
            if(!TextUtils.isEmpty(rankBean.getTips())){
                tipsTv.setText(rankBean.getTips());
                tipsTv.setVisibility(View.VISIBLE);
            }else {
                tipsTv.setVisibility(View.GONE);
            }

            // Only ExamGameRankingListActivity receives the member data. A hidden tab keeps its
            // member and fills the card when it is shown again (onHiddenChanged).
            member = rankBean.getMember();
            // If the user switched tabs before this response arrived, this fragment is already
            // hidden, so it doesn't overwrite the card that the visible tab filled.
            if(!isHidden() && getActivity() instanceof ExamGameRankingListActivity)
                ((ExamGameRankingListActivity) getActivity()).showMember(member);
            rankList.clear();
            // clear followed by addAll replaces the old entries; e.g. 10 old entries and 8 new
            // ones leave exactly the 8 new ones.
            rankList.addAll(rankBean.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // If this tab's data hasn't arrived yet, member is null and showMember leaves the card
        // showing the previous tab's values.
        if(!hidden && getActivity() instanceof ExamGameRankingListActivity)
            ((ExamGameRankingListActivity) getActivity()).showMember(member);
    }

    /**
     * 获取排行数据
     */
    private void loadRank() {
        ApiRequests.getGameRank(type)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object baseResponse) {
                        onResult((HttpResult) baseResponse);
                    }

                    public void onResult(HttpResult<GameRankBean> result) {
                        // A non-200 code shows the server message and leaves the current list as
                        // it was.
                        if (result.getCode() == 200) {
                            showRank(result.getData());
                        } else CommonUtils.showToast(result.getMsg());
                        // Dismissed after either branch, so the dialog closes even when the server
                        // reports an error.
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Without this the loading dialog shown in initView would stay open after
                        // a failed request.
                        DialogHelper.dismissLoading();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the inherited disposables collection.
                        disposables.add(d);
                    }
                });
    }
}
