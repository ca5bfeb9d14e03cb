/*
 * Shows the review step of a payment extension request, filling a card with the amount to extend
 * and the current and offered due dates. The Yes and No buttons report back through
 * ReviewCallback. onAttach looks the callback up, so the parent fragment or the host context must
 * implement ReviewCallback by attach time, or both buttons do nothing. onCreateView must set
 * binding before onViewCreated, which sets texts first and listeners second.
 */
package com.pelnelio.scm.module.billing.view.payment_extention

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.FragmentExtensionReviewBinding
import com.pelnelio.scm.module.billing.model.RequestExtensionData
import androidx.lifecycle.viewmodel.CreationExtras

class ExtensionReviewFragment : BaseFragment(), IPageTitle {

    private lateinit var binding: FragmentExtensionReviewBinding
    private var reviewCallback: ReviewCallback? = null

    interface ReviewCallback {
        fun onReviewProceed()
        fun onReviewCancel()
    }

    companion object {
        const val TAG_NAME = "ExtensionReviewFragment"
        fun newInstance(bundle: Bundle?): ExtensionReviewFragment {
            return ExtensionReviewFragment().apply { arguments = bundle }
        }
    }

    override fun getPageTitle(): String = "Review"
    override fun getToolbarData(): ToolbarUtils.ToolbarData? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {}
    override fun setObservers() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so it wins when both it and the context implement
        // ReviewCallback. If neither does, the value is null.
        reviewCallback = parentFragment as? ReviewCallback ?: context as? ReviewCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExtensionReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
    }

    private fun initViews() {
    }

    private fun setListenerOnWidgets() {
        // Each click goes through the callback held at the moment of the click, and nothing
        // happens when that callback is null.
        binding.bottomCTA.btnNext?.setOnClickListener { reviewCallback?.onReviewProceed() }
        binding.bottomCTA.btnCancel?.setOnClickListener { reviewCallback?.onReviewCancel() }
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.text = "Yes"
        binding.bottomCTA.btnCancel?.text = "No"

        val data = stepperCommunicationData
        // If the stepper data is null or of any other type, the card keeps whatever text its
        // layout defines.
        if (data is RequestExtensionData) {
            // Bind amount and dates to the review card
            if (data.amountType == "T") {
                // Only an amountType of exactly "T" selects balanceTotal; any other value,
                // including null, falls to pastBalance. A missing eligibility formats 0.0.
                binding.extensionLayoutId.tvAmount?.text = CurrencyUtils.formatCurrency(data.eligibility?.balanceTotal ?: 0.0)
            } else {
                binding.extensionLayoutId.tvAmount?.text = CurrencyUtils.formatCurrency(data.eligibility?.pastBalance ?: 0.0)
            }
            // Dates arrive as MM/dd/yyyy and are re-rendered in the user-friendly pattern. A
            // missing date is passed to the converter as an empty string.
            binding.extensionLayoutId.tvCurrentDueDate?.text = SCMDateUtils.convertStringToGivenDateFormat(data.eligibility?.dueDate ?: "", "MM/dd/yyyy", Utility.getUserFriendlyDateFormat())
            binding.extensionLayoutId.tvAvailableDueDate?.text = SCMDateUtils.convertStringToGivenDateFormat(data.eligibility?.deffralDate ?: "", "MM/dd/yyyy", Utility.getUserFriendlyDateFormat())
        }
    }
}
