/*
 * Reads and stores theme configuration rows in the local database. A single row is fetched by its
 * config id, such as THEME_COLOR_ID or BUTTON_COLOR_ID, and whole lists are written at once.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.database.entities.GetThemeConfiguration

object ThemeConfigurationHelper {
    val THEME_COLOR_ID = 50   // DB Theme Color ID
    val BUTTON_COLOR_ID = 48  // DB Button Color ID

    // ---- Public API -----------------------------------------------------------

    fun getThemeConfigurationByConfigId(themeId: Int): GetThemeConfiguration? =
        CommonHelper.executeTaskAndReturnResult(
            {
                // The result is nullable, so callers must handle a config id with no stored row.
                GlobalAccess.getInstance()!!
                        .getSCMDatabase().themeConfigurationDAO.getThemeByConfigId(themeId)
            },
            null
        )

    fun insertOrUpdateThemeConfigurationData(themeConfigurationList: ArrayList<GetThemeConfiguration>) {
        CommonHelper.executeTaskAndReturnResult(
            {
                // The whole list is handed to the DAO in a single call.
                GlobalAccess.getInstance()!!
                        .getSCMDatabase().themeConfigurationDAO
                        .insertOrUpdateThemeConfigurationData(themeConfigurationList)
            },
            Unit
        )
    }
}
