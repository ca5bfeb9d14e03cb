/*
 * Renders one editable high-usage alert row per meter in a RecyclerView and writes the user's
 * edits straight back into that row's HighUsageServiceUnitData. The delegate claims list entries
 * that are ModuleData and inflates rows through one lazily built MyAdapterDelegateModule. On each
 * bind the module looks up the row's views, fills the daily and monthly limit fields, checkboxes
 * and unit radio group from the data, then attaches listeners. Those listeners (text watchers,
 * checkbox handlers and unitChecked) mutate that same data object, so the list itself holds the
 * current input.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.flexbox_radiogroup.FlexBoxRadioGroup
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.usage.model.HighUsageServiceTypeData
import com.pelnelio.scm.module.usage.model.HighUsageServiceUnitData
import com.pelnelio.scm.module.usage.model.UsageFilterData
import kotlin.jvm.internal.Ref

class HighUsageNotificationItemAdapterDelegate(
    var fragmentManger: FragmentManager,
    var unitTypes: ArrayList<HighUsageServiceTypeData>,
    var usageFilterData: UsageFilterData
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One module instance is created per delegate and handed to every ModuleViewHolder, so its
     * view fields always point at whichever row was bound most recently.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    /**
     * Claims a position only when its entry is a ModuleData; other item types fall through to
     * other delegates.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val viewHolder = holder as ModuleViewHolder
        // The delegate passes its own fragment manager, unit list and filter settings, so every
        // row shares the same units and decimal rules.
        viewHolder.bindData(items[position] as MyAdapterDelegateModule.ModuleData, fragmentManger, unitTypes, usageFilterData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) : BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData, fragmentManager: FragmentManager, unitTypes: ArrayList<HighUsageServiceTypeData>, usageFilterData: UsageFilterData) {
            module.bindData(itemView, data, fragmentManager, unitTypes, usageFilterData)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        /**
         * These references are overwritten by bindViews on each bind and are valid only for the
         * view passed in that call.
         */
        private var llDailyLimit: View? = null
        private var llMonthlyLimit: View? = null
        private var tvMeterNumber: TextView? = null

        private var eltDailyLimit: ExSCMEditText? = null
        private var eltMonthlyLimit: ExSCMEditText? = null
        private var icvDailyLimit: ItemContentView? = null
        private var icvMonthlyLimit: ItemContentView? = null
        private var rgUnits: FlexBoxRadioGroup? = null
        private var cbDailyLimit: CheckBox? = null
        private var cbMonthlyLimit: CheckBox? = null
        private var inflatedView: View? = null

        /**
         * Looks up the row's views and attaches an ItemContentView wrapper to each limit EditText,
         * creating the wrapper only once per EditText.
         */
        private fun bindViews(inflatedView: View?) {

            this.inflatedView = inflatedView;
            llDailyLimit = inflatedView?.findViewById(R.id.llDailyAlert)
            llMonthlyLimit = this.inflatedView?.findViewById(R.id.llMonthlyAlert)
            tvMeterNumber = this.inflatedView?.findViewById(R.id.tvMeterNumber)
            cbDailyLimit = this.inflatedView?.findViewById(R.id.cbDailyAlert)
            cbMonthlyLimit = this.inflatedView?.findViewById(R.id.cbMonthlyAlert)
            eltDailyLimit = this.inflatedView?.findViewById(R.id.eltDailyAlert)
            rgUnits = this.inflatedView?.findViewById(R.id.rgUnits)
            // The wrapper is cached as a tag on the EditText, so a recycled row reuses its
            // existing wrapper instead of building a new one on every bind.
            icvDailyLimit = eltDailyLimit?.getTag(R.id.tag_item_content_view) as? ItemContentView
            if (icvDailyLimit == null) {
                // The `!!` throws if the layout lacks eltDailyAlert, so the row layout must
                // contain that view.
                icvDailyLimit = ItemContentView(this.inflatedView?.context!!, eltDailyLimit!!)
                eltDailyLimit?.setTag(R.id.tag_item_content_view, icvDailyLimit)
            }

            eltMonthlyLimit = this.inflatedView?.findViewById(R.id.eltMonthlyAlert)
            icvMonthlyLimit = eltMonthlyLimit?.getTag(R.id.tag_item_content_view) as? ItemContentView
            if (icvMonthlyLimit == null) {
                icvMonthlyLimit = ItemContentView(this.inflatedView?.context!!, eltMonthlyLimit!!)
                eltMonthlyLimit?.setTag(R.id.tag_item_content_view, icvMonthlyLimit)
            }
        }

        /**
         * The daily section is shown only for AMI meters, and the monthly section only when the
         * filter allows it.
         */
        fun bindData(itemView: View, data: ModuleData, fragmentManager: FragmentManager, unitTypes: ArrayList<HighUsageServiceTypeData>, usageFilterData: UsageFilterData) {

            bindViews(itemView)

            val item = data.data
            if (data.data.isAMI)
                llDailyLimit?.makeVisible()
            else
                llDailyLimit?.makeGone()

            if (usageFilterData.isMonthlyVisible)
                llMonthlyLimit?.makeVisible()
            else
                llMonthlyLimit?.makeGone()

            tvMeterNumber?.text = data.data.meterNumber
            // Listeners are cleared before the checkboxes are restored; otherwise setting
            // isChecked would run the previous binding's listener and write this item's state into
            // another item's data.
            cbDailyLimit?.setOnCheckedChangeListener(null)
            cbMonthlyLimit?.setOnCheckedChangeListener(null)
            cbDailyLimit?.isChecked = item.isDailyEnabled

            cbMonthlyLimit?.isChecked = item.isMonthlyEnabled

            // The text is set before the watcher is added, so filling the field does not pass
            // through this item's watcher. A limit of 12.5 shows "12.5", while 0.0 or less shows
            // an empty field.
            this.icvDailyLimit?.let { icvDailyLimit ->
                icvDailyLimit.reset()
                    .setInputType(getInputType(usageFilterData))
                    .setHint(Utility.getLabelText(R.string.ML_DailyAlert))
                    .setText(if (item.dailyLimit > 0.0) item.dailyLimit.toString() else "").setEnabled(item.isDailyEnabled)
                    .addValidationRules(item.dailyLimitValidation.baseRules)
                    .addTextChangedListener(DataChangeTextWatcher(true, item, icvDailyLimit))

                // When the item's flag asks for it, validation runs as soon as the row is bound,
                // so errors show without user input.
                if (data.data.needValidationCheck) {
                    Validator.with(itemView.context).validate(icvDailyLimit.getValidation())
                }
                checkAndAddDecimalFilter(usageFilterData, icvDailyLimit)

                // The listener is attached only after the checkbox state is restored, so binding
                // itself never triggers dailyCheckedChanged.
                cbDailyLimit?.setOnCheckedChangeListener { buttonView, isChecked ->
                    dailyCheckedChanged(item, icvDailyLimit, buttonView, isChecked)
                }
            }

            // The monthly field mirrors the daily one, but its validation runs after the decimal
            // filter and listener are attached.
            this.icvMonthlyLimit?.let { icvMonthlyLimit ->
                icvMonthlyLimit.reset()
                    .setInputType(getInputType(usageFilterData))
                    .setHint(Utility.getLabelText(R.string.ML_MonthlyAlert))
                    .setText(if (item.monthlyLimit > 0.0) item.monthlyLimit.toString() else "").setEnabled(item.isMonthlyEnabled)
                    .addValidationRules(item.monthlyLimitValidation.baseRules).addTextChangedListener(DataChangeTextWatcher(false, item, icvMonthlyLimit))

                checkAndAddDecimalFilter(usageFilterData, icvMonthlyLimit)
                cbMonthlyLimit?.setOnCheckedChangeListener { buttonView, isChecked ->
                    monthlyCheckedChanged(item, icvMonthlyLimit, buttonView, isChecked)
                }

                if (data.data.needValidationCheck) {
                    Validator.with(itemView.context).validate(icvMonthlyLimit.getValidation())
                }
            }

            // The unit code and ID are kept in mutable boxes so that the radio group listener can
            // update them after bindData returns.
            val unitCode = Ref.ObjectRef<String>()
            unitCode.element = item.unitCode
            val unitID = Ref.IntRef()
            unitID.element = item.unitID

            // With no unit set on the item, the first unit type becomes the default. For units [A
            // (1), B (2)], an empty code gives A and ID 1.
            if (unitCode.element.isEmptyString() && unitTypes.isNotEmpty()) {
                unitCode.element = unitTypes.first().unitCode
                unitID.element = unitTypes.first().unitID
            }
            // The default is written back into the item, so the data carries a unit even if the
            // user never touches the radio group.
            item.unitID = unitID.element
            item.unitCode = unitCode.element

            // With several units, one radio button is built per unit type. With one unit or none,
            // the group is hidden and the unit is shown in the hints instead.
            if (unitTypes.size > 1) {
                rgUnits?.makeVisible()
                // The old listener is removed before buttons are rebuilt and checked, so restoring
                // the selection does not call unitChecked.
                rgUnits?.setOnCheckedChangeListener(null)
                // Buttons from the previous binding are cleared first; otherwise a recycled row
                // would collect duplicates.
                rgUnits?.removeAllViews()
                for (unitItem in unitTypes) {
                    val view = LayoutInflater.from(rgUnits?.context).inflate(R.layout.high_usage_alert_unit_item, rgUnits, false)
                    val radioButton = view as RadioButton
                    // The unit code's hash serves as the radio button id
                    radioButton.id = unitItem.unitCode.hashCode()
                    radioButton.text = unitItem.unitCode
                    rgUnits?.addView(radioButton)
                    // The button whose ID matches the item's unit ID is checked; if none matches,
                    // no button is checked.
                    if (unitID.element == unitItem.unitID) {
                        radioButton.isChecked = true
                    }
                }

                rgUnits?.setOnCheckedChangeListener { group, checkedId ->
                    unitChecked(unitTypes, unitCode, unitID, item, group, checkedId)
                }
                icvDailyLimit?.setHint(Utility.getLabelText(R.string.ML_DailyAlert))
                icvMonthlyLimit?.setHint(Utility.getLabelText(R.string.ML_MonthlyAlert))

            } else {
                rgUnits?.makeGone()
                rgUnits?.setOnCheckedChangeListener(null)
                // This replaces the hints set earlier in the bind, adding the unit code in
                // parentheses, e.g. a unit "U" gives the daily label followed by " (U)".
                icvDailyLimit?.setHint(Utility.getLabelText(R.string.ML_DailyAlert) + " (" + unitCode.element + ")")
                icvMonthlyLimit?.setHint(Utility.getLabelText(R.string.ML_MonthlyAlert) + " (" + unitCode.element + ")")

            }

        }

        private fun showUnitSelection(item: HighUsageServiceUnitData, unitTypes: ArrayList<HighUsageServiceTypeData>, fragmentManger: FragmentManager, icvDailyLimit: ItemContentView?, icvMonthlyLimit: ItemContentView?) {
            val optionItems = ArrayList<OptionItemImpl>(unitTypes.size)
            var selectedOption = null as OptionItemImpl?
            unitTypes.forEach {
                val option = OptionItemImpl(it.unitID.toString(), it.unitCode)
                optionItems.add(option)
                if (it.unitID == item.unitID) {
                    selectedOption = option
                }
            }


            ItemSelectionDialogFragment.Builder().title(Utility.getLabelText(R.string.ML_SelectUnitType)).singleChoice(optionItems, object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(option: OptionItem) {
                    item.unitID = parseInt(option.optionId)
                    item.unitCode = option.title
                    icvDailyLimit?.setText(item.unitCode)
                    icvMonthlyLimit?.setText(item.unitCode)
                }
            }, selectedOption).show(fragmentManger)
        }

        companion object {
            /**
             * A digits filter is added only when the filter asks for decimal places, e.g. 2 places
             * adds a two-digit filter; 0 adds none.
             */
            private fun checkAndAddDecimalFilter(usageFilterData: UsageFilterData, icvDailyLimit: ItemContentView) {
                if (usageFilterData.decimalPlaces > 0) {
                    icvDailyLimit.addDecimalDigitsFilter(usageFilterData.decimalPlaces)
                }
            }

            private fun dailyCheckedChanged(
                alertData: HighUsageServiceUnitData,
                icvDailyLimit: ItemContentView,
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {// Handle daily checkbox change
                // The flag is stored on the item, and the field is enabled to match.
                alertData.isDailyEnabled = isChecked
                icvDailyLimit.setEnabled(isChecked)
                if (!isChecked) {
                    // Unchecking clears the field, so a disabled alert shows no leftover value.
                    icvDailyLimit.setText("")
                }
            }

            private fun monthlyCheckedChanged(
                alertData: HighUsageServiceUnitData,
                icvMonthlyLimit: ItemContentView,
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                // Handle monthly checkbox change
                alertData.isMonthlyEnabled = isChecked
                // Same steps as the daily handler, applied to the monthly flag and field.
                icvMonthlyLimit.setEnabled(isChecked)
                if (!isChecked) {
                    icvMonthlyLimit.setText("")
                }
            }

            /**
             * Finds the unit whose code hash equals the checked button's ID and stores its code
             * and ID both in the boxes and on the item.
             */
            private fun unitChecked(
                unitTypes: ArrayList<HighUsageServiceTypeData>,
                unitCode: Ref.ObjectRef<String>,
                unitID: Ref.IntRef,
                alertData: HighUsageServiceUnitData,
                group: FlexBoxRadioGroup,
                checkedId: Int
            ) {
                // The loop does not stop at the first match, so if several unit codes share a
                // hash, the last one in the list wins.
                unitTypes.forEach {
                    if (it.unitCode.hashCode() == checkedId) {
                        unitCode.element = it.unitCode
                        unitID.element = it.unitID
                        alertData.unitID = it.unitID
                        alertData.unitCode = it.unitCode
                    }
                }
            }


            /**
             * Returns input type 3 when no decimal places are allowed and 4 otherwise, keeping the
             * field type consistent with checkAndAddDecimalFilter.
             */
            @ItemContentView.TextInputType
            private fun getInputType(usageFilterData: UsageFilterData): Int {
                return if (usageFilterData.decimalPlaces == 0)
                    3
                else
                    4
            }
        }


        /**
         * Copies each edit of a limit field into the item's daily or monthly limit, chosen by
         * isDaily.
         */
        class DataChangeTextWatcher(private val isDaily: Boolean, private var alertData: HighUsageServiceUnitData, val itemContentView: ItemContentView) : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (isDaily)
                    // The template turns a null Editable into the string "null" before parsing.
                    alertData.dailyLimit = parseDouble("$p0")
                else
                    alertData.monthlyLimit = parseDouble("$p0")
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        }

        override fun cleanUp() {

        }

        /**
         * Inflates the row without attaching it, leaving it for the RecyclerView to add.
         */
        override fun init(inflater: LayoutInflater, container: ViewGroup?): View {
            return inflater.inflate(R.layout.high_usage_alert_item, container, false)
        }

        /**
         * Wraps the unit data that the row's listeners edit in place, so the list entry reflects
         * the user's current input.
         */
        data class ModuleData(var data: HighUsageServiceUnitData) : AdapterDelegateModuleItem
    }

}
