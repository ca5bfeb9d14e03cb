package com.gallara.mobileapp.presentation

/**
 * Query parameter names of a deep link; SplashPresenter keeps them as ExtendedCustomData ids.
 */
object PushSender {
    const val UTM_SOURCE = "utm_source"
    const val UTM_CAMPAIGN = "utm_campaign"
    const val UTM_MEDIUM = "utm_medium"
    const val UTM_CONTENT = "utm_content"
    const val UTM_TERM = "utm_term"
    const val OUTAGE_ID = "outage_id"
}
