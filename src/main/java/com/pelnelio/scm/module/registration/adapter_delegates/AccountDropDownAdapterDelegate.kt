/*
 * Renders one registration form row where the user picks an account, as a delegate inside a
 * RecyclerView adapter built from adapter delegates. The delegate claims ModuleData items,
 * inflates a select cell and binds it through one shared MyAdapterDelegateModule, which wraps the
 * row's text field in an ItemContentView. Tapping the field opens a single-choice dialog. The
 * chosen option goes to the AccountDropDownDelegateCallback, is written into the RegistrationData
 * saved response as JSON, and then appears as "Account: …". The callback supplies the options and
 * the current choice, while the displayed text is always read back from the saved response.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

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
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.SelectSavedResponse

class AccountDropDownAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One module instance is created on first use and handed to every view holder this delegate
     * creates, so its view fields point at whichever row was bound most recently.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(
                LayoutInflater.from(parent.context),
                parent
            ), module
        )
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The casts rely on isForViewType sending only ModuleData positions here and on
        // onCreateViewHolder creating only ModuleViewHolder instances.
        val viewHolder = holder as ModuleViewHolder
        viewHolder.bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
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

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null
        private var eltTextField: ExSCMTextView? = null
        private var itemContentView: ItemContentView? = null

        /**
         * This single listener serves every row and learns which row was tapped from the clicked
         * view's tags. The default tag must hold the ModuleData, and R.id.tag_item_content_view
         * must hold the ItemContentView. If either is missing, the click is silently ignored.
         */
        private val onSelectClick = View.OnClickListener click@{
            if (it.tag !is ModuleData) {
                return@click
            }
            if (it.getTag(R.id.tag_item_content_view) !is ItemContentView) {
                return@click
            }

            val moduleData: ModuleData = it.tag as ModuleData
            val itemContentView: ItemContentView = it.getTag(R.id.tag_item_content_view) as ItemContentView
            val item = moduleData.data
            val selectDelegateCallback = moduleData.selectDelegateCallback
            val selectSavedResponse = moduleData.selectSavedResponse

            // The dialog title uses selection_label, or falls back to label when selection_label
            // is empty.
            ItemSelectionDialogFragment.Builder().title(
                if (isEmptyString(item.selection_label)) item.label else item.selection_label
            ).singleChoice(
                selectDelegateCallback.getItems(item),
                object : SingleChoiceItemSelectionListener {
                    // The callback is updated first. The saved response then stores whatever the
                    // callback reports back through getSelectedItem, not selectedItem directly,
                    // and the row text is refreshed from that stored value.
                    override fun onItemSelected(selectedItem: OptionItem) {
                        selectDelegateCallback.setSelectedItem(item, selectedItem)
                        val savedResponse = moduleData.selectSavedResponse
                        savedResponse.selectedItem =
                            selectDelegateCallback.getSelectedItem(item)
                        // When the response has no JSON object, the literal "{}" is stored
                        // instead.
                        moduleData.data.setSavedResponse(
                            moduleData.data.id,
                            savedResponse.jsonObject?.toString() ?: "{}"
                        )
                        moduleData.setText(itemContentView)
                    }
                },
                selectDelegateCallback.getItems(item).find {
                    it.optionId?.equals(selectSavedResponse.selectedItem?.optionId ?: "", true)
                        ?: false
                }
            ).show(moduleData.fragmentManager)
        }

        private fun setListenerOnWidgets() {
        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.cell_dynamic_form_select, parent, false)
        }

        fun bindData(itemView: View, itemObject: ModuleData) {
            bindViews(itemView)
            val registrationData = itemObject.data
            itemContentView?.apply {
                // reset() clears state left over from a recycled row before the hint, tag and
                // click handler are applied. The field is enabled only when the callback offers
                // more than one option, so with zero or one option the picker cannot be opened.
                reset().setInputType(InputType.TYPE_CLASS_TEXT)
                    .setHint(registrationData.label)
                    .setTag(itemObject) // To fetch details in case user clicks on select title again
                    .setEnabled(itemObject.selectDelegateCallback.getItems(itemObject.data).size > 1)
                    .setOnClickListener(onSelectClick)
                    .setEndIconSCMFont(
                        SCMUIUtils.getString(R.string.scm_arrow_right),
                        null,
                        ColorUtils.getPrimaryTextColor(context),
                        FontIconDrawable.ICON_SIZE_SMALL
                    )
                // This shows whatever the saved response currently holds, before the callback's
                // selection is checked below.
                itemObject.setText(this)

                if (registrationData.registrationValidation != null) {
                    // Only the baseRules of the first validation are added. When
                    // registrationValidation is set, getValidations() must be non-empty, or the
                    // index access throws.
                    addValidationRules(registrationData.getValidations()[0].baseRules)
                }

                // Restore the selection the callback already knows about
                val selectSavedResponse = itemObject.selectSavedResponse
                val selectedItem = itemObject.selectDelegateCallback.getSelectedItem(registrationData)
                // When the callback already has a selection, it overwrites the saved response on
                // every bind. This makes the callback the source of truth whenever a row is
                // rebound or recycled.
                if (selectedItem != null) {
                    selectSavedResponse.selectedItem = selectedItem
                    itemObject.data.setSavedResponse(
                        itemObject.data.id,
                        selectSavedResponse.jsonObject?.toString() ?: "{}"
                    )
                    itemObject.setText(this)
                }

                val registrationValidation = registrationData.registrationValidation
                if (registrationValidation?.needValidationCheck == true) {
                    // This runs validation during binding when the data asks for it, so errors can
                    // appear before the user interacts with the row.
                    Validator.with(itemView.context).validate(validation)
                }
            }
        }

        /**
         * The ItemContentView wrapper is cached on the text field's tag, so each field gets one
         * wrapper that is reused across binds. The layout must contain eltTextField, or the
         * non-null assertions throw.
         */
        fun bindViews(itemView: View) {
            inflatedView = itemView
            eltTextField = itemView.findViewById(R.id.eltTextField)
            itemContentView =
                eltTextField?.getTag(R.id.tag_item_content_view) as? ItemContentView
            if (itemContentView == null) {
                itemContentView = ItemContentView(inflatedView?.context!!, eltTextField!!)
                    .also {
                        eltTextField?.setTag(R.id.tag_item_content_view, it)
                    }
            }
        }

        override fun cleanUp() {
        }

        data class ModuleData(
            var data: RegistrationData,
            var selectDelegateCallback: AccountDropDownDelegateCallback,
            var fragmentManager: FragmentManager
        ) : AdapterDelegateModuleItem {

            /**
             * This is recomputed from data on every access, so a value written through
             * setSavedResponse is visible on the next read.
             */
            val selectSavedResponse: SelectSavedResponse
                get() = Utility.getDynamicFormSelectSavedResponse(data)

            fun setText(itemContentView: ItemContentView) {
                itemContentView.setText("Account: ${selectSavedResponse.selectedItem?.subtitle.parseString()}")
            }
        }
    }

    /**
     * Implemented by the form's owner, this supplies a row's options, reports its current choice
     * and receives new choices.
     */
    interface AccountDropDownDelegateCallback {
        fun getItems(registrationData: RegistrationData): ArrayList<OptionItem>
        fun getSelectedItem(registrationData: RegistrationData): OptionItem?
        fun setSelectedItem(registrationData: RegistrationData, selectedItem: OptionItem)
    }

    companion object {
        const val STATUS_CHECKED = "1"
        const val STATUS_UNCHECKED = "0"
    }
}
