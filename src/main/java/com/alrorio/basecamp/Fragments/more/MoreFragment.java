/*
 * Builds the "More" screen: a header with the user's greeting, a live clock and current weather,
 * plus cards that open full-screen popups, a phone dialer or mail chooser, the notification
 * history, the complaint list or an exit prompt. onCreateView inflates the layout, binds views in
 * initViews, reads the stored user id and token, wires each card's click action, then starts the
 * one-second clock timer and requests weather. Weather arrives from MoreViewModel as LiveData
 * observed on the view lifecycle. When neither Wi-Fi nor mobile data is reported, a connectivity
 * receiver is registered instead. The timer is cancelled in onDestroyView and the receiver
 * unregistered in onDestroy.
 */
package com.alrorio.basecamp.Fragments.more;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alrorio.basecamp.Common.NetWorkChecking;
import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Fragments.complain.ComplainListFragment;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.NotificationHistoryActivity;
import com.alrorio.basecamp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MoreFragment extends Fragment {


    private TextView txtLocation;
    private TextView txtHumidity;
    private TextView txtWeatherStatus;
    private ImageView imgBackAbout;
    private ImageView imgBack;
    private ImageView imgBackFaq;
    private TextView txtWeatherTemp;
    private MoreViewModel mViewModel;
    private CardView cardViewSupport, cardViewAbout,
            cardViewExit, cardViewFAQ, cardViewTermsAndConditions,cardViewSupportToken, cardViewNotificationHistory,cardViewAboutDevice;
    private TextView txtDate;
    private TextView txtTime;
    /**
     * Stored login values read in onCreateView; user_id becomes the user id of the weather
     * request.
     */
    private String user_id, token;
    private AppCompatImageView imgConditionImage;
    //check internet connection
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * Drives the once-per-second clock refresh; it is created in currentDateTime and cancelled in
     * onDestroyView so its background thread stops writing to views that are gone.
     */
    private Timer timer;
    private TextView version_code;
    private TextView txtUserName;


    public MoreFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_more, container, false);
        // ViewModelProvider scoped to this fragment returns the same MoreViewModel across
        // configuration changes, so its repository is created once per fragment instance rather
        // than once per view.
        mViewModel = new ViewModelProvider(this).get(MoreViewModel.class);
        // Views must be bound before the listeners below are attached, since every card field is
        // null until initViews runs.
        initViews(root);

        //get the data from preference
        user_id = PreferenceHelper.retriveData(getContext(), "userID");
        token = PreferenceHelper.retriveData(getContext(), "userToken");


        //exit the application
        cardViewExit.setOnClickListener(view -> exitApp());

        //open about popup
        cardViewAbout.setOnClickListener(view -> showAboutPopup(view));

        //open support popup
        cardViewSupport.setOnClickListener(this::support);

        //open FAQ popup
        cardViewFAQ.setOnClickListener(this::showFAQ);

        //open about device popup
        cardViewAboutDevice.setOnClickListener(view -> showAboutDevice(view));
        // Opens the notification history as a separate activity, leaving this fragment underneath
        // it.
        cardViewNotificationHistory.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), NotificationHistoryActivity.class));

        });
        // Swaps the nav host container's content for the complaint list and adds the transaction
        // to the back stack, so Back returns to this screen.
        cardViewSupportToken.setOnClickListener(view -> getFragmentManager().beginTransaction()
                .replace(R.id.navHostFragment, new ComplainListFragment()).addToBackStack(null).commit());




        // The clock and the weather request start only after all views are bound, because both
        // write into header views.
        currentDateTime();
        getWeatherInfo(user_id);


        return root;
    }

    private void getWeatherInfo(String userId) {
        // Only the two status strings for Wi-Fi and mobile data count as online; any other string
        // from NetWorkChecking takes the offline branch.
        if (NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled") ||
                NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
            WeatherInfoRequest weatherInfoRequest = new WeatherInfoRequest();
            weatherInfoRequest.setUserId(userId);

            // Observing with the view lifecycle owner ties the observer to this view, so it is
            // removed in onDestroyView and a recreated view adds a fresh one instead of stacking
            // observers.
            mViewModel.weatherInfoResponse(weatherInfoRequest).observe(getViewLifecycleOwner(), weatherInfoResponse -> {
                // A null response leaves the header views showing whatever the layout or an
                // earlier response put there.
                if (weatherInfoResponse != null) {
                    txtLocation.setText(weatherInfoResponse.getData().getWeatherCity());
                    txtHumidity.setText(weatherInfoResponse.getData().getWeatherHumidity());
                    txtWeatherTemp.setText(weatherInfoResponse.getData().getWeatherTemperature());
                    // Only the exact lowercase descriptions "sunny" and "few clouds" get their own
                    // icons; every other description falls to the clear icon. Each branch
                    // capitalizes the text the same way, first letter upper and the rest lower, so
                    // "few clouds" shows as "Few clouds".
                    if (weatherInfoResponse.getData().getWeatherDescription().equals("sunny")) {
                        String upperString = weatherInfoResponse.getData().getWeatherDescription()
                                .substring(0, 1).toUpperCase() + weatherInfoResponse.getData().
                                getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);
                        imgConditionImage.setImageResource(R.drawable.ic_sunny);

                    } else if (weatherInfoResponse.getData().getWeatherDescription().equals("few clouds")) {
                        String upperString = weatherInfoResponse.getData().getWeatherDescription()
                                .substring(0, 1).toUpperCase() + weatherInfoResponse.getData().
                                getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);

                        imgConditionImage.setImageResource(R.drawable.ic_cloudy);
                    } else {
                        String upperString = weatherInfoResponse.getData().getWeatherDescription()
                                .substring(0, 1).toUpperCase() + weatherInfoResponse.getData().
                                getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(upperString);
                        imgConditionImage.setImageResource(R.drawable.ic_clear);
                    }
                }
            });

        } else {
            // The null check keeps repeated offline calls from registering a second receiver; once
            // set, the receiver stays until onDestroy.
            if (broadcastReceiver == null) {
                broadcastReceiver = new NetworkChangeListener();
                broadcastIntent();
            }
        }
    }


    /**
     * Get current time and date information
     */
    private void currentDateTime() {
        timer = new Timer();
        // A delay of 0 and a period of 1000 ms run the task at once and then about every second on
        // the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long date = System.currentTimeMillis();
                // The pattern gives a two-digit day, an abbreviated month name and a four-digit
                // year in the default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                String dateString = sdf.format(date);
                // post hands the update to the UI thread, since the Timer thread may not change
                // views directly.
                txtDate.post(() -> txtDate.setText(dateString));

                //time
                String currentTime = new SimpleDateFormat("hh:mm:ss aa").format(new Date());
                // Twelve-hour clock with seconds and an AM/PM marker, posted to the UI thread the
                // same way as the date.
                txtTime.post(() -> txtTime.setText(currentTime));
            }
        }, 0, 1000);
    }



    /**
     * Shows the about-device layout as a full-screen popup anchored to the clicked card, with its
     * back arrow as the in-layout way to close it.
     */
    private void showAboutDevice(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent because the popup, not a view group, hosts it;
        // the size passed to the popup below therefore decides its dimensions.
        View popupView = layoutInflater.inflate(R.layout.layout_about_device, null);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        // MATCH_PARENT for both width and height makes the popup cover the whole window.
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        //Initializing the pop up menu and setting it to center the screen//
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        imgBackAbout = popupView.findViewById(R.id.imgBackAbout);
        //Initializing of the close button of the pop up window//
        imgBackAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Just dismiss the pop up window//
                popupWindow.dismiss();

            }
        });
    }

    /**
     * Follows the same full-screen popup pattern as showAboutDevice, and also fills in the app's
     * version name from the package manager.
     */
    private void showAboutPopup(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_about, null);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        //Initializing the pop up menu and setting it to center the screen//
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        version_code = popupView.findViewById(R.id.txtVersion);
        PackageManager manager = getContext().getPackageManager();
        try {
            // Looking up this app's own package with flags 0 returns basic package info, which
            // includes versionName.
            PackageInfo packageInfo = manager.getPackageInfo(getContext().getPackageName(), 0);
            String version = packageInfo.versionName;
            // The label is "Version- " followed by the name, so a versionName of 1.2 shows as
            // "Version- 1.2".
            version_code.setText("Version- " + version);
            Log.e("App Version", "Name: " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version text keeps its layout default and the popup still
            // opens and closes normally.
            e.printStackTrace();
        }


        imgBack = popupView.findViewById(R.id.imgBack);
        //Initializing of the close button of the pop up window//
        imgBack.setOnClickListener(view1 -> {
            //Just dismiss the pop up window//
            popupWindow.dismiss();

        });
    }

    /**
     * The FAQ content lives entirely in the inflated layout; this method only shows it full-screen
     * and wires its back arrow.
     */
    private void showFAQ(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_faq, null);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        //Initializing the pop up menu and setting it to center the screen//
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        imgBackFaq = popupView.findViewById(R.id.imgBackFaq);
        //Initializing of the close button of the pop up window//
        imgBackFaq.setOnClickListener(view1 -> {
            //Just dismiss the pop up window//
            popupWindow.dismiss();

        });
    }

    /**
     * open support layout for contact the admin
     */
    private void support(View v) {
        // Besides its close arrow, the support popup offers a call button and an email button,
        // each starting an activity from this fragment.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_support, null);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);


        //Initializing the pop up menu and setting it to center the screen//
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        ImageView imgBackSupport = popupView.findViewById(R.id.imgBackSupport);
        AppCompatButton btnCall = popupView.findViewById(R.id.btnCall);
        AppCompatButton btnEmail = popupView.findViewById(R.id.btnEmail);
        //Initializing of the close button of the pop up window//
        imgBackSupport.setOnClickListener(view1 -> {
            //Just dismiss the pop up window//
            popupWindow.dismiss();
        });
        btnCall.setOnClickListener(v1 -> {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:01700000000"));
            startActivity(intent);
        });
        btnEmail.setOnClickListener(v1 -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            // EXTRA_EMAIL expects a String array, even for a single recipient.
            String[] to = {"info@support.example"};
            String subject = getString(R.string.email_subject) + " (  )";


            intent.putExtra(Intent.EXTRA_EMAIL, to);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);

            try {
                // Wrapping the intent in a chooser lets the user pick a mail app each time.
                startActivity(Intent.createChooser(intent, getString(R.string.email)));
            } catch (ActivityNotFoundException e) {
                // If no app can handle the intent, a short toast reports it and the popup stays
                // open.
                Toast.makeText(getContext(), getResources().getString(R.string.error_no_email)
                        , Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * exit from the application
     */
    private void exitApp() {
        // Builds a custom confirm dialog from the logout dialog layout, with its message replaced
        // by an exit question.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_logout_alert_dialog, null);
        AppCompatButton btnNo = view.findViewById(R.id.btnNo);
        AppCompatButton btnYes = view.findViewById(R.id.btnYes);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        txtMessage.setText("Do you want to exit?");
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // Taps outside do not close the dialog, so the user has to answer with one of its two
        // buttons or press Back.
        alertDialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the custom layout's own shape show without the
        // default dialog background behind it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Setting the listeners after show still works because the buttons belong to the view
        // already placed in the dialog.
        btnNo.setOnClickListener(v -> alertDialog.dismiss());
        btnYes.setOnClickListener(v -> {
            // Finishing the host activity closes this screen along with everything the activity
            // hosts.
            getActivity().finish();
        });
    }


    /**
     * broadcast internet connectivity change
     */
    public void broadcastIntent() {
        // Registers on the fragment's context for connectivity-change broadcasts. getWeatherInfo
        // calls this only after creating the receiver, and onDestroy unregisters it.
        getContext().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer here ends its thread before the bound views are released.
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws when the receiver was never registered, which is the case
            // whenever the device was online at start; the empty catch absorbs that case.
            getContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {

        }
    }

    /**
     * Initialized view and xml
     *
     * @param view root view of this fragment
     */
    private void initViews(View view) {
        txtLocation = view.findViewById(R.id.txtLocation);
        txtWeatherStatus = view.findViewById(R.id.txtWeatherStatus);
        txtWeatherTemp = view.findViewById(R.id.txtWeatherTemp);
        txtHumidity = view.findViewById(R.id.txtHumidity);
        imgConditionImage = view.findViewById(R.id.imgConditionImage);
        txtDate = view.findViewById(R.id.txtDate);
        txtTime = view.findViewById(R.id.txtTime);
        txtUserName = view.findViewById(R.id.txtUserName);
        cardViewFAQ = view.findViewById(R.id.cardViewFAQ);
        cardViewSupport = view.findViewById(R.id.cardViewSupport);
        cardViewTermsAndConditions = view.findViewById(R.id.cardViewTermsAndConditions);
        cardViewAbout = view.findViewById(R.id.cardViewAbout);
        cardViewExit = view.findViewById(R.id.cardViewExit);
        cardViewNotificationHistory = view.findViewById(R.id.cardViewNotificationHistory);
        cardViewAboutDevice = view.findViewById(R.id.cardViewAboutDevice);
        cardViewSupportToken = view.findViewById(R.id.cardViewSupportToken);
        // The greeting is "Welcome " followed by the stored user name.
        txtUserName.setText("Welcome "+PreferenceHelper.retriveData(getContext(),"userName"));
        // The selected state lets a TextView set to marquee ellipsizing scroll its text.
        txtUserName.setSelected(true);

    }
}
