package com.alrorio.basecamp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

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
import java.util.Map;
import java.util.function.Supplier;

import backend.BackendServer;

/** Each test runs the app against a fresh stand-in backend on a free port of this machine. */
public abstract class ServerTestBase {
    protected BackendServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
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
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
        return null;
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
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
        PreferenceHelper.insertData(context, "userToken", (String) reply.get("token"));
        PreferenceHelper.insertData(context, "userID", reply.get("user_id") + "");
        PreferenceHelper.insertData(context, "userName", ((Map<String, Object>) reply.get("user_data")).get("first_name") + "");
    }

    /** Signs the seeded user in, opens the main screen and picks the given bottom tab. */
    protected MainActivity openTab(String email, String password, int tab) {
        signIn(email, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavView)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
