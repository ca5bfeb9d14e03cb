package com.belroria.dominion.outage.domain.repository;

import com.belroria.dominion.outage.domain.NotificationRegisterResponse;
import com.belroria.dominion.outage.domain.ReportOutageBody;
import com.belroria.dominion.outage.domain.UseCaseResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * Allows for outage reports to be sent and cancelled
 */
public interface ReportOutageRepository {

    /**
     * Send an outage report
     * @param reportOutageBody This request holds the necessary information for an outage report
     */
    @NotNull
    Observable<UseCaseResponse<NotificationRegisterResponse>> addReportOutage(@NotNull ReportOutageBody reportOutageBody)
            throws JSONException;

    /**
     * Cancel an outage report
     * @param cancelOutageBody This request holds the necessary information for an outage report to be cancelled
     */
    @NotNull
    Observable<UseCaseResponse<Boolean>> cancelOutageReport(@NotNull ReportOutageBody cancelOutageBody);
}
