/*
 * Shows an order's goods that are awaiting review, using the list machinery of
 * BaseCommonListActivity. The order id arrives as an intent extra and feeds the request that the
 * base class runs, and the adapter renders rows in "noeval" mode with 5dp vertical dividers.
 * Returning from a screen with request code 10010 and RESULT_OK reloads the list.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.norvetra.base.BaseCommonListActivity;
import com.norvetra.lanviria.db.bean.OrderCommentsBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.widget.RecyclerDividerDecoration;

public class GoodsCommentOrderActivity extends BaseCommonListActivity<OrderCommentsBean> {

    private static final String EXTRA_ORDER_ID = "ORDER_ID";
    private String orderId;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as an application
     * context.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, GoodsCommentOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // orderId is set before super.initView runs, so it is ready if the base setup calls
        // createRequest.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        super.initView(savedInstanceState);
        showTitleBar(true, "订单评价");
        // Setting the load-more view to null leaves the wrapper with no footer view.
        loadMoreWrapper.setLoadMoreView(null);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        IndentAdapter adapter = new IndentAdapter(this, "noeval", dataList, disposables);
        // The divider is added as the adapter is created, so each call to createAdapter adds
        // another decoration.
        mRecyclerView.addItemDecoration(RecyclerDividerDecoration.createVertical(this, -328966, CommonUtils.dp2px(this, 5.0F)));
        return adapter;
    }

    @Override
    protected io.reactivex.Observable<HttpResult<OrderCommentsBean>> createRequest() {
        return ApiRequests.getOrderComments(orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list refreshes only when the result for request 10010 is OK and the activity is not
        // finishing, which avoids reloading a screen that is closing.
        if (requestCode == 10010 && resultCode == RESULT_OK
                && !isFinishing()) {
            refresh();
        }
    }
}
