/*
 * Renders a password entry row in a RecyclerView registration form and writes what the user types
 * back into the row's RegistrationData. The delegate claims ModuleData items and builds
 * ModuleViewHolders around views inflated by one lazily created MyAdapterDelegateModule. It
 * forwards binding and detach to that module. Every holder shares this single module, so its view
 * fields point at whichever row was bound last. For that reason bindData re-runs bindViews on the
 * given view before using those fields.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.bottomSheetDialog.ValidatorProvider
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.registration.model.RegistrationData

class InputPasswordAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Created on first use and handed to every view holder this delegate makes, so all rows share
     * one module and its fields.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ) = items[position] is MyAdapterDelegateModule.ModuleData

    /**
     * The module's fields stay unset here; they are filled only when onBindViewHolder reaches
     * bindData.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ModuleViewHolder(
        module.init(LayoutInflater.from(parent.context), parent), module
    )

    /**
     * Payloads are ignored, so every bind fully reconfigures the row. The casts rely on
     * isForViewType having matched this position.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)


    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        /**
         * Forwards to the shared module, so cleanup acts on the module rather than on this
         * holder's own view.
         */
        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        data class ModuleData(
            var data: RegistrationData
        ) : AdapterDelegateModuleItem

        /**
         * Assigned in bindViews; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var inflatedView: View

        private var eltTextField: ExSCMEditText? = null
        private var hintContainer: LinearLayout? = null

        private var itemContentView: ItemContentView? = null


        override fun init(inflater: LayoutInflater, container: ViewGroup?): View {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            val inflatedView = inflater.inflate(
                R.layout.cell_dynamic_form_input,
                container,
                false
            )

            return inflatedView
        }

        fun bindViews(inflatedView: View) {
            this.inflatedView = inflatedView
            // findViewById gives null for a missing id, which the nullable casts allow. The
            // ItemContentView fallback below then needs eltTextField, or its !! throws.
            eltTextField =
                inflatedView.findViewById(R.id.eltTextField) as ExSCMEditText?
            hintContainer =
                inflatedView.findViewById(R.id.hintContainer) as LinearLayout?
            // Reuse the ItemContentView cached on the field's tag, or create and cache one
            itemContentView = eltTextField?.getTag(R.id.tag_item_content_view) as? ItemContentView
                ?: ItemContentView(inflatedView.context, eltTextField!!).apply {
                    eltTextField?.setTag(R.id.tag_item_content_view, this)
                }
            itemContentView?.apply { disableCopyPaste() }
        }

        private fun setListenerOnWidgets() {

        }

        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val registrationData = data.data

            itemContentView?.apply {
                // reset() runs first so state left from the row this recycled view last showed is
                // cleared before the new label and saved value are applied.
                reset().setHint(registrationData.label)
                    .setText(registrationData.savedResponse.value)
                    .addTextChangedListener(DataChangeTextWatcher(registrationData, this))
                    .setInputType(5)
                    .setEndIconSCMFontForPassword(
                        Utility.getResourceString(R.string.scm_eye_icon_off),
                        ColorUtils.getPrimaryTextColor(context),
                        Utility.getResourceString(R.string.scm_eye_icon_on),
                        ColorUtils.getSecondaryTextColor(context),
                        FontIconDrawable.ICON_SIZE_DEFAULT
                    )
                    .addCharacterFilter(Utility.getPasswordAllowedSpecialCharacters(), true)


                registrationData.registrationValidation?.let {
                    // Takes the base rules of the first getValidations() entry, so that list must
                    // be non-empty and start with a Validation, or the index or cast throws.
                    this.addValidationRules((registrationData.getValidations()[0] as Validation).baseRules)
                }

                registrationData.registrationValidation?.let {
                    // Validation runs during the bind only when needValidationCheck is set; the
                    // rules added above are attached either way.
                    if (it.needValidationCheck) {
                        ValidatorProvider.createValidator(itemView, "getContext(...)", Validator.Companion)
                            .validate(validation)
                    }
                }

                // The hint view is set up only for rows flagged as password indicators whose
                // layout has a hintContainer.
                if (registrationData.isPasswordIndicator) {
                    hintContainer?.let { linearLayout ->
                        Utility.setupPasswordHintView(itemContentView!!, linearLayout)
                    }
                }
            }
        }

        /**
         * Keeps the RegistrationData in step with the field; afterTextChanged is the only callback
         * that does work.
         */
        class DataChangeTextWatcher(
            private val registrationData: RegistrationData,
            val itemContentView: ItemContentView
        ) : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {

                // Stores the full current text under the data's own id on each edit, so the saved
                // response follows every keystroke.
                registrationData.setSavedResponse(registrationData.id, editable.toString())
            }

        }

        override fun cleanUp() {

        }


    }
}
