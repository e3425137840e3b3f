/*
 * Builds a share sheet as a dialog anchored to the bottom of the screen. Its pages hold share
 * targets, and a tap forwards the chosen SHARE_MEDIA to a registered listener and then dismisses
 * the dialog. The constructor settles the type before initView runs, because initView derives the
 * page count from it and the adapter builds one page per count. Callers construct the dialog,
 * optionally call setShareListener, and then call display.
 */
package com.norvetra.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.chat.ChatConstant;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends Dialog {
    private Activity activity;
    /**
     * Default only; initView overwrites it from computePageCount before createPagerAdapter reads
     * it.
     */
    private int pageCount = 2;
    /**
     * Decides the page count and the fourth target on the first page: 0 and 2 each get their own
     * label and icon and send SHARE_MEDIA.MORE, while any other value shows and sends QZONE.
     */
    int type;

    private OnShareListener shareListener;


    public SharePopupWindow(@NonNull Context context) {
        this(context, 0);
    }

    public SharePopupWindow(@NonNull Context context, int type) {
        super(context, R.style.popwindow_dialog);
        // The context must be an Activity, because it is cast here and a ClassCastException is
        // thrown otherwise; initView uses it to inflate the content view.
        this.activity = (Activity) context;
        this.type = type;
        // This override has to come before initView, since the page count and the first-page
        // labels are all derived from type.
        if (!ChatConstant.IS_NOTIFY_ENABLED) {
            this.type = 1;
        }
        initView();
    }

    private void initView() {
        View contentView = View.inflate(activity, R.layout.item_share_popupwindow, null);
        ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
        FlycoPageIndicaor indicaor = contentView.findViewById(R.id.pageIndicator);
        // Must run before createPagerAdapter, which loops pageCount times; with a single page the
        // indicator is hidden because there is nothing to switch between.
        pageCount = computePageCount();
        if(pageCount < 2) {
            indicaor.setVisibility(View.GONE);
        }
        viewPager.setAdapter(createPagerAdapter());
        indicaor.setViewPager(viewPager);
        TextView cancleTextView = (TextView) contentView.findViewById(R.id.cancle_tv);
        cancleTextView.setOnClickListener(v -> close());

        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Window settings are applied after setContentView; bottom gravity, zero decor padding and
        // a MATCH_PARENT width lay the sheet edge to edge along the screen bottom.
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.popwindow_anim);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Gives 1 page for type 1 and 2 pages for any other type, so type 0 or 2 gets a second page
     * that offers QZONE.
     */
    private int computePageCount() {
        if(type != 1) {
            return 2;
        } else {
             return 1;
        }
    }

    private PagerAdapter createPagerAdapter() {
        List<View> views = new ArrayList<>();
        // Each pass inflates a fresh copy of the five-slot page layout. Index 0 gets the five main
        // targets, and index 1 only sets a QZONE entry in its first slot. With type 1 there is
        // only one page, and QZONE sits in slot four instead.
        for (int i = 0; i < pageCount; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_item, null);
            LinearLayout item1 = view.findViewById(R.id.ll_item_1);
            TextView text1 = view.findViewById(R.id.tv_item_1);
            ImageView icon1 = view.findViewById(R.id.iv_item_1);

            LinearLayout item2 = view.findViewById(R.id.ll_item_2);
            TextView text2 = view.findViewById(R.id.tv_item_2);
            ImageView icon2 = view.findViewById(R.id.iv_item_2);

            LinearLayout item3 = view.findViewById(R.id.ll_item_3);
            TextView text3 = view.findViewById(R.id.tv_item_3);
            ImageView icon3 = view.findViewById(R.id.iv_item_3);

            LinearLayout item4 = view.findViewById(R.id.ll_item_4);
            TextView text4 = view.findViewById(R.id.tv_item_4);
            ImageView icon4 = view.findViewById(R.id.iv_item_4);

            LinearLayout item5 = view.findViewById(R.id.ll_item_5);
            TextView text5 = view.findViewById(R.id.tv_item_5);
            ImageView icon5 = view.findViewById(R.id.iv_item_5);

            if (i == 0 || i == 2) {
                item2.setVisibility(View.VISIBLE);
                item3.setVisibility(View.VISIBLE);
                item4.setVisibility(View.VISIBLE);
                item5.setVisibility(View.VISIBLE);

                text1.setText("微信好友");
                text2.setText("朋友圈");
                text3.setText("QQ");

                if(type == 0) {
                    text4.setText("同城群聊");
                }else if(type == 2){
                    text4.setText("保存视频");
                } else {
                    text4.setText("QQ空间");
                }

                text5.setText("微博");
                icon1.setImageResource(R.drawable.weixin_new);
                icon2.setImageResource(R.drawable.weixin_circle_new);
                icon3.setImageResource(R.drawable.qq_new);

                if(type == 0) {
                    icon4.setImageResource(R.drawable.ic_share_group);
                }else if(type == 2){
                    icon4.setImageResource(R.drawable.download);
                } else {
                    icon4.setImageResource(R.drawable.qzone_new);
                }

                icon5.setImageResource(R.drawable.sina_new);

                item1.setOnClickListener(v -> {
                    share(SHARE_MEDIA.WEIXIN);
                    close();
                });
                item2.setOnClickListener(v -> {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    close();
                });
                item3.setOnClickListener(v -> {
                    share(SHARE_MEDIA.QQ);
                    close();
                });
                // The type is checked when the item is tapped. For type 0 or 2 the generic MORE
                // target is sent, so QZONE is reachable only from the second page.
                item4.setOnClickListener(v -> {
                    if (type != 0 && type != 2) {
                        share(SHARE_MEDIA.QZONE);
                    } else {
                        share(SHARE_MEDIA.MORE);
                    }
                    close();
                });
                item5.setOnClickListener(v -> {
                    share(SHARE_MEDIA.SINA);
                    close();
                });
            } else if (i == 1) {
                text1.setText("QQ空间");
                icon1.setImageResource(R.drawable.qzone_new);
                item1.setOnClickListener(v -> {
                    share(SHARE_MEDIA.QZONE);
                    close();
                });
            }
            views.add(view);
        }

        return new SharePagerAdapter(views);
    }

    /**
     * Does nothing when no listener is registered; the calling click handler still dismisses the
     * dialog.
     */
    private void share(SHARE_MEDIA share_media) {
        if (shareListener != null) {
            shareListener.click(share_media);
        }
    }

    public void close() {
        dismiss();
    }

    public void display() {
        show();
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface OnShareListener {
        void click(SHARE_MEDIA shareMedia);
    }


    /**
     * Serves the prebuilt page views in list order and never recreates them, so a page removed in
     * destroyItem is added back unchanged when it returns.
     */
    public class SharePagerAdapter extends PagerAdapter {

        private List<View> views;

        public SharePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view from the container; it stays in the list for reuse, so every
            // page stays in memory for the adapter's lifetime.
            container.removeView(views.get(position));
        }
    }
}
