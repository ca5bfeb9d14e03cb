/*
 * Pairs a search text with the Date it was recorded.
 */
package com.belroria.dominion.outage.domain

import java.util.Date

data class SearchHistory(var value: String,
                      var timestamp: Date)
