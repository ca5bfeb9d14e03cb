/*
 * Drives billing programmes end to end through the app's screens against the local server, acting
 * with the shared screen helpers (signIn, tab, click, clickText) and checking the texts that
 * awaitText and shown return. Each test signs in one of the server's users, then either opens a
 * sub-module tab of the dashboard's billing tab or starts CARE's activity directly. It follows one
 * flow and asserts on the texts and on the visibility or enablement of views. The private helpers
 * at the end do the repeated steps: opening the billing tab or a bill's summary, filling the
 * donation and household dialogs, and reaching the CARE review. The dialog helpers take the latest
 * dialog shown, so each must be called right after the click that opens its dialog.
 */
package com.pelnelio.scm.module.billing;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.billing.view.BillingActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bill summary, autopay, budget billing and energy-share donations from the start:
 * sign in, the dashboard's billing tab and the sub-module tabs; CARE from its own activity; against the
 * local server.
 */
@RunWith(LocalServerTestRunner.class)
public class BillingProgramsJobsTest {

    @Test
    public void autopayEnrolsInTheHostedPageAndCancels() throws Exception {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        tab(dashboard, R.id.tlBilling, "Autopay");
        String shown = awaitText(dashboard, "Account: 210000000001");
        assertTrue(shown, shown.contains("Enroll in autopay"));
        // The browser is installed before the enrol click; the next activity the pay screen starts
        // is taken as the hosted page, and its data string carries the account, a zero amount and
        // mode=2.
        installBrowser();
        click(dashboard, R.id.btnEnrollAutoPay);
        Activity pay = next(dashboard);
        Intent tab = await(() -> shadowOf(pay).getNextStartedActivity());
        assertTrue(tab.getDataString(), tab.getDataString().contains("accountNumber=210000000001&amount=0.0&mode=2"));
        // the user completes the hosted page, which posts back to the app
        submit(tab.getDataString() + "&bankAccount=****6789");
        // The pay screen receives the EnrollAutoPay address as a new intent; the test then expects
        // that screen to be finishing and the dashboard to reach its enrolled state.
        new Instrumentation().callActivityOnNewIntent(pay, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/EnrollAutoPay")));
        assertTrue(pay.isFinishing());
        shown = awaitText(dashboard, "Manage autopay");
        assertTrue(shown, shown.contains("Your next payment will be deducted on 15 May, 2026"));
        assertTrue(dashboard.findViewById(R.id.btnEnrollAutoPay).isEnabled());
        click(dashboard, R.id.btnCancelAutoPay);
        awaitText(dashboard, "Are you sure you want to unenroll from AutoPay?");
        clickText(dashboard, "Yes");
        // The text returned once "Enroll in autopay" appears must no longer carry the next-payment
        // line.
        assertFalse(awaitText(dashboard, "Enroll in autopay").contains("Your next payment"));
    }

    @Test
    public void billSummaryAndItsPdf() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        // The row is found by the date as the history list writes it (MM/dd/yyyy), while the
        // summary shows the same date as yyyy-MM-dd.
        Activity summary = billSummary(dashboard, "04/20/2026");
        String shown = awaitText(summary, "Total account balance\n$125.40");
        assertTrue(shown, shown.contains("Bill date\n2026-04-20\nDue date\n2026-05-15\nBilling days\n31\n"));
        click(summary, R.id.tvViewDetailedBill);
        Intent pdf = await(() -> shadowOf(summary).getNextStartedActivity());
        assertEquals("application/pdf", pdf.getType());
    }

    /** The summary of an older bill is that bill's, not the current one. */
    @Test
    public void anOlderBillsSummaryShowsThatBill() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        String shown = awaitText(billSummary(dashboard, "03/20/2026"), "2026-03-20");
        // March's bill gives 28 billing days and current charges of $98.10, against April's 31
        // days and $125.40 balance.
        assertTrue(shown, shown.contains("2026-03-20\nDue date\n2026-04-14\nBilling days\n28\n") && shown.contains("Current charges\n$98.10\nTotal account balance"));
    }

    @Test
    public void energyShareDonationIsAddedEditedAndRemoved() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        tab(dashboard, R.id.tlBilling, "Donate to Energy Share");
        awaitText(dashboard, "You are not enrolled in Energy Share.");
        click(dashboard, R.id.btnMakeDonation);
        // clDollarTen with 6 donations is expected to show as the count 6 above $10.00.
        donate(R.id.clDollarTen, "6");
        awaitText(dashboard, "Thank you for enrolling in Energy Share.");
        // The thank-you comes in a dialog, so its Done is clicked in the latest dialog rather than
        // on the dashboard.
        clickIn(ShadowDialog.getLatestDialog(), R.id.btnDone);
        String shown = awaitText(dashboard, "Recurring energy share contribution");
        assertTrue(shown, shown.contains("\n6\nRecurring energy share contribution\n$10.00"));
        click(dashboard, R.id.btnEditId);
        donate(R.id.clDollarFive, "12");
        awaitText(dashboard, "You have successfully updated your EnergyShare donation.");
        clickText(dashboard, "OK");
        shown = awaitText(dashboard, "$2.00");
        assertTrue(shown, shown.contains("\n12\nRecurring energy share contribution\n$2.00"));
        click(dashboard, R.id.btnCancelES);
        clickText(dashboard, "Yes");
        // The removal is waited for by polling the shown text until the contribution line is gone.
        await(() -> !shown(dashboard).contains("Recurring energy share contribution"));
        assertTrue(shown(dashboard).contains("You are not enrolled in Energy Share."));
    }

    @Test
    public void budgetBillingStopsAndIsEnrolledAgainForTheAverageBill() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        tab(dashboard, R.id.tlBilling, "Budget Billing");
        awaitText(dashboard, "Unenroll");
        // the paperless status comes in its own reply (the notification preferences)
        String shown = awaitText(dashboard, "Not enrolled\nPaperless billing");
        // Before unenrolling, the current plan's date and its monthly amount are shown.
        assertTrue(shown, shown.contains("05/20/2026\n$104.20"));
        click(dashboard, R.id.btnEEPEnrollUnEnroll);
        clickText(dashboard, "Yes");
        awaitText(dashboard, "You have unenrolled your account");
        clickText(dashboard, "OK");
        // the plan offered again is the average of the account's bills ($125.40 and $98.10)
        shown = awaitText(dashboard, "Request budget billing");
        // (125.40 + 98.10) / 2 = 111.75.
        assertTrue(shown, shown.contains("Preview of monthly budget billing") && shown.contains("$111.75"));
        // enrolling again: the review step over the plan, its terms, and the plan's screen sends the enrolment
        click(dashboard, R.id.btnEEPEnrollUnEnroll);
        awaitText(dashboard, "Submit");
        click(dashboard, R.id.chboxTncId);
        clickText(dashboard, "Submit");
        awaitText(dashboard, "You have successfully enrolled in Budget Billing");
    }

    /** An account whose only bill is its current one is offered that bill's charges a month. */
    @Test
    public void budgetBillingOfAnAccountWithOnlyItsCurrentBillOffersThatBill() {
        // This user's only bill is $64.75, so the average offered is that same amount.
        Activity dashboard = billingTab("seconduser", "Password2!");
        awaitText(dashboard, "$64.75");
        tab(dashboard, R.id.tlBilling, "Budget Billing");
        String shown = awaitText(dashboard, "Request budget billing");
        assertTrue(shown, shown.contains("Preview of monthly budget billing") && shown.contains("$64.75"));
    }

    @Test
    public void careIsStoppedAndAppliedForAgain() {
        // nothing in the app opens CARE (HomeFragment's getYouMayAlsoOptions is never called): its own activity
        Activity dashboard = signIn("careuser", "Password9!");
        // createIntent with the "BILL_CARE" key and a null extra is started on its own, outside
        // the dashboard.
        Activity care = start(BillingActivity.Companion.createIntent(dashboard, "BILL_CARE", null));
        String shown = awaitText(care, "You are enrolled in CARE.");
        assertTrue(shown, shown.contains("9 Palm Ave, Fresno, CA 93721\nAccount: 210000000009"));
        // The stop button opens a confirmation, and only its Stop sends the discontinuation.
        click(care, R.id.btnStop);
        clickText(care, "Stop");
        awaitText(care, "You have successfully discontinued participation in the California Alternate Rates for Energy (CARE) Program.");
        clickText(care, "OK");
        shown = awaitText(care, "Not enrolled in CARE");
        assertTrue(shown, shown.contains("Apply"));
        // applying again: the household step wants the household's size and income and the main source of income
        click(care, R.id.btnApply);
        Activity apply = next(care);
        // Field ids are paired with their texts: 2 adults and 1 child here, which the review later
        // reports as 3 family members.
        household(apply, "Persons living in household", R.id.eltAdultsCount, "2", R.id.eltChildCount, "1");
        household(apply, "Household income", R.id.eltHouseholdIncome, "41000");
        // the step shows the account's address and contacts, and each value as soon as it is chosen
        shown = shown(apply);
        assertTrue(shown, shown.contains("Address Line 1\n9 Palm Ave\nAddress Line 2\n\nCity\nFresno\nState\nCA\nZip Code\n93721\nMobile phone\n(555) 555-0101\n"
                + "\nPrimary email address\ncareuser@example.com\n") && shown.contains("Persons living in household\n2 adults, 1 children\n\nHousehold income\n$41,000\n"));
        // Going on with no primary source of income chosen is refused with a message, and OK
        // dismisses it.
        click(apply, R.id.btnNext);
        awaitText(apply, "Please select Primary Source of Income.");
        clickText(apply, "OK");
        shown = toReview(apply);
        // Family members is adults plus children, 2 + 1 = 3, and the income 41000 is shown
        // formatted as $41,000.
        for (String row : new String[] {"Household income\n$41,000", "Family members\n3", "Primary income source\nPensions", "Account number\n210000000009"}) {
            assertTrue(shown, shown.contains(row));
        }
        // the review goes on only with the agreement ticked
        click(apply, R.id.btnNext);
        // With cbAgreement unticked, Next shows the terms message instead of submitting.
        awaitText(apply, "Please accept Terms & Conditions.");
        click(apply, R.id.cbAgreement);
        click(apply, R.id.btnNext);
        // the server's answer: the success dialog with the programme and the entered household; Done leaves for CARE, now enrolled
        shown = awaitText(apply, "You've successfully enrolled in the CARE program!");
        for (String row : new String[] {"Household income\n$41,000", "Family members\n3", "Account number\n210000000009"}) {
            assertTrue(shown, shown.contains(row));
        }
        clickText(apply, "Done");
        assertTrue(apply.isFinishing());
        awaitText(care, "You are enrolled in CARE.");
    }

    @Test
    public void careIsRefusedToAHouseholdOverTheIncomeLimit() {
        // The same household and source of income as the enrolled case, but with an income of
        // 60000, ends in the not-eligible message once submitted.
        Activity dashboard = signIn("pastdueuser", "Password8!");
        Activity care = start(BillingActivity.Companion.createIntent(dashboard, "BILL_CARE", null));
        awaitText(care, "Not enrolled in CARE");
        click(care, R.id.btnApply);
        Activity apply = next(care);
        household(apply, "Persons living in household", R.id.eltAdultsCount, "2", R.id.eltChildCount, "1");
        household(apply, "Household income", R.id.eltHouseholdIncome, "60000");
        toReview(apply);
        click(apply, R.id.cbAgreement);
        click(apply, R.id.btnNext);
        awaitText(apply, "This account is not eligible for the CARE Program at this time.");
    }

    @Test
    public void donationWithoutAnAmountOrANumberOfDonationsIsRefused() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        tab(dashboard, R.id.tlBilling, "Donate to Energy Share");
        awaitText(dashboard, "You are not enrolled in Energy Share.");
        click(dashboard, R.id.btnMakeDonation);
        // Choosing the other amount without typing one is refused with the amount message.
        Dialog amount = donate(R.id.clOtherAmount, "3");
        awaitText(dashboard, "Please enter valid amount");
        clickText(dashboard, "OK");
        amount.findViewById(R.id.clDollarOne).performClick();
        // An amount is now chosen but the number of donations is emptied, so Done leaves the
        // dialog showing and nothing is enrolled.
        edit(amount.findViewById(R.id.tvNumberOfDonationId)).setText("");
        clickIn(amount, R.id.btnDone);
        assertTrue(amount.isShowing());
        assertFalse(shown(dashboard).contains("Recurring energy share contribution"));
    }

    @Test
    public void inactiveAccountIsOfferedNeitherBudgetBillingNorDonations() {
        Activity dashboard = signIn("closeduser", "Password7!");
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        tab(dashboard, R.id.tlBilling, "Budget Billing");
        // The button's hiding is awaited first; the other views' visibility is then read once,
        // without waiting.
        await(() -> dashboard.findViewById(R.id.btnEEPEnrollUnEnroll).getVisibility() == View.GONE);
        assertTrue(shown(dashboard).contains("Not eligible"));
        assertEquals(View.GONE, dashboard.findViewById(R.id.llEligible).getVisibility());
        tab(dashboard, R.id.tlBilling, "Donate to Energy Share");
        await(() -> dashboard.findViewById(R.id.layESNotEnrolled).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llNotEligibleId).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.layESEnrolled).getVisibility());
    }

    // ------------------------------------------------------------------ driving the screens

    /** Signs in and opens the billing tab of the dashboard. */
    private static Activity billingTab() {
        return billingTab("testuser", "Password1!");
    }

    /**
     * The "Billing" label is awaited before it is clicked, so the dashboard has drawn its tabs.
     */
    private static Activity billingTab(String userName, String password) {
        Activity dashboard = signIn(userName, password);
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        return dashboard;
    }

    /** Opens the summary of the bill of the date from the billing-history tab. */
    private static Activity billSummary(Activity dashboard, String date) {
        tab(dashboard, R.id.tlBilling, "Billing history");
        awaitText(dashboard, date);
        // The matched text view may not take clicks itself, so the loop climbs the parents to the
        // first view with a click listener, the history row.
        View row = find(dashboard.getWindow().getDecorView(), date);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The summary is the activity that the row's click started from the dashboard.
        return next(dashboard);
    }

    /** Picks an amount and a number of donations in the donation dialog, accepts and submits it. */
    private static Dialog donate(int amount, String donations) {
        // Polls until the latest dialog holds cbAgreement, the donation dialog; until then the
        // lambda yields null.
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cbAgreement) != null ? ShadowDialog.getLatestDialog() : null);
        dialog.findViewById(amount).performClick();
        // The number of donations is typed into the EditText nested in that field's view.
        edit(dialog.findViewById(R.id.tvNumberOfDonationId)).setText(donations);
        ((CheckBox) dialog.findViewById(R.id.cbAgreement)).setChecked(true);
        // The dialog is returned so a caller can check it is still showing after a refused
        // submission.
        clickIn(dialog, R.id.btnDone);
        return dialog;
    }

    /** Fills the household dialog that the row opens (field ids with their values) and saves it. */
    private static void household(Activity screen, String row, Object... fieldsAndValues) {
        clickText(screen, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The varargs are read in pairs, an Integer view id and then its String text, so an odd
        // count would index past the end.
        for (int i = 0; i < fieldsAndValues.length; i += 2) edit(dialog.findViewById((Integer) fieldsAndValues[i])).setText((String) fieldsAndValues[i + 1]);
        clickIn(dialog, R.id.btnNext);
    }

    /** Picks the primary income source and goes on to the review; returns what it shows. */
    private static String toReview(Activity apply) {
        clickText(apply, "Primary income source");
        clickText(apply, "Pensions");
        // The chosen source must appear on the form before moving on to the review.
        assertTrue(shown(apply).contains("Primary income source\nPensions\n"));
        click(apply, R.id.btnNext);
        // Waits for the review's account holder section and returns the text the screen shows.
        return awaitText(apply, "Account Holder Information");
    }

    /** The text box in a form field. */
    private static EditText edit(View field) {
        while (!(field instanceof EditText)) field = ((android.view.ViewGroup) field).getChildAt(0);
        return (EditText) field;
    }

    private static void clickIn(Dialog dialog, int id) {
        // Idles after the click so the work it starts runs before the test reads the screen.
        dialog.findViewById(id).performClick();
        idle();
    }
}
