/*
 * Draws a phone field of a dynamic form as three inputs: a contact type chooser, a country chooser
 * and a typed number. Every holder shares one module, and bindData points that module's three
 * fields at the row being bound, caching an ItemContentView wrapper on each input. It fills the
 * fields from the saved JSON response and puts the row's ModuleData on each field for the click
 * handlers. Picking from a chooser, or typing a number, reads the saved response again, changes
 * one part, and writes the JSON back to the RegistrationData. No state is kept between these calls
 * except on the views and in the RegistrationData.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.registration.model.ContactType
import com.pelnelio.scm.module.registration.model.Country
import com.pelnelio.scm.module.registration.model.RegistrationData
import org.json.JSONObject

/**
 * A "phone" field of a dynamic form: contact type, country and number. The three parts are kept
 * together as one PhoneSavedResponse, stored as JSON in the field's saved response.
 */
class PhoneAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * One module serves every holder, so the click handlers read the row from the clicked view's
     * tags, not from the module's fields.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    /**
     * An item is handled here only when it is this module's ModuleData.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Every holder gets the same module instance.
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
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
        /**
         * These point at whichever row was bound last and are only used during bindData.
         */
        private var contactTypeView: ItemContentView? = null
        private var countryView: ItemContentView? = null
        private var phoneView: ItemContentView? = null

        override fun init(layoutInflater: LayoutInflater, container: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.cell_dynamic_form_phone, container, false)
        }

        private fun itemContentView(field: View): ItemContentView {
            // Cached on the field, so a recycled row reuses its wrapper.
            return field.getTag(R.id.tag_item_content_view) as? ItemContentView
                ?: ItemContentView(field.context, field).also { field.setTag(R.id.tag_item_content_view, it) }
        }

        private fun bindViews(itemView: View) {
            contactTypeView = itemContentView(itemView.findViewById(R.id.eltContactType))
            countryView = itemContentView(itemView.findViewById(R.id.eltCountryCode))
            phoneView = itemContentView(itemView.findViewById(R.id.eltPhoneNumber))
        }

        fun bindData(itemView: View, data: ModuleData) {
            // bindViews has to run first so that the three fields belong to this row.
            bindViews(itemView)
            val registrationData = data.data
            // The saved response is parsed again on each bind, so the fields show what was last
            // stored.
            val saved = Utility.getDynamicFormPhoneSavedResponse(registrationData)
            contactTypeView?.run {
                // reset is called first in each chain, before this row's hint, text and listener
                // are set.
                reset().setInputType(9).setHint(Utility.getLabelText(R.string.ML_PhoneType))
                    .setText(saved.contactType?.title)
                // The ModuleData on the view's tag is what the click handler reads to find the
                // row.
                getView().tag = data
                setOnClickListener { handleContactTypeClick(it) }
            }
            countryView?.run {
                reset().setInputType(9).setHint(Utility.getLabelText(R.string.ML_Country))
                    .setText(saved.country?.title)
                getView().tag = data
                setOnClickListener { handleCountryClick(it) }
            }
            phoneView?.run {
                reset().setInputType(3).setInputMask(Utility.defaultPhoneFormatter)
                    .setHint(registrationData.label)
                    .setText(saved.phoneNumber)
                    .addTextChangedListener(PhoneTextWatcher(registrationData))
                if (registrationData.registrationValidation != null) {
                    // The phone number is the first of the field's validations.
                    addValidationRules(registrationData.getPhoneValidationRules())
                    // When the row asks for a check, the number is validated right away on bind,
                    // before the user types anything.
                    if (registrationData.registrationValidation?.needValidationCheck == true) {
                        Validator.with(itemView.context).validate(getValidation())
                    }
                }
            }
        }

        override fun cleanUp() {
        }

        /** Writes the changed number into the saved JSON, keeping contact type and country. */
        class PhoneTextWatcher(private val registrationData: RegistrationData) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Re-reads the stored JSON on each change instead of holding a copy, so a type or
                // country picked after binding is not overwritten.
                val saved = Utility.getDynamicFormPhoneSavedResponse(registrationData)
                // A null Editable is stored as an empty number.
                saved.phoneNumber = s?.toString() ?: ""
                store(registrationData, saved.jsonObject)
            }
        }

        data class ModuleData(
            var data: RegistrationData,
            var fragmentManager: FragmentManager
        ) : AdapterDelegateModuleItem

        companion object {
            private fun store(registrationData: RegistrationData, json: JSONObject?) {
                // A null JSON object is stored as "{}" under the field's id.
                registrationData.setSavedResponse(registrationData.id, json?.toString() ?: "{}")
            }

            private fun choose(
                view: View,
                title: String,
                items: ArrayList<OptionItem>,
                selectedId: String?,
                onSelected: (OptionItem) -> Unit
            ) {
                // A view without ModuleData on its tag opens no dialog.
                val data = view.tag as? ModuleData ?: return
                hideKeyboard(view, view.context)
                ItemSelectionDialogFragment.Builder()
                    .title(title)
                    .singleChoice(items, object : SingleChoiceItemSelectionListener {
                        override fun onItemSelected(item: OptionItem) {
                            // The choice is stored first; the field's text is then updated through
                            // the wrapper cached on the clicked view, if it has one.
                            onSelected(item)
                            (view.getTag(R.id.tag_item_content_view) as? ItemContentView)?.setText(item.title)
                        }
                    }, items.find { it.optionId == selectedId })
                    .show(data.fragmentManager)
            }

            /** Opens the contact type chooser (mobile, home, work) of the clicked row. */
            @JvmStatic
            fun handleContactTypeClick(view: View) {
                val data = view.tag as? ModuleData ?: return
                // Each phone type is copied into a ContactType, which is what allows the cast in
                // the selection callback.
                val types = ArrayList<OptionItem>(Utility.getPhoneType().map { ContactType(it.optionId, it.title) })
                choose(view, Utility.getLabelText(R.string.ML_PhoneType), types,
                    Utility.getDynamicFormPhoneSavedResponse(data.data).contactType?.optionId) { item ->
                    val saved = Utility.getDynamicFormPhoneSavedResponse(data.data)
                    // This cast works only because the types list holds nothing but ContactType
                    // objects.
                    saved.contactType = item as ContactType
                    store(data.data, saved.jsonObject)
                }
            }

            /** Opens the country chooser of the clicked row, over the countries the app knows. */
            @JvmStatic
            fun handleCountryClick(view: View) {
                val data = view.tag as? ModuleData ?: return
                // Each country is built from a JSON object with name and code keys; the Country
                // cast below depends on mapWithJson giving back a Country.
                val countries = ArrayList<OptionItem>(Utility.getUserCountries().map {
                    Country.mapWithJson(JSONObject().put("name", it.countryName).put("code", it.countryCode))
                })
                choose(view, Utility.getLabelText(R.string.ML_Country), countries,
                    Utility.getDynamicFormPhoneSavedResponse(data.data).country?.optionId) { item ->
                    val saved = Utility.getDynamicFormPhoneSavedResponse(data.data)
                    saved.country = item as Country
                    store(data.data, saved.jsonObject)
                }
            }
        }
    }
}
