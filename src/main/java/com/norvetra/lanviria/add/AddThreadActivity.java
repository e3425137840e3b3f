/*
 * Lets the user write a forum thread as an ordered list of text and image items. The list starts
 * blank, is loaded from a saved draft, or is loaded from an existing thread to edit. Submitting
 * starts an upload for each image item. Each upload replaces that item's placeholder message with
 * an attachment tag. When the number of finished uploads reaches the image count, all messages are
 * joined in list order, a form hash is fetched, and the thread is posted. Each failed network
 * stage closes the progress dialog and offers to save a draft. ThreadAdapter displays the items;
 * the activity changes threads and then notifies the adapter.
 */
package com.norvetra.lanviria.add;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.AddThread;
import com.norvetra.lanviria.db.bean.AlterThreadBean;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.DraftsThreadBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.HashUtil;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.common.FormHashRequest;
import com.norvetra.lanviria.net.common.FormHashResponse;
import com.norvetra.lanviria.net.forum.PostRequest;
import com.norvetra.lanviria.net.forum.PostResponse;
import com.norvetra.lanviria.user.DraftItem;
import com.norvetra.lanviria.user.LoginActivity;
import com.norvetra.lanviria.user.UserThreadActivity;
import com.norvetra.event.listener.DragStartListener;
import com.norvetra.helper.DragCallback;
import com.norvetra.ui.customview.DialogAnimation;
import com.norvetra.ui.customview.NiftyDialogBuilder;
import com.norvetra.ui.customview.UploadingDialog;
import com.norvetra.util.BaseActivity;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.DraftSaver;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.system.PermissionUtil;
import com.norvetra.util.system.StoragePaths;
import com.norvetra.util.common.CommonUtils;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddThreadActivity extends BaseActivity implements View.OnClickListener, DragStartListener,
        ThreadAdapter.OnActionListener {

    /**
     * Permission request code for opening the photo selector.
     */
    protected static final int PERMISSION_PHOTO = 101;
    /**
     * Used both as the login activity request code and as the camera permission request code.
     * Activity results and permission results arrive through different callbacks.
     */
    protected static final int LOGIN_REQUEST = 102;
    /**
     * Permission request code used when storage permission is missing before taking a photo.
     */
    protected static final int PERMISSION_CAMERA = 103;
    private Context appContext;
    private ThreadAdapter threadAdapter;
    private TextView tipText;
    private TextView hintText;
    private List<AddThread> threads;
    private TextView actionText;
    private boolean fromDrafts;
    private boolean isRetry;
    private DraftsThreadBean draftBean;
    private DraftDao draftDao;
    private ItemTouchHelper itemTouchHelper;
    private String userId;
    private String formHash;
    private boolean isAlter;
    private AlterThreadBean alterThreadBean;
    /**
     * Request parameter names of the form attachnew[aid][description], one for each image uploaded
     * in the current submission. They are cleared at the start of every submitThread.
     */
    private ArrayList<String> attachDescriptions = new ArrayList<String>();
    /**
     * A threadType value that marks edit mode. updateTitle, showDiscardDialog and postThread all
     * compare against it.
     */
    private int alterType = 111;
    /**
     * Comes from the TYPE extra, default 2, and can be replaced by a draft's type. For new threads
     * it is sent as the fid parameter.
     */
    private int threadType;
    /**
     * Counts images whose upload has finished in the current submission. The post is sent once
     * this reaches the image count.
     */
    private int uploadedCount = 0;
    private int draftId;
    private TextView titleTextView;
    private UploadingDialog uploadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sets the content view, so it must run before initViews looks up views.
        initFromIntent();
        initViews();
    }

    private void initFromIntent() {
        setContentView(R.layout.activity_add_thread);
        appContext = MainApp.getContext();
        fromDrafts = getIntent().getBooleanExtra("isDrafts", false);
        isRetry = getIntent().getBooleanExtra("isRetry", false);
        isAlter = getIntent().getBooleanExtra("ISALTER", false);
        threadType = getIntent().getIntExtra("TYPE", 2);
    }

    private void initViews() {
        // With no logged-in user, the view setup is deferred. The login result, request code
        // LOGIN_REQUEST, calls initViews again.
        if (AppSession.getInstance().getUser() == null) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, LOGIN_REQUEST);
        } else {
            userId = AppSession.getInstance().getUser().userId;
            // The hash for image uploads is computed locally from the user id. The form hash for
            // the post itself is fetched later in fetchFormHash.
            formHash = HashUtil.getUploadHash(userId);
            threads = new ArrayList<AddThread>();
            // A new thread starts with one text item (type false).
            AddThread thread1 = new AddThread();
            thread1.type = false;
            threads.add(thread1);

            threadAdapter = new ThreadAdapter(appContext, this, threads);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.add_rv);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(threadAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            findViewById(R.id.title_bar_return).setOnClickListener(this);
            actionText = (TextView) findViewById(R.id.title_bar_action_text);
            actionText.setText("提交");
            actionText.setVisibility(View.VISIBLE);
            actionText.setOnClickListener(this);

            threadAdapter.setDragListener(this);
            DragCallback callback = new DragCallback(threadAdapter);
            // Long-press dragging is turned off, so a drag starts only when the adapter calls
            // onStartDrag.
            callback.setLongPressDragEnabled(false);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            loadInitialData();
        }
    }

    private void loadInitialData() {
        if (fromDrafts) {
            draftDao = new DraftDao(this);
            draftBean = (DraftsThreadBean) getIntent().getSerializableExtra("draft_bean");
            threadAdapter.setTitle(draftBean.getTitle());
            // A draft type that is not numeric throws NumberFormatException here.
            threadType = Integer.parseInt(draftBean.getType());
            threads.clear();
            draftId = draftBean.getId();
            ArrayList<DraftItem> dug = draftBean.getDraftsList();
            for (int i = 0; i < dug.size(); i++) {
                AddThread thread = new AddThread();
                thread.message = dug.get(i).message;
                thread.uri = dug.get(i).uri;
                thread.type = dug.get(i).type;
                thread.aid = dug.get(i).aid;
                threads.add(thread);
            }
            threadAdapter.notifyDataSetChanged();
            if (isRetry) {
                // In retry mode the loaded draft is submitted at once through the same click path
                // as the submit button.
                actionText.performClick();
            }
        }
        // The selected city, if any, becomes the default location shown in the adapter.
        City city = AppSession.getInstance().getSelectedCity();
        if (city != null) {
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.name = city.name;
            poiInfo.city = city.name;
            poiInfo.address = city.address;
            poiInfo.location = new LatLng(city.lat, city.lng);
            threadAdapter.setPoiInfo(poiInfo);
        }

        // Edit mode is checked after the draft, so an edit bean replaces any draft content and
        // sets threadType to alterType.
        if (isAlter) {
            alterThreadBean = (AlterThreadBean) getIntent().getSerializableExtra("alterThreadBean");
            if (alterThreadBean != null) {
                threadAdapter.setTitle(alterThreadBean.title);
                threadType = alterType;
                threads.clear();
                ArrayList<DraftItem> altdug = alterThreadBean.alterThreadList;
                for (int i = 0; i < altdug.size(); i++) {
                    AddThread addThread = new AddThread();
                    addThread.message = altdug.get(i).message;
                    addThread.uri = altdug.get(i).uri;
                    addThread.type = altdug.get(i).type;
                    addThread.aid = altdug.get(i).aid;
                    addThread.isAlter = true;
                    threads.add(addThread);
                }
                threadAdapter.notifyDataSetChanged();
            }
        }
        updateTitle();
    }

    private void updateTitle() {
        // Each known type value (2, 36, 47 and alterType) gets its own title. Any other value gets
        // the generic one.
        String title = threadType == 2 ? "发渔获" : (threadType == 36 ? "问技巧" : (threadType == 47 ? "晒渔具" : (threadType == alterType ? "修改帖子" : "发帖")));
        ((TextView) findViewById(R.id.title_bar_title)).setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_return:
                // Leaving with unsaved content asks first. Otherwise the screen closes directly.
                if (!isContentEmpty()) {
                    showDiscardDialog("是否保存到草稿箱");
                } else {
                    finish();
                }
                break;
            case R.id.title_bar_action_text:
                submitThread();
                break;
            default:
                break;
        }
    }

    private void showUploadingDialog() {
        uploadingDialog = new UploadingDialog(ContextUnwrapper.getContext(AddThreadActivity.this), R.style.dialog);
        uploadingDialog.setCancelable(false);
        uploadingDialog.show();
        WindowManager.LayoutParams params = uploadingDialog.getWindow().getAttributes();
        params.height = 450;
        params.width = 450;
        uploadingDialog.getWindow().setAttributes(params);
    }

    private void dismissUploadingDialog() {
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
    }

    // Offers to save the content as a draft; in edit mode asks whether to discard the changes
    private void showDiscardDialog(String message) {
        // In edit mode the prompt is a discard question, whatever message the caller passed.
        if (threadType == alterType) {
            message = "是否放弃修改";
        }
        final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(this);
        dialog.withTitle("温馨提示").withTitleColor("#000000").withMessage(message).withMessageColor("#000000")
                .withDialogColor("#FFFFFF").setCancelableOnTouchOutside(true)
                .withEffect(DialogAnimation.Shake).withButton1Text("取消").withButton2Text("确认")
                .setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first button only closes the dialog in edit mode. Otherwise it closes the
                // screen without saving.
                if (threadType == alterType) {
                    dialog.dismiss();
                } else {
                    finish();
                }
            }
        }).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button discards the edit in edit mode. Otherwise it saves a draft and
                // closes whether or not the save worked.
                if (threadType == alterType) {
                    finish();
                } else {
                    // Saves the items, the adapter's title and the type as a string. When the
                    // screen was opened from a draft and the save succeeds, that draft is then
                    // deleted, so the new save takes its place.
                    boolean result = DraftSaver.saveDraft(appContext, threads, threadAdapter, threadType + "");
                    if (fromDrafts && result) {
                        draftDao.delete(draftBean.getId());
                    }
                    if (result) {
                        CommonUtils.showToast("保存成功");
                    } else {
                        CommonUtils.showToast("保存失败");
                    }
                    finish();
                }
            }
        }).show();
    }


    /**
     * Content counts as empty only when every item has neither a message nor a uri and the title
     * is also empty. Image items get a placeholder message, so any image makes the content
     * non-empty.
     */
    private Boolean isContentEmpty() {
        if (threads != null && threads.size() > 0) {
            for (AddThread addThread : threads) {
                if (!CommonUtils.isNotEmpty(addThread.message) && !CommonUtils.isNotEmpty(addThread.uri)) {
                    continue;
                }
                return false;
            }
        }
        if (CommonUtils.isNotEmpty(threadAdapter.getTitle())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled result is ignored, whatever the request code.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // Camera result. The photo is read from the same path that openCamera gave as the
            // capture output.
            case 1:
                String fileName = CommonUtils.getCameraPhotoPath();
                if (fileName != null) {
                    addItem(true, fileName);
                }
                break;
            // Photo-selector result. Each chosen photo is added as a separate image item, in the
            // order returned.
            case 0:
                if (data != null && !"".equals(data)) {
                    List<com.photoselector.model.PhotoModel> paths =
                            (List<com.photoselector.model.PhotoModel>) (data.getExtras().getSerializable("photos"));
                    if (paths.size() > 0) {
                        for (com.photoselector.model.PhotoModel path : paths) {
                            addItem(true, path.getOriginalPath());
                        }
                    }
                }
                break;
            // Location-picker result, started by openLocationPicker.
            case 100:
                PoiInfo info = data.getParcelableExtra("Loc");
                threadAdapter.setPoiInfo(info);
                break;
            case LOGIN_REQUEST:
                // A login result with data runs the deferred view setup. Without data the screen
                // closes.
                if (data != null) {
                    initViews();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Image items get the message [isImage] as a placeholder. After a successful upload,
     * uploadFile replaces it with an attachment tag. Text items start with no message.
     */
    private void addItem(boolean type, String uri) {
        AddThread thread = new AddThread();
        thread.type = type;
        thread.uri = uri;
        if (type == true) {
            thread.message = "[isImage]";
        }
        if (threads != null) {
            threads.add(thread);
        }
        threadAdapter.notifyItemInserted(threadAdapter.getLastPosition());
    }

    private void uploadAttachment(AddThread thread, int position, int length, String subject) {
        // The image is compressed to a temporary file before upload. In edit mode, a null file
        // means the item keeps its existing attachment.
        File file = ImageUtils.getInstance().compressToTempFile(thread.uri);
        uploadFile(file, position, length, subject);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void uploadFile(final File file, final int position, final int length, final String subject) {
        // When editing, an image without a local file keeps its existing attachment
        if (isAlter && file == null) {
            threads.get(position).message = "[attach]" + threads.get(position).aid + "[/attach]";
            // The count is shared by all images in the submission. With 3 images, the third to
            // finish, in any order, triggers submitPost.
            if (++uploadedCount >= length) {
                submitPost(subject);
            }
        } else {
            PostRequest request = new PostRequest();
            // Each upload sends the file with the upload hash, a fixed image type and the user id.
            request.setPath("forumupload");
            request.addParam("Filedata", file, true);
            request.addParam("hash", formHash, true);
            request.addParam("type", "image", true);
            request.addParam("uid", userId, true);
            request.setCallback(new HttpCallbacks.ResponseCallback<PostResponse>() {
                @Override
                public void onSuccess(PostResponse response) {
                    if (response.getStatus().equals("SUCCESS")) {
                        AddThread thread = response.getData();
                        AddThread addThread;
                        // position was captured when the upload started, so each response writes
                        // back to the item it was started for.
                        addThread = threadAdapter.getItem(position);
                        if (addThread != null) {
                            addThread.name = thread.name;
                            addThread.aid = thread.aid;
                            threads.get(position).message = "[attach]" + addThread.aid + "[/attach]";
                            addThread.formhash = thread.formhash;
                            threadAdapter.setItem(position, addThread);
                            // Records this attachment's parameter name so that postThread can send
                            // it with the post.
                            String desc = "attachnew[" + thread.aid + "][description]";
                            attachDescriptions.add(desc);
                            if (++uploadedCount >= length) {
                                submitPost(subject);
                            }
                        }
                    } else {
                        // A rejected upload stops the progress dialog and offers a draft save, but
                        // uploads already started are not cancelled here.
                        dismissUploadingDialog();
                        showDiscardDialog("提交失败，是否要保存到草稿箱");
                        CommonUtils.showToast(response.getMessage());
                    }
                }

                @Override
                public void onFailure(String error) {
                    dismissUploadingDialog();
                    showDiscardDialog("提交失败，是否要保存到草稿箱");
                    CommonUtils.showToast(error);
                }
            });
            HttpClient.post(request);
        }
    }

    /**
     * Item messages are joined in list order, so the order the user drags to becomes the post body
     * order. Images contribute [attach]aid[/attach] tags.
     */
    private void submitPost(String subject) {
        String message = "";
        for (int i = 0; i < threads.size(); i++) {
            message += threads.get(i).message;
        }
        City city = AppSession.getInstance().getLocatedCity();
        if (city == null) {
            // With no located city, a fixed city looked up by name supplies the coordinates.
            city = CityDao.getInstance().getCitySort("广州");
        }
        // Location is sent as lng|lat|shortName.
        String location = city.lng + "|" + city.lat + "|" + city.shortName;
        fetchFormHash(subject, message, location, attachDescriptions);
    }

    private void submitThread() {
        // The dialog is shown first, so each early return below must dismiss it.
        showUploadingDialog();
        if (AppSession.getInstance().getUser() == null) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, LOGIN_REQUEST);
            dismissUploadingDialog();
        } else {
            String subject = threadAdapter.getTitle();
            if (!CommonUtils.isNotEmpty(subject)) {
                CommonUtils.showToast("标题不能为空");
                dismissUploadingDialog();
                return;
            }

            // The counters are reset so that a retry after a failed submission starts from zero.
            uploadedCount = 0;
            attachDescriptions.clear();
            int length = 0;
            // For example, the items [text, image, text, image] give length 2, and positions 1 and
            // 3 are uploaded.
            for (int i = 0; i < threads.size(); i++) {
                if (threads.get(i).type == true) {
                    length++;
                }
            }
            if (length == 0) {
                // With no images there is nothing to wait for, so the post is sent at once.
                submitPost(subject);
            } else {
                for (int i = 0; i < threads.size(); i++) {
                    final AddThread addThread = threads.get(i);
                    if (addThread.type == true) {
                        uploadAttachment(addThread, i, length, subject);
                    }
                }
            }
        }
    }

    // Posts a new thread, or saves the edited thread in edit mode
    private void postThread(String subject, String message, String location, String formHash, ArrayList<String> attachDescriptions) {
        // Edit mode posts to editthread with the existing fid, tid and pid. Otherwise it posts to
        // newthread with threadType as the fid.
        PostRequest request = new PostRequest();
        if (threadType == alterType) {
            request.setPath("editthread");
            request.addParam("fid", alterThreadBean.fid, true);
            request.addParam("tid", alterThreadBean.tid, true);
            request.addParam("pid", alterThreadBean.pid, true);
        } else {
            request.setPath("newthread");
            request.addParam("fid", threadType, true);
        }
        request.addParam("subject", subject, true);
        request.addParam("message", message, true);
        request.addParam("formhash", formHash, true);
        // Each attachment parameter is sent with an empty value. Only its name carries the aid.
        for (String desc : attachDescriptions) {
            request.addParam(desc, "", false);
        }
        if (location != null) {
            request.addParam("location", location, false);
        }

        request.setCallback(new HttpCallbacks.ResponseCallback<PostResponse>() {
            @Override
            public void onSuccess(PostResponse response) {
                dismissUploadingDialog();
                if (response.getStatus().equals("SUCCESS")) {
                    CommonUtils.showToast("上传成功");
                    // The items are cleared before leaving. A draft this screen was opened from is
                    // deleted, because it has now been posted.
                    threads.clear();
                    threadAdapter.notifyDataSetChanged();
                    if (fromDrafts) {
                        draftDao.delete(draftId);
                    }
                    // A data status of "1" opens the posted thread. Any other successful response
                    // opens the user's thread list.
                    if ((response.getData() != null && "1".equals(response.getData().status))) {
                        Intent intent = new Intent(ContextUnwrapper.getContext(AddThreadActivity.this), ThreadHtmlActivity.class);
                        if (CommonUtils.isNotEmpty(response.getData().tid)) {
                            intent.putExtra("ARTICLE_ID", response.getData().tid);
                        } else {
                            // Without a returned tid, open the thread that was edited
                            intent.putExtra("ARTICLE_ID", alterThreadBean.tid);
                        }
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ContextUnwrapper.getContext(AddThreadActivity.this), UserThreadActivity.class);
                        startActivity(intent);
                    }
                    AddThreadActivity.this.finish();
                } else {
                    showDiscardDialog("提交失败，是否要保存到草稿箱");
                    CommonUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissUploadingDialog();
                showDiscardDialog("提交失败，是否要保存到草稿箱");
                CommonUtils.showToast(error);
            }
        });

        HttpClient.post(request);
    }

    /**
     * Gets a fresh form hash with a GET request and only then sends the post, so a failure here
     * means no post is sent.
     */
    private void fetchFormHash(String subject, String message, String location, ArrayList
            attachDescriptions) {
        FormHashRequest request = new FormHashRequest();
        request.addParam("action", "get_formhash", true);
        request.setCallback(new HttpCallbacks.ResponseCallback<FormHashResponse>() {
            @Override
            public void onSuccess(FormHashResponse response) {
                if (response.getStatus().equals("SUCCESS")) {
                    // The fetched hash is stored on AppSession as well as passed to postThread.
                    AppSession.getInstance().setFormhash(response.getFormHash());
                    postThread(subject, message, location, response.getFormHash(), attachDescriptions);
                } else {
                    dismissUploadingDialog();
                    showDiscardDialog("提交失败，是否要保存到草稿箱");
                    CommonUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissUploadingDialog();
                showDiscardDialog("提交失败，是否要保存到草稿箱");
                CommonUtils.showToast(error);
            }
        });

        HttpClient.get(request);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter's drag handle, because long-press dragging is turned off.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onTextClick(View view) {
        // Appends an empty text item at the end of the list.
        addItem(false, null);
    }

    @Override
    public void onPicClick(View view) {
        openPhotoSelector();
    }

    private void openPhotoSelector() {
        if (!PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string
                    .mis_permission_rationale), PERMISSION_PHOTO);
        } else {
            Intent intent = new Intent(this, PhotoSelectorActivity.class);
            // Limits the photo selector to 9 photos for each pick.
            intent.putExtra("key_max", 9);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onPhotoClick(View view) {
        openCamera();
    }

    private void openCamera() {
        // Storage permission is checked first, then camera permission. Each grant calls openCamera
        // again, so both checks run in turn before capture.
        if (!PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string
                    .mis_permission_rationale), PERMISSION_CAMERA);
        } else if (!PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, getString(R.string
                    .mis_permission_take), LOGIN_REQUEST);
        } else {
            //获取照相后的图片
            File tempFile = null;

            if (tempFile == null) {
                // The photo path comes from CommonUtils.getCameraPhotoPath. onActivityResult reads
                // the result from the same path.
                tempFile = new File(CommonUtils.getCameraPhotoPath());
                //删除转存到磁盘文件中的数据
                tempFile.deleteOnExit();
            }
            // Without an available SD card, nothing is started and no result arrives.
            if (StoragePaths.getInstance().isSdCardAvailable()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void openLocationPicker(PoiInfo info) {
        // Passes the current location to the picker. The chosen PoiInfo comes back under request
        // code 100 with the extra Loc.
        Intent intent = new Intent(this, AddMapPOIActivity.class);
        intent.putExtra("Loc", info);
        startActivityForResult(intent, 100);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        if (requestCode == PERMISSION_PHOTO) {
            // Each grant retries the action that asked for it. A denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoSelector();
            }
        } else if (requestCode == LOGIN_REQUEST) {
            // A grant under this code comes from the camera-permission request in openCamera, not
            // from login.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same save-or-close path as the title-bar return button. This
        // method returns false for every key without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isContentEmpty()) {
                showDiscardDialog("是否保存到草稿箱");
            } else {
                finish();
            }
        }
        return false;
    }
}
