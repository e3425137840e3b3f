/*
 * Lets the user enter shipping details for a returned order. It loads the list of couriers for the
 * return named by the RETURN_ID extra through ReturnShipPresenter, fills a spinner with their
 * names, and after a confirmation dialog submits the selected courier with the typed tracking
 * number. The presenter calls showExpress with the list and onTrackingSubmitted after a
 * submission, which finishes the screen with RESULT_OK. The status view shows loading at start,
 * and its retry action repeats the query.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ExpressBean;
import com.norvetra.lanviria.user.contract.ExpressContract;
import com.norvetra.lanviria.user.presenter.ReturnShipPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;

import java.util.List;

public class ReturnLogActivity extends BaseMvpActivity implements ExpressContract.View2 {
    @BindView(R.id.log_multiplestatusview)
    MultipleStatusView logMultiplestatusview;
    @BindView(R.id.content_view)
    RelativeLayout contentView;
    @BindView(R.id.log_cause_tv)
    TextView logCauseTv;
    @BindView(R.id.log_open_iv)
    ImageView logOpenIv;
    @BindView(R.id.log_company_sp)
    Spinner logCompanySp;
    @BindView(R.id.log_number_et)
    EditText logNumberEt;
    @BindView(R.id.log_ensure_bt)
    TextView logEnsureBt;
    private String returnId;
    private ReturnShipPresenter presenter;
    /**
     * Set by showExpress. Its order matches the spinner entries, so a spinner position indexes
     * straight into this list.
     */
    private List<ExpressBean.DatasBean.ExpressListBean> expressList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_log;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "退货详情");
        returnId = getIntent().getStringExtra("RETURN_ID");
        logMultiplestatusview.showLoading();
        // Retry shows the loading state again and repeats the same query with the stored return
        // id.
        logMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logMultiplestatusview.showLoading();
                presenter.queryExpress(returnId);
            }
        });
        logEnsureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only after the user confirms; cancelling leaves the form as
                // it is.
                DialogHelper.showConfirmDialog(ContextUnwrapper.unwrapContext(ReturnLogActivity.this), "温馨提示", "是否确定提交发货信息？", new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        submitTracking();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        // The presenter must exist before the first query. The retry and confirm listeners above
        // reach it only when clicked, which is after this line has run.
        presenter = new ReturnShipPresenter(this);
        presenter.attachView(this);
        presenter.queryExpress(returnId);
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return logMultiplestatusview;
    }

    private void submitTracking() {
        // With no courier list loaded (null or empty), a tap does nothing; a blank tracking number
        // shows a toast and sends nothing.
        if (expressList != null && expressList.size() != 0) {
            if (!CommonUtils.isNotEmpty(logNumberEt.getText().toString())) {
                CommonUtils.showToast("请填写您的物流单号");
                return;
            }
            presenter.trackExpress(returnId, logNumberEt.getText().toString(), expressList.get(logCompanySp.getSelectedItemPosition()));
        }
    }

    @Override
    public void showExpress(ExpressBean expressBean) {
        expressList = expressBean.getDatas().getExpress_list();
        // The spinner is filled only for a non-empty list; an empty list leaves it unchanged, and
        // submitTracking then ignores taps. For example, couriers A and B become spinner entries A
        // at position 0 and B at position 1, so selecting B sends expressList.get(1).
        if (expressList != null && expressList.size() > 0) {
            String[] companyArr = new String[expressList.size()];
            for (int i = 0; i < expressList.size(); i++) {
                companyArr[i] = expressList.get(i).getExpress_name();
            }
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.my_spinner_item, companyArr);
            adapter.setDropDownViewResource(R.layout.my_spinner_item);
            logCompanySp.setAdapter(adapter);
        }
    }

    @Override
    public void onTrackingSubmitted() {
        // The screen returns RESULT_OK with no data and closes once the presenter reports that the
        // tracking was submitted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initView assigns it.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
