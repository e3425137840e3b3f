/*
 * A three-slot forum grid item. Each slot has an image, a title, an optional message line and a
 * container. The constructor inflates the layout into this view and binds all fourteen annotated
 * fields. Callers then set text and images and reveal slots two and three and any message line
 * through the show methods. This class only ever changes visibility to VISIBLE, so anything hidden
 * starts hidden in the layout, and all images go through one loader with a shared placeholder.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ForumBean;
import com.norvetra.util.image.ImageLoaderHelper;

public class ForumFindItem extends RelativeLayout {

    @BindView(R.id.forum_type3_item1_iv)
    ImageView forumType3Item1Iv;
    @BindView(R.id.forum_type3_item1_tv)
    TextView forumType3Item1Tv;
    @BindView(R.id.forum_type3_item1_rl)
    RelativeLayout forumType3Item1Rl;

    @BindView(R.id.forum_type3_item2_iv)
    ImageView forumType3Item2Iv;
    @BindView(R.id.forum_type3_item2_tv)
    TextView forumType3Item2Tv;
    @BindView(R.id.forum_type3_item2_rl)
    RelativeLayout forumType3Item2Rl;

    @BindView(R.id.forum_type3_item3_iv)
    ImageView forumType3Item3Iv;
    @BindView(R.id.forum_type3_item3_tv)
    TextView forumType3Item3Tv;
    @BindView(R.id.forum_type3_item3_rl)
    RelativeLayout forumType3Item3Rl;

    /**
     * This is the same object as this view, since inflate attached the layout to it and returned
     * the root.
     */
    private final RelativeLayout rootView;
    /**
     * Assigned after binding and read by loadImage for every image setter.
     */
    private final Context context;

    @BindView(R.id.forum_type3_item2_message_tv)
    TextView forumType3Item2MessageTv;
    @BindView(R.id.forum_type3_item3_message_tv)
    TextView forumType3Item3MessageTv;
    @BindView(R.id.forum_type3_item1_message_tv)
    TextView forumType3Item1MessageTv;

    public ForumFindItem(Context context) {
        super(context);
        rootView = (RelativeLayout) inflate(context, R.layout.view_forum_find_item, this);
        // Binding has to run after inflation so the ids resolve to the inflated children.
        ButterKnife.bind(this, rootView);
        this.context = context;
    }

    public void setItem1Iv(String url) {
        loadImage(url, forumType3Item1Iv);
    }

    public void setItem1Tv(String title) {
        forumType3Item1Tv.setText(title);
    }

    public void setItem2MessageTv(String message) {
        forumType3Item2MessageTv.setText(message);
    }

    /**
     * Changes visibility to VISIBLE only; this class never hides the line again.
     */
    public void showItem2MessageTv() {
        forumType3Item2MessageTv.setVisibility(VISIBLE);
    }

    public void setItem3MessageTv(String message) {
        forumType3Item3MessageTv.setText(message);
    }

    public void showItem3MessageTv() {
        forumType3Item3MessageTv.setVisibility(VISIBLE);
    }

    public void setItem1MessageTv(String message) {
        forumType3Item1MessageTv.setText(message);
    }

    public void showItem1MessageTv() {
        forumType3Item1MessageTv.setVisibility(VISIBLE);
    }

    public void setItem2Iv(String url) {
        loadImage(url, forumType3Item2Iv);
    }

    public void setItem2Tv(String tv) {
        forumType3Item2Tv.setText(tv);
    }

    public void setItem3Iv(String url) {
        loadImage(url, forumType3Item3Iv);
    }

    public void setItem3Tv(String tv) {
        forumType3Item3Tv.setText(tv);
    }

    /**
     * Only slots two and three have show methods, so slot one keeps the visibility the layout
     * gives it.
     */
    public void showItem2Rl() {
        forumType3Item2Rl.setVisibility(VISIBLE);
    }

    public void showItem3Rl() {
        forumType3Item3Rl.setVisibility(VISIBLE);
    }

    /**
     * Each call replaces any earlier listener on the first slot's container; the final parameters
     * let the anonymous listener capture them.
     */
    public void bindItem1Click(final Context context, final ForumBean.DataBean.MapBean.ListBean bean) {
        forumType3Item1Rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Same pattern as the first slot, for the second slot's container.
     */
    public void bindItem2Click(final Context context, final ForumBean.DataBean.MapBean.ListBean bean) {
        forumType3Item2Rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Same pattern again, for the third slot's container.
     */
    public void bindItem3Click(final Context context, final ForumBean.DataBean.MapBean.ListBean bean) {
        forumType3Item3Rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * All three slots use this one path, so changing the placeholder here changes it for every
     * slot.
     */
    private void loadImage(String imageUrl, ImageView iv) {
        ImageLoaderHelper.displayWithPlaceholder(context, imageUrl, iv, ImageLoaderHelper.getPlaceholderResId(2));
    }
}
