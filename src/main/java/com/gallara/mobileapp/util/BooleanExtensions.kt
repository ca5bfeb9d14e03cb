@file:JvmName("BooleanExtensions")

package com.gallara.mobileapp.util

/**
 * Extension form of BooleanExtensionsKt.onOrOff: true gives "on" and false gives "off".
 */
fun Boolean.onOrOff(): String = BooleanExtensionsKt.onOrOff(this)
