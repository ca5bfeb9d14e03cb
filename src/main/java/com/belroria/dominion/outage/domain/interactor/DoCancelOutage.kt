/*
 * Cancels an outage report by passing the report body to the repository and returning the
 * repository's observable unchanged. The caller builds the argument with Params.forReportOutage.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.ReportOutageBody
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.ReportOutageRepository

import io.reactivex.Observable

class DoCancelOutage(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val reportOutageRepository: ReportOutageRepository
) : UseCase<UseCaseResponse<Boolean>, DoCancelOutage.Params>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Params): Observable<UseCaseResponse<Boolean>> {
        // No mapping or onErrorReturn is added here, unlike GetAddresses, so an error signal from
        // the repository reaches the subscriber as it stands.
        return reportOutageRepository.cancelOutageReport(params.reportOutage)
    }

    /**
     * The constructor is private, so the companion factory is the only way to create Params.
     */
    class Params private constructor(val reportOutage: ReportOutageBody) {
        companion object {
            fun forReportOutage(reportOutage: ReportOutageBody) =
                    Params(reportOutage)
        }
    }
}
