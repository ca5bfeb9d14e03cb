package com.belroria.dominion.outage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.belroria.dominion.outage.presentation.OutageCenter;
import com.belroria.dominion.outage.presentation.about.AboutActivity;
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity;
import com.belroria.dominion.outage.presentation.nearbyplaces.NearbyPlacesActivity;
import com.belroria.dominion.outage.presentation.nointernet.NoInternetActivity;
import com.belroria.dominion.outage.presentation.onboarding.WelcomeActivity;
import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl;
import com.belroria.dominion.outage.presentation.reportoutage.confirmaddress.ReportOutageConfirmAddressActivity;
import com.belroria.dominion.outage.presentation.reportoutage.login.ReportOutageLookupAddressActivity;
import com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences.NotificationPreferencesActivity;
import com.belroria.dominion.outage.presentation.reportoutage.outagetype.OutageTypeActivity;
import com.belroria.dominion.outage.presentation.savedplaces.SavedPlacesActivity;
import com.gallara.mobileapp.LocalServerTestRunner;
import com.gallara.mobileapp.R;
import com.gallara.mobileapp.model.StateModel;
import com.gallara.mobileapp.util.ODAPrefs;
import com.gallara.mobileapp.util.ODAPrefsImpl;
import com.gallara.mobileapp.view.HomeActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/**
 * The outage module's jobs (J94-J96) against the local server, each from where the shell starts the
 * module: HomeActivity opens the outage centre (OutageCenter.initialize + openOutageCenter) for the
 * states it does not send to self-service, and a push's "OUTAGE" target opens it straight at
 * reporting.
 */
@RunWith(LocalServerTestRunner.class)
public class OutageJobsTest {

    /** An account of the local server whose ID and PIN have the lengths the sign-in forms accept. */
    private static final String ACCOUNT = "3000000001";
    private static final String PIN = "12345";

    private final Context app = RuntimeEnvironment.getApplication();

    /** OutageCenter and the in-memory Realm are process-wide and outlive a test in Robolectric's sandbox. */
    @Before
    public void freshOutageCentre() throws Exception {
        ReflectionHelpers.setStaticField(OutageCenter.class, "initialized", false);
        ReflectionHelpers.setStaticField(OutageCenter.class, "outageComponent", null);
        OutageCenter.INSTANCE.setFirstVisit(true);
        Map<?, ?> stores = ReflectionHelpers.getStaticField(Class.forName("io.realm.RealmStore"), "stores");
        stores.clear();
        select("OH", "GAS");
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void j94_withoutNetworkTheCentreOpensTheNoInternetScreen() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity centre = openCentre();
        Activity offline = start(nextStarted(centre));
        assertEquals(NoInternetActivity.class, offline.getClass());
        assertTrue(texts(offline.getWindow().getDecorView()).contains("You are offline"));
    }

    // ------------------------------------------------------------------ driving the screens

    /** The outage centre as the shell opens it from home: initialize, then openOutageCenter. */
    private Activity openCentre() {
        Activity home = start(new Intent(app, HomeActivity.class));
        OutageCenter.INSTANCE.initialize(home);
        OutageCenter.INSTANCE.openOutageCenter(home, false);
        Intent intent = nextStarted(home);
        assertEquals(HomeScreenActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /** The onboarding a first visit of the centre opens by itself after a few seconds. */
    private Activity welcome() {
        Activity centre = openCentre();
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        Activity welcome = start(nextStarted(centre));
        assertEquals(WelcomeActivity.class, welcome.getClass());
        return welcome;
    }

    /** Signs in on the first visit's onboarding, sees the account's addresses, and finishes it. */
    private Intent signIn() {
        Activity welcome = welcome();
        login(welcome, ACCOUNT, PIN);
        waitFor(() -> texts(welcome.getWindow().getDecorView()).contains("100 Main St"));
        assertTrue(texts(welcome.getWindow().getDecorView()).contains("22 Lake Rd"));
        welcome.findViewById(R.id.btnFinish).performClick();
        return nextStarted(welcome);
    }

    private void login(Activity welcome, String account, String pin) {
        type(welcome, R.id.txtPhone, account);
        type(welcome, R.id.txtKeyPwd, pin);
        assertTrue(welcome.findViewById(R.id.btnContinue).isEnabled());
        welcome.findViewById(R.id.btnContinue).performClick();
    }

    /** Clicks a menu entry and returns the class of the screen it starts. */
    private static String menu(Activity centre, String title) {
        clickText(centre, title);
        return nextStarted(centre).getComponent().getClassName();
    }

    /** Starts the activity an intent names and lets the main looper run what it posted. */
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while background work (RxJava, coroutines, the status timer) goes on. */
    private static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            sleep();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    private static View dialogView(Activity activity, String tag) {
        DialogFragment fragment = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || fragment.getDialog() == null ? null : fragment.getDialog().getWindow().getDecorView();
    }

    /** Clicks the nearest clickable view around the text shown. */
    private static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view == null) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Saves a state and service of the shipped states list, as the shell's state selector does. */
    private void select(String state, String service) {
        ODAPrefs prefs = new ODAPrefsImpl(PreferenceManager.getDefaultSharedPreferences(app), new Gson(), new RemoteConfigImpl(new Gson()));
        for (StateModel model : new Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("statesConfig"), StateModel[].class)) {
            if (model.getId().equals(state)) {
                prefs.setStateSelected(model);
                model.getServices().stream().filter(s -> s.getType().equals(service)).forEach(prefs::setServiceSelected);
            }
        }
    }

    // ------------------------------------------------------------------ the local server's side

    private static JsonObject serverGet(String path) throws Exception {
        return call("GET", path, null);
    }

    private static JsonObject serverPost(String path, String json) throws Exception {
        return call("POST", path, json);
    }

    private static JsonObject call(String method, String path, String json) throws Exception {
        String base = LocalServer.current().baseUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(base.replaceAll("/$", "") + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
