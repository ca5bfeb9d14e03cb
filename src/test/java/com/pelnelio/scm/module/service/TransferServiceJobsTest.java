package com.pelnelio.scm.module.service;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;


import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Move service against the local server: from the services menu, the stop date and
 * forwarding address at the current address, the new address found by search, its move-in check,
 * the contact and the move itself, which the request tracker then shows.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TransferServiceJobsTest {

    @Test
    public void movingServiceSchedulesTheStopHereAndTheStartAtTheNewAddressOnItsOwnDay() {
        Activity dashboard = dashboard();
        Activity screen = moveService(dashboard);
        String day = toNewAddress(screen, "9 Elm Ct", "500000017");
        click(screen, R.id.btnNext);
        input(screen, "Contact Phone on Move Day").setText("8045550123");
        tick(screen, "Send my bills to my new service address.");
        click(screen, R.id.btnNext);
        awaitText(screen, "I authorize moving my service to the new address on the date above.");
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US);
        LocalDate moveIn = LocalDate.parse(day, shown).plusDays(7);
        ServiceJobsTest.pickDay(screen, "Move-In Date", moveIn);
        tick(screen, "I authorize moving my service to the new address on the date above.");
        click(screen, R.id.btnNext);
        String review = awaitText(screen, "SUBMIT");
        assertTrue(review, review.contains("9 Elm Ct, Springfield, VA 23221") && review.contains(day) && review.contains(moveIn.format(shown)));
        click(screen, R.id.btnNext);
        String done = awaitText(screen, "Success!");
        assertTrue(done, done.contains("Service Initiation Charge: $14.10"));

        DateTimeFormatter tracked = DateTimeFormatter.ofPattern("MM-dd-yyyy");
        clickText(dashboard, "Service");
        Activity services = next(dashboard);
        awaitText(services, "Request tracker");
        clickText(services, "Request tracker");
        String tracker = awaitText(services, "9 Elm Ct");
        assertTrue(tracker, tracker.contains("Start Service Request") && tracker.contains("Date: " + moveIn.format(tracked))
                && !tracker.contains("Date: " + LocalDate.parse(day, shown).format(tracked)));
    }

    @Test
    public void movingToAnAddressWithActiveServiceIsRefused() {
        Activity screen = moveService(dashboard());
        toNewAddress(screen, "7 Oak Ave", "500000003");
        click(screen, R.id.btnNext);
        String refused = awaitText(screen, "Service is already active at this address.");
        assertTrue("still on the premise step: " + refused, refused.contains("500000003"));
    }

    // ------------------------------------------------------------------ driving the screens

    /** Steps from the current address to the new one: the move date the picker offers, the forwarding address sent, the new street searched and picked from the suggestions, up to its premise; returns the move date. */
    private static String toNewAddress(Activity screen, String street, String premise) {
        awaitText(screen, "We will take a final meter reading at your current address on the day you move.");
        click(screen, R.id.btnNext);
        String day = ServiceJobsTest.pickDate(screen, "Move Date");
        input(screen, "Phone Number").setText("8045550199");
        clickText(screen, "Standard");
        input(screen, "Street Address").setText("200 Oak Ave");
        input(screen, "City").setText("Richmond");
        input(screen, "State").performClick();
        idle();
        ServiceJobsTest.pickInDialog("Virginia - VA");
        input(screen, "ZIP Code").setText("23220");
        click(screen, R.id.btnNext);
        input(screen, "New Service Address").setText(street);
        View row = await(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() ? ServiceJobsTest.containing(popup.getContentView(), street) : null;
        });
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle();
        click(screen, R.id.btnNext);
        awaitText(screen, premise);
        return day;
    }

    /** Signs in and opens the dashboard's More tab. */
    private static Activity dashboard() {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "More");
        clickText(dashboard, "More");
        return dashboard;
    }

    /** Opens move service from the services menu; the screen replaces the menu in the same activity. */
    private static Activity moveService(Activity dashboard) {
        clickText(dashboard, "Service");
        Activity services = next(dashboard);
        awaitText(services, "Move Service");
        clickText(services, "Move Service");
        return services;
    }
}
