/*
 * Drives the refund form: loading it, uploading pictures and posting the refund. The view's
 * isAgreed flag chooses between the whole-order endpoints (refund_all_form, refund_all_post) and
 * the per-goods endpoints (refund_form, refund_post), which need extra fields. submitRefund()
 * compresses and uploads the chosen pictures. On success it calls submitRefund(List) with the
 * returned file descriptors, which posts the form and opens NewReturnDetailActivity. Every request
 * adds its Disposable to the inherited container, and the loading dialog is dismissed on each
 * failing path and once the post returns.
 */
package com.norvetra.lanviria.persenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.misc.RefundFormContract;
import com.norvetra.lanviria.model.GoodsUploadPicModel;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.RefundFormModel;
import com.norvetra.lanviria.model.RefundPostModel;
import com.norvetra.lanviria.user.NewReturnDetailActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.compress.Compressor;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefundPresenter extends BasePresenter<RefundFormContract.RefundFormView> implements RefundFormContract.RefundFormPresenter {
    private Activity activity;

    public RefundPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadRefundForm() {
        String type;
        Map<String, Object> parameters = new HashMap<>();
        // A whole-order refund needs only order_id and key. The per-goods form also sends the
        // view's reason value as order_goods_id.
        if (getView().isAgreed()) {
            type = "refund_all_form";
        } else {
            type = "refund_form";
            parameters.put("order_goods_id", getView().getReason());
        }

        parameters.put("order_id", getView().getOrderId());
        parameters.put("key", AppConstants.storeKey);
        ApiRequests.getRefundForm(type,parameters).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleRefundForm((HttpResult2<RefundFormModel>) o);
            }

            public void handleRefundForm(@NonNull HttpResult2<RefundFormModel> result) {
                if (result.getCode() == 200) {
                    getView().getMultipleStatusView().showContent();
                    getView().showRefundForm(result.getDatas());
                } else {
                    getView().getMultipleStatusView().showError();
                    CommonUtils.showMessage(result.getDatas().getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getMultipleStatusView().showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    @Override
    public void submitRefund() {
        // The watermark is turned on only when a config exists and its watermark_status is the
        // string 1. A null config or any other value leaves the builder's default.
        Compressor.Builder builder = new Compressor.Builder(AppContext.application);
        if (DataModel.getInstance().getConfig() != null) {
            if ("1".equals(DataModel.getInstance().getConfig().getWatermark_status())) {
                builder.setWatermark(true);
            }
        }

        Map<String,RequestBody> map = new HashMap<>();
        // key is sent as a text/plain part next to the images.
        map.put("key",RequestBody.create(MediaType.parse("text/plain"), AppConstants.storeKey));

        // getPictureUrls is read again on each pass, and a fresh Compressor is built for each
        // picture. With an empty list only the key part is uploaded.
        for (int i = 0; i < getView().getPictureUrls().size(); i++) {
            File file = builder.build().compressToFile(new File(getView().getPictureUrls().get(i)));
            // The part name carries the file name of the multipart upload
            map.put("file_"+ i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }

        ApiRequests.uploadGoodsPic(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleUploadResult((HttpResult2<GoodsUploadPicModel>) o);
            }

            public void handleUploadResult(@NonNull HttpResult2<GoodsUploadPicModel> result) {
                if (result.getCode() == 200) {
                    // Success goes straight on to the post, passing the uploaded files so their
                    // names become refund_pic entries. The dialog stays open until that post
                    // returns.
                    submitRefund(result.getDatas().getFiles());
                } else {
                    DialogHelper.dismissLoading();
                    CommonUtils.showMessage(result.getDatas().getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    public void submitRefund(List<GoodsUploadPicModel.FilesBean> pics) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("order_id", getView().getOrderId());
        parameters.put("key", AppConstants.storeKey);
        // buyer_message is the description field's current text and is sent even when empty.
        parameters.put("buyer_message", getView().getDescInput().getText().toString());

        // The view's phone value is sent under refund_id only when it is non-empty.
        if (CommonUtils.isNotEmpty(getView().getPhone()))
            parameters.put("refund_id", getView().getPhone());

        String type;
        if (getView().isAgreed()) {
            type = "refund_all_post";
        } else {
            type = "refund_post";

            // A per-goods refund adds the goods id, the contact value as refund_type, the refund
            // type as express_state and the typed amount as refund_amount.
            parameters.put("order_goods_id", getView().getReason());
            parameters.put("refund_type", getView().getContact());
            // goods_num is added only when refund_type is 2 and the remark is non-empty.
            if ("2".equals(getView().getContact()) && !TextUtils.isEmpty(getView().getRemark())) {
                parameters.put("goods_num", getView().getRemark());
            }
            parameters.put("express_state", getView().getRefundType());
            parameters.put("refund_amount", getView().getAmountInput().getText().toString());

            // The last entry in the reason list is never sent. With 4 reasons, a maxCount of 0 to
            // 2 sends that entry's reason_id, while 3 or more sends none.
            if (getView().getMaxCount() < getView().getReasonList().size() - 1) {
                parameters.put("reason_id", getView().getReasonList().get(getView().getMaxCount()).getReason_id());
            }
        }

        // A null list sends no pictures. Otherwise each file name goes under refund_pic[0],
        // refund_pic[1] and so on.
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                parameters.put("refund_pic[" + i + "]", pics.get(i).getFile_name());
            }
        }

        ApiRequests.getRefundPost(type,parameters).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleRefundPost((HttpResult2<RefundPostModel>) o);
            }

            public void handleRefundPost(@NonNull HttpResult2<RefundPostModel> result) {
                DialogHelper.dismissLoading();
                if (result.getCode() == 200) {
                    Intent intent = new Intent(activity, NewReturnDetailActivity.class);
                    // The msg value from datas is passed on as RETURN_ID.
                    intent.putExtra("RETURN_ID", result.getDatas().getMsg());
                    // IS_RETURN is false only when the contact value is 1. Any other value,
                    // including null, gives true.
                    if ("1".equals(getView().getContact())) intent.putExtra("IS_RETURN", false);
                    else intent.putExtra("IS_RETURN", true);
                    activity.startActivity(intent);
                    // The form activity is finished so it is removed from the back stack behind
                    // the detail screen.
                    activity.finish();
                } else {
                    CommonUtils.showMessage(result.getDatas().getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
