/*
 * Builds a feedback form that has a category chosen from a dialog, a comment, a preferred contact
 * type and an optional attachment, next to account and name fields filled from the logged-in user
 * and then disabled. onViewCreated creates the field wrappers, asks the view model for categories,
 * prefills the fields and wires the listeners. On submit, only the category and comment are
 * validated. The form is then either sent at once or, when an attachment exists, the first
 * attachment is uploaded and its observer sends the form with the returned file name. Every server
 * result comes back through LiveData observers that hide the loader and show a dialog, and a
 * success finishes the host activity.
 */
package com.pelnelio.scm.module.feedback.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.mediapicker.model.Media
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.enableNestedScroll
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.setBackgroundRipple
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.validator.rules.regex.EmailRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentFeedbackBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.feedback.model.FeedBackCategoryData
import com.pelnelio.scm.module.feedback.viewmodel.FeedBackViewModel
import com.pelnelio.scm.module.message.listener.AttachmentListener
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.view.adapter.AttachmentsAdapter
import java.io.File

/**
 * Implements MediaPickerCallback so that openDocMediaPicker(this) returns the picked files to
 * onMediaSelected.
 */
class FeedbackFragment : BaseFragment(), MediaPickerCallback {

    private var icvAccountNumber: ItemContentView? = null
    /**
     * Set only when the user moves the rating bar, truncated to Int, and read only by
     * checkAndSubmitRating, where 0 means no rating was given.
     */
    private var rating:Int = 0
    private var icvEmailAddress: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvMiddleName: ItemContentView? = null
    private var icvPrimaryPhoneNumber: ItemContentView? = null
    private var icvSecondaryPhoneNumber: ItemContentView? = null
    private var icvCategory: ItemContentView? = null
    private var icvComment: ItemContentView? = null

    /**
     * Null until a contact radio button is chosen, then 1 for email or 2 for phone.
     * callSendUserFeedBackApi forces it with !!, so the submit path checks it for null before
     * sending.
     */
    var preferredType: Int? = null

    lateinit var viewModel: FeedBackViewModel
    lateinit var binding: FragmentFeedbackBinding
    private var selectedAddress: ServiceAddress? = null
    /**
     * Keeps the raw category list from the server, while feedBackCategory holds the same entries
     * as OptionItems for the chooser dialog.
     */
    private var feedBackCategoryList: List<FeedBackCategoryData>? = null
    /**
     * The chosen category. While it is null the category field's custom rule fails, and its
     * optionId is the first value sent to the API.
     */
    private var feedBackSelectedCategory: OptionItem? = null
    /**
     * Items are appended on each category emission and nothing clears the list, so a second
     * emission adds its items after the first ones.
     */
    private val feedBackCategory: ArrayList<OptionItem> = arrayListOf()
    /**
     * The same list instance is handed to AttachmentsAdapter, so each change here must be followed
     * by a notify call. Only element 0 is checked, uploaded and labelled on submit.
     */
    var attachments: ArrayList<Attachment> = arrayListOf()
    /**
     * Empty until the upload observer stores the server-returned name, and sent as the last
     * argument of getSetUserFeedBack.
     */
    private var fileName: String = ""
        /**
         * Created on the first tap of the add-attachment row. onMediaSelected and the remove
         * callback use it, so that tap must happen before either runs.
         */
        lateinit var attachmentAdapter: AttachmentsAdapter

        override fun getToolbarData(): ToolbarUtils.ToolbarData? = getCommonToolBar(
            Utility.getLabelText(R.string.ML_Feedback)
        )


        /**
         * Returning empty extras means ViewModelProvider receives no default extras, such as this
         * fragment's arguments, when it creates FeedBackViewModel.
         */
        override val defaultViewModelCreationExtras: CreationExtras
            get() = CreationExtras.Empty

        /**
         * Scoped to this fragment's ViewModelStore, so the same instance is returned for as long
         * as that store lives.
         */
        override fun initViewModel() {
            viewModel =
                ViewModelProvider(this).get(FeedBackViewModel::class.java)
        }

        private fun initArguments() {}


        @SuppressLint("ClickableViewAccessibility")
        private fun initViews(view: View) {
            // The category field acts as a picker: a click opens the chooser. Its rule ignores the
            // typed value and passes only once feedBackSelectedCategory is set.
            icvCategory = ItemContentView(view.context, binding.eltFeedbackCategory)
                .setInputType(1)
                .setOnClickListener(feedBackCategoryListener)
                .setEndIconSCMFont(
                    SCMUIUtils.getDownArrowText(), iconColor = ColorUtils.getPrimaryTextColor(
                        requireContext()
                    )
                )
                .addValidationRule(object : BaseRule("Please select category.") {
                    override fun validate(value: String?): Boolean {
                        return feedBackSelectedCategory != null
                    }
                })
            // The text is set later by preFillFieldsAndDisable from the default service address.
            icvAccountNumber = ItemContentView(requireActivity(), binding.eltFeedbackAccountNumber)
                .configure(ItemContentView.ICVConfigType.ACCOUNT_NUMBER)

            icvEmailAddress =
                ItemContentView(requireActivity(), binding.eltFeedBackEmailAddress)
                    .setHint(getLabelText(R.string.ML_EmailAddress))
                    .addValidationRule(
                        NotEmptyRule("Please enter the  Email Address."),
                        EmailRule("Please enter a valid Email Address.")
                    )
                    .setInputType(2)
                    .addCharacterFilter(
                        Utility.getEmailAllowedCharacters()
                    )


            // First Name
            icvFirstName = ItemContentView(requireActivity(), binding.eltFeedbackFirstName)
                .setHint(getLabelText(R.string.ML_FirstName))
                .setInputType(1)
                .addMaxLengthFilter(40)
                .addValidationRule(NotEmptyRule("Please enter First Name."))
            // Middle Name
            icvMiddleName = ItemContentView(requireActivity(), binding.eltFeedbackMiddleName)
                .setHint(getLabelText(R.string.ML_Middle_Name))
                .setInputType(1)
                .addMaxLengthFilter(40)
                .addValidationRule(NotEmptyRule("Please enter Last Name."))
            // Last Name
            icvLastName = ItemContentView(requireActivity(), binding.eltFeedbackLastName)
                .setHint(getLabelText(R.string.ML_LastName))
                .setInputType(1)
                .addMaxLengthFilter(40)
                .addValidationRule(NotEmptyRule("Please enter Last Name."))
            // Primary Phone Number
            icvPrimaryPhoneNumber =
                ItemContentView(requireActivity(), binding.eltPrimaryPhone)
                    .setInputType(6)
                    .setHint(Utility.getLabelText(R.string.ML_Primary_Phone))
                    .setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
                    .addMaxLengthFilter(Utility.getDefaultPhoneMaxLength())
                    .addValidationRules(Utility.getCommonMobileValidationRules())
            // Secondary Phone Number
            icvSecondaryPhoneNumber =
                ItemContentView(requireActivity(), binding.eltSecondaryPhone)
                    .setInputType(6)
                    .setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
                    .addMaxLengthFilter(Utility.getDefaultPhoneMaxLength())
                    .setHint(Utility.getLabelText(R.string.ML_Secondary_Phone))
                    .addValidationRules(Utility.getCommonMobileValidationRules())
            // The view is looked up by id rather than through binding. The length filter and the
            // counter below use the same 500 limit, so the counter reads, for example, 120/500 and
            // can never go past it.
            icvComment = ItemContentView(view.context, view.findViewById(R.id.eltComment))
                .setInputType(9)
                .addMaxLengthFilter(MAX_CHARACTER_ALLOWED)
                .addValidationRule(NotEmptyRule("Please Enter Comments"))
            icvComment?.inputTextLayout?.counterMaxLength = MAX_CHARACTER_ALLOWED
            icvComment?.inputTextLayout?.isCounterEnabled = true
            icvComment?.inputTextLayout?.setCounterTextColor(
                ColorStateList.valueOf(ColorUtils.getPrimaryTextColor(
                    view.context
                ))
            )
            // The field shows 4 to 6 lines. enableNestedScroll lets longer text scroll inside the
            // field while it sits in the scrolling page.
            icvComment?.inputEditText?.minLines = 4
            icvComment?.inputEditText?.maxLines = 6

            icvComment?.setHint(Utility.getLabelText(R.string.ML_Comments))

            icvComment?.inputEditText?.enableNestedScroll()
            // Rating changes made in code are ignored. A user value of 3.5 is stored as 3 because
            // toInt truncates.
            binding.ratingBar.setOnRatingBarChangeListener { _, fl, fromUser ->
                // Only ratings set by the user are taken
                if (fromUser) {
                    this@FeedbackFragment.rating = fl.toInt()
                }
            }
        }

        private fun initialApiCalls() {
            // The loader is hidden again by the category observer or by the error observer.
            showLoader()
            viewModel.getFeedBackCategory()
        }

        /**
         * Must run after initViews, because the wrappers it fills are created there. The fields
         * are disabled after filling but are still read by callSendUserFeedBackApi.
         */
        private fun preFillFieldsAndDisable() {
            selectedAddress = Utility.getDefaultServiceAddress()
            icvAccountNumber?.setText(selectedAddress?.serviceAccountNumber)
            icvEmailAddress?.setText(SharedUser.getLogInUser()?.email)
            icvFirstName?.setText(SharedUser.getLogInUser()?.firstName)
            icvMiddleName?.setText(SharedUser.getLogInUser()?.middleName)
            icvLastName?.setText(SharedUser.getLogInUser()?.lastName)
            // Only the primary phone is prefilled. The secondary phone stays editable and starts
            // empty.
            icvPrimaryPhoneNumber?.setText(
                SharedUser.getLoginData()?.loginCustomData?.phoneNumber
            )

            icvEmailAddress?.setEnabled(false)
            icvAccountNumber?.setEnabled(false)
            icvFirstName?.setEnabled(false)
            icvMiddleName?.setEnabled(false)
            icvLastName?.setEnabled(false)
            icvPrimaryPhoneNumber?.setEnabled(false)

        }

        private fun setTextToWidgets() {
            binding.bottomCTA.btnNext.text = getLabelText(R.string.ML_ES_ENROLL_REVIEW_SUBMIT)
            binding.bottomCTA.btnCancel.text = Utility.getLabelText(R.string.ML_Common_Navigation_cancel)

        }

        /**
         * Each observer hides the loader that was shown before the matching view model call.
         */
        override fun setObservers() {
            viewModel.feedBackDataAsLiveData.observe(this) { categoryList ->
                hideLoader()
                feedBackCategoryList = categoryList
                // Each category becomes an OptionItemImpl holding its id and label. A null list
                // leaves the options unchanged.
                categoryList?.forEach { data ->
                    feedBackCategory.add(OptionItemImpl(data.feedBackCategoryId, data.feedBackCategory))
                }
            }
            viewModel.uploadAttachmentResultAsLiveData.observe(
                this
            ) { uploadedFileName ->
                hideLoader()
                // Continues the submit chain: upload, then store the file name, then send the
                // feedback. A null result would throw here.
                fileName = uploadedFileName!!
                callSendUserFeedBackApi()
            }
            viewModel.feedbackResponseAsLiveData.observe(
                this
            ) {
                hideLoader()
                // The dialog's positive button finishes the whole host activity. If the fragment
                // is detached, no dialog is shown.
                activity?.let { currentActivity ->
                    SCMAlertDialog.showDialog(
                        message = "Feedback is submitted successfully.",
                        activity = currentActivity,
                        positiveListener = { currentActivity.finish() }
                    )
                }
            }
            // Handles errors from any of the view model calls, so it also stops the loader left
            // over from an upload or a send.
            viewModel.errorObserver.observe(
                this
            ) { observer ->
                logHttpError(observer)
                hideLoader()
                SCMAlertDialog.showDialog(message = observer.message, activity = requireActivity())
            }
        }



        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            binding = FragmentFeedbackBinding.inflate(inflater, container, false)
            return binding.root
        }


        /**
         * initViews must come before preFillFieldsAndDisable and setListenerOnWidgets, because
         * both of them use the wrappers it creates.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            initArguments()
            initViews(view)
            initialApiCalls()
            preFillFieldsAndDisable()
            setListenerOnWidgets()
            setTextToWidgets()
        }

        private fun setupRecyclerView() {
            with(binding.rcvFeedBackAttachmentsDoc) {
                val ctx = context
                layoutManager = LinearLayoutManager(ctx)
                // The adapter wraps the attachments list itself rather than a copy made here.
                attachmentAdapter = AttachmentsAdapter(attachments, attachmentCallback)
                this.adapter = attachmentAdapter
            }
        }

        /**
         * Passes the back press to the child in fragmentContainer if it implements
         * OnBackPressListener. Otherwise it returns false so the default handling runs.
         */
        override fun onBackPressed(): Boolean {
            val fragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
            return if (fragment is OnBackPressListener) fragment.onBackPressed()
            else false
        }


        private fun setListenerOnWidgets() {
            binding.layoutAddAttachmentId.llAddAttachmentDoc.setBackgroundRipple()
            binding.layoutAddAttachmentId.llAddAttachmentDoc.setOnClickListener {
                // The adapter is built before the picker opens, so onMediaSelected always finds it
                // initialized.
                if (!::attachmentAdapter.isInitialized) {
                    setupRecyclerView()
                }
                openDocMediaPicker(this)
            }
            // Information Button Listener
            binding.layoutAddAttachmentId.btnInfoAttachment.setOnClickListener {
                SCMAlertDialog.showDialog(
                    message = getLabelText(R.string.ML_VALIDATION_FILE_EXTENSION),
                    activity = requireActivity()
                )
            }
            binding.bottomCTA.btnNext.setOnClickListener {
                val validations = ArrayList<Validation>()
                // Only the category and comment fields go to the validator. The prefilled,
                // disabled fields and the secondary phone are not validated here.
                ValidationUtils.addValidation(icvCategory, validations)
                ValidationUtils.addValidation(icvComment, validations)
                // Only success is handled in this listener, so a failed validation runs none of
                // the code below.
                Validator.with(requireContext()).setListener(object : Validator.OnValidateListener {
                    override fun onValidateSuccess(values: List<String>) {
                        // Re-reads the radio buttons so the current check wins. If neither is
                        // checked, the earlier value is kept, which is null at first.
                        if (binding.rbFeedBackEmail.isChecked) {
                            preferredType = 1
                        } else if (binding.rbFeedBackPhone.isChecked) {
                            preferredType = 2
                        }
                        if (preferredType != null) {
                            // With no attachment the form is sent at once, and fileName is still
                            // empty.
                            if (attachments.size == 0) {
                                callSendUserFeedBackApi()
                            } else if (attachments[0].attachmentSize > 5E6f) {
                                SCMAlertDialog.showDialog(
                                    message = getLabelText(R.string.ML_ATTACHMENT_SIZE),
                                    activity = requireActivity()
                                )
                            } else {
                                showLoader()
                                // Uploads the first attachment's local path. The upload observer
                                // then calls callSendUserFeedBackApi.
                                viewModel.uploadImage(File(attachments.first().attachmentUrl))
                            }
                        } else {
                            SCMAlertDialog.showDialog(
                                message = "Please select Preferred contact type.",
                                activity = requireActivity()
                            )
                        }
                    }
                }).validate(validations)
            }
            binding.bottomCTA.btnCancel.setOnClickListener {
                activity?.onBackPressed()
            }
            // Uses the same 1 and 2 mapping as the submit handler, so either path leaves
            // preferredType the same.
            binding.rgContactType.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rbFeedBackEmail) {
                    preferredType = 1
                } else if (checkedId == R.id.rbFeedBackPhone) {
                    preferredType = 2
                }
            }
        }

        /**
         * Appends every picked item, then refreshes the whole list and the add-row visibility.
         */
        override fun onMediaSelected(selectedMedia: ArrayList<Media>) {
            selectedMedia.forEach { media ->
                attachments.add(Attachment.mapWithMedia(media))
            }
            attachmentAdapter.notifyDataSetChanged()
            updateAttachmentView()

        }

        /**
         * Hides the add row as soon as any attachment exists. Removing the last one shows the row
         * again with its label reset.
         */
        fun updateAttachmentView() {
            if (attachments.isEmpty()) {
                binding.layoutAddAttachmentId.llAddAttachmentDoc.visibility = View.VISIBLE
                binding.layoutAddAttachmentId.tvAddAttachmentDoc.text =
                    Utility.getLabelText(R.string.ML_AddAttachment)
            } else {
                binding.layoutAddAttachmentId.llAddAttachmentDoc.visibility = View.GONE
            }

        }

        /**
         * Lazy, so the listener is first built when setupRecyclerView passes it to the adapter.
         */
        private val attachmentCallback: AttachmentListener by lazy {
            object : AttachmentListener {
                override fun onRemoveAttachment(attachment: Attachment) {
                    // indexOf finds the item by equals. An item that is not in the list gives -1
                    // and is ignored.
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
         * A rating above 0 shows a thank-you dialog that finishes the activity. Otherwise it hides
         * the keyboard and asks for a rating in a snackbar.
         */
        private fun checkAndSubmitRating() {
            if (rating > 0) {
                SCMAlertDialog.showDialog(message = "Thanks for your feedback!", activity = requireActivity(), positiveListener = { activity?.finish() })

            } else {
                icvComment?.inputEditText?.hideKeyboard()
                SCMSnackBar.showSnackBar(binding.container, Utility.getLabelText(R.string.ML_RATEAPP_RATEVALIDATION_MESSAGE))
            }
        }

        /**
         * Every value is forced with !!. Validation guarantees the category, and the submit
         * handler guarantees preferredType. The two branches differ only in the label argument:
         * the first attachment's label, or an empty string.
         */
        fun callSendUserFeedBackApi() {
            showLoader()
            if (attachments.size != 0) {
                viewModel.getSetUserFeedBack(
                    feedBackSelectedCategory?.optionId!!,
                    icvAccountNumber?.getRawText()!!,
                    icvEmailAddress?.getRawText()!!,
                    icvFirstName?.getRawText()!!,
                    icvMiddleName?.getRawText()!!,
                    icvLastName?.getRawText()!!,
                    icvPrimaryPhoneNumber?.getRawText()!!,
                    icvSecondaryPhoneNumber?.getRawText()!!,
                    preferredType!!,
                    icvComment?.getRawText()!!,
                    attachments[0].attachmentLabel,
                    fileName
                )
            } else {
                viewModel.getSetUserFeedBack(
                    feedBackSelectedCategory?.optionId!!,
                    icvAccountNumber?.getRawText()!!,
                    icvEmailAddress?.getRawText()!!,
                    icvFirstName?.getRawText()!!,
                    icvMiddleName?.getRawText()!!,
                    icvLastName?.getRawText()!!,
                    icvPrimaryPhoneNumber?.getRawText()!!,
                    icvSecondaryPhoneNumber?.getRawText()!!,
                    preferredType!!,
                    icvComment?.getRawText()!!,
                    "",
                    fileName
                )
            }
        }

        /**
         * Hides the keyboard, then opens a single-choice dialog over feedBackCategory with the
         * current selection preselected. The choice comes back through
         * feedBackSelectedCategoryCallBack.
         */
        private val feedBackCategoryListener = View.OnClickListener { view ->
            binding.container.hideKeyboard(view.context)
            ItemSelectionDialogFragment.Builder()
                .title(getLabelText(R.string.ML_Choose_Category))
                .singleChoice(feedBackCategory, feedBackSelectedCategoryCallBack, feedBackSelectedCategory)
                .show(childFragmentManager)
        }
        /**
         * Storing the item is what makes the category field's rule pass. Its title is shown in the
         * field.
         */
        private val feedBackSelectedCategoryCallBack = object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(item: OptionItem) {
                feedBackSelectedCategory = item
                icvCategory?.setText(item.title)
            }
        }

        companion object {
            const val TAG_NAME = "FeedbackFragment"
            private const val MAX_CHARACTER_ALLOWED = 500

            /**
             * Copies the given bundle into a new one, so a null bundle gives empty arguments.
             * initArguments does not read them.
             */
            fun newInstance(bundle: Bundle? = null): FeedbackFragment {
                val args = Bundle()
                bundle?.let { args.putAll(it) }
                val fragment = FeedbackFragment()
                fragment.arguments = args
                return fragment
            }
        }

    }
