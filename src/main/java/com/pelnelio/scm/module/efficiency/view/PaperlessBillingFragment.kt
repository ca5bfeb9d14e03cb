/*
 * Shows a paperless billing screen that switches between an unenrolled panel and an enrolled
 * panel. Once the view is inflated, onViewCreated looks up child views by id inside the included
 * layouts, attaches click listeners, then shows a progress bar that is hidden after 2000 ms to
 * reveal the unenrolled panel. Tapping enroll asks NavigationUtils to open the module keyed
 * "ENROLL_PAPERLESS_BILLING" and swaps the panels locally; tapping the unenroll link swaps them
 * back. initViews must run before setListenerOnWidgets, because btnEnroll is only found in
 * initViews.
 */
package com.pelnelio.scm.module.efficiency.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.databinding.FragmentPaperlessBillingBinding
import com.pelnelio.scm.module.efficiency.viewmodel.PaperlessBillingViewModel

class PaperlessBillingFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; as a lateinit property, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPaperlessBillingBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance is returned
     * while the fragment's ViewModelStore lives.
     */
    private lateinit var viewModel: PaperlessBillingViewModel
    /**
     * These nullable references are filled by findViewById in initViews; any id missing from its
     * layout leaves the field null, and the safe calls on it then do nothing.
     */
    private var iconView: IconTextView? = null
    private var tvUnEnrolledTitle: TextView? = null
    private var tvUnEnrolledTitleDesc: TextView? = null
    private var btnEnroll: Button? = null
    private var lblEmail: TextView? = null
    private var tvEmail: TextView? = null
    private var emailContainer: View? = null
    private var lblMobile: TextView? = null
    private var tvMobile: TextView? = null
    private var mobileDetailContainer: View? = null
    private var lblNextPaymentDetail: TextView? = null
    private var tvNextPaymentDetail: TextView? = null
    private var nextPaymentDetailContainer: View? = null

    companion object {
        const val TAG_NAME = "PaperlessBillingFragment"

        /**
         * Copies the caller's bundle into a fresh one so the fragment's arguments are a separate
         * Bundle object; a null input gives an empty, non-null arguments bundle.
         */
        fun newInstance(inputBundle: Bundle?): PaperlessBillingFragment {
            return PaperlessBillingFragment().apply {
                val args = Bundle()
                inputBundle?.let { args.putAll(it) }
                arguments = args
            }
        }
    }

    /**
     * Returns empty extras, so a factory reading the default creation extras receives none of the
     * fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The toolbar is only shown when this fragment is not nested in another fragment
        return if (parentFragment == null) {
            // A standalone fragment gets a common toolbar titled with the paperless bill label.
            getCommonToolBar(Utility.getLabelText(R.string.ML_SETTING_Lbl_Paperless_Bill))
        } else {
            null
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PaperlessBillingViewModel::class.java)
    }

    override fun setObservers() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager itself adds the returned root to the
        // container.
        binding = FragmentPaperlessBillingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be looked up first, since the listeners and loading step below use the fields
        // set here.
        initViews()
        setListenerOnWidgets()
        setDummyData()
    }

    private fun initViews() {
        // Initialize unenrolled layout views
        iconView = binding.unenrolledLayout.clUnEnrolled.findViewById(R.id.icIcon)
        tvUnEnrolledTitle = binding.unenrolledLayout.clUnEnrolled.findViewById(R.id.tvTitle)
        tvUnEnrolledTitleDesc = binding.unenrolledLayout.clUnEnrolled.findViewById(R.id.tvTitleDesc)
        btnEnroll = binding.unenrolledLayout.clUnEnrolled.findViewById(R.id.btnEnroll)

        // Set unenrolled layout icon
        iconView?.text = SCMUIUtils.getString(R.string.scm_history)

        // Set unenrolled title
        tvUnEnrolledTitle?.text = Utility.getLabelText(R.string.ML_SETTING_Lbl_Paperless_Bill)

        // Set unenrolled description (empty)
        tvUnEnrolledTitleDesc?.text = ""

        // Initialize enrolled layout views
        emailContainer = binding.paperlessLayout.clEmailDetail.root
        // Each container reuses the ids lblTitle and tvSubTitle; scoping the lookup to the
        // container root keeps the email, payment and mobile rows from resolving to the same view.
        lblEmail = emailContainer?.findViewById(R.id.lblTitle)
        tvEmail = emailContainer?.findViewById(R.id.tvSubTitle)

        // Set email container labels
        lblEmail?.text = Utility.getLabelText(R.string.ML_SETTING_Lbl_Email)

        // Initialize next payment detail container
        nextPaymentDetailContainer = binding.paperlessLayout.clNextPaymentDetail.root
        lblNextPaymentDetail = nextPaymentDetailContainer?.findViewById(R.id.lblTitle)
        tvNextPaymentDetail = nextPaymentDetailContainer?.findViewById(R.id.tvSubTitle)

        // Set next payment detail container labels
        lblNextPaymentDetail?.text = Utility.getLabelText(R.string.ML_BillHistory_BillDate)

        // Initialize mobile detail container
        mobileDetailContainer = binding.paperlessLayout.clMobileDetail.root
        lblMobile = mobileDetailContainer?.findViewById(R.id.lblTitle)
        tvMobile = mobileDetailContainer?.findViewById(R.id.tvSubTitle)

        // Set mobile detail container labels
        lblMobile?.text = Utility.getLabelText(R.string.ML_LinkedMobileNumber)

        // Add ripple effects
        val emailLinearLayout: LinearLayout = binding.paperlessLayout.clEmailDetail.root
        // The binding types this root as a LinearLayout, which is what setForegroundRipple is
        // called on here.
        emailLinearLayout.setForegroundRipple()

        val mobileLinearLayout: LinearLayout = binding.paperlessLayout.clMobileDetail.root
        mobileLinearLayout.setForegroundRipple()

        // Add ripple effect to unenroll link as well
        binding.paperlessLayout.tvUnEnroll.setForegroundRipple()
    }

    /**
     * Gives the screen an initial loading state and then reveals the unenrolled panel; the
     * enrolled panel is not shown at all by this step.
     */
    private fun setDummyData() {
        // Show initial loading state
        binding.progressBar.makeVisible()

        // Simulate API delay of 2 seconds
        binding.progressBar.postDelayed({
            // After delay, show unenrolled state
            binding.progressBar.makeGone()
            // The posted runnable runs on the main thread through the progress bar's handler and
            // reads binding when it fires.
            binding.unenrolledLayout.clUnEnrolled.makeVisible()
        }, 2000)
    }

    private fun setListenerOnWidgets() {
        // Set click listener for enroll button
        btnEnroll?.setOnClickListener {
            // The listener attaches only when btnEnroll was found; otherwise enrolling cannot be
            // triggered.
            onEnrollClicked()
        }

        // Set click listener for unenroll link
        binding.paperlessLayout.tvUnEnroll.setOnClickListener {
            onUnEnrollClicked()
        }
    }

    private fun onEnrollClicked() {
        // Start enroll flow
        startEnrollFlow()
        
        // For demo, immediately switch to enrolled state
        binding.paperlessLayout.llEnrolled.makeVisible()
        // The enrolled panel is made visible before the unenrolled one is hidden, so both panels
        // are visible for a moment instead of neither.
        binding.unenrolledLayout.clUnEnrolled.makeGone()
    }

    private fun startEnrollFlow() {
        // Start the paperless billing enrollment flow using NavigationUtils
        context?.let {
            // The context null check means no module is opened when the fragment is detached.
            NavigationUtils.openSelectedModule(requireContext(), "ENROLL_PAPERLESS_BILLING")
        }
    }

    private fun onUnEnrollClicked() {
        // For demo, immediately switch back to unenrolled state
        binding.paperlessLayout.llEnrolled.makeGone()
        // Reverses the enroll swap, so repeated taps alternate between the same two panels.
        binding.unenrolledLayout.clUnEnrolled.makeVisible()
    }
}
