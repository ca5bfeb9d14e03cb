/*
 * Runs a multi-step Energy Share enrollment inside one host fragment by swapping child fragments
 * into a single container and mirroring the position on a stepper widget. Guests start on an extra
 * step, and every user then goes through the step-two fragment and a review page before
 * submitting. The collected values live in the shared EnergyShareUtils object: onCreate clears it,
 * onViewCreated may seed it from the default service address, and the review rows and the submit
 * request read it. Submission goes through EnergyShareViewModel; its success LiveData logs a C4C
 * request and opens a success dialog, while its error LiveData shows an alert or a generic error.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.StepperCommunicationListener
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentPayBillBinding
import com.pelnelio.scm.module.billing.model.EnergyShareUtils
import com.pelnelio.scm.module.billing.viewmodel.EnergyShareViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.view.ReviewDetailsFragment
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder

class EnrollEnergyShareFragment : BaseFragment(), ChangePageCallback, ReviewDetailsFragment.ReviewCallback,
    OnBackPressListener, StepperCommunicationListener {

    private lateinit var viewModel: EnergyShareViewModel

    private lateinit var binding: FragmentPayBillBinding
    /**
     * Index of the visible step: 0 loads the step-one fragment, 1 the step-two fragment and 2 the
     * review page; minStepValue is the lowest index that a back press stays inside.
     */
    private var currentStep = 1
    private var minStepValue = 1
    /**
     * initViews sizes the stepper from this value, so onCreate must settle it before onViewCreated
     * runs.
     */
    private var totalSteps = 2

    companion object {
        const val TAG_NAME = "EnrollEnergySavingFragment"

        /**
         * Copies the given bundle's entries into a fresh arguments Bundle; a null bundle leaves
         * the arguments empty.
         */
        fun newInstance(bundle: Bundle?): EnrollEnergyShareFragment {
            return EnrollEnergyShareFragment().apply {
                arguments = Bundle().apply {
                    if (bundle != null) {
                        putAll(bundle)
                    }
                }
            }
        }

        fun getBundle(): Bundle {
            return Bundle()
        }
    }

    /**
     * With CreationExtras.Empty, the ViewModel built in initViewModel gets none of the fragment's
     * default extras, such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Guests get an extra first step for entering the account
        if(!Utility.isUserLoggedIn()){
            minStepValue = 0
            totalSteps = 3
        }
        // Starts one below the first step, so the first showNextPage increment lands on it: a
        // guest goes from -1 to 0 and a logged-in user from 0 to 1.
        currentStep = minStepValue-1
        // Resets the shared enrollment state before onViewCreated can seed it with account
        // numbers.
        EnergyShareUtils.clearDefault()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(getLabelText(R.string.ML_ES_Enroll_Header))
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[EnergyShareViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPayBillBinding.inflate(inflater,container,false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        (if (Utility.isUserLoggedIn()) {
            ServiceAddressHelper.getDefaultServiceAddress()
        } else {
            null
        })?.let { serviceAddress ->
            EnergyShareUtils.apply {
                this.accountNumber = serviceAddress.serviceAccountNumber
                this.bpNumber = serviceAddress.customerNumber
            }
            showNextPage()
        } ?: showNextPage()

    }

    override fun onBackPressed(): Boolean {
        // Returning false on the first step leaves the back press to the caller instead of
        // consuming it.
        return if (currentStep > minStepValue) {
            showPreviousPage()
            true
        } else false
    }

    override fun showNextPage() {
        // Increments before matching, so a logged-in user's first call (0 to 1) shows the step-two
        // fragment and the next call (1 to 2) shows the review; values outside 0..2 load nothing
        // but still update the stepper.
        when (++currentStep) {
            0 -> {
                Utility.addOrReplaceFragment(
                        childFragmentManager, R.id.fragmentContainer,
                        EnrollEnergyShareStepOneFragment.newInstance(null),
                        "EnrollEnergyShareStepOneFragment"
                )
            }
            1 -> {
                Utility.addOrReplaceFragment(
                        childFragmentManager, R.id.fragmentContainer,
                        EnrollEnergyShareStepTwoFragment.newInstance(null),
                        "EnrollEnergyShareStepTwoFragment", true,
                        true
                )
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



    private fun initViews(view: View) {
        // Builds a stepper with two states for a logged-in user or three for a guest, starting on
        // state ONE.
        SCMUIUtils.initializeStepper(
                view,
                SCMStepper.getMaxStateByNumber(totalSteps),
                SCMStepper.StateNumber.ONE, childFragmentManager)
    }

    override fun setObservers() {
        // A true value means the donation was added, so a C4C record is logged and the success
        // dialog opens.
        viewModel.getEnergyStatusAddStatusAsLiveData().observe(this) {
            if (it) {
                //Move to Success Page Now

                //Log C4C
                val accountNumber =
                        Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
                // The service account number goes in as utilityAccountNumber, and the customer
                // number as accountNumber.
                viewModel.createC4CRequest(
                        accountNumber = Utility.getDefaultServiceAddress()?.customerNumber
                                .clean(),
                        utilityAccountNumber = accountNumber,
                        moduleName = "Billing",
                        screenName = "Energy Share",
                        userBehaviour = UserBehaviourUtils.Billing.addedSharedEnergyDonation,
                        ticketNotes = "One-time or Recurring; Energy Share Donation added: ${EnergyShareUtils.selectedAmount}, Contract Account: $accountNumber",
                        isLandLordDefaultList = true
                )
                showSuccessScreen()
            }
        }

        // Hides the loader that onReviewProceed showed, since no success follows.
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            val message = "We are unable to complete your EnergyShare Donation. Please call User Service at " +
                    Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ". Hearing-Impaired, use 711."

            when {
                it.requestTag == "EDIT_ENERGY_SHARE" && it.errorCode == 400 -> {
                    // Only an EDIT_ENERGY_SHARE request failing with 400 gets the fixed
                    // phone-number message; if the activity is gone, the observer returns without
                    // showing anything.
                    SCMAlertDialog.showDialog(message, activity ?: return@observe)
                }
                else -> {
                    showError(it)
                }
            }

        }
    }

    override fun showTermsAndConditions() {
        NavigationUtils.showTerms(requireContext())
    }

    override fun onReviewCancel() {
        navigateToPreviousStep()
    }

    override fun onReviewProceed() {
        // The outcome arrives asynchronously through the two observers set in setObservers.
        showLoader()
        EnergyShareUtils.apply {
            viewModel.addCustomerEnergyShare(accountNumber, bpNumber, selectedAmount.toString(),isRecurring())
        }

    }


    private fun loadReviewFragment() {
        val fragment = ReviewDetailsFragment.newInstance(
                "BILL_DONATE_ENERGY",
                createReviewItems()
        )
        Utility.addOrReplaceFragment(
                childFragmentManager, R.id.fragmentContainer, fragment,
                "ReviewDetailsFragment", true, true
        )
    }

    private fun createReviewItems(isSuccessPage: Boolean = false): ArrayList<ReviewItem> {
        // For example, a selectedAmount of 25 is formatted via formatCurrency(25.0), and the row
        // then reads "<formatted amount>, <donation type title>".
        val selectedAmount = CurrencyUtils.formatCurrency(EnergyShareUtils.selectedAmount.toDouble())
        return arrayListOf<ReviewItem>().apply {
            // The review page lists the account row and then the amount row, while the success
            // page lists only the amount row.
            if (!isSuccessPage)
                add(
                        ReviewItem(
                                icon = getString(R.string.scm_profile),
                                title = getLabelText(R.string.ML_ES_ENROLL_ACCOUNT_NUMBER),
                                subTitle = EnergyShareUtils.accountNumber
                        )
                )
            add(
                    ReviewItem(
                            icon = getString(R.string.review_icon_dollar),
                            title = getLabelText(R.string.ML_ENROLL_ES_Donation_Amount),
                            subTitle = "$selectedAmount, ${EnergyShareUtils.selectedDonationType.title}"
                    )
            )

        }
    }

    private fun updateStepperData() {
        binding.stepperContainer.stepper?.currentStateNumber = when {
            // Guest indices start at 0 while stepper positions start at 1, so guests are shifted
            // up by one; a logged-in user's index 1 already maps to position 1.
            minStepValue < 1 -> SCMStepper.getStateNumberByPosition(currentStep+1)
            else -> SCMStepper.getStateNumberByPosition(currentStep)
        }
    }

    private fun navigateToPreviousStep() {
        // The decrement happens before the pop, so the index matches the page being returned to;
        // with an empty back stack the whole screen is left through goBack instead.
        currentStep--
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            updateStepperData()
        } else goBack()
    }

    private fun showSuccessScreen() {
        // Without an attached context, no dialog is shown and the activity stays open.
        context?.let {
            val bundle = SuccessExtrasBuilder()
                    .items(createReviewItems(isSuccessPage = true))
                    .transactionStatusLabel("Thank You.")
                    .transactionMessage(
                            getLabelText(R.string.ML_ES_SUCCESS_Top_Message)
                    )
                    .build()
            EnergyShareSuccessDialogFragment.show(childFragmentManager, bundle, object : DialogListener{
                override fun onDialogDismissed(shouldProceed: Boolean) {
                    // Runs whatever the value of shouldProceed: it announces the change on the
                    // EventBus and then closes the host activity.
                    EventBus.publish(EventBus.ENERGY_SHARE_CHANGED)
                    activity?.finish()
                }
            })
        }
    }
}
