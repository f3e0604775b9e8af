/*
 * Robolectric tests of LoginActivity against ServerTestBase's server, with a fresh login screen
 * built before each test. logIn types into both fields and presses the button, and logInAndLand
 * also waits for the MainActivity intent. The tests cover the stored session, the server's two
 * rejection messages, client-side field checks, offline handling and the built-in backend address.
 */
package com.alrorio.basecamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.alrorio.basecamp.Common.PreferenceHelper;
import com.alrorio.basecamp.Network.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestBase {
    private LoginActivity login;

    @Before
    public void openLoginScreen() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private EditText field(int id) {
        return login.findViewById(id);
    }

    private void logIn(String email, String password) {
        field(R.id.edtUserEmail).setText(email);
        field(R.id.edtPassword).setText(password);
        // Nothing waits here. Callers either wait for an intent or toast, or read field errors
        // that the click sets at once.
        login.findViewById(R.id.btnLoginIn).performClick();
    }

    private void logInAndLand() {
        logIn("rahim@farm.example", "pond1234");
        // The login answer arrives asynchronously, so getNextStartedActivity is polled until it
        // gives the intent.
        Intent next = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggingInOpensTheMainScreenWithTheSessionStored() {
        logInAndLand();
        assertTrue(login.isFinishing());
        // The session is read back through PreferenceHelper under the same keys. A non-empty token
        // shows the server's token was saved.
        assertEquals("1", PreferenceHelper.retriveData(login, "userID"));
        assertEquals("Rahim", PreferenceHelper.retriveData(login, "userName"));
        assertFalse(PreferenceHelper.retriveData(login, "userToken").isEmpty());
    }

    @Test
    public void aWrongPasswordAndAnUnknownEmailGetTheirOwnMessages() {
        logIn("rahim@farm.example", "wrong-password");
        // Both messages come from string resources, so the test follows the app's wording rather
        // than fixed text.
        waitForToast(login.getString(R.string.wrong_mail_pass));
        logIn("nobody@farm.example", "pond1234");
        waitForToast(login.getString(R.string.user_not_found));
    }

    @Test
    public void eachFieldCheckMarksItsFieldAndSendsNothing() {
        logIn("", "pond1234");
        assertEquals("Required!!", field(R.id.edtUserEmail).getError().toString());
        logIn("rahim.farm.example", "pond1234");
        assertEquals("Email is not valid!!", field(R.id.edtUserEmail).getError().toString());
        // The email error is cleared so that the error read next can only come from the password
        // check.
        field(R.id.edtUserEmail).setError(null);
        // A password of blanks must count as empty.
        logIn("rahim@farm.example", "  ");
        assertEquals("Required!!", field(R.id.edtPassword).getError().toString());
        logInAndLand();
        // Three rejected attempts and one accepted one give exactly one POST, so input failing the
        // field checks is never sent.
        assertEquals(1, countRequests("POST /auth/login/"));
    }

    @Test
    public void offlineNothingIsSentAndTheListenerTellsTheUser() {
        setOnline(false);
        logIn("rahim@farm.example", "pond1234");
        // After going offline the test sends the connectivity broadcast itself; the listener it
        // reaches must show the no-internet toast. Going back online, one login still makes only
        // one request.
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForToast(login.getString(R.string.no_internet_msg));
        setOnline(true);
        logInAndLand();
        assertEquals(1, countRequests("POST /auth/login/"));
    }

    @Test
    public void theBuiltInBackendAddressIsReachedOverHttps() {
        // With the property cleared, RetrofitClient falls back to its built-in address, which must
        // use https.
        System.clearProperty(RetrofitClient.BASE_URL_PROPERTY);
        assertTrue(RetrofitClient.getRetrofit().baseUrl().isHttps());
    }
}
