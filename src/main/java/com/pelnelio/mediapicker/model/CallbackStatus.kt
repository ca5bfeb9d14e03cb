/*
 * Closed set of three singleton states: fetching, idle and success.
 */
package com.pelnelio.mediapicker.model

sealed class CallbackStatus {
    object FETCHING : CallbackStatus()
    object IDLE : CallbackStatus()
    object SUCCESS : CallbackStatus()
}
