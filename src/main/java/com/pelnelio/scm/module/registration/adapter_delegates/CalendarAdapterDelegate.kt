/*
 * Renders a tappable calendar field in a RecyclerView form for each ModuleData item and lets the
 * user pick a date for a RegistrationData entry. onCreateViewHolder inflates the row through one
 * lazily created MyAdapterDelegateModule, and every ModuleViewHolder shares that module, so its
 * view fields always point at the most recently bound row. Binding stores the row's ModuleData on
 * the view, and the click listener reads it back from there. A click opens a material date picker
 * bounded by min and max dates. Confirming writes the formatted date into the saved response,
 * refreshes the text and notifies the optional SelectDateCallback.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.registration.model.DatePickerValidator
import com.pelnelio.scm.module.registration.model.RegistrationData
import java.util.Date

class CalendarAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * One instance serves every holder this delegate creates, so per-row state must travel through
     * view tags rather than through these module fields.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Only ModuleData items are claimed, so the casts in onBindViewHolder rely on this check
        // having picked the delegate.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {

        val moduleHolder = holder as ModuleViewHolder
        val currentItem = items[position] as MyAdapterDelegateModule.ModuleData
        moduleHolder.bindData(currentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The module inflates the row layout; the holder keeps the same module so bind and cleanup
        // reach it.
        val view = module.init(inflater, parent)

        return ModuleViewHolder(view, module)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val cleanUpHolder = holder as ModuleViewHolder
        cleanUpHolder.cleanUpUI()
    }


    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * Supplies the per-field date bounds and selectable days, and receives the confirmed date.
     */
    interface SelectDateCallback {
        fun onDateSelected(data: RegistrationData, date: Date)
        fun getEnabled(registrationData: RegistrationData): List<Date>
        fun getMaxDate(registrationData: RegistrationData): Date
        fun getMinDate(registrationData: RegistrationData): Date
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * The row's data and its ItemContentView are read from the clicked view's tags, not from
         * the shared module fields. If either tag is missing or has the wrong type, the click does
         * nothing.
         */
        private val onCalendarClick = View.OnClickListener { view ->
            if (view.tag is ModuleData && view.getTag(R.id.tag_item_content_view) is ItemContentView) {
                val data = view.tag as ModuleData
                val itemContentView = view.getTag(R.id.tag_item_content_view) as ItemContentView
                view.hideKeyboard(view.context)
                openDatePicker(view.context, data, itemContentView)
            }
        }
        private var inflatedView: View? = null
        private var itemContentView: ItemContentView? = null
        private var eltTextField: ExSCMTextView? = null

        /**
         * The picker starts on today unless a saved response exists, in which case that string is
         * parsed as the starting date.
         */
        private fun openDatePicker(context: Context, data: ModuleData, itemContentView: ItemContentView) {
            var date = Date()
            val registrationData = data.data
            if (registrationData.savedResponse.value.isNonEmptyString()) {
                date = Utility.convertToDate(
                    registrationData.savedResponse.value,
                    Utility.getUserFriendlyDateFormat()
                )
            }
            val maxDate: Date?
            val minDate: Date?
            if ("dob" == registrationData.type) {
                maxDate = Date()
                minDate = null
            } else {
                val selectDateCallback = data.selectDateCallback
                if (selectDateCallback != null) {
                    maxDate = selectDateCallback.getMaxDate(registrationData)
                    minDate = selectDateCallback.getMinDate(registrationData)
                } else {
                    maxDate = null
                    minDate = Date()
                }
            }

            // The second parse replaces the first. For id "dobStart" (case-insensitive) the saved
            // value is read as MM/dd/yyyy, so "03/15/1990" opens on 15 March 1990.
            if (data.data.savedResponse.value.isNonEmptyString()) {
                date = SCMDateUtils.convertToDate(
                    data.data.savedResponse.value,
                    if (registrationData.id.equals("dobStart", true)) {
                        "MM/dd/yyyy"
                    } else {
                        Utility.getUserFriendlyDateFormat()
                    }
                )
            }
            // The picker never opens on a date before the minimum date
            if (minDate != null && date.before(minDate)) {
                // For example, a saved date of last week with a minDate of today opens the picker
                // on today.
                date = minDate
            }
            // The listener receives the chosen day as epoch milliseconds, which is why each use
            // wraps it in Date(it). The saved text is updated before the callback fires, so the
            // callback sees the new value.
            SCMDateUtils.showMaterialDatePicker(
                fragmentManager = data.fragmentManager,
                positiveButtonClickListener = {
                    SLog.e("DatePicker Activity", "Date String = ${Date(it)}")
                    if (registrationData.id.equals("dobStart", true)) {
                        // The date is stored in the same pattern used to parse it when the picker
                        // opens, so reopening starts on the stored day.
                        registrationData.setSavedResponse(
                            "",
                            Utility.getDateString(Date(it), "MM/dd/yyyy")
                        )
                    } else {
                        registrationData.setSavedResponse(
                            "",
                            Utility.getDateString(Date(it), Utility.getUserFriendlyDateFormat())
                        )
                    }
                    setContentText(itemContentView, registrationData)
                    data.selectDateCallback?.onDateSelected(registrationData, Date(it))
                },
                title = registrationData.label,
                minDate = minDate,
                maxDate = maxDate,
                selectedDate = date,
                validator = getDatePickerValidator(context, data, itemContentView)
            )
        }

        /**
         * A validator is built only when a callback exists; otherwise null is returned and the
         * picker gets no day filter.
         */
        private fun getDatePickerValidator(
            context: Context,
            data: ModuleData,
            itemContentView: ItemContentView
        ): DatePickerValidator? {
            var datePickerValidator: DatePickerValidator? = null
            if (data.selectDateCallback != null) {
                datePickerValidator = DatePickerValidator(
                    validateLister = object : DatePickerValidator.ValidateListener {
                        // A date is selectable when it is the minimum date or one of the enabled dates
                        override fun isDateValid(
                            date: Date,
                            registrationData: RegistrationData?
                        ): Boolean {
                            // Days are compared with isSameDay, so the time of day does not
                            // matter. If the callback is cleared after the validator is built,
                            // every day is rejected.
                            data.selectDateCallback?.let { selectDateCallback ->
                                if (SCMDateUtils.isSameDay(
                                        date,
                                        selectDateCallback.getMinDate(data.data)
                                    )
                                ) {
                                    return true
                                }
                                // The enabled list is scanned in order for each day checked. An
                                // empty list leaves only the minimum date selectable.
                                val enabledDate = selectDateCallback.getEnabled(data.data)
                                    .firstOrNull { SCMDateUtils.isSameDay(date, it) } != null
                                return enabledDate
                            }
                            return false
                        }
                    },
                    registrationData = data.data
                )
            }
            return datePickerValidator
        }


        /**
         * The field shows the stored response value exactly as it is saved.
         */
        private fun setContentText(itemContentView: ItemContentView, data: RegistrationData) {
            itemContentView.setText(data.savedResponse.value)
        }

        private fun setListenerOnWidgets() {}

        /**
         * bindViews must run first so that itemContentView refers to this row's view and not to
         * the last row the shared module bound.
         */
        fun bindData(
            itemView: View,
            data: ModuleData
        ) {
            bindViews(itemView)
            val registrationData = data.data
            // reset() runs before the rest of the chain so that a recycled row does not keep the
            // previous item's hint or text before the new tag, listener, icon and watcher are set.
            itemContentView?.let { itemText ->
                itemText.reset()
                    .setTag(data)
                    .setOnClickListener(onCalendarClick)
                    .setEndIconSCMFont(
                        SCMUIUtils.getString(R.string.scm_calendar),
                        iconColor = ColorUtils.getPrimaryTextColor(itemText.context),
                        iconSize = FontIconDrawable.ICON_SIZE_DEFAULT
                    )
                    .setHint(registrationData.hintText)
                    .addTextChangedListener(
                        DataChangeTextWatcher(
                            registrationData,
                            itemText
                        )
                    )
                setContentText(itemText, registrationData)
                registrationData.registrationValidation?.let {
                    // Only the first validation's baseRules are applied. Whenever
                    // registrationValidation is non-null, getValidations() must hold at least one
                    // entry, or this index throws.
                    itemText.addValidationRules(registrationData.getValidations()[0].baseRules)

                }
                registrationData.registrationValidation?.let {
                    // When needValidationCheck is set, the field is validated at bind time, so an
                    // error can show before the user touches it.
                    if (it.needValidationCheck) {
                        val validator = Validator.with(itemView.context)

                        validator.validate(itemText.validation)
                    }
                }
            }
        }

        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        override fun init(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.cell_dynamic_form_calendar,
                viewGroup,
                false
            )
        }

        override fun cleanUp() {

        }

        /**
         * The ItemContentView wrapper is cached in eltTextField's tag, so a recycled row reuses
         * its wrapper instead of building another. The layout must contain eltTextField, or the !!
         * throws when no wrapper is cached.
         */
        fun bindViews(inflatedView: View) {
            this.inflatedView = inflatedView

            eltTextField = this.inflatedView?.findViewById(R.id.eltTextField)
            itemContentView =
                eltTextField?.getTag(R.id.tag_item_content_view) as? ItemContentView
            if (itemContentView == null) {
                itemContentView =
                    ItemContentView(this.inflatedView?.context!!, eltTextField!!)
                eltTextField?.setTag(R.id.tag_item_content_view, itemContentView)
            }
        }

        /**
         * Keeps registrationData in step with the field: every finished edit, including the text
         * set after a picker choice, is written back with the field id as the first argument.
         */
        class DataChangeTextWatcher(
            private val registrationData: RegistrationData,
            val itemContentView: ItemContentView
        ) : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                registrationData.setSavedResponse(registrationData.id, s.toString())
            }
        }

        /**
         * Holds one row's form entry plus the FragmentManager that the picker dialog needs;
         * selectDateCallback is optional and changes the bounds and validation used above.
         */
        data class ModuleData(
            var data: RegistrationData,
            var fragmentManager: FragmentManager,
            var selectDateCallback: SelectDateCallback? = null,
            var datePickerValidator: DatePickerValidator? = null
        ) : AdapterDelegateModuleItem
    }
}
