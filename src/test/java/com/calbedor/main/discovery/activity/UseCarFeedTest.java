/*
 * Drives the feed tab of UseCarActivity with stored FEED answers while the car page answers with
 * no cars. Tests check rows built from news cards, a service card placed at its index, load-more
 * paging, the fallbacks after a failing first load, and what each kind of tap opens. feed, news
 * and article build answer JSON; openWithRows waits until the adapter holds one entry more than
 * the expected rows. feedRequests counts feed requests by query fragments such as feedtype, op and
 * pageindex, which shows what was asked for and how often. texts flattens visible, non-empty texts
 * with "|" separators so whole rows can be compared at once.
 */
package com.calbedor.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.MaintainResponse;
import com.calbedor.main.discovery.fragment.CommonSubPageFragment;
import com.calbedor.mainlib.common.location.LocationHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The feed tabs of UseCarActivity against the content server. */
public class UseCarFeedTest extends AppTestBase {

    private static final String PAGE = "mobile.app.calbedor.com.cn/platform/carserver/autoservice/carinfos";
    private static final String FEED = "mobile.app.example/platform/carserver/ownerchannel/feed";

    /**
     * isloadmore is sent as 1 or 0, and the cards of cardlist are placed among the newslist rows.
     */
    static String feed(boolean more, String cardlist, String... news) {
        return "{\"returncode\":0,\"result\":{\"isloadmore\":" + (more ? 1 : 0) + ",\"newslist\":["
                + String.join(",", news) + "],\"cardlist\":[" + cardlist + "]}}";
    }

    /** A news card; cardinfo holds the fields after the title. */
    private static String news(int cardtype, int mediatype, String title, String scheme, String cardinfo) {
        // The title also serves as the data id and the image file name; cardinfo fields are
        // spliced in after the title, and an empty string adds nothing.
        return "{\"cardtype\":" + cardtype + ",\"scheme\":\"" + scheme + "\",\"pvinfo\":{},\"data\":{\"id\":\"" + title
                + "\",\"mediatype\":" + mediatype + ",\"objinfo\":{\"id\":7},\"cardinfo\":{\"title\":\"" + title + "\""
                + (cardinfo.isEmpty() ? "" : "," + cardinfo) + ",\"img\":[{\"url\":\"http://img.example/" + title + ".png\"}]}}}";
    }

    static String article(String title) {
        return news(10100, 1, title, "app://article/articledetail?newsid=" + title, "");
    }

    private static String articles(String prefix, int count) {
        String[] all = new String[count];
        for (int i = 0; i < count; i++) {
            all[i] = article(prefix + i);
        }
        return String.join(",", all);
    }

    /**
     * A service card of type 101 at index 2, with its card data as a JSON string escaped inside
     * the JSON; index 2 puts it at adapter position 1, ahead of the second news row.
     */
    private static final String MAINTAIN_AT_2 = "{\"cardtype\":101,\"index\":2,\"carddata\":\"{\\\"mileage\\\":\\\"12000\\\"}\"}";

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Unlike the header test's helper, empty text views add no separator here, so blank labels
        // leave no stray "|".
        StringBuilder all = new StringBuilder(view instanceof TextView && ((TextView) view).length() > 0
                ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The list of the first feed tab, once it has its view. */
    static AHRefreshableListView feedList(UseCarActivity activity) {
        // Searches all fragments for the one holding the feed list; it returns null until a tab
        // has built its view, which open waits for.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab.getView() != null && tab.getView().findViewById(R.id.recommand_ah_list_new) != null) {
                return tab.getView().findViewById(R.id.recommand_ah_list_new);
            }
        }
        return null;
    }

    private <T extends UseCarActivity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        waitFor(() -> feedList(activity) != null && server.inFlight() == 0);
        return activity;
    }

    private UseCarActivity openWithRows(int rows) throws Exception {
        // With no cars in the page answer, the feed is loaded without a car.
        write(PAGE, "{\"returncode\":0,\"result\":{\"mycars\":[]}}");
        UseCarActivity activity = open(UseCarActivity.class);
        // The adapter holds one entry more than the feed rows, so 12 articles give 13.
        waitFor(() -> feedList(activity).getListView().getAdapter().getCount() == rows + 1);
        return activity;
    }

    private long feedRequests(String part) {
        // Callers end each fragment with "&", so a value such as pageindex=1 cannot match
        // pageindex=12.
        return server.requests().stream().filter(r -> r.contains("/ownerchannel/feed?") && r.contains(part)).count();
    }

    private static String footer(AHRefreshableListView list) {
        return texts(list.getRefreshableFooter());
    }

    @Test
    public void theRecommendTabShowsTheNewsCardsWithTheServiceCardAtItsIndexAndNoAdRows() throws Exception {
        LocationHelper.getInstance().setChoseCityId("310100");
        // A carries tags at positions 1000, 3000 and 2000; the expected row text shows those at
        // 1000 and 3000 but not the one at 2000.
        write(FEED, feed(false, MAINTAIN_AT_2,
                news(10100, 1, "A", "app://a", "\"taginfo\":[{\"position\":1000,\"text\":\"用车\"},"
                        + "{\"position\":3000,\"text\":\"128评论\"},{\"position\":2000,\"text\":\"x\"}]"),
                news(10500, 2, "B", "app://b", "\"taginfo\":[{\"position\":3000,\"text\":\"56评论\"}]"),
                news(10200, 1, "C", "app://c", ""),
                news(12700, 68, "S", "", "\"points\":[{\"title\":\"P1\",\"partinnum\":\"12\",\"img\":{\"url\":\"\"},"
                        + "\"videourl\":\"http://video.example/1.mp4\",\"scheme\":\"app://p1?x=1\",\"author\":{\"username\":\"U1\"}},"
                        + "{\"title\":\"P2\",\"img\":{\"url\":\"\"},\"scheme\":\"app://p2?x=2\",\"extendmap\":{\"width\":720,\"height\":1280}}]")));
        UseCarActivity activity = openWithRows(5);
        ListView list = feedList(activity).getListView();

        // The first request asks for feed type 1, op 0, page 1 exactly once.
        assertEquals(1, feedRequests("feedtype=1&op=0&pageindex=1&"));
        // The service card sits at position 1, so A, B, C and S are at 0, 2, 3 and 4.
        assertTrue(list.getAdapter().getItem(1) instanceof MaintainResponse);
        assertEquals("A|用车|128评论|用车|", texts(row(list, 0)));
        assertEquals("B|56评论|", texts(row(list, 2)));
        assertEquals("C|", texts(row(list, 3)));
        View slide = row(list, 4);
        // The slide row's points fill in after the row appears, so the test waits for P2.
        waitFor(() -> texts(slide).contains("P2"));
        assertEquals("S|P1|U1|12|P2|", texts(slide));
        // isloadmore 0 puts the no-more text in the footer.
        assertEquals("暂无更多推荐|", footer(feedList(activity)));

        ((View) textView(slide, "P2").getParent().getParent()).performClick();
        assertEquals("app://p2?x=2&width=720&height=1280", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheLastOne() throws Exception {
        // Twelve articles with isloadmore 1, so scrolling to the end asks for page two.
        write(FEED, feed(true, "", articles("A", 12)));
        UseCarActivity activity = openWithRows(12);
        AHRefreshableListView feed = feedList(activity);

        write(FEED, feed(false, "", articles("B", 2)));
        ListView list = feed.getListView();
        // Scrolls one list height per pass until the count reaches 15, the 13 entries of page one
        // plus the 2 new rows.
        waitFor(() -> {
            list.scrollListBy(list.getHeight());
            return list.getAdapter().getCount() == 15;
        });

        // Page two is requested once, with op 2.
        assertEquals(1, feedRequests("op=2&pageindex=2&"));
        // A0 to A11 fill positions 0 to 11, so B0 is at 12 and B1 at 13.
        assertEquals("B1|", texts(row(feed.getListView(), 13)));
        assertEquals("暂无更多推荐|", footer(feed));
    }

    /** The page with one feed tab of another feed type. */
    public static class OtherFeedUseCarActivity extends UseCarActivity {
        @Override
        protected void addTabs(List<Fragment> fragments, List<String> titles) {
            // The feed type passed here as 2 shows up as feedtype=2 in this tab's requests.
            fragments.add(CommonSubPageFragment.newInstance(0, "", 2, getCurrentMyCarEntity(), getCurrentLocationEntity()));
            titles.add("其他");
        }
    }

    @Test
    public void aFailingFirstLoadShowsTheCacheThenTheFeedTypesLastPageElseTheErrorWithRetry() throws Exception {
        LocationHelper.getInstance().setChoseCityId("110100");
        // The first load for city 110100 succeeds and leaves a cache that includes the service
        // card.
        write(FEED, feed(true, MAINTAIN_AT_2, article("A"), article("B")));
        openWithRows(3);
        // From here on, every feed request fails.
        new java.io.File(data, FEED).delete();

        // The same request answers 404: its cache, with the service card.
        ListView cached = feedList(open(UseCarActivity.class)).getListView();
        // Four entries: A, the service card, B and the extra entry.
        waitFor(() -> cached.getAdapter().getCount() == 4);
        assertTrue(cached.getAdapter().getItem(1) instanceof MaintainResponse);

        // Another city has no cache: the recommend feed's last first page.
        LocationHelper.getInstance().setChoseCityId("310100");
        // City 310100 has no cache for its request, so the tab falls back to the last first page
        // of the recommend feed, with A on top.
        UseCarActivity other = open(UseCarActivity.class);
        waitFor(() -> feedList(other).getListView().getAdapter().getCount() == 4);
        assertEquals("A|", texts(row(feedList(other).getListView(), 0)));

        // Another feed type has none: the error layout, whose tap asks again.
        OtherFeedUseCarActivity activity = open(OtherFeedUseCarActivity.class);
        // The error layout is a sibling of the list, inside the list's parent.
        View error = ((View) feedList(activity).getParent()).findViewById(R.id.recommand_errorlayout);
        assertTrue(error.isShown());
        write(FEED, feed(false, "", article("C")));
        error.performClick();
        ListView list = feedList(activity).getListView();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertFalse(error.isShown());
        // Two requests for feed type 2: the failed first load and the retry from the tap.
        assertEquals(2, feedRequests("feedtype=2&op=0&pageindex=1&"));
        assertEquals("C|", texts(row(list, 0)));
    }

    private Intent tap(UseCarActivity activity, int position) {
        // Advances the main looper by 600 ms before clicking, then clicks the row with its
        // position as id and returns the next started intent, or null if nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListView list = feedList(activity).getListView();
        View row = row(list, position);
        list.performItemClick(row, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tapsOpenTheLinkTheSmallVideoPageWithItsImageTheImmersivePageOnceAndTheTagsLink() throws Exception {
        write(FEED, feed(false, "",
                news(10100, 1, "A", "app://a?id=1", "\"taginfo\":[{\"position\":1000,\"text\":\"用车\",\"scheme\":\"app://tag?k=1\"}]"),
                news(10500, 68, "S", "", "\"videourl\":\"http://video.example/s.mp4\""),
                news(10400, 66, "V", "app://v", "\"videoid\":\"v1\""),
                news(10500, 3, "W", "app://w?id=3", "\"videoid\":\"w1\""),
                news(10500, 68, "T", "", "").replaceFirst("\\[\\{.*\\}\\]", "[]")));
        data.toPath().resolve("img.example").toFile().mkdirs();
        // Copies a stub PNG as S's image, so the image page opened for S can load a picture.
        Files.copy(Paths.get("stubs/data/img.example/news/1.png"), data.toPath().resolve("img.example/S.png"));
        UseCarActivity activity = openWithRows(5);

        assertEquals("app://a?id=1", tap(activity, 0).getDataString());
        // A video card whose video is not playing opens its page too.
        assertEquals("app://w?id=3", tap(activity, 3).getDataString());
        // A small video without pictures opens its page alone.
        assertEquals("/shortvideolist", tap(activity, 4).getData().getPath());
        // Tapping T started only the small-video page, so no intent is left over.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The small-video page, with the image page over it.
        Intent image = tap(activity, 1);
        // Tapping S starts the image page first, then the small-video page below it.
        assertEquals(ImageDetailActivity.class.getName(), image.getComponent().getClassName());
        Intent smallVideo = shadowOf(activity).getNextStartedActivity();
        assertEquals("/shortvideolist", smallVideo.getData().getPath());
        // The data query parameter holds JSON whose data object carries S's title and video URL.
        JSONObject sent = new JSONObject(smallVideo.getData().getQueryParameter("data")).getJSONObject("data");
        assertEquals("S", sent.getString("title"));
        assertEquals("http://video.example/s.mp4", sent.getString("videourl"));
        // Builds the image page from the captured intent to check that its picture loads.
        AHPictureView picture = Robolectric.buildActivity(ImageDetailActivity.class, image).setup().get().findViewById(R.id.iv_detail);
        waitFor(() -> picture.getDrawable() != null);

        tap(activity, 2);
        List<Integer> immersive = new ArrayList<>();
        // Drains every started-for-result intent and keeps those for the immersive page; the mask
        // keeps the low 16 bits because a support Fragment puts its own index in the upper bits of
        // the request code.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getData() != null && "/immersivepage".equals(started.intent.getData().getPath())) {
                immersive.add(started.requestCode & 0xffff);
            }
        }
        // Exactly one immersive page is started, with request code 999.
        assertEquals("[999]", immersive.toString());

        textView(row(feedList(activity).getListView(), 0), "用车").performClick();
        // Tapping A's tag opens the tag's own scheme, not the card's.
        assertEquals(Uri.parse("app://tag?k=1"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
