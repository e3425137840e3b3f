/*
 * Looks up the add-fishing screen's views in a root view, stores them in the activity's fields,
 * and routes clicks on seven views to the activity's single onClick. Views with a click handler
 * are also kept in this object so unbind can later remove their listeners. Construction binds
 * everything at once; unbind reverses it, clearing the activity's fields and the listeners, and
 * may run only once.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class AddFishingActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    private AddFishingActivity target;

    /**
     * Kept only so unbind can detach this view's click listener; the activity's own fields would
     * not cover tv_help, which has no field.
     */
    private View viewAddLocationTv;

    private View viewAddTypeTv;

    private View viewAddChangeTv;

    private View viewAddFishTv;

    private View viewTvAddVideo;

    private View viewIvAddImg;

    private View viewTvHelp;

    @UiThread
    public AddFishingActivity_ViewBinding(AddFishingActivity target) {
        // Uses the window's decor view as the root, so every bound id must be somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFishingActivity_ViewBinding(final AddFishingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent from the root or the view is not of the
        // given class; the quoted text names the field in that error.
        target.add_name_label = Utils.findRequiredViewAsType(source, R.id.add_name_label, "field 'add_name_label'", TextView.class);
        target.add_name_et = Utils.findRequiredViewAsType(source, R.id.add_name_et, "field 'add_name_et'", EditText.class);
        target.add_address_et = Utils.findRequiredViewAsType(source, R.id.add_address_et, "field 'add_address_et'", EditText.class);
        target.add_location_label = Utils.findRequiredViewAsType(source, R.id.add_location_label, "field 'add_location_label'", TextView.class);
        // One local is reused for every view that also gets a click listener, and is copied into
        // its own field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.add_location_tv, "field 'add_location_tv' and method 'onClick'");
        target.add_location_tv = Utils.castView(view, R.id.add_location_tv, "field 'add_location_tv'", TextView.class);
        viewAddLocationTv = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All click handlers call the same onClick, so the activity must tell views apart
                // by their id.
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
        // Views without a handler are bound with a single typed lookup; these include the phone
        // and identity texts and three divider views.
        target.add_tel_et = Utils.findRequiredViewAsType(source, R.id.add_tel_et, "field 'add_tel_et'", EditText.class);
        target.add_detail_et = Utils.findRequiredViewAsType(source, R.id.add_detail_et, "field 'add_detail_et'", EditText.class);
        target.add_user_rg = Utils.findRequiredViewAsType(source, R.id.add_user_rg, "field 'add_user_rg'", RadioGroup.class);
        target.add_user_rb1 = Utils.findRequiredViewAsType(source, R.id.add_user_rb1, "field 'add_user_rb1'", RadioButton.class);
        target.add_user_rb2 = Utils.findRequiredViewAsType(source, R.id.add_user_rb2, "field 'add_user_rb2'", RadioButton.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
        target.mDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'mDivider2'");
        target.mDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'mDivider3'");
        target.mDivider4 = Utils.findRequiredView(source, R.id.view_divider4, "field 'mDivider4'");
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mGvImgs = Utils.findRequiredViewAsType(source, R.id.gv_imgs, "field 'mGvImgs'", GridView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_video, "field 'mTvAddVideo' and method 'onClick'");
        target.mTvAddVideo = Utils.castView(view, R.id.tv_add_video, "field 'mTvAddVideo'", TextView.class);
        viewTvAddVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_img, "field 'mIvAddImg' and method 'onClick'");
        target.mIvAddImg = Utils.castView(view, R.id.iv_add_img, "field 'mIvAddImg'", ImageView.class);
        viewIvAddImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_help has no field in the activity; it is looked up only to attach its click handler.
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
        AddFishingActivity target = this.target;
        // A second unbind fails here instead of going on to call methods on the already nulled
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity reachable for the clearing below after this field is
        // nulled.
        this.target = null;

        // Nulling the activity's view fields lets the view tree be released even if the activity
        // object lives on.
        target.add_name_label = null;
        target.add_name_et = null;
        target.add_address_et = null;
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
        target.mDivider2 = null;
        target.mDivider3 = null;
        target.mDivider4 = null;
        target.mEtPhone = null;
        target.mGvImgs = null;
        target.mTvAddVideo = null;
        target.mIvAddImg = null;

        // Detaching listeners stops these views from calling back into the activity after unbind;
        // each saved view is nulled right after.
        viewAddLocationTv.setOnClickListener(null);
        viewAddLocationTv = null;
        viewAddTypeTv.setOnClickListener(null);
        viewAddTypeTv = null;
        viewAddChangeTv.setOnClickListener(null);
        viewAddChangeTv = null;
        viewAddFishTv.setOnClickListener(null);
        viewAddFishTv = null;
        viewTvAddVideo.setOnClickListener(null);
        viewTvAddVideo = null;
        viewIvAddImg.setOnClickListener(null);
        viewIvAddImg = null;
        viewTvHelp.setOnClickListener(null);
        viewTvHelp = null;

        // The base binding is unbound last, after this class has cleared its own state.
        super.unbind();
    }
}
