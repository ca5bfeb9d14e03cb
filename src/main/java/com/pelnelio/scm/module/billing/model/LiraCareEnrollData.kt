/*
 * Holds the fields a LIRA enrollment collects, starting as empty strings, false, zero or null
 * until a caller sets them. getFullName builds a display name from serviceAddress. The nested
 * Serializable classes describe income sources and household size, and PersonsLiving totals and
 * formats its own counts.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import java.io.Serializable

class LiraCareEnrollData {
    var programId: String = "LIRA" //[program id]
    var customerNumber: String = ""
    var accountNumber: String = ""
    var mobileNumber: String = "" //[ mobile number]
    var emailAddress: String = "" //[email]
    var sourceCode: String = ""
    var skipRegistration: Boolean = false
    var paperless: Boolean = false //[paperless]
    var householdIncome: Long = 0 //[household income]
    var primaryIncomeSource: IncomeSource? = null //[primary Income Source]
    var secondaryIncomeSource: IncomeSource? = null //[secondary Income Source]
    var personsLiving: PersonsLiving? = null //[persons living]
    var action: String = "E" //[action]
    var username: String = ""
    var password: String = ""
    var serviceAddress: ServiceAddress? = null
    var validatedAccount: ValidatedAccount? = null

    /**
     * Joins the first, middle and last names from serviceAddress with single spaces, adding middle
     * and last only when isNonEmptyString accepts them; trim removes the leading space left when
     * firstName is empty. Example: "Ana", "M", "Lee" gives "Ana M Lee".
     */
    fun getFullName(): String {
        var name: String = serviceAddress?.firstName ?: ""

        if (serviceAddress?.middleName.isNonEmptyString())
            name += " ${serviceAddress?.middleName}"

        if (serviceAddress?.lastName.isNonEmptyString())
            name += " ${serviceAddress?.lastName}"

        return name.trim()
    }

    class IncomeSource(var key: String = "", var label: String = ""): Serializable {
    }

    class PersonsLiving: Serializable {
        var adult: Int = 0
        var child: Int = 0

        /**
         * The adult count is always shown, even at zero, and children are added only when child is
         * positive: adult 2 and child 3 give "2 adults, 3 children".
         */
        fun getDisplayableString(): String {
            var str = "${adult} adults"
            if (child > 0) {
                str += ", ${child} children"
            }
            return str
        }

        fun getTotalMembers(): Int {
            return child + adult
        }
    }
}
