/*
 * Android bitmap helpers that draw rounded corners and red count badges onto copies of bitmaps,
 * decode image files and resources at reduced sample sizes, re-encode them as JPEG or PNG into
 * files or Base64 strings, and scale, crop, rotate or capture views into bitmaps. Instance methods
 * are reached through a lazily created single instance whose constructor reads a screen scale into
 * density, which the dp-based decoders multiply their targets by. Most decoders run two passes: a
 * bounds-only decode fills outWidth and outHeight, a sample size is derived from them, then the
 * flag is cleared and the file is decoded again. The file compressors encode into an in-memory
 * buffer first and then write that byte array, some of them back over the source path.
 */
package com.norvetra.util.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.system.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Pixels per dp, replaced in the constructor by the StoragePaths scale; decodeScaledFile and
     * decodeThumbnail multiply their dp targets by it, so 300dp at a scale of 2.0 becomes a 600px
     * target.
     */
    private float density = 1;

    /**
     * JPEG quality used by saveToJpegFile, by the first pass of compressLowQuality and as the
     * starting point of the quality loop in compressToFileUnder250Kb.
     */
    public static final int DEFAULT_QUALITY = 90;
    private static ImageUtils instance;

    /**
     * Builds the instance on the first call, which runs the constructor's density lookup, and
     * hands back that same object on every later call.
     */
    public static ImageUtils getInstance() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }


    /**
     * Clamps the radius to half the shorter side, then draws an opaque rounded rectangle as a mask
     * on a transparent ARGB_8888 canvas and paints the source through it with SRC_IN, so only
     * pixels inside the mask keep the source colour. The input bitmap is left untouched and a new
     * bitmap is returned.
     */
    public Bitmap toRoundedCorners(Bitmap bitmap, int roundCornerPx) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For a 200x100 bitmap the cap is 50, so a requested radius of 80 becomes 50 and the short
        // ends turn fully round.
        int maxRoundCorner = (width > height) ? height/2 : width/2;
        if (roundCornerPx > maxRoundCorner) {
            roundCornerPx = maxRoundCorner;
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // The canvas must start fully transparent, because SRC_IN keeps the source only where the
        // destination already has alpha; that leaves the corners empty.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundCornerPx, roundCornerPx, paint);

        // The mask has to be drawn before this mode is set, since the mode applies to every later
        // draw with this paint.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return result;
    }

    /**
     * Draws a red pill in the top-right corner of a mutable copy and, if a number is given, white
     * bold text centred in it, then shows the copy in the view. For a 100x100 bitmap with "12" the
     * base size is 28, so the width is 28*4/3 + 28*1/2 = 37 + 14 = 51 and the height is 37. Text
     * size is 37*3/4 = 27, drawn with its baseline at y = 27 and centred at x = 100 - 25 = 75.
     */
    public void setBadgeImage(ImageView imageView, Bitmap bitmap, String number) {
        int circleWidth = (int)(bitmap.getWidth() * 0.28);
        int circleHeight = (int)(bitmap.getHeight() * 0.28);

        // The copy keeps the caller's bitmap unchanged and gives the Canvas the mutable bitmap it
        // requires.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);

        int x = bitmap.getWidth();
        int y = 0;
        // With no number the rect stays 28% of each side, so a square bitmap gets a plain dot 28px
        // wide on a 100px image.
        if (number != null && number.length() > 0) {
            // Each extra character widens the badge by half the base width, so longer counts still
            // fit inside it.
            circleWidth = circleWidth * 4 / 3 + circleWidth * (number.length() - 1) / 2;
            circleHeight = circleHeight * 4 / 3;
        }

        RectF rect = new RectF(x - circleWidth, y, x, circleHeight);
        Paint paint = new Paint();
        paint.setColor(0xffff0000);
        paint.setAntiAlias(true);
        // The corner radius is half the height, which makes the ends semicircular whatever the
        // width.
        canvas.drawRoundRect(rect, circleHeight / 2, circleHeight / 2, paint);

        if (number != null && number.length() > 0) {
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            paint.setColor(0xffffffff);
            paint.setTextSize(circleHeight * 3 / 4);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            canvas.drawText(number, x - circleWidth / 2, y + circleHeight * 3 / 4, paint);
        }

        imageView.setImageBitmap(result);
    }

    /**
     * Works like setBadgeImage but returns the badged copy. It sizes the badge from the average of
     * 28% of the width and 28% of the height, so it stays round on non-square bitmaps. For 200x100
     * those are 56 and 28, giving a diameter of 42; with "5" the badge is 42x42 with radius 21, a
     * circle. Each extra digit adds 21px of width.
     */
    public Bitmap addBadge(Bitmap bitmap, String number) {
        int circleWidth = (int)(bitmap.getWidth() * 0.28);
        int circleHeight = (int)(bitmap.getHeight() * 0.28);
        int circleDiameter = (circleWidth + circleHeight) / 2;

        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);

        int x = bitmap.getWidth();
        int y = 0;
        if (number != null && number.length() > 0) {
            circleWidth = circleDiameter * 1 + circleDiameter * (number.length() - 1) / 2;
            circleHeight = circleDiameter * 1;
        }

        // With no number the rect keeps the raw 28% sizes, which are 56x28 in the example above,
        // while the radius still comes from the averaged diameter.
        RectF rect = new RectF(x - circleWidth, y, x, circleHeight);
        Paint paint = new Paint();
        paint.setColor(0xffff0000);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rect, circleDiameter / 2, circleDiameter / 2, paint);

        if (number != null && number.length() > 0) {
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            paint.setColor(0xffffffff);
            paint.setTextSize(circleDiameter * 3 / 4);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            canvas.drawText(number, x - circleWidth / 2, y + circleHeight * 3 / 4, paint);
        }

        return result;
    }

    /**
     * Decodes the resource at full size and passes it to toRoundedCorners.
     */
    public Bitmap roundedFromResource(Resources res, int id, int roundCornerPx) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        return toRoundedCorners(bitmap, roundCornerPx);
    }

    public void setRoundedImage(ImageView imageView, Bitmap bitmap, int roundCornerPx) {
        imageView.setImageBitmap(toRoundedCorners(bitmap, roundCornerPx));
    }

    /**
     * Decodes the file subsampled towards 150*150dp when byDp is set, otherwise towards 450*450px.
     */
    public Bitmap decodeScaledFile(String filePath, boolean byDp) {
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels, which the
        // sample size is computed from.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        int reqHeight = 450;
        int reqWidth = 450;

        if (byDp) {
            reqHeight = (int)(150.0f * density);
            reqWidth = (int)(150.0f * density);
        }

        // The longer side is divided by the target using integer division; a 1800px-tall portrait
        // against the 450px target gives a sample size of 4.
        if (imageHeight >= imageWidth) {
            options.inSampleSize = imageHeight/reqHeight;
        }
        else {
            options.inSampleSize = imageWidth/reqWidth;
        }

        // The flag must be cleared, otherwise the second decode would again return only bounds and
        // no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * PNG is lossless, so the quality argument has no effect here. Base64.DEFAULT inserts line
     * breaks into the encoded text.
     */
    public static String toBase64Png(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Returns null when the bitmap is null or encoding throws; otherwise it returns the Base64 of
     * a quality-100 JPEG.
     */
    public static String toBase64Jpeg(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream outputStream = null;
        try{
            if(bitmap != null){
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // Closing a ByteArrayOutputStream does not discard its buffer, so toByteArray
                // still returns the encoded bytes after the close above.
                byte[] buffer = outputStream.toByteArray();
                result = Base64.encodeToString(buffer, Base64.DEFAULT);
            }
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if(outputStream != null){
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * @description Bitmap解码前缩放 目标尺寸300*300Dp
     */

    public Bitmap decodeThumbnail(String filePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);

        options.inJustDecodeBounds = false;

        // These are the source dimensions read by the bounds pass, before any sampling.
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        int reqHeight = (int)(300.0f * density);
        int reqWidth = (int)(300.0f * density);

        int inSampleSize = 0;

        if (imageHeight >= imageWidth) {
            inSampleSize = imageHeight/reqHeight;
        }
        else {
            inSampleSize = imageWidth/reqWidth;
        }

        // Images smaller than the target give a quotient of 0, so the size is raised to at least
        // 1; at a density of 3 the target is 900px, so a 2000px image decodes at a sample size of
        // 2.
        options.inSampleSize = (inSampleSize > 0) ? inSampleSize : 1;

        return BitmapFactory.decodeFile(filePath, options);
    }
    /**
     * Samples the file toward the requested size, scales images shorter than 700px up to 700px
     * tall, and rotates the result by its EXIF orientation. The side used for sampling is picked
     * by the shape of the request, not of the image: a 300x400 request against a 3000x4000 photo
     * gives 4000/400 = 10.
     */
    public Bitmap decodeWithRotation(String filePath,int width,int height){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        Log.d("h_w",""+imageHeight+"_____"+imageWidth);
        int sampleSize = 1;
        if(height>=width){
            // A zero height falls back to a sample size of 1, which keeps the division below from
            // running with a zero divisor.
            if(height == 0 || width==0){
                sampleSize = height == 0 ? 1 : imageHeight / height;
            }else{
                sampleSize = imageHeight/height;
            }
        }else{
            sampleSize = imageWidth/width;
        }
        // An image smaller than the request gives a quotient of 0, so this raises it to 1.
        if (sampleSize < 1) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        Log.d("h_w",""+sampleSize+"______"+"sampleSize");
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        }catch (Exception e){
            CommonUtils.showToast("出错了");
        }
        // The check and the new width use the original file dimensions, not the sampled ones, so a
        // 400x600 file is stretched to 466x700 whatever sample size was used.
        if (imageHeight < 700 && imageHeight!=0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 700 * imageWidth / imageHeight, 700, true);
        }
        // The rotation is read from the file and applied last, after any scaling.
        int degrees=readRotationDegrees(filePath);
        return rotateBitmap(degrees,bitmap);
    }

    /**
     * Samples the file toward the requested box and returns the decoded bitmap. The integer
     * quotient is taken first, so 1900 tall against a height of 400 gives 4.
     */
    public Bitmap  decodeSampledFile(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        Log.d("h_w",""+imageHeight+"_____"+imageWidth);
        int sampleSize = 1;
        if(height>=width){
            sampleSize = (int)(imageHeight/height+0.5);
        }else{
            sampleSize = (int)(imageWidth/width+0.5);
        }
        if (sampleSize < 1) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        Log.d("h_w",""+sampleSize+"______"+"sampleSize");
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = null;
        // On OutOfMemoryError a toast is shown and the method returns whatever bitmap was
        // assigned, which is null if the decode itself ran out of memory.
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        }catch (OutOfMemoryError exception){
            CommonUtils.showToast("图片太大了");
        }
        return bitmap;
    }
    /**
     * Writes a JPEG at quality 85 to a new path from CommonUtils, sampled so a portrait lands near
     * 1280px tall or a landscape near 750px wide. It returns null if any exception occurs.
     */
    public File compressToCacheFile(String srcPathName){
        String  compressFileName = CommonUtils.newCompressImagePath();
        File    fileOut = new File(compressFileName);
        try {
            fileOut.createNewFile();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPathName, options);

            // The quotient is taken as an int before it becomes a float: a 3000x4000 portrait
            // gives 4000/1280 = 3, and a 4000x3000 landscape gives 4000/750 = 5.
            float fSampleSizeH  = options.outHeight / 1280;      //长照　为宽，竖照为高
            float fSampleSizeW  = options.outWidth / 750;
            float fSampleSize   = options.outHeight >= options.outWidth ? fSampleSizeH : fSampleSizeW;
            options.inSampleSize = (int) (fSampleSize + 0.5);
            options.inJustDecodeBounds = false;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeFile(srcPathName, options); // 此时返回bm为压缩后的bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            byte[] bys = baos.toByteArray();

            int  bytesSize      = bys.length;
            CommonUtils.logInfo("" + bytesSize);
            FileOutputStream outputStream  = new FileOutputStream(fileOut);
            outputStream.write(bys);
            outputStream.close();
            // Only registers the file for deletion when the VM exits normally; the caller still
            // gets the file now.
            fileOut.deleteOnExit();
        } catch (Exception e) {
            e.printStackTrace();
            fileOut = null;
        }
        return fileOut;

    }
    /**
     * Overwrites the source file with a re-encoded JPEG, lowering the quality until the bytes fit
     * in 250 KB. Sampling follows the same 1280/750 rule as compressToCacheFile. Only IOException
     * is caught and turned into a null result; other exceptions propagate to the caller.
     */
    public File compressToFileUnder250Kb(String srcPathName){
        String compressFileName = srcPathName;

        File fileOut = new File(compressFileName);
        try {
            // The output path equals the input, so on an existing file this call only returns
            // false and nothing is truncated yet.
            fileOut.createNewFile();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPathName, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            float fSampleSizeH = options.outHeight / 1280;      //长照　为宽，竖照为高
            float fSampleSizeW = options.outWidth / 750;
            float fSampleSize = options.outHeight >= options.outWidth ? fSampleSizeH : fSampleSizeW;
            options.inSampleSize = (int) (fSampleSize + 0.5);

            if (imageWidth > 750) {
                options.outWidth = 750;
                options.outHeight = imageHeight/(imageWidth/750);
            }

            options.inJustDecodeBounds = false;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = DEFAULT_QUALITY;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPathName, options); // 此时返回bm为压缩后的bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] bys = baos.toByteArray();
            int  bytesSize = bys.length;
            // lower the quality in steps of 10 until the output is at most 250 KB
            while((bytesSize/1024) > 250) {
                // Starting from 90, qualities 80, 70 and so on down to 0 are tried; once 0 has
                // been encoded the check stops the loop even if the data is still over 250 KB.
                if (quality < 10) {
                    break;
                }
                baos.reset();
                quality -= 10;
                // Each pass decodes the source again; this works because the file is only
                // overwritten after the loop finishes.
                bitmap = BitmapFactory.decodeFile(srcPathName, options); // 此时返回bm为压缩后的bitmap
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                bys = baos.toByteArray();
                bytesSize = bys.length;
            }

            CommonUtils.logInfo("" + bytesSize);
            FileOutputStream outputStream = new FileOutputStream(fileOut);
            outputStream.write(bys);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            fileOut = null;
        }
        return fileOut;
    }
    /**
     * Delegates to ImageUtils2.compressImage with a target under external storage in a folder
     * named by the current millisecond time, so each call gets a fresh folder. If no output file
     * was produced, the original path is returned as a File instead.
     */
    public File compressToTempFile(String path){
        File outFile = ImageUtils2.compressImage(path,Environment.getExternalStorageDirectory() + "/Fisher" + "/temp"+System.currentTimeMillis()+"/temp_img.jpg", 40);
        if(!outFile.exists()){
            return new File(path);
        }
        return outFile;
    }
    /**
     * Overwrites the source with a quality-90 JPEG sampled by the 1280/750 rule. If that comes out
     * above 300 KB, it re-encodes at quality 40 instead. Any exception gives a null result.
     */
    public File compressLowQuality(String srcPathName){
        String compressFileName = srcPathName;

        File    fileOut         = new File(compressFileName);
        try {
            fileOut.createNewFile();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPathName, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            float fSampleSizeH = options.outHeight / 1280;      //长照　为宽，竖照为高
            float fSampleSizeW = options.outWidth / 750;
            float fSampleSize = options.outHeight >= options.outWidth ? fSampleSizeH : fSampleSizeW;
            options.inSampleSize = (int) (fSampleSize + 0.5);

            if (imageWidth > 750) {
                options.outWidth = 750;
                options.outHeight = imageHeight/(imageWidth/750);
            }

            options.inJustDecodeBounds = false;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeFile(srcPathName, options); // 此时返回bm为压缩后的bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, baos);
            byte[] bys = baos.toByteArray();

            int  bytesSize = bys.length;
            // The KB count uses integer division, so up to 301*1024-1 bytes still count as 300 and
            // keep quality 90.
            if ((bytesSize/1024) > 300) {
                baos.reset();
                bitmap = BitmapFactory.decodeFile(srcPathName, options); // 此时返回bm为压缩后的bitmap
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            }

            // The buffer holds either the quality-90 bytes or, after the reset, only the
            // quality-40 bytes.
            bys = baos.toByteArray();
            FileOutputStream outputStream = new FileOutputStream(fileOut);
            outputStream.write(bys);
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            fileOut = null;
        }
        return fileOut;

    }

    /**
     * Scales the bitmap to the given width and height.
     */

    public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The two factors are independent, so aspect ratio is not kept: 200x100 to 100x100 uses
        // 0.5 and 1.0.
        float scaleX = (float)width/(float)bitmapWidth;
        float scaleY = (float)height/(float)bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // Passing true applies bilinear filtering while scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    /**
     * Loads the image through CommonUtils and stretches it to the exact requested size.
     */
    public Bitmap loadScaledFromUri(Context context,Uri uri, int width, int height) {
        Bitmap bitmap = CommonUtils.getBitmapFromUri(context,uri);
        return scaleBitmap(bitmap, width, height);
    }

    /*
     * getPath() from Uri
     */
    public String getPathFromUri(Uri uri) {
        // Reads the DATA column of the first row returned for the uri through the application's
        // content resolver.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = AppContext.application.getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    /**
     * Writes a lossless PNG to the path CommonUtils builds from the name and returns that absolute
     * path. The path is returned even when the file could not be opened, since the File object
     * already exists by then. The file is also registered for deletion at normal VM exit.
     */
    public String saveAsPng(Bitmap bmp, String strFileName) {
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(CommonUtils.getFilePath(strFileName));
            file.deleteOnExit();
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }


    /**
     * Scales the bitmap so its shorter side equals dstSize, keeping aspect, then cuts out the
     * centred square. For 400x200 and 100 the scaled size is 200x100, and the crop starts at x =
     * 50, y = 0. A null source, a non-positive size or any failure gives null.
     */
    public static Bitmap cropCenterSquare(Bitmap src, int dstSize) {
        Bitmap dst = null;
        if(src != null && dstSize > 0) {
            int w = src.getWidth();
            int h = src.getHeight();
            int sw;
            int sh;
            // Square inputs take the second branch, which gives a dstSize square and offsets of 0.
            if(w > h) { //是横向长图
                sh = dstSize;
                sw = w * sh / h;
            }
            else {          //竖向
                sw = dstSize;
                sh = h * sw / w;
            }
            Bitmap scaled;
            try {
                // createScaledBitmap can return the source itself when the size does not change,
                // which is why the recycle check below also excludes src.
                scaled = Bitmap.createScaledBitmap(src, sw, sh, true);
            }
            catch(Exception ex) {
                return dst;
            }
            int xPiex = (sw - dstSize) / 2;
            int yPiex = (sh - dstSize) / 2;
            try {
                dst = Bitmap.createBitmap(scaled, xPiex, yPiex, dstSize, dstSize);
                // createBitmap may hand back the scaled bitmap itself
                if (scaled != dst && scaled != src) {
                    scaled.recycle();
                }
            }
            catch(Exception ex) {
                dst = null;
            }
        }
        return dst;
    }

    /**
     * Draws the window's decor view at its current size into an ARGB_4444 bitmap, which uses half
     * the memory of ARGB_8888 at lower colour depth. The view must already be laid out, since a
     * zero width or height makes createBitmap throw.
     */
    public static Bitmap captureActivity(Activity act) {
        View v = act.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        v.draw(c);

        return bitmap;
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its own preferred size, lays it out at
     * that size, and returns its drawing cache. The returned bitmap belongs to the view's cache
     * rather than being a separate copy.
     */
    public static Bitmap getViewCache(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Writes a quality-90 JPEG to a fresh path from CommonUtils and returns its absolute path,
     * even when opening the file failed.
     */
    public static String saveToJpegFile(Bitmap bitmap) {
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(CommonUtils.newJpegFilePath());
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }
    /**
     * Encodes at quality 100 into memory, then writes the bytes to the given path; failures are
     * only printed.
     */
    public static void saveJpeg(Bitmap bm,String fileName){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG,100,baos);
        try {
            FileOutputStream fos = new FileOutputStream(new File(fileName));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Runs on a new thread and returns at once, so the caller gets no completion signal and the
     * bitmap must stay valid until the write finishes. Quality drops by 10 from 100 until the
     * bytes are at most 100 KB, and 0 is the last try. Integer KB division means 103000 bytes (100
     * KB) already passes.
     */
    public static void saveJpegAsync(final Bitmap bm, final String fileName){
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int quality = 100;
                bm.compress(Bitmap.CompressFormat.JPEG,quality,baos);
                while ((baos.toByteArray().length/1024)>100) {
                    baos.reset();
                    quality = quality - 10;
                    if (quality < 0) {
                        quality =0;
                    }
                    bm.compress(Bitmap.CompressFormat.JPEG,quality,baos);
                    if (quality ==0) break;
                }
                try {
                    FileOutputStream fos = new FileOutputStream(new File(fileName));
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Decodes the file with a sample size of one more than the longer side divided by 800, then
     * overwrites the same path through saveJpegAsync. A 3000x2000 image gives 3000/800 + 1 = 4,
     * and anything 800px or less still gets 2. A square larger than 800px matches neither strict
     * comparison, so it also gets 2.
     */
    public static void compressFileInPlace(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        int scale = 1;
        int fNeedRate=800;
        if(options.outWidth > options.outHeight && options.outWidth > fNeedRate){
            scale = options.outWidth/fNeedRate;
        }else if(options.outWidth < options.outHeight && options.outHeight > fNeedRate){
            scale = options.outHeight/fNeedRate;
        }
        scale++;
        options.inSampleSize = scale;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap newBm = BitmapFactory.decodeFile(path, options);
        saveJpegAsync(newBm, path);
    }
    /**
     * Writes a quality-85 JPEG under the fixed /sdcard/ path. It returns false if the file cannot
     * be opened, otherwise the result of compress, and the stream is closed in the finally block
     * either way.
     */
    public static boolean  saveToSdcard(Bitmap bm,String fileName){
        FileOutputStream fos = null;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        try {
            fos = new FileOutputStream("/sdcard/"+fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fos == null) {
            return false;
        }
        boolean bResult;
        try {
            bResult = bm.compress(format, 85, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bResult;
    }
    public static Bitmap getWebViewCache(WebView webView){
        return webView.getDrawingCache();
    }
    /**
     * capturePicture records the whole page content, so the bitmap takes the content's size rather
     * than the visible viewport.
     */
    public static Bitmap captureWebView(WebView webView){
        Picture snapShot = webView.capturePicture();
        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);
        return bmp;
    }
    /**
     * Uses the view's current laid-out size; a view not yet laid out has zero size and
     * createBitmap throws.
     */
    public static Bitmap captureView(View view){
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }
    /**
     * Stretches to a 30dp square, converted to pixels by CommonUtils.dip2px, without keeping
     * aspect ratio; a null bitmap gives null.
     */
    public static Bitmap scaleTo30Dp(Context context,Bitmap bitmap){
        Bitmap bitmapResult = null;
        if(bitmap!=null){
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int needWidth = CommonUtils.dip2px(context, 30);
            int needHeight = CommonUtils.dip2px(context, 30);
            float scaleX = (float)needWidth/bitmapWidth;
            float scaleY = (float)needHeight/bitmapHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            bitmapResult = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }
        return bitmapResult;
    }

    /**
     * Same as scaleTo30Dp with a 22dp square.
     */
    public static Bitmap scaleTo22Dp(Context context,Bitmap bitmap){
        Bitmap bitmapResult = null;
        if(bitmap!=null){
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int needWidth = CommonUtils.dip2px(context, 22);
            int needHeight = CommonUtils.dip2px(context, 22);
            float scaleX = (float)needWidth/bitmapWidth;
            float scaleY = (float)needHeight/bitmapHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            bitmapResult = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }
        return bitmapResult;
    }
    /**
     * General form of the two methods above, with the square side given in dp.
     */
    public static Bitmap scaleToDp(Context context,Bitmap bitmap,int size){
        Bitmap bitmapResult = null;
        if(bitmap!=null){
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int needWidth = CommonUtils.dip2px(context, size);
            int needHeight = CommonUtils.dip2px(context, size);
            float scaleX = (float)needWidth/bitmapWidth;
            float scaleY = (float)needHeight/bitmapHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            bitmapResult = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }
        return bitmapResult;
    }
    /**
     * Maps only the three pure-rotation EXIF values to degrees. A missing tag, the flip and
     * transpose values, or an IOException all give 0.
     */
    public static int readRotationDegrees(String path) {
        int rotationDegrees = 0;
        try {
            ExifInterface exif=new ExifInterface(path);
            int ori=exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationDegrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotationDegrees;
    }

    /**
     * Returns null for a null input or if createBitmap throws. With 0 degrees the identity matrix
     * can let createBitmap hand back the input bitmap itself.
     */
    public static Bitmap rotateBitmap(int rotationDegrees, Bitmap bitmap){
        Bitmap noStarBmp = null;
        if(bitmap==null) return null;
        try {
            Matrix m = new Matrix();
            m.postRotate(rotationDegrees);
            noStarBmp = Bitmap.createBitmap(bitmap,0,0,
                    bitmap.getWidth(),bitmap.getHeight(), m, true);
        }catch (Exception e){
        }
        return noStarBmp;
    }
    public static Bitmap decodeRgb565Resource(Context mcontext, int resourceId)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();   // 创建一个配置项实例
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
        opts.inPreferredConfig = Bitmap.Config.RGB_565; // 设置BitmapFacotry位图颜色模式
        opts.inPurgeable = true;        // 可清除
        opts.inInputShareable = true;   // 可共享引用
        InputStream is = mcontext.getResources().openRawResource(resourceId); // 通过资源中的ID获得Raw文件数据流
        return BitmapFactory.decodeStream(is, null, opts);              // 通过BitmapFactory解码
    }
    /**
     * Two-pass resource decode using calculateInSampleSize between the bounds pass and the real
     * decode.
     */
    public static Bitmap decodeSampledResource(Resources res, int resourceId,
                                               int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resourceId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resourceId, options);
    }

    /**
     * Returns 1 unless the image exceeds the request on some side. Otherwise it takes the smaller
     * of the two rounded ratios: 1000x3000 against 200x400 gives ratios of 5 and round(7.5) = 8,
     * so 5.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height/ (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Private, so getInstance is the only way to create an instance, and every instance gets its
     * density from the StoragePaths scale.
     */
    private ImageUtils() {
        density = StoragePaths.getInstance().getScale();
    }

}
