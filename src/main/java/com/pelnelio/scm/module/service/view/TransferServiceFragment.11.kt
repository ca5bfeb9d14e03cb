package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.LinkAccountReqBody
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class TransferServiceFragment : BaseServiceFragment() {

    internal lateinit var viewModel: ServiceViewModel
    private lateinit var outageViewModel: OutageViewModel
    private var coApplicantAccountData: AccountData? = null
    private var callExperianForCustomer = false
    internal var isForMovein = false
    private var mSelectedPropertyMoveIn: PropertyAddress? = null
    private var selectedDateSlotMoveIn: DateSlotData? = null
    private var accountEligibilityMoveIn: AccountEligibility? = null
    private var validateAccountDataMoveOut: ValidatedAccount? = null

    internal var customerNumber = ""
    private var states: ArrayList<SCMState> = ArrayList()
    private var experianCreditProfiles = ArrayList<ExperianCreditProfile>()

    private val accountsArrayList = ArrayList<ServiceAddress>()
    private val accountsArrayListOptions = ArrayList<OptionItem>()
    private val registrationForms = arrayListOf<RegistrationForm>()

    private var selectedPemise: OptionItem? = null
    private var timeSlotOptions = ArrayList<OptionItem>()
    private var selectedAccountOption: OptionItem? = null

    private var selectedAccount: ServiceAddress? = null

    private fun getTimeSlotOptions(): ArrayList<OptionItem> {
        // The same list instance is cleared and refilled on every call, so a list returned earlier
        // changes too. It comes back empty when no move-in date slot or eligibility is set.
        timeSlotOptions.clear()

        val allTimeSlot = selectedDateSlotMoveIn?.let {
            accountEligibilityMoveIn?.getAllTimeSlot(it,true)
        } ?: return timeSlotOptions

        for (data in allTimeSlot) {
            timeSlotOptions.add(
                OptionItemImpl(
                    data.id,
                    data.appointmentTypeDesc
                )

            )
        }
        return timeSlotOptions
    }


    private fun hitApiGetSelfServiceRole() {
        showLoader()
        val accountNo: String = validateAccountDataMoveOut?.accountNumber ?: ""
        val customerNo: String = validateAccountDataMoveOut?.customerNumber ?: ""
        viewModel.getSelfServiceRole(accountNo, customerNo)
    }

    private fun hitApiPreRequisiteSubmit() {
        showLoader()
        var customerNo: String? = null
        // A logged-in user is identified by the BP number. A guest is identified by the customer
        // number of the validated move-out account.
        if (SharedUser.isLoggedIn) {
            customerNo = SharedUser.loggedInBPNumber
        } else {
            customerNo = validateAccountDataMoveOut?.customerNumber.clean()
        }
        val premiseNo: String = mSelectedPropertyMoveIn?.premiseNumber.clean()
        viewModel.preRequisiteSubmit(customerNo, premiseNo, "3")
    }

    private fun hitApiToGetAddress() {
        showLoader()
        val accountNo: String = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        viewModel.getAddressMoveOut(accountNo)
    }

    private fun hitApiToGetCalendarDate() {
        showLoader()
        val premiseNo: String = validateAccountDataMoveOut?.premiseNumber ?: ""
        viewModel.hiApiTogetCalendar(premiseNo, "MO")
    }

    private fun hitApiToGetCalendarDateMoveIn() {
        showLoader()
        val premiseNo: String = selectedPemise?.optionId ?: ""
        viewModel.hiApiTogetCalendar(premiseNo, "MI")
    }

    private fun hitApiToSearchAddress() {
        var address: String =
            getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value
                ?: ""
        showLoader()
        viewModel.getSearchAddressMoveOut(address)
    }

    /**
     * The move-in form must contain "serviceOrderContactPhoneMoveIn"; the !! throws a
     * NullPointerException if that field is absent.
     */
    private fun hitApiToVerifyMobile() {
        val mobileNo: String?
        if (isForMovein) {
            mobileNo =
                Utility.getDynamicFormPhoneSavedResponse(
                    getRegistrationDataByParameterName(
                        "serviceOrderContactPhoneMoveIn"
                    )!!
                ).phoneNumber
        } else {
            mobileNo = getSelectedMailingPhoneNumber(registrationForms)
        }
        showLoader()
        outageViewModel.checkValidPhoneNumber(mobileNo.clean())
    }

    /**
     * Move-out values all come from the validated account. Missing ones are sent as empty strings.
     */
    private fun hitApiTogeMatCode() {
        val date =
            getRegistrationDataByParameterName("appoinmentDate")?.savedResponse?.value
                ?: ""
        showLoader()
        val premiseNo: String = validateAccountDataMoveOut?.premiseNumber ?: ""
        val orderType = "MO"
        val customerNo: String = validateAccountDataMoveOut?.customerNumber ?: ""
        val accountNo: String = validateAccountDataMoveOut?.accountNumber ?: ""
        viewModel.hiApiToGetMatCode(premiseNo, orderType, customerNo, date, accountNo)
    }

    /**
     * Move-in takes the premise from the picked premise option and the account from the default
     * service address, not from the validated move-out account.
     */
    private fun hitApiTogeMatCodeMoveIn() {
        val date =
            getRegistrationDataByParameterName("appoinmentDateMoveIn")?.savedResponse?.value
                ?: ""
        showLoader()
        val premiseNo: String = selectedPemise?.optionId ?: ""
        val orderType = "MI"
        val customerNo: String = SharedUser.loggedInBPNumber
        val accountNo: String = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        viewModel.hiApiToGetMatCode(premiseNo, orderType, customerNo, date, accountNo)
    }

    /**
     * When logged in, the account and zip come from the default service address. Otherwise they,
     * and the last-four id, come from the entered form values, with an empty string for any
     * missing field.
     */
    private fun hitLinkAccountApi() {
        val linkAccountReqBody = LinkAccountReqBody()
        showLoader()
        if (Utility.isUserLoggedIn()) {
            linkAccountReqBody.accountNumber =
                Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
            linkAccountReqBody.zipCode = Utility.getDefaultServiceAddress()?.zipCode ?: ""
            linkAccountReqBody.actionCode = "1"
            viewModel.hiApiToLinkAccount(linkAccountReqBody)
        } else {
            linkAccountReqBody.actionCode = "1"
            val savedValue: String =
                getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value
                    ?: ""
            linkAccountReqBody.accountNumber = savedValue
            val savedZipCode: String =
                getRegistrationDataByParameterName("zipCode")?.savedResponse?.value
                    ?: ""
            linkAccountReqBody.zipCode = savedZipCode
            linkAccountReqBody.idLastFour =
                getRegistrationDataByParameterName("pinNumber")?.savedResponse?.value
                    ?: ""
            viewModel.hiApiToLinkAccount(linkAccountReqBody)
        }
    }

    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>

    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()


    /**
     * The user's countries are replaced by the default country alone, so every state is mapped
     * only to that country.
     */
    private fun initCountryMap() {
        countries.clear()
        countries.add(
            SCMCountry(
                SCMCountry.DEFAULT_COUNTRY_CODE, SCMCountry.DEFAULT_COUNTRY_CODE
            )
        )
        stateCountryMap = createStateCountryMapBase(countries, states)
    }

    /**
     * Which form set is used depends on login state. Defaults are applied only after the full set
     * is loaded.
     */
    private fun initRegistrationForm() {
        registrationForms.clear()
        if (Utility.isUserLoggedIn()) {
            registrationForms.addAll(Utility.getTransferServicePostLoginDynamicForms())
        } else {
            registrationForms.addAll(Utility.getTransferServicePreLoginDynamicForms())
        }

        for (form in registrationForms) {
            form.registrationData?.let { addDefaultValuesBase(it) }
        }
    }

    /**
     * The option list is built before fetching customer details, so the fetch and the prefill
     * below see the default account chosen in the loop.
     */
    private fun initAccountData() {
        accountsArrayList.clear()
        accountsArrayList.addAll(ServiceAddressHelper.getServiceAddressList())
        for (serviceAddress in accountsArrayList) {

            // The option id and the account number shown in the address text are both the service
            // account number.
            val id: String? = serviceAddress.serviceAccountNumber
            val accountNumber = serviceAddress.serviceAccountNumber

            val addressText: String = serviceAddress.toString() + "\n" + accountNumber
            val name: String = serviceAddress.accountNickName.parseString()

            val optionItem: OptionItem = OptionItemImpl(id, name, addressText)
            // If several addresses are flagged as default, the last one in list order wins. If
            // none is flagged, both selections stay null.
            if (serviceAddress.isDefaultAccount) {
                selectedAccountOption = optionItem
                selectedAccount = serviceAddress
            }
            accountsArrayListOptions.add(optionItem)
        }
        fetchCustomerDetailsIfNeeded(selectedAccount?.customerNumber.parseString())
        preFillValidateAccountDataPostLogin()
    }

    private fun initViews() {
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getStateNumberByPosition(7),
            SCMStepper.StateNumber.ONE,
            this.childFragmentManager
        )

        // customerNumber stays empty for guests.
        if (Utility.isUserLoggedIn()) {
            customerNumber = Utility.getDefaultServiceAddress()?.customerNumber ?: ""
        }
    }

    private fun isContinueCurrentCoAppEnabled(): Boolean {
        // The null-safe equals gives false when nothing is saved, so this needs both the
        // "keepCoApp" choice (any case) and an existing co-applicant.
        return getRegistrationDataByParameterName("existingCoAppOptions")?.savedResponse?.id.equals(
            "keepCoApp",
            ignoreCase = true
        ) && coApplicantAccountData != null
    }

    private fun isCoAppAlreadyExist(): Boolean {
        return coApplicantAccountData != null
    }

    /**
     * A co-applicant is being created only when credit profiles have been fetched and the Experian
     * call is not for the customer.
     */
    private fun isCreatingCoApplicant(): Boolean =
        experianCreditProfiles.size != 0 && !callExperianForCustomer

    private var isContinueCurrentCoAppEnabled: Boolean = false

    private fun isLatLogValid(): Boolean {
        return true
    }

}
