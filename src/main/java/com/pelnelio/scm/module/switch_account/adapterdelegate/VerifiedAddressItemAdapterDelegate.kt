/*
 * Renders one selectable verified-address row in a RecyclerView and reports the user's choice to a
 * listener. The delegate claims ModuleData items and builds each ModuleViewHolder around the one
 * lazily created MyAdapterDelegateModule, so every holder from this delegate shares that module.
 * Each bind goes through the holder to the module's bindData. Because the module keeps view
 * references in fields, bindData first re-reads them from the row being bound. Typed text is
 * written back into the address, radio changes go to onAddressChecked, and an accepted number goes
 * to onAddressSelected.
 */
package com.pelnelio.scm.module.switch_account.adapterdelegate

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.SCMButton
import com.pelnelio.scm.application.widget.SCMRadioButton
import com.pelnelio.scm.application.widget.bottomSheetDialog.ValidatorProvider
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress

class VerifiedAddressItemAdapterDelegate(
    private val listener: VerifiedAddressListener?,
    var selectedAddress: VerifiedAddress?,
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Shared by every holder this delegate creates, which is why its view fields can point at
     * whichever row was bound last.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            listener,
            selectedAddress,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        /**
         * These fields are overwritten by bindViews on each bind and on each button click, so they
         * only reflect the row most recently handled.
         */
        var icvStreetNumber: ItemContentView? = null
        var rbAddress: SCMRadioButton? = null
        var btnUseThisAddress: SCMButton? = null
        private var eltStreetNumber: ExSCMEditText? = null

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.verified_address_selection_item,
                parent,
                false,
            )
        }

        override fun cleanUp() {}

        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: VerifiedAddressListener?,
            selectedAddress: VerifiedAddress?,
        ) {
            // A non-empty poBox wins over rangeType. For example, rangeType "PRIM" with an empty
            // poBox gives "Street Number".
            val hint = when {
                data.address.poBox.isNotEmpty() -> "P.O. Box"
                data.address.rangeType == "PRIM" -> "Street Number"
                else -> "Apartment Number/Unit Number"
            }

            // The side flag comes from primarySide for "PRIM", from secondarySide for "UNIT", and
            // is empty otherwise. For example, "UNIT" with secondarySide "E" and no poBox ends up
            // as the hint "Enter Exact Even Apartment Number/Unit Number".
            val hintYear =
                when (if (data.address.rangeType == "PRIM") data.address.primarySide else
                    if (data.address.rangeType == "UNIT") data.address.secondarySide else "") {
                    "O" -> "Odd $hint"
                    "E" -> "Even $hint"
                    else -> hint
                }
            // Must run before the fields are read, since the shared module may still hold views
            // from another row.
            bindViews(itemView)

            val icvStreetNumber = this.icvStreetNumber ?: return
            // The ItemContentView is cached on the edit text's tag and reused across binds, so it
            // is reset before the hint, filter, watcher and rules are added again.
            icvStreetNumber.reset()
            icvStreetNumber.setHint("Enter Exact $hintYear")
            icvStreetNumber.setInputType(InputType.TYPE_CLASS_TEXT)
            icvStreetNumber.addMaxLengthFilter(10)
            // Restores what the user typed earlier, which survives recycling because the watcher
            // stores it in the address.
            icvStreetNumber.setText(data.address.enteredData)
            icvStreetNumber.addTextChangedListener(
                DataChangeTextWatcher(
                    data.address,
                    icvStreetNumber,
                ),
            )
            icvStreetNumber.addValidationRules(data.address.rules)

            // The old listener is removed first so that setting isChecked below does not fire
            // onAddressChecked during binding.
            rbAddress?.setOnCheckedChangeListener(null)
            // Rows are matched by description, so two addresses with the same description would
            // both show as checked.
            rbAddress?.isChecked =
                data.address.description == selectedAddress?.description
            rbAddress?.text = data.address.description
            // A checked row with a valid range shows the input and button. A checked row without
            // one is reported as selected right away, with the current text or "" when the text is
            // null.
            if (rbAddress?.isChecked == true) {
                if (data.address.hasValidRange) {
                    icvStreetNumber.view.makeVisible()
                    btnUseThisAddress?.makeVisible()
                } else {
                    listener?.onAddressSelected(
                        data.address,
                        icvStreetNumber.text?.toString() ?: "",
                    )
                    btnUseThisAddress?.makeGone()
                }
            } else {
                icvStreetNumber.view.makeGone()
                btnUseThisAddress?.makeGone()
            }

            // Attached only after the checked state is set, so only user changes reach the
            // callback.
            rbAddress?.setOnCheckedChangeListener { buttonView, isChecked ->
                handleAddressChecked(listener, data, buttonView, isChecked)
            }
            // On a click, the input is checked with its validation rules, and only on success is
            // the address reported together with the entered text.
            btnUseThisAddress?.setOnClickListener {
                bindViews(itemView)
                ValidatorProvider.createValidator(it, "getContext(...)", Validator.Companion)
                    .setListener(object : Validator.OnValidateListener {
                        override fun onValidateSuccess(values: MutableList<String>) {
                            listener?.onAddressSelected(
                                data.address,
                                icvStreetNumber.text?.toString() ?: "",
                            )
                        }
                    })
                    .validate(icvStreetNumber.validation)
            }
            // When the address is flagged for validation and its row is checked, validation runs
            // during binding and, on success, focuses the input field.
            if (data.address.forValidation) {
                if (rbAddress?.isChecked == true) {
                    ValidatorProvider.createValidator(itemView, "getContext(...)", Validator.Companion)
                        .setListener(object : Validator.OnValidateListener {
                            override fun onValidateSuccess(values: MutableList<String>) {
                                icvStreetNumber.inputEditText.requestFocus()
                            }
                        })
                        .validate(icvStreetNumber.validation)
                }
            }
        }

        private fun bindViews(view: View) {
            rbAddress = view.findViewById(R.id.rbAddress)
            eltStreetNumber = view.findViewById(R.id.eltStreetNumber)
            // The ItemContentView cached on the tag is reused when present. Otherwise the edit
            // text is wrapped in a new one, which is then stored on the tag.
            icvStreetNumber = eltStreetNumber?.getTag(R.id.tag_item_content_view)
                    as? ItemContentView ?: ItemContentView(
                view.context,
                view.findViewById(R.id.eltStreetNumber),
            ).also {
                eltStreetNumber?.setTag(R.id.tag_item_content_view, it)
            }
            btnUseThisAddress = view.findViewById(R.id.btnUseThisAddress)
        }

        /**
         * Copies every edit into the address's enteredData so the text outlives view recycling.
         */
        class DataChangeTextWatcher(
            private val address: VerifiedAddress,
            val itemContentView: ItemContentView,
        ) : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                address.enteredData = editable.toString()
            }
        }

        companion object {
            fun handleAddressChecked(
                listener: VerifiedAddressListener?,
                moduleData: ModuleData,
                buttonView: CompoundButton,
                isChecked: Boolean,
            ) {
                // Called from the radio button's change listener set in bindData.
                notifyAddressChecked(listener, moduleData, buttonView, isChecked)
            }

            private fun notifyAddressChecked(
                listener: VerifiedAddressListener?,
                moduleData: ModuleData,
                buttonView: CompoundButton,
                isChecked: Boolean,
            ) {
                // Callback only when the radio button becomes checked.
                if (isChecked) {
                    listener?.onAddressChecked(moduleData.address)
                }
            }
        }

        /**
         * The item type that isForViewType matches on. The address it holds is changed in place by
         * DataChangeTextWatcher.
         */
        data class ModuleData(var address: VerifiedAddress) : AdapterDelegateModuleItem
    }

    /**
     * Holds the row view and passes binds to the shared module together with its own itemView.
     */
    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule,
    ) : BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            listener: VerifiedAddressListener?,
            selectedAddress: VerifiedAddress?,
        ) {
            module.bindData(itemView, data, listener, selectedAddress)
        }

        /**
         * Called when the row leaves the window and forwards to the module's cleanUp, which in
         * this module has an empty body.
         */
        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    interface VerifiedAddressListener {
        fun onAddressChecked(address: VerifiedAddress)
        /**
         * nmbr is the text in the street-number field at the moment the address is reported.
         */
        fun onAddressSelected(address: VerifiedAddress, nmbr: String)
    }
}
