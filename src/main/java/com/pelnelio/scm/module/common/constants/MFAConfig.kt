/*
 * Holds MFA channel codes and attempt and time limits; the getter properties read utility info on
 * every access and fall back to 3 attempts or 60000 ms when that info or its field is null.
 */
package com.pelnelio.scm.module.common.constants

import com.pelnelio.scm.application.data.database.entities.GetUtilityData
import com.pelnelio.scm.application.helper.UtilityHelper

object MFAConfig {
    const val PHONE = 1
    const val EMAIL = 2

    const val MAX_RESEND_ATTEMPTS = 3
    const val MAX_FAILED_ATTEMPTS = 3

    const val OTP_TIME_LIMIT_EMAIL = 60000L
    const val OTP_TIME_LIMIT_PHONE = 60000L

    val maxFailedAttempts get() = UtilityHelper.getUtilityInfo()?.maxAttempttoSubmitOTP?:3

    val OTPLimitEmail get() = UtilityHelper.getUtilityInfo()?.resendEmailOtpDuration?.toLong()?:60000L

    val OTPLimitMobile get() = UtilityHelper.getUtilityInfo()?.resendMobileOtpDuration?.toLong()?:60000L
}
