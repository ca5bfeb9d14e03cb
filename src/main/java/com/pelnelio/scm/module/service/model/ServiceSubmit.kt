/*
 * Builds ServiceSubmit holders of four strings (contract account, deposit amount, service fee and
 * customer number) from a service response. mapWithJson reads capitalised keys and takes the
 * customer number from its caller. mapWithJsonTransfer reads the same three values under
 * lower-case keys. mapWithJsonTransferLocal reads them from a JSON text held in the code rather
 * than from a caller. Each factory returns a new instance, and none keeps the JSON it read.
 */
package com.pelnelio.scm.module.service.model

import org.json.JSONObject

/**
 * All fields start as empty strings and stay mutable, so a caller can change a factory's result.
 * Values are kept as text exactly as read, with no trimming or number parsing, so "14.100" keeps
 * its trailing zeros.
 */
class ServiceSubmit {
    var contractAccount = ""
    var depositAmount = ""
    var serviceFee = ""
    var customerNumber = ""

    companion object {
        /**
         * org.json keys are case-sensitive, so this reader only matches "ServiceFee",
         * "DepositAmount" and "ContractAccount". A response with lower-case keys leaves all three
         * as the empty string that optString returns for a missing key. customerNumber always
         * comes from customerNumberArg.
         */
        fun mapWithJson(jsonObj: JSONObject, customerNumberArg:String): ServiceSubmit {
            val serviceBP = ServiceSubmit()
            serviceBP.customerNumber = customerNumberArg
            serviceBP.serviceFee = jsonObj.optString("ServiceFee")
            serviceBP.depositAmount = jsonObj.optString("DepositAmount")
            serviceBP.contractAccount = jsonObj.optString("ContractAccount")
            return serviceBP
        }

        /**
         * Reads the lower-case counterparts of the keys in mapWithJson. customerNumber is not set
         * here and stays at its empty default.
         */
        fun mapWithJsonTransfer(jsonObj: JSONObject): ServiceSubmit{
            val serviceTransfer= ServiceSubmit()
            serviceTransfer.serviceFee=jsonObj.optString("serviceFee")
            serviceTransfer.depositAmount=jsonObj.optString("depositAmount")
            serviceTransfer.contractAccount=jsonObj.optString("contractAccount")
            return serviceTransfer
        }

        /**
         * Takes no argument and parses the fixed text below on every call, so it always yields the
         * same values. The JSONObject constructor throws JSONException if that text is not valid
         * JSON.
         */
        fun mapWithJsonTransferLocal(): ServiceSubmit{
            val jsonObj=JSONObject(" {\n" +
                    "    \"channel\": \"Web\",\n" +
                    "    \"loginUserBP\": \"1101050172\",\n" +
                    "    \"depositAmount\": \"100.000\",\n" +
                    "    \"processCode\": \"TRAN\",\n" +
                    "    \"serviceFee\": \"14.100\",\n" +
                    "    \"resultCode\": \"00\",\n" +
                    "    \"contractAccount\": \"210000530233\",\n" +
                    "    \"returnMessage\": \"Your request to Transfer of service has been completed\",\n" +
                    "    \"zServiceOrderNav\": {\n" +
                    "      \"results\": [\n" +
                    "        {\n" +
                    "          \"miso\": \"\",\n" +
                    "          \"moso\": \"\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"miso\": \"\",\n" +
                    "          \"moso\": \"500000063228\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"miso\": \"500000063229\",\n" +
                    "          \"moso\": \"\"\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    },\n" +
                    "    \"zMoveOutNav\": {\n" +
                    "      \"results\": [\n" +
                    "        {\n" +
                    "          \"mailingAddress\": {\n" +
                    "            \"houseNum1\": \"100\",\n" +
                    "            \"houseNum2\": \"\",\n" +
                    "            \"street\": \"Sample St\",\n" +
                    "            \"poBox\": null,\n" +
                    "            \"city1\": null,\n" +
                    "            \"postCode1\": null,\n" +
                    "            \"region\": \"CA\",\n" +
                    "            \"country\": \"US\",\n" +
                    "            \"location\": \"\",\n" +
                    "            \"poBoxLobby\": null\n" +
                    "          },\n" +
                    "          \"premiseID\": \"412505100\",\n" +
                    "          \"primaryBP\": \"1101050172\",\n" +
                    "          \"contractAccount\": \"210000530175\",\n" +
                    "          \"moveOutDate\": \"01/07/2023 00:00:00\",\n" +
                    "          \"requestorName\": \"Sam Sample\",\n" +
                    "          \"requestorPH\": \"5550100123\",\n" +
                    "          \"accessInstruction\": \"\",\n" +
                    "          \"soMatCode\": \"TOR\",\n" +
                    "          \"zMoveOutInstallationsNav\": {\n" +
                    "            \"results\": [\n" +
                    "              {\n" +
                    "                \"installationID\": \"4000929079\"\n" +
                    "              }\n" +
                    "            ]\n" +
                    "          }\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    },\n" +
                    "    \"zMoveInNav\": {\n" +
                    "      \"results\": [\n" +
                    "        {\n" +
                    "          \"mailingAddress\": {\n" +
                    "            \"houseNum1\": \"200\",\n" +
                    "            \"houseNum2\": \"\",\n" +
                    "            \"street\": \"Example Ave\",\n" +
                    "            \"poBox\": null,\n" +
                    "            \"city1\": null,\n" +
                    "            \"postCode1\": null,\n" +
                    "            \"region\": \"VA\",\n" +
                    "            \"country\": \"US\",\n" +
                    "            \"location\": \"\",\n" +
                    "            \"poBoxLobby\": null\n" +
                    "          },\n" +
                    "          \"secDepAmnt\": \"100.000\",\n" +
                    "          \"primaryBP\": \"1101050172\",\n" +
                    "          \"premiseID\": \"833635200\",\n" +
                    "          \"moveInDate\": \"01/09/2023 00:00:00\",\n" +
                    "          \"requestorName\": \"Sam Sample\",\n" +
                    "          \"requestorPH\": \"5550100123\",\n" +
                    "          \"accessInstruction\": \"\",\n" +
                    "          \"ebillFlag\": \"\",\n" +
                    "          \"zMoveOutInstallationsNav\": null,\n" +
                    "          \"zPreRequisitesNav\": {\n" +
                    "            \"results\": [\n" +
                    "              \n" +
                    "            ]\n" +
                    "          }\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  }\n")
            // Only the three top-level keys are read, giving serviceFee "14.100" and depositAmount
            // "100.000". The contractAccount taken is the top-level one, not the different one
            // inside zMoveOutNav. The nested move-in, move-out and service-order sections are
            // parsed but never copied, and customerNumber stays empty.
            val serviceTransfer= ServiceSubmit()
            serviceTransfer.serviceFee=jsonObj.optString("serviceFee")
            serviceTransfer.depositAmount=jsonObj.optString("depositAmount")
            serviceTransfer.contractAccount=jsonObj.optString("contractAccount")
            return serviceTransfer
        }
    }

}
