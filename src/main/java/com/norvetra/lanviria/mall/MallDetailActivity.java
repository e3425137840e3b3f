/*
 * Shows the detail page of one fishing spot or tackle shop. The IS_SHOP extra picks which kind,
 * and SHOP_ID names the record. initView reads the extras and calls loadDetail, which fetches the
 * detail from the shop or fishing-spot endpoint. bindDetail copies the response into the shared
 * shop, comments, nearbyShops and threads fields, then fills each section and hides those with no
 * data. Click handlers, the follow toggle, likes, reports and dialing all read those fields, so
 * most actions assume the detail has been bound first. The formhash returned with the detail is
 * reused by later follow and report requests.
 */
package com.norvetra.lanviria.mall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.AddMallActivity;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.Comment;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.bean.SkipBean;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.home.SmallVideoPreviewActivity;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.home.ThreadListActivity;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.MallDetailModel;
import com.norvetra.lanviria.model.ThreadModel;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.ScrollListView;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.ui.ResourceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallDetailActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks to reload the detail; the comment writer uses 111
     * and the login page uses 102 instead.
     */
    private static final int REFRESH_REQUEST = 0;
    /**
     * Labels of the report dialog for fishing spots. showErrorDialog maps each position to an
     * action, so the order of entries is part of the behaviour and must line up position by
     * position with SHOP_REPORT_TYPES.
     */
    public static final String[] FISH_REPORT_TYPES = {"钓场已关闭", "地图位置错误", "钓场信息错误", "钓场重复", "钓场图片错误", "其他"};
    /**
     * Shop variant of the report labels; the entry at index 3 is also passed as text to
     * confirmReport and submitted, so reordering changes what is sent.
     */
    public static final String[] SHOP_REPORT_TYPES = {"渔具店已关闭", "地图位置错误", "渔具店信息错误", "渔具店重复", "渔具店图片错误", "其他"};
    @BindView(R.id.nsv)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_shop_recommend)
    View view_recommend;
    @BindView(R.id.more_tv)
    TextView more_tv;
    @BindView(R.id.rl_more_comment)
    RelativeLayout mRlMoreComment;
    @BindView(R.id.rl_mall_comment)
    RelativeLayout mRlMallComment;
    @BindView(R.id.rl_shop_comment)
    RelativeLayout mRlShopComment;
    @BindView(R.id.mall_comment_count)
    TextView mMall_comment_count;
    @BindView(R.id.mall_comment_count_ll)
    LinearLayout mall_comment_count_ll;
    @BindView(R.id.adv_iv)
    ImageView advIv;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_report)
    ImageView mMallError;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.near_to)
    TextView mTvNearTo;
    @BindView(R.id.info_divider)
    View infoDivider;
    @BindView(R.id.tv_publish_mall)
    TextViewPlus mTvPublishMall;
    @BindView(R.id.tv_publish_comment)
    TextViewPlus mTvPublishComment;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_thread)
    TextView mTvThread;
    @BindView(R.id.rl_more_thread)
    RelativeLayout mRlMoreThread;
    @BindView(R.id.ll_mall_thread_title)
    LinearLayout mLlThreadTitle;
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.msv_root)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.tv_thread_num)
    TextViewPlus mTvThreadNum;

    /**
     * Assigned in showShopInfo; the video click uses it as the shared element of the transition,
     * so it is null until the detail has been bound.
     */
    ImageView shopLogoView;
    ScrollListView commentListView;
    ScrollListView recommendListView;
    /**
     * Created only by showComments; onActivityResult checks it for null to decide between building
     * the comment section and refreshing it.
     */
    private CommentListAdapter commentAdapter;
    private List<Comment> comments;
    private List<Shop> nearbyShops;

    private List<ThreadModel> threads;
    /**
     * Holds stateEmpty, stateFew or stateMany after updateMoreButtons and decides what a click on
     * the more-threads row does.
     */
    private int threadMoreState;
    /**
     * The state and type constants share the values 0, 1 and 2. So commentState, which is set from
     * the type constants, still matches the state constants it is compared with in onClick.
     */
    private final int stateEmpty = 0;
    private final int stateFew = 1;
    private final int stateMany = 2;
    private final int typeEmpty = 0;
    private final int typeFew = 1;
    private final int typeMany = 2;

    /**
     * Set in updateMoreButtons from the comment count and read only by the more-comments click.
     */
    private int commentState;

    /**
     * Advertising entry of the detail; its thumbnail shows the banner, and a banner click hands
     * the entry to SkipHelper.
     */
    private SkipBean advertising;
    /**
     * Token returned with the detail and sent back with the follow, comment list and report
     * requests; it stays null until the first successful load.
     */
    private String formhash;
    /**
     * Whether the current user follows this place. It is set from the detail, flipped after each
     * successful follow request, and read by the scroll listener so a followed icon is not
     * replaced.
     */
    private boolean isFollowed = false;
    private boolean isShop = false;
    /**
     * True while the page is scrolled past the title-bar threshold; updateCollectIcon uses it to
     * pick the unfollowed icon that matches the bar's background.
     */
    private boolean titleBarScrolled;
    /**
     * Record id from the SHOP_ID extra; 0 means none was passed, and loadDetail then shows the
     * empty state.
     */
    private long shopId;
    /**
     * Built by bindDetail from the response and null until then, which several click branches
     * check before reading it.
     */
    private Shop shop;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras have defaults when absent: IS_SHOP becomes false, so the page treats the
        // record as a fishing spot, and SHOP_ID becomes 0, which loadDetail treats as no record.
        isShop = getIntent().getBooleanExtra("IS_SHOP", false);
        shopId = getIntent().getLongExtra("SHOP_ID", 0);
        context = AppContext.context;
        // Views are set up before the request, so the loading state and the scroll listener exist
        // by the time a response arrives.
        setupViews();
        loadDetail();
    }

    private void setupViews() {
        // The loading state stays until requestDetail's subscriber switches to content or error;
        // the retry button repeats the same load.
        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        // 设置收藏状态（没有收藏）
        updateCollectIcon(false);

        CommonUtils.setBackgroundDrawable(context, mMall_comment_count, R.drawable.bg_material_button_grey);

        //导航栏渐变
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Threshold is 185 dp as converted by ResourceUtils.dpToPx. At or past it the bar
                // turns white with dark icons and shows the place name. Below it the bar returns
                // to transparent with light icons and an empty title.
                if (scrollY >= ResourceUtils.dpToPx(185)) {
                    mIvReturn.setImageResource(R.drawable.btn_return);
                    // The name is filled in only once the detail is bound; a scroll before that
                    // shows the white bar with no title.
                    if (shop != null)
                        mTvTitle.setText(shop.name);
                    mViewDivider.setVisibility(View.VISIBLE);
                    mRlTitleBar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                    // A followed place keeps its followed icon in both states; only the unfollowed
                    // icon changes with the background.
                    if (!isFollowed) {
                        mIvCollect.setImageResource(R.drawable.icon_collect_def);
                    }
                    mMallError.setImageResource(R.drawable.icon_mall_report);
                    titleBarScrolled = true;
                } else {
                    mIvReturn.setImageResource(R.drawable.back);
                    mTvTitle.setText("");
                    mViewDivider.setVisibility(View.GONE);
                    mRlTitleBar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                    if (!isFollowed) {
                        mIvCollect.setImageResource(R.drawable.icon_mall_col_def);
                    }
                    mMallError.setImageResource(R.drawable.icon_mall_report_def);
                    titleBarScrolled = false;
                }
            }
        });

        // isShop selects the recommendation heading and which of the two comment entry rows is
        // visible; the other row is hidden, so only one comment entry point shows.
        if (isShop) {
            mTvNearTo.setText("周边渔具店推荐");
            mRlShopComment.setVisibility(View.VISIBLE);
            mRlMallComment.setVisibility(View.GONE);
        } else {
            updateCollectIcon(false);

            mTvNearTo.setText("周边钓场推荐");
            mRlMallComment.setVisibility(View.VISIBLE);
            mRlShopComment.setVisibility(View.GONE);
        }
    }


    private void loadDetail() {
        // A zero id skips the network entirely and shows the empty state; the retry button then
        // calls back here with the same result.
        if (shopId != 0) {
            requestDetail(shopId, false);
        } else {
            mMultipleStatusView.showEmpty();
        }
    }

    /**
     * Builds the request map. It always holds the id, plus the chosen city's pinyin, latitude and
     * longitude when a city is set. Without a city, only a fixed default city name is sent and no
     * coordinates.
     */
    private void requestDetail(long shopId, boolean reload) {
        Map<String, Object> params = new HashMap<>();

        City city = DataModel.getInstance().getCity();
        params.put("id", shopId);
        if (city != null) {
            params.put("city", city.pinyin);
            params.put("latitude", city.lat);
            params.put("longitude", city.lng);
        } else {
            params.put("city", "dongguan");
        }

        // Shop and fishing-spot details come from different endpoints but share the
        // MallDetailModel response type, so one subscriber handles both.
        io.reactivex.Observable<HttpResult<MallDetailModel>> observable;
        if (isShop) {
            observable = ApiRequests.getDianpuDetail(params);
        } else {
            observable = ApiRequests.getDiaochangDetail(params);
        }

        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@io.reactivex.annotations.NonNull HttpResult<MallDetailModel> result) {
                // Only code 200 counts as success. Any other code shows the error state plus the
                // server message, and the retry button then reloads.
                if (result.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    bindDetail(result.getData());
                } else {
                    mMultipleStatusView.showError();
                    CommonUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Transport failures also end in the error state, after the base subscriber's own
                // error handling has run.
                super.onError(t);
                mMultipleStatusView.showError();
            }

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                // Each subscription in this activity is stored in the inherited disposables
                // collection the same way.
                disposables.add(d);
            }
        });
    }

    /**
     * Converts the response into the activity's own model objects, then fills the page, building
     * shop from scratch on every call. Numeric fields arrive as strings and are parsed here. A
     * non-numeric id, score, longitude or latitude therefore throws NumberFormatException before
     * any section is shown.
     */
    private void bindDetail(MallDetailModel detail) {
        formhash = detail.getFormhash();
        this.advertising = detail.getDetail().getAdvertising();

        shop = new Shop();
        shop.id = Integer.parseInt(detail.getDetail().getId());
        shop.tel = detail.getDetail().getPhone();
        shop.comment_count = detail.getDetail().getComment_count();
        shop.report_count = detail.getDetail().getReport_count();

        // isCharge encodes the fee text: 1 when it equals the free label compared here, 2 for any
        // other non-empty text. When the text is empty, both isCharge and description keep their
        // Shop defaults.
        if (!TextUtils.isEmpty(detail.getDetail().getCharge_money())) {
            shop.description = detail.getDetail().getCharge_money();
            if ("免费".equals(shop.description)) {
                shop.isCharge = 1;
            } else {
                shop.isCharge = 2;
            }
        }

        shop.address = detail.getDetail().getLocation();
        // The score keeps the server's scale; showShopInfo halves it for the rating bar.
        shop.score = Float.parseFloat(detail.getDetail().getScore());
        shop.name = detail.getDetail().getName();
        shop.info = detail.getDetail().getDesc();
        shop.lng = Double.parseDouble(detail.getDetail().getLongitude());
        shop.lat = Double.parseDouble(detail.getDetail().getLatitude());
        shop.follow = detail.getDetail().getFollow();
        shop.identify = detail.getDetail().getIdentify();
        shop.contacts = detail.getDetail().getContacts();
        shop.coverUrl = detail.getDetail().getThum();
        shop.play_url = detail.getDetail().getPlay_url();
        shop.typeData = detail.getDetail().getType();
        shop.fishData = detail.getDetail().getFish();
        shop.publish_name = detail.getDetail().getPublic_name();
        shop.public_avatar = detail.getDetail().getPublic_avatar();
        // Both lists are filled in the same loop, so index i in smallPicList and photoList refers
        // to the same image. photoList holds the big URLs as Picture objects for the viewer, and
        // smallPicList holds the thumbnail URLs.
        shop.smallPicList = new ArrayList<>();
        shop.photoList = new ArrayList<>();

        for (int i = 0; i < detail.getDetail().getImgs().size(); i++) {
            Picture picture = new Picture();
            picture.url = detail.getDetail().getImgs().get(i).getBig_url();
            shop.photoList.add(picture);
            String url1 = detail.getDetail().getImgs().get(i).getSmall_url();
            shop.smallPicList.add(url1);
        }

        //钓友实战
        threads = detail.getDetail().getFishing();

        // Each comment is copied together with its image URLs, kept in two parallel lists (small
        // and big) in the same order. A comment with no images gets two empty lists.
        comments = new ArrayList<>();
        for (MallDetailModel.DetailBean.CommentsBean item : detail.getDetail().getComments()) {
            Comment comment = new Comment();
            comment.id = item.getId();
            comment.m_id = item.getM_id();
            comment.d_id = item.getD_id();
            comment.username = item.getUsername();
            comment.comment = item.getComment();
            comment.addtime = item.getAddtime();
            comment.avatar = item.getAvatar();
            comment.support = item.getSupport();
            comment.user_level = item.getUser_level();
            comment.score = item.getScore();

            comment.smallUrlArray = new ArrayList<>();
            comment.bigUrlArray = new ArrayList<>();

            for (int i = 0; i < item.getImgs().size(); i++) {
                comment.smallUrlArray.add(item.getImgs().get(i).getSmall_url());
                comment.bigUrlArray.add(item.getImgs().get(i).getBig_url());
            }

            comments.add(comment);
        }

        // Nearby entries get only the fields the recommendation list shows, with the same fee
        // encoding as the main record.
        nearbyShops = new ArrayList<>();
        for (MallDetailModel.DetailBean.NearbyBean item : detail.getDetail().getNearby()) {
            // This local shop shadows the field, so the loop never touches the record being shown;
            // after the loop, shop again means the field.
            Shop shop = new Shop();
            shop.id = item.getId();
            if (!TextUtils.isEmpty(item.getCharge_money())) {
                shop.description = item.getCharge_money();
                if ("免费".equals(shop.description)) {
                    shop.isCharge = 1;
                } else {
                    shop.isCharge = 2;
                }
            }
            shop.address = item.getLocation();
            shop.score = Float.parseFloat(item.getScore());
            shop.name = item.getName();
            shop.coverUrl = item.getThum();
            shop.distance = item.getDistance();
            nearbyShops.add(shop);
        }
        if (shop != null) {
            showShopInfo();
        } else {
            mMultipleStatusView.showEmpty();
        }
        // Sections stay hidden unless they have entries. showShopInfo has already run
        // updateMoreButtons, so the more-row labels are set before the lists appear.
        if (comments != null && comments.size() > 0)
            showComments();

        if (nearbyShops != null && nearbyShops.size() > 0)
            showRecommend();

        if (!(threads == null || threads.size() == 0)) {
            showThreads();
        }

    }

    /**
     * Looks up the info views by id rather than through binding, and wires the ones that need
     * clicks to this activity's onClick. It also calls updateMoreButtons, which relies on
     * bindDetail having set comments and threads before calling this method.
     */
    private void showShopInfo() {
        shopLogoView = (ImageView) findViewById(R.id.shop_logo);
        TextView shopNameView = (TextView) findViewById(R.id.shop_name);
        RatingBar shopRatingBar = (RatingBar) findViewById(R.id.shop_rating_score);
        TextView shopInfo = (TextView) findViewById(R.id.info_tv);
        TextView shopCharge = (TextView) findViewById(R.id.tv_charge_type);
        TextView shopType = (TextView) findViewById(R.id.tv_mall_type);
        CircleImageView publicAvatar = (CircleImageView) findViewById(R.id.civ_publish_avatar);
        TextView pubNameTv = (TextView) findViewById(R.id.tv_publish_name);
        TextViewPlus tvAuthen = (TextViewPlus) findViewById(R.id.tv_phone_authen);
        TextView uploadImg = (TextView) findViewById(R.id.tv_upload_img);
        // Shows the number of big photos, e.g. "3图" for three images; a click opens the picture
        // page for this place.
        uploadImg.setText(String.format("%d图", shop.photoList.size()));
        uploadImg.setOnClickListener(this);
        shopNameView.setText(shop.name);
        // The rating bar gets half the score, so a score of 9 shows as a rating of 4.5.
        shopRatingBar.setRating(shop.score / 2);
        shopInfo.setOnClickListener(this);
        shopLogoView.setOnClickListener(this);
        com.bumptech.glide.Glide.with(context).load(shop.coverUrl).placeholder(R.drawable.img_loading).dontAnimate().into(shopLogoView);

        //有视频则显示
        if (TextUtils.isEmpty(shop.play_url)) {
            // The play button is only ever hidden here, never shown, so with a video URL it keeps
            // whatever visibility it already had.
            mIvPlay.setVisibility(View.GONE);
        }

        shopType.setText(shop.typeData);

        shopCharge.setText(shop.description);

        //大神投稿
        if (TextUtils.isEmpty(shop.public_avatar) || TextUtils.isEmpty(shop.publish_name)) {
            // The contributor row needs both a name and an avatar; if either is missing, both
            // views are hidden.
            pubNameTv.setVisibility(View.GONE);
            publicAvatar.setVisibility(View.GONE);
        } else {
            pubNameTv.setText(shop.publish_name);
            ImageLoaderProxy.getInstance().displayCircle(publicAvatar, shop.public_avatar, R.drawable.user_default_icon, context);
        }

        // Label plus count: a comment_count of 12 gives "钓友点评 (12)", and styleCountText paints
        // "(12)", from index 5 on, black.
        String s = "钓友点评 (" + shop.comment_count + ")";
        mMall_comment_count.setText(styleCountText(s));

        // This label has no space before the bracket. For a count of 7, index 5 is therefore the
        // digit, and the black span covers "7)" rather than "(7)".
        String s2 = "实战报告(" + shop.report_count + ")";
        mTvThreadNum.setText(styleCountText(s2));

        TextViewPlus shopAddress = (TextViewPlus) findViewById(R.id.mall_address);
        // Only a non-empty address is shown and made clickable to open the map page; otherwise the
        // row is hidden.
        if (shop.address != null && shop.address.length() != 0) {
            shopAddress.setText(shop.address);
            shopAddress.setOnClickListener(this);
        } else {
            shopAddress.setVisibility(View.GONE);
        }

        ImageView callPhoneView = (ImageView) findViewById(R.id.shop_phone_call);

        // The call button and the verified badge appear only when identify is "1" and a phone
        // number exists; in every other case they keep their laid-out visibility.
        if ("1".equals(shop.identify)) {
            if (!TextUtils.isEmpty(shop.tel)) {
                tvAuthen.setVisibility(View.VISIBLE);
                callPhoneView.setVisibility(View.VISIBLE);
                callPhoneView.setOnClickListener(this);
            }
        }

        // The description block shows when either the description or the fish list is set. The
        // fish line is added only for fishing spots, so shops never show it.
        if (!TextUtils.isEmpty(shop.info) || !TextUtils.isEmpty(shop.fishData)) {
            findViewById(R.id.layout_mall_info).setVisibility(View.VISIBLE);
            shopInfo.setText(shop.info);
            if (!isShop) {
                TextView fishType = (TextView) findViewById(R.id.tv_fish_type);
                fishType.setVisibility(View.VISIBLE);
                fishType.setText(String.format("有什么鱼: %s", shop.fishData));
            }
        }

        // follow is dereferenced directly, so a null value throws here; any value other than "1"
        // counts as not followed.
        if (shop.follow.equals("1")) {
            isFollowed = true;
        } else {
            isFollowed = false;
        }
        updateCollectIcon(isFollowed);

        // Runs before showComments and showThreads, which bindDetail calls only after this method
        // returns.
        updateMoreButtons();

        // The banner appears only when the advertising entry has a thumbnail, and the info divider
        // is then hidden.
        if (advertising != null) {
            if (!TextUtils.isEmpty(advertising.getThumb())) {
                advIv.setVisibility(View.VISIBLE);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(advIv, advertising.getThumb(), R.drawable.img_loading, context);
                if (infoDivider != null) {
                    infoDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Derives each more row's state from its list size. No entries shows a prompt to write the
     * first one, one or two entries hide the row, and three or more offer the full list. For
     * example, two comments set typeFew and hide the row, so its click branch is never reached.
     */
    private void updateMoreButtons() {

        //点评
        if (comments == null || comments.size() == 0) {
            commentState = typeEmpty;
            more_tv.setText("发表第一条评论");
        } else if (comments.size() < 3) {
            commentState = typeFew;
            mRlMoreComment.setVisibility(View.GONE);
        } else {
            commentState = typeMany;
            more_tv.setText("查看全部评论");
        }

        // Threads are only handled for fishing spots; for shops threadMoreState keeps its default
        // of 0.
        if (!isShop) {
            if (threads == null || threads.size() == 0) {
                threadMoreState = stateEmpty;
                mTvThread.setText("发表第一条帖子");
            } else if (threads.size() < 3) {
                threadMoreState = stateFew;
                mRlMoreThread.setVisibility(View.GONE);
            } else {
                threadMoreState = stateMany;
                mTvThread.setText("查看全部帖子");
            }
        }
    }

    /**
     * Reveals the comment section and creates the adapter with formhash, isShop and shopId.
     * onActivityResult later inserts into comments and calls notifyDataSetChanged on this adapter.
     */
    private void showComments() {
        findViewById(R.id.layout_mall_comment).setVisibility(View.VISIBLE);
        commentListView = (ScrollListView) findViewById(R.id.comment_list);
        commentAdapter = new CommentListAdapter(context, comments, formhash, isShop, shopId);
        commentListView.setAdapter(commentAdapter);
    }

    /**
     * The recommendation adapter gets this activity rather than the stored context, plus the
     * nearby list and isShop.
     */
    private void showRecommend() {
        view_recommend.setVisibility(View.VISIBLE);
        recommendListView = (ScrollListView) findViewById(R.id.recommend_list);
        ShopRecommendAdapter recommendAdapter = new ShopRecommendAdapter(this, nearbyShops, isShop);
        recommendListView.setAdapter(recommendAdapter);
    }

    /**
     * Inflates one row per thread and appends it to the container, wiring each row's like and open
     * actions. Rows are added after any already present.
     */
    private void showThreads() {
        findViewById(R.id.layout_mall_thread).setVisibility(View.VISIBLE);
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_mall_thread);
        for (int i = 0; i < threads.size(); i++) {
            View rootView = View.inflate(this, R.layout.item_pure_thread, null);
            TextView threadTitle = (TextView) rootView.findViewById(R.id.tv_title);
            LinearLayout imgContainer = (LinearLayout) rootView.findViewById(R.id.ll_img_3);
            ImageView item1Iv = (ImageView) rootView.findViewById(R.id.item_image1_iv);
            ImageView item2Iv = (ImageView) rootView.findViewById(R.id.item_image2_iv);
            ImageView item3Iv = (ImageView) rootView.findViewById(R.id.item_image3_iv);
            TextView threadContent = (TextView) rootView.findViewById(R.id.tv_content);

            CircleImageView avatar = (CircleImageView) rootView.findViewById(R.id.civ_avatar);
            TextView threadCreator = (TextView) rootView.findViewById(R.id.tv_username);
            TextView time = (TextView) rootView.findViewById(R.id.tv_location);
            TextView comment = (TextView) rootView.findViewById(R.id.tv_comment);
            TextView likeNum = (TextView) rootView.findViewById(R.id.tv_like);
            ImageView commentIcon = (ImageView) rootView.findViewById(R.id.iv_comment);
            ImageView likeIcon = (ImageView) rootView.findViewById(R.id.iv_like);

            final ThreadModel thread = threads.get(i);

            threadTitle.setText(Html.fromHtml(thread.getSubject()));
            item1Iv.setVisibility(View.GONE);
            item2Iv.setVisibility(View.GONE);
            item3Iv.setVisibility(View.GONE);
            //重新设定外边距
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item1Iv.getLayoutParams();
            // item1Iv's params object is handed to all three image views, so each later setMargins
            // call changes the margins of every view holding that object.
            layoutParams.setMargins(0, 0, 0, 0);
            item1Iv.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, 0, 0, 0);
            item2Iv.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, 0, 0, 0);
            item3Iv.setLayoutParams(layoutParams);

            // The message text is set and shown only in the no-image branch. With images, at most
            // the first three are loaded: five images still fill three slots, while one or two
            // leave the remaining slots hidden.
            if (thread.getImages_list().size() != 0) {
                imgContainer.setVisibility(View.VISIBLE);

                //如果只有一张图
                if (thread.getImages_list().size() == 1) {
                    // A single image gets a right margin of 5 dp, converted to pixels by
                    // CommonUtils.dip2px.
                    layoutParams.setMargins(0, 0, CommonUtils.dip2px(AppContext.context, 5), 0);
                    item1Iv.setLayoutParams(layoutParams);
                    item1Iv.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context).load(thread.getImages_list().get(0).getSmall_image_url()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item1Iv);
                }
                if (thread.getImages_list().size() == 2) {
                    item1Iv.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, CommonUtils.dip2px(AppContext.context, 5), 0);
                    item1Iv.setLayoutParams(layoutParams);
                    com.bumptech.glide.Glide.with(context).load(thread.getImages_list().get(0).getSmall_image_url()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item1Iv);
                    item2Iv.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context).load(thread.getImages_list().get(1).getSmall_image_url()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item2Iv);
                }
                // Any images after the third are ignored; only indexes 0, 1 and 2 are loaded.
                if (thread.getImages_list().size() >= 3) {
                    item1Iv.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, CommonUtils.dip2px(AppContext.context, 5), 0);
                    item1Iv.setLayoutParams(layoutParams);
                    com.bumptech.glide.Glide.with(context).load(thread.getImages_list().get(0).getSmall_image_url()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item1Iv);
                    item2Iv.setVisibility(View.VISIBLE);
                    item2Iv.setLayoutParams(layoutParams);
                    com.bumptech.glide.Glide.with(context).load(thread.getImages_list().get(1).getSmall_image_url()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item2Iv);
                    item3Iv.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context).load(thread.getImages_list().get(2).getSmall_image_url()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item3Iv);
                }

            } else {
                imgContainer.setVisibility(View.GONE);
                threadContent.setVisibility(View.VISIBLE);
                threadContent.setText(Html.fromHtml(thread.getMessage()));
            }


            // The author's avatar is loaded as a circle, with the same placeholder used for the
            // post images.
            ImageLoaderHelper.displayCircle(context, thread.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), avatar);

            threadCreator.setText(thread.getAuthor());
            // Reply and like counts arrive as strings, and "0" is shown as an empty label rather
            // than a zero. A null count would throw at equals.
            if (thread.getReplies().equals("0")) {
                comment.setText("");
            } else {
                comment.setText(thread.getReplies());
            }

            if (thread.getRecommend_add().equals("0")) {
                likeNum.setText("");
            } else {
                likeNum.setText(thread.getRecommend_add());
            }
            // Date and location are joined with two spaces; an empty location leaves the date
            // alone.
            if (CommonUtils.isNotEmpty(thread.getLocation())) {
                time.setText(thread.getDateline() + "  " + thread.getLocation());
            } else {
                time.setText(thread.getDateline());
            }

            // Captured so the like callback can update this same entry in threads once the request
            // completes.
            final int threadIndex = i;
            // A row the user already liked shows the filled icon with both views disabled, so it
            // cannot be liked again from this page.
            if (thread.getIs_support() != null && thread.getIs_support().equals("1")) {
                likeIcon.setImageResource(R.drawable.comment_liked);
                likeIcon.setEnabled(false);
                likeNum.setEnabled(false);
            } else {
                likeIcon.setImageResource(R.drawable.share_like_bottom);
                likeIcon.setEnabled(true);
                likeNum.setEnabled(true);
                // Icon and count run the same analytics event and the same likeThread call, so
                // tapping either one sends the like.
                likeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /** 钓场详情总帖子，点赞 */
                        com.umeng.analytics.MobclickAgent.onEvent(context, "home025");
                        likeThread(threadIndex, thread, likeIcon, likeNum);
                    }
                });
                likeNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /** 钓场详情总帖子，点赞 */
                        com.umeng.analytics.MobclickAgent.onEvent(context, "home025");
                        likeThread(threadIndex, thread, likeIcon, likeNum);
                    }
                });
            }

            // A tap anywhere on the row opens the thread page for this thread's tid.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MallDetailActivity.this, ThreadHtmlActivity.class);
                    intent.putExtra("ARTICLE_ID", thread.getTid());
                    startActivity(intent);
                }
            });

            container.addView(rootView);
        }
    }

    /**
     * Needs a logged-in user, otherwise it goes to login. It fetches a fresh formhash first and
     * chains the like request onto it with flatMap, so the like is only sent once a formhash has
     * arrived.
     */
    private void likeThread(final int threadIndex, final ThreadModel thread, final ImageView likeIcon, final TextView likeNum) {
        if (DataModel.getInstance().getUser() == null) {

            gotoLogin();
        } else {

            ApiRequests.getFormhash().flatMap(new io.reactivex.functions.Function<FormhashModel, io.reactivex.ObservableSource<HttpResult>>() {
                @Override
                public io.reactivex.ObservableSource<HttpResult> apply(@io.reactivex.annotations.NonNull FormhashModel stringHttpResult) throws Exception {
                    return ApiRequests.recommendThread(thread.getTid(), stringHttpResult.getData().getFormhash(), "");
                }
            }).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object o) {
                    handleResult((HttpResult) o);
                }

                public void handleResult(@io.reactivex.annotations.NonNull HttpResult result) {
                    if (result.getCode() == 200) {
                        // threadIndex and thread refer to the same entry, captured when the row was built,
                        // so the flag lands on the liked row.
                        threads.get(threadIndex).setIs_support("1");
                        // The shown count is the loaded count plus one, e.g. "4" becomes "5".
                        // recommend_add itself is not updated, and a non-numeric value throws
                        // here.
                        likeNum.setText((Long.parseLong(thread.getRecommend_add()) + 1) + "");
                        likeIcon.setImageResource(R.drawable.comment_liked);
                        likeIcon.setEnabled(false);
                        likeNum.setEnabled(false);
                    } else {
                        // On failure only the message is shown, and the icon and count stay
                        // enabled so the user can tap again.
                        CommonUtils.showToast(result.getMessage());
                    }
                }

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    disposables.add(d);
                }
            });
        }
    }

    @Override
    @OnClick({R.id.iv_play, R.id.rl_shop_comment, R.id.tv_publish_comment,
            R.id.tv_publish_mall,
            R.id.rl_more_comment, R.id.rl_more_thread,
            R.id.mall_comment_count, R.id.mall_comment_count_ll, R.id.iv_collect,
            R.id.iv_return, R.id.iv_report, R.id.tv_upload_img, R.id.adv_iv, R.id.shop_logo,
            R.id.info_tv, R.id.mall_address, R.id.shop_phone_call, R.id.ll_mall_thread_title})
    public void onClick(View v) {
        // Receives both the ButterKnife-bound clicks and the views wired with
        // setOnClickListener(this) in showShopInfo. Several branches read shop fields, so they
        // rely on the detail having been bound.
        switch (v.getId()) {
            case R.id.iv_play:
                Intent intent = new Intent(this, SmallVideoPreviewActivity.class);
                intent.putExtra("path", shop.play_url);
                intent.putExtra("cover", shop.coverUrl);
                intent.putExtra("source", 1);
                // From Lollipop on, the cover view animates into the video page as a shared
                // element named "shared_view"; earlier versions start the page with a fade
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ViewCompat.setTransitionName(shopLogoView, "shared_view");
                    ActivityCompat.startActivity(this, intent, ActivityOptionsCompat
                            .makeSceneTransitionAnimation(this, new Pair<View, String>(shopLogoView, "shared_view"))
                            .toBundle());
                } else {
                    startActivity(intent);
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
                break;
            // Both comment entries go through openCommentWriter, whose result comes back under
            // request code 111.
            case R.id.rl_shop_comment:
            case R.id.tv_publish_comment:
                openCommentWriter();
                break;

            // Opens the new-post page tied to this place, passing its name and id as fish_place
            // and fish_id with TYPE 2.
            case R.id.tv_publish_mall:
                if (DataModel.getInstance().getUser() == null) {

                    gotoLogin();
                } else {
                    Intent mallIntent = new Intent(this, NewAddThreadActivity.class);
                    mallIntent.putExtra("TYPE", 2);
                    mallIntent.putExtra("fish_place", shop.name);
                    mallIntent.putExtra("fish_id", shopId);
                    startActivity(mallIntent);
                }
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_report:
                //纠错
                if (shop != null)
                    showErrorDialog();
                break;
            case R.id.iv_collect:
                // The action string chooses the direction of the toggle; isFollowed itself changes
                // only after the request succeeds.
                if (isFollowed)
                    toggleFollow("cancel_follow");
                else
                    toggleFollow("add_follow");
                break;

            case R.id.shop_logo:
                // The logo opens the cover image when one exists, else the photo album.
                showPictures(true);
                break;

            case R.id.rl_more_comment:
                // With no comments this prompts for the first one, and with three or more it opens
                // the full list; one or two comments do nothing because the row is hidden.
                if (commentState == stateEmpty) {
                    if (DataModel.getInstance().getUser() == null) {

                        gotoLogin();
                    } else {
                        // Uses the same TYPE values as openCommentWriter, 6 for shops and 5 for
                        // fishing spots, but starts with startActivity, so onActivityResult is not
                        // called for this page.
                        Intent intent1 = new Intent(this, MallUpActivity.class);
                        if (isShop) {
                            intent1.putExtra("TYPE", 6);
                            intent1.putExtra("SHOP", shop);
                        } else {
                            intent1.putExtra("TYPE", 5);
                            intent1.putExtra("SHOP", shop);
                        }
                        startActivity(intent1);
                    }
                } else if (commentState == stateMany) {
                    Intent moreCommentIntent = new Intent(ContextUnwrapper.getContext(this), CommentActivity.class);
                    moreCommentIntent.putExtra("IS_SHOP", isShop);
                    moreCommentIntent.putExtra("SHOP_ID", shopId);
                    startActivity(moreCommentIntent);
                }
                break;
            case R.id.mall_address:
                Intent intent2 = new Intent(this, ShopMapActivity.class);
                intent2.putExtra("SHOP", shop);
                startActivity(intent2);
                break;
            case R.id.shop_phone_call:
                // The phone string may hold several comma-separated numbers; callPhone splits
                // them.
                callPhone(shop.tel);
                break;
            // The count label and its container open the full comment list whatever the count is.
            case R.id.mall_comment_count_ll:
            case R.id.mall_comment_count:
                Intent moreCommentIntent = new Intent(ContextUnwrapper.getContext(this), CommentActivity.class);
                moreCommentIntent.putExtra("IS_SHOP", isShop);
                moreCommentIntent.putExtra("SHOP_ID", shopId);
                startActivity(moreCommentIntent);
                break;

            case R.id.adv_iv:
                // SkipHelper chooses the destination from the advertising entry.
                SkipHelper.skipBySkipable(this.advertising, context);
                break;
            case R.id.info_tv:
                // Opens the full description page; the INFO extra is added only when the detail is
                // bound, so an earlier click opens the page without it.
                Intent intent3 = new Intent(context, InfoActivity.class);
                if (shop != null) {
                    intent3.putExtra("INFO", shop.info);
                }
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent3);
                break;
            case R.id.tv_upload_img:
                MallPictureActivity.start(this, isShop, shop);
                break;
            case R.id.ll_mall_thread_title:
                if (shop != null) {
                    // report_count is parsed here, so the title row opens the thread list only
                    // when the count is above zero; a non-numeric count throws.
                    if (Integer.parseInt(shop.report_count) > 0) {
                        ThreadListActivity.start(this, String.valueOf(shopId), "mall");
                    }
                }
                break;
            case R.id.rl_more_thread:
                /** 钓场详情总帖子，更多发帖 */
                if (threadMoreState == stateEmpty) {
                    if (DataModel.getInstance().getUser() == null) {

                        gotoLogin();
                    } else {
                        Intent threadIntent = new Intent(this, NewAddThreadActivity.class);
                        threadIntent.putExtra("TYPE", 2);
                        threadIntent.putExtra("fish_place", shop.name);
                        threadIntent.putExtra("fish_id", shopId);
                        startActivity(threadIntent);
                    }
                } else if (threadMoreState == stateMany) {
                    ThreadListActivity.start(this, String.valueOf(shopId), "mall");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires login, then opens the edit page with the current record, using TYPE 4 for shops and
     * 2 for fishing spots.
     */
    private void openShopEdit() {
        if (DataModel.getInstance().getUser() == null) {
            gotoLogin();
        } else {
            Intent intent = new Intent(this, MallUpActivity.class);
            if (isShop) {
                intent.putExtra("TYPE", 4);
            } else {
                intent.putExtra("TYPE", 2);
            }
            intent.putExtra("SHOP", this.shop);
            startActivity(intent);
        }
    }

    /**
     * Requires login, then opens the writer with request code 111 so onActivityResult can insert
     * the new comment at the top of the list.
     */
    private void openCommentWriter() {
        if (DataModel.getInstance().getUser() == null) {
            gotoLogin();
        } else {
            Intent intent = new Intent(this, MallUpActivity.class);
            if (isShop) {
                intent.putExtra("TYPE", 6);
            } else {
                intent.putExtra("TYPE", 5);
            }
            intent.putExtra("SHOP", shop);
            startActivityForResult(intent, 111);
        }
    }

    /**
     * The parameter shadows the field; for an unfollowed place, titleBarScrolled picks the icon
     * variant that matches the current title-bar background.
     */
    private void updateCollectIcon(boolean isFollowed) {
        if (isFollowed) {
            mIvCollect.setImageResource(R.drawable.icon_mall_collect);
        } else {
            if (titleBarScrolled) {
                mIvCollect.setImageResource(R.drawable.icon_collect_def);
            } else {
                mIvCollect.setImageResource(R.drawable.icon_mall_col_def);
            }
        }
    }

    /**
     * A null shop also routes to login, so a tap before the detail loads opens the login page even
     * for a logged-in user. Shops use the postDianpu endpoint and fishing spots postDiaochang, and
     * both send the formhash from the detail.
     */
    private void toggleFollow(String type) {
        if (DataModel.getInstance().getUser() == null || shop == null) {
            gotoLogin();
        } else {

            io.reactivex.Observable<HttpResult> observable;
            if (isShop) {
                observable = ApiRequests.postDianpu(type, formhash, String.valueOf(shop.id));
            } else {
                observable = ApiRequests.postDiaochang(type, formhash, String.valueOf(shop.id));
            }

            observable.subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object o) {
                    handleResult((HttpResult) o);
                }

                public void handleResult(@io.reactivex.annotations.NonNull HttpResult result) {
                    if (result.getCode() == 200) {
                        isFollowed = !isFollowed;
                        updateCollectIcon(isFollowed);
                    } else {
                        CommonUtils.showToast(result.getMessage());
                    }
                }

                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                    disposables.add(d);
                }
            });
        }
    }

    /**
     * Splits on commas: "123,456" gives two numbers and a choice dialog, a single number dials
     * directly, and a null or empty string shows a toast.
     */
    private void callPhone(final String phoneNum) {
        if (phoneNum != null && phoneNum.length() > 0) {
            final String[] phones = phoneNum.split(",");
            dialNumbers(phones);
        } else {
            CommonUtils.showToast("未提供号码");
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, without placing the call. Any
     * exception while starting it or building the dialog ends in the same cannot-call toast.
     */
    private void dialNumbers(final String[] phones) {
        if (CommonUtils.cannotMakeCalls(this)) {
            CommonUtils.showToast("您的设备不支持拨打电话");
            return;
        }
        try {
            if (phones.length == 1) {
                Uri uri = Uri.parse("tel:" + phones[0]);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            } else {
                AlertDialog callDialog = (new AlertDialog.Builder(this))
                        .setTitle("拨打电话")
                        .setItems(phones, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Uri.parse("tel:" + phones[which]);
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                // The dialog's window exists after create(), so gravity and the animation style
                // are set between create and show.
                callDialog.getWindow().setGravity(Gravity.CENTER);
                callDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
                callDialog.show();
            }
        } catch (Exception e) {
            CommonUtils.showToast("您的设备不支持拨打电话");
        }
    }

    /**
     * With isList true, a non-empty cover URL is shown alone as a one-item list. Otherwise the
     * album is shown, and with neither a toast appears.
     */
    private void showPictures(boolean isList) {
        if (isList && CommonUtils.isNotEmpty(shop.coverUrl)) {
            Picture picture = new Picture();
            picture.url = shop.coverUrl;
            ArrayList<Picture> pictures = new ArrayList<>();
            pictures.add(picture);
            Intent intent = new Intent(this, PictureActivity.class);
            intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
            startActivity(intent);
        } else if (shop.photoList != null && shop.photoList.size() > 0) {
            Intent intent = new Intent(this, PictureActivity.class);
            // The cast relies on bindDetail having stored an ArrayList in photoList.
            intent.putParcelableArrayListExtra("PICTURE_LIST", (ArrayList<? extends Parcelable>) shop.photoList);
            startActivity(intent);
        } else {
            CommonUtils.showToast("暂无相册");
        }
    }

    /**
     * Requires login, picks the label array by isShop, and shows it as a plain item list with no
     * title.
     */
    private void showErrorDialog() {
        if (DataModel.getInstance().getUser() == null) {
            gotoLogin();

        } else {
            String[] reports = FISH_REPORT_TYPES;
            if (isShop)
                reports = SHOP_REPORT_TYPES;
            final String[] reportItems = reports;

            AlertDialog callDialog = new AlertDialog.Builder(this)
                    .setItems(reports, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Position 0 opens MallErrorActivity with code 256, position 4 with
                            // 258 and position 5 with 257. Position 1 opens location correction,
                            // and position 2 opens the edit form in error mode. Position 3 asks
                            // for confirmation and then submits the label itself as the report
                            // text.
                            switch (which) {
                                case 0:
                                    MallErrorActivity.start(MallDetailActivity.this, isShop, 256, shop, formhash);
                                    break;
                                case 1:
                                    MallLocationErrorActivity.start(MallDetailActivity.this, isShop, formhash, shop);
                                    break;
                                case 2:
                                    openErrorCorrection();
                                    break;
                                case 3:
                                    confirmReport(reportItems[3]);
                                    break;
                                case 4:
                                    MallErrorActivity.start(MallDetailActivity.this, isShop, 258, shop, formhash);
                                    break;
                                case 5:
                                    MallErrorActivity.start(MallDetailActivity.this, isShop, 257, shop, formhash);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create();
            callDialog.getWindow().setGravity(Gravity.CENTER);
            callDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
            callDialog.show();
        }
    }

    /**
     * Sends the formhash and the text, with the record id under y_id for shops and under d_id for
     * fishing spots. Nothing is sent while shop is null, and the server message is shown whatever
     * the response code.
     */
    private void submitReport(final String errorComment) {
        Map<String, Object> params = new HashMap<>();
        params.put("formhash", formhash);
        params.put("comment", errorComment);
        if (shop != null) {
            io.reactivex.Observable<HttpResult<FishingThreadModel>> observable;
            if (isShop) {
                params.put("y_id", shop.id);
                observable = ApiRequests.postDianpuForm("report_error", params);
            } else {
                params.put("d_id", shop.id);
                observable = ApiRequests.postDiaochangForm("report_error", params);
            }

            observable.subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object o) {
                    handleResult((HttpResult) o);
                }

                public void handleResult(@io.reactivex.annotations.NonNull HttpResult<FishingThreadModel> result) {
                    CommonUtils.showToast(result.getMessage());
                }

                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                    disposables.add(d);
                }
            });
        }
    }

    /**
     * Asks for confirmation before submitReport; the message joins a fixed prefix to the chosen
     * label.
     */
    private void confirmReport(final String errorComment) {
        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认该" + errorComment)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitReport(errorComment);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        dlg.show();
    }

    /**
     * Opens AddMallActivity in error mode, with TYPE 4 for shops and 2 otherwise, ISERROR true,
     * the record id and the formhash. shop must already be bound.
     */
    private void openErrorCorrection() {
        Intent intent = new Intent(this, AddMallActivity.class);
        if (isShop) {
            intent.putExtra("TYPE", 4);
        } else {
            intent.putExtra("TYPE", 2);
        }
        intent.putExtra("SHOP_ID", shop.id);
        intent.putExtra("ISERROR", true);
        intent.putExtra("FORMHASH", formhash);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelled pages and the login result under request
        // 102 fall through, and nothing is refreshed.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case REFRESH_REQUEST:
                    requestDetail(shopId, true);
                    break;
                // Builds the new comment locally from the writer's extras and the current user
                // instead of reloading, and puts it first. COMMENT_ID is parsed as an int, so a
                // missing or non-numeric id throws.
                case 111:
                    if (data != null) {
                        User user = DataModel.getInstance().getUser();
                        String commentStr = data.getStringExtra("COMMENT");
                        float score = data.getFloatExtra("SCORE", 0);
                        String c_id = data.getStringExtra("COMMENT_ID");
                        Comment comment = new Comment();

                        if (user != null && CommonUtils.isNotEmpty(user.userId)) {
                            comment.m_id = Integer.parseInt(user.userId);
                        }
                        comment.avatar = user.headPhotoUrl;
                        comment.username = user.userName;
                        comment.comment = commentStr;
                        comment.addtime = "刚刚";
                        comment.user_level = user.level;
                        comment.id = Integer.parseInt(c_id);
                        comment.score = score + "";

                        // Index 0 puts the newest comment on top. If no comments existed before,
                        // the adapter was never made, so showComments now reveals and fills the
                        // section.
                        comments.add(0, comment);
                        if (commentAdapter == null) {
                            showComments();
                        } else {
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }
    /**
     * Shows a toast and opens the login page under request code 102.
     */
    private void gotoLogin() {
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(context, DefaultLoginActivity.class);
        startActivityForResult(intent, 102);
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * Splits the label at index 5. The first five characters keep their colour and the rest is
     * painted black. Both size spans scale by 1, so text size is unchanged. Flag 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A label shorter than five characters would throw, and the
     * callers pass the fixed prefixes from showShopInfo.
     */
    private SpannableString styleCountText(String content) {
        SpannableString contentString = new SpannableString(content);
        contentString.setSpan(new RelativeSizeSpan(1), 0, 5, 33);

        contentString.setSpan(new RelativeSizeSpan(1), 5, content.length(), 33);
        contentString.setSpan(new ForegroundColorSpan(Color.BLACK), 5, content.length(), 33);
        return contentString;
    }

}
