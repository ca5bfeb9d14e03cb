/*
 * Runs one page of a stepped enrollment flow where the user fills in household size, household
 * income, income sources, a source code and contact details. The page keeps a reference to the
 * stepper's shared LiraCareEnrollData in `data` and edits it in place. Each row opens a dialog,
 * the dialog's result is written into `data`, and setDataToWidgets redraws every row from it.
 * onViewCreated must run initData, then initViews (which caches the row views), then
 * setTextToWidgets (which ends by filling the rows), then setListenerOnWidgets. Next moves on only
 * when hasValidInput passes.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import androidx.lifecycle.ViewModelProvider

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import androidx.lifecycle.viewmodel.CreationExtras

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.FragmentCareHouseholdDetailBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.common.view.SingleTextFieldDialogFragment

/**
 * Implements HouseholdInfoListener so that the household dialogs opened below can hand their
 * results back through onHouseholdIncomeSelected and onHouseholdPersonsSelected.
 */
class HouseholdIncomeDetailFragment : BaseFragment(), IPageTitle, HouseholdInfoDialogFragment.HouseholdInfoListener{

    private lateinit var binding: FragmentCareHouseholdDetailBinding
    private lateinit var viewModel: BillingViewModel
    /**
     * These label, value and container views are looked up once in initViews and stay null until
     * then, so every use goes through a safe call.
     */
    private var tvSourceCode: TextView? = null
    private var tvPersonsLivingInHousehold: TextView? = null
    private var tvHouseholdIncome: TextView? = null

    private var lblSourceCode: TextView? = null
    private var lblPersonsLivingInHousehold: TextView? = null
    private var lblHouseholdIncome: TextView? = null
    private var sourceCodeContainer: View? = null
    private var personsLivingInHouseholdContainer: View? = null
    private var householdIncomeContainer: View? = null
    private var pageCallback: ChangePageCallback? = null
    /**
     * Holds the stepper's shared enrollment object, not a copy. It stays null when the stepper
     * data is of another type, and then every edit below is silently dropped.
     */
    private var data: LiraCareEnrollData? = null

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = null

    /**
     * Starts empty and is refilled from BillingUtils.incomeSource in initData. Both income-source
     * dialogs read from this same list.
     */
    private val incomeSourceOptions: ArrayList<OptionItem> = ArrayList(0)
    /**
     * Used only to preselect an item when the matching dialog reopens. It starts null, so the
     * first dialog shows no preselection even when `data` already holds a source.
     */
    private var selectedPrimaryIncomeSource: OptionItem? = null
    private var selectedSecondaryIncomeSource: OptionItem? = null

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
    }

    override fun getPageTitle(): String
        = getLabelText(R.string.ML_HouseholdIncomeInfo)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both values come from BaseFragment and are read here, on attach, before any view exists.
        pageCallback = pageChangeCallback
        // Get data model from stepper communication data
        if (stepperCommunicationData is LiraCareEnrollData) {
            // When the stepper data is not LiraCareEnrollData, `data` keeps its previous value,
            // which is null on a fresh instance.
            data = stepperCommunicationData as LiraCareEnrollData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCareHouseholdDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setObservers() {}

    companion object {
        const val TAG_NAME = "CAREHouseholdDetailFragment"
        const val REQUEST_PAYMENT_METHOD = 1001

        /**
         * Copies the given bundle into a new one; a null bundle gives the fragment an empty
         * arguments Bundle.
         */
        fun newInstance(bundle: Bundle?): HouseholdIncomeDetailFragment {
            val fragment = HouseholdIncomeDetailFragment()
            val args = Bundle()
            bundle?.let { args.putAll(it) }
            fragment.arguments = args
            return fragment
        }
    }

    // ========================================
    // Listener Callbacks (initialized once)
    // ========================================

    private val primaryIncomeSourceCallback: View.OnClickListener = View.OnClickListener {
        // Opens a single-choice list of the shared income sources with the last primary pick
        // preselected. The pick comes back through primaryIncomeSourceSelectionCallback.
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_PrimaryIncomeSource))
            .singleChoice(incomeSourceOptions, primaryIncomeSourceSelectionCallback, selectedPrimaryIncomeSource)
            .show(childFragmentManager)
    }

    /**
     * Same as the primary dialog, but it reads and writes the secondary selection.
     */
    private val secondaryIncomeSourceCallback: View.OnClickListener = View.OnClickListener {
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_SecondaryIncomeSource))
            .singleChoice(incomeSourceOptions, secondaryIncomeSourceSelectionCallback, selectedSecondaryIncomeSource)
            .show(childFragmentManager)
    }

    // ========================================
    // Initialization Methods
    // ========================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: setTextToWidgets reads the views that initViews caches, and the
        // listeners attach to those same containers.
        initData()
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
    }
    /**
     * The provider in initViewModel receives an empty set of creation extras, so nothing from this
     * fragment, such as its arguments, reaches the view model's factory this way.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    private fun initData() {
        // Clearing first keeps the list from doubling when the view is created again on the same
        // fragment instance.
        incomeSourceOptions.clear()
        incomeSourceOptions.addAll(BillingUtils.incomeSource)
    }

    private fun initViews() {
        // The three rows share one layout, so each row's title and value are found by the same ids
        // under its own root.
        sourceCodeContainer = binding.clSourceCode.root
        lblSourceCode = sourceCodeContainer?.findViewById(R.id.lblTitle)
        tvSourceCode = sourceCodeContainer?.findViewById(R.id.tvSubTitle)

        personsLivingInHouseholdContainer = binding.clPersonsLivingIn.root
        lblPersonsLivingInHousehold = personsLivingInHouseholdContainer?.findViewById(R.id.lblTitle)
        tvPersonsLivingInHousehold = personsLivingInHouseholdContainer?.findViewById(R.id.tvSubTitle)

        householdIncomeContainer = binding.clHouseholdIncome.root
        lblHouseholdIncome = householdIncomeContainer?.findViewById(R.id.lblTitle)
        tvHouseholdIncome = householdIncomeContainer?.findViewById(R.id.tvSubTitle)
    }


    private fun setListenerOnWidgets() {
        // The page advances only after validation passes. A failed check shows a dialog and keeps
        // the user here.
        binding.bottomCTA.btnNext?.setOnClickListener {
            if (hasValidInput()) {
                updateDataModel()
                pageCallback?.showNextPage()
            }
        }
        // Cancel and Back both go to the previous page; only the button label changes with the
        // login state.
        binding.bottomCTA.btnCancel?.setOnClickListener {
            pageCallback?.showPreviousPage()
        }

        sourceCodeContainer?.setOnClickListener {
            chooseSourceCode()
        }
        personsLivingInHouseholdContainer?.setOnClickListener {
            // Missing counts are sent as 0, so a first-time user sees zero adults and zero
            // children.
            HouseholdInfoDialogFragment.newPersonLivingInstance(
                data?.personsLiving?.adult?:0, data?.personsLiving?.child?:0
            ).show(childFragmentManager, "HouseholdInfoDialogFragment")
        }
        householdIncomeContainer?.setOnClickListener {
            // A missing income is sent as 0L. The chosen amount comes back through
            // onHouseholdIncomeSelected.
            HouseholdInfoDialogFragment.newIncomeInstance(
                data?.householdIncome?:0L
            ).show(childFragmentManager, "HouseholdInfoDialogFragment")
        }
        // These rows use the listener fields declared above, while the other rows get inline
        // lambdas.
        binding.clPrimaryIncomeSource.root.setOnClickListener(primaryIncomeSourceCallback)
        binding.clSecondaryIncomeSource.root.setOnClickListener(secondaryIncomeSourceCallback)
    }

    private fun setTextToWidgets() {
        // Static texts
        binding.bottomCTA.btnNext?.setMLKey(R.string.ML_UserRegistration_Btn_Next)
        binding.bottomCTA.btnCancel?.setMLKey(if (SharedUser.isLoggedIn()) R.string.ML_CANCEL else R.string.ML_Back)

        lblSourceCode?.text = Utility.getLabelText(R.string.ML_SourceCode)
        lblPersonsLivingInHousehold?.text = getLabelText(R.string.ML_PersonsLivingInHousehold)
        lblHouseholdIncome?.text = getLabelText(R.string.ML_HouseholdIncome)

        binding.clPrimaryIncomeSource?.lblTitle?.text = getLabelText(R.string.ML_PrimaryIncomeSource)
        // The secondary source is labelled optional, which matches hasValidInput never checking
        // it.
        binding.clSecondaryIncomeSource?.lblTitle?.text = getLabelText(R.string.ML_SecondaryIncomeSource) + "(optional)"

        binding.clEmailAddress?.lblTitle?.text = getLabelText(R.string.ML_PrimaryEmailAddress)
        binding.clMobilePhone?.lblTitle?.text = getLabelText(R.string.ML_MobilePhone)

        // The five address rows get fixed English titles, a hidden arrow and the neutral text
        // colour; no click listener is set on them here.
        binding.clServiceAddress.lblTitle?.text = "Address Line 1"
        binding.clServiceAddress.icMore?.let { makeInvisible(it) }

        binding.clServiceAddress1.lblTitle?.text = "Address Line 2"
        binding.clServiceAddress1.icMore?.let { makeInvisible(it) }

        binding.clCity.lblTitle?.text = "City"
        binding.clCity.icMore.let { makeInvisible(it) }

        binding.clState.lblTitle?.text = "State"
        binding.clState.icMore.let { makeInvisible(it) }

        binding.clZipCode.lblTitle?.text = "Zip Code"
        binding.clZipCode.icMore?.let { makeInvisible(it) }
        checkAndUpdateSubTitleTextColor(binding.clServiceAddress.root, false)
        checkAndUpdateSubTitleTextColor(binding.clServiceAddress1.root, false)
        checkAndUpdateSubTitleTextColor(binding.clCity.root, false)
        checkAndUpdateSubTitleTextColor(binding.clState.root, false)
        checkAndUpdateSubTitleTextColor(binding.clZipCode.root, false)

        // Called last because it fills the value views that initViews cached.
        setDataToWidgets()
    }

    // ========================================
    // Data Population
    // ========================================

    private fun setDataToWidgets() {
        // A missing value shows as an empty string, and the row is drawn in the neutral style by
        // passing false.
        tvSourceCode?.text = data?.sourceCode ?: ""
        checkAndUpdateSubTitleTextColor(sourceCodeContainer, data?.sourceCode.isNonEmptyString())
        tvPersonsLivingInHousehold?.text = data?.personsLiving?.getDisplayableString() ?: ""
        checkAndUpdateSubTitleTextColor(personsLivingInHouseholdContainer, data?.personsLiving != null)
        // Only a positive income is formatted: 0 or null shows blank with the neutral style, while
        // a positive amount is passed to CurrencyUtils.formatCurrency and drawn in the theme
        // colour with the arrow.
        tvHouseholdIncome?.text = if ((data?.householdIncome ?: 0L) > 0L) CurrencyUtils.formatCurrency(data?.householdIncome ?: 0L) else ""
        checkAndUpdateSubTitleTextColor(householdIncomeContainer, (data?.householdIncome ?: 0L) > 0L)
        binding.clPrimaryIncomeSource.tvSubTitle.text = data?.primaryIncomeSource?.label ?: ""
        checkAndUpdateSubTitleTextColor(binding.clPrimaryIncomeSource.root, data?.primaryIncomeSource != null)
        binding.clSecondaryIncomeSource.tvSubTitle.text = data?.secondaryIncomeSource?.label ?: ""
        checkAndUpdateSubTitleTextColor(binding.clSecondaryIncomeSource.root, data?.secondaryIncomeSource != null)
        // The e-mail address may always be changed, the mobile phone only by a guest whose account
        // has no online registration.
        binding.clEmailAddress.tvSubTitle.text = data?.emailAddress ?: ""
        checkAndUpdateSubTitleTextColor(binding.clEmailAddress.root, data?.emailAddress.isNonEmptyString())
        // This runs on every redraw, and each call replaces the previous click listener with an
        // equivalent one.
        binding.clEmailAddress.root.setOnClickListener { chooseEmailAddress() }
        binding.clMobilePhone.tvSubTitle.text = Utility.maskText(data?.mobileNumber, Utility.defaultPhoneFormatter)
        // A stored number that the user may not change is still masked and shown, but in the
        // neutral colour with no arrow. The row is only highlighted when it is both filled and
        // editable.
        checkAndUpdateSubTitleTextColor(binding.clMobilePhone.root, data?.mobileNumber.isNonEmptyString() && canUpdatePhoneNumber())
        // The click listener is attached only when canUpdatePhoneNumber is true.
        if (canUpdatePhoneNumber()) binding.clMobilePhone.root.setOnClickListener { chooseMobilePhone() }
        // As ServiceAddress.toString joins them: the house number and street, then the unit.
        binding.clServiceAddress.tvSubTitle.text = "${data?.serviceAddress?.address1 ?: ""} ${data?.serviceAddress?.address2 ?: ""}".trim()
        binding.clServiceAddress1.tvSubTitle.text = data?.serviceAddress?.address3 ?: ""
        binding.clCity.tvSubTitle.text = data?.serviceAddress?.city ?: ""
        binding.clState.tvSubTitle.text = data?.serviceAddress?.state ?: ""
        binding.clZipCode.tvSubTitle.text = data?.serviceAddress?.zipCode ?: ""
    }

    /**
     * Created on first access, which is when the primary row is first clicked. The pick is kept in
     * two places: as the OptionItem for preselection, and in `data` as an IncomeSource built from
     * optionId and title.
     */
    private val primaryIncomeSourceSelectionCallback: SingleChoiceItemSelectionListener by lazy {
        object : SingleChoiceItemSelectionListener{
            override fun onItemSelected(item: OptionItem) {
                selectedPrimaryIncomeSource = item
                data?.primaryIncomeSource = LiraCareEnrollData.IncomeSource(item.optionId, item.title)
                setDataToWidgets()
            }
        }
    }

    /**
     * Mirrors the primary callback for the secondary income source.
     */
    private val secondaryIncomeSourceSelectionCallback: SingleChoiceItemSelectionListener by lazy {
        object : SingleChoiceItemSelectionListener{
            override fun onItemSelected(item: OptionItem) {
                selectedSecondaryIncomeSource = item
                data?.secondaryIncomeSource = LiraCareEnrollData.IncomeSource(item.optionId, item.title)
                setDataToWidgets()
            }
        }
    }

    // ========================================
    // Validation & Data Model Update
    // ========================================

    private fun hasValidInput(): Boolean {
        var errorCount = 0
        var err_msg = ""
        // Each failed check overwrites err_msg and bumps the count. For example, with only the
        // email missing the user sees "Please enter Primary Email Address."; with the income at 0
        // and the email missing, the count is 2 and the generic message is shown instead.
        if(data?.householdIncome == null || data?.householdIncome == 0L){
            err_msg = "Please enter Household Income."
            errorCount ++
        }
        if(data?.personsLiving == null){
            err_msg = "Please enter Persons living in Household."
            errorCount ++
        }
        if(data?.primaryIncomeSource == null){
            err_msg = "Please select Primary Source of Income."
            errorCount ++
        }
        if(data?.mobileNumber.isEmptyString()){
            err_msg = "Please enter Mobile Phone."
            errorCount ++
        }
        if(data?.emailAddress.isEmptyString()){
            err_msg = "Please enter Primary Email Address."
            errorCount ++
        }

        if(errorCount > 0){
            // With `data` null every check fails, so the count is 5 and the generic message
            // appears. No dialog is shown if the fragment has no activity, but false is still
            // returned.
            err_msg = if(errorCount > 1) "Please enter all required information." else err_msg
            activity?.let { SCMAlertDialog.showDialog(err_msg,it) }
            return false
        }

        return true
    }

    private fun canUpdatePhoneNumber(): Boolean {
        // True only for a guest whose validated account exists and is explicitly unregistered.
        // When validatedAccount is null the comparison is null == false, which gives false.
        return (!SharedUser.isLoggedIn() && data?.validatedAccount?.isAccountRegistered ==false)
    }

    private fun updateDataModel() {
        // Points `data` at the current stepper object again, as onAttach does. If that object is
        // of another type, `data` is left unchanged.
        if (stepperCommunicationData is LiraCareEnrollData) {
            data = stepperCommunicationData as LiraCareEnrollData
        }
    }

    private fun chooseSourceCode(){
        val currentValue = data?.sourceCode ?: ""
        // setMinMaxLength(5,5) accepts exactly five characters; anything else gets the
        // invalid-code message.
        SingleTextFieldDialogFragment.Builder()
            .label(getLabelText(R.string.ML_SourceCode))
            .value(currentValue)
            .dismissDialogItself(false)
            .setMinMaxLength(5,5)
            .invalidErrorMessage("Please enter a valid 5 digit Source Code.")
            .type(SingleTextFieldDialogFragment.FieldType.TEXT)
            .show(childFragmentManager, object : SingleTextFieldDialogFragment.SingleTextFieldListener {
                // The dialog was told not to dismiss itself, so this listener closes it with
                // dismissAllowingStateLoss before storing the value and redrawing.
                override fun onTextChanged(itemType: String, value: String, dialogFragment: DialogFragment) {
                    dialogFragment.dismissAllowingStateLoss()
                    // Update source code in data model
                    data?.sourceCode = value
                    setDataToWidgets()
                }
            })
    }
    /**
     * Edits the email address and shows separate messages for blank and malformed input. The row
     * can open this dialog in any state.
     */
    private fun chooseEmailAddress() {
        val currentValue = data?.emailAddress ?: ""
        SingleTextFieldDialogFragment.Builder()
            .label(getLabelText(R.string.ML_EmailAddress))
            .value(currentValue)
            .dismissDialogItself(false)
            .type(SingleTextFieldDialogFragment.FieldType.EMAIL)
            .hasValidation(true)
            .blankErrorMessage("Please enter email address.")
            .invalidErrorMessage("Please enter a valid email address.")
            .show(childFragmentManager, object : SingleTextFieldDialogFragment.SingleTextFieldListener {
                override fun onTextChanged(itemType: String, value: String, dialogFragment: DialogFragment) {
                    // Dismisses first, then stores the accepted value and redraws, the same
                    // pattern as the source-code listener.
                    dialogFragment.dismissAllowingStateLoss()
                    data?.emailAddress = value
                    setDataToWidgets()
                }
            })
    }

    private fun chooseMobilePhone() {
        val currentValue = data?.mobileNumber ?: ""
        // Opens only through the listener set when canUpdatePhoneNumber is true. The dialog is
        // given no custom error messages.
        SingleTextFieldDialogFragment.Builder()
            .label(getLabelText(R.string.ML_MobilePhoneNumber))
            .value(currentValue)
            .dismissDialogItself(false)
            .hasValidation(true)
            .type(SingleTextFieldDialogFragment.FieldType.PHONE)
            .show(childFragmentManager, object : SingleTextFieldDialogFragment.SingleTextFieldListener {
                override fun onTextChanged(itemType: String, value: String, dialogFragment: DialogFragment) {
                    dialogFragment.dismissAllowingStateLoss()
                    data?.mobileNumber = value
                    setDataToWidgets()
                }
            })
    }

    private fun checkAndUpdateSubTitleTextColor(root: View?, hasData: Boolean){
        if(hasData) {
            // A filled row gets the theme colour parsed from SCMUIUtils, a visible arrow and a
            // foreground ripple.
            root?.findViewById<TextView>(R.id.tvSubTitle)?.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))
            root?.findViewById<TextView>(R.id.icMore)?.let { makeVisible(it) }
            root?.let { setForegroundRipple(it) }
        }else {
            // An empty row falls back to the primary text colour and hides the arrow. A null root
            // makes both branches do nothing.
            root?.findViewById<TextView>(R.id.tvSubTitle)
                ?.setTextColor(ColorUtils.getPrimaryTextColor(root.context))
            root?.findViewById<TextView>(R.id.icMore)?.let { makeInvisible(it) }
        }
    }

    /**
     * The income from the household dialog is stored even when it is 0, but hasValidInput still
     * treats 0 as missing.
     */
    override fun onHouseholdIncomeSelected(income: Long) {
        data?.householdIncome = income
        setDataToWidgets()
    }

    override fun onHouseholdPersonsSelected(adult: Int, child: Int) {
        var personsLiving = data?.personsLiving
        // An existing PersonsLiving is updated in place; a new one is created only when none
        // exists. With `data` null, the new object is not stored anywhere.
        if(personsLiving == null) personsLiving = LiraCareEnrollData.PersonsLiving()
        personsLiving.adult = adult
        personsLiving.child = child
        data?.personsLiving = personsLiving
        setDataToWidgets()
    }

    override fun onResume() {
        super.onResume()
        // Logs each resume at error level through SLog under TAG_NAME.
        SLog.e(TAG_NAME, "onResume called");
    }
}
