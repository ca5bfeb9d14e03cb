/*
 * Mutable request data for a support message: numeric ids and status codes, message text,
 * addressing and template fields, and JSON objects for substitution variables and an extra
 * attribute. Every field starts at zero, an empty string or an empty JSONObject, so unset fields
 * hold those defaults rather than null.
 */
package com.pelnelio.scm.module.contact_support.model

import org.json.JSONObject

class SetMessageRequestData {

    /**
     * The only Long among the numeric fields; the rest are Int.
     */
    var accountId: Long = 0L
    var attachmentId: Int = 0
    var attachmentType: Int = 0
    var channelType: Int = 0
    var createdBy: Int = 0
    var fromStatus: Int = 0
    var messageAttachment: Int = 0
    var messageCategory: Int = 0
    var reply: Int = 0
    var toStatus: Int = 0
    var updateBy: Int = 0
    var updatedByUser: Int = 0
    var userId: Int = 0
    var utilityId: Int = 0

    var messageAttribute2: String = ""
    var messageBody: String = ""
    var substitutionVariables: JSONObject = JSONObject()

    var name: String = ""
    var messageTo: String = ""
    var emailAddress: String = ""
    var messageFrom: String = ""
    var subject: String = ""
    var templateName: String = ""

    var messageAttribute1 : JSONObject = JSONObject()

    var fileName: String = ""
}
