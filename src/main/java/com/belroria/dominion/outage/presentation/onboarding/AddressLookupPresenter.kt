/*
 * Fetches the user's auth credentials through the GetAuthCredentials use case and hands the result
 * to the attached view. The fragment sets view and then calls authCredentials. onNext forwards the
 * credentials to onAuthCredentialsResponse, while errors and completion are only logged. The
 * pause, resume and destroy hooks do nothing.
 */
package com.belroria.dominion.outage.presentation.onboarding

import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.interactor.GetAuthCredentials
import com.belroria.dominion.outage.presentation.Presenter

import io.reactivex.observers.DisposableObserver

import javax.inject.Inject

import timber.log.Timber

class AddressLookupPresenter @Inject
constructor(private val getAuthCredentials: GetAuthCredentials) : Presenter {

    // Nullable, so a result that arrives with no view attached is dropped.
    var view: AddressLookupView? = null

    inner class AuthCredentialsListener : DisposableObserver<AuthCredentials>() {

        override fun onNext(authCredentials: AuthCredentials) {
            Timber.d("Got auth credentials")
            view?.onAuthCredentialsResponse(authCredentials)
        }

        override fun onError(e: Throwable) {
            // The view gets no callback on error, so its status label keeps whatever it showed
            // before.
            Timber.e(e, "Get auth credentials error")
        }

        override fun onComplete() {
            Timber.d("Get auth credentials complete")
        }
    }

    override fun pause() {
    }

    override fun destroy() {
    }

    fun authCredentials() {
        // The use case takes no input, so Unit is passed as its parameter.
        getAuthCredentials.execute(AuthCredentialsListener(), Unit)
    }

    override fun resume() {
    }
}
