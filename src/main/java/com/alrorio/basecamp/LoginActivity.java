/*
 * Signs a user in with email and password and runs a three-step password recovery: a phone/email
 * request, a six-digit OTP check and a new-password form, each shown as a dialog. Each step
 * creates the next one only when the server answers with status 200, so the dialogs always appear
 * in that order. The steps share state through fields: the country picker set by the first dialog
 * is read again when an OTP is resent, and the six OTP boxes and the countdown timer belong to the
 * OTP dialog. All requests go through view models whose LiveData results are observed against this
 * activity. A successful login stores the session in preferences, sends the FCM token and opens
 * the main screen.
 */
package com.alrorio.basecamp;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Model.FCMTokenUpdateRequest;
import com.alrorio.basecamp.Model.ForgetPasswordRequest;
import com.alrorio.basecamp.Model.LoginRequest;
import com.alrorio.basecamp.Model.OTPVerifyRequest;
import com.alrorio.basecamp.Model.ResetPasswordRequest;
import com.alrorio.basecamp.Model.SendOTPRequest;
import com.alrorio.basecamp.ViewModel.FCMTokenUpdateViewModel;
import com.alrorio.basecamp.ViewModel.ForgetPasswordViewModel;
import com.alrorio.basecamp.ViewModel.LoginViewModel;
import com.alrorio.basecamp.ViewModel.OTPVerificationViewModel;
import com.alrorio.basecamp.ViewModel.ResetPasswordViewModel;
import com.alrorio.basecamp.ViewModel.SendOTPViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import java.util.Locale;

/**
 * Every network call follows the same pattern: show the Lottie animation, validate the input, then
 * hide the animation on each exit path, whether validation fails or the server answers.
 */
public class LoginActivity extends AppCompatActivity {
    private LottieAnimationView animationView;

    private AppCompatButton btnLoginIn;
    private TextView txtRegister;
    private TextView txtForgetPassword;
    private AppCompatEditText edtUserEmail;
    private AppCompatEditText edtPassword;
    /**
     * Stays null until a login or reset attempt finds no connection, and the null check at those
     * points means at most one listener is ever created and registered.
     */
    private BroadcastReceiver broadcastReceiver = null;

    private LoginViewModel loginViewModel;
    //this boolean defining true or false to check is back button pressed at once
    private boolean isBackPressedOnce = false;
    private String userEmail;
    private String userPassword;
    private FCMTokenUpdateViewModel fcmTokenUpdateViewModel;
    /**
     * Filled from the forget-password dialog when its continue button is pressed; userPhone is
     * first the raw text and is then replaced by the picker's full number with a plus sign.
     */
    private String userFEmail;
    private String userPhone;
    /**
     * The six OTP boxes are assigned only when the OTP dialog is built; setUpOtpInputs and that
     * dialog's continue button both read them, so neither may run before
     * showOtpVerificationDialog.
     */
    private AppCompatEditText edtNumberOne;
    private AppCompatEditText edtNumberTwo;
    private AppCompatEditText edtNumberThree;
    private AppCompatEditText edtNumberFour;
    private AppCompatEditText edtNumberFive;
    private AppCompatEditText edtNumberSix;
    private TextView txtResendOTP;
    /**
     * Holds the single running OTP countdown, so startTimer can cancel it before starting a new
     * one and onDestroy can stop it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * The length of the OTP countdown in startTimer.
     */
    private static final long START_TIME_IN_MILLIS = 60000;
    private TextView txtTimer;
    /**
     * Set by showForgetPasswordDialog and read later by resendOTP, so resending depends on the
     * forget-password dialog having been built first.
     */
    private CountryCodePicker countryCode;
    /**
     * Updated on each tick and read by updateCountDownText.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private SendOTPViewModel sendOTPViewModel;
    /**
     * Rebuilt from the country picker on every resend, not from the typed text.
     */
    private String phoneNumber = "";
    private OTPVerificationViewModel otpVerificationViewModel;
    private ResetPasswordViewModel resetPasswordViewModel;
    private ForgetPasswordViewModel forgetPasswordViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches this content
        // view.
        setContentView(R.layout.activity_login);

        initViews();
    }

    //start loading animation function
    private void startLoadingAnimation() {
        // Every caller pairs this with stopLoadingAnimation on each branch, otherwise the spinner
        // would stay on screen.
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    //stop loading animation function
    private void stopLoadingAnimation() {
        // Pausing and then hiding keeps the animation at its current frame until the next
        // playAnimation call.
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        //here checking if the back is pressed once if pressed twice app will be closed
        if (isBackPressedOnce) {
            super.onBackPressed();
            return;
        }
        //back button pressed message before exiting
        Toast.makeText(this, "Press again to exit!!!", Toast.LENGTH_SHORT).show();
        //if pressed once it will turn to true state
        isBackPressedOnce = true;
        //postDelay 2000 to check double clicking under 2000ms this time
        new Handler().postDelayed(() -> isBackPressedOnce = false, 2000);
    }

    //initialize views
    private void initViews() {
        // These views all come from activity_login; the dialogs inflate their own layouts and look
        // up their views there.
        animationView = findViewById(R.id.animationView);
        btnLoginIn = findViewById(R.id.btnLoginIn);
        txtRegister = findViewById(R.id.txtRegister);
        txtForgetPassword = findViewById(R.id.txtForgetPassword);
        edtUserEmail = findViewById(R.id.edtUserEmail);
        edtPassword = findViewById(R.id.edtPassword);

        // button click event
        btnLoginIn.setOnClickListener(v -> login());

        //register
        txtRegister.setOnClickListener(view -> {
            startActivity(new Intent(this, RegistrationActivity.class));
            // Finishing here removes the login screen from the back stack, so going back from
            // registration does not land on it.
            finish();
        });

        //forget password
        txtForgetPassword.setOnClickListener(view -> showForgetPasswordDialog());
    }

    /*this login method check all the input data and will send data to server
     * if found an error then it shows the error*/

    private void login() {
        // The animation starts before validation, so each failing branch below has to stop it
        // again.
        startLoadingAnimation();
        //initialize viewModel
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Both values are trimmed, so input made only of spaces counts as empty; isEmail, however,
        // reads the untrimmed field text.
        userEmail = edtUserEmail.getText().toString().trim();
        userPassword = edtPassword.getText().toString().trim();
        final String error_txt = "Required!!";

        // Checks run in a fixed order: empty email, email format, empty password, then
        // connectivity, and only the first failing one is reported.
        if (userEmail.isEmpty()) {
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
        } else if (!NetWorkChecking.getConnectivityStatusString(this).equals("Wifi enabled")
                && !NetWorkChecking.getConnectivityStatusString(this).equals("Mobile data enabled")) {
            // Offline: nothing is sent. A connectivity listener is registered instead, once.
            if (broadcastReceiver == null) {
                broadcastReceiver = new NetworkChangeListener();
                // Listens for ConnectivityManager.CONNECTIVITY_ACTION; the login is not retried
                // here and the user has to press the button again.
                broadcastIntent();
            }
            stopLoadingAnimation();
        } else {
            // The request carries the trimmed email and password, so surrounding spaces are never
            // sent.
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setUsrEmail(userEmail);
            loginRequest.setPassword(userPassword);

            //login response
            loginViewModel.loginResponse(loginRequest).observe(this, loginResponse -> {
                if (loginResponse != null) {
                    // Status 200 means success, 400 and 404 show fixed messages from resources,
                    // and any other code shows the server's own message text.
                    if (loginResponse.getStatusCode() == 200) {
                        //preference saving data
                        PreferenceHelper.insertData(this, "userToken", loginResponse.getToken());
                        // Appending an empty string turns the user id into text, because the
                        // preferences store string values under each key.
                        PreferenceHelper.insertData(this, "userID", loginResponse.getUserId() + "");
                        PreferenceHelper.insertData(this, "userName", loginResponse.getUserData().getFirstName());

                        /*updating fcm token
                         * inserting userId & fcm_token*/
                        FCMTokenUpdateRequest fcmTokenUpdateRequest = new FCMTokenUpdateRequest();
                        fcmTokenUpdateRequest.setUserId(String.valueOf(loginResponse.getUserId()));
                        // The FCM token is read from the "userFcmToken" preference, which this
                        // activity only reads and never writes.
                        fcmTokenUpdateRequest.setToken(PreferenceHelper.retriveData(this, "userFcmToken"));

                        //method calling to update the token
                        updateFcmToken(loginResponse.getToken(), fcmTokenUpdateRequest);

                        // Navigation happens right after the token update is started, without
                        // waiting for its response.
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                        stopLoadingAnimation();
                    } else if (loginResponse.getStatusCode() == 400) {
                        // A 400 answer is reported with the wrong email or password message from
                        // resources.
                        Toast.makeText(this, getResources().getString(R.string.wrong_mail_pass), Toast.LENGTH_SHORT).show();
                        stopLoadingAnimation();
                    } else if (loginResponse.getStatusCode() == 404) {
                        Toast.makeText(this, getResources().getString(R.string.user_not_found), Toast.LENGTH_SHORT).show();
                        stopLoadingAnimation();
                    } else {
                        // For any code other than 200, 400 or 404 the toast shows whatever message
                        // the server returned.
                        Toast.makeText(this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        stopLoadingAnimation();
                    }
                } else {
                    // A null response is how a failed call reaches this observer, and it gets one
                    // generic message.
                    Toast.makeText(this, "Login Failed!!", Toast.LENGTH_SHORT).show();
                    stopLoadingAnimation();
                }
            });
        }
    }

    //internet connectivity register
    public void broadcastIntent() {
        // Registers the receiver held in broadcastReceiver, so that field must be set before this
        // is called.
        registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a countdown that would otherwise keep ticking and touching views in a
        // dialog that no longer exists.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        try {
            // The call is made even when no receiver was ever registered; whatever it throws in
            // that case is caught and ignored.
            unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    //update fcm token viewModel
    private void updateFcmToken(String userToken, FCMTokenUpdateRequest fcmTokenUpdateRequest) {
        // The FCM update result is only logged, and neither outcome changes what the user sees.
        fcmTokenUpdateViewModel = new ViewModelProvider(this).get(FCMTokenUpdateViewModel.class);

        fcmTokenUpdateViewModel.fcmTokenUpdateResponseLiveData(userToken, fcmTokenUpdateRequest).observe(this, fcmTokenUpdateResponse -> {
            if (fcmTokenUpdateResponse != null) {
                // Prefixing an empty string makes a null message print as "null" instead of
                // failing.
                Log.e("___FCM___", "" + fcmTokenUpdateResponse.getMessage());
            } else {
                Log.e("___FCM___", "Update Failed");
            }
        });
    }

    //email validation
    public static boolean isEmail(EditText editText) {
        CharSequence email = editText.getText().toString();
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    //forget password dialog building
    private void showForgetPasswordDialog() {
        // The dialog view is inflated with a null parent, so its layout parameters come only from
        // the dialog window.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_forget_password, null);

        // Kept in a field rather than a local variable, because resendOTP reads this picker again
        // after the dialog is closed.
        countryCode = itemView.findViewById(R.id.countryCode);
        AppCompatEditText edtUserPhone = itemView.findViewById(R.id.edtUserPhone);
        AppCompatEditText edtFUserEmail = itemView.findViewById(R.id.edtFUserEmail);
        // Linking the picker to the phone box is what lets getFullNumberWithPlus later join the
        // chosen country code with the typed number.
        countryCode.registerCarrierNumberEditText(edtUserPhone);

        TextView txtRegister = itemView.findViewById(R.id.txtRegister);
        AppCompatButton btnContinue = itemView.findViewById(R.id.btnContinue);
        ImageView imgBack = itemView.findViewById(R.id.imgBack);

        alertDialog.setView(itemView);

        AlertDialog dialog = alertDialog.create();
        // Only the back icon or a successful step closes this dialog, since tapping outside it
        // does nothing.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the shape drawn by the inflated layout show without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        imgBack.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //register
        txtRegister.setOnClickListener(view -> {
            // The same registration shortcut as on the login screen; finishing the activity also
            // tears down this dialog.
            startActivity(new Intent(this, RegistrationActivity.class));
            finish();
        });

        //continue btn on click event
        btnContinue.setOnClickListener(view -> {
            startLoadingAnimation();

            forgetPasswordViewModel = new ViewModelProvider(this).get(ForgetPasswordViewModel.class);
            // These values are not trimmed, so a number with a trailing space fails the pattern
            // check below.
            userPhone = edtUserPhone.getText().toString();
            userFEmail = edtFUserEmail.getText().toString();
            String error_txt = "Required!!";

            if (userPhone.isEmpty()) {
                edtUserPhone.requestFocus();
                edtUserPhone.setError(error_txt);
                stopLoadingAnimation();
            } else if (!userPhone.matches("^[+]?[0-9]{10,15}$")) {
                // The pattern allows an optional plus sign followed by 10 to 15 digits:
                // "01712345678" (11 digits) passes, while "12345" or "017-1234-5678" fail.
                edtUserPhone.requestFocus();
                edtUserPhone.setError("Input valid phone number!");
                stopLoadingAnimation();
            } else {
                // After validation the raw text is replaced by the picker's full number, so the
                // request carries the selected country code plus the typed digits.
                userPhone = countryCode.getFullNumberWithPlus();
                ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest();
                forgetPasswordRequest.setPhone(userPhone);
                // The email goes out exactly as typed; it is neither required nor format-checked
                // in this dialog.
                forgetPasswordRequest.setEmail(userFEmail);
                //forget password response
                forgetPasswordViewModel.forgetPasswordResponse(forgetPasswordRequest).observe(this, forgetPasswordResponse -> {
                    if (forgetPasswordResponse != null) {
                        if (forgetPasswordResponse.getStatusCode() == 200) {
                            // The OTP dialog is opened before this one is dismissed, so the two
                            // briefly overlap and the user never sees the login screen between
                            // them.
                            showOtpVerificationDialog();
                            Toast.makeText(this, forgetPasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            stopLoadingAnimation();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(this, forgetPasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            stopLoadingAnimation();
                        }
                    } else {
                        Toast.makeText(this, "Send OTP Failed!!", Toast.LENGTH_SHORT).show();
                        stopLoadingAnimation();
                    }
                });
            }
        });

    }


    //otp verification dialog
    private void showOtpVerificationDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_otp_verification, null);

        // These boxes are written into fields, so building the OTP dialog again replaces the
        // previous references.
        edtNumberOne = itemView.findViewById(R.id.edtNumberOne);
        edtNumberTwo = itemView.findViewById(R.id.edtNumberTwo);
        edtNumberThree = itemView.findViewById(R.id.edtNumberThree);
        edtNumberFour = itemView.findViewById(R.id.edtNumberFour);
        edtNumberFive = itemView.findViewById(R.id.edtNumberFive);
        edtNumberSix = itemView.findViewById(R.id.edtNumberSix);
        txtResendOTP = itemView.findViewById(R.id.txtResendOTP);
        txtTimer = itemView.findViewById(R.id.txtTimer);

        // The countdown starts as soon as the dialog is built, which keeps the resend link hidden
        // for the first minute.
        startTimer();

        // The resend link is only visible once the timer has finished, so it cannot be used while
        // a countdown is still running.
        txtResendOTP.setOnClickListener(view -> {
            resendOTP();
        });

        // Must run after the six boxes have been assigned above, because it adds listeners to
        // those fields.
        setUpOtpInputs();

        AppCompatButton btnContinue = itemView.findViewById(R.id.btnContinue);
        ImageView imgBack = itemView.findViewById(R.id.imgBack);

        alertDialog.setView(itemView);

        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        imgBack.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //continue btn on click event
        btnContinue.setOnClickListener(view -> {
            startLoadingAnimation();

            // The same view model instance is returned on each press, because ViewModelProvider
            // keeps one per activity.
            otpVerificationViewModel = new ViewModelProvider(this).get(OTPVerificationViewModel.class);
            // The request is blocked when any of the six boxes is empty.
            if (TextUtils.isEmpty(edtNumberOne.getText().toString()) || TextUtils.isEmpty(edtNumberTwo.getText().toString()) || TextUtils.isEmpty(edtNumberThree.getText().toString())
                    || TextUtils.isEmpty(edtNumberFour.getText().toString()) || TextUtils.isEmpty(edtNumberFive.getText().toString()) || TextUtils.isEmpty(edtNumberSix.getText().toString())) {
                Toast.makeText(this, "OTP is not valid!!!", Toast.LENGTH_SHORT).show();
                stopLoadingAnimation();
                return;
            }

            // The six boxes are joined in order, so boxes holding 1,2,3,4,5,6 give "123456".
            String code = edtNumberOne.getText().toString().trim() +
                    edtNumberTwo.getText().toString().trim() +
                    edtNumberThree.getText().toString().trim() +
                    edtNumberFour.getText().toString().trim() +
                    edtNumberFive.getText().toString().trim() +
                    edtNumberSix.getText().toString().trim();

            OTPVerifyRequest otpVerifyRequest = new OTPVerifyRequest();
            // The code is sent as an integer, so any leading zeros are dropped: "012345" becomes
            // 12345.
            otpVerifyRequest.setCode(Integer.parseInt(code));
            //otp verify response
            otpVerificationViewModel.otpVerifyResponse(otpVerifyRequest).observe(this, otpVerifyResponse -> {
                if (otpVerifyResponse != null) {
                    if (otpVerifyResponse.getStatusCode() == 200) {
                        // The user id from this response is the only link between OTP verification
                        // and the password reset request that follows.
                        showResetPasswordDialog(otpVerifyResponse.getUserId());
                        Toast.makeText(this, otpVerifyResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        stopLoadingAnimation();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(this, otpVerifyResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        stopLoadingAnimation();
                    }
                } else {
                    Toast.makeText(this, "OTP Verification Failed!!", Toast.LENGTH_SHORT).show();
                    stopLoadingAnimation();
                }
            });
        });
    }


    //implementing resend OTP
    private void resendOTP() {
        // Resending needs no validation, because the number comes straight from the picker already
        // filled in the first dialog.
        startLoadingAnimation();

        sendOTPViewModel = new ViewModelProvider(this).get(SendOTPViewModel.class);

        // Uses the same picker as the forget-password dialog, so the OTP goes to the number that
        // was submitted there unless the picker was changed afterward.
        phoneNumber = countryCode.getFullNumberWithPlus();
        SendOTPRequest sendOTPRequest = new SendOTPRequest();
        sendOTPRequest.setPhoneNumber(phoneNumber);
        //send otp response
        sendOTPViewModel.sendOTPResponse(sendOTPRequest).observe(this, sendOTPResponse -> {
            if (sendOTPResponse != null) {
                if (sendOTPResponse.getStatusCode() == 200) {
                    // A successful resend restarts the one-minute countdown, which hides the
                    // resend link again on its first tick.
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

    //CountDownTimer implementation
    private void startTimer() {
        // Runs for 60000 ms with a tick every 1000 ms; onTick receives the milliseconds still
        // left. A running one is cancelled first.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The countdown runs for START_TIME_IN_MILLIS and ticks every 1000 ms.
        mCountDownTimer = new CountDownTimer(START_TIME_IN_MILLIS, 1000) {
            @Override
            public void onTick(long l) {
                // The remaining time is copied into a field because updateCountDownText reads it
                // from there, not from a parameter.
                mTimeLeftInMillis = l;
                updateCountDownText();

                // The resend link is hidden again on every tick, so it stays hidden even if
                // something else made it visible while counting down.
                txtResendOTP.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFinish() {
                // Showing the link is the only action on finish; the timer text is not reset and
                // keeps its last value.
                txtResendOTP.setVisibility(View.VISIBLE);
            }
        };
        mCountDownTimer.start();
    }

    //updating the count down text to view it in textView
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 45000 ms gives 45 s, so 0 minutes and
        // 45 seconds, and 60000 ms gives 1 minute and 0 seconds.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Both parts are padded to two digits, so the text reads "00 : 45" or "01 : 00".
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d : %02d", minutes, seconds);
        txtTimer.setText(timeLeftFormatted);
    }

    //reset password dialog
    private void showResetPasswordDialog(Integer userId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_reset_password, null);

        TextInputEditText edtNewPassword = itemView.findViewById(R.id.edtNewPassword);
        TextInputEditText edtConfirmNewPassword = itemView.findViewById(R.id.edtConfirmNewPassword);
        AppCompatButton btnContinue = itemView.findViewById(R.id.btnContinue);
        ImageView imgBack = itemView.findViewById(R.id.imgBack);

        alertDialog.setView(itemView);

        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        imgBack.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //continue btn on click event
        btnContinue.setOnClickListener(view -> {
            startLoadingAnimation();

            // Validation below only reads the two password fields; the user id was fixed when this
            // dialog was built.
            resetPasswordViewModel = new ViewModelProvider(this).get(ResetPasswordViewModel.class);

            final String newPassword = edtNewPassword.getText().toString();
            final String confirmPassword = edtConfirmNewPassword.getText().toString();
            // Only when both fields are empty does this branch run; if just one is empty, the
            // length or matching checks below handle it.
            if (newPassword.isEmpty() && confirmPassword.isEmpty()) {
                Toast.makeText(this, "Please enter your password", Toast.LENGTH_SHORT).show();
                stopLoadingAnimation();
                return;
            } else if (newPassword.length() < 4 && confirmPassword.length() < 4) {
                // This message needs both passwords shorter than 4 characters: "abc" and "abcd"
                // skip it and are then rejected as not matching.
                Toast.makeText(this, "Password length minimum 4 digit!", Toast.LENGTH_SHORT).show();
                stopLoadingAnimation();
            } else if (newPassword.equals(confirmPassword)) {
                //check network connection
                if (!NetWorkChecking.getConnectivityStatusString(this).equals("Wifi enabled")
                        && !NetWorkChecking.getConnectivityStatusString(this).equals("Mobile data enabled")) {
                    if (broadcastReceiver == null) {
                        broadcastReceiver = new NetworkChangeListener();
                        broadcastIntent();
                    }
                    stopLoadingAnimation();
                } else {
                    ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
                    resetPasswordRequest.setPassword(newPassword);
                    // String.valueOf on a null Integer yields "null", so a response without a user
                    // id still produces a request.
                    resetPasswordRequest.setUserId(String.valueOf(userId));

                    //reset password response
                    resetPasswordViewModel.resetPasswordResponse(resetPasswordRequest).observe(this, resetPasswordResponse -> {
                        // Any non-null response shows its message; only a 200 closes the dialog.
                        if (resetPasswordResponse != null) {

                            // The server message is always shown first, and the dialog then stays
                            // open for any status other than 200 so the user can try again.
                            Toast.makeText(this, resetPasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            stopLoadingAnimation();
                            if (resetPasswordResponse.getStatusCode() == 200) {
                                dialog.dismiss();
                            }
                        } else {
                            Toast.makeText(this, "Reset Password Failed!!", Toast.LENGTH_SHORT).show();
                            stopLoadingAnimation();
                        }
                    });
                }
            } else {
                // Any pair that is not both empty and not both too short, but still differs, ends
                // here.
                Toast.makeText(this, "Password didn't match!", Toast.LENGTH_SHORT).show();
                stopLoadingAnimation();
            }
        });
    }

    //setting up text watcher for otp input fields
    private void setUpOtpInputs() {
        // Each watcher moves focus to the next box once its own box holds any character other than
        // whitespace, which gives automatic advancing from box one to box six.
        edtNumberOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The check is on the text after the change; deleting a character leaves the box
                // empty, so focus does not move back to the previous box.
                if (!charSequence.toString().trim().isEmpty()) {
                    edtNumberTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtNumberTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().trim().isEmpty()) {
                    edtNumberThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtNumberThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().trim().isEmpty()) {
                    edtNumberFour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtNumberFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().trim().isEmpty()) {
                    edtNumberFive.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtNumberFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().trim().isEmpty()) {
                    // The chain ends here: box six has no watcher, so after the last digit focus
                    // stays where it is until the user presses continue.
                    edtNumberSix.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
