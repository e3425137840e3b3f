/*
 * Drives the share screens under Robolectric against the test server. Each test sets the JSON
 * answer for a route, builds an activity and acts on its views. It then checks the requests the
 * server recorded, the toasts and the activities started next. The server starts once for the
 * class, and every test starts logged in with camera and storage allowed, so the logged-out tests
 * clear the user after that hook. Routes are set without their leading slash but read back by
 * waitFor and sent with it.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norvetra.lanviria.ScreenSupport.allowCameraAndStorage;
import static com.norvetra.lanviria.ScreenSupport.idle;
import static com.norvetra.lanviria.ScreenSupport.logIn;
import static com.norvetra.lanviria.ScreenSupport.pageLoaded;
import static com.norvetra.lanviria.ScreenSupport.sent;
import static com.norvetra.lanviria.ScreenSupport.shows;
import static com.norvetra.lanviria.ScreenSupport.tapRow;
import static com.norvetra.lanviria.ScreenSupport.waitFor;
import static com.norvetra.lanviria.ScreenSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.lanviria.home.RecordVideoActivity;
import com.norvetra.lanviria.learn.ShareDetailActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.lanviria.user.DynamicShareActivity;
import com.norvetra.lanviria.user.DynamicShareTabActivity;
import com.norvetra.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Share posts. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * Runs once for the class, before the per-test hook, so each test sets its routes on a server
     * that is already up.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void loggedIn() throws Exception {
        // Every test starts with a user; the logged-out tests undo this by setting the user to
        // null after this hook has run.
        logIn();
        // Camera and storage are allowed for every test, which the photo and in-app camera tests
        // need.
        allowCameraAndStorage();
    }

    /** A text share post is sent to share/publish and the screen goes on to my share feed. */
    @Test
    public void publishTextShare() throws Exception {
        // Only the publish route is set: a text share carries no picture, so no upload is expected
        // before it.
        TestServer.document("api/share/publish", "{\"code\":200,\"data\":{}}");
        PublishBreastActivity activity = publishScreen(new Intent());
        ((EditText) activity.findViewById(R.id.et_breast)).setText("Caught a carp");
        tapRow(activity, "发布");
        // get(0) reads the first publish request recorded; idtype "0" is expected for a text
        // share, as for the photo share below.
        StandInServer.Request sent = waitFor("/api/share/publish").get(0);
        assertEquals("Caught a carp", sent.param("message"));
        assertEquals("0", sent.param("idtype"));
        // The screen finishes only once the answer is in, so the started intent is read after that
        // wait; it must open the share tabs on my shares.
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicShareTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DynamicShareTabActivity.TYPE_MY_SHARE, next.getIntExtra("TYPE", 0));
    }

    /** A photo passed in is uploaded first, and the share carries the uploaded attachment. */
    @Test
    public void publishPhotoShareUploadsThePictureFirst() throws Exception {
        // The upload answer's attachid 901 is what the publish request must carry as attach, which
        // fixes the order: upload first, then publish.
        TestServer.document("api/share/uploadimg", "{\"code\":200,\"data\":{\"attachid\":\"901\",\"thumb\":\"t.jpg\"}}");
        TestServer.document("api/share/publish", "{\"code\":200,\"data\":{}}");
        File photo = picture();
        // The code 101 and path extras hand the screen a picture the way the camera screen's
        // result does (code 101 in shootPhotoInApp), so the picture frame shows before any tap.
        PublishBreastActivity activity = publishScreen(new Intent().putExtra("code", 101).putExtra("path", photo.getPath()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_imgs).getVisibility());
        tapRow(activity, "发布");
        StandInServer.Request upload = waitFor("/api/share/uploadimg").get(0);
        // The upload's multipart field image_file_1 is recorded with the temp file's path.
        assertEquals(photo.getPath(), upload.fields.get("image_file_1"));
        StandInServer.Request sent = waitFor("/api/share/publish").get(0);
        assertEquals("901", sent.param("attach"));
        assertEquals("0", sent.param("idtype"));
    }

    /** A logged-out user who taps publish is sent to login and nothing is sent. */
    @Test
    public void publishLoggedOutGoesToLogin() throws Exception {
        // Clears the user the per-test hook set, so the tap must open login and send nothing.
        DataModel.getInstance().setUser(null);
        PublishBreastActivity activity = publishScreen(new Intent());
        ((EditText) activity.findViewById(R.id.et_breast)).setText("hello");
        tapRow(activity, "发布");
        // Runs queued main-looper work before the next started activity is read.
        idle();
        assertEquals(DefaultLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // sent reads what has arrived without waiting, so an empty list shows no publish request
        // went out.
        assertTrue(sent("/api/share/publish").isEmpty());
    }

    /** An empty post is not sent; a refused post keeps the screen open with the server's message. */
    @Test
    public void publishEmptyOrRefused() throws Exception {
        // With no text typed, the tap must neither finish the screen nor reach the server.
        PublishBreastActivity empty = publishScreen(new Intent());
        tapRow(empty, "发布");
        idle();
        assertFalse(empty.isFinishing());
        assertTrue(sent("/api/share/publish").isEmpty());

        // A code 400 answer carries msg, which must show as a toast while the screen stays open;
        // the refused case gets its own publish screen.
        TestServer.document("api/share/publish", "{\"code\":400,\"msg\":\"too often\"}");
        PublishBreastActivity refused = publishScreen(new Intent());
        ((EditText) refused.findViewById(R.id.et_breast)).setText("again");
        tapRow(refused, "发布");
        waitFor("/api/share/publish");
        waitUntil(() -> "too often".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
    }

    /**
     * The publish screen's video button opens the in-app camera; a tap on its shutter takes a picture
     * (Robolectric's camera) that goes back to the publish screen as a photo, with no second publish screen.
     */
    @Test
    public void shootPhotoInApp() throws Exception {
        PublishBreastActivity publish = publishScreen(new Intent());
        // tv_video starts the in-app camera for a result with request code 100; the started list
        // is cleared after so later reads don't return this intent.
        publish.findViewById(R.id.tv_video).performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(publish).getNextStartedActivityForResult();
        Intent camera = started.intent;
        assertEquals(RecordVideoActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        shadowOf(publish).clearNextStartedActivities();

        // Registers one back-facing camera with id 0, so the recorder has a camera to open under
        // Robolectric.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class, camera).setup().visible().get();
        SurfaceView preview = recorder.findViewById(R.id.video_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        // Calls surfaceCreated on each callback the recorder registered on the fake holder, as a
        // device's new preview surface would; the wait below checks that camera 0 was then opened.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        waitUntil(() -> ShadowCamera.getLastOpenedCameraId() == 0);
        idle();
        View shutter = recorder.findViewById(R.id.short_video_record_view);
        // A down and an up at the same point 100 ms apart make a short tap on the shutter, which
        // must take a picture, not start another screen.
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        waitUntil(recorder::isFinishing);
        // The recorder starts nothing and finishes with result code 101 and the path of a file
        // that exists.
        assertNull(shadowOf(recorder).getNextStartedActivity());
        assertEquals(101, shadowOf(recorder).getResultCode());
        String path = shadowOf(recorder).getResultIntent().getStringExtra("path");
        assertTrue(new File(path).isFile());

        // Hands the recorder's result back to the publish screen under the camera intent; the
        // picture frame then shows and the publish-type row is hidden.
        shadowOf(publish).receiveResult(camera, 101, shadowOf(recorder).getResultIntent());
        assertEquals(View.VISIBLE, publish.findViewById(R.id.fl_imgs).getVisibility());
        assertEquals(View.GONE, publish.findViewById(R.id.ll_publish_type).getVisibility());
    }

    /** The share tabs open on my shares (share/my) and list them; the friends tab lists share/moments. */
    @Test
    public void browseShareTabs() throws Exception {
        // Both tabs' routes are set before the screen is built, since it opens on my shares and
        // the friends tab is chosen after.
        TestServer.document("api/share/my", feed("My first pike"));
        TestServer.document("api/share/moments", feed("Friend's bream"));
        DynamicShareTabActivity activity = Robolectric.buildActivity(DynamicShareTabActivity.class,
                new Intent().putExtra("TYPE", DynamicShareTabActivity.TYPE_MY_SHARE)).setup().visible().get();
        waitFor("/api/share/my");
        waitUntil(() -> shows(activity, "My first pike"));
        // The first request for my shares asks for page 1.
        assertEquals("1", sent("/api/share/my").get(0).param("page"));
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.share_vp)).setCurrentItem(0);
        waitFor("/api/share/moments");
        waitUntil(() -> shows(activity, "Friend's bream"));
    }

    /** The all-shares list (SkipHelper 'share') reads share/index and a row opens the share; a failed load shows the server's message. */
    @Test
    public void browseAllSharesAndFailure() throws Exception {
        TestServer.document("api/share/index", feed("Lake at dawn"));
        // ALL_SHARE_TYPE makes this list read share/index.
        DynamicShareActivity all = Robolectric.buildActivity(DynamicShareActivity.class,
                new Intent().putExtra("TYPE", DynamicShareActivity.ALL_SHARE_TYPE)).setup().visible().get();
        waitUntil(() -> shows(all, "Lake at dawn"));
        RecyclerView list = all.findViewById(R.id.rv_share);
        // Clicks the first row; the id "1" of feed's single row must reach the detail screen as
        // TYPE_ID.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(all).getNextStartedActivity();
        assertEquals(ShareDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("TYPE_ID"));

        // The failure answer's code is the string "500"; a new screen must toast msg and show no
        // row from the earlier body.
        TestServer.document("api/share/index", "{\"code\":\"500\",\"msg\":\"busy\"}");
        DynamicShareActivity failed = Robolectric.buildActivity(DynamicShareActivity.class,
                new Intent().putExtra("TYPE", DynamicShareActivity.ALL_SHARE_TYPE)).setup().visible().get();
        waitUntil(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(failed, "Lake at dawn"));
    }

    /** A share opens from share/show once its page has loaded; like and comment reach the server; the share sheet takes a tap on its label. */
    @Test
    public void openShareLikeAndComment() throws Exception {
        // recommends and replies seed the counts shown as 4 and 2; recommend and comment answer
        // 200, so each count is expected to rise by one.
        TestServer.document("api/share/show", "{\"code\":200,\"data\":{\"id\":\"55\",\"recommends\":\"4\",\"replies\":\"2\"}}");
        TestServer.document("api/share/recommend", "{\"code\":200,\"msg\":\"liked\"}");
        TestServer.document("api/share/comment", "{\"code\":200,\"msg\":\"sent\",\"data\":{}}");
        ShareDetailActivity activity = Robolectric.buildActivity(ShareDetailActivity.class,
                new Intent().putExtra("TYPE_ID", "55")).setup().visible().get();
        // pageLoaded is called on swipe_target before the show request is awaited; the share id
        // goes out as sid.
        pageLoaded(activity.findViewById(R.id.swipe_target));
        assertEquals("55", waitFor("/api/share/show").get(0).param("sid"));
        TextView likes = activity.findViewById(R.id.thread_like_iv);
        TextView comments = activity.findViewById(R.id.new_comment_count);
        waitUntil(() -> "4".equals(likes.getText().toString()));
        assertEquals("2", comments.getText().toString());

        likes.performClick();
        // The like sends the share id as id, and the count goes from 4 to 5.
        assertEquals("55", waitFor("/api/share/recommend").get(0).param("id"));
        waitUntil(() -> "5".equals(likes.getText().toString()));

        tapRow(activity, "分享");
        idle();
        // The share sheet is a dialog; a tap on its 朋友圈 label must close it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        tapRow(sheet.getWindow().getDecorView(), "朋友圈");
        assertFalse(sheet.isShowing());

        ((EditText) activity.findViewById(R.id.item_edit)).setText("nice fish");
        // The typed text goes out as message, and the comment count goes from 2 to 3.
        activity.findViewById(R.id.item_send).performClick();
        assertEquals("nice fish", waitFor("/api/share/comment").get(0).param("message"));
        waitUntil(() -> "3".equals(comments.getText().toString()));
    }

    /** With no city chosen, a share opens and a comment on it is sent to share/comment, without a location. */
    @Test
    public void commentWithoutCityIsSent() throws Exception {
        // With the city cleared, the comment must carry no location parameter, which param reads
        // as null.
        DataModel.getInstance().setCity(null);
        TestServer.document("api/share/show", "{\"code\":200,\"data\":{\"id\":\"57\",\"recommends\":\"0\",\"replies\":\"2\"}}");
        TestServer.document("api/share/comment", "{\"code\":200,\"msg\":\"sent\",\"data\":{}}");
        ShareDetailActivity activity = Robolectric.buildActivity(ShareDetailActivity.class,
                new Intent().putExtra("TYPE_ID", "57")).setup().visible().get();
        pageLoaded(activity.findViewById(R.id.swipe_target));
        TextView comments = activity.findViewById(R.id.new_comment_count);
        waitUntil(() -> "2".equals(comments.getText().toString()));
        ((EditText) activity.findViewById(R.id.item_edit)).setText("nice fish");
        activity.findViewById(R.id.item_send).performClick();
        StandInServer.Request sent = waitFor("/api/share/comment").get(0);
        assertEquals("nice fish", sent.param("message"));
        assertNull(sent.param("location"));
        waitUntil(() -> "3".equals(comments.getText().toString()));
    }

    /** A logged-out user who taps like is sent to login and nothing is sent. */
    @Test
    public void likeShareLoggedOut() throws Exception {
        // The user is cleared after the per-test login, so the like tap must open login and send
        // no recommend request, even with the page loaded.
        DataModel.getInstance().setUser(null);
        TestServer.document("api/share/show", "{\"code\":200,\"data\":{\"id\":\"56\",\"recommends\":\"0\"}}");
        ShareDetailActivity activity = Robolectric.buildActivity(ShareDetailActivity.class,
                new Intent().putExtra("TYPE_ID", "56")).setup().visible().get();
        pageLoaded(activity.findViewById(R.id.swipe_target));
        waitFor("/api/share/show");
        idle();
        activity.findViewById(R.id.thread_like_iv).performClick();
        idle();
        assertEquals(DefaultLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sent("/api/share/recommend").isEmpty());
    }

    /**
     * Every publish screen here is of TYPE_BREAST; the extra is added to the caller's intent, so
     * the photo test's code and path extras stay on it.
     */
    private static PublishBreastActivity publishScreen(Intent intent) {
        return Robolectric.buildActivity(PublishBreastActivity.class,
                intent.putExtra("type", PublishBreastActivity.TYPE_BREAST)).setup().visible().get();
    }

    /**
     * A one-page feed body: nextpage "0" and a single row with id "1", which the all-shares test
     * reads back as TYPE_ID. The message is spliced into the row as it is.
     */
    private static String feed(String message) {
        return "{\"code\":\"200\",\"data\":{\"nextpage\":\"0\",\"share_list\":[{\"id\":\"1\",\"idtype\":\"share\","
                + "\"style\":\"image\",\"uid\":\"3\",\"username\":\"bob\",\"message\":\"" + message + "\"}]}}";
    }

    /**
     * Writes a 4 by 4 PNG to a new temp file, so the upload has a real image path.
     */
    private static File picture() throws Exception {
        File file = File.createTempFile("catch", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
