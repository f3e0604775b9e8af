/*
 * Shows one pond's detail screen: the user's weather, a ticking date and clock, water-quality
 * graphs and an aerator on/off switch. onCreateView binds the views, reads the user id and token
 * from PreferenceHelper and the pond id and name from the arguments, then starts the weather,
 * aerator-list and graph requests, each through a ViewModel LiveData observed with the view
 * lifecycle. The metric spinner and the five period buttons share the fields selectedItem and
 * type, and a change to either re-requests graph data and routes it to that metric's RecyclerView.
 * The switch sends ON or OFF for the device picked in the aerator spinner and keeps its state per
 * pond in SharedPreferences, while one Lottie animation covers pending requests.
 */
package com.alrorio.basecamp.Fragments.pondDetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alrorio.basecamp.Adapter.AlkalinityGraphAdapter;
import com.alrorio.basecamp.Adapter.AllGraphAdapter;
import com.alrorio.basecamp.Adapter.AmmoniaGraphAdapter;
import com.alrorio.basecamp.Adapter.DoGraphAdapter;
import com.alrorio.basecamp.Adapter.HardnessGraphAdapter;
import com.alrorio.basecamp.Adapter.PhGraphAdapter;
import com.alrorio.basecamp.Adapter.TdsGraphAdapter;
import com.alrorio.basecamp.Adapter.TempGraphAdapter;
import com.alrorio.basecamp.Common.NetWorkChecking;
import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Fragments.home.HomeFragment;
import com.alrorio.basecamp.Model.AeratorControlRequest;
import com.alrorio.basecamp.Model.AeratorMachineListRequest;
import com.alrorio.basecamp.Model.AeratorMachineListResponse;
import com.alrorio.basecamp.Model.AssetsDataListGraphResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.R;
import com.alrorio.basecamp.ViewModel.AeratorControlViewModel;
import com.alrorio.basecamp.ViewModel.AeratorMachineListViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps per-screen state in fields so the listeners wired in onCreateView always read the latest
 * values: the chosen metric and period, the pond id, the token and the selected aerator device id.
 */
public class PondDetailsFragment extends Fragment {

    /**
     * Serves both weather and graph data; it comes from ViewModelProvider(this), so it is scoped
     * to this fragment instance and outlives a recreated view.
     */
    private PondDetailsViewModel mViewModel;

    /**
     * Sends the ON or OFF command; aeratorMachineListViewModel below is fetched only when
     * getAeratorMachineList runs.
     */
    private AeratorControlViewModel aeratorControlViewModel;
    private AeratorMachineListViewModel aeratorMachineListViewModel;


    /**
     * Period string sent with every graph request. It starts as "daily", so the first spinner
     * selection asks for daily data, and filterByType replaces it with the string of the period
     * button pressed.
     */
    private String type = "daily";
    /**
     * Label of the metric chosen in action_bar_spinner, written by its listener and read by
     * filterByType so that a period change re-requests the same metric.
     */
    private String selectedItem;
    /**
     * assetsID is the pond id from the arguments, used in the graph and aerator-list requests and
     * in the SharedPreferences key of the switch. oxygenControllerDeviceId is the device picked in
     * spinnerOxygen and stays null until that spinner reports a selection.
     */
    private Integer assetsID, oxygenControllerDeviceId;
    private String assetName;
    private String user_id;
    /**
     * Auth token from PreferenceHelper, passed to the graph, aerator-list and aerator-control
     * requests; the weather request takes only the user id.
     */
    private String token;
    private LottieAnimationView animationView;
    /**
     * Non-null once a NetworkChangeListener has been created and registered; both places that
     * register it check for null first, so one fragment instance registers at most one receiver.
     */
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * Created by currentDateTime on each onCreateView and cancelled in onDestroyView, so the clock
     * ticks stop together with the view they write to.
     */
    private Timer timer;


    /**
     * One RecyclerView per metric. After a graph response at most one of them is visible, chosen
     * by the graphListAdapterFor* method that handled it.
     */
    private RecyclerView recyclerGraphForPh,
            recyclerGraphForTemp,
            recyclerGraphForTds,
            recyclerGraphForAll,
            recyclerGraphForAmmonia,
            recyclerGraphForAlkalinity,
            recyclerGraphForHardness,
            recyclerGraphForDo;

    /**
     * txtNoDataFound is the shared empty-state label that the graph methods show in place of the
     * eight recyclers when a response list is empty.
     */
    private TextView txtPondId,
            txtPondName,
            txtDate,
            txtTime,
            txtLocation,
            txtWeatherTemp,
            txtWeatherStatus,
            txtHumidity,
            txtUserName,
            txtNoDataFound;

    /**
     * Icon picked in getWeatherInfo from the weather description string.
     */
    private AppCompatImageView imgConditionImage;
    /**
     * btnAll, btnOnline and btnOffline form one group and the five period buttons another; within
     * a group the clicked button gets active_button_bg with login_text_color and the others are
     * reset.
     */
    private AppCompatButton btnAll, btnOnline, btnOffline, btnRealTimeUpdate,
            btnDay, btnWeek, btnOneMonth, btnSixMonth, btnOneYear;

    /**
     * Back arrow that swaps this screen for a new HomeFragment.
     */
    private ImageView imgBack;

    /**
     * Latest adapter per metric; each non-empty response for that metric replaces it with a new
     * instance built over the new list.
     */
    private AllGraphAdapter allGraphAdapter;
    private AmmoniaGraphAdapter ammoniaGraphAdapter;
    private PhGraphAdapter adapterForPh;
    private TempGraphAdapter tempGraphAdapter;
    private TdsGraphAdapter tdsGraphAdapter;
    private AlkalinityGraphAdapter alkalinityGraphAdapter;
    private HardnessGraphAdapter hardnessGraphAdapter;
    private DoGraphAdapter doGraphAdapter;

    /**
     * action_bar_spinner picks the metric to graph; spinnerOxygen lists the aerator devices
     * returned for this pond.
     */
    private AppCompatSpinner action_bar_spinner, spinnerOxygen;
    private SwitchCompat switchButton;
    /**
     * Hidden together with the switch when the pond has no aerator devices.
     */
    private RelativeLayout spinnerLayout;

    /**
     * Returns a fragment with no argument bundle, so onCreateView skips reading ASSETS_ID and
     * ASSETS_NAME and assetsID stays null unless arguments are set before the fragment is shown.
     */
    public static PondDetailsFragment newInstance() {
        return new PondDetailsFragment();
    }

    /**
     * Step order here matters: initViews must run before any view is touched, the user id and
     * token must be read before any request that sends them, and the pond id must be read before
     * it builds the preferences key and the aerator-list request.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_pond_details, container, false);

        // The connectivity receiver is registered as soon as the first view is created and is
        // unregistered in onDestroy.
        if (broadcastReceiver == null) {
            broadcastReceiver = new NetworkChangeListener();
            broadcastIntent();
        }

        // Both ViewModels are scoped to this fragment, so a recreated view gets the same instances
        // while the fragment lives.
        mViewModel = new ViewModelProvider(this).get(PondDetailsViewModel.class);
        aeratorControlViewModel = new ViewModelProvider(this).get(AeratorControlViewModel.class);
        initViews(root);

        // Shown before the weather request; hidden by the weather observer, the offline branch,
        // getAeratorNameList or a graph response, whichever calls stopLoadingAnimation.
        startLoadingAnimation();
        // Keys "userID" and "userToken" are read from PreferenceHelper; the same store supplies
        // "userName" in initViews.
        user_id = PreferenceHelper.retriveData(getContext(), "userID");
        token = PreferenceHelper.retriveData(getContext(), "userToken");
        getWeatherInfo(user_id);

        // Without a bundle, assetsID and assetName keep their null defaults and the pond name
        // label keeps its layout text.
        if (getArguments() != null) {
            // A bundle lacking ASSETS_ID yields 0, which is then sent as the asset id and used in
            // the switch key "value0".
            assetsID = getArguments().getInt("ASSETS_ID", 0);
            assetName = getArguments().getString("ASSETS_NAME", null);
            // A missing name shows as "null: ", because string concatenation turns a null
            // reference into the text null.
            txtPondName.setText(assetName + ": ");
            Log.e("Val ", assetsID + "");
        }

        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("save", Context.MODE_PRIVATE);
        // Example: pond id 12 reads key "value12"; a key never saved reads false, so the switch
        // starts off.
        boolean value = sharedPreferences.getBoolean("value" + assetsID, false);
        // The flag saved for this pond ("save"/"value" and the pond id) restores its aerator
        // switch before its listener is attached further down, so restoring the state on screen
        // does not send an ON or OFF command to the device.
        switchButton.setChecked(value);

        // The All, Online and Offline buttons only restyle the three buttons of their group; none
        // of them sends a request or filters what is shown.
        btnAll.setOnClickListener(v -> {
            btnAll.setBackgroundResource(R.drawable.active_button_bg);
            btnAll.setTextColor(getResources().getColor(R.color.login_text_color));

            btnOnline.setBackgroundResource(R.drawable.deactive_button_bg);
            btnOnline.setTextColor(getResources().getColor(R.color.white));

            btnOffline.setBackgroundResource(R.drawable.deactive_button_bg);
            btnOffline.setTextColor(getResources().getColor(R.color.white));

        });

        btnOnline.setOnClickListener(v -> {

            btnAll.setBackgroundResource(R.drawable.deactive_button_bg);
            btnAll.setTextColor(getResources().getColor(R.color.white));

            btnOnline.setBackgroundResource(R.drawable.active_button_bg);
            btnOnline.setTextColor(getResources().getColor(R.color.login_text_color));

            btnOffline.setBackgroundResource(R.drawable.deactive_button_bg);
            btnOffline.setTextColor(getResources().getColor(R.color.white));

        });

        btnOffline.setOnClickListener(v -> {

            btnAll.setBackgroundResource(R.drawable.deactive_button_bg);
            btnAll.setTextColor(getResources().getColor(R.color.white));

            btnOnline.setBackgroundResource(R.drawable.deactive_button_bg);
            btnOnline.setTextColor(getResources().getColor(R.color.white));

            btnOffline.setBackgroundResource(R.drawable.active_button_bg);
            btnOffline.setTextColor(getResources().getColor(R.color.login_text_color));

        });

        // Each period button restyles all five period buttons, marking itself active and clearing
        // the others to a transparent background with white text, then calls filterByType with its
        // period: btnDay "daily", btnWeek "weekly", btnOneMonth "monthly", btnSixMonth
        // "half-yearly", btnOneYear "yearly".
        btnDay.setOnClickListener(v -> {

            btnDay.setBackgroundResource(R.drawable.active_button_bg);
            btnDay.setTextColor(getResources().getColor(R.color.login_text_color));

            btnWeek.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnWeek.setTextColor(getResources().getColor(R.color.white));

            btnOneMonth.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnOneMonth.setTextColor(getResources().getColor(R.color.white));

            btnSixMonth.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnSixMonth.setTextColor(getResources().getColor(R.color.white));

            btnOneYear.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnOneYear.setTextColor(getResources().getColor(R.color.white));

            // filterByType stores the period in type before re-requesting, so later metric changes
            // in the spinner keep this period.
            filterByType("daily");


        });

        btnWeek.setOnClickListener(v -> {

            btnDay.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnDay.setTextColor(getResources().getColor(R.color.white));

            btnWeek.setBackgroundResource(R.drawable.active_button_bg);
            btnWeek.setTextColor(getResources().getColor(R.color.login_text_color));

            btnOneMonth.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnOneMonth.setTextColor(getResources().getColor(R.color.white));

            btnSixMonth.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnSixMonth.setTextColor(getResources().getColor(R.color.white));

            btnOneYear.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnOneYear.setTextColor(getResources().getColor(R.color.white));
            filterByType("weekly");


        });

        btnOneMonth.setOnClickListener(v -> {

            btnDay.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnDay.setTextColor(getResources().getColor(R.color.white));

            btnWeek.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnWeek.setTextColor(getResources().getColor(R.color.white));

            btnOneMonth.setBackgroundResource(R.drawable.active_button_bg);
            btnOneMonth.setTextColor(getResources().getColor(R.color.login_text_color));

            btnSixMonth.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnSixMonth.setTextColor(getResources().getColor(R.color.white));

            btnOneYear.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnOneYear.setTextColor(getResources().getColor(R.color.white));
            filterByType("monthly");


        });

        btnSixMonth.setOnClickListener(v -> {

            btnDay.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnDay.setTextColor(getResources().getColor(R.color.white));

            btnWeek.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnWeek.setTextColor(getResources().getColor(R.color.white));

            btnOneMonth.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnOneMonth.setTextColor(getResources().getColor(R.color.white));

            btnSixMonth.setBackgroundResource(R.drawable.active_button_bg);
            btnSixMonth.setTextColor(getResources().getColor(R.color.login_text_color));

            btnOneYear.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnOneYear.setTextColor(getResources().getColor(R.color.white));
            filterByType("half-yearly");


        });

        btnOneYear.setOnClickListener(v -> {

            btnDay.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnDay.setTextColor(getResources().getColor(R.color.white));

            btnWeek.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnWeek.setTextColor(getResources().getColor(R.color.white));

            btnOneMonth.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnOneMonth.setTextColor(getResources().getColor(R.color.white));

            btnSixMonth.setBackground(new ColorDrawable(Color.TRANSPARENT));
            btnSixMonth.setTextColor(getResources().getColor(R.color.white));

            btnOneYear.setBackgroundResource(R.drawable.active_button_bg);
            btnOneYear.setTextColor(getResources().getColor(R.color.login_text_color));
            filterByType("yearly");

        });

        // Setting the adapter lets the spinner report its first item as selected once laid out,
        // which runs the first graph request with the default type "daily".
        spinnerDefaultItemDataByDaily();

        // Replaces the content of R.id.navHostFragment with a new HomeFragment and adds the
        // transaction to the back stack, so Back returns here and onCreateView runs again on a
        // fresh view.
        imgBack.setOnClickListener(v -> {
            Fragment homeFragment = new HomeFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.navHostFragment, homeFragment);
            ft.addToBackStack(null);
            ft.commit();

        });
        // Runs after the switch was restored from preferences and before its listener is attached
        // by the next call; the list it loads fills spinnerOxygen, which supplies the device id
        // the switch sends.
        getAeratorMachineList();
        aeratorMachineControllerSwitchONOff();
        // this date method is responsible for set current date and time
        currentDateTime();
        // The returned root holds the views bound by initViews that every listener and observer
        // above writes to.
        return root;
    }

    /*
    the getWeatherInfo() method is the responsible for Weather
    API you need to pass userId as String
    */

    private void getWeatherInfo(String userId) {
        // Only the exact strings "Wifi enabled" and "Mobile data enabled" from NetWorkChecking
        // count as online; any other status takes the offline branch. The status is computed once
        // per comparison.
        if (NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled") || NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
            WeatherInfoRequest weatherInfoRequest = new WeatherInfoRequest();
            weatherInfoRequest.setUserId(userId);
            // The observer is bound to the view lifecycle, so it stops receiving updates once
            // onDestroyView has run.
            mViewModel.weatherInfoResponse(weatherInfoRequest).observe(getViewLifecycleOwner(), weatherInfoResponse -> {
                // A null response leaves the weather views as they were but still reaches the
                // stopLoadingAnimation call below.
                if (weatherInfoResponse != null) {
                    txtLocation.setText(weatherInfoResponse.getData().getWeatherCity());
                    txtHumidity.setText(weatherInfoResponse.getData().getWeatherHumidity());
                    txtWeatherTemp.setText(weatherInfoResponse.getData().getWeatherTemperature());
                    // The description is compared exactly and case-sensitively: "sunny" picks
                    // ic_sunny, "few clouds" picks ic_cloudy, and anything else, including
                    // "Sunny", picks ic_clear.
                    if (weatherInfoResponse.getData().getWeatherDescription().equals("sunny")) {
                        // Capitalises the first character and lowercases the rest: "few clouds"
                        // gives "Few clouds" and "SCATTERED CLOUDS" gives "Scattered clouds".
                        String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);
                        imgConditionImage.setImageResource(R.drawable.ic_sunny);

                    } else if (weatherInfoResponse.getData().getWeatherDescription().equals("few clouds")) {
                        String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);
                        imgConditionImage.setImageResource(R.drawable.ic_cloudy);
                    } else {
                        // Same capitalising as in the branches above, applied to every other
                        // description.
                        String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);
                        imgConditionImage.setImageResource(R.drawable.ic_clear);
                    }

                }
                // Runs for both null and non-null responses, ending the animation started in
                // onCreateView.
                stopLoadingAnimation();
            });

        } else {
            // Offline, the animation is stopped at once and the connectivity listener, if there is
            // none yet, is registered instead of making the request.
            stopLoadingAnimation();
            if (broadcastReceiver == null) {
                broadcastReceiver = new NetworkChangeListener();
                broadcastIntent();
            }

        }

    }

    /**
     * Starts a Timer that ticks every 1000 ms with no initial delay, refreshing txtDate and
     * txtTime; called once per onCreateView and paired with timer.cancel() in onDestroyView.
     */
    private void currentDateTime() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Wall-clock milliseconds; SimpleDateFormat.format accepts the long here because
                // it is a Number.
                long date = System.currentTimeMillis();

                // A new formatter is built on each tick on the Timer's background thread, so no
                // SimpleDateFormat instance is shared between threads.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                String currentDate = dateFormat.format(date);
                // Posts the formatted date to txtDate on the main thread on each tick.
                txtDate.post(() -> txtDate.setText(currentDate));

                // hh is the 12-hour clock and aa the AM/PM marker, so the text shows hours,
                // minutes and seconds followed by the marker. It formats a new Date rather than
                // the value above, so date and time come from two separate clock reads.
                String currentTime = new SimpleDateFormat("hh:mm:ss aa").format(new Date());
                // Views are only touched through post, because TimerTask.run executes on the Timer
                // thread, not the main thread.
                txtTime.post(() -> txtTime.setText(currentTime));


            }
        }, 0, 1000);

    }

    /**
     * Shows and plays the single shared loading animation; every request path calls this before
     * sending.
     */
    private void startLoadingAnimation() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    /**
     * Pauses and hides the shared animation; one call hides it regardless of how many requests
     * started it.
     */
    private void stopLoadingAnimation() {
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);

    }

    /**
     * Requests this pond's aerator devices with the token and assetsID, shows the switch only when
     * the list has entries, fills spinnerOxygen and records the device the user picks.
     */
    private void getAeratorMachineList() {
        AeratorMachineListRequest aeratorMachineListRequest = new AeratorMachineListRequest();
        aeratorMachineListRequest.setAssetId(assetsID);

        // Fetched from the same fragment-scoped provider as the other ViewModels, so repeated
        // calls return the same instance.
        aeratorMachineListViewModel = new ViewModelProvider(this).get(AeratorMachineListViewModel.class);
        aeratorMachineListViewModel.aeratorMachineListResponse(token, aeratorMachineListRequest).observe(getViewLifecycleOwner(), aeratorMachineListResponse -> {
            if (aeratorMachineListResponse != null) {
                // A non-empty list shows the switch and leaves spinnerLayout as it is; only an
                // empty list changes spinnerLayout, hiding it along with the switch.
                if (!aeratorMachineListResponse.getData().getDeviceInfo().isEmpty()) {
                    switchButton.setVisibility(View.VISIBLE);


                } else {
                    switchButton.setVisibility(View.GONE);
                    spinnerLayout.setVisibility(View.GONE);
                }
                // Called for an empty list too, which gives spinnerOxygen an empty adapter and
                // stops the animation.
                getAeratorNameList(aeratorMachineListResponse.getData().getDeviceInfo());
                // The listener is attached right after the adapter, so the spinner's own first
                // selection, reported when it lays out, already sets oxygenControllerDeviceId
                // without a tap.
                spinnerOxygen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Items are DeviceInfo objects because the adapter was built from that
                        // list; this cast relies on it.
                        AeratorMachineListResponse.Data.DeviceInfo selectedItem = (AeratorMachineListResponse.Data.DeviceInfo) parent.getSelectedItem();
                        // This id is what the switch sends in aeratorControllerONOFF. Picking
                        // another device changes only the target of the next toggle; the saved
                        // switch state stays keyed by pond, not by device.
                        oxygenControllerDeviceId = selectedItem.getDeviceId();
                        Log.e("Response", "Device ID: " + oxygenControllerDeviceId);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

        });

    }

    /**
     * Binds the device list to spinnerOxygen with a raw ArrayAdapter, whose rows show each
     * DeviceInfo's toString(), then stops the loading animation.
     */
    private void getAeratorNameList(List<AeratorMachineListResponse.Data.DeviceInfo> deviceInfo) {

        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.layout_color_spinner, deviceInfo);

        adapter.setDropDownViewResource(R.layout.layout_spinner_dropdown);
        spinnerOxygen.setAdapter(adapter);
        stopLoadingAnimation();
    }

    /**
     * Each change of the switch after this listener is attached saves the new state for this pond
     * under "value" plus assetsID, shows the animation and sends "ON" or "OFF" for the current
     * oxygenControllerDeviceId.
     */
    private void aeratorMachineControllerSwitchONOff() {
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                final SharedPreferences sharedPreferences = getContext().getSharedPreferences("save", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("value" + assetsID, true);
                // apply() queues the write without blocking the main thread; the state is saved
                // before the command request is sent.
                editor.apply();

                switchButton.setChecked(true);
                startLoadingAnimation();
                // The device id is read from the field at toggle time, so it reflects the latest
                // spinnerOxygen selection.
                aeratorControllerONOFF(oxygenControllerDeviceId, "ON");

            } else {
                final SharedPreferences sharedPreferences = getContext().getSharedPreferences("save", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("value" + assetsID, false);
                editor.apply();
                switchButton.setChecked(false);
                startLoadingAnimation();
                aeratorControllerONOFF(oxygenControllerDeviceId, "OFF");

            }
        });

    }


    /**
     * Sends the device id with the "ON" or "OFF" message through aeratorControlViewModel, then
     * toasts the server's message, or a fixed text when the response is null; both paths stop the
     * animation.
     */
    private void aeratorControllerONOFF(Integer oxygenControllerDeviceId, String msg) {
        AeratorControlRequest aeratorControlRequest = new AeratorControlRequest();
        aeratorControlRequest.setDeviceId(oxygenControllerDeviceId);
        aeratorControlRequest.setMessage(msg);
        // Each toggle adds its own observer, bound to the view lifecycle, on the LiveData returned
        // for that request.
        aeratorControlViewModel.aeratorControlResponse(token, aeratorControlRequest).observe(getViewLifecycleOwner(), aeratorControlResponse -> {
            if (aeratorControlResponse != null) {
                Toast.makeText(getContext(), aeratorControlResponse.getMessage(), Toast.LENGTH_SHORT).show();
                stopLoadingAnimation();
            } else {
                stopLoadingAnimation();
                Toast.makeText(getContext(), "Data Not Found/response null", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Registers broadcastReceiver for ConnectivityManager.CONNECTIVITY_ACTION on the fragment's
     * context; both callers assign the receiver before calling this.
     */
    public void broadcastIntent() {
        getContext().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Cancelling here stops the ticks that post to txtDate and txtTime, which belong to the view
     * being destroyed; a rebuilt view gets a new Timer from onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

    /**
     * The receiver is released only when the fragment itself is destroyed, not with its view,
     * matching the null guard in onCreateView that keeps one receiver across view recreation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception is swallowed, for example the IllegalArgumentException that
        // unregisterReceiver throws for a receiver that is not registered.
        try {
            getContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {

        }

    }

    /**
     * Fills action_bar_spinner from R.array.Spinner_Items and sends each selection to the matching
     * get* method with the current type, saving the label in selectedItem for filterByType.
     */
    private void spinnerDefaultItemDataByDaily() {
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getContext(), R.array.Spinner_Items, R.layout.layout_color_spinner);
        arrayAdapter.setDropDownViewResource(R.layout.layout_spinner_dropdown);
        action_bar_spinner.setAdapter(arrayAdapter);
        action_bar_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the request so that a later period button re-requests this same
                // metric.
                selectedItem = parent.getItemAtPosition(position).toString();
                startLoadingAnimation();

                // The cases handled here are ALL, pH, Temp, TDS, Alkalinity, Hardness, NH3 and DO.
                // A label that matches none of them, compared exactly and case-sensitively against
                // R.array.Spinner_Items, sends no request.
                switch (selectedItem) {
                    case "ALL":
                        getAll(token, assetsID, type);
                        break;
                    case "pH":
                        getPh(token, assetsID, type);
                        break;
                    case "Temp":
                        getTemp(token, assetsID, type);
                        break;
                    case "TDS":
                        getTds(token, assetsID, type);
                        break;
                    case "Alkalinity":
                        getAlkalinity(token, assetsID, type);
                        break;
                    case "Hardness":
                        getHardness(token, assetsID, type);
                        break;
                    case "NH3":
                        getNH3(token, assetsID, type);
                        break;
                    case "DO":
                        getDo(token, assetsID, type);
                        break;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Only shows a toast; selectedItem and the graphs on screen are left unchanged.
                Toast.makeText(getContext(), "No item here", Toast.LENGTH_SHORT).show();
            }
        });
    }




    /*
    the filterByType() method is the responsible for the call Graph api based on daily,weekly,monthly,half-yearly,yearly type
    you need to pass the String type value.
     */

    private void filterByType(String filter_type) {
        // Example: with "TDS" selected, pressing btnWeek sets type to "weekly" and calls
        // getTds(token, assetsID, "weekly"). The label switch matches the one in the spinner
        // listener.
        startLoadingAnimation();
        type = filter_type;
        switch (selectedItem) {
            case "ALL":
                getAll(token, assetsID, type);
                break;
            case "pH":
                getPh(token, assetsID, type);
                break;
            case "Temp":
                getTemp(token, assetsID, type);
                break;
            case "TDS":
                getTds(token, assetsID, type);
                break;
            case "Alkalinity":
                getAlkalinity(token, assetsID, type);
                break;
            case "Hardness":
                getHardness(token, assetsID, type);
                break;
            case "NH3":
                getNH3(token, assetsID, type);
                break;
            case "DO":
                getDo(token, assetsID, type);
                break;

        }


    }

    /*
    the filterByFiveYear() method  for future use
     */

    private void filterByFiveYear() {
        // Hides only the pH, TDS and ammonia recyclers, leaving the other five and txtNoDataFound
        // as they were, and shows a toast; no request is sent.
        recyclerGraphForPh.setVisibility(View.GONE);
        recyclerGraphForTds.setVisibility(View.GONE);
        recyclerGraphForAmmonia.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Under Development", Toast.LENGTH_SHORT).show();

    }

    /*
    the getAll() method is the responsible for the call ALL Graph api based on daily,weekly,monthly,half-yearly,yearly type
    you need to pass the String token value,Assets id value as integer and String type value.
    */

    private void getAll(String token, Integer assetsID, String type) {
        // Each get* method sends the same request, token, assetsID and type, through
        // mViewModel.assetsDataListGraphResponse; the metric is not part of the request and only
        // decides which graphListAdapterFor* method renders the list.
        mViewModel.assetsDataListGraphResponse(token, assetsID, type).observe(getViewLifecycleOwner(), assetsDataListGraphResponse -> {
            // A null response shows a toast and leaves the graph on screen unchanged; a non-null
            // response with an empty list is passed on and shows txtNoDataFound.
            if (assetsDataListGraphResponse != null) {
                Log.e("Val ", "Graph Size: " + assetsDataListGraphResponse.getData().size());
                graphListAdapterForAll(assetsDataListGraphResponse.getData());
                stopLoadingAnimation();
            } else {
                stopLoadingAnimation();
                Toast.makeText(getContext(), "Data Not Found/response null", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*
    the getPh() method is the responsible for the call Ph Graph api based on daily,weekly,monthly,half-yearly,yearly type
    you need to pass the String token value,Assets id value as integer and String type value.
    */

    private void getPh(String token, Integer assetsID, String type) {
        // Renders the shared response through graphListAdapterForPh and PhGraphAdapter.
        mViewModel.assetsDataListGraphResponse(token, assetsID, type).observe(getViewLifecycleOwner(), assetsDataListGraphResponse -> {
            if (assetsDataListGraphResponse != null) {
                Log.e("Val ", "Graph Size: " + assetsDataListGraphResponse.getData().size());
                graphListAdapterForPh(assetsDataListGraphResponse.getData());
                stopLoadingAnimation();
            } else {
                stopLoadingAnimation();
                Toast.makeText(getContext(), "Data Not Found/response null", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*
    the getTemp() method is the responsible for the call Temp Graph api based on daily,weekly,monthly,half-yearly,yearly type
    you need to pass the String token value,Assets id value as integer and String type value.
    */

    private void getTemp(String token, Integer assetsID, String type) {
        // Renders the shared response in recyclerGraphForTemp through TempGraphAdapter.
        mViewModel.assetsDataListGraphResponse(token, assetsID, type).observe(getViewLifecycleOwner(), assetsDataListGraphResponse -> {
            if (assetsDataListGraphResponse != null) {
                Log.e("Val ", "Graph Size: " + assetsDataListGraphResponse.getData().size());
                graphListAdapterForTemp(assetsDataListGraphResponse.getData());
                stopLoadingAnimation();
            } else {
                stopLoadingAnimation();
                Toast.makeText(getContext(), "Data Not Found/response null", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*
    the getTds() method is the responsible for the call Tds Graph api based on daily,weekly,monthly,half-yearly,yearly type
    you need to pass the String token value,Assets id value as integer and String type value.
    */

    private void getTds(String token, Integer assetsID, String type) {
        // Logs the time of each point, then stops the animation before the adapter is built rather
        // than after.
        mViewModel.assetsDataListGraphResponse(token, assetsID, type).observe(getViewLifecycleOwner(), assetsDataListGraphResponse -> {
            if (assetsDataListGraphResponse != null) {
                Log.e("Val ", "Graph Size: " + assetsDataListGraphResponse.getData().size());
                for (int i = 0; i < assetsDataListGraphResponse.getData().size(); i++) {
                    Log.e("Val", "Time: " + assetsDataListGraphResponse.getData().get(i).getTime());
                }
                stopLoadingAnimation();
                graphListAdapterForTds(assetsDataListGraphResponse.getData());
            } else {
                stopLoadingAnimation();
                Toast.makeText(getContext(), "Data Not Found/response null", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*
    the getAlkalinity() method is the responsible for the call Alkalinity Graph api based on daily,weekly,monthly,half-yearly,yearly type
    you need to pass the String token value,Assets id value as integer and String type value.
    */

    private void getAlkalinity(String token, Integer assetsID, String type) {
        // Same flow as getTds, ending in the alkalinity recycler.
        mViewModel.assetsDataListGraphResponse(token, assetsID, type).observe(getViewLifecycleOwner(), assetsDataListGraphResponse -> {
            if (assetsDataListGraphResponse != null) {
                Log.e("Val ", "Graph Size: " + assetsDataListGraphResponse.getData().size());
                for (int i = 0; i < assetsDataListGraphResponse.getData().size(); i++) {
                    Log.e("Val", "Time: " + assetsDataListGraphResponse.getData().get(i).getTime());
                }
                stopLoadingAnimation();
                graphListAdapterForAlkalinity(assetsDataListGraphResponse.getData());
            } else {
                stopLoadingAnimation();
                Toast.makeText(getContext(), "Data Not Found/response null", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*
    the getHardness() method is the responsible for the call Hardness Graph api based on daily,weekly,monthly,half-yearly,yearly type
    you need to pass the String token value,Assets id value as integer and String type value.
    */

    private void getHardness(String token, Integer assetsID, String type) {
        // Same flow as getTds, ending in the hardness recycler.
        mViewModel.assetsDataListGraphResponse(token, assetsID, type).observe(getViewLifecycleOwner(), assetsDataListGraphResponse -> {
            if (assetsDataListGraphResponse != null) {
                Log.e("Val ", "Graph Size: " + assetsDataListGraphResponse.getData().size());
                for (int i = 0; i < assetsDataListGraphResponse.getData().size(); i++) {
                    Log.e("Val", "Time: " + assetsDataListGraphResponse.getData().get(i).getTime());
                }
                stopLoadingAnimation();
                graphListAdapterForHardness(assetsDataListGraphResponse.getData());
            } else {
                stopLoadingAnimation();
                Toast.makeText(getContext(), "Data Not Found/response null", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*
    the getNH3() method is the responsible for the call NH3 Graph api based on daily,weekly,monthly,half-yearly,yearly type
    you need to pass the String token value,Assets id value as integer and String type value.
    */

    private void getNH3(String token, Integer assetsID, String type) {
        // The "NH3" label leads to recyclerGraphForAmmonia and AmmoniaGraphAdapter.
        mViewModel.assetsDataListGraphResponse(token, assetsID, type).observe(getViewLifecycleOwner(), assetsDataListGraphResponse -> {
            if (assetsDataListGraphResponse != null) {
                Log.e("Val ", "Graph Size: " + assetsDataListGraphResponse.getData().size());
                graphListAdapterForNH3(assetsDataListGraphResponse.getData());
                stopLoadingAnimation();
            } else {
                stopLoadingAnimation();
                Toast.makeText(getContext(), "Data Not Found/response null", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*
    the getDo() method is the responsible for the call Do Graph api based on daily,weekly,monthly,half-yearly,yearly type
    you need to pass the String token value,Assets id value as integer and String type value.
    */

    private void getDo(String token, Integer assetsID, String type) {
        // The "DO" label leads to recyclerGraphForDo and DoGraphAdapter.
        mViewModel.assetsDataListGraphResponse(token, assetsID, type).observe(getViewLifecycleOwner(), assetsDataListGraphResponse -> {
            if (assetsDataListGraphResponse != null) {
                Log.e("Val ", "Graph Size: " + assetsDataListGraphResponse.getData().size());
                graphListAdapterForDo(assetsDataListGraphResponse.getData());
                stopLoadingAnimation();
            } else {
                stopLoadingAnimation();
                Toast.makeText(getContext(), "Data Not Found/response null", Toast.LENGTH_SHORT).show();

            }
        });
    }



    /*
    the graphListAdapterForAll() method is the responsible for the set Graph Data how to display the data in Graph api based on daily,weekly,monthly,half-yearly,yearly type
    you need to pass the List,AssetsDataListGraphResponse.Data
    */

    private void graphListAdapterForAll(List<AssetsDataListGraphResponse.Data> data) {

        // Each graphListAdapterFor* method follows the same rule: with data, exactly one recycler
        // is shown and the other seven and txtNoDataFound are hidden; with an empty list, all
        // eight are hidden and txtNoDataFound is shown.
        if (!data.isEmpty()) {
            txtNoDataFound.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.VISIBLE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);

            // A new LinearLayoutManager and a new adapter are installed on every response,
            // replacing the previous ones rather than updating their data.
            recyclerGraphForAll.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            allGraphAdapter = new AllGraphAdapter(getContext(), data);
            // setHasFixedSize(true) tells the RecyclerView that adapter changes do not alter its
            // own size, so it can skip measuring itself again on such changes.
            recyclerGraphForAll.setHasFixedSize(true);
            recyclerGraphForAll.setAdapter(allGraphAdapter);
            stopLoadingAnimation();


        } else {
            // The animation is stopped on the empty path as well, before the views are switched to
            // the empty state.
            stopLoadingAnimation();
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies the one-visible-recycler rule to recyclerGraphForAmmonia, installing a fresh
     * AmmoniaGraphAdapter over the list.
     */
    private void graphListAdapterForNH3(List<AssetsDataListGraphResponse.Data> data) {

        if (!data.isEmpty()) {
            txtNoDataFound.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);

            recyclerGraphForAmmonia.setVisibility(View.VISIBLE);
            recyclerGraphForAmmonia.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            ammoniaGraphAdapter = new AmmoniaGraphAdapter(getContext(), data);
            recyclerGraphForAmmonia.setHasFixedSize(true);
            recyclerGraphForAmmonia.setAdapter(ammoniaGraphAdapter);
            stopLoadingAnimation();


        } else {
            stopLoadingAnimation();
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies the same rule to recyclerGraphForPh with a fresh PhGraphAdapter.
     */
    private void graphListAdapterForPh(List<AssetsDataListGraphResponse.Data> data) {

        if (!data.isEmpty()) {
            txtNoDataFound.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.VISIBLE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);

            recyclerGraphForPh.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            adapterForPh = new PhGraphAdapter(getContext(), data);
            recyclerGraphForPh.setHasFixedSize(true);
            recyclerGraphForPh.setAdapter(adapterForPh);
            stopLoadingAnimation();


        } else {
            stopLoadingAnimation();
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies the same rule to recyclerGraphForTemp with a fresh TempGraphAdapter.
     */
    private void graphListAdapterForTemp(List<AssetsDataListGraphResponse.Data> data) {
        if (!data.isEmpty()) {
            txtNoDataFound.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.VISIBLE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForTemp.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            tempGraphAdapter = new TempGraphAdapter(getContext(), data);
            recyclerGraphForTemp.setHasFixedSize(true);
            recyclerGraphForTemp.setAdapter(tempGraphAdapter);
            stopLoadingAnimation();


        } else {
            stopLoadingAnimation();
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies the same rule to recyclerGraphForTds with a fresh TdsGraphAdapter.
     */
    private void graphListAdapterForTds(List<AssetsDataListGraphResponse.Data> data) {
        if (!data.isEmpty()) {
            txtNoDataFound.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.VISIBLE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForTds.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            tdsGraphAdapter = new TdsGraphAdapter(getContext(), data);
            recyclerGraphForTds.setHasFixedSize(true);
            recyclerGraphForTds.setAdapter(tdsGraphAdapter);
            stopLoadingAnimation();


        } else {
            stopLoadingAnimation();
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies the same rule to recyclerGraphForAlkalinity with a fresh AlkalinityGraphAdapter.
     */
    private void graphListAdapterForAlkalinity(List<AssetsDataListGraphResponse.Data> data) {
        if (!data.isEmpty()) {
            txtNoDataFound.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.VISIBLE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            alkalinityGraphAdapter = new AlkalinityGraphAdapter(getContext(), data);
            recyclerGraphForAlkalinity.setHasFixedSize(true);
            recyclerGraphForAlkalinity.setAdapter(alkalinityGraphAdapter);
            stopLoadingAnimation();


        } else {
            stopLoadingAnimation();
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies the same rule to recyclerGraphForHardness with a fresh HardnessGraphAdapter.
     */
    private void graphListAdapterForHardness(List<AssetsDataListGraphResponse.Data> data) {
        if (!data.isEmpty()) {
            txtNoDataFound.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.VISIBLE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForHardness.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            hardnessGraphAdapter = new HardnessGraphAdapter(getContext(), data);
            recyclerGraphForHardness.setHasFixedSize(true);
            recyclerGraphForHardness.setAdapter(hardnessGraphAdapter);
            stopLoadingAnimation();


        } else {
            stopLoadingAnimation();
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies the same rule to recyclerGraphForDo with a fresh DoGraphAdapter.
     */
    private void graphListAdapterForDo(List<AssetsDataListGraphResponse.Data> data) {
        if (!data.isEmpty()) {
            txtNoDataFound.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.VISIBLE);
            recyclerGraphForDo.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            doGraphAdapter = new DoGraphAdapter(getContext(), data);
            recyclerGraphForDo.setHasFixedSize(true);
            recyclerGraphForDo.setAdapter(doGraphAdapter);
            stopLoadingAnimation();


        } else {
            stopLoadingAnimation();
            recyclerGraphForPh.setVisibility(View.GONE);
            recyclerGraphForTds.setVisibility(View.GONE);
            recyclerGraphForAll.setVisibility(View.GONE);
            recyclerGraphForAlkalinity.setVisibility(View.GONE);
            recyclerGraphForTemp.setVisibility(View.GONE);
            recyclerGraphForHardness.setVisibility(View.GONE);
            recyclerGraphForAmmonia.setVisibility(View.GONE);
            recyclerGraphForDo.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Looks up every view field from the inflated root; onCreateView calls it before any listener
     * or request, since those touch these fields.
     */
    private void initViews(View root) {
        recyclerGraphForAll = root.findViewById(R.id.recyclerGraphForAll);
        recyclerGraphForPh = root.findViewById(R.id.recyclerGraphForPh);
        recyclerGraphForTemp = root.findViewById(R.id.recyclerGraphForTemp);
        recyclerGraphForTds = root.findViewById(R.id.recyclerGraphForTds);
        recyclerGraphForAlkalinity = root.findViewById(R.id.recyclerGraphForAlkalinity);
        recyclerGraphForHardness = root.findViewById(R.id.recyclerGraphForHardness);
        recyclerGraphForAmmonia = root.findViewById(R.id.recyclerGraphForAmmonia);
        recyclerGraphForDo = root.findViewById(R.id.recyclerGraphForDo);

        txtPondId = root.findViewById(R.id.txtPondId);
        txtPondName = root.findViewById(R.id.txtPondName);
        txtNoDataFound = root.findViewById(R.id.txtNoDataFound);
        txtUserName = root.findViewById(R.id.txtUserName);
        txtLocation = root.findViewById(R.id.txtLocation);
        txtWeatherStatus = root.findViewById(R.id.txtWeatherStatus);
        txtWeatherTemp = root.findViewById(R.id.txtWeatherTemp);
        txtHumidity = root.findViewById(R.id.txtHumidity);
        imgConditionImage = root.findViewById(R.id.imgConditionImage);

        txtDate = root.findViewById(R.id.txtDate);
        txtTime = root.findViewById(R.id.txtTime);

        btnAll = root.findViewById(R.id.btnAll);
        btnOnline = root.findViewById(R.id.btnOnline);
        btnOffline = root.findViewById(R.id.btnOffline);
        btnRealTimeUpdate = root.findViewById(R.id.btnRealTimeUpdate);

        btnDay = root.findViewById(R.id.btnDay);
        btnWeek = root.findViewById(R.id.btnWeek);
        btnOneMonth = root.findViewById(R.id.btnOneMonth);
        btnSixMonth = root.findViewById(R.id.btnSixMonth);
        btnOneYear = root.findViewById(R.id.btnOneYear);

        action_bar_spinner = root.findViewById(R.id.action_bar_spinner);
        imgBack = root.findViewById(R.id.imgBack);

        switchButton = root.findViewById(R.id.switchButton);
        spinnerOxygen = root.findViewById(R.id.spinnerOxygen);
        spinnerLayout = root.findViewById(R.id.spinnerLayout);
        animationView = root.findViewById(R.id.animationView);

        // The greeting text uses the "userName" entry from PreferenceHelper, the same store that
        // holds the id and token.
        txtUserName.setText("Welcome " + PreferenceHelper.retriveData(getContext(), "userName"));
        // Marks the view selected, the state a TextView needs before marquee scrolling runs when
        // its layout uses marquee ellipsizing.
        txtUserName.setSelected(true);
    }

}
