/*
 * Runs Text to Pay enrollment as two steps inside one screen: a form fragment, then a review
 * screen, then a success dialog that closes the activity. Child fragments are swapped in
 * R.id.fragmentContainer. The form's TextToPayData is read through DataCallback when leaving a
 * page and pushed back after a pop. currentStep and currentFragment drive the stepper title and
 * position, so they are updated alongside every container change. Back press, review cancel and
 * previous-page all go through navigateToPreviousStep.
 */
package com.pelnelio.scm.module.billing.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.DataCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentEnrollBinding
import com.pelnelio.scm.module.billing.model.TextToPayData
import com.pelnelio.scm.module.billing.viewmodel.EnrollTextToPayViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.view.ReviewDetailsFragment
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder

class EnrollTextToPayFragment : BaseFragment(), ChangePageCallback, ReviewDetailsFragment.ReviewCallback,
    OnBackPressListener {

    companion object {
        const val TAG_NAME = "EnrollTextToPayFragment"
        /**
         * Copies the given bundle into a fresh arguments bundle; a null bundle gives empty
         * arguments.
         */
        fun newInstance(data: Bundle?): EnrollTextToPayFragment {
            val fragment = EnrollTextToPayFragment()
            val args = Bundle()
            data?.let { args.putAll(it) }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentEnrollBinding
    private lateinit var viewModel: EnrollTextToPayViewModel
    /**
     * Last snapshot read from the active form page; while it is null, every review value falls
     * back to an empty string through orEmpty.
     */
    private var data: TextToPayData? = null
    /**
     * One-based step number: 1 is the form and 2 is the review. It is passed to
     * SCMStepper.getStateNumberByPosition to pick the stepper state.
     */
    private var currentStep = 1
    private var currentFragment: Fragment? = null

    /**
     * Replaces the default extras with an empty set, so the factory behind ViewModelProvider(this)
     * receives none of the fragment's default extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar("Enroll in Text to Pay")
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[EnrollTextToPayViewModel::class.java]
    }

    override fun setObservers() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEnrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        loadInitialStep()
    }

    private fun initViews(view: View) {
        SCMUIUtils.initializeStepper(
            view, SCMStepper.StateNumber.TWO, SCMStepper.StateNumber.ONE, childFragmentManager
        )
    }

    private fun loadInitialStep() {
        val fragment = EnrollTextToPayStepOneFragment.newInstance(null)
        Utility.addOrReplaceFragment(
            childFragmentManager,
            R.id.fragmentContainer,
            fragment,
            "EnrollAutoPayStepOneFragment",
            false,
            false
        )
        // currentFragment is set before updateStepperData so the title can come from the step-one
        // page.
        currentFragment = fragment
        updateStepperData()
    }

    override fun showNextPage() {
        // as? checks only the DataCallback type, not its type argument; if the container holds no
        // DataCallback, data keeps its previous value.
        val activeFragment =
            childFragmentManager.findFragmentById(R.id.fragmentContainer) as? DataCallback<TextToPayData>
        if (activeFragment != null) {
            data = activeFragment.getData() as TextToPayData?
        }
        // For example, leaving the form moves currentStep from 1 to 2. The review rows are then
        // built from the data read just above, so this read must come first.
        currentStep++
        loadReviewFragment()
        // Runs after loadReviewFragment has set currentFragment, so a review page that implements
        // IPageTitle supplies the new title.
        updateStepperData()
    }

    override fun showPreviousPage() {
        val activeFragment =
            childFragmentManager.findFragmentById(R.id.fragmentContainer) as? DataCallback<TextToPayData>
        if (activeFragment != null) {
            // Saves the page's current input before leaving, so it can be handed back by
            // callDataUpdateForCurrentFragment.
            data = activeFragment.getData() as TextToPayData?
        }
        navigateToPreviousStep()
    }

    private fun callDataUpdateForCurrentFragment() {
        val activeFragment =
            childFragmentManager.findFragmentById(R.id.fragmentContainer) as? DataCallback<TextToPayData>
        activeFragment?.setData(data)
    }

    private fun loadReviewFragment() {
        val fragment = ReviewDetailsFragment.newInstance(
            "ENROLL_TEXT_TO_PAY",
            createReviewItems()
        )
        Utility.addOrReplaceFragment(
            childFragmentManager,
            R.id.fragmentContainer,
            fragment,
            "ReviewDetailsFragment",
            true,
            true
        )
        currentFragment = fragment
    }

    private fun loadSuccessFragment(items: ArrayList<ReviewItem>) {
        val successData = SuccessExtrasBuilder()
            .items(items)
            .transactionID("Confirmation#: 0000888")
            .transactionStatusLabel("Success!")
            .transactionMessage("Thank you! You have successfully enrolled in Text to Pay")
            .build()

        // Finishes the host activity on any dismissal, whatever the value of isDismissed.
        SuccessDialogFragment.show(fragmentManager, successData, object : DialogListener {
            override fun onDialogDismissed(isDismissed: Boolean) {
                activity?.finish()
            }
        })
    }

    private fun navigateToPreviousStep() {
        // From the review page, currentStep drops from 2 to 1, the back stack is popped and the
        // stepper is refreshed. The saved data is then given to the fragment the container
        // reports. With an empty back stack, the activity is closed instead.
        if (childFragmentManager.backStackEntryCount > 0) {
            currentStep--
            childFragmentManager.popBackStack()
            updateStepperData()
            callDataUpdateForCurrentFragment()
        } else {
            activity?.finish()
        }
    }

    private fun updateStepperData() {
        // The title text changes only for pages that implement IPageTitle, for example "Step 2: "
        // followed by the page title. The stepper position is updated in every case.
        if (currentFragment is IPageTitle) {
            binding.stepperContainer.txtStepperTitle?.text =
                "Step $currentStep: ${(currentFragment as IPageTitle).getPageTitle()}"
        }
        binding.stepperContainer.stepper?.setCurrentStateNumber(
            SCMStepper.getStateNumberByPosition(
                currentStep
            )
        )
    }

    private fun createReviewItems(): ArrayList<ReviewItem> {
        // Builds three rows: the phone number masked with the default phone formatter, the payment
        // method label and the auto pay date label. These rows feed both the review screen and the
        // success dialog.
        return arrayListOf(
            ReviewItem(getString(R.string.scm_phone), "Mobile Phone", SCMUIUtils.maskText(data?.mobileNumber.orEmpty(),SCMDefaultFiltersUtils.getDefaultPhoneFormatter())),
            ReviewItem(getString(R.string.scm_payment_method_bank), Utility.getLabelText(R.string.ML_PaymentMethod), data?.paymentMethodData?.getDisplayLabel().orEmpty()),
            ReviewItem(getString(R.string.scm_calendar), "Auto Pay Date", data?.autoPayDateLabel.orEmpty())
        )
    }

    override fun showTermsAndConditions() {
        NavigationUtils.showTerms(requireContext())
    }

    override fun onReviewCancel() {
        navigateToPreviousStep()
    }

    override fun onReviewProceed() {
        // The success dialog is built only while a context exists, because createReviewItems calls
        // getString.
        context?.let {
            loadSuccessFragment(createReviewItems())
        }
    }

    override fun onBackPressed(): Boolean {
        // Consumes the back press past step 1; at step 1 it returns false, so the caller handles
        // back.
        if (currentStep > 1) {
            navigateToPreviousStep()
            return true
        }
        return false
    }
}
