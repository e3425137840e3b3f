/*
 * Shows the goods' introduction images, taking the goods from the host screen when it already
 * holds them and otherwise fetching them by goods id. newInstance stores the ids in the arguments,
 * and onInitArgs reads back the goods id that loadDetail needs. loadDetail and showDetail each end
 * in one of the status view's states: loading, error, empty or content. The retry button of the
 * error state simply calls loadDetail again.
 */
package com.norvetra.lanviria.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseFragment;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.store.adapter.DetailImageAdapter;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情: the second tab of the goods page. It lists the goods' introduction images (goods_intro)
 * one under another; tapping one opens the picture viewer at that image.
 */
public class GoodsDetailFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance; only the goods id is read back in onInitArgs.
     */
    public static final String KEY_GOODS_ID = "goods_id";
    public static final String KEY_COMMON_ID = "common_id";

    @BindView(R.id.msv_root)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.detail_rv)
    RecyclerView mDetailRv;

    /**
     * Goods id from the arguments; it is null when the fragment was created without them, and it
     * is sent as is to the request.
     */
    private String goodsId;

    public static GoodsDetailFragment newInstance(String goodsId, String commonId) {
        Bundle args = new Bundle();
        args.putString(KEY_GOODS_ID, goodsId);
        args.putString(KEY_COMMON_ID, commonId);
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            goodsId = getArguments().getString(KEY_GOODS_ID);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        mDetailRv.setLayoutManager(new WrapperLinearLayoutManager(getContext()));
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        // The host has already loaded the goods; a fragment restored without it loads them again.
        GoodsDetailModel goodsDetail = getActivity() instanceof NewCommodityDetailActivity
                ? ((NewCommodityDetailActivity) getActivity()).getGoodsDetail() : null;
        if (goodsDetail != null) {
            showDetail(goodsDetail);
        } else {
            loadDetail();
        }
    }

    private void loadDetail() {
        mMultipleStatusView.showLoading();
        ApiRequests.getGoodsDetail(goodsId).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                HttpResult<GoodsDetailModel> result = (HttpResult<GoodsDetailModel>) o;
                // Only code 200 with data counts as success; any other code, or 200 without data,
                // shows the error state and the server's message as a toast.
                if (result.getCode() == 200 && result.getData() != null) {
                    showDetail(result.getData());
                } else {
                    mMultipleStatusView.showError();
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // The base subscriber's own error handling runs first, then the error state offers
                // the retry.
                super.onError(t);
                mMultipleStatusView.showError();
            }
        });
    }

    private void showDetail(GoodsDetailModel goodsDetail) {
        // A missing goods_info and an empty image list are treated alike and end in the empty
        // state, so the adapter is never built without images.
        List<String> images = goodsDetail.getGoods_info() == null ? null : goodsDetail.getGoods_info().getGoods_intro();
        if (ListUtils.isEmpty(images)) {
            mMultipleStatusView.showEmpty();
            return;
        }
        mMultipleStatusView.showContent();
        DetailImageAdapter adapter = new DetailImageAdapter(images);
        // The click listener gets the same list the adapter shows, so a tap's position indexes
        // straight into it.
        adapter.setOnRecyclerViewItemClickListener(GoodsDetailItemClickListener.create(this, images));
        mDetailRv.setAdapter(adapter);
    }

    static void handleItemClick(GoodsDetailFragment fragment, List list, View view, int position) {
        // Every image becomes a Picture and the viewer opens at the tapped one; for example,
        // tapping position 2 of five images opens the viewer on the third of all five.
        ArrayList<Picture> pictures = CommonUtils.toPictureList(new ArrayList<String>(list));
        Intent intent = new Intent(fragment.getActivity(), PictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
        intent.putExtra("POSITION", position);
        fragment.startActivity(intent);
    }
}
