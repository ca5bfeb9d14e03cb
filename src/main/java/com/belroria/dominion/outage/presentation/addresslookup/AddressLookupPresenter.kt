/*
 * Signs a user in and, once the login succeeds, fetches the addresses tied to that login,
 * reporting each outcome to an attached view. login() shows the loading state and runs DoLogin
 * with a LoginListener. A response whose error is not an HttpException stores the LoginResponse
 * and starts GetAddressesForLogin with an AddressListener. That listener hands the addresses and
 * the stored login response to the view together, so the address step depends on the login step
 * having run first. Every callback reaches the view through safe calls, so results that arrive
 * while no view is attached change nothing on screen.
 */
package com.belroria.dominion.outage.presentation.addresslookup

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

class AddressLookupPresenter @Inject constructor(
    private val getAddresses: GetAddressesForLogin,
    private val doLogin: DoLogin
) : Presenter {

    /**
     * Written by LoginListener before the address call starts and read by AddressListener; while
     * it is null, an address result is reported as an error.
     */
    private var mLoginResponse: LoginResponse? = null

    var view: AddressLookupView? = null

    fun login(accountId: String, pin: String, keepMeLoggedIn: Boolean) {
        view?.showLoading()
        // The fourth argument is fixed at true for every login made from this presenter.
        val loginBody = LoginBody(accountId, pin, keepMeLoggedIn, true)
        // Loading is not hidden here; whichever listener ends the flow hides it.
        doLogin.execute(LoginListener(), DoLogin.Params.forBody(loginBody))
    }

    private fun doGetAddresses() {
        getAddresses.execute(AddressListener(), Unit)
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {

    }

    /**
     * HTTP failures arrive through onNext as data.error, while other failures come through
     * onError.
     */
    inner class LoginListener : DisposableObserver<UseCaseResponse<LoginResponse>>() {
        override fun onError(exception: Throwable) {
            Timber.e(exception, "Address lookup exception")
            view?.hideLoading()
            view?.getAddressError()
        }

        override fun onNext(data: UseCaseResponse<LoginResponse>) {
            // Only an HttpException in data.error takes the failure branch; any other response
            // goes on to the address lookup.
            if (data.error is HttpException) {
                try {
                    val error: HttpException = data.error as HttpException
                    val gson = Gson()
                    // Gson returns null for a null body, which leads to the generic error; a
                    // malformed body throws JsonSyntaxException, caught below.
                    val loginErrorModel: LoginErrorModel? = gson.fromJson<LoginErrorModel>(
                        error.response()?.errorBody()?.string(), LoginErrorModel::class.java
                    )
                    if (loginErrorModel != null) view?.onLoginFailed(loginErrorModel.error) else view?.getAddressError()
                } catch (ex: JsonSyntaxException) {
                    Timber.e(ex, "Address lookup: JSON exception")
                    view?.getAddressError()
                } finally {
                    // Runs on every failure path, including a parse failure, so the loading state
                    // never stays up after a failed login.
                    view?.hideLoading()
                }
            } else {
                // Loading stays visible through the second call; AddressListener hides it when
                // that call ends.
                mLoginResponse = data.data
                doGetAddresses()
            }
        }

        override fun onComplete() {

        }
    }

    inner class AddressListener : DisposableObserver<UseCaseResponse<List<AddressOutage>>>() {
        override fun onNext(data: UseCaseResponse<List<AddressOutage>>) {
            // The view needs the address data and the saved login response together; if either is
            // missing, or the call failed, a generic error is shown instead.
            if (data.success && data.data != null && mLoginResponse != null) {
                // Loading is not hidden on this path; onComplete hides it once the stream
                // finishes.
                view?.onAddressesResponse(data.data!!, mLoginResponse!!)
            } else {
                view?.hideLoading()
                view?.getAddressError()
            }
        }

        override fun onComplete() {
            view?.hideLoading()

        }

        override fun onError(exception: Throwable) {
            Timber.e(exception, "AddressListener exception")
            view?.hideLoading()
            view?.getAddressError()
        }

    }
}
