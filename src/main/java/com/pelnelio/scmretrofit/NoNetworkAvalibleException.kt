package com.pelnelio.scmretrofit

import java.io.IOException

/**
 * Thrown by NetworkConnectionCheckInterceptor when the device has no network. It is an
 * IOException, so OkHttp reports it to the callback's onFailure.
 */
class NoNetworkAvalibleException(message: String = "No network available") : IOException(message)
