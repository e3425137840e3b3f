/*
 * Declares the video publish screen. The view hands out its widgets, among them the cover image,
 * title field, texture preview, preview container, image grid, time and size labels, anonymous
 * check and privacy switch, plus some form values. The presenter has a single call, onPublish.
 */
package com.norvetra.lanviria.home.contract;

import android.view.TextureView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.base.MvpView;
import com.norvetra.ui.customview.SlipButton;

public class VideoPublishContract {
    public interface VideoPublishView extends MvpView {
        TextView getSubmitView();

        ImageView getCoverImage();

        EditText getTitleText();

        /**
         * Description, tag and thumb come back as Strings rather than widgets, unlike the title,
         * which comes as its EditText.
         */
        String getDescText();

        String getTagText();

        GridView getImageGrid();

        String getMallThumb();

        TextureView getTextureView();

        FrameLayout getPreviewContainer();

        TextView getToolbar();

        LinearLayout getHintView();

        TextView getEditText();

        TextView getTimeView();

        TextView getSizeView();

        ImageView getCoverAction();

        CheckedTextView getAnonymousCheck();

        /**
         * A plain boolean offered next to the SlipButton returned by getPrivacySwitch.
         */
        boolean isPublic();

        SlipButton getPrivacySwitch();
    }

    public interface VideoPublishPresenter {
        void onPublish();
    }
}
