/*
 * Holds the string keys for app features, from top-level areas such as Usage to sub-features
 * written as dotted paths. Most dotted keys begin with BILLING's value, for example
 * Billing.PayBill. The class has no behaviour, only constants and one instance.
 */
package com.pelnelio.scm.application.constants;

import org.jetbrains.annotations.NotNull;

public final class HideShowKeys {
    /**
     * Single instance; the private constructor prevents any other, although every constant is
     * static and needs no instance.
     */
    @NotNull
    public static final HideShowKeys INSTANCE =
            new HideShowKeys();

    @NotNull
    public static final String MY_ACCOUNT = "MyAccount";
    @NotNull
    public static final String FOOTPRINT = "FootPrint";
    @NotNull
    public static final String BANNERS_VIEW = "Banners.View";
    @NotNull
    public static final String BILLING = "Billing";
    @NotNull
    public static final String USAGE = "Usage";
    @NotNull
    public static final String ELECTRIC_VEHICLE = "EV";
    @NotNull
    public static final String SMART_HOME = "SmartHome";
    @NotNull
    public static final String CONNECT_ME = "ConnectMe";
    @NotNull
    public static final String OUTAGE = "Outages";
    @NotNull
    public static final String SERVICES = "Services";
    @NotNull
    public static final String COMPARE = "Compare";
    @NotNull
    public static final String EFFICIENCY = "Efficiency";
    @NotNull
    public static final String NOTIFICATION = "Notification";
    /**
     * Constant names and values differ in places. For example, CURRENT_BILL holds
     * Billing.UtilityBill and AUTO_PAY holds Billing.RecurringBill, so search by value when
     * tracing a key.
     */
    @NotNull
    public static final String CURRENT_BILL = "Billing.UtilityBill";
    @NotNull
    public static final String RATE_ANALYSIS = "Billing.RateAnalysis";
    @NotNull
    public static final String PAY_BILL = "Billing.PayBill";
    @NotNull
    public static final String SOLID_WASTE_BILL = "Billing.SolidWasteBill";
    @NotNull
    public static final String BILLING_DISCLAIMER = "Billing.Disclaimer";
    @NotNull
    public static final String AUTO_PAY = "Billing.RecurringBill";
    @NotNull
    public static final String LEVEL_PAY = "Billing.LevelPay";
    @NotNull
    public static final String BUDGET_MY_BILL = "Billing.BudgetMyBill";
    @NotNull
    public static final String PAYMENT_EXTENSION = "Billing.PaymentExtension";
    @NotNull
    public static final String BILLING_HISTORY = "Billing.History";
    @NotNull
    public static final String BILLING_QUERIES = "Billing.BillingQueries";
    @NotNull
    public static final String PAYMENT_LOCATION = "Billing.PaymentLocation";
    /**
     * FEEDBACK uses an Account prefix, and no top-level Account key is declared in this class.
     */
    @NotNull
    public static final String FEEDBACK = "Account.Feedback";

    private HideShowKeys() {}
}
