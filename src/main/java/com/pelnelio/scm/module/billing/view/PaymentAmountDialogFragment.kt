/*
 * A full-screen dialog lets the user pick one of three payment amounts (the total balance, the
 * amount due, or a typed other amount) and hands the choice to a listener. newInstance puts the
 * amounts and the starting choice into the arguments, and onViewCreated reads them back, builds
 * the toolbar and rows, then wires the click handlers. The shared state is selectedAmountType:
 * each row click changes it, and updateSelectedAmountView redraws the rows and shows or hides the
 * entry field. On Done the chosen amount is checked, and only a positive amount closes the dialog
 * and reaches the listener.
 */
package com.pelnelio.scm.module.billing.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.annotation.IntDef
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.format
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.showKeyboard
import com.pelnelio.scm.application.utils.input_filter.DecimalDigitsFilter
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.FontIconDrawable

class PaymentAmountDialogFragment : BaseDialogFragment() {
    /**
     * Receives the positive amount and the type it came from; the implementer is found in
     * onAttach.
     */
    interface PaymentAmountListener {
        fun onPaymentAmountSelected(
            paymentAmount: Double,
            @PaymentAmountType amountType: Int
        )
    }

    /**
     * Source-only int constraint, so lint can check that annotated values are one of the three
     * type constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TOTAL_BALANCE, DUE_AMOUNT, OTHER_AMOUNT)
    annotation class PaymentAmountType

    private lateinit var binding: com.pelnelio.scm.databinding.FragmentPaymentAmountDialogBinding
    /**
     * Stays null when neither the parent fragment nor the host implements the interface; Done then
     * closes the dialog without reporting anything.
     */
    private var paymentAmountListener: PaymentAmountListener? = null
    /**
     * Set from arguments, then forced to OTHER_AMOUNT in initViews when both totals are zero or
     * negative.
     */
    private var selectedAmountType = TOTAL_BALANCE
    private var totalAmount = 0.0
    private var dueAmount = 0.0
    /**
     * The last value parsed from the field; it is shown in the field again only when positive.
     */
    private var otherAmount = 0.0

    companion object {
        private const val KEY_AMOUNT_TYPE = "com.pelnelio.scm.AMOUNT_TYPE"
        private const val KEY_TOTAL_AMOUNT = "com.pelnelio.scm.TOTAL_AMOUNT"
        private const val KEY_DUE_AMOUNT = "com.pelnelio.scm.DUE_AMOUNT"
        private const val KEY_OTHER_AMOUNT = "com.pelnelio.scm.OTHER_AMOUNT"
        const val TAG_NAME = "PaymentAmountDialogFragment"

        @PaymentAmountType
        const val TOTAL_BALANCE = 1
        const val DUE_AMOUNT = 2
        const val OTHER_AMOUNT = 3


        fun newInstance(
            totalAmount: Double,
            dueAmount: Double,
            otherAmount: Double = 0.0,
            @PaymentAmountType paymentAmountType: Int = TOTAL_BALANCE
        ): PaymentAmountDialogFragment {
            val dialog = PaymentAmountDialogFragment()
            val bundle = Bundle()
            // A requested total balance of zero switches the start to the other amount. For
            // example, newInstance(0.0, 25.0) opens on the other amount, while passing DUE_AMOUNT
            // with the same totals keeps the due row.
            if (paymentAmountType == TOTAL_BALANCE && totalAmount == 0.0) {
                bundle.putInt(KEY_AMOUNT_TYPE, OTHER_AMOUNT)
            } else {
                bundle.putInt(KEY_AMOUNT_TYPE, paymentAmountType)
            }
            bundle.putDouble(KEY_TOTAL_AMOUNT, totalAmount)
            bundle.putDouble(KEY_DUE_AMOUNT, dueAmount)
            bundle.putDouble(KEY_OTHER_AMOUNT, otherAmount)

            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Supplies no creation extras, so view model factories that use this fragment as owner get
     * none of the fragment's default extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The parent fragment takes priority over the host context when both implement the
        // listener.
        if (parent is PaymentAmountListener) {
            paymentAmountListener = parent
        } else if (context is PaymentAmountListener) {
            paymentAmountListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full app theme, together with the MATCH_PARENT window size set in onStart, makes the
        // dialog cover the screen.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding =
            com.pelnelio.scm.databinding.FragmentPaymentAmountDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters, because initViews reads the amounts and type that initArguments sets,
        // and the listeners are added after the rows have their state.
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
    }


    private fun initArguments() {
        // These fallbacks apply only when no arguments bundle is attached; newInstance always
        // writes all four keys.
        selectedAmountType = arguments?.getInt(KEY_AMOUNT_TYPE) ?: TOTAL_BALANCE
        totalAmount = arguments?.getDouble(KEY_TOTAL_AMOUNT) ?: 0.0
        dueAmount = arguments?.getDouble(KEY_DUE_AMOUNT) ?: 0.0
        otherAmount = arguments?.getDouble(KEY_OTHER_AMOUNT) ?: 0.0
    }

    private fun initViews(view: View) {

        val title = Utility.getLabelText(R.string.ML_PaymentAmount)

        // The fragment's context must be an Activity, or this cast throws. The left arrow closes
        // the dialog through dismissFragment.
        ToolbarUtils.manageToolbarInsideView(
            context as Activity,
            ToolbarUtils.ToolbarData(view.context)
                .setLeftIconText(
                    GlobalAccess.getGlobalAppContext()
                        .getString(R.string.scm_arrow_left),
                    View.OnClickListener(::dismissFragment),
                    1,
                    Utility.getResourceString(R.string.go_back)
                )
                .setCenterHeaderText(title)
                .setToolBarAccessibilityText(title),
            view
        )

        if (totalAmount < 0.0) {
            binding.tvTotalBalance?.text = CurrencyUtils.formatCurrency(totalAmount)
        } else {
            binding.tvTotalBalance?.text = CurrencyUtils.formatCurrency(totalAmount)
        }

        // When nothing is owed on either amount, the first two rows are disabled and the other
        // amount is forced. For example, a total of -5.0 and a due of 0.0 both fail their checks,
        // so only the typed row remains.
        if (totalAmount <= 0 && dueAmount <= 0) {
            binding.clTotalBalance?.isEnabled = false
            binding.clPaymentDue?.isEnabled = false
            selectedAmountType = OTHER_AMOUNT
        }
        binding.tvPaymentDue?.text = CurrencyUtils.formatCurrency(dueAmount)

        // The filter limits the integer part to nine digits, and the hint shows the expected
        // decimal form.
        binding.tvOtherAmount?.filters =
            arrayOf<InputFilter>(DecimalDigitsFilter(maxIntegerDigits = 9))
        binding.tvOtherAmount?.hint = "0.00"
        // A zero or negative stored amount leaves the field empty so that the hint shows.
        if (otherAmount > 0) {
            binding.tvOtherAmount?.setText(otherAmount.format())
        }
        binding.clTotalBalance?.let { it.background = SCMUIUtils.getOptionItemDrawable(it.context) }
        binding.clPaymentDue?.let { it.background = SCMUIUtils.getOptionItemDrawable(it.context) }
        binding.clOtherAmount?.let { it.background = SCMUIUtils.getOptionItemDrawable(it.context) }
        // Applies the starting selection; when the other amount is chosen, this also shows the
        // field and the keyboard.
        updateSelectedAmountView()

        // Draws a white dollar glyph from the icon font as the field's leading icon. The font
        // lookup is asserted non-null, so a missing font throws here.
        val leftDrawable = FontIconDrawable(
            requireContext(),
            getString(R.string.scm_dollar),
            ResourcesCompat.getFont(requireContext(), FontConstant.getDefaultIconFontRes())!!,
            Color.WHITE
        )
        leftDrawable.sizePx(FontIconDrawable.ICON_SIZE_SMALL)
        binding.tvOtherAmount?.setCompoundDrawables(leftDrawable, null, null, null)
    }

    /**
     * The view parameter is unused and exists only to match View.OnClickListener. Allowing state
     * loss keeps the dismissal from throwing after the state is saved.
     */
    private fun dismissFragment(view: View?) {
        dismissAllowingStateLoss()
    }

    private fun onDoneClicked(view: View) {
        // Zero is passed as the fallback value. The field is parsed and stored
        // even when another row is selected, so its text is kept for later use.
        val paymentAmount = parseDouble(binding.tvOtherAmount?.text?.toString(), 0.0)
        otherAmount = paymentAmount
        val selectedAmount = when (selectedAmountType) {
            TOTAL_BALANCE -> totalAmount
            DUE_AMOUNT -> dueAmount
            else -> paymentAmount
        }

        // Picks the error message by case. With the other amount selected, empty text gives the
        // empty-amount label, while text such as "0" gives the invalid label. For the total or due
        // row, exactly 0.0 gives the invalid label and a negative value such as -12.50 gives the
        // empty-payment label.
        if (selectedAmount <= 0) {
            val errorMsg = when (selectedAmountType) {
                OTHER_AMOUNT -> {
                    if (binding.tvOtherAmount?.text?.toString().isEmptyString()) {
                        Utility.getLabelText(R.string.ML_EmptyOtherAmount)
                    } else {
                        Utility.getLabelText(R.string.ML_InvalidPaymentAmount)
                    }
                }
                else -> {
                    if (selectedAmount == 0.0) {
                        Utility.getLabelText(R.string.ML_InvalidPaymentAmount)
                    } else {
                        Utility.getLabelText(R.string.ML_EmptyPaymentAmount)
                    }
                }
            }
            // The dialog stays open after an error so the user can change the choice.
            activity?.let { SCMAlertDialog.showDialog(errorMsg, it) }
        } else {
            // Dismissal is requested first, and the listener is told the amount and type
            // afterwards.
            dismissAllowingStateLoss()
            paymentAmountListener?.onPaymentAmountSelected(selectedAmount, selectedAmountType)
        }
    }

    /**
     * Clicking the row that is already selected does nothing, which avoids a redraw and a keyboard
     * toggle.
     */
    private fun selectTotalBalance(view: View) {
        if (selectedAmountType != TOTAL_BALANCE) {
            selectedAmountType = TOTAL_BALANCE
            updateSelectedAmountView()
        }
    }

    private fun selectPaymentDue(view: View?) {
        if (selectedAmountType != DUE_AMOUNT) {
            selectedAmountType = DUE_AMOUNT
            updateSelectedAmountView()
        }
    }

    /**
     * Tapping the other-amount row again when it is already chosen refocuses the field and reopens
     * the keyboard.
     */
    private fun selectOtherAmount(view: View?) {
        if (selectedAmountType != OTHER_AMOUNT) {
            selectedAmountType = OTHER_AMOUNT
            updateSelectedAmountView()
        } else {
            binding.tvOtherAmount?.requestFocus()
            binding.tvOtherAmount?.showKeyboard(context)
        }
    }

    /**
     * Returning true consumes the long press, so the field's default long-press behaviour does not
     * run.
     */
    private fun consumeLongClick(view: View?): Boolean = true

    private fun setListenerOnWidgets(view: View) {
        // Views are looked up by id; a missing id just skips that listener. Each method reference
        // matches the listener's signature.
        view.findViewById<Button>(R.id.btnDone)
            ?.setOnClickListener(::onDoneClicked)

        view.findViewById<View>(R.id.clTotalBalance)
            ?.setOnClickListener(::selectTotalBalance)

        view.findViewById<View>(R.id.clPaymentDue)
            ?.setOnClickListener(::selectPaymentDue)

        view.findViewById<View>(R.id.clOtherAmount)
            ?.setOnClickListener(::selectOtherAmount)

        view.findViewById<EditText>(R.id.tvOtherAmount)
            ?.setOnLongClickListener(::consumeLongClick)
    }

    /**
     * The rows and radio buttons are both driven by the one field, and each is marked only when
     * the type matches, so at most one option shows as chosen.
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
            binding.tvOtherAmount?.requestFocus()
            // Moves the cursor to the end of any existing text so that typing appends to it.
            if (binding.tvOtherAmount?.text.toString().isNonEmptyString()) {
                binding.tvOtherAmount?.let { it.setSelection(it.text?.toString()!!.length) }
            }
            binding.tvOtherAmount?.showKeyboard(context)
        } else {
            binding.tvOtherAmount?.makeGone()
            binding.tvOtherAmount?.hideKeyboard(context)
        }
    }
}
