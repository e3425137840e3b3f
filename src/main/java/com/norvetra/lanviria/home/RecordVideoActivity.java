/*
 * Hosts a full-screen, portrait-only camera screen built on ShortVideoCameraView and configured in
 * initView from the EXTRA_TYPE launch extra. The view's listeners turn each outcome into an
 * activity result: code 101 carries a photo path after a still capture, code 102 carries the video
 * path, size and first-frame details after a recording, and code 103 signals a camera error. In
 * publish mode the same data is also forwarded to PublishBreastActivity. The camera follows the
 * activity lifecycle through onResume and onPause.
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

import com.cjt2325.cameralibrary.ShortVideoCameraView;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.util.ui.ResourceUtils;

import java.io.File;

public class RecordVideoActivity extends BaseMvpActivity {
    /**
     * A missing extra reads as 0, which gets the general camera setup and never opens the publish
     * screen.
     */
    public static final String EXTRA_TYPE = "type";

    public static final int TYPE_PUBLISH = 0x10;
    public static final int TYPE_MALL = 0x11;

    /**
     * Read once in initView and checked again inside the success callbacks to decide whether to
     * also open PublishBreastActivity.
     */
    private int type;
    @BindView(R.id.jcameraview)
    ShortVideoCameraView mJCameraView;

    @Override
    protected void preSetContent() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_video;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(false, null);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);

        //设置视频保存路径
        mJCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "haodiaoyu"
                + File.separator + "small_video");
        // Mall mode adds a minimum duration of 3000, its own feature value and a tip from
        // resources; every other type, including 0, uses feature value 259 and a fixed tip.
        if (type == TYPE_MALL) {
            mJCameraView.setMinDuration(3000);
            mJCameraView.setFeatures(258);
            mJCameraView.setTip(ResourceUtils.getString(R.string.record_tips_mall));
        } else {
            mJCameraView.setFeatures(259);
            mJCameraView.setTip("轻触拍照, 长按摄像");
        }
        mJCameraView.setMediaQuality(AppConstants.VIDEO_MEDIA_QUALITY);
        // A camera error ends the screen with code 103 and an empty intent; a missing audio
        // permission only shows a toast and keeps the screen open.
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
                Toast.makeText(RecordVideoActivity.this, "给点录音权限可以?", Toast.LENGTH_SHORT).show();
            }
        });
        mJCameraView.setJCameraLisenter(new com.cjt2325.cameralibrary.listener.JCameraListener() {
            @Override
            public void recordSuccess(String path, Bitmap firstFrame) {

            }

            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The photo is saved under small_video and its path is returned with code 101;
                // setResult comes before finish so the caller receives it.
                String path = com.cjt2325.cameralibrary.util.FileUtil.saveBitmap("small_video", bitmap);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(101, intent);

                //发布
                if (type == TYPE_PUBLISH) {
                    // Publish mode also opens PublishBreastActivity with the same path and code
                    // 101 as this screen closes.
                    Intent intent1 = new Intent(RecordVideoActivity.this, PublishBreastActivity.class);
                    intent1.putExtra("path", path);
                    intent1.putExtra("code", 101);
                    startActivity(intent1);
                }

                finish();
            }
        });
        mJCameraView.setShortVideoCameraListener(new com.cjt2325.cameralibrary.listener.ShortVideoCameraListener() {
            @Override
            public void recordSuccess(String url, Bitmap firstFrame, long size) {
                // Only a non-null first frame produces a result; with a null frame nothing is
                // returned and the screen stays open.
                if (firstFrame != null) {
                    // Saving the first frame lets its path, width and height travel with the video
                    // url and size under code 102.
                    String path = com.cjt2325.cameralibrary.util.FileUtil.saveBitmap("small_video", firstFrame);
                    Log.d("CJT", "url:" + url + ", firstFrame:" + path+"  size"+size);
                    Intent intent = new Intent();
                    intent.putExtra("path", url);
                    intent.putExtra("size", size);
                    intent.putExtra("firstFrame", path);
                    intent.putExtra("firstFrameWidth", firstFrame.getWidth());
                    intent.putExtra("firstFrameHeight", firstFrame.getHeight());
                    setResult(102, intent);

                    //发布
                    if (type == TYPE_PUBLISH) {
                        // Publish mode forwards the same fields plus code 102.
                        Intent intent1 = new Intent(RecordVideoActivity.this, PublishBreastActivity.class);
                        intent1.putExtra("path", url);
                        intent1.putExtra("firstFrame", path);
                        intent1.putExtra("size", size);
                        intent1.putExtra("firstFrameWidth", firstFrame.getWidth());
                        intent1.putExtra("firstFrameHeight", firstFrame.getHeight());
                        intent1.putExtra("code", 102);
                        startActivity(intent1);
                    }

                    finish();
                }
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
                Toast.makeText(RecordVideoActivity.this, "Right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reapplies system UI flags each time the activity starts. Before KITKAT only the status bar
     * is hidden. From KITKAT on the navigation bar is hidden too, the layout extends behind both
     * bars, and IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing the flags.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the camera's onResume is printed and swallowed so the activity keeps
        // running.
        try {
            mJCameraView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJCameraView.onPause();
    }
}
