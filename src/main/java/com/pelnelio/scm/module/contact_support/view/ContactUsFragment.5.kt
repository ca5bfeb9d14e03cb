package com.pelnelio.scm.module.contact_support.view

import android.os.Bundle
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.common.model.SimpleListItem
import com.pelnelio.scm.module.common.view.adapterdelegate.SimpleListItem2AdapterDelegate
import com.pelnelio.scm.module.contact_support.model.UserDetail
import com.pelnelio.scm.module.contact_support.viewmodel.ContactUsViewModel
import java.util.Date
import org.json.JSONObject

/**
 * Builds the contact form's ticket notes and keeps the form state: the selected topic and document
 * type, the date of birth, the picked file name and the address parts.
 */
class ContactUsFragment : BaseFragment(), MediaPickerCallback {
    lateinit var binding: FragmentContactUsBinding
    lateinit var viewModel: ContactUsViewModel
    private var icvTopic: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvServiceAddress: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var icvEmail: ItemContentView? = null
    private var icvComments: ItemContentView? = null
    private var icvDocType: ItemContentView? = null
    private var icvFirstNameDoc: ItemContentView? = null
    private var icvLastNameDoc: ItemContentView? = null
    private var icvServiceAddressDoc: ItemContentView? = null
    private var icvPhoneDoc: ItemContentView? = null
    private var icvEmailDoc: ItemContentView? = null
    private var icvTaxId: ItemContentView? = null
    private var icvBusinessName: ItemContentView? = null
    private var icvServiceAccount: ItemContentView? = null
    private var icvUsername: ItemContentView? = null
    private var moduleID: String = "CONTACT_US"
    private var userDetail: UserDetail? = null
    private var topicList = ArrayList<OptionItem>()
    private var docTypeList = ArrayList<OptionItem>()
    private var dateOfBirth: Date? = null
    private var fileName: String = ""
    private var street1: String = ""
    private var street2: String = ""
    private var city: String = ""
    private var state: String = ""
    private var zip: String = ""

    /**
     * Always returns the same three keys, each with an empty value.
     */
    private fun getSubstitutionObject(): JSONObject {
        val jsonSubstitution = JSONObject()
        jsonSubstitution.put("additionalProp1","")
        jsonSubstitution.put("additionalProp2","")
        jsonSubstitution.put("additionalProp3","")
        return jsonSubstitution
    }
    /**
     * Builds the notes for the CCPA request. Which radio buttons are checked decides the fields:
     * contact method, then identity by name, DOB or tax ID.
     */
    private fun getC4CTicketNotesCCPA(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        val jsonNotes = JSONObject()

        // If the view is null, the nullable toString() gives the text "null", not an empty string.
        // Other fields use clean() instead.
        jsonNotes.put("Topic", icvTopic?.rawText.toString())
        jsonNotes.put("Account Number", icvServiceAccount?.rawText.toString())
        // Only one contact-method branch is expected to apply. The phone-and-email option writes
        // both keys.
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
        // Name keys are written here only when neither DOB nor tax ID is chosen. The DOB branch
        // below writes them itself, so the tax ID path sends no name.
        if (!binding.rbDob.isChecked && !binding.rbTaxId.isChecked){
            jsonNotes.put("First Name", if (SharedUser.isLoggedIn) clean(SharedUser.getLogInUser()?.firstName) else icvFirstName?.rawText.toString())
            jsonNotes.put("Last Name", if (SharedUser.isLoggedIn) clean(SharedUser.getLogInUser()?.lastName) else icvLastName?.rawText.toString())
        }
        // The two street lines are joined with one space, for example "12 Main St" and "Apt 4"
        // give "12 Main St Apt 4".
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
            jsonNotes.put("First Name", if (SharedUser.isLoggedIn) clean(SharedUser.getLogInUser()?.firstName) else icvFirstName?.rawText.toString())
            jsonNotes.put("Last Name", if (SharedUser.isLoggedIn) clean(SharedUser.getLogInUser()?.lastName) else icvLastName?.rawText.toString())
        }
        // JSONObject keeps one value per key, so this replaces any Email Address set by the
        // contact-method branches above.
        jsonNotes.put("Email Address", if (SharedUser.isLoggedIn) clean(SharedUser.getLogInUser()?.email) else clean(userDetail?.primaryEmail))
        jsonNotes.put("Username", clean(icvUsername?.rawText))
        jsonNotes.put("Comment",clean(icvComments?.rawText))

        // The notes go out as one string under actionNotes, not as a nested object.
        hashMap["actionNotes"] = convertMapToString(jsonNotes)
        return hashMap
    }
    /**
     * Notes for every topic other than CCPA and document upload. Every field is sent whether or
     * not it was filled.
     */
    private fun getC4CTicketNotesOther(): HashMap<String, Any>{
        val hashMap = HashMap<String, Any>()
        val jsonNotes = JSONObject()
        jsonNotes.put("Topic", icvTopic?.rawText.toString())
        jsonNotes.put("First Name", if (SharedUser.isLoggedIn) clean(SharedUser.getLogInUser()?.firstName) else icvFirstName?.rawText.toString())
        jsonNotes.put("Last Name", if (SharedUser.isLoggedIn) clean(SharedUser.getLogInUser()?.lastName) else icvLastName?.rawText.toString())
        jsonNotes.put("Service Address", icvServiceAddress?.rawText.toString())
        jsonNotes.put("Phone Number", icvPhone?.rawText.toString())
        jsonNotes.put("Email Address", icvEmail?.rawText.toString())
        jsonNotes.put("Comments", icvComments?.rawText.toString())
        hashMap["actionNotes"] = convertMapToString(jsonNotes)
        return hashMap
    }
    /**
     * The name fields here are the upload form's own *Doc views, not the general ones.
     */
    private fun getC4CTicketNotesUploadDoc(): HashMap<String, Any>{
        val hashMap = HashMap<String, Any>()
        val jsonNotes = JSONObject()
        jsonNotes.put("Topic", icvTopic?.rawText.toString())
        jsonNotes.put("Document Type", icvDocType?.rawText.toString())
        jsonNotes.put("First Name", if (SharedUser.isLoggedIn) clean(SharedUser.getLogInUser()?.firstName) else icvFirstNameDoc?.rawText.toString())
        jsonNotes.put("Last Name", if (SharedUser.isLoggedIn) clean(SharedUser.getLogInUser()?.lastName) else icvLastNameDoc?.rawText.toString())
        jsonNotes.put("Service Address", icvServiceAddressDoc?.rawText.toString())
        jsonNotes.put("Phone Number", icvPhoneDoc?.rawText.toString())
        jsonNotes.put("Email Address", icvEmailDoc?.rawText.toString())
        // fileName starts empty, so without a picked file both entries carry an empty string.
        jsonNotes.put("FileName", fileName)
        hashMap["actionNotes"] = convertMapToString(jsonNotes)
        // The same name goes into the notes and into attachmentName.
        hashMap["attachmentName"] = fileName
        return hashMap
    }
    /**
     * Each label is also its value. Clearing first keeps repeated calls from adding duplicates.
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
    private fun initTopicList() {
        // The list is cleared before refilling, and views are then shown or hidden by topic.
        topicList.clear()
        topicList.addAll(Utility.getConnectMeTopicList())
        setVisibilityViewsByTopic()
    }
    private fun initArguments() {
        // The default is kept unless the argument is non-empty. The inner fallback is still needed
        // because arguments may be null.
        if (isNonEmptyString(arguments?.getString("com.pelnelio.scm.MODULE_ID", ""))) {
            moduleID = arguments?.getString("com.pelnelio.scm.MODULE_ID", "CONTACT_US") ?: "CONTACT_US"
        }
    }

    private fun getUserIdByUsername(){
        // The loader is shown before the request starts.
        showLoader()
        viewModel.getUserDetailByUsername(clean(icvUsername?.rawText))
    }

    /**
     * Holds only the FAQ entry, id 1.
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
                                    fragmentNavigationListener?.loadModuleFragment(
                                        "CONTACT_US",
                                        getBundleArguments("CONTACT_US")
                                    )
                                }

                                6 -> {
                                    fragmentNavigationListener?.loadModuleFragment(
                                        "FEEDBACK",
                                        null
                                    )
                                }
                                else -> {
                                    // With no company URL, an empty URL is opened.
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

    private fun getDefaultTopic(): String {
        return "Billing"
    }

    companion object {

        /**
         * The key must match the one read in initArguments.
         */
        fun getBundleArguments(moduleID: String): Bundle {
            val bundle = Bundle()
            bundle.putString("com.pelnelio.scm.MODULE_ID", moduleID)
            return bundle
        }

        @JvmStatic
        fun newInstance(
            bundle: Bundle?
        ) = ContactUsFragment().apply {
            // Copies into a new Bundle, so a null bundle still gives non-null arguments and the
            // module ID stays CONTACT_US.
            val args = Bundle()
            bundle?.let{args.putAll(it)}
            arguments = args
        }
    }
}
