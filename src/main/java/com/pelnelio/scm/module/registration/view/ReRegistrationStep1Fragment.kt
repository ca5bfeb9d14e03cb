package com.pelnelio.scm.module.registration.view

import android.os.Bundle
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogForOTPVerification
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.ReRegistrationStep1FragmentBinding
import com.pelnelio.scm.module.billing.view.PaymentusDisclaimerDialog
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreferenceUtil
import com.pelnelio.scm.module.notificationpreff.model.PreferenceCategoryData
import com.pelnelio.scm.module.notificationpreff.model.PreferenceData
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.RegistrationResponse
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import com.pelnelio.scm.module.success.model.NewCreatedUser
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

class ReRegistrationStep1Fragment : BaseFragment(), CheckboxAdapterDelegate.DependentFieldsCallback {
    var currentStep = 0
    lateinit var binding: ReRegistrationStep1FragmentBinding
    private lateinit var viewModel: RegistrationViewModel
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private lateinit var serviceViewModel: ServiceAccountViewModel
    private var fragmentCommListener: FragmentCommListener? = null
    private var bpNumber: String = ""

    private val registrationForms = ArrayList<RegistrationForm>()
    private val renderingItems = ArrayList<RegistrationData>()
    private val moduleItems = ArrayList<AdapterDelegateModuleItem>()

    private var validatedAccount: ValidatedAccount? = null
    private var newCreatedUser: NewCreatedUser? = null
    private var userCreated: CreateUserRegis? = null

    private var mBottomSheetForOtp: BottomSheetDialogForOTPVerification? = null
    private var isResendOtp: Boolean = false
    private var isUsernameAvailable = false
    private var isOtpVerified = false
    private var primaryEmail: String = ""
    private var primaryPhone: String = ""
    private lateinit var outageViewModel: OutageViewModel
    private var textNotification = 0
    private var emailNotification = 0
    private var primaryPhoneType: OptionItem? = null
    private lateinit var preferenceViewModel: NotificationPreferenceViewModel
    private var walletReassociationStatus: Boolean = false

    private var serviceAccountNumberICV: ItemContentView? = null
    private var ssnNumberICV: ItemContentView? = null

    private var RESIDENTIAL_USER = 0
    private var validationError: ErrorObserver? = null
    private var landloardMessage: String = ""
    private var reRegisterLegacyUid: String = ""

    var secondaryBp: String = ""

    private val COMMERCIAL_USER = 1

    companion object {
        private const val REGISTRATION_BEHAVIOUR_ENABLED = "REGISTRATION_BEHAVIOUR_ENABLED"
        val TAG_NAME = "RegistrationStep1Fragment"
        val EXTRA_legecy_Id = "EXTRA_legecy_Id"
        val EXTRA_Is_Reregitration = "EXTRA_Is_Reregitration"

        fun newInstance(bundle: Bundle?): ReRegistrationStep1Fragment {
            val fragment = ReRegistrationStep1Fragment()
            // The bundle is attached as is; null leaves the fragment without arguments.
            fragment.arguments = bundle
            return fragment
        }
    }

    private var customerNumber: String = ""
    private var contractAccountNumber: String = ""

    private var isReRegistration: Boolean = true

    private var bpNumberForUserBehaviour: String = ""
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
                // Only a change to registrationType, Residential or Commercial walks every field
                // of every form; any other radio change leaves saved answers as they are.
                this@ReRegistrationStep1Fragment.registrationForms.forEach { form ->
                    form.registrationData?.forEach { registrationData ->
                        resetSavedDataExcept(registrationData, data)
                    }
                }
            }
            // This runs for every radio change, not only type changes; items without a
            // registrationValidation are skipped.
            renderingItems.forEach { t ->
                t.registrationValidation?.let {
                    it.needValidationCheck = false
                }
            }
            // The rebuild comes last so it sees the resets and the cleared validation flags made
            // above.
            rearrangeItems()

        }

    /**
     * on selection of CheckBox
     * */
    private val onCheckboxSelectionChanged =
        CheckboxAdapterDelegate.OnCheckboxSelectionChanged { registrationData ->
            if (registrationData.subFormsData?.isEmpty() == false) {
            }
            // Only these three agreement boxes re-evaluate the continue button; ticking any other
            // checkbox leaves it unchanged.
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
            PaymentusDisclaimerDialog.show(childFragmentManager)
        }
    }

    /**
     * This callback use by Select delegate for validation
     * */
    private val selectDelegateCallback = object : SelectAdapterDelegate.SelectDelegateCallback {
        override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
            // Every select is allowed to open; for any field other than PhoneTypeReg the
            // account-selection popup is shown before returning.
            if (registrationData.parameterName != "PhoneTypeReg") {
                showPopUpForAccountSelection()
                return true
            }
            return true
        }

        override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
            val list = ArrayList<OptionItem>()
            // Only PhoneTypeReg gets options; every other field receives an empty list.
            if (registrationData.parameterName.equals("PhoneTypeReg")) {
                list.addAll(Utility.getPhoneType())
            }
            return list
        }

        override fun getError(registrationData: RegistrationData): String {
            // FState names the country as the missing prerequisite only when a country field
            // exists in the form.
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
            if (registrationData.parameterName.equals("PhoneTypeReg")) {
                primaryPhoneType = selectedItem
            }
            // Selecting a value on a field with no childRegistrationData does not rebuild the
            // list.
            if (registrationData.childRegistrationData.isNullOrEmpty().not()) {
                rearrangeItems()
            }
        }

    }


    private fun apiForResidentialAndComm() {

        val primaryPhone =
            getRegistrationDataByParameterName("primaryPhone")?.let {
                Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
            }

        // A missing primaryPhone field or a blank number skips phone validation and goes straight
        // to user creation; the empty fallback only satisfies the non-null parameter.
        if (primaryPhone.isNonEmptyString()) {
            mobilePhoneValidation(primaryPhone ?: "")
        } else {
            createUSerApiCall()
        }
    }

    private fun applyAccessibilityOnView() {
        // Focus is moved before the accessibility event is sent, so the event targets the focused
        // input.
        serviceAccountNumberICV?.inputEditText?.requestFocus()
        Utility.sendAccessibilityEvent(serviceAccountNumberICV?.inputEditText)
    }

    private fun callApiToValidateToken() {
        viewModel.getClaimStatusReRegister(reRegisterLegacyUid)
    }

    private fun callForRoleComm() {
        val params = HashMap<String, Any>()
        params["persona"] = "M"
        params["action"] = "1"
        // Without a validated account the primary BP is sent as an empty string rather than left
        // out.
        params["primaryBP"] = validatedAccount?.customerNumber ?: ""
        params["secondaryBP"] = secondaryBp
        params["relationshipType"] = "ZGUEST"
        params["role"] = "ADMIN"

        val accountNumArray = JSONArray()
        val jsonObject = JSONObject()

        // With org.json, putting a null value removes the key, so a missing account number leaves
        // an empty object in the array.
        jsonObject.put(
            "accountNumber",
            validatedAccount?.accountNumber?.let { makeFixedLengthAccountNumber(it) })
        // Setting index 0 on an empty array gives a one-element array, the same as appending.
        accountNumArray.put(0, jsonObject)
        params["accountNumbers"] = accountNumArray

        val prJsonArr = JSONArray()
        val prJsonObject = JSONObject()
        // A single entry with an empty premiseID is always sent.
        prJsonObject.put("premiseID", "")
        prJsonArr.put(0, prJsonObject)
        params["premiseNumbers"] = prJsonArr
        // The loader is shown before the request so it covers the whole call.
        showLoader()
        viewModel.hitApiForRoleComm(params)
    }


    private fun callStep1Api() {
    }



    /**
     * The user id is always synced; preferences are written only when email or text notification
     * equals 1.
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

            // Only channels set to 1 are filled in; the other channel keeps the defaults of a new
            // PreferenceData.
            if (emailNotification == 1) {
                preferenceData.email = primaryEmail
                preferenceData.emailStatus = emailNotification
            }

            if (textNotification == 1) {
                preferenceData.sms = primaryPhone
                preferenceData.smsStatus = textNotification
            }

            // The same PreferenceData instance goes into both categories, so changing it for one
            // also changes it for the other.
            billingPaymentPreference.preferences.add(preferenceData)
            outagePreference.preferences.add(preferenceData)

            preference.preferencesCategoryData.add(billingPaymentPreference)
            preference.preferencesCategoryData.add(outagePreference)

            preference.utilityAccountNumber = contractAccountNumber
            preference.customerNumber = bpNumber
            preference.userId = step1Data.userId
            preference.timestamp = SCMDateUtils.getCurrentServerTimeString()
            // updatedBy is the primary email even when only text notification is on, in which case
            // it may be empty.
            preference.updatedBy = primaryEmail

            preferenceViewModel.updatePreference(
                preference,
                false,
                validatedAccount?.accessToken.clean()
            )
        }

    }


    /**
     * Without a validated account nothing happens and no loader is shown.
     */
    private fun checkUserRegistrationStatus() {
        validatedAccount?.let {
            showLoader()
            viewModel.checkUserRegistration(it.accountNumber, it.bpNumber)
        }
    }

    private fun clearPreviousData() {
        // Only these five fields are cleared; fields not found in the forms are skipped, and every
        // other answer is kept.
        getRegistrationDataByParameterName("firstName")?.clearSavedResponse()
        getRegistrationDataByParameterName("middleName")?.clearSavedResponse()
        getRegistrationDataByParameterName("lastName")?.clearSavedResponse()
        getRegistrationDataByParameterName("userName")?.clearSavedResponse()
        getRegistrationDataByParameterName("password")?.clearSavedResponse()
    }

}
