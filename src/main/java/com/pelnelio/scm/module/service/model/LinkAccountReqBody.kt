/*
 * Holds the fields of a link-account request as mutable strings that each default to empty, so a
 * caller fills in only the values it has and unset fields stay empty rather than null.
 */
package com.pelnelio.scm.module.service.model

class LinkAccountReqBody {

    var accountNumber: String = ""
    var city: String = ""
    var idLastFour: String = ""
    var zipCode: String = ""
    var phoneNumber: String = ""
    var actionCode: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var iDfull: String = ""
    var houseNumber: String = ""
    var streetName: String = ""
    var supplement: String = ""
    var region: String = ""
    var country: String = ""
    var primaryEmail: String = ""
    var premiseNumber: String = ""

}
