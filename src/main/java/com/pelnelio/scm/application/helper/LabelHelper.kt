/*
 * Looks up localized label and error text by control id for the current language from
 * SCMLanguageUtils. The first time a lookup finds its cache (SCMCache.labelTextCache or
 * errorTextCache) empty, it fills that cache from the database on a background thread, then reads
 * from the map. Both loads use the same DAO query, taking controlText for labels and errorMessage
 * for errors. insertOrUpdateMLs saves new rows and empties only the label cache, so the next label
 * lookup reloads.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.SCMCache
import com.pelnelio.scm.application.data.database.entities.LabelData
import com.pelnelio.scm.application.utils.SCMLanguageUtils
import com.pelnelio.scm.application.utils.isEmptyString

import java.util.Locale
import java.util.concurrent.Callable

object LabelHelper {
    fun getErrorText(resId: Int): String {
        return getErrorText(GlobalAccess.getGlobalAppContext().getString(resId))
    }

    fun getLabelText(resId: Int): String {
        return getLabelText(GlobalAccess.getGlobalAppContext().getString(resId))
    }

    fun getErrorText(controlID: String): String {
        val languageCode = SCMLanguageUtils.getLanguageCode()
        if (SCMCache.errorTextCache.isEmpty()) {
            getAllErrorMessageByLanguageCode(languageCode)
        }

        val errorText = SCMCache.errorTextCache[controlID]
        // Returns "" when isEmptyString() is true for the cached value; otherwise the value is
        // forced non-null with !!.
        if (errorText.isEmptyString())
            return ""

        return errorText!!
    }

    /**
     * For example, "btnSubmit" comes back unchanged without touching the database, while "mlTitle"
     * and "MLTitle" are both looked up, because the check lowercases the id first.
     */
    fun getLabelText(controlID: String): String {
        // Only IDs containing "ml" are label keys; anything else is returned as it is
        if (!controlID.lowercase(Locale.getDefault()).contains("ml")) {
            return controlID
        }
        val languageCode = SCMLanguageUtils.getLanguageCode()
        // The cache is not keyed by language, so text loaded for one language stays in use after
        // the language code changes until the cache is cleared.
        if (SCMCache.labelTextCache.isEmpty()) {
            getAllLabelsByLanguageCode(languageCode)
        }

        val labelText = SCMCache.labelTextCache[controlID]
        if (labelText.isEmptyString())
            return ""

        return labelText!!
    }

    private fun loadErrorMessagesByLanguageCode(languageCode: String): List<LabelData> {
        val errorData =
            GlobalAccess.getInstance()!!.scmDatabase.labelDAO.getAllLabelsByLanguageCode(languageCode)

        for (i in errorData.indices) {
            // A later row with the same controlId overwrites an earlier one; "[UTILITYNAME]"
            // becomes the app_name string, so "Contact [UTILITYNAME]" reads "Contact " followed by
            // the app name.
            SCMCache.errorTextCache[errorData[i].controlId] = errorData[i].errorMessage.replace(
                "[UTILITYNAME]",
                GlobalAccess.getGlobalAppContext().resources.getString(R.string.app_name)
            )
        }
        return errorData
    }

    private fun getAllErrorMessageByLanguageCode(languageCode: String): List<LabelData> {
        // Callers ignore the returned list and rely on the cache being filled; a failing query
        // leaves the cache empty, so the next lookup tries again.
        return CommonHelper.executeTaskAndReturnResult(Callable<List<LabelData>> {
            loadErrorMessagesByLanguageCode(languageCode)
        }, ArrayList(1))
    }

    private fun loadLabelsByLanguageCode(languageCode: String): List<LabelData> {
        val labelData =
            GlobalAccess.getInstance()!!.scmDatabase.labelDAO.getAllLabelsByLanguageCode(languageCode)

        for (i in labelData.indices) {
            SCMCache.labelTextCache[labelData[i].controlId] = labelData[i].controlText.replace(
                "[UTILITYNAME]",
                GlobalAccess.getGlobalAppContext().resources.getString(R.string.app_name)
            )
        }
        return labelData
    }

    private fun getAllLabelsByLanguageCode(languageCode: String): List<LabelData> {
        return CommonHelper.executeTaskAndReturnResult(Callable<List<LabelData>> {
            loadLabelsByLanguageCode(languageCode)
        }, ArrayList(1))
    }

    private fun saveLabels(labelData: ArrayList<LabelData>) {
        GlobalAccess.getInstance()!!.scmDatabase.labelDAO.insertOrUpdateLabels(labelData)
    }


    fun insertOrUpdateMLs(labelData: ArrayList<LabelData>) {
        SCMCache.labelTextCache.clear()
        CommonHelper.executeTaskAndReturnResult(Callable<Unit> {
            saveLabels(labelData)
        }, Unit)

    }
}
