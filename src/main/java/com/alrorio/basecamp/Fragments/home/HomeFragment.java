/*
 * Runs the home screen: a greeting, a live clock, the user's pond list and a weather card.
 * onCreateView binds the views, starts the loading animation and the clock, and reads the user ID
 * and token from preferences. It refreshes the token when one is stored, then asks HomeViewModel
 * for the ponds and the weather, observing both with the view lifecycle. Each reply, or a missing
 * Wifi or mobile connection, hides the animation; when offline, a connectivity receiver is
 * registered once and then unregistered in onDestroy. Swipe-to-refresh repeats both requests, the
 * search box filters the adapter, and onResume makes back need two presses.
 */
package com.alrorio.basecamp.Fragments.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alrorio.basecamp.Adapter.PondListAdapter;
import com.alrorio.basecamp.Common.NetWorkChecking;
import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.LoginActivity;
import com.alrorio.basecamp.Model.PondListRequest;
import com.alrorio.basecamp.Model.PondListResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;
import com.alrorio.basecamp.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    private HomeViewModel mViewModel;
    private TextView txtDate, txtTime, txtUserName, txtNoDataFound;
    private RecyclerView recyclerPond;
    private PondListAdapter adapter;
    private TextView txtLocation, txtWeatherStatus, txtWeatherTemp, txtHumidity;
    private LottieAnimationView animationView;
    private AppCompatImageView imgConditionImage;
    private AppCompatEditText edtSearch;
    private String user_id, token;
    private SwipeRefreshLayout home_swipe;

    /**
     * Set by the first back-key release and cleared 2000 ms later; a second release while it is
     * still true finishes the activity.
     */
    private boolean isBackPressedOnce = false;

    /**
     * Stays null until a request finds no connection; the null check in getWeatherInfo and
     * getAllPondList keeps the receiver from being created and registered more than once.
     */
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * Created by currentDateTime during onCreateView and cancelled in onDestroyView, so each view
     * gets its own clock task.
     */
    private Timer timer;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Scoped to this fragment, so the same HomeViewModel instance is returned for the
        // fragment's lifetime.
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        initViews(root);

        // Both getAllPondList and getWeatherInfo hide the animation, so whichever reply or offline
        // check comes first ends it.
        startLoadingAnimation();

        // Search here...
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the adapter's pending timer before afterTextChanged runs
                // the filter; the null check covers typing before the pond list has loaded, when
                // no adapter exists yet.
                if (adapter != null) {
                    adapter.cancelTimer();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.searchItems(s.toString());
                }
            }
        });
        currentDateTime();

        // The user ID must be a decimal integer string, because getAllPondList parses it with
        // Integer.parseInt.
        user_id = PreferenceHelper.retriveData(getContext(), "userID");
        token = PreferenceHelper.retriveData(getContext(), "userToken");

        Log.e(getTag(), "User_ID: " + user_id);

        // The refresh is asynchronous: the pond request below uses the token read above, and the
        // refreshed token reaches preferences only when its reply arrives.
        if (!PreferenceHelper.retriveData(getContext(), "userToken").isEmpty()) {
            getRefreshToken(token);
            Log.e("HomeFragmentRefreshToken", "Success 200");
        } else {
            Log.e("HomeFragmentRefreshToken", "Failed 400");
        }

        getAllPondList(token, user_id);
        getWeatherInfo(user_id);

        // On a pull the spinner stays for 2000 ms, then it is hidden and both requests are posted
        // to the root view's queue; each repeat adds a fresh LiveData observer.
        home_swipe.setOnRefreshListener(() -> {
            home_swipe.setColorScheme(
                    R.color.refresh_blue,
                    R.color.refresh_purple,
                    R.color.refresh_green,
                    R.color.refresh_orange
            );
            new Handler().postDelayed(() -> {
                home_swipe.setRefreshing(false);
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        getAllPondList(token, user_id);
                        getWeatherInfo(user_id);
                    }
                });
            }, 2000);
        });

        return root;
    }

    // Getting WeatherInfo
    private void getWeatherInfo(String userId) {
        // The status string from NetWorkChecking must match one of these two texts exactly; any
        // other text is treated as offline.
        if (NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled")
                || NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
            WeatherInfoRequest weatherInfoRequest = new WeatherInfoRequest();
            weatherInfoRequest.setUserId(userId);

            // Each call gets a new LiveData from the repository, observed with the view lifecycle
            // so updates stop once this view is destroyed.
            mViewModel.weatherInfoResponse(weatherInfoRequest).observe(getViewLifecycleOwner(),
                    weatherInfoResponse -> {
                        // A null reply leaves the previous labels and icon in place but still
                        // hides the animation.
                        if (weatherInfoResponse != null) {
                            txtLocation.setText(weatherInfoResponse.getData().getWeatherCity());
                            txtHumidity.setText(weatherInfoResponse.getData().getWeatherHumidity());
                            txtWeatherTemp.setText(weatherInfoResponse.getData().getWeatherTemperature());

                            // The exact, case-sensitive description picks the icon: "sunny" gives
                            // ic_sunny, "few clouds" gives ic_cloudy, and any other text gives
                            // ic_clear. Every branch capitalises only the first letter, so "few
                            // clouds" is shown as "Few clouds".
                            if (weatherInfoResponse.getData().getWeatherDescription().equals("sunny")) {
                                String sWeatherStatus =
                                        (weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() +
                                                weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase());
                                txtWeatherStatus.setText(sWeatherStatus);
                                imgConditionImage.setImageResource(R.drawable.ic_sunny);
                            } else if (weatherInfoResponse.getData().getWeatherDescription().equals("few clouds")) {
                                String sWeatherStatus =
                                        (weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() +
                                                weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase());
                                txtWeatherStatus.setText(sWeatherStatus);
                                imgConditionImage.setImageResource(R.drawable.ic_cloudy);
                            } else {
                                String sHomeWeatherStatus =
                                        (weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() +
                                                weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase());
                                txtWeatherStatus.setText(sHomeWeatherStatus);
                                imgConditionImage.setImageResource(R.drawable.ic_clear);
                            }
                        }
                        stopLoadingAnimation();
                    });
        } else {
            // Offline: hide the animation and start listening for connectivity broadcasts,
            // creating the listener only if none exists yet.
            stopLoadingAnimation();
            if (broadcastReceiver == null) {
                broadcastReceiver = new NetworkChangeListener();
                broadcastIntent();
            }
        }
    }

    private void startLoadingAnimation() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    private void stopLoadingAnimation() {
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
    }

    /**
     * Sends the stored token to the refresh endpoint. A reply with a body replaces "userToken" in
     * preferences, and one without a body logs the error body. A 400 status also deletes the token
     * and opens LoginActivity, while a network failure is only logged.
     */
    private void getRefreshToken(String token) {
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.refreshToken(token).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.body() != null) {
                    try {
                        // The body is typed as Object, so its string form is parsed as JSON; a
                        // missing "token" field throws JSONException, which is logged and leaves
                        // the old token stored.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        String refreshToken = jsonObject.getString("token");
                        PreferenceHelper.insertData(getContext(), "userToken", refreshToken);
                        Log.e("Refresh Token", "Token refreshed");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Log.e("Error Response", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Only status 400 forces a new login; any other error code keeps the stored
                    // token.
                    if (response.code() == 400) {
                        PreferenceHelper.deleteData(getContext(), "userToken");
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }

                    Log.e("Error", "Token retrieval error!!");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e("Error", "" + t.getMessage());
            }
        });
    }

    // Network Broadcast Intent
    public void broadcastIntent() {
        // Registered on the fragment's context with the connectivity-change action, and matched by
        // the unregister call in onDestroy.
        getContext().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the clock so its task no longer posts text to the labels of the destroyed view.
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // When no offline check ever registered a receiver, unregistering fails and the
            // exception is ignored, so destruction always completes.
            getContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Binds every view field used by the other methods, so it must run before any of them; it also
     * sets the greeting.
     */
    private void initViews(View root) {
        recyclerPond = root.findViewById(R.id.recyclerPond);

        txtDate = root.findViewById(R.id.txtDate);
        txtTime = root.findViewById(R.id.txtTime);
        txtUserName = root.findViewById(R.id.txtUserName);
        txtNoDataFound = root.findViewById(R.id.txtNoDataFound);
        edtSearch = root.findViewById(R.id.edtSearch);
        txtLocation = root.findViewById(R.id.txtLocation);
        txtWeatherStatus = root.findViewById(R.id.txtWeatherStatus);
        txtWeatherTemp = root.findViewById(R.id.txtWeatherTemp);
        txtHumidity = root.findViewById(R.id.txtHumidity);
        imgConditionImage = root.findViewById(R.id.imgConditionImage);
        home_swipe = root.findViewById(R.id.swipeRefreshLayout);
        animationView = root.findViewById(R.id.animationView);

        // The greeting is "Welcome " followed by the stored "userName".
        txtUserName.setText(new StringBuilder().append("Welcome ").append(PreferenceHelper.retriveData(getContext(), "userName")));
        txtUserName.setSelected(true);
    }

    // Get All Pond List
    private void getAllPondList(String token, String userId) {
        if (NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled")
                || NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {

            PondListRequest pondListRequest = new PondListRequest();
            // For example the stored string "42" is sent as the integer 42; a non-numeric ID
            // throws before any request is made.
            pondListRequest.setUserId(Integer.parseInt(userId));

            mViewModel.pondListResponse(token, pondListRequest).observe(getViewLifecycleOwner(), pondListResponse -> {
                // A reply carrying data goes to setPondAdapter. A null reply hides the list, shows
                // the no-data text and opens a server-problem dialog that touching outside cannot
                // dismiss.
                if (pondListResponse != null) {
                    setPondAdapter(pondListResponse.getData());
                } else {
                    recyclerPond.setVisibility(View.GONE);
                    txtNoDataFound.setVisibility(View.VISIBLE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_server_problem_alert_dialog, null);

                    AppCompatButton btnRetry = itemView.findViewById(R.id.btnRetry);
                    AppCompatButton btnCallAdmin = itemView.findViewById(R.id.btnCallAdmin);

                    builder.setView(itemView);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);

                    // Wrap-content size and a transparent window background leave only the
                    // inflated layout's own shape visible.
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    alertDialog.show();

                    btnRetry.setOnClickListener(view -> {
                        // Recreating the host activity rebuilds this fragment, so onCreateView
                        // runs again and repeats both requests.
                        getActivity().recreate();
                    });

                    btnCallAdmin.setOnClickListener(view -> {
                        // ACTION_DIAL opens the dialer with the number filled in but places no
                        // call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:0123456789"));
                        startActivity(intent);
                    });
                }
                stopLoadingAnimation();
            });
        } else {
            stopLoadingAnimation();
            if (broadcastReceiver == null) {
                broadcastReceiver = new NetworkChangeListener();
                broadcastIntent();
            }
        }
    }

    // Setting PondListAdapter
    private void setPondAdapter(List<PondListResponse.Data> data) {
        // Empty data hides the list and shows the no-data text. Non-empty data gets a new adapter
        // that replaces any earlier one, and the search box then filters this new adapter.
        if (!data.isEmpty()) {
            recyclerPond.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);

            recyclerPond.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new PondListAdapter(this, data);
            recyclerPond.setHasFixedSize(true);
            recyclerPond.setAdapter(adapter);

            stopLoadingAnimation();
        } else {
            stopLoadingAnimation();

            recyclerPond.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    // Double back press to exit
    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive the back key through its key
        // listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release is handled, so a single press is not counted twice by its down
                // and up events. The first release shows the toast and sets the flag, and a
                // release within the next 2000 ms finishes the activity. Returning true consumes
                // the key so default back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isBackPressedOnce) {
                        getActivity().finish();
                    }
                    Toast.makeText(getActivity(), "Press again to exit!!", Toast.LENGTH_SHORT).show();
                    isBackPressedOnce = true;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isBackPressedOnce = false;
                        }
                    }, 2000);
                    return true;
                }
                return false;
            }
        });
    }

    // Live date & time show on textview
    private void currentDateTime() {
        timer = new Timer();
        // Runs on the Timer's thread, first immediately and then every 1000 ms; the labels are set
        // on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                long now = System.currentTimeMillis();
                // The date shows a two-digit day, abbreviated month and four-digit year; the time
                // uses a 12-hour clock with seconds and an AM/PM marker. Both formatters are
                // rebuilt on every tick with the default locale.
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM yyyy");
                String currentDate = dayFormat.format(now);
                txtDate.post(() -> txtDate.setText(currentDate));

                DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss aa");
                Date date = new Date();
                String strDate = dateFormat.format(date);
                txtTime.post(() -> txtTime.setText(strDate));
            }
        }, 0, 1000);
    }
}
