/*
 * Deletes stored credentials through the DeleteAuthCredentials use case for the confirm screen.
 * Its listener ignores the outcome, so callers never wait on the deletion.
 */
package com.belroria.dominion.outage.presentation.addresslookup

import com.belroria.dominion.outage.domain.interactor.DeleteAuthCredentials
import com.belroria.dominion.outage.presentation.Presenter
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject

class ConfirmAddressLookupPresenter @Inject constructor(
    private val deleteAuthCredentials: DeleteAuthCredentials
) : Presenter {

    var view: ConfirmAddressLookupView? = null

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {

    }

    fun deleteStoredCredentials() {
        // Passes null parameters, and each call gets a fresh listener.
        deleteAuthCredentials.execute(AuthCredentialsListener(), null)
    }

    inner class AuthCredentialsListener : DisposableObserver<Boolean>() {
        override fun onNext(data: Boolean) {
        }

        override fun onComplete() {
        }

        override fun onError(exception: Throwable) {
        }
    }
}
