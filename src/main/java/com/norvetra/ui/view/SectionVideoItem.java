/*
 * Row holding two video entries, each with a circular image, a title and a tappable container that
 * jumps to its own target. The one-argument constructor inflates the layout into the row and binds
 * the six views. The numbered setters then fill entry 1 or 2. loadImage passes each URL to
 * ImageLoaderHelper together with ab.mContext.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.lanviria.R;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.unionpay.sdk.ab;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 两个视频入口的 item
 */
public class SectionVideoItem extends LinearLayout {

    /**
     * Fields suffixed 1 belong to the first entry and those suffixed 2 to the second; ButterKnife
     * fills them by ID.
     */
    @BindView(R.id.video_section_iv1)
    CircleImageView videoSectionIv1;
    @BindView(R.id.video_section_tv1)
    TextView videoSectionTv1;
    @BindView(R.id.video_section_rl1)
    RelativeLayout videoSectionRl1;
    @BindView(R.id.video_section_iv2)
    CircleImageView videoSectionIv2;
    @BindView(R.id.video_section_tv2)
    TextView videoSectionTv2;
    @BindView(R.id.video_section_rl2)
    RelativeLayout videoSectionRl2;

    /**
     * Views are bound only here; the two-argument constructor just builds the empty LinearLayout.
     */
    public SectionVideoItem(Context context) {
        this(context, null);
        // With this as the root, the layout is attached to the row and the row itself is returned,
        // which is why the LinearLayout cast holds.
        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.item_section_video_view, this);
        ButterKnife.bind(this, layout);
    }

    public SectionVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setVideoSectionIv1(String iv1) {
        loadImage(iv1, videoSectionIv1);
    }

    public void setVideoSectionIv2(String iv2) {
        loadImage(iv2, videoSectionIv2);
    }

    public void setVideoSectiontv1(String tv1) {
        videoSectionTv1.setText(tv1);
    }

    public void setVideoSectiontv2(String tv2) {
        videoSectionTv2.setText(tv2);
    }

    /**
     * Each tap passes the captured values to SkipHelper.skipByTarget. A later call replaces the
     * listener on the first container.
     */
    public void setItemOneClickListener(final String type, final String targetId, final String title, final Context clickContext) {
        videoSectionRl1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipHelper.skipByTarget(type, targetId, title, clickContext);
            }
        });
    }

    /**
     * Same as for the first entry, but on the second container.
     */
    public void setItemTwoClickListener(final String type, final String targetId, final String title, final Context clickContext) {
        videoSectionRl2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipHelper.skipByTarget(type, targetId, title, clickContext);
            }
        });
    }

    private void loadImage(String url, ImageView imageView) {
        // Unlike HorizontalSectionVideoItem, there is no null check on the view, and the context
        // is ab.mContext rather than a context held by the item. Placeholder index 2 is the same
        // in both classes.
        ImageLoaderHelper.displayWithBuilder(ab.mContext, url, imageView, ImageLoaderHelper.getPlaceholderResId(2));
    }
}
