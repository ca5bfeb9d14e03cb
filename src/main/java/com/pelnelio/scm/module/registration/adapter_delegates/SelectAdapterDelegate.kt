/*
 * Shows a select-type registration field as a RecyclerView cell and lets the user pick one option
 * from a dialog. The delegate claims list items that are ModuleData, and one lazily created module
 * inflates every cell and binds it through ModuleViewHolder. Binding sets up the cell's
 * ItemContentView with label, enabled state, arrow icon, current selection text and validation
 * rules, and stores the ModuleData as a tag. A click reads that tag back and asks the
 * SelectDelegateCallback whether selection is allowed. If it is, the click opens a single-choice
 * dialog whose pick is saved into the RegistrationData; otherwise it shows the callback's error.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.app.Activity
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
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.SelectSavedResponse

class SelectAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    companion object {
        const val STATUS_CHECKED = "1"
        const val STATUS_UNCHECKED = "0"
    }

    /**
     * Supplies the options, decides whether the chooser may open, gives the error text when it may
     * not, and is notified after a choice has been saved.
     */
    interface SelectDelegateCallback {
        fun getItems(data: RegistrationData): ArrayList<OptionItem>
        fun isEligibleForSelection(data: RegistrationData): Boolean
        fun getError(data: RegistrationData): String
        fun onItemSelected(data: RegistrationData, item: OptionItem)
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        /**
         * List item consumed by this delegate; the fragment manager is the one the chooser dialog
         * is shown on.
         */
        data class ModuleData(var data: RegistrationData, var selectDelegateCallback: SelectDelegateCallback, var fragmentManager: FragmentManager) : AdapterDelegateModuleItem {
            /**
             * Recomputed from data on every read, so each access reflects the latest saved
             * response rather than a cached copy.
             */
            val selectSavedResponse: SelectSavedResponse
                get() = Utility.getDynamicFormSelectSavedResponse(data)

            fun setText(itemContentView: ItemContentView) {
                // An empty string is shown when no item has been selected yet.
                itemContentView.setText(selectSavedResponse.selectedItem?.title ?: "")
            }
        }

        /**
         * These hold the views of the most recent bindViews call; because one module serves every
         * holder, each bind overwrites them, and the click handler reads from view tags instead.
         */
        private var inflatedView: View? = null
        private var eltTextField: ExSCMTextView? = null
        private var itemContentView: ItemContentView? = null

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.cell_dynamic_form_select, group, false)
        }

        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val registrationData = data.data
            // The field is enabled, and gets the arrow icon below, only when
            // registrationValidation exists and isDisabled is false; a null validation leaves it
            // disabled. The tag lets onSelectClick recover this ModuleData.
            itemContentView?.run {
                reset()
                    .setInputType(9)
                    .setHint(registrationData.label)
                    .setTag(data)
                    .setEnabled(registrationData.registrationValidation?.isDisabled == false)
                    .setOnClickListener(onSelectClick)
                if (registrationData.registrationValidation?.isDisabled == false) {
                    setEndIconSCMFont(SCMUIUtils.getString(R.string.scm_arrow_right), iconColor = ColorUtils.getPrimaryTextColor(context), iconSize = FontIconDrawable.ICON_SIZE_SMALL)
                }
                data.setText(this)
                if (registrationData.registrationValidation != null) {
                    // Only the first validation entry's base rules are attached.
                    addValidationRules(registrationData.getValidations()[0].baseRules)
                }
                if (registrationData.registrationValidation?.needValidationCheck == true) {
                    // Validation runs immediately at bind time when the field is flagged for a
                    // check, so errors show without user input.
                    Validator.with(itemView.context).validate(validation)
                }
            }
        }

        override fun cleanUp() {
        }

        /**
         * The ItemContentView wrapper is cached on eltTextField under tag_item_content_view, so a
         * recycled cell reuses its wrapper instead of building a new one on every bind.
         */
        fun bindViews(itemView: View) {
            inflatedView = itemView
            eltTextField = itemView.findViewById(R.id.eltTextField)
            itemContentView = eltTextField?.getTag(R.id.tag_item_content_view) as? ItemContentView
            if (itemContentView == null) {
                itemContentView = ItemContentView(inflatedView?.context!!, eltTextField!!)
                eltTextField?.setTag(R.id.tag_item_content_view, itemContentView)
            }
        }

        private fun setListenerOnWidgets() {
        }

        // Opens the option chooser, or shows the callback's error when selection is not allowed.
        private val onSelectClick = View.OnClickListener { v: View ->
            if (v.tag is ModuleData && v.getTag(R.id.tag_item_content_view) is ItemContentView) {
                val data = v.tag as ModuleData
                val itemContentView = v.getTag(R.id.tag_item_content_view) as ItemContentView
                val registrationData = data.data
                val selectDelegateCallback = data.selectDelegateCallback
                // Captured at click time only to preselect the current choice in the dialog.
                val selectSavedResponse = data.selectSavedResponse
                hideKeyboard(v, v.context)
                if (selectDelegateCallback.isEligibleForSelection(registrationData)) {
                    // The title uses selection_label, falling back to label when selection_label
                    // is empty.
                    ItemSelectionDialogFragment.Builder()
                        .title(if (isEmptyString(registrationData.selection_label)) registrationData.label else registrationData.selection_label)
                        .singleChoice(
                            selectDelegateCallback.getItems(registrationData),
                            object : SingleChoiceItemSelectionListener {
                                override fun onItemSelected(item: OptionItem) {
                                    // The response is read again inside the listener, updated,
                                    // then serialized back; a null jsonObject is stored as "{}".
                                    val savedResponse = data.selectSavedResponse
                                    savedResponse.selectedItem = item
                                    data.data.setSavedResponse(data.data.id, savedResponse.jsonObject?.toString()
                                            ?: "{}")
                                    // The text is refreshed and the value saved before the
                                    // callback is notified, so the callback sees the new state.
                                    data.setText(itemContentView)
                                    data.selectDelegateCallback.onItemSelected(registrationData, item)
                                }
                            },
                            selectDelegateCallback.getItems(registrationData).find { it.optionId.equals(selectSavedResponse.selectedItem?.optionId ?: "", true) }
                        )
                        .show(data.fragmentManager)
                } else {
                    // The cell's context must be an Activity for this cast to succeed.
                    SCMAlertDialog.showDialog(selectDelegateCallback.getError(data.data), itemContentView.context as Activity)
                }
            }
        }
    }

    /**
     * One module instance, created on first use, is shared by every view holder this delegate
     * creates.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * Payloads are ignored, so every bind is a full rebind of the cell.
     */
    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    /**
     * Detaching hands the holder to the module's cleanUp through cleanUpUI.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Binds by passing its own itemView to the shared module.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) : BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }
}
