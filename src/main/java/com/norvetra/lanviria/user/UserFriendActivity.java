/*
 * Shows another user's profile page. It reads a uid from the launching intent, asks the presenter
 * for that user's space and, in showUserSpace, fills the header (avatar, blurred backdrop, level,
 * sex, follow counts, member tier, city, meet-up info) and passes the data to the first two pager
 * tabs. A collapsing app bar cross-fades the toolbar title against the info line through
 * updateTitleAlpha. Follow taps go to the presenter, and showSignature then updates the shared
 * member's follow_status and the button. Chat and follow need a logged-in user; otherwise the
 * login screen opens.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.UserSpaceModel;
import com.norvetra.lanviria.user.contract.UserSpaceContract;
import com.norvetra.lanviria.user.presenter.UserSpacePresenter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ScrollRatioCalculator;
import com.norvetra.util.image.BitmapBlurUtil;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.StatusBarUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ResourceUtils;

import io.reactivex.disposables.Disposable;

/**
 * Implements the View2 callbacks the presenter drives: showUserSpace after a load, onLoadFinished,
 * showSignature and setFollowState.
 */
public class UserFriendActivity extends BaseMvpActivity implements UserSpaceContract.View2 {

    /**
     * Intent extra key written by start and read back by readExtras.
     */
    public static final String UID_EXTRA = "Uid";
    @BindView(R.id.item_iv)
    ImageView item_iv;
    @BindView(R.id.item_name)
    TextView item_name;
    @BindView(R.id.tv_item_info)
    TextView tv_item_info;
    @BindView(R.id.item_sex_iv)
    ImageView item_sex_iv;
    @BindView(R.id.item_level)
    TextView item_level;
    @BindView(R.id.item_add_ll)
    LinearLayout itemAddLl;
    @BindView(R.id.item_message_ll)
    LinearLayout itemMessageLl;
    @BindView(R.id.item_attention_tv)
    TextViewPlus itemAttentionTv;
    @BindView(R.id.fl_member_honor)
    FrameLayout llMemberHonor;
    @BindView(R.id.iv_member_honor)
    ImageView ivMemberHonor;
    @BindView(R.id.tv_member_honor)
    TextView tvMemberHonor;

    @BindView(R.id.iv_location)
    View ivLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.ll_gather)
    LinearLayout llGather;

    /**
     * Null until showUserSpace stores the loaded member. Each later load replaces it, and
     * bindUserInfo, updateMemberHonor, showSignature and the follow click all read this one shared
     * instance.
     */
    UserSpaceModel.MemberBean member;

    /**
     * Does nothing when member is null. Level, sex and location views are only shown here and
     * never hidden again, so a second load without those values leaves the earlier ones on screen.
     */
    private void bindUserInfo() {
        if (member != null) {
            ImageLoaderHelper.displayWithPlaceholder(this, member.getAvatar(), item_iv, R.drawable.img_loading);
            item_name.setText(member.getUsername());
            // tapping the name copies it to the clipboard
            item_name.setOnClickListener(view -> {
                CommonUtils.copyToClipboard(this, member.getUsername());
                CommonUtils.showToast("已复制用户名");
            });
            // With avatar_status 1 the avatar is blurred, otherwise the bundled backdrop is. Both
            // use radius 6. Overriding setResource means the target never sets the image content;
            // the blurred bitmap becomes the header view's background, and a null or recycled
            // result is skipped.
            if (member.getAvatar_status() == 1) {
                com.bumptech.glide.Glide.with(this).load(member.getAvatar()).asBitmap().dontAnimate().into(new com.bumptech.glide.request.target.BitmapImageViewTarget(friend_header_rl) {
                    @Override protected void setResource(Bitmap resource) {
                        Bitmap bitmap = BitmapBlurUtil.blurBitmap(resource, 6);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            friend_header_rl.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                        }
                    }
                });
            } else {
                com.bumptech.glide.Glide.with(this).load(R.drawable.user_photo_space_bg).asBitmap().dontAnimate().into(new com.bumptech.glide.request.target.BitmapImageViewTarget(friend_header_rl) {
                    @Override protected void setResource(Bitmap resource) {
                        Bitmap bitmap = BitmapBlurUtil.blurBitmap(resource, 6);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            friend_header_rl.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                        }
                    }
                });
            }
            // Needs a nonzero level and a non-empty title. The text joins them with no space, so
            // level 5 with title "A" gives "LV.5A".
            if (member.getLevel() != 0 && CommonUtils.isNotEmpty(member.getUser_title())) {
                item_level.setVisibility(View.VISIBLE);
                item_level.setText("LV." + member.getLevel() + member.getUser_title());

            }
            // Values other than 1 and 2 use INVISIBLE rather than GONE, so the icon keeps its
            // space in the row.
            if (member.getSex() == 1) {
                item_sex_iv.setVisibility(View.VISIBLE);
                item_sex_iv.setImageResource(R.drawable.user_nan);
            } else if (member.getSex() == 2) {
                item_sex_iv.setVisibility(View.VISIBLE);
                item_sex_iv.setImageResource(R.drawable.user_nv);
            } else
                item_sex_iv.setVisibility(View.INVISIBLE);

            // With 12 follows, 3 followers and fishage 0 the text is "关注  12  |  粉丝  3". A
            // positive fishage, say 4, appends "  |钓龄  4", with no spaces after the bar.
            StringBuilder builder = new StringBuilder();
            builder.append("关注").append("  ").append(member.getFollows_num()).append("  ").append("|").append("  ").append("粉丝").append("  ").append(member.getBe_follows_num());
            if (member.getFishage() > 0) {
                builder.append("  ").append("|").append("钓龄").append("  ").append(member.getFishage());
            }
            tv_item_info.setText(builder);
            updateMemberHonor();

            // An empty city leaves the location text and icon as they were.
            if (!TextUtils.isEmpty(member.getResidecity())) {
                tvLocation.setText(member.getResidecity());
                ivLocation.setVisibility(View.VISIBLE);
            }

            // A null agree leaves llGather untouched. Only status 1 shows it, and the dialog reads
            // agree info when the row is tapped.
            if (member.getAgree() != null) {
                if (member.getAgree().getStatus() == 1) {
                    llGather.setVisibility(View.VISIBLE);
                    llGather.setOnClickListener(view ->
                            DialogHelper.showMessageDialog(this, "约钓信息", member.getAgree().getInfo()));
                } else {
                    llGather.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called only from bindUserInfo with member non-null, but getSuperX() is dereferenced without
     * a check, so it must return an object. A name other than the five listed tiers leaves all
     * three honor views unchanged.
     */
    private void updateMemberHonor() {
        if (CommonUtils.isNotEmpty(member.getSuperX().getName())) {
            switch (member.getSuperX().getName()) {
                case "普通会员":
                    tvMemberHonor.setText(getString(R.string.normal_member));
                    ivMemberHonor.setBackgroundResource(R.drawable.normal_member);
                    llMemberHonor.setBackgroundResource(R.drawable.bg_border_normal_member_honor);
                    break;
                case "白金会员":
                    tvMemberHonor.setText(getString(R.string.white_member));
                    ivMemberHonor.setBackgroundResource(R.drawable.white_member);
                    llMemberHonor.setBackgroundResource(R.drawable.bg_border_white_member_honor);
                    break;
                case "黄金会员":
                    tvMemberHonor.setText(getString(R.string.yellow_member));
                    ivMemberHonor.setBackgroundResource(R.drawable.yellow_member);
                    llMemberHonor.setBackgroundResource(R.drawable.bg_border_yellow_member_honor);
                    break;
                case "黑金会员":
                    tvMemberHonor.setText(getString(R.string.black_member));
                    ivMemberHonor.setBackgroundResource(R.drawable.black_member);
                    llMemberHonor.setBackgroundResource(R.drawable.bg_border_black_member_honor);
                    break;
                case "钻石会员":
                    tvMemberHonor.setText(getString(R.string.diamond_member));
                    ivMemberHonor.setBackgroundResource(R.drawable.diamond_member);
                    llMemberHonor.setBackgroundResource(R.drawable.bg_border_diamond_member_honor);
                    break;
            }
        }
    }

    /**
     * Overwritten by readExtras with the intent extra, which is null if the activity was started
     * without it.
     */
    String uid = "11";

    /**
     * Created in readExtras with the uid as author and recipient, given name, avatar and greeting
     * in showUserSpace, and sent as an extra by openChat.
     */
    private Message message = null;
    /**
     * Puts the uid under UID_EXTRA, the key readExtras expects.
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, UserFriendActivity.class);
        intent.putExtra(UID_EXTRA, uid);
        context.startActivity(intent);
    }

    /**
     * Reset to 1 on retry; no other value is passed to loadUserSpace here.
     */
    int pageIndex = 1;

    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.title_bar_status_top)
    ImageView titleBarStatusTop;

    @BindView(R.id.user_friend_header_rl)
    ImageView friend_header_rl;

    @BindView(R.id.topic_vp)
    ViewPager mViewPager;

    @BindView(R.id.topic_tabLayout)
    TabLayout tabLayout;
    /**
     * Tab order matters: showUserSpace casts index 0 to UserFriendFrgment and index 1 to
     * UserInfoFragment, so reordering titles or fragments breaks those casts.
     */
    private String[] tabTitles = {"动态", "资料", "足迹"};
    /**
     * Sized from tabTitles so each tab position has one slot. The adapter overwrites each slot
     * with the fragment the pager really shows.
     */
    private Fragment[] fragments = new Fragment[tabTitles.length];
    /**
     * Records the last page the user selected.
     */
    private int currentTab;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;

    @BindView(R.id.topic_toolbar_divider)
    View topicToolbarDivider;

    @BindView(R.id.topic_toolbar_title)
    TextView topicToolbarTitle;

    @BindView(R.id.title_bar_topic_return)
    ImageView titleBarTopicReturn;

    /**
     * Zero until initViews reads the system value, and fetched only while it is still zero or
     * less.
     */
    private int statusBarHeight;

    UserSpacePresenter presenter;

    @Override protected int getLayoutId() {
        return R.layout.activity_user_friend;
    }

    /**
     * readExtras must run first: the fragments built in initViews and the first load both use uid.
     */
    @Override protected void initView(@Nullable Bundle savedInstanceState) {
        readExtras();
        initViews();
    }

    private void readExtras() {
        uid = getIntent().getStringExtra(UID_EXTRA);
        message = new Message();
        message.authorid = uid;
        message.touid = uid;
        Log.e("UserFriendActivity", "uid: " + uid);
    }

    /**
     * The presenter is created and attached before setupViewPager and the first load. The retry
     * listener registered above uses it only on a later tap, by which time it exists.
     */
    private void initViews() {
        com.norvetra.util.system.StatusBarUtils.setStatusBarTransparent(this);
        showTitleBar(false, null);
        // The transparent status bar lets content draw under it. The status strip is pushed down
        // by its height and the toolbar grows by the same amount; for example, a 144px toolbar
        // dimension plus a 72px status bar gives 216px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (statusBarHeight <= 0) {
                statusBarHeight = CommonUtils.getStatusBarHeight();
            }
            titleBarStatusTop.setPadding(0, statusBarHeight, 0, 0);
            ViewGroup.LayoutParams layoutParams = topicToolbar.getLayoutParams();
            layoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.normal_toolbar_height) + statusBarHeight;
            topicToolbar.setLayoutParams(layoutParams);
        }
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            pageIndex = 1;
            presenter.loadUserSpace(uid, pageIndex);
        });
        presenter = new UserSpacePresenter(this);
        presenter.attachView(this);
        setupViewPager();
        // The non-cancelable dialog stays until showUserSpace or onLoadFinished dismisses it.
        DialogHelper.showLoadingNotCancelable(this);
        presenter.loadUserSpace(uid, pageIndex);
    }

    private void setupViewPager() {
        // Skips alpha updates while the activity is finishing, when its views may be torn down.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            if (!isFinishing()) {
                updateTitleAlpha(layout.getTotalScrollRange(), verticalOffset);
            }
        });
        // tabs
        for (int i = 0; i < tabTitles.length; i++) {
            // Tab 0 and the footprint tab get the page's uid; tab 1 is built without it and
            // receives the member later through setMember.
            if (i == 0) {
                fragments[i] = UserFriendFrgment.newInstance(uid);
            } else if (i == 1) {
                fragments[i] = UserInfoFragment.newInstance(17);
            } else {
                fragments[i] = UserFootprintFragment.newInstance(uid);
            }
        }
        // The adapter returns the prebuilt instances and stores the fragment the pager actually
        // uses, which may be a restored one, so setMember and refresh reach the fragments shown.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            // The pager calls this only when the fragment manager has no fragment saved for the
            // position.
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Stores whichever fragment the manager returns, new or restored, into the slot
                // that later casts use.
                Object item = super.instantiateItem(container, position);
                fragments[position] = (Fragment) item;
                return item;
            }
            @Override
            public int getCount() {
                return tabTitles.length;
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        };
        mViewPager.setAdapter(adapter);
        // Opens on the first tab.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Tab labels come from getPageTitle, so they follow tabTitles.
        tabLayout.setupWithViewPager(mViewPager);
    }

  /**
   * The verticalOffset is 0 with the bar fully expanded and grows more negative as it collapses.
   * ScrollRatioCalculator turns it into a ratio against two negative bounds: 84dp in pixels and
   * the full scroll range. Title, divider and status strip take the ratio and the info line takes
   * one minus it, so a ratio of 0.25 gives the title 0.25 and the info 0.75. Any exception is
   * printed and swallowed, leaving the alphas unchanged.
   */
  final void updateTitleAlpha(int totalScrollRange, int offset) {
        try {
            float alpha = ScrollRatioCalculator.computeScrollRatio(-CommonUtils.dipToPx(AppContext.application, 84.0F), -totalScrollRange, offset);
            topicToolbarTitle.setAlpha(alpha);
            topicToolbarDivider.setAlpha(alpha);
            titleBarStatusTop.setAlpha(alpha);
            tv_item_info.setAlpha(1 - alpha);
            LogUtil.debug("appBarLayout","range: " + totalScrollRange + "marginTop" + offset + "calcAlphaWithin" + alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setFollowState(boolean follow) {

    }

    /**
     * Shows the error state and dismisses the loading dialog. The retry listener from initViews
     * reloads from page 1.
     */
    @Override public void onLoadFinished() {
        mMultipleStatusView.showError();
        showTitleBar(true, "");
        DialogHelper.dismissLoading();
    }

    @Override public void showUserSpace(UserSpaceModel model) {
        showTitleBar(false, "");
        mMultipleStatusView.showContent();
        // Replaced even when the model has no member, so a failed refresh clears the earlier one.
        member = model.getMember();
        if (null != member) {
            // The toolbar title and the chat name and avatar are set only when both values exist;
            // the greeting is always set.
            if (member.getUsername() != null && member.getAvatar() != null) {
                topicToolbarTitle.setText(member.getUsername());
                message.avatar = member.getAvatar();
                message.username = member.getUsername();
            }
            message.note = "你好!";
            // Follow status 0, 1 and 3 map to add, followed and mutual. Any other value, including
            // 2, leaves the button text and icon as they were.
            if (itemAttentionTv != null && member.getFollow_status() == 0) {
                itemAttentionTv.setText(R.string.add_follow);
                itemAttentionTv.setCompoundDrawables(getResources().getDrawable(R.drawable.friend_add), null, null, null);
                itemAttentionTv.setDrawableSize(0, CommonUtils.dipToPx(AppContext.application, 17.0F), CommonUtils.dipToPx(AppContext.application, 19.0F));
            } else if (itemAttentionTv != null && member.getFollow_status() == 1) {
                itemAttentionTv.setText(R.string.followed);
                itemAttentionTv.setCompoundDrawables(getResources().getDrawable(R.drawable.attent_yi), null, null, null);
                itemAttentionTv.setDrawableSize(0, CommonUtils.dipToPx(AppContext.application, 17.0F), CommonUtils.dipToPx(AppContext.application, 19.0F));
            } else if (itemAttentionTv != null && member.getFollow_status() == 3) {
                itemAttentionTv.setText(R.string.each_follow);
                itemAttentionTv.setCompoundDrawables(getResources().getDrawable(R.drawable.attent_hu), null, null, null);
                itemAttentionTv.setDrawableSize(0, CommonUtils.dipToPx(AppContext.application, 17.0F), CommonUtils.dipToPx(AppContext.application, 19.0F));
            }

            ((UserInfoFragment) fragments[1]).setMember(member);
        }
        // An empty state is shown, bindUserInfo then returns at once, and the first tab is still
        // refreshed with the model.
        if (member == null) {
            mMultipleStatusView.showEmpty();
        }
        bindUserInfo();
        ((UserFriendFrgment) fragments[0]).refresh(model);
        DialogHelper.dismissLoading();
    }

    /**
     * Expects a non-null member. "add" moves status 2 to 3 (mutual) and anything else to 1. Any
     * other string moves 3 to 2 and anything else to 0 and resets the button to add. For example,
     * 2 followed by "add" gives 3, and 3 followed by a removal gives 2.
     */
    @Override public void showSignature(final String string) {
        if (string.equals("add")) {
            if (member.getFollow_status() == 2) {
                member.setFollow_status(3);
                itemAttentionTv.setText(R.string.each_follow);
                itemAttentionTv.setCompoundDrawables(getResources().getDrawable(R.drawable.attent_hu), null, null, null);
                itemAttentionTv.setDrawableSize(0, CommonUtils.dipToPx(AppContext.application, 17.0F), CommonUtils.dipToPx(AppContext.application, 19.0F));
            } else {
                member.setFollow_status(1);
                itemAttentionTv.setText(R.string.followed);
                itemAttentionTv.setCompoundDrawables(getResources().getDrawable(R.drawable.attent_yi), null, null, null);
                itemAttentionTv.setDrawableSize(0, CommonUtils.dipToPx(AppContext.application, 17.0F), CommonUtils.dipToPx(AppContext.application, 19.0F));
            }

        } else {
            if (member.getFollow_status() == 3) {
                member.setFollow_status(2);

            } else {
                member.setFollow_status(0);
            }
            itemAttentionTv.setText(R.string.add_follow);
            itemAttentionTv.setCompoundDrawables(getResources().getDrawable(R.drawable.friend_add), null, null, null);
            itemAttentionTv.setDrawableSize(0, CommonUtils.dipToPx(AppContext.application, 17.0F), CommonUtils.dipToPx(AppContext.application, 19.0F));


        }
    }

    /**
     * The switch handles the return button, the message row and the add row; clicks on any other
     * listed view do nothing here.
     */
    @OnClick({2131888276, 2131889045, 2131887199, 2131888342, 2131886762})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_topic_return:
                supportFinishAfterTransition();
                break;
            case R.id.item_message_ll:
                openChat();
                break;
            case R.id.item_add_ll:
                if (DataModel.getInstance().getUser() != null) {
                    if (member != null) {
                        // Status 1 or 3 sends "del" and every other status sends "add". The uid
                        // comes from the loaded member, not the intent.
                        if (member.getFollow_status() == 1 || member.getFollow_status() == 3) {
                            presenter.follow("del", String.valueOf(member.getUid()));
                        } else {
                            presenter.follow("add", String.valueOf(member.getUid()));
                        }
                    }

                } else {
                    gotoLogin();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result with request code 10086 is handled, and its data intent must
        // not be null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    Object cityObj = data.getSerializableExtra("CITY");
                    if (null != cityObj) {
                        City city = (City) cityObj;
                        // A city with an empty short name is ignored, so no request is sent.
                        if (!TextUtils.isEmpty(city.shortName)) {
                            updateResidence(city.shortName);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Sends the trimmed value but, on code 200, displays the untrimmed residence. The server
     * message is shown as a toast whatever the code.
     */
    private void updateResidence(final String residence) {
        ApiRequests.updateProfileMessage("residecity", residence.trim())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object data) {
                        HttpResult result = (HttpResult) data;
                        handleResult(result);
                    }

                    public void handleResult(HttpResult result) {
                        if (result.getCode() == 200) {
                            tvLocation.setText(residence);
                        }
                        CommonUtils.showToast(result.getMsg());

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the subscription to the inherited disposables ties the request to
                        // that collection's lifetime.
                        disposables.add(d);
                    }
                });
    }



    /**
     * Uses request code 102, which onActivityResult does not handle, so returning from login
     * changes nothing on this page.
     */
    private void gotoLogin() {
        CommonUtils.showToast("请先登录");
        startActivityForResult(new Intent(this, DefaultLoginActivity.class), 102);
    }

    /**
     * The chat screen opens only for a logged-in user.
     */
    private void openChat() {
        if (DataModel.getInstance().getUser() == null) {
            gotoLogin();
        } else {
            Intent intent = new Intent(this, NewChatHtmlActivity.class);
            // The extra carries the uid from readExtras plus the name, avatar and greeting
            // filled in showUserSpace.
            intent.putExtra("Message", message);
            startActivity(intent);
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is only created in initViews.
        if (presenter != null) presenter.detachView();
    }
}
