/*
 * Binds the user's MyCommentsBean post entries into rows showing a title and an info line, and
 * turns a row click into a CommentMeActivity launch. The click handler puts the post id, its newX
 * value and a derived type code into the intent extras TID, TOTAL and TYPE. It then starts the
 * activity from the adapter's context and logs the three values.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.MyCommentsBean;
import com.norvetra.util.log.LogUtil;

import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MyCommentsBean.DataBean.MyPostlistBean, BaseViewHolder> {

    private Context context;

    public MyMessageAdapter(Context context, int layoutResId, List<MyCommentsBean.DataBean.MyPostlistBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentsBean.DataBean.MyPostlistBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, final MyCommentsBean.DataBean.MyPostlistBean post) {
        holder.setText(R.id.nmm_headline_tv, post.getTitle());
        holder.setText(R.id.nmm_comment_count, post.getInfo());

        holder.getView(R.id.item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,CommentMeActivity.class);
                String type;
                intent.putExtra("TID",post.getId());
                intent.putExtra("TOTAL",post.getNewX());
                // The TYPE code comes from two fields: idtype "share" with style "radv" gives
                // "rid", "share" with any other style gives "sid", and any other idtype gives
                // "tid". equals is called on the literal, so a null idtype or style takes the else
                // branch instead of throwing.
                if("share".equals(post.getIdtype())){
                    if("radv".equals(post.getStyle())){
                        type="rid";
                    }else {
                        type="sid";
                    }

                }else {
                    type="tid";
                }
                intent.putExtra("TYPE",type);
                context.startActivity(intent);
                LogUtil.e(TAG, "onClick: TID"+post.getId()+"TOTAL:"+post.getNewX()+"TYPE"+type );
            }
        });
    }
}
