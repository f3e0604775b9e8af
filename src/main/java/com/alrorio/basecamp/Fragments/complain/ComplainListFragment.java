/*
 * Shows the signed-in user's complaint list next to a weather card, a live clock and a welcome
 * label, and gets both data sets through ComplainViewModel. onCreateView binds the views,
 * registers a connectivity receiver and reads the user id and token from preferences. It then
 * calls getWeatherInfo and getComplainList, whose LiveData observers fill the views and hide the
 * loading animation; a swipe-to-refresh repeats both calls after a two-second delay. A Timer
 * updates the clock every second until onDestroyView cancels it, and onDestroy unregisters the
 * receiver. The back and add buttons swap this fragment out of the navHostFragment container.
 */
package com.alrorio.basecamp.Fragments.complain;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alrorio.basecamp.Adapter.ComplainListAdapter;
import com.alrorio.basecamp.Common.NetWorkChecking;
import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Fragments.more.MoreFragment;
import com.alrorio.basecamp.Model.ComplainListResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.Model.WeatherInfoResponse;
import com.alrorio.basecamp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ComplainListFragment extends Fragment {

    /**
     * Obtained with the fragment as its ViewModelStoreOwner, so it outlives view recreation (for
     * example returning from the back stack) but not the fragment itself.
     */
    private ComplainViewModel mViewModel;

    private LottieAnimationView animationView;
    /**
     * Parsed from the stored "userID" preference and reused by the initial load and by every
     * refresh.
     */
    int user_id;
    private TextView txtNoDataFound,txtUserName;

    private ComplainListAdapter adapter;
    private RecyclerView recyclerViewComplain;
    private FloatingActionButton btnAdd;
    private ImageView imgBack;
    private TextView txtLocation, txtWeatherStatus, txtWeatherTemp, txtHumidity,txtDate,txtTime;
    private AppCompatImageView imgConditionImage;
    private SwipeRefreshLayout complain_swipe;

    /**
     * Stays null until the first registration; the null checks keep a recreated view from
     * registering a second time, which matches the single unregister in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * A new Timer is made for each created view, and onDestroyView cancels it so the clock task
     * stops together with its TextViews.
     */
    private Timer timer;
    /**
     * Read from the "userToken" preference and passed only to the complaint-list request.
     */
    private String token;

    /**
     * Takes no arguments; everything the screen needs is read from preferences when the view is
     * created.
     */
    public static ComplainListFragment newInstance() {
        return new ComplainListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_support_ticket_list, container, false);

        mViewModel = new ViewModelProvider(this).get(ComplainViewModel.class);

        initViews(root);

        if (broadcastReceiver == null) {
            broadcastReceiver = new NetworkChangeListener();
            broadcastIntent();
        }

        startLoadingAnimation();
        animationView.playAnimation();

        // parseInt throws NumberFormatException unless the stored userID is a decimal integer
        // string, so a user must already be saved before this screen opens.
        user_id = Integer.parseInt(PreferenceHelper.retriveData(getContext(), "userID"));
        token = PreferenceHelper.retriveData(getContext(), "userToken");


        // The spinner is held for a fixed 2000 ms and cleared before the reload starts, so its
        // duration does not reflect how long the requests take.
        complain_swipe.setOnRefreshListener(() -> {
            complain_swipe.setColorScheme(R.color.refresh_blue, R.color.refresh_purple, R.color.refresh_green, R.color.refresh_orange);
            new Handler().postDelayed(() -> {
                complain_swipe.setRefreshing(false);
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        getWeatherInfo(String.valueOf(user_id));
                        getComplainList();
                    }
                });
            }, 2000);
        });

        // First load: both LiveData requests are started one after the other without waiting on
        // each other, and the clock begins ticking.
        getWeatherInfo(String.valueOf(user_id));
        getComplainList();
        currentDateTime();
        return root;
    }

    /**
     * With no network, no request is sent; the connectivity receiver is registered if it is not
     * yet, and the weather card keeps its current text.
     */
    private void getWeatherInfo(String userId) {

        // Only the two exact strings returned by NetWorkChecking count as online; any other value
        // takes the offline branch.
        if (!NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled") &&
                !NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
            // The animation is hidden at once here, since no observer is attached on this path to
            // hide it later.
            stopLoadingAnimation();
            if (broadcastReceiver == null) {
                broadcastReceiver = new NetworkChangeListener();
                broadcastIntent();
            }
        }else {
            WeatherInfoRequest weatherInfoRequest = new WeatherInfoRequest();
            weatherInfoRequest.setUserId(userId);

            // The observer is bound to the view lifecycle, so it is removed in onDestroyView and
            // never touches views of a destroyed layout.
            mViewModel.weatherInfoResponse(weatherInfoRequest).observe(getViewLifecycleOwner(), new Observer<WeatherInfoResponse>() {
                @Override
                public void onChanged(WeatherInfoResponse weatherInfoResponse) {
                    if (weatherInfoResponse != null) {
                        txtLocation.setText(weatherInfoResponse.getData().getWeatherCity());
                        txtHumidity.setText(weatherInfoResponse.getData().getWeatherHumidity());
                        txtWeatherTemp.setText(weatherInfoResponse.getData().getWeatherTemperature());
                        // Only "sunny" and "few clouds" get their own icons, and every other
                        // description shows ic_clear. Each branch upper-cases the first letter and
                        // lower-cases the rest, e.g. "few clouds" becomes "Few clouds" and "Broken
                        // CLOUDS" becomes "Broken clouds".
                        if (weatherInfoResponse.getData().getWeatherDescription().equals("sunny")) {
                            String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                            txtWeatherStatus.setText(upperString);
                            imgConditionImage.setImageResource(R.drawable.ic_sunny);
                        } else if (weatherInfoResponse.getData().getWeatherDescription().equals("few clouds")) {
                            String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                            txtWeatherStatus.setText(upperString);
                            imgConditionImage.setImageResource(R.drawable.ic_cloudy);
                        }else {
                            String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                            txtWeatherStatus.setText(upperString);
                            imgConditionImage.setImageResource(R.drawable.ic_clear);
                        }
                    }
                    // Runs for a null response too, so the loader never stays up once the weather
                    // LiveData emits.
                    stopLoadingAnimation();
                }
            });
        }
    }

    private void getComplainList() {
        // The ViewModel call is made whatever the connection state; connectivity is checked only
        // when a result arrives.
        mViewModel.complainList(token, user_id).observe(getViewLifecycleOwner(), new Observer<ComplainListResponse>() {
            @Override
            public void onChanged(ComplainListResponse complainListResponse) {

                if (!NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled") &&
                        !NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    View itemView = LayoutInflater.from(getContext()).inflate(R.layout.check_layout_dialog, null);
                    AppCompatButton btnRetry = itemView.findViewById(R.id.btnRetry);

                    builder.setView(itemView);
                    AlertDialog dialog = builder.create();
                    // Touches outside do not dismiss the dialog; its retry button recreates the
                    // hosting activity, so the screen loads again through onCreateView.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A transparent window background lets the dialog layout's own background show
                    // without the default frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    btnRetry.setOnClickListener(v -> {
                        getActivity().recreate();
                    });
                }else {
                    // A null response hides the list and shows the no-data text; a non-null one is
                    // handed on, where an empty list gets the same treatment.
                    if (complainListResponse != null) {
                        recyclerViewComplain.setVisibility(View.VISIBLE);
                        setComplainListAdapter(complainListResponse.getData());
                    } else {
                        recyclerViewComplain.setVisibility(View.GONE);
                        txtNoDataFound.setVisibility(View.VISIBLE);
                    }
                    stopLoadingAnimation();
                }

            }
        });
    }

    /**
     * Builds a fresh LinearLayoutManager and adapter for every non-empty result, so each refresh
     * replaces the whole list instead of updating the old adapter.
     */
    private void setComplainListAdapter(List<ComplainListResponse.Data> data) {
        if (!data.isEmpty()) {
            txtNoDataFound.setVisibility(View.GONE);
            recyclerViewComplain.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new ComplainListAdapter(getContext(), data);
            // Tells RecyclerView that adapter changes never alter its own size, letting it skip
            // relayout of the parent.
            recyclerViewComplain.setHasFixedSize(true);
            recyclerViewComplain.setAdapter(adapter);
            stopLoadingAnimation();
        } else {
            stopLoadingAnimation();
            recyclerViewComplain.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    // Refreshes the date and time labels once per second
    private void currentDateTime() {
        timer = new Timer();
        // TimerTask runs on the Timer's background thread, so each label is written through
        // View.post on the UI thread; the first run is immediate (delay 0), then one every 1000
        // ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long date = System.currentTimeMillis();
                // "dd MMM yyyy" gives a two-digit day, short month name and four-digit year;
                // "hh:mm:ss aa" is a 12-hour clock with seconds and an AM/PM marker, both in the
                // default locale and time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                String currentDate = simpleDateFormat.format(date);
                txtDate.post(() -> txtDate.setText(currentDate));
                DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss aa");
                String currentDateTimeString = timeFormat.format(new Date());
                txtTime.post(() -> txtTime.setText(currentDateTimeString));
            }
        }, 0, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the task would keep posting text to labels of a layout that is gone, and a
        // recreated view would add a second ticking Timer.
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered once, when the first view is created.
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and any such failure is swallowed here.
            getContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    private void startLoadingAnimation() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    /**
     * Reached from several completion paths, so it may run more than once per load; repeating it
     * just leaves the loader paused and hidden.
     */
    private void stopLoadingAnimation() {
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
    }

    /**
     * Registers on the hosting Context for CONNECTIVITY_ACTION, so NetworkChangeListener hears
     * each connectivity change; broadcastReceiver must be set before this is called.
     */
    public void broadcastIntent() {
        getContext().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void initViews(View root) {
        recyclerViewComplain = root.findViewById(R.id.complainRecycler);
        imgBack = root.findViewById(R.id.imgBack);
        btnAdd = root.findViewById(R.id.btnAdd);

        // Both buttons replace the whole navHostFragment content and push the transaction on the
        // back stack, so Back returns to this list.
        imgBack.setOnClickListener(v -> {
            Fragment moreFragment = new MoreFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.navHostFragment, moreFragment);
            ft.addToBackStack(null);
            ft.commit();
        });

        btnAdd.setOnClickListener(v -> {
            Fragment addComplainFragment = new AddComplainFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.navHostFragment, addComplainFragment);
            ft.addToBackStack(null);
            ft.commit();
        });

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
        complain_swipe = root.findViewById(R.id.complain_swipe);
        // The welcome name is read from the "userName" preference once per view creation; the
        // selected state is what lets a TextView with marquee ellipsizing scroll.
        txtUserName.setText("Welcome "+PreferenceHelper.retriveData(getContext(), "userName"));
        txtUserName.setSelected(true);
    }

}
