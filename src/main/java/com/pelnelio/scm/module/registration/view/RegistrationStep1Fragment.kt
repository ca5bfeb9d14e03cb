/*
 * Runs a multi-step, server-defined sign-up form in one fragment: currentStep picks a form from
 * registrationForms, and that form's visible fields are flattened, wrapped as adapter modules and
 * shown in a RecyclerView. Next validates those fields, then starts the step's network call. Each
 * result returns through an observer in setObservers, which chains the next call: account
 * validation, user creation, a role call for commercial accounts, linking, a post-registration
 * update, OTP entry and the success dialog. Field values live in each RegistrationData's
 * savedResponse and are read back by parameter name. validatedAccount, userCreated, secondaryBp
 * and isOtpVerified carry state between these callbacks.
 */
package com.pelnelio.scm.module.registration.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogCallbacks
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogForOTPVerification
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.RegistrationStep1FragmentBinding
import com.pelnelio.scm.module.billing.view.PaymentusDisclaimerDialog
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreferenceUtil
import com.pelnelio.scm.module.notificationpreff.model.PreferenceCategoryData
import com.pelnelio.scm.module.notificationpreff.model.PreferenceData
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.DisclaimerControlAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InfoWithLinkAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InputAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InputPasswordAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.LabelAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PhoneAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scm.module.registration.model.PhoneSavedResponse
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.RegistrationResponse
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

class RegistrationStep1Fragment : BaseFragment(), CheckboxAdapterDelegate.DependentFieldsCallback, DialogListener {
    /**
     * OTP entry sheet, built in initializeOtpBottomSheet only when an activity is attached. It is
     * shown after the first post-registration reply and dismissed when the OTP expires.
     */
    private var mBottomSheetForOtp: BottomSheetDialogForOTPVerification? = null
    private lateinit var viewModel: RegistrationViewModel
    private lateinit var outageViewModel: OutageViewModel
    private lateinit var preferenceViewModel: NotificationPreferenceViewModel
    private lateinit var serviceViewModel: ServiceAccountViewModel
    private lateinit var binding: RegistrationStep1FragmentBinding
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    /**
     * Index into registrationForms for the form on screen. loadNextPage and loadPrevPage clamp it
     * to 0..size-1, and handleStepSubmit, analyticsScreenName and the button labels all branch on
     * it.
     */
    private var currentStep = 0
    /**
     * Compared with the type derived from the registrationType radio choice in
     * getC4cTicketNotesForValidatedAccounts, to pick the notes text.
     */
    private val RESIDENTIAL_USER = 0
    private val COMMERCIAL_USER = 1
    /**
     * Customer number from the primary account validation. It is sent with the
     * notification-preference sync and with the registration-outcome ticket requests, and it is
     * cleared when loadNextPage lands on step 0.
     */
    var bpNumber = ""
    /**
     * Result of the primary account check, set in onPrimaryAccountValidated. Null means no account
     * has been validated yet, which makes shouldShowItemOnUI show every field. Once it is set,
     * isCommercialUser chooses between the commercial and residential call chains.
     */
    private var validatedAccount: ValidatedAccount? = null
    var isUsernameAvailable = false
    var validationError: ErrorObserver? = null
    /**
     * Both notification flags are filled only in the step-3 submit, from the parsed saved values.
     * checkAndUpdateNotificationPreference later tests them for 1.
     */
    private var textNotification = 0
    private var emailNotification = 0
    private var primaryEmail = ""
    /**
     * User returned by createUser. Its uuid is sent with the link, post-registration, OTP resend
     * and default-account calls, and its token is replaced when a resend returns a new one.
     */
    private var userCreated: CreateUserRegis? = null
    private var primaryPhone = ""
    private var customerNumber = ""
    private var contractAccountNumber = ""
    private var bpNumberForUserBehaviour: String = ""
    /**
     * Id taken from SharedUser in onCreate after a reset. It is sent as the account alias in step
     * 3 and as uniqueId in the extra ticket parameters.
     */
    private var uniqueId: String = ""
    private var serviceAccountNumberICV: ItemContentView? = null
    private var ssnNumberICV: ItemContentView? = null

    private var fragmentCommListener: FragmentCommListener? = null

    /**
     * Forms loaded in initRegistrationForm, one per step. Saved responses are written onto their
     * RegistrationData objects, so values persist when the user moves back and forth between
     * steps.
     */
    private val registrationForms = arrayListOf<RegistrationForm>()
    /**
     * Flattened fields of the current form, rebuilt by rearrangeItems. getInvalidFieldPosition
     * returns indexes into this list, and those indexes are used for scrolling. moduleItems
     * follows the same order but leaves out password listItems.
     */
    private val renderingItems = arrayListOf<RegistrationData>()

    /**
     * A change to the registration type radio wipes saved answers across every form, so data
     * entered for one type is not kept under the other. Validation flags are then cleared, so no
     * errors show until the next submit, and the list is rebuilt so the chosen option's sub form
     * appears.
     */
    private val onRadioGroupSelectionChanged = object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
        override fun onRadioGroupSelectionChanged(data: RegistrationData) {
            if (data.parameterName == "registrationType" || data.parameterName == "Residential" || data.parameterName == "Commercial") {
                // Visits every top-level field of every form; resetSavedDataExcept recurses into
                // children and sub forms.
                registrationForms.map {
                    it.registrationData?.forEach { registrationData ->
                        resetSavedDataExcept(registrationData, data)
                    }
                }
            }
            renderingItems.forEach {
                it.registrationValidation?.needValidationCheck = false
            }
            rearrangeItems()
        }
    }

    private val onCheckboxSelectionChanged = object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
        override fun onCheckboxSelectionChanged(data: RegistrationData) {
            if (data.subFormsData?.isNotEmpty() == true) {
            }
            // Only these three agreement checkboxes affect the Next button state; other checkboxes
            // just keep their saved value.
            if (data.id == "agreeToPrivacyReg" || data.id == "agreeToTermSConditionReg" || data.id == "agreeToDominionPaymentPolicyReg") {
                manageContinueBtn()
            }
        }
    }

    /**
     * Opens the payment policy disclaimer as a child dialog when the checkbox's link is tapped.
     */
    private val paymentPolicy = object : CheckboxAdapterDelegate.PaymentPolicy {
        override fun onPaymentPolicyClick() {
            PaymentusDisclaimerDialog.show(childFragmentManager)
        }
    }

    /**
     * Returns the first field with this parameter name across all forms in order. It skips list
     * and listItem entries, so review rows that reuse a name never hide the input. It searches the
     * flattened, visible view of each form, so a field inside an unselected radio option's sub
     * form returns null. Every call rebuilds the flattened lists, so the cost grows with the whole
     * form set.
     */
    private fun getRegistrationDataByParameterName(parameter: String): RegistrationData? {
        registrationForms.forEachIndexed { index, _ ->
            getArrangedItems(index).forEach { data ->
                if (data.parameterName == parameter && "listItem" != data.type && "list" != data.type) {
                    return data
                }
            }
        }
        return null
    }

    /**
     * Maps an icon key from the form definition to an icon-font string resource. Unknown keys fall
     * back to the phone icon.
     */
    private fun getReviewIcon(icon: String): String {
        val iconInString = when (icon) {
            "user" -> R.string.scm_profile
            "send" -> R.string.review_icon_send
            "info" -> R.string.review_icon_info
            "phone" -> R.string.review_icon_phone
            "place" -> R.string.review_icon_place
            "event" -> R.string.review_icon_dollar
            "lock" -> R.string.review_icon_lock
            "email" -> R.string.review_icon_email
            "history" -> R.string.scm_history
            "today" -> R.string.review_icon_calendar
            "vpn_key" -> R.string.review_icon_vpn_key
            "access_time" -> R.string.review_icon_access_time
            "credit_card" -> R.string.review_icon_credit_card
            "attach_money" -> R.string.review_icon_dollar
            "account_circle" -> R.string.review_icon_account_circle
            else -> R.string.review_icon_phone
        }
        return getString(iconInString)
    }

    /**
     * Builds a review row from a listItem. Several review entries take their value from other
     * fields instead of their own savedResponse, and phone, password and id values are masked. Any
     * other field shows its saved value unchanged.
     */
    private fun getReviewItem(data: RegistrationData): ReviewItem {
        var value = data.savedResponse.value
        // The holder name joins first and last names with one space, e.g. Ana and Lee become Ana
        // Lee.
        if (data.parameterName == "accountHolderName") {
            val firstName = getRegistrationDataByParameterName("firstName")?.savedResponse?.value
            val lastName = getRegistrationDataByParameterName("lastName")?.savedResponse?.value
            value = "$firstName $lastName"
        } else if (data.parameterName == "Username") {
            value = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value ?: ""
        } else if (data.parameterName == "primaryEmailReview") {
            value = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value ?: ""
        } else if (data.parameterName == "primaryPhoneReview") {
            val phoneNumber = getRegistrationDataByParameterName("primaryPhone")?.let {
                Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
            } ?: ""
            // The stored number is formatted with the default phone mask for display.
            value = Utility.maskText(phoneNumber, Utility.defaultPhoneFormatter)
        } else if (data.parameterName == "accountNumberReview") {
            value = validatedAccount?.accountNumber ?: ""
        } else if (data.type == "phone") {
            value = Utility.getDynamicFormPhoneSavedResponse(data).let {
                Utility.maskText(it.phoneNumber, Utility.defaultPhoneFormatter)
            }
        } else if (data.type == "password") {
            value = Utility.hideString(value)
        } else if (data.parameterName == "idNumber") {
            // Only the stored digits are shown, after eight asterisks; e.g. 1234 becomes
            // ********1234.
            value = "********$value"
        }
        return ReviewItem(
            icon = getReviewIcon(data.icon),
            data.label,
            subTitle = value,
        )
    }

    /**
     * Collects the summary rows for the success dialog from the last form only.
     */
    private fun getReviewsItem(): ArrayList<ReviewItem> {
        val list = arrayListOf<RegistrationData>()
        registrationForms[registrationForms.size - 1].also {
            list.clear()
            it.registrationData?.let { list1 ->
                list.addAll(getChildItems(list1))
            }
        }

        val arrayList = arrayListOf<ReviewItem>()
        list.forEach {
            if (it.type == "listItem") {
                // Only these five review entries are used. Rows whose computed subtitle is empty
                // are dropped, e.g. no phone entered means no phone row.
                if (it.parameterName == "primaryEmailReview" || it.parameterName == "Username" || it.parameterName == "primaryPhoneReview" || it.parameterName == "accountNumberReview" || it.parameterName == "accountHolderName") {
                    val reviewItem = getReviewItem(it)
                    if (reviewItem.subTitle.isNonEmptyString()) {
                        arrayList.add(reviewItem)
                    }
                }
            }
        }
        return arrayList
    }

    /**
     * Flattens a field tree into display order, depth first. A list node is replaced by its
     * visible children, and recognised leaf types are kept. A radiogroup is kept and followed by
     * the sub form of the option whose id matches its saved id. Example: a radiogroup with saved
     * id B and options A (sub form x) and B (sub form y, z) yields radiogroup, y, z. Types not
     * listed, and items rejected by shouldShowItemOnUI, are dropped along with their whole
     * subtree.
     */
    private fun getChildItems(list: ArrayList<RegistrationData>): ArrayList<RegistrationData> {
        val arrayList = arrayListOf<RegistrationData>()
        list.forEach {
            if (shouldShowItemOnUI(it)) {
                when (it.type) {
                    "list" -> {
                        if (!it.childRegistrationData.isNullOrEmpty()) {
                            it.childRegistrationData?.let { childRegistrationData ->
                                arrayList.addAll(getChildItems(childRegistrationData))
                            }
                        }
                    }
                    "listItem", "label", "input", "password", "dob", "checkbox", "disclaimerControl", "phone", "infowithLink" -> {
                        arrayList.add(it)
                    }
                    "radiogroup" -> {
                        arrayList.add(it)
                        // With no selection yet, nothing beyond the radiogroup itself is added.
                        if (it.savedResponse.id.isNonEmptyString()) {
                            it.childRegistrationData?.let { children ->
                                // Only the first option matching the selected id contributes its sub form
                                for (childRegistrationData in children) {
                                    if (childRegistrationData.id.contentEquals(it.savedResponse.id)) {
                                        if (!childRegistrationData.subFormsData.isNullOrEmpty()) {
                                            childRegistrationData.subFormsData?.let { subFormData ->
                                                arrayList.addAll(getChildItems(subFormData))
                                            }
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return arrayList
    }

    /**
     * Pre-login toolbar titled with the sign-up label.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForPreLogin(getLabelText(R.string.ML_BILLDASHBOARD_Navigation_SignUp))
    }

    /**
     * All four view models are scoped to this fragment, so their LiveData and state end with it.
     */
    override fun initViewModel() {
        outageViewModel = ViewModelProvider(this).get(OutageViewModel::class.java)
        viewModel = ViewModelProvider(this).get(RegistrationViewModel::class.java)
        preferenceViewModel = ViewModelProvider(this).get(NotificationPreferenceViewModel::class.java)
        serviceViewModel = ViewModelProvider(this).get(ServiceAccountViewModel::class.java)
    }

    /**
     * Runs when Next is tapped. If any visible field fails, every field is flagged so its row can
     * show its error, the list scrolls to the first failure, and no request is made. Otherwise the
     * branch for currentStep sends that step's request, and the matching observer moves the flow
     * on.
     */
    private fun handleStepSubmit() {
        val invalidFieldPosition = getInvalidFieldPosition()
        if (invalidFieldPosition != -1) {
            renderingItems.forEach {
                it.registrationValidation?.needValidationCheck = true
            }
            // A full refresh is needed because the flag change affects every row.
            recyclerViewAdapter.notifyDataSetChanged()
            binding.rcvDynamicForms?.smoothScrollToPosition(invalidFieldPosition)
            return
        }
        currentStep.also {
            when (it) {
                0 -> {
                    // The account number is brought to a fixed length before the server check.
                    val accountNumber = getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value?.makeFixedLengthAccountNumber() ?: ""
                    val postCode = getRegistrationDataByParameterName("postCode")?.savedResponse?.value ?: ""
                    val dob = SCMDateUtils.convertStringToGivenDateFormat(
                        getRegistrationDataByParameterName("dob")?.savedResponse?.value ?: "",
                        Utility.userFriendlyDateFormat,
                        "yyyyMMdd"
                    )
                    val firstName = getRegistrationDataByParameterName("firstName")?.savedResponse?.value
                    val lastName = getRegistrationDataByParameterName("lastName")?.savedResponse?.value
                    // The account counts as commercial only when the chosen registration type
                    // option id equals regis-step-1-2, ignoring case.
                    val isCommercial = getRegistrationDataByParameterName("registrationType")?.savedResponse?.id.equals("regis-step-1-2", true)
                    val idNumber = getRegistrationDataByParameterName("idNumber")?.savedResponse?.value ?: ""
                    val companyName = getRegistrationDataByParameterName("CompanyName")?.savedResponse?.value
                    showLoader()
                    // The result arrives in onPrimaryAccountValidated, which stores the account
                    // and moves to the next step.
                    viewModel.validateUserAccountDE(accountNumber, postCode, idNumber)
                }
                1 -> {
                    // Commercial accounts first need the secondary customer number from the lookup
                    // call. onSecondaryAccountValidated then continues on the same path used for
                    // residential accounts.
                    if (validatedAccount?.isCommercialUser == true) {
                        hitLookUpApi()
                    } else {
                        apiForResidentialAndComm()
                    }
                }
                2 -> {
                    loadNextPage()
                }
                // Step 3 gathers the whole form into user and account maps for registerUser. The
                // result goes to onRegistrationSuccess, and failures tagged REGISTER_USER_ACCOUNT
                // go to onRequestError.
                3 -> {
                    val userData = HashMap<String, Any>()
                    val accountData = HashMap<String, Any>()
                    // Kept in a field because the success and failure handlers and the preference
                    // update read it later.
                    contractAccountNumber = getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value ?: ""
                    val dob = SCMDateUtils.convertStringToGivenDateFormat(
                        getRegistrationDataByParameterName("dob")?.savedResponse?.value ?: "",
                        Utility.userFriendlyDateFormat,
                        "yyyyMMdd"
                    )
                    val isCommercial = getRegistrationDataByParameterName("registrationType")?.savedResponse?.id.equals("regis-step-1-2", true)
                    val idNumber = getRegistrationDataByParameterName("idNumber")?.savedResponse?.value
                    val companyName = getRegistrationDataByParameterName("CompanyName")?.savedResponse?.value
                    val firstName = getRegistrationDataByParameterName("firstName")?.savedResponse?.value ?: ""
                    val middleName = getRegistrationDataByParameterName("middleName")?.savedResponse?.value ?: ""
                    val lastName = getRegistrationDataByParameterName("lastName")?.savedResponse?.value ?: ""
                    val userName = getRegistrationDataByParameterName("userName")?.savedResponse?.value ?: ""
                    val password = getRegistrationDataByParameterName("password")?.savedResponse?.value ?: ""
                    primaryEmail = getRegistrationDataByParameterName("primaryEmail")?.savedResponse?.value ?: ""
                    val primaryPhoneResponse = getRegistrationDataByParameterName("primaryPhone")?.let {
                        Utility.getDynamicFormPhoneSavedResponse(it)
                    }
                    val secondaryPhoneResponse = getRegistrationDataByParameterName("secondaryPhone")?.let {
                        Utility.getDynamicFormPhoneSavedResponse(it)
                    }
                    primaryPhone = primaryPhoneResponse?.phoneNumber ?: ""
                    val primaryPhoneType = primaryPhoneResponse?.contactType?.getKey().parseInt(0)
                    val secondaryPhone = secondaryPhoneResponse?.phoneNumber ?: ""
                    val secondaryPhoneType = secondaryPhoneResponse?.contactType?.getKey().parseInt(1)
                    // The notification values are kept in fields for
                    // checkAndUpdateNotificationPreference after registration succeeds.
                    val isPaperless = getRegistrationDataByParameterName("isPaperless")?.savedResponse?.value.parseInt()
                    emailNotification = getRegistrationDataByParameterName("emailNotification")?.savedResponse?.value.parseInt()
                    textNotification = getRegistrationDataByParameterName("textNotification")?.savedResponse?.value.parseInt()
                    SLog.d(TAG_NAME, "")
                    userData["username"] = userName
                    userData["password"] = password
                    userData["emailAddress"] = primaryEmail
                    userData["alternateEmailAddress"] = ""
                    userData["firstName"] = firstName
                    userData["middleName"] = middleName
                    userData["lastName"] = lastName
                    userData["primaryPhone"] = primaryPhone
                    userData["primaryPhoneType"] = primaryPhoneType
                    userData["secondaryPhone"] = secondaryPhone
                    userData["secondaryPhoneType"] = secondaryPhoneType
                    accountData["accountNumber"] = contractAccountNumber
                    accountData["alias"] = uniqueId
                    accountData["customerNumber"] = customerNumber
                    accountData["deviceId"] = Utility.deviceIdForRegistration
                    accountData["deviceName"] = Utility.deviceManufacturer
                    accountData["deviceType"] = Utility.deviceType
                    accountData["isCoApplicant"] = false
                    accountData["paperlessFlag"] = true
                    accountData["persona"] = 1
                    showLoader()
                    viewModel.registerUser(userData, accountData)
                }
            }
        }
    }

    private fun getInvalidFieldPosition(): Int {
        var email: String? = ""
        var confirmEmail: String? = ""
        var password: String? = ""
        var confirmPassword: String? = ""
        for ((index, data) in renderingItems.withIndex()) {
            if (data.type == "checkbox") {
                // Any value other than 1, including empty, counts as unticked.
                if (data.registrationValidation?.isMandatory == true && !data.savedResponse.value.equals("1", true)) {
                    val message = data.registrationValidation?.invaliderrormessage ?: Utility.genericErrorMessage
                    SCMAlertDialog.showDialog(message, requireActivity())
                    return index
                }
            } else {
                // Returns on the first failure, so later fields are neither checked nor collected.
                if (!Utility.validateDynamicFormField(data, requireActivity())) {
                    return index
                }
                if (data.type == "password") {
                    if (data.parameterName.equals("confirmPassword", true)) {
                        confirmPassword = data.savedResponse.value
                    } else {
                        password = data.savedResponse.value
                    }
                }
                if (data.parameterName.equals("emailAddress", true) || data.parameterName.equals("ConfirmEmailAddress", true)) {
                    if (data.parameterName.equals("ConfirmEmailAddress", true)) {
                        confirmEmail = data.savedResponse.value
                    } else {
                        email = data.savedResponse.value
                    }
                }
            }
        }
        if (!email.equals(confirmEmail, true)) {
            SCMAlertDialog.showDialog(getLabelText(R.string.ML_Emails_Do_Not_Match), requireActivity())
            val confirmEmailData = getRegistrationDataByParameterName("ConfirmEmailAddress")
            return if (confirmEmailData != null && renderingItems.indexOf(confirmEmailData) != -1) renderingItems.indexOf(confirmEmailData) else 0
        }
        if (!password.equals(confirmPassword, false)) {
            SCMAlertDialog.showDialog(getLabelText(R.string.ML_Password_Do_Not_Match), requireActivity())
            val confirmPasswordData = getRegistrationDataByParameterName("confirmPassword")
            return if (confirmPasswordData != null && renderingItems.indexOf(confirmPasswordData) != -1) renderingItems.indexOf(confirmPasswordData) else 0
        }
        return -1
    }

    /**
     * Prefills the form from the validated account so later steps show the known name, email,
     * phone and account number. The organisation name is always locked. First and last names are
     * locked only when the account supplied a non-empty value and stay editable otherwise.
     */
    private fun updateAccountNumberInData(data: ValidatedAccount?) {
        var searchData = getRegistrationDataByParameterName("organizationName")
        searchData?.setSavedResponse(searchData.id, data?.orgName.clean())
        searchData?.registrationValidation?.isDisabled = true

        searchData = getRegistrationDataByParameterName("accountNumber")
        searchData?.setSavedResponse(searchData.id, data?.accountNumber.clean())

        searchData = getRegistrationDataByParameterName("emailAddress")
        searchData?.setSavedResponse(searchData.id, data?.primaryEmail.clean())

        searchData = getRegistrationDataByParameterName("primaryPhone")
        // The phone is saved as Gson JSON of a PhoneSavedResponse holding only the number, not as
        // plain text.
        val phoneSavedResponse = PhoneSavedResponse()
        phoneSavedResponse.phoneNumber = data?.primaryPhone.clean()
        searchData?.setSavedResponse(searchData.id, Gson().toJson(phoneSavedResponse))

        searchData = getRegistrationDataByParameterName("firstName")
        searchData?.setSavedResponse(searchData.id, data?.firstName.orEmpty())
        searchData?.registrationValidation?.isDisabled = data?.firstName?.isNonEmptyString() == true

        searchData = getRegistrationDataByParameterName("lastName")
        searchData?.setSavedResponse(searchData.id, data?.lastName.orEmpty())
        searchData?.registrationValidation?.isDisabled = data?.lastName?.isNonEmptyString() == true
    }

    /**
     * Links the created user to the validated account. Commercial accounts are linked with the
     * customer number from the lookup (secondaryBp), residential ones with the validated account's
     * own. The reply, or an error tagged LINK_USER_REGISTRATION, leads to postRegistrationUser.
     */
    private fun linkUser() {
        showLoader()
        val body = HashMap<String, Any>()
        body["uuid"] = userCreated?.uuid ?: ""
        val accountObjectArray = JSONArray()
        val accountObject = JSONObject()
        accountObject.put("accountNumber" , validatedAccount?.accountNumber)
        if (validatedAccount?.isCommercialUser == true) {
            accountObject.put("customerNumber", secondaryBp)
        } else {
            accountObject.put("customerNumber" , validatedAccount?.customerNumber)
        }
        // The accounts array holds exactly one entry.
        accountObjectArray.put(0 , accountObject)
        body["accounts"] = accountObjectArray

        viewModel.linkUser(body)
    }

    /**
     * Sends the post-registration update. registrationType is empty on the first pass and Y after
     * the OTP is confirmed, and isOtpVerified decides what its observer does next.
     */
    private fun postRegistrationUser(registrationType: String) {
        showLoader()
        val body = HashMap<String, Any>()
        body["mobilAppFlag"] = "Y"
        body["uuid"] = userCreated?.uuid ?: ""
        body["action"] = "3"
        if (validatedAccount?.isCommercialUser == true) {
            body["customerNumber"] = secondaryBp
        } else {
            body["customerNumber"] = validatedAccount?.customerNumber.orEmpty()
        }
        body["channel"] = "Mob"
        body["mobileAppFlagUpdate"] = ""
        body["myAccountFlag"] = registrationType
        body["myAccountFlagUpdate"] = ""
        body["primaryEmail"] = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.orEmpty()
        // The update flag is Y only when the entered email differs from the account's email,
        // ignoring case; an unchanged email sends an empty flag. The phone flag below follows the
        // same rule.
        body["primaryEmailUpdate"] = if (validatedAccount?.primaryEmail.equals(getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.orEmpty(), true)) "" else "Y"
        val phone = getRegistrationDataByParameterName("primaryPhone")?.let {
            Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
        }
        body["primaryPhoneNumber"] = phone.orEmpty()
        body["primaryPhoneType"] = "MO"
        body["primaryPhoneUpdate"] = if (phone.equals(validatedAccount?.primaryPhone, true)) "" else "Y"
        body["secondaryEmail"] = ""
        body["secondaryEmailUpdate"] = ""

        body["secondaryPhoneNumber"] = ""
        body["secondaryPhoneType"] = ""
        body["secondaryPhoneUpdate"] = ""

        // A date of birth, if present, is only reformatted from MM/dd/yyyy to MM-dd-yyyy. An
        // absent field sends an empty string.
        if (getRegistrationDataByParameterName("DOB")?.savedResponse?.value.isNonEmptyString()) {
            val dob = SCMDateUtils.convertStringToGivenDateFormat(getRegistrationDataByParameterName("DOB")?.savedResponse?.value.orEmpty(), "MM/dd/yyyy", "MM-dd-yyyy")
            body["dateOfBirth"] = dob
        } else {
            body["dateOfBirth"] = ""
        }
        viewModel.postRegistrationUser(body)
    }

    /**
     * Creates the login with the email as username and with the first name, last name and phone
     * from the form. customAttributes carries the account link, with the commercial or residential
     * customer number chosen as in linkUser. Its result arrives in the userCreated observer.
     */
    private fun createUSerApiCall() {
        showLoader()
        val body = HashMap<String, Any>()
        body["alternateEmailAddress"] = ""
        body["emailAddress"] = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.orEmpty()
        body["firstName"] = getRegistrationDataByParameterName("firstName")?.savedResponse?.value.orEmpty()
        body["lastName"] = getRegistrationDataByParameterName("lastName")?.savedResponse?.value.orEmpty()
        body["middleName"] = ""
        body["password"] = getRegistrationDataByParameterName("password")?.savedResponse?.value.orEmpty()
        val phone = getRegistrationDataByParameterName("primaryPhone")?.let {
            Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
        }
        body["primaryPhone"] = phone ?: ""
        body["primaryPhoneType"] = 0
        body["secondaryPhone"] = ""
        body["secondaryPhoneType"] = 0
        body["username"] = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.orEmpty()
        val jsonObject = JSONObject()
        jsonObject.put("accountNumber", validatedAccount?.accountNumber)
        jsonObject.put("alias", "")
        if (validatedAccount?.isCommercialUser == true) {
            jsonObject.put("customerNumber", secondaryBp)
        } else {
            jsonObject.put("customerNumber", validatedAccount?.customerNumber)
        }
        jsonObject.put("deviceId", "")
        jsonObject.put("deviceName", "")
        jsonObject.put("deviceType", 0)
        jsonObject.put("entitlement", "EMYA")
        // True only when the enrollInEbill checkbox holds 1.
        jsonObject.put("paperlessFlag", getRegistrationDataByParameterName("enrollInEbill")?.savedResponse?.value == "1")
        jsonObject.put("paymentus", true)
        jsonObject.put("privacyPolicy", true)
        jsonObject.put("termsAndConditions", true)
        body["customAttributes"] = jsonObject
        viewModel.createUser(body)

    }

    private fun updateIPLockToServer() {
        showLoader()
        viewModel.setIPLockCount()
    }

    /**
     * Enrols the e-bill program by mail to the entered email, but only when enrollInEbill holds 1.
     * Otherwise it does nothing and no loader is shown. The customer number follows the same
     * commercial or residential choice as the other calls.
     */
    private fun hitApiForEbilRegistration() {
        if (getRegistrationDataByParameterName("enrollInEbill")?.savedResponse?.value == "1") {
            showLoader()
            val array = JSONArray()

            val jsonObject = JSONObject()
            jsonObject.put("programID", "BILL_PRGM-EBILL")
            jsonObject.put("thresholdValue", "")
            val array1 = JSONArray()
            val jsonObject1 = JSONObject()
            jsonObject1.put("communicationStatus", "1")
            jsonObject1.put("medium", "MAIL")
            jsonObject1.put("value", getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value ?: "")
            array1.put(0, jsonObject1)

            jsonObject.put("preferenceCommunicationDetails", array1)
            array.put(0, jsonObject)
            val customerNumber = if (validatedAccount?.isCommercialUser == true) {
                secondaryBp
            } else {
                validatedAccount?.customerNumber ?: ""
            }
            preferenceViewModel.updatePreferenceDE(array, validatedAccount?.accountNumber ?: "", customerNumber, "1")
        }

    }

    /**
     * Looks up the commercial secondary customer using the account number and the entered name,
     * email and phone. Fields that are not found are sent empty.
     */
    private fun hitLookUpApi() {
        val bodyParam = HashMap<String, Any>()
        val firstName = getRegistrationDataByParameterName("firstName")?.savedResponse?.value.orEmpty()
        val lastName = getRegistrationDataByParameterName("lastName")?.savedResponse?.value.orEmpty()
        val primaryEmail = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.orEmpty()
        val registrationDataPhone = getRegistrationDataByParameterName("primaryPhone")?.let {
            Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
        }

        bodyParam["guestaccountnumber"] = validatedAccount?.accountNumber.orEmpty()
        bodyParam["primaryemail"] = primaryEmail
        bodyParam["firstName"] = firstName
        bodyParam["lastName"] = lastName
        bodyParam["phoneNumber"] = registrationDataPhone.orEmpty()
        bodyParam["actionCode"] = "4"

        showLoader()
        viewModel.lookUpApiComm(bodyParam)
    }

    /**
     * A non-empty phone must first pass the mobile check, whose observer calls createUSerApiCall
     * only for mobile numbers. With no phone, the user is created directly.
     */
    private fun apiForResidentialAndComm() {
        val phoneNumber = getRegistrationDataByParameterName("primaryPhone")?.let {
            Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
        }
        if (phoneNumber.isNonEmptyString()) {
            mobilePhoneValidation(phoneNumber ?: "")
        } else {
            createUSerApiCall()
        }
    }

    private fun mobilePhoneValidation(phoneNumber: String) {
        showLoader()
        outageViewModel.checkValidPhoneNumber(phoneNumber)
    }

    /**
     * Does nothing when no account has been validated yet.
     */
    private fun checkUserRegistrationStatus() {
        validatedAccount?.let {
            showLoader()
            viewModel.checkUserRegistration(it.accountNumber, it.bpNumber)
        }
    }

    private fun callStep1Api() {
    }

    /**
     * Asks for a new OTP for the created user. The observer stores any non-empty returned token on
     * userCreated.
     */
    private fun generateOtp() {
        showLoader()
        getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value
        viewModel.resendOtp(userCreated?.uuid ?: "")
    }

    /**
     * On success, the observer sets isOtpVerified and sends the second post-registration call.
     */
    private fun validateOtpApiCall(otp: String) {
        showLoader()
        viewModel.validateOTP(otp, userCreated)
    }

    /**
     * Commercial-only role call that pairs the validated account's customer number (primary) with
     * secondaryBp as an admin guest relation. It covers one fixed-length contract account and one
     * empty premise entry. An empty reply leads to linkUser; any non-empty reply is shown as an
     * error and the chain stops there.
     */
    private fun callForRoleComm() {
        val body = HashMap<String, Any>()
        body["persona"] = "M"
        body["action"] = "1"
        body["primaryBP"] = validatedAccount?.customerNumber ?: ""
        body["secondaryBP"] = secondaryBp
        body["relationshipType"] = "ZGUEST"
        body["role"] = "ADMIN"
        val accountNumberArray = JSONArray()
        val contactAccountObject = JSONObject()
        val accountNumber = validatedAccount?.accountNumber?.makeFixedLengthAccountNumber()
        contactAccountObject.put("contractAccount", accountNumber)
        accountNumberArray.put(0, contactAccountObject)
        body["accountNumbers"] = accountNumberArray
        val premiseArray = JSONArray()
        val premiseObject = JSONObject()
        premiseObject.put("premiseID", "")
        premiseArray.put(0, premiseObject)
        body["premiseNumbers"] = premiseArray
        showLoader()
        viewModel.hitApiForRoleComm(body)
    }

    /**
     * Decides whether a field is visible. Before validation, and for commercial accounts, every
     * field shows. For residential accounts only the field with id organizationNameId, compared
     * ignoring case, is hidden.
     */
    fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        if (validatedAccount == null) {
            return true
        } else if (validatedAccount?.isCommercialUser == true) {
            return true
        } else if (data.id.equals("organizationNameId", true)) {
            return false
        }
        return true
    }

    /**
     * Rebuilds the screen for currentStep. It refreshes the header texts, flattens the current
     * form into renderingItems, then maps each field type to its adapter module in moduleItems. It
     * must run after any change to the step or to a radio choice, since lookups and validation
     * read renderingItems.
     */
    private fun rearrangeItems() {
        updateUI()
        val data = registrationForms[currentStep]
        renderingItems.clear()

        data.registrationData?.let {
            renderingItems.addAll(getChildItems(it))
        }

        moduleItems.clear()

        renderingItems.forEach {
            when (it.type) {
                "input" -> moduleItems.add(InputAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                "password" -> moduleItems.add(InputPasswordAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                "radiogroup" -> moduleItems.add(RadioGroupAdapterDelegate.MyAdapterDelegateModule.ModuleData(it, onRadioGroupSelectionChanged))
                "label" -> moduleItems.add(LabelAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                "dob" -> moduleItems.add(CalendarAdapterDelegate.MyAdapterDelegateModule.ModuleData(it, childFragmentManager))
                "phone" -> moduleItems.add(PhoneAdapterDelegate.MyAdapterDelegateModule.ModuleData(it, childFragmentManager))
                "disclaimerControl" -> moduleItems.add(DisclaimerControlAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                "listItem" -> {
                    // Password review rows are left out of the on-screen review list.
                    if (it.parameterName == "password") {
                        return@forEach
                    }
                    moduleItems.add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(getReviewItem(it)))
                }
                "checkbox" -> moduleItems.add(CheckboxAdapterDelegate.MyAdapterDelegateModule.ModuleData(it, onCheckboxSelectionChanged, paymentPolicy))
                "infowithLink" -> moduleItems.add(InfoWithLinkAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }
        }
        recyclerViewAdapter.notifyDataSetChanged()
        updateStepperData()
    }

    /**
     * Backing list for the adapter built in onCreateView. rearrangeItems clears and refills it
     * before notifying the adapter.
     */
    private val moduleItems = ArrayList<AdapterDelegateModuleItem>()

    /**
     * Flattened visible fields of one form, or an empty list when the form has no data.
     */
    private fun getArrangedItems(formIndex: Int): ArrayList<RegistrationData> {
        return registrationForms[formIndex].registrationData?.let {
            getChildItems(it)
        } ?: arrayListOf<RegistrationData>()
    }

    /**
     * Registers one delegate per field type under a fixed view-type number. The numbers must stay
     * distinct for the adapter to tell row types apart. The checkbox delegate gets this fragment
     * so it can read dependent fields by parameter name.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        delegatesManager.apply {
            addDelegate(1, InputAdapterDelegate())
            addDelegate(5, InputPasswordAdapterDelegate())
            addDelegate(2, RadioGroupAdapterDelegate())
            addDelegate(3, LabelAdapterDelegate())
            addDelegate(4, CalendarAdapterDelegate())
            addDelegate(6, PhoneAdapterDelegate())
            addDelegate(7, DisclaimerControlAdapterDelegate())
            addDelegate(8, ReviewItemAdapterDelegate())
            addDelegate(9, CheckboxAdapterDelegate(this@RegistrationStep1Fragment))
            addDelegate(12, InfoWithLinkAdapterDelegate())
        }
        return delegatesManager
    }

    /**
     * Advances one step but never past the last form: with two forms, calling it on step 1 keeps
     * step 1. Step 1 shows the Register label and recomputes the Next button from the agreement
     * checkboxes; other steps show Next.
     */
    private fun loadNextPage() {
        currentStep = min(registrationForms.size - 1, currentStep + 1)
        when (currentStep) {
            0 -> {
                bpNumber = ""
            }
            1 -> {
                isUsernameAvailable = false
            }
        }
        if (currentStep == 1) {
            binding.btnNext?.text = getLabelText(R.string.ML_Register)
        } else {
            binding.btnNext?.text = getLabelText(R.string.ML_NEXT)
        }
        if (currentStep == 1) {
            manageContinueBtn()
        }
        rearrangeItems()
        logR2Event("page_view")
    }

    /**
     * Next is enabled only when all three agreement fields hold 1. A field that cannot be found
     * counts as unticked and keeps the button disabled.
     */
    private fun manageContinueBtn() {
        binding.btnNext?.apply {
            isEnabled = getRegistrationDataByParameterName("agreeToPrivacy")?.savedResponse?.value == "1" &&
                    getRegistrationDataByParameterName("agreeToTermSCondition")?.savedResponse?.value == "1" &&
                    getRegistrationDataByParameterName("agreeToDominionPaymentPolicy")?.savedResponse?.value == "1"
        }
    }

    /**
     * Goes back one step, never below 0, and re-enables Next, since the agreement check runs only
     * on step 1.
     */
    private fun loadPrevPage() {
        currentStep = max(0, currentStep - 1)
        rearrangeItems()
        binding.btnNext?.text = getLabelText(R.string.ML_NEXT)
        binding.btnNext?.isEnabled = true
        logR2Event("page_view")
    }

    /**
     * The stepper is one-based, so step 0 shows state position 1.
     */
    private fun updateStepperData() {
        binding.stepperContainer.txtStepperTitle?.text = registrationForms[currentStep].title
        binding.stepperContainer.stepper?.currentStateNumber = SCMStepper.getStateNumberByPosition(currentStep + 1)
    }

    /**
     * On the first step the left button reads Cancel and leaves the screen; on later steps it
     * reads Back.
     */
    private fun updateUI() {
        if (currentStep == 0) {
            binding.btnPrevious.text = getLabelText(R.string.ML_CANCEL)
        } else {
            binding.btnPrevious.text = getLabelText(R.string.ML_Back)
        }
        updateStepperData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host activity does not implement FragmentCommListener; the verify button
        // then does nothing.
        fragmentCommListener = context as? FragmentCommListener
    }

    /**
     * Consumes back presses while a previous step exists. On step 0 it returns false so the host
     * handles the press.
     */
    override fun onBackPressed(): Boolean {
        if (currentStep > 0) {
            loadPrevPage()
            return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The form must be loaded before the adapter is created; rearrangeItems fills the adapter
        // later, in onViewCreated.
        initRegistrationForm()
        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerList())
        binding = RegistrationStep1FragmentBinding.inflate(inflater, container, false)
        // Inflate the layout for this fragment
        return binding.root
    }

    /**
     * Loads the form definitions and presets defaults. A top-level radiogroup's option whose value
     * is 1 becomes its saved choice, and top-level checkboxes and disclaimers with value 1 start
     * ticked. Nested fields are not preset here. Each top-level radiogroup must have options, or
     * the !! throws.
     */
    private fun initRegistrationForm() {
        registrationForms.clear()
        registrationForms.addAll(Utility.registrationDynamicForms)

        registrationForms.forEach {
            it.registrationData?.forEach { data ->
                when (data.type) {
                    "radiogroup" -> {
                        data.childRegistrationData!!.forEach {
                            if (it.value.equals("1", true)) {
                                data.setSavedResponse(it.id, it.label)
                            }
                        }
                    }

                    "checkbox", "disclaimerControl" -> {
                        if (data.value.equals("1", true)) {
                            data.setSavedResponse(data.id, "1")
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: the item content views must exist before applyAccessibilityOnView requests
     * focus, and the adapter must be attached before rearrangeItems fills it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initItemContentViews()
        setUpRecycleView()
        setListenerOnWidgets()
        applyAccessibilityOnView()
        rearrangeItems()
        initializeOtpBottomSheet()
    }

    /**
     * Wires the OTP sheet: resend calls generateOtp, submit validates the entered code, and expiry
     * dismisses the sheet.
     */
    private fun initializeOtpBottomSheet() {
        activity?.let { act ->
            mBottomSheetForOtp = BottomSheetDialogForOTPVerification(
                act,
                "Description",
                object : BottomSheetDialogCallbacks {
                    override fun onResendOtp() {
                        generateOtp()
                    }

                    override fun onSelectedChannelForOTP(selectedChannel: GigyaAssertionData) {
                    }

                    override fun onSubmit(otp: String, isResendOtp: Boolean) {
                        validateOtpApiCall(otp)
                    }

                    override fun onSendOtp(selectedChannel: GigyaAssertionData) {
                    }

                    override fun onOTPExpire() {
                        mBottomSheetForOtp?.dismissDialog()
                    }
                }
            )
        }
    }

    /**
     * Sets up the stepper with the state count for position 2, starting at state one.
     */
    private fun initViews() {
        SCMUIUtils.initializeStepper(view, SCMStepper.getStateNumberByPosition(2), SCMStepper.StateNumber.ONE, childFragmentManager)
    }

    /**
     * Item animations are turned off, so full refreshes after notifyDataSetChanged redraw without
     * animation.
     */
    private fun setUpRecycleView() {
        binding.rcvDynamicForms?.setHasFixedSize(true)
        binding.rcvDynamicForms?.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms?.itemAnimator = null
        binding.rcvDynamicForms?.adapter = recyclerViewAdapter
    }

    /**
     * Input views over two static fields: input type 1 for the account number, and type 3 with a
     * four-character limit for the SSN field.
     */
    private fun initItemContentViews() {
        serviceAccountNumberICV = ItemContentView(requireActivity(), binding.eltServiceAccountNumber).setInputType(1)
        ssnNumberICV = ItemContentView(requireActivity(), binding.eltSSNNumber).setInputType(3).addMaxLengthFilter(4)
    }

    /**
     * Next always goes through handleStepSubmit. Previous leaves the screen on step 0 and goes
     * back one step otherwise.
     */
    private fun setListenerOnWidgets() {
        binding.btnVerify.setOnClickListener {
            fragmentCommListener?.loadModuleFragment("REG_STEP_TWO", null)
        }
        binding.btnNext.setOnClickListener {
            handleStepSubmit()
        }
        binding.btnPrevious.setOnClickListener {
            if (currentStep == 0) {
                goBack()
            } else {
                loadPrevPage()
            }
        }
    }

    private fun applyAccessibilityOnView() {
        serviceAccountNumberICV?.inputEditText?.requestFocus()
        Utility.sendAccessibilityEvent(serviceAccountNumberICV?.inputEditText)
    }

    /**
     * These observers carry the registration chain: the success of each request starts the next
     * one, and each observer hides the loader its request showed.
     */
    override fun setObservers() {
        updatePreferenceDataAsLiveData(preferenceViewModel)
        // An empty reply from the commercial role call means success, and the flow continues to
        // linking.
        viewModel.commSelfRoleRegistration.observe(this) {
            hideLoader()
            if (it.isNonEmptyString()) {
                SCMAlertDialog.showDialog(it!!, requireActivity())
            } else {
                linkUser()
            }
        }

        outageViewModel.getIsPoneValid().observe(this) {
            hideLoader()
            if (it.isMobile) {
                createUSerApiCall()
            } else {
                val labelText = getLabelText(R.string.ML_Invalid_Phone)
                SCMAlertDialog.showDialog(labelText, requireActivity())
            }
        }
        // OTP accepted: marks the user as verified so the next post-registration reply completes
        // the flow, then sends that call again with flag Y.
        viewModel.optValidateRegisterAsLiveData().observe(this) {
            hideLoader()
            isOtpVerified = true
            postRegistrationUser("Y")
        }

        // Keeps the created user. Commercial accounts need the role call before linking, while
        // residential ones link straight away.
        viewModel.userCreatedAsLiveData().observe(this) {
            hideLoader()
            userCreated = it
            if (validatedAccount?.isCommercialUser == true) {
                callForRoleComm()
            } else {
                linkUser()
            }
        }

        viewModel.linkUserRegisterAsLiveData().observe(this) {
            hideLoader()
            postRegistrationUser("")
        }

        // Fires twice in the chain. The first time, without verification, it opens the OTP sheet
        // for the entered email. The second time, after verification, it sets the default account,
        // enrols e-bill if chosen and shows success.
        viewModel.postUserRegisterRegisterAsLiveData().observe(this) {
            hideLoader()
            if (isOtpVerified) {
                hitApiToSetDefaultAccount()
                hitApiForEbilRegistration()
                showMessageSuccessScreen()
            } else {
                mBottomSheetForOtp?.updateEmailRegistration(
                    getRegistrationDataByParameterName(
                        "emailAddress"
                    )?.savedResponse?.value
                        ?: ""
                )
                mBottomSheetForOtp?.showDialog()
            }
        }

        viewModel.optResendRegisterAsLiveData().observe(this) {
            hideLoader()
            if (it.isNonEmptyString()) {
                userCreated?.token = it!!
            }
        }

        viewModel.getValidateAccountResultAsLiveData().observe(this) {
            onPrimaryAccountValidated(it)
        }
        viewModel.getCommRegDataResultAsLiveData().observe(this) {
            onSecondaryAccountValidated(it)
        }
        viewModel.getCanUserRegisterAsLiveData().observe(this) {
            hideLoader()
            loadNextPage()
        }
        viewModel.getAccountRegistrationMessageAsLiveData().observe(this) {
            onRegistrationSuccess(it)
        }
        viewModel.isUserNameAvailableAsLiveData().observe(this) {
            onUsernameChecked(it)
        }
        viewModel.resendActivationLinkResponseAsLiveData().observe(this) {
            onSubmitComplete(it)
        }
        viewModel.isIPLockAttemptsLeftAsLiveData().observe(this) {
            onValidationFailed(it)
        }
        // Registration view model failures are routed by request tag in onRequestError.
        viewModel.errorObserver.observe(this) {
            onRequestError(it)
        }
        preferenceViewModel.errorObserver.observe(this) {
            onPreferenceError(it)
        }
        // Service account failures are only logged, and the loader is hidden.
        serviceViewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
        }
    }

    private fun updatePreferenceDataAsLiveData(preferenceViewModel: NotificationPreferenceViewModel) {
        preferenceViewModel.getUpdatePreferenceDataAsLiveData().observe(this) {
            hideLoader()
        }
    }

    /**
     * The analytics screen name depends on the step: steps 0 and 1 have their own names, and later
     * steps share a general one.
     */
    override val analyticsScreenName: String get() {
        return when (currentStep) {
            0 -> {
                "Registration : Step 1"
            }
            1 -> {
                "Registration : Step 2"
            }
            else -> {
                "Registration"
            }
        }
    }

    /**
     * Shows the success dialog with a thank-you text naming the entered email, plus the review
     * rows. It is skipped when the fragment is detached. Dismissing it ends the activity through
     * onDialogDismissed.
     */
    private fun showMessageSuccessScreen() {
        logR2Event("register_customer")
        if (context != null) {
            val builder =
                SuccessExtrasBuilder().transactionStatusLabel("Success!").transactionID(
                    "Thank you! You have successfully completed your user registration. An email confirmation has been sent to ${
                        getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value ?: ""
                    }"
                )
                    .transactionMessage(primaryEmail)
                    .items(getReviewsItem())
                    .statusIconCode(
                        getString(
                            R.string.scm_success
                        )
                    ).build()
            SuccessDialogFragment.show(childFragmentManager, builder, this)

        }
    }

    override fun onDialogDismissed(isUpdated: Boolean) {
        activity?.finish()
    }

    /**
     * Lets checkbox delegates read another field by parameter name, within the same visibility
     * limits as getRegistrationDataByParameterName.
     */
    override fun getDependentFieldValueByParameterName(parameterName: String): RegistrationData? {
        return getRegistrationDataByParameterName(parameterName)
    }

    /**
     * Marks the validated account as default for the new user. Both values pass through clean()
     * before sending.
     */
    private fun hitApiToSetDefaultAccount() {
        val accountNumber = validatedAccount?.accountNumber.clean()
        val uuid = userCreated?.uuid.clean()
        serviceViewModel.setAsDefaultAccountRegister(accountNumber, uuid)
    }


    /**
     * Syncs the new user id with the preference service. If email or text notification was chosen,
     * it then sends one preference record under both the billing-payment and outage categories.
     * Example: email on and text off sets only the email and an email status of 1. The same
     * PreferenceData instance is added to both categories.
     */
    private fun checkAndUpdateNotificationPreference(data: RegistrationResponse) {

        preferenceViewModel.syncUserId(
            contractAccountNumber,
            data.userId,
            bpNumber,
            false,
            validatedAccount?.accessToken.clean()
        )

        if (emailNotification == 1 || textNotification == 1) {
            val response =
                NotificationPreferenceUtil.createEmptyNotificationPreference()
            val pref1 = PreferenceCategoryData()
            val pref2 = PreferenceCategoryData()
            pref1.notificationType = "BillingPayment"
            pref2.notificationType = "Outage"
            val preferenceData = PreferenceData()

            if (emailNotification == 1) {
                preferenceData.email = primaryEmail
                preferenceData.emailStatus = 1
            }

            if (textNotification == 1) {
                preferenceData.sms = primaryPhone
                preferenceData.smsStatus = 1
            }


            pref1.preferences.add(preferenceData)
            pref2.preferences.add(preferenceData)
            response.preferencesCategoryData.add(pref1)
            response.preferencesCategoryData.add(pref2)
            response.utilityAccountNumber = contractAccountNumber
            response.customerNumber = bpNumber
            response.userId = data.userId
            response.timestamp = SCMDateUtils.getCurrentServerTimeString()
            response.updatedBy = primaryEmail
            preferenceViewModel.updatePreference(
                response,
                false,
                validatedAccount?.accessToken.clean()
            )
        }
    }

    /**
     * Clears the saved name, username and password answers. Only fields visible to
     * getRegistrationDataByParameterName are reached.
     */
    private fun clearPreviousData() {
        getRegistrationDataByParameterName("firstName")?.clearSavedResponse()
        getRegistrationDataByParameterName("middleName")?.clearSavedResponse()
        getRegistrationDataByParameterName("lastName")?.clearSavedResponse()
        getRegistrationDataByParameterName("userName")?.clearSavedResponse()
        getRegistrationDataByParameterName("password")?.clearSavedResponse()
    }

    /**
     * Clears the saved answer of data and of all its descendants, except fields that share the
     * selected field's parameter name, so the chosen radio keeps its selection. isPaperless is
     * instead set to 1, and its subtree is left alone because the method returns early.
     */
    private fun resetSavedDataExcept(data: RegistrationData, selected: RegistrationData) {
        if (data.parameterName == "isPaperless") {
            data.setSavedResponse(data.id, "1")
            return
        }
        if (data.parameterName != selected.parameterName) {
            data.clearSavedResponse()
        }
        data.childRegistrationData?.forEach {
            resetSavedDataExcept(it, selected)
        }
        data.subFormsData?.forEach {
            resetSavedDataExcept(it, selected)
        }
    }

    /**
     * The result is handled by onSubmitComplete, which only hides the loader.
     */
    private fun resendActivationLink(data: RegistrationResponse) {
        showLoader()
        viewModel.resendActivationLink(data.userId)
    }

    /**
     * Builds ticket notes from the entered data. Residential notes list the account, the
     * reformatted date of birth and the names; commercial notes list the account, the tax id with
     * its mask removed, and the organisation name. The type follows the same regis-step-1-2 test
     * as handleStepSubmit.
     */
    private fun getC4cTicketNotesForValidatedAccounts(): String {
        val accountNumber = getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value ?: ""
        val dob = getRegistrationDataByParameterName("dob")?.savedResponse?.value ?: ""

        val formattedDob = SCMDateUtils.convertStringToGivenDateFormat(
            dob,
            Utility.userFriendlyDateFormat,
            "yyyyMMdd"
        )

        val fName = getRegistrationDataByParameterName("firstName")?.savedResponse?.value ?: ""
        val mName = getRegistrationDataByParameterName("middleName")?.savedResponse?.value ?: ""
        val lName = getRegistrationDataByParameterName("lastName")?.savedResponse?.value ?: ""
        val type =
            getRegistrationDataByParameterName("registrationType")?.savedResponse?.id
        val regType = if (type.equals("regis-step-1-2", true)) COMMERCIAL_USER else RESIDENTIAL_USER
        val taxId = getRegistrationDataByParameterName("TAXID")?.savedResponse?.value ?: ""
        val taxIdMasked = Utility.unMaskText(taxId, Utility.defaultTaxIdFormatter)
        val orgName = getRegistrationDataByParameterName("CompanyName")?.savedResponse?.value ?: ""

        val notesBody = if (regType == RESIDENTIAL_USER) {
            "\"Residential Registration : \n" +
                    "Contract Account Number : $accountNumber;\n" +
                    "Date of Birth : $formattedDob;\n" +
                    "First Name : $fName;\n" +
                    "Middle Name : $mName;\n" +
                    "Last Name : $lName;\n"
        } else {
            "Commercial Registration : \n" +
                    "Contract Account Number : $accountNumber;\n" +
                    "ID Number : $taxIdMasked;\n" +
                    "Organization Name : $orgName;\""

        }

        return notesBody
    }

    /**
     * Base extra parameters for ticket requests; the failure and success variants add
     * registrationStatus 0 or 1.
     */
    fun extraC4CParams(): HashMap<String, Any>? {
        val extraParams = HashMap<String, Any>()
        extraParams["uniqueId"] = uniqueId
        extraParams["email"] = primaryEmail
        return extraParams
    }

    private fun extraC4CParamsForFailure(): HashMap<String, Any> {
        val extraParams = HashMap<String, Any>()
        extraParams.putAll(extraC4CParams() ?: hashMapOf())
        extraParams["registrationStatus"] = 0
        return extraParams
    }

    private fun extraC4CParamsForSuccess(): HashMap<String, Any> {
        val extraParams = HashMap<String, Any>()
        extraParams.putAll(extraC4CParams() ?: hashMapOf())
        extraParams["registrationStatus"] = 1
        return extraParams
    }

    /**
     * Customer number from the commercial lookup. For commercial accounts it replaces the
     * validated customer number in the create, link, post-registration and e-bill calls.
     */
    private var secondaryBp = ""

    /**
     * False until the OTP is validated. It switches the post-registration observer from opening
     * the OTP sheet to finishing registration.
     */
    private var isOtpVerified: Boolean = false

    /**
     * Each creation resets and takes a new unique id, later used as the account alias and in
     * ticket parameters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedUser.resetUniqueId()
        uniqueId = SharedUser.uniqueId
        SCMAnalyticsUtils.logR2Event("page_view", "Registration")
    }

    companion object {
        private const val REGISTRATION_BEHAVIOUR_ENABLED = "REGISTRATION_BEHAVIOUR_ENABLED"

        val TAG_NAME = "RegistrationStep1Fragment"
        fun newInstance(bundle: Bundle?): RegistrationStep1Fragment {
            return RegistrationStep1Fragment()
        }
    }

    /**
     * Read on every call, so the currently fetched Remote Config value applies. When no value
     * exists, Remote Config returns false.
     */
    private fun isRegistrationBehaviorEnabled(): Boolean {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val result = remoteConfig.getBoolean(REGISTRATION_BEHAVIOUR_ENABLED)

        return result
    }

    /**
     * Requires non-null data, as the !! shows. Stores the account and its numbers, prefills the
     * form from it and moves to the next step.
     */
    private fun onPrimaryAccountValidated(data: ValidatedAccount?) {
        hideLoader()
        validatedAccount = data
        customerNumber = data?.customerNumber.toString()
        bpNumberForUserBehaviour = data!!.bpNumber
        bpNumber = data.bpNumber
        updateAccountNumberInData(data)
        loadNextPage()
    }

    /**
     * Continues the commercial path with the found customer number, which is empty when the reply
     * carried none.
     */
    private fun onSecondaryAccountValidated(data: ValidatedAccount?) {
        hideLoader()
        secondaryBp = data?.customerNumber ?: ""
        apiForResidentialAndComm()
    }

    /**
     * Logs a success ticket when the remote flag is on, shows the success dialog and syncs
     * notification preferences. Requires non-null data.
     */
    private fun onRegistrationSuccess(data: RegistrationResponse?) {
        hideLoader()
        if (isRegistrationBehaviorEnabled()) {
            viewModel.createC4CRequest(
                bpNumber,
                contractAccountNumber,
                "Registration",
                "Registration",
                UserBehaviourUtils.Registration.successRegistration,
                extraParams = extraC4CParamsForSuccess(),
                ticketNotes = "Contract Account: $contractAccountNumber",
                isError = false
            )
        }
        showMessageSuccessScreen()
        checkAndUpdateNotificationPreference(data!!)
    }

    /**
     * Requires non-null data. Logs a success or failure ticket for the username check, then stores
     * the result and advances either way.
     */
    private fun onUsernameChecked(data: Boolean?) {
        hideLoader()
        if (data!!) {
            val accountNumber = getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value ?: ""
            viewModel.createC4CRequest(
                bpNumberForUserBehaviour,
                accountNumber,
                "Registration",
                "Registration",
                UserBehaviourUtils.Registration.successUserNameCheck,
                extraParams = extraC4CParams(),
                ticketNotes = getC4cTicketNotesForValidatedAccounts()
            )
        } else {
            val accountNumber = getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value ?: ""
            viewModel.createC4CRequest(
                bpNumberForUserBehaviour,
                accountNumber,
                "Registration",
                "Registration",
                UserBehaviourUtils.Registration.failedUserNameCheck,
                extraParams = extraC4CParams(),
                ticketNotes = getC4cTicketNotesForValidatedAccounts()
            )
        }

        isUsernameAvailable = data
        loadNextPage()
    }

    private fun onSubmitComplete(data: Boolean?) {
        hideLoader()
    }

    /**
     * Shows validationError only if one was stored; otherwise it just hides the loader.
     */
    private fun onValidationFailed(data: Boolean?) {
        hideLoader()
        validationError?.let {
            showError(it)
        }
    }

    /**
     * Routes failures by request tag. For account validation, codes 102, 103 and 105 use showError
     * and other codes get a plain dialog. For registration, codes 102, 103 and 105 show nothing,
     * and other codes log a failure ticket when the remote flag is on. A link failure still goes
     * on to postRegistrationUser, so the chain continues. Any other tag shows the server message.
     */
    private fun onRequestError(errorObserver: ErrorObserver) {
        logHttpError(errorObserver)
        hideLoader()
        when (errorObserver.requestTag) {
            "VALIDATE_USER_ACCOUNT" -> {
                when (errorObserver.errorCode) {
                    102, 103, 105 -> {
                        showError(errorObserver)
                    }
                    else -> {
                        SCMAlertDialog.showDialog(errorObserver.message, requireActivity())
                    }
                }
            }
            "REGISTER_USER_ACCOUNT" -> {
                when (errorObserver.errorCode) {
                    102, 103, 105 -> {
                    }
                    else -> {
                        if (isRegistrationBehaviorEnabled()) {
                            viewModel.createC4CRequest(
                                bpNumber,
                                contractAccountNumber,
                                "Registration",
                                "Registration",
                                UserBehaviourUtils.Registration.failedRegistration,
                                extraParams = extraC4CParamsForFailure(),
                                ticketNotes = "Contract Account: $contractAccountNumber",
                                isError = true
                            )
                        }
                    }
                }
            }
            "LINK_USER_REGISTRATION" -> {
                postRegistrationUser("")
            }
            else -> {
                SCMAlertDialog.showDialog(errorObserver.message, requireActivity())
            }
        }
    }

    /**
     * Preference failures tagged UPDATE_PREFERENCE_DE are only logged and not shown to the user.
     * Other preference failures show the server message.
     */
    private fun onPreferenceError(errorObserver: ErrorObserver) {
        logHttpError(errorObserver)
        hideLoader()
        when (errorObserver.requestTag) {
            "UPDATE_PREFERENCE_DE" -> {
            }
            else -> {
                SCMAlertDialog.showDialog(errorObserver.message, requireActivity())
            }
        }
    }
}
