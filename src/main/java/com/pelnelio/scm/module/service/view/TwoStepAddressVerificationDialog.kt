/*
 * Lets the user choose between their current mailing address and a list of suggested addresses,
 * and asks for a unit where the chosen suggestion needs one. The caller packs the suggestions and
 * the current address into a string with getBundleArgument and opens the dialog with show.
 * onViewCreated then reads that string back with Gson, builds the list and attaches the click
 * handlers. Which suggestion is selected lives in the isChecked flags of a list shared by the
 * dialog and AddressListAdapter, while the dialog's own radio button stands for the current
 * address. Continue reports the choice through OnInputValue and dismisses the dialog; Close and
 * Cancel step back through currentPage and dismiss from the list page.
 */
package com.pelnelio.scm.module.service.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.models.IBaseModel
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.TwoStepAddressVerificationDialogFragmentBinding
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData

class TwoStepAddressVerificationDialog : BaseDialogFragment() {
    /**
     * Shown above the list. When it is non-empty, setDataToUI checks the current-address radio
     * button at start.
     */
    private var highlightedText = ""
    /**
     * The adapter receives this same list object, so clearing isChecked here also changes what the
     * adapter shows and what its getSelectedAddress returns.
     */
    private var validateDataList: ArrayList<ValidateMailingAddressData>? = null
    private var mSelectedData: ValidateMailingAddressData? = null
    /**
     * The address read from selectedAddress in the arguments. getSelectedAddress returns it
     * whenever the dialog's radio button is checked, and it may be null.
     */
    private var currentAddress: ValidateMailingAddressData? = null
    private lateinit var binding: TwoStepAddressVerificationDialogFragmentBinding
    private var myAdpter: AddressListAdapter? = null
    /**
     * 1 is the suggestion list and 2 is the single unit field. showPrevPage and showNextPage
     * change it with pre-decrement and pre-increment.
     */
    private var currentPage = 1
    /**
     * Set by show(), or in onViewCreated from the parent fragment or activity. While it is null,
     * results are dropped silently through the safe calls.
     */
    var inputValueListener: OnInputValue? = null
    /**
     * Wraps the page-2 unit field. It stays null if initICV runs without an activity, and the
     * page-2 code dereferences it with !!.
     */
    internal var icvStreetNumber: ItemContentView? = null
    /**
     * Parses the arguments string into AddressListBundleData. A missing key, a blank string or a
     * failed Gson parse all leave validateDataList and currentAddress null; the exception is only
     * printed.
     */
    private fun getIntentValues() {
        if (arguments != null) {
            val bundleData =
                if (!arguments!!.getString(ADDDRESS_LIST_DATA_KEY)
                        .isNonEmptyString()
                ) {
                    null
                } else {
                    val json = arguments!!.getString(ADDDRESS_LIST_DATA_KEY)
                    try {
                        if (!json.isEmptyString()) {
                            Gson().fromJson(json, AddressListBundleData::class.java)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            // Defaults to an empty string when the key is absent, so highlightedText is never
            // null.
            highlightedText = arguments?.getString(HIGHLIGHTED_TEXT_KEY, "") ?: ""
            validateDataList = bundleData?.validateDataList
            currentAddress = bundleData?.selectedAddress
        }
    }

    /**
     * Computes the selection on every call rather than caching it. A checked radio button wins;
     * otherwise the first checked row in the adapter is used. The result is null when there is no
     * adapter or no row is checked.
     */
    fun getSelectedAddress(): ValidateMailingAddressData? {
        val mSelectedData = if (binding.rdioBtnid?.isChecked == true) {
            currentAddress
        } else {
            val adpt = binding.rcvAddressList.adapter as? AddressListAdapter
            adpt?.getSelectedAddress()
        }
        return mSelectedData

    }

    /**
     * Builds the unit field with a NotEmptyRule. Page 2 validates this rule and its hint text.
     */
    private fun initICV() {
        activity?.let {
            icvStreetNumber =
                ItemContentView(
                    it,
                    binding.eltStreetNumber
                ).setInputType(InputType.TYPE_CLASS_TEXT)
                    .addValidationRule(NotEmptyRule(Utility.getLabelText(R.string.ML_Please_enter_a_valid_unit)))
                    .setHint(Utility.getLabelText(R.string.Ml_Unit_Has))
        }
    }

    /**
     * Parses unitMinLength, unitMaxLength and the entered unit with Utility.parseInt, then tests
     * the parsed unit against the inclusive range. For example, min 1 and max 4 accept "3", while
     * "7" shows the alert with [Min] and [Max] replaced by 1 and 4. With no selected address it
     * returns false and shows no alert.
     */
    private fun isValidStreetNumber(): Boolean {
        var isValid = false
        if (getSelectedAddress() != null) {
            val minLenth = Utility.parseInt(getSelectedAddress()?.unitMinLength.toString())
            val maxLenth = Utility.parseInt(getSelectedAddress()?.unitMaxLength.toString())
            val unitNum = Utility.parseInt(icvStreetNumber!!.rawText!!)
            if (unitNum in minLenth..maxLenth) {
                isValid = true
            } else {
                activity?.let {
                    SCMAlertDialog.showDialog(
                        Utility.getLabelText(R.string.Please_Enter_Min_Max_)
                            .replace("[Min]", minLenth.toString())
                            .replace("[Max]", maxLenth.toString()),
                        it
                    )
                }
            }
        }
        return isValid
    }

    /**
     * Writes the highlighted text into the view and, when that text is non-empty, preselects the
     * current address.
     */
    private fun setDataToUI() {
        setHighLightedText(highlightedText)
        if (highlightedText.isNonEmptyString()) {
            binding.rdioBtnid?.isChecked = true
        }
    }

    private fun setHighLightedText(text: String) {
        binding.txtHighlightedText.text = text
    }

    /**
     * Must run after setUpListAdapter, because the radio-button handler notifies myAdpter.
     */
    private fun setListenerOnWidgets() {
        // Picking the current address unchecks every suggestion, so at most one choice is active.
        // On page 2 it also returns to the list.
        binding.rdioBtnid?.setOnClickListener { view ->
            if ((view as RadioButton).isChecked) {
                validateDataList?.forEach { it.isChecked = false }
                myAdpter?.notifyDataSetChanged()
                if (currentPage == 2) {
                    showPrevPage()
                }
            }
        }
        // Close and Cancel both go back one page. On page 1 that reaches 0 and dismisses without
        // calling the listener.
        binding.icClose.setOnClickListener { showPrevPage() }
        binding.btnCancel.setOnClickListener { showPrevPage() }
        binding.btnNext?.text = Utility.getLabelText(R.string.ML_Continue)
        // Uses a when on currentPage. Any value other than 1 or 2 makes Continue do nothing.
        binding.btnNext.setOnClickListener {
            when (currentPage) {
                1 -> {
                    if (getSelectedAddress() != null) {
                        // A required unit is still missing: show the validation error in the list
                        if (getSelectedAddress()?.isUnitRequired == true &&
                            getSelectedAddress()?.userEnteredUnit.isEmptyString()
                        ) {
                            // checkValidation stays true for all later binds, so the checked row's
                            // unit field is validated on every refresh from now on.
                            myAdpter?.checkValidation = true
                            myAdpter?.notifyDataSetChanged()
                            return@setOnClickListener
                        }
                        // A required unit has been typed. It is passed on after clean(), unless
                        // the current address is chosen, in which case the suggestion and the unit
                        // are skipped.
                        if (getSelectedAddress()?.isUnitRequired == true &&
                            getSelectedAddress()?.userEnteredUnit.isNonEmptyString()
                        ) {
                            if (binding.rdioBtnid?.isChecked == true) {
                                inputValueListener?.onSkipSuggestion()
                            } else {
                                inputValueListener?.value(
                                    getSelectedAddress()?.userEnteredUnit.clean(),
                                    getSelectedAddress()
                                )
                            }
                            dismissAllowingStateLoss()
                            return@setOnClickListener
                        }
                        // No unit is required, so a suggestion is reported with an empty unit
                        // string.
                        if (binding.rdioBtnid?.isChecked == true) {
                            inputValueListener?.onSkipSuggestion()
                        } else {
                            inputValueListener?.value("", getSelectedAddress())
                        }
                        dismissAllowingStateLoss()
                    } else {
                        // Nothing is selected, so the user gets an alert and the dialog stays
                        // open.
                        activity?.let {
                            SCMAlertDialog.showDialog(
                                Utility.getLabelText(R.string.ML_SELECTED_ADDRESS),
                                it
                            )
                        }
                    }
                }
                2 -> {
                    // Unit page: return the entered unit once it passes validation
                    Validator.with(binding.btnNext.context)
                        .setListener(object : Validator.OnValidateListener {
                            // A failed validation does nothing further here, and the dialog stays
                            // on page 2.
                            override fun onValidateFailed(errors: List<String>) {
                            }

                            // Unlike page 1, the raw text is passed on without clean().
                            override fun onValidateSuccess(values: List<String>) {
                                inputValueListener?.value(
                                    icvStreetNumber!!.rawText!!,
                                    getSelectedAddress()
                                )
                                dismissAllowingStateLoss()
                            }
                        })
                        .validate(icvStreetNumber!!.validation)
                }
            }
        }
    }

    /**
     * With a null list no adapter is created and myAdpter stays null. The selection can then only
     * come from the radio button.
     */
    private fun setUpListAdapter(validateDataList: java.util.ArrayList<ValidateMailingAddressData>?) {
        validateDataList?.let {
            // The adapter gets this dialog so that a row click can uncheck the radio button, and
            // it gets currentAddress as its current value.
            myAdpter = AddressListAdapter(
                binding.rcvAddressList.context,
                it,
                this@TwoStepAddressVerificationDialog,
                currentAddress
            )
            binding.rcvAddressList.adapter = myAdpter
        }
    }

    /**
     * Sets up the layout manager, the default animator and the line separators before any adapter
     * is attached.
     */
    private fun setUpRecycleView() {
        binding.rcvAddressList.setHasFixedSize(true)
        binding.rcvAddressList.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvAddressList)
        val itemDecorator: RecyclerView.ItemDecoration =
            LineDecoration(binding.rcvAddressList.getContext())
        binding.rcvAddressList.addItemDecoration(itemDecorator)
    }

    /**
     * called to show next page for AddressVerificationDialog
     */
    private fun showNextPage() {
        // Moving from page 1 to 2 hides the list and the suggestion text and shows the unit field.
        if (++currentPage == 2) {
            setHighLightedText(highlightedText)
            binding.rcvAddressList.visibility = View.GONE
            binding.eltStreetNumber.visibility = View.VISIBLE
            binding.txtSuggestionText.visibility = View.GONE
        }
    }

    /**
     * Method called to show previous page
     */
    private fun showPrevPage() {
        // Moving from page 2 to 1 restores the list. Any other result, such as 1 to 0, dismisses
        // the dialog.
        if (--currentPage == 1) {
            setHighLightedText(highlightedText)
            binding.rcvAddressList.visibility = View.VISIBLE
            binding.eltStreetNumber.visibility = View.GONE
            binding.txtSuggestionText.visibility = View.VISIBLE
        } else {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        val TAG_NAME = "TwoStepAddressVerificationDialog"
        val ADDDRESS_LIST_DATA_KEY = "ADDDRESS_LIST_DATA_KEY"
        val HIGHLIGHTED_TEXT_KEY = "HIGHLIGHTED_TEXT_KEY"
        val CURRENT_ADDRESS_KEY = "CURRENT_ADDRESS_KEY"
        val IS_FOR_SERVICE_REQUEST = "IS_FOR_SERVICE_REQUEST"
        /**
         * Wraps the list and the optional current address in AddressListBundleData and stores them
         * as a single string. getIntentValues reads that string back with Gson, so both sides must
         * agree on the format.
         */
        fun getBundleArgument(
            validateDataList: java.util.ArrayList<ValidateMailingAddressData>,
            highlightedText: String,
            currentAddress: ValidateMailingAddressData? = null
        ): Bundle {
            val bundleData = AddressListBundleData()
            bundleData.validateDataList = validateDataList
            bundleData.selectedAddress = currentAddress
            val bundle = Bundle()
            bundle.putString(ADDDRESS_LIST_DATA_KEY, Utility.convertObjectToString(bundleData))
            bundle.putString(HIGHLIGHTED_TEXT_KEY, highlightedText)
            return bundle
        }

        /**
         * Makes the dialog non-cancelable, so only the dialog's own buttons close it. With null
         * data the dialog gets no arguments, and it opens with no list and no current address.
         */
        fun show(
            fragmentManager: FragmentManager,
            data: Bundle? = null,
            inputValueListener: OnInputValue
        ) {
            val twoStepAddressVerificationDialog =
                TwoStepAddressVerificationDialog()
            twoStepAddressVerificationDialog.isCancelable = false
            data?.let {
                twoStepAddressVerificationDialog.arguments = it
            }
            // The listener is held only in this instance field and is not part of the arguments
            // bundle; a dialog rebuilt from them takes the screen that showed it as the listener.
            twoStepAddressVerificationDialog!!.inputValueListener = inputValueListener
            twoStepAddressVerificationDialog!!.show(
                fragmentManager,
                TAG_NAME
            )
        }
        /**
         * As a companion-object property, one value is shared by every dialog instance.
         */
        var isValidUnit = false
    }

    /**
     * The value callback receives the unit (an empty string when none is needed) and the chosen
     * suggestion. onSkipSuggestion signals that the current address was kept.
     */
    interface OnInputValue {
        fun value(unit: String, validMailingData: ValidateMailingAddressData?)
        fun onSkipSuggestion()
    }

    /**
     * ViewModels created through this fragment's default factory receive no creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Sets the lateinit binding, which every later step reads; touching it before this runs
     * throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TwoStepAddressVerificationDialogFragmentBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }


    /**
     * Shows each suggestion as a radio row with an optional unit field. Selection lives only in
     * the isChecked flags of the shared list, and every change repaints the whole list with
     * notifyDataSetChanged.
     */
    class AddressListAdapter(
        mContext: Context,
        val validateDataList: ArrayList<ValidateMailingAddressData>,
        val callBackListener: TwoStepAddressVerificationDialog,
        val current: ValidateMailingAddressData? = null
    ) : RecyclerView.Adapter<AddressListAdapter.ViewHolder>() {
        val mInflater: LayoutInflater
        /**
         * Set by the dialog's Continue handler. When true, binding a checked row that needs a unit
         * runs its validation and so shows the empty-unit error.
         */
        var checkValidation = false

        override fun onCreateViewHolder(
            parent: ViewGroup,
            i: Int
        ): ViewHolder {
            val view: View = mInflater.inflate(R.layout.edit_mailing_address_suggestion_list_item,
                parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return validateDataList.size
        }

        override fun onBindViewHolder(itemHolder: ViewHolder, i: Int) {
            val addressData = validateDataList[i]
            (itemHolder as ViewHolder).bindData(addressData, i)

        }


        /**
         * Each holder builds its own unit-field wrapper once, and the wrapper is reused across
         * binds.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rbButton: RadioButton = itemView.findViewById(R.id.rbButton)
            val eltStreetNumber: ExSCMEditText = itemView.findViewById(R.id.eltStreetNumber)
            val icvStreetNumber =
                ItemContentView(eltStreetNumber.context, eltStreetNumber).setInputType(InputType.TYPE_CLASS_TEXT)
                    .addValidationRule(NotEmptyRule(Utility.getLabelText(R.string.ML_Please_enter_a_valid_unit)))
                    .setHint(Utility.getLabelText(R.string.Ml_Unit_Has))

            fun bindData(addressData: ValidateMailingAddressData, i: Int) {
                rbButton.setTextColor(
                    ColorUtils.getColorFromAttribute(
                        rbButton.context,
                        R.attr.scmTextColorPrimary
                    )
                )
                rbButton.text = addressData.sugg_addr_single_address
                rbButton.isChecked = addressData.isChecked
                // Restores the unit typed for this item, so the text survives a rebind or
                // scrolling.
                icvStreetNumber.setText(validateDataList[i].userEnteredUnit)
                icvStreetNumber.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i2: Int,
                        i3: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i2: Int,
                        i3: Int
                    ) {
                        // Writes to the item at the holder's current bindingAdapterPosition, so
                        // the text lands on whatever item the holder now shows.
                        validateDataList[bindingAdapterPosition].userEnteredUnit =
                            charSequence.toString()
                    }

                    override fun afterTextChanged(editable: Editable?) {}
                })
                // The unit field appears only on the row that is both checked and needing a unit.
                // Every other row hides it.
                if (addressData.isChecked && addressData.isUnitRequired) {
                    icvStreetNumber.view.visibility = View.VISIBLE
                    if (checkValidation) {
                        Validator.with(icvStreetNumber.context).validate(icvStreetNumber.validation)
                    }
                } else {
                    icvStreetNumber.view.visibility = View.GONE
                }
                // For a three-row list, clicking row 1 unchecks the dialog's radio button and sets
                // the flags to false, true, false. Here i is the position captured when the row
                // was bound.
                itemView.setOnClickListener {
                    callBackListener.onListItemClick()
                    for (i1 in validateDataList.indices) {
                        validateDataList[i1].isChecked = i == i1
                    }
                    this@AddressListAdapter.notifyDataSetChanged()
                }
            }
        }

        init {
            mInflater = LayoutInflater.from(mContext)
        }

        /**
         * A linear scan that returns the first checked item, or null when no item is checked.
         */
        fun getSelectedAddress(): ValidateMailingAddressData? {
            for (i in validateDataList.indices) {
                if (validateDataList[i].isChecked) {
                    return validateDataList[i]
                }
            }
            return null
        }

    }

    /**
     * Unchecks the current-address option, so the dialog's getSelectedAddress reads the list
     * instead.
     */
    fun onListItemClick() {
        binding.rdioBtnid?.isChecked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are parsed first because the list, highlighted text and current address feed
        // every later step. Listeners are attached last so myAdpter is already set. Rebuilt from its
        // arguments alone (after a rotation or a restart of the process), the dialog reports to the
        // screen that showed it, when that screen listens for it.
        if (inputValueListener == null) inputValueListener = (parentFragment ?: activity) as? OnInputValue
        getIntentValues()
        initICV()
        setUpRecycleView()
        // Only the first suggestion's info message is used. The message view is shown when that
        // message is non-empty and hidden otherwise, including for an empty or null list.
        val addressInfoMessage = validateDataList?.firstOrNull()?.addr_info_code_msg
        if (validateDataList != null && validateDataList?.firstOrNull() != null && addressInfoMessage != null && addressInfoMessage.isNonEmptyString()) {
            binding.txtVMessage?.makeVisible()
            binding.txtVMessage?.text = validateDataList?.firstOrNull()?.addr_info_code_msg ?: ""
        } else {
            binding.txtVMessage?.makeGone()
        }
        setDataToUI()
        setUpListAdapter(validateDataList)
        setListenerOnWidgets()
    }

    /**
     * The object stored in the arguments as one string. getBundleArgument fills it and
     * getIntentValues parses it back.
     */
    class AddressListBundleData : IBaseModel {
        var validateDataList: ArrayList<ValidateMailingAddressData>? = null
        var selectedAddress: ValidateMailingAddressData? = null
    }
}
