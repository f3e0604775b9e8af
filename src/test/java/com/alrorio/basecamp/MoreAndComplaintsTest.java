/*
 * Drives the More tab and the complaint screens of MainActivity through Robolectric, against the
 * server that ServerTestBase starts for each test. Every test signs a seeded user in through
 * openMore, which stores the activity in main. The view, text, shown and popup helpers all read
 * that field, so openMore must run first. Popups are reached through the application shadow's
 * latest popup window, dialogs through ShadowDialog, and server answers are awaited with waitFor.
 * Complaint tests copy a PNG into ImagePicker.FOLDER as the picked photo, and the After method
 * empties that folder so no photo carries over into the next test.
 */
package com.alrorio.basecamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrorio.basecamp.Fragments.complain.AddComplainFragment;
import com.alrorio.basecamp.Fragments.complain.ComplainListFragment;
import com.alrorio.basecamp.Fragments.more.MoreFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.shz.imagepicker.imagepicker.ImagePicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = FileImageDecoderShadow.class)
public class MoreAndComplaintsTest extends ServerTestBase {
    private MainActivity main;

    @After
    public void emptyTheCameraFolder() {
        File[] photos = ImagePicker.FOLDER.listFiles();
        // listFiles returns null when the folder does not exist, for example in tests that never
        // create it, so an empty array stands in and the loop does nothing.
        for (File photo : photos == null ? new File[0] : photos) {
            photo.delete();
        }
    }

    private void openMore(String email, String password) {
        main = openTab(email, password, R.id.navigation_more);
    }

    /**
     * Generic so callers can assign the result to any View subtype without a cast; a wrong target
     * type fails with ClassCastException at the assignment.
     */
    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The nav host is found in the activity's manager, then the current destination is found
     * inside its child manager under the same container id. That is the screen the navigation
     * graph shows now.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    /** Opens a popup with its card, checks it shows the given view and closes it with its back image. */
    private View popup(int card, int back) {
        // The back image must dismiss the popup. The content view is returned after dismissal so
        // callers can still read its texts, as the About check does with txtVersion.
        view(card).performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        content.findViewById(back).performClick();
        assertFalse(popup.isShowing());
        return content;
    }

    @Test
    public void theMoreTabGreetsAndOpensItsPopups() {
        openMore("rahim@farm.example", "pond1234");
        assertEquals("Welcome Rahim", text(main.getWindow().getDecorView(), R.id.txtUserName));
        // The location arrives asynchronously from the server, so it is polled instead of asserted
        // at once.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.txtLocation).equals("Mymensingh"));
        assertEquals("Version- 1.0", text(popup(R.id.cardViewAbout, R.id.imgBack), R.id.txtVersion));
        popup(R.id.cardViewAboutDevice, R.id.imgBackAbout);
        popup(R.id.cardViewFAQ, R.id.imgBackFaq);
        view(R.id.cardViewNotificationHistory).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each click's
        // intent is read exactly once.
        assertEquals(NotificationHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supportCallsOrWritesToTheAdmin() {
        openMore("rahim@farm.example", "pond1234");
        view(R.id.cardViewSupport).performClick();
        // This popup stays open, so the same content view serves all three button clicks below.
        View support = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        support.findViewById(R.id.btnCall).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01700000000", dial.getDataString());

        support.findViewById(R.id.btnEmail).performClick();
        // The email button starts a chooser, and the SENDTO intent is unwrapped from the chooser's
        // EXTRA_INTENT.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("info@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Support request (  )", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With checkActivities(true), startActivity throws ActivityNotFoundException for intents
        // no activity resolves. The app answers this second click with the error_no_email toast
        // instead of opening a chooser.
        shadowOf(main.getApplication()).checkActivities(true);
        support.findViewById(R.id.btnEmail).performClick();
        assertEquals(context.getString(R.string.error_no_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theExitDialogClosesTheAppOnlyOnYes() {
        openMore("rahim@farm.example", "pond1234");
        view(R.id.cardViewExit).performClick();
        // The dialog's content root is searched, because the message and the No button belong to
        // its custom layout.
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("Do you want to exit?", text(dialog, R.id.txtMessage));
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(main.isFinishing());
        view(R.id.cardViewExit).performClick();
        // A second click builds a new dialog, so the latest one is fetched again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * The idle lets the navigation transaction commit, so shown() returns the list fragment. The
     * wait then counts attached row views, and that count reaches count only because the tall
     * h2000dp screen has room for every row.
     */
    private RecyclerView openComplaints(String email, String password, int count) {
        openMore(email, password);
        view(R.id.cardViewSupportToken).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ComplainListFragment);
        RecyclerView list = shown().getView().findViewById(R.id.complainRecycler);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    @Test
    public void theComplaintsCardListsTheUsersComplaintsAndItsBackButtonReturns() {
        RecyclerView list = openComplaints("rahim@farm.example", "pond1234", 2);
        // Rows are checked by position, so the order the server returns is part of the
        // expectation.
        assertEquals("Sensor N-2 gives no DO", text(list.getChildAt(0), R.id.txtTittle));
        assertEquals("Pending", text(list.getChildAt(0), R.id.txtStatus));
        assertEquals("Solved", text(list.getChildAt(1), R.id.txtStatus));
        shown().getView().findViewById(R.id.imgBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MoreFragment);
    }

    @Test
    public void theComplaintScreensRegisterOneListenerEachAndDropThemWhenLeft() {
        openMore("rahim@farm.example", "pond1234");
        // listeners() counts NetworkChangeListener receivers. The list screen adds one, and the
        // add form adds a second while the list stays registered beneath it. Leaving for the home
        // tab must unregister both, leaving 0. Registration is checked once while offline and once
        // while online.
        setOnline(false);
        view(R.id.cardViewSupportToken).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listeners());
        setOnline(true);
        shown().getView().findViewById(R.id.btnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, listeners());
        ((BottomNavigationView) view(R.id.bottomNavView)).setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listeners());
    }

    @Test
    public void aUserWithoutComplaintsSeesTheNoDataText() {
        openMore("sadia@farm.example", "new12345");
        view(R.id.cardViewSupportToken).performClick();
        waitFor(() -> shown().getView().findViewById(R.id.txtNoDataFound).getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the add form from the two-row list. The category spinner must hold six entries, a
     * placeholder at position 0 and five categories, before the form is returned.
     */
    private View openForm() {
        openComplaints("rahim@farm.example", "pond1234", 2);
        shown().getView().findViewById(R.id.btnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof AddComplainFragment);
        View form = shown().getView();
        Spinner categories = form.findViewById(R.id.categoryOfComplainSpinner);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 6);
        assertEquals("-- Please Select --", categories.getAdapter().getItem(0));
        return form;
    }

    @Test
    public void aSubmittedComplaintWithItsPhotoIsKeptAndListed() throws Exception {
        View form = openForm();
        ((Spinner) form.findViewById(R.id.categoryOfComplainSpinner)).setSelection(3);
        ((EditText) form.findViewById(R.id.edtComplainTittle)).setText("Camera is dark");
        ((EditText) form.findViewById(R.id.edtComplainDes)).setText("The South Bank camera shows nothing at night.");
        // The folder may not exist yet. The copied icon becomes the file the picker finds when
        // imgComplain is clicked, so its name is what the server stores.
        ImagePicker.FOLDER.mkdirs();
        Files.copy(Paths.get("src/main/res/drawable/ic_upload.png"), new File(ImagePicker.FOLDER, "night.png").toPath());
        form.findViewById(R.id.imgComplain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel image becomes visible only once a photo is attached.
        assertEquals(View.VISIBLE, form.findViewById(R.id.imgFrontCancel).getVisibility());
        form.findViewById(R.id.btnComplainSubmit).performClick();
        waitForToast("Complaint submitted");

        // The third stored complaint is the new one, after the two the list showed. Spinner
        // position 3 arrives as the category "Camera", and the photo is kept under its file name.
        Backend.Complaint kept = server.backend().complaints(1).get(2);
        assertEquals("Camera is dark", kept.title);
        assertEquals("Camera", kept.category);
        assertEquals("night.png", kept.image);
        // After the toast the app returns to the list, which gains a third row at position 0 with
        // the status "Submitted".
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = shown().getView().findViewById(R.id.complainRecycler);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Camera is dark", text(list.getChildAt(0), R.id.txtTittle));
        assertEquals("Submitted", text(list.getChildAt(0), R.id.txtStatus));
    }

    @Test
    public void theFormChecksTitleDescriptionAndCategoryAndACancelledPhotoIsNotSent() throws Exception {
        View form = openForm();
        EditText title = form.findViewById(R.id.edtComplainTittle);
        EditText description = form.findViewById(R.id.edtComplainDes);
        View submit = form.findViewById(R.id.btnComplainSubmit);
        submit.performClick();
        assertEquals("Required!!", title.getError().toString());
        title.setText("No data");
        submit.performClick();
        assertEquals("Required!!", description.getError().toString());
        description.setText("Sensor T-1 sends nothing.");
        submit.performClick();
        assertEquals("Select Category of Complain", ShadowToast.getTextOfLatestToast());
        assertEquals(0, countRequests("POST /devices/complain/submit/"));

        ImagePicker.FOLDER.mkdirs();
        Files.copy(Paths.get("src/main/res/drawable/ic_upload.png"), new File(ImagePicker.FOLDER, "tank.png").toPath());
        form.findViewById(R.id.imgComplain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling removes the attached photo and hides the cancel image again. Position 1 is
        // the first real category, so the next submit succeeds and stores an empty image name.
        form.findViewById(R.id.imgFrontCancel).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.imgFrontCancel).getVisibility());
        ((Spinner) form.findViewById(R.id.categoryOfComplainSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        waitForToast("Complaint submitted");
        assertEquals("", server.backend().complaints(1).get(2).image);
    }
}
