/*
 * Shows a customer's service request tracker and the documents still pending upload for that
 * request. Once the view is created, the tracker list is set up and the tracker data is requested
 * behind a loader. When that data arrives, only its first entry is kept and shown, and it drives a
 * second request for prerequisite documents whose result fills the upload list. Edit and cancel
 * taps from the tracker adapter, and upload taps from the document list, each open another module
 * with arguments copied from the tapped item. An event bus subscription held from onCreate to
 * onDestroy refetches the tracker data whenever the edit event fires.
 */
package com.pelnelio.scm.module.service.view

import androidx.lifecycle.ViewModelProvider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.RequestTrackerFragmentBinding
import com.pelnelio.scm.module.service.CancelServiceRequestFragment
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.RequestTrackerData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class ServiceRequestTrackerFragment :BaseFragment(),RequestTrackerAdapter.RequestTrackerCallbacks{

    private lateinit var viewModel: ServiceViewModel
    private var requestTrackerAdapter: RequestTrackerAdapter? = null
    private lateinit var binding: RequestTrackerFragmentBinding
    private var requestTrackerData: ArrayList<RequestTrackerData> = arrayListOf()
    private var pendingDocs: ArrayList<PreRequisiteSubmitData> = arrayListOf()
    /**
     * Handed to UploadDocumentAdapterDelegate, so each tap on a pending document opens the upload
     * module with five fields of that document.
     */
    private val callback = object : UploadDocItemListener {
        override fun OnUploadDocItemListener(uploadDocItem: PreRequisiteSubmitData) {
            NavigationUtils.openSelectedModule(requireContext(), "UPLOAD_DOC_SERVICE_REQUEST_TRACKER", UploadDocumentDialog.getBundleArgument(uploadDocItem.bpemCase, uploadDocItem.preReqCode, uploadDocItem.objectId, uploadDocItem.servicePriorityCode, uploadDocItem.serviceRequestUserLifeCycleStatusCodeText))
        }

    }

    companion object{
        val TAG_NAME:String = "ServiceRequestTrackerFragment"
        fun newInstance(bundle: Bundle?): ServiceRequestTrackerFragment {
            val  fragment=ServiceRequestTrackerFragment()
            
            return fragment
        }
    }

    /**
     * The loader shown here stays up until either the prerequisite list or the error observer
     * emits, since both of those hide it.
     */
    private fun checkDocUToUpload(data: RequestTrackerData?) {
        showLoader()
        viewModel.preRequisiteSubmit(data?.customerNumber.clean(), data?.premiseId.clean(), "4")
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForPreLogin(getLabelText(R.string.ML_SERVICE_REQUEST_TRACKER))
    }

    override val analyticsScreenName get() = "Service : Request Tracker"

    override fun initViewModel() {
        // Scoped to this fragment, so the ViewModel is not shared with other fragments of the same
        // activity.
        viewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
    }

    /**
     * The fragment itself is the lifecycle owner, so these observers live as long as the fragment
     * rather than its view.
     */
    override fun setObservers() {
        viewModel.preRequisiteSubmitDataListData.observe(this) {
            hideLoader()
            // The pending list is replaced wholesale and the upload list is rebuilt with a fresh
            // adapter on every emission.
            pendingDocs.clear()
            pendingDocs.addAll(it)
            setupRecyclerView()
        }
        viewModel.requestTrackerDataasLiveData.observe(this) { list ->
            hideLoader()
            // Clearing first keeps a refetch from appending to old data: if a refetch returns
            // three entries, the list still ends up holding exactly one.
            requestTrackerData.clear()
            if (!list.isNullOrEmpty()) {
                // Only the first tracker entry is shown
                requestTrackerData.add(list[0])
                // Chains the prerequisite request, which shows the loader again right after it was
                // hidden above.
                checkDocUToUpload(requestTrackerData.first())
                // A new adapter is built on each emission instead of updating the previous one.
                val adapter = RequestTrackerAdapter(requireActivity(), requestTrackerData, this)
                requestTrackerAdapter = adapter
                binding.rcvRequestTracker.adapter = adapter
            } else {
                // A null or empty result only shows a dialog and starts no prerequisite request.
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_You_Do_Not_Have_Any_Service_Request), requireActivity())
            }
        }
        // Errors from either request land here, so the loader is hidden whichever call failed.
        viewModel.errorObserver.observe(this) { error ->
            logHttpError(error)
            hideLoader()
            SCMAlertDialog.showDialog(error.message, requireActivity())
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        binding = RequestTrackerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding inflated in onCreateView is available at this point, so the list can be
        // configured before the first fetch is issued.
        setUpRecycleView()
        fetchTrackerData()
    }

    fun fetchTrackerData() {
        showLoader()
        viewModel.getServiceRequestTrackerData()
    }

    private fun setUpRecycleView() {
        binding.rcvRequestTracker?.setHasFixedSize(true)
        binding.rcvRequestTracker?.layoutManager = LinearLayoutManager(context)
        binding.rcvRequestTracker?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvRequestTracker?.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)))
    }



    /**
     * Lazy, so the same observer instance is used both to subscribe and to unregister.
     */
    private val addressUpdated: EventObserver<SCMEvent> by lazy {
        object : EventObserver<SCMEvent>() {
            override fun onDataChanged(event: SCMEvent) {
                fetchTrackerData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription spans the fragment's whole lifetime rather than its view's lifetime, so
        // an edit event triggers a refetch even while the view is torn down.
        EventBus.subscribe(EventBus.EDIT_TRACK_SERVICE_REQUEST, this, addressUpdated)
    }

    /**
     * Runs on every prerequisite emission and rebuilds the adapter from pendingDocs, wrapping each
     * document as ModuleData for the delegate registered under view type 1.
     */
    private fun setupRecyclerView() {
        binding.rcvUploadDocsId?.layoutManager = LinearLayoutManager(context)
        binding.rcvUploadDocsId?.addItemDecoration(LineDecoration(requireContext()))
        val delegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        delegatesManager.addDelegate(1, UploadDocumentAdapterDelegate(callback))
        val list = ArrayList<AdapterDelegateModuleItem>()
        for (data in pendingDocs) {
            list.add(UploadDocumentAdapterDelegate.MyAdapterDelegateModule.ModuleData(data))
        }
        binding.rcvUploadDocsId?.adapter = BasicRecyclerViewAdapter(list, delegatesManager)
    }
    /**
     * Null string fields become empty strings before being passed on, while mailingAddress is
     * passed exactly as it is.
     */
    override fun onEditRequest(requestTrackerData: RequestTrackerData) {
        NavigationUtils.openSelectedModule(
            requireContext(),
            "EDIT_SERVICE_REQUEST",
            EditServiceRequestFragment.createArguments(
                requestTrackerData.contractAccount ?: "",
                requestTrackerData.customerNumber ?: "",
                requestTrackerData.premiseId ?: "",
                requestTrackerData.actionCode ?: "",
                requestTrackerData.serviceOrderNumber ?: "",
                requestTrackerData.contactPhone ?: "",
                requestTrackerData.name ?: "",
               requestTrackerData.mailingAddress
            )
        )
    }

    /**
     * Builds the same arguments as the edit path, except that startDate (defaulting to empty)
     * replaces the mailing address.
     */
    override fun onCancelRequest(requestTrackerData: RequestTrackerData) {
        NavigationUtils.openSelectedModule(
            requireContext(),
            "CANCEL_SERVICE_REQUEST",
            CancelServiceRequestFragment.createArguments(
                requestTrackerData.contractAccount ?: "",
                requestTrackerData.customerNumber ?: "",
                requestTrackerData.premiseId ?: "",
                requestTrackerData.actionCode ?: "",
                requestTrackerData.serviceOrderNumber ?: "",
                requestTrackerData.contactPhone ?: "",
                requestTrackerData.name ?: "",
                requestTrackerData.startDate ?: ""
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(EventBus.EDIT_TRACK_SERVICE_REQUEST, addressUpdated)
    }
}
