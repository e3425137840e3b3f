/*
 * Horizontally scrolling item that shows one video entry: an image, a title, an update label, and
 * a tap that jumps to a target. The one-argument constructor inflates the layout into the item,
 * keeps the context and binds the four views with ButterKnife. The setters then fill those views,
 * and loadImage hands the image URL and the stored context to ImageLoaderHelper.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.lanviria.R;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;

/**
 * 横向滑动 类型 视频  item
 */
public class HorizontalSectionVideoItem extends HorizontalScrollView {


    @BindView(R.id.video_section_iv)
    ImageView videoSectionIv;
    @BindView(R.id.video_section_tv)
    TextView videoSectionTv;
    @BindView(R.id.video_section_updated)
    TextView videoSectionUpdated;
    @BindView(R.id.video_section_ll)
    LinearLayout videoSectionLl;

    /**
     * Only this constructor inflates and binds. The setters therefore need an instance created
     * through it.
     */
    public HorizontalSectionVideoItem(Context context) {
        this(context, null);
        // Kept for image loading. It can only be assigned here, after this(...), because the
        // delegated constructor must run first.
        this.context = context;
        // Inflating with this as the root attaches the layout to the item and returns the root
        // itself, which is why the cast to HorizontalScrollView holds.
        HorizontalScrollView view = (HorizontalScrollView) View.inflate(context, R.layout.item_horizontal_section_video_view, this);
        // Fills every @BindView field by looking up its ID in the inflated hierarchy.
        ButterKnife.bind(this, view);
    }

    public HorizontalSectionVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Context context;


    public void setVideoSectionIv(String iv) {
        loadImage(iv, videoSectionIv);
    }

    public void setVideoSectiontv(String tv) {
        videoSectionTv.setText(tv);
    }

    public void setVideoSectionUpdated(String updated) {
        videoSectionUpdated.setText(updated);
    }

    /**
     * The arguments are captured as finals, so each tap passes them unchanged to SkipHelper.
     * Calling this again replaces the earlier listener on the container.
     */
    public void setItemClickListener(final String type, final String targetId, final String title, final Context clickContext) {
        videoSectionLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipHelper.skipByTarget(type, targetId, title, clickContext);
            }
        });
    }


    private void loadImage(String url, ImageView imageView) {
        // Skips the load when the image view was never bound.
        if (imageView != null) {
            ImageLoaderHelper.displayWithBuilder(context, url, imageView, ImageLoaderHelper.getPlaceholderResId(2));
        }
    }
}
