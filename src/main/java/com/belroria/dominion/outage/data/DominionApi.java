/*
 * Declares Retrofit endpoints for account addresses, login, outage reporting and outage status.
 * Most return RxJava Observables. refreshToken returns a Call instead, so the caller can execute
 * or enqueue it outside a reactive chain.
 */
package com.belroria.dominion.outage.data;

import okhttp3.RequestBody;

import retrofit2.Call;

import com.belroria.dominion.outage.data.entity.LoginResponseEntity;
import com.belroria.dominion.outage.data.entity.ReportOutageEntity;
import com.belroria.dominion.outage.data.entity.remote.AddressResponseRemoteEntity;
import com.belroria.dominion.outage.data.entity.remote.OutageStatusRemoteEntity;
import com.belroria.dominion.outage.domain.ReportOutageBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DominionApi {

    @NotNull
    @GET("/api/accounts")
    Observable<List<AddressResponseRemoteEntity>> getAddresses(@Query("ApplicationId") @NotNull String applicationId);

    /**
     * login and refreshToken hit the same path with the same parameters. They differ only in the
     * return wrapper.
     */
    @NotNull
    @POST("/token")
    Observable<LoginResponseEntity> login(@Body @NotNull RequestBody loginBody,
                                          @Query("ApplicationId") @NotNull String applicationId);

    @NotNull
    @POST("/token")
    Call<LoginResponseEntity> refreshToken(@Body @NotNull RequestBody loginBody,
                                           @Query("ApplicationId") @NotNull String applicationId);

    /**
     * The explicit JSON content type is sent with the serialized report body.
     */
    @NotNull
    @Headers({"Content-Type: application/json"})
    @POST("/api/outageswithpush")
    Observable<ReportOutageEntity> addReportOutage(@Body @NotNull ReportOutageBody body);

    /**
     * ApplicationId is fixed in the path literal. Retrofit appends PremID as a further query
     * parameter, giving a URL of the form /api/outages?ApplicationId=…&PremID=<premId>.
     */
    @NotNull
    @GET("/api/outages?ApplicationId=APPLICATION_ID_PLACEHOLDER")
    Observable<OutageStatusRemoteEntity> getOutageStatus(@Query("PremID") @NotNull String premId);
}
