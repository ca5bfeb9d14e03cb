/*
 * Shows a review-and-confirm screen: a list of review items, a terms-and-conditions agreement, and
 * Back and Next buttons whose labels depend on the review type. The type and the items come in
 * through the fragment arguments, and the items travel as a JSON string. onViewCreated must call
 * initArguments first, because initViews and setupAdapter read the reviewType and reviewItems
 * fields that it fills. Button and link clicks go to a ReviewCallback found in onAttach. Except
 * for PAY_BILL and BILL_DONATE_ENERGY, Next shows an alert until the agreement checkbox is
 * checked.
 */
package com.pelnelio.scm.module.common.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.databinding.FragmentReviewDetailsBinding
import com.pelnelio.scm.module.billing.viewmodel.EnrollAutoPayViewModel
import com.pelnelio.scm.module.common.view.adapterdelegate.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.payment_method.model.AutoPayBankData
import com.pelnelio.scm.module.success.model.ReviewItem
import org.json.JSONArray
import java.util.ArrayList

class ReviewDetailsFragment : BaseFragment(), IPageTitle {

    companion object {
        const val TAG_NAME = "ReviewDetailsFragment"
        private const val KEY_REVIEW_TYPE = "com.pelnelio.scm.REVIEW_TYPE"
        private const val KEY_REVIEW_ITEMS = "com.pelnelio.scm.REVIEW_ITEMS"

        /**
         * The items are stored as one JSON string from ReviewItem.getJSONString, so the Bundle
         * holds only strings; initArguments turns the string back into items.
         */
        fun newInstance(
            review: String,
            reviewItems: ArrayList<ReviewItem>
        ): ReviewDetailsFragment {
            val fragment = ReviewDetailsFragment()
            val args = Bundle()

            args.putString(KEY_REVIEW_TYPE, review)

            args.putString(KEY_REVIEW_ITEMS, ReviewItem.getJSONString(reviewItems))

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host fragment or activity implements this to receive Back, Next and terms-link clicks
     * from the screen.
     */
    interface ReviewCallback {
        fun onReviewCancel()
        fun onReviewProceed()
        fun showTermsAndConditions()
    }

    /**
     * Stays null when neither the parent fragment nor the context implements ReviewCallback; every
     * use goes through ?., so clicks then do nothing.
     */
    private var reviewCallback: ReviewCallback? = null
    private lateinit var binding: FragmentReviewDetailsBinding
    private lateinit var viewModel: EnrollAutoPayViewModel
    /**
     * Used when the arguments carry no type, for example when the fragment is built without
     * newInstance.
     */
    private var reviewType: String = "ENROLL_AUTO_PAY"
    private var reviewItems: ArrayList<ReviewItem> = arrayListOf()

    private fun initArguments() {
        // getString with a default covers a missing key, and the Elvis operator covers missing
        // arguments, so reviewType keeps its current value in both cases.
        reviewType = arguments?.getString(KEY_REVIEW_TYPE, reviewType) ?: reviewType
        // An empty JSON array is the fallback, so the parser gets an empty list instead of null.
        val defaultItemsJsonString = JSONArray().toString()
        val reviewItemsJsonString =
            arguments?.getString(KEY_REVIEW_ITEMS, defaultItemsJsonString) ?: defaultItemsJsonString
        // Clearing first stops items from being added twice if the view is created again for the
        // same fragment instance.
        reviewItems.clear()
        reviewItems.addAll(ReviewItem.getItemsFromJSONString(reviewItemsJsonString))
    }

    private fun initViews() {
        val layoutManager = LinearLayoutManager(context)
        binding.rcvReviewItems?.layoutManager = layoutManager

        val scale = requireActivity().resources.displayMetrics.density

        // The text depends on the type. BILL_DONATE_ENERGY gets an empty string, and any unknown
        // type falls back to the enrollment agreement resource.
        val strTnc = when (reviewType) {
            "ENROLL_AUTO_PAY" -> {
                "I accept the payment pre-authorization Terms & Conditions."
            }
            "PAY_BILL" -> {
                "By submitting this form, you are agreeing to the Terms & Conditions."
            }
            "BILL_DONATE_ENERGY" -> {
                ""
            }
            else -> {
                SCMUIUtils.getString(R.string.enroll_agreement_text)
            }
        }

        binding.tncAgreement?.text = strTnc

        // If the host activity's intent carries AUTOPAY_BANK_DETAILS, Next shows the save-change
        // label whatever the type. Otherwise the label is picked by type, and unknown types get
        // the budget-billing label.
        activity?.let { hostActivity ->
            val autoPayBankData = hostActivity.intent
                ?.getParcelableExtra<AutoPayBankData>("AUTOPAY_BANK_DETAILS")
            if (autoPayBankData != null) {
                binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_saveChange)
            } else {
                binding.bottomCTA.btnNext?.text = when (reviewType) {
                    "ENROLL_AUTO_PAY" -> {
                        Utility.getLabelText(R.string.ML_APPEnroll)
                    }
                    "PAY_BILL" -> {
                        getLabelText(R.string.ML_SubmitPayment)
                    }
                    "BILL_DONATE_ENERGY" -> {
                        getLabelText(R.string.ML_ES_ENROLL_REVIEW_SUBMIT)
                    }
                    else -> {
                        Utility.getLabelText(R.string.ML_Enroll_Budget_Billing)
                    }
                }
            }
        }
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_Back)
        // The agreement row starts hidden. It becomes visible for every type that requires the
        // checkbox consent.
        binding.layoutLLtncId.llAgreement?.makeGone()
        // For PAY_BILL and BILL_DONATE_ENERGY the whole terms container is hidden and no consent
        // is asked. Every other type shows the checkbox row with strTnc.
        if (needToIgnoreTnCCheck()) {
            binding.tncContainer?.makeGone()
        } else {
            binding.layoutLLtncId.llAgreement?.makeVisible()
            binding.layoutLLtncId.tvAgreement?.text = strTnc
        }

        // This reads tvAgreement's current text, so it must run after the text is set above. For
        // types that skip the check, the layout's own text is used.
        Utility.makeClickableSpan(
            binding.layoutLLtncId.tvAgreement,
            binding.layoutLLtncId.tvAgreement.text.toString(),
            Utility.getLabelText(R.string.ML_TermsAndConditions),
            object :
                SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    reviewCallback?.showTermsAndConditions()
                }
            }
        )
    }

    /**
     * Returns true only for PAY_BILL and BILL_DONATE_ENERGY. Both the layout in initViews and the
     * checkbox test on Next rely on this result.
     */
    private fun needToIgnoreTnCCheck(): Boolean {
        if (reviewType == "PAY_BILL" || reviewType == "BILL_DONATE_ENERGY") {
            return true
        }
        return false
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener {
            // For example, with ENROLL_AUTO_PAY and the box unchecked, Next shows the alert and
            // onReviewProceed is not called. With PAY_BILL the checkbox is not read at all.
            if (!needToIgnoreTnCCheck() && !binding.layoutLLtncId.cbAgreement.isChecked) {
                SCMAlertDialog.showDialog(
                    "Please accept Terms & Conditions.",
                    requireActivity()
                )
            } else {
                reviewCallback?.onReviewProceed()
            }
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            reviewCallback?.onReviewCancel()
        }

        // tvTnC is a separate link from the span in tvAgreement. Both call showTermsAndConditions.
        binding.tvTnC?.setForegroundRipple()
        binding.tvTnC?.setOnClickListener {
            reviewCallback?.showTermsAndConditions()
        }
    }

    /**
     * Each ReviewItem is wrapped in ModuleData in list order. A single ReviewItemAdapterDelegate
     * is registered under key 1 to draw them.
     */
    private fun setupAdapter() {
        val objectList = ArrayList<AdapterDelegateModuleItem>()
        for (reviewItem in reviewItems) {
            objectList.add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(reviewItem))
        }

        val adapterDelegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        adapterDelegatesManager.addDelegate(
            1,
            ReviewItemAdapterDelegate()
        )
        val basicRecyclerViewAdapter =
            BasicRecyclerViewAdapter(objectList, adapterDelegatesManager)
        binding.rcvReviewItems?.adapter = basicRecyclerViewAdapter
    }

    /**
     * Returns empty extras, so the ViewModel factory gets none of the fragment's default creation
     * extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Title shown for every review type.
     */
    override fun getPageTitle(): String = "Review & Confirm"

    /**
     * Returning null supplies no toolbar data for this screen.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null

    }

    override fun initViewModel() {
        // The ViewModel is scoped to this fragment, not to the activity.
        viewModel = ViewModelProvider(this).get(EnrollAutoPayViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements ReviewCallback takes priority over the host context.
        val callback: ReviewCallback? = if (parentFragment is ReviewCallback) {
            parentFragment as ReviewCallback
        } else {
            context as? ReviewCallback
        }
        reviewCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentReviewDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews()
        setListenerOnWidgets()
        setupAdapter()
    }

    /**
     * Nothing is observed here; the screen is built only from its arguments and the host intent.
     */
    override fun setObservers() {
    }
}
