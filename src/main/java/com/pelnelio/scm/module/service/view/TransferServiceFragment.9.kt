package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class TransferServiceFragment : BaseServiceFragment() {

    internal lateinit var viewModel: ServiceViewModel
    var isForMovein = false
    private var isMeterFetchForMoveIn = false
    internal var selectedPropertyAddressMoveIn: PropertyAddress? = null
    private var mSelectedPropertyMoveInNew: PropertyAddress? = null
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    private var isResidentialMoveOut = false
    private var selectedAccount: ServiceAddress? = null
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()

    /**
     * Logged-in users take their first and last names from the default service address, but their
     * middle name from the logged-in user.
     */
    private fun getFirstName() = if (!SharedUser.isLoggedIn())
        getRegistrationDataByParameterNameBase("firstNameMoveOut", registrationForms)?.savedResponse?.value.clean()
    else
        Utility.getDefaultServiceAddress()?.firstName.clean()

    private fun getMiddleName() = if (!SharedUser.isLoggedIn())
        getRegistrationDataByParameterNameBase("middleNameMoveOut", registrationForms)?.savedResponse?.value.clean()
    else
        SharedUser.logInUser?.middleName.clean()

    private fun getLastName() = if (!SharedUser.isLoggedIn())
        /**
         * A non-residential move-out has no last-name field, so the company name is used in its
         * place.
         */
        getRegistrationDataByParameterNameBase(if (isResidentialMoveOut) "lastNameMoveOut" else "CompanyNameMoveOut", registrationForms)?.savedResponse?.value.clean()
    else
        Utility.getDefaultServiceAddress()?.lastName.clean()

    private fun getMoveOutAddress() = validateAccountDataMoveOut?.toString().parseString()

    private fun getMoveInAddress() = selectedValidMailingAddressDataMoveIn?.fullAddress.clean()

    // Address type "1" is a PO box address, "2" a military address.
    private fun getHighlightedText() = when ((if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData)?.addressType) {
        "1" -> (if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData)?.poBxCompleteAddress
        "2" -> (if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData)?.militaryCompleteAddress
        else -> (if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData)?.fullAddress

    } ?: ""


    private fun getMeterMoveOut() {
        showLoader()
        // With no validated account, the request is still sent, with an empty premise number.
        viewModel.getMeters(validateAccountDataMoveOut?.premiseNumber ?: "")
    }

    private fun getMeterMoveIn() {
        showLoader()
        // Move-in and move-out both call the same getMeters, and this flag is what tells the two
        // requests apart.
        isMeterFetchForMoveIn = true
        viewModel.getMeters(selectedPropertyAddressMoveIn?.premiseNumber ?: "")
    }

    private fun getReviewIcon(iconName: String) = getReviewIconBase(iconName)
    private fun getDisplayableAccessInstructions(): String {
        // Stays empty when there is no AccessInstruction field.
        var resultedString = ""
        getRegistrationDataByParameterName("AccessInstruction")?.let {

            val optionsFields = Utility.getDynamicFormSelectSavedResponse(it)
            val selectFieldId = optionsFields.selectedItem?.optionId

            // subFormsSelectIds is a pipe-separated list of option ids and is matched ignoring
            // case. A null selection matches nothing and falls through to the title alone.
            val findingFielWithFormId = it.subFormsSelectIds.split("|").firstOrNull { fieldId -> fieldId.equals(selectFieldId, true) }
            // Options that open a sub-form get their free-text input appended, so title "Other"
            // with input "Side door" gives "Other, Side door".
            resultedString = if (findingFielWithFormId != null) {
                val optionTitle: String? = optionsFields.selectedItem?.title.parseString()
                (optionTitle + ", " + getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value.parseString()).clean()
            } else {
                (optionsFields.selectedItem?.title).clean()
            }
        }
        return resultedString
    }

    private fun getDisplayableGateCode(): String {
        getRegistrationDataByParameterName("isGateCode")?.let {
            // The gate code is shown only when isGateCode was saved as exactly "1". Any other
            // value, or a missing field, gives an empty string.
            if (it.savedResponse?.value == "1") {
                return getRegistrationDataByParameterName("gatecode")?.savedResponse?.value.clean()
            }
        }
        return ""
    }

    // The "Unregis-step-1-1" registration type marks a residential account, any other type a commercial one.
    private fun getC4cTicketNotesValidateAccount(): String {
        // The registration type is looked up by label, while the other fields are looked up by
        // parameter name.
        val isResidential = getRegistrationDataByLabelBase("RegistrationTypes", registrationForms)?.savedResponse?.id == "Unregis-step-1-1"
        var philipID: String? = ""
        var dob: String? = ""
        var fname = ""
        var lName = ""
        var mName = ""
        var cName = ""

        if (isResidential) {
            philipID = getRegistrationDataByParameterNameBase("accountNumber", registrationForms)?.savedResponse?.value
            // The birth date is converted from the user-facing format to yyyyMMdd, so the 5th of
            // March 1990 becomes 19900305. A missing field passes an empty string.
            dob = SCMDateUtils.convertStringToGivenDateFormat(getRegistrationDataByParameterNameBase("dob", registrationForms)?.savedResponse?.value ?: "", Utility.getUserFriendlyDateFormat(), "yyyyMMdd")
            fname = getRegistrationDataByParameterNameBase("firstNameMoveOut", registrationForms)?.savedResponse?.value ?: ""
            mName = getRegistrationDataByParameterNameBase("middleNameMoveOut", registrationForms)?.savedResponse?.value ?: ""
            lName = getRegistrationDataByParameterNameBase("lastNameMoveOut", registrationForms)?.savedResponse?.value ?: ""
        } else {
            philipID = getRegistrationDataByParameterNameBase("accountNumber2", registrationForms)?.savedResponse?.value
            dob = ""
            fname = ""
            mName = ""
            lName = ""
            // For commercial accounts the ID Number in the note is the SSN field with its mask
            // removed.
            philipID = Utility.unMaskText(getRegistrationDataByParameterNameBase("SSN", registrationForms)?.savedResponse?.value ?: "", Utility.getDefaultSSNNumberFormatter())
            cName = getRegistrationDataByParameterNameBase("CompanyNameMoveOut", registrationForms)?.savedResponse?.value ?: ""
        }
        var c4CTicketNote = ""

        if (isResidential)
            c4CTicketNote = "\"Residential : \nContract Account Number : " + getContractAccountNumber() +
                    ";\nDate of Birth : " + dob +
                    ";\nFirst Name : " + fname +
                    ";\nMiddle Name : " + mName +
                    ";\nLast Name : " + lName + ";\n"
        else
            c4CTicketNote = "Commercial : \nContract Account Number : " + getContractAccountNumber() +
                    ";\nID Number : " + philipID +
                    ";\nOrganization Name : " + cName + ";\""
        return c4CTicketNote
    }

    internal fun getContractAccountNumber(): String? {
        var contractAccountNumber: String? = null
        // Logged-in users take the number from the selected service address, and guests from the
        // validated move-out account.
        if (SharedUser.isLoggedIn()) {
            contractAccountNumber = selectedAccount?.serviceAccountNumber
        } else {
            contractAccountNumber = validateAccountDataMoveOut?.accountNumber
        }
        return contractAccountNumber.clean()
    }

    private fun getPremises(): ArrayList<OptionItem> {
        val optionItemList: ArrayList<OptionItem> = ArrayList()
        // With no move-in property selected, an empty list is returned.
        mSelectedPropertyMoveInNew?.let { propertyAddress ->
            optionItemList.addAll(propertyAddress.propertyListNew)
        }
        return optionItemList
    }

    private fun getRegistrationDataById(id: String): RegistrationData? = getRegistrationDataByIdBase(id, registrationForms)

    private fun getRegistrationDataByParameterName(parameterName: String): RegistrationData? = getRegistrationDataByParameterNameBase(parameterName, registrationForms)

    private fun getRegistrationDataByLabel(label: String): RegistrationData? = getRegistrationDataByLabelBase(label, registrationForms)

}
