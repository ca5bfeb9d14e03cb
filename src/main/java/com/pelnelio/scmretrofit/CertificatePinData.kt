package com.pelnelio.scmretrofit

/**
 * Host pattern and the sha256 pins that SCMRetrofit hands to OkHttp's CertificatePinner.
 */
class CertificatePinData(val pattern: String, vararg val pins: String)
