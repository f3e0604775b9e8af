/*
 * Robolectric tests of the camera tab, run against ServerTestBase's server on an "h2000dp" screen
 * so every pond row is attached at once. Each test logs in through openTab and waits for the three
 * pond rows. It then drives taps: expanding a pond's nested camera list, playing a camera's stream
 * in CameraViewActivity, and the camera-app button. That button opens the download page until the
 * app's package is registered, and opens the app after.
 */
package com.alrorio.basecamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CameraTest extends ServerTestBase {
    /**
     * Set by openTab; the tests read started activities from it.
     */
    private MainActivity main;

    private RecyclerView openTab() {
        main = openTab("rahim@farm.example", "pond1234", R.id.navigation_camera);
        RecyclerView ponds = main.findViewById(R.id.recyclerPond);
        // Both the adapter and all three attached rows are awaited, since row children are read by
        // index straight after.
        waitFor(() -> ponds.getAdapter() != null && ponds.getChildCount() == 3);
        return ponds;
    }

    /** The cameras listed under the first pond, once it has been tapped open. */
    private RecyclerView expandNorthPond(RecyclerView ponds) {
        assertEquals("North Pond", ((TextView) ponds.getChildAt(0).findViewById(R.id.txtPondId)).getText().toString());
        // The first pond starts collapsed with an empty nested list, so the tap below is what
        // fills it.
        assertEquals(0, ((RecyclerView) ponds.getChildAt(0).findViewById(R.id.recyclerChildView)).getChildCount());
        ponds.getChildAt(0).findViewById(R.id.layoutPond).performClick();
        // The nested list is looked up again on every poll rather than kept from before the tap.
        // The lambda yields null until that list shows two cameras, and only then returns it.
        return waitFor(() -> {
            RecyclerView cameras = ponds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerChildView);
            return ponds.getChildCount() == 3 && cameras.getChildCount() == 2 ? cameras : null;
        });
    }

    @Test
    public void tappingAPondShowsAndHidesItsCameras() {
        RecyclerView ponds = openTab();
        RecyclerView cameras = expandNorthPond(ponds);
        assertTrue(cameras.isShown());
        assertEquals("North Gate", ((TextView) cameras.getChildAt(0)).getText().toString());
        assertEquals("Feeding Deck", ((TextView) cameras.getChildAt(1)).getText().toString());
        // Opening the second pond must leave the first one open: both nested lists stay shown,
        // while the untouched third pond's sub-layout stays GONE.
        ponds.getChildAt(1).findViewById(R.id.layoutPond).performClick();
        RecyclerView south = waitFor(() -> {
            RecyclerView list = ponds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerChildView);
            return list.isShown() && list.getChildCount() == 1 ? list : null;
        });
        assertEquals("South Bank", ((TextView) south.getChildAt(0)).getText().toString());
        cameras = ponds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerChildView);
        assertTrue(cameras.isShown());
        assertEquals(2, cameras.getChildCount());
        assertEquals(View.GONE, ponds.getChildAt(2).findViewById(R.id.layoutSubItem).getVisibility());
        // Tapping an open pond again collapses it; this is asserted without waiting, so the hide
        // happens within the click itself.
        ponds.getChildAt(0).findViewById(R.id.layoutPond).performClick();
        assertEquals(View.GONE, ponds.getChildAt(0).findViewById(R.id.layoutSubItem).getVisibility());
    }

    @Test
    public void aTappedCameraPlaysItsStreamInTheCameraView() {
        // The second camera under the first pond is tapped; its stream address is expected in the
        // WebView below.
        expandNorthPond(openTab()).getChildAt(1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraViewActivity.class.getName(), play.getComponent().getClassName());

        // The captured intent is replayed into a fresh CameraViewActivity, so everything the
        // viewer needs has to travel in that intent. The back button must finish it.
        CameraViewActivity view = Robolectric.buildActivity(CameraViewActivity.class, play).setup().get();
        WebView stream = view.findViewById(R.id.webUrl);
        assertEquals("http://cam-feeding-deck.farm.example/live", shadowOf(stream).getLastLoadedUrl());
        view.findViewById(R.id.imgBack).performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void theCameraAppButtonOpensTheAppOrItsDownloadPage() {
        openTab();
        // With no app registered for that package, the tap falls back to an ACTION_VIEW intent for
        // the download page.
        main.findViewById(R.id.btnShowCamera).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://appstore.hikvision.com/0yGe", download.getDataString());

        // Registering an activity with a MAIN/LAUNCHER filter gives the package a launch intent.
        // The second tap then opens the app instead of the download page.
        ComponentName app = new ComponentName("com.hikvision.hikconnect", "com.hikvision.hikconnect.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(app, launcher);
        main.findViewById(R.id.btnShowCamera).performClick();
        // The main looper is drained so that work the click queued on it has run before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.hikvision.hikconnect", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }
}
