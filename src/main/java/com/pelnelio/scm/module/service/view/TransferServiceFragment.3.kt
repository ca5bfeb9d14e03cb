package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

/**
 * Handles two address sets: the current service (plain field names) and the move-in service (same
 * names with a "MoveIn" suffix).
 */
class TransferServiceFragment : BaseServiceFragment() {

    private val registrationForms = ArrayList<RegistrationForm>()
    /**
     * An empty string means no user-entered unit. The suggested address is then copied as it
     * stands.
     */
    private var newUnit: String = ""
    /**
     * Move-in counterpart of newUnit. An empty string likewise leaves the suggestion untouched.
     */
    private var newUnitMoveIn: String = ""

    lateinit var viewModel: ServiceViewModel

    private fun callStep1Api() {}

    /**
     * Copies a suggested address into the form fields chosen by addressType: "0" street, "1" PO
     * box, "2" military. A null body does nothing. Any form field that cannot be found is skipped
     * silently.
     */
    private fun changeSuggestedAddress(body: ValidateMailingAddressData?) {
        body?.let {
            if (it.addressType == "0") {
                // The entered unit is written into the body itself before any field is filled, so
                // the fields below receive the overridden values.
                if (newUnit.isNonEmptyString()) {
                    if (it.unitTypeForLine2Address.isNonEmptyString()) {
                        it.addressLine2 = it.unitTypeForLine2Address.toString() + " " + newUnit

                    } else {
                        // With no unit type, the unit replaces the house number, so SAddressLine
                        // below becomes "<newUnit> <street>".
                        it.houseNumber = newUnit
                    }
                }
                val sAddressLineMailingData = getRegistrationDataByParameterName("SAddressLine")
                sAddressLineMailingData?.let { field ->
                    field.setSavedResponse(field.id, "${it.houseNumber} ${it.street}")
                }
                val sAddressLine2MailingData = getRegistrationDataByParameterName("SAddressLine2")
                sAddressLine2MailingData?.let { field ->
                    field.setSavedResponse(field.id, it.addressLine2)
                }
                val sCityMailingData = getRegistrationDataByParameterName("SCity")
                sCityMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.city)
                }
                val sStateMailingData = getRegistrationDataByParameterName("SState")
                sStateMailingData?.let { field ->
                    val response = Utility.getDynamicFormSelectSavedResponse(field)
                    // The state code serves as both the id and the label of the selected option.
                    response.setSelectedItem(OptionItemImpl(it.state, it.state))
                    // The select field stores JSON. An empty object is stored when the response
                    // has none.
                    field.setSavedResponse(field.id, response.jsonObject?.toString() ?: "{}")
                }
                val sPostalCodeMailingData = getRegistrationDataByParameterName("SPostalcode")
                sPostalCodeMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.postalCode)
                }
            }
            if (it.addressType == "1") {
                if (newUnit.isNonEmptyString()) {
                    // The unit is set on both PO box properties. Only poBox is written to a field
                    // below.
                    it.po_box_number = newUnit
                    it.poBox = newUnit
                }
                val pOboxNumMailingData = getRegistrationDataByParameterName("POBox")
                pOboxNumMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.poBox)
                }
                val pOboxCityMailingData = getRegistrationDataByParameterName("POBoxCity")
                pOboxCityMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.po_box_city)
                }
                val pOboxStateMailingData = getRegistrationDataByParameterName("POBoxState")
                pOboxStateMailingData?.let { field ->
                    val response = Utility.getDynamicFormSelectSavedResponse(field)
                    response.setSelectedItem(OptionItemImpl(it.po_box_state, it.po_box_state))
                    field.setSavedResponse(field.id, response.jsonObject?.toString() ?: "{}")
                }
                val pOboxPostalCodeMailingData = getRegistrationDataByParameterName("POBoxPostalcode")
                pOboxPostalCodeMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.po_box_zipcode)
                }
            }
            if (it.addressType == "2") {
                if (newUnit.isNonEmptyString()) {
                    // The match on "unit" ignores case. Any other range type, including null,
                    // sends the unit to pscBox.
                    if(it.sugg_addr_range_type.equals("unit",true)) it.cmrOrUnit=newUnit.clean() else it.pscBox=newUnit.clean()
                }
                val militaryAddressPSCBox=getRegistrationDataByParameterName("militaryAddressPSCBox")
                militaryAddressPSCBox?.let { field ->
                    field.setSavedResponse(field.id, Utility.getPSCText(it.pscBox))
                }
                val militaryUnit=getRegistrationDataByParameterName("MilitaryUnit")
                militaryUnit?.let { field ->
                    field.setSavedResponse(field.id, Utility.getCMRUnitext(it.cmrOrUnit))
                }
                val militaryPostalCode=getRegistrationDataByParameterName("MilitaryPostalCode")
                militaryPostalCode?.let { field ->
                    field.setSavedResponse(field.id,  it.postalCode)
                }
            }
            // This runs for every non-null body, including one whose addressType matches no
            // branch.
            rearrangeItems()
        }
    }
    /**
     * Mirrors changeSuggestedAddress for the move-in fields, using newUnitMoveIn in place of
     * newUnit.
     */
    private fun changeSuggestedAddressMoveIn(body: ValidateMailingAddressData?) {
        body?.let {
            if (it.addressType == "0") {
                if (newUnitMoveIn.isNonEmptyString()) {
                    if (it.unitTypeForLine2Address.isNonEmptyString()) {
                        it.addressLine2 = it.unitTypeForLine2Address.toString() + " " + newUnitMoveIn

                    } else {
                        it.houseNumber = newUnitMoveIn
                    }
                }
                val sAddressLineMailingData = getRegistrationDataByParameterName("SAddressLineMoveIn")
                sAddressLineMailingData?.let { field ->
                    field.setSavedResponse(field.id, "${it.houseNumber} ${it.street}")
                }
                val sAddressLine2MailingData = getRegistrationDataByParameterName("SAddressLine2MoveIn")
                sAddressLine2MailingData?.let { field ->
                    field.setSavedResponse(field.id, it.addressLine2)
                }
                val sCityMailingData = getRegistrationDataByParameterName("SCityMoveIn")
                sCityMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.city)
                }
                val sStateMailingData = getRegistrationDataByParameterName("SStateMoveIn")
                sStateMailingData?.let { field ->
                    val response = Utility.getDynamicFormSelectSavedResponse(field)
                    response.setSelectedItem(OptionItemImpl(it.state, it.state))
                    field.setSavedResponse(field.id, response.jsonObject?.toString() ?: "{}")
                }
                val sPostalCodeMailingData = getRegistrationDataByParameterName("SPostalcodeMoveIn")
                sPostalCodeMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.postalCode)
                }
            }
            if (it.addressType == "1") {
                if (newUnitMoveIn.isNonEmptyString()) {
                    it.po_box_number = newUnitMoveIn
                    it.poBox = newUnitMoveIn
                }
                val pOboxNumMailingData = getRegistrationDataByParameterName("POBoxMoveIn")
                pOboxNumMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.poBox)
                }
                val pOboxCityMailingData = getRegistrationDataByParameterName("POBoxCityMoveIn")
                pOboxCityMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.po_box_city)
                }
                val pOboxStateMailingData = getRegistrationDataByParameterName("POBoxStateMoveIn")
                pOboxStateMailingData?.let { field ->
                    val response = Utility.getDynamicFormSelectSavedResponse(field)
                    response.setSelectedItem(OptionItemImpl(it.po_box_state, it.po_box_state))
                    field.setSavedResponse(field.id, response.jsonObject?.toString() ?: "{}")
                }
                val pOboxPostalCodeMailingData = getRegistrationDataByParameterName("POBoxPostalcodeMoveIn")
                pOboxPostalCodeMailingData?.let { field ->
                    field.setSavedResponse(field.id, it.po_box_zipcode)
                }
            }
            if (it.addressType == "2") {
                if (newUnitMoveIn.isNonEmptyString()) {
                    if(it.sugg_addr_range_type.equals("unit",true)) it.cmrOrUnit=newUnitMoveIn.clean() else it.pscBox=newUnitMoveIn.clean()
                }
                val militaryAddressPSCBoxMoveIn=getRegistrationDataByParameterName("militaryAddressPSCBoxMoveIn")
                militaryAddressPSCBoxMoveIn?.let { field ->
                    field.setSavedResponse(field.id, Utility.getPSCText(it.pscBox))
                }
                val militaryUnitMoveIn=getRegistrationDataByParameterName("MilitaryUnitMoveIn")
                militaryUnitMoveIn?.let { field ->
                    field.setSavedResponse(field.id, Utility.getCMRUnitext(it.cmrOrUnit))
                }
                val militaryPostalCodeMoveIn=getRegistrationDataByParameterName("MilitaryPostalCodeMoveIn")
                militaryPostalCodeMoveIn?.let { field ->
                    field.setSavedResponse(field.id,  it.postalCode)
                }
            }
            rearrangeItems()
        }
    }


    private var selectedPropertyAddressMoveIn: PropertyAddress? = null
    private var customerNumber: String = ""


    /**
     * Starts the eligibility check. A logged-in user is checked by premise and customer number;
     * otherwise the customer is searched by SSN and company name.
     */
    private fun checkAccountEligibilityBusiness() {
        val companyTypeMoveOutData = getRegistrationDataByParameterName("companyName")
        val companyTypeMoveOutStr: String =
            companyTypeMoveOutData?.savedResponse?.value ?: ""
        val emailMoveOutData = getRegistrationDataByParameterName("primaryEmail")
        val emailMoveOutStr = emailMoveOutData?.savedResponse?.value
        val primaryPhoneData = getRegistrationDataByParameterName("primaryPhone")
        // Both phone fields must exist in the form. The !! operators throw before the loader is
        // shown if either is missing.
        val phoneMoveOutStr = Utility.getDynamicFormPhoneSavedResponse(primaryPhoneData!!).phoneNumber
        val altPhoneData = getRegistrationDataByParameterName("altPhone")
        val altPhoneMoveOutStr = Utility.getDynamicFormPhoneSavedResponse(altPhoneData!!).phoneNumber
        // The SSN is read from registrationForms rather than through the lookup used for the other
        // fields.
        val ssnBusinessData = getRegistrationDataByParameterNameBase("SSNMoveOut", registrationForms)
        val ssnBusinessStr: String = ssnBusinessData?.savedResponse?.value ?: ""
        showLoader()
        if (Utility.isUserLoggedIn()) {
            // A missing selected property or default service address is sent as an empty string.
            viewModel.checkAccountEligibilityTransferService(
                selectedPropertyAddressMoveIn?.premiseNumber ?: "",
                Utility.getDefaultServiceAddress()?.customerNumber ?: "", "")
        } else {
            // The first two arguments are passed as null. The search uses only the SSN and the
            // company name, with "" when either field is absent.
            viewModel.getSearchCustomerMoveIn(
                null,
                null,
                ssnBusinessStr,
                companyTypeMoveOutStr
            )
        }
    }
}
