/*
 * Shows a read-only summary of the household and account-holder details gathered in a CARE or LIRA
 * enrollment flow, with an agreement checkbox that must be ticked before Continue goes on.
 * onCreate reads the action and program from the arguments, and onAttach finds a ReviewCallback
 * host. onViewCreated then sets up the lists, texts and listeners, and fills both lists from the
 * flow's shared stepperCommunicationData. Cancel and a successful Continue are reported only
 * through the callback, so the host decides what happens next.
 */
package com.pelnelio.scm.module.billing.view.care_lira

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
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.databinding.FragmentLiraCareReviewDetailsBinding
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.common.view.adapterdelegate.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.success.model.ReviewItem

class LiraCareReviewFragment : BaseFragment(), IPageTitle {

    /**
     * Resolved in onAttach; stays null when neither the parent fragment nor the context implements
     * ReviewCallback, and then both buttons still run their local logic but report nothing.
     */
    private var reviewCallback: ReviewCallback? = null
    /**
     * Only "U" is tested, in getAccountHolderReviewItems, where it swaps the masked mobile-number
     * row for a full-name row; "E" and any other value show the phone row.
     */
    private var action: String = "E"
    private var programId: String = "CARE"

    /**
     * Assigned in onCreateView, so every helper that touches it must run from onViewCreated or
     * later, or the lateinit access throws.
     */
    private lateinit var binding: FragmentLiraCareReviewDetailsBinding

    private fun setTextToWidgets() {
        binding.lblHouseholdInfo.text = "Household Information"
        binding.lblAccountInfo.text = "Account Holder Information"
        // Only an exact "CARE" selects careAgreement; any other program value, such as "LIRA",
        // gets liraAgreement.
        binding.tvAgreement.text = if (programId == "CARE") careAgreement else liraAgreement
        binding.tvTnCError.text = "Please accept Terms & Conditions."
        binding.bottomCTA.btnCancel.text = getLabelText(R.string.ML_CANCEL)
        binding.bottomCTA.btnNext.text = getLabelText(R.string.ML_Continue)
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnCancel.setOnClickListener { reviewCallback?.onReviewCancel() }
        binding.bottomCTA.btnNext.setOnClickListener {
            // Continue goes on only with the agreement ticked; otherwise the error shows.
            if (binding.cbAgreement.isChecked) {
                binding.tvTnCError.makeGone()
                reviewCallback?.onReviewProceed()
            } else {
                binding.tvTnCError.makeVisible()
            }
        }
        // Ticking the box hides a showing error at once, but unticking does not bring it back; the
        // error reappears only on the next Continue tap while unchecked.
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked -> if (isChecked) binding.tvTnCError.makeGone() }
    }

    /**
     * Returns empty creation extras instead of the fragment's default ones.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = null

    private fun initViews() {
        binding.rcvHouseholdReviewItems.layoutManager = LinearLayoutManager(context)
        binding.rcvAccountHolderReviewItems.layoutManager = LinearLayoutManager(context)
        // The error starts hidden and is shown only after Continue is tapped without the agreement
        // ticked.
        binding.tvTnCError.makeGone()
    }

    private fun setupAdapter() {
        // If the shared step data is null or not LiraCareEnrollData, the method returns early and
        // neither list gets an adapter, so both stay blank.
        val enrollData = stepperCommunicationData as? LiraCareEnrollData ?: return
        val hItems = ArrayList<AdapterDelegateModuleItem>()
        val aItems = ArrayList<AdapterDelegateModuleItem>()
        getHouseHoldReviewItems(enrollData).forEach {
            hItems.add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
        }
        getAccountHolderReviewItems(enrollData).forEach {
            aItems.add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
        }

        // Both adapters share one delegates manager
        val delegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            // Every item added above is ReviewItemAdapterDelegate module data, so this single
            // delegate, registered under key 1, renders the rows of both lists.
            addDelegate(
                1, ReviewItemAdapterDelegate()
            )
        }
        val hAdapter = BasicRecyclerViewAdapter(hItems, delegatesManager)
        val aAdapter = BasicRecyclerViewAdapter(aItems, delegatesManager)
        binding.rcvHouseholdReviewItems.adapter = hAdapter
        binding.rcvAccountHolderReviewItems.adapter = aAdapter
    }

    /**
     * Builds five rows in a fixed order: income, family members, primary and secondary income
     * source, and service address. Each row's label comes from getLabelText.
     */
    private fun getHouseHoldReviewItems(enrollData: LiraCareEnrollData): ArrayList<ReviewItem> {
        val items = ArrayList<ReviewItem>(0)
        items.add(
            ReviewItem(
                icon = getString(R.string.scm_dollar),
                title = getLabelText(R.string.ML_HouseholdIncome),
                subTitle = CurrencyUtils.formatCurrency(enrollData.householdIncome)
            )
        )

        items.add(
            ReviewItem(
                icon = getString(R.string.scm_profile),
                title = getLabelText(R.string.ML_FamilyMembers),
                subTitle = enrollData.personsLiving?.getTotalMembers().toString()
            )
        )

        items.add(
            ReviewItem(
                icon = getString(R.string.scm_dollar),
                title = getLabelText(R.string.ML_PrimaryIncomeSource),
                subTitle = enrollData.primaryIncomeSource?.label ?: ""
            )
        )
        items.add(
            ReviewItem(
                icon = getString(R.string.scm_dollar),
                title = getLabelText(R.string.ML_SecondaryIncomeSource),
                subTitle = enrollData.secondaryIncomeSource?.label ?: ""
            )
        )
        items.add(
            ReviewItem(
                icon = getString(R.string.scm_location),
                title = getLabelText(R.string.ML_ServiceAddress),
                subTitle = enrollData.serviceAddress?.toString() ?: ""
            )
        )
        return items
    }

    /**
     * Builds three rows: account number, then either the full name (action "U") or the masked
     * mobile number (any other action), then the primary email.
     */
    private fun getAccountHolderReviewItems(enrollData: LiraCareEnrollData): ArrayList<ReviewItem> {
        val items = ArrayList<ReviewItem>(0)
        items.add(
            ReviewItem(
                icon = getString(R.string.scm_home_icon),
                title = getLabelText(R.string.ML_AccountNumber),
                subTitle = enrollData.accountNumber
            )
        )
        if (action == "U") {
            items.add(
                ReviewItem(
                    icon = getString(R.string.scm_profile),
                    title = getLabelText(R.string.ML_NameDesc),
                    subTitle = enrollData.getFullName()
                )
            )
        } else {
            items.add(
                ReviewItem(
                    icon = getString(R.string.scm_phone),
                    title = getLabelText(R.string.ML_MobilePhoneNumber),
                    subTitle = Utility.maskText(
                        enrollData.mobileNumber,
                        Utility.defaultPhoneFormatter
                    )
                )
            )
        }
        items.add(
            ReviewItem(
                icon = getString(R.string.scm_mail),
                title = getLabelText(R.string.ML_PrimaryEmailAddress),
                subTitle = enrollData.emailAddress
            )
        )
        return items
    }

    /**
     * Left empty: this screen has no view model, and its data comes from stepperCommunicationData
     * in setupAdapter.
     */
    override fun setObservers() {

    }

    override fun initViewModel() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the context, so a hosting fragment that implements
        // ReviewCallback wins over an activity that also does.
        reviewCallback = if (parentFragment is ReviewCallback) {
            parentFragment as ReviewCallback
        } else if(context is ReviewCallback) {
            context
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two-argument getString covers a missing key, and the elvis covers null arguments, so
        // action ends up "E" when nothing was passed.
        action = arguments?.getString(EXTRA_ACTION, "E") ?: "E"
        programId = arguments?.getString(EXTRA_PROGRAM, "CARE") ?: "CARE"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLiraCareReviewDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initViews runs before setupAdapter so the layout managers are set before the adapters.
     * setTextToWidgets relies on programId, which onCreate has already read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
        setupAdapter()
    }

    override fun getPageTitle(): String
        = "Review & Confirm"

    companion object {
        const val TAG_NAME: String = "LIRAorCAREReviewFragment"
        private const val EXTRA_ACTION = "com.pelnelio.scm_ACTION"
        private const val EXTRA_PROGRAM = "com.pelnelio.scm_PROGRAM"
        const val careAgreement =
            "I certify that the information I have provided in this application is true and correct. I understand that riverbend utilities reserves the right to verify my household income and I agree to provide proof of income, if asked. I agree to inform riverbend utilities within 30 days if I no longer qualify to receive the CARE discount. I understand that if I receive the CARE discount without meeting the qualifications I may be required to pay back the CARE discount I received. I understand that riverbend utilities can share my information with other utilities or their agents to enroll me in their assistance programs."
        const val liraAgreement =
            "I certify that the information I have provided in this application is true and correct. I understand that Riverbend Utilities reserves the right to verify my household's income and I agree to provide proof of income, if asked. I agree to inform Riverbend Utilities within 30 days if I no longer qualify to receive the LIRA discount. I understand that if I receive the LIRA discount without meeting the qualifications I may be required to pay back the LIRA discount I received. I understand that Riverbend Utilities can share my information with other utilities or their agents to enroll me in their assistance programs."
        /**
         * The bundle is attached as is; pass one from createBundle so onCreate finds the action
         * and program keys.
         */
        fun newInstance(bundle: Bundle?): LiraCareReviewFragment {
            val fragment = LiraCareReviewFragment()
            fragment.arguments = bundle
            return fragment
        }
        fun createBundle(action: String, programId: String): Bundle {
            return Bundle().apply {
                putString(EXTRA_ACTION, action)
                putString(EXTRA_PROGRAM, programId)
            }
        }
    }

    /**
     * Implemented by the parent fragment or the hosting context, as onAttach resolves it; Continue
     * calls onReviewProceed only after the agreement check passes.
     */
    interface ReviewCallback {
        fun onReviewCancel()
        fun onReviewProceed()
    }
}
