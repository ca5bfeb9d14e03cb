/*
 * Drives the notification preferences screen by running use cases and turning their results into
 * calls on an optional view. Resuming requests auth credentials, getReportOutageStatus fetches an
 * address's outage status, and saveOutageReport builds a report body and submits it. Each save
 * starts the loading indicator and hands a new ReportOutageListener to the use case. That listener
 * collects per-type registration results and picks one outcome on completion. The view may be
 * null, so every call on it is skipped when no view is attached.
 */
package com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences

import com.belroria.dominion.outage.data.exception.OutageStatusChangedException
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.NotificationRegisterResponse
import com.belroria.dominion.outage.domain.OutageStatus
import com.belroria.dominion.outage.domain.ReportOutageBody
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.interactor.AddReportOutage
import com.belroria.dominion.outage.domain.interactor.GetAuthCredentials
import com.belroria.dominion.outage.domain.interactor.GetOutageStatus
import com.belroria.dominion.outage.domain.repository.ApiRepository
import com.belroria.dominion.outage.presentation.Presenter
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject
import timber.log.Timber

/**
 * Presenter for notification preferences screen.
 */
class NotificationPreferencesPresenter @Inject
constructor(private val getAuthCredentials: GetAuthCredentials,
            private val getOutageStatus: GetOutageStatus,
            private val addReportOutage: AddReportOutage,
            private val apiDataRepository: ApiRepository) : Presenter {

    var view: NotificationPreferencesView? = null

    // Read from the repository on first access, which is the first saveOutageReport call, then
    // reused for the rest of this presenter's life.
    private val mApplicationId: String by lazy { apiDataRepository.getAplicationId() }

    /**
     * Gets the outage status for user's report outage address.
     * @param addressOutage user's selected address
     */
    fun getReportOutageStatus(addressOutage: AddressOutage) =
        getOutageStatus.execute(OutageStatusListener(), addressOutage.address)

    /**
     * Adds the report outage for user's saved address.
     * @see AddReportOutage
     */
    fun saveOutageReport(premiseID: String, servicePremise: String, serviceGrid: String,
                         serviceDevice: String, troubleCode: String, contactName: String,
                         alternatePhoneNumber: String, callBackPhoneNumber: String,
                         callBack: String, serviceOffice: String, powerRestored: Boolean) {
        // The body carries both the boolean and this flag string, e.g. powerRestored false gives
        // "N".
        val powerRestoredString = if (powerRestored) "Y" else "N"
        val body = ReportOutageBody(premiseID, servicePremise, serviceGrid, serviceDevice, troubleCode,
                contactName, alternatePhoneNumber, callBackPhoneNumber, callBack, mApplicationId,
                serviceOffice, powerRestored, powerRestoredString)
        // The loading indicator is hidden in ReportOutageListener.onComplete or onError.
        view?.showLoading()
        addReportOutage.execute(ReportOutageListener(), AddReportOutage.Params.forReportOutage(body))
    }

    // Credentials are requested again on every resume; errors from that request are ignored.
    override fun resume() {
        getAuthCredentials.execute(AuthCredentialsListener(), Unit)
    }

    override fun pause() {}

    override fun destroy() {}

    private inner class AuthCredentialsListener : DisposableObserver<AuthCredentials>() {

        override fun onNext(authCredentials: AuthCredentials) {
            view?.onAuthDataReturn(authCredentials)
        }

        override fun onError(e: Throwable) {}

        override fun onComplete() {}
    }

    private inner class OutageStatusListener : DisposableObserver<UseCaseResponse<AddressOutage>>() {

        override fun onNext(response: UseCaseResponse<AddressOutage>) {
            Timber.d("OutageStatus next: $response")

            // A failed response shows the status-changed error and delivers no status.
            if (!response.success) {
                //Backend failed, indicate error to user
                view?.showStatusChangedError()
                return
            }

            // Nothing reaches the view when the data or its outageStatus is null.
            response.data?.outageStatus?.let {
                view?.onOutageStatusReturned(it)
            }
        }

        /**
         * Errors are only logged, so the view gets no callback here.
         */
        override fun onError(error: Throwable) {
            Timber.e(error, "OutageStatus error")
        }

        override fun onComplete() {
            Timber.d("OutageStatus complete")
        }

    }

    private inner class ReportOutageListener : DisposableObserver<UseCaseResponse<NotificationRegisterResponse>>() {

        /**
         * Null means no successful response of this type has arrived yet. Each save creates a new
         * listener, so these flags start fresh for every submission.
         */
        private var dominionSuccess: Boolean? = null
        private var pushSuccess: Boolean? = null
        /**
         * Set when the backend reports a status change, so onComplete shows no second outcome.
         */
        private var statusChanged = false

        /**
         * A successful response stores its success flag under its registration type. Data with
         * neither type, or null data, leaves both flags unchanged.
         */
        override fun onNext(response: UseCaseResponse<NotificationRegisterResponse>) {
            if (response.success) {
                if (response.data?.type == NotificationRegisterResponse.RegisterType.Dominion) {
                    dominionSuccess = response.data?.success
                } else if (response.data?.type == NotificationRegisterResponse.RegisterType.Push) {
                    pushSuccess = response.data?.success
                }
            } else {
                //Backend failed, indicate error to user
                if (response.error is OutageStatusChangedException) {
                    view?.showStatusChangedError()
                    statusChanged = true
                } else {
                    view?.onOutageStatusSubmissionError()
                }
            }
        }

        /**
         * Hides loading itself because an observer gets no onComplete after onError.
         */
        override fun onError(e: Throwable) {
            Timber.e(e, "ReportOutage error")
            view?.onOutageStatusSubmissionError()
            view?.hideLoading()
        }

        override fun onComplete() {
            Timber.d("ReportOutage complete")
            if (!statusChanged) {
                when {
                    // The Dominion result is checked first, and a missing one counts as failure.
                    // For example, Dominion true with push false gives the push error, while
                    // Dominion true with push null gives saved.
                    dominionSuccess == false ||
                            dominionSuccess == null -> view?.onOutageStatusSubmissionError()
                    pushSuccess == false -> view?.onPushSubmissionError()
                    else -> view?.onReportOutageSaved()
                }
            }
            // Loading is hidden on every completion, including after a status change.
            view?.hideLoading()
        }
    }
}
