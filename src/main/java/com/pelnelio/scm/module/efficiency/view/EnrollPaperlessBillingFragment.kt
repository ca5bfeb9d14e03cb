/*
 * Runs a two-step paperless billing enrollment inside a child container. Step one is a form
 * fragment and step two is a ReviewDetailsFragment built from the data collected, while a stepper
 * view tracks currentStep. When moving forward or back, the current child's DataCallback.getData
 * is saved into data. After popping back, setData pushes that data into the page now shown, so
 * entries survive the round trip. Proceeding from review shows a success dialog whose dismissal
 * finishes the activity, and onBackPressed steps back while past step one.
 */
package com.pelnelio.scm.module.efficiency.view

import androidx.lifecycle.ViewModelProvider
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
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentEnrollBinding
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.view.ReviewDetailsFragment
import com.pelnelio.scm.module.efficiency.model.PaperlessBilling
import com.pelnelio.scm.module.efficiency.viewmodel.PaperlessBillingViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder

class EnrollPaperlessBillingFragment : BaseFragment(), ChangePageCallback,
    ReviewDetailsFragment.ReviewCallback, OnBackPressListener {

    private lateinit var binding: FragmentEnrollBinding
    private lateinit var viewModel: PaperlessBillingViewModel
    /**
     * Used as the stepper position. It rises in showNextPage and falls in navigateToPreviousStep
     * only when a back-stack entry exists to pop.
     */
    private var currentStep = 1 // 1 or 2 (1 = Step 1, 2 = Step 2)
    /**
     * Latest form data returned by a child page, null until one returns it. It feeds the review
     * items and the restore after going back.
     */
    private var data: PaperlessBilling? = null
    private var currentFragment: Fragment? = null

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            centerText = "Enroll in Paperless Billing"
        )
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model lives only as long as this enrollment screen.
        viewModel = ViewModelProvider(this)[PaperlessBillingViewModel::class.java]
    }

    override fun setObservers() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEnrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stepper must be set up first, because loadInitialStep ends with updateStepperData.
        initViews(view)
        loadInitialStep()
    }

    override fun showNextPage() {
        // Reads the data before the review fragment replaces this page, because afterwards the
        // container no longer holds the form. A null result clears data.
        val currentFragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (currentFragment is DataCallback<*>) {
            data = currentFragment.getData() as PaperlessBilling?
        }
        // Increments before the stepper update below. For example, step 1 becomes 2 and the
        // stepper moves to its second state.
        currentStep++
        loadReviewFragment()
        updateStepperData()
    }

    override fun showPreviousPage() {
        val currentFragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        // Captures edits on the page being left, so they can be given back when a page is
        // restored.
        if (currentFragment is DataCallback<*>) {
            data = currentFragment.getData() as PaperlessBilling?
        }
        navigateToPreviousStep()
    }

    override fun showTermsAndConditions() {
        // Falls back to an empty address when the utility info or its privacy policy is missing.
        SCMBrowserActivity.open(requireContext(), UtilityHelper.getUtilityInfo()?.privacyPolicy ?: "", Utility.getLabelText(R.string.ML_CommonTermsAndConditions))
    }

    override fun onBackPressed(): Boolean {
        // At step one, returning false lets the host handle Back normally; past step one, Back is
        // consumed to go back a step.
        if(currentStep > 1) {
            navigateToPreviousStep()
            return true
        }
        return false
    }

    override fun onReviewCancel() {
        navigateToPreviousStep()
    }

    override fun onReviewProceed() {
        // Skips the dialog when the fragment is no longer attached to a context.
        if (context != null) { 
            val successBundle = SuccessExtrasBuilder()
                .items(createReviewItems())
                .transactionID("Confirmation#: 0000888")
                .transactionStatusLabel("Success!")
                .transactionMessage("Thank you! You have successfully enrolled in Paperless Billing")
                .build()
            SuccessDialogFragment.show(fragmentManager, successBundle, object : DialogListener {
                override fun onDialogDismissed(dismissed: Boolean) {
                    // Closing the success dialog ends the whole flow by finishing the host
                    // activity.
                    activity?.finish()
                }
            })
        }
    }

    /**
     * Gives two rows, email and mobile, with a missing value shown as an empty string. If no data
     * was captured, the list is empty.
     */
    private fun createReviewItems(): ArrayList<ReviewItem> {
        val items = ArrayList<ReviewItem>()
        data?.let {
            items.add(ReviewItem(getString(R.string.scm_mail), Utility.getLabelText(R.string.ML_EmailAddress), it.email ?: ""))
            items.add(ReviewItem(getString(R.string.scm_phone), Utility.getLabelText(R.string.ML_Mobile), it.mobile ?: ""))
        }
        return items
    }



    private fun initViews(view: View) {
        // Set up stepper
        SCMUIUtils.initializeStepper(
            rootView = view,
            maxStateNumber = SCMStepper.StateNumber.TWO, // Total 2 steps
            currentStateNumber = SCMStepper.StateNumber.ONE,
            fragmentManager = childFragmentManager
        )
    }

    private fun loadInitialStep() {
        val initialFragment = EnrollPaperlessBillingStepOneFragment.newInstance(null)
        // Not added to the back stack, so step one is the base. At step one the back-stack count
        // is 0, and navigateToPreviousStep then finishes the activity.
        Utility.addOrReplaceFragment(manager = childFragmentManager, container = R.id.fragmentContainer, fragment = initialFragment, tag = "EnrollPaperlessBillingStepOneFragment", addToBackStack = false, animate = false)
        currentFragment = initialFragment
        updateStepperData()
    }

    private fun loadReviewFragment() {
        // Review rows are built from data at this moment, which is why showNextPage captures data
        // before calling this.
        val reviewFragment = ReviewDetailsFragment.newInstance("ENROLL_TEXT_TO_PAY", createReviewItems())
        // Added to the back stack so that popBackStack in navigateToPreviousStep returns to the
        // step-one form.
        Utility.addOrReplaceFragment(manager = childFragmentManager, container = R.id.fragmentContainer, fragment = reviewFragment, tag = "ReviewDetailsFragment", addToBackStack = true, animate = true)
        currentFragment = reviewFragment
    }

    private fun navigateToPreviousStep() {
        // For example, on the review page the count is 1, so currentStep goes from 2 to 1 and the
        // review is popped. At step one the count is 0, so the activity is finished instead.
        if (childFragmentManager.backStackEntryCount > 0) {
            currentStep--
            childFragmentManager.popBackStack()
            
            updateStepperData()
            // Gives the saved data to the page now shown, through setData, so the form shows the
            // values entered before.
            updateDataForCurrentPage()
        } else {
            activity?.finish()
        }
    }

    private fun updateDataForCurrentPage() {
        val currentFragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (currentFragment is DataCallback<*>) {
            (currentFragment as DataCallback<PaperlessBilling?>).setData(data)
        }
    }

    private fun updateStepperData() {
        binding.stepperContainer.stepper?.apply {
            // Maps the step number to a stepper state, so 1 shows the first state and 2 the
            // second. If the stepper is missing, nothing happens.
            currentStateNumber = SCMStepper.getStateNumberByPosition(currentStep)
        }
    }

    companion object {
        const val TAG_NAME = "EnrollPaperlessBillingFragment"

        fun newInstance(bundle: Bundle?): EnrollPaperlessBillingFragment {
            val fragment = EnrollPaperlessBillingFragment()
            // Copies the caller's entries into a new bundle, so arguments are never null and the
            // caller's bundle object is not the one attached.
            val newBundle = Bundle().apply {
                bundle?.let { putAll(it) }
            }
            fragment.arguments = newBundle
            return fragment
        }
    }
}
