package com.calbedor.main.discovery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.commonlib.view.AHBadgeView;
import com.calbedor.net.server.ContentServer;
import com.calbedor.plugin.data.PluginDataProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against its own content server, over a data folder that the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * A new folder each test, deleted afterwards, so no test sees another test's data.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected File data;
    protected ContentServer server;

    @Before
    public void startServer() throws IOException {
        data = folder.newFolder("data");
        server = new ContentServer(data);
        // The app reads the server and data folder from these properties.
        System.setProperty("discovery.server", server.url());
        System.setProperty("discovery.data", data.getPath());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so a later test cannot reach this stopped server.
        System.clearProperty("discovery.server");
        System.clearProperty("discovery.data");
    }

    /** Writes the file that the content server answers for HOST/PATH. */
    protected void write(String hostAndPath, String body) throws IOException {
        // hostAndPath is relative to the data folder, e.g. "host/a/b.json"; an existing file is
        // overwritten.
        File file = new File(data, hostAndPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds; between two looks
     * the looper's clock runs on 10 ms, so that tasks posted with a delay come due.
     */
    protected void waitFor(BooleanSupplier condition) {
        // Bounded by the wall clock: idleFor only moves the looper's fake clock, so real time has
        // to end the wait.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after idling, so tasks already queued run before the first look.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("state not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Gives the server's threads a chance to answer between rounds.
            Thread.yield();
        }
    }

    /** How many requests the content server had whose URL holds this part. */
    protected long requests(String part) {
        // Substring match: a short part also counts URLs it merely appears in.
        return server.requests().stream().filter(r -> r.contains(part)).count();
    }

    /** The first request whose URL holds this part. */
    protected String firstRequest(String part) {
        // get throws NoSuchElementException when no request matches.
        return server.requests().stream().filter(r -> r.contains(part)).findFirst().get();
    }

    /** An item of an operate card, with the label of its mark. */
    protected static String item(String id, String title, String link, String label) {
        // Values go in unescaped, so they must hold no quote or backslash.
        return "{\"carddatabindid\":\"" + id + "\",\"title\":\"" + title + "\",\"link\":\"" + link
                + "\",\"cardtag\":{\"cardlabel\":\"" + label + "\",\"labeltimestamp\":\"1\"}}";
    }

    /** Puts the specs, in this order, into the browsing history of the other plug-in's provider. */
    protected static void browsedSpecs(int... ids) {
        // Registered under the authority the reading code queries.
        PluginDataProvider history = Robolectric.setupContentProvider(PluginDataProvider.class,
                "com.calbedor.main.me.data.histories");
        for (int id : ids) {
            ContentValues row = new ContentValues();
            row.put("typeid", 2);
            row.put("contentid", id);
            row.put("content", "{\"id\":" + id + "}");
            // All rows share one timestamp, so only insertion order tells them apart.
            row.put("timestamp", "2024-01-01 10:00:00");
            history.insert(Uri.parse("content://com.calbedor.main.me.data.histories/insert"), row);
        }
    }

    /** The shown TextView with this text under the view, or null. */
    protected static TextView find(View view, String text) {
        // A view that is not shown, or sits under one, never matches.
        if (!view.isShown()) {
            return null;
        }
        // The whole text must be equal, and spans are ignored. Children are searched depth-first,
        // in order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the text shows under the view and gives its TextView. */
    protected TextView showsSoon(View root, String text) {
        waitFor(() -> find(root, text) != null);
        return find(root, text);
    }

    /** Taps the nearest view with a click listener around the shown text under the view. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        // The text must be shown and an ancestor must have a click listener, or this fails with an
        // exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The mark of an operate card's item: the badge beside its title. */
    protected static AHBadgeView badgeOf(View root, String title) {
        // Tied to the item layout: the badge is the second child of the title's grandparent.
        return (AHBadgeView) ((ViewGroup) find(root, title).getParent().getParent()).getChildAt(1);
    }

    /** The first view under the root whose text holds this text. */
    protected static View textView(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches part of the text, ignoring case. No match makes get(0)
        // throw.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The row of the list at the position, once the list shows it. */
    protected View row(ListView list, int position) {
        list.setSelection(position);
        waitFor(() -> list.getFirstVisiblePosition() <= position && list.getLastVisiblePosition() >= position);
        // Child indexes count from the first visible row, not from the start of the list.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Drags down on the view from y 100 to 400, as far as a pull to refresh goes. */
    protected static void pullDown(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // All three events share one down time; the drag covers 300 px down the view in total.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
