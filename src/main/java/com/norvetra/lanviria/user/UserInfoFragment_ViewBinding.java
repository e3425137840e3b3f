/*
 * Binds a UserInfoFragment to its layout. The constructor looks up each view by id under the given
 * root, stores it in the fragment's fields, and routes clicks from seven of them to the fragment's
 * single onClick(View) method. The seven clicked views are also kept in this object's own fields.
 * That lets unbind() detach their listeners after it clears the fragment's view fields. The
 * constructor must run on the UI thread once the layout under source exists, and unbind() may be
 * called only once per instance.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. unbind() sets it to null, and that null is how a second
     * unbind() is detected.
     */
    private UserInfoFragment target;

    /**
     * Each of these holds one view that got a click listener, kept so unbind() can remove that
     * listener. rl_des_title and rl_gathering_title have no matching fragment field and are
     * reachable only through these fields.
     */
    private View viewTvDesEdit;
    private View viewRlDesTitle;
    private View viewTvGatheringEdit;
    private View viewRlLabel;
    private View viewRlMedal;
    private View viewRlFootprint;
    private View viewRlGatheringTitle;

    @UiThread
    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if the id is not under source or the view is not of
        // the given class. The quoted string names the field in that error message, so every
        // listed id must exist in the layout.
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview1, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_sc_view, "field 'mNestedScrollView'", NestedScrollView.class);
        // A view that serves as a field and also as a click target is looked up once with
        // findRequiredView and then cast separately. The same instance therefore gets the field,
        // the listener and the cached reference.
        view = Utils.findRequiredView(source, R.id.tv_des_edit, "field 'mTvDesEdit' and method 'onClick'");
        target.mTvDesEdit = Utils.castView(view, R.id.tv_des_edit, "field 'mTvDesEdit'", TextView.class);
        viewTvDesEdit = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every
        // bound view forwards to the same target.onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtDesInfo = Utils.findRequiredViewAsType(source, R.id.et_des_info, "field 'mEtDesInfo'", EditText.class);
        target.mTvDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_des_title, "field 'mTvDesTitle'", TextView.class);
        target.mIvDes = Utils.findRequiredViewAsType(source, R.id.iv_des, "field 'mIvDes'", ImageView.class);
        // Stored as a plain View with no type check, so any view class at this id is accepted.
        target.mGatheringItem = Utils.findRequiredView(source, R.id.user_gathering_item, "field 'mGatheringItem'");
        view = Utils.findRequiredView(source, R.id.tv_gathering_edit, "field 'mTvGatheringEdit' and method 'onClick'");
        target.mTvGatheringEdit = Utils.castView(view, R.id.tv_gathering_edit, "field 'mTvGatheringEdit'", TextView.class);
        viewTvGatheringEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtGatheringInfo = Utils.findRequiredViewAsType(source, R.id.et_gathering_info, "field 'mEtGatheringInfo'", EditText.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'mSwitch'", SwitchCompat.class);
        target.mIvGathering = Utils.findRequiredViewAsType(source, R.id.iv_gathering, "field 'mIvGathering'", ImageView.class);
        // Same plain-View binding as mGatheringItem, here combined with a click listener.
        view = Utils.findRequiredView(source, R.id.rl_label, "field 'mRlLabel' and method 'onClick'");
        target.mRlLabel = view;
        viewRlLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'mIvLabel'", ImageView.class);
        target.mFBoxLabel = Utils.findRequiredViewAsType(source, R.id.flexboxlayout_label, "field 'mFBoxLabel'", FlexboxLayout.class);
        target.mDividerLabel = Utils.findRequiredView(source, R.id.divider_label, "field 'mDividerLabel'");
        view = Utils.findRequiredView(source, R.id.rl_medal, "field 'mRlMedal' and method 'onClick'");
        target.mRlMedal = view;
        viewRlMedal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
        target.mFBoxMedal = Utils.findRequiredViewAsType(source, R.id.flexboxlayout_medal, "field 'mFBoxMedal'", FlexboxLayout.class);
        target.mTvMedalTitle = Utils.findRequiredViewAsType(source, R.id.tv_medal_title, "field 'mTvMedalTitle'", TextView.class);
        target.mDividerMedal = Utils.findRequiredView(source, R.id.divider_medal, "field 'mDividerMedal'");
        target.mRlImpression = Utils.findRequiredView(source, R.id.rl_impression, "field 'mRlImpression'");
        target.mTvTipImpression = Utils.findRequiredViewAsType(source, R.id.tv_tip_impression, "field 'mTvTipImpression'", TextView.class);
        target.mFBoxImpression = Utils.findRequiredViewAsType(source, R.id.flexboxlayout_impression, "field 'mFBoxImpression'", FlexboxLayout.class);
        target.mDividerImpression = Utils.findRequiredView(source, R.id.divider_impression, "field 'mDividerImpression'");
        target.mRlVisitor = Utils.findRequiredView(source, R.id.rl_visitor, "field 'mRlVisitor'");
        target.mRecyclerViewVisitor = Utils.findRequiredViewAsType(source, R.id.recyclerView_visitor, "field 'mRecyclerViewVisitor'", RecyclerView.class);
        target.mDividerVisitor = Utils.findRequiredView(source, R.id.divider_visitor, "field 'mDividerVisitor'");
        target.mTvUserFootprint = Utils.findRequiredViewAsType(source, R.id.tv_user_footprint, "field 'mTvUserFootprint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_footprint, "field 'mRlUserFootprint' and method 'onClick'");
        target.mRlUserFootprint = view;
        viewRlFootprint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDividerFootprint = Utils.findRequiredView(source, R.id.divider_foot, "field 'mDividerFootprint'");
        // The description mentions only the method, because this view has no fragment field for
        // the failure message to name.
        view = Utils.findRequiredView(source, R.id.rl_des_title, "method 'onClick'");
        viewRlDesTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gathering_title, "method 'onClick'");
        viewRlGatheringTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, fragment code that reads these fields sees null, so it must not touch
        // views between unbind() and a new binding.
        target.mMultipleStatusView = null;
        target.mNestedScrollView = null;
        target.mTvDesEdit = null;
        target.mEtDesInfo = null;
        target.mTvDesTitle = null;
        target.mIvDes = null;
        target.mGatheringItem = null;
        target.mTvGatheringEdit = null;
        target.mEtGatheringInfo = null;
        target.mSwitch = null;
        target.mIvGathering = null;
        target.mRlLabel = null;
        target.mIvLabel = null;
        target.mFBoxLabel = null;
        target.mDividerLabel = null;
        target.mRlMedal = null;
        target.mIvMedal = null;
        target.mFBoxMedal = null;
        target.mTvMedalTitle = null;
        target.mDividerMedal = null;
        target.mRlImpression = null;
        target.mTvTipImpression = null;
        target.mFBoxImpression = null;
        target.mDividerImpression = null;
        target.mRlVisitor = null;
        target.mRecyclerViewVisitor = null;
        target.mDividerVisitor = null;
        target.mTvUserFootprint = null;
        target.mRlUserFootprint = null;
        target.mDividerFootprint = null;

        // Listeners are removed through the cached references because the two title rows have no
        // fragment field to reach them by.
        viewTvDesEdit.setOnClickListener(null);
        viewTvDesEdit = null;
        viewTvGatheringEdit.setOnClickListener(null);
        viewTvGatheringEdit = null;
        viewRlLabel.setOnClickListener(null);
        viewRlLabel = null;
        viewRlMedal.setOnClickListener(null);
        viewRlMedal = null;
        viewRlFootprint.setOnClickListener(null);
        viewRlFootprint = null;
        viewRlDesTitle.setOnClickListener(null);
        viewRlDesTitle = null;
        viewRlGatheringTitle.setOnClickListener(null);
        viewRlGatheringTitle = null;
    }
}
