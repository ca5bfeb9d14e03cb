/*
 * Turns numbers and amount strings into display text. formatDoubleValues shortens values of 1000
 * and up with a unit suffix taken from a TreeMap, which is filled once in the companion init
 * block. getConvertedAmount keeps the digits, dot and minus of an amount string, formats them with
 * US grouping, and prefixes the currency text. The parse helpers catch failures and return zero,
 * so malformed input is formatted as zero instead of throwing.
 */
package com.pelnelio.scm.application.utils

import java.text.NumberFormat
import java.util.Locale
import java.util.NavigableMap
import java.util.TreeMap

class NumberFormatter {

    companion object {

        /**
         * Keys are each unit's lower bound, so floorEntry returns the largest unit not above the
         * value.
         */
        private val suffixes: NavigableMap<Double, String> = TreeMap()
        val UNIT_K = "K"
        val UNIT_M = "M"
        val UNIT_G = "G"
        val UNIT_T = "T"
        val UNIT_P = "P"
        val UNIT_E = "E"

        init {
            suffixes[1000.0] = UNIT_K
            suffixes[1000000.0] = UNIT_M
            suffixes[1000000000.0] = UNIT_G
            suffixes[1000000000000.0] = UNIT_T
            suffixes[1000000000000000.0] = UNIT_P
            suffixes[1000000000000000000.0] = UNIT_E
        }

        // Returns the unit one step below the given one.
        private fun getNewUpdatedUnit(uint: String): String {
            return when (uint) {
                UNIT_K -> ""
                UNIT_M -> UNIT_K
                UNIT_G -> UNIT_M
                UNIT_T -> UNIT_G
                UNIT_P -> UNIT_T
                UNIT_E -> UNIT_P
                else -> UNIT_E
            }
        }

        fun formatDoubleValues(number: Double, decimals: Int = 2): String? {
            // Negative values recurse on their absolute value and get a leading minus.
            if (number < 0) return "-" +
                formatDoubleValues(
                    -number,
                    decimals
                )
            if (number < 1000) return Utility.convertToDecimalFormat(
                "" + number,
                decimals
            ) //deal with easy case
            // Values under 1000 have already returned above, so floorEntry always finds at least
            // the 1000 entry and e is never null here.
            val e = suffixes.floorEntry(number)
            val divideBy: Double = e!!.key
            var uint = e.value
            val truncated = number / (divideBy / 10) // the number part of the output times 10
            // This equals number / divideBy. For example, 250000 / 100 / 10 = 250, which is kept
            // with unit K.
            var hasDecimal = truncated / 10.0 //value is < 1000
            // values below 100 of a unit are shown with the next smaller unit
            if (hasDecimal < 100) {
                // Scaling by 1000 moves to the next smaller unit. 5000000 gives 5 M and becomes
                // 5000 K, and 1500 gives 1.5 K and becomes 1500 with an empty unit.
                hasDecimal *= 1000
                uint = getNewUpdatedUnit(uint)
            }
            return Utility.localeNumberFormatting(
                "" + hasDecimal,
                decimals
            ) + uint
        }

        /**
         * For "1,234.5 CR", the digits give 1234.5, the CR marks credit, and formatting gives
         * 1,234.50. The result is a minus, then the currency text, then 1,234.50. The minus is
         * removed before formatting, so it lands ahead of the currency.
         */
        fun getConvertedAmount(amount: String, decimals: Int = 2): String {
            val actualAmount = getNumericalChar(amount)
            if (isAmountInCreditMode(amount)) {
                val dueAmountWithoutSymbol = localNumberFormating(
                    actualAmount.replace(
                        "-",
                        "",
                        false
                    ), decimals
                )
                val amountWithCurrency: String =
                    getCurrencyPrefixAmount(dueAmountWithoutSymbol)
                return "-" + amountWithCurrency
            }
            return getCurrencyPrefixAmount(localNumberFormating(actualAmount, decimals))
        }

        /**
         * Prefixes the currency only when the text does not already start with it, compared
         * case-sensitively, so calling this twice does not double the prefix.
         */
        fun getCurrencyPrefixAmount(amountWithWithoutCurrency: String): String {
            val finalText: String
            var amountText = amountWithWithoutCurrency
            val currencyText: String = Utility.currencyFormat

            val indexOfCurrency: Boolean = amountText.startsWith(currencyText, false)
            finalText = if (!indexOfCurrency) {
                Utility.currencyFormat + amountText
            } else {
                amountText
            }
            return finalText
        }

        /**
         * Empty input gives "0". Input with no digits, dot or minus, such as "CR", gives an empty
         * string, which the parse helpers turn into zero.
         */
        fun getNumericalChar(str: String): String {
            var res = ""
            for (i in 0 until str.length) {
                val character: Char = str[i]
                if (character in '0'..'9' || character == '.' || character == '-') {
                    res += character
                }
            }
            return if (str.isEmpty()) {
                "0"
            } else res
        }

        /**
         * CR anywhere in the text, matched case-sensitively, marks credit before the sign is
         * checked.
         */
        fun isAmountInCreditMode(amount: String): Boolean {
            if (amount.contains("CR", false)
            ) return true
            return parseFloat(getNumericalChar(amount)) < 0
        }

        /**
         * Always uses US grouping and exactly decimalDigits fraction digits, whatever the device
         * locale. Unparseable text already becomes 0.0 in parseDouble, and any other exception
         * leaves an empty string.
         */
        fun localNumberFormating(number: String, decimalDigits: Int): String {
            var formattedNumber = ""
            try {
                val usFormat =
                    NumberFormat.getInstance(Locale("en", "US"))
                usFormat.minimumFractionDigits = decimalDigits
                usFormat.maximumFractionDigits = decimalDigits
                formattedNumber = usFormat.format(NumberFormatter.parseDouble(number))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return formattedNumber
        }

        fun parseAmountInFloat(amount: String): Float {
            return parseFloat(getNumericalChar(amount))
        }

        fun parseDouble(value: String): Double {
            return try {
                value.toDouble()
            } catch (ex: Exception) {
                ex.printStackTrace()
                0.0
            }
        }

        public fun parseFloat(value: String): Float {
            return try {
                value.toFloat()
            } catch (ex: Exception) {
                ex.printStackTrace()
                0f
            }
        }
    }

}
