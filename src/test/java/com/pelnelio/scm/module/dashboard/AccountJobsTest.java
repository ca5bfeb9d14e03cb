package com.pelnelio.scm.module.dashboard;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallara.mobileapp.LocalServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LocalServerTestRunner.class)
public class AccountJobsTest {

    @Test
    public void probe() {
        Activity a = signIn("testuser", "Password1!");
        awaitText(a, "$125.40");
        for (String step : System.getProperty("probe.steps", "").split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("STEP " + step);
            if (step.equals(">")) { Intent i = shadowOf(a).getNextStartedActivity(); System.out.println("INTENT " + i + " " + (i == null ? "" : i.getExtras())); a = start(i); }
            else if (step.startsWith("=")) awaitText(a, step.substring(1));
            else if (step.startsWith("#")) { int id = a.getResources().getIdentifier(step.substring(1).split(":")[0], "id", a.getPackageName()); if (step.contains(":")) type(a, id, step.split(":",2)[1]); else click(a, id); }
            else if (step.startsWith("@")) { int id = a.getResources().getIdentifier(step.substring(1).split(":")[0], "id", a.getPackageName()); android.view.View v = dialogView(a).findViewById(id); if (step.contains(":")) { android.widget.EditText e = v instanceof android.widget.EditText ? (android.widget.EditText) v : (android.widget.EditText) ((android.view.ViewGroup) v).getChildAt(0); e.setText(step.split(":",2)[1]); } else v.performClick(); }
            else clickText(a, step);
            for (int i = 0; i < 10; i++) idle();
        }
        System.out.println("SHOWN>>>" + shown(a).replaceAll("\n\\s*\n", "\n") + "<<<");
        Intent i = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT>>>" + i + " " + (i == null ? "" : i.getExtras()));
    }

    /** The view of the dialog fragment that shows last. */
    private static android.view.View dialogView(Activity a) {
        android.view.View[] found = {null};
        java.util.function.Consumer<androidx.fragment.app.FragmentManager>[] walk = new java.util.function.Consumer[1];
        walk[0] = fm -> {
            for (androidx.fragment.app.Fragment f : fm.getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                        && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) found[0] = f.getView();
                if (f.isAdded()) walk[0].accept(f.getChildFragmentManager());
            }
        };
        walk[0].accept(((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager());
        return found[0];
    }
}
