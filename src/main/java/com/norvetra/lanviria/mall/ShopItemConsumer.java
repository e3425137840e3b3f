/*
 * Handles a throttled tap on a shop list row. In error mode it opens the mall error screen and
 * closes the current activity; otherwise it opens the detail screen for the tapped shop.
 */
package com.norvetra.lanviria.mall;

import android.app.Activity;
import android.content.Intent;

import com.norvetra.lanviria.mall.activity.MallDetailActivity;

import io.reactivex.functions.Consumer;

final class ShopItemConsumer implements Consumer {

    private final ShopListAdapter adapter;
    private final ShopListAdapter.ShopViewHolder holder;

    private ShopItemConsumer(ShopListAdapter adapter, ShopListAdapter.ShopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static Consumer create(ShopListAdapter adapter,
                                  ShopListAdapter.ShopViewHolder holder) {
        return new ShopItemConsumer(adapter, holder);
    }

    @Override
    public void accept(Object o) throws Exception {
        if (adapter.isMallError) { //跳转商城错误页
            // getLayoutPosition is -1 while a row is being laid out or removed, so it is checked
            // against both ends of the model list before indexing.
            if (holder.getLayoutPosition() >= 0 && adapter.models.size() > holder.getLayoutPosition()) {
                // The adapter's context must be an Activity, because it is finished right after
                // the error screen starts.
                MallErrorActivity.start(adapter.context, adapter.isShop, 259, adapter.models.get(holder.getLayoutPosition()), adapter.extraValue + "");
                ((Activity) adapter.context).finish();
            }
        } else {
            Intent intent = new Intent(adapter.context, MallDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("is_shop", adapter.isShop);
            // A row with no valid position still opens the detail screen, just without the id
            // extra; the model id must parse as a long.
            if (holder.getLayoutPosition() >= 0 && adapter.models.size() > holder.getLayoutPosition())
                intent.putExtra("id", Long.parseLong(adapter.models.get(holder.getLayoutPosition()).getId()));
            adapter.context.startActivity(intent);
        }

    }

}
