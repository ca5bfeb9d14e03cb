/*
 * Shows an outage tracker for the default service address, either as one status row or as
 * navigation to the next outage screen. When the view is created it asks the view model for
 * tracker data, and each tracker result starts an outage status check. The status response is then
 * read one of two ways, depending on the shared `clickedItem`. If it is null, the response builds
 * the row to show. If it is set, the response picks where to navigate. `isEptyStatus` turns on
 * once a placeholder row is built, and from then on both clicks and status responses go to the
 * report screen.
 */
package com.pelnelio.scm.module.outage.view.reportoutage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.RequestTrackerFragmentBinding
import com.pelnelio.scm.module.outage.model.OutageTrackRequest
import com.pelnelio.scm.module.outage.view.OutageActivity
import com.pelnelio.scm.module.outage.view.adapterdelegates.OutageTrackerAdapter
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import java.util.ArrayList

class DEOutageTrackerFragment: BaseFragment(), OutageTrackerAdapter.FragmentCallBack {
    private lateinit var viewModel: OutageViewModel
    private var requestTrackerData: ArrayList<OutageTrackRequest> = ArrayList()
    /**
     * Set to true by emptyCellWithReportOutageLink, and nothing in this class sets it back to
     * false, so it stays true for the rest of the fragment's life.
     */
    private var isEptyStatus: Boolean = false
    private lateinit var binding: RequestTrackerFragmentBinding
    /**
     * Null means the next status response came from a tracker load and should build a row;
     * non-null means it came from a cell click and should navigate.
     */
    private var clickedItem: OutageTrackRequest? = null
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForPreLogin(getLabelText(R.string.ML_Track_Outage))
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[OutageViewModel::class.java]
    }

    override fun setObservers() {
        viewModel.reportOutageSubmitStatus.observe(this) { response ->
            hideLoader()
            // Takes the row-building path, because trackRequestOutageData clears clickedItem
            // before it asks for the status.
            if (clickedItem == null) {
                var objRequest: OutageTrackRequest? = null
                // Only the first tracker entry is kept, so a result of three entries still shows
                // one row, element 0, with its status overwritten below.
                if (requestTrackerData.size > 0) {
                    objRequest = requestTrackerData[0]
                } else {
                    objRequest = emptyCellWithReportOutageLink(response.workOrderNumber)
                }

                // Maps the response to a status. Code 9 with an empty work order gives Reported.
                // Any non-empty work order gives Active, whatever the code. Code 8 with
                // restoration "Y" or "y" and an empty work order gives Closed. Anything else
                // yields no row. For example, code 8, restoration "Y" and work order "" gives
                // Closed.
                if (response.returnCode == 9 && response.workOrderNumber.isEmptyString()) {
                    objRequest.status = OutageActivity.OutageStatus.Reported.value
                } else if (response.workOrderNumber.isNonEmptyString()) {
                    objRequest.status = OutageActivity.OutageStatus.Active.value
                } else if (response.returnCode == 8 && response.restoration.equals(
                        "y",
                        true
                    ) && response.workOrderNumber.isEmptyString()
                ) {
                    objRequest.status = OutageActivity.OutageStatus.Closed.value
                } else {
                    objRequest = null
                }

                if (objRequest == null) {
                    showNoData()
                } else {
                    // Replaces the list with the single row and attaches a new adapter on each
                    // response.
                    requestTrackerData.clear()
                    requestTrackerData.add(objRequest)
                    val adapter = OutageTrackerAdapter(
                        this.requireActivity(), requestTrackerData, this
                    )
                    binding.rcvRequestTracker.adapter = adapter
                }
            } else {
                // Once a placeholder row has been built, any status response from a click opens
                // the report screen with an empty Bundle.
                if (isEptyStatus) {
                    fragmentNavigationListener?.loadModuleFragment(
                        "OUTAGE_REPORT",
                        Bundle()
                    )
                } else {
                    // Same Closed test as above; a restored outage with no work order goes to the
                    // re-report flow.
                    if (response.returnCode == 8 && response.restoration.equals(
                            "y",
                            true
                        ) && response.workOrderNumber.isEmptyString()
                    ) {
                        fragmentNavigationListener?.loadModuleFragment(
                            "RE_REPORT_OUTAGE_DETAIL_DE",
                            VerifyLocationOutageFragment.getBundleArguments()
                        )
                    } else {
                        // Both navigation targets receive clickedItem, which is non-null here
                        // because of the outer check, together with the cancel flag from
                        // arguments. The flag only chooses the fragment tag.
                        if (arguments != null && arguments?.getBoolean(EXTRA_IS_FOR_CANCEL) == true) {
                            fragmentNavigationListener?.loadModuleFragment(
                                "CANCEL_OUTAGE_DETAIL_DE",
                                DEOutageDetailFragment.getBundleArguments(
                                    clickedItem!!,
                                    arguments?.getBoolean(EXTRA_IS_FOR_CANCEL)
                                )
                            )
                        } else {
                            fragmentNavigationListener?.loadModuleFragment(
                                "OUTAGE_DETAIL_DE",
                                DECancelOutagePostLoginFragment.getBundleArguments(
                                    clickedItem!!,
                                    arguments?.getBoolean(EXTRA_IS_FOR_CANCEL)
                                )
                            )
                        }

                    }
                }

            }
        }
        // Resets clickedItem so that the status response that follows is treated as a list load.
        // When there is no default service address, empty strings are sent.
        viewModel.trackRequestOutageData.observe(this) { list ->
            requestTrackerData.clear()
            requestTrackerData.addAll(list)
            clickedItem = null
            hitApiToCheckStatus(
                Utility.defaultServiceAddress?.serviceAccountNumber ?: "",
                Utility.defaultServiceAddress?.mobilePhone ?: "",
                Utility.defaultServiceAddress?.zipCode ?: ""
            )
        }
        viewModel.errorObserver.observe(this) { error ->
            logHttpError(error)
            hideLoader()
            // The tag is compared ignoring case. A failed status check shows the empty state
            // instead of a dialog; every other error shows its message in an alert.
            if ("CHECK_REPORT_OUTAGE_STATUS_DE".equals(error?.requestTag, true)) {
                showNoData()
            } else {
                SCMAlertDialog.showDialog(
                    error.message,
                    requireActivity()
                )
            }
        }

    }

    companion object {
        val TAG_NAME = "DEOutageTrackerFragment"
        val EXTRA_IS_FOR_CANCEL = "extra_is_for_cancel"

        /**
         * Builds the arguments that setObservers reads back to choose between the cancel and
         * detail destinations.
         */
        fun getBundleArguments(forCancel: Boolean): Bundle {
            val args = Bundle()
            args.putBoolean(EXTRA_IS_FOR_CANCEL, forCancel)
            return args
        }

        /**
         * Copies args into a new Bundle, so arguments is an empty Bundle rather than null when
         * args is null.
         */
        fun newInstance(args: Bundle?): DEOutageTrackerFragment {
            val fragment = DEOutageTrackerFragment()
            val intent = Bundle()
            if (args != null) {
                intent.putAll(args)
            }
            fragment.arguments = intent
            return fragment
        }
    }

    /**
     * Builds a placeholder row and marks the fragment as being in empty status. Its status "1" is
     * overwritten by the mapping in setObservers. Its reference number is the work order when that
     * is non-empty, otherwise the NA label.
     */
    private fun emptyCellWithReportOutageLink(workOrderNumber: String?): OutageTrackRequest {
        isEptyStatus = true
        val objOutageTrackReq = OutageTrackRequest()
        objOutageTrackReq.eventType = "1"
        objOutageTrackReq.status = "1"
        objOutageTrackReq.referenceNumber = if (workOrderNumber.isNonEmptyString()
        ) workOrderNumber!!
        else getLabelText(R.string.ML_NA_)
        objOutageTrackReq.isEmptyVie = true
        return objOutageTrackReq
    }

    private fun fetchTrackerData() {
        showLoader()
        viewModel.getOutageRequestTrackerData()
    }

    /**
     * The load path passes account, phone and zip from the default address. The click path passes
     * only the row's account number, so phone and zip default to empty.
     */
    private fun hitApiToCheckStatus(serviceContractId: String, phoneNo: String = "", zipcode: String = "") {
        showLoader()
        viewModel.getOutageStatus(serviceContractId, phoneNo, zipcode, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RequestTrackerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * The RecyclerView is configured before the fetch, so the adapter set by the status observer
     * has a layout manager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecycleView()
        fetchTrackerData()
    }

    private fun setUpRecycleView() {
        // Rows are added by this class only through the adapter, and the list size is fixed per
        // adapter.
        binding.rcvRequestTracker?.setHasFixedSize(true)
        binding.rcvRequestTracker?.layoutManager = LinearLayoutManager(context)
        binding.rcvRequestTracker?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvRequestTracker?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(
                    R.dimen.horizontal_vertical_cell_spacing
                )
            )
        )
    }

    private fun showNoData() {
        // Shows the no-data text and hides the list, on an unmappable status or a failed status
        // check.
        binding.txtVNoDaraFoundId.makeVisible()
        binding.rcvRequestTracker.makeGone()
    }

    override fun onCellClick(accountNumberObj: OutageTrackRequest) {
        // In empty status a tap goes straight to reporting. Otherwise it records the item and
        // rechecks status by its account number, and the status observer then navigates.
        if (isEptyStatus) {
            fragmentNavigationListener?.loadModuleFragment(
                "OUTAGE_REPORT",
                VerifyLocationOutageFragment.getBundleArguments()
            )
        } else {
            clickedItem = accountNumberObj
            hitApiToCheckStatus(accountNumberObj.accountNumber ?: "")
        }
    }


}
