/*
 * Drives registration and the re-registration of a legacy profile end to end through Robolectric
 * screens, checking what each screen shows and what the server holds afterwards. Each test reaches
 * the registration form in one of two ways: findAccount goes through splash, login, the "Register
 * Here" span and the account lookup, while reRegister opens the MFA screen directly with a user
 * name, submits a code and confirms the alert. A test then fills the sign-in step with
 * signInDetails and submits the activation code that mailedCode reads back from the server's
 * outbox. Dialogs are reached through ShadowDialog: codeSheet waits for the sheet holding the code
 * entry on a given activity, and pressOk clicks the positive button of the latest dialog. Steps
 * must run in the order the flow raises its alerts, because each helper acts only on the dialog
 * showing at that moment.
 */
package com.pelnelio.scm.module.registration;

import static com.gallara.mobileapp.Screens.await;
import static com.gallara.mobileapp.Screens.awaitText;
import static com.gallara.mobileapp.Screens.click;
import static com.gallara.mobileapp.Screens.input;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.gallara.mobileapp.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.GlobalAccess;
import com.pelnelio.scm.application.data.database.entities.ServiceAddress;
import com.pelnelio.scm.application.helper.ServiceAddressHelper;
import com.pelnelio.scm.module.common.view.mfa.MFAActivity;
import com.pelnelio.scm.module.common.view.mfa.MFAStep1Fragment;
import com.pelnelio.scm.module.dashboard.view.DashboardActivity;
import com.pelnelio.scm.module.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Registration from the login screen's "Register Here" and the re-registration of a legacy
 * profile that signs in through the MFA screen, against the local server.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class RegistrationJobsTest {

    @Test
    public void registeredAccountSignsInWithItsEmail() {
        Activity reg = findAccount("210000000003", "23220", "6789");
        // The lookup fills the email from the account on record and locks the name fields, so only
        // the confirmation, password and agreements are typed.
        assertEquals("sam.second@example.com", input(reg, "Email Address").getText().toString());
        assertFalse(input(reg, "First Name").isEnabled());
        signInDetails(reg, "sam.second@example.com", "Welcome1!");
        // The code sheet shows once the sign-in step is accepted, and the code entered is the last
        // one the server mailed to that address.
        enterCode(codeSheet(reg), mailedCode("sam.second@example.com"));
        awaitText(reg, "You have successfully completed your user registration for sam.second@example.com");

        // A fresh sign-in with the new email must land on the dashboard, and the default service
        // address must be the account that was looked up.
        Activity next = Screens.signIn("sam.second@example.com", "Welcome1!");
        assertEquals(DashboardActivity.class, next.getClass());
        assertEquals("210000000003", ServiceAddressHelper.INSTANCE.getDefaultServiceAddress().getServiceAccountNumber());
    }

    @Test
    public void accountDetailsThatDoNotMatchAreRefused() {
        // The last digits differ from the 6789 used by the matching tests, so the lookup fails.
        Activity reg = findAccount("210000000003", "23220", "1111");
        awaitText(reg, "The account information you entered does not match our records.");
        // The lookup email is found nowhere in the window, which shows the form never moved on to
        // the prefilled step.
        assertNull(Screens.find(reg.getWindow().getDecorView(), "sam.second@example.com"));
    }

    @Test
    public void signInDetailsAreRefused() {
        Activity reg = findAccount("210000000003", "23220", "6789");
        input(reg, "Confirm Email Address").setText("sam.second@example.com");
        input(reg, "Password").setText("Welcome1!");
        // The two password entries differ, so the first Next is refused locally before any request
        // is sent.
        input(reg, "Confirm Password").setText("Welcome2!");
        agreeToAll(reg);
        click(reg, R.id.btnNext);
        awaitText(reg, "Passwords do not match.");
        // The mismatch alert must be closed before the second attempt, or pressOk and the next
        // awaitText would see it instead.
        pressOk();
        // an email that already signs a user in
        input(reg, "Email Address").setText("testuser@example.com");
        input(reg, "Confirm Email Address").setText("testuser@example.com");
        input(reg, "Confirm Password").setText("Welcome1!");
        click(reg, R.id.btnNext);
        awaitText(reg, "An account with this email address is already registered.");
        // The refusal comes before any code is mailed, so the outbox holds nothing for that
        // address and mailedCode returns null.
        assertNull(mailedCode("testuser@example.com"));
    }

    @Test
    public void wrongActivationCodeIsRefused() {
        Activity reg = findAccount("210000000003", "23220", "6789");
        signInDetails(reg, "sam.second@example.com", "Welcome1!");
        Dialog sheet = codeSheet(reg);
        // This picks a code that can never equal the mailed one: "111111" if the mailed code is
        // "000000", otherwise "000000".
        enterCode(sheet, mailedCode("sam.second@example.com").equals("000000") ? "111111" : "000000");
        String shown = awaitText(reg, "The activation code you entered is incorrect.");
        assertFalse(shown, shown.contains("Success!"));
    }

    @Test
    public void legacyProfileIsReRegisteredUnderTheEmail() {
        Activity reg = reRegister("tuser1980", "8642");
        // The digits asked for here must match the legacy profile;
        // legacyProfileNeedsTheLastDigitsOfTheId shows a different value being refused.
        input(reg, "Last 4 Digits of SSN").setText("1980");
        click(reg, R.id.btnNext);
        // The email is taken from the legacy profile, so signInDetails only has to confirm it.
        assertEquals("test.user@example.com", input(reg, "Email Address").getText().toString());
        signInDetails(reg, "test.user@example.com", "Welcome8!");
        pressOk();  // the email becomes the user name
        pressOk();  // go on without the linked account
        enterCode(codeSheet(reg), mailedCode("test.user@example.com"));
        awaitText(reg, "Success!");

        Activity next = Screens.signIn("test.user@example.com", "Welcome8!");
        assertEquals(DashboardActivity.class, next.getClass());
        List<String> accounts = new ArrayList<>();
        for (ServiceAddress a : ServiceAddressHelper.INSTANCE.getServiceAddressList()) accounts.add(a.getServiceAccountNumber());
        // The list must be equal in order as well as content, so the new login holds exactly the
        // profile's two accounts.
        assertEquals(List.of("210000000001", "210000000002"), accounts);
        // the legacy profile is claimed now
        Activity again = reRegister("tuser1980", "8642");
        awaitText(again, "This user ID has been re-registered to use an email as the login id");
    }

    @Test
    public void claimedLegacyProfileLeavesReRegistrationOnOk() {
        Activity reg = reRegister("tuser1980", "8642");
        input(reg, "Last 4 Digits of SSN").setText("1980");
        click(reg, R.id.btnNext);
        signInDetails(reg, "test.user@example.com", "Welcome8!");
        pressOk();
        pressOk();
        enterCode(codeSheet(reg), mailedCode("test.user@example.com"));
        awaitText(reg, "Success!");
        Activity again = reRegister("tuser1980", "8642");
        awaitText(again, "This user ID has been re-registered to use an email as the login id");
        pressOk();
        // Pressing OK on the already-claimed alert finishes the re-registration screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void linkedAccountIsClaimedOnlyWithItsAccountPassword() {
        Activity reg = reRegister("tuser1980", "8642");
        input(reg, "Last 4 Digits of SSN").setText("1980");
        click(reg, R.id.btnNext);
        input(reg, "Linked Accounts").performClick();
        Screens.idle();
        Fragment step = Screens.fragment(reg, R.id.fragmentContainer);
        // The linked-accounts list is a dialog fragment under the step fragment's child manager.
        // The password prompt uses the same tag one level lower, under the list's own child
        // manager, so each lookup names its own manager.
        DialogFragment accounts = (DialogFragment) await(() -> step.getChildFragmentManager().findFragmentByTag("CISPasswordPopupDialog"));
        // Ticking the first account's toggle in the list is what opens the password prompt.
        firstOf(await(() -> accounts.getView()).findViewById(R.id.primarySecondaryAccountRecyId), CompoundButton.class).performClick();
        Screens.idle();
        DialogFragment password = (DialogFragment) await(() -> accounts.getChildFragmentManager().findFragmentByTag("CISPasswordPopupDialog"));
        EditText box = (EditText) firstOf(await(() -> password.getView()).findViewById(R.id.eltCISPassword), EditText.class);
        box.setText("Cis-9999");
        press(password.getView(), R.id.btnNext);
        awaitText(reg, "Invalid account Password.");
        pressOk();
        box.setText("Cis-3003");
        press(password.getView(), R.id.btnNext);
        await(() -> !password.isAdded());
        // The authorization box must be ticked before the list's Next takes the account; the
        // registration screen then shows its number.
        accounts.getView().findViewById(R.id.cbAuthorized).performClick();
        press(accounts.getView(), R.id.btnNext);
        awaitText(reg, "210000000003");
        signInDetails(reg, "test.user@example.com", "Welcome8!");
        // Only one alert is confirmed here, where the flows without a linked account confirm two.
        pressOk();
        enterCode(codeSheet(reg), mailedCode("test.user@example.com"));
        awaitText(reg, "Success!");

        Screens.signIn("test.user@example.com", "Welcome8!");
        List<String> held = new ArrayList<>();
        for (ServiceAddress a : ServiceAddressHelper.INSTANCE.getServiceAddressList()) held.add(a.getServiceAccountNumber());
        // contains is used rather than equality, so the other accounts the login holds don't
        // matter.
        assertTrue(held.toString(), held.contains("210000000003"));
    }

    @Test
    public void legacyProfileNeedsTheLastDigitsOfTheId() {
        Activity reg = reRegister("tuser1980", "8642");
        input(reg, "Last 4 Digits of SSN").setText("1234");
        click(reg, R.id.btnNext);
        awaitText(reg, "The information you entered does not match our records.");
    }

    // ------------------------------------------------------------------ driving the screens

    /** Opens registration from the login screen's "Register Here" link and looks the account up. */
    private static Activity findAccount(String account, String zip, String lastFour) {
        // Screens.next returns the activity the given one started, so the splash is built and set
        // up only to reach the login screen.
        Activity login = Screens.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        TextView link = login.findViewById(R.id.tvRegisterNow);
        // The link is a span inside the text rather than a click listener on the view, so each
        // ClickableSpan's onClick is called directly with the view.
        for (ClickableSpan span : ((Spanned) link.getText()).getSpans(0, link.getText().length(), ClickableSpan.class)) span.onClick(link);
        Activity reg = Screens.next(login);
        input(reg, "Account Number").setText(account);
        input(reg, "ZIP Code").setText(zip);
        input(reg, "Last 4 Digits of SSN").setText(lastFour);
        assertEquals("Next", ((TextView) reg.findViewById(R.id.btnNext)).getText().toString());
        click(reg, R.id.btnNext);
        // The reply to the lookup is not awaited here; each caller waits for the text it expects.
        return reg;
    }

    /** Signs the legacy user in on the MFA screen with the emailed code and accepts re-registering. */
    private static Activity reRegister(String userName, String code) {
        // The user name reaches the MFA screen in the intent's bundle under
        // MFAStep1Fragment.USER_NAME, and the intent is built on the application context.
        Bundle user = new Bundle();
        user.putString(MFAStep1Fragment.USER_NAME, userName);
        Activity mfa = Screens.start(MFAActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "MULTI_FACTOR_AUTH", user));
        // The code goes onto the MFA activity's own sheet. The OK that follows accepts the
        // re-registration offer, which starts the screen that is returned.
        enterCode(codeSheet(mfa), code);
        pressOk();
        return Screens.next(mfa);
    }

    /** Fills the sign-in step (email confirmed, password twice, the three agreements) and registers. */
    private static void signInDetails(Activity reg, String email, String password) {
        // The email address field is not typed here: it relies on the value the lookup prefilled,
        // or on a value the caller set before.
        input(reg, "Confirm Email Address").setText(email);
        input(reg, "Password").setText(password);
        input(reg, "Confirm Password").setText(password);
        agreeToAll(reg);
        click(reg, R.id.btnNext);
    }

    /**
     * Clicks a view inside a dialog fragment's view and lets the main looper run so the click's
     * effects land.
     */
    private static void press(View root, int id) {
        root.findViewById(id).performClick();
        Screens.idle();
    }

    /** Types the code into the code sheet and submits it. */
    private static void enterCode(Dialog sheet, String code) {
        ((EditText) firstOf(sheet.findViewById(R.id.otpView), EditText.class)).setText(code);
        // The code is typed into the first EditText found inside the code view, whatever wraps it.
        // Idling after submit lets the server reply be handled before the caller checks.
        sheet.findViewById(R.id.btnSubmit).performClick();
        Screens.idle();
    }

    /**
     * For each agreement, the row is found by its shown text, walked up to the RecyclerView's
     * direct child, and its first toggle clicked; all three rows must be shown or the walk fails.
     */
    private static void agreeToAll(Activity activity) {
        for (String policy : new String[]{"Privacy Policy", "Terms & Conditions", "Provider Payment Policy"}) {
            View row = rowShowing(activity.getWindow().getDecorView(), "I agree to the " + policy);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            firstOf(row, CompoundButton.class).performClick();
            Screens.idle();
        }
    }

    /**
     * Depth-first search for the first shown TextView whose text starts with the prefix. isShown
     * also requires every ancestor to be visible, and the result is null when nothing matches.
     */
    private static View rowShowing(View view, String start) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(start)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowShowing(((ViewGroup) view).getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pre-order depth-first search that returns the view itself when it already has the type, else
     * the first matching descendant, or null.
     */
    private static View firstOf(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The code sheet of the screen, once it shows. */
    private static Dialog codeSheet(Activity activity) {
        // await repeats until a dialog is showing, belongs to this activity and has a shown code
        // view, so a sheet from another screen is never picked.
        return await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && activityOf(d.getContext()) == activity
                && d.findViewById(R.id.otpView) != null && d.findViewById(R.id.otpView).isShown()).findFirst().orElse(null));
    }

    /**
     * A dialog's context may be a wrapper such as a themed one, so base contexts are unwrapped
     * until an Activity appears. The result is null if the chain ends without one.
     */
    private static Activity activityOf(android.content.Context context) {
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Presses the positive button of the alert shown (its label is hidden: the label store is empty). */
    private static void pressOk() {
        // Only the most recent dialog is examined; await repeats until it is showing and has a
        // positive button.
        View ok = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_positive) != null ? d.findViewById(R.id.btn_positive) : null;
        });
        ok.performClick();
        Screens.idle();
    }

    /** The last activation code the server mailed to the address (from its outbox), or null. */
    private static String mailedCode(String to) {
        // The local server's base URL comes from the system property and is used as a prefix, so
        // it must end with a slash for this path to join.
        try (InputStream in = new URL(System.getProperty(GlobalAccess.LOCAL_SERVER_PROPERTY) + "UsermanagementAPI/api/1/outbox").openStream()) {
            // The reply is a JSON object whose "data" array holds one entry per mail, each with
            // "to" and "code".
            JsonArray mails = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
            String code = null;
            for (int i = 0; i < mails.size(); i++) {
                // Later matches overwrite earlier ones, so with mails to A, B, then A again, the
                // code of the second mail to A is returned.
                if (to.equals(mails.get(i).getAsJsonObject().get("to").getAsString())) code = mails.get(i).getAsJsonObject().get("code").getAsString();
            }
            return code;
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError, so the test fails without having to
            // declare IOException.
            throw new AssertionError(e);
        }
    }
}
