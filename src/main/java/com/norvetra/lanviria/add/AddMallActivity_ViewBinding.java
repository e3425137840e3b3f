/*
 * Binds the add-mall screen's views into the activity and forwards clicks on eleven views to the
 * activity's one onClick method. Besides the form fields it shares with the fishing screen, it
 * binds a picture area with delete and add buttons and a set of video views for playing, taking,
 * showing and retaking a video, plus the layouts that group them. Every view with a handler is
 * also kept here so unbind can remove its listener. Construction binds everything in one pass;
 * unbind undoes it and throws if called twice.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class AddMallActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Set by the constructor and nulled by unbind; a null here marks the binding as already
     * cleared.
     */
    private AddMallActivity target;

    /**
     * Each of these eleven views holds a listener that points back to the activity, and is kept
     * only so unbind can detach it.
     */
    private View viewAddPicDelete;

    private View viewAddPicButton;

    private View viewAddLocationTv;

    private View viewAddTypeTv;

    private View viewAddChangeTv;

    private View viewAddFishTv;

    private View viewIvPlay;

    private View viewIvTakeVideo;

    private View viewIvVideo;

    private View viewIvRetakeVideo;

    private View viewTvHelp;

    @UiThread
    public AddMallActivity_ViewBinding(AddMallActivity target) {
        // Binds against the decor view, so ids are searched in the whole window content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMallActivity_ViewBinding(final AddMallActivity target, View source) {
        super(target, source);

        this.target = target;

        // add_pic_bg is bound as a plain image without a handler; the delete and add buttons bound
        // next both route to onClick.
        target.add_pic_bg = Utils.findRequiredViewAsType(source, R.id.add_pic_bg, "field 'add_pic_bg'", ImageView.class);
        View view;
        // A failed lookup throws with the quoted description, which names both the field and the
        // onClick method it was meant for.
        view = Utils.findRequiredView(source, R.id.add_pic_delete, "field 'add_pic_delete' and method 'onClick'");
        target.add_pic_delete = Utils.castView(view, R.id.add_pic_delete, "field 'add_pic_delete'", TextView.class);
        viewAddPicDelete = view;
        // Debounced: a click that arrives before a previous click has been handled is ignored
        // rather than delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click reaches the same onClick with the tapped view, so the activity
                // decides what to do from its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_pic_button, "field 'add_pic_button' and method 'onClick'");
        target.add_pic_button = Utils.castView(view, R.id.add_pic_button, "field 'add_pic_button'", TextView.class);
        viewAddPicButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.add_name_label = Utils.findRequiredViewAsType(source, R.id.add_name_label, "field 'add_name_label'", TextView.class);
        target.add_name_et = Utils.findRequiredViewAsType(source, R.id.add_name_et, "field 'add_name_et'", EditText.class);
        target.add_location_label = Utils.findRequiredViewAsType(source, R.id.add_location_label, "field 'add_location_label'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_location_tv, "field 'add_location_tv' and method 'onClick'");
        target.add_location_tv = Utils.castView(view, R.id.add_location_tv, "field 'add_location_tv'", TextView.class);
        viewAddLocationTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_type_tv, "field 'add_type_tv' and method 'onClick'");
        target.add_type_tv = Utils.castView(view, R.id.add_type_tv, "field 'add_type_tv'", TextView.class);
        viewAddTypeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_change_tv, "field 'add_change_tv' and method 'onClick'");
        target.add_change_tv = Utils.castView(view, R.id.add_change_tv, "field 'add_change_tv'", TextView.class);
        viewAddChangeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_fish_tv, "field 'add_fish_tv' and method 'onClick'");
        target.add_fish_tv = Utils.castView(view, R.id.add_fish_tv, "field 'add_fish_tv'", TextView.class);
        viewAddFishTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.add_tel_et = Utils.findRequiredViewAsType(source, R.id.add_tel_et, "field 'add_tel_et'", EditText.class);
        target.add_detail_et = Utils.findRequiredViewAsType(source, R.id.add_detail_et, "field 'add_detail_et'", EditText.class);
        target.add_user_rg = Utils.findRequiredViewAsType(source, R.id.add_user_rg, "field 'add_user_rg'", RadioGroup.class);
        target.add_user_rb1 = Utils.findRequiredViewAsType(source, R.id.add_user_rb1, "field 'add_user_rb1'", RadioButton.class);
        target.add_user_rb2 = Utils.findRequiredViewAsType(source, R.id.add_user_rb2, "field 'add_user_rb2'", RadioButton.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
        // iv_play gets both a field and a click handler, while the two frame layouts and two
        // linear layouts bound after it get fields only.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        viewIvPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFlAddVideo = Utils.findRequiredViewAsType(source, R.id.fl_add_video, "field 'mFlAddVideo'", FrameLayout.class);
        target.mFlEditVideo = Utils.findRequiredViewAsType(source, R.id.fl_edit_video, "field 'mFlEditVideo'", FrameLayout.class);
        target.mLlVideoBefore = Utils.findRequiredViewAsType(source, R.id.ll_video_before, "field 'mLlVideoBefore'", LinearLayout.class);
        target.mLlVideoAfter = Utils.findRequiredViewAsType(source, R.id.ll_video_after, "field 'mLlVideoAfter'", LinearLayout.class);
        // The take, show and retake video images each get their own field and handler, in that
        // order.
        view = Utils.findRequiredView(source, R.id.iv_take_video, "field 'mIvTakeVideo' and method 'onClick'");
        target.mIvTakeVideo = Utils.castView(view, R.id.iv_take_video, "field 'mIvTakeVideo'", ImageView.class);
        viewIvTakeVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'mIvVideo' and method 'onClick'");
        target.mIvVideo = Utils.castView(view, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
        viewIvVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_retake_video, "field 'mIvRetakeVideo' and method 'onClick'");
        target.mIvRetakeVideo = Utils.castView(view, R.id.iv_retake_video, "field 'mIvRetakeVideo'", ImageView.class);
        viewIvRetakeVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The take tip, the three dividers and the phone field are plain lookups with no click
        // handling.
        target.mTvTakeTip = Utils.findRequiredViewAsType(source, R.id.tv_take_tip, "field 'mTvTakeTip'", TextView.class);
        target.mDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'mDivider2'");
        target.mDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'mDivider3'");
        target.mDivider4 = Utils.findRequiredView(source, R.id.view_divider4, "field 'mDivider4'");
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        // tv_help is only looked up for its click handler and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
        viewTvHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddMallActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail further down on the already
        // nulled saved views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared in the same order they were bound; any later access to
        // them from the activity sees null.
        target.add_pic_bg = null;
        target.add_pic_delete = null;
        target.add_pic_button = null;
        target.add_name_label = null;
        target.add_name_et = null;
        target.add_location_label = null;
        target.add_location_tv = null;
        target.add_type_tv = null;
        target.add_change_tv = null;
        target.add_fish_tv = null;
        target.add_tel_et = null;
        target.add_detail_et = null;
        target.add_user_rg = null;
        target.add_user_rb1 = null;
        target.add_user_rb2 = null;
        target.mTvPhone = null;
        target.mTvIdentity = null;
        target.mIvPlay = null;
        target.mFlAddVideo = null;
        target.mFlEditVideo = null;
        target.mLlVideoBefore = null;
        target.mLlVideoAfter = null;
        target.mIvTakeVideo = null;
        target.mIvVideo = null;
        target.mIvRetakeVideo = null;
        target.mTvTakeTip = null;
        target.mDivider2 = null;
        target.mDivider3 = null;
        target.mDivider4 = null;
        target.mEtPhone = null;

        // Each listener is removed before its saved view is dropped, so no view keeps a reference
        // to the activity through its handler.
        viewAddPicDelete.setOnClickListener(null);
        viewAddPicDelete = null;
        viewAddPicButton.setOnClickListener(null);
        viewAddPicButton = null;
        viewAddLocationTv.setOnClickListener(null);
        viewAddLocationTv = null;
        viewAddTypeTv.setOnClickListener(null);
        viewAddTypeTv = null;
        viewAddChangeTv.setOnClickListener(null);
        viewAddChangeTv = null;
        viewAddFishTv.setOnClickListener(null);
        viewAddFishTv = null;
        viewIvPlay.setOnClickListener(null);
        viewIvPlay = null;
        viewIvTakeVideo.setOnClickListener(null);
        viewIvTakeVideo = null;
        viewIvVideo.setOnClickListener(null);
        viewIvVideo = null;
        viewIvRetakeVideo.setOnClickListener(null);
        viewIvRetakeVideo = null;
        viewTvHelp.setOnClickListener(null);
        viewTvHelp = null;

        // The base class is unbound last, once this binding's own references are gone.
        super.unbind();
    }
}
