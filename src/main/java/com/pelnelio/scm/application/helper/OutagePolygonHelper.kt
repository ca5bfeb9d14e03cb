/*
 * Reads and stores outage polygon theme rows through outagePolygonDAO. Each call is wrapped in a
 * Callable and passed to CommonHelper.executeTaskAndReturnResult together with an empty list or
 * Unit. Nothing is cached, so every read queries the database.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.database.entities.OutagePolygonTheme
import java.util.concurrent.Callable

object OutagePolygonHelper {

    fun getOutagePolygonDataList(): java.util.ArrayList<OutagePolygonTheme> =
        CommonHelper.executeTaskAndReturnResult(
            Callable {
                // The DAO result is cast to ArrayList to match the declared return type.
                GlobalAccess.getInstance()!!.scmDatabase.outagePolygonDAO.all as java.util.ArrayList<OutagePolygonTheme>
            },
            java.util.ArrayList<OutagePolygonTheme>()
        )

    /**
     * Hands the whole list to the DAO in one call, and no rows are deleted beforehand.
     */
    fun insertOrUpdateOutagePolygon(outagePolygonThemeList: java.util.ArrayList<OutagePolygonTheme>): Unit =
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.outagePolygonDAO.insertOrUpdateOutagePolygon(
                outagePolygonThemeList
            )
        }, Unit)
}
