package com.belroria.dominion.outage.presentation.model

import android.text.SpannableString

/**
 * Model for an item of the searchable list UI
 * @constructor Holds the value, an optional title SpannableString and a drawable resource id
 */
class SearchListModel {
    val value: String
    /**
     * Stays null when built with only a value and drawable, so callers must handle a missing
     * title.
     */
    var titleValue: SpannableString? = null
    val drawableRes: Int
    /**
     * Set only by the constructor taking a SpannableString title.
     */
    var titleClickListener: (() -> Unit)? = null
    constructor(value: String, drawableRes: Int) {
        this.value = value
        this.drawableRes = drawableRes
    }

    constructor(
        value: String,
        titleValue: SpannableString,
        drawableRes: Int,
        titleClickListener: () -> Unit
    ) {
        this.value = value
        this.titleValue = titleValue
        this.drawableRes = drawableRes
        this.titleClickListener = titleClickListener
    }

    constructor(value: String, titleValue: String, drawableRes: Int) {
        this.value = value
        // Wraps the plain string so every title has one type; no spans are added.
        this.titleValue = SpannableString(titleValue)
        this.drawableRes = drawableRes
    }
}
