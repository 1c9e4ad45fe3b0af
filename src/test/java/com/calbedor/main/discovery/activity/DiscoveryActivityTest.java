/*
 * Runs DiscoveryActivity in Robolectric and checks the card grid, banner, tools row, car card with
 * the day's driving restriction, business entries and info stream, each against answers written
 * for request paths. Before each test, the info-stream answer is set empty and the static location
 * and restriction values are reset by reflection, because they outlive one activity. After each
 * test, the user and the location properties are removed. Tests call start again to get a new
 * instance over the same stored state, and the helpers follow the instance start made last. Each
 * service has its own path, so requests are counted per service.
 */
package com.calbedor.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calbedor.commonlib.view.AHBadgeView;
import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.servant.DiscoveryLimiteServant;
import com.calbedor.main.discovery.util.LimitLocationUtil;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The home list of DiscoveryActivity against the content server. */
@Config(qualifiers = "w360dp-h1400dp")
public class DiscoveryActivityTest extends AppTestBase {

    private static final String CARDS = "mobile.app.calbedor.com.cn/discover_v8.2.5/mobile/getcardlist.ashx";
    private static final String CAR = "mobile.carportal.example/platform/platform_v8.2.0/api/usercar/car";
    private static final String LIMIT = "mobile.carportal.example/discover_v8.2.5/discover/trafficforbid";
    private static final String INFO = "api.infoflow.example/discover_v8.2.5/mobile/getinfoflow.ashx";
    /**
     * TODAY uses the same pattern as the restriction answer's date field, so limit(...) always
     * describes the day the test runs.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private ActivityController<DiscoveryActivity> controller;
    private DiscoveryActivity activity;

    @Before
    public void emptyInfoStream() throws Exception {
        write(INFO, "{\"returncode\":0,\"result\":{\"infoflowlist\":{\"infoflow\":[],\"isloadmore\":false}}}");
        // The location fix and the day's restriction answer are kept by the code for the process.
        LimitLocationUtil.cachelocation = null;
        // Both fields are static, hence set on a null instance; without this, a restriction answer
        // from an earlier test could be reused.
        for (String name : new String[]{"day", "responseString"}) {
            Field field = DiscoveryLimiteServant.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void signOut() {
        // Removing the user and the location properties makes every test start signed out and
        // without a position.
        UserHelper.setUser(null);
        System.clearProperty("discovery.lat");
        System.clearProperty("discovery.lng");
    }

    /** A common-services grid of the given items, a banner row and a tools row. */
    private static String cards(String items) {
        return "{\"returncode\":0,\"result\":{\"cardList\":["
                + "{\"cardtype\":\"16\",\"cardid\":\"9\",\"title\":\"常用服务\",\"data\":[" + items + "]},"
                + "{\"cardtype\":\"-1\",\"datasource\":6,\"data\":[{\"link\":\"https://m.example/ad\",\"imageurl\":\"\"}]},"
                + "{\"cardtype\":\"-1\",\"datasource\":7,\"data\":[{\"id\":\"7\",\"title\":\"购车计算器\",\"link\":\"\"},"
                + "{\"id\":\"21\",\"title\":\"车品商城\",\"link\":\"https://m.example/mall\"}]}]}}";
    }

    /**
     * With defaultCar null the answer has no defaultcar field, and a signed-in car card then
     * offers "添加爱车".
     */
    private static String car(String defaultCar) {
        return "{\"returncode\":0,\"result\":{\"wordsflag\":0" + (defaultCar == null ? "" : ",\"defaultcar\":" + defaultCar) + "}}";
    }

    /**
     * SEDAN's carnumber is shown split into "京" and "A12345", and its fileid 51 and specid 31
     * reappear in the maintenance link.
     */
    private static final String SEDAN = "{\"autoid\":\"11\",\"carnumber\":\"京A12345\",\"seriesname\":\"示例轿车\",\"specid\":31,"
            + "\"fileid\":51,\"certstatus\":2,\"carlevel\":1}";

    /**
     * nums must already be quoted JSON strings joined by commas, e.g. "\"3\",\"8\"", which the
     * card shows as "3 / 8". The answer has one 北京 item whose only entry is dated TODAY.
     */
    private static String limit(String nums) {
        return "{\"returncode\":0,\"result\":{\"items\":[{\"cityname\":\"北京\",\"cityid\":110100,"
                + "\"limit\":[{\"date\":\"" + TODAY + "\",\"nums\":[" + nums + "]}]}]}}";
    }

    /** Signed in, the sedan the default car, located in Beijing. */
    private void signedInWithTheSedanInBeijing() throws Exception {
        // A signed-in user, the discovery.lat and discovery.lng properties and 北京市 as the chosen
        // city are set together. Without the properties the card shows "无法定位" instead of a
        // restriction.
        UserHelper.setUser(new User(5, "token"));
        System.setProperty("discovery.lat", "39.9");
        System.setProperty("discovery.lng", "116.4");
        LocationHelper.getInstance().setChoseCityName("北京市");
        write(CAR, car(SEDAN));
    }

    private void start() {
        controller = Robolectric.buildActivity(DiscoveryActivity.class).setup();
        activity = controller.get();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private boolean shows(String text) {
        return find(root(), text) != null;
    }

    private void showsSoon(String text) {
        showsSoon(root(), text);
    }

    private void tap(String text) {
        tap(root(), text);
    }

    private AHBadgeView badgeOf(String title) {
        return badgeOf(root(), title);
    }

    /**
     * Returns the next Intent started for result and removes it, or null if none is left; tests
     * check its request code and data.
     */
    private ShadowActivity.IntentForResult next() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void homeListShowsTheCardsOfTheServiceWithTheirMarks() throws Exception {
        write(CARDS, cards(item("1", "查违章", "https://m.example/v", "1") + "," + item("2", "4S保养", "https://m.example/m", "2")
                + "," + item("3", "低价车险", "https://m.example/i", "3") + "," + item("4", "洗车", "https://m.example/w", "0")));
        write(CAR, car(null));
        // After this call tool 7 is expected to show its dot, while tool 21, not passed here,
        // shows none.
        SpHelper.saveDiscoveryToobarDot(null, 7, false);
        start();
        showsSoon("洗车");

        // The item's last argument picks the mark: "1" a plain badge, "2" the text "New", "3"
        // "Hot", "0" none.
        assertTrue(badgeOf("查违章").isShown());
        assertEquals("New", badgeOf("4S保养").getText().toString());
        assertEquals("Hot", badgeOf("低价车险").getText().toString());
        assertFalse(badgeOf("洗车").isShown());
        assertTrue(shows("保养管理"));
        assertTrue(root().findViewById(R.id.discovery_listitem_bannerview).isShown());
        // A tool's dot is looked up in the parent of its title view, since the title and the dot
        // sit side by side.
        View tool = (View) find(root(), "购车计算器").getParent();
        assertTrue(tool.findViewById(R.id.discovery_toolbar_item_dot).isShown());
        assertFalse(((View) find(root(), "车品商城").getParent()).findViewById(R.id.discovery_toolbar_item_dot).isShown());
        // car(null) with no user leads to "添加爱车", and the empty info stream ends the list with
        // "暂无更多文章".
        assertTrue(shows("添加爱车"));
        showsSoon("暂无更多文章");
    }

    @Test
    public void failedServiceShowsTheCachedListElseTheBuiltInOneWithTheNetworkTip() throws Exception {
        // Without a CARDS answer and with the INFO answer removed, the list falls back to the
        // items holding "查违章" and "全部" and shows the network tip.
        new java.io.File(data, INFO).delete();
        start();
        showsSoon("查违章");
        assertTrue(shows("全部"));
        waitFor(() -> activity.getString(R.string.network_error_info).equals(ShadowToast.getTextOfLatestToast()));

        // After one successful load, the third start still asks CARDS (three requests in all) but,
        // finding no answer, shows the kept "洗车" rather than "查违章".
        write(CARDS, cards(item("1", "洗车", "https://m.example/w", "0")));
        start();
        showsSoon("洗车");
        new java.io.File(data, CARDS).delete();
        start();
        waitFor(() -> requests(CARDS) == 3);
        showsSoon("洗车");
        assertFalse(shows("查违章"));
    }

    @Test
    public void pullToRefreshAsksAgainAndRedrawsTheList() throws Exception {
        write(CARDS, cards(item("1", "洗车", "https://m.example/w", "0")));
        start();
        showsSoon("洗车");
        // The new answer is written before the pull, so the refresh shows "加油", makes the second
        // request and drops "洗车".
        write(CARDS, cards(item("1", "加油", "https://m.example/o", "0")));

        pullDown(root().findViewById(R.id.discovery_ah_list_new));

        showsSoon("加油");
        assertEquals(2, requests(CARDS));
        assertFalse(shows("洗车"));
    }

    @Test
    public void carCardAsksToSignInOrAddACarWhenThereIsNone() throws Exception {
        // Signed out, the card shows "添加爱车" whatever CAR holds, and its tap asks to sign in with
        // request code 111 and path "/login". Signed in without a default car, the tap asks to add
        // a car with request code 101 and a url containing "AddOrUpdateCar".
        write(CAR, car(SEDAN));
        start();
        showsSoon("添加爱车");
        tap("添加爱车");
        ShadowActivity.IntentForResult login = next();
        assertEquals(111, login.requestCode);
        assertEquals("/login", login.intent.getData().getPath());

        UserHelper.setUser(new User(5, "token"));
        write(CAR, car(null));
        start();
        showsSoon("添加爱车");
        tap("添加爱车");
        ShadowActivity.IntentForResult add = next();
        assertEquals(101, add.requestCode);
        assertTrue(add.intent.getData().getQueryParameter("url").contains("AddOrUpdateCar"));
    }

    @Test
    public void carCardShowsTheCarAndTodaysRestrictionOfTheLocatedCity() throws Exception {
        signedInWithTheSedanInBeijing();
        write(LIMIT, limit("\"3\",\"8\""));
        start();

        // The card shows the series name and the plate split after its first character, plus the
        // verify status icon for this car. The restriction line then lists today's numbers from
        // the LIMIT answer.
        showsSoon("示例轿车");
        assertTrue(shows("京"));
        assertTrue(shows("A12345"));
        assertTrue(root().findViewById(R.id.discovery_default_car_verify_status_iv).isShown());
        TextView restriction = (TextView) root().findViewById(R.id.discovery_limite_ll);
        waitFor(() -> restriction.getText().toString().startsWith("今日限行  3 / 8"));
    }

    @Test
    public void carCardWithoutLocationSaysSoAndTapAsksForThePermission() throws Exception {
        // Signed in, but no location properties are set, so the card cannot place the car; tapping
        // "无法定位" opens a dialog asking for the location permission.
        UserHelper.setUser(new User(5, "token"));
        write(CAR, car(SEDAN));
        write(LIMIT, limit("\"3\",\"8\""));
        start();
        showsSoon("示例轿车");
        showsSoon("无法定位");

        tap("无法定位");
        assertEquals("请打开定位权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void restrictionAnswerOfAnEarlierDayIsShownOnFailureAndAskedForAgain() throws Exception {
        signedInWithTheSedanInBeijing();
        // The "discovery_limit_sp" file holds a restriction answer of an earlier day. With no
        // LIMIT answer written, that answer is shown ("1 / 6").
        RuntimeEnvironment.getApplication().getSharedPreferences("discovery_limit_sp", 0).edit()
                .putString("discovery_limit_time", "2000-01-01")
                .putString("discovery_limit_response", limit("\"1\",\"6\"")).commit();
        start();
        TextView restriction = (TextView) root().findViewById(R.id.discovery_limite_ll);
        waitFor(() -> restriction.getText().toString().startsWith("今日限行  1 / 6"));

        // The next start finds a LIMIT answer and shows it; five odd numbers 1, 3, 5, 7 and 9 are
        // shown as "单号" instead of a list.
        write(LIMIT, limit("\"1\",\"3\",\"5\",\"7\",\"9\""));
        start();
        TextView again = (TextView) root().findViewById(R.id.discovery_limite_ll);
        waitFor(() -> again.getText().toString().equals("今日限行  单号"));
    }

    @Test
    public void failedCarRequestOffersARetryThatAsksAgain() throws Exception {
        // Signed in with no CAR answer, the car request fails and shows the retry text. Writing
        // CAR before the tap lets the retry load the car.
        UserHelper.setUser(new User(5, "token"));
        start();
        showsSoon("点这里刷新试试");

        write(CAR, car(SEDAN));
        tap("点这里刷新试试");
        showsSoon("示例轿车");
        assertFalse(shows("点这里刷新试试"));
    }

    @Test
    public void tapOnAGridItemOpensItsLinkAndClearsItsMark() throws Exception {
        write(CARDS, cards(item("1", "查违章", "https://m.example/v", "1") + "," + item("2", "代驾", "app://drive/order", "0")));
        start();
        showsSoon("查违章");

        tap("查违章");
        Intent browser = next().intent;
        assertEquals(CommBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(Uri.parse("https://m.example/v"), browser.getData());
        assertFalse(badgeOf("查违章").isShown());
        tap("代驾");
        assertEquals(Uri.parse("app://drive/order"), next().intent.getData());

        // After destroying and restarting, the cleared mark of "查违章" must stay cleared.
        controller.pause().stop().destroy();
        start();
        showsSoon("查违章");
        assertFalse(badgeOf("查违章").isShown());
    }

    @Test
    public void tapOnAToolOpensItsPageAndClearsItsDot() throws Exception {
        write(CARDS, cards(item("1", "洗车", "https://m.example/w", "0")));
        SpHelper.saveDiscoveryToobarDot(null, 7, false);
        start();
        showsSoon("购车计算器");

        // Tool 7 has an empty link, yet it opens an app page with host "car" and path "/calculate"
        // and loses its dot; tool 21 opens its own link.
        tap("购车计算器");
        Uri calculator = next().intent.getData();
        assertEquals("car", calculator.getHost());
        assertEquals("/calculate", calculator.getPath());
        assertFalse(((View) find(root(), "购车计算器").getParent()).findViewById(R.id.discovery_toolbar_item_dot).isShown());
        tap("车品商城");
        assertEquals(Uri.parse("https://m.example/mall"), next().intent.getData());
    }

    @Test
    public void aToolWithoutAnIdIsLeftOutAndTheOtherCardsStay() throws Exception {
        // "]}]}}" occurs only at the very end of the answer, so the replace appends a tool with no
        // id to the tools row. The other tools and cards must still show.
        write(CARDS, cards(item("1", "洗车", "https://m.example/w", "0"))
                .replace("]}]}}", ",{\"title\":\"无编号\",\"link\":\"https://m.example/x\"}]}]}}"));
        start();
        showsSoon("洗车");
        assertTrue(shows("车品商城"));
        assertFalse(shows("无编号"));
    }

    @Test
    public void businessPortAsksToSignInThenOpensTheCarsPageOrAsksToAddACar() throws Exception {
        // Signed out, "保养管理" asks to sign in with request code 112. Signed in with the sedan, it
        // opens a url whose path is "/MaintenanceTab" with the car's fileid 51 and specid 31.
        write(CARDS, cards(item("1", "洗车", "https://m.example/w", "0")));
        write(CAR, car(SEDAN));
        start();
        showsSoon("保养管理");
        tap("保养管理");
        assertEquals(112, next().requestCode);

        UserHelper.setUser(new User(5, "token"));
        start();
        showsSoon("示例轿车");

        tap("保养管理");
        Uri maintenance = Uri.parse(next().intent.getData().getQueryParameter("url"));
        assertEquals("/MaintenanceTab", maintenance.getPath());
        assertEquals("51", maintenance.getQueryParameter("fileid"));
        assertEquals("31", maintenance.getQueryParameter("specid"));

        // With no default car, "排行榜" starts nothing and instead shows a dialog asking to add a car
        // first.
        write(CAR, car(null));
        start();
        showsSoon("添加爱车");
        tap("排行榜");
        assertNull(next());
        assertEquals("请先添加爱车信息，匹配精彩内容",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void firstCardRequestSendsTheBrowsedSpecs() throws Exception {
        // Specs passed in the order 12, 34 come back in hid as "34,12", the later one first.
        browsedSpecs(12, 34);
        write(CARDS, cards(item("1", "洗车", "https://m.example/w", "0")));
        start();
        showsSoon("洗车");

        assertEquals("34,12", Uri.parse(firstRequest(CARDS)).getQueryParameter("hid"));
    }
}
