package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Collects move-out and move-in details for a service transfer and submits them as one request.
 */
class TransferServiceFragment : BaseServiceFragment() {
    var customerNumber = ""
    private var secDepAmount = 0.0
    private var selectedPemise: OptionItem? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    lateinit var viewModel: ServiceViewModel
    /**
     * Installments for the move-out side. Only the first entry's matCode is sent as soMatCode.
     */
    private var matCodeData: ArrayList<MatCodeInstallment> = ArrayList()
    private var matCodeDataMoveIn: ArrayList<MatCodeInstallment> = ArrayList()
    /**
     * Each entry becomes one zPreRequisitesNav item in the move-in data.
     */
    private var pendingDocs: ArrayList<PreRequisiteSubmitData> = ArrayList()
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()

    // Builds the move-out and move-in transfer request, submits it, then submits the move-in date of birth.
    private fun submitFinalRequest() {
        val contractAccount: String?
        val input = HashMap<String, Any>()
        input["channel"] = "Mob"
        // Falls back to "" when there is no default service address, the same as the other
        // getDefaultServiceAddress lookups here.
        input["loginUserBP"] = Utility.getDefaultServiceAddress()?.customerNumber ?: ""
        input["processCode"] = "TRAN"
        val moveOutDataArray = JSONArray()
        val moveOutData = JSONObject()
        moveOutData.put("zMoveOutInstallationsNav", MatCodeInstallment.getOnlyInstallationId(matCodeData))
        moveOutData.put("accessInstruction", "")
        contractAccount = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        moveOutData.put("contractAccount", contractAccount)
        // Move-out and move-in both read the same "appoinmentDate" field, converted from "MMMM dd,
        // yyyy" to "yyyy-MM-dd".
        moveOutData.put("moveOutDate", SCMDateUtils.convertStringToGivenDateFormat(getRegistrationDataByParameterNameBase("appoinmentDate",registrationForms)?.savedResponse?.value ?: "", "MMMM dd, yyyy", "yyyy-MM-dd"))
        moveOutData.put("premiseID", validateAccountDataMoveOut?.premiseNumber ?: "")
        // The move-out primaryBP comes from the validated move-out account. The move-in primaryBp
        // and loginUserBP use the default service address instead.
        moveOutData.put("primaryBP", validateAccountDataMoveOut?.customerNumber ?: "")
        moveOutData.put("requestorName", Utility.getDefaultServiceAddress()?.customerName ?: "")
        // The move-out phone comes from the selected mailing address. The move-in phone comes from
        // the default service address.
        moveOutData.put("requestorPH", Utility.removeSpecialChar(selectedValidMailingAddressData?.phoneNumber ?: ""))
        // Only the first installment's matCode is sent. An empty matCodeData passes null to clean.
        moveOutData.put("soMatCode",
                                                                          clean( matCodeData.firstOrNull()?.matCode))


        val mailingAddressObject = JSONObject()
        mailingAddressObject.put("poBoxAdress", "")
        mailingAddressObject.put("country", selectedValidMailingAddressData?.country)
        // Country and careOf are written before the branch, so every address type sends them. The
        // "0" branch writes country again with the same value.
        mailingAddressObject.put("careOf", selectedValidMailingAddressData?.careOf)


        // addressType picks the mailing address shape: "0" gives ST, "1" gives PO, "2" gives MI
        // and "3" gives IN. Any other value, or no mailing data, leaves only poBoxAdress, country
        // and careOf in the object.
        if(selectedValidMailingAddressData?.addressType  == "0"){
            mailingAddressObject.put("internationAddrx", "")
            mailingAddressObject.put("location", "")
            mailingAddressObject.put("mailingaddrType", "ST")
            mailingAddressObject.put("city", selectedValidMailingAddressData?.city)
            mailingAddressObject.put("street", Utility.getStreet(selectedValidMailingAddressData?.street))
            mailingAddressObject.put("houseNum1", Utility.getHouseNumber(selectedValidMailingAddressData?.street))
            mailingAddressObject.put("houseNum2", selectedValidMailingAddressData?.addressLine2)
            mailingAddressObject.put("region", selectedValidMailingAddressData?.state)
            mailingAddressObject.put("country", selectedValidMailingAddressData?.country)
            mailingAddressObject.put("zipCode", selectedValidMailingAddressData?.postalCode)
        }else{
            if(selectedValidMailingAddressData?.addressType  == "1"){
                mailingAddressObject.put("houseNum1", "")
                mailingAddressObject.put("street", "")
                mailingAddressObject.put("mailingaddrType", "PO")
                mailingAddressObject.put("poBoxAdress", Utility.removePOBOXText(selectedValidMailingAddressData?.po_box_number))
                mailingAddressObject.put("city1", selectedValidMailingAddressData?.po_box_city)
                mailingAddressObject.put("region", selectedValidMailingAddressData?.state)
                mailingAddressObject.put("zipCode", selectedValidMailingAddressData?.po_box_zipcode)
            }else{
                if(selectedValidMailingAddressData?.addressType  == "2"){
                    mailingAddressObject.put("mailingaddrType", "MI")
                    mailingAddressObject.put("street", selectedValidMailingAddressData?.cmrOrUnit)
                    mailingAddressObject.put("houseNum1", selectedValidMailingAddressData?.pscBox)
                    mailingAddressObject.put("city1", selectedValidMailingAddressData?.apoFpo)
                    mailingAddressObject.put("region", selectedValidMailingAddressData?.aeApAa)
                    mailingAddressObject.put("zipCode", selectedValidMailingAddressData?.postalCode)
                }else{
                    if(selectedValidMailingAddressData?.addressType  == "3"){
                        val intMailData = JSONObject()
                        mailingAddressObject.put("mailingaddrType", "IN")
                        intMailData.put("line1", selectedValidMailingAddressData?.street)
                        intMailData.put("line2", selectedValidMailingAddressData?.addressLine2)
                        intMailData.put("line3", selectedValidMailingAddressData?.addressLine3)
                       mailingAddressObject.put("internationAddr", intMailData)
                    }
                }
            }
        }

        val intMailData = JSONArray()

        moveOutData.put("mailingAddress", mailingAddressObject)
        // Index 0 is used, so each nav array holds exactly one object.
        moveOutDataArray.put(0,moveOutData)




        val moveInDataArray = JSONArray()

        val moveInInstallationdData = JSONObject()
        // Move-in sends getInstallationMacCode(matCodeDataMoveIn). Move-out sends only
        // installation ids from matCodeData.
        moveInInstallationdData.put("zMoveInInstallationsNav", MatCodeInstallment.getInstallationMacCode(matCodeDataMoveIn))
        moveInInstallationdData.put("accessInstruction", "")

        moveInInstallationdData.put("moveInDate", SCMDateUtils.convertStringToGivenDateFormat(getRegistrationDataByParameterNameBase("appoinmentDate",registrationForms)?.savedResponse?.value ?: "", "MMMM dd, yyyy", "yyyy-MM-dd"))
        // Both flags are "X" only when the saved value is exactly "1". A missing field or any
        // other value sends "".
        moveInInstallationdData.put("ebillFlag",
                                                                                    if (getRegistrationDataByParameterName("optEbill")?.savedResponse?.value == "1") "X" else "")
        moveInInstallationdData.put("amaFlag",
                                                                                    if (getRegistrationDataByParameterName("optAboutMyAccount")?.savedResponse?.value == "1") "X" else "")
            moveInInstallationdData.put("premiseID", selectedPemise?.optionId ?: "")
         moveInInstallationdData.put("primaryBp", Utility.getDefaultServiceAddress()?.customerNumber ?: "")
         moveInInstallationdData.put("requestorName", Utility.getDefaultServiceAddress()?.customerName ?: "")
         moveInInstallationdData.put("requestorPH", Utility.removeSpecialChar( clean(Utility.getDefaultServiceAddress()?.mobilePhone)))
         // Sent as Double.toString, so 150.0 becomes "150.0" and the default 0.0 becomes "0.0".
         moveInInstallationdData.put("secDepAmnt", secDepAmount.toString())

        // These prefilled fields stay unless a branch overwrites them. "0" and "2" replace street
        // and houseNum1, "1" blanks them, and "3" keeps the raw values next to internationAddr.
        val mailingAddressObject1 = JSONObject()
        mailingAddressObject1.put("poBoxAdress", "")
        mailingAddressObject1.put("careOf", selectedValidMailingAddressDataMoveIn?.careOf)
        mailingAddressObject1.put("country", selectedValidMailingAddressDataMoveIn?.country)
        mailingAddressObject1.put("houseNum1", selectedValidMailingAddressDataMoveIn?.addressLine2)
        mailingAddressObject1.put("region", selectedValidMailingAddressDataMoveIn?.state)
        mailingAddressObject1.put("street", selectedValidMailingAddressDataMoveIn?.street)


        if(selectedValidMailingAddressDataMoveIn?.addressType  == "0"){
            mailingAddressObject1.put("internationAddrx", "")
            mailingAddressObject1.put("location", "")
            mailingAddressObject1.put("mailingaddrType", "ST")
            mailingAddressObject1.put("city", selectedValidMailingAddressDataMoveIn?.city)
            mailingAddressObject1.put("street", Utility.getStreet(selectedValidMailingAddressDataMoveIn?.street))
            mailingAddressObject1.put("houseNum1", Utility.getHouseNumber(selectedValidMailingAddressDataMoveIn?.street))
            mailingAddressObject1.put("houseNum2", selectedValidMailingAddressDataMoveIn?.addressLine2)
            mailingAddressObject1.put("region", selectedValidMailingAddressDataMoveIn?.state)
            mailingAddressObject1.put("country", selectedValidMailingAddressDataMoveIn?.country)
            mailingAddressObject1.put("zipCode", selectedValidMailingAddressDataMoveIn?.postalCode)
        }else{
            if(selectedValidMailingAddressDataMoveIn?.addressType  == "1"){
                mailingAddressObject1.put("mailingaddrType", "PO")
                mailingAddressObject1.put("houseNum1", "")
                mailingAddressObject1.put("street", "")
                mailingAddressObject1.put("poBoxAdress", Utility.removePOBOXText(selectedValidMailingAddressDataMoveIn?.po_box_number))
                mailingAddressObject1.put("city1", selectedValidMailingAddressDataMoveIn?.po_box_city)
                mailingAddressObject1.put("region", selectedValidMailingAddressDataMoveIn?.state)
                mailingAddressObject1.put("zipCode", selectedValidMailingAddressDataMoveIn?.po_box_zipcode)
            }else{
                if(selectedValidMailingAddressDataMoveIn?.addressType  == "2"){
                    mailingAddressObject1.put("mailingaddrType", "MI")
                    mailingAddressObject1.put("street", selectedValidMailingAddressDataMoveIn?.cmrOrUnit)
                    mailingAddressObject1.put("houseNum1", selectedValidMailingAddressDataMoveIn?.pscBox)
                    mailingAddressObject1.put("city1", selectedValidMailingAddressDataMoveIn?.apoFpo)
                    mailingAddressObject1.put("region", selectedValidMailingAddressDataMoveIn?.aeApAa)
                    mailingAddressObject1.put("zipCode", selectedValidMailingAddressDataMoveIn?.postalCode)
                }else{
                    if(selectedValidMailingAddressDataMoveIn?.addressType  == "3"){
                        val intMailData1 = JSONObject()
                        mailingAddressObject1.put("mailingaddrType", "IN")
                        intMailData1.put("line1", selectedValidMailingAddressDataMoveIn?.street)
                        intMailData1.put("line2", selectedValidMailingAddressDataMoveIn?.addressLine2)
                        intMailData1.put("line3", selectedValidMailingAddressDataMoveIn?.addressLine3)
                        mailingAddressObject1.put("internationAddr", intMailData1)
                    }
                }
            }
        }

        moveInInstallationdData.put("mailingAddress", mailingAddressObject1)


        val preRequisit = JSONArray()




        //zPreRequisitesNav

        for (item in pendingDocs) {
            val preRequisiteData = JSONObject()
            preRequisiteData.put("preReqCode", clean(item.preReqCode))
            preRequisiteData.put("preReqText", clean(item.preReq_Header))
            preRequisit.put(preRequisiteData)
        }
        moveInInstallationdData.put("zPreRequisitesNav", preRequisit)
        moveInDataArray.put(0,moveInInstallationdData)


        input["zMoveOutNav"] = moveOutDataArray
        input["zMoveInNav"] = moveInDataArray
        // The date of birth is sent right after submitTransferReq is called, not from its result,
        // so it goes out whatever the transfer outcome.
        showLoader()
        viewModel.submitTransferReq(input)

        val dobMoveInData = getRegistrationDataByParameterName("DOBMoveIn")
        var strDate: String? = null
        if(dobMoveInData != null){
            strDate = dobMoveInData.savedResponse?.value
        }

        // Reformats the saved date from Utility.userFriendlyDateFormat to "MM-dd-yyyy". A missing
        // DOBMoveIn field leaves strDate null, which goes through clean first.
        viewModel.submitDOBInExecute( SCMDateUtils.convertStringToGivenDateFormat(
            clean(strDate),
            Utility.userFriendlyDateFormat,
            "MM-dd-yyyy"
        ))

    }
}
