/*
 * Declares Retrofit endpoints for a place search and for push registration and status. Each one
 * takes a caller-supplied token as the Authorization header and returns an RxJava Observable, so
 * with Retrofit's Rx adapter the request runs only when something subscribes.
 */
package com.belroria.dominion.outage.data;

import retrofit2.Response;

import com.belroria.dominion.outage.data.entity.NearbyPlacesResponseEntity;
import com.belroria.dominion.outage.data.entity.PushStatusEntity;
import com.belroria.dominion.outage.data.entity.RegisterPushBodyEntity;
import com.belroria.dominion.outage.data.entity.SearchBodyEntity;
import com.belroria.dominion.outage.data.entity.SearchBodyNextPageEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Network API Services for Nearby Places model
 */
public interface BelroriaApi {

    /**
     * Both search overloads post to the same path. Retrofit serializes whichever body entity is
     * passed, so first-page and next-page searches differ only in their body type.
     */
    @NotNull
    @POST("/search")
    Observable<NearbyPlacesResponseEntity> search(@Header("Authorization") @NotNull String token,
                                                  @Body @NotNull SearchBodyEntity searchBody);

    @NotNull
    @POST("/search")
    Observable<NearbyPlacesResponseEntity> search(@Header("Authorization") @NotNull String token,
                                                  @Body @NotNull SearchBodyNextPageEntity searchBody);

    /**
     * Adds a fixed Single-App header alongside the token. The Response wrapper lets callers read
     * the HTTP status even though the body is left untyped. Here the body parameter comes before
     * the token.
     */
    @NotNull
    @POST("/push")
    @Headers("Single-App: true")
    Observable<Response<Object>> registerPush(@Body @NotNull RegisterPushBodyEntity pushStatusBody,
                                              @Header("Authorization") @NotNull String token);

    /**
     * The ids fill the path segments in order, so premId A1 and deviceId D9 give GET /push/A1/D9.
     */
    @NotNull
    @GET("/push/{premiseId}/{deviceId}")
    Observable<PushStatusEntity> checkPushStatus(@Path("premiseId") @NotNull String premId,
                                                 @Path("deviceId") @NotNull String deviceId,
                                                 @Header("Authorization") @NotNull String token);
}
