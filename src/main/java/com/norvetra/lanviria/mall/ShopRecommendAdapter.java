/*
 * Turns a list of Shop records into rows for a ListView, showing each one's cover image, name,
 * distance, rating, address and description. Every row opens MallDetailActivity for that record,
 * using the shop-or-spot flag given to the constructor.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

/**
 * The nearby spots or shops under an old detail screen: logo, name, distance, score, address and
 * price. A tapped row opens its own detail, as a shop or a spot like the screen it is listed on.
 */
public class ShopRecommendAdapter extends BaseAdapter {
    private final Context context;
    private final List<Shop> shops;
    /**
     * Passed unchanged to every detail screen this adapter opens, so all rows in one list open as
     * the same kind.
     */
    private final boolean isShop;

    public ShopRecommendAdapter(Context context, List<Shop> shops, boolean isShop) {
        this.context = context;
        this.shops = shops;
        this.isShop = isShop;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks for getItem or getView and the null
        // is never dereferenced.
        return shops == null ? 0 : shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the record's own id, not its position.
        return shops.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row; attachToRoot is false because the
            // ListView adds the row to the parent itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        }
        final Shop shop = shops.get(position);
        ImageLoaderHelper.displayWithPlaceholder(context, shop.coverUrl, (ImageView) convertView.findViewById(R.id.shop_logo), ImageLoaderHelper.getPlaceholderResId(5));
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(shop.name);
        ((TextView) convertView.findViewById(R.id.shop_distance)).setText(shop.distance);
        // Scores run to 10 on a five-star bar.
        ((RatingBar) convertView.findViewById(R.id.shop_rating_score)).setRating(shop.score / 2);
        ((TextView) convertView.findViewById(R.id.shop_address)).setText(shop.address);
        ((TextView) convertView.findViewById(R.id.shop_money)).setText(shop.description);
        // The listener is replaced on every call, so a recycled row always opens the shop it now
        // shows, which is captured in the final local.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MallDetailActivity.class);
                // These extra keys match the ones CommentListPresenter.start reads, IS_SHOP as a
                // boolean and SHOP_ID as a long.
                intent.putExtra("IS_SHOP", isShop);
                intent.putExtra("SHOP_ID", shop.id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
