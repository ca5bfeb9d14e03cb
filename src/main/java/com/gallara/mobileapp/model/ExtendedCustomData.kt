package com.gallara.mobileapp.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One key/value pair of a push or deep-link payload, for example id "target" with text "OUTAGE".
 */
@Parcelize
data class ExtendedCustomData(
    val id: String,
    val text: String
) : Parcelable
