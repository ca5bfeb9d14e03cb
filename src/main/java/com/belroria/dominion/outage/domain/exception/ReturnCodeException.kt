/*
 * Exception whose message carries the given return code string.
 */
package com.belroria.dominion.outage.domain.exception

class ReturnCodeException(returnCode: String) : Exception("Return code value: $returnCode")
