/*
 * Shows the detail page for one fishing spot or tackle shop, chosen by an id and a shop flag
 * passed in the launching intent. initView reads those extras and picks the tab titles, then sets
 * up the toolbar and asks MallDetailPresenter to load the detail behind a blocking loading dialog.
 * The presenter answers through showDetail or showLoadError. showDetail copies the model into a
 * Shop, fills the header and builds one pager fragment per visible tab. Click handlers and the
 * report dialog then use that Shop, the isShop flag and formHash to open follow-up screens or to
 * toggle the collect state through the presenter.
 */
package com.norvetra.lanviria.mall.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.AddMallActivity;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.NewThreadBean;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.bean.ThreadTitleBean;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.lanviria.home.SmallVideoPreviewActivity;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.mall.MallErrorActivity;
import com.norvetra.lanviria.mall.MallLocationErrorActivity;
import com.norvetra.lanviria.mall.MallPictureActivity;
import com.norvetra.lanviria.mall.MallRepetitionActivity;
import com.norvetra.lanviria.mall.MallUpActivity;
import com.norvetra.lanviria.mall.contract.MallDetailContract;
import com.norvetra.lanviria.mall.presenter.MallDetailPresenter;
import com.norvetra.lanviria.mall.fragment.MallCommentFragment;
import com.norvetra.lanviria.mall.fragment.MallInfoFragment;
import com.norvetra.lanviria.mall.fragment.MallShareFragment;
import com.norvetra.lanviria.model.MallDetailModel;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ScrollRatioCalculator;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.system.StatusBarUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ResourceUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MallDetailActivity extends BaseMvpActivity implements MallDetailContract.MallDetailView {

    @BindView(R.id.toolbar_mall)
            Toolbar mToolbar;
    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.shop_logo)
    ImageView mIvMallCover;
    @BindView(R.id.title_bar_status_top)
    ImageView mIvStatusTop;
    @BindView(R.id.toolbar_back)
    ImageView mTitleBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_report)
    ImageView mIvReport;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.toolbar_divider)
    View mToolbarDivider;
    @BindView(R.id.tv_upload_img)
    TextView mTvUploadImgs;
    @BindView(R.id.shop_name)
    TextView mTvMallName;
    @BindView(R.id.tv_phone_authen)
    TextView mTvPhoneAuth;
    @BindView(R.id.shop_rating_score)
    RatingBar mRbScore;
    @BindView(R.id.tv_mall_type)
    TextView mTvMallType;
    @BindView(R.id.tv_charge_type)
    TextView mTvChargeType;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.ll_share)
    LinearLayout mLlShare;

    /**
     * Holds only the fragments of visible tabs, in tab order, so adapter position n is the n-th
     * non-empty entry of tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set per mode in initView; showDetail rewrites entries 1 and 2 in place, and an empty string
     * marks a hidden tab.
     */
    private String[] tabTitles;

    /**
     * Null until showDetail runs; the click handlers check it before opening screens that need
     * shop data.
     */
    private Shop mShop;
    /**
     * Mirrors the server follow flag after loading and is flipped only by onCollectToggled.
     */
    private boolean isCollected = false;
    private String formHash = "";
    /**
     * Starts true because the expanded header uses white icons; updateToolbarOnScroll keeps it in
     * step so updateCollectIcon picks the matching unchecked icon.
     */
    private boolean isWhiteIcon = true;
    /**
     * Cached after the first lookup in initToolbar, because the lookup runs only while the value
     * is zero or below.
     */
    private int statusBarHeight;
    long mallId;
    boolean isShop;

    MallDetailPresenter mPresenter;

    /**
     * The index of each reason is the which value the report dialog switches on, so the order must
     * match the cases in showReportDialog; both arrays must keep five entries in the same meaning
     * order.
     */
    public static final String[] fishReportReasons = new String[]{
            "钓场已关闭",
            "地图位置错误",
            "钓场信息错误",
            "钓场重复",
            "其他"
    };

    public static final String[] shopReportReasons = new String[]{
            "渔具店已关闭",
            "地图位置错误",
            "渔具店信息错误",
            "渔具店重复",
            "其他"
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context. The
     * extras keys must match the ones read in initView.
     */
    public static void start(Context context, long id, boolean isShop) {
        Intent intent = new Intent(context, MallDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("is_shop", isShop);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_mall_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A missing id reads as 0 and a missing flag as false, so the page then loads as a fishing
        // spot.
        mallId = getIntent().getLongExtra("id", 0);
        isShop = getIntent().getBooleanExtra("is_shop", false);
        // Shops get two tabs and no share row; other places get a third tab for posts. The titles
        // here are only defaults that showDetail may rewrite or blank.
        if (isShop) {
            tabTitles = new String[]{"简介", "点评"};
            mLlShare.setVisibility(View.GONE);
        } else {
            tabTitles = new String[]{"简介", "点评", "动态"};
        }
        // The toolbar must be set up first, because the retry listener it installs calls
        // mPresenter, and initPresenter then starts the first load.
        initToolbar();
        initPresenter();
    }

    private void initToolbar() {
        // With a transparent status bar the content runs under it, so on KitKat and later the
        // status-top image is padded down and the toolbar grows by the bar height. For example, a
        // 56dp toolbar dimension plus a 24px bar gives a toolbar of that pixel size plus 24.
        StatusBarUtils.setTransparent(this);
        showTitleBar(false, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (statusBarHeight <= 0) {
                statusBarHeight = CommonUtils.getStatusBarHeight();
            }
            mIvStatusTop.setPadding(0, statusBarHeight, 0, 0);
            ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
            layoutParams.height = ResourceUtils.getDimen(R.dimen.normal_toolbar_height) + statusBarHeight;
            mToolbar.setLayoutParams(layoutParams);
        }
        // Retry shows the in-view loading state rather than the blocking dialog, then repeats the
        // same load with the stored id and flag.
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            mPresenter.loadDetail(mallId, isShop);
        });
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Offset callbacks can still arrive while the activity finishes; skipping them avoids
            // touching views that are being torn down.
            if (!isFinishing()) {
                updateToolbarOnScroll(appBarLayout.getTotalScrollRange(), verticalOffset);
            }
        });
    }

    private void initPresenter() {
        mPresenter = new MallDetailPresenter();
        mPresenter.attachView(this);
        // This dialog cannot be cancelled. showDetail, showLoadError and onDestroy each dismiss
        // it, so every load path ends with it closed.
        DialogHelper.showLoadingNotCancelable(this);
        // Results come back through showDetail or showLoadError.
        mPresenter.loadDetail(mallId, isShop);
    }

    /**
     * AppBarLayout reports 0 when fully expanded and down to minus the total scroll range when
     * fully collapsed. The ratio is computed from a start of minus 84dp in pixels, an end of minus
     * maxOffset and the current offset. Title, divider and status-top image fade in by that ratio,
     * while the rating and phone badge fade out by one minus it, so the two groups always sum to
     * full opacity.
     */
    final void updateToolbarOnScroll(int maxOffset, int currentOffset) {
        try {
            float ratio = ScrollRatioCalculator.computeScrollRatio(-CommonUtils.dip2px(AppContext.application, 84.0F), -maxOffset, currentOffset);
            mToolbarTitle.setAlpha(ratio);
            mToolbarDivider.setAlpha(ratio);
            mIvStatusTop.setAlpha(ratio);
            mRbScore.setAlpha(1 - ratio);
            mTvPhoneAuth.setAlpha(1 - ratio);

            // Icons switch to the dark set only once the bar is fully collapsed, for example
            // offset -300 with a range of 300. Any partial collapse keeps the white set. The
            // checked collect icon is the same in both sets.
            if (Math.abs(currentOffset) >= mAppBarLayout.getTotalScrollRange()) {
                isWhiteIcon = false;
                mTitleBack.setImageResource(R.drawable.btn_return);
                mIvReport.setImageResource(R.drawable.ic_mall_report_black);

                if (isCollected) {
                    mIvCollect.setImageResource(R.drawable.ic_mall_col_checked);
                } else {
                    mIvCollect.setImageResource(R.drawable.ic_mall_col_black);
                }
            } else {
                isWhiteIcon = true;
                mTitleBack.setImageResource(R.drawable.back_white);
                mIvReport.setImageResource(R.drawable.ic_mall_report_white);
                if (isCollected) {
                    mIvCollect.setImageResource(R.drawable.ic_mall_col_checked);
                } else {
                    mIvCollect.setImageResource(R.drawable.ic_mall_col_white);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_play, R.id.toolbar_back, R.id.iv_report, R.id.iv_collect, R.id.ll_share,
            R.id.shop_logo, R.id.ll_comment, R.id.tv_upload_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                if (mShop != null) {
                    Intent intent = new Intent(MallDetailActivity.this, SmallVideoPreviewActivity.class);
                    intent.putExtra("path", mShop.play_url);
                    intent.putExtra("cover", mShop.coverUrl);
                    // The preview receives the video path and cover URL from the loaded Shop
                    // together with a fixed source value of 1.
                    intent.putExtra("source", 1);
                    // From Lollipop on, the cover image is shared into the preview under the name
                    // shared_view, so both screens must use the same transition name. Older
                    // versions fall back to a plain fade.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ViewCompat.setTransitionName(mIvMallCover, "shared_view");
                        ActivityCompat.startActivity(MallDetailActivity.this, intent,
                                ActivityOptionsCompat.makeSceneTransitionAnimation(MallDetailActivity.this, new Pair<View, String>(mIvMallCover, "shared_view")).toBundle());
                    } else {
                        startActivity(intent);
                        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    }
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_report:
                if (mShop != null) {
                    showReportDialog();
                }
                break;
            case R.id.iv_collect:
                // Before the detail has loaded, mShop is null and the tap is sent to login as if
                // there were no user. The action sent is the opposite of the current state. The
                // local flag and icon change only in onCollectToggled.
                if (DataModel.getInstance().getUser() == null || mShop == null) {
                    SkipHelper.openDefaultLogin(MallDetailActivity.this);
                } else {
                    if (isCollected) {
                        mPresenter.toggleCollect(String.valueOf(mallId), "cancel", formHash, isShop);
                    } else {
                        mPresenter.toggleCollect(String.valueOf(mallId), "add", formHash, isShop);
                    }
                }
                break;
            case R.id.ll_share:
                // Sharing needs a logged-in user and the loaded Shop. The new post is pre-filled
                // with this place as its locale, giving id, name and cover, and opened with mode
                // 16.
                if (mShop != null) {
                    if (DataModel.getInstance().getUser() == null) {
                        SkipHelper.openDefaultLogin(MallDetailActivity.this);
                    } else {
                        NewThreadBean newThreadBean = new NewThreadBean();
                        // mallId is a long but the bean takes an int, so the cast keeps only the
                        // low 32 bits.
                        newThreadBean.setId((int) mallId);

                        ThreadTitleBean titleBean = new ThreadTitleBean();
                        titleBean.setLocale_id(String.valueOf(mShop.id));
                        titleBean.setLocale_name(mShop.name);
                        titleBean.setLocale_thumb(mShop.coverUrl);
                        newThreadBean.setThreadTitleBean(titleBean);
                        PublishBreastActivity.start(MallDetailActivity.this, false, newThreadBean, null, null, 16);
                    }
                }
                break;
            case R.id.shop_logo:
                // Passing true shows the cover first; showPictures falls back to the album when
                // there is no cover.
                showPictures(true);
                break;
            case R.id.ll_comment:
                openUpload();
                break;
            case R.id.tv_upload_img:
                if (mShop != null) {
                    MallPictureActivity.start(this, isShop, mShop);
                }
                break;
        }
    }

    @Override
    public void showDetail(MallDetailModel detailModel) {
        showTitleBar(false, "");

        mShop = new Shop();
        // Id, score, longitude and latitude are parsed from strings; a value that is not numeric
        // throws a NumberFormatException out of this method before any view is filled.
        mShop.id = Integer.parseInt(detailModel.getId());
        mShop.tel = detailModel.getPhone();
        mShop.comment_count = detailModel.getComment_count();

        // The charge text is shown as the description. It sets isCharge to 1 when it equals 免费 and
        // to 2 for any other non-empty text. When empty, both fields keep their Shop defaults.
        if (!TextUtils.isEmpty(detailModel.getCharge_money())) {
            mShop.description = detailModel.getCharge_money();
            if ("免费".equals(mShop.description)) {
                mShop.isCharge = 1;
            } else {
                mShop.isCharge = 2;
            }
        }
        mShop.address = detailModel.getLocation();
        mShop.score = Float.parseFloat(detailModel.getScore());
        mShop.name = detailModel.getName();
        mShop.info = detailModel.getDesc();
        mShop.lng = Double.parseDouble(detailModel.getLongitude());
        mShop.lat = Double.parseDouble(detailModel.getLatitude());
        mShop.follow = detailModel.getFollow();
        mShop.identify = detailModel.getIdentify();
        mShop.contacts = detailModel.getContacts();
        mShop.coverUrl = detailModel.getThum();
        mShop.play_url = detailModel.getPlay_url();
        mShop.typeData = detailModel.getType();
        mShop.fishData = detailModel.getFish();
        mShop.publish_name = detailModel.getPublic_name();
        mShop.public_avatar = detailModel.getPublic_avatar();

        // photoList and smallPicList are filled in the same loop, so index i in each refers to the
        // same image, large and small.
        mShop.smallPicList = new ArrayList<>();
        mShop.photoList = new ArrayList<>();
        for (int i = 0; i < detailModel.getImgs().size(); i++) {
            Picture picture = new Picture();
            picture.url = detailModel.getImgs().get(i).getBig();
            mShop.photoList.add(picture);
            String small = detailModel.getImgs().get(i).getSmall();
            mShop.smallPicList.add(small);
        }

        populateHeader();
        fragments.clear();
        // Decisions go by index, not by current title, so a later call overwrites titles left by
        // an earlier one. Tab 0 always gets the info fragment. Tabs 1 and 2 get a fragment and a
        // counted title only when their count is all digits and above zero; otherwise the title is
        // blanked.
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                fragments.add(MallInfoFragment.newInstance(mShop, detailModel.getAdvertising(), detailModel.getNearby(), detailModel.getFishspot(), detailModel.getFish_tips(), isShop));
            } else if (i == 1) {
                //判断是否可见
                if (!TextUtils.isEmpty(detailModel.getComment_count()) && TextUtils.isDigitsOnly(detailModel.getComment_count()) && Integer.valueOf(detailModel.getComment_count()) > 0) {
                    fragments.add(MallCommentFragment.newInstance(String.valueOf(mallId), isShop));
                    tabTitles[i] = String.format("点评(%s)", detailModel.getComment_count());
                } else {
                    tabTitles[i] = "";
                }
            } else if (i == 2) {
                //判断是否可见
                if (!TextUtils.isEmpty(detailModel.getNews_count()) && TextUtils.isDigitsOnly(detailModel.getNews_count()) && Integer.valueOf(detailModel.getNews_count()) > 0) {
                    fragments.add(MallShareFragment.newInstance(String.valueOf(mallId)));
                    tabTitles[i] = String.format("动态(%s)", detailModel.getNews_count());
                } else {
                    tabTitles[i] = "";
                }
            }
        }

        // getCount uses the visible title count, which equals the fragments size because a
        // fragment is added exactly when a title stays non-empty.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return getVisibleTabCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Finds the title of the position-th non-empty entry. Example: titles 简介, empty,
                // 动态(5) with position 1: 简介 takes visible to 0, the empty entry is skipped, and
                // 动态(5) takes it to 1 and is returned.
                int visible = -1;
                for (String title : tabTitles) {
                    if (!TextUtils.isEmpty(title) && ++visible == position) {
                        return title;
                    }
                }
                return "";
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With one visible tab the indicator gets the f5f5f5 colour resource instead of the
        // default.
        if (getVisibleTabCount() == 1) {
            mTabLayout.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.f5f5f5));
        }
        mTabLayout.setViewPager(mViewPager);

        DialogHelper.dismissLoading();
        mMultipleStatusView.showContent();
    }

    /**
     * Counts non-empty titles; both the adapter count and the single-tab check rely on it.
     */
    private int getVisibleTabCount() {
        int count = 0;
        for (String to : tabTitles) {
            if (!TextUtils.isEmpty(to)) {
                count++;
            }
        }
        return count;
    }

    private void populateHeader() {
        mToolbarTitle.setText(mShop.name);
        // The label shows the number of large album images, for example 7 images become 7图.
        mTvUploadImgs.setText(String.format("%d图", mShop.photoList.size()));
        mTvMallName.setText(mShop.name);
        // The score is halved for the rating bar, so a score of 9 shows 4.5 stars.
        mRbScore.setRating(mShop.score / 2);
        Glide.with(AppContext.application)
                .load(mShop.coverUrl)
                .placeholder(R.drawable.img_loading)
                .dontAnimate()
                .into(mIvMallCover);
        // The play button is only ever hidden here, never shown, so it otherwise keeps its layout
        // visibility.
        if (TextUtils.isEmpty(mShop.play_url)) {
            mIvPlay.setVisibility(View.GONE);
        }
        mTvMallType.setText(mShop.typeData);
        mTvChargeType.setText(mShop.description);
        // The phone badge appears only when identify is "1" and a phone number exists; it is never
        // hidden again here.
        if ("1".equals(mShop.identify) && !TextUtils.isEmpty(mShop.tel)) {
            mTvPhoneAuth.setVisibility(View.VISIBLE);
        }
        // follow must not be null here; "1" means already collected and any other value means not
        // collected.
        if (mShop.follow.equals("1")) {
            isCollected = true;
        } else {
            isCollected = false;
        }
        updateCollectIcon(isCollected);
    }

    @Override
    public void onCollectToggled() {
        isCollected = !isCollected;
        updateCollectIcon(isCollected);
    }

    /**
     * A checked item always uses the same icon; an unchecked one uses white or black depending on
     * whether the toolbar is currently expanded.
     */
    private void updateCollectIcon(boolean collected) {
        if (collected) {
            mIvCollect.setImageResource(R.drawable.ic_mall_col_checked);
        } else {
            if (isWhiteIcon) {
                mIvCollect.setImageResource(R.drawable.ic_mall_col_white);
            } else {
                mIvCollect.setImageResource(R.drawable.ic_mall_col_black);
            }
        }
    }

    private void openUpload() {
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.openDefaultLogin(MallDetailActivity.this);
        } else {
            Intent intent = new Intent(MallDetailActivity.this, MallUpActivity.class);
            // The upload screen gets type 6 for shops and 5 otherwise, plus the whole Shop, and is
            // started with request code 111.
            if (isShop) {
                intent.putExtra("TYPE", 6);
            } else {
                intent.putExtra("TYPE", 5);
            }
            intent.putExtra("SHOP", mShop);
            startActivityForResult(intent, 111);
        }
    }

    private void showReportDialog() {
        // Without a user it shows a please-login toast and starts login with request code 102
        // instead of opening the dialog.
        if (DataModel.getInstance().getUser() == null) {
            CommonUtils.showToast("请先登录");
            SkipHelper.startLoginForResult(this, 102);
        } else {
            String[] data = fishReportReasons;
            if (isShop) {
                data = shopReportReasons;
            }
            AlertDialog dialog = new AlertDialog.Builder(this).setItems(data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // Choices 0 and 4 both open the error screen and differ only
                                    // in the code passed, 256 or 257. Choice 2 goes to the
                                    // add-place form in error mode.
                                    MallErrorActivity.start(MallDetailActivity.this, isShop, 256, mShop, formHash);
                                    break;
                                case 1:
                                    MallLocationErrorActivity.start(MallDetailActivity.this, isShop, formHash, mShop);
                                    break;
                                case 2:
                                    openAddMall();
                                    break;
                                case 3:
                                    MallRepetitionActivity.start(MallDetailActivity.this, isShop, mShop.name, mShop.id);
                                    break;
                                case 4:
                                    MallErrorActivity.start(MallDetailActivity.this, isShop, 257, mShop, formHash);
                                    break;
                            }
                        }
                    }
            ).create();
            // The dialog window is centred and uses the popwin animation style; the window exists
            // only after create, so this must follow create.
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
            dialog.show();
        }

    }

    private void showPictures(boolean showSurface) {
        // With showSurface set and a cover URL present, only the cover opens in the viewer.
        // Otherwise the full large-image album opens, or a no-album toast appears when the album
        // is empty.
        if (showSurface && CommonUtils.isNotEmpty(mShop.coverUrl)) {
            Picture picture = new Picture();
            picture.url = mShop.coverUrl;
            ArrayList<Picture> list = new ArrayList<Picture>();
            list.add(picture);
            Intent intent = new Intent(this, PictureActivity.class);
            intent.putParcelableArrayListExtra("PICTURE_LIST", list);
            startActivity(intent);
            return;
        }

        if (mShop.photoList != null && mShop.photoList.size() > 0) {
            Intent intent = new Intent(this, PictureActivity.class);
            // The list is cast to ArrayList because the extra needs one; showDetail always builds
            // photoList as an ArrayList.
            intent.putParcelableArrayListExtra("PICTURE_LIST", (ArrayList<Picture>) mShop.photoList);
            startActivity(intent);
        } else {
            CommonUtils.showToast("暂无相册");
        }
    }

    @Override
    public void showLoadError() {
        mMultipleStatusView.showError();
        showTitleBar(true, "");
        DialogHelper.dismissLoading();
    }

    private void openAddMall() {
        Intent intent = new Intent(this, AddMallActivity.class);
        // The add-place form gets type 4 for shops and 2 otherwise. The ISERROR flag and this
        // place's id mark it as a correction of an existing entry.
        if (isShop) {
            intent.putExtra("TYPE", 4);
        } else {
            intent.putExtra("TYPE", 2);
        }
        intent.putExtra("SHOP_ID", mShop.id);
        intent.putExtra("ISERROR", true);
        intent.putExtra("FORMHASH", formHash);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog cannot be cancelled, so it is closed here in case a load is still
        // pending. The presenter is detached only if initView got far enough to create it.
        DialogHelper.dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
