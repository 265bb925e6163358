package com.example.fanyu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.example.fanyu.base.App;
import com.example.fanyu.bean.api.User;
import com.example.fanyu.http.Api;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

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
    public void loadData() throws IOException, ReflectiveOperationException {
        server.data = ApiServer.load(new File(ApiServer.DEFAULT_DATA));
        // The static state of a new process. ButterKnife's click debouncing waits for a post that
        // the last test's looper may have dropped.
        Global.user = new User();
        App.mContext = null;
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The example data's user with that id, as the server keeps it. */
    protected static JsonObject user(int id) {
        return ApiServer.find(server.list("users"), "user_id", String.valueOf(id));
    }

    /** Signs user 1 in, as a login leaves it: a token on the server, the user stored on the phone. */
    protected static void signIn() {
        user(1).addProperty("user_token", "token-1");
        Global.user = new com.google.gson.Gson().fromJson(user(1), User.class);
        SharePreferenceUtils.editUser(App.getApp());
    }

    /**
     * Runs the main looper until the app's requests are answered and nothing is left to run,
     * letting up to two seconds pass for what is due soon (animations, short delays).
     */
    protected static void settle() {
        ThreadPoolExecutor requests = requests();
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long passed = 0;
        for (int quiet = 0, rounds = 0; quiet < 3 && rounds < 500; rounds++) {
            boolean idle = looper.isIdle();
            looper.idle();
            boolean waiting = requests.getActiveCount() > 0 || !requests.getQueue().isEmpty() || server.pending.get() > 0;
            long wait = looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            if (!waiting && wait >= 0 && wait <= 500 && passed < 2000) {
                looper.idleFor(Duration.ofMillis(wait + 1));
                passed += wait + 1;
                quiet = 0;
                continue;
            }
            quiet = idle && !waiting ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The last verification code the server sent to target (a phone or an email). */
    protected static String codeSentTo(String target) {
        String code = null;
        for (JsonElement sent : server.list("codes")) {
            if (sent.getAsJsonObject().get("target").getAsString().equals(target)) {
                code = sent.getAsJsonObject().get("code").getAsString();
            }
        }
        return code;
    }

    /** The app's request threads (Api's own pool): a request is under way while it has work. */
    private static ThreadPoolExecutor requests() {
        try {
            Field executor = Api.class.getDeclaredField("executor");
            executor.setAccessible(true);
            return (ThreadPoolExecutor) executor.get(Api.getApi());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of list at position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the shown view under root whose text is text. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers what open answers with the phone offline (its requests fail), then goes online again. */
    protected static <T> T offline(Supplier<T> open) {
        ConnectivityManager manager = (ConnectivityManager) App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        T opened = open.get();
        shadowOf(manager).setActiveNetworkInfo(network);
        return opened;
    }

    /** Lets time pass on the main looper, then settles. */
    protected static void pass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }
}
