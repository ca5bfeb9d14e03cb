package com.pelnelio.scm.module.service.view

import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ServiceSubmit
import org.json.JSONException

class TransferServiceFragment : BaseServiceFragment() {
    private var mSelectedPropertyMoveIn: PropertyAddress? = null
    private var coApplicantList: ArrayList<CoApplicantsData>? = null
    private var isWatchLight = false
    private var isMeterNumberSelected = false
    private var isFinalSuccess = false
    var isUsernameAvailable = false
    private val renderingItems = ArrayList<RegistrationData>()
    var selectedAccount: ServiceAddress? = null
    var isResidentialMoveOut = false
    var selectedAccountOption: OptionItem? = null

    companion object {
        val TAG_NAME: String = TransferServiceFragment::class.java.simpleName
        fun newInstance(bundle: Bundle?): TransferServiceFragment {
            val fragment = TransferServiceFragment()
            return fragment
        }
    }

    override fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        when (data.id) {
            "ctr7MoveIn" -> return !isMeterNumberSelected && isLatLogValid()
            "WatchlightMoveIn", "OutdoorLighting", "WatchlightTextIDMoveIn" -> return mSelectedPropertyMoveIn != null && mSelectedPropertyMoveIn?.watchLight ?: false
            "IsEveryoneMovingOutId", "IsEveryoneMovingOutLabelId" -> {
                // Copied to a local because the var property cannot be smart-cast; null and empty
                // lists both hide the moving-out questions.
                val coApplicant = coApplicantList
                return coApplicant != null && coApplicant.isNotEmpty()
            }
            "WatchlightTextID" -> return isWatchLight
            "ctr101000" -> {
                return isFinalSuccess
            }
            "ctr1010001" -> {
                return isFinalSuccess
            }
            "Watchlight" -> {
                return isWatchLight
            }
            else -> return true
        }
    }

    @Throws(JSONException::class)
    fun showstraicMessage() {
        // shouldShowItemOnUI returns isFinalSuccess for ctr101000 and ctr1010001, so this flag is
        // set before rearrangeItems to have those rows shown on the success page.
        isFinalSuccess = true
        rearrangeItems()
        val serviceSubmit = ServiceSubmit.mapWithJsonTransferLocal()

        var bottomText: String
        var depositAmount = serviceSubmit.depositAmount.parseDouble()
        // A deposit of 0 or less takes the fixed text carrying only the initiation charge; a
        // positive deposit fills the label template and blanks the watch light and past due
        // placeholders.
        if (depositAmount > 0.0) {
            bottomText = Utility.getLabelText(R.string.ML_Service_Intimation_Charges_Additional_Service)
                .replace("{INITIATION_CHARGE}", CurrencyUtils.formatCurrency(serviceSubmit.serviceFee.parseDouble()), false)
                .replace("{DEPOSIT_AMOUNT}", CurrencyUtils.formatCurrency(serviceSubmit.depositAmount.parseDouble()), false)
                .replace("{WATCH_LIGHT_AMOUNT}", "", false)
                .replace("{PAST_DUE_AMOUNT}", "", false)
                .replace("{ACCOUNT}", serviceSubmit.contractAccount, false)
        } else {
            bottomText =
                "\u2022 Service Initiation Charge: {INITIATION_CHARGE} \n\u2022 No Deposit Required".replace(
                    "{INITIATION_CHARGE}", CurrencyUtils.formatCurrency(serviceSubmit.serviceFee.parseDouble()), false)
        }

        val cisMaxRepositoryDefaultServiceAddress = Utility.getDefaultServiceAddress()
        var email = cisMaxRepositoryDefaultServiceAddress?.email ?: ""
        // When the default service address has no email, fall back to the address entered in the
        // emailAddress field.
        if (email.isEmptyString()) {
            var regEntity = getRegistrationDataByParameterName("emailAddress")
            email = regEntity?.savedResponse?.value.parseString()
        }

        val isRequestNewLabel = false

        val description =
            Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_MOVE_IN).replace(
                "{email}",
                email,
                false
            )

        // The success page title is the selected move-in property's full address.
        var title = mSelectedPropertyMoveIn?.fullAddress.clean()

        val label = "210000530233"

        showSuccessPage(
            description,
            renderingItems,
            3,
            isRequestNewLabel,
            label,
            false,
            bottomText = bottomText,
            title = title
        )
    }

}
