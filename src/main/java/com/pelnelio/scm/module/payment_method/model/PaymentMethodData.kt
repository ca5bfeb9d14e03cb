/*
 * Holds one saved payment method (card, bank account or wallet) and turns it into masked labels,
 * issuer names and numeric type ids for display and requests. The companion's mappers build
 * instances from several differently shaped JSON payloads, each choosing a type string first and
 * then filling only the fields that type uses. The mappers set isNew to false and keep the source
 * JSON in jsonObject. Instances cross Android component boundaries as a Parcelable, and the parcel
 * constructor must read fields in the exact order writeToParcel writes them.
 */
package com.pelnelio.scm.module.payment_method.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.validator.card_validator.CardCompany
import org.json.JSONArray
import org.json.JSONObject

/**
 * The type string ("CARD", "BANK", "PAYPAL", "VENMO" or "GOOGLE_PAY") is fixed at construction and
 * drives every label, mask and id method below; fields for other types stay as empty strings.
 */
class PaymentMethodData : Parcelable {
    /**
     * The raw JSON a mapper read from; writeToParcel does not write it, so it is null on an
     * instance rebuilt from a parcel.
     */
    var jsonObject: JSONObject? = null
    val type: String
    var cardNumber: String = ""
    var nameOnCard: String = ""
    var expiryDate: String = ""
    var cvv: String = ""
    /**
     * Filled from the server flag "isDefaultPayment", unlike setAsDefault, which
     * mapWithNewMethodJSON fills from "setDefaultPayment".
     */
    var isDefault = false
    var accountHolderName: String = ""
    var routingNumber: String = ""
    var bankName: String = ""
    var cardTypeName: String = ""
    var bankAccountNumber: String = ""
    var subType: String = ""
    var customerRefNumber: String = ""
    var bpNumber: String = ""
    var serviceAccountNumber: String = ""
    var nickName: String = ""
    var walletEmail: String = ""
    var paymentTokenId: String = ""
    var paymentProfileId: String = ""
    var bankAccountType: BankAccountType? = null
    var billingAddress: BillingAddress? = null

    var setAsDefault = false
    var saveAfterPayment = false
    /**
     * True only for an instance built directly by the public constructor; every companion mapper
     * sets it to false.
     */
    var isNew = true
    var isDeleted = false

    /**
     * A card shows its masked number, falling back to the nickname when no number is present; a
     * bank shows the nickname followed by the masked account number; wallet and unknown types
     * yield an empty string.
     */
    fun getDisplayLabel(): String {
        return when (type) {
            "CARD" -> {
                if (cardNumber.isNonEmptyString()) {
                    getFormattedNumber()
                } else {
                    nickName
                }
            }

            "BANK" -> {
                if (bankAccountNumber.isNonEmptyString()) {
                    "$nickName ${getFormattedNumber()}"
                } else {
                    nickName
                }
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Builds a three-line text for cards and banks (localized kind, issuer or bank name, masked
     * number) and a two-line text for wallets (localized kind, wallet email). Unknown types return
     * the initial empty string. The isCardDetail argument is not read.
     */
    fun getDetailedLabel(isCardDetail: Boolean = false): String {
        var text = ""
        when (type) {
            "CARD" -> {
                text = "${
                    Utility.getLabelText(R.string.ML_CreditDebitCard)
                }\n${
                    getMethodNameByCardType(subType)
                }\n${getFormattedNumber()}"
            }

            "BANK" -> {
                text = "${
                    Utility.getLabelText(R.string.ML_BankAccount)
                }\n$bankName\n${getFormattedNumber()}"
            }

            "PAYPAL" -> {
                text = "${Utility.getLabelText(R.string.ML_PayPal)}\n$walletEmail"
            }

            "VENMO" -> {
                text = "${Utility.getLabelText(R.string.ML_Venmo)}\n$walletEmail"
            }

            "GOOGLE_PAY" -> {
                text = "${Utility.getLabelText(R.string.ML_GooglePay)}\n$walletEmail"
            }

            else -> {
            }
        }
        return text
    }

    /**
     * Returns a short name: the issuer for cards, the bank name for banks, and the wallet email
     * for all three wallet types.
     */
    fun getMethodName(): String {
        return when (type) {
            "CARD" -> {
                getMethodNameByCardType(subType)
            }

            "BANK" -> bankName
            "PAYPAL" -> walletEmail
            "VENMO" -> walletEmail
            "GOOGLE_PAY" -> walletEmail
            else -> ""
        }
    }

    // Maps the card sub type code to the issuer name; unknown codes fall back to "Card".
    private fun getMethodNameByCardType(cardType: String): String {
        // Example: a subType of "7" maps to the AMEX issuer name, as does "1"; an empty subType
        // falls to "Card".
        return when (cardType) {
            "4" -> {
                CardCompany.VISA.getIssuerName()
            }

            "3" -> {
                CardCompany.MASTERCARD.getIssuerName()
            }

            "1", "7" -> {
                CardCompany.AMEX.getIssuerName()
            }

            "2" -> {
                CardCompany.DISCOVER.getIssuerName()
            }

            "8" -> {
                CardCompany.DINERS.getIssuerName()
            }

            else -> {
                "Card"
            }
        }
    }

    /**
     * Keeps only the last four digits behind a fixed mask. A card "4111111111111111" gives "****
     * **** **** 1111"; a bank number "12" is shorter than four, so it is kept whole, giving
     * "************12". Wallet types return an empty string.
     */
    fun getFormattedNumber(): String {
        return when (type) {
            "CARD" -> {
                val cardNumberEnd =
                    if (cardNumber.length >= 4) cardNumber.substring(cardNumber.length - 4) else cardNumber
                "**** **** **** $cardNumberEnd"
            }

            "BANK" -> {
                val cardNumberEnd =
                    if (bankAccountNumber.length >= 4) bankAccountNumber.substring(bankAccountNumber.length - 4) else bankAccountNumber
                "************$cardNumberEnd"
            }

            else -> ""
        }
    }

    fun isExpired(): Boolean {
        // Expects expiryDate as a four-digit year followed by a two-digit month; the activity and
        // update mappers concatenate year then month to fit this pattern.
        return SCMDateUtils.isCardExpired(expiryDate, "yyyyMM")
    }

    /**
     * Inverse of the numeric mapping in mapWithJSON: 1, 2, 5 and 6 round-trip to the same types,
     * and VENMO gives 7. Unknown type strings give 0.
     */
    fun getPaymentTypeId(): Int {
        return when (type) {
            "CARD" -> 1
            "BANK" -> 2
            "PAYPAL" -> 5
            "VENMO" -> 7
            "GOOGLE_PAY" -> 6
            else -> 0
        }
    }

    /**
     * Sets only the type and profile id; all other fields keep their defaults, including isNew =
     * true.
     */
    constructor(type: String, paymentProfileId: String = "") {
        this.type = type
        this.paymentProfileId = paymentProfileId
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up, so it doubles as the holder of the JSON factory functions.
     */
    companion object CREATOR : Parcelable.Creator<PaymentMethodData> {
        /**
         * Non-object elements, such as nulls or strings, are skipped, so the result can be shorter
         * than the array. Each element goes through mapWithDetailedJSON, not the flat mapWithJSON
         * overload.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<PaymentMethodData> {
            val array: ArrayList<PaymentMethodData> = ArrayList(0)
            for (i in 0 until jsonArray.length()) {
                if (jsonArray.opt(i) !is JSONObject) {
                    continue
                }
                val accountData = jsonArray.optJSONObject(i)
                val newAccount = mapWithDetailedJSON(accountData)
                array.add(newAccount)
            }
            return array
        }

        fun mapWithJSON(jsonObject: JSONObject): PaymentMethodData {
            // optInt returns 0 when the key is missing or not numeric, so such entries fall to the
            // else branch.
            val typeObj = jsonObject.optInt("paymentType")
            // Numeric payment type id to payment method type
            val type: String = when (typeObj) {
                // Any id other than 1, 2, 5 or 6, including 7 and 0, becomes "VENMO", so an
                // unknown kind is treated as a wallet.
                1 -> "CARD"
                2 -> "BANK"
                5 -> "PAYPAL"
                6 -> "GOOGLE_PAY"
                else -> "VENMO"
            }
            val data = PaymentMethodData(type, jsonObject.optString("paymentProfileId"))
            with(data)
            {
                // This overload fills the same shared fields for every type and never reads card
                // numbers, bank details or wallet email, so labels built from it show only the
                // nickname.
                expiryDate = jsonObject.optString("ccExp").clean()
                this.customerRefNumber = jsonObject.optString("customerRefNum").clean()
                this.paymentTokenId = jsonObject.optString("paymentTokenGuid").clean()
                this.nickName = jsonObject.optString("customerName").clean()
                this.bpNumber = jsonObject.optString("serviceAccountNumber").clean()
                this.isDefault = jsonObject.optBoolean("isDefaultPayment")
                this.isNew = false
                this.isDeleted = jsonObject.optBoolean("isDeleted")
                this.jsonObject = jsonObject
            }
            return data
        }

        fun mapWithDetailedJSON(jsonObject: JSONObject): PaymentMethodData {
            // Unlike the overload above, the type is compared as a string; a missing key gives ""
            // and therefore "VENMO".
            val typeNumber = jsonObject.optString("paymentType")
            val type: String =
                when (typeNumber) {
                    "1" -> "CARD"
                    "2" -> "BANK"
                    "5" -> "PAYPAL"
                    "6" -> "GOOGLE_PAY"
                    else -> "VENMO"
                }
            val data = PaymentMethodData(type, jsonObject.optString("paymentProfileId"))
            with(data)
            {
                this.customerRefNumber = jsonObject.optString("customerRefNum").clean()
                this.paymentTokenId = jsonObject.optString("paymentTokenGuid").clean()
                this.isDefault = jsonObject.optBoolean("isDefaultPayment")
                // Only the branch for the chosen type is filled; fields for other types keep their
                // empty defaults.
                if (type == "CARD") {
                    val billingAddressJson = jsonObject.optJSONObject("billingAddress")
                    if (billingAddressJson != null) {
                        // Billing address is set only when the nested object is present; otherwise
                        // it stays null.
                        this.billingAddress = BillingAddress.mapWithJSON(billingAddressJson)
                    }
                    // The nickname is a cleaned copy of the customer name, while nameOnCard keeps
                    // the raw value.
                    this.nickName = jsonObject.optString("customerName").clean()
                    this.nameOnCard = jsonObject.optString("customerName")
                    this.cardNumber = jsonObject.optString("ccAccountNumber")
                    this.subType = jsonObject.optString("paymentMethodSubType")
                    this.expiryDate = jsonObject.optString("ccExp")
                } else if (type == "BANK") {
                    // For banks the nickname comes from the bank name, so getDisplayLabel shows
                    // the bank name before the masked number.
                    this.nickName = jsonObject.optString("bankName").clean()
                    this.routingNumber = jsonObject.optString("bankRouting")
                    this.bankName = jsonObject.optString("bankName")
                    this.bankAccountNumber = jsonObject.optString("bankAccountNumber")
                    this.bankAccountType =
                        BankAccountType.getAccountTypeByKey(jsonObject.optString("achType"))
                } else {
                    // Every non-card, non-bank type, including the VENMO fallback, takes only the
                    // wallet email.
                    this.walletEmail = jsonObject.optString("walletEmail").clean()
                }
                this.isNew = false
                this.isDeleted = jsonObject.optBoolean("isDeleted")
                this.jsonObject = jsonObject
            }
            return data
        }

        fun mapWithNewMethodJSON(jsonObject: JSONObject): PaymentMethodData {
            // The type is decided by whether the key "routingNumber" exists; any object without
            // it, including a wallet payload, is mapped as a card.
            val type =
                if (jsonObject.has("routingNumber")) "BANK" else "CARD"
            val data = PaymentMethodData(type, jsonObject.optString("paymentProfileId"))
            with(data)
            {
                // Unlike the other mappers, these values are stored without clean().
                this.customerRefNumber = jsonObject.optString("customerRefNum")
                this.paymentTokenId = jsonObject.optString("paymentTokenId")
                this.bpNumber = jsonObject.optString("bpNumber")
                this.serviceAccountNumber = jsonObject.optString("serviceAccountNumber")
                this.nickName = jsonObject.optString("nickname")
                this.setAsDefault = jsonObject.optBoolean("setDefaultPayment")
                if (type == "CARD") {
                    // The billing address is read from the same top-level object, not from a
                    // nested "billingAddress" object.
                    this.billingAddress = BillingAddress.mapWithJSON(jsonObject)
                    this.nameOnCard = jsonObject.optString("customerName")
                    // Both card and bank numbers come from the same "paymentAccount" key; only the
                    // detected type decides which field receives it.
                    this.cardNumber = jsonObject.optString("paymentAccount")
                    this.subType = jsonObject.optString("paymentMethodSubType")
                    this.cvv = jsonObject.optString("cardCVV")
                    this.expiryDate = jsonObject.optString("ccExp")
                } else if (type == "BANK") {
                    this.routingNumber = jsonObject.optString("bankRoutingNumber")
                    this.bankName = jsonObject.optString("bankName")
                    this.bankAccountNumber = jsonObject.optString("paymentAccount")
                    this.bankAccountType = BankAccountType.getAccountTypeById(jsonObject.optInt("achType"))
                }
                this.isNew = false
                this.jsonObject = jsonObject
            }
            return data
        }

        fun mapWithPaymentActivityJSON(jsonObject: JSONObject): PaymentMethodData {
            // Same type-name mapping as mapWithUpdateJSON; an unrecognized or missing "type"
            // becomes "VENMO".
            val typeName = jsonObject.optString("type")
            // Payment type name to payment method type
            val type =
                when (typeName) {
                    "CREDITCARD" -> "CARD"
                    "BANKACCOUNT" -> "BANK"
                    "PAYPAL" -> "PAYPAL"
                    "GOOGLEPAY" -> "GOOGLE_PAY"
                    else -> "VENMO"
                }
            // The single "id" value fills both paymentProfileId and paymentTokenId.
            val data = PaymentMethodData(type, jsonObject.optString("id"))
            with(data)
            {
                this.paymentTokenId = jsonObject.optString("id")
                this.nickName = jsonObject.optString("nickname")
                if (type == "CARD") {
                    // A missing "card" object is replaced by an empty one, so the card fields
                    // become empty strings rather than failing.
                    val cardJson = jsonObject.optJSONObject("card") ?: JSONObject()
                    this.nameOnCard = cardJson.optString("name")
                    // Only the last four digits arrive here; getFormattedNumber still works
                    // because it masks whatever is present.
                    this.cardNumber = cardJson.optString("lastFour")
                    this.subType = cardJson.optString("paymentMethodSubType")
                    // The year is placed before the month to match the "yyyyMM" pattern that
                    // isExpired uses.
                    this.expiryDate =
                        jsonObject.optString("expirationYear") + jsonObject.optString("expirationMonth")
                } else if (type == "BANK") {
                    // Same fallback as the card branch: a missing "bankAccount" object leaves
                    // every bank field empty.
                    val bankJson = jsonObject.optJSONObject("bankAccount") ?: JSONObject()
                    this.routingNumber = bankJson.optString("bankRoutingNumber")
                    this.bankName = bankJson.optString("bankName")
                    this.bankAccountNumber = bankJson.optString("lastFour")
                    this.bankAccountType =
                        BankAccountType.getAccountTypeByKey(bankJson.optString("bankAccountType"))
                }
                this.isNew = false
                this.jsonObject = jsonObject
            }
            return data
        }

        /**
         * Reads the same kinds of values as mapWithPaymentActivityJSON, but from flat top-level
         * keys, with the profile id and token id taken from separate keys.
         */
        fun mapWithUpdateJSON(jsonObject: JSONObject): PaymentMethodData {
            val typeName = jsonObject.optString("type")
            val type =
                when (typeName) {
                    "CREDITCARD" -> "CARD"
                    "BANKACCOUNT" -> "BANK"
                    "PAYPAL" -> "PAYPAL"
                    "GOOGLEPAY" -> "GOOGLE_PAY"
                    else -> "VENMO"
                }
            val data = PaymentMethodData(type, jsonObject.optString("paymentProfileId"))
            with(data)
            {
                this.customerRefNumber = jsonObject.optString("customerRefNum")
                this.paymentTokenId = jsonObject.optString("paymentTokenId")
                this.nickName = jsonObject.optString("nickname")
                if (type == "CARD") {
                    // The billing address is only mapped for cards and only when present, leaving
                    // it null otherwise.
                    val billingAddressJson = jsonObject.optJSONObject("billingAddress")
                    if (billingAddressJson != null) {
                        this.billingAddress = BillingAddress.mapWithJSON(billingAddressJson)
                    }
                    this.nameOnCard = jsonObject.optString("name")
                    this.cardNumber = jsonObject.optString("lastFour")
                    this.subType = jsonObject.optString("paymentMethodSubType")
                    this.expiryDate =
                        jsonObject.optString("expirationYear") + jsonObject.optString("expirationMonth")
                } else if (type == "BANK") {
                    this.routingNumber = jsonObject.optString("bankRoutingNumber")
                    this.bankName = jsonObject.optString("bankName")
                    this.bankAccountNumber = jsonObject.optString("lastFour")
                    this.bankAccountType =
                        BankAccountType.getAccountTypeByKey(jsonObject.optString("bankAccountType"))
                }
                this.isNew = false
                this.jsonObject = jsonObject
            }
            return data
        }

        override fun createFromParcel(parcel: Parcel): PaymentMethodData {
            // Delegates to the secondary constructor, which reads fields in the same order as
            // writeToParcel.
            return PaymentMethodData(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMethodData?> {
            // Required by Parcelable.Creator; returns an array of nulls that the framework fills.
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here is the wire format: type and profile id first, because the parcel
        // constructor passes them to the primary constructor, then every field in the exact order
        // the constructor reads them. Adding or reordering a field needs the same change in both
        // places.
        parcel.writeString(type)
        parcel.writeString(paymentProfileId)
        parcel.writeString(cardNumber)
        parcel.writeString(nameOnCard)
        parcel.writeString(expiryDate)
        parcel.writeString(cvv)
        // Booleans are written as single bytes, 1 or 0, and read back by comparing with 1.
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeString(accountHolderName)
        parcel.writeString(routingNumber)
        parcel.writeString(bankName)
        parcel.writeString(cardTypeName)
        parcel.writeString(bankAccountNumber)
        parcel.writeString(subType)
        parcel.writeString(customerRefNumber)
        parcel.writeString(bpNumber)
        parcel.writeString(serviceAccountNumber)
        parcel.writeString(nickName)
        parcel.writeString(walletEmail)
        parcel.writeString(paymentTokenId)
        // The account type is stored by its numeric id, with -1 written when none is set.
        parcel.writeInt(bankAccountType?.accountTypeId ?: -1)
        // The nested address uses its own Parcelable implementation and may be null.
        parcel.writeParcelable(billingAddress, flags)
        parcel.writeByte(if (setAsDefault) 1 else 0)
        parcel.writeByte(if (saveAfterPayment) 1 else 0)
        parcel.writeByte(if (isNew) 1 else 0)
        parcel.writeByte(if (isDeleted) 1 else 0)
    }

    /**
     * If the type string reads back as null, the instance is rebuilt as "CARD".
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "CARD", parcel.readString() ?: "") {
        cardNumber = parcel.readString() ?: ""
        nameOnCard = parcel.readString() ?: ""
        expiryDate = parcel.readString() ?: ""
        cvv = parcel.readString() ?: ""
        isDefault = parcel.readByte() == 1.toByte()
        accountHolderName = parcel.readString() ?: ""
        routingNumber = parcel.readString() ?: ""
        bankName = parcel.readString() ?: ""
        cardTypeName = parcel.readString() ?: ""
        bankAccountNumber = parcel.readString() ?: ""
        subType = parcel.readString() ?: ""
        customerRefNumber = parcel.readString() ?: ""
        bpNumber = parcel.readString() ?: ""
        serviceAccountNumber = parcel.readString() ?: ""
        nickName = parcel.readString() ?: ""
        walletEmail = parcel.readString() ?: ""
        paymentTokenId = parcel.readString() ?: ""
        // The id written by writeToParcel, including -1 for an absent type, is resolved back
        // through getAccountTypeById.
        bankAccountType = BankAccountType.getAccountTypeById(parcel.readInt())
        // The BillingAddress class loader is passed so the nested Parcelable can be found during
        // unmarshalling.
        billingAddress = parcel.readParcelable(BillingAddress::class.java.classLoader)
        setAsDefault = parcel.readByte() == 1.toByte()
        saveAfterPayment = parcel.readByte() == 1.toByte()
        isNew = parcel.readByte() == 1.toByte()
        isDeleted = parcel.readByte() == 1.toByte()
    }

    override fun toString(): String {
        // Card digits are cut to the last four and the CVV is replaced by "***" whenever it is
        // non-empty, so the string output never includes the full number or the CVV.
        return "Type: $type\n" +
                "Card Number: **** ${cardNumber.takeLast(4)}\n" +
                "Name On Card: $nameOnCard\n" +
                "Expiry Date: $expiryDate\n" +
                "CVV: ${if (cvv.isEmpty()) "" else "***"}"
    }
}
