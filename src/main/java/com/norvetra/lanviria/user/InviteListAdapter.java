package com.norvetra.lanviria.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.d_2;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ShareBean;

import java.util.List;

public class InviteListAdapter extends BaseQuickAdapter<ShareBean.DataBean.InviteListBean,d_2> {

	@Override
	protected void convert(d_2 helper, ShareBean.DataBean.InviteListBean item) {
		bindItem(helper, item);
	}

	protected void bindItem(d_2 holder, final ShareBean.DataBean.InviteListBean item) {
		holder.a(R.id.share_username_tv, item.getUsername());
		holder.a(R.id.tv_date, item.getRegdate());
		// Only status "2" counts as a successful invite. Any other value, including null, takes
		// the not-registered branch. Rows are recycled, so both branches set both views.
		if("2".equals(item.getStatus())){
			holder.a(R.id.share_ing_tv,false);
			holder.a(R.id.share_isture_tv,"邀请成功");
		}
		else{
			holder.a(R.id.share_ing_tv,true);
			holder.a(R.id.share_isture_tv,"尚未注册");
		}

	}


	public InviteListAdapter(int layoutResId, List<ShareBean.DataBean.InviteListBean> data) {
		super(layoutResId, data);
	}

}
