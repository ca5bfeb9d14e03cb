/*
 * Shows one notification message in detail. The message arrives as JSON in the arguments, is
 * fetched again through MessagingViewModel, and the response replaces it, fills the header and
 * thread list, and rebuilds the toolbar. Toolbar icons for star, trash, restore and permanent
 * delete each store a numeric status in updateStatus and send a request. The view model's LiveData
 * callbacks then hide the loader and let handleUpdateNotificationResult decide, from updateStatus
 * and isRestore, whether to stay, show a dialog or go back. Replies from ReplyBottomSheet are only
 * inserted into the local thread list.
 */
package com.pelnelio.scm.module.message.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentMessageDetailBinding
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.model.NotificationMessage
import com.pelnelio.scm.module.message.model.NotificationsData
import com.pelnelio.scm.module.message.view.adapter.MessageThreadAdapter
import com.pelnelio.scm.module.message.viewmodel.MessagingViewModel
import org.json.JSONObject

class MessageDetailFragment : BaseFragment(), OnBackPressListener {

    private lateinit var viewModel: MessagingViewModel
    var replyBottomSheet: ReplyBottomSheet? = null

    private lateinit var binding: FragmentMessageDetailBinding

    private lateinit var message: NotificationMessage
    var messageThreads: ArrayList<NotificationMessage> = ArrayList()

    var messageThreadAdapter: MessageThreadAdapter? = null

    /**
     * Set true only by restoreMessage and reset after every status, delete or error callback;
     * while true, a status of 1 reaches the restored dialog instead of returning early.
     */
    private var isRestore: Boolean = false

    /**
     * Mirrors the current message's isStarred and picks the filled or blank star glyph each time
     * the toolbar is rebuilt.
     */
    private var starred = false
    /**
     * Status of the last request; -1 until one is sent. handleUpdateNotificationResult reads it,
     * so it must be set before the request whose callback it drives.
     */
    private var updateStatus = -1

    companion object {

        const val TAG_NAME = "MessageDetailFragment"

        private const val KEY_MESSAGE = "com.pelnelio.scm_MESSAGE"

        /**
         * Copies the given bundle into fresh arguments; a null bundle gives empty arguments. Pass
         * the result of createBundleArguments so initArguments finds the message.
         */
        fun newInstance(bundle: Bundle?): MessageDetailFragment {
            val fragment = MessageDetailFragment()
            val args = Bundle()
            if (bundle != null)
                args.putAll(bundle)
            fragment.arguments = args
            return fragment
        }

        fun createBundleArguments(message: NotificationMessage): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_MESSAGE, message.getJSONString())
            return bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMessageDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initArguments must run before getMessageDetails, which reads message.messageId, and the
     * adapter must exist before any response calls bindDateToUI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        setListenerOnWidgets()
        setUpRecycleView()
        getMessageDetails()
    }

    /**
     * Every request ends in one of these four callbacks, each of which hides the loader shown
     * before the request.
     */
    override fun setObservers() {
        viewModel.getNotificationStatusUpdatedAsLiveData().observe(this, Observer { success ->
            onStatusUpdated(success)
        })

        viewModel.getNotificationStatusDeletedAsLiveData().observe(this, Observer { success ->
            onStatusDeleted(success)
        })

        viewModel.getNotificationMessageDetailAsLiveData().observe(this, Observer {
            onNotificationsLoaded(it)
        })

        viewModel.errorObserver.observe(this, Observer {
            onErrorReceived(it)
        })
    }

    /**
     * Attachments can only be opened from the thread; removal is ignored here.
     */
    private val attachmentListener: AttachmentListener by lazy {
        object : AttachmentListener {
            override fun onViewAttachment(attachment: Attachment) {
                openAttachmentScreen(attachment)
            }

            override fun onRemoveAttachment(attachment: Attachment) {
                // No implementation required
            }
        }
    }

    private fun openAttachmentScreen(attachment: Attachment) {
        NavigationUtils.openAttachmentDetail(attachment)
    }


    private fun setListenerOnWidgets() {
        // The reply button starts hidden; its click is still wired to onReplyClick.
        binding.btnReply?.makeGone()
        binding.btnReply?.setOnClickListener { onReplyClick() }
    }

    fun initArguments() {

        arguments?.apply {
            // Only a non-empty string is parsed; otherwise message stays uninitialized, which
            // bindDateToUI guards with isInitialized.
            if (getString(KEY_MESSAGE).isNonEmptyString()) {
                message = NotificationMessage.mapWithJSON(JSONObject(getString(KEY_MESSAGE)!!))
                starred = message.isStarred
            }
        }
    }
    private fun initBottomSheet() {
    }

    private fun setUpRecycleView() {
        binding.rcvMessageThread?.layoutManager = LinearLayoutManager(context)
        binding.rcvMessageThread?.let {
            ItemAnimatorUtils.setDefaultItemAnimator(it)
        }
        val itemDecorator = LineDecoration(binding.rcvMessageThread.context, SCMUIUtils.getDimen(R.dimen.margin_2dp))
        binding.rcvMessageThread?.addItemDecoration(itemDecorator)
        // The adapter holds the same messageThreads list, so later edits to that list only show
        // after notifyDataSetChanged.
        messageThreadAdapter = MessageThreadAdapter(messageThreads,attachmentListener)
        binding.rcvMessageThread?.adapter = messageThreadAdapter
    }

    private fun getMessageDetails() {
        showLoader()
        // The response arrives in onNotificationsLoaded, or in onErrorReceived on failure.
        viewModel.getMessageDetail(message.messageId.clean())
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForMultipleRightIcon("", getToolbarRightIconList())
    }

    /**
     * A message that is not trashed gets delete and star icons; a trashed one gets restore and
     * permanent-delete icons instead.
     */
    private fun getToolbarRightIconList(): ArrayList<ToolbarUtils.RightIcon> {
        val rightIconList = ArrayList<ToolbarUtils.RightIcon>()
        if (!message.isTrashed) {
            rightIconList.add(ToolbarUtils.RightIcon(Utility.getResourceString(R.string.scm_delete),
                    { deleteMessage() }, 1, getLabelText(R.string.ML_Delete),
                    Utility.getResourceInt(R.integer.int_25)
            ))
        }
        if (!message.isTrashed) {
            rightIconList.add(ToolbarUtils.RightIcon(Utility.getResourceString(if (starred) R.string.scm_star_filled else R.string.scm_star_blank),
                    { onStarClick() }, 1, getLabelText(R.string.ML_Starred),
                    Utility.getResourceInt(R.integer.int_25)
            ))
        } else {
            rightIconList.add(ToolbarUtils.RightIcon(Utility.getResourceString(R.string.scm_restore_icon),
                    { restoreMessage() }, 1, "Click to Restore", Utility.getResourceInt(R.integer.int_25)
            ))
            rightIconList.add(ToolbarUtils.RightIcon(Utility.getResourceString(R.string.scm_delete),
                    { deleteMessagePermanently() }, 1, getLabelText(R.string.ML_Delete),
                    Utility.getResourceInt(R.integer.int_25)
            ))
        }
        return rightIconList
    }

    override val analyticsScreenName: String get() {
        return "Notifications Inbox Details"
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[MessagingViewModel::class.java]
    }

    /**
     * The view model factory receives no creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Clears the list first so a reload does not duplicate the message. If the message is unread
     * it sends status 1, which handleUpdateNotificationResult ignores because isRestore is false.
     */
    private fun bindDateToUI() {
        if (this::message.isInitialized) {
            messageThreads.clear()
            binding.tvMessageRefNumber?.text = message.getDisplayableDateTime()
            binding.tvMessageSubject?.text = message.messageSubject
            // Shows "to me" when the recipient equals the logged-in user's email, else the raw
            // recipient.
            binding.tvMessageTopic?.text = "to ${if (message.to == SharedUser.getLogInUser()?.email) "me" else message.to}"
            messageThreads.add(message)
            if (messageThreads.size > 0)
                messageThreadAdapter?.notifyDataSetChanged()
            if (!message.isRead)
                updateMessageStatus(1)
        }
    }

    fun onGoBackClick() {
        goBack()
    }

    /**
     * Returns true only when the reply sheet consumed the back press; otherwise the host handles
     * it.
     */
    override fun onBackPressed(): Boolean {
        var isHandle = false
        if (replyBottomSheet?.onBackPressed() == true) {
            isHandle = true
        }
        return isHandle
    }

    /**
     * Example: starring an unstarred message sends 3, so with isRestore false it returns before
     * the toolbar or any dialog; the refetch in onStatusUpdated refreshes the screen. Restoring a
     * read message sends 1 with isRestore true, so the restored dialog shows; restoring an unread
     * one sends 0 and falls to else, going straight back.
     */
    private fun handleUpdateNotificationResult(success: Boolean) {
        // The local status is updated whether or not success is true.
        message.status = updateStatus
        if ((updateStatus == 1 || updateStatus == 3) && !isRestore) {
            return
        }
        manageToolbar()
        when (updateStatus) {
            4, 5 -> {
                getActivity()?.let {
                    SCMAlertDialog.showDialog(getLabelText(R.string.ML_MessageDeleted), it,
                            positiveListener = { onGoBackClick() })
                }
            }
            1 -> {
                getActivity()?.let {
                    SCMAlertDialog.showDialog(getLabelText(R.string.ML_MessageRestored), it,
                            positiveListener = { onGoBackClick() })
                }
            }
            else -> {
                goBack()
            }
        }
    }

    /**
     * The prompt text depends on isTrashed; Continue leads to onConfirmPermanentDeleteClick.
     */
    fun deleteMessagePermanently() {
        (activity)?.let {
            SCMAlertDialog.showDialog(message = if (message.isTrashed) "Would you like to permanently delete this message?" else getLabelText(R.string.ML_DeleteMessageConfirmationMessage),
                    activity = it,
                    positiveTitle = getLabelText(R.string.ML_Continue),
                    positiveListener = { onConfirmPermanentDeleteClick() },
                    negativeTitle = getLabelText(R.string.ML_CANCEL))
        }
    }

    fun onConfirmPermanentDeleteClick() {
                // Goes through deleteNotification, so the result lands in onStatusDeleted, which
                // does not refetch the message.
                updateStatus = if(message.isTrashed) 4 else 5
                showLoader()
                viewModel.deleteNotification(arrayOf(message.messageId))
    }

    fun deleteMessage() {
        (getActivity() ?: return).let {
            SCMAlertDialog.showDialog(if (message.isTrashed) "Would you like to permanently delete this message?" else getLabelText(R.string.ML_DeleteMessageConfirmationMessage), it,
                    positiveTitle = getLabelText(R.string.ML_Continue), positiveListener = { onTrashConfirmClick() }, negativeTitle = getLabelText(R.string.ML_CANCEL))
        }
    }

    /**
     * Unlike permanent delete, this goes through updateMessagesStatus, so onStatusUpdated
     * refetches and then the 4 or 5 branch shows the deleted dialog.
     */
    fun onTrashConfirmClick() {

        updateMessageStatus(if(message.isTrashed) 4 else 5)
    }

    fun onReplyClick() {
        replyBottomSheet?.newReply(replyListener)
    }

    /**
     * Replies are not sent through the view model here; they are only shown locally.
     */
    private val replyListener: ReplyBottomSheet.ReplyListener = object : ReplyBottomSheet.ReplyListener {
        override fun viewAttachment(attachment: Attachment) {
            openAttachmentScreen(attachment)
        }

        override fun sendReply(message: String, attachments: ArrayList<Attachment>) {
            val sentMessage = NotificationMessage()
            sentMessage.messageDetail = message
            // ArrayList.clone makes a shallow copy, so later changes to the sheet's list do not
            // alter this thread entry.
            sentMessage.attachments = attachments.clone() as ArrayList<Attachment>
            // Index 0 puts the reply above the fetched message.
            messageThreads.add(0, sentMessage)
            messageThreadAdapter?.notifyDataSetChanged()
            replyBottomSheet?.closeReply()
        }

        // Always returns false so the sheet stays open; closing or continuing is decided by the
        // dialog's Yes and No buttons.
        override fun canAutoClose(): Boolean {
            (requireActivity()).let {
                SCMAlertDialog.SCMAlertDialogBuilder(it)
                        .setTitle(Utility.getLabelText(R.string.ML_Confirmation))
                        .setMesage(Utility.getLabelText(R.string.ML_discard_message))
                        .setPositiveButton(Utility.getLabelText(R.string.ML_EFFICIENCY_Yes), { onCloseReplyClick() })
                        .setNegativeButton(Utility.getLabelText(R.string.ML_CustomerRegistration_rdb_Poolno), { onContinueReplyClick() })
                        .create().show()
                return false
            }
        }

    }

    fun onContinueReplyClick() {
        replyBottomSheet?.onContinueReply()
    }

    fun onCloseReplyClick() {
        replyBottomSheet?.closeReply()
    }

    fun restoreMessage() {
        isRestore = true
        // The status sent depends on whether the message was read: read gives 1 and the restored
        // dialog, unread gives 0 and an immediate goBack.
        updateMessageStatus(if(message.isRead) 1 else 0)
    }

    fun onStarClick() {
        toggleSavedMessage()
    }

    private fun toggleSavedMessage() {
        // Starred sends 1 and unstarred sends 3; both are ignored by
        // handleUpdateNotificationResult unless a restore is pending.
        updateMessageStatus(if(message.isStarred) 1 else 3)
    }

    /**
     * updateStatus must be stored before the request so the callback can read it.
     */
    private fun updateMessageStatus(status: Int) {
        updateStatus = status
        showLoader()
        viewModel.updateMessagesStatus(Array(1) { message.messageId }, status)
    }

    fun onNotificationsLoaded(notificationsData: NotificationsData) {
        hideLoader()
        // An empty list keeps the current message, but the toolbar and UI are still rebuilt from
        // it.
        notificationsData.notifications.firstOrNull()?.also {
            message = it
            starred = it.isStarred
        }
        manageToolbar()
        bindDateToUI()
    }

    /**
     * handleUpdateNotificationResult must run before isRestore is reset, since it reads that flag.
     */
    fun onStatusUpdated(success: Boolean) {
        hideLoader()
        getMessageDetails()
        handleUpdateNotificationResult(success)
        isRestore = false
    }

    fun onStatusDeleted(success: Boolean) {
        hideLoader()
        handleUpdateNotificationResult(success)
        isRestore = false
    }

    /**
     * Resetting isRestore keeps a failed restore from making the next star or read update show the
     * restored dialog.
     */
    fun onErrorReceived(errorObserver: ErrorObserver) {
        logHttpError(errorObserver)
        hideLoader()
        SCMAlertDialog.showDialog(errorObserver.message, requireActivity())
        isRestore = false
    }
}
