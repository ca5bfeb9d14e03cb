package com.pelnelio.scm.module.contact_support.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.mediapicker.model.Media
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.contact_support.viewmodel.ContactUsViewModel
import com.pelnelio.scm.module.message.model.Attachment
import com.pelnelio.scm.module.message.view.adapter.AttachmentsAdapter
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import java.util.ArrayList

class ContactUsFragment : BaseFragment(), MediaPickerCallback {
    private var moduleID: String = "CONTACT_US"
    internal var attachments: ArrayList<Attachment> = ArrayList()
    private var allowedExtensionList: ArrayList<String> = ArrayList()
    private var premiseId: String = ""
    private var street1: String = ""
    private var street2: String = ""
    private var city: String = ""
    private var state: String = ""
    private var zip: String = ""
    internal lateinit var viewModel: ContactUsViewModel
    private lateinit var paymentViewModel: PaymentMethodViewModel

    private lateinit var binding: FragmentContactUsBinding
    private lateinit var attachmentAdapter: AttachmentsAdapter
    /**
     * Factories receive no default creation extras, so these view models get no fragment arguments
     * or saved state through extras.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The toolbar is supplied only when this fragment is not nested. Inside a parent fragment
        // it returns null.
        return if (parentFragment == null)
            getCommonToolBar(getLabelText(R.string.ML_ConnectMe_dropdn_txt_ContactUs))
        else null
    }

    override fun initViewModel() {
        // Both view models are scoped to this fragment, not the activity.
        viewModel = ViewModelProvider(this).get(ContactUsViewModel::class.java)
        paymentViewModel = ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContactUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowedExtensionList.add("pdf")
        allowedExtensionList.add("jpg")
        allowedExtensionList.add("jpeg")
        allowedExtensionList.add("png")

        initTopicList()
        initDocTypeList()
        initArguments()
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
        setUpRecycleView()
        setUpListAdapter(getContactSupportList())

        // Logged-out users get address search listeners. Logged-in users take the default service
        // address, read with safe calls, so a missing default address passes null to clean() for
        // each field.
        if (!Utility.isUserLoggedIn()) {
            addressSearchListener()
            docAddressSearchListener()
        } else {
            premiseId = Utility.getDefaultServiceAddress()?.premiseNumber.clean()
            street1 = Utility.getDefaultServiceAddress()?.address1.clean()
            street2 = Utility.getDefaultServiceAddress()?.address2.clean()
            city = Utility.getDefaultServiceAddress()?.city.clean()
            state = Utility.getDefaultServiceAddress()?.state.clean()
            zip = Utility.getDefaultServiceAddress()?.zipCode.clean()

        }
    }

    override fun setObservers() {
        viewModel.userDetailAsLiveData.observe(this) { viewModel.doAfterAutoPayUpdate(it) }
        viewModel.profileDeleteRequestCreatedAsLiveData.observe(this) {
            viewModel.doAfterDeleteProfileRequestSubmitted(
                it
            )
        }
        viewModel.userStatesResultAsLiveData.observe(this) { viewModel.doAfterGetUserStates(it) }
        viewModel.uploadAttachmentResultAsLiveData.observe(this) {
            viewModel.doAfterUploadAttachment(
                it
            )
        }
        viewModel.messageResultAsLiveData.observe(
            this
        ) { viewModel.doAfterSendMessage(it) }

        viewModel.validatedAccountResultAsLiveData.observe(
            this
        ) { viewModel.doAfterValidateAccount(it) }

        viewModel.propertyAddressAsLiveData.observe(this) { viewModel.showAddressFilter(it) }

        viewModel.hasScheduledPaymentsAsLiveData.observe(this) { viewModel.doAfterSchedulePayment(it) }
        // The payment token result goes to the same handler as the scheduled-payments result.
        paymentViewModel.paymentTokenAsLiveData.observe(this) { viewModel.doAfterSchedulePayment(it) }
        // Errors from both view models share one handler.
        viewModel.errorObserver.observe(this) { handleError(it) }
        paymentViewModel.errorObserver.observe(this) { handleError(it) }
    }

    override fun onMediaSelected(selectedMedia: ArrayList<Media>) {
        // New media are appended and earlier attachments are kept. An empty selection still
        // refreshes the list and the attachment view.
        selectedMedia.map { media ->
            attachments.add(Attachment.CREATOR.mapWithMedia(media))
        }
        attachmentAdapter.notifyDataSetChanged()
        updateAttachmentView()
    }

    companion object {
        /**
         * The module ID is stored under "com.pelnelio.scm.MODULE_ID".
         */
        fun getBundleArguments(moduleID: String): Bundle {
            val bundle = Bundle()
            bundle.putString("com.pelnelio.scm.MODULE_ID", moduleID)
            return bundle
        }

        /**
         * Arguments are copied into a new Bundle, so later changes to the caller's bundle do not
         * reach this fragment. A null bundle leaves empty arguments.
         */
        fun newInstance(bundle: Bundle?): ContactUsFragment {
            val fragment = ContactUsFragment()
            val bundleTwo = Bundle()
            bundle?.let { bundleTwo.putAll(it) }
            val args: Bundle? = bundleTwo
            fragment.arguments = args
            return fragment
        }
    }

}
