/*
 * Shows a shop's pictures in a three-column grid under a title bar carrying the shop's name.
 * Callers launch it through start, which puts a flag and the Shop into the intent. initView reads
 * both back and hands the shop's small-picture list, photo list, flag and the shop itself to
 * MallPictureAdapter.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.ui.customview.MultipleStatusView;

import java.util.ArrayList;

public class MallPictureActivity extends BaseMvpActivity {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Extra keys shared by start and initView; renaming one side alone makes initView see a false
     * flag and no shop.
     */
    public static final String EXTRA_IS_SHOP_FLAG = "isShopFlag";
    public static final String EXTRA_SHOP = "shop";

    public static void start(Context context, boolean isShopFlag, Shop shop) {
        Intent intent = new Intent(context, MallPictureActivity.class);
        intent.putExtra(EXTRA_IS_SHOP_FLAG, isShopFlag);
        intent.putExtra(EXTRA_SHOP, shop);
        context.startActivity(intent);
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_picture;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        // A missing flag extra reads as false. The shop is read back with getSerializableExtra and
        // is needed at once, since shop.name goes straight to the title bar.
        boolean isShopFlag = getIntent().getBooleanExtra(EXTRA_IS_SHOP_FLAG, false);
        Shop shop = (Shop) getIntent().getSerializableExtra(EXTRA_SHOP);
        showTitleBar(true, shop.name);
        // Replaces the RecyclerView's layout params so it fills its parent in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // photoList is cast to a raw ArrayList, so at runtime it must be an ArrayList or the cast
        // throws a ClassCastException.
        mRecyclerView.setAdapter(new MallPictureAdapter(this, shop.smallPicList, (ArrayList) shop.photoList, isShopFlag, shop));
    }

}
