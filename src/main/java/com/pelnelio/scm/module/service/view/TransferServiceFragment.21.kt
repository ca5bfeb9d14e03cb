package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class TransferServiceFragment : BaseServiceFragment() {

    private lateinit var binding: StartServiceFragmentBinding

    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    private var currentStep = 0
    private var newUnit: String = ""
    private var suggAddrSelection: String = ""
    private var isResidentialMoveOut: Boolean = false
    private var isBusinessSelected: Boolean = false
    private val registrationForms = arrayListOf<RegistrationForm>()

    private fun updateStepperData() {
        // currentStep indexes registrationForms directly, so it must stay within 0 until
        // registrationForms.size.
        binding.stepperContainer.txtStepperTitle?.text = registrationForms[currentStep].title

        // Maps the form page index to the position shown on the stepper
        val temp = if (Utility.isUserLoggedIn()) {
            when (currentStep) {
                1 -> 2
                2 -> 3
                3, 4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                else -> 1
            }
        } else {
            // Guests get extra pages, so several pages share one stepper position: page 6 shows
            // position 4, while a logged-in user's page 4 also shows 4. Pages 0 and 1 both fall to
            // position 1.
            when (currentStep) {
                2 -> 2
                3, 4 -> 3
                5, 6 -> 4
                7 -> 5
                8 -> 6
                9 -> 7
                else -> 1
            }
        }
        binding.stepperContainer.stepper?.setCurrentStateNumber(SCMStepper.getStateNumberByPosition(temp))
        // Stepper positions after 3 belong to the move-in part of the flow, so this flag follows
        // the page shown rather than the form data.
        isForMovein = temp > 3
    }

    private fun updateUI() {
        if (currentStep == 0) {
            binding.btnPrevious.text ="Cancel"
            binding.btnPrevious.makeVisible()
        } else {
            binding.btnPrevious.text = "Back"
            binding.btnPrevious.makeVisible()
        }
        // The first page always shows Next, even when it is also the last page.
        if (currentStep == 0 || currentStep != registrationForms.size - 1) binding.btnNext.text = "Next"
        else binding.btnNext.text = "SUBMIT"

        updateStepperData()
        // Skip is offered only on guest page 8.
        if (currentStep == 8 && !Utility.isUserLoggedIn()) {
            binding.laySkip.makeVisible()
        } else binding.laySkip.makeGone()

        // Pages 4 and 6 always re-enable Next when shown; this method never disables it.
        if (currentStep == 6
            || currentStep == 4) {
            binding.btnNext.isEnabled = true
        }


    }


    private fun validateFirstPageInformation() {


        // Only this exact id counts as residential; any other id, or no saved answer, is handled
        // as business.
        isResidentialMoveOut =
            getRegistrationDataByLabelBase(
                "RegistrationTypes",
                registrationForms
            )?.savedResponse?.id == "transfer_service_residential"

        isBusinessSelected = !isResidentialMoveOut
        var accountNum = ""

        if (isResidentialMoveOut) {
            accountNum =
                getRegistrationDataByParameterNameBase(
                    "accountNumber",
                    registrationForms
                )?.savedResponse?.value ?: ""
        } else {
            accountNum = getRegistrationDataByParameterNameBase(
                "accountNumber2",
                registrationForms
            )?.savedResponse?.value ?: ""
        }

        var dob = ""
        if (isResidentialMoveOut) {
            //------------DOB-------------
            dob = getRegistrationDataByParameterNameBase(
                "dob",
                registrationForms
            )?.savedResponse?.value ?: ""
            // Saved in the user-facing format and sent as yyyyMMdd. Business accounts send an
            // empty date.
            dob = SCMDateUtils.convertStringToGivenDateFormat(
                dob,
                Utility.getUserFriendlyDateFormat(),
                "yyyyMMdd"
            )
        }


        //----FirstNameMoveOut---

        var firstName = ""
        if (isResidentialMoveOut) {
            firstName = getRegistrationDataByParameterNameBase(
                "firstNameMoveOut",
                registrationForms
            )?.savedResponse?.value ?: ""
        }

        var middleName = ""
        if (isResidentialMoveOut) {
            middleName = getRegistrationDataByParameterNameBase(
                "middleNameMoveOut",
                registrationForms
            )?.savedResponse?.value ?: ""
        }


        //-------------LastNameMoveOut-----------------
        var lastName = ""
        if (isResidentialMoveOut) {
            lastName = getRegistrationDataByParameterNameBase(
                "lastNameMoveOut",
                registrationForms
            )?.savedResponse?.value ?: ""
        }


        // The service expects 0 for residential and 1 for business.
        var accountType =
            if (isResidentialMoveOut) 0 else 1
        var ssn = ""
        if (!isResidentialMoveOut) {
            // Only business accounts send the SSN, with the formatter's mask characters removed
            // first.
            ssn = Utility.unMaskText(
                getRegistrationDataByParameterNameBase(
                    "SSNMoveOut",
                    registrationForms
                )?.savedResponse?.value ?: "",
                Utility.getDefaultSSNNumberFormatter()
            )

        }


        var companyName = ""
        if (!isResidentialMoveOut) {
            companyName = getRegistrationDataByParameterNameBase(
                "CompanyNameMoveOut",
                registrationForms
            )?.savedResponse?.value ?: ""
        }

        showLoader()
        // Fields that don't apply to the chosen type go as empty strings. The arguments are
        // positional, so their order must match the call's signature.
        viewModel.validateUserAccount(
            accountNum,
            dob,
            firstName,
            lastName,
            accountType,
            ssn,
            companyName,
            null,
            false,
            true
        )

    }
    fun validateMailingAddress(validateMailingAddressData: ValidateMailingAddressData? = null) {
        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
        // For type "2" the values are copied into the generic fields on the same object, because
        // the validation call reads only street, addressLine2, state and city.
        if (selectedValidMailingAddressData?.addressType == "2") {
            selectedValidMailingAddressData?.addressLine2 = selectedValidMailingAddressData?.cmrOrUnit.orEmpty()
            selectedValidMailingAddressData?.street = selectedValidMailingAddressData?.pscBox.orEmpty()
            selectedValidMailingAddressData?.state = selectedValidMailingAddressData?.aeApAa.orEmpty()
            selectedValidMailingAddressData?.city = selectedValidMailingAddressData?.apoFpo.orEmpty()
        }
        // Type "3" skips remote validation and moves straight to the next page after pre-filling.
        if (selectedValidMailingAddressData?.addressType == "3") {
            preFillValues()
            loadNextPage()
        } else {
            showLoader()
            // A re-validation that carries an earlier result keeps the chosen suggestion and unit.
            // A fresh validation clears both so an earlier choice is not sent with a new address.
            if (validateMailingAddressData != null) {
                validateMailingAddressData?.addressType =
                    selectedValidMailingAddressData?.addressType.toString()
                viewModel.validateMixedDQMAddressDE(
                    street = selectedValidMailingAddressData?.street.orEmpty(),
                    cmtInitial = selectedValidMailingAddressData?.addressLine2.orEmpty(),
                    zipwithExtraDigit = selectedValidMailingAddressData?.postalCode.orEmpty(),
                    city = selectedValidMailingAddressData?.city.orEmpty(),
                    division = selectedValidMailingAddressData?.country.orEmpty(),
                    districtCode = selectedValidMailingAddressData?.state.orEmpty(),
                    data = selectedValidMailingAddressData,
                    isSuggestedAddress = suggAddrSelection,
                    newUnit = newUnit,
                    validateMailingAddressData = validateMailingAddressData
                )
            } else {
                suggAddrSelection = ""
                newUnit = ""
                viewModel.validateMixedDQMAddressDE(
                    street = selectedValidMailingAddressData?.street.orEmpty(),
                    cmtInitial = selectedValidMailingAddressData?.addressLine2.orEmpty(),
                    zipwithExtraDigit = selectedValidMailingAddressData?.postalCode.orEmpty(),
                    city = selectedValidMailingAddressData?.city.orEmpty(),
                    division = selectedValidMailingAddressData?.country.orEmpty(),
                    districtCode = selectedValidMailingAddressData?.state.orEmpty(),
                    data = selectedValidMailingAddressData,
                    isSuggestedAddress = suggAddrSelection,
                    newUnit = newUnit,
                    validateMailingAddressData = null
                )
            }
        }
    }


    private var isForMovein:Boolean = false
    internal lateinit var viewModel: ServiceViewModel
}
