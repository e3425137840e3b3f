package com.norvetra.lanviria.store.order.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.store.order.bean.GoodsEvaluateBean;
import com.norvetra.lanviria.store.order.bean.UploadImageBean;

import java.util.List;

/**
 * Contract between the order-evaluation presenter and its view.
 */
public class EvaluateContract {

    public interface EvaluatePresenter {

        void initialize();
    }

    public interface EvaluateView extends MvpView {

        /**
         * Called with the uploaded file list when the upload returns code 200; otherwise
         * onUploadFailed is called.
         */
        void onUploadSuccess(List<UploadImageBean.FilesBean> uploadImages);

        void onSubmitSuccess();

        void onUploadFailed();

    }

    /**
     * The view of EvaluatePresenter: the order's goods to review, the uploaded photos (or the
     * failed upload) and a submitted review.
     */
    public interface View extends MvpView {

        void showOrderGoods(List<GoodsEvaluateBean.OrderGoodsBean> goods);

        void showUploadedImages(List<UploadImageBean.FilesBean> files);

        void showUploadError();

        void onEvaluateSuccess();
    }

    public interface Presenter {

        void onStart();
    }

}
