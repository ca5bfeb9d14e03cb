package com.pelnelio.scm.module.payment_method;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.helper.ServiceAddressHelper;
import com.pelnelio.scm.module.billing.view.BillingActivity;
import com.pelnelio.scm.module.message.MessageJobsTest;
import com.pelnelio.scm.module.payment_method.view.ManagePaymentMethodActivity;
import com.pelnelio.scm.module.payment_method.view.PaymentMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The wallet and the programmes beside the bill, from sign-in against the local server: choosing a saved method
 * while paying, adding a bank account or a card, listing, defaulting and removing methods, the
 * text-to-pay, special-programme and placeholder screens (islands) and renewable-energy enrolment.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PaymentMethodJobsTest {

    @Test
    public void walletListsSetsDefaultAndRemoves() {
        Activity wallet = wallet();
        RecyclerView rows = wallet.findViewById(R.id.rcvPaymentMethod);
        assertTrue(rows.getChildAt(0).findViewById(R.id.tvDefault).isShown());
        assertEquals("Default", ((TextView) rows.getChildAt(0).findViewById(R.id.tvDefault)).getText().toString());
        rowMenu(wallet, 1, "Set as default");
        awaitText(wallet, "Your default payment method has been updated.");
        clickText(wallet, "OK");
        await(() -> rows.getChildAt(1).findViewById(R.id.tvDefault).isShown());
        assertFalse(rows.getChildAt(0).findViewById(R.id.tvDefault).isShown());
        rowMenu(wallet, 0, "Remove");
        awaitText(wallet, "Are you sure you want to remove this payment method?");
        clickText(wallet, "Remove");
        awaitText(wallet, "Your payment method has been removed.");
        clickText(wallet, "OK");
        await(() -> !shown(wallet).contains("****6789"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(shown(wallet).contains("****1111"));
    }

    @Test
    public void enrolsInTheRenewableEnergyProgramme() {
        Activity renewable = renewableEnergy("testuser", "Password1!");
        awaitText(renewable, "Unenroll");
        String shown = shown(renewable);
        assertTrue(shown, shown.contains("100% Renewable Energy\n") && shown.contains("Enroll"));
        clickText(renewable, "Enroll");
        shown = awaitText(renewable, "I understand that by submitting this request I am enrolling in 100% Renewable Energy.");
        assertTrue(shown, shown.contains("Visit the utility's website to learn more about 100% Renewable Energy."));
        click(renewable, R.id.cBoxUnderstandId);
        field(renewable, R.id.eltHowDidYouHear).performClick();
        idle();
        clickText(renewable, "Website");
        click(renewable, R.id.btnNext);
        awaitText(renewable, "Your account has been enrolled 100% Renewable Energy program.");
    }

    /** An account whose contract has no rider open to it sees only the not-eligible note. */
    @Test
    public void anAccountWithoutRidersIsNotEligible() {
        Activity renewable = renewableEnergy("seconduser", "Password2!");
        awaitText(renewable, "Not eligible");
        assertTrue(renewable.findViewById(R.id.notEligible).isShown());
        assertFalse(renewable.findViewById(R.id.llDataUiId).isShown());
    }

    /** Island screens (nothing in the app opens them): text to pay shows its sample data, special programmes its links, other ids the placeholder. */
    @Test
    public void textToPaySpecialProgramsAndPlaceholder() {
        Activity dashboard = signIn("testuser", "Password1!");
        Activity textToPay = start(BillingActivity.Companion.createIntent(dashboard, "BILLING_TEXT_TO_PAY", new Bundle()));
        String shown = awaitText(textToPay, "Primary - (888) 888-8888");
        assertTrue(shown, shown.contains("B of A ************8888"));
        Activity special = start(BillingActivity.Companion.createIntent(dashboard, "SPECIAL_PROGRAMS", new Bundle()));
        assertTrue(awaitText(special, "Rebates & Promotions").contains("Nevada Programs"));
        Activity placeholder = start(BillingActivity.Companion.createIntent(dashboard, "BILLING_QUERIES", new Bundle()));
        awaitText(placeholder, "BILLING_QUERIES");
    }

    @Test
    public void choosesASavedCardWhilePayingTheBill() throws Exception {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        awaitText(dashboard, "$125.40");
        click(dashboard, R.id.btnPayBill);
        Activity pay = next(dashboard);
        awaitText(pay, "First Example Bank");
        click(pay, R.id.clPaymentMethod);
        Activity choose = forResult(pay);
        assertTrue(shown(choose).contains("Saved payment method"));
        click(choose, R.id.btnNext);
        awaitText(choose, "****1111");
        RecyclerView rows = choose.findViewById(R.id.rcvPaymentMethod);
        rows.getChildAt(1).performClick();
        idle();
        assertTrue(choose.isFinishing());
        shadowOf(pay).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        String shown = awaitText(pay, "**** **** **** 1111");
        assertTrue(shown, shown.contains("Credit or debit card"));
        assertFalse(shown, shown.contains("First Example Bank"));
    }

    @Test
    public void addsABankAccountToTheWallet() throws Exception {
        Activity add = addScreen();
        awaitText(add, "Bank account");
        click(add, R.id.btnNext);
        awaitText(add, "Add Payment Method");
        type(add, R.id.eltAccountHolderName, "Test User");
        field(add, R.id.eltAccountType).performClick();
        idle();
        clickText(add, "Personal checking");
        type(add, R.id.eltRoutingNumber, "021000021");
        type(add, R.id.eltConfirmRoutingNumber, "021000021");
        type(add, R.id.eltBankAccountNumber, "9876543210");
        type(add, R.id.eltConfirmBAN, "9876543210");
        billingAddress(add);
        awaitText(add, "First Example Bank");
        RecyclerView rows = savedToWallet(add);
        assertTrue(add.isFinishing());
        assertEquals("First Example Bank", ((TextView) rows.getChildAt(2).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("****3210\nBank", ((TextView) rows.getChildAt(2).findViewById(R.id.tvSubTitle)).getText().toString());
    }

    /** The card form: its number reaches the server encrypted, its expiry comes from the month and year pickers and is saved as yyyyMM, shown as MM/yy. */
    @Test
    public void aCardIsAddedWithTheExpiryPicked() throws Exception {
        Activity add = addScreen();
        clickText(add, "Credit or debit card");
        click(add, R.id.btnNext);
        awaitText(add, "Add Payment Method");
        type(add, R.id.eltCardNumber, "4012888888881881");
        type(add, R.id.eltCardHolderName, "Test User");
        type(add, R.id.eltCVV, "123");
        billingAddress(add);
        type(add, R.id.eltCardNickname, "My card");
        field(add, R.id.eltExpiryYear).performClick();
        idle();
        clickText(add, "2030");
        field(add, R.id.eltExpiryMonth).performClick();
        idle();
        clickText(add, "December");
        RecyclerView rows = savedToWallet(add);
        assertEquals("Expiry: 12/30\nCard", ((TextView) rows.getChildAt(2).findViewById(R.id.tvSubTitle)).getText().toString());
        assertTrue(((TextView) rows.getChildAt(2).findViewById(R.id.tvTitle)).getText().toString().endsWith("****1881"));
        assertEquals("Expiry: 12/30\nCard", ((TextView) rows.getChildAt(1).findViewById(R.id.tvSubTitle)).getText().toString());
    }

    /** A routing number the bank directory doesn't know is refused: no bank name, and Add only asks for one. */
    @Test
    public void anUnknownRoutingNumberGivesNoBankAndCannotBeAdded() throws Exception {
        Activity add = addScreen();
        click(add, R.id.btnNext);
        awaitText(add, "Add Payment Method");
        type(add, R.id.eltRoutingNumber, "123456789");
        type(add, R.id.eltConfirmRoutingNumber, "123456789");
        awaitText(add, "The routing number is not valid.");
        clickText(add, "OK");
        click(add, R.id.btnNext);
        assertTrue(shown(add).contains("Please enter the bank name."));
        assertFalse(add.isFinishing());
    }

    /** With no service address left, the saved methods screen asks for no account status and leaves no loader over it. */
    @Test
    public void savedMethodsWithoutAServiceAddressLeaveNoLoader() {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "$125.40");
        ServiceAddressHelper.INSTANCE.deleteServiceAddressData();
        ServiceAddressHelper.INSTANCE.clearDefaultServiceAddress();
        Activity choose = start(PaymentMethodActivity.Companion.createIntent(dashboard, null));
        click(choose, R.id.btnNext);
        for (int i = 0; i < 10; i++) idle();
        assertFalse(shown(choose).contains("Loading"));
    }

    private ActivityController<ManagePaymentMethodActivity> walletScreen;

    /** Signs in and opens the wallet from the MENU tab, once its methods have come. */
    private Activity wallet() {
        Activity dashboard = MessageJobsTest.menu();
        clickText(dashboard, "Manage wallet");
        walletScreen = Robolectric.buildActivity(ManagePaymentMethodActivity.class,
                await(() -> shadowOf(dashboard).getNextStartedActivity())).setup();
        Activity wallet = walletScreen.get();
        awaitText(wallet, "****1111");
        return wallet;
    }

    /** Opens the wallet and, from its button, the screen that adds a payment method. */
    private Activity addScreen() throws ClassNotFoundException {
        Activity wallet = wallet();
        click(wallet, R.id.btnAddNewPaymentMethod);
        return forResult(wallet);
    }

    /** Types the billing name and address of a new payment method. */
    private static void billingAddress(Activity add) {
        type(add, R.id.eltFirstName, "Test");
        type(add, R.id.eltLastName, "User");
        type(add, R.id.eltAddress, "100 Main St");
        type(add, R.id.eltCity, "Springfield");
        type(add, R.id.eltState, "VA");
        type(add, R.id.eltZipCode, "23219");
    }

    /** Adds the filled-in method, closes the success note, hands the result back to the wallet; its rows once the third shows. */
    private RecyclerView savedToWallet(Activity add) {
        click(add, R.id.btnNext);
        awaitText(add, "Your payment method has been added.");
        clickText(add, "OK");
        walletScreen.pause();
        shadowOf(walletScreen.get()).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        walletScreen.resume();
        RecyclerView rows = walletScreen.get().findViewById(R.id.rcvPaymentMethod);
        await(() -> rows.getAdapter().getItemCount() == 3);
        idle();
        return rows;
    }

    /** Starts the screen that the given one started for a result, as its caller. */
    private static Activity forResult(Activity from) throws ClassNotFoundException {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivityForResult()).intent;
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        shadowOf(screen.get()).setCallingActivity(from.getComponentName());
        screen.setup();
        idle();
        return screen.get();
    }

    /** Signs in and opens the renewable-energy programmes from the billing tab. */
    private static Activity renewableEnergy(String userName, String password) {
        Activity dashboard = signIn(userName, password);
        awaitText(dashboard, "Billing");
        clickText(dashboard, "Billing");
        awaitText(dashboard, "Renewable energy program");
        clickText(dashboard, "Renewable energy program");
        return next(dashboard);
    }

    /** Opens the more-menu of a wallet row and picks an item of its popup. */
    private static void rowMenu(Activity wallet, int row, String item) {
        RecyclerView rows = wallet.findViewById(R.id.rcvPaymentMethod);
        rows.getChildAt(row).findViewById(R.id.icMore).performClick();
        idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View found = find(windows.getRootView(names[i]), item);
            if (found != null) {
                while (!found.hasOnClickListeners() && found.getParent() instanceof View) found = (View) found.getParent();
                found.performClick();
                idle();
                return;
            }
        }
        fail(item);
    }
}
