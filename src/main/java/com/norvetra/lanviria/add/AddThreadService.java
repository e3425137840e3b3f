/*
 * Publishes or edits a forum thread in the background from an ordered list of NewAddThread items
 * passed in the start intent. Image items that already have an aid become attachimg tags directly;
 * the others are compressed to temp files and uploaded first, and the returned aids are spliced
 * back in list order when the message text is built. A formhash is then fetched, and the thread is
 * posted to a path chosen by the type, special and isAlter extras. On success the source draft is
 * deleted and a page showing the result opens. Every failure shows a message and stops the
 * service, as does a finished post. Upload progress is shown in a custom notification.
 */
package com.norvetra.lanviria.add;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.AlterThreadBean;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.ImageAidBean;
import com.norvetra.lanviria.db.bean.NewAddThread;
import com.norvetra.lanviria.db.bean.ThreadTitleBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.a.LocationErrorRequest;
import com.norvetra.lanviria.net.a.LocationErrorResponse;
import com.norvetra.lanviria.net.e.FormRequest;
import com.norvetra.lanviria.net.e.FormResponse;
import com.norvetra.lanviria.user.UserThreadActivity;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.common.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddThreadService extends Service {

    public static final int NOTIFICATION_ID = 201;
    /**
     * Overwritten from the "SPECIAL" extra on each start. A missing extra gives null, which
     * postThread treats like any value other than "0".
     */
    private String special = "1";

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Holds the state of the current start request, which the network callbacks read later. Each
     * onStartCommand overwrites all of it.
     */
    private ArrayList<NewAddThread> threadList;
    private int type, draftId;
    /**
     * lastTickTime throttles ticker text updates in updateProgress; 0 means no ticker has been set
     * yet.
     */
    private long daoId, lastTickTime;
    private boolean isAlter, isRetry;
    private ThreadTitleBean titleBean;
    private AlterThreadBean alterBean;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;
    private Notification.Builder notificationBuilder;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }


    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        // A null intent arrives when the system restarts the service with no pending intent. The
        // service stops at once and asks not to be restarted.
        if (i == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }


        threadList = (ArrayList<NewAddThread>) i.getSerializableExtra("addThreadList");
        titleBean = (ThreadTitleBean) i.getSerializableExtra("ThreaTitileBean");
        alterBean = (AlterThreadBean) i.getSerializableExtra("AlterThreadBean");
        String subject= i.getStringExtra("title");
        special = i.getStringExtra("SPECIAL");
        type = i.getIntExtra("type", 0);
        // Two draft keys come in: the int "mDaoId" and the long "DaoId". postThread deletes by
        // daoId unless it is -1 and only then falls back to draftId. An absent "DaoId" reads as 0.
        draftId = i.getIntExtra("mDaoId", 0);
        daoId = i.getLongExtra("DaoId", 0);
        isAlter = i.getBooleanExtra("isAlter", false);
        isRetry = i.getBooleanExtra("isRetry", false);
        ArrayList<File> attachments = new ArrayList<>();
        File file;
        // Items of type 2 are images. Those with an aid get their message set to the attachment
        // tag now; those without are compressed and queued. The order of the attachments list
        // therefore matches the list order of the images not yet uploaded, which
        // buildMessageAndPost relies on.
        for (int index = 0; index < threadList.size(); index++) {
            NewAddThread newItem = threadList.get(index);
            if (2 == newItem.getItemType() && CommonUtils.isNotEmpty(newItem.aid)) {
                newItem.message = "[attachimg]" + newItem.aid + "[/attachimg]";

            } else if (2 == newItem.getItemType()) {
                file = ImageUtils.getInstance().compressToTempFile(newItem.uri);
                attachments.add(file);
            }

        }
        // Must run before any upload starts, since updateProgress uses the notification fields it
        // fills.
        initNotification(MainApp.getInstance());

        // With no new images, the null aid list makes buildMessageAndPost use every item's message
        // as it is.
        if (attachments.size() == 0) {
            //直接发帖
            buildMessageAndPost(subject, null);
        } else {
            //先得上传图片的aid
            uploadImages(attachments, subject);
        }
        return super.onStartCommand(i, flags, startId);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sends the files as image_file_1, image_file_2 and so on, in list order, to the "forumupload"
     * path. On "SUCCESS" the response JSON is parsed with Gson into ImageAidBean, and its
     * upload_data list, in the same order, goes on to build the message.
     */
    private void uploadImages(ArrayList<File> files, final String subject) {
        LocationErrorRequest imageRequest = new LocationErrorRequest();
        imageRequest.setPath("forumupload");
        for (int i = 0; i < files.size(); i++) {
            imageRequest.addParam("image_file_" + (i + 1), files.get(i), true);
        }
        imageRequest.setCallback(new HttpCallbacks.ResponseCallback<LocationErrorResponse>() {
            @Override
            public void onSuccess(LocationErrorResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    JSONObject jOb = response.getJson();
                    Gson gson = new Gson();
                    ImageAidBean imageAidBean = gson.fromJson(jOb.toString(), ImageAidBean.class);
                    List<ImageAidBean.DataBean.UploadDataBean> aids_data = imageAidBean.getData().getUpload_data();

                    buildMessageAndPost(subject, aids_data);
                } else {
                    CommonUtils.show(response.getMessage());
                    stopSelf();
                }
            }

            @Override
            public void onFailure(String error_message) {
                CommonUtils.show(error_message);
                stopSelf();
            }

            @Override
            public void onProgress(long writtenBytes, long totalBytes) {
                // Upload byte counts feed the notification's percentage and progress bar.
                AddThreadService.this.updateProgress(writtenBytes, totalBytes);
            }
        });
        HttpClient.post(imageRequest);
    }


    /**
     * Builds a manually assembled Notification with a custom RemoteViews layout and an auto-cancel
     * flag. notificationBuilder is kept only for the completion text.
     */
    private void initNotification(Context context) {
        notificationBuilder = new Notification.Builder(context);
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.activity_notifi);
        notification.icon = R.drawable.ic_launcher;
    }

    private void updateProgress(long progress, long total) {

        // A total of 1 forces the progress to 1, so the display shows 100% rather than a fraction.
        if (total == 1) {
            progress = 1;
        }

        // For example, 512 of 2048 bytes gives 0.25 × 100, which becomes "25%" after truncation to
        // int.
        String percent = (int) (progress * 1d / total * 100d) + "%";

        remoteViews.setTextViewText(R.id.notificationPercent, percent);
        remoteViews.setProgressBar(R.id.notificationProgress, (int) total, (int) progress, false);
        notification.contentView = remoteViews;
        //tickerText每秒最多更新一次
        if (lastTickTime == 0 || System.currentTimeMillis() - lastTickTime > 1000) {
            lastTickTime = System.currentTimeMillis();
            notification.tickerText = "发布中" + percent;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        PendingIntent pendingIntent = PendingIntent.getActivity(MainApp.getInstance(), 0, intent, 0);
        notification.contentIntent = pendingIntent;
        //把Notification传递给NotificationManager
        notificationManager.notify(NOTIFICATION_ID, notification);

        //如果上传完成，就取消通知栏
        if (progress / total * 100 >= 1) {
            notificationBuilder.setContentText("发布完毕");
            notificationManager.cancelAll();
        }
    }


    /**
     * When aids are present, each image item without an aid takes the head of images_aid, which is
     * removed, so the n-th new image gets the n-th returned aid. All other items add their own
     * message. For example, items [text "a", new image, image with aid 9, new image] with returned
     * aids [41, 42] give
     * "a\n[attachimg]41[/attachimg]\n[attachimg]9[/attachimg]\n[attachimg]42[/attachimg]\n".
     * Consumed aids are collected into aids for the attachment params.
     */
    private void buildMessageAndPost(String subject,List<ImageAidBean.DataBean.UploadDataBean> images_aid) {
        String message = "";
        List<ImageAidBean.DataBean.UploadDataBean> aids = new ArrayList<>();
        if (images_aid != null) {
            for (int i = 0; i < threadList.size(); i++) {
                String aid = "";
                if (2 == threadList.get(i).getItemType() && !CommonUtils.isNotEmpty(threadList.get(i).aid)) {
                    if (images_aid.size() >= 0) {
                        aid = "[attachimg]" + images_aid.get(0).getAid() + "[/attachimg]\n";
                        message = message + aid;
                        aids.add(images_aid.get(0));
                        images_aid.remove(0);
                    }
                } else {
                    message = message + threadList.get(i).message + "\n";
                }
            }
        } else {
            for (int i = 0; i < threadList.size(); i++) {
                message = message + threadList.get(i).message + "\n";
            }
        }

        // Location uses the session city, or else the CityDao entry found by the name "广州",
        // formatted as lng|lat|shortName.
        City city = AppSession.getInstance().getCity();

        if (city == null) {
            city = CityDao.getInstance().getCitySort("广州");
        }
        String location = city.lng + "|" + city.lat + "|" + city.shortName;
        fetchFormhash(subject,message, location,aids);
    }

    /**
     * Fetches a fresh formhash with action "get_formhash", stores it in AppSession and passes it
     * straight to postThread. Posting never starts without it.
     */
    private void fetchFormhash(final String subject,final String message, final String location,final List<ImageAidBean.DataBean.UploadDataBean> aids) {
        FormRequest request = new FormRequest();
        request.addParam("action", "get_formhash", true);
        request.setCallback(new HttpCallbacks.ResponseCallback<FormResponse>() {
            @Override
            public void onSuccess(FormResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    AppSession.getInstance().setFormhash(response.getFormhash());

                    postThread(subject, message, location, response.getFormhash(),aids);
                } else {
                    CommonUtils.show(response.getMessage());
                    stopSelf();
                }
            }

            @Override
            public void onFailure(String error_message) {
                CommonUtils.show(error_message);
                stopSelf();
            }

            @Override
            public void onProgress(long writtenBytes, long totalBytes) {

            }
        });
        HttpClient.get(request);
    }


    /**
     * The fid is always sent as type. Type 2 with special other than "0" uses the fishing-thread
     * paths and adds the titleBean fields, so titleBean must be non-null there. isAlter picks the
     * edit path and adds fid, tid and pid from alterBean, which must then be non-null.
     */
    private void postThread(String subject, String message, String location,
                            String formhash,List<ImageAidBean.DataBean.UploadDataBean> aids) {
        LocationErrorRequest threadRequest = new LocationErrorRequest();
        threadRequest.addParam("subject", subject, true);
        threadRequest.addParam("message", message, true);
        threadRequest.addParam("formhash", formhash, true);
        threadRequest.addParam("fid", type, true);
        if(type == 2 && !"0".equals(special)){
            if (isAlter) {
                threadRequest.setPath("editfishingthread");
                threadRequest.addParam("fid",alterBean.getFid(),true);
                threadRequest.addParam("tid",alterBean.getTid(),true);
                threadRequest.addParam("pid",alterBean.getPid(),true);
            } else {
                threadRequest.setPath("newfishingthread");
            }
            threadRequest.addParam("start_time",titleBean.getStart_time(),false);
            threadRequest.addParam("weather",titleBean.getWeather(),false);
            threadRequest.addParam("locale_type[]",titleBean.getLocale_type(),false);
            threadRequest.addParam("locale_name",titleBean.getLocale_name(),false);
            threadRequest.addParam("fish_type[]",titleBean.getFish_type(),false);
            threadRequest.addParam("bait",titleBean.getBait(),false);
            threadRequest.addParam("hera[]",titleBean.getHera(),false);
            threadRequest.addParam("line_group",titleBean.getLine_group(),false);
            threadRequest.addParam("length[]",titleBean.getLength(),false);
            threadRequest.addParam("fishhook",titleBean.getFishhook(),false);
        }else{
            if (isAlter) {
                threadRequest.setPath("editthread");
                threadRequest.addParam("fid",alterBean.getFid(),true);
                threadRequest.addParam("tid",alterBean.getTid(),true);
                threadRequest.addParam("pid",alterBean.getPid(),true);
            } else {
                threadRequest.setPath("newthread");
            }
        }
        // Registers every attachment aid with an empty description: first the pre-existing aids
        // from the item list, then the ones just uploaded.
        for (NewAddThread addThread:threadList ) {
            if (addThread.getItemType() == 2&&CommonUtils.isNotEmpty(addThread.aid)){
                threadRequest.addParam("attachnew["+addThread.aid+"][description]","",false);
            }
        }
        for (ImageAidBean.DataBean.UploadDataBean uploadData: aids
                ) {
            threadRequest.addParam("attachnew["+uploadData.getAid()+"][description]","",false);
        }
        if(location!=null){
            threadRequest.addParam("location", location, false);
        }

        threadRequest.setCallback(new HttpCallbacks.ResponseCallback<LocationErrorResponse>() {
            @Override
            public void onSuccess(LocationErrorResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    CommonUtils.show("上传成功");
                    //发帖成功的话就看是否从草稿贴来
                    if (daoId != -1) {
                        DraftDao draftDao = new DraftDao(MainApp.getInstance());
                        draftDao.delete((int) daoId);
                    } else if (draftId != 0) {
                        DraftDao draftDao = new DraftDao(MainApp.getInstance());
                        draftDao.delete(draftId);
                    }
                    threadList.clear();
                    /**
                     *发帖之后应让页面跳转到
                     *个人发帖页
                     */
                    if(response.getThreadResult()!=null&&"1".equals(response.getThreadResult().status)){
                        Intent intent = new Intent(MainApp.getInstance(), ThreadHtmlActivity.class);
                        if(isAlter) intent.putExtra("ARTICLE_ID",alterBean.getTid());
                        else if (CommonUtils.isNotEmpty(response.getThreadResult().tid)) intent.putExtra("ARTICLE_ID", response.getThreadResult().tid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainApp.getInstance().startActivity(intent);
                    }else{
                        Intent intent = new Intent(MainApp.getInstance(), UserThreadActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainApp.getInstance().startActivity(intent);
                    }
                    // A retried post also deletes the draft with draftId, whichever key matched
                    // above.
                    if (isRetry) {
                        DraftDao draftDao = new DraftDao(MainApp.getInstance());
                        draftDao.delete(draftId);
                    }
                } else CommonUtils.show(response.getMessage());
                // Runs after both success and error statuses, so the service ends once the post
                // request completes.
                stopSelf();
            }

            @Override
            public void onFailure(String error_message) {
                CommonUtils.show(error_message);
                stopSelf();
            }

            @Override
            public void onProgress(long writtenBytes, long totalBytes) {

            }
        });
        HttpClient.post(threadRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
