/*
 * Logs the user in by passing the login body to the login repository and returning its observable
 * of UseCaseResponse<LoginResponse>. Callers create the argument with Params.forBody.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.LoginBody
import com.belroria.dominion.outage.domain.LoginResponse
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.LoginRepository

import io.reactivex.Observable

/**
 * Logs user into the application, returning result.
 */
class DoLogin(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val loginRepository: LoginRepository
) : UseCase<UseCaseResponse<LoginResponse>, DoLogin.Params>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Params): Observable<UseCaseResponse<LoginResponse>> {
        // The repository stream passes through untouched, so this class neither retries nor
        // converts errors.
        return loginRepository.login(params.body)
    }

    /**
     * A private constructor plus forBody is the only way to build Params, which holds the body
     * unchanged.
     */
    class Params private constructor (val body: LoginBody) {
        companion object {
            fun forBody(body: LoginBody) = Params(body)
        }
    }
}
