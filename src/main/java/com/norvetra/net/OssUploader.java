/*
 * Uploads files to an OSS bucket through the Alibaba Cloud OSS Android SDK, using one lazily
 * created client shared by the singleton. The client gets temporary credentials from a token
 * endpoint. initClient builds the client on a background executor ahead of use, and getClient
 * builds it on demand otherwise. resumableUpload wraps an asynchronous resumable upload in an
 * RxJava Observable that reports one ResumableUploadResultBean. buildDatedKey produces
 * date-prefixed object keys for such uploads.
 */
package com.norvetra.net;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.ResumableUploadResultBean;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.ThreadPools;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OssUploader {

    /**
     * Public and non-final, so every request goes to whichever bucket this names at the moment the
     * request is built.
     */
    public static String BUCKET_NAME = "example-vod-bucket";

    private Context context;

    /**
     * Assigned inside synchronized methods or by releaseClient. volatile makes a client built on
     * the executor thread visible to other threads.
     */
    private volatile OSSClient ossClient;

    private OssUploader() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class InstanceHolder {
        private static OssUploader INSTANCE = new OssUploader();
    }

    public static OssUploader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initClient() {
        // Moves client construction off the calling thread. A getClient call made while this runs
        // waits on the same lock.
        ThreadPools.getPrimaryExecutor().execute(new Runnable() {
            @Override
            public void run() {
                createClient();
            }
        });



    }

    private synchronized void createClient() {
        String STS_SERVER = "https://app.example/api/upload/ststoken";
        // The provider fetches temporary security credentials from this endpoint rather than
        // taking fixed keys here.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(STS_SERVER);
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时。
        conf.setConnectionTimeout(3 * 60 * 1000); // HTTP请求连接建立的时间。
        conf.setSocketTimeout(3 * 60 * 1000);         // 等待HTTP服务器返回数据的时间。
        // 请求的并发数。
        conf.setMaxConcurrentRequest(5);           // 最多允许同时进行5个请求。
        // 最大重试次数。
        conf.setMaxErrorRetry(2);                 //     最多重试2次。
        // Turns off the SDK's own logging; the Log calls in this class still print.
        OSSLog.disableLog();
        // Built with the application context, so the client holds no Activity.
        ossClient = new OSSClient(AppContext.application, "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);
    }

    private synchronized OSSClient getClient() {
        // Creates the client on first use if initClient's background task has not yet run or was
        // never started.
        if (this.ossClient == null) {
            createClient();
        }
        return this.ossClient;
    }

    /**
     * Nothing runs until subscription. The subscribe body then executes on an io thread, and items
     * are delivered on the Android main thread. One result bean is created per call and shared by
     * every subscription to the returned Observable.
     */
    public Observable<ResumableUploadResultBean> resumableUpload(String objectKey, String uploadFilePath) {
        Log.d("resumableUploadRequest", "objectKey: " + objectKey+" uploadFilePath: "+uploadFilePath);
        ResumableUploadResultBean resumableUploadResultBean = new ResumableUploadResultBean();

        return Observable.create(new ObservableOnSubscribe<ResumableUploadResultBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ResumableUploadResultBean> emitter) throws Exception {
                if (getClient() == null) {
                    emitter.onError(new NullPointerException("getOSSClient() is null"));
                    return;
                }
                // Resumable upload records are kept in this external-storage directory. An
                // interrupted upload of the same file and key can then continue from its recorded
                // parts instead of restarting.
                String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "haodiaoyu/oss_record/";
                File recordDir = new File(recordDirectory);
                if (!recordDir.exists()) {
                    recordDir.mkdirs();
                }
                ResumableUploadRequest request = new ResumableUploadRequest(BUCKET_NAME, objectKey, uploadFilePath, recordDirectory);

                // Progress is only logged; subscribers of resumableUpload receive no progress
                // events.
                request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        logProgress(request, currentSize, totalSize);
                    }

                    public void logProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        Log.d("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }

                });


                // Returns at once. Success or failure arrives later on the SDK's callback thread,
                // and observeOn moves the emitted item to the main thread.
                getClient().asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        logSuccess(request, result);
                    }

                    public void logSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        Log.d("resumableUpload", "success!" + Thread.currentThread().getName());
                        Log.d("resumableUpload", "success!getLocation" + result.getLocation());

                        // Success sets code 200 and the object's location as url. Failure sets 400
                        // and leaves url and result unset, so subscribers must check the code
                        // before reading url.
                        resumableUploadResultBean.setResumableUploadResult(result);
                        resumableUploadResultBean.setUrl(result.getLocation());
                        resumableUploadResultBean.setCode(200);
                        emitter.onNext(resumableUploadResultBean);
                    }


                    @Override
                    public void onFailure(ResumableUploadRequest request, final ClientException clientException, final ServiceException serviceException) {
                        logFailure(request, clientException, serviceException);
                    }

                    public void logFailure(ResumableUploadRequest request, final ClientException clientException, final ServiceException serviceException) {
                        // Failure is emitted as an ordinary item rather than through onError, so
                        // subscribers handle it in onNext.
                        resumableUploadResultBean.setCode(400);
                        emitter.onNext(resumableUploadResultBean);
                        Log.e("resumableUpload", "onFailure!" + Thread.currentThread().getName());
                        // 请求异常

                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                            // Each non-null exception is printed, logged and passed to
                            // BugtagsReporter. Either one or both may be null, depending on
                            // whether the fault was local or returned by the service.
                            LogUtil.e(clientException.getMessage());
                            BugtagsReporter.reportException(clientException);

                        }
                        if (serviceException != null) {
                            // 服务异常
                            serviceException.printStackTrace();
                            LogUtil.e(serviceException.getMessage());
                            BugtagsReporter.reportException(serviceException);
                        }

                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Builds keys of the form yyyy/MM/dd/name from the current local date. The fixed locale keeps
     * the digits ASCII whatever the device language, and File.separator is "/" on Android.
     */
    public static String buildDatedKey(String originalName) {
        String dateFormat = "yyyy/MM/dd";
        DateFormat format = new SimpleDateFormat(dateFormat, Locale.CHINA);
        String folder = format.format(new Date());
        return folder + File.separator + originalName;
    }

    private void releaseClient() {
        // Dropping the reference makes the next getClient call build a new client.
        if (this.ossClient != null) {
            this.ossClient = null;
        }
    }


    /**
     * 以二进制流 从byte[]上传
     */
    @Deprecated
    public void testPutObject() {

        // Uploads 100 * 1024 = 102400 random bytes synchronously to the key test/testbyte. It
        // reads the field directly, so a client must already exist, and the call blocks until the
        // service answers.
        byte[] dataToUpload = new byte[100 * 1024];
        Random r = new Random();
        r.nextBytes(dataToUpload);
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, "test" + File.separator + "testbyte", dataToUpload);
        try {
            PutObjectResult result = ossClient.putObject(put);
            Log.d("PutObject2", "UploadSuccess");

            Log.d("ETag2", result.getETag());
            Log.d("RequestId2", result.getRequestId());
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            Log.e("RequestId2", e.getRequestId());
            Log.e("ErrorCode", e.getErrorCode());
            Log.e("HostId", e.getHostId());
            Log.e("RawMessage", e.getRawMessage());
        }


    }





}
