/*
 * Robolectric tests, run against a local test server, for jobs that happen around app start and
 * sign-in: a maintenance window the server reports, the in-app update check, the rating prompt
 * after repeated visits to the current bill, and the behaviour event logged at sign-in. Tests that
 * need server state set it through server(), an HTTP call made from outside the app to the base
 * address held in the system property named by GlobalAccess.LOCAL_SERVER_PROPERTY. They read it
 * back the same way. Private fields of the app are reached through get(), and the shared await
 * helpers poll until the UI or a task settles.
 */
package com.pelnelio.scm.module.contact_support;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.gallara.mobileapp.view.AppRatingActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.pelnelio.scm.application.GlobalAccess;
import com.pelnelio.scm.application.data.PreferenceHelper;
import com.pelnelio.scm.application.update.InAppUpdate;
import com.pelnelio.scm.module.maintenance_no_connection.view.MaintenanceDialogFragment;
import com.pelnelio.scm.module.splash.view.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The helpers from the program's start: the maintenance dialog from the server's window, the
 * in-app update check without a Play Store, the app rating and the user-behaviour log.
 */
@RunWith(LocalServerTestRunner.class)
public class HelperJobsTest {

    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000; the L keeps it a long for the
     * arithmetic with currentTimeMillis.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** The login screen the splash opens. */
    private static Activity login() {
        // setup() takes the splash through create, start and resume, after which it has already
        // started its next screen; that intent is popped from the shadow and handed to start(),
        // which builds the login activity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** A window the server reports as running now: the login screen shows the maintenance dialog with its text. */
    @Test
    public void maintenanceWindowOnTheServerShowsItsDialog() throws Exception {
        // Formats with a month name, two-digit day, four-digit year, 12-hour clock and AM/PM
        // marker in the default locale.
        SimpleDateFormat f = new SimpleDateFormat("MMMM dd',' yyyy hh:mm aaa", Locale.getDefault());
        // The window starts one day before now and ends one day after, so the current time falls
        // inside it whenever the test runs; status true marks it as set.
        server("PUT", "/Service/api/1/Configuration/SystemMaintainance", "{\"status\":true,\"maintainanceStartDate\":\""
                + f.format(new Date(System.currentTimeMillis() - DAY)) + "\",\"maintainanceEndDate\":\""
                + f.format(new Date(System.currentTimeMillis() + DAY)) + "\",\"message\":\"Upgrade until tomorrow.\"}");
        Activity login = login();
        // The dialog appears only after the login screen has fetched the window, so the fragment
        // is polled by its tag until it exists.
        MaintenanceDialogFragment dialog = await(() -> (MaintenanceDialogFragment) ((FragmentActivity) login)
                .getSupportFragmentManager().findFragmentByTag(MaintenanceDialogFragment.TAG_NAME));
        // The server's message must appear verbatim among the dialog view's texts.
        assertTrue(texts(dialog.getView()).contains("Upgrade until tomorrow."));
    }

    /** The login screen's update check: without a Play Store the library answers with an error and no update flow starts. */
    @Test
    public void updateCheckWithoutPlayStoreStartsNoUpdate() throws Exception {
        Activity login = login();
        // get() reads only fields declared on the object's own runtime class, so the field name
        // must be declared there and not inherited.
        Object update = get(login, "inappUpdate");
        // Asks the app's own update manager for update info; under Robolectric there is no Play
        // Store, so the task is expected to fail.
        Task<?> info = (Task<?>) ((AppUpdateManager) get(update, "appUpdateManager")).getAppUpdateInfo();
        await(info::isComplete);
        assertFalse(info.isSuccessful());
        // The failure must be the Play-Store-not-found code specifically, not any other install
        // error.
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, ((InstallException) info.getException()).getErrorCode());
        // Drains every activity started for a result until the shadow returns null; none may carry
        // the update request code, which shows no update flow was launched.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(login).getNextStartedActivityForResult()) != null; ) {
            assertTrue(started.intent.toString(), started.requestCode != InAppUpdate.Companion.getREQ_CODE_VERSION_UPDATE());
        }
    }

    /** The current bill counted on two earlier days (3 visits required): the third day opens the rating and resets the count. */
    @Test
    public void thirdCountedDayOnTheCurrentBillAsksForARating() {
        PreferenceHelper.INSTANCE.setPreference("CurrentBill_visit_count", 2L); // counted on two earlier days
        // The last counted visit is dated yesterday in MM-dd-yyyy, so today's visit to Billing
        // falls on a new day and raises the count from 2 to 3.
        PreferenceHelper.INSTANCE.setPreference("CurrentBill_last_visit_date",
                new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis() - DAY)));
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        // Each call pops one intent from the application's queue, so starts of other screens are
        // discarded until the rating screen turns up.
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(AppRatingActivity.class.getName()) ? next : null;
        });
        // The -1 default tells a removed key apart from a count that was reset to 0.
        assertEquals(0L, PreferenceHelper.INSTANCE.getPreference("CurrentBill_visit_count", -1L));
    }

    /** A sign-in posts the UserLoginSuccess behaviour event with the user, account and BP number. */
    @Test
    public void signInIsLoggedOnTheServer() throws Exception {
        signIn("testuser", "Password1!");
        // The event is posted after sign-in, so the server's log is fetched repeatedly until it
        // holds an entry; checked exceptions from the request are wrapped in AssertionError
        // because the lambda cannot throw them.
        JSONObject entry = await(() -> {
            try {
                JSONArray log = new JSONObject(server("GET", "/Service/api/1/UserBehaviour", null)).getJSONArray("data");
                return log.length() > 0 ? log.getJSONObject(0) : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("UserLoginSuccess", entry.getString("actionKey"));
        JSONObject data = entry.getJSONArray("userInteractionData").getJSONObject(0);
        // The expected values are the test server's data for testuser: user 1001, default account
        // 210000000001, and BP number 1000000001 in customAttribute5.
        assertEquals("1001", data.getString("uuid"));
        assertEquals("210000000001", data.getString("accountNumber"));
        assertEquals("Success", data.getJSONObject("customAttribute").getString("customAttribute1"));
        assertEquals("1000000001", data.getJSONObject("customAttribute").getString("customAttribute5"));
    }

    /**
     * getDeclaredField throws NoSuchFieldException for a name the runtime class does not declare
     * itself, and setAccessible lets a private field be read.
     */
    private static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A request to the local server from another client (the operator); returns its reply. */
    private static String server(String method, String path, String json) throws Exception {
        // Removes one trailing slash from the base address, so appending a path that begins with /
        // yields a single slash at the join.
        HttpURLConnection c = (HttpURLConnection) new URL(
                System.getProperty(GlobalAccess.LOCAL_SERVER_PROPERTY).replaceAll("/$", "") + path).openConnection();
        c.setRequestMethod(method);
        // Only a non-null body is written as JSON; a GET passes null and sends no body.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Closing the output stream completes the body before the reply is read.
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream sends the request if it has not been sent and throws IOException on a 4xx
        // or 5xx status, so a failed server call fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
