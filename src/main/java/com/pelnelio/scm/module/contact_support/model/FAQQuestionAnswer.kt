/*
 * Holds one FAQ entry as a question and answer pair, and builds a list of them from a JSON array
 * in the array's own order.
 */
package com.pelnelio.scm.module.contact_support.model

import org.json.JSONArray

class FAQQuestionAnswer {

    var question : String = ""
    var answer : String = ""

    companion object {
        fun mapWithJson(jsonArray: JSONArray): ArrayList<FAQQuestionAnswer> {
            val faqs: ArrayList<FAQQuestionAnswer> = ArrayList()
            for (index in 0 until jsonArray.length()) {
                val faq = FAQQuestionAnswer()
                val jsonObject = jsonArray.optJSONObject(index)
                // optString returns an empty string when the key is absent, so a missing question
                // or answer leaves that field empty.
                faq.question = jsonObject.optString("question")
                faq.answer = jsonObject.optString("answer")
                faqs.add(faq)
            }
            return faqs
        }

    }
}
