/*
 * Adds one more input filter to an EditText's existing filters, and builds standalone filters for
 * callers to install themselves. The add functions go through setFilters, which appends rather
 * than replaces, so repeated calls stack filters; the get functions only construct a new filter
 * and attach nothing.
 */
package com.pelnelio.scm.application.utils

import android.text.InputFilter
import android.widget.EditText
import com.pelnelio.scm.application.utils.input_filter.CharacterFilter
import com.pelnelio.scm.application.utils.input_filter.CharacterFilterNotAllowed
import com.pelnelio.scm.application.utils.input_filter.DecimalDigitsFilter
import com.pelnelio.scm.application.utils.input_filter.LengthFilter
import com.pelnelio.scm.application.utils.input_filter.MinMaxFilter
import com.pelnelio.scm.application.utils.input_filter.RegexInputFilter

object SCMFilterUtils {
    /**
     * Builds an array one slot longer, copies the current filters in their existing order and puts
     * the new one last, so earlier filters keep their place; a null current array yields just the
     * new filter.
     */
    private fun setFilters(
        selectablePlanBox: EditText,
        filters: Array<InputFilter>?,
        filter: InputFilter
    ) {
        val newFilters: Array<InputFilter?>
        if (filters == null) {
            newFilters = arrayOf(filter)
        } else {
            newFilters = arrayOfNulls(filters.size + 1)
            for (i in newFilters.indices) {
                newFilters[i] = if (i < filters.size) filters[i] else filter
            }
        }
        selectablePlanBox.filters = newFilters
    }

    fun addMaxDecimalDigitsFilter(editText: EditText, maxDigits: Int) {
        // Only maxDigits is passed here, so any other limits come from DecimalDigitsFilter's own
        // defaults, not from the defaults of getDecimalDigitsFilter.
        setFilters(editText, editText.filters, DecimalDigitsFilter(maxDigits))
    }


    fun addMaxLengthFilter(editText: EditText, maxLength: Int) {
        setFilters(editText, editText.filters, LengthFilter(maxLength))
    }


    /**
     * Arguments arrive as max then min but are passed to MinMaxFilter as min then max, so callers
     * must keep this order.
     */
    fun addMinMaxDecimalDigitsFilter(editText: EditText, max: Int, min: Int) {
        setFilters(editText, editText.filters, MinMaxFilter(min, max))
    }

    fun getCharacterFilter(
        listOfCharacters: String,
        allowDigits: Boolean = true,
        allowSpaces: Boolean = false
    ): InputFilter? {
        return CharacterFilter(listOfCharacters, allowDigits, allowSpaces)
    }

    fun getCharacterFilterNotAllowed(
        listOfCharacters: String,
        allowDigits: Boolean = true,
        allowSpaces: Boolean = false
    ): InputFilter? {
        return CharacterFilterNotAllowed(listOfCharacters, allowDigits, allowSpaces)
    }

    fun getDecimalDigitsFilter(
        maxDigits: Int = 2,
        maxLength: Int = 100,
        maxValue: Double = Double.MAX_VALUE
    ): InputFilter? {
        return DecimalDigitsFilter(maxDigits, maxLength, maxValue)
    }

    fun getMaxLengthFilter(maxLength: Int): InputFilter? {
        return LengthFilter(maxLength)
    }

    fun getMinMaxFilter(min: Int, max: Int): InputFilter? {
        return MinMaxFilter(min, max)
    }

    fun getRegexFilter(pattern: String): InputFilter? {
        return RegexInputFilter(pattern)
    }
}
