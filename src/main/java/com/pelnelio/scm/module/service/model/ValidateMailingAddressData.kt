/*
 * Holds one mailing address as standard, PO box, military or foreign fields, and builds instances
 * from DQM-style JSON responses. The companion factories fill fields from JSON keys.
 * mapWithJSONMixedDQMDE also splits comma-separated suggestion strings into fields by address type
 * and reads unit ranges out of hyphenated values. The computed properties render those fields as
 * display strings, and several of them read through the prefixing getters of po_box_number, pscBox
 * and cmrOrUnit. isEnteredAndDqmSameAddress compares another instance field by field, but only on
 * an instance whose isSingleAddress flag the mapper has set.
 */
package com.pelnelio.scm.module.service.model

import android.text.TextUtils
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.models.IBaseModel
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class ValidateMailingAddressData : IBaseModel, Serializable {
    /**
     * Address type code. "1" selects the PO box path and "2" the military path, both in the mapper
     * and in isEnteredAndDqmSameAddress. Any other value, including the default "0", takes the
     * standard path.
     */
    var addressType = "0"
    var selectedLine = ""
    var state = ""
    var postalCode = ""
    var poBox = ""
    var city = ""
    var addressFull = ""
    var street = ""
    var addressLine2 = ""
    var addressLine3 = ""
    var apartmentNumber = ""
    var houseNumber = ""
    var country = ""
    var selLine = ""
    var rangeLow = ""
    var rangeHigh = ""
    /**
     * Every read rebuilds this value from street, addressLine2, city, state, postalCode and
     * country, joined by single spaces. Empty parts therefore leave doubled spaces.
     */
    var description = ""
        get() {
            return street + " " + addressLine2 + " " + city + " " + state + " " + postalCode + " " + country;
        }
    var po_box_city = ""
    var po_box_country = ""
    /**
     * The getter adds POBOX_TEXT unless the stored value, lowercased, contains "po" or "box"
     * anywhere. For example, "123" reads as "PO Box 123", while "Box 5" is returned unchanged. An
     * empty stored value reads as "PO Box " followed by a space.
     */
    var po_box_number = ""
        get() {
            if (!field.lowercase().contains("po", false) && !field.lowercase().contains("box", false)) {
                return "$POBOX_TEXT $field"
            }
            return field
        }
    var po_box_state = ""
    var po_box_zipcode = ""
    var phoneNumber = ""
    var careOf = ""
    /**
     * The getter prefixes PSC_TEXT unless "psc" appears in any case. For example, "1234" reads as
     * "PSC 1234". The mapper and the comparison both read this prefixed form.
     */
    var pscBox = ""
        get() {
            if (!field.lowercase().contains("psc", false)) {
                return "$PSC_TEXT $field"
            }
            return field
        }
    /**
     * The getter prefixes BOX_TEXT unless the value already contains "box" in any case. For
     * example, "56" reads as "Box 56" and "Unit 5" reads as "Box Unit 5".
     */
    var cmrOrUnit = ""
        get() {
            if (!field.lowercase().contains(BOX_TEXT.lowercase(), false)) {
                return "$BOX_TEXT $field"
            }
            return field
        }
    var apoFpo = ""
    var AeApAa = ""
    /**
     * Only mapWithJSON assigns this. Reading it on an instance built any other way throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jsonObject: JSONObject
    /**
     * Bounds parsed from a hyphenated range such as "100-199". The mapper sets them together with
     * unitLabel and isUnitRequired.
     */
    var unitMinLength: Int = 0
    var unitMaxLength: Int = 0
    var isUnitRequired: Boolean = false
    var unitLabel: String = ""
    var sugg_addr_selection: String = ""
    var sugg_addr_single_address: String = ""
    var addr_info_code_msg: String = ""
    var sugg_addr_range_type: String = ""
    var needValidationCheck: Boolean = false
    var unitTypeForLine2Address: String = ""
    var userEnteredUnit: String = ""
    var isChecked: Boolean = false
    /**
     * Gates isEnteredAndDqmSameAddress, which returns false while this is unset. The mapper sets
     * it for a standardized result and for any one-element result list.
     */
    var isSingleAddress: Boolean = false

    /**
     * Accepts either the numeric code or the two-letter code and returns the two-letter form. For
     * example, "2" or "MI" gives "MI". Any unrecognised value, including the default "0", gives
     * "ST".
     */
    fun addressTypeStr(): String {
        return when (addressType) {
            "1", "PO" -> "PO"
            "2", "MI" -> "MI"
            "3", "IN" -> "IN"
            else -> "ST"
        }
    }

    /**
     * Only a case-insensitive "USA" is shortened to "US". Every other value, including "US"
     * itself, passes through unchanged.
     */
    val countryForSAP: String get() {
        if ("USA".equals(country, true)) {
            return "US"
        } else {
            return country
        }
    }

    /**
     * Each non-empty part gets a trailing ", ". The street part always includes apartmentNumber,
     * even when that is empty, which is why the cleanup chain below is needed.
     */
    val fullAddress: String get() {
        val streetStr = if (street.length == 0) "" else "$street $apartmentNumber, "
        val addressLine2Str = if (addressLine2.length == 0) "" else "$addressLine2, "
        val addressLine3Str = if (addressLine3.length == 0) "" else "$addressLine3, "
        val cityStr = if (city.length == 0) "" else city + ", "

        val full = streetStr + addressLine2Str + addressLine3Str + cityStr + state + " " + postalCode
        // Each replace makes a single pass, so ", ," is replaced twice. Example: street "Main St",
        // empty apartment and lines, city "Austin", state "TX" and zip "78701" give "Main St ,
        // Austin, TX 78701". The " ," replace then turns this into "Main St, Austin, TX 78701".
        return full
            .replace(", ,", ",", false)
            .replace(", ,", ",", false)
            .replace(" ,", ",", false)
            .replace("  ", " ", false)
            .trim()
    }

    val foreignCompleteAddress: String get() {
        // The local val shadows the property, so the property has to be read through the this@
        // qualifier.
        val careOf: String = if (careOf.isNonEmptyString()) this@ValidateMailingAddressData.careOf + ", " else ""
        // Street and addressLine2 are always followed by ", ", even when empty, so blanks give ",
        // , ". Only addressLine3 is skipped when empty, and the string always ends with the
        // country.
        return (careOf + street + ", " + addressLine2 + ", "
                + (if (addressLine3.isNonEmptyString()) addressLine3 + ", " else "")
                + country)
    }

    /**
     * Reads pscBox and cmrOrUnit through their prefixing getters. For example, stored "1234" and
     * "56" give "PSC 1234, Box 56, " before the APO/FPO, the AE/AP/AA code, two spaces and the
     * zip. The zip is cleaned and then masked with the mailing zip formatter.
     */
    val militaryCompleteAddress: String get() {
        val pscBox = this.pscBox

        val cmrOrUnit = this.cmrOrUnit
        val apoFpo = this.apoFpo
        val ceAe = this.AeApAa
        val postalCode = Utility.maskText(
            postalCode.clean(),
            SCMDefaultFiltersUtils.mailingAddressZipFormatter
        )

        return (pscBox + ", " + cmrOrUnit + ", "
                + apoFpo + ", " + ceAe + "  "
                + postalCode)
    }

    val militaryCompleteAddressReview: String get() {

        val careOf: String = if (careOf.isNonEmptyString()) careOf + ", " else ""
        // The care-of name and ", " come before the military line only when careOf is non-empty.
        return careOf + militaryCompleteAddress
    }

    /**
     * Function get PO BOX complete address for view
     *
     */
    val poBxCompleteAddress: String get() {
        var address = ""
        // The check sees the value as the prefixing getter returns it, so an empty stored number
        // is tested as "PO Box ".
        if (po_box_number.isNonEmptyString()) {
            address = po_box_number + ", "
        }
        val poBoxCity = po_box_city
        val poBoxState = po_box_state

        // City and state are always joined with ", " and a space, even when empty. The zip is
        // cleaned and then masked before it is appended.
        return address + poBoxCity + ", " + poBoxState + " " + Utility.maskText(
            po_box_zipcode.clean(),
            SCMDefaultFiltersUtils.mailingAddressZipFormatter
        )
    }

    val poBxCompleteAddressReview: String get() {

        val careOf: String = if (careOf.isNonEmptyString()) careOf + ", " else ""
        // Adds the care-of prefix to the PO box line, in the same way as the other review
        // variants.
        return careOf + poBxCompleteAddress
    }

    /**
     * Function get standard complete address for view
     *
     * @return formatted standard address
     */
    val standardCompleteAddress: String get() {
        var address = ""
        // The house number is followed by a space only when present. addressLine2 and addressLine3
        // each get a leading ", " only when non-empty.
        if (houseNumber.isNonEmptyString()) {
            address = "$houseNumber "
        }
        val street = this.street
        val aptFloorSteCo = if (addressLine2.isNonEmptyString()) ", $addressLine2" else ""
        val type = if (addressLine3.isNonEmptyString()) ", $addressLine3" else ""

        val city = this.city
        val state = this.state
        val postalCode = Utility.maskText(
            postalCode.clean(),
            SCMDefaultFiltersUtils.mailingAddressZipFormatter
        )

        // Example: house "12", street "Oak St", addressLine2 "Apt 4", city "Reno" and state "NV"
        // give "12 Oak St, Apt 4, Reno, NV " followed by the masked zip.
        return address + street + aptFloorSteCo + type + ", " + city + ", " + state + " " + postalCode
    }

    /**
     * Function get standard complete address with care of for view
     *
     * @return formatted standard address prefixed with care of
     */
    val standardCompleteAddressReview: String get() {

        val careField: String = if (careOf.isNonEmptyString()) careOf + ", " else ""
        // Unlike the other review variants, this one ends with a trailing space.
        return careField + standardCompleteAddress + " "
    }


    /**
     * Compare mailing address with selected DQM mailing address
     *
     * @param data mailing address model object
     * @return status if address is same return true if not match then false
     */
    fun isEnteredAndDqmSameAddress(data: ValidateMailingAddressData?): Boolean {
        // Starts false. Each branch can only raise the result when its own fields match, and the
        // state and zip check after the branches can only lower it.
        var dqmEntAddressMatch = false
        // Only the receiver's flag is checked. The branch is then chosen by data's addressType,
        // not this instance's, so a null data falls into the standard branch.
        if (this.isSingleAddress) {

            val dqmEntAddStreet = data?.street.clean()
            val dqmEntAddressLine2 = data?.addressLine2.clean()
            val dqmEntAddCity = data?.city.clean()
            val dqmEntAddCountry = data?.country.clean()
            var dqmEntAddState = data?.state.clean()
            val dqmEntAddZip = Utility.unMaskText(
                data?.postalCode.clean(),
                SCMDefaultFiltersUtils.mailingAddressZipFormatter
            )
            // Military branch. Both sides pass CMR/unit and PSC through the Utility helpers before
            // a case-insensitive compare. This side reads the prefixing getters, and cmrOrUnit is
            // passed in without clean().
            if (data?.addressType == "2") {

                val dqmEntCmr = Utility.getCMRUnitext(data?.cmrOrUnit.clean())
                val dqmEntPsc = Utility.getPSCText(data?.pscBox.clean())
                val dqmEntApo = data?.apoFpo.clean()
                val dqmEntAea = data?.AeApAa.clean()
                // Military addresses compare the AE/AP/AA code as the state
                dqmEntAddState = dqmEntAea
                val compareAddLine1 = dqmEntCmr.equals(
                    Utility.getCMRUnitext(cmrOrUnit),
                    true
                )
                val comparePscText =
                    dqmEntPsc.equals(Utility.getPSCText(pscBox.clean()), true)
                val compareApoText = dqmEntApo.equals(apoFpo.clean(), true)

                if (compareAddLine1 && comparePscText && compareApoText) {
                    dqmEntAddressMatch = true
                }
            } else if (data?.addressType == "1") {

                // PO branch. Both box numbers pass through removePOBOXText, with this side read
                // via the prefixing getter. addressLine2 and city must also match, ignoring case.
                val dqmEntPoBoxNumber = data?.po_box_number.clean()
                val poBoxNumber = Utility.removePOBOXText(dqmEntPoBoxNumber)
                val dqmEntPoBoxNumberWithOutText = Utility.removePOBOXText(po_box_number)

                val comparePoBoxNumber = poBoxNumber.equals(
                    dqmEntPoBoxNumberWithOutText,
                    true
                )
                val compareAdd2 =
                    dqmEntAddressLine2.equals(addressLine2.clean(), true)
                val compareCity = dqmEntAddCity.equals(city.clean(), true)
                if (comparePoBoxNumber && compareAdd2 && compareCity) {
                    dqmEntAddressMatch = true
                }
            } else {

                // Standard branch. This side joins house number and street with a space so it can
                // be compared against data's street as a single string.
                val dqmStreetNumber = if (houseNumber.isNonEmptyString())
                    houseNumber.clean() + " " + street.clean()
                else street.clean()
                // Lowercases addressLine2, then removes every "ste", "apt" and "fl" substring
                // wherever it occurs, then cleans the result. For example, "Apt 4B" becomes " 4b"
                // before the final clean(). The same chain is applied to this side below, so only
                // the remaining designator text is compared.
                val dqmAddressLine2 = data?.addressLine2.clean().lowercase().let { account ->
                    account.replace("ste", "", false)
                }.let { account -> account.replace("apt", "", false) }
                    .let { account -> account.replace("fl", "", false) }.clean()
                val compareStreet =
                    dqmEntAddStreet.equals(dqmStreetNumber, true)

                val compareAddLine = dqmAddressLine2.equals(
                    addressLine2.clean().lowercase().let { account ->
                        account.replace("ste", "", false)
                    }
                        .let { account -> account.replace("apt", "", false) }
                        .let { account -> account.replace("fl", "", false) }
                        .clean(), true
                )

                val compareAddCity = dqmEntAddCity.equals(
                    city.clean(),
                    true
                )

                if (compareStreet && compareAddLine && compareAddCity) {
                    dqmEntAddressMatch = true
                }
            }

            // State and zip are checked for every type. For military data, this side's AE/AP/AA
            // code stands in for the state. Both zips are unmasked first so that formatting
            // differences are ignored.
            if (dqmEntAddState.equals(
                    if (data?.addressType == "2") AeApAa.clean() else state.clean(),
                    true
                ) && dqmEntAddZip.equals(
                    Utility.unMaskText(
                        postalCode.clean(),
                        SCMDefaultFiltersUtils.mailingAddressZipFormatter
                    ), true
                )
            ) {
                // A match here keeps the branch result unchanged. A mismatch forces false whatever
                // the branch decided.
                dqmEntAddressMatch = dqmEntAddressMatch && true
            } else {
                dqmEntAddressMatch = false
            }

            return dqmEntAddressMatch
        } else {
            return false
        }

    }

    /**
     * The three prefix texts are mutable and shared by all instances. Changing one changes what
     * every getter and every display string returns.
     */
    companion object {
        /**
         * Both range-type constants are matched case-insensitively against sugg_addr_range_type in
         * the mapper.
         */
        const val ADDRESS_LINE_2_APT_FLOOR_STE_CMR = "unit"
        const val RANGE_PRIMARY_HOUSE = "prim"
        var BOX_TEXT: String = "Box"
        var POBOX_TEXT: String = "PO Box"
        var PSC_TEXT: String = "PSC"
        /**
         * Function maps json object with class bean
         *
         * @param obj item object
         * @return mapped object with bean
         */
        fun mapWithJSON(obj: JSONObject?): ValidateMailingAddressData {
            val data = ValidateMailingAddressData()
            // A null input becomes an empty object. optString returns "" for missing keys, so
            // every field falls back to empty.
            val account: JSONObject = obj ?: JSONObject()
            data.state = account.optString("region").clean()
            data.postalCode = account.optString("postalCode").clean()
            data.poBox = account.optString("poBox").clean()
            // Keeps only the text before the first "-". For example, "123-45" becomes "123", and a
            // value without a hyphen is kept whole.
            data.poBox = data.poBox.split("-")[0]
            data.city = account.optString("city").clean()
            data.street = account.optString("street").clean()
            data.apartmentNumber = account.optString("apartmentNumber").clean()
            data.houseNumber = account.optString("houseNumber").clean()
            data.country = account.optString("country").clean()
            data.selLine = account.optString("selLine").clean()
            data.rangeLow = account.optString("rangeLow").clean()
            data.rangeHigh = account.optString("rangeHigh").clean()
            data.description = account.optString("description").clean()
            // Keeps the source object. This is the only factory that initialises the lateinit
            // field.
            data.jsonObject = account
            return data
        }

        /**
         * Function maps json object with class bean
         *
         * @param jsonObj json object
         * @return mapped mailing address model
         */
        fun mapWithJSONDE(jsonObj: JSONObject): ValidateMailingAddressData {
            // Reads a different key set, for example "building" into addressLine2, "houseNum" and
            // "zipcode". addressType is left at "0".
            val model = ValidateMailingAddressData()
            model.addressLine2 = jsonObj.optString("building")
            model.addressFull = jsonObj.optString("addressFull")
            model.houseNumber = jsonObj.optString("houseNum")
            // When a house number is present it is also prefixed to street. For example, "12" and
            // "Oak St" give street "12 Oak St".
            model.street =
                if (model.houseNumber.isNonEmptyString()) model.houseNumber + " " + jsonObj.optString(
                    "street"
                ) else jsonObj.optString("street")
            model.city = jsonObj.optString("city")
            model.state = jsonObj.optString("state")
            model.postalCode = jsonObj.optString("zipcode")
            model.country = jsonObj.optString("country")
            model.po_box_city = jsonObj.optString("po_box_city")
            model.po_box_country = jsonObj.optString("po_box_country")
            model.po_box_number = jsonObj.optString("po_box_number")
            model.po_box_state = jsonObj.optString("po_box_state")
            model.po_box_zipcode = jsonObj.optString("po_box_zipcode")
            return model
        }

        /**
         * Function maps the DQM response into mailing address models, handling
         * multiple suggested addresses as well as a single standardized address
         *
         * @param obj DQM response
         * @param addressType selected address type
         * @return list of model with mailing address
         */
        fun mapWithJSONMixedDQMDE(
            obj: JSONObject?,
            addressType: String,
            data: ValidateMailingAddressData? = null
        ): java.util.ArrayList<ValidateMailingAddressData> {
            val searchedAddressList: java.util.ArrayList<ValidateMailingAddressData> =
                java.util.ArrayList()
            val account: JSONObject = obj ?: JSONObject()
            // An addr_info_code of "2030" returns the empty list at once, before any other field
            // is read.
            if (account.optString("addr_info_code") == "2030") {
                return searchedAddressList
            }
            val dqmInfoCodeMsg: String = account.optString("addr_info_code_msg")
            val dqmSuggAddrList: JSONArray = account.optJSONArray("addr_sugg_list") ?: JSONArray()
            // A non-empty suggestion list gives one model per entry. Otherwise a single
            // standardized model is built from the std_addr_* keys.
            if (dqmSuggAddrList.length() > 0) {
                var `val` = 0
                val len = dqmSuggAddrList.length()

                while (`val` < len) {
                    val model = ValidateMailingAddressData()
                    model.addr_info_code_msg = dqmInfoCodeMsg
                    val jsonObj = dqmSuggAddrList.optJSONObject(`val`)
                    val dqmAddressDelivery = jsonObj.optString(
                        "sugg_addr_address_delivery"
                    )
                    val dqmAddressLastline = jsonObj.optString(
                        "sugg_addr_lastline"
                    )
                    model.sugg_addr_range_type = jsonObj.optString(
                        "sugg_addr_range_type"
                    )
                    model.sugg_addr_selection = jsonObj.optString(
                        "sugg_addr_selection"
                    )
                    model.sugg_addr_single_address = jsonObj.optString(
                        "sugg_addr_single_address"
                    )
                    // The split does not trim, so every piece after the first keeps its leading
                    // space. For example, "Reno, NV, 89501" gives "Reno", " NV" and " 89501". An
                    // empty string still yields one empty piece, so every size > 0 check below
                    // passes.
                    val deliveryAddressList = dqmAddressDelivery.split(",")
                    val lastLineList = dqmAddressLastline.split(",")
                    val singleLineAddList = model.sugg_addr_single_address.split(",")

                    model.addressType = addressType
                    // Military layout. The delivery line gives PSC then CMR/unit, and the last
                    // line gives APO/FPO, the AE/AP/AA code and the zip. The raw pieces are
                    // stored, and the getters add the prefixes when read.
                    if (model.addressType == "2") {
                        if (deliveryAddressList.size > 0) {
                            model.pscBox = deliveryAddressList[0]
                        }
                        if (deliveryAddressList.size > 1) {
                            model.cmrOrUnit = deliveryAddressList[1]
                        }
                        if (lastLineList.size > 0) {
                            model.apoFpo = lastLineList[0]
                        }
                        if (lastLineList.size > 1) {
                            model.AeApAa = lastLineList[1]
                        }
                        if (lastLineList.size > 2) {
                            model.postalCode = lastLineList[2]
                        }
                        // Only the "unit" or "prim" range types, in any case, take a range. "prim"
                        // reads the range from pscBox and "unit" reads it from cmrOrUnit, both
                        // through their prefixing getters.
                        if (model.sugg_addr_range_type.isNonEmptyString() &&
                            (model.sugg_addr_range_type.equals(
                                ADDRESS_LINE_2_APT_FLOOR_STE_CMR,
                                true
                            ) ||
                                    model.sugg_addr_range_type.equals(
                                        RANGE_PRIMARY_HOUSE,
                                        true
                                    ))
                        ) {
                            val cmrOrUnitMin: String
                            if (model.sugg_addr_range_type.equals(
                                    RANGE_PRIMARY_HOUSE,
                                    true
                                )
                            ) {
                                cmrOrUnitMin = model.pscBox
                            } else {
                                cmrOrUnitMin = model.cmrOrUnit
                            }
                            if (cmrOrUnitMin.contains("-", false)) {

                                // Non-digits are stripped from each side before parsing. For
                                // example, "PSC 100-199" gives 100 and 199. Text after a second
                                // hyphen is ignored.
                                val minMax = cmrOrUnitMin.split("-")
                                if (minMax.size > 1) {
                                    model.unitMinLength = minMax[0]
                                        .replace("[^0-9]".toRegex(), "")
                                        .parseInt()
                                    model.unitMaxLength = minMax[1]
                                        .replace("[^0-9]".toRegex(), "")
                                        .parseInt()
                                    model.unitLabel = Utility.getLabelText(
                                        R.string.Ml_Unit_Has
                                    )
                                    model.isUnitRequired = true
                                }
                            }
                        }
                    } else if (model.addressType == "1") {

                        // PO layout comes from the single-line address. The first piece becomes
                        // the street, which holds the box number, but only when there are at least
                        // two pieces.
                        if (singleLineAddList.size > 1) {
                            model.street = singleLineAddList[0]
                        }
                        // Only the "prim" range type with a hyphen in the street fills the unit
                        // bounds, using the same digit stripping as the military branch.
                        if (model.sugg_addr_range_type.isNonEmptyString() &&
                            model.sugg_addr_range_type.equals(
                                RANGE_PRIMARY_HOUSE,
                                true
                            ) &&
                            model.street.contains("-", false)
                        ) {
                            val minMax = model.street.split("-")
                            if (minMax.size > 1) {
                                model.unitMinLength = minMax[0]
                                    .replace("[^0-9]".toRegex(), "")
                                    .parseInt()
                                model.unitMaxLength = minMax[1]
                                    .replace("[^0-9]".toRegex(), "")
                                    .parseInt()
                                model.unitLabel = Utility.getLabelText(
                                    R.string.Ml_Unit_Has
                                )
                                model.isUnitRequired = true
                            }
                        }
                        // City, state and zip come from single-line pieces 1 to 3, each filled
                        // only when that many pieces exist.
                        if (singleLineAddList.size > 1) {
                            model.city = singleLineAddList[1]
                        }
                        if (singleLineAddList.size > 2) {
                            model.state = singleLineAddList[2]
                        }
                        if (singleLineAddList.size > 3) {
                            model.postalCode = singleLineAddList[3]
                        }
                        // The PO box fields are filled from the standard fields just set, so the
                        // PO box display and comparison code can read them.
                        model.po_box_city = model.city
                        model.po_box_country = model.country
                        model.po_box_number = model.street
                        model.poBox = model.street
                        model.po_box_state = model.state
                        model.po_box_zipcode = model.postalCode
                    } else {
                        // Standard layout, filled only when the single-line address has at least
                        // two pieces. The first delivery piece is split at its first space to find
                        // a house number.
                        if (singleLineAddList.size > 1) {
                            if (deliveryAddressList.size > 0) {
                                val houseNumberStreet = deliveryAddressList[0].split(" ", limit = 2)
                                // If house number property is exist..
                                if (TextUtils.isDigitsOnly(houseNumberStreet[0]) || houseNumberStreet[0].contains(
                                        "-",
                                        false
                                    )
                                ) {
                                    model.houseNumber = houseNumberStreet[0]
                                    if (houseNumberStreet.size > 1) {
                                        model.street = houseNumberStreet[1]
                                    } else {
                                        model.street = houseNumberStreet[0]
                                    }
                                } else {
                                    model.street = dqmAddressDelivery
                                    model.addressLine2 = ""
                                }

                                // A second delivery piece always overwrites addressLine2,
                                // including the blank set in the else branch above.
                                if (deliveryAddressList.size > 1) {
                                    model.addressLine2 = deliveryAddressList[1]
                                }
                            } else {
                                model.street = dqmAddressDelivery
                                model.addressLine2 = ""
                            }
                        }
                        // City, state and zip come from the last-line pieces, each filled only
                        // when that many pieces exist.
                        if (lastLineList.size > 0) {
                            model.city = lastLineList[0]
                        }
                        if (lastLineList.size > 1) {
                            model.state = lastLineList[1]
                        }
                        if (lastLineList.size > 2) {
                            model.postalCode = lastLineList[2]
                        }
                        // A "prim" range applies to the house number, so any secondary line is
                        // dropped.
                        if (model.sugg_addr_range_type.equals(
                                RANGE_PRIMARY_HOUSE,
                                true
                            )
                        ) {
                            model.addressLine2 = ""
                        }
                        if (model.sugg_addr_range_type.isNonEmptyString() &&
                            (model.sugg_addr_range_type.equals(
                                ADDRESS_LINE_2_APT_FLOOR_STE_CMR,
                                true
                            ) ||
                                    model.sugg_addr_range_type.equals(
                                        "floor",
                                        true
                                    ) ||
                                    model.sugg_addr_range_type.equals(
                                        RANGE_PRIMARY_HOUSE,
                                        true
                                    ))
                        ) {
                            val cmrOrUnitMin: String
                            if (model.sugg_addr_range_type.equals(
                                    ADDRESS_LINE_2_APT_FLOOR_STE_CMR,
                                    true
                                ) || model.sugg_addr_range_type.equals(
                                    "floor",
                                    true
                                )
                            ) {

                                // For "unit" or "floor" ranges, the first word of addressLine2 is
                                // kept as the unit type. For example, "Apt 1-20" gives type "Apt"
                                // and bounds 1 and 20.
                                val unitArray = model.addressLine2.clean().split(" ")
                                if (unitArray.isNotEmpty()) {
                                    model.unitTypeForLine2Address = unitArray[0].clean()
                                }
                                cmrOrUnitMin = model.addressLine2
                            } else {
                                // For "prim", the range is read from the house number instead, for
                                // example "100-198".
                                cmrOrUnitMin = model.houseNumber
                            }
                            if (cmrOrUnitMin.contains("-", false)) {
                                val minMax = cmrOrUnitMin.split("-")
                                if (minMax.size > 1) {
                                    model.unitMinLength = minMax[0]
                                        .replace("[^0-9]".toRegex(), "")
                                        .parseInt()
                                    model.unitMaxLength = minMax[1]
                                        .replace("[^0-9]".toRegex(), "")
                                        .parseInt()
                                    model.unitLabel = Utility.getLabelText(
                                        R.string.Ml_Unit_Has
                                    )
                                    model.isUnitRequired = true
                                }
                            }
                        }
                    }
                    // Every entry is added, whatever its type and whether or not a range was
                    // found.
                    searchedAddressList.add(model)
                    `val`++
                }
            } else {
                val model =
                    ValidateMailingAddressData()
                // The standardized path always marks its model as a single address, so it can be
                // used with isEnteredAndDqmSameAddress.
                model.isSingleAddress = true
                model.addr_info_code_msg = dqmInfoCodeMsg
                model.addressType = addressType
                model.houseNumber = account.optString("std_addr_prim_number_full")
                model.street = account.optString("std_addr_prim_name1_4")
                // A floor number takes priority and is written as "Fl " plus the number, for
                // example "Fl 3". Otherwise the secondary address without the floor is used.
                model.addressLine2 =
                    if (account.optString("std_addr_floor_number")
                            .isNonEmptyString()
                    ) {

                        "Fl " + account.optString("std_addr_floor_number")
                    } else {
                        account.optString(
                            "std_addr_secaddr_no_floor_room"
                        )
                    }

                model.city = account.optString("std_addr_locality_full")
                model.state = account.optString("std_addr_region_full")
                model.postalCode = account.optString(
                    "std_addr_postcode_full"
                )
                model.country = account.optString("std_addr_country_2char")

                // For military addresses, the standardized fields are reused in military order:
                // house number as PSC, secondary line as CMR/unit, city as APO/FPO and state as
                // the AE/AP/AA code.
                if (model.addressType == "2") {
                    model.pscBox = model.houseNumber
                    model.cmrOrUnit = model.addressLine2
                    model.apoFpo = model.city
                    model.AeApAa = model.state
                    model.postalCode = model.postalCode

                    // A fresh model has no single-line text yet, so this builds "delivery, city,
                    // state zip" from the standardized delivery line.
                    if (model.sugg_addr_single_address
                            .isNullOrEmpty()
                    ) {
                        val addressDelivery = account.optString(
                            "std_addr_address_delivery"
                        )
                        val city = model.city
                        val state = model.state
                        val pinCode = model.postalCode
                        model.sugg_addr_single_address =
                            addressDelivery + ", " + city + ", " + state + " " + pinCode
                    }
                } else if (model.addressType == "1") {
                    model.po_box_city = model.city
                    model.po_box_country = model.country
                    // Street is joined with the house number and a trailing space. For example,
                    // "PO Box" and "123" give "PO Box 123 ". poBox then copies that value through
                    // the prefixing getter.
                    model.po_box_number = model.street + " " + model.houseNumber + " "
                    model.poBox = model.po_box_number
                    model.po_box_state = model.state
                    model.po_box_zipcode = model.postalCode
                    if (model.sugg_addr_single_address
                            .isNullOrEmpty()
                    ) {

                        val addressDelivery = account.optString(
                            "std_addr_address_delivery"
                        )
                        val city = model.city
                        val state = model.state
                        val pinCode = model.postalCode
                        model.sugg_addr_single_address =
                            addressDelivery + ", " + city + ", " + state + " " + pinCode
                    }
                } else {
                    // Standard addresses build the same single-line text as the other two types.
                    if (model.sugg_addr_single_address
                            .isNullOrEmpty()
                    ) {

                        val addressDelivery = account.optString(
                            "std_addr_address_delivery"
                        )
                        val city = model.city
                        val state = model.state
                        val pinCode = model.postalCode
                        model.sugg_addr_single_address =
                            addressDelivery + ", " + city + ", " + state + " " + pinCode
                    }
                }
                searchedAddressList.add(model)
            }
            // Any one-element result is marked as a single address, including a suggestion list
            // with one entry.
            if (searchedAddressList.size == 1) {
                searchedAddressList.firstOrNull()?.isSingleAddress = true
            }
            return searchedAddressList
        }
    }

}
