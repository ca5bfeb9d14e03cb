package com.pelnelio.scm.module.contact_support.view

import androidx.core.view.isVisible
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.contact_support.model.SetMessageRequestData
import com.pelnelio.scm.module.contact_support.viewmodel.ContactUsViewModel

/**
 * Contact form screen that validates an account and then posts a message built only from the
 * fields currently shown.
 */
class ContactUsFragment : BaseFragment(), MediaPickerCallback {

    lateinit var binding: FragmentContactUsBinding
    private var icvDob: ItemContentView? = null
    private var icvBusinessName: ItemContentView? = null
    private var icvTaxId: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvUsername: ItemContentView? = null
    private var icvAdditionalPhone: ItemContentView? = null
    private var icvTopic: ItemContentView? = null
    private var icvAdditionalEmail: ItemContentView? = null
    private var icvZip: ItemContentView? = null
    private var icvCity: ItemContentView? = null
    private var icvState: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var icvEmail: ItemContentView? = null
    private var icvServiceAccount: ItemContentView? = null
    private var icvComments: ItemContentView? = null
    private lateinit var viewModel: ContactUsViewModel

    private var selectedAddress: ServiceAddress? = null

    /**
     * Hidden fields are left out, so the payload matches the visible form layout.
     */
    private fun callSubmitAPI() {
        val postData = SetMessageRequestData()

        if (binding.eltServiceAccount.isVisible) {
            postData.messageAttribute2 = icvServiceAccount?.getRawText().toString()
        }

        if (binding.eltComment.isVisible) {
            postData.messageBody = icvComments?.getRawText().toString()
        }

        postData.substitutionVariables = getSubstitutionObject()

        if (Utility.isUserLoggedIn()) {
            // Falls back to 0 when no service address has been selected.
            postData.accountId = selectedAddress?.accountId ?: 0L
        }
        postData.name = SharedUser.logInUser?.fullName ?: ""

        if (binding.eltEmail.isVisible) {
            postData.messageTo = icvEmail?.getRawText().toString()
            postData.emailAddress = icvEmail?.getRawText().toString()
        }

        if (Utility.isUserLoggedIn()) {
            // Assumes a logged-in state always has a logInUser; the !! throws otherwise.
            postData.userId = SharedUser.logInUser?.id!!.toInt()
        }

        val `object` = org.json.JSONObject()

        if (binding.txtDateBirth.isVisible) {
            // Reformats the displayed date for the server, e.g. "Jan 05, 1990" becomes "19900105".
            `object`.put("DOB", SCMDateUtils.convertStringToGivenDateFormat(icvDob?.getRawText().toString(),
                "MMM dd, yyyy", "yyyyMMdd"))
        }
        if (binding.eltServiceAccount.isVisible) {
            `object`.put("AccountNumber", icvServiceAccount?.getRawText().toString())
        }
        if (binding.eltEmail.isVisible) {
            `object`.put("Email", icvEmail?.getRawText().toString())
        }
        // MiddleName is always sent, and always empty.
        `object`.put("MiddleName", "")

        if (binding.eltLastName.isVisible) {
            `object`.put("LastName", icvLastName?.getRawText().toString())
        }
        if (binding.eltPhone.isVisible) {
            `object`.put("Phone", icvPhone?.getRawText().toString())
        }
        if (binding.eltState.isVisible) {
            `object`.put("State", icvState?.getRawText().toString())
        }
        if (binding.eltCity.isVisible) {
            `object`.put("City", icvCity?.getRawText().toString())
        }
        if (binding.eltFirstName.isVisible) {
            `object`.put("FirstName", icvFirstName?.getRawText().clean())
        }
        // JSONObject.put replaces an existing key, so a visible business name overwrites the
        // LastName written above.
        if (binding.eltBusinessName.isVisible) {
            `object`.put("LastName", icvBusinessName?.getRawText().clean())
        }
        if (binding.eltZipcode.isVisible) {
            `object`.put("PostalCode", icvZip?.getRawText().toString())
        }
        if (binding.eltAdditionalEmail.isVisible) {
            `object`.put("SecondaryEmail", icvAdditionalEmail?.getRawText().toString())
        }
        if (binding.eltMessageTopic.isVisible) {
            `object`.put("TopicName", icvTopic?.getRawText().toString())
        }
        if (binding.eltTaxId.isVisible) {
            `object`.put("TaxIdNumber", icvTaxId?.getRawText().toString())
        }
        if (binding.eltAdditionalPhone.isVisible) {
            `object`.put("SecondaryPhoneNumber", icvAdditionalPhone?.getRawText().toString())
        }
        if (binding.eltUsername.isVisible) {
            `object`.put("Username", icvUsername?.getRawText().toString())
        }

        // Holds only the keys added above, plus MiddleName.
        postData.messageAttribute1 = `object`
        showLoader()
        viewModel.setMessage(postData)
    }

    private fun callValidateAccountAPI() {
        showLoader()

        // Logged-in users take names from the default service address, guests from the form. "Ann
        // Lee Ray" splits to first "Ann" and last "Ray". A one-word name fills both.
        val serviceAddress = Utility.getDefaultServiceAddress()
        val fullName: String = serviceAddress?.customerName.clean()
        var businessName: String? = null
        if (SharedUser.isLoggedIn) {
            businessName = fullName
        } else {
            businessName = icvBusinessName?.getRawText().clean()
        }

        var firstName: String? = null
        if (SharedUser.isLoggedIn) {
            firstName = fullName.split(" ").firstOrNull().clean()
        } else {
            firstName = icvFirstName?.getRawText().clean()
        }

        var lastName: String? = null
        if (SharedUser.isLoggedIn) {
            lastName = fullName.split(" ").lastOrNull().clean()
        } else {
            lastName = icvLastName?.getRawText().clean()
        }

        // The DOB option sends date of birth and names. The tax ID option sends tax ID and
        // business name. Fields for the unchosen option go as "".
        viewModel.validateUserAccount(accountNumber = icvServiceAccount?.getRawText().toString(),
            dob = if (binding.rbDob.isChecked) SCMDateUtils.convertStringToGivenDateFormat(icvDob?.getRawText().toString(), "MMM dd, yyyy", "yyyyMMdd") else "",
            firstName = if (binding.rbDob.isChecked) firstName else "",
            lastName = if (binding.rbDob.isChecked) lastName else "",
            isMessageCenter = !binding.rbDob.isChecked,
            taxId = if (binding.rbTaxId.isChecked) icvTaxId?.getRawText().clean() else "",
            businessName = if (binding.rbTaxId.isChecked) businessName else "",
            isForgotPassword = null,
            isServiceOrder = false,
            isMessageCenterPage = true
        )
    }

    /**
     * Builds one "key: value" line per entry, e.g. {"City":"Austin"} gives "City: Austin\n".
     * names() returns null for an empty object, which yields "".
     */
    private fun convertMapToString(json: org.json.JSONObject): String {
        var jArray = json.names()
        if (jArray == null) {
            jArray = org.json.JSONArray()
        }
        var data = ""
        for (i in 0 until jArray.length()) {
            data += jArray.optString(i) + ": " + json.optString(jArray.optString(i)) + "\n"
        }
        return data
    }
}
