/*
 * Runs a multi-step sign-up and re-registration form built from dynamic form definitions, then
 * chains the server calls that create and activate the user. Each step's RegistrationData tree is
 * flattened into renderingItems and wrapped as adapter-delegate modules for a single RecyclerView.
 * Field values live in each item's savedResponse and are read back by parameter name. The Next
 * button validates the visible fields and then starts a view-model request chosen by currentStep;
 * the LiveData observer for that request either moves the page or starts the next request. Mutable
 * fields such as validatedAccount, userCreated, isOtpVerified and secondaryBp carry state between
 * these asynchronous steps, so each must be set before the observer that reads it fires.
 */
package com.pelnelio.scm.module.registration.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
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
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.JsonPairUtils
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
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogCallbacks
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogForOTPVerification
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.ReRegistrationStep1FragmentBinding
import com.pelnelio.scm.module.billing.network.PairMapHelper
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
import com.pelnelio.scm.module.registration.adapter_delegates.RegisterLinkAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scm.module.registration.model.PhoneSavedResponse
import com.pelnelio.scm.module.registration.model.ReRegisterAccount
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.RegistrationResponse
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import com.pelnelio.scm.module.success.model.NewCreatedUser
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * Hosts the dynamic form and serves as the CheckboxAdapterDelegate's DependentFieldsCallback and
 * as the success dialog's DialogListener. The public on* methods further down take the fragment as
 * an explicit argument and reach its private members through it.
 */
class ReRegistrationStep1Fragment : BaseFragment(), CheckboxAdapterDelegate.DependentFieldsCallback, DialogListener {
    /**
     * Index into registrationForms of the step on screen. loadNextPage and loadPrevPage keep it
     * between 0 and the last form index, and onNextClicked picks its request by this value.
     */
    var currentStep = 0
    lateinit var binding: ReRegistrationStep1FragmentBinding
    private lateinit var viewModel: RegistrationViewModel
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private lateinit var serviceViewModel: ServiceAccountViewModel
    private var fragmentCommListener: FragmentCommListener? = null
    private var bpNumber: String = ""

    /**
     * Definitions of every step, rebuilt by initRegistrationForm. The savedResponse on each item
     * is the only place the user's answers are kept, and those answers persist across steps.
     */
    private val registrationForms = ArrayList<RegistrationForm>()
    /**
     * The visible items of the current step in display order, rebuilt by rearrangeItems.
     * getInvalidFieldPosition returns an index into this list, and onNextClicked scrolls the
     * RecyclerView to that index.
     */
    private val renderingItems = ArrayList<RegistrationData>()
    /**
     * Backing list of the RecyclerView adapter. rearrangeItems clears and refills it in place,
     * then calls notifyDataSetChanged.
     */
    private val moduleItems = ArrayList<AdapterDelegateModuleItem>()

    /**
     * Set by the validateReRegisterAsLiveData observer or by onValidatedAccountChanged. Most
     * request builders read it and fall back to empty values while it is null. It also drives
     * shouldShowItemOnUI, so field visibility changes once it is set.
     */
    private var validatedAccount: ValidatedAccount? = null
    /**
     * Read from the fragment arguments in onCreate. When present it prefills account number, post
     * code, DOB and primary phone.
     */
    private var newCreatedUser: NewCreatedUser? = null
    /**
     * Set by the userCreatedAsLiveData observer. Its uuid is sent by the post-registration, link,
     * claim, nickname, default-account and resend calls, and validateOtpApiCall passes the whole
     * object.
     */
    private var userCreated: CreateUserRegis? = null

    private var mBottomSheetForOtp: BottomSheetDialogForOTPVerification? = null
    /**
     * Set only by the OTP sheet's resend callback, so showResednMessage shows its toast for
     * user-requested resends; it is cleared after every resend response.
     */
    private var isResendOtp: Boolean = false
    private var isUsernameAvailable = false
    /**
     * Stays false during the first postRegistrationUser round and becomes true after OTP
     * validation. This lets the shared postUserRegister observer tell the round before linking
     * from the round after verification.
     */
    private var isOtpVerified = false
    /**
     * primaryEmail and primaryPhone are assigned only in the step 3 branch of onNextClicked.
     * extraC4CParams and checkAndUpdateNotificationPreference read them.
     */
    private var primaryEmail: String = ""
    private var primaryPhone: String = ""
    private lateinit var outageViewModel: OutageViewModel
    /**
     * textNotification and emailNotification hold 1 when the user opted in. Both are parsed from
     * saved values in step 3 and checked in checkAndUpdateNotificationPreference.
     */
    private var textNotification = 0
    private var emailNotification = 0
    /**
     * The option last picked in the PhoneTypeReg select. Its optionId feeds createUSerApiCall and
     * postRegistrationUser.
     */
    private var primaryPhoneType: OptionItem? = null
    private lateinit var preferenceViewModel: NotificationPreferenceViewModel
    /**
     * Result of the profile claim. When true, showMessageSuccessScreen appends the wallet-updated
     * line.
     */
    private var walletReassociationStatus: Boolean = false

    private var serviceAccountNumberICV: ItemContentView? = null
    private var ssnNumberICV: ItemContentView? = null

    /**
     * RESIDENTIAL_USER and COMMERCIAL_USER are compared only inside
     * getC4cTicketNotesForValidatedAccounts, where they pick the note layout.
     */
    private var RESIDENTIAL_USER = 0
    private var validationError: ErrorObserver? = null
    /**
     * Text delivered by the landlord-details LiveData. It is appended to the success message for
     * accounts that are not commercial.
     */
    private var landloardMessage: String = ""
    /**
     * Taken from the arguments or from legacyIdReRegisterAsLiveData. It is sent by the lookup and
     * claim-status calls, as legacyUuid in createUser, and as both customerUUID and oldUuid in the
     * profile claim.
     */
    private var reRegisterLegacyUid: String = ""

    /**
     * Set by handleValidatedAccount from the looked-up account's customerNumber. For commercial
     * accounts it replaces the validated customerNumber in create, link, preference and
     * post-registration requests.
     */
    var secondaryBp: String = ""

    private val COMMERCIAL_USER = 1

    companion object {
        /**
         * Holds the same text as the remote-config key literal read in
         * isRegistrationBehaviorEnabled.
         */
        private const val REGISTRATION_BEHAVIOUR_ENABLED = "REGISTRATION_BEHAVIOUR_ENABLED"
        val TAG_NAME = "RegistrationStep1Fragment"
        val EXTRA_legecy_Id = "EXTRA_legecy_Id"
        val EXTRA_Is_Reregitration = "EXTRA_Is_Reregitration"

        /**
         * The bundle becomes the fragment arguments. The lifecycle methods read
         * EXTRA_Is_Reregitration, EXTRA_legecy_Id and RegistrationActivity.EXTRA_new_Created_User
         * from it.
         */
        fun newInstance(bundle: Bundle?): ReRegistrationStep1Fragment {
            val fragment = ReRegistrationStep1Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Copied from the validated account in onValidatedAccountChanged. Step 3 sends it as
     * customerNumber, and handleValidatedAccount refuses a lookup whose customer number equals it.
     */
    private var customerNumber: String = ""
    /**
     * Assigned from the accountNumber field in step 3 and reused for the C4C requests and the
     * notification-preference sync after registration.
     */
    private var contractAccountNumber: String = ""

    /**
     * Defaults to true, but onCreate and onCreateView overwrite it with the argument, which falls
     * back to false when absent.
     */
    private var isReRegistration: Boolean = true

    /**
     * Copied from the validated account's bpNumber and sent with the username-check C4C requests.
     */
    private var bpNumberForUserBehaviour: String = ""
    /**
     * Replaced in onCreate after SharedUser.resetUniqueId, so each new fragment gets a fresh
     * value. It is sent as uniqueId in C4C parameters and as alias in step 3.
     */
    private var uniqueId: String = ""

    /**
     * onRadio's selection changed callback
     * */
    private val onRadioGroupSelectionChanged =
        RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged { data ->
            if (data.parameterName.equals("registrationType") || data.parameterName.equals("Residential") || data.parameterName.equals(
                    "Commercial"
                )
            ) {
                // Changing the registration type wipes saved answers across all forms, except
                // items whose parameterName matches the changed group. This keeps the other
                // branch's values from carrying over; resetSavedDataExcept also forces isPaperless
                // back to "1".
                this@ReRegistrationStep1Fragment.registrationForms.forEach { form ->
                    form.registrationData?.forEach { registrationData ->
                        resetSavedDataExcept(registrationData, data)
                    }
                }
            }
            // Turning the validation display off keeps the freshly cleared fields from showing
            // errors until the next Next tap switches it back on.
            renderingItems.forEach { t ->
                t.registrationValidation?.let {
                    it.needValidationCheck = false
                }
            }
            // Rebuilding shows the subforms of the newly selected radio child and drops those of
            // the previous one.
            rearrangeItems()

        }

    /**
     * on selection of CheckBox
     * */
    private val onCheckboxSelectionChanged =
        CheckboxAdapterDelegate.OnCheckboxSelectionChanged { registrationData ->
            if (registrationData.subFormsData?.isEmpty() == false) {
            }
            // Only these three consent ids re-check the Next button. manageContinueBtn then reads
            // the fields by parameterName (agreeToPrivacy, agreeToTermSCondition,
            // agreeToDominionPaymentPolicy), not by id.
            if (registrationData.id.equals("agreeToPrivacyReg") || registrationData.id.equals("agreeToTermSConditionReg") || registrationData.id.equals(
                    "agreeToDominionPaymentPolicyReg"
                )
            ) {
                manageContinueBtn()
            }

        }

    /**
     * This callback opens the payment policy disclaimer dialog
     * */
    private val paymentPolicy = object : CheckboxAdapterDelegate.PaymentPolicy {
        override fun onPaymentPolicyClick() {
            // Shown through childFragmentManager, so the dialog is tied to this fragment's
            // lifecycle.
            PaymentusDisclaimerDialog.show(childFragmentManager)
        }
    }

    /**
     * This callback use by Select delegate for validation
     * */
    private val selectDelegateCallback = object : SelectAdapterDelegate.SelectDelegateCallback {
        // Every select other than PhoneTypeReg opens the primary/secondary account popup instead
        // of a plain option list. Both paths return true, so selection is never refused here.
        override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
            if (registrationData.parameterName != "PhoneTypeReg") {
                showPopUpForAccountSelection()
                return true
            }
            return true
        }

        // Only PhoneTypeReg gets options here. Other selects receive an empty list, because their
        // value is written by the account popup.
        override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
            val list = ArrayList<OptionItem>()
            if (registrationData.parameterName.equals("PhoneTypeReg")) {
                list.addAll(Utility.getPhoneType())
            }
            return list
        }

        override fun getError(registrationData: RegistrationData): String {
            // For FState, the country hint appears only when a visible "country" field exists;
            // every other case gets a generic text.
            if (registrationData.parameterName == "FState") {
                if (null != getRegistrationDataByParameterName("country")) {
                    return "Please select country first."
                } else {
                    return "Some error occurred"
                }
            } else {
                return "Some error occurred."
            }
        }

        override fun onItemSelected(
            registrationData: RegistrationData,
            selectedItem: OptionItem
        ) {
            // The phone type is kept for later requests. A rebuild happens only when the field has
            // children whose visibility may depend on the choice.
            if (registrationData.parameterName.equals("PhoneTypeReg")) {
                primaryPhoneType = selectedItem
            }
            if (registrationData.childRegistrationData.isNullOrEmpty().not()) {
                rearrangeItems()
            }
        }

    }


    /**
     * Common entry to user creation from re-registration confirmation, the residential step 1 path
     * and handleValidatedAccount. A non-empty primary phone is first checked by the outage view
     * model, whose getIsPoneValid observer calls createUSerApiCall only for mobile numbers. An
     * empty phone goes straight to creation.
     */
    private fun apiForResidentialAndComm() {

        val primaryPhone =
            getRegistrationDataByParameterName("primaryPhone")?.let {
                Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
            }

        if (primaryPhone.isNonEmptyString()) {
            mobilePhoneValidation(primaryPhone ?: "")
        } else {
            createUSerApiCall()
        }
    }

    /**
     * Puts focus on the service account number input and announces it, so accessibility services
     * start there.
     */
    private fun applyAccessibilityOnView() {
        serviceAccountNumberICV?.inputEditText?.requestFocus()
        Utility.sendAccessibilityEvent(serviceAccountNumberICV?.inputEditText)
    }

    /**
     * The isAlreadyClammedReRegister observer reacts to the answer and sends the user back when
     * the legacy id was already re-registered.
     */
    private fun callApiToValidateToken() {
        viewModel.getClaimStatusReRegister(reRegisterLegacyUid)
    }

    /**
     * Commercial branch of the first postRegistrationUser round. It sends fixed persona, action,
     * relationship and role values, with the validated customerNumber as primary and secondaryBp
     * as secondary. The commSelfRoleRegistration observer shows any returned message, or calls
     * linkUser when the message is empty.
     */
    private fun callForRoleComm() {
        val params = HashMap<String, Any>()
        params["persona"] = "M"
        params["action"] = "1"
        params["primaryBP"] = validatedAccount?.customerNumber ?: ""
        params["secondaryBP"] = secondaryBp
        params["relationshipType"] = "ZGUEST"
        params["role"] = "ADMIN"

        val accountNumArray = JSONArray()
        val jsonObject = JSONObject()

        jsonObject.put(
            "accountNumber",
            validatedAccount?.accountNumber?.let { makeFixedLengthAccountNumber(it) })
        // Both arrays hold exactly one entry at index 0: the padded account number here and an
        // empty premiseID below.
        accountNumArray.put(0, jsonObject)
        params["accountNumbers"] = accountNumArray

        val prJsonArr = JSONArray()
        val prJsonObject = JSONObject()
        prJsonObject.put("premiseID", "")
        prJsonArr.put(0, prJsonObject)
        params["premiseNumbers"] = prJsonArr
        showLoader()
        viewModel.hitApiForRoleComm(params)
    }


    private fun callStep1Api() {
    }



    /**
     * Called from onRegistrationSuccess. It first syncs the new userId with the contract account
     * and BP number, then creates billing and outage preferences only when email or text
     * notification is on. The same PreferenceData object is added to both categories, so they
     * always carry identical channel settings.
     */
    private fun checkAndUpdateNotificationPreference(step1Data: RegistrationResponse) {
        //update user id
        preferenceViewModel.syncUserId(
            contractAccountNumber,
            step1Data.userId,
            bpNumber,
            false,
            validatedAccount?.accessToken.clean()
        )
        //create the billing and outage preferences when email or text notification is enabled
        if (emailNotification == 1 || textNotification == 1) {
            val preference = NotificationPreferenceUtil.createEmptyNotificationPreference()
            val billingPaymentPreference = PreferenceCategoryData()
            val outagePreference = PreferenceCategoryData()

            billingPaymentPreference.notificationType = "BillingPayment"

            outagePreference.notificationType = "Outage"

            val preferenceData = PreferenceData()

            // Example: emailNotification 1 and textNotification 0 give both categories an entry
            // with email and emailStatus 1 and no sms fields.
            if (emailNotification == 1) {
                preferenceData.email = primaryEmail
                preferenceData.emailStatus = emailNotification
            }

            if (textNotification == 1) {
                preferenceData.sms = primaryPhone
                preferenceData.smsStatus = textNotification
            }

            billingPaymentPreference.preferences.add(preferenceData)
            outagePreference.preferences.add(preferenceData)

            preference.preferencesCategoryData.add(billingPaymentPreference)
            preference.preferencesCategoryData.add(outagePreference)

            preference.utilityAccountNumber = contractAccountNumber
            preference.customerNumber = bpNumber
            preference.userId = step1Data.userId
            preference.timestamp = SCMDateUtils.getCurrentServerTimeString()
            preference.updatedBy = primaryEmail

            preferenceViewModel.updatePreference(
                preference,
                false,
                validatedAccount?.accessToken.clean()
            )
        }

    }


    /**
     * Does nothing until an account has been validated; it sends that account's number and BP
     * number.
     */
    private fun checkUserRegistrationStatus() {
        validatedAccount?.let {
            showLoader()
            viewModel.checkUserRegistration(it.accountNumber, it.bpNumber)
        }
    }

    /**
     * Clears the name, username and password answers so the next entry starts empty.
     */
    private fun clearPreviousData() {
        getRegistrationDataByParameterName("firstName")?.clearSavedResponse()
        getRegistrationDataByParameterName("middleName")?.clearSavedResponse()
        getRegistrationDataByParameterName("lastName")?.clearSavedResponse()
        getRegistrationDataByParameterName("userName")?.clearSavedResponse()
        getRegistrationDataByParameterName("password")?.clearSavedResponse()
    }


    /**
     * Builds the create-user body from the form. The username is the lowercased email, the phone
     * has its special characters stripped, and account and consent details go into a
     * customAttributes JSON object. The userCreatedAsLiveData observer stores the result and
     * starts postRegistrationUser("").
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
        // "0" is sent when no phone type was picked.
        map["primaryPhoneType"] = primaryPhoneType?.optionId ?: "0"
        PairMapHelper.putPair(map,"secondaryPhone","",0,"secondaryPhoneType")
        map["username"] = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()


        //custom attributes
        val customObj: JSONObject = JSONObject().apply {
            put("accountNumber", validatedAccount?.accountNumber.clean().makeFixedLengthAccountNumber())
            put("alias", "")
            // Commercial accounts are sent under the BP found by the commercial lookup
            // (secondaryBp) instead of the validated customer number.
            if (validatedAccount?.isCommercialUser == true)
                put("customerNumber", secondaryBp) else
                put("customerNumber", validatedAccount?.customerNumber)
            put("deviceId", "")
            put("deviceName", "")
            put("deviceType", 0)
            put("entitlement", "EMYA")
            // True only when the enrollInEbill answer is exactly "1"; any other or missing answer
            // sends false.
            put("paperlessFlag", getRegistrationDataByParameterName("enrollInEbill")?.savedResponse?.value == "1")
            put("paymentus", true)
            put("privacyPolicy", true)
            put("termsAndConditions", true)
            // legacyUuid is added only for re-registration, linking the new user to the legacy id.
            if(isReRegistration) put("legacyUuid", reRegisterLegacyUid)
        }

        map["customAttributes"] = customObj
        viewModel.createUser(map)
    }

    /**
     * Copies the shared C4C fields (uniqueId and email) and marks the attempt with
     * registrationStatus 0.
     */
    private fun extraC4CParamsForFailure(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        extraC4CParams()?.let { params.putAll(it) }
        params["registrationStatus"] = 0
        return params
    }

    /**
     * Same fields as the failure variant, but with registrationStatus 1.
     */
    private fun extraC4CParamsForSuccess(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        extraC4CParams()?.let { params.putAll(it) }
        params["registrationStatus"] = 1
        return params
    }

    /**
     * Reached only from the OTP sheet's resend callback. The optResendRegister observer stores any
     * returned token on userCreated and shows the resend toast.
     */
    private fun generateOtp() {
        showLoader()
        val userUUID = userCreated?.uuid ?: ""
        viewModel.resendOtp(userUUID)
    }

    /**
     * Flattens one step's tree with the same visibility rules as rendering. A form with no data
     * yields an empty list.
     */
    private fun getArrangedItems(index: Int): ArrayList<RegistrationData> {
        val registrationForm = registrationForms[index]
        var renderingItems = arrayListOf<RegistrationData>()
        registrationForm.registrationData?.let { renderingItems = getChildItems(it) }
        return renderingItems
    }

    /**
     * Builds the free-text note sent with the username-check C4C request. A registrationType
     * answer whose id is "regis-step-1-2" gets the commercial layout, with the unmasked tax id and
     * company name. Any other answer gets the residential layout, with account number, DOB
     * reformatted to yyyyMMdd, and the three name parts.
     */
    private fun getC4cTicketNotesForValidatedAccounts(): String {
        val accountNumber =
            getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value ?: ""
        val dob = getRegistrationDataByParameterName("dob")?.savedResponse?.value ?: ""
        val dobC4cFormat =
            SCMDateUtils.convertStringToGivenDateFormat(
                dob,
                Utility.userFriendlyDateFormat, "yyyyMMdd"
            )
        val firstName = getRegistrationDataByParameterName("firstName")?.savedResponse?.value ?: ""
        val middleName =
            getRegistrationDataByParameterName("middleName")?.savedResponse?.value ?: ""
        val lastName = getRegistrationDataByParameterName("lastName")?.savedResponse?.value ?: ""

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
     * Turns a nested form tree into the flat, ordered list the adapter shows. Items hidden by
     * shouldShowItemOnUI are skipped along with their whole subtree.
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
                    // A "list" never appears itself; only its flattened children are added, in
                    // place.
                    if (!data.childRegistrationData.isNullOrEmpty())
                        data.childRegistrationData?.let { arrangeItem.addAll(getChildItems(it)) }

                }
                "radiogroup" -> {
                    arrangeItem.add(data)
                    // After a radio group come only the subforms of the child whose id matches the
                    // saved id. Example: a saved id of "regis-step-1-2" inserts that child's
                    // subFormsData right after the group, and no other child's fields.
                    if (data.savedResponse.id.isNonEmptyString()) {
                        data.childRegistrationData?.let { children ->
                            for (child in children) {
                                if (child.id.contentEquals(data.savedResponse.id)) {
                                    if (!child.subFormsData.isNullOrEmpty())
                                        child.subFormsData?.let {
                                            arrangeItem.addAll(getChildItems(it))
                                        }
                                    // Stops at the first matching child, so duplicate child ids
                                    // expand only once.
                                    break
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Types not listed above, including the radio children themselves, are left
                    // out of the flat list.
                    continue
                }
            }

        }

        return arrangeItem
    }

    /**
     * Registers one delegate per field kind under a numeric key. Every module type created in
     * rearrangeItems needs its delegate here.
     */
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
            // The checkbox delegate gets this fragment so it can look up other fields through
            // getDependentFieldValueByParameterName.
            addDelegate(9, CheckboxAdapterDelegate(this@ReRegistrationStep1Fragment))
            addDelegate(12, InfoWithLinkAdapterDelegate())
            addDelegate(13, SelectAdapterDelegate())
            addDelegate(21, RegisterLinkAdapterDelegate())
        }

        return delegateManager
    }

    /**
     * Returns the renderingItems index to scroll to, or -1 when the step is valid. It shows a
     * dialog for the first failing checkbox or for a mismatched pair; other field errors come from
     * Utility.validateDynamicFormField. Field checks run in display order and return at the first
     * failure.
     */
    private fun getInvalidFieldPosition(): Int {
        var emailAddress: String? = ""
        var confirmEmailAddress: String? = ""
        var password: String? = ""
        var confirmPassword: String? = ""

        for ((position, data) in renderingItems.withIndex()) {
            if (data.type == "checkbox") {
                // A mandatory checkbox passes only when its saved value equals "1", compared
                // ignoring case.
                if (data.registrationValidation != null && data.registrationValidation?.isMandatory == true &&
                    data.savedResponse.value.equals("1", true).not()
                ) {
                    SCMAlertDialog.showDialog(
                        data.registrationValidation?.invaliderrormessage ?: Utility.genericErrorMessage,
                        requireActivity()
                    )

                    return position
                }
                // Checkboxes skip the generic validator and the pair collection below.
                continue
            }
            else if (!Utility.validateDynamicFormField(data, requireActivity())) {
                return position

            }

            // Collects the password pair. Any password field not named confirmPassword counts as
            // the main password, and a later one overwrites an earlier one.
            if (data.type == "password") {
                if (data.parameterName.equals("confirmPassword", true)) {
                    confirmPassword = data.savedResponse.value
                } else {
                    password = data.savedResponse.value
                }
            }

            // Collects the email pair by parameterName, ignoring case.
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

        return if (!emailAddress.equals(confirmEmailAddress, true)) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_Emails_Do_Not_Match),
                requireActivity()
            )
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
            // Passwords compare case-sensitively, so "Secret1" and "secret1" trigger the mismatch
            // dialog.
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
     * Finds the first visible field with this exact parameterName, searching every form in order,
     * not only the current step. Each call re-flattens the forms, so fields hidden by
     * shouldShowItemOnUI or in an unselected radio branch return null.
     */
    private fun getRegistrationDataByParameterName(parameterName: String): RegistrationData? {
        var targetRegistrationData: RegistrationData? = null
        loop@ for ((index, _) in registrationForms.withIndex()) {
            val arrangedItems = getArrangedItems(index)
            for (data in arrangedItems) {
                // The match is case-sensitive, so "dob" and "DOB" find different fields. Review
                // rows ("listItem") are excluded so they never shadow the real input.
                if (data.parameterName == parameterName && "listItem" != data.type && "list" != data.type) {
                    targetRegistrationData = data
                    break@loop
                }
            }
        }


        return targetRegistrationData
    }

    /**
     * Maps a form icon name to an icon-font string. Unknown names fall back to the phone icon, and
     * both "event" and "attach_money" give the dollar icon.
     */
    private fun getReviewIcon(icon: String): String {
        var iconStr = getString(R.string.review_icon_phone)
        iconStr = when (icon) {
            "user" -> getString(R.string.scm_profile)
            "send" -> getString(R.string.review_icon_send)
            "phone" -> getString(R.string.review_icon_phone)
            "info" -> getString(R.string.review_icon_info)
            "email" -> getString(R.string.review_icon_email)
            "event" -> getString(R.string.review_icon_dollar)
            "today" -> getString(R.string.review_icon_calendar)
            "vpn_key" -> getString(R.string.review_icon_vpn_key)
            "place" -> getString(R.string.review_icon_place)
            "lock" -> getString(R.string.review_icon_lock)
            "history" -> getString(R.string.scm_history)
            "attach_money" -> getString(R.string.review_icon_dollar)
            "access_time" -> getString(R.string.review_icon_access_time)
            "account_circle" -> getString(R.string.review_icon_account_circle)
            "credit_card" -> getString(R.string.review_icon_credit_card)
            else -> iconStr
        }
        return iconStr
    }

    /**
     * Works out the subtitle of one review row. Most rows copy another field's answer, phones and
     * the id number are masked, and passwords are hidden. Rows with no special case show their own
     * saved value.
     */
    private fun getReviewItem(item: RegistrationData): ReviewItem {
        var subTitle = item.savedResponse.value
        if (item.parameterName == "accountHolderName") {
            subTitle =
                "${getRegistrationDataByParameterName("firstName")?.savedResponse?.value} ${getRegistrationDataByParameterName("lastName")?.savedResponse?.value}"
        } else if (item.parameterName == "Username") {
            subTitle = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
        } else if (item.parameterName == "primaryEmailReview") {
            subTitle = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
        } else if (item.parameterName == "primaryPhoneReview") {
            var primaryPhone = ""
            getRegistrationDataByParameterName("primaryPhone")?.let {
                val phoneNumber = Utility.getDynamicFormPhoneSavedResponse(it)
                primaryPhone = phoneNumber.phoneNumber ?: ""
            }
            subTitle = Utility.maskText(primaryPhone, Utility.defaultPhoneFormatter)
        } else if (item.parameterName == "accountNumberReview") {
            // Re-registration lists every primary account label, then only the checked secondary
            // labels, one per line. Example: primaries A and B, secondary C checked and D
            // unchecked give "A\nB\nC".
            if (isReRegistration) {
                var accounts = ""
                validatedAccount?.primaryAccounts?.let {
                    for (account in it) {
                        accounts = if (accounts.isEmptyString()) {
                            account.label
                        } else {
                            accounts + '\n'.toString() + account.label
                        }
                    }
                }

                var secondaryAccounts = accounts
                validatedAccount?.secondaryAccounts?.let {
                    for (account in it) {
                        if (account.isChecked) {
                            secondaryAccounts = if (secondaryAccounts.isEmptyString()) {
                                account.label
                            } else {
                                secondaryAccounts + '\n'.toString() + account.label
                            }
                        }
                    }
                }

                subTitle = secondaryAccounts
            } else {
                subTitle = validatedAccount?.accountNumber ?: ""
            }
        } else if (item.type == "phone") {
            val phoneNumber = Utility.getDynamicFormPhoneSavedResponse(item)
            subTitle = Utility.maskText(phoneNumber.phoneNumber, Utility.defaultPhoneFormatter)
        } else if (item.type == "password") {
            subTitle = Utility.hideString(subTitle)
        } else if (item.parameterName == "idNumber") {
            subTitle = "********$subTitle"
        }
        // The icon name goes through getReviewIcon, and the row label comes from the form item.
        return ReviewItem(getReviewIcon(item.icon), item.label, subTitle)
    }

    /**
     * Builds the summary shown in the success dialog from the last form only. It keeps just the
     * five known review rows, in form order.
     */
    private fun getReviewsItem(): ArrayList<ReviewItem> {
        val reviewListReg = ArrayList<RegistrationData>()
        val index = registrationForms.size - 1
        val form = registrationForms[index]
        reviewListReg.clear()
        form.registrationData?.let { reviewListReg.addAll(getChildItems(it)) }
        val reviewData = ArrayList<ReviewItem>()
        reviewListReg.forEach { item ->
            when (item.type) {
                "listItem" -> {
                    when (item.parameterName) {
                        "primaryEmailReview",
                        "Username",
                        "primaryPhoneReview",
                        "accountNumberReview",
                        "accountHolderName" -> {
                            val reviewItem = getReviewItem(item)
                            // Rows with an empty subtitle are left out of the summary.
                            if (reviewItem.subTitle.isNonEmptyString()) reviewData.add(reviewItem)
                        }
                    }
                }
            }
        }
        return reviewData
    }

    // Returns "" when neither the phone nor its type changed, "Y" otherwise.
    private fun getUpdatedValue(primaryPhoneType: String?, selectedItem: OptionItem?): String {
        // The first argument is matched against the account's primaryPhone ignoring case, and the
        // option id against primaryPhoneType exactly. postRegistrationUser passes the phone number
        // as that first argument.
        return if (primaryPhoneType.equals(
                validatedAccount?.primaryPhone,
                true
            ) && selectedItem?.optionId == validatedAccount?.primaryPhoneType
        ) {
            ""
        } else {
            "Y"
        }
    }

    /**
     * Runs only when the optAboutMyAccount answer is "1". It subscribes the lowercased email to
     * the SYS_NOTIF-AMA program through the MAIL medium, as a one-entry program array holding a
     * one-entry channel array.
     */
    private fun hitApiForAboutMyAccount() {
        if (getRegistrationDataByParameterName("optAboutMyAccount")?.savedResponse?.value == "1") {
            SCMAnalyticsUtils.logR2Event("registration_ebill_optin", "Registration")
            val myAccountObj = JSONArray()
            val accObj: JSONObject =
                JsonPairUtils.buildJsonPair("programID", "SYS_NOTIF-AMA", "thresholdValue", "")

            val createPreferences = JSONArray()
            val standObj: JSONObject =
                JsonPairUtils.buildJsonPair(
                    "communicationStatus", "1",
                    "medium", "MAIL"
                )
            standObj.put("value", getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase())
            createPreferences.put(0, standObj)

            accObj.put("preferenceCommunicationDetails", createPreferences)
            myAccountObj.put(0, accObj)

            val account = validatedAccount?.accountNumber ?: ""
            // Commercial accounts use secondaryBp as the BP; others use the validated customer
            // number.
            val bp = if (validatedAccount?.isCommercialUser == true) secondaryBp else (validatedAccount?.customerNumber ?: "")

            preferenceViewModel.updatePreferenceDE(myAccountObj, account, bp, "1", "")
        }
    }

    // Enrols the registered e-mail in e-bill when the user opted in.
    private fun hitApiForEbilRegistration() {
        // Runs only when enrollInEbill is "1". It builds the same shape of payload as the AMA
        // call, but for BILL_PRGM-EBILL, and also passes the MREGI_REGISTRATION preference type.
        if (getRegistrationDataByParameterName("enrollInEbill")?.savedResponse?.value == "1") {
            SCMAnalyticsUtils.logR2Event("registration_ebill_optin", "Registration")
            val myAccountObj = JSONArray()
            val accObj: JSONObject =
                JsonPairUtils.buildJsonPair("programID", "BILL_PRGM-EBILL", "thresholdValue", "")

            val createPreferences = JSONArray()
            val standObj: JSONObject =
                JsonPairUtils.buildJsonPair(
                    "communicationStatus", "1",
                    "medium", "MAIL"
                )
            standObj.put("value", getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase())
            createPreferences.put(0, standObj)

            accObj.put("preferenceCommunicationDetails", createPreferences)
            myAccountObj.put(0, accObj)

            val account = validatedAccount?.accountNumber ?: ""
            val bp = if (validatedAccount?.isCommercialUser == true) secondaryBp else (validatedAccount?.customerNumber ?: "")

            preferenceViewModel.updatePreferenceDE(
                myAccountObj,
                account,
                bp,
                "1",
                Utility.EBILPreferenceType.MREGI_REGISTRATION.value
            )
        }
    }

    /**
     * Asks for the landlord message for a residential account. The request carries the validated
     * customerNumber, the lowercased email and first name, and the lastName answer in the
     * businessPartnerNumber variable. The landlordMessage observer stores the reply and shows the
     * success screen.
     */
    private fun hitApiForLandlord() {
        showLoader()
        val contractAccount: String = validatedAccount?.customerNumber.clean()
        val emailId: String = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
        val firstName: String = getRegistrationDataByParameterName("firstName")?.savedResponse?.value.clean()
        val businessPartnerNumber = getRegistrationDataByParameterName("lastName")?.savedResponse?.value

        viewModel.getLandlordDetails(contractAccount, emailId, firstName, businessPartnerNumber.clean())
    }

    /**
     * Re-registration only: claims the legacy accounts for the new uuid, with the legacy uid as
     * both customerUUID and oldUuid. The reRegisterProfileClaimed observer records the wallet
     * status and moves on to updateNickName.
     */
    private fun hitApiProfileClaim() {
        val body: HashMap<String, Any> = HashMap()
        body["action"] = "1"
        body["customerUUID"] = reRegisterLegacyUid
        body["dateOfBirth"] = ""
        body["newUuid"] = userCreated?.uuid ?: ""
        body["oldUuid"] = reRegisterLegacyUid
        body["primaryBusinessPartner"] = validatedAccount?.primaryBusinessPartner ?: ""
        body["primaryEmail"] = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
        body["primaryPhone"] = Utility.removeSpecialChar(getRegistrationDataByParameterName("primaryPhone")?.let {
            Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
        }.clean())

        val accountArray = JSONArray()
        // Every primary account is claimed ("C"), without a password.
        validatedAccount?.primaryAccounts?.let {
            for (account in it) {
                val jsonAccount = JSONObject()
                jsonAccount.put("accountNumber", account.contractAccount?.makeFixedLengthAccountNumber())
                jsonAccount.put("claimStatus", "C")
                jsonAccount.put("userCisPassword", "")
                accountArray.put(jsonAccount)
            }
        }

        validatedAccount?.secondaryAccounts?.let {
            for (account in it) {
                val jsonAccount = JSONObject()
                jsonAccount.put("accountNumber", account.contractAccount?.makeFixedLengthAccountNumber())
                // A checked secondary account is claimed with its CIS password. An unchecked one
                // is sent with status "R" and no password.
                if (account.isChecked) {
                    jsonAccount.put("claimStatus", "C")
                    jsonAccount.put("userCisPassword", account.cisPwd)
                } else {
                    jsonAccount.put("claimStatus", "R")
                    jsonAccount.put("userCisPassword", "")
                }
                accountArray.put(jsonAccount)
            }
        }
        body["zLegacyAccounts"] = accountArray

        showLoader()
        viewModel.reRegisterProfileClaim(body)
    }

    /**
     * Sets up the stepper in the fragment's view, with state ONE as current.
     */
    private fun initViews() {
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getStateNumberByPosition(2),
            SCMStepper.StateNumber.ONE,
            childFragmentManager
        )
    }

    /**
     * Reads the flag live from Firebase Remote Config; it is false unless a fetched value or
     * registered default says otherwise. It gates the C4C requests on registration success and
     * failure.
     */
    private fun isRegistrationBehaviorEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("REGISTRATION_BEHAVIOUR_ENABLED")

    /**
     * Wraps the two static inputs. The SSN field uses the phone keypad and accepts at most 4
     * characters.
     */
    private fun initItemContentViews() {
        serviceAccountNumberICV = ItemContentView(requireActivity(), binding.eltServiceAccountNumber)
            .setInputType(InputType.TYPE_CLASS_TEXT)

        ssnNumberICV = ItemContentView(requireActivity(), binding.eltSSNNumber)
            .setInputType(InputType.TYPE_CLASS_PHONE)
            .addMaxLengthFilter(4)
    }

    /**
     * Reloads the step definitions for the current mode and applies their default values. This
     * resets every answer.
     */
    private fun initRegistrationForm() {
        registrationForms.clear()
        if (isReRegistration)
            registrationForms.addAll(Utility.getReRegistrationDynamicForms())
        else
            registrationForms.addAll(Utility.getRegistrationDynamicForms())

        registrationForms.forEach {
            it.registrationData?.forEach { data ->
                when (data.type) {
                    "label", "input", "password" -> {

                    }
                    "dob" -> {

                    }
                    "disclaimerControl", "checkbox" -> {
                        // Checkboxes and disclaimers whose definition value is "1" start checked,
                        // with saved value "1".
                        if (data.value.equals("1", true)) {
                            data.setSavedResponse(data.id, "1")
                        }
                    }
                    "radiogroup" -> {
                        data.childRegistrationData!!.forEach { rData ->

                            if (rData.value.equals("1", true)) {
                                // A radio group starts with its default child selected. If several
                                // children have value "1", the last one wins.
                                data.setSavedResponse(rData.id, rData.label)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the OTP sheet once, and only while attached to an activity. Submitting a code starts
     * validation, resend flags the toast and asks for a new code, and expiry closes the sheet.
     */
    private fun initializeOtpBottomSheet() {
        activity?.apply {
            mBottomSheetForOtp = BottomSheetDialogForOTPVerification(
                this,
                "Description",
                object : BottomSheetDialogCallbacks {
                    override fun onSendOtp(selectedChannel: GigyaAssertionData) {
                    }

                    override fun onSelectedChannelForOTP(selectedChannel: GigyaAssertionData) {
                    }

                    override fun onSubmit(otp: String, isSBOTP: Boolean) {
                        validateOtpApiCall(otp)
                    }

                    override fun onResendOtp() {
                        isResendOtp = true
                        generateOtp()
                    }

                    override fun onOTPExpire() {
                        mBottomSheetForOtp?.dismissDialog()
                    }
                })
        }
    }

    /**
     * Steps back without going below 0. The Next button is re-enabled because step 1 may have
     * disabled it pending consent.
     */
    private fun loadPrevPage() {
        currentStep = max(0, currentStep - 1)
        rearrangeItems()
        binding.btnNext?.text = getLabelText(R.string.ML_NEXT)
        binding.btnNext?.isEnabled = true
    }

    /**
     * Advances, but never past the last form. Example: with 4 forms and currentStep 3, min(3, 4)
     * keeps it on 3.
     */
    private fun loadNextPage() {
        currentStep = min(registrationForms.size - 1, currentStep + 1)
        when (currentStep) {
            // Landing on step 0 clears the BP, and landing on step 1 resets the username check.
            0 -> bpNumber = ""
            1 -> isUsernameAvailable = false
        }
        if (currentStep == 1) {
            binding.btnNext?.text = getLabelText(R.string.ML_Register)
        } else {
            binding.btnNext?.text = getLabelText(R.string.ML_NEXT)
        }
        // Step 1 shows Register and enables it only after all three consents.
        if (currentStep == 1)
            manageContinueBtn()

        rearrangeItems()
    }

    /**
     * Enables Next only when all three consent fields are present and saved as "1". A missing
     * field keeps the button disabled.
     */
    private fun manageContinueBtn() {
        binding.btnNext?.isEnabled = getRegistrationDataByParameterName("agreeToPrivacy")?.savedResponse?.value == "1" &&
                getRegistrationDataByParameterName("agreeToTermSCondition")?.savedResponse?.value == "1" &&
                getRegistrationDataByParameterName("agreeToDominionPaymentPolicy")?.savedResponse?.value == "1"
    }

    /**
     * The getIsPoneValid observer picks up the result and decides whether user creation goes
     * ahead.
     */
    private fun mobilePhoneValidation(phoneNumber: String) {
        showLoader()
        outageViewModel.checkValidPhoneNumber(phoneNumber)
    }

    /**
     * Links the new uuid to accounts. In re-registration, every primary account goes in under the
     * primary business partner, plus each checked secondary under its own partner. Otherwise one
     * padded account goes in under secondaryBp for commercial accounts, or the customer number for
     * the rest. The linkUserRegister observer continues with onLinkAccountResponse.
     */
    private fun linkUser() {
        showLoader()
        val params = HashMap<String, Any>()
        params["uuid"] = userCreated?.uuid ?: ""
        val accountArray = JSONArray()
        if (isReRegistration) {
            validatedAccount?.primaryAccounts?.forEachIndexed { _, account ->
                accountArray.put(JSONObject().apply {
                    put("accountNumber", account?.contractAccount.clean().makeFixedLengthAccountNumber())
                    put("customerNumber", validatedAccount?.primaryBusinessPartner.clean())
                })
            }
            validatedAccount?.secondaryAccounts?.forEachIndexed { _, account ->
                if (account.isChecked)
                    accountArray.put(JSONObject().apply {
                        put("accountNumber", account.contractAccount.clean().makeFixedLengthAccountNumber())
                        put("customerNumber", account.businessPartner.clean())
                    })
            }
        } else {
            accountArray.put(0, JSONObject().apply {
                put(
                    "accountNumber",
                    validatedAccount?.accountNumber.clean().makeFixedLengthAccountNumber()
                )
                put(
                    "customerNumber",
                    if (validatedAccount?.isCommercialUser == true) secondaryBp else validatedAccount?.customerNumber
                )
            })
        }

        params["accounts"] = accountArray
        viewModel.linkUser(params)

    }

    /**
     * After linking, re-registration still needs the profile claim and nickname update before OTP.
     * New registrations go straight to OTP.
     */
    private fun onLinkAccountResponse() {
        if (isReRegistration)
            hitApiProfileClaim()
        else
            openOtpView()
    }

    /**
     * Puts the lowercased email on the sheet before showing it.
     */
    private fun openOtpView() {
        mBottomSheetForOtp?.updateEmailRegistration(
            (getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean()
                .lowercase())
        )
        mBottomSheetForOtp?.showDialog()
    }

    /**
     * Re-registration uses the first primary account; a new registration uses the validated
     * account number. An empty value is sent when neither is known.
     */
    private fun hitApiToSetDefaultAccount() {
        if (isReRegistration) {
            serviceViewModel.setAsDefaultAccountRegister(
                validatedAccount?.primaryAccounts?.firstOrNull()?.contractAccount.clean(),
                userCreated?.uuid.clean()
            )
        } else {
            serviceViewModel.setAsDefaultAccountRegister(
                validatedAccount?.accountNumber.clean(),
                userCreated?.uuid.clean()
            )
        }
    }

    /**
     * Commercial step 1 path: looks up the guest account with the entered name, lowercased email
     * and stripped phone, using action code 4.
     */
    private fun hitLookUpApi() {
        val params = HashMap<String, Any>()
        params["guestaccountnumber"] =
            validatedAccount?.accountNumber.clean().makeFixedLengthAccountNumber()
        val firstName = getRegistrationDataByParameterName("firstName")?.savedResponse?.value ?: ""
        val lastName = getRegistrationDataByParameterName("lastName")?.savedResponse?.value ?:""
        val emailAddress =
            getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean()
                .lowercase()
        val phoneNumberObj =
            getRegistrationDataByParameterName("primaryPhone")?.let {
                Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
            }
        val phoneNumber = Utility.removeSpecialChar(phoneNumberObj.clean())
        params["primaryemail"] = emailAddress.lowercase()
        params["firstName"] = firstName
        params["lastName"] = lastName
        params["phoneNumber"] = phoneNumber
        params["actionCode"] = "4"
        showLoader()
        viewModel.lookUpApiComm(params)
    }

    /**
     * Sends the contact-detail update. It is called with "" right after user creation and with "Y"
     * after OTP validation, and both rounds arrive at the postUserRegister observer. Email and
     * phone get "Y" update flags only when they differ from the validated account.
     */
    private fun postRegistrationUser(isRegistrationAsked: String) {
        showLoader()
        val requestBody = HashMap<String, Any>()
        requestBody["mobilAppFlag"] = "Y"
        requestBody["uuid"] = userCreated?.uuid ?:""
        requestBody["action"] = "3"
        if (validatedAccount!=null && validatedAccount!!.isCommercialUser) {
            requestBody["customerNumber"] = secondaryBp
        } else {
            requestBody["customerNumber"] = validatedAccount?.customerNumber ?: ""
        }
        requestBody["channel"] = "Mob"
        requestBody["mobileAppFlagUpdate"] = ""
        requestBody["myAccountFlag"] = isRegistrationAsked
        requestBody["myAccountFlagUpdate"] = ""
        requestBody["primaryEmail"] = clean(getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value).lowercase(
            Locale.ROOT)
        // Compared ignoring case: an entered email that differs from the account's only in letter
        // case gets "" (unchanged).
        requestBody["primaryEmailUpdate"] = if (validatedAccount?.primaryEmail.equals(
                getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value ?: "",
                ignoreCase = true
            )
        ) "" else "Y"
        val primaryPhone = getRegistrationDataByParameterName("primaryPhone")?.let {
            Utility.getDynamicFormPhoneSavedResponse(
                it
                ).phoneNumber }
        requestBody["primaryPhoneNumber"] = primaryPhone ?: ""
        // Option id "1" maps to LL. Any other id, or no selection (treated as "0"), maps to MO.
        requestBody["primaryPhoneType"] = if ((primaryPhoneType?.optionId
                ?: "0") == "1") "LL" else "MO"
        requestBody["primaryPhoneUpdate"] = getUpdatedValue(primaryPhone, primaryPhoneType)
        requestBody["secondaryEmail"] = ""
        requestBody["secondaryEmailUpdate"] = ""
        requestBody["secondaryPhoneNumber"] = ""
        requestBody["secondaryPhoneType"] = ""
        requestBody["secondaryPhoneUpdate"] = ""
   val dobSelected= getRegistrationDataByParameterName(
            "DOB")?.savedResponse?.value
        // The DOB answer goes from slashes to dashes, e.g. "03/15/1990" becomes "03-15-1990". An
        // empty answer sends an empty dateOfBirth.
        if (isNonEmptyString(
                dobSelected
            )
        ) {
            val changedDate = SCMDateUtils.convertStringToGivenDateFormat(
                getRegistrationDataByParameterName("DOB")?.savedResponse?.value ?: "",
                "MM/dd/yyyy",
                "MM-dd-yyyy"
            )
            requestBody["dateOfBirth"] = changedDate
        } else {
            requestBody["dateOfBirth"] = ""
        }
        viewModel.postRegistrationUser(requestBody, true)
    }

    /**
     * Prefills account number and post code when a newly created user was passed in.
     */
    private fun prefilledStep1Data() {
        if (newCreatedUser != null) {
            getRegistrationDataByParameterName("accountNumber")?.let {
                it.setSavedResponse(it.id, clean(newCreatedUser?.accountNumber))
            }

            getRegistrationDataByParameterName("postCode")?.let {
                it.setSavedResponse(it.id, clean(newCreatedUser?.zipCode))
            }

        }
    }

    /**
     * Rebuilds the current step: it updates the buttons and stepper, flattens the form, wraps each
     * item in its delegate module and refreshes the whole list. It must run after any change that
     * affects visibility, selection or the step index.
     */
    private fun rearrangeItems() {
        updateUI()
        val currentForm = registrationForms[currentStep]
        renderingItems.clear()
        if (currentForm.registrationData != null) {
            renderingItems.addAll(getChildItems(currentForm.registrationData!!))
        }
        moduleItems.clear()
        for (data in renderingItems) {
            when (data.type) {
                "input" -> moduleItems.add(InputAdapterDelegate.MyAdapterDelegateModule.ModuleData(data))
                "infowithLink" -> moduleItems.add(
                    InfoWithLinkAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        data
                    )
                )

                "select" -> moduleItems.add(
                    SelectAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        data,
                        this.selectDelegateCallbackBase,
                        childFragmentManager
                    )
                )

                "disclaimerControl" -> moduleItems.add(
                    DisclaimerControlAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        data
                    )
                )

                "radiogroup" -> moduleItems.add(
                    RadioGroupAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        data,
                        onRadioGroupSelectionChanged
                    )
                )

                "password" -> moduleItems.add(
                    InputPasswordAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        data
                    )
                )

                "dob" -> moduleItems.add(
                    CalendarAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        data, childFragmentManager
                    )
                )

                "phone" -> moduleItems.add(
                    PhoneAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        data,
                        childFragmentManager
                    )
                )

                "label" -> moduleItems.add(LabelAdapterDelegate.MyAdapterDelegateModule.ModuleData(data))
                "staticLink" -> moduleItems.add(
                    RegisterLinkAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        data
                    )
                )

                "checkbox" -> moduleItems.add(
                    CheckboxAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        data, onCheckboxSelectionChanged, paymentPolicy
                    )
                )

                "listItem" -> if (data.parameterName != "password") {
                    // Review rows get their computed subtitle. A listItem named "password" gets no
                    // row.
                    moduleItems.add(
                        ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                           getReviewItem(data)
                        )
                    )
                }
            }
        }
        // The list is replaced wholesale, so a full refresh is used instead of item-level
        // notifications.
        recyclerViewAdapter.notifyDataSetChanged()

        updateStepperData()
    }

    /**
     * Asks for a new activation link for the given user id.
     */
    private fun resendActivationLink(response: RegistrationResponse) {
        showLoader()
        viewModel.resendActivationLink(response.userId)
    }

    /**
     * Clears saved answers through a whole subtree, except fields whose parameterName matches the
     * selected group, and still recurses into the children of a matching item. isPaperless is
     * always set to "1", and its children are not visited.
     */
    private fun resetSavedDataExcept(
        data: RegistrationData,
        selectedLabel: RegistrationData
    ) {
        if (data.parameterName == "isPaperless"){
            data.setSavedResponse(data.id,"1")
            return
        }
        if (data.parameterName != selectedLabel.parameterName) {
            data.clearSavedResponse()
            if (data.childRegistrationData != null) {
                data.childRegistrationData?.forEach {
                    resetSavedDataExcept(it, selectedLabel)
                }
            }
            if (data.subFormsData != null) {
                data.subFormsData?.forEach {
                    resetSavedDataExcept(it, selectedLabel)
                }
            }
        } else {
            if (data.childRegistrationData != null) {
                data.childRegistrationData?.forEach {
                    resetSavedDataExcept(it, selectedLabel)
                }
            }
            if (data.subFormsData != null) {
                data.subFormsData?.forEach {
                    resetSavedDataExcept(it, selectedLabel)
                }
            }

        }
    }

    /**
     * Next and Previous go through onNextClicked and onBackClicked. Verify hands control to the
     * host with the REG_STEP_TWO module.
     */
    private fun setListenerOnWidgets() {
        binding.btnVerify.setOnClickListener {
            fragmentCommListener?.loadModuleFragment("REG_STEP_TWO", null)
        }
        binding.btnNext.setOnClickListener { onNextClicked(this, it) }
        binding.btnPrevious.setOnClickListener { onBackClicked(this, it) }
    }

    /**
     * Validates the step, then starts the request for currentStep. On an error it turns on
     * validation display for every visible field and scrolls to the first bad one. Results come
     * back through LiveData observers, which advance the page.
     */
    fun onNextClicked(fragment: ReRegistrationStep1Fragment, it: android.view.View?) {
        // check validations before next
        val pos = fragment.getInvalidFieldPosition()
        if (pos != -1) {
            fragment.renderingItems.forEach {
                it.registrationValidation?.needValidationCheck = true
            }
            fragment.recyclerViewAdapter.notifyDataSetChanged()
            fragment.binding.rcvDynamicForms?.smoothScrollToPosition(pos)
        } else {
            when (fragment.currentStep) {
                0 -> {
                    // Re-registration validates with the legacy uid and idNumber. The
                    // validateReRegister observer moves on when the customer type is "R".
                    if (fragment.isReRegistration) {
                        fragment.showLoader()
                        fragment.viewModel.reRegisterLookUp(fragment.reRegisterLegacyUid, fragment.getRegistrationDataByParameterName("idNumber")?.savedResponse?.value ?: "")
                    } else {
                        // A new registration validates with the padded account number, post code
                        // and idNumber.
                        val accountNumber: String = fragment.getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value?.makeFixedLengthAccountNumber()
                            ?: ""
                        val zipCode = fragment.getRegistrationDataByParameterName("postCode")?.savedResponse?.value
                            ?: ""
                        val dob = fragment.getRegistrationDataByParameterName("dob")?.savedResponse?.value
                            ?: ""
                        val serverFormatDob = SCMDateUtils.convertStringToGivenDateFormat(dob, Utility.userFriendlyDateFormat, "yyyyMMdd")
                        val firstName =
                            fragment.getRegistrationDataByParameterName("firstName")?.savedResponse?.value
                                ?: ""
                        val lastName =
                            fragment.getRegistrationDataByParameterName("lastName")?.savedResponse?.value
                                ?: ""
                        val registrationSubType = fragment.getRegistrationDataByParameterName("registrationType")?.savedResponse?.id
                        val needSSN = registrationSubType.equals("regis-step-1-2", ignoreCase = true)
                        val ssNumber = fragment.getRegistrationDataByParameterName("idNumber")?.savedResponse?.value
                            ?: ""
                        val companyName = fragment.getRegistrationDataByParameterName(
                            "CompanyName")?.savedResponse?.value ?: ""
                        fragment.showLoader()
                        fragment.viewModel.validateUserAccountDE(accountNumber, zipCode, ssNumber)
                    }
                }
                1 -> {
                    // Password complexity is checked before any call. Re-registration confirms the
                    // email first, commercial accounts do a guest lookup, and residential accounts
                    // start user creation.
                    if (Utility.isValidPassword(fragment.getRegistrationDataByParameterName("password")?.savedResponse?.value.clean())) {
                        if (fragment.isReRegistration) {
                            fragment.showReRegisterConfirmPopup()
                        } else {
                            if (fragment.validatedAccount?.isCommercialUser == true) {
                                fragment.hitLookUpApi()
                            } else {
                                fragment.apiForResidentialAndComm()
                            }
                        }
                    } else {
                        SCMAlertDialog.showDialog("Password does not meet complexity requirements, avoid using trivial words.", fragment.requireActivity())
                    }
                }
                // Step 2 needs no request and simply advances.
                2 -> {
                    fragment.loadNextPage()
                }
                // Step 3 registers in one call: login and contact data in unamePassMap, account
                // and device data in billingAddressMap. The email, phone, contract account and
                // notification choices are also stored on the fragment for the success handlers.
                3 -> {
                    val unamePassMap: HashMap<String, Any> = HashMap<String, Any>()
                    val billingAddressMap: HashMap<String, Any> = HashMap<String, Any>()
                    fragment.contractAccountNumber = fragment.getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value
                        ?: ""
                    val dob: String = SCMDateUtils.convertStringToGivenDateFormat(
                        fragment.getRegistrationDataByParameterName("dob")?.savedResponse?.value
                            ?: "", Utility.userFriendlyDateFormat, "yyyyMMdd")
                    val registrationType = fragment.getRegistrationDataByParameterName("registrationType")?.savedResponse?.id
                    val needSSN = registrationType.equals("regis-step-1-2", ignoreCase = true)
                    val ssNumber = fragment.getRegistrationDataByParameterName("idNumber")?.savedResponse?.value
                        ?: ""
                    val companyName = fragment.getRegistrationDataByParameterName(
                        "CompanyName")?.savedResponse?.value ?: ""
                    val firstName =
                        fragment.getRegistrationDataByParameterName("firstName")?.savedResponse?.value
                            ?: ""
                    val middleName =
                        fragment.getRegistrationDataByParameterName("middleName")?.savedResponse?.value
                            ?: ""
                    val lastName =
                        fragment.getRegistrationDataByParameterName("lastName")?.savedResponse?.value
                            ?: ""
                    val userName =
                        fragment.getRegistrationDataByParameterName("userName")?.savedResponse?.value
                            ?: ""
                    val password =
                        fragment.getRegistrationDataByParameterName("password")?.savedResponse?.value
                            ?: ""
                    fragment.primaryEmail = fragment.getRegistrationDataByParameterName("primaryEmail")?.savedResponse?.value.clean()
                        .lowercase(Locale.ROOT)
                    val primaryPhone = fragment.getRegistrationDataByParameterName("primaryPhone")?.let { Utility.getDynamicFormPhoneSavedResponse(it) }
                    val secondaryPhone = fragment.getRegistrationDataByParameterName("secondaryPhone")?.let { Utility.getDynamicFormPhoneSavedResponse(it) }
                    fragment.primaryPhone = primaryPhone?.phoneNumber ?: ""
                    // A missing or unparsable phone type gives 0 for the primary phone and 1 for
                    // the secondary.
                    val primaryPhoneType = parseInt(primaryPhone?.contactType?.getKey(), 0)
                    val secondaryPhoneNumber = secondaryPhone?.phoneNumber ?: ""
                    val secondaryPhoneType = parseInt(secondaryPhone?.contactType?.getKey(), 1)
                    val isPaperless = parseInt(
                        fragment.getRegistrationDataByParameterName("isPaperless")?.savedResponse?.value)
                    fragment.emailNotification = parseInt(fragment.getRegistrationDataByParameterName("emailNotification")?.savedResponse?.value)
                    fragment.textNotification = parseInt(fragment.getRegistrationDataByParameterName("textNotification")?.savedResponse?.value)
                    SLog.d(TAG_NAME, "")
                    unamePassMap["username"] = userName
                    unamePassMap["password"] = password
                    unamePassMap["emailAddress"] = fragment.primaryEmail.lowercase(Locale.ROOT)
                    unamePassMap["alternateEmailAddress"] = ""
                    unamePassMap["firstName"] = firstName
                    unamePassMap["middleName"] = middleName
                    unamePassMap["lastName"] = lastName
                    unamePassMap["primaryPhone"] = fragment.primaryPhone
                    unamePassMap["primaryPhoneType"] = primaryPhoneType
                    unamePassMap["secondaryPhone"] = secondaryPhoneNumber
                    unamePassMap["secondaryPhoneType"] = secondaryPhoneType
                    billingAddressMap["accountNumber"] = fragment.contractAccountNumber
                    billingAddressMap["alias"] = fragment.uniqueId
                    billingAddressMap["customerNumber"] = fragment.customerNumber
                    billingAddressMap["deviceId"] = Utility.deviceIdForRegistration
                    billingAddressMap["deviceName"] = Utility.deviceManufacturer
                    billingAddressMap["deviceType"] = Utility.getDeviceType()
                    billingAddressMap["isCoApplicant"] = false
                    billingAddressMap["paperlessFlag"] = true
                    billingAddressMap["persona"] = 1
                    fragment.showLoader()
                    fragment.viewModel.registerUser(unamePassMap, billingAddressMap)
                }
            }
        }
    }

    /**
     * At step 0 Back leaves the screen; otherwise it goes back one step.
     */
    fun onBackClicked(fragment: ReRegistrationStep1Fragment, it: android.view.View?) {
        if (fragment.currentStep == 0) {
            fragment.goBack()
        } else {
            fragment.loadPrevPage()
        }
    }

    /**
     * Stores the validated account with its customer and BP numbers, prefills the form from it and
     * advances.
     */
    fun onValidatedAccountChanged(
        fragment: ReRegistrationStep1Fragment,
        validatedAcc: ValidatedAccount?
    ) {
        fragment.hideLoader()
        fragment.validatedAccount = validatedAcc
        fragment.customerNumber = validatedAcc?.customerNumber.toString()
        fragment.bpNumberForUserBehaviour = validatedAcc!!.bpNumber
        fragment.bpNumber = validatedAcc.bpNumber
        fragment.updateAccountNumberInData(validatedAcc)
        fragment.loadNextPage()
    }

    /**
     * Shows the stored validationError, if any, after hiding the loader.
     */
    fun onValidationErrorPosted(fragment:ReRegistrationStep1Fragment, posted: Boolean) {
        fragment.hideLoader()
        val databaseError:ErrorObserver? = fragment.validationError
        if(databaseError != null) {
            fragment.showError(databaseError)
        }
    }

    /**
     * After a successful registration it optionally logs a C4C success, shows the success dialog,
     * then syncs notification preferences with the new userId.
     */
    fun onRegistrationSuccess(fragment:ReRegistrationStep1Fragment, response: RegistrationResponse) {
        fragment.hideLoader()
        if(fragment.isRegistrationBehaviorEnabled()) {
            fragment.viewModel.createC4CRequest(
                fragment.bpNumber,
                fragment.contractAccountNumber,
                "Registration",
                "Registration",
                UserBehaviourUtils.Registration.successRegistration,
                null,
                fragment.extraC4CParamsForSuccess(),
                "Contract Account: ${fragment.contractAccountNumber}", "", false
            )
        }
        fragment.showMessageSuccessScreen()
        fragment.checkAndUpdateNotificationPreference(response)
    }

    /**
     * Handles registration errors by request tag. Account validation shows codes 102, 103 and 105
     * through showError and any other code as a dialog. Register-account errors log a C4C failure,
     * when enabled, for every code but those three. A link error still carries on with
     * onLinkAccountResponse, and other tags show a dialog.
     */
    fun onRegistrationFailure(fragment:ReRegistrationStep1Fragment, observer: ErrorObserver) {
        fragment.logHttpError(observer)
        fragment.hideLoader()
        if (observer.requestTag == "VALIDATE_USER_ACCOUNT") {
            if (observer.errorCode == 102 || observer.errorCode == 103 || observer.errorCode == 105) {
                fragment.showError(observer)
            } else {
                SCMAlertDialog.showDialog(observer.message, fragment.requireActivity())
            }
        } else if (observer.requestTag == "REGISTER_USER_ACCOUNT") {
            if (observer.errorCode != 102 && observer.errorCode != 103  && observer.errorCode != 105)
            {if(fragment.isRegistrationBehaviorEnabled()) {
                fragment.viewModel.createC4CRequest(
                    fragment.bpNumber,
                    fragment.contractAccountNumber,
                    "Registration",
                    "Registration",
                    UserBehaviourUtils.Registration.failedRegistration,
                    null,
                    fragment.extraC4CParamsForFailure(),
                    "Contract Account: ${fragment.contractAccountNumber}", "", true
                )
            }
        }
        } else if (observer.requestTag == "LINK_USER_REGISTRATION")
            fragment.onLinkAccountResponse()
        else {
            SCMAlertDialog.showDialog(observer.message, fragment.requireActivity())
        }
    }

    fun onPreferenceUpdateFailure(fragment: ReRegistrationStep1Fragment,
                                  observer: ErrorObserver) {
        fragment.logHttpError(observer)
        fragment.hideLoader()
        // Failures of UPDATE_PREFERENCE_DE are only logged, so e-bill and AMA opt-in errors never
        // interrupt the success flow.
        if (observer.requestTag != "UPDATE_PREFERENCE_DE")
            SCMAlertDialog.showDialog(observer.message, fragment.requireActivity())
    }

    /**
     * Clears the loader whatever the value.
     */
    fun onLoaderDismissed(fragment: ReRegistrationStep1Fragment, bool: Boolean) {
        fragment.hideLoader()
    }

    /**
     * Clears the loader without showing the error.
     */
    fun onObserverDismissed(fragment: ReRegistrationStep1Fragment, observer: ErrorObserver) {
        fragment.hideLoader()
    }

    /**
     * Logs a success or failure C4C request, with the ticket notes, depending on availability.
     * This happens regardless of the remote-config flag. The page then advances in both cases.
     */
    fun onUsernameCheckResult(fragment:ReRegistrationStep1Fragment, available: Boolean) {
        fragment.hideLoader()
        var data = fragment.getRegistrationDataByParameterName("accountNumber")
        var accountNumber = data?.savedResponse?.value ?: ""

        if (available){/*  User name Available*/

            fragment.viewModel.createC4CRequest(
                fragment.bpNumberForUserBehaviour,
                accountNumber,
                "Registration",
                "Registration",
                UserBehaviourUtils.Registration.successUserNameCheck,
                null,
                fragment.extraC4CParams(),
                fragment.getC4cTicketNotesForValidatedAccounts()
            )

        }else{
            fragment.viewModel.createC4CRequest(
                fragment.bpNumberForUserBehaviour,
                accountNumber,
                "Registration",
                "Registration",
                UserBehaviourUtils.Registration.failedUserNameCheck,
                null,
                fragment.extraC4CParams(),
                fragment.getC4cTicketNotesForValidatedAccounts()
            )

        }
        fragment.isUsernameAvailable=available
        fragment.loadNextPage()
    }

    /**
     * Hides the loader and advances one step.
     */
    fun onNextPageTrigger(fragment:ReRegistrationStep1Fragment, triggered: Boolean){
        fragment.hideLoader()
        fragment.loadNextPage()

    }

    /**
     * Result of the commercial guest lookup. The found customer number becomes secondaryBp, and
     * creation goes ahead only when it differs from the validated customer number; e.g. both
     * "1234567" gives the error dialog and stops.
     */
    fun handleValidatedAccount(fragment: ReRegistrationStep1Fragment,validatedAccount: ValidatedAccount?){
        fragment.hideLoader()

        fragment.secondaryBp=validatedAccount?.customerNumber ?: ""
        if(fragment.customerNumber.equals( fragment.secondaryBp,true)){
            SCMAlertDialog.showDialog(fragment.getLabelText(R.string.ML_Cancel_Autopay_Error_message_), fragment.requireActivity())
            return
        }
        fragment.apiForResidentialAndComm()

    }

    /**
     * Attaches the adapter built in onCreateView, so it must run after onCreateView.
     */
    private fun setUpRecycleView() {
        binding.rcvDynamicForms?.setHasFixedSize(true)
        binding.rcvDynamicForms?.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvDynamicForms?.adapter = recyclerViewAdapter

    }

    /**
     * Builds the success text and opens the success dialog, with the review summary and this
     * fragment as listener. Re-registration adds the wallet line when the claim reported it.
     * Otherwise the email is appended, plus the landlord text for non-commercial accounts.
     */
    private fun showMessageSuccessScreen() {
        val successExtraData: Bundle
        var successMessage = ""
        if(isReRegistration) {
            successMessage = getLabelText(R.string.ML_The_Account_Has_Been_Re_Registered)
            if(walletReassociationStatus) {
                successMessage = successMessage + "\n\n" +
                    getLabelText(R.string.ML_Your_wallet_has_been_successfully_updated)
            }
        }else {
            successMessage =
                getLabelText(R.string.ML_You_have_successfully_completed_your_User)
            val allMail = getRegistrationDataByParameterName("emailAddress")
            val allMailString = allMail?.savedResponse?.value
            val lowerCaseallMail = allMailString.clean().lowercase()
            successMessage = successMessage + " $lowerCaseallMail"
            validatedAccount?.let {
                if (!it.isCommercialUser) {
                    successMessage = successMessage + "\n\n$landloardMessage" + "\n"
                }
            }
        }

        // Skipped when detached, since the string and fragment manager calls need a context.
        if (context != null) {
            successExtraData = SuccessExtrasBuilder()
                .transactionStatusLabel("Success!")
                .transactionMessage(successMessage)
                .items(getReviewsItem())
                .statusIconCode(getString(R.string.scm_success))
                .build()
            SuccessDialogFragment.show(childFragmentManager, successExtraData, this)
        }
    }

    /**
     * Runs when the success dialog opened in showMessageSuccessScreen is dismissed.
     */
    override fun onDialogDismissed(dialogDismiss: Boolean) {
        if (isReRegistration) {
            val allMail =
                getRegistrationDataByParameterName("emailAddress")
            val allMailString = allMail?.savedResponse?.value
            val lowerCaseallMail = allMailString.clean().lowercase()
            // The lowercased email is published on event RE_REGISTRATION_SUCCESS before the activity is
            // finished, and only for re-registration.
            EventBus.publish(EventBus.RE_REGISTRATION_SUCCESS,lowerCaseallMail)
        }

        // dismiss the activity
        activity?.finish()
    }

    /**
     * Shows the primary and secondary accounts with checkboxes. The edited secondary list replaces
     * the validated one, and the checked labels are joined with ", " (e.g. "A, C"). That text is
     * stored as the linkedAccount select's chosen option under id "0" before the step is rebuilt.
     */
    private fun showPopUpForAccountSelection(){
        // show checkbox list of account
        var primaryAccount = validatedAccount?.primaryAccounts
        var secondaryAccount = validatedAccount?.secondaryAccounts
        PrimarySecondaryAccountPopupDialog.show(childFragmentManager,
                PrimarySecondaryAccountPopupDialog.getBundleArgument(primaryAccount,secondaryAccount),
        object : PrimarySecondaryAccountPopupDialog.UpdatedSecondaryAccounts{
            override fun onUpdatedSecondaryAccount(secondaryAccounts: ArrayList<ReRegisterAccount>) {
                // update the account list
                validatedAccount?.secondaryAccounts = secondaryAccounts
                var secondaryAccountSelectedNames:String = ""
                // join the labels of the checked linked accounts
                validatedAccount?.secondaryAccounts?.let {
                    for (secondaryAccount in it) {
                        if (secondaryAccount.isChecked) {
                            if(isEmptyString(secondaryAccountSelectedNames)){
                                secondaryAccountSelectedNames = secondaryAccount.label.toString()
                            }else{
                                secondaryAccountSelectedNames = "$secondaryAccountSelectedNames, ${secondaryAccount.label}"
                            }
                        }
                    }
                }

                var selectedItem =  OptionItemImpl("0",secondaryAccountSelectedNames)
                getRegistrationDataByParameterName("linkedAccount")?.let {
                    val schedulePaymentResponse = Utility.getDynamicFormSelectSavedResponse(it)
                    schedulePaymentResponse.selectedItem = selectedItem
                    // The selection is saved as the select's JSON, or "{}" when it cannot be
                    // serialised.
                    it.setSavedResponse(it.id, (schedulePaymentResponse.jsonObject?.toString() ?: "{}"))
                }
                rearrangeItems()

            }
        })
    }

    /**
     * Shows the resend toast only for a user-requested resend, then clears the flag.
     */
    private fun showResednMessage(){
       var emailId = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value
       var lowerCaseEmail = emailId.clean().lowercase()
        if (isResendOtp)
        Toast.makeText(requireContext(),"A new verification code email has been sent to $lowerCaseEmail.",Toast.LENGTH_LONG).show()
        isResendOtp=false
    }

    /**
     * Warns that unchecked linked accounts will not be linked. Continue goes ahead with user
     * creation, and Cancel stops the flow.
     */
    private fun showSecondaryAccountInfoPopup(){

        val title = getLabelText(R.string.Ml_Linked_Accounts)
        val message = getLabelText(R.string.ML_Do_You_Want_to_Proceed_Without_Linking_Those)

        SCMAlertDialog.showDialog(message, requireActivity(), title, false, getLabelText(R.string.ML_Continue),{
            apiForResidentialAndComm()
        }, getLabelText(R.string.ML_CANCEL))
    }

    /**
     * Asks the user to confirm the lowercased email that will become the login before
     * re-registration goes ahead.
     */
    private fun showReRegisterConfirmPopup() {
        val emailId = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value
        val lowerCaseEmail = emailId.clean().lowercase()
        // The "[EMAIL]" token in the label is replaced with the lowercased email,
        // case-sensitively.
        val message = getLabelText(R.string.ML_Your_email_address_of).replace("[EMAIL]", "$lowerCaseEmail", false)
        val title = getLabelText(R.string.Email_Username_Confirmation)

        SCMAlertDialog.showDialog(
            message,
            requireActivity(),
            title,
            false,
            getLabelText(R.string.ML_Continue),
            { view ->
                onReRegisterConfirmed(view)
            },
            getLabelText(R.string.ML_CANCEL)
        )
    }

    /**
     * Positive action of the email confirmation dialog.
     */
    private fun onReRegisterConfirmed(view: View) {
        // Check if secondary account selection is needed
        val secondaryAccounts = validatedAccount?.secondaryAccounts

        if (secondaryAccounts != null && secondaryAccounts.isNotEmpty()) {
            // Check if any secondary account is checked
            val isAnyChecked = secondaryAccounts.any { it.isChecked }
            if (!isAnyChecked) {
                // No account selected, show info popup
                showSecondaryAccountInfoPopup()
                return
            }
        }

        // Proceed to API call
        apiForResidentialAndComm()
    }

    /**
     * Copies validated account data into the form fields and locks some of them. Organization name
     * is always disabled, and first or last name only when the account supplies one. Phone and
     * phone type are written only for non-commercial accounts, taken from the passed-in new user
     * when present, otherwise from the account.
     */
    private fun updateAccountNumberInData(account: ValidatedAccount?) {
        /**
         * Organization Name
         */
        val organizationName = getRegistrationDataByParameterName("organizationName")
        organizationName?.setSavedResponse(organizationName.id, account?.orgName.clean())
        organizationName?.registrationValidation?.isDisabled =
            true


        /**
         * Account Number
         */
        val accountNumberFormData = getRegistrationDataByParameterName("accountNumber")
        accountNumberFormData?.setSavedResponse(accountNumberFormData.id, account?.accountNumber.clean())


        /**
         * Email Address
         */

        val emailFormData = getRegistrationDataByParameterName("emailAddress")
        emailFormData?.setSavedResponse(emailFormData.id, account?.primaryEmail.clean())


        val phoneParamData = getRegistrationDataByParameterName("primaryPhone")
        val phoneData = PhoneSavedResponse()

        val phoneTypeRegData = getRegistrationDataByParameterName("PhoneTypeReg")
        val savedPhoneTypeRegData = phoneTypeRegData?.let {
            Utility.getDynamicFormSelectSavedResponse(
                it
            )
        }

        // A passed-in new user's DOB, phone and phone type take priority over the account's.
        if (newCreatedUser != null) {
            /**
             * DOB
             */
            val dobData = getRegistrationDataByParameterName("DOB")
            dobData?.setSavedResponse(dobData.id, newCreatedUser?.dob ?: "")


            phoneData.phoneNumber = newCreatedUser?.primaryPhone.clean()
            // select the phone type option matching the saved phone type
            savedPhoneTypeRegData?.selectedItem =
                Utility.phoneType.firstOrNull { it.optionId.equals(newCreatedUser?.primaryPhoneType.clean(), true) }

        } else {
            phoneData.phoneNumber = account?.primaryPhone.clean()

            // select the phone type option matching the saved phone type
            savedPhoneTypeRegData?.selectedItem =
                Utility.phoneType.firstOrNull { it.optionId.equals(account?.primaryPhoneType.clean(), true) }
        }

        // Phone and phone type are saved as JSON strings in the formats the phone and select
        // delegates parse.
        if (account != null && !account.isCommercialUser) {

            phoneParamData?.setSavedResponse(phoneParamData.id, Gson().toJson(phoneData))

            phoneTypeRegData?.setSavedResponse(
                phoneTypeRegData.id,
                savedPhoneTypeRegData?.jsonObject?.toString()
                    ?: "{}"
            )
        }

        /**
         * FirstName
         */
        val firstName = getRegistrationDataByParameterName("firstName")
        firstName?.setSavedResponse(
            firstName.id,
            account?.firstName ?: ""
        )
        // An empty or missing name from the account leaves the field editable.
        firstName?.registrationValidation?.isDisabled =
            account?.firstName?.isNonEmptyString() == true

        /**
         * LastName
         */
        val lastName = getRegistrationDataByParameterName("lastName")
        lastName?.setSavedResponse(
            lastName.id,
            account?.lastName ?: ""
        )

        lastName?.registrationValidation?.isDisabled =
            account?.lastName?.isNonEmptyString() == true

    }

    /**
     * Asks the server to record an IP lock attempt.
     */
    private fun updateIPLockToServer() {
        showLoader()
        viewModel.setIPLockCount()

    }

    /**
     * Re-registration step after the profile claim. It sends nicknames for every primary account
     * under the primary business partner and for each checked secondary under its own partner. The
     * reRegisterUpdateNickName observer then opens the OTP sheet.
     */
    private fun updateNickName() {
        /**
         * Create Update Nick Name Request
         */
        val params = HashMap<String, Any>().apply {
            this["uuid"] = userCreated?.uuid ?: ""
            val accountDetailArray = JSONArray()

            /**
             * Add Primary Accounts in Request
             */
            validatedAccount?.primaryAccounts?.forEach {
                val jsonObject = JSONObject()
                jsonObject.put(
                    "accountNumber",
                    it.contractAccount.makeFixedLengthAccountNumber()
                )
                jsonObject.put(
                    "customerNumber", validatedAccount?.primaryBusinessPartner ?: ""
                )
                jsonObject.put(
                    "nickName",
                    it.nickName
                )
                // Primary accounts are sent with role id "1"; checked linked accounts below are
                // sent with "38".
                jsonObject.put("roleId", "1")
                accountDetailArray.put(jsonObject)
            }

            /**
             * Add Linked Accounts in Request

             */
            validatedAccount?.secondaryAccounts?.forEach {
                if (it.isChecked) {
                    val jsonObject = JSONObject()
                    jsonObject.put(
                        "accountNumber",
                        it.contractAccount.makeFixedLengthAccountNumber()
                    )
                    jsonObject.put(
                        "customerNumber", it.businessPartner ?: ""
                    )
                    jsonObject.put(
                        "nickName",
                        it.nickName
                    )
                    jsonObject.put("roleId", "38")
                    accountDetailArray.put(jsonObject)
                }
            }

            put("accountDetails", accountDetailArray)
        }

        /**
         * Update NickName on Server
         */
        showLoader()
        viewModel.reRegisterUpdateNickName(params)
    }

    /**
     * Shows the current form's title and moves the stepper to the 1-based position of currentStep.
     */
    private fun updateStepperData() {
        binding.stepperContainer.txtStepperTitle?.apply {
            text = registrationForms[currentStep].title
        }

        binding.stepperContainer.stepper?.apply {
            currentStateNumber = SCMStepper.getStateNumberByPosition(
                currentStep + 1
            )
        }
    }

    /**
     * At step 0 the left button reads Cancel, because onBackClicked leaves the screen there; on
     * later steps it reads Back.
     */
    private fun updateUI() {
        if (currentStep == 0) {
            binding.btnPrevious.text = getLabelText(R.string.ML_CANCEL)
        } else {
            binding.btnPrevious.text = getLabelText(R.string.ML_Back)
        }

        updateStepperData()
    }

    /**
     * The optValidateRegister observer marks OTP as verified and starts the second
     * postRegistrationUser round.
     */
    private fun validateOtpApiCall(otpPin: String) {
        showLoader()
        viewModel.validateOTP(otpPin, userCreated)
    }

    // region overridden methods
    override fun initViewModel() {
        // All four view models are scoped to this fragment, so their LiveData outlives only this
        // fragment's instance.
        outageViewModel = ViewModelProvider(this).get(OutageViewModel::class.java)
        viewModel =
            ViewModelProvider(this).get(RegistrationViewModel::class.java)
        preferenceViewModel =
            ViewModelProvider(this).get(NotificationPreferenceViewModel::class.java)
        serviceViewModel =
            ViewModelProvider(this).get(ServiceAccountViewModel::class.java)
    }

    /**
     * Shared C4C fields. email stays empty until step 3 assigns primaryEmail.
     */
    fun extraC4CParams(): HashMap<String, Any>? {
        return HashMap<String, Any>().also {

            it["uniqueId"] = uniqueId
            it["email"] = primaryEmail
        }
    }

    override val analyticsScreenName: String get() {
        return "Re-registration"
    }

    /**
     * Lets checkbox delegates read other fields with the same visibility rules as
     * getRegistrationDataByParameterName.
     */
    override fun getDependentFieldValueByParameterName(parameterName: String): RegistrationData? {
        return getRegistrationDataByParameterName(parameterName)
    }

    /**
     * The toolbar title depends on the mode: a returning sign-in label for re-registration,
     * sign-up otherwise.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForPreLogin(
            getLabelText(
                if (isReRegistration) R.string.ML_Returing_Singin_User
                else R.string.ML_BILLDASHBOARD_Navigation_SignUp
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener stays null when the host does not implement FragmentCommListener, and the
        // Verify button then does nothing.
        fragmentCommListener = context as? FragmentCommListener
    }

    /**
     * Returns true, consuming the press, when it stepped back within the form. At step 0 it
     * returns false so the host handles the press.
     */
    override fun onBackPressed(): Boolean {
        if (currentStep > 0) {
            loadPrevPage()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh unique id per form session ties together the C4C requests of this attempt.
        SharedUser.resetUniqueId()
        uniqueId = SharedUser.getUniqueId()
        logR2Event("form_start")
        isReRegistration = arguments?.getBoolean(EXTRA_Is_Reregitration, false) ?: false

        // API 33 and later use the typed getSerializable. Older versions use the deprecated form
        // with a safe cast, so a wrong type gives null.
        newCreatedUser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                RegistrationActivity.EXTRA_new_Created_User,
                NewCreatedUser::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            (
                    (arguments?.getSerializable(RegistrationActivity.EXTRA_new_Created_User))
                            as? NewCreatedUser
                    )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The mode is read again here because initRegistrationForm, on the next line, picks the
        // form set from it.
        isReRegistration = arguments?.getBoolean(EXTRA_Is_Reregitration, false) ?: false

        initRegistrationForm()

        // The adapter is built before the view, so setUpRecycleView in onViewCreated can attach
        // it.
        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerList())

        binding =
            ReRegistrationStep1FragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Order matters: the recycler and listeners need the binding and adapter from onCreateView,
     * and rearrangeItems renders step 0. Re-registration then checks the legacy id's claim status,
     * and newCreatedUser values are saved after the first render.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initItemContentViews()
        setUpRecycleView()
        setListenerOnWidgets()
        applyAccessibilityOnView()
        rearrangeItems()

        if (isReRegistration) {
            // The legacy id must be read before the claim-status call that sends it.
            reRegisterLegacyUid = arguments?.getString(EXTRA_legecy_Id, "") ?: ""

            callApiToValidateToken()
        }

        initializeOtpBottomSheet()

        prefilledStep1Data()
    }

    /**
     * Exposes the select callback handed to every select module.
     */
    val selectDelegateCallbackBase: SelectAdapterDelegate.SelectDelegateCallback
        get() = this.selectDelegateCallback

    /**
     * Wires the LiveData that drives the registration chain. Each observer hides the loader and
     * starts the next request or screen. Numbered ReRegistrationStep1Observer instances handle the
     * remaining results and the three view models' errors.
     */
    override fun setObservers() {

        val data = viewModel.landlordMessageAsLiveData()
        // The landlord reply ends the residential flow: its text is stored and the success dialog
        // opens.
        data.observe(this@ReRegistrationStep1Fragment, Observer {
            hideLoader()
            landloardMessage = it ?: ""
            showMessageSuccessScreen()
        })

        // A new legacy id from the view model replaces the stored one and triggers a claim-status
        // check.
        viewModel.legacyIdReRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, Observer {
            reRegisterLegacyUid = it ?: ""
            showLoader()
            viewModel.getClaimStatusReRegister(reRegisterLegacyUid)
        })
        // A true answer means the legacy id was already re-registered, so a blocking dialog sends
        // the user back.
        viewModel.isAlreadyClammedReRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, Observer {
            hideLoader()
            if (it == true) {
                // The dialog cannot be cancelled, so the user must confirm, which then leaves this
                // screen through goBack.
                SCMAlertDialog.showDialog(
                    "This user ID has been re-registered to use an email as the login id, Please try logging with an email ",
                    requireActivity(),
                    cancelable = false,
                    positiveListener = { goBack() }
                )
            }
        })
        // Step 0 re-registration result. Only customer type "R" (ignoring case) prefills the form
        // and advances; any other type shows an error dialog and stays.
        viewModel.validateReRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, Observer {
            hideLoader()
            validatedAccount = it
            if (validatedAccount?.customerType.clean().equals("R", true)) {
                if (isReRegistration) {
                    // For re-registration, the customer and account numbers are taken from the
                    // primary business partner and the first primary account.
                    validatedAccount?.customerNumber = it.primaryBusinessPartner.clean()
                    validatedAccount?.accountNumber = it.primaryAccounts?.firstOrNull()?.contractAccount.clean()
                }
                updateAccountNumberInData(validatedAccount)
                loadNextPage()
            } else {
                SCMAlertDialog.showDialog("Invalid entitlement. [TBD]", requireActivity())
            }
        })
        // Records whether the wallet was reassociated, then updates the nicknames.
        viewModel.reRegisterProfileClaimedAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            walletReassociationStatus = it!!
            updateNickName()
        })

        // The nickname update is the last call before OTP in re-registration.
        viewModel.reRegisterUpdateNickNameAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            openOtpView()
        })

        preferenceViewModel.getUpdatePreferenceDataAsLiveData().observe(this@ReRegistrationStep1Fragment, Observer {
        })

        // A non-empty string from the commercial role call is shown as an error. An empty one
        // continues to linking.
        viewModel.commSelfRoleRegistration.observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            if (it.isNonEmptyString()) {
                SCMAlertDialog.showDialog(it!!, requireActivity())
            } else {
                linkUser()
            }
        })

        // Only a number reported as mobile continues to user creation; others get the
        // invalid-phone dialog.
        outageViewModel.getIsPoneValid().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            if (it.isMobile) {
                createUSerApiCall()
            } else {
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_Invalid_Phone), requireActivity())
            }
        })

        // A validated OTP starts the second postRegistrationUser round with "Y".
        viewModel.optValidateRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            isOtpVerified = true
            postRegistrationUser("Y")
        })

        // The created user is kept for all later calls, and the first post-registration round
        // starts right away.
        viewModel.userCreatedAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            userCreated = it
            postRegistrationUser("")
        })

        // Linking succeeded, so the flow continues through onLinkAccountResponse.
        viewModel.linkUserRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            onLinkAccountResponse()
        })

        // The same response arrives twice. Before OTP it leads to the commercial role call or to
        // linking. After OTP, re-registration shows success, while a new registration sends
        // e-bill, AMA and default-account updates, then shows success for commercial accounts or
        // fetches the landlord message first for residential ones.
        viewModel.postUserRegisterRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()

            if (isOtpVerified) {
                if (isReRegistration) {
                    showMessageSuccessScreen()
                } else {
                    hitApiForEbilRegistration()
                    hitApiForAboutMyAccount()
                    hitApiToSetDefaultAccount()
                    if (validatedAccount?.isCommercialUser == false) {
                        hitApiForLandlord()
                    } else {
                        showMessageSuccessScreen()
                    }
                }

            } else if (validatedAccount?.isCommercialUser == true) {
                callForRoleComm()
            } else {
                linkUser()
            }
        })

        // A non-empty token from the resend replaces the user's token before the toast.
        viewModel.optResendRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            if (it.isNonEmptyString()) {
                userCreated?.token = it!!
            }
            showResednMessage()
        })

        // The remaining results go to ReRegistrationStep1Observer instances, each built with this
        // fragment and its own number.
        viewModel.getValidateAccountResultAsLiveData().observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 3))


        viewModel.getCommRegDataResultAsLiveData().observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 4))


        viewModel.getCanUserRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 5))


        viewModel.getAccountRegistrationMessageAsLiveData().observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 6))


        viewModel.isUserNameAvailableAsLiveData().observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 7))


        viewModel.resendActivationLinkResponseAsLiveData().observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 8))


        viewModel.isIPLockAttemptsLeftAsLiveData().observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 9))

        // Errors from the registration, preference and service-account view models each get their
        // own numbered observer.
        viewModel.errorObserver.observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 0))
        preferenceViewModel.errorObserver.observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 1))
        serviceViewModel.errorObserver.observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 2))

    }

    // Method to determine if an item should be shown on the UI based on its ID
    fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        // Because lookups go through getChildItems, a field hidden here also cannot be found by
        // getRegistrationDataByParameterName.
        val idString = data.id

        // Check if the id equals "organizationNameId", ignoring case
        return if (idString.equals("organizationNameId", ignoreCase = true)) {
            // Hidden only for a known non-commercial account
            if (validatedAccount?.isCommercialUser == false && data.id
                    .equals("organizationNameId", ignoreCase = true)
            ) {
                false
            } else {
                true
            }

        } else if (data.id.equals("linkedAccount", ignoreCase = true) && isReRegistration) {
            // In re-registration, the linked-account picker shows only when the validated account
            // has at least one secondary account.
            if ((validatedAccount?.secondaryAccounts?.size ?: 0) > 0) {
                true
            } else {
                false
            }
        } else if (data.id.equals("optAboutMyAccount", ignoreCase = true) &&
            ((validatedAccount?.isCommercialUser.parse()) || (validatedAccount?.amaFlag
                .clean().lowercase() == "y"))
        ) {
            // The About-My-Account opt-in is hidden when parse() of isCommercialUser gives true or
            // the account's amaFlag is "y" ignoring case.
            false
        } else {
            true
        }
    }
}
