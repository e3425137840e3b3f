/*
 * Shows the detail page for one shop or fishing spot, chosen by the IS_SHOP and SHOP_ID extras,
 * and hosts the actions a user can take on it. onCreate reads the extras, builds the views and
 * calls loadData, which fetches the detail. On success the response fills shop, comments,
 * recommendShops and formHash before any of them are drawn. The follow, report and location-error
 * requests all send that formHash back and use shop.id, so they depend on a detail load having
 * succeeded. Child screens report back through onActivityResult: a corrected map location is
 * submitted, a claim result inserts a new comment at the top of the list, and a refresh reloads
 * the detail.
 */
package com.norvetra.lanviria.mall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.AddMallActivity;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.Comment;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.locate.LocationErrorRequest;
import com.norvetra.lanviria.net.locate.LocationErrorResponse;
import com.norvetra.lanviria.net.mall.ActionRequest;
import com.norvetra.lanviria.net.mall.ActionResponse;
import com.norvetra.lanviria.net.mall.ShopDetailRequest;
import com.norvetra.lanviria.net.mall.ShopDetailResponse;
import com.norvetra.lanviria.user.LoginActivity;
import com.norvetra.ui.ScrollListView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.PicGridView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.DisplayOptions;
import com.norvetra.util.ImageDisplayListener;
import com.norvetra.util.common.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：店铺详情界面
 */

public class ShopDetailActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Layout that holds every view looked up in initViews and showShopInfo.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * 钓场举报选项
     */
    public final static String[] fishReportOptions = {"钓场已关闭", "地图位置错误", "钓场信息错误", "钓场重复", "其他"};
    /**
     * 店铺举报选项
     */
    public final static String[] shopReportOptions = {"渔具店已关闭", "地图位置错误", "渔具店信息错误", "渔具店重复", "其他"};
    /**
     * Request code that onActivityResult answers by reloading the detail; it equals 0.
     */
    private static final int REFRESH_REQUEST = 0;

    /**
     * Application context from initContext, used for resources, button backgrounds, dp conversion
     * and the comment adapter.
     */
    private Context context;

    private TextView commentCountView;
    private TextView picCountView;
    private ScrollListView commentListView;
    private CommentListAdapter commentAdapter;
    private ScrollListView recommendListView;
    private View recommendLayout;
    private TextView moreView;
    private TextView focusView;
    private MultipleStatusView statusView;

    /**
     * Taken from the SHOP_ID extra; 0 means no id was supplied and no request is made.
     */
    private long shopId;
    /**
     * 店铺数据
     */
    private Shop shop;
    /**
     * 评论数据
     */
    private List<Comment> comments;
    /**
     * 周边推荐店铺
     */
    private List<Shop> recommendShops;

    /**
     * Token from the detail response, sent back as "formhash" by the follow, report and
     * location-error requests; it stays null until a load succeeds.
     */
    private String formHash;
    /**
     * Mirrors the server's follow flag after a load, then flips locally after each successful
     * follow or unfollow request.
     */
    private boolean followed = false;
    /**
     * 渔具店：true
     * 垂钓中心：false
     */
    private boolean isShop = false;

    /**
     * Set by updateMoreButton from the comment count; the more_tv and mall_comment_count clicks
     * use it to pick their action.
     */
    private int commentState;
    /**
     * With STATE_FEW_COMMENTS and STATE_MANY_COMMENTS these are instance constants, compared only
     * against commentState.
     */
    private final int STATE_NO_COMMENT = 0;
    private final int STATE_FEW_COMMENTS = 1;
    private final int STATE_MANY_COMMENTS = 2;

    /**
     * The extras are read before initViews because isShop decides the title and recommend heading,
     * and before loadData because shopId decides whether a request is made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShop = getIntent().getBooleanExtra("IS_SHOP", false);
        shopId = getIntent().getLongExtra("SHOP_ID", 0);
        initContext();
        initViews();
        loadData();
    }

    private void initContext() {
        // Uses the application singleton rather than the activity, so this context outlives the
        // screen and carries no activity theme.
        context = MainApp.getInstance();
    }

    private void initViews() {
        // The status view starts in loading state and switches to content, empty or error once the
        // request returns.
        statusView = (MultipleStatusView) findViewById(R.id.mall_detail_multiplestatusview);
        statusView.showLoading();
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry repeats the same load with the same shopId and isShop.
                loadData();
            }
        });

        TextView near_to = (TextView) findViewById(R.id.near_to);
        // isShop only changes the title and recommend heading here; the rest of the layout is the
        // same for both kinds.
        if (isShop) {
            showTitleBar(true, "店铺详情");
            near_to.setText("周边渔具店推荐");
        } else {
            showTitleBar(true, "钓场详情");
            near_to.setText("周边钓场推荐");
        }
        recommendLayout = findViewById(R.id.layout_shop_recommend);
        commentCountView = (TextView) findViewById(R.id.mall_comment_count);
        picCountView = (TextView) findViewById(R.id.mall_pic_conunt_des);
        // The comment-count label is clickable; onClick routes it by commentState.
        commentCountView.setOnClickListener(this);
        CommonUtils.setButtonBackground(context, commentCountView, R.drawable.bg_material_button_grey);
        moreView = (TextView) findViewById(R.id.more_tv);
        moreView.setOnClickListener(this);
        focusView = (TextView) findViewById(R.id.mall_focus);
        focusView.setOnClickListener(this);
        CommonUtils.setButtonBackground(context, focusView, R.drawable.bg_material_button);
        TextView reviewView = (TextView) findViewById(R.id.mall_review);
        reviewView.setOnClickListener(this);
        CommonUtils.setButtonBackground(context, reviewView, R.drawable.bg_material_button);
        TextView claimView = (TextView) findViewById(R.id.mall_claim);
        claimView.setOnClickListener(this);
        CommonUtils.setButtonBackground(context, claimView, R.drawable.bg_material_button);
        TextView errorView = (TextView) findViewById(R.id.mall_error);
        errorView.setOnClickListener(this);
        CommonUtils.setButtonBackground(context, errorView, R.drawable.bg_material_button);
    }

    private void loadData() {
        // getLongExtra returns 0 when SHOP_ID is missing, so that case shows the empty view
        // without touching the network.
        if (shopId != 0) {
            requestShopDetail(shopId, false);
        } else {
            statusView.showEmpty();
        }
    }

    /**
     * The isRrefresh argument is not read; a reload runs the same path as the first load.
     */
    private void requestShopDetail(long shopId, boolean isRrefresh) {
        ShopDetailRequest shopRequest = new ShopDetailRequest();
        // The path segment picks the backend for a shop or a fishing spot; the same choice is
        // repeated in every action request below.
        if (isShop) {
            shopRequest.setPath("dianpu");
        } else {
            shopRequest.setPath("diaochang");
        }
        // Position comes from the session's current city, not from the device.
        City city = AppSession.getSession().getCity();
        shopRequest.addParam("id", shopId, true);
        // Latitude and longitude are sent only when a city is set; otherwise only the fixed city
        // name goes out.
        if (city != null) {
            shopRequest.addParam("city", city.pinyin, true);
            shopRequest.addParam("latitude", city.lat, true);
            shopRequest.addParam("longitude", city.lng, true);
        } else {
            shopRequest.addParam("city", "dongguan", true);
        }
        shopRequest.setCallback(new HttpCallbacks.ResponseCallback<ShopDetailResponse>() {
            @Override
            public void onSuccess(ShopDetailResponse response) {
                // Content is shown first, then swapped to empty if no shop came back.
                statusView.showContent();
                // All four fields are assigned before showShopInfo runs, because it calls
                // updateMoreButton, which reads comments.
                formHash = response.getFormhash();
                shop = response.getShop();
                comments = response.getComments();
                recommendShops = response.getRecommendShops();
                if (shop != null) {
                    showShopInfo();
                } else {
                    statusView.showEmpty();
                }
                // Comments and recommendations are drawn only when their lists are non-empty, so
                // their views stay untouched otherwise.
                if (comments != null && comments.size() > 0) {
                    showComments();
                }
                if (recommendShops != null && recommendShops.size() > 0) {
                    showRecommend();
                }
            }

            @Override
            public void onFailure(String exception) {
                // The error view's retry button calls loadData again.
                statusView.showError();
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
        HttpClient.get(shopRequest);
    }

    /**
     * 显示店铺信息
     */
    private void showShopInfo() {
        ImageView logoView = (ImageView) findViewById(R.id.shop_logo);
        TextView shopName = (TextView) findViewById(R.id.shop_name);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.shop_rating_score);
        TextView infoView = (TextView) findViewById(R.id.info_tv);
        TextView moneyView = (TextView) findViewById(R.id.shop_money);
        PicGridView picGridView = (PicGridView) findViewById(R.id.layout_mall_pic);

        infoView.setOnClickListener(this);
        // The span indices are fixed, so offset 5 marks where the black, count-bearing tail starts
        // whatever the head text is.
        String head = ("\u9493\u53cb\u70b9\u8bc4 (");
        String foot = (shop.comment_count + ")");
        String content = head + foot;
        SpannableString request = new SpannableString(content);
        // Both size spans use 1.0f, so only the colour span at offset 5 changes how the text
        // looks.
        request.setSpan(new RelativeSizeSpan(1.0f), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        request.setSpan(new RelativeSizeSpan(1.0f), 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        request.setSpan(new ForegroundColorSpan(Color.BLACK), 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentCountView.setText(request);

        String headPic = ("\u9493\u53cb\u4e0a\u56fe (");
        // The picture count is the photoList size; this line needs photoList to be non-null.
        String footPic = (shop.photoList.size() + ")");
        String contentPic = headPic + footPic;
        SpannableString requestPic = new SpannableString(contentPic);
        requestPic.setSpan(new RelativeSizeSpan(1.0f), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        requestPic.setSpan(new RelativeSizeSpan(1.0f), 5, contentPic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        requestPic.setSpan(new ForegroundColorSpan(Color.BLACK), 5, contentPic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        picCountView.setText(requestPic);

        // The grid gets both the small and the full picture lists; setLimitEnabled is turned on
        // before the adapter is attached.
        GridViewAdapter picAdapter = new GridViewAdapter(ContextUnwrapper.getContext(ShopDetailActivity.this), shop.smallPicList, shop.photoList);
        picAdapter.setLimitEnabled(true);
        picGridView.setAdapter(picAdapter);
        logoView.setOnClickListener(this);
        // The cover is loaded asynchronously with corners of radius 5; tapping it opens the
        // picture viewer through onClick.
        ImageLoader.getInstance().displayImage(shop.coverUrl, logoView, DisplayOptions.roundedCorners(5).build(), new ImageDisplayListener());
        shopName.setText(shop.name);
        // The server score is halved for the rating bar, for example a score of 8 shows 4 stars.
        ratingBar.setRating(shop.score / 2.0f);
        // The identify badge appears only when the value is exactly "2"; any other value leaves
        // its visibility as the layout set it.
        if (shop.identify.equals("2")) {
            TextView identify = (TextView) findViewById(R.id.shop_identify);
            identify.setVisibility(View.VISIBLE);
        }

        ImageView addressIconView = (ImageView) findViewById(R.id.mall_shop_address);
        // The address icon and text become clickable only when an address exists; with none, the
        // icon is hidden.
        if (shop.address != null && shop.address.length() != 0) {
            addressIconView.setVisibility(View.VISIBLE);
            addressIconView.setOnClickListener(this);

            TextView addressView = (TextView) findViewById(R.id.mall_address);
            addressView.setText(shop.address);
            addressView.setOnClickListener(this);
        } else {
            addressIconView.setVisibility(View.GONE);
        }

        ImageView phoneIconView = (ImageView) findViewById(R.id.shop_phone_call);
        // The call icon shows only when tel is non-empty; callPhone still guards against an empty
        // value.
        if (shop.tel != null && shop.tel.length() != 0) {
            phoneIconView.setVisibility(View.VISIBLE);
            phoneIconView.setOnClickListener(this);
        } else {
            phoneIconView.setVisibility(View.GONE);
        }

        // The info block is made visible when there is either text or small pictures, so it can
        // appear with empty text.
        if ((shop.info != null && shop.info.length() != 0) || (shop.smallPicList != null && shop.smallPicList.size() != 0)) {
            View layoutInfo = findViewById(R.id.layout_mall_info);
            layoutInfo.setVisibility(View.VISIBLE);
            infoView.setText(shop.info);
        }
        moneyView.setTextSize(12);
        moneyView.setText(shop.description);
        // Only the exact string "1" counts as followed; updateFollowState then draws the matching
        // label, colour and icon.
        if (shop.follow.equals("1")) {
            followed = true;
        } else {
            followed = false;
        }
        updateFollowState(followed);
        // Runs after the comments field is set in onSuccess, so the button text matches the loaded
        // list.
        updateMoreButton();
    }

    /**
     * 根据评论条数，更新moreButton
     */
    private void updateMoreButton() {
        // Worked cases: null or 0 comments gives STATE_NO_COMMENT, 1 or 2 gives
        // STATE_FEW_COMMENTS, and 3 or more gives STATE_MANY_COMMENTS.
        if (comments == null || comments.size() == 0) {
            commentState = STATE_NO_COMMENT;
            moreView.setText("点击发表第一条点评");
        } else if (comments.size() < 3) {
            commentState = STATE_FEW_COMMENTS;
            moreView.setText("没有更多点评了");
        } else {
            commentState = STATE_MANY_COMMENTS;
            moreView.setText("点击查看更多点评");
        }
    }

    /**
     * 显示点评
     */
    private void showComments() {
        // A new adapter is built on each call; onActivityResult calls this only when no adapter
        // exists yet.
        commentListView = (ScrollListView) findViewById(R.id.comment_list);
        commentAdapter = new CommentListAdapter(context, comments, formHash, isShop, shopId);
        commentListView.setAdapter(commentAdapter);
    }

    /**
     * 显示周边推荐店铺
     */
    private void showRecommend() {
        recommendLayout.setVisibility(View.VISIBLE);
        recommendListView = (ScrollListView) findViewById(R.id.recommend_list);
        // The recommend adapter gets the activity itself rather than the application context.
        recommendListView.setAdapter(new ShopRecommendAdapter(this, recommendShops, isShop));
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id that had this activity set as its click listener in
        // initViews or showShopInfo.
        switch (v.getId()) {
            //查看大图
            case R.id.shop_logo:
                // Always asks for the cover first; showPictures falls back to the album when the
                // cover URL fails its check.
                showPictures(true);
                break;
            case R.id.more_tv:
                // With no comments, a logged-in user goes straight to writing one, with TYPE 6 or
                // 5 by kind; without a user, the login screen opens.
                if (commentState == STATE_NO_COMMENT) {//无点评，登录后可点击
                    if (AppSession.getSession().getUser() != null) {
                        Intent intentComment = new Intent(this, MallUpActivity.class);
                        if (isShop) {
                            intentComment.putExtra("TYPE", 6);
                            intentComment.putExtra("SHOP", shop);
                        } else {
                            intentComment.putExtra("TYPE", 5);
                            intentComment.putExtra("SHOP", shop);
                        }
                        startActivity(intentComment);
                    } else {
                        promptLogin();
                    }
                } else if (commentState == STATE_MANY_COMMENTS) {
                    Intent intentCommentList = new Intent(ContextUnwrapper.getContext(this), CommentActivity.class);
                    intentCommentList.putExtra("IS_SHOP", isShop);
                    intentCommentList.putExtra("SHOP_ID", shopId);
                    startActivity(intentCommentList);
                }
                break;
            //地图入口
            case R.id.mall_address:
                Intent intent = new Intent(this, ShopMapActivity.class);
                // The whole Shop goes as the SHOP extra, so Shop must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("SHOP", shop);
                startActivity(intent);
                break;
            //拨打电话
            case R.id.shop_phone_call:
                callPhone(shop.tel);
                break;
            //关注
            case R.id.mall_focus:
                // The action string sent depends on the local followed flag, which the request's
                // success handler then flips.
                if (followed) {
                    requestFollow("cancel_follow");
                } else {
                    requestFollow("add_follow");
                }
                break;
            //点评
            case R.id.mall_review:
                onReview();
                break;
            //认领
            case R.id.mall_claim:
                onClaim();
                break;
            //报错
            case R.id.mall_error:
                showErrorDialog();
                break;
            case R.id.mall_comment_count:
                // With a few comments this opens the full list directly; otherwise performClick
                // reuses the more_tv logic, such as starting the write screen when there are none.
                if (commentState == STATE_FEW_COMMENTS) {
                    Intent intentCommentList = new Intent(ContextUnwrapper.getContext(this), CommentActivity.class);
                    intentCommentList.putExtra("IS_SHOP", isShop);
                    intentCommentList.putExtra("SHOP_ID", shopId);
                    startActivity(intentCommentList);
                } else {
                    moreView.performClick();
                }
                break;
            case R.id.info_tv:
                // The info text is added only when shop is loaded; the flag starts InfoActivity in
                // a new task.
                Intent intentInfo = new Intent(context, InfoActivity.class);
                if (shop != null) {
                    intentInfo.putExtra("INFO", shop.info);
                }
                intentInfo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentInfo);
                break;
        }
    }

    /**
     * 点评
     */
    private void onReview() {
        // Review and claim both need a logged-in user; they differ in TYPE values and in whether a
        // result is expected.
        if (AppSession.getSession().getUser() == null) {
            promptLogin();
        } else {
            Intent intent = new Intent(this, MallUpActivity.class);
            if (isShop) {
                intent.putExtra("TYPE", 4);
            } else {
                intent.putExtra("TYPE", 2);
            }
            // The current shop is passed as loaded; it is null if no load has succeeded.
            intent.putExtra("SHOP", shop);
            startActivity(intent);
        }
    }

    /**
     * 认领
     */
    private void onClaim() {
        if (AppSession.getSession().getUser() == null) {
            promptLogin();
        } else {
            Intent intent = new Intent(this, MallUpActivity.class);
            if (isShop) {
                intent.putExtra("TYPE", 6);
            } else {
                intent.putExtra("TYPE", 5);
            }
            intent.putExtra("SHOP", shop);
            // Started for result with code 111; onActivityResult reads COMMENT and COMMENT_ID from
            // the reply to add a comment locally.
            startActivityForResult(intent, 111);
        }
    }

    /**
     * Pure view update: text, colour and top icon switch between the followed and not-followed
     * looks.
     */
    private void updateFollowState(boolean isFocused) {
        if (isFocused) {
            focusView.setText("已关注");
            focusView.setTextColor(getResources().getColor(R.color.primary));
            Drawable drawable = context.getResources().getDrawable(R.drawable.iconfont_guanzhu);
            // setCompoundDrawables draws using the drawable's bounds, so these must be set; they
            // are 23 by 14 dp converted to pixels.
            drawable.setBounds(0, 0, CommonUtils.dpToPx(context, 23f), CommonUtils.dpToPx(context, 14f));
            focusView.setCompoundDrawables(null, drawable, null, null);
        } else {
            focusView.setText("关注");
            focusView.setTextColor(getResources().getColor(R.color.secondary_text_dark));
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_focus_on);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(context, 23f), CommonUtils.dpToPx(context, 14f));
            focusView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * 关注(取消关注)
     */
    private void requestFollow(String action) {
        // Login is checked only at click time; the request also needs shop and formHash from a
        // successful load.
        if (AppSession.getSession().getUser() == null) {
            promptLogin();
        } else {
            ActionRequest request = new ActionRequest();
            if (isShop) {
                request.setPath("dianpu");
                // The id parameter is named y_id for a shop and d_id for a fishing spot, matching
                // the path chosen just above.
                request.addParam("y_id", shop.id, true);
            } else {
                request.setPath("diaochang");
                request.addParam("d_id", shop.id, true);
            }
            request.addParam("action", action, true);
            request.addParam("formhash", formHash, true);
            request.setCallback(new HttpCallbacks.ResponseCallback<ActionResponse>() {
                @Override
                public void onSuccess(ActionResponse response) {
                    // Only the exact status "SUCCESS" flips the flag; any other status shows the
                    // server message and keeps the current state.
                    if (response.getStatus().equals("SUCCESS")) {
                        followed = !followed;
                        updateFollowState(followed);
                    } else {
                        CommonUtils.show(response.getMessage());
                    }
                }

                @Override
                public void onFailure(String exception) {
                    // Transport failures show the exception text and leave the follow state
                    // unchanged.
                    CommonUtils.show(exception);
                }

                @Override
                public void onProgress(long current, long total) {

                }
            });
            HttpClient.get(request);
        }
    }

    /**
     * 拨打电话
     *
     * @param numbers 以逗号分隔的号码
     */
    private void callPhone(String numbers) {
        // A null or empty string shows a toast instead of dialing.
        if (numbers != null && numbers.length() > 0) {
            // Comma separation turns "111,222" into two entries, which opens the chooser; "111"
            // alone dials directly.
            String[] numbersArray = numbers.split(",");
            showCallDialog(numbersArray);
        } else {
            CommonUtils.show("未提供号码");
        }
    }

    private void showCallDialog(final String[] numbers) {
        if (numbers.length == 1) {
            // ACTION_DIAL only fills in the dialer; the user still has to place the call.
            Uri uri = Uri.parse("tel:" + numbers[0]);
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("拨打电话")
                    .setItems(numbers, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the tapped row's index, so it picks from the same array
                            // that built the list.
                            Uri uri = Uri.parse("tel:" + numbers[which]);
                            startActivity(new Intent(Intent.ACTION_DIAL, uri));
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            // The window is fetched after create() and before show(), so gravity and animation
            // apply on first display.
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
            dialog.show();
        }
    }

    /**
     * 显示店铺图片相册
     *
     * @param isCover true显示封面，false显示相册
     */
    private void showPictures(boolean isCover) {
        // A single-item list is built for the cover, and only when CommonUtils.isUrl accepts its
        // address.
        if (isCover && CommonUtils.isUrl(shop.coverUrl)) {
            Picture picture = new Picture();
            picture.url = shop.coverUrl;
            ArrayList<Picture> pictures = new ArrayList<>();
            pictures.add(picture);

            Intent intent = new Intent(this, PictureActivity.class);
            intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
            startActivity(intent);
        } else if (shop.photoList != null && shop.photoList.size() > 0) {
            Intent intent = new Intent(this, PictureActivity.class);
            //noinspection unchecked
            intent.putParcelableArrayListExtra("PICTURE_LIST", (ArrayList<? extends Parcelable>) shop.photoList);
            startActivity(intent);
        } else {
            CommonUtils.show("暂无相册");
        }
    }

    private void showErrorDialog() {
        // Login is required before any report option is offered.
        if (AppSession.getSession().getUser() == null) {
            promptLogin();
            return;
        }
        String[] options = fishReportOptions;
        if (isShop) {
            options = shopReportOptions;
        }
        // options is reassigned above, so a final copy is needed for the anonymous listener to
        // capture it.
        final String[] finalOptions = options;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Options 0 and 3 send the option text after a confirmation, 1 opens the
                        // map picker, 2 opens the edit form, and 4 opens the free-form error
                        // screen; the index order is the same in both option arrays.
                        switch (which) {
                            case 0://钓场关闭(渔具店已关闭)
                                confirmReport(finalOptions[0]);
                                break;
                            case 1://重定位(地图位置错误)
                                openLocationErrorMap();
                                break;
                            case 2://钓场信息错误(渔具店信息错误)
                                openAddMallForError();
                                break;
                            case 3://钓场重复(渔具店重复)
                                confirmReport(finalOptions[3]);
                                break;
                            case 4://其他
                                openMallError();
                                break;
                        }
                    }
                }).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();
    }

    /**
     * The chosen option label is sent as the comment with action report_error; success and failure
     * both just show the server message.
     */
    private void submitReport(String comment) {
        ActionRequest request = new ActionRequest();
        if (isShop) {
            request.setPath("dianpu");
            request.addParam("y_id", shop.id, true);
        } else {
            request.setPath("diaochang");
            request.addParam("d_id", shop.id, true);
        }
        request.addParam("comment", comment, true);
        request.addParam("action", "report_error", true);
        request.addParam("formhash", formHash, true);
        request.setCallback(new HttpCallbacks.ResponseCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    CommonUtils.show(response.getMessage());
                } else {
                    CommonUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailure(String exception) {
                CommonUtils.show(exception);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
        HttpClient.get(request);
    }

    /**
     * The confirmation message reuses the option label, and the same label is what submitReport
     * sends.
     */
    private void confirmReport(final String reportItem) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认该" + reportItem)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitReport(reportItem);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();
    }

    private void openLocationErrorMap() {
        Intent intent = new Intent(this, ShopMapActivity.class);
        // TYPE true goes with the shop; the reply arrives under code 104 and is submitted by
        // submitLocationError.
        intent.putExtra("TYPE", true);
        intent.putExtra("SHOP", shop);
        startActivityForResult(intent, 104);
    }

    private void openAddMallForError() {
        Intent intent = new Intent(this, AddMallActivity.class);
        if (isShop) {
            intent.putExtra("TYPE", 4);
        } else {
            intent.putExtra("TYPE", 2);
        }
        // The edit form gets the id, ISERROR true and formHash rather than the whole Shop object.
        intent.putExtra("SHOP_ID", shop.id);
        intent.putExtra("ISERROR", true);
        intent.putExtra("FORMHASH", formHash);
        startActivity(intent);
    }

    private void openMallError() {
        Intent intent = new Intent(this, MallErrorActivity.class);
        // Here TYPE carries the boolean isShop, unlike the integer TYPE used by the review and
        // claim screens.
        intent.putExtra("TYPE", isShop);
        intent.putExtra("SHOP", shop);
        intent.putExtra("FORMHASH", formHash);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //提交地图修正
                case 104:
                    // The map screen returns a Shop whose address, coordinates and city and area
                    // codes become the correction.
                    Shop shopMap = (Shop) data.getSerializableExtra("data");
                    submitLocationError(shopMap);
                    break;
                case REFRESH_REQUEST:
                    requestShopDetail(shopId, true);
                    break;
                case 111:
                    if (data != null) {
                        User user = AppSession.getSession().getUser();
                        String comment = data.getStringExtra("COMMENT");
                        String commentId = data.getStringExtra("COMMENT_ID");
                        Comment item = new Comment();
                        // Both the user id and COMMENT_ID must be decimal integer strings, or
                        // parseInt throws NumberFormatException.
                        item.m_id = Integer.parseInt(user.userId);
                        item.avatar = user.headPhotoUrl;
                        item.username = user.userName;
                        item.comment = comment;
                        item.addtime = "刚刚";
                        item.user_level = user.level;
                        item.id = Integer.parseInt(commentId);
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        // Inserting at index 0 puts the new comment at the top, ahead of the ones
                        // from the server.
                        comments.add(0, item);
                        // If the shop had no comments at load time, no adapter exists yet, so the
                        // list is built now instead of refreshed.
                        if (commentAdapter == null) {
                            showComments();
                        } else {
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    private void submitLocationError(Shop shopMap) {
        LocationErrorRequest locationErrorRequest = new LocationErrorRequest();
        if (isShop) {
            locationErrorRequest.setPath("dianpu");
            // The target id always comes from the loaded shop, while the new position comes from
            // shopMap.
            locationErrorRequest.addParam("y_id", shop.id, true);
        } else {
            locationErrorRequest.setPath("diaochang");
            locationErrorRequest.addParam("d_id", shop.id, true);
        }
        //固定参数
        locationErrorRequest.addParam("action", "location_error", true);
        //参数来自地图页面
        locationErrorRequest.addParam("location", shopMap.address, true);
        // Coordinates and address come from the map result, not from the loaded shop.
        locationErrorRequest.addParam("longitude", shopMap.lng, true);
        locationErrorRequest.addParam("latitude", shopMap.lat, true);
        //其他参数
        locationErrorRequest.addParam("formhash", formHash, true);
        locationErrorRequest.addParam("city_code", shopMap.city_code, true);
        // area_code is optional and sent only when the map result has one; city_code is always
        // sent.
        if (shopMap.area_code != null) {
            locationErrorRequest.addParam("area_code", shopMap.area_code, true);
        }
        locationErrorRequest.setCallback(new HttpCallbacks.ResponseCallback<LocationErrorResponse>() {
            @Override
            public void onSuccess(LocationErrorResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    CommonUtils.show(response.getMessage());
                } else {
                    CommonUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailure(String exception) {
                CommonUtils.show(exception);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
        HttpClient.get(locationErrorRequest);
    }

    private void promptLogin() {
        CommonUtils.show("请先登录");
        // Login opens for result with code 102, which onActivityResult has no case for.
        startActivityForResult(new Intent(context, LoginActivity.class), 102);
    }
}
