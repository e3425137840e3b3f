/*
 * Shows the screen that follows a payment attempt: a header with the order, address, amount,
 * group-buy and gift coupon sections, then a paged two-column grid of goods. initView reads the
 * pay type and order ID from the intent, creates the presenter and asks for page 1. The
 * presenter's results arrive in showPaySuccess, which binds the header only for page 1, appends
 * goods from every page, and moves page forward while the response reports a next page. The retry
 * button and the load-more listener repeat the same presenter call with the current page. A pay
 * type of 0 counts as a failure: the order buttons are swapped for a pay-again button, and the
 * group-buy and gift sections are never shown.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.misc.PaySuccessContract;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PaySuccessModel;
import com.norvetra.lanviria.persenter.PaySuccessPresenter;
import com.norvetra.lanviria.store.adapter.GoodsAddOnAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.GuaGuaKa;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends BaseMvpActivity implements PaySuccessContract.PaySuccessView {
    /**
     * Intent extra key for the order ID, read in initView and also passed to PaymentActivity when
     * the user pays again.
     */
    public static final String ORDER_ID = "ORDER_ID";

    @BindView(R.id.pay_multiplestatusview)
    MultipleStatusView payMultiplestatusview;
    @BindView(R.id.pay_iv)
    ImageView payIv;
    @BindView(R.id.pay_des_tv)
    TextView payDesTv;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.pay_linkman_tv)
    TextView payLinkmanTv;
    @BindView(R.id.pay_address_tv)
    TextView payAddressTv;
    @BindView(R.id.pay_total_tv)
    TextView payTotalTv;
    @BindView(R.id.pay_indent_tv)
    TextView payIndentTv;
    @BindView(R.id.pay_tolook_tv)
    TextView payTolookTv;
    @BindView(R.id.pay_group_share_tv)
    TextView payGroupShareTv;
    @BindView(R.id.pay_again_tv)
    TextView payAgainTv;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.content_view)
    CoordinatorLayout mCoordinatorLayout;
    private GridLayoutManager layoutManager;
    /**
     * Next page to request from the presenter; it starts at 1 and only showPaySuccess raises it.
     */
    int page = 1;
    @BindView(R.id.rcv_title_tv)
    View mRcvTitleTv;
    @BindView(R.id.guaguaka)
    GuaGuaKa mGuaGuaKa;
    @BindView(R.id.ll_guaguale)
    LinearLayout mLlGuaguale;
    @BindView(R.id.dcp_limit_tv)
    TextView mTvDcpPrice;
    @BindView(R.id.dcp_condition_tv)
    TextView mTvDcpCondition;
    @BindView(R.id.tv_ticket_title)
    TextView mTvDcpTitle;
    @BindView(R.id.dcp_describe_tv)
    TextView mTvDcpDescribe;
    @BindView(R.id.dcp_indate_tv)
    TextView mTvDcpIndate;
    @BindView(R.id.rtv_dcp_use)
    RoundTextView mRtvDcpUse;
    @BindView(R.id.group_buy_info_tv)
    TextView groupBuyInfoTv;
    @BindView(R.id.group_buy_civ)
    ImageView groupBuyIv;
    @BindView(R.id.ll_group_buy)
    View groupBuyLl;
    @BindView(R.id.group_buy_civ_unknown)
    ImageView groupBuyUnknownIv;
    /**
     * 0 means the payment failed, and any other value counts as paid (see isPaid).
     */
    int payType;
    PaySuccessPresenter presenter;
    /**
     * Gates the load-more listener; both showPaySuccess and setLoading overwrite it.
     */
    boolean hasMore;
    String orderId;
    @BindView(R.id.view_divider)
    View mViewDivider;

    private Context context;
    private LoadMoreWrapper adapter;
    private ArrayList<GoodsAddOnBean.ShopGoodBean> goodsList = new ArrayList<>();
    /**
     * Set once the GuaGuaKa view reports completion; after that the touch listener stops blocking
     * the coordinator.
     */
    private boolean guaGuaKaDone;
    private String paymentCode;
    /**
     * Order ID taken from the latest response; the pay-again button sends this value, not the
     * intent's orderId.
     */
    private String modelOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * activity.
     */
    public static void start(Context context, int payType, String orderId) {
        final Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("PAY_TYPE", payType);
        intent.putExtra(ORDER_ID, orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        // A missing extra defaults to 0, so the screen then takes the failure path below.
        payType = getIntent().getIntExtra("PAY_TYPE", 0);
        orderId = getIntent().getStringExtra(ORDER_ID);
        paymentCode = getIntent().getStringExtra("PAYMENT_CODE");
        // Loading stays visible until the status view is switched by a response or by showContent
        // or showEmpty.
        payMultiplestatusview.showLoading();
        // The unwrapped context is used later when building intents and skip targets.
        context = ContextUnwrapper.unwrapContext(this);
        payMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMultiplestatusview.showLoading();
                // A retry repeats the request with whatever page value is current.
                presenter.payOrder(orderId, payType, page);
            }
        });

        // On failure the view-order and continue buttons are hidden and only the pay-again button
        // is left.
        if (payType == 0) {
            showTitleBar(true, "支付失败");
            payIndentTv.setVisibility(View.GONE);
            payTolookTv.setVisibility(View.GONE);
            payAgainTv.setVisibility(View.VISIBLE);
        } else {
            showTitleBar(true, "支付成功");
            // Only a successful payment posts a true BooleanHolder on RxBus.
            RxBus.getInstance().post(new ValueHolders.BooleanHolder(true));
        }

        // The presenter must exist before initViews installs the load-more listener and before the
        // first payOrder call below.
        presenter = new PaySuccessPresenter(this);
        presenter.attachView(this);

        initViews();
        // The first request uses page 1, so showPaySuccess binds the header and resets the goods
        // list.
        presenter.payOrder(orderId, payType, page);
    }

    private boolean isPaid() {
        return payType != 0;
    }

    private void initViews() {
        // Two columns per row in the goods grid.
        layoutManager = new GridLayoutManager(AppContext.application, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        GoodsAddOnAdapter goodsAdapter = new GoodsAddOnAdapter(goodsList);
        adapter = new LoadMoreWrapper<>(goodsAdapter);
        adapter.setLoadMoreView(loadMoreView);
        // Load the next page of goods while the server reports more
        adapter.setOnLoadMoreListener(() -> {
            // Load-more requests are ignored once the last response reported no next page.
            if (hasMore) {
                showContent();
                presenter.payOrder(orderId, payType, page);
            }
        });
        // Item spacing of 1.5 dp, converted to pixels for this screen's density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(this, 1.5f)));
        mRecyclerView.setAdapter(adapter);
        // Stop the coordinator from stealing touches while the card is being scratched
        mGuaGuaKa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
               if (guaGuaKaDone) return false;
                // DOWN and MOVE ask the coordinator not to intercept, so scrolling does not take
                // over while a finger drags on the GuaGuaKa view; UP hands interception back.
                switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mCoordinatorLayout.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    mCoordinatorLayout.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCoordinatorLayout.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                // Returning false leaves the event to the GuaGuaKa view's own touch handling.
                return false;
            }
        });
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return payMultiplestatusview;
    }

    @Override
    public void setLoading(boolean isCanLoadMore) {
        // Lets the presenter override the hasMore value that showPaySuccess derived from the
        // response.
        this.hasMore = isCanLoadMore;
    }

    @Override
    public void showPaySuccess(final PaySuccessModel model) {
        // A null model is ignored and leaves page, hasMore and the list unchanged.
        if (model != null) {
            modelOrderId = model.getOrder_id();
            List<GoodsAddOnBean.ShopGoodBean> goods_list = null;
            // Only the first page rebuilds the header and empties the list, so later pages append.
            // Example: the first response binds the header and fills the list, and a response for
            // page 2 only adds its goods.
            if (page == 1) {
                bindHeader(model);
                goodsList.clear();
            }
            goods_list = model.getGoods_list();
            // A nonzero nextpage moves page forward and keeps loading on. Example: page 1 returns
            // nextpage 2, page becomes 2 and hasMore is true; if page 2 then returns 0, hasMore
            // turns false and page stays at 2.
            if (model.getNextpage() != 0) {
                page++;
                hasMore = true;
                showContent();
            } else {
                hasMore = false;
                showEmpty();
            }
            if (goods_list != null) {
                goodsList.addAll(goods_list);
            }
            // The goods title is hidden when no goods have been collected across all pages so far.
            if (ListUtils.isEmpty(goodsList)) mRcvTitleTv.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    private void bindHeader(final PaySuccessModel model) {
        if (model != null) {
            List<String> address_info = model.getAddress_info();
            // The contact name and address are set only when at least two entries exist: the first
            // is the contact, the second the address.
            if (address_info != null && address_info.size() > 1) {
                payLinkmanTv.setText(address_info.get(0));
                payAddressTv.setText(address_info.get(1));
            }
            if (model.getView_order() != null) payIndentTv.setText(model.getView_order().getName());

            // The group-buy section appears only when the order is paid and carries group-buy
            // info.
            if (model.getGroupbuy_info() != null && isPaid()) {
                if (model.getGroupbuy_info() != null) payGroupShareTv.setVisibility(View.VISIBLE);
                payGroupShareTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndentAdapter.shareGroupBuy(model.getGroupbuy_info(), PaySuccessActivity.this);
                    }
                });
                groupBuyLl.setVisibility(View.VISIBLE);
                groupBuyInfoTv.setText(model.getGroupbuy_info().getTips());
                // A non-empty avatar is loaded as a circle with user_head as the placeholder; an
                // empty one hides both avatar views.
                if (!TextUtils.isEmpty(model.getGroupbuy_info().getAvatar())) {
                    ImageLoaderProxy.getInstance().displayCircle(groupBuyIv, model.getGroupbuy_info().getAvatar(), R.drawable.user_head, this);
                } else {
                    groupBuyIv.setVisibility(View.GONE);
                    groupBuyUnknownIv.setVisibility(View.GONE);
                }
                groupBuyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SkipHelper.openUserFriend(PaySuccessActivity.this, model.getGroupbuy_info().getUid());
                    }
                });
            }
            // Payment info lines are shown one per line; a null or empty list shows an empty text.
            payDesTv.setText(joinLines(model.getPayment_info()));
            payTotalTv.setText(model.getOrder_amount());
            payIndentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view-order button opens the order's skip target if one exists, then
                    // closes this screen in either case.
                    if (model != null && model.getView_order() != null) {
                        SkipHelper.skipBySkipable(model.getView_order(), context);
                    }
                   finish();
                }
            });
            payTolookTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For order type 4 this button does nothing; otherwise it opens MainActivity
                    // at tab 0 and closes this screen.
                    if (model.getOrder_type() == 4) {
                        return;
                    }
                    Intent intent = new Intent(context,
                            MainActivity.class);
                    intent.putExtra("tabIndex", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            payAgainTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pay again reopens payment for the order ID from the response, with
                    // IS_PAY_NOW set to true.
                    Intent intent = new Intent(context,PaymentActivity.class);
                    intent.putExtra(ORDER_ID,modelOrderId);
                    intent.putExtra("IS_PAY_NOW",true);
                    startActivity(intent);
                    finish();
                }
            });
            // The gift coupon panel is filled only for a paid order whose response carries gift
            // info.
            if (payType != 0 && model.getGift_info() != null) {
                mLlGuaguale.setVisibility(View.VISIBLE);
                mTvDcpPrice.setText(model.getGift_info().getAmount());
                mTvDcpCondition.setText(model.getGift_info().getTerms());
                mTvDcpTitle.setText(model.getGift_info().getTitle());
                mTvDcpDescribe.setText(model.getGift_info().getDesc());
                mTvDcpIndate.setText("有效期: " + model.getGift_info().getTime());
                // When the GuaGuaKa view reports completion, the flag frees touch interception and
                // the view is hidden.
                mGuaGuaKa.setOnCompleteListener(new GuaGuaKa.CompleteListener() {
                    @Override
                    public void onComplete(boolean isDone) {
                        guaGuaKaDone = true;
                        mGuaGuaKa.setVisibility(View.GONE);
                    }
                });
                // The use button first claims the coupon; receiveGift rebinds it after a
                // successful claim.
                mRtvDcpUse.setOnClickListener(v -> receiveGift(model.getGift_info()));
            }
        }
    }

    private void receiveGift(final PaySuccessModel.GiftInfoBean giftInfo) {
        // Claims the coupon by its ID; the subscription is added to the activity's disposables.
        ApiRequests.claimStoreCoupon(giftInfo.getId()).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult result) {
                // Only code 200 counts as success: the button text changes and its click now opens
                // the gift's skip target. Any other code shows the server's message and leaves the
                // button able to claim again.
                if (result.getCode() == 200) {
                    CommonUtils.showToast("领取成功");
                    mRtvDcpUse.setText("立即使用");
                    mRtvDcpUse.setOnClickListener(v -> SkipHelper.skipBySkipable(giftInfo, PaySuccessActivity.this));
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Joins the lines with newlines between them and none at the end. Example: ["a", "b"] gives
     * "a\nb", and a null or empty list gives "".
     */
    private String joinLines(List<String> payment_info) {
        if (ListUtils.isEmpty(payment_info)) return "";
        StringBuilder lines = new StringBuilder();
        int size = payment_info.size();
        for (int i = 0; i < size; i++) {
            lines.append(payment_info.get(i));
            if (i != size - 1) {
                lines.append("\n");
            }
        }
        return lines.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter can still be null if the activity is destroyed before initView runs.
        if (presenter != null) presenter.detachView();
    }
}
