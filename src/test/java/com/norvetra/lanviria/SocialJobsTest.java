/*
 * Robolectric tests for the angler profile, fans, nearby and recommended anglers, friend requests,
 * city group chat, group notice, private messages, comments, likes and event screens. Each test
 * registers canned JSON answers with TestServer.document and builds an activity. It then polls
 * with ScreenSupport.waitUntil until the asynchronous load has reached the views, and checks both
 * what the screen shows and the parameters of the requests the server recorded. A single server is
 * started for the whole class and keeps recording across tests, so tests count requests relative
 * to a "before" value or read the newest one through last. Before each test the DataModel
 * singleton is put back to a logged-in user with no city, other city or config, so one test's
 * changes cannot leak into the next.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.home.chat.GroupChatActivity;
import com.norvetra.lanviria.home.chat.GroupNoticeActivity;
import com.norvetra.lanviria.home.chat.SendLocationActivity;
import com.norvetra.lanviria.home.chat.ShowLocationActivity;
import com.norvetra.lanviria.home.presenter.GroupChatPresenter;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.LatLngModel;
import com.norvetra.lanviria.store.SelectionEventActivity;
import com.norvetra.lanviria.user.CommentMeActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.lanviria.user.FriendActivity;
import com.norvetra.lanviria.user.LetterActivity;
import com.norvetra.lanviria.user.NewChatHtmlActivity;
import com.norvetra.lanviria.user.NewMyMessageActivity;
import com.norvetra.lanviria.user.NewNearbyManActivity;
import com.norvetra.lanviria.user.NewUserCommentActivity;
import com.norvetra.lanviria.user.PraiseActivity;
import com.norvetra.lanviria.user.RecommandActivity;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.lanviria.user.UserFriendListActivity;
import com.norvetra.server.StandInServer;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Anglers, social and chat, and messages. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * Shared by every test; requests(route) returns what was sent to that route, and the helper
     * last reads the newest entry of that list.
     */
    private static StandInServer server;

    /**
     * Runs once before any test, so all tests see the same server and its accumulated request
     * history, not a fresh one per test.
     */
    @BeforeClass
    public static void server() throws Exception {
        server = TestServer.start();
    }

    /**
     * Runs before each test and after the class-level server start, so every test begins logged in
     * and can still log out or set a city or config for itself.
     */
    @Before
    public void loggedIn() throws Exception {
        // user() builds angler 5; the muted-member and admin tests depend on that id and name
        // matching entries in their canned answers.
        DataModel.getInstance().setUser(user());
        DataModel.getInstance().setCity(null);
        DataModel.getInstance().setOtherCity(null);
        DataModel.getInstance().setConfig(null);
        TestServer.enableTaps();
    }

    /** An angler's profile loads from user/space; following sends user/follow and shows the new state. */
    @Test
    public void profileLoadsAndFollows() throws Exception {
        // follow_status 0 makes the follow label read add_follow; the follow answer is registered
        // under "api/user/follow@add", and the request checked below carries act=add.
        TestServer.document("api/user/space", "{\"code\":200,\"data\":{\"member\":{\"uid\":42,\"username\":\"Old Wang\","
                + "\"avatar\":\"http://127.0.0.1/a.png\",\"follow_status\":0,\"follows_num\":\"3\",\"be_follows_num\":\"9\","
                + "\"super\":{\"name\":\"\"}}}}");
        TestServer.document("api/user/follow@add", "{\"code\":200,\"msg\":\"followed\"}");
        // setup() drives the activity through create, start and resume, so the space request is
        // already sent when it returns.
        UserFriendActivity activity = Robolectric.buildActivity(UserFriendActivity.class,
                new Intent().putExtra(UserFriendActivity.UID_EXTRA, "42")).setup().get();
        TextView name = activity.findViewById(R.id.item_name);
        // The profile arrives asynchronously, so the test polls until the username from the answer
        // reaches the name view before reading any request.
        ScreenSupport.waitUntil(() -> "Old Wang".equals(name.getText().toString()));
        // The uid passed in UID_EXTRA is forwarded unchanged as the uid parameter of user/space.
        assertEquals("42", last("/api/user/space").param("uid"));
        TextView follow = activity.findViewById(R.id.item_attention_tv);
        assertEquals(activity.getString(R.string.add_follow), follow.getText().toString());
        ScreenSupport.tapRow(activity, activity.getString(R.string.add_follow));
        // Only after the follow answer with code 200 does the label switch to the followed string;
        // reading it right after the tap would still show add_follow.
        ScreenSupport.waitUntil(() -> activity.getString(R.string.followed).equals(follow.getText().toString()));
        // last fails with a message if nothing was sent to the route, so this also proves the
        // follow request went out.
        StandInServer.Request sent = last("/api/user/follow");
        assertEquals("add", sent.param("act"));
        assertEquals("42", sent.param("fuid"));
        // The row with this label opens the private chat; its Message extra must carry the
        // profile's uid as touid.
        ScreenSupport.tapRow(activity, "私信");
        // getNextStartedActivity takes the oldest started intent not yet read, so each call here
        // checks the screen opened by the tap just before it.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewChatHtmlActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("42", ((Message) chat.getSerializableExtra("Message")).touid);
    }

    /** Following while logged out asks for login and sends nothing. */
    @Test
    public void followWhenLoggedOutAsksForLogin() throws Exception {
        // The profile still loads while logged out, because the user is cleared only after the
        // answer is registered and before the activity is built.
        TestServer.document("api/user/space", "{\"code\":200,\"data\":{\"member\":{\"uid\":42,\"username\":\"Old Wang\","
                + "\"follow_status\":0,\"super\":{\"name\":\"\"}}}}");
        DataModel.getInstance().setUser(null);
        UserFriendActivity activity = Robolectric.buildActivity(UserFriendActivity.class,
                new Intent().putExtra(UserFriendActivity.UID_EXTRA, "42")).setup().get();
        TextView name = activity.findViewById(R.id.item_name);
        ScreenSupport.waitUntil(() -> "Old Wang".equals(name.getText().toString()));
        // The server is shared across tests, so the follow count is taken here and compared later
        // instead of expecting zero.
        int before = server.requests("/api/user/follow").size();
        // The follow area is clicked directly, as a logged-out user; the screen must start the
        // default login for a result rather than send a follow.
        activity.findViewById(R.id.item_add_ll).performClick();
        assertEquals(DefaultLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // An unchanged count shows the logged-out tap sent no follow request.
        assertEquals(before, server.requests("/api/user/follow").size());
    }

    /** My fans load from user/fans; following a fan back sends user/follow for that fan. */
    @Test
    public void fansLoadAndOneIsFollowedBack() throws Exception {
        // code is given as the string "200" here, unlike the numeric 200 elsewhere, so the fans
        // screen must accept both forms.
        TestServer.document("api/user/fans", "{\"code\":\"200\",\"data\":{\"nextpage\":0,\"follows\":["
                + "{\"uid\":\"8\",\"username\":\"Li\",\"follow_status\":\"2\",\"level\":\"3\"}]}}");
        TestServer.document("api/user/follow@add", "{\"code\":200,\"msg\":\"followed\"}");
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class, new Intent().putExtra("ISFANS", true))
                .setup().get();
        // The list lives inside a ViewPager page, so findFirst walks that view tree for the first
        // RecyclerView.
        RecyclerView list = (RecyclerView) SpotJobsTest.findFirst(activity.findViewById(R.id.list_viewpager), RecyclerView.class);
        // One fan yields a count of 2: the adapter keeps one extra row, which
        // eventMessagesWithoutData shows as the only row left when there is no data.
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // The first load asks for page 1, not 0.
        assertEquals("1", last("/api/user/fans").param("page"));
        // layoutRow lays out the list and returns the view bound at that position, so its text
        // views hold the fan's data.
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Li", ((TextView) row.findViewById(R.id.friend_username_tv)).getText().toString());
        row.findViewById(R.id.item_add).performClick();
        // The toast repeats the msg field of the follow answer, "followed", which is how the test
        // knows the answer was handled.
        ScreenSupport.waitUntil(() -> "followed".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Request sent = last("/api/user/follow");
        assertEquals("add", sent.param("act"));
        assertEquals("8", sent.param("fuid"));
    }

    /** Nearby anglers load from local/nearby for the city and the located point. */
    @Test
    public void nearbyAnglersLoad() throws Exception {
        TestServer.document("api/local/nearby", "{\"code\":200,\"data\":{\"nextpage\":0,\"recommends\":["
                + "{\"uid\":9,\"username\":\"Zhang\",\"distance\":\"1.2km\",\"level\":\"2\"}]}}");
        // The nearby query needs a city; the city_code asserted below is the one the default city
        // carries.
        DataModel.getInstance().setCity(com.norvetra.lanviria.db.bean.City.getDefaultCity());
        NewNearbyManActivity activity = Robolectric.buildActivity(NewNearbyManActivity.class).setup().get();
        RecyclerView list = (RecyclerView) SpotJobsTest.findFirst(activity.findViewById(R.id.new_nearby_vp), RecyclerView.class);
        // The adapter is null until the first load finishes, so the wait checks for it before
        // counting.
        ScreenSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertEquals("440100", last("/api/local/nearby").param("city_code"));
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Zhang", ((TextView) row.findViewById(R.id.friend_username_tv)).getText().toString());
        // The distance string is shown exactly as the server sent it, with no reformatting.
        assertEquals("1.2km", ((TextView) row.findViewById(R.id.friend_distance_tv)).getText().toString());
    }

    /** Picked recommended anglers are followed together, then the screen closes. */
    @Test
    public void pickedRecommendationsAreFollowedTogether() throws Exception {
        // This screen uses the "status":"SUCCESS" answer shape instead of code; near_list has two
        // anglers and recommend_list is empty.
        TestServer.document("app/know", "{\"status\":\"SUCCESS\",\"data\":{\"near_list\":["
                + "{\"recommenduid\":\"12\",\"username\":\"A\"},{\"recommenduid\":\"7\",\"username\":\"B\"}],\"recommend_list\":[]}}");
        // The follow call depends on a form hash, so get_formhash is answered with "f1".
        TestServer.document("app/member@get_formhash", "{\"status\":\"SUCCESS\",\"data\":{\"formhash\":\"f1\"}}");
        TestServer.document("app/member@follow", "{\"status\":\"SUCCESS\",\"code\":200}");
        RecommandActivity activity = Robolectric.buildActivity(RecommandActivity.class).setup().get();
        RecyclerView near = activity.findViewById(R.id.recommand_rc_show);
        // The count is exactly 2 here, so this list adds no footer row.
        ScreenSupport.waitUntil(() -> near.getAdapter() != null && near.getAdapter().getItemCount() == 2);
        // Tapping each row picks it; the order of taps fixes the order of uids in the request.
        SpotJobsTest.layoutRow(near, 0).performClick();
        SpotJobsTest.layoutRow(near, 1).performClick();
        activity.findViewById(R.id.recommand_btn_attention).performClick();
        // The screen closes itself once the follow answer arrives, so waiting for finishing also
        // waits for the request.
        ScreenSupport.waitUntil(activity::isFinishing);
        // Picked uids are joined with commas in pick order: first 12, then 7, giving "12,7".
        assertEquals("12,7", last("/app/member").param("fuids"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A friend request is accepted through frienddeal?action=add and leaves the list. */
    @Test
    public void friendRequestIsAccepted() throws Exception {
        // One pending request from fuid 8, with its note shown as the row message.
        TestServer.document("app/friendrequest", "{\"status\":\"SUCCESS\",\"data\":{\"request_list\":["
                + "{\"fuid\":\"8\",\"fusername\":\"Li\",\"note\":\"Fish together?\",\"dateline\":\"today\"}]}}");
        TestServer.document("app/member@get_formhash", "{\"status\":\"SUCCESS\",\"data\":{\"formhash\":\"f1\"}}");
        TestServer.document("app/frienddeal@add", "{\"status\":\"SUCCESS\",\"code\":200}");
        UserFriendListActivity activity = Robolectric.buildActivity(UserFriendListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.content_view);
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Fish together?", ((TextView) row.findViewById(R.id.friend_message_tv)).getText().toString());
        row.findViewById(R.id.friend_ratify_tv).performClick();
        // The success toast is shown only after the frienddeal answer arrives, so the wait also
        // orders the checks below.
        ScreenSupport.waitUntil(() -> "添加好友成功".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Request sent = last("/app/frienddeal");
        // uid carries the requester's fuid (8), and formhash the value fetched from get_formhash
        // ("f1").
        assertEquals("add", sent.param("action"));
        assertEquals("8", sent.param("uid"));
        assertEquals("f1", sent.param("formhash"));
        // After acceptance only the adapter's extra row remains: the count drops from 2 to 1.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The city group chat sends a logged-out user to login and closes. */
    @Test
    public void groupChatWhenLoggedOutAsksForLogin() throws Exception {
        DataModel.getInstance().setUser(null);
        // While logged out, setup alone makes the chat start login and finish; no server answer is
        // needed.
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        assertEquals(DefaultLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The chat logs in to the IM with the account the server gave and shows its list; a muted member sees the mute notice, and the group notice. */
    @Test
    public void groupChatLogsInAndMutedMemberSeesNotice() throws Exception {
        // The route without a suffix holds the notice and managers, and the "@" route holds the
        // mute list; mute_list names uid 5, the logged-in user.
        TestServer.document("api/local/groupchat", "{\"code\":200,\"data\":{\"notice\":{\"group_notice\":\"No night fishing\"},\"managers\":[]}}");
        TestServer.document("api/local/groupchat@", "{\"code\":200,\"data\":{\"mute_list\":[{\"uid\":\"5\",\"end_time\":\"18:00\"}]}}");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        // The chat list becomes visible only after the chat has finished its login and setup,
        // which is why the test waits on rv_chat.
        ScreenSupport.waitUntil(() -> activity.findViewById(R.id.rv_chat).isShown());
        TextView mute = activity.findViewById(R.id.tv_bottom_mute);
        ScreenSupport.waitUntil(() -> mute.getVisibility() == View.VISIBLE);
        // The mute line embeds the end_time from the answer ("18:00") after a fixed prefix.
        assertEquals("你已被禁言，解除时间：18:00", mute.getText().toString());
        // A muted member gets no input bar: the bottom layout is GONE while the mute line is
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.groupt_chat_bottom_layout).getVisibility());

        GroupNoticeActivity notice = openNotice(activity);
        assertTrue(ScreenSupport.shows(notice, "No night fishing"));
    }

    /** Opens the group notice from the chat's title menu and lays out its first row. */
    private static GroupNoticeActivity openNotice(GroupChatActivity activity) throws Exception {
        // Pending work is run first so the title menu button is ready to respond before it is
        // clicked.
        ScreenSupport.idle();
        activity.titleRefresh.performClick();
        // The title button shows an item list dialog; the notice item is found by its label, so
        // its position in the menu does not matter.
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        menu.clickOnItem(java.util.Arrays.asList(menu.getItems()).indexOf("群公告"));
        // The notice is built from the intent the chat started, so it gets exactly the extras the
        // chat passed, such as the admin flag.
        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = notice.findViewById(R.id.recyclerView);
        // Laying out the first row binds the notice text, so ScreenSupport.shows can find it.
        SpotJobsTest.layoutRow(list, 0);
        return notice;
    }

    /** An admin opens the notice of a group that has no group notice yet and gets an empty field to write one. */
    @Test
    public void adminOpensNoticeOfGroupWithoutGroupNotice() throws Exception {
        // The managers list names "angler", the logged-in user's userName, so the chat treats this
        // user as an admin; the notice has official_notice but no group_notice.
        TestServer.document("api/local/groupchat", "{\"code\":200,\"data\":{\"notice\":{\"official_notice\":\"Be kind\"},"
                + "\"managers\":[{\"username\":\"angler\"}]}}");
        TestServer.document("api/local/groupchat@", "{\"code\":200,\"data\":{\"mute_list\":[]}}");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        ScreenSupport.waitUntil(() -> activity.findViewById(R.id.rv_chat).isShown());
        GroupNoticeActivity notice = openNotice(activity);
        assertTrue(ScreenSupport.shows(notice, "Be kind"));
        // An admin gets a visible, empty field for the missing group notice, while the official
        // notice is still shown.
        EditText field = notice.findViewById(R.id.et_group);
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals("", field.getText().toString());
    }

    /**
     * A typed text and a picked location are listed as sent (no failed mark), and the location's row opens the map of that
     * place; a picked picture's row opens the viewer showing that picture, and a recorded voice's row fetches the voice and hands it
     * to the player.
     */
    @Test
    public void groupChatSendsTextLocationPictureAndVoiceWhoseRowsOpenThem() throws Exception {
        // An empty mute list keeps the input bar visible for typing, picking a location, a picture
        // or a voice.
        TestServer.document("api/local/groupchat@", "{\"code\":200,\"data\":{\"mute_list\":[]}}");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        ScreenSupport.waitUntil(list::isShown);
        ((EditText) activity.findViewById(R.id.et_chat_input)).setText("Tight lines");
        // Buttons are found by their on-screen labels, so changing a label text breaks these taps.
        ScreenSupport.tapRow(activity, "发送");
        ScreenSupport.tapRow(activity, "位置");
        PoiInfo place = new PoiInfo();
        place.name = "Blue Lake";
        place.address = "North road";
        place.location = new LatLng(23.13, 113.31);
        // answer feeds SendLocationActivity's result back to the chat: the picked PoiInfo and a
        // snapshot image path.
        SpotJobsTest.answer(activity, SendLocationActivity.class, new Intent().putExtra("poiinfo", place)
                .putExtra("snapshot", SpotJobsTest.photo().getPath()));
        // The text row's send-state mark hides once sending has succeeded; while it is shown, the
        // message counts as unsent or failed.
        ScreenSupport.waitUntil(() -> !row(list, "Tight lines").findViewById(R.id.chat_send_msg_state).isShown());
        // The sent text shows, with a size, in the sent bubble; the received side, its avatar with it, is hidden.
        View sent = row(list, "Tight lines");
        TextView text = ShopJobsTest.text(sent.findViewById(R.id.item_chat_txt_right), "Tight lines");
        // A width above zero proves the bubble was really measured, not merely holding the text.
        assertTrue(text != null && text.isShown() && text.getWidth() > 0 && !sent.findViewById(R.id.chat_avatar).isShown());
        // The location row's text joins name and address with one space: "Blue Lake" + " " +
        // "North road".
        View location = row(list, "Blue Lake North road");
        // "!" is the failed mark; the location row must not show it.
        assertFalse(ScreenSupport.shows(location, "!"));
        ShopJobsTest.text(location, "Blue Lake North road").performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowLocationActivity.class.getName(), map.getComponent().getClassName());
        // The map gets the picked point in a LatLngModel; the latitude must match 23.13 within
        // 1e-9.
        LatLngModel target = map.getParcelableExtra(ShowLocationActivity.EXTRA_TARGET_LOC);
        assertEquals(23.13, target.getLatitude(), 1e-9);
        // Building the map from that same intent checks that it shows the joined name and address,
        // not just that it was started.
        ShowLocationActivity shown = Robolectric.buildActivity(ShowLocationActivity.class, map).setup().get();
        assertTrue(ScreenSupport.shows(shown, "Blue Lake North road"));

        File picture = File.createTempFile("catch", ".png");
        // A 60 by 20 image gives a 3:1 shape, so a scaled drawable can be recognized by its
        // proportions alone.
        ImageIO.write(new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        ScreenSupport.tapRow(activity, "图片");
        // The picker result is a list of file paths under Matisse's selection key; the chat sends
        // the one picture.
        SpotJobsTest.answer(activity, MatisseActivity.class, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(picture.getPath()))));
        View sentPicture = sentRow(list).findViewById(R.id.chat_image_message_iv_right);
        sentPicture.performClick();
        // visible() attaches the viewer to a window so its image view is measured and the picture
        // gets loaded.
        PictureActivity viewer = Robolectric.buildActivity(PictureActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().visible().get();
        ImageView page = viewer.findViewById(R.id.image_content);
        // The viewer fits the picture to the screen, so it shows a drawable of the picture's 3:1 shape.
        ScreenSupport.waitUntil(() -> page.getDrawable() != null
                && Math.abs(page.getDrawable().getIntrinsicWidth() - 3 * page.getDrawable().getIntrinsicHeight()) <= 3);

        // Recording and storing a voice need camera and storage permissions, granted here before
        // the voice button is tapped.
        ScreenSupport.allowCameraAndStorage();
        List<DataSource> played = new ArrayList<>();
        // Each data source the media player is given is recorded, so the test can see which file
        // the chat asked it to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        // The bytes start with the AMR header text followed by plain text; the test compares them
        // byte for byte, so they need not be playable.
        byte[] sound = "#!AMR\n the voice".getBytes(StandardCharsets.UTF_8);
        ScreenSupport.tapRow(activity, "语音");
        // speak is called after the voice button has set up the recorder, since it needs the
        // recorder's output path.
        speak(activity, sound);
        Thread.sleep(1000); // a voice shorter than a second is not sent
        ScreenSupport.tapRow(activity, "点击发送");
        // Tapping the sent voice bubble makes the chat fetch the voice and hand the fetched file
        // to the player.
        sentRow(list).findViewById(R.id.chat_voice_message_item_right).performClick();
        ScreenSupport.waitUntil(() -> !played.isEmpty());
        File[] fetched = voiceCache().listFiles();
        // Exactly one cached file shows the voice was fetched once and stored once.
        assertEquals(1, fetched.length);
        // The fetched bytes must equal what was written into the recording, so the voice survived
        // the send and the fetch unchanged.
        assertArrayEquals(sound, Files.readAllBytes(fetched[0].toPath()));
        // The player's source is the absolute path of that cached file, not the recording's
        // original path.
        assertEquals(DataSource.toDataSource(fetched[0].getAbsolutePath()), played.get(0));
    }

    /** The group notice lists the muted members to an admin, and one is unmuted through hx_group. */
    @Test
    public void groupNoticeListsMutedMembersAndUnmutesOne() throws Exception {
        // One muted member, Li with uid 9, with a numeric end_time.
        TestServer.document("api/local/groupchat@", "{\"code\":200,\"data\":{\"mute_list\":["
                + "{\"uid\":\"9\",\"username\":\"Li\",\"end_time\":\"1500000000\"}]}}");
        TestServer.document("app/hx_group@cancel_mute", "{\"code\":200,\"msg\":\"ok\"}");
        // The admin extra makes the notice list the muted members with an unmute action; visible()
        // lets rows be laid out and shown.
        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class, new Intent().putExtra("admin", true))
                .setup().visible().get();
        RecyclerView list = notice.findViewById(R.id.recyclerView);
        // One muted member brings the adapter count to 2; the member row sits at position 1, hence
        // the scroll below.
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.scrollToPosition(1);
        ScreenSupport.waitUntil(() -> ScreenSupport.shows(notice, "Li"));
        ScreenSupport.tapRow(notice, "解除禁言");
        // The row disappears after the cancel_mute answer, not right at the tap, so the test waits
        // for it.
        ScreenSupport.waitUntil(() -> !ScreenSupport.shows(notice, "Li"));
        assertEquals("9", TestServer.last("/app/hx_group").param("uid"));
    }

    /** The invite page offers its rules, which open as another page. */
    @Test
    public void invitePageOpensItsRules() throws Exception {
        // A URL containing the invite path makes the page show a rules action in its title bar.
        ArticleDetailVideoSkipActivity activity = Robolectric.buildActivity(ArticleDetailVideoSkipActivity.class,
                new Intent().putExtra("URL", "http://127.0.0.1/h5/user/invite?a=1")).setup().get();
        TextView rules = activity.findViewById(R.id.title_bar_action_text);
        assertEquals(View.VISIBLE, rules.getVisibility());
        assertEquals("邀请规则", rules.getText().toString());
        rules.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailVideoSkipActivity.class.getName(), next.getComponent().getClassName());
        // The rules open in a new page of the same activity, with a URL that contains
        // "invite/rule".
        assertTrue(next.getStringExtra("URL").contains("invite/rule"));
    }

    /** The message centre lists its kinds from message/index; private messages open the letter list. */
    @Test
    public void messageCentreListsKindsAndOpensLetters() throws Exception {
        // my_postlist_count feeds the reply count, and each my_notelist entry becomes a row with
        // its title and its new count.
        TestServer.document("api/message/index", "{\"code\":\"200\",\"data\":{\"my_postlist_count\":\"2\",\"my_notelist\":["
                + "{\"type\":\"pm\",\"title\":\"Private messages\",\"info\":\"Hi\",\"new\":\"3\"},"
                + "{\"type\":\"digg\",\"title\":\"Likes\",\"new\":\"0\"}]}}");
        NewMyMessageActivity activity = Robolectric.buildActivity(NewMyMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.nmm_rv1);
        // The count is exactly 2, one per notelist entry, so this list has no extra row.
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Private messages", ((TextView) row.findViewById(R.id.nmm_letter_tv)).getText().toString());
        // The new count "3" is shown as given; the likes entry carries "0".
        assertEquals("3", ((TextView) row.findViewById(R.id.nmm_letter_count)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.reply_my_count)).getText().toString());
        ScreenSupport.tapRow(activity, "Private messages");
        assertEquals(LetterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Private conversations load from message/mypm and one opens the chat with that angler. */
    @Test
    public void lettersLoadAndOpenTheChat() throws Exception {
        // One conversation with angler 42; touid and msgfromid both name the other side.
        TestServer.document("api/message/mypm", "{\"code\":200,\"data\":{\"nextpage\":0,\"list\":["
                + "{\"touid\":\"42\",\"msgfromid\":\"42\",\"tousername\":\"Old Wang\",\"message\":\"See you\",\"vdateline\":\"now\",\"isnew\":\"1\"}]}}");
        LetterActivity activity = Robolectric.buildActivity(LetterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.letter_rv);
        // One conversation yields a count above 1 because of the adapter's extra row.
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Old Wang", ((TextView) row.findViewById(R.id.letter_username_tv)).getText().toString());
        ScreenSupport.tapRow(activity, "Old Wang");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewChatHtmlActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opened from the list gets a Message whose touid is the conversation's touid.
        assertEquals("42", ((Message) chat.getSerializableExtra("Message")).touid);
    }

    /** A typed private message is sent to message/send for the angler; an empty one is not sent. */
    @Test
    public void privateMessageIsSent() throws Exception {
        TestServer.document("api/message/send", "{\"code\":200,\"data\":{\"pmid\":\"77\"}}");
        // The chat needs a Message naming the other angler; touid becomes the touid parameter of
        // message/send.
        Message to = new Message();
        to.touid = "42";
        to.authorid = "42";
        to.username = "Old Wang";
        NewChatHtmlActivity activity = Robolectric.buildActivity(NewChatHtmlActivity.class,
                new Intent().putExtra("Message", to)).setup().get();
        int before = server.requests("/api/message/send").size();
        // Sending with an empty input only shows a prompt toast; the unchanged count proves no
        // request was sent.
        activity.findViewById(R.id.feedback_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests("/api/message/send").size());
        // Pending work runs before typing so the prompt toast does not hide the success toast
        // awaited below.
        SpotJobsTest.idle();
        EditText input = activity.findViewById(R.id.feedback_et);
        input.setText("Going to the lake tomorrow?");
        activity.findViewById(R.id.feedback_send).performClick();
        // The success toast is shown only after the send answer arrives, so it orders the request
        // checks below.
        ScreenSupport.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Request sent = last("/api/message/send");
        assertEquals("42", sent.param("touid"));
        assertEquals("Going to the lake tomorrow?", sent.param("message"));
        // The input is cleared after a successful send.
        assertEquals("", input.getText().toString());
    }

    /** A logged-out chat asks for login; leaving the login without logging in closes the chat, which has nothing to send with. */
    @Test
    public void chatClosesWhenItsLoginIsLeft() throws Exception {
        DataModel.getInstance().setUser(null);
        // No Message extra and no user: setup starts the SMS login for a result right away.
        NewChatHtmlActivity chat = Robolectric.buildActivity(NewChatHtmlActivity.class).setup().get();
        Intent login = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(SmSLoginActivity.class.getName(), login.getComponent().getClassName());
        SmSLoginActivity sms = Robolectric.buildActivity(SmSLoginActivity.class, login).setup().get();
        // The login's return button finishes the login without logging in.
        sms.findViewById(R.id.title_bar_login_return).performClick();
        assertTrue(sms.isFinishing());
        // receiveResult hands the chat the login's result code and intent, as the framework would
        // on return; with no user the chat then closes.
        shadowOf(chat).receiveResult(login, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        assertTrue(chat.isFinishing());
    }

    /** A picture picked for a private message is uploaded and sent, with a config that sets no watermark quality. */
    @Test
    public void privatePictureIsSentWhenTheConfigHasNoWatermarkQuality() throws Exception {
        TestServer.document("api/message/upload", "{\"code\":200,\"data\":{\"file_list\":[{\"pic_addr\":\"http://127.0.0.1/p.jpg\"}]}}");
        TestServer.document("api/message/send", "{\"code\":200,\"data\":{\"pmid\":\"78\"}}");
        // A ConfigModel with only its defaults, leaving the watermark quality unset; sending the
        // picture must still work.
        DataModel.getInstance().setConfig(new ConfigModel());
        ScreenSupport.allowCameraAndStorage();
        Message to = new Message();
        to.touid = "42";
        to.authorid = "42";
        to.username = "Old Wang";
        NewChatHtmlActivity activity = Robolectric.buildActivity(NewChatHtmlActivity.class,
                new Intent().putExtra("Message", to)).setup().get();
        activity.findViewById(R.id.item_add_img).performClick();
        // pickPhoto answers the image picker with a sample photo, which the chat then uploads.
        SpotJobsTest.pickPhoto(activity, SpotJobsTest.photo());
        // The first send may not carry the picture yet, so the wait requires the message to be the
        // uploaded address wrapped in [img] and [/img].
        ScreenSupport.waitUntil(() -> !server.requests("/api/message/send").isEmpty()
                && "[img]http://127.0.0.1/p.jpg[/img]".equals(last("/api/message/send").param("message")));
        assertEquals("42", last("/api/message/send").param("touid"));
    }

    /** A comment on my post is answered with a reply to that thread, quoting the comment. */
    @Test
    public void commentOnMyPostIsAnswered() throws Exception {
        TestServer.document("api/message/newcomment", "{\"code\":200,\"data\":{\"comment\":["
                + "{\"id\":\"300\",\"pid\":\"901\",\"username\":\"Li\",\"message\":\"Nice catch\",\"dateline\":\"today\"}]}}");
        TestServer.document("api/thread/reply", "{\"code\":200}");
        // TID and TYPE are sent as the id and idtype of newcomment; TOTAL is the expected comment
        // count.
        CommentMeActivity activity = Robolectric.buildActivity(CommentMeActivity.class, new Intent()
                .putExtra("TID", "300").putExtra("TOTAL", "1").putExtra("TYPE", "tid")).setup().get();
        RecyclerView list = activity.findViewById(R.id.new_comment_rv);
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        StandInServer.Request asked = last("/api/message/newcomment");
        assertEquals("300", asked.param("id"));
        assertEquals("tid", asked.param("idtype"));
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Nice catch", ((TextView) row.findViewById(R.id.item_message)).getText().toString());
        // The comment action opens the reply input for that comment; idle lets it appear before
        // text is typed.
        row.findViewById(R.id.action_comments).performClick();
        SpotJobsTest.idle();
        ((EditText) activity.findViewById(R.id.feedback_et)).setText("Thanks!");
        activity.findViewById(R.id.feedback_send).performClick();
        ScreenSupport.waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Request sent = last("/api/thread/reply");
        // The reply goes to thread 300 and quotes the comment through repquote, which carries its
        // pid, 901.
        assertEquals("300", sent.param("tid"));
        assertEquals("Thanks!", sent.param("message"));
        assertEquals("901", sent.param("repquote"));
    }

    /** In a reply that ends in a typed ']', the face panel's delete cell removes that one character. */
    @Test
    public void replyFaceDeleteRemovesTypedBracket() throws Exception {
        TestServer.document("api/message/newcomment", "{\"code\":200,\"data\":{\"comment\":["
                + "{\"id\":\"300\",\"pid\":\"901\",\"username\":\"Li\",\"message\":\"Nice catch\",\"dateline\":\"today\"}]}}");
        CommentMeActivity activity = Robolectric.buildActivity(CommentMeActivity.class, new Intent()
                .putExtra("TID", "300").putExtra("TOTAL", "1").putExtra("TYPE", "tid")).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.new_comment_rv);
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        SpotJobsTest.layoutRow(list, 0).findViewById(R.id.action_comments).performClick();
        SpotJobsTest.idle();
        EditText input = activity.findViewById(R.id.feedback_et);
        // Focus is set both on the view and in the shadow activity, so the face panel's delete
        // acts on this input.
        input.requestFocus();
        shadowOf(activity).setCurrentFocus(input);
        // The cursor goes to the end, right after the ']', which is where delete removes from.
        input.setText("size 3]");
        input.setSelection(input.length());
        activity.findViewById(R.id.item_edit_face).performClick();
        SpotJobsTest.idle();
        android.view.ViewGroup pager = activity.findViewById(R.id.face_pager);
        ((android.widget.GridView) pager.getChildAt(0)).performItemClick(null, 20, 20);
        assertEquals("size 3", input.getText().toString());
    }

    /** Likes load from message/digg; clearing them asks first, then clears through notelist. */
    @Test
    public void likesLoadAndAreCleared() throws Exception {
        TestServer.document("api/message/digg", "{\"code\":\"200\",\"data\":{\"nextpage\":0,\"list\":["
                + "{\"id\":\"1\",\"author\":\"Li\",\"note\":\"liked your post\",\"message\":\"Big carp\",\"dateline\":\"today\"}]}}");
        TestServer.document("app/notelist", "{\"code\":200}");
        // The likes list loads one entry; the title bar's right action clears all likes.
        PraiseActivity activity = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.content_view);
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Li", ((TextView) row.findViewById(R.id.praise_name_tv)).getText().toString());
        // onRightClick is called directly instead of tapping the title bar, and it must ask first;
        // confirm presses the dialog's positive button.
        activity.onRightClick();
        confirm();
        ScreenSupport.waitUntil(() -> !server.requests("/app/notelist").isEmpty());
        StandInServer.Request sent = last("/app/notelist");
        // Clearing sends delete=1 with from_idtype "digg" to notelist.
        assertEquals("1", sent.param("delete"));
        assertEquals("digg", sent.param("from_idtype"));
    }

    /** Replies to my comments load from message/reply and one is answered in its thread. */
    @Test
    public void replyToMyCommentIsAnswered() throws Exception {
        // The reply entry is in thread 500 and quotes pid 77, the values the answer must carry.
        TestServer.document("api/message/reply", "{\"code\":\"200\",\"data\":{\"nextpage\":0,\"list\":["
                + "{\"id\":\"500\",\"pid\":\"77\",\"tid\":\"500\",\"idtype\":\"tid\",\"author\":\"Li\",\"message\":\"Agreed\","
                + "\"note\":\"replied\",\"dateline\":\"today\"}]}}");
        TestServer.document("api/thread/reply", "{\"code\":200}");
        NewUserCommentActivity activity = Robolectric.buildActivity(NewUserCommentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.new_comment_rv);
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Li", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        row.findViewById(R.id.action_comments).performClick();
        SpotJobsTest.idle();
        ((EditText) activity.findViewById(R.id.feedback_et)).setText("Me too");
        activity.findViewById(R.id.feedback_send).performClick();
        // Earlier tests may have sent thread replies to the shared server, so the wait looks for
        // one with this message rather than any reply.
        ScreenSupport.waitUntil(() -> server.requests("/api/thread/reply").stream().anyMatch(r -> "Me too".equals(r.param("message"))));
        StandInServer.Request sent = last("/api/thread/reply");
        assertEquals("500", sent.param("tid"));
        // The answer is sent to the entry's tid, 500, quoting its pid, 77.
        assertEquals("77", sent.param("repquote"));
    }

    /** Event messages load from shop_activity and show their titles. */
    @Test
    public void eventMessagesLoad() throws Exception {
        TestServer.document("app/shop_activity", "{\"code\":200,\"data\":{\"nextpage\":0,\"activity_list\":["
                + "{\"title\":\"Summer contest\",\"describe\":\"Win a rod\",\"time\":\"06-01\",\"status\":\"1\"}]}}");
        SelectionEventActivity activity = Robolectric.buildActivity(SelectionEventActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv__selection);
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // The first page asked is 1.
        assertEquals("1", last("/app/shop_activity").param("page"));
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Summer contest", ((TextView) row.findViewById(R.id.se_title_tv)).getText().toString());
    }

    /** An answer from shop_activity without data lists no events and says there are no more. */
    @Test
    public void eventMessagesWithoutData() throws Exception {
        // An answer with a code but no data must not crash; the list shows only its footer.
        TestServer.document("app/shop_activity", "{\"code\":200}");
        SelectionEventActivity activity = Robolectric.buildActivity(SelectionEventActivity.class).setup().get();
        // The footer lives in the empty view, whose text changes to the no-more-data label once
        // the answer is handled.
        TextView foot = activity.getEmptyView().findViewById(R.id.foot_view_item_tv);
        ScreenSupport.waitUntil(() -> "没有更多数据了".equals(foot.getText().toString()));
        assertEquals("1", last("/app/shop_activity").param("page"));
        // A count of 1 is the footer alone, with no event rows.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv__selection)).getAdapter().getItemCount());
    }

    /** Presses the confirming button of the dialog on screen. */
    static void confirm() {
        // The newest dialog may be a framework or a support AlertDialog; each has its own
        // getButton, so the dialog is cast to its type.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    private static StandInServer.Request last(String route) {
        // The list is read at the time of the call, so requests not yet sent are missing; callers
        // wait for the screen to react first.
        List<StandInServer.Request> sent = server.requests(route);
        assertTrue("nothing sent to " + route, !sent.isEmpty());
        // The last entry is the newest, so it checks the request the latest action sent.
        return sent.get(sent.size() - 1);
    }

    /** The newest row of the chat list, a moment after it was sent, with no failed mark. */
    private static View sentRow(RecyclerView list) throws InterruptedException {
        // Pending work runs first so the newest row is bound and its send state is set.
        ScreenSupport.idle();
        // Newest means the last adapter position, count - 1.
        View row = SpotJobsTest.layoutRow(list, list.getAdapter().getItemCount() - 1);
        // A shown send-state mark means the message is not sent; failing here stops the caller
        // from acting on an unsent row.
        assertFalse(row.findViewById(R.id.chat_send_msg_state).isShown());
        return row;
    }

    /** Robolectric's MediaRecorder records nothing, so the test puts what the microphone heard in the file the chat records to. */
    private static void speak(GroupChatActivity chat, byte[] sound) throws Exception {
        // The chat keeps its recorder in the private presenter field, so reflection reaches both;
        // renaming either field breaks this helper.
        Field presenter = GroupChatActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        Field recorder = GroupChatPresenter.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        MediaRecorder recording = (MediaRecorder) recorder.get(presenter.get(chat));
        // The shadow recorder remembers the output path the chat set, and the sound is written
        // there as if it had been recorded.
        Files.write(Paths.get(shadowOf(recording).getOutputPath()), sound);
    }

    /** Where the chat keeps the voices it fetched. */
    private static File voiceCache() {
        // The chat stores voices in external files when storage is mounted, else in internal
        // files, each under "cacheVoice"; this must match for the listing to find them.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? app.getExternalFilesDir("cacheVoice") : new File(app.getFilesDir(), "cacheVoice");
    }

    /** The laid-out row of the chat list that shows the text (the list shows its newest rows). */
    private static View row(RecyclerView list, String text) {
        // Laying out forces the chat to bind its rows; only attached children are searched, so the
        // text must be in a row on screen.
        SpotJobsTest.layoutRow(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first child whose view tree shows the text; if none does, the
            // AssertionError names the missing text.
            if (ShopJobsTest.text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A fan removed from my fans list with 200 from frienddeal?action=ignore leaves the list; the next fan moves up. */
    @Test
    public void removedFanLeavesTheList() throws Exception {
        // Two fans; their count with the extra row is 3, which is why the wait below is "> 2".
        TestServer.document("api/user/fans", "{\"code\":\"200\",\"data\":{\"nextpage\":0,\"follows\":["
                + "{\"uid\":\"8\",\"username\":\"Li\",\"follow_status\":\"2\",\"level\":\"3\"},"
                + "{\"uid\":\"9\",\"username\":\"Wu\",\"follow_status\":\"2\",\"level\":\"2\"}]}}");
        TestServer.document("app/member@get_formhash", "{\"status\":\"SUCCESS\",\"data\":{\"formhash\":\"f1\"}}");
        // Removing a fan goes through frienddeal with action ignore and needs a form hash, as
        // accepting does.
        TestServer.document("app/frienddeal@ignore", "{\"status\":\"SUCCESS\",\"code\":200}");
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class, new Intent().putExtra("ISFANS", true))
                .setup().get();
        RecyclerView list = (RecyclerView) SpotJobsTest.findFirst(activity.findViewById(R.id.list_viewpager), RecyclerView.class);
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 2);
        // The shared server may hold earlier frienddeal requests, so the wait below compares with
        // this count.
        int before = server.requests("/app/frienddeal").size();
        SpotJobsTest.layoutRow(list, 0).findViewById(R.id.letter_delete_tv).performClick();
        ScreenSupport.waitUntil(() -> server.requests("/app/frienddeal").size() > before);
        // The removed fan's uid, 8, is sent as uid.
        assertEquals("8", last("/app/frienddeal").param("uid"));
        // The count drops to 2 only after the answer with code 200 is handled, and the next fan
        // moves up to row 0.
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Wu", ((TextView) row.findViewById(R.id.friend_username_tv)).getText().toString());
    }

    /**
     * userId "5" matches the mute list in the muted-member test, and userName "angler" matches the
     * managers list in the admin test.
     */
    private static User user() {
        User user = new User();
        user.userId = "5";
        user.authkey = "key5";
        user.userName = "angler";
        user.huanXinUsername = "angler5";
        user.huanXinPassword = "pw";
        return user;
    }
}
