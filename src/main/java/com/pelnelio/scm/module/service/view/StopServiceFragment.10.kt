package com.pelnelio.scm.module.service.view

import android.os.Bundle
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import org.json.JSONObject

/**
 * Fragment that builds and submits a stop-service (move-out) request from the answers held in
 * registrationForms.
 */
public class StopServiceFragment constructor() :
    BaseServiceFragment(), MailingAddressCallBack {
  private lateinit var viewModel: ServiceViewModel

  private var matCodeData: ArrayList<MatCodeInstallment> = ArrayList()

  private val registrationForms: ArrayList<RegistrationForm> = ArrayList()

  private var validateAccountData: ValidatedAccount? = null

  private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

  /**
   * Collects the answers into a map with a nested "extension" JSON object, then hands it to the
   * view model.
   */
  public fun submitFinalRequestDE() {
    val jsonObject: HashMap<String, Any?> = HashMap()
    jsonObject["contractId"] = ""

    jsonObject["installationNumbers"] = MatCodeInstallment.getOnlyInstallationId(matCodeData)
    jsonObject["accountNumber"] = validateAccountData?.accountNumber ?: ""

    // Turns a saved date like "MMMM dd, yyyy" into "yyyy-MM-dd"; an empty string is passed when no
    // appointment date was saved.
    jsonObject["moveOutDate"] =
        SCMDateUtils.convertStringToGivenDateFormat(
            getRegistrationDataByParameterName("appoinmentDate")?.savedResponse?.value ?: "",
            "MMMM dd, yyyy",
            "yyyy-MM-dd"
        )
    var uuid: String
    var isAuth = false
    // Guests send IsAuth false and an empty Uuid; only a logged-in user sends an id.
    if (SharedUser.isLoggedIn) {
      isAuth = true
      uuid = SharedUser.logInUser?.id.toString()
    } else {
      uuid = ""
    }

    jsonObject["IsAuth"] = isAuth
    jsonObject["Uuid"] = uuid

    val jsonInstallObject = JSONObject()
    jsonInstallObject.put(
        "customerNumber",
        if (SharedUser.isLoggedIn) {
          SharedUser.loggedInBPNumber
        } else {
          validateAccountData?.customerNumber ?: ""
        })
    jsonInstallObject.put(
        "primaryBP",
        if (SharedUser.isLoggedIn) {
          Utility.defaultServiceAddress?.customerNumber ?: ""
        } else {
          validateAccountData?.customerNumber ?: ""
        })
    // If no address is selected yet, addressType is sent as the number 0.
    jsonInstallObject.put("addressType", selectedValidMailingAddressData?.addressType ?: 0)
    // Blank defaults; the addressType "1" branch puts these keys again, and JSONObject.put
    // replaces the earlier value.
    jsonInstallObject.put("poPostalCode", "")

    jsonInstallObject.put("poBox", "")
    jsonInstallObject.put("country", selectedValidMailingAddressData?.country ?: "")

    jsonInstallObject.put("premiseNumber", validateAccountData?.premiseNumber ?: "")
    jsonInstallObject.put("channel", "Mob")

    // From here on, the fields read the address taken from registrationForms; addressType and
    // country above used the value held before this assignment.
    selectedValidMailingAddressData =
        getSelectedValidMailingAddressData(registrationForms)
    jsonInstallObject.put(
        "requestorPH",
        Utility.removeSpecialChar(selectedValidMailingAddressData?.phoneNumber ?: "")
    )
    // Only the first mat code is sent, even when several installations are listed.
    jsonInstallObject.put(
        "soMatCode",
        matCodeData.firstOrNull()?.matCode.clean()
    )
    jsonInstallObject.put("accessInstruction", "")
    jsonInstallObject.put(
        "requestorName",
        if (SharedUser.isLoggedIn) {
          Utility.defaultServiceAddress?.customerName ?: ""
        } else {
          getRegistrationDataByParameterNameBase("requesterName", registrationForms)?.savedResponse?.value
              ?: ""
        }
    )

    jsonInstallObject.put("careOf", selectedValidMailingAddressData?.careOf ?: "")

    // When addressType is null or not "0" to "3", no branch runs and the address keys other than
    // the defaults above are left out.
    if (selectedValidMailingAddressData?.addressType == "0") {
      // Street is split into house number and the rest of the street name
      val splitAddress = selectedValidMailingAddressData?.street?.trim()
          ?.split(" ", limit = 2)
      // With "12 Main Street", houseNumber is "12" and street is "Main Street"; a single word such
      // as "Main" goes to street with an empty houseNumber.
      if (splitAddress != null && splitAddress.size == 2) {
        jsonInstallObject.put("street", splitAddress[1])
        jsonInstallObject.put("houseNumber", splitAddress[0])
      } else {
        jsonInstallObject.put(
            "street", selectedValidMailingAddressData?.street ?: ""
        )
        jsonInstallObject.put("houseNumber", "")
      }
      jsonInstallObject.put(
          "apartmentNumber",
          selectedValidMailingAddressData?.addressLine2 ?: ""
      )

      jsonInstallObject.put("city", selectedValidMailingAddressData?.city ?: "")
      jsonInstallObject.put("region", selectedValidMailingAddressData?.state ?: "")

      jsonInstallObject.put(
          "cityPostalCode",
          selectedValidMailingAddressData?.postalCode ?: ""
      )
    } else if (selectedValidMailingAddressData?.addressType == "1") {
      jsonInstallObject.put(
          "city", selectedValidMailingAddressData?.po_box_city ?: ""
      )

      jsonInstallObject.put(
          "poBox",
          Utility.removePOBOXText(selectedValidMailingAddressData?.po_box_number ?: "")
      )
      jsonInstallObject.put("region", selectedValidMailingAddressData?.state ?: "")

      jsonInstallObject.put(
          "poPostalCode",
          selectedValidMailingAddressData?.po_box_zipcode ?: ""
      )
    } else if (selectedValidMailingAddressData?.addressType == "2") {
      jsonInstallObject.put("houseNumber", selectedValidMailingAddressData?.pscBox ?: "")
      jsonInstallObject.put("street", selectedValidMailingAddressData?.cmrOrUnit ?: "")
      jsonInstallObject.put("city", selectedValidMailingAddressData?.apoFpo ?: "")

      jsonInstallObject.put("region", selectedValidMailingAddressData?.aeApAa ?: "")

      jsonInstallObject.put(
          "cityPostalCode",
          selectedValidMailingAddressData?.postalCode ?: ""
      )
    } else if (selectedValidMailingAddressData?.addressType == "3") {
      jsonInstallObject.put("houseNumber", selectedValidMailingAddressData?.street ?: "")
      jsonInstallObject.put(
          "street",
          selectedValidMailingAddressData?.addressLine2 ?: ""
      )
      jsonInstallObject.put(
          "city",
          selectedValidMailingAddressData?.addressLine3 ?: ""
      )

      jsonInstallObject.put("apartmentNumber", "")

      jsonInstallObject.put("cityPostalCode", "")
      jsonInstallObject.put("region", "")
    }

    jsonObject["extension"] = jsonInstallObject

    showLoader()
    viewModel.createMoveOutExecute(jsonObject)
  }

  private fun getRegistrationDataByParameterName(findingParameter: String): RegistrationData? {
    return getRegistrationDataByParameterNameBase(findingParameter, registrationForms)
  }

  public companion object {
    public val TAG_NAME: String = "StopServiceFragment"

    /**
     * A null bundle leaves the fragment's arguments unset.
     */
    public fun newInstance(bundle: Bundle?): StopServiceFragment {
      val moveInFormDEFragment = StopServiceFragment()
      if (bundle != null) {
        moveInFormDEFragment.arguments = bundle
      }
      return moveInFormDEFragment
    }
  }
}
