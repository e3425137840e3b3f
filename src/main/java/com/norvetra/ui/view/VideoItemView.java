/*
 * Video tile showing a cover image, an overlay icon and a caption. The constructor inflates the
 * layout into itself, then ButterKnife fills the annotated fields through
 * VideoItemView_ViewBinding. The setters below depend on that binding having run.
 */
package com.norvetra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.lanviria.R;
import com.norvetra.util.image.ImageLoaderHelper;

public class VideoItemView extends RelativeLayout {

    /**
     * Fields are package-private because the binding class assigns them directly.
     */
    @BindView(R.id.video_item_iv)
    ImageView videoItemIv;
    @BindView(R.id.video_item_icon)
    ImageView videoItemIcon;
    @BindView(R.id.video_item_tv)
    TextView videoItemTv;
    private Context context;

    public VideoItemView(Context context) {
        this(context, null);
        this.context = context;
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_item_video, this);
        // This must follow the inflate, since binding looks the views up by id in the inflated
        // tree.
        ButterKnife.bind(this, view);
        this.context = context;
    }

    public void setIv(String url) {
        loadImage(url, videoItemIv);
    }

    public void setTv(String text) {
        videoItemTv.setText(text);
    }

    public void setTvSize(float size) {
        videoItemTv.setTextSize(size);
    }

    public void hideIcon() {
        // No method here makes the icon visible again.
        videoItemIcon.setVisibility(GONE);
    }

    private void loadImage(String url, ImageView view) {
        ImageLoaderHelper.displayWithPlaceholder(context, url, view, ImageLoaderHelper.getPlaceholderResId(2));
    }
}
