package com.calbedor.main.discovery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calbedor.net.server.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against its own content server, over a data folder that the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected File data;
    protected ContentServer server;

    @Before
    public void startServer() throws IOException {
        data = folder.newFolder("data");
        server = new ContentServer(data);
        System.setProperty("discovery.server", server.url());
        System.setProperty("discovery.data", data.getPath());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("discovery.server");
        System.clearProperty("discovery.data");
    }

    /** Writes the file that the content server answers for HOST/PATH. */
    protected void write(String hostAndPath, String body) throws IOException {
        File file = new File(data, hostAndPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds; between two looks
     * the looper's clock runs on 10 ms, so that tasks posted with a delay come due.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("state not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
    }
}
