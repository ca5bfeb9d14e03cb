/*
 * Checks label lookup against rows written through the app's real database DAO. Before each test,
 * both in-memory text caches are cleared and the language is reset to EN, so no lookup can be
 * answered from a value that an earlier test left behind. store() writes the rows through
 * CommonHelper. The lookups then go through Utility and LabelHelper, and the language set with
 * SCMLanguageUtils decides which stored row a key matches.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.SCMCache
import com.pelnelio.scm.application.data.database.entities.LabelData
import com.pelnelio.scm.application.utils.SCMLanguageUtils
import com.pelnelio.scm.application.utils.Utility
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable

/**
 * The screens' texts: rows of the LabelTable (as the app stores them from its server) read back
 * through Utility.getLabelText, per language, and what a screen gets when a label is absent.
 */
@RunWith(RobolectricTestRunner::class)
class LabelLookupTest {

    /**
     * controlGuId joins id and language, for example "ML_Login_Title-EN", so the EN and ES rows of
     * one id get distinct keys; error defaults to empty.
     */
    private fun label(id: String, language: String, text: String, error: String = "") = LabelData().apply {
        controlGuId = "$id-$language"
        controlId = id
        controlText = text
        languageCode = language
        errorMessage = error
    }

    /** Through the real DAO of the real database, off the main thread as the app does it. */
    private fun store(vararg labels: LabelData) {
        CommonHelper.executeTaskAndReturnResult(Callable {
            // The !! fails the test at once if GlobalAccess has no instance.
            GlobalAccess.getInstance()!!.scmDatabase.labelDAO.insertOrUpdateLabels(arrayListOf(*labels))
        }, Unit)
    }

    @Before
    fun emptyCaches() {
        // The caches and the language are shared, process-wide state, so the order in which tests
        // run must not change what a lookup returns.
        SCMCache.labelTextCache.clear()
        SCMCache.errorTextCache.clear()
        SCMLanguageUtils.updateLanguageCode("EN")
    }

    @Test
    fun getLabelText_readsTheStoredRowOfTheChosenLanguage() {
        val appName = GlobalAccess.getGlobalAppContext().getString(R.string.app_name)
        store(
            label("ML_Enter_valid_zip_code", "EN", "Enter a valid ZIP code for [UTILITYNAME].", "ZIP code is invalid."),
            label("ML_Enter_valid_zip_code", "ES", "Introduzca un código postal válido.", "Código postal no válido."),
            label("ML_Login_Title", "EN", "Sign In")
        )

        // The stored EN text contains [UTILITYNAME], and the expected text has the app_name string
        // in its place. The resource-id overload reaches the row stored under the resource's name.
        assertEquals("Enter a valid ZIP code for $appName.", Utility.getLabelText(R.string.ML_Enter_valid_zip_code))
        assertEquals("Sign In", Utility.getLabelText("ML_Login_Title"))
        assertEquals("ZIP code is invalid.", Utility.getErrorText(R.string.ML_Enter_valid_zip_code))

        SCMLanguageUtils.updateLanguageCode("ES")
        // After switching to ES, the same key returns the ES row.
        assertEquals("Introduzca un código postal válido.", Utility.getLabelText("ML_Enter_valid_zip_code"))
        // ML_Login_Title has only an EN row, so under ES the result is empty; the lookup does not
        // fall back to another language.
        assertEquals("", Utility.getLabelText("ML_Login_Title"))
    }

    @Test
    fun getLabelText_fallsBackWhenNoLabelIsStored() {
        store(label("ML_Login_Title", "EN", "Sign In"))

        // A missing ML_ key yields an empty string from both the label lookup and the error
        // lookup, not the key itself.
        assertEquals("", Utility.getLabelText("ML_Not_Stored"))
        assertEquals("", LabelHelper.getErrorText("ML_Not_Stored"))
        // A key that is no label key is the text itself.
        assertEquals("Continue", Utility.getLabelText("Continue"))
    }

    @Test
    fun insertOrUpdateMLs_replacesTheStoredTextOnTheNextLookup() {
        store(label("ML_Login_Title", "EN", "Sign In"))
        // The lookup is made once before the update, so the later assertion shows that a value
        // already read is replaced on the next lookup.
        assertEquals("Sign In", Utility.getLabelText("ML_Login_Title"))

        LabelHelper.insertOrUpdateMLs(arrayListOf(label("ML_Login_Title", "EN", "Log In")))

        assertEquals("Log In", Utility.getLabelText("ML_Login_Title"))
    }
}
