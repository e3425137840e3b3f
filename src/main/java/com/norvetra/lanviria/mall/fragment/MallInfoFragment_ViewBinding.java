/*
 * Connects MallInfoFragment's view fields to views found by id under a root view. Taps on the
 * address row, phone row, info text and advert image are routed to the fragment's onClick. Those
 * four views are also kept in fields so unbind can remove their click listeners. unbind then nulls
 * every bound field and the target, and calling it a second time throws. The constructor is marked
 * to run on the UI thread.
 */
package com.norvetra.lanviria.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;

public class MallInfoFragment_ViewBinding implements Unbinder {

	private MallInfoFragment target;
    /**
     * Held only so unbind can clear the listener set on this view.
     */
    private View rlAddressView;
    private View rlPhoneView;
    private View infoTextView;
    private View advImageView;

    @UiThread
    public MallInfoFragment_ViewBinding( final MallInfoFragment target, View source) {

        this.target = target;

        // Reused for each clickable view: it is found with findRequiredView, cast to the field's
        // type with castView, stored, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
        target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
        rlAddressView = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous tap's handling
        // has finished, so a rapid double tap calls onClick only once.
        view.setOnClickListener( new DebouncingOnClickListener() {
            public void doClick( View v) {

                target.onClick( v);

            }
        });

        // Views without a click handler are found and cast in one step; a missing id or wrong type
        // throws, naming the field.
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mall_address, "field 'mTvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone' and method 'onClick'");
        target.mRlPhone = Utils.castView( view, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
        rlPhoneView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            public void doClick( View v) {
                target.onClick(v);
            }
        });

        target.mTvPhone = Utils.findRequiredViewAsType( source, R.id.tv_phone_number, "field 'mTvPhone'", TextView.class);
        target.mLlPublish = Utils.findRequiredViewAsType( source, R.id.ll_publish, "field 'mLlPublish'", LinearLayout.class);
        target.mIvPublisher = Utils.findRequiredViewAsType( source, R.id.iv_publisher, "field 'mIvPublisher'", ImageView.class);
        target.mTvPublisher = Utils.findRequiredViewAsType( source, R.id.tv_publisher, "field 'mTvPublisher'", TextView.class);
        target.mTvFishType = Utils.findRequiredViewAsType( source, R.id.tv_fish_type, "field 'mTvFishType'", TextView.class);
        view = Utils.findRequiredView( source, R.id.info_tv, "field 'mTvInfo' and method 'onClick'");
        target.mTvInfo = Utils.castView( view, R.id.info_tv, "field 'mTvInfo'", TextView.class);
        infoTextView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            public void doClick( View v) {

                target.onClick(v);

            }
        });
        view = Utils.findRequiredView( source, R.id.adv_iv, "field 'mIvAdv' and method 'onClick'");
        target.mIvAdv = Utils.castView( view, R.id.adv_iv, "field 'mIvAdv'", ImageView.class);
        advImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick( View v) {

                target.onClick( v);

            }
        });

        // Bound as the stub itself; the fragment inflates it later, only when there are spots.
        target.mVsHideout = Utils.findRequiredViewAsType(source, R.id.vs_hideout, "field 'mVsHideout'" ,ViewStub.class);
        target.mTvNearTitle = Utils.findRequiredViewAsType(source, R.id.near_to, "field 'mTvNearTitle'", TextView.class);
        target.mRvRecommend = Utils.findRequiredViewAsType( source, R.id.recommend_list, "field 'mRvRecommend'", RecyclerView.class);
        target.mLlSummary = Utils.findRequiredViewAsType( source, R.id.ll_summary, "field 'mLlSummary'", LinearLayout.class);
        target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        MallInfoFragment target = this.target;

        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // All sixteen bound fields are nulled so the fragment holds no views after unbinding.
        target.mRlAddress = null;
        target.mTvAddress = null;
        target.mRlPhone = null;
        target.mTvPhone = null;
        target.mLlPublish = null;
        target.mIvPublisher = null;
        target.mTvPublisher = null;
        target.mTvFishType = null;
        target.mTvInfo = null;
        target.mIvAdv = null;
        target.mVsHideout = null;
        target.mTvNearTitle = null;
        target.mRvRecommend = null;
        target.mLlSummary = null;
        target.mLlTips = null;
        target.mTvTips = null;

        // Removing the listeners drops the anonymous classes' references to the fragment before
        // the saved views are released.
        rlAddressView.setOnClickListener(null);
        rlAddressView = null;
        rlPhoneView.setOnClickListener( null);
        rlPhoneView = null;
        infoTextView.setOnClickListener(null);
        infoTextView = null;
        advImageView.setOnClickListener( null);
        advImageView = null;

        this.target = null;

    }
}
