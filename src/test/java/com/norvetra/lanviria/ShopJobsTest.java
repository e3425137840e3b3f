/*
 * Exercises the shop flows under Robolectric: mall home, categories, search, product page and spec
 * popup, bundles, promotion lists, cart, checkout, payment, addresses, coupons and
 * customer-service chat. Each test sets JSON answers on the test server's routes, builds a screen
 * and acts on views found by text or id. It then asserts on the requests recorded, the intents
 * started and the text shown. Before each test, resetApp puts the app back to logged out with no
 * config, cart count or chat login, and tests that need a user call login. Static helpers walk and
 * lay out the view tree, wait on request counts and relay pay results. JSON constants are varied
 * by string replacement, so their exact key text matters.
 */
package com.norvetra.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.norvetra.lanviria.ScreenSupport.shows;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * A product answer for goods g1: info, one spec (id 11, 3.6m) whose stock entry is goods g1s
     * with storage 5, an empty evaluation list, goods_buy with cart_num 2 and both button labels,
     * and no images. Tests build variants by substring and replace on exact text such as
     * "spec_list", "goods_eval", "goods_storage":"5" and "goods_image":[].
     */
    static final String GOODS = "{\"code\":200,\"data\":{"
            + "\"goods_info\":{\"goods_id\":\"g1\",\"goods_commonid\":\"c1\",\"goods_name\":\"Carbon rod\",\"goods_price\":\"99.00\","
            + "\"goods_marketprice\":\"120.00\",\"goods_salenum\":\"8\",\"goods_state\":\"1\",\"current_spec_name\":\"3.6m\"},"
            + "\"goods_spec\":{\"goods_name\":\"Carbon rod\",\"goods_price\":\"99.00\",\"goods_storage\":\"5\","
            + "\"spec_list\":[{\"spec_name\":\"Length\",\"spec_list\":[{\"id\":11,\"name\":\"3.6m\",\"hasStorage\":true}]}],"
            + "\"spec_storage\":[{\"spec_id\":11,\"list\":[{\"goods_id\":\"g1s\",\"goods_name\":\"Carbon rod 3.6m\",\"goods_price\":\"99.00\","
            + "\"goods_storage\":\"5\",\"goods_state\":true,\"goods_spec\":\"3.6m\"}]}]},"
            + "\"goods_eval\":{\"comment_count\":\"0\",\"positive_rating\":\"100%\",\"list\":[]},"
            + "\"goods_buy\":{\"cart_num\":2,\"add_cart\":1,\"cart_name\":\"加入购物车\",\"buy_now\":\"立即购买\"},"
            + "\"goods_image\":[]}}";

    /**
     * Starts the server once for the class, before the per-test reset.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void reset() throws Exception {
        resetApp();
    }

    /** A logged-out app (customer service too) with no config or cart count, as each job test starts from. */
    static void resetApp() throws Exception {
        // The stored config is cleared and its route answered with an authkey and advert_status
        // "0"; user and cart count are cleared as well.
        TestServer.document("api/init/config", "{\"code\":200,\"data\":{\"authkey\":\"k1\",\"app_domain\":\"\",\"index\":{\"advert_status\":\"0\"}}}");
        DataModel.getInstance().setConfig(null);
        DataModel.getInstance().setUser(null);
        DataModel.getInstance().setCartNum(null);
        // Logs the chat client out, so a product page's 客服 starts with no chat login unless my
        // centre logs in first.
        com.hyphenate.chat.ChatClient.getInstance().logout(true, null);
        TestServer.enableTaps();
    }

    /** Waits for one more request on the route than the count given, and returns the last one. */
    static StandInServer.Request await(String route, int before) throws InterruptedException {
        // until's result is asserted, so a timeout fails here and not later with a wrong request.
        // before must be counted before the action: with 2 earlier add requests, before is 2, the
        // wait ends at the third, and last returns the newest.
        assertTrue(TestServer.until(() -> TestServer.sent(route).size() > before));
        return TestServer.last(route);
    }

    static User login() {
        // A user with id 7, an authkey and a phone, put into DataModel; the arrival-notice test
        // expects this phone as mobile.
        User user = new User();
        user.userId = "7";
        user.authkey = "a7";
        user.mobilePhone = "13800000000";
        DataModel.getInstance().setUser(user);
        return user;
    }

    /** The first TextView under root whose text is the given text, or null. */
    static TextView text(View root, String text) {
        // A null root gives null, so text(list(...), ...) stays null when the list id is not on
        // the screen.
        if (root == null) {
            return null;
        }
        // Pre-order and depth first: the view itself is checked before its children, and
        // contentEquals needs the whole text to match, so "3" does not match "13".
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }


    /** The nearest ancestor of a view that holds a view of the given id. */
    static View row(View view, int id) {
        // Climbs from view until the subtree holds id, then returns that id's view inside it, i.e.
        // the control in the same row. If no ancestor holds the id, the climb reaches the top of
        // the tree and throws instead of returning null.
        View at = view;
        while (at.findViewById(id) == null) {
            at = (View) at.getParent();
        }
        return at.findViewById(id);
    }

    /** A list of the screen, laid out tall enough to hold its rows (the screens' layouts give some lists no room). */
    static View list(View root, int id) {
        // null when the id is missing, which text() then passes through as null.
        View list = root.findViewById(id);
        if (list == null) {
            return null;
        }
        // Exact specs force 480 by 3000 whatever the layout asks, so rows get bound. This is
        // called on each poll, so a list filled by a late answer is laid out again.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    /** The list row (the child of a RecyclerView) that holds the view. */
    static View item(View view) {
        // Climbs until the parent is a RecyclerView and returns that row, which is the view that
        // takes the row's click; it throws at the top if no RecyclerView is above.
        View at = view;
        while (!(at.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            at = (View) at.getParent();
        }
        return at;
    }

    /** The shop tab shows the mall home's goods and the cart count; a goods opens its detail. */
    @Test
    public void mallHomeShowsGoodsAndCartCount() throws Exception {
        // One goods row, "Rod A" with id g1; the advert section is empty.
        TestServer.document("store/api/store/index", "{\"code\":200,\"data\":{\"nextpage\":0,\"section\":{\"advert\":{}},"
                + "\"goods_list\":[{\"goods_id\":\"g1\",\"goods_name\":\"Rod A\",\"goods_price\":\"99\"}]}}");
        TestServer.document("store/api/cart/num", "{\"code\":200,\"data\":{\"cart_num\":3}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 of the main tab host is the shop tab.
        main.getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
        assertTrue(TestServer.until(() -> text(list(decor(main), R.id.indent_recycler), "Rod A") != null));
        // The mall home's first request asks for page 1.
        assertEquals("1", TestServer.last("/store/api/store/index").param("page"));
        TextView count = decor(main).findViewById(R.id.tv_cart_count);
        // The badge takes cart_num 3 from cart/num and must be visible.
        assertTrue(TestServer.until(() -> "3".contentEquals(count.getText())));
        assertEquals(View.VISIBLE, count.getVisibility());
        // Clears earlier starts, so the next read is the detail opened by the tap.
        shadowOf(main).clearNextStartedActivities();
        ScreenSupport.tapRow(list(decor(main), R.id.indent_recycler), "Rod A");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra(NewCommodityDetailActivity.EXTRA_GOODS_ID));
    }

    /** When the mall home can't be had, the shop tab shows its error state, and retry asks again. */
    @Test
    public void mallHomeErrorShowsRetry() throws Exception {
        // cart/num answers 0 here, so only the index route fails.
        TestServer.document("store/api/cart/num", "{\"code\":200,\"data\":{\"cart_num\":0}}");
        TestServer.document("store/api/store/index", "{\"code\":500,\"msg\":\"busy\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
        assertTrue(TestServer.until(() -> shows(decor(main), "加载失败，点击重试")));
        // Counted once the error state shows; the retry tap must add exactly one index request.
        int sent = TestServer.sent("/store/api/store/index").size();
        text(decor(main), "加载失败，点击重试").performClick();
        assertTrue(TestServer.until(() -> TestServer.sent("/store/api/store/index").size() == sent + 1));
    }

    /** Opens the shop tab's category page, whose first answer lists "Rod B" after the given fields. */
    static MainActivity openCategoryPage(String fields) throws Exception {
        // The index answer has no goods, so "Rod B" on screen can only come from the category
        // answer.
        TestServer.document("store/api/store/index", "{\"code\":200,\"data\":{\"nextpage\":0,\"section\":{\"advert\":{}}}}");
        TestServer.document("store/api/cart/num", "{\"code\":200,\"data\":{\"cart_num\":0}}");
        // fields goes right after "nextpage":0, and before goods_list, so it must be empty or end
        // with a comma, as the catetags argument does.
        TestServer.document("store/api/goods/category", "{\"code\":200,\"data\":{\"nextpage\":0," + fields
                + "\"goods_list\":[{\"goods_id\":\"g2\",\"goods_name\":\"Rod B\",\"goods_price\":\"50\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
        // Waits for the store pager without asserting; the assert on Rod B below fails if the page
        // never shows.
        TestServer.until(() -> decor(main).findViewById(R.id.store_vp) != null);
        ((android.support.v4.view.ViewPager) decor(main).findViewById(R.id.store_vp)).setCurrentItem(1);
        assertTrue(TestServer.until(() -> shows(decor(main), "Rod B")));
        return main;
    }

    /** A category page lists its goods and tags; a tag opens the category detail, whose 全部 tab shows the first answer's goods among its sub-tag tabs, also after a failed first answer and a retry. */
    @Test
    public void categoryPageAndCategoryDetail() throws Exception {
        MainActivity main = openCategoryPage("\"catetags\":[{\"name\":\"Spinning\",\"tag_id\":\"t5\"}],");
        // The category page's first request sends cate_id 1.
        assertEquals("1", TestServer.last("/store/api/goods/category").param("cate_id"));
        shadowOf(main).clearNextStartedActivities();
        // item climbs from the tag's text to its row; the click opens the category detail with tag
        // id t5 as CATEGORY_ID.
        item(text(decor(main), "Spinning")).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.norvetra.lanviria.store.ShopCategoryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t5", next.getStringExtra("CATEGORY_ID"));

        // The detail's first answer fills the tabs and the 全部 tab, the one on screen, with its goods.
        TestServer.document("store/api/goods/catetag", "{\"code\":200,\"data\":{\"nextpage\":0,"
                + "\"catetags\":[{\"name\":\"Ultralight\",\"tag_id\":\"t51\"}],"
                + "\"goods_list\":[{\"goods_id\":\"g3\",\"goods_name\":\"Rod C\",\"goods_price\":\"70\"}]}}");
        // As on a phone, the screen is up before the answer comes.
        int asked = TestServer.sent("/store/api/goods/catetag").size();
        // With the server held, the detail is built and set up before its catetag answer is given.
        // The request is awaited inside the try, and release sits in finally, so a failed assert
        // doesn't leave the server held for later tests.
        TestServer.start().hold();
        Activity detail;
        try {
            detail = Robolectric.buildActivity(com.norvetra.lanviria.store.ShopCategoryDetailActivity.class, next).setup().get();
            // The detail asks catetag with tag_id t5, the id it was opened with.
            assertEquals("t5", await("/store/api/goods/catetag", asked).param("tag_id"));
        } finally {
            TestServer.start().release();
        }
        // currentPageShows checks only the page in view, so Rod C must be on the 全部 page; the tab
        // strip holds 全部 next to the answer's Ultralight tag.
        assertTrue(TestServer.until(() -> currentPageShows(detail, "Rod C")));
        assertTrue(shows(decor(detail), "全部"));
        assertTrue(shows(decor(detail), "Ultralight"));

        // A failed first answer shows the error state, and retry fills the 全部 tab in the same way.
        TestServer.document("store/api/goods/catetag", "{\"code\":500,\"msg\":\"busy\"}");
        // Built with the same intent after the route is set to fail; the error state must show
        // before the route is set to succeed.
        Activity again = Robolectric.buildActivity(com.norvetra.lanviria.store.ShopCategoryDetailActivity.class, next).setup().get();
        assertTrue(TestServer.until(() -> shows(decor(again), "加载失败，点击重试")));
        TestServer.document("store/api/goods/catetag", "{\"code\":200,\"data\":{\"nextpage\":0,"
                + "\"catetags\":[{\"name\":\"Ultralight\",\"tag_id\":\"t51\"}],"
                + "\"goods_list\":[{\"goods_id\":\"g4\",\"goods_name\":\"Rod D\",\"goods_price\":\"80\"}]}}");
        text(decor(again), "加载失败，点击重试").performClick();
        // Rod D exists only in the second answer, so finding it on the page in view shows the
        // retry refilled the 全部 tab.
        assertTrue(TestServer.until(() -> currentPageShows(again, "Rod D")));
    }

    /** A sort tab tapped twice before the first answer comes lists that answer's first page, and asks next for its second. */
    @Test
    public void categorySortTappedTwiceAsksForTheSecondPage() throws Exception {
        MainActivity main = openCategoryPage("");
        // Climbs from the Rod B row to the nearest ancestor holding tabLayout, which is the
        // category page with its sort tabs.
        View page = item(text(decor(main), "Rod B"));
        while (page.findViewById(R.id.tabLayout) == null) {
            page = (View) page.getParent();
        }
        // Child 0 of the tab layout holds the tab views; tab 1 is the sort tested here.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tabLayout)).getChildAt(0);

        // One row with nextpage 2, so reaching the list's end must ask for page 2.
        TestServer.document("store/api/goods/category", "{\"code\":200,\"data\":{\"nextpage\":2,"
                + "\"goods_list\":[{\"goods_id\":\"g3\",\"goods_name\":\"Rod C\",\"goods_price\":\"70\"}]}}");
        int asked = TestServer.sent("/store/api/goods/category").size();
        TestServer.start().hold();
        try {
            // Both taps happen while the server is held, so both requests are outstanding; asked
            // counted the requests before them.
            tabs.getChildAt(1).performClick();
            tabs.getChildAt(1).performClick();
            ScreenSupport.idle();
        } finally {
            TestServer.start().release();
        }
        assertTrue(TestServer.until(() -> shows(decor(main), "Rod C")));
        ScreenSupport.idle();
        // Scrolled to its end, the list asks for the next page.
        View goods = (View) item(text(decor(main), "Rod C")).getParent();
        goods.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 480, 3000);
        // More than asked + 2 means the two tap requests plus at least one more; that one, at
        // index asked + 2, must keep order_type sales and ask page 2.
        assertTrue(TestServer.until(() -> TestServer.sent("/store/api/goods/category").size() > asked + 2));
        // The route is then set to an empty last page with nextpage 0.
        TestServer.document("store/api/goods/category", "{\"code\":200,\"data\":{\"nextpage\":0,\"goods_list\":[]}}");
        StandInServer.Request next = TestServer.sent("/store/api/goods/category").get(asked + 2);
        assertEquals("sales", next.param("order_type"));
        assertEquals("2", next.param("page"));
    }

    /** Whether the page the category detail's pager shows (its child at the pager's scroll position) shows the text. */
    static boolean currentPageShows(Activity activity, String text) {
        android.support.v4.view.ViewPager pager = decor(activity).findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page counts only if it is laid out (width above 0) and its left edge equals the
            // pager's scroll x. With 480-wide pages and scroll x 480, only the page at left 480 is
            // checked.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX() && shows(page, text)) {
                return true;
            }
        }
        return false;
    }

    /** Searching goods sends the keyword and lists what the server found; a result opens its detail. */
    @Test
    public void searchGoods() throws Exception {
        TestServer.document("store/api/goods/search", "{\"code\":200,\"data\":{\"nextpage\":0,"
                + "\"goods_list\":[{\"goods_id\":\"g4\",\"goods_name\":\"Float D\",\"goods_price\":\"9\"}]}}");
        // With isForumSearch false, results are expected in the store list rcyStoreSearch.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.home.search.view.NewSearchActivity.class)
                .putExtra("isForumSearch", false);
        Activity search = Robolectric.buildActivity(com.norvetra.lanviria.home.search.view.NewSearchActivity.class, intent).setup().get();
        android.widget.EditText editor = decor(search).findViewById(R.id.etEditor);
        editor.setText("float");
        // Fires the search action on the editor as the keyboard's search key does; the keyword
        // goes out as typed.
        editor.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestServer.until(() -> text(list(decor(search), R.id.rcyStoreSearch), "Float D") != null));
        assertEquals("float", TestServer.last("/store/api/goods/search").param("keyword"));
        item(text(decor(search), "Float D")).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The search opens the detail with the plain "goods_id" extra, not EXTRA_GOODS_ID.
        assertEquals("g4", next.getStringExtra("goods_id"));
    }

    /**
     * Opens the product page for a goods id passed under EXTRA_GOODS_ID.
     */
    static Activity detail(String goodsId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewCommodityDetailActivity.class)
                .putExtra(NewCommodityDetailActivity.EXTRA_GOODS_ID, goodsId);
        return Robolectric.buildActivity(NewCommodityDetailActivity.class, intent).setup().get();
    }

    /** The product page loads the goods and shows its name, price and buttons. */
    @Test
    public void productDetailShowsTheGoods() throws Exception {
        TestServer.document("store/api/goods/show", GOODS);
        Activity detail = detail("g1");
        assertTrue(TestServer.until(() -> shows(decor(detail), "Carbon rod")));
        assertEquals("g1", TestServer.last("/store/api/goods/show").param("goods_id"));
        assertTrue(shows(decor(detail), "立即购买"));
        // The badge reads 2, from goods_buy's cart_num in GOODS.
        assertEquals("2", ((TextView) decor(detail).findViewById(R.id.cart_count_tv)).getText().toString());
    }

    /** Logged in, the spec popup adds the spec picked first to the cart, and buy now opens the checkout. */
    @Test
    public void specPopupAddsToCartAndBuysNow() throws Exception {
        login();
        // Cuts GOODS just before "spec_list" and rejoins it at "goods_eval", putting two lengths
        // in between: spec 21 for goods g45 at 99.00 and spec 22 for g54 at 109.00. The inserted
        // text ends with "]}," to close spec_storage and goods_spec.
        TestServer.document("store/api/goods/show", GOODS.substring(0, GOODS.indexOf("\"spec_list\""))
                + "\"spec_list\":[{\"spec_name\":\"Length\",\"spec_list\":[{\"id\":21,\"name\":\"4.5米\",\"hasStorage\":true},{\"id\":22,\"name\":\"5.4米\",\"hasStorage\":true}]}],"
                + "\"spec_storage\":[{\"spec_id\":21,\"list\":[{\"spec_id\":21,\"goods_id\":\"g45\",\"goods_price\":\"99.00\",\"goods_storage\":\"5\",\"goods_state\":true}]},"
                + "{\"spec_id\":22,\"list\":[{\"spec_id\":22,\"goods_id\":\"g54\",\"goods_price\":\"109.00\",\"goods_storage\":\"5\",\"goods_state\":true}]}]},"
                + GOODS.substring(GOODS.indexOf("\"goods_eval\"")));
        TestServer.document("store/api/cart/add", "{\"code\":200,\"data\":{\"cart_num\":3}}");
        Activity detail = detail("g1");
        assertTrue(TestServer.until(() -> shows(decor(detail), "Carbon rod")));
        ScreenSupport.tapRow(detail, "加入购物车");
        // Picks the second length, 5.4米, so its goods g54 is the one added.
        text(list(latestPopup(), R.id.style_item_gv), "5.4米").performClick();
        int adds = TestServer.sent("/store/api/cart/add").size();
        // + and − change the quantity the popup adds: 1, 2, 3, then back to 2.
        View popup = latestPopup();
        // The quantity starts at 1.
        TextView count = popup.findViewById(R.id.cart_count_et);
        assertEquals("1", count.getText().toString());
        popup.findViewById(R.id.cart_add_iv).performClick();
        popup.findViewById(R.id.cart_add_iv).performClick();
        popup.findViewById(R.id.cart_sub_iv).performClick();
        assertEquals("2", count.getText().toString());
        ScreenSupport.tapRow(popup, "加入购物车");
        // GoodsSpecManager URL-encodes the goods list before Retrofit encodes the query.
        assertEquals("g54|2,", java.net.URLDecoder.decode(await("/store/api/cart/add", adds).param("goods_id"), "UTF-8"));
        // The add answer's cart_num 3 replaces the page's badge of 2.
        assertTrue(TestServer.until(() -> "3".contentEquals(((TextView) decor(detail).findViewById(R.id.cart_count_tv)).getText())));

        // Buy now opens its own popup; its button starts checkout with ifcart 0 and "g54|1,",
        // keeping the spec but with quantity 1.
        ScreenSupport.tapRow(detail, "立即购买");
        ScreenSupport.tapRow(latestPopup(), "立即购买");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.norvetra.lanviria.store.AccountsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("ifcart", -1));
        assertEquals("g54|1,", java.net.URLDecoder.decode(next.getStringExtra("CART_IDS"), "UTF-8"));
    }

    /** Logged out, the spec popup's button sends to login and adds nothing. */
    @Test
    public void specPopupLoggedOutGoesToLogin() throws Exception {
        // No login here: resetApp left the user null.
        TestServer.document("store/api/goods/show", GOODS);
        Activity detail = detail("g1");
        assertTrue(TestServer.until(() -> shows(decor(detail), "Carbon rod")));
        int sent = TestServer.sent("/store/api/cart/add").size();
        ScreenSupport.tapRow(detail, "加入购物车");
        ScreenSupport.tapRow(latestPopup(), "加入购物车");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.norvetra.lanviria.user.DefaultLoginActivity.class.getName(), next.getComponent().getClassName());
        // Equal counts before and after the tap mean no add request went out.
        assertEquals(sent, TestServer.sent("/store/api/cart/add").size());
    }

    /** A spec out of stock turns the popup's button into 到货通知, which asks for an arrival notice. */
    @Test
    public void soldOutSpecAsksForArrivalNotice() throws Exception {
        login();
        // Sets each "goods_storage":"5" in GOODS to 0 and gives the g1s stock entry spec_id 11,
        // linking it to the 3.6m spec, which then has no stock.
        TestServer.document("store/api/goods/show", GOODS.replace("\"goods_storage\":\"5\"", "\"goods_storage\":\"0\"")
                .replace("{\"goods_id\":\"g1s\"", "{\"spec_id\":11,\"goods_id\":\"g1s\""));
        TestServer.document("store/api/user/arrivalNotice", "{\"code\":200,\"msg\":\"到货后通知您\"}");
        Activity detail = detail("g1");
        assertTrue(TestServer.until(() -> shows(decor(detail), "Carbon rod")));
        ScreenSupport.tapRow(detail, "加入购物车");
        View popup = latestPopup();
        // Picking the spec with no stock must turn the popup's button label into 到货通知.
        ScreenSupport.tapRow(list(popup, R.id.style_item_gv), "3.6m");
        assertTrue(text(popup, "到货通知") != null);
        int sent = TestServer.sent("/store/api/user/arrivalNotice").size();
        ScreenSupport.tapRow(popup, "到货通知");
        StandInServer.Request notice = await("/store/api/user/arrivalNotice", sent);
        // The notice names the spec's goods g1s and the logged-in user's phone as mobile.
        assertEquals("g1s", notice.param("goods_id"));
        assertEquals("13800000000", notice.param("mobile"));
    }

    /** 领券 in the promotion row lists the coupons, and a tap on 领取 takes one. */
    @Test
    public void promotionListsCouponsAndTakesOne() throws Exception {
        login();
        // Adds goods_promote after goods_image: a 领券 row with one getcoupon entry, 满100减10, that
        // holds coupon 31.
        TestServer.document("store/api/goods/show", GOODS.replace("\"goods_image\":[]", "\"goods_image\":[],"
                + "\"goods_promote\":{\"icon\":\"领券\",\"title\":\"Coupons for this rod\",\"list\":[{\"title\":\"满100减10\",\"style\":\"getcoupon\","
                + "\"rpt_list\":[{\"rpt_id\":\"31\",\"rpt_price\":\"￥10\",\"rpt_limit\":\"满100可用\",\"rpt_title\":\"Shop coupon\"}]}]}"));
        TestServer.document("store/api/store/getcoupon", "{\"code\":200,\"msg\":\"领取成功\"}");
        Activity detail = detail("g1");
        assertTrue(TestServer.until(() -> shows(decor(detail), "Coupons for this rod")));
        ScreenSupport.tapRow(detail, "Coupons for this rod");
        // A tap on the promotion entry fills rcyTicket in the latest popup with its coupons.
        ScreenSupport.tapRow(list(latestPopup(), R.id.rcyPromotion), "满100减10");
        View tickets = list(latestPopup(), R.id.rcyTicket);
        assertTrue(text(tickets, "Shop coupon") != null);
        int sent = TestServer.sent("/store/api/store/getcoupon").size();
        ScreenSupport.tapRow(tickets, "领取");
        // The take request sends the coupon's rpt_id as rid. Then the row must read 已领取, found by
        // list(tickets, ...), which finds tickets itself, since findViewById also matches the view
        // it is called on.
        assertEquals("31", await("/store/api/store/getcoupon", sent).param("rid"));
        assertTrue(TestServer.until(() -> text(list(tickets, R.id.rcyTicket), "已领取") != null));
    }

    static View latestPopup() {
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Asserting non-null makes a missing popup fail here rather than on a null content view.
        assertNotNull(popup);
        return popup.getContentView();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // With no intent, an explicit one for type is made, so screens that need no extras can
        // pass null.
        if (intent == null) {
            intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A bundle shows its goods and price, and adds the whole bundle to the cart. */
    @Test
    public void bundleAddsToCart() throws Exception {
        login();
        // Bundle with two goods, g1 and g7, and an amount list; the screen is expected to join
        // name and val as 合计:￥120.
        TestServer.document("store/api/bundlie/show", "{\"code\":200,\"data\":{"
                + "\"info\":{\"bl_name\":\"Rod and reel\",\"bl_explain\":\"Save 20\"},"
                + "\"amount\":[{\"name\":\"合计\",\"val\":\"￥120\"},{\"name\":\"优惠\",\"val\":\"￥20\"}],"
                + "\"list\":[{\"goods_id\":\"g1\",\"goods_name\":\"Carbon rod\",\"spec_name\":\"3.6m\",\"bl_appoint\":1,\"bl_goods_price\":\"80\",\"goods_price\":\"99\"},"
                + "{\"goods_id\":\"g7\",\"goods_name\":\"Reel\",\"spec_name\":\"2000\",\"bl_appoint\":1,\"bl_goods_price\":\"40\",\"goods_price\":\"41\"}]}}");
        TestServer.document("store/api/cart/add", "{\"code\":200,\"data\":{\"cart_num\":4}}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.store.GoodsPackageDetailActivity.class)
                .putExtra(com.norvetra.lanviria.store.GoodsPackageDetailActivity.EXTRA_GOODS_ID, "g1")
                .putExtra(com.norvetra.lanviria.store.GoodsPackageDetailActivity.EXTRA_BL_ID, "b9");
        Activity bundle = start(com.norvetra.lanviria.store.GoodsPackageDetailActivity.class, intent);
        assertTrue(TestServer.until(() -> shows(decor(bundle), "合计:￥120")));
        assertEquals("b9", TestServer.last("/store/api/bundlie/show").param("bl_id"));
        // The show request carries the bundle id and "g1|1", the opening goods with count 1.
        assertEquals("g1|1", TestServer.last("/store/api/bundlie/show").param("goods_id"));
        assertTrue(text(list(decor(bundle), R.id.recyclerview), "Reel") != null);
        int adds = TestServer.sent("/store/api/cart/add").size();
        ScreenSupport.tapRow(bundle, "加入购物车");
        // Adding sends bl_id as "b9|1|g1|g7": bundle id, count 1, then each goods id in list
        // order.
        assertEquals("b9|1|g1|g7", await("/store/api/cart/add", adds).param("bl_id"));
        assertTrue(TestServer.until(bundle::isFinishing));
        // After adding, the screen finishes, and the answer's cart_num 4 is kept in DataModel as a
        // String.
        assertEquals("4", DataModel.getInstance().getCartNum());
    }

    /** The activity area lists group-buy and sale goods, one under way with the days left to its end; one opens its detail. */
    @Test
    public void grouponListShowsActivityGoods() throws Exception {
        // end_time is now in seconds plus 176400 s, which is 2 days and 1 hour. start_time 0 puts
        // the activity under way. The row is expected to read 还剩3天 and 已参团12人, so the part day
        // shows as a whole day.
        TestServer.document("mobile/activite", "{\"code\":200,\"datas\":{\"activity\":["
                + "{\"goods_id\":\"g5\",\"goods_name\":\"Group rod\",\"goods_price\":\"59\",\"source_price\":\"99\",\"activity_type\":1,"
                + "\"buy_count\":12,\"start_time\":\"0\",\"end_time\":\"" + (System.currentTimeMillis() / 1000 + 176400) + "\"}]}}");
        Activity groupon = start(com.norvetra.lanviria.store.GrouponListActivity.class, null);
        assertTrue(TestServer.until(() -> shows(decor(groupon), "Group rod")));
        // The activity list goes to mobile/activite with op activity_info.
        assertEquals("activity_info", TestServer.last("/mobile/activite").param("op"));
        assertTrue(shows(decor(groupon), "已参团12人"));
        assertTrue(shows(decor(groupon), "还剩3天"));
        // The row's cv_buy control opens the detail with goods_id g5.
        row(text(decor(groupon), "Group rod"), R.id.cv_buy).performClick();
        Intent next = shadowOf(groupon).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g5", next.getStringExtra("goods_id"));
    }

    /** With no activity goods the area says so. */
    @Test
    public void grouponListEmpty() throws Exception {
        TestServer.document("mobile/activite", "{\"code\":200,\"datas\":{\"activity\":[]}}");
        Activity groupon = start(com.norvetra.lanviria.store.GrouponListActivity.class, null);
        assertTrue(TestServer.until(() -> shows(decor(groupon), "暂无活动商品")));
    }

    /** Full-cut promotions tab their categories and list the first one's goods; coupon-usable goods show the coupon's tip. */
    @Test
    public void promotionsListGoods() throws Exception {
        // Two categories with cate_id 0 first; the first request sends cid 0 and the tabs show
        // both names.
        TestServer.document("store/api/goods/fullcut", "{\"code\":200,\"data\":{\"nextpage\":0,"
                + "\"category\":[{\"cate_id\":0,\"name\":\"All\"},{\"cate_id\":3,\"name\":\"Lines\"}],"
                + "\"goods_list\":[{\"goods_id\":21,\"goods_name\":\"Cut line\",\"goods_price\":\"15\"}]}}");
        Activity promotion = start(com.norvetra.lanviria.store.SpecialPromotionActivity.class, null);
        assertTrue(TestServer.until(() -> text(decor(promotion), "Cut line") != null));
        assertTrue(shows(decor(promotion), "Lines"));
        assertEquals("0", TestServer.last("/store/api/goods/fullcut").param("cid"));

        TestServer.document("store/api/goods/couponuse", "{\"code\":200,\"data\":{\"nextpage\":0,\"coupon_tips\":\"满100减10\","
                + "\"goods_list\":[{\"goods_id\":22,\"goods_name\":\"Coupon hook\",\"goods_price\":\"5\"}]}}");
        // rid goes in as the int 31 and is sent as "31"; coupon_tips shows above the goods.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.store.LimitSpecialActivity.class).putExtra("rid", 31);
        Activity limit = start(com.norvetra.lanviria.store.LimitSpecialActivity.class, intent);
        assertTrue(TestServer.until(() -> shows(decor(limit), "满100减10")));
        assertEquals("31", TestServer.last("/store/api/goods/couponuse").param("rid"));
        assertTrue(text(decor(limit), "Coupon hook") != null);
    }

    /** A page of 20 goods named name; fields goes into data before the goods list. */
    static String goodsPage(String name, int nextpage, String fields) {
        // Builds 20 rows with goods ids 1 to 20, all with the given name. A comma goes before
        // every row but the first.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"goods_id\":").append(i + 1).append(",\"goods_name\":\"").append(name).append("\",\"goods_price\":\"5\"}");
        }
        // fields follows the nextpage number directly, so it must start with a comma or be empty:
        // ",\"category\":[...]" gives "nextpage":2,"category":[...],"goods_list":[...].
        return "{\"code\":200,\"data\":{\"nextpage\":" + nextpage + fields + ",\"goods_list\":[" + rows + "]}}";
    }

    /** Coupon-usable goods pulled to refresh while their next page loads list the refreshed goods once, and ask next for page 2. */
    @Test
    public void couponGoodsRefreshedWhileTheNextPageLoads() throws Exception {
        // A full first page of 20 with nextpage 2 leaves a next page to load while the refresh
        // runs.
        TestServer.document("store/api/goods/couponuse", goodsPage("Coupon hook", 2, ""));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.store.LimitSpecialActivity.class).putExtra("rid", 31);
        Activity limit = Robolectric.buildActivity(com.norvetra.lanviria.store.LimitSpecialActivity.class, intent).setup().visible().get();
        android.support.v7.widget.RecyclerView goods = limit.findViewById(R.id.rv);
        assertTrue(TestServer.until(() -> shows(goods, "Coupon hook")));
        // Passes the list, its refresh layout, the recorded path (with slash) and the route
        // (without), the refreshed body and the text it must show.
        ForumJobsTest.refreshedWhileNextPageLoads(goods, limit.findViewById(R.id.srl), "/store/api/goods/couponuse",
                "store/api/goods/couponuse", goodsPage("Coupon float", 2, ""), "Coupon float");
        // Drops the route's answer, so later tests don't get this 20-row page unless they set it.
        TestServer.remove("store/api/goods/couponuse");
    }

    /** Full-cut goods pulled to refresh while their next page loads list the refreshed goods once, and ask next for page 2. */
    @Test
    public void promotionGoodsRefreshedWhileTheNextPageLoads() throws Exception {
        TestServer.document("store/api/goods/fullcut", goodsPage("Cut line", 2, ",\"category\":[{\"cate_id\":0,\"name\":\"All\"}]"));
        android.support.v4.app.FragmentActivity promotion = Robolectric.buildActivity(com.norvetra.lanviria.store.SpecialPromotionActivity.class).setup().visible().get();
        assertTrue(TestServer.until(() -> text(decor(promotion), "Cut line") != null));
        // "android:switcher:<pager id>:0" is the tag the support FragmentPagerAdapter gives page
        // 0's fragment; its view holds the list rv and the refresh layout content_view.
        View goods = promotion.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        ForumJobsTest.refreshedWhileNextPageLoads(goods.findViewById(R.id.rv), goods.findViewById(R.id.content_view), "/store/api/goods/fullcut",
                "store/api/goods/fullcut", goodsPage("Cut float", 2, ",\"category\":[{\"cate_id\":0,\"name\":\"All\"}]"), "Cut float");
        TestServer.remove("store/api/goods/fullcut");
    }

    /**
     * Three %s slots, in order: real_amount, the amount in real_text, and goods_num of the one
     * goods c1 at 40.25 each; free_freight is 99. ("80.50", "80.50", "2") is 2 × 40.25, and "3"
     * gives 120.75.
     */
    static final String CART = "{\"code\":200,\"data\":{\"nextpage\":0,\"cart_num\":\"2\",\"free_freight\":99,"
            + "\"cart_amount\":{\"real_amount\":\"%s\",\"real_name\":\"合计:\",\"real_text\":\"￥%s\"},"
            + "\"cart_list\":[{\"goods\":[{\"cart_id\":\"c1\",\"goods_id\":\"g1\",\"goods_name\":\"Carbon rod\",\"goods_num\":\"%s\","
            + "\"goods_price\":\"40.25\",\"goods_storage\":\"5\",\"is_check\":1,\"state\":true}]}]}}";

    /** The cart lists its goods, changes a quantity, offers add-ons up to free shipping, and checks out the checked goods. */
    @Test
    public void cartChangesQuantityAddsOnAndChecksOut() throws Exception {
        login();
        // index answers 2 pieces at 80.50 and change answers 3 at 120.75, so after a change the
        // screen shows the change answer.
        TestServer.document("store/api/cart/index", String.format(CART, "80.50", "80.50", "2"));
        TestServer.document("store/api/cart/change", String.format(CART, "120.75", "120.75", "3"));
        Activity cart = start(com.norvetra.lanviria.store.ShopCartActivity.class, null);
        assertTrue(TestServer.until(() -> text(list(decor(cart), R.id.content_view), "Carbon rod") != null));
        assertTrue(shows(list(decor(cart), R.id.content_view), "Carbon rod"));
        assertEquals(null, text(decor(cart), "You may not have set the ContentView."));
        // One checked goods makes the button read 结算(1).
        assertEquals("结算(1)", ((TextView) decor(cart).findViewById(R.id.cart_account_tv)).getText().toString());
        assertEquals(View.VISIBLE, decor(cart).findViewById(R.id.shop_head_ll).getVisibility());

        ScreenSupport.tapRow(cart, "去凑单");
        Intent addOn = shadowOf(cart).getNextStartedActivity();
        assertEquals(com.norvetra.lanviria.store.ShopAddOnActivity.class.getName(), addOn.getComponent().getClassName());
        // The add-on screen gets the missing amount as a double: 99 − 80.50 = 18.5.
        assertEquals(18.5, addOn.getDoubleExtra("EXTRA_AMOUNT", 0), 0.001);

        int changes = TestServer.sent("/store/api/cart/change").size();
        // row finds the + control in the Carbon rod row; 2 becomes 3, sent as "g1|3".
        row(text(decor(cart), "Carbon rod"), R.id.cart_add_iv).performClick();
        assertEquals("g1|3", await("/store/api/cart/change", changes).param("goods_id"));
        assertTrue(TestServer.until(() -> text(list(decor(cart), R.id.content_view), "3") != null));
        // At 120.75 the cart is past the 99 free-freight line, and the free-shipping header must
        // be gone.
        assertEquals(View.GONE, decor(cart).findViewById(R.id.shop_head_ll).getVisibility());

        ScreenSupport.tapRow(cart, "结算(1)");
        Intent account = shadowOf(cart).getNextStartedActivity();
        assertEquals(com.norvetra.lanviria.store.AccountsActivity.class.getName(), account.getComponent().getClassName());
        // Checkout gets "c1|3," (cart id|quantity with a trailing comma) and ifcart 1.
        assertEquals("c1|3,", account.getStringExtra("CART_IDS"));
        assertEquals(1, account.getIntExtra("ifcart", 0));
    }

    /** A bundle in the cart is raised only as far as the smallest stock among its goods. */
    @Test
    public void cartBundleStopsAtItsSmallestStock() throws Exception {
        login();
        // Bundle b9 at bl_num 2 holds goods with stocks 5 and 2; raising it to 3 would pass the
        // stock of 2, so no change may be sent.
        String bundleCart = "{\"code\":200,\"data\":{\"nextpage\":0,\"cart_num\":\"4\","
                + "\"cart_amount\":{\"real_amount\":\"240\",\"real_name\":\"合计:\",\"real_text\":\"￥240\"},"
                + "\"cart_list\":[{\"bundling\":{\"bl_id\":\"b9\",\"bl_name\":\"Rod and reel\",\"bl_num\":\"2\",\"bl_price\":\"120\",\"bl_state\":true},"
                + "\"goods\":[{\"cart_id\":\"c1\",\"goods_id\":\"g1\",\"goods_name\":\"Carbon rod\",\"goods_num\":\"2\",\"goods_price\":\"80\",\"goods_storage\":\"5\",\"is_check\":1,\"state\":true,\"storage_state\":true},"
                + "{\"cart_id\":\"c2\",\"goods_id\":\"g7\",\"goods_name\":\"Reel\",\"goods_num\":\"2\",\"goods_price\":\"40\",\"goods_storage\":\"2\",\"is_check\":1,\"state\":true,\"storage_state\":true}]}]}}";
        TestServer.document("store/api/cart/index", bundleCart);
        TestServer.document("store/api/cart/change", bundleCart);
        Activity cart = start(com.norvetra.lanviria.store.ShopCartActivity.class, null);
        assertTrue(TestServer.until(() -> text(list(decor(cart), R.id.content_view), "套餐价: ￥120") != null));
        int changes = TestServer.sent("/store/api/cart/change").size();
        row(text(decor(cart), "套餐价: ￥120"), R.id.cart_add_iv).performClick();
        // Gives any change request the tap might start 200 ms to arrive before the counts are
        // compared.
        Thread.sleep(200);
        assertEquals(changes, TestServer.sent("/store/api/cart/change").size());
    }

    /** The add-on screen opens on the price range of the missing amount and lists goods in it. */
    @Test
    public void addOnListsGoodsForTheMissingAmount() throws Exception {
        // The add-on answer lists goods under goodslist, not goods_list.
        TestServer.document("store/api/goods/spellup", "{\"code\":200,\"data\":{\"nextpage\":0,"
                + "\"goodslist\":[{\"goods_id\":\"g8\",\"goods_name\":\"Add-on float\",\"goods_price\":\"19\"}]}}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.store.ShopAddOnActivity.class)
                .putExtra("EXTRA_AMOUNT", 18.5d);
        Activity addOn = start(com.norvetra.lanviria.store.ShopAddOnActivity.class, intent);
        assertTrue(TestServer.until(() -> text(decor(addOn), "Add-on float") != null));
        // For 18.5 the range_type sent is "2", and the tip shows the amount with two decimals,
        // 18.50.
        assertEquals("2", TestServer.last("/store/api/goods/spellup").param("range_type"));
        assertTrue(text(decor(addOn), "您还差￥18.50元即可享受包邮!") != null);
    }

    /**
     * A checkout answer with a default address a1, one goods c1 × 3 at 40.25, two pay methods of
     * which only pay_id 3 has state 1, and a unionpay amount block of 120.75 (3 × 40.25). The
     * no-address test strips address_info with a regex that stops at the first closing brace, so
     * that object must stay flat.
     */
    static final String CONFIRM = "{\"code\":200,\"data\":{"
            + "\"address_info\":{\"address_id\":\"a1\",\"true_name\":\"Li Lei\",\"mob_phone\":\"13800000000\",\"area_info\":\"Guangzhou\",\"address\":\"1 River Rd\",\"is_default\":\"1\"},"
            + "\"goods_infos\":[{\"goods\":[{\"cart_id\":\"c1\",\"goods_id\":\"g1\",\"goods_name\":\"Carbon rod\",\"goods_num\":\"3\",\"goods_price\":\"40.25\",\"state\":true}]}],"
            + "\"pay_config\":[{\"pay_id\":\"1\",\"pay_name\":\"Alipay\",\"pay_icon\":\"alipay\",\"state\":0},"
            + "{\"pay_id\":\"3\",\"pay_name\":\"UnionPay\",\"pay_icon\":\"unionpay\",\"state\":1}],"
            + "\"amount_info\":[{\"type\":\"unionpay\",\"price\":\"￥120.75\",\"list\":[{\"name\":\"商品金额\",\"val\":\"￥120.75\"},{\"name\":\"实付款\",\"val\":\"￥120.75\"}]}],"
            + "\"notes_tips\":\"Leave a note\"}}";

    /**
     * The order/finish answer for order o9: amount, a payment line and two address lines, used for
     * the unpaid result page.
     */
    static final String PAY_FAILED_PAGE = "{\"code\":200,\"data\":{\"order_id\":\"o9\",\"order_amount\":\"￥120.75\",\"nextpage\":0,"
            + "\"payment_info\":[\"UnionPay\"],\"address_info\":[\"Li Lei 13800000000\",\"Guangzhou 1 River Rd\"]}}";

    /** Hands an activity the result its payment screen (the UnionPay stand-in) gives, and returns what it starts next. */
    static Intent payWithUnionPay(Activity payer) {
        // Takes the pending for-result start, which must be the pay activity, and builds it; it
        // must finish during setup.
        Intent pay = shadowOf(payer).getNextStartedActivityForResult().intent;
        assertEquals(com.unionpay.uppay.PayActivity.class.getName(), pay.getComponent().getClassName());
        Activity control = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, pay).setup().get();
        assertTrue(control.isFinishing());
        // Its result code and data go back to the payer under the same intent, and the payer's
        // next started activity is returned, or null if it starts none.
        shadowOf(payer).receiveResult(pay, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
        return shadowOf(payer).getNextStartedActivity();
    }

    /** Checkout confirms the goods, address and pay method, submits the order, and UnionPay (a stand-in here) leaves it unpaid. */
    @Test
    public void checkoutSubmitsOrderAndPaymentEndsUnpaid() throws Exception {
        login();
        TestServer.document("store/api/buy/confirm", CONFIRM);
        // The order answer's code is the string "200", and pay_info of type unionpay carries a
        // sign.
        TestServer.document("store/api/buy/order", "{\"code\":\"200\",\"data\":{\"order_id\":\"o9\",\"pay_info\":{\"type\":\"unionpay\",\"sign\":\"tn123\"}}}");
        TestServer.document("store/api/order/finish", PAY_FAILED_PAGE);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.store.AccountsActivity.class)
                .putExtra("CART_IDS", "c1|3,").putExtra("ifcart", 1);
        Activity accounts = start(com.norvetra.lanviria.store.AccountsActivity.class, intent);
        assertTrue(TestServer.until(() -> shows(decor(accounts), "Li Lei")));
        // The confirm request drops CART_IDS's trailing comma and sends ifcart as "1".
        assertEquals("c1|3", TestServer.last("/store/api/buy/confirm").param("cart_id"));
        assertEquals("1", TestServer.last("/store/api/buy/confirm").param("ifcart"));
        assertTrue(shows(decor(accounts), "实付款:￥120.75"));

        ((TextView) decor(accounts).findViewById(R.id.acc_leave_et)).setText("Leave at the door");
        int orders = TestServer.sent("/store/api/buy/order").size();
        ScreenSupport.tapRow(accounts, "去支付");
        StandInServer.Request order = await("/store/api/buy/order", orders);
        // The order goes by POST with the cart, address a1 from the confirm answer, pay_id 3 (the
        // method with state 1) and the typed note as pay_message.
        assertEquals("POST", order.method);
        assertEquals("c1|3", order.param("cart_id"));
        assertEquals("a1", order.param("address_id"));
        assertEquals("3", order.param("pay_id"));
        assertEquals("Leave at the door", order.param("pay_message"));
        // The pay screen is started only after the order answer, so the test waits with peek,
        // which leaves the start for payWithUnionPay to take.
        assertTrue(TestServer.until(() -> shadowOf(accounts).peekNextStartedActivityForResult() != null));

        Intent result = payWithUnionPay(accounts);
        assertEquals(com.norvetra.lanviria.store.PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        // The pay result leads to the result page with PAY_TYPE 0 and order o9, and checkout
        // finishes.
        assertEquals(0, result.getIntExtra("PAY_TYPE", -1));
        assertEquals("o9", result.getStringExtra("ORDER_ID"));
        assertTrue(accounts.isFinishing());

        Activity page = start(com.norvetra.lanviria.store.PaySuccessActivity.class, result);
        assertTrue(TestServer.until(() -> shows(decor(page), "￥120.75")));
        // The result page asks order/finish with pay_state "0", then must show 支付失败, with
        // pay-again visible and the order link hidden.
        assertEquals("0", TestServer.last("/store/api/order/finish").param("pay_state"));
        assertTrue(shows(decor(page), "支付失败"));
        assertEquals(View.VISIBLE, decor(page).findViewById(R.id.pay_again_tv).getVisibility());
        assertEquals(View.GONE, decor(page).findViewById(R.id.pay_indent_tv).getVisibility());
        ScreenSupport.tapRow(page, "重新支付");
        Intent again = shadowOf(page).getNextStartedActivity();
        // 重新支付 opens payment for o9 with IS_PAY_NOW true.
        assertEquals(com.norvetra.lanviria.store.PaymentActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("o9", again.getStringExtra("ORDER_ID"));
        assertTrue(again.getBooleanExtra("IS_PAY_NOW", false));
    }

    /** Without an address the order is not sent; the address list opens to pick one. */
    @Test
    public void checkoutWithoutAddressSendsNoOrder() throws Exception {
        login();
        // replaceFirst removes "address_info":{...} and its comma; [^}]* stops at the first },
        // which works because that object has no nested braces.
        TestServer.document("store/api/buy/confirm", CONFIRM.replaceFirst("\"address_info\":\\{[^}]*\\},", ""));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.store.AccountsActivity.class)
                .putExtra("CART_IDS", "c1|3,").putExtra("ifcart", 1);
        Activity accounts = start(com.norvetra.lanviria.store.AccountsActivity.class, intent);
        assertTrue(TestServer.until(() -> shows(decor(accounts), "实付款:￥120.75")));
        int sent = TestServer.sent("/store/api/buy/order").size();
        ScreenSupport.tapRow(accounts, "去支付");
        // With no address, 去支付 starts the address list for a result with request code 201 instead
        // of ordering.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(accounts).getNextStartedActivityForResult();
        assertEquals(com.norvetra.lanviria.store.AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(201, pick.requestCode);
        Thread.sleep(200);
        assertEquals(sent, TestServer.sent("/store/api/buy/order").size());
    }

    /**
     * current_time is 1000, and %d is the deadline in the same units. 1000 + 3600 leaves an hour,
     * which counts down as 00:59:xx, and 1000 leaves nothing, shown as 00:00:00.
     */
    static final String PAY_INFO = "{\"code\":200,\"data\":{\"order_id\":\"o9\",\"current_time\":1000,\"pay_expires_time\":%d,"
            + "\"pay_config\":[{\"pay_id\":\"3\",\"pay_name\":\"UnionPay\",\"pay_icon\":\"unionpay\",\"state\":1}],"
            + "\"amount_info\":[{\"type\":\"unionpay\",\"price\":\"￥120.75\",\"list\":[]}]}}";

    /**
     * Opens payment of order o9 with IS_PAY_NOW true.
     */
    static Activity payment() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.store.PaymentActivity.class)
                .putExtra("ORDER_ID", "o9").putExtra("IS_PAY_NOW", true);
        return start(com.norvetra.lanviria.store.PaymentActivity.class, intent);
    }

    /** Paying an open order shows its deadline and amount; paying by UnionPay (a stand-in) ends unpaid. */
    @Test
    public void payOpenOrderEndsUnpaid() throws Exception {
        login();
        TestServer.document("store/api/buy/payinfo", String.format(PAY_INFO, 1000 + 3600));
        TestServer.document("store/api/buy/payment", "{\"code\":\"200\",\"data\":{\"order_id\":\"o9\",\"pay_info\":{\"type\":\"unionpay\",\"sign\":\"tn456\"}}}");
        Activity payment = payment();
        assertTrue(TestServer.until(() -> shows(decor(payment), "￥120.75")));
        assertEquals("o9", TestServer.last("/store/api/buy/payinfo").param("order_id"));
        TextView time = decor(payment).findViewById(R.id.tv_time);
        // Waits for the first tick below the full hour.
        assertTrue(TestServer.until(() -> time.getText().toString().startsWith("00:59:")));
        ScreenSupport.tapRow(payment, "确认支付");
        assertTrue(TestServer.until(() -> shadowOf(payment).peekNextStartedActivityForResult() != null));
        // The payment request sends pay_id 3, the method with state 1.
        assertEquals("3", TestServer.last("/store/api/buy/payment").param("pay_id"));
        Intent result = payWithUnionPay(payment);
        assertEquals(com.norvetra.lanviria.store.PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("PAY_TYPE", -1));
    }

    /** With no method preselected, the deadline still counts down; the picked method shows its amount and pays. */
    @Test
    public void payOrderWithoutPreselectedMethod() throws Exception {
        login();
        // Sets the one method's state to 0, so none is preselected; the amount is checked after
        // the method is tapped.
        TestServer.document("store/api/buy/payinfo", String.format(PAY_INFO, 1000 + 3600).replace("\"state\":1", "\"state\":0"));
        TestServer.document("store/api/buy/payment", "{\"code\":\"200\",\"data\":{\"order_id\":\"o9\",\"pay_info\":{\"type\":\"unionpay\",\"sign\":\"tn456\"}}}");
        Activity payment = payment();
        TextView time = decor(payment).findViewById(R.id.tv_time);
        assertTrue(TestServer.until(() -> time.getText().toString().startsWith("00:59:")));
        ScreenSupport.tapRow(payment, "UnionPay");
        assertTrue(shows(decor(payment), "￥120.75"));
        int sent = TestServer.sent("/store/api/buy/payment").size();
        ScreenSupport.tapRow(payment, "确认支付");
        assertEquals("3", await("/store/api/buy/payment", sent).param("pay_id"));
    }

    /** An order past its deadline is not sent for payment. */
    @Test
    public void expiredOrderIsNotPaid() throws Exception {
        login();
        TestServer.document("store/api/buy/payinfo", String.format(PAY_INFO, 1000));
        Activity payment = payment();
        // Waits for 00:00:00; the tap must toast 订单已失效 at once, and 200 ms later no payment
        // request may have arrived.
        assertTrue(TestServer.until(() -> shows(decor(payment), "00:00:00")));
        int sent = TestServer.sent("/store/api/buy/payment").size();
        ScreenSupport.tapRow(payment, "确认支付");
        assertEquals("订单已失效", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(sent, TestServer.sent("/store/api/buy/payment").size());
    }

    /** Logs in, opens the H5 checkout page and follows its submitorder link; the server answers the order with the document. */
    private Activity submitH5Order(String answer) throws Exception {
        login();
        TestServer.document("store/api/buy/order", answer);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity.class)
                .putExtra("URL", com.norvetra.lanviria.common.AppConstants.storeH5Url + "buy/confirm?cart_id=c1");
        Activity page = start(com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity.class, intent);
        android.webkit.WebView web = decor(page).findViewById(R.id.video_skip_webview);
        // The link goes straight to the WebView client, which must return true, taking the link.
        // Its query carries ifcart, cart_id, address_id and pay_id for the order.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "haodiaoyu://submitorder?ifcart=1&cart_id=c1|3&address_id=11&pay_id=3"));
        return page;
    }

    /** An H5 checkout page's submitorder link sends the order; UnionPay (a stand-in) answers unpaid and nothing shows it paid. */
    @Test
    public void h5CheckoutSubmitsOrderAndStaysUnpaid() throws Exception {
        // Counted before the helper sends the order.
        int orders = TestServer.sent("/store/api/buy/order").size();
        Activity page = submitH5Order("{\"code\":\"200\",\"data\":{\"order_id\":\"o10\",\"pay_info\":{\"type\":\"unionpay\",\"sign\":\"tn789\"}}}");
        StandInServer.Request order = await("/store/api/buy/order", orders);
        assertTrue(TestServer.until(() -> shadowOf(page).peekNextStartedActivityForResult() != null));
        assertEquals("c1|3", order.param("cart_id"));
        assertEquals("11", order.param("address_id"));
        assertEquals("3", order.param("pay_id"));
        Intent next = payWithUnionPay(page);
        // The pay result must not lead to a paid result page: nothing started, another screen, or
        // the result page with PAY_TYPE 0. The page also stays open.
        assertTrue(next == null || !com.norvetra.lanviria.store.PaySuccessActivity.class.getName().equals(next.getComponent().getClassName())
                || next.getIntExtra("PAY_TYPE", 0) == 0);
        assertTrue(!page.isFinishing());
    }

    /** An order the server takes with no payment to route shows the server's message and lifts the loading spinner. */
    @Test
    public void h5CheckoutWithoutPaymentInfoShowsMessage() throws Exception {
        // Without pay_info, msg must be toasted and the latest dialog, the loading one, closed.
        submitH5Order("{\"code\":\"200\",\"msg\":\"库存不足\",\"data\":{\"order_id\":\"o11\"}}");
        assertTrue(TestServer.until(() -> "库存不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Two addresses: 11 as default and 12 not, each with city_id and area_id; the edit test
     * expects 12's area fields sent back unchanged.
     */
    static final String ADDRESSES = "{\"code\":200,\"data\":{\"address_list\":["
            + "{\"address_id\":\"11\",\"true_name\":\"Li Lei\",\"mob_phone\":\"13800000000\",\"area_info\":\"Guangzhou\",\"address\":\"1 River Rd\",\"is_default\":\"1\",\"city_id\":\"2\",\"area_id\":\"3\"},"
            + "{\"address_id\":\"12\",\"true_name\":\"Han Mei\",\"mob_phone\":\"13900000000\",\"area_info\":\"Foshan\",\"address\":\"2 Lake Rd\",\"is_default\":\"0\",\"city_id\":\"4\",\"area_id\":\"5\"}]}}";

    /** The address list shows the addresses, deletes one, and returns the one picked to the checkout. */
    @Test
    public void addressListDeletesAndPicks() throws Exception {
        login();
        TestServer.document("store/api/user/address", ADDRESSES);
        TestServer.document("store/api/address/remove", "{\"code\":200}");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.store.AddressListActivity.class)
                .putExtra("ADDRESS_ID", "11");
        Activity list = start(com.norvetra.lanviria.store.AddressListActivity.class, intent);
        // The list is opened with ADDRESS_ID 11, and each row's text is matched whole, e.g.
        // area_info and address joined by a space.
        assertTrue(TestServer.until(() -> text(list(decor(list), R.id.content_view), "Han Mei") != null));
        assertTrue(text(decor(list), "Foshan 2 Lake Rd") != null);

        int removes = TestServer.sent("/store/api/address/remove").size();
        // address_right in address 11's row removes it; that row must then be gone.
        row(text(decor(list), "Li Lei"), R.id.address_right).performClick();
        assertEquals("11", await("/store/api/address/remove", removes).param("address_id"));
        assertTrue(TestServer.until(() -> text(list(decor(list), R.id.content_view), "Li Lei") == null));

        // add_cb in the other row picks it: the list finishes RESULT_OK with that address as the
        // ADDRESS_INFO parcel.
        row(text(decor(list), "Han Mei"), R.id.add_cb).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        com.norvetra.lanviria.model.AddressListModel.AddressListBean picked = shadowOf(list).getResultIntent().getParcelableExtra("ADDRESS_INFO");
        assertEquals("12", picked.getAddress_id());
    }

    /** Editing an address sends the changed fields with its id, and the list is told to reload. */
    @Test
    public void editAddressSendsUpdate() throws Exception {
        login();
        TestServer.document("store/api/user/address", ADDRESSES);
        TestServer.document("store/api/address/edit", "{\"code\":200}");
        Activity list = start(com.norvetra.lanviria.store.AddressListActivity.class, null);
        assertTrue(TestServer.until(() -> text(list(decor(list), R.id.content_view), "Han Mei") != null));
        // add_iv edits the row; the form is started for a result with request code 204, and that
        // intent fills the form.
        row(text(decor(list), "Han Mei"), R.id.add_iv).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(204, edit.requestCode);

        Activity form = start(com.norvetra.lanviria.store.AddNewAddressActivity.class, edit.intent);
        assertEquals("Han Mei", ((TextView) decor(form).findViewById(R.id.add_consignee_et)).getText().toString());
        ((TextView) decor(form).findViewById(R.id.add_consignee_et)).setText("Han Meimei");
        ScreenSupport.tapRow(form, "保存");
        assertTrue(TestServer.until(form::isFinishing));
        StandInServer.Request sent = TestServer.last("/store/api/address/edit");
        // The edit sends the address id 12 and the new name, with the area fields as they were.
        assertEquals("12", sent.param("address_id"));
        assertEquals("Han Meimei", sent.param("true_name"));
        assertEquals("Foshan", sent.param("area_info"));
        assertEquals("5", sent.param("area_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        int loads = TestServer.sent("/store/api/user/address").size();
        // Returning RESULT_OK to the list under the edit intent must make it load addresses
        // exactly once more.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertTrue(TestServer.until(() -> TestServer.sent("/store/api/user/address").size() == loads + 1));
    }

    /** A new address without an area is not sent. */
    @Test
    public void newAddressWithoutAreaIsNotSent() throws Exception {
        login();
        // Name, phone and address are filled but no area, so save must toast 请选择地区, send no add
        // request and keep the form open.
        Activity form = start(com.norvetra.lanviria.store.AddNewAddressActivity.class, null);
        ((TextView) decor(form).findViewById(R.id.add_consignee_et)).setText("Li Lei");
        ((TextView) decor(form).findViewById(R.id.add_phone_et)).setText("13800000000");
        ((TextView) decor(form).findViewById(R.id.add_address_et)).setText("1 River Rd");
        int sent = TestServer.sent("/store/api/address/add").size();
        ScreenSupport.tapRow(form, "保存");
        assertEquals("请选择地区", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(sent, TestServer.sent("/store/api/address/add").size());
        assertTrue(!form.isFinishing());
    }

    /** My coupons list the unused ones and the tabs show the counts of each state. */
    @Test
    public void couponsListWithCounts() throws Exception {
        login();
        // totalTips gives the tab counts in order: [2,5,1] makes 未使用(2) and 已使用(5). The first
        // request asks state "1".
        TestServer.document("store/api/user/coupons", "{\"code\":200,\"data\":{\"nextpage\":0,\"totalTips\":[2,5,1],"
                + "\"coupons\":[{\"id\":\"r1\",\"title\":\"Shop coupon\",\"amount\":\"10\",\"terms\":\"满100可用\",\"time\":\"2030-01-01\",\"state\":\"1\"}]}}");
        Activity coupons = start(com.norvetra.lanviria.user.UserDiscountCouponActivity.class, null);
        assertTrue(TestServer.until(() -> text(decor(coupons), "未使用(2)") != null));
        assertEquals("1", TestServer.last("/store/api/user/coupons").param("state"));
        assertTrue(text(decor(coupons), "已使用(5)") != null);
        assertTrue(text(list(decor(coupons), R.id.content_view), "满100可用") != null);
    }

    /** Before the customer-service login (made when my centre loads my data), the product page's service button asks to log in and opens no chat. */
    @Test
    public void customerServiceWithoutKefuLoginOpensNoChat() throws Exception {
        login();
        TestServer.document("store/api/goods/show", GOODS);
        Activity detail = detail("g1");
        assertTrue(TestServer.until(() -> shows(decor(detail), "Carbon rod")));
        shadowOf(detail).clearNextStartedActivities();
        ScreenSupport.tapRow(detail, "客服");
        // resetApp logged chat out and no centre loaded here, so 客服 must toast 请先登录 and start
        // nothing.
        assertEquals("请先登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    /** My centre logs in to customer service with the name and password of my data; 客服 opens the chat and a typed text shows there as sent. */
    @Test
    public void customerServiceChatFromMyCentre() throws Exception {
        login();
        // Fills MeJobsTest.MY with "男" and puts the chat login name and password keys before
        // "store_token"; the centre is expected to log in to chat with them.
        TestServer.document("api/user/my", String.format(MeJobsTest.MY, "男")
                .replace("\"store_token\"", "\"huanxin_username\":\"angler7\",\"huanxin_password\":\"pw7\",\"store_token\""));
        MainActivity main = MeJobsTest.centre();
        // The centre must show the user's name from the my-data answer before 客服 is tapped.
        assertTrue(TestServer.until(() -> shows(decor(main), "Angler7")));
        shadowOf(main).clearNextStartedActivities();
        ScreenSupport.tapRow(main, "客服");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(com.norvetra.lanviria.store.ChatActivity.class.getName(), opened.getComponent().getClassName());
        Activity chat = start(com.norvetra.lanviria.store.ChatActivity.class, opened);
        // The first EditText in the chat's view tree takes the message; after 发送 it must be empty
        // and the text shown in the chat.
        android.widget.EditText input = findFirst(decor(chat), android.widget.EditText.class);
        input.setText("Where is my order?");
        ScreenSupport.tapRow(chat, "发送");
        assertTrue(TestServer.until(() -> input.length() == 0 && shows(decor(chat), "Where is my order?")));
    }

    /**
     * Pre-order, depth-first search for the first view of the given type, the root included; null
     * when there is none.
     */
    static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The coupon picker lists the usable red packets it was given under the usable tab, and the server's coupons under the unusable one. */
    @Test
    public void couponPickerListsUsableRedPacketsInTheFirstTab() throws Exception {
        login();
        TestServer.document("store/api/user/coupons", "{\"code\":200,\"data\":{\"nextpage\":0,"
                + "\"coupons\":[{\"id\":\"r9\",\"title\":\"Shop coupon\",\"amount\":\"5\",\"terms\":\"满500可用\",\"time\":\"2030-01-01\",\"state\":\"1\"}]}}");
        java.util.ArrayList<com.norvetra.lanviria.db.bean.PayStepOneBean.DatasBean.RptInfoBean> usable = new java.util.ArrayList<>();
        // Red packet p1 with limit 100 and price 10 is passed in RPT_LIST and must show as
        // 满100减10元 in the first tab; the server's coupon needs 满500.
        usable.add(new com.google.gson.Gson().fromJson("{\"rpacket_id\":\"p1\",\"rpacket_title\":\"Red packet\",\"rpacket_limit\":\"100\",\"rpacket_price\":\"10\",\"rpacket_end_date\":\"1900000000\"}",
                com.norvetra.lanviria.db.bean.PayStepOneBean.DatasBean.RptInfoBean.class));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.norvetra.lanviria.store.DiscountCouPonActivity.class)
                .putExtra("RPT_LIST", usable).putExtra("RP_COUNT", "1");
        android.support.v4.app.FragmentActivity picker = start(com.norvetra.lanviria.store.DiscountCouPonActivity.class, intent);
        // The first tab's title count comes from RP_COUNT "1".
        assertTrue(text(decor(picker), "可用优惠卷(1)") != null);
        // The pager's fragments for positions 0 and 1, found by the FragmentPagerAdapter tags.
        View first = picker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.newmall_vp + ":0").getView();
        View second = picker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.newmall_vp + ":1").getView();
        // The wait ends with the server's coupon in either tab, so the asserts after it can tell
        // which tab it is in: not the first, and the red packet not in the second.
        assertTrue(TestServer.until(() -> text(list(second, R.id.content_view), "Shop coupon") != null || text(list(first, R.id.content_view), "Shop coupon") != null));
        assertTrue(text(list(first, R.id.content_view), "满100减10元") != null);
        assertEquals(null, text(list(first, R.id.content_view), "Shop coupon"));
        assertEquals(null, text(list(second, R.id.content_view), "满100减10元"));
    }
}
