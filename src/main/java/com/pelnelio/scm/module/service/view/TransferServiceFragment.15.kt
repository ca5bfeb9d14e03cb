package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

import java.util.ArrayList
import java.util.HashMap

class TransferServiceFragment : BaseServiceFragment() {

    lateinit var viewModel: ServiceViewModel
    private lateinit var binding: StartServiceFragmentBinding
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private var currentStep: Int = 0
    private var validateAccountDataMoveOut: ValidatedAccount? = null

    private var coApplicantAccountData: AccountData? = null

    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()
    private val moduleItems: ArrayList<AdapterDelegateModuleItem> = arrayListOf()

    var selectedPropertyAddressMoveIn: PropertyAddress? = null
    private fun prefillUserMoveInDetails() {
        var registrationData = getRegistrationDataByParameterName("firstNameMoveIn")
        registrationData?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.firstName ?: ""
            )
            // First name is locked only when the default service address supplies one. Otherwise
            // the user can type it.
            it.registrationValidation?.disabled =
                Utility.getDefaultServiceAddress()?.firstName.isNonEmptyString()
        }

        // Middle name comes from the logged-in user, not the default service address, and stays
        // editable.
        registrationData = getRegistrationDataByParameterName("middleNameMoveIn")
        registrationData?.let {
            it.setSavedResponse(
                it.id, SharedUser.getLogInUser()?.middleName ?: ""
            )
        }

        registrationData = getRegistrationDataByParameterName("lastNameMoveIn")
        registrationData?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.lastName ?: ""
            )
        }

        registrationData = getRegistrationDataByParameterName("DOBMoveIn")
        // The input and output patterns are the same, so the date stays in MM/dd/yyyy.
        registrationData?.let {
            it.setSavedResponse(
                it.id, SCMDateUtils.convertStringToGivenDateFormat(
                    Utility.getDefaultServiceAddress()?.dateOfBirth.clean(),
                    "MM/dd/yyyy",
                    "MM/dd/yyyy"
                )
            )
        }

        registrationData = getRegistrationDataByParameterName("emailAddressMoveIn")
        registrationData?.let {
            it.setSavedResponse(
                it.id,
                Utility.getDefaultServiceAddress()?.email ?: ""
            )
            it.registrationValidation?.disabled =
                Utility.getDefaultServiceAddress()?.email.isNonEmptyString()
        }

        registrationData = getRegistrationDataByParameterName("primaryPhoneMoveIn")
        registrationData?.let {
            // The phone answer is stored as JSON. The existing saved response is reused with only
            // its number replaced.
            val phoneSavedResponse = Utility.getDynamicFormPhoneSavedResponse(it)
            phoneSavedResponse.phoneNumber =
                Utility.getDefaultServiceAddress()?.mobilePhone ?: ""
            it.setSavedResponse(it.id, phoneSavedResponse.jsonObject.toString())
        }
        // This sits outside the let but uses safe calls, so it does nothing when the phone item is
        // missing.
        registrationData?.registrationValidation?.disabled =
            Utility.getDefaultServiceAddress()?.mobilePhone.isNonEmptyString()
    }

    // Rebuilds the rendered items for the current step; logged-in users see the steps shifted by one.
    private fun rearrangeItems(isScrollToTop: Boolean = true) {
        updateUI()
        // registrationForms.get throws IndexOutOfBoundsException if currentStep is not a valid
        // index, so currentStep must stay within the loaded forms.
        val form = registrationForms.get(currentStep)
        renderingItems.clear()
        renderingItems.addAll(getRenderingItemsBase(form))
        if (Utility.isUserLoggedIn()) {
            // Logged-in users reach the co-applicant page at step 4 and the APP/paperless page at
            // step 5. Guests reach them at steps 5 and 6.
            if (currentStep == 4)
            {
                // With no co-applicant account, the add-co-applicant child is preselected as the
                // saved answer and the keep/add choice items are then hidden.
                if (coApplicantAccountData ==null)
                {
                    getRegistrationDataByParameterName("existingCoAppOptions")?.let { registrationData ->
                        registrationData.childRegistrationData!!.forEach {
                            if (it.parameterName.equals("addCoApp", true)) {
                                registrationData.setSavedResponse(it.id,it.label)
                            }
                        }
                    }
                    // The list is built again after the saved response is set, so the items come
                    // from the updated data before the choice items are removed.
                    renderingItems.clear()
                    renderingItems.addAll(getRenderingItemsBase(form))
                    removeManageCoAppOptions()
                }
            }
            else if (currentStep == 5)
            {
                if (!shouldShowAPP()) {
                    removeAPPOptions()
                }
                if (!shouldShowPaperlessOption()) {
                    removePaperlessOptions()
                }
            }
        } else {
            if (currentStep == 5)
            {
                if (coApplicantAccountData ==null)
                {
                    getRegistrationDataByParameterName("existingCoAppOptions")?.let { registrationData ->
                        registrationData.childRegistrationData!!.forEach {
                            if (it.parameterName.equals("addCoApp", true)) {
                                registrationData.setSavedResponse(it.id,it.label)
                            }
                        }
                    }
                    renderingItems.clear()
                    renderingItems.addAll(getRenderingItemsBase(form))
                    removeManageCoAppOptions()
                }
            }
            else if (currentStep == 6)
            {
                if (!shouldShowAPP()) {
                    removeAPPOptions()
                }
                if (!shouldShowPaperlessOption()) {
                    removePaperlessOptions()
                }
                // Guests see the paperless offer on only one page. If the move-out account is not
                // registered it is dropped here at step 6. If it is registered it is dropped from
                // the registration page at step 8.
                if (!validateAccountDataMoveOut?.isAccountRegistered.parse()) {
                    removePaperLessFromSecurityDeposit()
                }
            }
            else if (currentStep == 8)
            {
                if (validateAccountDataMoveOut?.isAccountRegistered.parse()) {
                    removePaperLessFromRegistrationPage()
                }
            }
        }
        // Module items are rebuilt only after every removal, so the adapter never shows an item
        // that was hidden for this step.
        moduleItems.clear()
        moduleItems.addAll(getModuleItemsBase(renderingItems))
        // The whole list is replaced, so a full data-set change is signalled rather than per-item
        // changes.
        recyclerViewAdapter.notifyDataSetChanged()
        updateStepperData()
        if (isScrollToTop) {
            // The scroll is posted so that it runs after the new items have been handed to the
            // list.
            binding.rcvDynamicForms.post {
                binding.rcvDynamicForms.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * ArrayList.remove on an item that is not in the list does nothing, so each removal here is
     * safe to repeat.
     */
    private fun removeAPPOptions() {
        val setAPPOption = getRegistrationDataByParameterName("lblAPPEnroll")
        setAPPOption?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
        val setAPPEnroll = getRegistrationDataByParameterName("chkAPPEnroll")
        setAPPEnroll?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
    }

    private fun removeManageCoAppOptions() {
        getRegistrationDataByParameterName("existingCoAppOptions")?.let {
            renderingItems.remove(it)
        }
        getRegistrationDataByParameterName("keepCoApp")?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
        getRegistrationDataByParameterName("addCoApp")?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
    }
    private fun removePaperLessFromRegistrationPage(){
        getRegistrationDataByParameterName("lblAccountEnrollNonRegistered")?.let {
            renderingItems.remove(it)
        }
        getRegistrationDataByParameterName("enrollPaperlessBillingNonRegistered")?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
    }
    private fun removePaperLessFromSecurityDeposit(){
        getRegistrationDataByParameterName("lblPaperLessEnroll")?.let {
            renderingItems.remove(it)
        }
        getRegistrationDataByParameterName("enrollPaperlessBilling")?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
    }
    private fun removePaperlessOptions() {
        val lblPaperlessEnroll = getRegistrationDataByParameterName("lblPaperlessEnroll")
        lblPaperlessEnroll?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
        val enrollPaperlessBilling = getRegistrationDataByParameterName("enrollPaperlessBilling")
        enrollPaperlessBilling?.let { registrationData ->
            renderingItems.remove(registrationData)
        }
    }
    private fun sendMailStartServiceFail()
    {
        val params: HashMap<String, Any?> = HashMap()
        // Stop-service fields come from the validated move-out account, and start-service fields
        // come from the selected move-in address.
        params["stopServiceStreet"] = validateAccountDataMoveOut?.street.parseString()
        params["stopServiceUnit"] = validateAccountDataMoveOut?.houseNumber.parseString()
        params["stopServiceCity"] = validateAccountDataMoveOut?.city.parseString()
        params["stopServiceState"] = validateAccountDataMoveOut?.region.parseString()
        params["stopServiceZip"] = validateAccountDataMoveOut?.postalCode.parseString()
        params["startServiceStreet"] = selectedPropertyAddressMoveIn?.address1.parseString()
        params["startServiceUnit"] = selectedPropertyAddressMoveIn?.address2.parseString()
        params["startServiceCity"] = selectedPropertyAddressMoveIn?.cityName.parseString()
        params["startServiceState"] = selectedPropertyAddressMoveIn?.stateName.parseString()
        params["startServiceZip"] = selectedPropertyAddressMoveIn?.zipCode.parseString()
        params["name"] = customerName
        params["accountNumber"] = validateAccountDataMoveOut?.accountNumber.clean()
        params["customerNumber"] = validateAccountDataMoveOut?.bpNumber.clean()
        // Logged-in users use their account email. Guests use the primaryEmail form answer.
        params["emailAddress"] = if (Utility.isUserLoggedIn()) {
            SharedUser.getLogInUser()?.email ?: ""
        } else {
            val emailData = getRegistrationDataByParameterName("primaryEmail")
            emailData?.savedResponse?.value.parseString()
        }

        viewModel.sendTransferServiceFailMail(params)
    }


}
