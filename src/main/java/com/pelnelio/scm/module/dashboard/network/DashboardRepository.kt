/*
 * Hands BaseRepository one DashboardParser, created lazily on the first getApiParser call and
 * returned again on every later call, so every response goes through that parser.
 */
package com.pelnelio.scm.module.dashboard.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scmdataprovider.ResponseCallback

class DashboardRepository(callback: ResponseCallback) : BaseRepository(callback) {
    private val dashboardParser: ApiParser by lazy {
        DashboardParser()
    }

    override fun getApiParser(): ApiParser {
        return dashboardParser
    }
}
