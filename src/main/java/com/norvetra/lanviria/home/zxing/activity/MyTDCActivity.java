/*
 * Shows the signed-in user's own QR code card, with avatar, name, city and gender icon, loaded
 * from the server. initView gates everything on a login check, puts the status view into its
 * loading state and starts fetchQrCode, which the retry button can call again. A successful reply
 * switches to content and fills the views through bindQRCode; a non-200 code or a network error
 * switches to the error state. Returning from login with request code 102 reruns initView, so the
 * same flow starts once a user exists.
 */
package com.norvetra.lanviria.home.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.QRCodeModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTDCActivity extends BaseMvpActivity {

    @BindView(R.id.tdc_multiplestatusview)
    MultipleStatusView tdcMultiplestatusview;
    @BindView(R.id.tdc_author_avatar)
    CircleImageView tdcAuthorAvatar;
    @BindView(R.id.tdc_author_name)
    TextView tdcAuthorName;
    @BindView(R.id.tdc_author_location)
    TextView tdcAuthorLocation;
    @BindView(R.id.tdc_sex_man)
    ImageView tdcSexMan;
    @BindView(R.id.tdc_sex_woman)
    ImageView tdcSexWoman;
    @BindView(R.id.tdc_erweima)
    ImageView tdcErweima;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tdc;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The screen is only set up when requireLogin returns true; otherwise every view stays in
        // its layout state.
        if (AppUpdater.requireLogin(MyTDCActivity.this, true)) {
            showTitleBar(true, "我的二维码");
            tdcMultiplestatusview.showLoading();
            // Retry starts a new fetch without calling showLoading first, so the status view keeps
            // whatever state it had.
            tdcMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fetchQrCode();
                }
            });
            fetchQrCode();
        }
    }

    private void bindQRCode(QRCodeModel model) {
        // Gender "1" shows the male icon; any other value shows the female icon.
        if (model.getGender().equals("1")) {
            tdcSexMan.setVisibility(View.VISIBLE);
            tdcSexWoman.setVisibility(View.GONE);
        } else {
            tdcSexMan.setVisibility(View.GONE);
            tdcSexWoman.setVisibility(View.VISIBLE);
        }
        tdcAuthorName.setText(model.getUsername());
        if (CommonUtils.isNotEmpty(model.getResidecity())) {
            tdcAuthorLocation.setVisibility(View.VISIBLE);
            tdcAuthorLocation.setText(model.getResidecity());
        } else {
            // INVISIBLE keeps the location's space in the layout, so the card does not shift when
            // the city is empty.
            tdcAuthorLocation.setVisibility(View.INVISIBLE);
        }

        ImageLoaderHelper.displayCircle(AppContext.application, model.getAvatar(), ImageLoaderHelper.getPlaceholderResId(3), tdcAuthorAvatar);
        ImageLoaderHelper.displayWithPlaceholder(AppContext.application, model.getQr_code(), tdcErweima, ImageLoaderHelper.getPlaceholderResId(1));
    }

    private void fetchQrCode() {
        String uid = DataModel.getInstance().getUser() != null ? DataModel.getInstance().getUser().userId : null;
        ApiRequests.getQrCode().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                handleResponse((HttpResult<QRCodeModel>) o);
            }

            public void handleResponse(@io.reactivex.annotations.NonNull HttpResult<QRCodeModel> result) {
                // Code 200 shows content even when the data is null, which leaves the views
                // unfilled.
                if (result.getCode() == 200) {
                    tdcMultiplestatusview.showContent();
                    if (result.getData() != null) {
                        bindQRCode(result.getData());
                    }
                } else {
                    tdcMultiplestatusview.showError();
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first, then the screen switches to the
                // retry view.
                super.onError(e);
                tdcMultiplestatusview.showError();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled login result is ignored and leaves the screen as it is.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 102:
                    if (data != null) {
                        // Reruns the whole setup, including the login check, the title bar and a
                        // new fetch.
                        initView(null);
                    } else {
                        finish();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
