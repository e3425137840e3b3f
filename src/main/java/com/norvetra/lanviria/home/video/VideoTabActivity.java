/*
 * Switches one container between a local-video picker tab and a camera recording tab. Each
 * fragment is created the first time it is shown and after that is only shown or hidden by tag.
 * initView reads the skip type and fragment manager before opening the recording tab, and the skip
 * type is passed to both fragments. onActivityResult relays a video result (code 102) back to this
 * activity's caller and finishes, logs a picture result (code 101), and shows a toast on a camera
 * failure (code 103).
 */
package com.norvetra.lanviria.home.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.system.StatusBarUtils;

/**
 * 视频发帖标签页
 */
public class VideoTabActivity extends BaseMvpActivity {
    /**
     * Same "SKIP_TYPE" key the fragments use; the intent extra read with it is handed to whichever
     * fragment is created.
     */
    public static final String TAB_SKIP_TYPE_KEY = "SKIP_TYPE";
    @BindView(R.id.fl_video)
    FrameLayout mFlVideo;

    @BindView(R.id.ll_album_tab)
    LinearLayout mLlAlbumTab;
    @BindView(R.id.view_alubm_indicator)
    View mViewAlbumIndicator;

    @BindView(R.id.ll_shot_tab)
    LinearLayout mLlShotTab;
    @BindView(R.id.view_shot_indicator)
    View mViewShotIndicator;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;

    /**
     * Set in initViews before the first showTab; every fragment lookup goes through it.
     */
    private FragmentManager fragmentManager;
    //视频类型
    private String skipType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_tab;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        // Must run before showRecordTab, which needs fragmentManager and skipType.
        initViews();
        // Recording is the starting tab.
        showRecordTab();
    }

    private void initViews() {
        showTitleBar(false, null);
        skipType = getIntent().getStringExtra(TAB_SKIP_TYPE_KEY);
        fragmentManager = getSupportFragmentManager();
        mLlAlbumTab.setOnClickListener(VideoTabClickListener.create(this));
        mLlShotTab.setOnClickListener(VideoTabSecondClickListener.create(this));
    }

    static void onAlbumTabClick(VideoTabActivity activity, View view) {
        activity.showTab(0);
    }

    static void onShotTabClick(VideoTabActivity activity, View view) {
        activity.showTab(1);
    }

    private void showRecordTab() {
        showTab(1);
    }

    /**
     * Position 0 shows the picker on an alpha_black_50 bar with the album indicator; any other
     * value shows the recorder on a transparent bar. The other fragment is hidden in the same
     * transaction.
     */
    private void showTab(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (position == 0) {
            mLlTab.setBackgroundColor(ContextCompat.getColor(this, R.color.alpha_black_50));
            mViewAlbumIndicator.setVisibility(View.VISIBLE);
            mViewShotIndicator.setVisibility(View.GONE);
            showOrAddFragment(0, VideoSelectFragment.TAG, transaction);
            hideFragment(VideoRecordFragment.TAG, transaction);
        } else {
            mLlTab.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            mViewShotIndicator.setVisibility(View.VISIBLE);
            mViewAlbumIndicator.setVisibility(View.GONE);
            showOrAddFragment(1, VideoRecordFragment.TAG, transaction);
            hideFragment(VideoSelectFragment.TAG, transaction);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of losing the change if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds a new fragment only when none with this tag exists yet, so switching back reuses the
     * existing fragment and its state instead of recreating it.
     */
    private void showOrAddFragment(int position, String tag, FragmentTransaction transaction) {
        Fragment fragment = findFragment(tag);
        if (fragment == null) {
            addFragment(position, tag, transaction);
        } else {
            transaction.show(fragment);
        }
    }

    /**
     * There is nothing to hide if that tab was never opened.
     */
    private void hideFragment(String tag, FragmentTransaction transaction) {
        Fragment fragment = findFragment(tag);
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * Position 0 builds VideoSelectFragment and anything else builds VideoRecordFragment; the tag
     * passed in must match, since later lookups rely on it.
     */
    private void addFragment(int position, String tag, FragmentTransaction transaction) {
        Fragment fragment;
        if (position == 0) {
            fragment = VideoSelectFragment.newInstance(skipType);
        } else {
            fragment = VideoRecordFragment.newInstance(skipType);
        }
        transaction.add(R.id.fl_video, fragment, tag);
    }

    /**
     * Only valid after initViews has set fragmentManager.
     */
    public Fragment findFragment(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Called by VideoRecordFragment to hide the tab bar while recording and to show it again on
     * cancel.
     */
    public void setTabVisible(boolean show) {
        mLlTab.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 如果data为空，就不能进行intent.getStringExtra操作，否则会出异常
         */
        if(data != null){
            //返回照片
            if (resultCode == 101) {
                Log.d("RecordVideo", "picture:" + data.getStringExtra("path"));
            }
            //返回视频
            if (resultCode == 102) {
                // Copies the path, the first frame and its size into a new intent, then finishes
                // so the caller receives result 102.
                String picture = data.getStringExtra("path");
                String firstFrame = data.getStringExtra("firstFrame");
                String firstFrameWidth = data.getStringExtra("firstFrameWidth");
                String firstFrameHeight = data.getStringExtra("firstFrameHeight");
                Log.d("RecordVideo", "video:" + picture);
                Intent intent = new Intent();
                intent.putExtra("path", picture);
                intent.putExtra("firstFrame", firstFrame);
                intent.putExtra("firstFrameWidth", firstFrameWidth);
                intent.putExtra("firstFrameHeight", firstFrameHeight);
                setResult(102, intent);
                finish();
            }
            // Code 103 only shows a camera-permission toast; the activity stays open.
            if(resultCode == 103){
                CommonUtils.showToastRes(R.string.check_camera_permission);
            }
        }
    }
}
