/*
 * Runs a full-screen, portrait camera screen on JCameraView that can take a photo or record a
 * video, configured in initView from the EXTRA_TYPE extra. Listeners map each outcome to an
 * activity result: code 101 carries a saved photo path, code 102 carries the video url plus the
 * saved first frame's path and size, and code 103 signals a camera error. In publish mode the same
 * data also opens PublishBreastActivity. Camera work is tied to onResume and onPause.
 */
package com.norvetra.lanviria.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;

import java.io.File;

public class RecordVideoImageActivity extends BaseMvpActivity {
    public static final String EXTRA_TYPE = "type";

    public static final int TYPE_PUBLISH = 0x10;
    public static final int TYPE_MALL = 0x11;

    /**
     * Launch mode from EXTRA_TYPE, defaulting to 0 when absent; it is read again in both success
     * callbacks.
     */
    private int type;
    @BindView(R.id.jcameraview)
    JCameraView mJCameraView;

    @Override
    protected void preSetContent() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_video_image;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(false, null);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);

        //设置视频保存路径
        mJCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "haodiaoyu"
                + File.separator + "small_video");
        // Mall mode adds a minimum duration of 3000, a different feature value and a second tip
        // through setRecordShortTip; other types, including the default 0, use feature value 259
        // and a single tip.
        if (type == TYPE_MALL) {
            mJCameraView.setMinDuration(3000);
            mJCameraView.setFeatures(258);
            mJCameraView.setTip("长按拍摄, 3~10秒");
            mJCameraView.setRecordShortTip("录制时间3~10秒");
        } else {
            mJCameraView.setFeatures(259);
            mJCameraView.setTip("轻触拍照, 长按摄像");
        }
        mJCameraView.setMediaQuality(1600000);
        // A camera error ends the screen with code 103; a missing audio permission only shows a
        // toast.
        mJCameraView.setErrorLisenter(new com.cjt2325.cameralibrary.listener.ErrorListener() {
            @Override
            public void onError() {
                Log.d("CJT", "camera error");
                Intent intent = new Intent();
                setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                Toast.makeText(RecordVideoImageActivity.this, "给点录音权限可以?", Toast.LENGTH_SHORT).show();
            }
        });
        mJCameraView.setJCameraLisenter(new com.cjt2325.cameralibrary.listener.JCameraListener() {
            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // The first frame is saved as an image so its path and pixel size can accompany
                // the video url under result code 102.
                String path = com.cjt2325.cameralibrary.util.FileUtil.saveBitmap("small_video", firstFrame);
                Log.d("CJT", "url:" + url + ", firstFrame:" + path);
                Intent intent = new Intent();
                intent.putExtra("path", url);
                intent.putExtra("firstFrame", path);
                intent.putExtra("firstFrameWidth", firstFrame.getWidth());
                intent.putExtra("firstFrameHeight", firstFrame.getHeight());
                setResult(102, intent);

                //发布
                if (type == TYPE_PUBLISH) {
                    // Publish mode forwards the same video fields with code 102; this screen sends
                    // no size extra.
                    Intent intent1 = new Intent(RecordVideoImageActivity.this, PublishBreastActivity.class);
                    intent1.putExtra("path", url);
                    intent1.putExtra("firstFrame", path);
                    intent1.putExtra("firstFrameWidth", firstFrame.getWidth());
                    intent1.putExtra("firstFrameHeight", firstFrame.getHeight());
                    intent1.putExtra("code", 102);
                    startActivity(intent1);
                }

                // finish follows setResult so the caller receives the data set above.
                finish();
            }

            @Override
            public void captureSuccess(Bitmap bitmap) {
                // A photo capture returns only the saved image path with code 101, and in publish
                // mode it forwards that path with code 101.
                String path = com.cjt2325.cameralibrary.util.FileUtil.saveBitmap("small_video", bitmap);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(101, intent);

                //发布
                if (type == TYPE_PUBLISH) {
                    Intent intent1 = new Intent(RecordVideoImageActivity.this, PublishBreastActivity.class);
                    intent1.putExtra("path", path);
                    intent1.putExtra("code", 101);
                    startActivity(intent1);
                }

                finish();
            }
        });
        // Closing here sets no result, so the caller gets the default canceled code.
        mJCameraView.setLeftClickListener(new com.cjt2325.cameralibrary.listener.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mJCameraView.setRightClickListener(new com.cjt2325.cameralibrary.listener.ClickListener() {
            @Override
            public void onClick() {
                Toast.makeText(RecordVideoImageActivity.this, "Right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The status bar alone is hidden before KITKAT; later versions also hide navigation and use
     * sticky immersive mode, and both are reapplied on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Unlike the ShortVideoCameraView screen, an exception from the camera's onResume is not
     * caught here and propagates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mJCameraView.onResume();
    }

    /**
     * Pauses the camera view whenever the activity pauses, matching onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mJCameraView.onPause();
    }
}
