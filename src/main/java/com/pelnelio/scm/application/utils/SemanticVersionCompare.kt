/*
 * Adds a comparison for version strings that ignores every character except digits and dots, then
 * compares the dot-separated parts as integers from left to right. The sign of the result gives
 * the order, but a nonzero result is the difference of the first unequal parts, so it can be
 * larger than 1.
 */
package com.pelnelio.scm.application.utils

import java.util.regex.Pattern

/**
 * Compares two dot-separated version strings part by part.
 */
fun String.compareSemVer(v2: String): Int {

    // Strips letters and other symbols, so "v2.1-beta" becomes "2.1".
    val pattern = Pattern.compile("[^\\d.]")
    val v1Raw = pattern.matcher(this).replaceAll("")
    if (v1Raw.isEmpty() or v2.isEmpty()) throw NumberFormatException("Version numbers must not be empty")

    // Stripped forms that are equal return 0, for example "v1.2" and "1.2".
    if (v1Raw == pattern.matcher(v2).replaceAll("")) return 0 // Same

    val v1split = v1Raw.split(".")

    val v2raw = pattern.matcher(v2).replaceAll("")
    val v2split = v2raw.split(".")


    for ((idx, v1) in v1split.withIndex()) {
        // When this version has more parts and all earlier ones matched, it ranks higher: "1.0"
        // against "1" returns 1.
        val v2 = try {
            v2split[idx]
        } catch (e: Throwable) {
            // More parts than the other version, ex. 2.1 > 2
            return 1
        }

        val v1CInt: Int
        val v2CInt: Int
        try {
            // An empty part, as in "1..2", fails toInt and is reported with the message below.
            v1CInt = v1.toInt()
            v2CInt = v2.toInt()
        } catch (ex: NumberFormatException) {
            throw NumberFormatException("Version numbers must not contain characters besides 0-9 and .")
        }

        // For example, "1.5" against "1.2" returns 3.
        val diff = v1CInt - v2CInt
        if (diff != 0) return diff
    }

    // 1 < 1.1
    return -1

}
