/*
 * Binds invite-list rows with the invited user's name and registration date, using the status to
 * choose between two labels.
 */
package com.norvetra.lanviria.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ShareBean;

import java.util.List;

public class InviteListAdapter extends BaseQuickAdapter<ShareBean.DataBean.InviteListBean,BaseViewHolder> {

	@Override
	protected void convert(BaseViewHolder helper, ShareBean.DataBean.InviteListBean item) {
		bindItem(helper, item);
	}

	protected void bindItem(BaseViewHolder holder, final ShareBean.DataBean.InviteListBean item) {
		holder.setText(R.id.share_username_tv, item.getUsername());
		holder.setText(R.id.tv_date, item.getRegdate());
		// Only status "2" hides share_ing_tv and shows the success label. Any other value,
		// including null, shows share_ing_tv and the not-registered label. Both branches set both
		// views, so a recycled row never keeps the previous state.
		if("2".equals(item.getStatus())){
			holder.setVisible(R.id.share_ing_tv,false);
			holder.setText(R.id.share_isture_tv,"邀请成功");
		}
		else{
			holder.setVisible(R.id.share_ing_tv,true);
			holder.setText(R.id.share_isture_tv,"尚未注册");
		}

	}


	public InviteListAdapter(int layoutResId, List<ShareBean.DataBean.InviteListBean> data) {
		super(layoutResId, data);
	}

}
