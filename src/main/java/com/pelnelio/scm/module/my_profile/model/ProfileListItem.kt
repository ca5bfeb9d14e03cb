/*
 * Defines a row of the profile list: its view type, an item id, editable title and subtitle text,
 * and error messages for blank or invalid input. Companion constants group the view types, the
 * phone types and the item ids, and the item id values run from 1 to 12.
 */
package com.pelnelio.scm.module.my_profile.model

class ProfileListItem(
    val viewType: Int,
    val itemId: Int,
    var title: String,
    var subTitle: String,
    val isEditable: Boolean = true,
    val blankErrorMessage: String = "",
    val invalidErrorMessage: String = "",
    var phoneType: Int = NONE
) {
    companion object {
        val USER_NAME = 0
        val LIST_ITEM = 1
        val SIGN_OUT_ITEM = 2

        /**
         * Phone types, stored in phoneType; NONE is its default.
         */
        val NONE = 0
        val MOBILE = 0
        val LANDLINE = 1

        /**
         * Item ids, compared against itemId.
         */
        val NAME = 1
        val PHONE = 2
        val ALT_PHONE = 3
        val MAIL_ADD = 4
        val EMAIL_ID = 5
        val ALT_EMAIL = 6
        val PASS = 7
        val SEC_QUE = 8
        val SIGN_OUT = 9
        val MY_SERVICE_ADDRESS = 10
        const val DOWNLOAD_DATA = 11
        const val DELETE_PROFILE = 12
    }
}
