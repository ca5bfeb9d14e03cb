/*
 * Runs the login flow for a LoginView and chains a successful login into loading the user's
 * addresses. login shows loading and runs DoLogin with a LoginListener. When the response carries
 * no HTTP error, addresses() runs GetAddressesForLogin, and its AddressesListener passes the list
 * to the view or reports an address error. The view is a nullable field the caller must set, and
 * every call to it is a safe call, so results are dropped while no view is attached. Loading stays
 * visible from login through the address fetch and is hidden when login fails or the address fetch
 * ends.
 */
package com.belroria.dominion.outage.presentation.onboarding

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.LoginBody
import com.belroria.dominion.outage.domain.LoginResponse
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.interactor.DoLogin
import com.belroria.dominion.outage.domain.interactor.GetAddressesForLogin
import com.belroria.dominion.outage.presentation.Presenter
import com.belroria.dominion.outage.presentation.model.LoginErrorModel
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

class LoginPresenter @Inject constructor (private val doLogin: DoLogin, private val getAddresses: GetAddressesForLogin) : Presenter {
    /**
     * Attached and cleared by the caller, since destroy does not null it; while it is null,
     * loading, failure and address results have no effect.
     */
    var view: LoginView? = null

    override fun destroy() {

    }

    override fun pause() {

    }

    override fun resume() {

    }

    fun login(accountId: String, pin: String, keepMeLoggedIn: Boolean) {
        view?.showLoading()
        val body = LoginBody(accountId,pin, keepMeLoggedIn, true)
        // A new LoginListener is built for each call, so concurrent logins each report through
        // their own observer.
        doLogin.execute(LoginListener(), DoLogin.Params.forBody(body))
    }

    fun addresses() {
        getAddresses.execute(AddressesListener(), Unit)
    }

    inner class LoginListener : DisposableObserver<UseCaseResponse<LoginResponse>>() {
        override fun onComplete() {
        }

        /**
         * A stream error only hides the loading indicator and does not call onLoginFailed.
         */
        override fun onError(t: Throwable) {
            view?.hideLoading()
        }

        override fun onNext(t: UseCaseResponse<LoginResponse>) {
            // Any error that is not an HttpException, including a null error, counts as success
            // and moves on to fetching addresses.
            if (t.error is HttpException) {
                try {
                    val httpException = t.error as HttpException
                    // The HTTP error body is parsed as LoginErrorModel. A missing body gives a
                    // null model and an empty message, and malformed JSON is caught below and also
                    // gives an empty message.
                    var loginErrorModel = Gson().fromJson(
                        httpException.response()?.errorBody()?.string(),
                        LoginErrorModel::class.java
                    )
                    view?.onLoginFailed(loginErrorModel?.error ?: "")
                } catch (ex: JsonSyntaxException) {
                    view?.onLoginFailed("")
                } finally {
                    // Runs on every failure path, so the loading indicator is hidden whether or
                    // not parsing succeeded.
                    view?.hideLoading()
                }
            } else {
                // Loading is deliberately left showing here; AddressesListener hides it when the
                // address request finishes.
                addresses()
            }
        }
    }

    inner class AddressesListener : DisposableObserver<UseCaseResponse<List<AddressOutage>>>() {
        override fun onComplete() {
            Timber.d("Get addresses complete")
            // The success path in onNext does not hide loading, so completion is where the
            // indicator is removed.
            view?.hideLoading()
        }

        override fun onError(t: Throwable) {
            Timber.e(t, "AddressListener error")
            view?.hideLoading()
            view?.getAddressError()
        }

        override fun onNext(t: UseCaseResponse<List<AddressOutage>>) {
            Timber.d("Get addresses next: $t")

            // An address list is delivered only when success is set and data is non-null; any
            // other combination is treated as an address error.
            if (t.success && t.data != null) {
                 view?.onAddressesResponse(t.data!!)
            } else {
                Timber.e(t.error, "Get addresses error")
                t.error?.printStackTrace()
                view?.hideLoading()
                view?.getAddressError()
            }
        }
    }
}
