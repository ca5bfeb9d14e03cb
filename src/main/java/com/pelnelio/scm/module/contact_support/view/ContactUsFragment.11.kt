package com.pelnelio.scm.module.contact_support.view

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.view.adapter.AttachmentsAdapter
import java.util.Date

class ContactUsFragment : BaseFragment(), MediaPickerCallback {

    private var message: String = ""
    private lateinit var binding: FragmentContactUsBinding
    private var icvTopic: ItemContentView? = null
    private var icvServiceAccount: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var icvEmail: ItemContentView? = null
    private var icvDocType: ItemContentView? = null
    private var icvComments: ItemContentView? = null
    private var docType: OptionItem? = null
    private var messageTopic: OptionItem? = null

    private lateinit var attachmentAdapter: AttachmentsAdapter
    private val attachments: ArrayList<Attachment?> = arrayListOf()

    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvTaxId: ItemContentView? = null

    private var etAdditionalPhone: ItemContentView? = null
    private var etAdditionalEmail: ItemContentView? = null


    private var icvDob: ItemContentView? = null
    private var etBusinessName: ItemContentView? = null
    private var dateOfBirth: Date? = null
    private var icvStreetAddress: ItemContentView? = null
    private var icvAdditionalAddress: ItemContentView? = null
    private var icvCity: ItemContentView? = null
    private var icvCounty: ItemContentView? = null
    private var icvState: ItemContentView? = null
    private var icvZipCode: ItemContentView? = null
    private var premiseId: String = ""
    private var street1: String = ""
    private var street2: String = ""
    private var city: String = ""
    private var state: String = ""
    private var zip: String = ""


    private fun setVisibilityViewsByTopic() {
        binding.layoutAttachmentDoc.apply {
            // Only this topic shows the attachment area; every other topic hides it and discards
            // any files already picked.
            if (messageTopic?.optionId == getString(StringId.CCPA_CA_Resident_Rights_Request)) {
                clAddAttachmentDoc.makeVisible()
                // A guest with no files sees the add prompt; otherwise the attachment list is
                // shown.
                if (!Utility.isUserLoggedIn() && attachments.isEmpty()) {
                    llAddAttachmentDoc.makeVisible()
                    clAttachmentDoc.makeGone()
                } else {
                    llAddAttachmentDoc.makeGone()
                    clAttachmentDoc.makeVisible()
                }
            } else {
                clAddAttachmentDoc.makeGone()
                llAddAttachmentDoc.makeGone()
                clAttachmentDoc.makeGone()
                // Cleared so files picked under this topic don't stay in the list after the topic
                // changes.
                attachments.clear()
                updateAttachmentView()
            }
        }
    }

    /**
     * An empty list shows the add prompt with its label; any attachment hides the prompt.
     */
    fun updateAttachmentView() {
        if (attachments.isEmpty()) {
            binding.layoutAttachmentDoc.llAddAttachmentDoc.visibility = View.VISIBLE
            binding.layoutAttachmentDoc.tvAddAttachmentDoc?.text = Utility.getLabelText(R.string.ML_AddAttachment)
        } else {
            binding.layoutAttachmentDoc.llAddAttachmentDoc.visibility = View.GONE
        }
    }


    private fun showSuccessMessage() {
        // Closing the dialog with the positive button leaves the screen.
        SCMAlertDialog.showDialog(message, requireActivity(),
            positiveButton = View.OnClickListener {
                goBack()
            })
    }

    private fun updateTopicToUI(messageTopic: OptionItem) {
        this.messageTopic = messageTopic
        // For a guest, the stored premise and address values are reset on every topic change.
        if (!SharedUser.isLoggedIn()) {
            premiseId = ""
            street1 = ""
            street2 = ""
            city = ""
            state = ""
            zip = ""
        }
        icvTopic?.setText(messageTopic.title)
        // Case-sensitive match on the option id. This topic unlocks phone and email and clears
        // them, and preselects the tax-id option.
        if (this.messageTopic?.optionId.equals("CCPA/NPA", ignoreCase = false)) {
            // The views must be bound before this runs, or the !! throws.
            icvServiceAccount!!.setHint(getLabelText(R.string.ML_AccountNumber))
            icvPhone!!.setHint(getLabelText(R.string.ML_PhoneNumber))
            icvPhone?.setText("")
            icvEmail?.setText("")
            icvPhone?.setEnabled(true)
            icvEmail?.setEnabled(true)
            binding.rbTaxId?.isChecked = true
            binding.rbPhone?.isChecked = false
        } else {
            if (!Utility.isUserLoggedIn()) {
                icvPhone!!.setHint(getLabelText(R.string.ML_PhoneNumber) + " (optional)")
            } else {
                // A logged-in user gets phone and email from the profile, and those fields are
                // locked.
                icvPhone?.setText(SharedUser.getLoginData()?.loginCustomData?.phoneNumber.toString())
                icvEmail?.setText(SharedUser.getLogInUser()?.email.toString())
                icvPhone?.setEnabled(false)
                icvEmail?.setEnabled(false)
            }
        }
        // Comments are cleared on every topic change.
        icvComments!!.setText("")
        setVisibilityViewsByTopic()
    }

    private fun updateDocTypeToUI(docType: OptionItem) {
        this.docType = docType
        icvDocType?.setText(docType.title)
    }

    private fun updateDateOfBirth() {
        // A null date leaves the field as it is; otherwise it shows as a short month name,
        // two-digit day and four-digit year.
        dateOfBirth?.let { dob ->
            icvDob?.setText(SCMDateUtils.convertDateToString(dob, "MMM dd, yyyy"))
        }
    }

    private fun updatePhoneEmailUI() {
        // Everything is hidden first so only the checked option's fields show. With no option
        // checked, all four stay hidden.
        binding.eltPhone.makeGone()
        binding.eltAdditionalPhone.makeGone()
        binding.eltEmail.makeGone()
        binding.eltAdditionalEmail.makeGone()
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

    private fun updateTaxDobUI() {
        // Same pattern: tax id shows the business name, while date of birth shows first and last
        // name.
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
        // Rewrites the date text in case it was set while the field was hidden.
        updateDateOfBirth()
    }

    private fun getAttachmentCallback(): AttachmentListener {
        return object : AttachmentListener {
            override fun onAddFileClick() {
                onAddAttachment()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onRemoveFileClick(position: Int) {
                // The position must be a valid index into attachments, or removeAt throws.
                attachments.removeAt(position)
                // A full rebind, because removal shifts the positions of the later rows.
                attachmentAdapter.notifyDataSetChanged()
                // Brings back the add prompt once the last file is removed.
                updateAttachmentView()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rcvAttachmentsDoc?.also {
            it.layoutManager = LinearLayoutManager(it.context)
        }
        // The adapter is given attachments, so every change to that list is followed here by a
        // notify call.
        attachmentAdapter = AttachmentsAdapter(attachments, getAttachmentCallback())
        binding.rcvAttachmentsDoc?.adapter = attachmentAdapter
    }
}
