package com.pelnelio.scm.module.billing;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Billing services (jobs J51-J56) from the start, against the local server. */
@RunWith(LocalServerTestRunner.class)
public class BillingServicesJobsTest {

    @Test
    public void j54_paymentLocationsFromTheLoginScreenListTheLocations() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity login = start(shadowOf(splash).getNextStartedActivity());
        clickText(login, "Payment locations");
        Activity locations = next(login);
        idle();
        ((ViewGroup) locations.findViewById(R.id.llRightIcon)).getChildAt(0).performClick(); // map -> list
        String shown = awaitText(locations, "Corner Market");
        assertTrue(shown, shown.contains("12 Main St, Springfield, VA 22150"));
    }
}
