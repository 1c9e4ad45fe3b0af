/*
 * Drives DiscoveryActivity under Robolectric against stored server answers and checks the info
 * stream below the home list: paging at the list end, where stream cards go, an ad handed in by
 * hand, read marking from browsing history, and muted autoplay of a video row. Each test writes
 * the INFO answer before start() builds the activity, so the first page comes from what was
 * written; CARDS always answers an empty card list. Helpers build rows as JSON strings, find the
 * ListView inside the refreshable view and wait for rows by title. pagesAsked reads the pageindex
 * of each recorded INFO request to show which pages were fetched, and the player is released after
 * every test.
 */
package com.calbedor.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.advertsdk.common.bean.AdvertCommonPartBean;
import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.advertsdk.common.bean.AdvertUIBean;
import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.CardsInfoFlowsBean;
import com.calbedor.main.discovery.bean.DiscoveryInfoStreamEntity;
import com.calbedor.main.discovery.bean.InfoStreamCard;
import com.calbedor.main.discovery.fragment.DiscoveryHomePageFragment;
import com.calbedor.main.discovery.storage.HistoryDBUtil;
import com.calbedor.main.discovery.storage.HistoryDb;
import com.calbedor.main.discovery.util.HistoryCache;
import com.calbedor.main.discovery.video.ArticlePlayManager;
import com.calbedor.main.discovery.video.util.VideoUtils;
import com.calbedor.mainlib.business.cardbox.nonoperate.VideoBizCardView_V2;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.plugin.data.PluginDataProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The info stream under the home list of DiscoveryActivity against the content server. */
@Config(qualifiers = "w360dp-h640dp")
public class DiscoveryInfoStreamTest extends AppTestBase {

    /**
     * Each path is both the key that write stores an answer under and the substring matched
     * against recorded requests.
     */
    private static final String CARDS = "mobile.app.calbedor.com.cn/discover_v8.2.5/mobile/getcardlist.ashx";
    private static final String INFO = "api.infoflow.example/discover_v8.2.5/mobile/getinfoflow.ashx";

    /**
     * Kept so the video test can pause and resume the same activity.
     */
    private ActivityController<DiscoveryActivity> controller;
    private DiscoveryActivity activity;

    @Before
    public void emptyCardList() throws Exception {
        // Runs before each test, so the home list gets no server cards and only the stream varies
        // between tests.
        write(CARDS, "{\"returncode\":0,\"result\":{\"cardList\":[]}}");
    }

    @After
    public void releasePlayer() {
        // Releases the shared player so a video started in one test does not keep playing into the
        // next.
        VideoUtils.releaseVideo();
    }

    /** A news row: with a picture an article, without one a text row; type 2 is a forum topic. */
    private static String news(String id, String type, boolean picture) {
        // The title is "N" plus the id and topicid is the id, so tests find rows by title and
        // history entries match by id; without a picture, infoflow_imgurl is an empty string.
        return "{\"infoflow_title\":\"N" + id + "\",\"infoflow_time\":\"2024-06-01\",\"infoflow_replycount\":\"3\","
                + "\"infoflow_type\":\"" + type + "\",\"topicid\":\"" + id + "\",\"infoflow_imgurl\":\""
                + (picture ? "http://img.example/" + id + ".png" : "") + "\"}";
    }

    private static String video(String id) {
        // Video cards use camel-case keys and infoFlowCardType 4, and title() reads them as
        // CardsInfoFlowsBean with the title "V" plus the id.
        return "{\"infoFlowCardType\":4,\"infoFlowTitle\":\"V" + id + "\",\"infoFlowTopicId\":\"" + id
                + "\",\"infoFlowTopicType\":1,\"videoUrl\":\"http://video.example/" + id + ".mp4\"}";
    }

    private static String texts(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            // Only the first row gets no leading comma, so texts(3, 10) yields N3 through N12 as a
            // valid JSON list body.
            rows.append(i == from ? "" : ",").append(news(String.valueOf(i), "1", false));
        }
        return rows.toString();
    }

    private static String page(String rows, boolean more, String cards) {
        // The more flag becomes isloadmore, which decides whether reaching the list end asks for
        // another page.
        return "{\"returncode\":0,\"result\":{\"cardlist\":[" + cards + "],\"infoflowlist\":{\"infoflow\":["
                + rows + "],\"isloadmore\":" + more + "}}}";
    }

    private void start() {
        controller = Robolectric.buildActivity(DiscoveryActivity.class).setup();
        activity = controller.get();
    }

    private ListView list() {
        // Returns the first child of the refreshable container that is a ListView, which holds the
        // rows and the footer.
        ViewGroup refreshable = activity.findViewById(R.id.discovery_ah_list_new);
        for (int i = 0; ; i++) {
            if (refreshable.getChildAt(i) instanceof ListView) {
                return (ListView) refreshable.getChildAt(i);
            }
        }
    }

    private static String title(Object row) {
        // Any other row type gives null, so position() never matches those rows.
        return row instanceof DiscoveryInfoStreamEntity ? ((DiscoveryInfoStreamEntity) row).getInfoflow_title()
                : row instanceof CardsInfoFlowsBean ? ((CardsInfoFlowsBean) row).getInfoFlowTitle() : null;
    }

    /** Waits for the news row of this title in the list and gives its position. */
    private int position(String title) {
        // A one-element array lets the lambda hand the found index back out.
        int[] position = {-1};
        waitFor(() -> {
            // The list is read again on each pass because waitFor reruns this check until the rows
            // have arrived.
            for (int i = 0; i < list().getCount(); i++) {
                if (title.equals(title(list().getItemAtPosition(i)))) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        return position[0];
    }

    /** Scrolls to the news row of this title and gives its title view. */
    private TextView row(String title) {
        // Selecting the row lays out its view, so showsSoon can find the title among the window's
        // views.
        list().setSelection(position(title));
        return showsSoon(title);
    }

    private TextView showsSoon(String text) {
        return showsSoon(activity.getWindow().getDecorView(), text);
    }

    /** Scrolls the list to its last row, above the footer (again if an answer moved the list). */
    private void toEnd() {
        waitFor(() -> {
            // Done once the last adapter position (the footer) is visible; otherwise it selects
            // count-2, the last row, and checks again, because a page answer may append rows and
            // move the end.
            if (list().getLastVisiblePosition() == list().getCount() - 1) {
                return true;
            }
            list().setSelection(list().getCount() - 2);
            return false;
        });
    }

    private List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        // Keeps the order of requests, so a repeated pageindex shows that a page was asked for
        // again.
        for (String request : server.requests()) {
            if (request.contains(INFO)) {
                pages.add(Uri.parse(request).getQueryParameter("pageindex"));
            }
        }
        return pages;
    }

    @Test
    public void endOfTheListLoadsTheNextPageRetriesAFailedOneAndStopsAtTheLast() throws Exception {
        // Page one holds a picture article, a video and N3 to N12, with isloadmore true, so
        // reaching the end asks for page two.
        write(INFO, page(news("1", "1", true) + "," + video("2") + "," + texts(3, 10), true, ""));
        start();
        position("N12");
        // Until the end is reached, only page one has been asked for.
        assertEquals(List.of("1"), pagesAsked());

        // Deleting the stored answer makes the page-two request fail, which puts the retry text in
        // the footer.
        new java.io.File(data, INFO).delete();
        toEnd();
        showsSoon("文章获取失败，上拉重试");
        assertEquals(List.of("1", "2"), pagesAsked());

        // The new page two holds a forum topic and N21 and N22, with isloadmore false; clicking
        // the footer asks for page two again, so "2" is recorded twice.
        write(INFO, page(news("20", "2", true) + "," + texts(21, 2), false, ""));
        showsSoon("文章获取失败，上拉重试").performClick();
        toEnd();
        row("N22");
        showsSoon("暂无更多文章");
        assertEquals(List.of("1", "2", "2"), pagesAsked());
        // After the last page, reaching the end asks for nothing more, so the count stays at
        // three.
        toEnd();
        assertEquals(3, pagesAsked().size());
    }

    @Test
    public void streamCardsGoToTheirPlacesAndTheListStaysWholeWithoutAds() throws Exception {
        // A stream card with location 2, which should become the second stream row.
        String card = "{\"cardtype\":\"16\",\"cardid\":\"5\",\"title\":\"S\",\"location\":2,"
                + "\"data\":[{\"carddatabindid\":\"1\",\"title\":\"c\",\"link\":\"\"}]}";
        write(INFO, page(news("1", "1", false) + "," + video("2") + "," + news("3", "2", true), false, card));
        start();
        row("V2");

        List<Object> rows = new ArrayList<>();
        // Footer views are left out, so only adapter rows are collected.
        for (int i = 0; i < list().getCount() - list().getFooterViewsCount(); i++) {
            rows.add(list().getItemAtPosition(i));
        }
        // The stream sits at the bottom of the list, so its four rows are the last four: N1, the
        // card, V2, N3.
        List<Object> stream = rows.subList(rows.size() - 4, rows.size());
        assertEquals("N1", ((DiscoveryInfoStreamEntity) stream.get(0)).getInfoflow_title());
        assertEquals("5", ((InfoStreamCard) stream.get(1)).cardid);
        assertEquals("V2", ((CardsInfoFlowsBean) stream.get(2)).getInfoFlowTitle());
        assertEquals("N3", ((DiscoveryInfoStreamEntity) stream.get(3)).getInfoflow_title());
        // The set has as many entries as the list, so placing the card duplicated no row object.
        assertEquals(rows.size(), new java.util.HashSet<>(rows).size());
    }

    @Test
    public void aBigPictureAdTakesItsRowInTheStream() throws Exception {
        // Twenty text rows make the list longer than the screen.
        write(INFO, page(texts(1, 20), false, ""));
        start();
        // Waits for the last row, so the whole page is in before the ad arrives.
        position("N20");
        AdvertItemBean ad = new AdvertItemBean();
        ad.areaid = "7054";
        // posindex 2 places the ad right after the first stream row, which the assertSame below
        // checks at N1's position plus one.
        ad.posindex = 2;
        ad.viewstyle = 19;
        ad.addata = new AdvertUIBean();
        ad.addata.title = new AdvertCommonPartBean();
        ad.addata.title.src = "Big ad";
        AdvertResultBean answer = new AdvertResultBean();
        // The answer goes straight to the first fragment's callback, with no ad request made.
        answer.list.add(ad);
        ((DiscoveryHomePageFragment) activity.getSupportFragmentManager().getFragments().get(0))
                .onReceiveInfoStreamAdvertData(answer);

        list().setSelection(position("N1"));
        showsSoon("Big ad");
        // The adapter holds the very bean that was passed in, not a copy.
        assertSame(ad, list().getItemAtPosition(position("N1") + 1));
        // Scrolled out of sight, the ad row is kept for reuse under its own view type.
        row("N20");
    }

    @Test
    public void rowsInTheBrowsingHistoryShowAsRead() throws Exception {
        // Clears local history, so only the entries added here count as read.
        HistoryDb.getInstance().deletehistory();
        HistoryDBUtil.insertHistoryData(HistoryDb.NEWS_TYPE, "1", "{}");
        // Registers the club provider under its authority and inserts typeid 5 with contentid 3,
        // the forum history that should match N3, whose infoflow_type is 2.
        PluginDataProvider club = Robolectric.setupContentProvider(PluginDataProvider.class,
                "com.calbedor.main.club.data.histories");
        ContentValues topic = new ContentValues();
        topic.put("typeid", 5);
        topic.put("contentid", 3);
        club.insert(Uri.parse("content://com.calbedor.main.club.data.histories/insert"), topic);
        // The cache loads the local histories once, on a thread of its own.
        Field instance = HistoryCache.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // The cache singleton is cleared so that a fresh instance reads the histories just
        // inserted; its loader runs on another thread, so the test waits until topic 3 is seen.
        waitFor(() -> HistoryCache.getInstance().isHistory(1, 3));

        write(INFO, page(news("1", "1", true) + "," + news("2", "1", false) + "," + news("3", "2", false), false, ""));
        start();
        // N1 is in the news history and N3 in the club history, so both should share the read
        // colour, and N2 should differ.
        int read = row("N1").getCurrentTextColor();
        assertTrue(read != row("N2").getCurrentTextColor());
        assertEquals(read, row("N3").getCurrentTextColor());
        // Cleared again so the history does not leak into other tests.
        HistoryDb.getInstance().deletehistory();
    }

    @Test
    public void videoRowPlaysMutedWhenTheListStopsAndFollowsTheScreenAndTheScroll() throws Exception {
        // Fifteen text rows after the video give the list room to scroll it out of view.
        write(INFO, page(news("1", "1", false) + "," + video("2") + "," + texts(3, 15), false, ""));
        start();
        // The parent of the title view is the card view, which owns the player.
        AHVideoBizView player = ((VideoBizCardView_V2) row("V2").getParent()).getVideoView();
        assertFalse(player.isPlay());

        View refreshable = activity.findViewById(R.id.discovery_ah_list_new);
        // A drag of 60 pixels upward over half a second, then a release; once the list comes to
        // rest, the video row should start playing muted.
        long down = SystemClock.uptimeMillis();
        refreshable.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refreshable.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, 100, 340, 0));
        refreshable.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 100, 340, 0));
        waitFor(player::isPlay);
        assertTrue(player.isQuietPlayMode());
        assertSame(player, ArticlePlayManager.getInstance().getVideoView());

        // Pausing the activity stops playback and resuming restarts it, so the player follows the
        // screen.
        controller.pause();
        assertFalse(player.isPlay());
        controller.resume();
        assertTrue(player.isPlay());

        // Scrolling to the end moves the video row out of view, which stops it and clears the play
        // manager's current view.
        toEnd();
        assertFalse(player.isPlay());
        assertNull(ArticlePlayManager.getInstance().getVideoView());
    }
}
