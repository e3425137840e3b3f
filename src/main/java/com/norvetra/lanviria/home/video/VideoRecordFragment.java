/*
 * Hosts a ShortVideoCameraView that records a short clip, and uses the skip type from
 * newInstance's arguments to decide where the result goes. onInitView configures the camera view
 * (save folder, 3-second minimum, features, tip, quality) and wires its listeners, while onResume
 * and onPause forward the lifecycle to it. When a recording succeeds with a first frame, the frame
 * is saved. The clip then either goes back to the host as result 102 (skip type "breast") or is
 * handed to PublishVideoActivity, and the host activity finishes in both cases. While recording, a
 * VideoTabActivity host hides its tab bar, and it shows the bar again on cancel.
 */
package com.norvetra.lanviria.home.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.cjt2325.cameralibrary.ShortVideoCameraView;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ResourceUtils;

import java.io.File;

public class VideoRecordFragment extends BaseFragment {

    public static final String TAG = VideoRecordFragment.class.getSimpleName();
    /**
     * Same "SKIP_TYPE" string as the keys in VideoTabActivity and VideoSelectFragment.
     */
    public static final String SKIP_TYPE_KEY = "SKIP_TYPE";

    @BindView(R.id.jcameraview)
    ShortVideoCameraView mJCameraView;
    /**
     * Cached status bar height; 0 means it has not been read yet, so onInitView fetches it once.
     */
    private int statusBarHeight;
    private String skipType;
    /**
     * Host activity captured in onAttach; the camera callbacks use it to set results, finish, or
     * toggle the tab bar.
     */
    private Activity activity;

    /**
     * Puts the skip type in the arguments, which onInitView reads back; a fragment created without
     * this factory has no arguments to read.
     */
    public static Fragment newInstance(String type) {
        VideoRecordFragment fragment = new VideoRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SKIP_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_record;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // On KitKat and later the camera title is pushed down by the status bar height, which is
        // read once and then cached.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (statusBarHeight <= 0) {
                statusBarHeight = CommonUtils.getStatusBarHeight();
            }
            mJCameraView.setTitlePadingTop(statusBarHeight);
        }

        // Read here because the recording listener below compares it when a recording finishes.
        skipType = getArguments().getString(SKIP_TYPE_KEY);

        //设置视频保存路径
        mJCameraView.setSaveVideoPath(getSaveVideoPath());
        //设置最短录制时间3秒
        mJCameraView.setMinDuration(3000);
        //设置功能模式
        mJCameraView.setFeatures(258);
        //提示信息
        mJCameraView.setTip(ResourceUtils.getString(R.string.record_tips_share));
        //设置录制画质
        mJCameraView.setMediaQuality(AppConstants.VIDEO_MEDIA_QUALITY);
        //错误监听
        mJCameraView.setErrorLisenter(new com.cjt2325.cameralibrary.listener.ErrorListener() {
            @Override
            public void onError() {
                //错误回调
                Log.d("CJT", "camera error");
                Intent intent = new Intent();
                // Result code 103 with an empty intent is the failure result the host activity
                // returns before finishing.
                activity.setResult(103, intent);
                activity.finish();
            }

            @Override
            public void AudioPermissionError() {
                Toast.makeText(context, "给点录音权限可以?", Toast.LENGTH_SHORT).show();
            }
        });
        //JCameraView监听
        mJCameraView.setJCameraLisenter(new com.cjt2325.cameralibrary.listener.JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                com.cjt2325.cameralibrary.util.FileUtil.saveBitmap("small_video", bitmap);
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {

            }
        });

        //短视频监听
        mJCameraView.setShortVideoCameraListener(new com.cjt2325.cameralibrary.listener.ShortVideoCameraListener() {
            @Override
            public void recordSuccess(String url, Bitmap firstFrame, long videoDuration) {
                // Without a first frame nothing happens: no result is set and the activity stays
                // open.
                if (firstFrame != null) {
                    String firstFramePath = com.cjt2325.cameralibrary.util.FileUtil.saveBitmap("small_video", firstFrame);
                    Log.d("CJT", "url:" + url + ", firstFrame:" + firstFramePath + "  size" + videoDuration);
                    // For skip type "breast" the clip path, its duration (under the "size" key),
                    // the saved frame path and the frame size go back as result 102. Any other
                    // skip type, including null, opens PublishVideoActivity instead.
                    if("breast".equals(skipType)){
                        Intent intent = new Intent();
                        intent.putExtra("path", url);
                        intent.putExtra("size", videoDuration);
                        intent.putExtra("firstFrame", firstFramePath);
                        intent.putExtra("firstFrameWidth", firstFrame.getWidth());
                        intent.putExtra("firstFrameHeight", firstFrame.getHeight());
                        activity.setResult(102, intent);
                    }else{
                        //跳转到发帖界面
                        PublishVideoActivity.start(activity, url, videoDuration, firstFramePath, false, null);
                    }
                    // Finishes the host in both branches, which also delivers the result set in
                    // the "breast" case.
                    activity.finish();
                }
            }
        });
        mJCameraView.setLeftClickListener(new com.cjt2325.cameralibrary.listener.ClickListener() {
            @Override
            public void onClick() {
                // The left button closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        mJCameraView.setRightClickListener(new com.cjt2325.cameralibrary.listener.ClickListener() {
            @Override
            public void onClick() {
                Toast.makeText(context, "Right", Toast.LENGTH_SHORT).show();
            }
        });
        mJCameraView.setRecordStateListener(new com.cjt2325.cameralibrary.listener.RecordStateListener() {
            @Override
            public void onRecordStart() {
                LogUtil.e("time--:recordStart");
                // Hides the tab bar during recording only when the host is a VideoTabActivity;
                // onRecordCancel restores it, while onRecordEnd leaves it as is.
                if (activity instanceof VideoTabActivity) {
                    ((VideoTabActivity) activity).setTabVisible(false);
                }
            }

            @Override
            public void onRecordEnd(long time) {
                LogUtil.e("time--:" + time);
            }

            @Override
            public void onRecordCancel() {
                if (activity instanceof VideoTabActivity) {
                    ((VideoTabActivity) activity).setTabVisible(true);
                }
                LogUtil.e("time--:recordCancel");
            }


        });
    }

    @NonNull
    private String getSaveVideoPath() {
        // Fixed folder under the external storage root; the path is rebuilt on every call and the
        // folder is not created here.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "haodiaoyu" + File.separator + "small_video";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment's resume to the camera view; onPause mirrors this for pause.
        mJCameraView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mJCameraView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
