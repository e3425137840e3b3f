/*
 * Shows a shopping cart in a RecyclerView as read-only rows. Each cart entry becomes a plain goods
 * row, or a bundle row when it carries bundling data. The view type chosen in getItemViewType
 * picks both the holder that onCreateViewHolder inflates and the bind method that onBindViewHolder
 * runs. Goods and gift child views are built by hand inside LinearLayout containers, which are
 * cleared before each rebuild. Gift rows can open a spec picker through the shared
 * GoodsSpecManager, and cart changes go through updateCart, which registers its subscription with
 * the caller's CompositeDisposable and reports success to the OnCartLoadListener.
 */
package com.norvetra.lanviria.store.order.cart;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.db.bean.SpecStorageBean;
import com.norvetra.lanviria.model.BuyStepOneModel;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.manager.GoodsSpecManager;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ListUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CartListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Each SwipeMenuLayout inflated for a goods or package child is added here. The contains check
     * only stops the same instance from being added twice.
     */
    private List<SwipeMenuLayout> swipeLayouts = new ArrayList<>();
    private boolean expanded = false;
    /**
     * This is the caller's list reference, stored as given. Its size sets the row count and marks
     * where cart rows end in getItemViewType.
     */
    private List<CartListModel.CartListBean> cartList;
    private List<GoodsAddOnBean.ShopGoodBean> shopGoods;
    /**
     * The caller owns this container. The adapter only adds request subscriptions to it, so
     * disposing it is left to the owner.
     */
    private CompositeDisposable disposables;
    private final GoodsSpecManager goodsSpecManager;
    /**
     * TYPE_SHOP_CART is also the fallback in getItemViewType. It is the only type that
     * configureSpanSize gives a single span.
     */
    private final int TYPE_ITEM = 100, TYPE_PACKAGE = 101, TYPE_SHOP_CART = 102, TYPE_TITLE = 103;
    private boolean editMode;

    /**
     * The Activity is kept as a Context for inflating rows, loading images and starting the detail
     * screen from gift clicks.
     */
    public CartListAdapter(Activity activity, List<CartListModel.CartListBean> cartList, List<GoodsAddOnBean.ShopGoodBean> shopGoods, CompositeDisposable disposables, GoodsSpecManager goodsSpecManager) {
        context = activity;
        this.cartList = cartList;
        this.shopGoods = shopGoods;
        this.disposables = disposables;
        this.goodsSpecManager = goodsSpecManager;
    }

    public int getCartCount() {
        return cartList.size();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * There is one row per cart entry, the same as getCartCount. RecyclerView therefore asks for
     * positions from 0 to cartList.size() - 1.
     */
    @Override
    public int getItemCount() {
        return getCartCount();
    }


    /**
     * Positions below cartList.size() are cart entries: TYPE_PACKAGE when getBundling() is
     * non-null, TYPE_ITEM otherwise. Position cartList.size() is the title row, and later
     * positions are shop-cart cells. With 3 entries, positions 0 to 2 are item or package, 3 is
     * title and 4 onward are shop-cart.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_SHOP_CART;
        if (position < cartList.size()) {
            type = null == cartList.get(position).getBundling() ? TYPE_ITEM : TYPE_PACKAGE;
        } else if (position == cartList.size()) {
            type = TYPE_TITLE;
        } else if (position > cartList.size()) {
            if (shopGoods.size() > 0) {
                type = TYPE_SHOP_CART;
            }
        }
        return type;
    }

    /**
     * The lookup returns 1 for shop-cart cells and 2 for every other row. With a two-column
     * manager, shop-cart cells sit side by side and the other rows span the full width. The lookup
     * goes through getItemViewType, so it follows the same position layout.
     */
    public void configureSpanSize(final GridLayoutManager manager) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_SHOP_CART ? 1 : 2;
            }
        });
    }

    /**
     * Any type other than item, package or title falls through to the shop-cart layout, which also
     * covers the default type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_cart_item, parent, false);
            holder = new GoodsViewHolder(view);
        } else if (viewType == TYPE_PACKAGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cart_package, parent, false);
            holder = new PackageViewHolder(view);
        } else if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cart_recommend_title, parent, false);
            holder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_cart, parent, false);
            holder = new ShopCartViewHolder(view);
        }
        return holder;
    }

    /**
     * Dispatch goes by holder class rather than view type. Each holder class is created for
     * exactly one type in onCreateViewHolder, so the two choices match.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PackageViewHolder) {
            bindPackageViewHolder((PackageViewHolder) holder, position);
        } else if (holder instanceof GoodsViewHolder) {
            // The same position is passed for both index arguments because cart rows start at
            // adapter position 0.
            bindGoodsViewHolder((GoodsViewHolder) holder, position, position);
        } else if (holder instanceof TitleViewHolder) {
            // The recommendation header shows only when there are shop goods to recommend.
            if (ListUtils.isEmpty(shopGoods)) {
                ((TitleViewHolder) holder).titleLayout.setVisibility(View.GONE);
            } else {
                ((TitleViewHolder) holder).titleLayout.setVisibility(View.VISIBLE);
            }
            // The empty-cart placeholder is toggled separately from the header, so both can be
            // visible at once.
            if (ListUtils.isEmpty(cartList)) {
                ((TitleViewHolder) holder).emptyView.setVisibility(View.VISIBLE);
            } else {
                ((TitleViewHolder) holder).emptyView.setVisibility(View.GONE);
            }
        } else {
            // Subtracting the cart size plus one skips the title row. With 3 cart entries, adapter
            // position 4 maps to shop-goods index 0.
            bindShopCartViewHolder((ShopCartViewHolder) holder, position, position - cartList.size() - 1);
        }
    }

    private void bindShopCartViewHolder(ShopCartViewHolder holder, int position, int pos) {
    }

    /**
     * The label strip appears only when the entry has non-empty icon text, and the tips text is
     * shown beside it. The goods children are then rebuilt, and the gift section is hidden when
     * ListUtils reports the gift list empty.
     */
    private void bindGoodsViewHolder(GoodsViewHolder holder, final int position, int pos) {
        final CartListModel.CartListBean bean = cartList.get(position);
        if (!TextUtils.isEmpty(bean.getIcon())) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.labelText.setText(bean.getIcon());
            holder.contentText.setText(bean.getTips());
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        addGoodsViews(holder.containerLayout, bean, position);
        if (ListUtils.isEmpty(bean.getGifts())) {
            holder.giftsLayout.setVisibility(View.GONE);
        } else {
            holder.giftsLayout.setVisibility(View.VISIBLE);
            addGiftViews(holder.giftsLayout, bean.getGifts());
        }
    }

    /**
     * The container is cleared first so that rebinding a recycled holder replaces the old gift
     * rows instead of appending to them. Each gift gets its own inflated row with listeners that
     * capture that gift's bean.
     */
    private void addGiftViews(LinearLayout layout, List<CartListModel.CartListBean.GoodsBean.GiftListBean> list) {
        layout.removeAllViews();
        for (final CartListModel.CartListBean.GoodsBean.GiftListBean giftBean : list) {
            View giftView = LayoutInflater.from(context).inflate(R.layout.item_shop_gift_cart_item, null);
            TextView labelView = (TextView) giftView.findViewById(R.id.item_title_label_tv);
            final TextView checkView = (TextView) giftView.findViewById(R.id.item_title_check_tv);
            TextView contentView = (TextView) giftView.findViewById(R.id.item_title_content_tv);
            labelView.setText(giftBean.getIcon());
            contentView.setText(giftBean.getTitle());
            // The check view stays visible only when getChoose() is 1, so only those gifts offer
            // the spec picker.
            if (giftBean.getChoose() != 1) {
                checkView.setVisibility(View.GONE);
            }
            // Tapping anywhere on the gift row opens the detail screen for the gift's goods id.
            giftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewCommodityDetailActivity.start(context, giftBean.getGoods_id());
                }
            });
            // A listener is created for each gift so that a spec choice is written back to the
            // bean of the gift that opened the picker.
            final GoodsSpecManager.OnSpecEventListener specListener = new GoodsSpecManager.OnSpecEventListener() {
                @Override
                public void onCheckedSpec(SpecStorageBean.StorageGoodsBean bean, String unitPrice, String goodsId, boolean isGroupon) {
                    LogUtil.e("onCheckedSpec");
                    // A null selection leaves the gift's checked goods id unchanged.
                    if (null != bean) {
                        LogUtil.e("onCheckedSpec" + bean.getGoods_id());
                        giftBean.setChecked_goods_id(bean.getGoods_id());
                    }
                }

                @Override
                public void onCartSuccess(CartListModel data) {

                }

                @Override
                public void onCheckedCollocation(GoodsDetailModel.GoodsCollocatBean bean, String unitPrice) {

                }
            };
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CartListAdapter.this.goodsSpecManager != null) {
                        // The manager holds a single listener, so it is replaced just before
                        // showing the popup. The result then goes to the gift tapped most
                        // recently, and the check view is passed as the popup's anchor.
                        CartListAdapter.this.goodsSpecManager.setOnSpecEventListener(specListener);
                        CartListAdapter.this.goodsSpecManager.showSpecPopupWindow(giftBean.getGoods_id(), 3, checkView);
                    }
                }
            });
            layout.addView(giftView);
            LogUtil.e("addGiftViewItem");
        }
    }

    /**
     * One child row is inflated per goods bean after the container is cleared. Each row is
     * read-only: the quantity stepper, swipe menu and checkbox are all disabled or hidden, and a
     * plain quantity label is shown instead.
     */
    private void addGoodsViews(LinearLayout layout, CartListModel.CartListBean bean, final int position) {
        layout.removeAllViews();
        List<CartListModel.CartListBean.GoodsBean> goods = bean.getGoods();
        for (int i = 0; i < goods.size(); i++) {
            final CartListModel.CartListBean.GoodsBean goodsBean = goods.get(i);
            View goodsView = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_acc, null);
            SwipeMenuLayout swipeLayout = (SwipeMenuLayout) goodsView.findViewById(R.id.swipe_layout);
            TextView introText = (TextView) goodsView.findViewById(R.id.cart_intro_tv);
            TextView modelText = (TextView) goodsView.findViewById(R.id.cart_model_tv);
            TextView countEdit = (TextView) goodsView.findViewById(R.id.cart_count_et);
            TextView countNum = (TextView) goodsView.findViewById(R.id.tv_goods_num);
            TextView priceText = (TextView) goodsView.findViewById(R.id.cart_price_tv);
            ImageView iconImage = (ImageView) goodsView.findViewById(R.id.cart_icon_iv);
            ImageView subImage = (ImageView) goodsView.findViewById(R.id.cart_sub_iv);
            ImageView addImage = (ImageView) goodsView.findViewById(R.id.cart_add_iv);
            View count_params=goodsView.findViewById(R.id.cart_selector_ll);
            count_params.setVisibility(View.GONE);
            countNum.setVisibility(View.VISIBLE);
            CheckBox checkBox = (CheckBox) goodsView.findViewById(R.id.cart_cb);
            final RelativeLayout cartRow = (RelativeLayout) goodsView.findViewById(R.id.cart_rl);
            TextView deleteText = (TextView) goodsView.findViewById(R.id.letter_delete_tv);
            RelativeLayout checkBoxLayout = (RelativeLayout) goodsView.findViewById(R.id.cart_cbrl);
            RelativeLayout stateLayout = (RelativeLayout) goodsView.findViewById(R.id.cart_state_rl);
            TextView stateInfo = (TextView) goodsView.findViewById(R.id.tv_goods_state);
            introText.setText(goodsBean.getGoods_name());
            modelText.setText(goodsBean.getGoods_spec());
            // The hidden count field and the visible label both get the quantity. For 2 units, the
            // label reads "x2".
            countEdit.setText(goodsBean.getGoods_num() + "");
            countNum.setText("x" + goodsBean.getGoods_num());
            // The price string from the bean is put after the currency sign as given. For "19.90",
            // it shows "￥19.90".
            priceText.setText(String.format("￥%s", goodsBean.getGoods_price()));
            CommonUtils.loadImage(context, goodsBean.getGoods_image(), iconImage);

            if (!swipeLayouts.contains(swipeLayout))
                swipeLayouts.add(swipeLayout);
            swipeLayout.setSwipeEnable(false);
            checkBoxLayout.setClickable(false);
            checkBox.setClickable(false);
            checkBox.setEnabled(false);
            checkBoxLayout.setVisibility(View.GONE);

            // When isState() is true, the state strip shows only if there is info text. When it is
            // false, the strip always shows, with whatever info text the bean holds.
            if (goodsBean.isState()) {
                if (!TextUtils.isEmpty(goodsBean.getState_info())) {
                    stateLayout.setVisibility(View.VISIBLE);
                    stateInfo.setText(goodsBean.getState_info());
                } else {
                    stateLayout.setVisibility(View.GONE);
                }
            } else {
                stateLayout.setVisibility(View.VISIBLE);
                stateInfo.setText(goodsBean.getState_info());
            }
            // The checkbox is forced checked even though its layout is hidden and it cannot be
            // clicked.
            checkBox.setChecked(true);
            layout.addView(goodsView);
        }
    }

    /**
     * This relies on getBundling() being non-null, which getItemViewType guarantees by choosing
     * TYPE_PACKAGE only in that case. The quantity selector and checkbox are hidden, and the
     * checkbox is set disabled and checked.
     */
    private void bindPackageViewHolder(final PackageViewHolder holder, final int position) {
        final CartListModel.CartListBean bean = cartList.get(position);
        CartListModel.BlListBean blListBean = bean.getBundling();
        holder.selectorLayout.setVisibility(View.GONE);
        holder.packageName.setText(blListBean.getBl_name());
        holder.packagePrice.setText("套餐价: ￥" + blListBean.getBl_price());
        holder.countText.setText(blListBean.getBl_num());
        holder.packageCheckBox.setClickable(false);
        holder.packageCheckBox.setEnabled(false);
        holder.packageCheckBox.setChecked(true);
        holder.packageCheckBox.setVisibility(View.GONE);
        // The bundle's goods are rebuilt before the gifts. The gift section follows the same empty
        // check as plain goods rows.
        addPackageGoods(position, holder, bean.getGoods(), bean);
        if (ListUtils.isEmpty(bean.getGifts())) {
            holder.giftsContainer.setVisibility(View.GONE);
        } else {
            holder.giftsContainer.setVisibility(View.VISIBLE);
            addGiftViews(holder.giftsContainer, bean.getGifts());
        }
    }


    /**
     * The package container is cleared, then one compact row is added per goods bean in list
     * order.
     */
    private void addPackageGoods(int position, final PackageViewHolder holder, List<CartListModel.CartListBean.GoodsBean> list, CartListModel.CartListBean bean) {
        holder.packageContainer.removeAllViews();
        for (final CartListModel.CartListBean.GoodsBean goodsBean : list) {
            View packageView = View.inflate(context, R.layout.layout_cart_package, null);
            ImageView imageView = (ImageView) packageView.findViewById(R.id.iv_goods);
            TextView nameView = (TextView) packageView.findViewById(R.id.tv_goods_name);
            TextView styleText = (TextView) packageView.findViewById(R.id.tv_goods_style);
            TextView priceText = (TextView) packageView.findViewById(R.id.tv_goods_price);
            TextView numText = (TextView) packageView.findViewById(R.id.tv_goods_num);

            RelativeLayout stateLayout = (RelativeLayout) packageView.findViewById(R.id.cart_state_rl);
            TextView deleteText = (TextView) packageView.findViewById(R.id.letter_delete_tv);
            final SwipeMenuLayout swipeLayout = (SwipeMenuLayout) packageView.findViewById(R.id.swipe_layout);
            RelativeLayout cartRow = (RelativeLayout) packageView.findViewById(R.id.cart_rl);
            LinearLayout contentLayout = (LinearLayout) packageView.findViewById(R.id.ll_content);

            CommonUtils.loadImage(context, goodsBean.getGoods_image(), imageView);
            nameView.setText(goodsBean.getGoods_name());
            priceText.setText(String.format("￥%s", goodsBean.getGoods_price()));
            numText.setText(String.format("x%s", goodsBean.getGoods_num()));
            // Storage is compared as a string, so only the exact value "0" triggers the
            // out-of-stock text and blanks the quantity. For example, "00" or null does not.
            if ("0".equals(goodsBean.getGoods_storage())) {
                styleText.setText("库存不足");
                numText.setText("");
            }
            if (!swipeLayouts.contains(swipeLayout))
                swipeLayouts.add(swipeLayout);
            // The unavailable-state strip shows exactly when isState() is false.
            if (goodsBean.isState()) {
                stateLayout.setVisibility(View.GONE);
            } else {
                stateLayout.setVisibility(View.VISIBLE);
            }

            holder.packageContainer.addView(packageView);
        }
    }


    /**
     * This sends the cart id with -1, so the change request carries no "type" parameter.
     */
    private void refreshCartItem(int position, CheckBox cb, CartListModel.CartListBean bean, CartListModel.CartListBean.GoodsBean goodsBean) {
        updateCart(goodsBean.getCart_id(), -1);
    }

    public void setAllChecked(boolean allChecked) {
    }

    public boolean isAllChecked() {
        return false;
    }

    public void bindStoreGoods(int groupPosition, final TextView textView, final BuyStepOneModel.StoreCartListBean.GoodsListBean gib) {
    }

    public String getCheckedIds() {
        return null;
    }

    public void onGoodsSelected(BuyStepOneModel.StoreCartListBean.GoodsListBean item) {
    }

    /**
     * It builds the request parameters, subscribes to the change call and routes the parsed result
     * to the cart listener or to a toast.
     */
    private void updateCart(final String cart_id, final int quantity) {
        final Map<String, String> params = new HashMap<>();
        params.put("cart_id", cart_id);
        // -1 means no "type" parameter is sent
        if (quantity != -1)
            params.put("type", quantity + "");
        ApiRequests.changeCart(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                // The super call runs first, then the subscription is tracked so the caller's
                // disposable container can cancel the request.
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object result) {
                // The raw result is cast to HttpResult. A response of another type would fail with
                // a ClassCastException here.
                handleResult((HttpResult) result);
            }

            public void handleResult(HttpResult<CartListModel> result) {
                // Only code 200 counts as success. In that case setCartUpdateListener must already
                // have been called, or onCartLoaded is invoked on a null listener.
                if (result.getCode() == 200) {
                    cartUpdateListener.onCartLoaded(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * These are set through the setters below. Only cartUpdateListener is read, from updateCart.
     */
    private OnCartLoadListener cartUpdateListener;
    private OnCartGoodsSelectListener goodsSelectListener;
    private OnCartGoodsChangeListener goodsChangeListener;

    public void setCartUpdateListener(OnCartLoadListener cartUpdateListener) {
        this.cartUpdateListener = cartUpdateListener;
    }

    public void setGoodsSelectListener(OnCartGoodsSelectListener goodsSelectListener) {
        this.goodsSelectListener = goodsSelectListener;
    }

    public void setGoodsChangeListener(OnCartGoodsChangeListener goodsChangeListener) {
        this.goodsChangeListener = goodsChangeListener;
    }

    public interface OnCartLoadListener {

        /**
         * This receives the refreshed cart model from a successful change request.
         */
        void onCartLoaded(CartListModel cartListModel);

    }

    public interface OnCartGoodsSelectListener {

        void onCartGoodsSelected(CartListModel.CartListBean bean, CartListModel.CartListBean.GoodsBean goodsBean, boolean allSelected);

    }

    public interface OnCartGoodsChangeListener {

        void onCartGoodsChanged(CartListModel cartListModel, CartListModel.CartListBean.GoodsBean goodsBean, boolean allSelected);

    }

    /**
     * It holds the label strip plus the goods and gift containers, which bindGoodsViewHolder
     * refills on every bind.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        private TextView labelText;
        private TextView contentText;
        private LinearLayout titleLayout;
        private LinearLayout containerLayout;
        private LinearLayout giftsLayout;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.item_title_label_tv);
            contentText = (TextView) itemView.findViewById(R.id.item_title_content_tv);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.item_title_ll);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.item_container_ll);
            giftsLayout = (LinearLayout) itemView.findViewById(R.id.gifts_container_ll);
        }

    }

    /**
     * It holds the recommendation header and the empty-cart placeholder, which are toggled
     * independently.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout titleLayout;
        private View emptyView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.title_ll);
            emptyView=itemView.findViewById(R.id.empty_view);
        }

    }

    /**
     * It holds the bundle header views, the stepper views that binding hides, and the containers
     * for bundle goods and gifts.
     */
    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        private CheckBox packageCheckBox;
        private TextView packageName, packagePrice, countText;
        private ImageView subImage, addImage;
        private LinearLayout packageContainer;
        private LinearLayout giftsContainer;
        private View selectorLayout;

        public PackageViewHolder(View itemView) {
            super(itemView);
            packageCheckBox = (CheckBox) itemView.findViewById(R.id.cb_cart_package);
            packageName = (TextView) itemView.findViewById(R.id.tv_cart_package_name);
            packageContainer = (LinearLayout) itemView.findViewById(R.id.ll_cart_package_container);
            packagePrice = (TextView) itemView.findViewById(R.id.tv_cart_package_price);
            subImage = (ImageView) itemView.findViewById(R.id.cart_sub_iv);
            addImage = (ImageView) itemView.findViewById(R.id.cart_add_iv);
            selectorLayout = itemView.findViewById(R.id.cart_selector_ll);
            countText = (TextView) itemView.findViewById(R.id.cart_count_et);
            giftsContainer = (LinearLayout) itemView.findViewById(R.id.gifts_container_ll);
        }

    }

    /**
     * It looks up the goods container, the three images and the name, active, price and
     * sales-count texts of a grid cell.
     */
    public static class ShopCartViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private ViewGroup goodsLayout;
        private ImageView goodsImage, cartImage, decorateImage;
        private TextView titleText, subtitleText, priceText, goodsName, activeText, sellNumText;
        private LinearLayout bottomLayout;

        public ShopCartViewHolder(View itemView) {
            super(itemView);
            goodsLayout = (ViewGroup) itemView.findViewById(R.id.good_ll);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_goods);
            cartImage = (ImageView) itemView.findViewById(R.id.iv_cart);
            decorateImage = (ImageView) itemView.findViewById(R.id.good_decorate_iv);
            goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            activeText = (TextView) itemView.findViewById(R.id.tv_active);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            sellNumText = (TextView) itemView.findViewById(R.id.tv_sell_num);
        }
    }
}
