/*
 * Keeps the app's display language as a code in preferences, defaulting to "EN", and lets the user
 * change it through a single-choice dialog. The list of offered languages is rebuilt on each call,
 * with names taken from Utility.getLabelText. Choosing an item stores the new code, clears the
 * cached label texts when the code actually changes, and then navigates to the dashboard or the
 * login screen depending on whether a user is signed in.
 */
package com.pelnelio.scm.application.utils

import androidx.appcompat.app.AppCompatActivity
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.ChooseOnBackPress
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.data.SCMCache

object SCMLanguageUtils {
    /**
     * The cast assumes the stored preference is a String.
     */
    fun getLanguageCode(): String {
        return PreferenceHelper.getPreference("com.pelnelio.scm.language_code", "EN") as String
    }

    /**
     * Matches the stored code case-insensitively against the offered list, so "en" still finds
     * English; a code not in the list yields an empty string.
     */
    fun getSelectedLanguageName(): String {
        val languageList = getLanguageList()
        val languageCode = getLanguageCode()
        for (i in languageList.indices) {
            if (languageCode.equals(languageList[i].languageCode, true))
                return languageList[i].languageName
        }
        return ""
    }

    /**
     * Builds one option per language, with the code as its id and the name as its label, and
     * preselects the one matching the stored code; if none matches, the dialog opens with nothing
     * preselected. The listener is handed to the dialog builder as given.
     */
    fun showChangeLanguageDialog(activity: AppCompatActivity, listener: ChooseOnBackPress? = null) {
        val languageList = getLanguageList()
        val languageCode = getLanguageCode()
        val choices = arrayOfNulls<String>(languageList.size)
        val items = ArrayList<OptionItemImpl>()
        var selected: OptionItemImpl? = null
        for (i in languageList.indices) {
            choices[i] = languageList[i].toString()
            val option = OptionItemImpl(languageList[i].languageCode, languageList[i].languageName)
            items.add(option)
            if (languageCode.equals(languageList[i].languageCode, true)) {
                selected = option
            }
        }
        // The code is saved before navigating, so the preference and the cleared cache are already
        // in place when the next screen opens.
        val callback = object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(item: OptionItem) {
                updateLanguageCode(item.getOptionId())
                if (SharedUser.isLoggedIn()) {
                    NavigationUtils.navigateToDashboard(activity)
                } else
                    NavigationUtils.navigateToLogin(activity)
            }

        }
        val builder: ItemSelectionDialogFragment.Builder =
            ItemSelectionDialogFragment.Builder().title(
                Utility.getLabelText(
                    R.string.ML_Settings_Lbl_Languages
                )
            ).singleChoice(items, callback, selected, listener)
        builder.show(activity.getSupportFragmentManager())
    }

    /**
     * This order sets the dialog's order: English "EN", French "FR", Spanish "ES".
     */
    private fun getLanguageList(): ArrayList<LanguageDetail> {
        var languageList = ArrayList<LanguageDetail>()
        languageList.add(
            LanguageDetail(
                Utility.getLabelText(
                    R.string.ML_Settings_Lbl_LanguageEnglish
                ), "EN"
            )
        )
        languageList.add(
            LanguageDetail(
                Utility.getLabelText(R.string.ML_French),
                "FR"
            )
        )
        languageList.add(
            LanguageDetail(
                Utility.getLabelText(R.string.ML_Spanish),
                "ES"
            )
        )
        return languageList
    }

    /**
     * Writes only when the code differs, so reselecting the current language keeps the label
     * cache. Unlike the lookups above, this comparison is case-sensitive.
     */
    fun updateLanguageCode(languageCode: String) {
        if (getLanguageCode() != languageCode) {
            PreferenceHelper.setPreference("com.pelnelio.scm.language_code", languageCode)
            SCMCache.labelTextCache.clear()
        }
    }

    /**
     * Pairs a display name with its code; toString returns the name, which is what the choices
     * array collects.
     */
    class LanguageDetail {
        var languageName: String
        var languageCode: String

        constructor(languageName: String, languageCode: String) {
            this.languageName = languageName
            this.languageCode = languageCode
        }

        override fun toString(): String {
            return languageName
        }
    }


}
