/*
 * Renders one checkbox row of a registration form in a RecyclerView and writes the checked state
 * back into the row's RegistrationData as "1" or "0". The delegate routes rows whose item is a
 * ModuleData to ModuleViewHolder, and every holder forwards binding to a single shared
 * MyAdapterDelegateModule. That module keeps the row's views in fields, so bindViews must run at
 * the start of each bind. For known consent labels or ids, the label is rebuilt with clickable
 * spans that open web pages or a payment-policy callback. Notification rows append the related
 * email or phone value to the label when checked.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.registration.model.PhoneSavedResponse
import com.pelnelio.scm.module.registration.model.RegistrationData
import org.json.JSONObject

class CheckboxAdapterDelegate(
    private var dependentFieldsCallback: DependentFieldsCallback? = null
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    companion object {
        const val STATUS_CHECKED = "1"
        const val STATUS_UNCHECKED = "0"
    }

    /**
     * One lazy module instance is created and handed to every holder, so its view fields always
     * point at the most recently bound row.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    /**
     * Holds no views itself; each bind re-reads them from itemView through the shared module.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule)
        : BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData,
                     dependentFieldsCallback: DependentFieldsCallback?) {
            module.bindData(itemView, data, dependentFieldsCallback)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }

    }

    /**
     * Owns the inflation, view lookup and binding logic, keeping the views of the row currently
     * being bound.
     */
    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var chkLabelTitle: CheckBox? = null
        var tvLabelTitle: TextView? = null

        private var inflatedView: View? = null

        /**
         * Writes into whatever RegistrationData is in the checkbox tag. bindData later replaces
         * this listener for the same checkbox.
         */
        private fun setListenerOnWidgets() {
            chkLabelTitle?.setOnCheckedChangeListener { compoundButton, checked ->
                val data = compoundButton.tag as RegistrationData
                data.setSavedResponse(data.id, if (checked) STATUS_CHECKED else STATUS_UNCHECKED)
            }
        }

        /**
         * Binds the views, restores the checked state and builds the label. Spans, icons and the
         * final change listener are then chosen from the item's parameterName and id.
         */
        fun bindData(itemView: View, data: ModuleData, dependentFieldsCallback: DependentFieldsCallback?) {
            bindViews(itemView)
            val registrationData = data.data
            val savedResponse = registrationData.savedResponse
            // The tag is set before setChecked so that, if the state changes and the listener from
            // bindViews fires, it writes to this row's data and not to the item a recycled view
            // held before.
            chkLabelTitle?.setTag(registrationData)
            chkLabelTitle?.setChecked(savedResponse.value.equals(STATUS_CHECKED, true))
            tvLabelTitle?.text = Utility.fromHtml(registrationData.label)
            chkLabelTitle?.text = ""
            chkLabelTitle?.setTag(registrationData)

            // Only these two parameter names get a dependent value appended; for example,
            // "textNotification" reads the field named "primaryPhone".
            val shouldUpdateLabel = registrationData.parameterName == "emailNotification" || registrationData.parameterName == "textNotification"
            val dependentFieldName = when (registrationData.parameterName) {
                "emailNotification" -> "primaryEmail"
                "textNotification" -> "primaryPhone"
                else -> ""
            }

            // Link texts for the privacy policy span and the terms span
            var spantext = "Privacy Policy"
            var spantext1 = "Terms & Conditions"
            // Text placed after the privacy policy link, where the external icon goes
            var spantext2 = ""

            var isWhite: Boolean
            var text1 = Utility.fromHtml(registrationData.label).toString()

            var string = "I agree to Privacy Policy and Terms & Conditions"
            if (text1.contains(string, true)) {
                string = "I agree to Privacy Policy and Terms & Conditions"
                isWhite = true
                spantext = "Privacy Policy"
                spantext1 = "Terms & Conditions"
            } else {
                text1 = Utility.fromHtml(registrationData.label).toString()
                string = "I agree to the Privacy Policy and Terms & Conditions"
                if (text1.contains(string, true)) {
                    string = "I agree to the Privacy Policy and Terms & Conditions"
                    isWhite = true
                    spantext = "Privacy Policy"
                    spantext1 = "Terms & Conditions"
                } else {
                    isWhite = false
                }
            }

            // These id checks run after the phrase check and override it. Each of these ids forces
            // spans on and uses the raw label as the text. For the id-specific cases spantext and
            // spantext1 are equal, so only one link span is made.
            if (registrationData.id.equals("understandCheckTermsConditionId")) {
                string = registrationData.label
                spantext = "Learn More"
                spantext1 = "Learn More"
                spantext2 = ""
                isWhite = true
            } else {
                // Every id except the "Learn More" one first gets "#" as an icon marker. The later
                // id checks reset it to empty.
                spantext2 = "#"
            }
            if (registrationData.id.equals("agreeToPrivacyReg")) {
                string = registrationData.label
                spantext = "Privacy Policy"
                spantext1 = "Privacy Policy"
                spantext2 = ""
                isWhite = true
            }
            if (registrationData.id.equals("agreeToTermSConditionReg")) {
                string = registrationData.label
                spantext = "Terms & Conditions"
                spantext1 = "Terms & Conditions"
                spantext2 = ""
                isWhite = true
            }
            if (registrationData.id.equals("agreeToDominionPaymentPolicyReg")) {
                string = registrationData.label
                spantext = "Provider Payment Policy"
                spantext1 = "Provider Payment Policy"
                spantext2 = ""
                isWhite = true
            }

            if (isWhite) {
                text1 = string.replace(spantext, spantext + " " + spantext2, false)
                tvLabelTitle?.setText(text1)

                Utility.makeClickableSpan(
                    tvLabelTitle!!, text1, spantext1,
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            // The payment-policy row goes to the supplied callback and not to the
                            // browser; if paymentPolicy is null, the click does nothing.
                            if (registrationData.id.equals("agreeToDominionPaymentPolicyReg")) {
                                data.paymentPolicy?.onPaymentPolicyClick()
                            } else {
                                var publicLink = ""

                                // Picks the page from the row id. Every other id, including the
                                // generic two-phrase label, opens the terms page with spantext1 as
                                // the title.
                                if (registrationData.id.equals("agreeToPrivacyReg")) {
                                    publicLink = "https://www.provider.example/privacy"
                                } else if (registrationData.id.equals("understandCheckTermsConditionId")) {
                                    publicLink =
                                        "https://www.provider.example/virginia/start-stop-service/start-service#breakers"
                                } else {
                                    publicLink =
                                        "https://www.provider.example/terms-and-conditions"
                                }

                                SCMBrowserActivity.open(
                                    tvLabelTitle!!.context,
                                    publicLink,
                                    spantext1
                                )
                            }
                        }
                    }
                )
                // Only the generic phrase case has two different link texts, so only that case
                // gets a second span that opens the privacy page.
                if (spantext != spantext1) {
                    Utility.makeClickableSpan(
                        tvLabelTitle!!, text1, spantext,
                        object : SCMClickableSpan.OnSpanClickListener {
                            override fun onSpanClicked(widget: View) {
                                SCMBrowserActivity.open(
                                    tvLabelTitle!!.context,
                                    "https://www.provider.example/privacy",
                                    spantext
                                )
                            }
                        }
                    )
                }
                // Every id except the "Learn More" one gets an icon span over spantext2 that opens
                // the privacy page.
                if (!registrationData.id.equals("understandCheckTermsConditionId")) {
                    Utility.makeIconSpan(
                        tvLabelTitle!!,
                        text1,
                        spantext2,
                        R.drawable.ic_external_icon,
                        object : SCMClickableSpan.OnSpanClickListener {
                            override fun onSpanClicked(widget: View) {
                                SCMBrowserActivity.open(
                                    tvLabelTitle!!.context,
                                    "https://www.provider.example/privacy",
                                    spantext
                                )
                            }
                        })
                }
            } else {
                // Lets links already present in the HTML label respond to taps.
                tvLabelTitle?.movementMethod = LinkMovementMethod.getInstance()
                tvLabelTitle?.setLinksClickable(true)
            }
            // Captured locally so this listener keeps updating this row's TextView after the
            // shared module's field is reassigned by later binds.
            val tvLabelTtile = tvLabelTitle
            chkLabelTitle?.setOnCheckedChangeListener { buttonView, isChecked ->

                val tag = buttonView?.tag as RegistrationData

                // Replaces the listener from bindViews. It stores the new state under the tagged
                // id and then notifies the screen.
                registrationData.setSavedResponse(tag.id, if (isChecked) STATUS_CHECKED else STATUS_UNCHECKED)
                data.onCheckboxSelectionChanged.onCheckboxSelectionChanged(registrationData)

                // The value is looked up only when the box is checked. Unchecking yields a null
                // field, so the value falls through to "".
                if (shouldUpdateLabel && isNonEmptyString(dependentFieldName)) {
                    tvLabelTtile?.let {
                        val dependentField = if (isChecked) {
                            dependentFieldsCallback?.getDependentFieldValueByParameterName(
                                dependentFieldName
                            )
                        } else {
                            null
                        }

                        val dependentFieldValue: String? = when (dependentField?.type) {
                            "input" -> {
                                dependentField.savedResponse.value
                            }
                            "phone" -> {
                                // A phone response is stored as JSON. Parsing or mapping errors
                                // yield "", so the label shows without a value.
                                try {
                                    val phoneSavedResponse = PhoneSavedResponse.mapWithJson(
                                        JSONObject(dependentField.savedResponse.value)
                                    )
                                    Utility.maskText(
                                        phoneSavedResponse.phoneNumber,
                                        Utility.defaultPhoneFormatter
                                    )
                                } catch (e: Exception) {
                                    ""
                                }
                            }
                            else -> {
                                ""
                            }
                        }

                        // When checked, the label loses its HTML formatting and becomes "label:
                        // value" if a value exists (label "Text alerts" with value X shows "Text
                        // alerts: X"). Unchecking restores the formatted HTML label.
                        tvLabelTtile.text = (if (isChecked) {
                            val labelText = Utility.fromHtml(registrationData.label).toString()
                            if (isNonEmptyString(dependentFieldValue)) {
                                "$labelText: $dependentFieldValue"
                            } else {
                                labelText
                            }
                        } else {
                            Utility.fromHtml(registrationData.label)
                        })
                    }
                }
            }
        }

        /**
         * Must run before anything else in bindData, because the view fields still hold the
         * previously bound row until it does.
         */
        fun bindViews(itemView: View) {
            inflatedView = itemView
            chkLabelTitle = (inflatedView?.findViewById<CheckBox>(R.id.chkLabelTitle))
            tvLabelTitle = (inflatedView?.findViewById<TextView>(R.id.tvLabelTitle))
            setListenerOnWidgets()
        }

        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.cell_dynamic_form_checkbox, parent, false)
        }

        override fun cleanUp() {
        }

        /**
         * List item that selects this delegate and carries the row data plus its callbacks.
         * paymentPolicy is optional and used only by the payment-policy row.
         */
        data class ModuleData(
            var data: RegistrationData,
            var onCheckboxSelectionChanged: OnCheckboxSelectionChanged,
            var paymentPolicy: PaymentPolicy? = null
        ) : AdapterDelegateModuleItem
    }

    /**
     * Matches purely on item type, so any ModuleData in the list is rendered by this delegate.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored; every bind rebuilds the whole row.
     */
    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ModuleViewHolder).bindData((items[position] as MyAdapterDelegateModule.ModuleData), dependentFieldsCallback)
    }

    /**
     * Each new holder shares the same module instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val init = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(init, module)
    }

    /**
     * Called after the saved response has been updated, so listeners read the new value.
     */
    fun interface OnCheckboxSelectionChanged {
        fun onCheckboxSelectionChanged(data: RegistrationData)
    }

    interface PaymentPolicy {
        fun onPaymentPolicyClick()
    }

    /**
     * The cast assumes only this delegate's holders reach it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Supplies another form field by parameter name. Returning null leaves the label without an
     * appended value.
     */
    interface DependentFieldsCallback {
        fun getDependentFieldValueByParameterName(parameterName: String): RegistrationData?
    }
}
