/*
 * Shows one step of a payment extension flow: the current due date, the proposed extension date,
 * and a single-choice list between extending the total balance ("T") or the past balance ("P"),
 * with the matching amount shown above the list. The request data is taken from the stepper in
 * onAttach and the binding is created in onCreateView. onViewCreated then builds the list, fills
 * the widgets and wires the buttons, so data and binding must both exist before those steps run.
 * Picking an option writes its id into data.amountType, which setDataToWidgets reads to choose the
 * amount. Next and Cancel only move the stepper forward or back through the page callback.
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
import com.pelnelio.scm.application.chooser.ItemAdapter
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.databinding.FragmentExtensionDetailBinding
import com.pelnelio.scm.module.billing.model.RequestExtensionData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import java.util.ArrayList

class ExtensionDetailFragment : BaseFragment(), IPageTitle {
    companion object {
        /**
         * Copies every entry of the given bundle into a new arguments bundle; a null bundle leaves
         * the arguments empty.
         */
        fun newInstance(bundle: Bundle?) = ExtensionDetailFragment().also {
            it.arguments = Bundle().also { b ->
                bundle?.let { bundleData -> b.putAll(bundleData) }
            }
        }

        const val TAG_NAME = "ExtensionDetailFragment"
    }

    private lateinit var viewModel: BillingViewModel
    private lateinit var binding: FragmentExtensionDetailBinding
    private var pageCallback: ChangePageCallback? = null
    private val extensionOptions: ArrayList<OptionItem> = arrayListOf()
    /**
     * Holds at most one item once the listener has run; the same list instance is handed to
     * ItemAdapter, so selection changes made here happen in the list the adapter was given.
     */
    private var selectedExtensionId: ArrayList<OptionItem> = arrayListOf()
    var data: RequestExtensionData? = null

    private val extensionOptionListener: SingleChoiceItemSelectionListener by lazy {
        object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(item: OptionItem) {
                // Clearing before adding keeps the selection to a single item.
                selectedExtensionId.clear()
                selectedExtensionId.add(item)
                // amountType decides which balance setDataToWidgets shows, so it is set before the
                // refresh below.
                data?.amountType = item.optionId
                setDataToWidgets()
            }
        }
    }

    private fun prepareExtensionOptions() {
        extensionOptions.clear()
        extensionOptions.add(
            OptionItemImpl(
                "T", "Extend Total Balance",
                CurrencyUtils.formatCurrency(data?.eligibility?.balanceTotal ?: 0.0)
            )
        )
        extensionOptions.add(
            OptionItemImpl(
                "P", "Extend Past Balance",
                CurrencyUtils.formatCurrency(data?.eligibility?.pastBalance ?: 0.0)
            )
        )
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
    }

    /**
     * The view model provider gets no creation extras, so BillingViewModel is created without
     * them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun setObservers() {
        // On each error emission it logs the error, hides the loader and shows the error; the
        // value is asserted non-null before display.
        viewModel.errorObserver.observe(this) { error ->
            logHttpError(error)
            hideLoader()
            showError(error!!)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // data is replaced only when the stepper's shared data is a RequestExtensionData;
        // otherwise it keeps its prior value, which may be null.
        pageCallback = getPageChangeCallback()
        (getStepperCommunicationData() as? RequestExtensionData)?.let { data = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentExtensionDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews sets the layout manager and spacing before setTextToWidgets assigns the
        // adapter.
        prepareExtensionOptions()
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
    }

    private fun initViews() {
        binding.rcvExtensions.apply {
            layoutManager = LinearLayoutManager(context)
        }
        // The dimension is used as pixel spacing between list rows.
        val paddingInPx = SCMUIUtils.getDimen(R.dimen.margin_16dp)
        val spaceItemDecoration = SpaceItemDecorator(paddingInPx)
        binding.rcvExtensions.addItemDecoration(spaceItemDecoration)
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext.setMLKey(R.string.ML_UserRegistration_Btn_Next)
        binding.bottomCTA.btnCancel.setMLKey(R.string.ML_CANCEL)


        binding.clPaymentAmount.lblTitle.text = getLabelText(R.string.ML_PaymentAmount)
        binding.clPaymentAmount.icMore.makeGone()
        // With null data or eligibility, both date views keep whatever text the layout gave them.
        data?.eligibility?.let {
            // Turns a month-number date such as MM/dd/yyyy into the full month name, two-digit
            // day, a comma and the four-digit year.
            binding.tvCurrentDueDate.text = SCMDateUtils.convertStringToGivenDateFormat(
                it.dueDate,
                "MM/dd/yyyy",
                "MMMM dd, yyyy"
            )
            binding.tvPaymentExtensionDate.text = SCMDateUtils.convertStringToGivenDateFormat(
                it.deffralDate,
                "MM/dd/yyyy",
                "MMMM dd, yyyy"
            )
        }
        setDataToWidgets()
        setupExtensionOptions()
    }

    private fun setupExtensionOptions() {
        // Create extension options based on available balances in data
        val options = arrayListOf<OptionItem>()

        // With null eligibility the list stays empty, so the adapter gets no rows and nothing is
        // preselected.
        data?.eligibility?.let { eligibility ->

            // Add total balance option
            options.add(OptionItemImpl(
                "T",
                getLabelText(R.string.ML_TotalBalance),
                CurrencyUtils.formatCurrency(eligibility.balanceTotal))
            )
            // Add past due balance option
            options.add(OptionItemImpl(
                "P",
                getLabelText(R.string.ML_PastDueBalance),
                CurrencyUtils.formatCurrency(eligibility.pastBalance))
            )
        }

        // Preselect the first option when nothing is selected yet
        if (selectedExtensionId.isEmpty() && options.isNotEmpty()) {
            // Preselection puts the "T" item into the shared selection list but leaves
            // data.amountType as it was.
            selectedExtensionId.add(options.first())
        }

        // Set up the adapter
        val adapter =
            ItemAdapter(options, selectedExtensionId, extensionOptionListener)
        binding.rcvExtensions.adapter = adapter
    }

    /**
     * Any amountType other than "T", null included, shows the past balance; for example "T" with
     * balanceTotal 120.5 formats 120.5, while "P" formats pastBalance, and a missing balance falls
     * back to 0.0.
     */
    fun setDataToWidgets() {
        CurrencyUtils.formatCurrency(
            if (data?.amountType == "T") data?.eligibility?.balanceTotal ?: 0.0
            else data?.eligibility?.pastBalance ?: 0.0
        ).also { binding.clPaymentAmount.tvSubTitle?.text = it }
    }

    private fun setListenerOnWidgets() {
        // Neither button reads the selection; each only asks the page callback to change the
        // stepper page.
        binding.bottomCTA.btnNext.setOnClickListener { pageCallback?.showNextPage() }
        binding.bottomCTA.btnCancel.setOnClickListener { pageCallback?.showPreviousPage() }
    }

    /**
     * Returning null means this page supplies no toolbar data.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    override fun getPageTitle(): String {
        return "Select Extension"
    }
}
