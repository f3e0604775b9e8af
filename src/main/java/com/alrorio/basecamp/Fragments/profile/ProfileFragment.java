/*
 * Runs the profile screen: the user's name and phone, a ticking clock, a weather card, light and
 * dark theme buttons, logout, and dialogs to edit the profile or change the password. onCreateView
 * reads the stored id and token once and binds the views. It then wires the listeners and starts
 * the profile and weather requests, which all use that id and token. Every request shows the
 * shared Lottie loading animation, and its result handler hides it again. The clock timer starts
 * with the view and is cancelled when the view is destroyed. The connectivity receiver is
 * registered once and unregistered in onDestroy.
 */
package com.alrorio.basecamp.Fragments.profile;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.alrorio.basecamp.Common.NetWorkChecking;
import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.LoginActivity;
import com.alrorio.basecamp.Model.ChangePasswordRequest;
import com.alrorio.basecamp.Model.UserProfileUpdateRequest;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ProfileFragment extends Fragment {

    private ProfileViewModel mViewModel;
    /**
     * Parsed from the stored "userID" string in onCreateView and sent with the profile, update and
     * weather requests.
     */
    int user_id;
    private String token;
    private AppCompatButton btnLight, btnDark,btnLogout;
    private TextView txtDate, txtTime, txtLocation, txtWeatherStatus, txtWeatherTemp, txtHumidity,txtUserName,txtUsePhone;
    private AppCompatImageView imgConditionImage;
    private CardView cardViewUpdateProfile,cardViewChangePassword;
    /**
     * Hold the trimmed input from the latest update attempt, written on each Update click before
     * validation.
     */
    private String userFirstName,userLastName,userPhone;
    private LottieAnimationView animationView;
    private ChangePasswordViewModel changePasswordViewModel;
    /**
     * Stays null until the receiver is first created, so the null checks act as the "already
     * registered" flag.
     */
    private BroadcastReceiver broadcastReceiver = null;
    private Timer timer;
    private ImageView imgBack;
    private UserProfileUpdateViewModel userProfileUpdateViewModel;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);

        // The field outlives the view, so a later onCreateView on the same instance skips creating
        // and registering the receiver again.
        if (broadcastReceiver == null) {
            broadcastReceiver = new NetworkChangeListener();
            broadcastIntent();
        }

        mViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // initViews must run before startLoadingAnimation and currentDateTime, because those use
        // animationView, txtDate and txtTime.
        initViews(root);

        startLoadingAnimation();

        currentDateTime();

        // Requires a numeric string stored under "userID". Any other stored value makes parseInt
        // throw NumberFormatException.
        user_id = Integer.parseInt(PreferenceHelper.retriveData(getContext(), "userID"));
        token = PreferenceHelper.retriveData(getContext(), "userToken");



        // The night-mode bits are masked out of uiMode once. The theme buttons compare against
        // this value, not against the mode after a switch.
        final int currentNightMode = getActivity().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;


        // Observed with the activity as lifecycle owner, so this observer lasts as long as the
        // activity, not the view. A null response shows a toast, and the animation is stopped in
        // both cases.
        mViewModel.userProfileDateResponse(token,user_id).observe(getActivity(), userProfileUpdateResponse -> {
           if (userProfileUpdateResponse !=null){
               txtUserName.setText(userProfileUpdateResponse.getData().getFirstName());
               txtUsePhone.setText(userProfileUpdateResponse.getData().getUserPhone().getPhnCell());
           }else{
               Toast.makeText(getContext(), "No profile data", Toast.LENGTH_SHORT).show();
           }
            stopLoadingAnimation();
        });

        cardViewUpdateProfile.setOnClickListener(view -> {
            showUpdateProfileDialog();
        });

        cardViewChangePassword.setOnClickListener(view -> {
            showChangePasswordDialog();

        });


        btnLight.setOnClickListener(view -> {
            // The toast is only a notice. The handler still applies light mode and restyles both
            // buttons.
            if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
                Toast.makeText(getContext(), "Already Light Mode Enable", Toast.LENGTH_SHORT).show();
            }
            // setDefaultNightMode applies to the whole app, not only this screen.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            btnLight.setBackgroundResource(R.drawable.active_button_bg);
            btnLight.setTextColor(Color.parseColor("#FFFFFF"));

            btnDark.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            btnDark.setTextColor(Color.parseColor("#FFFFFF"));

        });
        btnDark.setOnClickListener(view -> {
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {   //for black theme
                Toast.makeText(getContext(), "Already Dark Mode Enable", Toast.LENGTH_SHORT).show();
            }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

            // Both a transparent resource and a transparent drawable are set, and the second one
            // is what remains.
            btnLight.setBackgroundResource(android.R.color.transparent);
            btnLight.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            btnLight.setTextColor(Color.parseColor("#FFFFFF"));

            btnDark.setBackgroundResource(R.drawable.active_button_bg);
            btnDark.setTextColor(Color.parseColor("#FFFFFF"));
        });

        // The confirmation dialog cannot be dismissed by touching outside it. The transparent
        // window background lets the layout's own shape show.
        btnLogout.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_logout_alert_dialog, null);
            AppCompatButton btnNo = itemView.findViewById(R.id.btnNo);
            AppCompatButton btnYes = itemView.findViewById(R.id.btnYes);

            builder.setView(itemView);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            btnNo.setOnClickListener(noClick -> {
                dialog.dismiss();
            });

            // logout finishes the host activity, so the dialog is not dismissed here.
            btnYes.setOnClickListener(yesClick -> {
                logout();
            });
        });
        getWeatherInfo(String.valueOf(user_id));

        return root;
    }

    private void currentDateTime() {
        timer = new Timer();
        // schedule(task, 0, 1000) runs the task at once and then every second. TimerTask runs on
        // the Timer's own thread, so the text is set through post on the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long date = System.currentTimeMillis();
                // Formats a two-digit day, short month name and year. The time uses a 12-hour
                // clock with an AM/PM marker. Both formatters are created again on every tick.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                String currentDate = dateFormat.format(date);
                txtDate.post(() -> txtDate.setText(currentDate));
                String currentTime = new SimpleDateFormat("hh:mm:ss aa").format(new Date());
                txtTime.post(() -> txtTime.setText(currentTime));
            }
        }, 0, 1000);
    }

    private void getWeatherInfo(String userId) {
        // The device counts as online only when the status string equals one of these two values.
        // Any other value takes the offline branch.
        if (NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled") ||
                NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
            WeatherInfoRequest weatherInfoRequest = new WeatherInfoRequest();
            weatherInfoRequest.setUserId(userId);

            // Observed with the view's lifecycle owner, so callbacks stop once the view is
            // destroyed.
            mViewModel.weatherInfoResponse(weatherInfoRequest).observe(getViewLifecycleOwner(), weatherInfoResponse -> {
                if (weatherInfoResponse != null) {
                    txtLocation.setText(weatherInfoResponse.getData().getWeatherCity());
                    txtHumidity.setText(weatherInfoResponse.getData().getWeatherHumidity());
                    txtWeatherTemp.setText(weatherInfoResponse.getData().getWeatherTemperature());

                    // The description is compared exactly and is case-sensitive. "sunny" picks the
                    // sunny icon, "few clouds" the cloudy icon, and any other text the clear icon.
                    if (weatherInfoResponse.getData().getWeatherDescription().equals("sunny")) {
                        // The first character is upper-cased and the rest lower-cased. For
                        // example, "few clouds" becomes "F" + "ew clouds" = "Few clouds", and
                        // "LIGHT RAIN" becomes "Light rain".
                        String capitalizedSentence = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(capitalizedSentence);
                        imgConditionImage.setImageResource(R.drawable.ic_sunny);

                    } else if (weatherInfoResponse.getData().getWeatherDescription().equals("few clouds")) {
                        String capitalizedSentence = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(capitalizedSentence);
                        imgConditionImage.setImageResource(R.drawable.ic_cloudy);

                    } else {
                        String capitalizedSentence = weatherInfoResponse.getData().getWeatherDescription().substring(0, 1).toUpperCase() + weatherInfoResponse.getData().getWeatherDescription().substring(1).toLowerCase();
                        txtWeatherStatus.setText(capitalizedSentence);
                        imgConditionImage.setImageResource(R.drawable.ic_clear);

                    }

                }
                // Runs even when the response is null. In that case the weather fields keep their
                // previous text.
                stopLoadingAnimation();
            });

        } else {
            // Offline: stop the animation and listen for connectivity changes through the receiver,
            // registered once.
            stopLoadingAnimation();
            if (broadcastReceiver == null) {
                broadcastReceiver = new NetworkChangeListener();
                broadcastIntent();
            }
        }
    }


    /**
     * There is one animation view shared by all requests, so whichever request finishes first
     * hides it, even if others are still running.
     */
    private void startLoadingAnimation() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    private void stopLoadingAnimation() {
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
    }


    public void broadcastIntent() {
        // Registers for the connectivity-change broadcast action on the host context. onDestroy
        // undoes this.
        getContext().registerReceiver(broadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops future ticks. The next onCreateView creates a new Timer.
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception, such as IllegalArgumentException when the receiver is not registered
            // with this context, is swallowed so destruction continues.
            getContext().unregisterReceiver(broadcastReceiver);
        }catch (Exception e){

        }

    }
    /**
     * Builds the change-password dialog. Validation runs on each Change click, and only a fully
     * valid form is sent to the server.
     */
    private void showChangePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_change_password, null);

        AppCompatEditText edtCurrentPassword = itemView.findViewById(R.id.edtCurrentPassword);
        AppCompatEditText edtNewPassword = itemView.findViewById(R.id.edtNewPassword);
        AppCompatEditText edtConfirmNewPassword = itemView.findViewById(R.id.edtConfirmNewPassword);
        AppCompatButton btnChange = itemView.findViewById(R.id.btnChange);
        ImageView imgBack = itemView.findViewById(R.id.imgBack);

        builder.setView(itemView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        imgBack.setOnClickListener(backView -> {
            dialog.dismiss();
        });

        btnChange.setOnClickListener(view -> {
            startLoadingAnimation();
            // The early return fires only when all three fields are empty. A partly filled form
            // falls through to the later checks, which show "Field Empty".
            if (TextUtils.isEmpty(edtCurrentPassword.getText().toString()) && TextUtils.isEmpty(edtNewPassword.getText().toString()) && TextUtils.isEmpty(edtConfirmNewPassword.getText().toString())) {
                Toast.makeText(getContext(), "Please fill up all information", Toast.LENGTH_SHORT).show();
                stopLoadingAnimation();
                return;
            }


            // ViewModelProvider(this) is scoped to this fragment, so repeated clicks get the same
            // ViewModel instance.
            changePasswordViewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);

            String currentPassword = edtCurrentPassword.getText().toString();
            String newPassword = edtNewPassword.getText().toString();
            String newConfirmPassword = edtConfirmNewPassword.getText().toString();

            // The request is built before validation and is sent only if every check passes. The
            // confirmation value is never sent.
            ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
            changePasswordRequest.setOldPassword(currentPassword);
            changePasswordRequest.setNewPassword(newPassword);

            if (!currentPassword.isEmpty() && !newPassword.isEmpty() && !newConfirmPassword.isEmpty()) {
                // Both lengths must be under 4 to show this message. For example, "abc"/"abc"
                // shows it, but "abc"/"abcd" passes this check and then fails the match check with
                // "Password not match!".
                if (newPassword.length() < 4 && newConfirmPassword.length() < 4) {
                    Toast.makeText(getContext(), "Password length minimum 4 digit!", Toast.LENGTH_SHORT).show();
                    stopLoadingAnimation();
                } else if (newPassword.equals(newConfirmPassword)) {
                    if (NetWorkChecking.getConnectivityStatusString(getContext()).equals("Wifi enabled") ||
                            NetWorkChecking.getConnectivityStatusString(getContext()).equals("Mobile data enabled")) {
                        // Each valid click makes a new request and attaches a new observer to the
                        // LiveData it returns.
                        changePasswordViewModel.changePasswordDateResponse(token, changePasswordRequest).observe(getViewLifecycleOwner(), changePasswordResponse -> {
                            if (changePasswordResponse != null) {
                                // Code 200 shows the server message, then logs out and closes the
                                // dialog. Code 400 shows the message and keeps the dialog open.
                                // For any other code or a null response, no branch runs.
                                if (changePasswordResponse.getCode() == 200) {
                                    Toast.makeText(getContext(), changePasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    logout();
                                    dialog.dismiss();
                                    stopLoadingAnimation();
                                } else if (changePasswordResponse.getCode() == 400) {
                                    Toast.makeText(getContext(), changePasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    stopLoadingAnimation();
                                }
                            }
                        });
                    } else {
                        // When offline, the animation is stopped and no message is shown.
                        stopLoadingAnimation();
                    }

                } else {
                    Toast.makeText(getContext(), "Password not match!", Toast.LENGTH_SHORT).show();
                    stopLoadingAnimation();
                }
            } else {
                Toast.makeText(getContext(), "Field Empty", Toast.LENGTH_SHORT).show();
                stopLoadingAnimation();
            }

        });
    }

    /**
     * Removes the stored id, token and name, and opens LoginActivity. It then finishes the host
     * activity so it leaves the back stack.
     */
    private void logout() {
        PreferenceHelper.deleteData(getContext(),"userID");
        PreferenceHelper.deleteData(getContext(),"userToken");
        PreferenceHelper.deleteData(getContext(),"userName");
        startActivity(new Intent(getContext(), LoginActivity.class));
        getActivity().finish();
    }


    /**
     * Shows the loading animation and fetches the profile again to prefill the dialog. The
     * observer below stops the animation.
     */
    private void showUpdateProfileDialog() {
        startLoadingAnimation();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_update_profile, null);

        AppCompatEditText edtUserFirstName = itemView.findViewById(R.id.edtUserFirstName);
        AppCompatEditText edtUserLastName = itemView.findViewById(R.id.edtUserLastName);
        AppCompatEditText edtUserPhone = itemView.findViewById(R.id.edtUserPhone);
        AppCompatButton btnUpdate = itemView.findViewById(R.id.btnUpdate);

        ImageView view = itemView.findViewById(R.id.imgEdit);
        ImageView imgBack = itemView.findViewById(R.id.imgBack);
        // A null response leaves the fields empty, but the animation is still stopped.
        mViewModel.userProfileDateResponse(token,user_id).observe(getViewLifecycleOwner(), userProfileDateResponse -> {
            if (userProfileDateResponse !=null){
                edtUserFirstName.setText(userProfileDateResponse.getData().getFirstName());
                edtUserLastName.setText(userProfileDateResponse.getData().getLastName());
                edtUserPhone.setText(userProfileDateResponse.getData().getUserPhone().getPhnCell());

            }
            stopLoadingAnimation();
        });
        builder.setView(itemView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        imgBack.setOnClickListener(backView -> {
            dialog.dismiss();
        });
        btnUpdate.setOnClickListener(updateClick -> {
            startLoadingAnimation();
            // Same rule as the password dialog: this returns early only when all three fields are
            // empty.
            if (TextUtils.isEmpty(edtUserFirstName.getText().toString()) && TextUtils.isEmpty(edtUserLastName.getText().toString()) && TextUtils.isEmpty(edtUserPhone.getText().toString())) {
                Toast.makeText(getContext(), "Please fill up all information", Toast.LENGTH_SHORT).show();
                stopLoadingAnimation();
                return;
            }

            userProfileUpdateViewModel = new ViewModelProvider(this).get(UserProfileUpdateViewModel.class);
            userFirstName = edtUserFirstName.getText().toString().trim();
            userLastName = edtUserLastName.getText().toString().trim();
            userPhone = edtUserPhone.getText().toString().trim();

            // Names must be one or more letters, spaces or dots, so "Al B." passes and "Ab2"
            // fails. The phone may start with one "+" followed by 10 to 15 digits, so
            // "+1234567890" passes and "123-456-7890" fails.
            String nameValidation = "[a-zA-Z .]+";
            String phoneNumberValidation = "^[+]?[0-9]{10,15}$";

            // Checks run in order. The first failure focuses that field, shows its error and stops
            // the animation, and later fields are not checked.
            if (!userFirstName.matches(nameValidation)) {
                edtUserFirstName.requestFocus();
                edtUserFirstName.setError("Input valid first name!");
                stopLoadingAnimation();

            } else if (!userLastName.matches(nameValidation)) {
                edtUserLastName.requestFocus();
                edtUserLastName.setError("Input valid last name!");
                stopLoadingAnimation();

            } else if (!userPhone.matches(phoneNumberValidation)) {
                edtUserPhone.requestFocus();
                edtUserPhone.setError("Input valid phone number!");
                stopLoadingAnimation();

            } else {

                UserProfileUpdateRequest userProfileUpdateRequest = new UserProfileUpdateRequest();
                userProfileUpdateRequest.setFirstName(userFirstName);
                userProfileUpdateRequest.setLastName(userLastName);
                userProfileUpdateRequest.setPhnCell(userPhone);

                if (!userFirstName.isEmpty() && !userLastName.isEmpty() && !userPhone.isEmpty()) {
                    userProfileUpdateViewModel.userProfileUpdateResponse(token, user_id, userProfileUpdateRequest).observe(getViewLifecycleOwner(), userProfileUpdateResponse -> {
                        if (userProfileUpdateResponse != null) {
                            // Saves the first name returned by the server under "userName" and
                            // refreshes the header from the response rather than from the typed
                            // input.
                            PreferenceHelper.insertData(getContext(), "userName", userProfileUpdateResponse.getData().getFirstName());
                            txtUserName.setText(userProfileUpdateResponse.getData().getFirstName());
                            txtUsePhone.setText(userProfileUpdateResponse.getData().getUserPhone().getPhnCell());
                            Toast.makeText(getContext(),userProfileUpdateResponse.getMessage(),Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            stopLoadingAnimation();
                        } else {
                            Toast.makeText(getContext(),"Update Unsuccessful",Toast.LENGTH_SHORT).show();
                            stopLoadingAnimation();
                        }
                    });
                } else {
                    Toast.makeText(getContext(), "Field Empty", Toast.LENGTH_SHORT).show();
                    stopLoadingAnimation();
                }
            }
        });
    }


    /**
     * Binds the screen's fields from the inflated root. Every other method that touches these
     * views depends on this running first in onCreateView.
     */
    private void initViews(View root) {
        btnLight = root.findViewById(R.id.btnLight);
        btnDark = root.findViewById(R.id.btnDark);
        btnLogout = root.findViewById(R.id.btnLogout);
        txtDate = root.findViewById(R.id.txtDate);
        txtTime = root.findViewById(R.id.txtTime);
        txtLocation = root.findViewById(R.id.txtLocation);
        txtWeatherStatus = root.findViewById(R.id.txtWeatherStatus);
        txtWeatherTemp = root.findViewById(R.id.txtWeatherTemp);
        txtHumidity = root.findViewById(R.id.txtHumidity);
        imgConditionImage = root.findViewById(R.id.imgConditionImage);
        imgBack = root.findViewById(R.id.imgBack);

        txtUserName = root.findViewById(R.id.txtUserName);
        txtUsePhone = root.findViewById(R.id.txtUsePhone);


        cardViewUpdateProfile = root.findViewById(R.id.cardViewUpdateProfile);
        cardViewChangePassword = root.findViewById(R.id.cardViewChangePassword);

        animationView = root.findViewById(R.id.animationView);

    }

}
