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

@RunWith(LocalServerTestRunner.class)
public class BillingJobsTest {

    /** Robolectric binds services to nothing: Firebase sessions' lifecycle service gets a messenger that drops its messages. */
    @org.junit.Before
    public void bindFirebaseSessions() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.ComponentName name = new android.content.ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService");
        android.os.IBinder binder = new android.os.Messenger(new android.os.Handler(android.os.Looper.getMainLooper())).getBinder();
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        idle();
        for (android.content.ServiceConnection c : shadowOf(app).getBoundServiceConnections()) c.onServiceConnected(name, binder);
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
    public void probePay() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        click(dashboard, R.id.btnPayBill);
        Activity pay = next(dashboard);
        for (int i = 0; i < 30; i++) idle();
        System.out.println("PAY>>>" + pay.getClass() + "\n" + shown(pay));
    }

    /** Signs in and opens the billing tab of the dashboard. */
    private static Activity billingTab() {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        return dashboard;
    }
}
