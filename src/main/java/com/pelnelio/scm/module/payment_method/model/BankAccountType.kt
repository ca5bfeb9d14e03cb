/*
 * Maps the two supported bank account types between a numeric id, a string key and a label string
 * resource, with lookups that return null when nothing matches.
 */
package com.pelnelio.scm.module.payment_method.model

import com.pelnelio.scm.R

enum class BankAccountType(val accountTypeId: Int,
                           val accountTypeKey: String,
                           val labelResource: Int) {
    PERSONAL_SAVING(
        2,
        "SAVINGS",
        R.string.ML_PersonalSavings),
    PERSONAL_CHECKING(
        1,
        "CHECKING",
        R.string.ML_PersonalChecking);

    companion object {
        /**
         * Exact, case-sensitive match in declaration order; for example, "SAVINGS" gives
         * PERSONAL_SAVING and "savings" gives null.
         */
        fun getAccountTypeByKey(accountTypeKey: String): BankAccountType? {
            for (accountType in values()) {
                if (accountType.accountTypeKey == accountTypeKey) {
                    return accountType
                }
            }
            return null
        }
        /**
         * For example, 1 gives PERSONAL_CHECKING and 3 gives null.
         */
        fun getAccountTypeById(accountTypeId: Int): BankAccountType? {
            for (accountType in values()) {
                if (accountType.accountTypeId == accountTypeId) {
                    return accountType
                }
            }
            return null
        }
    }
}
