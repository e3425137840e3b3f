/*
 * Shows the tracking timeline of one package of an order in a RecyclerView, with a header for the
 * carrier and tracking number. Arguments from newInstance supply the order id and package id. The
 * first loadData call shows the loading state and runs initViews, which builds the list, adapter
 * and header and starts the request. loadLogisticPackage maps the response to the empty, content
 * or error state of the status view, and bindData appends the entries and fills the header. Retry
 * on the status view repeats the request.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.LogisticPackageModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用户单个包裹物流进度
 */

public class LogisticsPackageFragment extends BaseLazyFragment {


  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;
  @BindView(R.id.multiplestatusview)
  MultipleStatusView mMultipleStatusView;

  public static final String EXTRA_POSITION = "extra_position";

  public static final String EXTRA_ORDER_ID = "extra_order_id";
  public static final String EXTRA_PID = "extra_pid";

  private int position;
  /**
   * Guards initViews so the list, adapter and request are set up once per fragment instance,
   * however often loadData is called.
   */
  private boolean loaded = false;

  private String orderId;
  private String pid;
  private LogisticsTimelineAdapter adapter;
  /**
   * bindData appends into this list, which was handed to the adapter, and then notifies the
   * adapter.
   */
  private List<LogisticPackageModel.DatasBean.DeliverInfoBean> deliverInfoList = new ArrayList<>();
  private View headerView;


  /**
   * Values go into the argument Bundle rather than fields so they survive the framework recreating
   * the fragment; onInitArgs reads them back.
   */
  public static LogisticsPackageFragment newInstance(int position, String orderId, String pid) {
    LogisticsPackageFragment fragment = new LogisticsPackageFragment();
    Bundle b = new Bundle();
    b.putInt(EXTRA_POSITION, position);
    b.putString(EXTRA_ORDER_ID, orderId);
    b.putString(EXTRA_PID, pid);

    fragment.setArguments(b);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_logistics_package;
  }

  @Override protected void onInitArgs() {
    // Without arguments, orderId and pid stay null and position stays 0.
    if (getArguments() != null) {
      position = getArguments().getInt(EXTRA_POSITION);
      orderId = getArguments().getString(EXTRA_ORDER_ID);
      pid = getArguments().getString(EXTRA_PID);
    }
  }


  @Override public void loadData() {
    super.loadData();
    // Fragment 缓存机制
    if (!loaded) {
      mMultipleStatusView.showLoading();
      loaded = true;
      initViews();
    }
  }

  @Override public void onVisible() {
    super.onVisible();
  }

  private void initViews() {
    // 重试时重新加载
    mMultipleStatusView.setOnRetryClickListener(v -> {
      mMultipleStatusView.showLoading();
      loadLogisticPackage();
    });

    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new LogisticsTimelineAdapter(R.layout.item_log, deliverInfoList);
    // 添加 header
    headerView = View.inflate(AppContext.context, R.layout.item_logistics_header, null);
    adapter.addHeaderView(headerView);
    // 设置适配器
    mRecyclerView.setAdapter(adapter);

    loadLogisticPackage();
  }


  final void loadLogisticPackage() {
    ApiRequests.getLogisticPackage(orderId, pid)
        .subscribe(new ErrorHandlingSubscriber() {
          @Override
          public void onNext(Object data) {
            handleResponse((LogisticPackageModel)data);
          }

          public void handleResponse(LogisticPackageModel response) {
            // Only code 200 counts as success. An empty deliver list shows the empty state, and
            // any other code shows the error state.
            if (response.getCode() == 200) {

              if (response.getDatas().getDeliver_info().size() == 0) {
                mMultipleStatusView.showEmpty();
              } else {
                mMultipleStatusView.showContent();

                bindData(response.getDatas());
              }

            } else {
              mMultipleStatusView.showError();
            }
          }

          @Override public void onError(Throwable t) {
            super.onError(t);
            mMultipleStatusView.showError();
          }

          @Override public void onSubscribe(@NonNull Disposable d) {
            // The subscription is added to disposables, which the base fragment holds.
            disposables.add(d);
          }
        });
  }

  private void bindData(LogisticPackageModel.DatasBean response) {
    /////添加物流信息
    List<LogisticPackageModel.DatasBean.DeliverInfoBean> logisticsList = response.getDeliver_info();
    if (logisticsList != null) {
      deliverInfoList.addAll(logisticsList);
    }

    String express_name = response.getExpress_name();
    String shipping_code = response.getShipping_code();

    if (headerView != null) {
      ((TextView) headerView.findViewById(R.id.log_source_tv)).setText("承运来源：" + express_name);
      ((TextView) headerView.findViewById(R.id.log_number_tv)).setText("运单编号：" + shipping_code);
    }


    adapter.notifyDataSetChanged();
  }

}
