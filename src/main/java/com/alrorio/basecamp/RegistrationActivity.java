/*
 * Runs sign-up as a chain of steps. It checks the form locally, asks the server whether the email
 * is already taken, sends an OTP to the phone number, shows a six-box code dialog, verifies the
 * code, and then registers the user and returns to the login screen. Control moves sendOTP →
 * existUserCheck → showOtpVerificationDialog → Continue → registration. Each step starts the next
 * only from a network callback that reports status 200 (404 for the existence check). The form
 * values captured in sendOTP are shared through fields and reused by registration. A 60-second
 * CountDownTimer decides when the Resend link is visible.
 */
package com.alrorio.basecamp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.alrorio.basecamp.Common.NetWorkChecking;
import com.alrorio.basecamp.Common.NetworkChangeListener;
import com.alrorio.basecamp.Model.ExistUserCheckRequest;
import com.alrorio.basecamp.Model.OTPVerifyRequest;
import com.alrorio.basecamp.Model.RegistrationRequest;
import com.alrorio.basecamp.Model.SendOTPRequest;
import com.alrorio.basecamp.ViewModel.ExistUserCheckViewModel;
import com.alrorio.basecamp.ViewModel.OTPVerificationViewModel;
import com.alrorio.basecamp.ViewModel.RegistrationViewModel;
import com.alrorio.basecamp.ViewModel.SendOTPViewModel;
import com.hbb20.CountryCodePicker;

import java.util.Locale;

public class RegistrationActivity extends AppCompatActivity {

    /**
     * Shown and played while validation or any network request runs, then paused and hidden again;
     * every exit branch of each step calls stopLoadingAnimation.
     */
    private LottieAnimationView animationView;
    private TextView txtLogin, txtTimer, txtResendOTP;
    /**
     * The six OTP boxes stay unset until showOtpVerificationDialog finds them in the inflated
     * dialog; setUpOtpInputs and the Continue handler rely on that having happened first.
     */
    private AppCompatEditText edtUserFirstName, edtUserLastName, edtUserPhone, edtUserEmail, edtPassword, edtConfirmPassword, edtNumberOne, edtNumberTwo, edtNumberThree, edtNumberFour, edtNumberFive, edtNumberSix;
    private CountryCodePicker countryCode;
    private AppCompatButton btnRegister;
    /**
     * Hold the outcome of the letters/space/dot pattern test from the most recent sendOTP call.
     */
    boolean resultFirstName, resultLastName;

    /**
     * Filled from the form on each Register tap; registration() later sends these captured values,
     * so they must come from a sendOTP call that passed validation.
     */
    private String userFirstName, userLastName, userPhone, userEmail, userPassword, userConfirmPassword;
    /**
     * 60000 ms, i.e. 60 seconds, during which the Resend link stays hidden after an OTP is sent.
     */
    private static final long START_TIME_IN_MILLIS = 60000;
    private CountDownTimer mCountDownTimer;
    /**
     * Refreshed on every timer tick and read only by updateCountDownText to render the mm : ss
     * label.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Obtained in sendOTP and reused by existUserCheck and resendOTP, which therefore only work
     * after sendOTP has run at least once.
     */
    private SendOTPViewModel sendOTPViewModel;
    private ExistUserCheckViewModel existUserCheckViewModel;
    private OTPVerificationViewModel otpVerificationViewModel;
    private RegistrationViewModel registrationViewModel;
    /**
     * Rebuilt from the country picker right before each send or registration, so it always carries
     * the picker's current country code.
     */
    private String phoneNumber = "";
    /**
     * Stays null until the first offline attempt; the null checks below make sure the receiver is
     * created and registered once at most.
     */
    private BroadcastReceiver broadcastReceiver = null;
    private boolean isBackPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // Must follow setContentView, because findViewById only finds views in the layout already
        // inflated.
        initViews();
    }

    // Loading Animation are started
    private void startLoadingAnimation() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    // Loading Animation are stopped
    private void stopLoadingAnimation() {
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back goes explicitly to LoginActivity and finishes this screen, so the registration form
        // is not kept on the back stack.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void initViews() {
        animationView = findViewById(R.id.animationView);
        txtLogin = findViewById(R.id.txtLogin);

        edtUserFirstName = findViewById(R.id.edtUserFirstName);
        edtUserLastName = findViewById(R.id.edtUserLastName);
        edtUserPhone = findViewById(R.id.edtUserPhone);
        edtUserEmail = findViewById(R.id.edtUserEmail);
        edtPassword = findViewById(R.id.edtPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);

        countryCode = findViewById(R.id.countryCode);
        // Links the phone field to the picker so getFullNumberWithPlus combines the selected
        // country code with the digits typed here.
        countryCode.registerCarrierNumberEditText(edtUserPhone);

        btnRegister = findViewById(R.id.btnRegister);

        txtLogin.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });

        // A Register tap is the only entry into the whole sign-up chain.
        btnRegister.setOnClickListener(v -> sendOTP());
    }

    // The user input is validated first. Then it will be checked if the user is
    // already registered or not. If not, an OTP is sent to the phone number and
    // the OTP verification page will be shown.
    private void sendOTP() {
        // The animation starts before validation, so each rejecting branch below has to stop it
        // again.
        startLoadingAnimation();
        sendOTPViewModel = new ViewModelProvider(this).get(SendOTPViewModel.class);

        userFirstName = edtUserFirstName.getText().toString();
        userLastName = edtUserLastName.getText().toString();
        userPhone = edtUserPhone.getText().toString();
        userEmail = edtUserEmail.getText().toString();
        userPassword = edtPassword.getText().toString();
        userConfirmPassword = edtConfirmPassword.getText().toString();
        // Only ASCII letters, spaces and dots pass: "Mary Ann" matches, while "O'Neil"
        // (apostrophe) and "José" (accented letter) fail.
        resultFirstName = userFirstName.matches("[a-zA-Z .]+");
        resultLastName = userLastName.matches("[a-zA-Z .]+");

        // The checks run in a fixed order and only the first failing one is reported, so the user
        // fixes one field per tap.
        String error_txt = "Required!!";
        if (userFirstName.isEmpty()) {
            edtUserFirstName.requestFocus();
            edtUserFirstName.setError(error_txt);
            stopLoadingAnimation();
        } else if (!resultFirstName) {
            edtUserFirstName.requestFocus();
            edtUserFirstName.setError("Input Valid First Name!");
            stopLoadingAnimation();
        } else if (userLastName.isEmpty()) {
            edtUserLastName.requestFocus();
            edtUserLastName.setError(error_txt);
            stopLoadingAnimation();
        } else if (!resultLastName) {
            edtUserLastName.requestFocus();
            edtUserLastName.setError("Input Valid Last Name!");
            stopLoadingAnimation();
        } else if (userPhone.isEmpty()) {
            edtUserPhone.requestFocus();
            edtUserPhone.setError(error_txt);
            stopLoadingAnimation();
        } else if (!userPhone.matches("^[+]?[0-9]{10,15}$")) {
            edtUserPhone.requestFocus();
            edtUserPhone.setError("Input valid phone number!");
            stopLoadingAnimation();
        } else if (userEmail.isEmpty()) {
            edtUserEmail.requestFocus();
            edtUserEmail.setError(error_txt);
            stopLoadingAnimation();
        } else if (!isEmail(edtUserEmail)) {
            edtUserEmail.requestFocus();
            edtUserEmail.setError("Email is not valid!!");
            stopLoadingAnimation();
        } else if (userPassword.isEmpty()) {
            edtPassword.requestFocus();
            edtPassword.setError(error_txt);
            stopLoadingAnimation();
        } else if (userPassword.length() < 4 && userConfirmPassword.length() < 4) {
            Toast.makeText(this, "Password length minimum 4 digit!", Toast.LENGTH_SHORT).show();
            stopLoadingAnimation();
        } else if (userPassword.equals(userConfirmPassword)){
            // Online means the status string equals one of these two exact values; any other
            // string, including an unknown one, is treated as offline.
            if (NetWorkChecking.getConnectivityStatusString(this).equals("Wifi enabled") || NetWorkChecking.getConnectivityStatusString(this).equals("Mobile data enabled")) {
                existUserCheck();
            } else {
                // With no connection, a NetworkChangeListener is registered for connectivity
                // changes, once. Nothing is retried from here, so the user has to tap Register
                // again.
                if (broadcastReceiver == null) {
                    broadcastReceiver = new NetworkChangeListener();
                    broadcastIntent();
                }
                stopLoadingAnimation();
            }
        } else {
            Toast.makeText(this, "Password don't match", Toast.LENGTH_SHORT).show();
            stopLoadingAnimation();
        }
    }

    // Here checked, is the user already registered or not. If the user is not
    // registered then user phone number is send to number verification system.
    private void existUserCheck() {
        startLoadingAnimation();
        // ViewModelProvider scoped to this activity returns the same instance on repeated taps, so
        // the view model is not recreated each time.
        existUserCheckViewModel = new ViewModelProvider(this).get(ExistUserCheckViewModel.class);

        ExistUserCheckRequest existUserCheckRequest = new ExistUserCheckRequest();
        existUserCheckRequest.setEmail(userEmail);

        // Existence is checked by email only. A 200 means the user already exists, so only the
        // message is shown. A 404 continues to sending the OTP; any other answer is shown.
        existUserCheckViewModel.existUserCheckResponse(existUserCheckRequest).observe(this, existUserCheckResponse -> {
            if (existUserCheckResponse != null) {
                if (existUserCheckResponse.getStatusCode() == 200) {
                    Toast.makeText(this, existUserCheckResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    stopLoadingAnimation();
                } else if (existUserCheckResponse.getStatusCode() == 404){
                    // Built from the picker, so the OTP goes to the international form of the
                    // number rather than the raw userPhone text.
                    phoneNumber = countryCode.getFullNumberWithPlus();

                    // Send OTP
                    SendOTPRequest sendOTPRequest = new SendOTPRequest();
                    sendOTPRequest.setPhoneNumber(phoneNumber);
                    sendOTPViewModel.sendOTPResponse(sendOTPRequest).observe(this, sendOTPResponse -> {
                        if (sendOTPResponse != null) {
                            if (sendOTPResponse.getStatusCode() == 200) {
                                // On success the dialog opens before the toast, and the loading
                                // animation is stopped behind it.
                                showOtpVerificationDialog();
                                Toast.makeText(this, sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                stopLoadingAnimation();
                            } else {
                                Toast.makeText(this, sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                stopLoadingAnimation();
                            }
                        } else {
                            Toast.makeText(this, "Failed!!!", Toast.LENGTH_SHORT).show();
                            stopLoadingAnimation();
                        }
                    });
                } else {
                    Toast.makeText(this, existUserCheckResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    stopLoadingAnimation();
                }
            } else {
                Toast.makeText(this, "Failed!!!", Toast.LENGTH_SHORT).show();
                stopLoadingAnimation();
            }
        });
    }

    // After OTP verification the user is registered to server
    private void registration() {
        startLoadingAnimation();
        registrationViewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);

        // Connectivity is checked again here, because time can pass while the user types the OTP.
        if (NetWorkChecking.getConnectivityStatusString(this).equals("Wifi enabled") || NetWorkChecking.getConnectivityStatusString(this).equals("Mobile data enabled")) {
            // The request carries the picker's full international number, matching the number the
            // OTP was sent to.
            phoneNumber = countryCode.getFullNumberWithPlus();
            RegistrationRequest registrationRequest = new RegistrationRequest();
            registrationRequest.setFirstName(userFirstName);
            registrationRequest.setLastName(userLastName);
            registrationRequest.setPhone(phoneNumber);
            registrationRequest.setUsrEmail(userEmail);
            registrationRequest.setPassword(userPassword);

            registrationViewModel.registrationResponse(registrationRequest).observe(this, registrationResponse -> {
                if (registrationResponse != null) {
                    if (registrationResponse.getStatusCode() == 200) {
                        Toast.makeText(this, registrationResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        stopLoadingAnimation();
                        // Success moves to login and finishes this activity, so Back cannot return
                        // to the completed form.
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    } else {
                        Toast.makeText(this, registrationResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        stopLoadingAnimation();
                    }
                } else {
                    Toast.makeText(this, "Registration Failed!!", Toast.LENGTH_SHORT).show();
                    stopLoadingAnimation();
                }
            });
        } else {
            // Same single registration of the connectivity receiver as in sendOTP; nothing retries
            // automatically, so the user taps Continue again once online.
            if (broadcastReceiver == null) {
                broadcastReceiver = new NetworkChangeListener();
                broadcastIntent();
            }
            stopLoadingAnimation();
        }
    }

    public void broadcastIntent() {
        // Only called right after broadcastReceiver has been assigned, so the receiver passed here
        // is the NetworkChangeListener just created.
        registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            // receiver may not have been registered
        }
    }

    /**
     * The lint warning is silenced because the view is inflated without a parent; the AlertDialog
     * supplies the container once setView is called.
     */
    @SuppressLint("InflateParams")
    private void showOtpVerificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_otp_verification, null);

        edtNumberOne = itemView.findViewById(R.id.edtNumberOne);
        edtNumberTwo = itemView.findViewById(R.id.edtNumberTwo);
        edtNumberThree = itemView.findViewById(R.id.edtNumberThree);
        edtNumberFour = itemView.findViewById(R.id.edtNumberFour);
        edtNumberFive = itemView.findViewById(R.id.edtNumberFive);
        edtNumberSix = itemView.findViewById(R.id.edtNumberSix);
        txtResendOTP = itemView.findViewById(R.id.txtResendOTP);
        txtTimer = itemView.findViewById(R.id.txtTimer);

        // Started when the dialog opens, so the Resend link is hidden from the first tick until
        // the 60 seconds run out.
        startTimer();
        txtResendOTP.setOnClickListener(view -> resendOTP());
        setUpOtpInputs();

        AppCompatButton btnContinue = itemView.findViewById(R.id.btnContinue);
        ImageView imgBack = itemView.findViewById(R.id.imgBack);

        builder.setView(itemView);
        final AlertDialog dialog = builder.create();
        // Touches outside the dialog don't close it, so the OTP entry is not lost by a stray tap;
        // the back arrow dismisses it explicitly.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the inflated layout's own shape and corners show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        imgBack.setOnClickListener(v -> dialog.dismiss());
        btnContinue.setOnClickListener(v -> {
            dialog.show();
            otpVerificationViewModel = new ViewModelProvider(this).get(OTPVerificationViewModel.class);
            // All six boxes must be non-empty before anything is sent; otherwise only a toast is
            // shown and the dialog stays open.
            if (TextUtils.isEmpty(edtNumberOne.getText().toString())
                    || TextUtils.isEmpty(edtNumberTwo.getText().toString())
                    || TextUtils.isEmpty(edtNumberThree.getText().toString())
                    || TextUtils.isEmpty(edtNumberFour.getText().toString())
                    || TextUtils.isEmpty(edtNumberFive.getText().toString())
                    || TextUtils.isEmpty(edtNumberSix.getText().toString())) {
                Toast.makeText(this, "OTP is not valid!!!", Toast.LENGTH_SHORT).show();
            } else {
                // Each box adds one trimmed entry in order, e.g. "4", "0", "7", "1", "9", "3"
                // gives "407193".
                String code = edtNumberOne.getText().toString().trim()
                        + edtNumberTwo.getText().toString().trim()
                        + edtNumberThree.getText().toString().trim()
                        + edtNumberFour.getText().toString().trim()
                        + edtNumberFive.getText().toString().trim()
                        + edtNumberSix.getText().toString().trim();

                OTPVerifyRequest otpVerifyRequest = new OTPVerifyRequest();
                // The code travels as an int, so any leading zeros are lost: "012345" is sent as
                // 12345.
                otpVerifyRequest.setCode(Integer.parseInt(code));
                otpVerificationViewModel.otpVerifyResponse(otpVerifyRequest).observe(this, otpVerifyResponse -> {
                    if (otpVerifyResponse != null) {
                        if (otpVerifyResponse.getStatusCode() == 200) {
                            // registration() shows its outcome and returns to the login screen
                            // once it succeeds.
                            dialog.dismiss();
                            registration();
                        } else {
                            Toast.makeText(this, otpVerifyResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            stopLoadingAnimation();
                        }
                    } else {
                        Toast.makeText(this, "Don't Match Code!!", Toast.LENGTH_SHORT).show();
                        stopLoadingAnimation();
                    }
                });
            }
        });
    }

    // If user does not receive OTP, then OTP will be resent.
    private void resendOTP() {
        startLoadingAnimation();
        // Rebuilt from the picker the same way as for the first send, so a resend targets the same
        // international number.
        phoneNumber = countryCode.getFullNumberWithPlus();
        SendOTPRequest sendOTPRequest = new SendOTPRequest();
        sendOTPRequest.setPhoneNumber(phoneNumber);
        sendOTPViewModel.sendOTPResponse(sendOTPRequest).observe(this, sendOTPResponse -> {
            if (sendOTPResponse != null) {
                if (sendOTPResponse.getStatusCode() == 200) {
                    // A successful resend restarts the 60-second window, which hides the Resend
                    // link again on the next tick.
                    startTimer();
                    Toast.makeText(this, sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    stopLoadingAnimation();
                } else {
                    Toast.makeText(this, sendOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    stopLoadingAnimation();
                }
            } else {
                Toast.makeText(this, "Failed!!!", Toast.LENGTH_SHORT).show();
                stopLoadingAnimation();
            }
        });
    }

    // 60 second countdown will be started
    private void startTimer() {
        // The timer ticks every 1000 ms over the 60-second window; a running one is cancelled
        // first.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Counts down 60000 ms with a tick every 1000 ms, so onTick runs about once per second
        // with the remaining time.
        mCountDownTimer = new CountDownTimer(START_TIME_IN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
                // The link is hidden on every tick and only shown again in onFinish, so it appears
                // just once the window has fully run out.
                txtResendOTP.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFinish() {
                txtResendOTP.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 45000 ms gives 45 s, i.e. 0 minutes
        // and 45 seconds, shown as "00 : 45"; 60000 ms gives "01 : 00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d : %02d", minutes, seconds);
        txtTimer.setText(timeLeftFormatted);
    }

    /**
     * Moves focus forward automatically. Each of the first five boxes jumps to the next box once
     * it holds a non-blank character. The sixth box has no watcher, and deleting a digit never
     * moves focus back.
     */
    private void setUpOtpInputs() {
        edtNumberOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a typed space does not advance focus; only a visible character
                // does.
                if (!s.toString().trim().isEmpty()) {
                    edtNumberTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtNumberTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().trim().isEmpty()) {
                    edtNumberThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtNumberThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().trim().isEmpty()) {
                    edtNumberFour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtNumberFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().trim().isEmpty()) {
                    edtNumberFive.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtNumberFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().trim().isEmpty()) {
                    edtNumberSix.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static boolean isEmail(EditText emailAddress) {
        String email = emailAddress.getText().toString();
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
