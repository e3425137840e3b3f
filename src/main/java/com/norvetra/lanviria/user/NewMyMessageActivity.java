/*
 * Shows the user's message notes and a count of replies, loaded through MyMessagePresenter.
 * initView builds the views and the adapter first, then creates the presenter, which requests the
 * data right away. The answer comes back through showMessages, which refills myNoteList, the same
 * list object the adapter reads, and sets the status view and the count badge. Loading starts
 * again on retry and in onRestart. The presenter is detached in onDestroy.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.NewMyMessageBean;
import com.norvetra.lanviria.user.contract.NewMyMessageContract;
import com.norvetra.lanviria.user.presenter.MyMessagePresenter;
import com.norvetra.ui.MarginDividerDecoration;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.ui.FullyLinearLayoutManager;
import com.norvetra.util.ui.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMyMessageActivity extends BaseMvpActivity implements NewMyMessageContract.View2 {

    @BindView(R.id.nmm_rv1)
    RecyclerView nmmRv1;
    @BindView(R.id.nmm_rv2)
    RecyclerView nmmRv2;
    @BindView(R.id.empty_view_comment)
    ViewGroup emptyViewComment;
    @BindView(R.id.content_view)
    NestedScrollView contentView;
    @BindView(R.id.nmm_multiplestatusview)
    MultipleStatusView nmmMultiplestatusview;
    @BindView(R.id.reply_my_count)
    TextView replyMyCount;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    private MyMessagePresenter presenter;

    /**
     * The adapter is given this exact list instance. It is only cleared and refilled in place,
     * never replaced, so the adapter keeps showing current data.
     */
    private List<NewMyMessageBean.DataBean.MyNotelistBean> myNoteList = new ArrayList<>();
    private NewMyMessageListAdapter adapter;
    private MyMessageAdapter headerAdapter;

    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_mymessage;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Views come first so the adapter and the status view exist before the presenter's first
        // loadMessages can deliver a result.
        initViews();
        initPresenter();
    }

    private void initViews() {
        showTitleBar(true, R.string.my_message);
        nmmMultiplestatusview.showLoading();
        // Retry reuses the presenter created in initPresenter. The listener can only fire after
        // initView has finished, so presenter is set by then.
        nmmMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nmmMultiplestatusview.showLoading();
                presenter.loadMessages();
            }
        });
        nmmRv1.setLayoutManager(new FullyLinearLayoutManager(this));
        // Both lists sit inside a NestedScrollView. Turning off their own nested scrolling lets
        // the outer scroll view scroll them as one page.
        nmmRv1.setNestedScrollingEnabled(false);
        adapter = new NewMyMessageListAdapter(ContextUnwrapper.unwrapContext(this), R.layout.item_new_mymessage2, myNoteList);
        nmmRv1.setAdapter(adapter);
        nmmRv1.addItemDecoration(new MarginDividerDecoration(ContextUnwrapper.unwrapContext(this), LinearLayoutManager.VERTICAL));

        nmmRv2.setLayoutManager(new FullyLinearLayoutManager(this));
        nmmRv2.setNestedScrollingEnabled(false);

        // Tapping the comment row opens LetterActivity and passes "COMMENT_TYPE" under the "TYPE"
        // extra.
        rlComment.setOnClickListener(view -> {
            Intent intent = new Intent(this, LetterActivity.class);
            intent.putExtra("TYPE", "COMMENT_TYPE");
            startActivity(intent);
        });
    }

    private void initPresenter() {
        presenter = new MyMessagePresenter(this);
        presenter.attachView(this);
        presenter.loadMessages();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return nmmMultiplestatusview;
    }

    @Override
    public void showMessages(NewMyMessageBean molde) {
        // Assumes the response always carries a data object, because getData() is dereferenced
        // with no check.
        List<NewMyMessageBean.DataBean.MyNotelistBean> my_notelist = molde.getData().getMy_notelist();
        // A null or empty list leaves the old items in place. For example, a reload that returns
        // no notes after an earlier one returned 5 still shows those 5.
        if (my_notelist != null && my_notelist.size() > 0) {
            myNoteList.clear();
            myNoteList.addAll(my_notelist);
            adapter.notifyDataSetChanged();
        }
        // The list is cleared only when it is refilled with new items, so a size of 0 here means
        // no notes have arrived since the activity was created.
        if (myNoteList.size()==0){
            nmmMultiplestatusview.showEmpty();
            showEmptyView();
        }

        // The count arrives as a string. "3" makes the badge visible with text "3", while "0" or
        // null leaves the badge as it was. A shown badge is never hidden here, and a non-numeric
        // string makes parseInt throw NumberFormatException.
        if (molde.getData().getMy_postlist_count() != null && Integer.parseInt(molde.getData().getMy_postlist_count())>0) {
            replyMyCount.setVisibility(View.VISIBLE);
            replyMyCount.setText(molde.getData().getMy_postlist_count());
        }
    }

    @Override
    protected void onRestart() {
        // Runs each time the activity returns from the stopped state, for example after coming
        // back from LetterActivity, so the list and the count are fetched again.
        nmmMultiplestatusview.showLoading();
        presenter.loadMessages();
        super.onRestart();
    }

    private void showEmptyView() {
        // The status view's empty layout must contain iv_empty and tv_empty. Their image and text
        // are replaced with the message-specific ones.
        View emptyView = nmmMultiplestatusview.getEmptyView();
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.view_empty_message);
        tv_empty.setText(ResourceUtils.getString(R.string.view_empty_message));
    }

    @Override
    protected void onDestroy() {
        // presenter stays null if initView never ran, which is why the detach call below checks
        // for it.
        super.onDestroy();
        // Guarded because presenter is only set once initView has run.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
