/*
 * Declares the Retrofit calls that SCMRetrofit builds its requests from, one per HTTP method and
 * body encoding. Each method pairs a caller-given URL with query and header maps whose values must
 * already be Strings. The caller picks the method by the kind of body it holds: a ready
 * RequestBody, form fields or multipart parts.
 */
package com.pelnelio.scmretrofit

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * The one Retrofit service of SCMRetrofit. Every call takes its full or relative url through @Url
 * and returns the raw body, which the caller's parser reads.
 */
interface API {

    /**
     * GET carries no body, so all request data goes in the query map.
     */
    @GET
    fun getData(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    /**
     * The body is a ready-made RequestBody, so its media type is whatever the caller set.
     */
    @POST
    fun postData(
        @Url url: String,
        @Body body: RequestBody,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun postFormData(
        @Url url: String,
        @FieldMap fields: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    /**
     * Each part already carries its own headers and body.
     */
    @Multipart
    @POST
    fun postAPI(
        @Url url: String,
        @Part parts: List<MultipartBody.Part>,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    @PUT
    fun putData(
        @Url url: String,
        @Body body: RequestBody,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    /**
     * This overload of putData is chosen when a field map is passed instead of a RequestBody.
     */
    @FormUrlEncoded
    @PUT
    fun putData(
        @Url url: String,
        @FieldMap fields: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    @Multipart
    @PUT
    fun putAPI(
        @Url url: String,
        @Part parts: List<MultipartBody.Part>,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    /**
     * DELETE with a body. The third argument is an optional request tag; a null one adds none.
     */
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteData(
        @Url url: String,
        @Body body: RequestBody,
        @Tag tag: Any?,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteData(
        @Url url: String,
        @FieldMap fields: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    /**
     * This is a multipart DELETE and, like the form overload, takes no tag.
     */
    @Multipart
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteAPI(
        @Url url: String,
        @Part parts: List<MultipartBody.Part>,
        @QueryMap queryParams: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>
}
