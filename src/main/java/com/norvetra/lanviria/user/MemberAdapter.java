/*
 * Binds a list of member entries to rows that show only each member's avatar.
 */
package com.norvetra.lanviria.user;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.UserInfo;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<UserInfo.DataBean.MemberBean, BaseViewHolder> {
    public MemberAdapter(int layoutResId, List<UserInfo.DataBean.MemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo.DataBean.MemberBean item) {
        bindMember(helper, item);
    }

    protected void bindMember(BaseViewHolder helper, UserInfo.DataBean.MemberBean item) {
        ImageView ivUserHead = helper.getView(R.id.iv_user_head);
        // Passes the avatar value to ImageLoaderProxy.displayCircle together with the user_head
        // drawable and the base adapter's mContext; no other field of the member is used.
        ImageLoaderProxy.getInstance().displayCircle(ivUserHead, item.getAvatar(), R.drawable.user_head, mContext);
    }
}
