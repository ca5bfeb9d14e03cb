package com.pelnelio.scm.module.registration.view

import android.os.Bundle
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import java.util.Locale

/**
 * Drives a paged dynamic registration form from one fragment. currentStep picks what Next does: 0
 * checks the account, 1 checks the password, 2 only advances, 3 submits the registration.
 */
public class ReRegistrationStep1Fragment : BaseFragment(), CheckboxAdapterDelegate.DependentFieldsCallback {
    private val renderingItems: ArrayList<RegistrationData> = ArrayList<RegistrationData>()

    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    private var primaryEmail: String = ""

    private var primaryPhone: String = ""

    private var uniqueId: String = ""

    private var bpNumber: String = ""

    private var bpNumberForUserBehaviour: String = ""

    private var customerNumber: String = ""

    private var contractAccountNumber: String = ""

    private var emailNotification = 0

    private var textNotification = 0

    private lateinit var viewModel: RegistrationViewModel

    private var isReRegistration = false

    private var validatedAccount: ValidatedAccount? = null

    private var reRegisterLegacyUid = ""

    private var currentStep = 0

    public companion object
    {
        // The keys are prefixed with the class name so they do not collide with other extras in
        // the same bundle.
        val EXTRA_Is_Reregitration: String =
            ReRegistrationStep1Fragment::class.java.name + ".EXTRA_IS_Reregitration"

        val EXTRA_legecy_Id: String =
            ReRegistrationStep1Fragment::class.java.name + ".EXTRA_legecyID"

        // The bundle is stored unchanged as the fragment arguments. Passing null leaves the
        // fragment with no arguments.
        public fun newInstance(bundle: Bundle?): ReRegistrationStep1Fragment {
            val fragment = ReRegistrationStep1Fragment()
            fragment.arguments = bundle
            return fragment
        }

        val TAG_NAME: String = ReRegistrationStep1Fragment::class.java.simpleName
    }

    private fun onNextClicked(fragment: ReRegistrationStep1Fragment, it: android.view.View?) {
        // check validations before next
        val pos = fragment.getInvalidFieldPosition()
        // -1 means every field passed. Otherwise every row is flagged for validation before the
        // refresh, so all rows show their errors at once. The list then scrolls to the first
        // invalid one.
        if (pos != -1) {
            fragment.renderingItems.forEach {
                it.registrationValidation?.needValidationCheck = true
            }
            fragment.recyclerViewAdapter.notifyDataSetChanged()
            fragment.binding.rcvDynamicForms?.smoothScrollToPosition(pos)
        } else {
            when (fragment.currentStep) {
                0 -> {
                    if (fragment.isReRegistration) {
                        fragment.showLoader()
                        // Re-registration looks the user up by legacy id and idNumber instead of
                        // validating an account number. A missing field is sent as an empty
                        // string.
                        fragment.viewModel.reRegisterLookUp(fragment.reRegisterLegacyUid, fragment.getRegistrationDataByParameterName("idNumber")?.savedResponse?.value ?: "")
                    } else {
                        // The entered account number is padded to the fixed length before
                        // validation. Step 3 later reads the raw value without this padding.
                        val accountNumber: String = fragment.getRegistrationDataByParameterName("accountNumber")?.savedResponse?.value?.makeFixedLengthAccountNumber()
                            ?: ""
                        val zipCode = fragment.getRegistrationDataByParameterName("postCode")?.savedResponse?.value
                            ?: ""
                        val dob = fragment.getRegistrationDataByParameterName("dob")?.savedResponse?.value
                            ?: ""
                        // Converts the user-facing date to the server form, so 15 March 1990
                        // becomes "19900315".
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
                        // The loader stays visible until a result arrives.
                        // onValidatedAccountChanged hides it.
                        fragment.showLoader()
                        fragment.viewModel.validateUserAccountDE(accountNumber, zipCode, ssNumber)
                    }
                }
                1 -> {
                    // The password is checked against the complexity rule here as well as by the
                    // field validation. A failed check keeps the user on this step.
                    if (Utility.isValidPassword(fragment.getRegistrationDataByParameterName("password")?.savedResponse?.value.clean())) {
                        if (fragment.isReRegistration) {
                            fragment.showReRegisterConfirmPopup()
                        } else {
                            // Only an explicit true takes the lookup path. A false flag, or no
                            // validated account, falls through to the residential/commercial call.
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
                2 -> {
                    fragment.loadNextPage()
                }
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
                    // Locale.ROOT keeps lowercasing independent of the device language. Under a
                    // Turkish locale, for example, "I" would otherwise become a dotless "ı".
                    fragment.primaryEmail = fragment.getRegistrationDataByParameterName("primaryEmail")?.savedResponse?.value.clean()
                        .lowercase(Locale.ROOT)
                    val primaryPhone = fragment.getRegistrationDataByParameterName("primaryPhone")?.let { Utility.getDynamicFormPhoneSavedResponse(it) }
                    val secondaryPhone = fragment.getRegistrationDataByParameterName("secondaryPhone")?.let { Utility.getDynamicFormPhoneSavedResponse(it) }
                    fragment.primaryPhone = primaryPhone?.phoneNumber ?: ""
                    // The primary and secondary phone types use different second arguments, 0 and
                    // 1, when their keys are absent.
                    val primaryPhoneType = parseInt(primaryPhone?.contactType?.key, 0)
                    val secondaryPhoneNumber = secondaryPhone?.phoneNumber ?: ""
                    val secondaryPhoneType = parseInt(secondaryPhone?.contactType?.key, 1)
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
                    // This is the account number as typed, unpadded.
                    billingAddressMap["accountNumber"] = fragment.contractAccountNumber
                    billingAddressMap["alias"] = fragment.uniqueId
                    billingAddressMap["customerNumber"] = fragment.customerNumber
                    billingAddressMap["deviceId"] = Utility.deviceIdForRegistration
                    billingAddressMap["deviceName"] = Utility.deviceManufacturer
                    billingAddressMap["deviceType"] = Utility.getDeviceType()
                    billingAddressMap["isCoApplicant"] = false
                    billingAddressMap["paperlessFlag"] = true
                    billingAddressMap["persona"] = 1
                    // The loader is shown before the request so the user cannot submit twice while
                    // it runs.
                    fragment.showLoader()
                    fragment.viewModel.registerUser(unamePassMap, billingAddressMap)
                }
            }
        }
    }

    private fun onBackClicked(fragment: ReRegistrationStep1Fragment, it: android.view.View?) {
        // At the first step Back leaves the flow. On later steps it moves back one page and keeps
        // the entered values.
        if (fragment.currentStep == 0) {
            fragment.goBack()
        } else {
            fragment.loadPrevPage()
        }
    }

    private fun onValidatedAccountChanged(
        fragment: ReRegistrationStep1Fragment,
        validatedAcc: ValidatedAccount?
    ) {
        fragment.hideLoader()
        fragment.validatedAccount = validatedAcc
        fragment.customerNumber = validatedAcc?.customerNumber.toString()
        // Precondition: validatedAcc must be non-null. The !! throws otherwise, after
        // validatedAccount and customerNumber have already been assigned.
        fragment.bpNumberForUserBehaviour = validatedAcc!!.bpNumber
        fragment.bpNumber = validatedAcc.bpNumber
        // The account data is updated before the next page loads, so that page renders with the
        // validated account number.
        fragment.updateAccountNumberInData(validatedAcc)
        fragment.loadNextPage()
    }


}
