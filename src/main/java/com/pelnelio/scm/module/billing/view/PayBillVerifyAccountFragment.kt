/*
 * Runs the first step of a bill-payment stepper: it collects a service account number, ZIP code
 * and email, validates them, and for logged-out users verifies the account with the server before
 * moving on. The Next button starts a chain carried by LiveData observers. Each observer answers
 * one view-model call, hides the loader, and makes the next call: DNC status, then pre-login
 * verification, then current bill, then account details. Results go into data, a PayBillData taken
 * from the stepper's shared communication data, and pageCallback moves the stepper forward or
 * back. Logged-in users skip the server chain and advance right after validation.
 */
package com.pelnelio.scm.module.billing.view

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.constants.CustomerType
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.bottomSheetDialog.ValidatorProvider
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentPayBillVerifyAccountBinding
import com.pelnelio.scm.module.billing.model.AccountDetails
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import java.util.HashMap

class PayBillVerifyAccountFragment : BaseFragment(), IPageTitle {


    private lateinit var viewModel: BillingViewModel
    private lateinit var paymentMethodViewModel: PaymentMethodViewModel
    lateinit var binding: FragmentPayBillVerifyAccountBinding
    /**
     * Set from the stepper's communication data when that is a PayBillData. The pre-login observer
     * creates a fresh PayBillData if none exists, so this can be null until then.
     */
    private var data: PayBillData? = null

    private var icvServiceAccountNumber: ItemContentView? = null
    private var icvZipCode: ItemContentView? = null
    var icvEmailAddress: ItemContentView? = null
    /**
     * Set in onAttach from getPageChangeCallback; every navigation call goes through ?., so
     * nothing happens if no callback was provided.
     */
    var pageCallback: ChangePageCallback? = null

    companion object {
        /**
         * Copies every entry of extra into a new Bundle, so a null extra still gives the fragment
         * a non-null, empty arguments bundle.
         */
        fun newInstance(extra: Bundle?): PayBillVerifyAccountFragment {
            val fragment = PayBillVerifyAccountFragment()
            val bundle = Bundle()
            if (extra != null) {
                bundle.putAll(extra)
            }
            fragment.arguments = bundle
            return fragment
        }

        const val TAG_NAME = "PayBillVerifyAccountFragment"
    }

    /**
     * View models here are created with empty creation extras instead of the fragment's defaults.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty
    override fun initViewModel() {
        // Both view models are scoped to this fragment, so their LiveData lives only as long as
        // this step.
        viewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        paymentMethodViewModel =
            ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageCallback = getPageChangeCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPayBillVerifyAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        SLog.e("PayBillVerifyAccountFragment", "onResume called")
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    override fun getPageTitle(): String {
        return "Account Information"
    }

    override val analyticsScreenName: String get() {
        return "Make Payment : Step 1"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any pre-login payment token before this step runs; the DNC status observer stores
        // a new one for logged-out users.
        SharedUser.preLoginPaymentToken = null
        initViews()
        setListenerOnWidgets()
    }

    private fun initViews() {
        val icvHelper =
            ItemContentView(requireActivity(), binding.eltServiceAccountNumber).configure(
                ItemContentView.ICVConfigType.ACCOUNT_NUMBER
            )
                .setEndIconSCMFont(
                    getString(R.string.scm_info_icon),
                    {
                        SCMAlertDialog.showDialog(
                            getString(R.string.ML_Please_Enter_Your_Valid_DE_Account_Number),
                            requireActivity()
                        )
                    },
                    0,
                    FontIconDrawable.ICON_SIZE_DEFAULT
                )
        icvServiceAccountNumber = icvHelper
        // Pre-fills the account number from data, which holds a value only after an observer or
        // updateDataModel has written it.
        icvServiceAccountNumber?.setText(data?.serviceAccountNumber.clean())

        icvZipCode =
            ItemContentView(
                requireActivity(),
                binding.eltZipCode
            )
                .setInputType(InputType.TYPE_CLASS_PHONE)
                .addMaxLengthFilter(Utility.defaultZipMaxLength)
                .addValidationRule(
                    LengthRule(
                        Utility.defaultZipMaxLength,
                        Utility.defaultZipMaxLength,
                        getLabelText(R.string.ML_InvalidZipCode),
                        isRequired = false
                    )
                )

        icvEmailAddress =
            ItemContentView(requireActivity(), binding.eltEmailAddress)
                .setInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    EditorInfo.IME_ACTION_DONE
                )
                .addValidationRules(Utility.commonEmailValidationRules)
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext.text = getLabelText(R.string.ML_NEXT)
        // Only the account-number and email validations run here; onValidateSuccess receives the
        // result when both pass.
        binding.bottomCTA.btnNext.setOnClickListener { v ->
            ValidatorProvider.createValidator(v, "getContext(...)", Validator.Companion)
                .setListener(object : Validator.OnValidateListener {
                    override fun onValidateSuccess(values: List<String>) {
                        // The blank check reads icvEmailAddress's raw text. When text is present,
                        // logged-out users start the server chain, while logged-in users save the
                        // fields and advance at once.
                        val zipCode = icvEmailAddress?.rawText.clean()
                        if (zipCode.isEmptyString()) {
                            showMessage("Please enter a valid phone number or zip code.")
                        } else if (!SharedUser.isLoggedIn()) {
                            fetchDNACStatus()
                        } else {
                            updateDataModel()
                            pageCallback?.showNextPage()
                        }
                    }
                })
                .validate(
                    icvServiceAccountNumber!!.validation,
                    icvEmailAddress!!.validation
                )
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            pageCallback?.showPreviousPage()
        }
    }


    override fun setObservers() {

        // First link of the logged-out chain: answers fetchDNACStatus, stores the returned token
        // in SharedUser, copies the fields into data and starts pre-login verification.
        paymentMethodViewModel.getDNCStatusFlag().observe(this) {
            hideLoader()
            if (!SharedUser.isLoggedIn()) {
                SharedUser.preLoginPaymentToken = it?.token
                updateDataModel()
                fetchAccountPastDueByDetails()
            }
        }
        viewModel.preLoginResponseAccounNum.observe(this) {
            hideLoader()
            // update data models
            if (getStepperCommunicationData() is PayBillData) {
                data = getStepperCommunicationData() as PayBillData
            }
            if (data == null) {
                data = PayBillData()
            }
            data?.serviceAccountNumber = it?.accountNumber ?: ""
            data?.firstName = it?.firstName ?: ""

            data?.lastName = it?.lastName ?: ""

            data?.zipCode = it?.postalCodeServiceAddress ?: ""
            data?.city = it?.cityServiceAddress ?: ""
            data?.state = it?.stateServiceAddress ?: ""
            data?.country = it?.countryServiceAddress ?: ""

            // Missing response fields default to empty strings, and the customer type is parsed
            // from an empty string when absent.
            data?.customerType = CustomerType.getCustomerType(it?.customerType ?: "")
            showLoader()
            // The loader shown here is hidden by the current-bill observer or an error observer.
            viewModel.getCurrentBill(data?.serviceAccountNumber.clean())
        }
        viewModel.currentBillDetailAsLiveData.observe(this) { summary ->
            hideLoader()
            // Only a balance strictly above 0.0 goes straight to account details. For example,
            // 12.50 fetches details, while 0.0 or a negative balance shows the no-bill alert,
            // which can still continue.
            if (summary?.remainingBalance!! > 0.0) {
                fetchAccountData()
            } else {
                showNoBillDueAlert()
            }
        }
        viewModel.accountDetailAsLiveData.observe(this) { details ->
            hideLoader()
            // Last link of the chain: stores the server's account number and the account data
            // built from the details, then advances the stepper.
            data?.serviceAccountNumber = details.accountNumber
            data?.accountData = AccountDetails.createAccountData(details)
            pageCallback?.showNextPage()
        }
        paymentMethodViewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            showError(it!!)

        }
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            // Failures of the past-due verification request get a fixed retry message instead of
            // the generic error display.
            if (it.requestTag == "GET_ACCOUNT_BY_PAST_DUE") {
                showMessage("The information you entered cannot be validated. Please try again.")
            } else {
                showError(it)
            }
        }
    }

    private fun callpreDNAcApi() {
        viewModel.callPreDncApis(
            makeFixedLengthAccountNumber(
                icvServiceAccountNumber?.rawText.toString()
            )
        )
    }


    /**
     * Sends the fixed-length account number, the email (empty if the field is missing) and the
     * cleaned ZIP to pre-login verification. preLoginResponseAccounNum receives the answer.
     */
    private fun fetchAccountPastDueByDetails() {
        val serviceAN = makeFixedLengthAccountNumber(
            icvServiceAccountNumber?.rawText.toString()
        )


        val email = icvEmailAddress?.rawText ?: ""
        showLoader()

        viewModel.verifyAccountPreLogin(serviceAN, email, icvZipCode?.rawText.clean())
    }




    /**
     * Writes the entered account number and email into the stepper's PayBillData. It does nothing
     * when the stepper data is not a PayBillData, and data stays as it was.
     */
    private fun updateDataModel() {
        if (getStepperCommunicationData() is PayBillData) {

            data = getStepperCommunicationData() as PayBillData
            data?.serviceAccountNumber = makeFixedLengthAccountNumber(
                icvServiceAccountNumber?.rawText.toString()
            )
            data?.email = icvEmailAddress?.rawText.toString()

        }
    }

    /**
     * Requests details for the account number stored in data. If the stepper data is not a
     * PayBillData, no loader is shown and no request is made, so the flow stops here.
     */
    private fun fetchAccountData() {
        if (getStepperCommunicationData() is PayBillData) {
            data = getStepperCommunicationData() as PayBillData
            showLoader()
            data?.let { data ->
                viewModel.getServiceAccountDetails(
                    data.serviceAccountNumber
                )
            }

        }
    }

    /**
     * Builds a parameter map holding the shared unique id and the customer name from
     * getCustomerName.
     */
    private fun extraC4CParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("uniqueId", SharedUser.uniqueId)
            put("email", getCustomerName())
        }
    }

    /**
     * Logged-in users get the profile's full name. Otherwise the name comes from account data,
     * which is present only after accountDetailAsLiveData has fired.
     */
    private fun getCustomerName(): String = (
        if(SharedUser.isLoggedIn()) {
            SharedUser.logInUser?.getFullName()
        }else{
            data?.accountData?.customerName
        }

    ).clean()

    private fun getScreenName(): String {
        return if (SharedUser.isLoggedIn()) {
            "Auth Make Payment"
        } else {
            "UnAuth Make Payment"
        }
    }

    /**
     * Starts the logged-out chain; the DNC status observer or the payment error observer hides
     * this loader.
     */
    private fun fetchDNACStatus() {
        showLoader()

        val serviceAccountNumber = makeFixedLengthAccountNumber(
            icvServiceAccountNumber?.rawText.toString()
        )

        paymentMethodViewModel.getDNACStatus(serviceAccountNumber)
    }

    /**
     * Continue calls fetchAccountData again so the user can pay with no balance due; Cancel has no
     * listener here.
     */
    private fun showNoBillDueAlert() {
        SCMAlertDialog.showDialog(
            "There is no bill due for this period. Click Continue if you still wish to make a payment or Cancel to exit.",
            requireActivity(),
            "Confirmation",
            positiveTitle = "Continue",
            positiveListener = {
                fetchAccountData()
            },
            negativeTitle = "Cancel"
        )
    }

    private fun testData() {
        icvServiceAccountNumber?.setText("200000235784")
        icvZipCode?.setText("70570")
        binding.bottomCTA.btnNext.performClick()
    }
}
