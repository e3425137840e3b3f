/*
 * Feeds a RecyclerView with a shopping cart followed by a grid of recommended goods. Positions
 * below cartList.size() are cart entries, each shown as a plain shop row or a bundle row depending
 * on whether getBundling() is null. The next position is a fixed title/empty row, and every later
 * position indexes into recommendList. On each bind, cart rows rebuild their goods, gift and
 * bundle child views inside LinearLayouts, and each swipe row is recorded in swipeLayouts so
 * touching one row closes the menus of the others. Count changes and deletions are sent through
 * ApiRequests, successful results go to the update or refresh listener, and the shared requesting
 * flag blocks further count taps while a count request is in flight.
 */
package com.norvetra.lanviria.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.manager.GoodsSpecManager;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.lanviria.store.ShopCartActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartListAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * bindSpanSizeLookup gives a single grid span only to TYPE_SHOP_GOODS.
     */
    private static final int TYPE_ITEM = 100;
    private static final int TYPE_PACKAGE = 101;
    private static final int TYPE_SHOP_GOODS = 102;
    private static final int TYPE_RECOMMEND_TITLE = 103;
    /**
     * The constructor stores the caller's lists as given, so edits the caller makes to them show
     * up after the caller notifies the adapter.
     */
    private List<CartListModel.CartListBean> cartList;
    private List<GoodsAddOnBean.ShopGoodBean> recommendList;
    /**
     * Each SwipeMenuLayout inflated by bindGoodsList or bindPackageGoods is added once, checked by
     * contains; closeAllSwipeMenus and closeOtherSwipeMenus walk this list.
     */
    private List<SwipeMenuLayout> swipeLayouts = new ArrayList<>();
    /**
     * Read only while binding, so after setEditMode the caller has to rebind rows before the
     * checkbox rules for invalid goods and bundles change on screen.
     */
    private boolean editMode;
    Context context;


    private OnGoodsCheckedListener checkListener;
    private OnCartRefreshListener refreshListener;
    private OnCartUpdateListener updateListener;
    private final GoodsSpecManager specManager;

    /**
     * Set to true when updateCartCount sends a request and back to false on its response or error;
     * every plus/minus handler checks it so a second tap cannot send a second count change
     * meanwhile.
     */
    boolean requesting = false;
    /**
     * Owned by the caller; each request subscription adds its Disposable here so the owner can
     * dispose pending requests together.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * The manager may be null; the recommended-goods cart button checks for that before opening
     * the spec popup.
     */
    public CartListAdapter(Activity context, List<CartListModel.CartListBean> cartList, List<GoodsAddOnBean.ShopGoodBean> list,
                           CompositeDisposable compositeDisposable, GoodsSpecManager manager) {
        this.context = context;
        this.cartList = cartList;
        this.recommendList = list;
        this.compositeDisposable = compositeDisposable;
        this.specManager = manager;
    }

    /**
     * Cart entries, then one title row, then the recommendations. For example, 3 cart entries and
     * 4 recommended goods give 8 rows. The title row is counted even when both lists are empty, so
     * the count is never below 1.
     */
    public int getCartItemCount() {
        return cartList.size() + recommendList.size() + 1;
    }

    /**
     * Only stores the flag; nothing is rebound here.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        return getCartItemCount();
    }

    /**
     * With 2 cart entries, positions 0 and 1 are cart rows, position 2 is the title row and
     * position 3 is recommendation 0. A cart entry whose bundling object is non-null becomes a
     * bundle row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < cartList.size()) {
            return cartList.get(position).getBundling() == null ? TYPE_ITEM : TYPE_PACKAGE;
        } else if (position == cartList.size()) {
            return TYPE_RECOMMEND_TITLE;
        } else if (position > cartList.size() && recommendList.size() > 0) {
            return TYPE_SHOP_GOODS;
        }
        return TYPE_SHOP_GOODS;
    }

    /**
     * Meant for a two-column GridLayoutManager. Recommended goods take one span, so two sit side
     * by side, while cart, bundle and title rows take the full width of 2.
     */
    public void bindSpanSizeLookup(GridLayoutManager manager) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_SHOP_GOODS ? 1 : 2;
            }
        });
    }

    /**
     * Any view type other than the three cart/title types inflates the recommended-goods layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_cart_item, parent, false);
            holder = new CartShopHolder(view);
        } else if (viewType == TYPE_PACKAGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cart_package, parent, false);
            holder = new CartPackageHolder(view);
        } else if (viewType == TYPE_RECOMMEND_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cart_recommend_title, parent, false);
            holder = new CartTitleHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_cart, parent, false);
            holder = new CartGoodsHolder(view);
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class, so each holder type must stay paired with the view type
     * that created it in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartPackageHolder) {
            bindPackageHolder((CartPackageHolder) holder, position);
        } else if (holder instanceof CartShopHolder) {
            bindShopHolder((CartShopHolder) holder, position, position);
        } else if (holder instanceof CartTitleHolder) {
            // The title row hides its heading when there is nothing to recommend.
            if (ListUtils.isEmpty(recommendList)) {
                ((CartTitleHolder) holder).titleLayout.setVisibility(View.GONE);
            } else {
                ((CartTitleHolder) holder).titleLayout.setVisibility(View.VISIBLE);
            }
            // The same row shows the empty-cart view when the cart list is empty.
            if (ListUtils.isEmpty(cartList)) {
                ((CartTitleHolder) holder).emptyView.setVisibility(View.VISIBLE);
            } else {
                ((CartTitleHolder) holder).emptyView.setVisibility(View.GONE);
            }
        } else {
            // Converts the adapter position to a recommendList index by skipping the cart rows and
            // the title row: with 2 cart entries, position 5 becomes index 2.
            bindGoodsHolder((CartGoodsHolder) holder, position, position - cartList.size() - 1);
        }
    }

    /**
     * Binds one recommended item: image through Glide with a fallback drawable on load error,
     * price with a currency sign, and an optional sales count and sale tag.
     */
    private void bindGoodsHolder(CartGoodsHolder holder, int position, int goodsIndex) {
        final GoodsAddOnBean.ShopGoodBean goods = recommendList.get(goodsIndex);
        com.bumptech.glide.Glide.with(context).load(goods.getGoods_image())
                .error(R.drawable.img_loading)
                .into(holder.goodsImage);
        holder.priceView.setText("￥" + goods.getGoods_price());

        // The sales-count text is shown only when the server sends a non-empty value.
        if (TextUtils.isEmpty(goods.getSale_num())) {
            holder.sellNumView.setVisibility(View.GONE);
        } else {
            holder.sellNumView.setVisibility(View.VISIBLE);
            holder.sellNumView.setText(goods.getSale_num());
        }

        // Without a sale tag, the badge and decorate icon are hidden and the plain name is shown.
        if (TextUtils.isEmpty(goods.getSale_tag())) {
            holder.activeTag.setVisibility(View.GONE);
            holder.decorateIcon.setVisibility(View.GONE);
            holder.nameView.setText(goods.getGoods_name());
        } else {
            // Any exception while building the tagged name is printed and the rest of the bind
            // continues, so the name may keep text from an earlier binding.
            try {
                holder.activeTag.setVisibility(View.VISIBLE);
                holder.decorateIcon.setVisibility(View.VISIBLE);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.decorateIcon, goods.getSale_icon(), R.drawable.goods_img_decorate, context);
                holder.activeTag.setText(goods.getSale_tag());
                SpannableStringBuilder span = new SpannableStringBuilder(goods.getGoods_name());
                // The margin span covers at most the first 6 characters of the name. A 5-character
                // name gives count 5, and a 10-character name gives count 6.
                int offset = 6;
                int count = goods.getGoods_name().length() <= 6 ? goods.getGoods_name().length() : offset;
                // The indent grows with the tag length: a 3-character tag gives 3 * 10 + 4 = 34,
                // which is converted from dp to pixels below.
                int padding = goods.getSale_tag().length() * 10 + 4;
                // indent the name so it starts after the sale tag
                span.setSpan(new LeadingMarginSpan.Standard(CommonUtils.dp2px(AppContext.application, padding), 0), 0, count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(span);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A tap on the card records an analytics event and then opens the goods detail screen.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "short20");
                NewCommodityDetailActivity.start(context, goods.getGoods_id());
            }
        });
        // The cart icon opens the spec popup anchored to the tapped view; nothing happens when no
        // spec manager was given.
        holder.cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (specManager != null) {
                    specManager.showSpecPopupWindow(goods.getGoods_id(), 0, view);
                }
            }
        });

    }

    /**
     * Binds a plain shop entry. The title strip appears only when an icon label is present, the
     * goods rows are rebuilt, and the gift block is shown only when the gift list is non-empty.
     */
    private void bindShopHolder(final CartShopHolder holder, int position, int cartIndex) {
        final CartListModel.CartListBean cartBean = cartList.get(position);
        if (!TextUtils.isEmpty(cartBean.getIcon())) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.labelView.setText(cartBean.getIcon());
            holder.contentView.setText(cartBean.getTips());
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }

        bindGoodsList(holder.itemContainer, cartBean, position);
        if (ListUtils.isEmpty(cartBean.getGifts())) {
            holder.giftContainer.setVisibility(View.GONE);
        } else {
            holder.giftContainer.setVisibility(View.VISIBLE);
            bindGiftViews(holder.giftContainer, cartBean.getGifts());
        }
    }

    /**
     * Clears the container first because a recycled holder still holds the gift rows from its
     * earlier binding; without this, rows would pile up on every bind. Each gift row opens that
     * gift's detail screen.
     */
    private void bindGiftViews(LinearLayout layout, List<CartListModel.CartListBean.GoodsBean.GiftListBean> list) {
        layout.removeAllViews();
        for (final CartListModel.CartListBean.GoodsBean.GiftListBean gift : list) {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_shop_gift_cart_item, null);
            TextView labelView = (TextView) itemView.findViewById(R.id.item_title_label_tv);
            TextView contentView = (TextView) itemView.findViewById(R.id.item_title_content_tv);
            labelView.setText(gift.getIcon());
            contentView.setText(gift.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewCommodityDetailActivity.start(CartListAdapter.this.context, gift.getGoods_id());
                }
            });
            layout.addView(itemView);
            LogUtil.e("addGiftViewItem");
        }
    }

    /**
     * Rebuilds one inflated row per goods entry on every bind, so each row's listeners capture
     * this bean and this position. Count buttons send the new count to the server and do not edit
     * the count text themselves; the updated model comes back through updateListener.
     */
    private void bindGoodsList(LinearLayout layout, CartListModel.CartListBean cartBean, int position) {
        layout.removeAllViews();

        List<CartListModel.CartListBean.GoodsBean> goodsList = cartBean.getGoods();
        for (int index = 0; index < goodsList.size(); index++) {
            final CartListModel.CartListBean.GoodsBean goods = goodsList.get(index);
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_cart, null);
            final SwipeMenuLayout swipeLayout = (SwipeMenuLayout) view.findViewById(R.id.swipe_layout);
            TextView introView = (TextView) view.findViewById(R.id.cart_intro_tv);
            TextView modelView = (TextView) view.findViewById(R.id.cart_model_tv);
            TextView countView = (TextView) view.findViewById(R.id.cart_count_et);
            TextView priceView = (TextView) view.findViewById(R.id.cart_price_tv);
            ImageView iconView = (ImageView) view.findViewById(R.id.cart_icon_iv);
            ImageView subView = (ImageView) view.findViewById(R.id.cart_sub_iv);
            ImageView addView = (ImageView) view.findViewById(R.id.cart_add_iv);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cart_cb);
            RelativeLayout rowLayout = (RelativeLayout) view.findViewById(R.id.cart_rl);
            TextView deleteView = (TextView) view.findViewById(R.id.letter_delete_tv);
            RelativeLayout checkBoxLayout = (RelativeLayout) view.findViewById(R.id.cart_cbrl);
            RelativeLayout stateLayout = (RelativeLayout) view.findViewById(R.id.cart_state_rl);
            TextView stateView = (TextView) view.findViewById(R.id.tv_goods_state);

            introView.setText(goods.getGoods_name());
            modelView.setText(goods.getGoods_spec());
            countView.setText(goods.getGoods_num() + "");
            priceView.setText("￥" + goods.getGoods_price());
            CommonUtils.loadImage(context, goods.getGoods_image(), iconView);

            // Freshly inflated layouts are new objects, so this records each row's swipe layout
            // for the close-menu helpers.
            if (!swipeLayouts.contains(swipeLayout)) {
                swipeLayouts.add(swipeLayout);
            }

            // Minus works only above 1, so the button can never request a count below 1. A shown
            // count of 3 sends "2".
            subView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(countView.getText().toString())) {
                    int currentCount = Integer.parseInt(countView.getText().toString());
                    if (currentCount > 1 && !requesting) {
                        currentCount--;
                        updateCartCount(goods, goods.getGoods_id(), currentCount + "", checkBox, false);
                    }
                }
            });
            // Plus needs both the shown count and the stock value. With stock "5", a count of 4
            // sends 5; with stock "4" nothing is sent.
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(countView.getText().toString()) && !TextUtils.isEmpty(goods.getGoods_storage())) {
                        int currentCount = Integer.parseInt(countView.getText().toString());
                        int maxCount = Integer.parseInt(goods.getGoods_storage());
                        if (currentCount < maxCount && !requesting) {
                            updateCartCount(goods, goods.getGoods_id(), (currentCount + 1) + "", checkBox, false);
                        }
                    }

                }
            });

            // 商品是否有效
            if (goods.isState()) {
                // Valid goods get a working checkbox and count buttons; the state strip appears
                // only when the server adds an info text.
                checkBoxLayout.setClickable(true);
                checkBox.setClickable(true);
                checkBox.setEnabled(true);
                subView.setClickable(true);
                addView.setClickable(true);
                if (!TextUtils.isEmpty(goods.getState_info())) {
                    stateLayout.setVisibility(View.VISIBLE);
                    stateView.setText(goods.getState_info());
                } else {
                    stateLayout.setVisibility(View.GONE);
                }
            } else {
                // For invalid goods the checkbox is enabled only in edit mode, so that they can be
                // selected for deletion. Outside edit mode it keeps the defaults of the freshly
                // inflated layout.
                if (editMode) {
                    checkBoxLayout.setClickable(true);
                    checkBox.setClickable(true);
                    checkBox.setEnabled(true);
                }
                stateLayout.setVisibility(View.VISIBLE);
                subView.setClickable(false);
                addView.setClickable(false);
                stateView.setText(goods.getState_info());
            }

            // Tapping the name or the image opens the goods detail screen.
            introView.setOnClickListener(v -> NewCommodityDetailActivity.start(context, goods.getGoods_id()));
            iconView.setOnClickListener(v -> NewCommodityDetailActivity.start(context, goods.getGoods_id()));

            // Set before the setChecked call below, so that call triggers this listener too.
            // Comparing against ShopCartActivity.isGoodsChecked keeps a programmatic set that
            // matches the stored selection from being reported back as a user change.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.e("NewCartAdapter", "onCheckedChanged: " + position + "," + cartList.size() + "," + isChecked);
                    if (position < cartList.size() && checkListener != null) {
                        if (ShopCartActivity.isGoodsChecked(goods) != isChecked) {
                            checkListener.onGoodsChecked(null, goods, isChecked);
                        }
                    }
                }
            });
            // A checkbox that cannot be clicked is always shown unchecked, whatever the stored
            // selection says.
            if (checkBox.isClickable()) {
                checkBox.setChecked(ShopCartActivity.isGoodsChecked(goods));
            } else {
                checkBox.setChecked(false);
            }

            // On touch down or move, every other open swipe menu is closed. Returning false lets
            // the event carry on to the swipe layout, so this row can still be swiped.
            rowLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            closeOtherSwipeMenus(swipeLayout);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

            // Closes every menu, then asks the server to remove this goods entry by its cart id.
            deleteView.setOnClickListener(v -> {
                closeAllSwipeMenus();
                deleteGoodsItem(position, checkBox, cartBean, goods);
            });
            // The surrounding layout gives the checkbox a larger touch area. performClick toggles
            // the box and so runs the listener above, but only when the box itself is clickable.
            checkBoxLayout.setOnClickListener(v -> {
                if (checkBox.isClickable()) {
                    checkBox.performClick();
                }
            });
            layout.addView(view);
        }
    }

    /**
     * Binds a bundle entry: name, bundle price and count, count buttons, checkbox, the bundle's
     * goods rows and gifts.
     */
    private void bindPackageHolder(final CartPackageHolder holder, int position) {

        final CartListModel.CartListBean cartBean = cartList.get(position);
        final CartListModel.BlListBean blBean = cartBean.getBundling();
        holder.nameView.setText(blBean.getBl_name());
        holder.priceView.setText("套餐价: ￥" + blBean.getBl_price());
        holder.countView.setText(blBean.getBl_num());

        // Minus works only above 1 and while no request is in flight. The count sent is the shown
        // count minus one, and the request id is built by updatePackageCount.
        holder.decreaseButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(holder.countView.getText().toString())) {
                StringBuilder builder = new StringBuilder();
                if (cartBean.getGoods().size() > 0) {
                    builder.append(blBean.getBl_id());
                }
                int currentCount = Integer.parseInt(holder.countView.getText().toString());
                if (currentCount > 1 && !requesting) {
                    currentCount--;
                    updatePackageCount(position, builder.toString(), currentCount + "", holder, holder.countView, cartBean);
                }
            }
        });

        holder.increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is the smallest storage among the goods entries. With no entries, or
                // if any storage does not parse, the limit is 0 and no positive count can be
                // increased.
                int minStorage = 0;
                try {
                    List<CartListModel.CartListBean.GoodsBean> packageGoods = cartBean.getGoods();
                    for (int i = 0; i < packageGoods.size(); i++) {
                        int storage = Integer.parseInt(packageGoods.get(i).getGoods_storage());
                        minStorage = i == 0 ? storage : Math.min(minStorage, storage);
                    }
                } catch (NumberFormatException e) {
                    minStorage = 0;
                    e.printStackTrace();
                }

                // Any goods entry whose storage state is false blocks the increase completely,
                // whatever the numbers say.
                boolean storageOk = true;
                for (CartListModel.CartListBean.GoodsBean goodsBean : cartBean.getGoods()) {
                    if (!goodsBean.isStorage_state()) {
                        storageOk = false;
                        break;
                    }
                }
                if (TextUtils.isEmpty(holder.countView.getText().toString()) || !storageOk) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                if (cartBean.getGoods().size() > 0) {
                    builder.append(blBean.getBl_id());
                }

                LogUtil.log("package...minStorage:" + minStorage);
                // With a count of 3 and a smallest storage of 3, nothing is sent. With storage
                // 4, the request asks for 4.
                int maxCount = minStorage;
                int currentCount = Integer.parseInt(holder.countView.getText().toString());
                if (currentCount < maxCount && !requesting) {
                    updatePackageCount(position, builder.toString(), (currentCount + 1) + "", holder, holder.countView, cartBean);
                }
            }
        });

        // A valid bundle enables everything. An invalid bundle turns off its count buttons, and
        // its checkbox works only in edit mode.
        if (blBean.isBl_state()) {
            holder.checkBox.setClickable(true);
            holder.checkBox.setEnabled(true);
            holder.decreaseButton.setClickable(true);
            holder.increaseButton.setClickable(true);
        } else {
            if (editMode) {
                holder.checkBox.setClickable(true);
                holder.checkBox.setEnabled(true);
            } else {
                holder.checkBox.setClickable(false);
                holder.checkBox.setEnabled(false);
            }
            holder.decreaseButton.setClickable(false);
            holder.increaseButton.setClickable(false);
        }

        // Reports only when the box is clickable and the new state differs from
        // ShopCartActivity.isBundleChecked, so the programmatic setChecked below does not echo
        // back. Bundle reports pass the cart bean with null goods.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkListener != null) {
                    if (ShopCartActivity.isBundleChecked(cartBean) != isChecked && holder.checkBox.isClickable()) {
                        checkListener.onGoodsChecked(cartBean, null, isChecked);
                    }
                }
            }
        });
        // A checkbox that cannot be clicked is shown unchecked.
        if (holder.checkBox.isClickable()) {
            holder.checkBox.setChecked(ShopCartActivity.isBundleChecked(cartBean));
        } else {
            holder.checkBox.setChecked(false);
        }

        bindPackageGoods(position, holder, cartBean.getGoods(), cartBean);

        if (ListUtils.isEmpty(cartBean.getGifts())) {
            holder.giftContainer.setVisibility(View.GONE);
        } else {
            holder.giftContainer.setVisibility(View.VISIBLE);
            bindGiftViews(holder.giftContainer, cartBean.getGifts());
        }
    }

    /**
     * Rebuilds one row per goods entry of a bundle. Each row shows image, name, price and
     * quantity, and has its own swipe-to-delete menu that asks whether to remove the single goods
     * entry or the whole bundle.
     */
    private void bindPackageGoods(int position, CartPackageHolder holder, final List<CartListModel.CartListBean.GoodsBean> goodsList, final CartListModel.CartListBean cartBean) {
        holder.goodsContainer.removeAllViews();

        for (final CartListModel.CartListBean.GoodsBean goods : goodsList) {
            View view = View.inflate(context, R.layout.layout_cart_package, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_goods);
            TextView nameView = (TextView) view.findViewById(R.id.tv_goods_name);
            TextView styleView = (TextView) view.findViewById(R.id.tv_goods_style);
            TextView priceView = (TextView) view.findViewById(R.id.tv_goods_price);
            TextView numView = (TextView) view.findViewById(R.id.tv_goods_num);
            RelativeLayout stateLayout = (RelativeLayout) view.findViewById(R.id.cart_state_rl);
            TextView deleteView = (TextView) view.findViewById(R.id.letter_delete_tv);
            final SwipeMenuLayout swipeLayout = (SwipeMenuLayout) view.findViewById(R.id.swipe_layout);
            RelativeLayout rowLayout = (RelativeLayout) view.findViewById(R.id.cart_rl);
            LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);

            CommonUtils.loadImage(context, goods.getGoods_image(), imageView);
            nameView.setText(goods.getGoods_name());
            priceView.setText(String.format("￥%s", goods.getGoods_price()));
            numView.setText(String.format("x%s", goods.getGoods_num()));

            // Only a stock value of exactly "0" writes a fixed stock notice into the style line
            // and clears the quantity text; any other value leaves the style line as inflated.
            if ("0".equals(goods.getGoods_storage())) {
                styleView.setText("库存不足");
                numView.setText("");
            }

            if (!swipeLayouts.contains(swipeLayout)) {
                swipeLayouts.add(swipeLayout);
            }

            // The state overlay is shown only for invalid goods.
            if (goods.isState()) {
                stateLayout.setVisibility(View.GONE);
            } else {
                stateLayout.setVisibility(View.VISIBLE);
            }


            // Closes every menu before opening the delete choice dialog.
            deleteView.setOnClickListener(v -> {
                closeAllSwipeMenus();
                showDeleteOptions(position, holder, goodsList, cartBean, goods);
            });
            // Tapping a row's content opens that goods entry's detail screen.
            contentLayout.setOnClickListener(v -> NewCommodityDetailActivity.start(context, goods.getGoods_id()));
            // Behaves like the touch handling on plain goods rows: other menus close on touch down
            // or move, and the event is not consumed.
            rowLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            closeOtherSwipeMenus(swipeLayout);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

            holder.goodsContainer.addView(view);
        }
    }

    /**
     * Shows a loading dialog the user cannot cancel and sets requesting before sending, so the
     * count buttons stay locked until the response or error arrives.
     */
    public void updateCartCount(final CartListModel.CartListBean.GoodsBean goods, String id, String count, CheckBox checkBox, boolean isBundle) {
        DialogHelper.showLoadingNotCancelable(context);
        requesting = true;

        HashMap<String, String> params = new HashMap<>();
        // Bundle updates send the id string as bl_id. Single goods send "id|count", so id "88"
        // with count "2" becomes "88|2".
        if (isBundle) {
            params.put("bl_id", id);
        } else {
            params.put("goods_id", id + "|" + count);
        }

        ApiRequests.changeCart(params)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult<CartListModel>) o);
                    }

                    private void handleResult(HttpResult<CartListModel> result) {
                        // Only code 200 counts as success; the new model and the goods bean, which
                        // is null for bundles, go to updateListener. Other codes show the server
                        // message as a toast.
                        if (result.getCode() == 200) {
                            updateListener.onCartUpdated(result.getData(), goods, true);
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                        // Success and server failure both clear the flag and close the loading
                        // dialog.
                        requesting = false;
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse errors go through the base subscriber first, then
                        // unlock the count buttons and close the dialog.
                        requesting = false;
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the caller's composite disposable.
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Builds the bundle request string from ShopCartActivity.buildBundleIds for the entry and new
     * count, and sends it as a bundle update with no goods bean.
     */
    @Deprecated
    final void updatePackageCount(int position, String bundleId, String count, CartPackageHolder holder, TextView countView, CartListModel.CartListBean cartBean) {
        String cartItems = ShopCartActivity.buildBundleIds(cartBean, count);
        updateCartCount(null, cartItems, count, null, true);
    }

    /**
     * Passes -1, so the delete request carries only the cart id and no type parameter.
     */
    private void deleteGoodsItem(int position, CheckBox checkBox, CartListModel.CartListBean cartBean, CartListModel.CartListBean.GoodsBean goods) {
        deleteCart(goods.getCart_id(), -1);
    }

    /**
     * Called with (null, goods, state) for single goods and with (cartBean, null, state) for
     * bundles.
     */
    public void setOnGoodsCheckedListener(OnGoodsCheckedListener listener) {
        checkListener = listener;
    }

    /**
     * The negative button removes just this goods entry and sends type 1. The positive button
     * joins the cart ids of all the bundle's goods with commas (ids 11, 12, 13 become "11,12,13")
     * and sends no type. Both buttons close the dialog afterwards.
     */
    private void showDeleteOptions(int position, final CartPackageHolder holder, final List<CartListModel.CartListBean.GoodsBean> goodsList, final CartListModel.CartListBean cartBean, final CartListModel.CartListBean.GoodsBean goods) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage("是否删除该套餐还是单个商品?")
                .setNegativeButton("单个商品", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePackage(goods.getCart_id(), holder, 1, cartBean);
                        dialog.dismiss();
                    }
                }).setPositiveButton("套餐", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < goodsList.size(); j++) {
                    if (j == goodsList.size() - 1) {
                        builder.append(goodsList.get(j).getCart_id());
                    } else {
                        builder.append(goodsList.get(j).getCart_id() + ",");
                    }
                }

                deletePackage(builder.toString(), holder, -1, cartBean);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * A type of -1 leaves out the "type" parameter. On code 200 the returned model goes to
     * refreshListener; otherwise the server message is shown. Unlike count changes, no loading
     * dialog is shown and requesting is not touched.
     */
    private void deleteCart(String cartId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("cart_id", cartId);
        if (type != -1) {
            params.put("type", "" + type);
        }
        ApiRequests.removeCartItem(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<CartListModel>) o);
            }

            private void handleResult(HttpResult<CartListModel> result) {
                if (result.getCode() == 200) {
                    refreshListener.onCartRefreshed(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        });
    }

    /**
     * Forwards the id string and type to deleteCart; the holder and bean are not used here.
     */
    private void deletePackage(String cartId, final CartPackageHolder holder, int type, CartListModel.CartListBean cartBean) {
        deleteCart(cartId, type);
    }

    /**
     * Calls smoothCloseMenu on every swipe layout recorded so far.
     */
    public void closeAllSwipeMenus() {
        for (SwipeMenuLayout layout : swipeLayouts) {
            layout.smoothCloseMenu();
        }
    }

    /**
     * Compares with equals, so only the layout passed in keeps its current open or closed state.
     */
    public void closeOtherSwipeMenus(SwipeMenuLayout less) {
        for (SwipeMenuLayout layout : swipeLayouts) {
            if (!layout.equals(less)) {
                layout.smoothCloseMenu();
            }
        }
    }

    public void setOnCartRefreshListener(OnCartRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnCartUpdateListener(OnCartUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Fired when the user changes a checkbox; exactly one of the two beans is non-null in the
     * calls made by this adapter.
     */
    public interface OnGoodsCheckedListener {
        void onGoodsChecked(CartListModel.CartListBean cartListBean, CartListModel.CartListBean.GoodsBean goodsBean, boolean isChecked);
    }

    /**
     * Receives the model returned after a successful delete.
     */
    public interface OnCartRefreshListener {
        void onCartRefreshed(CartListModel model);
    }

    /**
     * Receives the model returned after a successful count change; the goods bean is null for
     * bundle updates.
     */
    public interface OnCartUpdateListener {
        void onCartUpdated(CartListModel model, CartListModel.CartListBean.GoodsBean goodsBean, boolean isUpdate);
    }

    /**
     * Views of a plain shop entry: an optional title strip, a container for goods rows and a
     * container for gift rows.
     */
    public static class CartShopHolder extends RecyclerView.ViewHolder {

        private TextView labelView;
        private TextView contentView;
        private LinearLayout titleLayout;
        private LinearLayout itemContainer;
        private LinearLayout giftContainer;

        public CartShopHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.item_title_label_tv);
            contentView = (TextView) itemView.findViewById(R.id.item_title_content_tv);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.item_title_ll);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.item_container_ll);
            giftContainer = (LinearLayout) itemView.findViewById(R.id.gifts_container_ll);
        }
    }

    /**
     * Views of a bundle entry: checkbox, name, price, count with minus and plus buttons, and
     * containers for the bundle's goods rows and gifts.
     */
    public static class CartPackageHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView nameView;
        private LinearLayout goodsContainer;
        private TextView priceView;
        private ImageView decreaseButton;
        private ImageView increaseButton;
        private TextView countView;
        private LinearLayout giftContainer;

        public CartPackageHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_cart_package);
            nameView = (TextView) itemView.findViewById(R.id.tv_cart_package_name);
            goodsContainer = (LinearLayout) itemView.findViewById(R.id.ll_cart_package_container);
            priceView = (TextView) itemView.findViewById(R.id.tv_cart_package_price);
            decreaseButton = (ImageView) itemView.findViewById(R.id.cart_sub_iv);
            increaseButton = (ImageView) itemView.findViewById(R.id.cart_add_iv);
            countView = (TextView) itemView.findViewById(R.id.cart_count_et);
            giftContainer = (LinearLayout) itemView.findViewById(R.id.gifts_container_ll);
        }
    }

    /**
     * Views of one recommended goods card; the constructor looks up the card, image, cart button,
     * decorate icon, name, sale tag, price and sales count.
     */
    public static class CartGoodsHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView priceView;
        private TextView sellNumView;
        private TextView activeTag;
        private ImageView cartButton;
        private ViewGroup container;
        private CheckBox checkBox;
        private TextView badgeView;
        private ImageView goodsImage;
        private LinearLayout extraContainer;
        private TextView extraText;
        private ImageView decorateIcon;



        public CartGoodsHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.good_ll);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_goods);
            cartButton = (ImageView) itemView.findViewById(R.id.iv_cart);
            decorateIcon = (ImageView)itemView.findViewById(R.id.good_decorate_iv);
            nameView = (TextView) itemView.findViewById(R.id.tv_goods_name);
            activeTag = (TextView) itemView.findViewById(R.id.tv_active);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            sellNumView = (TextView) itemView.findViewById(R.id.tv_sell_num);
        }
    }

    /**
     * The single row between the cart and the recommendations, holding the recommendation heading
     * and the empty-cart view.
     */
    public static class CartTitleHolder extends RecyclerView.ViewHolder {

        private LinearLayout titleLayout;
        private View emptyView;

        public CartTitleHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.title_ll);
            emptyView = itemView.findViewById(R.id.empty_view);
        }
    }

}
