/*
 * Binds short-video rows from SVideoDetailBean: location, dateline and username as text, plus a
 * thumbnail and a circular avatar loaded through the ImageLoaderProxy singleton. The adapter keeps
 * no state of its own, so each row depends only on its bean.
 */
package com.norvetra.lanviria.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.SVideoDetailBean;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

public class SVideoAdapter extends BaseQuickAdapter<SVideoDetailBean,BaseViewHolder> {

    public SVideoAdapter(int layoutResId, List<SVideoDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SVideoDetailBean item) {
        bindVideo(helper,item);
    }

    protected void bindVideo( BaseViewHolder helper, SVideoDetailBean video){
        // The location is prefixed with a space. Because of string concatenation, a null location
        // shows as " null".
        helper.setText(R.id.tv_location, " " +video.getLocation());
        helper.setText(R.id.tv_time,video.getDateline());
        helper.setText(R.id.tv_name, video.getUsername());
        ImageLoaderProxy.getInstance().display(
                (ImageView)helper.getView(R.id.iv_image),
                video.getThumb(), mContext);

        // The avatar call also passes R.drawable.user_default_icon, while the thumbnail call above
        // passes no drawable.
        ImageLoaderProxy.getInstance().displayCircle(
                (ImageView)helper.getView(R.id.iv_avatar),
                video.getAvatar(), R.drawable.user_default_icon, mContext);
    }
}
