/*
 * Runs a full-screen dialog that lets the user pick a donation amount and a number of donations
 * (months), then passes both to a listener. The caller builds it with newInstance; onViewCreated
 * then reads the arguments, builds the views and wires the listeners, in that order. The chosen
 * option lives in selectedAmount. A custom amount is marked by matching the shared companion value
 * OTHER_AMOUNT, and updateSelectedAmountView redraws every option from that state. On Done, the
 * amount and the parsed month count go to the parent fragment or host activity through
 * EnergyShareAmountListener.
 */
package com.pelnelio.scm.module.billing.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.showKeyboard
import com.pelnelio.scm.application.utils.input_filter.DecimalDigitsFilterDe
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.SCMCheckBox
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentEnergyShareAmountDialogBinding

class EnergyShareAmountDialogFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentEnergyShareAmountDialogBinding
    private var amountListener: EnergyShareAmountListener? = null
    private var icvNumberOfDonationId: ItemContentView? = null
    /**
     * Custom amount typed by the user; it is read again from the text field on every Done click
     * before use.
     */
    private var otherAmount: Int = 0
    private var numberOfMonth: String = ""
    private var selectedAmount: Int = AMOUNT_DOLLAR_1
    /**
     * Compared against "2" to switch the header and prefill the month count, and against "1" to
     * relabel the Done button.
     */
    private var action: String = "1"   // 1=create 2=Edit


    companion object {
        private const val KEY_AMOUNT = "com.pelnelio.scm.KEY_AMOUNT"
        private const val KEY_NUMBER_MONTH = "com.pelnelio.scm.KEY_NUMBER_MONTH"
        private const val KEY_ACTION = "com.pelnelio.scm.KEY_ACTION"
        const val AMOUNT_DOLLAR_1 = 1
        const val AMOUNT_DOLLAR_2 = 2
        const val AMOUNT_DOLLAR_10 = 10
        /**
         * Mutable and held in the companion, so every instance in the process shares it. It starts
         * at -1, which no preset uses, so selectedAmount == OTHER_AMOUNT means the custom option
         * is active.
         */
        var OTHER_AMOUNT = -1
        const val TAG_NAME = "EnergyShareAmountDialogFragment"
        /**
         * numberOfMonth is stored as a String and is only shown when action is "2".
         */
        fun newInstance(amountValue: Int, numberOfMonth: String?,action: String = "1"): EnergyShareAmountDialogFragment {
            return EnergyShareAmountDialogFragment().apply {
                arguments = bundleOf(
                    KEY_AMOUNT to amountValue,
                    KEY_ACTION to action,
                    KEY_NUMBER_MONTH to numberOfMonth,
                )
            }
        }
    }

    /**
     * Bundle.getInt returns 0 when the key is absent. A nonzero value that matches no preset
     * counts as a custom amount. For example, 25 sets OTHER_AMOUNT, otherAmount and selectedAmount
     * to 25, so the custom option shows as selected with "25" prefilled. With 0, OTHER_AMOUNT
     * keeps its earlier value.
     */
    private fun initArguments() {
        selectedAmount = arguments?.getInt(KEY_AMOUNT) ?: AMOUNT_DOLLAR_1
        numberOfMonth = arguments?.getString(KEY_NUMBER_MONTH) ?: ""
        action = arguments?.getString(KEY_ACTION) ?: "1"
        if (selectedAmount != 0 && selectedAmount != AMOUNT_DOLLAR_1 && selectedAmount != AMOUNT_DOLLAR_2 && selectedAmount != AMOUNT_DOLLAR_10) {
            OTHER_AMOUNT = selectedAmount
            otherAmount = selectedAmount
        }
    }

    interface EnergyShareAmountListener {
        fun onPaymentAmountSelected(amount: Int, numberOfDonation: Int, action: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the host context. If neither implements the listener, any
        // earlier listener is kept.
        amountListener = when {
            parentFragment is EnergyShareAmountListener -> parentFragment as EnergyShareAmountListener
            context is EnergyShareAmountListener -> context
            else -> amountListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnergyShareAmountDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen in both dimensions.
        dialog?.window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews and setListenerOnWidgets both read action, otherAmount and numberOfMonth, so
        // the arguments must be loaded first.
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
    }

    private fun initViews(view: View) {
        binding.tvDonationLabelId.makeGone()
        var headerTitle = Utility.getLabelText(R.string.ML_ENROLL_ES_Donation_Amount)
        if(action=="2")
            headerTitle= Utility.getLabelText(R.string.ML_ENROLL_Edit_Donation_Amount)
        ToolbarUtils.ToolbarData(view.context)
            .setLeftIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),
                View.OnClickListener { dismissAllowingStateLoss() }, 1,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText(headerTitle)
            .setToolBarAccessibilityText(headerTitle)
            .run {
                // The cast expects the fragment's context to be an Activity.
                ToolbarUtils.manageToolbarInsideView(
                    this@EnergyShareAmountDialogFragment.context as Activity,
                    this,
                    view
                )
            }

        binding.lblOtherAmountDisclaimer.setOnClickListener {
            SCMAlertDialog.showDialog(
                Utility.getLabelText(R.string.ML_ES_OtherAmountDisclaimer),
                requireActivity()
            )
        }

        // The month count is limited to two characters and the values 1 through 99. NotEmptyRule
        // provides the check that the Done handler runs through Validator.
        icvNumberOfDonationId = ItemContentView(requireActivity(), binding.tvNumberOfDonationId)
            .setInputType(InputType.TYPE_CLASS_PHONE)
            .addMaxLengthFilter(2)
            .addMinMaxValueFilter(1,99)
            .setEndIconSCMFont(
                getString(R.string.scm_info_icon),
                View.OnClickListener {
                    SCMAlertDialog.showDialog(
                        Utility.getLabelText(R.string.ML_Note_User_Can_Input_Values),
                        requireActivity()
                    )
                },
                iconSize = FontIconDrawable.ICON_SIZE_DEFAULT
            )
            .addValidationRule(NotEmptyRule(Utility.getLabelText(R.string.Ml_Please_Enter_Installment_Value)))

        // In edit mode, the months passed to newInstance prefill the field.
        if(action=="2")
            icvNumberOfDonationId?.setText(numberOfMonth)

        binding.tvOtherAmount?.filters = arrayOf<InputFilter>(DecimalDigitsFilterDe(1.0,2,4, 9999.0))
        // Only a positive custom amount from initArguments prefills the field, so presets and 0
        // leave it empty.
        if (otherAmount > 0)
            binding.tvOtherAmount?.setText("" + otherAmount)

        binding.clDollarOne?.let { it.background = SCMUIUtils.getOptionItemDrawable(it.context) }
        binding.clDollarFive?.let { it.background = SCMUIUtils.getOptionItemDrawable(it.context) }
        binding.clDollarTen?.let { it.background = SCMUIUtils.getOptionItemDrawable(it.context) }
        binding.clOtherAmount?.let { it.background = SCMUIUtils.getOptionItemDrawable(it.context) }

        // Called after the option backgrounds are set, so the first selection state is drawn on
        // them.
        updateSelectedAmountView()

        // The !! throws if the icon font cannot be loaded. The dollar glyph is drawn in white at
        // the small size as the start drawable of the custom amount field.
        FontIconDrawable(
            requireContext(),
            getString(R.string.scm_dollar),
            ResourcesCompat.getFont(requireContext(), FontConstant.getDefaultIconFontRes())!!,
            Color.WHITE
        ).apply {
            sizePx(FontIconDrawable.ICON_SIZE_SMALL)
        }.run {
            binding.tvOtherAmount?.setCompoundDrawables(this, null, null, null)
        }
    }
    private fun setListenerOnWidgets(view: View) {
        val btnDone = view.findViewById<Button>(R.id.btnDone)
        // Done stays disabled until the agreement box is checked, and unchecking it disables Done
        // again.
        btnDone.isEnabled = false
        view.findViewById<SCMCheckBox>(R.id.cbAgreement)
            .setOnCheckedChangeListener { _, isChecked -> btnDone.isEnabled = isChecked }
        if(action=="1")
            btnDone.text = Utility.getLabelText(R.string.ML_submit)
        btnDone.setOnClickListener {
            // The custom amount is re-parsed here, so edits made after the option was chosen are
            // used.
            otherAmount =
                binding.tvOtherAmount?.text?.toString().parseInt(0)

            // Preset selections pass through as they are. Anything else, including OTHER_AMOUNT,
            // takes the typed value. For example, selectedAmount -1 with "15" typed gives 15.
            val paymentAmount = when (selectedAmount) {
                AMOUNT_DOLLAR_1 -> AMOUNT_DOLLAR_1
                AMOUNT_DOLLAR_2 -> AMOUNT_DOLLAR_2
                AMOUNT_DOLLAR_10 -> AMOUNT_DOLLAR_10
                else -> otherAmount
            }
            // The flag is set only inside onValidateSuccess and is checked right after validate
            // returns, so this relies on the callback running during that call.
            var isDonationNumberFilled = false
            Validator.with(requireActivity())
                .setListener(object : Validator.OnValidateListener {
                    override fun onValidateSuccess(values: MutableList<String>) {
                        isDonationNumberFilled = true
                    }

                    override fun onValidateFailed(errors: MutableList<String>) {
                    }
                })
                .validate(icvNumberOfDonationId!!.getValidation())

            // A non-positive amount shows the invalid amount alert. A positive amount with an
            // invalid month count does nothing more here.
            if (paymentAmount > 0) {
                if (isDonationNumberFilled) {
                    // The dialog is dismissed first, and then the listener gets the amount, the
                    // parsed month count and the action.
                    dismissAllowingStateLoss()
                    amountListener?.onPaymentAmountSelected(
                        paymentAmount, icvNumberOfDonationId?.getRawText().parseInt(), action
                    )
                }
            } else {
                activity?.let {
                    SCMAlertDialog.showDialog(
                        Utility.getLabelText(R.string.ML_Please_Enter_Valid_Amount),
                        it
                    )
                }
            }
        }
        binding.btnCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.clDollarOne)?.setOnClickListener {
            if (selectedAmount != AMOUNT_DOLLAR_1) {
                selectedAmount = AMOUNT_DOLLAR_1
                updateSelectedAmountView()
            }
        }
        view.findViewById<View>(R.id.clDollarFive)?.setOnClickListener {
            if (selectedAmount != AMOUNT_DOLLAR_2) {
                selectedAmount = AMOUNT_DOLLAR_2
                updateSelectedAmountView()
            }
        }
        view.findViewById<View>(R.id.clDollarTen)?.setOnClickListener {
            if (selectedAmount != AMOUNT_DOLLAR_10) {
                selectedAmount = AMOUNT_DOLLAR_10
                updateSelectedAmountView()
            }
        }
        view.findViewById<View>(R.id.clOtherAmount)?.setOnClickListener {
            // The first tap selects the custom option. A further tap while it is already selected
            // only refocuses the field and reopens the keyboard.
            if (selectedAmount != OTHER_AMOUNT) {
                selectedAmount = OTHER_AMOUNT
                updateSelectedAmountView()
            } else {
                binding.tvOtherAmount?.requestFocus()
                binding.tvOtherAmount?.showKeyboard(context)
            }
        }
        // Long clicks on the amount field are consumed
        view.findViewById<EditText>(R.id.tvOtherAmount)
            ?.setOnLongClickListener { true }
    }

    /**
     * Container selection and radio button state are both derived from selectedAmount alone, so
     * exactly one option or none is highlighted. None is highlighted when selectedAmount matches
     * no preset and differs from OTHER_AMOUNT.
     */
    private fun updateSelectedAmountView() {
        binding.clDollarOne?.isSelected = selectedAmount == AMOUNT_DOLLAR_1
        binding.clDollarFive?.isSelected = selectedAmount == AMOUNT_DOLLAR_2
        binding.clDollarTen?.isSelected = selectedAmount == AMOUNT_DOLLAR_10
        binding.clOtherAmount?.isSelected = selectedAmount == OTHER_AMOUNT

        binding.rbDollarOne?.isChecked = selectedAmount == AMOUNT_DOLLAR_1
        binding.rbDollarFive?.isChecked = selectedAmount == AMOUNT_DOLLAR_2
        binding.rbDollarTen?.isChecked = selectedAmount == AMOUNT_DOLLAR_10
        binding.rbOtherAmount?.isChecked = selectedAmount == OTHER_AMOUNT

        // Choosing the custom option reveals the field, focuses it and shows the keyboard. Any
        // other option hides the field and the keyboard without clearing its text.
        if (selectedAmount == OTHER_AMOUNT) {
            binding.tvOtherAmount?.makeVisible()
            binding.tvOtherAmount?.requestFocus()
            // The cursor moves to the end only when text exists. For example, with "25" it goes to
            // index 2.
            if (binding.tvOtherAmount?.text.toString().isNonEmptyString()) {
                binding.tvOtherAmount?.setSelection(binding.tvOtherAmount?.text?.toString()?.length!!)
            }
            binding.tvOtherAmount?.showKeyboard(context)
        } else {
            binding.tvOtherAmount?.makeGone()
            binding.tvOtherAmount?.hideKeyboard(context)
        }
    }

}
