package com.pelnelio.scm.module.service.view

import android.view.View
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.Utility.Companion.defaultServiceAddress
import com.pelnelio.scm.application.utils.Utility.Companion.getCMRUnitext
import com.pelnelio.scm.application.utils.Utility.Companion.getDynamicFormPhoneSavedResponse
import com.pelnelio.scm.application.utils.Utility.Companion.getDynamicFormSelectSavedResponse
import com.pelnelio.scm.application.utils.Utility.Companion.getPSCText
import com.pelnelio.scm.application.utils.Utility.Companion.isUserLoggedIn
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.ServiceSubmit
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class EditServiceRequestFragment : BaseServiceFragment() {
    private lateinit var viewModel: ServiceViewModel
    private var selectedPemise: OptionItem? = null
    private var customerNumber = ""
    private var coApplicantNumber = ""
    private var selectedPropertyAddress: PropertyAddress? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    /**
     * Must be assigned before changeSuggestedAddress runs. Reading it earlier throws
     * UninitializedPropertyAccessException, even for address types that ignore it.
     */
    lateinit var newUnit: String
    private fun checkPremiseEligibility() {
        showLoader()
        // With no premise selected, an empty id is sent rather than skipping the call. The third
        // argument is a fixed code.
        viewModel.getPremiseEligibilityByIdsMoveOut(
            selectedPemise?.optionId ?: "",
            "",
            "MI"
        )
    }

    private fun callStep1Api() {
    }

    private fun clearTnCResponse() {
        // A missing field is skipped by the safe calls. Only fields that exist are reset to an
        // empty string.
        getRegistrationDataByParameterName("readCondition")?.savedResponse?.value = ""
        getRegistrationDataByParameterName("tnc")?.savedResponse?.value = ""
    }

    private fun checkAccountEligibilityRes() {
        // No loader is shown here, unlike the business path.
        viewModel.checkAccountEligibilityMoveIn(
            selectedPropertyAddress?.premiseNumber ?: "",
            customerNumber,
            coApplicantNumber
        )
    }

    private fun checkAccountEligibilityBusiness() {
        val taxpayerId: String =
            getRegistrationDataByParameterName("taxIdNumber")?.savedResponse?.value.orEmpty()
        val businessName =
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value.orEmpty()
        val emailId =
            getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.orEmpty()
        // The !! throws NullPointerException if the form has no "primaryPhone" or "secondaryPhone"
        // field. This happens before the loader shows, on both login paths.
        val primaryPhoneNo = getDynamicFormPhoneSavedResponse(
            getRegistrationDataByParameterName("primaryPhone")!!
        ).phoneNumber
        val alternatePhoneNo = getDynamicFormPhoneSavedResponse(
            getRegistrationDataByParameterName("secondaryPhone")!!
        ).phoneNumber
        showLoader()
        // A logged-in user is checked against the premise and the default service address's
        // customer, with an empty co-applicant. Otherwise the customer is searched by tax id and
        // business name only.
        if (isUserLoggedIn) {
            viewModel.checkAccountEligibilityMoveIn(
                selectedPropertyAddress?.premiseNumber ?: "",
                defaultServiceAddress?.customerNumber ?: "", ""
            )
        } else {
            viewModel.getSearchCustomerMoveIn(
                null,
                null,
                taxpayerId,
                businessName
            )
        }
    }

    // Copies the chosen suggested mailing address into the form fields of its address type
    // ("0" street address, "1" PO box, "2" military address), applying the new unit if given.
    private fun changeSuggestedAddress() {
        // When no suggested address is selected, no field is written and rearrangeItems is not
        // called.
        val baseRegistrationData = selectedValidMailingAddressData
        if (baseRegistrationData != null) {
            // The new unit is written into the selected suggestion object itself, so later reads
            // of it see the changed values.
            if (baseRegistrationData.addressType == "0") {
                if (isNonEmptyString(newUnit)) {
                    if (isNonEmptyString(baseRegistrationData.unitTypeForLine2Address)) {
                        baseRegistrationData.addressLine2 =
                        clean(baseRegistrationData.unitTypeForLine2Address) + " " + clean(newUnit)
                    } else {
                        baseRegistrationData.houseNumber = clean(newUnit)
                    }
                }
                val businessRegistrationData = getRegistrationDataByParameterName("SAddressLine")
                businessRegistrationData?.setSavedResponse(
                    businessRegistrationData.id,
                    baseRegistrationData.houseNumber + " " + baseRegistrationData.street
                )
                val businessRegistrationData2 = getRegistrationDataByParameterName("SAddressLine2")
                businessRegistrationData2?.setSavedResponse(
                    businessRegistrationData2.id,
                    baseRegistrationData.addressLine2
                )
                val businessRegistrationData3 = getRegistrationDataByParameterName("SCity")
                businessRegistrationData3?.setSavedResponse(
                    businessRegistrationData3.id,
                    baseRegistrationData.city
                )
                val businessRegistrationData4 = getRegistrationDataByParameterName("SState")
                if (businessRegistrationData4 != null) {
                    // A select field stores its choice as JSON, so the state is set as an option
                    // whose id and label are both the state value. The result is serialised, or
                    // "{}" when there is no JSON object.
                    val dynamicFormSelectSavedResponse =
                        getDynamicFormSelectSavedResponse(businessRegistrationData4)
                    dynamicFormSelectSavedResponse.setSelectedItem(
                        OptionItemImpl(
                            baseRegistrationData.state,
                            baseRegistrationData.state
                        )
                    )
                    businessRegistrationData4.setSavedResponse(
                        businessRegistrationData4.id,
                        dynamicFormSelectSavedResponse.jsonObject?.toString() ?: "{}"
                    )
                }
                val businessRegistrationData5 = getRegistrationDataByParameterName("SPostalcode")
                businessRegistrationData5?.setSavedResponse(
                    businessRegistrationData5.id,
                    baseRegistrationData.postalCode
                )
            }
            // These are separate ifs, not else-if. A single addressType value matches at most one
            // branch, and any other value copies nothing.
            if (baseRegistrationData.addressType == "1") {
                if (isNonEmptyString(newUnit)) {
                    // Unlike the other types, the PO box unit is stored as given, without clean(),
                    // in both PO box fields.
                    baseRegistrationData.po_box_number = newUnit
                    baseRegistrationData.poBox = newUnit
                }
                val businessRegistrationData6 = getRegistrationDataByParameterName("POBox")
                businessRegistrationData6?.setSavedResponse(
                    businessRegistrationData6.id,
                    baseRegistrationData.po_box_number
                )
                val businessRegistrationData7 = getRegistrationDataByParameterName("POBoxCity")
                businessRegistrationData7?.setSavedResponse(
                    businessRegistrationData7.id,
                    baseRegistrationData.po_box_city
                )
                val businessRegistrationData8 = getRegistrationDataByParameterName("POBoxState")
                if (businessRegistrationData8 != null) {
                    val dynamicFormSelectSavedResponse2 =
                        getDynamicFormSelectSavedResponse(businessRegistrationData8)
                    dynamicFormSelectSavedResponse2.setSelectedItem(
                        OptionItemImpl(
                            baseRegistrationData.po_box_state,
                            baseRegistrationData.po_box_state
                        )
                    )
                    businessRegistrationData8.setSavedResponse(
                        businessRegistrationData8.id,
                        dynamicFormSelectSavedResponse2.jsonObject?.toString() ?: "{}"
                    )
                }
                val businessRegistrationData9 = getRegistrationDataByParameterName("POBoxPostalcode")
                businessRegistrationData9?.setSavedResponse(
                    businessRegistrationData9.id,
                    baseRegistrationData.po_box_zipcode
                )
            }
            if (baseRegistrationData.addressType == "2") {
                if (isNonEmptyString(newUnit)) {
                    // The range type is compared ignoring case. "unit" routes the new unit to
                    // cmrOrUnit, and anything else routes it to pscBox.
                    if (baseRegistrationData.sugg_addr_range_type.equals("unit", true)) {
                        baseRegistrationData.cmrOrUnit = clean(newUnit)
                    } else {
                        baseRegistrationData.pscBox = clean(newUnit)
                    }
                }
                val businessRegistrationData10 =
                    getRegistrationDataByParameterName("militaryAddressPSCBox")
                businessRegistrationData10?.setSavedResponse(
                    businessRegistrationData10.id,
                    getPSCText(baseRegistrationData.pscBox)
                )
                val businessRegistrationData11 = getRegistrationDataByParameterName("MilitaryUnit")
                businessRegistrationData11?.setSavedResponse(
                    businessRegistrationData11.id,
                    getCMRUnitext(baseRegistrationData.cmrOrUnit)
                )
                val businessRegistrationData12 =
                    getRegistrationDataByParameterName("MilitaryPostalCode")
                businessRegistrationData12?.setSavedResponse(
                    businessRegistrationData12.id,
                    baseRegistrationData.postalCode
                )
            }
            // This runs after any address type, including unmatched ones, once data is present.
            rearrangeItems()
        }
    }

    // Static entry points that forward to the observer and listener callbacks.
    companion object {
        /**
         * Each entry takes the fragment explicitly, because companion members have no instance of
         * their own.
         */
        @JvmStatic
        fun handleBooleanUpdate(`this$0`: EditServiceRequestFragment, it: Boolean?) {
            setObserversLambda7(`this$0`, it)
        }

        @JvmStatic
        fun handleWidgetClick(`this$0`: EditServiceRequestFragment, it: View?) {
            setListenerOnWidgetsLambda85(`this$0`, it)
        }

        @JvmStatic
        fun handleAccountEligibility(
            `this$0`: EditServiceRequestFragment,
            it: AccountEligibility?,
        ) {
            setObserversLambda23(`this$0`, it)
        }

        @JvmStatic
        fun handleServiceSubmit(`this$0`: EditServiceRequestFragment, it: ServiceSubmit?) {
            setObserversLambda6(`this$0`, it)
        }

        @JvmStatic
        fun handleListUpdate(`this$0`: EditServiceRequestFragment, it: ArrayList<*>?) {
            setObserversLambda8(`this$0`, it)
        }

        @JvmStatic
        fun handleOptionListUpdate(`this$0`: EditServiceRequestFragment, it: ArrayList<*>?) {
            setObserversLambda20(`this$0`, it)
        }

        @JvmStatic
        fun handleStringUpdate(`this$0`: EditServiceRequestFragment, it: String?) {
            setObserversLambda2(`this$0`, it)
        }

        @JvmStatic
        fun handleErrorObserver(`this$0`: EditServiceRequestFragment, it: ErrorObserver?) {
            setObserversLambda24(`this$0`, it)
        }

        @JvmStatic
        fun handleViewClick(`this$0`: EditServiceRequestFragment, it: View?) {
            setObserversLambda14Lambda12Lambda10(`this$0`, it)
        }

        @JvmStatic
        fun handleBooleanFlag(`this$0`: EditServiceRequestFragment, it: Boolean?) {
            setObserversLambda3(`this$0`, it)
        }

        @JvmStatic
        fun handleCoApplicantNumber(`this$0`: EditServiceRequestFragment, it: String?) {
            setObserversLambda14(`this$0`, it)
        }

        @JvmStatic
        fun handleCustomerDetail(
            `this$0`: EditServiceRequestFragment,
            it: ServiceCustomerDetail?,
        ) {
            setObserversLambda5(`this$0`, it)
        }

        @JvmStatic
        fun handlePremiseEligibility(
            `this$0`: EditServiceRequestFragment,
            it: PremiseEligibility?,
        ) {
            setObserversLambda15(`this$0`, it)
        }
    }
}
