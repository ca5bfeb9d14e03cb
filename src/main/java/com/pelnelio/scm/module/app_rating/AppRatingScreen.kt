package com.pelnelio.scm.module.app_rating

/**
 * Screens that count visits towards the in-app rating prompt. screenName is matched against the
 * screenName entries of the "appRatingConfig" remote config.
 */
enum class AppRatingScreen(val screenName: String) {
    DASHBOARD_SCREEN("DashboardScreen"),
    CURRENT_BILL("CurrentBill"),
    USAGE_SCREEN("UsageScreen"),
    PAYMENT_INSTALLMENT("PaymentInstallment"),
    PAYMENT_EXTENSION("PaymentExtension"),
    COMM_PREFERENCE("CommPreference"),
}
