/*
 * Robolectric tests on a tall 400×2400 dp screen that drive help and contact, the legal and in-app
 * browser pages, the success, electric vehicle, efficiency and smart home screens, terms
 * acceptance with its no-connection dialog, and the contact and feedback forms. Screens reached
 * from the MENU tab go through sign-in via MessageJobsTest.menu(). The others are started directly
 * from their own intents, some using a signed-in activity as context. Each test waits for shown
 * text or views through the shared helpers, clicks, and calls idle() so queued main-thread work
 * has run before the next check. Robolectric reports no internet by default, so online() comes
 * first wherever a page is expected to load.
 */
package com.pelnelio.scm.module.contact_support;

import static com.gallara.mobileapp.Screens.*;
import static com.pelnelio.scm.module.message.MessageJobsTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity;
import com.pelnelio.scm.module.common.view.CommonActivity;
import com.pelnelio.scm.module.efficiency.view.EfficiencyActivity;
import com.pelnelio.scm.module.electric_vehicle.view.EVActivity;
import com.pelnelio.scm.module.feedback.view.FeedbackActivity;
import com.pelnelio.scm.module.login.view.LoginActivity;
import com.pelnelio.scm.module.message.MessageJobsTest;
import com.pelnelio.scm.module.smart_home.view.AddThermostatDeviceFragment;
import com.pelnelio.scm.module.smart_home.view.SmartHomeActivity;
import com.pelnelio.scm.module.splash.view.ActTermsAndCondition;
import com.pelnelio.scm.module.success.view.SuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Help and contact, legal and in-app pages, the screens without server calls, terms acceptance
 * and the no-connection dialog. Jobs the code
 * starts from the MENU tab begin at sign-in; the others from their own activity.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SupportJobsTest {

    @Test
    public void helpListsTheSectionsQuestionsAndShowsAnAnswer() {
        Activity support = support();
        // Tile 0 is my account; the list must show its mailing-address question and not the
        // pay-bill question, so only the chosen section's questions appear.
        tile(support, 0);
        String list = awaitText(support, "How do I change my mailing address?");
        assertFalse(list, list.contains("How do I pay my bill?"));
        clickText(support, "How do I change my mailing address?");
        awaitText(support, "Open Account overview, pick the account and choose Mailing address.");
    }

    @Test
    public void generalSupportOpensTheContactPageInTheAppsBrowser() {
        Activity support = support();
        // Tile 3, general support, leaves the help list and opens the in-app browser.
        tile(support, 3);
        Activity browser = next(support);
        assertEquals(SCMBrowserActivity.class, browser.getClass());
        // The web view loads after the activity starts, so the last loaded URL is polled until it
        // is not null.
        String url = await(() -> shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
        // Only the scheme and the end of the path are checked; the host is not.
        assertTrue(url, url.startsWith("https://") && url.endsWith("/help/va/contact-us"));
    }

    @Test
    public void legalFromTheMenuOpensTheTermsPage() {
        Activity dashboard = menu();
        click(dashboard, R.id.txtLegal);
        Activity legal = next(dashboard);
        // The legal screen is opened with module id LEGAL in this extra.
        assertEquals("LEGAL", legal.getIntent().getStringExtra("com.pelnelio.scm.KEY_MODULE_ID"));
        // Waits until both legal rows are laid out; row 0 is the one whose page ends in
        // /terms-and-conditions.
        RecyclerView rows = await(() -> {
            RecyclerView list = legal.findViewById(R.id.rcvLegalItemList);
            return list != null && list.getChildCount() == 2 ? list : null;
        });
        rows.getChildAt(0).performClick();
        // Runs the main looper so the row's click has started the browser before next() reads it.
        idle();
        Activity page = next(legal);
        assertEquals(SCMBrowserActivity.class, page.getClass());
        String url = await(() -> shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(url, url.endsWith("/terms-and-conditions"));
    }

    @Test
    public void electricVehiclesListAndDetail() {
        // Started directly with module id ELECTRIC_VEHICLE and no extra bundle; the vehicle list
        // comes from the server.
        Activity ev = start(EVActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "ELECTRIC_VEHICLE", null));
        awaitText(ev, "JD8 908");
        clickText(ev, "View usage");
        // Waits for the detail naming the vehicle's make, then checks its on-peak rate line.
        String detail = awaitText(ev, "Tesla");
        assertTrue(detail, detail.contains("On-Peak ($0.27 per kWh)"));
    }

    @Test
    public void successScreenShowsTheFlowsConfirmation() {
        Bundle extras = new Bundle();
        // The message and the reference id travel under these two keys, and both must appear on
        // the screen.
        extras.putString("com.pelnelio.scm_TRANSACTION_MESSAGE", "Your request was received.");
        extras.putString("com.pelnelio.scm_TRANSACTION_ID", "REF-1");
        Activity done = start(SuccessActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), extras));
        String shown = awaitText(done, "Your request was received.");
        assertTrue(shown, shown.contains("REF-1"));
    }

    @Test
    public void acceptingTheTermsOpensTheLogin() {
        // Without online() the terms screen shows its no-connection dialog instead of loading the
        // page.
        online();
        Activity terms = start(new Intent(RuntimeEnvironment.getApplication(), ActTermsAndCondition.class));
        String url = await(() -> shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("https://www.provider.example/terms-and-conditions", url);
        click(terms, R.id.btnContinue);
        // Continue with the switch still off shows the ask to accept, and no screen is started.
        awaitText(terms, terms.getString(R.string.accept_terms_and_condition_to_continue));
        assertNull(shadowOf(terms).getNextStartedActivity());

        ((CompoundButton) terms.findViewById(R.id.btnSwitch)).setChecked(true);
        // With the switch checked, Continue starts the login screen and finishes the terms screen.
        click(terms, R.id.btnContinue);
        assertEquals(LoginActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void offlineTheNoConnectionDialogRetriesOnceOnline() {
        // No online() here: the default network has no internet capability, so the screen opens
        // with the dialog and no page loaded.
        Activity terms = start(new Intent(RuntimeEnvironment.getApplication(), ActTermsAndCondition.class));
        assertTrue(shown(terms), shown(terms).contains("No Internet Connection found."));
        WebView page = terms.findViewById(R.id.webView);
        assertNull(shadowOf(page).getLastLoadedUrl());
        DialogFragment noConnection = (DialogFragment) ((FragmentActivity) terms).getSupportFragmentManager()
                .findFragmentByTag("NoConnectionDialogFragment");
        View retry = noConnection.getDialog().findViewById(R.id.btnRetry);
        // A retry while still offline must leave the page unloaded.
        retry.performClick();
        idle();
        assertNull(shadowOf(page).getLastLoadedUrl());

        // Once internet is reported, the same retry button loads the terms page.
        online();
        retry.performClick();
        idle();
        assertEquals("https://www.provider.example/terms-and-conditions", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void efficiencyShowsTheProgramsAndTheirEnrolment() {
        Activity efficiency = start(EfficiencyActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "EFFICIENCY", null));
        // paperless billing, autopay, rebates, demand response, saving tips
        String enrolment = await(() -> {
            // The (?m) flag makes ^ match at each line start, so every line other than exactly
            // Enrolled or Not Enrolled is dropped; for example, "Rebates\nNot Enrolled\n" becomes
            // "Not Enrolled\n".
            String statuses = shown(efficiency).replaceAll("(?m)^(?!(Not )?Enrolled$).*\n", "");
            // Waits for all five statuses; split drops the trailing empty string, so five lines
            // give a length of 5.
            return statuses.split("\n").length == 5 ? statuses : null;
        });
        // Only the second program, autopay, is enrolled, following the order listed above.
        assertEquals("Not Enrolled\nEnrolled\nNot Enrolled\nNot Enrolled\nNot Enrolled\n", enrolment);
    }

    @Test
    public void addingAThermostatStartsWithItsMaker() {
        Activity home = start(SmartHomeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "SMART_HOME", null));
        awaitText(home, "Add thermostat");
        // btnEnroll opens the list of thermostat makers, which must include all three.
        click(home, R.id.btnEnroll);
        String makers = awaitText(home, "Ecobee");
        assertTrue(makers, makers.contains("Google Nest") && makers.contains("Honeywell"));
        clickText(home, "Ecobee");
        // Picking a maker opens a chooser dialog; Done confirms it, and the screen then shows the
        // chosen maker.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btnDone).performClick();
        idle();
        awaitText(home, "Ecobee");
        click(home, R.id.btnAddThermostat);
        // Adding swaps the fragment container to the add-device form, which still names the chosen
        // maker.
        await(() -> fragment(home, R.id.fragmentContainer) instanceof AddThermostatDeviceFragment);
        assertTrue(shown(home), shown(home).contains("Ecobee"));
    }

    @Test
    public void theContactFormSendsTheMessage() {
        // the contact form the failed two-step sign-in opens (PRE_CONTACT_SUPPORT), for the signed-in user
        Activity form = start(CommonActivity.Companion.createIntent(signIn("testuser", "Password1!"), "PRE_CONTACT_SUPPORT", null));
        // Once the service address has loaded, sends with the comment alone and waits for the ask
        // to pick a topic.
        sendCommentOnly(form, "100 Main St, Springfield, VA 23219", "My bill looks too high this month.", "Please select topic.");

        // Opens the topic list, picks its first row and confirms with Done; with a topic set, Next
        // sends the form.
        field(form, R.id.eltMessageTopic).performClick();
        idle();
        Dialog topics = ShadowDialog.getLatestDialog();
        ((RecyclerView) topics.findViewById(R.id.rvOptionItem)).getChildAt(0).performClick();
        topics.findViewById(R.id.btnDone).performClick();
        click(form, R.id.btnNext);
        awaitText(form, "Thank you for contacting us. We will begin processing your request immediately.");
    }

    @Test
    public void feedbackIsSentWithItsCategory() {
        Activity feedback = start(FeedbackActivity.Companion.createIntent(signIn("testuser", "Password1!"), "FEEDBACK", null));
        // The form shows the user's email once loaded; sending without a category brings up the
        // ask for one.
        sendCommentOnly(feedback, "testuser@example.com", "The outage map is very helpful.", "Please select category.");
        field(feedback, R.id.eltFeedbackCategory).performClick();
        idle();
        clickText(feedback, "Mobile app");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        ((CompoundButton) feedback.findViewById(R.id.rbFeedBackEmail)).setChecked(true);
        // Sends with the Mobile app category chosen and the email option checked.
        click(feedback, R.id.btnNext);
        awaitText(feedback, "Feedback is submitted successfully.");
    }

    // ------------------------------------------------------------------ driving the screens

    /** The device has a network with internet access (Robolectric's has none). */
    private static void online() {
        // The active network's capabilities are replaced with a fresh set holding only INTERNET.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Signs in and opens Contact and support from the MENU tab. */
    private static Activity support() {
        Activity dashboard = menu();
        // open() from MessageJobsTest opens the CONTACT_SUPPORT module from the menu.
        Activity support = MessageJobsTest.open(dashboard, "CONTACT_SUPPORT");
        // The help page is ready once its four tiles are laid out, and tile() relies on those
        // child positions.
        await(() -> ((RecyclerView) support.findViewById(R.id.recyclerTopViewId)).getChildCount() == 4);
        return support;
    }

    /** Once the form shows the text, sends it with the comment alone and waits for its ask for the missing choice. */
    private static void sendCommentOnly(Activity form, String loaded, String comment, String missing) {
        // Waiting for the loaded text first means the form has its data before the comment is
        // typed.
        awaitText(form, loaded);
        type(form, R.id.eltComment, comment);
        click(form, R.id.btnNext);
        awaitText(form, missing);
    }

    /** Taps a tile of the help page: 0 my account, 1 notifications, 2 programs, 3 general support. */
    private static void tile(Activity support, int position) {
        ((RecyclerView) support.findViewById(R.id.recyclerTopViewId)).getChildAt(position).performClick();
        // getChildAt counts only laid-out children, so the position must be one of the four tiles
        // support() waited for; idle() lets the click's work run.
        idle();
    }
}
