/*
 * A two-slot forum card. The constructor inflates its layout into itself and binds the annotated
 * views. Callers then fill each slot's image, title and count line, and may hide the second slot.
 * Both images load through the shared helper with the same placeholder, and a non-zero count is
 * shown as a green number followed by grey "/text".
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ForumBean;
import com.norvetra.util.image.ImageLoaderHelper;

public class ForumActivityItem extends RelativeLayout {

    @BindView(R.id.forum_activity_item1_iv)
    ImageView forumActivityItem1Iv;
    @BindView(R.id.forum_activity_item1_tv)
    TextView forumActivityItem1Tv;
    @BindView(R.id.forum_activity_item1_tv2)
    TextView forumActivityItem1Tv2;
    @BindView(R.id.forum_activity_item2_iv)
    ImageView forumActivityItem2Iv;
    @BindView(R.id.forum_activity_item2_tv)
    TextView forumActivityItem2Tv;
    @BindView(R.id.forum_activity_item2_tv2)
    TextView forumActivityItem2Tv2;
    @BindView(R.id.froum_type2_item1)
    RelativeLayout froumType2Item1;
    @BindView(R.id.froum_type2_strip1)
    View froumType2Strip1;
    @BindView(R.id.froum_type2_item2)
    RelativeLayout froumType2Item2;
    @BindView(R.id.froum_type2_strip2)
    View froumType2Strip2;
    /**
     * Held for the image-loading calls.
     */
    private final Context context;

    public ForumActivityItem(Context context) {
        super(context);
        // Binding must follow inflation so the ids resolve against the inflated children. inflate
        // with this as root attaches the layout and returns this view, which is what the cast
        // receives.
        ButterKnife.bind(this, (RelativeLayout) inflate(context, R.layout.view_forum_activity_item, this));
        this.context = context;
        init();
    }

    private void init() {

    }

    public void setForumActivityItem1Iv(String forumActivityItem1Iv) {
        // Uses the same placeholder resource as the second slot and as ForumFindItem.
        ImageLoaderHelper.displayWithPlaceholder(context, forumActivityItem1Iv, this.forumActivityItem1Iv, ImageLoaderHelper.getPlaceholderResId(2));
    }

    public void setForumActivityItem2Iv(String forumActivityItem2Iv) {
        ImageLoaderHelper.displayWithPlaceholder(context, forumActivityItem2Iv, this.forumActivityItem2Iv, ImageLoaderHelper.getPlaceholderResId(2));
    }

    public void resetItem1(){
    }

    public void resetItem2(){
    }

    public void setForumActivityItem1Tv(String forumActivityItem1Tv) {
        this.forumActivityItem1Tv.setText(forumActivityItem1Tv);
    }

    public void setForumActivityItem1Tv2(String num,String forumActivityItem1Tv2) {
        // A null, empty or "0" count shows only the plain text; e.g. num "5" with "20" renders a
        // green "5" then a grey "/20".
        if (!TextUtils.isEmpty(num) && !num.equals("0")){
            // Html.fromHtml turns the font tags into color spans on the TextView.
            this.forumActivityItem1Tv2.setText(Html.fromHtml("<font color=\"#43bd14\">"+num+"</font><font color=\"#999999\">/"+forumActivityItem1Tv2+"</font>"));
        }else {
            this.forumActivityItem1Tv2.setText(forumActivityItem1Tv2);
        }
    }

    public void setForumActivityItem2Tv(String forumActivityItem2Tv) {
        this.forumActivityItem2Tv.setText(forumActivityItem2Tv);
    }

    public void setForumActivityItem2Tv2(String num,String forumActivityItem2Tv2) {
        // Same rule as the first slot: the number is shown only when non-empty and not "0".
        if (!TextUtils.isEmpty(num) && !num.equals("0")){
            this.forumActivityItem2Tv2.setText(Html.fromHtml("<font color=\"#43bd14\">"+num+"</font><font color=\"#999999\">/"+forumActivityItem2Tv2+"</font>"));
        }else {
            this.forumActivityItem2Tv2.setText(forumActivityItem2Tv2);
        }
    }

    /**
     * Each call replaces any earlier listener on the first slot. The parameters are final so the
     * anonymous listener can capture them.
     */
    public void bindItem1Click(final Context context, final ForumBean.DataBean.MapBean.ListBean bean) {
        froumType2Item1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void bindItem2Click(final Context context, final ForumBean.DataBean.MapBean.ListBean bean) {
        froumType2Item2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * GONE, unlike INVISIBLE, also frees the slot's layout space, and nothing in this class shows
     * it again.
     */
    public void hideItem2() {
        froumType2Item2.setVisibility(GONE);
    }
}
