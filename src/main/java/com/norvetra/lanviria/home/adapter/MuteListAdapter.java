/*
 * Binds rows of muted group members. convert delegates to bindMute, which fills the username, an
 * end-time date and a circular avatar, and attaches a MuteClickListener to the unmute control.
 * Taps reach the OnMuteClickListener registered through setListener, and taps do nothing until one
 * is set.
 */
package com.norvetra.lanviria.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.GroupMuteModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

public class MuteListAdapter extends BaseQuickAdapter<GroupMuteModel.MuteListBean,BaseViewHolder> {
    /**
     * Package-private so MuteClickListener can read it at tap time rather than at bind time. It
     * stays null until setListener is called.
     */
    OnMuteClickListener listener;

    public MuteListAdapter(int layoutResId, List<GroupMuteModel.MuteListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMuteModel.MuteListBean item) {
        bindMute(helper, item);
    }

    protected void bindMute(BaseViewHolder helper, GroupMuteModel.MuteListBean item){

        helper.setText(R.id.tv_username , item.getUsername());
        // end_time is parsed as a long and multiplied by 1000 before formatting, so "1500" becomes
        // 1500000. A null or non-numeric value makes Long.parseLong throw NumberFormatException.
        helper.setText(R.id.tv_date , CommonUtils.formatDate(Long.valueOf(Long.parseLong(item.getEnd_time())*1000)));
        ImageLoaderHelper.displayCircle(mContext,item.getAvatar(),
                ImageLoaderHelper.getPlaceholderResId(4),
                (ImageView)helper.getView(R.id.civ));
        helper.setOnClickListener(R.id.tv_unmute, MuteClickListener.create(this, helper));

    }

    public void setListener(OnMuteClickListener listener) {
        this.listener = listener;
    }

    public interface OnMuteClickListener{
        void onUnmuteClick(int position);
    }


}
