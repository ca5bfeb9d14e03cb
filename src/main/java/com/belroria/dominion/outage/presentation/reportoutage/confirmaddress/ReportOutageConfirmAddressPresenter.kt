/*
 * Fetches a user's outage addresses and auth credentials through two use cases and passes the
 * results to an optional view. A caller sets view, then calls getAddressesForToken or
 * getAuthCredentials. Each call hands the use case a new inner observer, and that observer's
 * callbacks forward data or errors to view. Both observers report every failure through
 * showAddressError. The lifecycle hooks hold no state and do nothing.
 */
package com.belroria.dominion.outage.presentation.reportoutage.confirmaddress

import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.interactor.GetAddresses
import com.belroria.dominion.outage.domain.interactor.GetAuthCredentials
import com.belroria.dominion.outage.presentation.Presenter

import io.reactivex.observers.DisposableObserver

import javax.inject.Inject

class ReportOutageConfirmAddressPresenter @Inject constructor(private val getAddresses: GetAddresses,
                                                              private val getAuthCredentials: GetAuthCredentials) :
        Presenter {
    /**
     * Set by the caller; while it is null, the safe calls in both observers drop every result and
     * error.
     */
    var view: ReportOutageConfirmAddressView? = null

    /**
     * Method that calls Use Case to get addresses associated with User Credentials
     */
    fun getAddressesForToken() {
        getAddresses.execute(AddressesListener(), Unit)
    }

    /**
     * Method that calls use case to get the User Credentials
     */
    fun getAuthCredentials() {
        getAuthCredentials.execute(AuthCredentialsListener(), Unit)
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
    }

    /**
     * Observer that handles response from Use Case for Addresses
     */
    inner class AddressesListener : DisposableObserver<UseCaseResponse<List<AddressOutage>>>() {
        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            view?.showAddressError()
        }

        override fun onNext(t: UseCaseResponse<List<AddressOutage>>) {
            // A response with null data is handled like a failed request, so the view gets one
            // error path for both cases.
            if (t.data != null) {
                view?.onAddressesResponse(t.data!!)
            } else {
                view?.showAddressError()
            }
        }
    }

    /**
     * Observer that handles response from Use Case for AuthCredentials
     *
     * @see AuthCredentials
     */
    inner class AuthCredentialsListener : DisposableObserver<AuthCredentials>() {
        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            // Credential failures reuse the address error, so this callback alone does not tell
            // the view which request failed.
            view?.showAddressError()
        }

        override fun onNext(authCredentials: AuthCredentials) {
            view?.onAuthCredentialsResponse(authCredentials)
        }
    }
}
