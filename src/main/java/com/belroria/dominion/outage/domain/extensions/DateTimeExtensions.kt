/*
 * Joda DateTime helpers: the US-English weekday name, and same-calendar-day checks made by
 * comparing both values truncated to the start of their day.
 */
package com.belroria.dominion.outage.domain.extensions

import java.util.Locale
import org.joda.time.DateTime

fun DateTime.dayOfWeekText(): String {
    return dayOfWeek().getAsText(Locale.US);
}

fun DateTime.isSameDayAs(compareDate: DateTime): Boolean {
    return withTimeAtStartOfDay() == compareDate.withTimeAtStartOfDay()
}
