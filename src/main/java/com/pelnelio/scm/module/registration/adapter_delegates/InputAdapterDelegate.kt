/*
 * Renders one text-input row of a dynamic registration form inside a RecyclerView, using the
 * adapter-delegate pattern. The delegate claims every item that is a ModuleData, inflates the row
 * layout and hands binding to a single lazily created MyAdapterDelegateModule that all its view
 * holders share. On each bind, the module first looks up the row's views. It then configures the
 * wrapped field from the item's RegistrationData: hint, enabled state, input type, mask, filters,
 * icons, validation rules and the saved value. Edits flow back through DataChangeTextWatcher,
 * which writes the trimmed raw text into the RegistrationData and then notifies the item's
 * OnTextChangeListener.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationValidation

class InputAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * One module instance serves every holder this delegate creates, so its view fields always
     * describe whichever row was bound last; bindData re-runs bindViews first for that reason.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // Dispatch is by the item's runtime class only, and the position must be a valid index
        // into items.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so partial updates rebind the whole row. The casts assume that
        // onCreateViewHolder built this holder and that isForViewType accepted this item.
        val item = items[position]
        (holder as ModuleViewHolder).bindData(item as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    /**
     * Detaching calls the module's cleanUp, which in this module has an empty body.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }


    /**
     * Thin holder that forwards binding and cleanup to the shared module passed in at creation.
     */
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
        private var eltTextField: ExSCMEditText? = null
        private var hintContainer: LinearLayout? = null

        private var itemContentView: ItemContentView? = null

        /**
         * Picks a formatter string from Utility by validation inputType. Only ZIPCODE, PHONE, SSN,
         * ACCOUNT and TAXID get one; any other type, or a null registrationValidation, takes the
         * else branch.
         */
        private fun getInputMask(data: RegistrationData): String {
            when (data.registrationValidation?.inputType) {
                "ZIPCODE" -> {
                    return Utility.mailingAddressZipFormatter
                }

                "PHONE" -> return Utility.defaultPhoneFormatter
                "SSN" -> return Utility.defaultSSNNumberFormatter
                "ACCOUNT" -> return Utility.defaultAccountNumberFormatter
                "TAXID" -> return Utility.defaultTaxIdFormatter
                else -> return ""
            }
        }

        /**
         * Returns a TextInputType code for the field. allCaps is checked before the type, so an
         * allCaps EMAIL field gets 12 rather than 2. Types not listed, and a null
         * registrationValidation, fall through to 1.
         */
        @ItemContentView.TextInputType
        private fun getInputType(data: RegistrationData): Int {
            if(data.allCaps)
                return 12
            when (data.registrationValidation?.inputType) {
                "ZIPCODE" -> return 3
                "MILADD1" -> return 1
                "MILADD2" -> return 1
                "FOREIGNPOSTALCODE" -> return 1
                "USERID" -> return 1
                "EMAIL" -> return 2
                "CITY" -> return 1
                "TEXT" -> return 1
                "STREETNO" -> return 1
                "STREETNAME" -> return 1
                "POBOX" -> return 1
                "ADDRESSLINE" -> return 1
                "NUMBER" -> return 3
                "PASSWORD" -> return 5
                "PHONE" -> return 6
                "TAXID" -> return 6
                "ACCOUNT" -> return 6
                "SSN" -> return 7
                "SSN_4_DIGIT" -> return 7
                "NAME" -> return 10
            }
            return 1
        }

        /**
         * Installs input filters by validation type. Every branch adds a max-length filter only
         * when maxlength is positive, so a null or zero maxlength leaves length unlimited; for
         * example, maxlength 9 on SSN caps input at nine characters.
         */
        private fun setInputFilters(data: RegistrationData, view: ItemContentView) {
            when (data.registrationValidation?.inputType) {
                "STREETNO",
                "STREETNAME",
                "CITY",
                "POBOX",
                "ADDRESSLINE",
                "MILADD1",
                "MILADD2",
                "FOREIGNPOSTALCODE" -> {
                    val maxLength = data.registrationValidation?.maxlength ?: 0
                    if (maxLength > 0) {
                        view.addMaxLengthFilter(maxLength)

                    }
                    view.addCharacterFilter(" ", allowNumbers = false)

                }


                "SSN_4_DIGIT",
                "ACCOUNT",
                "SSN",
                "TAXID" -> {
                    val maxLength = data.registrationValidation?.maxlength ?: 0
                    if (maxLength > 0) {
                        view.addMaxLengthFilter(maxLength)

                    }
                }
                "APOFPODPO" -> {
                    val maxLength = data.registrationValidation?.maxlength ?: 0
                    if (maxLength > 0) {
                        view.addMaxLengthFilter(maxLength)

                    }
                    // APOFPODPO differs from the address group only in its allowed-characters
                    // argument and in passing allowNumbers true.
                    view.addCharacterFilter("", allowNumbers = true)
                }

                else -> {
                    val maxLength = data.registrationValidation?.maxlength ?: 0
                    if (maxLength > 0) {
                        view.addMaxLengthFilter(maxLength)
                    }
                }
            }



        }

        private fun setListenerOnWidgets() {
        }

        override fun cleanUp() {
        }

        /**
         * attachToRoot is false because RecyclerView adds the row view to its parent itself;
         * attaching here would leave the view already holding a parent.
         */
        override fun init(layoutInflater: LayoutInflater, container: ViewGroup?): View {

            return layoutInflater.inflate(
                R.layout.cell_dynamic_form_input,
                container,
                false
            )
        }


        // Fills the field with sample values for manual testing.
        private fun testData(data: RegistrationData, itemContentView: ItemContentView?) {
            // Known parameter names get hard-coded text, and any other name falls back to the
            // item's saved response.
            when (data.parameterName) {

                "userName" -> {
                    if (itemContentView == null)
                        return

                    itemContentView!!.setText("demoUser")
                }

                "password" -> {
                    if (itemContentView == null)
                        return

                    itemContentView!!.setText("PASSWORD_PLACEHOLDER")
                }
                "confirmPassword" -> {
                    if (itemContentView == null)
                        return

                    itemContentView!!.setText("PASSWORD_PLACEHOLDER")
                }
                "firstName" -> {
                    if (itemContentView == null)
                        return

                    itemContentView!!.setText("Alex")
                }
                "lastName" -> {
                    if (itemContentView == null)
                        return

                    itemContentView!!.setText("Sample")
                }
                "postCode" -> {
                    if (itemContentView == null)
                        return

                    itemContentView!!.setText("70582")
                }
                "idNumber" -> {
                    if (itemContentView == null)
                        return

                    itemContentView!!.setText("9999")
                }
                "accountNumber" -> {
                    if (itemContentView == null)
                        return

                    itemContentView!!.setText("100000000000")
                }
                else -> {
                    itemContentView?.setText(data.savedResponse.value)
                }
            }
        }

        /**
         * Configures the cached ItemContentView for one item. Disabled fields get only reset,
         * hint, mask and text, so they carry no input type, filters, text watcher, validation or
         * help icon. The USERID block after the branch applies to both kinds of field.
         */
        fun bindData(itemView: View, androidModuleItem: ModuleData) {
            bindViews(itemView)
            val data = androidModuleItem.data
            itemContentView?.let { itemContentView ->
                if (data.registrationValidation?.isDisabled == true) {
                    // reset runs first because the same ItemContentView is reused across rebinds
                    // of this row view, so this item's settings are applied to a freshly reset
                    // wrapper.
                    itemContentView!!
                        .reset()
                        .setHint(data.hintText)
                        .setEnabled(false)
                    itemContentView?.setInputMask(getInputMask(data))
                    if (data.allCaps) {
                        // When allCaps is set, disabled values are shown uppercased with
                        // Utility.locale, but no caps filter is added, since the field is not
                        // editable.
                        itemContentView!!.setText(data.savedResponse.value.uppercase(Utility.locale))
                    } else {
                        itemContentView!!.setText(data.savedResponse.value)
                    }


                } else {
                    itemContentView!!
                        .reset()
                        .setInputType(getInputType(data))
                        .setHint(data.hintText)
                        .setEnabled(true)
                    itemContentView?.setInputMask(getInputMask(data))
                    // Both SSN types get a two-state end icon: the off glyph in the primary text
                    // color and the on glyph in the secondary text color.
                    if (data.registrationValidation?.inputType == "SSN" || data.registrationValidation?.inputType == "SSN_4_DIGIT") {
                        itemContentView!!.setEndIconSCMFontForPassword(
                            Utility.getResourceString(R.string.scm_eye_icon_off),
                            ColorUtils.getPrimaryTextColor(itemContentView!!.context),
                            Utility.getResourceString(R.string.scm_eye_icon_on),
                            ColorUtils.getSecondaryTextColor(itemContentView!!.context),
                            FontIconDrawable.ICON_SIZE_DEFAULT
                        )
                    }
                    // The id comparison ignores case, so confirmEmailAddress also matches.
                    if (data.id.equals("ConfirmEmailAddress", true)) {
                        itemContentView?.disableCopyPaste()
                    }

                    setInputFilters(data, itemContentView!!)

                    if ("NAME" == data.registrationValidation?.inputType) {

                        itemContentView?.configure(ItemContentView.ICVConfigType.NAME)

                    } else if ("CITY" == data.registrationValidation?.inputType) {

                        itemContentView?.configure(ItemContentView.ICVConfigType.CITY)

                    }
                    // The caps filter is added before the text is set, and the saved value is also
                    // uppercased explicitly, so the stored value appears in capitals from the
                    // start.
                    if (data.allCaps) {
                        itemContentView!!.addAllCapsFilter()
                        itemContentView!!.setText(data.savedResponse.value.uppercase(Utility.locale))
                    } else {
                        itemContentView!!.setText(data.savedResponse.value)
                    }

                    // The watcher is attached after setText, so loading the saved value here
                    // triggers neither this watcher's write-back nor the listener.
                    itemContentView!!.addTextChangedListener(
                        DataChangeTextWatcher(
                            data,
                            itemContentView!!,
                            androidModuleItem.onTextChangeListner
                        )
                    )

                    // Takes the first entry of getValidations and casts it to Validation. This
                    // relies on that list being non-empty whenever registrationValidation is set;
                    // otherwise the indexing throws.
                    if (data.registrationValidation != null) {
                        itemContentView!!.addValidationRules((data.getValidations()[0] as Validation).baseRules)
                    }
                    if (data.registrationValidation?.needValidationCheck == true)
                        // Validates at bind time, so the pre-filled value shows its result before
                        // the user edits anything.
                        Validator.createValidator(itemView.context).validate(itemContentView!!.validation)

                    if (data.showHelpIcon) {
                        itemContentView!!.setEndIconSCMFont(
                            Utility.getResourceString(R.string.scm_info_icon),
                            {
                                // The cast needs the field's context to be an Activity; any other
                                // context throws ClassCastException when the icon is tapped.
                                SCMAlertDialog.showDialog(
                                    data.helpMessage,
                                    itemContentView.context as Activity
                                )
                            }, iconSize = FontIconDrawable.ICON_SIZE_MEDIUM,
                        )

                    }
                }
                // Runs for disabled and enabled fields alike, after the branch above.
                if (data.registrationValidation?.inputType.clean() == "USERID") {
                    itemContentView?.addCharacterFilter(
                        Utility.allowedSpecialCharactersInUserID,
                        true
                    )
                    // The user-ID hint view is set up only when the layout has a hintContainer.
                    hintContainer?.let {
                        Utility.setupUserIdHintView(itemContentView!!, it)
                    }
                }
            }

        }

        /**
         * Refreshes the module's view fields from the given row. The ItemContentView is stored on
         * the EditText under tag_item_content_view, so it is created once per row view and reused
         * on later binds instead of wrapping the same EditText again.
         */
        fun bindViews(itemView: View) {
            this.inflatedView = itemView
            eltTextField = itemView.findViewById<ExSCMEditText>(R.id.eltTextField)
            hintContainer = inflatedView?.findViewById(R.id.hintContainer)
            itemContentView = eltTextField?.getTag(R.id.tag_item_content_view) as? ItemContentView
            if (itemContentView == null) {
                // Needs the layout to contain eltTextField; otherwise the non-null assertion
                // throws.
                itemContentView = ItemContentView(inflatedView!!.context, eltTextField!!)
                eltTextField?.setTag(R.id.tag_item_content_view, itemContentView)
            }

        }

        /**
         * Keeps a RegistrationData in step with its field. It holds the data object itself, so
         * writes land in the same instance that the adapter's item refers to.
         */
        class DataChangeTextWatcher(
            private val registrationData: RegistrationData,
            val itemContentView: ItemContentView,
            val onTextChangeListner: OnTextChangeListener? = null
        ) : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Saves the raw text from ItemContentView, trimmed, under the item's id; typing "
                // 12345 " stores "12345". The save happens before the listener call, so the
                // listener sees the new value.
                registrationData.setSavedResponse(
                    registrationData.id,
                    itemContentView.getRawText().toString().trim().toString()
                )
                onTextChangeListner?.onTextChange(registrationData)


            }
        }

        /**
         * data is var, so the item's RegistrationData can be replaced, while the listener stays
         * fixed.
         */
        data class ModuleData(
            var data: RegistrationData,
            val onTextChangeListner: OnTextChangeListener? = null
        ) : AdapterDelegateModuleItem

    }

    /**
     * Called after every text change on an enabled field, with the RegistrationData already
     * updated.
     */
    interface OnTextChangeListener {
        fun onTextChange(registrationData: RegistrationData)
    }

}
