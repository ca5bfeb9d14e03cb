package com.pelnelio.scm.module.my_profile;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.dashboard.view.DashboardActivity;
import com.pelnelio.scm.module.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/**
 * Profile and account jobs from the MENU tab against the local server: ways to save, change
 * password, my profile's primary e-mail with its one-time code, guest users and
 * linking an account, each with the rules and server refusals they rest on.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ProfileJobsTest {

    /** The programmes of the default account; unenrolling one moves it to the history tab. */
    @Test
    public void waysToSaveUnenrolsAProgramme() {
        Activity ways = fromMenu("Ways to Save");
        String shown = awaitText(ways, "Smart Thermostat Rewards");
        assertTrue(shown, shown.contains("Current Enrollments - 210000000001") && shown.contains("EV Charger Rewards"));
        click(ways, R.id.btnUnEnroll);
        Dialog sheet = ShadowDialog.getLatestDialog();
        field(sheet.findViewById(R.id.eltReason)).performClick();
        idle();
        clickText(ways, "Privacy concerns");
        sheet.findViewById(R.id.btnSubmit).performClick();
        awaitText(ways, "You do not have any current enrollments.");
        ((TabLayout) ways.findViewById(R.id.tlWaysToSave)).getTabAt(1).select();
        assertTrue(awaitText(ways, "Past Enrollments").contains("Smart Thermostat Rewards"));
    }

    /** Linking another account by its number, ID digits and zip code adds it to the user's accounts. */
    @Test
    public void linkedAccountJoinsTheAddresses() {
        Activity profile = linkAccount("210000000003", "6789", "23220");
        awaitText(profile, "The account was linked to your profile.");
        positive();
        assertTrue(awaitText(profile, "Oak Ave").contains("Main St"));
    }

    /** The server refuses a zip code that is not the account's and ID digits that are not its holder's; the screen refuses an account already linked. */
    @Test
    public void linkAccountRules() {
        Activity profile = linkAccount("210000000003", "6789", "23219");
        awaitText(profile, "The zip code does not match the account.");
        positive();
        type(profile, R.id.eltSSNNumber, "0000");
        type(profile, R.id.eltServiceZipCode, "23220");
        click(profile, R.id.btnNext);
        awaitText(profile, "The ID digits do not match the account holder.");
        positive();
        type(profile, R.id.eltAccountNumber, "210000000002");
        type(profile, R.id.eltServiceZipCode, "22630");
        click(profile, R.id.btnNext);
        assertTrue(shown(profile).contains("This Account is already linked, please link a different account"));
    }

    private static Activity linkAccount(String account, String idDigits, String zip) {
        Activity profile = myProfile("My service addresses");
        click(profile, R.id.btnAddNewAddress);
        click(profile, R.id.rbResidential);
        type(profile, R.id.eltAccountNumber, account);
        type(profile, R.id.eltSSNNumber, idDigits);
        type(profile, R.id.eltServiceZipCode, zip);
        ((CompoundButton) profile.findViewById(R.id.cbAuthorized)).setChecked(true);
        click(profile, R.id.btnNext);
        return profile;
    }

    /** The account's guest users; an invited guest joins the list as pending. */
    @Test
    public void invitedGuestJoinsTheList() {
        Activity guests = inviteGuest("Hal", "hal@example.com");
        awaitText(guests, "You have successfully invited a Guest User to this account #210000000001");
        positive();
        String shown = awaitText(guests, "Hal Helper");
        assertTrue(shown, shown.contains("hal@example.com") && shown.contains("Gina Guest"));
    }

    /** The server refuses a second invitation to a guest who has one; the screen refuses the account's own address. */
    @Test
    public void inviteGuestRules() {
        Activity guests = inviteGuest("Gina", "gina.guest@example.com");
        awaitText(guests, "This guest has already been invited.");
        positive();
        type(guests, R.id.eltEmail, "testuser@example.com");
        click(guests, R.id.btnNext);
        assertTrue(shown(guests).contains("A guest cannot be a co-applicant."));
    }

    private static Activity inviteGuest(String firstName, String email) {
        Activity guests = fromMenu("Invite guest user");
        awaitText(guests, "Gina Guest");
        click(guests, R.id.btnInviteUser);
        type(guests, R.id.eltFirstName, firstName);
        type(guests, R.id.eltLastName, "Helper");
        type(guests, R.id.eltEmail, email);
        ((CompoundButton) guests.findViewById(R.id.cbAgreement)).setChecked(true);
        click(guests, R.id.btnNext);
        return guests;
    }

    /** My profile shows the user's details; a new primary e-mail address needs the code sent to it. */
    @Test
    public void primaryEmailChangesWithTheCode() {
        Activity profile = myProfile("Primary email address");
        assertTrue(shown(profile).contains("(555) 555-0101 (Landline)"));
        saveEmail(profile, "new.mail@example.com", "new.mail@example.com");
        positive();
        enterCode("5791");
        awaitText(profile, "Your primary email address was updated.");
        positive();
        assertTrue(profile.isFinishing());
    }

    /** The dialog refuses the same or an unconfirmed address itself; the server refuses a wrong code. */
    @Test
    public void primaryEmailRules() {
        Activity profile = myProfile("Primary email address");
        saveEmail(profile, "new.mail@example.com", "new.mail@example.org");
        assertTrue(shown(profile).contains("The email addresses do not match."));
        positive();
        saveEmail(profile, "TestUser@example.com", "testuser@example.com");
        assertTrue(shown(profile).contains("Your new primary email address cannot be the same as the old one."));
        positive();
        saveEmail(profile, "new.mail@example.com", "new.mail@example.com");
        positive();
        enterCode("1111");
        awaitText(profile, "The verification code you entered is incorrect.");
        assertFalse(shown(profile).contains("Your primary email address was updated."));
    }

    private static void saveEmail(Activity a, String email, String confirm) {
        fill(a, new int[] {R.id.eltTextField, R.id.eltTextFieldConfirm}, email, confirm);
    }

    private static void enterCode(String code) {
        Dialog sheet = await(() -> showing(BottomSheetDialog.class));
        field(sheet.findViewById(R.id.otpView)).setText(code);
        sheet.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    /** Presses the positive button of the alert that shows. */
    private static void positive() {
        showing(AlertDialog.class).findViewById(R.id.btn_positive).performClick();
        idle();
    }

    private static Dialog showing(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found = d;
        return found;
    }

    /** A new password from My profile, after which the app signs in again with it. */
    @Test
    public void changedPasswordSignsInNextTime() {
        Activity profile = myProfile("Login password");
        fill(profile, "Password1!", "Newpass2@x", "Newpass2@x");
        awaitText(profile, "Your password has been changed.");
        clickText(profile, "OK");
        Activity login = next(profile);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.eltUsername, "testuser");
        type(login, R.id.eltPassword, "Newpass2@x");
        click(login, R.id.btnLogin);
        Intent dashboard = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
    }

    /** The dialog refuses a repeated or unconfirmed password itself, and shows the server's refusal of a wrong one. */
    @Test
    public void changePasswordRules() {
        Activity profile = myProfile("Login password");
        fill(profile, "Password1!", "Password1!", "Password1!");
        assertTrue(shown(profile).contains("New password cannot match your previous password. Please try again."));
        fill(profile, "Password1!", "Newpass2@x", "Newpass2@y");
        assertTrue(shown(profile).contains("Passwords do not match, please try again."));
        fill(profile, "Wrong1!x", "Newpass2@x", "Newpass2@x");
        awaitText(profile, "The current password is incorrect.");
    }

    /** Types the three passwords into the open dialog and presses its button. */
    private static void fill(Activity a, String current, String next, String confirm) {
        fill(a, new int[] {R.id.eltCurrentPassword, R.id.eltNewPassword, R.id.eltConfirmPassword}, current, next, confirm);
    }

    /** Types the texts into the fields of the open dialog, in turn, and presses its button. */
    private static void fill(Activity a, int[] fields, String... texts) {
        View dialog = dialogView(a);
        for (int i = 0; i < fields.length; i++) field(dialog.findViewById(fields[i])).setText(texts[i]);
        dialog.findViewById(R.id.btnNext).performClick();
        idle();
    }

    /** Signs in, opens My profile from the MENU tab and taps the given row of it once it shows. */
    private static Activity myProfile(String row) {
        Activity profile = fromMenu("My profile");
        awaitText(profile, row);
        clickText(profile, row);
        return profile;
    }

    /** Signs in, opens the MENU tab and the given row; returns the screen it starts. */
    private static Activity fromMenu(String row) {
        Activity dashboard = signIn("testuser", "Password1!");
        clickText(dashboard, "More");
        clickText(dashboard, row);
        return next(dashboard);
    }

    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText e = field(((ViewGroup) view).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** The view of the dialog fragment that shows last. */
    private static View dialogView(Activity a) {
        View[] found = {null};
        Consumer<FragmentManager>[] walk = new Consumer[1];
        walk[0] = fm -> {
            for (Fragment f : fm.getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) found[0] = f.getView();
                if (f.isAdded()) walk[0].accept(f.getChildFragmentManager());
            }
        };
        walk[0].accept(((FragmentActivity) a).getSupportFragmentManager());
        return found[0];
    }
}
