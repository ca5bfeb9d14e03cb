/*
 * Maps customer type codes given as strings to integer constants, and defines an annotation that
 * limits string values to the four code strings.
 */
package com.pelnelio.scm.application.constants

import androidx.annotation.StringDef
import java.util.Locale

class CustomerType {
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(CT_NONE, CT_DOMESTIC, CT_COMMERCIAL, CT_OTHER)
    annotation class UserType

    companion object {

        const val DOMESTIC = 1
        const val NONE = 0
        const val COMMERCIAL = 2
        const val OTHER = 8

        const val CT_NONE = "0"
        const val CT_DOMESTIC = "1"
        const val CT_COMMERCIAL = "2"
        const val CT_OTHER = "8"

        /**
         * Input is lowercased first, so "Commercial" and "2" both return 2; any other string,
         * including an empty one, falls back to DOMESTIC (1).
         */
        fun getCustomerType(typeStr:String):Int{
            return when(typeStr.lowercase(Locale.ROOT)){
                CT_NONE -> NONE
                CT_DOMESTIC -> DOMESTIC
                CT_COMMERCIAL -> COMMERCIAL
                CT_OTHER -> OTHER
                "commercial" -> COMMERCIAL
                else -> DOMESTIC
            }
        }
    }
}
