/*
 * Maps account overview submodule IDs to display titles. Each ID constant is a string equal to its
 * own name and serves as a branch key in getSubModuleTitle. That method reads the label resource
 * through Utility.getLabelText and falls back to a fixed English title.
 */
package com.pelnelio.scm.module.account_overview.model

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString

//Account Submodule
class AccountSubmodule {

    companion object {
        /**
         * Keep each value unique, since a duplicate would make only the first matching when branch
         * reachable; a new submodule also needs a branch below, or its title is the empty string.
         */
        const val MY_ACCOUNT: String = "MY_ACCOUNT"
        const val METER_INFO: String = "METER_INFO"
        const val GUEST: String = "GUEST"
        const val PRODUCT_AND_SERVICES: String = "PRODUCT_AND_SERVICES"
        const val MISCELLANEOUS_INFO: String = "MISCELLANEOUS_INFO"
        const val PROGRAM_ENROLMENT: String = "PROGRAM_ENROLMENT"
        const val CO_APPLICANT: String = "CO_APPLICANT"
        const val INCENTIVE_REBATE_PROGRAMS: String = "INCENTIVE_REBATE_PROGRAMS"


        /**
         * Returns the label text when isNonEmptyString accepts it, otherwise the built-in default;
         * METER_INFO with no usable label yields "Meter Information". Matching is exact and
         * case-sensitive, and any unknown ID, including an empty one, returns "" rather than
         * throwing.
         */
        fun getSubModuleTitle(moduleID: String): String {
            when (moduleID) {
                MY_ACCOUNT -> {
                    // The label is looked up on every call and is never stored, so the title
                    // follows the label text available at call time.
                    val labelMyAccount = Utility.getLabelText(R.string.label_my_account)
                    return if(labelMyAccount.isNonEmptyString()){
                        labelMyAccount
                    }else{
                        "My Account"
                    }
                }
                METER_INFO -> {
                    val labelMeterInfo = Utility.getLabelText(R.string.label_meter_info)
                    return if(labelMeterInfo.isNonEmptyString()){
                        labelMeterInfo
                    }else{
                        "Meter Information"
                    }
                }
                GUEST -> {
                    val labelGuest = Utility.getLabelText(R.string.label_guest)
                    return if(labelGuest.isNonEmptyString()){
                        labelGuest
                    }else{
                        "Guest Users"
                    }
                }
                PRODUCT_AND_SERVICES -> {
                    val labelProductAndServices = Utility.getLabelText(R.string.label_product_and_services)
                    return if(labelProductAndServices.isNonEmptyString()){
                        labelProductAndServices
                    }else{
                        "Products and Services"
                    }
                }
                MISCELLANEOUS_INFO -> {
                    val labelMiscellaneousInfo = Utility.getLabelText(R.string.label_miscellaneous_info)
                    return if(labelMiscellaneousInfo.isNonEmptyString()){
                        labelMiscellaneousInfo
                    }else{
                        "Miscellaneous Information"
                    }
                }
                PROGRAM_ENROLMENT -> {
                    val labelProgrammeEnrollment = Utility.getLabelText(R.string.label_program_enrolment)
                    return if(labelProgrammeEnrollment.isNonEmptyString()){
                        labelProgrammeEnrollment
                    }else{
                        "Program & Enrollment Option"
                    }
                }
                CO_APPLICANT -> {
                    val labelCoApplicant = Utility.getLabelText(R.string.label_co_applicant)
                    return  if(labelCoApplicant.isNonEmptyString()){
                        labelCoApplicant
                    }else{
                        "Co-Applicants"
                    }
                }
                INCENTIVE_REBATE_PROGRAMS -> {
                    val labelInstitutionRebatePrograms = Utility.getLabelText(R.string.label_incentive_rebate_programs)
                    return if (labelInstitutionRebatePrograms.isNonEmptyString()) {
                        labelInstitutionRebatePrograms
                    } else {
                        "Incentive and Rebate Programs"
                    }
                }
                else -> return ""
            }
        }

    }
}
