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
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CalendarView;
import android.widget.EditText;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.splash.view.SplashActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Billing and paying from the start: sign in, the dashboard's billing tab, its
 * sub-modules and the flows they open, against the local server.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class BillingJobsTest {

    @Test
    public void billingTabListsItsModules() {
        Activity dashboard = billingTab();
        String shown = awaitText(dashboard, "Current bill");
        for (String tab : new String[]{"Billing history", "Payment activity", "Payment arrangements", "Autopay", "Donate to Energy Share"}) {
            assertTrue(tab, shown.contains(tab + "\n"));
        }
    }

    @Test
    public void currentBillShowsBalanceAndOpensThePdf() {
        Activity dashboard = billingTab();
        String shown = awaitText(dashboard, "$125.40");
        assertTrue(shown, shown.contains("2026-03-19 - 2026-04-18"));
        // the breakdown: the previous balance, the payments received and the remaining balance, and no PIPP rows
        shown = awaitText(dashboard, "Previous balance\n$98.10\nPayments received\n$98.10\nRemaining balance\n$0.00\n");
        assertFalse(shown, shown.contains("PIPP amount due") || shown.contains("PIPP credit"));
        click(dashboard, R.id.tvViewDetailedBill);
        Intent pdf = await(() -> shadowOf(dashboard).getNextStartedActivity());
        assertEquals("application/pdf", pdf.getType());
    }

    @Test
    public void cardSavedInTheHostedWalletPageBecomesTheDefault() throws Exception {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        installBrowser();
        clickText(dashboard, "Manage wallet");
        Activity pay = next(dashboard);
        Intent tab = await(() -> shadowOf(pay).getNextStartedActivity());
        assertTrue(tab.getDataString(), tab.getDataString().contains("accountNumber=210000000001&amount=0.0&mode=3"));
        // the user saves a card in the hosted page, which posts back to the app
        submit(tab.getDataString() + "&ccAccountNum=4111111111114242&ccExp=1230&customerName=Test%20User&setDefaultPayment=true");
        new Instrumentation().callActivityOnNewIntent(pay, new Intent(Intent.ACTION_VIEW, Uri.parse("https://myaccount.service.example/ManageWallet")));
        assertTrue(pay.isFinishing());
        click(dashboard, R.id.btnPayBill);
        Activity payBill = next(dashboard);
        String shown = awaitText(payBill, "**** **** **** 4242");
        assertTrue(shown, shown.contains("Payment method\nCredit or debit card\nCard\n**** **** **** 4242"));
    }

    @Test
    public void payTheBillWithTheDefaultBankAccount() {
        Activity dashboard = billingTab();
        Activity pay = payScreen(dashboard);
        otherAmount(pay, "40.25");
        click(pay, R.id.btnNext);
        awaitText(pay, "Total Amount");
        click(pay, R.id.btnNext);
        String done = awaitText(pay, "Thank you! Your payment has been submitted.");
        assertTrue(done, done.contains("Confirmation#: TX") && done.contains("$40.25"));
        clickText(pay, "Done");
        tab(dashboard, R.id.tlBilling, "Payment activity");
        tab(dashboard, R.id.tlBilling, "Current bill");
        // the payment comes off the bill's charges: the rest is the amount due
        awaitText(dashboard, "\n$85.15\nBill overdue\n");
    }

    /**
     * A guest pays part of an account's bill from the login screen with a new card: details that
     * don't match the account are refused first; the account's holder then owes the rest.
     */
    @Test
    public void guestPaysTowardAnAccountFromTheLoginScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity login = start(shadowOf(splash).getNextStartedActivity());
        clickText(login, "Make payment");
        Activity pay = next(login);
        input(pay, "Account number").setText("210000000003");
        for (String[] details : new String[][] {{"23219", "seconduser@example.com"}, {"23220", "sam@example.com"}}) {
            input(pay, "Zip code").setText(details[0]);
            input(pay, "Email address").setText(details[1]);
            click(pay, R.id.btnNext);
            awaitText(pay, "The information you entered cannot be validated. Please try again.");
            clickText(pay, "OK");
        }
        input(pay, "Email address").setText("seconduser@example.com");
        click(pay, R.id.btnNext);
        // step 2: the account's bill and the amount due
        String shown = awaitText(pay, "Payment amount\n$64.75\n");
        assertTrue(shown, shown.contains("Step 2: Payment Details\n") && shown.contains("March 24, 2026 to April 23, 2026"));
        click(pay, R.id.clPaymentMethod);
        Activity card = forResult(pay);
        newCard(card);
        shadowOf(pay).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        otherAmount(pay, "20.00");
        click(pay, R.id.btnNext);
        String review = awaitText(pay, "Total Amount\n$20.00");
        assertTrue(review, review.contains("Credit or debit card\nCard\n**** **** **** 1881"));
        click(pay, R.id.btnNext);
        awaitText(pay, "Thank you! Your payment has been submitted.");
        clickText(pay, "Done");
        // the server holds the payment: the holder signs in and owes the rest
        field(login, R.id.eltUsername).setText("seconduser");
        field(login, R.id.eltPassword).setText("Password2!");
        click(login, R.id.btnLogin);
        awaitText(next(login), "Amount due : $44.75");
    }

    /** A part of the balance on a later day, through the amount and date dialogs: scheduled, and then listed among the future payments. */
    @Test
    public void schedulesAPartOfTheBalanceNineDaysAhead() {
        Activity dashboard = billingTab();
        Activity pay = payScreen(dashboard);
        otherAmount(pay, "40.25");
        // an emptied other amount is refused, and the amount stays
        click(pay, R.id.clPaymentAmount);
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.tvOtherAmount)).setText("");
        amount.findViewById(R.id.btnDone).performClick();
        awaitText(pay, "Please enter an amount.");
        clickText(pay, "OK");
        amount.dismiss();
        awaitText(pay, "Payment amount\n$40.25\n");
        // the due date option gives the due date (30 days ahead)
        click(pay, R.id.clPaymentDate);
        Dialog date = ShadowDialog.getLatestDialog();
        date.findViewById(R.id.clDueDate).performClick();
        date.findViewById(R.id.btnDone).performClick();
        awaitText(pay, "Payment date\n" + day(java.time.LocalDate.now().plusDays(30), "MMMM dd, yyyy"));
        java.time.LocalDate later = java.time.LocalDate.now().plusDays(9);
        click(pay, R.id.clPaymentDate);
        date = ShadowDialog.getLatestDialog();
        pickDay(date.findViewById(R.id.calendarView), later);
        date.findViewById(R.id.btnDone).performClick();
        click(pay, R.id.btnNext);
        awaitText(pay, "Total Amount");
        click(pay, R.id.btnNext);
        String done = awaitText(pay, "Your payment has been scheduled.");
        assertTrue(done, done.contains("$40.25\n\n▦\nPayment date\n" + day(later, "MM/dd/yyyy")));
        clickText(pay, "Done");
        // paying again warns of the scheduled payment first
        Activity again = payScreen(dashboard);
        click(again, R.id.btnNext);
        awaitText(again, "This account has a scheduled payment. Making an additional payment may result in duplicate payments for this account.");
        clickText(again, "Cancel");
        tab(dashboard, R.id.tlBilling, "Payment activity");
        awaitText(dashboard, "04/05/2026");
        click(dashboard, R.id.rlHistoryType);
        clickText(dashboard, "Future payment");
        String listed = awaitText(dashboard, "Status: SCHEDULED");
        assertTrue(listed, listed.contains("Amount: $40.25\nPayment date: " + day(later, "MM/dd/yyyy")) && listed.contains("Payment source :ANDROID\nPayment type: Bank"));
        // its scheduler cancels it from its row's menu, and it is gone
        rowMenu(dashboard, "Cancel");
        clickText(dashboard, "Yes");
        awaitText(dashboard, "Your scheduled payment has been canceled.");
        clickText(dashboard, "OK");
        await(() -> !shown(dashboard).contains("Status: SCHEDULED"));
    }

    /** An account that owes nothing may enrol in autopay: its holder pays the whole bill with a new card, then enrols from the Autopay tab. */
    @Test
    public void payingInFullLetsTheAccountEnrolInAutopay() throws Exception {
        Activity dashboard = signIn("seconduser", "Password2!");
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        awaitText(dashboard, "$64.75");
        click(dashboard, R.id.btnPayBill);
        Activity pay = next(dashboard);
        awaitText(pay, "Payment amount\n$64.75\n");
        click(pay, R.id.clPaymentMethod);
        Activity choose = forResult(pay);
        clickText(choose, "Choose a new payment method");
        click(choose, R.id.btnNext);
        Activity card = forResult(choose);
        newCard(card);
        shadowOf(choose).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        idle();
        shadowOf(pay).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        click(pay, R.id.btnNext);
        awaitText(pay, "Total Amount\n$64.75");
        click(pay, R.id.btnNext);
        awaitText(pay, "Thank you! Your payment has been submitted.");
        clickText(pay, "Done");
        tab(dashboard, R.id.tlBilling, "Autopay");
        String shown = awaitText(dashboard, "Account: 210000000003");
        assertTrue(shown, shown.contains("$0.00") && shown.contains("Enroll in autopay"));
        assertTrue(dashboard.findViewById(R.id.btnEnrollAutoPay).isEnabled());
        installBrowser();
        click(dashboard, R.id.btnEnrollAutoPay);
        Activity page = next(dashboard);
        Intent tab = await(() -> shadowOf(page).getNextStartedActivity());
        submit(tab.getDataString() + "&bankAccount=****6789");
        new Instrumentation().callActivityOnNewIntent(page, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/EnrollAutoPay")));
        awaitText(dashboard, "Manage autopay");
    }

    @Test
    public void paymentHistoryListsThePayments() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        tab(dashboard, R.id.tlBilling, "Payment activity");
        String shown = awaitText(dashboard, "04/05/2026");
        assertTrue(shown, shown.contains("$98.10\n04/05/2026"));
    }

    /** The history's date filter: from April 1, 2026 the list keeps the April payment and drops the March one. */
    @Test
    public void historyFilterNarrowsThePaymentsToTheDates() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        tab(dashboard, R.id.tlBilling, "Payment activity");
        awaitText(dashboard, "03/08/2026");
        click(dashboard, R.id.btnApplyFilters);
        Dialog filter = ShadowDialog.getLatestDialog();
        pickDay(filter.findViewById(R.id.calendarView), java.time.LocalDate.of(2026, 4, 1));
        filter.findViewById(R.id.btnDone).performClick();
        idle();
        String shown = awaitText(dashboard, "04/05/2026");
        assertFalse(shown, shown.contains("03/08/2026"));
    }

    @Test
    public void paymentExtensionOfTheBalance() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        tab(dashboard, R.id.tlBilling, "Payment arrangements");
        // nothing is past due, so only the extension is offered, not an installment plan; nothing is extended yet
        await(() -> dashboard.findViewById(R.id.cvPaymentExtension).hasOnClickListeners());
        assertFalse(shown(dashboard).contains("Extended to"));
        // the installment reply, asked for after the extension's, hides the description of a plan not offered
        await(() -> dashboard.findViewById(R.id.tvInstallmentDesc).getVisibility() == View.GONE);
        assertFalse(dashboard.findViewById(R.id.cvPaymentInstallment).hasOnClickListeners());
        clickText(dashboard, "Payment extension");
        Activity request = next(dashboard);
        String shown = awaitText(request, "Confirm Your Payment Extension Request");
        assertTrue(shown, shown.contains("$125.40\nMay 15, 2026\nMay 29, 2026"));
        clickText(request, "Yes");
        awaitText(request, "Payment Extended To:");
        clickText(request, "Done");
        assertTrue(request.isFinishing());
        // the arrangements reload: the balance is extended, so no new extension is offered
        await(() -> !dashboard.findViewById(R.id.cvPaymentExtension).hasOnClickListeners());
        assertTrue(shown(dashboard).contains("$125.40\n\nExtended to\nMay 29, 2026\nOriginal due date: May 15, 2026"));
    }

    @Test
    public void installmentPlanOfThePastDueBalance() {
        Activity dashboard = signIn("pastdueuser", "Password8!");
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        awaitText(dashboard, "$240.00");
        tab(dashboard, R.id.tlBilling, "Payment arrangements");
        await(() -> dashboard.findViewById(R.id.cvPaymentInstallment).hasOnClickListeners());
        clickText(dashboard, "Payment installment plan");
        Activity request = next(dashboard);
        awaitText(request, "$480.00");
        field(request, R.id.edNumberOfPaymnet).performClick();
        idle();
        clickText(request, "4");
        // the past-due 240.00 over four months
        awaitText(request, "Installment 4: $60.00 + Current charges");
        click(request, R.id.btnNext);
        java.time.LocalDate today = java.time.LocalDate.now();
        String review = awaitText(request, "Paid over the next 4 monthly bills");
        assertTrue(review, review.contains("Down payment of $0.00 due " + day(today, "MM/dd/yy")));
        click(request, R.id.chTermCondition);
        click(request, R.id.btnNext);
        String done = awaitText(request, "Success!");
        assertTrue(done, done.contains("Down Payment\n$0.00 due " + day(today, "MMM dd, yyyy"))
                && done.contains("Success!\nYour installment plan was created.\nPAYMENT PLAN DETAILS\n")
                && done.contains("Installment 4\n$60.00 + Current charges\n"));
        clickText(request, "Done");
        assertTrue(request.isFinishing());
        // the arrangements reload: the plan is enrolled, pending, and no longer offered
        String shown = awaitText(dashboard, "Pending");
        assertTrue(shown, shown.contains("Create " + day(today, "MMMM dd, yyyy") + "\n$240.00\n") && shown.contains("$60.00 + Current Charges\n\nInstallment 4 \n"));
        assertFalse(dashboard.findViewById(R.id.cvPaymentInstallment).hasOnClickListeners());
    }

    @Test
    public void paymentLocationsFromTheLoginScreenListTheLocations() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity login = start(shadowOf(splash).getNextStartedActivity());
        clickText(login, "Payment locations");
        Activity locations = next(login);
        idle();
        ((ViewGroup) locations.findViewById(R.id.llRightIcon)).getChildAt(0).performClick(); // map -> list
        String shown = awaitText(locations, "Corner Market");
        assertTrue(shown, shown.contains("12 Main St, Springfield, VA 22150"));
    }

    @Test
    public void flexibleDueDateIsChosenAndReadBack() {
        Activity dashboard = billingTab();
        awaitText(dashboard, "$125.40");
        clickText(dashboard, "Flexible due date");
        Activity flex = next(dashboard);
        awaitText(flex, "Submit");
        field(flex, R.id.txtVOnWhichDateSelectId).performClick();
        idle();
        clickText(flex, "5");
        click(flex, R.id.btnNext);
        awaitText(flex, "Your Flexible Due Date has been successfully submitted.");
        clickText(flex, "Done");
        // read back: the chosen day, and the date of the next allowed change a year from today
        String shown = awaitText(flex, "Your selected date: the 5th of every month");
        String again = java.time.LocalDate.now().plusYears(1).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd-yyyy"));
        assertTrue(shown, shown.contains("You will be eligible to change your due date on " + again));
        assertFalse(flex.findViewById(R.id.btnSelectDate).isEnabled());
    }

    @Test
    public void pippHistoryAndDetails() {
        Activity dashboard = signIn("pippuser", "Password5!");
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        // the bill's PIPP rows: March's PIPP amount due less the payment since, plus the monthly amount; the credit of a complied bill
        String bill = awaitText(dashboard, "Total PIPP amount due\n$45.00\n");
        assertTrue(bill, bill.contains("Previous PIPP amount due\n$45.00\nPayments received\n$45.00\n") && bill.contains("On-time PIPP credit\n$25.00\n"));
        clickText(dashboard, "PIPP");
        Activity pipp = next(dashboard);
        // two bills credited, the March one not complied (30.00 of 45.00 paid): arrears 600.00 less one 25.00 credit
        String shown = awaitText(pipp, "$575.00");
        assertTrue(shown, shown.contains("$25.00") && shown.contains("$45.00") && shown.contains("10/01/2026"));
        click(pipp, R.id.rlBillingCreditId);
        String list = awaitText(pipp, "March 20, 2026");
        assertTrue(list, list.contains("April 20, 2026"));
        clickText(pipp, "April 20, 2026");
        // April: 125.40 billed less the 45.00 monthly amount, plus the arrears credit of a complied bill
        String detail = awaitText(pipp, "$105.40");
        assertTrue(detail, detail.contains("04/20/2026") && detail.contains("05/15/2026") && detail.contains("$80.40"));
    }

    // ------------------------------------------------------------------ driving the screens

    /** Fills in a new card and its billing address on the add-a-method screen and adds it. */
    private static void newCard(Activity card) {
        clickText(card, "Credit or debit card");
        click(card, R.id.btnNext);
        type(card, R.id.eltCardNumber, "4012888888881881");
        type(card, R.id.eltCardHolderName, "Sam Second");
        type(card, R.id.eltCVV, "123");
        field(card, R.id.eltExpiryYear).performClick();
        idle();
        clickText(card, "2030");
        field(card, R.id.eltExpiryMonth).performClick();
        idle();
        clickText(card, "December");
        type(card, R.id.eltFirstName, "Sam");
        type(card, R.id.eltLastName, "Second");
        type(card, R.id.eltAddress, "7 Oak Ave");
        type(card, R.id.eltCity, "Springfield");
        type(card, R.id.eltState, "VA");
        type(card, R.id.eltZipCode, "23220");
        click(card, R.id.btnNext);
    }

    /** Starts the screen that the given one started for a result, as its caller. */
    private static Activity forResult(Activity from) throws ClassNotFoundException {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivityForResult()).intent;
        shadowOf(from).getNextStartedActivity(); // the same start, also listed among the plain ones
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        shadowOf(screen.get()).setCallingActivity(from.getComponentName());
        screen.setup();
        idle();
        return screen.get();
    }

    private static String day(java.time.LocalDate date, String pattern) {
        return date.format(java.time.format.DateTimeFormatter.ofPattern(pattern, java.util.Locale.US));
    }

    /** Signs in and opens the billing tab of the dashboard. */
    private static Activity billingTab() {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        return dashboard;
    }

    /** Enters another amount in the pay screen's amount dialog. */
    private static void otherAmount(Activity pay, String amount) {
        click(pay, R.id.clPaymentAmount);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.clOtherAmount).performClick();
        ((EditText) dialog.findViewById(R.id.tvOtherAmount)).setText(amount);
        dialog.findViewById(R.id.btnDone).performClick();
    }

    /** Opens the more-menu of the first payment row and taps an item of its popup (a window of its own). */
    private static void rowMenu(Activity dashboard, String item) {
        ((ViewGroup) dashboard.findViewById(R.id.rcvBillingHistory)).getChildAt(0).findViewById(R.id.icMore).performClick();
        idle();
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        View found = find(WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]), item);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
        idle();
    }

    /** The pay screen that the current bill's button opens, once it shows the wallet's default method. */
    private static Activity payScreen(Activity dashboard) {
        awaitText(dashboard, "$125.40");
        click(dashboard, R.id.btnPayBill);
        Activity pay = next(dashboard);
        awaitText(pay, "First Example Bank");
        return pay;
    }

    /** Turns a calendar to the day's month and taps the day (through the month view's accessibility actions). */
    private static void pickDay(View calendar, java.time.LocalDate day) {
        ((CalendarView) calendar).setDate(day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        idle();
        String name = day.format(java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy", java.util.Locale.US));
        for (View month : monthViews(calendar, new java.util.ArrayList<>())) {
            AccessibilityNodeProvider days = month.getAccessibilityNodeProvider();
            AccessibilityNodeInfo info = days.createAccessibilityNodeInfo(day.getDayOfMonth());
            if (info != null && name.contentEquals(info.getContentDescription())) {
                days.performAction(day.getDayOfMonth(), AccessibilityNodeInfo.ACTION_CLICK, null);
                idle();
                return;
            }
        }
        fail(name);
    }

    private static java.util.List<View> monthViews(View view, java.util.List<View> found) {
        if (view.getClass().getSimpleName().equals("SimpleMonthView")) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) monthViews(((ViewGroup) view).getChildAt(i), found);
        return found;
    }
}
