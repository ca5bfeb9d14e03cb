/*
 * Names the supported bill program ids and maps each one to a two-letter short code.
 */
package com.pelnelio.scm.module.billing.model

import androidx.annotation.StringDef

object BillProgramsId {


    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        BillProgramsId.CARE,BillProgramsId.LIRA
    )
    annotation class ProgramIds


    const val CARE: String = "CARE"
    const val LIRA: String = "LIRA"
    /**
     * CARE yields "CA", LIRA yields "AZ", and any other string also yields "CA".
     */
    fun getShortCode(@ProgramIds programId: String): String {
        return if (programId.equals(BillProgramsId.CARE)) {
            "CA"
        } else if (programId.equals(BillProgramsId.LIRA)) {
            "AZ"
        } else {
            "CA"
        }
    }
}
