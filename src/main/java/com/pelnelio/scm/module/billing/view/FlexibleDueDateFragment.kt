/*
 * Shows whether the default service account may change its monthly due day, and lets the user pick
 * and submit a new day. On view creation, and whenever the default service address changes,
 * checkEligibility asks PaymentArrangementViewModel for installment data. The LiveData result goes
 * to handleEligibilityData, which maps its flags to one of five state codes, fills the day options
 * and calls manageViewsOnStatus to show the matching layout. The select-date button moves
 * SELECTED_FLEXIBLE_STATE to the submission layout while INITIAL_FLEXIBLE_STATE keeps the state
 * derived from the response, so Cancel and toolbar back can roll back. A successful submit opens a
 * success dialog, and dismissing it reloads eligibility.
 */
package com.pelnelio.scm.module.billing.view

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentFlexibleDueDateBinding
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder

class FlexibleDueDateFragment : BaseFragment(), DialogListener {

    /**
     * Screen-state codes held in SELECTED_FLEXIBLE_STATE and INITIAL_FLEXIBLE_STATE. They are only
     * compared for equality in manageViewsOnStatus and onBackAction, so their order (4 before 5)
     * has no effect.
     */
    private val NOT_ACTIVE_NOT_ELIGIBLE = 1
    private val NOT_ACTIVE_BUT_ELIGIBLE = 2
    private val NOT_ACTIVE_ELIGIBLE_EMPTY = 3
    private val ACTIVE_ELIGIBLE_EMPTY = 5
    private val ACTIVE_AND_ELIGIBLE = 4

    private lateinit var binding: FragmentFlexibleDueDateBinding
    private lateinit var paymentArrangementViewModel: PaymentArrangementViewModel
    /**
     * Last eligibility response. It stays null until selectedInstallmentLiveData first emits, and
     * the day options and layout texts are read from it.
     */
    private var flexibleDueDateObj: EligibleInstallmentPlan? = null
    var selectedItem: OptionItem? = null

    /**
     * SELECTED_FLEXIBLE_STATE is the layout currently shown. INITIAL_FLEXIBLE_STATE is the state
     * derived from the latest response. When the two differ, the user has moved to the
     * date-submission layout, and back should restore the initial state instead of leaving.
     */
    private var SELECTED_FLEXIBLE_STATE = NOT_ACTIVE_BUT_ELIGIBLE
    private var INITIAL_FLEXIBLE_STATE = NOT_ACTIVE_BUT_ELIGIBLE
    lateinit var icvServiceAccount: ItemContentView
    
    /**
     * Day-of-month choices for the chooser. handleEligibilityData rebuilds the list on every
     * response, and the chooser does not open while it is empty.
     */
    val accountsArrayListOptions = ArrayList<OptionItem>()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override val analyticsScreenName: String
        get() = "Flexible Due Date Change"

    companion object {
        const val TAG_NAME = "FlexibleDueDateFragment"

        /**
         * Copies the caller's extras into a fresh Bundle, so a null argument still leaves the
         * fragment with empty, non-null arguments.
         */
        fun newInstance(data: Bundle?): FlexibleDueDateFragment {
            val fragment = FlexibleDueDateFragment()
            val bundle = Bundle()
            if (data != null) {
                bundle.putAll(data)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    
    override fun initViewModel() {
        paymentArrangementViewModel = ViewModelProvider(this)[PaymentArrangementViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFlexibleDueDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Name and account number may have changed, so the header is redrawn and eligibility is
     * fetched again for the new default address.
     */
    override fun onDefaultServiceAddressChange() {
        bindTextToUI()
        checkEligibility()
    }

    /**
     * Listeners are set up before checkEligibility so that Next and Cancel start hidden, and Next
     * disabled, until a response decides the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setUpToolbar(view)
        bindTextToUI()
        setListenerToWidgets()
        checkEligibility()
    }

    // Opens the day-of-month chooser when there are days to pick from.
    private val serviceAccountListener: View.OnClickListener = View.OnClickListener {
        if (accountsArrayListOptions.isNotEmpty()) {
            ItemSelectionDialogFragment.Builder()
                .title(getLabelText(R.string.ML_On_The_Day_Of_Every_Month))
                .singleChoice(accountsArrayListOptions, object : SingleChoiceItemSelectionListener {
                    override fun onItemSelected(selectedItem: OptionItem) {
                        // The chosen item is also passed back to the chooser as the preselected
                        // entry on the next open. Enabling Next here is what makes submission
                        // possible, because manageViewsOnStatus enables Next only when
                        // selectedItem is non-null.
                        this@FlexibleDueDateFragment.selectedItem = selectedItem
                        icvServiceAccount.setText(this@FlexibleDueDateFragment.selectedItem?.title ?: "")
                        binding.bottomCTA.btnNext?.isEnabled = true
                    }
                }, selectedItem)
                .show(childFragmentManager)
        }
    }

    /**
     * Runs on view creation and again on each default address change. Each run creates a new
     * ItemContentView around the same date field and reassigns icvServiceAccount, so the click
     * listener and validation rule are set up again each time.
     */
    private fun bindTextToUI() {
        val serviceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        
        // With no default service address, the address and account texts keep whatever they showed
        // before.
        if (serviceAddress != null) {
            binding.tvAccountAddress?.text = serviceAddress.toString()
            binding.tvAccountNumber?.text = "${getLabelText(R.string.ML_Account)}: ${serviceAddress.serviceAccountNumber}"
        }

        val requireActivity = requireActivity()
        val addressBuilder = ItemContentView(requireActivity, binding.txtVOnWhichDateSelectId)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setOnClickListener(serviceAccountListener)

        icvServiceAccount = addressBuilder
            .setEndIconSCMFont(SCMUIUtils.getRightArrowText(), iconColor = ColorUtils.getPrimaryTextColor(requireContext()))
            .addValidationRule(object : BaseRule(getLabelText(R.string.ML_Please_select_Account_Number)) {
                // The typed value is ignored: the field counts as valid only when a chooser item
                // with a non-empty optionId has been picked.
                override fun validate(actualValue: String?): Boolean {
                    return (selectedItem?.optionId.isNonEmptyString())
                }
            })
    }

    private fun checkEligibility() {
        // The eligibility area stays hidden until a response arrives. handleEligibilityData shows
        // it again only when the response object is non-null.
        binding.flEligibilityContainer?.makeGone()
        showLoader()
        paymentArrangementViewModel.getSelectedInstallment(3, "", "", "PD")
    }

    private fun createReviewItems(): ArrayList<ReviewItem> {
        val reviewList = ArrayList<ReviewItem>()
        // Both rows read the default service address at the moment the success screen is built,
        // and each falls back to an empty string when there is none.
        reviewList.add(ReviewItem(getString(R.string.scm_location), getLabelText(R.string.ML_ServiceAddress), Utility.getDefaultServiceAddress()?.toString() ?: ""))
        reviewList.add(ReviewItem(getString(R.string.scm_profile), getLabelText(R.string.ML_AccountNumber), Utility.getDefaultServiceAddress()?.serviceAccountNumber?.makeFixedLengthAccountNumber() ?: ""))
        return reviewList
    }

    private fun handleEligibilityData() {
        // The empty-text checks come first, so an empty eligiblePlanText wins over the
        // eligiblePlan flag. For example, empty text with activePlanExists true gives
        // ACTIVE_ELIGIBLE_EMPTY even when eligiblePlan is true. Non-empty text with eligiblePlan
        // false and activePlanExists true gives NOT_ACTIVE_ELIGIBLE_EMPTY. When the object is
        // null, the previous state is kept.
        flexibleDueDateObj?.let { obj ->
            binding.flEligibilityContainer?.makeVisible()
            
            if (obj.eligiblePlanText.isEmptyString() && obj.activePlanExists) {
                SELECTED_FLEXIBLE_STATE = ACTIVE_ELIGIBLE_EMPTY
            } else if (obj.eligiblePlanText.isEmptyString() && !obj.activePlanExists) {
                SELECTED_FLEXIBLE_STATE = NOT_ACTIVE_ELIGIBLE_EMPTY
            } else if (!obj.eligiblePlan && obj.activePlanExists) {
                SELECTED_FLEXIBLE_STATE = NOT_ACTIVE_ELIGIBLE_EMPTY
            } else if (obj.eligiblePlan && obj.activePlanExists) {
                SELECTED_FLEXIBLE_STATE = ACTIVE_AND_ELIGIBLE
            } else if (!obj.eligiblePlan && !obj.activePlanExists) {
                SELECTED_FLEXIBLE_STATE = NOT_ACTIVE_NOT_ELIGIBLE
            } else if (obj.eligiblePlan && !obj.activePlanExists) {
                SELECTED_FLEXIBLE_STATE = NOT_ACTIVE_BUT_ELIGIBLE
            } else {
                SELECTED_FLEXIBLE_STATE = NOT_ACTIVE_NOT_ELIGIBLE
            }
        }
        
        // A fresh response resets the rollback point, so after any reload the back action leaves
        // the screen instead of restoring a layout.
        INITIAL_FLEXIBLE_STATE = SELECTED_FLEXIBLE_STATE
        manageViewsOnStatus()
        
        // Each flexibleDueDate entry is turned into a whole-number day used as both the id and the
        // title. For example, a day of 15 becomes an option with id "15" and title "15", and that
        // title is later sent on submit.
        accountsArrayListOptions.clear()
        flexibleDueDateObj?.let { obj ->
            obj.flexibleDueDate?.forEach { date ->
                 accountsArrayListOptions.add(OptionItemImpl(date.toInt().toString(), date.toInt().toString()))
            }
        }
    }

    override fun setObservers() {
        // Observers use the fragment itself as lifecycle owner, so results arriving while it is
        // not at least started are delivered once it is.
        paymentArrangementViewModel.selectedInstallmentLiveData.observe(this) { result ->
            hideLoader()
            flexibleDueDateObj = result
            handleEligibilityData()
        }

        paymentArrangementViewModel.flexibleDueLiveData.observe(this) { result ->
            hideLoader()
            // Clearing the selection means Next starts disabled the next time the submission
            // layout is shown after the reload that follows the success dialog.
            selectedItem = null // Reset local selection
            showSuccessScreen()
        }

        paymentArrangementViewModel.errorObserver.observe(this) { errorObject ->
            logHttpError(errorObject)
            hideLoader()
            // Codes 102 and 103 show an indefinite snackbar only for requests tagged
            // "GET_PREFERENCE" and use the standard error display otherwise. Code 105 opens the
            // no-connection dialog. Every other code also uses the standard error display.
            when (errorObject.errorCode) {
                102, 103 -> {
                    activity?.let { activity ->
                        if (errorObject.requestTag == "GET_PREFERENCE") {
                            SCMSnackBar.showSnackBar(
                                activity,
                                errorObject.message,
                                Snackbar.LENGTH_INDEFINITE,
                                Utility.getResourceString(R.string.retry),
                                View.OnClickListener { }
                            )
                        } else {
                            showError(errorObject)
                        }
                    }
                }
                105 -> showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {}
                })
                else -> showError(errorObject)
            }
        }
    }

    private fun hitApiToSubmitDate() {
        showLoader()
        // The submitted value is the chosen day's title, for example "15". With no selection it is
        // an empty string, but Next is only enabled after a choice is made.
        val date = selectedItem?.title ?: ""
        paymentArrangementViewModel.submitFlexibleDate(date, "PD")
    }

    private fun manageViewsOnStatus() {
        when(SELECTED_FLEXIBLE_STATE) {
            ACTIVE_AND_ELIGIBLE -> {
                // [DAYS] becomes the ordinal of the current due day. A missing or null day becomes
                // 0, which shows as "0th".
                binding.txtVDaysSelectedId.text = getLabelText(R.string.ML_Your_Selected_Date)
                    .replace("[DAYS]", ordinalOf(flexibleDueDateObj?.flexCurrentDueDay?.parseInt() ?: 0))

                val futureDateStr = flexibleDueDateObj?.flexFutureEligibleDate
                if (futureDateStr != null && futureDateStr.isNonEmptyString()) {
                    // Input and output patterns are the same, so the date is reformatted in place
                    // before replacing [DATE]. An absent or empty date puts the literal "Invalid
                    // date" text in its place.
                    val date = SCMDateUtils.convertStringToGivenDateFormat(futureDateStr, "MM-dd-yyyy", "MM-dd-yyyy")
                    binding.txtVEligibleTextDetails.text = getLabelText(R.string.ML_You_Are_Eligible_To_Change)
                        .replace("[DATE]", date.toString())
                } else {
                     binding.txtVEligibleTextDetails.text = getLabelText(R.string.ML_You_Are_Eligible_To_Change)
                        .replace("[DATE]", "Invalid date")
                }

                binding.bottomCTA.btnCancel.makeGone()
                binding.bottomCTA.btnNext.makeGone()
                binding.bottomCTA.btnCancel.makeGone()
                binding.llActivePlan.makeVisible()
                binding.btnSelectDate.makeVisible()
                binding.llNotEligible.makeGone()
                binding.llEligible.makeGone()
                binding.bottomCTA.btnNext.makeGone()
            }
            
            // The two empty-text states share one layout. It differs from ACTIVE_AND_ELIGIBLE only
            // in the message string used for the eligibility date.
            NOT_ACTIVE_ELIGIBLE_EMPTY, ACTIVE_ELIGIBLE_EMPTY -> {
                binding.txtVDaysSelectedId?.text = getLabelText(R.string.ML_Your_Selected_Date)
                    .replace("[DAYS]", ordinalOf(flexibleDueDateObj?.flexCurrentDueDay?.parseInt() ?: 0))

                val futureDateStr = flexibleDueDateObj?.flexFutureEligibleDate
                if (futureDateStr != null && futureDateStr.isNonEmptyString()) {
                    val date = SCMDateUtils.convertStringToGivenDateFormat(futureDateStr, "MM-dd-yyyy", "MM-dd-yyyy")
                    binding.txtVEligibleTextDetails?.text = getLabelText(R.string.ML_You_Will_Be_Eligible_To_Change_Your)
                        .replace("[DATE]", date.toString())
                } else {
                    binding.txtVEligibleTextDetails?.text = getLabelText(R.string.ML_You_Will_Be_Eligible_To_Change_Your)
                        .replace("[DATE]", "Invalid date")
                }

                binding.bottomCTA.btnCancel?.makeGone()
                binding.bottomCTA.btnNext?.makeGone()
                binding.bottomCTA.btnCancel?.makeGone()
                binding.llActivePlan?.makeVisible()
                binding.btnSelectDate?.makeVisible()
                binding.llNotEligible?.makeGone()
                binding.llEligible?.makeGone()
                binding.bottomCTA.btnNext?.makeGone()
            }
            
            // The ineligible layout and the fallback else branch show the same views: the
            // not-eligible block plus the select-date button, with no bottom buttons.
            NOT_ACTIVE_NOT_ELIGIBLE -> {
                binding.llActivePlan?.makeGone()
                binding.btnSelectDate?.makeVisible()
                binding.llNotEligible?.makeVisible()
                binding.bottomCTA.btnNext?.makeGone()
                binding.bottomCTA.btnCancel?.makeGone()
                binding.llEligible?.makeGone()
            }
            
            // This is the only layout that shows the day chooser and the bottom buttons. Next
            // reflects whether a day has already been picked, so a return here after back keeps an
            // earlier choice submittable.
            NOT_ACTIVE_BUT_ELIGIBLE -> {
                binding.bottomCTA.btnNext?.isEnabled = selectedItem != null
                binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_submit)
                
                if (flexibleDueDateObj?.activePlanExists == true) {
                    binding.bottomCTA.btnCancel?.makeVisible()
                } else {
                    binding.bottomCTA.btnCancel?.makeVisible()
                }

                binding.llActivePlan?.makeGone()
                binding.btnSelectDate?.makeGone()
                binding.llNotEligible?.makeGone()
                binding.llEligible?.makeVisible()
                binding.bottomCTA.btnNext?.makeVisible()
            }
            
            else -> {
                binding.llActivePlan?.makeGone()
                binding.btnSelectDate?.makeVisible()
                binding.llNotEligible?.makeVisible()
                binding.bottomCTA.btnNext?.makeGone()
                binding.bottomCTA.btnCancel?.makeGone()
                binding.llEligible?.makeGone()
            }
        }
        
        // Applied after every branch: the select-date button stays visible in several layouts but
        // responds only when the response marks the plan eligible, and it is disabled when no
        // response exists yet.
        binding.btnSelectDate?.isEnabled = flexibleDueDateObj?.eligiblePlan == true
    }

    /**
     * For example, when the initial state is ACTIVE_AND_ELIGIBLE and the user tapped select date,
     * the first back restores ACTIVE_AND_ELIGIBLE and the second back leaves the activity.
     */
    private fun onBackAction() {
        if (INITIAL_FLEXIBLE_STATE != SELECTED_FLEXIBLE_STATE) {
            SELECTED_FLEXIBLE_STATE = INITIAL_FLEXIBLE_STATE
            manageViewsOnStatus()
        } else {
            activity?.onBackPressed()
        }
    }

    private fun setListenerToWidgets() {
        binding.bottomCTA.btnCancel.makeGone()
        binding.bottomCTA.btnNext.makeGone()
        binding.bottomCTA.btnNext.isEnabled = false
        binding.bottomCTA.btnNext.text = getLabelText(R.string.ML_submit)
        binding.bottomCTA.btnCancel.text = getLabelText(R.string.ML_CANCEL)
        
        binding.bottomCTA.btnNext.setOnClickListener {
            hitApiToSubmitDate()
        }
        
        binding.bottomCTA.btnCancel.setOnClickListener {
            onBackAction()
        }
        
        // Only the shown layout changes here. INITIAL_FLEXIBLE_STATE is untouched so onBackAction
        // can return to it.
        binding.btnSelectDate.setOnClickListener {
            SELECTED_FLEXIBLE_STATE = NOT_ACTIVE_BUT_ELIGIBLE
            manageViewsOnStatus()
        }
    }

    private fun setUpToolbar(view: View) {
        // The left arrow routes to onBackAction, so toolbar back and Cancel share the same state
        // rollback.
        val toolbarData = ToolbarUtils.ToolbarData(view.context)
            .setLeftIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),
                View.OnClickListener { onBackAction() }, 1,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText(SCMModuleUtils.getModuleLabel("FLEXIBLE_DUE_DATE"))
            .setToolBarAccessibilityText(SCMModuleUtils.getModuleLabel("FLEXIBLE_DUE_DATE"))

        // The toolbar is installed only when the fragment is attached to an Activity context.
        if (context is Activity) {
            ToolbarUtils.manageToolbarInsideView(context as Activity, toolbarData, view)
        }
    }

    private fun showSuccessScreen() {
        logR2Event("flexible_due_date_change")
        // The context check skips the dialog if the fragment is detached when the submit result
        // arrives. Passing this as the listener makes dismissal reach onDialogDismissed.
        if (context != null) {
            val extras = SuccessExtrasBuilder()
                .items(createReviewItems())
                .transactionStatusLabel("Success!")
                .transactionMessage("Your Flexible Due Date has been successfully submitted.")
                .build()
            
            SuccessDialogFragment.show(
                childFragmentManager, extras,
                this
            )
        }
    }

    override fun onDialogDismissed(isDismissed: Boolean) {
        // Dismisses the dialog instance that SuccessDialogFragment keeps in myfragment, with state
        // loss allowed. Eligibility is then fetched again so the screen shows the updated due day.
        SuccessDialogFragment.myfragment?.dismissAllowingStateLoss()
        checkEligibility()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? = null

    /**
     * Picks the English suffix from the absolute value and keeps the sign in the output. For
     * example, 12 falls in 11..13 and gives "12th", 22 gives "22nd", 103 gives "103rd", and -3
     * gives "-3rd".
     */
    fun ordinalOf(i: Int): String {
        val abs = Math.abs(i)
        val suffix = if (abs % 100 in 11..13) {
            "th"
        } else {
            when (abs % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
        return "$i$suffix"
    }
}
