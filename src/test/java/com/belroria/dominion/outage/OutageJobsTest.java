/*
 * Drives the outage module's screens under Robolectric against a local server, moving from screen
 * to screen by starting each intent a screen has recorded as started, since no activity is
 * launched on its own. Before each test it resets the module's process-wide state by reflection,
 * stores Ohio's gas service as the chosen state and service, and grants the permissions the
 * screens ask for. Network replies arrive off the main thread, so the tests poll with waitFor,
 * which runs the main looper between checks, before reading what a screen shows. post talks to the
 * server directly, to open or cancel an outage as another client would.
 */
package com.belroria.dominion.outage;

import static com.gallara.mobileapp.Screens.clickText;
import static com.gallara.mobileapp.Screens.start;
import static com.gallara.mobileapp.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belroria.dominion.outage.presentation.OutageCenter;
import com.belroria.dominion.outage.presentation.about.AboutActivity;
import com.belroria.dominion.outage.presentation.addresslookup.AddressLookupActivity;
import com.belroria.dominion.outage.presentation.addresslookup.ConfirmAddressLookupActivity;
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity;
import com.belroria.dominion.outage.presentation.nointernet.NoInternetActivity;
import com.belroria.dominion.outage.presentation.onboarding.WelcomeActivity;
import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl;
import com.belroria.dominion.outage.presentation.reportoutage.confirmaddress.ReportOutageConfirmAddressActivity;
import com.belroria.dominion.outage.presentation.reportoutage.login.ReportOutageLookupAddressActivity;
import com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences.NotificationPreferencesActivity;
import com.belroria.dominion.outage.presentation.reportoutage.outagetype.OutageTypeActivity;
import com.belroria.sharedstyles.KitchenSinkActivity;
import com.gallara.mobileapp.LocalServerTestRunner;
import com.gallara.mobileapp.R;
import com.gallara.mobileapp.model.StateModel;
import com.gallara.mobileapp.util.ODAPrefs;
import com.gallara.mobileapp.util.ODAPrefsImpl;
import com.gallara.mobileapp.view.HomeActivity;
import com.pelnelio.scm.application.GlobalAccess;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The outage module's jobs against the local server, each from where the shell starts the
 * module: HomeActivity opens the outage centre (OutageCenter.initialize + openOutageCenter) for the
 * states it does not send to self-service, and a push's "OUTAGE" target opens it straight at
 * reporting.
 */
@RunWith(LocalServerTestRunner.class)
public class OutageJobsTest {

    /** An account of the local server whose ID and PIN have the lengths the sign-in forms accept. */
    private static final String ACCOUNT = "3000000001";
    /**
     * The ten-digit ACCOUNT and this PIN sign in on the lookup and onboarding forms; dropping one
     * digit of ACCOUNT gives nine, which the lookup form refuses.
     */
    private static final String PIN = "12345";
    /** Another account of the local server, with a 12-digit ID. */
    private static final String LONG_ACCOUNT = "300000000001";

    /**
     * The application Robolectric builds for this test; it supplies the intents, system services
     * and preferences the tests use.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** OutageCenter and the in-memory Realm are process-wide and outlive a test in Robolectric's sandbox. */
    @Before
    public void freshOutageCentre() throws Exception {
        // These static fields are set back to their starting values so each test meets the centre
        // as a new process would, not with a component an earlier test built.
        ReflectionHelpers.setStaticField(OutageCenter.class, "initialized", false);
        ReflectionHelpers.setStaticField(OutageCenter.class, "outageComponent", null);
        // The onboarding test depends on this, since only a first visit leads the centre on to
        // WelcomeActivity.
        OutageCenter.INSTANCE.setFirstVisit(true);
        // The store map is reached by reflection through the class name; emptying it drops the
        // in-memory stores an earlier test left, so no addresses or reports carry over.
        Map<?, ?> stores = ReflectionHelpers.getStaticField(Class.forName("io.realm.RealmStore"), "stores");
        stores.clear();
        // This must come before any activity starts, because the screens read the selected state
        // and service when they open.
        select("OH", "GAS");
        // The user has allowed notifications and location, so no system permission dialog comes first.
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void withoutNetworkTheCentreOpensTheNoInternetScreen() {
        // With no active network the device looks offline to anything that asks the
        // ConnectivityManager.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity centre = openCentre();
        // The centre shows nothing itself; it starts the offline screen at once, and that intent
        // is taken and started here.
        Activity offline = start(nextStarted(centre));
        assertEquals(NoInternetActivity.class, offline.getClass());
        assertTrue(texts(offline.getWindow().getDecorView()).contains("You are offline"));
    }

    @Test
    public void aboutFromTheMenuOpensTheStyleShowcaseOnTheNinthTapOfTheVersion() {
        // Opened from a push, the centre has already had its lookup intent taken by
        // centreFromPush, so the next started intent is the one About starts.
        Activity centre = centreFromPush();
        centre.findViewById(R.id.ib_menu).performClick();
        idle();
        clickText(centre, "About");
        Activity about = start(nextStarted(centre));
        assertEquals(AboutActivity.class, about.getClass());
        centre.findViewById(R.id.ib_menu).performClick(); // the first tap after About opens the menu again
        assertEquals(View.VISIBLE, centre.findViewById(R.id.menu_sheet).getVisibility());
        // Eight taps of the version label start nothing; the ninth, below, starts the style
        // showcase.
        for (int tap = 1; tap <= 8; tap++) about.findViewById(R.id.lblVersion).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        about.findViewById(R.id.lblVersion).performClick();
        Activity styles = start(nextStarted(about));
        assertEquals(KitchenSinkActivity.class, styles.getClass());
        assertTrue(styles.findViewById(com.belroria.sharedstyles.R.id.kitchenSinkButtonsId).isShown());
    }

    /** An outage reported for the account's first address (by phone) shows in the status; cancelling it ends it on the server. */
    @Test
    public void signedInStatusShowsTheReportedOutageAndCancelsIt() throws Exception {
        // Opens an outage for this premise on the server before the app signs in, so the status
        // screen finds it.
        post("/api/outageswithpush", "{\"premiseID\":\"600000001\",\"troubleCode\":\"Full\"}");
        Activity confirm = lookUpAccount();
        confirm.findViewById(R.id.btnConfirm).performClick();
        Activity status = start(nextStarted(confirm));
        // The status is filled once the server's reply is handled, so the test polls until the
        // restoration time holds text.
        waitFor(() -> text(status, R.id.lblRestorationTime).length() > 0);
        // The server's restoration window, e.g. "Today 5:03am - 7:03am".
        assertTrue(text(status, R.id.lblRestorationTime), text(status, R.id.lblRestorationTime).matches("\\w+ \\d{1,2}:\\d\\d[ap]m - .*\\d{1,2}:\\d\\d[ap]m"));
        // The sheet names the address, lists its tips and nearby categories, and holds only this state's texts.
        String sheet = texts(status.getWindow().getDecorView());
        // The sheet's text is the assertion message, so a failure shows what the screen held.
        assertTrue(sheet, sheet.contains("100 Main St") && sheet.contains("Tip 1") && sheet.contains("Grocery"));
        assertFalse(sheet, sheet.contains("Work complete") || sheet.contains("successfully reported") || sheet.contains("Got it"));

        // Pressing the power-back button opens the cancel dialog; idling lets it be shown before
        // it is read.
        status.findViewById(R.id.btnEtrPowerBack).performClick();
        idle();
        Dialog cancel = ShadowDialog.getLatestDialog();
        RadioGroup reasons = cancel.findViewById(R.id.cancel_radio_group);
        // The first reason is picked so the dialog has a choice to send.
        reasons.check(reasons.getChildAt(0).getId());
        cancel.findViewById(R.id.btn_positive).performClick();
        // The wait ends only when a newer dialog than the cancel one is showing and it reads
        // "Report cancelled".
        waitFor(() -> ShadowDialog.getLatestDialog() != cancel && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Report cancelled"));
        // A second cancel from another client finds no open outage, showing the app's cancel
        // reached the server.
        assertTrue(post("/api/outageswithpush", "{\"premiseID\":\"600000001\",\"troubleCode\":\"CANCEL\"}").contains("No open outage"));
    }

    @Test
    public void guestLooksUpTheAccountFromTheMenuAndConfirmsItsAddresses() {
        // Both of the account's addresses must appear in the confirmation table.
        Activity confirm = lookUpAccount();
        String addresses = texts(confirm.findViewById(R.id.addressesTable));
        assertTrue(addresses.contains("100 Main St"));
        assertTrue(addresses.contains("22 Lake Rd"));
        clickText(confirm, "Confirm");
        Activity signedIn = start(nextStarted(confirm));
        assertEquals(HomeScreenActivity.class, signedIn.getClass());
        // The signed-in home shows the account's ID, here "Account 3000000001".
        waitFor(() -> text(signedIn, R.id.tv_address).equals("Account " + ACCOUNT));
    }

    /** The centre's first visit from the shell's home (after its offline screen's retry) offers the onboarding sign-in. */
    @Test
    public void firstVisitOnboardingSignsInAndListsTheAccountsAddresses() {
        // The online NetworkInfo is kept before it is cleared so it can be put back once the
        // offline screen is up.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // With no network, home sends the push's "OUTAGE" target to the offline screen first.
        Activity home = start(new Intent(app, HomeActivity.class).putExtra("pushTarget", "OUTAGE"));
        Intent offlineIntent = nextStarted(home);
        Activity offline = start(offlineIntent);
        network.setActiveNetworkInfo(online);
        // The retry button sets the offline screen's result; Robolectric does not hand it back on
        // its own, so receiveResult delivers it to home's onActivityResult.
        offline.findViewById(R.id.btnPositive).performClick();
        shadowOf(home).receiveResult(offlineIntent, shadowOf(offline).getResultCode(), shadowOf(offline).getResultIntent());
        // Given the result, home goes on to start the centre.
        Activity centre = start(nextStarted(home));
        assertEquals(HomeScreenActivity.class, centre.getClass());

        // waitFor gives the centre up to 15 seconds to start onboarding.
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null); // after a few seconds
        Activity welcome = start(nextStarted(centre));
        assertEquals(WelcomeActivity.class, welcome.getClass());
        type(welcome, R.id.txtPhone, ACCOUNT);
        type(welcome, R.id.txtKeyPwd, PIN);
        clickText(welcome, "Sign in");
        waitFor(() -> texts(welcome.getWindow().getDecorView()).contains("100 Main St"));
        assertTrue(texts(welcome.getWindow().getDecorView()).contains("22 Lake Rd"));
        clickText(welcome, "Continue");
        Intent signedIn = nextStarted(welcome);
        assertEquals(HomeScreenActivity.class.getName(), signedIn.getComponent().getClassName());
        // The flag tells the centre that onboarding has just finished.
        assertTrue(signedIn.getBooleanExtra("extraDidOnboard", false));
    }

    @Test
    public void lookupRefusesAShortAccountIdAndShowsTheServersErrorForAWrongPin() {
        // The lookup here is reached from the menu of a centre opened from a push.
        Activity centre = centreFromPush();
        centre.findViewById(R.id.ib_menu).performClick();
        clickText(centre, "Look up your account");
        Activity lookup = start(nextStarted(centre));
        // Nine digits, one short of the minimum, keep Continue disabled even with a PIN typed.
        type(lookup, R.id.txtPhone, ACCOUNT.substring(1));
        type(lookup, R.id.txtKeyPwd, PIN);
        assertFalse(lookup.findViewById(R.id.btnContinue).isEnabled());
        type(lookup, R.id.txtPhone, LONG_ACCOUNT); // longer than the minimum is accepted
        assertTrue(lookup.findViewById(R.id.btnContinue).isEnabled());
        // A wrong PIN with an accepted ID lets the lookup reach the server, which refuses it.
        type(lookup, R.id.txtKeyPwd, "99999");
        clickText(lookup, "Look up");
        waitFor(() -> lookup.findViewById(R.id.errorMessageContainer).getVisibility() == View.VISIBLE);
        // The server's error code is shown as it is, and no next screen is started.
        assertEquals("invalid_grant", text(lookup, R.id.lblLoginErrorDescription));
        assertNull(shadowOf(lookup).getNextStartedActivity());
    }

    @Test
    public void guestReportsFromThePushAndSeesItInTheStatus() {
        // The push opens the centre straight at reporting, which starts the address lookup at
        // once.
        Activity home = start(new Intent(app, HomeActivity.class).putExtra("pushTarget", "OUTAGE"));
        Intent opened = nextStarted(home);
        assertEquals(HomeScreenActivity.class.getName(), opened.getComponent().getClassName());
        Activity centre = start(opened);

        Activity lookup = start(nextStarted(centre));
        assertEquals(ReportOutageLookupAddressActivity.class, lookup.getClass());
        type(lookup, R.id.txtPhone, ACCOUNT);
        type(lookup, R.id.txtKeyPwd, PIN);
        assertTrue(lookup.findViewById(R.id.btnContinue).isEnabled());
        clickText(lookup, "Continue");
        // Continue sends the sign-in to the server; the next screen starts only after its reply.
        waitFor(() -> shadowOf(lookup).peekNextStartedActivity() != null);

        Activity confirm = start(nextStarted(lookup));
        assertEquals(ReportOutageConfirmAddressActivity.class, confirm.getClass());
        clickText(confirm, "Confirm");
        Activity type = start(nextStarted(confirm));
        assertEquals(OutageTypeActivity.class, type.getClass());
        clickText(type, "My power is out");
        clickText(type, "Continue");

        Activity preferences = start(nextStarted(type));
        assertEquals(NotificationPreferencesActivity.class, preferences.getClass());
        // Waits until the screen has put 12 characters in the alternate phone field before the
        // form is filled and submitted.
        waitFor(() -> ((TextView) preferences.findViewById(R.id.et_alt_phone)).length() == 12);
        type(preferences, R.id.et_name, "Pat Doe");
        clickText(preferences, "Submit report");
        waitFor(() -> shadowOf(preferences).peekNextStartedActivity() != null);

        // Submitting returns to the centre's home, which now shows the report.
        Activity status = start(nextStarted(preferences));
        assertEquals(HomeScreenActivity.class, status.getClass());
        // The reported address now shows in the status ("09": reported).
        waitFor(() -> text(status, R.id.lblRestorationTime).length() > 0);
        assertEquals("Estimate pending", text(status, R.id.lblRestorationTime)); // the report is known, its window not yet
        assertEquals(View.VISIBLE, status.findViewById(R.id.btnEtrPowerBack).getVisibility());
    }

    // ------------------------------------------------------------------ driving the screens

    /** Looks the account up from the menu of the centre a push opened; returns the confirmation screen. */
    private Activity lookUpAccount() {
        // The push-opened centre's own lookup intent is already taken, so the menu's lookup is the
        // next one started.
        Activity centre = centreFromPush();
        centre.findViewById(R.id.ib_menu).performClick();
        clickText(centre, "Look up your account");
        Activity lookup = start(nextStarted(centre));
        assertEquals(AddressLookupActivity.class, lookup.getClass());
        type(lookup, R.id.txtPhone, ACCOUNT);
        type(lookup, R.id.txtKeyPwd, PIN);
        clickText(lookup, "Look up");
        // The lookup waits for the server before it starts the confirmation screen.
        waitFor(() -> shadowOf(lookup).peekNextStartedActivity() != null);
        Activity confirm = start(nextStarted(lookup));
        assertEquals(ConfirmAddressLookupActivity.class, confirm.getClass());
        return confirm;
    }

    /** A request to the outage API of the local server from another client; returns its reply. */
    private static String post(String path, String json) throws Exception {
        // The base URL comes from the runner's system property; a trailing slash is removed so a
        // path starting with "/" does not give a double slash.
        HttpURLConnection c = (HttpURLConnection) new URL(
                System.getProperty(GlobalAccess.LOCAL_SERVER_PROPERTY).replaceAll("/$", "") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws here for an error status, so a failed request fails the test
        // instead of returning a reply.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The outage centre as a push's "OUTAGE" target opens it through the shell's home: straight at reporting. */
    private Activity centreFromPush() {
        // This is the shell's own entry for a push, not a direct start of the centre.
        Activity home = start(new Intent(app, HomeActivity.class).putExtra("pushTarget", "OUTAGE"));
        Intent opened = nextStarted(home);
        assertEquals(HomeScreenActivity.class.getName(), opened.getComponent().getClassName());
        Activity centre = start(opened);
        // Reading the lookup intent removes it from the queue, so a caller's next nextStarted sees
        // later starts such as the menu's.
        assertEquals(ReportOutageLookupAddressActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
        return centre;
    }

    /** The outage centre as the shell opens it from home: initialize, then openOutageCenter. */
    private Activity openCentre() {
        Activity home = start(new Intent(app, HomeActivity.class));
        // initialize must run before openOutageCenter, as the shell does it from home.
        OutageCenter.INSTANCE.initialize(home);
        OutageCenter.INSTANCE.openOutageCenter(home, false);
        Intent intent = nextStarted(home);
        assertEquals(HomeScreenActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /**
     * Robolectric's main looper runs posted work only when idled; this runs everything queued so
     * far.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The deadline is 15 seconds, checked every 50 ms, about 300 rounds at most; each round idles
     * first so replies posted from other threads are handled before the condition is checked.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            // Time is checked after the condition, so a condition met on the last round still
            // passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // An interrupt ends the test as a failure instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call gives the next one, or
     * null when none is left.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * After setting the text, idling runs the work the field's watchers post, such as enabling a
     * button, before the caller checks it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Saves a state and service of the shipped states list, as the shell's state selector does. */
    private void select(String state, String service) {
        // Built from the same default shared preferences, Gson and remote config the shell uses,
        // so the screens read what is stored here.
        ODAPrefs prefs = new ODAPrefsImpl(PreferenceManager.getDefaultSharedPreferences(app), new Gson(), new RemoteConfigImpl(new Gson()));
        // The states list is parsed from the remote config's "statesConfig" string; if no entry
        // has the given ID, nothing is stored.
        for (StateModel model : new Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("statesConfig"), StateModel[].class)) {
            if (model.getId().equals(state)) {
                prefs.setStateSelected(model);
                // Every service of the matching state whose type equals the given service is
                // stored in turn, so with duplicates the last one stays.
                model.getServices().stream().filter(s -> s.getType().equals(service)).forEach(prefs::setServiceSelected);
            }
        }
    }
}
