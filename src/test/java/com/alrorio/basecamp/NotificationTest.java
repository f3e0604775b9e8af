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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.Fragments.notification.NotificationFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotificationTest extends ServerTestBase {

    private MainActivity openTab(String email, String password) {
        return openTab(email, password, R.id.navigation_notification);
    }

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
        waitFor(() -> rows(screen, R.id.recyclerTodayNotification) == 2 && rows(screen, R.id.recyclerYesterdayNotification) == 1
                && rows(screen, R.id.recyclerDatewiseNotification) == 2);
        assertEquals("Today", text(screen, R.id.TittleDay));
        assertEquals("Yesterday", text(screen, R.id.TittleYesterday));
        assertEquals("Earlier", text(screen, R.id.notificationTittle));
        RecyclerView today = screen.findViewById(R.id.recyclerTodayNotification);
        String first = text(today.getChildAt(0), R.id.txtNotification);
        assertTrue(first, first.contains("Alert South Pond Dissolved oxygen is below the limit: Low 4.2 ppm"));
        waitFor(() -> text(screen, R.id.txtLocation).equals("Mymensingh"));
    }

    @Test
    public void emptySectionsAreHidden() {
        MainActivity main = openTab("sadia@farm.example", "new12345");
        View screen = main.getWindow().getDecorView();
        waitFor(() -> screen.findViewById(R.id.layoutToday).getVisibility() == View.GONE
                && screen.findViewById(R.id.layoutYesterday).getVisibility() == View.GONE
                && screen.findViewById(R.id.layoutDay).getVisibility() == View.GONE);
    }

    @Test
    public void offlineTheRetryDialogOpens() {
        setOnline(false);
        openTab("rahim@farm.example", "pond1234");
        View dialog = waitFor(ShadowDialog::getLatestDialog).findViewById(android.R.id.content);
        assertTrue(dialog.findViewById(R.id.btnRetry).isShown());
    }

    private static boolean showsNotifications(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotificationFragment && fragment.isResumed()
                    && ((View) fragment.getView().getParent()).getId() == R.id.navHostFragment) {
                return true;
            }
        }
        return false;
    }

    /** The view drawn last in the nav host's container, which must hide what lies under it. */
    private static View topScreen(MainActivity main) {
        ViewGroup container = main.findViewById(R.id.navHostFragment);
        View top = container.getChildAt(container.getChildCount() - 1);
        assertEquals(PixelFormat.OPAQUE, top.getBackground().getOpacity());
        return top;
    }

    @Test
    public void theNotificationExtraOpensTheNotificationScreen() {
        signIn("rahim@farm.example", "pond1234");
        Intent alert = new Intent(context, MainActivity.class).putExtra("notificationFragment", "1");
        MainActivity started = Robolectric.buildActivity(MainActivity.class, alert).setup().get();
        assertTrue(showsNotifications(started));
        assertTrue(topScreen(started).findViewById(R.id.recyclerTodayNotification) != null);
        ((BottomNavigationView) started.findViewById(R.id.bottomNavView)).setSelectedItemId(R.id.navigation_profile);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topScreen(started).findViewById(R.id.cardViewChangePassword) != null);

        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(!showsNotifications(running.get()));
        running.newIntent(alert);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsNotifications(running.get()));
    }

    private static void pickDate(View field, LocalDate date) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHistoryBetweenTwoPickedDatesReplacesTheList() {
        signIn("rahim@farm.example", "pond1234");
        NotificationHistoryActivity history = Robolectric.buildActivity(NotificationHistoryActivity.class).setup().get();
        View screen = history.getWindow().getDecorView();
        waitFor(() -> rows(screen, R.id.recyclerNotification) == 5);

        LocalDate today = LocalDate.now();
        pickDate(screen.findViewById(R.id.dateLayoutStart), today.minusDays(4));
        pickDate(screen.findViewById(R.id.dateLayoutEnd), today);
        assertEquals(today.minusDays(4).toString(), text(screen, R.id.edtDateStart));
        waitFor(() -> rows(screen, R.id.recyclerNotificationHistory) == 4);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerNotification).getVisibility());

        pickDate(screen.findViewById(R.id.dateLayoutStart), today.minusDays(300));
        pickDate(screen.findViewById(R.id.dateLayoutEnd), today.minusDays(100));
        waitFor(() -> screen.findViewById(R.id.txtNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerNotificationHistory).getVisibility());
    }
}
