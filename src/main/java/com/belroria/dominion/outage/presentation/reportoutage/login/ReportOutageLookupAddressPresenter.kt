package com.belroria.dominion.outage.presentation.reportoutage.login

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

/**
 * Presenter for looking up the list of addresses associated with the account entered by user
 * on the report outage screen.
 */
class ReportOutageLookupAddressPresenter @Inject
constructor(private val doLogin: DoLogin, private val getAddresses: GetAddressesForLogin) : Presenter {

    // Every callback reaches the view through ?., so a result that arrives while view is null is
    // dropped.
    var view: ReportOutageLookupAddressView? = null

    /**
     * Logs the user in using the provided account information
     * @param accountId account unique Id
     * @param pin account Pin provided by user
     * @param keepMeLoggedIn flag specifying whether to keep user logged in or not
     */
    fun login(accountId: String, pin: String, keepMeLoggedIn: Boolean) {
        val loginBody = LoginBody(accountId, pin, keepMeLoggedIn, true)
        doLogin.execute(LoginListener(), DoLogin.Params.forBody(loginBody))
    }

    /**
     * Requests the list of address associated with the account
     */
    private fun getAddresses() = getAddresses.execute(AddressListener(), Unit)

    override fun resume() {}

    override fun pause() {}

    override fun destroy() {}

    inner class LoginListener : DisposableObserver<UseCaseResponse<LoginResponse>>() {

        override fun onNext(response: UseCaseResponse<LoginResponse>) {
            // Only an HttpException counts as a failed login. Any other response goes on to the
            // address lookup, even one that carries a different error.
            if (response.error is HttpException) {
                try {
                    val error = response.error as HttpException
                    val gson = Gson()
                    // The error body is parsed as LoginErrorModel. A malformed body throws
                    // JsonSyntaxException, which the catch below reports as an address error
                    // rather than a login failure.
                    val message = gson.fromJson(error.response()?.errorBody()?.string(), LoginErrorModel::class.java)
                    if (message != null) view?.onLoginFailed(message.error) else view?.onAddressError()
                } catch (e: JsonSyntaxException) {
                    //Backend is misbehaving, indicate error
                    view?.onAddressError()
                }
            } else {
                // The address list is requested only after a login response that is not an HTTP
                // error, so the two requests always run in that order.
                getAddresses()
            }
        }

        override fun onError(e: Throwable) {}

        override fun onComplete() {}

    }

    private inner class AddressListener : DisposableObserver<UseCaseResponse<List<AddressOutage>>>() {

        override fun onNext(response: UseCaseResponse<List<AddressOutage>>) {
            // A response without data is reported as an address error. An empty list still goes to
            // onAddressResponse.
            response.data?.let {
                view?.onAddressResponse(it)
            } ?: run {
                view?.onAddressError()
            }
        }

        override fun onError(e: Throwable) {
            view?.onAddressError()
        }

        override fun onComplete() {}

    }

}
