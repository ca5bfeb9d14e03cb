/*
 * Shows a step of an energy-share enrollment flow where the user picks a donation type and a
 * donation amount. The current choices are read from and written to EnergyShareUtils, so they
 * persist beyond this fragment. Each chooser callback updates that shared state and then redraws
 * both rows through setDataToWidgets. The ChangePageCallback cached on attach handles moving to
 * the next or previous step. BillingViewModel errors are logged, the loader is hidden and the
 * error is shown.
 */
package com.pelnelio.scm.module.billing.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.FragmentEnrollEnergyShareStepTwoBinding
import com.pelnelio.scm.module.billing.model.EnergyShareUtils
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel

class EnrollEnergyShareStepTwoFragment : BaseFragment(),
    EnergyShareAmountDialogFragment.EnergyShareAmountListener,
    IPageTitle {

    private lateinit var viewModel: BillingViewModel
    private var pageCallback: ChangePageCallback? = null
    private lateinit var binding: FragmentEnrollEnergyShareStepTwoBinding


    companion object {
        const val TAG_NAME = "EnrollEnergyShareStepTwoFragment"

        /**
         * Copies every entry of the given bundle into a new argument bundle; a null bundle still
         * leaves the fragment with an empty, non-null arguments bundle.
         */
        fun newInstance(bundle: Bundle?): EnrollEnergyShareStepTwoFragment {
            val fragment = EnrollEnergyShareStepTwoFragment()
            val args = Bundle()
            bundle?.let {
                args.putAll(bundle)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPageTitle() = "Donation Details"

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    /**
     * Empty creation extras mean the ViewModelProvider below gets no fragment arguments through
     * the extras when it builds BillingViewModel.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cached so the button listeners can reach the host's page navigation; if it is null, Next
        // and Cancel do nothing.
        pageCallback = getPageChangeCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentEnrollEnergyShareStepTwoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are set first, and setTextToWidgets also fills the selection rows, so click
        // listeners are attached only after the rows show content.
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
    }

    override fun setObservers() {
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            showError(it!!)
        }
    }

    private fun initViews() {
        binding.clDonationType.root.setForegroundRipple()
        binding.clDonationAmount.root.setForegroundRipple()
    }

    /**
     * Renders the shared selection; for example, a selectedAmount of 25 becomes 25.0 before
     * CurrencyUtils.formatCurrency formats it. The Select hint is visible only while the donation
     * type title is empty or null.
     */
    private fun setDataToWidgets() {

        binding.clDonationAmount.tvSubTitle?.text =
            CurrencyUtils.formatCurrency(EnergyShareUtils.selectedAmount.toDouble())
        binding.clDonationType?.tvSubTitle?.hint = getLabelText(R.string.ML_Select)
        binding.clDonationType?.tvSubTitle?.text = EnergyShareUtils.selectedDonationType.title
    }

    private fun setListenerOnWidgets() {

        binding.bottomCTA.btnNext.setOnClickListener {
            pageCallback?.showNextPage()
        }
        binding.bottomCTA.btnCancel.setOnClickListener {
            pageCallback?.showPreviousPage()
        }
        binding.clDonationAmount.root.setOnClickListener {
            showDonationAmountChooser()
        }
        binding.clDonationType.root.setOnClickListener {
            showDonationTypeChooser()
        }
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.setMLKey(R.string.ML_UserRegistration_Btn_Next)
        binding.clDonationType?.lblTitle?.text = getLabelText(R.string.ML_ENROLL_ES_DONATION_TYPE)
        binding.clDonationAmount?.lblTitle?.text = getLabelText(R.string.ML_ENROLL_ES_Donation_Amount)
        setDataToWidgets()
    }

    /**
     * Stores the chosen amount in the shared selection, then redraws both rows so the amount row
     * shows the new value.
     */
    override fun onPaymentAmountSelected(amount: Int, pos: Int, action: String) {
        EnergyShareUtils.selectedAmount = amount
        setDataToWidgets()
    }

    private fun showDonationAmountChooser() {
    }

    /**
     * Opens a single-choice dialog over the donation types and preselects the option whose
     * optionId matches the current selection; if none matches, nothing is preselected. Using
     * childFragmentManager makes this fragment the dialog's owner.
     */
    private fun showDonationTypeChooser() {
        ItemSelectionDialogFragment.Builder().title("Edit Donation Type").buttonLabel("Update")
            .buttonCancelLabel("No").singleChoice(EnergyShareUtils.donationTypes,
                donationTypeSelectionListener,
                EnergyShareUtils.donationTypes.firstOrNull { it.optionId == EnergyShareUtils.selectedDonationType.optionId }
            ).show(childFragmentManager)

    }

    /**
     * The listener is kept as a property, so every dialog gets the same instance; a pick
     * overwrites the shared donation type and refreshes the rows.
     */
    private val donationTypeSelectionListener = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            EnergyShareUtils.selectedDonationType = item
            setDataToWidgets()
        }
    }

}
