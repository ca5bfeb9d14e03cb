/*
 * Calls each validation rule class directly with plain strings and checks whether it accepts or
 * rejects values at its boundaries. Several rules take a trailing false argument; with it, empty
 * or null input passes while non-empty input is still checked, as the optional LengthRule,
 * EmailRule and LengthWithMaskingRule cases show. The masked rules are given the same formatter
 * objects the screens use, so their length and zero checks count only the typed digits.
 */
package com.pelnelio.scm.application.validator

import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.validator.card_validator.RegexCardValidator
import com.pelnelio.scm.application.validator.rules.common.GreaterThanRule
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.validator.rules.common.MaxRule
import com.pelnelio.scm.application.validator.rules.common.MinRule
import com.pelnelio.scm.application.validator.rules.common.NotAllZeroRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.validator.rules.common.NotFirstZeroRule
import com.pelnelio.scm.application.validator.rules.common.RangeRule
import com.pelnelio.scm.application.validator.rules.common.RegexRule
import com.pelnelio.scm.application.validator.rules.common.ZipMinMaxRule
import com.pelnelio.scm.application.validator.rules.regex.AlphabetRule
import com.pelnelio.scm.application.validator.rules.regex.AlphanumericRule
import com.pelnelio.scm.application.validator.rules.regex.AtLeastOneAlphabetRule
import com.pelnelio.scm.application.validator.rules.regex.AtLeastOneLowerCaseRule
import com.pelnelio.scm.application.validator.rules.regex.AtLeastOneNumberRule
import com.pelnelio.scm.application.validator.rules.regex.AtLeastOneUpperCaseRule
import com.pelnelio.scm.application.validator.rules.regex.DigitsRule
import com.pelnelio.scm.application.validator.rules.regex.EmailRule
import com.pelnelio.scm.application.validator.rules.regex.PasswordRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The field rules the forms add to their fields, each family at its accept and reject edges, with
 * the masks and limits the screens give them (SCMDefaultFiltersUtils).
 */
class ValidatorRulesTest {

    @Test
    fun notEmptyRule_rejectsNullEmptyAndBlank() {
        val rule = NotEmptyRule("Please enter a value.")
        // Null, empty and whitespace-only input fail; one non-space character passes even with
        // leading spaces.
        assertFalse(rule.validate(null))
        assertFalse(rule.validate(""))
        assertFalse(rule.validate("   "))
        assertTrue(rule.validate(" a"))
        assertEquals("Please enter a value.", rule.getErrorMessage())
    }

    @Test
    fun lengthRules_acceptMinToMaxInclusive() {
        // Both bounds are inclusive, so five and ten characters pass. A rule built without the
        // fourth argument rejects empty input.
        val required = LengthRule(5, 10, "length")
        assertFalse(required.validate("1234"))
        assertTrue(required.validate("12345"))
        assertTrue(required.validate("1234567890"))
        assertFalse(required.validate("12345678901"))
        assertFalse(required.validate(""))
        val optional = LengthRule(5, 10, "length", false)
        assertTrue(optional.validate(""))
        assertTrue(optional.validate(null))
        assertFalse(optional.validate("1234"))

        val min = MinRule(3, "min")
        assertFalse(min.validate("ab"))
        assertTrue(min.validate("abc"))
        // Null fails MinRule but passes MaxRule.
        assertFalse(min.validate(null))
        val max = MaxRule(3, "max")
        assertTrue(max.validate("abc"))
        assertFalse(max.validate("abcd"))
        assertTrue(max.validate(null))
    }

    @Test
    fun lengthWithMaskingRule_countsTypedCharactersOnly() {
        val phoneMask = SCMDefaultFiltersUtils.defaultPhoneFormatter
        val phone = LengthWithMaskingRule(10, 10, "phone", phoneMask)
        // Only digits are counted: "(804) 555-123" has nine and fails, and "() -" has none.
        assertFalse(phone.validate("(804) 555-123"))
        assertTrue(phone.validate("(804) 555-1234"))
        assertFalse(phone.validate("(804) 555-12345"))
        assertFalse(phone.validate("() -"))
        assertFalse(phone.validate(null))

        val zipMask = SCMDefaultFiltersUtils.mailingAddressZipFormatter
        // Five to nine digits pass, so "12345-67890" fails with ten. Empty input passes because
        // the rule is optional.
        val zip = LengthWithMaskingRule(5, 9, "zip", zipMask, false)
        assertFalse(zip.validate("1234"))
        assertTrue(zip.validate("12345"))
        assertTrue(zip.validate("12345-6789"))
        assertFalse(zip.validate("12345-67890"))
        assertTrue(zip.validate(""))
    }

    @Test
    fun regexRules_matchTheWholeText() {
        val digits = RegexRule("[0-9]+", "digits")
        assertTrue(digits.validate("123"))
        assertFalse(digits.validate("12a"))
        // The pattern must match the whole text, so "a12" fails even though it contains digits.
        assertFalse(digits.validate("a12"))
        assertFalse(digits.validate(null))

        assertTrue(AlphabetRule().validate("abcXYZ"))
        assertFalse(AlphabetRule().validate("abc1"))
        assertTrue(AlphanumericRule().validate("ab12"))
        assertFalse(AlphanumericRule().validate("ab 12"))
        assertTrue(DigitsRule().validate("0123"))
        assertFalse(DigitsRule().validate("12a"))
        // DigitsRule needs at least one digit, so empty input fails.
        assertFalse(DigitsRule().validate(""))

        // The at-least-one rules look for the character anywhere in the text.
        assertTrue(AtLeastOneUpperCaseRule().validate("aBc"))
        assertFalse(AtLeastOneUpperCaseRule().validate("abc"))
        assertTrue(AtLeastOneLowerCaseRule().validate("AbC"))
        assertFalse(AtLeastOneLowerCaseRule().validate("ABC"))
        assertTrue(AtLeastOneNumberRule().validate("a1b"))
        assertFalse(AtLeastOneNumberRule().validate("abc"))
        assertTrue(AtLeastOneAlphabetRule().validate("12a4"))
        assertFalse(AtLeastOneAlphabetRule().validate("1234"))
    }

    @Test
    fun emailRule_needsNameDomainAndTopLevelDomain() {
        val rule = EmailRule("email")
        // The name may hold dots, apostrophes and plus signs, and the domain may have several
        // labels. The top-level domain needs at least two letters, and spaces, a doubled @ or an
        // empty name fail.
        assertTrue(rule.validate("john.doe@example.com"))
        assertTrue(rule.validate("o'neil+bill@mail.example.co"))
        assertFalse(rule.validate("john@example"))
        assertFalse(rule.validate("john@example.c"))
        assertFalse(rule.validate("john@@example.com"))
        assertFalse(rule.validate("john doe@example.com"))
        assertFalse(rule.validate("@example.com"))
        assertFalse(rule.validate(""))
        val optional = EmailRule("email", false)
        assertTrue(optional.validate(""))
        assertTrue(optional.validate(null))
        assertFalse(optional.validate("john@example"))
    }

    @Test
    fun passwordRules_needLetterDigitAndSymbol() {
        val rule = PasswordRule(PasswordRule.PasswordRegex.ALPHA_NUMERIC_SYMBOLS, "password")
        // Each rejected case lacks exactly one of letter, digit and symbol.
        assertTrue(rule.validate("abc123!"))
        assertFalse(rule.validate("abc123"))
        assertFalse(rule.validate("abc!!!"))
        assertFalse(rule.validate("123!!!"))

        // The change-password screen: 8 to 32 characters with upper, lower, digit and symbol.
        val validator = PasswordValidator()
        // Length runs from 8 to 32 inclusive: "Abcde1!" has 7 characters, "Abcdef1!" plus 24 has
        // 32 and passes, and plus 25 has 33 and fails. Each further rejected case lacks one
        // required kind of character.
        assertTrue(validator.validate("Abcdef1!"))
        assertFalse(validator.validate("Abcde1!"))
        assertTrue(validator.validate("Abcdef1!" + "x".repeat(24)))
        assertFalse(validator.validate("Abcdef1!" + "x".repeat(25)))
        assertFalse(validator.validate("abcdef1!"))
        assertFalse(validator.validate("ABCDEF1!"))
        assertFalse(validator.validate("Abcdefg!"))
        assertFalse(validator.validate("Abcdefg1"))
        assertFalse(validator.validate(null))
        // A space counts as an unknown special character, while # and . do not.
        assertTrue(validator.isUnknownSpecialCharExists("ab c"))
        assertFalse(validator.isUnknownSpecialCharExists("a#b.c"))

        // The registration screen: a digit or a symbol is enough.
        val dynamic = PasswordValidatorDynamic()
        // Needs 8 characters with both an uppercase and a lowercase letter, plus either a digit or
        // a symbol.
        assertTrue(dynamic.validate("Abcdefg1"))
        assertTrue(dynamic.validate("Abcdefg!"))
        assertFalse(dynamic.validate("Abcdefgh"))
        assertFalse(dynamic.validate("abcdefg1"))
        assertFalse(dynamic.validate("Abcde1!"))
        // "abcdefg1" has eight characters, lowercase letters and a digit but no uppercase letter
        // or symbol, and two of the five hints are reported unmet, in the order the list returns
        // them.
        assertEquals(
            listOf(true, true, false, true, false),
            dynamic.getPasswordHints("abcdefg1").map { it.requirementFulfilled })
    }

    @Test
    fun amountRules_readNumbersWithCurrencyAndGrouping() {
        // A $ and grouping commas are removed before parsing, so "$1,000.00" is 1000 and passes
        // the inclusive upper bound; 1000.01 fails. Non-numeric and empty input fail.
        val range = RangeRule(5.0, 1000.0, "range")
        assertFalse(range.validate("4.99"))
        assertTrue(range.validate("5"))
        assertTrue(range.validate("$1,000.00"))
        assertFalse(range.validate("1000.01"))
        assertFalse(range.validate("abc"))
        assertFalse(range.validate(""))

        val greater = GreaterThanRule(1.0, "greater")
        // The bound itself fails: only values strictly above 1 pass, and "1,000" is read as one
        // thousand.
        assertFalse(greater.validate("1"))
        assertTrue(greater.validate("1.01"))
        assertTrue(greater.validate("1,000"))
        assertFalse(greater.validate("0"))
        assertFalse(greater.validate("x"))
    }

    @Test
    fun zeroRules_lookAtDigitsBehindTheMask() {
        val notAllZero = NotAllZeroRule("zero")
        assertFalse(notAllZero.validate("0000"))
        // Hyphens are skipped, so "000-00" is all zeros; empty input passes.
        assertFalse(notAllZero.validate("000-00"))
        assertTrue(notAllZero.validate("0001"))
        assertTrue(notAllZero.validate("1000"))
        assertTrue(notAllZero.validate(""))

        val notFirstZero = NotFirstZeroRule("first zero")
        // The first digit after the mask's punctuation decides, so "(012)" fails. Required empty
        // input fails, while the optional rule accepts a bare mask with no digits.
        assertFalse(notFirstZero.validate("(012) 345-6789"))
        assertTrue(notFirstZero.validate("(804) 555-0000"))
        assertFalse(notFirstZero.validate(""))
        assertTrue(NotFirstZeroRule("first zero", false).validate("() -"))
    }

    @Test
    fun zipMinMaxRule_acceptsShortOrLongZipOnly() {
        val rule = ZipMinMaxRule(
            SCMDefaultFiltersUtils.postalCodeLength, SCMDefaultFiltersUtils.postalCodeMinLength, "zip")
        // With the screens' postal limits, only exactly five digits or the full five-hyphen-four
        // form pass.
        assertFalse(rule.validate("1234"))
        assertTrue(rule.validate("12345"))
        assertFalse(rule.validate("123456"))
        assertFalse(rule.validate("12345-678"))
        assertTrue(rule.validate("12345-6789"))
        assertFalse(rule.validate("12345-67890"))
        assertFalse(rule.validate(null))
    }

    @Test
    fun cardValidator_acceptsEachIssuerPatternOnly() {
        fun valid(number: String) = RegexCardValidator.isValid(number).valid
        // Visa: 13, 16 or 19 digits starting with 4.
        assertTrue(valid("4111111111111"))
        // Fourteen digits is not one of the accepted Visa lengths.
        assertFalse(valid("41111111111111"))
        assertTrue(valid("4111111111111111"))
        assertTrue(valid("4111111111111111111"))
        // Mastercard: 51-55 and 2221-2720, 16 digits.
        assertTrue(valid("5105105105105100"))
        assertTrue(valid("5555555555554444"))
        // Prefix 56 lies outside 51 to 55, and 2220 and 2721 sit just outside the 2221 to 2720
        // range.
        assertFalse(valid("5610591081018250"))
        assertFalse(valid("2220990000000000"))
        assertTrue(valid("2221000000000009"))
        assertTrue(valid("2720990000000007"))
        assertFalse(valid("2721000000000000"))
        // American Express: 34 or 37, 15 digits.
        assertTrue(valid("378282246310005"))
        assertTrue(valid("341111111111111"))
        // A sixteenth digit or a 35 prefix fails the pattern.
        assertFalse(valid("3782822463100050"))
        assertFalse(valid("351111111111111"))
        // Discover: 6011 or 65, 16 or 19 digits.
        assertTrue(valid("6011111111111117"))
        assertTrue(valid("6500000000000002"))
        // Prefix 6022 is neither 6011 nor 65.
        assertFalse(valid("6022000000000000"))
        // Diners Club: 300-305, 36 or 38, 14 digits.
        assertTrue(valid("30569309025904"))
        assertTrue(valid("38520000023237"))
        // Prefix 306 is just past the 300 to 305 range.
        assertFalse(valid("30669309025904"))
        // The mask's spaces and hyphens are ignored; anything else is not.
        assertTrue(valid("4111 1111 1111 1111"))
        assertTrue(valid("5105-1051-0510-5100"))
        // A letter inside the number fails, and so does empty input.
        assertFalse(valid("4111a11111111111"))
        assertFalse(valid(""))
    }
}
