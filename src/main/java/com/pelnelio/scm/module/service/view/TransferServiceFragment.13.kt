package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.registration.model.PhoneSavedResponse
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail

/**
 * Move-in form handling for a service transfer, prefilled from the user's account or from the
 * move-out form.
 */
class TransferServiceFragment : BaseServiceFragment(){

    /**
     * Read only on the guest residential path for email and phones. When null, the phones fall
     * back to "".
     */
    private var validateAccountDataMoveOut: ValidatedAccount? = null


    /**
     * Defaults to false, so every path below takes the commercial branch unless this is set.
     */
    private var isResidentialMoveOut = false

    /**
     * Move-out form fields, searched by parameter name to copy names into the move-in form for
     * guests.
     */
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()

    // Fills in the personal information fields of the registration form for a move-in or move-out.
    private fun preFillPersonalInformation() {
        // Logged-in users get values from the stored profile and default service address, and the
        // fields are locked. Guests get values typed on the move-out form and from the validated
        // account.
        if (Utility.isUserLoggedIn()) {
            // If the user is logged in but no login user is stored, nothing is filled, not even
            // the customer type.
            if (SharedUser.getLogInUser() != null) {
                // Residential selects the "Residential" customer type. Otherwise the "Commercial"
                // type is selected.
                if (isResidentialMoveOut) {
                    val customerType =
                        getRegistrationDataByParameterName("CustomersTypes")
                    if (customerType != null) {
                        customerType.isDisabled = true

//SetCustomerType
                        for (childRegData in customerType.childRegistrationData!!) {
                            // Every matching child overwrites the saved response, so the last
                            // match wins. If no child matches, the customer type keeps whatever it
                            // held.
                            if (childRegData.parameterName.equals("Residential", true)) {
                                customerType.setSavedResponse(
                                    childRegData.id,
                                    childRegData.label
                                )
                            }
                        }
                    }
                    // Each field is filled only if the form defines it, and a missing source value
                    // is saved as "".
                    val firstName = getRegistrationDataByParameterName("firstName")
                    if (firstName != null) {
                        firstName.setSavedResponse(
                            firstName.id,
                            customerDetails?.firstName ?: ""
                        )
                        firstName.isDisabled = true
                    }

                    val lastName = getRegistrationDataByParameterName("lastName")
                    if (lastName != null) {
                        lastName.setSavedResponse(
                            lastName.id,
                            Utility.getDefaultServiceAddress()?.lastName ?: ""
                        )
                        lastName.isDisabled = true
                    }

                    // The stored date of birth is parsed as MM/dd/yyyy and saved in the app's
                    // user-friendly format. This field is not disabled, so it stays editable.
                    val dob = getRegistrationDataByParameterName("DOBMoveIn")
                    if (dob != null) {
                        dob.setSavedResponse(
                            dob.id,
                            SCMDateUtils.convertStringToGivenDateFormat(
                                Utility.getDefaultServiceAddress()?.dateOfBirth,
                                "MM/dd/yyyy",
                                Utility.getUserFriendlyDateFormat()
                            )
                        )
                    }

                    val mName = getRegistrationDataByParameterName("middleName")
                    if (mName != null) {
                        mName.setSavedResponse(
                            mName.id,
                            customerDetails?.middleName ?: ""
                        )
                        mName.isDisabled = true

                    }
                    val email = getRegistrationDataByParameterName("primaryEmail")
                    if (email != null) {
                        email.setSavedResponse(
                            email.id,
                            Utility.getDefaultServiceAddress()?.email ?: ""
                        )
                        email.isDisabled = true
                    }

                    val mobile = getRegistrationDataByParameterName("primaryPhone")
                    if (mobile != null) {
                        // A phone field's saved response is a JSON string. The PhoneSavedResponse
                        // is built from the field itself, only the number is replaced, and it is
                        // then serialized back.
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(mobile)
                        phoneSavedResponse.phoneNumber =
                            Utility.getDefaultServiceAddress()?.mobilePhone ?: ""
                        mobile.setSavedResponse(
                            mobile.id,
                            phoneSavedResponse.jsonObject.toString()
                        )
                        mobile.isDisabled = true

                    }

                    // Pre fill alternate number
                    val altMobile = getRegistrationDataByParameterName("altPhone")
                    if (altMobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(altMobile)
                        phoneSavedResponse.phoneNumber =
                            Utility.getDefaultServiceAddress()?.secondaryPhone ?: ""
                        altMobile.setSavedResponse(
                            altMobile.id,
                            phoneSavedResponse.jsonObject.toString()
                        )
                        altMobile.isDisabled = true
                    }

                } else {
                    // This lookup is by the label "CustomersTypes", not by parameter name, so this
                    // branch depends on the field's label text.
                    val customerType =
                        getRegistrationDataByLabel("CustomersTypes")
                    if (customerType != null) {
                        customerType.isDisabled = true

//SetCustomerType
                        for (childRegData in customerType.childRegistrationData!!) {
                            if (childRegData.parameterName.equals("Commercial", true)) {
                                customerType.setSavedResponse(
                                    childRegData.id,
                                    childRegData.label
                                )
                            }
                        }
                    }

                    val email = getRegistrationDataByParameterName("primaryEmail")
                    if (email != null) {
                        email.setSavedResponse(
                            email.id,
                            Utility.getDefaultServiceAddress()?.email ?: ""
                        )
                        email.isDisabled = true

                    }

                    // The company name is filled from the default service address's lastName.
                    val company = getRegistrationDataByParameterName("companyName")
                    if (company != null) {
                        company.setSavedResponse(
                            company.id,
                            Utility.getDefaultServiceAddress()?.lastName ?: ""
                        )
                        company.isDisabled = true
                    }

                    val mobile = getRegistrationDataByParameterName("primaryPhone")
                    if (mobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(mobile)
                        phoneSavedResponse.phoneNumber =
                            Utility.getDefaultServiceAddress()?.mobilePhone ?: ""
                        mobile.setSavedResponse(
                            mobile.id,
                            phoneSavedResponse.jsonObject.toString()
                        )
                        mobile.isDisabled = true
                    }

                    // Pre fill alternate number
                    val altMobile = getRegistrationDataByParameterName("altPhone")
                    if (altMobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(altMobile)
                        phoneSavedResponse.phoneNumber =
                            Utility.getDefaultServiceAddress()?.secondaryPhone ?: ""
                        altMobile.setSavedResponse(
                            altMobile.id,
                            phoneSavedResponse.jsonObject.toString()
                        )
                        altMobile.isDisabled = true
                    }
                }
            }
        } else {

            // Guests get the same customer-type selection as logged-in users before the name and
            // contact fields are filled.
            if (isResidentialMoveOut) {
                val customerType =
                    getRegistrationDataByParameterName("CustomersTypes")
                if (customerType != null) {
                    customerType.isDisabled = true

//SetCustomerType
                    for (childRegData in customerType.childRegistrationData!!) {
                        if (childRegData.parameterName.equals("Residential", true)) {
                            customerType.setSavedResponse(
                                childRegData.id,
                                childRegData.label
                            )
                        }
                    }
                }

            } else {
                val customerType =
                    getRegistrationDataByLabel("CustomersTypes")
                if (customerType != null) {
                    customerType.isDisabled = true

//SetCustomerType
                    for (childRegData in customerType.childRegistrationData!!) {
                        if (childRegData.parameterName.equals("Commercial", true)) {
                            customerType.setSavedResponse(
                                childRegData.id,
                                childRegData.label
                            )
                        }
                    }
                }

            }

            // Values entered on the move-out form
            val fName = if (isResidentialMoveOut)
                // The move-out parameter names carry a "MoveOut" suffix, and the company name uses
                // a capital C. The lookup must match these names as written.
                getRegistrationDataByParameterNameBase("firstNameMoveOut", registrationForms)
                    ?.savedResponse?.value ?: ""
            else ""

            val mName = if (isResidentialMoveOut)
                getRegistrationDataByParameterNameBase("middleNameMoveOut", registrationForms)
                    ?.savedResponse?.value ?: ""
            else ""

            val lName = if (isResidentialMoveOut)
                getRegistrationDataByParameterNameBase("lastNameMoveOut", registrationForms)
                    ?.savedResponse?.value ?: ""
            else ""

            // Only one of the name and company values is ever non-empty. Residential reads the
            // three names, and the rest read only the company name. The residential branch below
            // therefore writes "" into companyName.
            val companyNamePrefill = if (!isResidentialMoveOut)
                getRegistrationDataByParameterNameBase("CompanyNameMoveOut", registrationForms)
                    ?.savedResponse?.value ?: ""
            else ""

            // In the guest residential branch the fields stay editable; no isDisabled is set,
            // unlike the guest commercial branch.
            if (isResidentialMoveOut) {
                val firstName = getRegistrationDataByParameterName("firstName")
                if (firstName != null) {
                    firstName.setSavedResponse(
                        firstName.id,
                        fName)
                }

                val lastName = getRegistrationDataByParameterName("lastName")
                if (lastName != null) {
                    lastName.setSavedResponse(
                        lastName.id,
                            lName)
                }

                val middleName = getRegistrationDataByParameterName("middleName")
                if (middleName != null) {
                    middleName.setSavedResponse(
                        middleName.id,
                            mName)

                }

                val companyName = getRegistrationDataByParameterName("companyName")
                if (companyName != null) {
                    companyName.setSavedResponse(
                        companyName.id,
                            companyNamePrefill)
                }

                val email = getRegistrationDataByParameterName("primaryEmail")
                if (email != null) {
                        email.setSavedResponse(
                            email.id,
                            validateAccountDataMoveOut?.primaryEmail.parseString())

                }

                val mobile = getRegistrationDataByParameterName("primaryPhone")
                if (mobile != null) {
                    val phoneSavedResponse: PhoneSavedResponse =
                        Utility.getDynamicFormPhoneSavedResponse(mobile)
                    // Guest residential phones come from the validated move-out account. If it is
                    // null, both phones are saved as "".
                    phoneSavedResponse.phoneNumber = validateAccountDataMoveOut?.primaryPhone ?: ""
                    mobile.setSavedResponse(
                        mobile.id,
                        phoneSavedResponse.jsonObject.toString())

                }

                val altMobile = getRegistrationDataByParameterName("altPhone")
                if (altMobile != null) {
                    val phoneSavedResponse: PhoneSavedResponse =
                        Utility.getDynamicFormPhoneSavedResponse(altMobile)
                    phoneSavedResponse.phoneNumber = validateAccountDataMoveOut?.secondaryPhone ?: ""
                    altMobile.setSavedResponse(
                        altMobile.id,
                        phoneSavedResponse.jsonObject.toString())

                }
            } else {
                // Guest commercial email, company and phones are locked after filling.
                val email = getRegistrationDataByParameterName("primaryEmail")
                if (email != null) {
                        email.setSavedResponse(
                            email.id,
                            validateAccountDataMoveOut?.primaryEmail.parseString())
                            email.isDisabled = true
                }

                //CompanyName

                    val companyName = getRegistrationDataByParameterName("companyName")
                    if (companyName != null) {
                        companyName.setSavedResponse(
                            companyName.id,
                            companyNamePrefill)

                            companyName.isDisabled = true
                    }

                    val mobile = getRegistrationDataByParameterName("primaryPhone")
                    if (mobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(mobile)
                        // Guest commercial phones come from customerDetails, not from the
                        // validated account used for email above.
                        phoneSavedResponse.phoneNumber =
                            customerDetails?.primaryPhone ?: ""
                        mobile.setSavedResponse(
                            mobile.id,
                            phoneSavedResponse.jsonObject.toString())

                        mobile.isDisabled = true
                    }

                    val altMobile = getRegistrationDataByParameterName("altPhone")
                    if (altMobile != null) {
                        val phoneSavedResponse: PhoneSavedResponse =
                            Utility.getDynamicFormPhoneSavedResponse(altMobile)
                        phoneSavedResponse.phoneNumber =
                            customerDetails?.secondaryPhone ?: ""
                        altMobile.setSavedResponse(
                            altMobile.id,
                            phoneSavedResponse.jsonObject.toString())

                        altMobile.isDisabled = true
                    }

            }
        }
    }

    /**
     * When null, every field filled from it is saved as "".
     */
    private var customerDetails: ServiceCustomerDetail? = null


}
