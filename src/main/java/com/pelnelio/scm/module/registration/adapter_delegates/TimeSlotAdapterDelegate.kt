/*
 * Renders a registration form field whose value is a time slot chosen from a dialog, as one
 * delegate of a RecyclerView adapter. Every view holder shares one lazily built module, which
 * inflates the row, wraps its text field in a cached ItemContentView and binds a ModuleData item
 * to it. A click asks the item's TimeSlotCallback for the chosen date and its slots. It then shows
 * either a message or a single-choice dialog whose pick is reported to the callback and saved into
 * the RegistrationData.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.app.Activity
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.service.model.DateSlotData

class TimeSlotAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One module serves every view holder this delegate creates, so its view fields always point
     * at the most recently bound row. The click handler therefore reads its data from view tags
     * rather than from these fields.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * Claims every position holding a ModuleData, whatever RegistrationData it wraps.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        private val module: MyAdapterDelegateModule = module

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null
        private var eltTextField: ExSCMTextView? = null
        private val onSelectClick =
            View.OnClickListener { v: View ->
                if (v.tag is ModuleData && v.getTag(R.id.tag_item_content_view) is ItemContentView) {
                    val data = v.tag as ModuleData
                    val itemContentView = v.getTag(R.id.tag_item_content_view) as ItemContentView
                    val regDarta = data.data
                    val callback = data.timeSlotCallback
                    hideKeyboard(v, v.context)
                    // Slots are fetched before the date check. A null callback gives null here and
                    // also makes the check below treat the field as having no selected date.
                    val options = callback?.getTimeSlots(regDarta)
                    // With no date chosen the user is asked to pick one first. With a date but a
                    // null or empty slot list, the last branch reports that none are available.
                    if (callback?.getSelectedDateSlot(regDarta) == null) {
                        SCMAlertDialog.showDialog(
                            "Please select date",
                            itemContentView.context as Activity
                        )
                    } else if (options != null && options.isNotEmpty()) {
                        ItemSelectionDialogFragment.Builder()
                            .title(regDarta.label).singleChoice(
                                options,
                                object : SingleChoiceItemSelectionListener {
                                    override fun onItemSelected(item: OptionItem) {
                                        // The callback hears of the pick first. The option title
                                        // is then stored as the response under the field's id, so
                                        // the saved value matches the text the field shows.
                                        callback.onTimeSlotSelected(regDarta, item)

                                        data.data.setSavedResponse(
                                            data.data.id,
                                            item.title
                                        )
                                        itemContentView.setText(item.title)
                                        data.setText(itemContentView)
                                    }
                                }).show(data.fragmentManager)
                    } else {
                        SCMAlertDialog.showDialog(
                            "No time slots available for respective date\n",
                            itemContentView.context as Activity
                        )
                    }
                }
            }

        private fun setListenerOnWidgets() {
        }

        private var itemContentView: ItemContentView? = null
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            // Inflates without attaching to the parent, leaving attachment to the RecyclerView.
            return layoutInflater.inflate(
                R.layout.cell_dynamic_form_select,
                group,
                false
            )
        }

        fun bindData(itemView: View, data: ModuleData) {
            // Must run first: it points the module's cached views at this row so the lines below
            // act on its text field.
            bindViews(itemView)
            val regDarta = data.data
            val itemContentView = this.itemContentView
            if (itemContentView != null) {
                // reset clears whatever a recycled row last held before the hint, click handler
                // and end icon are set. Tagging the ModuleData is what lets onSelectClick find
                // this row's data.
                itemContentView.reset().setInputType(InputType.TYPE_CLASS_TEXT)
                    .setHint(regDarta.label).setTag(data).setOnClickListener(onSelectClick)
                    .setEndIconSCMFont(
                        SCMUIUtils.getString(R.string.scm_arrow_right),
                        iconColor = ColorUtils.getPrimaryTextColor(itemContentView.context),
                        iconSize = FontIconDrawable.ICON_SIZE_SMALL
                    )
                itemContentView.setText(regDarta.savedResponse.value)

                if (regDarta.registrationValidation != null) {
                    // Only the first entry of getValidations is used and it must be a Validation,
                    // so a non-null registrationValidation needs that list to be non-empty.
                    itemContentView.addValidationRules((regDarta.getValidations()[0] as Validation).baseRules)
                }
                val registrationValidation = regDarta.registrationValidation
                if (registrationValidation != null && registrationValidation.needValidationCheck) {
                    // With needValidationCheck set, validation runs at bind time, so errors show
                    // before the user touches the field.
                    Validator.with(itemView.context)
                        .validate(itemContentView.validation)
                }
            }
        }

        fun bindViews(itemView: View) {
            inflatedView = itemView
            eltTextField = itemView.findViewById(R.id.eltTextField)
            // A missing tag, or one that is not an ItemContentView, gives null through the safe
            // cast and leads to creation below. The layout must contain eltTextField, or the
            // not-null assertion throws.
            itemContentView = eltTextField?.getTag(R.id.tag_item_content_view) as? ItemContentView
            // The wrapper is created once per text field and cached in its tag
            if (itemContentView == null) {
                itemContentView = ItemContentView(inflatedView?.context!!, eltTextField!!)
                eltTextField?.setTag(R.id.tag_item_content_view, itemContentView)
            }
        }

        override fun cleanUp() {
        }

        /**
         * Row item for one time-slot field. data supplies the label, id and saved response, the
         * callback supplies slots and receives picks, and fragmentManager hosts the selection
         * dialog.
         */
        data class ModuleData(
            var data: RegistrationData,
            var timeSlotCallback: TimeSlotCallback? = null,
            var fragmentManager: FragmentManager,
        ) : AdapterDelegateModuleItem {
            fun setText(itemContentView: ItemContentView) {
            }
        }
    }

    /**
     * Feeds the click handler. A null getSelectedDateSlot blocks selection, a null or empty
     * getTimeSlots shows a message, and onTimeSlotSelected is called for each pick made in the
     * dialog.
     */
    interface TimeSlotCallback {
        fun onTimeSlotSelected(data: RegistrationData, item: OptionItem)
        fun getTimeSlots(data: RegistrationData): ArrayList<OptionItem>?
        fun getSelectedDateSlot(data: RegistrationData): DateSlotData?
    }
}
