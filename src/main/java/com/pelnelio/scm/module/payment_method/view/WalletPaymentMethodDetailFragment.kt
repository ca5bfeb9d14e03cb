/*
 * Shows a form for a wallet payment method, either a new one built from the wallet extras or a
 * stored one being updated, where the user enters or edits the billing name and sets the save and
 * default choices. On save the first and last names are validated, the form is copied into
 * walletData, and the method is then either sent to the server through the view model or handed
 * straight back to the caller. A server save ends in the LiveData observers set up in
 * setObservers, and success first shows a confirmation dialog. The companion's static handlers
 * take the fragment as an argument and use its binding and walletData, so they assume
 * onViewCreated has already run. The result reaches the caller through the target fragment, when
 * there is one, and through the callback taken in onAttach.
 */
package com.pelnelio.scm.module.payment_method.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.gallara.mobileapp.view.CompoundCheckedChangeListener
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.ValidationError
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.ValidatorListener
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentOtherPaymentMethodDetailBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.payment_method.callback.PaymentMethodActionListener
import com.pelnelio.scm.module.payment_method.model.BillingAddress
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodHelper
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel

/**
 * Detail form for a wallet method (PayPal, Venmo, Google Pay). The wallet's nonce, e-mail and type
 * come in the extras that BasePaymentMethodActivity writes; the form adds the billing name and the
 * save and default choices.
 */
class WalletPaymentMethodDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentOtherPaymentMethodDetailBinding
    private lateinit var viewModel: PaymentMethodViewModel
    /**
     * Set in onAttach and stays null when neither the parent fragment nor the host implements the
     * listener; cancel then does nothing.
     */
    private var callback: PaymentMethodActionListener? = null

    /**
     * Built once in initArguments and changed in place by fillWalletDetail; saveWalletMethod does
     * nothing while it is null.
     */
    private var walletData: PaymentMethodData? = null
    private var icvEmail: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null

    /**
     * Chooses the source of walletData, the Add or Update label, and whether the save and default
     * boxes can appear at all.
     */
    private var isForUpdate: Boolean = false

    companion object {
        private const val EXTRA_PAYMENT_NONCE = "payment_nonce"
        private const val EXTRA_WALLET_EMAIL = "wallet_email"
        private const val EXTRA_PAYMENT_OPTION_TYPE = "payment_option_type"

        /**
         * Null args leave the fragment's arguments unset.
         */
        fun newInstance(args: Bundle?) = WalletPaymentMethodDetailFragment().apply {
            args?.let {
                this.arguments = args
            }
        }

        /**
         * Save button: validates the billing name, then saves or hands the method back.
         */
        @JvmStatic
        fun onSaveClick(fragment: WalletPaymentMethodDetailFragment, view: View) {
            // fillWalletDetail must run before saveWalletMethod, because the save reads the
            // saveAfterPayment flag that the fill sets from the checkbox.
            Validator.with(fragment.requireActivity().applicationContext)
                .setListener(object : ValidatorListener {
                    override fun onValidationSucceeded() {
                        fragment.fillWalletDetail()
                        fragment.saveWalletMethod()
                    }

                    override fun onValidationFailed(errors: MutableList<ValidationError>?) {
                        // Nothing is filled or sent when validation fails; the form stays as it
                        // is.
                        Validator.showError(errors)
                    }
                })
                .validate(fragment.getValidations())
        }

        /**
         * Cancel button.
         */
        @JvmStatic
        fun onCancelClick(fragment: WalletPaymentMethodDetailFragment, view: View) {
            // Only the callback is told; no result is sent to the target fragment.
            fragment.callback?.onPaymentMethodCanceled()
        }

        /**
         * The wallet was saved on the server: confirm, then return it to the caller.
         */
        @JvmStatic
        fun onPaymentMethodDataChanged(fragment: WalletPaymentMethodDetailFragment, data: PaymentMethodData) {
            fragment.hideLoader()
            // Keeps the e-mail from the wallet over the server's, and falls back to the server
            // value only when walletData or its e-mail is null.
            data.walletEmail = fragment.walletData?.walletEmail ?: data.walletEmail
            // The result goes back only from the dialog's positive button.
            SCMAlertDialog.showDialog(
                fragment.getLabelText(R.string.ML_NewPaymentMethodSuccess),
                fragment.requireActivity(),
                positiveListener = { fragment.sendSuccessResultBackToCaller(data) }
            )
        }

        @JvmStatic
        fun onPaymentMethodError(fragment: WalletPaymentMethodDetailFragment, error: ErrorObserver) {
            // The form stays open, so the user can press save again.
            fragment.logHttpError(error)
            fragment.hideLoader()
            fragment.showError(error)
        }

        /**
         * Save-for-future: unchecking it also unchecks and disables make-default.
         */
        @JvmStatic
        fun onWalletCheckedChanged(fragment: WalletPaymentMethodDetailFragment, button: CompoundButton, isChecked: Boolean) {
            // For example, unchecked leaves the default box unchecked, disabled and gone; checked
            // for a guest enables it but still hides it.
            if (!isChecked) {
                fragment.binding.cbMakeDefaultMethod.isChecked = false
            }
            fragment.binding.cbMakeDefaultMethod.isEnabled = isChecked
            if (isChecked && SharedUser.isLoggedIn()) {
                fragment.binding.cbMakeDefaultMethod.makeVisible()
            } else {
                fragment.binding.cbMakeDefaultMethod.makeGone()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container, because the fragment returns the root view itself.
        binding = FragmentOtherPaymentMethodDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArguments must come first, because initViews reads walletData and isForUpdate.
        initArguments()
        initViews()
        binding.bottomCTA.btnNext.setOnClickListener(WalletPaymentMethodDetailClickListener(this, 0))
        binding.bottomCTA.btnCancel.setOnClickListener(WalletPaymentMethodDetailClickListener(this, 1))
        binding.cbSaveForFuture.setOnCheckedChangeListener(CompoundCheckedChangeListener(this, 8))
        binding.bottomCTA.btnNext.text =
            if (isForUpdate) Utility.getLabelText(R.string.ML_Update) else Utility.getLabelText(R.string.ML_Add)
        binding.bottomCTA.btnCancel.text = Utility.getLabelText(R.string.ML_Common_Navigation_cancel)
    }

    /**
     * An update starts from the stored method; otherwise the method is built from the wallet
     * extras, typed by payment_option_type.
     */
    private fun initArguments() {
        isForUpdate = PaymentMethodHelper.isForUpdate(arguments)
        walletData = if (isForUpdate) {
            PaymentMethodHelper.getPaymentMethodData(arguments)
        } else {
            // A new method takes its type from payment_option_type and keeps the wallet nonce in
            // customerRefNumber.
            PaymentMethodData(arguments?.getString(EXTRA_PAYMENT_OPTION_TYPE).clean()).apply {
                customerRefNumber = arguments?.getString(EXTRA_PAYMENT_NONCE).clean()
                walletEmail = arguments?.getString(EXTRA_WALLET_EMAIL).clean()
            }
        }
    }

    private fun initViews() {
        // The e-mail is display only and is not part of getValidations.
        icvEmail = ItemContentView(requireActivity(), binding.tvEmail)
            .setEnabled(false)
            .setText(walletData?.walletEmail.clean())
        icvFirstName = BillingUtils.initBillingFirstName(requireActivity(), binding.billingAddressLayout.eltFirstName)
        icvLastName = BillingUtils.initBillingLastName(requireActivity(), binding.billingAddressLayout.eltLastName)
        // The names come from the stored billing address when updating, and are empty when there
        // is none.
        icvFirstName?.setText(walletData?.billingAddress?.firstName ?: "")
        icvLastName?.setText(walletData?.billingAddress?.lastName ?: "")
        binding.disclaimer.makeGone()
        binding.cbConfirmation.makeGone()
        binding.cbMakeDefaultMethod.isChecked = walletData?.isDefault ?: false
        // Only a logged-in user adding a new method sees the save and default boxes; an update, or
        // a guest, hides both.
        if (SharedUser.isLoggedIn() && !isForUpdate) {
            binding.cbSaveForFuture.text = getLabelText(R.string.ML_SaveFroFuture)
            binding.cbSaveForFuture.makeVisible()
            // Sets the same first state that onWalletCheckedChanged would, since that listener is
            // only attached after this method runs.
            binding.cbMakeDefaultMethod.isEnabled = binding.cbSaveForFuture.isChecked
            if (binding.cbSaveForFuture.isChecked) {
                binding.cbMakeDefaultMethod.makeVisible()
            } else {
                binding.cbMakeDefaultMethod.makeGone()
            }
        } else {
            binding.cbSaveForFuture.makeGone()
            binding.cbMakeDefaultMethod.makeGone()
        }
    }

    private fun getValidations(): java.util.ArrayList<Validation> {
        val validations = java.util.ArrayList<Validation>(0)
        // Only the billing first and last names are validated.
        ValidationUtils.addValidation(icvFirstName, validations)
        ValidationUtils.addValidation(icvLastName, validations)
        return validations
    }

    private fun fillWalletDetail() {
        // Both numbers come from the default service address each time and become empty when there
        // is none.
        walletData?.bpNumber = ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber ?: ""
        walletData?.serviceAccountNumber = ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        // An existing billing address object is reused, so only its names change and its other
        // fields stay.
        walletData?.billingAddress = (walletData?.billingAddress ?: BillingAddress()).apply {
            this.firstName = icvFirstName?.getRawText() ?: ""
            this.lastName = icvLastName?.getRawText() ?: ""
        }
        // The checkboxes are read even when they are hidden.
        walletData?.saveAfterPayment = binding.cbSaveForFuture.isChecked
        walletData?.setAsDefault = binding.cbMakeDefaultMethod.isChecked
    }

    /**
     * A logged-in user who chose to save it gets the wallet stored on the server; anything else
     * goes straight back to the caller.
     */
    private fun saveWalletMethod() {
        // With no walletData there is no loader, no request and no result.
        val data = walletData ?: return
        val serviceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        // All three conditions are needed; a logged-in user who chose to save but has no default
        // service address gets the method back without a server save.
        if (SharedUser.isLoggedIn() && data.saveAfterPayment && serviceAddress != null) {
            // The account request carries the logged-in user's name and e-mail, not the billing
            // name typed on the form.
            val addAccountRequest = ServiceAddressHelper.createAccountData(serviceAddress).apply {
                this.firstName = SharedUser.getLogInUser()?.firstName ?: ""
                this.lastName = SharedUser.getLogInUser()?.lastName ?: ""
                this.email = SharedUser.getLogInUser()?.email ?: ""
            }
            // The loader is hidden again by onPaymentMethodDataChanged or onPaymentMethodError.
            showLoader()
            viewModel.addWalletProfile(data, addAccountRequest, SharedUser.getPaymentToken()?.accessToken.clean(), null)
        } else {
            sendSuccessResultBackToCaller(data)
        }
    }

    private fun sendSuccessResultBackToCaller(data: PaymentMethodData) {
        // The target fragment gets a result only when this fragment is nested or the activity was
        // started for a result; the callback is notified in every case.
        if (parentFragment != null || activity?.callingActivity != null) {
            targetFragment?.onActivityResult(
                targetRequestCode, Activity.RESULT_OK,
                PaymentMethodHelper.createResultData(data)
            )
        }
        callback?.onPaymentMethodAddedOrUpdated(data)
    }

    override fun setObservers() {
        // The fragment is the lifecycle owner, so both observers are removed when the fragment is
        // destroyed.
        viewModel.getNewPaymentMethodAddedAsLiveData().observe(this, WalletPaymentMethodDetailObserver(this, 0))
        viewModel.getErrorObserver().observe(this, WalletPaymentMethodDetailObserver(this, 1))
    }

    override fun initViewModel() {
        // The view model is scoped to this fragment, not to the activity.
        viewModel = ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Reads the arguments directly rather than isForUpdate, so the title does not depend on
        // initArguments having run.
        return getCommonToolBar(if (PaymentMethodHelper.isForUpdate(arguments)) "Edit Payment Method" else "Add Payment Method")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment implementing the listener takes precedence over the host activity.
        if (parentFragment is PaymentMethodActionListener) {
            callback = parentFragment as PaymentMethodActionListener
        } else if (context is PaymentMethodActionListener) {
            callback = context
        }
    }
}
