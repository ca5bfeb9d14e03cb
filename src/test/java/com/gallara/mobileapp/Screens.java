package com.gallara.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.module.splash.view.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/** Drives the app's real screens in the job tests: start, type, click, wait for the server, read. */
public final class Screens {

    private Screens() {
    }

    /** Starts the activity an intent names and lets the main looper run what it posted. */
    public static Activity start(Intent intent) {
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

    /** Starts the activity that the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        return start(intent);
    }

    /** Signs in through the self-service splash and login screen; returns the screen opened after it. */
    public static Activity signIn(String userName, String password) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity login = start(shadowOf(splash).getNextStartedActivity());
        field(login, R.id.eltUsername).setText(userName);
        field(login, R.id.eltPassword).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return next(login);
    }

    /** Runs the main looper until the replies of the network threads have given a value (max 20 s). */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle();
            String crash = System.getProperty(LocalServerTestRunner.CRASH_PROPERTY);
            if (crash != null) throw new AssertionError("the app crashed: " + crash);
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing came within 20 s");
    }

    /** Waits until the screen (or its latest dialog) shows the text; returns all it shows. */
    public static String awaitText(Activity activity, String text) {
        return await(() -> {
            String all = shown(activity);
            return all.contains(text) ? all : null;
        });
    }

    /** Builds the screen anew from its saved state, as Android does after ending its process in the background. */
    public static Activity restored(Activity screen) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, state);
        Activity again = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup(state).get();
        idle();
        return again;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text box of a view (an EditText, or the first one inside a form field). */
    public static EditText field(Activity activity, int id) {
        return firstEditText(byId(activity, id));
    }

    public static void type(Activity activity, int id, String text) {
        field(activity, id).setText(text);
        idle();
    }

    public static void click(Activity activity, int id) {
        byId(activity, id).performClick();
        idle();
    }

    /** The view with the id that shows (a screen kept hidden under the one on top has the same ids). */
    private static View byId(Activity activity, int id) {
        View shown = shownById(activity.getWindow().getDecorView(), id);
        return shown != null ? shown : activity.findViewById(id);
    }

    private static View shownById(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownById(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around the text shown (on the screen or its dialog). */
    public static void clickText(Activity activity, String text) {
        View view = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; view == null && i >= 0; i--) {
            if (on(activity, dialogs.get(i))) view = find(dialogs.get(i).getWindow().getDecorView(), text);
        }
        if (view == null) view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Ticks the check box of the form row that shows the text. */
    public static void tick(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        checkBoxIn(row).performClick();
        idle();
    }

    private static View checkBoxIn(View view) {
        if (view instanceof CompoundButton) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = checkBoxIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the tab with the given title in a tab row. */
    public static void tab(Activity activity, int tabRow, String title) {
        TabLayout tabs = activity.findViewById(tabRow);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).view.performClick();
        }
        idle();
    }

    /** Gives the phone a browser for web pages, such as the hosted payment pages. */
    public static void installBrowser() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.ComponentName browser = new android.content.ComponentName("com.example.browser", "Browser");
        android.content.IntentFilter pages = new android.content.IntentFilter(Intent.ACTION_VIEW);
        pages.addCategory(Intent.CATEGORY_DEFAULT);
        pages.addDataScheme("http");
        pages.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, pages);
    }

    /** Submits a form of a page the local server serves, as the browser tab does. */
    public static void submit(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    /** The text box of the form field that shows the hint. */
    public static EditText input(Activity activity, String hint) {
        return await(() -> inputIn(activity.getWindow().getDecorView(), hint));
    }

    private static EditText inputIn(View view, String hint) {
        if (view instanceof TextInputLayout && view.isShown() && hint.contentEquals(String.valueOf(((TextInputLayout) view).getHint()))) {
            return ((TextInputLayout) view).getEditText();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = inputIn(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The fragment shown in a container of a FragmentActivity. */
    public static Fragment fragment(Activity activity, int container) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    /** Everything the screen and its showing dialogs show (a loader left open may cover another dialog). */
    public static String shown(Activity activity) {
        StringBuilder all = new StringBuilder(texts(activity.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (on(activity, dialog)) all.append(texts(dialog.getWindow().getDecorView()));
        }
        return all.toString();
    }

    /** Whether the dialog is showing over the activity (made with its context). */
    private static boolean on(Activity activity, Dialog dialog) {
        Context context = dialog.getContext();
        while (context != activity && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return dialog.isShowing() && context == activity;
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible views, one a line. */
    public static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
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
}
