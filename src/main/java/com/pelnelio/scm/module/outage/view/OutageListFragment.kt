/*
 * Shows a list of outage count rows and a dismissible service-area banner. On view creation it
 * reads the tab, outage lists and inside-outage data from its arguments, prepares the RecyclerView
 * and asks OutageViewModel for counts. The count observer registered in setObservers rebuilds the
 * adapter from each list it receives. The OutageDataCallback methods let a parent push the tab,
 * the current and planned lists and the last-update date into fields, and of these only
 * updateInsideOutageData changes the screen. Tapping a row or the report button hands a bundle to
 * fragmentNavigationListener, which opens another module screen.
 */
package com.pelnelio.scm.module.outage.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.OutageListFragmentBinding
import com.pelnelio.scm.module.outage.model.InsideOutageData
import com.pelnelio.scm.module.outage.model.OutageCountData
import com.pelnelio.scm.module.outage.model.OutageData
import com.pelnelio.scm.module.outage.view.OutageFragment.Companion.OutageTabs
import com.pelnelio.scm.module.outage.view.adapterdelegates.OutageListAdapterDelegateNew
import com.pelnelio.scm.module.outage.view.reportoutage.ReportOutageFragment
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel

class OutageListFragment : BaseFragment(), OutageDataCallback {

    companion object {
        const val SELECTED_TAB = "SELECTED_TAB"
        const val CURRENT_OUTAGE_DATA = "CURRENT_OUTAGE_DATA"
        const val PLANNED_OUTAGE_DATA = "PLANNED_OUTAGE_DATA"
        const val INSIDE_OUTAGE_DATA = "INSIDE_OUTAGE_DATA"
        /**
         * View type the single row delegate is registered under in getDelegateManagerList.
         */
        const val LIST_VIEW_TYPE = 1
        const val TAG_NAME = "OutageListFragment"
        /**
         * Stores each value under the companion keys, keeping nulls as null; initArguments reads
         * the same keys back, so both sides must use matching keys and types.
         */
        fun getBundle(selectedTab: OutageTabs, currentOutageList: ArrayList<OutageData>?, plannedOutageList: ArrayList<OutageData>?,
                      insideOutageData: InsideOutageData?): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(SELECTED_TAB, selectedTab)
            bundle.putParcelableArrayList(CURRENT_OUTAGE_DATA, currentOutageList)
            bundle.putParcelableArrayList(PLANNED_OUTAGE_DATA, plannedOutageList)
            bundle.putParcelable(INSIDE_OUTAGE_DATA, insideOutageData)
            return bundle
        }

        /**
         * With a null bundle the arguments stay unset, so initArguments falls back to the PLANNED
         * tab and null data.
         */
        fun newInstance(bundle: Bundle?): OutageListFragment {
            val fragment = OutageListFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    private lateinit var outageViewModel: OutageViewModel
    private lateinit var binding: OutageListFragmentBinding
    /**
     * Reused across emissions: the count observer clears and refills this list rather than
     * replacing it.
     */
    private var outageCountData = ArrayList<OutageCountData>(0)
    private var defaultSelectedTab = OutageTabs.PLANNED
    private var currentOutageList: ArrayList<OutageData>? = null
    private var plannedOutageList: ArrayList<OutageData>? = null
    private var insideOutageData: InsideOutageData? = null

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    /**
     * Hands the view-model factory an empty set of creation extras, so nothing from this fragment
     * reaches OutageViewModel through them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private var lastUpdateDate: String? = null

    override fun initViewModel() {
        outageViewModel = ViewModelProvider(this).get(OutageViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OutageListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Arguments are read first so defaultSelectedTab and insideOutageData are set before anything
     * uses them, and the layout manager exists before counts arrive; the fetch runs last so its
     * loader covers the request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initView()
        setListenerOnWidgets()
        setUpRecycleView()
        // refreshData only stores the tab, so this reassigns the value initArguments just read.
        refreshData(defaultSelectedTab)
        fetchOutageCounts()
    }

    /**
     * The loader stays up until either the count observer or the error observer hides it.
     */
    private fun fetchOutageCounts() {
        showLoader()
        outageViewModel.getOutageCount()
    }

    /**
     * Both observers use the fragment itself as lifecycle owner, not its view lifecycle.
     */
    override fun setObservers() {
        outageViewModel.outageCountDataAsLiveData
            .observe(this, Observer { outageCountDataList ->
                hideLoader()
                // Clearing first keeps a repeated emission from adding the same rows twice; for
                // example, two emissions of three counts leave three rows, not six.
                outageCountData.clear()
                outageCountData.addAll(outageCountDataList)
                setUpListAdapter(outageCountData)
            })

        // On an error the loader is hidden and the list keeps whatever adapter it already had.
        outageViewModel.errorObserver.observe(this,
            Observer { logHttpError(it);hideLoader();showError(it) })
    }

    private fun initView() {
        // The banner stays hidden until updateInsideOutageData supplies non-null data.
        binding.layoutOutageMessageId.llOutageAreaMessage?.makeGone()
    }

    private fun initArguments() {
        val arguments = arguments
        // as? yields null when the key is missing or holds another type, and the elvis then picks
        // PLANNED.
        defaultSelectedTab = arguments?.getSerializable(SELECTED_TAB) as? OutageTabs ?: OutageTabs.PLANNED
        currentOutageList = arguments?.getParcelableArrayList(CURRENT_OUTAGE_DATA)
        plannedOutageList = arguments?.getParcelableArrayList(PLANNED_OUTAGE_DATA)
        insideOutageData = arguments?.getParcelable(INSIDE_OUTAGE_DATA)
    }

    private fun setListenerOnWidgets() {
        binding.btnReportOutage.setOnClickListener {
            fragmentNavigationListener?.loadModuleFragment(
                "OUTAGE_REPORT",
                ReportOutageFragment.getBundleArguments()
            )
        }
    }

    /**
     * Builds a fresh manager on every call, with one delegate under LIST_VIEW_TYPE whose click
     * opens the detail screen.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val adapterDelegatesManager by lazy { AdapterDelegatesManager<List<AdapterDelegateModuleItem>>() }
        adapterDelegatesManager.addDelegate(
            LIST_VIEW_TYPE,
            OutageListAdapterDelegateNew(object : OutageListAdapterDelegateNew.OutageListItemClick {
                override fun onItemClick(outageData: OutageData) {
                    // The detail screen receives a one-element list holding only the tapped item,
                    // along with that item's position.
                    val list = ArrayList<OutageData>().apply {
                        add(outageData)
                    }
                    fragmentNavigationListener?.loadModuleFragment(
                        "OUTAGE_DETAIL",
                        OutageDetailFragment.getBundleArguments(outageData.position, list)
                        )
                }
            })
        )
        return adapterDelegatesManager
    }

    private fun setUpRecycleView() {
        binding.rcvOutageList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        binding.rcvOutageList.layoutManager = layoutManager
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvOutageList)
        // showLastDivider also draws a line under the final row.
        binding.rcvOutageList?.let {
            it.addItemDecoration(
                LineDecoration(
                    it.context,
                    showLastDivider = true
                )
            )
        }
    }

    /**
     * A null list returns without touching the adapter; an empty one installs an adapter with no
     * rows. Each call replaces the previous adapter with a new one.
     */
    private fun setUpListAdapter(outageCountData: ArrayList<OutageCountData>?) {
        if (outageCountData == null) return
        val modelList = ArrayList<AdapterDelegateModuleItem>()
        for (info in outageCountData) {
            modelList.add(
                OutageListAdapterDelegateNew.MyAdapterDelegateModule.ModuleData(info)
            )
        }
        val adapter = BasicRecyclerViewAdapter(modelList, getDelegateManagerList())
        binding.rcvOutageList.adapter = adapter
    }

    /**
     * Only records the tab; nothing is redrawn here.
     */
    override fun refreshData(selectedTab: OutageTabs) {
        defaultSelectedTab = selectedTab
    }

    override fun setCurrentOutageData(currentOutageList: ArrayList<OutageData>?) {
        this.currentOutageList = currentOutageList
    }

    override fun setPlannedOutageData(plannedOutageList: ArrayList<OutageData>?) {
        this.plannedOutageList = plannedOutageList
    }

    /**
     * A null value is stored but leaves the banner as it is, since handleOutageAreaMessageView
     * acts only on non-null data.
     */
    override fun updateInsideOutageData(insideOutageData: InsideOutageData?) {
        this.insideOutageData = insideOutageData
        handleOutageAreaMessageView()
    }

    override fun updateLastUpdateDate(lastUpdateDate: String?) {
        this.lastUpdateDate = lastUpdateDate
    }

    /**
     * Shows the card, tints it with the theme colour and sets the not-in-service-area message.
     * Color.parseColor throws IllegalArgumentException if themeColor is not a colour string it can
     * parse.
     */
    private fun handleOutageAreaMessageView() {

        insideOutageData?.let {
            binding.layoutOutageMessageId.llOutageAreaMessage?.makeVisible()
            binding.layoutOutageMessageId.llOutageAreaMessage?.setCardBackgroundColor(Color.parseColor(SCMUIUtils.themeColor))
            binding.layoutOutageMessageId.llOutageAreaMessage?.findViewById<TextView>(
                R.id.tvMessage
            )?.text = getLabelText(R.string.ML_OutageNotInServiceArea)

            // Closing only hides the card; a later non-null update shows it again.
            binding.layoutOutageMessageId.llOutageAreaMessage?.findViewById<View>(R.id.icClose)
                ?.setOnClickListener { binding.layoutOutageMessageId.llOutageAreaMessage?.makeGone() }
        }
    }

}
