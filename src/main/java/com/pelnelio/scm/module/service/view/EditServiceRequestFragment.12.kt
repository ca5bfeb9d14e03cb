package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.common.model.SCMState

class EditServiceRequestFragment : BaseServiceFragment() {

    private var mailingAddress: MailingAddress? = null
    private var customerName = ""
    private var phoneNumber = ""
    private var countries = Utility.getUserCountries()
    /**
     * Starts empty; state lookups above only find a match once this list is populated.
     */
    private var states = arrayListOf<SCMState>()

    /**
     * This function will prefill all address types with existing mailing address values
     * for registration form
     */
    private fun preFillMailingAddress() {

        //pre fill mailing address logic from saved response
        getRegistrationDataByParameterName("primaryPhone")?.let { phoneNumsData ->
            val selectPhoneNumberModel =
                Utility.getDynamicFormPhoneSavedResponse(phoneNumsData).apply {
                    // The label is required: inside apply, a bare phoneNumber names the model's
                    // own property, so the line would assign that property to itself and drop the
                    // fragment's number.
                    phoneNumber = this@EditServiceRequestFragment.phoneNumber
                }
            phoneNumsData.setSavedResponse(
                phoneNumsData.id,
                "${selectPhoneNumberModel.jsonObject}"
            )
        }

        getRegistrationDataByParameterName("customerName")?.let { registrationdata ->
            registrationdata.setSavedResponse(
                registrationdata.id,
                customerName
            )
            // The name field is locked only when a name is known; an empty name leaves it
            // editable.
            registrationdata.registrationValidation?.disabled = customerName.isNonEmptyString()
        }

        // A null address or an addressType other than "0" to "3" falls to the empty branch, so
        // only the phone and name are prefilled.
        when (mailingAddress?.addressType) {
            "0" -> {
                // The first argument here is a fixed option id paired with its label, not
                // dynForm.id as for the other fields.
                getRegistrationDataByParameterName("AddressTypes")?.setSavedResponse("ctr22", "Standard")
                getRegistrationDataByParameterName("SAddressLine")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.address1.orEmpty()
                    )
                }
                getRegistrationDataByParameterName("SAddressLine2")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.address2.orEmpty()
                    )
                }
                getRegistrationDataByParameterName("SCity")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.city.orEmpty()
                    )
                }

                getRegistrationDataByParameterName("SState")?.let { dynForm ->
                    val scmStates = states.find { it.stateCode.equals(mailingAddress?.state, true) }
                    Utility.getDynamicFormSelectSavedResponse(dynForm).let {
                        it.selectedItem = OptionItemImpl(scmStates?.stateCode.orEmpty(), scmStates?.stateName.orEmpty())
                        // Writes "{}" when the select model yields no JSON, so the saved response
                        // is never null.
                        dynForm.setSavedResponse(dynForm.id, it.jsonObject?.toString() ?: "{}")
                    }
                }

                getRegistrationDataByParameterName("SPostalcode")?.let { dynForm ->
                    dynForm.setSavedResponse(dynForm.id, mailingAddress?.zipCode.orEmpty())
                }
            }

            "1" -> {
                getRegistrationDataByParameterName("AddressTypes")?.setSavedResponse("ctr28", "P.O. Box")
                getRegistrationDataByParameterName("POBox")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.poBoxAdress.orEmpty()
                    )
                }
                getRegistrationDataByParameterName("POBoxCity")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.city.orEmpty()
                    )
                }

                getRegistrationDataByParameterName("POBoxState")?.let { dynForm ->
                    val scmStates = states.find { it.stateCode.equals(mailingAddress?.state, true) }
                    Utility.getDynamicFormSelectSavedResponse(dynForm).let {
                        it.selectedItem = OptionItemImpl(scmStates?.stateCode.orEmpty(), scmStates?.stateName.orEmpty())
                        dynForm.setSavedResponse(dynForm.id, it.jsonObject?.toString() ?: "{}")
                    }
                }

                getRegistrationDataByParameterName("POBoxPostalcode")?.let { dynForm ->
                    dynForm.setSavedResponse(dynForm.id, mailingAddress?.zipCode.orEmpty())
                }
            }

            "2" -> {
                getRegistrationDataByParameterName("AddressTypes")?.setSavedResponse("ctr33", "Military")
                // Military addresses store the PSC/box text in address1 and the unit in address2;
                // both pass through Utility helpers rather than being copied raw.
                getRegistrationDataByParameterName("militaryAddressPSCBox")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        Utility.getPSCText(mailingAddress?.address1.orEmpty())
                    )
                }
                getRegistrationDataByParameterName("MilitaryUnit")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        Utility.getCMRUnitext(mailingAddress?.address2.orEmpty())
                    )
                }

                // The APO/FPO/DPO choice is looked up from the city value, again ignoring case.
                getRegistrationDataByParameterName("APO_FPO_DPO")?.let { dynForm ->
                    val titledItem =
                        Utility.getAPO_FPO_DPO().find { it.optionId.equals(mailingAddress?.city, true) }
                    Utility.getDynamicFormSelectSavedResponse(dynForm).let {
                        it.selectedItem = OptionItemImpl(titledItem?.optionId.orEmpty(), titledItem?.title.orEmpty())
                        dynForm.setSavedResponse(dynForm.id, it.jsonObject?.toString() ?: "{}")
                    }
                }

                // The AE/AP/AA choice is looked up from the state value.
                getRegistrationDataByParameterName("AE_AP_AA")?.let { dynForm ->
                    val titledItem = Utility.getAeApAA().find { it.optionId.equals(mailingAddress?.state, true) }
                    Utility.getDynamicFormSelectSavedResponse(dynForm).let {
                        it.selectedItem = OptionItemImpl(titledItem?.optionId.orEmpty(), titledItem?.title.orEmpty())
                        dynForm.setSavedResponse(dynForm.id, it.jsonObject?.toString() ?: "{}")
                    }
                }

                getRegistrationDataByParameterName("MilitaryPostalCode")?.let { dynForm ->
                    dynForm.setSavedResponse(dynForm.id, mailingAddress?.zipCode.orEmpty())
                }
            }

            "3" -> {
                getRegistrationDataByParameterName("AddressTypes")?.setSavedResponse("ctr397", "Foreign")
                getRegistrationDataByParameterName("FAddressLine")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.address1.orEmpty()
                    )
                }
                getRegistrationDataByParameterName("FAddressLine2")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.address2.orEmpty()
                    )
                }
                getRegistrationDataByParameterName("FAddressLine3")?.let { dynForm ->
                    dynForm.setSavedResponse(
                        dynForm.id,
                        mailingAddress?.address3.orEmpty()
                    )
                }

                // Foreign addresses fill a country select but write no state or postal code.
                getRegistrationDataByParameterName("FCountry")?.let { dynForm ->
                    val country = countries.find { it.countryCode.equals(mailingAddress?.country, true) }
                    Utility.getDynamicFormSelectSavedResponse(dynForm).let {
                        it.selectedItem =
                            OptionItemImpl(country?.countryCode.orEmpty(), country?.countryName.orEmpty())
                        dynForm.setSavedResponse(dynForm.id, it.jsonObject?.toString() ?: "{}")
                    }
                }
            }

            else -> {

            }
        }

        // Runs after every branch, including the empty one, once all saved responses are set.
        rearrangeItems()
    }

}
