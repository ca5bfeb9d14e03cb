/*
 * Collects a new message from the user: service account, phone, topic, subject and body, plus a
 * list of attachments. onViewCreated builds the address and topic data, reads the module id, wraps
 * each input in an ItemContentView with validation rules, fills the initial text and then wires
 * the buttons, and each later step relies on the earlier ones. The chosen address returns through
 * onActivityResult from a child address-choosing fragment, and the topic returns through a
 * single-choice dialog callback. Both are kept in fields that the validation rules read. A valid
 * submit shows a success dialog and leaves the screen, while attachments from the media picker are
 * listed by an adapter created on demand.
 */
package com.pelnelio.scm.module.message.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.mediapicker.model.Media
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.setBackgroundRipple
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentNewMessageBinding
import com.pelnelio.scm.module.guest_user.viewmodel.GuestUserViewModel
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.view.adapter.AttachmentsAdapter
import com.pelnelio.scm.module.outage.model.ReportOutageAddress
import com.pelnelio.scm.module.outage.view.reportoutage.ReportOutageChooseAddressFragment
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder

class NewMessageFragment : BaseFragment(), MediaPickerCallback {
    /**
     * Keeps this default unless the arguments carry a non-empty KEY_MODULE_ID; it picks the
     * toolbar label in getToolbarData.
     */
    private var moduleID = "MESSAGE_NEW"
    /**
     * Set only by updateTopicToUI; the topic validation rule passes only when this is non-null.
     */
    private var messageTopic: OptionItem? = null
    private val topicList = ArrayList<OptionItem>()
    /**
     * Rebuilt on every onViewCreated and passed whole to the address chooser, so that screen sees
     * which entry is checked.
     */
    private var addressList: ArrayList<ReportOutageAddress>? = null
    /**
     * The service account validation checks this field, not the text in the field, so typed or
     * leftover text cannot satisfy it.
     */
    private var selectedAddress: ReportOutageAddress? = null
    private val attachments = ArrayList<Attachment>()
    private var icvServiceAccount: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var icvTopic: ItemContentView? = null
    private var icvSubject: ItemContentView? = null
    private var icvMessage: ItemContentView? = null

    private lateinit var viewModel: GuestUserViewModel
    private lateinit var binding: FragmentNewMessageBinding
    private lateinit var attachmentAdapter: AttachmentsAdapter

    companion object {
        const val KEY_MODULE_ID = "com.pelnelio.scm.MODULE_ID"
        const val TAG_NAME = "NewMessageFragment"
        /**
         * Request code matched in onActivityResult to tell the address chooser's result from any
         * other.
         */
        private const val CHOOSE_ADDRESS_REQUEST_ID = 1002
        /**
         * Copies the caller's bundle into a fresh one, so arguments is non-null even when bundle
         * is null, e.g. newInstance(null) gives an empty Bundle.
         */
        fun newInstance(bundle: Bundle?): NewMessageFragment {
            val fragment = NewMessageFragment()
            val args = Bundle()
            if (bundle != null) {
                args.putAll(bundle)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds the bundle newInstance expects, e.g. getBundleArguments("X") makes initArguments
         * set moduleID to "X".
         */
        fun getBundleArguments(moduleID: String): Bundle {
            return Bundle().apply {
                putString(KEY_MODULE_ID, moduleID)
            }
        }
    }

    /**
     * Receives the topic picked in the dialog opened by messageTopicListener.
     */
    private val topicCallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            updateTopicToUI(item)
        }
    }

    /**
     * Prefers an address already chosen, otherwise falls back to the first checked entry in
     * addressList, else null. Because initAddressList checks index 0, a logged-in user with
     * addresses [A, B] gets A on first display.
     */
    private fun getSelectedAddress(): ReportOutageAddress? {
        if (selectedAddress == null) {
            addressList?.let { list ->
                for (i in 0 until list.size) {
                    if (list[i].isChecked) {
                        return list[i]
                    }
                }
            }
        }
        return selectedAddress
    }

    /**
     * Guests get an empty list. Logged-in users get one SERVICE_ADDRESS entry per service address,
     * with only the first marked checked as the default choice.
     */
    private fun initAddressList() {
        addressList = ArrayList()
        if (SharedUser.isLoggedIn()) {
            val sAddList = ServiceAddressHelper.getServiceAddressList()
            for (i in 0 until sAddList.size) {
                addressList?.add(
                    ReportOutageAddress(
                        ReportOutageAddress.SERVICE_ADDRESS,
                        sAddList[i],
                        i == 0
                    )
                )
            }
        }
    }

    /**
     * An absent or empty id leaves moduleID at "MESSAGE_NEW"; the elvis fallback covers a null
     * result from the second read.
     */
    private fun initArguments() {
        if (arguments?.getString(
                KEY_MODULE_ID,
                ""
            ).isNonEmptyString()
        ) {
            this.moduleID = arguments?.getString(KEY_MODULE_ID, "MESSAGE_NEW")
                ?: "MESSAGE_NEW"
        }
    }

    private fun initTopicList() {
        topicList.clear()
        topicList.addAll(Utility.getTopicList())
    }

    /**
     * Must run before setTextToWidgets and setListenerOnWidgets. The first writes into these
     * views, and the second dereferences them with !! when Next is tapped. Returns early when the
     * fragment is not attached, leaving the views null.
     */
    private fun initViews() {
        activity ?: return
        icvServiceAccount = ItemContentView(requireActivity(), binding.eltServiceAccount)
            .setInputType(1)
            .setOnClickListener(serviceAccountListener)
            .setEndIconSCMFont(
                SCMUIUtils.getRightArrowText(),
                iconColor = ColorUtils.getPrimaryTextColor(requireContext())
            )
            .addValidationRule(object : BaseRule("Please select service account.") {
                // Ignores the typed value and reports whether an address was chosen.
                override fun validate(value: String?): Boolean {
                    return selectedAddress != null
                }
            })
        icvPhone = ItemContentView(requireActivity(), binding.eltPhone)
            .setInputType(6)
            .setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
            .addMaxLengthFilter(Utility.getDefaultPhoneMaxLength())
            .addValidationRules(Utility.getCommonMobileValidationRules())

        icvTopic = ItemContentView(requireActivity(), binding.eltMessageTopic)
            .setInputType(1)
            .setOnClickListener(messageTopicListener)
            .setEndIconSCMFont(
                SCMUIUtils.getRightArrowText(),
                iconColor = ColorUtils.getPrimaryTextColor(requireContext())
            )
            .addValidationRule(object : BaseRule("Please select topic.") {
                // Ignores the field text and reports whether a topic object was chosen in the
                // dialog.
                override fun validate(value: String?): Boolean {
                    return messageTopic != null
                }
            })

        icvSubject = ItemContentView(requireActivity(), binding.eltSubject)
            .setInputType(1)
            .addValidationRule(NotEmptyRule("Please enter message subject."))

        icvMessage = ItemContentView(requireActivity(), binding.eltMessage)
            .setInputType(9)
            .setHint("Your Message")
            .addValidationRule(NotEmptyRule("Please enter message."))
        // Lets the message body show at least 4 and at most 6 visible lines.
        icvMessage?.getInputEditText()?.apply {
            minLines = 4
            maxLines = 6
        }

    }

    /**
     * Keeps the chosen item and shows its title, so the dialog can preselect it next time.
     */
    private fun updateTopicToUI(item: OptionItem) {
        messageTopic = item
        icvTopic?.setText(item.title)
    }

    /**
     * Reads the ReportOutageAddress the chooser put under "SELECTED_ITEM_KEY"; a null intent gives
     * null, which setSelectedAddress ignores.
     */
    private fun setDataFromResult(data: Intent?) {
        val item = data?.let { it.getSerializableExtra("SELECTED_ITEM_KEY") as ReportOutageAddress }
        setSelectedAddress(item)
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener {
            // Validates all five fields in one call; only full success shows the success screen
            // and then goes back.
            Validator.getInstance(it.context).setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(values: List<String>) {
                    showMessageSuccessScreen()
                    goBack()
                }
            }).validate(
                icvServiceAccount!!.getValidation(),
                icvPhone!!.getValidation(),
                icvTopic!!.getValidation(),
                icvSubject!!.getValidation(),
                icvMessage!!.getValidation()
            )
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            goBack()
        }
        binding.layoutAttachmentId.llAddAttachment?.setBackgroundRipple()
        binding.layoutAttachmentId.llAddAttachment?.setOnClickListener {
            // Creates the adapter only on the first tap, so later taps do not replace it.
            if (!::attachmentAdapter.isInitialized) {
                setupRecyclerView()
            }
        }
    }

    /**
     * A null address keeps the previous choice. Only service addresses get their text shown in the
     * field, but any type still becomes the selection.
     */
    private fun setSelectedAddress(address: ReportOutageAddress?) {
        if (address == null) return
        this.selectedAddress = address
        if (address.addressType == ReportOutageAddress.SERVICE_ADDRESS) {
            icvServiceAccount?.setText((address.address as ServiceAddress).toString())
        }
    }

    /**
     * Shows the default address from getSelectedAddress before the user opens the chooser.
     */
    private fun setTextToWidgets() {
        setSelectedAddress(getSelectedAddress())
        binding.bottomCTA.btnNext?.text = Utility.getLabelText(R.string.ML_OTP_Btn_Submit)
        binding.bottomCTA.btnCancel?.text =
            Utility.getLabelText(R.string.ML_OTP_Btn_Cancel)
    }

    /**
     * Hides the keyboard, then opens a single-choice dialog over topicList with the current topic
     * preselected.
     */
    private val messageTopicListener: View.OnClickListener =
        View.OnClickListener {
            binding.container?.hideKeyboard(it.context)
            ItemSelectionDialogFragment.Builder().title("Select your topic")
                .singleChoice(topicList, topicCallback, messageTopic)
                .show(childFragmentManager)
        }

    /**
     * Binds the adapter to the shared attachments list, so changes to that list show after the
     * adapter is notified.
     */
    private fun setupRecyclerView() {
        binding.rcvAttachments?.run {
            layoutManager = LinearLayoutManager(context)
        }
        attachmentAdapter = AttachmentsAdapter(attachments, attachmentCallback)
        binding.rcvAttachments?.adapter = attachmentAdapter
    }

    /**
     * Lazy, so the listener object is made only when setupRecyclerView first passes it to the
     * adapter.
     */
    private val attachmentCallback: AttachmentListener by lazy {
        object : AttachmentListener {
            override fun onRemoveAttachment(attachment: Attachment) {
                // Finds the item by equality and removes it at that position, e.g. removing b from
                // [a, b, c] removes index 1 and notifies index 1.
                val index = attachments.indexOf(attachment)
                if (index != -1) {
                    attachments.removeAt(index)
                    attachmentAdapter.notifyItemRemoved(index)
                    updateAttachmentView()
                }
            }

            override fun onViewAttachment(attachment: Attachment) {
                NavigationUtils.openAttachmentDetail(attachment)
            }
        }
    }
    /**
     * Hides the keyboard and starts the address chooser with request code
     * CHOOSE_ADDRESS_REQUEST_ID, so onActivityResult can pick up its answer.
     */
    private val serviceAccountListener: View.OnClickListener = View.OnClickListener {
        binding.container?.hideKeyboard(it.context)
        startFragmentForResult(
            CHOOSE_ADDRESS_REQUEST_ID,
            ReportOutageChooseAddressFragment.newInstance(
                ReportOutageChooseAddressFragment.getBundleArguments(addressList)
            )
        )
    }

    /**
     * Acts only on a successful result for the address request; cancelled or other results change
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_ADDRESS_REQUEST_ID) {
            setDataFromResult(data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here: the address list must exist before setTextToWidgets reads it, and
        // initArguments only has to run before the toolbar asks for moduleID.
        initAddressList()
        initTopicList()
        initArguments()
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
        // The adapter field survives view recreation while the fragment instance lives, so an
        // adapter made earlier is attached to the new RecyclerView here.
        if (::attachmentAdapter.isInitialized) {
            setupRecyclerView()
        }
    }

    /**
     * Supplies a toolbar only when the fragment is not nested in a parent fragment, titled by the
     * label for moduleID.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        if (parentFragment == null) {
            return getCommonToolBar(SCMModuleUtils.getModuleLabel(moduleID))
        }
        return null
    }

    override fun setObservers() {

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(GuestUserViewModel::class.java)
    }

    /**
     * Does nothing when the fragment has no context; otherwise shows the success dialog with fixed
     * texts.
     */
    private fun showMessageSuccessScreen() {
        context?.run {
            val extras = SuccessExtrasBuilder().transactionStatusLabel("Success!")
                .transactionID("Confirmation#: 0000888")
                .transactionMessage("We have received your message.We will get back to you soon.")
                .build()
            SuccessDialogFragment.show(fragmentManager, extras, null)
        }
    }

    /**
     * Maps each picked media item to an Attachment, appends them in order, redraws the list and
     * updates the add-attachment label.
     */
    override fun onMediaSelected(selectedMedia: ArrayList<Media>) {
        selectedMedia.forEach {
            attachments.add(Attachment.mapWithMedia(it))
        }
        attachmentAdapter.notifyDataSetChanged()
        updateAttachmentView()
    }

    /**
     * The label reads as a first add while the list is empty and as adding another once it holds
     * at least one attachment.
     */
    private fun updateAttachmentView() {
        if (attachments.isEmpty()){
            binding.layoutAttachmentId.tvAddAttachment?.text =
                Utility.getLabelText(R.string.ML_AddAttachment)
        } else {
            binding.layoutAttachmentId.tvAddAttachment?.text =
                SCMUIUtils.getString(R.string.add_another_attachment)
        }
    }
}
