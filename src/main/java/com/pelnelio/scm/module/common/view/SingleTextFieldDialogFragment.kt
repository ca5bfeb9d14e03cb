/*
 * Shows a full-screen dialog that edits one text value, optionally with a second field that must
 * repeat a primary email, and hands the entered text to a listener. The Builder stores its options
 * in the fragment's arguments Bundle and shows the dialog. onViewCreated then runs initArguments,
 * initViews and setListenerOnWidgets in that order, because the views are configured from the
 * fields that initArguments fills. Tapping next runs onNextClick, which chooses whether to
 * validate. On success it calls proceedWithResult, which reports the raw text and may dismiss the
 * dialog.
 */
package com.pelnelio.scm.module.common.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.showKeyboard
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.bottomSheetDialog.ValidatorProvider
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentSingleTextfieldDialogBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils
import java.util.ArrayList

class SingleTextFieldDialogFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView. initViews and setListenerOnWidgets run later, from onViewCreated,
     * so the lateinit is set by the time they read it.
     */
    private lateinit var binding: FragmentSingleTextfieldDialogBinding

    /**
     * When true, the confirm field is shown. onNextClick then validates both fields and also
     * requires them to match, ignoring case.
     */
    private var isPrimaryEmailType = false

    enum class FieldType {
        TEXT, TEXT_CAP_WORDS, EMAIL, PHONE, NUMBER, DECIMAL_NUMBER, USERID
    }

    /**
     * These defaults match the ones initArguments falls back to, so a fragment created without
     * arguments behaves as a plain TEXT field with no validation.
     */
    private var hasValidation: Boolean = false
    private var itemType: String = ""
    private var fieldLabel: String = ""
    private var fieldValue: String = ""
    private var fieldType = FieldType.TEXT
    private var blankErrorMessage: String = ""
    private var invalidErrorMessage: String = ""
    private var dismissDialogItself: Boolean = true
    /**
     * -1 means unset. The max-length filter is added only when this is not -1, and LengthRule only
     * when both limits are set.
     */
    private var maxLength: Int = -1
    private var minLength: Int = -1

    /**
     * If arguments is null, nothing here runs and every field keeps its default.
     */
    private fun initArguments() {
        arguments?.apply {
            isPrimaryEmailType = getBoolean(EXTRA_IS_PRIMARY, false)
            itemType = getString(EXTRA_ITEM_TYPE, "")
            fieldLabel = getString(EXTRA_LABEL, "")
            fieldValue = getString(EXTRA_VALUE, "")
            // valueOf throws for a name outside FieldType. The Builder always stores
            // fieldType.name, so its values round-trip.
            fieldType = FieldType.valueOf(getString(EXTRA_TYPE, FieldType.TEXT.name))
            hasValidation = getBoolean(EXTRA_HAS_VALIDATION)

            blankErrorMessage = getString(EXTRA_BLANK_MESSAGE, "")
            invalidErrorMessage = getString(EXTRA_INVALID_MESSAGE, "")

            dismissDialogItself = getBoolean(EXTRA_DISMISS_DIALOG, true)
            maxLength = getInt(EXTRA_MAX_LENGTH, -1)
            minLength = getInt(EXTRA_MIN_LENGTH, -1)
        }
    }

    @Suppress("DEPRECATION")
    private fun initViews(view: View) {
        // The toolbar's back icon dismisses without calling the listener, just like cancel.
        val toolbarData = ToolbarUtils.ToolbarData(view.context)
            .setLeftIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),
                View.OnClickListener { dismissAllowingStateLoss() },
                1,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText(fieldLabel).setToolBarAccessibilityText(fieldLabel)
        // The toolbar is set up only when the context is an Activity. Otherwise the view is left
        // without it.
        if (context is Activity)
            ToolbarUtils.manageToolbarInsideView(context as Activity, toolbarData, view)
        icvTextField = ItemContentView(
            view.context, view.findViewById(R.id.eltTextField)
        )
        icvTextFieldConfirm = ItemContentView(
            view.context, view.findViewById(R.id.eltTextFieldConfirm)
        )

        icvTextField?.apply {
            setHint(fieldLabel)
            // Input type codes understood by ItemContentView
            var intInpuType = 8

            // TEXT and USERID fall into the else branch and keep the default code.
            when (fieldType) {
                FieldType.EMAIL -> intInpuType = 2
                FieldType.NUMBER, FieldType.PHONE -> intInpuType = 3
                FieldType.DECIMAL_NUMBER -> intInpuType = 4
                FieldType.TEXT_CAP_WORDS -> {
                    intInpuType = 10
                }
                else -> {}
            }
            setInputType(intInpuType)
        }
        // PHONE always uses the default phone mask and the default phone length filter, so any
        // maxLength from the Builder is not used as a filter here. The LengthRule below can still
        // be added for PHONE.
        if (fieldType == FieldType.PHONE) {
            icvTextField?.setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
            icvTextField?.addMaxLengthFilter(Utility.getDefaultPhoneMaxLength())
        } else {
            if (maxLength != -1) {
                icvTextField?.addMaxLengthFilter(maxLength);
            }
        }
        // Example: setMinMaxLength(2, 10) adds LengthRule(2, 10) carrying invalidErrorMessage.
        // setMinMaxLength(-1, 10) adds only the max-length filter and no rule.
        if (minLength != -1 && maxLength != -1) {
            icvTextField?.addValidationRule(
                LengthRule(
                    minLength,
                    maxLength,
                    invalidErrorMessage,
                    false
                )
            )
        }
        icvTextField?.setText(fieldValue)

        binding.bottomCTA.btnNext?.text = Utility.getLabelText(R.string.ML_Save)
        // EMAIL and PHONE get shared rule sets and USERID gets its own configuration. Only the
        // remaining types get NotEmptyRule, and only when blankErrorMessage is non-empty.
        // hasNotEmptyRule in onNextClick repeats this choice, so both places must change together.
        when (fieldType) {
            FieldType.EMAIL -> {
                icvTextField?.addValidationRules(Utility.getCommonEmailValidationRules())
            }
            FieldType.PHONE -> {
                icvTextField?.addValidationRules(Utility.getCommonMobileValidationRules())
            }
            FieldType.USERID -> {
                icvTextField?.configure(ItemContentView.ICVConfigType.USER_ID)
                binding.userIdHintContainer?.let {
                    Utility.setupUserIdHintView(icvTextField!!, it)
                }
            }
            else -> {
                if (blankErrorMessage.isNonEmptyString()) {
                    icvTextField?.addValidationRule(NotEmptyRule(blankErrorMessage))
                }
            }
        }

        icvTextField?.inputEditText?.let { showKeyboard(it, context) }

        // The confirm field uses the same email rules and input code as EMAIL and blocks
        // copy-paste, so the address must be typed twice.
        if (isPrimaryEmailType) {
            icvTextFieldConfirm?.view?.let { makeVisible(it) }
            icvTextFieldConfirm?.setHint(Utility.getLabelText("Confirm Primary Email Address"))
            icvTextFieldConfirm?.addValidationRules(Utility.getCommonEmailValidationRules())
            icvTextFieldConfirm?.setInputType(2)
            icvTextFieldConfirm?.disableCopyPaste()
        } else {
            icvTextFieldConfirm?.view?.let { makeGone(it) }
        }
    }

    /**
     * Reports the main field's rawText, or "" when the field is null. With no listener nothing is
     * reported, but the dialog still dismisses if dismissDialogItself is true. When it is false,
     * the listener receives the fragment so it can close it itself.
     */
    private fun proceedWithResult() {
        this.listener?.apply {
            onTextChanged(itemType, icvTextField?.rawText ?: "", this@SingleTextFieldDialogFragment)
        }

        if (dismissDialogItself)
            dismissAllowingStateLoss()

    }

    @Suppress("UsePropertyAccessSyntax")
    private fun setListenerOnWidgets(view: View) {
        // Next is looked up by id, while cancel goes through the binding. Both handlers route to
        // the methods below.
        view.findViewById<Button>(R.id.btnNext)
            ?.setOnClickListener { onNextClick(it) }

        binding.bottomCTA.btnCancel
            ?.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Example: a TEXT field with only invalidErrorMessage set (so hasValidation is true) and the
     * user clears it. input is empty and hasNotEmptyRule is false, so validation is skipped and
     * the listener gets "". If blankErrorMessage were "Required", the field would be validated and
     * fail instead.
     */
    private fun onNextClick(v: View) {
        val validationList = ArrayList<Validation>()
        // Starts from hasValidation. When that is false, the validations collected below are never
        // run.
        var shouldValidate = hasValidation
        if (isPrimaryEmailType) {
            // In primary-email mode both fields are always validated, whether or not they hold
            // text.
            ValidationUtils.addValidation(icvTextField, validationList)
            ValidationUtils.addValidation(icvTextFieldConfirm, validationList)
        } else {
            val input = icvTextField?.rawText.clean()
            // initViews adds the not-empty rule only for types without their own rule set.
            val hasNotEmptyRule = blankErrorMessage.isNonEmptyString() &&
                fieldType !in arrayOf(FieldType.EMAIL, FieldType.PHONE, FieldType.USERID)
            if (input.isNonEmptyString() || hasNotEmptyRule) {
                ValidationUtils.addValidation(icvTextField, validationList)
            } else {
                // An empty entry in the single-field mode with no not-empty rule skips validation
                // and goes straight to the result. Only this click skips the validator.
                shouldValidate = false
            }
        }

        // On the validated path, proceedWithResult runs only from onValidateSuccess. A failed
        // validation leaves the dialog open.
        if (shouldValidate)
            ValidatorProvider.createValidator(v, "getContext(...)", Validator.Companion).setListener(object : Validator.OnValidateListener {
                override fun onValidateFailed(errorData: MutableList<String>) {
                    super.onValidateFailed(errorData)
                }

                override fun onValidateSuccess(successData: MutableList<String>) {
                    if (
                        isPrimaryEmailType
                        && !icvTextField?.rawText.equals(icvTextFieldConfirm?.rawText, true)
                    ) {
                        val message = Utility.getLabelText(R.string.ML_Emails_Do_Not_Match)
                        SCMAlertDialog.showDialog(message, requireActivity())
                    } else {
                        proceedWithResult()
                    }
                }
            }).validate(validationList)
        else {
            proceedWithResult()
        }
    }

    /**
     * Both fields are created in initViews and read from onNextClick and proceedWithResult.
     */
    internal var icvTextField: ItemContentView? = null
    internal var icvTextFieldConfirm: ItemContentView? = null
    /**
     * Cancel closes the dialog without calling the listener.
     */
    private fun onCancelClick(v: View) {
        dismissAllowingStateLoss()
    }

    /**
     * itemType is returned unchanged from the Builder, so one listener can tell several dialogs
     * apart.
     */
    interface SingleTextFieldListener {
        fun onTextChanged(itemType: String, fieldValue: String, fragment: DialogFragment)
    }

    /**
     * A parent fragment that implements the listener takes precedence over the host context. If
     * neither implements it, the listener set by Builder.show stays in place.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            parentFragment is SingleTextFieldListener -> listener = parentFragment as SingleTextFieldListener
            context is SingleTextFieldListener -> listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A normal style with the app theme. onStart then makes the window fill the screen.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSingleTextfieldDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This is done in onStart because the dialog's window is available there.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * initViews reads the fields that initArguments fills, and setListenerOnWidgets needs the
     * views in place, so this order must be kept.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
    }

    /**
     * Collects options and passes them to the fragment through a Bundle. itemType is fixed when
     * the Builder is created.
     */
    class Builder(private val itemType: String = "") {
        private var hasValidation: Boolean = false
        private var fieldLabel: String = ""
        private var fieldValue: String = ""
        private var fieldType: FieldType = FieldType.TEXT
        private var blankErrorMessage: String = ""
        private var invalidErrorMessage: String = ""
        private var dismissDialogItself: Boolean = true
        private var maxLength: Int = -1
        private var minLength: Int = -1
        private var isPrimary: Boolean = false


        fun hasValidation(hasValidation: Boolean): Builder {
            this.hasValidation = hasValidation
            return this
        }

        fun isPrimaryEmail(isPrimary: Boolean): Builder {
            this.isPrimary = isPrimary
            return this
        }

        /**
         * Any error-message setter also turns hasValidation on. hasValidation(false) called
         * afterwards turns it back off.
         */
        fun blankErrorMessage(message: String): Builder {
            this.hasValidation = true
            this.blankErrorMessage = message
            return this
        }

        fun invalidErrorMessage(message: String): Builder {
            this.hasValidation = true
            this.invalidErrorMessage = message
            return this
        }

        fun blankAndInvalidErrorMessage(message: String): Builder {
            this.hasValidation = true
            this.invalidErrorMessage = message
            this.blankErrorMessage = message
            return this
        }

        fun dismissDialogItself(dismissDialogItself: Boolean): Builder {
            this.dismissDialogItself = dismissDialogItself
            return this
        }

        fun label(fieldLabel: String): Builder {
            this.fieldLabel = fieldLabel
            return this
        }

        /**
         * Both values are always stored. Passing -1 for either one prevents the LengthRule from
         * being added.
         */
        fun setMinMaxLength(minLength: Int, maxLength: Int): Builder {
            this.maxLength = maxLength
            this.minLength = minLength
            return this
        }


        fun value(fieldValue: String): Builder {
            this.fieldValue = fieldValue
            return this
        }

        fun type(fieldType: FieldType): Builder {
            this.fieldType = fieldType
            return this
        }

        /**
         * Throws IllegalArgumentException when the label is blank. Every option except the
         * listener goes into the Bundle. The listener is only assigned to this instance, and
         * onAttach can replace it.
         */
        fun show(fragmentManager: FragmentManager, listener: SingleTextFieldListener?) {
            if (fieldLabel.trim().isEmpty())
                throw IllegalArgumentException("Filed label can not be empty.")

            if (hasValidation && blankErrorMessage.trim().isEmpty()) {
                invalidErrorMessage.trim()
            }

            val dialogFragment = SingleTextFieldDialogFragment()

            val args = Bundle()
            args.putString(EXTRA_ITEM_TYPE, itemType)
            args.putString(EXTRA_LABEL, fieldLabel)
            args.putString(EXTRA_VALUE, fieldValue)
            args.putString(EXTRA_TYPE, fieldType.name)
            args.putBoolean(EXTRA_HAS_VALIDATION, hasValidation)
            args.putString(EXTRA_BLANK_MESSAGE, blankErrorMessage)
            args.putString(EXTRA_INVALID_MESSAGE, invalidErrorMessage)
            args.putBoolean(EXTRA_DISMISS_DIALOG, dismissDialogItself)
            args.putInt(EXTRA_MAX_LENGTH, maxLength)
            args.putInt(EXTRA_MIN_LENGTH, minLength)
            args.putBoolean(EXTRA_IS_PRIMARY, isPrimary)

            dialogFragment.arguments = args
            dialogFragment.listener = listener
            dialogFragment.show(fragmentManager, TAG)
        }
    }

    /**
     * Set by Builder.show or by onAttach, and read only in proceedWithResult.
     */
    private var listener: SingleTextFieldListener? = null

    companion object {
        /**
         * The tag is passed to FragmentManager when the dialog is shown.
         */
        const val TAG = "SingleTextFieldDialogFragment"

        /**
         * Bundle keys shared by Builder.show and initArguments. A key renamed in one place must be
         * renamed in the other.
         */
        private const val EXTRA_ITEM_TYPE = "com.pelnelio.scm.extra_item_type"
        private const val EXTRA_LABEL = "com.pelnelio.scm.extra_field_label"
        private const val EXTRA_VALUE = "com.pelnelio.scm.extra_field_value"
        private const val EXTRA_TYPE = "com.pelnelio.scm.extra_field_type"
        private const val EXTRA_HAS_VALIDATION = "com.pelnelio.scm.extra_has_validation"
        private const val EXTRA_BLANK_MESSAGE = "com.pelnelio.scm.extra_blank_message"
        private const val EXTRA_INVALID_MESSAGE = "com.pelnelio.scm.extra_invalid_message"
        private const val EXTRA_DISMISS_DIALOG = "com.pelnelio.scm.extra_dismiss_dialog"
        private const val EXTRA_MAX_LENGTH = "com.pelnelio.scm.extra_max_length"
        private const val EXTRA_MIN_LENGTH = "com.pelnelio.scm.extra_min_length"
        private const val EXTRA_IS_PRIMARY = "com.pelnelio.scm.extra_IS_PRIMARY"
    }
}
