/*
 * Shows a full-screen dialog that loads the high usage alert units for one utility type, lets the
 * user edit them in a list and sends them back. newInstance keeps the filter data both in a field
 * and as JSON in the arguments, and initArguments restores it from the arguments when the field is
 * empty. onCreate gets the view model and registers observers, and onViewCreated builds the
 * toolbar and list and then starts the fetch. A fetch result rebuilds the adapter. On Done, every
 * unit must pass validation before the data is sent as XML, and the save result shows a message
 * whose positive button closes the dialog. Failures are routed by error code to a logout message,
 * a retry dialog, a retry snackbar or a plain message.
 */
package com.pelnelio.scm.module.usage.view

import androidx.lifecycle.ViewModelProvider

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.HighUsageAlertDialogBinding
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.usage.model.HighUsageData
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.view.adapterdeligates.HighUsageNotificationItemAdapterDelegate
import com.pelnelio.scm.module.usage.viewmodel.UsageViewModel

class HighUsageAlertDialogFragment : BaseDialogFragment() {

    private lateinit var binding: HighUsageAlertDialogBinding
    /**
     * Set by newInstance or restored from the arguments. While it is null, nothing is fetched, the
     * list is not built and Done cannot save.
     */
    private var usageFilterData: UsageFilterData? = null

    /**
     * Latest fetch result, replaced whole on every result. Done validates and serializes the units
     * held here.
     */
    private var highUsageData: HighUsageData? = null
    private lateinit var viewModel: UsageViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[UsageViewModel::class.java]
    }
    
    /**
     * Observers are registered here with the fragment itself as lifecycle owner, so they are added
     * once per instance rather than once per view. initViewModel must run first because
     * setObservers reads viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        setObservers()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HighUsageAlertDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is resized here because the dialog window exists by onStart, making the
        // dialog fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The order matters: the filter data must be restored before the fetch reads it, and the list
     * gets its layout manager before any adapter is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
        fetchHighUsageAlertData()
    }

    override fun setObservers() {
        // Each fetch result hides the loader, stores the data and builds a new adapter from it.
        viewModel.getHighUsageDataResultAsLiveData().observe(this) {
            hideLoader()
            highUsageData = it
            setupAdapter()
        }
        // The save result is shown as a message, and its positive button closes this dialog. If no
        // activity is attached, nothing is shown and the dialog stays open.
        viewModel.setHighUsageDataResultAsLiveData().observe(this) {
            hideLoader()
            activity?.let { activity ->
                SCMAlertDialog.showDialog(it!!, activity, positiveListener = { dismissAllowingStateLoss() })
            }
        }
        viewModel.errorObserver.observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            // Codes 105, 102 and 103 offer a retry, and every retry calls fetchHighUsageAlertData,
            // so a failed save leads to a refetch rather than a second save. Any other code only
            // shows the message.
            when (errorObserver.errorCode) {
                401 -> {
                    SCMAlertDialog.showLogoutMessage(requireActivity())
                }
                105 -> {
                    SCMUIUtils.showNoConnectionDialog(childFragmentManager, retryListener = object : NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            fetchHighUsageAlertData()
                        }
                    })
                }
                102,
                103 -> {
                    activity?.let { activity ->
                        SCMSnackBar.showSnackBar(activity,
                                errorObserver.message,
                                Snackbar.LENGTH_INDEFINITE, Utility.getLabelText(R.string.ML_Retry),
                                { fetchHighUsageAlertData() }
                        )
                    }
                }
                else -> {
                    activity?.let { activity ->
                        SCMAlertDialog.showDialog(
                            errorObserver.message, activity)
                    }
                }
            }
        }
    }

    private fun initArguments() {
        // A dialog rebuilt after a rotation or a restart of the process has only its arguments.
        if (usageFilterData == null) usageFilterData = arguments?.getString(EXTRA_FILTER_DATA)?.let { Gson().fromJson(it, UsageFilterData::class.java) }
    }

    private fun initViews(view: View) {
        val toolBarData = Utility.getLabelText(R.string.ML_HighUsageAlert).let {
            ToolbarUtils.ToolbarData(requireContext())
                .setLeftIconText(
                    leftIconText = GlobalAccess.getGlobalAppContext()
                        .getString(R.string.scm_arrow_left),
                    clickListener = { dismissAllowingStateLoss() },
                    importantForAccessibility = 1,
                    leftIconAccessibilityText = Utility.getResourceString(R.string.go_back)
                )
                .setCenterHeaderText(
                    centerText = it
                )
                .setToolBarAccessibilityText(
                    toolBarAccessibilityText = it
                )
        }
        (context as? Activity)?.let {
            ToolbarUtils.manageToolbarInsideView(
                it,
                toolBarData, view
            )
        }
        val layoutManager = LinearLayoutManager(context)
        binding.rcvHighUsageAlert?.let {
            it.layoutManager = layoutManager
        }
        binding.rcvHighUsageAlert?.addItemDecoration(
            SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_16dp))
        )
    }

    private fun setListenerOnWidgets(view: View) {
        binding.btnDone?.let { btnPrimary ->
            btnPrimary.setOnClickListener {
                // Done does nothing until a result with a unit list has arrived.
                highUsageData?.unitData?.let { unitData ->
                    val position = invalidFieldPosition
                    // If any unit is invalid, all units are flagged for validation, the list is
                    // redrawn so rows can show their errors, and it scrolls to the first bad one.
                    // For example, with units 0 to 3 and only unit 2 invalid, the position is 2,
                    // all four are flagged and the list scrolls to row 2. Otherwise the data is
                    // saved.
                    if (position != -1) {
                        unitData.forEach {
                            it.needValidationCheck = true
                        }
                        binding.rcvHighUsageAlert?.adapter?.notifyDataSetChanged()
                        binding.rcvHighUsageAlert?.smoothScrollToPosition(position)
                    } else {
                        updateUsageAlerts()
                    }
                }
            }
        }
        binding.btnCancel?.let { btnPrimary ->
            btnPrimary.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    /**
     * A new delegate manager and adapter are built on each call. The one delegate gets the unit
     * types and the filter data, and each unit is wrapped as one row item.
     */
    private fun setupAdapter() {
        usageFilterData?.let { usageFilterData ->
            val unitList =
                highUsageData?.unitData ?: ArrayList(0)

            val unitTypes =
                highUsageData?.unitTypeData ?: ArrayList(0)
            // With no units, both buttons are hidden and the list is set to an empty adapter.
            if (unitList.isNotEmpty()) {
                binding.btnDone?.makeVisible()
                binding.btnCancel?.makeVisible()
            } else {
                binding.btnDone?.makeGone()
                binding.btnCancel?.makeGone()
            }
            val adapterDelegatesManager =
                AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
            adapterDelegatesManager.addDelegate(
                USAGE_ALERT_ITEM,
                HighUsageNotificationItemAdapterDelegate(
                    childFragmentManager, unitTypes,
                    usageFilterData
                )
            )

            val adapterList = ArrayList<AdapterDelegateModuleItem>()
            unitList.forEach {
                adapterList.add(
                    HighUsageNotificationItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        it
                    )
                )
            }

            binding.rcvHighUsageAlert?.let {
                it.adapter = BasicRecyclerViewAdapter(
                    adapterList,
                    adapterDelegatesManager
                )
            }
        }
    }


    /**
     * Called when the view is created and from each retry path. When there is no filter data, it
     * returns without showing the loader.
     */
    internal fun fetchHighUsageAlertData() {
        usageFilterData?.let {
            showLoader()
            viewModel.getHighUsageData(it.utilityType)
        }

    }

    private fun updateUsageAlerts() {
        // The request body is the XML string that the fetched data builds from its own units, sent
        // for the same utility type that was fetched.
        if (highUsageData != null && usageFilterData != null)
            highUsageData?.let { data ->
                val xmlStringRequest = data.createXMLString()
                showLoader()
                viewModel.setHighUsageData(usageFilterData!!.utilityType, xmlStringRequest)
            }
    }


    // Index of the first unit that fails validation, or -1 if all are valid
    private val invalidFieldPosition: Int
        get() {
            // The value is computed again on every read. isValid is called on each unit in order
            // until the first failure, so this must only be read while the fragment is attached,
            // because requireContext throws otherwise.
            highUsageData?.unitData?.forEachIndexed { index, item ->
                if (!item.isValid(requireContext())) {
                    return index
                }
            }
            return -1
        }

    companion object {
        const val TAG = "HighUsageAlertDialogFragment"
        private const val EXTRA_FILTER_DATA = "extra_filter_data"

        @JvmStatic
        fun newInstance(usageFilterData: UsageFilterData): HighUsageAlertDialogFragment {
            val args = Bundle()
            val fragment = HighUsageAlertDialogFragment()
            // The filter data is also kept in the arguments, as JSON, for a rebuilt dialog. While it
            // is null, fetching, building the list and saving are all skipped.
            args.putString(EXTRA_FILTER_DATA, Utility.convertObjectToString(usageFilterData))
            fragment.arguments = args
            fragment.usageFilterData = usageFilterData
            return fragment
        }

        /**
         * View type key that registers the single row delegate with the manager.
         */
        private const val USAGE_ALERT_ITEM = 1
    }
}
