/*
 * Shows the budget billing review-and-confirm step. It reads an eligibility object passed as JSON
 * in its arguments and fills in the effective date, plan amount, state-specific terms text and an
 * optional reminder. The terms checkbox gates the submit button. Submitting with the box ticked
 * posts true to an activity-scoped SharedViewModel, which leaves the next step to whatever
 * observes that model. getBundle and newInstance go together so that the JSON lands under the key
 * onViewCreated reads.
 */
package com.pelnelio.scm.module.billing.view.epp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.BudgetBillingNewFragmentBinding
import com.pelnelio.scm.module.billing.model.EPPEligibility
import com.pelnelio.scm.module.billing.viewmodel.EPPViewModel
import com.pelnelio.scm.module.billing.viewmodel.SharedViewModel
import com.pelnelio.scm.module.success.model.ReviewItem

class BudgetBillingEnrollNew : BaseFragment(), IPageTitle {
    private lateinit var binding: BudgetBillingNewFragmentBinding
    private var eppEligibility: EPPEligibility? = null
    private lateinit var viewModel: EPPViewModel
    /**
     * Holds the formatted next bill date. It stays empty until initViews sets it, and
     * createReviewItems reuses it.
     */
    private var efectiveNextBillDueDat = ""

    companion object {
        const val TAG_NAME = "BudgetBillingEnrollNew"
        const val TAG_EXTRA_EPPELIGIBILITY = "TAG_EXTRA_EPPELIGIBILITY"

        /**
         * A null eligibility yields an empty Bundle. onViewCreated then finds no string, Gson
         * returns null, and every field falls back to an empty date or 0.0.
         */
        fun getBundle(eppEligibility: EPPEligibility?): Bundle {
            return Bundle().apply {
                eppEligibility?.let {
                    putString(TAG_EXTRA_EPPELIGIBILITY, Gson().toJson(it))
                }
            }
        }

        /**
         * Copies the given bundle into a fresh one, so the caller's Bundle object is not the one
         * stored as arguments. Null gives empty arguments.
         */
        fun newInstance(bundle: Bundle?): BudgetBillingEnrollNew {
            val instance = BudgetBillingEnrollNew()
            val args = Bundle().apply {
                bundle?.let { putAll(it) }
            }
            instance.arguments = args
            return instance
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(EPPViewModel::class.java)
    }

    override fun setObservers() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BudgetBillingNewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parsing here rather than once per fragment means it reruns each time the view is
        // recreated, always from the same arguments.
        eppEligibility = Gson().fromJson(arguments?.getString(TAG_EXTRA_EPPELIGIBILITY), EPPEligibility::class.java)
        initViews()
    }


    private fun initViews() {
        // The submit button is only enabled while the terms checkbox is ticked
        binding.chboxTncId.setOnCheckedChangeListener { _, isChecked ->
            binding.btnNext.isEnabled = isChecked
        }
        // Input and output patterns are the same, so this only passes the date through the
        // utility's parsing and formatting.
        efectiveNextBillDueDat = SCMDateUtils.convertStringToGivenDateFormat(eppEligibility?.effectiveNextBillDate ?: "", "MM/dd/yyyy", "MM/dd/yyyy")
        binding.txtDateId.text =
            efectiveNextBillDueDat
        binding.txtAmountId.text = CurrencyUtils.formatCurrency(eppEligibility?.enrollPlanAmount ?: 0.0)


        // Virginia gets its own terms text and tab text, and every other selection gets the other
        // variant.
        binding.txtDetailsId.text =
            Utility.fromHtml(getLabelText(if (Utility.isVirginiaStateSelected()) R.string.budget_billing_text_va else R.string.budget_billing_text_ca))

        binding.txtDetailTab.text =
            Utility.fromHtml(getLabelText(if (Utility.isVirginiaStateSelected()) R.string.budget_billing_text_va_tab else R.string.budget_billing_text_ca_tab))

        // The reminder appears only for a strictly positive amount, so null and 0.0 both hide it.
        // For example, a reminderAmount of 25.0 fills the label's [AMOUNT] placeholder with the
        // formatted currency and [DATE] with the current due date.
        if ((eppEligibility?.reminderAmount ?: 0.0) > 0) {
            makeVisible(binding.txtvRemonder)
            binding.txtvRemonder.text = getLabelText(R.string.budget_bill_reminder).replace("[AMOUNT]", CurrencyUtils.formatCurrency(eppEligibility?.reminderAmount ?: 0.0)).replace("[DATE]", SCMDateUtils.convertStringToGivenDateFormat(clean(eppEligibility?.currentDueDate), "MM/dd/yyyy", "MM/dd/yyyy"))
        } else {
            makeGone(binding.txtvRemonder)
        }


        binding.btnNext.setText(getLabelText(R.string.ML_submit))
        // The checkbox listener fires only on changes, so without this line the button would start
        // enabled before the box is ticked.
        binding.btnNext.isEnabled=false

        binding.btnNext.setOnClickListener {
            if (binding.chboxTncId.isChecked) {
                // The value is scoped to the activity, so the host activity and sibling fragments
                // see the same SharedViewModel instance.
                ViewModelProvider(requireActivity()).get(SharedViewModel::class.java).setData(true)
            } else {
                activity?.let { SCMAlertDialog.showDialog("Please accept Terms & Conditions.", it) }
            }
        }
        binding.btnPrevious.setOnClickListener {
            // Goes back by popping the activity's back stack, not the child fragment manager's.
            requireActivity().supportFragmentManager.popBackStack()
        }


        // Marks this screen as the second step of the stepper. The title is then set from
        // getPageTitle.
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getStateNumberByPosition(2),
            SCMStepper.StateNumber.TWO,
            childFragmentManager
        )
        val stepper = binding.stepperContainer.stepper
        stepper?.currentStateNumber = SCMStepper.getStateNumberByPosition(2)
        binding.stepperContainer.txtStepperTitle?.text = getPageTitle()



    }


    /**
     * The positive action is empty, so the dialog only shows the message.
     */
    private fun showSuccessDialog() {
        SCMAlertDialog.showDialog(
            Utility.getLabelText(
                R.string.ML_You_Ssuccessfully_Enrolled_For_Budget_Billing
            ),
            requireActivity(),
            positiveListener = { }
        )
    }

    /**
     * Builds two review rows from the same date and amount shown on screen. It relies on initViews
     * having already set efectiveNextBillDueDat.
     */
    private fun createReviewItems(): ArrayList<ReviewItem> {
        val list = ArrayList<ReviewItem>()
        list.add(
            ReviewItem(
                getString(R.string.scm_profile),
                "Effective with next bill date: ".plus(efectiveNextBillDueDat),
                ""
            )
        )
        // Dollar icon review step
        list.add(
            ReviewItem(
                getString(R.string.review_icon_dollar),
                "${
                    CurrencyUtils.formatCurrency(
                        eppEligibility?.enrollPlanAmount ?: 0.0
                    )
                } is due by $efectiveNextBillDueDat to avoid a late payment charge",
                ""
            )
        )
        return list
    }

    override fun getPageTitle() = "Review & Confirm"

    /**
     * Supplies a toolbar only when the fragment sits directly in an activity. A nested fragment
     * returns null.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        if (parentFragment == null)
            return getCommonToolBar("Start Budget Billing")

        return null
    }
}
