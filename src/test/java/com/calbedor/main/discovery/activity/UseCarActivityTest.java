/*
 * Exercises the UseCarActivity header through stored answers for the car-info page (PAGE) and the
 * traffic restriction lookup (LIMIT). Tests cover the icons and banner, one pager card per car
 * with its reminder tips and restriction label, the empty state, cached redrawing when switching
 * cars, reloads after a garage event or a violation result, and feed tabs added by subclasses.
 * open() waits until the pager holds the expected number of cards and no request is in flight, so
 * assertions run on a settled page. Counting requests that contain "/carinfos?" shows whether a
 * car was fetched again or redrawn from the cache. ProbeTab and TabbedUseCarActivity record, in
 * order, when each tab is shown, loaded or handed data.
 */
package com.calbedor.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.LocationEntity;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.fragment.RemindHandle;
import com.calbedor.main.discovery.fragment.callback.ISubPageDataProtocol;
import com.calbedor.main.discovery.fragment.lazyfragment.LazyFragmentPagerAdapter;
import com.calbedor.main.discovery.util.UseCarHeaderProxy;
import com.calbedor.main.discovery.view.FlashLightView;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.location.LocationHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UseCarActivityTest extends AppTestBase {

    private static final String PAGE = "mobile.app.calbedor.com.cn/platform/carserver/autoservice/carinfos";
    private static final String LIMIT = "mobile.carportal.example/discover_v8.2.5/discover/trafficforbid";

    /**
     * Only cars and tips vary between tests; the two icons, two banner links and the advice block
     * are fixed here, which is what the icon text and banner page count in the header test rely
     * on.
     */
    private static String page(String cars, String tips) {
        return "{\"returncode\":0,\"result\":{\"iconlist\":[{\"titile\":\"违章查询\",\"icon\":\"\",\"scheme\":\"https://m.example/v\"},"
                + "{\"titile\":\"保养手册\",\"icon\":\"\",\"scheme\":\"https://m.example/m\"}],"
                + "\"focus\":{\"data\":[{\"link\":\"https://m.example/a\"},{\"link\":\"https://m.example/b\"}]},"
                + "\"mycars\":[" + cars + "],\"tipslist\":[" + tips + "],"
                + "\"intelligenttext\":{\"title\":\"师傅说\",\"message\":\"看看胎压\",\"scheme\":\"https://m.example/t\"}}}";
    }

    private static String car(int autoid, int certid, String series, String plate) {
        // autoid and certid come back in request queries as &autoid=..&certid=.., which tests
        // match to tell which car was loaded.
        return "{\"autoid\":" + autoid + ",\"certid\":" + certid + ",\"seriesname\":\"" + series + "\",\"carnumber\":\"" + plate + "\"}";
    }

    private static String tip(int type, String title, String forward, String subtitle) {
        // The type picks the reminder; the header test shows that type 1, the restriction entry,
        // leaves the grid and becomes the label on the plate.
        return "{\"type\":" + type + ",\"titile\":\"" + title + "\",\"forwardtitle\":\"" + forward + "\",\"subtitle\":\"" + subtitle + "\"}";
    }

    private static String texts(View view) {
        // An invisible view adds nothing, including its subtree, so the result lists only what is
        // on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each TextView, even an empty one, adds its text and a "|", visited depth first, so
        // assertions compare the exact on-screen order.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The card of the car pager that shows the series. */
    private static View card(ViewGroup cards, String series) {
        // Matches pager children by series name and throws an AssertionError naming the series
        // when none matches, so the failure message is readable.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (series.equals(((TextView) card.findViewById(R.id.usecar_car_seriesname_tv)).getText().toString())) {
                return card;
            }
        }
        throw new AssertionError("no card " + series);
    }

    private long pageRequests() {
        // Counts car-page requests across the test, so a car redrawn from the cache leaves the
        // count unchanged.
        return requests("/carinfos?");
    }

    private <T extends UseCarActivity> T open(Class<T> type, int cards) {
        T activity = Robolectric.buildActivity(type).setup().get();
        ViewGroup pager = activity.findViewById(R.id.usecar_carcard_vp);
        // Waits for both the card count and an idle server, so later answers are not still being
        // applied.
        waitFor(() -> pager.getChildCount() == cards && server.inFlight() == 0);
        return activity;
    }

    @Test
    public void theHeaderShowsPortsIconsBannerAndACardPerCarWithItsReminders() throws Exception {
        // City 110100 has a restriction item below, and its id travels as cid in the page request.
        LocationHelper.getInstance().setChoseCityId("110100");
        // Today's date in the LIMIT answer's format carries the numbers 5 and 0; the plate ends in
        // 5, so the label reads 今日限行 instead of the tip's 今日不限行.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        write(LIMIT, "{\"returncode\":0,\"result\":{\"items\":[{\"cityid\":110100,\"limit\":[{\"date\":\"" + today + "\",\"nums\":[\"5\",\"0\"]}]}]}}");
        write(PAGE, page(car(101, 11, "卡罗拉", "京A12345") + "," + car(102, 0, "朗逸", ""),
                tip(1, "限行", "今日不限行", "") + "," + tip(2, "违章", "查看明细", "2条违章") + ","
                        + tip(3, "保养", "", "还有1200公里") + "," + tip(4, "年检", "", "还有90天")));
        UseCarActivity activity = open(UseCarActivity.class, 2);
        ViewGroup cards = activity.findViewById(R.id.usecar_carcard_vp);
        // The label appears only after the LIMIT answer is applied, which comes after the cards
        // are built.
        waitFor(() -> card(cards, "卡罗拉").findViewById(R.id.usecar_limite_tv).isShown());

        // The first page request is sent before any car is chosen, with both ids 0; on failure,
        // the message lists every request.
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.contains("/carinfos?") && r.contains("&autoid=0&certid=0&cid=110100")));
        assertEquals("违章查询|保养手册|", texts(activity.findViewById(R.id.ll_funcports)));
        ViewGroup banner = activity.findViewById(R.id.usecar_bannerview);
        // Reaches the ViewPager nested inside the banner view; it has one page per focus link.
        assertEquals(2, ((ViewPager) ((ViewGroup) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getChildAt(0)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.indicator_card_layout)).getChildCount());
        // With no car chosen yet, the first car in mycars becomes the current one.
        assertEquals(101, activity.getCurrentMyCarEntity().getAutoid());
        // The limit entry leaves the grid: it shows as the label on the plate.
        assertEquals("卡罗拉|京|A12345|今日限行|申请认证|违章|2条违章|保养|还有1200公里|年检|还有90天|师傅说|看看胎压|",
                texts(card(cards, "卡罗拉")));

        // This fixed header entry opens a route carried in the url query parameter of the started
        // intent, not a scheme from the server.
        activity.findViewById(R.id.ll_b1_layout).performClick();
        assertEquals("rn://DianPing_Main/App?refpage=auto_index_fwq_qcdp",
                shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("url"));
        ((View) textView(activity.findViewById(R.id.ll_funcports), "违章查询").getParent()).performClick();
        // Clicking an icon's row (the parent of its title) opens the common browser with the
        // icon's scheme as data.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://m.example/v", browser.getDataString());
    }

    @Test
    public void tomorrowsRestrictionWithoutNumbersLeavesTodaysLabel() throws Exception {
        LocationHelper.getInstance().setChoseCityId("110100");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Tomorrow's entry comes first and has no numbers, and today's holds 5 and 0; the label
        // must still come from today's entry, so entries are chosen by date, not by order. 24 *
        // 3600 * 1000L is one day, 86,400,000 ms, computed as a long.
        write(LIMIT, "{\"returncode\":0,\"result\":{\"items\":[{\"cityid\":110100,\"limit\":[{\"date\":\""
                + day.format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L)) + "\"},{\"date\":\"" + day.format(new Date())
                + "\",\"nums\":[\"5\",\"0\"]}]}]}}");
        write(PAGE, page(car(101, 11, "卡罗拉", "京A12345"), tip(1, "限行", "今日不限行", "")));
        UseCarActivity activity = open(UseCarActivity.class, 1);
        TextView label = card(activity.findViewById(R.id.usecar_carcard_vp), "卡罗拉").findViewById(R.id.usecar_limite_tv);
        waitFor(label::isShown);
        assertEquals("今日限行", label.getText().toString());
    }

    @Test
    public void theRestrictionLabelGoesWhenTheCarIsNotRestrictedInTheChosenCity() throws Exception {
        LocationHelper.getInstance().setChoseCityId("110100");
        write(LIMIT, "{\"returncode\":0,\"result\":{\"items\":[{\"cityid\":110100,\"limit\":[{\"date\":\""
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\",\"nums\":[\"5\",\"0\"]}]}]}}");
        write(PAGE, page(car(101, 11, "卡罗拉", "京A12345") + "," + car(102, 0, "朗逸", ""),
                tip(1, "限行", "今日不限行", "") + "," + tip(3, "保养", "", "还有1200公里")));
        UseCarActivity activity = open(UseCarActivity.class, 2);
        ViewPager cards = activity.findViewById(R.id.usecar_carcard_vp);
        TextView label = card(cards, "卡罗拉").findViewById(R.id.usecar_limite_tv);
        waitFor(label::isShown);

        // Another city is chosen elsewhere in the app; the car's card shows again from the cache.
        LocationHelper.getInstance().setChoseCityId("310100");
        // Showing car 102 for the first time triggers the second page request; the wait also needs
        // the server to be idle.
        cards.setCurrentItem(1);
        waitFor(() -> pageRequests() == 2 && activity.getCurrentMyCarEntity().getAutoid() == 102 && server.inFlight() == 0);
        cards.setCurrentItem(0);
        waitFor(() -> activity.getCurrentMyCarEntity().getAutoid() == 101);
        // The same label view is reused when returning to car 101, and it is now hidden because
        // the chosen city has no restriction for that car.
        assertSame(label, card(cards, "卡罗拉").findViewById(R.id.usecar_limite_tv));
        assertFalse(label.isShown());
    }

    @Test
    public void withoutCarsTheHeaderOffersToAddOne() throws Exception {
        // An answer with no cars and no tips shows the empty layout and hides both the pager and
        // the add-car button.
        write(PAGE, page("", ""));
        UseCarActivity activity = Robolectric.buildActivity(UseCarActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.usecar_empty_ll).isShown());

        assertFalse(activity.findViewById(R.id.usecar_carcard_vp).isShown());
        assertFalse(activity.findViewById(R.id.usecar_car_add_tv).isShown());
        // Tapping the empty layout opens the add-car route, carried in the url query parameter.
        activity.findViewById(R.id.usecar_empty_ll).performClick();
        assertEquals("rn://CarService_GarageRN/AddOrUpdateCar?fromsource=13&ishideocr=1&setdefaultcar=1",
                shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("url"));
    }

    @Test
    public void switchingCarsLoadsTheCarOnceAndThenRedrawsItFromTheCache() throws Exception {
        // Six cars with autoids 101 to 106; only the first has a nonzero certid.
        StringBuilder cars = new StringBuilder(car(101, 11, "车1", "京A11111"));
        for (int i = 2; i <= 6; i++) {
            cars.append(',').append(car(100 + i, 0, "车" + i, "京A0000" + i));
        }
        write(PAGE, page(cars.toString(), tip(3, "保养", "", "还有1200公里")));
        UseCarActivity activity = open(UseCarActivity.class, 6);
        ViewPager cards = activity.findViewById(R.id.usecar_carcard_vp);

        // A second answer with a different mileage, written after the first load, tells a fresh
        // load apart from a cached redraw.
        write(PAGE, page(cars.toString(), tip(3, "保养", "", "还有300公里")));
        cards.setCurrentItem(5);
        // The sixth car has no indicator dot; its card shows the loading shimmer.
        assertNotNull(card(cards, "车6").findViewById(R.id.usecar_flashlightview1));
        // Seeing 300 km shows that car 6 was fetched with the new answer.
        waitFor(() -> texts(card(cards, "车6")).contains("还有300公里"));
        assertEquals(106, activity.getCurrentMyCarEntity().getAutoid());
        // reduce((a, b) -> b) keeps the last matching request, which must carry car 106's ids.
        assertTrue(server.requests().stream().filter(r -> r.contains("/carinfos?")).reduce((a, b) -> b).get()
                .contains("&autoid=106&certid=0&"));

        write(PAGE, page(cars.toString(), tip(3, "保养", "", "还有10公里")));
        // The third answer says 10 km, but car 1 should show its cached 1200 km with the request
        // count still at two.
        cards.setCurrentItem(0);
        waitFor(() -> texts(card(cards, "车1")).contains("还有1200公里"));
        assertEquals(2, pageRequests());
        assertEquals(101, activity.getCurrentMyCarEntity().getAutoid());
    }

    @Test
    public void theLoadingShimmerStopsOnceItIsRemoved() throws Exception {
        // A bare Activity hosts the loading layout alone, away from the header's logic.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View loading = View.inflate(activity, R.layout.remind_empty_layout, null);
        activity.setContentView(loading);
        // As on a phone, the window is shown (the shimmer starts only in a visible window).
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        FlashLightView shimmer = loading.findViewById(R.id.usecar_flashlightview1);
        // The shimmer needs a measured width and a visible window before animateMove can start its
        // animator.
        waitFor(() -> shimmer.getWidth() > 0 && shimmer.getWindowVisibility() == View.VISIBLE);
        shimmer.animateMove();
        // The private animator field is read by reflection to check its state.
        ValueAnimator flash = ReflectionHelpers.getField(shimmer, "animator");
        assertTrue(flash.isStarted());

        ((ViewGroup) loading.getParent()).removeView(loading);
        assertFalse(flash.isStarted());
    }

    @Test
    public void aGarageChangeReloadsTheCarsWhenThePageResumes() throws Exception {
        write(PAGE, page(car(101, 11, "卡罗拉", "京A12345"), tip(3, "保养", "", "还有1200公里")));
        ActivityController<UseCarActivity> controller = Robolectric.buildActivity(UseCarActivity.class).setup();
        ViewGroup cards = controller.get().findViewById(R.id.usecar_carcard_vp);
        // The first answer has one car, so one card.
        waitFor(() -> cards.getChildCount() == 1 && server.inFlight() == 0);

        // The next answer adds car 102 with 500 km; it is only fetched if the garage event leads
        // to a reload.
        write(PAGE, page(car(101, 11, "卡罗拉", "京A12345") + "," + car(102, 0, "朗逸", ""), tip(3, "保养", "", "还有500公里")));
        // The event arrives while paused, so the reload is tied to the next resume.
        controller.pause();
        Bundle car = new Bundle();
        // The event carries the car's ids as doubles inside a "carInfo" bundle; the header proxy
        // is reached by reflection to deliver it.
        car.putDouble("autoid", 102);
        car.putDouble("certid", 0);
        Bundle event = new Bundle();
        event.putBundle("carInfo", car);
        ((UseCarHeaderProxy) ReflectionHelpers.getField(controller.get(), "headerProxy"))
                .onReceiveEvent("Garage_Notification_Add_Update_Delete_Complete", event);
        controller.resume();
        // After resuming, both cards exist and the second request carries autoid 102, so the car
        // named in the event becomes the current one.
        waitFor(() -> cards.getChildCount() == 2 && texts(card(cards, "朗逸")).contains("还有500公里"));
        assertEquals(2, pageRequests());
        assertTrue(server.requests().stream().filter(r -> r.contains("/carinfos?")).reduce((a, b) -> b).get()
                .contains("&autoid=102&certid=0&"));
    }

    @Test
    public void theViolationQueryAndItsResultRefreshTheViolationItem() throws Exception {
        // A violation tip with an empty subtitle; opening the page broadcasts a violation query
        // for the current car.
        write(PAGE, page(car(101, 11, "卡罗拉", "京A12345"), tip(2, "违章", "", "") + "," + tip(3, "保养", "", "还有1200公里")));
        UseCarActivity activity = open(UseCarActivity.class, 1);
        ViewGroup cards = activity.findViewById(R.id.usecar_carcard_vp);
        // The last broadcast sent is the query, carrying the current car's ids as strings.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent query = sent.get(sent.size() - 1);
        assertEquals("101", query.getStringExtra("autoid"));
        assertEquals("11", query.getStringExtra("certid"));

        // Two answers on the query's action: the one keyed "102/0" belongs to another car and is
        // ignored, and the one keyed "101/11" matches the current car's autoid and certid, so its
        // result text fills the violation item.
        activity.sendBroadcast(new Intent(query.getAction()).setPackage(activity.getPackageName())
                .putExtra("key", "102/0").putExtra("returncode", 0).putExtra("result", "9条违章"));
        activity.sendBroadcast(new Intent(query.getAction()).setPackage(activity.getPackageName())
                .putExtra("key", "101/11").putExtra("returncode", 0).putExtra("result", "1条违章 扣3分")
                .putExtra("totalscore", 3).putExtra("totalpay", 200));
        waitFor(() -> texts(card(cards, "卡罗拉")).contains("违章|1条违章 扣3分|"));
        assertFalse(texts(card(cards, "卡罗拉")).contains("9条违章"));

        ((View) textView(card(cards, "卡罗拉"), "违章").getParent()).performClick();
        // Tapping the violation item starts the violation page for a result, under VIO_QUARY_CODE,
        // with the car's ids in the link.
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RemindHandle.VIO_QUARY_CODE, details.requestCode);
        Uri link = details.intent.getData();
        assertEquals("illegal", link.getHost());
        assertEquals("101", link.getQueryParameter("autoid"));
        assertEquals("11", link.getQueryParameter("certid"));

        write(PAGE, page(car(101, 11, "卡罗拉", "京A12345"), tip(2, "违章", "查看明细", "违章已处理")));
        // An OK result reloads the page, so the new tip's subtitle replaces the text that came by
        // broadcast.
        shadowOf(activity).receiveResult(details.intent, Activity.RESULT_OK, null);
        waitFor(() -> texts(card(cards, "卡罗拉")).contains("违章|违章已处理|"));
        assertEquals(2, pageRequests());
    }

    /** A feed tab that notes what the page hands it. */
    public static class ProbeTab extends Fragment implements ISubPageDataProtocol, LazyFragmentPagerAdapter.ILazyLoadFragment {
        /**
         * Entries such as "shown 101 310100" are kept in call order, so tests can check the order
         * of visibility, set and load.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Logs only when becoming visible after the view exists, reading the car and location
            // current at that moment from the activity.
            if (isVisibleToUser && getView() != null) {
                MyCarEntity car = ((UseCarActivity) getActivity()).getCurrentMyCarEntity();
                calls.add("shown " + car.getAutoid() + " " + ((UseCarActivity) getActivity()).getCurrentLocationEntity().getCid());
            }
        }

        @Override
        public void loadPageData(MyCarEntity car, LocationEntity location) {
            calls.add("load " + car.getAutoid() + " " + location.getCid());
        }

        @Override
        public void setPageData(MyCarEntity car, LocationEntity location) {
            calls.add("set " + car.getAutoid() + " " + location.getCid());
        }

        @Override
        public void resetPageIndex() {
        }
    }

    /** The page with two feed tabs, as the feed fragments will join it. */
    public static class TabbedUseCarActivity extends UseCarActivity {
        /**
         * Both probes are created with the activity, so tests can read their logs directly.
         */
        final ProbeTab first = new ProbeTab();
        final ProbeTab second = new ProbeTab();

        @Override
        protected void addTabs(List<Fragment> fragments, List<String> titles) {
            // Replaces the default tabs with the two probes and their titles.
            fragments.add(first);
            fragments.add(second);
            titles.add("推荐");
            titles.add("保养");
        }
    }

    @Test
    public void theTabsLoadWhenShownForTheCurrentCarAndCity() throws Exception {
        LocationHelper.getInstance().setChoseCityId("310100");
        write(PAGE, page(car(101, 11, "卡罗拉", "京A12345") + "," + car(102, 0, "朗逸", ""), tip(3, "保养", "", "还有1200公里")));
        TabbedUseCarActivity activity = open(TabbedUseCarActivity.class, 2);
        // The first tab is added only once the pager builds it.
        waitFor(() -> activity.first.isAdded());

        // On opening, only the first tab is shown, with car 101 and the chosen city, and the
        // second is not yet added.
        assertEquals("[shown 101 310100]", activity.first.calls.toString());
        assertFalse(activity.second.isAdded());

        ((ViewPager) activity.findViewById(R.id.usecar_carcard_vp)).setCurrentItem(1);
        // Switching to car 102 costs one page request and gives the first tab two more calls.
        waitFor(() -> pageRequests() == 2 && server.inFlight() == 0 && activity.first.calls.size() == 3);
        // The page hands the new car and city to every tab with set; only the attached first tab
        // also loads.
        assertEquals("[shown 101 310100, set 102 310100, load 102 310100]", activity.first.calls.toString());
        assertEquals("[set 102 310100]", activity.second.calls.toString());

        ((ViewPager) activity.findViewById(R.id.other_info_dynamic)).setCurrentItem(1);
        // Once selected, the second tab is added and shown with car 102, which it had already
        // received through set before being added.
        waitFor(() -> activity.second.isAdded());
        assertEquals("[set 102 310100, shown 102 310100]", activity.second.calls.toString());
    }
}
