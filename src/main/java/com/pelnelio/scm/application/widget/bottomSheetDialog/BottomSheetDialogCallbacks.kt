package com.pelnelio.scm.application.widget.bottomSheetDialog

import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData

/**
 * What the one-time-code bottom sheets report to their screen. onShow and onDismiss do nothing
 * unless the screen needs them.
 */
interface BottomSheetDialogCallbacks {
    fun onResendOtp()

    fun onSubmit(otp: String, rememberMe: Boolean)

    fun onSelectedChannelForOTP(selectedChannel: GigyaAssertionData)

    fun onSendOtp(selectedChannel: GigyaAssertionData)

    fun onOTPExpire()

    fun onShow() {}

    fun onDismiss() {}
}
