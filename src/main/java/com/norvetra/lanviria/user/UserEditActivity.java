/*
 * Lets a signed-in user view and edit their profile: avatar, nickname, gender, reside city, phone,
 * password and QQ or WeChat bindings. Taps go through onClick to dialogs or child activities, and
 * their results come back through onActivityResult, which crops and uploads images, submits phone
 * or city changes, or reacts to a password change. After a successful edit, reloadUserInfo fetches
 * the profile again, replaces the shared user in DataModel and the cache, clears image caches and
 * redraws the rows through bindUserInfo. Social binding runs in two callback stages: OAuth token
 * first, then platform info, which posts the binding request. Each server request registers its
 * Disposable in the inherited disposables container.
 */
package com.norvetra.lanviria.user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.GatheringBean;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.bean.UserInfo;
import com.norvetra.lanviria.home.city.CityActivity;
import com.norvetra.lanviria.home.zxing.activity.MyTDCActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.UserSpaceModel;
import com.norvetra.lanviria.store.AddressListActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile edit screen; setup starts in initView, overridden from BaseMvpActivity, with the layout
 * given by getLayoutId.
 */
public class UserEditActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Request code for an image picker that returns a file path in the "imagePath" extra;
     * onActivityResult uploads that file directly without cropping.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 2;
    /**
     * Request code for ChangeNameActivity; on return the rows are rebound from DataModel's user
     * rather than reloaded from the server.
     */
    private static final int REQUEST_CHANGE_NAME = 101;

    /**
     * ButterKnife binds these row views after the layout is set; bindUserInfo and the request
     * callbacks write into them.
     */
    @BindView(R.id.user_img)
    CircleImageView user_img;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.user_sex_tv)
    TextView user_sex_tv;
    @BindView(R.id.user_gathering_tv)
    TextView user_gathering_tv;
    @BindView(R.id.user_mobilephone_tv)
    TextView user_mobilephone_tv;
    @BindView(R.id.user_qq_tv)
    TextView user_qq_tv;
    @BindView(R.id.user_wechat_tv)
    TextView user_wechat_tv;
    @BindView(R.id.user_medal_tv)
    TextView user_medal_tv;
    @BindView(R.id.user_medalname_tv)
    TextView user_medalname_tv;
    @BindView(R.id.user_label_choice_tv)
    TextView mlabelChoiceTv;
    @BindView(R.id.tv_user_address)
    TextView mTvAddress;

    @BindView(R.id.logout_button_tv)
    TextView logout_button_tv;
    @BindView(R.id.user_alter_password)
    TextView user_alter_password;

    /**
     * appContext is the application context used for caching and image loading; hostContext is
     * this activity passed through ContextUnwrapper, cast to Activity to start the crop screen.
     */
    private Context appContext;
    private Context hostContext;
    /**
     * Created in initViews; onActivityResult forwards every result to it before anything else.
     */
    private UMShareAPI shareApi;
    CacheManager cacheManager;
    /**
     * Filled only by loadGatheringStatus; read by the 4352 result branch and by openGatheringPage.
     */
    private GatheringBean gathering;
    /**
     * Set by tokenAuthListener before platform info is requested; bindAccount sends it as the QQ
     * token.
     */
    private String accessToken;
    /**
     * Platform of the current OAuth flow: "1" for WeChat, anything else (startOAuth is passed "3")
     * for QQ. Set in startOAuth and read again by bindAccount when the server replies.
     */
    private String loginType;

    /**
     * Local copy of the logged-in user; replaced by reloadUserInfo and changed by bindAccount,
     * which then writes it back to DataModel and the cache.
     */
    User user;
    /**
     * Optional "MEMBER_BEAN" extra; when present bindUserInfo fills the label and reside-city rows
     * from it.
     */
    private UserSpaceModel.MemberBean memberBean;

    /**
     * The selected index, not the text, is sent as the gender value: picking the third item sends
     * "2".
     */
    private String[] genderItems = new String[]{"保密", "男", "女"};
    /**
     * Index 0 opens the gallery picker and index 1 the camera, as handled in showAvatarDialog.
     */
    private String[] imageSourceItems = new String[]{"本地图片", "拍照"};

    /**
     * Set when a password change returns; bindUserInfo then opens LoginActivity if it finds no
     * user.
     */
    private boolean passwordChanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit;

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Views are prepared first because initData may bind user data into them or finish the
        // activity.
        initViews();
        initData();
    }

    /**
     * 初始化标题栏与各行按钮背景
     */
    private void initViews() {
        showTitleBar(true, R.string.my_info);
        // Must exist before any activity result arrives, because onActivityResult calls it on
        // every result.
        shareApi = UMShareAPI.get(ContextUnwrapper.unwrapContext(this));

        // Every tappable row gets the same white material background.
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_avatar), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_nick_name), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_sex), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_gathering), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_mobile_phone), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_qq), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_wechat), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_change_password), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_QR_code), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_medal), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.rl_user_address), R.drawable.bg_material_button_white);
        CommonUtils.setButtonBackground(this, findViewById(R.id.user_linebutton_label), R.drawable.bg_material_button_white);

    }

    private void initData() {
        // Null when the caller passed no member extra; bindUserInfo checks for that.
        memberBean = (UserSpaceModel.MemberBean) getIntent().getSerializableExtra("MEMBER_BEAN");
        appContext = AppContext.application;
        hostContext = ContextUnwrapper.unwrapContext(this);
        cacheManager = CacheManager.getInstance(appContext);
        // The screen cannot work without a user, so it closes if DataModel has none or
        // requireLogin returns false; the field is assigned only after that check passes.
        User user = DataModel.getInstance().getUser();
        if (user == null || !AppUpdater.requireLogin(this, true)) {
            finish();
            return;
        }
        this.user = user;
        bindUserInfo(user);
    }

    @Override
    @OnClick({R.id.title_bar_return, R.id.user_linebutton_avatar, R.id.user_linebutton_nick_name,
            R.id.user_linebutton_sex, R.id.user_linebutton_gathering, R.id.user_linebutton_label, R.id.user_linebutton_QR_code,
            R.id.rl_user_address,
            R.id.user_linebutton_mobile_phone, R.id.user_linebutton_qq, R.id.user_linebutton_wechat,
            R.id.user_linebutton_change_password, R.id.logout_button_tv, R.id.user_linebutton_medal,
    })
    public void onClick(final View v) {
        // Ids come from the @OnClick list; any listed id without a case here falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.title_bar_return:
                finish();
                break;
            case R.id.user_linebutton_avatar:
                showAvatarDialog();
                break;
            case R.id.user_linebutton_nick_name:
                openNameEditor();
                break;
            case R.id.user_linebutton_sex:
                showGenderDialog();
                break;
            case R.id.user_linebutton_gathering:
                // The city picker answers with request code 10086 and a City in the "CITY" extra,
                // which onActivityResult submits through updateResideCity.
                Intent intent = new Intent(this, CityActivity.class);
                intent.putExtra("type", 16);
                this.startActivityForResult(intent, 10086);
                break;
            case R.id.user_linebutton_label:
                startActivity(new Intent(this, UserLabelActivity.class).putExtra("skip_type", 1).putExtra("ADDRESS_ID", ""));
                break;
            case R.id.user_linebutton_QR_code:
                startActivity(new Intent(this, MyTDCActivity.class));
                break;
            case R.id.rl_user_address:
                startActivity(new Intent(this, AddressListActivity.class).putExtra("skip_type", 1).putExtra("ADDRESS_ID", ""));
                break;
            case R.id.user_linebutton_mobile_phone:
                openPhoneChange();
                break;
            case R.id.user_linebutton_qq:
                // The string picks the platform in startOAuth: "3" for QQ, "1" for WeChat.
                startOAuth("3");
                break;
            case R.id.user_linebutton_wechat:
                startOAuth("1");
                break;
            case R.id.user_linebutton_change_password: {
                // A password change needs a bound phone, which is passed on; without one the user
                // is sent to the phone binding flow instead.
                if (CommonUtils.isNotEmpty(user.mobilePhone)) {
                    Intent intent_alterPassword = new Intent(this, RegActivity.class);
                    intent_alterPassword.putExtra("isAlterPassWord", true);
                    intent_alterPassword.putExtra("alterPhone", user.mobilePhone);
                    // Request code 112 is handled in onActivityResult by sending the user to log
                    // in again and closing this screen.
                    startActivityForResult(intent_alterPassword, 112);
                } else {
                    openPhoneChange();
                }
                break;
            }
            case R.id.logout_button_tv:
                // A prompt is shown only when requireLogin returns false and no user is stored;
                // otherwise this tap does nothing here.
                if (!AppUpdater.requireLogin(this, true)) {
                    if (DataModel.getInstance().getUser() == null) {
                        CommonUtils.showToast("请先登录");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the bean last loaded by loadGatheringStatus to UserGatheringActivity.
     */
    private void openGatheringPage() {
        UserGatheringActivity.start(this, gathering);
    }

    private void openNameEditor() {
        // The name editor returns under REQUEST_CHANGE_NAME, which only rebinds the rows.
        startActivityForResult(new Intent(this, ChangeNameActivity.class), REQUEST_CHANGE_NAME);
    }

    private void openPhoneChange() {
        // Opens RegActivity in phone-change mode; onActivityResult reads the new phone and
        // sms_code when the result code, not the request code, is 11.
        Intent intent = new Intent(this, RegActivity.class);
        intent.putExtra("isChangeNum", true);
        startActivityForResult(intent, 11);
    }


    private void showNicknameDialog() {
        // The field is built in code and prefilled with the stored name, so confirming without
        // edits sends the same name again.
        final EditText input = new EditText(this);
        if (DataModel.getInstance().getUser() != null) {
            input.setText(DataModel.getInstance().getUser().userName);
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("修改昵称").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Goes through updateInfo, which puts the text under the "username" key.
                        updateInfo("username", input.getText().toString(), null);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // Gravity and animation are set before show so the window opens with them.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();

        // These attributes are applied after show: they keep the soft keyboard visible and dim the
        // screen behind at half strength; assigning flags replaces any flags already set rather
        // than adding to them.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);

        Editable editable = input.getText();
        // Places the cursor after the prefilled text, e.g. at index 5 for a five-character name.
        Selection.setSelection(editable, editable.length());
    }

    private void showQqDialog() {
        final EditText input = new EditText(this);
        if (DataModel.getInstance().getUser() != null) {
            // The current QQ number is only a hint, so the field starts empty and confirming
            // without typing submits an empty string.
            input.setHint(DataModel.getInstance().getUser().qq);
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("修改QQ号码").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateInfo("qq", input.getText().toString(), null);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();
    }

    /**
     * The list dialog sends the tapped index straight to updateGender with no separate confirm
     * step.
     */
    private void showGenderDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择性别")
                .setItems(genderItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateGender(which);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();
    }

    private void updateGender(int postion) {
        // The index is sent as a string, e.g. 1 becomes "1". Success is code 200; the server
        // message is shown either way, and only success triggers a reload.
        ApiRequests.updateProfileMessage("gender", postion + "").subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object httpResult) {
                handleResult((HttpResult) httpResult);
            }

            public void handleResult(@NonNull HttpResult o) {
                if (o.getCode() == 200) {
                    CommonUtils.showToast(o.getMsg());
                    reloadUserInfo();
                } else {
                    CommonUtils.showToast(o.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription in the inherited disposables container, as each
                // request in this class does.
                disposables.add(d);
            }
        });
    }

    private void updateInfo(final String choice, final String value, String code) {
        // The body always carries action "modify_info" and the choice; only one value key is
        // added, the one matching the choice.
        Map<String, Object> map = new HashMap<>();
        map.put("action", "modify_info");
        map.put("choice", choice);
        if (choice.equals("qq")) {
            map.put("qq", value);
        } else if (choice.equals("sex")) {
            map.put("sex", value);
        } else if (choice.equals("username")) {
            map.put("username", value);
        } else if (choice.equals("mobile")) {
            map.put("mobile", value);
            // A mobile change also needs the SMS code; for the other choices the code argument is
            // not used and may be null.
            map.put("sms_code", code);
        }
        ApiRequests.updateProfile(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object httpResult) {
                handleResult((HttpResult) httpResult);
            }

            public void handleResult(@NonNull HttpResult o) {
                // Unlike the other requests here, success is read from the status string "SUCCESS"
                // rather than the numeric code.
                if (o.getStatus().equals("SUCCESS")) {
                    CommonUtils.showToast("修改成功");
                    reloadUserInfo();
                } else {
                    CommonUtils.showToast(o.getMessage());

                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    private void showAvatarDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择图片")
                .setItems(imageSourceItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indices follow imageSourceItems; any other value does nothing.
                        switch (which) {
                            case 0:
                                pickImage();
                                break;
                            case 1:
                                takePhoto();
                                break;
                            default:
                                break;
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();
    }

    public void pickImage() {
        // Storage permission is requested before the gallery opens; a denial shows the permission
        // dialog. The picker returns under request code 10001.
        statusViewHelper.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // 打开图库选择一张 PNG/JPEG 图片
                        Matisse.from(this)
                                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                                .countable(true)
                                .showSingleMediaType(true)
                                .theme(R.style.Matisse_Dracula)
                                .maxSelectable(1)
                                .restrictOrientation(-1)
                                .thumbnailScale(0.85F)
                                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                .forResult(10001);
                    } else {
                        DialogHelper.showPermissionDeniedDialog(this);
                    }
                });
    }

    /**
     * 动态申请权限
     */

    public void takePhoto() {
        // Camera permission is requested first; after the camera returns, the request code 1
        // branch of onActivityResult crops CommonUtils.cameraFile if that file exists.
        statusViewHelper.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        CommonUtils.openCamera(this);
                    } else {
                        DialogHelper.showPermissionDeniedDialog(this);
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Forwarded before any filtering, so the share library sees cancelled results too.
        shareApi.onActivityResult(requestCode, resultCode, data);
        // Cancelled results skip every request-code branch below; the crop, phone and binding
        // checks after the switch still run.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    if (CommonUtils.cameraFile != null && CommonUtils.cameraFile.exists()) {
                        // The photo is cropped square and at most 700 by 700 pixels into a fixed
                        // cache file, overwritten on each crop.
                        final UCrop uCrop = UCrop.of(Uri.fromFile(new File(CommonUtils.cameraFile.getAbsolutePath()))
                                , Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpg")))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(700, 700);
                        // The crop result comes back through the UCrop.REQUEST_CROP check further
                        // down.
                        applyCropOptions(uCrop).start((Activity) hostContext);
                    }
                    break;
                case REQUEST_CHOOSE_IMAGE:
                    if (data != null) {
                        // The returned path becomes a File; a missing or non-file path shows the
                        // failure toast instead of uploading.
                        String selectedImagePath = data.getStringExtra("imagePath");
                        File imgFile = CommonUtils.fileFromPath(selectedImagePath);
                        if (imgFile.isFile() && imgFile.exists()) {
                            uploadAvatar(imgFile);
                        } else {
                            CommonUtils.showToast("修改失败");
                        }
                    }
                    break;
                // pickImage launches the gallery with this request code. Only the first
                // selected image is cropped.
                case 10001:
                    if (data != null) {
                        List<Uri> sMatisseSelected = Matisse.obtainResult(data);
                        // Same square 700 by 700 crop as the camera branch, writing to the same
                        // cache file.
                        final UCrop uCrop = UCrop.of(sMatisseSelected.get(0),
                                Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpg")))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(700, 700);
                        applyCropOptions(uCrop).start((Activity) hostContext);
                    }
                    break;
                case REQUEST_CHANGE_NAME:
                    // Rebinds from DataModel's current user without a server request.
                    bindUserInfo(DataModel.getInstance().getUser());
                    break;
                case 112://修改密码
                    // Records the change, opens login, reports RESULT_OK with action 17 to the
                    // caller, then closes.
                    passwordChanged = true;
                    SkipHelper.openLoginFromAppContext();
                    setResult(RESULT_OK, new Intent().putExtra("action", 17));
                    finish();
                    break;
                case 4352:
                    if (data != null) {
                        // A true status shows the open text and stores 1 in gathering; false shows
                        // the closed text and stores 0.
                        if (data.getBooleanExtra("status", false)) {
                            user_gathering_tv.setText("已打开");
                        } else {
                            user_gathering_tv.setText("已关闭");
                        }
                        gathering.setStatus(data.getBooleanExtra("status", false) ? 1 : 0);// 状态;0:关闭可报名关闭;1:打开可报名打开
                        LogUtil.e("data.getBooleanExtra(\"status\",false)" + data.getBooleanExtra("status", false));
                    }
                    break;
                case 10086://选择位置
                    City city;
                    // Only a City with a non-empty short name is submitted.
                    if ((city = (City) data.getSerializableExtra("CITY")) != null && !TextUtils.isEmpty(city.shortName)) {
                        updateResideCity(city.shortName);
                    }
                    break;
            }
        }
        // 头像裁剪回调
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The output URI points at the cache file given to UCrop.of, and that file is uploaded
            // as is.
            final Uri cropUri = UCrop.getOutput(data);
            try {
                File file = new File(cropUri.getPath());
                Log.d("Crop_File", file.length() + ":" + cropUri.getPath());
                uploadAvatar(file);
            } catch (Exception e) {
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
        }
        // These checks use the result code: RegActivity in phone-change mode replies with 11 plus
        // the new phone and sms_code, which updateMobile submits.
        if (resultCode == 11 && data != null) {
            String phone = data.getStringExtra("phone");
            String code = data.getStringExtra("sms_code");
            updateMobile(phone, code);
        }
        //绑定成功
        if (resultCode == 31) {
            // Result code 31 only refreshes the phone row from DataModel's user.
            user_mobilephone_tv.setText(DataModel.getInstance().getUser().mobilePhone);
        }
    }

    private void updateMobile(String phone, String code) {
        // The phone-change endpoint takes act "mobile", the number under "message" and the SMS
        // code under "code".
        Map<String, Object> map = new HashMap<>();
        map.put("act", "mobile");
        map.put("message", phone);
        map.put("code", code);
        ApiRequests.changeMobile(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@NonNull HttpResult result) {

                // Comparing the code's string form to "200" gives the same outcome as code == 200.
                if (("" + result.getCode()).equals("200")) {
                    CommonUtils.showToast("修改成功");
                    reloadUserInfo();
                } else {
                    CommonUtils.showToast(result.getMsg());

                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    @Deprecated
    private void updateResideCity(String residecity) {
        // The name is trimmed before sending; on code 200 the row shows the name, and the server
        // message is shown in both cases.
        ApiRequests.updateProfileMessage("residecity", residecity.trim()).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(Object httpResult) {
                handleResult((HttpResult) httpResult);
            }

            public void handleResult(HttpResult o) {
                if (o.getCode() == 200) {
                    user_gathering_tv.setText(residecity);
                }
                CommonUtils.showToast(o.getMsg());
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    private UCrop applyCropOptions(UCrop uCrop) {
        // Crop output is JPEG at quality 80 with UCrop's bottom controls hidden.
        final UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setHideBottomControls(true);
        options.setCompressionQuality(80);
        return uCrop.withOptions(options);
    }

    private void uploadAvatar(File file) {
        // This toast shows before the upload starts; the server's message is shown again when it
        // answers.
        CommonUtils.showToast("头像修改中");
        // The file is sent as a multipart part named "filedata" under its own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/JPEG"), file);
        ApiRequests.uploadPart(MultipartBody.Part.createFormData("filedata", file.getName(), requestFile)).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object httpResult) {
                handleResult((HttpResult) httpResult);
            }

            public void handleResult(@NonNull HttpResult o) {
                // Only code 200 triggers a reload, which also renews the avatar URL's time
                // parameter.
                if (o.getCode() == 200) {
                    Log.e("ee", "onNext:头像修改成功 ");
                    reloadUserInfo();
                }
                CommonUtils.showToast(o.getMsg());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }


    private void reloadUserInfo() {
        // Runs after each successful edit to pull the whole profile back from the server.
        ApiRequests.getCurrentUserInfo().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object userInfo) {
                handleUserInfo((UserInfo) userInfo);
            }

            public void handleUserInfo(@NonNull UserInfo userInfo) {
                // The reply is applied only while a user is still stored locally, since the saved
                // credentials below are copied from that user.
                if (200 == userInfo.getCode() && DataModel.getInstance().getUser() != null) {
                    Log.e("ee", "onNext:SUCCESS ");
                    // bindUserInfo appends this to the avatar URL, so a fresh timestamp such as
                    // "?time=" plus the current milliseconds gives the image loader a new URL.
                    AppConstants.avatarTimeParam = "?time=" + System.currentTimeMillis();
                    final User user = userInfo.parseToUser();
                    // usernameS and passwordS are carried from the previous stored user onto the
                    // parsed one before it replaces DataModel's user and the "ACACHE_USER" cache
                    // entry.
                    user.usernameS = DataModel.getInstance().getUser().usernameS;
                    user.passwordS = DataModel.getInstance().getUser().passwordS;
                    DataModel.getInstance().setUser(user);
                    cacheManager.put("ACACHE_USER", user);
                    UserEditActivity.this.user = user;
                    // 后台线程清理磁盘图片缓存，完成后在主线程清理内存缓存并刷新界面
                    Observable.create((ObservableEmitter<Integer> emitter) -> {
                        // Runs on the io scheduler; the emitted 1 only signals that the disk cache
                        // is done.
                        ImageLoaderProxy.getInstance().clearDiskCache(UserEditActivity.this);
                        emitter.onNext(1);
                        Log.e("ee", "onNext: " + Thread.currentThread().getName());
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ErrorHandlingSubscriber() {
                                @Override
                                public void onNext(@NonNull Object integer) {
                                    onCacheCleared((Integer) integer);
                                }

                                public void onCacheCleared(@NonNull Integer integer) {
                                    // The memory cache is cleared on the main thread before
                                    // rebinding, so the avatar is loaded again.
                                    ImageLoaderProxy.getInstance().clearMemoryCache(UserEditActivity.this);
                                    bindUserInfo(user);
                                }

                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    super.onSubscribe(d);
                                    disposables.add(d);
                                }
                            });
                } else {
                    CommonUtils.showToast(userInfo.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    /**
     * Fills each row from the given user and memberBean; a null user means nobody is signed in and
     * closes the screen.
     */
    private void bindUserInfo(User user) {
        if (memberBean != null) {
            LogUtil.e(memberBean.getResidecity());
            // The label row shows the member's fishage value turned into text.
            mlabelChoiceTv.setText(memberBean.getFishage() + "");
            user_gathering_tv.setText(memberBean.getResidecity());
        }
        if (user != null) {
            // The avatar URL gets avatarTimeParam appended; the placeholder comes from
            // getPlaceholderResId(4).
            ImageLoaderHelper.displayCircle(appContext, user.headPhotoUrl + AppConstants.avatarTimeParam,
                    ImageLoaderHelper.getPlaceholderResId(4), user_img);
            user_name_tv.setText(user.userName);
            // Empty fields show prompt text instead, e.g. an empty phone shows the no-bound-phone
            // text.
            if (CommonUtils.isNotEmpty(user.sex)) {
                user_sex_tv.setText(user.sex);
            } else {
                user_sex_tv.setText("请选择性别");
            }
            if (CommonUtils.isNotEmpty(user.mobilePhone)) {
                user_mobilephone_tv.setText(user.mobilePhone);
            } else {
                user_mobilephone_tv.setText("暂无绑定的手机号");
            }
            // Binding flags are strings; only exactly "1" counts as bound, so null or "0" shows
            // the bind prompt.
            if ("1".equals(user.qq_bind)) {
                user_qq_tv.setText("已绑定");
            } else {
                user_qq_tv.setText("请绑定QQ");
            }
            if ("1".equals(user.weChat_bind)) {
                user_wechat_tv.setText("已绑定");
            } else {
                user_wechat_tv.setText("请绑定微信");
            }
        } else {//未登录时退出
            // With no user the screen reports RESULT_OK without data and closes; after a password
            // change it first opens LoginActivity and clears the flag so this happens once.
            setResult(RESULT_OK, null);
            if (passwordChanged) {
                passwordChanged = false;
                startActivity(new Intent(this, LoginActivity.class));
            }
            finish();
        }
    }

    private void loadGatheringStatus() {
        // Reads the gathering settings from the profile endpoint, shows status 0 as closed and any
        // other value as open, and keeps the bean for later edits.
        ApiRequests.getProfile().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object httpResult) {
                handleResult((HttpResult) httpResult);
            }

            public void handleResult(HttpResult<GatheringBean> httpResult) {
                if (httpResult.getCode() == 200) {
                    // When the row view is null nothing is updated, the stored bean included.
                    if (user_gathering_tv != null) {
                        int status = httpResult.getData().getStatus();
                        if (status == 0) {//status;0:关闭可报名关;1:打开可报名打开
                            user_gathering_tv.setText("已关闭");
                        } else {
                            user_gathering_tv.setText("已打开");
                        }
                        gathering = httpResult.getData();
                    }
                } else {
                    CommonUtils.showToast(httpResult.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }


    /**
     * First OAuth stage: on success it saves access_token and asks for platform info, delivered to
     * infoAuthListener; start, error and cancel do nothing.
     */
    private UMAuthListener tokenAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Stored before platform info is requested, so it is set by the time bindAccount
            // builds a QQ request.
            accessToken = map.get("access_token");
            shareApi.getPlatformInfo(UserEditActivity.this, share_media, infoAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };
    /**
     * Second stage: hands the platform info map to bindThirdParty; a null map is passed on and
     * stopped in bindAccount.
     */
    private UMAuthListener infoAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (map != null) {
                LogUtil.e("UMAuthListener " + map.keySet());
            }
            bindThirdParty(map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Records the platform in loginType so the later callbacks and bindAccount know which request
     * to send.
     */
    private void startOAuth(String type) {
        loginType = type;
        // Defaults to QQ; only "1" switches to WeChat.
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        if (loginType.equals("1")) {
            media = SHARE_MEDIA.WEIXIN;
        } else {//3
            media = SHARE_MEDIA.QQ;
        }
        // OAuth starts only when the platform's app is installed; otherwise a toast reports it
        // missing.
        boolean isInstall = shareApi.isInstall(this, media);
        if (isInstall) {
            shareApi.doOauthVerify(this, media, tokenAuthListener);
        } else {
            CommonUtils.showToast("未安装应用");
        }
    }

    private void bindThirdParty(Map<String, String> map) {
        // Binds with an empty code string; bindAccount puts the code in neither request.
        bindAccount(map, "");
    }

    private void bindAccount(Map<String, String> map, String code) {
        // Null platform info ends the flow without a request.
        if (map == null)
            return;
        Map<String, String> params = new HashMap<>();
        Observable<HttpResult> observable;
        // WeChat binding sends unionid and openid from the platform map; QQ binding sends the
        // saved access token and openid.
        if (loginType.equals("1")) {
            params.put("unionid", map.get("unionid"));
            params.put("openid", map.get("openid"));
            observable = ApiRequests.bindWx(params);
        } else {//qq
            params.put("token", accessToken);
            params.put("openid", map.get("openid"));
            observable = ApiRequests.bindQq(params);
        }
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object httpResult) {
                handleResult((HttpResult) httpResult);
            }

            public void handleResult(@NonNull HttpResult o) {

                // On success the matching flag becomes "1" on the local user, the row is updated,
                // and the user is written back to DataModel and the cache so other screens see the
                // binding.
                if (("" + o.getCode()).equals("200")) {
                    if (loginType.equals("1")) {
                        user.weChat_bind = "1";
                        user_wechat_tv.setText("已绑定");
                    } else {
                        user.qq_bind = "1";
                        user_qq_tv.setText("已绑定");
                        Log.e("", "onNext:已绑定   QQ");
                    }
                    DataModel.getInstance().setUser(user);
                    CacheManager.getInstance(AppContext.application).put("ACACHE_USER", user);
                    CommonUtils.showToast("绑定成功");
                } else {
                    CommonUtils.showToast(o.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }
}
