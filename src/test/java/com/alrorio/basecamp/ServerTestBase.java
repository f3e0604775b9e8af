/*
 * Base for the Robolectric screen tests. Each test gets a new BackendServer, and RetrofitClient is
 * pointed at it through a system property that the After method clears again. waitFor is the
 * shared way to let asynchronous answers land. It advances the main looper in 20 ms steps while
 * real time passes, for up to 10 seconds. The other helpers store a session through
 * PreferenceHelper, open MainActivity on a tab, switch the shadow connectivity, and count
 * receivers, recorded requests and Timer threads.
 */
package com.alrorio.basecamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Network.RetrofitClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import backend.BackendServer;

/** Each test runs the app against a fresh stand-in backend on a free port of this machine. */
public abstract class ServerTestBase {
    protected BackendServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl reports the one bound. The
        // property is set before any test builds an activity.
        server = new BackendServer(0);
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(RetrofitClient.BASE_URL_PROPERTY);
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the value is there (not
     * null, not false), as answers arrive.
     */
    protected static <T> T waitFor(Supplier<T> value) {
        // The deadline is 10 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock 20 ms ahead and runs what falls due. The real 20 ms
            // sleep below gives network threads time to answer, so the two clocks stay roughly in
            // step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T result = value.get();
            // Only null and Boolean.FALSE mean "not yet"; any other value, including 0, is
            // returned at once.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws AssertionError, so this return only satisfies the compiler.
        fail("timed out");
        return null;
    }

    protected void waitForToast(String text) {
        // Only the newest toast's text is compared.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the clock label to tick over twice, each time on the main thread. */
    protected static void waitForTick(TextView clock) {
        // A concurrent set, because onTextChanged could run on any thread. Requiring it to hold
        // only the main looper's thread shows that every tick was posted to the main thread.
        Set<Thread> writers = ConcurrentHashMap.newKeySet();
        AtomicInteger ticks = new AtomicInteger();
        clock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                writers.add(Thread.currentThread());
                ticks.incrementAndGet();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        waitFor(() -> ticks.get() >= 2);
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), writers);
        // The label must start with two-digit hours, minutes and seconds, followed by a space and
        // more text.
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d .+"));
    }

    /** The java.util.Timer threads that are running now. */
    protected static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // "Timer-" is the prefix java.util.Timer gives its threads by default.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /** The timer threads started since the given ones were taken; there must be some. */
    protected static Set<Thread> timersStartedSince(Set<Thread> before) {
        Set<Thread> started = timerThreads();
        // Removing the earlier snapshot leaves only the threads started since then.
        started.removeAll(before);
        if (started.isEmpty()) {
            fail("no timer started");
        }
        return started;
    }

    protected static void waitForTimersToEnd(Set<Thread> timers) {
        waitFor(() -> timers.stream().noneMatch(Thread::isAlive));
    }

    /** How many connectivity listeners are registered now. */
    protected long listeners() {
        // All registered receivers are scanned, and only those of type NetworkChangeListener are
        // counted.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(registered -> registered.broadcastReceiver instanceof NetworkChangeListener).count();
    }

    protected long countRequests(String request) {
        return server.requests().stream().filter(request::equals).count();
    }

    /** Stores a session for the seeded user as the login screen does. */
    @SuppressWarnings("unchecked")
    protected void signIn(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("usr_email", email);
        body.addProperty("password", password);
        Map<String, Object> reply = server.backend().login(body);
        // The login reply is stored under userToken, userID and userName. The + "" turns the user
        // id and first name into strings, whatever type they arrive as.
        PreferenceHelper.insertData(context, "userToken", (String) reply.get("token"));
        PreferenceHelper.insertData(context, "userID", reply.get("user_id") + "");
        PreferenceHelper.insertData(context, "userName", ((Map<String, Object>) reply.get("user_data")).get("first_name") + "");
    }

    /** Signs the seeded user in, opens the main screen and picks the given bottom tab. */
    protected MainActivity openTab(String email, String password, int tab) {
        signIn(email, password);
        // setup takes the activity through create, start and resume, so its views are attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavView)).setSelectedItemId(tab);
        // The idle runs the tab's fragment transaction before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected Wi-Fi network is reported.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
