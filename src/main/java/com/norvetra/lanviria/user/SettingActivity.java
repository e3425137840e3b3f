/*
 * Settings screen that syncs two server-side notification switches, a locally stored
 * night-brightness switch and text size, plus cache clearing, app version, update check, agreement
 * page and logout. Both server switches and their rows need a login. A failed check puts the
 * switch back or shows a toast. A server change moves the switch only when the reply code is 200.
 * Night mode and text size are kept in the "system_status" preference group and need no login.
 * Network calls register their subscriptions in the inherited disposables collection. Logout
 * clears the stored session, user and token before the login screen opens and this activity
 * finishes.
 */
package com.norvetra.lanviria.user;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.SettingBean;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.SlipButton;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.AppEnv;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.CacheUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.system.PermissionsChecker;
import com.norvetra.util.ui.PermissionsActivity;
import com.norvetra.widget.VDHLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.setting_splitbutton)
    SlipButton addSplitbutton;
    @BindView(R.id.store_splitbutton)
    SlipButton storeSplitbutton;
    @BindView(R.id.setting_splitbutton_night)
    SlipButton addSplitbuttonNight;
    @BindView(R.id.setting_version)
    TextView setting_version;
    @BindView(R.id.setting_cachesize)
    TextView setting_cachesize;
    @BindView(R.id.user_linebutton_avatar)
    RelativeLayout mRlAvatar;
    @BindView(R.id.user_linebutton_nick_name)
    RelativeLayout mRlNickName;
    @BindView(R.id.user_linebutton_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.user_linebutton_mobile_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.user_linebutton_qq)
    RelativeLayout mRlQQ;
    @BindView(R.id.rl_text_size)
    RelativeLayout mRlTextSize;
    @BindView(R.id.rl_night)
    RelativeLayout mRlNight;

    @BindView(R.id.et_authkey)
    EditText et_authkey;
    @BindView(R.id.user_linebutton_store)
    RelativeLayout mRlStore;

    /**
     * Request code shared by requestStoragePermission and onActivityResult; only results carrying
     * 110 trigger a permission recheck.
     */
    private static final int REQUEST_CODE = 110;
    /**
     * Storage write is the single permission the update check waits for.
     */
    static final String[] PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private PermissionsChecker permissionsChecker;
    /**
     * Holds the text size position between reading it when the sheet opens and each later pick in
     * the sheet.
     */
    int textSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        showTitleBar(true, R.string.setting_title);
        CommonUtils.setButtonBackground(this, mRlAvatar, R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, mRlNickName, R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, mRlSex, R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, mRlPhone, R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, mRlQQ, R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, mRlTextSize, R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, mRlNight, R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, mRlStore, R.drawable.bg_material_button_white);
        // The notification switch sends its new state to the server; the switch is set again from
        // the reply in updateSetting.
        addSplitbutton.setListener(new SlipButton.CheckListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // The false argument is also passed by the row click and gift switch checks, so
                // all three gate the same way.
                if (AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(SettingActivity.this), false)) {
                    if (isChecked) {
                        updateSetting("notification", true);
                    } else {
                        updateSetting("notification", false);
                    }
                } else {
                    CommonUtils.showToast("需登录后才能设置");
                    // Without a login the toggle is undone by setting the opposite of what the
                    // user chose, e.g. turning it on sets it back to off.
                    addSplitbutton.setCheck(isChecked ? false : true);
                }
            }
        });

        // Same flow as the notification switch, but under the "gift" key, which updateSetting
        // routes to storeSplitbutton.
        storeSplitbutton.setListener(new SlipButton.CheckListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(SettingActivity.this), false)) {
                    if (isChecked) {
                        updateSetting("gift", true);
                    } else {
                        updateSetting("gift", false);
                    }
                } else {
                    CommonUtils.showToast("需登录后才能设置");
                    storeSplitbutton.setCheck(isChecked ? false : true);
                }
            }
        });
        // Server settings are fetched only for a logged-in user; otherwise both switches keep
        // their layout state.
        if (AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(this), false)) {
            loadSettings();
        }
        // The night switch state comes from preferences, defaulting to off, and is set before its
        // listener is attached.
        addSplitbuttonNight.setCheck(PrefsUtil.getBoolean(this, "system_status", "brightness_night", false));
        addSplitbuttonNight.setListener(new SlipButton.CheckListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Turning on saves the flag and then applies night brightness; turning off
                // restores system brightness and then clears the flag. rl_night follows the same
                // order.
                if (isChecked) {
                    PrefsUtil.setBoolean(SettingActivity.this, "system_status", "brightness_night", true);
                    CommonUtils.setBrightness(SettingActivity.this, CommonUtils.getNightBrightness(SettingActivity.this));
                } else {
                    CommonUtils.setBrightness(SettingActivity.this, CommonUtils.getSystemBrightness(SettingActivity.this));
                    PrefsUtil.setBoolean(SettingActivity.this, "system_status", "brightness_night", false);
                }

            }
        });
        // Shows whatever getVersionName returns, which is null when the package lookup fails.
        setting_version.setText(getVersionName());
        if ("debug".equals("release")) {
            et_authkey.setVisibility(View.VISIBLE);
            et_authkey.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtil.log(s.toString());
                    DataModel.getInstance().setKeyword(s.toString().trim());
                    if (DataModel.getInstance().getUser() != null) {
                        DataModel.getInstance().getUser().authkey = s.toString().trim();
                    }
                }
            });
        }

        // Cache size is computed off the main thread
        Observable.create(emitter -> emitter.onNext(CacheUtils.getCacheSize(AppContext.application)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted value is cast to String, since getCacheSize's result is
                        // passed on as is.
                        showCacheSize((String) o);
                    }

                    public void showCacheSize(String cacheSize) {
                        // The size can arrive after the views are unbound, so a null field makes
                        // it skip the update.
                        if (setting_cachesize != null) {
                            setting_cachesize.setText(cacheSize);
                        }
                    }
                });
    }

    @Override
    @OnClick({R.id.user_linebutton_avatar, R.id.user_linebutton_nick_name, R.id.user_linebutton_sex, R.id.user_linebutton_mobile_phone, R.id.user_linebutton_qq, R.id.logout_button_tv, R.id.rl_text_size, R.id.rl_night, R.id.user_linebutton_protocol, R.id.user_linebutton_store})
    public void onClick(View view) {
        // Row ids do not match their actions. avatar opens the store listing, nick_name opens
        // AppConstants.appH5Url, sex clears the cache, mobile_phone runs the update check after a
        // storage permission check, and qq toggles notification.
        switch (view.getId()) {
            case R.id.logout_button_tv: {
                // The toast appears only when both the login check fails and no user is held in
                // DataModel; in every other case logout goes ahead.
                if (!AppUpdater.requireLogin(this, true) && DataModel.getInstance().getUser() == null) {
                    CommonUtils.showToast("请先登录");
                    return;
                }
                logout();
            }
            break;
            case R.id.user_linebutton_store:
                if (AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(this), false)) {
                    // A row tap asks for the opposite of the switch's current state; the switch
                    // moves only once the server replies 200.
                    if (storeSplitbutton.getCheck()) {
                        updateSetting("gift", false);
                    } else {
                        updateSetting("gift", true);
                    }
                } else {
                    CommonUtils.showToast("需登录后才能设置");
                }

                break;
            case R.id.rl_night:
                // The switch's current state decides the direction, so a tap toggles night mode
                // the same way as the switch itself.
                if (addSplitbuttonNight.getCheck()) {
                    CommonUtils.setBrightness(this, CommonUtils.getSystemBrightness(this));
                    PrefsUtil.setBoolean(this, "system_status", "brightness_night", false);
                } else {
                    PrefsUtil.setBoolean(this, "system_status", "brightness_night", true);
                    CommonUtils.setBrightness(this, CommonUtils.getNightBrightness(this));
                }
                // The switch is set again from the stored flag so it always matches what was just
                // saved.
                addSplitbuttonNight.setCheck(PrefsUtil.getBoolean(this, "system_status", "brightness_night", false));
                break;
            case R.id.rl_text_size:
                showTextSizeDialog();
                break;
            case R.id.user_linebutton_avatar:

                Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
                marketLaunch.setData(Uri.parse("market://details?id=" + getPackageName()));

                // The store page opens only if some installed app handles the market link;
                // otherwise the tap does nothing.
                if (marketLaunch.resolveActivity(getPackageManager()) != null) {
                    startActivity(marketLaunch);
                }
                break;
            case R.id.user_linebutton_nick_name: {
                // The H5 base address travels under the "URL_ADDRESS" extra.
                Intent intent = new Intent(this, ArticleDetailVideoSkipActivity.class);
                intent.putExtra("URL_ADDRESS", AppConstants.appH5Url);
                startActivity(intent);
            }
            break;
            case R.id.user_linebutton_protocol:
                // The agreement page address is the H5 base address with "page/agreement"
                // appended.
                SkipHelper.openH5PageWithRight(this, AppConstants.appH5Url + "page/agreement");
                break;
            case R.id.user_linebutton_sex:
                showClearCacheDialog();
                break;
            case R.id.user_linebutton_mobile_phone:
                checkStoragePermission();
                break;
            case R.id.user_linebutton_qq:
                if (AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(this), false)) {
                    if (addSplitbutton.getCheck()) {
                        updateSetting("notification", false);
                    } else {
                        updateSetting("notification", true);
                    }
                } else {
                    CommonUtils.showToast("需登录后才能设置");
                }

                break;
        }

    }

    /**
     * Local state is cleared only when the server accepts the logout; any other reply leaves the
     * user logged in with no message.
     */
    private void logout() {
        ApiRequests.logout()
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleLogoutResult((HttpResult) o);
                    }

                    public void handleLogoutResult(@NonNull HttpResult result) {
                        // Besides code 200, a reply whose message equals this fixed text counts as
                        // done, so a session the server already dropped is still cleared here.
                        if (result.getCode() == 200 || "请先登陆".equals(result.getMsg())) {
                            // Clearing runs before navigation so the login screen does not start
                            // with old user data, token or cached user.
                            AppEnv.clearUserData(AppContext.application);
                            AppEnv.clearSession();
                            AppConstants.token = "";
                            CacheManager.get(SettingActivity.this)
                                    .remove("ACACHE_USER");
                            DataModel.getInstance().setUser((User) null);
                            DataModel.getInstance().setKeyword((String) null);
                            AppConstants.isLogin = false;
                            // A RuntimeException from the chat client's logout is caught, so the
                            // login screen still opens and the activity still finishes.
                            try {
                                ChatClient.getInstance().logout(true, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.d("ChatClient", "logout...success");
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        Log.d("ChatClient", "logout...fail");
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {

                                    }
                                });
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                            SkipHelper.openLoginFromAppContext();
                            finish();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The subscription is registered with the inherited disposables after the
                        // superclass has handled it.
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Opens a bottom sheet to pick the text size, with the two other rows of the shared layout
     * hidden.
     */
    private void showTextSizeDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.layout_textmode_bottom, null);
        Button cancel = (Button) sheetView.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        RelativeLayout landlord = (RelativeLayout) sheetView.findViewById(R.id.rl_landlord);
        landlord.setVisibility(View.GONE);
        RelativeLayout daynight = (RelativeLayout) sheetView.findViewById(R.id.rl_daynight);
        daynight.setVisibility(View.GONE);
        View indicator = sheetView.findViewById(R.id.view_indicator);
        // Below API 21 the indicator is given a drawable background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            indicator.setBackgroundResource(R.drawable.circle_with_shadow);
        }
        // Position 2 is the default when no size was ever saved; the drag view starts at the
        // stored position.
        textSize = PrefsUtil.getInt(this, "system_status", "textSize", 2);
        VDHLayout mViewDragHelper = (VDHLayout) sheetView.findViewById(R.id.container_text_size);
        mViewDragHelper.setDragViewPosition(textSize);
        // Each pick is saved to preferences right away; the cancel button only dismisses the sheet
        // and undoes nothing.
        mViewDragHelper.setOnCheckedItemListener(position -> {
            textSize = position;
            PrefsUtil.setInt(this, "system_status", "textSize", textSize);
        });
        dialog.setContentView(sheetView);
        dialog.show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkStoragePermission() {
        permissionsChecker = new PermissionsChecker(AppContext.application);
        // If any listed permission is denied, the permission screen opens and the update check
        // waits for onActivityResult.
        if (permissionsChecker.anyDenied(PERMISSIONS)) {
            // 缺少权限时, 进入权限配置页面
            requestStoragePermission();
        } else {
            // The false argument is the same one the login checks pass elsewhere in this class.
            AppUpdater.checkUpdate(ContextUnwrapper.unwrapContext(this), false);
        }
    }

    /**
     * 请求权限
     */
    private void requestStoragePermission() {
        // The unwrapped context is cast to Activity, since the result must return to an activity
        // with REQUEST_CODE.
        PermissionsActivity.startForResult((Activity) ContextUnwrapper.unwrapContext(this), REQUEST_CODE, PERMISSIONS);
    }

    private void updateSetting(final String key, final boolean value) {
        // The server gets the flag as a number, 1 for true and 0 for false.
        ApiRequests.updateSetting(key, value ? 1 : 0)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleSettingResult((HttpResult) o);
                    }

                    public void handleSettingResult(@NonNull HttpResult result) {
                        if (200 == result.getCode()) {
                            // Only "notification" maps to addSplitbutton; any other key, including
                            // "gift", updates storeSplitbutton.
                            if ("notification".equals(key)) {
                                // Each view field is checked for null, since the reply can arrive
                                // after unbind.
                                if (addSplitbutton != null) {
                                    LogUtil.log("addSplitbutton", value + "");
                                    addSplitbutton.setCheck(value);
                                }
                            } else {
                                if (storeSplitbutton != null) {
                                    storeSplitbutton.setCheck(value);
                                }
                            }

                        } else {
                            // Any code other than 200 shows the server message and leaves the
                            // switch where it was.
                            CommonUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike logout's subscriber, this one only registers the disposable and
                        // does not call the superclass.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Fetches both flags and sets the switches from them; a reply with a code other than 200
     * changes nothing.
     */
    private void loadSettings() {
        ApiRequests.getSetting().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleSettings((HttpResult) o);
            }

            public void handleSettings(@NonNull HttpResult<SettingBean> result) {
                if (200 == result.getCode()) {
                    String notification = result.getData().getNotification();
                    LogUtil.log("addSplitbutton", notification + "");
                    // Only the exact string "1" turns the switch on; any other value, null
                    // included, turns it off.
                    if ("1".equals(notification) && addSplitbutton != null) {
                        addSplitbutton.setCheck(true);
                    } else if (addSplitbutton != null) {
                        addSplitbutton.setCheck(false);
                    }

                    // The gift flag goes to storeSplitbutton by the same rule.
                    String giftnotify = result.getData().getGiftnotify();
                    LogUtil.log("addSplitbutton", giftnotify + "");
                    if ("1".equals(giftnotify) && storeSplitbutton != null) {
                        storeSplitbutton.setCheck(true);
                    } else if (storeSplitbutton != null) {
                        storeSplitbutton.setCheck(false);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    public String getVersionName() {


        String verName = null;
        try {
            verName =
                    this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when the package lookup throws, after the stack trace is printed.
        return verName;


    }

    private void showClearCacheDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("清理缓存")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears the image cache and then recomputes the size at once, on the
                        // thread running the dialog callback, unlike the background computation in
                        // initViews.
                        CacheUtils.clearImageCache(AppContext.application);
                        setting_cachesize.setText(CacheUtils.getCacheSize(AppContext.application));
                        CommonUtils.showToast("缓存清理成功");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        // Centers the dialog and sets its animation style before showing it.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go straight to the superclass.
        if (REQUEST_CODE == requestCode) {
            // Checks again whatever the result code was. If a permission is still denied, the
            // update check does not run and the permission screen is not opened again.
            if (!new PermissionsChecker(AppContext.application).anyDenied(PERMISSIONS)) {
                AppUpdater.checkUpdate(ContextUnwrapper.unwrapContext(this), false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
