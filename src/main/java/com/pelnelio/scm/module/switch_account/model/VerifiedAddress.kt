/*
 * Holds one verified address candidate read from JSON and checks a user-entered house or unit
 * number against that candidate's range. The companion mappers turn a JSON array or object into
 * instances. Callers then set enteredData and call getValidations, which applies the rules built
 * from poBox, rangeType and the side fields to that text. The range rule compares the number, its
 * odd or even side and, for alphanumeric ranges, its letter part with rangeLow and rangeHigh. When
 * hasValidRange is false, every entry passes that rule.
 */
package com.pelnelio.scm.module.switch_account.model

import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.asciiValue
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.module.common.model.BaseValidationModel
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class VerifiedAddress :
    BaseValidationModel(), Serializable {
    var houseNumber: String = ""

    var street: String = ""

    var poBox: String = ""

    var apartmentNumber: String = ""

    var city: String = ""

    var region: String = ""

    var postalCode: String = ""

    var country: String = ""

    var description: String = ""

    var selectedLine: String = ""

    var primarySide: String = ""

    var secondarySide: String = ""

    var rangeLow: String = ""

    var rangeHigh: String = ""

    /**
     * Picks which side field the rules read: "PRIM" reads primarySide, "UNIT" reads secondarySide,
     * and any other value means no parity check.
     */
    var rangeType: String = RANGE_SECONDARY_HOUSE

    var jsonString: String = ""

    /**
     * This is the text that getValidations checks. The mappers never set it, so it stays empty
     * until a caller assigns it.
     */
    var enteredData: String = ""

    /**
     * The range check in rules runs only when both ends are present. Otherwise the range rule
     * accepts any input.
     */
    val hasValidRange: Boolean
        get() = this.rangeHigh.isNonEmptyString() && this.rangeLow.isNonEmptyString()

    /**
     * Builds a single Validation over enteredData that holds both rules, so an empty entry and an
     * out-of-range entry share one message.
     */
    override fun getValidations(): List<Validation> {
            val arrayList = ArrayList<Validation>()
            val validation = Validation(this.enteredData)
            val it = rules.iterator()
            while (it.hasNext()) {
                validation.add(it.next())
            }
            arrayList.add(validation)
            return arrayList
        }

    val rules: ArrayList<BaseRule>
        get() {
            val arrayList = ArrayList<BaseRule>()
            // A non-empty poBox takes priority over rangeType for the label. For example, poBox
            // "12" with rangeType "PRIM" still gives "P.O. Box".
            val numberLabel =
                if (poBox.isNotEmpty()) "P.O. Box" else if (this.rangeType == "PRIM") "Street Number" else "Apartment Number/Unit Number"
            val side = if (this.rangeType == "PRIM") this.primarySide else
                if (this.rangeType == "UNIT") this.secondarySide else ""
            var content = numberLabel
            // Side "B" (SIDE_BOTH), an empty side or any other value leaves the label unqualified,
            // and the parity tests below never reject it.
            if (side == "O") {
                content = "only odd $numberLabel"
            } else if (side == "E") {
                content = "only even $numberLabel"
            }
            arrayList.add(NotEmptyRule("Enter $content from selected range."))
            // Accepts the entered number only if it lies within the range and matches the side's parity
            arrayList.add(object : BaseRule("Enter $content from selected range.") {
                override fun validate(content: String?): Boolean {
                    if (hasValidRange) {
                        // Whether rangeLow is alphanumeric decides how all three values are turned
                        // into integers, and whether the letter comparison runs.
                        val isAlphanum = Utility.isAlphanumeric(rangeLow)
                        val intValue =
                            if (isAlphanum) {
                                Utility.extractNumberFromString(content.clean())
                            } else {
                                content.parseInt()
                            }
                        val intValue2 =
                            if (isAlphanum) {
                                Utility.extractNumberFromString(rangeHigh)
                            } else {
                                rangeHigh.parseInt()
                            }
                        val intValue3 =
                            if (isAlphanum) {
                                Utility.extractNumberFromString(rangeLow)
                            } else {
                                rangeLow.parseInt()
                            }
                        // An alphanumeric range first requires the entered text to pass the
                        // address format check before any number is compared.
                        return if (isAlphanum && !Utility.isValidAddressAlphanumeric(content ?: "")) {
                            false
                        } else if (intValue3 > intValue || intValue > intValue2) {
                            false
                        } else if ((side == "E" && intValue % 2 != 0) || (side == "O" && intValue % 2 != 1) || !isAlphanum) {
                            !((side == "E" && intValue % 2 != 0) || (side == "O" && intValue % 2 != 1))
                        } else {
                            val alphanumericValue =
                                Utility.extractAlphaFromString(content ?: "").lowercase(Locale.getDefault())
                                    .asciiValue()
                            val alphanumericValue2 =
                                Utility.extractAlphaFromString(rangeLow).lowercase(Locale.getDefault())
                                    .asciiValue()
                            val alphanumericValue3 =
                                Utility.extractAlphaFromString(rangeHigh).lowercase(Locale.getDefault())
                                    .asciiValue()
                            // Reaching this point means parity already holds. So if either bound's
                            // letter value is -1 or less, the entry passes without a letter
                            // comparison.
                            if (alphanumericValue2 <= -1 || alphanumericValue3 <= -1) {
                                !((side == "E" && intValue % 2 != 0) || (side == "O" && intValue % 2 != 1))
                            } else {
                                SLog.i(
                                    "Range",
                                    "Low:" + alphanumericValue2 + ", High: " + alphanumericValue3 + ", Value: " + alphanumericValue
                                )
                                // The parity clause is always false at this point. The decision
                                // rests on the letter value lying between the bounds' letter
                                // values, with both bounds inclusive.
                                if (((side == "E" && intValue % 2 != 0) || (side == "O" && intValue % 2 != 1)) || alphanumericValue2 > alphanumericValue || alphanumericValue > alphanumericValue3) {
                                    false
                                } else {
                                    true
                                }
                            }
                        }
                    }
                    // Returns true when hasValidRange is false.
                    return true
                }
            })
            return arrayList
        }

    /**
     * Converting an instance to a string shows the address description.
     */
    override fun toString(): String {
        return this.description
    }

    companion object {
        const val SIDE_ODD: String = "O"

        const val SIDE_EVEN: String = "E"

        const val SIDE_BOTH: String = "B"

        const val RANGE_PRIMARY_HOUSE: String = "PRIM"

        const val RANGE_SECONDARY_HOUSE: String = "UNIT"

        /**
         * Entries that are not JSON objects are skipped, so the result can be shorter than the
         * array.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<VerifiedAddress> {
            val arrayListJ = ArrayList<VerifiedAddress>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                val jsonObject = jsonArray.optJSONObject(i)
                if (jsonObject != null) {
                    arrayListJ.add(mapWithJson(jsonObject))
                }
            }
            return arrayListJ
        }

        fun mapWithJson(jsonObject: JSONObject?): VerifiedAddress {
            // A null object becomes an empty one, so every field gets its default value instead of
            // throwing.
            val modelObject = jsonObject ?: JSONObject()
            val verifiedAddress = VerifiedAddress()
            verifiedAddress.houseNumber = modelObject.optString("houseNumber", "")
            verifiedAddress.street = modelObject.optString("street", "")
            verifiedAddress.poBox = modelObject.optString("poBox", "")
            verifiedAddress.apartmentNumber = modelObject.optString("apartmentNumber", "")
            // From here on, optString without a fallback gives an empty string for missing keys.
            verifiedAddress.city = modelObject.optString("city")
            verifiedAddress.region = modelObject.optString("region")
            verifiedAddress.country = modelObject.optString("country")
            verifiedAddress.postalCode = modelObject.optString("postalCode")
            // The description comes from the key "addressDescription", not "description".
            verifiedAddress.description = modelObject.optString("addressDescription")
            verifiedAddress.selectedLine = modelObject.optString("selectedLine")
            verifiedAddress.primarySide = modelObject.optString("primarySide")
            verifiedAddress.secondarySide = modelObject.optString("secondarySide")
            verifiedAddress.rangeHigh = modelObject.optString("rangeHigh")
            verifiedAddress.rangeLow = modelObject.optString("rangeLow")
            // A missing rangeType falls back to "UNIT", which matches the field's default
            // RANGE_SECONDARY_HOUSE.
            verifiedAddress.rangeType = modelObject.optString("rangeType", "UNIT")
            return verifiedAddress
        }
    }
}
