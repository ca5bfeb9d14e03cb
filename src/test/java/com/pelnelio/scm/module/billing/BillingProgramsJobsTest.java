package com.pelnelio.scm.module.billing;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Bill summary and autopay (jobs J47, J48) from the start: sign in, the dashboard's billing tab and the
 * sub-module tabs, against the local server.
 */
@RunWith(LocalServerTestRunner.class)
public class BillingProgramsJobsTest {

    @Test
    public void j48_autopayEnrolsInTheHostedPageAndCancels() throws Exception {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        tab(dashboard, "Autopay");
        String shown = awaitText(dashboard, "Account: 210000000001");
        assertTrue(shown, shown.contains("Enroll in autopay"));
        click(dashboard, R.id.btnEnrollAutoPay);
        Activity pay = next(dashboard);
        Intent tab = await(() -> shadowOf(pay).getNextStartedActivity());
        assertTrue(tab.getDataString(), tab.getDataString().contains("accountNumber=210000000001&amount=0.0&mode=2"));
        // the user completes the hosted page, which posts back to the app
        submit(tab.getDataString() + "&bankAccount=****6789");
        new Instrumentation().callActivityOnNewIntent(pay, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/EnrollAutoPay")));
        assertTrue(pay.isFinishing());
        shown = awaitText(dashboard, "Manage autopay");
        assertTrue(shown, shown.contains("Your next payment will be deducted 15 May, 2024"));
        assertTrue(dashboard.findViewById(R.id.btnEnrollAutoPay).isEnabled());
        click(dashboard, R.id.btnCancelAutoPay);
        awaitText(dashboard, "Are you sure want to unenroll from autopay");
        clickText(dashboard, "Yes");
        assertFalse(awaitText(dashboard, "Enroll in autopay").contains("Your next payment"));
    }

    @Test
    public void j47_billSummaryAndItsPdf() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        tab(dashboard, "Billing history");
        awaitText(dashboard, "04/20/2024");
        View row = find(dashboard.getWindow().getDecorView(), "04/20/2024");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity summary = next(dashboard);
        String shown = awaitText(summary, "Total account balance\n$125.40");
        assertTrue(shown, shown.contains("2024-04-20\n31\n\n$125.40\n2024-05-15"));
        click(summary, R.id.tvViewDetailedBill);
        Intent pdf = await(() -> shadowOf(summary).getNextStartedActivity());
        assertEquals("application/pdf", pdf.getType());
    }

    // ------------------------------------------------------------------ driving the screens

    /** Signs in and opens the billing tab of the dashboard. */
    private static Activity billingTab() {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        return dashboard;
    }

    /** Submits the hosted payment page's form, as the browser tab does. */
    private static void submit(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    /** Taps the billing tab with the given title. */
    private static void tab(Activity dashboard, String title) {
        com.google.android.material.tabs.TabLayout tabs = dashboard.findViewById(R.id.tlBilling);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).view.performClick();
        }
        idle();
    }
}
