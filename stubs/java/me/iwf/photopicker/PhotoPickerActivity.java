// Stand-in for PhotoPicker's PhotoPickerActivity: lets the user choose images with the system's
// image picker (and, when asked for, take one with the camera app), copies each into the app's
// cache as a file and returns those paths, after the ones already chosen, as "SELECTED_PHOTOS".
// Declare it in the manifest.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        if (!getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false)) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNew() > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    private ArrayList<String> original() {
        ArrayList<String> original = getIntent().getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        return original == null ? new ArrayList<String>() : original;
    }

    private int maxNew() {
        return getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9) - original().size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The paths given to setSelected always come back first and cannot be removed here. In the
        // library they start ticked, and the user may untick them.
        ArrayList<String> selected = original();
        int room = maxNew();
        try {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Choices past the room left are dropped without notice. For example, with a count
                // of 9, 7 paths already chosen and 4 picked, only the first 2 are kept. The
                // library stops the user from ticking more instead.
                for (int i = 0; i < clip.getItemCount() && room > 0; i++, room--) {
                    selected.add(copyToCache(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null && room > 0) {
                selected.add(copyToCache(data.getData()));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap && room > 0) {
                // The camera app without an output file returns its picture as a bitmap.
                selected.add(saveToCache((Bitmap) data.getExtras().get("data")));
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected));
        finish();
    }

    private File newCacheFile() {
        File dir = new File(getCacheDir(), "photopicker");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg");
    }

    private String copyToCache(Uri uri) throws IOException {
        File file = newCacheFile();
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    private String saveToCache(Bitmap bitmap) throws IOException {
        File file = newCacheFile();
        OutputStream out = new FileOutputStream(file);
        try {
            // This bitmap is the small thumbnail the camera app returns, so the saved file is much
            // smaller than the full-size photo that the library's own camera capture saves.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
