package com.pelnelio.scm.module.dashboard;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.billing.view.BillingActivity;
import com.pelnelio.scm.module.dashboard.view.EmptyActivityForDeeplink;
import com.pelnelio.scm.module.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home dashboard's banners and their calls to action and the deep-link account chooser,
 * signed in as testuser (accounts 210000000001, the default with $125.40 due and open
 * request SO-1001, and 210000000002 with open request SO-2001) against the local server.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BannerDeepLinkJobsTest {

    /** The pay-now banner lists the default account's amount due; its call to action opens paying the bill. */
    @Test
    public void bannerPayNowOpensPayingTheBill() {
        Activity dashboard = signIn("testuser", "Password1!");
        String shown = awaitText(dashboard, "Pay now");
        assertTrue(shown, shown.contains("Your bill is due") && shown.contains("Amount due : $125.40"));
        clickText(dashboard, "Pay now");
        Activity pay = next(dashboard);
        assertEquals(BillingActivity.class, pay.getClass());
        awaitText(pay, "First Example Bank");
    }

    /** A banner row of another account asks to switch first; Yes makes it the default and opens the module for it. */
    @Test
    public void bannerActionOfAnotherAccountSwitchesToItFirst() {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "Pay now");
        ViewPager banners = dashboard.findViewById(R.id.wvpNotifications);
        await(() -> {
            if (banners.getAdapter() == null) return null;
            // the banners' order follows the order their replies came in
            for (int page = 0; page < banners.getAdapter().getCount(); page++) {
                banners.setCurrentItem(page);
                idle();
                if (shown(dashboard).contains("Track SO-2001")) return true;
            }
            return null;
        });
        clickText(dashboard, "Track SO-2001");
        awaitText(dashboard, "Are you sure you want to switch accounts");
        clickText(dashboard, "Yes");
        Activity tracker = next(dashboard);
        String shown = awaitText(tracker, "Date: 08-01-2030");
        assertTrue(shown, shown.contains("Start Service Request") && !shown.contains("07-15-2030"));
    }

    /** A deep link through sign-in asks which account to open it for, then opens its module for that account. */
    @Test
    public void deepLinkOpensItsModuleForTheChosenAccount() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("extraModule_DE", "BILLING_HISTORY");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Activity login = start(shadowOf(splash).getNextStartedActivity());
        field(login, R.id.eltUsername).setText("testuser");
        field(login, R.id.eltPassword).setText("Password1!");
        click(login, R.id.btnLogin);
        String shown = awaitText(login, "Select accounts");
        assertTrue(shown, shown.contains("210000000001") && shown.contains("210000000002"));
        clickText(login, "210000000002");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        Activity dashboard = next(login);
        shown = awaitText(dashboard, "04/22/2026");
        assertTrue(shown, shown.contains("#210000000002") && shown.contains("Billing history"));
    }

    /** Leaving the chooser of a deep link opened while signed in goes to the home dashboard without the module. */
    @Test
    public void cancellingTheChooserOpensTheHomeDashboard() {
        Activity signedIn = signIn("testuser", "Password1!");
        awaitText(signedIn, "#210000000001");
        Activity chooser = start(new Intent(signedIn, EmptyActivityForDeeplink.class).putExtra("extraModule_DE", "BILLING_HISTORY"));
        awaitText(chooser, "Select accounts");
        clickText(chooser, "Cancel");
        Intent home = await(() -> shadowOf(chooser).getNextStartedActivity());
        assertEquals("HOME", home.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID"));
    }
}
