package com.pelnelio.scm.module.service.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.StopServiceFragmentBinding
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class StopServiceFragment : BaseServiceFragment(), MailingAddressCallBack {

    private lateinit var binding: StopServiceFragmentBinding
    lateinit var viewModel: ServiceViewModel

    var newUnit = ""
    var suggAddrSelection = ""
    val accountsArrayList = arrayListOf<ServiceAddress>()
    val accountsArrayListOptions = arrayListOf<OptionItem>()

    private val registrationForms = ArrayList<RegistrationForm>()
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var currentStep = 0

    private fun setUpRecycleView() {
        binding.rcvDynamicForms.setHasFixedSize(true)
        binding.rcvDynamicForms.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvDynamicForms)
    }

    private fun updateStepperData() {
        binding.stepperContainer.txtStepperTitle?.text =
            registrationForms[currentStep].title

        // currentStep is zero-based and the stepper is one-based, so step 3 shows state 4. Step 0
        // and any step past 4 both show state 1.
        val stepNumber = when (currentStep) {
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> 1
        }
        binding.stepperContainer.stepper?.setCurrentStateNumber(
            SCMStepper.getStateNumberByPosition(stepNumber))
    }

    private fun updateUI() {
        // For Previous Button
        if (currentStep == 0) {
            binding.btnPrevious.text = "Cancel"
            binding.btnPrevious.makeVisible()
        } else {
            binding.btnPrevious.text = "Back"
            binding.btnPrevious.makeVisible()
        }

        // For Next Button
        if (currentStep == 0 || currentStep != (registrationForms.size - 1)) {
            binding.btnNext.text = "Next"
        } else {
            binding.btnNext.text = "Submit"
        }
        updateStepperData()
    }


    private fun validateFirstPageInformation() {
        val type = getRegistrationDataByLabelBase(
            "RegistrationTypes",
            registrationForms
        )?.savedResponse?.id

        // Only this registration type id counts as an individual. Every other id, including a
        // missing one, takes the company path.
        val isIndividual = type == "Unregis-step-1-1"

        // Individuals and companies enter the account number in different fields. A missing value
        // is sent as an empty string.
        val accountNumber = if (isIndividual) {
            getRegistrationDataByParameterNameBase(
                "accountNumber",
                registrationForms
            )?.savedResponse?.value
                ?: ""
        } else {
            getRegistrationDataByParameterNameBase(
                "accountNumber2",
                registrationForms
            )?.savedResponse?.value
                ?: ""
        }

        var dob = ""
        var firstName = ""
        var middleName = ""
        var lastName = ""
        var ssn = ""
        if (isIndividual) {
            // The date of birth is converted from the format shown to the user into yyyyMMdd
            // before it is sent.
            dob = SCMDateUtils.convertStringToGivenDateFormat(
                getRegistrationDataByParameterNameBase(
                    "dob",
                    registrationForms
                )?.savedResponse?.value
                    ?: "",
                Utility.getUserFriendlyDateFormat(),
                "yyyyMMdd"
            )
            firstName = getRegistrationDataByParameterNameBase(
                "firstName",
                registrationForms
            )?.savedResponse?.value
                ?: ""
            middleName = getRegistrationDataByParameterNameBase(
                "middleName",
                registrationForms
            )?.savedResponse?.value
                ?: ""
            lastName = getRegistrationDataByParameterNameBase(
                "lastName",
                registrationForms
            )?.savedResponse?.value
                ?: ""
        } else {
            // The SSN is sent without its display mask, using the same formatter that applied the
            // mask.
            ssn = Utility.unMaskText(
                getRegistrationDataByParameterNameBase(
                    "SSN",
                    registrationForms
                )?.savedResponse?.value
                    ?: "", Utility.getDefaultSSNNumberFormatter()
            )
        }

        val isCompany = !isIndividual

        val companyName = if (isCompany) {
            getRegistrationDataByParameterNameBase(
                "CompanyName",
                registrationForms
            )?.savedResponse?.value
                ?: ""
        } else {
            ""
        }

        // The loader is hidden again by the validateUserData or errorObserver observer.
        showLoader()
        viewModel.validateUserAccount(
            accountNumber,
            dob,
            firstName,
            lastName,
            isCompany,
            ssn,
            companyName,
            null,
            propertyType = false, stopService = true
        )
    }

    fun validateMailingAddress(data: ValidateMailingAddressData? = null) {
        // The military mapping below must run before the validation call, so the street, city and
        // state sent are filled from the military fields.
        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
        // Military addresses keep their parts in dedicated fields; map them onto the regular ones
        if (selectedValidMailingAddressData?.addressType == "2") {
            selectedValidMailingAddressData?.addressLine2 = selectedValidMailingAddressData?.cmrOrUnit ?: ""
            selectedValidMailingAddressData?.street = selectedValidMailingAddressData?.pscBox ?: ""
            selectedValidMailingAddressData?.state = selectedValidMailingAddressData?.aeApAa ?: ""
            selectedValidMailingAddressData?.city = selectedValidMailingAddressData?.apoFpo ?: ""
        }
        // Address type 3 skips remote validation and moves straight to the next page.
        if (selectedValidMailingAddressData?.addressType == "3") {
            preFillValues()
            loadNextPage()
        } else {
            showLoader()
            // A non-null data means this call follows a suggested-address choice, so the current
            // suggAddrSelection and newUnit are sent with it.
            if (data != null) {
                data.addressType = selectedValidMailingAddressData?.addressType.toString()
                viewModel.validateMixedDQMAddressDE(
                    selectedValidMailingAddressData?.street ?: "",
                    selectedValidMailingAddressData?.addressLine2 ?: "",
                    selectedValidMailingAddressData?.postalCode ?: "",
                    selectedValidMailingAddressData?.city ?: "",
                    selectedValidMailingAddressData?.country ?: "",
                    selectedValidMailingAddressData?.state ?: "",
                    selectedValidMailingAddressData,
                    suggAddrSelection,
                    newUnit,
                    data
                )
            } else {
                // A fresh validation clears any earlier suggestion choice before the call.
                suggAddrSelection = ""
                newUnit = ""
                viewModel.validateMixedDQMAddressDE(
                    selectedValidMailingAddressData?.street ?: "",
                    selectedValidMailingAddressData?.addressLine2 ?: "",
                    selectedValidMailingAddressData?.postalCode ?: "",
                    selectedValidMailingAddressData?.city ?: "",
                    selectedValidMailingAddressData?.country ?: "",
                    selectedValidMailingAddressData?.state ?: "",
                    selectedValidMailingAddressData,
                    suggAddrSelection,
                    newUnit,
                    null
                )
            }
        }
    }

    private fun setObservers() {
        observe(viewModel.controlAccessData) {
            clearAllFocus()
            hideLoader()
            // Listeners are attached to the forms before updateUI reads registrationForms.
            startListner(this, registrationForms)
            updateUI()
        }
        observe(viewModel.validateUserData) {
            hideLoader()
            loadNextPage()
        }

        observe(viewModel.validateMixedDQMAddressData) {
            binding.root.clearAllFocus()
            hideLoader()
            // A suggested address lets the user choose before moving on. Otherwise the entered
            // values are kept and the flow advances.
            if (it.data.isSuggestedAddressFound) {
                openSuggestedAddress(it, this, registrationForms)
            } else {
                preFillValues()
                this.loadNextPage()
            }
        }

        observe(viewModel.errorObserver) {
            hideLoader()
            // Request code 15 scrolls to the account number field before the error is shown.
            if (it.requestCode == 15) {
                scrollToRequiredInput(
                    registrationForms,
                    binding.rcvDynamicForms,
                    currentStep,
                    StringConstants.rfcACCOUNTNUMBER
                )
            }
            showError(it)
        }

        observe(viewModel.countriesData) {
            // The material data is replaced only when the upload URL differs from the stored one.
            if (MaterialData.getMaterialData()?.materialUploadURL != it.data.materialUploadURL) {
                MaterialData.setMaterialData(it.data)
            }
        }


        observe(viewModel.premiseEligibility) {
            // Premise eligibility leads into the account eligibility check. An empty premise list
            // passes a null premise number.
            viewModel.checkAccountEligibility(
                it.premiseNumberList.getOrNull(0)?.premiseNumber,
                viewModel.getSelectedAccountResponse()?.accountNumber,
                callbackCallAccountBase()
            )
        }

        observe(viewModel.accountEligibility) {
            val accountData =
                getRegistrationDataByParameterName(StringConstants.rfcACCOUNTNUMBER, registrationForms)
            if (it.isEligible.not()) {
                accountData?.savedResponse?.action =
                    StringConstants.labelActionFailure
                // For status 500 the message code is put before its mapped text. Other failures
                // map the message alone, with null treated as empty.
                if (it.statusCode == 500) {
                    accountData?.savedResponse?.visibility =
                        it.messageCode + ErrorMessageMapper.map(it.messageCode)
                    accountData?.savedResponse?.validation =
                        it.messageCode + ErrorMessageMapper.map(it.messageCode)
                } else {
                    accountData?.savedResponse?.visibility =
                        ErrorMessageMapper.map(it.message ?: "")
                    accountData?.savedResponse?.validation =
                        ErrorMessageMapper.map(it.message ?: "")
                }
                accountData?.savedResponse?.isAccountVerified = false
            } else {
                accountData?.savedResponse?.action = StringConstants.labelActionSuccess
                // The first business partner name is shown. Without one it falls back to the
                // selected account holder, then to an empty string.
                accountData?.savedResponse?.visibility =
                    it.accountDetailInformation.customerDetailInformation.businessPartnerList.getOrNull(
                        0
                    )?.bpName ?: run {
                        viewModel.getSelectedAccountResponse()?.accountHolder ?: ""
                    }
                val texts =
                    "\n" + AppLabels.getText("pay_lblViewKey") as String
                // The appended label becomes a colored, underlined link that opens the account
                // details dialog.
                accountData?.savedResponse?.visibilityText = SpannableBuilder.builder()
                    .color(
                        ThemeManager.getResourceColor(),
                        texts
                    ).click(texts) { view ->
                        openSotDialog(
                            this.context,
                            it.accountDetailInformation,
                            this
                        )
                    }.underline(texts).underlineColor(
                        ThemeManager.getResourceColor(),
                        texts
                    )
                accountData?.savedResponse?.validation = ""
                accountData?.savedResponse?.isAccountVerified = true
            }

            // The whole list is redrawn so the account field shows the new result.
            getAdapterBase()?.notifyDataSetChanged()
        }
    }

    override fun getAnalyticsScreenName(): String {
        // The names are one-based, matching the stepper numbers.
        return when (currentStep) {
            0 -> "Stop Service : Step 1"
            1 -> "Stop Service : Step 2"
            2 -> "Stop Service : Step 3"
            3 -> "Stop Service : Step 4"
            4 -> "Stop Service : Step 5"
            else -> "Stop Service"
        }
    }

    override fun callbackCallAccountBase(): Any {
        return this
    }

    override fun getRegistrationFormsBase(): ArrayList<RegistrationForm> {
        return registrationForms
    }

    override fun scrollToItem(label: String) {
        scrollToRequiredInput(
            registrationForms,
            binding.rcvDynamicForms,
            currentStep,
            label
        )
    }

    override fun callAccountBase(position: Int, item: ServiceAddress) {
        // Picking an account starts the premise check, which then triggers the account eligibility
        // check.
        viewModel.checkPremiseEligibility(item.premiseNo, item.addressNumber)
    }

    /**
     * One callback instance is kept per fragment and returned on every call.
     */
    private val propertySelectionCallback = PropertySelectionCallbackImpl()
    override fun getAutoCompleteSelectionCallback(): PropertySelectionCallback {
        return propertySelectionCallback
    }

    private val accountDropDownDelegateCallback = AccountDropDownDelegateCallbackImpl()
    override fun getAccountDropDownDelegateCallbackBase(): AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
        return accountDropDownDelegateCallback
    }
}
