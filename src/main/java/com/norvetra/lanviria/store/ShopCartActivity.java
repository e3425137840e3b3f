/*
 * Shows a paged shopping cart in a two-column list and keeps the bottom price bar, the select-all
 * box, the free-shipping header and the title-bar coupon badge in step with the server's cart
 * model. loadCartData fetches a page and passes it to showCartData. On page 1 that replaces
 * cartBeans and redraws prices, and on every page it appends recommended goods to goodsList;
 * CartListAdapter draws both lists. Check, delete, quantity and spec changes all go to the server
 * and come back through updateCart, which copies the returned fields into cartData, rebuilds
 * cartBeans and calls refreshPriceInfo. The page and needReload fields gate the list footer's
 * load-more requests, and editMode turns the bottom button from checkout into delete.
 */
package com.norvetra.lanviria.store;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.db.bean.SpecStorageBean;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.manager.GoodsSpecManager;
import com.norvetra.lanviria.store.adapter.CartListAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.ListDividerDecoration;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the bottom bar's click listener and as the adapter's check and cart-update callback, so
 * adapter events end in changeCheckState or updateCart.
 */
public class ShopCartActivity extends BaseMvpActivity implements View.OnClickListener, CartListAdapter.OnGoodsCheckedListener, CartListAdapter.OnCartUpdateListener {


    /**
     * The adapter receives this same list instance, so it is cleared and refilled in place by
     * showCartData and updateCart; assigning a new list here would leave the adapter drawing the
     * old one.
     */
    private List<CartListModel.CartListBean> cartBeans = new ArrayList<>();

    /**
     * Recommended goods shown under the cart, also shared with the adapter; each page appends to
     * it, and only a page-1 response clears it.
     */
    private List<GoodsAddOnBean.ShopGoodBean> goodsList = new ArrayList<>();
    private CartListAdapter cartAdapter;
    private LoadMoreWrapper wrappedAdapter;

    private TextView cartNumTv;
    private TextView cartTitleRightTv;
    /**
     * Time of the last select-all checkbox click, used to reject another click within 2000 ms.
     */
    private long lastClickTime;

    /**
     * Next page number to request; reload resets it to 1, and showCartData increments it while the
     * server reports a further page.
     */
    private int page = 1;

    /**
     * Gates load-more requests; false while a page request is pending and once the last page has
     * arrived.
     */
    boolean needReload = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private int itemCount = 0;


    @BindView(R.id.shopcarts_multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.shop_head_left)
    TextViewPlus shopHeadLeft;
    @BindView(R.id.shop_head_price)
    TextView shopHeadPrice;
    @BindView(R.id.shop_head_ll)
    LinearLayout shopHeadLl;
    @BindView(R.id.shop_head_add_on)
    TextView shopHeadAddOn;
    @BindView(R.id.shop_head_right)
    TextView shopHeadRight;
    @BindView(R.id.shop_head_label_tv)
    TextView shopHeadLabelTv;

    /**
     * initRecyclerView also starts the first cart request, so the views set up in initViews must
     * exist before it runs.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "购物车");
        initViews();
        initRecyclerView();
    }

    /**
     * When true, the bottom button deletes checked goods instead of checking out, and the price
     * texts stay hidden.
     */
    private boolean editMode = false;

    private void initViews() {
        titleBarActionText.setVisibility(View.VISIBLE);
        titleBarActionText.setTextColor(getResources().getColor(R.color.ff111111));
        titleBarActionText.setText("编辑");
        titleBarActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering edit mode calls checkAll(false), which sends an uncheck request for
                // every checked item so edit mode starts with nothing selected; leaving it redraws
                // the price bar from cartData.
                editMode = !editMode;
                cartAdapter.setEditMode(editMode);
                if (editMode) {
                    titleBarActionText.setText("完成");
                    cartAccountTv.setText("删除");
                    cartSumTv.setVisibility(View.INVISIBLE);
                    cartTotalTv.setVisibility(View.GONE);
                    cartDiscountTv.setVisibility(View.GONE);
                    checkAll(false);


                } else {
                    titleBarActionText.setText("编辑");
                    refreshPriceInfo();
                }
                // Runs in both branches because the free-shipping part of the header depends on
                // editMode: in edit mode without coupon tips the header is hidden.
                refreshShopHead();


            }
        });
        // Retry does not reset page, which only advances after a successful response, so a failed
        // page is requested again as it was.
        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                needReload = true;
                mMultipleStatusView.showLoading();
                loadCartData();
            }
        });
        // The label and the row forward to cartAllCb.performClick in onClick, so all three share
        // the checkbox's 2000 ms throttle.
        cartAllTv.setOnClickListener(this);
        cartAllCb.setOnClickListener(this);
        cartAccountTv.setOnClickListener(this);
        cartAllRl.setOnClickListener(this);
        initTitleBarCartView();
    }


    /**
     * Inflates a coupon badge and places it in the title bar to the left of the action text; taps
     * are ignored until the first load sets cartData. Any exception is printed, and the title bar
     * is then left without the badge.
     */
    private void initTitleBarCartView() {
        try {
            View rootView = LayoutInflater.from(this).inflate(R.layout.item_cart_title_item, null, false);
            cartNumTv = (TextView) rootView.findViewById(R.id.cart_num_tv);
            cartTitleRightTv = (TextView) rootView.findViewById(R.id.cart_title_right_tv);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.title_bar_text_w),
                    ResourceUtils.getDimensionPixelSize(R.dimen.title_bar_height));
            params.addRule(RelativeLayout.LEFT_OF, titleBarActionText.getId());
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cartData != null) {
                        SkipHelper.skipBySkipable(cartData.getGet_coupon(), ShopCartActivity.this);
                    }

                }
            });
            rootView.setLayoutParams(params);
            baseTitleBar.addView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Integer.valueOf on the coupon count throws for null or non-numeric text, and a null cartData
     * throws too; the catch prints it and leaves the badge as it was. A count of "3" shows the
     * badge with "3", and "0" hides it.
     */
    private void refreshPriceInfo() {
        if (cartBeans == null) return;
        try {
            if (cartData.getGet_coupon() != null && Integer.valueOf(cartData.getGet_coupon().getNums()) > 0) {
                cartNumTv.setText(cartData.getGet_coupon().getNums());
                cartTitleRightTv.setText(cartData.getGet_coupon().getText());
                cartNumTv.setVisibility(View.VISIBLE);
                cartTitleRightTv.setVisibility(View.VISIBLE);
            } else {
                cartNumTv.setVisibility(View.GONE);
                cartTitleRightTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //包邮
        refreshShopHead();

        //底部价格信息
        if (!editMode) {
            // countCheckedGoods counts a bundle as one, so a checked bundle of three goods plus
            // two checked single goods gives a count of 3.
            cartAccountTv.setText("结算(" + countCheckedGoods() + ")");
            //优惠信息
            if (cartData != null && cartData.getCart_amount() != null && !TextUtils.isEmpty(cartData.getCart_amount().getCut_name())) {
                cartDiscountTv.setText(cartData.getCart_amount().getCut_name());
                cartDiscountTv.setVisibility(View.VISIBLE);
            } else {
                cartDiscountTv.setVisibility(View.GONE);
            }
            //总价
            cartSumTv.setVisibility(View.VISIBLE);
            cartSumTv.setText(buildTotalPriceText());

            if (cartBeans != null && cartData != null && cartData.getCart_amount() != null) {
                if (!TextUtils.isEmpty(cartData.getCart_amount().getTotal_text())) {
                    cartTotalTv.setVisibility(View.VISIBLE);
                    cartTotalTv.setText(cartData.getCart_amount().getTotal_text());
                } else cartTotalTv.setVisibility(View.GONE);
            }

        }

        // Keeps the select-all box in line with the server's check flags after every redraw.
        updateAllCheckState();
    }

    /**
     * Free-shipping threshold last read from cartData in refreshShopHead.
     */
    private double freightThreshold;


    /**
     * Coupon tips take precedence over the free-shipping hint. The free-shipping branch needs a
     * cart amount and editMode off, and the header is hidden when neither branch applies.
     */
    private void refreshShopHead() {
        if (cartData != null) {
            if (cartData.getCoupon_tips() != null) {
                shopHeadLl.setVisibility(View.VISIBLE);
                shopHeadLabelTv.setText(cartData.getCoupon_tips().getTitle());
                String msg = cartData.getCoupon_tips().getText();
                try {
                    // Renders the server's markup; if that fails the exception is printed and the
                    // previous text stays.
                    shopHeadLeft.setText(Html.fromHtml(msg));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shopHeadPrice.setVisibility(View.GONE);
                shopHeadRight.setText("");
                // The lambda reads cartData when tapped, so it follows the tips of the latest cart
                // model, not the ones shown when it was set.
                shopHeadAddOn.setOnClickListener(v -> SkipHelper.skipBySkipable(cartData.getCoupon_tips(), this));
            } else if (cartData.getCart_amount() != null && !editMode) {
                freightThreshold = cartData.getFree_freight();
                String realAmount = cartData.getCart_amount().getReal_amount();
                // Hidden when the amount is missing, the cart is empty or the threshold is
                // reached. With a threshold of 99 and a real amount of "80.5", the header shows
                // and showFreight(18.5) renders "￥18.50元".
                if (TextUtils.isEmpty(realAmount) || cartBeans.size() == 0 || freightThreshold <= Double.parseDouble(realAmount)) {
                    shopHeadLl.setVisibility(View.GONE);
                } else {
                    shopHeadLl.setVisibility(View.VISIBLE);

                    shopHeadPrice.setVisibility(View.VISIBLE);
                    shopHeadRight.setText("可享受包邮");
                    shopHeadLabelTv.setText("包邮");

                    // The threshold is concatenated as a double, so 99 appears as "99.0".
                    shopHeadLeft.setText("全场满" + freightThreshold + "包邮，您还差");
                    showFreight(freightThreshold - Double.parseDouble(realAmount));
                    // addOnAmount was set by showFreight just above, so the add-on screen receives
                    // the current shortfall.
                    shopHeadAddOn.setOnClickListener(v -> {
                        Intent intent = new Intent(this, ShopAddOnActivity.class);
                        intent.putExtra("EXTRA_AMOUNT", addOnAmount);
                        startActivity(intent);
                    });
                }
                LogUtil.e("--hair_info" + freightThreshold + " price ");
            } else {
                shopHeadLl.setVisibility(View.GONE);
            }


        }

    }


    /**
     * Two-column grid whose span lookup the adapter supplies. The adapter gets both shared lists,
     * the activity's disposables and the spec manager, and is wrapped in LoadMoreWrapper so a
     * footer can request further pages.
     */
    private void initRecyclerView() {
        goodsSpecManager = new GoodsSpecManager(this);
        GridLayoutManager manager = new GridLayoutManager(AppContext.application, 2);
        contentView.setLayoutManager(manager);
        cartAdapter = new CartListAdapter(this, cartBeans, goodsList, disposables, goodsSpecManager);
        cartAdapter.setOnGoodsCheckedListener(this);
        cartAdapter.setOnCartUpdateListener(this);
        contentView.addItemDecoration(new ListDividerDecoration(CommonUtils.dp2px(this, 1.5f)));
        wrappedAdapter = new LoadMoreWrapper<>(cartAdapter);
        wrappedAdapter.setLoadMoreView(loadMoreView);
        contentView.setItemAnimator(new DefaultItemAnimator());
        cartAdapter.bindSpanSizeLookup(manager);
        contentView.setAdapter(wrappedAdapter);
        // load the next page while more pages are available
        wrappedAdapter.setOnLoadMoreListener(() -> {
            // needReload is cleared before the request so that showing the footer again while a
            // page is pending sends no duplicate request; showCartData or a failure sets it again.
            if (needReload) {
                needReload = false;
                showContent();
                loadCartData();
            }
        });
        cartAdapter.setOnCartRefreshListener(new CartListAdapter.OnCartRefreshListener() {
            @Override
            public void onCartRefreshed(CartListModel data) {
                updateCart(data);
            }
        });
        // First request, with page still at 1, so its response fills cartBeans and the price bar.
        loadCartData();

        // Add-to-cart results from the spec dialog come back through onCartSuccess and go to
        // updateCart like other changes; the other two callbacks do nothing here.
        goodsSpecManager.setOnSpecEventListener(new GoodsSpecManager.OnSpecEventListener() {
            @Override
            public void onCheckedSpec(SpecStorageBean.StorageGoodsBean storageGoodsBean, String unitPrice, String goodsId, boolean isGroupon) {

            }

            @Override
            public void onCartSuccess(CartListModel data) {
                updateCart(data);
            }


            @Override
            public void onCheckedCollocation(GoodsDetailModel.GoodsCollocatBean collocatBean, String unitPrice) {

            }


        });
    }

    /**
     * Reloads from page 1 each time the activity comes back after being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e("onRestart");
        reload();
    }

    /**
     * Does nothing once finishing. It clears no list itself; the page-1 response clears and
     * refills both lists in showCartData.
     */
    final void reload() {
        if (isFinishing()) return;
        needReload = true;
        page = 1;
        mMultipleStatusView.showLoading();
        loadCartData();
    }


    /**
     * Reloads the cart when any BooleanHolder event carrying true arrives on RxBus, and observes
     * on the main thread because reload touches views. The subscription goes into disposables.
     */
    private void subscribeEvents() {
        Disposable disposable = RxBus.getInstance()
                .toObservable(ValueHolders.BooleanHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event.getValue()) {
                        reload();
                    }
                }, throwable -> throwable.printStackTrace());
        disposables.add(disposable);

    }


    /**
     * Compares the current cart count string with the one saved in onStop; a null current count
     * counts as unchanged.
     */
    private boolean hasUserChanged() {
        String num = DataModel.getInstance().getCartNum();
        return num != null && !num.equals(lastUserToken);
    }

    private String lastUserToken;

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("onStop");
        // Snapshot of the stored cart count at each stop, read by hasUserChanged.
        lastUserToken = DataModel.getInstance().getCartNum();
    }

    /**
     * A code of 200 shows the content and passes the model to showCartData. Any other code, or a
     * network error, shows the error view and sets needReload again so retry or the footer can ask
     * again.
     */
    final void loadCartData() {

        ApiRequests.getCartList(page)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast: the response is taken to be HttpResult<CartListModel>.
                        handleResult((HttpResult<CartListModel>) o);
                    }

                    public void handleResult(HttpResult<CartListModel> result) {
                        if (result.getCode() == 200) {
                            mMultipleStatusView.showContent();
                            showCartData(result.getData());
                        } else {
                            mMultipleStatusView.showError();
                            CommonUtils.showToast(result.getMsg());
                            needReload = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMultipleStatusView.showError();
                        needReload = true;
                    }

                });


    }

    /**
     * Latest cart model, null until the first successful load or update. After that updateCart
     * changes it in place instead of replacing it.
     */
    CartListModel cartData;

    /**
     * Example: page 1 with 3 cart groups, 10 goods and nextpage 1 leaves the lists at 3 and 10
     * items, sets page to 2 and sets needReload. Page 2 with 10 more goods and nextpage 0 brings
     * goodsList to 20 and stops paging. Responses after page 1 never touch cartBeans or the price
     * bar.
     */
    private void showCartData(CartListModel cartData) {
        this.cartData = cartData;
        //recyclerView 逻辑
        if (page == 1) {
            goodsList.clear();
            cartBeans.clear();
            if (!ListUtils.isEmpty(cartData.getCart_list())) {
                cartBeans.addAll(cartData.getCart_list());
            }

            refreshPriceInfo();
        }
        if (!ListUtils.isEmpty(cartData.getGoods_list())) {
            goodsList.addAll(cartData.getGoods_list());
        }
        //空布局
        if (ListUtils.isEmpty(cartBeans) && ListUtils.isEmpty(goodsList)) {
            mMultipleStatusView.showEmpty();
        }
        wrappedAdapter.notifyDataSetChanged();
        // A nextpage of 0 marks the last page, after which the footer sends no more requests until
        // reload or retry sets needReload.
        if (cartData.getNextpage() == 0) {
            showEmpty();
            needReload = false;
        } else {
            showLoading();
            needReload = true;
            page += 1;

        }


    }

    @BindView(R.id.cart_all_cb)
    CheckBox cartAllCb;
    @BindView(R.id.cart_all_tv)
    TextView cartAllTv;

    @BindView(R.id.cart_all_rl)
    RelativeLayout cartAllRl;
    @BindView(R.id.cart_discount_tv)
    TextView cartDiscountTv;
    @BindView(R.id.cart_total_tv)
    TextView cartTotalTv;
    @BindView(R.id.cart_sum_tv)
    TextView cartSumTv;
    @BindView(R.id.cart_account_tv)
    TextView cartAccountTv;


    /**
     * Stores the shortfall for the add-on screen and formats it to two decimals; only the first
     * character, the currency sign, gets the 13 dip size.
     */
    private void showFreight(double price) {
        this.addOnAmount = price;
        String priceStr = "￥" + new DecimalFormat("#0.00").format(price) + "元";
        SpannableString spannableString = new SpannableString(priceStr);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shopHeadPrice.setText(spannableString);
    }


    /**
     * Shortfall to free shipping from the last showFreight call, sent to the add-on screen.
     */
    double addOnAmount;


    /**
     * Select-all is checked only if every goods item in every group is checked; groups with null
     * goods are skipped, and an empty cart returns with the box unchanged. setChecked does not run
     * the click listener, so this sends no request.
     */
    private void updateAllCheckState() {

        if (ListUtils.isEmpty(cartBeans)) return;
        boolean result = true;

        outLoop:
        for (CartListModel.CartListBean bean : cartBeans) {
            if (bean.getGoods() == null) continue;
            for (CartListModel.CartListBean.GoodsBean goods : bean.getGoods()) {
                if (!isGoodsChecked(goods)) {
                    result = false;
                    break outLoop;
                }
            }
        }
        if (cartAllCb.isChecked() != result) {
            cartAllCb.setChecked(result);
        }
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mMultipleStatusView;
    }

    @Override
    public void onClick(View v) {
        // The click fires after the CheckBox has already toggled itself, so isChecked below is the
        // state the user asked for.
        switch (v.getId()) {

            case R.id.cart_all_rl:
                cartAllCb.performClick();
                break;
            case R.id.cart_all_cb:
                // A click within 2000 ms of the previous one is undone and a toast shown.
                // lastClickTime updates either way, so clicks at 0, 1500 and 3000 ms reject both
                // later clicks, each being less than 2000 ms after the one before.
                if (System.currentTimeMillis() - lastClickTime > 2000) {
                    if (cartAllCb.isChecked()) {
                        checkAll(true);
                    } else {
                        checkAll(false);
                    }
                } else {
                    cartAllCb.setChecked(!cartAllCb.isChecked());
                    CommonUtils.showToastRes(R.string.non_stop_click);
                }
                lastClickTime = System.currentTimeMillis();
                break;
            case R.id.cart_all_tv:
                cartAllCb.performClick();
                break;
            case R.id.cart_account_tv:
                if (editMode) {
                    deleteSelected();
                } else {
                    goToAccount();
                }
                break;
            case R.id.shop_head_add_on:
                // Opens the add-on screen with the shortfall from the last showFreight call.
                Intent intent = new Intent(this, ShopAddOnActivity.class);
                intent.putExtra("EXTRA_AMOUNT", addOnAmount);
                startActivity(intent);
                break;
        }

    }

    /**
     * One "cartId|count," entry per checked goods item, bundled or single; checked goods with cart
     * ids 11 (count 2) and 15 (count 1) give "11|2,15|1,". Nothing checked shows a toast, and an
     * empty cart does nothing.
     */
    private void goToAccount() {
        String cart_id = "";
        StringBuilder cartIdsBuilder = new StringBuilder();
        if (!ListUtils.isEmpty(cartBeans)) {
            for (CartListModel.CartListBean bean : cartBeans) {
                if (isBundle(bean)) {
                    for (CartListModel.CartListBean.GoodsBean goods : bean.getGoods()) {
                        cart_id = isGoodsChecked(goods) ?
                                cart_id + goods.getCart_id() + "|" + goods.getGoods_num() + "," :
                                cart_id;
                    }
                } else {
                    for (CartListModel.CartListBean.GoodsBean goods : bean.getGoods()) {
                        cart_id = isGoodsChecked(goods) ?
                                cart_id + goods.getCart_id() + "|" + goods.getGoods_num() + "," :
                                cart_id;
                    }
                }
            }
            cartIdsBuilder.append(cart_id);
            com.norvetra.util.log.LogUtil.d("结算...cart_id:" + cartIdsBuilder.toString());
            if (CommonUtils.isNotEmpty(cartIdsBuilder.toString())) {
                Intent intent = new Intent(ContextUnwrapper.unwrapContext(this), AccountsActivity.class);
                intent.putExtra("CART_IDS", cartIdsBuilder.toString());
                intent.putExtra("ifcart", 1);
                startActivity(intent);
            } else {
                CommonUtils.showToast("没有选择任何商品");
            }
        }
    }

    private void deleteSelected() {
        String cart_ids = "";
        // Cart ids of checked goods, comma-joined and passed to trimTrailingComma, so 11 and 15
        // become "11,15"; with nothing checked no request is sent.
        for (CartListModel.CartListBean bean : cartBeans) {
            for (CartListModel.CartListBean.GoodsBean goods : bean.getGoods()) {
                cart_ids = isGoodsChecked(goods) ? cart_ids + goods.getCart_id() + "," : cart_ids;
            }
        }
        if (!TextUtils.isEmpty(cart_ids)) {
            deleteGoods(StringUtils.trimTrailingComma(cart_ids), -1);
        }
    }

    /**
     * 删除商品
     */
    private void deleteGoods(String id, int type) {
        com.norvetra.util.log.LogUtil.d("del...goods:" + id);
        Map<String, String> params = new HashMap<>();
        params.put("cart_id", id);
        // A type of -1, as deleteSelected passes, leaves the type parameter out. A 200 response
        // applies the returned cart through updateCart, and other codes only show a toast.
        if (type != -1) {
            params.put("type", "" + type);
        }
        ApiRequests.removeCartItem(params)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult<CartListModel>) o);
                    }

                    public void handleResult(HttpResult<CartListModel> result) {
                        if (result.getCode() == 200) {
                            updateCart(result.getData());
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                    }

                });
    }


    /**
     * 全选
     */
    private void checkAll(boolean isChecked) {
        Log.e("ShopCartActivity", "allCheck:" + isChecked);

        // Collects only items whose state differs from the target: bundles by bl_id, with their
        // state read from the first goods item, and single goods by goods_id. The request is still
        // sent when both lists end up empty, carrying only is_check.
        StringBuilder blIds = new StringBuilder();
        StringBuilder goodsIds = new StringBuilder();
        if (!ListUtils.isEmpty(cartBeans)) {
            for (CartListModel.CartListBean bean : cartBeans) {
                if (isBundle(bean)) {
                    if (!ListUtils.isEmpty(bean.getGoods()) && isBundleChecked(bean) != isChecked)
                        blIds.append(bean.getBundling().getBl_id()).append(",");
                } else {
                    for (CartListModel.CartListBean.GoodsBean goods : bean.getGoods()) {
                        if (isGoodsChecked(goods) != isChecked)
                            goodsIds.append(goods.getGoods_id()).append(",");
                    }
                }
            }
        }
        changeCheckState(StringUtils.trimTrailingComma(blIds.toString()), StringUtils.trimTrailingComma(goodsIds.toString()), isChecked);
    }

    /**
     * A bundle's check state is its first goods item's flag; a null bean or empty goods counts as
     * unchecked.
     */
    public static boolean isBundleChecked(CartListModel.CartListBean bean) {
        return bean != null && !ListUtils.isEmpty(bean.getGoods()) && bean.getGoods().get(0).getIs_check() == 1;
    }

    /**
     * Only a flag of 1 counts as checked, matching the "1" and "2" that changeCheckState sends.
     */
    public static boolean isGoodsChecked(CartListModel.CartListBean.GoodsBean bean) {
        return bean != null && bean.getIs_check() == 1;
    }

    /**
     * 修改商品/套餐选择状态
     */
    private void changeCheckState(String blIds, String goodsIds, boolean isChecked) {
        // A non-cancelable loading dialog blocks further taps until the response arrives; it is
        // dismissed on success, on a non-200 code and on error.
        DialogHelper.showLoadingNotCancelable(this);
        LogUtil.e("checkChange  blIds" + blIds + " goodsID" + goodsIds + " is_check " + isChecked);
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(blIds)) {
            params.put("bl_id", blIds);
        }
        if (!TextUtils.isEmpty(goodsIds)) {
            params.put("goods_id", goodsIds);
        }
        //1 选中 其他为 未选中
        params.put("is_check", isChecked ? "1" : "2");
        ApiRequests.checkCart(params)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult<CartListModel>) o);
                    }

                    public void handleResult(HttpResult<CartListModel> result) {
                        if (result.getCode() == 200) {
                            updateCart(result.getData());
                            // updateCart only stores the model when cartData is still null and
                            // does no redraw, so the select-all box is synced here as well.
                            updateAllCheckState();
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                        DialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * A null model is ignored. The first model is only stored. Later ones copy five fields into
     * cartData, leaving nextpage and goods_list as loaded, rebuild cartBeans, redraw the list and
     * prices, and publish cart_num.
     */
    private void updateCart(CartListModel cartModel) {
        if (cartModel == null) return;
        if (cartData == null) {
            cartData = cartModel;
        } else {
            cartData.setGet_coupon(cartModel.getGet_coupon());
            cartData.setCoupon_tips(cartModel.getCoupon_tips());
            cartData.setCart_list(cartModel.getCart_list());
            cartData.setCart_amount(cartModel.getCart_amount());
            cartData.setFree_freight(cartModel.getFree_freight());
            cartBeans.clear();
            if (!ListUtils.isEmpty(cartData.getCart_list())) {
                cartBeans.addAll(cartData.getCart_list());
            }
            wrappedAdapter.notifyDataSetChanged();
            refreshPriceInfo();
            // Stored as a string in DataModel; this is the value onStop snapshots.
            DataModel.getInstance().setCartNum("" + cartData.getCart_num());
        }

    }

    @Override
    public void onGoodsChecked(CartListModel.CartListBean bean, CartListModel.CartListBean.GoodsBean goods, boolean isChecked) {
        Log.e("ShopCartActivity", "checkChange: " + isChecked);
        // The adapter passes a bundle group, a single goods item or both. Any exception while
        // building the ids is printed, and then no request is sent.
        try {

            StringBuilder blIds = new StringBuilder();
            StringBuilder goodsIds = new StringBuilder();
            if (bean != null) {
                blIds.append(bean.getBundling().getBl_id());
            }
            if (goods != null) {
                goodsIds.append(goods.getGoods_id());
            }
            changeCheckState(StringUtils.trimTrailingComma(blIds.toString()), StringUtils.trimTrailingComma(goodsIds.toString()), isChecked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A checked bundle counts once, judged by its first goods item; each checked single goods item
     * counts once.
     */
    private int countCheckedGoods() {
        int num = 0;
        if (!ListUtils.isEmpty(cartBeans)) {
            for (CartListModel.CartListBean bean : cartBeans) {
                if (isBundle(bean)) {
                    num = isBundleChecked(bean) ? num + 1 : num;
                } else {
                    for (CartListModel.CartListBean.GoodsBean goods : bean.getGoods()) {
                        num = isGoodsChecked(goods) ? num + 1 : num;
                    }
                }
            }
        }
        return num;
    }

    /**
     * A group counts as a bundle only when its bundling has a non-empty bl_id.
     */
    public static boolean isBundle(CartListModel.CartListBean bean) {
        return bean != null && bean.getBundling() != null && !TextUtils.isEmpty(bean.getBundling().getBl_id());
    }

    /**
     * For a bundle with bl_id "7", argument "3" and goods 101 and 102, the builder holds
     * "7|3|101|102|" before StringUtils.trimTrailing with "|"; a non-bundle gives an empty
     * builder.
     */
    public static String buildBundleIds(CartListModel.CartListBean bean, String blId) {
        StringBuilder sb = new StringBuilder("");
        if (isBundle(bean)) {
            sb.append(bean.getBundling().getBl_id()).append("|").append(blId).append("|");
            if (!ListUtils.isEmpty(bean.getGoods())) {
                for (CartListModel.CartListBean.GoodsBean goods : bean.getGoods()) {
                    if (goods == null) continue;
                    sb.append(goods.getGoods_id()).append("|");
                }
            }
        }

        return StringUtils.trimTrailing(sb.toString(), "|");
    }

    /**
     * The goods item and isLess are only logged; the returned cart model is applied through
     * updateCart.
     */
    @Override
    public void onCartUpdated(CartListModel cartModel, CartListModel.CartListBean.GoodsBean goodsBean, boolean isLess) {
        Log.e("ShopCartActivity", "memberChange: " + (" goodsBean==null:" + (goodsBean == null)) + "isLess:" + isLess);
        updateCart(cartModel);
    }

    /**
     * Joins real_name and real_text and colors and bolds everything from index 3 onward. Any
     * exception, such as a null cartData or a text shorter than 3 characters, makes setSpan or the
     * getters throw, and an empty text is returned instead.
     */
    public SpannableString buildTotalPriceText() {
        try {
            String priceString;
            if (cartData == null && cartData.getCart_amount() == null) {
                priceString = "";
            } else {
                priceString = cartData.getCart_amount().getReal_name() + cartData.getCart_amount().getReal_text();
            }
            LogUtil.e("getCart_amount" + priceString);
            SpannableString spannable = new SpannableString(priceString);

            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffaa00")),
                    3, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                    3, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableString("");
        }

    }


    /**
     * Created in initRecyclerView, shared with the adapter, and released in onDestroy.
     */
    private GoodsSpecManager goodsSpecManager;

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initRecyclerView ran; release runs before
        // super.onDestroy.
        if (goodsSpecManager != null) goodsSpecManager.release();
        super.onDestroy();
    }


}
