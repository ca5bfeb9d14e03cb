/*
 * Shows demand-response events in a list under three tabs, filling it with ten events generated on
 * the device and opening a detail screen when one is tapped. onViewCreated builds the tabs,
 * configures the RecyclerView, attaches listeners and then fills the list, in that order. The
 * selectedTab field is the shared state: tab callbacks write it, and the event generator reads it
 * to decide whether dates move forward, backward or stay on today. Every list change builds a
 * fresh adapter and delegate manager instead of updating the existing one.
 */
package com.pelnelio.scm.module.efficiency.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.setTabLayoutProperties
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentDrEventListBinding
import com.pelnelio.scm.module.efficiency.adapterdelegate.DREventItemAdapterDelegate
import com.pelnelio.scm.module.efficiency.model.DREvent
import com.pelnelio.scm.module.efficiency.model.DREventType
import java.util.ArrayList
import java.util.Calendar

class DREventListFragment : BaseFragment() {
    companion object {
        const val TAG_NAME = "DREventListFragment"
        /**
         * Returns a new fragment and attaches the given bundle as its arguments only when it is
         * non-null; a null bundle leaves the arguments unset.
         */
        fun newInstance(bundle: Bundle?): DREventListFragment {
            val fragment = DREventListFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    private lateinit var binding: FragmentDrEventListBinding
    /**
     * Starts on UPCOMING, so setUpTabLayout preselects that tab and the first list shows future
     * dates.
     */
    private var selectedTab: DREventType = DREventType.UPCOMING

    /**
     * Builds a manager holding only the DR event delegate; its click listener turns the tapped
     * event into arguments with DREventDetailFragment.createBundleArguments and asks the
     * navigation listener to load the detail screen, doing nothing when that listener is null.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val myAdapterDelegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        myAdapterDelegatesManager.addDelegate(
            2,
            DREventItemAdapterDelegate(object : DREventItemAdapterDelegate.DREventClickListener {
                override fun onItemClick(item: DREvent) {
                    getFragmentNavigationListener()?.loadModuleFragment("DR_EVENT_DETAIL", DREventDetailFragment.createBundleArguments(item))
                }
            })
        )
        return myAdapterDelegatesManager
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_DemandResponse))
    }

    override fun setObservers() {

    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun initViewModel() {

    }

    /**
     * Generates ten events with ids 1 to 10 and labels offset by ten; for example i = 3 yields id
     * "3", label "Demand Response 13", curtailment 3, and a date three days after today on
     * UPCOMING, three days before on PREVIOUS, or today on ACTIVE.
     */
    private fun getDummyDREvents(): ArrayList<DREvent> {
        val list = ArrayList<DREvent>()
        for (i in 1..10) {
            val item = DREvent()
            item.eventId = i.toString()
            item.eventLabel = "Demand Response ${i+10}"
            // A fresh Calendar for each item makes every offset count from the current time
            // instead of accumulating.
            val calendar = Calendar.getInstance()
            when (selectedTab) {
                DREventType.UPCOMING -> calendar.add(Calendar.DAY_OF_MONTH, i)
                DREventType.PREVIOUS -> calendar.add(Calendar.DAY_OF_MONTH, -i)
                else -> {}
            }
            item.eventDate = SCMDateUtils.getUserFriendlyDate(calendar.time)
            item.curtailment = i
            list.add(item)
        }

        return list
    }

    /**
     * Stores the tab before regenerating, because getDummyDREvents reads selectedTab to pick the
     * date direction.
     */
    private fun performOperationOnTabChange(selectedTab: DREventType) {
        this.selectedTab = selectedTab
        setUpListAdapter(getDummyDREvents())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lateinit binding must be assigned here, before onViewCreated touches any view.
        binding = FragmentDrEventListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTabLayout()
        setUpRecycleView()
        setListenerOnWidgets()
        // The list is filled explicitly because the initial tab selection happens in
        // setUpTabLayout, before setListenerOnWidgets registers the listener, so no tab callback
        // loads the first list.
        setUpListAdapter(getDummyDREvents())
    }


    private fun setUpRecycleView() {
        binding.rcvDREvents?.setHasFixedSize(true)
        binding.rcvDREvents?.layoutManager =
            LinearLayoutManager(context)
        binding.rcvDREvents?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvDREvents?.let {
            it.addItemDecoration(
                LineDecoration(
                    it.context,
                    showLastDivider = true
                )
            )
        }
    }

    /**
     * Adds UPCOMING, ACTIVE and PREVIOUS tabs, each tagged with its DREventType so the listener
     * can read it back, and selects only the tab that matches selectedTab.
     */
    private fun setUpTabLayout() {
        binding.tlDREvents?.addTab(
            binding.tlDREvents?.newTab()!!
                .setText(DREventType.UPCOMING.label)
                .setContentDescription(DREventType.UPCOMING.label)
                .setTag(DREventType.UPCOMING),
            selectedTab == DREventType.UPCOMING
        )
        binding.tlDREvents?.addTab(
            binding.tlDREvents?.newTab()!!
                .setText(DREventType.ACTIVE.label)
                .setContentDescription(DREventType.ACTIVE.label)
                .setTag(DREventType.ACTIVE),
            selectedTab == DREventType.ACTIVE
        )
        binding.tlDREvents?.addTab(
            binding.tlDREvents?.newTab()!!
                .setText(DREventType.PREVIOUS.label)
                .setContentDescription(DREventType.PREVIOUS.label)
                .setTag(DREventType.PREVIOUS),
            selectedTab == DREventType.PREVIOUS
        )

        binding.tlDREvents?.setTabLayoutProperties()
    }

    private fun setListenerOnWidgets() {
        binding.tlDREvents?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The cast depends on every tab carrying the DREventType tag set in
                // setUpTabLayout.
                performOperationOnTabChange(tab?.tag as DREventType)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting the current tab rebuilds the list the same way a new selection does.
                performOperationOnTabChange(tab?.tag as DREventType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })

        binding.tvShareMessage?.setOnClickListener {
            SCMSnackBar.showSnackBar(
                binding.container,
                "Share this message clicked"
            )
        }
    }

    /**
     * Wraps each event in a ModuleData item and installs a new adapter; an empty list returns
     * without touching the RecyclerView, so the previous adapter and its items stay visible.
     */
    private fun setUpListAdapter(list: ArrayList<DREvent>) {
        if (list.size > 0) {
            val basicItems = ArrayList<AdapterDelegateModuleItem>()
            for (item in list) {
                basicItems.add(
                    DREventItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(item)
                )
            }
            binding.rcvDREvents?.adapter =
                BasicRecyclerViewAdapter(basicItems, getDelegateManagerList())
        }
    }
}
