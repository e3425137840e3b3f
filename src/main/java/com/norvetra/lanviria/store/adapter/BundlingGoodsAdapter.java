/*
 * Binds each goods item of a bundle package to a tile showing its price and image, with a plus
 * sign after it; the plus is hidden on the last tile so that it only appears between items.
 */
package com.norvetra.lanviria.store.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

public class BundlingGoodsAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * List size captured at construction; it is not updated if the list changes later.
     */
    private int itemCount;

    public BundlingGoodsAdapter(FragmentActivity context, int layoutId, List<GoodsDetailModel.BundlingsBean.GoodsBean> list) {
        super(layoutId, list);
        this.context = context;
        itemCount = list.size();
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindBundlingGoods(holder, (GoodsDetailModel.BundlingsBean.GoodsBean) item);
    }

    protected void bindBundlingGoods(BaseViewHolder holder, GoodsDetailModel.BundlingsBean.GoodsBean item) {
        // The price is prefixed with ￥ and otherwise left as given, e.g. 59.00 becomes ￥59.00.
        holder.setText(R.id.tv_package_price, String.format("￥%s", item.getPrice()));
        ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) holder.getView(R.id.iv_package), item.getGoods_image(), R.drawable.img_loading, context);

        //隐藏最后一个加号
        if (holder.getLayoutPosition() == itemCount - 1) {
            // With 3 goods, positions 0 and 1 show the plus and position 2 (itemCount - 1) hides
            // it.
            holder.setVisible(R.id.iv_package_add, false);
        } else {
            holder.setVisible(R.id.iv_package_add, true);
        }
    }
}
