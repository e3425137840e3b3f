/*
 * Shows one member's profile details and lets the owner edit some of them; a host passes the data
 * in through setMember. newInstance stores a page type in the arguments, onInitArgs reads it back,
 * and setupViewsByType uses it either to show edit icons (own profile) or to hide and lock the
 * editing parts (other member). bindMember fills the bio, the gathering switch and text, and the
 * label, medal, impression and visitor sections, hiding each section and its divider when its list
 * is empty. Bio and gathering edits, switch changes and impression taps call ApiRequests, add each
 * subscription to the shared disposables, and update the views and the held member from the
 * result.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.UserInfo;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.UserSpaceModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.listener.TextWatcherAdapter;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.ui.view.UserMedalItem;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.KeyboardUtils;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.ResourceUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * One onClick handles every row and edit button listed in the OnClick annotation, dispatching on
 * the view id.
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Page type for the viewer's own profile. isSelf compares pageType with it, so any other value
     * counts as not self, including the default 0 left when no arguments were set.
     */
    public static final int TYPE_SELF = 0x10;

    /**
     * Page type for another member's profile; setupViewsByType treats it like any other value that
     * is not TYPE_SELF.
     */
    public static final int TYPE_OTHER = 0x11;


    /**
     * Request codes passed to EditUserInfoActivity.start together with the current member, one for
     * each editable field.
     */
    public static final int REQUEST_EDIT_DES = 0x30;

    public static final int REQUEST_EDIT_GATHERING = 0x31;


    /**
     * Switches between the empty and content states in bindMember; when this view is null,
     * bindMember does nothing, not even storing the member.
     */
    @BindView(R.id.multiplestatusview1)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.nested_sc_view)
    NestedScrollView mNestedScrollView;


    @BindView(R.id.iv_des)
    ImageView mIvDes;

    @BindView(R.id.tv_des_title)
    TextView mTvDesTitle;
    @BindView(R.id.tv_des_edit)
    TextView mTvDesEdit;
    @BindView(R.id.et_des_info)
    EditText mEtDesInfo;

    /**
     * Whole gathering block, hidden for other members so its title and edit controls cannot be
     * reached there.
     */
    @BindView(R.id.user_gathering_item)
    View mGatheringItem;
    @BindView(R.id.iv_gathering)
    ImageView mIvGathering;
    @BindView(R.id.tv_gathering_edit)
    TextView mTvGatheringEdit;
    @BindView(R.id.et_gathering_info)
    EditText mEtGatheringInfo;
    @BindView(R.id.switch_btn)
    SwitchCompat mSwitch;


    @BindView(R.id.rl_label)
    View mRlLabel;
    @BindView(R.id.iv_label)
    ImageView mIvLabel;
    @BindView(R.id.flexboxlayout_label)
    FlexboxLayout mFBoxLabel;


    @BindView(R.id.rl_medal)
    View mRlMedal;
    @BindView(R.id.iv_medal)
    ImageView mIvMedal;
    @BindView(R.id.tv_medal_title)
    TextView mTvMedalTitle;
    @BindView(R.id.flexboxlayout_medal)
    FlexboxLayout mFBoxMedal;


    @BindView(R.id.rl_impression)
    View mRlImpression;
    @BindView(R.id.tv_tip_impression)
    TextView mTvTipImpression;
    @BindView(R.id.flexboxlayout_impression)
    FlexboxLayout mFBoxImpression;


    @BindView(R.id.rl_visitor)
    View mRlVisitor;
    @BindView(R.id.recyclerView_visitor)
    RecyclerView mRecyclerViewVisitor;

    @BindView(R.id.tv_user_footprint)
    TextView mTvUserFootprint;

    @BindView(R.id.rl_footprint)
    View mRlUserFootprint;


    /**
     * Each divider is shown or hidden together with its section in bindMember, so an empty section
     * leaves no stray separator.
     */
    @BindView(R.id.divider_label)
    View mDividerLabel;
    @BindView(R.id.divider_medal)
    View mDividerMedal;
    @BindView(R.id.divider_impression)
    View mDividerImpression;
    @BindView(R.id.divider_visitor)
    View mDividerVisitor;
    @BindView(R.id.divider_foot)
    View mDividerFootprint;

    private int pageType;

    private boolean isEditing;

    /**
     * Set only when bindMember receives a non-null bean. Until then it is null, so the footprint
     * click is skipped, the bio title opens the editor with null, and toggleImpression sends an
     * empty uid.
     */
    private UserSpaceModel.MemberBean member;

    /**
     * Created on the first fillVisitors call and reused afterwards, so the layout manager and
     * spacing decoration are attached only once.
     */
    private MemberAdapter visitorAdapter;

    /**
     * True only while revertSwitch changes the switch from code, so the checked-change listener
     * ignores that change instead of sending a second status request.
     */
    private boolean revertingSwitch;

    /**
     * Factory that keeps the page type in the arguments, so onInitArgs can read it back when the
     * fragment is created.
     */
    public static UserInfoFragment newInstance(int type) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void onInitArgs() {
        // Without arguments pageType stays 0, which matches neither page type, and the fragment is
        // set up as for another member.
        if (getArguments() != null) {
            pageType = getArguments().getInt("type");
        }
        LogUtil.log("UserInfoFragment init()");
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        LogUtil.log("UserInfoFragment initEventAndData()");
        // Runs after onInitArgs has set pageType, because every branch in setupViewsByType depends
        // on it.
        setupViewsByType();
        initEmpty();
    }


    private void setupViewsByType() {
        if (isSelf()) {
            // Only the own-profile layout turns off nested scrolling on the scroll view; the
            // other-member branch leaves it unchanged.
            mNestedScrollView.setNestedScrollingEnabled(false);
            mIvDes.setVisibility(View.VISIBLE);

            //关于我的弟往内容
            mIvGathering.setVisibility(View.VISIBLE);

            //关于我的标签
            mIvLabel.setVisibility(View.VISIBLE);

            //我的勋章
            mIvMedal.setVisibility(View.VISIBLE);


        } else {
            mTvTipImpression.setVisibility(View.VISIBLE);

            //关于他简介
            mEtDesInfo.setEnabled(false);

            //关于他的弟往内容
            mGatheringItem.setVisibility(View.GONE);

            // Fixed texts replace the layout's titles so that the headings refer to the other
            // member.
            mTvDesTitle.setText("关于他");
            mTvDesEdit.setVisibility(View.GONE);

            mTvMedalTitle.setText("他的勋章");

            mTvUserFootprint.setText("他的足迹");
            // The footprint row is hidden here for other members, so its click case is reached
            // only on the own profile.
            mRlUserFootprint.setVisibility(View.GONE);
            mDividerFootprint.setVisibility(View.GONE);


        }
    }

    //是否愿意接受弟往
    @Deprecated
    private void toggleGathering(final boolean agree){
        // Sends 1 or 0 for the agree setting. On a code other than 200 the switch is reverted
        // first, and the text field's visibility then follows the switch's final state. Example:
        // the user turns it on, the server answers 500, revertSwitch(true) unchecks it, and the
        // field is hidden again.
        ApiRequests.updateSettingStatus("agree", agree ? 1 : 0).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object t) {
                handleResult((HttpResult) t);
            }

            public void handleResult(HttpResult t) {
                if (t.getCode() != 200)
                {
                    revertSwitch(agree);
                }

                if (mSwitch.isChecked())
                    mEtGatheringInfo.setVisibility(View.VISIBLE);
                else
                    mEtGatheringInfo.setVisibility(View.GONE);

                CommonUtils.showMessage(t.getMsg());
            }

            @Override
            public void onError(Throwable t) {
                // A failed request reverts the switch; the text field keeps the visibility it had
                // before the tap, because only handleResult and bindMember change it.
                super.onError(t);
                revertSwitch(agree);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracked with the fragment's other requests in disposables.
                disposables.add(d);
            }
        });
    }

    /**
     * check is the value that was requested, so the switch is set to its opposite. The flag is set
     * around setChecked so that the listener does not treat the revert as a new user choice.
     */
    private void revertSwitch(boolean check) {
        if (mSwitch != null) {
            revertingSwitch = true;
            mSwitch.setChecked(!check);
            revertingSwitch = false;
        }
    }

    private boolean isSelf() {
        return pageType == TYPE_SELF;
    }

    private boolean isOther() {
        return pageType == TYPE_OTHER;
    }


    private void initEmpty() {
    }

    @Override
    @OnClick({R.id.rl_label, R.id.rl_medal, R.id.rl_footprint,
            R.id.rl_des_title, R.id.tv_des_edit,
            R.id.rl_gathering_title, R.id.tv_gathering_edit
    })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_footprint:
                if (member != null) {
                    // The uid is passed as a string along with pageType, so the footprint screen
                    // knows whose footprint it shows and in which mode.
                    UserFootprintActivity.start(getActivity(), String.valueOf(member.getUid()), pageType);
                }
                break;
            case R.id.rl_label:
                // Only the owner opens the label editor; for another member a tap on the label row
                // does nothing.
                if (isSelf()) {
                    intent = new Intent(getActivity(), UserLabelActivity.class);
                    intent.putExtra("skip_type", 1);
                    intent.putExtra("ADDRESS_ID", "");
                    startActivity(intent);
                }
                break;
            case R.id.rl_medal:
                // Opens the medal page in the web activity. The URL is built from the app base
                // URL, the app version and the value from DataModel.resolveKeyword as the authkey
                // parameter.
                startActivity(new Intent(getActivity(), ArticleDetailVideoSkipActivity.class)
                .putExtra("URL_ADDRESS", AppConstants.appH5Url+ "medal?version="+ AppConstants.APP_VERSION+ "&authkey=" +
                        DataModel.getInstance().resolveKeyword())
                );
                break;

            case R.id.rl_des_title:
                 if (isSelf()) {
                     EditUserInfoActivity.start(getActivity(), REQUEST_EDIT_DES, member);
                 }
                 break;
            case R.id.tv_des_edit:
                // The button shows this text only after a text watcher from bindMember has seen a
                // change. A successful saveField resets it, so the next tap focuses the field
                // again instead of saving.
                if ("保存".equals(mTvDesEdit.getText())){
                    saveField("bio", mEtDesInfo.getText().toString());
                }else{
                    focusEditText(mEtDesInfo);
                }
                break;

            case R.id.rl_gathering_title:
                // Unlike the bio title, there is no page-type check here; the gathering block is
                // hidden for other members instead.
                EditUserInfoActivity.start(getActivity(), REQUEST_EDIT_GATHERING, member);

                break;
            case R.id.tv_gathering_edit:
                // Saves only while the switch is on; otherwise the tap just focuses the text, even
                // if it was changed.
                if (mSwitch.isChecked() && "保存".equals(mTvGatheringEdit.getText())){
                    saveField("agree", mEtGatheringInfo.getText().toString());
                }else{
                    focusEditText(mEtGatheringInfo);
                }
                break;
        }
    }

    /**
     * Shows the keyboard, takes focus and puts the cursor after the last character. The index is
     * the text's own length, so it is always in range.
     */
    private void focusEditText(EditText editText) {
        KeyboardUtils.showKeyboard(editText);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }


    @Deprecated
    private void saveField(final String field, final String content) {
        // Content is trimmed before it is sent. On code 200 the matching button goes back to its
        // edit label and the keyboard closes. Any field other than "bio" is treated as the
        // gathering field. The server message is shown in both cases.
        ApiRequests.updateProfileMessage(field, content.trim()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object t) {
                handleResult((HttpResult) t);
            }

            public void handleResult(HttpResult t) {
                if (t.getCode() == 200) {
                    if ("bio".equals(field)){
                        mTvDesEdit.setText("编辑");
                        KeyboardUtils.hideKeyboard(mEtDesInfo);
                    }else{
                        mTvGatheringEdit.setText("编辑");
                        KeyboardUtils.hideKeyboard(mEtGatheringInfo);
                    }
                }
                CommonUtils.showMessage(t.getMsg());
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });

    }


    /**
     * Does nothing when the status view is null. A null bean shows the empty state and keeps the
     * previous member; otherwise the bean becomes the current member and every section is
     * refilled.
     */
    private void bindMember(UserSpaceModel.MemberBean memberBean) {
        if (mMultipleStatusView != null) {
            if (memberBean == null) {
                mMultipleStatusView.showEmpty();

            } else {
                member = memberBean;
                mMultipleStatusView.showContent();
                // An empty bio shows fixed placeholder text only to other members; the owner gets
                // an empty field.
                if (TextUtils.isEmpty(memberBean.getBio())) {
                    if (!isSelf()) {
                        mEtDesInfo.setText("TA还没想好怎么介绍自己");
                    } else {
                        mEtDesInfo.setText("");
                    }

                } else {
                    mEtDesInfo.setText(memberBean.getBio());
                }

                // Any later change to the bio text switches its button to the label that onClick
                // reads as the save state.
                mEtDesInfo.addTextChangedListener(new TextWatcherAdapter() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        mTvDesEdit.setText("保存");
                    }
                });
                mEtDesInfo.setEnabled(false);
                mEtDesInfo.setFocusable(false);

                //愿意弟往
                if (memberBean.getAgree() != null) {
                    mEtGatheringInfo.setText(memberBean.getAgree().getInfo());
                    //1 愿意
                    if (1 == memberBean.getAgree().getStatus()) {
                        mSwitch.setChecked(true);
                        mEtGatheringInfo.setVisibility(View.VISIBLE);
                    } else {
                        mSwitch.setChecked(false);
                        mEtGatheringInfo.setVisibility(View.GONE);
                    }
                }
                // Attached after the switch has been set from the bean, so the bound state does
                // not send a status request. Later user changes go to toggleGathering with the new
                // checked value.
                mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (revertingSwitch) return;
                    if (isChecked) {
                        toggleGathering(true);
                    } else {
                        toggleGathering(false);
                    }
                });

                mEtGatheringInfo.addTextChangedListener(new TextWatcherAdapter(){


                    @Override
                    public void afterTextChanged(Editable s) {
                        mTvGatheringEdit.setText("保存");
                    }
                });
                mEtGatheringInfo.setEnabled(false);
                mEtGatheringInfo.setFocusable(false);


                // Each of the four sections below follows the same rule: an empty list hides the
                // row, its content and its divider, and a non-empty list shows all three and
                // refills the content.
                if (ListUtils.isEmpty(memberBean.getSpeciality())) {
                    mRlLabel.setVisibility(View.GONE);
                    mFBoxLabel.setVisibility(View.GONE);
                    mDividerLabel.setVisibility(View.GONE);
                } else {
                    mRlLabel.setVisibility(View.VISIBLE);
                    mFBoxLabel.setVisibility(View.VISIBLE);
                    mDividerLabel.setVisibility(View.VISIBLE);
                    fillLabels(memberBean.getSpeciality());
                }

                if (ListUtils.isEmpty(memberBean.getMedal())) {
                    mRlMedal.setVisibility(View.GONE);
                    mFBoxMedal.setVisibility(View.GONE);
                    mDividerMedal.setVisibility(View.GONE);
                } else {
                    mRlMedal.setVisibility(View.VISIBLE);
                    mFBoxMedal.setVisibility(View.VISIBLE);
                    mDividerMedal.setVisibility(View.VISIBLE);
                    fillMedals(memberBean.getMedal());
                }

                if (ListUtils.isEmpty(memberBean.getTags())) {
                    mRlImpression.setVisibility(View.GONE);
                    mFBoxImpression.setVisibility(View.GONE);
                    mDividerImpression.setVisibility(View.GONE);
                } else {
                    mRlImpression.setVisibility(View.VISIBLE);
                    mFBoxImpression.setVisibility(View.VISIBLE);
                    mDividerImpression.setVisibility(View.VISIBLE);
                    fillImpressions(memberBean.getTags());
                }

                if (ListUtils.isEmpty(memberBean.getVisitors())) {

                    mRlVisitor.setVisibility(View.GONE);
                    mRecyclerViewVisitor.setVisibility(View.GONE);
                    mDividerVisitor.setVisibility(View.GONE);
                } else {
                    mRlVisitor.setVisibility(View.VISIBLE);
                    mRecyclerViewVisitor.setVisibility(View.VISIBLE);
                    mDividerVisitor.setVisibility(View.VISIBLE);
                    fillVisitors(memberBean.getVisitors());
                }


            }
        }
    }



    //根据勋章图标返回对应颜色，未知时为白色
    public static int getMedalColor(String icon) {
        // Matches the icon name exactly, case included. Null, empty or unlisted names return the
        // default opaque white. For example, "baijin" returns 0xFFA5A5FD.
        int color = 0xffffffff;
        if (CommonUtils.isNotEmpty(icon)){
            switch (icon){
                case "medal_yuhuo" :
                    color = 0xFF4E8ACE;
                    break;
                case "medal_diaoji" :
                    color = 0xFFFFAA00;
                    break;
                case "medal_shipin" :
                    color = 0xFFF33A33;
                    break;
                case "putong" :
                    color = 0xFF43BD13;
                    break;
                case "baijin" :
                    color = 0xFFA5A5FD;
                    break;
                case "huangjin" :
                    color = 0xFFFFCC00;
                    break;
                case "heijin" :
                    color = 0xFF333333;
                    break;
                case "zuanshi" :
                    color = 0xFF363676;
                    break;
            }
        }
        return color;
    }


    /**
     * Clears the old chips first, so that binding again replaces the labels instead of adding to
     * them, then inflates one chip per label in list order.
     */
    private void fillLabels(List<UserSpaceModel.MemberBean.SpecialityBean> labels) {
        if (mFBoxLabel.getChildCount() > 0) {
            mFBoxLabel.removeAllViews();
        }
        // Sets the horizontal divider drawable used between chips, which spaces them apart.
        mFBoxLabel.setDividerDrawableHorizontal(getResources().getDrawable(R.drawable.item_divider_transparent15));
        for (int i = 0; i < labels.size(); i++) {
            UserSpaceModel.MemberBean.SpecialityBean label = labels.get(i);
            FrameLayout item = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_user_info_label, null);
            TextView tvLabel = item.findViewById(R.id.tv_label);
            tvLabel.setText(label.getName());
            mFBoxLabel.addView(item);
        }
    }


    private void fillMedals(List<UserSpaceModel.MemberBean.MedalBean> medals) {
        if (mFBoxMedal.getChildCount() > 0) {
            mFBoxMedal.removeAllViews();
        }
        for (UserSpaceModel.MemberBean.MedalBean medal : medals) {
            // The icon string sets both the image, through FriendThreadAdapter.loadIcon, and the
            // tint, through getMedalColor; the item is built with the base class's context field.
            mFBoxMedal.addView(new UserMedalItem(context, FriendThreadAdapter.loadIcon(medal.getIcon()), getMedalColor(medal.getIcon()), medal.getName()));
        }

    }

    private void fillImpressions(List<UserSpaceModel.MemberBean.TagBean> impressions) {
        if (mFBoxImpression.getChildCount() > 0) {
            mFBoxImpression.removeAllViews();
        }
        mFBoxImpression.setDividerDrawableHorizontal(getResources().getDrawable(R.drawable.item_divider_transparent15));

        for (int i = 0; i < impressions.size(); i++) {
            final UserSpaceModel.MemberBean.TagBean impression = impressions.get(i);
            FrameLayout item = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_user_impression, null);
            final CheckedTextView tvLabel = item.findViewById(R.id.tv_label);
            updateImpressionView(tvLabel, impression);
            // Only other members get a tap handler. An impression already added only shows a
            // message; otherwise toggleImpression is called with "add".
            if (!isSelf()) {
                tvLabel.setOnClickListener(v -> {
                    if (hasImpression(impression)) {
                        CommonUtils.showMessage("添加过此印象了");
                    } else {
                        toggleImpression("add", impression, tvLabel);
                    }
                });
            }
            mFBoxImpression.addView(item);
        }
    }

    /**
     * Status "1" marks the impression as already added, which controls its background and the
     * toggle direction.
     */
    private boolean hasImpression(UserSpaceModel.MemberBean.TagBean impression) {
        return "1".equals(impression.getStatus());
    }

    /**
     * On code 200 it flips the local status and moves the count by one, then redraws the chip.
     * Example: status "0" with count 3 becomes status "1" with count 4 and is shown as name(4).
     * Other codes only show the server message.
     */
    final void toggleImpression(final String action, final UserSpaceModel.MemberBean.TagBean impression, final CheckedTextView tvLabel) {
        ApiRequests.impressUser(action, member != null? member.getUid() + "" : "", impression.getTag_id()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object t) {
                handleResult((HttpResult) t);
            }

            public void handleResult(HttpResult t) {
                if (t.getCode() == 200) {
                    if (hasImpression(impression)) {
                        impression.setStatus("0");
                        impression.setCount(impression.getCount() -1);
                    }else {
                        impression.setStatus("1");
                        impression.setCount(impression.getCount() +1);
                    }
                    updateImpressionView(tvLabel, impression);
                } else {
                    CommonUtils.showMessage(t.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });

    }

    /**
     * Ignores null arguments. A count of 0 draws the grey unselected style; any other count uses
     * green text, with a background that depends on whether the impression is already added.
     */
    private void updateImpressionView(CheckedTextView tvLabel, UserSpaceModel.MemberBean.TagBean impression) {
        if (tvLabel != null && impression != null) {
            if (impression.getCount() == 0){
                tvLabel.setBackgroundResource(R.drawable.bg_border_impression_normal_no_select);
                tvLabel.setTextColor(ResourceUtils.getColor(R.color.ff888888));
            }else {
                if (hasImpression(impression)){
                    tvLabel.setBackgroundResource(R.drawable.bg_border_impression_select_self);
                }else {
                    tvLabel.setBackgroundResource(R.drawable.bg_border_impression_normal_other_select);
                }
                tvLabel.setTextColor(ResourceUtils.getColor(R.color.ff43bd1f));
            }
            // The label shows the name followed by the count in parentheses, for example name(2).
            tvLabel.setText(impression.getName() + "(" + impression.getCount() + ")");
        }

    }

    /**
     * The first call creates a horizontal layout manager, the adapter and a 7dp spacing
     * decoration. Later calls only replace the data, so the decoration is not added again and the
     * spacing does not grow.
     */
    private void fillVisitors(List<UserInfo.DataBean.MemberBean> visitors) {
        if (visitorAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerViewVisitor.setLayoutManager(linearLayoutManager);

            visitorAdapter = new MemberAdapter(R.layout.item_visitor, visitors);
            mRecyclerViewVisitor.setAdapter(visitorAdapter);
            mRecyclerViewVisitor.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(getContext(), 7.0F)));
        } else {
            visitorAdapter.setNewData(visitors);
        }
        // Set again on every call so that the click handler uses the current list; the position
        // indexes that list to get the visitor's uid.
        visitorAdapter.setOnRecyclerViewItemClickListener((view, position) ->
                SkipHelper.openUserFriend(getActivity(), visitors.get(position).getUid()));
    }

    /**
     * Public way for the host to push member data; it only calls bindMember, so a null member
     * shows the empty state.
     */
    public void setMember(UserSpaceModel.MemberBean member) {
        bindMember(member);
    }
}
