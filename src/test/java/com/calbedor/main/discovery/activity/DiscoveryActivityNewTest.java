/*
 * Runs DiscoveryActivityNew in Robolectric against answers written per request path. It checks the
 * card list and its refresh, the header image, grid badges, the offline case and the bubble
 * settings read from preferences. start keeps both the controller and the activity, so a test can
 * end one instance and start another over the same stored state. The helpers shows, badgeOf and
 * pull all read the decor view of the current activity, so they follow whichever instance start
 * made last.
 */
package com.calbedor.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The older home screen, DiscoveryActivityNew, against the content server. */
@Config(qualifiers = "w360dp-h1400dp")
public class DiscoveryActivityNewTest extends AppTestBase {

    private static final String CARDS = "mobile.app.calbedor.com.cn/discover_v8.2.5/mobile/getcardlist.ashx";
    private static final String HEADER = "mobile.app.example/discover_v8.2.5/mobile/appadvert";

    private ActivityController<DiscoveryActivityNew> controller;
    private DiscoveryActivityNew activity;

    /** A common-services grid of the given items and a banner row. */
    private static String cards(String items) {
        // The items string goes in as the body of the grid card's data array, so several item(...)
        // strings must be joined with commas. The grid card (type 16, cardid 9) is followed by a
        // banner row (datasource 6) with one link and an empty image url.
        return "{\"returncode\":0,\"result\":{\"cardList\":["
                + "{\"cardtype\":\"16\",\"cardid\":\"9\",\"title\":\"常用服务\",\"data\":[" + items + "]},"
                + "{\"cardtype\":\"-1\",\"datasource\":6,\"data\":[{\"link\":\"https://m.example/ad\",\"imageurl\":\"\"}]}]}}";
    }

    private void start() {
        // Each call replaces controller and activity. A test that restarts destroys the old
        // instance through the controller first.
        controller = Robolectric.buildActivity(DiscoveryActivityNew.class).setup();
        activity = controller.get();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private boolean shows(String text) {
        return find(root(), text) != null;
    }

    private View badgeOf(String title) {
        return badgeOf(root(), title);
    }

    /** Pulls the list down far enough to refresh, then waits until the refresh has ended. */
    private void pull() {
        // The refresh text must appear right after the pull, which shows the pull went far enough.
        // The wait ends only once the text is gone, so the assertions that follow see the
        // refreshed list.
        pullDown(root().findViewById(R.id.discovery_ah_list_new));
        assertTrue(shows("正在刷新..."));
        waitFor(() -> !shows("正在刷新..."));
    }

    /**
     * Returns the y coordinate that getLocationOnScreen puts at index 1, so a larger value means
     * lower on the screen.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void cardListComesFromTheServiceWithTheBrowsedSpecsAndRefreshes() throws Exception {
        // The spec given to browsedSpecs must come back as the hid parameter of the first card
        // request, here "12".
        browsedSpecs(12);
        write(CARDS, cards(item("1", "洗车", "https://m.example/w", "0")));
        start();
        // "查违章" is absent from the written cards, so its absence shows the written answer has
        // replaced the list shown at start.
        waitFor(() -> shows("洗车") && !shows("查违章"));
        assertTrue(root().findViewById(R.id.discovery_listitem_bannerview).isShown());
        // "保养管理" appears although no written card names it.
        assertTrue(shows("保养管理"));
        assertEquals("12", Uri.parse(firstRequest(CARDS)).getQueryParameter("hid"));

        write(CARDS, cards(item("1", "加油", "https://m.example/o", "0")));
        pull();
        waitFor(() -> shows("加油"));
        // A load-more answer of the old list still on its way is appended below the new page.
        View old = find(root(), "洗车");
        assertTrue(old == null || top(old) > top(find(root(), "加油")));
        // The query fragment "pageindex=1&" counts first-page requests: one at start and one from
        // the pull.
        assertEquals(2, requests("pageindex=1&"));
    }

    @Test
    public void headerImageOfTheBannerServiceOpensItsLinkOncePerDay() throws Exception {
        write(HEADER, "{\"returncode\":0,\"result\":{\"list\":[{\"url\":\"https://m.example/red\","
                + "\"imgurl\":\"http://img.example/header/1.png\"}]}}");
        start();
        // Starting only loads the header image, counted by its path, and opens nothing yet.
        waitFor(() -> requests("/img.example/header/1.png") == 1);
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // The first pull after the image has loaded opens the header link in CommBrowserActivity.
        pull();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(Uri.parse("https://m.example/red"), browser.getData());

        // The second pull asks HEADER again, making three requests counting the one at start, but
        // the link is not opened a second time on the same day.
        pull();
        assertEquals(3, requests(HEADER));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void tapOnAGridItemOpensItsLinkAndClearsItsMark() throws Exception {
        // The last item argument "1" gives the item a badge, and the test waits until that badge
        // shows.
        write(CARDS, cards(item("1", "查违章", "https://m.example/v", "1")));
        start();
        waitFor(() -> shows("查违章") && badgeOf("查违章").isShown());

        tap(root(), "查违章");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(Uri.parse("https://m.example/v"), browser.getData());
        assertFalse(badgeOf("查违章").isShown());

        // The new instance fetches the list again (at least two card requests in all) and must
        // still show the mark as cleared, so the cleared state outlives the activity.
        controller.pause().stop().destroy();
        start();
        waitFor(() -> requests(CARDS) >= 2 && shows("查违章"));
        assertFalse(badgeOf("查违章").isShown());
    }

    @Test
    public void withoutNetworkTheCachedListShowsWithTheNetworkTip() {
        // With no active network, the screen shows "查违章" at once, then shows the
        // network_error_info toast, and it makes no card request.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertTrue(shows("查违章"));
        waitFor(() -> activity.getString(R.string.network_error_info).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, requests(CARDS));
    }

    @Test
    public void bubbleEntriesMatchTheWholeIdAndTheHotClickedStateItsOwnSetting() {
        // Each setting holds id_value pairs split by ";". Storing both 34 and 3 checks that id 3
        // is matched whole, giving 1500 and not the 1600 of 34. The hot clicked state of each id
        // comes from the "_clicked" setting: 0 for 3, 1 for 34.
        RuntimeEnvironment.getApplication().getSharedPreferences("sphelper", 0).edit()
                .putString("discovery_carserver_new_dot", "34_1600;3_1500")
                .putString("discovery_carserver_hot_dot", "3_1555555232000")
                .putString("discovery_carserver_hot_dot_clicked", "34_1;3_0").commit();
        start();
        assertEquals("1500", activity.getDiscoveryBubbleTimeStamp(DiscoveryActivityNew.DISCOVERY_CARSERVER_NEW_TYPE, 3));
        assertFalse(activity.getDiscoveryBubbleClicked(DiscoveryActivityNew.DISCOVERY_CARSERVER_HOT_TYPE, 3));
        assertTrue(activity.getDiscoveryBubbleClicked(DiscoveryActivityNew.DISCOVERY_CARSERVER_HOT_TYPE, 34));
    }
}
