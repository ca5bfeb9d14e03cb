/*
 * Checks a password against character-class and length rules. Each companion check compiles its
 * pattern on every call. It returns false when isNonEmptyString rejects the input or the pattern
 * does not match. validate runs all five checks and needs every one to pass, while
 * isUnknownSpecialCharExists works apart from them, scanning for symbols outside a fixed list of
 * ten.
 */
package com.pelnelio.scm.application.validator

import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import java.util.regex.Pattern

class PasswordValidator {

    companion object {

        /**
         * Inside the brackets, +-/ is a range, so every character from '+' to '/' counts, comma
         * included; matches() must cover the whole string and . skips line breaks, so a password
         * containing one never matches.
         */
        private const val SPECIAL_CHARACTER_PATTERN = ".*[/!#$%&*+-/=?^_`|~@.]+.*"
        /**
         * Only ASCII A-Z counts, so 'Ä' alone does not satisfy this.
         */
        private const val UPPER_CASE_PATTERN = ".*[A-Z]+.*"
        private const val LETTER_PATTERN = ".*[a-z]+.*"
        private const val NUMBER_PATTERN = ".*[0-9]+.*"

        @JvmStatic
        fun isAtLeastOneSpecialCharacter(password: String?): Boolean {
            val special = Pattern.compile(SPECIAL_CHARACTER_PATTERN)
            if (isNonEmptyString(password)) {
                if (special.matcher(password).matches()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isAtLeastOneUpperCase(password: String?): Boolean {
            val special = Pattern.compile(UPPER_CASE_PATTERN)
            if (isNonEmptyString(password)) {
                if (special.matcher(password).matches()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isAtLeastOneLetter(password: String?): Boolean {
            val special = Pattern.compile(LETTER_PATTERN)
            if (isNonEmptyString(password)) {
                if (special.matcher(password).matches()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isAtLeastOneNumber(password: String?): Boolean {
            val special = Pattern.compile(NUMBER_PATTERN)
            if (isNonEmptyString(password)) {
                if (special.matcher(password).matches()) {
                    return true
                }
            }
            return false
        }

        /**
         * True only for a non-null password whose length lies inclusively between Utility's
         * minimum and maximum; if that range were 8..20, length 8 would pass and 21 would fail.
         */
        @JvmStatic
        fun isPasswordLengthVerified(password: String?): Boolean {
            if (password != null && password.isNotEmpty()
                && (password.length in Utility.defaultPasswordMinLength..Utility.defaultPasswordMaxLength)
            ) {
                return true
            }
            return false
        }
    }

    /**
     * All five checks always run and each must be true; with a length range containing 9,
     * "Abcdefg1!" passes while "abcdefg1!" fails on the upper-case check.
     */
    fun validate(password: String?): Boolean {
        val isNumValid = isAtLeastOneNumber(password)
        val isLetterValid = isAtLeastOneLetter(password)
        val isUpperCaseValid = isAtLeastOneUpperCase(password)
        val isSpecialValid = isAtLeastOneSpecialCharacter(password)
        val isPasswordLengthValid = isPasswordLengthVerified(password)
        return isNumValid && isLetterValid && isUpperCaseValid && isSpecialValid && isPasswordLengthValid
    }

    /**
     * Returns true at the first character that is neither a letter or digit by Unicode rules ('é'
     * counts as a letter) nor one of the ten listed symbols; "Ab1+" gives true at '+', while ""
     * and "Ab1@" give false.
     */
    fun isUnknownSpecialCharExists(password: String):Boolean {
        var unknownCharFound = false;
        val specialChars =
            charArrayOf('*', '$', '#', '%', '@', '&', '_', '!', '-','.')
        for (i in 0 until password.length) {

            //CHECK IF VALUE IS NOT ALPHANUMERIC
            if (!password.toCharArray()[i].isLetterOrDigit()) {
                val character = password.toCharArray()[i];
                var isSpecialChar = false
                specialChars.forEach {
                    if (character == it) {
                        isSpecialChar = true
                    }
                }
                if (!isSpecialChar) {
                    unknownCharFound = true;
                    break;
                }
            }
        }
        return unknownCharFound;
    }


}
