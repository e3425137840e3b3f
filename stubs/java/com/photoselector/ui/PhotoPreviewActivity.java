// Stand-in for the PhotoSelector module's PhotoPreviewActivity (com.photoselector.ui), which no registry serves: shows the photos
// given under "photos" (a List<PhotoModel>) one page each, starting at "position".
package com.photoselector.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.photoselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends Activity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        List<PhotoModel> extra = extras == null ? null : (List<PhotoModel>) extras.getSerializable("photos");
        final List<PhotoModel> photos = extra == null ? new ArrayList<PhotoModel>() : extra;
        final int size = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);

        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(PhotoThumbs.decode(photos.get(position).getOriginalPath(), size));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(extras == null ? 0 : extras.getInt("position", 0));
        setContentView(pager);
    }
}
