/*
 * Lets the user crop one image to a fixed width:height ratio and returns the result to the caller.
 * The source is the intent's data URI, or else a File in the "imagePath" extra, decoded within
 * 720x1280 bounds. The crop view is locked to the "w":"h" extras, 9:16 by default. Cancel opens a
 * system image picker, and the picked image replaces the current one under the same ratio. Confirm
 * writes the crop to a JPEG temp file, passes it through ImageUtils.compressToTempFile, and
 * returns that path as "imagePath" with result code 3. Two static helpers read EXIF rotation and
 * rotate a bitmap.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvetra.lanviria.R;
import com.norvetra.ui.crop.CropImageView;
import com.norvetra.util.BaseActivity;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.common.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Fallback ratio 9 wide by 16 high, used when the caller leaves out the "w" or "h" extra.
     */
    private static int defaultWidth = 9;
    private static int defaultHeight = 16;
    /**
     * These are the size limits passed to every ImageUtils decode call in this class.
     */
    private int maxHeight = 1280;
    private int maxWidth = 720;

    /**
     * Fixed at 1, so the switch in initViews always runs its case 1/default branch.
     */
    private final int defaultMode = 1;

    private Bitmap sourceBitmap;
    private ImageView imageView;
    private CropImageView cropImageView;
    private TextView cancelButton,confirmButton;

    /**
     * Copied from the requested size in initViews and reused in onActivityResult, so a newly
     * picked image is cropped at the same ratio as the first.
     */
    private int outputWidth,outputHeight;
    private int requestedWidth,requestedHeight;
    private Handler handler;
    private Intent intent;
    private Uri imageUri;
    private File imageFile;

    private ImageView backButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        imageUri = getIntent().getData();
        // The extra must hold a java.io.File; any other Serializable type, including a String
        // path, fails this cast with a ClassCastException.
        imageFile = (File) getIntent().getSerializableExtra("imagePath");
        requestedHeight = getIntent().getIntExtra("h", defaultHeight);
        requestedWidth = getIntent().getIntExtra("w", defaultWidth);

        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.title_bar_return);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        backButton.setOnClickListener(this);
        titleView.setText("编辑图片");

        cancelButton = (TextView) findViewById(R.id.chancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.comfirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(true);
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);

        outputHeight = requestedHeight;
        outputWidth = requestedWidth;

        try {
            // A data URI takes priority, and the File extra is read only when no URI was passed.
            // Both paths decode within maxWidth by maxHeight.
            if(imageUri != null){
                sourceBitmap = ImageUtils.getInstance().loadScaledFromUri(getApplicationContext(),imageUri, maxWidth, maxHeight);
            }else if(imageFile!=null){
                sourceBitmap = ImageUtils.getInstance().decodeSampledFile(imageFile.getAbsolutePath(), maxWidth, maxHeight);
            }

            switch (defaultMode){
                case 1:
                default:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(outputWidth, outputHeight);
                    cropImageView.setGuidelines(0);
                    cropImageView.setImageBitmap(sourceBitmap);
                    break;

            }

        }catch (Exception e){
            Toast.makeText(this,"获取图片异常",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_return://返回
                finish();
                break;
            case R.id.chancel://取消，重新选择
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){//小于4.4时
                    intent = new Intent();
                    intent.setType("image/*");//获取所有的图片
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                }else {//大于等于4.4时
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, 1);

                break;


            case R.id.comfirm://确认选择的图片
                // Confirm chain: crop the visible frame, write it as a JPEG through
                // saveBitmapToFile, hand that path to compressToTempFile, then return the
                // resulting file's absolute path with result code 3.
                intent = new Intent();

                // send file path to activity
                intent.putExtra("imagePath", ImageUtils.getInstance().compressToTempFile(saveBitmapToFile(cropImageView.getCroppedImage())).getAbsolutePath());
                setResult(3, intent);
                // Disabled so the button takes no further taps while the activity finishes.
                confirmButton.setEnabled(false);
                finish();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current image and crop frame stay as they are.
        if(resultCode==RESULT_CANCELED){
            return;
        }
        switch (requestCode){
            case 1://选择图片
                // The picked item's URI is first resolved to a file path. It is then decoded with
                // the same bounds as the initial load, and the ratio and guidelines are set again
                // before the new bitmap.
                String imagePath = CommonUtils.getPathFromUri(getApplicationContext(), data.getData());
                sourceBitmap = ImageUtils.getInstance().decodeSampledFile(imagePath, maxWidth, maxHeight);
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(outputWidth, outputHeight);
                cropImageView.setGuidelines(0);
                cropImageView.setImageBitmap(sourceBitmap);
                break;
        }
    }

    /**
     * When run, shows a please-wait toast. The null check reads this same field.
     */
    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (CropImageActivity.this.loadingRunnable != null) {
                CommonUtils.showToast("图片加载中，请稍候……");
            }
        }
    };

    /**
     * 保存裁剪后的照片
     * @param bmp 由cropImageView.getCroppedImage()返回的裁剪后的图片
     */
    private String saveBitmapToFile(Bitmap bmp) {
        // JPEG quality 90
        File file = null;
        // Only FileNotFoundException is caught. The stream is flushed and closed in finally
        // whenever it was opened. The file's path is returned even when opening the stream failed,
        // because the File object is created first.
        FileOutputStream out = null;
        try {
            file = new File(CommonUtils.getTempFilePath());
            file.deleteOnExit();
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. For example, ORIENTATION_ROTATE_270
     * gives 270. Normal, flipped or missing orientations, and any read IOException, give 0.
     */
    public static int getRotationDegrees(String path){

        int degrees = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return degrees;
    }

    /**
     * Builds a new bitmap through a rotation matrix with filtering on. A 90-degree turn of a
     * 720x1280 bitmap gives 1280x720, because createBitmap sizes the result to the rotated bounds.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

}
