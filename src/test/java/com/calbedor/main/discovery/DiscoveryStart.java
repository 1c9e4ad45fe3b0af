/*
 * A single test used as a launcher. It serves a data folder through a local content server, opens
 * one Activity chosen by system properties, and waits for the screen to settle. It then prints the
 * visible texts and saves a PNG. The server address and data path reach the app through the
 * discovery.server and discovery.data properties, and the server is stopped in finally even when
 * the start fails.
 */
package com.calbedor.main.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.net.server.ContentServer;
import com.calbedor.plugin.data.PluginDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in Robolectric (see README): the content server over discovery.data (default
 * stubs/data), the Activity discovery.screen (default DiscoveryActivity) with the link
 * discovery.link as its data and the extras discovery.extras ("key=value;key=value"). It prints
 * the texts on the screen and writes target/screens/SCREEN.png; discovery.qualifiers changes the
 * screen (e.g. "+h4000dp" for a taller one). The other plug-ins' data providers
 * that the code reads are registered as the host app would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class DiscoveryStart {

    @Test
    public void start() throws Exception {
        File data = new File(System.getProperty("discovery.data", "stubs/data"));
        // Written back so the app reads the folder the server serves, including when the default
        // was used.
        System.setProperty("discovery.data", data.getPath());
        ContentServer server = new ContentServer(data);
        System.setProperty("discovery.server", server.url());
        try {
            Robolectric.setupContentProvider(PluginDataProvider.class, "com.calbedor.main.me.data.histories");
            Robolectric.setupContentProvider(PluginDataProvider.class, "com.calbedor.main.club.data.histories");
            String qualifiers = System.getProperty("discovery.qualifiers", "");
            if (!qualifiers.isEmpty()) {
                RuntimeEnvironment.setQualifiers(qualifiers);
            }
            String screen = System.getProperty("discovery.screen", "DiscoveryActivity");
            // The screen is a simple class name inside the activity package. An unknown name
            // throws ClassNotFoundException, and a class that is not an Activity throws
            // ClassCastException from asSubclass.
            Class<? extends Activity> type = Class.forName("com.calbedor.main.discovery.activity." + screen)
                    .asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            String link = System.getProperty("discovery.link", "");
            if (!link.isEmpty()) {
                intent.setData(Uri.parse(link));
            }
            // An empty property gives one empty entry with no '=', which is skipped. The limit of
            // 2 keeps later '=' signs in the value, so "url=a=b" puts "a=b" under url. Only the
            // exact texts true and false become booleans.
            for (String extra : System.getProperty("discovery.extras", "").split(";")) {
                String[] pair = extra.split("=", 2);
                if (pair.length == 2) {
                    if (pair[1].equals("true") || pair[1].equals("false")) {
                        intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
                    } else {
                        intent.putExtra(pair[0], pair[1]);
                    }
                }
            }
            // setup takes the Activity through create, start, post-create, resume and visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(server);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + screen + " " + link);
            printTexts(root);
            screenshot(root, new File("target/screens/" + screen + ".png"));
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until no request is open and nothing is left to run for a while. */
    private static void settle(ContentServer server) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // Ends after 25 quiet rounds in a row, about half a second at 20 ms each, or after 15 s in
        // all. A round is quiet only if the looper had nothing queued and no request was open
        // before it idled; any busy round resets the count.
        while (quiet < 25 && System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && server.inFlight() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // A hidden view and everything under it is skipped, so only what the screen shows is
        // printed, in tree order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, File file) throws IOException {
        // The decor view must already have been laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
