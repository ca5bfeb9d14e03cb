/*
 * Receives the Retrofit callbacks for one request and turns them into a single AppData delivered
 * to the ResponseCallback. A successful response can first pass a certificate-pin check, then it
 * is parsed on the IO dispatcher and delivered on the main dispatcher. Failures are mapped from
 * exception types to Error values with codes and parser-supplied messages, on the calling thread.
 * Both paths return without a callback when requestTag is null.
 */
package com.pelnelio.scmdataprovider.retrofitprovider

import com.pelnelio.scmdataprovider.ResponseCallback
import com.pelnelio.scmdataprovider.exception.CertificateExpireException
import com.pelnelio.scmdataprovider.exception.ServerException
import com.pelnelio.scmdataprovider.model.AppData
import com.pelnelio.scmdataprovider.parser.IParser
import com.pelnelio.scmretrofit.CertificatePinData
import com.pelnelio.scmretrofit.NoNetworkAvalibleException
import com.pelnelio.scmretrofit.SCMRetrofitWrapper
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.CertificatePinner
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class RetrofitResponseWrapper(
    private val parser: IParser?,
    private val callback: ResponseCallback?,
    private val requestTag: String?,
    private val pinData: CertificatePinData? = null,
    val enablePinning: Boolean = false,
    var headers: Map<String, String>? = null,
) :
    SCMRetrofitWrapper<ResponseBody>() {
    private val defaultMessage = "Some error occurred."

    private fun parseDataCallback(
        tag: String?,
        call: Call<ResponseBody>,
        response: Response<ResponseBody>,
        parser: IParser?,
        callback: ResponseCallback?
    ) {
        // A new scope is made for each response, and cancelling it once the callback returns
        // leaves nothing running for this request.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val dataObject = withContext(Dispatchers.IO) {
                DataParsingTask(tag, call, response, parser).parseBackgroundOperation()
            }

            callback?.onAPIResponse(tag, dataObject)
            scope.cancel()
        }
    }

    override fun getTag(): String? {
        return requestTag
    }

    override fun onAPIFailure(call: Call<ResponseBody>, t: Throwable) {
        if (requestTag == null) return
        // Every branch except ServerException builds an Error with a fixed error code, so callers
        // can branch on errorCode instead of on the message text.
        val message = when (t) {
            is NoNetworkAvalibleException -> {
                AppData.Error(parser?.getNetworkErrorMessage() ?: defaultMessage).apply {
                    this.errorCode = AppData.ERROR_NO_NETWORK
                }
            }

            is ServerException -> {
                // With no parser this is null, so the request details below are not set and the
                // callback receives null.
                parser?.parseApiResponseErrorCode(t.code, t.errorMessage)
            }

            is ConnectException, is UnknownHostException -> {
                AppData.Error(parser?.getServerErrorMessage() ?: defaultMessage).apply {
                    this.errorCode = AppData.ERROR_NETWORK
                }
            }

            is SocketTimeoutException -> {
                AppData.Error(parser?.getTimeOutErrorMessage() ?: defaultMessage).apply {
                    this.errorCode = AppData.ERROR_TIMEOUT
                }
            }
            is CertificateExpireException -> {
                // Reached when the pin check in onAPIResponse fails, which passes in the same code
                // 106.
                AppData.Error("Please update your App.").apply {
                    this.errorCode = 106
                }
            }
            else -> {
                AppData.Error(parser?.getServerErrorMessage() ?: defaultMessage).apply {
                    this.errorCode = AppData.ERROR_UNKNOWN
                }
            }
        }?.apply {
            this.requestTag = this@RetrofitResponseWrapper.requestTag
            this.apiUrl = call.request().url.toString()
            this.apiMethod = call.request().method
            this.referenceId = call.request().headers["ReferenceId"] ?: ""
        }


        callback?.onAPIResponse(requestTag, message)
    }

    override fun onAPIResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        if (requestTag == null) return
        // Validate if SSL PinData is enabled

        if (enablePinning && pinData != null) {
            // OkHttp leaves the handshake null on connections without TLS, so the pin check is
            // skipped and the response is parsed as usual.
            val handshake = response.raw().handshake
            if (handshake != null) {
                // Passing needs just one certificate in the peer chain whose sha256 pin string is
                // in pinData.pins; for example, a leaf and intermediate chain passes if only the
                // intermediate is pinned.
                val newCert = handshake.peerCertificates.firstOrNull {
                    CertificatePinner.pin(it) in pinData.pins
                }

                if (newCert == null) {
                    // A mismatch goes through onAPIFailure instead of parsing, so the caller gets
                    // the "Please update your App." Error and not the server's response.
                    onAPIFailure(call, CertificateExpireException(106, ""))
                    return
                }

                parseDataCallback(tag, call, response, parser, callback)
                return
            }
        }



        // Reached when pinning is off, pinData is null or there is no handshake.
        parseDataCallback(tag, call, response, parser, callback)



    }
}
