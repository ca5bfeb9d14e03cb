/*
 * Shows the text-to-pay screen in two states: an unenrolled panel with an enroll button, and an
 * enrolled layout listing mobile, next payment date and payment method. onViewCreated runs
 * initViews, which caches child views and writes fixed texts, then wires the enroll button, then
 * shows a progress bar for two seconds. Tapping enroll opens the "ENROLL_TEXT_TO_PAY" module and
 * swaps which layout is visible. A toolbar is supplied only when the fragment is not nested in a
 * parent fragment.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.databinding.FragmentTextToPayBinding
import com.pelnelio.scm.module.billing.viewmodel.TextToPayViewModel

class TextToPayFragment : BaseFragment() {

    /**
     * Each of the three containers holds a row exposing lblTitle and tvSubTitle; the label and
     * value views below are found inside these roots.
     */
    private var mobileDetailContainer: View? = null
    private var nextPaymentDetailContainer: View? = null
    private var paymentMethodContainer: View? = null

    private var lblMobileDetail: TextView? = null
    private var tvMobileDetail: TextView? = null
    private var lblNextPaymentDetail: TextView? = null
    private var tvNextPaymentDetail: TextView? = null
    private var lblPaymentMethod: TextView? = null
    private var tvPaymentMethod: TextView? = null


    /**
     * Assigned only in initViewModel.
     */
    private lateinit var viewModel: TextToPayViewModel
    private lateinit var binding: FragmentTextToPayBinding

    private var iconView: IconTextView? = null
    private var tvUnEnrolledTitle: TextView? = null
    private var tvUnEnrolledTitleDesc: TextView? = null
    private var btnEnroll: Button? = null

    companion object {
        const val TAG_NAME = "TextToPayFragment"
        /**
         * Copies every entry of the given bundle into a fresh arguments bundle; a null bundle
         * gives empty arguments.
         */
        fun newInstance(bundle: Bundle?): TextToPayFragment {
            return TextToPayFragment().apply {
                arguments = Bundle().apply {
                    bundle?.let { putAll(it) }
                }
            }
        }
    }

    private fun initViews() {
        // Lookups are scoped to this panel so its ids resolve inside it; if it is null, every view
        // below stays null and the text writes are skipped.
        val clUnEnrolled: ConstraintLayout? = binding.dunEnrolledLayout.clUnEnrolled
        iconView = clUnEnrolled?.findViewById(R.id.icIcon)
        tvUnEnrolledTitle = clUnEnrolled?.findViewById(R.id.tvTitle)
        tvUnEnrolledTitleDesc = clUnEnrolled?.findViewById(R.id.tvTitleDesc)
        btnEnroll = clUnEnrolled?.findViewById(R.id.btnEnroll)

        iconView?.text = SCMUIUtils.getString(R.string.scm_legal)
        tvUnEnrolledTitle?.text = Utility.getLabelText(R.string.ML_BILLING_TextToPay)
        tvUnEnrolledTitleDesc?.text = ""

        mobileDetailContainer = binding.textToPayLayout.clEnrolledMobileDetail.root
        // Each lookup is scoped to its own container because all three rows reuse the same
        // lblTitle and tvSubTitle ids, and a search from the root would find the same row three
        // times.
        lblMobileDetail = mobileDetailContainer?.findViewById(R.id.lblTitle)
        tvMobileDetail = mobileDetailContainer?.findViewById(R.id.tvSubTitle)
        nextPaymentDetailContainer = binding.textToPayLayout.clNextPaymentDetail.root
        lblNextPaymentDetail = nextPaymentDetailContainer?.findViewById(R.id.lblTitle)
        tvNextPaymentDetail = nextPaymentDetailContainer?.findViewById(R.id.tvSubTitle)
        paymentMethodContainer = binding.textToPayLayout.clPaymentModeDetail.root
        lblPaymentMethod = paymentMethodContainer?.findViewById(R.id.lblTitle)
        tvPaymentMethod = paymentMethodContainer?.findViewById(R.id.tvSubTitle)

        // These texts are fixed literals; nothing in this fragment fills them from the view model.
        lblMobileDetail?.text = "Mobile Phone"
        tvMobileDetail?.text = "Primary - (888) 888-8888"
        lblPaymentMethod?.text = "Bank Account"
        tvPaymentMethod?.text = "B of A ************8888"
        lblNextPaymentDetail?.text = "Next Payment Date"
        tvNextPaymentDetail?.text = "Feb 1, 2019"

    }

    private fun setDummyData() {
        binding.progressBar?.makeVisible()
        // The hide is posted on the progress bar itself and runs 2000 ms later on the UI thread.
        binding.progressBar?.postDelayed({
            binding.progressBar?.makeGone()
        }, 2000)
    }


    private fun setListenerOnWidgets() {
        // The layouts are swapped as soon as the enroll flow is launched, not after it completes.
        btnEnroll?.setOnClickListener {
            startEnrollFlow()
            binding.textToPayLayout.llEnrolled?.makeVisible()
            binding.dunEnrolledLayout.clUnEnrolled?.makeGone()
        }
    }

    private fun startEnrollFlow() {

        // The null check guards requireContext, which throws when the fragment is not attached.
        if (context != null) NavigationUtils.openSelectedModule(requireContext(), "ENROLL_TEXT_TO_PAY")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTextToPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first because it finds btnEnroll; if it ran later, the button would
        // still be null and no listener would be set.
        initViews()
        setListenerOnWidgets()
        setDummyData()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Returns null when nested under a parent fragment, so only a standalone instance gets the
        // titled toolbar.
        return if (parentFragment == null) getCommonToolBar(Utility.getLabelText(R.string.ML_BILLING_TextToPay)) else null
    }


    override fun initViewModel() {
        // Scoped to this fragment, so the instance is kept for as long as the fragment lives.
        viewModel = ViewModelProvider(this@TextToPayFragment).get(TextToPayViewModel::class.java)
    }

    override fun setObservers() {
    }
}
