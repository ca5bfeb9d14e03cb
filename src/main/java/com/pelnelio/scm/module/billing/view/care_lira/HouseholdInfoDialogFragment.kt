/*
 * A full-screen dialog collects either a household income or the counts of adults and children,
 * chosen by a type argument that one of the two companion factories sets. onViewCreated reads that
 * type, then builds the toolbar, shows only the matching fields, wraps all three fields with
 * length limits and validation rules, and pre-fills positive values from the arguments. Save
 * validates only the fields for the current type. When validation succeeds it parses the typed
 * text, passes it to the listener resolved in onAttach, and dismisses the dialog.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotAllZeroRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.bottomSheetDialog.ValidatorProvider
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentHouseholdInfoDialogBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils

class HouseholdInfoDialogFragment : BaseDialogFragment() {

    /**
     * Defaults to income, so a fragment whose arguments lack KEY_TYPE shows the income field.
     */
    private var type: Int = TYPE_INCOME

    /**
     * These wrappers stay null until initViews runs, which is why every later use goes through
     * safe calls.
     */
    private var icvIncome: ItemContentView? = null
    private var icvAdults: ItemContentView? = null
    private var icvChildren: ItemContentView? = null

    /**
     * The listener is public so a caller can assign it directly. onAttach replaces it only when
     * the parent fragment or host context implements the interface.
     */
    var householdInfoListener: HouseholdInfoListener? = null
    private lateinit var binding: FragmentHouseholdInfoDialogBinding

    /**
     * This reads only the type, and must run before initViews because the title, field visibility
     * and prefill all depend on it.
     */
    private fun initArguments() {
        arguments?.let {
            if (it.containsKey(KEY_TYPE)) {
                type = requireArguments().getInt(KEY_TYPE)
            }
        }
    }

    private fun initViews(view: View) {
        val title = Utility.getLabelText(
            if (type == TYPE_INCOME) R.string.ML_HouseholdIncome else R.string.ML_PersonsLivingInHousehold
        )


        ToolbarUtils.manageToolbarInsideView(
            context as Activity,
            ToolbarUtils.ToolbarData(view.context)
                .setLeftIconText(GlobalAccess.globalAppContext.getString(R.string.scm_arrow_left),
                    View.OnClickListener { dismissAllowingStateLoss() }, 1,
                    Utility.getResourceString(R.string.go_back))
                .setCenterHeaderText(title)
                .setToolBarAccessibilityText(title),
            view
        )
        // Hide and show views as per the type
        if (type == TYPE_INCOME) {
            // Hidden fields still get wrappers and rules below. onSaveClicked never adds their
            // validations, so hidden fields never block Save.
            binding.eltHouseholdIncome?.makeVisible()
            binding.eltAdultsCount?.makeGone()
            binding.eltChildCount?.makeGone()
        } else {
            binding.eltHouseholdIncome?.makeGone()
            binding.eltAdultsCount?.makeVisible()
            binding.eltChildCount?.makeVisible()
        }

        // The length filters cap income at 7 characters and each count at 2. Rules are checked in
        // the order they are added, with the empty check first.
        icvIncome = ItemContentView(view.context, binding.eltHouseholdIncome)
            .addMaxLengthFilter(7)
            .setInputType(3)
            .addValidationRule(NotEmptyRule("Please enter Household Income."))
            .addValidationRule(NotAllZeroRule("Please enter valid Household Income."))

        icvAdults = ItemContentView(view.context, binding.eltAdultsCount)
            .addMaxLengthFilter(2)
            .setInputType(3)
            .addValidationRule(NotEmptyRule("Please enter Number of Adults."))
            .addValidationRule(NotAllZeroRule("Please enter valid Number of Adults."))

        // Children has no NotAllZeroRule, so zero children is accepted while zero adults is
        // rejected.
        icvChildren = ItemContentView(view.context, binding.eltChildCount)
            .addMaxLengthFilter(2)
            .setInputType(3)
            .addValidationRule(NotEmptyRule("Please enter Number of Children."))

        (arguments?.getLong(KEY_INCOME, 0L) ?: 0L).let {
            // Only positive values are pre-filled. A stored 0, whether from a factory default or a
            // missing key, leaves the field blank. For example, newPersonLivingInstance(2, 0)
            // shows adults as "2" and children empty.
            if (it > 0) {
                icvIncome?.setText(it.toString())
            }
        }
        (arguments?.getInt(KEY_ADULTS_COUNT, 0) ?: 0).let {
            if (it > 0) {
                icvAdults?.setText(it.toString())
            }
        }
        (arguments?.getInt(KEY_CHILDREN_COUNT, 0) ?: 0).let {
            if (it > 0) {
                icvChildren?.setText(it.toString())
            }
        }
    }

    private fun setListenerOnWidgets(view: View) {
        // The Save button is looked up by id on the root view and relabelled from the label
        // resources. Both calls are null-safe in case the layout lacks it.
        val btnNext = view.findViewById<Button>(R.id.btnNext)
        btnNext?.text = Utility.getLabelText(R.string.ML_Save)
        btnNext?.setOnClickListener { onSaveClicked(it) }

        binding.bottomCTA.btnCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The list holds only the validations for the visible fields. For income that is one field;
     * for persons it is two.
     */
    private fun onSaveClicked(view: View) {
        val validations = arrayListOf<Validation>()
        if (type == TYPE_INCOME) {
            ValidationUtils.addValidation(icvIncome, validations)
        } else {
            ValidationUtils.addValidation(icvAdults, validations)
            ValidationUtils.addValidation(icvChildren, validations)
        }
        ValidatorProvider.createValidator(view, "getContext(...)", Validator.Companion)
            .setListener(object : Validator.OnValidateListener {
                // Only success is handled here. The values are re-read from each wrapper's rawText
                // rather than taken from the values argument.
                override fun onValidateSuccess(values: List<String>) {
                    if (type == TYPE_INCOME) {
                        householdInfoListener?.onHouseholdIncomeSelected(
                            icvIncome?.rawText.parseLong()
                        )
                    } else {
                        householdInfoListener?.onHouseholdPersonsSelected(
                            icvAdults?.rawText.parseInt(),
                            icvChildren?.rawText.parseInt()
                        )
                    }
                    // The dialog closes only after the listener has received the parsed values, so
                    // a failed validation keeps it open.
                    dismissAllowingStateLoss()
                }
            }).validate(validations)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so it wins when both it and the activity implement
        // the listener.
        if (parentFragment is HouseholdInfoListener) {
            householdInfoListener = parentFragment as HouseholdInfoListener
        } else if (context is HouseholdInfoListener) {
            this.householdInfoListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle is called in onCreate so the theme applies before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHouseholdInfoDialogBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        return binding.root
    }

    /**
     * The dialog window exists only from onStart, so the full-screen layout is set here rather
     * than in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Arguments are read before the views are built, and the views are built before the listeners
     * are attached. The click handlers depend on the wrappers created in initViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
    }

    companion object {

        /**
         * These values are the only ones the factories put under KEY_TYPE. Any value other than
         * TYPE_INCOME falls into the persons branch.
         */
        const val TYPE_INCOME: Int = 1
        const val TYPE_PERSONS_LIVING: Int = 2

        /**
         * The keys are private, so arguments can only be supplied through the two factories below.
         */
        private const val KEY_ADULTS_COUNT = "com.pelnelio.scm.ADULTS_COUNT"
        private const val KEY_CHILDREN_COUNT = "com.pelnelio.scm.CHILDREN_COUNT"
        private const val KEY_INCOME = "com.pelnelio.scm.HOUSEHOLD_INCOME"
        private const val KEY_TYPE = "com.pelnelio.scm.TYPE"
        const val TAG_NAME = "HouseholdInfoDialogFragment"

        /**
         * newIncomeInstance(0) opens with an empty income field, because prefill skips values that
         * are not positive.
         */
        fun newIncomeInstance(householdIncome: Long) =
            HouseholdInfoDialogFragment().apply {
                arguments = Bundle().also {
                    it.putLong(KEY_INCOME, householdIncome)
                    it.putInt(KEY_TYPE, TYPE_INCOME)
                }
            }

        /**
         * Both counts default to 0, so calling it without arguments opens with both fields blank.
         */
        fun newPersonLivingInstance(adultsCount: Int = 0, childrenCount: Int = 0) =
            HouseholdInfoDialogFragment().apply {
                arguments = Bundle().also {
                    it.putInt(KEY_ADULTS_COUNT, adultsCount)
                    it.putInt(KEY_CHILDREN_COUNT, childrenCount)
                    it.putInt(KEY_TYPE, TYPE_PERSONS_LIVING)
                }
            }

    }

    /**
     * Each dialog type calls only its own method, and only after its validations pass.
     */
    interface HouseholdInfoListener {
        fun onHouseholdIncomeSelected(householdIncome: Long)

        fun onHouseholdPersonsSelected(noOfAdults: Int, noOfChildren: Int)
    }
}
