/*
 * Lets the user pick how much to pay in a multi-page bill payment flow: the total balance, the
 * amount due, or an amount they type in. newInstance packs the amounts and flags into arguments,
 * and onViewCreated reads them back through initArguments before it sets labels, initViews and the
 * listeners. selectedAmountType holds the current choice; the row clicks change it, and
 * updateSelectedAmountView redraws the rows to match. On Next, the chosen amount is checked
 * against per-customer and per-payment-type limits. If it passes, it is written into the shared
 * PayBillData and the page callback moves forward; otherwise an alert dialog is shown.
 */
package com.pelnelio.scm.module.billing.view

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.IntDef
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.data.PaymentIFrameType
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.format
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.showKeyboard
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.databinding.FragmentPaymentAmountDeBinding
import com.pelnelio.scm.module.billing.model.PayBillData
import androidx.core.content.res.ResourcesCompat
import java.text.NumberFormat

class PaymentAmountDEFragment : BaseFragment(), IPageTitle {
    /**
     * Shared payment data taken from the stepper in onAttach; it stays null unless that object is
     * a PayBillData, and then the Next handler writes no payment amount.
     */
    private var data: PayBillData? = null

    private var totalAmount: Double = 0.0
    private var otherAmount: Double = 0.0
    private var dueAmount: Double = 0.0
    private var isDisconnectedUser: Boolean = false
    private var isGoingToDisconnectUser: Boolean = false
    private var isDisconnectedGuidLineText = ""
    private var billDueDate = ""
    /**
     * Holds one of the PaymentAmountType constants; it decides which row is highlighted and which
     * amount Next submits, and initViews may override the value passed in the arguments.
     */
    private var selectedAmountType: Int = 1
    private var pageCallback: ChangePageCallback? = null

    lateinit var binding: FragmentPaymentAmountDeBinding
    /**
     * When set, the total and due row labels are swapped for PIPP-specific wording in
     * onViewCreated.
     */
    private var isPipp = false

    companion object {
        const val TOTAL_BALANCE = 1

        const val DUE_AMOUNT = 2
        const val OTHER_AMOUNT = 3
        private const val KEY_TOTAL_AMOUNT = "com.pelnelio.scm.TOTAL_AMOUNT"
        private const val KEY_DUE_AMOUNT = "com.pelnelio.scm.DUE_AMOUNT"
        private const val KEY_OTHER_AMOUNT = "com.pelnelio.scm.OTHER_AMOUNT"
        private const val KEY_AMOUNT_TYPE = "com.pelnelio.scm.AMOUNT_TYPE"
        private const val KEY_DISCONNECTED_USER =
            "com.pelnelio.scm.KEY_DISCONNECTED_USER"
        private const val KEY_GOING_TO_DISCONNECT_USER =
            "com.pelnelio.scm.KEY_GOING_TO_DISCONNECT_USER"
        private const val KEY_DISCONNECTED_GUIDELINE =
            "com.pelnelio.scm.KEY_DISCONNECTED_GUIDELINE"
        private const val KEY_BILL_DUE_DATE =
            "com.pelnelio.scm.KEY_BILL_DUE_DATE"
        private const val KEY_IS_PIPP =
            "com.pelnelio.scm.KEY_IS_PIPP"
        const val TAG_NAME = "PaymentAmountDialogFragment"

        /**
         * Stores every value in the argument Bundle so it is rebuilt after recreation; a total of
         * exactly 0.0 with the TOTAL_BALANCE type is stored as OTHER_AMOUNT, so a zero balance
         * opens on the typed-amount row.
         */
        fun newInstance(
            pTotalAmount: Double,
            pDueAmount: Double,
            pOtherAmount: Double = 0.00,
            billDueDate: String,
            @PaymentAmountType pAmountType: Int = 1,
            pIsDisConnectedUser: Boolean = false,
            pIsGoingToDisconnectUser: Boolean = false,
            disconnectedGuideLineTex: String,
            isPipp: Boolean = false

        ): PaymentAmountDEFragment {
            val pme =
                PaymentAmountDEFragment()
            val args = Bundle()
            // Uses exact equality, so a negative total with TOTAL_BALANCE is stored unchanged here
            // and is only switched later by the checks in initViews.
            if (pTotalAmount == 0.00 && pAmountType == TOTAL_BALANCE) {
                args.putInt(KEY_AMOUNT_TYPE, OTHER_AMOUNT)
            } else {
                args.putInt(KEY_AMOUNT_TYPE, pAmountType)
            }
            args.putDouble(KEY_TOTAL_AMOUNT, pTotalAmount)
            args.putDouble(KEY_DUE_AMOUNT, pDueAmount)
            args.putDouble(KEY_OTHER_AMOUNT, pOtherAmount)
            args.putString(KEY_BILL_DUE_DATE, billDueDate)
            args.putBoolean(
                KEY_DISCONNECTED_USER,
                pIsDisConnectedUser
            )
            args.putBoolean(
                KEY_GOING_TO_DISCONNECT_USER,
                pIsGoingToDisconnectUser
            )
            args.putString(KEY_DISCONNECTED_GUIDELINE, disconnectedGuideLineTex)
            args.putBoolean(KEY_IS_PIPP, isPipp)
            pme.arguments = args
            return pme
        }

    }

    /**
     * Source-only retention: the annotation lets lint check the amount-type ints and is gone at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TOTAL_BALANCE, DUE_AMOUNT, OTHER_AMOUNT)
    annotation class PaymentAmountType

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    /**
     * The callback and shared data are captured here, before any view exists, so the listeners set
     * up later can use them.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        pageCallback = getPageChangeCallback()
        if (stepperCommunicationData is PayBillData) {
            data = stepperCommunicationData as PayBillData

        }
    }

    /**
     * The elvis fallbacks apply only when arguments is null; if a Bundle is present but lacks a
     * key, getInt, getDouble and getBoolean return 0, 0.0 and false instead.
     */
    private fun initArguments() {

        arguments.let { arg ->
            selectedAmountType = arg?.getInt(KEY_AMOUNT_TYPE) ?: TOTAL_BALANCE
            totalAmount = arg?.getDouble(KEY_TOTAL_AMOUNT) ?: 0.0
            dueAmount = arg?.getDouble(KEY_DUE_AMOUNT) ?: 0.0
            otherAmount = arg?.getDouble(KEY_OTHER_AMOUNT) ?: 0.0
            billDueDate = arg?.getString(KEY_BILL_DUE_DATE) ?: ""
            isDisconnectedUser = arg?.getBoolean(KEY_DISCONNECTED_USER) ?: false
            isGoingToDisconnectUser = arg?.getBoolean(KEY_GOING_TO_DISCONNECT_USER) ?: false
            isDisconnectedGuidLineText = arg?.getString(KEY_DISCONNECTED_GUIDELINE) ?: ""
            isPipp = arg?.getBoolean(KEY_IS_PIPP) ?: false
        }
    }

    /**
     * Fills the rows from the argument values, decides which rows can be chosen, and installs the
     * cents-style formatter on the typed-amount field.
     */
    private fun initViews(view: View) {
        // The due date is converted from MM-dd-yyyy to MMM dd, yyyy and appended in parentheses to
        // whatever label onViewCreated already set; disconnected users get no date.
        if (!isDisconnectedUser) {
            binding.lblTotalBalance.text =
                binding.lblTotalBalance.text.toString() + " (" +
                        SCMDateUtils.convertStringToGivenDateFormat(
                            Utility.checkEmptyDateLabel(
                                billDueDate
                            ),
                            "MM-dd-yyyy",
                            "MMM dd, yyyy"
                        ) + ")"
        }

        if (totalAmount < 0) {
            binding.tvTotalBalance?.text =
                CurrencyUtils.formatCurrency(totalAmount)
        } else {
            binding.tvTotalBalance?.text =
                CurrencyUtils.formatCurrency(totalAmount)
        }


        when {
            // Branch order matters because the first match wins. For example, total 0 and due 25
            // skips the first branch, disables and fades the total row, and forces DUE_AMOUNT. If
            // both amounts are positive, no branch runs and the type from the arguments is kept.
            totalAmount <= 0 && dueAmount <= 0 -> {
                binding.clTotalBalance?.isEnabled = false
                binding.clTotalBalance?.alpha = .7f
                binding.clPaymentDue?.isEnabled = false
                selectedAmountType = OTHER_AMOUNT
            }
            totalAmount <= 0 -> {
                binding.clTotalBalance?.isEnabled = false
                binding.clTotalBalance?.alpha = .7f
                selectedAmountType = DUE_AMOUNT
            }
            dueAmount <= 0 -> {
                binding.clPaymentDue?.isEnabled = false
                binding.clPaymentDue?.alpha = .7f
                selectedAmountType = TOTAL_BALANCE
            }
        }


        binding.tvPaymentDue?.text =
            CurrencyUtils.formatCurrency(dueAmount)

        binding.tvOtherAmount?.hint = "0.00"


        // The field is pre-filled only with a positive amount; otherwise it stays empty and shows
        // the hint.
        if (otherAmount > 0.00) {
            binding.tvOtherAmount?.setText(otherAmount.format())
        }

        // Each row gets its drawable from its own view context; the !! relies on these optional
        // bindings being present in this layout.
        binding.clTotalBalance?.background =
            SCMUIUtils.getOptionItemDrawable(
                binding.clTotalBalance!!.context
            )
        binding.clPaymentDue?.background =
            SCMUIUtils.getOptionItemDrawable(
                binding.clPaymentDue!!.context
            )
        binding.clOtherAmount?.background =
            SCMUIUtils.getOptionItemDrawable(
                binding.clOtherAmount!!.context
            )

        // Remembers the last text the watcher wrote itself, so a change that equals it is not
        // formatted again.
        var current = ""
        // Uses the default locale's formatter with exactly two decimals, so grouping separators
        // follow the device locale, such as 1,234.50.
        val format = NumberFormat.getInstance()
        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 2
        // Typed digits are treated as cents and reformatted as an amount with two decimals
        binding.tvOtherAmount?.addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                if (s.toString() != current) {
                    // The listener is detached before setText so that its own edit does not call
                    // back into onTextChanged; both branches below attach it again.
                    binding.tvOtherAmount.removeTextChangedListener(this)
                    // Strips dollar signs, commas and periods so that only the typed digits are
                    // left. For example, typing 5 after 1.23 gives 1.235, then 1235, then
                    // 1235/100, shown as 12.35. Deleting a digit from 12.35 gives 123, shown as
                    // 1.23.
                    val cleanString: String = s.replace("[$,.]".toRegex(), "")
                    if (cleanString.isNonEmptyString()) {
                        val parsed = cleanString.toDouble()
                        val formatted = format.format(parsed / 100)
                        current = formatted
                        binding.tvOtherAmount.setText(formatted)
                        // Moves the cursor to the end, so each new digit is appended to the lowest
                        // cent.
                        binding.tvOtherAmount.setSelection(formatted.length)
                        binding.tvOtherAmount.addTextChangedListener(this)
                    } else {
                        binding.tvOtherAmount.setText("")
                        binding.tvOtherAmount.addTextChangedListener(this)
                    }

                }


            }
        })



        // Called after the when block above, so the highlighted row matches any type it forced.
        updateSelectedAmountView()


        // A white dollar glyph is drawn from the icon font as the field's leading drawable; it is
        // sized first because setCompoundDrawables uses the bounds the drawable already has.
        val fsDrawable = FontIconDrawable(
            requireContext(),
            getString(R.string.scm_dollar),
            ResourcesCompat.getFont(requireContext(), FontConstant.getDefaultIconFontRes())!!,
            Color.WHITE
        )
        fsDrawable.sizePx(FontIconDrawable.ICON_SIZE_SMALL)
        binding.tvOtherAmount?.setCompoundDrawables(fsDrawable, null, null, null)

    }

    /**
     * Sets up the disclaimer link, the Back and Next buttons, the three row clicks and the
     * long-press block on the amount field.
     */
    private fun setListenerOnWidgets(view: View) {
        val processedStr = getLabelText(R.string.Ml_Payments_Processed_By)
        // Only the span text matching the given name is made clickable, and tapping it opens the
        // disclaimer dialog in the child fragment manager.
        Utility.makeClickableSpan(binding.txtVDisclaimerId, processedStr, "Paymentus",
            object : SCMClickableSpan.OnSpanClickListener {

            override fun onSpanClicked(widget: View) {
             PaymentusDisclaimerDialog.show(childFragmentManager)
            }


        })

        binding.bottomCTA.btnCancel?.setOnClickListener {
            pageCallback?.showPreviousPage()
        }
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_NEXT)
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_Back)
        binding.bottomCTA.btnNext?.setOnClickListener {
            // The typed text is parsed again on every tap, with the current otherAmount passed as
            // the fallback argument.
            otherAmount = binding.tvOtherAmount?.text?.toString().parseDouble(otherAmount)
            val amount = when (selectedAmountType) {
                TOTAL_BALANCE -> totalAmount
                DUE_AMOUNT -> dueAmount
                else -> otherAmount
            }
            // The message depends on the case. An empty field on the typed-amount row gets the
            // empty-amount message, and any other non-positive typed value gets the invalid
            // message. For the fixed rows, 0.0 gets the invalid message and a negative amount gets
            // the empty-amount message.
            if (amount <= 0) {
                val message = if (selectedAmountType == OTHER_AMOUNT) {
                    if (binding.tvOtherAmount?.text?.toString().isEmptyString()) {
                        Utility.getLabelText(R.string.ML_EmptyOtherAmount)
                    } else {
                        Utility.getLabelText(R.string.ML_InvalidPaymentAmount)
                    }
                } else if (amount == 0.0) {
                    Utility.getLabelText(R.string.ML_InvalidPaymentAmount)
                } else {
                    Utility.getLabelText(R.string.ML_EmptyPaymentAmount)
                }
                activity?.let {
                    SCMAlertDialog.showDialog(message, it)
                }
            } else {
                // Logged-in users get their customer type from Utility, while guests get it from
                // the shared data; the value 1 selects the lower limits below.
                val customerType = if (SharedUser.isLoggedIn()) {
                    Utility.customerType
                } else {
                    data?.customerType
                }
                // The amount is stored before the limit checks, so an amount that is then rejected
                // stays in the shared data until the next attempt.
                data?.paymentAmount = amount
                // Only typed amounts are limit-checked. The total and due amounts go straight to
                // the next page.
                if (selectedAmountType == OTHER_AMOUNT) {
                    if (SharedUser.isLoggedIn()) {
                        if (data?.paymentType == PaymentIFrameType.CardPaymentType.value) {
                            // Logged-in card payments are capped at 1000 for customer type 1 and
                            // at 15000 for everyone else.
                            if (customerType == 1 && otherAmount > 1000.0) {
                                showAlert("1000.00")
                            } else if (otherAmount > 15000.0) {
                                showAlert("15000.00")
                            } else {
                                pageCallback?.showNextPage()
                            }
                        } else {
                            // For logged-in non-card payments, the cap is 999.99 when nothing is
                            // owed. Otherwise it is five times the total; for example, a total of
                            // 120 gives a cap of 600, so 650 is rejected. An absolute cap of
                            // 1,000,000 applies after that.
                            if (totalAmount == 0.0 && otherAmount > 999.99) {
                                showAlert("999.99")
                            } else if (totalAmount > 0.0 && otherAmount > totalAmount * 5) {
                                // Double.toString gives text such as 600.0; showAlert parses it
                                // back and formats it as currency.
                                showAlert((totalAmount * 5).toString())
                            } else if (otherAmount > 1000000.0) {
                                showAlert("1000000.00")
                            } else {
                                pageCallback?.showNextPage()
                            }
                        }
                    } else if (customerType == 1 && otherAmount > 1000.0) {
                        SCMAlertDialog.showDialog(
                            getLabelText(R.string.ML_Amount_Exceeds_Limit_Of) + " " +
                                    CurrencyUtils.formatCurrency(1000.0),
                            requireActivity()
                        )
                        binding.llUserTypeLimitMessageId?.makeVisible()
                    } else if (otherAmount > 15000.0) {
                        SCMAlertDialog.showDialog(
                            getLabelText(R.string.ML_Amount_Exceeds_Limit_Of) + " " +
                                    CurrencyUtils.formatCurrency(15000.0),
                            requireActivity()
                        )
                        binding.llUserTypeLimitMessageId?.makeVisible()
                    } else {
                        pageCallback?.showNextPage()
                    }
                } else {
                    pageCallback?.showNextPage()
                }
            }
        }
        // Tapping a row that is already selected does nothing, except for the typed-amount row,
        // where it refocuses the field and shows the keyboard again.
        view.findViewById<View>(R.id.clTotalBalance)
            ?.setOnClickListener {
                if (selectedAmountType != TOTAL_BALANCE) {
                    selectedAmountType = TOTAL_BALANCE
                    updateSelectedAmountView()
                }
            }
        view.findViewById<View>(R.id.clPaymentDue)
            ?.setOnClickListener {
                if (selectedAmountType != DUE_AMOUNT) {
                    selectedAmountType = DUE_AMOUNT
                    updateSelectedAmountView()
                }
            }
        view.findViewById<View>(R.id.clOtherAmount)
            ?.setOnClickListener {
                if (selectedAmountType != OTHER_AMOUNT) {
                    selectedAmountType = OTHER_AMOUNT
                    updateSelectedAmountView()
                } else {
                    binding.tvOtherAmount?.requestFocus()
                    binding.tvOtherAmount?.showKeyboard(context)
                }
            }

        val otherAmountEditText = view.findViewById<EditText>(R.id.tvOtherAmount)
        // Long press is consumed so the field offers no copy/paste menu
        otherAmountEditText?.setOnLongClickListener { true }

    }

    /**
     * Fixed screen name reported to analytics for this step.
     */
    override val analyticsScreenName: String get() {
        return "Current Bill Make Payment : Step 2"
    }

    /**
     * Returning null supplies no toolbar data for this page.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    /**
     * Builds the limit message from the label plus the cap formatted as currency; callers pass the
     * cap as text, so it is parsed back to a double here.
     */
    private fun showAlert(pFormattedAmount: String) {
        val strMsg =
            getLabelText(R.string.ML_Payment_Amount_must_Not) + " " +
                    CurrencyUtils.formatCurrency(pFormattedAmount.parseDouble())
        SCMAlertDialog.showDialog(
            strMsg,
            requireActivity()
        )
    }

    /**
     * Keeps row selection and radio check state in step with selectedAmountType. The typed-amount
     * row shows the field, moves the cursor to the end and raises the keyboard, but requests focus
     * only for guests. Other rows hide the field, the limit notice and the keyboard.
     */
    private fun updateSelectedAmountView() {
        binding.clTotalBalance?.isSelected = selectedAmountType == TOTAL_BALANCE
        binding.clPaymentDue?.isSelected = selectedAmountType == DUE_AMOUNT
        binding.clOtherAmount?.isSelected = selectedAmountType == OTHER_AMOUNT

        binding.rbTotalBalance?.isChecked = selectedAmountType == TOTAL_BALANCE
        binding.rbPaymentDue?.isChecked = selectedAmountType == DUE_AMOUNT
        binding.rbOtherAmount?.isChecked = selectedAmountType == OTHER_AMOUNT


        if (selectedAmountType == OTHER_AMOUNT) {
            binding.tvOtherAmount?.makeVisible()
            if (!SharedUser.isLoggedIn()) {
                binding.tvOtherAmount?.requestFocus()
            }
            if (binding.tvOtherAmount?.text.toString().isNonEmptyString()) {
                binding.tvOtherAmount?.setSelection(binding.tvOtherAmount?.text?.toString()!!.length)
            }
            binding.tvOtherAmount?.showKeyboard(context)
        } else {
            binding.tvOtherAmount?.makeGone()
            binding.llUserTypeLimitMessageId?.makeGone()
            binding.tvOtherAmount?.hideKeyboard(context)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the view binding; binding is lateinit, so any access before this point throws.
     */
    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {

        binding = FragmentPaymentAmountDeBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root

    }

    override fun onStart() {

        super.onStart()
    }

    /**
     * initArguments must run first because every label choice below reads its fields, and labels
     * are set before initViews because initViews appends the due date to the total label's current
     * text.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        // The reconnect fee and notice views are hidden by default and shown only for disconnected
        // users.
        binding.tvReConnectFees?.makeGone()
        binding.llReconnectionNoticeId?.makeGone()
        if (isPipp) {
            binding.lblTotalBalance.text = "Total PIPP Amount Due"
            binding.lblPaymentDue.text = "PIPP Past Due Balance"
        }
        // For disconnected users the guideline text comes from the arguments. In the PIPP case
        // only the total label changes, so the due label keeps its PIPP wording from above.
        if (isDisconnectedUser) {
            binding.tvReConnectFees?.makeVisible()
            binding.llReconnectionNoticeId?.makeVisible()
            binding.txtVGuideLineId.text = isDisconnectedGuidLineText
            if (isPipp) {
                binding.lblTotalBalance.text = "PIPP Amount needed to Reconnect"
            } else {
                binding.lblTotalBalance.text =
                    getLabelText(R.string.ML_Amount_To_Reconnect)
                binding.lblPaymentDue.text =
                    getLabelText(R.string.ML_PastDueBalance)
            }

        } else if (isGoingToDisconnectUser) {
            if (isPipp) {
                binding.lblPaymentDue.text = "Min. PIPP Balance to Stay Connected"
            } else {
                binding.lblPaymentDue.text =
                    getLabelText(R.string.ML_MIN_Balance_To_Stay_Connected)
            }
        }
        initViews(view)

        setListenerOnWidgets(view)
        // The card disclaimer appears only for card payments. Customer type 1 gets the residential
        // text, while null or any other type gets the non-residential text.
        if (data?.paymentType == PaymentIFrameType.CardPaymentType.value) {
            binding.txtVCardDisclaimerId.makeVisible()

            val customerType = if (SharedUser.isLoggedIn()) {
                Utility.customerType
            } else {
                data?.customerType
            }

            // Customer type 1 gets the residential disclaimer
            if (customerType == null || customerType != 1) {
                binding.txtVCardDisclaimerId.text =
                    Utility.getLabelText(R.string.card_non_residential_disclaimer)
            } else {
                binding.txtVCardDisclaimerId.text =
                    Utility.getLabelText(R.string.card_residential_disclaimer)
            }
        } else {
            binding.txtVCardDisclaimerId.makeGone()
        }
    }

    /**
     * Fixed title returned for the page header.
     */
    override fun getPageTitle(): String {
        return "Select Your Payment Amount"
    }
}
