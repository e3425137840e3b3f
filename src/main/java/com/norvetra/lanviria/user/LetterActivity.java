/*
 * Shows either a paged letter list or a comment list, chosen by the TYPE extra; topic type sets
 * only a title and builds no list. initView reads the type, builds the views, then creates the
 * presenter and loads the current page. The presenter answers through showLetter, showComments and
 * setLoadEnabled, while swipe-to-refresh resets page to 1 and reloads. stopLoading picks the
 * empty-state icon and text by mode.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.LetterBean;
import com.norvetra.lanviria.db.bean.MyCommentsBean;
import com.norvetra.lanviria.user.contract.MyCommentsContract;
import com.norvetra.lanviria.user.presenter.MessagePresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class LetterActivity extends BaseMvpActivity implements MyCommentsContract.View2 {
    /**
     * Intent extra key; COMMENT_TYPE_KEY and TOPIC_TYPE_KEY are the values compared against it,
     * and any other value, or none, means letter mode.
     */
    public static final String TYPE_KEY = "TYPE";
    public static final String COMMENT_TYPE_KEY = "COMMENT_TYPE";
    public static final String TOPIC_TYPE_KEY = "TOPIC_TYPE";
    @BindView(R.id.letter_rv) RecyclerView letterRv;
    @BindView(R.id.content_view) SwipeRefreshLayout contentView;
    @BindView(R.id.letter_multiplestatusview) MultipleStatusView letterMultiplestatusview;
    /**
     * Stays null in topic mode and when initViews returns at the login check.
     */
    private LoadMoreWrapper adapter;
    private MessagePresenter presenter;
    /**
     * Page for the letter list; showComments never advances it.
     */
    private int page = 1;
    private ArrayList<LetterBean.DataBean.ListBean> letterList = new ArrayList<LetterBean.DataBean.ListBean>();
    private List<MyCommentsBean.DataBean.MyPostlistBean> commentList = new ArrayList<MyCommentsBean.DataBean.MyPostlistBean>();
    private boolean hasMore = true;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_letter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        type = getIntent().getStringExtra(TYPE_KEY);

        initViews();
        initPresenter();
    }

    private void initViews() {
        // The title is set before the login check, so it appears either way.
        if (isCommentType()) showTitleBar(true, R.string.comment_list);
        else if (isTopicType()) showTitleBar(true, R.string.topic_list);
        else showTitleBar(true, R.string.letter_list);

        if (!AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(this), true)) return;

        letterMultiplestatusview.showLoading();
        contentView.setColorSchemeResources(R.color.primary, R.color.primary,
                R.color.primary_dark, R.color.primary_default);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes showLetter clear letterList before adding the fresh page.
                page = 1;
                showLoading();
                loadData();
            }
        });
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        letterRv.setLayoutManager(manager);
        if (isCommentType()){
            adapter = new LoadMoreWrapper<>(new MyMessageAdapter(this,R.layout.item_new_mymessage,commentList));
            // The comment list has no load-more footer
            adapter.setLoadMoreView((View) null);
        }else if (!isTopicType()) {
            adapter = new LoadMoreWrapper<>(new LetterAdapter(this, R.layout.item_letter, letterList));
            adapter.setLoadMoreView(loadMoreView);
        }
        // Topic mode gets no adapter, so no load-more listener or adapter is attached.
        if (adapter == null) return;
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    showContent();
                    loadData();
                }
            }
        });
        letterRv.setAdapter(adapter);
    }
    private boolean isCommentType() {
        return COMMENT_TYPE_KEY.equals(type);
    }
    private boolean isTopicType() {
        return TOPIC_TYPE_KEY.equals(type);
    }

    private void initPresenter() {
        presenter = new MessagePresenter(this);
        presenter.attachView(this);
        loadData();
    }

    private void loadData() {
        // Comment mode calls loadComments and letter mode calls deleteComment with the page; topic
        // mode requests nothing.
        if (isCommentType()) presenter.loadComments(page);
        else if (!isTopicType()) presenter.deleteComment(page);
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadEnabled(boolean enabled) {
        hasMore = enabled;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return contentView;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return letterMultiplestatusview;
    }

    @Override
    public void showLetter(LetterBean letterBean) {
        // A page-1 response replaces the list; later pages append.
        if (page == 1) {
            letterList.clear();
        }
        // Nextpage 0 marks the last page. Example: page 1 with nextpage 2 moves to page 2 and
        // shows loading; a later response with 0 sets hasMore false.
        if (letterBean.getData().getNextpage() == 0) {
            showEmpty();
            hasMore = false;
        } else {
            page += 1;
            showLoading();
        }
        List<LetterBean.DataBean.ListBean> list = letterBean.getData().getList();
        letterList.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showComments(MyCommentsBean commentsBean) {
        // Any exception here, including from null data, is printed and swallowed, leaving the list
        // unchanged.
        try {
            List<MyCommentsBean.DataBean.MyPostlistBean> postlist = commentsBean.getData().getPostlist();
            if (postlist != null && postlist.size() >0){
                // Each non-empty response replaces the whole comment list.
                commentList.clear();
                commentList.addAll(postlist);
                adapter.notifyDataSetChanged();
            } else {
                // An empty or missing postlist shows the empty state, then stopLoading sets its
                // icon and text.
                letterMultiplestatusview.showEmpty();
                stopLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same request-102 handling as the invite screen: with data setup reruns, otherwise the
        // activity closes.
        if (RESULT_OK == resultCode && requestCode == 102) {
            if (data != null) initView(null);
            else finish();
        }
    }

    @Override
    public void stopLoading() {
        View emptyView = letterMultiplestatusview.getEmptyView();
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty);
        // Comment mode uses the comment empty icon and text; letter and topic modes use the letter
        // ones.
        if (isCommentType()){
            imageView.setImageResource(R.drawable.data_empty_icon);
            textView.setText(ResourceUtils.getString(R.string.view_empty_my_comment));
        }
        else {
            imageView.setImageResource(R.drawable.view_empty_letter);
            textView.setText(ResourceUtils.getString(R.string.view_empty_letter));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initPresenter runs.
        if (null != presenter) {
            presenter.detachView();
        }
    }
}
