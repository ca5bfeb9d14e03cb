package com.pelnelio.scm.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.dashboard.view.DashboardActivity;
import com.pelnelio.scm.module.login.view.LoginActivity;
import com.pelnelio.scm.module.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * Sign-in of the self-service part against the local server: the splash hands over to the login
 * screen (J13), and the login screen's own request path signs the user in and opens the dashboard
 * (J14), or shows the server's error.
 */
@RunWith(LocalServerTestRunner.class)
public class SignInJobsTest {

    @Test
    public void j13_splashOpensLogin() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("IsFromSplash", false));
        Activity screen = start(login);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnLogin).getVisibility());
        assertNotNull(field(screen, R.id.eltUsername));
    }

    @Test
    public void j14_rightPasswordOpensDashboardWithTheAccount() {
        Activity login = signIn("testuser", "Password1!");
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        Activity dashboard = start(next);
        String shown = await(() -> {
            String all = texts(dashboard.getWindow().getDecorView());
            return all.contains("210000000001") || all.contains("100 Main St") ? all : null;
        });
        assertTrue(shown, shown.contains("Main St") || shown.contains("210000000001"));
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        Activity login = signIn("testuser", "Wrong1!");
        String shown = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            String t = d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
            return t.contains("incorrect") ? t : null;
        });
        assertTrue(shown, shown.contains("The username or password you entered is incorrect. Please try again."));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals("", field(login, R.id.eltPassword).getText().toString());
    }

    // ------------------------------------------------------------------ driving the screens

    /** Opens the login screen from the splash, types the user name and password, presses log in. */
    private static Activity signIn(String userName, String password) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity login = start(shadowOf(splash).getNextStartedActivity());
        field(login, R.id.eltUsername).setText(userName);
        field(login, R.id.eltPassword).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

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

    /** Runs the main looper until the replies of the network threads have given a value (max 20 s). */
    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle();
            T v = value.get();
            if (v != null) return v;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing came within 20 s");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text box inside a form field of the screen. */
    private static EditText field(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof EditText ? (EditText) view : firstEditText(view);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
