package com.pelnelio.scm.module.service.view

import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.databinding.StopServiceFragmentBinding
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment
import com.pelnelio.scm.module.usage.model.Meter

class StopServiceFragment : BaseServiceFragment(), MailingAddressCallBack {

    private lateinit var binding: StopServiceFragmentBinding
    private var validateAccountData: ValidatedAccount? = null
    private var selectedDateSlot: DateSlotData? = null
    private var selectedTimeSlot: TimeSlotData? = null
    private var accountEligibility: AccountEligibility? = null
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>

    private var coApplicantList:  ArrayList<CoApplicantsData>? = arrayListOf()
    private var matCodeData: ArrayList<MatCodeInstallment> = arrayListOf()

    private val registrationForms : ArrayList<RegistrationForm> = arrayListOf()

    private val moduleItems = arrayListOf<AdapterDelegateModuleItem>()
    private var currentStep = 0
    private val renderingItems = arrayListOf<RegistrationData>()
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private var selectedCountry: SCMCountry? = null
    private var selectedState: SCMState? = null
    private var countryUSA: SCMCountry? = null
    private var states : java.util.ArrayList<SCMState> = arrayListOf()

    private lateinit var outageViewModel: OutageViewModel
    internal lateinit var viewModel: ServiceViewModel
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private val accountsArrayList: java.util.ArrayList<ServiceAddress> = arrayListOf()
    private val accountsArrayListOptions: java.util.ArrayList<OptionItem> = arrayListOf()
    private var selectedAccountOption: OptionItem? = null
    private var selectedAccount: ServiceAddress? = null
    private var bpNumber = ""
    private val meters: ArrayList<Meter> = ArrayList(0)
    internal var selectedPropertyAddress: PropertyAddress? = null
    private var isWatchLight = false

    internal var validateMailingAddressData : java.util.ArrayList<ValidateMailingAddressData> = arrayListOf()
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    internal var newUnit: String = ""
    internal var suggAddrSelection = ""

    /**
     * Copies the chosen suggested mailing address into the form's saved responses and then
     * reorders the form. It does nothing when no suggestion is selected. It changes the selected
     * suggestion itself before copying, so later reads see the edited unit.
     */
    private fun changeSuggestedAddress() {
        selectedValidMailingAddressData?.let {
            // Street fields: a non-empty newUnit is merged in first, so the saved responses below
            // already carry it.
            if(it.addressType == "0") {
                if(isNonEmptyString(newUnit)) {
                    if(isNonEmptyString(it.unitTypeForLine2Address)){
                        it.addressLine2 = "${it.unitTypeForLine2Address} $newUnit"
                    } else
                        it.houseNumber = newUnit
                }
                // Each form field is written only if the form has a field with that parameter
                // name. Missing ones are skipped silently.
                getRegistrationDataByParameterName("SAddressLine")?.run {
                    // Joined with one space, so "12" and "Main St" give "12 Main St".
                    setSavedResponse(id, "${it.houseNumber} ${it.street}")
                }
                getRegistrationDataByParameterName("SAddressLine2")?.run {
                    setSavedResponse(id, it.addressLine2)
                }
                getRegistrationDataByParameterName("SCity")?.run {
                    setSavedResponse(id, it.city)
                }
                getRegistrationDataByParameterName("SState")?.run {
                    Utility.getDynamicFormSelectSavedResponse(this).run {
                        val item = OptionItemImpl(it.state, it.state)
                        setSelectedItem(item)
                        // A null jsonObject is saved as "{}".
                        setSavedResponse(id, jsonObject?.toString() ?: "{}")
                    }
                }
                getRegistrationDataByParameterName("SPostalcode")?.run {
                    setSavedResponse(id, it.postalCode)
                }
            }
            // PO box fields: newUnit is written to both po_box_number and poBox, so the two stay
            // the same.
            if(it.addressType == "1"){
                if(isNonEmptyString(newUnit)) {
                    it.po_box_number = newUnit
                    it.poBox = newUnit
                }
                getRegistrationDataByParameterName("POBox")?.run {
                    setSavedResponse(id, it.po_box_number)
                }
                getRegistrationDataByParameterName("POBoxCity")?.run {
                    setSavedResponse(id, it.po_box_city)
                }
                getRegistrationDataByParameterName("POBoxState")?.run {
                    Utility.getDynamicFormSelectSavedResponse(this).run {
                        val item = OptionItemImpl(it.po_box_state, it.po_box_state)
                        setSelectedItem(item)
                        setSavedResponse(id, jsonObject.toString())
                    }
                }
                getRegistrationDataByParameterName("POBoxPostalcode")?.run {
                    setSavedResponse(id, it.po_box_zipcode)
                }
            }
            // Military fields: the unit is cleaned before it is stored.
            if(it.addressType == "2"){
                if(isNonEmptyString(newUnit)){
                    // The "unit" check ignores case. Any other range type puts the value in
                    // pscBox.
                    if(it.sugg_addr_range_type.equals("unit", ignoreCase = true))
                        it.cmrOrUnit = newUnit.clean()
                    else
                        it.pscBox = newUnit.clean()
                }
                getRegistrationDataByParameterName("militaryAddressPSCBox")?.run {
                    setSavedResponse(id, Utility.getPSCText(it.pscBox))
                }
                getRegistrationDataByParameterName("MilitaryUnit")?.run {
                    setSavedResponse(id, Utility.getCMRUnitext(it.cmrOrUnit))
                }
                getRegistrationDataByParameterName("MilitaryPostalCode")?.run {
                    setSavedResponse(id, it.postalCode)
                }
            }
            // Runs for every address type, including one matching none of the three branches.
            rearrangeItems()
        }
    }

    private var verifiedDialogListener =
        object : VerifiedAddressSelectionDialogFragment.VerifiedAddressListener {
            override fun onVerifiedAddressSelected(
                verifiedAddress: VerifiedAddress,
                streetNumber: String
            ) {
                // The verified address overwrites the selection field by field. Its region becomes
                // state, and selectedLine is cleared.
                selectedValidMailingAddressData?.selectedLine = ""
                selectedValidMailingAddressData?.apartmentNumber = verifiedAddress.apartmentNumber
                selectedValidMailingAddressData?.city = verifiedAddress.city
                selectedValidMailingAddressData?.houseNumber = verifiedAddress.houseNumber
                selectedValidMailingAddressData?.poBox = verifiedAddress.poBox
                selectedValidMailingAddressData?.state = verifiedAddress.region
                selectedValidMailingAddressData?.postalCode = verifiedAddress.postalCode
                selectedValidMailingAddressData?.country = verifiedAddress.country
                selectedValidMailingAddressData?.street = verifiedAddress.street
               // The view is refreshed before the request is logged and before the next page
               // loads.
               selectedValidMailingAddressData?.let { setMailingAddressToView(it, registrationForms) }
                // The request label depends on the login state at the moment of selection.
                viewModel.createC4CRequest(accountNumber, "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
                    UserBehaviourUtils.Service.stopEligibleMailingAddress, null, extraC4CParams(),
                    c4cTicketNotesForEligibleMailingAddress,
                    selectedPropertyAddress?.premiseId.clean(),
                    contractAccountNumber)
                rearrangeItems()
                loadNextPage()
            }
            // Skipping verification still reorders the form and moves on, keeping the unverified
            // address.
            override fun onSkipAddressVerification() {
                rearrangeItems()
                loadNextPage()
            }
        }

    private val propertySelectionCallback = object : PropertySelectionCallback {
        override fun openMap() {
            Utility.showToast(getString(R.string.newServiceDescription))
        }

        override fun press(position: Int) {

        }

        // The old results and bpNumber are cleared before the new lookup, so stale accounts never
        // mix with the new ones. The street is encrypted before it is sent.
        override fun onSearchQuery(street: String) {
            accountsArrayList.clear()
            accountsArrayListOptions.clear()
            bpNumber=""
            viewModel.getLinkedAccountList(loginUserName, encrypt(street))
        }

        override fun onMoreDetails(data: RegistrationData) {
            mParentCallbacks.invoke(BillingConstant.FRAGMENT_MOBILE_NUMBER_INSERT, data)
        }

        override fun onLocateAccount() {
            onClickMyOutage()
        }

        // Eligibility is checked again only if an earlier check has filled accountEligibility.
        override fun onReloadClick() {
            setForParkingPropertySearch()
            accountEligibility?.run {
                checkPremiseEligibility()
            }
        }
    }

    private fun checkPremiseEligibility() {
        showLoader()
        // The account number is padded to a fixed length, and a null account ends up as a cleaned
        // value rather than null.
        viewModel.getPremiseEligibilityByIdsMoveOut("", validateAccountData?.premiseNumber.parseString(), "MO", validateAccountData?.accountNumber?.makeFixedLengthAccountNumber().clean())

    }


    private val accountDropDownDelegateCallback =
        object : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                // Returns the live list, so clearing it in onSearchQuery empties the dropdown too.
                return accountsArrayListOptions
            }

            override fun getSelectedItem(registrationData: RegistrationData): OptionItem? {

                // A matched account takes precedence over the raw option. Its id is the service
                // account number, and its text is the nickname, a space, then the account's
                // toString.
                return if(selectedAccount != null) {
                    val text =selectedAccount?.accountNickName.parseString() + " " + selectedAccount.toString().parseString()
                    OptionItemImpl(selectedAccount?.serviceAccountNumber.parseString(), text, text)
                } else
                 selectedAccountOption
            }

            override fun setSelectedItem(
                registrationData: RegistrationData,
                selectedItem: OptionItem
            ) {
                selectedAccountOption= selectedItem
                // Matching ignores case. If nothing matches, selectedAccount keeps its previous
                // value.
                accountsArrayList.find { selectedAccountOption?.optionId?.equals(it.serviceAccountNumber, ignoreCase = true) == true }?.let {
                    selectedAccount = it
                }
                preFillValidateAccountDataPostLogin()
                // The whole list is redrawn because the prefill can change any row.
                recyclerViewAdapter.notifyDataSetChanged()
            }
        }

    companion object {

         val TAG_NAME: String = "StopServiceFragment"

        /**
         * A null bundle leaves arguments unset.
         */
        fun newInstance(bundle: Bundle?): StopServiceFragment {
            val billingAndPaymentFragment = StopServiceFragment()
            bundle?.let { billingAndPaymentFragment.arguments = it }
            return billingAndPaymentFragment
        }
    }

}
