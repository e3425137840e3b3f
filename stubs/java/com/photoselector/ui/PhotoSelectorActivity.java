// Stand-in for the PhotoSelector module's PhotoSelectorActivity (com.photoselector.ui), which no registry serves: a photo picker.
// It lists the device's images from MediaStore, newest first, in a grid; a tap checks or unchecks one (at most "key_max", default
// 9), and "完成" returns the checked ones as an ArrayList<PhotoModel> under "photos" with RESULT_OK. Back returns RESULT_CANCELED.
package com.photoselector.ui;

import android.app.Activity;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.photoselector.model.PhotoModel;

import java.util.ArrayList;

public class PhotoSelectorActivity extends Activity {
    public static final String KEY_MAX = "key_max";
    private static final int COLUMNS = 3;

    private final ArrayList<PhotoModel> photos = new ArrayList<>();
    private final ArrayList<PhotoModel> selected = new ArrayList<>();
    private int max;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra(KEY_MAX, 9);
        loadPhotos();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("photos", new ArrayList<>(selected)));
                finish();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        final int cell = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public PhotoModel getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PhotoSelectorActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PhotoModel photo = getItem(position);
                image.setImageBitmap(PhotoThumbs.decode(photo.getOriginalPath(), cell));
                image.setColorFilter(photo.isChecked() ? Color.argb(0x80, 0x20, 0x80, 0xF0) : Color.TRANSPARENT);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoModel photo = photos.get(position);
                if (photo.isChecked()) {
                    photo.setChecked(false);
                    selected.remove(photo);
                } else if (selected.size() >= max) {
                    Toast.makeText(PhotoSelectorActivity.this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                } else {
                    photo.setChecked(true);
                    selected.add(photo);
                }
                adapter.notifyDataSetChanged();
                updateDoneButton();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        updateDoneButton();
        setContentView(root);
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + max + ")");
    }

    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    photos.add(new PhotoModel(path));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
