package com.pelnelio.scm.module.registration.view

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.module.billing.network.PairMapHelper
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.DisclaimerControlAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InfoWithLinkAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InputAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InputPasswordAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.LabelAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PhoneAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.RegisterLinkAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class ReRegistrationStep1Fragment : BaseFragment(), CheckboxAdapterDelegate.DependentFieldsCallback {

    /**
     * These codes are used only to choose the ticket-notes layout.
     */
    private var RESIDENTIAL_USER = 1
    private val COMMERCIAL_USER = 2
    private val registrationForms = arrayListOf<RegistrationForm>()



    private lateinit var viewModel: RegistrationViewModel

    private var primaryPhoneType: OptionItem? = null

    private var secondaryBp: String = ""


    var isReRegistration = false
    private val renderingItems = arrayListOf<RegistrationData>()
    private var userCreated: CreateUserRegis? = null
    private var reRegisterLegacyUid: String = ""
    private var validatedAccount: ValidatedAccount? = null

    /**
     * The username is the same trimmed, lowercased email sent as emailAddress, so the two always
     * match.
     */
    private fun createUSerApiCall() {
        showLoader()

        val map: HashMap<String, Any> = HashMap()
        map["alternateEmailAddress"] = ""
        map["emailAddress"] =
            getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean()
                .lowercase()
        map["firstName"] = getRegistrationDataByParameterName("firstName")?.savedResponse?.value ?: ""
        map["lastName"] = getRegistrationDataByParameterName("lastName")?.savedResponse?.value ?: ""
        map["middleName"] = ""
        map["password"] = getRegistrationDataByParameterName("password")?.savedResponse?.value ?: ""
        map["primaryPhone"] =
            Utility.removeSpecialChar(getRegistrationDataByParameterName("primaryPhone")?.let {
                Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
            } ?: "")
        // "0" is sent when no primary phone type has been chosen.
        map["primaryPhoneType"] = primaryPhoneType?.optionId ?: "0"
        PairMapHelper.putPair(map,"secondaryPhone","",0,"secondaryPhoneType")
        map["username"] = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()


        //custom attributes
        val customObj: JSONObject = JSONObject().apply {
            put("accountNumber", validatedAccount?.accountNumber.clean().makeFixedLengthAccountNumber())
            put("alias", "")
            // Commercial accounts send secondaryBp as the customer number; all others send the
            // validated account's own number.
            if (validatedAccount?.isCommercialUser == true)
                put("customerNumber", secondaryBp) else
                put("customerNumber", validatedAccount?.customerNumber)
            put("deviceId", "")
            put("deviceName", "")
            put("deviceType", 0)
            put("entitlement", "EMYA")
            // True only when the saved value is exactly "1"; a missing field yields false.
            put("paperlessFlag", getRegistrationDataByParameterName("enrollInEbill")?.savedResponse?.value == "1")
            put("paymentus", true)
            put("privacyPolicy", true)
            put("termsAndConditions", true)
            // legacyUuid is added only during re-registration.
            if(isReRegistration) put("legacyUuid", reRegisterLegacyUid)
        }

        map["customAttributes"] = customObj
        viewModel.createUser(map)
    }

    private fun extraC4CParamsForFailure(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        extraC4CParams()?.let { params.putAll(it) }
        // Set after the extra params are copied, so it overrides any registrationStatus they
        // carry.
        params["registrationStatus"] = 0
        return params
    }

    private fun extraC4CParamsForSuccess(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        extraC4CParams()?.let { params.putAll(it) }
        // Set after the extra params are copied, so it overrides any registrationStatus they
        // carry.
        params["registrationStatus"] = 1
        return params
    }


    private fun generateOtp() {
        showLoader()
        // Sends an empty id when no user has been created yet.
        val userUUID = userCreated?.uuid ?: ""
        viewModel.resendOtp(userUUID)
    }


    /**
     * Returns an empty list when the form has no registrationData. The index must be within
     * registrationForms.
     */
    private fun getArrangedItems(index: Int): ArrayList<RegistrationData> {
        val registrationForm = registrationForms[index]
        var renderingItems = arrayListOf<RegistrationData>()
        registrationForm.registrationData?.let { renderingItems = getChildItems(it) }
        return renderingItems
    }

    private fun getC4cTicketNotesForValidatedAccounts(): String {
        val accountNumber =
            getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value ?: ""
        val dob = getRegistrationDataByParameterName("dob")?.savedResponse?.value ?: ""
        // Reformats the user-facing date into eight digits: year, month, day.
        val dobC4cFormat =
            SCMDateUtils.convertStringToGivenDateFormat(
                dob,
                Utility.userFriendlyDateFormat, "yyyyMMdd"
            )
        val firstName = getRegistrationDataByParameterName("firstName")?.savedResponse?.value ?: ""
        val middleName =
            getRegistrationDataByParameterName("middleName")?.savedResponse?.value ?: ""
        val lastName = getRegistrationDataByParameterName("lastName")?.savedResponse?.value ?: ""

        // Only the selection id "regis-step-1-2" (ignoring case) counts as commercial. A missing
        // registrationType field falls through to residential.
        val type = if (getRegistrationDataByParameterName("registrationType")?.savedResponse?.id.equals(
                "regis-step-1-2",
                true
            )
        )
            COMMERCIAL_USER
        else
            RESIDENTIAL_USER
        // unmasking of TAX ID
        val taxId = Utility.unMaskText(
            getRegistrationDataByParameterName("TAXID")?.savedResponse?.value ?: "",
            Utility.defaultTaxIdFormatter
        )
        val companyName =
            getRegistrationDataByParameterName("CompanyName")?.savedResponse?.value ?: ""
        // Residential notes list name and birth-date fields, while commercial notes list the
        // unmasked tax ID and company name instead.
        val ticketNotes = if (type == RESIDENTIAL_USER) {
            "\"Residential Registration : \n" +
                    "Contract Account Number : $accountNumber;\n" +
                    "Date of Birth : $dobC4cFormat;\n" +
                    "First Name : $firstName;\n" +
                    "Middle Name : $middleName;\n" +
                    "Last Name : $lastName;\n"
        } else {
            "Commercial Registration : \n" +
                    "Contract Account Number : $accountNumber;\n" +
                    "ID Number : $taxId;\n" +
                    "Organization Name : $companyName;\""
        }
        return ticketNotes
    }

    /**
     * Flattens the form tree in order. A "list" contributes only its children, never itself. A
     * "radiogroup" contributes itself plus the sub-forms of the selected child only. Hidden items
     * and unknown types are dropped.
     */
    private fun getChildItems(list: ArrayList<RegistrationData>): ArrayList<RegistrationData> {

        val arrangeItem = ArrayList<RegistrationData>()
        for (data in list) {
            if (!shouldShowItemOnUI(data))
                continue
            when (data.type) {
                "infowithLink",
                "disclaimerControl",
                "select",
                "staticLink",
                "dob",
                "label",
                "input",
                "password",
                "phone",
                "listItem",
                "checkbox" -> {
                    arrangeItem.add(data)
                }
                "list" -> {
                    if (!data.childRegistrationData.isNullOrEmpty())
                        data.childRegistrationData?.let { arrangeItem.addAll(getChildItems(it)) }

                }
                "radiogroup" -> {
                    arrangeItem.add(data)
                    if (data.savedResponse.id.isNonEmptyString()) {
                        data.childRegistrationData?.let { children ->
                            for (child in children) {
                                // Only the first child whose id matches the saved selection is
                                // expanded; the break skips any later duplicates.
                                if (child.id.contentEquals(data.savedResponse.id)) {
                                    if (!child.subFormsData.isNullOrEmpty())
                                        child.subFormsData?.let {
                                            arrangeItem.addAll(getChildItems(it))
                                        }
                                    break
                                }
                            }
                        }
                    }
                }
                else -> {
                    continue
                }
            }

        }

        return arrangeItem
    }


    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegateManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(1, InputAdapterDelegate())
            addDelegate(5, InputPasswordAdapterDelegate())
            addDelegate(2, RadioGroupAdapterDelegate())
            addDelegate(3, LabelAdapterDelegate())
            addDelegate(4, CalendarAdapterDelegate())
            addDelegate(6, PhoneAdapterDelegate())
            addDelegate(7, DisclaimerControlAdapterDelegate())
            addDelegate(8, ReviewItemAdapterDelegate())
            // This fragment is passed in so checkbox changes reach it through
            // DependentFieldsCallback.
            addDelegate(9, CheckboxAdapterDelegate(this@ReRegistrationStep1Fragment))
            addDelegate(12, InfoWithLinkAdapterDelegate())
            addDelegate(13, SelectAdapterDelegate())
            addDelegate(21, RegisterLinkAdapterDelegate())
        }

        return delegateManager
    }

    /**
     * Returns the renderingItems index of the first invalid field, or -1 when everything passes.
     * Each failure shows its own dialog before returning.
     */
    private fun getInvalidFieldPosition(): Int {
        var emailAddress: String? = ""
        var confirmEmailAddress: String? = ""
        var password: String? = ""
        var confirmPassword: String? = ""

        for ((position, data) in renderingItems.withIndex()) {
            // Checkboxes skip the generic field validation. A mandatory one passes only when its
            // value is "1", compared ignoring case.
            if (data.type == "checkbox") {
                if (data.registrationValidation != null && data.registrationValidation?.isMandatory == true &&
                    data.savedResponse.value.equals("1", true).not()
                ) {
                    SCMAlertDialog.showDialog(
                        data.registrationValidation?.invaliderrormessage ?: Utility.genericErrorMessage,
                        requireActivity()
                    )

                    return position
                }
                continue
            }
            else if (!Utility.validateDynamicFormField(data, requireActivity())) {
                return position

            }

            if (data.type == "password") {
                if (data.parameterName.equals("confirmPassword", true)) {
                    confirmPassword = data.savedResponse.value
                } else {
                    password = data.savedResponse.value
                }
            }

            if (data.parameterName.equals("emailAddress", true) || data.parameterName.equals(
                    "ConfirmEmailAddress",
                    true
                )
            ) {
                if (data.parameterName.equals("ConfirmEmailAddress", true)) {
                    confirmEmailAddress = data.savedResponse.value
                } else {
                    emailAddress = data.savedResponse.value
                }
            }
        }

        // The match checks run only after every field has passed. If neither field is rendered,
        // both values stay empty and the check passes.
        return if (!emailAddress.equals(confirmEmailAddress, true)) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_Emails_Do_Not_Match),
                requireActivity()
            )
            // Falls back to 0 when the confirm field is not found or is not in renderingItems.
            val registrationData = getRegistrationDataByParameterName("ConfirmEmailAddress")
            if (registrationData != null) {
                if (renderingItems.indexOf(registrationData) != -1) {
                    renderingItems.indexOf(registrationData)
                } else {
                    0
                }
            } else {
                0
            }
        } else if (!password.equals(confirmPassword, false)) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_Password_Do_Not_Match),
                requireActivity()
            )
            val registrationData = getRegistrationDataByParameterName("confirmPassword")
            if (registrationData != null) {
                if (renderingItems.indexOf(registrationData) != -1) {
                    renderingItems.indexOf(registrationData)
                } else {
                    0
                }
            } else {
                0
            }
        } else {
            -1
        }
    }

    /**
     * Searches the forms in order and returns the first match, so a parameter name repeated in a
     * later form is never reached. Each call rebuilds the flattened list for every form it checks.
     * Items hidden by shouldShowItemOnUI cannot be found, "list" and "listItem" entries are
     * skipped, names are compared case-sensitively, and null means no match.
     */
    private fun getRegistrationDataByParameterName(parameterName: String): RegistrationData? {
        var targetRegistrationData: RegistrationData? = null
        loop@ for ((index, _) in registrationForms.withIndex()) {
            val arrangedItems = getArrangedItems(index)
            for (data in arrangedItems) {
                if (data.parameterName == parameterName && "listItem" != data.type && "list" != data.type) {
                    targetRegistrationData = data
                    break@loop
                }
            }
        }


        return targetRegistrationData
    }

}
