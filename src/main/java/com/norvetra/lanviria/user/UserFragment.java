/*
 * Renders the personal-center screen: a header with the user's avatar, level, sign-in, honor and
 * counts; order-status badges; a banner; and a grid of menu entries. onAttach keeps the host
 * activity and onInitArgs gets the cache. onInitView subscribes to the event bus, pads the header
 * and labels the menu items, and setupMenuItems also registers a chat message listener. onResume
 * either shows the logged-out layout, or shows the in-memory user and then calls loadUserInfo,
 * which fetches the user, stores it in DataModel and the cache, redraws through updateUserView,
 * logs into chat and fills the order badges. onDestroy disposes the bus subscription and removes
 * the chat listener.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.util.Log;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.db.bean.IndentCountBean;
import com.norvetra.lanviria.db.bean.SkipBean;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.bean.UserInfo;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.store.ChatActivity;
import com.norvetra.lanviria.store.ChatInfoFactory;
import com.norvetra.lanviria.store.MyIndentActivity;
import com.norvetra.lanviria.store.StoreManager;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.view.TableUserItemView;
import com.norvetra.ui.view.UserItemView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.log.AppEnv;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 个人中心
 */

public class UserFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.user_level)
    TextView userLevel;

    @BindView(R.id.user_post_tv)
    TextView userPostTv;

    @BindView(R.id.user_share_tv)
    TextView userShareTv;

    @BindView(R.id.user_collection_tv)
    TableUserItemView userCollectionTv;

    @BindView(R.id.user_attention_tv)
    TextView userAttentionTv;

    @BindView(R.id.user_fans_tv)
    TextView userFansTv;

    @BindView(R.id.user_service)
    TextView userService;

    @BindView(R.id.user_obligation)
    TextViewPlus userObligation;

    @BindView(R.id.user_shipments)
    TextViewPlus userShipments;

    @BindView(R.id.user_delivery)
    TextViewPlus userDelivery;

    @BindView(R.id.user_group)
    TextViewPlus userGroup;

    @BindView(R.id.user_comment)
    TextViewPlus userComment;

    @BindView(R.id.user_discount_coupon)
    TableUserItemView userDiscountCoupon;

    @BindView(R.id.gold_store)
    TableUserItemView goldStore;

    @BindView(R.id.user_add_fishing)
    TableUserItemView userAddFishing;

    @BindView(R.id.user_mall)
    TableUserItemView userMall;

    @BindView(R.id.user_recommand)
    TableUserItemView userRecommand;

    @BindView(R.id.user_feedback)
    TableUserItemView userFeedback;

    @BindView(R.id.user_drafts)
    TableUserItemView userDrafts;

    @BindView(R.id.user_return)
    TextViewPlus userReturn;

    @BindView(R.id.user_indent)
    UserItemView userIndent;

    @BindView(R.id.user_return_count)
    TextView userReturnCount;

    @BindView(R.id.user_obligation_count)
    TextView userObligationCount;

    @BindView(R.id.user_shipments_count)
    TextView userShipmentsCount;

    @BindView(R.id.user_delivery_count)
    TextView userDeliveryCount;

    @BindView(R.id.user_group_count)
    TextView userGroupCount;

    @BindView(R.id.user_comment_count)
    TextView userCommentCount;

    @BindView(R.id.user_my_message_count)
    TextView userMyMessageCount;

    @BindView(R.id.user_ll)
    LinearLayout userLl;

    @BindView(R.id.user_data_tv)
    TextView userDataTv;

    @BindView(R.id.tv_diaobi)
    TextView diaoBiTv;
    @BindView(R.id.tv_points)
    TextView pointsTv;

    @BindView(R.id.post_count_tv)
    TextView postCountTv;

    @BindView(R.id.attentio_count_tv)
    TextView attentioCountTv;

    @BindView(R.id.fans_count_tv)
    TextView fansCountTv;

    @BindView(R.id.user_img)
    CircleImageView userImg;

    @BindView(R.id.head_rl)
    LinearLayout headRl;

    @BindView(R.id.user_my_message)
    ImageView userMyMessage;

    @BindView(R.id.user_setting)
    ImageView userSetting;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.fans_message_iv)
    ImageView fansMessageIv;

    @BindView(R.id.iv_user_adv)
    ImageView ivUserAdv;

    @BindView(R.id.login_tv)
    TextView loginTv;

    @BindView(R.id.title_user_avatar)
    CircleImageView titleUserAvatar;

    @BindView(R.id.user_medal_iv)
    ImageView userMedalIv;

    @BindView(R.id.share_message_iv)
    ImageView shareMessageIv;
    @BindView(R.id.user_arrow_ll)
    LinearLayout userArrowIv;
    @BindView(R.id.user_candg_tv)
    TextView userCandgTv;

    @BindView(R.id.user_ll_info)
    RelativeLayout userLlInfo;
    @BindView(R.id.user_login_layout)
    RelativeLayout userLoginLayout;

    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;

    @BindView(R.id.fl_user_sign)
    LinearLayout flUserSign;

    @BindView(R.id.fl_member_honor)
    FrameLayout llMemberHonor;
    @BindView(R.id.tv_member_login_hint)
    TextView tvMemberLoginHint;
    @BindView(R.id.tv_member_honor)
    TextView tvMemberHonor;

    @BindView(R.id.tv_user_sign)
    TextView userSign;

    @BindView(R.id.iv_member_honor)
    ImageView ivMemberHonor;

    @BindView(R.id.title_bar_status_top)
    ImageView titleBarStatusTop;

    @BindView(R.id.base_bar_divider)
    View titleBarDivider;

    @BindView(R.id.base_title_bar)
    ViewGroup titleBar;

    @BindView(R.id.rl_member_honor)
    RelativeLayout rlMemberHonor;

    @BindView(R.id.rl_store_service)
    RelativeLayout rlStoreService;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.nested_sc_view)
    NestedScrollView nestedScView;

    @BindView(R.id.user_attention_ll)
    LinearLayout userAttentionLl;

    @BindView(R.id.user_fans_ll)
    RelativeLayout userFansLl;

    @BindView(R.id.user_point_ll)
    LinearLayout userPointLl;

    @BindView(R.id.user_post_ll)
    LinearLayout userPostLl;

    @BindView(R.id.user_share_rl)
    RelativeLayout userShareRl;
    /**
     * Banner last passed to updateAdvertising; the iv_user_adv click hands this same object to
     * SkipHelper, so the click follows whichever banner was shown last.
     */
    private SkipBean advertising;

    /**
     * Set in onInitArgs; loadUserInfo writes the fetched user into it under "ACACHE_USER", the
     * same key setupMenuItems reads at startup.
     */
    private CacheManager cache;

    /**
     * Zero until first measured by setupViews or onResume; after that both reuse the stored value
     * instead of asking CommonUtils again.
     */
    private int statusBarHeight;

    /**
     * Holds the one listener currently registered with the chat manager, so it can be removed
     * later; registerMessageListener and unregisterMessageListener keep it in step with the
     * registration.
     */
    private ChatManager.MessageListener messageListener;

    @BindView(R.id.huanxin_message_tv)
    TextView mTvHuanxinMessage;

    /**
     * Bus subscription from subscribeEvents, released in onDestroy through RxBus.unsubscribe.
     */
    private Disposable subscription;

    private MainActivity mainActivity;

    private boolean loaded;

    /**
     * The cast requires the fragment to be hosted by MainActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Runs before onInitView, so cache is set by the time loadUserInfo can be triggered from the
     * bus or onResume.
     */
    @Override
    protected void onInitArgs() {
        cache = CacheManager.getInstance(AppContext.application);
    }

    /**
     * Order matters: the bus subscription exists before any view work, and setupMenuItems both
     * restores the cached user into DataModel and registers the chat listener.
     */
    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        subscribeEvents();
        setupViews();
        setupMenuItems();
    }

    private void setupViews() {
        // 15dp converted to pixels for the icon drawn above the user-data label; on a screen with
        // density 3 this gives 45px, so the icon is 45x45.
        final int compoundDrawableSize = CommonUtils.dpToPx(context, 15.0F);//定义图片大小和位置
        Drawable mytry = getResources().getDrawable(R.drawable.user_my_data);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have empty bounds and not appear at the intended size.
        mytry.setBounds(0, 0, compoundDrawableSize, compoundDrawableSize);
        userDataTv.setCompoundDrawables(null, mytry, null, null);
        // On KitKat and later the header and the status-bar spacer are padded down by the status
        // bar height so their content sits below it; the height is measured only when no positive
        // value is stored yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (statusBarHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                userLoginLayout.setPadding(0, statusBarHeight, 0, 0);
                titleBarStatusTop.setPadding(0, statusBarHeight, 0, 0);
            } else {
                statusBarHeight = CommonUtils.getStatusBarHeight();
                userLoginLayout.setPadding(0, statusBarHeight, 0, 0);
                titleBarStatusTop.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    private void setupMenuItems() {
        // Restores the user saved by loadUserInfo, but only when DataModel has no user, so an
        // in-memory user is never replaced by the older cached copy.
        User user = (User) CacheManager.getInstance(AppContext.application).get("ACACHE_USER");
        if (user != null && DataModel.getInstance().getUser() == null) {
            DataModel.getInstance().setUser(user);
        }

        // Each menu item gets its label, its icon where it has one, and the white ripple
        // background; the coupon label may later be rewritten with a count by updateOrderCounts.
        userIndent.setTv("我的订单");
        applyWhiteButtonBackground(userIndent);

        userDiscountCoupon.setIv(R.drawable.my_dc);
        userDiscountCoupon.setTv("优惠券");
        applyWhiteButtonBackground(userDiscountCoupon);

        goldStore.setIv(R.drawable.gold_store);
        goldStore.setTv("钓币商城");
        applyWhiteButtonBackground(goldStore);

        userCollectionTv.setIv(R.drawable.user_my_collection);
        userCollectionTv.setTv("我的收藏");
        applyWhiteButtonBackground(userCollectionTv);

        userAddFishing.setIv(R.drawable.fishing_mail);
        userAddFishing.setTv("我的钓场");
        applyWhiteButtonBackground(userAddFishing);

        userMall.setIv(R.drawable.fashing_mall);
        userMall.setTv("我的渔具店");
        applyWhiteButtonBackground(userMall);

        userRecommand.setIv(R.drawable.recommand);
        userRecommand.setTv("推荐给好友");
        applyWhiteButtonBackground(userRecommand);

        userFeedback.setIv(R.drawable.feedback2);
        userFeedback.setTv("意见反馈");
        applyWhiteButtonBackground(userFeedback);

        userDrafts.setIv(R.drawable.drafts);
        userDrafts.setTv("草稿箱");
        applyWhiteButtonBackground(userDrafts);

        // All order badges start hidden; updateOrderCounts shows only the ones with a positive
        // count.
        userObligationCount.setVisibility(View.GONE);
        userShipmentsCount.setVisibility(View.GONE);
        userDeliveryCount.setVisibility(View.GONE);
        userReturnCount.setVisibility(View.GONE);
        userGroupCount.setVisibility(View.GONE);
        userCommentCount.setVisibility(View.GONE);
        applyButtonBackground(userPostTv);
        applyButtonBackground(userCollectionTv);
        applyButtonBackground(userAttentionTv);
        applyButtonBackground(userFansTv);
        applyButtonBackground(userObligation);
        applyButtonBackground(userShipments);
        applyButtonBackground(userDelivery);
        applyButtonBackground(userGroup);
        applyButtonBackground(userComment);
        applyButtonBackground(userReturn);
        applyButtonBackground(userShareTv);
        applyWhiteButtonBackground(rlMemberHonor);
        applyWhiteButtonBackground(rlStoreService);
        // verticalOffset runs from 0 when the app bar is fully expanded down to minus the total
        // scroll range when collapsed; each change recomputes the title bar's opacity and icons.
        appBarLayout.addOnOffsetChangedListener(
                (layout, verticalOffset) -> updateTitleBarAlpha(layout.getTotalScrollRange(), verticalOffset));
        // Called here, and registerMessageListener removes any earlier listener first, so
        // re-running setup does not stack listeners.
        registerMessageListener();
    }

    /**
     * Created lazily on the first offset change and reused; only its alpha changes, and the same
     * drawable is set on the title bar each time.
     */
    private ColorDrawable titleBarBackground = null;

    /**
     * Fades the white title bar in as the header scrolls away. Example: with a scroll range of
     * 300px and an offset of -150, computeAlphaRatio returns 127.5, cast to alpha 127. Separately,
     * once the offset passes -116dp (about -348px at density 3), the title, small avatar and
     * divider appear and the setting and message icons switch to their green versions; above that
     * point they use the default icons and the title parts are hidden.
     */
    private void updateTitleBarAlpha(int verticalScrollRange, int verticalOffset) {
        if (null == titleBarBackground) {
            titleBarBackground = new ColorDrawable(0xffffffff);
        }

        // Fixed threshold in pixels that decides which icon set and title parts are shown,
        // independent of the proportional fade.
        int pixelMaxScrollSize = CommonUtils.dpToPx(context, 116.0F);

        float abOffset = computeAlphaRatio(verticalScrollRange, verticalOffset);
        titleBarBackground.setAlpha((int) abOffset);

        if (verticalOffset > -pixelMaxScrollSize) {
            titleBarTitle.setVisibility(View.GONE);
            titleUserAvatar.setVisibility(View.GONE);
            titleBarDivider.setVisibility(View.INVISIBLE);
            userSetting.setImageResource(R.drawable.new_setting);
            userMyMessage.setImageResource(R.drawable.xiaoxi);
        } else {
            titleBarStatusTop.setVisibility(View.VISIBLE);
            titleBarTitle.setVisibility(View.VISIBLE);
            titleUserAvatar.setVisibility(View.VISIBLE);
            titleBarDivider.setVisibility(View.VISIBLE);
            userSetting.setImageResource(R.drawable.new_setting_green);
            userMyMessage.setImageResource(R.drawable.xiaoxi_green);
        }

        titleBar.setBackgroundDrawable(titleBarBackground);
    }

    /**
     * Maps the scrolled fraction to 0..255: 255 × |offset| / |range|. A zero range returns 0,
     * fully transparent, instead of dividing by zero.
     */
    private float computeAlphaRatio(final float range, final float verticalOffset) {
        if (range == 0) return 0;
        return 255 * (Math.abs(verticalOffset) / Math.abs(range));
    }

    /**
     * 注册消息监听
     */
    private void registerMessageListener() {
        unregisterMessageListener();
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(final List<Message> messages) {
                // An empty batch is only logged; the badge is left unchanged.
                if (messages.size() == 0) {
                    Log.e("onMessage", "UserFragment" + messages.size());

                } else {
                    for (Message message : messages) {
                        Log.e("MessageListener mall", "onMessage: " + message.from());
                        if ("kefuchannelimid_000000".equals(message.from()) && !CommonUtils.isTopActivity(com.norvetra.lanviria.store.ChatActivity.instance, "com.norvetra.lanviria.store.ChatActivity")) {
                            // The chat client calls this listener outside the view code, so the
                            // text change is posted with runOnUiThread to run on the main thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("UserFragment", "onMessage: " + messages.size());
                                    if (messages.size() != 0) {
                                        mTvHuanxinMessage.setText(messages.size() + "");
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {

            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {

            }
        };
        // Exceptions thrown by the chat client while registering are caught and discarded, so the
        // screen still builds without the listener.
        try {
            ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception e) {
        }
    }

    /**
     * Removes the registered listener and clears the field, so a second call, for example from
     * onDestroy after registerMessageListener already replaced it, does nothing.
     */
    private void unregisterMessageListener() {
        if (messageListener != null) {
            try {
                ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
            } catch (Exception e) {
            }
            messageListener = null;
        }
    }

    /**
     * Grey ripple background used for header and order buttons; applyWhiteButtonBackground is the
     * white variant used for menu rows.
     */
    private void applyButtonBackground(View view) {
        CommonUtils.setButtonBackground(context, view, R.drawable.bg_material_button);
    }

    private void applyWhiteButtonBackground(View view) {
        CommonUtils.setButtonBackground(context, view, R.drawable.bg_material_button_white);
    }

    /**
     * Re-applies the status bar padding, then picks the view state. With no user and an empty
     * keyword from DataModel.resolveKeyword, the logged-out layout is shown and no request is
     * made. Otherwise a user with a non-empty userId is drawn at once, and loadUserInfo always
     * refreshes from the server. If there is a keyword but no user yet, only the refresh draws the
     * header.
     */
    @Override
    public void onResume() {
        Log.e("UserFragment", "onResume()");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (statusBarHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                userLoginLayout.setPadding(0, statusBarHeight, 0, 0);
                titleBarStatusTop.setPadding(0, statusBarHeight, 0, 0);
            } else {
                statusBarHeight = CommonUtils.getStatusBarHeight();
                userLoginLayout.setPadding(0, statusBarHeight, 0, 0);
                titleBarStatusTop.setPadding(0, statusBarHeight, 0, 0);
            }
        }

        if (DataModel.getInstance().getUser() == null && TextUtils.isEmpty(DataModel.getInstance().resolveKeyword())) {
            userLevel.setVisibility(View.GONE);
            updateUserView(null, false, null, false);
        } else {
            if (DataModel.getInstance().getUser() != null && !TextUtils.isEmpty(DataModel.getInstance().getUser().userId)) {
                com.norvetra.util.log.LogUtil.d("setUserView()---DataModel.getInstance().getUser() != null");
                updateUserView(DataModel.getInstance().getUser(), false, null, false);
            }
            loadUserInfo();
        }
        // AppConstants.hasServiceMessage is read on every resume, so the service badge follows
        // that global flag, not only the message listener.
        if (AppConstants.hasServiceMessage) {   //检测客服消息  有消息就显示出来 没有隐藏
            mTvHuanxinMessage.setVisibility(View.VISIBLE);
        } else {
            mTvHuanxinMessage.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Request code 102 is used for every login and profile launch on this screen. On RESULT_OK the
     * view is reset to logged-out only when no keyword remains, for example after the user logs
     * out from the profile page. A logged-in result leaves the view for the next onResume to
     * refresh.
     */
    @Override//回调方法，从第二个页面回来的时候会执行这个方法
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("UserFragment", "onActivityResult()");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102: {
                    if (TextUtils.isEmpty(DataModel.getInstance().resolveKeyword())) {
                        updateUserView(null, false, null, false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Reloads the user whenever a FlagHolder event with value true arrives; false events are
     * ignored. Delivery is moved to the main thread because loadUserInfo ends in view updates.
     * Errors are only printed, and they end the subscription.
     */
    private void subscribeEvents() {
        subscription = RxBus.getInstance().toObservable(ValueHolders.FlagHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.getValue()) {
                        loadUserInfo();
                    }
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * 更新订单数量
     */
    private void updateOrderCounts(IndentCountBean.DatasBean.MemberInfoBean bean) {
        if (bean != null) {
            if (Integer.parseInt(bean.getOrder_nopay_count()) > 0) {  //待付款
                userObligationCount.setText(bean.getOrder_nopay_count());
                userObligationCount.setVisibility(View.VISIBLE);
            } else {
                userObligationCount.setVisibility(View.GONE);
            }
            if (Integer.parseInt(bean.getOrder_join_count()) > 0) {
                userGroupCount.setText(bean.getOrder_join_count());
                userGroupCount.setVisibility(View.VISIBLE);
            } else {
                userGroupCount.setVisibility(View.GONE);
            }
            if (Integer.parseInt(bean.getOrder_nosend_count()) > 0) {   //待发货
                userShipmentsCount.setText(bean.getOrder_nosend_count());
                userShipmentsCount.setVisibility(View.VISIBLE);
            } else {
                userShipmentsCount.setVisibility(View.GONE);
            }
            if (Integer.parseInt(bean.getOrder_noreceipt_count()) > 0) {  //待收货
                userDeliveryCount.setText(bean.getOrder_noreceipt_count());
                userDeliveryCount.setVisibility(View.VISIBLE);
            } else {
                userDeliveryCount.setVisibility(View.GONE);
            }

            if (Integer.parseInt(bean.getOrder_noeval_count()) > 0) {    //待评价
                userCommentCount.setText(bean.getOrder_noeval_count());
                userCommentCount.setVisibility(View.VISIBLE);
            } else {
                userCommentCount.setVisibility(View.GONE);
            }
            if (Integer.parseInt(bean.getRedpacket_count()) > 0) {    //优惠券数量
                userDiscountCoupon.setTv("优惠券(" + bean.getRedpacket_count() + ")");
            }
        }
    }

    /**
     * 邀请好友
     */
    private void openInvite() {
        SkipHelper.openH5Page((Context) getActivity(), AppConstants.appH5Url + "user/invite");
    }

    /**
     * 草稿箱
     */
    private void openDrafts() {
        startActivity(new Intent(context, DraftsActivity.class));
    }

    /**
     * 我的收藏
     */
    private void openUserComments(int ft) {
        if (DataModel.getInstance().getUser() != null) {
            Intent intent = new Intent(context, UserCommentActivity.class);
            intent.putExtra("TYPE", ft);
            startActivity(intent);
        } else {
            startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
        }
    }

    /**
     * 签到 等级
     *
     * @param type 页面类型
     */
    private void openSignAndLevel(String type) {
        if (DataModel.getInstance().getUser() != null) {
            Intent intent = new Intent(context, MySignAndLevelActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
        }
    }

    /**
     * 跳转等级详情
     */
    private void openUserLevel() {
        if (DataModel.getInstance().getUser() != null) {
            startActivity(new Intent(context, UserLevelActivity.class));
        } else {
            startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
        }
    }

    /**
     * 会员积分
     */
    private void openConsumPoints() {
        if (DataModel.getInstance().getUser() != null) {
            startActivity(new Intent(context, ConsumPointsActivity.class));
        } else {
            startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
        }
    }

    /**
     * 发帖
     */
    private void openNewThread() {
        if (DataModel.getInstance().getUser() != null) {
            startActivity(new Intent(context, NewThreadActivity.class));
        } else {
            startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
        }
    }

    /**
     * 我的渔具店/钓场
     *
     * @param SHOP_TYPE 店铺类型
     */
    private void openUserMall(int SHOP_TYPE) {
        if (DataModel.getInstance().getUser() != null) {
            Intent intent = new Intent(context, NewUserMallActivity.class);
            intent.putExtra("SHOP_TYPE", SHOP_TYPE);
            startActivity(intent);
        } else {
            startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
        }
    }

    /**
     * Fetches the current user from the server. The Disposable is added to the fragment's
     * disposables so the request can be cancelled with the fragment. Only a response with code 200
     * is applied; any other code changes nothing.
     */
    final void loadUserInfo() {
        LogUtil.e("!!!", "setUserView: getUserCenterMessage ");
        ApiRequests.getCurrentUserInfo().subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull Object obj) {
                handleUserInfo((UserInfo) obj);
            }

            //获取到getUserCenterMessage之后，调用updateUserView和loginHuanXin两个方法
            public void handleUserInfo(@NonNull UserInfo info) {
                if (info.getCode() == 200) {
                    // The parsed user does not carry IsRegister, authkey or formhash, so they are
                    // copied from DataModel; otherwise saving it would drop those values from
                    // DataModel and the cache.
                    User user = info.parseToUser();
                    user.IsRegister = DataModel.getInstance().isLoading();
                    user.authkey = DataModel.getInstance().resolveKeyword();
                    user.formhash = DataModel.getInstance().getLocation();
                    // DataModel and the cache are updated before the view, so the click handlers
                    // and setupMenuItems see the same user the screen shows.
                    DataModel.getInstance().setUser(user);
                    cache.put("ACACHE_USER", user);
                    //storeToken
                    AppEnv.setStoreToken(user.storeToken);
                    AppConstants.storeKey = user.storeToken;
                    // isRefresh is passed as true so the avatars are reloaded from the network,
                    // which only happens on this path.
                    updateUserView(user, DataModel.getInstance().isRefreshing(), info, true);

                    // Chat login is attempted on every successful fetch; loginHuanXin itself
                    // returns early when the client is already logged in.
                    loginHuanXin(user.huanXinUsername, user.huanXinPassword);//环信登录
                    updateOrderCounts(info.getData().getOrder());
                }
            }
        });
    }

    /**
     * Draws the header for a user, or the logged-out layout when user is null. info, when present,
     * supplies the banner and invite tips; isRefresh controls whether avatars are reloaded. Fields
     * with no matching branch keep their previous state. For example an empty telephone or an
     * unknown level title leaves the earlier view as it was.
     */
    private void updateUserView(User user, boolean loading, UserInfo info, boolean isRefresh) {
        if (user != null) {
            if ("1".equals(user.new_thread_tag)) { //分享的消息
                shareMessageIv.setVisibility(View.VISIBLE);
            } else {
                shareMessageIv.setVisibility(View.GONE);
            }
            //个人的消息动态
            if (user.post_notify_count + user.system_notify_count + user.pm_members_count + user.friend_notify_count > 0) {
                getActivity().findViewById(R.id.user_message_iv).setVisibility(View.VISIBLE);
            } else {
                getActivity().findViewById(R.id.user_message_iv).setVisibility(View.GONE);
            }

            // Both avatars load the same URL with AppConstants.avatarTimeParam appended;
            // cached-user draws from onResume pass false and keep whatever image is already shown.
            if (isRefresh) {// 刷新时的数据
                android.util.Log.e("!!!", user.headPhotoUrl + AppConstants.avatarTimeParam + "setUserView:displayCirleImg ");
                ImageLoaderHelper.displayCircle(context, user.headPhotoUrl + AppConstants.avatarTimeParam,
                        ImageLoaderHelper.getPlaceholderResId(3), userImg);
                ImageLoaderHelper.displayCircle(context, user.headPhotoUrl + AppConstants.avatarTimeParam,
                        ImageLoaderHelper.getPlaceholderResId(3), titleUserAvatar);
            }

            // The service phone is shown only when non-empty; an empty value does not hide a
            // number shown earlier.
            if (CommonUtils.isNotEmpty(user.telephone)) {
                userService.setVisibility(View.VISIBLE);
                userService.setText(user.telephone);
            }
            userMedalIv.setVisibility(View.VISIBLE);
            // Only three medal names have icons; any other value, including null, hides the medal.
            if ("渔获达人".equals(user.medalName)) {
                userMedalIv.setImageResource(R.drawable.user_daren_iv);
            } else if ("钓技达人".equals(user.medalName)) {
                userMedalIv.setImageResource(R.drawable.user_diaoji_iv);
            } else if ("视频达人".equals(user.medalName)) {
                userMedalIv.setImageResource(R.drawable.user_shiping_iv);
            } else {
                userMedalIv.setVisibility(View.GONE);
            }
            userArrowIv.setVisibility(View.GONE);

            flUserSign.setVisibility(View.VISIBLE);
            // is_sign equal to "1" means already signed: the muted border and the signed label are
            // used; any other value offers the sign-in action.
            if (CommonUtils.isNotEmpty(user.is_sign) && user.is_sign.equals("1")) {
                flUserSign.setBackgroundResource(R.drawable.bg_border_user_unsign);
                userSign.setText("已签到");
            } else {
                flUserSign.setBackgroundResource(R.drawable.bg_border_user_sign);
                userSign.setText("签到");
            }

            llMemberHonor.setVisibility(View.VISIBLE);
            tvMemberLoginHint.setVisibility(View.GONE);
            // Five known level titles map to a label, icon and border. A title outside these five
            // leaves the previous honor styling unchanged.
            if (CommonUtils.isNotEmpty(user.leveltitle)) {
                switch (user.leveltitle) {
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


            userLl.setVisibility(View.VISIBLE);
            userLevel.setVisibility(View.VISIBLE);
            // The counts are set as strings straight from the user fields.
            postCountTv.setText(user.thread_count);
            attentioCountTv.setText(user.attent_count);
            fansCountTv.setText(user.fans);
            userName.setVisibility(View.VISIBLE);
            userName.setText(user.userName);
            if ("1".equals(user.newFans)) {
                fansMessageIv.setVisibility(View.VISIBLE);
            } else {
                fansMessageIv.setVisibility(View.GONE);
            }
            //积分 钓币
            userPointLl.setVisibility(View.VISIBLE);
            diaoBiTv.setText("钓币" + user.diaobi);
            pointsTv.setText("积分" + user.credit);
            userCandgTv.setVisibility(View.GONE);
            loginTv.setVisibility(View.GONE);

            // groupid "0" marks a muted account with the red border and the muted label; otherwise
            // the level is shown as "LV." plus level.
            if ("0".equals(user.groupid)) {
                userLevel.setBackgroundResource(R.drawable.bg_level_border_red);
                userLevel.setText("已禁言");
            } else {
                userLevel.setBackgroundResource(R.drawable.bg_level_border);
                userLevel.setText("LV." + user.level);
            }

            // The message count badge is capped: "150" shows "99+", "7" shows "7", and an empty or
            // non-positive count hides it.
            if (CommonUtils.isNotEmpty(user.notify_count) && Integer.parseInt(user.notify_count) > 0) {
                userMyMessageCount.setVisibility(View.VISIBLE);
                if (Integer.parseInt(user.notify_count) > 99) {
                    userMyMessageCount.setText("99+");
                } else {
                    userMyMessageCount.setText(user.notify_count);
                }
            } else {
                userMyMessageCount.setVisibility(View.GONE);
            }
            // Runs last, so a non-null levelNow replaces whatever level text the groupid branch
            // set just above.
            if (user.levelNow != null) {
                userLevel.setText("LV." + user.levelNow);
            }

        } else {
            // An empty URL with placeholder type 4 makes the loader show the default avatar; the
            // title avatar is set directly to the default head image.
            ImageLoaderHelper.displayCircle(context, "", ImageLoaderHelper.getPlaceholderResId(4), userImg);
            titleUserAvatar.setImageResource(R.drawable.user_head);
            userName.setVisibility(View.GONE);
            tvMemberLoginHint.setVisibility(View.VISIBLE);
            userService.setVisibility(View.GONE);

            flUserSign.setVisibility(View.GONE);
            llMemberHonor.setVisibility(View.GONE);
            userMedalIv.setVisibility(View.GONE);
            userLl.setVisibility(View.GONE);
            userArrowIv.setVisibility(View.VISIBLE);
            userCandgTv.setVisibility(View.VISIBLE);
            userCandgTv.setText("登录赚钓币免费换渔具");
            loginTv.setVisibility(View.VISIBLE);
            loginTv.setText("立即登录");
            userLevel.setVisibility(View.GONE);
            userMyMessageCount.setVisibility(View.GONE);

            // Clears every order badge so counts from a previous user are not left on the
            // logged-out screen.
            userObligationCount.setVisibility(View.GONE);
            userShipmentsCount.setVisibility(View.GONE);
            userDeliveryCount.setVisibility(View.GONE);
            userGroupCount.setVisibility(View.GONE);
            userReturnCount.setVisibility(View.GONE);
            userPointLl.setVisibility(View.GONE);
            userCommentCount.setVisibility(View.GONE);
        }

        // A server banner is used only when its thumb is non-empty. If info carries a banner with
        // an empty thumb, neither branch runs and the current banner stays. The fallback from the
        // app config's center navigation applies only when info is missing and no user is logged
        // in.
        if (info != null && info.getData() != null && info.getData().getAdvertising() != null) {
            if (!TextUtils.isEmpty(info.getData().getAdvertising().getThumb())) {
                advertising = info.getData().getAdvertising();
                updateAdvertising(advertising);
            }
        } else if (DataModel.getInstance().getUser() == null && DataModel.getInstance().getConfig() != null) {
            advertising = DataModel.getInstance().getConfig().getCenter_navigation();
            updateAdvertising(advertising);
        }

        // The invite tips lookup goes through several nested getters; any exception along the
        // chain is printed and the label is left unchanged.
        if (info != null) {
            try {
                userRecommand.setTv2(info.getData().getMember().getInvite_tips());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns early when the view is not bound. A null banner hides the view. Otherwise the height
     * is set to half the screen width and Glide loads the image at that size; for a 1080px-wide
     * screen the view becomes 540px high and the image is requested at 1080x540.
     */
    private void updateAdvertising(SkipBean advertising) {
        if (ivUserAdv == null) {
            return;
        }
        if (advertising != null) {
            ivUserAdv.setVisibility(View.VISIBLE);
            LogUtil.e("setAdv--");
            final int screenWidth = ScreenUtil.getScreenWidth(context);
            ViewGroup.LayoutParams layoutParams = ivUserAdv.getLayoutParams();
            layoutParams.height = screenWidth / 2;
            ivUserAdv.setLayoutParams(layoutParams);
            com.bumptech.glide.Glide.with(AppContext.application).load(advertising.getThumb()).crossFade().dontAnimate().placeholder(R.drawable.img_loading).override(screenWidth, screenWidth / 2).into(ivUserAdv);

        } else {
            ivUserAdv.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for every bound clickable view. Most entries record a fixed analytics event key,
     * then either open their screen or send the user to login. Several cases gate on
     * AppUpdater.requireLogin with true and do nothing further when it returns false; others check
     * DataModel's user directly and open login with code 102.
     */
    @Override
    @OnClick({2131887293, 2131887231, 2131889484, 2131887829, 2131887870, 2131887832, 2131887835, 2131887821,
            2131887871, 2131887818, 2131887819, 2131887872, 2131887873, 2131887874, 2131887875, 2131887843, 2131887847,
            2131889482, 2131887842, 2131887849, 2131887845, 2131887851, 2131887823, 2131887869, 2131887868, 2131887854,
            2131887867, 2131887841, 2131887827, 2131887830, 2131887833, 2131887837, 2131887839, 2131887297, 2131887859,
            2131887876, 2131887856, 2131887863, 2131889481})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_setting:
                MobclickAgent.onEvent(context, "mine018");
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.user_img://头像
            case R.id.title_user_avatar:
                // The avatar opens login when DataModel has no user and the profile page
                // otherwise; both use code 102, so onActivityResult can reset the view after a
                // logout.
                if (AppUpdater.requireLogin(context, true)) {
                    if (DataModel.getInstance().getUser() == null) {
                        startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
                    } else {
                        MobclickAgent.onEvent(context, "mine001");
                        startActivityForResult(new Intent(context, UserInfoActivity.class), 102);
                    }
                }
                break;
            // Tapping the header only acts when logged out; with a user it does nothing.
            case R.id.user_login_layout:
                if (DataModel.getInstance().getUser() == null) {
                    startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
                }
                break;
            case R.id.user_level:
            case R.id.tv_points:
                MobclickAgent.onEvent(context, "mine019");
                openUserLevel();
                break;
            case R.id.tv_diaobi:
                // This is the one entry that calls requireLogin with false and opens the login
                // screen itself when the check fails.
                if (AppUpdater.requireLogin(context, false)) {
                    MobclickAgent.onEvent(context, "mine002");
                    startActivityForResult(new Intent(context, FishGoldActivity.class), 102);
                } else {
                    startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
                }
                break;
            case R.id.tv_user_sign:
                MobclickAgent.onEvent(context, "mine011");
                openSignAndLevel("sign");
                break;
            case R.id.user_post_ll:
            case R.id.user_post_tv:
                MobclickAgent.onEvent(context, "mine003");
                openNewThread();
                break;
            case R.id.user_attention_ll:
            case R.id.user_attention_tv://好友
                MobclickAgent.onEvent(context, "mine005");
                if (DataModel.getInstance().getUser() != null) {
                    startActivity(new Intent(context, FriendActivity.class));
                } else {
                    startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
                }
                break;
            case R.id.user_fans_ll:
            case R.id.user_fans_tv:
                MobclickAgent.onEvent(context, "mine006");
                if (DataModel.getInstance().getUser() != null) {
                    Intent intent = new Intent(context, FriendActivity.class);
                    intent.putExtra("ISFANS", true);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
                }
                break;
            case R.id.user_share_rl:
            case R.id.user_share_tv:
                MobclickAgent.onEvent(context, "mine021");
                if (DataModel.getInstance().getUser() != null) {
                    startActivity(new Intent(context, DynamicShareTabActivity.class));
                } else {
                    startActivityForResult(new Intent(context, DefaultLoginActivity.class), 102);
                }
                break;
            case R.id.user_indent:  //我的订单
                if (AppUpdater.requireLogin(context, true)) {
                    startActivity(new Intent(context, MyIndentActivity.class));
                }
                break;
            // Order shortcuts open MyIndentActivity on a preselected tab through INDENT_INDEX: 1
            // obligation, 2 group, 3 shipments, 4 delivery, 5 comment; the plain order entry
            // passes no index.
            case R.id.user_obligation:
                if (AppUpdater.requireLogin(context, true)) {
                    Intent intent = new Intent(context, MyIndentActivity.class);
                    intent.putExtra("INDENT_INDEX", 1);
                    startActivity(intent);
                }
                break;
            case R.id.user_group:
                if (AppUpdater.requireLogin(context, true)) {
                    Intent intent = new Intent(context, MyIndentActivity.class);
                    intent.putExtra("INDENT_INDEX", 2);
                    startActivity(intent);

                }
                break;
            case R.id.user_shipments:
                if (AppUpdater.requireLogin(context, true)) {
                    Intent intent = new Intent(context, MyIndentActivity.class);
                    intent.putExtra("INDENT_INDEX", 3);
                    startActivity(intent);
                }
                break;
            case R.id.user_delivery:
                if (AppUpdater.requireLogin(context, true)) {
                    Intent intent = new Intent(context, MyIndentActivity.class);
                    intent.putExtra("INDENT_INDEX", 4);
                    startActivity(intent);
                }
                break;
            case R.id.user_comment:
                if (AppUpdater.requireLogin(context, true)) {
                    Intent intent = new Intent(context, MyIndentActivity.class);
                    intent.putExtra("INDENT_INDEX", 5);
                    startActivity(intent);
                }
                break;
            case R.id.user_return:
                if (AppUpdater.requireLogin(context, true)) {
                    startActivity(new Intent(context, NewReturnListActivity.class));
                }
                break;
            case R.id.rl_member_honor:
            case R.id.fl_member_honor:
                if (AppUpdater.requireLogin(context, true)) {
                    MobclickAgent.onEvent(context, "mine020");
                    openConsumPoints();
                }
                break;
            case R.id.rl_store_service:
            case R.id.user_service:
                if (AppUpdater.requireLogin(context, true)) {
                    // The service chat opens only if the chat client reports an earlier login;
                    // otherwise the tap has no effect. It targets the same service channel id the
                    // message listener filters on, with the visitor info built by ChatInfoFactory.
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        startActivity(new IntentBuilder(context).setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("kefuchannelimid_000000")
                                .setShowUserNick(true)
                                .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                                .build());
                    }
                }
                break;
            case R.id.user_discount_coupon:
                if (AppUpdater.requireLogin(context, true)) {
                    startActivity(new Intent(context, UserDiscountCouponActivity.class));
                }
                break;
            case R.id.gold_store:
                MobclickAgent.onEvent(context, "mine012");
                if (AppUpdater.requireLogin(context, true)) {
                    SkipHelper.openH5PageWithRight(context, AppConstants.appH5Url + "gift/index");
                }
                break;
            case R.id.user_collection_tv:
                MobclickAgent.onEvent(context, "mine004");
                openUserComments(2);
                break;
            case R.id.user_add_fishing:
                MobclickAgent.onEvent(context, "mine013");
                openUserMall(2);
                break;
            case R.id.user_mall:
                MobclickAgent.onEvent(context, "mine014");
                openUserMall(4);
                break;
            case R.id.user_recommand:
                MobclickAgent.onEvent(context, "mine015");
                openInvite();
                break;
            case R.id.user_feedback:
                MobclickAgent.onEvent(context, "mine016");
                startActivity(new Intent(context, OpinionListActivity.class));
                break;
            case R.id.user_drafts:
                MobclickAgent.onEvent(context, "mine017");
                openDrafts();
                break;
            case R.id.iv_user_adv:
                // Follows whatever banner updateAdvertising last received; it may be null if no
                // banner was ever set.
                SkipHelper.skipBySkipable(advertising, context);
                break;
            case R.id.user_my_message:
                if (AppUpdater.requireLogin(context, true)) {
                    startActivity(new Intent(context, NewMyMessageActivity.class));
                }
                break;
        }
    }

    /**
     * Starts NewUserCommentActivity from the fragment's context with FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when the context passed to startActivity is not an activity.
     */
    private void openNewUserComment() {
        Intent intent = new Intent(context, NewUserCommentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 客服消息登录  第三方登录
     *
     * @param username 用户名
     * @param password 密码
     */
    private void loginHuanXin(final String username, final String password) {
        //环信登录
        try {
            LogUtil.e("!!!", "loginHuanXin0: uname " + username);
            // Skips login when either credential is empty or the chat client already reports a
            // login, so repeated user refreshes do not log in again.
            if (CommonUtils.isNotEmpty(username) && CommonUtils.isNotEmpty(password) && !ChatClient.getInstance().isLoggedInBefore()) {
                LogUtil.e("!!!", "loginHuanXin1: uname " + username);

                ChatClient.getInstance().login(username, password, new Callback() {
                    @Override
                    public void onSuccess() {
                        // After the chat login succeeds, the store manager is initialised and the
                        // second chat manager is logged in with the same credentials if it is not
                        // already connected.
                        StoreManager.getInstance().init(AppContext.application);
                        //登录聊天服务器
                        if (!ChatManager2.getInstance().isConnected()) {
                            ChatManager2.getInstance().login(username, password);
                        }
                        LogUtil.e("!!!", "loginHuanXin: onSuccess ");
                    }

                    @Override
                    public void onError(final int code, final String error) {
                        // The error is only logged, through a runnable posted to the UI thread;
                        // the fragment shows nothing to the user.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.e("!!!", "loginHuanXin: onError " + error);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while starting the login, not those reported to the callback, are
            // printed and ignored.
            e.printStackTrace();
        }
    }

    /**
     * Disposes the bus subscription and removes the chat listener so neither keeps calling into
     * this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe(subscription);
        unregisterMessageListener();
    }

}
