package com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences

import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.OutageStatus

/**
 * Receives the results of NotificationPreferencesPresenter. showLoading and hideLoading bracket
 * each saveOutageReport request. After showStatusChangedError for a report, neither
 * onReportOutageSaved nor a submission error follows.
 */
interface NotificationPreferencesView {

    /**
     * Called when auth credentials have been returned
     */
    fun onAuthDataReturn(authCredentials: AuthCredentials)

    /**
     * After the report outage has been saved, indicate this to user
     */
    fun onReportOutageSaved()

    /**
     * An error occurred submitting the outage report
     */
    fun onOutageStatusSubmissionError()

    /**
     * An error occurred registering for push notifications.
     */
    fun onPushSubmissionError()

    /**
     * Display the current status of user's address
     */
    fun onOutageStatusReturned(outageStatus: OutageStatus)

    /**
     * Indicate that a loading indicator should be shown
     */
    fun showLoading()

    /**
     * Indicate that loading indicator should be hidden
     */
    fun hideLoading()

    /**
     * Outage status has changed indicate this to the user
     */
    fun showStatusChangedError()
}
