/*
 * Shows a full-screen pager over a list of pictures passed in the launching intent, starting at a
 * given position. initView runs readExtras, initTitleBar and setupViewPager in that order; the
 * list and start position must be loaded before the adapter and the first page are set. For each
 * url a progress listener is registered with HttpProgressManager. The listener finds its page's
 * progress ring by using the url as a view tag, so progress only shows while that page exists. The
 * save button downloads the current picture again on an io thread, writes it to a timestamped
 * file, has the media scanner index it and toasts the path on the main thread.
 */
package com.norvetra.lanviria.learn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.model.ProgressInfo;
import com.norvetra.net.HttpProgressManager;
import com.norvetra.net.ProgressListener;
import com.norvetra.ui.customview.TasksCompletedView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.system.StoragePaths;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class PictureActivity extends BaseMvpActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.image_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.image_page)
    TextView image_page1;
    /**
     * Filled by readExtras from the PICTURE_LIST extra and read by the adapter, the page counter,
     * the progress listeners and the save task.
     */
    List<Picture> pictures;
    /**
     * Fetches the url over HttpURLConnection and decodes the body with BitmapFactory. It returns
     * null on an IOException or when the data cannot be decoded. The network call runs on the
     * calling thread, so it is only called from the io scheduler in the save task.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    /**
     * Index of the first page to show, read from the POSITION extra, default 0, and lowered to the
     * last index when it is too large.
     */
    private int currentPosition;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        readExtras();
        initTitleBar();
        setupViewPager();
    }

    private void readExtras() {
        // The launching intent must carry PICTURE_LIST, because the size calls that follow use the
        // list directly.
        pictures = getIntent().getParcelableArrayListExtra("PICTURE_LIST");
        currentPosition = getIntent().getIntExtra("POSITION", 0);
        // Keeps the start page inside the list: for example, POSITION 5 with 3 pictures becomes 2,
        // the last page.
        if (currentPosition >= pictures.size()) {
            currentPosition = pictures.size() - 1;
        }
        for (int i = 0; i < pictures.size(); i++) {//监听图片下载进度
            // Registers one listener per picture url. Each listener is bound to its own url so it
            // can find the matching page later.
            HttpProgressManager.getInstance().addResponseListener(pictures.get(i).url, createProgressListener(pictures.get(i).url));
        }
    }

    private void initTitleBar() {
        showTitleBar(false, null);
        // The back icon goes through onClick, which finishes the activity.
        mIvBack.setOnClickListener(this);
    }

    /**
     * 创建观察者(更新该图片所在页面的下载进度)
     */
    private ProgressListener createProgressListener(final String url) {

        return new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                Log.e("|||||||||||||", "onProgress: " + progressInfo.getPercent());
                // Progress arriving while the page of this url is not built is ignored.
                TasksCompletedView progressView = (TasksCompletedView) mViewPager.findViewWithTag(url);
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(progressInfo.getPercent());
                    // On the final update the ring is first set to the final percent and then
                    // hidden.
                    if (progressInfo.isFinish()) {
                        progressView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(long id, Exception e) {
                Log.e("|||||||||||||", "onProgress: " + e.getMessage());
                // On a download error only the progress ring is hidden; the page itself stays.
                TasksCompletedView progressView = (TasksCompletedView) mViewPager.findViewWithTag(url);
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }

        };
    }


    @Override
    public void onClick(View v) {
        // The image and each page root both use this activity as their listener. The image id
        // toggles the title bar; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.item_image_show://图片查看点击关闭按钮
            case R.id.iv_back:
                finish();
                break;
            // Tapping the image shows the title bar when it is gone and hides it otherwise.
            case R.id.image_content://查看图片点击显示隐藏
                if (title_bar.getVisibility() == View.GONE) {
                    title_bar.setVisibility(View.VISIBLE);
                } else {
                    title_bar.setVisibility(View.GONE);
                }
        }
    }

    private void setupViewPager() {
        // 给viewpager设置一个adapter
        mViewPager.setAdapter(new PagerAdapter() {


            @Override
            public int getCount() {
                // Page count follows the picture list, so the pager has one page per picture.
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;// 当且仅当，返回true的时候instantiateItem() 创建的布局才显示
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes exactly the view that instantiateItem added and returned as the page
                // key.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is inflated fresh. Its progress ring is tagged with the picture url,
                // which is how the progress listeners registered in readExtras find it.
                Picture picture = pictures.get(position);
                View view = LayoutInflater.from(PictureActivity.this).inflate(R.layout.item_image_show, container, false);
                LayoutInflater.from(PictureActivity.this).inflate(R.layout.activity_picture, container, false);
                ImageView item_image_show = (ImageView) view.findViewById(R.id.image_content);
                TextView iamge_name = (TextView) view.findViewById(R.id.image_name);
                TasksCompletedView progressView = (TasksCompletedView) view.findViewById(R.id.image_progress_tcv);
                progressView.setTag(picture.url);
                // The caption view is hidden for every page; setText below still fills it when
                // describe is non-empty.
                iamge_name.setVisibility(View.GONE);
                // Glide keeps the image in its disk cache and shows it without a fade animation.
                Glide.with(PictureActivity.this).load(picture.url).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(item_image_show);
                // The shared save button is reassigned each time a page is built. At click time it
                // reads mViewPager.getCurrentItem(), so it saves the picture on screen and not
                // necessarily this page's picture.
                mTvSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                                try {
                                    // The current time in milliseconds makes each saved file name
                                    // distinct.
                                    String path = StoragePaths.getInstance().getDiaoyuPicPath() + System.currentTimeMillis() + ".jpg";
                                    // If the current index is outside the list, nothing is emitted
                                    // and no toast appears.
                                    if (pictures != null && pictures.size() > mViewPager.getCurrentItem()) {
                                        Picture picture = pictures.get(mViewPager.getCurrentItem());
                                        Bitmap bitmap = downloadBitmap(picture.url);
                                        CommonUtils.saveBitmap(bitmap, path);
                                        // Asks the media scanner to index the new file, so the
                                        // saved image shows up in gallery apps.
                                        MediaScannerConnection.scanFile(AppContext.application, new String[]{path.toString()}, null, null);
                                        emitter.onNext("图片已保存到" + path);
                                        emitter.onComplete();
                                    }
                                } catch (Exception err) {
                                    emitter.onError(err);
                                }
                            }
                        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(message -> {
                            // Skips the toast when the activity is already closing.
                            if (!PictureActivity.this.isFinishing()) {
                                CommonUtils.showToast(message);
                            }
                        }, throwable -> throwable.printStackTrace());
                    }
                });
                if (picture.describe != null && picture.describe.length() > 0) {
                    iamge_name.setText(picture.describe);
                }
                item_image_show.setOnClickListener(PictureActivity.this);
                view.setOnClickListener(PictureActivity.this);

                container.addView(view);
                return view;
            }

        });
        // Called after the adapter is set, so the clamped start index points at an existing page.
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Builds a one-based counter from the position: the first of 3 pictures reads 1/3.
                image_page1.setText((position + 1) + "/" + pictures.size());

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
