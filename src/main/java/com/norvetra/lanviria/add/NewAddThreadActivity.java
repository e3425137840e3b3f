/*
 * Screen for composing a new thread, where the intent extra TYPE selects the kind (2 catch report
 * by default, 36 technique, 39 fishing news). NewAddThreadPresenter owns the item list, publishing
 * and drafts. The activity passes it the widgets through the ItemView getters, wires the buttons
 * and routes each onActivityResult code to it. For new threads, a Runnable on a static Handler
 * runs every 60 seconds to auto-save or show the draft tip. It is removed in onPause, reposted in
 * onResume and removed again in onDestroy. Edit mode (ISALTER) has no auto-save, and leaving can
 * ask the server to delete the thread.
 */
package com.norvetra.lanviria.add;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.contract.ItemContract;
import com.norvetra.lanviria.add.presenter.NewAddThreadPresenter;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.ReturnInfo;
import com.norvetra.lanviria.db.bean.SpecialImgBean;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewAddThreadActivity extends BaseMvpActivity implements View.OnClickListener, ItemContract.ItemView {
    @BindView(R.id.add_save_tv)
    TextView addSaveTv;

    @BindView(R.id.add_publish_tv)
    TextView addPublishTv;

    @BindView(R.id.add_rv)
    RecyclerView addRv;

    @BindView(R.id.tvTip)
    TextView tvTip;

    NewAddThreadPresenter presenter;

    /**
     * Thread kind from the TYPE extra; it picks the tip wording and is sent as fid in the help
     * page URL.
     */
    public int type;
    /**
     * When true, the next auto-save run shows the draft-restore tip once instead of saving, then
     * resets this to false.
     */
    public boolean tipShowing;
    public static String tagIdKey = "TAG_ID";

    private String fishNames;
    private String fishIds;

    public static final String KEYWORD_EXTRA = "KEYWORD";
    public static final int REQUEST_PICK_IMAGE = 10001;

    public static final String fishPlaceKey = "fish_place";
    public static final String fishIdKey = "fish_id";

    private String special;
    boolean alter;

    @BindView(R.id.view_mask)
    View mViewMask;

    private String extraValue;

    /**
     * Only when this is set in edit mode does deleteThread call the server.
     */
    private boolean draftPending;

    /**
     * Set when initView posts the first auto-save run, so the onResume that follows does not post
     * a second copy; onResume clears it.
     */
    private boolean autoSavePostedBySetup;

    public void setDraftPending(boolean draftPending) {
        this.draftPending = draftPending;
    }

    /**
     * Shared by every instance; each screen removes its own task in onPause and onDestroy so it
     * stops rescheduling.
     */
    static Handler handler = new Handler();

    private String threadId;

    /**
     * Appends a sentence saying which kind of content (catch, technique or fishing news) is still
     * in drafts, then a green 12dp clickable "continue editing" span that calls
     * presenter.restoreDraft. Text is appended, so callers clear tvTip first. LinkMovementMethod
     * is what lets the ClickableSpan receive taps.
     */
    private void showDraftTip() {
        String tip = "渔获";
        if (type == 36) tip = "技巧";
        else if (type == 39) tip = "渔事";
        SpannableString string = new SpannableString("你上次编辑的" + tip + "内容还在草稿箱，点击  ");
        SpannableString clickString = new SpannableString("继续编辑");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                presenter.restoreDraft();
            }
        };
        clickString.setSpan(clickableSpan, 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff41ba13")), 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickString.setSpan(new AbsoluteSizeSpan(12, true), 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.append(string);
        tvTip.append(clickString);
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Each run takes one of three paths. If tipShowing is set, it slides in the draft tip for 3000
     * ms. Otherwise it saves a draft and slides in "auto-saved to drafts" for 2200 ms, but only
     * when presenter.isContentEmpty() returns true (the same check the save button uses) and the
     * publish button is clickable. In every case it reposts itself 60000 ms later.
     */
    Runnable autoSaveTask = new Runnable() {
        @Override
        public void run() {
            if (tipShowing) {
                tvTip.setText("");
                showDraftTip();
                tipShowing = false;
                // Moves from one view height above its place (-1) down to 0 over 500 ms, so the
                // tip drops in from the top.
                final Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                anim.setDuration(500);
                tvTip.startAnimation(anim);
                tvTip.setVisibility(View.VISIBLE);
                tvTip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed hide can fire after unbind has set tvTip to null, so the
                        // null check stops it touching a cleared field.
                        if (tvTip != null) {
                            final Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                            anim.setDuration(500);
                            tvTip.startAnimation(anim);
                            tvTip.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
            } else if (presenter.isContentEmpty()) {
                if (addPublishTv.isClickable()) {
                    tvTip.setText("自动保存到草稿箱");
                    final Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                    anim.setDuration(500);
                    tvTip.startAnimation(anim);
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvTip != null) {
                                final Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                                anim.setDuration(500);
                                tvTip.startAnimation(anim);
                                tvTip.setVisibility(View.GONE);
                            }
                        }
                    }, 2200);
                    presenter.saveToDrafts();
                }
            }
            // Rescheduled on every branch, so the task keeps running each minute until a callback
            // removal stops it.
            handler.postDelayed(this, 60000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newadd_thread;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If login is required and missing, setup stops and presenter stays null; later handlers
        // check presenter for null because of this.
        if (!AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(this), true)) {
            return;
        }
        //需要传入帖子类型  type=36 发布技巧   type=39 发布渔事   type=2 发布渔获
        type = getIntent().getIntExtra("TYPE", 2);
        alter = getIntent().getBooleanExtra("ISALTER", false);
        special = getIntent().getStringExtra("SPECIAL");
        threadId = getIntent().getStringExtra("TID");
        // A missing SPECIAL extra falls back to "1".
        if (special == null) {
            special = "1";
        }
        // The view must be attached before refreshItems so the presenter can reach the widgets
        // through the getters.
        presenter = new NewAddThreadPresenter(this);
        presenter.attachView(this);
        presenter.refreshItems();
        LogUtil.e("isalter:" + alter);

        // Only new threads auto-save. In edit mode the save button is relabelled "cancel", and the
        // click handler below treats it as such.
        if (!alter) {
            // A zero delay runs the first check straight away, so a pending draft tip appears as
            // the screen opens.
            handler.postDelayed(autoSaveTask, 0);
            autoSavePostedBySetup = true;
        } else {
            addSaveTv.setText("取消");
        }
        titleBarReturn.setOnClickListener(this);
        titleBarActionText.setText(R.string.help);
        titleBarActionText.setVisibility(View.VISIBLE);
        titleBarActionText.setOnClickListener(this);

        // throttleFirst keeps the first tap in any 2-second window and drops the rest, so a double
        // tap publishes once.
        RxView.clicks(addPublishTv)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    //未登录时先跳转登录
                    if (DataModel.getInstance().getUser() == null) {
                        // Request 102 is answered in onActivityResult, which reruns initView
                        // after a login.
                        startActivityForResult(new Intent(this, SmSLoginActivity.class), 102);
                    } else {
                        presenter.publish(true);
                    }
                });
        RxView.clicks(addSaveTv)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // In edit mode this button cancels: it requests deletion when a draft is
                    // pending, then closes without waiting for the reply.
                    if (alter) {
                        deleteThread();
                        finish();
                    } else if (presenter.isContentEmpty()) {
                        presenter.saveToDrafts();
                    } else {
                        CommonUtils.show("没有可保存的数据");
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // The back arrow asks for confirmation in edit mode or when isContentEmpty() is true, and
        // otherwise closes. The help action opens the web page with fid set to the type, for
        // example fid=36 for a technique thread.
        switch (v.getId()) {
            case R.id.title_bar_return:
                if (alter) {
                    showConfirmDialog("是否放弃修改");
                } else if (presenter.isContentEmpty()) {
                    showConfirmDialog("是否保存到草稿箱");
                } else {
                    finish();
                }

                break;
            case R.id.title_bar_action_text:
                //展示帮助界面
                Intent intent = new Intent(this, ArticleDetailVideoSkipActivity.class);
                intent.putExtra("URL_ADDRESS", AppConstants.appH5Url + "page/newthread?fid=" + type + "&" + AppConstants.COMMON_PARAMS);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("NewAddThreadActivity", "onActivityResult:" + requestCode + "resultCode" + resultCode);
        // A cancelled picker (1101) or camera (1102) result calls the presenter again. Every other
        // cancelled result is ignored, and no cancelled result reaches the switch.
        if (resultCode == RESULT_CANCELED) {//取消或者失败
            if (presenter != null && requestCode == 1101) {
                presenter.pickImage();
                return;
            }

            if (presenter != null && requestCode == 1102) {
                presenter.launchCamera();
            }
            return;
        }
        // Each request code maps to one presenter update: topics, special image, fish types, tag
        // choices, picked images, login return, closing, camera photo or location.
        switch (requestCode) {
            case 10006:
                if (data != null)
                    presenter.onTopicsChecked(data.getParcelableArrayListExtra("RETURN"));
                break;
            case 10009:
                if (data != null) {
                    presenter.onSpecialImgSelected((SpecialImgBean.SpecialImg) data.getSerializableExtra("RETURN"));
                }
                break;
            case 105:
                //获取所选的鱼类数据
                collectSelectedFish((ArrayList<FishingDataModel>) data.getSerializableExtra("data"));
                presenter.fishTypeText.setText(fishNames);
                presenter.threadTitle.setFish_type(fishIds);
                break;
            //根据标签跳转获取其他标签选项
            case 101:
                String checkName = data.getStringExtra("checkName");
                String checkType = data.getStringExtra("checkType");
                // ADDTYPE picks which tag changed: fishing spot sets the locale type, fishing
                // method sets hera, rod length sets the length. Any other value changes nothing.
                switch (data.getStringExtra("ADDTYPE")) {
                    case "钓场":
                        presenter.locationTypeText.setText(checkName);
                        presenter.threadTitle.setLocale_type(checkType);
                        break;
                    case "钓法":
                        presenter.fishingText.setText(checkName);
                        presenter.threadTitle.setHera(checkType);
                        break;
                    case "竿长":
                        presenter.lengthText.setText(checkName);
                        presenter.threadTitle.setLength(checkType);
                        break;
                }
                break;
            case REQUEST_PICK_IMAGE:
                if (data != null && !"".equals(data)) {
                    List<String> paths = Matisse.obtainPathResult(data);
                    presenter.addImages(paths);
                }
                break;
            // After login the whole setup runs again with the user now present. No result data
            // means login did not finish, so the screen closes.
            case 102:
                //登录返回后重新初始化
                if (data != null) {
                    Log.e("NewAddThreadActivity", "onActivityResult:data ! NULL" + data);
                    initView(null);
                } else {
                    Log.e("NewAddThreadActivity", "onActivityResult:data  NULL");
                    finish();
                }
                break;
            case 10004:
                if (data != null)
                    finish();
                break;
            case 1:
                if (presenter != null) {
                    presenter.addCameraPhoto();
                }
                break;
            case 10086:
                if (data != null) {
                    ReturnInfo returnInfo = data.getParcelableExtra("RETURN");
                    presenter.onLocationReturned(returnInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 收集捕获鱼类数据
     */
    private void collectSelectedFish(ArrayList<FishingDataModel> list) {

        // Both strings are rebuilt from scratch on each call; an empty or all-unchecked list
        // leaves them as "".
        fishNames = "";
        fishIds = "";
        // Example: A (id 3) checked, B unchecked, C (id 7) checked gives fishNames "A,C" and
        // fishIds "3,7". A comma goes only before the second and later entries.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                if (fishNames == "") {
                    fishNames = fishNames + list.get(i).getName();
                    fishIds = fishIds + list.get(i).getId();
                } else {
                    fishNames = fishNames + "," + list.get(i).getName();
                    fishIds = fishIds + "," + list.get(i).getId();
                }
            }
        }
    }

    /**
     * These getters expose the activity's widgets to the presenter, which builds and updates the
     * screen through them; no empty view is supplied.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return addRv;
    }

    @Override
    public TextView getPublishView() {
        return addPublishTv;
    }

    @Override
    public TextView getDetailView() {
        return titleBarTitle;
    }

    @Override
    public ImageView getImageView() {
        return mTitleBarTitleArrow;
    }

    @Override
    public View getTopView() {
        return baseDivider;
    }

    @Override
    public View getBottomView() {
        return mViewMask;
    }

    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming schedules the next auto-save a full minute out, since onPause removed any
        // pending run, unless setup has just posted the task or did not complete.
        if (!alter && presenter != null && !autoSavePostedBySetup)
            handler.postDelayed(autoSaveTask, 60000);
        // Clearing the flag here means only the first resume after setup skips the post.
        autoSavePostedBySetup = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending run stops auto-save while the screen is not in the foreground.
        handler.removeCallbacks(autoSaveTask);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(autoSaveTask);
        // The Runnable is removed from the shared handler before the field is nulled, so no queued
        // run remains. The presenter is detached only if setup created it.
        autoSaveTask = null;
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Sends a delete request for threadId only in edit mode with a pending draft. Callers finish
     * right after, so the reply is never waited on.
     */
    final void deleteThread() {
        if (alter && draftPending) {
            ApiRequests.deleteThread(threadId).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    HttpResult result = (HttpResult) o;
                    handleResult(result);
                }

                public void handleResult(HttpResult result) {
                }
            });
        }
    }

    /**
     * Confirm saves a draft for a new thread, then calls deleteThread (it acts only in edit mode
     * with a pending draft), then closes. Cancel closes a new thread but keeps an edit open. In
     * both modes, cancel deletes the local draft row when presenter.draftId is not -1 and
     * presenter.isDrafts is false.
     */
    private void showConfirmDialog(String info) {
        DialogHelper.showYesNoDialog(ContextUnwrapper.unwrapContext(this), info, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                if (!alter)
                    presenter.saveToDrafts();
                deleteThread();
                finish();
            }

            @Override
            public void onCancel() {
                if (!alter)
                    finish();
                if (presenter.draftId != -1 && !presenter.isDrafts) {
                    new DraftDao(NewAddThreadActivity.this).delete((int) presenter.draftId);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the title-bar arrow, except that a null presenter (setup stopped at
        // login) closes at once. Every key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (alter) {
                showConfirmDialog("是否放弃修改");
            } else if (presenter == null || !presenter.isContentEmpty()) {
                finish();
            } else {
                showConfirmDialog("是否保存到草稿箱");
            }
        }
        return false;
    }
}
