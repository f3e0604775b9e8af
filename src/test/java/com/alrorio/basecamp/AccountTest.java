/*
 * Drives the account screens end to end under Robolectric against the server from ServerTestBase:
 * registration with SMS codes, login, password reset, profile edits, password change, logout and
 * small screen behaviours. Helpers type into views by id, click them, and wait for the next dialog
 * or started activity. The OTP code is read back from the last line of the server backend's log,
 * so each step must run after the SMS it depends on. Dialogs are told apart by capturing
 * ShadowDialog.getLatestDialog() before the action that opens the next one.
 */
package com.alrorio.basecamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.alrorio.basecamp.Common.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AccountTest extends ServerTestBase {

    /**
     * setText stands in for typing and also fires the field's text watchers, which the
     * focus-moving OTP boxes rely on.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the root it was given, so a fill helper can hand the form back for error checks.
     */
    private static View click(View root, int id) {
        root.findViewById(id).performClick();
        return root;
    }

    /** The newest dialog once it has opened after the given one. */
    private static View dialogAfter(Dialog previous) {
        // The supplier yields null while the newest dialog is still previous, and passing null
        // accepts the first dialog that appears. The content view is returned so the dialog's
        // fields can be found by id.
        return waitFor(() -> ShadowDialog.getLatestDialog() != previous ? ShadowDialog.getLatestDialog() : null)
                .findViewById(android.R.id.content);
    }

    /** The code of the OTP the stand-in last texted. */
    private String lastOtp() {
        // Assumes the newest log entry is the SMS and that it ends in the six-digit code: a line
        // ending in "482913" gives "482913". An empty log makes log.get(-1) throw.
        List<String> log = server.backend().log();
        String line = log.get(log.size() - 1);
        return line.substring(line.length() - 6);
    }

    private static void enterOtp(View dialog, String code) {
        int[] boxes = {R.id.edtNumberOne, R.id.edtNumberTwo, R.id.edtNumberThree, R.id.edtNumberFour, R.id.edtNumberFive, R.id.edtNumberSix};
        // Types one character per box in box order. A code longer than six characters would run
        // past the array, and a shorter one leaves the later boxes as they were. Continue is
        // clicked either way.
        for (int i = 0; i < code.length(); i++) {
            type(dialog, boxes[i], code.substring(i, i + 1));
        }
        click(dialog, R.id.btnContinue);
    }

    private View fillRegistration(Activity registration, String firstName, String password, String confirmation) {
        // Last name, phone and email are fixed, so two calls register the same account; only the
        // first name and the two passwords vary for the validation tests.
        View form = registration.findViewById(android.R.id.content);
        type(form, R.id.edtUserFirstName, firstName);
        type(form, R.id.edtUserLastName, "Islam");
        // Without the leading 0, a number the country picker would format as it is typed.
        type(form, R.id.edtUserPhone, "1712345678");
        type(form, R.id.edtUserEmail, "nadia@farm.example");
        type(form, R.id.edtPassword, password);
        type(form, R.id.edtConfirmPassword, confirmation);
        return click(form, R.id.btnRegister);
    }

    private Activity logInThroughTheScreen(String email, String password) {
        // Builds a fresh login screen each time and returns it, so assertLandsOnMain can read its
        // next started activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View form = login.findViewById(android.R.id.content);
        type(form, R.id.edtUserEmail, email);
        type(form, R.id.edtPassword, password);
        click(form, R.id.btnLoginIn);
        return login;
    }

    private void assertLandsOnMain(Activity login) {
        // Waits for the login to start an activity and requires that activity to be MainActivity.
        Intent next = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRegisteredUserCanThenLogIn() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        fillRegistration(registration, "Nadia", "fish1234", "fish1234");
        // No dialog exists yet, so null lets the first one that opens be the OTP dialog.
        View otp = dialogAfter(null);
        // The phone typed without a country code is expected to be texted as +880 followed by
        // those ten digits.
        assertTrue(server.backend().log().get(0).startsWith("SMS to +8801712345678"));
        enterOtp(otp, lastOtp());
        Intent next = waitFor(() -> shadowOf(registration).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        // Exactly one registration post, made only after the OTP was accepted.
        assertEquals(1, countRequests("POST /auth/registration/"));

        assertLandsOnMain(logInThroughTheScreen("nadia@farm.example", "fish1234"));
    }

    /** Asks for a reset code on a new login screen, enters it and gives the reset dialog. */
    private View openResetDialog() {
        // Captured before the new screen exists, so a dialog left over from an earlier reset flow
        // is not mistaken for the forgot-password dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtForgetPassword).performClick();
        View forgot = dialogAfter(before);
        // Phone and email of the account the other tests log in to with pond1234.
        type(forgot, R.id.edtUserPhone, "1711000001");
        type(forgot, R.id.edtFUserEmail, "rahim@farm.example");
        // Each dialog is captured before the click that opens the next one, so dialogAfter waits
        // for the new dialog instead of returning this one.
        Dialog forgotDialog = ShadowDialog.getLatestDialog();
        click(forgot, R.id.btnContinue);
        View otp = dialogAfter(forgotDialog);
        List<String> log = server.backend().log();
        assertTrue(log.get(log.size() - 1).startsWith("SMS to +8801711000001"));
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        enterOtp(otp, lastOtp());
        return dialogAfter(otpDialog);
    }

    /**
     * Both fields get the same password, so the mismatch check never triggers.
     */
    private static void resetTo(View reset, String password) {
        type(reset, R.id.edtNewPassword, password);
        type(reset, R.id.edtConfirmNewPassword, password);
        click(reset, R.id.btnContinue);
    }

    @Test
    public void aResetPasswordIsTheOneThatThenLogsIn() {
        resetTo(openResetDialog(), "clear-water");
        waitForToast("Password reset, log in with the new password");

        // The old password must now be refused with the wrong-credentials message.
        logInThroughTheScreen("rahim@farm.example", "pond1234");
        waitForToast(context.getString(R.string.wrong_mail_pass));
        assertLandsOnMain(logInThroughTheScreen("rahim@farm.example", "clear-water"));
    }

    @Test
    public void aResetTheServerRefusesLeavesTheResetDialogOpen() {
        View refused = openResetDialog();
        Dialog refusedDialog = ShadowDialog.getLatestDialog();
        // The same phone's code, verified and used on a second device first.
        resetTo(openResetDialog(), "clear-water");
        waitForToast("Password reset, log in with the new password");
        // The first dialog's verification is stale by now, so the refusal toast must appear and
        // the dialog must stay showing.
        resetTo(refused, "deep-pond");
        waitForToast("Verify the OTP first");
        assertTrue(refusedDialog.isShowing());
    }

    @Test
    public void aChangedProfileNameIsWhatTheProfileAndTheHomeGreetingShow() {
        MainActivity main = openProfile();
        View profile = main.findViewById(android.R.id.content);
        // Waits for the profile data to load before reading the name.
        waitFor(() -> text(profile, R.id.txtUsePhone).equals("+8801711000001"));
        assertEquals("Rahim", text(profile, R.id.txtUserName));

        click(profile, R.id.cardViewUpdateProfile);
        View update = dialogAfter(null);
        // Waits until the dialog's fields are filled from the profile, so the first name typed
        // next is not overwritten.
        waitFor(() -> text(update, R.id.edtUserLastName).equals("Uddin"));
        type(update, R.id.edtUserFirstName, "Rahman");
        click(update, R.id.btnUpdate);
        waitFor(() -> text(profile, R.id.txtUserName).equals("Rahman"));
        // The new name is also written to the stored preferences under "userName".
        assertEquals("Rahman", PreferenceHelper.retriveData(context, "userName"));

        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottomNavView))
                .setSelectedItemId(R.id.navigation_home);
        // The home tab reads the stored name back into its greeting.
        waitFor(() -> text(main.findViewById(android.R.id.content), R.id.txtUserName).equals("Welcome Rahman"));
    }

    private MainActivity openProfile() {
        // Logs in with the account and opens the profile tab through openTab.
        return openTab("rahim@farm.example", "pond1234", R.id.navigation_profile);
    }

    @Test
    public void aChangedPasswordLogsOutAndIsTheOneThatLogsIn() {
        MainActivity main = openProfile();
        click(main.findViewById(android.R.id.content), R.id.cardViewChangePassword);
        View change = dialogAfter(null);
        type(change, R.id.edtCurrentPassword, "pond1234");
        type(change, R.id.edtNewPassword, "deep-pond");
        type(change, R.id.edtConfirmNewPassword, "deep-pond");
        click(change, R.id.btnChange);
        Intent next = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A changed password must clear the stored token and return to the login screen, where
        // only the new password works.
        assertTrue(PreferenceHelper.retriveData(context, "userToken").isEmpty());
        assertLandsOnMain(logInThroughTheScreen("rahim@farm.example", "deep-pond"));
    }

    @Test
    public void eachRefusedProfileFormStopsTheLoadingAnimation() {
        MainActivity main = openProfile();
        View profile = main.findViewById(android.R.id.content);
        View loading = profile.findViewById(R.id.animationView);
        waitFor(() -> text(profile, R.id.txtUsePhone).equals("+8801711000001"));
        click(profile, R.id.cardViewChangePassword);
        View change = dialogAfter(null);
        // With all fields empty, the change is refused locally with a toast, and the loading
        // animation must not be left running.
        click(change, R.id.btnChange);
        assertEquals("Please fill up all information", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, loading.getVisibility());
        type(change, R.id.edtCurrentPassword, "pond1234");
        // Three characters, one below the four-character minimum.
        type(change, R.id.edtNewPassword, "abc");
        type(change, R.id.edtConfirmNewPassword, "abc");
        click(change, R.id.btnChange);
        assertEquals("Password length minimum 4 digit!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, loading.getVisibility());
        // While offline, the attempt cannot reach the server, and the animation must still end up
        // hidden.
        setOnline(false);
        type(change, R.id.edtNewPassword, "deep-pond");
        type(change, R.id.edtConfirmNewPassword, "deep-pond");
        click(change, R.id.btnChange);
        assertEquals(View.GONE, loading.getVisibility());
        setOnline(true);
        click(change, R.id.imgBack);

        // Captured after leaving the change dialog, so the next dialogAfter waits for the update
        // dialog.
        Dialog changeDialog = ShadowDialog.getLatestDialog();
        click(profile, R.id.cardViewUpdateProfile);
        View update = dialogAfter(changeDialog);
        waitFor(() -> text(update, R.id.edtUserLastName).equals("Uddin"));
        // A digit in the first name fails with a field error rather than a toast.
        type(update, R.id.edtUserFirstName, "Rahim2");
        click(update, R.id.btnUpdate);
        assertEquals("Input valid first name!", ((EditText) update.findViewById(R.id.edtUserFirstName)).getError().toString());
        assertEquals(View.GONE, loading.getVisibility());
        type(update, R.id.edtUserFirstName, "");
        type(update, R.id.edtUserLastName, "");
        type(update, R.id.edtUserPhone, "");
        click(update, R.id.btnUpdate);
        assertEquals("Please fill up all information", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, loading.getVisibility());
        // None of the three change attempts reached the server: two stopped at validation and one
        // was made while offline.
        assertEquals(0, countRequests("POST /auth/user/password/change/"));
    }

    @Test
    public void theLightAndDarkButtonsSwitchTheNightMode() {
        MainActivity main = openProfile();
        click(main.findViewById(android.R.id.content), R.id.btnDark);
        // Each button sets the process-wide default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        click(main.findViewById(android.R.id.content), R.id.btnLight);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void logoutClearsTheStoredUserAndOpensTheLoginScreen() {
        MainActivity main = openProfile();
        click(main.findViewById(android.R.id.content), R.id.btnLogout);
        // Logout asks for confirmation first, and only Yes clears the stored data.
        click(dialogAfter(null), R.id.btnYes);
        assertTrue(PreferenceHelper.retriveData(context, "userToken").isEmpty());
        assertTrue(PreferenceHelper.retriveData(context, "userID").isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The main screen finishes, so going back does not return to it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        assertEquals("Press again to exit!!!", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press starts a new window instead of
        // exiting. The third press, with no time passed, exits: presses at 0, 2100 and 2100 ms
        // give toast, toast, finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        login.onBackPressed();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void theRegistrationChecksStopBeforeAnythingIsSent() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        View form = fillRegistration(registration, "Nadia2", "fish1234", "fish1234");
        // The same activity is reused: the digit in "Nadia2" is caught first, then the valid name
        // with mismatched passwords is caught.
        assertEquals("Input Valid First Name!", ((EditText) form.findViewById(R.id.edtUserFirstName)).getError().toString());
        fillRegistration(registration, "Nadia", "fish1234", "fish4321");
        assertEquals("Password don't match", ShadowToast.getTextOfLatestToast());
        // Neither attempt sent anything, not even an OTP request.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aRegistrationTheServerRefusesKeepsTheScreenOpen() {
        RegistrationActivity first = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        fillRegistration(first, "Nadia", "fish1234", "fish1234");
        View firstOtp = dialogAfter(null);
        // Read before the second screen asks for its own code, which would then become the last
        // log line.
        String firstCode = lastOtp();
        Dialog firstDialog = ShadowDialog.getLatestDialog();
        // The same email registered from a second device in the meantime.
        RegistrationActivity second = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        fillRegistration(second, "Nadia", "fish1234", "fish1234");
        // The second device's OTP dialog, completed with the newest code.
        enterOtp(dialogAfter(firstDialog), lastOtp());
        // The second registration finishes and navigates before the first code is used.
        waitFor(() -> shadowOf(second).getNextStartedActivity());
        enterOtp(firstOtp, firstCode);
        waitForToast("This email is already registered");
        assertFalse(first.isFinishing());
        // The refused screen stays open and starts nothing.
        assertEquals(null, shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void withTheServerDownTheRegisterTapSaysItFailed() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The server is stopped before the tap, so the request fails, the failure toast appears,
        // and the loading animation must be hidden again.
        server.stop();
        fillRegistration(registration, "Nadia", "fish1234", "fish1234");
        waitForToast("Failed!!!");
        assertEquals(View.GONE, registration.findViewById(R.id.animationView).getVisibility());
    }

    @Test
    public void anEmptyOrAWrongOtpRegistersNobody() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        fillRegistration(registration, "Nadia", "fish1234", "fish1234");
        View otp = dialogAfter(null);
        // Empty boxes are refused locally, before any verification request.
        click(otp, R.id.btnContinue);
        assertEquals("OTP is not valid!!!", ShadowToast.getTextOfLatestToast());
        // Picks a code that always differs from the real one: if the real code is 123456, 654321
        // is used instead.
        String wrong = lastOtp().equals("123456") ? "654321" : "123456";
        enterOtp(otp, wrong);
        waitForToast("Invalid OTP");
        assertEquals(0, countRequests("POST /auth/registration/"));
    }

    @Test
    public void theOtpBoxesMoveOnAndTheCodeCanBeResentOnceTheMinuteIsOver() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        fillRegistration(registration, "Nadia", "fish1234", "fish1234");
        View otp = dialogAfter(null);
        type(otp, R.id.edtNumberOne, "4");
        // Typing a digit moves focus to the next box.
        assertTrue(otp.findViewById(R.id.edtNumberTwo).hasFocus());
        View resend = otp.findViewById(R.id.txtResendOTP);
        assertEquals(View.INVISIBLE, resend.getVisibility());
        // 61 seconds covers the one-minute countdown with a second to spare, after which resend
        // becomes visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        // The resend produces a second SMS in the log.
        waitFor(() -> server.backend().log().size() == 2);
        type(otp, R.id.edtNumberOne, "");
        enterOtp(otp, lastOtp());
        // The resent code is accepted and leads to exactly one registration post.
        waitFor(() -> countRequests("POST /auth/registration/") == 1);
    }
}
