package com.pelnelio.scm.module.registration.view

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.ReRegistrationStep1FragmentBinding
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scm.module.registration.model.PhoneSavedResponse
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import com.pelnelio.scm.module.success.model.NewCreatedUser
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

class ReRegistrationStep1Fragment : BaseFragment(), CheckboxAdapterDelegate.DependentFieldsCallback {
    // region lateinit variables
    lateinit var binding: ReRegistrationStep1FragmentBinding
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private lateinit var viewModel: RegistrationViewModel

    private lateinit var outageViewModel: OutageViewModel
    private lateinit var serviceViewModel: ServiceAccountViewModel
    private lateinit var preferenceViewModel: NotificationPreferenceViewModel

    private var fragmentCommListener: FragmentCommListener? = null
    private lateinit var uniqueId: String
    private lateinit var primaryEmail: String

    private lateinit var selectDelegateCallback: SelectAdapterDelegate.SelectDelegateCallback

    // endregion

    // region private nullable variables
    private var newCreatedUser: NewCreatedUser? = null
    private var userCreated: CreateUserRegis? = null
    private var validatedAccount: ValidatedAccount? = null
    // endregion

    // region public variables
    var isUsernameAvailable: Boolean = false
        private set
    // endregion

    //region  private variables

    private var currentStep: Int = 0

    private var isReRegistration = false
    private var reRegisterLegacyUid: String = ""
    private val moduleItems = arrayListOf<AdapterDelegateModuleItem>()
    var validationError: ErrorObserver? = null
        private set
    private val registrationForms = arrayListOf<RegistrationForm>()
    //endregion

    lateinit var bpNumber: String

    /**
     * Prefills the step-one form fields from the validated account; when newCreatedUser is
     * present, its DOB, phone and phone type take precedence over the account's.
     */
    private fun updateAccountNumberInData(account: ValidatedAccount?) {
        /**
         * Organization Name
         */
        val organizationName = getRegistrationDataByParameterName("organizationName")
        organizationName?.setSavedResponse(organizationName.id, account?.orgName.clean())
        // The organization name is always locked, even when the account has none.
        organizationName?.registrationValidation?.disabled =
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
        // Null when the form has no PhoneTypeReg field, which leaves both phone-type branches
        // below as no-ops.
        val savedPhoneTypeRegData = phoneTypeRegData?.let {
            Utility.getDynamicFormSelectSavedResponse(
                it
            )
        }

        // DOB is only prefilled from newCreatedUser; without it the DOB field keeps its current
        // value.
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

        // Phone number and phone type are only written for non-commercial accounts; commercial and
        // null accounts keep whatever those fields held.
        if (account != null && !account.isCommercialUser()) {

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
        // Locked only when the account supplies a non-empty first name, so the user can still type
        // one when it is missing.
        firstName?.registrationValidation?.disabled =
            account?.firstName?.isNonEmptyString() == true

        /**
         * LastName
         */
        val lastName = getRegistrationDataByParameterName("lastName")
        lastName?.setSavedResponse(
            lastName.id,
            account?.lastName ?: ""
        )

        lastName?.registrationValidation?.disabled =
            account?.lastName?.isNonEmptyString() == true

    }

    private fun updateIPLockToServer() {
        showLoader()
        viewModel.setIPLockCount()

    }

    /**
     * Builds the nickname request: every primary account, plus only the checked secondary
     * accounts.
     */
    private fun updateNickName() {
        /**
         * Create Update Nick Name Request
         */
        val params = HashMap<String, Any>().apply {
            // Falls back to an empty uuid when no user has been created yet.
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
                // Primary accounts are sent with role "1" and linked accounts with role "38".
                jsonObject.put("roleId", "1")
                accountDetailArray.put(jsonObject)
            }

            /**
             * Add Linked Accounts in Request

             */
            validatedAccount?.secondaryAccounts?.forEach {
                // Unchecked secondary accounts are left out of the request.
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

            // Sent as an empty array when validatedAccount is null or has no accounts.
            put("accountDetails", accountDetailArray)
        }

        /**
         * Update NickName on Server
         */
        showLoader()
        viewModel.reRegisterUpdateNickName(params)
    }

    private fun updateStepperData() {
        binding.stepperContainer.txtStepperTitle?.apply {
            // Throws if currentStep is not a valid index into registrationForms.
            text = registrationForms[currentStep].title
        }

        binding.stepperContainer.stepper?.apply {
            // The stepper position is one-based, so step 0 maps to position 1.
            currentStateNumber = SCMStepper.getStateNumberByPosition(
                currentStep + 1
            )
        }
    }

    private fun updateUI() {
        // On the first step the button leaves the flow, so it reads Cancel instead of Back.
        if (currentStep == 0) {
            binding.btnPrevious.text = getLabelText(R.string.ML_CANCEL)
        } else {
            binding.btnPrevious.text = getLabelText(R.string.ML_Back)
        }

        updateStepperData()
    }

    private fun validateOtpApiCall(otpPin: String) {
        showLoader()
        viewModel.validateOTP(otpPin, userCreated)
    }

    // region overridden methods
    override fun initViewModel() {
        // All view models are scoped to this fragment, not shared with the host activity.
        outageViewModel = ViewModelProvider(this).get(OutageViewModel::class.java)
        viewModel =
            ViewModelProvider(this).get(RegistrationViewModel::class.java)
        preferenceViewModel =
            ViewModelProvider(this).get(NotificationPreferenceViewModel::class.java)
        serviceViewModel =
            ViewModelProvider(this).get(ServiceAccountViewModel::class.java)
    }

    fun extraC4CParams(): HashMap<String, Any>? {
        return HashMap<String, Any>().also {

            // uniqueId is assigned in onCreate, so calling this earlier throws for the
            // uninitialized lateinit.
            it["uniqueId"] = uniqueId
            it["email"] = primaryEmail
        }
    }

    override fun getAnalyticsScreenName(): String {
        return "Re-registration"
    }

    override fun getDependentFieldValueByParameterName(parameterName: String): RegistrationData? {
        return getRegistrationDataByParameterName(parameterName)
    }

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
        // A safe cast: the listener stays null when the host does not implement
        // FragmentCommListener.
        fragmentCommListener = context as? FragmentCommListener
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes back to step backwards; on step 0 false lets the host handle it.
        if (currentStep > 0) {
            loadPrevPage()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resetting first gives each form start a fresh unique id before it is read.
        SharedUser.resetUniqueId()
        uniqueId = SharedUser.getUniqueId()
        logR2Event("form_start")
        isReRegistration = arguments?.getBoolean(EXTRA_Is_Reregitration, false) ?: false

        // The typed getSerializable overload exists only from API 33; older versions use the
        // deprecated call with a safe cast, which gives null on a type mismatch.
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
        isReRegistration = arguments?.getBoolean(EXTRA_Is_Reregitration, false) ?: false

        // The form is set up before the adapter is built from moduleItems.
        initRegistrationForm()

        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerList())

        binding =
            ReRegistrationStep1FragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initItemContentViews()
        setUpRecycleView()
        setListenerOnWidgets()
        applyAccessibilityOnView()
        rearrangeItems()

        if (isReRegistration) {
            // The legacy id is read here, ahead of the token validation call.
            reRegisterLegacyUid = arguments?.getString(EXTRA_legecy_Id, "") ?: ""

            callApiToValidateToken()
        }

        initializeOtpBottomSheet()

        // Prefill runs last, once the views, recycler view and listeners are set up.
        prefilledStep1Data()
    }

    /**
     * Reading this before selectDelegateCallback is assigned throws
     * UninitializedPropertyAccessException.
     */
    val selectDelegateCallbackBase: SelectAdapterDelegate.SelectDelegateCallback
        get() = this.selectDelegateCallback
    // endregion
}
