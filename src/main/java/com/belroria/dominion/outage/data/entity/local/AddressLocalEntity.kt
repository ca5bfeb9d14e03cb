package com.belroria.dominion.outage.data.entity.local

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Realm subclasses this class and builds it with no arguments, so it stays open and every property
 * has a default. The address fields come first; the outage-status fields after them start empty
 * when an address is cached from the accounts response.
 */
open class AddressLocalEntity(
        @PrimaryKey
        var premId: String = "",
        var houseNumber: String = "",
        var fraction: String = "",
        var directionPrefix: String = "",
        var streetName: String = "",
        var streetType: String = "",
        var directionSuffix: String = "",
        var apartmentOther: String = "",
        var city: String? = null,
        var state: String? = null,
        var zipCode: String? = null,
        var zipPlusFour: String? = null,
        var additionalAddressInfo: String = "",
        var avgEtrHours: String = "",
        var commentCode: String = "",
        var commentDesc: String? = null,
        var commentText: String = "",
        var etrFrmDate: String = "",
        var etrFrmTime: String = "",
        var etrToDate: String = "",
        var etrToTime: String = "",
        var messageText: String = "",
        var outage: String? = null,
        var outageCause: String = "",
        var outageStatus: String = "",
        var premisePhNo: String = "",
        var restoration: String = "",
        var restorationCode: String = "",
        var result: String = "",
        var returnCode: String = "",
        var serviceDevice: String = "",
        var serviceGrid: String = "",
        var serviceOffice: String = "",
        var troubleCallFound: String = "",
        var workOrderNumber: String = ""
) : RealmObject() {
    // Set to the creation time after all constructor properties are assigned
    var timestamp: Long = Date().time
}
