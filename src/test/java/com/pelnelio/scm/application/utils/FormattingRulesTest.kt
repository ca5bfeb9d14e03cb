/*
 * Pins the output of the app's masking, money, date and version helpers for fixed inputs,
 * including partial, null, malformed and boundary values. Most checks are direct calls. The
 * account mask instead reads the default service address from the database, so its local helper
 * replaces that row for each value. The checks that depend on time zone or on the current time
 * either set the zone and restore it, or build their inputs from the current clock, so the
 * expectations do not depend on the day the tests run.
 */
package com.pelnelio.scm.application.utils

import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The masking and formatting helpers the screens show their values with, at their edges.
 */
@RunWith(RobolectricTestRunner::class)
class FormattingRulesTest {

    @Test
    fun inputMasks_formatAndUnformatTypedDigits() {
        val phone = SCMDefaultFiltersUtils.defaultPhoneFormatter
        // Typed punctuation is ignored, so an already masked number comes back unchanged. A
        // partial input is masked only up to its last digit ("804" gives "(804"), and digits past
        // the tenth are dropped. unMaskText returns only the ten digits.
        assertEquals("(804) 555-1234", Utility.maskText("8045551234", phone))
        assertEquals("(804) 555-1234", Utility.maskText("(804) 555-1234", phone))
        assertEquals("(804", Utility.maskText("804", phone))
        assertEquals("(804) 555-1234", Utility.maskText("804555123456", phone))
        assertEquals("8045551234", Utility.unMaskText("(804) 555-1234", phone))
        assertEquals("123-45-6789", Utility.maskText("123456789", SCMDefaultFiltersUtils.defaultSSNNumberFormatter))
        assertEquals("12-3456789", Utility.maskText("123456789", SCMDefaultFiltersUtils.defaultTaxIdFormatter))
        // The ZIP mask adds the hyphen only after a sixth digit, so a five-digit ZIP stays plain.
        assertEquals("12345-6789", Utility.maskText("123456789", SCMDefaultFiltersUtils.mailingAddressZipFormatter))
        assertEquals("12345", Utility.maskText("12345", SCMDefaultFiltersUtils.mailingAddressZipFormatter))
    }

    @Test
    fun accountNumbers_arePaddedAndMaskedForTheServer() {
        // Pads on the left with zeros to twelve characters: "12345" gets seven zeros, a
        // twelve-digit number is unchanged, and null becomes twelve zeros.
        assertEquals("000000012345", "12345".makeFixedLengthAccountNumber())
        assertEquals("123456789012", "123456789012".makeFixedLengthAccountNumber())
        assertEquals("000000000000", (null as String?).makeFixedLengthAccountNumber())

        // The Accountnumber header shows the default account stored in the database, first five
        // characters hidden.
        fun maskedWithDefault(accountNumber: String): String {
            // Deleting all rows first leaves the new default as the only stored address. The
            // default is cleared again after the insert, so maskingAccountNumber has to read the
            // row just stored.
            ServiceAddressHelper.deleteServiceAddressData()
            ServiceAddressHelper.clearDefaultServiceAddress()
            ServiceAddressHelper.insertServiceAddress(ServiceAddress().apply {
                serviceAccountNumber = accountNumber
                isDefaultAccount = true
            })
            ServiceAddressHelper.clearDefaultServiceAddress()
            return Utility.maskingAccountNumber
        }
        // The first five characters become five asterisks and the rest stay as they are: "123456"
        // gives "*****6", and a five-character number is all asterisks.
        assertEquals("*****6789012", maskedWithDefault("123456789012"))
        assertEquals("*****6", maskedWithDefault("123456"))
        assertEquals("*****", maskedWithDefault("12345"))
    }

    @Test
    fun numberFormatter_shortensLargeValuesAndSignsCredits() {
        // Values up to 99,999 print in full with grouping. 150,000 and 2,500,000 are divided by a
        // thousand with a K suffix, and 150,000,000 by a million with M. A minus sign stays in
        // front.
        assertEquals("999.00", NumberFormatter.formatDoubleValues(999.0))
        assertEquals("99,999.00", NumberFormatter.formatDoubleValues(99999.0))
        assertEquals("150.00K", NumberFormatter.formatDoubleValues(150000.0))
        assertEquals("2,500.00K", NumberFormatter.formatDoubleValues(2500000.0))
        assertEquals("150.00M", NumberFormatter.formatDoubleValues(150000000.0))
        assertEquals("-150.00K", NumberFormatter.formatDoubleValues(-150000.0))

        // A leading $ and commas in the input are stripped before formatting, the minus sign goes
        // before the $, and empty input becomes $0.00.
        assertEquals("$1,234.50", NumberFormatter.getConvertedAmount("1234.5"))
        assertEquals("$1,234.50", NumberFormatter.getConvertedAmount("$1,234.5"))
        assertEquals("-$1,234.50", NumberFormatter.getConvertedAmount("-1234.5"))
        assertEquals("$0.00", NumberFormatter.getConvertedAmount(""))
        // Either a CR suffix or a leading minus marks a credit; a plain positive amount does not.
        assertTrue(NumberFormatter.isAmountInCreditMode("12.00 CR"))
        assertTrue(NumberFormatter.isAmountInCreditMode("-5"))
        assertFalse(NumberFormatter.isAmountInCreditMode("5"))
    }

    @Test
    fun currencyUtils_showCreditsWithCrAndRoundToCents() {
        assertEquals("$12.50", CurrencyUtils.formatCurrency(12.5))
        // A negative amount is shown with a CR suffix instead of a minus sign. The Long overload
        // prints no decimals.
        assertEquals("$12.50 CR", CurrencyUtils.formatCurrency(-12.5))
        assertEquals("$0.00", CurrencyUtils.formatCurrency(0.0))
        assertEquals("$1,234,567", CurrencyUtils.formatCurrency(1234567L))
        // The rate format keeps six decimals and drops the sign of a negative rate.
        assertEquals("$0.123400", CurrencyUtils.formatCurrencyRateMyCompare(-0.1234))
        // Halves round to the even neighbour, so 2.5 gives 2 and 3.5 gives 4. With two digits,
        // 1234.567 gives 1,234.57.
        assertEquals("2", CurrencyUtils.getNumberFormat(2.5))
        assertEquals("4", CurrencyUtils.getNumberFormat(3.5))
        assertEquals("1,234.57", CurrencyUtils.getNumberFormat(1234.567, 2))
    }

    @Test
    fun dateUtils_convertBetweenServerAndScreenFormats() {
        val server = SCMDateUtils.SERVER_DATE_FORMAT
        val screen = SCMDateUtils.USER_FRIENDLY_DATE_FORMAT2
        assertEquals("02/21/2022", SCMDateUtils.convertStringToGivenDateFormat("2022-02-21T10:30:00", server, screen))
        assertEquals("February 21, 2022", SCMDateUtils.convertToFullUserFriendlyDateString("2022-02-21", "yyyy-MM-dd"))
        // Text that cannot be parsed is returned unchanged, while null becomes an empty string.
        assertEquals("not a date", SCMDateUtils.convertStringToGivenDateFormat("not a date", server, screen))
        assertEquals("", SCMDateUtils.convertStringToGivenDateFormat(null, server, screen))
        assertEquals("0000", SCMDateUtils.convertToUserFriendlyDateString("0000", server))

        // The default zone is process-wide, so it is restored in finally even when an assertion
        // fails, and later tests see the device's zone again.
        val deviceZone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            // With the third argument true, the time is converted into the default zone, so 02:00
            // on the 21st lands on the evening of the 20th in New York. Without it, the date stays
            // as written.
            assertEquals("February 20, 2022", SCMDateUtils.convertToUserFriendlyDateString("2022-02-21T02:00:00", server, true))
            assertEquals("February 21, 2022", SCMDateUtils.convertToUserFriendlyDateString("2022-02-21T02:00:00", server))
        } finally {
            TimeZone.setDefault(deviceZone)
        }

        val parsed = SCMDateUtils.tryParsingDate("March 05, 2021")!!
        assertEquals("2021-03-05", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsed))
        // Unparseable text yields null rather than an exception.
        assertNull(SCMDateUtils.tryParsingDate("garbage"))
        // Takes a Calendar month constant, which counts from zero, and prints a two-digit month
        // and year.
        assertEquals("02/22", SCMDateUtils.formatMonthYear(2022, Calendar.FEBRUARY))
    }

    @Test
    fun dateUtils_countDaysAndYearsAtTheirEdges() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Only whole years count: the day before the 36th anniversary still gives 35.
        assertEquals(35, SCMDateUtils.getDiffYears(day.parse("1986-07-26"), day.parse("2022-07-25")))
        assertEquals(36, SCMDateUtils.getDiffYears(day.parse("1986-07-26"), day.parse("2022-07-26")))
        assertEquals(1, SCMDateUtils.getDaysDifference("2022-02-21", "2022-02-22", "yyyy-MM-dd"))
        assertEquals(0, SCMDateUtils.getDaysDifference("2022-02-21", "2022-02-21", "yyyy-MM-dd"))
        // The result is the second date minus the first. One hour earlier on the same day gives
        // -1, not 0, so the difference is not truncated toward zero.
        assertEquals(-1, SCMDateUtils.getDaysDifference("2022-02-21 10", "2022-02-21 09", "yyyy-MM-dd HH"))

        val server = SimpleDateFormat(SCMDateUtils.SERVER_DATE_FORMAT, Locale.getDefault())
        // Uses the default zone and locale on both the formatting and the parsing side, so the
        // hour offsets survive the round trip.
        fun hoursFromNow(hours: Int) = server.format(System.currentTimeMillis() + hours * 3_600_000L)
        // 25 hours ahead counts as one remaining day and 23 hours as none. Unparseable input gives
        // 0.
        assertEquals(1, SCMDateUtils.getRemainingDays(hoursFromNow(25), SCMDateUtils.SERVER_DATE_FORMAT))
        assertEquals(0, SCMDateUtils.getRemainingDays(hoursFromNow(23), SCMDateUtils.SERVER_DATE_FORMAT))
        assertEquals(0, SCMDateUtils.getRemainingDays("soon", SCMDateUtils.SERVER_DATE_FORMAT))

        val today = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        assertTrue(SCMDateUtils.isGivenDatePassed("01/01/2000", "MM/dd/yyyy"))
        // A date is passed only after its day: today and a date two days ahead are not passed, and
        // unparseable input reports false.
        assertFalse(SCMDateUtils.isGivenDatePassed(today.format(System.currentTimeMillis()), "MM/dd/yyyy"))
        assertFalse(SCMDateUtils.isGivenDatePassed(hoursFromNow(48), SCMDateUtils.SERVER_DATE_FORMAT))
        assertFalse(SCMDateUtils.isGivenDatePassed("0000", "MM/dd/yyyy"))
    }

    @Test
    fun isCardExpired_onlyBeforeTheCurrentMonth() {
        val expiry = SimpleDateFormat("MM/yy", Locale.getDefault())
        fun monthsFromNow(months: Int): String =
            expiry.format(Calendar.getInstance().apply { add(Calendar.MONTH, months) }.time)
        // Expiry is judged by month: the current month and later months are valid, and any earlier
        // month is expired.
        assertFalse(SCMDateUtils.isCardExpired(monthsFromNow(0), "MM/yy"))
        assertTrue(SCMDateUtils.isCardExpired(monthsFromNow(-1), "MM/yy"))
        assertFalse(SCMDateUtils.isCardExpired(monthsFromNow(1), "MM/yy"))
        assertTrue(SCMDateUtils.isCardExpired(monthsFromNow(-12), "MM/yy"))
        // January of next year has a lower month number than most current months, so this case
        // catches a comparison that looks at the month without the year.
        val nextJanuary = Calendar.getInstance().apply { add(Calendar.YEAR, 1); set(Calendar.MONTH, Calendar.JANUARY) }
        assertFalse(SCMDateUtils.isCardExpired(expiry.format(nextJanuary.time), "MM/yy"))
    }

    @Test
    fun compareSemVer_ordersVersionsPartByPartNumerically() {
        // The update alert shows when the remote minimum compares greater than the installed one.
        assertTrue("2.0.109".compareSemVer("2.0.108") > 0)
        // Parts are compared as numbers from left to right and the first difference decides, so 10
        // beats 9 and 2.1 beats 2.0.999. A version with an extra part ranks above the same version
        // without it.
        assertEquals(0, "2.0.108".compareSemVer("2.0.108"))
        assertTrue("2.0.107".compareSemVer("2.0.108") < 0)
        assertTrue("2.0.10".compareSemVer("2.0.9") > 0)
        assertTrue("2.1".compareSemVer("2.0.999") > 0)
        assertTrue("2.0.108.1".compareSemVer("2.0.108") > 0)
        assertTrue("2.0".compareSemVer("2.0.1") < 0)
        // A leading "v" is ignored, while an empty string throws NumberFormatException.
        assertTrue("v2.0.109".compareSemVer("2.0.108") > 0)
        assertThrows(NumberFormatException::class.java) { "".compareSemVer("2.0.108") }
    }
}
