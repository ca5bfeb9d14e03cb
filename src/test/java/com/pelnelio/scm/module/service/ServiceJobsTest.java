/*
 * Drives the self-service services module through its screens against the local server. Signed-in
 * flows reach an option through services() and open(), while guest flows start from a login-screen
 * shortcut through fromLoginScreen. Multi-step forms advance with btnNext and the step helpers
 * (toCustomerStep, stopDayAndForwardingAddress, mailingAddress, send). The dates those helpers
 * pick are returned so that track can find the request in the tracker by its day. Suggestion
 * popups and choice dialogs are measured and laid out at 1080 by 1920 before their rows are
 * searched, and a MaterialDatePicker is found by walking nested fragment managers. Helpers must
 * run in the screen's own step order, since each one waits for the text of the step it expects.
 */
package com.pelnelio.scm.module.service;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.pelnelio.mediapicker.model.Media;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;
import java.nio.charset.StandardCharsets;

/**
 * The self-service services module against the local server: the services menu,
 * start, stop and move service, the request tracker with cancel, edit and upload,
 * and the letter of credit / verification of service documents.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ServiceJobsTest {

    @Test
    public void servicesMenuListsTheOptionsTheRoleAllows() {
        // The menu's shown text must hold all six option labels; the failure message includes the
        // full text.
        String menu = shown(services());
        for (String option : new String[]{"Start Service", "Stop Service", "Move Service", "Letter of credit", "Verification of service", "Request tracker"}) {
            assertTrue(option + " in " + menu, menu.contains(option));
        }
    }

    @Test
    public void startingServiceAtAFreePremiseSchedulesTheStartOnTheOfferedDay() {
        Activity screen = open("Start Service");
        // The search text and the row to pick are the same street here, and the street's premise
        // has no active service.
        toCustomerStep(screen, "9 Elm Ct", "9 Elm Ct");
        input(screen, "Phone Number").setText("8045550199");
        click(screen, R.id.btnNext);
        // The day is read once the date step fills its field. It is kept in the field's own format
        // and later handed to track to find the request.
        String day = await(() -> {
            String d = input(screen, "Start Date").getText().toString();
            return d.isEmpty() ? null : d;
        });
        assertTrue(shown(screen).contains("No deposit is required to start service."));
        click(screen, R.id.btnNext);
        mailingAddress(screen, "200 Oak Ave");
        awaitText(screen, "I authorize starting service at this address on the date above.");
        // send ticks the authorization and submits, then waits for the success screen.
        send(screen, "I authorize starting service at this address on the date above.");
        // rebuilt from its saved state while the result shows (its process ended): the button still opens the tracker
        Activity again = restored(screen);
        awaitText(again, "Success!");
        // track turns the offered day into the tracker's MM-dd-yyyy form and waits for it.
        String tracker = shown(track(again, day));
        assertTrue(tracker, tracker.contains("Start Service Request") && tracker.contains("9 Elm Ct") && tracker.contains("\nScheduled\n"));
    }

    @Test
    public void startingServiceWhereItIsActiveIsRefused() {
        Activity screen = open("Start Service");
        // Service is already active at this street, so the refusal comes right after the customer
        // step.
        toCustomerStep(screen, "7 Oak Ave", "7 Oak Ave");
        input(screen, "Phone Number").setText("8045550199");
        click(screen, R.id.btnNext);
        String refused = awaitText(screen, "The address you entered is not eligible to start service.");
        // The refusal screen must not show the date step, proving the flow stopped before it.
        assertFalse(refused, refused.contains("Start Date"));
    }

    @Test
    public void aNewCustomerStartingServiceFromTheLoginScreenIsCreatedAndOwesADeposit() {
        Activity screen = fromLoginScreen("Start Service");
        awaitText(screen, "Step 1: Find Your Property By Address or Meter Number");
        // From the login screen the flow opens on an intro step that needs one Next before the
        // address search.
        click(screen, R.id.btnNext);
        toCustomerStep(screen, "9 Elm Ct", "9 Elm Ct");
        // A guest has no profile, so the name and email must be typed as well as the phone.
        input(screen, "First Name").setText("Nora");
        input(screen, "Last Name").setText("Newman");
        input(screen, "Email Address").setText("nora@example.com");
        input(screen, "Phone Number").setText("8045550123");
        click(screen, R.id.btnNext);
        awaitText(screen, "A deposit of $150.00 is required to start service.");
        click(screen, R.id.btnNext);
        mailingAddress(screen, "200 Oak Ave");
        awaitText(screen, "I authorize starting service at this address on the date above.");
        // The deposit amount shown on the date step must still appear on the review.
        assertTrue(shown(screen).contains("$150.00"));
        tick(screen, "I authorize starting service at this address on the date above.");
        click(screen, R.id.btnNext);
        awaitText(screen, "Success!");
    }

    @Test
    public void trackerShowsTheLatestRequestWithItsOwedDocument() {
        Activity tracker = open("Request tracker");
        String shown = awaitText(tracker, "Proof of identity");
        // The tracker shows a single stop request: scheduled for the date shown, with cancel and
        // edit offered and a photo ID still owed.
        assertTrue(shown, shown.contains("Stop Service Request") && shown.contains("Date: 07-15-2030")
                && shown.contains("\nScheduled\n") && shown.contains("Cancel Request") && shown.contains("Edit Request")
                && shown.contains("Upload a photo ID to complete your request."));
        // The start request and any completed request must not be listed.
        assertFalse(shown, shown.contains("Start Service Request") || shown.contains("Completed"));
    }

    @Test
    public void cancellingTheRequestWithAReason() {
        Activity tracker = open("Request tracker");
        awaitText(tracker, "Stop Service Request");
        clickText(tracker, "Cancel Request");
        Activity cancel = next(tracker);
        field(cancel, R.id.eltCancellationReason).performClick();
        idle();
        // Picks the second reason by position; the test doesn't depend on which reason it is.
        pickInDialog(1);
        click(cancel, R.id.btnNext);
        awaitText(cancel, "You have canceled your service request.");
        clickText(cancel, "OK");
        // After the success alert is closed, the tracker refreshes and shows the request as
        // Cancelled.
        String after = awaitText(tracker, "Cancelled");
        assertFalse(after, after.contains("\nScheduled\n"));
    }

    @Test
    public void aReasonPickedAfterTheScreenIsRebuiltIsTaken() {
        Activity tracker = open("Request tracker");
        awaitText(tracker, "Stop Service Request");
        clickText(tracker, "Cancel Request");
        Activity cancel = next(tracker);
        field(cancel, R.id.eltCancellationReason).performClick();
        idle();
        // rebuilt from its saved state while the reasons show: the reason picked then still fills the field
        Activity again = restored(cancel);
        // The list is found as the latest dialog, which by now sits over the rebuilt activity, and
        // the pick must still reach that activity's field.
        pickInDialog(1);
        click(again, R.id.btnNext);
        awaitText(again, "You have canceled your service request.");
    }

    @Test
    public void cancellingWithoutAReasonIsRefused() {
        Activity tracker = open("Request tracker");
        awaitText(tracker, "Stop Service Request");
        clickText(tracker, "Cancel Request");
        Activity cancel = next(tracker);
        click(cancel, R.id.btnNext);
        String refused = awaitText(cancel, "Please select cancellation reason");
        assertFalse(refused, refused.contains("You have canceled your service request."));
        // No request was sent, so the tracker behind it still shows the request as scheduled.
        assertTrue(shown(tracker).contains("\nScheduled\n"));
    }

    @Test
    public void uploadingTheOwedDocumentSettlesIt() throws Exception {
        Activity tracker = open("Request tracker");
        Activity upload = uploadPicking(tracker, "license.jpg");
        assertTrue(shown(upload).contains("license.jpg"));
        click(upload, R.id.btnDoneId);
        // Cancel becomes enabled only after the upload finishes, and clicking it returns to the
        // tracker.
        await(() -> upload.findViewById(R.id.btnCancel).isEnabled());
        click(upload, R.id.btnCancel);
        // The tracker is polled until it shows the stop request without the owed document, which
        // shows the upload settled it.
        String after = await(() -> { String t = shown(tracker); return t.contains("Stop Service Request") && !t.contains("Proof of identity") ? t : null; });
        assertFalse(after, after.contains("Upload a photo ID"));
    }

    /** With two files picked, each press of Done sends the next unsent one, and then closing is offered. */
    @Test
    public void uploadingTwoFilesSendsEachOnce() throws Exception {
        Activity upload = uploadPicking(open("Request tracker"), "license.jpg", "passport.jpg");
        click(upload, R.id.btnDoneId);
        // Each Done sends one file, so the count of sent files must rise one at a time.
        await(() -> sent(upload) == 1);
        click(upload, R.id.btnDoneId);
        await(() -> sent(upload) == 2 && upload.findViewById(R.id.btnCancel).isEnabled());
    }

    /** Opens the tracker's upload screen and picks these photos from the gallery. */
    private static Activity uploadPicking(Activity tracker, String... names) throws Exception {
        awaitText(tracker, "Proof of identity");
        click(tracker, R.id.btnUploadDocs);
        Activity upload = next(tracker);
        click(upload, R.id.rlBrowseView);
        // Tapping the second option of the source dialog starts the media picker for a result, and
        // the next line takes that intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv2).performClick();
        idle();
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        ArrayList<Media> picked = new ArrayList<>();
        for (String name : names) {
            // Each photo is written to the cache directory so the file exists and has a nonzero
            // length when the upload reads it.
            File photo = new File(upload.getCacheDir(), name);
            Files.write(photo.toPath(), ("JPEG " + name).getBytes(StandardCharsets.UTF_8));
            // Ids count up from 1 in pick order, and the name, URI, path and length come from the
            // written file.
            picked.add(new Media(picked.size() + 1L, name, Uri.fromFile(photo), photo.getPath(), 0L, "", 1, photo.length(), 0L));
        }
        // The picked list is handed back under "RESULT_MEDIA" with RESULT_OK, as if the picker had
        // finished.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("RESULT_MEDIA", picked));
        idle();
        return upload;
    }

    /** How many picked files the upload screen marks as sent. */
    private static int sent(Activity upload) {
        // Only rows currently laid out as children are counted; a row counts as sent when its
        // check mark is visible.
        ViewGroup list = upload.findViewById(R.id.rcvBrowseDocsId);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.icVCheckId).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    @Test
    public void editingTheRequestMovesItToThePickedDayAndKeepsTheNewMailingAddress() {
        Activity tracker = open("Request tracker");
        awaitText(tracker, "Stop Service Request");
        clickText(tracker, "Edit Request");
        Activity edit = next(tracker);
        // The edit screen prefills the request's mailing address, so the wait is over once the
        // street matches the tracker's request.
        await(() -> input(edit, "Street Address").getText().toString().equals("100 Main St"));
        assertEquals("Apt 4", input(edit, "Apt/Unit (Optional)").getText().toString());
        LocalDate day = LocalDate.now().plusDays(3);
        pickDay(edit, "Service Date", day);
        input(edit, "Street Address").setText("200 Oak Ave");
        input(edit, "City").setText("Richmond");
        input(edit, "ZIP Code").setText("23220");
        click(edit, R.id.btnUpdate);
        awaitText(edit, "You have updated your service request.");
        clickText(edit, "OK");
        String tracked = awaitText(tracker, "Date: " + day.format(DateTimeFormatter.ofPattern("MM-dd-yyyy")));
        // The request's former date must be gone once the edit is saved.
        assertFalse(tracked, tracked.contains("07-15-2030"));
        clickText(tracker, "Edit Request");
        Activity again = next(tracker);
        // Reopening the edit screen must show the saved mailing address, not the one it had
        // before.
        await(() -> input(again, "Street Address").getText().toString().equals("200 Oak Ave"));
        assertEquals("Richmond", input(again, "City").getText().toString());
    }

    @Test
    public void letterOfCreditOpensTheAccountsLetter() throws Exception {
        Activity screen = open("Letter of credit");
        awaitText(screen, "100 Main St, Springfield, VA 23219");
        click(screen, R.id.btnNext);
        // The letter opens through an ACTION_VIEW intent typed as a PDF; the intent is captured
        // rather than started.
        Intent view = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The letter is read back as text from the cache file it was written to and checked for
        // its title and the account.
        String letter = new String(Files.readAllBytes(new File(screen.getCacheDir(), "Letter of Credit.pdf").toPath()), StandardCharsets.UTF_8);
        assertTrue(letter, letter.contains("Letter of Credit") && letter.contains("Account 210000000001"));
    }

    @Test
    public void stoppingServiceSchedulesTheStopOnThePickedDay() {
        Activity screen = open("Stop Service");
        // The forwarding address gets unit 4B and Richmond, VA 23220 from the helpers, which gives
        // the line the review and success screens must show.
        String day = stopServiceForwardingTo(screen, "200 Oak Ave");
        String review = awaitText(screen, "I authorize stopping service at this address on the date above.");
        assertTrue(review, review.contains("200 Oak Ave, 4B, Richmond, VA 23220"));
        String done = send(screen, "I authorize stopping service at this address on the date above.");
        assertTrue(done, done.contains("200 Oak Ave, 4B, Richmond, VA 23220"));
        // The success screen's Request Tracker button must open a tracker listing the stop on the
        // picked day.
        String tracker = shown(track(screen, day));
        assertTrue(tracker, tracker.contains("Stop Service Request") && tracker.contains("\nScheduled\n"));
    }

    @Test
    public void editingAStopMadeInTheAppOpensWithItsAddressAndPhoneAndNamesAnEmptyField() {
        Activity screen = open("Stop Service");
        String day = stopServiceForwardingTo(screen, "200 Oak Ave");
        awaitText(screen, "I authorize stopping service at this address on the date above.");
        send(screen, "I authorize stopping service at this address on the date above.");
        Activity tracker = track(screen, day);
        clickText(tracker, "Edit Request");
        Activity edit = next(tracker);
        await(() -> input(edit, "Street Address").getText().toString().equals("200 Oak Ave"));
        assertEquals("4B", input(edit, "Apt/Unit (Optional)").getText().toString());
        // City, ZIP and phone are joined with spaces and compared as one string, so a wrong field
        // shows in a single failure message.
        assertEquals("Richmond 23220 8045550199", input(edit, "City").getText() + " " + input(edit, "ZIP Code").getText()
                + " " + input(edit, "Phone Number").getText());
        pickDay(edit, "Service Date", LocalDate.now().plusDays(3));
        // A cleared city must block the update with a message naming that field before the update
        // goes through with a city.
        input(edit, "City").setText("");
        click(edit, R.id.btnUpdate);
        awaitText(edit, "Please enter the city.");
        input(edit, "City").setText("Norfolk");
        click(edit, R.id.btnUpdate);
        awaitText(edit, "You have updated your service request.");
    }

    @Test
    public void stopServiceRefusesAForwardingAddressTheCheckCannotFind() {
        Activity screen = open("Stop Service");
        // A street with no number fails the address check, so the flow never reaches the review.
        stopServiceForwardingTo(screen, "Oak Ave");
        String refused = awaitText(screen, "We couldn't verify this address. Please check it and try again.");
        assertFalse(refused, refused.contains("I authorize stopping service"));
    }

    @Test
    public void aGuestFindsTheAccountAndStopsItsServiceFromTheLoginScreen() {
        Activity screen = fromLoginScreen("Stop Service");
        awaitText(screen, "Find the account whose service stops.");
        input(screen, "Account Number").setText("210000000003");
        input(screen, "Service ZIP Code").setText("23220");
        input(screen, "Last 4 Digits of SSN or Tax ID").setText("1234");
        click(screen, R.id.btnNext);
        // ID digits not the holder's: the server's refusal shows and the form stays
        awaitText(screen, "The account information you entered does not match our records.");
        // The refusal dialog is dismissed directly so the form can be corrected and sent again.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        input(screen, "Last 4 Digits of SSN or Tax ID").setText("6789");
        click(screen, R.id.btnNext);
        // The guest's name and email are passed as hint and text pairs for the contact step.
        String day = stopDayAndForwardingAddress(screen, "200 Oak Ave", "Your Name", "Sam Second", "Email Address", "sam@example.com");
        String review = awaitText(screen, "I authorize stopping service at this address on the date above.");
        // The review must show the found account's service address, the stop day, the forwarding
        // address and the guest's name.
        assertTrue(review, review.contains("7 Oak Ave Apt 2, Springfield, VA 23220") && review.contains(day)
                && review.contains("200 Oak Ave, 4B, Richmond, VA 23220") && review.contains("Sam Second"));
        tick(screen, "I authorize stopping service at this address on the date above.");
        click(screen, R.id.btnNext);
        String done = awaitText(screen, "Success!");
        assertTrue(done, done.contains("A confirmation will be sent to sam@example.com.") && done.contains("7 Oak Ave Apt 2, Springfield, VA 23220"));
    }

    // ------------------------------------------------------------------ driving the screens

    /** Opens a shortcut of the login screen; returns the screen it starts. */
    private static Activity fromLoginScreen(String shortcut) {
        // The splash starts the login screen, whose shortcut then starts the screen returned.
        Activity login = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        awaitText(login, shortcut);
        clickText(login, shortcut);
        return next(login);
    }

    /** Steps the stop service screens from the address to the contact step and sends the forwarding address with unit 4B; returns the stop day picked. */
    private static String stopServiceForwardingTo(Activity screen, String street) {
        // The first stop step only confirms the service address before the meter step.
        awaitText(screen, "Stop service at this address");
        click(screen, R.id.btnNext);
        return stopDayAndForwardingAddress(screen, street);
    }

    /** From the meter step: the stop day the picker offers, then on the contact step the fields given (hint, text), the phone and the forwarding address with unit 4B; returns the stop day. */
    private static String stopDayAndForwardingAddress(Activity screen, String street, String... fields) {
        // fields must come in hint and text pairs: each pair at i and i + 1 fills one field.
        awaitText(screen, "We will take a final meter reading on the day your service stops.");
        click(screen, R.id.btnNext);
        // The day comes back as the field shows it (for example "July 15, 2030"), the form track
        // parses.
        String day = pickDate(screen, "Stop Date");
        click(screen, R.id.btnNext);
        for (int i = 0; i < fields.length; i += 2) input(screen, fields[i]).setText(fields[i + 1]);
        input(screen, "Phone Number").setText("8045550199");
        // Standard is chosen before the unit is typed; mailingAddress chooses it again before the
        // street.
        clickText(screen, "Standard");
        input(screen, "Apt/Unit (Optional)").setText("4B");
        mailingAddress(screen, street);
        return day;
    }

    /** Searches the start service screen's address, picks the row that shows the street and goes on to the customer step. */
    private static void toCustomerStep(Activity screen, String search, String street) {
        // Typing the search shows a suggestion popup, which the next lines wait for.
        input(screen, "Service Address").setText(search);
        View row = await(() -> {
            // The latest popup window comes from the application shadow; while it is missing or
            // hidden the lambda returns null and await retries.
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) return null;
            View list = popup.getContentView();
            // The popup's list creates its rows only when laid out, so it is measured 1080 wide
            // and up to 1920 tall before the street is searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return containing(list, street);
        });
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // The matched text view has no listener of its own, so the walk goes up to the nearest
        // ancestor that does, which is the suggestion row.
        row.performClick();
        idle();
        click(screen, R.id.btnNext);
        input(screen, "Phone Number");
    }

    /** Gives a standard mailing address at the street in Richmond, VA 23220 and sends it to the address check. */
    private static void mailingAddress(Activity screen, String street) {
        clickText(screen, "Standard");
        input(screen, "Street Address").setText(street);
        input(screen, "City").setText("Richmond");
        // The state is picked from a choice dialog by its label rather than typed.
        input(screen, "State").performClick();
        idle();
        pickInDialog("Virginia - VA");
        input(screen, "ZIP Code").setText("23220");
        // Next sends the address to the check; the caller waits for the review or for the refusal.
        click(screen, R.id.btnNext);
    }

    /** Ticks the review's authorization and sends the request; returns what the success screen shows. */
    private static String send(Activity screen, String authorization) {
        tick(screen, authorization);
        click(screen, R.id.btnNext);
        return awaitText(screen, "Success!");
    }

    /** Opens the request tracker from the success screen; returns it once it shows the request's day. */
    private static Activity track(Activity screen, String day) {
        clickText(screen, "Request Tracker");
        // The day parsed with Locale.US is reformatted for the tracker; for example "July 15,
        // 2030" becomes "07-15-2030".
        String date = LocalDate.parse(day, DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US)).format(DateTimeFormatter.ofPattern("MM-dd-yyyy"));
        Activity tracker = next(screen);
        awaitText(tracker, "Date: " + date);
        return tracker;
    }

    /** The shown text view (not a text box) whose text holds the text. */
    static View containing(View view, String text) {
        // Text boxes are skipped, so a field that holds the typed search text is never returned as
        // a match. Only the view's own visibility is checked.
        if (view instanceof android.widget.TextView && !(view instanceof EditText) && view.getVisibility() == View.VISIBLE
                && ((android.widget.TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = containing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the date field's picker, confirms the day it offers and returns the day the field then shows. */
    static String pickDate(Activity activity, String hint) {
        input(activity, hint).performClick();
        idle();
        // The picker may be a child of another fragment, so datePicker searches the whole fragment
        // tree until it appears.
        MaterialDatePicker<?> picker = await(() -> datePicker(((FragmentActivity) activity).getSupportFragmentManager()));
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
        // Confirming without touching the calendar takes the day the picker preselected; the field
        // then shows it in its own format.
        return input(activity, hint).getText().toString();
    }

    /** Opens the date field's picker, types the day in the picker's text entry and confirms it. */
    static void pickDay(Activity activity, String hint, LocalDate day) {
        input(activity, hint).performClick();
        idle();
        MaterialDatePicker<?> picker = await(() -> datePicker(((FragmentActivity) activity).getSupportFragmentManager()));
        View dialog = picker.requireDialog().getWindow().getDecorView();
        // The header toggle switches the picker from the calendar to text entry, so a day can be
        // typed.
        dialog.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        idle();
        EditText text = ((com.google.android.material.textfield.TextInputLayout) dialog.findViewById(
                com.google.android.material.R.id.mtrl_picker_text_input_date)).getEditText();
        // The day is typed as MM/dd/yyyy; a day three days after 2030-07-15 would be "07/18/2030".
        text.setText(day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        idle();
        dialog.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    /**
     * Depth-first over each fragment and then its children, returning the first date picker found,
     * or null when there is none.
     */
    static MaterialDatePicker<?> datePicker(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof MaterialDatePicker) return (MaterialDatePicker<?>) f;
            MaterialDatePicker<?> inner = datePicker(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Taps the row of the open choice dialog's list at the position (the rows show label texts). */
    private static void pickInDialog(int position) {
        RecyclerView list = laidOutDialog().findViewById(R.id.rvOptionItem);
        // The position indexes the list's laid-out children, so it must fall among the rows the
        // layout created.
        list.getChildAt(position).performClick();
        idle();
    }

    /** Taps the row of the open choice dialog's list that shows the text. */
    static void pickInDialog(String text) {
        // find comes from Screens. From the text it finds, the walk goes up to the nearest
        // clickable ancestor, the row itself.
        View row = find(laidOutDialog(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    private static View laidOutDialog() {
        // The latest dialog's window is measured exactly 1080 by 1920 and laid out so that its
        // list creates rows before they are searched or clicked.
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    /** Signs in and opens the services menu from the dashboard's More tab. */
    private static Activity services() {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "More");
        clickText(dashboard, "More");
        // The More tab shows a Service entry, which starts the services menu as a new activity.
        clickText(dashboard, "Service");
        Activity services = next(dashboard);
        // Request tracker is awaited as a sign that the menu's options have loaded.
        awaitText(services, "Request tracker");
        return services;
    }

    /** Opens an option of the services menu; the screen replaces the menu in the same activity. */
    private Activity open(String option) {
        // Each call signs in again and builds a new menu, so the screens opened by a test are
        // independent of other tests.
        Activity services = services();
        clickText(services, option);
        return services;
    }
}
