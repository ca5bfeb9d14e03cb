/*
 * Use case that passes a report-outage body to ReportOutageRepository.addReportOutage and returns
 * that observable unchanged. The base UseCase.execute subscribes to it on the thread executor and
 * delivers the NotificationRegisterResponse wrapper on the post-execution scheduler. Params can
 * only be created through forReportOutage.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.NotificationRegisterResponse
import com.belroria.dominion.outage.domain.ReportOutageBody
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.ReportOutageRepository
import io.reactivex.Observable
import org.json.JSONException

class AddReportOutage(threadExecutor: ThreadExecutor,
                      postExecutionThread: PostExecutionThread,
                      private val reportOutageRepository: ReportOutageRepository)
    : UseCase<UseCaseResponse<NotificationRegisterResponse>, AddReportOutage.Params>(threadExecutor, postExecutionThread) {

    @Throws(JSONException::class)
    override fun buildUseCaseObservable(params: Params): Observable<UseCaseResponse<NotificationRegisterResponse>> {
        // This method is called synchronously from execute, so an exception thrown by the
        // repository call escapes execute itself; errors emitted later by the observable reach the
        // observer's onError.
        return this.reportOutageRepository.addReportOutage(params.reportOutage)
    }

    class Params private constructor(val reportOutage: ReportOutageBody) {
        companion object {
            fun forReportOutage(reportOutage: ReportOutageBody): Params {
                return Params(reportOutage)
            }
        }
    }
}
