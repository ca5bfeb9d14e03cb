package com.pelnelio.scm.module.registration.view

import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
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
import com.pelnelio.scm.module.registration.model.RegistrationResponse
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import com.pelnelio.scm.module.success.model.NewCreatedUser
import java.util.Locale

class ReRegistrationStep1Fragment : BaseFragment(), CheckboxAdapterDelegate.DependentFieldsCallback {
    private var currentStep = 0
    private val registrationForms = ArrayList<RegistrationForm>()
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private lateinit var viewModel: RegistrationViewModel
    private val renderingItems = ArrayList<RegistrationData>()
    private val moduleItems = ArrayList<AdapterDelegateModuleItem>()
    private var newCreatedUser: NewCreatedUser? = null
    private var validatedAccount: ValidatedAccount? = null
    private var fragmentCommListener: FragmentCommListener? = null
    private lateinit var onRadioGroupSelectionChanged: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged
    private lateinit var onCheckboxSelectionChanged: CheckboxAdapterDelegate.OnCheckboxSelectionChanged
    private lateinit var paymentPolicy: CheckboxAdapterDelegate.PaymentPolicy
    private var customerNumber: String = ""
    private var secondaryBp: String = ""
    private var userCreated: CreateUserRegis? = null
    private var primaryPhoneType: OptionItem? = null

    private fun postRegistrationUser(isRegistrationAsked: String) {
        showLoader()
        val requestBody = HashMap<String, Any>()
        requestBody["mobilAppFlag"] = "Y"
        // The uuid is empty when no user has been created yet.
        requestBody["uuid"] = userCreated?.uuid ?:""
        requestBody["action"] = "3"
        // Commercial users send secondaryBp as the customer number. Everyone else sends the
        // validated account's number, or an empty string when no account has been validated.
        if (validatedAccount!=null && validatedAccount!!.isCommercialUser) {
            requestBody["customerNumber"] = secondaryBp
        } else {
            requestBody["customerNumber"] = validatedAccount?.customerNumber ?: ""
        }
        requestBody["channel"] = "Mob"
        requestBody["mobileAppFlagUpdate"] = ""
        requestBody["myAccountFlag"] = isRegistrationAsked
        requestBody["myAccountFlagUpdate"] = ""
        // Locale.ROOT keeps the lowercasing independent of the device language, which matters for
        // letters such as the Turkish dotted and dotless i.
        requestBody["primaryEmail"] = clean(getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value).lowercase(
            Locale.ROOT)
        // The flag is empty when the entered email matches the validated one, ignoring case. A
        // null validated email never matches the non-null right side, so it yields "Y".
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
        // Only optionId "1" maps to "LL". Any other option, including no selection (defaulted to
        // "0"), maps to "MO".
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
        // A null or empty DOB sends an empty dateOfBirth and skips the conversion.
        if (isNonEmptyString(
                dobSelected
            )
        ) {
            // Reformats the chosen date, for example "03/14/1990" becomes "03-14-1990".
            val changedDate = SCMDateUtils.convertStringToGivenDateFormat(
                getRegistrationDataByParameterName("DOB")?.savedResponse?.value ?: "",
                "MM/dd/yyyy",
                "MM-dd-yyyy"
            )
            requestBody["dateOfBirth"] = changedDate
        } else {
            requestBody["dateOfBirth"] = ""
        }
        // The request map is built completely before this call, and the loader shown at the start
        // stays up until the view model responds.
        viewModel.postRegistrationUser(requestBody, true)
    }

    private fun prefilledStep1Data() {
        // Prefill runs only once a created user is present. A null account number or zip code is
        // passed through clean before it is saved.
        if (newCreatedUser != null) {
            getRegistrationDataByParameterName("accountNumber")?.let {
                it.setSavedResponse(it.id, clean(newCreatedUser?.accountNumber))
            }

            getRegistrationDataByParameterName("postCode")?.let {
                it.setSavedResponse(it.id, clean(newCreatedUser?.zipCode))
            }

        }
    }

    private fun rearrangeItems() {
        updateUI()
        // currentStep must be a valid index into registrationForms, otherwise this throws.
        val currentForm = registrationForms[currentStep]
        // renderingItems and moduleItems are rebuilt from scratch for each step, so they always
        // reflect only the current form.
        renderingItems.clear()
        if (currentForm.registrationData != null) {
            renderingItems.addAll(getChildItems(currentForm.registrationData!!))
        }
        moduleItems.clear()
        for (data in renderingItems) {
            // Types not listed below get no module item, so they are silently left out of the
            // list.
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
                        this.getSelectDelegateCallbackBase(),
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
                    // Password entries are never shown among the review items.
                    moduleItems.add(
                        ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                           getReviewItem(data)
                        )
                    )
                }
            }
        }
        // The whole list was rebuilt above, so every row is refreshed rather than notifying
        // individual changes.
        recyclerViewAdapter.notifyDataSetChanged()

        updateStepperData()
    }

    private fun resendActivationLink(response: RegistrationResponse) {
        showLoader()
        viewModel.resendActivationLink(response.userId)
    }
    /**
     * Recursively clears saved responses across the child and subform tree, keeping only fields
     * that match selectedLabel.
     */
    private fun resetSavedDataExcept(
        data: RegistrationData,
        selectedLabel: RegistrationData
    ) {
        // isPaperless is always reset to "1" rather than cleared. The early return also leaves its
        // children and subforms untouched.
        if (data.parameterName == "isPaperless"){
            data.setSavedResponse(data.id,"1")
            return
        }
        // Only a node whose parameterName matches the selected label keeps its saved response. The
        // recursion still walks the children of both branches, so nested fields are cleared unless
        // they match too.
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

    private fun setListenerOnWidgets() {
        binding.btnVerify.setOnClickListener { onVerifyClick() }
        binding.btnNext.setOnClickListener { onNextClick() }
        binding.btnPrevious.setOnClickListener {
            fragmentCommListener?.loadModuleFragment("REG_STEP_TWO", null)
        }
    }

}
