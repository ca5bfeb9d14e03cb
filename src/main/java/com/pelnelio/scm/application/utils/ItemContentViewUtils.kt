/*
 * Sets up an ItemContentView for one kind of form field by giving it an input type, validation
 * rules and input filters, and for some kinds an input mask or a show/hide end icon.
 * configureItemContentView picks one private preset from the ICVConfigType, and that preset calls
 * the view's setters, most of them chained because each returns the view. The view is changed in
 * place and nothing is returned. Nothing here clears rules or filters set earlier, so configuring
 * the same view twice calls the add methods again.
 */
package com.pelnelio.scm.application.utils

import com.pelnelio.scm.R
import com.pelnelio.scm.application.validator.PasswordValidatorDynamic
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView

/**
 * Holds no state of its own. The length limits, rule lists and character sets come from Utility
 * and SCMDefaultFiltersUtils, so changing them there changes every view set up with the matching
 * preset.
 */
object ItemContentViewUtils {

    /**
     * Uses separate statements rather than a chain. The calls run in this order: the shared user
     * ID rules, a length cap from SCMDefaultFiltersUtils, then the special-character filter.
     */
    private fun configureUserId(view: ItemContentView) {
        view.addValidationRules(Utility.commonUserIdValidationRules);
        view.addMaxLengthFilter(SCMDefaultFiltersUtils.defaultUserIDMaxLength);
        view.addCharacterFilter(Utility.allowedSpecialCharactersInUserID, true);
    }

    private fun configureEmail(view: ItemContentView) {
        view.addValidationRules(Utility.commonEmailValidationRules)
            .setInputType(2)
            .addCharacterFilter(Utility.emailAllowedCharacters);
    }

    /**
     * Name fields get an input type and a character filter, but this preset adds no validation
     * rules.
     */
    private fun configureName(view: ItemContentView) {
        view.setInputType(1)
            .addCharacterFilter(Utility.allowedNameCharacters);
    }

    /**
     * Password fields check for a non-empty value and then pass the text to
     * PasswordValidatorDynamic. The eye icon uses the same secondary text color and 22sp size for
     * both its off and on glyphs.
     */
    private fun configurePassword(view: ItemContentView) {
        view.setInputType(5, 5)
            .addValidationRule(NotEmptyRule("Please enter password."))
            .addValidationRule(
                NotEmptyRule("Please enter password."),
                object : BaseRule(
                    "Please enter a valid password."
                ) {
                    // A new PasswordValidatorDynamic is created on every call, so no validator
                    // instance is kept between validations or shared between views.
                    override fun validate(v: String?): Boolean {
                        return PasswordValidatorDynamic().validate(v)
                    }
                }
            )
            .setEndIconSCMFontForPassword(
                Utility.getResourceString(R.string.scm_eye_icon_off),
                ColorUtils.getSecondaryTextColor(view.context),
                Utility.getResourceString(R.string.scm_eye_icon_on),
                ColorUtils.getSecondaryTextColor(view.context),
                SCMUIUtils.getDimen(R.dimen.textSize_22sp)
            )
            .addMaxLengthFilter(Utility.defaultPasswordMaxLength)
            .addCharacterFilter(Utility.passwordAllowedSpecialCharacters, true);
    }

    /**
     * Uses the same dynamic password check, length cap, eye icon and character filter as the
     * password preset, with its own empty-field message.
     */
    private fun configureNewPassword(view: ItemContentView) {
        view.setInputType(5, 5)
            .addValidationRule(
                NotEmptyRule("Please enter new password."),
                object : BaseRule(
                    "Please enter a valid password."
                ) {
                    override fun validate(v: String?): Boolean {
                        return PasswordValidatorDynamic().validate(v)
                    }
                }
            )
            .addMaxLengthFilter(Utility.defaultPasswordMaxLength)
            .setEndIconSCMFontForPassword(
                Utility.getResourceString(R.string.scm_eye_icon_off),
                ColorUtils.getSecondaryTextColor(view.context),
                Utility.getResourceString(R.string.scm_eye_icon_on),
                ColorUtils.getSecondaryTextColor(view.context),
                SCMUIUtils.getDimen(R.dimen.textSize_22sp)
            )
            .addCharacterFilter(Utility.passwordAllowedSpecialCharacters, true);
    }

    /**
     * Only checks that the field is not empty and sets no length cap. Nothing in this preset
     * compares the value with another field.
     */
    private fun configureConfirmPassword(view: ItemContentView) {
        view.setInputType(5, 6)
            .addValidationRule(NotEmptyRule("Please confirm password."))
            .setEndIconSCMFontForPassword(
                Utility.getResourceString(R.string.scm_eye_icon_off),
                ColorUtils.getSecondaryTextColor(view.context),
                Utility.getResourceString(R.string.scm_eye_icon_on),
                ColorUtils.getSecondaryTextColor(view.context),
                SCMUIUtils.getDimen(R.dimen.textSize_22sp)
            )
            .addCharacterFilter(Utility.passwordAllowedSpecialCharacters, true);
    }

    private fun configureAccountNumber(view: ItemContentView) {
        view.setInputType(3)
            .addValidationRules(Utility.commonAccountNumberValidationRules)
            .addMaxLengthFilter(Utility.defaultAccountNumberMaxLength)
            .setInputMask(Utility.defaultAccountNumberFormatter);
    }

    private fun configurePhoneNumber(view: ItemContentView) {
    }

    private fun configureZipCode(view: ItemContentView) {
    }

    private fun configureCity(view: ItemContentView) {
        // City passes the characters to reject, notAllowedCityNameCharacters, to
        // addCharacterFilterForNotAllowed instead of passing an allowed set.
        view.setInputType(1)
            .addCharacterFilterForNotAllowed(Utility.notAllowedCityNameCharacters);
    }

    /**
     * Each listed ICVConfigType maps to exactly one preset. Any value not listed reaches the empty
     * else branch and leaves the view as it is.
     */
    fun configureItemContentView(itemContentView: ItemContentView, icvType: ItemContentView.ICVConfigType) {
        when (icvType) {
            ItemContentView.ICVConfigType.NAME -> configureName(itemContentView)
            ItemContentView.ICVConfigType.EMAIL -> configureEmail(itemContentView)
            ItemContentView.ICVConfigType.PASSWORD -> configurePassword(itemContentView)
            ItemContentView.ICVConfigType.NEW_PASSWORD -> configureNewPassword(itemContentView)
            ItemContentView.ICVConfigType.CONFIRM_PASSWORD -> configureConfirmPassword(itemContentView)
            ItemContentView.ICVConfigType.ACCOUNT_NUMBER -> configureAccountNumber(itemContentView)
            ItemContentView.ICVConfigType.PHONE_NUMBER -> configurePhoneNumber(itemContentView)
            ItemContentView.ICVConfigType.ZIP_CODE -> configureZipCode(itemContentView)
            ItemContentView.ICVConfigType.USER_ID -> configureUserId(itemContentView)
            ItemContentView.ICVConfigType.CITY -> configureCity(itemContentView)
            else -> {
            }
        }
    }

}
