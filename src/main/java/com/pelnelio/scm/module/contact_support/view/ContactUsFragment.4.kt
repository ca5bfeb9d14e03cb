package com.pelnelio.scm.module.contact_support.view

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.contact_support.model.UserDetail
import com.pelnelio.scm.module.contact_support.viewmodel.ContactUsViewModel
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.PropertyAddress
import java.util.Date
import org.json.JSONObject

/**
 * Builds the contact us, document request and profile deletion requests from the screen fields, or
 * from the logged-in user where one exists.
 */
class ContactUsFragment : BaseFragment(), MediaPickerCallback {

    //region Variables
    private var docType: OptionItem? = null
    private var icvTopic: ItemContentView? = null
    private var docTypeList: ArrayList<OptionItem> = ArrayList<OptionItem>()
    var messageTopic: OptionItem? = null
    private var dateOfBirth: Date? = null
    private var validatedAccount: ValidatedAccount? = null
    private var userDetail: UserDetail? = null
    private var fileName: String = ""
    private var icvEmail: ItemContentView? =null
    private var icvEmailDoc: ItemContentView? =null
    private var icvComments: ItemContentView? =null
    private var icvServiceAccount: ItemContentView? =null
    private var icvFirstName: ItemContentView? =null
    private var icvLastName: ItemContentView? =null
    private var icvServiceAddress: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var icvFirstNameDoc: ItemContentView? = null
    private var icvLastNameDoc: ItemContentView? = null
    private var icvServiceAddressDoc: ItemContentView? = null
    private val addressList: ArrayList<String> = ArrayList<String>()
    private var propertyList: ArrayList<PropertyAddress> = ArrayList<PropertyAddress>()
    private var premiseId: String = ""
    /**
     * street1 through zip are set only when a document address is picked from the list. Otherwise
     * they stay empty strings and are sent that way in the contact us email.
     */
    private var street1: String = ""
    private var street2: String = ""
    private var city: String = ""
    private var state: String = ""
    private var zip: String = ""
    lateinit var viewModel: ContactUsViewModel
    private lateinit var paymentViewModel: PaymentMethodViewModel
    lateinit var binding: FragmentContactUsBinding
    private var icvUsername: ItemContentView? = null
    private var deleteFuturePayment: Boolean = false
    /**
     * -1 means no action is waiting for a payment token.
     */
    private var pendingAction = -1
    //endregion

    //region private variables
    private val docTypeCallback = object : SingleChoiceItemSelectionListener() {
        // The current docType is passed as the preselected item when the dialog opens, and a new
        // pick replaces it here.
        override fun onItemSelected(item: OptionItem) {
            updateDocTypeToUI(item)
        }
    }
    private val attachmentCallback by lazy {
        // The lambda's fileName parameter shadows the field, so this.fileName is the fragment's
        // field. Each new attachment replaces the stored name, and only that last name is sent
        // with the contact us email.
        AttachmentListener { path, fileName, uri ->
            this.fileName = fileName
            binding.addAttachmentLayout?.let { updateRecyclerView(true, path, fileName, it,false) }
            binding.recyclerViewDescription?.visibility = View.VISIBLE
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
        var fullName: String
        var emailId:String
        val firstName:String
        val lastName:String
        val phone:String
        var serviceAccount:String

        if (isLogin) { // Request built from the document request fields
            val user = SharedUser  // Get reference to shared user data
            // If user is logged in, get fullName from their account, else from the name fields
            fullName = if (user.isLoggedIn) clean(user.logInUser?.fullName) else "${icvFirstNameDoc?.rawText} ${icvLastNameDoc?.rawText}"
            // In this branch the first name, last name and phone stay empty, so a recruiting email
            // built from the document fields carries blanks for them.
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
            fullName = if(user.isLoggedIn) clean((user.logInUser?.fullName)) else "${icvFirstName?.rawText} ${icvLastName?.rawText}"
            firstName = icvFirstName?.rawText.toString()
            lastName = icvLastName?.rawText.toString()
            phone = icvPhone?.rawText.toString()
            serviceAccount = icvServiceAccount?.rawText.toString()
            // Get email address from text field if not logged in
            emailId = if (user.isLoggedIn) clean((user.logInUser?.email)) else icvEmail?.rawText.toString()
            if(messageTopic?.optionId == "CCPA/NPA" && user.isLoggedIn.not()) {
                if(isEmptyString(userDetail?.primaryEmail)) {
                    emailId = clean(userDetail?.primaryEmail)
                }
                if (isEmptyString(userDetail?.fullName)) {
                    fullName = clean(userDetail?.fullName)
                }
            }
        }

        // Use a placeholder account number when none is given
        if (isEmptyString(serviceAccount))
            // This fallback applies to both the recruiting email and the contact us email.
            serviceAccount = "000000000000"

        // The topic is matched against the displayed label text, not an option id, so rewording
        // that label changes which branch runs. The recruiting email goes out in addition to the
        // contact us email, never instead of it.
        if (icvTopic?.rawText.toString() == this.getLabelText(R.string.ML_Employment_Opportunities)) {
            // Send a recruiting email with the user information
            val topic = icvTopic?.rawText.toString()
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
        // The flag is also kept on the fragment, not only passed on to this request.
        this.deleteFuturePayment = deleteFuturePayment // Set the flag for future payment deletion
        // A logged-in user is identified by the default service address account. Anyone else is
        // identified by the account from validatedAccount.
        val serviceAccountNumber = if(SharedUser.isLoggedIn) clean(ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber) else clean(validatedAccount?.accountNumber)
        showLoader() // Display a loader indicator
        // Without loaded user details the request is sent with user id 0.
        val userId = userDetail?.userId ?: 0L
        val username = clean(icvUsername?.rawText)
        val reason = clean(icvComments?.rawText)
        viewModel.deleteUserData(serviceAccountNumber, userId, username,reason, deleteFuturePayment)
    }
    /**
     * Sets up the address search on the service address field for document selection.
     */
    private fun docAddressSearchListener() {
        try {
            // Create a handler lazily; it looks up addresses for the text posted by the watcher
            val handler by lazy {
                // The handler runs on the main looper, so the premise search starts on the main
                // thread. The callback returns true to mark each message as handled.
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
                    // Drops any lookup still queued from earlier keystrokes, so only the latest
                    // text is looked up. There is no delay, so this does not wait for typing to
                    // pause.
                    handler.removeCallbacksAndMessages(null)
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
            // The position indexes both propertyList and addressList, so both lists must hold the
            // same addresses in the same order.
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
    private fun onDocTypeClick(view: View) {
        // The keyboard is hidden before the dialog opens so it does not stay over the list.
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
        val user = SharedUser // Get the shared user information
        if(user.hasValidPaymentToken){
            // With a valid token but no userDetail, nothing happens: no loader and no call.
            userDetail?.let {
                showLoader() // Display a loader indicator
                val userId = it.userId
                val accessToken = clean(user.paymentToken?.accessToken)
                viewModel.checkScheduledPayments(userId,accessToken) // Check scheduled payments for the user
            }
        }else{
            // pendingAction starts at -1. In this fragment it is set to 1 only here, just before a
            // new token is requested.
            pendingAction = 1 // Set a pending action for later
            createPaymentToken() // Initiate payment token creation
        }
    }
    /**
     * Fetches the list of states for the United States.
     * This function displays a loader and requests the states from the view model.
     */
    private fun fetchStatesForCountry() {
        // The country is fixed, so only US states are requested.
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
        // The watcher is removed before setText. Otherwise the text set here would start a new
        // premise search and show the list again.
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
        // The watcher is removed before setText. Otherwise the picked address would start a new
        // premise search and reopen the suggestions.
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
        val biilingNotes = HashMap<String, Any>()
        val additionalNotesJSON = JSONObject()

        // Add topic, account information, and personal details based on login status
        additionalNotesJSON.put("Topic", icvTopic?.rawText.toString())
        additionalNotesJSON.put("Account Number", icvServiceAccount?.rawText.toString())
        additionalNotesJSON.put("Date Of Birth", formatForC4CTicket(dateOfBirth))

        val user = SharedUser
        // For a logged-in user the names come from the account, not the fields. The account
        // number, phone and comments always come from the fields.
        val firstName = if (user.isLoggedIn) clean(user.logInUser?.firstName) else icvFirstName?.rawText.toString()
        additionalNotesJSON.put("First Name", firstName)

        val lastName = if (user.isLoggedIn) clean(user.logInUser?.lastName) else icvLastName?.rawText.toString()
        additionalNotesJSON.put("Last Name", lastName)

        // Add contact details (regardless of login status)
        additionalNotesJSON.put("Service Address", icvServiceAddress?.rawText.toString())
        additionalNotesJSON.put("Phone Number", icvPhone?.rawText.toString())
        // The email always comes from the field here, even for a logged-in user.
        // createEmailRequest uses the account email in that case.
        additionalNotesJSON.put("Email Address", icvEmail?.rawText.toString())
        additionalNotesJSON.put("Comments", icvComments?.rawText.toString())

        // Convert to string and add to map
        val notes = convertMapToString(additionalNotesJSON)
        // The JSON keys are the labels shown in the ticket. Renaming them changes what appears
        // there.
        biilingNotes["actionNotes"] = notes

        return biilingNotes
    }
}
