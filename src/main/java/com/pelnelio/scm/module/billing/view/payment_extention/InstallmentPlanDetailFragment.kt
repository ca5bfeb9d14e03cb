/*
 * Shows one step of an installment-plan request: the plan total, a read-only down payment, a
 * picker for the number of payments and a list of per-installment amounts. onAttach takes the
 * step's data object from the stepper, and the fragment then changes that object in place, so the
 * chosen count and the view model's result stay with it. onViewCreated fills the option lists
 * before initViews builds the input fields. Picking a count updates the data, refreshes the views
 * and asks the view model for the installment breakdown; that result enables Next and fills the
 * list. Next advances only when the payment-count field passes its not-empty rule.
 */
package com.pelnelio.scm.module.billing.view.payment_extention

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
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentInstallmentPlanDetailBinding
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan
import com.pelnelio.scm.module.billing.model.InstallmentData
import com.pelnelio.scm.module.billing.model.RequestInstallmentPlanData
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONObject

class InstallmentPlanDetailFragment : BaseFragment(), IPageTitle {
    private lateinit var binding: FragmentInstallmentPlanDetailBinding
    private lateinit var viewModel: PaymentArrangementViewModel
    /**
     * Stays null when stepperCommunicationData is not a RequestInstallmentPlanData; every read
     * below then falls back to zero, an empty string or no action.
     */
    private var data: RequestInstallmentPlanData? = null
    /**
     * Set in onAttach and set again in refreshInstallmentsOption from maxInstallments, with 0 when
     * the plan is missing.
     */
    private var maxInstallment: Int = 0
    private lateinit var tilNumberOfPaymnet: ItemContentView
    private lateinit var tilEdAmountId: ItemContentView
    var pageCallback: ChangePageCallback? = null
    private val paymentAmountOptions = ArrayList<OptionItem>(0)
    private val installmentOptions = ArrayList<OptionItem>(0)
    /**
     * Called by the count picker. The option id is the count string ("1".."max"), so
     * selectedInstallment is found only when an InstallmentData has an installmentPlanCode equal
     * to that string, and is null otherwise. mSelectedInstallment stores the raw id either way.
     */
    private val installmentSelectionListener: SingleChoiceItemSelectionListener =
        object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(item: OptionItem) {
                data?.selectedInstallment = getInstallments()?.find { it.installmentPlanCode == item.optionId }
                data?.mSelectedInstallment = item.optionId
                setDataToWidgets()
                // Runs after the views are updated, so the picked count is on screen while the
                // loader shows.
                hitapiToGetInstallment()

            }
        }

    /**
     * Empty extras give the view model factory no saved-state or argument data to build from.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getPageTitle(): String
        = getLabelText(R.string.ML_Select_Payment_Plan)
    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = null

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PaymentArrangementViewModel::class.java)
    }

    /**
     * The callback and step data are taken here, before any view exists, so onViewCreated can use
     * them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageCallback = pageChangeCallback
        val data = stepperCommunicationData
        if (data is RequestInstallmentPlanData) {
            this.data = data
            val installmentPlan = data.installmentPlan
            maxInstallment = installmentPlan?.maxInstallments ?: 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInstallmentPlanDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both option lists are filled before the widgets are built; refreshInstallmentsOption
        // also preselects "1", which the picker highlights the first time it opens.
        preparePaymentOptions()
        refreshInstallmentsOption()
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
    }

    private fun initViews() {
        binding.txtTotalBalanceId.text =
            CurrencyUtils.formatCurrency(data?.installmentPlan?.planAmount ?: 0.0)
        binding.rcvInstallments?.apply {
            layoutManager = LinearLayoutManager(context)

        }
        // The down-payment field is disabled and shows only the formatted downPayAmount; its
        // not-empty rule is not passed to the validator used by Next.
        tilEdAmountId = ItemContentView(requireActivity(), binding.edAmountId)
            .setInputType(4)
            .addMaxLengthFilter(10)
            .setEnabled(false)
            .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Please_Enter_Down_Payment)))
            .setHint(getLabelText(R.string.ML_Down_Payment))
        tilEdAmountId.setText(CurrencyUtils.formatCurrency(data?.installmentPlan?.downPayAmount ?: 0.0))

        // The hint replaces "[COUNT]" with maxInstallments. A click opens the picker, and this
        // field's validation is the only one that Next checks.
        tilNumberOfPaymnet = ItemContentView(requireActivity(), binding.edNumberOfPaymnet)
            .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Please_Select_The_Number_Payments)))
            .setHint(
                getLabelText(R.string.ML_Payment_Maximum_Installment).replace(
                    "[COUNT]",
                    data?.installmentPlan?.maxInstallments.toString()
                )
            )
            .setInputType(12)
            .setOnClickListener { openInstallmentChooser() }
            .setEndIconSCMFont(
                SCMUIUtils.getString(R.string.scm_arrow_right),
                null, ColorUtils.getPrimaryTextColor(requireContext()),
                FontIconDrawable.ICON_SIZE_SMALL
            )

    }

    /**
     * Preselects the option whose id equals mSelectedInstallment, which is "1" after
     * refreshInstallmentsOption or else the last pick.
     */
    private fun openInstallmentChooser() {
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_Select_the_Number_Payments))
            .orientation(2).singleChoice(
                installmentOptions,
                installmentSelectionListener,
                installmentOptions.find { it.optionId == data?.mSelectedInstallment }).show(
                childFragmentManager
            )
    }

    /**
     * The ids "T" and "P" match the amountType values that getInstallments and setDataToWidgets
     * test.
     */
    private fun preparePaymentOptions() {
        paymentAmountOptions.clear()
        paymentAmountOptions.add(
            OptionItemImpl(
                "T", getLabelText(R.string.ML_TotalBalance),
                CurrencyUtils.formatCurrency(data?.installmentPlan?.totalDue ?: 0.0)
            )
        )
        paymentAmountOptions.add(
            OptionItemImpl(
                "P", getLabelText(R.string.ML_PastDueBalance),
                CurrencyUtils.formatCurrency(data?.installmentPlan?.pastDue ?: 0.0)
            )
        )
    }

    /**
     * Example: with maxInstallments 3 the options are "1","2","3", each id equal to its label, and
     * mSelectedInstallment is reset to "1". With 0 the list stays empty and mSelectedInstallment
     * keeps its earlier value.
     */
    private fun refreshInstallmentsOption() {
        installmentOptions.clear()
        getInstallments()
        maxInstallment = data?.installmentPlan?.maxInstallments ?: 0

        for (i in 0 until maxInstallment) {
            installmentOptions.add(
                OptionItemImpl(
                    (i + 1).toString(),
                    (i + 1).toString()
                )
            )
            if (i == 0) {
                data?.mSelectedInstallment = (i + 1).toString()
            }
        }
    }

    /**
     * An amountType of "T" selects the total-due amounts; any other value, null included, selects
     * the past-due amounts.
     */
    private fun getInstallments(): ArrayList<InstallmentData>? {
        return if (data?.amountType == "T") {
            data?.installmentPlan?.installmentPlanTotalDueAmounts

        } else {
            data?.installmentPlan?.installmentPlanPastDueAmounts
        }
    }

    /**
     * Both observers use the fragment as lifecycle owner, and each hides the loader shown by
     * hitapiToGetInstallment.
     */
    override fun setObservers() {
        viewModel.selectedInstallmentLiveData.observe(this) { selectedInstallmentList ->
            hideLoader()
            // Stored on the shared data so it stays with the step's data object.
            data?.eligibilityInstallmentPlan = selectedInstallmentList
            val resultList = ArrayList<String>()
            // Each line reads "Installment <n>: <formatted amount> + <current charges label>",
            // with n counting from 1.
            for (i in 0 until selectedInstallmentList.listPaymentInstallments.size) {
                resultList.add(
                    "Installment " +
                            (i + 1) + ": " +
                            CurrencyUtils.formatCurrency(selectedInstallmentList.listPaymentInstallments[i].amount) + " + " +
                            getLabelText(
                                R.string.ML_CurrentCharges
                            )
                )
            }
            // Next is enabled only when the response holds at least one installment.
            binding.bottomCTA.btnNext.isEnabled =
                selectedInstallmentList?.listPaymentInstallments?.size ?: 0 > 0
            binding.rcvInstallments?.adapter = InstallmentAdapter(resultList)
        }
        viewModel.errorObserver.observe(this) { observer ->
            logHttpError(observer)
            hideLoader()
            showError(observer!!)
        }
    }

    /**
     * Returns false and shows an alert when no InstallmentData matched the picked count.
     */
    private fun hasValidInput(): Boolean {
        if (data?.selectedInstallment == null) {
            activity?.let {
                SCMAlertDialog.showDialog(
                    "Please select Number of Installments.",
                    it
                )
            }
            return false
        }
        return true
    }

    private fun setListenerOnWidgets() {
        // Validates only the payment-count field; the validator calls onValidateSuccess once its
        // rules pass, and only then does the page advance.
        binding.bottomCTA.btnNext?.setOnClickListener {
            Validator.with(requireActivity()).setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(values: List<String>) {
                    pageCallback?.showNextPage()
                }
            }).validate(tilNumberOfPaymnet.validation)
        }
        // Cancel goes back with no validation.
        binding.bottomCTA.btnCancel?.setOnClickListener {
            pageCallback?.showPreviousPage()
        }
    }


    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.setMLKey(R.string.ML_UserRegistration_Btn_Next)
        binding.bottomCTA.btnCancel?.setMLKey(R.string.ML_CANCEL)
    }

    /**
     * Its only effect on the screen is updateInstallmentsView, which syncs the count field and the
     * list visibility with mSelectedInstallment.
     */
    private fun setDataToWidgets() {
        val installmentCode = if (data?.amountType == "T") {
            data?.installmentPlan?.totalDue

        } else {
            data?.installmentPlan?.pastDue
        }
        updateInstallmentsView()

    }

    /**
     * Offers the count options and preselects by the matched plan code instead of by
     * mSelectedInstallment.
     */
    private fun showPaymentAmountChooser() {
        ItemSelectionDialogFragment.Builder()
            .title("Select Payment Amount")
            .orientation(1)
            .singleChoice(
                installmentOptions,
                installmentSelectionListener,
                installmentOptions.find { it.optionId == data?.selectedInstallment?.installmentPlanCode }
            ).show(
                childFragmentManager
            )
    }

    /**
     * Same as showPaymentAmountChooser but with no orientation set.
     */
    private fun showInstallmentPlanChooser() {
        ItemSelectionDialogFragment.Builder()
            .title("Number of Installments")
            .singleChoice(
                installmentOptions,
                installmentSelectionListener,
                installmentOptions.find { it.optionId == data?.selectedInstallment?.installmentPlanCode }
            ).show(
                childFragmentManager
            )
    }

    /**
     * Skipped when data is null, so the loader is not shown with no request for an observer to
     * hide it.
     */
    private fun hitapiToGetInstallment() {
        if (data != null) {
            showLoader()
            // Sends the matched plan's numberOfInstallments, or an empty string when no
            // InstallmentData matched.
            viewModel.getSelectedInstallment(
                5,
                data?.selectedInstallment?.numberOfInstallments ?: "",
                data?.installmentPlan?.instPlanCat ?: "",
                "IP"
            )
        }
    }

    /**
     * Passes a fixed success response to the view model under "GET_SELECTED_INSTALLMENT", which
     * drives the same observer path as a real reply but with no network call.
     */
    private fun testDataGetInstallment() {
        viewModel.onAPIResponse(
            "GET_SELECTED_INSTALLMENT",
            AppData.Success(
                EligibleInstallmentPlan.mapWithJSON(JSONObject("{\"programType\":\"IP\",\"contractAccount\":\"210000036025\",\"action\":\"5\",\"resultCode\":\"00\",\"returnMessage\":\"IP Simulation Successful\",\"activePlanExists\":\"\",\"eligiblePlan\":\"\",\"eligExtnDt\":null,\"instPlanCat\":\"LP\",\"noOfInstallment\":\"005\",\"reauthFlag\":\"\",\"activePaymentExtension\":{\"results\":null},\"activeInstallmentPlan\":{\"results\":null},\"pickDueDate\":{},\"accountBalance\":{\"currentAmountDue\":\"0.000\",\"pastDue\":\"0.000\",\"totalAmountDue\":\"0.000\"},\"budgetBilling\":{\"budgetBillingAmount\":\"0.000\",\"settlementBalance\":\"0.000\"},\"riders\":{\"results\":null},\"eligibleInstallmentPlan\":{\"results\":[{\"instPlanCat\":\"LP\",\"downPayPercent\":\"050\",\"downPayDate\":\"06/13/2022 00:00:00\",\"downPayAmount\":\"240.250\",\"maxInstallments\":\"012\",\"noOfInstallments\":\"005\",\"installmentDetails\":{\"results\":[{\"installmentseq\":\"001\",\"installmentamt\":\"107.000\"},{\"installmentseq\":\"002\",\"installmentamt\":\"107.000\"},{\"installmentseq\":\"003\",\"installmentamt\":\"107.000\"},{\"installmentseq\":\"004\",\"installmentamt\":\"107.000\"},{\"installmentseq\":\"005\",\"installmentamt\":\"108.500\"}]}}]}}"))
            )
        )

    }

    /**
     * Both branches hide the title. The list shows only when a count has been chosen.
     */
    private fun updateInstallmentsView() {
        if (!isNonEmptyString(data?.mSelectedInstallment)) {
            binding.tvInstallmentPlans.makeGone()
            binding.rcvInstallments.makeGone()
        } else {
            binding.tvInstallmentPlans.makeGone()
            binding.rcvInstallments.makeVisible()
        }

        // Example: with "3" picked, the field reads "3" and the title text becomes "3 <plan
        // label>", though the title stays hidden.
        if (isNonEmptyString(data?.mSelectedInstallment)) {
            tilNumberOfPaymnet.setText(data?.mSelectedInstallment.toString())
            binding.tvInstallmentPlans?.text = data?.mSelectedInstallment + " " + getLabelText(R.string.ML_InstallmentPlan)
        }
    }


    companion object {
        const val TAG_NAME = "InstallmentPlanDetailFragment"
        /**
         * Copies the extras into a new bundle, and null extras give empty arguments; onAttach
         * reads the step data from stepperCommunicationData, not from these arguments.
         */
        fun newInstance(extras: Bundle?): InstallmentPlanDetailFragment {
            val fragment = InstallmentPlanDetailFragment()
            val bundle = Bundle()
            if (extras != null) {
                bundle.putAll(extras)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


}
