/*
 * Shows the user's current notifications under a live clock and weather header, and lets them look
 * up notification history for a chosen date range. onCreate binds the views, starts a one-second
 * clock timer, reads the user ID and token from PreferenceHelper, then requests the weather and
 * the current notification list through NotificationViewModel LiveData observed with this activity
 * as owner. Picking an end date sends the text of both date fields as a NotificationHistoryRequest
 * and swaps the current list for the history list; swipe-to-refresh undoes that two seconds later.
 * Each response handler checks connectivity, stops the Lottie loader, and shows either a list or
 * the no-data text.
 */
package com.alrorio.basecamp;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alrorio.basecamp.Adapter.NotificationAdapter;
import com.alrorio.basecamp.Adapter.NotificationHistoryAdapter;
import com.alrorio.basecamp.Common.NetWorkChecking;
import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Fragments.notification.NotificationViewModel;
import com.alrorio.basecamp.Model.NotificationHistoryRequest;
import com.alrorio.basecamp.Model.NotificationHistoryResponse;
import com.alrorio.basecamp.Model.NotificationListResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationHistoryActivity extends AppCompatActivity {
    /**
     * Network change receiver, created and registered in onCreate, so the null checks in the
     * response handlers find it already set; onDestroy unregisters it.
     */
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * Clock timer created by currentDateTime; onDestroy cancels it, which stops the per-second
     * label updates.
     */
    private Timer timer;
    private RecyclerView recyclerNotification,recyclerNotificationHistory;
    private NotificationAdapter adapter;
    private NotificationHistoryAdapter hAdapter;
    private ImageView imgBack;
    private LinearLayout dateLayoutStart,dateLayoutEnd;
    private TextView txtTime,txtUserName,txtLocation,txtWeatherStatus,txtWeatherTemp,txtHumidity,txtNoDataFound,txtDate;
    /**
     * Both fields come from ViewModelProvider(this) with the same class, so they resolve to one
     * cached instance scoped to this activity.
     */
    private NotificationViewModel mViewModel;
    private NotificationViewModel hViewModel;
    private AppCompatImageView imgConditionImage;
    private SwipeRefreshLayout notification_swipe;
    private LottieAnimationView animationView;
    /**
     * token is sent with the list and history requests; startDate and endDate hold the text last
     * read from the two date fields.
     */
    private String token,startDate,endDate;
    int user_id;
    /**
     * Date fields hold year-month-day text written by the pickers and are read as-is when a
     * history request is built.
     */
    TextView edtDateStart,edtDateEnd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_history);
        broadcastReceiver = new NetworkChangeListener();
        // Registering before any request means a later offline response finds the receiver already
        // in place.
        broadcastIntent();
        mViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        hViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);

        initViews();
        currentDateTime();

        // The loader plays until a response handler calls stopAnimation; every outcome of the
        // requests, offline or not, hides it.
        animationView.playAnimation();
        dateLayoutStart.setOnClickListener(this::showDatePickerStart);
        dateLayoutEnd.setOnClickListener(this::showDatePickerEnd);

        // The stored userID must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise; it is kept as an int and turned back into a String for
        // the weather and history requests.
        user_id = Integer.parseInt(PreferenceHelper.retriveData(this,"userID"));
        token = PreferenceHelper.retriveData(this,"userToken");

        getWeatherInfo(String.valueOf(user_id));

        notification_swipe.setOnRefreshListener(() -> {
            notification_swipe.setColorScheme(R.color.refresh_blue, R.color.refresh_purple, R.color.refresh_green, R.color.refresh_orange);
            // The reset runs 2000 ms later on the main looper: it stops the spinner, reloads the
            // current list, hides the history list and the no-data text, and clears both date
            // fields so a new range has to be picked.
            new Handler().postDelayed(() -> {
                // notification_swipe has finished refreshing
                notification_swipe.setRefreshing(false);
                getNotificationData();
                recyclerNotificationHistory.setVisibility(View.GONE);
                txtNoDataFound.setVisibility(View.GONE);
                edtDateStart.setText("");
                edtDateEnd.setText("");
            }, 2000);
        });

        // Loaded once at start; the refresh handler loads it again.
        getNotificationData();

    }

    /**
     * Opens a date picker preset to today and writes the chosen day into the start field; it sends
     * no request, so the start date only takes effect once an end date is picked.
     */
    private void showDatePickerStart(View v) {
        Calendar calendar = Calendar.getInstance();
        int mDate = calendar.get(Calendar.DATE);
        int mMonth = calendar.get(Calendar.MONTH);
        int  mYear = calendar.get(Calendar.YEAR);

        new DatePickerDialog(NotificationHistoryActivity.this, R.style.my_dialog_theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // month is zero-based; pad month and day to two digits
                if (dayOfMonth < 10 && month >= 9){
                    // The four branches cover each padding combination: month 10 and day 3 land
                    // here and give year-11-03, while month 2 and day 7 take the third branch and
                    // give year-03-07.
                    String nextIntDate =  year + "-" + String.valueOf(month + 1) + "-0" + dayOfMonth;
                    // The field is looked up under the clicked view v, which is dateLayoutStart,
                    // not through the edtDateStart field.
                    TextView edtDateStart = v.findViewById(R.id.edtDateStart);
                    edtDateStart.setText(nextIntDate);
                }

                else if (month < 9 && dayOfMonth >= 10){
                    String nextIntDate =  year + "-0" + String.valueOf(month + 1) + "-" + dayOfMonth;
                    TextView edtDateStart = v.findViewById(R.id.edtDateStart);
                    edtDateStart.setText(nextIntDate);
                }

                else if (month < 9 && dayOfMonth < 10){
                    String nextIntDate =  year + "-0" + String.valueOf(month + 1) + "-0" + dayOfMonth;
                    TextView edtDateStart = v.findViewById(R.id.edtDateStart);
                    edtDateStart.setText(nextIntDate);
                }

                else {
                    String nextIntDate =  year + "-" + String.valueOf(month + 1) + "-" + dayOfMonth;
                    TextView edtDateStart = v.findViewById(R.id.edtDateStart);
                    edtDateStart.setText(nextIntDate);
                }
            }
        }, mYear, mMonth, mDate).show();
    }

    /**
     * Same picker and padding as showDatePickerStart but for the end field, and afterwards it
     * fires the history request with whatever the start field holds, empty text included if no
     * start date was picked.
     */
    private void showDatePickerEnd(View view1) {
        Calendar calendar = Calendar.getInstance();
        int mDate = calendar.get(Calendar.DATE);
        int mMonth = calendar.get(Calendar.MONTH);
        int  mYear = calendar.get(Calendar.YEAR);
        new DatePickerDialog(NotificationHistoryActivity.this, R.style.my_dialog_theme, new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("CutPasteId")
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // month is zero-based; pad month and day to two digits
                if (dayOfMonth < 10 && month >= 9){
                    String nextIntDate =  year + "-" + String.valueOf(month + 1) + "-0" + dayOfMonth;
                    TextView edtDateEnd = view1.findViewById(R.id.edtDateEnd);
                    edtDateEnd.setText(nextIntDate);
                }

                else if (month < 9 && dayOfMonth >= 10){
                    String nextIntDate =  year + "-0" + String.valueOf(month + 1) + "-" + dayOfMonth;
                    TextView edtDateEnd = view1.findViewById(R.id.edtDateEnd);
                    edtDateEnd.setText(nextIntDate);
                }

                else if (month < 9 && dayOfMonth < 10){
                    String nextIntDate =  year + "-0" + String.valueOf(month + 1) + "-0" + dayOfMonth;
                    TextView edtDateEnd = view1.findViewById(R.id.edtDateEnd);
                    edtDateEnd.setText(nextIntDate);
                }

                else {
                    String nextIntDate =  year + "-" + String.valueOf(month + 1) + "-" + dayOfMonth;
                    TextView edtDateEnd = view1.findViewById(R.id.edtDateEnd);
                    edtDateEnd.setText(nextIntDate);
                }
                // Runs only after the end text is set, so the request always carries the newly
                // picked end date.
                getNotificationHistoryData(token,user_id);
            }
        }, mYear, mMonth, mDate).show();
    }

    /**
     * Builds the request from the two fields' current text and observes the LiveData the view
     * model returns for it, with this activity as lifecycle owner.
     */
    private void getNotificationHistoryData(String token, int user_id) {
        hViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        startDate = edtDateStart.getText().toString();
        endDate =  edtDateEnd.getText().toString();

        NotificationHistoryRequest request = new NotificationHistoryRequest();
        request.setUserId(String.valueOf(user_id));
        request.setStartDate(startDate);
        request.setEndDate(endDate);

        hViewModel.notificationHistoryResponse(token,request).observe(this, new Observer<NotificationHistoryResponse>() {
            @Override
            public void onChanged(NotificationHistoryResponse notificationHistoryResponse) {

                // Connectivity is judged by comparing the NetWorkChecking status string with two
                // exact values; any other string counts as offline, and the response is then not
                // shown.
                if (!(NetWorkChecking.getConnectivityStatusString(NotificationHistoryActivity.this).equals("Wifi enabled") || NetWorkChecking.getConnectivityStatusString(NotificationHistoryActivity.this).equals("Mobile data enabled"))){
                    stopAnimation();
                    // onCreate has registered the listener already, so no further one is added.
                    if (broadcastReceiver == null) {
                        broadcastReceiver = new NetworkChangeListener();
                        broadcastIntent();
                    }
                }
                else {

                    if(notificationHistoryResponse !=null){
                        // A non-null response hides the current-notification list, so only the
                        // history list or the no-data text remains visible.
                        recyclerNotification.setVisibility(View.GONE);
                        setNotificationHistoryAdapter(notificationHistoryResponse.getData());


                    }
                    else {
                        recyclerNotificationHistory.setVisibility(View.GONE);
                        txtNoDataFound.setVisibility(View.VISIBLE);
                    }
                    stopAnimation();
                }
            }
        });
    }

    /**
     * Installs a fresh layout manager and adapter on each call, so a new range replaces the
     * earlier results instead of adding to them; an empty list shows the no-data text.
     */
    private void setNotificationHistoryAdapter(List<NotificationHistoryResponse.Data> body) {
        if (!body.isEmpty()){
            recyclerNotificationHistory.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);
            recyclerNotificationHistory.setLayoutManager(new LinearLayoutManager(NotificationHistoryActivity.this));
            hAdapter = new NotificationHistoryAdapter(NotificationHistoryActivity.this, body);
            recyclerNotificationHistory.setHasFixedSize(true);
            recyclerNotificationHistory.setAdapter(hAdapter);
            stopAnimation();
        }
        else {
            stopAnimation();
            recyclerNotificationHistory.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offline, no request is made and the weather header keeps whatever the layout shows.
     */
    private void getWeatherInfo(String userId) {
        if (!(NetWorkChecking.getConnectivityStatusString(this).equals("Wifi enabled") || NetWorkChecking.getConnectivityStatusString(this).equals("Mobile data enabled"))){
            stopAnimation();
            if (broadcastReceiver == null) {
                broadcastReceiver = new NetworkChangeListener();
                broadcastIntent();
            }

        }
        else {

            WeatherInfoRequest weatherInfoRequest = new WeatherInfoRequest();
            weatherInfoRequest.setUserId(userId);

            mViewModel.weatherInfoResponse(weatherInfoRequest).observe(this, weatherInfoResponse -> {
                if(weatherInfoResponse !=null){
                    txtLocation.setText(weatherInfoResponse.getData().getWeatherCity());
                    txtHumidity.setText(weatherInfoResponse.getData().getWeatherHumidity());
                    txtWeatherTemp.setText(weatherInfoResponse.getData().getWeatherTemperature());

                    // Only the exact lowercase descriptions sunny and few clouds get their own
                    // icons; every other description, such as rain, shows ic_clear.
                    if (weatherInfoResponse.getData().getWeatherDescription().equals("sunny")){
                        // Capitalizes the first letter and lowercases the rest, so few clouds
                        // becomes Few clouds.
                        String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);

                        imgConditionImage.setImageResource(R.drawable.ic_sunny);
                    }

                    else if (weatherInfoResponse.getData().getWeatherDescription().equals("few clouds")){
                        String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);
                        imgConditionImage.setImageResource(R.drawable.ic_cloudy);
                    }
                    else {
                        String upperString = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);
                        imgConditionImage.setImageResource(R.drawable.ic_clear);
                    }
                }
                stopAnimation();

            });
        }
    }

    /**
     * Pauses and hides the Lottie loader; since every response path calls it, repeated calls just
     * hide a view that is already hidden.
     */
    private void stopAnimation() {
        animationView.pauseAnimation();
        animationView.setVisibility(View.INVISIBLE);
    }


    /**
     * The connectivity check sits inside the observer, so it reflects the network when a response
     * arrives, not when the request was made.
     */
    private void getNotificationData() {
        mViewModel.notificationListDateResponse(token,user_id).observe(this, notificationListResponse -> {

            if (!(NetWorkChecking.getConnectivityStatusString(this).equals("Wifi enabled") || NetWorkChecking.getConnectivityStatusString(this).equals("Mobile data enabled"))){
                stopAnimation();
                if (broadcastReceiver == null) {
                    broadcastReceiver = new NetworkChangeListener();
                    broadcastIntent();
                }
            }
            else {

                if(notificationListResponse !=null){
                    setNotificationAdapter(notificationListResponse.getData());
                }
                else {
                    recyclerNotification.setVisibility(View.GONE);
                    txtNoDataFound.setVisibility(View.VISIBLE);
                }
                stopAnimation();




            }
        });
    }

    /**
     * Registers for CONNECTIVITY_ACTION broadcasts; onCreate calls it once, and the handlers call
     * it again only if the receiver field is null.
     */
    public void broadcastIntent() {
        registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is set by this point because onCreate calls currentDateTime.
        timer.cancel();
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            // receiver may already be unregistered
        }
    }

    /**
     * Same show-or-empty handling as setNotificationHistoryAdapter, applied to the current
     * notification list.
     */
    private void setNotificationAdapter(List<NotificationListResponse.Data> body) {
        if (!body.isEmpty()){
            recyclerNotification.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);
            recyclerNotification.setLayoutManager(new LinearLayoutManager(NotificationHistoryActivity.this));
            adapter = new NotificationAdapter(NotificationHistoryActivity.this, body);
            recyclerNotification.setHasFixedSize(true);
            recyclerNotification.setAdapter(adapter);
            stopAnimation();
        }
        else {
            stopAnimation();
            recyclerNotification.setVisibility(View.GONE);
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fires at once and then every 1000 ms. run() executes on the Timer's own thread, so the labels
     * are set on the main thread; onDestroy cancels the timer.
     */
    private void currentDateTime(){
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long date = System.currentTimeMillis();
                // dd MMM yyyy gives a two-digit day, short month name and four-digit year;
                // hh:mm:ss aa below is a 12-hour clock with an AM/PM marker, both in the default
                // locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                String currentDate = dateFormat.format(date);
                txtDate.post(() -> txtDate.setText(currentDate));

                SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm:ss aa");
                String currentTime = sdf1.format(new Date());
                txtTime.post(() -> txtTime.setText(currentTime));
            }
        }, 0, 1000);
    }

    /**
     * Binds every view field, so it must run before anything that touches them; that is why
     * onCreate calls it before the clock, the listeners and the requests.
     */
    private void initViews() {
        recyclerNotification = findViewById(R.id.recyclerNotification);
        recyclerNotificationHistory = findViewById(R.id.recyclerNotificationHistory);
        dateLayoutStart = findViewById(R.id.dateLayoutStart);
        dateLayoutEnd = findViewById(R.id.dateLayoutEnd);
        edtDateStart = findViewById(R.id.edtDateStart);
        edtDateEnd= findViewById(R.id.edtDateEnd);
        imgBack = findViewById(R.id.imgBack);
        // The back arrow finishes the activity, which leads to onDestroy and its cleanup.
        imgBack.setOnClickListener(view -> finish());
        txtDate = findViewById(R.id.txtDate);
        txtTime = findViewById(R.id.txtTime);
        txtUserName = findViewById(R.id.txtUserName);
        txtLocation = findViewById(R.id.txtLocation);
        txtWeatherStatus = findViewById(R.id.txtWeatherStatus);
        txtWeatherTemp = findViewById(R.id.txtWeatherTemp);
        txtHumidity = findViewById(R.id.txtHumidity);
        imgConditionImage = findViewById(R.id.imgConditionImage);
        txtNoDataFound = findViewById(R.id.txtNoDataFound);
        animationView = findViewById(R.id.animationView);
        // Greets the user with the stored userName; setSelected(true) is what starts marquee
        // scrolling on a TextView that uses marquee ellipsizing.
        txtUserName.setText("Welcome "+PreferenceHelper.retriveData(this,"userName"));
        txtUserName.setSelected(true);
        notification_swipe = findViewById(R.id.notification_swipe);

    }
}
