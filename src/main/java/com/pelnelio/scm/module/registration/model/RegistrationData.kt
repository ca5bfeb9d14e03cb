/*
 * Holds one node of a server-described dynamic form, built from JSON by mapWithJson, which reads
 * the node's own keys and recursively builds its "data" children and "subForm" entries. Each of
 * those two lists is sorted by orderId. The user's answer lives in savedResponses, which the
 * getters refill with one empty entry whenever it is read while empty. getValidations turns the
 * stored answer into Validation objects, choosing how to read it by type: phone, autocomplete and
 * select go through Utility helpers, and every other type uses savedResponse.value. hintText
 * derives the shown hint from label and registrationValidation.
 */
package com.pelnelio.scm.module.registration.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.module.common.model.BaseValidationModel
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class RegistrationData : BaseValidationModel() {
    var id: String = ""
    var label: String = ""
    var selection_label: String = ""
        set(selection_label) {
            field = selection_label
        }

    /**
     * ViewType has source retention, so nothing at runtime limits this to the VIEW_TYPE constants;
     * mapWithJson assigns whatever "type" string the JSON carries.
     */
    @ViewType
    var type: String = "label"
        set(type) {
            // Logs the previous value and then the new one on every assignment, including the one
            // made in mapWithJson.
            SLog.i("Field", field)
            field = type
            SLog.i("Field", type)
        }
    var mClass: String = ""
    /**
     * Sort key for sibling lists in mapWithJson; ties keep JSON order because sortBy is stable.
     */
    var orderId = 0
    var allCaps: Boolean = false
    var registrationValidation: RegistrationValidation? = null
    /**
     * Filled from the JSON "data" array; mapWithJson always assigns a list here, possibly empty.
     */
    var childRegistrationData: ArrayList<RegistrationData>? = null
    var parameterName: String = ""
    var name: String = ""
    var value: String = ""
    var disclaimerContent: String = ""

    var subFormVisibility: String = ""

    var labelVariant: String = ""
    var dropDownType: String = ""
    var listType: String = ""

    var isPasswordIndicator: Boolean = false
    /**
     * Holds this node's JSON as received, nested children included.
     */
    var jsonString: String = ""
    var subFormId: String = ""

    var subFormsSelectIds: String = ""
    var isDisabled: Boolean = false
    var isEdit: Boolean = false
    var isMasked: Boolean = false
    var forceShowJSONErrors: Boolean = true
    var labelType: String = ""

    var showHelpIcon: Boolean = false
    var helpMessage: String = ""

    /**
     * Backing store for the user's answer; single-value access uses entry 0, while
     * getSavedResponseAsArray exposes every entry.
     */
    private val savedResponses = ArrayList<SavedResponse>()
    var subFormsData: ArrayList<RegistrationData>? = null
    @IconType
    var icon: String = ICON_TYPE_PHONE
    var is_review: Boolean = false

    /**
     * After the clear, the savedResponse getter re-creates one empty entry and the id and value
     * are written into it, so exactly one response remains.
     */
    fun setSavedResponse(id: String, value: String) {
        this.savedResponses.clear()
        savedResponse.id = id
        savedResponse.value = value
    }

    private fun setSavedResponse(savedResponse: SavedResponse) {
        this.savedResponses.clear()
        this.savedResponses.add(savedResponse)
    }

    fun clearSavedResponse() {
        this.savedResponses.clear()
    }

    /**
     * Inserts SavedResponse("", "") when the list is empty, so index 0 always exists and the
     * returned object can be changed in place.
     */
    val savedResponse: SavedResponse get() {
        if (savedResponses.isEmpty()) setSavedResponse(SavedResponse("", ""))
        return savedResponses[0]
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter this node; like
     * savedResponse, it guarantees at least one entry.
     */
    fun getSavedResponseAsArray(): ArrayList<SavedResponse> {
        if (savedResponses.isEmpty()) setSavedResponse(SavedResponse("", ""))
        return savedResponses
    }


    /**
     * Replaces all stored responses with the given entries; the argument must be non-null.
     */
    fun setSavedResponseAsArray(savedResponse: ArrayList<SavedResponse>?) {
        this.savedResponses.clear()
        this.savedResponses.addAll(savedResponse!!)
    }

    fun getPhoneValidationRules(): ArrayList<BaseRule> {
        return Utility.getDynamicFormValidationRules(this)
    }

    /**
     * Returns no rules, so the country Validation built for phone fields carries no checks.
     */
    fun getCountryValidationsRules(): ArrayList<BaseRule> {
        return ArrayList<BaseRule>()
    }

    /**
     * Also empty, so the contact-type Validation has no checks either.
     */
    fun getContactTypeValidationRules(): ArrayList<BaseRule> {
        return ArrayList<BaseRule>()
    }

    /**
     * Produces one Validation per value to check: three for phone (number, contact type, country,
     * in that order) and one for every other type. A missing nested value is validated as "".
     */
    override fun getValidations(): MutableList<Validation> {
        val validations = ArrayList<Validation>()
        when (type) {
            VIEW_TYPE_PHONE -> {

                // Phone details are read through Utility instead of straight from
                // savedResponse.value.
                val phoneSavedResponse = Utility.getDynamicFormPhoneSavedResponse(this)
                val phoneValidation = Validation(phoneSavedResponse.phoneNumber)
                val contactTypeValidation = Validation(phoneSavedResponse.contactType?.getValue() ?: "")
                val countryValidation = Validation(phoneSavedResponse.country?.code ?: "")

                getContactTypeValidationRules().forEach {
                    contactTypeValidation.add(it)
                }

                getCountryValidationsRules().forEach {
                    countryValidation.add(it)
                }

                getPhoneValidationRules().forEach {
                    phoneValidation.add(it)
                }

                validations.add(phoneValidation)
                validations.add(contactTypeValidation)
                validations.add(countryValidation)
                return validations
            }
            VIEW_TYPE_AUTOCOMPLETE -> {
                val autoCompleteSavedResponse =
                    Utility.getDynamicFormAutocompleteServiceAddSavedResponse(this)
                val autocompleteValidation =
                    Validation(autoCompleteSavedResponse.propertyAddress?.fullAddress ?: "")
                Utility.getDynamicFormValidationRules(this).forEach {
                    autocompleteValidation.add(it)
                }
                validations.add(autocompleteValidation)
                return validations
            }
            VIEW_TYPE_SELECT -> {
                val selectDataSavedResponse = Utility.getDynamicFormSelectSavedResponse(this)
                val selectDataValidation = Validation(selectDataSavedResponse.selectedItem?.optionId ?: "")
                Utility.getDynamicFormValidationRules(this).forEach {
                    selectDataValidation.add(it)
                }
                validations.add(selectDataValidation)
                return validations
            }
            else -> {
                // For any other type, the raw savedResponse.value is checked; with nothing stored,
                // the getter supplies an empty entry and "" is validated.
                val defaultValidation = Validation(savedResponse.value)
                Utility.getDynamicFormValidationRules(this).forEach {
                    defaultValidation.add(it)
                }
                // ignoreCase is false, so the match is case-sensitive and "CoApplicantDob" gets no
                // age rule.
                if (parameterName.equals("coapplicantdob",false)) {
                    // An empty value fails. Otherwise the text is parsed with
                    // Utility.userFriendlyDateFormat and compared with today: if getDiffYears
                    // returns 17 the rule fails, and 18 or more passes.
                    defaultValidation.add(object : BaseRule("Co-Applicant must be 18+ years") {
                        override fun validate(value: String?): Boolean {
                            if (value.isEmptyString()) {
                                return false
                            }
                            val dob = SCMDateUtils.convertToDate(
                                value.parseString(),
                                Utility.userFriendlyDateFormat
                            )
                            val diffYears = SCMDateUtils.getDiffYears(dob, Date())
                            if (diffYears >= 18) {
                                return true
                            }
                            return false
                        }

                    })
                }
                validations.add(defaultValidation)
                return validations
            }
        }
    }

    companion 
    object {
        /**
         * Builds a node from JSON. Null is treated as an empty object; missing string keys read as
         * "" through optString, and missing booleans read as false.
         */
        fun mapWithJson(jsonObject: JSONObject?): RegistrationData {
            val lJsonObject = jsonObject ?: JSONObject()
            val registrationData = RegistrationData()
            registrationData.id = clean(lJsonObject.optString("id"))
            registrationData.label = clean(lJsonObject.optString("label"))
            registrationData.selection_label = clean(lJsonObject.optString("selection_label"))
            registrationData.type = clean(lJsonObject.optString("type"))
            registrationData.mClass = clean(lJsonObject.optString("class"))
            registrationData.value = (clean(lJsonObject.optString("value")))
            // orderId arrives as text and is converted with parseInt.
            registrationData.orderId = (clean(lJsonObject.optString("orderId"))).parseInt()
            registrationData.allCaps = lJsonObject.optBoolean("allCaps")
            registrationData.labelType = (clean(lJsonObject.optString("labelType")))
            registrationData.forceShowJSONErrors =
                clean(lJsonObject.optString("forceShowJSONErrors")).equals("1", true)
            registrationData.forceShowJSONErrors = true
            val helpMessage = lJsonObject.optString("helpMessage")
            // False when "helpIcon" is absent.
            registrationData.showHelpIcon = lJsonObject.optBoolean("helpIcon",false)
            registrationData.helpMessage = helpMessage
            if (registrationData.id == "any_time" || registrationData.id == "only_between") {
                SLog.e("Tagu1", registrationData.id + ":" + registrationData.value)
            }
            // Turns boolean text into flags, ignoring case: "TRUE" becomes "1", "false" becomes
            // "0", and any other value is kept unchanged.
            if (registrationData.value.equals("true", true)) registrationData.value = "1" else if (registrationData.value.equals(
                    "false",
                    true
                )
            ) registrationData.value = "0"
            if (registrationData.id == "any_time" || registrationData.id == "only_between") {
                SLog.e("Tagu2", registrationData.id + ":" + registrationData.value)
            }
            val validationJson = lJsonObject.optJSONObject("validation")
            // The "validation" object may be null here; RegistrationValidation.mapWithJson
            // receives it as is.
            registrationData.registrationValidation =
                RegistrationValidation.mapWithJson(validationJson)
            // A missing "data" key becomes an empty array, so the child list below is always
            // created.
            var jArray = lJsonObject.optJSONArray("data")
            if (jArray == null) jArray = JSONArray()
            registrationData.childRegistrationData =
                ArrayList<RegistrationData>(jArray.length())
            // With length 0 the range is 0..-1 and the loop body never runs. Each element is
            // mapped recursively, so nesting depth follows the JSON.
            for (index in 0..(jArray.length() - 1)) {
                val registrationDataObject: RegistrationData = mapWithJson(
                    jArray.optJSONObject(index)
                )
                registrationData.childRegistrationData!!.add(registrationDataObject)
            }
            // Sorting is stable: children sharing an orderId stay in JSON order.
            if (registrationData.childRegistrationData != null && registrationData.childRegistrationData!!.size > 1) {
                registrationData.childRegistrationData!!.sortBy { it.orderId }
            }
            registrationData.parameterName = clean(lJsonObject.optString("parameterName"))
            registrationData.name = (clean(lJsonObject.optString("name")))
            registrationData.subFormId = (clean(lJsonObject.optString("subFormId")))
            registrationData.subFormVisibility =
                (clean(lJsonObject.optString("subFormVisibility")))

            // Applies the same true/false to "1"/"0" normalisation as value.
            if (registrationData.subFormVisibility.equals("true", true)) registrationData.subFormVisibility =
                "1" else if (registrationData.subFormVisibility.equals(
                    "false",
                    true
                )
            ) registrationData.subFormVisibility = "0"

            // subForm entries are built like data children, but into subFormsData.
            var subformArray = lJsonObject.optJSONArray("subForm")
            if (subformArray == null) subformArray = JSONArray()
            registrationData.subFormsData =
                ArrayList<RegistrationData>(subformArray.length())
            for (index in 0..(subformArray.length() - 1)) {
                val registrationDataObject: RegistrationData = mapWithJson(
                    subformArray.optJSONObject(index)
                )
                registrationData.subFormsData!!.add(registrationDataObject)
            }
            if (registrationData.subFormsData != null && registrationData.subFormsData!!.size > 1) {
                registrationData.subFormsData!!.sortBy { it.orderId }
            }

            registrationData.jsonString = lJsonObject.toString()

            // Read from the singular JSON key "subFormSelectId".
            registrationData.subFormsSelectIds =
                (clean(lJsonObject.optString("subFormSelectId")))
            // Unlike the neighbouring fields, listType is not passed through clean.
            registrationData.listType = (lJsonObject.optString("listType"))
            registrationData.isPasswordIndicator = lJsonObject.optBoolean("IsPasswordIndicator")
            registrationData.disclaimerContent = clean(
                (lJsonObject.optString("disclaimerContent"))
            )

            registrationData.labelVariant = clean((lJsonObject.optString("variant")))
            val isReview =
                clean((lJsonObject.optString("is_review")))
            // True only when the text parses to 1.
            registrationData.is_review =  isReview.parseInt() == 1
            registrationData.icon = (clean(lJsonObject.optString("icon")))
            // Accepts only "1" or lowercase "true", whereas value is compared ignoring case.
            registrationData.isEdit = (clean(lJsonObject.optString("isEdit")) == "1" || clean(
                lJsonObject.optString("isEdit")
            ) == "true")
            // Derived rather than read from JSON: only nodes of the phone type are masked.
            registrationData.isMasked = registrationData.type == VIEW_TYPE_PHONE
            return registrationData
        }

        /**
         * Month/day/year pattern, e.g. 07/04/2001.
         */
        const val dateFormat: String = "MM/dd/yyyy"
        const val VIEW_TYPE_CHECKBOX = "checkbox"
        const val VIEW_TYPE_REVIEW_ITEM = "listItem"
        const val VIEW_TYPE_REVIEW_ITEM_LIST = "list"
        const val VIEW_TYPE_CHECKBOX_CUSTOM = "checkboxcustom"
        const val VIEW_TYPE_TIME_SLOT = "timeslot"
        const val VIEW_TYPE_LABEL_DISCLAIMER = "labelDisclaimer"
        const val VIEW_TYPE_DATE_PICKER = "datepickershow"
        const val VIEW_TYPE_FROM = "form"
        const val VIEW_TYPE_FROM_GROUP = "formgroup"
        const val VIEW_TYPE_RADIO_GROUP = "radiogroup"
        const val VIEW_TYPE_LABEL = "label"
        const val VIEW_TYPE_AGENCY = "agency"
        const val VIEW_TYPE_INPUT = "input"
        const val VIEW_TYPE_SELECT = "select"
        const val VIEW_TYPE_AUTOCOMPLETE = "autocomplete"
        const val VIEW_TYPE_DOB = "dob"
        const val VIEW_TYPE_PASSWORD = "password"
        const val VIEW_TYPE_PHONE = "phone"
        const val VIEW_TYPE_MAP = "map"
        const val ACTION_BUTTON = "actionButton"
        const val ACCOUNT_DROP_DOWN = "AccountDropDown"
        const val VIEW_DYNAMIC_LIST = "dynamicList"
        const val VIEW_SELECT_ADDRESS_OUTAGE_LABEL = "selectOutage"
        const val CO_APP_ICON = "co_app_icon"
        const val INDOR_ICON = "indorIcon"
        const val ICON_USER = "user"
        const val VIEW_TYPE_INFO_WITH_LINK = "infowithLink"
        const val VIEW_TYPE_DISCLAIMER_CONTROL = "disclaimerControl"
        const val VIEW_TYPE_STATIC_LINK = "staticLink"
        const val ICON_TYPE_ACCOUNT_CIRCLE = "account_circle"
        const val ICON_TYPE_LOCK = "lock"
        const val ICON_TYPE_VPN_KEY = "vpn_key"
        const val ICON_TYPE_CREDIT_CARD = "credit_card"
        const val ICON_TYPE_EMAIL = "email"
        const val ICON_TYPE_PHONE = "phone"
        const val ICON_TYPE_PLACE = "place"
        const val ICON_TYPE_HISTORY = "history"
        const val ICON_TYPE_ACCESS_TIME = "access_time"
        const val ICON_TYPE_EVENT = "event"
        const val ICON_TYPE_INFO = "info"
        const val ICON_REQUEST_TYPE = "icon_request_type"
        const val ICON_ADDITIONAL_COMMENT = "icon_additional_comment"
        const val ICON_TYPE_ATTACH_MONEY = "attach_money"
        const val ICON_TYPE_TODAY = "today"
        const val ICON_TYPE_SEND = "send"

        /**
         * Source retention keeps these annotations out of the compiled classes; they only mark
         * intended values for tools.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ViewType

        @Retention(AnnotationRetention.SOURCE)
        annotation class IconType
    }

    /**
     * Appends Utility.optionalLabel in parentheses only when a validation exists, the field is
     * neither disabled nor mandatory, and the lowercased label lacks "optional". For example,
     * "Middle Name" gets the suffix but "Phone (Optional)" does not. With no
     * registrationValidation, the plain label is returned.
     */
    val hintText: String get() {
        registrationValidation?.let {
            if (!it.isDisabled && !it.isMandatory) {
                label.lowercase().let {
                    if (!it.contains("optional")) {
                        return "$label (${Utility.optionalLabel})"
                    }
                }
            }
        }
        return label
    }
}
