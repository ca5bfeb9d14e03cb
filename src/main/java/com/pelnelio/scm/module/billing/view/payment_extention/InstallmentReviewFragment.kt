/*
 * Shows the review-and-confirm step of an installment plan request, reading the shared stepper
 * data as RequestInstallmentPlanData. onViewCreated runs initViews, setTextToWidgets,
 * setListenerOnWidgets and then setupAdapter, so the submit button is disabled after the checkbox
 * listener is installed and stays off until the terms box is checked. Submit and back clicks go to
 * a ReviewCallback chosen at attach time. The amount label is written by both setTextToWidgets and
 * setupAdapter with the same total-or-past-due choice.
 */
package com.pelnelio.scm.module.billing.view.payment_extention

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentInstallmentReviewBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.RequestInstallmentPlanData
import com.pelnelio.scm.module.common.view.adapterdelegate.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.success.model.ReviewItem

class InstallmentReviewFragment : BaseFragment(), IPageTitle {
    private lateinit var binding: FragmentInstallmentReviewBinding
    private var reviewCallback: ReviewCallback? = null

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = null

    override fun initViewModel() {}

    override fun getPageTitle(): String
        = "Review & Confirm"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the host activity; if neither implements
        // ReviewCallback, the field stays null and both buttons do nothing.
        reviewCallback = when {
            parentFragment is ReviewCallback -> parentFragment as ReviewCallback
            context is ReviewCallback -> context as ReviewCallback
            else -> null
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun setObservers() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentInstallmentReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: setListenerOnWidgets disables submit after initViews has installed
        // the checkbox listener that re-enables it.
        super<BaseFragment>.onViewCreated(view, savedInstanceState)
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
        setupAdapter()
    }

    private fun setupAdapter() {
        // If the stepper data is missing or of another type, no list is built and the labels below
        // fall back to "0", 0.0 and an empty date string.
        val data = stepperCommunicationData as? RequestInstallmentPlanData
        data?.let {
            val list = ArrayList<AdapterDelegateModuleItem>()
            val installments = it.eligibilityInstallmentPlan?.listPaymentInstallments
            if (!installments.isNullOrEmpty()) {
                for (index in installments.indices) {
                    // Rows are numbered from one, so index 0 gets the installment label followed
                    // by "1", and its value reads as the formatted amount plus the current charges
                    // label.
                    val reviewItem = ReviewItem(SCMUIUtils.getString(R.string.scm_dollar), "${Utility.getLabelText(R.string.ML_Installment)} ${index + 1}", "${CurrencyUtils.formatCurrency(installments[index].amount)} + ${Utility.getLabelText(R.string.ML_Current_Charges)}")
                    list.add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(reviewItem))
                }
            }
            val adapterDelegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
            val delegate = ReviewItemAdapterDelegate()
            // Every row is a ReviewItemAdapterDelegate module, so this one delegate, registered
            // under key 1, renders the whole list.
            adapterDelegatesManager.addDelegate(1, delegate)
            val adapter = BasicRecyclerViewAdapter(list, adapterDelegatesManager)
            binding.rcvReviewItems?.adapter = adapter
        }

        // The [MonthCount] placeholder takes mSelectedInstallment, or "0" when data or the value
        // is null.
        binding.tvPaidOverId?.text = "${getLabelText(R.string.ML_Paid_Over_Next_Monthly_bills)}".replace("[MonthCount]", data?.mSelectedInstallment ?: "0")
        // [DOWN_AMOUNT] becomes the formatted down payment (0.0 if absent), and [DOWN_PAY_DATE] is
        // converted from MM/dd/yyyy to MM/dd/yy, shortening the year to two digits.
        binding.tvDownPaymentId.text = "${getLabelText(R.string.ML_Down_Payment_Due).replace("[DOWN_AMOUNT]", "${CurrencyUtils.formatCurrency(data?.installmentPlan?.downPayAmount ?: 0.0)}")}".replace("[DOWN_PAY_DATE]", SCMDateUtils.convertStringToGivenDateFormat(data?.eligibilityInstallmentPlan?.downPayDate ?: "", "MM/dd/yyyy", "MM/dd/yy"))
        // amountType "T" selects totalDue; any other value, including null, selects pastDue, and a
        // missing plan gives 0.0.
        binding.tvAmount?.text = CurrencyUtils.formatCurrency(
            if (data?.amountType == "T") data.installmentPlan?.totalDue ?: 0.0
            else data?.installmentPlan?.pastDue ?: 0.0
        )
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_submit)
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_Back)

        // The [FEE] placeholder becomes "1.5" when Virginia is the selected state and "1.0"
        // otherwise.
        binding.scmtextViewIdDisclaimer.text = "${getLabelText(R.string.ML_The_final_installment_amount).replace("[FEE]", "${if (Utility.isVirginiaStateSelected()) "1.5" else "1.0"}" )}"

        val data = stepperCommunicationData as? RequestInstallmentPlanData
        data?.let {
            val amount = when (it.amountType) {
                "T" -> it.installmentPlan?.totalDue ?: 0.0
                else -> it.installmentPlan?.pastDue ?: 0.0
            }
            binding.tvAmount?.text = CurrencyUtils.formatCurrency(amount)
        }
    }

    private fun initViews() {
        binding.rcvReviewItems?.layoutManager = LinearLayoutManager(context)
        binding.rcvReviewItems?.makeVisible()
        // Submit is enabled exactly while the terms checkbox is checked.
        binding.chTermCondition.setOnCheckedChangeListener { _, isChecked ->
            binding.bottomCTA.btnNext.isEnabled = isChecked
        }
    }

    /**
     * Returns an empty list when no installment is selected; otherwise it holds the items
     * BillingUtils builds from the selection.
     */
    private fun getReviewItems(data: RequestInstallmentPlanData): ArrayList<ReviewItem> {
        val reviewItems = ArrayList<ReviewItem>(0)
        data.selectedInstallment?.let { reviewItems.addAll(BillingUtils.createInstallmentReviewItems(it)) }
        return reviewItems
    }

    private fun setListenerOnWidgets() {
        // Submit starts disabled so the user must accept the terms first.
        binding.bottomCTA.btnNext.isEnabled = false
        binding.bottomCTA.btnNext?.setOnClickListener {
            reviewCallback?.onReviewProceed()
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            reviewCallback?.onReviewCancel()
        }
    }

    /**
     * Implemented by the parent fragment or the host activity to receive the submit and back
     * actions.
     */
    interface ReviewCallback {
        fun onReviewProceed()
        fun onReviewCancel()
    }

    companion object {
        const val TAG_NAME = "InstallmentReviewFragment"

        /**
         * The bundle, which may be null, becomes the fragment's arguments unchanged.
         */
        fun newInstance(bundle: Bundle?): InstallmentReviewFragment {
            return InstallmentReviewFragment().apply {
                arguments = bundle
            }
        }
    }
}
