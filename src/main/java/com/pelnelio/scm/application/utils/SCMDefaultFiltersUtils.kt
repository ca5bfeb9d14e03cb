/*
 * Central store of input limits, display masks, allowed-character sets and regex patterns used to
 * configure form fields. Values declared with const are compile-time constants inlined where they
 * are used, while the val properties with custom getters return their literal on every read.
 * Several limits line up with their masks, so changing one usually means changing its partner, as
 * noted below.
 */
package com.pelnelio.scm.application.utils

import com.pelnelio.scm.application.validator.card_validator.CardCompany

object SCMDefaultFiltersUtils {
    fun getDefaultUserIDMinLength(): Int = defaultUserIDMinLength
    fun getDefaultUserIDMaxLength(): Int = defaultUserIDMaxLength
    fun getDefaultAccountNumberMaxLength(): Int = defaultAccountNumberMaxLength
    fun getDefaultPhoneFormatter(): String = defaultPhoneFormatter
    fun getDefaultAccountNumberFormatter(): String = defaultAccountNumberFormatter

    val defaultPasswordMinLength: Int
        get() = 8

    val defaultPasswordMaxLength: Int
        get() = 32

    val defaultUserIDMinLength: Int
        @JvmName("defaultUserIDMinLengthValue") get() = 8

    val defaultUserIDMaxLength: Int
        @JvmName("defaultUserIDMaxLengthValue") get() = 80

    val defaultAccountNumberMinLength: Int
        get() = 1

    val defaultAccountNumberMaxLength: Int
        @JvmName("defaultAccountNumberMaxLengthValue") get() = 12

    val defaultPhoneMinLength: Int
        get() = 10

    val defaultPhoneMaxLength: Int
        get() = 10

    val defaultSSNNumberMinLength: Int
        get() = 9

    val default4DigitSSNNumberMinLength: Int
        get() = 4

    val defaultSSNNumberMaxLength: Int
        get() = 9

    val defaultZipMaxLength: Int
        get() = 5

    val mailingAddressZipMinLength: Int
        get() = 5

    /**
     * A maximum of 10 matches mailingAddressZipFormatter "#####-####": five characters, a
     * separator and four more.
     */
    val mailingAddressZipMaxLength: Int
        get() = 10

    const val cardNumberMinLength = 13

    /**
     * The second alternative uses the backreference \1, so a tag only counts when it is closed by
     * the same name, as in "<b>x</b>".
     */
    const val REGEX_IS_HTML = "<(?=.*?.*?\\/?>|br|hr|input|!--|wbr)[a-z]+.*?>|<([a-z]+).*?<\\/\\1>"

    const val REGEX_ALPHANUMERIC = "[a-zA-Z]+"

    const val REGEX_ALPHA = "([a-zA-Z]+)"

    const val REGEX_NUMBER = "([0-9]+)"

    /**
     * Anchored only at the end, so it matches a digits-then-letters ending such as "12B".
     */
    const val REGEX_VALID_ADDRESS_ALPHANUMERIC = "[0-9]+[a-zA-Z]+$"

    const val addressLineMaxLength = 10

    const val streetNameLength = 60

    const val streetNumberLength = 100

    const val postalCodeMinLength = 5

    const val cityNameLength = 40

    val minimumEmailIdLength: Int
        get() = 2

    val maximumEmailIdLength: Int
        get() = 100

    const val bankRoutingNumberMinLength = 9

    const val bankRoutingNumberMaxLength = 9

    const val bankAccountNumberMinLength = 4

    const val bankAccountNumberMaxLength = 21

    val defaultTaxIdFormatter: String
        get() = "##-#######"

    const val postalCodeLength = 9

    const val postalCodeDynamicFormLength = 9

    const val nickNameLength = 30

    const val firstNameLength = 40

    const val PSC_BOX_LENGTH = 14

    const val middleInitialLength = 1

    const val poBoxLength = 10

    const val careOfLength = 40

    const val addressLine1MaxLength = 80

    const val addressLine2MaxLength = 10

    val notAllowedCityNameCharacters: String
        get() = "#"

    val allowedSpecialCharactersInUserID: String
        get() = "(@!#$%&'+-=?^_`{|}~;dot.,)"

    val allowedSpecialCharactersInUserIDAsDisplayable: String
        get() = "!#\$%&*+-/=?^_`{|}~@ and ."

    val allowedSpecialCharactersInPassword: String
        get() = "/!#\$%&*+-/=?^_`|~@.<>[]\":;,\'\\"

    val allowedNameCharacters: String
        get() = "!#\$%&'*+,/:;=?@[]()-_"

    val emailAllowedCharacters: String
        get() = "-_@.+'"

    val emailDisallowedCharacters: String
        get() = ""

    const val CMR_MAX_LENGTH = 60

    const val nameOnCardMaxLength = 60

    /**
     * Equals the 19 slots of the fallback mask in getCardFormatter; cardNumberMinLength of 13 sets
     * the lower bound.
     */
    const val cardNumberMaxLength = 19

    /**
     * A null company, or any company without its own case, gets the 19-slot mask; MASTERCARD has
     * 16 slots, AMEX 15 and DINERS 14.
     */
    fun getCardFormatter(company: CardCompany? = null): String {
        return when (company) {
            CardCompany.MASTERCARD -> "#### #### #### ####"
            CardCompany.AMEX -> "#### ###### #####"
            CardCompany.DINERS -> "#### ###### ####"
            else -> "#### #### #### #### ###"
        }
    }

    val mailingAddressZipFormatter: String
        get() = "#####-####"

    /**
     * The mask has ten # slots, matching the phone length limits of 10; likewise the SSN mask has
     * 9 slots and the account mask 12, equal to their own length limits.
     */
    val defaultPhoneFormatter: String
        @JvmName("defaultPhoneFormatterValue") get() = "(###) ###-####"

    val defaultSSNNumberFormatter: String
        get() = "###-##-####"

    val defaultAccountNumberFormatter: String
        @JvmName("defaultAccountNumberFormatterValue") get() = "############"

    /**
     * A leading negative lookahead rejects any input that contains one of the listed sequences
     * anywhere. Each letter is written as an upper/lower pair so matching ignores case; for
     * example "MyPassword9" fails because it contains "Password".
     */
    const val NEW_PASSWORD_REGEX =
        "^(?!.*1[Qq][Aa][Zz]|.*2[Ww][Ss][Xx]|.*[Aa][Pp][Rr][Ii][Ll]|.*[Aa][Ss][Dd][Ff]|.*[Aa][Uu][Gg][Uu][Ss][Tt]|.*[Dd][Ee][Cc][Ee][Mm][Bb][Ee][Rr]|.*[Ff][Ee][Bb][Rr][Uu][Aa][Rr][Yy]|.*[Jj][Aa][Nn][Uu][Aa][Rr][Yy]|.*[Jj][Uu][Ll][Yy]|.*[Jj][Uu][Nn][Ee]|.*[Mm][Aa][Yy]|.*[Mm][Aa][Rr][Cc][Hh]|.*[Mm][Oo][Nn][Tt][Hh]|.*[Nn][Oo][Vv][Ee][Mm][Bb][Ee][Rr]|.*[Oo][Cc][Tt][Oo][Bb][Ee][Rr]|.*[Pp][Aa][Ss][Ss][Ww][Oo][Rr][Dd]|.*[Qq][Ww][Ee][Rr][Tt][Yy]|.*[Ss][Ee][Pp][Tt][Ee][Mm][Bb][Ee][Rr]|.*[Ss][Tt][Aa][Rr][Tt]|.*[Ss][Tt][Oo][Pp]|.*[Ee][Nn][Dd]|.*[Aa][Bb][Cc][Dd]|.*[Ww][Xx][Yy][Zz]|.*[Tt][Ee][Ss][Tt]|.*[Pp][Aa][Ss][Ss][Ww][Oo][Rr][Dd]|.*1234|.*4321|.*1111|.*2222|.*0000|.*9999|.*[Ee][Xx][Aa][Mm][Pp][Ll][Ee][Pp][Oo][Ww][Ee][Rr]|.*[Dd][Ee][Mm][Oo]|.*[Ww][Ee][Ll][Cc][Oo][Mm][Ee]).*$"
}
