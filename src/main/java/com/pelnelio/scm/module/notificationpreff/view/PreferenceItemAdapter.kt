/*
 * Shows a list of editable preference entries of one type, where each row has a checkbox, a masked
 * text input and an add or remove icon, and reports user actions through PreferenceItemCallback.
 * onBindViewHolder works out for each row whether the icon adds (the first row while the list is
 * below maxAllowedItems) or removes (any other row), and bindData then sets up the row from its
 * PreferenceItem. Edits flow through DataChangeTextWatcher, which writes the text into the item,
 * sets its status to 1 and notifies the callback. The adapter never adds or removes entries in
 * items itself; the callback owner must change the list and notify the adapter.
 */
package com.pelnelio.scm.module.notificationpreff.view

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.application.widget.SCMCheckBox
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.notificationpreff.model.PreferenceItem

/**
 * items is read directly for the count and for binding, so whoever changes it must notify the
 * adapter; type is passed unchanged to the PreferenceItem helpers and to every callback call.
 */
class PreferenceItemAdapter(
    val items: ArrayList<PreferenceItem>,
    private val type: Int,
    var maxAllowedItems: Int = 2
) : RecyclerView.Adapter<PreferenceItemAdapter.PreferenceItemViewHolder>() {
    var callback: PreferenceItemCallback? = null
    /**
     * With maxAllowedItems 2 and one item, row 0 gets canAdd and an enabled add icon. With two
     * items, row 0 matches neither case and shows a disabled add icon, while row 1 gets canRemove
     * and a remove icon. The last argument is the same condition as canAdd. If maxAllowedItems is
     * 1 or less, every row hides the icon.
     */
    override fun onBindViewHolder(holder: PreferenceItemViewHolder, position: Int) {
        holder.bindData(
            items[position],
            type,
            callback,
            position == 0 && itemCount < maxAllowedItems,
            position != 0,
            maxAllowedItems > 1,
            (itemCount < maxAllowedItems && position == 0)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PreferenceItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.preference_item_view,
            parent, false
        )

        return PreferenceItemViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class PreferenceItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These fields are looked up again by bindView on every bind, so they always refer to this
         * holder's itemView.
         */
        private var eltTextField: ExSCMEditText? = null
        private var itemContentView: ItemContentView? = null
        private var icAddRemove: IconTextView? = null
        private var checkBox: SCMCheckBox? = null

        fun bindData(
            preferenceItem: PreferenceItem,
            type: Int,
            callback: PreferenceItemCallback?,
            canAdd: Boolean,
            canRemove: Boolean,
            showAddRemove: Boolean,
            addRemoveEnabled: Boolean = false
        ) {
            // This must run first, because every step below reads the view fields it sets.
            bindView()

            itemContentView?.apply {
                // The cached content view lives through recycling, so it is reset before this
                // row's input setup is applied.
                reset()
                setInputType(PreferenceItem.getInputType(type))
                setInputMask(PreferenceItem.getInputMask(type))
                setEnabled(preferenceItem.checked)
                setHint(preferenceItem.hint)
                // The stored value is set before the new watcher is attached, so filling it in
                // does not set the status or fire the callback.
                setText(preferenceItem.value)
                addTextChangedListener(
                    DataChangeTextWatcher(
                        preferenceItem,
                        this,
                        callback,
                        adapterPosition,
                        type
                    )
                )

                addValidationRules(preferenceItem.getValidationRules())
                // The rules are attached in every case, but validate runs only for items flagged
                // forValidation.
                if (preferenceItem.forValidation) {
                    preferenceItem.validate(itemView.context, validation)
                }

                // Status 2 paints the text red. The watcher sets status 1 and restores the primary
                // colour on the first keystroke, so the red lasts until the user types.
                if (preferenceItem.status == 2) {
                    inputEditText?.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                } else {
                    inputEditText?.setTextColor(
                        SCMUIUtils.getCustomColor(
                            R.attr.scmTextColorPrimary,
                            itemView.context
                        )
                    )
                }

                checkBox?.apply {
                    isChecked = preferenceItem.checked
                }
            }

            when {
                canAdd -> {
                    icAddRemove?.setText(
                        R.string.scm_add_circle
                    )
                }
                canRemove -> {
                    icAddRemove?.setText(
                        R.string.scm_remove_circle
                    )
                }
                else -> {
                    icAddRemove?.setText(
                        R.string.scm_add_circle
                    )
                }
            }
            // Only the add-style icons take their enabled state from addRemoveEnabled; on remove
            // rows the enabled state is left as it was.
            if (!canRemove) {
                icAddRemove?.isEnabled = addRemoveEnabled
            }
            icAddRemove?.let {
                if (showAddRemove) it.makeVisible() else it.makeGone()
            }
            // The click action mirrors the icon choice: add asks for a new item of this type,
            // remove passes the bound item, and the remaining case does nothing.
            icAddRemove?.setOnClickListener {
                when {
                    canAdd -> {
                        callback?.addPreferenceItem(type)
                    }
                    canRemove -> {
                        callback?.removePreferenceItem(preferenceItem, type)
                    }
                    else -> {
                    }
                }
            }
            // This reports adapterPosition at the moment of the change, not the position the row
            // had when it was bound.
            checkBox?.setOnCheckedChangeListener { _, isChecked ->
                callback?.selectUnselectPreferenceItem(adapterPosition, type, isChecked)
            }
            checkBox?.isEnabled = preferenceItem.isEditable
            // The input field accepts typing only when the item is both editable and checked.
            itemContentView?.inputEditText?.isEnabled =
                preferenceItem.isEditable && preferenceItem.checked
        }

        /**
         * This runs on every bind. eltInput must exist in the inflated layout, because the wrapper
         * is built with a non-null assertion and throws without it.
         */
        private fun bindView() {
            checkBox = itemView.findViewById(R.id.checkBox)
            eltTextField = itemView.findViewById(R.id.eltInput)
            itemContentView = (eltTextField?.getTag(R.id.tag_item_content_view) as? ItemContentView)

            // Reuse the content view cached on the input field, creating it on first bind
            if (itemContentView == null) {
                itemContentView = ItemContentView(itemView.context, eltTextField!!)
                eltTextField?.setTag(R.id.tag_item_content_view, itemContentView)
            }

            icAddRemove = itemView.findViewById(R.id.icAddRemove)
        }
    }

    /**
     * A new watcher is created on each bind. Its position is fixed at creation, so
     * onTextChangePreferenceItem gets the row index from the time of binding.
     */
    class DataChangeTextWatcher(
        private val preferenceItem: PreferenceItem,
        val itemContentView: ItemContentView,
        val callback: PreferenceItemCallback?,
        val position: Int,
        val type: Int
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Any keystroke clears the red error state: the text goes back to the primary colour and
         * status becomes 1.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            itemContentView.inputEditText?.setTextColor(
                SCMUIUtils.getCustomColor(
                    R.attr.scmTextColorPrimary,
                    itemContentView.context
                )
            )
            preferenceItem.status = 1

        }

        override fun afterTextChanged(s: Editable?) {
            // This runs after every change, so the item already holds the full current text when
            // the callback is told.
            preferenceItem.updateValue(s.toString())
            callback?.onTextChangePreferenceItem(position, type)
        }
    }

    /**
     * The adapter only reports these actions; the implementer is responsible for changing items
     * and refreshing the adapter.
     */
    interface PreferenceItemCallback {
        fun addPreferenceItem(type: Int)

        fun removePreferenceItem(preferenceItem: PreferenceItem, type: Int)
        fun onTextChangePreferenceItem(position: Int, type: Int)
        fun selectUnselectPreferenceItem(position: Int, type: Int, isChecked: Boolean)
    }
}
