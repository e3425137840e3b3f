/*
 * Binds the reply history. Each row shows a thread subject and time and hosts a nested vertical
 * list that MyReplyPostAdapter fills with that thread's posts. Tapping the row opens
 * ThreadHtmlActivity for the thread id.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.MyReplyBean;
import com.norvetra.lanviria.home.ThreadHtmlActivity;

import java.util.List;

public class MyReplyAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    public MyReplyAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Items are cast to ReplyListBean, and any other item type throws ClassCastException.
        bindReply(holder, (MyReplyBean.DataBean.ReplyListBean) o);
    }


    /**
     * 绑定回复帖子数据
     */
    protected void bindReply(BaseViewHolder helper, final MyReplyBean.DataBean.ReplyListBean reply) {
        helper.setText(R.id.myreply_title_tv, reply.getSubject());
        helper.setText(R.id.myreplt_time_tvp, reply.getDateline());
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.myreply_rv);
        // A new layout manager and adapter are made on every bind, because the nested RecyclerView
        // may be recycled from another row and must show this reply's posts.
        LinearLayoutManager manager = new LinearLayoutManager(AppContext.application);
        recyclerView.setLayoutManager(manager);
        MyReplyPostAdapter adapter = new MyReplyPostAdapter(R.layout.item_myreply, reply.getMypost());
        recyclerView.setAdapter(adapter);
        helper.getView(R.id.myreply_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppContext.application, ThreadHtmlActivity.class);
                intent.putExtra("ARTICLE_ID", reply.getTid());
                // The activity is started through AppContext.application. Android requires
                // FLAG_ACTIVITY_NEW_TASK when the starting context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(intent);
            }
        });
    }
}
