/*
 * Runs the screen for composing a new forum thread or editing an existing one, backed by a
 * RecyclerView list of NewAddThread items: text items have type 1 and image items type 2.
 * refreshItems reads the launching Intent, then initView fills the list from a passed draft, a
 * thread being edited, or one blank text item, and wraps it in a header and a footer. publish
 * checks the list, uploadImages sends image files in pages of ten, publishWithImages turns the
 * returned ids into [attachimg] markup, and doPublish calls the publish or edit API. saveToDrafts
 * and restoreDraft store and reload the list and the header fields as Gson JSON under draftId.
 */
package com.norvetra.lanviria.add.presenter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.AddMallFishActivity;
import com.norvetra.lanviria.add.CheckSpecialActivity;
import com.norvetra.lanviria.add.CheckTopicActivity;
import com.norvetra.lanviria.add.MapSearchActivity;
import com.norvetra.lanviria.add.NewAddCheckActivity;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.add.NewAddThreadAdapter;
import com.norvetra.lanviria.add.contract.ItemContract;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.AlterThreadBean;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.DraftInfo;
import com.norvetra.lanviria.db.bean.DraftsBean;
import com.norvetra.lanviria.db.bean.ImageAidBean;
import com.norvetra.lanviria.db.bean.NewAddThread;
import com.norvetra.lanviria.db.bean.NewThreadBean;
import com.norvetra.lanviria.db.bean.ReturnInfo;
import com.norvetra.lanviria.db.bean.SpecialImgBean;
import com.norvetra.lanviria.db.bean.SubjectBean;
import com.norvetra.lanviria.db.bean.ThreadTitleBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.model.ActivitiesModel;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ProgressInfo;
import com.norvetra.lanviria.user.UserThreadActivity;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.listener.ClickEventListener;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.net.HttpProgressManager;
import com.norvetra.net.ProgressListener;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.compress.Compressor;
import com.norvetra.ui.customview.SlipButton;
import com.norvetra.ui.customview.slidedatetimepicker.SlideDateTimeListener;
import com.norvetra.ui.customview.slidedatetimepicker.SlideDateTimePicker;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.image.ImageUtils2;
import com.norvetra.util.log.DraftSaver;
import com.norvetra.util.log.FileUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.PermissionsChecker;
import com.norvetra.util.system.StoragePaths;
import com.norvetra.util.ui.DialogConfig;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.PermissionsActivity;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.SubjectPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vinaygaba.rubberstamp.RubberStamp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewAddThreadPresenter extends BasePresenter<ItemContract.ItemView> implements View.OnClickListener, ItemContract.ItemPresenter {
    /**
     * pickImage checks this set before opening the gallery. The camera set also holds the storage
     * permission because launchCamera writes the photo to a file under external storage.
     */
    static final String[] READ_STORAGE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    TextView titleText;
    ImageView titleArrow;
    RecyclerView recyclerView;
    /**
     * Backs the adapter and is the list that publish, saveToDrafts and isContentEmpty walk. The
     * adapter keeps the same list instance, so after initView the code changes it in place (clear,
     * addAll, add, remove) and never assigns a new list.
     */
    ArrayList<NewAddThread> threads;
    NewAddThreadAdapter adapter;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Comes from the ISALTER extra. Once true, publish skips its content checks and doPublish
     * sends tid and pid from alterThreadBean.
     */
    boolean isAlter;
    public boolean isDrafts;
    public ThreadTitleBean threadTitle = new ThreadTitleBean();
    /**
     * -1 means no stored draft backs this screen. saveToDrafts adds a new record while it is -1
     * and updates that record otherwise, and a successful publish deletes it.
     */
    public long draftId = -1;
    private Context context;
    private Activity activity;
    private Uri picUri;
    private String picturePath;
    private Handler handler;
    private DialogHelper progressDialog;
    private String publishTitle;
    /**
     * Only the value "0" matters: isYuhuo returns false for it. A missing SPECIAL extra falls back
     * to "1".
     */
    private String specialFlag = "1";
    private boolean isExpanded;
    private RubberStamp rubberStamp;
    /**
     * Location handed to onLocationClick when the location label is tapped. It is built from
     * DataModel's other city when one exists and replaced by setLocation.
     */
    private PoiInfo poiInfo;
    /**
     * GPS point read from the picked photos during publish. doPublish sends it as "lat,lng" under
     * gps only when it is non-null.
     */
    private LatLng latLng;
    private boolean isShareLocation;
    /**
     * Cleared by every onLocationClick and set only when the user confirms
     * showLocationConfirmDialog. publishWithImages uses the returned coordinates through
     * isLocationSelected only while it is true.
     */
    private boolean isLocationConfirmed;
    /**
     * Holds the topic ids joined by commas, built by onTopicsChecked or taken from the Intent.
     * doPublish sends it as tag_id when it is not empty.
     */
    private String tagId;
    private String fishPlace;
    /**
     * True when a fish_place extra was given. It turns on the report variant: the title changes,
     * the locale name is prefilled, publish needs at least five images, and fishId is used as
     * locale_id.
     */
    private boolean hasFishPlace;
    private long fishId;
    private boolean isYuediao;
    private AlterThreadBean alterThreadBean;
    private SpecialImgBean.SpecialImg specialImg;
    /**
     * The one list item that shows the chosen special image (image type with extra
     * "EXTRA_SPECIAL_IMG"). Its tid is sent as holdpic, and publish, publishWithImages and
     * doPublish all skip it when building content.
     */
    private NewAddThread specialImgThread;
    /**
     * initHeaderTitleView compares type against this to choose the edit-thread title.
     */
    private int modifyType = 111;
    /**
     * Attachment ids from every upload page, added in page order. publishWithImages hands them out
     * from the front to the image items that still have no aid.
     */
    private List<String> uploadedAids = new ArrayList<>();
    /**
     * Index of the current page of ten files in uploadImages. The success handler increments it
     * before it uploads the next page.
     */
    private int uploadPage;

    /**
     * context and activity are the same object. Other methods cast it to NewAddThreadActivity and
     * to FragmentActivity, so the caller must pass an activity that is both.
     */
    public NewAddThreadPresenter(Activity context) {
        this.context = context;
        this.activity = context;
    }

    /**
     * title
     */
    //话题按钮
    private LinearLayout topicLayout;
    //显示话题
    private TextView topicText1, topicText2;
    private Button checkTopicButton;
    public EditText titleEdit;

    //选择
    public LinearLayout selectLayout;
    public LinearLayout yuediaoLayout;//约钓
    public TextView timeText;
    public TextView weatherText;
    public TextView locationTypeText;
    public EditText localeNameEdit;
    public TextView baitText;
    public TextView fishTypeText;
    public TextView fishingText;
    public EditText lineGroupEdit;
    public EditText brandEdit;
    public TextView lengthText;
    public RelativeLayout expandLayout;
    public ImageView expandIcon;
    public TextView expandText;
    private View extraLayout;

    public TextView yuediaoTimeText;//约钓时间
    public EditText yuediaoSiteEdit;//约钓地点
    public EditText yuediaoFishEdit;//钓获预期
    public EditText yuediaoPhoneEdit;//联系方式

    private TextView checkTopicText;

    //底部按钮
    private TextViewPlus locationText;
    private ImageView locationTipIcon;
    private ImageView spotTipIcon;
    TextView locationTipText;
    TextView spotTipText;
    private RelativeLayout spotItemLayout;

    private SubjectPopup subjectPopup;
    private List<SubjectBean.Subject> subjects = new ArrayList<>();
    private ArrayList<ActivitiesModel.ForumBean.TopicBean> topics = new ArrayList<>();
    private PermissionsChecker permissionsChecker;

    /**
     * The forum fid that drives mode checks and is sent as fid. It comes from the TYPE extra
     * (default 2), a draft's type or an edited thread's fid, and a pick in the subject popup
     * changes it.
     */
    int type;
    private String keyword;

    /**
     * Last result from the map search. It is reused on the next onLocationClick and supplies
     * locale_id and coordinates when publishing.
     */
    private ReturnInfo returnInfo;
    private SlipButton spotSwitch;
    private TextView addSpecialImgText;

    /**
     * Entry point, and it must run before any other method because it creates progressDialog,
     * handler and every view. The extras are read before initView because initView branches on
     * isDrafts, isAlter, hasFishPlace and type. A KEYWORD extra seeds topics with one entry so
     * that dealKeyWord shows it in the header.
     */
    @Override
    public void refreshItems() {
        progressDialog = new DialogHelper();
        type = ((Activity) context).getIntent().getIntExtra("TYPE", 2);
        isDrafts = ((Activity) context).getIntent().getBooleanExtra("isDrafts", false);
        isAlter = ((Activity) context).getIntent().getBooleanExtra("ISALTER", false);
        specialFlag = ((Activity) context).getIntent().getStringExtra("SPECIAL");
        if (specialFlag == null) {
            specialFlag = "1";
        }
        isYuediao = ((Activity) context).getIntent().getBooleanExtra("YUEDIAO", false);
        fishPlace = ((Activity) context).getIntent().getStringExtra("fish_place");
        fishId = ((Activity) context).getIntent().getLongExtra("fish_id", 0L);
        keyword = ((Activity) context).getIntent().getStringExtra("KEYWORD");
        tagId = ((Activity) context).getIntent().getStringExtra(NewAddThreadActivity.tagIdKey);
        if (!TextUtils.isEmpty(keyword)) {
            topics.add(new ActivitiesModel.ForumBean.TopicBean(keyword));
        }
        Log.d("add", "initData: mKeyword" + keyword + "tf_id " + tagId);
        if (!TextUtils.isEmpty(fishPlace)) {
            hasFishPlace = true;
        }
        initView();
        // Runs after initView, so this PoiInfo replaces the identical one initButtonView built.
        // When no other city is stored, poiInfo stays null.
        City city = DataModel.getInstance().getOtherCity();
        if (city != null) {
            poiInfo = new PoiInfo();
            poiInfo.name = city.name;
            poiInfo.city = city.shortName;
            poiInfo.address = city.address;
            poiInfo.location = new LatLng(city.lat, city.lng);
        }
        handler = new Handler();
        String url = AppConstants.bbsAppUrl + "forumupload?authkey=" + DataModel.getInstance().resolveKeyword() + "&" + AppConstants.COMMON_PARAMS;
        // Registers upload progress reporting under the upload URL built from the auth key and the
        // common parameters. createUploadListener's callbacks then drive the progress dialog
        // during uploadImages.
        HttpProgressManager.getInstance().addRequestListener(url, createUploadListener());
        rubberStamp = new RubberStamp(AppContext.application);
    }

    private void dealKeyWord() {

        try {
            // Starts by hiding both topic texts and the button and showing the placeholder. One
            // topic shows the first title and swaps the placeholder for the button, and two or
            // more also show the second. Topics after the second are never displayed.
            LogUtil.debug("dealKeyWord mCheckedTopics.size():" + topics.size());
            topicText1.setVisibility(View.GONE);
            topicText2.setVisibility(View.GONE);

            checkTopicButton.setVisibility(View.GONE);
            checkTopicText.setVisibility(View.VISIBLE);

            if (topics.size() >= 1) {
                topicText1.setText(topics.get(0).getTitle());
                topicText1.setVisibility(View.VISIBLE);
                checkTopicText.setVisibility(View.GONE);
                checkTopicButton.setVisibility(View.VISIBLE);

            }
            if (topics.size() >= 2) {
                topicText2.setVisibility(View.VISIBLE);
                topicText2.setText(topics.get(1).getTitle());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DraftInfo draftInfo;
    private DraftsBean draftsBean;

    // 查询草稿箱，配置 tipShowing 的值
    private void checkDrafts() {
        // Walks the stored drafts from the last index back to the first and skips types "1" and
        // "3". At the first draft whose type equals the current type, it sets tipShowing and stops
        // if this screen has no tagId or the tags match. Otherwise it keeps looking. For example,
        // with types ["2","3","2"], type 2 and no tagId, index 2 matches at once. draftInfo keeps
        // the last draft it examined, and restoreDraft reads it, so restoreDraft is only
        // meaningful after this has found one.
        List<DraftInfo> drafts = new DraftDao(AppContext.application).findAll();
        if (drafts != null && drafts.size() > 0) {
            for (int i = drafts.size() - 1; i >= 0; i--) {
                if ("1".equals(drafts.get(i).getType())
                        || "3".equals(drafts.get(i).getType())) {
                    continue;
                }
                if (type == Integer.parseInt(drafts.get(i).getType())) {
                    try {
                        draftInfo = drafts.get(i);
                        String message = draftInfo.message;
                        ThreadTitleBean bean = new Gson().fromJson(message, NewThreadBean.class).getThreadTitleBean();
                        if (TextUtils.isEmpty(tagId)) {
                            ((NewAddThreadActivity) context).tipShowing = true;
                            return;
                        }
                        if (tagId.equals(bean.getTagId())) {
                            ((NewAddThreadActivity) context).tipShowing = true;
                            return;
                        }

                        LogUtil.debug("hasDrafte = " + ((NewAddThreadActivity) context).tipShowing);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // 恢复草稿箱的某条草稿
    public void restoreDraft() {
        // Refills the list in place so the adapter keeps its reference. It sets draftId so that
        // later saves update this draft and publishing deletes it. A JSON syntax error is caught
        // before threads.clear(), so the current list survives it.
        draftsBean = new DraftsBean();
        draftsBean.setDraftsType("THREAD");
        String message = draftInfo.message;
        NewThreadBean bean;
        try {
            bean = new Gson().fromJson(message, NewThreadBean.class);
            bean.setTime(draftInfo.getTime());
            bean.setId(draftInfo.getId());
            bean.setType(draftInfo.getType());
            draftId = draftInfo.getId();
            isDrafts = true;
            threads.clear();
            threads.addAll(bean.getNewAddThreadArrayList());
            threadTitle = bean.getThreadTitleBean();
            fillTitleFields();
            findSpecialImgThread();
            adapter.notifyDataSetChanged();

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Both views are inflated here but attached only after the list source is settled. The
        // header must be bound first because fillTitleFields and onTopicsChecked write into its
        // views.
        recyclerView = getView().getRecyclerView();
        View topView = View.inflate(context, R.layout.layout_add_title, null);
        bindViews(topView);
        View bottomView = View.inflate(context, R.layout.layout_add_button, null);
        threads = new ArrayList<>();
        if (isDrafts) {
            // Draft mode: type comes from the draft's type string, and its list replaces threads
            // before the adapter is built from it.
            NewThreadBean bean = (NewThreadBean) ((Activity) context).getIntent().getSerializableExtra("draft_bean");
            type = Integer.parseInt(bean.getType());
            threads.clear();
            draftId = bean.getId();
            threads = bean.getNewAddThreadArrayList();
            threadTitle = bean.getThreadTitleBean();
            fillTitleFields();
            LogUtil.info("isDrafts == true");
        } else if (isAlter) {
            // Edit mode: topics come from tag_list, type from the thread's fid, and the held
            // special image, if any, is appended to the end of the list.
            alterThreadBean = (AlterThreadBean) ((Activity) context).getIntent().getSerializableExtra("alterThreadBean");
            onTopicsChecked(((Activity) context).getIntent().getParcelableArrayListExtra("tag_list"));
            type = Integer.parseInt(alterThreadBean.getFid());
            threads = alterThreadBean.getAlterThreadList();
            threadTitle = alterThreadBean.getThreadTitleBean();
            fillTitleFields();
            specialImg = alterThreadBean.getHoldpic();
            applySpecialImg();
            LogUtil.info("isalter == true     addThreadList.size()=" + threads.size());
        } else {
            // New post: a single empty text item gives the editor its first text box, and
            // checkDrafts decides whether the activity offers to restore an older draft.
            NewAddThread thread = new NewAddThread();
            thread.setItemType(1);
            threads.add(thread);
            if (hasFishPlace) {
                localeNameEdit.setText(fishPlace);
            }
            checkDrafts();
            LogUtil.info("isDrafts == false && isalter == false");
        }
        // Runs after the branches because it reads isYuhuo(), which depends on type, and
        // alterThreadBean for the share switch default.
        initButtonView(bottomView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewAddThreadAdapter(context, threads, hasFishPlace, isAlter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(adapter) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Accepts every move target without any further check, so a dragged item can move
                // past any other item.
                return true;
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Dragging starts from the add_ll view inside a row, and the true flag lets a long press
        // start it.
        adapter.enableDragItem(itemTouchHelper, R.id.add_ll, true);
        adapter.setOnItemDragListener(itemTouchListener);
        adapter.addFooterView(bottomView);
        adapter.addHeaderView(topView);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            try {
                NewAddThread thread = threads.get(position);
                // Tapping the special image item reopens the special image picker, but not in edit
                // mode.
                if ("EXTRA_SPECIAL_IMG".equals(thread.extra) && !isAlter) {
                    openSpecialImgPicker();
                }
                LogUtil.debug("addThread.extra:" + thread.extra + position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // When the adapter deletes the special image, the local state is reset so that doPublish
        // sends an empty holdpic and the add button shows again.
        adapter.setPicDeletedListener(new NewAddThreadAdapter.PicDeletedListener() {
            @Override
            public void onPicDeleted() {
                addSpecialImgText.setVisibility(View.VISIBLE);
                specialImg = null;
                specialImgThread = null;
                LogUtil.debug("OnSpecialImgDelete");
            }
        });
        // Runs after the adapter exists. findSpecialImgThread then finds a special image carried
        // in by a draft and hides the add button.
        initHeaderTitleView();
        findSpecialImgThread();
    }

    public void initHeaderTitleView() {
        // Sets the bar title from the mode. A fishing post gets its own label, which the fish
        // place variant overrides, and types 36, 39, modifyType and 50 each get theirs. A
        // titleBarTitle saved in a draft wins over the default. In fishing mode the header shows
        // the detail selectors and the topic row. In yuediao mode (type 50) it shows the meetup
        // fields, but not when editing.
        titleText = getView().getDetailView();
        titleArrow = getView().getImageView();
        ((NewAddThreadActivity) context).type = type;
        String tipTitle = "发帖";
        if (isYuhuo()) {
            tipTitle = "发渔获";
            if (hasFishPlace) {
                tipTitle = "实战报告";
            }
            selectLayout.setVisibility(View.VISIBLE);
        } else if (type == 36) {
            tipTitle = "问技巧";
        } else if (type == 39) {
            tipTitle = "话渔事";
        } else if (type == modifyType) { //修改帖子
            tipTitle = "修改帖子";
        } else if (type == 50) {       //同城约钓
            tipTitle = "同城约钓";
            if (!isAlter) {
                yuediaoLayout.setVisibility(View.VISIBLE);
            }
        }
        String barTitle;
        if (threadTitle != null && !TextUtils.isEmpty(threadTitle.getTitleBarTitle())) {
            barTitle = threadTitle.getTitleBarTitle();
        } else {
            barTitle = tipTitle;
        }
        ((NewAddThreadActivity) context).showTitleBar(true, barTitle);

        if (isYuhuo()) {
            topicLayout.setVisibility(View.VISIBLE);
            addSpecialImgText.setVisibility(View.VISIBLE);

        }
        // 处理专题
        dealKeyWord();
        // isTitleSelectable returns true, so the title text and the arrow both open the subject
        // popup.
        if (isTitleSelectable()) {
            titleArrow.setVisibility(View.VISIBLE);
            titleText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSubjectPopup();
                }
            });
            titleArrow.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSubjectPopup();
                }
            });
        }
        LogUtil.info("ddd", "initHeaderTitleView: " + hasTagId() + "type:" + type);
    }

    private void showSubjectPopup() {
        // The popup is created once and reuses the shared subjects list, which is fetched only
        // while it is empty. While the popup is open the arrow flips to 180 and an overlay view
        // shows. Closing it hides the overlay and adopts the picked subject's name and fid, so the
        // pick changes the fid that doPublish sends.
        if (subjectPopup == null) {
            subjectPopup = new SubjectPopup(activity, subjects);
        }
        titleArrow.clearAnimation();
        if (subjectPopup.isShowing()) {
            titleArrow.animate().setDuration(300).rotationX(0).start();
        } else {
            titleArrow.animate().setDuration(300).rotationX(180).start();
        }
        subjectPopup.showAsDropDown(getView().getTopView(), 0, 0);
        getView().getBottomView().setVisibility(View.VISIBLE);
        //加载分类列表
        if (ListUtils.isEmpty(subjects)) {
            loadSubjects(subjectPopup);
        }
        subjectPopup.setOnDismissListener(() -> {
            getView().getBottomView().setVisibility(View.GONE);
            titleArrow.animate().setDuration(300).rotationX(0).start();
            if (subjectPopup != null && subjectPopup.getSelected() != null) {
                titleText.setText(subjectPopup.getSelected().getName());
                type = subjectPopup.getSelected().getFid();
            }
            LogUtil.debug("onDismiss type:" + type);
        });
    }

    private void loadSubjects(final SubjectPopup popup) {
        // Requests subjects for the current type. On code 200 with a non-empty category, it
        // replaces the list, checks and preselects the first subject whose fid equals type, and
        // refreshes the popup. An empty category leaves the list as it was, and any other code
        // shows the server message.
        ApiRequests.getSubject(type).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                HttpResult<SubjectBean> result = (HttpResult<SubjectBean>) o;
                handleResult(result);
            }

            public void handleResult(HttpResult<SubjectBean> result) {
                if (result.getCode() == 200) {
                    if (result.getData() != null && !ListUtils.isEmpty(result.getData().getCategory())) {
                        subjects.clear();
                        subjects.addAll(result.getData().getCategory());
                        for (SubjectBean.Subject subject : subjects) {
                            if (subject.getFid() == type) {
                                subject.setChecked(true);
                                if (popup != null) {
                                    popup.setSelected(subject);
                                }
                                break;
                            }
                        }
                        if (popup != null) {
                            popup.refresh();
                        }
                    }
                } else {
                    CommonUtils.showToastMessage(result.getMsg());
                }
            }
        });
    }

    private boolean isTitleSelectable() {
        return true;
    }

    /**
     * 是否发渔获
     *
     * @return
     */
    private boolean isYuhuo() {
        // In edit mode the type is ignored and any flag except "0" counts as fishing, including
        // the default "1". A new post must have type 2 as well. For example, editing with type 36
        // and flag "1" returns true, while a new post with type 36 returns false.
        if (isAlter) {
            if ("0".equals(specialFlag)) {
                return false;
            } else {
                return true;
            }
        } else {
            if (type == 2 && !"0".equals(specialFlag)) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void fillTitleFields() {
        // Needs bindViews to have run and threadTitle to be non-null. Only the display names go
        // into the views. The ids such as locale_type and fish_type stay in threadTitle, and those
        // ids are what doPublish sends.
        titleEdit.setText(threadTitle.getTitle());                          // 标题
        timeText.setText(threadTitle.getStart_time());                      // 时间
        weatherText.setText(threadTitle.getWeather());                      // 天气
        locationTypeText.setText(threadTitle.getLocale_type_name());        // 水域

        localeNameEdit.setText(threadTitle.getLocale_name());               // 钓场
        baitText.setText(threadTitle.getBait());                            // 饵料
        fishTypeText.setText(threadTitle.getFish_type_name());              // 渔获

        fishingText.setText(threadTitle.getHera_name());                    // 钓法
        lineGroupEdit.setText(threadTitle.getLine_group());                 // 线组
        brandEdit.setText(threadTitle.getFishhook());                       // 品牌

        lengthText.setText(threadTitle.getLength_name());                   //竿长
        yuediaoPhoneEdit.setText(threadTitle.getYuediaoPhone());
        yuediaoFishEdit.setText(threadTitle.getYuediaoFish());
        yuediaoSiteEdit.setText(threadTitle.getYuediaoSite());
        yuediaoTimeText.setText(threadTitle.getYuediaoTime());
    }

    /**
     * 添加ButtonView
     */
    private void initButtonView(View bottomView) {
        // Binds the footer: location label, tip icons, the share-spot switch and the add-text,
        // add-picture and camera buttons. Both tip icons reveal their text and then scroll to the
        // last adapter position, which is the footer. The share switch only shows in fishing mode.
        // There it starts from the edited thread's share_location == 1, or on for a new post.
        LogUtil.debug("initButtonView:isYuhuo:" + isYuhuo());

        locationText = ButterKnife.findById(bottomView, R.id.tv_location);
        spotTipIcon = ButterKnife.findById(bottomView, R.id.iv_show_spot_tips);
        locationTipIcon = ButterKnife.findById(bottomView, R.id.iv_show_location_tips);
        spotTipText = ButterKnife.findById(bottomView, R.id.tv_spot_tips);
        locationTipText = ButterKnife.findById(bottomView, R.id.tv_location_tips);
        spotItemLayout = ButterKnife.findById(bottomView, R.id.rl_spot_item);
        spotSwitch = ButterKnife.findById(bottomView, R.id.splitbutton_spot);
        addSpecialImgText = ButterKnife.findById(bottomView, R.id.add_special_img);

        locationText.setOnClickListener(this);
        addSpecialImgText.setOnClickListener(this);

        locationTipIcon.setOnClickListener(view -> {
            locationTipText.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        });
        spotTipIcon.setOnClickListener(view -> {
            spotTipText.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        });

        if (isYuhuo()) {
            spotItemLayout.setVisibility(View.VISIBLE);
            if (isAlter && alterThreadBean != null) {
                spotSwitch.setCheck(alterThreadBean.getShare_location() == 1);
            } else {
                spotSwitch.setCheck(true);
            }
        } else {
            spotItemLayout.setVisibility(View.GONE);
        }

        City city = DataModel.getInstance().getOtherCity();
        if (city != null) {
            poiInfo = new PoiInfo();
            poiInfo.name = city.name;
            poiInfo.city = city.shortName;
            poiInfo.address = city.address;
            poiInfo.location = new LatLng(city.lat, city.lng);
        }

        ButterKnife.findById(bottomView, R.id.add_text).setOnClickListener(this);
        ButterKnife.findById(bottomView, R.id.add_pic).setOnClickListener(this);
        ButterKnife.findById(bottomView, R.id.add_photo).setOnClickListener(this);
    }

    /**
     * Both drag callbacks do nothing. Any reordering is left to the adapter's drag support, and
     * publish and saveToDrafts read threads in whatever order it leaves.
     */
    OnItemDragListener itemTouchListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {


        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
        }
    };

    /* 绑定Layout的View */
    private void bindViews(View headerView) {
        // Binds the header views that fillTitleFields, dealKeyWord, buildThreadTitleBean and
        // isContentEmpty read. It must run before any of them.
        topicText1 = ButterKnife.findById(headerView, R.id.tv_topic1);
        topicText2 = ButterKnife.findById(headerView, R.id.tv_topic2);
        topicLayout = ButterKnife.findById(headerView, R.id.add_ll_check_topic);
        checkTopicText = ButterKnife.findById(headerView, R.id.add_tv_check_topic);
        checkTopicButton = ButterKnife.findById(headerView, R.id.add_bt_check_topic_right);
        titleEdit = ButterKnife.findById(headerView, R.id.add_et);
        //为专题布局TextView绑定的监听
        checkTopicText.setOnClickListener(this);
        // 为选择专题Button绑定的监听
        checkTopicButton.setOnClickListener(this);

        selectLayout = ButterKnife.findById(headerView, R.id.add_ll_select);
        timeText = ButterKnife.findById(headerView, R.id.add_tv_time);
        ButterKnife.findById(headerView, R.id.add_linear_time).setOnClickListener(this);

        ButterKnife.findById(headerView, R.id.add_linear_mall).setOnClickListener(this);
        weatherText = ButterKnife.findById(headerView, R.id.add_tv_weather);
        locationTypeText = ButterKnife.findById(headerView, R.id.add_tv_waterlocation);
        ButterKnife.findById(headerView, R.id.add_linear_waterlocation).setOnClickListener(this);
        localeNameEdit = ButterKnife.findById(headerView, R.id.add_et_mall);
        baitText = ButterKnife.findById(headerView, R.id.add_tv_bait);
        fishTypeText = ButterKnife.findById(headerView, R.id.add_tv_fishType);
        ButterKnife.findById(headerView, R.id.add_linear_fishType).setOnClickListener(this);

        fishingText = ButterKnife.findById(headerView, R.id.add_tv_fishing);
        ButterKnife.findById(headerView, R.id.add_linear_fishing).setOnClickListener(this);

        lineGroupEdit = ButterKnife.findById(headerView, R.id.add_et_line);
        brandEdit = ButterKnife.findById(headerView, R.id.add_et_brand);

        lengthText = ButterKnife.findById(headerView, R.id.add_tv_length);

        ButterKnife.findById(headerView, R.id.add_linear_length).setOnClickListener(this);
        ButterKnife.findById(headerView, R.id.add_relative_expand).setOnClickListener(this);
        expandIcon = ButterKnife.findById(headerView, R.id.add_iv_expand);
        expandText = ButterKnife.findById(headerView, R.id.add_tv_expand);
        //额外选择 view
        extraLayout = ButterKnife.findById(headerView, R.id.add_linearlayout);
        //约钓视图
        yuediaoLayout = ButterKnife.findById(headerView, R.id.yuediao_title_ll);
        yuediaoTimeText = ButterKnife.findById(headerView, R.id.yuediao_time_et);
        yuediaoTimeText.setOnClickListener(this);
        yuediaoSiteEdit = ButterKnife.findById(headerView, R.id.yuediao_site_et);
        yuediaoFishEdit = ButterKnife.findById(headerView, R.id.yuediao_fish_et);
        yuediaoPhoneEdit = ButterKnife.findById(headerView, R.id.yuediao_phone_et);

    }

    /**
     * A single click handler for header and footer views, dispatched by view id. Each picker opens
     * with startActivityForResult and a request code, and its result returns through the host
     * activity.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_location:
                onLocationClick(poiInfo);
                break;
            case R.id.add_special_img:
                openSpecialImgPicker();
                break;
            case R.id.add_text:
                addTextThread();
                break;
            case R.id.add_pic:
                pickImage();
                break;
            case R.id.add_photo:
                launchCamera();
                break;
            case R.id.add_tv_check_topic:
            case R.id.add_bt_check_topic_right:
                intent = new Intent(context, CheckTopicActivity.class);
                // The topic picker gets the current fid as a string, so a subject picked earlier
                // changes which topics it offers.
                intent.putExtra("FID", type + "");
                ((Activity) context).startActivityForResult(intent, 10006);
                break;
            case R.id.add_linear_time:

                SlideDateTimeListener listener = new SlideDateTimeListener() {

                    @Override
                    public void onDateSet(Date date) {
                        SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                        timeText.setText(mFormatter.format(date));
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                // Catch time cannot be later than the moment the picker opens.
                new SlideDateTimePicker.Builder(((FragmentActivity) context)
                        .getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .set24HourTime(true)
                        .setMaxDate(new Date())
                        .build()
                        .show();

                break;
            // The water type, fishing method and rod length pickers open the same activity with
            // request code 101. They differ only by ADDTYPE, and the current text goes along as
            // CHECKED_ARR to preselect entries.
            case R.id.add_linear_waterlocation:
                intent = new Intent(context, NewAddCheckActivity.class);
                intent.putExtra("ADDTYPE", "钓场");
                intent.putExtra("CHECKED_ARR", locationTypeText.getText().toString());
                ((Activity) context).startActivityForResult(intent, 101);
                break;
            case R.id.add_linear_fishType:
                intent = new Intent(context, AddMallFishActivity.class);
                // The fish type picker only opens when the config holds a non-empty fishing list,
                // and it passes that list's first group. Without one the tap does nothing.
                if (DataModel.getInstance().getConfig() != null && DataModel.getInstance().getConfig().getFishing() != null && DataModel.getInstance().getConfig().getFishing().size() != 0) {
                    intent.putExtra("data", (ArrayList) DataModel.getInstance().getConfig().getFishing().get(0).getData());
                    intent.putExtra("CHECKED_ARR", fishTypeText.getText().toString());
                    ((Activity) context).startActivityForResult(intent, 105);
                }
                break;

            case R.id.add_linear_fishing:
                intent = new Intent(context, NewAddCheckActivity.class);
                intent.putExtra("ADDTYPE", "钓法");
                intent.putExtra("CHECKED_ARR", fishingText.getText().toString());
                ((Activity) context).startActivityForResult(intent, 101);
                break;
            case R.id.add_linear_length:
                intent = new Intent(context, NewAddCheckActivity.class);
                intent.putExtra("ADDTYPE", "竿长");
                intent.putExtra("CHECKED_ARR", lengthText.getText().toString());
                ((Activity) context).startActivityForResult(intent, 101);
                break;
            case R.id.add_relative_expand:
                // The icon turns 0→180 when opening and 180→360 when closing, so after a full
                // cycle it ends where it began. isExpanded tracks the state because the view has
                // no flag of its own.
                if (isExpanded) {
                    extraLayout.setVisibility(View.GONE);
                    isExpanded = false;
                    expandText.setText("添加更多");
                    rotateView(expandIcon, 180, 360);
                } else {
                    extraLayout.setVisibility(View.VISIBLE);
                    isExpanded = true;
                    expandText.setText("暂时收起");
                    rotateView(expandIcon, 0, 180);
                }
                break;
            case R.id.yuediao_time_et://选择约钓时间
                SlideDateTimeListener yuediaoListener = new SlideDateTimeListener() {
                    @Override
                    public void onDateSet(Date date) {
                        SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                        yuediaoTimeText.setText(mFormatter.format(date));
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                // 约钓 time cannot be earlier than the moment the picker opens.
                new SlideDateTimePicker.Builder(((FragmentActivity) context)
                        .getSupportFragmentManager())
                        .setListener(yuediaoListener)
                        .setInitialDate(new Date())
                        .set24HourTime(true)
                        .setMinDate(new Date())
                        .build()
                        .show();

                break;
            default:
                break;
        }
    }

    final void openSpecialImgPicker() {
        // Request code 10009. The picked image is expected back through onSpecialImgSelected.
        Intent intent = new Intent(context, CheckSpecialActivity.class);
        ((Activity) context).startActivityForResult(intent, 10009);
    }

    // 添加文字
    public void addTextThread() {
        // Appends an empty text item at the end and scrolls to the last adapter position. That
        // count includes the header and footer, so the footer ends up in view.
        NewAddThread thread = new NewAddThread();
        thread.setItemType(1);
        if (threads != null) {
            threads.add(thread);
        }
        LogUtil.info("newAddThread:" + thread.toString());
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * 添加图片
     *
     * @param paths 图片地址
     */
    public void compressAndAddImages(final List<String> paths) {
        // Compresses each path off the main thread and adds it to threads on the main thread as it
        // finishes, with the list refresh and the final scroll. An image that fails ends the batch:
        // neither it nor the images after it are added.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                for (String path : paths) {
                    NewAddThread thread = new NewAddThread();
                    thread.setItemType(2);
                    thread.uri = path;
                    try {
                        // Quality defaults to 80 when the config has no watermark_quality. One that
                        // is not numeric throws, and the image is treated as failed.
                        int quality = 80;
                        if (DataModel.getInstance().getConfig() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getConfig().getWatermark_quality())) {
                            quality = Integer.parseInt(DataModel.getInstance().getConfig().getWatermark_quality());
                        }
                        Compressor.Builder builder = new Compressor.Builder(AppContext.application)
                                .setQuality(quality)
                                .setBitmapConfig(Bitmap.Config.ARGB_4444)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG);
                        // A ROTATE_90 tag swaps the bounds to 1344 wide by 700 high. Every other
                        // value, including a missing tag (-1), gets 700 wide by 1344 high.
                        ExifInterface exif = new ExifInterface(path);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            builder.setMaxWidth(1344f)
                                    .setMaxHeight(700f);
                        } else {
                            builder.setMaxWidth(700f)
                                    .setMaxHeight(1344f);
                        }
                        // A watermark is added only when the config's watermark_status is exactly
                        // "1".
                        if (DataModel.getInstance().getConfig() != null && "1".equals(DataModel.getInstance().getConfig().getWatermark_status())) {
                            builder.setWatermark(true);
                        }
                        thread.file = builder.build()
                                .compressToFile(new File(thread.uri));
                        LogUtil.info("newAddThread:" + thread.toString());
                        e.onNext(thread);
                    } catch (Exception e1) {
                        e.onError(e1);
                    }
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        if (threads != null) {
                            // Each item is appended on the main thread as soon as it is
                            // compressed, so the images keep the order of the given paths.
                            threads.add((NewAddThread) o);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        BugtagsReporter.reportException(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                        // Scrolls to the end only after the whole batch has finished without
                        // error.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                });

    }

    private NewAddThread findSpecialImgThread() {
        // Returns the first item that passes isSpecialImgThread, caches it and hides the add
        // button. When none is found it returns null and leaves specialImgThread and the button as
        // they were.
        if (!ListUtils.isEmpty(threads)) {
            for (NewAddThread addThread : threads) {
                if (isSpecialImgThread(addThread)) {
                    specialImgThread = addThread;
                    updateSpecialImgVisibility();
                    return addThread;
                }
            }
        }
        return null;
    }

    private void updateSpecialImgVisibility() {
        if (specialImgThread == null) {
            addSpecialImgText.setVisibility(View.VISIBLE);
        } else {
            addSpecialImgText.setVisibility(View.GONE);
        }
    }

    private boolean isSpecialImgThread(NewAddThread addThread) {
        // Both checks are needed: the marker string alone is not enough, the item must also be an
        // image item.
        return addThread.getItemType() == 2 && "EXTRA_SPECIAL_IMG".equals(addThread.extra);
    }

    private void applySpecialImg() {
        // Without a selected image it does nothing. An existing special item is removed and
        // appended again with the new data, so the list holds at most one and it always ends last.
        // uri holds the picture address, description its info text, and tid the id that doPublish
        // sends as holdpic.
        try {
            if (specialImg != null) {
                if (specialImgThread == null) {
                    this.specialImgThread = new NewAddThread();
                    specialImgThread.setItemType(2);
                } else {
                    addSpecialImgText.setVisibility(View.GONE);
                    threads.remove(specialImgThread);
                }
                specialImgThread.uri = specialImg.getPic();
                specialImgThread.extra = "EXTRA_SPECIAL_IMG";
                specialImgThread.description = specialImg.getInfo();
                specialImgThread.tid = specialImg.getId();
                threads.add(specialImgThread);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 添加图片
     *
     * @param paths
     */
    public void addImages(List<String> paths) {
        // Compresses on the calling thread, unlike compressAndAddImages. Placeholder items are
        // appended and shown first, then taken off the list, and re-added only after every path
        // has compressed. If any path throws, none of the batch is added: with three paths and a
        // failure on the second, the list gets none of them. Quality, orientation bounds and
        // watermark follow the same rules as compressAndAddImages.
        List<NewAddThread> threadList = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            NewAddThread thread = new NewAddThread();
            thread.setItemType(2);
            threadList.add(thread);
        }
        threads.addAll(threadList);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        threads.removeAll(threadList);
        try {
            for (int i = 0; i < paths.size(); i++) {
                NewAddThread thread = threadList.get(i);
                thread.uri = paths.get(i);
                int quality = 80;
                if (DataModel.getInstance().getConfig() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getConfig().getWatermark_quality())) {
                    quality = Integer.parseInt(DataModel.getInstance().getConfig().getWatermark_quality());
                }
                Compressor.Builder builder = new Compressor.Builder(AppContext.application)
                        .setQuality(quality)
                        .setBitmapConfig(Bitmap.Config.ARGB_4444)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG);
                ExifInterface exif = new ExifInterface(thread.uri);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    builder.setMaxWidth(1344f)
                            .setMaxHeight(700f);
                } else {
                    builder.setMaxWidth(700f)
                            .setMaxHeight(1344f);
                }
                if (DataModel.getInstance().getConfig() != null && "1".equals(DataModel.getInstance().getConfig().getWatermark_status())) {
                    builder.setWatermark(true);
                }
                thread.file = builder.build()
                        .compressToFile(new File(thread.uri));
                LogUtil.info("newAddThread:" + thread.toString());
            }
            threads.addAll(threadList);
        } catch (Exception e) {
            e.printStackTrace();
            BugtagsReporter.reportException(e);
        }
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void addCameraPhoto() {
        // Uses the path that launchCamera set. If launchCamera has not run, picturePath is null
        // and nothing is added.
        LogUtil.info("pic..." + picturePath);
        List<String> paths = new ArrayList<>();
        if (picturePath != null) {
            paths.add(picturePath);
            addImages(paths);
        }
    }

    public void onLocationClick(PoiInfo poiInfo) {
        // In report mode it tags returnInfo with REPORT_TYPE before opening the map search. The
        // previous confirmation is cleared, so a new pick has to be confirmed again before
        // publishWithImages trusts its coordinates.
        LogUtil.debug("onLocClick");
        if (hasFishPlace) {
            if (returnInfo == null) {
                returnInfo = new ReturnInfo();
            }
            returnInfo.setFromType("REPORT_TYPE");
        }

        MapSearchActivity.requestLocationAndLaunch((Activity) context, new RxPermissions((Activity) context), returnInfo);

        isLocationConfirmed = false;
    }

    public void onLocationReturned(ReturnInfo info) {
        //在添加帖子的界面， 在地图上搜索地点之后，界面上的地点显示
        if (info != null && locationText != null) {
            LogUtil.debug("returnInfo:  " + info);
            returnInfo = info;

            City city = null;
            if (isMapSelect(info)) {
                city = CityDao.getInstance().getCity(info.getCityName());
            } else {
                city = DataModel.getInstance().getOtherCity();
            }
            if (city == null) {
                city = CityDao.getInstance().getCitySort("广州");
            }

            if (city != null) {
                if (city.name.equals(info.getName()) || TextUtils.isEmpty(info.getName())) {
                    locationText.setText(city.shortName);
                } else {
                    if (ResourceUtils.getString(R.string.choice_no_location).equals(info.getName()) || ResourceUtils.getString(R.string.choice_location).equals(info.getName())) {
                        locationText.setText(info.getName());
                    } else {
                        locationText.setText(city.shortName + "·" + info.getName());
                    }
                }
            }
            if (info.getFragmentPostion() == 1) {
                showLocationConfirmDialog();
                if (localeNameEdit != null) {
                    localeNameEdit.setText(info.getName());
                }
            }
        }
    }

    public void onTopicsChecked(ArrayList<ActivitiesModel.ForumBean.TopicBean> checkedTopics) {
        // Rebuilds tagId as the ids joined by commas and keyword as the titles joined with no
        // separator. For example, ids 7 and 9 give "7,9". A null or empty list clears topics but
        // keeps the old tagId and keyword and does not refresh the header. Otherwise the caller's
        // list object itself becomes topics.
        topics.clear();
        if (!ListUtils.isEmpty(checkedTopics)) {
            tagId = "";
            keyword = "";
            int size = checkedTopics.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1 || size == 1) {
                    tagId = tagId + checkedTopics.get(i).getId();
                } else {
                    tagId = tagId + checkedTopics.get(i).getId() + ",";
                }
                keyword = keyword + checkedTopics.get(i).getTitle();
            }
            topics = checkedTopics;
            dealKeyWord();
            LogUtil.info(keyword);
        }
    }


    public void onSpecialImgSelected(SpecialImgBean.SpecialImg checkedImg) {
        // A null image, or one without a picture address, is ignored and leaves the current
        // special image in place.
        ArrayList<SpecialImgBean.SpecialImg> arr = new ArrayList<>();
        if (checkedImg != null && !TextUtils.isEmpty(checkedImg.getPic())) {
            specialImg = checkedImg;
            applySpecialImg();
            updateSpecialImgVisibility();
        }
    }

    private void showLocationConfirmDialog() {
        // Skipped when the activity is gone or finishing. Only the confirm button sets
        // isLocationConfirmed, and cancel leaves it false.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogConfig.Builder builder = new DialogConfig.Builder()
                .setActivity(activity)
                .setType(1)
                .setBackground(R.drawable.dialog_bg_update)
                .setStyle(R.style.popwin_anim_style)
                .setPositiveText("是")
                .setNegativeText("否")
                .setMessage(ResourceUtils.getString(R.string.location_spot));
        DialogHelper.showCustomDialog(builder.build(), new DialogHelper.DialogCallback[]{new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                isLocationConfirmed = true;
            }

            @Override
            public void onCancel() {
            }
        }});

    }

    public void setLocation(PoiInfo poiInfo) {
        // A null argument leaves the current location and label unchanged.
        if (poiInfo != null) {
            this.poiInfo = poiInfo;
            locationText.setText(poiInfo.name);
            locationText.setTextColor(context.getResources().getColor(R.color.primary));
        }
    }

    public void pickImage() {
        // When read permission is missing, it requests it with request code 1101 instead of
        // opening the gallery, so the user has to tap again after granting. Otherwise Matisse
        // allows up to 9 PNG or JPEG images per pick under request code 10001. The list can still
        // pass nine images over several picks.
        try {
            permissionsChecker = new PermissionsChecker(AppContext.application);
            if (permissionsChecker.anyDenied(READ_STORAGE_PERMISSIONS)) {
                PermissionsActivity.requestPermissions((Activity) ContextUnwrapper.unwrapContext(context), storageRequestCode, READ_STORAGE_PERMISSIONS);
            } else {
                Matisse.from(activity)
                        .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                        .countable(true)
                        .showSingleMediaType(true)
                        .theme(R.style.Matisse_Dracula)
                        .maxSelectable(9)
                        .restrictOrientation(-1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                        .forResult(10001);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "pickImage: ");
        }
    }

    public final int storageRequestCode = 1101;
    public final int cameraRequestCode = 1102;

    public void launchCamera() {
        // Without the camera and storage permissions it requests them with request code 1102 and
        // returns. Otherwise it builds a timestamped .jpg path under the Fisher folder and stores
        // it in picturePath for addCameraPhoto. If the SD card is unavailable, picturePath is
        // still set but no capture starts.
        permissionsChecker = new PermissionsChecker(AppContext.application);
        if (permissionsChecker.anyDenied(CAMERA_PERMISSIONS)) {
            PermissionsActivity.requestPermissions((Activity) ContextUnwrapper.unwrapContext(context), cameraRequestCode, CAMERA_PERMISSIONS);
        } else {
            File outputImage = null;
            if (outputImage == null) {
                picturePath = Environment
                        .getExternalStorageDirectory() + "/Fisher/"
                        + System.currentTimeMillis() + ".jpg";
                outputImage = new File(picturePath);
                outputImage.getParentFile().mkdirs();
            }

            if (StoragePaths.getInstance().isSdCardAvailable()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app gets a Uri from FileUtils rather than the raw path. The capture
                // uses request code 1.
                picUri = FileUtils.getFileUri(context, outputImage);
                LogUtil.info("picUri:" + picUri.toString());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                ((Activity) context).startActivityForResult(intent, 1);
            }
        }
    }

    public void rotateView(View view, int startAngle, int endAngle) {
        // Animates the view's rotation property from the start angle to the end angle over 500 ms.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view,
                "rotation", new float[]{startAngle, endAngle});
        mAnimator.setDuration(500);
        mAnimator.start();
    }

    public void publish(boolean isShort) {
        // Builds the text content and the upload list from every item except the special image.
        // Items that already have an aid, as when editing, only get [attachimg] markup and are not
        // uploaded again. Other image items add their file (null included), their path when the
        // file exists, their description and their uri. Text items add their message.
        publishTitle = getTitleText().trim();
        String content = "";
        final ArrayList<String> paths = new ArrayList<>();
        final ArrayList<File> files = new ArrayList<>();
        final ArrayList<String> uris = new ArrayList<>();
        for (NewAddThread thread : threads) {
            if (isSpecialImgThread(thread)) {
                LogUtil.debug("Filter" + thread.toString());
                continue;
            }
            if (CommonUtils.isNotEmpty(thread.aid)) {
                thread.message = "[attachimg]" + thread.aid + "[/attachimg]";
            } else if (2 == thread.getItemType()) {
                files.add(thread.file);
                if (thread.file != null) {
                    paths.add(thread.file.getAbsolutePath());
                }
                content += (thread.description);
                uris.add(thread.uri);
            } else if (1 == thread.getItemType()) {
                content += (thread.message);
            }
        }
        // The checks apply only to new posts. Report mode needs at least 5 compressed images.
        // Other posts need text. Short text (under 36 characters) with isShort true offers the
        // short-post dialog, and type 2 also needs at least one image file. For example, type 39
        // with content "abc" and isShort true opens the dialog.
        if (!isAlter) {
            if (hasFishPlace) {
                if (paths.size() < 5) {
                    CommonUtils.showToastRes(R.string.toast_image_size_less_5);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(content)) {
                    CommonUtils.showToastRes(R.string.toast_content_null);
                    return;
                }
                if (type == 2) {
                    if (content.length() < 36 && isShort) {
                        showShortPostDialog(content, paths);
                        return;
                    } else if (files.size() == 0) {
                        CommonUtils.showToastRes(R.string.toast_sel_fish_image);
                        return;
                    }
                } else if (type == 39 || type == 2 || type == 48) {
                    if (content.length() < 36 && isShort) {
                        showShortPostDialog(content, paths);
                        return;
                    }
                }
            }
        }
        // The title must have at least 5 characters after trimming. After the user confirms, a
        // post with no files goes straight to publishWithImages. Otherwise the photo GPS is read
        // in the background and the pages of files are uploaded.
        if (CommonUtils.isNotEmpty(publishTitle) && publishTitle.length() >= 5) {
            DialogHelper.showConfirmDialog(ContextUnwrapper.unwrapContext(context), ResourceUtils.getString(R.string.kindly_reminder), ResourceUtils.getString(R.string.is_publish), new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                    progressDialog.showUpdateDialog(ContextUnwrapper.unwrapContext(context));
                    if (files.size() == 0) {
                        publishWithImages(publishTitle, null);
                    } else {
                        ImageUtils2.getLocationFromPhotos(uris, new ClickEventListener<LatLng>() {
                            @Override
                            public void onEvent(LatLng latLng) {
                                if (latLng != null) {
                                    NewAddThreadPresenter.this.latLng = latLng;
                                }
                            }
                        });
                        uploadImages(files, publishTitle);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            CommonUtils.showToastRes(R.string.toast_title_size_less_5);
        }
    }

    private boolean hasTagId() {
        return !TextUtils.isEmpty(tagId);
    }

    @NonNull
    private String getTitleText() {
        return titleEdit.getText().toString();
    }

    public static String getTextOrEmpty(TextView textView) {
        // Returns the trimmed text, or "" for a null view, blank text or the location placeholder.
        // publishWithImages relies on this to tell whether a place was chosen.
        if (textView == null || TextUtils.isEmpty(textView.getText().toString().trim()) ||
                "选择位置".equals(textView.getText().toString().trim())) {
            return "";
        } else {
            return textView.getText().toString().trim();
        }
    }

    private void publishWithImages(String title, List<String> paths) {
        // Walks the items in order, and each image item without an aid takes the next id off the
        // front of paths. With items [text, img, img] and ids ["11","12"], the images get 11 and
        // 12. An empty id is consumed without being assigned. Each non-special item adds its
        // message and a newline to the content.
        String content = "";
        for (NewAddThread thread : threads) {
            if (isSpecialImgThread(thread)) {
                LogUtil.debug("Filter2" + thread.toString());
                continue;
            }
            if (2 == thread.getItemType()
                    && !CommonUtils.isNotEmpty(thread.aid)
                    && paths != null
                    && paths.size() > 0) {
                if (!TextUtils.isEmpty(paths.get(0))) {
                    thread.aid = paths.get(0);
                    thread.message = "[attachimg]" + paths.get(0) + "[/attachimg]";
                }
                paths.remove(0);
            }
            content += (thread.message + "\n");
        }
        City city = DataModel.getInstance().getOtherCity();
        if (city == null) {
            city = CityDao.getInstance().getCitySort("广州");
        }
        String newReturnLon, newReturnLat;
        // Coordinates come from a confirmed location first, then from a map pick (which also
        // switches the city), and otherwise from the city's own lat and lng.
        if (isLocationSelected(returnInfo, isLocationConfirmed)) {
            newReturnLat = returnInfo.getLatitude();
            newReturnLon = returnInfo.getLongitude();
        } else if (isMapSelect(returnInfo)) {
            newReturnLat = returnInfo.getLatitude();
            newReturnLon = returnInfo.getLongitude();
            City newCity = CityDao.getInstance().getCity(returnInfo.getCityName());
            if (newCity != null) {
                city = newCity;
            }

        } else {
            newReturnLat = city.lat + "";
            newReturnLon = city.lng + "";
        }

        String locationName;
        if (!TextUtils.isEmpty(getTextOrEmpty(locationText))) {
            locationName = getTextOrEmpty(locationText);
        } else {
            locationName = city.shortName;
        }

        // The format is "lon|lat|name|code". For example, lon 113.3, lat 23.1, name "Park" and
        // code "C1" give "113.3|23.1|Park|C1".
        String location = newReturnLon + "|" + newReturnLat + "|" + locationName + "|" + city.code;
        // 判断是否 不显示地址，检测到 不显示地址 的文字，则传空字符串至服务器
        if (ResourceUtils.getString(R.string.choice_no_location).equals(locationName)) {
            location = "";
        }
        //修改帖子且没有地址时不传地址
        boolean is_edit_location = isAlter && TextUtils.isEmpty(getTextOrEmpty(locationText));

        // When editing with no location chosen, an empty location is sent, and doPublish then
        // leaves the location key out.
        publishWithTags(title, content, is_edit_location ? "" : location, imagePaths);
    }

    public static boolean isLocationSelected(ReturnInfo returnInfo, boolean isLocationConfirmed) {
        // True only when the return has a latitude and the user confirmed it in the dialog.
        return returnInfo != null && !TextUtils.isEmpty(returnInfo.getLatitude()) && isLocationConfirmed;
    }

    public static boolean isMapSelect(ReturnInfo returnInfo) {
        // True only when the return has a latitude and came from a map pick.
        return returnInfo != null && !TextUtils.isEmpty(returnInfo.getLatitude()) && returnInfo.isMapSelect();
    }

    private void publishWithTags(String title, String message, String location, ArrayList tags) {
        // The thread title is passed as doPublish's subject argument, and the first argument is
        // empty.
        doPublish("", title, message, location);
    }

    private void doPublish(String title, String subject, String message, String location) {
        // The share switch is read here, at send time, rather than when it is toggled.
        isShareLocation = spotSwitch.getCheck();
        Map<String, Object> map = new HashMap<>();
        map.put("subject", subject);
        int alterTid = 0;
        int alterPid = 0;
        if (isAlter) {
            alterTid = Integer.parseInt(alterThreadBean.getTid());
            alterPid = Integer.parseInt(alterThreadBean.getPid());
        }
        // Sends the description of each uploaded image under attachnew[aid][description], with
        // null replaced by "". Image items without an aid add nothing.
        for (NewAddThread addThread : threads) {
            if (isSpecialImgThread(addThread)) {
                LogUtil.debug("Filter3" + addThread.toString());
                continue;
            }
            if (addThread.getItemType() == 2 && CommonUtils.isNotEmpty(addThread.aid)) {
                if (addThread.description == null) {
                    addThread.description = "";
                }
                map.put("attachnew[" + addThread.aid + "][description]", addThread.description);
            }
        }
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        LogUtil.debug("message:" + message);
        // Outside report mode a returned place id becomes locale_id. A new fishing post below may
        // overwrite it with the same id.
        if (!hasFishPlace && returnInfo != null) {
            if (!TextUtils.isEmpty(returnInfo.getId())) {
                map.put("locale_id", returnInfo.getId());
            }
        }

        // The share flag is sent only in fishing mode, as 1 or 0.
        if (isYuhuo()) {
            if (isShareLocation) {
                map.put("share", 1);
            } else {
                map.put("share", 0);
            }
        }

        if (hasTagId()) {
            map.put("tag_id", "" + tagId);
        }

        // holdpic is always sent, empty when no special image is held.
        if (specialImgThread != null) {
            map.put("holdpic", specialImgThread.tid);
        } else {
            map.put("holdpic", "");
        }

        if (!TextUtils.isEmpty(location)) {
            map.put("location", location);
        }
        if (latLng != null) {
            map.put("gps", "" + latLng.latitude + "," + latLng.longitude);
        }
        Observable<HttpResult<FishingThreadModel>> observable;
        if (isYuhuo()) {
            // Fishing mode sends the selector ids from threadTitle and the free text from the
            // views, with null turned into "". A new report first uses fishId as locale_id, and a
            // returned place id then overrides it.
            String time = timeText.getText().toString();
            String weather = weatherText.getText().toString();
            String locType = threadTitle.getLocale_type();
            String mall = localeNameEdit.getText().toString();
            String fishType = threadTitle.getFish_type();
            String bait = baitText.getText().toString();
            String hera = threadTitle.getHera();
            String lineGroup = lineGroupEdit.getText().toString();
            String length = threadTitle.getLength();
            String fishHook = brandEdit.getText().toString();

            time = nonEmptyOrBlank(time);
            weather = nonEmptyOrBlank(weather);
            locType = nonEmptyOrBlank(locType);
            mall = nonEmptyOrBlank(mall);
            fishType = nonEmptyOrBlank(fishType);
            bait = nonEmptyOrBlank(bait);
            hera = nonEmptyOrBlank(hera);
            lineGroup = nonEmptyOrBlank(lineGroup);
            length = nonEmptyOrBlank(length);
            fishHook = nonEmptyOrBlank(fishHook);

            map.put("fid", type);
            map.put("message", message);
            map.put("start_time", time);
            map.put("weather", weather);
            map.put("locale_type[]", locType);
            map.put("locale_name", mall);
            map.put("fish_type[]", fishType);
            map.put("bait", bait);
            map.put("hera[]", hera);
            map.put("line_group", lineGroup);
            map.put("length[]", length);
            map.put("fishhook", fishHook);
            if (isAlter) {
                map.put("tid", alterTid);
                map.put("pid", alterPid);
                map.put("special", "fish");
                observable = ApiRequests.editThread(map);
            } else {
                if (hasFishPlace) {
                    map.put("locale_id", fishId);
                }
                if (returnInfo != null && !TextUtils.isEmpty(returnInfo.getId())) {
                    map.put("locale_id", returnInfo.getId());
                }
                map.put("special", "fish");
                observable = ApiRequests.publishThread(map);
            }
        } else if (type == 50) { // 同城约钓
            if (isAlter) {
                map.put("message", message);
                map.put("fid", type);
                map.put("tid", alterTid);
                map.put("pid", alterPid);
                observable = ApiRequests.publishThread(map);
            } else {
                String yuediaoTitle = "";
                if (CommonUtils.isNotEmpty(yuediaoTimeText.getText().toString())) {
                    yuediaoTitle += "时间：" + yuediaoTimeText.getText().toString() + "\n";
                }
                if (CommonUtils.isNotEmpty(yuediaoSiteEdit.getText().toString())) {
                    yuediaoTitle += "钓点：" + yuediaoSiteEdit.getText().toString() + "\n";
                }
                if (CommonUtils.isNotEmpty(yuediaoFishEdit.getText().toString())) {
                    yuediaoTitle += "鱼种：" + yuediaoFishEdit.getText().toString() + "\n";
                }
                if (CommonUtils.isNotEmpty(yuediaoPhoneEdit.getText().toString())) {
                    yuediaoTitle += "联系方式：" + yuediaoPhoneEdit.getText().toString() + "\n";
                }
                map.put("fid", type);
                map.put("message", yuediaoTitle + message);
                map.put("type", "yuediao");
                observable = ApiRequests.publishThread(map);
            }

        } else {
            if (isAlter) {
                map.put("message", message);
                map.put("fid", type);
                map.put("tid", alterTid);
                map.put("pid", alterPid);
                observable = ApiRequests.editThread(map);
            } else {
                map.put("message", message);
                map.put("fid", type);
                observable = ApiRequests.publishThread(map);
            }
        }

        LogUtil.debug("params---------" + map.toString());
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                HttpResult<FishingThreadModel> result = (HttpResult<FishingThreadModel>) o;
                handleResult(result);
            }

            // On code 200, a reward tip split on ':' shows its first part as the title and its
            // second as the body, so "Bonus:+5" shows "Bonus" and "+5". A tip without ':' shows
            // all of it as the body. Then the draft is deleted, status "1" opens the thread page
            // (the edited tid or the new one), other statuses open the user's thread list, and the
            // screen finishes. Other codes dismiss the dialog and send feedback. Both paths toast
            // the server message.
            public void handleResult(@NonNull HttpResult<FishingThreadModel> result) {
                if (result.getCode() == 200) {
                    if (!TextUtils.isEmpty(result.getData().getReward_tip())) {
                        String[] str = result.getData().getReward_tip().split(":");
                        if (str.length > 1) {
                            CommonUtils.showTipDialog(str[0], str[1]);
                        } else {
                            CommonUtils.showTipDialog("", result.getData().getReward_tip());
                        }
                    }
                    if (draftId != -1) {
                        DraftDao dao = new DraftDao(context);
                        dao.delete((int) draftId);
                    }
                    if ("1".equals(result.getData().getStatus())) {
                        Intent intent = new Intent(ContextUnwrapper.unwrapContext(context), ThreadHtmlActivity.class);
                        if (isAlter) {
                            intent.putExtra("ARTICLE_ID", alterThreadBean.getTid());
                        } else if (CommonUtils.isNotEmpty(result.getData().getTid())) {
                            intent.putExtra("ARTICLE_ID", result.getData().getTid());
                        }
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(ContextUnwrapper.unwrapContext(context), UserThreadActivity.class);
                        context.startActivity(intent);
                    }
                    progressDialog.dismissUpdateDialog();
                    ((Activity) context).finish();
                } else {
                    progressDialog.dismissUpdateDialog();
                    BugtagsReporter.sendFeedback("发帖：", result.getMsg());
                }
                CommonUtils.showToastMessage(result.getMsg());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                progressDialog.dismissUpdateDialog();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    private void uploadImages(final ArrayList<File> files, final String title) {

        // Sends the current page of ten files as multipart parts. The part name carries the file
        // name, so each part is sent with a filename, and it keeps the file's list index: page 1
        // sends image_file_11 to image_file_20. Null files are skipped, which leaves gaps in the
        // numbering.
        Map<String, RequestBody> map = new HashMap<>();

        if (DataModel.getInstance().getUser() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getUser().userId)) {
            map.put("uid", RequestBody.create(MediaType.parse("text/plain"), DataModel.getInstance().getUser().userId));
        }

        // For example, 23 files go out as indices 0–9, then 10–19, then 20–22. With exactly 20
        // files the second page takes the else branch and sends 10–19.
        if (files.size() > (uploadPage + 1) * 10) {
            for (int i = uploadPage * 10; i < (uploadPage + 1) * 10; i++) {
                if (files.get(i) != null) {
                    map.put("image_file_" + (i + 1) + "\"; filename=\"" + files.get(i).getName(), RequestBody.create(MediaType.parse("image/png"), files.get(i)));
                }
            }
        } else {
            for (int i = uploadPage * 10; i < files.size(); i++) {
                if (files.get(i) != null) {
                    map.put("image_file_" + (i + 1) + "\"; filename=\"" + files.get(i).getName(), RequestBody.create(MediaType.parse("image/png"), files.get(i)));
                }
            }
        }

        ApiRequests.uploadImages(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleImageAids((ImageAidBean) o);
            }

            public void handleImageAids(@NonNull ImageAidBean bean) {
                LogUtil.info("json:" + new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    // Ids from each page are added to uploadedAids. Another page is started while
                    // files remain past the current page, and once none remain the whole id list
                    // goes to publishWithImages.
                    List<String> aids = bean.getData().getAids();
                    uploadedAids.addAll(aids);
                    if (files.size() > (uploadPage + 1) * 10) {
                        uploadPage++;
                        uploadImages(files, publishTitle);
                    } else {
                        publishWithImages(title, uploadedAids);
                    }
                } else {
                    progressDialog.dismissUpdateDialog();
                    CommonUtils.showToastMessage(bean.getMessage());
                    BugtagsReporter.sendFeedback("发帖-上传图片：", bean.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                imagePaths.clear();
                progressDialog.dismissUpdateDialog();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    private ProgressListener createUploadListener() {
        // onProgress passes bytes sent and total length to the dialog. onError reports the
        // exception, then posts the dismiss and the toast through handler, which refreshItems
        // created.
        return new ProgressListener() {
            @Override
            public void onProgress(final ProgressInfo progressInfo) {
                Log.e("NewAddThreadPresenter", "--Upload-- " + progressInfo.getPercent() + "%");
                progressDialog.setPublishProgress(progressInfo.getCurrentbytes(), progressInfo.getContentLength());
                if (progressInfo.isFinish()) {
                    Log.e("NewAddThreadPresenter", "--Upload-- finish");
                }
            }

            @Override
            public void onError(final long id, final Exception e) {
                BugtagsReporter.reportException(e);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismissUpdateDialog();
                        CommonUtils.showToastMessage(e.getMessage());
                    }
                });
            }
        };
    }

    public ThreadTitleBean buildThreadTitleBean() {
        // Copies the current view values into the shared threadTitle and returns that same
        // instance. The bar title is read from the detail view, so a subject picked in the popup
        // survives in the draft. The selector ids are not touched and keep whatever threadTitle
        // already held.
        if (getView() != null && getView().getDetailView() != null) {
            threadTitle.setTitleBarTitle(getView().getDetailView().getText().toString());
        }

        threadTitle.setBait(baitText.getText().toString());
        threadTitle.setStart_time(timeText.getText().toString());
        threadTitle.setWeather(weatherText.getText().toString());
        threadTitle.setFishhook(brandEdit.getText().toString());
        threadTitle.setHera_name(fishingText.getText().toString());
        threadTitle.setLine_group(lineGroupEdit.getText().toString());
        threadTitle.setLocale_name(localeNameEdit.getText().toString());
        threadTitle.setLocale_type_name(locationTypeText.getText().toString());
        threadTitle.setTitle(getTitleText());
        threadTitle.setFish_type_name(fishTypeText.getText().toString());
        threadTitle.setLength_name(lengthText.getText().toString());
        threadTitle.setYuediaoTime(yuediaoTimeText.getText().toString());
        threadTitle.setYuediaoSite(yuediaoSiteEdit.getText().toString());
        threadTitle.setYuediaoFish(yuediaoFishEdit.getText().toString());
        threadTitle.setYuediaoPhone(yuediaoPhoneEdit.getText().toString());
        return threadTitle;
    }

    public void saveToDrafts() {
        // The first save inserts a record and keeps its returned id in draftId. Later saves update
        // that record with a new time label. type is stored as a string, which checkDrafts
        // compares with the current type.
        LogUtil.info("savaToDrafts...");
        NewThreadBean bean = new NewThreadBean();
        bean.setNewAddThreadArrayList(threads);
        bean.setThreadTitleBean(buildThreadTitleBean());
        String json = new Gson().toJson(bean);
        LogUtil.debug("NewAddThreadPresenter", "json:" + json);
        if (draftId != -1) {
            DraftSaver.updateDraft((int) draftId, CommonUtils.formatTimestamp(System.currentTimeMillis()) + "  " + DateUtils.formatDateTime(AppContext.application, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME), json, type + "", AppContext.application);
            LogUtil.info("daoId != -1");
        } else {
            draftId = DraftSaver.addDraft(AppContext.application, json, type + "");
            LogUtil.info("daoId == -1");
        }
    }

    private void showShortPostDialog(final String title, final ArrayList<String> paths) {
        // Confirm opens the short-post screen with request code 17, passing the content as text
        // and at most the first nine image paths: 12 paths send only paths 0–8. Cancel runs
        // publish(false), which skips the short-text check.
        DialogHelper.showSaveDialog(ContextUnwrapper.unwrapContext(context), "帖子文字太短，是否以短文发布", "确定", "不要", new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                if (paths.size() > 9) {
                    ArrayList<String> len9 = new ArrayList<>();
                    for (int i = 0; i < 9; i++) {
                        len9.add(paths.get(i));
                    }
                    PublishBreastActivity.startForResult(activity, false, null, title, len9, 17);
                } else {
                    PublishBreastActivity.startForResult(activity, false, null, title, paths, 17);
                }
            }

            @Override
            public void onCancel() {
                publish(false);
            }
        });
    }

    private String nonEmptyOrBlank(String str) {
        // Turns null into "" so that no form value is null. Any other string, even a blank one,
        // passes through unchanged.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    // 有任何已填写的内容时返回 true
    public boolean isContentEmpty() {
        // Any image item counts as content. A text item counts only when its message is non-empty,
        // so a fresh screen with its single empty text item returns false.
        boolean isHadContent;
        if (CommonUtils.isNotEmpty(getTitleText())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(baitText.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(timeText.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(weatherText.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(brandEdit.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(fishingText.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(lineGroupEdit.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(localeNameEdit.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(locationTypeText.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(fishTypeText.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(lengthText.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(fishTypeText.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(yuediaoTimeText.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(yuediaoSiteEdit.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(yuediaoFishEdit.getText().toString())) {
            isHadContent = true;
        } else if (CommonUtils.isNotEmpty(yuediaoPhoneEdit.getText().toString())) {
            isHadContent = true;
        } else if (threads != null && threads.size() > 0) {
            boolean hasImgOrContent = false;
            for (NewAddThread addThread : threads) {
                if (addThread.getItemType() == 2) {
                    hasImgOrContent = true;
                    break;
                } else if (CommonUtils.isNotEmpty(addThread.message)) {
                    hasImgOrContent = true;
                    break;
                }
            }
            isHadContent = hasImgOrContent;
        } else {
            isHadContent = false;
        }
        return isHadContent;
    }
}
