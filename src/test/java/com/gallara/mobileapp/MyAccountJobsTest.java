/*
 * Tests, each under LocalServerTestRunner, that Home's "My account" and "Outages" buttons and the
 * in-app rating broadcast lead to the right screens. Each test first saves a state and service
 * with select, then starts HomeActivity through Screens and follows the intents it starts. Screens
 * lets the main looper run while replies from the local server arrive on network threads. The
 * notification permission is granted before every test.
 */
package com.gallara.mobileapp;

import static com.gallara.mobileapp.Screens.awaitText;
import static com.gallara.mobileapp.Screens.next;
import static com.gallara.mobileapp.Screens.start;
import static com.gallara.mobileapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl;
import com.gallara.mobileapp.model.StateModel;
import com.gallara.mobileapp.util.ODAPrefsImpl;
import com.gallara.mobileapp.view.AppRatingActivity;
import com.gallara.mobileapp.view.HomeActivity;
import com.gallara.mobileapp.view.ODACordovaActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.pelnelio.scm.module.dashboard.view.DashboardActivity;
import com.pelnelio.scm.module.login.view.LoginActivity;
import com.pelnelio.scm.module.outage.view.OutageActivity;
import com.pelnelio.scm.module.splash.view.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The shell's ways into self-service and its in-app review. */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MyAccountJobsTest {

    /**
     * A new instance is made for each test method, so this is the Robolectric application of the
     * running test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void allowNotifications() {
        // Granting POST_NOTIFICATIONS up front means Home finds it already allowed, as
        // ShellJobsTest's setup also does.
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void myAccountOpensTheSelfServiceSignIn() {
        // The state and service go into the default shared preferences before Home starts, so Home
        // builds its buttons for Virginia electric.
        select("VA", "ELEC");
        Activity home = start(new Intent(app, HomeActivity.class));
        Screens.click(home, R.id.btnSelfService);
        // Screens.next waits up to 20 s for an intent to be started and then starts that activity,
        // so the self-service splash and then its login screen come up in turn.
        Activity splash = next(home);
        assertEquals(SplashActivity.class, splash.getClass());
        Activity login = next(splash);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(login.findViewById(com.pelnelio.scm.R.id.btnLogin).isShown());
    }

    @Test
    public void signedInMyAccountOpensTheDashboard() {
        select("NC", "ELEC");
        // With extraIsLOGIN_DE set to true, the test expects the dashboard to open at once, with
        // no splash or login.
        Activity home = start(new Intent(app, HomeActivity.class).putExtra("extraIsLOGIN_DE", true));
        Screens.click(home, R.id.btnSelfService);
        // The intent is read straight after the click, without waiting, so the dashboard must be
        // started within the click itself.
        assertEquals(DashboardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outagesSignsInToTheOutageReport() {
        select("VA", "ELEC");
        Activity home = start(new Intent(app, HomeActivity.class));
        Screens.click(home, R.id.btnOutage);
        // The inner next gives the splash screen and the outer one gives the login screen it
        // opens.
        Activity login = next(next(home));
        type(login, com.pelnelio.scm.R.id.eltUsername, "testuser");
        type(login, com.pelnelio.scm.R.id.eltPassword, "Password1!");
        Screens.click(login, com.pelnelio.scm.R.id.btnLogin);
        // The login reply comes from the local server, so await keeps running the looper until the
        // login screen has started the outage screen.
        Intent outage = Screens.await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(OutageActivity.class.getName(), outage.getComponent().getClassName());
        assertEquals("OUTAGE_REPORT", outage.getStringExtra("extraModule_DE"));
        // This address comes from the local server's data, which is reset to a fresh copy before
        // each test.
        awaitText(start(outage), "100 Main St, Springfield, VA 23219");
    }

    /** South Carolina's outages go to the web self-service, told to open its outage page. */
    @Test
    public void southCarolinaOutagesOpenTheWebOutagePage() {
        select("SC", "ELEC");
        Activity home = start(new Intent(app, HomeActivity.class));
        Screens.click(home, R.id.btnOutage);
        assertEquals(ODACordovaActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The stored payload has the same id/text JSON shape as the ExtendedCustomData of a push,
        // with target OUTAGE.
        assertEquals("[{\"id\":\"target\",\"text\":\"OUTAGE\"}]",
                PreferenceManager.getDefaultSharedPreferences(app).getString("pushPayload", ""));
    }

    /** With no Play Store the review library answers with a failed request: no review flow, no completion. */
    @Test
    public void reviewWithoutPlayStoreShowsNoReviewFlow() {
        // Collects every completion broadcast so the test can check that none was sent.
        List<Intent> completed = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed.add(intent);
            }
        }, new IntentFilter("IN_APP_RATING_COMPLETED"));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("OPEN_IN_APP_RATING"));
        // A local broadcast is delivered through the main looper, so it reaches the app only once
        // the looper has run.
        Screens.idle();
        // The rating screen is started from the application context, so the intent is read from
        // the application's shadow rather than an activity's.
        Intent opened = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(AppRatingActivity.class.getName(), opened.getComponent().getClassName());
        Activity rating = start(opened);
        Screens.idle();
        assertTrue(completed.isEmpty());
        // With no review flow, the rating screen finishes on its own, and it sends no completion
        // broadcast.
        assertTrue(rating.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Saves a state and service of the shipped states list, as the state selector does. */
    private void select(String state, String service) {
        // The prefs wrap the same default shared preferences the app reads.
        ODAPrefsImpl prefs = new ODAPrefsImpl(PreferenceManager.getDefaultSharedPreferences(app), new Gson(),
                new RemoteConfigImpl(new Gson()));
        // If no state has this id, nothing is saved; if the state has no service of this type,
        // only the state is saved.
        for (StateModel model : new Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("statesConfig"), StateModel[].class)) {
            if (model.getId().equals(state)) {
                prefs.setStateSelected(model);
                model.getServices().stream().filter(s -> s.getType().equals(service)).forEach(prefs::setServiceSelected);
            }
        }
    }
}
