/*
 * Starts a local BackendServer and points RetrofitClient at it through a system property. It then
 * builds, under Robolectric, whatever activity the package's launch intent names, and prints the
 * visible text of its window. It is a JUnit test method only so that Robolectric supplies the
 * Android runtime.
 */
package com.alrorio.basecamp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrorio.basecamp.Network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Not a test: the README's start command. Starts the stand-in backend, launches the app's launcher
 * activity under Robolectric against it and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        BackendServer server = new BackendServer(0);
        // The property is set before the activity is built so that the app's Retrofit client uses
        // this server's address, which is only known once the server exists.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views exist and are
        // laid out before printing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("\n" + launcher.getSimpleName() + " against the backend at " + server.baseUrl() + ":");
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Depth-first walk. A view that isn't VISIBLE is skipped along with its whole subtree.
     * EditText is tested before TextView because it is a TextView subclass, so a field prints as
     * its hint and current text. A TextView with empty text prints nothing, and "(tap)" marks
     * clickable text.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText() + (view.isClickable() ? "  (tap)" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
