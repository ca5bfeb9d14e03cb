/*
 * Drives the outage screens through the helpers of the static Screens import. One test signs in
 * and builds the older outage map fragment by hand inside OutageActivity. The other tests are
 * guest flows: they start SplashActivity, follow the intent it starts to the login screen, and tap
 * the outage tile. Private helpers chain the steps: guestOutages feeds findAddress, and both feed
 * restoredLocation. Each test then asserts on the text the screen shows. The guest tests never
 * call signIn.
 */
package com.pelnelio.scm.module.outage;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.outage.view.OutageActivity;
import com.pelnelio.scm.module.outage.view.OutageFragment;
import com.pelnelio.scm.module.splash.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older outage map screen, which no screen of the code opens and which runs here in the
 * outage activity's container, and the guest's outage paths from the login screen's outage tile
 * that read the pre-login report form and the verify-location forms.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LegacyOutageJobsTest {

    /**
     * The banner text is awaited first. Pressing the report button must then show the default
     * account's full service address.
     */
    @Test
    public void legacyOutageMapTellsTheUserAnOutageIsAtTheirAddress() {
        signIn("testuser", "Password1!");
        Activity screen = legacyOutages();
        awaitText(screen, "There is an outage in your service area.");
        click(screen, R.id.btnReportOutage);
        awaitText(screen, "100 Main St, Springfield, VA 23219");
    }

    /**
     * Passes null as the last argument of createIntent, so the detail screen opens with no outage
     * handed to it. The test requires only its title.
     */
    @Test
    public void outageDetailOpenedWithoutAnOutageShowsItsScreen() {
        signIn("testuser", "Password1!");
        Activity detail = start(OutageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "OUTAGE_DETAIL", null));
        awaitText(detail, "Outage details");
    }

    /**
     * This account and ZIP code pair resolves to the Oak Ave address. The outage type, the name
     * field and the confirmation then follow, each reached with btnNext.
     */
    @Test
    public void guestReportsAnOutageFromTheLoginScreen() {
        Activity report = guestOutages(R.id.btnReportOutage);
        findAddress(report, "210000000003", "23220");
        awaitText(report, "7 Oak Ave, Springfield");
        click(report, R.id.btnNext);
        awaitText(report, "Full outage");
        clickText(report, "Full outage");
        click(report, R.id.btnNext);
        input(report, "Name").setText("Sam Second");
        click(report, R.id.btnNext);
        // The confirmation must repeat the address, the account number, the name typed in and the
        // restoration estimate.
        String done = awaitText(report, "Outage Reported!");
        assertTrue(done, done.contains("7 Oak Ave, Springfield") && done.contains("210000000003")
                && done.contains("2 Hours") && done.contains("Sam Second"));
    }

    @Test
    public void guestLookupByPhoneFindsOnlyTheAddressesOfThatNumber() {
        Activity report = guestOutages(R.id.btnReportOutage);
        awaitText(report, "Find Address");
        clickText(report, "Phone Number");
        input(report, "Phone Number").setText("5555550199");
        input(report, "ZIP Code").setText("23220");
        clickText(report, "Find Address");
        await(() -> !shown(report).contains("Loading")); // the lookup's reply, not a fixed wait
        // The first number finds no address for this ZIP code. The Oak Ave address must be absent
        // and btnNext must stay disabled until the second number is searched.
        assertFalse(shown(report).contains("7 Oak Ave"));
        assertFalse(report.findViewById(R.id.btnNext).isEnabled());
        input(report, "Phone Number").setText("5555550102");
        clickText(report, "Find Address");
        String found = awaitText(report, "7 Oak Ave, Springfield");
        assertTrue(found, found.contains("Only addresses with this phone number on file are shown."));
        click(report, R.id.btnNext);
        awaitText(report, "Full outage");
    }

    /**
     * findAddress types the empty account string as it is, so the refusal must come from the
     * screen's own field check.
     */
    @Test
    public void guestLookupWithoutAnAccountNumberNamesTheEmptyField() {
        Activity report = guestOutages(R.id.btnReportOutage);
        findAddress(report, "", "23220");
        awaitText(report, "Please enter your account number.");
    }

    @Test
    public void guestWhosePowerWasRestoredConfirmsTheLocationAndReportsAgain() {
        // restoredLocation stops at the location question. The first btnNext answers it and shows
        // the restored notice. The second btnNext finishes this activity and starts a new report
        // form, which opens at the address search.
        Activity check = restoredLocation();
        click(check, R.id.btnNext);
        awaitText(check, "Power has been restored at this location");
        click(check, R.id.btnNext);
        assertTrue(check.isFinishing());
        Activity report = next(check);
        awaitText(report, "Find Address");
    }

    @Test
    public void guestNotAtTheRestoredLocationGoesBackToTheLookup() {
        Activity check = restoredLocation();
        // btnPrevious answers no to the location question. This returns to the status lookup page
        // instead of finishing, and btnNext from there reopens the address search.
        click(check, R.id.btnPrevious);
        awaitText(check, "Check the outage status of your location");
        click(check, R.id.btnNext);
        awaitText(check, "Find Address");
    }

    // ------------------------------------------------------------------ driving the screens

    /** The older outage map screen in the outage activity's container, where the current map is. */
    private static Activity legacyOutages() {
        // createIntent with "OUTAGE" hosts the current map, and the older OutageFragment then
        // replaces whatever fragmentContainer holds. commitNow runs the transaction at once, so
        // the fragment is attached before idle() and before the caller's first lookup.
        FragmentActivity host = (FragmentActivity) start(OutageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "OUTAGE", null));
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, OutageFragment.Companion.newInstance(OutageFragment.Companion.getBundleArguments(false)), OutageFragment.TAG_NAME)
                .commitNow();
        idle();
        return host;
    }

    /** The guest's outage screen from the login screen's outage tile, with the given button clicked. */
    private static Activity guestOutages(int button) {
        // setup() takes SplashActivity through its lifecycle. The intent it starts is passed to
        // start() to get the login screen, and no user is signed in on this path.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity login = start(shadowOf(splash).getNextStartedActivity());
        clickText(login, "Outage map");
        Activity outages = next(login);
        // The button is awaited on the new screen until it can be found, and only then clicked.
        await(() -> outages.findViewById(button));
        click(outages, button);
        return outages;
    }

    /** Searches the service address by account number and ZIP code. */
    private static void findAddress(Activity screen, String account, String zip) {
        awaitText(screen, "Find Address");
        // Tapping the "Account Number" text picks the search mode before the field with that label
        // is filled.
        clickText(screen, "Account Number");
        input(screen, "Account Number").setText(account);
        input(screen, "ZIP Code").setText(zip);
        clickText(screen, "Find Address");
    }

    /** The guest's status check for an account whose last outage is restored: the location to confirm. */
    private static Activity restoredLocation() {
        Activity check = guestOutages(R.id.btnStatus);
        // This account and ZIP code pair leads to an address whose last outage is restored, which
        // both callers rely on.
        findAddress(check, "210000000002", "22630");
        awaitText(check, "22 Lake Rd, Riverton");
        click(check, R.id.btnNext);
        String verify = awaitText(check, "Is this the location you are checking?");
        // The question must name the address that was found, so callers start from the location
        // prompt for that address.
        assertTrue(verify, verify.contains("22 Lake Rd, Riverton"));
        return check;
    }
}
