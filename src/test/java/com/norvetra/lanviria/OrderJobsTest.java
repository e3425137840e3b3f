/*
 * Robolectric tests for the order list and its buttons, package tracking, goods reviews and the
 * refund and return screens, all driven through real activities against canned answers from
 * TestServer. reset() restores the app and logs in before every test, so every screen runs for a
 * member. The shared ORDERS answer holds two orders whose button lists decide what each row
 * offers, and helpers derive from it the intents the tracking and review screens need. A test
 * counts requests to a path, acts, then uses await to get the request that followed. confirm()
 * presses the positive button of the dialog that several actions raise before sending.
 */
package com.norvetra.lanviria;

import static com.norvetra.lanviria.ShopJobsTest.await;
import static com.norvetra.lanviria.ShopJobsTest.decor;
import static com.norvetra.lanviria.TestServer.last;
import static com.norvetra.lanviria.ShopJobsTest.list;
import static com.norvetra.lanviria.ShopJobsTest.login;
import static com.norvetra.lanviria.ShopJobsTest.row;
import static com.norvetra.lanviria.ScreenSupport.shows;
import static com.norvetra.lanviria.ShopJobsTest.start;
import static com.norvetra.lanviria.ShopJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvetra.lanviria.db.bean.IndentBean;
import com.norvetra.lanviria.store.GoodsCommentOrderActivity;
import com.norvetra.lanviria.store.LogisticsPackageActivity;
import com.norvetra.lanviria.store.MyIndentActivity;
import com.norvetra.lanviria.store.PaymentActivity;
import com.norvetra.lanviria.store.ShopCartActivity;
import com.norvetra.lanviria.store.order.view.NewGoodsEvaluateActivity;
import com.norvetra.lanviria.user.NewReturnDetailActivity;
import com.norvetra.lanviria.user.NewReturnDetailActivity2;
import com.norvetra.lanviria.user.ReturnListActivity;
import com.norvetra.lanviria.user.ReturnLogActivity;
import com.norvetra.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders and after-sale. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Two orders. o1 awaits payment and offers cancel and pay; o2 awaits receipt with two floats
     * and a 30.00 amount, and offers receive and buy again. The button texts come from this
     * answer, which is why tests find the buttons by their text.
     */
    static final String ORDERS = "{\"code\":200,\"data\":{\"nextpage\":0,\"order_list\":["
            + "{\"info\":{\"order_id\":\"o1\",\"order_state_text\":\"待付款\",\"goods_num\":\"1\",\"order_amount\":\"99.00\",\"shipping_fee\":\"免运费\"},"
            + "\"goods\":[{\"goods_id\":\"g1\",\"goods_name\":\"Carbon rod\",\"goods_num\":\"1\",\"goods_price\":\"99.00\",\"order_goods_id\":\"og1\"}],"
            + "\"button\":[{\"action\":\"cancel_order\",\"text\":\"取消订单\"},{\"action\":\"pay_order\",\"text\":\"去付款\"}]},"
            + "{\"info\":{\"order_id\":\"o2\",\"order_state_text\":\"待收货\",\"goods_num\":\"2\",\"order_amount\":\"30.00\",\"shipping_fee\":\"运费:5\"},"
            + "\"goods\":[{\"goods_id\":\"g2\",\"goods_name\":\"Float\",\"goods_num\":\"2\",\"goods_price\":\"12.50\",\"order_goods_id\":\"og2\"}],"
            + "\"button\":[{\"action\":\"receive_order\",\"text\":\"确认收货\"},{\"action\":\"buy_again\",\"text\":\"再次购买\"}]}]}}";

    /**
     * Runs once for the whole class rather than before each test.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void reset() throws Exception {
        ShopJobsTest.resetApp();
        // Every test in this class starts logged in.
        login();
    }

    /**
     * Registers ORDERS and waits for the state text of the second order, the last row, so both
     * rows are on screen when this returns.
     */
    static Activity orders() throws Exception {
        TestServer.document("store/api/user/orders", ORDERS);
        Activity orders = start(MyIndentActivity.class, null);
        assertTrue(TestServer.until(() -> text(list(decor(orders), R.id.indent_recycler), "待收货") != null));
        return orders;
    }

    /** Presses the confirming button of the dialog on screen. */
    static void confirm() {
        // Screens raise either the support or the platform AlertDialog, so both classes are
        // handled; any other dialog type would fail the cast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** My orders list each order's state, amount and buttons; pay opens the payment of that order, a row its H5 detail. */
    @Test
    public void ordersListPayAndDetail() throws Exception {
        Activity orders = orders();
        // The all-orders list sends an empty state_type.
        assertEquals("", last("/store/api/user/orders").param("state_type"));
        View list = list(decor(orders), R.id.indent_recycler);
        assertTrue(text(list, "待付款") != null);
        // o2's order_amount 30.00 appears with the currency sign, and its goods_num 2 in the
        // count-and-paid text.
        assertTrue(text(list, "￥30.00") != null);
        assertTrue(text(list, "共2件商品  实付款:") != null);
        text(list, "去付款").performClick();
        // Pay starts the payment screen for o1 with IS_PAY_NOW set.
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("o1", pay.getStringExtra("ORDER_ID"));
        assertTrue(pay.getBooleanExtra("IS_PAY_NOW", false));

        // Tapping the row itself opens o2's H5 detail, whose URL carries the order id.
        ShopJobsTest.item(text(list, "待收货")).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertTrue(detail.getStringExtra("URL").contains("order/show?order_id=o2"));
    }

    /** Cancelling asks first, then sends the cancel and reloads the list. */
    @Test
    public void cancelOrderAfterConfirming() throws Exception {
        TestServer.document("store/api/order/cancel", "{\"code\":200,\"msg\":\"已取消\"}");
        Activity orders = orders();
        // Both counts are taken first so the awaits match only the cancel and the reload after it.
        int cancels = TestServer.sent("/store/api/order/cancel").size();
        int loads = TestServer.sent("/store/api/user/orders").size();
        text(list(decor(orders), R.id.indent_recycler), "取消订单").performClick();
        confirm();
        StandInServer.Request cancel = await("/store/api/order/cancel", cancels);
        assertEquals("POST", cancel.method);
        assertEquals("o1", cancel.param("order_id"));
        // After the cancel, the list reloads from page 1.
        assertEquals("1", await("/store/api/user/orders", loads).param("page"));
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    /** Confirming receipt sends it, drops the order from the list and opens its review page. */
    @Test
    public void receiveOrderOpensReview() throws Exception {
        TestServer.document("store/api/order/receive", "{\"code\":200,\"msg\":\"已收货\"}");
        Activity orders = orders();
        int receives = TestServer.sent("/store/api/order/receive").size();
        text(list(decor(orders), R.id.indent_recycler), "确认收货").performClick();
        confirm();
        assertEquals("o2", await("/store/api/order/receive", receives).param("order_id"));
        // The received order's row is gone, which is checked by its state text disappearing.
        assertTrue(TestServer.until(() -> text(list(decor(orders), R.id.indent_recycler), "待收货") == null));
        Intent review = shadowOf(orders).getNextStartedActivity();
        assertEquals(GoodsCommentOrderActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("o2", review.getStringExtra("ORDER_ID"));
    }

    /** Buy again puts the order's goods back in the cart and opens the cart; a refused one says why. */
    @Test
    public void buyAgainOpensCart() throws Exception {
        TestServer.document("store/api/buy/again", "{\"code\":200}");
        Activity orders = orders();
        int agains = TestServer.sent("/store/api/buy/again").size();
        text(list(decor(orders), R.id.indent_recycler), "再次购买").performClick();
        assertEquals("o2", await("/store/api/buy/again", agains).param("order_id"));
        // peek leaves the start queued, so the following get consumes it and the null check at the
        // end sees only what the refused tap started.
        assertTrue(TestServer.until(() -> shadowOf(orders).peekNextStartedActivity() != null));
        assertEquals(ShopCartActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        // The same path now answers code 400 with a message, which the second tap must show as a
        // toast without opening the cart.
        TestServer.document("store/api/buy/again", "{\"code\":400,\"msg\":\"商品已下架\"}");
        text(list(decor(orders), R.id.indent_recycler), "再次购买").performClick();
        assertTrue(TestServer.until(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(orders).getNextStartedActivity());
    }

    /** Deleting a closed order removes it from the list. */
    @Test
    public void removeOrder() throws Exception {
        TestServer.document("store/api/order/remove", "{\"code\":200}");
        // Swaps o1's cancel button for a remove button. The screen is started directly because
        // orders() would register the unchanged ORDERS again.
        TestServer.document("store/api/user/orders", ORDERS.replace("{\"action\":\"cancel_order\",\"text\":\"取消订单\"}", "{\"action\":\"remove_order\",\"text\":\"删除订单\"}"));
        Activity orders = start(MyIndentActivity.class, null);
        assertTrue(TestServer.until(() -> text(list(decor(orders), R.id.indent_recycler), "删除订单") != null));
        int removes = TestServer.sent("/store/api/order/remove").size();
        text(list(decor(orders), R.id.indent_recycler), "删除订单").performClick();
        assertEquals("o1", await("/store/api/order/remove", removes).param("order_id"));
        assertTrue(TestServer.until(() -> text(list(decor(orders), R.id.indent_recycler), "待付款") == null));
        // Only the removed order is gone; o2's row stays.
        assertTrue(text(list(decor(orders), R.id.indent_recycler), "待收货") != null);
    }

    /**
     * Builds the tracking intent for order o2 with the package ids, the count set to their number
     * and position 0, so the first id is tracked. packages("p1") gives one package, p1.
     */
    static Intent packages(String... pids) {
        return new Intent(RuntimeEnvironment.getApplication(), LogisticsPackageActivity.class)
                .putExtra(LogisticsPackageActivity.EXTRA_ORDER_ID, "o2")
                .putExtra(LogisticsPackageActivity.EXTRA_PACKAGE_NUM, pids.length)
                .putExtra(LogisticsPackageActivity.EXTRA_PID, pids)
                .putExtra(LogisticsPackageActivity.EXTRA_POSITION, 0);
    }

    /** A package's tracking shows the carrier, the waybill number and each step. */
    @Test
    public void trackPackage() throws Exception {
        TestServer.document("mobile/member_order", "{\"code\":200,\"datas\":{\"express_name\":\"SF\",\"shipping_code\":\"SF123\","
                + "\"deliver_info\":[{\"context\":\"已签收\",\"time\":\"2024-05-02 10:00\"},{\"context\":\"运输中\",\"time\":\"2024-05-01 08:00\"}]}}");
        Activity track = start(LogisticsPackageActivity.class, packages("p1"));
        assertTrue(TestServer.until(() -> text(list(decor(track), R.id.recyclerview), "运单编号：SF123") != null));
        // The last tracking request carries the op, the order id and the id of the package at the
        // given position.
        StandInServer.Request sent = last("/mobile/member_order");
        assertEquals("get_package_deliver", sent.param("op"));
        assertEquals("o2", sent.param("order_id"));
        assertEquals("p1", sent.param("pid"));
        assertTrue(text(decor(track), "承运来源：SF") != null);
        assertTrue(text(decor(track), "已签收") != null);
    }

    /** A package with no tracking yet shows the empty state. */
    @Test
    public void trackPackageWithoutSteps() throws Exception {
        TestServer.document("mobile/member_order", "{\"code\":200,\"datas\":{\"express_name\":\"SF\",\"shipping_code\":\"SF9\",\"deliver_info\":[]}}");
        Activity track = start(LogisticsPackageActivity.class, packages("p2"));
        // An empty deliver_info list shows the empty-state text.
        assertTrue(TestServer.until(() -> shows(decor(track), "暂无数据")));
    }

    static Intent review() {
        // Cuts the data object out of ORDERS, from its nextpage key up to the final brace that
        // closes the outer object, which is left out, and parses it into IndentBean. Order index 1
        // is o2, so the review covers its Float goods with order goods id og2.
        IndentBean bean = new com.google.gson.Gson().fromJson(ORDERS.substring(ORDERS.indexOf("{\"nextpage\""), ORDERS.length() - 1), IndentBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), NewGoodsEvaluateActivity.class)
                .putExtra("ORDER_BEAN", bean.getOrder_list().get(1));
    }

    /** A review sends the rating and text of the order's goods and closes with a result. */
    @Test
    public void reviewOrderGoods() throws Exception {
        TestServer.document("store/api/order/evaluate", "{\"code\":200,\"msg\":\"评价成功\"}");
        Activity review = start(NewGoodsEvaluateActivity.class, review());
        View list = list(decor(review), R.id.rcyEvaluate);
        assertTrue(text(list, "Float") != null);
        ((android.widget.RatingBar) row(text(list, "Float"), R.id.eva_score_rb)).setRating(4);
        ((TextView) row(text(list, "Float"), R.id.eva_leave_et)).setText("Floats well");
        // Counted after the rating and text are entered, so the await matches only the submit.
        int sends = TestServer.sent("/store/api/order/evaluate").size();
        ScreenSupport.tapRow(list, "提交评价");
        StandInServer.Request sent = await("/store/api/order/evaluate", sends);
        assertEquals("o2", sent.param("order_id"));
        assertEquals("og2", sent.param("order_goods_id"));
        // The rating of 4 goes out as 4.0, the text form of the float.
        assertEquals("4.0", sent.param("geval_scores"));
        assertEquals("Floats well", sent.param("geval_content"));
        assertTrue(TestServer.until(review::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }

    /**
     * Refund form answer: refund_type 1, paired in the test with a hidden express section; a 30.00
     * amount that the amount field shows as its hint; and two reasons whose ids r1 and r2 are what
     * a submit sends.
     */
    static final String REFUND = "{\"code\":200,\"data\":{\"order_id\":\"o2\",\"order_goods_id\":0,\"refund_type\":1,\"refund_num\":1,\"refund_price\":\"30.00\","
            + "\"reason_type\":[{\"reason_id\":\"r1\",\"reason_info\":\"不想要了\"},{\"reason_id\":\"r2\",\"reason_info\":\"商品损坏\"}]}}";

    /** A refund request picks a reason, sends it with the note, and follows the server to the refund page. */
    @Test
    public void requestRefund() throws Exception {
        TestServer.document("store/api/order/refund", REFUND);
        // The screen's own start helper is called on the application, and the intent it started is
        // then launched by hand.
        NewReturnDetailActivity2.start(RuntimeEnvironment.getApplication(), "o2", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity refund = start(NewReturnDetailActivity2.class, intent);
        assertTrue(TestServer.until(() -> "30.00".equals(String.valueOf(((TextView) decor(refund).findViewById(R.id.money_tv)).getHint()))));
        assertEquals("o2", last("/store/api/order/refund").param("order_id"));
        assertEquals(View.GONE, decor(refund).findViewById(R.id.check_express_rl).getVisibility());

        ScreenSupport.tapRow(refund, "退款原因");
        android.app.AlertDialog reasons = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Item index 1 is the second reason, so its text fills the reason field and its id r2 is
        // sent.
        shadowOf(reasons).clickOnItem(1);
        assertEquals("商品损坏", ((TextView) decor(refund).findViewById(R.id.reason_tv)).getText().toString());
        ((TextView) decor(refund).findViewById(R.id.des_et)).setText(" Cracked tip ");

        // The submit answer now carries an app link that the screen turns into the store H5
        // address it opens after closing.
        TestServer.document("store/api/order/refund", "{\"code\":200,\"data\":{\"idtype\":\"adv\",\"style\":\"h5\",\"url\":\"haodiaoyu://shop/h5/refund/show?id=5\"}}");
        int sends = TestServer.sent("/store/api/order/refund").size();
        // Settles pending main-thread work from the reason dialog before the submit tap.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ScreenSupport.tapRow(refund, "提交");
        confirm();
        StandInServer.Request sent = await("/store/api/order/refund", sends);
        assertEquals("POST", sent.method);
        assertEquals("r2", sent.param("reason_id"));
        assertEquals("1", sent.param("refund_type"));
        // The note is sent without its surrounding spaces.
        assertEquals("Cracked tip", sent.param("buyer_message"));
        assertTrue(TestServer.until(refund::isFinishing));
        Intent page = shadowOf(refund).getNextStartedActivity();
        assertTrue(page.getStringExtra("URL_ADDRESS").startsWith(com.norvetra.lanviria.common.AppConstants.storeH5Url + "refund/show?id=5"));
    }

    /** Without a reason the refund is not sent. */
    @Test
    public void refundWithoutReasonIsNotSent() throws Exception {
        TestServer.document("store/api/order/refund", REFUND);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewReturnDetailActivity2.class).putExtra("ORDER_ID", "o2");
        Activity refund = start(NewReturnDetailActivity2.class, intent);
        assertTrue(TestServer.until(() -> "30.00".equals(String.valueOf(((TextView) decor(refund).findViewById(R.id.money_tv)).getHint()))));
        int sends = TestServer.sent("/store/api/order/refund").size();
        ScreenSupport.tapRow(refund, "提交");
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // Gives a background send time to reach the server, so an equal count proves none was
        // made.
        Thread.sleep(200);
        assertEquals(sends, TestServer.sent("/store/api/order/refund").size());
    }

    /** A return's detail shows its pictures, and shows the reloaded ones in their place once its shipping is sent. */
    @Test
    public void returnDetailReloadsItsPicturesAfterShipping() throws Exception {
        // Return detail answer with one slot for the pictures list. It is answered twice, first
        // with two pictures and after the shipping with one.
        String detail = "{\"code\":200,\"datas\":{\"pic_list\":[%s],\"info\":{\"add_time\":\"05-01\",\"order_state\":1,"
                + "\"refund_state\":1,\"refund_amount\":\"30.00\",\"reason_info\":\"商品损坏\"}}}";
        TestServer.document("mobile/index.php", String.format(detail, "\"http://127.0.0.1/a.jpg\",\"http://127.0.0.1/b.jpg\""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewReturnDetailActivity.class)
                .putExtra("RETURN_ID", "r5").putExtra("IS_RETURN", true);
        Activity refund = start(NewReturnDetailActivity.class, intent);
        ViewGroup pictures = decor(refund).findViewById(R.id.one_pic_ll);
        assertTrue(TestServer.until(() -> pictures.getChildCount() == 2));
        // The tap leads to ReturnLogActivity, whose result the answer call below feeds back.
        decor(refund).findViewById(R.id.two_return_tv).performClick();
        // The one-picture answer is registered before the result arrives, so the reload that the
        // result triggers gets the new list.
        TestServer.document("mobile/index.php", String.format(detail, "\"http://127.0.0.1/c.jpg\""));
        SpotJobsTest.answer(refund, ReturnLogActivity.class, new Intent());
        // Waits for any change, then requires exactly one picture, so neither an unchanged list
        // nor one that was appended to passes.
        assertTrue(TestServer.until(() -> pictures.getChildCount() != 2));
        assertEquals(1, pictures.getChildCount());
        // Removed so later tests on the shared server do not get this detail answer.
        TestServer.remove("mobile/index.php");
    }

    /** A return's shipping sends the company picked from the ship form by its id, and the tracking number. */
    @Test
    public void returnShippingSendsCompanyAndNumber() throws Exception {
        TestServer.document("mobile/index.php", "{\"code\":200,\"datas\":{\"express_list\":["
                + "{\"express_id\":\"3\",\"express_name\":\"顺丰\"},{\"express_id\":\"8\",\"express_name\":\"圆通\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnLogActivity.class).putExtra("RETURN_ID", "r5");
        Activity ship = start(ReturnLogActivity.class, intent);
        assertTrue(TestServer.until(() -> shows(decor(ship), "顺丰")));
        ((Spinner) decor(ship).findViewById(R.id.log_company_sp)).setSelection(1);
        ((TextView) decor(ship).findViewById(R.id.log_number_et)).setText("YT123");
        // Counted after the form is filled, so the await matches only the submit.
        int sends = TestServer.sent("/mobile/index.php").size();
        decor(ship).findViewById(R.id.log_ensure_bt).performClick();
        confirm();
        StandInServer.Request sent = await("/mobile/index.php", sends);
        assertEquals("ship_post", sent.param("op"));
        assertEquals("r5", sent.param("return_id"));
        // Spinner position 1 is the second company, and its express_id 8 is what gets sent, not
        // the position.
        assertEquals("8", sent.param("express_id"));
        assertEquals("YT123", sent.param("invoice_no"));
        assertTrue(TestServer.until(ship::isFinishing));
        // Removed so later tests do not get the express list for this path.
        TestServer.remove("mobile/index.php");
    }

    /**
     * One refund in the 退款中 state on a single page, used by the tests of the refund list.
     */
    static final String REFUNDS = "{\"code\":200,\"data\":{\"datas\":{\"refund_list\":[{\"refund_id\":\"rf1\",\"add_time\":\"05-01\","
            + "\"refund_amount\":\"30.00\",\"order_state_desc\":\"退款中\",\"goods_list\":[]}]},\"pager\":{\"total_page\":1}}}";

    /** Refunds and returns left before their lists come back: the late answers change nothing on the closed screen. */
    @Test
    public void returnListLeftWhileLoading() throws Exception {
        TestServer.document("mobile/member_refund", REFUNDS);
        // The running server is taken so this test can hold and release its answers.
        StandInServer server = TestServer.start();
        // Counted before the screen opens so the wait below sees the screen's first request
        // arrive.
        int asked = server.requests().size();
        // From here the server keeps requests waiting unanswered until release.
        server.hold();
        try {
            org.robolectric.android.controller.ActivityController<ReturnListActivity> screen = Robolectric.buildActivity(ReturnListActivity.class).setup().visible();
            // The stand-in answers one request at a time: the first one held is the first of the two lists.
            assertTrue(TestServer.until(() -> server.requests().size() > asked));
            // The screen is paused, stopped and destroyed while its request is still held.
            screen.pause().stop().destroy();
        } finally {
            // Released in finally so a failed assertion cannot leave the server holding requests
            // for later tests.
            server.release();
        }
        // The wait and idle let the late answers arrive and run their callbacks against the
        // destroyed screen; the test passes if nothing throws.
        Thread.sleep(200);
        ScreenSupport.idle();
        TestServer.remove("mobile/member_refund");
    }

    /** A refund list that fails to load offers a retry, which lists the refunds. */
    @Test
    public void refundListFailureOffersRetry() throws Exception {
        // With no answer registered, the first load fails.
        TestServer.remove("mobile/member_refund");
        Activity refunds = start(ReturnListActivity.class, null);
        assertTrue(TestServer.until(() -> shows(decor(refunds), "加载失败，点击重试")));
        // Registered before tapping retry so the retried load succeeds.
        TestServer.document("mobile/member_refund", REFUNDS);
        ScreenSupport.tapRow(refunds, "加载失败，点击重试");
        assertTrue(TestServer.until(() -> text(list(decor(refunds), R.id.indent_recycler), "退款中") != null));
        TestServer.remove("mobile/member_refund");
    }

    /**
     * Builds count refund rows with ids from rf0 upward in the given state, and a pager of
     * totalPage pages. refunds("退款中", 20, 2) gives twenty rows, rf0 to rf19, and two pages.
     */
    static String refunds(String state, int count, int totalPage) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"refund_id\":\"rf").append(i).append("\",\"add_time\":\"05-01\",\"refund_amount\":\"30.00\","
                    + "\"order_state_desc\":\"").append(state).append("\",\"goods_list\":[]}");
        }
        return "{\"code\":200,\"data\":{\"datas\":{\"refund_list\":[" + rows + "]},\"pager\":{\"total_page\":" + totalPage + "}}}";
    }

    /** Refunds pulled to refresh while their next page loads list the refreshed refunds once, and ask next for page 2. */
    @Test
    public void refundsRefreshedWhileTheNextPageLoads() throws Exception {
        TestServer.document("mobile/member_refund", refunds("退款中", 20, 2));
        // visible() attaches the window so the list lays out rows the shared check can scroll and
        // pull.
        Activity refunds = Robolectric.buildActivity(ReturnListActivity.class).setup().visible().get();
        android.support.v7.widget.RecyclerView list = decor(refunds).findViewById(R.id.indent_recycler);
        assertTrue(TestServer.until(() -> shows(list, "退款中")));
        // The list's parent is the SwipeRefreshLayout the check pulls. The refreshed answer
        // reports three pages and a new state text that must replace the old rows once.
        ForumJobsTest.refreshedWhileNextPageLoads(list, (android.support.v4.widget.SwipeRefreshLayout) list.getParent(),
                "/mobile/member_refund", "mobile/member_refund", refunds("退款完成", 20, 3), "退款完成");
        // Removed so later tests on the shared server do not get this twenty-row answer.
        TestServer.remove("mobile/member_refund");
    }
}
