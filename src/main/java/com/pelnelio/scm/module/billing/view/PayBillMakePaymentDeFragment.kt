/*
 * Shows the payment-method step of a stepped pay-bill flow, where the user picks bank or card and
 * the choice is written into the shared PayBillData before the flow moves to the next page.
 * onAttach captures the page callback and the PayBillData from stepperCommunicationData.
 * onViewCreated then wires the listeners and sets the first selection from that data's DNAC flag,
 * so it relies on onAttach having run first, which the fragment lifecycle ensures. The view model
 * supplies the account-details request and the error stream that ends the loader.
 */
package com.pelnelio.scm.module.billing.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.data.PaymentIFrameType
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.databinding.FragmentPayBillMakePaymentDeBinding
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel

class PayBillMakePaymentDeFragment : BaseFragment(),IPageTitle {

    override fun getPageTitle(): String
        = getLabelText(R.string.ML_Choose_Your_Method_Payment)
    override val analyticsScreenName: String
        get() = "Billing : Current Bill"
    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = null

    private lateinit var viewModel: BillingViewModel
    /**
     * This stays null when the stepper data is not a PayBillData; Next then still advances but
     * records no payment type.
     */
    private var data: PayBillData? = null
    /**
     * While this is null, both Next and Cancel do nothing beyond their checks.
     */
    private var pageCallback: ChangePageCallback? = null

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    /**
     * The view model factory gets no creation extras from this fragment, so BillingViewModel is
     * built without arguments taken from it.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    lateinit var binding: FragmentPayBillMakePaymentDeBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageCallback = pageChangeCallback
        // The type check guards the cast, and any other value, null included, leaves data as it
        // was.
        if (stepperCommunicationData is PayBillData) {
            data = stepperCommunicationData as PayBillData
        }
    }

    override fun setObservers() {
        // The fragment itself is the lifecycle owner, so errors are delivered only while it is
        // active and are routed to onErrorObserved.
        viewModel.errorObserver.observe(this) { onErrorObserved(it) }
    }

    /**
     * This reads the stepper data again. If it is not a PayBillData, the method returns before
     * showing the loader, so data is non-null whenever the request is made.
     */
    private fun fetchAccountData() {
        data = if (stepperCommunicationData is PayBillData) {
            stepperCommunicationData as PayBillData
        } else return
        showLoader()
        viewModel.getServiceAccountDetails(data!!.serviceAccountNumber)
    }

    /**
     * Uses the logged-in user's full name, otherwise the customer name from the account data, and
     * applies clean() to whichever source was chosen.
     */
    private val customerName: String
        get() = (if (SharedUser.isLoggedIn()) {
            SharedUser.logInUser?.getFullName()
        } else data?.accountData?.customerName).clean()

    private fun initViews() {
    }

    private fun onBackClick(view: View) {
        pageCallback?.showPreviousPage()
    }

    /**
     * It always logs the error and hides the loader first. A failed past-due lookup then gets a
     * fixed validation message, and every other tag goes to showError.
     */
    private fun onErrorObserved(observer: ErrorObserver) {
        logHttpError(observer)
        hideLoader()
        if (observer.requestTag == "GET_ACCOUNT_BY_PAST_DUE")
        {
            showMessage("The information you entered cannot be validated. Please try again.")
        }
        else
        {
            showError(observer)
        }
    }

    /**
     * Progress is blocked with a dialog while the default service address has an empty account
     * class. Otherwise the payment type is bank when rbBank is checked and card in every other
     * case, for example when the DNAC branch has disabled bank.
     */
    private fun onNextClick(view: View) {
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        if (isEmptyString(defaultServiceAddress?.accountClass))
        {
            SCMAlertDialog.showDialog(getLabelText(R.string.ML_Cancel_Autopay_Error_message_), requireActivity())
        }
        else
        {
            data?.let {
                it.paymentType = if (binding.rbBank.isChecked) PaymentIFrameType.BankPaymentType.value else PaymentIFrameType.CardPaymentType.value
            }
            pageCallback?.showNextPage()
        }
    }

    // Clicking one payment option toggles the other so that only one stays checked
    private fun onCardSelected(view: View) {
        // The click listener runs after the RadioButton has updated itself, so isChecked already
        // holds the new state.
        val checkBox = view as RadioButton
        if (checkBox.isChecked) {
            binding.rbBank.isChecked = false
        } else {
            binding.rbBank.isChecked = true
        }
    }

    private fun onBankSelected(view: View) {
        val checkBox = view as RadioButton
        if (checkBox.isChecked) {
            binding.rbCard.isChecked = false
        } else {
            binding.rbCard.isChecked = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here; the fragment manager attaches the
        // returned root.
        binding = FragmentPayBillMakePaymentDeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        SLog.e(TAG_NAME,"onResume called")
    }

    /**
     * initViews runs before the listeners are set, and data is already filled from onAttach by
     * this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListenerOnWidgets()
    }

    private fun setListenerOnWidgets() {
        binding.rbBank?.setOnClickListener {
            onBankSelected(it)
        }
        binding.rbCard?.setOnClickListener {
            onCardSelected(it)
        }
        binding.tvSetupAutoPayId?.makeUnderLine()
        binding.tvAuthorizePAyId?.makeUnderLine()
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_NEXT)
        binding.bottomCTA.btnNext.setOnClickListener { v ->
            onNextClick(v)
        }

        binding.bottomCTA.btnCancel?.setOnClickListener { v ->
            onBackClick(v)
        }

        // For a DNAC account, the expiry date is converted from "yyyy-MM-dd'T'HH:mm:ss" to
        // "MM/dd/yyyy" and added to the label's text, with an empty string passed when no date is
        // set. Bank is disabled and card is forced, so Next records the card type. Otherwise the
        // label is hidden and bank is preselected.
        if (data?.dnacStatus?.dnacFlag == true)
        {
            binding.txtVDNCTextId?.visibility= View.VISIBLE;
            binding.txtVDNCTextId?.text = binding.txtVDNCTextId?.text.toString()+" "+SCMDateUtils.convertStringToGivenDateFormat(data?.dnacStatus?.dnacExpiryDate
                ?:"",
                "yyyy-MM-dd'T'HH:mm:ss","MM/dd/yyyy")
            binding.rbBank?.isEnabled=false
            binding.rbBank?.isChecked = false
            binding.rbCard?.isChecked = true
            binding.txtVBankId?.isEnabled = false
        }
        else
        {
            binding.txtVDNCTextId?.visibility= View.GONE;
            binding.rbBank?.isChecked = true
        }
    }

    /**
     * Clicking Next this way runs the same onNextClick checks as a user tap.
     */
    private fun testData() {
        binding.bottomCTA.btnNext.performClick()
    }

    companion object {
        const val TAG_NAME: String = "PayBillMakePaymentDeFragment"

        /**
         * The input is copied into a new Bundle, so arguments is never null, even when bundle is
         * null.
         */
        fun newInstance(bundle: Bundle?): PayBillMakePaymentDeFragment {
            val fragment = PayBillMakePaymentDeFragment()
            val bundle1 = Bundle()
            bundle?.let { bundle1.putAll(bundle) }
            fragment.arguments = bundle1
            return fragment
        }
    }
}
