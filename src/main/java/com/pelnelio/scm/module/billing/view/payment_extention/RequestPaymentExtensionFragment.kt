/*
 * Runs a payment extension request inside a child fragment container and opens straight on the
 * review screen. The eligibility arrives as a JSON string in the arguments and is parsed in
 * onCreate into a RequestExtensionData, which child screens can read through
 * getStepperCommunicationData. When the review is confirmed, the view model is asked to set the
 * extension. A success result shows a dialog, and dismissing it publishes an event and finishes
 * the activity; an error shows its message. currentStep tracks the position for back navigation
 * and for the stepper state.
 */
package com.pelnelio.scm.module.billing.view.payment_extention

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.StepperCommunicationListener
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentPayBillBinding
import com.pelnelio.scm.module.billing.model.PaymentExtensionEligibility
import com.pelnelio.scm.module.billing.model.RequestExtensionData
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.success.model.ReviewItem
import java.util.ArrayList
import org.json.JSONObject

class RequestPaymentExtensionFragment : BaseFragment(), ChangePageCallback, ExtensionReviewFragment.ReviewCallback, OnBackPressListener, StepperCommunicationListener {

    // ==================================
    // Companion Object
    // ==================================
    companion object {
        const val TAG_NAME: String = "RequestPaymentExtensionFragment"
        private const val EXTRA_EXTENSION = "com.pelnelio.scm.EXTENSION"

        /**
         * Copies every entry of the given bundle into a new one. A null bundle gives empty
         * arguments, so onCreate falls back to "{}".
         */
        fun newInstance(bundle: Bundle?): RequestPaymentExtensionFragment {
            val fragment = RequestPaymentExtensionFragment()
            val args = Bundle().apply {
                if (bundle != null) {
                    putAll(bundle)
                }
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores the eligibility as its JSON text, which onCreate parses back with mapWithJSON.
         */
        fun createBundle(extensionEligibility: PaymentExtensionEligibility): Bundle {
            return Bundle().apply {
                putString(EXTRA_EXTENSION, extensionEligibility.JSON.toString())
            }
        }
    }

    // ==================================
    // Fields
    // ==================================
    private lateinit var viewModel: PaymentArrangementViewModel

    private lateinit var binding: FragmentPayBillBinding

    /**
     * Shared with child screens through getStepperCommunicationData. eligibility is set in
     * onCreate, and paymentAmount and amountType are read when the success dialog is built.
     */
    private var data = RequestExtensionData()

    private var currentStep = 1

    private var minStepValue: Int = 1
    private var totalSteps = 2

    // ==================================
    // Lifecycle Methods
    // ==================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With minStepValue 1 this starts at 0, one below the first step, so the first
        // showNextPage increment lands on step 1 and loads the detail screen.
        currentStep = minStepValue - 1
        // Both a missing argument and a null result become "{}", so JSONObject always gets text to
        // parse and eligibility maps from an empty object.
        val extensionJson = arguments?.getString(EXTRA_EXTENSION, "{}") ?: "{}"
        data.eligibility = PaymentExtensionEligibility.mapWithJSON(JSONObject(extensionJson))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPayBillBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        loadReviewFragment()
    }

    override fun getToolbarData() = getCommonToolBar(
        centerText = "Confirm Your Payment Extension Request"
    )

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[PaymentArrangementViewModel::class.java]
    }

    /**
     * With no creation extras, this fragment supplies no default arguments or saved-state data
     * when the view model is created.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun setObservers() {
        viewModel.requestPaymentExtensionAsLiveData.observe(this) {
            // The loader is hidden before the success dialog opens, and the success behaviour
            // event is logged after it.
            hideLoader()
            showSuccessScreen()
            createUserBehaviourRequest(NewUBKeys.PaymentExtensionSuccess.value)
        }
        viewModel.errorObserver.observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            // Error codes 105 and 102 keep the message they came with
            if (errorObserver.requestTag == "SET_PAYMENT_EXTENSION" &&
                errorObserver.errorCode != 105 && errorObserver.errorCode != 102
            ) {
                // Only failures of the SET_PAYMENT_EXTENSION request get this generic text and the
                // failure behaviour event. Errors from other requests are shown with their message
                // unchanged.
                errorObserver.message =
                    "Payment Extension is Unsuccessful. Please try again"
                createUserBehaviourRequest(
                    NewUBKeys.PaymentExtensionFailed.value, null, false, null, false
                )
            }
            showError(errorObserver)
        }
    }

    /**
     * Returns the same data instance rather than a copy, so child screens see eligibility as
     * parsed here.
     */
    override fun getStepperCommunicationData(): Any?
        = data

    // ==================================
    // Private Methods
    // ==================================
    private fun createReviewItems(): ArrayList<ReviewItem> {
        return ArrayList(0)
    }

    private fun initViews(view: View) {
        // The stepper container is hidden, but updateStepperData still sets the state on the
        // stepper whenever that view exists.
        binding.stepperContainer.layStepperContainer?.makeGone()
    }

    private fun loadReviewFragment() {
        val fragment = ExtensionReviewFragment.newInstance(null)
        // Adds the review screen into fragmentContainer under its tag. Its callbacks arrive
        // through the ReviewCallback methods below.
        Utility.addOrReplaceFragment(childFragmentManager, R.id.fragmentContainer, fragment, "ExtensionReviewFragment", true, animate = true)
    }

    private fun navigateToPreviousStep() {
        // The step is decremented in both branches. A child back stack entry is popped and the
        // stepper refreshed; with no entries, this fragment itself is left through goBack.
        currentStep--
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            updateStepperData()
        } else {
            goBack()
        }
    }

    private fun sendPaymentExtensionEmail(paymentExtensionSucceeded: Boolean) {
        val serviceAddress = Utility.getDefaultServiceAddress()
        // When there is no default service address, no email request is made. The logged-in user's
        // id is converted with parseLong.
        if (serviceAddress != null) {
            viewModel.sendPaymentExtensionEmail(
                serviceAddress.serviceAccountNumber,
                SharedUser.getLogInUser()?.id.parseLong(),
                paymentExtensionSucceeded,
                serviceAddress.customerNumber
            )
        }
    }

    private fun showSuccessScreen() {
        with(context) {
            // The dialog is shown only while a context exists, that is, while the fragment is
            // attached.
            if (this != null) {
                ExtensionSuccessDialogFragment.show(
                    childFragmentManager,
                    ExtensionSuccessDialogFragment.createBundle(
                        amount = data.paymentAmount,
                        amountType = data.amountType,
                        dueDate = data.eligibility?.dueDate.orEmpty(),
                        extensionDate = data.eligibility?.deffralDate.orEmpty()
                    ),
                    object : DialogListener {
                        // Publishes the change event before finishing the host activity, whatever
                        // the value of isDataUpdated.
                        override fun onDialogDismissed(isDataUpdated: Boolean) {
                            EventBus.publish(EventBus.PAYMENT_EXTENSION_CHANGED)
                            activity?.finish()
                        }
                    }
                )
            }
        }
    }

    // ==================================
    // Public/Protected Methods
    // ==================================
    override fun showNextPage() {
        // Steps other than 1 or 2 load no screen, but the stepper is still updated below.
        currentStep++

        when (currentStep) {
            1 -> {
                val fragment = ExtensionDetailFragment.newInstance(null)
                Utility.addOrReplaceFragment(childFragmentManager, R.id.fragmentContainer, fragment, "ExtensionDetailFragment", true, animate = true)
            }

            2 -> {
                loadReviewFragment()
            }
        }

        updateStepperData()
    }

    override fun showPreviousPage() {
        navigateToPreviousStep()
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only above minStepValue. Returning false lets the caller handle it, so
        // from step 0 or 1 the press goes elsewhere.
        return if (currentStep > minStepValue) {
            showPreviousPage()
            true
        } else {
            false
        }
    }

    private fun updateStepperData() {

        // With minStepValue 1 the step number is used as is, so step 2 gives position 2. Only when
        // minStepValue is below 1 is the step shifted, so step 0 becomes position 1.
        binding.stepperContainer.stepper?.currentStateNumber =
            SCMStepper.getStateNumberByPosition(
                if (minStepValue < 1) {
                    currentStep + 1
                } else {
                    currentStep
                }
            )


    }

    override fun onReviewProceed() {
        val serviceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        val logInUser = SharedUser.getLogInUser()
        // The request needs both a default service address and a logged-in user; without either,
        // nothing happens and no loader shows. The result comes back through
        // requestPaymentExtensionAsLiveData or errorObserver.
        if (serviceAddress != null && logInUser != null) {
            showLoader()
            viewModel.setPaymentExtension(
                logInUser.id,
                serviceAddress.serviceAccountNumber,
                serviceAddress.customerNumber,
                data.eligibility?.balanceTotal.toString(),
                SCMDateUtils.convertStringToGivenDateFormat(
                    data.eligibility?.deffralDate ?: "",
                    "MM/dd/yyyy",
                    Utility.getUserFriendlyDateFormat()
                ),
                data.eligibility?.programType
            )
        }
    }

    override fun onReviewCancel() {
        // Cancelling leaves the flow without sending any request.
        goBack()
    }
}
