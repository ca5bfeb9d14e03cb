package com.pelnelio.scm.module.contact_support.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter

import com.google.android.material.datepicker.MaterialDatePicker
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setBackgroundRipple
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.common.model.SCMState

import java.util.ArrayList
import java.util.Date

class ContactUsFragment : BaseFragment(), MediaPickerCallback {
    lateinit var binding: FragmentContactUsBinding
    var messageTopic: OptionItem? = null
    private var topicList = ArrayList<OptionItem>()
    private val topicCallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            updateTopicToUI(item)
        }
    }

    private val messageTopicListener = View.OnClickListener { view ->
        binding.containerConnectme?.hideKeyboard(view.context)
        // The current topic goes in as the selected item, and a new choice comes back through
        // topicCallback into updateTopicToUI.
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_CHOOSE_TOPIC))
            .singleChoice(topicList, topicCallback, messageTopic)
            .show(childFragmentManager)
    }

    private var dateOfBirth: Date? = null
    private var states = ArrayList<SCMState>()
    private var selectedState: SCMState? = null
    private var selectedAddress: ServiceAddress? = null
    private var icvServiceAccount: ItemContentView? = null
    private var icvServiceAddress: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var icvEmail: ItemContentView? = null
    private var icvServiceAddressDoc: ItemContentView? = null
    private var icvPhoneDoc: ItemContentView? = null
    private var icvEmailDoc: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvBusinessName: ItemContentView? = null

    // Action to run once the screen is ready; 1 fetches the scheduled payments.
    private var pendingAction = -1

    companion object {
        /**
         * Puts the module ID under the "com.pelnelio.scm.MODULE_ID" key; nothing else goes into this
         * bundle.
         */
        fun getBundleArguments(moduleID: String): Bundle {
            val bundle = Bundle()
            bundle.putString("com.pelnelio.scm.MODULE_ID", moduleID)
            return bundle
        }

        /**
         * The caller's bundle is copied into a new Bundle, so a null bundle still leaves the
         * fragment with an empty, non-null arguments bundle.
         */
        fun newInstance(bundle: Bundle?): ContactUsFragment {
            val fragment = ContactUsFragment()
            val arguments = Bundle()
            if (bundle != null) {
                arguments.putAll(bundle)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    private fun onAccountNumberInfoClick(view: View) {
        Utility.showWhereIsAccountNumber(requireActivity(), view)
    }

    private fun onStateClick(view: View) {
        openStateChooser()
    }

    private fun loadSearchResultInListView(list: ArrayList<String>) {
        // An empty result list leaves the list view alone, so it is neither shown nor given a new
        // adapter.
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

    private fun loadSearchResultInListViewDoc(list: ArrayList<String>) {
        // An empty result list leaves the list view alone, so it is neither shown nor given a new
        // adapter.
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

    private fun onDOBClick(view: View) {
        // The keyboard is hidden first so it does not stay over the date picker.
        binding.containerConnectme?.hideKeyboard(view.context)
        openDatePicker()
    }

    private fun openDatePicker() {
        // The picker is shown only while the fragment has a context, so a detached fragment
        // ignores the click.
        if (context != null) {
            SCMDateUtils.showMaterialDatePicker(
                childFragmentManager,
                { selection ->
                    SLog.e("DatePicker Activity", "Date String = " + Date(selection!!))
                    // dateOfBirth is stored before updateDateOfBirth runs, so the UI reads the new
                    // value.
                    dateOfBirth = Date(selection)
                    updateDateOfBirth()
                },
                "Choose Date of Birth", null, Date(MaterialDatePicker.todayInUtcMilliseconds()), dateOfBirth
            )
        }
    }

    private fun openStateChooser() {
        binding.containerConnectme?.hideKeyboard(context)
        // The current selectedState goes in as the selected item, and a new choice comes back
        // through stateCallback.
        ItemSelectionDialogFragment.Builder()
            .title("Select State")
            .singleChoice(states, stateCallback, selectedState)
            .show(childFragmentManager)
    }

    private fun performPendingAction() {
        // Only code 1 does anything; the default -1 and any other value leave the screen as it is.
        if (pendingAction == 1) {
            fetchScheduledPayments()
        }
    }

    private fun prefillFieldsAndDisable() {
        // Fields are prefilled and locked only for a logged-in user; otherwise they keep their
        // current text and stay editable.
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
            // Both name parts pass through clean() before they are joined with a space, and the
            // joined text is cleaned again.
            icvBusinessName?.setText(
                (SharedUser.logInUser?.firstName.clean() + " " + SharedUser.logInUser?.lastName.clean()).clean()
            )
            // Fields are disabled after their text is set, so the user sees the prefilled values
            // but cannot edit them.
            icvServiceAccount?.isEnabled = false
            icvServiceAddress?.isEnabled = false
            icvPhone?.isEnabled = false
            icvEmail?.isEnabled = false

            icvServiceAddressDoc?.isEnabled = false
            icvPhoneDoc?.isEnabled = false
            icvEmailDoc?.isEnabled = false
            icvFirstName?.isEnabled = false
            icvLastName?.isEnabled = false
            icvBusinessName?.isEnabled = false
        }
    }

    private fun setListenerOnWidgets() {
        binding.tvCustomerSolution.setOnClickListener {
            val intent = Intent("android.intent.action.DIAL")
            // ACTION_DIAL opens the dialer with the shown number filled in, and the user must
            // still place the call.
            intent.data = Uri.parse("tel:" + binding.tvCustomerSolution.text)
            startActivity(intent)
        }
        binding.tvCCPAInfo?.let {
            Utility.makeClickableSpan(it, it.text.toString(), "click here", {})
        }
        binding.tvSafetyResource.setOnClickListener {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse("")))
        }
        binding.layoutAttachmentDoc.llAddAttachmentDoc?.setBackgroundRipple()
        binding.layoutAttachmentDoc.llAddAttachmentDoc?.setOnClickListener {
            onAddAttachmentClick()
        }
        binding.layoutAttachmentDoc.btnInfoAttachment.setOnClickListener {
            showAttachmentInfo()
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            onCancelClick()
        }
        binding.bottomCTA.btnNext?.setOnClickListener {
            onNextClick()
        }
        binding.rgTaxDob.setOnCheckedChangeListener { _, checkedId ->
            onTaxDobCheckedChanged(checkedId)
        }
        binding.rgPhoneEmail.setOnCheckedChangeListener { _, checkedId ->
            onPhoneEmailCheckedChanged(checkedId)
        }
    }

}
