package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class EditServiceRequestFragment : BaseServiceFragment() {
    private var utilityAccountNumber = ""

    private lateinit var viewModel: ServiceViewModel
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>


    private var validateAccountData: ValidatedAccount? = null
    private var experianCreditProfiles = arrayListOf<ExperianCreditProfile>()
    private var mailingAddress: MailingAddress? = null
    private var customerNumber: String = ""
    private var premiseId: String = ""
    private var actionCodeId: String = ""
    private var serviceOrder: String = ""
    private var customerName: String = ""


    private var phoneNumber: String = ""


    private var selectedPemise: OptionItem? = null

    private var accountEligibility: AccountEligibility? = null
    private var countries = Utility.getUserCountries()
    private var states = arrayListOf<SCMState>()
    private val registrationForms = arrayListOf<RegistrationForm>()

    private var callExperianForCustomer = false

    private var selectedPropertyAddress: PropertyAddress? = null

    private fun hitApiPreRequisiteSubmit() {
        showLoader()
        // A logged-in user's customer number comes from the default service address; otherwise it
        // comes from the account validated in this flow.
        val customerNumber: String? = clean(if (SharedUser.isLoggedIn()) Utility.getDefaultServiceAddress()?.customerNumber else validateAccountData?.customerNumber)
        val premiseNumber = clean(selectedPropertyAddress?.premiseNumber)
        viewModel.preRequisiteSubmit(customerNumber, premiseNumber, "4")
    }

    private fun hitApiToGetCalendarDate() {
        showLoader()
        viewModel.hiApiTogetCalendar(premiseId, "MI")
    }


    private fun hitApiTogeMatCode() {
        val value = (getRegistrationDataByParameterName("appoinmentDate"))?.savedResponse?.value ?: ""
        showLoader()
        // An empty option id is sent when no premise is selected.
        viewModel.hiApiToGetMatCode(selectedPemise?.optionId ?: "", "MI", if (SharedUser.isLoggedIn()) Utility.getDefaultServiceAddress()?.customerNumber ?: "" else
            validateAccountData?.customerNumber ?: "", value, Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: "")
    }


    private fun initCountryMap() {
        countries.clear()
        // The country list is reset to the single default country, with its code used for both
        // fields, so the state map covers only that country.
        countries.add(SCMCountry(SCMCountry.DEFAULT_COUNTRY_CODE, SCMCountry.DEFAULT_COUNTRY_CODE))
        stateCountryMap = createStateCountryMapBase(countries, states)
    }

    private fun initRegistrationForm() {
        // Clearing first keeps repeated calls from duplicating forms.
        registrationForms.clear()
        if (Utility.isUserLoggedIn()) {
            registrationForms.addAll(Utility.getEditServiceRequestDynamicForms())
        } else {
            registrationForms.addAll(Utility.getEditServiceRequestDynamicForms())
        }

        // Forms without registration data are skipped.
        registrationForms.forEach { it.registrationData?.let { it1 -> addDefaultValuesBase(it1) } }

    }

    private fun initViews() {

        val postion = SCMStepper.getStateNumberByPosition(4)
        SCMUIUtils.initializeStepper(
            view, postion, SCMStepper.StateNumber.ONE, childFragmentManager
        )
        if (Utility.isUserLoggedIn()) {
            // With no default service address, both numbers become empty strings.
            customerNumber = Utility.getDefaultServiceAddress()?.customerNumber.orEmpty()
            val defaultServiceAddress = Utility.getDefaultServiceAddress()
            utilityAccountNumber = defaultServiceAddress?.serviceAccountNumber.orEmpty()
        }
    }

    /**
     * Co-applicant mode applies only once at least one credit profile has been collected and no
     * credit check for the customer is pending.
     */
    private fun isCreatingCoApplicant(): Boolean =
        experianCreditProfiles.size != 0 && !callExperianForCustomer



    private fun parseArguments() {
       // Each missing string argument becomes an empty string, never null.
       mailingAddress = arguments?.getSerializable("com.pelnelio.scm.MAILING_ADDRESS") as MailingAddress?
        utilityAccountNumber = arguments?.getString("com.pelnelio.scm.ACCOUNT_NUMBER", "") ?: ""
        customerNumber = arguments?.getString("com.pelnelio.scm.CUSTOMER_NUMBER", "") ?: ""
        premiseId = arguments?.getString("com.pelnelio.scm.KEY_CUSTOMER_NUMBER", "") ?: ""
        actionCodeId = arguments?.getString("com.pelnelio.scm.KEY_ACTIONCODE", "") ?: ""
        serviceOrder = arguments?.getString("com.pelnelio.scm.KEY_SERVICEORDERNUMBER", "") ?: ""
        phoneNumber = arguments?.getString("com.pelnelio.scm.KEY_PHONE_NUMBER", "") ?: ""
        customerName = arguments?.getString("com.pelnelio.scm.KEY_CUSTOMER_NAME", "") ?: ""

    }


    private fun preFillDateSlotsData() {
        val registrationData = getRegistrationDataByParameterName("appointmentDate")
        registrationData?.let {
            // Prefills only when no date is saved yet and eligibility is loaded, so a date the
            // user already chose is kept. The `!!` is needed because a mutable property can't be
            // smart-cast after the null check.
            if (registrationData.savedResponse.value.isEmptyString() && accountEligibility != null) {
                // The callback runs with the preferred date so dependent state updates as if the
                // user had picked that date.
                registrationData.setSavedResponse("", Utility.getDateString(accountEligibility!!.preferredDate, Utility.userFriendlyDateFormat))
                    .also { getCalendarDatePickerCallbackBase().onDateSelected(registrationData, accountEligibility!!.preferredDate) }
            }
        }
    }


}
