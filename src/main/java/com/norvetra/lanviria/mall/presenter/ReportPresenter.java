/*
 * Uploads a report's media in two parallel requests and files the report, keeping the ReportView's
 * submit button and loading dialog in step. uploadImages posts the picture at imagePath as a
 * multipart form, while the file at coverPath goes to OssUploader and its URL is registered with
 * the server; isVideoUploaded picks the form endpoint and the registration call together.
 * Observable.zip joins both results, passes the returned ids to the view on success and folds a
 * non-200 code from either side into one code-400 result. submitReport sends the fields for a
 * report type and finishes the activity on success; each failure path re-enables the button and
 * dismisses the dialog.
 */
package com.norvetra.lanviria.mall.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.db.bean.ResumableUploadResultBean;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.mall.contract.ReportContract;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.UploadModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.net.OssUploader;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportPresenter extends BasePresenter<ReportContract.ReportView> implements ReportContract.ReportActions {

    /**
     * Held for the presenter's lifetime; submitReport finishes it after a successful report.
     */
    private Activity activity;

    public ReportPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uploadImages(final String coverPath,
                             final String imagePath,
                             boolean isVideoUploaded,
                             final String id,
                             final long shopId) {
        final Map<String, RequestBody> params = new HashMap<>();
        // The file name is smuggled into the multipart part name
        params.put("image_file_1\"; filename=\"" + imagePath, RequestBody.create(MediaType.parse("image/png"), new File(imagePath)));
        // Besides the picture part, type is sent as the text 3 and id as text; a null id is sent
        // as the text "null", since String.valueOf receives it as an Object.
        params.put("type", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(3)));
        params.put("id", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(id)));
        final Observable<HttpResult<FishingThreadModel>> imgY;
        final Observable<HttpResult<UploadModel>> attachY;
        // The flag picks endpoints in pairs: true uses uploadFishShopImage with the count-based
        // registration, and false uses uploadFishing with the index-based registration. Both
        // builders receive coverPath; imagePath is used only for the multipart part.
        if (isVideoUploaded) {
            imgY = ApiRequests.uploadFishShopImage(params);
            attachY = buildCoverUpload(coverPath, shopId);
        } else {
            imgY = ApiRequests.uploadFishing(params);
            attachY = buildImageUpload(coverPath, shopId);
        }
        // zip emits only after both sources have emitted. If either source errors, the joined
        // stream errors and onError below runs instead of the combiner.
        Observable.zip(imgY, attachY, new BiFunction<HttpResult<FishingThreadModel>, HttpResult<UploadModel>, HttpResult<UploadModel>>() {
            @Override
            public HttpResult<UploadModel> apply(HttpResult<FishingThreadModel> imgResult,
                                              HttpResult<UploadModel> attachResult) throws Exception {
                // When both codes are 200, the picture ids are joined with commas, so three ids
                // become one string with two commas, and passed to onImagesUploaded. The first
                // attachment id, if the list is non-empty, goes to onCoverUploaded. All of this
                // happens before handleUploadResult sees the result.
                if (imgResult.getCode() == 200 && attachResult.getCode() == 200) {
                    getView().onImagesUploaded(StringUtils.join(imgResult.getData().getAids(), ","));
                    if (!ListUtils.isEmpty(attachResult.getData().getAids())) {
                        getView().onCoverUploaded(attachResult.getData().getAids().get(0));
                    }
                } else {
                    // If only the attachment failed, its own message is kept; if the picture
                    // failed, its message replaces the attachment's. Either way the code is forced
                    // to 400, so handleUploadResult always takes its failure branch for a mixed
                    // result.
                    if (imgResult.getCode() != 200) {
                        attachResult.setMessage(imgResult.getMsg());
                    }
                    attachResult.setCode(400);
                }
                return attachResult;
            }
        }).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleUploadResult((HttpResult<UploadModel>) o);
            }

            public void handleUploadResult( HttpResult<UploadModel> result) {
                // On success the id callbacks have already run inside the combiner, so
                // onReportSuccess comes after them.
                if (result.getCode() == 200) {
                    getView().onReportSuccess();
                } else {
                    CommonUtils.showToast(result.getMsg());
                    // Re-enabling the button lets the user submit again, and the dialog is closed
                    // so it does not stay open after the failure.
                    getView().getSubmitButton().setEnabled(true);
                    getView().getLoadingDialog().dismissUpdateDialog();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().getSubmitButton().setEnabled(true);
                getView().getLoadingDialog().dismissUpdateDialog();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    /**
     * Returns null when localPath is null or empty. Otherwise it returns a chain that uploads the
     * file through OssUploader under a key built from its file name, then registers the returned
     * URL with uploadByTypeWithIndex, sending 1, the URL, shopId as text and 3.
     */
    private Observable<HttpResult<UploadModel>> buildImageUpload(String localPath,long shopId) {
        Observable<HttpResult<UploadModel>> imageObservable = null;
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            String key = OssUploader.buildDatedKey(file.getName());
            LogUtil.e("ResumableUploadResultBean:" + localPath + "         " + file.getName());
            final long finalIShopId = shopId;
            imageObservable = OssUploader.getInstance().resumableUpload(key, localPath)
                    .flatMap(new Function<ResumableUploadResultBean,
                            ObservableSource<HttpResult<UploadModel>>>() {
                        @Override
                        public ObservableSource<HttpResult<UploadModel>> apply(
                                ResumableUploadResultBean resumableUploadResultBean)
                                throws Exception {
                            return ApiRequests.uploadByTypeWithIndex(1,
                                    resumableUploadResultBean.getUrl(),
                                    finalIShopId + "",
                                    3);
                        }
                    });
        }
        return imageObservable;
    }

    /**
     * Builds the same chain as buildImageUpload, also null for an empty path, except that the URL
     * is registered with uploadByTypeWithCount.
     */
    private Observable<HttpResult<UploadModel>> buildCoverUpload(String localPath,long shopId) {
        Observable<HttpResult<UploadModel>>
                videoObservable = null;
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            String key = OssUploader.buildDatedKey(file.getName());
            LogUtil.e("ResumableUploadResultBean:" + localPath + "         " + file.getName());
            final long finalPShopId = shopId;
            videoObservable = OssUploader.getInstance().resumableUpload(key, localPath)
                    .flatMap(new Function<ResumableUploadResultBean,
                            ObservableSource<HttpResult<UploadModel>>>() {
                        @Override
                        public ObservableSource<HttpResult<UploadModel>> apply(
                                ResumableUploadResultBean resumableUploadResultBean)
                                throws Exception {
                            return ApiRequests.uploadByTypeWithCount(1, resumableUploadResultBean.getUrl(),
                                    finalPShopId + "",
                                    3);
                        }
                    });
        }
        return videoObservable;
    }

    @Override
    public void submitReport(String title,
                             String comment,
                             String contact,
                             String attachVideo,
                             String attachImage,
                             boolean isVideo,
                             Shop shop,
                             int type,
                             String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("act", actionName(type));
        params.put("comment", comment);
        // Contact, video id and image id are added only when non-empty, so an empty string leaves
        // its key out of the request entirely.
        if (!TextUtils.isEmpty(contact)) {
            params.put("report_phone", contact);
        }
        if (!TextUtils.isEmpty(attachVideo)) {
            params.put("vod_attachid", attachVideo);
        }
        if (!TextUtils.isEmpty(attachImage)) {
            params.put("img_attachid", attachImage);
        }
        // A "repeat" report refers to the reported shop and the given id
        if (type != 259) {
            // For every type other than 259, shop.id is sent as id and the id argument is not
            // sent; for 259, shop.id moves to report_id and id carries the argument.
            params.put("id", shop.id);
        } else {
            params.put("report_id", shop.id);
            params.put("id", id);
        }
        Observable<HttpResult<FishingThreadModel>> observable;
        if (isVideo) {
            observable = ApiRequests.reportFishShop(params);
        } else {
            observable = ApiRequests.reportFishing(params);
        }
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                 handleSubmitResult((HttpResult<FishingThreadModel>) o);
            }

            public void handleSubmitResult(@NonNull HttpResult<FishingThreadModel> result) {
                // The server message is toasted on success as well as on failure; a 200 code then
                // finishes the activity directly instead of notifying the view.
                CommonUtils.showToast(result.getMsg());
                if (result.getCode() == 200) {
                    activity.finish();
                } else {

                    getView().getSubmitButton().setEnabled(true);
                    getView().getLoadingDialog().dismissUpdateDialog();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().getSubmitButton().setEnabled(true);
                getView().getLoadingDialog().dismissUpdateDialog();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    /**
     * Maps 256 to close, 257 to other and 259 to repeat; any other type gives an empty string,
     * which is still sent as act.
     */
    private String actionName(int type) {
        String result = "";
        switch (type) {
            case 257:
                result = "other";
                break;
            case 256:
                result = "close";
                break;
            case 259:
                result = "repeat";
                break;
            default:
                break;
        }
        return result;
    }
}
