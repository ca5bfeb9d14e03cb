/*
 * Collects a card's number, holder name, expiry, CVV, nickname and billing address, then either
 * hands the filled PaymentMethodData straight back or sends it to the server through
 * PaymentMethodViewModel. onViewCreated runs initArguments, initViews, setListenerOnWidgets and
 * setTextToWidgets in that order, and bindDataOnUI when a method was passed in. View model replies
 * arrive as LiveData and are routed to the static companion handlers, which receive the fragment
 * as a parameter and change its fields. The state these steps share is cardData, isForUpdate,
 * actionType, the selected expiry month and year, userPaymentToken and pendingAction. Adding may
 * first fetch a user payment token, and updating may first fetch a gateway token before the real
 * request is sent.
 */
package com.pelnelio.scm.module.payment_method.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.gallara.mobileapp.view.CompoundCheckedChangeListener
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.GooglePlacesItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.GooglePlacesItemSelectionListener
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.city
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.utils.shortAddress
import com.pelnelio.scm.application.utils.state
import com.pelnelio.scm.application.utils.zip
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentCardDetailBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.payment_method.callback.PaymentMethodActionListener
import com.pelnelio.scm.module.payment_method.model.BillingAddress
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodHelper
import com.pelnelio.scm.module.payment_method.model.PaymentToken
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel

/**
 * Card form, the card counterpart of BankDetailFragment. Clicks, LiveData and the save-for-future
 * checkbox reach it through CardDetailClickListener, CardDetailObserver and
 * CompoundCheckedChangeListener; validation ends in CardValidateListener.
 */
class CardDetailFragment : BaseFragment(), CardExpiryDatePicker.ExpiryDataSelectionListener {

    /**
     * Set in onCreateView. Every companion handler reaches views through it, so it must be read
     * only after the view exists; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCardDetailBinding
    /**
     * Assigned in initViewModel. setObservers and every request method read it.
     */
    private lateinit var viewModel: PaymentMethodViewModel
    /**
     * Set in onAttach. It stays null when neither the parent fragment nor the activity implements
     * the listener, and then cancel and success notifications are dropped because every call uses
     * ?.
     */
    private var callback: PaymentMethodActionListener? = null

    /**
     * Starts as a blank card entry but is replaced by whatever initArguments reads, which may be
     * null.
     */
    internal var cardData: PaymentMethodData? = PaymentMethodData("CARD")

    /**
     * These wrappers are created in initViews and are null before then, so every access goes
     * through ?. and does nothing while they are unset.
     */
    private var icvCardNumber: ItemContentView? = null
    private var icvCardHolderName: ItemContentView? = null
    private var icvCardNickname: ItemContentView? = null
    private var icvExpiryMonth: ItemContentView? = null
    private var icvExpiryYear: ItemContentView? = null
    private var icvCVV: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    /**
     * Internal so GooglePlacesSelectionListener can write the picked address into these fields.
     */
    internal var icvAddress: ItemContentView? = null
    internal var icvCity: ItemContentView? = null
    internal var icvState: ItemContentView? = null
    internal var icvZipCode: ItemContentView? = null
    internal var icvGoogleAddresss: ItemContentView? = null

    /**
     * -1 means nothing is chosen. Months are 1-based, 1 to 12.
     */
    private var selectedMonth = -1
    /**
     * A full four-digit year. fillCardDetail and bindDataOnUI pair it with selectedMonth in the
     * yyyyMM expiry string.
     */
    private var selectedYear = -1

    /**
     * True exactly when the arguments carry a PaymentMethodData. It decides which fields are
     * validated and read back, the Next button's label, and whether bindDataOnUI runs.
     */
    internal var isForUpdate: Boolean = false

    /**
     * Read from the arguments' action in initArguments, which defaults to 1 (ADD_METHOD) when the
     * key is missing.
     */
    internal var actionType = ADD_METHOD

    /**
     * Stays null until onUserPaymentTokenRead stores it. addNewCardMethod passes it on unchanged,
     * so a request made before that point carries null.
     */
    private var userPaymentToken: UserPaymentToken? = null

    /**
     * Holds ADD_METHOD or UPDATE_METHOD while a payment token request is in flight. -1 means there
     * is nothing to resume.
     */
    private var pendingAction = -1

    companion object {
        const val TAG_NAME = "CardDetailFragment"
        /**
         * These hold the same numbers, 1 and 2, that PaymentMethodHelper.getAction returns, so
         * actionType compares against them directly.
         */
        private const val ADD_METHOD = 1
        private const val UPDATE_METHOD = 2

        /**
         * Null args leave the fragment's arguments unset.
         */
        fun newInstance(args: Bundle?) = CardDetailFragment().apply {
            // When args is given, the bundle is stored as is and becomes the source that
            // initArguments, initViews and getToolbarData read.
            args?.let {
                this.arguments = args
            }
        }

        /**
         * Cancel button.
         */
        @JvmStatic
        fun onCancelClick(fragment: CardDetailFragment, view: View) {
            // Nothing happens when no listener was found in onAttach.
            fragment.callback?.onPaymentMethodCanceled()
        }

        /**
         * Next button: validates the form, CardValidateListener takes it from there.
         */
        @JvmStatic
        fun onNextClick(fragment: CardDetailFragment, view: View) {
            // The list of validations is built at the moment of the click, so it reflects the
            // current update mode and save-for-future state.
            Validator.with(fragment.requireActivity().applicationContext)
                .setListener(CardValidateListener(fragment))
                .validate(fragment.getValidations())
        }

        /**
         * Expiry month field.
         */
        @JvmStatic
        fun onExpiryMonthClick(fragment: CardDetailFragment, view: View) {
            // Both expiry fields open the same picker, differing only in the type passed.
            fragment.showExpiryPicker(CardExpiryDatePicker.TYPE_MONTH)
        }

        /**
         * Expiry year field.
         */
        @JvmStatic
        fun onExpiryYearClick(fragment: CardDetailFragment, view: View) {
            fragment.showExpiryPicker(CardExpiryDatePicker.TYPE_YEAR)
        }

        /**
         * Billing address search field.
         */
        @JvmStatic
        fun onBillingAddressClick(fragment: CardDetailFragment, view: View) {
            // The dialog is shown on the child fragment manager. The chosen place comes back
            // through GooglePlacesSelectionListener.
            GooglePlacesItemSelectionDialogFragment.Builder()
                .singleChoice(GooglePlacesSelectionListener(fragment))
                .show(fragment.childFragmentManager)
        }

        /**
         * Info icon beside the CVV field.
         */
        @JvmStatic
        fun onCvvInfoClick(fragment: CardDetailFragment, view: View) {
            SCMAlertDialog.showDialog(
                "The CVV is the 3 or 4 digit security code printed on your card.",
                fragment.requireActivity()
            )
        }

        /**
         * The user payment token is stored and then used at once by addNewCardMethod.
         */
        @JvmStatic
        fun onUserPaymentTokenRead(fragment: CardDetailFragment, token: UserPaymentToken) {
            // The loader is hidden before addNewCardMethod runs, which shows it again if it sends
            // a request.
            fragment.hideLoader()
            fragment.userPaymentToken = token
            // Runs whatever the token holds. UserPaymentToken.mapWithJSON gives empty key and iv
            // strings when its JSON was null.
            fragment.addNewCardMethod()
        }

        /**
         * A new card was saved. The nickname entered on this screen is kept. Only UPDATE_METHOD
         * logs the event and shows a success dialog; other actions return the card at once.
         */
        @JvmStatic
        fun onPaymentMethodDataChanged(fragment: CardDetailFragment, data: PaymentMethodData) {
            fragment.hideLoader()
            // The server's nickname is used only when the fragment has no cardData or its nickname
            // is null, so a nickname typed here takes precedence.
            data.nickName = fragment.cardData?.nickName ?: data.nickName
            // For UPDATE_METHOD the behaviour event is logged and the result is held until the
            // user confirms the dialog.
            if (fragment.actionType == UPDATE_METHOD) {
                // The customer and service account numbers come from the default service address
                // and are passed through clean().
                fragment.viewModel.createC4CRequest(Utility.getDefaultServiceAddress()?.customerNumber.clean(), Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean(), "Billing", "Payment Method",
                    UserBehaviourUtils.Billing.addedPaymentMethod, null, null, "", "", true)
                SCMAlertDialog.showDialog(
                    fragment.getLabelText(R.string.ML_NewPaymentMethodSuccess),
                    fragment.requireActivity(),
                    positiveListener = { fragment.sendSuccessResultBackToCaller(data) }
                )
            } else {
                // For any other action there is no dialog, and the saved card goes back to the
                // caller at once.
                fragment.sendSuccessResultBackToCaller(data)
            }
        }

        /**
         * After an update, the locally filled cardData is returned once the dialog is confirmed.
         */
        @JvmStatic
        fun onPaymentMethodDataUpdated(fragment: CardDetailFragment, data: PaymentMethodData) {
            // The update reply is not returned. The dialog's positive button returns the locally
            // filled cardData instead.
            fragment.hideLoader()
            fragment.viewModel.createC4CRequest(Utility.getDefaultServiceAddress()?.customerNumber.clean(), Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean(), "Billing", "Payment Method",
                UserBehaviourUtils.Billing.editedPaymentMethod, null, null, "", "", true)
            SCMAlertDialog.showDialog(
                fragment.getLabelText(R.string.ML_UpdatePaymentMethodSuccess),
                fragment.requireActivity(),
                positiveListener = { fragment.sendSuccessResultBackToCaller(fragment.cardData!!) }
            )
        }

        @JvmStatic
        fun onPaymentTokenRead(fragment: CardDetailFragment, token: PaymentToken) {
            // The token argument is not read here. The resumed action takes the access token from
            // SharedUser.getPaymentToken.
            fragment.hideLoader()
            fragment.performPendingAction()
        }

        /**
         * Every view model error hides the loader, so no request leaves it showing.
         */
        @JvmStatic
        fun onPaymentTokenError(fragment: CardDetailFragment, error: ErrorObserver) {
            // The error is logged first, then the loader is hidden, then the message is shown.
            fragment.logHttpError(error)
            fragment.hideLoader()
            fragment.showError(error)
        }

        /**
         * Acts only when adding. Unchecking save-for-future also unchecks and disables
         * make-default; the nickname and the default checkbox show only while it is checked.
         */
        @JvmStatic
        fun onSaveCardCheckedChanged(fragment: CardDetailFragment, button: CompoundButton, isChecked: Boolean) {
            // In edit mode the checkbox is hidden by initViews, so this check stops any change
            // there from taking effect.
            if (fragment.actionType == ADD_METHOD) {
                if (!isChecked) {
                    // Make-default is unchecked before it is disabled, so a disabled box never
                    // stays checked and setAsDefault in fillCardDetail ends up false.
                    fragment.binding.cbMakeDefaultMethod.isChecked = false
                }
                fragment.binding.cbMakeDefaultMethod.isEnabled = isChecked
                if (isChecked) {
                    fragment.icvCardNickname?.getView()?.makeVisible()
                    // Guests never see make-default, even with save-for-future checked.
                    if (SharedUser.isLoggedIn()) {
                        fragment.binding.cbMakeDefaultMethod.makeVisible()
                    }
                } else {
                    fragment.icvCardNickname?.getView()?.makeGone()
                    fragment.binding.cbMakeDefaultMethod.makeGone()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentCardDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews sets checkbox states before the save-for-future listener is attached, and
        // bindDataOnUI runs last so it overrides the defaults.
        initArguments()
        initViews()
        setListenerOnWidgets()
        setTextToWidgets()
        // Only an edit or a preselected method has values to put into the fields.
        if (isForUpdate) {
            bindDataOnUI()
        }
    }

    private fun initArguments() {
        // Both values come from the same key, so right after these two lines isForUpdate is true
        // exactly when cardData is non-null.
        isForUpdate = PaymentMethodHelper.isForUpdate(arguments)
        cardData = PaymentMethodHelper.getPaymentMethodData(arguments)
        // A missing action counts as 1, the same value as ADD_METHOD.
        actionType = PaymentMethodHelper.getAction(arguments)
    }

    private fun initViews() {
        // The number must pass NotEmptyRule and then CardNumberRule, and the filter stops input
        // after 19 characters.
        icvCardNumber = ItemContentView(requireActivity(), binding.eltCardNumber)
            .setHint("Card Number *")
            .setInputType(3)
            .addValidationRule(NotEmptyRule("Please enter Card Number."))
            .addValidationRule(CardNumberRule("Please enter a valid Card Number."))
            .addMaxLengthFilter(19)
        icvCardHolderName = ItemContentView(requireActivity(), binding.eltCardHolderName)
            .setHint("Name on Card *")
            .addValidationRule(NotEmptyRule("Please enter Name on Card."))
            .addMaxLengthFilter(60)
            .setInputType(10)
        // The expiry fields take no typed input. Their text is set only by the picker callbacks,
        // which also set selectedMonth and selectedYear.
        icvExpiryMonth = ItemContentView(requireActivity(), binding.eltExpiryMonth)
            .setHint(getLabelText(R.string.ML_ExpiryMonth))
            .addValidationRule(NotEmptyRule("Please select Expiry Month."))
            .setOnClickListener(CardDetailClickListener(this, 1))
        icvExpiryYear = ItemContentView(requireActivity(), binding.eltExpiryYear)
            .setHint(getLabelText(R.string.ML_ExpiryYear))
            .addValidationRule(NotEmptyRule("Please select Expiry Year."))
            .setOnClickListener(CardDetailClickListener(this, 3))
        // With LengthRule(3, 4), "12" fails and both "123" and "1234" pass. The filter blocks a
        // fifth character.
        icvCVV = ItemContentView(requireActivity(), binding.eltCVV)
            .setHint("CVV *")
            .setInputType(7)
            .addValidationRule(NotEmptyRule("Please enter CVV."))
            .addValidationRule(LengthRule(3, 4, "Please enter a valid CVV."))
            .addMaxLengthFilter(4)
        // The nickname rule is always attached. getValidations decides whether it is checked.
        icvCardNickname = ItemContentView(requireActivity(), binding.eltCardNickname)
            .setHint(getLabelText(R.string.ML_AccountNickname))
            .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Please_Enter_Account_Nickname)))
            .addMaxLengthFilter(60)

        ///Billing UI
        icvGoogleAddresss = BillingUtils.initBillingGoogleSearchAddress(requireActivity(), binding.paymentBillLayout.eltGoogleAddress)
            .setOnClickListener(CardDetailClickListener(this, 4))
        // The billing fields and their rules are set up by BillingUtils, and they are checked only
        // when adding.
        icvFirstName = BillingUtils.initBillingFirstName(requireActivity(), binding.paymentBillLayout.eltFirstName)
        icvLastName = BillingUtils.initBillingLastName(requireActivity(), binding.paymentBillLayout.eltLastName)
        icvAddress = BillingUtils.initBillingAddress(requireActivity(), binding.paymentBillLayout.eltAddress)
        icvCity = BillingUtils.initBillingCity(requireActivity(), binding.paymentBillLayout.eltCity)
        icvState = BillingUtils.initBillingState(requireActivity(), binding.paymentBillLayout.eltState)
        icvZipCode = BillingUtils.initBillingZip(requireActivity(), binding.paymentBillLayout.eltZipCode)

        // Reflects the stored default flag. When adding with no data this is false.
        binding.cbMakeDefaultMethod.isChecked = cardData?.isDefault ?: false
        // For a logged-in user the confirmation checkbox stays only when the default service
        // address belongs to an owner. Guests see none of the three checkboxes.
        if (SharedUser.isLoggedIn()) {
            if (Utility.getDefaultServiceAddress()?.isOwner != true) {
                binding.cbConfirmation.makeGone()
            }
            binding.cbMakeDefaultMethod.makeVisible()
        } else {
            binding.cbConfirmation.makeGone()
            binding.cbMakeDefaultMethod.makeGone()
            binding.cbSaveForFuture.makeGone()
        }

        // When adding, the confirmation checkbox is always hidden, whatever the owner check above
        // decided.
        if (actionType == ADD_METHOD) {
            binding.cbSaveForFuture.text = getLabelText(R.string.ML_SaveFroFuture)
            binding.cbConfirmation.makeGone()
            // The listener is not attached yet, so this block sets up by hand the same state that
            // onSaveCardCheckedChanged would produce.
            binding.cbMakeDefaultMethod.isEnabled = binding.cbSaveForFuture.isChecked
            if (SharedUser.isLoggedIn()) {
                binding.cbSaveForFuture.makeVisible()
                if (binding.cbSaveForFuture.isChecked) {
                    binding.cbMakeDefaultMethod.makeVisible()
                    icvCardNickname?.getView()?.makeVisible()
                } else {
                    binding.cbMakeDefaultMethod.makeGone()
                    icvCardNickname?.getView()?.makeGone()
                }
            }
        } else {
            // In edit mode the nickname is always shown and save-for-future is hidden.
            icvCardNickname?.getView()?.makeVisible()
            binding.cbSaveForFuture.makeGone()
        }

        // When the request module id is 1, save-for-future is forced on and locked, the default
        // checkbox is hidden and the nickname is shown.
        if (PaymentMethodHelper.getRequestFromWhichModule(arguments) == 1) {
            binding.cbMakeDefaultMethod.makeGone()
            binding.cbSaveForFuture.makeVisible()
            binding.cbSaveForFuture.isChecked = true
            // The checkbox is set and locked before setListenerOnWidgets attaches the listener, so
            // onSaveCardCheckedChanged does not run for this change. Make-default keeps the
            // disabled state set above and stays hidden.
            binding.cbSaveForFuture.isEnabled = false
            icvCardNickname?.getView()?.makeVisible()
        }
    }

    private fun setListenerOnWidgets() {
        // Each span is built from the checkbox's current text, so this must run after initViews
        // has set the save-for-future label.
        Utility.makeClickableSpan(binding.cbSaveForFuture, binding.cbSaveForFuture.text.toString(), Utility.getLabelText(R.string.ML_TermsAndConditions), CardFirstTermsSpanClickListener())
        Utility.makeClickableSpan(binding.cbConfirmation, binding.cbConfirmation.text.toString(), Utility.getLabelText(R.string.ML_TermsAndConditions), CardSecondTermsSpanClickListener())
        binding.bottomCTA.btnNext.setOnClickListener(CardDetailClickListener(this, 2))
        binding.bottomCTA.btnCancel.setOnClickListener(CardDetailClickListener(this, 0))
        binding.icInfo.setOnClickListener(CardDetailClickListener(this, 5))
        // The listener is attached last, so the checkbox changes made in initViews never reach
        // onSaveCardCheckedChanged.
        binding.cbSaveForFuture.setOnCheckedChangeListener(CompoundCheckedChangeListener(this, 7))
    }

    private fun setTextToWidgets() {
        // The disclaimer is hidden in every mode.
        binding.disclaimer.makeGone()
        binding.bottomCTA.btnNext.text =
            if (isForUpdate) Utility.getLabelText(R.string.ML_Update) else Utility.getLabelText(R.string.ML_Add)
        binding.bottomCTA.btnCancel.text = Utility.getLabelText(R.string.ML_Common_Navigation_cancel)
    }

    override fun setObservers() {
        // Each observer is bound to the fragment's own lifecycle, so updates stop once the
        // fragment is destroyed.
        viewModel.getUserPaymentTokenASLivedata().observe(this, CardDetailObserver(this, 0))
        viewModel.getNewPaymentMethodAddedAsLiveData().observe(this, CardDetailObserver(this, 1))
        viewModel.getUpdatedPaymentMethodAsLiveData().observe(this, CardDetailObserver(this, 2))
        viewModel.getPaymentTokenAsLiveData().observe(this, CardDetailObserver(this, 3))
        viewModel.getErrorObserver().observe(this, CardDetailObserver(this, 4))
    }

    override fun initViewModel() {
        // The view model is scoped to this fragment, so each new instance of the fragment gets its
        // own view model.
        viewModel = ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
    }

    /**
     * Supplies no creation extras, as BankDetailFragment does.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The title is read from the arguments rather than from isForUpdate, so it does not depend
        // on initArguments having run.
        return getCommonToolBar(
            if (PaymentMethodHelper.isForUpdate(arguments)) "Edit Payment Method" else "Add Payment Method"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment implementing the listener takes precedence over the host activity.
        if (parentFragment is PaymentMethodActionListener) {
            // The cast cannot fail here because the is check has just passed.
            callback = parentFragment as PaymentMethodActionListener
        } else if (context is PaymentMethodActionListener) {
            callback = context
        }
    }

    override fun onExpiryMonthSelected(expiryMonth: Int, monthName: String) {
        // The month number is stored for fillCardDetail, while the field shows the name that the
        // picker supplied.
        selectedMonth = expiryMonth
        icvExpiryMonth?.setText(monthName)
    }

    override fun onExpiryYearSelected(expiryYear: Int, selectedValue: String) {
        selectedYear = expiryYear
        icvExpiryYear?.setText(selectedValue)
    }

    private fun showExpiryPicker(@CardExpiryDatePicker.ExpiryPickerType type: Int) {
        // The keyboard is hidden first, so it does not cover the picker dialog.
        binding.container.let { it.hideKeyboard(it.context) }
        // The current selection is passed so the picker can start from it; it is -1 while nothing
        // is chosen.
        CardExpiryDatePicker.newInstance(type, selectedMonth, selectedYear).apply {
            listener = this@CardDetailFragment
        }.show(childFragmentManager, CardExpiryDatePicker.TAG)
    }

    private fun getValidations(): java.util.ArrayList<Validation> {
        val validations = java.util.ArrayList<Validation>(0)
        // For updates only the nickname and the expiry date can change.
        if (!isForUpdate) {
            ValidationUtils.addValidation(icvCardNumber, validations)
            ValidationUtils.addValidation(icvCardHolderName, validations)
            ValidationUtils.addValidation(icvCVV, validations)
            ValidationUtils.addValidation(icvFirstName, validations)
            ValidationUtils.addValidation(icvLastName, validations)
            ValidationUtils.addValidation(icvAddress, validations)
            ValidationUtils.addValidation(icvCity, validations)
            ValidationUtils.addValidation(icvState, validations)
            ValidationUtils.addValidation(icvZipCode, validations)
        }
        // Expiry is validated in both modes because updateCardMethod sends the expiry date.
        ValidationUtils.addValidation(icvExpiryMonth, validations)
        ValidationUtils.addValidation(icvExpiryYear, validations)
        // When adding, the nickname is checked only if the card is being saved.
        if (actionType != ADD_METHOD || binding.cbSaveForFuture.isChecked) {
            ValidationUtils.addValidation(icvCardNickname, validations)
        }
        return validations
    }

    private fun bindDataOnUI() {
        cardData?.let {
            // The number is shown through getFormattedNumber, not as the raw stored value.
            icvCardNumber?.setText(it.getFormattedNumber())
            icvCardHolderName?.setText(it.nameOnCard)
            icvCardNickname?.setText(it.nickName.clean())
            // expiryDate is in "yyyyMM" form.
            if (it.expiryDate.length == 6) {
                // For example, "203012" gives year 2030 and month 12. Month 3 is shown as "03" by
                // the %02d format. Any other length leaves both values at -1.
                selectedYear = it.expiryDate.substring(0, 4).parseInt()
                selectedMonth = it.expiryDate.substring(4, 6).parseInt()
                icvExpiryYear?.setText(selectedYear.toString())
                icvExpiryMonth?.setText(String.format("%02d", selectedMonth))
            }
            // Each billing field falls back to an empty string when there is no billing address.
            icvFirstName?.setText(it.billingAddress?.firstName ?: "")
            icvLastName?.setText(it.billingAddress?.lastName ?: "")
            icvAddress?.setText(it.billingAddress?.street ?: "")
            icvCity?.setText(it.billingAddress?.city ?: "")
            icvState?.setText(it.billingAddress?.state ?: "")
            icvZipCode?.setText(it.billingAddress?.zipcode ?: "")

            // Both flags must agree before the card fields are locked and hidden.
            if (actionType == UPDATE_METHOD && isForUpdate) {
                // The card number, holder name and CVV are both disabled and hidden.
                // fillCardDetail does not read them in update mode.
                icvCardNumber?.setEnabled(false)
                icvCardHolderName?.setEnabled(false)
                icvCVV?.setEnabled(false)
                icvCardNumber?.getView()?.makeGone()
                icvCardHolderName?.getView()?.makeGone()
                icvCVV?.getView()?.makeGone()
                binding.icInfo.makeGone()
                binding.disclaimer.makeGone()
                binding.cbMakeDefaultMethod.makeGone()
            }
        }
    }

    internal fun fillCardDetail() {
        // initArguments may have replaced the initial PaymentMethodData("CARD") with null.
        if (cardData == null) {
            cardData = PaymentMethodData("CARD")
        }
        // Both numbers become empty strings when there is no default service address.
        cardData?.serviceAccountNumber = ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        cardData?.bpNumber = ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber ?: ""
        // When editing, the card number, name and CVV already in cardData are kept as they are.
        if (!isForUpdate) {
            cardData?.cardNumber = icvCardNumber?.getRawText().clean()
            cardData?.nameOnCard = icvCardHolderName?.getRawText().clean()
            cardData?.cvv = icvCVV?.getRawText().clean()
        }
        // For example, year 2030 and month 3 give "203003". Validation requires both picker
        // fields, so both values are set before this runs.
        cardData?.expiryDate = String.format("%04d%02d", selectedYear, selectedMonth)
        // The nickname is always taken from the field, even when the field is hidden.
        cardData?.nickName = icvCardNickname?.getRawText().clean()
        // A new BillingAddress replaces any existing one, built from the raw text of each field.
        cardData?.billingAddress = BillingAddress().apply {
            this.firstName = icvFirstName?.getRawText() ?: ""
            this.lastName = icvLastName?.getRawText() ?: ""
            this.street = icvAddress?.getRawText() ?: ""
            this.city = icvCity?.getRawText() ?: ""
            this.state = icvState?.getRawText() ?: ""
            this.zipcode = icvZipCode?.getRawText() ?: ""
        }
        // Either checkbox counts. A hidden checkbox keeps its checked state and still counts here.
        cardData?.saveAfterPayment = binding.cbConfirmation.isChecked || binding.cbSaveForFuture.isChecked
        cardData?.setAsDefault = binding.cbMakeDefaultMethod.isChecked
    }

    internal fun addNewCardMethod() {
        if (SharedUser.isLoggedIn()) {
            // A logged-in user with no default service address gets no request.
            ServiceAddressHelper.getDefaultServiceAddress()?.let {
                // The account request starts from the default service address and adds the
                // logged-in user's name, email and phone. Any missing value becomes an empty
                // string.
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
                // The loader is shown only when a request is actually sent.
                showLoader()
                // cardData must already be filled. The access token is the SharedUser payment
                // token, cleaned when absent.
                viewModel.addCardProfile(
                    cardData!!,
                    addAccountRequest,
                    SharedUser.getPaymentToken()?.accessToken.clean(),
                    userPaymentToken
                )
            }
        } else {
            // Guests are not saved on the server. The entered card goes straight back.
            sendSuccessResultBackToCaller(cardData!!)
        }
    }

    internal fun getUserPaymentToken() {
        if (SharedUser.isLoggedIn()) {
            showLoader()
            // The reply arrives through onUserPaymentTokenRead, which then calls addNewCardMethod.
            viewModel.getUserPaymentToken(SharedUser.getLogInUser()?.id, Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean())
        } else addNewCardMethod()
    }

    internal fun updateCardMethod() {
        // Nothing is sent when there is no cardData.
        cardData?.let { pm ->
            if (SharedUser.hasValidPaymentToken) {
                showLoader()
                // The expiry string is sent as a number, so "203012" becomes 203012.
                viewModel.updateCardDetail(
                    ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber ?: "",
                    pm.paymentTokenId,
                    pm.customerRefNumber,
                    SharedUser.getLogInUser()?.id.parseLong(),
                    pm.getPaymentTypeId(),
                    pm.nickName,
                    pm.expiryDate.parseLong(),
                    SharedUser.getPaymentToken()?.accessToken.clean()
                )
            } else {
                // The update is remembered, and onPaymentTokenRead resumes it through
                // performPendingAction once the token arrives.
                pendingAction = UPDATE_METHOD
                showLoader()
                viewModel.getPaymentToken()
            }
        }
    }

    /**
     * Only ADD_METHOD and UPDATE_METHOD trigger an action. The initial -1 does nothing.
     */
    private fun performPendingAction() {
        // The when has no else branch, so any value other than the two constants does nothing.
        when (pendingAction) {
            ADD_METHOD -> addNewCardMethod()
            UPDATE_METHOD -> updateCardMethod()
        }
    }

    internal fun sendSuccessResultBackToCaller(cardData: PaymentMethodData) {
        // A target-fragment result is sent only when hosted in a parent fragment or started for a
        // result. The callback, if set, is always notified.
        if (parentFragment != null || activity?.callingActivity != null) {
            // The result intent uses PaymentMethodHelper's key, so callers read it back with
            // getPaymentMethodData.
            targetFragment?.onActivityResult(
                targetRequestCode, Activity.RESULT_OK,
                PaymentMethodHelper.createResultData(cardData)
            )
        }
        // This notification does not depend on the host check above.
        callback?.onPaymentMethodAddedOrUpdated(cardData)
    }

    /**
     * Fills the billing address fields from the chosen Places suggestion, as
     * BankAddressSelectionListener does for the bank form.
     */
    class GooglePlacesSelectionListener(
        private val cardDetailFragment: CardDetailFragment
    ) : GooglePlacesItemSelectionListener {

        override fun onItemSelected(prediction: AutocompletePrediction, place: Place) {
            // The search field shows the prediction's full text. Street, city, state and zip come
            // from the Place through the extension functions.
            cardDetailFragment.icvGoogleAddresss?.setText(prediction.getFullText(null))
            cardDetailFragment.icvAddress?.setText(place.shortAddress())
            cardDetailFragment.icvCity?.setText(place.city())
            cardDetailFragment.icvState?.setText(place.state())
            cardDetailFragment.icvZipCode?.setText(place.zip())
        }
    }
}
