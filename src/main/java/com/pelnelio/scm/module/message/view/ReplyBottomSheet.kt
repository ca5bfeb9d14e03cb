/*
 * Drives a reply-composing bottom sheet with a required message field, a growable attachment list
 * and a send button. newReply clears the previous draft, wires the click handlers and expands the
 * sheet. The sheet callback records the last resting state, which onSlide uses to snap the sheet
 * back open when the listener's canAutoClose returns false. closeReply sets forceClose so that its
 * own collapse is not undone. The attachments list is the same instance the adapter displays, so
 * every change to it is followed by a matching notify call.
 */
package com.pelnelio.scm.module.message.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.setBackgroundRipple
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.bottomSheetDialog.ValidatorProvider
import com.pelnelio.scm.application.widget.bottomnavigation.AutoCloseBottomSheetBehavior
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.view.adapter.AttachmentsAdapter

/**
 * The behavior defaults to the one attached to bottomSheetView, with bottom gesture insets
 * ignored.
 */
class ReplyBottomSheet(
    private val bottomSheetView: View,
    private val behavior: BottomSheetBehavior<View> =
        BottomSheetBehavior.from(bottomSheetView).apply { isGestureInsetBottomIgnored = true }
) {
    private val icvMessage =
        ItemContentView(bottomSheetView.context, bottomSheetView.findViewById<View>(R.id.eltMessage))
            .setInputType(9)
            .addValidationRule(NotEmptyRule("Please enter message."))

    private lateinit var attachmentsAdapter: AttachmentsAdapter

    private val rcvAttachments: RecyclerView? = bottomSheetView.findViewById(R.id.rcvAttachments)
    // This list is never reassigned, so each adapter built in setupRecyclerView sees every later
    // add and remove.
    private var attachments: ArrayList<Attachment> = ArrayList()

    // Set only by closeReply and cleared by resetProperties, so a close started by code is not
    // reversed in onSlide.
    private var forceClose = false
    // Holds only settled expanded or collapsed states, so dragging or settling never overwrites
    // where the sheet last rested.
    private var prevSheetState = behavior.state
    private var replyListener: ReplyListener? = null

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                prevSheetState = newState
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetView.hideKeyboard()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Keep the sheet expanded while the listener does not allow it to close.
            if (slideOffset > 0.5f && slideOffset < 0.85f) {
                // For example, a downward drag from a resting expanded sheet that passes offset
                // 0.7 while canAutoClose is false is pushed back to expanded, and swiping is
                // turned off until onContinueReply or resetProperties turns it on again.
                if (!forceClose && prevSheetState == BottomSheetBehavior.STATE_EXPANDED) {
                    // A null listener makes this comparison false, so without a listener nothing
                    // blocks the drag.
                    if (replyListener?.canAutoClose() == false) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                        if (behavior is AutoCloseBottomSheetBehavior) {
                            (behavior as AutoCloseBottomSheetBehavior).setSwipeEnabled(false)
                        }
                    }
                }
            }
        }
    }

    private val autoCloseListener = object : AutoCloseBottomSheetBehavior.BottomSheetCloseListener {
        override fun onCloseBottomSheet() {
            // "!= false" lets both a null listener and a true answer collapse the sheet.
            if (replyListener?.canAutoClose() != false) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }
    private val attachmentListener by lazy {
        object : AttachmentListener {
            override fun onRemoveAttachment(attachment: Attachment) {
                // The index is read before removal because notifyItemRemoved needs the old
                // position, and remove drops the same first equal element that indexOf found.
                val index = attachments.indexOf(attachment)
                if (index != -1) {
                    attachments.remove(attachment)
                    attachmentsAdapter.notifyItemRemoved(index)
                    updateAttachmentView()
                }
            }

            override fun onViewAttachment(attachment: Attachment) {
                replyListener?.viewAttachment(attachment)
            }
        }
    }

    init {
        behavior.addBottomSheetCallback(bottomSheetCallback)
        icvMessage.inputEditText.minLines = 4
        icvMessage.setHint("Type your message...")
        rcvAttachments?.layoutManager = LinearLayoutManager(bottomSheetView.context)
    }

    // Swipe is enabled again and the close listener is registered again because onSlide may have
    // disabled swiping during the previous reply.
    private fun resetProperties() {
        forceClose = false
        attachments.clear()
        if (behavior is AutoCloseBottomSheetBehavior) {
            (behavior as AutoCloseBottomSheetBehavior).setBottomSheetCloseListener(autoCloseListener)
            (behavior as AutoCloseBottomSheetBehavior).setSwipeEnabled(true)
        }
        icvMessage.setText("")
        updateAttachmentView()
    }

    private fun setupRecyclerView(listener: AttachmentListener) {
        // A new adapter is built on each call, always backed by the shared attachments list.
        attachmentsAdapter = AttachmentsAdapter(attachments, listener)
        rcvAttachments?.adapter = attachmentsAdapter
    }

    // The add label changes wording as soon as the list holds at least one attachment.
    private fun updateAttachmentView() {
        if (attachments.isEmpty()) {
            bottomSheetView.findViewById<TextView>(R.id.tvAddAttachment)
                ?.setText(Utility.getLabelText(R.string.ML_AddAttachment))
        } else {
            bottomSheetView.findViewById<TextView>(R.id.tvAddAttachment)
                ?.setText(SCMUIUtils.getString(R.string.add_another_attachment))
        }
    }

    fun closeReply() {
        forceClose = true
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun newReply(replyListener: ReplyListener?) {
        resetProperties()
        this.replyListener = replyListener
        bottomSheetView.findViewById<View>(R.id.llAddAttachment)?.setBackgroundRipple()
        bottomSheetView.findViewById<View>(R.id.llAddAttachment)?.setOnClickListener {
            bottomSheetView.hideKeyboard()
            if (!::attachmentsAdapter.isInitialized) {
                setupRecyclerView(attachmentListener)
            }
            attachments.add(Attachment())
            // The new item sits at the last index, so with three items it is inserted at position
            // 2.
            attachmentsAdapter.notifyItemInserted(attachments.size - 1)
            updateAttachmentView()
        }
        bottomSheetView.findViewById<View>(R.id.btnSend)?.setOnClickListener {
            // sendReply runs only when the message passes its not-empty rule, and a failed check
            // does nothing here.
            ValidatorProvider.createValidator(it, "getContext(...)", Validator.Companion).setListener(object : Validator.OnValidateListener {
                override fun onValidateFailed(errors: MutableList<String>) {
                }

                override fun onValidateSuccess(values: MutableList<String>) {
                    // The listener receives the same list the adapter is showing.
                    replyListener?.sendReply(icvMessage.text?.toString() ?: "", attachments)
                }
            })
                .validate(icvMessage.validation)
        }
        // Rebinding here makes the list that resetProperties just cleared show as empty.
        setupRecyclerView(attachmentListener)
        attachmentsAdapter.notifyDataSetChanged()
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    // While the sheet is expanded the back press is consumed, even when canAutoClose keeps the
    // sheet open.
    fun onBackPressed(): Boolean {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (replyListener?.canAutoClose() != false) {
                closeReply()
            }
            return true
        }
        return false
    }

    // This undoes the swipe lock that onSlide applies and opens the sheet again.
    fun onContinueReply() {
        if (behavior is AutoCloseBottomSheetBehavior) {
            (behavior as AutoCloseBottomSheetBehavior).setSwipeEnabled(true)
        }
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    // canAutoClose is checked by onSlide, by the auto-close listener and by onBackPressed before
    // the sheet is allowed to close.
    interface ReplyListener {
        fun sendReply(message: String, attachments: ArrayList<Attachment>)
        fun viewAttachment(attachment: Attachment)
        fun canAutoClose(): Boolean
    }
}
