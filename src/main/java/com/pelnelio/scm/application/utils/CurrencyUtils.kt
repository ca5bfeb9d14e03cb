/*
 * Formats amounts as text that starts with the currency prefix from Utility.getCurrencyFormat(),
 * and produces random amounts for display. Separate overloads handle negative doubles with a CR
 * suffix, longs with no fraction, six-digit rates and plain numbers.
 */
package com.pelnelio.scm.application.utils

import java.text.NumberFormat
import kotlin.math.abs

object CurrencyUtils {

    const val DEFAULT_UP_TO_DECIMAL_PLACES = 2

    fun formatCurrency(amount: Double): String {
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = DEFAULT_UP_TO_DECIMAL_PLACES
        numberFormat.minimumFractionDigits = DEFAULT_UP_TO_DECIMAL_PLACES
        // The absolute value is shown to two places and the sign becomes a suffix, so -12.5 gives
        // the prefix, then "12.50 CR".
        val formattedString =
            Utility.getCurrencyFormat() + String.format("%.2f", abs(amount))
        return if (amount < 0) formattedString.plus(" CR")
        else formattedString
    }
    fun formatCurrency(amount: Long): String {
        val numberFormat = NumberFormat.getInstance()
        return Utility.getCurrencyFormat() + numberFormat.format(amount)
    }

    /**
     * Always six fraction digits with the sign dropped, so 0.5 shows as the prefix plus
     * "0.500000", with separators per the default locale.
     */
    fun formatCurrencyRateMyCompare(amount: Double): String {
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = 6
        numberFormat.minimumFractionDigits = 6
        return Utility.getCurrencyFormat() + numberFormat.format(abs(amount))
    }

    /**
     * decimalPlaces sets both limits, so 3.14159 with 2 gives "3.14", and with the default 0 it
     * gives "3".
     */
    fun getNumberFormat(amount: Double,decimalPlaces:Int=0): String {
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = decimalPlaces
        numberFormat.minimumFractionDigits = decimalPlaces
        return numberFormat.format(amount).toString()
    }

    fun formatCurrency(amount: Double,upToDecimalPlacesAllowed: Int=2): String {
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = 2
        numberFormat.minimumFractionDigits = 2
        return Utility.getCurrencyFormat()+numberFormat.format(amount)
    }


    /**
     * Returns a whole number from 100 to 1000 inclusive, as a Double.
     */
    fun getRandomAmount(): Double {
        val amounts = (100..1000).toMutableList()
        amounts.shuffle()
        return amounts.first().toDouble()
    }
    fun getRandomAmountString(): String {
        val amounts = (100..1000).toMutableList()
        amounts.shuffle()
        return formatCurrency(amounts.first().toDouble())
    }
}
