package com.pelnelio.scm.module.contact_support.view

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.contact_support.model.SetMessageRequestData
import com.pelnelio.scm.module.contact_support.model.UserDetail
import com.pelnelio.scm.module.contact_support.viewmodel.ContactUsViewModel
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.view.adapter.AttachmentsAdapter
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.PropertyAddress
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class ContactUsFragment : BaseFragment(), MediaPickerCallback {

    companion object {
        /**
         * The caller's bundle is copied into a fresh Bundle, so a null argument still gives the
         * fragment a non-null, empty arguments bundle.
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
         * The module ID is stored under KEY_MODULE_ID; without it the fragment keeps its default
         * "CONTACT_US".
         */
        fun getBundleArguments(moduleID:String):Bundle {
            return Bundle().apply {
                putString(KEY_MODULE_ID, moduleID)
            }

        }

        private const val GET_FUTURE_PAUMENTS = 1
        const val TAG_NAME = "ContactUsFragment"
        const val KEY_MODULE_ID = "com.pelnelio.scm.MODULE_ID"

    }

   var messageTopic: OptionItem? = null
    private var icvDob: ItemContentView? = null
    private lateinit var binding: FragmentContactUsBinding
    var attachments: ArrayList<Attachment> = arrayListOf()
    private var fileName = ""
    private var moduleID = "CONTACT_US"
    private var allowedExtensionList: ArrayList<String> = arrayListOf()
    private var topicList: ArrayList<OptionItem> = arrayListOf()
    private var docTypeList: ArrayList<OptionItem> = arrayListOf()
    private var selectedAddress: ServiceAddress? = null
    private var validatedAccount: ValidatedAccount? = null
    private var userDetail: UserDetail? = null
    private var selectedState: SCMState? = null
    private var docType: OptionItem? = null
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
    private lateinit var viewModel: ContactUsViewModel
    private lateinit var paymentViewModel: PaymentMethodViewModel
    private var dateOfBirth: Date? = null
    private var customerNumber = ""

    private var deleteFuturePayment: Boolean = false

    private var states: ArrayList<SCMState> = arrayListOf()
    private lateinit var attachmentAdapter: AttachmentsAdapter

    /* Address search state */
    private val addressList: ArrayList<String> = arrayListOf()
    private var propertyList: ArrayList<PropertyAddress> = arrayListOf()
    private var premiseId = ""
    private var street1 = ""
    private var street2 = ""
    private var city = ""
    private var state = ""
    private var zip = ""
    private var pendingAction = -1

    private fun addressSearchListener() {

        try {
            // The no-argument Handler binds to the looper of the thread that first touches it,
            // here the thread delivering text-change events.
            val addressSearchHandler by lazy { Handler() }
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val keyword = s?.toString() ?: ""
                    // Dropping every queued callback first means only the newest keystroke's
                    // search is still pending, so a burst of typing does not queue one lookup per
                    // character.
                    addressSearchHandler.removeCallbacksAndMessages(null)
                    // Searches start at three characters; shorter input still cancels the pending
                    // lookup but starts no new one.
                    if (keyword.length > 2) {
                        // This post has no delay, so the search runs on the next pass of the
                        // handler's looper rather than after a typing pause.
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
            // The clicked position indexes both propertyList and addressList, so the two lists
            // must be kept the same length and order.
            binding.addressSearchLV?.setOnItemClickListener { parent, view, position, id ->
                if (addressList.size > 0) {
                    premiseId = propertyList[position].premiseId
                    street1 = propertyList[position].address1
                    street2 = propertyList[position].address2
                    city = propertyList[position].cityName
                    state = propertyList[position].stateName
                    zip = propertyList[position].zipCode
                    fillAddressFields(addressList[position], textWatcher)
                    hideKeyboard(requireActivity(), activity)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun callDocumentSubmitAPI() {
        val data = SetMessageRequestData()
        // A guest gets no accountId, and a logged-in user with no selected address sends 0.
        if (Utility.isUserLoggedIn()) {
            data.accountId = selectedAddress?.accountId ?: 0
        }

        data.name = SharedUser.logInUser?.fullName ?: ""

        // The recipient and the reply address are both the email typed into the document form.
        data.messageTo = icvEmailDoc?.getRawText().toString()

        data.emailAddress = icvEmailDoc?.getRawText().toString()

        if (Utility.isUserLoggedIn()) {
            data.userId = SharedUser.logInUser?.id!!.toInt()
        }

        // This object holds the form fields for the message; MiddleName is always sent empty, and
        // FileName is whatever fileName holds at submit time.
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
        data.substitutionVariables = getSubstitutionObject()
        // The loader is shown before the request is issued.
        showLoader()
        viewModel.setMessage(data)
    }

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

    private val messageTopicListener: View.OnClickListener = View.OnClickListener {
        openTopicChooser()
    }

    private val docTypeListener: View.OnClickListener = View.OnClickListener {
        openDocTypeChooser()
    }

    private val stateCallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            // The chosen option's optionId is matched against stateCode; with no match,
            // selectedState becomes null and the state field is cleared to an empty string.
            selectedState = states.find() {
                it.stateCode == item.optionId
            }
            icvState?.setText(selectedState?.stateName ?: "")
        }
    }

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

}
