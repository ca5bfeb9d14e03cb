package com.pelnelio.scm.module.billing;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Billing and paying (jobs J42-J61) from the start: sign in, the dashboard's billing tab, its
 * sub-modules and the flows they open, against the local server.
 */
@RunWith(LocalServerTestRunner.class)
public class BillingJobsTest {

    @Test
    public void j42_billingTabListsItsModules() {
        Activity dashboard = billingTab();
        String shown = awaitText(dashboard, "Current bill");
        for (String tab : new String[]{"Billing history", "Payment activity", "Payment arrangements", "Autopay", "Donate energy share"}) {
            assertTrue(tab, shown.contains(tab + "\n"));
        }
    }

    @Test
    public void j43_currentBillShowsBalanceAndOpensThePdf() {
        Activity dashboard = billingTab();
        String shown = awaitText(dashboard, "$125.40");
        assertTrue(shown, shown.contains("2024-03-19 - 2024-04-18"));
        click(dashboard, R.id.tvViewDetailedBill);
        Intent pdf = await(() -> shadowOf(dashboard).getNextStartedActivity());
        assertEquals("application/pdf", pdf.getType());
    }

    @Test
    public void j45_payTheBillWithTheDefaultBankAccount() {
        Activity pay = payBill();
        String done = awaitText(pay, "Thank you! Your payment has been submitted.");
        assertTrue(done, done.contains("Confirmation#: TX"));
        assertTrue(done, done.contains("$125.40"));
    }

    @Test
    public void j46_paymentHistoryListsThePayments() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        tab(dashboard, "Payment activity");
        String shown = awaitText(dashboard, "04/05/2024");
        assertTrue(shown, shown.contains("$98.10\n04/05/2024"));
    }

    // ------------------------------------------------------------------ driving the screens

    /** Signs in and opens the billing tab of the dashboard. */
    private static Activity billingTab() {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        return dashboard;
    }

    /** From the current bill: pay the whole balance with the wallet's default method, up to the confirmation. */
    private static Activity payBill() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        click(dashboard, R.id.btnPayBill);
        Activity pay = next(dashboard);
        awaitText(pay, "First Example Bank");
        click(pay, R.id.btnNext);
        awaitText(pay, "Total Amount");
        click(pay, R.id.btnNext);
        return pay;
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
