/*
 * Tests the outage screens, which are reached in three ways. The first is the dashboard's Outages
 * tab after signIn. The second is OutageActivity started directly with a screen key and a bundle.
 * The third is the guest path from SplashActivity through the login screen's "Outage map" tile.
 * The private helpers outages and guestLookup hold the first and third entry paths. Each test then
 * presses buttons by id or by visible text and asserts on the shown text, the loaded map URL or
 * the returned result. Screens opened from the dashboard come from next, so the same dashboard can
 * reopen the tracker after a cancel.
 */
package com.pelnelio.scm.module.outage;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;


import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.data.database.entities.ServiceAddress;
import com.pelnelio.scm.application.helper.ServiceAddressHelper;
import com.pelnelio.scm.module.dashboard.view.DashboardActivity;
import com.pelnelio.scm.module.outage.model.ReportOutageAddress;
import com.pelnelio.scm.module.outage.view.OutageActivity;
import com.pelnelio.scm.module.outage.view.reportoutage.ReportOutageChooseAddressFragment;
import com.pelnelio.scm.module.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The self-service outage screens against the local server: the outage map,
 * reporting an outage, tracking and cancelling it, choosing the outage address
 * and the older map, list and report screens.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OutageScreensJobsTest {

    @Test
    public void outageMapCentresOnTheServiceAddress() {
        Activity dashboard = outages();
        // The map is a WebView. The assertion reads the last URL its shadow recorded, and the lng,
        // lat and zoom query parameters must match exactly.
        WebView map = dashboard.findViewById(R.id.wvOutage);
        String url = await(() -> shadowOf(map).getLastLoadedUrl());
        assertEquals("https://outagemap.example/?lng=-77.436&lat=37.5407&zoom=16", url);
    }

    @Test
    public void reportingAnOutageShowsTheRestorationEstimate() {
        Activity dashboard = outages();
        // The report goes through the address, outage type and contact steps, each passed with
        // btnNext. The signed-in user's name is already filled in, so nothing is typed.
        click(dashboard, R.id.btnReportOutage);
        Activity report = next(dashboard);
        awaitText(report, "100 Main St, Springfield, VA 23219");
        click(report, R.id.btnNext);
        awaitText(report, "Full outage");
        clickText(report, "Full outage");
        click(report, R.id.btnNext);
        awaitText(report, "Test User");
        click(report, R.id.btnNext);
        String done = awaitText(report, "Outage Reported!");
        assertTrue(done, done.contains("3 Hours") && done.contains("210000000001") && done.contains("100 Main St, Springfield, VA 23219"));
    }

    @Test
    public void reportingNeedsAnOutageTypeAndAValidCallbackNumberWhenACallIsAsked() {
        Activity dashboard = outages();
        click(dashboard, R.id.btnReportOutage);
        Activity report = next(dashboard);
        awaitText(report, "100 Main St, Springfield, VA 23219");
        click(report, R.id.btnNext);
        awaitText(report, "Full outage");
        // btnNext stays disabled until an outage type is picked, and choosing "Partial outage"
        // enables it.
        assertFalse(report.findViewById(R.id.btnNext).isEnabled());
        clickText(report, "Partial outage");
        assertTrue(report.findViewById(R.id.btnNext).isEnabled());
        click(report, R.id.btnNext);
        awaitText(report, "Call me with restoration updates");
        // Ticking the call option shows the callback time and a phone field prefilled with the
        // account's number. The test finds that field by its text and clears it.
        tick(report, "Call me with restoration updates");
        awaitText(report, "Any Time");
        EditText callback = (EditText) find(report.getWindow().getDecorView(), "5555550101");
        callback.setText("");
        click(report, R.id.btnNext);
        // A refused report gives no text to wait for, so idle() runs ten times. The screen must
        // still show the contact step and no confirmation.
        for (int i = 0; i < 10; i++) idle();
        String refused = shown(report);
        assertTrue(refused, refused.contains("Call me with restoration updates") && !refused.contains("Outage Reported!"));
        callback.setText("5555550199");
        click(report, R.id.btnNext);
        String done = awaitText(report, "Outage Reported!");
        // The confirmation formats the ten digits as a grouped phone number and adds the chosen
        // time after a comma.
        assertTrue(done, done.contains("(555) 555-0199, Any Time"));
    }

    @Test
    public void trackerOpensTheReportAndCancelsIt() {
        Activity dashboard = outages();
        click(dashboard, R.id.btnStatus);
        Activity tracker = next(dashboard);
        String shown = awaitText(tracker, "OUT-9001");
        assertTrue(shown, shown.contains("05/01/2024, 8:00 AM"));
        // Tapping the report's row opens its detail, and btnNext there submits the cancel.
        tracker.findViewById(R.id.llCellId).performClick();
        idle();
        awaitText(tracker, "100 Main St");
        click(tracker, R.id.btnNext);
        awaitText(tracker, "Your cancel request has been submitted.");
        // Reopening the tracker from the same dashboard must show the empty-state view and no
        // longer list the cancelled report.
        click(dashboard, R.id.btnStatus);
        Activity again = next(dashboard);
        await(() -> again.findViewById(R.id.txtVNoDaraFoundId).isShown());
        assertFalse(shown(again).contains("OUT-9001"));
    }

    @Test
    public void choosingAnAddressReturnsIt() {
        // Signing in comes before ServiceAddressHelper's list is read. Each address is wrapped
        // with the SERVICE_ADDRESS type, and the resulting list becomes the bundle the
        // choose-address screen starts with.
        signIn("testuser", "Password1!");
        ArrayList<ReportOutageAddress> addresses = new ArrayList<>();
        for (ServiceAddress address : ServiceAddressHelper.INSTANCE.getServiceAddressList()) {
            addresses.add(new ReportOutageAddress(ReportOutageAddress.Companion.getSERVICE_ADDRESS(), address, false));
        }
        Activity screen = start(OutageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "OUTAGE_REPORT_CHOOSE_ADDRESS", ReportOutageChooseAddressFragment.Companion.getBundleArguments(addresses)));
        // A calling activity is set so that the result the screen sets when it finishes can be
        // read through its shadow.
        shadowOf(screen).setCallingActivity(new ComponentName(screen, DashboardActivity.class));
        awaitText(screen, "210000000002");
        clickText(screen, "210000000002");
        click(screen, R.id.btnNext);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The choice comes back as a serializable extra under SELECTED_ITEM_KEY. Its address is
        // cast to ServiceAddress to compare the account number.
        ReportOutageAddress chosen = (ReportOutageAddress) shadowOf(screen).getResultIntent().getSerializableExtra("SELECTED_ITEM_KEY");
        assertEquals("210000000002", ((ServiceAddress) chosen.getAddress()).getServiceAccountNumber());
    }

    @Test
    public void guestFindsTheReportByAccountAndCancelsIt() {
        // The guest walk goes from the found address to the report status, then to the restored
        // notice, then to the cancel confirmation, each step reached with btnNext. Pressing OK
        // finishes the activity.
        Activity check = guestLookup("210000000001", "23219");
        awaitText(check, "100 Main St");
        click(check, R.id.btnNext);
        String status = awaitText(check, "Tree on line");
        // The address must appear on its own line right after "Reported", so the line order of the
        // status text is checked too.
        assertTrue(status, status.contains("Reported\n100 Main St, Springfield\n") && status.contains("05/01/2024, 8:00 AM"));
        click(check, R.id.btnNext);
        awaitText(check, "Power has been restored");
        click(check, R.id.btnNext);
        awaitText(check, "Your cancel request has been submitted.");
        clickText(check, "OK");
        assertTrue(check.isFinishing());
    }

    @Test
    public void guestLookupFindsNoAddressForAnAccountOutsideTheZip() {
        Activity check = guestLookup("210000000001", "23220");
        // The same account with another ZIP code finds no match. With no text to await, idle()
        // runs twenty times before the checks that no address shows and btnNext stays disabled.
        for (int i = 0; i < 20; i++) idle();
        assertFalse(shown(check).contains("100 Main St"));
        assertFalse(check.findViewById(R.id.btnNext).isEnabled());
    }

    /** A guest whose location services are off still gets the outage map, without coordinates. */
    @Test
    public void guestMapLoadsWithLocationServicesOff() {
        // Location is turned off on the shadowed LocationManager before the splash starts. With no
        // coordinates, the URL keeps only the zoom parameter after "?&".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity login = start(shadowOf(splash).getNextStartedActivity());
        clickText(login, "Outage map");
        Activity outages = next(login);
        WebView map = await(() -> outages.findViewById(R.id.wvOutage));
        assertEquals("https://outagemap.example/?&zoom=16", await(() -> shadowOf(map).getLastLoadedUrl()));
    }

    // ------------------------------------------------------------------ driving the screens

    /** Opens the guest's outage status screen from the login screen and searches by account number and ZIP code. */
    private static Activity guestLookup(String account, String zip) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity login = start(shadowOf(splash).getNextStartedActivity());
        clickText(login, "Outage map");
        Activity check = next(login);
        // The status button is awaited until the outage screen can find it, and only then clicked.
        await(() -> check.findViewById(R.id.btnStatus));
        click(check, R.id.btnStatus);
        awaitText(check, "Find Address");
        clickText(check, "Account Number");
        input(check, "Account Number").setText(account);
        input(check, "ZIP Code").setText(zip);
        clickText(check, "Find Address");
        return check;
    }

    /** Signs in and opens the dashboard's outage tab. */
    private static Activity outages() {
        Activity dashboard = signIn("testuser", "Password1!");
        // The tab label is awaited before it is clicked, and the report button afterwards, so
        // callers get the tab with its buttons in place.
        awaitText(dashboard, "Outages");
        clickText(dashboard, "Outages");
        await(() -> dashboard.findViewById(R.id.btnReportOutage));
        return dashboard;
    }
}
