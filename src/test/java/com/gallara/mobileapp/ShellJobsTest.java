/*
 * Tests the shell's own jobs under LocalServerTestRunner: launch, onboarding, Home's buttons,
 * settings links, the offline screen, push notifications and the change-state broadcast. Most
 * tests save a state with select and then start a screen. They check the intents it starts, read
 * one at a time through nextStarted, which does not wait. The local idle runs the main looper for
 * 2 s of posted work, more than the 100 ms of Screens.idle. assertStateChoice and select are
 * public static so other tests can use them.
 */
package com.gallara.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.gallara.mobileapp.Screens.clickText;
import static com.gallara.mobileapp.Screens.start;
import static com.gallara.mobileapp.Screens.texts;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl;
import com.gallara.mobileapp.model.StateModel;
import com.gallara.mobileapp.util.ODAPrefs;
import com.gallara.mobileapp.util.ODAPrefsImpl;
import com.gallara.mobileapp.view.HomeActivity;
import com.gallara.mobileapp.view.OfflineActivity;
import com.gallara.mobileapp.view.OnboardingActivity;
import com.gallara.mobileapp.view.SettingsActivity;
import com.gallara.mobileapp.view.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

/** The shell's jobs, each from the screen the program opens it from. */
@RunWith(LocalServerTestRunner.class)
public class ShellJobsTest {

    /**
     * A new instance is made for each test, so this is always the running test's application.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Notifications allowed, as after the push step of onboarding: Home then asks nothing. (Its
     * request goes through Dexter 5, built on the support library, which is not on this class path.)
     */
    @Before
    public void allowNotifications() {
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void firstRunOpensOnboarding() {
        // No state is saved yet, so the splash sends the first run to onboarding and closes
        // itself.
        Activity splash = launcher();
        assertEquals(OnboardingActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A link to the app without a query opens it the same way.
        Intent link = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .setData(Uri.parse("https://www.example.com/app"));
        // The launch intent keeps its component when data is added, so Screens.start opens the
        // same splash activity with the link as its data.
        assertEquals(OnboardingActivity.class.getName(), nextStarted(start(link)).getComponent().getClassName());
    }

    @Test
    public void savedVirginiaOpensHome() {
        select("VA", "ELEC");
        // Once Virginia electric is saved, launch skips onboarding and goes to Home.
        assertEquals(HomeActivity.class.getName(), nextStarted(launcher()).getComponent().getClassName());
    }

    @Test
    public void newerMinimumVersionShowsUpdateAlert() {
        // With the looper paused, callbacks posted during create wait until idle, which lets the
        // test change the defaults first.
        shadowOf(Looper.getMainLooper()).pause();
        // create() injects the remote config, which loads the shipped defaults; the rest of setup()
        // runs the posted fetch callback, so the newer minimum goes in between.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        // The defaults map is changed in place, so the fetch callback that runs later reads
        // 2.0.109 as the minimum version.
        Map<String, String> values = ReflectionHelpers.getField(FirebaseRemoteConfig.getInstance(), "defaults");
        values.put("minAppVersion", "2.0.109");
        // create() has already run, so the remaining lifecycle steps are called by hand; setup()
        // would create the activity again.
        Activity splash = controller.start().postCreate(null).resume().visible().get();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Update available"));
        // No intent is started, so nextStarted returns null: the update alert stops the splash
        // from moving on.
        assertEquals(null, nextStarted(splash));
    }

    @Test
    public void onboardingPicksStateAndOpensHome() {
        // The permission is denied first so that onboarding's push step actually asks for it.
        shadowOf((android.app.Application) app).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        Activity onboarding = start(nextStarted(launcher()));
        click(onboarding, R.id.btnCircle);   // welcome
        click(onboarding, R.id.btnNext);     // push permission: asks, the user allows
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(onboarding).getLastRequestedPermission();
        // The shadow records the request, giving the request code and permissions to answer with.
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // 0 is PackageManager.PERMISSION_GRANTED; the permission is granted on the application
        // first, so any later check matches this answer.
        onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        idle();
        click(onboarding, R.id.btnNext);     // location: not now
        // Tapping Virginia in the state list saves it and opens Home, which the prefs read below
        // confirms.
        clickText(onboarding, "Virginia");
        assertEquals(HomeActivity.class.getName(), nextStarted(onboarding).getComponent().getClassName());
        assertEquals("VA", prefs().getStateSelected().getId());
    }

    @Test
    public void homeShowsTheButtonsOfTheState() {
        select("NC", "ELEC");
        Activity home = start(new Intent(app, HomeActivity.class));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnToggleServices).getVisibility());
        // North Carolina is saved with ELEC, so the toggle offers the other service, gas.
        assertEquals("NC Electric", text(home, R.id.btnChangeService));
        assertEquals("Switch to NC Gas", text(home, R.id.btnToggleServices));
        assertEquals("Hello", text(home, R.id.txtHeader));
        assertEquals("My account", text(home, R.id.btnSelfService));
        assertEquals("Outages", text(home, R.id.btnOutage));
        assertEquals("Settings", text(home, R.id.btnSettings));
        clickText(home, "Change state");
        // "Change state" must open onboarding directly at its state choice.
        assertStateChoice(nextStarted(home));
    }

    @Test
    public void settingsFromHomeOpensSelfService() {
        select("VA", "ELEC");
        Activity home = start(new Intent(app, HomeActivity.class));
        // The click is not followed by idle, so Settings must be started within the click.
        home.findViewById(R.id.btnSettings).performClick();
        Activity settings = start(nextStarted(home));
        assertEquals(SettingsActivity.class, settings.getClass());
        assertEquals("Settings", text(settings, R.id.tv_title));
        // Without an activity for https view intents, the policy links would find nothing to open,
        // so a browser is added before they are clicked.
        Screens.installBrowser();
        clickText(settings, "Privacy policy");
        assertEquals("https://www.example.com/pplink", nextStarted(settings).getDataString());
        clickText(settings, "Terms of service");
        assertEquals("https://www.example.com/toslink", nextStarted(settings).getDataString());
        clickText(settings, "Do not sell my personal information");
        assertEquals("https://www.example.com/cainfolink", nextStarted(settings).getDataString());
        clickText(settings, "California privacy notice");
        assertEquals("https://www.example.com/caprivacylink", nextStarted(settings).getDataString());
        settings.findViewById(R.id.tv_scm_link).performClick();
        // The self-service link opens the self-service splash screen, not the shell's own.
        assertEquals(com.pelnelio.scm.module.splash.view.SplashActivity.class.getName(),
                nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void offlineScreenReturnsTheTargetOnRetry() {
        select("OH", "GAS");
        // With no active network the connectivity manager reports the device offline, so Home
        // opens the offline screen instead of self-service.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity home = start(new Intent(app, HomeActivity.class));
        home.findViewById(R.id.btnSelfService).performClick();
        Activity offline = start(nextStarted(home));
        assertEquals(OfflineActivity.class, offline.getClass());
        assertEquals("You are offline", text(offline, R.id.txtHeader));
        offline.findViewById(R.id.btnPositive).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(offline).getResultCode());
        // Retry returns RESULT_OK with target "account", the job of the "My account" button the
        // user tapped.
        assertEquals("account", shadowOf(offline).getResultIntent().getStringExtra("target"));
    }

    @Test
    public void pushShowsNotificationWhoseTapOpensHome() {
        select("VA", "ELEC");
        ODAFirebaseMessagingService service = Robolectric.buildService(ODAFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Power is back on");
        // ExtendedCustomData is a JSON array of id/text pairs; here target is OUTAGE.
        message.putString("ExtendedCustomData", "[{\"id\":\"target\",\"text\":\"OUTAGE\"}]");
        service.onMessageReceived(new RemoteMessage(message));

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Power is back on", shown.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent of the content PendingIntent is what a tap would start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        Activity home = start(tap);
        Intent outage = nextStarted(home);
        assertEquals(com.pelnelio.scm.module.splash.view.SplashActivity.class.getName(), outage.getComponent().getClassName());
        // Home handles the OUTAGE target by starting the self-service splash with module
        // OUTAGE_REPORT.
        assertEquals("OUTAGE_REPORT", outage.getStringExtra("extraModule_DE"));
    }

    /** A push that comes before the user has chosen a state (e.g. during onboarding) is still shown. */
    @Test
    public void pushBeforeAStateIsChosenShowsItsNotification() {
        // Nothing is selected, so the preferences hold no state when the push arrives.
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Power is back on");
        message.putString("ExtendedCustomData", "[{\"id\":\"target\",\"text\":\"OUTAGE\"}]");
        Robolectric.buildService(ODAFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Power is back on", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    /** A push for another state and service selects that state's service of the push's region. */
    @Test
    public void pushSelectsTheServiceOfItsRegion() {
        select("VA", "ELEC");
        Bundle message = new Bundle();
        // This push carries only these data pairs: state NC, service GAS and region 3.
        message.putString("ExtendedCustomData", "[{\"id\":\"stateId\",\"text\":\"NC\"},"
                + "{\"id\":\"serviceType\",\"text\":\"GAS\"},{\"id\":\"regionId\",\"text\":\"3\"}]");
        Robolectric.buildService(ODAFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        // The service reads the same default shared preferences, so a fresh prefs object shows the
        // new choice.
        assertEquals("NC", prefs().getStateSelected().getId());
        assertEquals("GAS", prefs().getServiceSelected().getType());
    }

    @Test
    public void changeStateBroadcastOpensTheStateChoice() {
        select("VA", "ELEC");
        LocalBroadcastManager.getInstance(app)
                .sendBroadcast(new Intent("CHANGE_STATE").putExtra("extraIsLOGIN_DE", true));
        // Local broadcasts are delivered on the main looper, so it must run before any activity is
        // started.
        idle();
        // The receiver starts Home from the application context, so the intent is read from the
        // application's shadow.
        Intent home = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("showStateSelector", false));
        assertStateChoice(nextStarted(start(home)));
    }

    /** Starts the onboarding the intent opens and checks that it shows the state choice at once. */
    public static void assertStateChoice(Intent onboarding) {
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        Activity choice = start(onboarding);
        // Two seconds of looper time let onboarding reach its state step before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(choice.getWindow().getDecorView()).contains("Select your state"));
    }

    // ------------------------------------------------------------------ driving the screens

    /** Starts the launcher activity of the app's manifest, as the phone does. */
    private Activity launcher() {
        // The launch intent comes from the manifest, so the test starts the same activity a
        // phone's launcher would.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static void idle() {
        // Running 2 s of looper time lets posts delayed by up to 2 s run, more than Screens.idle
        // allows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Intent nextStarted(Activity activity) {
        // Each call takes the next started intent off the shadow's queue, and gives null at once
        // if there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks a view of the onboarding step on screen. */
    private static void click(Activity activity, int id) {
        ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_content)
                .requireView().findViewById(id).performClick();
        // Onboarding shows each step as a fragment in fragment_content, so the view is looked up
        // in that fragment; requireView throws if the fragment has no view.
        idle();
    }

    private static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ODAPrefs prefs() {
        // Each call wraps the default shared preferences anew, so reads see whatever select or the
        // app wrote last.
        return new ODAPrefsImpl(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), new Gson(), new RemoteConfigImpl(new Gson()));
    }

    /** Saves a state and service of the shipped states list, as the state selector does. */
    public static void select(String state, String service) {
        ODAPrefs prefs = prefs();
        // statesConfig is read from remote config, whose values here are the shipped defaults.
        for (StateModel model : new Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("statesConfig"), StateModel[].class)) {
            // An unknown state id saves nothing; a service type the state lacks saves the state
            // only.
            if (model.getId().equals(state)) {
                prefs.setStateSelected(model);
                model.getServices().stream().filter(s -> s.getType().equals(service)).forEach(prefs::setServiceSelected);
            }
        }
    }
}
