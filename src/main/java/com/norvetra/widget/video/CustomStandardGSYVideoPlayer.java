/*
 * Subclass of the wrapper player that supplies its own layout, gives outside callers a way to
 * raise the network prompt, stops exceptions thrown while preparing playback from escaping, and
 * lets callers restyle the bottom progress bar; the init and state overrides only delegate to the
 * parent.
 */
package com.norvetra.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ResourceUtils;

/**
 * 继承 {@link WrapperStandardGSYVideoPlayer}, 修改相关UI。
 *
 */
public class CustomStandardGSYVideoPlayer extends WrapperStandardGSYVideoPlayer {
    public CustomStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_custom;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    /**
     * Public entry point for showWifiDialog, so code outside the class hierarchy can raise the
     * network prompt.
     */
    public void showWifiPrompt() {
        showWifiDialog();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    public void onPrepared() {
        // Any exception from the parent's preparation is caught, passed to CommonUtils.showMessage
        // with its message text appended, and printed, so it never reaches the caller of
        // onPrepared.
        try {
            super.onPrepared();
        } catch (Exception e) {
            CommonUtils.showMessage("播放出错：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void applyBottomProgressStyle() {
        // Replaces the bottom progress bar's drawable with the green one; mBottomProgressBar must
        // already be set by the parent before this is called.
        mBottomProgressBar.setProgressDrawable(ResourceUtils.getResources().getDrawable(R.drawable.green_video_progress));
    }
}
