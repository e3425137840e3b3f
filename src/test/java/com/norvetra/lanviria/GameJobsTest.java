/*
 * Drives the quiz-game screens under Robolectric against the server from TestServer. Before each
 * screen is built, the test registers a JSON answer for each route that screen will call. It then
 * checks what the screen shows and which requests it sent. Answers are bound asynchronously, so
 * each test polls with ScreenSupport.waitUntil or idles the main looper before asserting. Tests
 * move from screen to screen by feeding the Intent that Robolectric recorded into the next
 * buildActivity. The shared server field is what last and requests read, and its recorded requests
 * pile up across all tests in the class.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.home.game.ExamGameHomeActivity;
import com.norvetra.lanviria.home.game.ExamGameMyQuestionActivity;
import com.norvetra.lanviria.home.game.ExamGameOverActivity;
import com.norvetra.lanviria.home.game.ExamGameQuestionDetailActivity;
import com.norvetra.lanviria.home.game.ExamGameRankingListActivity;
import com.norvetra.lanviria.home.game.ExamGameRoomActivity;
import com.norvetra.lanviria.home.game.ExamGameSubmitActivity;
import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.server.StandInServer;
import com.norvetra.ui.customview.GameAnswerSubmitView;
import com.norvetra.ui.customview.MultipleStatusView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Quiz game. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /**
     * One question with four answers, where only the first (a1, Corn) has isright 1. It serves as
     * the quizzes list in the play test and the myquestions list in the my-questions test, so
     * tapping the first answer in the play test gives the right answer a1.
     */
    private static final String QUESTION = "{\"question_id\":\"q1\",\"title\":\"Best bait for carp?\",\"writer_desc\":\"by Li\","
            + "\"status\":\"1\",\"answers\":[{\"answer_id\":\"a1\",\"title\":\"Corn\",\"isright\":1},"
            + "{\"answer_id\":\"a2\",\"title\":\"Rock\",\"isright\":0},{\"answer_id\":\"a3\",\"title\":\"Sand\",\"isright\":0},"
            + "{\"answer_id\":\"a4\",\"title\":\"Leaf\",\"isright\":0}]}";

    /**
     * Static because it is set once in the class setup and read by every test and by last.
     * Requests it records are never cleared, so tests compare counts or take the most recent entry
     * instead of expecting exact totals.
     */
    private static StandInServer server;

    /**
     * Starts the server once for the whole class, so every test records into the same instance.
     */
    @BeforeClass
    public static void server() throws Exception {
        server = TestServer.start();
    }

    /**
     * Runs before every test. It logs in user 5 with authkey key5, which matches the member uid 5
     * in the home and ranking answers below. Setting the config to null drops any config cached in
     * the DataModel singleton by an earlier test.
     */
    @Before
    public void loggedIn() throws Exception {
        User user = new User();
        user.userId = "5";
        user.authkey = "key5";
        DataModel.getInstance().setUser(user);
        DataModel.getInstance().setConfig(null);
        TestServer.enableTaps();
    }

    /** The game home shows my rank from question/index and starts a game. */
    @Test
    public void homeShowsMyRankAndStartsAGame() throws Exception {
        // The member block supplies rank 12 and score 340, which the two text views must show.
        TestServer.document("api/question/index", "{\"code\":200,\"data\":{\"count_down\":10,"
                + "\"member\":{\"uid\":\"5\",\"username\":\"angler\",\"rank\":\"12\",\"score_total\":\"340\"}}}");
        ExamGameHomeActivity home = Robolectric.buildActivity(ExamGameHomeActivity.class).setup().get();
        TextView rank = home.findViewById(R.id.ranking_num_tv);
        // The rank is bound only after the asynchronous answer arrives, so the test waits for it.
        // The score comes in the same answer and is then read directly.
        ScreenSupport.waitUntil(() -> "12".equals(rank.getText().toString()));
        assertEquals("340", ((TextView) home.findViewById(R.id.score_num_tv)).getText().toString());
        home.findViewById(R.id.game_start_rl).performClick();
        // getNextStartedActivity takes the intent Robolectric recorded for the click, which proves
        // the start button opens the game room.
        assertEquals(ExamGameRoomActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A game mode asks question/quizzes, shows the question after the countdown, scores my answers, and offers a replay. */
    @Test
    public void gameIsPlayedAndScored() throws Exception {
        // All three routes are documented before the home is built, so every later screen in this
        // test finds its answer.
        TestServer.document("api/question/quizzes", "{\"code\":200,\"data\":{\"list\":[" + QUESTION + "]}}");
        TestServer.document("api/question/answer", "{\"code\":200,\"data\":{\"username\":\"angler\",\"score_level\":\"Expert\","
                + "\"score_desc\":\"Well done\",\"right_num\":1,\"right_score\":10,\"log_id\":3}}");
        // item_list holds one mode with item_id 2, so the mode container ends up with exactly one
        // child.
        TestServer.document("api/question/index", "{\"code\":200,\"data\":{\"count_down\":10,\"item_list\":["
                + "{\"item_id\":\"2\",\"title\":\"Carp round\",\"status\":1}]}}");
        ExamGameHomeActivity home = Robolectric.buildActivity(ExamGameHomeActivity.class).setup().get();
        ViewGroup modes = home.findViewById(R.id.game_mode_container);
        ScreenSupport.waitUntil(() -> modes.getChildCount() == 1);
        modes.getChildAt(0).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        // The mode's item_id travels as MODE_ID and later comes back as the item_id parameter of
        // the answer post.
        assertEquals("2", play.getStringExtra("MODE_ID"));
        // Frames only when the clock moves: otherwise each looper turn runs animations to their end, and the question's
        // ten-second countdown would be over before the answer is tapped.
        ShadowChoreographer.setPaused(true);
        // Built from the started intent so the room receives MODE_ID 2.
        ExamGameRoomActivity room = Robolectric.buildActivity(ExamGameRoomActivity.class, play).setup().get();
        TextView question = room.findViewById(R.id.qus_content);
        // Up to 500 rounds, each sleeping 10 ms of real time (so the network answer from another
        // thread can land) and advancing the paused clock 100 ms. That allows at most about 5 s of
        // real time and 50 s of virtual time for the countdown to finish and the question to
        // appear.
        for (int i = 0; i < 500 && !"Best bait for carp?".equals(question.getText().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Asserted after the loop so that a timeout fails here with the expected text instead of
        // passing silently.
        assertEquals("Best bait for carp?", question.getText().toString());
        ViewGroup answers = room.findViewById(R.id.question_contain_ll);
        // The four answers are the last four children, so counting back four from the end selects
        // the first answer, a1. Any other children placed before the answers are skipped. The
        // assert on the over intent's data confirms a1 was the one chosen.
        answers.getChildAt(answers.getChildCount() - 4).performClick();
        // Advances virtual time in 100 ms steps, at most 100 of them, until the over screen is
        // started. peekNextStartedActivity does not consume the intent, so getNextStartedActivity
        // below still returns it.
        for (int i = 0; i < 100 && shadowOf(room).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent over = shadowOf(room).getNextStartedActivity();
        assertEquals(ExamGameOverActivity.class.getName(), over.getComponent().getClassName());
        String answered = over.getStringExtra("data");
        // The data extra is the answers as JSON. Finding no "},{" means it holds a single entry,
        // which matches the single question asked. The string itself is the failure message, so a
        // failure shows what was actually sent.
        assertTrue(answered, answered.contains("\"aid\":\"a1\"") && answered.contains("\"qid\":\"q1\"") && !answered.contains("},{"));

        // The result screen posts the answers. Its honor text is filled from score_level, so
        // seeing Expert means the answer post came back.
        ExamGameOverActivity result = Robolectric.buildActivity(ExamGameOverActivity.class, over).setup().get();
        TextView honor = result.findViewById(R.id.fishing_honor_tv);
        ScreenSupport.waitUntil(() -> "Expert".equals(honor.getText().toString()));
        // last returns the most recent answer post. Its item_id comes from the mode picked on the
        // home screen.
        StandInServer.Request sent = last("/api/question/answer");
        assertEquals("2", sent.param("item_id"));
        assertTrue(sent.param("answer").contains("\"aid\":\"a1\""));
        // Continue starts the room again for a replay.
        result.findViewById(R.id.continue_ll).performClick();
        assertEquals(ExamGameRoomActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** A game without questions shows the empty state and never starts. */
    @Test
    public void gameWithoutQuestionsShowsEmpty() throws Exception {
        // An empty question list should produce the empty state.
        TestServer.document("api/question/quizzes", "{\"code\":200,\"data\":{\"list\":[]}}");
        // Built without an intent, so there is no MODE_ID. The assertion below checks that the
        // quizzes request then carries no item_id.
        ExamGameRoomActivity room = Robolectric.buildActivity(ExamGameRoomActivity.class).setup().get();
        MultipleStatusView status = room.findViewById(R.id.multiplestatusview);
        // The empty view may not be attached yet, so its parent is checked before its visibility.
        ScreenSupport.waitUntil(() -> status.getEmptyView().getParent() != null && status.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(null, last("/api/question/quizzes").param("item_id"));
        // peek leaves any recorded intent in place. Null means no game screen was started.
        assertEquals(null, shadowOf(room).peekNextStartedActivity());
    }

    /** The ranking opens on the week list from question/ranking and switches to the month. */
    @Test
    public void rankingShowsWeekThenMonth() throws Exception {
        // Week and month get separate answers with distinct tips, so the test can tell which tab's
        // answer was bound.
        TestServer.document("api/question/ranking@week", "{\"code\":200,\"data\":{\"tips\":\"Week board\",\"list\":["
                + "{\"uid\":\"8\",\"username\":\"Li\",\"rank\":\"1\",\"score_total\":\"900\"}]}}");
        TestServer.document("api/question/ranking@month", "{\"code\":200,\"data\":{\"tips\":\"Month board\",\"list\":["
                + "{\"uid\":\"9\",\"username\":\"Wang\",\"rank\":\"1\",\"score_total\":\"3000\"}]}}");
        ExamGameRankingListActivity activity = Robolectric.buildActivity(ExamGameRankingListActivity.class).setup().get();
        // visibleText looks only at visible fragments, because each tab has its own tips_tv.
        // Without that filter, a hidden tab's text could satisfy the wait.
        ScreenSupport.waitUntil(() -> visibleText(activity, R.id.tips_tv, "Week board"));
        activity.findViewById(R.id.ctv_month).performClick();
        ScreenSupport.waitUntil(() -> visibleText(activity, R.id.tips_tv, "Month board"));
        // anyMatch over every ranking request ever recorded, since requests from earlier tests
        // stay in the list.
        assertTrue(server.requests("/api/question/ranking").stream().anyMatch(r -> "month".equals(r.param("act"))));
    }

    /** The member card shows my rank of the shown tab, also when the month list arrives after going back to the week. */
    @Test
    public void rankingCardFollowsTheShownTab() throws Exception {
        // Both lists are empty and only the member block differs: week has rank 12 and score 340,
        // month has rank 3 and score 2100. That makes the card the only thing that tells the tabs
        // apart.
        TestServer.document("api/question/ranking@week", "{\"code\":200,\"data\":{\"tips\":\"Week board\",\"list\":[],"
                + "\"member\":{\"uid\":\"5\",\"username\":\"angler\",\"rank\":\"12\",\"score_total\":\"340\"}}}");
        TestServer.document("api/question/ranking@month", "{\"code\":200,\"data\":{\"tips\":\"Month board\",\"list\":[],"
                + "\"member\":{\"uid\":\"5\",\"username\":\"angler\",\"rank\":\"3\",\"score_total\":\"2100\"}}}");
        ExamGameRankingListActivity activity = Robolectric.buildActivity(ExamGameRankingListActivity.class).setup().get();
        TextView rank = activity.findViewById(R.id.qs_content_tv);
        TextView score = activity.findViewById(R.id.score_tv);
        ScreenSupport.waitUntil(() -> "12".equals(rank.getText().toString()));
        // Taken once the week card shows, so the wait below can detect exactly one further ranking
        // request.
        int asked = server.requests("/api/question/ranking").size();
        // Between hold and release, the month request goes out and the test switches back to the
        // week tab. This lets the month answer arrive while the week tab is the shown one. The
        // release sits in finally so a failed wait does not leave the server holding answers for
        // later tests.
        server.hold();
        try {
            activity.findViewById(R.id.ctv_month).performClick();
            // One request more than before means the month request has been sent before going
            // back.
            ScreenSupport.waitUntil(() -> server.requests("/api/question/ranking").size() == asked + 1);
            activity.findViewById(R.id.ctv_week).performClick();
        } finally {
            server.release();
        }
        // Waits until the month fragment, found by its tag, has bound its answer. The card must
        // still show the week values, because the week tab is the one shown.
        ScreenSupport.waitUntil(() -> "Month board".equals(((TextView) activity.getSupportFragmentManager()
                .findFragmentByTag("month").getView().findViewById(R.id.tips_tv)).getText().toString()));
        assertEquals("12", rank.getText().toString());
        assertEquals("340", score.getText().toString());

        // Each switch must now move the card to that tab's own member values: 3 and 2100 for
        // month, then 12 and 340 for week again.
        activity.findViewById(R.id.ctv_month).performClick();
        ScreenSupport.idle();
        assertEquals("3", rank.getText().toString());
        assertEquals("2100", score.getText().toString());
        activity.findViewById(R.id.ctv_week).performClick();
        ScreenSupport.idle();
        assertEquals("12", rank.getText().toString());
        assertEquals("340", score.getText().toString());
    }

    /** A new question with four options and the right one marked is sent to question/publish. */
    @Test
    public void questionIsWrittenAndSent() throws Exception {
        // The publish route answers code 200 with a message.
        TestServer.document("api/question/publish", "{\"code\":200,\"msg\":\"sent\"}");
        ExamGameSubmitActivity activity = Robolectric.buildActivity(ExamGameSubmitActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.qs_title)).setText("Best bait for carp?");
        // options also asserts that there are exactly four answer views.
        List<GameAnswerSubmitView> options = options(activity);
        String[] texts = {"Corn", "Rock", "Sand", "Leaf"};
        for (int i = 0; i < 4; i++) {
            ((EditText) options.get(i).findViewById(R.id.qs_content_et)).setText(texts[i]);
        }
        // Marks the first option, Corn, as the right answer.
        options.get(0).getQsEnsureTv().performClick();
        activity.findViewById(R.id.submit_tv).performClick();
        // The send is asynchronous, so the test waits until a publish request is recorded.
        ScreenSupport.waitUntil(() -> !server.requests("/api/question/publish").isEmpty());
        StandInServer.Request sent = last("/api/question/publish");
        assertEquals("Best bait for carp?", sent.param("title"));
        String answer = sent.param("answer");
        // Either key order is accepted because the test does not fix the order in which the JSON
        // fields are serialized. Only Corn (marked right) and Rock (unmarked) are checked.
        assertTrue(answer, answer.contains("\"title\":\"Corn\",\"isright\":1") || answer.contains("\"isright\":1,\"title\":\"Corn\""));
        assertTrue(answer, answer.contains("\"title\":\"Rock\",\"isright\":0") || answer.contains("\"isright\":0,\"title\":\"Rock\""));
    }

    /** A question with no right answer marked is refused before sending. */
    @Test
    public void questionWithoutRightAnswerIsNotSent() throws Exception {
        // Counted before the attempt because publish requests from earlier tests remain recorded.
        // No publish answer is documented, since nothing should be sent.
        int before = server.requests("/api/question/publish").size();
        ExamGameSubmitActivity activity = Robolectric.buildActivity(ExamGameSubmitActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.qs_title)).setText("Best bait for carp?");
        for (GameAnswerSubmitView option : options(activity)) {
            ((EditText) option.findViewById(R.id.qs_content_et)).setText("x");
        }
        activity.findViewById(R.id.submit_tv).performClick();
        SpotJobsTest.idle();
        // No option was marked, so the submit is refused with this exact toast.
        assertEquals("还没选择正确答案！", ShadowToast.getTextOfLatestToast());
        // An unchanged count means no publish request went out.
        assertEquals(before, server.requests("/api/question/publish").size());
    }

    /** My questions load from question/myquestions; one is opened and deleted. */
    @Test
    public void myQuestionIsListedOpenedAndDeleted() throws Exception {
        // nextpage 0 means there is no further page. The list contains the shared question.
        TestServer.document("api/question/myquestions", "{\"code\":200,\"data\":{\"nextpage\":0,\"list\":[" + QUESTION + "]}}");
        TestServer.document("api/question/delete", "{\"code\":200,\"msg\":\"deleted\"}");
        ExamGameMyQuestionActivity mine = Robolectric.buildActivity(ExamGameMyQuestionActivity.class).setup().get();
        RecyclerView list = (RecyclerView) SpotJobsTest.findFirst(mine.getWindow().getDecorView(), RecyclerView.class);
        // The wait is for more than one item even though there is only one question, so the
        // adapter counts a row besides the question.
        ScreenSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        View row = SpotJobsTest.layoutRow(list, 0);
        assertEquals("Best bait for carp?", ((TextView) row.findViewById(R.id.qs_title_tv)).getText().toString());
        row.findViewById(R.id.root).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(ExamGameQuestionDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen receives the question as a serialized bean under data.
        assertEquals("q1", ((GameQuestionBean.Question) open.getSerializableExtra("data")).getQuestion_id());

        ExamGameQuestionDetailActivity detail = Robolectric.buildActivity(ExamGameQuestionDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.qs_del_tv).performClick();
        // The detail screen finishes once the deletion is done. The delete request must carry the
        // question's id.
        ScreenSupport.waitUntil(detail::isFinishing);
        assertEquals("q1", last("/api/question/delete").param("question_id"));
    }

    /** My questions that fail to load say so instead of loading for ever, and a tap there lists them. */
    @Test
    public void myQuestionsFailureOffersRetry() throws Exception {
        // With the route removed, the first load fails and the failure text is shown.
        TestServer.remove("api/question/myquestions");
        ExamGameMyQuestionActivity mine = Robolectric.buildActivity(ExamGameMyQuestionActivity.class).setup().visible().get();
        ScreenSupport.waitUntil(() -> ScreenSupport.shows(mine, "加载失败，点击重试"));
        // Documented only after the failure has shown, so the retry tap loads the list
        // successfully.
        TestServer.document("api/question/myquestions", "{\"code\":200,\"data\":{\"nextpage\":0,\"list\":[" + QUESTION + "]}}");
        ScreenSupport.tapRow(mine, "加载失败，点击重试");
        ScreenSupport.waitUntil(() -> ScreenSupport.shows(mine, "Best bait for carp?"));
    }

    /**
     * Fails with the route's name if nothing was sent to it. Otherwise returns the most recent
     * request, the one made by the current test.
     */
    private static StandInServer.Request last(String route) {
        List<StandInServer.Request> sent = server.requests(route);
        assertTrue("nothing sent to " + route, !sent.isEmpty());
        return sent.get(sent.size() - 1);
    }

    /**
     * Collects only the GameAnswerSubmitView children, skipping any other views in the container.
     * It asserts there are four before returning them in container order.
     */
    private static List<GameAnswerSubmitView> options(ExamGameSubmitActivity activity) {
        ViewGroup container = activity.findViewById(R.id.answer_contain_ll);
        List<GameAnswerSubmitView> options = new java.util.ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof GameAnswerSubmitView) {
                options.add((GameAnswerSubmitView) container.getChildAt(i));
            }
        }
        assertEquals(4, options.size());
        return options;
    }

    /** Whether a shown view with the id has the text (each ranking tab has its own). */
    private static boolean visibleText(ExamGameRankingListActivity activity, int id, String text) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not created yet, or that are hidden, are skipped, so only
            // the tab on screen can match.
            if (fragment.isVisible() && fragment.getView() != null) {
                TextView view = fragment.getView().findViewById(id);
                if (view != null && text.equals(view.getText().toString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
