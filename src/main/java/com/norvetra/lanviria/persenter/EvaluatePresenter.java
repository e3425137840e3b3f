/*
 * Drives a follow-up review. loadEvaluateAgain fetches the review data for the key given at
 * construction and passes it to the view, or closes the view. uploadImages compresses the chosen
 * pictures and uploads them in one multipart call. On success it calls submitEvaluate with the
 * returned file names, so upload and submission run as two requests in sequence. submitEvaluate
 * posts the comment and any image names as text parts keyed by item_key. Every subscription goes
 * into the base disposables, and the view gets separate callbacks for load errors, upload failure,
 * and submit success or failure.
 */
package com.norvetra.lanviria.persenter;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.util.Log;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.search.bean.StoreResultBean;
import com.norvetra.lanviria.misc.EvaluateAgainContract;
import com.norvetra.lanviria.model.EvaAgainModel;
import com.norvetra.lanviria.model.HttpResult3;
import com.norvetra.lanviria.store.order.bean.UploadImageBean;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.compress.Compressor;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluatePresenter extends BasePresenter<EvaluateAgainContract.EvaluateAgainView> implements EvaluateAgainContract.EvaluateAgainPresenter {
    /**
     * Sent with getEvaAgain and saveAgain. The image upload uses AppConstants.storeKey instead.
     */
    private String key;

    public EvaluatePresenter(String key) {
        this.key = key;
    }

    @Override
    public void loadEvaluateAgain() {
        ApiRequests.getEvaAgain(key).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object observer) {
                handleResult((HttpResult3) observer);
            }


            public void handleResult(HttpResult3<EvaAgainModel> result) {
                // A non-200 reply shows the error text from datas and closes the view through
                // showErrorView. A network error closes it the same way, without a toast.
                if (result.getCode() == 200) {
                    getView().showEvaluateAgain(result.getDatas());
                } else {
                    CommonUtils.showToast(result.getDatas().getError());
                    getView().showErrorView();
                }
            }

            @Override
            public void onError(Throwable t) {
                // No super call, so the base subscriber's error handling is skipped.
                getView().showErrorView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Example with item_key "7": the parts are "goods[7][comment]" holding the comment,
     * "goods[7][evsubmit]" holding "1", and "goods[7][evaluate_image][0]", "[1]" and so on, one
     * per image name. A null or empty list sends only the first two parts.
     */
    public void submitEvaluate(String comment, String item_key, List<UploadImageBean.FilesBean> image) {
        Map<String, RequestBody> params = new HashMap<>();
        // Every part is plain text; images are referred to by the file names the upload returned,
        // not sent again.
        MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
        RequestBody description = RequestBody.create(MEDIA_TYPE_TEXT, comment);
        RequestBody description2 = RequestBody.create(MEDIA_TYPE_TEXT, "1");
        params.put("goods[" + item_key + "][comment]", description);
        params.put("goods[" + item_key + "][evsubmit]", description2);
        if (image != null && image.size() != 0) {
            for (int i = 0; i < image.size(); i++) {
                RequestBody description3 = RequestBody.create(MEDIA_TYPE_TEXT, image.get(i).getFile_name());
                params.put("goods[" + item_key + "][evaluate_image][" + i + "]", description3);
            }
        }
        Observable<StoreResultBean<Object>> api = ApiRequests.saveAgain(params, key);
        api.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object observer) {
                handleResult((StoreResultBean) observer);
            }

            public void handleResult(StoreResultBean<Object> result) {
                if (result.getCode() == 200) {
                    getView().showSubmitSuccess();
                } else {
                    CommonUtils.showToast(result.getMessage());
                    getView().showSubmitFailed();
                }
            }

            // A network failure ends in showSubmitFailed, like a non-200 reply, but with a fixed toast.
            @Override
            public void onError(Throwable t) {
                // onError does not call super, so only this toast and showSubmitFailed run.
                CommonUtils.showToastRes(R.string.submit_fail);
                getView().showSubmitFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Compresses every image and uploads them in one multipart request. On code 200 it submits the
     * review with the returned file names; a non-200 reply or an error calls showUploadFailed.
     */
    public void uploadImages(String comment, String item_key, List<String> images_compress){
        // No scheduler is applied in this chain, so the compression loop runs on the thread that
        // subscribes, which is the caller of uploadImages.
        Observable.create(new ObservableOnSubscribe<Map<String, RequestBody>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, RequestBody>> e) {
                // Quality comes from config, or 80 when it has none. A non-numeric value throws,
                // and create() delivers that as an error.
                int quality = DataModel.getInstance().getConfig() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getConfig().getWatermark_quality()) ? Integer.parseInt(DataModel.getInstance().getConfig().getWatermark_quality()) : 80;
                // Compressed files are kept in the same order as images_compress, so part file_0
                // comes from the first path.
                List<File> files = new ArrayList<>();
                for (int i = 0; i < images_compress.size(); i++) {
                    // A fresh builder is used for each image, so the size limits and watermark
                    // choice of one image do not carry over to the next.
                    Compressor.Builder compressor = new Compressor.Builder(AppContext.application);
                    compressor.setQuality(quality)
                            .setBitmapConfig(Bitmap.Config.ARGB_4444)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG);
                    try {
                        ExifInterface exifInterface = new ExifInterface(images_compress.get(i));
                        // The default of -1 covers a missing tag. Orientation 6 caps the image at
                        // 1344 wide by 700 high; any other value, -1 included, caps it at 700 by
                        // 1344.
                        int cc = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                        if (cc == 6) {//horizontal
                            compressor.setMaxWidth(1344F).setMaxHeight(700F);
                        } else {
                            compressor.setMaxWidth(700F).setMaxHeight(1344F);
                        }
                        // The watermark is added only when a config is present and its
                        // watermark_status is "1".
                        if (DataModel.getInstance().getConfig() != null && "1".equals(DataModel.getInstance().getConfig().getWatermark_status())) {
                            compressor.setWatermark(true);
                        }
                        File compressedImageFile = compressor.build().compressToFile(new File(images_compress.get(i)));
                        files.add(compressedImageFile);
                    } catch (IOException ininos) {
                        ininos.printStackTrace();
                        e.onError(ininos);
                        return;
                    }
                }
                Map<String, RequestBody> params = new HashMap<>();
                for (int i = 0; i < files.size(); i++) {
                    RequestBody requestBody =
                            RequestBody.create(MediaType.parse("image/png"), files.get(i));
                    params.put("file_" + i + "\"; filename=\"" + files.get(i).getName(), requestBody);
                }
                // One map is emitted, then the stream completes, so flatMap issues exactly one
                // upload request.
                e.onNext(params);
                e.onComplete();
            }
        }).flatMap(new Function<Object, ObservableSource<StoreResultBean<UploadImageBean>>>() {
            @Override
            public ObservableSource<StoreResultBean<UploadImageBean>> apply(Object o) throws Exception {

                return uploadFiles((Map<String, RequestBody>) o);
            }


            private ObservableSource<StoreResultBean<UploadImageBean>> uploadFiles(Map<String, RequestBody> params) throws Exception {
                // The upload is sent with the fixed type "file_upload" and the store key.
                return ApiRequests.uploadImage(params, "file_upload", AppConstants.storeKey);
            }
        }).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object observer) {
                handleUpload((StoreResultBean) observer);
            }

            public void handleUpload(StoreResultBean<UploadImageBean> result) {
                if (result.getCode() == 200) {
                    Log.e("EvaluatePresenter", "uploadFile...success");
                    // The submission is a second request started from this callback. Its outcome
                    // arrives through showSubmitSuccess or showSubmitFailed, not through this
                    // subscriber.
                    submitEvaluate(comment, item_key, result.getDatas().getFiles());
                } else {
                    getView().showUploadFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
                // This covers upload errors and also failures inside create, such as an
                // IOException or a non-numeric quality.
                getView().showUploadFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }
}
