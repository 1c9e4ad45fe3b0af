/*
 * Drives the discovery activities in Robolectric to check the all-services page that a "全部" cell
 * links to, and the tools page that the tools row's "全部" entry opens. Each test writes the answer
 * expected for a request path and starts an activity through start. start also sets the activity
 * field that showsSoon, tap and errorLayout read. The test then waits for text, taps it and checks
 * the Intent that was started. The all-services tests first take the link Intent from the home
 * screen, so the page under test gets the data and extras a real tap gives it.
 */
package com.calbedor.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The all-services page, opened by the link of a "全部" cell, and the all-tools page. */
@Config(qualifiers = "w360dp-h1400dp")
public class AllServicesAndToolsTest extends AppTestBase {

    /**
     * CARDS, ALL and TOOLS are the request paths whose answers the tests write. SERVICES is a
     * services card with cardid 1 and one item, "代驾", whose cardtag sets cardlabel to 1, and the
     * first test expects that item to start with a visible badge.
     */
    private static final String CARDS = "mobile.app.calbedor.com.cn/discover_v8.2.5/mobile/getcardlist.ashx";
    private static final String ALL = "mobile.app.example/platform/common/card/cardallpalace";
    private static final String TOOLS = "mobile.app.example/discover_v7.5.0/mobile/entrylist.ashx";
    private static final String SERVICES = "{\"returncode\":0,\"result\":{\"cardList\":[{\"cardtype\":\"14\",\"cardid\":\"1\","
            + "\"title\":\"车主服务\",\"data\":[{\"carddatabindid\":\"5\",\"title\":\"代驾\",\"link\":\"https://m.example/drive\","
            + "\"cardtag\":{\"cardlabel\":\"1\",\"labeltimestamp\":\"1\"}}]}]}}";

    private Activity activity;

    /**
     * Runs the activity through setup (create, start, resume) with the given Intent, which may be
     * null, and stores it in activity so the helpers below look at the page just started; each
     * later call replaces it.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        T started = Robolectric.buildActivity(type, intent).setup().get();
        activity = started;
        return started;
    }

    private void showsSoon(String text) {
        showsSoon(activity.getWindow().getDecorView(), text);
    }

    /** Taps the nearest clickable view around the text and gives the Intent it started. */
    private Intent tap(String text) {
        tap(activity.getWindow().getDecorView(), text);
        return shadowOf(activity).getNextStartedActivity();
    }

    private View errorLayout() {
        return activity.findViewById(R.id.discovery_all_services_error_layout);
    }

    /**
     * Starts the home screen without an Intent, waits for its "全部" cell and taps it; the returned
     * Intent is later passed to DiscoveryAllServicesActivity, so the cardid it carries is the one
     * the page must ask for.
     */
    private Intent allServicesLink() {
        start(DiscoveryActivity.class, null);
        showsSoon("全部");
        return tap("全部");
    }

    @Test
    public void allCellOpensThePageOfItsCardidWhoseItemsOpenTheirLinksAndLoseTheirMark() throws Exception {
        write(ALL, SERVICES);
        Intent link = allServicesLink();
        // Resolving through the package manager checks where the link leads without depending on
        // how the Intent names its target.
        assertEquals(DiscoveryAllServicesActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(link, 0).activityInfo.name);

        start(DiscoveryAllServicesActivity.class, link);
        showsSoon("代驾");
        assertFalse(errorLayout().isShown());
        // The cardid in the link's data must reappear as the cardid query parameter of the page's
        // first request to ALL.
        assertEquals(link.getData().getQueryParameter("cardid"), Uri.parse(firstRequest(ALL)).getQueryParameter("cardid"));
        View badge = badgeOf(activity.getWindow().getDecorView(), "代驾");
        assertTrue(badge.isShown());

        // The tap must open the item's link in CommBrowserActivity and hide the badge at once, on
        // the same badge view found before the tap.
        Intent browser = tap("代驾");
        assertEquals(CommBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(Uri.parse("https://m.example/drive"), browser.getData());
        assertFalse(badge.isShown());
        tap("返回");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failingServiceShowsTheCachedCardsElseTheErrorLayoutWhoseRetryAsksAgain() throws Exception {
        // No answer is written for ALL and nothing has been cached yet, so the first load fails;
        // the test waits until a request has gone out and the error layout shows its retry text.
        Intent link = allServicesLink();
        start(DiscoveryAllServicesActivity.class, link);
        waitFor(() -> requests(ALL) > 0 && errorLayout().isShown()
                && find(errorLayout(), "网络请求失败，点击重试") != null);

        // The answer is written before the click, so the retry triggered by the error layout
        // succeeds, and the layout must hide once the item shows.
        write(ALL, SERVICES);
        errorLayout().performClick();
        showsSoon("代驾");
        assertFalse(errorLayout().isShown());

        // With the ALL answer removed, a fresh page cannot load it again, so "代驾" can only come
        // from the cards kept after the earlier success.
        new File(data, ALL).delete();
        start(DiscoveryAllServicesActivity.class, link);
        showsSoon("代驾");
        assertFalse(errorLayout().isShown());
    }

    @Test
    public void windowModeFromTheExtrasShowsTheWindowBarWhoseCloseEndsThePage() throws Exception {
        write(ALL, SERVICES);
        // An "activity_height" extra of 1 switches the page to window mode: the window bar
        // replaces the normal top layout, and its close button finishes the page.
        Intent link = allServicesLink().putExtra("activity_height", 1);
        start(DiscoveryAllServicesActivity.class, link);
        showsSoon("代驾");
        assertTrue(activity.findViewById(R.id.games_all_services_top_bar).isShown());
        assertFalse(activity.findViewById(R.id.discovery_all_services_topLayout).isShown());

        activity.findViewById(R.id.games_close_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allToolOpensTheToolGroupsWhoseToolsOpenTheirPages() throws Exception {
        // The home list gets a single tools row (datasource 7) holding only the "全部" entry, which
        // has id -1 and an empty link. The TOOLS answer has two groups: one tool with no url and
        // one with a url.
        write(CARDS, "{\"returncode\":0,\"result\":{\"cardList\":[{\"cardtype\":\"-1\",\"datasource\":7,"
                + "\"data\":[{\"id\":\"-1\",\"title\":\"全部\",\"link\":\"\"}]}]}}");
        write(TOOLS, "{\"returncode\":0,\"result\":[{\"title\":\"购车工具\",\"entrylist\":[{\"id\":7,\"title\":\"购车计算器\"}]},"
                + "{\"title\":\"用车工具\",\"entrylist\":[{\"id\":33,\"title\":\"油价查询\",\"url\":\"https://m.example/oil\"}]}]}");
        start(DiscoveryActivity.class, null);
        View root = activity.getWindow().getDecorView();
        // "查违章" is not in the written cards, so waiting for it to vanish ensures the written list
        // has replaced the one shown at start before "全部" is tapped.
        waitFor(() -> find(root, "查违章") == null && find(root, "全部") != null);
        Intent all = tap("全部");
        assertEquals(DiscoveryToolbarActivity.class.getName(), all.getComponent().getClassName());

        start(DiscoveryToolbarActivity.class, all);
        showsSoon("用车工具");
        assertTrue(find(activity.getWindow().getDecorView(), "购车工具") != null);
        // A tool with no url still opens an app page, id 7 leading to the "/calculate" path, while
        // id 33 opens its own url.
        assertEquals("/calculate", tap("购车计算器").getData().getPath());
        assertEquals(Uri.parse("https://m.example/oil"), tap("油价查询").getData());
    }
}
