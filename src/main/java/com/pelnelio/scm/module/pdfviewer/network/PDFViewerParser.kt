/*
 * Handles PDF viewer API responses by request tag. Under TAG_BASE64_DATA the raw response string
 * is returned unchanged as success, and any other tag gives a generic error.
 */
package com.pelnelio.scm.module.pdfviewer.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scmdataprovider.model.AppData

class PDFViewerParser : ApiParser() {
    companion object {
        const val TAG_BASE64_DATA = "TAG_BASE64_DATA"
    }

    override fun parseApiResponse(apiResponse: String, requestTag: String, code: Int): AppData<Any> {
        return when (requestTag) {
            TAG_BASE64_DATA -> {
                AppData.Success(apiResponse)
            }
            else -> {
                AppData.Error(getGenericMessage())
            }
        }
    }
}
