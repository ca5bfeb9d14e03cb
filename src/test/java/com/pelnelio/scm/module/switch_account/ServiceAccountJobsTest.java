package com.pelnelio.scm.module.switch_account;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The service-account screens opened from the dashboard's toolbar, signed in as testuser
 * (accounts 210000000001, the default, and 210000000002 "Cabin", both mailed to 100 Main St)
 * against the local server.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ServiceAccountJobsTest {

    /**
     * The second account (linkuser's 210000000031, which has no meter readings yet), made the
     * default from its details, is the one the dashboard then shows, with its bill forecast, and
     * its billing tab lists no payments.
     */
    @Test
    public void makeDefaultAccount() {
        Activity dashboard = signIn("linkuser", "Password3!");
        Activity accounts = openDetails(dashboard, "210000000031");
        assertFalse(shown(dashboard).contains("$0.00"));
        accounts.findViewById(R.id.tvSetAsDefault).performClick();
        idle();
        button(awaitDialog("Do you want to make this your default account?"), "Make default");
        awaitDialog("The account was updated.");
        awaitText(dashboard, "$0.00");
        awaitText(dashboard, "How are you doing so far?");
        clickText(dashboard, "Billing");
        String billing = awaitText(dashboard, "No paym"); // its empty payment list, not an error alert
        assertFalse(billing, billing.contains("\nOK\n"));
    }

    /** A new nickname saved from the account's details is the one the server then lists. */
    @Test
    public void renameAccount() {
        Activity dashboard = signIn("testuser", "Password1!");
        Activity accounts = openDetails(dashboard, "210000000002");
        clickText(accounts, "Account nickname");
        Dialog nickname = awaitDialog("Save");
        edit(nickname.getWindow().getDecorView(), "Cabin").setText("Lake House");
        button(nickname, "Save");
        button(awaitDialog("The nickname was updated."), "OK");
        accounts.onBackPressed();
        await(() -> shown(accounts).contains("210000000001") && shown(accounts).contains("Lake House")
                && !shown(accounts).contains("Cabin"));
    }

    /**
     * A linked account (linkuser's 210000000031, role Link User) unlinked from its details is
     * gone from the accounts the server then lists.
     */
    @Test
    public void unlinkAccount() {
        Activity dashboard = signIn("linkuser", "Password3!");
        Activity accounts = openDetails(dashboard, "210000000031");
        click(accounts, R.id.btnUnlinkAccount);
        button(awaitDialog("Are you sure you want to remove this account from your profile?"), "Continue");
        button(awaitDialog("The account was removed from your profile."), "OK");
        await(() -> shown(accounts).contains("210000000001") && !shown(accounts).contains("210000000031"));
    }

    /**
     * Linking seconduser's 210000000003 as Commercial from the accounts list: the form then
     * asks for the Tax ID digits only, and the linked account joins the list.
     */
    @Test
    public void linkAccountAsCommercial() {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "#210000000001");
        click(dashboard, R.id.toolbar);
        Activity accounts = next(dashboard);
        awaitText(accounts, "Add new address");
        clickText(accounts, "Add new address");
        View decor = accounts.getWindow().getDecorView();
        await(() -> find(decor, "Commercial")).performClick();
        idle();
        assertFalse(((CompoundButton) find(decor, "Residential")).isChecked());
        assertTrue(shown(accounts).contains("Cancel"));
        assertFalse(accounts.findViewById(R.id.eltSSNNumber).isShown());
        input(accounts, "Account number").setText("210000000003");
        input(accounts, "Tax ID number").setText("6789");
        input(accounts, "Service zip code").setText("23220");
        find(decor, "I am authorized").performClick();
        clickText(accounts, "Submit");
        button(awaitDialog("The account was linked to your profile."), "OK");
        await(() -> shown(accounts).contains("210000000003"));
    }

    /** A mailing address the server's address check accepts is saved and read back on the details. */
    @Test
    public void changeMailingAddress() {
        Activity accounts = openMailingAddress();
        edit(accounts.getWindow().getDecorView(), "100 Main St").setText("45 Oak Ave");
        edit(accounts.getWindow().getDecorView(), "Springfield").setText("Richmond");
        edit(accounts.getWindow().getDecorView(), "23219").setText("23220");
        clickText(accounts, "Save");
        Dialog done = awaitDialog("Your mailing address was updated.");
        button(done, "OK");
        String shown = awaitText(accounts, "45 Oak Ave, Richmond, VA  23220");
        assertTrue(shown, shown.contains("Cabin"));
    }

    /** An address the server's address check can't place is refused with its message. */
    @Test
    public void unplaceableAddressIsRefused() {
        Activity accounts = openMailingAddress();
        edit(accounts.getWindow().getDecorView(), "100 Main St").setText("Oak Ave");
        clickText(accounts, "Save");
        awaitDialog("We couldn't verify this address. Please check it and try again.");
    }

    private static Activity openMailingAddress() {
        Activity dashboard = signIn("testuser", "Password1!");
        Activity accounts = openDetails(dashboard, "210000000002");
        clickText(accounts, "Mailing address");
        awaitText(accounts, "Edit mailing address");
        return accounts;
    }

    /** Opens the accounts list from the dashboard's toolbar and the details of the account. */
    private static Activity openDetails(Activity dashboard, String account) {
        awaitText(dashboard, "#210000000001");
        click(dashboard, R.id.toolbar);
        Activity accounts = next(dashboard);
        View row = await(() -> {
            ViewGroup list = accounts.findViewById(R.id.rcvServiceAccountList);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView number = list.getChildAt(i).findViewById(R.id.tvHeaderAccountNumberValue);
                if (number != null && account.contentEquals(number.getText())) return list.getChildAt(i);
            }
            return null;
        });
        row.findViewById(R.id.clAddressDetail).performClick();
        awaitText(accounts, "Account nickname");
        return accounts;
    }

    /** Waits for a showing dialog (of any screen: the dashboard behind shows its own) with the text. */
    private static Dialog awaitDialog(String text) {
        return await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
            }
            return null;
        });
    }

    /** Clicks the button of the dialog that shows the text. */
    private static void button(Dialog dialog, String text) {
        View button = clickable(dialog.getWindow().getDecorView(), text);
        button.performClick();
        idle();
    }

    private static View clickable(View view, String text) {
        if (view instanceof TextView && view.isShown() && view.hasOnClickListeners() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown text box that holds the text. */
    private static EditText edit(View view, String text) {
        if (view instanceof EditText && view.isShown() && text.contentEquals(((EditText) view).getText())) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
