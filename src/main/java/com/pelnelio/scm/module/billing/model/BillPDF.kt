/*
 * Wraps bill PDF data, setting pdfContent from the JSON contentArray value read as text.
 */
package com.pelnelio.scm.module.billing.model

import org.json.JSONObject

class BillPDF {
    var fileName = ""
    var pdfContent = ""

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): BillPDF {
            return BillPDF().apply {
                pdfContent = "${jsonObject.optString("contentArray")}"
            }
        }
    }

}
