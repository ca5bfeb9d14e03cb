package com.belroria.dominion.outage.domain

/**
 * Records a success flag together with one of two RegisterType values.
 */
data class NotificationRegisterResponse(
    val success: Boolean,
    val type: RegisterType
) {
    enum class RegisterType {
        Dominion, Push
    }
}
