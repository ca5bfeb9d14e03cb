/*
 * Holds the Bundle key strings that SuccessExtrasBuilder.build writes for the success screen;
 * SuccessActivity.createIntent copies that Bundle into its Intent, and onCreate passes the extras
 * on to SuccessFragment. Readers must look values up with these same constants, because lookups
 * match the string values exactly, case included.
 */
package com.pelnelio.scm.module.success.model

class SuccessScreenConstant {
    companion object {

        const val KEY_SCM_ISOUTAGE = "com.pelnelio.scm_isOutage"
        const val KEY_SCM_NEW_CREATED_USER = "com.pelnelio.scm_NewCreatedUser"
        const val KEY_TRANSACTION_STATUS_LABEL = "com.pelnelio.scm_TRANSACTION_STATUS_LABEL"
        const val KEY_TRANSACTION_ID = "com.pelnelio.scm_TRANSACTION_ID"
        const val KEY_TRANSACTION_MESSAGE = "com.pelnelio.scm_TRANSACTION_MESSAGE"
        const val KEY_ACTION_LABEL = "com.pelnelio.scm_ACTION_LABEL"
        const val KEY_DISCLAIMER = "com.pelnelio.scm_DISCLAIMER"
        const val KEY_SECONDARY_ACTION_LABEL = "com.pelnelio.scm_SECONDARY_ACTION_LABEL"
        const val KEY_NEGATIVE_ACTION_LABEL = "com.pelnelio.scm_NEGATIVE_ACTION_LABEL"
        const val KEY_IS_FAILURE = "com.pelnelio.scm_IS_FAILURE"
        const val KEY_MAKE_BTN_SHOW = "com.pelnelio.scm_MAKE_BTN_SHOW"
        const val KEY_STATUS_COLOR = "com.pelnelio.scm_STATUS_COLOR"
        const val KEY_STATUS_ICON_CODE = "com.pelnelio.scm_STATUS_ICON_CODE"
        /**
         * This key and KEY_OTHER_CHARGES use the prefix "com.pelnelio." instead of "com.pelnelio.scm_".
         * Renaming either value breaks lookups of extras built before the change.
         */
        const val KEY_SCM_IS_HTML = "com.pelnelio.IS_HTML"
        const val KEY_ITEMS = "com.pelnelio.scm_ITEMS"
        const val KEY_SERVICE_TYPE = "com.pelnelio.scm_SERVICE_TYPE"
        const val KEY_OTHER_CHARGES = "com.pelnelio.KEY_OTHER_CHARGES"
        /**
         * The constant name contains IS but the stored key does not; lookups match the value, not
         * the name.
         */
        const val KEY_scm_IS_RENEWABLE_ENERGY = "com.pelnelio.scm_RENEWABLE_ENERGY"
        const val KEY_scm_ACCOUNT_NUMBER = "com.pelnelio.scm_ACCOUNT_NUMBER"
        const val KEY_scm_PAGE_TITLE = "com.pelnelio.scm_PAGE_TITLE"
        const val KEY_scm_NEW_SERVICE_ADDRESS = "com.pelnelio.scm_NEW_SERVICE_ADDRESS"
        /**
         * Unlike the other keys, this value is in mixed case, so a lookup with an all upper-case
         * spelling misses it.
         */
        const val KEY_scm_LIST_OF_DOCS = "com.pelnelio.scm_List_Of_Docs"

    }
}
