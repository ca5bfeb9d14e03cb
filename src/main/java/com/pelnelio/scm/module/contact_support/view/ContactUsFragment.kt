/*
 * Runs a contact form whose visible fields, validation rules and outgoing payload all change with
 * the selected message topic; when no topic is chosen, "Billing" is used. A submit click collects
 * the validations for that topic and passes them to Validator with SubmitValidateListener. The
 * send paths then call ContactUsViewModel.setMessage, and the fragment reacts to results through
 * the LiveData observers registered in setObservers. When the message result arrives,
 * onMessageLoaded files a ticket through createC4CRequest, sends the e-mail request and shows the
 * success dialog. callValidateAccountAPI starts a chain of account validation, user lookup,
 * payment-token and scheduled-payment checks before a profile deletion. Guests search premises by
 * typed address, and the chosen premise's id and address parts are kept in fields that the ticket
 * notes and the e-mail both read.
 */
package com.pelnelio.scm.module.contact_support.view

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.pelnelio.mediapicker.model.Media
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.utils.setBackgroundRipple
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils.addValidation
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.SimpleListItem
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.view.adapterdelegate.SimpleListItem2AdapterDelegate
import com.pelnelio.scm.module.contact_support.model.SetMessageRequestData
import com.pelnelio.scm.module.contact_support.model.UserDetail
import com.pelnelio.scm.module.contact_support.viewmodel.ContactUsViewModel
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.view.adapter.AttachmentsAdapter
import com.pelnelio.scm.module.payment_method.model.PaymentToken
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.PropertyAddress
import java.util.ArrayList
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Hosts the contact form and implements MediaPickerCallback, so picked files come back through
 * onMediaSelected and are added to the shared attachments list.
 */
class ContactUsFragment : BaseFragment(), MediaPickerCallback {

    companion object {
        /**
         * Copies every entry of the given bundle into a new arguments Bundle. A null bundle still
         * yields an empty, non-null arguments object, so initArguments always finds arguments to
         * read.
         */
        fun newInstance(bundle: Bundle?): ContactUsFragment {
            return ContactUsFragment().also {
                it.arguments = Bundle().apply {
                    bundle?.let {
                        putAll(it)
                    }
                }
            }
        }

        /**
         * Builds the arguments that initArguments reads back. For example,
         * getBundleArguments("CONTACT_US") stores "CONTACT_US" under KEY_MODULE_ID.
         */
        fun getBundleArguments(moduleID:String):Bundle {
            return Bundle().apply {
                putString(KEY_MODULE_ID, moduleID)
            }

        }

        private const val GET_FUTURE_PAUMENTS = 1
        const val TAG_NAME = "ContactUsFragment"
        /**
         * initArguments reads this key through the same literal string, so both must change
         * together.
         */
        const val KEY_MODULE_ID = "com.pelnelio.scm.MODULE_ID"

    }

   /**
    * The chosen topic's optionId selects the visible fields in setVisibilityViewsByTopic, the
    * validations in onSubmitClick and the ticket branch in createC4CRequest. A null value falls
    * back to getDefaultTopic() in the first two, but in createC4CRequest it sends no ticket.
    */
   var messageTopic: OptionItem? = null
    private var icvDob: ItemContentView? = null
    lateinit var binding: FragmentContactUsBinding
    var attachments: ArrayList<Attachment> = arrayListOf()
    /**
     * Set only by onFileNameLoaded from the upload result. It is then read by the document request
     * payload, the upload-document ticket notes (as both "FileName" and "attachmentName") and
     * sendEmail, which passes it for every topic.
     */
    private var fileName = ""
    /**
     * Starts as "CONTACT_US" and is replaced only when the arguments carry a non-empty module id.
     */
    private var moduleID = "CONTACT_US"
    private var allowedExtensionList: ArrayList<String> = arrayListOf()
    private var topicList: ArrayList<OptionItem> = arrayListOf()
    private var docTypeList: ArrayList<OptionItem> = arrayListOf()
    /**
     * Assigned only in prefillFieldsAndDisable for logged-in users. For a guest it stays null, so
     * the account id in both send paths is not taken from here.
     */
    private var selectedAddress: ServiceAddress? = null
    /**
     * Holds the result of the account validation. deleteUserProfile takes the guest's service
     * account number from it.
     */
    private var validatedAccount: ValidatedAccount? = null
    /**
     * The user targeted by deletion. A logged-in user's detail is built in
     * onValidatedAccountLoaded; a guest's comes from the username lookup. The CCPA notes and the
     * guest e-mail also read its primary e-mail and full name.
     */
    private var userDetail: UserDetail? = null
    private var selectedState: SCMState? = null
    private var docType: OptionItem? = null
    /**
     * Success text from the message result, shown by showSuccessMessage.
     */
    private var message: String = ""

    /* View References */
    private var icvServiceAccount: ItemContentView? = null
    private var icvServiceAddress: ItemContentView? = null
    private var icvEmail: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var icvBusinessName: ItemContentView? = null
    private var icvTaxId: ItemContentView? = null
    private var icvComments: ItemContentView? = null
    private var icvDocType: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvZip: ItemContentView? = null
    private var icvCity: ItemContentView? = null
    private var icvState: ItemContentView? = null
    private var icvTopic: ItemContentView? = null
    private var icvUsername: ItemContentView? = null
    private var icvEmailDoc: ItemContentView? = null
    private var icvPhoneDoc: ItemContentView? = null
    private var icvAdditionalEmail: ItemContentView? = null
    private var icvAdditionalPhone: ItemContentView? = null
    private var icvFirstNameDoc: ItemContentView? = null
    private var icvLastNameDoc: ItemContentView? = null
    private var icvServiceAddressDoc: ItemContentView? = null
    private var icvZipDoc: ItemContentView? = null
    private var icvCityDoc: ItemContentView? = null
    private var icvStateDoc: ItemContentView? = null
    /**
     * Created in initViewModel and scoped to this fragment, so it lives as long as the fragment's
     * ViewModelStore.
     */
    lateinit var viewModel: ContactUsViewModel
    /**
     * Used only to obtain a payment token when SharedUser has no valid one.
     */
    private lateinit var paymentViewModel: PaymentMethodViewModel
    /**
     * Set only from the date picker. The DOB validation rule checks this field rather than the
     * field text, and the ticket notes format it with formatForC4CTicket.
     */
    private var dateOfBirth: Date? = null
    /**
     * Filled from the default service address only for logged-in users in createC4CRequest. Guests
     * send the initial empty string.
     */
    private var customerNumber = ""

    /**
     * Remembers the last deletion choice passed to deleteUserProfile.
     */
    private var deleteFuturePayment: Boolean = false

    /**
     * Starts from the cached list for "USA". When that is null or empty it is refilled by
     * onStatesLoaded, which also writes the result back to the cache.
     */
    private var states: ArrayList<SCMState> = arrayListOf()
    /**
     * Initialized lazily in setupRecyclerView. onAttachClick ensures this happens before the
     * picker can call onMediaSelected.
     */
    lateinit var attachmentAdapter: AttachmentsAdapter

    /* Address search state */
    private val addressList: ArrayList<String> = arrayListOf()
    /**
     * Kept index-aligned with addressList. A click at position i on the suggestion list reads the
     * premise at the same i, so both lists must always be rebuilt together, as
     * onPropertyListLoaded does.
     */
    private var propertyList: ArrayList<PropertyAddress> = arrayListOf()
    /**
     * These six address fields hold the chosen premise. They come from a suggestion click for
     * guests or from the default service address for logged-in users, they are cleared for guests
     * whenever the topic changes, and they are read by the CCPA notes, the ticket's premise id and
     * the e-mail.
     */
    private var premiseId = ""
    private var street1 = ""
    private var street2 = ""
    private var city = ""
    private var state = ""
    private var zip = ""
    /**
     * Code 1 means "check scheduled payments once a payment token arrives"; performPendingAction
     * acts on no other value.
     */
    private var pendingAction = -1

    /**
     * Attached only for guests (see onViewCreated). It debounces typing in the service address
     * field into premise lookups and maps a suggestion click back to its premise.
     */
    private fun addressSearchListener() {

        try {
            // Handler() binds to the looper of the current thread, here the main thread during
            // onViewCreated. The runnables posted below therefore run on the UI thread after the
            // current event finishes.
            val addressSearchHandler by lazy { Handler() }
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val keyword = s?.toString() ?: ""
                    // Cancels any lookup posted for earlier text that has not run yet, so a fast
                    // burst of keystrokes triggers at most the latest pending search.
                    addressSearchHandler.removeCallbacksAndMessages(null)
                    // Searches start at three characters. For example, typing "12 Main" skips "1"
                    // and "12" and posts a lookup for "12 " and for each longer text.
                    if (keyword.length > 2) {
                        addressSearchHandler.post {
                            var params: JSONObject? = null
                            try {
                                params = JSONObject()
                                params.put("keyword", keyword)

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                            getAllAddressOfUser(params)
                        }
                    }
                }
            }
            icvServiceAddress?.addTextChangedListener(textWatcher)
            // Without the length guard, a click before any results arrive would index empty lists.
            // The position indexes propertyList and addressList together.
            binding.addressSearchLV?.setOnItemClickListener { parent, view, position, id ->
                if (addressList.size > 0) {
                    premiseId = propertyList[position].premiseId
                    street1 = propertyList[position].address1
                    street2 = propertyList[position].address2
                    city = propertyList[position].cityName
                    state = propertyList[position].stateName
                    zip = propertyList[position].zipCode
                    // Passing the same watcher lets fillAddressFields detach it while the chosen
                    // text is written, so that text does not start a new search.
                    fillAddressFields(addressList[position], textWatcher)
                    hideKeyboard(requireActivity(), activity)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Sends the "Upload Document" form. Name, e-mail, phone, ZIP, topic, document type and the
     * uploaded file name are packed into messageAttribute1 as JSON; the result arrives in
     * onMessageLoaded.
     */
    private fun callDocumentSubmitAPI() {
        val data = SetMessageRequestData()
        if (Utility.isUserLoggedIn()) {
            // Guests keep whatever default accountId SetMessageRequestData has. A logged-in user
            // with no selected address sends 0.
            data.accountId = selectedAddress?.accountId ?: 0
        }

        data.name = SharedUser.logInUser?.getFullName() ?: ""

        data.messageTo = icvEmailDoc?.getRawText().toString()

        data.emailAddress = icvEmailDoc?.getRawText().toString()

        if (Utility.isUserLoggedIn()) {
            // The !! requires a logged-in user with a non-null id; a null id throws
            // NullPointerException here.
            data.userId = SharedUser.logInUser?.id!!.toInt()
        }

        // getRawText() is read through ?. and then toString(), so a null view contributes the text
        // "null" instead of an empty value.
        val jsonObject = JSONObject().apply {
            put(
                "Email",

                icvEmailDoc?.getRawText().toString()
            )
            put("MiddleName", "")
            put(

                "LastName", icvLastNameDoc?.getRawText().toString()

            )

            put(

                "Phone", icvPhoneDoc?.getRawText().toString()

            )
            put(

                "FirstName", icvFirstNameDoc?.getRawText().toString()

            )
            put(

                "PostalCode", icvZipDoc?.getRawText().toString()
            )
            put(

                "TopicName", icvTopic?.getRawText().toString()

            )
            put(

                "DocumentType", icvDocType?.getRawText().toString()
            )

            put(
                "FileName", fileName
            )
        }

        data.messageAttribute1 = jsonObject
        // Both send paths attach the same three empty substitution entries from
        // getSubstitutionObject.
        data.substitutionVariables = getSubstitutionObject()
        // The loader stays up until onMessageLoaded or onErrorObserved hides it.
        showLoader()
        viewModel.setMessage(data)
    }

    /**
     * Routes a topic picked in the chooser to updateTopicToUI, which rebuilds the form for that
     * topic.
     */
    private val topicCallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            updateTopicToUI(item)
        }
    }

    private val docTypeCallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            updateDocTypeToUI(item)
        }
    }

    /**
     * Attached to the topic field in initViews, so tapping it opens the chooser instead of editing
     * text.
     */
    private val messageTopicListener: View.OnClickListener = View.OnClickListener {
        openTopicChooser()
    }

    /**
     * Hides the keyboard first so the dialog is not covered. The current messageTopic is passed so
     * the chooser can mark it.
     */
    private fun openTopicChooser() {
        binding.containerConnectme?.hideKeyboard(requireContext())
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_CHOOSE_TOPIC))
            .singleChoice(topicList, topicCallback, messageTopic)
            .show(childFragmentManager)
    }

    /**
     * Does the same as onDocTypeClick, but is reached through the document type field's click
     * listener set in initViews.
     */
    private fun openDocTypeChooser() {
        binding.containerConnectme?.hideKeyboard(requireContext())
        ItemSelectionDialogFragment.Builder()
            .title("Select Document Type")
            .singleChoice(docTypeList, docTypeCallback, docType)
            .show(childFragmentManager)
    }

    /**
     * Looks up premises for the typed address ("keyword" in params) and shows the search spinner
     * until onPropertyListLoaded hides it.
     */
    private fun getAllAddressOfUser(params: JSONObject?) {
        // The spinner is hidden in onPropertyListLoaded or, for a failed premise lookup, in
        // onErrorObserved.
        binding.pbIndicator.makeVisible()
        // The keyword read back from the JSON is the text captured by the watcher. If params is
        // null, clean() receives a null string.
        getAutoCompleteAddress(params?.optString("keyword").clean())
    }

    private val docTypeListener: View.OnClickListener = View.OnClickListener {
        openDocTypeChooser()
    }

    /**
     * Maps the chosen option back to an SCMState by matching stateCode with optionId. When nothing
     * matches, selectedState becomes null and the State field is cleared to "".
     */
    private val stateCallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            selectedState = states.find() {
                it.stateCode == item.optionId
            }
            icvState?.setText(selectedState?.stateName ?: "")
        }
    }

    /**
     * Set on the DOB field in initViews, so tapping it opens the date picker.
     */
    private val onDOBClick: View.OnClickListener = View.OnClickListener {
        openDatePicker()
    }

    private val attachmentCallback by lazy {
        object : AttachmentsAdapter.Callback {
            override fun onRemoveAttachmentClicked(attachment: Attachment) {

            }

            override fun onAttachmentClicked(attachment: Attachment) {

            }
        }
    }


    /**
     * Builds the general form message. Each value is sent only when its field is visible, so the
     * payload follows whatever setVisibilityViewsByTopic and the radio-button updates last showed.
     */
    fun callSubmitAPI() {
        val postData = SetMessageRequestData()

        // The account number is sent both here as messageAttribute2 and inside the JSON as
        // "AccountNumber".
        if (binding.eltServiceAccount.isVisible) {
            postData.messageAttribute2 = icvServiceAccount?.getRawText().toString()
        }

        if (binding.eltComment.isVisible) {
            postData.messageBody = icvComments?.getRawText().toString()
        }

        postData.substitutionVariables = getSubstitutionObject()

        if (Utility.isUserLoggedIn()) {
            postData.accountId = selectedAddress?.accountId ?: 0L
        }
        postData.name = SharedUser.logInUser?.getFullName() ?: ""

        // Recipient and reply address are both the e-mail field's text. When that field is hidden,
        // both keep their defaults.
        if (binding.eltEmail.isVisible) {
            postData.messageTo = icvEmail?.getRawText().toString()
            postData.emailAddress = icvEmail?.getRawText().toString()
        }

        if (Utility.isUserLoggedIn()) {
            postData.userId = SharedUser.logInUser?.id!!.toInt()
        }

        // JSONObject.put replaces an earlier value stored under the same key. This matters for
        // "LastName" further down.
        val `object` = org.json.JSONObject()

        // The displayed date is converted back to a compact form, for example "Mar 05, 1990"
        // becomes "19900305". The input pattern must stay the same as the one updateDateOfBirth
        // writes.
        if (binding.txtDateBirth.isVisible) {
            `object`.put("DOB", SCMDateUtils.convertStringToGivenDateFormat(icvDob?.getRawText().toString(),
                "MMM dd, yyyy", "yyyyMMdd"))
        }
        if (binding.eltServiceAccount.isVisible) {
            `object`.put("AccountNumber", icvServiceAccount?.getRawText().toString())
        }
        if (binding.eltEmail.isVisible) {
            `object`.put("Email", icvEmail?.getRawText().toString())
        }
        // "MiddleName" is always sent as an empty string.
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
        // The business name is stored under "LastName" too. With rbTaxId checked, updateTaxDobUI
        // hides the last-name field, so only the business name is sent. If both fields were
        // visible, this later put would win.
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

        // The result is handled by onMessageLoaded, which goes on to the ticket and e-mail
        // requests.
        postData.messageAttribute1 = `object`
        showLoader()
        viewModel.setMessage(postData)
    }

    /**
     * Validates the account for the CCPA flow. Which fields are sent depends on the rgTaxDob
     * choice: the DOB and name fields go with rbDob, and the tax id and organisation name go with
     * rbTaxId.
     */
    fun callValidateAccountAPI() {
        showLoader()

        val serviceAddress = Utility.getDefaultServiceAddress()
        // Logged-in users take their name parts from the default address's customerName, not from
        // the screen.
        val fullName: String = serviceAddress?.customerName.clean()
        var businessName: String? = null
        if (SharedUser.isLoggedIn()) {
            businessName = fullName
        } else {
            businessName = icvBusinessName?.getRawText().clean()
        }

        var firstName: String? = null
        if (SharedUser.isLoggedIn()) {
            // The first and last space-separated words become first and last name. For example,
            // "Jane Q Doe" gives "Jane" and "Doe". A one-word name supplies the same word for
            // both.
            firstName = fullName.split(" ").firstOrNull().clean()
        } else {
            firstName = icvFirstName?.getRawText().clean()
        }

        var lastName: String? = null
        if (SharedUser.isLoggedIn()) {
            lastName = fullName.split(" ").lastOrNull().clean()
        } else {
            lastName = icvLastName?.getRawText().clean()
        }

        // idType is 0 when rbDob is checked and 1 otherwise, so with neither button checked it is
        // still 1 while the tax id and organisation name are sent empty.
        viewModel.validateUserAccount(contractAccountNumber = icvServiceAccount?.getRawText().toString(),
            dateOfBirth = if (binding.rbDob.isChecked) SCMDateUtils.convertStringToGivenDateFormat(icvDob?.getRawText().toString(), "MMM dd, yyyy", "yyyyMMdd") else "",
            firstName = if (binding.rbDob.isChecked) firstName.clean() else "",
            lastName = if (binding.rbDob.isChecked) lastName.clean() else "",
            idType = if (binding.rbDob.isChecked) 0 else 1,
            idNumber = if (binding.rbTaxId.isChecked) icvTaxId?.getRawText().clean() else "",
            orgName = if (binding.rbTaxId.isChecked) businessName.clean() else "",
            bindData = null
        )
    }

    /**
     * Turns a flat JSON object into "key: value" lines. For example, {"Topic":"Billing"} becomes
     * "Topic: Billing\n". names() returns null for an empty object, which is replaced by an empty
     * array so the result is "".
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

    // Sends the C4C ticket matching the selected topic (and document type), then the e-mail request.
    private fun createC4CRequest() {
        // The account number comes from the default service address when logged in, or from the
        // typed field for guests.
        var serviceAcNo = ""
        if (Utility.isUserLoggedIn()) {
            customerNumber = Utility.getDefaultServiceAddress()?.customerNumber ?: ""
            serviceAcNo = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        } else {
            // rawText goes through ?. and toString(), and the Elvis operator supplies "" only when
            // the view itself is null.
            serviceAcNo = icvServiceAccount?.rawText?.toString() ?: ""
        }

        // Every branch sends the same ticket and differs only in the UserBehaviourUtils tag and
        // the notes builder. A topic with no branch, such as "Employment Opportunities", sends no
        // ticket but still reaches createEmailRequest below.
        messageTopic?.optionId?.also {
            when (it) {
                "Billing" -> {
                    // All arguments except the tag and notes are the same in every branch. The
                    // shared premiseId is the one set by a suggestion click or by onViewCreated.
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsBilling,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Rate Information" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsRateInformation,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Payment" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsPaymentQuestion,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "MyAccount" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsMyAccount,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Customer Service" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsCustomerService,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Contractor Referrals" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsContractorReferrals,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Non-emergency Safety" -> {
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsNonEmergenecy,
                        null,
                        getC4CTicketNotesBilling(),
                        null,
                        premiseId,
                        true
                    )
                }
                "CCPA/NPA" -> {
                    // The only topic whose notes come from getC4CTicketNotesCCPA, which reflects
                    // the radio-button choices.
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsCCPA,
                        null,
                        getC4CTicketNotesCCPA(),
                        null,
                        premiseId,
                        true
                    )
                }
                "Upload Document" -> {
                    // The document type's optionId picks the tag. When docType is null, or its id
                    // matches no branch, no ticket is sent for "Upload Document".
                    docType?.optionId?.let {
                        when (it) {
                            "Summary Billing Agreement" -> {
                                // The strings in these branches must equal the ids in
                                // initDocTypeList; an id added there without a branch here sends
                                // no ticket.
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocSummaryBilling,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "ID Theft" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocIDTheft,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Medical Baseline Application" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocMedicalBaseline,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Landlord Agreement" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocLandlordAgreement,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "APP Application" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocAppApplication,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Letter of Credit" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocLetterCredit,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Certification of Health Application" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocHealthApplication,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Letter of Authorization" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocLetterAuthorization,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "LIRA (AZ)" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocLIRA,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Third-Party Notification" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocThirdParty,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "CARE (CA)" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocCARE,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Proof of Residency" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocProofResidency,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Lease Alternative" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocLeaseAlternative,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Customer Identification" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocCustomerIdentification,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Power of Attorney" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocPowerAttorney,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Bankruptcy" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocBankruptcy,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Receiver" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocReceiver,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                            "Guardianship" -> {
                                viewModel.createC4CRequest(
                                    customerNumber,
                                    serviceAcNo,
                                    "ConnectMe",
                                    "Connect Me",
                                    UserBehaviourUtils.ConnectMe.uploadDocGuardianship,
                                    null,
                                    getC4CTicketNotesUploadDoc(),
                                    null,
                                    premiseId,
                                    true
                                )
                            }
                        }
                    }
                }
                "Other" -> {
                    // "Other" uses getC4CTicketNotesOther, whose notes leave out the account
                    // number and date of birth.
                    viewModel.createC4CRequest(
                        customerNumber,
                        serviceAcNo,
                        "ConnectMe",
                        "Connect Me",
                        UserBehaviourUtils.ConnectMe.contactUsOther,
                        null,
                        getC4CTicketNotesOther(),
                        null,
                        premiseId,
                        true
                    )
                }
            }
        }

        // let runs even when the topic is null. String?.equals then returns false and the
        // contact-field variant of the e-mail is sent.
        messageTopic?.optionId.let {
            createEmailRequest(it.equals("Upload Document", false))
        }
    }

    //endregion

    /**
     * Sends a recruiting email for employment opportunities and a general contact us email.
     *
     * The user information is taken from the logged-in user or from the entered text fields.
     * A recruiting email is sent if the topic is "Employment Opportunities", and a contact us
     * email with the user information is sent in every case.
     *
     * @param isLogin Whether the request is built from the document request fields.
     */
    private fun createEmailRequest(isLogin: Boolean){
        // fullName and emailId are var because the CCPA guest case below may replace them with the
        // looked-up user's values.
        var fullName: String
        var emailId:String
        val firstName:String
        val lastName:String
        val phone:String
        var serviceAccount:String

        // true only for "Upload Document". That variant sends empty first name, last name and
        // phone, and takes the e-mail from the document form.
        if (isLogin) { // Request built from the document request fields
            val user = SharedUser  // Get reference to shared user data
            // If user is logged in, get fullName from their account, else from the name fields
            fullName = if (user.isLoggedIn()) clean(user.logInUser?.getFullName()) else "${icvFirstNameDoc?.rawText} ${icvLastNameDoc?.rawText}"
            firstName = ""
            lastName = ""
            // Get email from the document email field
            emailId = icvEmailDoc?.rawText.toString()
            // Get the account number of the default service address
            serviceAccount = clean(Utility.getDefaultServiceAddress()?.serviceAccountNumber)
            phone = ""
        } else { // Request built from the contact fields

            val user = SharedUser  // Get reference to shared user data

            // Construct full name from first name and last name on the screen if not logged in
            fullName = if(user.isLoggedIn()) clean((user.logInUser?.getFullName())) else "${icvFirstName?.rawText} ${icvLastName?.rawText}"
            firstName = icvFirstName?.rawText.toString()
            lastName = icvLastName?.rawText.toString()
            phone = icvPhone?.rawText.toString()
            serviceAccount = icvServiceAccount?.rawText.toString()
            // Get email address from text field if not logged in
            emailId = if (user.isLoggedIn()) clean((user.logInUser?.email)) else icvEmail?.rawText.toString()
            // A CCPA guest's name and e-mail are replaced by the user found through the username
            // lookup, but only when that user has non-empty values.
            if(messageTopic?.optionId == "CCPA/NPA" && user.isLoggedIn().not()) {
                if(isNonEmptyString(userDetail?.primaryEmail)) {
                    emailId = clean(userDetail?.primaryEmail)
                }
                if (isNonEmptyString(userDetail?.fullName)) {
                    fullName = clean(userDetail?.fullName)
                }
            }
        }

        // Use a placeholder account number when none is given
        if (isEmptyString(serviceAccount))
            serviceAccount = "000000000000"

        // Compares the topic field's displayed text with a label, not the optionId. The recruiting
        // e-mail therefore depends on the topic title equalling
        // R.string.ML_Employment_Opportunities.
        if (icvTopic?.rawText.toString() == this.getLabelText(R.string.ML_Employment_Opportunities)) {
            // Send a recruiting email with the user information
            val topic = icvTopic?.rawText.toString()
            // The recruiting e-mail goes in addition to the contact e-mail below; it does not
            // replace it.
            viewModel.sendRecruitingEmail(emailId, serviceAccount.toString(),topic, firstName, lastName,phone,icvComments?.rawText.toString())
        }
        // Send the contact us email with the user information.
        viewModel.sendEmail(emailId, serviceAccount.toString(), icvTopic?.rawText.toString(), fullName, street1, street2, city, state, zip, fileName, "CONTACT_US", "Acme Energy Contact Us Received")
    }

    /**
     * Function to create a payment token. This function displays the loader
     * and triggers the creation of a payment token using the associated paymentViewModel.
     */
    private fun createPaymentToken() {
        showLoader()  // Display a loader indicator
        paymentViewModel.getPaymentToken()  // Request to create a payment token
    }

    /**
     * Deletes user profile data based on the user information.
     *
     * This function handles different scenarios based on whether the user is logged in or not.
     * It retrieves the appropriate service account number, fetches user details, and triggers
     * a deletion request through the ViewModel.
     *
     * @param deleteFuturePayment Whether future payments are deleted as well.
     */
    private fun deleteUserProfile(deleteFuturePayment:Boolean) {
        // Stores the choice before the request. The calls from onDeleteProfileObserved,
        // onUserDetailChanged and onErrorObserved all pass false.
        this.deleteFuturePayment = deleteFuturePayment // Set the flag for future payment deletion
        // Logged-in users use the default address's account, and guests use the account from the
        // validation result. If that result is null, the account number passed is clean(null).
        val serviceAccountNumber = if(SharedUser.isLoggedIn()) clean(ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber) else clean(validatedAccount?.accountNumber)
        showLoader() // Display a loader indicator
        // A missing userDetail sends user id 0.
        val userId = userDetail?.userId ?: 0L
        val username = clean(icvUsername?.rawText)
        val reason = clean(icvComments?.rawText)
        viewModel.deleteUserData(serviceAccountNumber, userId, username,reason, deleteFuturePayment)
    }

    /**
     * Sets up the address search on the service address field for document selection.
     */
    private fun docAddressSearchListener() {
        // Document-form counterpart of addressSearchListener, also attached only for guests.
        // Unlike that one, it searches on every change, with no length threshold and no spinner.
        try {
            // Create a handler lazily; it looks up addresses for the text posted by the watcher
            val handler by lazy {
                // The handler runs on the main looper. Its callback handles every message by
                // running the lookup with message.obj as text and returns true to mark it handled.
                Handler(Looper.getMainLooper()) { message ->
                    getAutoCompleteAddress(message.obj.toString())
                    true
                }
            }
            // Create a text watcher for capturing address search queries
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Drops queued lookups for earlier text. A message is handled only after the
                    // current event finishes, so a burst of changes in one pass ends in one
                    // lookup.
                    handler.removeCallbacksAndMessages(null)
                    // Message what is 0 and obj is the whole current text, including an empty
                    // string after the field is cleared.
                    handler.sendMessage(handler.obtainMessage(0, s.toString()))
                }
            }
            // Add the text watcher to the service address field
            icvServiceAddressDoc?.addTextChangedListener(textWatcher)
            // Set the click listener for the autocomplete list
            binding.addressSearchLVDoc?.setOnItemClickListener { _, _, position, _ ->
                onDocAddressItemClick(textWatcher, position)
            }
        }catch (e:Exception ){
            e.printStackTrace()
        }
    }

    /**
     * Handles item clicks on the autocomplete address list for document selection.
     * @param textWatcher The TextWatcher of the document address field.
     * @param position The position of the view in the adapter.
     */
    private fun onDocAddressItemClick(textWatcher: TextWatcher, position: Int) {
        // Check if there are any addresses in the list
        if (addressList.size > 0) {
            // Retrieve premise details for the selected address
            premiseId = propertyList[position].premiseId
            street1 = propertyList[position].address1
            street2 = propertyList[position].address2
            city = propertyList[position].cityName
            state = propertyList[position].stateName
            zip = propertyList[position].zipCode
            // Fill the address fields with the selected address
            fillAddressFieldsDoc(addressList[position], textWatcher)
            // Hide the keyboard
            requireActivity().hideKeyboard(activity)
        }
    }

    /**
     * Handles clicks on the document type selection option.
     * This function hides the keyboard and displays a single-choice item selection dialog;
     * the selection is applied through the document type callback.
     *
     * @param view The view that triggered the click event.
     */
    fun onDocTypeClick(view: View) {
        // Uses the clicked view's context for hiding the keyboard.
        binding.containerConnectme?.hideKeyboard(view.context)
        // Show a single-choice item selection dialog for document types
        ItemSelectionDialogFragment.Builder()
            .title("Select Document Type")
            .singleChoice(docTypeList, docTypeCallback, docType)
            .show(childFragmentManager) // Display the dialog
    }

    /**
     * Retrieves and processes scheduled payments for a user.
     *
     * With a valid payment token and user details, it triggers the checkScheduledPayments call
     * in the ViewModel. Without a valid payment token, it sets a pending action and initiates
     * payment token creation.
     */
    private fun fetchScheduledPayments(){
        // Last step before deletion. Once a token exists, checkScheduledPayments is called; its
        // result or error decides whether the message is sent or the profile is deleted.
        val user = SharedUser // Get the shared user information
        // When the token is valid but userDetail is null, let skips the check and nothing further
        // happens.
        if(user.hasValidPaymentToken){
            userDetail?.let {
                showLoader() // Display a loader indicator
                val userId = it.userId
                val accessToken = clean(user.paymentToken?.accessToken)
                viewModel.checkScheduledPayments(userId,accessToken) // Check scheduled payments for the user
            }
        }else{
            // onPaymentTokenObserved calls performPendingAction, which re-enters this method once
            // the token has been fetched.
            pendingAction = 1 // Set a pending action for later
            createPaymentToken() // Initiate payment token creation
        }
    }

    /**
     * Fetches the list of states for the United States.
     * This function displays a loader and requests the states from the view model.
     */
    private fun fetchStatesForCountry() {
        // The loader is hidden in onStatesLoaded or onErrorObserved.
        showLoader() // Show a loading indicator
        viewModel.getUserStates("USA") // Retrieve states for the USA
    }

    /**
     * Fills the address fields of the UI with the provided address and removes the TextWatcher temporarily.
     *
     * @param address The address to be filled in the UI.
     * @param mAddressWatcher The TextWatcher to be removed temporarily.
     */
    private fun fillAddressFields(address:String, mAddressWatcher:TextWatcher ) {
        // Remove the TextWatcher to prevent unnecessary updates
        icvServiceAddress?.removeTextChangedListener(mAddressWatcher)
        // Set the selected address to the service address field
        icvServiceAddress?.setText(address)
        // Clear the adapter and hide the list view
        binding.addressSearchLV?.adapter = null
        binding.addressSearchLV?.visibility = View.GONE
        // Add the TextWatcher back to the service address field
        icvServiceAddress?.addTextChangedListener(mAddressWatcher)
    }

    /**
     * Fills the document address fields with the provided address and temporarily removes the TextWatcher listener.
     * This is used to update the address in the UI when a specific address is selected from a suggested list.
     *
     * @param address The selected document address to fill the fields with.
     * @param mAddressWatcher The TextWatcher listener to be temporarily removed and re-added to the address field.
     */
    private fun fillAddressFieldsDoc(address:String, mAddressWatcher:TextWatcher ) {
        // Remove the TextWatcher listener to avoid unintended triggers while modifying the text
        icvServiceAddressDoc?.removeTextChangedListener(mAddressWatcher)
        // Set the selected address in the document address field
        icvServiceAddressDoc?.setText(address)
        // Clear the address list view and hide it after selecting the address
        binding.addressSearchLVDoc?.adapter = null
        binding.addressSearchLVDoc?.visibility = View.GONE
        // Re-add the TextWatcher listener to continue capturing further changes in the address field
        icvServiceAddressDoc?.addTextChangedListener(mAddressWatcher)
    }

    /**
     * Fetches the autocomplete address suggestions based on the user's input.
     * This function sends the search text to the viewModel.
     *
     * @param searchText The text entered by the user to be used for fetching address suggestions.
     */
    fun getAutoCompleteAddress(searchText: String) {
        viewModel.getPremiseAddress(searchText) // Fetches the address suggestions based on the search text
    }

    /**
     * Constructs a billing notes map containing details for C4C ticket.
     *
     * This function gathers various user and account information from the UI and the shared user,
     * formats it into a JSON object, and converts it to a string representation. This string is then
     * added to a map along with the key "actionNotes" and returned.
     *
     * @return A HashMap containing the billing notes with the key "actionNotes".
     */
    private fun getC4CTicketNotesBilling(): HashMap<String, Any> {
        // The same notes are sent for every general topic from "Billing" to "Non-emergency
        // Safety". The date is always included, even when the DOB field was hidden.
        val biilingNotes = HashMap<String, Any>()
        val additionalNotesJSON = JSONObject()

        // Add topic, account information, and personal details based on login status
        additionalNotesJSON.put("Topic", icvTopic?.rawText.toString())
        additionalNotesJSON.put("Account Number", icvServiceAccount?.rawText.toString())
        additionalNotesJSON.put("Date Of Birth", formatForC4CTicket(dateOfBirth))

        val user = SharedUser
        // Logged-in users' names come from SharedUser, not from the fields that
        // prefillFieldsAndDisable copied them into.
        val firstName = if (user.isLoggedIn()) clean(user.logInUser?.firstName) else icvFirstName?.rawText.toString()
        additionalNotesJSON.put("First Name", firstName)

        val lastName = if (user.isLoggedIn()) clean(user.logInUser?.lastName) else icvLastName?.rawText.toString()
        additionalNotesJSON.put("Last Name", lastName)

        // Add contact details (regardless of login status)
        additionalNotesJSON.put("Service Address", icvServiceAddress?.rawText.toString())
        additionalNotesJSON.put("Phone Number", icvPhone?.rawText.toString())
        additionalNotesJSON.put("Email Address", icvEmail?.rawText.toString())
        additionalNotesJSON.put("Comments", icvComments?.rawText.toString())

        // Convert to string and add to map
        val notes = convertMapToString(additionalNotesJSON)
        // Stored as a single multi-line string under "actionNotes", built by convertMapToString.
        biilingNotes["actionNotes"] = notes

        return biilingNotes
    }

    /**
     * Returns a fresh object each call, so the two send paths never share one instance.
     */
    private fun getSubstitutionObject(): JSONObject {
        val jsonSubstitution = JSONObject()
        jsonSubstitution.put("additionalProp1","")
        jsonSubstitution.put("additionalProp2","")
        jsonSubstitution.put("additionalProp3","")
        return jsonSubstitution
    }

    /**
     * The CCPA notes follow the radio buttons. Later puts under the same key replace earlier ones,
     * so "First Name", "Last Name" and "Email Address" can be written more than once.
     */
    private fun getC4CTicketNotesCCPA(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        val jsonNotes = JSONObject()

        jsonNotes.put("Topic", icvTopic?.rawText.toString())
        jsonNotes.put("Account Number", icvServiceAccount?.rawText.toString())
        // rbPhone, rbEmail and rbPhoneEmail come from rgPhoneEmail, which the CCPA layout hides.
        // Whatever was checked before still decides which contacts are added.
        if (binding.rbPhone.isChecked){
            jsonNotes.put("Phone Number", icvPhone?.rawText.toString())
        }
        if (binding.rbEmail.isChecked){
            jsonNotes.put("Email Address", icvEmail?.rawText.toString())
        }
        if (binding.rbPhoneEmail.isChecked){
            jsonNotes.put("Phone Number", icvPhone?.rawText.toString())
            jsonNotes.put("Email Address", icvEmail?.rawText.toString())
        }
        // When neither identification option is checked, the name is sent instead.
        if (!binding.rbDob.isChecked && !binding.rbTaxId.isChecked){
            jsonNotes.put("First Name", if (SharedUser.isLoggedIn()) clean(SharedUser.getLogInUser()?.firstName) else icvFirstName?.rawText.toString())
            jsonNotes.put("Last Name", if (SharedUser.isLoggedIn()) clean(SharedUser.getLogInUser()?.lastName) else icvLastName?.rawText.toString())
        }
        // Street 1 and street 2 are joined with a space and passed through clean() before being
        // stored.
        jsonNotes.put("Service Address", clean("$street1 $street2"))
        jsonNotes.put("City", city)
        jsonNotes.put("State", state)
        jsonNotes.put("ZIP Code", zip)
        if (binding.rbTaxId.isChecked){
            jsonNotes.put("Tax ID Number", icvTaxId?.rawText.toString())
            jsonNotes.put("Business Name", icvBusinessName?.rawText.toString())
        }
        if (binding.rbDob.isChecked){
            jsonNotes.put("Date Of Birth", formatForC4CTicket(dateOfBirth))
            jsonNotes.put("First Name", if (SharedUser.isLoggedIn()) clean(SharedUser.getLogInUser()?.firstName) else icvFirstName?.rawText.toString())
            jsonNotes.put("Last Name", if (SharedUser.isLoggedIn()) clean(SharedUser.getLogInUser()?.lastName) else icvLastName?.rawText.toString())
        }
        // Always runs last for this key, so the e-mail sent is the logged-in user's or the
        // looked-up user's primary e-mail, never the e-mail field's text.
        jsonNotes.put("Email Address", if (SharedUser.isLoggedIn()) clean(SharedUser.getLogInUser()?.email) else clean(userDetail?.primaryEmail))
        jsonNotes.put("Username", clean(icvUsername?.rawText))
        jsonNotes.put("Comment",clean(icvComments?.rawText))

        hashMap["actionNotes"] = convertMapToString(jsonNotes)
        return hashMap
    }

    /**
     * Notes for "Other": topic, name, service address, phone, e-mail and comments, without account
     * or date of birth.
     */
    private fun getC4CTicketNotesOther(): HashMap<String, Any>{
        val hashMap = HashMap<String, Any>()
        val jsonNotes = JSONObject()
        jsonNotes.put("Topic", icvTopic?.rawText.toString())
        jsonNotes.put("First Name", if (SharedUser.isLoggedIn()) clean(SharedUser.getLogInUser()?.firstName) else icvFirstName?.rawText.toString())
        jsonNotes.put("Last Name", if (SharedUser.isLoggedIn()) clean(SharedUser.getLogInUser()?.lastName) else icvLastName?.rawText.toString())
        jsonNotes.put("Service Address", icvServiceAddress?.rawText.toString())
        jsonNotes.put("Phone Number", icvPhone?.rawText.toString())
        jsonNotes.put("Email Address", icvEmail?.rawText.toString())
        jsonNotes.put("Comments", icvComments?.rawText.toString())
        hashMap["actionNotes"] = convertMapToString(jsonNotes)
        return hashMap
    }

    /**
     * Reads the document form's fields. The file name is added both inside the notes text and as
     * the separate "attachmentName" entry.
     */
    private fun getC4CTicketNotesUploadDoc(): HashMap<String, Any>{
        val hashMap = HashMap<String, Any>()
        val jsonNotes = JSONObject()
        jsonNotes.put("Topic", icvTopic?.rawText.toString())
        jsonNotes.put("Document Type", icvDocType?.rawText.toString())
        jsonNotes.put("First Name", if (SharedUser.isLoggedIn()) clean(SharedUser.getLogInUser()?.firstName) else icvFirstNameDoc?.rawText.toString())
        jsonNotes.put("Last Name", if (SharedUser.isLoggedIn()) clean(SharedUser.getLogInUser()?.lastName) else icvLastNameDoc?.rawText.toString())
        jsonNotes.put("Service Address", icvServiceAddressDoc?.rawText.toString())
        jsonNotes.put("Phone Number", icvPhoneDoc?.rawText.toString())
        jsonNotes.put("Email Address", icvEmailDoc?.rawText.toString())
        jsonNotes.put("FileName", fileName)
        hashMap["actionNotes"] = convertMapToString(jsonNotes)
        hashMap["attachmentName"] = fileName
        return hashMap
    }

    /**
     * Each option uses its title as its id, and createC4CRequest matches those ids literally, so
     * renaming an entry changes which ticket tag is chosen.
     */
    private fun initDocTypeList() {
        docTypeList.clear()
        docTypeList.add(OptionItemImpl("APP Application", "APP Application"))
        docTypeList.add(OptionItemImpl("Landlord Agreement", "Landlord Agreement"))
        docTypeList.add(OptionItemImpl("Medical Baseline Application", "Medical Baseline Application"))
        docTypeList.add(OptionItemImpl("Certification of Health Application", "Certification of Health Application"))
        docTypeList.add(OptionItemImpl("LIRA (AZ)", "LIRA (AZ)"))
        docTypeList.add(OptionItemImpl("CARE (CA)", "CARE (CA)"))
        docTypeList.add(OptionItemImpl("Lease Alternative", "Lease Alternative"))
        docTypeList.add(OptionItemImpl("Summary Billing Agreement", "Summary Billing Agreement"))
        docTypeList.add(OptionItemImpl("Third-Party Notification", "Third-Party Notification"))
        docTypeList.add(OptionItemImpl("Proof of Residency", "Proof of Residency"))
        docTypeList.add(OptionItemImpl("ID Theft", "ID Theft"))
        docTypeList.add(OptionItemImpl("Letter of Authorization", "Letter of Authorization"))
        docTypeList.add(OptionItemImpl("Bankruptcy", "Bankruptcy"))
        docTypeList.add(OptionItemImpl("Guardianship", "Guardianship"))
        docTypeList.add(OptionItemImpl("Receiver", "Receiver"))
        docTypeList.add(OptionItemImpl("Power of Attorney", "Power of Attorney"))
        docTypeList.add(OptionItemImpl("Customer Identification", "Customer Identification"))
        docTypeList.add(OptionItemImpl("Letter of Credit", "Letter of Credit"))
    }

    /**
     * The topics come from Utility.getConnectMeTopicList(). setVisibilityViewsByTopic runs before
     * initViews, so only the binding views change here and the still-null field wrappers are
     * skipped through ?..
     */
    private fun initTopicList() {
        topicList.clear()
        topicList.addAll(Utility.getConnectMeTopicList())
        // messageTopic is still null at this point, so the form starts with the default "Billing"
        // layout.
        setVisibilityViewsByTopic()
    }

    /**
     * getString with "" returns "" for a missing key. In that case the check fails and moduleID
     * keeps "CONTACT_US"; otherwise the value is read again with "CONTACT_US" as fallback.
     */
    private fun initArguments() {
        if (isNonEmptyString(arguments?.getString("com.pelnelio.scm.MODULE_ID", ""))) {
            moduleID = arguments?.getString("com.pelnelio.scm.MODULE_ID", "CONTACT_US") ?: "CONTACT_US"
        }
    }

    /**
     * The result arrives in onUserDetailChanged. A failure is caught as "USERID_BY_USERNAME" in
     * onErrorObserved and falls back to sending the message.
     */
    private fun getUserIdByUsername(){
        showLoader()
        viewModel.getUserDetailByUsername(clean(icvUsername?.rawText))
    }

    /**
     * Holds one entry, id 1, so the click handler in getDelegateManagerList only reaches its FAQ
     * branch from this list.
     */
    private fun getContactSupportList(): java.util.ArrayList<AdapterDelegateModuleItem> {
        val list = java.util.ArrayList<AdapterDelegateModuleItem>()
        list.add(
            SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
                SimpleListItem(
                    1,
                    "Frequently Asked Questions"
                )
            )
        )

        return list
    }

    /**
     * Registers one delegate under ContactSupportFragment.LIST_VIEW_TYPE. Its click handler
     * dispatches on the item id.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val contactUs = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(
                ContactSupportFragment.LIST_VIEW_TYPE, SimpleListItem2AdapterDelegate(
                    object : SimpleListItem2AdapterDelegate.OnItemClick {
                        override fun onItemClick(data: SimpleListItem) {
                            // Item ids: 1 = FAQ, 2 = contact us, 6 = feedback, others open the company site
                            when (data.id) {
                                1 -> {
                                    val url = Utility.createFAQUrl()
                                    SCMBrowserActivity.open(
                                        requireActivity(),
                                        url,
                                        "Frequently Asked Questions"
                                    )
                                }

                                2 -> {
                                    getFragmentNavigationListener()?.loadModuleFragment(
                                        "CONTACT_US",
                                        getBundleArguments("CONTACT_US")
                                    )
                                }

                                6 -> {
                                    getFragmentNavigationListener()?.loadModuleFragment(
                                        "FEEDBACK",
                                        null
                                    )
                                }
                                else -> {
                                    val url = UtilityHelper.getUtilityInfo()?.companyUrl?:""
                                    SCMBrowserActivity.open(
                                        requireActivity(),
                                        url,
                                        data.text
                                    )
                                }
                            }
                        }
                    }
                )
            )
        }
        return contactUs
    }

    /**
     * The fallback used by onSubmitClick and setVisibilityViewsByTopic when messageTopic is null.
     */
    private fun getDefaultTopic(): String {
        return "Billing"
    }

    /*
  * Private methods
  */
    private fun initViews() {
        // Calling makeUnderLine twice on the same view applies the same styling again.
        binding.tvCustomerSolution.makeUnderLine()

        binding.tvCustomerSolution.makeUnderLine()

        // Uses the cached states for "USA" and fetches them only when the cache returns null or an
        // empty list.
        states = Utility.getStatesByCountry("USA")
        if (states == null || states.isEmpty()) {
            fetchStatesForCountry()
        }

        // Each field wrapper is built around its binding layout and owns its hint, input mask,
        // length filter and validation rules. onSubmitClick passes these wrappers to
        // addValidation.
        activity?.also {
            icvServiceAddress = ItemContentView(requireActivity(), binding.eltServiceAddress)
                .setHint(getLabelText(R.string.ML_ServiceAddress))
                .setInputType(1)
                .addMaxLengthFilter(100)
                .addValidationRule(NotEmptyRule("Please enter Service Address."))

            icvServiceAddressDoc = ItemContentView(requireActivity(), binding.eltServiceAddressDoc)
                .setHint(getLabelText(R.string.ML_ServiceAddress))
                .setInputType(1)
                .addMaxLengthFilter(100)
                .addValidationRule(NotEmptyRule("Please enter Service Address."))

            // The end icon routes through ContactUsClickListener with code 3 and this fragment.
            icvServiceAccount = ItemContentView(requireActivity(), binding.eltServiceAccount)
                .setHint(getLabelText(R.string.ML_AccountNumber))
                .setInputMask(SCMDefaultFiltersUtils.getDefaultAccountNumberFormatter())
                .addMaxLengthFilter(SCMDefaultFiltersUtils.getDefaultAccountNumberMaxLength())
                .setInputType(3)
                .setEndIconSCMFont(
                    getString(R.string.scm_info_icon),
                    ContactUsClickListener(3, this),
                    iconSize = FontIconDrawable.ICON_SIZE_DEFAULT
                )
                .addValidationRules(Utility.getCommonAccountNumberValidationRules())

            icvFirstName = ItemContentView(requireActivity(), binding.eltFirstName)
                .setHint(getLabelText(R.string.ML_FirstName))
                .setInputType(12)
                .addMaxLengthFilter(Utility.getFirstNameMaxLength())
                .addValidationRule(NotEmptyRule("Please enter First Name."))

            icvLastName = ItemContentView(requireActivity(), binding.eltLastName)
                .setHint(getLabelText(R.string.ML_LastName))
                .setInputType(12)
                .addMaxLengthFilter(Utility.getFirstNameMaxLength())
                .addValidationRule(NotEmptyRule("Please enter Last Name."))

            icvBusinessName = ItemContentView(requireActivity(), binding.eltBusinessName)
                .setHint(getLabelText(R.string.ML_BUSINESS_NAME))
                .setInputType(1)
                .addValidationRule(NotEmptyRule("Please enter Business Name."))

            icvPhone = ItemContentView(requireActivity(), binding.eltPhone)
                .setInputType(6)
                .setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
                .addMaxLengthFilter(Utility.getDefaultPhoneMaxLength())
                .addValidationRules(Utility.getCommonMobileValidationRules())

            icvFirstNameDoc = ItemContentView(requireActivity(), binding.eltFirstNameDoc)
                .setHint(getLabelText(R.string.ML_FirstName))
                .setInputType(12)
                .addMaxLengthFilter(Utility.getFirstNameMaxLength())
                .addValidationRule(NotEmptyRule("Please enter First Name."))

            icvLastNameDoc = ItemContentView(requireActivity(), binding.eltLastNameDoc)
                .setHint(getLabelText(R.string.ML_LastName))
                .setInputType(12)
                .addMaxLengthFilter(Utility.getFirstNameMaxLength())
                .addValidationRule(NotEmptyRule("Please enter Last Name."))

            icvPhoneDoc = ItemContentView(requireActivity(), binding.eltPhoneDoc)
                .setInputType(6)
                .setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
                .addMaxLengthFilter(Utility.getDefaultPhoneMaxLength())
                .addValidationRule(
                    LengthWithMaskingRule(
                        Utility.getDefaultPhoneMinLength(), Utility.getDefaultPhoneMaxLength(),
                        "Please enter a valid 10-digit Phone Number.",
                        SCMDefaultFiltersUtils.getDefaultPhoneFormatter()
                    )
                )
            // Guests see the phone labelled optional. This matches onSubmitClick, which validates
            // phone only when it is non-empty.
            if (Utility.isUserLoggedIn()) {
                icvPhone!!.setHint(getLabelText(R.string.ML_PhoneNumber))
                icvPhoneDoc!!.setHint(getLabelText(R.string.ML_PhoneNumber))
            } else {
                icvPhone!!.setHint(getLabelText(R.string.ML_PhoneNumber) + " (optional)")
                icvPhoneDoc!!.setHint(getLabelText(R.string.ML_PhoneNumber) + " (optional)")
            }

            icvAdditionalPhone = ItemContentView(requireActivity(), binding.eltAdditionalPhone)
                .setInputType(6)
                .setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
                .addMaxLengthFilter(Utility.getDefaultPhoneMaxLength())
                .addValidationRule(
                    LengthWithMaskingRule(
                        Utility.getDefaultPhoneMinLength(), Utility.getDefaultPhoneMaxLength(),
                        "Please enter a valid 10-digit Phone Number.",
                        SCMDefaultFiltersUtils.getDefaultPhoneFormatter()
                    )
                )

            icvTopic = ItemContentView(requireActivity(), binding.eltMessageTopic)
                .setInputType(1)
                .setText(messageTopic?.title ?: "")
                .setOnClickListener(messageTopicListener)
                .setEndIconSCMFont(
                    SCMUIUtils.getRightArrowText(),
                    iconColor = ColorUtils.getPrimaryTextColor(requireContext())
                )
                .addValidationRule(object : BaseRule("Please select topic.") {
                    // Valid when a topic has been picked, whatever the field text says.
                    override fun validate(s: String?): Boolean {
                        return messageTopic != null
                    }
                })

            icvDocType = ItemContentView(requireActivity(), binding.eltDocType)
                .setInputType(1)
                .setOnClickListener(docTypeListener)
                .setEndIconSCMFont(
                    SCMUIUtils.getRightArrowText(),
                    iconColor = ColorUtils.getPrimaryTextColor(requireContext())
                )
                .addValidationRule(object : BaseRule("Please select Document Type.") {
                    // Valid when a document type has been picked.
                    override fun validate(s: String?): Boolean {
                        return docType != null
                    }
                })

            icvTaxId = ItemContentView(requireActivity(), binding.eltTaxId)
                .setHint(getLabelText(R.string.ML_TaxIDNumber))
                .setInputType(3)
                .setInputMask(Utility.getDefaultTaxIdFormatter())
                .addValidationRule(NotEmptyRule("Please enter Tax Identification Number (TIN)."),
                    LengthWithMaskingRule(
                        Utility.getDefaultSSNNumberMinLength(), Utility.getDefaultSSNNumberMaxLength(),
                        "Please enter a valid 9 digit Tax Identification Number (TIN).",
                        Utility.getDefaultTaxIdFormatter()
                    ))

            icvDob = ItemContentView(requireActivity(), binding.txtDateBirth)
                .setOnClickListener(onDOBClick)
                .setHint(getLabelText(R.string.ML_DOB))
                .setEndIconSCMFont(
                    SCMUIUtils.getString(R.string.scm_calendar),
                    iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                    iconSize = FontIconDrawable.ICON_SIZE_DEFAULT
                )
                .addValidationRule(object : BaseRule("Please select Date of Birth.") {
                    // Checks the stored date, so only a picker selection satisfies it.
                    override fun validate(s: String?): Boolean {
                        return dateOfBirth != null
                    }
                })

            icvCity = ItemContentView(requireActivity(), binding.eltCity)
                .setHint(getLabelText(R.string.ML_City))
                .setInputType(1)
                .addValidationRule(NotEmptyRule("Please enter City."))
                .addMaxLengthFilter(Utility.getCityNameMaxLength())

            icvState = ItemContentView(requireActivity(), binding.eltState)
                .setHint(getLabelText(R.string.ML_State))
                .setInputType(1)
                .setOnClickListener(ContactUsClickListener(4, this))
                .setEndIconSCMFont(
                    SCMUIUtils.getString(R.string.scm_arrow_right),
                    iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                    iconSize = FontIconDrawable.ICON_SIZE_SMALL
                )
                .addValidationRule(object : BaseRule("Please select State.") {
                    // A State value counts as valid whenever the text is non-empty.
                    override fun validate(s: String?): Boolean {
                        return !s.isNullOrEmpty()
                    }
                })

            icvZip = ItemContentView(requireActivity(), binding.eltZipcode)
                .setHint(getLabelText(R.string.ML_CONTACT_ZIP))
                .setInputType(3)
                .addMaxLengthFilter(Utility.getMailingAddressZipMaxLength())
                .setInputMask(Utility.getMailingAddressZipFormatter())
                .addValidationRule(NotEmptyRule("Please enter ZIP Code."),
                    LengthWithMaskingRule(
                        Utility.getMailingAddressZipMinLength(), Utility.getMailingAddressZipMaxLength(),
                        "Please enter a valid 5-10 digit ZIP Code.",
                        Utility.getMailingAddressZipFormatter()
                    ))

            icvCityDoc = ItemContentView(requireActivity(), binding.eltCityDoc)
                .setHint(getLabelText(R.string.ML_City))
                .setInputType(1)
                .addValidationRule(NotEmptyRule("Please enter City."))
                .addMaxLengthFilter(Utility.getCityNameMaxLength())

            icvStateDoc = ItemContentView(requireActivity(), binding.eltStateDoc)
                .setHint(getLabelText(R.string.ML_State))
                .setInputType(1)
                .setOnClickListener(ContactUsClickListener(5, this))
                .setEndIconSCMFont(
                    SCMUIUtils.getString(R.string.scm_arrow_right),
                    iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                    iconSize = FontIconDrawable.ICON_SIZE_SMALL
                )
                .addValidationRule(object : BaseRule("Please select State.") {
                    override fun validate(s: String?): Boolean {
                        return !s.isNullOrEmpty()
                    }
                })

            icvZipDoc = ItemContentView(requireActivity(), binding.eltZipcodeDoc)
                .setHint(getLabelText(R.string.ML_CONTACT_ZIP))
                .setInputType(3)
                .addMaxLengthFilter(Utility.getMailingAddressZipMaxLength())
                .setInputMask(Utility.getMailingAddressZipFormatter())
                .addValidationRule(NotEmptyRule("Please enter ZIP Code."),
                    LengthWithMaskingRule(
                        Utility.getMailingAddressZipMinLength(), Utility.getMailingAddressZipMaxLength(),
                        "Please enter a valid 5-10 digit ZIP Code.",
                        Utility.getMailingAddressZipFormatter()
                    ))

            /* Comments */
            icvComments = ItemContentView(requireActivity(), binding.eltComment)
                .setInputType(9)
                .setHint("Comments")
                .addMaxLengthFilter(500)
                .addValidationRule(NotEmptyRule("Comment Box can not be Blank, Please enter details for contact us form."))

            icvEmail = ItemContentView(requireActivity(), binding.eltEmail)
                .setInputType(2)
                .setHint(getLabelText(R.string.ML_Email_Address))
                .addValidationRules(Utility.getCommonEmailValidationRules())

            icvEmailDoc = ItemContentView(requireActivity(), binding.eltEmailDoc)
                .setInputType(2)
                .setHint(getLabelText(R.string.ML_Email_Address))
                .addValidationRules(Utility.getCommonEmailValidationRules())

            icvAdditionalEmail = ItemContentView(requireActivity(), binding.eltAdditionalEmail)
                .setInputType(2)
                .setHint(getLabelText(R.string.ML_Additional_Email))
                .addValidationRules(Utility.getCommonEmailValidationRules())

            // For logged-in users the field is disabled and filled with their username. Guests
            // type the username that getUserIdByUsername looks up.
            icvUsername = ItemContentView(requireActivity(), binding.eltUsername)
                .setInputType(1)
                .setHint(getLabelText(R.string.ML_LOGIN_Lbl_UserID))
                .addValidationRules(Utility.getCommonUserIdValidationRules())
                .setEnabled(!SharedUser.isLoggedIn())
                .setText(clean(SharedUser.logInUser?.userName))
        }
    }

    /**
     * Shows where the account number is printed, anchored to the tapped view.
     */
    fun onAccountNumberInfoClick(view: View) {
        Utility.showWhereIsAccountNumber(requireActivity(), view)
    }

    /**
     * Opens the state chooser; the choice is applied by stateCallback.
     */
    fun onStateClick(view: View) {
        openStateChooser()
    }

    /**
     * An empty list leaves the suggestion view unchanged. A non-empty one is shown as simple text
     * rows sized by setDynamicHeightOfListView with 4.
     */
    private fun loadSearchResultInListView(list: ArrayList<String>) {
        if (list.size > 0) {
            binding.addressSearchLV.makeVisible()
            val adapter = ArrayAdapter(
                requireActivity(), android.R.layout.simple_list_item_1,
                android.R.id.text1, list
            )
            binding.addressSearchLV?.adapter = adapter
            SCMUIUtils.setDynamicHeightOfListView(binding.addressSearchLV, 4)
        }
    }

    /**
     * Same as loadSearchResultInListView, but for the document form's suggestion list.
     */
    private fun loadSearchResultInListViewDoc(list: ArrayList<String>) {
        if (list.size > 0) {
            binding.addressSearchLVDoc.makeVisible()
            val adapter = ArrayAdapter(
                requireActivity(), android.R.layout.simple_list_item_1,
                android.R.id.text1, list
            )
            binding.addressSearchLVDoc?.adapter = adapter
            SCMUIUtils.setDynamicHeightOfListView(binding.addressSearchLVDoc, 4)
        }
    }

    /**
     * Hides the keyboard before the picker opens, then shows it like the field's click listener.
     */
    fun onDOBClick(view: View) {
        binding.containerConnectme?.hideKeyboard(view.context)
        openDatePicker()
    }

    /**
     * Skips the picker when the fragment is detached and context is null. The current dateOfBirth
     * is passed along with today's date.
     */
    private fun openDatePicker() {
        if (context != null) {
            SCMDateUtils.showMaterialDatePicker(
                childFragmentManager,
                { selection ->
                    SLog.e("DatePicker Activity", "Date String = " + Date(selection!!))
                    // The selection is turned into a Date and shown through updateDateOfBirth; the
                    // DOB validation rule reads this stored value.
                    dateOfBirth = Date(selection)
                    updateDateOfBirth()
                },
                "Choose Date of Birth", null, Date(MaterialDatePicker.todayInUtcMilliseconds()), dateOfBirth
            )
        }
    }

    /**
     * Presents the states list with the current selection; stateCallback writes the choice.
     */
    private fun openStateChooser() {
        binding.containerConnectme?.hideKeyboard(context)
        ItemSelectionDialogFragment.Builder()
            .title("Select State")
            .singleChoice(states, stateCallback, selectedState)
            .show(childFragmentManager)
    }

    /**
     * Only code 1 runs an action. The value is not reset here, so every later token result runs
     * the check again.
     */
    private fun performPendingAction() {
        if (pendingAction == 1) {
            fetchScheduledPayments()
        }
    }

    /**
     * Logged-in users get account, address, phone, e-mail and names copied from their profile and
     * default address, and those fields are disabled. Guests' fields are left empty and editable.
     */
    private fun prefillFieldsAndDisable() {
        if (Utility.isUserLoggedIn()) {
            selectedAddress = Utility.getDefaultServiceAddress()
            icvServiceAccount?.setText(selectedAddress?.serviceAccountNumber.toString())
            icvServiceAddress?.setText(selectedAddress.toString())
            icvPhone?.setText(SharedUser.loginData?.loginCustomData?.phoneNumber.toString())
            icvEmail?.setText(SharedUser.logInUser?.email.toString())
            icvServiceAddressDoc?.setText(selectedAddress.toString())
            icvPhoneDoc?.setText(SharedUser.loginData?.loginCustomData?.phoneNumber.toString())
            icvEmailDoc?.setText(SharedUser.logInUser?.email.toString())
            icvFirstName?.setText(SharedUser.logInUser?.firstName.toString())
            icvLastName?.setText(SharedUser.logInUser?.lastName.toString())
            icvBusinessName?.setText(
                (SharedUser.logInUser?.firstName.clean() + " " + SharedUser.logInUser?.lastName.clean()).clean()
            )
            icvServiceAccount?.setEnabled(false)
            icvServiceAddress?.setEnabled(false)
            icvPhone?.setEnabled(false)
            icvEmail?.setEnabled(false)

            icvServiceAddressDoc?.setEnabled(false)
            icvPhoneDoc?.setEnabled(false)
            icvEmailDoc?.setEnabled(false)
            icvFirstName?.setEnabled(false)
            icvLastName?.setEnabled(false)
            icvBusinessName?.setEnabled(false)
        }
    }

    /**
     * Wires the static widgets; each handler delegates to one of the methods below.
     */
    private fun setListenerOnWidgets() {
        binding.tvCustomerSolution.setOnClickListener {
            // Dials the number shown in tvCustomerSolution by building a tel: URI from its text.
            val intent = Intent("android.intent.action.DIAL")
            intent.data = Uri.parse("tel:" + binding.tvCustomerSolution.text)
            startActivity(intent)
        }
        binding.tvCCPAInfo?.let {
            // Makes the words "click here" in the CCPA info text clickable through
            // PrivacyPolicySpanListener.
            Utility.makeClickableSpan(it, it.text.toString(), "click here", PrivacyPolicySpanListener())
        }
        binding.tvSafetyResource.setOnClickListener {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse("")))
        }
        binding.layoutAttachmentDoc.llAddAttachmentDoc?.setBackgroundRipple()
        binding.layoutAttachmentDoc.llAddAttachmentDoc?.setOnClickListener {
            onAttachClick(it)
        }
        binding.layoutAttachmentDoc.btnInfoAttachment.setOnClickListener {
            onFileExtensionInfoClick(it)
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            onBackClick(it)
        }
        binding.bottomCTA.btnNext?.setOnClickListener {
            onSubmitClick(it)
        }
        // A change to either radio group hides the keyboard and refreshes the fields that depend
        // on it.
        binding.rgTaxDob.setOnCheckedChangeListener { group, checkedId ->
            onTaxDobChanged(group, checkedId)
        }
        binding.rgPhoneEmail.setOnCheckedChangeListener { group, checkedId ->
            onPhoneEmailChanged(group, checkedId)
        }
    }

    /**
     * The picker's result goes to onMediaSelected, which needs attachmentAdapter.
     */
    fun onAttachClick(view: View) {
        // Builds the adapter on first use. Without this, onMediaSelected would hit the
        // uninitialized lateinit and throw UninitializedPropertyAccessException.
        if (!::attachmentAdapter.isInitialized) {
            setupRecyclerView()
        }
        openDocMediaPicker(this@ContactUsFragment)
    }

    /**
     * Shows the allowed-file-type message from R.string.ML_VALIDATION_FILE_EXTENSION.
     */
    private fun onFileExtensionInfoClick(view: View) {
        SCMAlertDialog.showDialog(
            getLabelText(R.string.ML_VALIDATION_FILE_EXTENSION),
            requireActivity(),
            )
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Validation is always requested for the topic field. The topic then adds its own fields, and
     * the list is handed to Validator with SubmitValidateListener.
     */
    fun onSubmitClick(view: View) {
        val validationList = arrayListOf<Validation>()
        addValidation(
            icvTopic, validationList
        )

        // A null topic validates as "Billing". An id that matches no branch validates only the
        // topic field.
        when (messageTopic?.optionId ?: getDefaultTopic()) {
            "Billing", "Payment", "MyAccount", "Non-emergency Safety", "Contractor Referrals", "Rate Information", "Customer Service" -> {
                addValidation(icvServiceAddress, validationList)

                // The account number is optional for these topics and is checked only when typed,
                // while the service address always is. This applies to guests and logged-in users
                // alike.
                if (isNonEmptyString(icvServiceAccount?.getRawText())) {
                    addValidation(
                        icvServiceAccount, validationList
                    )
                }

                if (binding.eltPhone.visibility == VISIBLE && isNonEmptyString(icvPhone?.getRawText())) {
                    addValidation(
                        icvPhone, validationList
                    )
                }
                if (binding.eltAdditionalPhone.visibility == VISIBLE && isNonEmptyString(icvAdditionalPhone?.getRawText())) {
                    addValidation(
                        icvAdditionalPhone, validationList
                    )
                }
                addValidation(
                    icvEmail, validationList
                )
                addValidation(
                    icvComments, validationList
                )
                // Guests must also give date of birth and name. For logged-in users these fields
                // are hidden and skipped.
                if (!Utility.isUserLoggedIn()) {
                    addValidation(
                        icvDob, validationList
                    )
                    addValidation(
                        icvFirstName, validationList
                    )
                    addValidation(
                        icvLastName, validationList
                    )
                }
            }

            "Upload Document" -> {
                // The document form always needs a type, an address and an e-mail; phone is
                // optional, and guests also need their name.
                addValidation(icvDocType, validationList)
                addValidation(icvServiceAddressDoc, validationList)
                addValidation(icvEmailDoc, validationList)
                if (binding.eltPhoneDoc.visibility == VISIBLE && isNonEmptyString(icvPhoneDoc?.getRawText())) {
                    addValidation(
                        icvPhoneDoc, validationList
                    )
                }
                if (!Utility.isUserLoggedIn()) {
                    addValidation(
                        icvFirstNameDoc, validationList
                    )
                    addValidation(
                        icvLastNameDoc, validationList
                    )
                }
            }

            "CCPA/NPA" -> {
                addValidation(icvServiceAddress, validationList)
                addValidation(icvServiceAccount, validationList)
                if (binding.eltAdditionalEmail.visibility == VISIBLE && isNonEmptyString(icvAdditionalEmail?.getRawText())) {
                    addValidation(
                        icvAdditionalEmail, validationList
                    )
                }
                if (binding.eltAdditionalPhone.visibility == VISIBLE && isNonEmptyString(icvAdditionalPhone?.getRawText())) {
                    addValidation(
                        icvAdditionalPhone, validationList
                    )
                }
                // The identification checks follow rgTaxDob. For example, rbTaxId requires tax id
                // and business name, and rbDob requires the date.
                if (binding.rbTaxId.isChecked) {
                    addValidation(
                        icvTaxId, validationList
                    )
                    addValidation(
                        icvBusinessName, validationList
                    )
                }
                if (binding.rbDob.isChecked) {
                    addValidation(
                        icvDob, validationList
                    )
                }
                if (binding.rbPhone.isChecked) {
                    addValidation(
                        icvPhone, validationList
                    )
                }
                if (binding.rbEmail.isChecked) {
                    addValidation(
                        icvEmail, validationList
                    )
                }
                // With neither identification option checked, the name fields are validated
                // instead.
                if (!(binding.rbDob.isChecked || binding.rbTaxId.isChecked)) {
                    addValidation(
                        icvFirstName, validationList
                    )
                    addValidation(
                        icvLastName, validationList
                    )
                }
                if (binding.rbPhoneEmail.isChecked) {
                    addValidation(
                        icvPhone, validationList
                    )
                    addValidation(
                        icvEmail, validationList
                    )
                }
                // Guests must give a username so getUserIdByUsername can find the account;
                // logged-in users' username is prefilled and disabled.
                if (!SharedUser.isLoggedIn()) {
                    addValidation(
                        icvUsername, validationList
                    )
                }
                addValidation(
                    icvComments, validationList
                )
            }

            "Other" -> {
                addValidation(icvServiceAddress, validationList)
                addValidation(icvEmail, validationList)
                addValidation(icvComments, validationList)
                if (binding.eltPhone.visibility == VISIBLE && isNonEmptyString(icvPhone?.getRawText())) {
                    addValidation(
                        icvPhone, validationList
                    )
                }
                if (binding.eltAdditionalPhone.visibility == VISIBLE && isNonEmptyString(icvAdditionalPhone?.getRawText())) {
                    addValidation(
                        icvAdditionalPhone, validationList
                    )
                }
                if (!Utility.isUserLoggedIn()) {
                    addValidation(
                        icvFirstName, validationList
                    )
                    addValidation(
                        icvLastName, validationList
                    )
                }
            }

            "Employment Opportunities" -> {
                addValidation(icvEmail, validationList)
                addValidation(icvComments, validationList)
                if (binding.eltPhone.visibility == VISIBLE && isNonEmptyString(icvPhone?.getRawText())) {
                    addValidation(
                        icvPhone, validationList
                    )
                }
                if (!Utility.isUserLoggedIn()) {
                    addValidation(
                        icvFirstName, validationList
                    )
                    addValidation(
                        icvLastName, validationList
                    )
                }
            }
        }

        // The outcome goes to SubmitValidateListener with this fragment.
        Validator.with(requireContext()).setListener(SubmitValidateListener(this))
            .validate(validationList)
    }

    /**
     * Hides the keyboard through the form container, then reshows the tax or DOB fields.
     */
    private fun onTaxDobChanged(group: RadioGroup, checkedId: Int) {
        binding.containerConnectme?.let {
            hideKeyboard(it, it.context)
        }
        updateTaxDobUI()
    }

    /**
     * Same as onTaxDobChanged, for the phone or e-mail choice.
     */
    private fun onPhoneEmailChanged(group: RadioGroup, checkedId: Int) {
        binding.containerConnectme?.let {
            hideKeyboard(it, it.context)
        }
        updatePhoneEmailUI()
    }

    /**
     * hideLoader runs first because either branch may start a new request. A false result deletes
     * without the future-payment option; a true one asks through a dialog whose buttons route
     * through ContactUsClickListener with codes 1 and 2.
     */
    private fun onDeleteProfileObserved(isSafeToDelete: Boolean) {
        hideLoader()
        // The dialog is shown only when the fragment is still attached to an activity.
        if (!isSafeToDelete) {
            deleteUserProfile(deleteFuturePayment = false)
        } else {
            activity?.let {
                SCMAlertDialog.showDialog(
                    "You have a Scheduled Payment. Do you want to cancel or continue?",
                    it,
                    getLabelText(R.string.ML_CCPA),
                    positiveTitle = getLabelText(R.string.ML_EFFICIENCY_Yes),
                    positiveListener = ContactUsClickListener(1, this),
                    negativeTitle = getLabelText(R.string.ML_CancelESNo),
                    negativeListener = ContactUsClickListener(2, this)
                )
            }
        }
    }

    /**
     * Deletes the profile and asks for future payments to be removed too.
     */
    fun onDeleteWithPaymentClick(v: View) {
        deleteUserProfile(deleteFuturePayment = true)
    }

    /**
     * Deletes the profile but keeps future payments.
     */
    fun onDeleteWithoutPaymentClick(v: View) {
        deleteUserProfile(deleteFuturePayment = false)
    }

    /**
     * The token value itself is not used; it is enough that it arrived, since
     * fetchScheduledPayments reads it from SharedUser.
     */
    private fun onPaymentTokenObserved(paymentToken: PaymentToken?) {
        hideLoader()
        performPendingAction()
    }

    /**
     * The request tag decides the recovery. Failures in the deletion chain do not show an error;
     * they either delete or fall back to sending the message.
     */
    private fun onErrorObserved(error: ErrorObserver) {
        logHttpError(error)
        hideLoader()
        // For a tag outside the deletion chain, a failed premise search only hides the spinner of
        // the form in use, and any other failure is shown in a dialog.
        if (error.requestTag != "CHECK_SCHEDULED_PAYMENT" &&
            error.requestTag != "DELETE_USER_DATA" &&
            error.requestTag != "GET_PAYMENT_TOKEN" &&
            error.requestTag != "USERID_BY_USERNAME") {
            if (error.requestTag == "GET_PREMISE_IDS_BY_ADDRESS") {
                if (messageTopic?.getOptionId().equals("Upload Document", false)) {
                    binding.pbIndicatorDoc.makeGone()
                } else {
                    binding.pbIndicator.makeGone()
                }
            } else {
                SCMAlertDialog.showDialog(error.message, requireActivity())
            }
        } else if (error.requestTag == "CHECK_SCHEDULED_PAYMENT"
                && error.errorCodeString == "SCM003"
        ) {
            // A scheduled-payment check failing with error code "SCM003" deletes the profile
            // without the future-payment option.
            deleteUserProfile(false)
        } else {
            // Any other failure among the four tags still sends the form message through
            // callSubmitAPI.
            callSubmitAPI()
        }
    }

    /**
     * A user id of 0 deletes at once without checking payments. Any other result, including null,
     * goes to fetchScheduledPayments, which does nothing for a null userDetail once a token
     * exists.
     */
    private fun onUserDetailChanged(userDetail: UserDetail?) {
        hideLoader()
        this.userDetail = userDetail
        if (userDetail?.userId == 0L) {
            deleteUserProfile(false)
        } else {
            fetchScheduledPayments()
        }
    }

    /**
     * Whatever value the scheduled-payment check emits, the form message is sent next.
     */
    private fun onSuccessObserved(it: Boolean?) {
        hideLoader()
        callSubmitAPI()
    }

    /**
     * The cache is updated so the next initViews can skip fetching. The previous selection is
     * looked up again in the new list.
     */
    private fun onStatesLoaded(it: ArrayList<SCMState>) {
        hideLoader()
        states = it
        Utility.setStatesForCountry("USA", states)
        // A state matches when its code equals the old code, or its name equals the old code. With
        // no old selection, or no match, selectedState becomes null.
        selectedState = states.firstOrNull {
            it.stateCode == selectedState?.stateCode ||
                    it.stateName == selectedState?.stateCode
        }
    }

    /**
     * The uploaded file name has to be stored before the document request, because
     * callDocumentSubmitAPI, the notes and the e-mail all read it.
     */
    private fun onFileNameLoaded(it: String) {
        fileName = it
        callDocumentSubmitAPI()
    }

    /**
     * Handles the message result for both send paths. The ticket and e-mail requests start first,
     * then the success dialog uses the returned text.
     */
    private fun onMessageLoaded(it: String) {
        createC4CRequest()
        hideLoader()
        message = it
        showSuccessMessage()
    }

    /**
     * Logged-in users go straight to the payment check with a UserDetail built from their id and
     * e-mail; guests first look up their user id by username.
     */
    private fun onValidatedAccountLoaded(it: ValidatedAccount?) {
        hideLoader()
        validatedAccount = it
        if (SharedUser.isLoggedIn()) {
            val user = SharedUser.logInUser
            // parseLong turns the user id into the Long that UserDetail takes.
            userDetail = UserDetail(user?.id.parseLong(),
                (
                    user?.email
                ).clean()
            )
            fetchScheduledPayments()
        } else {
            userDetail = null
            getUserIdByUsername()
        }
    }

    /**
     * Rebuilds both index-aligned lists from a lookup result. Suggestions go to the document list
     * when the topic is "Upload Document", otherwise to the contact form's list.
     */
    private fun onPropertyListLoaded(list: ArrayList<PropertyAddress>) {
        // On an empty result, both lists stay empty and the spinners are hidden.
        propertyList.clear()
        addressList.clear()
        binding.pbIndicator.makeGone()
        binding.pbIndicatorDoc.makeGone()

        if (list.isNotEmpty()) {
            // propertyList now refers to the delivered list. The display strings are taken from
            // each premise's fullAddress in the same order.
            propertyList = list
            for (i in 0 until propertyList.size) {
                addressList.add(propertyList[i].fullAddress)
            }
            // The display target is chosen from the current topic, so if the topic changes while a
            // lookup is running, the results go to the new topic's list.
            if (messageTopic?.getOptionId().equals("Upload Document", false)) {
                binding.pbIndicatorDoc.visibility = View.GONE
                loadSearchResultInListViewDoc(addressList)
            } else {
                binding.pbIndicator.visibility = View.GONE
                loadSearchResultInListView(addressList)
            }
        }
    }

    /**
     * Prefills logged-in users' fields and labels the two bottom buttons.
     */
    private fun setTextToWidgets() {
        prefillFieldsAndDisable()
        binding.bottomCTA.btnNext?.text = Utility.getLabelText(R.string.ML_OTP_Btn_Submit)
        binding.bottomCTA.btnCancel?.text = Utility.getLabelText(R.string.ML_OTP_Btn_Cancel)
    }

    /**
     * The contact-support list uses the delegate manager built in getDelegateManagerList.
     */
    private fun setUpListAdapter(list: ArrayList<AdapterDelegateModuleItem>) {
        binding.rcvContactList.adapter = BasicRecyclerViewAdapter(list, getDelegateManagerList())
    }

    /**
     * Sets a vertical layout, the default item animator and divider lines on the contact-support
     * list.
     */
    private fun setUpRecycleView() {
        binding.rcvContactList.setHasFixedSize(true)
        binding.rcvContactList.layoutManager = LinearLayoutManager(context)

        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvContactList)
        binding.rcvContactList.addItemDecoration(LineDecoration(binding.rcvContactList.context))
    }

    // Shows and hides the contact form fields and sections according to the selected message topic.
    private fun setVisibilityViewsByTopic() {
        // The username field is hidden first; only the CCPA branch shows it again.
        icvUsername?.view?.makeGone()
        // Each branch shows one of the two form containers and its fields. Branches call
        // updatePhoneEmailUI and updateTaxDobUI before their own makeVisible calls, because those
        // helpers hide fields that the branch then shows again.
        when (messageTopic?.optionId ?: getDefaultTopic()) {
            "Customer Service", "Rate Information", "Billing", "Payment", "Contractor Referrals", "MyAccount", "Non-emergency Safety" -> {
                binding.apply {
                    formLl.visibility = View.VISIBLE
                    documentFormLl.visibility = View.GONE
                    rgTaxDob.clearCheck()
                    rgPhoneEmail.clearCheck()
                    rgTaxDob.makeGone()
                    rgPhoneEmail.makeGone()
                    contactInfoLabel.makeGone()
                    // After clearCheck both radio groups are empty, so these two calls hide phone,
                    // e-mail, tax id, DOB and name fields. The lines below restore the ones this
                    // topic needs.
                    updatePhoneEmailUI()
                    updateTaxDobUI()
                    eltFirstName.makeGone()
                    eltLastName.makeGone()
                    eltBusinessName.makeGone()

                    // Guests need date of birth and name; logged-in users keep them hidden.
                    if (!Utility.isUserLoggedIn()) {
                        txtDateBirth.makeVisible()
                        eltFirstName.makeVisible()
                        eltLastName.makeVisible()
                    }

                    eltServiceAccount.makeVisible()
                    eltPhone.makeVisible()
                    eltEmail.makeVisible()
                    eltComment.makeVisible()
                    eltServiceAddress.makeVisible()
                }
            }

            "CCPA/NPA" -> {
                binding.apply {
                    formLl.visibility = View.VISIBLE
                    documentFormLl.visibility = View.GONE
                    // Only the identification group is shown. The phone or e-mail group stays
                    // hidden, but its checked state is not cleared here.
                    rgTaxDob.makeVisible()

                    rgPhoneEmail.makeGone()
                    icvUsername?.view?.makeVisible()
                    contactInfoLabel.makeGone()
                    updatePhoneEmailUI()
                    eltServiceAccount.makeVisible()
                    eltFirstName.makeVisible()
                    eltLastName.makeVisible()
                    lblReasonToDelete?.makeVisible()
                    eltComment.makeVisible()
                    eltServiceAddress.makeVisible()
                    // Runs after the name fields are made visible, so with rbTaxId checked (set by
                    // updateTopicToUI) the names are hidden again and the tax id and business name
                    // show instead.
                    updateTaxDobUI()
                }
            }

            "Employment Opportunities" -> {
                binding.apply {
                    formLl.visibility = View.VISIBLE
                    documentFormLl.visibility = View.GONE
                    rgPhoneEmail.clearCheck()
                    rgTaxDob.clearCheck()
                    rgTaxDob.makeGone()
                    rgPhoneEmail.makeGone()
                    contactInfoLabel.makeGone()
                    updatePhoneEmailUI()
                    updateTaxDobUI()

                    eltPhone.makeVisible()
                    eltEmail.makeVisible()

                    // Employment requests do not use the account or service address. Names appear
                    // only for guests.
                    eltServiceAccount.makeGone()
                    eltFirstName.makeGone()
                    eltLastName.makeGone()
                    eltBusinessName.makeGone()

                    if (!Utility.isUserLoggedIn()) {
                        eltFirstName.makeVisible()
                        eltLastName.makeVisible()
                    }

                    eltComment.makeVisible()
                    eltServiceAddress.makeGone()
                }
            }

            "Other" -> {
                binding.apply {
                    formLl.visibility = View.VISIBLE
                    documentFormLl.visibility = View.GONE
                    rgTaxDob.clearCheck()
                    rgPhoneEmail.clearCheck()
                    rgTaxDob.makeGone()
                    rgPhoneEmail.makeGone()
                    contactInfoLabel.makeGone()
                    updatePhoneEmailUI()
                    updateTaxDobUI()
                    eltServiceAccount.makeGone()
                    eltPhone.makeVisible()
                    eltEmail.makeVisible()

                    eltFirstName.makeGone()
                    eltLastName.makeGone()
                    eltBusinessName.makeGone()

                    if (!Utility.isUserLoggedIn()) {
                        eltFirstName.makeVisible()
                        eltLastName.makeVisible()
                    }

                    eltComment.makeVisible()
                    eltServiceAddress.makeVisible()
                }
            }

            "Upload Document" -> {
                binding.apply {
                    // The document form replaces the contact form. The name fields show only for
                    // guests, matching the validations in onSubmitClick.
                    formLl.visibility = View.GONE
                    documentFormLl.visibility = View.VISIBLE

                    if (Utility.isUserLoggedIn()) {
                        eltFirstNameDoc.visibility = View.GONE
                        eltLastNameDoc.visibility = View.GONE
                    } else {
                        eltFirstNameDoc.visibility = View.VISIBLE
                        eltLastNameDoc.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
            }
        }
        // Runs for every topic, including one with no branch above.
        binding.layoutAttachmentDoc.apply {
            // The attachment section is shown only when the topic id equals the
            // StringId.CCPA_CA_Resident_Rights_Request string. Guests with no files see the add
            // row; everyone else sees the attachment list.
            if (messageTopic?.optionId == getString(StringId.CCPA_CA_Resident_Rights_Request)) {
                root.makeVisible()
                if (!Utility.isUserLoggedIn() && attachments.isEmpty()) {
                    llAddAttachmentDoc.makeVisible()
                    binding.rcvAttachmentsDoc.makeGone()
                } else {
                    llAddAttachmentDoc.makeGone()
                    binding.rcvAttachmentsDoc.makeVisible()
                }
            } else {
                root.makeGone()
                llAddAttachmentDoc.makeGone()
                binding.rcvAttachmentsDoc.makeGone()
                // Leaving that topic drops every picked file, so switching topics and coming back
                // starts with an empty list.
                attachments.clear()
                updateAttachmentView()
            }
        }
    }

    /**
     * The add row is visible only while the list is empty, and it is relabelled each time.
     */
    fun updateAttachmentView() {
        if (attachments.isEmpty()) {
            binding.layoutAttachmentDoc.llAddAttachmentDoc.visibility = View.VISIBLE
            binding.layoutAttachmentDoc.tvAddAttachmentDoc?.text = Utility.getLabelText(R.string.ML_AddAttachment)
        } else {
            binding.layoutAttachmentDoc.llAddAttachmentDoc.visibility = View.GONE
        }
    }

    /**
     * Closing the dialog with its positive button leaves the screen through goBack.
     */
    private fun showSuccessMessage() {
        SCMAlertDialog.showDialog(message, requireActivity(),
            positiveListener = View.OnClickListener {
                goBack()
            })
    }

    /**
     * Stores the topic before anything else, since setVisibilityViewsByTopic at the end reads
     * this.messageTopic.
     */
    private fun updateTopicToUI(messageTopic: OptionItem) {
        this.messageTopic = messageTopic
        // A guest's chosen premise is cleared on every topic change, so a new address must be
        // picked.
        if (!SharedUser.isLoggedIn()) {
            premiseId = ""
            street1 = ""
            street2 = ""
            city = ""
            state = ""
            zip = ""
        }
        icvTopic?.setText(messageTopic.title)
        // The CCPA form starts with editable, empty phone and e-mail, even for logged-in users,
        // and with tax-id identification selected.
        if (this.messageTopic?.optionId.equals("CCPA/NPA", ignoreCase = false)) {
            icvServiceAccount!!.setHint(getLabelText(R.string.ML_AccountNumber))
            icvPhone!!.setHint(getLabelText(R.string.ML_PhoneNumber))
            icvPhone?.setText("")
            icvEmail?.setText("")
            icvPhone?.setEnabled(true)
            icvEmail?.setEnabled(true)
            // Checking rbTaxId fires the rgTaxDob listener, which calls onTaxDobChanged.
            binding.rbTaxId?.isChecked = true
            binding.rbPhone?.isChecked = false
        } else {
            if (!Utility.isUserLoggedIn()) {
                icvPhone!!.setHint(getLabelText(R.string.ML_PhoneNumber) + " (optional)")
            } else {
                icvPhone?.setText(SharedUser.getLoginData()?.loginCustomData?.phoneNumber.toString())
                icvEmail?.setText(SharedUser.getLogInUser()?.email.toString())
                icvPhone?.setEnabled(false)
                icvEmail?.setEnabled(false)
            }
        }
        // The comment field is emptied on every topic change.
        icvComments!!.setText("")
        setVisibilityViewsByTopic()
    }

    /**
     * The chosen type satisfies the document type rule and selects the ticket tag in
     * createC4CRequest.
     */
    private fun updateDocTypeToUI(docType: OptionItem) {
        this.docType = docType
        icvDocType?.setText(docType.title)
    }

    /**
     * Shows the stored date as, for example, "Mar 05, 1990"; callSubmitAPI and
     * callValidateAccountAPI parse this pattern back. A null date leaves the field unchanged.
     */
    private fun updateDateOfBirth() {
        dateOfBirth?.let { dob ->
            icvDob?.setText(SCMDateUtils.convertDateToString(dob, "MMM dd, yyyy"))
        }
    }

    /**
     * All four contact fields are hidden first, so with no option checked they all stay hidden.
     * For example, rbEmail shows only e-mail and additional e-mail.
     */
    private fun updatePhoneEmailUI() {
        binding.eltPhone.makeGone()
        binding.eltAdditionalPhone.makeGone()
        binding.eltEmail.makeGone()
        binding.eltAdditionalEmail.makeGone()
        // The buttons are checked one after another, and a later match can show fields again, so
        // the combined option shows all four.
        if (binding.rbPhone.isChecked) {
            binding.eltPhone.makeVisible()
            binding.eltAdditionalPhone.makeVisible()
            binding.eltEmail.makeGone()
            binding.eltAdditionalEmail.makeGone()
        }
        if (binding.rbEmail.isChecked) {
            binding.eltEmail.makeVisible()
            binding.eltAdditionalEmail.makeVisible()
            binding.eltPhone.makeGone()
            binding.eltAdditionalPhone.makeGone()
        }
        if (binding.rbPhoneEmail.isChecked) {
            binding.eltPhone.makeVisible()
            binding.eltAdditionalPhone.makeVisible()
            binding.eltEmail.makeVisible()
            binding.eltAdditionalEmail.makeVisible()
        }
    }

    /**
     * Hides tax id, DOB, both names and business name, then shows the set for the checked option:
     * rbTaxId shows tax id and business name, rbDob shows DOB and both names.
     */
    private fun updateTaxDobUI() {
        binding.eltTaxId.makeGone()
        binding.txtDateBirth.makeGone()
        binding.eltFirstName.makeGone()
        binding.eltLastName.makeGone()
        binding.eltBusinessName.makeGone()
        if (binding.rbTaxId.isChecked) {
            binding.eltTaxId.makeVisible()
            binding.txtDateBirth.makeGone()
            binding.eltBusinessName.makeVisible()
        }
        if (binding.rbDob.isChecked) {
            binding.eltTaxId.makeGone()
            binding.txtDateBirth.makeVisible()
            binding.eltFirstName.makeVisible()
            binding.eltLastName.makeVisible()
        }
        // Refreshes the date text so a date picked earlier is shown again when the DOB field
        // reappears.
        updateDateOfBirth()
    }

    /**
     * Each call returns a new ContactUsAttachmentListener bound to this fragment.
     */
    private fun getAttachmentCallback(): AttachmentListener {
        return ContactUsAttachmentListener(this)
    }

    /**
     * The adapter is given the attachments list itself, so onMediaSelected only has to add items
     * and call notifyDataSetChanged.
     */
    private fun setupRecyclerView() {
        binding.rcvAttachmentsDoc?.also {
            it.layoutManager = LinearLayoutManager(it.context)
        }
        attachmentAdapter = AttachmentsAdapter(attachments, getAttachmentCallback())
        binding.rcvAttachmentsDoc?.adapter = attachmentAdapter
    }

    /**
     * Supplies empty creation extras, so ViewModelProvider(this) in initViewModel receives no
     * arguments or saved-state data.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Provides a toolbar only when the fragment is not nested in a parent fragment.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (parentFragment == null)
            getCommonToolBar(getLabelText(R.string.ML_ConnectMe_dropdn_txt_ContactUs))
        else null
    }

    /**
     * Both view models come from this fragment's ViewModelProvider, so they share its lifetime.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ContactUsViewModel::class.java)
        paymentViewModel = ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
    }

    /**
     * Inflates the view binding and keeps it in binding for all later view access.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContactUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs the setup in dependency order. Topic and document lists come first, then arguments,
     * then the field wrappers, which the prefill and listeners that follow need.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowedExtensionList.add("pdf")
        allowedExtensionList.add("jpg")
        allowedExtensionList.add("jpeg")
        allowedExtensionList.add("png")

        // The default layout is applied here, before initViews creates the wrappers; the wrapper
        // calls inside it are skipped through their null fields.
        initTopicList()
        initDocTypeList()
        initArguments()
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
        setUpRecycleView()
        setUpListAdapter(getContactSupportList())

        // Guests get live address search on both forms. Logged-in users get the premise and
        // address parts copied from their default service address.
        if (!Utility.isUserLoggedIn()) {
            addressSearchListener()
            docAddressSearchListener()
        } else {
            premiseId = Utility.getDefaultServiceAddress()?.premiseNumber.clean()
            street1 = Utility.getDefaultServiceAddress()?.address1.clean()
            street2 = Utility.getDefaultServiceAddress()?.address2.clean()
            city = Utility.getDefaultServiceAddress()?.city.clean()
            state = Utility.getDefaultServiceAddress()?.state.clean()
            zip = Utility.getDefaultServiceAddress()?.zipCode.clean()

        }
    }

    /**
     * Every observer uses the fragment as lifecycle owner. Results are delivered only while it is
     * started and are dropped after it is destroyed.
     */
    override fun setObservers() {
        viewModel.userDetailAsLiveData.observe(this) { onUserDetailChanged(it) }
        // A null value on this LiveData would throw at the !!, as it would for the other observers
        // that use !!.
        viewModel.profileDeleteRequestCreatedAsLiveData.observe(this) {
            onDeleteProfileObserved(
                it!!
            )
        }
        viewModel.getUserStatesResultAsLiveData().observe(this) { onStatesLoaded(it!!) }
        viewModel.getUploadAttachmentResultAsLiveData().observe(this) {
            onFileNameLoaded(
                it!!
            )
        }
        viewModel.getMessageResultAsLiveData().observe(
            this
        ) { onMessageLoaded(it!!) }

        viewModel.getValidatedAccountResultAsLiveData().observe(
            this
        ) { onValidatedAccountLoaded(it) }

        viewModel.getPropertyAddressAsLiveData().observe(this) { onPropertyListLoaded(it!!) }

        // Every emission of the scheduled-payment result leads to onSuccessObserved and so to
        // sending the form message.
        viewModel.hasScheduledPaymentsAsLiveData.observe(this) { onSuccessObserved(it) }
        paymentViewModel.getPaymentTokenAsLiveData().observe(this) { onPaymentTokenObserved(it) }
        viewModel.errorObserver.observe(this) { onErrorObserved(it) }
        // Errors from both view models go to one handler, which tells them apart by requestTag.
        paymentViewModel.errorObserver.observe(this) { onErrorObserved(it) }
    }

    /**
     * Each picked media item is converted to an Attachment and added to the list shared with
     * attachmentAdapter, which onAttachClick has already built. The adapter is then told to
     * redraw.
     */
    override fun onMediaSelected(selectedMedia: ArrayList<Media>) {
        selectedMedia.map { media ->
            attachments.add(Attachment.CREATOR.mapWithMedia(media))
        }
        attachmentAdapter.notifyDataSetChanged()
        updateAttachmentView()
    }
}
