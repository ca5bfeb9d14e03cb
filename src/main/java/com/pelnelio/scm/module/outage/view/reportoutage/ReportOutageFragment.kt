/*
 * Reports an outage for one account: the user picks or types the account, checks a review screen,
 * confirms, and then sees a success dialog. Logged-in users choose from their service addresses,
 * which fill the read-only name, phone and address fields. Logged-out users type an account number
 * plus a zip code or phone, and these are validated before the lookup. Each path asks
 * BillingViewModel for account data. The account-detail result observed in setObservers becomes
 * accountData, which is sent as JSON to the review fragment and, when the user proceeds, passed to
 * OutageViewModel.reportOutage.
 */
package com.pelnelio.scm.module.outage.view.reportoutage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.StepperCommunicationListener
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.widget.bottomSheetDialog.ValidatorProvider
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.ReportOutageFragmentBinding
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.billing.model.AccountDetails
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.outage.model.ReportOutageAddress
import com.pelnelio.scm.module.outage.model.ReportOutageOtherAddress
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ReportOutageFragment : BaseFragment(), StepperCommunicationListener, ReportOutageReviewFragment.ReviewCallback {

    /**
     * Set in onCreateView, so it may only be used from onCreateView onward.
     */
    private lateinit var binding: ReportOutageFragmentBinding

    private lateinit var viewModel: BillingViewModel

    private lateinit var outageViewModel: OutageViewModel

    private var accountData: AccountData? = null
    private var fragCommListener: FragmentCommListener? = null

    /**
     * The address last applied by setSelectedAddress. getAccountDetails reads its account number
     * when the user is logged in.
     */
    private var selectedAddress: ReportOutageAddress? = null

    private var propertyAddressICV: ItemContentView? = null

    private var postLoginPhoneICV: ItemContentView? = null

    private var yourNameICV: ItemContentView? = null

    /**
     * The pre-login phone field. It is internal, unlike its siblings, so code outside this class
     * in the same module can read it.
     */
    internal var phoneICV: ItemContentView? = null

    private var icvServiceAccountNumber: ItemContentView? = null

    internal var icvZipCode: ItemContentView? = null

    private var selectedAddressICV: ItemContentView? = null

    /**
     * Stays null for logged-out users, because only initAddressList fills it. It is passed as-is
     * to the chooser screen.
     */
    private var addressList: ArrayList<ReportOutageAddress>? = null

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        outageViewModel = ViewModelProvider(this)[OutageViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReportOutageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. The item views must exist before the listeners are attached and before
     * the selected address is written into them; their calls go through ?. and would silently do
     * nothing on null views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        if (SharedUser.isLoggedIn)
            initAddressList()
        setWidgetsText()
        initItemContentViews()
        setListenerOnWidgets()
        applyAccessibilityOnView()
        if (SharedUser.isLoggedIn) {
            // getSelectedAddress falls back to the checked entry that initAddressList marked, so a
            // logged-in user sees a prefilled address on first display.
            setSelectedAddress(getSelectedAddress())
        }
    }

    private fun setWidgetsText() {
        binding.bottomCTA.btnNext.text = Utility.getLabelText(R.string.ML_UserRegistration_Btn_Next)
    }

    private fun applyAccessibilityOnView() {
        // Focuses the account-number field and announces it for accessibility. For logged-in users
        // this field sits in the hidden pre-login container.
        icvServiceAccountNumber?.inputEditText?.requestFocus()
        Utility.sendAccessibilityEvent(icvServiceAccountNumber?.inputEditText)
    }

    private fun initViews() {
        if (SharedUser.isLoggedIn) {
            binding.layPostLoginContainer.makeVisible()
            binding.layPreLoginContainer.makeGone()
        } else {
            binding.layPostLoginContainer.makeGone()
            binding.layPreLoginContainer.makeVisible()
        }
    }

    private fun setListenerOnWidgets() {
        // propertyAddressICV is only non-null after initItemContentViews, which is why this runs
        // after it in onViewCreated.
        propertyAddressICV?.setOnClickListener { onChooseAddressClicked(it) }
        binding.bottomCTA.btnCancel.setOnClickListener(::onCancelClicked)
        binding.bottomCTA.btnNext.setOnClickListener(::onNextClicked)
    }

    private fun showNextPage() {
        loadReviewFragment()
    }

    override fun onReviewCancel() {
        activity?.onBackPressed()
    }

    /**
     * Does nothing if no account data has been loaded. Otherwise the outcome arrives through
     * reportOutageDataAsLiveData or outageViewModel.errorObserver, and both of them hide the
     * loader.
     */
    override fun onReviewProceed() {
        if (accountData != null) {
            showLoader()
            outageViewModel.reportOutage(accountData!!)
        }
    }

    private fun loadReviewFragment() {
        val bundle = Bundle()

        // The review screen receives the account data as JSON under this key. If accountData is
        // null, Gson writes the JSON literal null.
        bundle.putString("ReportOutageReviewFragment", Gson().toJson(accountData))

        val reportOutageReviewFragment = ReportOutageReviewFragment.newInstance(bundle)
        // The callback is set directly on the instance rather than through the bundle, so
        // onReviewProceed and onReviewCancel come back to this fragment.
        reportOutageReviewFragment.reviewCallback = this

        val fragmentManager = parentFragmentManager
        Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, reportOutageReviewFragment,
            "InstallmentReviewFragment", true, true
        )
    }

    /**
     * Replaces the fragment's default creation extras with an empty set, so the ViewModelProvider
     * calls in initViewModel hand no extras to the factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    private fun initItemContentViews() {

        propertyAddressICV = ItemContentView(requireActivity(), binding.eltPropertyAddress)
            .setEndIconSCMFont(SCMUIUtils.rightArrowText)

        selectedAddressICV = ItemContentView(requireActivity(), binding.eltSelectedPropertyAddress)
            .setInputType(1)
            .setEnabled(false)

        yourNameICV = ItemContentView(requireActivity(), binding.eltYourName)
            .setInputType(1)
            .setEnabled(false)
        yourNameICV?.inputEditText?.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS

        postLoginPhoneICV = ItemContentView(requireActivity(), binding.eltPhone)
            .setInputType(6, 6)
            .addMaxLengthFilter(Utility.defaultPhoneMaxLength)
            .setInputMask(SCMDefaultFiltersUtils.defaultPhoneFormatter)
            .setEnabled(false)

        icvServiceAccountNumber = ItemContentView(requireActivity(), binding.eltAccountNumber)
            .setHint(getLabelText(R.string.ML_AccountNumber))
            .configure(ItemContentView.ICVConfigType.ACCOUNT_NUMBER)

        // The zip field uses the same value for minimum and maximum length, so a non-empty zip
        // must have exactly Utility.defaultZipMaxLength characters. The final false argument lets
        // it stay empty.
        icvZipCode = ItemContentView(requireActivity(), binding.eltZipCode)
            .setInputType(3)
            .addMaxLengthFilter(Utility.defaultZipMaxLength)
            .addValidationRule(
                LengthRule(
                    Utility.defaultZipMaxLength,
                    Utility.defaultZipMaxLength,
                    getLabelText(R.string.ML_InvalidZipCode),
                    false
                )
            )

        phoneICV = ItemContentView(requireActivity(), binding.eltPrimaryPhone)
            .setInputType(6, 6)
            .addMaxLengthFilter(Utility.defaultPhoneMaxLength)
            .setInputMask(SCMDefaultFiltersUtils.defaultPhoneFormatter)
            .addValidationRules(
                listOf(
                    LengthWithMaskingRule(
                        Utility.defaultPhoneMinLength,
                        Utility.defaultPhoneMaxLength,
                        "Please enter a valid 10-digit Phone.",
                        SCMDefaultFiltersUtils.defaultPhoneFormatter,
                        isMandatory = false
                    ),
                    // Rejects a phone number made up only of zeros
                    object : BaseRule("Please enter a valid 10-digit Phone.") {
                        // Passes an empty phone, which leaves the length rule to decide on
                        // presence. It fails only when the unmasked digits are all zeros; for
                        // example, "0000000000" becomes "" after removing the zeros, so it is
                        // rejected.
                        override fun validate(text: String?): Boolean {
                            val phoneNumber: String =
                                Utility.unMaskText(
                                    text.clean(), SCMDefaultFiltersUtils.defaultPhoneFormatter
                                )
                            return phoneNumber.isEmptyString() || phoneNumber.replace("0", "").isNotEmpty()
                        }
                    },
                )
            )
    }

    private fun setDataFromResult(data: Intent?) {
        // A null Intent gives a null item, which setSelectedAddress ignores, so the earlier
        // selection stays in place.
        val item: ReportOutageAddress? = data?.let { it.getSerializableExtra(SELECTED_ITEM_KEY) as ReportOutageAddress }
        setSelectedAddress(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to a successful result from the address chooser started in
        // onChooseAddressClicked. Other request codes and cancellations leave the form unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_ADDRESS_REQUEST_ID) {
            setDataFromResult(data)
            applyAccessibilityOnView()
        }
    }

    private fun initAddressList() {
        addressList = ArrayList()
        if (SharedUser.isLoggedIn) {
            val serviceAddressList = ServiceAddressHelper.getServiceAddressList()
            // Marks an entry as checked when its account number matches the default service
            // address. More than one entry can match if account numbers repeat.
            for (i in serviceAddressList.indices) {
                addressList?.add(
                    ReportOutageAddress(
                        ReportOutageAddress.SERVICE_ADDRESS, serviceAddressList[i],
                        serviceAddressList[i].serviceAccountNumber == ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber.clean()
                    )
                )
            }
            val checkedList = addressList?.firstOrNull { it.isChecked }
            // When nothing matches the default, the first address is checked instead. An empty
            // list leaves no address checked, so getSelectedAddress returns null.
            if (checkedList == null) {
                addressList?.firstOrNull()?.isChecked = true
            }
        }
    }

    private fun onChooseAddressClicked(view: View?) {
        startFragmentForResult(
            CHOOSE_ADDRESS_REQUEST_ID, ReportOutageChooseAddressFragment.newInstance(
                ReportOutageChooseAddressFragment.getBundleArguments(
                    addressList
                )
            )
        )
    }

    private fun setSelectedAddress(selectedAddress: ReportOutageAddress?) {
        // A null selection is ignored, so the previous selection and the field texts stay as they
        // were.
        if (selectedAddress == null)
            return
        this@ReportOutageFragment.selectedAddress = selectedAddress
        if (selectedAddress.addressType == ReportOutageAddress.SERVICE_ADDRESS) {
            // Service addresses fill the property, name, phone and summary fields. The phone field
            // is written twice, and the second value, taken from the login data, is the one that
            // remains.
            if (selectedAddress.address != null && selectedAddress.address is ServiceAddress) {
                val address = selectedAddress.address as ServiceAddress
                propertyAddressICV?.setText("Account: $address ${address.serviceAccountNumber}")
                postLoginPhoneICV?.setText(address.mobilePhone)
                yourNameICV?.setText(address.customerName)
                postLoginPhoneICV?.setText(
                    SharedUser.getLoginData()?.loginCustomData?.phoneNumber.clean()
                )
                selectedAddressICV?.setText(address.toString())
            }
        } else if (selectedAddress.addressType == ReportOutageAddress.OTHER_ADDRESS) {
            // The other-address branch expects a ReportOutageOtherAddress and updates the property
            // field only when that address reports itself valid.
            val address = selectedAddress.address as ReportOutageOtherAddress
            if (address.isValid())
                propertyAddressICV?.setText(address.toString())
        }
    }

    private fun getSelectedAddress(): ReportOutageAddress? {
        // Prefers the explicit selection and otherwise falls back to the first checked list entry.
        // It returns null when neither exists.
        if (selectedAddress == null) {
            addressList?.forEach {
                if (it.isChecked) {
                    return it
                }
            }
        }
        return selectedAddress
    }

    private fun onCancelClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onNextClicked(view: View) {
        // Logged-in users skip field validation, because the account number comes from the
        // selected service address.
        if (SharedUser.isLoggedIn) {
            getAccountDetails()
        } else {
            ValidatorProvider.createValidator(view, "getContext(...)", Validator.Companion).setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(values: List<String>) {
                    // Runs only after all three field validations pass. Because zip and phone are
                    // each optional on their own, this extra check requires at least one of them.
                    if (icvZipCode?.rawText.clean().isEmptyString() && phoneICV?.rawText.clean().isEmptyString()) {
                        showMessage("Please enter a valid phone number or zip code.")
                    } else
                        fetchAccountPastDueByDetails()
                }
            }).validate(
                icvServiceAccountNumber!!.validation,
                icvZipCode!!.validation,
                phoneICV!!.validation
            )
        }
    }

    internal fun fetchAccountPastDueByDetails() {
        // Missing views fall back to empty strings, so the lookup is always called with three
        // non-null values.
        val accountNumber = icvServiceAccountNumber?.rawText ?: ""
        val zipCode = icvZipCode?.rawText ?: ""
        val phoneNumber = phoneICV?.rawText ?: ""
        showLoader()
        viewModel.getAccountByPastDue(accountNumber, zipCode, phoneNumber)
    }

    private fun getAccountDetails() {
        showLoader()
        // Logged-in users take the account number from the selected service address, or an empty
        // string if none is selected. Otherwise the typed account number is used.
        val accountNumber =
            if (SharedUser.isLoggedIn) (selectedAddress?.address as? ServiceAddress)?.serviceAccountNumber.clean() else icvServiceAccountNumber?.rawText.clean()
        viewModel.getServiceAccountDetails(accountNumber)
    }

    override fun setObservers() {
        outageViewModel.reportOutageDataAsLiveData.observe(this) {
            hideLoader()
            showSuccessPage(it!!)
        }
        // A bill-detail result is used only as a trigger: it requests account details, which then
        // reach accountDetailAsLiveData.
        viewModel.currentBillDetailAsLiveData.observe(this) {
            hideLoader()
            getAccountDetails()
        }
        viewModel.accountDetailAsLiveData.observe(this) {
            hideLoader()
            // This is the only place where accountData is set. Opening the review screen right
            // after means the JSON in loadReviewFragment reflects this result.
            accountData = AccountDetails.createAccountData(it)
            showNextPage()
        }
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            // Failures tagged "GET_ACCOUNT_BY_PAST_DUE", the pre-login lookup, show a fixed
            // message. All other billing errors go to showError.
            if (it.requestTag == "GET_ACCOUNT_BY_PAST_DUE") {
                showMessage("The information you entered cannot be validated. Please try again.")
            } else showError(it)
        }
        outageViewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            showError(it!!)
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_Outage_span_Report_Outage))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement FragmentCommListener.
        fragCommListener = context as? FragmentCommListener
    }

    /**
     * Builds the four rows shown in the success dialog from accountData. If no account data was
     * loaded, the list is empty.
     */
    private fun createReviewItems(): ArrayList<ReviewItem> {
        val list: ArrayList<ReviewItem> = ArrayList()
        accountData?.let {
            list.add(ReviewItem(getString(R.string.scm_home_icon), "Property Address", it.billingServiceAddress))
            list.add(ReviewItem(getString(R.string.scm_profile), "Your Name", it.customerName))
            list.add(ReviewItem(getString(R.string.scm_menu), "Account Number", it.accountNumber))
            list.add(
                ReviewItem(
                    getString(R.string.scm_phone),
                    "Phone Number",
                    Utility.maskText(it.primaryContactNumber, Utility.defaultPhoneFormatter)
                )
            )
        }
        return list
    }

    /**
     * Returns without showing anything when the fragment is detached, since the dialog needs the
     * parent fragment manager.
     */
    private fun showSuccessPage(message: String?) {
        if (activity == null) return

        val successExtras = SuccessExtrasBuilder()
            .transactionID("")
            .transactionStatusLabel("Success!")
            .transactionMessage(message.orEmpty())
            .items(createReviewItems())
            .build()
        SuccessDialogFragment.show(parentFragmentManager, successExtras, object : DialogListener {
            override fun onDialogDismissed(checkBoxValue: Boolean) {
                // Dismissing the success dialog closes the whole host activity, not just this
                // fragment.
                activity?.finish()
            }
        })
    }

    companion object {

        /**
         * The request code that onActivityResult checks for results from the address chooser.
         */
        const val CHOOSE_ADDRESS_REQUEST_ID = 1001
        const val TAG_NAME = "ReportOutageFragment"
        /**
         * The extra key that setDataFromResult reads for the chosen ReportOutageAddress.
         */
        const val SELECTED_ITEM_KEY = "SELECTED_ITEM_KEY"

        fun newInstance(args: Bundle?): ReportOutageFragment {
            val ReportOutageFragment = ReportOutageFragment()
            ReportOutageFragment.arguments = args
            return ReportOutageFragment
        }

        /**
         * Returns an empty bundle, because the fragment reads no arguments of its own.
         */
        fun getBundleArguments(): Bundle {
            return Bundle()
        }
    }
}
