/*
 * Robolectric tests of MainActivity after login, against ServerTestBase's server, on an "h2000dp"
 * screen so lists attach every row. Helpers find the fragment shown in the nested navigation host,
 * wait for the pond list to settle at a count and open a pond's details. chartValues reads the y
 * values of the first chart in a graph list, so waitForChart can poll until they match. Tests
 * cover tabs, pond cards, search, status colours, per-screen clock timers, offline listeners,
 * empty and failure states, back handling, graphs by parameter and period, recycled graph rows,
 * the aerator switch and x-axis labels.
 */
package com.alrorio.basecamp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.Adapter.AlkalinityGraphAdapter;
import com.alrorio.basecamp.Adapter.AllGraphAdapter;
import com.alrorio.basecamp.Adapter.AmmoniaGraphAdapter;
import com.alrorio.basecamp.Adapter.DoGraphAdapter;
import com.alrorio.basecamp.Adapter.HardnessGraphAdapter;
import com.alrorio.basecamp.Adapter.PhGraphAdapter;
import com.alrorio.basecamp.Adapter.TdsGraphAdapter;
import com.alrorio.basecamp.Adapter.TempGraphAdapter;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Fragments.home.HomeFragment;
import com.alrorio.basecamp.Fragments.more.MoreFragment;
import com.alrorio.basecamp.Fragments.notification.NotificationFragment;
import com.alrorio.basecamp.Fragments.pondDetails.PondDetailsFragment;
import com.alrorio.basecamp.Fragments.profile.ProfileFragment;
import com.alrorio.basecamp.Fragments.videos.CameraFragment;
import com.alrorio.basecamp.Graph.MyXAxisValueFormatter;
import com.alrorio.basecamp.Model.AssetsDataListGraphResponse;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainScreenTest extends ServerTestBase {
    /**
     * Set by open or built directly; every view lookup and started-activity check goes through it.
     */
    private MainActivity main;

    private MainActivity open(String email, String password) {
        main = openTab(email, password, R.id.navigation_home);
        return main;
    }

    /**
     * The tab fragments live in the navigation host's child fragment manager, where the primary
     * navigation fragment is the one on screen.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private RecyclerView ponds(int count) {
        RecyclerView ponds = view(R.id.recyclerPond);
        // Item count and attached children are both checked, so the wait ends only once the data
        // has arrived and layout has made every row.
        waitFor(() -> ponds.getAdapter() != null && ponds.getAdapter().getItemCount() == count && ponds.getChildCount() == count);
        return ponds;
    }

    private PondDetailsFragment openNorthPond() {
        return openPond(0);
    }

    private PondDetailsFragment openPond(int index) {
        ponds(3).getChildAt(index).performClick();
        // The details fragment is found in the host's child manager under the same container id.
        // The lambda yields it once it is a PondDetailsFragment and null before.
        return waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().findFragmentById(R.id.navHostFragment) instanceof PondDetailsFragment
                ? (PondDetailsFragment) main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().findFragmentById(R.id.navHostFragment) : null);
    }

    /** The y values of the given data set of the first device's chart in a graph list. */
    private float[] chartValues(int recyclerId, int chartId, int dataSet) {
        RecyclerView graphs = view(recyclerId);
        // Null while the list is hidden or still empty. Arrays.equals never matches a non-null
        // expected array against null, so waitForChart keeps waiting.
        if (graphs.getVisibility() != View.VISIBLE || graphs.getChildCount() == 0) {
            return null;
        }
        LineChart chart = graphs.getChildAt(0).findViewById(chartId);
        // dataSet indexes the chart's line data sets; the all-parameter chart has several, and the
        // tests read sets 0 and 4.
        List<Entry> entries = chart.getData().getDataSets().get(dataSet).getValues();
        float[] values = new float[entries.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = entries.get(i).getY();
        }
        return values;
    }

    private void waitForChart(int recyclerId, int chartId, int dataSet, float... expected) {
        // Example: waitForChart(R.id.recyclerGraphForAll, R.id.line_chart_all, 0, 310, 320) passes
        // only when the first row plots exactly [310, 320], in that order.
        waitFor(() -> java.util.Arrays.equals(expected, chartValues(recyclerId, chartId, dataSet)));
    }

    @Test
    public void eachTabOpensItsScreen() {
        open("rahim@farm.example", "pond1234");
        BottomNavigationView tabs = view(R.id.bottomNavView);
        assertTrue(shown() instanceof HomeFragment);
        // ids and screens are parallel, and the list ends on home, so every step switches to a
        // different tab.
        int[] ids = {R.id.navigation_notification, R.id.navigation_camera, R.id.navigation_profile, R.id.navigation_more, R.id.navigation_home};
        Class<?>[] screens = {NotificationFragment.class, CameraFragment.class, ProfileFragment.class, MoreFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            // Idling lets the navigation commit before shown() is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(shown()));
        }
    }

    @Test
    public void homeShowsTheUsersPondsAndASearchKeepsTheMatchingOne() throws InterruptedException {
        open("rahim@farm.example", "pond1234");
        View north = ponds(3).getChildAt(0);
        assertEquals("North Pond", text(north, R.id.txtPondName));
        assertEquals("Location: Trishal, Mymensingh", text(north, R.id.txtLocation));
        assertEquals("7.4", text(north, R.id.txtPH));
        assertEquals("28.6", text(north, R.id.txtTemperature));
        assertEquals("0.12", text(north, R.id.txtAmmonia));
        assertEquals("Welcome Rahim", text(main.getWindow().getDecorView(), R.id.txtUserName));
        // The weather text is awaited separately, as it is not ready together with the pond list.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.txtWeatherStatus).equals("Few clouds"));
        assertEquals("Mymensingh", text(main.getWindow().getDecorView(), R.id.txtLocation));

        EditText search = view(R.id.edtSearch);
        search.setText("SOUTH");
        Thread.sleep(800);
        // The filter has run on its timer; the list shown changes only on the main thread.
        assertEquals(3, ((RecyclerView) view(R.id.recyclerPond)).getAdapter().getItemCount());
        // ponds(1) waits for the main-thread update to shrink the list to one row. The uppercase
        // query still finds the pond, so matching ignores case.
        RecyclerView list = ponds(1);
        assertEquals("South Pond", text(list.getChildAt(0), R.id.txtPondName));
        search.setText("");
        TextView northPh = ponds(3).getChildAt(0).findViewById(R.id.txtPH);
        assertEquals("7.4", northPh.getText().toString());
        // After clearing the search, the first pond's pH must not carry the colour the second
        // pond's pH is drawn in, which would leak over from a reused row.
        assertTrue(Color.parseColor("#F15F61") != northPh.getCurrentTextColor());
    }

    @Test
    public void eachDeviceStatusHasItsColour() {
        open("rahim@farm.example", "pond1234");
        RecyclerView ponds = ponds(3);
        String[] statuses = {"ONLINE", "SENSOR PROBLEM", "OFFLINE"};
        // statuses and colours are parallel, each pair checked against pond row i.
        int[] colours = {Color.parseColor("#00FF00"), Color.parseColor("#FF9100"), Color.parseColor("#FF0000")};
        for (int i = 0; i < 3; i++) {
            TextView status = ponds.getChildAt(i).findViewById(R.id.txtStatus);
            assertEquals(statuses[i], status.getText().toString());
            assertEquals(colours[i], status.getCurrentTextColor());
        }
        TextView southPh = ponds.getChildAt(1).findViewById(R.id.txtPH);
        assertEquals(Color.parseColor("#F15F61"), southPh.getCurrentTextColor());
    }

    /** Opens a screen, waits for its clock to tick and gives the timer threads it started. */
    private Set<Thread> clockOf(Runnable open) {
        Set<Thread> before = timerThreads();
        open.run();
        shadowOf(Looper.getMainLooper()).idle();
        Set<Thread> started = timersStartedSince(before);
        waitForTick(view(R.id.txtTime));
        return started;
    }

    @Test
    public void eachScreensClockTicksOnTheMainThreadUntilTheScreenIsLeft() {
        Set<Thread> clock = clockOf(() -> open("rahim@farm.example", "pond1234"));
        BottomNavigationView tabs = view(R.id.bottomNavView);
        for (int tab : new int[]{R.id.navigation_notification, R.id.navigation_profile, R.id.navigation_more}) {
            // The previous screen's threads are kept until the next tab is open, then must end, so
            // leaving a screen stops its clock.
            Set<Thread> left = clock;
            clock = clockOf(() -> tabs.setSelectedItemId(tab));
            waitForTimersToEnd(left);
        }
        Set<Thread> more = clock;
        // The support card on the More tab opens a further screen with its own clock, whose
        // threads must end when home is reselected.
        Set<Thread> complaints = clockOf(() -> view(R.id.cardViewSupportToken).performClick());
        waitForTimersToEnd(more);
        clock = clockOf(() -> tabs.setSelectedItemId(R.id.navigation_home));
        waitForTimersToEnd(complaints);
        // Home's rows are awaited before the first pond is tapped to open its details.
        ponds(3);
        Set<Thread> home = clock;
        Set<Thread> details = clockOf(() -> ponds(3).getChildAt(0).performClick());
        waitForTimersToEnd(home);
        // Going back from pond details must end the details screen's timers too.
        main.onBackPressed();
        waitForTimersToEnd(details);
    }

    @Test
    public void offlineTheHomeAndNotificationTabsEachRegisterOneListener() {
        signIn("rahim@farm.example", "pond1234");
        setOnline(false);
        // Built directly while offline: home alone registers one listener, and the notification
        // tab adds exactly one more.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, listeners());
        ((BottomNavigationView) view(R.id.bottomNavView)).setSelectedItemId(R.id.navigation_notification);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, listeners());
    }

    @Test
    public void aUserWithoutPondsSeesTheNoDataText() {
        open("sadia@farm.example", "new12345");
        waitFor(() -> view(R.id.txtNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.recyclerPond).getVisibility());
    }

    @Test
    public void aRefusedTokenRefreshSendsTheUserToTheLoginScreen() {
        signIn("rahim@farm.example", "pond1234");
        // An invalid stored token makes the refresh fail. The app must then clear the token and
        // start LoginActivity.
        PreferenceHelper.insertData(context, "userToken", "bc-not-a-token");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceHelper.retriveData(context, "userToken").isEmpty());
    }

    @Test
    public void aFailedPondListOpensTheServerProblemDialog() {
        signIn("rahim@farm.example", "pond1234");
        // With the server stopped before the activity is built, the pond list request fails and
        // the problem dialog opens.
        server.stop();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog's call button must start ACTION_DIAL with the admin's number.
        View dialog = waitFor(ShadowDialog::getLatestDialog).findViewById(android.R.id.content);
        dialog.findViewById(R.id.btnCallAdmin).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123456789", dial.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheHomeScreen() {
        open("rahim@farm.example", "pond1234");
        ponds(3);
        View home = shown().getView();
        // Back reaches the home fragment's view as a key-up. Two presses in a row fall well inside
        // the two-second window: the first only toasts, the second finishes the activity.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("Press again to exit!!", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachParameterGraphHoldsTheServersReadingsForThePeriod() {
        open("rahim@farm.example", "pond1234");
        openNorthPond();
        assertEquals("North Pond: ", text(main.getWindow().getDecorView(), R.id.txtPondName));
        // Data sets 0 and 4 of the all-parameter chart must hold the same daily values the TDS and
        // DO charts show (daily[2] and daily[6]).
        waitForChart(R.id.recyclerGraphForAll, R.id.line_chart_all, 0, 310, 320);
        waitForChart(R.id.recyclerGraphForAll, R.id.line_chart_all, 4, 6.5f, 6.8f);

        Spinner parameter = view(R.id.action_bar_spinner);
        int[] recyclers = {R.id.recyclerGraphForPh, R.id.recyclerGraphForTemp, R.id.recyclerGraphForTds, R.id.recyclerGraphForAlkalinity,
                R.id.recyclerGraphForHardness, R.id.recyclerGraphForAmmonia, R.id.recyclerGraphForDo};
        int[] charts = {R.id.line_chart_ph, R.id.line_chart_temp, R.id.line_chart_tds, R.id.line_chart_alkalinity,
                R.id.line_chart_hardness, R.id.line_chart_ammonia, R.id.line_chart_do};
        // Row i holds the daily values expected in recyclers[i]. Spinner position i + 1 picks that
        // parameter, because the all-parameter graph is the one shown when the screen opens.
        float[][] daily = {{7.3f, 7.4f}, {27.9f, 28.6f}, {310, 320}, {118, 120}, {148, 150}, {0.1f, 0.12f}, {6.5f, 6.8f}};
        // Without animation the spinner reports each pick once, so no second request for the
        // same parameter can answer after the next one.
        for (int i = 0; i < recyclers.length; i++) {
            parameter.setSelection(i + 1, false);
            waitForChart(recyclers[i], charts[i], 0, daily[i]);
        }
        // The week and one-year buttons widen the DO chart from two readings to three, then six.
        view(R.id.btnWeek).performClick();
        waitForChart(R.id.recyclerGraphForDo, R.id.line_chart_do, 0, 6.1f, 6.5f, 6.8f);
        view(R.id.btnOneYear).performClick();
        waitForChart(R.id.recyclerGraphForDo, R.id.line_chart_do, 0, 5.4f, 5.6f, 5.9f, 6.1f, 6.5f, 6.8f);
        // Position 4 is alkalinity. It must load with the one-year period still chosen, so six
        // values are expected, not the two daily ones.
        parameter.setSelection(4, false);
        waitForChart(R.id.recyclerGraphForAlkalinity, R.id.line_chart_alkalinity, 0, 98, 104, 110, 115, 118, 120);
    }

    @Test
    public void aDeviceWithoutReadingsLeavesNoneOfTheReusedRowsValues() {
        // The second device has an empty date and empty reading arrays, the case a reused row must
        // not paper over with the first device's values.
        List<AssetsDataListGraphResponse.Data> devices = new Gson().fromJson("[{\"device_name\": \"Sensor N-1\", \"date_time\": \"16 Dec 2026 10:00 AM\","
                + " \"status\": \"Online\", \"time\": [\"10:00 AM\"], \"ph\": [\"7.4\"], \"temp\": [\"28.6\"], \"tds\": [\"320\"], \"do\": [\"6.8\"],"
                + " \"alkalinity\": [\"120\"], \"hardness\": [\"150\"], \"ammonia\": [\"0.12\"]},"
                + " {\"device_name\": \"Sensor N-2\", \"date_time\": \"\", \"status\": \"Offline\", \"time\": [], \"ph\": [], \"temp\": [], \"tds\": [],"
                + " \"do\": [], \"alkalinity\": [], \"hardness\": [], \"ammonia\": []}]",
                new TypeToken<List<AssetsDataListGraphResponse.Data>>() { }.getType());
        RecyclerView.Adapter<?>[] adapters = {new AllGraphAdapter(context, devices), new PhGraphAdapter(context, devices),
                new TempGraphAdapter(context, devices), new TdsGraphAdapter(context, devices), new AlkalinityGraphAdapter(context, devices),
                new HardnessGraphAdapter(context, devices), new AmmoniaGraphAdapter(context, devices), new DoGraphAdapter(context, devices)};
        // Parallel to adapters; the all-parameter row is checked through its DO text.
        int[] values = {R.id.txtDo, R.id.txtPH, R.id.txtTemp, R.id.txtTds, R.id.txtAlkalinity, R.id.txtHardness, R.id.txtAmmonia, R.id.txtDo};
        for (int i = 0; i < adapters.length; i++) {
            // Every adapter must clear the name, date and reading fields when the empty device is
            // bound over the full one.
            View row = bindFirstThenSecond(adapters[i]);
            String name = adapters[i].getClass().getSimpleName();
            assertEquals(name, "Sensor N-2", text(row, R.id.txtPondDeviceId));
            assertEquals(name, "", text(row, R.id.txtCurrentDateTimeId));
            assertEquals(name, "", text(row, values[i]));
        }
    }

    /** Binds the first device and then, as a recycled row, the second one into the same holder. */
    private <VH extends RecyclerView.ViewHolder> View bindFirstThenSecond(RecyclerView.Adapter<VH> adapter) {
        // The FrameLayout serves only as the parent for inflation, and view type 0 is passed for
        // every adapter.
        VH holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        return holder.itemView;
    }

    @Test
    public void theSwitchTurnsTheChosenAeratorOnAndKeepsItsState() {
        open("rahim@farm.example", "pond1234");
        openNorthPond();
        Spinner machines = view(R.id.spinnerOxygen);
        // The spinner must list both of the pond's aerators in order before the switch is used.
        waitFor(() -> machines.getAdapter() != null && machines.getAdapter().getCount() == 2);
        assertEquals("Aerator N-A", machines.getAdapter().getItem(0).toString());
        assertEquals("Aerator N-B", machines.getAdapter().getItem(1).toString());
        SwitchCompat aerator = view(R.id.switchButton);
        assertEquals(View.VISIBLE, aerator.getVisibility());
        // The click comes only after the graphs have loaded, so the details screen has finished
        // its requests.
        waitForChart(R.id.recyclerGraphForAll, R.id.line_chart_all, 0, 310, 320);
        aerator.performClick();
        waitForToast("Aerator N-A is ON");
        // The server's stored state must read ON, so the toast follows a request that really
        // changed the machine.
        assertEquals("ON", server.backend().machineState(101));

        // Reopening the first pond shows the switch on again, while the second pond's switch stays
        // off, so the state is not carried between ponds.
        main.onBackPressed();
        openNorthPond();
        assertTrue(((SwitchCompat) view(R.id.switchButton)).isChecked());
        main.onBackPressed();
        openPond(1);
        assertEquals("South Pond: ", text(main.getWindow().getDecorView(), R.id.txtPondName));
        assertFalse(((SwitchCompat) view(R.id.switchButton)).isChecked());
    }

    @Test
    public void theXAxisShowsTheTimeOfEachSample() {
        // With two labels, indexes 0 and 1 map to their labels, while 2 (past the end) and -1 both
        // give an empty string instead of throwing.
        MyXAxisValueFormatter formatter = new MyXAxisValueFormatter(new String[]{"06:00 AM", "07:00 AM"});
        assertArrayEquals(new String[]{"06:00 AM", "07:00 AM", "", ""},
                new String[]{formatter.getFormattedValue(0), formatter.getFormattedValue(1),
                        formatter.getFormattedValue(2), formatter.getFormattedValue(-1)});
    }
}
