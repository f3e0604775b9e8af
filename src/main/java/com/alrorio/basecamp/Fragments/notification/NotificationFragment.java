/*
 * Shows a notification screen with three sections (today, yesterday and date-wise lists), a
 * weather card, a greeting and a live clock. onCreateView inflates the layout, binds views, reads
 * the stored user id and token, then fires one ViewModel request per section and one for weather.
 * Each request's LiveData is observed with the view lifecycle, and its callback checks
 * connectivity, then fills that section's RecyclerView or hides it. The Lottie loader and the
 * no-data text are fields that many callbacks touch, so whichever callback runs last decides their
 * final state. A swipe refresh repeats the three notification requests after a pause.
 */
package com.alrorio.basecamp.Fragments.notification;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alrorio.basecamp.Adapter.NotificationDatewiseAdapter;
import com.alrorio.basecamp.Adapter.NotificationTodayAdapter;
import com.alrorio.basecamp.Adapter.NotificationYesterdayAdapter;
import com.alrorio.basecamp.Common.NetWorkChecking;
import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Model.NotificationDatewiseResponse;
import com.alrorio.basecamp.Model.NotificationTodayResponse;
import com.alrorio.basecamp.Model.NotificationYesterdayResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationFragment extends Fragment {
    private NotificationViewModel mViewModel;
    private NotificationTodayAdapter adapter;
    private NotificationYesterdayAdapter yAdapter;
    private NotificationDatewiseAdapter dAdapter;
    private RecyclerView recyclerDatewiseNotification, recyclerTodayNotification,recyclerYesterdayNotification;
    private TextView TittleDay,TittleYesterday,txtNoDataFound,txtDate,txtTime,notificationTittle;
    private FrameLayout todayLayout,yesterdayLayout,datewiseLayout;
    private LottieAnimationView animationView;
    private TextView txtLocation, txtHumidity,
            txtWeatherStatus, txtWeatherTemp, txtUserName;
    private AppCompatImageView imgConditionImage;
    /**
     * Created and registered once per fragment instance, because the field outlives the view;
     * onDestroy unregisters it.
     */
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * Ticks once a second while the view exists; replaced on every onCreateView and cancelled in
     * onDestroyView.
     */
    private Timer timer;
    private SwipeRefreshLayout notification_swipe;
    private String token;
    /**
     * Parsed from the stored preference in onCreateView and sent with every notification request.
     */
    int user_id;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notification, container, false);
        // The null check stops a recreated view, which runs onCreateView again on the same
        // instance, from registering a second receiver.
        if (broadcastReceiver == null) {
            broadcastReceiver = new NetworkChangeListener();
            broadcastIntent();
        }
        // Scoped to this fragment, so the same ViewModel and its repositories survive a
        // configuration change.
        mViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        initViews(root);

        startLoadingAnimation();
        animationView.playAnimation();
        // The stored value must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise, which ends onCreateView before any request is made.
        user_id = Integer.parseInt(PreferenceHelper.retriveData(getContext(), "userID"));
        token = PreferenceHelper.retriveData(getContext(), "userToken");
        // A refresh waits 2000 ms, stops the spinner, then re-requests only the three notification
        // lists; the weather card is not refreshed. Each repeat adds another observer tied to the
        // view lifecycle.
        notification_swipe.setOnRefreshListener(() -> {
            notification_swipe.setColorScheme(R.color.refresh_blue, R.color.refresh_purple, R.color.refresh_green, R.color.refresh_orange);
            new Handler().postDelayed(() -> {
                notification_swipe.setRefreshing(false);
                // Posting queues the requests on the root view's UI thread, behind the spinner
                // reset.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                       getNotificationData();
                        getNotificationYesterdayData();
                        getNotificationDatewiseData();

                    }
                });
            }, 2000);
        });
        // Initial load: the callbacks of these requests may arrive in any order, so no section can
        // rely on another's result.
        getNotificationData();
        getNotificationYesterdayData();
        getNotificationDatewiseData();
        // Weather takes the user id as a string inside a request object, unlike the notification
        // calls, which pass the token and the numeric id.
        getWeatherInfo(String.valueOf(user_id));
        currentDateTime();
        return root;
    }

    /**
     * Weather is requested only when the connectivity text equals one of the two exact strings.
     * Any other value counts as offline: the loader is hidden and the listener is registered, if
     * it is not yet, instead of making a request.
     */
    private void getWeatherInfo(String userId) {
        if (!NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled")
                && !NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
            stopLoadingAnimation();
            if (broadcastReceiver == null) {
                broadcastReceiver = new NetworkChangeListener();
                broadcastIntent();
            }
        } else {
            WeatherInfoRequest weatherInfoRequest = new WeatherInfoRequest();
            weatherInfoRequest.setUserId(userId);
            // The observer is bound to the view lifecycle, so it stops receiving once the view is
            // destroyed.
            mViewModel.weatherInfoResponse(weatherInfoRequest).observe(getViewLifecycleOwner(), weatherInfoResponse -> {
                if (weatherInfoResponse != null) {
                    txtLocation.setText(weatherInfoResponse.getData().getWeatherCity());
                    txtHumidity.setText(weatherInfoResponse.getData().getWeatherHumidity());
                    txtWeatherTemp.setText(weatherInfoResponse.getData().getWeatherTemperature());
                    // Matching is exact and case-sensitive: "sunny" picks the sun icon, "few
                    // clouds" the cloud icon, and any other text the clear icon.
                    if (weatherInfoResponse.getData().getWeatherDescription().equals("sunny")) {
                        // The first letter is upper-cased and the rest lower-cased, so "few
                        // clouds" becomes "Few clouds" and "RAIN" becomes "Rain".
                        String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);
                        imgConditionImage.setImageResource(R.drawable.ic_sunny);
                    } else if (weatherInfoResponse.getData().getWeatherDescription().equals("few clouds")) {
                        String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);
                        imgConditionImage.setImageResource(R.drawable.ic_cloudy);
                    } else {
                        String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);
                        imgConditionImage.setImageResource(R.drawable.ic_clear);
                    }
                }
                // Runs for a null response too, so the loader is removed (GONE) whatever arrives.
                stopLoadingAnimation();

            });
        }
    }

    private void getNotificationDatewiseData() {
        // Connectivity is checked when the response arrives, not before the request is sent.
        mViewModel.notificationDatewiseResponse(token, user_id).observe(getViewLifecycleOwner(), notificationDatewiseResponse -> {
            // Only the two exact status strings count as online. When offline, each of the three
            // list callbacks can open its own copy of this dialog.
            if (!NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled") && !NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.check_layout_dialog, null);
                AppCompatButton btnRetry = itemView.findViewById(R.id.btnRetry);
                builder.setView(itemView);
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                // WRAP_CONTENT sizes the dialog to the inflated layout.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // A fully transparent window background, so only the inflated layout's own
                // background is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                btnRetry.setOnClickListener(v -> {
                    // Retry recreates the whole activity, which rebuilds this fragment and repeats
                    // every request. Because touching outside does not cancel the dialog, the
                    // dialog offers only this way out.
                    getActivity().recreate();
                });
            } else {
                // A null response leaves the section as it is and only stops the loader.
                if (notificationDatewiseResponse != null) {
                    // An empty list hides the whole date-wise section, title included.
                    if (notificationDatewiseResponse.getData().size() != 0) {
                        datewiseLayout.setVisibility(View.VISIBLE);
                        // The section title is the server's message, not a fixed string.
                        notificationTittle.setText(notificationDatewiseResponse.getMessage());
                        recyclerDatewiseNotification.setVisibility(View.VISIBLE);
                        notificationTittle.setVisibility(View.VISIBLE);
                        setDatewiseNotificationAdapter(notificationDatewiseResponse.getData());
                    } else {
                        datewiseLayout.setVisibility(View.GONE);
                    }
                }
                // Hides the loader as INVISIBLE, keeping its layout space, unlike
                // stopLoadingAnimation, which uses GONE.
                stopAnimation();
            }
        });
    }

    /**
     * Builds a new layout manager and adapter on every call, so a refresh replaces the list
     * instead of updating the old adapter.
     */
    private void setDatewiseNotificationAdapter(List<NotificationDatewiseResponse.Data> data) {
        if (!data.isEmpty()) {
            recyclerDatewiseNotification.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);
            recyclerDatewiseNotification.setLayoutManager(new LinearLayoutManager(getContext()));
            dAdapter = new NotificationDatewiseAdapter(getContext(), data);
            // Fixed size tells RecyclerView that item changes do not alter its own size, so it can
            // skip a full relayout.
            recyclerDatewiseNotification.setHasFixedSize(true);
            recyclerDatewiseNotification.setAdapter(dAdapter);
            stopAnimation();
        } else {
            stopAnimation();
            recyclerYesterdayNotification.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    private void getNotificationData() {
        // Same flow as the date-wise request, but a null response also hides the today list and
        // shows the no-data text.
        mViewModel.notificationTodayResponse(token, user_id).observe(getViewLifecycleOwner(), notificationTodayResponse -> {
            if (!NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled") && !NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.check_layout_dialog, null);
                AppCompatButton btnRetry = itemView.findViewById(R.id.btnRetry);
                builder.setView(itemView);
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                btnRetry.setOnClickListener(v -> {
                    getActivity().recreate();
                });
            } else {
                if (notificationTodayResponse != null) {
                    if (notificationTodayResponse.getData().size() != 0) {
                        todayLayout.setVisibility(View.VISIBLE);
                        TittleDay.setText(notificationTodayResponse.getMessage());
                        recyclerTodayNotification.setVisibility(View.VISIBLE);
                        TittleDay.setVisibility(View.VISIBLE);
                        setNotificationAdapter(notificationTodayResponse.getData());
                    } else {
                        todayLayout.setVisibility(View.GONE);
                    }
                } else {
                    recyclerTodayNotification.setVisibility(View.GONE);
                    txtNoDataFound.setVisibility(View.VISIBLE);
                }
                stopAnimation();
            }
        });
    }

    /**
     * txtNoDataFound is shared by all three sections, so hiding it here can hide a message that
     * another section's callback has just shown.
     */
    private void setNotificationAdapter(List<NotificationTodayResponse.Data> data) {
        if (!data.isEmpty()) {
            recyclerTodayNotification.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);
            recyclerTodayNotification.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new NotificationTodayAdapter(getContext(), data);
            recyclerTodayNotification.setHasFixedSize(true);
            recyclerTodayNotification.setAdapter(adapter);
            stopAnimation();
        } else {
            stopAnimation();
            recyclerTodayNotification.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    private void getNotificationYesterdayData() {
        // Mirrors the today request for the yesterday section, with the same null handling.
        mViewModel.notificationYesterdayResponse(token, user_id).observe(getViewLifecycleOwner(), notificationYesterdayResponse -> {
            if (!NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled") && !NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.check_layout_dialog, null);
                AppCompatButton btnRetry = itemView.findViewById(R.id.btnRetry);
                builder.setView(itemView);
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                btnRetry.setOnClickListener(v -> {
                    getActivity().recreate();
                });
            } else {
                if (notificationYesterdayResponse != null) {
                    if (notificationYesterdayResponse.getData().size() != 0) {
                        yesterdayLayout.setVisibility(View.VISIBLE);
                        TittleYesterday.setText(notificationYesterdayResponse.getMessage());
                        recyclerYesterdayNotification.setVisibility(View.VISIBLE);
                        TittleYesterday.setVisibility(View.VISIBLE);
                        setYesterdayNotificationAdapter(notificationYesterdayResponse.getData());
                    } else {
                        yesterdayLayout.setVisibility(View.GONE);
                    }
                } else {
                    recyclerYesterdayNotification.setVisibility(View.GONE);
                    txtNoDataFound.setVisibility(View.VISIBLE);
                }
                stopAnimation();
            }
        });
    }

    /**
     * Same construction as the today adapter, on the yesterday RecyclerView.
     */
    private void setYesterdayNotificationAdapter(List<NotificationYesterdayResponse.Data> data) {
        if (!data.isEmpty()) {
            recyclerYesterdayNotification.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);
            recyclerYesterdayNotification.setLayoutManager(new LinearLayoutManager(getContext()));
            yAdapter = new NotificationYesterdayAdapter(getContext(), data);
            recyclerYesterdayNotification.setHasFixedSize(true);
            recyclerYesterdayNotification.setAdapter(yAdapter);
            stopAnimation();
        } else {
            stopAnimation();
            recyclerYesterdayNotification.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called once in onCreateView; every response path later hides the loader again.
     */
    private void startLoadingAnimation() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    /**
     * GONE removes the loader from layout. The weather path uses this method, while the list
     * callbacks use stopAnimation.
     */
    private void stopLoadingAnimation() {
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
    }

    private void currentDateTime() {
        timer = new Timer();
        // Runs immediately, then every 1000 ms, on the Timer's background thread, so each text
        // update is posted to the view's UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long date = System.currentTimeMillis();
                // The formats are rebuilt on each tick: "dd MMM yyyy" gives day, short month name
                // and year, and "hh:mm:ss aa" gives a 12-hour time with an AM/PM marker, both in
                // the default locale and time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                String currentDate = dateFormat.format(date);
                txtDate.post(() -> txtDate.setText(currentDate));
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
                String currentTime = sdf.format(new Date());
                txtTime.post(() -> txtTime.setText(currentTime));
            }
        }, 0, 1000);
    }


    private void stopAnimation() {
        animationView.pauseAnimation();
        animationView.setVisibility(View.INVISIBLE);
    }

    /**
     * Listens for the platform connectivity broadcast through the fragment's context, so it needs
     * the fragment to be attached.
     */
    public void broadcastIntent() {
        getContext().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the clock so it no longer posts to views of a destroyed layout; the next
        // onCreateView starts a new Timer.
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering, such as for a receiver that was never registered, is
        // ignored.
        try {
            getContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {

        }
    }

    /**
     * Must run before any view field is used; an ID missing from fragment_notification leaves its
     * field null.
     */
    private void initViews(View root) {
        recyclerDatewiseNotification = root.findViewById(R.id.recyclerDatewiseNotification);
        recyclerTodayNotification = root.findViewById(R.id.recyclerTodayNotification);
        recyclerYesterdayNotification = root.findViewById(R.id.recyclerYesterdayNotification);
        todayLayout = root.findViewById(R.id.layoutToday);
        yesterdayLayout = root.findViewById(R.id.layoutYesterday);
        datewiseLayout = root.findViewById(R.id.layoutDay);
        TittleDay = root.findViewById(R.id.TittleDay);
        TittleYesterday = root.findViewById(R.id.TittleYesterday);
        notificationTittle = root.findViewById(R.id.notificationTittle);
        txtLocation = root.findViewById(R.id.txtLocation);
        txtWeatherStatus = root.findViewById(R.id.txtWeatherStatus);
        txtWeatherTemp = root.findViewById(R.id.txtWeatherTemp);
        txtHumidity = root.findViewById(R.id.txtHumidity);
        imgConditionImage = root.findViewById(R.id.imgConditionImage);
        txtNoDataFound = root.findViewById(R.id.txtNoDataFound);
        animationView = root.findViewById(R.id.animationView);
        txtUserName = root.findViewById(R.id.txtUserName);
        txtDate = root.findViewById(R.id.txtDate);
        txtTime = root.findViewById(R.id.txtTime);
        notification_swipe = root.findViewById(R.id.notification_swipe);
        // The greeting reads the stored name each time the view is built.
        txtUserName.setText("Welcome " + PreferenceHelper.retriveData(getContext(),"userName"));
        // The selected state lets a TextView set to marquee ellipsizing scroll its text.
        txtUserName.setSelected(true);
    }
}
