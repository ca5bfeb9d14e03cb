/*
 * Checks the Validator against real ItemContentView fields under Robolectric: field() builds a
 * field from its text and rules, the fields' validations go to validate(), and errorOf() reads
 * back the error the EditText shows. The first test runs a failing form and then the corrected
 * form through an OnValidateListener. The second uses a ValidatorListener, where failures only
 * reach the listener until Validator.showError is given the collected list.
 */
package com.pelnelio.scm.application.validator

import android.content.Context
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.pelnelio.scm.application.validator.rules.common.MaxRule
import com.pelnelio.scm.application.validator.rules.common.MinRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Validator as the forms use it: the rules of each field run in the order added, the first
 * failing rule's message goes to the field (or to the listener), passing fields are cleared.
 */
@RunWith(RobolectricTestRunner::class)
class ValidatorTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Chains setText and addValidationRule on a fresh EditText; the ItemContentView it returns is
     * both validated and read back by errorOf.
     */
    private fun field(text: String, vararg rules: com.pelnelio.scm.application.validator.rules.BaseRule) =
        ItemContentView(context, EditText(context)).setText(text).addValidationRule(*rules)

    /**
     * Null when the EditText shows no error; the CharSequence becomes a String so it can be
     * compared with the expected message.
     */
    private fun errorOf(field: ItemContentView) = field.getInputEditText().error?.toString()

    @Test
    fun validate_showsFirstFailingRuleOnItsFieldAndClearsPassingFields() {
        // "ab" is not empty but has length 2, under MinRule's 3, so "too short" is reported and
        // MaxRule's message is not.
        val name = field("ab", NotEmptyRule("empty"), MinRule(3, "too short"), MaxRule(10, "too long"))
        val city = field("Richmond", NotEmptyRule("empty"), MaxRule(40, "too long"))
        // A stale error on a field that will pass, so the test can see validation clear it.
        city.setError("old error")
        val failed = ArrayList<String>()
        var succeeded = false

        Validator.with(context).setListener(object : Validator.OnValidateListener {
            override fun onValidateSuccess(values: List<String>) {
                succeeded = true
            }

            override fun onValidateFailed(errors: List<String>) {
                failed += errors
            }
        }).validate(name.getValidation(), city.getValidation())

        // Only name's message is here: city's 8 characters pass NotEmptyRule and are under
        // MaxRule's 40.
        assertEquals(listOf("too short"), failed)
        assertEquals(false, succeeded)
        assertEquals("too short", errorOf(name))
        assertNull(errorOf(city))

        // Once the field is corrected, the same validation passes with the current texts in order.
        name.setText("Ann")
        val values = ArrayList<String>()
        Validator.with(context).setListener(object : Validator.OnValidateListener {
            // Only the success callback is overridden, so onValidateFailed is left to the
            // interface's default.
            override fun onValidateSuccess(values2: List<String>) {
                values += values2
            }
        }).validate(name.getValidation(), city.getValidation())
        // The values come back in the order the validations were passed to validate.
        assertEquals(listOf("Ann", "Richmond"), values)
        assertNull(errorOf(name))
    }

    @Test
    fun validate_withValidatorListenerLeavesErrorsToTheListener() {
        val zip = field("", NotEmptyRule("Please enter zip code."))
        val email = field("a@b.co", NotEmptyRule("empty"))
        var errors: MutableList<ValidationError>? = null

        Validator.with(context).setListener(object : ValidatorListener {
            override fun onValidationSucceeded() {}

            override fun onValidationFailed(errors2: MutableList<ValidationError>?) {
                errors = errors2
            }
        }).validate(zip.getValidation(), email.getValidation())

        assertEquals(1, errors!!.size)
        // With a ValidatorListener the failing field is not marked during validation; the
        // following showError call marks it from the list.
        assertNull(errorOf(zip))
        Validator.showError(errors)
        assertEquals("Please enter zip code.", errorOf(zip))
        assertNull(errorOf(email))
    }
}
