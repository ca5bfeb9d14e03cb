/*
 * Turns outage status data from the server or the cache into the domain OutageStatus, and copies
 * server data into the cache entity unchanged. Both domain transforms use one shared formatter to
 * parse the estimated-restoration window from separate date and time strings. Both also turn the
 * outage and trouble-call flags into booleans. The server path stamps the current time, while the
 * cache path keeps the timestamp stored with the row. The cache entity holds the raw strings, so
 * parsing is repeated whenever a cached row is read.
 */
package com.belroria.dominion.outage.data.entity.mapper

import com.belroria.dominion.outage.data.entity.local.OutageStatusLocalEntity
import com.belroria.dominion.outage.data.entity.remote.OutageStatusRemoteEntity
import com.belroria.dominion.outage.domain.OutageStatus

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OutageStatusMapper {
    /**
     * There is no separator between year and hour because the date and time strings are
     * concatenated before parsing. hh is the 12-hour clock, resolved by the aa marker, which is
     * matched in English, as the server sends it.
     */
    private val dateFormatter: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyyhh:mm aa", Locale.US)

    /**
     * A flag counts as true only when it is exactly "Y"; "y", "N" or an empty string all give
     * false. The current time is passed as the timestamp, so this result counts as freshly
     * fetched.
     */
    fun transform(entity: OutageStatusRemoteEntity): OutageStatus =
        with(entity) {
            OutageStatus(
                servicePremise,
                avgEtrHours,
                commentCode,
                commentDesc,
                commentText,
                getDateFromDateTime(etrFrmDate, etrFrmTime),
                getDateFromDateTime(etrToDate, etrToTime),
                messageText,
                outage == "Y",
                outageCause,
                outageStatus,
                premisePhNo,
                restoration,
                restorationCode,
                result,
                returnCode,
                serviceDevice,
                serviceGrid,
                serviceOffice,
                troubleCallFound == "Y",
                workOrderNumber,
                Date().time
            )
        }

    /**
     * The cache row supplies premId where the server path uses servicePremise. Its stored
     * timestamp is reused, so the age of cached data is kept.
     */
    fun transform(entity: OutageStatusLocalEntity): OutageStatus =
        entity.run {
            OutageStatus(
                premId,
                avgEtrHours,
                commentCode,
                commentDesc,
                commentText,
                getDateFromDateTime(etrFrmDate, etrFrmTime),
                getDateFromDateTime(etrToDate, etrToTime),
                messageText,
                outage == "Y",
                outageCause,
                outageStatus,
                premisePhNo,
                restoration,
                restorationCode,
                result,
                returnCode,
                serviceDevice,
                serviceGrid,
                serviceOffice,
                troubleCallFound == "Y",
                workOrderNumber,
                timestamp
            )
        }

    /**
     * Returns null whenever the joined text does not start with something matching the pattern,
     * for example when both parts are empty. Callers then get a missing estimate instead of an
     * exception. Only ParseException is caught. DateFormat.parse may stop before the end of the
     * text, so trailing characters after a valid date and time are ignored.
     */
    private fun getDateFromDateTime(dateValue: String, timeValue: String): Date? {
        return try {
            dateFormatter.parse(dateValue + timeValue)
        } catch (e: ParseException) {
            //error. Return null.
            null
        }
    }

    /**
     * Keeps the date, time and flag strings exactly as the server sent them and leaves parsing to
     * the transform that reads the cache.
     */
    fun transformForCache(entity: OutageStatusRemoteEntity): OutageStatusLocalEntity =
        with(entity) {
            OutageStatusLocalEntity(
                servicePremise,
                avgEtrHours,
                commentCode,
                commentDesc,
                commentText,
                etrFrmDate,
                etrFrmTime,
                etrToDate,
                etrToTime,
                messageText,
                outage,
                outageCause,
                outageStatus,
                premisePhNo,
                restoration,
                restorationCode,
                result,
                returnCode,
                serviceDevice,
                serviceGrid,
                serviceOffice,
                troubleCallFound,
                workOrderNumber
            )
        }
}
