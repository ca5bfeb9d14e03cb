/*
 * Holds distinct integer codes, 1 through 22, one per kind of view, from inputs and radio groups
 * to maps, time slots and dynamic lists, as compile-time constants on the companion.
 */
package com.pelnelio.scm.module.registration.model

class ViewType {
    companion object {
        /**
         * Codes are consecutive and unique; a new kind needs an unused number so comparisons by
         * value stay unambiguous.
         */
        const val VIEW_TYPE_INPUT = 1
        const val VIEW_TYPE_RADIO_GROUP = 2
        const val VIEW_TYPE_LABEL = 3
        const val VIEW_TYPE_CALENDAR = 4
        const val VIEW_TYPE_PASSWORD = 5
        const val VIEW_TYPE_PHONE = 6
        const val VIEW_TYPE_DISCLAIMER_CONTROL = 7
        const val VIEW_TYPE_REVIEW_ITEM = 8
        const val VIEW_TYPE_CHECKBOX = 9
        const val VIEW_TYPE_AUTOCOMPLETE = 10
        const val VIEW_TYPE_MAP = 11
        const val VIEW_TYPE_INFO_WITH_LINK = 12
        const val VIEW_TYPE_SELECT = 13
        const val VIEW_TYPE_DATE_PICKER = 14
        const val VIEW_TYPE_TIME_SLOT = 15
        const val VIEW_TYPE_CHECKBOX_CUSTOM = 16
        const val VIEW_TYPE_ACCOUNT_DROP_DOWN = 17
        const val VIEW_TYPE_BUTTON = 18
        /**
         * The three VIEW_VIEW_ names continue the same numbering and must be referenced exactly as
         * spelled.
         */
        const val VIEW_VIEW_TYPE_LABEL_DISCLAIMER = 19
        const val VIEW_VIEW_TYPE_LABEL_SELECT_OUTAGE = 20
        const val VIEW_VIEW_TYPE_STATIC_LINK = 21
        const val VIEW_TYPE_DYNAMIC_LIST = 22
    }
}
