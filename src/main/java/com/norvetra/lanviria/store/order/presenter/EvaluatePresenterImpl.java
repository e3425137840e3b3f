/*
 * Drives the order review screen: it uploads the chosen photos as a multipart map and submits a
 * review for an order's first goods item, reporting each outcome to the view. initialize must run
 * first, since every result handler calls the view stored there. Both requests register their
 * subscription in the inherited disposables collection, and the constructor's type decides whether
 * the submission is marked as a repeat review.
 */
package com.norvetra.lanviria.store.order.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.IndentBean;
import com.norvetra.lanviria.home.search.bean.StoreResultBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.store.order.bean.GoodsEvaluateBean;
import com.norvetra.lanviria.store.order.bean.UploadImageBean;
import com.norvetra.lanviria.store.order.contract.EvaluateContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluatePresenterImpl extends BasePresenter<EvaluateContract.EvaluateView> implements EvaluateContract.EvaluatePresenter {


    /**
     * Null until initialize runs; both result handlers dereference it.
     */
    private EvaluateContract.EvaluateView view;

    private Context context;

    /**
     * Read only in submitEvaluate, where the value 16 adds the repeat marker.
     */
    private final int type;


    @Override
    public void initialize() {
        view = getView();
    }


    public EvaluatePresenterImpl(Context context, final int type) {
        this.context = context;
        this.type = type;
    }





    public void setRemark(String remark) {
    }

    public void uploadImages(List<File> uploadFiles) {
        final Map photoMap = new HashMap<>();
        for (int i = 0; i < uploadFiles.size(); i++) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), uploadFiles.get(i));
            // The key closes the part name with a quote and adds a filename attribute, so index 0
            // with file a.png gives the key file_0"; filename="a.png, and every body is sent as
            // image/png whatever the file type.
            photoMap.put("file_" + i + "\"; filename=\"" + uploadFiles.get(i).getName(), photoRequestBody);
        }
        // Only onNext is overridden for results, so a failed request goes to the subscriber's
        // default error handling and neither view callback runs.
        ApiRequests.uploadImage(photoMap, "file_upload", AppConstants.storeKey).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleUploadResult((StoreResultBean<UploadImageBean>) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    public void handleUploadResult(StoreResultBean<UploadImageBean> loginRegisterBean) {
        // Only code 200 counts as success; any other code calls onUploadFailed without data.
        if (loginRegisterBean.getCode() == 200) {
            Log.e("EvaluatePresenter", "uploadFile...success");
            view.onUploadSuccess(loginRegisterBean.getDatas().getFiles());
        } else {
            view.onUploadFailed();

        }

    }


    public void submitEvaluate(IndentBean.OrderListBean orderListBean, String orderId) {
        final Map<String, Object> map = new HashMap<>();
        // When the order, its info or its goods list is missing or empty, no request is made and
        // the view hears nothing.
        if (orderListBean != null && orderListBean.getInfo() != null && !ListUtils.isEmpty(orderListBean.getGoods())) {
            // Only the first goods item is reviewed; any others in the order are ignored.
            IndentBean.OrderListBean.GoodsBean bean = orderListBean.getGoods().get(0);
            List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> evaluated_imgs = bean.getEvaluated_imgs();
            StringBuilder sb = new StringBuilder();
            if (evaluated_imgs != null && evaluated_imgs.size() > 0) {
                for (int i = 0; i < evaluated_imgs.size(); i++) {
                    // Each name is followed by a comma, so names a.png and b.png give a.png,b.png,
                    // with the trailing comma kept.
                    sb.append(evaluated_imgs.get(i).getImageName()).append(",");

                }
            }
            map.put("order_id", orderId);
            map.put("order_goods_id", bean.getOrder_goods_id());
            map.put("geval_scores", bean.getEvaluated_scores());
            if (!TextUtils.isEmpty(bean.getEvaluated_content())) {
                map.put("geval_content", bean.getEvaluated_content());
            }


            // An empty builder means no images, and then geval_image is left out rather than sent
            // blank.
            if (!TextUtils.isEmpty(sb)) {
                map.put("geval_image", StringUtils.encode(sb.toString()));
            }
            if (type == 16) {
                map.put("type", "again");
            }
            ApiRequests.submitEvaluation(map).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleSubmitResult((HttpResult) o);
                }

                @Override
                public void onError(Throwable e) {
                    // Runs the inherited handling first, then hides the loading dialog, which
                    // otherwise only a non-200 result dismisses here.
                    super.onError(e);
                    DialogHelper.dismissLoading();
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);
                }
            });
        }

    }

    public void handleSubmitResult(HttpResult httpResult) {
        // The server message is toasted for success and failure alike; only a non-200 code
        // dismisses the loading dialog in this method.
        CommonUtils.showToast(httpResult.getMsg());
        if (httpResult.getCode() == 200) {
            view.onSubmitSuccess();
        }else {
            DialogHelper.dismissLoading();
        }
    }


}
