/*
 * Supplies the dashboard's response parser, which ignores body, tag and status and returns an
 * error result.
 */
package com.pelnelio.scm.module.dashboard.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scmdataprovider.model.AppData

class DashboardParser : ApiParser() {
    override fun parseApiResponse(apiResponse: String, requestTag: String, statusCode: Int): AppData<Any> {
        return AppData.Error("")
    }
}
