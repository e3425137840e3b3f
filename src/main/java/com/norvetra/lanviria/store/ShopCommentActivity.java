/*
 * Shows a product's comments in three tabs (good, middle, bad), each a ShopCommentFragment in a
 * ViewPager whose scrolling drives a NewViewPagerIndicator, above a bar with cart,
 * customer-service and add-to-cart buttons. initView reads the product data from intent extras; it
 * must run before initTabs and the popup code, which use that data. The add-to-cart button opens a
 * spec popup. Picking a value in any spec group builds a key from the selected values and looks it
 * up in specListMobile. A match switches goodsId to that variant and loads its stock, price, name
 * and image into the popup. goodsId, storage and quantity are shared by the popup controls, the
 * stock request and the cart request, which posts the chosen goodsId and quantity and updates the
 * cart badge.
 */
package com.norvetra.lanviria.store;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.base.BaseFragmentMvpActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.CommodityBean;
import com.norvetra.lanviria.db.bean.NewStyleShopBean;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.store.adapter.SpecAdapter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.NewViewPagerIndicator;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 更多的评论
 */

public class ShopCommentActivity
        extends BaseFragmentMvpActivity
        implements View.OnClickListener {
    /**
     * Holds the latest stock request from loadGoodsStorage. Each new request replaces it.
     */
    private okhttp3.Call requestHandle;
    private okhttp3.Call extraRequestHandle;

    @BindView(R.id.newmall_svpi)
    NewViewPagerIndicator newmallSvpi;
    @BindView(R.id.newmall_vp)
    ViewPager newmallVp;
    @BindView(R.id.com_cart_ib)
    ImageButton comCartIb;
    @BindView(R.id.customer_service_ib)
    ImageButton customerServiceIb;
    @BindView(R.id.add_cart_tv)
    TextView addCartTv;
    @BindView(R.id.com_ll)
    LinearLayout comLl;
    @BindView(R.id.cart_count_tv)
    TextView cartCountTv;

    /**
     * 商品Id
     */
    private String goodsId;
    /**
     * Default titles with zero counts. initTabs overwrites them when COMMENT_COUNT has at least
     * three comma-separated parts.
     */
    private String[] tabTitles = new String[]{"好评(0)", "中评(0)", "差评(0)"};

    /**
     * Sized from tabTitles, whose initializer runs first because it is declared above, so there
     * are always three slots.
     */
    private ShopCommentFragment[] tabFragments = new ShopCommentFragment[tabTitles.length]; //Fragment数组
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Comes from the CART_NUM extra, which defaults to 0. It is only used to set the badge in
     * initTabs.
     */
    private int cartNum; //购物车数量
    /**
     * Comma-separated counts, split in initTabs and also passed whole to every fragment.
     */
    private String commentCount;

    @Override
    protected View createView() {
        return View.inflate(MainApp.getInstance(), R.layout.activity_new_usermall, null);
    }

    @Override
    protected void initView() {
        initTitleBar(true, "商品评论");

        // Starts as the product from GOODS_ID. It is replaced by a variant id when a spec is
        // picked in the popup.
        goodsId = getIntent().getStringExtra("GOODS_ID");
        cartNum = getIntent().getIntExtra("CART_NUM", 0);
        commentCount = getIntent().getStringExtra("COMMENT_COUNT");

        // These casts are unchecked, so the extras must hold the matching serialized types.
        // goodsInfo must also be non-null, because initTabs dereferences it.
        goodsInfo = (CommodityBean.DatasBean.GoodsInfoBean) getIntent().getSerializableExtra("GOOD_INFO");
        goodsImages = (List<String>) getIntent().getSerializableExtra("GOODS_IMG");
        specListMobile = (List<CommodityBean.DatasBean.SpecListMobileBean>) getIntent()
                .getSerializableExtra("SLMB_LIST");

        comCartIb.setOnClickListener(this);
        customerServiceIb.setOnClickListener(this);
        addCartTv.setOnClickListener(this);

        //设置购物车按钮的图片选择器
        setButtonBackground(comCartIb);
        setButtonBackground(customerServiceIb);

        comLl.setVisibility(View.VISIBLE);
        newmallVp.setPadding(0, 0, 0, CommonUtils.dp2px(MainApp.getInstance(), 48.0F));

        addCartTv.setBackgroundColor(Color.parseColor("#dd2726"));


        // initTabs binds the indicator to the pager. initPageListener then forwards scroll
        // positions to that bound indicator.
        initTabs();

        initPageListener();

    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * 初始化tab标签
     */
    private void initTabs() {

        // commentCount must be non-null because split is called on it directly. Example: "12,3,1"
        // gives 好评(12), 中评(3) and 差评(1). Fewer than three parts keep the (0) titles, and parts
        // after the third are ignored.
        String[] splitCountArray = commentCount.split(",");

        if (splitCountArray != null && splitCountArray.length >= 3) {
            tabTitles[0] = "好评(" + splitCountArray[0] + ")";
            tabTitles[1] = "中评(" + splitCountArray[1] + ")";
            tabTitles[2] = "差评(" + splitCountArray[2] + ")";
        }

        newmallSvpi.bindViewPager(tabTitles, newmallVp);


        for (int i = 0; i < tabTitles.length; i++) {
            // Every fragment gets its tab index, the product's common id and the full count
            // string.
            tabFragments[i] = ShopCommentFragment.newInstance(i, goodsInfo.getGoods_commonid(), commentCount, 0);
        }

        // The adapter returns the fragments built above by position and does not create new ones.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return tabFragments[position];
            }
        };

        newmallVp.setAdapter(pagerAdapter);

        // The badge shows only for a positive count, so 0 or a missing extra hides it.
        if (cartNum > 0) {
            cartCountTv.setVisibility(View.VISIBLE);
            cartCountTv.setText("" + cartNum);
        } else {
            cartCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化ViewPager的状态监听器
     */
    private void initPageListener() {
        // Only scrolling is handled. The position and offset (for example 1 and 0.5 when halfway
        // between the second and third page) are forwarded to the indicator.
        newmallVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                newmallSvpi.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()) {
            case R.id.com_cart_ib:  //购物车
                intent = new Intent(ShopCommentActivity.this, ShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.customer_service_ib:  //客服

                // Chat opens only when requireLogin returns true and the chat client reports an
                // earlier login. Otherwise the tap ends here.
                if (AppUpdater.requireLogin(ContextUnwrapper.getContext(ShopCommentActivity.this), true)) {

                    // 客户系统
                    if (ChatClient.getInstance().isLoggedInBefore()) {

                        startActivity(new IntentBuilder(ContextUnwrapper.getContext(ShopCommentActivity.this))
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                                .setShowUserNick(true) // 显示用户昵称
                                .build());
                    }
                }
                break;
            case R.id.add_cart_tv:  //购物车（加入购物车）
                //弹出规格选择窗口
                showStylePopup(v);
                break;
        }
    }


    /**
     * 设置按钮的背景选择器
     *
     * @param view 视图
     */
    private void setButtonBackground(View view) {
        CommonUtils.setSelectorBackground(MainApp.getInstance(), view, R.drawable.bg_material_button_white);
    }



    /*********************** 规格选择弹出窗start ***********************/


    private CommodityBean.DatasBean.GoodsInfoBean goodsInfo;

    /**
     * 图片
     */
    private List<String> goodsImages;
    /**
     * 当前规格的索引
     */
    private List<Integer> currentSpecIndexes;

    /**
     * Comes from the SLMB_LIST extra and must be non-null once a spec is tapped. An entry whose
     * name equals the "|"-joined key built in bindStyleView supplies the new goodsId through its
     * value.
     */
    private List<CommodityBean.DatasBean.SpecListMobileBean> specListMobile;

    /**
     * The popup views saved by bindStyleView let showGoodsStorage update them after the stock
     * reply. They refer to the most recently opened popup.
     */
    private TextView styleCountView;
    private TextView stylePriceView;
    private TextView styleNameView;
    private NewStyleShopBean newStyleShopBean;
    private ImageView styleImageView;

    /**
     * 库存量
     */
    private int storage;
    /**
     * 数量
     */
    private int quantity = 1;


    /**
     * 显示规格弹窗
     *
     * @param view 触发窗口视图
     */
    private void showStylePopup(View view) {

        // A new popup and new spec rows are built on every call, while storage and goodsId stay
        // in fields between calls; quantity starts again at 1 to match the new count view.
        quantity = 1;
        // A fresh layout is inflated on each call, so spec rows from earlier openings are not
        // reused.
        View styleView = View.inflate(MainApp.getInstance(), R.layout.layout_style, null);

        final PopupWindow popupWindow = new PopupWindow(styleView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a background drawable set lets the popup take focus and be
        // dismissed by Back.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0,
                -location[1]);

        // Dims the activity to half opacity while the popup is open. The dismiss listener restores
        // 1, whichever way the popup closes.
        setWindowAlpha(.5f); //设置背景变灰

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        //取消按钮
        styleView.findViewById(R.id.style_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //添加到购物车
        styleView.findViewById(R.id.style_addcart_tv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goodsId and quantity are read at tap time, so the variant and count
                        // chosen after the popup opened are the ones sent.
                        addToCart(goodsId, quantity + "", popupWindow);
                    }
                });

        //绑定规格视图的数据
        bindStyleView(styleView);

        //绑定数量控制视图
        bindQuantityControls(styleView);
    }

    /**
     * 规格视图数据绑定
     */
    private void bindStyleView(View styleView) {
        // Without goodsInfo no views or spec rows are bound, so no stock request can be started
        // from this popup.
        if (goodsInfo != null) {

            styleImageView = (ImageView) styleView.findViewById(R.id.style_iv);
            // Only the first image is shown, and the same drawable serves as both placeholder and
            // error image.
            if (goodsImages != null && goodsImages.size() > 0) {
                com.bumptech.glide.Glide.with(MainApp.getInstance())
                        .load(goodsImages.get(0))
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_loading)
                        .into(styleImageView);
            }

            styleNameView = (TextView) styleView.findViewById(R.id.style_name_tv);
            styleNameView.setText(goodsInfo.getGoods_name());

            stylePriceView = (TextView) styleView.findViewById(R.id.style_price_tv);
            stylePriceView.setText("￥" + goodsInfo.getGoods_price());

            styleCountView = (TextView) styleView.findViewById(R.id.style_count_tv);
            styleCountView.setText("库存:" + goodsInfo.getGoods_storage() + "件");


            //当前规格的索引
            currentSpecIndexes = goodsInfo.getCurrent_spec();
            //规格名称集
            List<String> specNameArray = goodsInfo.getSpec_name_array();
            //规格值集
            List<List<String>> specTextArray = goodsInfo.getSpec_text_array();
            //规格名称-值
            final List specValueArray = goodsInfo.getSpec_value_array();

            // specTextArray and currentSpecIndexes must each hold an entry for every spec name,
            // because both are read with the group index i.
            if (specNameArray != null && specNameArray.size() > 0) {
                LinearLayout styleLayout = (LinearLayout) styleView.findViewById(R.id.style_ll);
                for (int i = 0; i < specNameArray.size(); i++) {

                    // Captured as a final local so each row's listener writes its selection into
                    // its own group slot.
                    final int groupIndex = i;

                    View itemView = View.inflate(MainApp.getInstance(), R.layout.item_style_selector, null);

                    TextView styleItemNameView = (TextView) itemView.findViewById(R.id.style_itemname_tv);
                    styleItemNameView.setText(specNameArray.get(i));

                    final RecyclerView styleItemGridView = (RecyclerView) itemView.findViewById(R.id.style_item_gv);

                    final List specValues = specTextArray.get(i);

                    styleItemGridView.setLayoutManager(new FlowLayoutManager());
                    // currentSpecIndexes.get(i) is given to the adapter as the group's starting
                    // index.
                    SpecAdapter styleAdapter = new SpecAdapter(R.layout.item_style_text, specValues, currentSpecIndexes.get(i));
                    styleAdapter.setOnItemClickListener(new SpecAdapter.OnSpecItemClickListener() {
                        @Override
                        public void onItemClick(View selectView, int selectPosition) {
                            // Marks the tapped value and clears the others. getChildAt(j) expects
                            // every value of the group to be a laid-out child of the grid, in
                            // value order.
                            for (int j = 0; j < specValues.size(); j++) {
                                if (selectPosition == j) {

                                    //为了在点击规格的时候将选择的规格索引保持在集合中
                                    currentSpecIndexes.set(groupIndex, selectPosition);

                                    selectView.setSelected(true);
                                } else {
                                    styleItemGridView.getChildAt(j).setSelected(false);
                                }
                            }

                            List<String> specValuesNow = new ArrayList<String>();

                            // Takes the selected value of each group from specValueArray, so
                            // specValueArray may not have more groups than currentSpecIndexes.
                            for (int k = 0; k < specValueArray.size(); k++) {
                                List<String> itemProp = (List<String>) specValueArray.get(k);
                                specValuesNow.add(itemProp.get(currentSpecIndexes.get(k)));
                            }

                            // Sorting makes the key independent of group order. Example: groups
                            // [[a,c],[b,d]] with indexes [1,0] give [c,b], which sorts to [b,c]
                            // and joins to "b|c".
                            Collections.sort(specValuesNow); //排序

                            StringBuilder sb = new StringBuilder();

                            for (int l = 0; l < specValuesNow.size(); l++) {
                                if (l != specValuesNow.size() - 1) {
                                    sb.append(specValuesNow.get(l) + "|");
                                } else {
                                    sb.append(specValuesNow.get(l));
                                }
                            }

                            // A key with no match leaves goodsId and the shown stock unchanged.
                            // Each match sets goodsId and starts a stock request.
                            for (int m = 0; m < specListMobile.size(); m++) {
                                if (sb.toString().equals(specListMobile.get(m).getName())) {
                                    goodsId = specListMobile.get(m).getValue();
                                    loadGoodsStorage(specListMobile.get(m).getValue());
                                }
                            }
                        }
                    });
                    styleItemGridView.setAdapter(styleAdapter);

                    styleLayout.addView(itemView);
                }
            }
        }
    }

    /**
     * 绑定数量控制库存
     */
    private void bindQuantityControls(final View styleView) {

        // Stock comes from goodsInfo only while storage is still 0, so a variant's stock loaded
        // during an earlier opening stays in force. A non-numeric value makes parseInt throw.
        if (goodsInfo != null && storage == 0) {
            storage = Integer.parseInt(goodsInfo.getGoods_storage());
        }

        final TextView countEt = (TextView) styleView.findViewById(R.id.style_count_et);

        styleView.findViewById(R.id.style_sub_iv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is read back from the text view on each tap and never drops
                        // below 1.
                        int count = Integer.parseInt(countEt.getText().toString());
                        if (count > 1) {
                            count--;
                            countEt.setText("" + count);
                            quantity = count;
                        }
                    }
                });

        styleView.findViewById(R.id.style_add_iv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(countEt.getText().toString());
                        // The count rises only while it is below storage. With storage 3 it goes
                        // 1, 2, 3 and further taps are ignored; with storage 0 it stays where it
                        // started.
                        if (count < storage) {
                            count++;
                            countEt.setText("" + count);
                            quantity = count;
                        }
                    }
                });
    }

    /**
     * 设置activity内容的窗口透明度
     *
     * @param alphaValue 透明度
     */
    public void setWindowAlpha(float alphaValue) {
        // Setting alpha on the window attributes fades the whole activity behind the popup.
        // FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams wp = getWindow().getAttributes();
        wp.alpha = alphaValue;
        getWindow().setAttributes(wp);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 加入购物车
     */
    public void addToCart(String goodsId, String quantity, final PopupWindow popupWindow) {

        // The loading dialog stays up until either callback dismisses it.
        DialogHelper.showLoading(ContextUnwrapper.getContext(ShopCommentActivity.this));

        ApiRequest request = new ApiRequest();
        request.setBaseUrl(AppConstants.mallApiUrl);
        request.setPath("member_cart");
        request.addParam("op", "cart_add", true);
        request.addParam("goods_id", goodsId, true);
        request.addParam("quantity", quantity, true);
        request.addParam("key", AppConstants.storeKey, true);

        request.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                DialogHelper.dismissLoading();

                if ("200".equals(response.getCode())) {

                    CommonUtils.show("成功加入购物车");

                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }

                    // The reply's data string becomes the badge text. The badge is shown even when
                    // cartNum was 0.
                    cartCountTv.setText(response.getDataString());
                    cartCountTv.setVisibility(View.VISIBLE);
                } else {
                    // The server message is shown and the popup stays open, so the count or spec
                    // can be changed and sent again.
                    CommonUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                DialogHelper.dismissLoading();
                CommonUtils.show(message);
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });

        // Kept separate from requestHandle, which the stock request overwrites.
        extraRequestHandle = HttpClient.post(request);
    }

    /**
     * 加载规格库存
     */
    private void loadGoodsStorage(String goodsId) {

        DialogHelper.showLoading(ContextUnwrapper.getContext(ShopCommentActivity.this));

        // A GET to the goods path with op goods_storage. Unlike the cart call, it sends no key
        // parameter.
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(AppConstants.mallApiUrl);
        request.setPath("goods");
        request.addParam("goods_id", goodsId, true);
        request.addParam("op", "goods_storage", true);

        request.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                DialogHelper.dismissLoading();

                // A non-200 reply only closes the loading dialog, and the popup keeps its previous
                // name, price and stock.
                if ("200".equals(response.getCode())) {

                    newStyleShopBean = new Gson().fromJson(response.getJson().toString(), NewStyleShopBean.class);

                    showGoodsStorage(newStyleShopBean);
                }

            }

            @Override
            public void onFailure(String message) {
                DialogHelper.dismissLoading();
                CommonUtils.show(message);
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });

        // Overwrites requestHandle, so only the most recent stock call is held.
        requestHandle = HttpClient.get(request);

    }

    /**
     * 显示库存量信息
     */
    private void showGoodsStorage(NewStyleShopBean newStyleShopBean) {
        // Reached only from a spec tap, which exists only after bindStyleView has assigned these
        // view fields.
        styleNameView.setText(newStyleShopBean.getDatas().getName());
        stylePriceView.setText("￥" + newStyleShopBean.getDatas().getPrice());
        // The new stock becomes the limit for the popup's plus button and also holds for later
        // openings.
        storage = Integer.parseInt(newStyleShopBean.getDatas().getStorage());
        styleCountView.setText("库存:" + newStyleShopBean.getDatas().getStorage() + "件");

        // The image changes only when the variant reply carries at least one image URL.
        if (newStyleShopBean.getDatas().getImg() != null && newStyleShopBean.getDatas().getImg().size() > 0) {

            com.bumptech.glide.Glide.with(MainApp.getInstance())
                    .load(newStyleShopBean.getDatas().getImg().get(0))
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading)
                    .into(styleImageView);
        }
    }

    /*********************** 规格选择弹出窗end ***********************/
}
