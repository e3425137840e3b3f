/*
 * Runs a camera QR-code scanner screen that also decodes codes from gallery images and routes each
 * decoded text either to a user screen or to an external viewer. Lifecycle callbacks and the
 * surface callbacks share hasSurface to decide whether the camera is opened in onResume or later
 * in surfaceCreated. Once the driver is open, a CaptureHandler is built and the crop rectangle is
 * computed from the on-screen crop view. Gallery images are decoded on a worker thread, which
 * posts the outcome back through resultHandler to the main thread. Text from either source ends in
 * handleResult or handleDecodedText.
 */
package com.norvetra.lanviria.home.zxing.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.zxing.decode.BitmapLuminanceSource;
import com.norvetra.lanviria.home.zxing.decode.MultiFormatDecoder;
import com.norvetra.lanviria.home.zxing.utils.BeepManager;
import com.norvetra.lanviria.home.zxing.utils.CaptureHandler;
import com.norvetra.lanviria.home.zxing.utils.InactivityTimer;
import com.norvetra.lanviria.home.zxing.camera.CameraManager;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.system.PermissionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Hosts the camera preview, the crop overlay and the torch, album, own-code and back buttons; the
 * views are filled in by CaptureActivity_ViewBinding.
 */
public final class CaptureActivity extends BaseMvpActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private static final String TAG = CaptureActivity.class.getSimpleName();
    @BindView(R.id.capture_preview)
    SurfaceView scanPreview;
    @BindView(R.id.capture_container)
    RelativeLayout scanContainer;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.title_iv_return)
    ImageView title_bar_return;
    @BindView(R.id.capture_open_light)
    View mOpen_light;     //开灯view
    @BindView(R.id.capture_my_erweima)
    View mMy_erweima;     //我的二维码view
    @BindView(R.id.capture_photo_album)
    View mPhoto_album;     //相册view
    /**
     * Null while paused; initCamera creates it only after the driver opens, so callers such as
     * restartPreviewDelayed must check for null.
     */
    private CaptureHandler captureHandler;
    /**
     * Stays null until calculateCropRect runs after the camera driver has opened.
     */
    private Rect cropRect = null;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume and onPause use it to pick
     * between initialising now and waiting for the callback.
     */
    private boolean hasSurface = false;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    private InactivityTimer inactivityTimer;
    private ProgressDialog progressDialog;
    /**
     * Written on the main thread in onActivityResult and read by the decode worker thread started
     * right after.
     */
    private String imagePath;
    /**
     * Mirrors the torch state as reported by CameraManager.setTorch, not the state that was
     * requested.
     */
    private boolean flashlightOn = false;
    /**
     * Request code for the gallery pick; onActivityResult routes it to the image decode path.
     */
    private static final int REQUEST_PICK_PHOTO = 0x00;
    protected static final int REQUEST_STORAGE_PERMISSION = 0x65;
    protected static final int PERMISSION_REQUEST_CODE = 0x67;

    /**
     * Message codes sent from the gallery decode thread to resultHandler.
     */
    static final int MSG_SCAN_SUCCESS = 3035;
    static final int MSG_SCAN_FAILED = 3036;
    /**
     * @return 扫描消息的handler
     */
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    /**
     * @return 相机管理器
     */
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected void preSetContent() {
        // Stops the screen from sleeping while the user aims the camera.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(false, null);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        //扫描线动态效果
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        // The scan line slides from the top of its parent to 90% of the parent height over 4.5
        // seconds, then jumps back and repeats forever.
        mAnimation.setDuration(4500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(mAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh CameraManager is built on every resume because onPause closes the driver of the
        // previous one.
        cameraManager = new CameraManager(getApplication());
        captureHandler = null;
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(scanPreview.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            scanPreview.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        // The capture handler is stopped and cleared before the driver closes, so initCamera
        // builds a new one on the next resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // With no surface yet, the pending callback is removed so a later surfaceCreated cannot
        // open the camera while paused; with a surface the callback stays for surfaceDestroyed.
        if (!hasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The inactivity timer lives across pause and resume and is only shut down here.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Guards against opening the camera twice if the surface is created again before
        // surfaceDestroyed clears the flag.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Handles a live camera result: it resets the inactivity timer, beeps, then either opens a
     * user screen or tries to view the text as a URI.
     */
    public void handleResult(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        if (rawResult.getText().contains("http://m.scanapp.example/app/download?uid=")) {
            // Takes everything after the first "uid=" as the id; for example text ending in
            // "?uid=42" yields "42".
            String id = rawResult.getText().substring(rawResult.getText().indexOf("uid=") + "uid=".length());
            startActivity(new Intent(ContextUnwrapper.unwrapContext(this), UserFriendActivity.class).putExtra("Uid", id));
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("result", rawResult.getText());
            Intent resultIntent = new Intent();
            resultIntent.setAction(Intent.ACTION_VIEW);
            resultIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            resultIntent.setData(Uri.parse(rawResult.getText()));
            // If no installed app handles the URI, the result is silently dropped and scanning
            // shows nothing.
            if (resultIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(resultIntent);
            }
        }
    }

    /**
     * Same routing as handleResult but for text decoded from a gallery image, with no beep and
     * with an empty-text check.
     */
    public void handleDecodedText(String rawResult) {
        Log.d("MESSAGE_PIC", rawResult);
        // Null or empty text shows a toast and stops before any routing.
        if (!CommonUtils.isNotEmpty(rawResult)) {
            CommonUtils.showToast("解析到的数据为空");
            return;
        }
        if (rawResult.contains("http://m.scanapp.example/app/download?uid=")) {
            String id = rawResult.substring(rawResult.indexOf("uid=") + "uid=".length());
            startActivity(new Intent(ContextUnwrapper.unwrapContext(this), UserFriendActivity.class).putExtra("Uid", id));
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("result", rawResult);
            Intent resultIntent = new Intent();
            resultIntent.setAction(Intent.ACTION_VIEW);
            resultIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            resultIntent.setData(Uri.parse(rawResult));
            if (resultIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(resultIntent);
            }
        }
    }

    /**
     * Opens the camera on the given surface, then builds the capture handler and crop rectangle;
     * any failure shows a dialog that closes the screen.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when the driver is already open, so a repeated call cannot reopen it or
        // rebuild the handler.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, cameraManager, 768);
            }
            // Must follow openDriver because the crop scaling needs the camera resolution.
            calculateCropRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            // Both I/O and runtime failures, including a division by zero from an unmeasured
            // container in calculateCropRect, end in the same dialog.
            showCameraPermissionDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraPermissionDialog();
        }
    }

    /**
     * Either pressing the button or cancelling the dialog finishes the activity, so the screen
     * never stays open without a camera.
     */
    private void showCameraPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("未获取拍照和录像机权限");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Does nothing while paused, since captureHandler is null then.
     */
    public void restartPreviewDelayed(long delayMS) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * Maps the crop view's on-screen box into camera resolution pixels by scaling each axis by
     * camera size over container size.
     */
    private void calculateCropRect() {
        // The resolution axes are swapped: the preview width is taken from y and the height from
        // x.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // getLocationInWindow measures from the window top, so the status bar height is removed to
        // get the offset within the content.
        int cropTop = location[1] - getStatusBarHeight();
        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();
        // Example: resolution (1920, 1080), container 720x1280, crop at (120, 300) sized 480x480
        // gives x=180, y=450, width=720, height=720, so Rect(180, 450, 900, 1170); integer
        // division truncates each value.
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;
        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;
        cropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Reads the system status bar dimension through reflection; any exception leaves the result at
     * 0, so the crop top is then not shifted.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object o = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
            return statusBarHeight;
        }
        return statusBarHeight;
    }

    private void setFlashlight(boolean isChecked) {
        // setTorch is only called when the requested state differs from the stored one, and its
        // return value becomes the new state.
        if (isChecked != flashlightOn) {
            flashlightOn = getCameraManager().setTorch(isChecked);
        }
    }

    @Override
    @OnClick({R.id.capture_open_light, R.id.capture_photo_album, R.id.capture_my_erweima, R.id.title_iv_return})
    public void onClick(View view) {
        // Clicks arrive through the debounced listeners set in the binding class.
        switch (view.getId()) {
            case R.id.capture_open_light:
                setFlashlight(!flashlightOn);
                break;
            case R.id.capture_photo_album:
                openPhotoAlbum();
                break;
            case R.id.capture_my_erweima:
                openMyQrCode();
                break;
            case R.id.title_iv_return:
                finish();
                break;
        }
    }

    private void openMyQrCode() {
        startActivity(new Intent(this, MyTDCActivity.class));
    }

    /**
     * 请求登录
     */
    private void requestLogin() {
        CommonUtils.showToast("请先登录");
        // Request code 102 is handled in onActivityResult, which opens the own QR code screen once
        // a user is present.
        SkipHelper.startLoginForResult(this, 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both the gallery pick and the login request.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_PICK_PHOTO:
                    if (data != null) {
                        // The dialog cannot be cancelled; only resultHandler dismisses it, once
                        // decoding succeeds or fails.
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("正在扫描...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        getContentResolver();
                        // Resolves the picked content URI to a file path through the media DATA
                        // column; if the cursor is empty, imagePath keeps its earlier value.
                        Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                        if (cursor.moveToFirst()) {
                            imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        }
                        cursor.close();
                        // Decoding runs off the main thread because it reads and scans a whole
                        // bitmap; the result is handed back only by message.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Looper.prepare();
                                String result = decodeImage(imagePath);
                                if (result != null) {
                                    Message m = Message.obtain();
                                    m.what = MSG_SCAN_SUCCESS;
                                    m.obj = result;
                                    // The decoded text travels in Message.obj; the failure case
                                    // carries a fixed text that the handler does not read.
                                    resultHandler.sendMessage(m);
                                } else {
                                    Message m = Message.obtain();
                                    m.what = MSG_SCAN_FAILED;
                                    m.obj = "扫描失败！";
                                    resultHandler.sendMessage(m);
                                }
                                Looper.myLooper().quit();
                                Looper.loop();
                            }
                        }).start();
                    }
                    break;
                case 102:
                    // The login request only leads to the own QR code screen when a user is
                    // present after returning.
                    if (DataModel.getInstance().getUser() != null) {
                        openMyQrCode();
                    }
                    break;
            }
        }
    }

    /**
     * Created during activity construction, so it is bound to the main thread looper and can touch
     * views and dialogs.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCAN_SUCCESS:
                    String result = (String) msg.obj;
                    // Routes the text before dismissing the dialog, so a started activity opens
                    // while the dialog is still up.
                    handleDecodedText(result);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                case MSG_SCAN_FAILED:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Failure shows a modal notice; the user stays on the scanner and can pick
                    // another image.
                    new AlertDialog.Builder(CaptureActivity.this).setTitle("提示").setMessage("扫描失败！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 解析图片中的二维码，无法识别时返回 null
     */
    public String decodeImage(String path) {
        // Returns the decoded text, or null when the file cannot be decoded as a bitmap or no
        // valid code is found.
        Result result = null;
        String str = null;
        Hashtable hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass with inJustDecodeBounds only fills outWidth and outHeight; its returned
        // bitmap is not used.
        Bitmap scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Scales the image down to roughly 200 pixels tall; for example an outHeight of 4000 gives
        // a sample size of 20, and an image under 200 pixels tall gives 0, raised to 1.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        // A null bitmap means the path could not be decoded, so there is nothing to scan.
        if (scanBitmap == null)
            return null;
        int width = scanBitmap.getWidth();
        int height = scanBitmap.getHeight();
        System.out.println(width + "   " + height);
        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);

        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));

        MultiFormatDecoder reader2 = new MultiFormatDecoder();

        // Only the three decode exceptions are swallowed into a null result; other runtime
        // exceptions escape to the worker thread.
        try {
            result = reader2.decode(bitmap1, hints);
            Log.i("QRDecode", "result:" + result);
            str = result.getText();
            return str;
        } catch (NotFoundException e) {
        } catch (ChecksumException e) {
        } catch (FormatException e) {
        }
        return null;
    }

    /**
     * 登录后获取 formhash 并提交申请
     */
    private void checkLoginAndApply(final String uid) {
        // Without a user, asks for login; otherwise fetches a formhash and passes it to
        // submitApply.
        if (DataModel.getInstance().getUser() == null) {
            requestLogin();
        } else {
            ApiRequests.getFormhash().subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object o) {
                    handleFormhash((FormhashModel) o);
                }

                public void handleFormhash(@io.reactivex.annotations.NonNull FormhashModel result) {
                    if (result.getCode() == 200) {
                        // The apply request is only sent when the formhash reply has code 200; any
                        // other code shows the server message.
                        submitApply(uid, result.getData().getFormhash());
                    } else
                        CommonUtils.showToast(result.getMessage());
                }
            });
        }
    }

    private void submitApply(String uid, String formhash) {
        // Sends an apply request carrying the target uid and the formhash, and toasts success or
        // the server message.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("formhash", formhash);
        ApiRequests.postFriendDeal("apply", params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                handleHttpResult((HttpResult) o);
            }

            public void handleHttpResult(@io.reactivex.annotations.NonNull HttpResult result) {
                if (result.getCode() == 200) {
                    CommonUtils.showToast("已申请");
                } else
                    CommonUtils.showToast(result.getMessage());
            }
        });
    }

    /**
     * 打开相册
     */
    private void openPhotoAlbum() {
        // Without storage read permission, a request is raised and the album stays closed until
        // the permission result arrives.
        if (!PermissionUtil.hasPermission(AppContext.application, Manifest.permission.READ_EXTERNAL_STORAGE))
            PermissionUtil.requestPermission(ContextUnwrapper.unwrapContext(this),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_PERMISSION);
        else {
            Intent intent;
            // Older platforms use a typed GET_CONTENT request; newer ones pick straight from the
            // external media images collection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            // The chosen image comes back in onActivityResult under REQUEST_PICK_PHOTO.
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        // Only this request code reopens the album, and only when the first grant result is
        // granted; other codes go to the base class.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoAlbum();
            }
        } else {
            super.onRequestPermissionsResult(requestCode,
                    permissions, grantResults);
        }
    }
}
