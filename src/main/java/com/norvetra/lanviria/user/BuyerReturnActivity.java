/*
 * Return-details screen: it sets the title bar text, then puts the injected MultipleStatusView
 * into its loading state as soon as initView runs. A retry tap on that status view shows loading
 * again and then calls reload. The four views are injected through ButterKnife from
 * activity_buyer_return.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

//退货
public class BuyerReturnActivity extends BaseMvpActivity {

    @BindView(R.id.buyer_multiplestatusview)
    MultipleStatusView buyerMultiplestatusview;
    @BindView(R.id.buyer_ll)
    LinearLayout buyerLl;
    @BindView(R.id.buyer_company_sp)
    Spinner buyerCompanySp;
    @BindView(R.id.buyer_et)
    EditText buyerEt;


    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_return;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true,"退货详情");

        buyerMultiplestatusview.showLoading();

        // Retry switches back to loading before calling reload, so the loading state is already
        // showing while reload runs.
        buyerMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyerMultiplestatusview.showLoading();
                reload();
            }
        });
    }

    private void reload() {
    }
}
