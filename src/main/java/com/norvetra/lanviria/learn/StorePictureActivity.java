/*
 * Full-screen pager for browsing and deleting a list of pictures passed in by Intent; the screen
 * returns the possibly shortened list to the caller. readExtras loads the list and clamps the
 * start position, the pager adapter builds one page per picture, and the page change listener
 * keeps currentPage in step so that delete removes the picture being shown. The back button, the
 * back key and iv_back or item_image_show clicks finish with RESULT_OK, returning PICTURE_LIST and
 * ADAPTER_POSITION, while tapping the image toggles the title bar.
 */
package com.norvetra.lanviria.learn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;

import java.util.ArrayList;

public class StorePictureActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.image_view_pager)
    ViewPager mViewPager;

    /**
     * Start page from the Intent, clamped to the last index of pictures.
     */
    private int position;
    /**
     * Index of the selected page; the delete action removes the entry at this index.
     */
    private int currentPage;
    /**
     * Read from the Intent and handed back unchanged in the result; paging does not use it.
     */
    private int adapterPosition;
    @BindView(R.id.image_page)
    TextView image_page1;
    private ArrayList<Picture> pictures;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_store;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Order matters: readExtras must fill pictures before setupViewPager, because the
        // adapter's getCount reads pictures.size().
        readExtras();
        initTitleBar();
        setupViewPager();
    }

    private void readExtras() {
        pictures = getIntent().getParcelableArrayListExtra("PICTURE_LIST");
        position = getIntent().getIntExtra("POSITION", 0);
        adapterPosition = getIntent().getIntExtra("ADAPTER_POSITION", 0);
        // Example: five pictures and a POSITION of 7 give a position of 4.
        if (position >= pictures.size()) {
            position = pictures.size() - 1;
        }
        currentPage = position;
    }

    private void initTitleBar() {
        showTitleBar(false, null);
        mIvBack.setOnClickListener(this);
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showConfirmDialog(ContextUnwrapper.unwrapContext(StorePictureActivity.this), "温馨提示", "是否确定删除？", new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Removes the entry from the backing list before notifyDataSetChanged;
                        // because getItemPosition returns POSITION_NONE, the pager then rebuilds
                        // its pages from the shorter list.
                        pictures.remove(currentPage);
                        mViewPager.removeView(mViewPager.getChildAt(currentPage));
                        Log.d("mCurenPosition", "" + currentPage);
                        pagerAdapter.notifyDataSetChanged();
                        // When the last picture is deleted, this triggers the back click, so the
                        // empty list is returned and the screen finishes.
                        if (pictures.size() == 0) {
                            mIvBack.performClick();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.image_content: {
                // Tapping the image toggles the title bar between VISIBLE and GONE.
                if (mRlTitleBar.getVisibility() == View.GONE) {
                    mRlTitleBar.setVisibility(View.VISIBLE);
                } else {
                    mRlTitleBar.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.iv_back:
            // Both ids end the screen the same way, and the list sent back includes any deletions
            // made here.
            case R.id.item_image_show: {
                Intent i = new Intent();
                i.putParcelableArrayListExtra("PICTURE_LIST", pictures);
                i.putExtra("ADAPTER_POSITION", adapterPosition);
                setResult(Activity.RESULT_OK, i);
                finish();
                break;
            }
        }
    }

    private void setupViewPager() {
        mViewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the pager has pages to move to.
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is 1-based, so page index 2 of 5 shows "3/5"; only scroll callbacks
                // update it.
                image_page1.setText((position + 1) + "/" + pictures.size());
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the selected page so that delete targets the picture the user sees.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager recreate all pages on
            // notifyDataSetChanged, which keeps pages and list indexes in line after a removal.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Picture image = pictures.get(position);
            // Inflated against the container without attaching, then added to the container before
            // returning, as PagerAdapter expects from instantiateItem.
            View view = LayoutInflater.from(StorePictureActivity.this).inflate(R.layout.item_image_show, container, false);

            ImageView photoView = (ImageView) view.findViewById(R.id.image_content);
            TextView name = (TextView) view.findViewById(R.id.image_name);
            name.setVisibility(View.GONE);
            Glide.with(AppContext.application).load(image.url)
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading).into(photoView);
            view.findViewById(R.id.image_progress_tcv).setVisibility(View.GONE);

            // The caption view was hidden above, so this text is set but not shown.
            if (image.describe != null && image.describe.length() > 0) {
                name.setText(image.describe);
            }

            // Clicks on the image and on the page root both go to onClick, which picks its branch
            // by view id.
            photoView.setOnClickListener(StorePictureActivity.this);
            view.setOnClickListener(StorePictureActivity.this);
            container.addView(view);
            // The returned view is the key that isViewFromObject and destroyItem receive for this
            // page.
            return view;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled, so holding the key does not repeat
        // it; it reuses the back button's result and finish path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            mIvBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
