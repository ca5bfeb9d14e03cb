package com.pelnelio.scm.module.dashboard;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.application.helper.ServiceAddressHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The dashboard and the account screens reached from it, signed in as testuser (accounts
 * 210000000001, the default, and 210000000002) against the local server.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class AccountJobsTest {

    /** The dashboard opens on HOME with its tabs and the default account; MENU lists the user's modules. */
    @Test
    public void dashboardTabsAndMenu() {
        Activity dashboard = signIn("testuser", "Password1!");
        String shown = awaitText(dashboard, "#210000000001");
        assertTrue(shown, shown.contains("Home\nBilling\nUsage\nOutages\nMore\n"));
        clickText(dashboard, "More");
        shown = awaitText(dashboard, "My profile");
        assertTrue(shown, shown.contains("Account overview") && shown.contains("Ways to Save"));
    }

    /** The home tab's bill card shows the default account's current balance from the server. */
    @Test
    public void homeShowsTheCurrentBill() {
        Activity dashboard = signIn("testuser", "Password1!");
        String shown = awaitText(dashboard, "$125.40");
        assertTrue(shown, shown.contains("Test User"));
    }

    /** The account overview's meter info shows the default account's meter from the server. */
    @Test
    public void accountOverviewMeterInfo() {
        Activity dashboard = signIn("testuser", "Password1!");
        clickText(dashboard, "More");
        clickText(dashboard, "Account overview");
        Activity overview = next(dashboard);
        clickText(overview, "Meter info");
        String shown = awaitText(overview, "M800000001");
        assertTrue(shown, shown.contains("Electric") && shown.contains("Left side of house") && shown.contains("Active"));
    }

    /** With no service address left, the meter info asks for nothing and leaves no loader over the screen. */
    @Test
    public void meterInfoWithoutAServiceAddressLeavesNoLoader() {
        Activity dashboard = signIn("testuser", "Password1!");
        clickText(dashboard, "More");
        clickText(dashboard, "Account overview");
        Activity overview = next(dashboard);
        ServiceAddressHelper.INSTANCE.deleteServiceAddressData();
        ServiceAddressHelper.INSTANCE.clearDefaultServiceAddress();
        clickText(overview, "Meter info");
        for (int i = 0; i < 10; i++) idle();
        assertFalse(shown(overview).contains("Loading"));
    }
}
