/*
 * Shows a screen where the user picks document files, lists them, and uploads them one at a time
 * through ServiceViewModel. Arguments built by getBundleArgument are copied into fields in
 * onViewCreated. Picked media become Attachment entries in the attachments list, which
 * BrowseDocsListAdapter renders and updateAttachmentView reads to toggle the Done and Cancel
 * buttons. Pressing Done uploads the first unsubmitted entry as an encoded string, and the upload
 * observer then marks it submitted. Once nothing is pending, closing or cancelling asks the view
 * model for a priority ticket; results and errors come back through the observers in setObservers,
 * which hide the loader and route by result or error tag.
 */
package com.pelnelio.scm.module.service.view

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.mediapicker.model.Media
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.toDecimalPlaces
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.UploadDocumentDialogFragmentBinding
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.service.utils.ServiceUtils
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class UploadDocumentDialog : BaseFragment(),MediaPickerCallback {

    companion object {
        val TAG_NAME: String = "TwoStepAddressVerificationDialog"
        val ADDDRESS_LIST_DATA_KEY = "ADDDRESS_LIST_DATA_KEY"
        val EXTRA_STATUS_CODE = "EXTRA_StatusCode"
        val EXTRA_servicePriorityCode = "EXTRA_servicePriorityCode"
        val EXTRA_objectId = "EXTRA_objectId"
        val EXTRA_bpemId = "EXTRA_bpemIdpemId"
        val EXTRA_preReqCode = "EXTRA_preReqCode"

        /**
         * Copies the given bundle into a fresh one, so a null argument yields empty arguments and
         * every field later read by getIntentValues falls back to an empty string.
         */
        fun newInstance(argument: Bundle?): UploadDocumentDialog {
            val list = UploadDocumentDialog()
            val bundle = Bundle()
            argument?.let { bundle.putAll(it) }
            list.arguments = bundle
            return list
        }

        /**
         * Parameters come in the order bpemId, preReqCode, objectId, servicePriorityCode,
         * StatusCode, which differs from the order of the put calls; all are strings, so callers
         * must match them by position.
         */
        fun getBundleArgument(
            bpemId: String,
            preReqCode: String,
            objectId: String,
            servicePriorityCode: String,
            StatusCode: String,
        ): Bundle {
            val b = Bundle()
            b.putString(EXTRA_STATUS_CODE, StatusCode)
            b.putString(EXTRA_servicePriorityCode, servicePriorityCode)
            b.putString(EXTRA_objectId, objectId)
            b.putString(EXTRA_bpemId, bpemId)
            b.putString(EXTRA_preReqCode, preReqCode)
            return b
        }
    }


    /**
     * Filled from arguments in getIntentValues and empty until onViewCreated runs.
     */
    private var statusCode: String = ""
    private var servicePriorityCode: String = ""
    private var objectId: String = ""
    private var bpemId: String = ""
    private var preReqCode: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so every other binding access must come after this runs.
        binding = UploadDocumentDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns the encoded file content, or an empty string when there is no attachment or
     * Utility.encodeImage returns null. The extension passed in is the text after the last dot in
     * attachmentUrl, and activity!! throws if the fragment is detached.
     */
    private fun getEncodedMedia(it: Attachment?): String {
        var encodedMedia = ""
        if(it != null) {
            encodedMedia = Utility.encodeImage(
                it.attachmentUri,
                it.attachmentUrl?.substringAfterLast(".").toString(),
                activity!!
            ) ?: ""
        }
        return encodedMedia
    }

    private lateinit var binding: UploadDocumentDialogFragmentBinding

    private fun getIntentValues() {
        // A missing key and missing arguments both collapse to an empty string, so the later
        // preReqCode comparisons simply fall through to their else branch.
        statusCode = arguments?.getString(EXTRA_STATUS_CODE, "")?:""
        servicePriorityCode = arguments?.getString(EXTRA_servicePriorityCode, "")?:""
        objectId = arguments?.getString(EXTRA_objectId, "")?:""
        bpemId = arguments?.getString(EXTRA_bpemId, "")?:""
        preReqCode = arguments?.getString(EXTRA_preReqCode, "")?:""
    }

    private fun hitApiToPriority() {
        // Shows the loader before the request; the observers in setObservers hide it again.
        showLoader()
        viewModel.createPriorityServiceTicket(servicePriorityCode, objectId, statusCode)
    }

    private lateinit var viewModel: ServiceViewModel
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: arguments must be read before the title and tooltip use preReqCode, and
        // the layout manager is set before the adapter is attached.
        getIntentValues()
        setUpRecycleView()
        listener()
        setUpListAdapter()

        // LV_CODE is compared ignoring case; any other code, including an empty one, gets the ID
        // document label.
        binding.txtPageTitleId?.text = if(preReqCode.equals(ServiceUtils.LV_CODE, true)) "Upload the LV document" else getLabelText(R.string.ML_Upload_The_Id_Document)
    }

    /**
     * The adapter holds this same list, so every add, remove or isSubmitted change here must be
     * followed by a notify call on myAdpter.
     */
    private val attachments: ArrayList<Attachment> = ArrayList()

    private val attachmentCallback: AttachmentListener by lazy {
        object : AttachmentListener {
            override fun onRemoveAttachment(attachment: Attachment) {
                // Located with indexOf, so matching follows Attachment's equals, and an entry that
                // is not found is ignored. updateAttachmentView then recomputes the button states,
                // so removing the last pending file enables Cancel.
                val index = attachments.indexOf(attachment)
                if (index != -1) {
                    attachments.removeAt(index)
                    myAdpter?.notifyItemRemoved(index)
                    updateAttachmentView()
                }
            }

            override fun onViewAttachment(attachment: Attachment) {
                NavigationUtils.openAttachmentDetail(attachment)
            }
        }
    }

    /**
     * Stores the attachment before requesting the parent id, because the parentIdDataListData
     * observer uploads whatever goingToSubmitAttachment holds once the id arrives.
     */
    private val submitCallback = object : SubmitCallbackListener {
        override fun onSubmitAttachment(attachment: Attachment) {
            showLoader()
            goingToSubmitAttachment = attachment
            viewModel.getParentId(bpemId)
        }
    }

    private fun setUpListAdapter() {
        myAdpter = BrowseDocsListAdapter(binding.rcvBrowseDocsId.context,
            attachments,
            attachmentCallback,
            submitCallback)

        binding.rcvBrowseDocsId.adapter = myAdpter
    }

    /**
     * The attachment currently being uploaded; modifiedItem uses it to find the row to mark
     * submitted and does nothing while it is null.
     */
    private var goingToSubmitAttachment: Attachment? = null
    interface SubmitCallbackListener{
        fun onSubmitAttachment(attachment: Attachment)
    }


    /**
     * Renders validateDataList directly without copying it, and forwards row taps to the callbacks
     * instead of changing the list itself.
     */
    class BrowseDocsListAdapter(
        mContext: Context,
        val validateDataList: ArrayList<Attachment>,
        val attachmentCallback: AttachmentListener,
        val submitCallback: SubmitCallbackListener
    ) : RecyclerView.Adapter<BrowseDocsListAdapter.ViewHolder>() {

        val mInflater: LayoutInflater = LayoutInflater.from(mContext)

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val txtFileNameId = itemView.findViewById<SCMTextView>(R.id.txtFileNameId)
            val txtFileSizeId = itemView.findViewById<SCMTextView>(R.id.txtFileSizeId)
            val icvDeleteIv = itemView.findViewById<View>(R.id.icvDeleteIv)
            val icVCheckId = itemView.findViewById<View>(R.id.icVCheckId)
            fun bindData(attachment: Attachment, position: Int) {
                // Long names keep only their last 25 characters
                if(attachment.attachmentLabel.length > 25) {
                    // For a 30-character label, coerceAtMost yields 25 and the substring starts at
                    // index 5.
                    txtFileNameId.text = attachment.attachmentLabel.substring(attachment.attachmentLabel.length - 25.coerceAtMost(attachment.attachmentLabel.length))
                }else {
                    txtFileNameId.text = attachment.attachmentLabel
                }
                // Size is shown in binary megabytes: 5,242,880 bytes divided by 1,048,576 gives
                // 5.0, which is then passed to toDecimalPlaces(2).
                if(attachment.attachmentSize != 0L) {
                    val size = attachment.attachmentSize.toDouble().div(1024 * 1024)
                    txtFileSizeId.text = "${size.toString().toDecimalPlaces(2)} mb"
                }else {
                    txtFileSizeId.text = "0 mb"
                }
                txtFileNameId.setOnClickListener { view -> viewClickBody(this@BrowseDocsListAdapter, attachment, view) }

                // Submitted rows show the check icon and hide delete, so an uploaded file offers
                // no visible way to remove it; other rows get a delete listener that reports
                // through attachmentCallback.
                if(attachment.isSubmitted) {
                    icvDeleteIv?.makeGone()
                    icVCheckId?.makeVisible()

                }else {
                    icvDeleteIv.setOnClickListener { view -> removeClickBody(this@BrowseDocsListAdapter, attachment, view) }
                    icVCheckId?.makeGone()
                    icvDeleteIv?.makeVisible()
                }
            }

            private fun removeClickBody(adapter: BrowseDocsListAdapter, attachment: Attachment, view: View) {
                adapter.attachmentCallback.onRemoveAttachment(attachment)
            }
            private fun viewClickBody(adapter: BrowseDocsListAdapter, attachment: Attachment, view: View) {
                adapter.attachmentCallback.onViewAttachment(attachment)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindData(validateDataList[position],position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = mInflater.inflate(R.layout.browsed_docs_list_item, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return validateDataList.size
        }
    }




    private fun setUpRecycleView() {
        binding.rcvBrowseDocsId.setHasFixedSize(true)
        binding.rcvBrowseDocsId.layoutManager = LinearLayoutManager(context)

        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvBrowseDocsId)
        binding.rcvBrowseDocsId.addItemDecoration(LineDecoration(binding.rcvBrowseDocsId.context))
    }


    private fun listener() {
        // Starting state before any file is picked: Done and Cancel are disabled and the
        // browse-another link is hidden, so the close icon now only leaves the screen.
        binding.btnDoneId?.isEnabled = false
        binding.txtVBrowseAnotherDoc?.makeGone()
        binding.txtVBrowseAnotherDoc?.makeUnderLine()
        binding.txtVBrowseAnotherDoc?.setOnClickListener { browseViewAction() }

        binding.rlBrowseView?.setOnClickListener { browseButtonAction() }
        binding.btnCancel?.isEnabled = false
        binding.btnDoneId?.setOnClickListener { submitDocsAction() }
        binding.icInfoIcon?.setOnClickListener { tooltipAction() }
        binding.icCloseDocs?.setOnClickListener { cancelOrDoneAction() }
        binding.btnCancel?.setOnClickListener { priorityTicketAction() }
    }

    override fun setObservers() {
        // A successful upload marks the pending attachment submitted but does not start the next
        // one, so each Done press sends one file.
        viewModel.isDocsUploadedDataListData.observe(this){
            hideLoader()
            modifiedItem()
        }
        viewModel.isDoneDocsUploadedDataListData.observe(this){
            hideLoader()
            goBack()
            EventBus.publish(EventBus.EDIT_TRACK_SERVICE_REQUEST)
        }
        viewModel.parentIdDataListData.observe(this){
            hideLoader()
            // parentid is set with !!, so a null value from the view model throws here before the
            // upload starts.
            parentid = it!!
            goingToSubmitAttachment?.let { it1 -> uploadDocs(it1) }
        }
        viewModel.errorObserver.observe(this) {
            hideLoader()
            logHttpError(it)
            // Errors are routed by requestTag: a failed priority ticket still leaves the screen
            // and publishes the refresh event, a failed upload shows a fixed message, and anything
            // else shows the error's own message.
            if (it.requestTag == "CREATE_PRIORITY_SERVICE_TICKET_TAG") {
                goBack()
                EventBus.publish(EventBus.EDIT_TRACK_SERVICE_REQUEST)
            }else if(it.requestTag == "UPLOAD_DOCS_TAG"){
                SCMAlertDialog.showDialog("Your upload was unsuccessful. Please try again. If the problem persists, please call 800-555-0199 for assistance.", requireActivity())
            }else {
                SCMAlertDialog.showDialog(it.message, requireActivity())
            }
        }

    }

    private fun browseButtonAction() {
        openDocMediaPicker(this)
    }

    private fun browseViewAction() {
        openDocMediaPicker(this)
    }

    private fun submitDocsAction() {
        hitApiToSubmitDocs()
    }

    private fun tooltipAction() {
        // Only a preReqCode equal to ID, ignoring case, gets the ID tooltip; any other value,
        // including empty, gets the LV tooltip.
        SCMAlertDialog.showDialog(
            getString(
                if (preReqCode.equals("ID", true)) R.string.ML_Document_Tooltips_
                else R.string.ML_LV_Document_Tooltips_
            ),
            requireActivity()
        )
    }

    private fun cancelOrDoneAction() {
        // updateAttachmentView enables Cancel only when no attachment is pending, so in that state
        // the close icon requests a priority ticket; otherwise it leaves without one.
        if (binding.btnCancel?.isEnabled == true) hitApiToPriority()
        else {
            goBack()
            EventBus.publish(EventBus.EDIT_TRACK_SERVICE_REQUEST)
        }
    }

    private fun priorityTicketAction() {
        hitApiToPriority()
    }

    private fun modifiedItem() {
        // The elvis return exits when no upload is in progress; otherwise the row's isSubmitted
        // flag is set and the whole list is redrawn, so its icons switch from delete to check.
        val index = attachments.indexOf(goingToSubmitAttachment ?: return)
        if (index != -1) {
            attachments[index].isSubmitted = true;
            myAdpter?.notifyDataSetChanged()
            updateAttachmentView()
        }
    }

    private fun emptyStateAction() {
        binding.txtSuggestionText.text =
            "No documents has been uploaded yet. Click on \u2018Upload Document\u2019 to browse."
    }


    /**
     * Null until setUpListAdapter runs; the ?. calls on it skip notifications before then.
     */
    var myAdpter: BrowseDocsListAdapter? = null
    /**
     * Each oversized file gets its own alert and is skipped while the rest are still added; for
     * example 11,010,048 bytes is 10.5 MB and rejected, but exactly 10,485,760 bytes is 10.0 and
     * accepted.
     */
    override fun onMediaSelected(selectedMedia: java.util.ArrayList<Media>) {
            for (m in selectedMedia) {
                val attachment = Attachment.mapWithMedia(m)
                // Files larger than 10 MB are rejected
                if((attachment.attachmentSize / (1024.0 * 1024.0)) > 10.0) {
                    SCMAlertDialog.showDialog("File size is too large.", activity!!)
                    continue
                }
                attachments.add(attachment)
            }
            myAdpter?.notifyDataSetChanged()
            updateAttachmentView()
    }

    private fun updateAttachmentView() {
        // Any unsubmitted entry enables Done and disables Cancel; when all entries are submitted,
        // or the list is empty, the opposite holds and the browse-another link appears.
        if(attachments.filter { !it.isSubmitted }.isNotEmpty()) {
            binding.txtVBrowseAnotherDoc?.makeGone()
            binding.btnDoneId?.isEnabled = true
            binding.btnCancel?.isEnabled = false
        }else {
            binding.txtVBrowseAnotherDoc?.makeVisible()
            binding.btnDoneId?.isEnabled = false
            binding.btnCancel?.isEnabled = true
        }
        // The large browse area shows only for an empty list, and there the browse-another link is
        // hidden again, overriding the branch above.
        if(attachments.isNotEmpty()) {
            binding.rlBrowseView?.makeGone()
        }else {
            binding.txtVBrowseAnotherDoc?.makeGone()
            binding.rlBrowseView?.makeVisible()
            // Shortly after, the empty-state text replaces the label set below
            binding.txtSuggestionText.postDelayed({ emptyStateAction() },10)
        }

        // This label is set on every call and stays for a non-empty list; for an empty list the
        // delayed post above overwrites it about 10 ms later.
        binding.txtSuggestionText.text = Utility.getLabelText(R.string.ML_Please_submit_the_document_to_Continue);
    }

    private var validateDataList: ArrayList<Media>? = null
    private var parentid: String = ""
    
    /**
     * Does nothing when the list is empty or every attachment is already submitted.
     */
    fun hitApiToSubmitDocs() {
        if (attachments.any { !it.isSubmitted }) {
            showLoader()
            // Only the first unsubmitted attachment in the list is sent per submit. modifiedItem marks
            // that entry submitted once the upload succeeds.
            goingToSubmitAttachment = attachments.first { !it.isSubmitted }
            goingToSubmitAttachment?.let { uploadDocs(it) }
        }
    }

    private fun uploadDocs(it: Attachment) {
        // Request body passed to viewModel.uploadDocs; name and accountNumber go through clean,
        // and binary is the encoded file, which is empty if encoding fails.
        val uploadDoc = HashMap<String, Any>()
        kotlin.run {
            val fileExtension = it.attachmentUrl?.substringAfterLast(".")
        }
        uploadDoc["name"] = it.attachmentLabel.clean()
        uploadDoc["objectID"] = objectId
        uploadDoc["binary"] = getEncodedMedia(it)
        uploadDoc["accountNumber"] = Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
        showLoader()
        viewModel.uploadDocs(uploadDoc)
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar("").hideOrShowToolbar(true)
    }

}
