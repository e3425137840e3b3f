/*
 * Robolectric tests that drive the account screens against TestServer, which is started once for
 * the class. Each test first registers a canned JSON reply for a route with TestServer.document,
 * builds an activity and fills and taps it through type, tap and tapLabel. It then checks the
 * requests the server recorded (through sent and last), the latest toast or dialog, the activity
 * started or the result set, and the user left in DataModel. DataModel and AppSession are
 * singletons that outlive a test, so reset() clears them before each one. Replies that arrive off
 * the main thread are awaited with TestServer.until rather than a single looper idle.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.lanviria.user.LoginActivity;
import com.norvetra.lanviria.user.QQFinishActivity;
import com.norvetra.lanviria.user.RegActivity;
import com.norvetra.lanviria.user.RegFinishActivity;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.lanviria.user.UserLabelActivity;
import com.norvetra.server.StandInServer;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.text.CryptoUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/** Choosing a login, SMS and password login, third-party sign-up, registration, labels and re-login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Eleven digits, the length at which smsCodeIsRequestedForTheNumber expects the code button to
     * become enabled; its seven-digit prefix leaves the button disabled.
     */
    private static final String PHONE = "13800138000";
    /**
     * A successful login reply with uid "42" and authkey "ak42". The SMS and password login tests
     * assert userId "42" and resolveKeyword() "ak42" after it, so those two fields are what reach
     * DataModel.
     */
    private static final String LOGGED_IN = "{\"code\":200,\"msg\":\"登录成功\",\"data\":{\"uid\":\"42\",\"username\":\"钓友\","
            + "\"authkey\":\"ak42\",\"formhash\":\"fh\"}}";

    /**
     * Taken again in reset() before each test and used for intents, the package manager, shared
     * preferences, the cache and broadcasts.
     */
    private Application app;

    /**
     * Static and run once, so every test in the class shares one running server and only changes
     * its documents and inspects its recorded requests.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void reset() throws Exception {
        TestServer.enableTaps();
        app = RuntimeEnvironment.getApplication();
        // Without clearing the user, a login stored by an earlier test would make the
        // assertNull(getUser()) checks in the failure tests pass or fail for the wrong reason.
        DataModel.getInstance().setUser(null);
        // Cleared together with the user so a keyword from an earlier login cannot satisfy the
        // resolveKeyword() checks.
        DataModel.getInstance().setKeyword(null);
        // Cleared so networkReturnLogsTheCachedUserInAgain can only see a non-null config if the
        // receiver fetched one during that test.
        AppSession.getInstance().setConfig(null);
        // A "me" tab left open by another test class reloads the user on each login: no user of its documents comes back.
        TestServer.remove("api/user/my");
    }

    /** Taps the field, as a person does before typing, and types the text. */
    private static void type(Activity activity, int id, String text) {
        // The ids passed here are EditText fields; the assignment casts the found view and throws
        // if the id names another kind of view.
        EditText field = activity.findViewById(id);
        field.requestFocus();
        // Under Robolectric, requestFocus alone does not make the activity report the field as
        // focused; setting the shadow's current focus makes getCurrentFocus() return it, as a real
        // tap would.
        shadowOf(activity).setCurrentFocus(field);
        // The text is set only after focus, so any listener that reacts to the change runs while
        // this field is the focused one.
        field.setText(text);
    }

    /** Taps a view and lets the main thread go on. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs only what is already queued on the main looper, such as posted UI work. A
        // server reply that arrives later still needs TestServer.until.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row that shows the label and lets the main thread go on. */
    private static void tapLabel(Activity activity, String label) {
        ScreenSupport.tapRow(activity, label);
        // The same idle as in tap, so click handlers that post work have run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null rather than throwing when nothing was sent to the route, which is why the until
     * lambdas in registrationChecksTheCodeThenGoesOn test for null before calling param.
     */
    private static StandInServer.Request last(String route) {
        List<StandInServer.Request> sent = TestServer.sent(route);
        // Takes the newest request, so requests left from earlier tests on the same route do not
        // matter as long as the test sent one of its own.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    /** A "login first" site opens the login chooser; its SMS and account entries open their screens, and a login there closes the chooser. */
    @Test
    public void chooserOpensSmsAndPasswordLoginAndClosesOnSuccess() {
        // A bare Activity stands for any screen that needs a login; setup() takes it through
        // create, start and resume.
        Activity site = Robolectric.buildActivity(Activity.class).setup().get();
        // No user is stored after reset(), so requireLogin returns false and, as the next line
        // checks, starts the chooser instead.
        assertFalse(AppUpdater.requireLogin(site, true));
        assertEquals(DefaultLoginActivity.class.getName(), shadowOf(site).getNextStartedActivity().getComponent().getClassName());

        // Robolectric records started activities without launching them, so the chooser is built
        // separately to drive it.
        DefaultLoginActivity chooser = Robolectric.buildActivity(DefaultLoginActivity.class).setup().get();
        tapLabel(chooser, "账号密码登录");
        // getNextStartedActivityForResult removes the intent from the queue, so the call after the
        // next tap sees only the SMS screen's intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(chooser).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tapLabel(chooser, "手机验证码登录");
        Intent sms = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(SmSLoginActivity.class.getName(), sms.getComponent().getClassName());
        // Stands for the SMS screen returning RESULT_OK; the chooser is then expected to finish
        // with the same code.
        shadowOf(chooser).receiveResult(sms, Activity.RESULT_OK, new Intent());
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    /** QQ sign-in needs the QQ app; with it, the sign-in service's failure ends the attempt with no login sent. */
    @Test
    public void qqSignInEndsWithoutLoginWhenTheServiceFails() throws Exception {
        DefaultLoginActivity chooser = Robolectric.buildActivity(DefaultLoginActivity.class).setup().get();
        tapLabel(chooser, "QQ登录");
        // Before any package is installed, the package check fails and a toast is shown instead of
        // starting sign-in.
        assertEquals("未安装应用", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = SHARE_MEDIA.QQ.getAppPackage();
        // Registering a PackageInfo under the app's package name makes the shadow package manager
        // report the app as installed.
        shadowOf(app.getPackageManager()).installPackage(qq);
        // The count is taken before the click so the later equality shows that the click added no
        // request to the route.
        int sent = TestServer.sent("/api/auth/connect").size();
        // Clicked without idling, so the progress dialog can be seen showing before queued work
        // runs.
        chooser.findViewById(R.id.default_login_qq).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Running the queued work lets the sign-in failure callback run, which dismisses the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(sent, TestServer.sent("/api/auth/connect").size());
        assertNull(DataModel.getInstance().getUser());
        assertFalse(chooser.isFinishing());
    }

    /** An 11-digit number enables the code button, which asks the server to text a login code. */
    @Test
    public void smsCodeIsRequestedForTheNumber() throws Exception {
        // Only the reply's msg is checked later, as the toast text.
        TestServer.document("api/auth/sms", "{\"code\":200,\"msg\":\"验证码已发送\"}");
        SmSLoginActivity sms = Robolectric.buildActivity(SmSLoginActivity.class).setup().get();
        TextView codeButton = sms.findViewById(R.id.login_code_tv);
        // Seven digits leave the code button disabled; the next call replaces the text with the
        // full eleven digits.
        type(sms, R.id.login_telephone_number_et, "1380013");
        assertFalse(codeButton.isEnabled());
        type(sms, R.id.login_telephone_number_et, PHONE);
        assertTrue(codeButton.isEnabled());
        tap(sms, R.id.login_code_tv);
        // The countdown text is set at once on the tap, before any reply, so it is asserted
        // without waiting.
        assertEquals("60秒后", codeButton.getText().toString());
        // The toast carries the server's msg, so it appears only after the reply has been handled.
        assertTrue(TestServer.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        StandInServer.Request request = last("/api/auth/sms");
        assertEquals(PHONE, request.param("mobile"));
        // The type field tells the server what the code is for;
        // registrationChecksTheCodeThenGoesOn expects "register" for the same route.
        assertEquals("sms_login", request.param("type"));
    }

    /** Logging in with number and code stores the user and closes the screen with the result. */
    @Test
    public void smsLoginStoresTheUser() throws Exception {
        TestServer.document("api/auth/smslogin", LOGGED_IN);
        SmSLoginActivity sms = Robolectric.buildActivity(SmSLoginActivity.class).setup().get();
        type(sms, R.id.login_telephone_number_et, PHONE);
        type(sms, R.id.login_telephone_code_et, "123456");
        tap(sms, R.id.login_button_tv);
        // The screen finishes only after the asynchronous reply, hence until rather than a plain
        // assertTrue.
        assertTrue(TestServer.until(sms::isFinishing));
        StandInServer.Request request = last("/api/auth/smslogin");
        assertEquals(PHONE, request.param("mobile"));
        assertEquals("123456", request.param("code"));
        User user = DataModel.getInstance().getUser();
        assertEquals("42", user.userId);
        // resolveKeyword() is checked against the authkey in LOGGED_IN.
        assertEquals("ak42", DataModel.getInstance().resolveKeyword());
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        // A result intent must be set, not only a result code.
        assertTrue(shadowOf(sms).getResultIntent() != null);
    }

    /** A wrong code shows the server's message and keeps the screen; an empty code is not sent. */
    @Test
    public void smsLoginFailureShowsTheErrorAndEmptyCodeIsNotSent() throws Exception {
        TestServer.document("api/auth/smslogin", "{\"code\":400,\"msg\":\"验证码错误\"}");
        SmSLoginActivity sms = Robolectric.buildActivity(SmSLoginActivity.class).setup().get();
        type(sms, R.id.login_telephone_number_et, PHONE);
        // Counted before the tap so the next assertion shows the empty code was refused on the
        // device, with no request sent.
        int sent = TestServer.sent("/api/auth/smslogin").size();
        tap(sms, R.id.login_button_tv);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.sent("/api/auth/smslogin").size());

        type(sms, R.id.login_telephone_code_et, "000000");
        tap(sms, R.id.login_button_tv);
        assertTrue(TestServer.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(DataModel.getInstance().getUser());
        assertFalse(sms.isFinishing());
        // After a refused code the button stays clickable, so the user can try again.
        assertTrue(sms.findViewById(R.id.login_button_tv).isClickable());
    }

    /** A number with no account yet is offered registration, which opens RegFinishActivity with the number and code. */
    @Test
    public void smsLoginOfANewNumberGoesToRegistration() throws Exception {
        // The reply carries code 200, yet its data holds a register flag instead of a user, so no
        // user is stored and the msg is shown in a dialog.
        TestServer.document("api/auth/smslogin", "{\"code\":200,\"msg\":\"该手机号未注册\",\"data\":{\"register\":\"1\",\"formhash\":\"fh\"}}");
        SmSLoginActivity sms = Robolectric.buildActivity(SmSLoginActivity.class).setup().get();
        type(sms, R.id.login_telephone_number_et, PHONE);
        type(sms, R.id.login_telephone_code_et, "123456");
        tap(sms, R.id.login_button_tv);
        // The dialog may not exist yet while the reply is pending, so the condition checks it is
        // non-null before reading its state and message.
        assertTrue(TestServer.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "该手机号未注册".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
        // Accepting the dialog is what starts registration.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's queued work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent reg = shadowOf(sms).getNextStartedActivity();
        assertEquals(RegFinishActivity.class.getName(), reg.getComponent().getClassName());
        // The number and code typed on this screen are handed on as extras, so the user does not
        // enter them again.
        assertEquals(PHONE, reg.getStringExtra("mobile"));
        assertEquals("123456", reg.getStringExtra("sms_code"));
        assertTrue(reg.getBooleanExtra("IS_REGISTER", false));
        assertNull(DataModel.getInstance().getUser());
    }

    /** A password login posts the encrypted name and password in the body, not the URL, stores the user and remembers the name. */
    @Test
    public void passwordLoginSendsEncryptedFieldsAndStoresTheUser() throws Exception {
        // The same reply as the SMS login, so the stored user is checked the same way.
        TestServer.document("api/auth/login", LOGGED_IN);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_telephone_number_et, "angler");
        type(login, R.id.login_telephone_code_et, "secret1");
        tap(login, R.id.login_button_tv);
        assertTrue(TestServer.until(login::isFinishing));
        StandInServer.Request request = last("/api/auth/login");
        assertEquals("POST", request.method);
        // query holds the URL parameters; the password being absent there while param returns it
        // means it went in the body.
        assertFalse(request.query.containsKey("password"));
        // These comparisons only hold if encryptDefault gives the same output for the same input.
        assertEquals(CryptoUtils.encryptDefault("angler"), request.param("username"));
        assertEquals(CryptoUtils.encryptDefault("secret1"), request.param("password"));
        assertNotEquals("secret1", request.param("password"));
        assertEquals("42", DataModel.getInstance().getUser().userId);
        assertEquals("ak42", DataModel.getInstance().resolveKeyword());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The name is remembered as typed, not encrypted, in preferences "UserName" under key
        // "username".
        assertEquals("angler", app.getSharedPreferences("UserName", 0).getString("username", ""));
    }

    /** A refused password shows the server's message; a missing password is not sent. */
    @Test
    public void passwordLoginFailureShowsTheErrorAndMissingPasswordIsNotSent() throws Exception {
        TestServer.document("api/auth/login", "{\"code\":401,\"msg\":\"密码错误\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_telephone_number_et, "angler");
        // Counted before the tap to show that a missing password sends no request.
        int sent = TestServer.sent("/api/auth/login").size();
        tap(login, R.id.login_button_tv);
        assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.sent("/api/auth/login").size());

        type(login, R.id.login_telephone_code_et, "wrong");
        tap(login, R.id.login_button_tv);
        assertTrue(TestServer.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(DataModel.getInstance().getUser());
        // The screen stays open after a refusal so the user can retry.
        assertFalse(login.isFinishing());
    }

    /**
     * Builds the sign-up screen as it is opened after a third-party sign-in: the "params" extra is
     * a serializable HashMap with openid "o-1" and connect_type 1, and IS_REGISTER_OTHER is true.
     */
    private QQFinishActivity qqFinish() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid", "o-1");
        params.put("connect_type", 1);
        Intent intent = new Intent(app, QQFinishActivity.class).putExtra("params", params).putExtra("IS_REGISTER_OTHER", true);
        return Robolectric.buildActivity(QQFinishActivity.class, intent).setup().get();
    }

    /** A QQ sign-up is finished with a user name sent with the sign-in fields, and the new user is stored. */
    @Test
    public void qqSignUpFinishesWithAUserName() throws Exception {
        TestServer.document("api/auth/connect", LOGGED_IN);
        QQFinishActivity finish = qqFinish();
        type(finish, R.id.user_reg_name_et, "钓鱼人");
        tap(finish, R.id.login_button_tv);
        assertTrue(TestServer.until(finish::isFinishing));
        StandInServer.Request request = last("/api/auth/connect");
        // The sign-up goes to the same route as sign-in, told apart by type "register".
        assertEquals("register", request.param("type"));
        assertEquals("钓鱼人", request.param("username"));
        // The openid from the intent's params is sent along with the typed name.
        assertEquals("o-1", request.param("openid"));
        assertEquals("42", DataModel.getInstance().getUser().userId);
        assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
    }

    /** A name the server refuses shows its message and keeps the screen; an empty name is not sent. */
    @Test
    public void qqSignUpRefusedNameShowsTheError() throws Exception {
        TestServer.document("api/auth/connect", "{\"code\":400,\"msg\":\"用户名已存在\"}");
        QQFinishActivity finish = qqFinish();
        // Counted before the empty-name tap to show nothing is sent for it.
        int sent = TestServer.sent("/api/auth/connect").size();
        type(finish, R.id.user_reg_name_et, "");
        tap(finish, R.id.login_button_tv);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.sent("/api/auth/connect").size());
        type(finish, R.id.user_reg_name_et, "钓鱼人");
        tap(finish, R.id.login_button_tv);
        assertTrue(TestServer.until(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(finish.isFinishing());
        assertNull(DataModel.getInstance().getUser());
    }

    /** Registering asks a code for the number, checks it with the server, and goes on to RegFinishActivity with both. */
    @Test
    public void registrationChecksTheCodeThenGoesOn() throws Exception {
        TestServer.document("api/auth/sms", "{\"code\":200,\"msg\":\"验证码已发送\"}");
        // Here code is the string "200", not a number as in the other documents.
        TestServer.document("api/auth/verifycode", "{\"code\":\"200\",\"msg\":\"验证成功\"}");
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.login_telephone_number_et, PHONE);
        tap(reg, R.id.login_code_tv);
        // The until lambda calls last three times, testing for null first, because the request may
        // not have been recorded yet.
        assertTrue(TestServer.until(() -> last("/api/auth/sms") != null && PHONE.equals(last("/api/auth/sms").param("mobile"))
                && "register".equals(last("/api/auth/sms").param("type"))));
        type(reg, R.id.login_telephone_code_et, "654321");
        ((CheckBox) reg.findViewById(R.id.service_term_cb)).setChecked(true);
        tap(reg, R.id.login_button_tv);
        // peekNextStartedActivityForResult leaves the intent in the queue, so the getNext call
        // below still finds it.
        assertTrue(TestServer.until(() -> shadowOf(reg).peekNextStartedActivityForResult() != null));
        StandInServer.Request check = last("/api/auth/verifycode");
        assertEquals(PHONE, check.param("mobile"));
        // The typed code is checked with the server before moving on.
        assertEquals("654321", check.param("code"));
        Intent next = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals(RegFinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("mobile"));
        assertEquals("654321", next.getStringExtra("sms_code"));
    }

    /** Without agreeing to the terms, or with a wrong code, registration does not go on. */
    @Test
    public void registrationStopsWithoutTermsOrWithAWrongCode() throws Exception {
        // The reply has code "200" like the success case and differs only in msg, and the test
        // expects no RegFinishActivity to start.
        TestServer.document("api/auth/verifycode", "{\"code\":\"200\",\"msg\":\"验证码错误\"}");
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.login_telephone_number_et, PHONE);
        type(reg, R.id.login_telephone_code_et, "654321");
        int sent = TestServer.sent("/api/auth/verifycode").size();
        tap(reg, R.id.login_button_tv);
        // With the terms box unchecked, the tap stops on the device and the next line shows
        // nothing was sent.
        assertEquals("请阅读并同意《用户使用协议》", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.sent("/api/auth/verifycode").size());
        ((CheckBox) reg.findViewById(R.id.service_term_cb)).setChecked(true);
        tap(reg, R.id.login_button_tv);
        assertTrue(TestServer.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After the wrong code, no activity was started for a result.
        assertNull(shadowOf(reg).peekNextStartedActivityForResult());
    }

    /** The bind_phone link (no phone bound yet) returns the new number and code to its caller. */
    @Test
    public void bindPhoneReturnsTheNewNumber() {
        // With isChangeNum true, the screen binds a number instead of registering: it sets its
        // title accordingly and returns the typed values without a server call.
        RegActivity reg = Robolectric.buildActivity(RegActivity.class,
                new Intent(app, RegActivity.class).putExtra("isChangeNum", true)).setup().get();
        assertEquals("绑定新手机号码", ((TextView) reg.findViewById(R.id.title_bar_login_title)).getText().toString());
        type(reg, R.id.login_telephone_number_et, PHONE);
        type(reg, R.id.login_telephone_code_et, "111111");
        ((CheckBox) reg.findViewById(R.id.service_term_cb)).setChecked(true);
        tap(reg, R.id.login_button_tv);
        // Checked right after the tap, since no server reply is awaited in this mode.
        assertTrue(reg.isFinishing());
        // The result code here is 11, not RESULT_OK.
        assertEquals(11, shadowOf(reg).getResultCode());
        assertEquals(PHONE, shadowOf(reg).getResultIntent().getStringExtra("phone"));
        assertEquals("111111", shadowOf(reg).getResultIntent().getStringExtra("sms_code"));
    }

    /** Changing the phone sends the old number with its code and the new number with its code, and keeps the new number. */
    @Test
    public void changePhoneSendsOldAndNewNumbers() throws Exception {
        TestServer.document("api/user/changemobile", "{\"code\":200,\"msg\":\"绑定成功\"}");
        // A stored user with an existing number is needed; that number becomes old_mobile in the
        // request.
        User user = new User();
        user.mobilePhone = "13900139000";
        DataModel.getInstance().setUser(user);
        RegActivity reg = Robolectric.buildActivity(RegActivity.class,
                new Intent(app, RegActivity.class).putExtra("UNBIND_CODE", "222222")).setup().get();
        type(reg, R.id.login_telephone_number_et, PHONE);
        type(reg, R.id.login_telephone_code_et, "333333");
        ((CheckBox) reg.findViewById(R.id.service_term_cb)).setChecked(true);
        tap(reg, R.id.login_button_tv);
        assertTrue(TestServer.until(reg::isFinishing));
        StandInServer.Request request = last("/api/user/changemobile");
        // fields holds the posted form fields, read directly here instead of through param.
        assertEquals("13900139000", request.fields.get("old_mobile"));
        assertEquals("222222", request.fields.get("old_code"));
        assertEquals(PHONE, request.fields.get("mobile"));
        assertEquals("333333", request.fields.get("code"));
        // The stored user's number is replaced once the server accepts.
        assertEquals(PHONE, DataModel.getInstance().getUser().mobilePhone);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
    }

    /** Finishing registration posts number, code and the encrypted name and password in the body, stores the user and opens the labels. */
    @Test
    public void registrationFinishStoresTheUserAndOpensLabels() throws Exception {
        // The reply's data holds only an authkey, which is what ends up in the stored user.
        TestServer.document("api/auth/register", "{\"code\":200,\"msg\":\"注册成功\",\"data\":{\"authkey\":\"new-ak\"}}");
        Intent intent = new Intent(app, RegFinishActivity.class).putExtra("mobile", PHONE).putExtra("sms_code", "654321")
                .putExtra("IS_REGISTER", true);
        RegFinishActivity finish = Robolectric.buildActivity(RegFinishActivity.class, intent).setup().get();
        type(finish, R.id.user_reg_name_et, "angler");
        type(finish, R.id.user_reg_password_et, "secret1");
        tap(finish, R.id.login_button_tv);
        // Waits for the label screen to be started, which happens after the reply.
        assertTrue(TestServer.until(() -> shadowOf(finish).peekNextStartedActivityForResult() != null));
        StandInServer.Request request = last("/api/auth/register");
        assertEquals("POST", request.method);
        // As in the password login, the password must not appear among the URL parameters.
        assertFalse(request.query.containsKey("password"));
        assertEquals(PHONE, request.param("mobile"));
        assertEquals("654321", request.param("code"));
        assertEquals(CryptoUtils.encryptDefault("angler"), request.param("username"));
        assertEquals(CryptoUtils.encryptDefault("secret1"), request.param("password"));
        assertEquals("new-ak", DataModel.getInstance().getUser().authkey);
        assertEquals(UserLabelActivity.class.getName(),
                shadowOf(finish).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** A forgotten password is reset only when both entries match. */
    @Test
    public void passwordResetNeedsMatchingEntries() throws Exception {
        TestServer.document("api/user/changepassword", "{\"code\":200,\"msg\":\"修改成功\"}");
        // With ForgetFlag, the same two fields take the new password and its repetition rather
        // than a name and a password.
        Intent intent = new Intent(app, RegFinishActivity.class).putExtra("mobile", PHONE).putExtra("sms_code", "654321")
                .putExtra("ForgetFlag", true);
        RegFinishActivity finish = Robolectric.buildActivity(RegFinishActivity.class, intent).setup().get();
        // The two entries differ, so the tap should stop on the device with a toast.
        type(finish, R.id.user_reg_name_et, "newpass1");
        type(finish, R.id.user_reg_password_et, "newpass2");
        int sent = TestServer.sent("/api/user/changepassword").size();
        tap(finish, R.id.login_button_tv);
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.sent("/api/user/changepassword").size());

        // Only the second field is retyped; both now hold "newpass1".
        type(finish, R.id.user_reg_password_et, "newpass1");
        tap(finish, R.id.login_button_tv);
        assertTrue(TestServer.until(finish::isFinishing));
        StandInServer.Request request = last("/api/user/changepassword");
        assertEquals(PHONE, request.fields.get("mobile"));
        // The password is sent through encryptDefault, and only once, although it was typed twice.
        assertEquals(CryptoUtils.encryptDefault("newpass1"), request.fields.get("password"));
        assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
    }

    /** The labels load from the server; picking two and submitting saves their ids. At most three can be picked. */
    @Test
    public void labelsArePickedAndSaved() throws Exception {
        // Four labels with ids 4, 9, 11 and 12 in that order; 11 and 12 arrive already checked, so
        // two of the three allowed are taken before any tap.
        TestServer.document("api/user/speciality", "{\"code\":200,\"data\":{\"fish_time\":\"2010\",\"list\":["
                + "{\"id\":\"4\",\"name\":\"路亚\",\"checked\":\"0\"},{\"id\":\"9\",\"name\":\"海钓\",\"checked\":\"0\"},"
                + "{\"id\":\"11\",\"name\":\"台钓\",\"checked\":\"1\"},{\"id\":\"12\",\"name\":\"飞钓\",\"checked\":\"1\"}]}}");
        TestServer.document("api/user/profile@interest", "{\"code\":200,\"msg\":\"保存成功\"}");
        UserLabelActivity labels = Robolectric.buildActivity(UserLabelActivity.class).setup().get();
        ViewGroup flex = labels.findViewById(R.id.flexboxlayout);
        // The label views are added only after the reply, so the test waits for all four children.
        assertTrue(TestServer.until(() -> flex.getChildCount() == 4));
        CheckedTextView lure = flex.getChildAt(0).findViewById(R.id.tv_label);
        CheckedTextView sea = flex.getChildAt(1).findViewById(R.id.tv_label);
        assertEquals("路亚", lure.getText().toString());
        // Checking id 4 makes three checked labels (4, 11, 12), the limit.
        lure.performClick();
        sea.performClick();
        // Checking id 9 would make four, so it is refused: it stays unchecked and the limit toast
        // appears, which ends in a space.
        assertFalse(sea.isChecked());
        assertEquals("最多只能选择3个标签 ", ShadowToast.getTextOfLatestToast());
        ((CheckedTextView) flex.getChildAt(3).findViewById(R.id.tv_label)).performClick();
        // Index 3 (id 12), unchecked just before this, leaves 4 and 11; the right title-bar action
        // then submits.
        labels.onRightClick();
        assertTrue(TestServer.until(labels::isFinishing));
        // The ids are joined with commas in list order, giving "4,11". The document was registered
        // under "api/user/profile@interest", yet the request is read from "/api/user/profile".
        assertEquals("4,11", last("/api/user/profile").fields.get("message"));
        assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
    }

    /** When the network returns, the receiver fetches the config and, without a session, logs the cached user in again. */
    @Test
    public void networkReturnLogsTheCachedUserInAgain() throws Exception {
        // Both "app/member" and "app/member@login" get documents: the first reports no session,
        // the second carries a formhash and userId.
        TestServer.document("app/config", "{\"status\":\"SUCCESS\",\"data\":{}}");
        TestServer.document("app/member", "{\"status\":\"FAIL\",\"message\":\"未登录\"}");
        TestServer.document("app/member@login", "{\"status\":\"SUCCESS\",\"data\":{\"formhash\":\"fh2\",\"userId\":\"42\"}}");
        User cached = new User();
        cached.usernameS = "enc-name";
        cached.passwordS = "enc-pass";
        // The cached user holds only a name and password already in encrypted form, stored under
        // the key "ACACHE_USER".
        CacheManager.get(app).put("ACACHE_USER", cached);
        // The connectivity broadcast is what makes the receiver fetch the config and check the
        // session.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The formhash "fh2" comes only from the login document, so seeing it means the login
        // request was made and handled.
        assertTrue(TestServer.until(() -> "fh2".equals(AppSession.getInstance().getFormhash())));
        StandInServer.Request login = last("/app/member");
        assertEquals("login", login.fields.get("action"));
        // The cached values are sent as they are stored, with no further encryption.
        assertEquals("enc-name", login.fields.get("username"));
        assertEquals("enc-pass", login.fields.get("password"));
        assertTrue(AppSession.getInstance().getConfig() != null);
        // The comment service (Changyan) that the receiver hands the account to is a stand-in without a server: it refuses.
        assertTrue(TestServer.until(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("Changyan")));
    }

    /** With the session still valid, the receiver only confirms it. */
    @Test
    public void networkReturnWithAValidSessionSaysLoggedIn() throws Exception {
        TestServer.document("app/config", "{\"status\":\"SUCCESS\",\"data\":{}}");
        // A session check that succeeds with "fh3" should need no login request.
        TestServer.document("app/member", "{\"status\":\"SUCCESS\",\"data\":{\"formhash\":\"fh3\"}}");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The toast is the only sign the receiver handled the valid session; the formhash from the
        // reply is checked after it.
        assertTrue(TestServer.until(() -> "已登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("fh3", AppSession.getInstance().getFormhash());
    }
}
