/*
 * Collects the values shown on the success screen through chained setters and turns them into the
 * Bundle that SuccessActivity.createIntent attaches to its Intent. Each setter overwrites one
 * field and returns the same builder, so calls can come in any order and a later call to the same
 * setter wins. build reads the fields at that moment and writes them under the
 * SuccessScreenConstant keys. The builder is not reset afterwards, so calling build again gives
 * another Bundle with the same values.
 */
package com.pelnelio.scm.module.success.view

import android.graphics.Color
import android.os.Bundle

import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.success.model.NewCreatedUser
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.model.SuccessScreenConstant
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_ACTION_LABEL
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_DISCLAIMER
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_IS_FAILURE
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_ITEMS
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_MAKE_BTN_SHOW
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_NEGATIVE_ACTION_LABEL
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_OTHER_CHARGES
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_SCM_ISOUTAGE
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_SCM_NEW_CREATED_USER
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_SECONDARY_ACTION_LABEL
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_SERVICE_TYPE
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_STATUS_COLOR
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_STATUS_ICON_CODE
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_TRANSACTION_ID
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_TRANSACTION_MESSAGE
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_TRANSACTION_STATUS_LABEL
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_scm_ACCOUNT_NUMBER
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_scm_IS_RENEWABLE_ENERGY
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_scm_LIST_OF_DOCS
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_scm_NEW_SERVICE_ADDRESS
import com.pelnelio.scm.module.success.model.SuccessScreenConstant.Companion.KEY_scm_PAGE_TITLE

class SuccessExtrasBuilder {
    /**
     * Records whether statusColor was called, because build writes the colour key only then;
     * otherwise the key is absent, and a reader's getInt falls back to its own default instead of
     * Color.GREEN.
     */
    private var hasColor: Boolean = false
    private var statusColor = Color.GREEN
    private var isFailure: Boolean = false
    private var newCreatedUser: NewCreatedUser? = null
    private var isOutage: Boolean = false
    private var isHtml: Boolean = false
    private var isMakeBtnShow: Boolean = false
    /**
     * Resolved when the builder is created, so GlobalAccess must already hold an application
     * context at that point.
     */
    private var statusIconCode: String =
        GlobalAccess.getGlobalAppContext().getString(R.string.scm_success)
    private var transactionStatusLabel = ""
    private var transactionID = ""
    private var transactionMessage = ""
    /**
     * Defaults to the Done label text unless actionLabel replaces it.
     */
    private var actionLabel = Utility.getLabelText(R.string.ML_Common_Done)
    private var disclaimerMessage = ""
    private var secondaryActionLabel = ""
    private var negativeActionLabel = ""
    /**
     * items() stores the caller's list by reference, so changes made to that list before build
     * still reach the Bundle.
     */
    private var items = ArrayList<ReviewItem>()
    /**
     * Written as an Int even when serviceType is never called, so readers get 1 rather than a
     * missing key.
     */
    private var serviceType = 1
    private var otherCharge = ""
    private var isRenewableEnergyArb = false
    private var accountNumber = ""
    private var pageTitle = ""
    private var newServiceAddress = ""
    private var listOfDocs = ""

    /**
     * Example: statusColor(Color.RED) sets hasColor, and build then puts Color.RED under
     * KEY_STATUS_COLOR; calling it again with Color.BLUE replaces the value.
     */
    fun statusColor(statusColor: Int): SuccessExtrasBuilder {
        this.statusColor = statusColor
        this.hasColor = true
        return this
    }

    /**
     * A null argument is stored as is; build then puts a null Serializable under
     * KEY_SCM_NEW_CREATED_USER, so the key exists but holds no value.
     */
    fun newUserCreatedData(newCreatedUser: NewCreatedUser?): SuccessExtrasBuilder {
        this.newCreatedUser = newCreatedUser
        return this
    }

    fun setOutage(isOutage: Boolean): SuccessExtrasBuilder {
        this.isOutage = isOutage
        return this
    }

    fun setHtmlFlage(isHtml: Boolean): SuccessExtrasBuilder {
        this.isHtml = isHtml
        return this
    }

    /**
     * Replaces the string resource default chosen at construction.
     */
    fun statusIconCode(statusIconCode: String): SuccessExtrasBuilder {
        this.statusIconCode = statusIconCode
        return this
    }

    fun isMakeBtnShow(isMakeBtnShow: Boolean): SuccessExtrasBuilder {
        this.isMakeBtnShow = isMakeBtnShow
        return this
    }

    fun transactionStatusLabel(transactionStatusLabel: String): SuccessExtrasBuilder {
        this.transactionStatusLabel = transactionStatusLabel
        return this
    }

    /**
     * Sets only the flag written under KEY_IS_FAILURE; it does not change the statusIconCode or
     * statusColor defaults.
     */
    fun isFailure(isFailure: Boolean): SuccessExtrasBuilder {
        this.isFailure = isFailure
        return this
    }

    fun transactionID(transactionID: String): SuccessExtrasBuilder {
        this.transactionID = transactionID
        return this
    }

    fun transactionMessage(transactionMessage: String): SuccessExtrasBuilder {
        this.transactionMessage = transactionMessage
        return this
    }

    fun actionLabel(actionLabel: String): SuccessExtrasBuilder {
        this.actionLabel = actionLabel
        return this
    }

    fun disclaimer(disclaimer: String): SuccessExtrasBuilder {
        this.disclaimerMessage = disclaimer
        return this
    }

    fun secondaryActionLabel(secondaryActionLabel: String): SuccessExtrasBuilder {
        this.secondaryActionLabel = secondaryActionLabel
        return this
    }

    fun negativeActionLabel(negativeActionLabel: String): SuccessExtrasBuilder {
        this.negativeActionLabel = negativeActionLabel
        return this
    }

    /**
     * Replaces the list instead of appending to it.
     */
    fun items(items: ArrayList<ReviewItem>): SuccessExtrasBuilder {
        this.items = items
        return this
    }

    fun serviceType(serviceType: Int): SuccessExtrasBuilder {
        this.serviceType = serviceType
        return this
    }

    fun otherCharges(serviceTypeArg: String): SuccessExtrasBuilder {
        this.otherCharge = serviceTypeArg
        return this
    }

    fun isRenewableEnergy(isRenewableEnergyArb: Boolean): SuccessExtrasBuilder {
        this.isRenewableEnergyArb = isRenewableEnergyArb
        return this
    }

    fun accountNumber(serviceTypeArg: String): SuccessExtrasBuilder {
        this.accountNumber = serviceTypeArg
        return this
    }

    fun pageTitle(pageTitleArg: String): SuccessExtrasBuilder {
        this.pageTitle = pageTitleArg
        return this
    }

    fun newServiceAddress(serviceAddress: String): SuccessExtrasBuilder {
        this.newServiceAddress = serviceAddress
        return this
    }

    fun listOfDocs(listOfDocsArg: String): SuccessExtrasBuilder {
        this.listOfDocs = listOfDocsArg
        return this
    }

    /**
     * Writes every field, including empty strings and false values, except the colour, which
     * depends on hasColor.
     */
    fun build(): Bundle {
        val bundle = Bundle()
        if (hasColor) {
            bundle.putInt(KEY_STATUS_COLOR, statusColor)
        }
        // Always written, so a reader finds the resource default when statusIconCode was never
        // called.
        bundle.putString(KEY_STATUS_ICON_CODE, statusIconCode)

        bundle.putString(
            KEY_TRANSACTION_STATUS_LABEL,
            transactionStatusLabel
        )
        bundle.putString(KEY_TRANSACTION_ID, transactionID)
        bundle.putString(KEY_TRANSACTION_MESSAGE, transactionMessage)
        bundle.putString(KEY_ACTION_LABEL, actionLabel)
        bundle.putString(KEY_DISCLAIMER, disclaimerMessage)
        bundle.putString(KEY_SECONDARY_ACTION_LABEL, secondaryActionLabel)
        bundle.putString(KEY_NEGATIVE_ACTION_LABEL, negativeActionLabel)
        bundle.putBoolean(KEY_IS_FAILURE, isFailure)
        bundle.putBoolean(KEY_MAKE_BTN_SHOW, isMakeBtnShow)
        bundle.putInt(KEY_SERVICE_TYPE, serviceType)
        bundle.putString(KEY_OTHER_CHARGES, otherCharge)
        bundle.putString(KEY_scm_ACCOUNT_NUMBER, accountNumber)
        bundle.putBoolean(KEY_scm_IS_RENEWABLE_ENERGY, isRenewableEnergyArb)
        bundle.putString(KEY_scm_PAGE_TITLE, pageTitle)
        bundle.putString(KEY_scm_NEW_SERVICE_ADDRESS, newServiceAddress)
        bundle.putString(KEY_scm_LIST_OF_DOCS, listOfDocs)
        bundle.putBoolean(KEY_SCM_ISOUTAGE, isOutage)
        bundle.putSerializable(KEY_SCM_NEW_CREATED_USER, newCreatedUser)
        bundle.putBoolean(SuccessScreenConstant.KEY_SCM_IS_HTML, isHtml)

        // Items travel as one JSON array string, and only the five fields that
        // ReviewItem.jsonObject writes survive, so registrationData and any are dropped. Example:
        // two items give a string of two objects keyed icon, title, sub_title, is_only_label and
        // labelTextStatic, and an empty list gives an empty array.
        val jsonString = ReviewItem.getJSONString(items)
        bundle.putString(KEY_ITEMS, jsonString)
        return bundle
    }

}
