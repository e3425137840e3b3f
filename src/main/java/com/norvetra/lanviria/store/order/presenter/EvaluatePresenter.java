/*
 * Runs the network side of reviewing an order's goods: it fetches the order's goods, uploads
 * review pictures as image parts, and posts one item's score, comment and picture names as text
 * parts. Each request subscribes an ErrorHandlingSubscriber that adds its Disposable to the
 * inherited disposables collection. Its onNext casts the reply to a StoreResultBean and treats
 * only the code string "200" as success, handing the data to the view. Any other code shows a
 * toast or an upload error.
 */
package com.norvetra.lanviria.store.order.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.base.BasePresenter;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.home.search.bean.StoreResultBean;
import com.norvetra.lanviria.store.order.bean.GoodsEvaluateBean;
import com.norvetra.lanviria.store.order.bean.UploadImageBean;
import com.norvetra.lanviria.store.order.contract.EvaluateContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.util.common.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluatePresenter extends BasePresenter<EvaluateContract.View> implements EvaluateContract.Presenter {
    private EvaluateContract.View view;
    private Context context;

    @Override
    public void onStart() {
        // The view is null until onStart runs (after attachView), and every response callback below calls it.
        view = getView();
    }

    public EvaluatePresenter(Context context) {
        this.context = context;
    }

    /**
     * Fetches the goods of one order for review. Nothing is requested when CommonUtils.isNotEmpty
     * rejects orderId, and then the view gets no callback at all.
     */
    public void loadOrderGoods(String orderId) {
        if (CommonUtils.isNotEmpty(orderId))
            ApiRequests.getGoodsEvaluate(orderId, AppConstants.storeKey).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object object) {
                    // This cast checks only the StoreResultBean class, because the type argument
                    // is erased; a payload of another type fails later, where getOrder_goods is
                    // called on it.
                    applyOrderGoods((StoreResultBean<GoodsEvaluateBean>) object);
                }

                public void applyOrderGoods(StoreResultBean<GoodsEvaluateBean> bean) {
                    // Calling equals on the literal means a null code falls to the else branch
                    // instead of throwing.
                    if ("200".equals(bean.getCode())) {
                        view.showOrderGoods(bean.getDatas().getOrder_goods());
                    } else {
                        CommonUtils.showToast(bean.getMessage());
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    // Keeps the subscription in the inherited disposables collection, as all three
                    // requests here do.
                    disposables.add(disposable);
                }
            });
    }

    /**
     * 评论图片上传
     */
    public void uploadImages(List<File> files) {

        Map<String, RequestBody> params = new HashMap<>();

        // An empty list still sends the request, with no file parts.
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("image/png"), files.get(i));

            // Each key carries a closing quote and a filename attribute: for a.png at index 0 it
            // is file_0"; filename="a.png, so once wrapped in a quoted Content-Disposition name
            // the part gets both a name and a file name. Every file is labelled image/png whatever
            // its extension.
            params.put("file_" + i + "\"; filename=\"" + files.get(i).getName(),
                    requestBody);
        }

        ApiRequests.uploadImage(params, "file_upload", AppConstants.storeKey).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object object) {
                applyUploadResult((StoreResultBean<UploadImageBean>) object);
            }

            public void applyUploadResult(StoreResultBean<UploadImageBean> bean) {
                if ("200".equals(bean.getCode())) {
                    Log.e("EvaluatePresenter", "uploadFile...success");
                    view.showUploadedImages(bean.getDatas().getFiles());
                } else {
                    // Failure calls showUploadError without the server message, while the other
                    // two requests toast it.
                    view.showUploadError();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    /**
     * 提交评论
     */
    public void submitEvaluate(GoodsEvaluateBean.OrderGoodsBean goods, String url) {
        Map<String, RequestBody> params = new HashMap<>();
        MediaType textType = MediaType.parse("text/plain");
        /***************** 提交单个订单商品评价（start） ******************/
        String rating = goods.getRating() + "";
        RequestBody ratingRB = RequestBody.create(textType, rating);
        RequestBody evaluatedContentRB = RequestBody.create(textType, goods.getEvaluated_content());
        RequestBody evsubmitRB = RequestBody.create(textType, "1");
        // All fields are keyed by the goods' rec_id: for rec_id 17 and rating 4 the map gets
        // goods[17][score]=4, goods[17][comment] holding the review text, and
        // goods[17][evsubmit]=1.
        params.put("goods[" + goods.getRec_id() + "][score]", ratingRB);
        params.put("goods[" + goods.getRec_id() + "][comment]", evaluatedContentRB);
        params.put("goods[" + goods.getRec_id() + "][evsubmit]", evsubmitRB);
        /***************** 提交单个订单商品评价（end） ******************/

        /***************** 上传商品评价的图片名称（start） ******************/
        ArrayList<GoodsEvaluateBean.OrderGoodsBean.EvaluateImageBean> evaluateImageBeanList = goods.getEvaluateImageBeanList();
        // A null or empty list adds no image fields; otherwise names are indexed from 0, so two
        // images give goods[17][evaluate_image][0] and goods[17][evaluate_image][1].
        if (evaluateImageBeanList != null && evaluateImageBeanList.size() > 0) {
            for (int i = 0; i < evaluateImageBeanList.size(); i++) {
                RequestBody evaluateImageRB = RequestBody.create(textType, evaluateImageBeanList.get(i).getImageNames());
                params.put("goods[" + goods.getRec_id() + "][evaluate_image][" + i + "]", evaluateImageRB);
            }
        }
        /***************** 上传商品评价的图片名称（end） ******************/

        ApiRequests.saveAgain(params, url).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object object) {
                applyEvaluateResult((StoreResultBean<Object>) object);
            }

            public void applyEvaluateResult(StoreResultBean<Object> bean) {
                if ("200".equals(bean.getCode())) {
                    // On success the response data is ignored; the view is only told that the
                    // review went through.
                    view.onEvaluateSuccess();
                } else {
                    CommonUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
