/*
 * Tests the notification tab, the alert intent that leads to it, and NotificationHistoryActivity,
 * each signed in against a fresh server from ServerTestBase. Lists are read through rows, which
 * stays at -1 until a RecyclerView is both visible and has an adapter, so waitFor keeps polling
 * until answers arrive. The intent test also checks that the nav host draws one opaque screen on
 * top and that the chosen tab survives recreation. The history tests watch the clock's Timer
 * threads and filter alerts by a picked date range.
 */
package com.alrorio.basecamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotificationTest extends ServerTestBase {

    private MainActivity openTab(String email, String password) {
        return openTab(email, password, R.id.navigation_notification);
    }

    /**
     * Returning -1 for a hidden or adapterless list, instead of 0, keeps a wait on an exact count
     * from passing before data loads. getItemCount does not depend on how many rows fit on screen.
     */
    private static int rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : -1;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabListsTodaysYesterdaysAndEarlierAlerts() {
        MainActivity main = openTab("rahim@farm.example", "pond1234");
        View screen = main.getWindow().getDecorView();
        // The seeded alerts split into 2 for today, 1 for yesterday and 2 earlier; all three
        // counts must hold at the same time.
        waitFor(() -> rows(screen, R.id.recyclerTodayNotification) == 2 && rows(screen, R.id.recyclerYesterdayNotification) == 1
                && rows(screen, R.id.recyclerDatewiseNotification) == 2);
        assertEquals("Today", text(screen, R.id.TittleDay));
        assertEquals("Yesterday", text(screen, R.id.TittleYesterday));
        assertEquals("Earlier", text(screen, R.id.notificationTittle));
        RecyclerView today = screen.findViewById(R.id.recyclerTodayNotification);
        String first = text(today.getChildAt(0), R.id.txtNotification);
        // The row text doubles as the assertion message, so a failure shows what the row actually
        // says.
        assertTrue(first, first.contains("Alert South Pond Dissolved oxygen is below the limit: Low 4.2 ppm"));
        waitFor(() -> text(screen, R.id.txtLocation).equals("Mymensingh"));
    }

    @Test
    public void emptySectionsAreHidden() {
        MainActivity main = openTab("sadia@farm.example", "new12345");
        View screen = main.getWindow().getDecorView();
        // This seeded user has no alerts, so all three section layouts must end up GONE.
        waitFor(() -> screen.findViewById(R.id.layoutToday).getVisibility() == View.GONE
                && screen.findViewById(R.id.layoutYesterday).getVisibility() == View.GONE
                && screen.findViewById(R.id.layoutDay).getVisibility() == View.GONE);
    }

    @Test
    public void offlineTheRetryDialogOpens() {
        // Going offline before the screen opens makes its first load fail. waitFor returns the
        // dialog as soon as ShadowDialog has one.
        setOnline(false);
        openTab("rahim@farm.example", "pond1234");
        View dialog = waitFor(ShadowDialog::getLatestDialog).findViewById(android.R.id.content);
        assertTrue(dialog.findViewById(R.id.btnRetry).isShown());
    }

    /** The view drawn last in the nav host's container, which must hide what lies under it. */
    private static View topScreen(MainActivity main) {
        ViewGroup container = main.findViewById(R.id.navHostFragment);
        // The last child is drawn over the others, so it is the screen the user sees.
        View top = container.getChildAt(container.getChildCount() - 1);
        // A translucent background would let the previous destination show through; it must report
        // OPAQUE.
        assertEquals(PixelFormat.OPAQUE, top.getBackground().getOpacity());
        return top;
    }

    private static int selectedTab(MainActivity main) {
        return ((BottomNavigationView) main.findViewById(R.id.bottomNavView)).getSelectedItemId();
    }

    @Test
    public void theNotificationExtraOpensTheNotificationTab() {
        signIn("rahim@farm.example", "pond1234");
        // The "notificationFragment" extra is checked two ways: on a cold start built with the
        // intent, and through newIntent on an activity that is already running.
        Intent alert = new Intent(context, MainActivity.class).putExtra("notificationFragment", "1");
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class, alert).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_notification, selectedTab(started.get()));
        assertTrue(topScreen(started.get()).findViewById(R.id.recyclerTodayNotification) != null);
        ((BottomNavigationView) started.get().findViewById(R.id.bottomNavView)).setSelectedItemId(R.id.navigation_profile);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = started.get().findViewById(R.id.navHostFragment);
        // After the tab switch the container holds a single child, so the notification screen was
        // removed, not left beneath the profile screen.
        assertEquals(1, container.getChildCount());
        assertTrue(topScreen(started.get()).findViewById(R.id.cardViewChangePassword) != null);
        // The recreated activity keeps the same intent, extra included, yet it must restore the
        // profile tab rather than jump back to notifications.
        started.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_profile, selectedTab(started.get()));

        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        // Without the extra the activity starts on the home tab.
        assertEquals(R.id.navigation_home, selectedTab(running.get()));
        running.newIntent(alert);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_notification, selectedTab(running.get()));
    }

    @Test
    public void theHistoryClockTicksUntilTheScreenCloses() {
        signIn("rahim@farm.example", "pond1234");
        // Threads are snapshotted before the screen is built, so only the Timer threads the
        // history screen starts are watched. They must all end once the screen is destroyed.
        Set<Thread> before = timerThreads();
        ActivityController<NotificationHistoryActivity> history = Robolectric.buildActivity(NotificationHistoryActivity.class).setup();
        Set<Thread> clock = timersStartedSince(before);
        waitForTick(history.get().findViewById(R.id.txtTime));
        history.pause().stop().destroy();
        waitForTimersToEnd(clock);
    }

    private static void pickDate(View field, LocalDate date) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while getMonthValue counts from 1. For example, March 5
        // becomes updateDate(year, 2, 5).
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs the date-set callback and any request it posts before the next pick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHistoryBetweenTwoPickedDatesReplacesTheList() {
        signIn("rahim@farm.example", "pond1234");
        NotificationHistoryActivity history = Robolectric.buildActivity(NotificationHistoryActivity.class).setup().get();
        View screen = history.getWindow().getDecorView();
        // The unfiltered list shows all five alerts first.
        waitFor(() -> rows(screen, R.id.recyclerNotification) == 5);

        LocalDate today = LocalDate.now();
        pickDate(screen.findViewById(R.id.dateLayoutStart), today.minusDays(4));
        pickDate(screen.findViewById(R.id.dateLayoutEnd), today);
        // The start field shows the ISO form that LocalDate.toString produces.
        assertEquals(today.minusDays(4).toString(), text(screen, R.id.edtDateStart));
        // The range from four days ago to today holds four alerts. The history list takes over and
        // the unfiltered list is hidden.
        waitFor(() -> rows(screen, R.id.recyclerNotificationHistory) == 4);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerNotification).getVisibility());

        pickDate(screen.findViewById(R.id.dateLayoutStart), today.minusDays(300));
        pickDate(screen.findViewById(R.id.dateLayoutEnd), today.minusDays(100));
        // No alert falls between 300 and 100 days back, so the no-data text shows and the history
        // list is hidden.
        waitFor(() -> screen.findViewById(R.id.txtNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerNotificationHistory).getVisibility());
    }
}
