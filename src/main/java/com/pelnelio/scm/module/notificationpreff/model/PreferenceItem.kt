/*
 * Represents one editable email or phone contact entry and supplies the input type code, input
 * mask and validation rules chosen by its type. The value changes only through updateValue, which
 * also clears the inherited forValidation flag. getValidations then wraps the current value with
 * the rules for the type. clone gives a field-by-field copy through Object.clone, while copy
 * rebuilds the object through a Gson round trip.
 */
package com.pelnelio.scm.module.notificationpreff.model

import androidx.annotation.IntDef
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.validator.rules.common.NotFirstZeroRule
import com.pelnelio.scm.application.validator.rules.regex.EmailRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.common.model.BaseValidationModel

/**
 * A data model class
 */
class PreferenceItem(
        val type: Int,
        title: String = "",
        value: String = "",
        var checked: Boolean = false,
        serverStatus: Int = 0,
        val isEditable: Boolean = true
) : BaseValidationModel(), Cloneable {
    /**
     * hint starts as the constructor title and status as serverStatus; after that, either can be
     * changed on its own.
     */
    var hint: String = title
    var status: Int = serverStatus


    companion object {
        const val TYPE_EMAIL = 1
        const val TYPE_PHONE = 2

        // Values are ItemContentView.TextInputType codes
        @ItemContentView.TextInputType
        fun getInputType(@PreferenceItemType type: Int): Int =
                when (type) {
                    TYPE_EMAIL -> 2
                    TYPE_PHONE -> 6
                    else -> 8
                }

        /**
         * Only phone entries get a mask, the default phone formatter; every other type gets an
         * empty string.
         */
        fun getInputMask(@PreferenceItemType type: Int): String =
                when (type) {
                    TYPE_PHONE -> {
                        SCMDefaultFiltersUtils.getDefaultPhoneFormatter()
                    }
                    else -> {
                        ""
                    }
                }


    }

    /**
     * The setter is private so that every change goes through updateValue, which resets
     * forValidation at the same time.
     */
    var value = value
        private set

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TYPE_EMAIL, TYPE_PHONE)
    annotation class PreferenceItemType

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Serializes this object to JSON with Gson and parses it back into a new PreferenceItem, so
     * the copy holds only what Gson writes and reads.
     */
    fun copy(): PreferenceItem {
        val gson = Gson();
        return gson.fromJson(gson.toJson(this), PreferenceItem::class.java)
    }


    /**
     * Email entries are checked for being non-empty and for email format. Phone entries are
     * checked for being non-empty, for not starting with zero, and for a length between the
     * default phone minimum and maximum, measured with the phone formatter's mask. Any other type
     * gets no rules.
     */
    fun getValidationRules(): ArrayList<BaseRule> =
            when (type) {
                TYPE_EMAIL -> arrayListOf(
                        NotEmptyRule(
                                Utility.getLabelText(R.string.ML_EmptyPrimaryEmailAddress_pref)
                        ),
                        EmailRule(
                                Utility.getLabelText(R.string.ML_validPrimaryEmailAddress_pref)
                        )
                )
                TYPE_PHONE -> arrayListOf(
                        NotEmptyRule(
                                Utility.getLabelText(R.string.ML_EmptyPrimaryPhone)
                        ),
                        NotFirstZeroRule(
                                Utility.getLabelText(R.string.ML_InvalidPrimaryPhone)
                        ),

                        LengthWithMaskingRule(
                                Utility.getDefaultPhoneMinLength(),
                                Utility.getDefaultPhoneMaxLength(),
                                Utility.getLabelText(R.string.ML_InvalidPrimaryPhone),
                                SCMDefaultFiltersUtils.getDefaultPhoneFormatter()
                        )
                )

                else -> arrayListOf()
            }

    /**
     * Always returns exactly one Validation built on the current value. For a type with no rules,
     * that Validation holds no rules.
     */
    override fun getValidations(): List<Validation> {
        val list = ArrayList<Validation>(0)

        val emailValidation = Validation(value)
        getValidationRules().forEach {
            emailValidation.add(it)
        }

        list.add(emailValidation)

        return list
    }

    fun updateValue(value: String) {
        this.value = value
        this.forValidation = false
    }

}
