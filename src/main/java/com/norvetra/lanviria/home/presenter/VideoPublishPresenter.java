/*
 * Publishes a recorded video as a share post and can also save it to the draft box. setVideo must
 * be called first: it stores the video and cover paths, creates the Handler and progress dialog
 * that later callbacks use, and registers an upload progress listener. sendMessage then runs the
 * chain: upload the video through OssUploader or the TXUGCPublish SDK, upload the cover alongside
 * it, merge both attachment ids, and post the share with location and background-music id. Success
 * deletes the source draft if there is one, opens the share tab and finishes the activity;
 * failures dismiss the progress dialog.
 */
package com.norvetra.lanviria.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.NewAddThread;
import com.norvetra.lanviria.db.bean.NewThreadBean;
import com.norvetra.lanviria.db.bean.ResumableUploadResultBean;
import com.norvetra.lanviria.db.bean.ThreadTitleBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.lanviria.home.contract.MessageInputContract;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ProgressInfo;
import com.norvetra.lanviria.model.RewradModel;
import com.norvetra.lanviria.model.UploadModel;
import com.norvetra.lanviria.user.DynamicShareTabActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.listener.ClickEventListener;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.net.HttpProgressManager;
import com.norvetra.net.OssUploader;
import com.norvetra.net.ProgressListener;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ConfigUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.DraftSaver;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.tencent.qcloud.xiaoshipin.common.utils.TCConstants;
import com.tencent.qcloud.xiaoshipin.videoupload.TXUGCPublish;
import com.tencent.qcloud.xiaoshipin.videoupload.TXUGCPublishTypeDef;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoPublishPresenter extends BasePresenter<MessageInputContract.MessageInputView>
    implements MessageInputContract.MessageInputPresenter {

  /**
   * Shared by all instances and created lazily, once, when publishVideo first receives a token.
   * Its listener is replaced on every publish.
   */
  private static TXUGCPublish publisher;
  /**
   * Set only by setVideo, then read by the upload, post and draft methods.
   */
  private String videoPath, coverPath;
  private long videoSize;
  private Activity activity;
  /**
   * Created in setVideo on the calling thread, so error callbacks posted to it run on that
   * thread's looper.
   */
  private Handler handler;
  private DialogHelper progressDialog;

  /**
   * Reused between draft saves and cleared at the start of each save, so it holds exactly one
   * entry when serialized.
   */
  private ArrayList<NewAddThread> threadList = new ArrayList<>();

  public VideoPublishPresenter(Activity activity) {
    this.activity = activity;
  }

  /**
   * Must run before sendMessage or any callback, because handler and progressDialog are first
   * assigned here. The progress listener is registered under the upload URL built from the base
   * URL, the resolved keyword and the common parameters.
   */
  public void setVideo(String videoPath, String coverPath, long videoSize) {
    this.videoPath = videoPath;
    this.videoSize = videoSize;
    this.coverPath = coverPath;
    handler = new Handler();
    progressDialog = new DialogHelper();
    String urls =
        AppConstants.bbsAppUrl
            + "share_post?action=uploadvod&authkey="
            + DataModel.getInstance().resolveKeyword()
            + "&"
            + AppConstants.COMMON_PARAMS;

    HttpProgressManager.getInstance().addRequestListener(urls, createProgressListener());
  }

  /**
   * Shows the update dialog on the activity unwrapped from any context wrapper, then starts the
   * upload chain. A later failure or the publish response dismisses the dialog.
   */
  @Override public void sendMessage(String content) {
    progressDialog.showUpdateDialog(ContextUnwrapper.unwrapContext(activity));

    uploadVideo(content);
  }

  private void uploadVideo(final String content) {
    // The OSS resumable upload is used when the bottom-nav check returns true or the configured
    // upload type is anything other than 2; otherwise the video goes through TXUGCPublish. Both
    // paths yield an observable that registers the uploaded video URL with the server.
    if (ConfigUtils.isBottomNavMissing() || DataModel.getInstance().getConfig().getUpload_type() != 2) {
      uploadWithThumb(content, uploadVideoFile(videoPath, videoSize));
    } else {
      publishVideo(videoPath, videoSize, new ClickEventListener<Observable<HttpResult<UploadModel>>>() {
        @Override public void onEvent(Observable<HttpResult<UploadModel>> observable) {
          // publishVideo reports null on any failure, and that ends the chain here by closing the
          // dialog.
          if (observable != null) {
            uploadWithThumb(content, observable);
          } else {
            progressDialog.dismissUpdateDialog();
          }
        }
      });
    }
  }

  /**
   * 视频上传接口
   */
  private void uploadWithThumb(final String content, Observable<HttpResult<UploadModel>> observable) {
    //上传缩略图
    Map<String, RequestBody> params = new HashMap<>();
    // The map key closes the part name and appends a filename attribute carrying the cover path,
    // so the cover is sent as a PNG file part next to the thumb field.
    params.put("image_file_1\"; filename=\"" + coverPath,
        RequestBody.create(MediaType.parse("image/png"), new File(coverPath)));
    params.put("thumb", RequestBody.create(MediaType.parse("text/plain"),
        "1"));

    // zip waits for one result from each side, the cover upload first and the video registration
    // second, and merges them into one result. If either source errors, onError below closes the
    // dialog.
    Observable.zip(

        ApiRequests.uploadFile(params), observable,
        new BiFunction<HttpResult<UploadModel>, HttpResult<UploadModel>, HttpResult<UploadModel>>() {

          @Override
          public HttpResult<UploadModel> apply(HttpResult<UploadModel> result,
              HttpResult<UploadModel> result2) throws Exception {

            // Success needs both codes to be 200 and at least one video attachment id. The ids are
            // merged as video id, a comma, then cover id: video aids ["12"] and cover attachid
            // "34" give "12,34".
            if (result.getCode() == 200
                && result2.getCode() == 200
                && !ListUtils.isEmpty(result2.getData().getAids())) {

              result.getData()
                  .setAttachid(result2.getData().getAids().get(0)
                      + ","
                      + result.getData().getAttachid());
            } else {
              // On failure the cover result carries the outcome. Its code is forced to 400 so
              // onNext takes the error branch, and the video side's message is copied in when that
              // side failed.
              if (result2.getCode() != 200) {

                result.setMessage(result2.getMsg());
              }
              result.setCode(400);
            }

            return result;
          }
        }

    ).subscribe(new ErrorHandlingSubscriber<HttpResult<UploadModel>>() {
      @Override public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override public void onError(Throwable t) {
        progressDialog.dismissUpdateDialog();
      }

      @Override public void onNext(HttpResult<UploadModel> data) {
        if (data.getCode() == 200) {
          // The merged attachment ids and the cover upload's thumb are sent as the share post.
          publishPost(content, data.getData().getAttachid(), data.getData().getThumb());
        } else {
          progressDialog.dismissUpdateDialog();
          CommonUtils.showToast(data.getMsg());
        }
      }
    });
  }

  /**
   * Starts an OSS resumable upload of the file under a dated key derived from its name, then
   * registers the resulting URL with uploadByType, passing the size as a string. Returns null when
   * the path is empty.
   */
  public static Observable<HttpResult<UploadModel>> uploadVideoFile(String videoPath, long videoSize) {
    Observable<HttpResult<UploadModel>> uploadResult = null;
    if (!TextUtils.isEmpty(videoPath)) {
      File uploadFile = new File(videoPath);
      //获取上传的文件名称
      String key = OssUploader.buildDatedKey(uploadFile.getName());
      LogUtil.e("ResumableUploadResultBean:" + videoPath + "         " + uploadFile.getName()
          + "  mVideoSize" + videoSize);

      uploadResult = OssUploader.getInstance()
          .resumableUpload(key, videoPath)
          .flatMap(new Function<ResumableUploadResultBean, ObservableSource<HttpResult<UploadModel>>>() {
            @Override public ObservableSource<HttpResult<UploadModel>> apply(final ResumableUploadResultBean resultBean)
                throws Exception {
              Log.e("ResultBean:", resultBean.getUrl());
              return ApiRequests.uploadByType(1, resultBean.getUrl(), videoSize + "");
            }
          });
    }

    return uploadResult;
  }

  /**
   * Fetches a signature with getQiniuToken, then uploads through the shared TXUGCPublish instance.
   * The listener receives the uploadByType observable for the returned video URL, or null if the
   * token request fails or the SDK reports a nonzero retCode.
   */
  public static void publishVideo(String videoPath, long videoSize,
      final ClickEventListener<Observable<HttpResult<UploadModel>>> listener) {
    ApiRequests.getQiniuToken().subscribe(new ErrorHandlingSubscriber<String>() {
      @Override public void onError(Throwable t) {
        super.onError(t);

        listener.onEvent(null);
      }

      @Override public void onNext(final String key) {
        if (publisher == null) {
          // The publisher is bound to the current user id, or to an empty id when there is no
          // user. Because it is static, a later change of user does not rebuild it.
          final String id = DataModel.getInstance().getUser() == null ? ""
              : DataModel.getInstance().getUser().userId;
          publisher = new TXUGCPublish(AppContext.application, id);
        }

        // Setting the listener before publishVideo makes sure this call's listener and videoSize
        // receive the completion; any listener left from an earlier call is replaced.
        publisher.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {

          @Override public void onPublishProgress(long uploadBytes, long totalBytes) {
            // Logs the percentage sent using integer math: 50 of 200 bytes logs 25.
            Log.e("ResultBean:", uploadBytes * 100 / totalBytes + "");
          }

          @Override public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
            Log.e("ResultBean:", result.retCode
                + " Msg:"
                + (result.retCode == 0 ? result.videoURL : result.descMsg));
            LogUtil.e("ResultBean:", result.retCode + "");

            // retCode 0 means success; the video URL is then registered the same way as on the OSS
            // path.
            if (result.retCode == 0) {

              listener.onEvent(ApiRequests.uploadByType(1, result.videoURL, videoSize + ""));
            } else {
              if (!TextUtils.isEmpty(result.descMsg)) {

                CommonUtils.showToast(result.descMsg);
              }
              listener.onEvent(null);
            }
          }
        });

        // The string fetched by getQiniuToken is used as the publish signature.
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = key;
        param.videoPath = videoPath;
        publisher.publishVideo(param);
      }
    });
  }

  /**
   * Uses the current city, falling back to CityDao's getCitySort result, and formats it as
   * lng|lat|shortName|code for the post.
   */
  private void publishPost(String content, String attachid, String thumb) {
    City location = DataModel.getInstance().getCity();

    if (location == null) {
      //设置默认的
      location = CityDao.getInstance().getCitySort("");
    }

    String locationStr = location.lng + "|" + location.lat + "|" + location.shortName + "|" + location.code;

    String musicId = !TextUtils.isEmpty(TCConstants.BGM_SELECT_ID) ? TCConstants.BGM_SELECT_ID : "";

    // A non-empty record id overrides the select id.
    musicId = !TextUtils.isEmpty(TCConstants.BGM_SELECT_RECORD_ID) ? TCConstants.BGM_SELECT_RECORD_ID
        : musicId;

    ApiRequests.publishShare(content, 1, attachid, thumb, locationStr, "", "", "",
        musicId)
        .subscribe(new ErrorHandlingSubscriber<HttpResult<RewradModel>>() {
          @Override public void onSubscribe(Disposable disposable) {
            disposables.add(disposable);
          }

          @Override public void onError(Throwable t) {
            super.onError(t);
            progressDialog.dismissUpdateDialog();
          }

          @Override public void onNext(HttpResult<RewradModel> result) {
            progressDialog.dismissUpdateDialog();

            com.norvetra.util.log.LogUtil.d("json:" + new Gson().toJson(result));
            if (result.getCode() == 200) {
              // Both music ids are static and cleared only after a successful post, so a failed
              // post leaves them set for the next attempt.
              TCConstants.BGM_SELECT_RECORD_ID = "";
              TCConstants.BGM_SELECT_ID = "";
              onPublishSuccess(result);
            } else {
              CommonUtils.showToast(result.getMsg());
            }
          }
        });
  }

  /**
   * Shows any reward tip, removes the draft this post came from, opens DynamicShareTabActivity and
   * finishes with RESULT_OK.
   */
  private void onPublishSuccess(HttpResult<RewradModel> model) {
    if (model.getData() != null &&
        !TextUtils.isEmpty(model.getData().getReward_tip())) {

      // A tip containing a colon is split into title and body, so "Bonus:+5" shows title Bonus and
      // body +5. Any parts after the second are dropped, and a tip without a colon is shown whole
      // with no title text.
      String[] messages = model.getData().getReward_tip().split(":");
      if (messages.length > 1) {
        CommonUtils.showRewardTip(messages[0], messages[1]);
      } else {

        CommonUtils.showRewardTip("", model.getData().getReward_tip());
      }
    }

    // The id is narrowed to int for the DAO. The draft row is removed only after the server has
    // accepted the post.
    if (getView().getMessageId() != -1) {
      //如果此内容来自草稿箱
      new DraftDao(AppContext.application).delete((int) getView().getMessageId());
    }

    final Intent intent = new Intent(activity, DynamicShareTabActivity.class);
    // The same intent is both started and set as this activity's result, so the caller also
    // receives the TYPE extra.
    intent.putExtra("TYPE", 32);
    activity.startActivity(intent);
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }

  /**
   * Progress callbacks update the dialog's byte counts. Errors are posted to handler, so the
   * dialog and toast are touched on the thread that called setVideo.
   */
  private ProgressListener createProgressListener() {
    return new ProgressListener() {
      @Override public void onProgress(ProgressInfo progressInfo) {
        Log.e("PublishVideoPresenter", "--Upload-- " + progressInfo.getPercent() + "%");
        // Reads progressDialog directly, so setVideo must have run before any upload reports
        // progress.
        progressDialog.setPublishProgress(progressInfo.getCurrentbytes(),
            progressInfo.getContentLength());
        if (progressInfo.isFinish()) {
          Log.e("PublishVideoPresenter", "--Upload-- finish");
        }
      }

      @Override public void onError(long id, final Exception e) {
        handler.post(new Runnable() {
          @Override public void run() {
            progressDialog.dismissUpdateDialog();
            CommonUtils.showToast(e.getMessage());
          }
        });
      }
    };
  }

  /**
   * 草稿箱的功能
   */
  public void saveToDrafts(String text) {
    Log.e("saveToDrafts", getView().getMessageId() + "");

    // Clearing first keeps the draft to a single video entry even when it is saved repeatedly.
    threadList.clear();
    NewThreadBean newThreadBean = new NewThreadBean();
    ThreadTitleBean titleBean = new ThreadTitleBean();
    titleBean.setTitle(text);//设置title
    newThreadBean.setThreadTitleBean(titleBean);
    NewAddThread newAddThread = new NewAddThread();
    newAddThread.videoPath = videoPath;
    newAddThread.uri = coverPath;//视频的封面
    threadList.add(newAddThread);
    newThreadBean.setNewAddThreadArrayList(threadList);

    // The whole bean, a title plus one entry holding the video and cover paths, is stored as JSON
    // under type "57".
    String json = new Gson().toJson(newThreadBean);
    com.norvetra.util.log.LogUtil.d("PublishVideoPresenter", "json:" + json);

    boolean operationResult;
    // An existing draft is updated in place, with a timestamp built from the formatted date and
    // the time of day. Otherwise a new draft is inserted and its id is stored on the view, so a
    // second save updates that row instead of inserting another.
    if (getView().getMessageId() != -1) {
      //草稿箱来的
      operationResult = DraftSaver.updateDraft((int) getView().getMessageId(),
          CommonUtils.formatTime(System.currentTimeMillis())
              + "  "
              + DateUtils.formatDateTime(AppContext.application, System.currentTimeMillis(),
              DateUtils.FORMAT_SHOW_TIME),
          json,
          "57",
          AppContext.application);
    } else {
      long draftId = DraftSaver.addDraft(AppContext.application, json, "57");
      getView().setMessageId(draftId);
      operationResult = false;
    }

    if (!operationResult && getView().getMessageId() == -1) {
      CommonUtils.showToast("");
    } else {
      CommonUtils.showToast("");
    }
  }
}
