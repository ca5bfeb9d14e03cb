/*
 * Collects a bank account's routing and account numbers, holder name, account type and billing
 * address, validates them, and submits them to PaymentMethodViewModel as a new or edited payment
 * method. onViewCreated reads the arguments, wraps each input in an ItemContentView with its
 * validation rules, and sets checkbox visibility from login state and action type. Tapping Next
 * validates and copies the form into bankData. Editing then calls updateBankMethod. Adding first
 * looks up the bank name from the routing number, then on a later tap requests a user payment
 * token and calls addBankProfile. Each request shows a loader that the matching LiveData observer
 * in setObservers hides, and that observer continues the chain through the shared fields bankData,
 * isBankNameFetched, userPaymentToken and pendingAction. A finished add or update goes to the
 * target fragment and to PaymentMethodActionListener.
 */
package com.pelnelio.scm.module.payment_method.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.gallara.mobileapp.view.CompoundCheckedChangeListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.GooglePlacesItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.GooglePlacesItemSelectionListener
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.ItemSelectionListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.constants.ApplicationConstants
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedPreferenceManager
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.city
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.openWebUrl
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.utils.shortAddress
import com.pelnelio.scm.application.utils.state
import com.pelnelio.scm.application.utils.zip
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.ValidationError
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.ValidatorListener
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.NotAllZeroRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentBankDetailBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.payment_method.callback.PaymentMethodActionListener
import com.pelnelio.scm.module.payment_method.model.BankAccountType
import com.pelnelio.scm.module.payment_method.model.BankNameDetails
import com.pelnelio.scm.module.payment_method.model.BillingAddress
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodHelper
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel

/**
 * Reports results in two ways: through the callback resolved in onAttach, and through the target
 * fragment's onActivityResult when one is set.
 */
class BankDetailFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every view access below assumes onCreateView has already run.
     */
    private lateinit var binding: FragmentBankDetailBinding
    /**
     * Assigned in initViewModel; setObservers and every request method dereference it, so
     * initViewModel must run before them.
     */
    private lateinit var viewModel : PaymentMethodViewModel
    /**
     * Stays null when neither the parent fragment nor the host context implements the listener, in
     * which case cancel and success are not reported through it.
     */
    private var callback: PaymentMethodActionListener? = null

    /**
     * The "BANK" default is replaced in initArguments by whatever PaymentMethodHelper returns,
     * which may be null; fillBankDetail recreates it in that case.
     */
    internal var bankData: PaymentMethodData? = PaymentMethodData("BANK")

    /**
     * Holds the bank name, which is also saved as the nickname; initViews disables it, so only the
     * routing-number lookup or bindDataOnUI fill it.
     */
    private var icvBankName: ItemContentView? = null
    private var icvBankAccountNumber: ItemContentView? = null
    private var icvConfirmBAN: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    /**
     * Internal so that GooglePlacesSelectionListener can write the address parts into these
     * fields.
     */
    internal var icvAddress: ItemContentView? = null
    internal var icvCity: ItemContentView? = null
    internal var icvState: ItemContentView? = null
    internal var icvZipCode: ItemContentView? = null
    internal var icvGoogleAddresss: ItemContentView? = null
    private var icvAccountHolderName: ItemContentView? = null
    private var icvRoutingNumber: ItemContentView? = null
    private var icvConfirmRoutingNumber: ItemContentView? = null
    private var icvAccountType: ItemContentView? = null

    /**
     * Filled by prepareAccountTypes, one entry per BankAccountType, and offered by the chooser in
     * showAccountType.
     */
    private val accountTypeOptions = ArrayList<OptionItem>(0)
    /**
     * Null until the user picks a type; fillBankDetail then falls back to PERSONAL_CHECKING.
     * bindDataOnUI shows the saved type's label but does not set this field.
     */
    private var selectedAccountType: OptionItem? = null

    /**
     * Read from the arguments; when true, getValidations skips the full form and Next calls
     * updateBankMethod instead of the add chain.
     */
    internal var isForUpdate : Boolean = false

    private var bankNameDetails : BankNameDetails? = null

    /**
     * Separate from isForUpdate. It controls checkbox visibility, whether the bank name is
     * validated, and whether a success dialog appears after an add.
     */
    internal var actionType = ADD_METHOD

    /**
     * Set by the user-payment-token observer just before addNewBankMethod passes it to
     * addBankProfile; it stays null on the guest path.
     */
    private var userPaymentToken :UserPaymentToken? = null

    /**
     * Cleared by the routing-number watcher on every edit and set when a lookup returns, so Next
     * triggers a lookup whenever the shown name may not match the current routing number.
     */
    internal var isBankNameFetched = false
    /**
     * -1 means nothing is waiting. updateBankMethod sets UPDATE_METHOD before requesting a payment
     * token, and performPendingAction replays it once the token observer fires.
     */
    private var pendingAction = -1

    companion object {
        const val TAG_NAME = "BankDetailFragment"
        /**
         * Compared with the value PaymentMethodHelper.getAction reads from the arguments.
         */
        private const val ADD_METHOD = 1
        private const val UPDATE_METHOD = 2
        /**
         * With null args no bundle is attached, so the PaymentMethodHelper lookups in
         * initArguments receive a null arguments bundle.
         */
        fun newInstance(args: Bundle?) = BankDetailFragment().apply {
            args?.let {
                this.arguments = args
            }
        }

        /**
         * Static forwarder to onSaveForFutureChecked; the button argument is not used.
         */
        @JvmStatic
        fun onDefaultCheckedChanged(fragment: BankDetailFragment, button: CompoundButton, isChecked: Boolean) =
            fragment.onSaveForFutureChecked(isChecked)
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned root view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding=FragmentBankDetailBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViews and setTextToWidgets read isForUpdate, actionType and bankData,
        // so the arguments must be parsed first.
        initArguments()
        initViews()
        prepareAccountTypes()
        setListenerOnWidgets()
        setTextToWidgets()
        // Runs last so that saved values overwrite the defaults set while the widgets were built.
        if (isForUpdate) {
            bindDataOnUI()
        }
    }

    private fun setListenerOnWidgets() {
        // Makes the terms-and-conditions label inside each checkbox's text clickable, using the
        // span listeners passed here.
        Utility.makeClickableSpan(binding.cbSaveForFuture, binding.cbSaveForFuture.text.toString(), Utility.getLabelText(R.string.ML_TermsAndConditions), BankFirstTermsSpanClickListener())
        Utility.makeClickableSpan(binding.cbConfirmation, binding.cbConfirmation.text.toString(), Utility.getLabelText(R.string.ML_TermsAndConditions), BankSecondTermsSpanClickListener())
        binding.bottomCTA.btnNext?.setOnClickListener {
            // Validates only the fields returned by getValidations and reports either success or
            // the list of errors to the listener below.
            Validator.with(activity?.applicationContext!!)
                .setListener(object : ValidatorListener {
                    override fun onValidationSucceeded() {
                        // Copies the form into bankData before branching, because the update,
                        // lookup and add requests all read bankData.
                        fillBankDetail()
                        if (isForUpdate) {
                            updateBankMethod()
                        } else {
                            bankData?.let {
                                // The bank-name observer only fills the field and sets the flag,
                                // so after a lookup the user taps Next again, which then requests
                                // the user payment token.
                                if (isBankNameFetched) {
                                    getUserPaymentToken()
                                } else {
                                    fetchBankName(it.routingNumber.clean())
                                }
                            }
                        }
                    }

                    override fun onValidationFailed(errors: MutableList<ValidationError>?) {
                        Validator.showError(errors)
                    }
                })
                .validate(getValidations())
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            callback?.onPaymentMethodCanceled()
        }
        binding.cbSaveForFuture?.setOnCheckedChangeListener(CompoundCheckedChangeListener(this, 6))
    }

    /**
     * Applies only when adding. Unchecking save-for-future also unchecks and disables make-default
     * and hides both it and the bank name field. Checking re-enables make-default and shows the
     * bank name, and make-default is shown only for a logged-in user.
     */
    internal fun onSaveForFutureChecked(isChecked: Boolean) {
            if (actionType == ADD_METHOD) {
                if (!isChecked) {
                    binding.cbMakeDefaultMethod?.isChecked = isChecked
                }
                binding.cbMakeDefaultMethod?.isEnabled = isChecked
                if (isChecked) {
                    icvBankName?.getView()?.makeVisible()
                    if (SharedUser.isLoggedIn()) {
                        binding.cbMakeDefaultMethod?.makeVisible()
                    }
                } else {
                    icvBankName?.getView()?.makeGone()
                    binding.cbMakeDefaultMethod?.makeGone()
                }
            }
    }

    private fun setTextToWidgets() {
        // The disclaimer container is hidden here, while its text is still set below from
        // ML_Bankaccount_disc in both login states.
        binding.disclaimer.makeGone()
        binding.tvDisclaimer?.text =
            if (SharedUser.isLoggedIn()) {
                getLabelText(R.string.ML_Bankaccount_disc)
            } else {
                getLabelText(R.string.ML_Bankaccount_disc)
            }
        // The Next label reads Update for edits and Add otherwise; Cancel always gets the common
        // cancel label.
        if (isForUpdate) {
            binding.bottomCTA.btnNext?.text= Utility.getLabelText(R.string.ML_Update)
        } else {
            if (actionType == ADD_METHOD) {
                binding.bottomCTA.btnNext?.text= Utility.getLabelText(R.string.ML_Add)
            } else {
                binding.bottomCTA.btnNext?.text= Utility.getLabelText(R.string.ML_Add)
            }
        }
        binding.bottomCTA.btnCancel?.text= Utility.getLabelText(R.string.ML_Common_Navigation_cancel)
    }

    /**
     * Each observer hides the loader that the matching request showed, then moves the add or
     * update flow one step forward.
     */
    override fun setObservers() {
        viewModel.getUserPaymentTokenASLivedata().observe(this) { token ->
            hideLoader()
            // The token is stored before addNewBankMethod reads it for addBankProfile.
            userPaymentToken = token
            addNewBankMethod()
        }
        viewModel.getBankNameDetails().observe(this) { details ->
            hideLoader()
            // Fills the disabled bank-name field, which then passes its NotEmptyRule on the next
            // validation.
            icvBankName?.setText(details.bankName.clean())
            bankNameDetails = details
            isBankNameFetched = true
        }
        viewModel.getNewPaymentMethodAddedAsLiveData().observe(this) { data ->
            hideLoader()
            // Keeps the nickname typed in the form in preference to the one returned by the
            // server, unless the form's value is null.
            data.nickName = bankData?.nickName ?: data.nickName
            // With UPDATE_METHOD as the action, the add is logged as a user-behaviour event for
            // the default service address and confirmed with a dialog before reporting; otherwise
            // the result is reported at once.
            if(actionType == UPDATE_METHOD){
                viewModel.createC4CRequest(Utility.getDefaultServiceAddress()?.customerNumber.clean(),Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean(),"Billing","Payment Method",
                    UserBehaviourUtils.Billing.addedPaymentMethod,null,null,"","",true)
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_NewPaymentMethodSuccess),
                    requireActivity(),
                    positiveListener = { sendSuccessResultBackToCaller(data!!) })
            }else
                sendSuccessResultBackToCaller(data)
        }
        // Reports the local bankData rather than the emitted value, after logging the edit event
        // and once the user dismisses the success dialog.
        viewModel.getUpdatedPaymentMethodAsLiveData().observe(this) {
            hideLoader()
            viewModel.createC4CRequest(Utility.getDefaultServiceAddress()?.customerNumber.clean(),Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean(),"Billing","Payment Method",
                UserBehaviourUtils.Billing.editedPaymentMethod,null,null,"","",true)
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_UpdatePaymentMethodSuccess),
                requireActivity(),
                positiveListener = { sendSuccessResultBackToCaller(bankData!!) })
        }
        viewModel.getPaymentTokenAsLiveData().observe(this) {
            hideLoader()
            // Reached after createPaymentToken; it resumes whatever updateBankMethod deferred.
            performPendingAction()
        }
        // Handles errors from all of the requests above; it hides the loader so a failed step does
        // not leave the screen blocked.
        viewModel.getErrorObserver().observe(this) { error ->
            logHttpError(error)
            hideLoader()
            showError(error!!)
        }
    }

    /**
     * All three values come from the same arguments bundle through PaymentMethodHelper; bankData
     * may become null here.
     */
    private fun initArguments() {
        isForUpdate = PaymentMethodHelper.isForUpdate(arguments)
        bankData = PaymentMethodHelper.getPaymentMethodData(arguments)
        actionType = PaymentMethodHelper.getAction(arguments)
    }

    private fun initViews() {
        // The account type is picked, not typed: clicking opens the chooser, and NotEmptyRule
        // fails until bindAccountTypeToUI writes a title.
        icvAccountType = binding.eltAccountType.let {
            ItemContentView(requireActivity(), it)
                .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_EmptyAccountType)))
                .setEndIconSCMFont(
                    Utility.getResourceString(R.string.scm_arrow_right), null,
                    ColorUtils.getSecondaryTextColor(requireContext()),
                    FontIconDrawable.ICON_SIZE_SMALL
                )
                .setOnClickListener { showAccountType() }
        }

        // The routing number must be non-empty, not all zeros, and within the length bounds from
        // Utility; the max-length filter stops typing past the upper bound.
        icvRoutingNumber = binding.eltRoutingNumber.let {
            ItemContentView(requireActivity(), it)
                .setInputType(7)
                .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_InvalidRoutingNumber)))
                .addValidationRule(NotAllZeroRule(getLabelText(R.string.ML_InvalidRoutingNumber)))
                .addValidationRule(LengthRule(Utility.getBankRoutingNumberMinLength(),Utility.getBankRoutingNumberMaxLength(),getLabelText(R.string.ML_InvalidRoutingNumber_Length)))
                .addMaxLengthFilter(Utility.getBankRoutingNumberMaxLength())
                .addTextChangedListener(getRoutingNumberWatcher())
        }

        // Uses the same rules as the routing number, plus a match rule. It shares a watcher of the
        // same kind, so editing either field re-checks whether both match and can start a lookup.
        icvConfirmRoutingNumber = binding.eltConfirmRoutingNumber.let {
            ItemContentView(requireActivity(), it)
                .setInputType(3)
                .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_ConfirmRoutingNumber)))
                .addValidationRule(NotAllZeroRule(getLabelText(R.string.ML_ConfirmRoutingNumber)))
                .addValidationRule(
                    LengthRule(Utility.getBankRoutingNumberMinLength(),Utility.getBankRoutingNumberMaxLength(),getLabelText(R.string.ML_ConfirmRoutingNumber)),
                    object : BaseRule("Routing Numbers do not match.") {
                        // Compares after clean() and ignoring case against the raw routing text; a
                        // null value always fails.
                        override fun validate(value: String?): Boolean {
                            value?.let {
                                return value.clean().equals(icvRoutingNumber?.getRawText()?.clean(), true)
                            }
                            return false
                        }
                    })
                .addMaxLengthFilter(Utility.getBankRoutingNumberMaxLength())
                .addTextChangedListener(getRoutingNumberWatcher())
        }


        // Requires a non-empty name and caps input at 60 characters.
        icvAccountHolderName = binding.eltAccountHolderName.let {
            ItemContentView(requireActivity(), it)
                .addValidationRule(NotEmptyRule("Please enter Account Holder Name."))
                .addMaxLengthFilter(60)
                .setInputType(10)
        }
        // Disabled so that only the lookup or saved data supplies it; validation fails while it is
        // empty, which blocks submitting before a lookup succeeds.
        icvBankName = binding.eltBankNickname.let {
            ItemContentView(requireActivity(), it)
                .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_ENTER_BANK_NAME)))
                .setEnabled(false)
        }

        // The account number has to be non-empty, not all zeros, and within Utility's length
        // range; typing stops at the maximum.
        icvBankAccountNumber = binding.eltBankAccountNumber.let {
            ItemContentView(requireActivity(), it)
                .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_EmptyBAN)))
                .addValidationRule(NotAllZeroRule(getLabelText(R.string.ML_InvalidBAN_zero)))
                .addValidationRule(
                    LengthRule(
                        Utility.getBankAccountNumberMinLength(),
                        Utility.getBankAccountNumberMaxLength(),
                        getLabelText(R.string.ML_InvalidBAN_length)
                    )
                )
                .setInputType(7)
                .addMaxLengthFilter(Utility.getBankAccountNumberMaxLength())
        }
        // Repeats the account-number rules and adds a match rule, so fillBankDetail can take the
        // stored number from this field.
        icvConfirmBAN = binding.eltConfirmBAN.let {
            ItemContentView(requireActivity(), it)
                .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_EmptyCBAN)))
                .addValidationRule(NotAllZeroRule(getLabelText(R.string.ML_EmptyCBAN)))
                .addValidationRule(LengthRule(
                    Utility.getBankAccountNumberMinLength(),
                    Utility.getBankAccountNumberMaxLength(),
                    getLabelText(R.string.ML_InvalidBAN_length)))
                .addValidationRule(
                    object : BaseRule(getLabelText(R.string.ML_CBANNotMatched)) {
                        // Both sides are passed through clean() and compared ignoring case; if the
                        // account-number view is null, the right side is null and the match fails.
                        override fun validate(value: String?): Boolean {
                            return value.clean().equals(icvBankAccountNumber?.getRawText()?.clean(), true)
                        }
                    }
                )
                .setInputType(3)
                .addMaxLengthFilter(Utility.getBankAccountNumberMaxLength())
        }

        ///Billing UI
        icvGoogleAddresss = binding.billingAddressLayout.eltGoogleAddress.let {
            // BillingUtils builds the address-search field; clicking it opens the Google Places
            // chooser with BankAddressSelectionListener bound to this fragment.
            BillingUtils.initBillingGoogleSearchAddress(
                requireActivity(),
                it
            )
                .setOnClickListener {
                    GooglePlacesItemSelectionDialogFragment.Builder()
                        .singleChoice(BankAddressSelectionListener(this))
                        .show(childFragmentManager)
                }
        }

        // The billing fields are built by BillingUtils, which supplies their validation rules;
        // getValidations adds them only when not editing.
        icvFirstName = binding.billingAddressLayout.eltFirstName.let {
            BillingUtils.initBillingFirstName(
                requireActivity(),
                it
            )
        }
        icvLastName = binding.billingAddressLayout.eltLastName.let {
            BillingUtils.initBillingLastName(
                requireActivity(),
                it
            )
        }
        icvAddress = binding.billingAddressLayout.eltAddress.let {
            BillingUtils.initBillingAddress(
                requireActivity(),
                it
            )
        }
        icvCity = binding.billingAddressLayout.eltCity.let {
            BillingUtils.initBillingCity(
                requireActivity(),
                it
            )
        }
        icvState = binding.billingAddressLayout.eltState.let {
            BillingUtils.initBillingState(
                requireActivity(),
                it
            )
        }
        icvZipCode = binding.billingAddressLayout.eltZipCode.let {
            BillingUtils.initBillingZip(
                requireActivity(),
                it
            )
        }
        // Make-default is visible only for a logged-in user, and its initial state comes from the
        // saved isDefault flag, false when bankData is null.
        if (SharedUser.isLoggedIn()) {
            binding.cbMakeDefaultMethod?.makeVisible()
        } else {
            binding.cbMakeDefaultMethod?.makeGone()
        }
        binding.cbMakeDefaultMethod?.isChecked = bankData?.isDefault ?: false

        // A logged-in user who does not own the default service address loses the confirmation
        // checkbox; a guest loses all three checkboxes.
        if (SharedUser.isLoggedIn()) {
            if (Utility.getDefaultServiceAddress()?.isOwner != true) {
                binding.cbConfirmation?.makeGone()
            }
            binding.cbMakeDefaultMethod?.makeVisible()
        } else {
            binding.cbConfirmation?.makeGone()
            binding.cbMakeDefaultMethod?.makeGone()
            binding.cbSaveForFuture?.makeGone()
        }

        // This runs after the login block, so its visibility wins. For example, a logged-in user
        // with save-for-future unchecked ends up with make-default disabled and gone, and
        // confirmation is always hidden when adding.
        if (actionType == ADD_METHOD) {
            binding.cbSaveForFuture?.text = getLabelText(R.string.ML_SaveFroFuture)
            binding.cbConfirmation?.makeGone()
            binding.cbSaveForFuture?.makeVisible()
            binding.cbMakeDefaultMethod?.isEnabled = binding.cbSaveForFuture.isChecked
            if (SharedUser.isLoggedIn()) {
                if (binding.cbSaveForFuture.isChecked) {
                    binding.cbMakeDefaultMethod?.makeVisible()
                } else {
                    binding.cbMakeDefaultMethod?.makeGone()
                }
            }
            if (!SharedUser.isLoggedIn()) {
                binding.cbSaveForFuture?.makeGone()
                binding.cbMakeDefaultMethod?.makeGone()
            }
        } else {
            // For any action other than adding, the bank name is shown and save-for-future is
            // hidden.
            icvBankName?.getView()?.makeVisible()
            binding.cbSaveForFuture?.makeGone()
        }

        // For module value 1, save-for-future is forced on and locked, make-default is hidden and
        // the bank name stays visible. The checked-change listener is attached later, in
        // setListenerOnWidgets, so setting isChecked here does not call onSaveForFutureChecked.
        if (PaymentMethodHelper.getRequestFromWhichModule(arguments) == 1) {
            binding.cbMakeDefaultMethod?.makeGone()
            icvBankName?.getView()?.makeGone()
            binding.cbSaveForFuture?.makeVisible()
            binding.cbSaveForFuture.isChecked = true
            binding.cbSaveForFuture.setEnabled(false)
            icvBankName?.getView()?.makeVisible()
        }
    }

    private fun prepareAccountTypes() {
        // Cleared first so that a recreated view does not get the options twice.
        accountTypeOptions.clear()
        BankAccountType.values().forEach {
            accountTypeOptions.add(
                OptionItemImpl(
                    it.accountTypeId.toString(),
                    getLabelText(it.labelResource)
                )
            )
        }
    }

    /**
     * In add mode every form field is validated. The bank name is also added when save-for-future
     * is checked or the action is not ADD_METHOD, so it can appear twice. For an edit with
     * UPDATE_METHOD, only the bank name is checked.
     */
    private fun getValidations(): java.util.ArrayList<Validation> {
        val validations = java.util.ArrayList<Validation>(0)
        if (!isForUpdate) {
            ValidationUtils.addValidation(icvAccountHolderName, validations)
            ValidationUtils.addValidation(icvAccountType, validations)
            ValidationUtils.addValidation(icvRoutingNumber, validations)
            ValidationUtils.addValidation(icvConfirmRoutingNumber, validations)
            ValidationUtils.addValidation(icvBankName, validations)
            ValidationUtils.addValidation(icvBankAccountNumber, validations)
            ValidationUtils.addValidation(icvConfirmBAN, validations)
            ValidationUtils.addValidation(icvFirstName, validations)
            ValidationUtils.addValidation(icvLastName, validations)
            ValidationUtils.addValidation(icvAddress, validations)
            ValidationUtils.addValidation(icvCity, validations)
            ValidationUtils.addValidation(icvState, validations)
            ValidationUtils.addValidation(icvZipCode, validations)
        }
        if (actionType == ADD_METHOD) {
            if (binding.cbSaveForFuture.isChecked) {
                ValidationUtils.addValidation(icvBankName, validations)
            }
        } else {
            ValidationUtils.addValidation(icvBankName, validations)
        }
        return validations
    }

    /**
     * Shows an empty text when nothing is selected, which leaves the account-type NotEmptyRule
     * failing.
     */
    private fun bindAccountTypeToUI() {
        icvAccountType?.apply {
            setText(selectedAccountType?.title ?: "")
        }
    }

    /**
     * Copies saved data into the form and shows the saved nickname in the bank-name field. An edit
     * with UPDATE_METHOD also disables and hides the account fields, leaving only the bank name
     * and billing address visible.
     */
    private fun bindDataOnUI() {
        this.bankData?.let {
            icvRoutingNumber?.setText(it.routingNumber)
            icvConfirmRoutingNumber?.setText(it.routingNumber)
            icvAccountHolderName?.setText(it.accountHolderName)
            icvBankName?.setText(it.nickName.clean())
            icvBankAccountNumber?.setText(it.bankAccountNumber)
            icvConfirmBAN?.setText(it.bankAccountNumber)
            icvFirstName?.let { it1 -> icvFirstName?.setText(it.billingAddress?.firstName ?: "") }
            icvLastName?.setText(it.billingAddress?.lastName ?: "")
            icvAddress?.setText(it.billingAddress?.street ?: "")
            icvCity?.setText(it.billingAddress?.city ?: "")
            icvState?.setText(it.billingAddress?.state ?: "")
            icvZipCode?.setText(it.billingAddress?.zipcode ?: "")
            it.bankAccountType?.let { accountType ->
                icvAccountType?.setText(
                    getLabelText(
                        accountType.labelResource
                    )
                )
            }

            // Both flags must agree: isForUpdate alone does not lock the account fields when the
            // action is ADD_METHOD.
            if (actionType == UPDATE_METHOD && isForUpdate) {
                icvAccountType?.setEnabled(false)
                icvRoutingNumber?.setEnabled(false)
                icvConfirmRoutingNumber?.setEnabled(false)
                icvAccountHolderName?.setEnabled(false)
                icvBankAccountNumber?.setEnabled(false)
                icvConfirmBAN?.setEnabled(false)

                icvAccountType?.getView()?.makeGone()
                icvRoutingNumber?.getView()?.makeGone()
                icvConfirmRoutingNumber?.getView()?.makeGone()
                icvAccountHolderName?.getView()?.makeGone()
                icvBankAccountNumber?.getView()?.makeGone()
                icvConfirmBAN?.getView()?.makeGone()
                binding.disclaimer?.makeGone()
                binding.cbMakeDefaultMethod?.makeGone()
            }
        }
    }

    /**
     * For a logged-in user, this builds an account request from the default service address and
     * the user's profile, with "" for missing values, and calls addBankProfile. Without a default
     * service address nothing is sent. A guest is reported as successful without a server call.
     */
    internal fun addNewBankMethod() {
        if (SharedUser.isLoggedIn()) {
            ServiceAddressHelper.getDefaultServiceAddress()?.let {
                val addAccountRequest = ServiceAddressHelper.createAccountData(it).apply {
                    this.name1 = SharedUser.getLogInUser()?.getFullName() ?: ""
                    this.nameOrg1 = SharedUser.getLogInUser()?.getFullName() ?: ""
                    this.firstName = SharedUser.getLogInUser()?.firstName ?: ""
                    this.lastName = SharedUser.getLogInUser()?.lastName ?: ""
                    this.email = SharedUser.getLogInUser()?.email ?: ""
                    this.type = it.accountType.toString()
                    this.primaryContactNumber =
                        SharedUser.getLoginData()?.loginCustomData?.phoneNumber ?: ""
                }
                // Hidden by the new-payment-method observer or by the error observer.
                showLoader()
                viewModel.addBankProfile(
                    bankData!!,
                    addAccountRequest,
                    SharedUser.getPaymentToken()?.accessToken.clean(),
                    userPaymentToken
                )
            }
        } else {
            sendSuccessResultBackToCaller(bankData!!)
        }
    }

    /**
     * Rebuilds bankData from the current form, so it must run after validation and before any
     * request that reads bankData.
     */
    internal fun fillBankDetail() {
        if (bankData == null) {
            bankData = PaymentMethodData("BANK")
        }
        // Both values fall back to "" when there is no default service address.
        bankData?.serviceAccountNumber = ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        bankData?.bpNumber = ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber ?: ""
        bankData?.routingNumber = icvRoutingNumber?.getText().toString()
        bankData?.accountHolderName = icvAccountHolderName?.getText().toString()
        bankData?.bankName = icvBankName?.getText().toString()
        bankData?.nickName = icvBankName?.getText().toString()
        // Taken from the confirmation field; validation has already required it to equal the
        // account number after clean() and ignoring case.
        bankData?.bankAccountNumber = icvConfirmBAN?.getText().toString()
        bankData?.billingAddress = BillingAddress().apply {
            this.firstName = icvFirstName?.getRawText() ?: ""
            this.lastName = icvLastName?.getRawText() ?: ""
            this.street = icvAddress?.getRawText() ?: ""
            this.city = icvCity?.getRawText() ?: ""
            this.state = icvState?.getRawText() ?: ""
            this.zipcode = icvZipCode?.getRawText() ?: ""
        }
        // The method is marked for saving when either checkbox is checked, even if that checkbox
        // is hidden.
        bankData?.saveAfterPayment = binding.cbConfirmation.isChecked || binding.cbSaveForFuture.isChecked
        bankData?.setAsDefault = binding.cbMakeDefaultMethod.isChecked
        // The fallback applies when no type was picked. Otherwise the option id written by
        // prepareAccountTypes is parsed back into a type id and mapped to its enum.
        var localAcType = BankAccountType.PERSONAL_CHECKING.accountTypeId
        selectedAccountType?.optionId?.let {
            localAcType = it.parseInt()
        }
        bankData?.bankAccountType = BankAccountType.getAccountTypeById(localAcType)
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The title is chosen from the arguments directly rather than from isForUpdate, so it is
        // correct even before initArguments runs.
        return getCommonToolBar(
            if(PaymentMethodHelper.isForUpdate(arguments)) "Edit Payment Method" else "Add Payment Method"
        )
    }

    /**
     * Returns no extras, so the default factory gets nothing from the fragment such as its
     * arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {
        // Scoped to this fragment, so its LiveData and requests are separate from any parent's
        // view model.
        viewModel = ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listening parent fragment takes precedence over the host context.
        if (parentFragment is PaymentMethodActionListener) {
            callback = parentFragment as PaymentMethodActionListener
        } else if (context is PaymentMethodActionListener) {
            callback = context
        }
    }

    /**
     * Writes the chosen place's street, city, state and zip into the billing fields; the first and
     * last name are left unchanged.
     */
    class GooglePlacesSelectionListener(
        private val bankDetailFragment: BankDetailFragment
    ) : GooglePlacesItemSelectionListener {

        override fun onItemSelected(item: AutocompletePrediction, place: Place) {
            place.apply {
                bankDetailFragment.icvAddress?.setText(this.shortAddress())
                bankDetailFragment.icvCity?.setText(this.city())
                bankDetailFragment.icvState?.setText(this.state())
                bankDetailFragment.icvZipCode?.setText(this.zip())
            }
        }
    }

    /**
     * With a valid payment token, this sends the update with the bank-name field as the new
     * nickname. Otherwise it records UPDATE_METHOD and requests a token, and the token observer
     * calls this method again through performPendingAction.
     */
    internal fun updateBankMethod() {
        bankData?.let { pm ->
            if (SharedUser.hasValidPaymentToken) {
                showLoader()
                viewModel.updateBankDetail(
                    ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber ?: "",
                    pm.paymentTokenId,
                    pm.customerRefNumber,
                    SharedUser.getLogInUser()?.id.parseLong(),
                    pm.getPaymentTypeId(),
                    icvBankName?.getText()?.toString() ?: "",
                    SharedUser.getPaymentToken()?.accessToken.clean()
                )
            } else {
                pendingAction = UPDATE_METHOD
                showLoader()
                createPaymentToken()
            }
        }
    }


    private fun createPaymentToken() {
        showLoader()
        viewModel.getPaymentToken()
    }

    /**
     * A logged-in user needs a user payment token for the default service account first. A guest
     * skips to addNewBankMethod, which reports directly.
     */
    private fun getUserPaymentToken() {
        if (SharedUser.isLoggedIn()) {
            showLoader()
            viewModel.getUserPaymentToken(
                SharedUser.getLogInUser()?.id,
                Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            )
        } else addNewBankMethod()
    }

    /**
     * The result arrives in the getBankNameDetails observer, which also hides the loader.
     */
    internal fun fetchBankName(routingNumber: String) {
        showLoader()
        viewModel.fetchBankName(routingNumber)
    }

    /**
     * Sends RESULT_OK with an intent built from bankData; if no target fragment is set, nothing is
     * delivered.
     */
    private fun checkAndSendDataToTargetFragment() {
        val intent = PaymentMethodHelper.createResultData(bankData)
        targetFragment?.onActivityResult(
            targetRequestCode, Activity.RESULT_OK,
            intent
        )
    }

    private fun checkAndSendCancelResult() {
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
    }

    /**
     * Any value other than the two action constants, including the initial -1, does nothing.
     */
    private fun performPendingAction() {
        when (pendingAction) {
            ADD_METHOD -> addNewBankMethod()
            UPDATE_METHOD -> updateBankMethod()
        }
    }

    /**
     * The target-fragment result is sent only when nested in a parent or when started for a
     * result; the callback is invoked whenever one was resolved.
     */
    internal fun sendSuccessResultBackToCaller(bankData: PaymentMethodData) {
        if (parentFragment != null || activity?.callingActivity != null) {
            checkAndSendDataToTargetFragment()
        }

        callback?.onPaymentMethodAddedOrUpdated(bankData)
    }

    private fun showAccountType() {
        // Hides the keyboard first so the chooser dialog is not covered.
        binding.container?.let { it.hideKeyboard(it.context) }
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_SelectAccountType))
            .singleChoice(
                accountTypeOptions,
                object : SingleChoiceItemSelectionListener {
                    override fun onItemSelected(item: OptionItem) {
                        selectedAccountType = item
                        bindAccountTypeToUI()
                    }
                },
                selectedAccountType
            )
            .show(childFragmentManager)
    }

    private fun testData() {
        bankData = PaymentMethodHelper.dummyPaymentMethods[0] as PaymentMethodData?
        bindDataOnUI()
    }

    private fun getRoutingNumberWatcher() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Every edit invalidates the looked-up name. A new lookup starts only when both fields are
        // non-empty and equal ignoring case: routing "123" with confirmation "12" does nothing,
        // and typing the final "3" starts a lookup for "123".
        override fun afterTextChanged(editable: Editable?) {
            isBankNameFetched = false
            icvBankName?.setText("")
            val routingNumber = icvRoutingNumber?.getRawText().clean()
            val routingNumberConfirm = icvConfirmRoutingNumber?.getRawText().clean()
            if (routingNumber.isNonEmptyString() && routingNumber.equals(
                    routingNumberConfirm,
                    true
                )
            ) {
                fetchBankName(routingNumber)
            }
        }
    }

    /**
     * Opens the privacy URL stored under the login page's parsed URL list.
     */
    class PrivacyClickListener : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = SharedPreferenceManager.getUrlFromParsedList(
                ApplicationConstants.ParentOfItems.LOGINPAGE,
                ApplicationConstants.Module.LOGIN,
                "privacyUrl"
            )
            openWebUrl(widget, url)
        }
    }

    /**
     * Opens the terms-of-use URL from the same parsed list, under the "termsOfuseUrl" key.
     */
    class TermsClickListener : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = SharedPreferenceManager.getUrlFromParsedList(
                ApplicationConstants.ParentOfItems.LOGINPAGE,
                ApplicationConstants.Module.LOGIN,
                "termsOfuseUrl"
            )
            openWebUrl(widget, url)
        }
    }

}
