/*
 * Fetches base64 PDF data with a GET request, and getApiParser supplies PDFViewerParser for the
 * responses. That parser reports success only when the tag is TAG_BASE64_DATA.
 */
package com.pelnelio.scm.module.pdfviewer.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scmdataprovider.ResponseCallback

class PDFViewerRepository(callback: ResponseCallback) : BaseRepository(callback) {
    override fun getApiParser(): ApiParser = PDFViewerParser()

    fun downloadBase64Data(url: String, tag: String){
        makeGetRequest(url, tag)
    }
}
