/*
 * Copies a report-outage entity field for field into the domain ReportOutage, passing dates, times
 * and the outage value through unparsed.
 */
package com.belroria.dominion.outage.data.entity.mapper

import com.belroria.dominion.outage.data.entity.ReportOutageEntity
import com.belroria.dominion.outage.domain.ReportOutage

class ReportOutageMapper {
    fun transform(reportOutageEntity: ReportOutageEntity): ReportOutage {
        return with(reportOutageEntity) {
            // The arguments are positional and must follow the ReportOutage constructor's order.
            ReportOutage(
                result,
                returnCode,
                messageText,
                outage,
                workOrderNumber,
                etrFrmDate,
                etrFrmTime,
                etrToDate,
                etrToTime,
                commentCode,
                commentText,
                avgEtrHours,
                outageStatus,
                outageCause
            )
        }
    }
}
