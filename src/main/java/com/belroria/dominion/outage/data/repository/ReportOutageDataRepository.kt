/*
 * Reports an outage for one premise as an RxJava chain. It first compares the cached outage status
 * with a fresh API status and stops if the premise has just become pending restore. Otherwise it
 * submits the report, sets the cached return code to "09" and then registers for push
 * notifications. AddressCache holds the per-premise status, which the API status call refreshes.
 * SharedPreferences supplies the selected-state JSON that push registration needs. Most failures
 * reach the caller as UseCaseResponse values rather than as stream errors.
 */
package com.belroria.dominion.outage.data.repository

import android.content.SharedPreferences
import com.belroria.dominion.outage.data.DominionApi
import com.belroria.dominion.outage.data.BelroriaApi
import com.belroria.dominion.outage.data.cache.AddressCache
import com.belroria.dominion.outage.data.cache.AuthCache
import com.belroria.dominion.outage.data.entity.RegisterPushBodyEntity
import com.belroria.dominion.outage.data.entity.mapper.OutageStatusMapper
import com.belroria.dominion.outage.data.exception.OutageStatusChangedException
import com.belroria.dominion.outage.domain.ErrorReturnCodes
import com.belroria.dominion.outage.domain.NotificationRegisterResponse
import com.belroria.dominion.outage.domain.OutageStatus
import com.belroria.dominion.outage.domain.ReportOutageBody
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.exception.ReturnCodeException
import com.belroria.dominion.outage.domain.repository.ApiRepository
import com.belroria.dominion.outage.domain.repository.ReportOutageRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.json.JSONException
import org.json.JSONObject

class ReportOutageDataRepository constructor(
    private val dominionApi: DominionApi,
    private val authCache: AuthCache,
    private val apiRepository: ApiRepository,
    private val belroriaApi: BelroriaApi,
    private val addressCache: AddressCache,
    private val outageStatusMapper: OutageStatusMapper,
    private val sharedPreferences: SharedPreferences
) : ReportOutageRepository {

    /**
     * The JSONObject is built when this method is called, not on subscription, so a malformed
     * "selectedState" value throws JSONException out of the caller. A network error becomes a Push
     * response with success false, and a non-successful HTTP response does the same through
     * isSuccessful.
     */
    @Throws(JSONException::class)
    private fun getPushObs(body: ReportOutageBody) =
        JSONObject(sharedPreferences.getString("selectedState", ""))
            .let { selectedState ->
                val token = apiRepository.getPushToken()
                val premiseID = body.premiseID
                val powerRestored = body.powerRestored
                val id = selectedState.getString("id")
                val regionId = selectedState.getString("regionId")
                val serviceType = selectedState.getString("serviceType")
                belroriaApi
                    .registerPush(
                        RegisterPushBodyEntity(
                            token,
                            false,
                            premiseID,
                            powerRestored,
                            id,
                            serviceType,
                            regionId
                        ),
                        apiRepository.getApiKey()
                    )
            }
            .map {
                UseCaseResponse(
                    NotificationRegisterResponse(it.isSuccessful, NotificationRegisterResponse.RegisterType.Push),
                    UseCaseResponse.DataSource.API
                )
            }
            .onErrorReturn {
                UseCaseResponse(
                    NotificationRegisterResponse(false, NotificationRegisterResponse.RegisterType.Push),
                    UseCaseResponse.DataSource.API
                )
            }

    /**
     * Emits true only when the cached status and the API status differ in the way
     * compareOutageStatus checks for. The API branch raises ReturnCodeException for error return
     * codes and stores any other status in the cache before mapping it. combineLatest emits
     * nothing until both sources have emitted; if either completes empty, defaultIfEmpty emits
     * false, and errors still pass through.
     */
    private fun getStatusChangeObs(premiseID: String): Observable<Boolean> {
        val cacheStatus = addressCache
            .getOutageStatus(premiseID)
            .map { outageStatusMapper.transform(it) }

        val apiStatus = dominionApi
            .getOutageStatus(premiseID)
            .doOnNext {
                if (ErrorReturnCodes.INSTANCE.values.contains(it.returnCode)) {
                    throw ReturnCodeException(it.returnCode)
                } else {
                    addressCache.put(outageStatusMapper.transformForCache(it))
                }
            }
            .map { outageStatusMapper.transform(it) }

        return Observable
            .combineLatest(
                cacheStatus,
                apiStatus,
                BiFunction<OutageStatus, OutageStatus, Boolean> { cacheStatus, apiStatus ->
                    compareOutageStatus(
                        cacheStatus,
                        apiStatus
                    )
                })
            .defaultIfEmpty(false)
    }

    /**
     * Pending restore means return code "08", an empty work order number and restoration "Y". For
     * example, cache "09" and API ("08", "", "Y") gives true; cache ("08", "", "Y") gives false
     * for the same API status. Any pending-restore API status also satisfies
     * canReportBasedOnOrder, so that term never changes the result.
     */
    private fun compareOutageStatus(
        cacheStatus: OutageStatus,
        apiStatus: OutageStatus
    ): Boolean {
        val isLastOutageOrderPendingRestore =
            cacheStatus.returnCode == "08" && cacheStatus.workOrderNumber.isEmpty() && cacheStatus.restoration == "Y"

        val canReportFromThisLocation = with(cacheStatus) {
            (returnCode == "09" ||
                    (returnCode == "08" && workOrderNumber.isNotEmpty()) ||
                    isLastOutageOrderPendingRestore)
        }

        val isApiStatusOrderPendingRestore =
            apiStatus.returnCode == "08" && apiStatus.workOrderNumber.isEmpty() && apiStatus.restoration == "Y"

        val canReportBasedOnOrder = with(apiStatus) {
            returnCode == "09" ||
                    (returnCode == "08" && workOrderNumber.isNotEmpty()) ||
                    isApiStatusOrderPendingRestore
        }

        // changed only when the cached status is not pending restore while the API status is
        return !isLastOutageOrderPendingRestore && canReportFromThisLocation &&
                isApiStatusOrderPendingRestore && canReportBasedOnOrder
    }

    /**
     * Without an auth token, domObs is an error that the final onErrorReturn turns into a response
     * holding the exception. cache() on domObs makes the report call run once. Its result is then
     * replayed to the later subscriptions made below.
     */
    @Throws(JSONException::class)
    override fun addReportOutage(reportOutageBody: ReportOutageBody): Observable<UseCaseResponse<NotificationRegisterResponse>> {
        val authToken = authCache.getAuthCredentials()?.authToken
        val premiseID = reportOutageBody.premiseID

        val outageStatusChanged = getStatusChangeObs(premiseID)

        val domObs: Observable<UseCaseResponse<NotificationRegisterResponse>> = authToken?.let {
            dominionApi.addReportOutage(reportOutageBody)
                .map {
                    if (ErrorReturnCodes.INSTANCE.values.contains(it.returnCode)) {
                        throw ReturnCodeException(it.returnCode)
                    }
                    UseCaseResponse(
                        NotificationRegisterResponse(
                            true,
                            NotificationRegisterResponse.RegisterType.Dominion
                        ),
                        UseCaseResponse.DataSource.API
                    )
                }
                .onErrorReturn {
                    UseCaseResponse(
                        NotificationRegisterResponse(
                            false,
                            NotificationRegisterResponse.RegisterType.Dominion
                        ),
                        UseCaseResponse.DataSource.API
                    )
                }
                .cache()
        } ?: Observable.error(RuntimeException("Auth token not found"))

        // getPushObs is evaluated here, before subscription, so a preference parse failure is
        // thrown from addReportOutage itself.
        val pushObs = getPushObs(reportOutageBody)

        return outageStatusChanged
            .switchMap { outageStatusChanged ->
                if (outageStatusChanged) {
                    // Throwing inside switchMap ends the stream with an error. The final
                    // onErrorReturn wraps that OutageStatusChangedException in a UseCaseResponse.
                    throw OutageStatusChangedException()
                }
                domObs.doOnNext {
                    // This runs for every domObs emission, whether success is true or false,
                    // because domObs maps its failures to values.
                    addressCache.updateReturnCodeForPremise(
                        premiseID,
                        "09"
                    )
                }
                    .switchMap {
                        // The emitted value is not forwarded itself; domObs is subscribed again
                        // and its cached response is replayed.
                        val data = it.data
                        if (data != null) {
                            val dominionOutageFailed =
                                data.type == NotificationRegisterResponse.RegisterType.Dominion && !data.success

                            // A failed report emits only the failed Dominion response. A
                            // successful one emits the Dominion response and then the push result,
                            // so subscribers get two values.
                            if (dominionOutageFailed) {
                                domObs
                            } else {
                                domObs.concatWith(pushObs)
                            }
                        } else {
                            null
                        }
                    }
            }
            .onErrorReturn { UseCaseResponse(it, UseCaseResponse.DataSource.API) }
    }

    /**
     * Sends the body to the same addReportOutage endpoint. Any response maps to true, and an error
     * becomes a response carrying the throwable. With no credentials or no token, it completes
     * without emitting.
     */
    override fun cancelOutageReport(reportOutageBody: ReportOutageBody): Observable<UseCaseResponse<Boolean>> {
        val authCredentials = authCache.getAuthCredentials()

        return if (authCredentials != null && authCredentials.authToken != null) {
            dominionApi.addReportOutage(reportOutageBody)
                .map {
                    UseCaseResponse(
                        true,
                        UseCaseResponse.DataSource.API
                    )
                }
                .onErrorReturn {
                    UseCaseResponse(
                        it,
                        UseCaseResponse.DataSource.API
                    )
                }
        } else {
            Observable.empty<UseCaseResponse<Boolean>>()
        }
    }
}
