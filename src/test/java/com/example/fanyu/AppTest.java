package com.example.fanyu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * Runs the app under Robolectric against the server stand-in, started once on a free port of
 * this machine (api.host points the app at it) and loaded from the example data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final ApiServer server;

    static {
        try {
            server = ApiServer.start(0, new File(ApiServer.DEFAULT_DATA));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api.host", server.url());
    }

    @Before
    public void loadData() throws IOException {
        server.data = ApiServer.load(new File(ApiServer.DEFAULT_DATA));
    }

    /** Runs the main looper until the requests are answered and nothing is left to run. */
    protected void settle() {
        int quiet = 0;
        for (long end = System.currentTimeMillis() + 10000; quiet < 4 && System.currentTimeMillis() < end; ) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && server.pending.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
