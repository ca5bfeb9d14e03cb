package com.pelnelio.scm.module.service.view

import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.usage.model.Meter

/**
 * Transfer-service screen that gathers move-in and move-out details, checks eligibility and logs
 * each outcome as a C4C service request.
 */
class TransferServiceFragment : BaseServiceFragment() {

    companion object {
        val TAG_NAME: String = TransferServiceFragment::class.java.name

        fun newInstance(bundle: Bundle?): TransferServiceFragment {
            return TransferServiceFragment()
        }
    }

    lateinit var viewModel: ServiceViewModel
    var selectedPropertyAddressMoveIn: PropertyAddress? = null
    var customerNumber: String = ""
    private var customerServiceAddressMoveOut: ServiceAddress? = null
    private var coApplicantAccountData: AccountData? = null
    private var accountEligibilityMoveIn: AccountEligibility? = null
    private lateinit var binding: StartServiceFragmentBinding
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private var isMeterFetchForMoveIn = false
    private var selectedCountry: SCMCountry? = null
    /**
     * Starts from the cached user countries; handleCountryList replaces the contents when a fresh
     * list arrives.
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()

    private var selectedState: SCMState? = null
    private var states: ArrayList<SCMState> = ArrayList()
    private val metersMoveOut: ArrayList<Meter> = ArrayList()

    /**
     * Logs a C4C request on both outcomes. Only an eligible account prefills the form and advances
     * the page.
     */
    private fun handleAccountEligibility(
        accountEligibilityMoveIn: AccountEligibility
    ) {
        hideLoader()
        this.accountEligibilityMoveIn = accountEligibilityMoveIn
        val firstName = getFirstName()
        val middleName = getMiddleName()
        val lastName = getLastName()
        val dob = getRegistrationDataByParameterName("dob")?.savedResponse?.value ?: ""
        val premiseNumber = selectedPropertyAddressMoveIn?.premiseNumber
        val accountNumber = getContractAccountNumber()
        // Semicolon-separated "label : value" pairs sent as requestType. A null premise number is
        // written as "null" by the string template.
        val address="Contract Account Number : "+accountNumber+
                ";Date of Birth : "+dob+
                ";First Name :$firstName"+
                ";Middle Name :$middleName"+
                ";Last Name : $lastName"+
                ";Premise Number : $premiseNumber"
        if (accountEligibilityMoveIn.isEligible) {
            viewModel.createC4CRequest(
                this.customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                UserBehaviourUtils.Service.transferServiceAccountMoveInEligible,
                extraParam = extraC4CParams(),
                requestType = address,
                premiseNumber = clean(selectedPropertyAddressMoveIn?.premiseId),
                scAccountNumber = getContractAccountNumber()
            )
            preFillValues()
            loadNextPage()
        } else {
            viewModel.createC4CRequest(
                this.customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                UserBehaviourUtils.Service.transferServiceAccountMoveInInEligible,
                extraParam = extraC4CParams(),
                requestType = address,
                premiseNumber =clean(selectedPropertyAddressMoveIn?.premiseId),
                scAccountNumber = getContractAccountNumber()
            )
            //Account not Eligible
            SCMAlertDialog.showDialog("You are not eligible to start service. For assistance please call Customer Solutions at .",activity!!)
        }
    }

    private fun handleCustomerServiceAddress(customerServiceAddressMoveOut: ServiceAddress?) {
        this.customerServiceAddressMoveOut = customerServiceAddressMoveOut

        // The old co-applicant data is cleared before the fetch, so the previous address's data is
        // not kept while the new lookup runs.
        if (isNonEmptyString(customerServiceAddressMoveOut?.secondaryBp)) {
            coApplicantAccountData = null
            viewModel.getCISAccountData("", customerServiceAddressMoveOut?.secondaryBp.parseString())
        }
    }

    private fun handleCoApplicantAccount(coApplicantAccountData: AccountData?) {
        this.coApplicantAccountData = coApplicantAccountData
    }

    private fun handleMeterList(it: ArrayList<Meter>?) {
        hideLoader()
        // The flag routes one result to the move-in path. It is reset so later results go to the
        // move-out path unless it is set again.
        if (isMeterFetchForMoveIn) {
            isMeterFetchForMoveIn = false
            hideLoader()
            // With no meter, the move-in address keeps its earlier account and meter numbers, and
            // the page still advances.
            if (it?.firstOrNull() != null) {
                val meter = it.firstOrNull()
                selectedPropertyAddressMoveIn?.accountNumber = meter?.accountNumber
                selectedPropertyAddressMoveIn?.meterNumber = meter?.meterNumber
                preFillValues()
                loadNextPage()
            } else {
                preFillValues()
                loadNextPage()
            }
        } else {// move out meters
            metersMoveOut.clear()
            // Move-out meters are replaced wholesale, never merged.
            metersMoveOut.addAll(it!!)
            preFillValues()
            // Logged-in users stay on this page and see the refreshed list. Others move on.
            if (Utility.isUserLoggedIn()) {
                recyclerViewAdapter.notifyDataSetChanged()
            } else {
                loadNextPage()
            }
        }

    }

    /**
     * Unlike handlePremiseEligibilityCheck, this logs a C4C request for either outcome and, when
     * there is no hard stop, goes on to fetch move-in meters.
     */
    private fun handlePremiseEligibilityResult(result: PremiseEligibility) {
        hideLoader()
        preFillValues()
        if (!result.hardStop) {
            val premiseNumber = selectedPropertyAddressMoveIn?.premiseNumber
            val accountNumber = getContractAccountNumber()

            viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                UserBehaviourUtils.Service.transferServicePremiseMoveInEligible,
                extraParam = extraC4CParams(),
                requestType = "Contract Account: $accountNumber"+";Premise Number : $premiseNumber"+";",
                premiseNumber = clean(selectedPropertyAddressMoveIn?.premiseId), scAccountNumber = accountNumber
            )
            getMeterMoveIn()
        } else {
            val premiseNumber = selectedPropertyAddressMoveIn?.premiseNumber
            val accountNumber = getContractAccountNumber()

            viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                UserBehaviourUtils.Service.transferServicePremiseMoveInInEligible,
                extraParam = extraC4CParams(),
                requestType = "Contract Account: $accountNumber"+";Premise Number : $premiseNumber"+";",
                premiseNumber = clean(selectedPropertyAddressMoveIn?.premiseId), scAccountNumber = accountNumber
            )
            //Premise not eligible
            SCMAlertDialog.showDialog("A request to start service has already been submitted for this account. For immediate assistance, please contact Customer Solutions at ${Utility.getLabelText(
                R.string.ML_DE_Phone_Number_)}.",activity!!)
        }
    }

    /**
     * Only gates navigation; nothing is logged here.
     */
    private fun handlePremiseEligibilityCheck(result: PremiseEligibility) {
        hideLoader()
        if (!result.hardStop) {
            loadNextPage()
        } else {
            // Next stays disabled so a hard-stopped premise cannot proceed. A null reason shows an
            // empty dialog.
            binding.btnNext.isEnabled=false
            SCMAlertDialog.showDialog(result.hardStopReason ?: "",activity!!)
        }
    }

    private fun handleCountryList(it: ArrayList<SCMCountry>?) {
        // Refreshes the shared cache before the local copy.
        Utility.setCountries(it!!)
        countries.clear()
        this.countries.addAll(it)
        // Match the previous selection by code, or by name against its code
        this.selectedCountry =
            this.countries.firstOrNull { scmCountry ->
                scmCountry.countryCode == selectedCountry?.countryCode || scmCountry.countryName == selectedCountry?.countryCode
            }

        // Country and state lists arrive separately. Whichever lands second builds the map, and
        // only then once both are non-empty.
        if (this.states.isNotEmpty()) {
            hideLoader()
            createStateCountryMap()
        }
    }

    private fun handleStateList(it: ArrayList<SCMState>?) {
        // Cached under the currently selected country's code, so that selection must be resolved
        // before states arrive.
        this.states = it!!
        Utility.setStatesForCountry(selectedCountry?.countryCode ?: "", it)
        // Match the previous selection by code, or by name against its code
        this.selectedState =
            this.states.firstOrNull { scmState ->
                scmState.stateCode == selectedState?.stateCode || scmState.stateName == selectedState?.stateCode
            }
        if (this.countries.isNotEmpty()) {
            createStateCountryMap()
        }
    }

    private fun handleErrorObserver(it: ErrorObserver) {
        logHttpError(it)
        hideLoader()
        // A failed link-account call disables Next.
        if ("LINK_ACCOUNT_API_TAG".equals(it.requestTag)) {
            binding.btnNext.isEnabled=false
        }
        // A prerequisite failure shows no dialog and still goes on to the final submit.
        if (it.requestTag?.equals("PreRequisiteSubmit") == true) {
            submitFinalRequest()
        } else if (it.requestTag=="TRANSFER_SERVICE_EXECUTE") {
            // Only a failed transfer execute records a failure behaviour event before the dialog.
            createUserBehaviourRequest(NewUBKeys.TransferServiceRequestFail.value, isSuccess = false)
            SCMAlertDialog.showDialog(it.message,activity!!)
        } else {
            SCMAlertDialog.showDialog(it.message,activity!!)
        }
    }
  }
