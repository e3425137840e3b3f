/*
 * Binds video rows from SVideoDetailBean with location, title (the bean's message), username,
 * thumbnail and circular avatar. A play button is shown or hidden according to playEnabled. A
 * likes label is shown only when recommends is a non-empty string of digits whose value is above
 * zero, and is hidden otherwise. playEnabled is read at bind time, so a change affects only rows
 * bound afterwards.
 */
package com.norvetra.lanviria.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.SVideoDetailBean;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<SVideoDetailBean,BaseViewHolder> {

    /**
     * Defaults to true. setPlayEnabled triggers no refresh, so rows already on screen keep their
     * current state until they are rebound.
     */
    private boolean playEnabled = true;
    public VideoAdapter(int layoutResId, List<SVideoDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SVideoDetailBean item) {
        bindVideo(helper,item);
    }

    public void setPlayEnabled(boolean playEnabled) {
        this.playEnabled = playEnabled;
    }

    protected void bindVideo( BaseViewHolder helper, SVideoDetailBean video){
        if (playEnabled) {
            helper.setVisible(R.id.video_play_button_iv , true);
        }else {
            helper.setVisible(R.id.video_play_button_iv , false);
        }

        // A null location shows as " null" because of string concatenation.
        helper.setText(R.id.tv_location, " " +video.getLocation());
        helper.setText(R.id.tv_title, video.getMessage());
        helper.setText(R.id.tv_name, video.getUsername());
        ImageLoaderProxy.getInstance().display(
                (ImageView)helper.getView(R.id.iv_image),
                video.getThumb(), mContext);

        ImageLoaderProxy.getInstance().displayCircle(
                (ImageView)helper.getView(R.id.iv_avatar),
                video.getAvatar(), R.drawable.user_default_icon, mContext);

        // isDigitsOnly accepts an empty string, so emptiness is checked first
        if (!TextUtils.isEmpty(video.getRecommends())
                && TextUtils.isDigitsOnly(video.getRecommends())
                && Integer.valueOf(video.getRecommends())>0 ){
            // For example, "12" passes all three checks, so the label shows "12".
            helper.setVisible(R.id.tv_likes, true);
            helper.setText(R.id.tv_likes, video.getRecommends());

        }else {
            // Reached for null or "" (empty), "0" (not above zero) and "-3" ('-' is not a digit).
            // A digit string beyond the int range makes Integer.valueOf throw
            // NumberFormatException instead.
            helper.setVisible(R.id.tv_likes, false);

        }

    }
}
