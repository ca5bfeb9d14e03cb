/*
 * Shows a read-only summary of account details with Submit and Cancel buttons. The account arrives
 * as a JSON string under ARG_ACCOUNT_DETAILS and is parsed with Gson into AccountData.
 * createReviewItems turns four of its fields into ReviewItem rows, and a delegate-based adapter
 * displays them. Both buttons only forward to reviewCallback, which the host has to assign; while
 * it is null, taps do nothing.
 */
package com.pelnelio.scm.module.outage.view.reportoutage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.databinding.FragmentReviewDetailsBinding
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.common.view.adapterdelegate.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.success.model.ReviewItem

class ReportOutageReviewFragment : BaseFragment(), IPageTitle {
    private lateinit var binding: FragmentReviewDetailsBinding
    /**
     * Must be set by the host; both buttons call it through a safe call, so taps are ignored while
     * it is null.
     */
    var reviewCallback: ReviewCallback? = null
    var accountData: AccountData? = null

    companion object {

        /**
         * The value matches TAG_NAME, and the argument stored under it is a JSON string rather
         * than a Parcelable.
         */
        const val ARG_ACCOUNT_DETAILS = "ReportOutageReviewFragment"
        const val TAG_NAME = "ReportOutageReviewFragment"

        fun newInstance(arguments: Bundle?): ReportOutageReviewFragment {
            val fragment = ReportOutageReviewFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun initViewModel() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentReviewDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Must run before setupAdapter, which builds its rows from accountData.
        initArguments()
        setTextToWidgets()
        setListenerOnWidgets()
        setupAdapter()
    }

    override fun setObservers() {
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    /**
     * A fixed English string, unlike the button labels, which come from getLabelText.
     */
    override fun getPageTitle(): String = "Review & Confirm"

    private fun initViews() {
        binding.rcvReviewItems?.layoutManager = LinearLayoutManager(context)
        // These sections of the shared review layout are hidden on this screen.
        binding.tvTransactionFeeMessage?.let { makeGone(it) }
        binding.tvTransactionBankMessage?.let { makeGone(it) }
        binding.layoutLLtncId.llAgreement?.let { makeGone(it) }
    }

    private fun initArguments() {
        val gson = Gson()
        // With no arguments bundle, fromJson receives null and returns null, so no rows are built.
        // A bundle without the key parses "{}" into an object whose fields the JSON does not set.
        accountData = gson.fromJson(arguments?.getString(ARG_ACCOUNT_DETAILS,"{}") , AccountData::class.java)
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener { reviewCallback?.onReviewProceed() }
        binding.bottomCTA.btnCancel?.setOnClickListener { reviewCallback?.onReviewCancel() }
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_OTP_Btn_Submit)
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_CANCEL)
    }

    private fun setupAdapter() {

        val reviewItems = createReviewItems()
        val items = ArrayList<AdapterDelegateModuleItem>().apply {
            reviewItems.forEach { item ->
                add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(item))
            }
        }
        // A single delegate, registered with the id 1, renders every row.
        val myAdapterDelegate = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        myAdapterDelegate.addDelegate(
            1,
            ReviewItemAdapterDelegate()
        )

        val adapter = BasicRecyclerViewAdapter(items, myAdapterDelegate)
        binding.rcvReviewItems?.adapter = adapter
    }

    /**
     * Builds up to four rows in a fixed order: address, name, account number, then phone. The list
     * is empty when accountData is null.
     */
    private fun createReviewItems(): ArrayList<ReviewItem> {
        val items = ArrayList<ReviewItem>()
        accountData?.let {
            items.add(
                ReviewItem(
                    getString(R.string.scm_home_icon), "Property Address",
                    it.billingServiceAddress
                )
            )
            items.add(
                ReviewItem(
                    getString(R.string.scm_profile), "Your Name",
                    it.customerName
                )
            )
            items.add(
                ReviewItem(
                    getString(R.string.scm_menu), "Account Number",
                    it.accountNumber
                )
            )
            items.add(
                ReviewItem(
                    getString(R.string.scm_phone), "Phone Number",
                    Utility.maskText(it.primaryContactNumber, Utility.defaultPhoneFormatter)
                )
            )

        }
        return items
    }


    /**
     * The host implements this to act on Submit (onReviewProceed) or Cancel (onReviewCancel).
     */
    interface ReviewCallback {
        fun onReviewProceed()
        fun onReviewCancel()
    }
}
