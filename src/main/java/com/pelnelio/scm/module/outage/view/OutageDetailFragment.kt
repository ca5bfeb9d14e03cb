/*
 * Shows a map of outages with one detail list beneath it, built from a bundle that
 * getBundleArguments writes and initArguments reads back in onViewCreated. The stored outage list,
 * icon position and flag are then shared by the map and list code. When the map loads, every
 * outage gets a marker whose icon depends on its customer count, and an affected-area polygon when
 * it has enough points. The camera then fits all plotted points. The list first shows the first
 * outage, and each marker tap rebuilds it for the outage carried in that marker's tag.
 */
package com.pelnelio.scm.module.outage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.algo.ConvexHallAlgo
import com.pelnelio.scm.application.baseview.BaseMapFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.baseview.cluster.ClusterIconProvider
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.OutageDetailFragmentBinding
import com.pelnelio.scm.module.outage.model.OutageData
import com.pelnelio.scm.module.outage.model.OutageDetailListCellItem
import com.pelnelio.scm.module.outage.outageutils.OutageUtil
import com.pelnelio.scm.module.outage.view.adapterdelegates.OutageDetailListAdapterDelegate

class OutageDetailFragment : BaseMapFragment<OutageData>(),
    ClusterManager.OnClusterItemClickListener<OutageData>, GoogleMap.OnMarkerClickListener {

    companion object {
        val TAG_NAME: String = "OutageDetailFragment"
        val ICON_POSITION_KEY = "ICON_POSITION_KEY"
        val OUTAGE_LIST_KEY = "OUTAGE_LIST_KEY"
        val IS_FOR_CLUSTER_DETAIL_KEY = "IS_FOR_CLUSTER_DETAIL_KEY"
        val LIST_VIEW_TYPE = 1
        /**
         * The bundle is attached unchanged; a null bundle makes initArguments fall back to a null
         * icon position, false, and an empty list.
         */
        fun newInstance(bundle: Bundle?): OutageDetailFragment {
            val outageDetailFragment = OutageDetailFragment()
            outageDetailFragment.arguments = bundle
            return outageDetailFragment
        }

        /**
         * Writes exactly the three keys that initArguments reads, so renaming a key here must be
         * matched there.
         */
        fun getBundleArguments(
            iconPosition: LatLng,
            outageList: ArrayList<OutageData>,
            isForClusterDetail: Boolean = false
        ): Bundle {
            return Bundle().apply {
                putParcelable(ICON_POSITION_KEY, iconPosition)
                putParcelableArrayList(OUTAGE_LIST_KEY, outageList)
                putBoolean(IS_FOR_CLUSTER_DETAIL_KEY, isForClusterDetail)
            }
        }
    }

    private lateinit var binding: OutageDetailFragmentBinding
    private var iconPosition : LatLng ?= null
    private var isForClusterDetail: Boolean = false
    private var outageList: ArrayList<OutageData>? = null
    /**
     * Maps an outage's affected-customer count to a legend icon resource; onMapLoaded uses it for
     * each marker and getClusterIconProvider hands the same instance to the base class.
     */
    private val clusterIconProvider = object : ClusterIconProvider<OutageData> {
        override fun getClusterIconRes(item: OutageData): Int {
            return OutageUtil.getLegendIconByNumberOfCustomerAffected(
                item.numberOfCustomerAffected
            )
        }
    }

    override fun getClusterIconProvider(): ClusterIconProvider<OutageData> {
        return clusterIconProvider
    }

    /**
     * Builds a new manager on every adapter rebuild, registering the single row delegate under
     * view type LIST_VIEW_TYPE, which is 1.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        return AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(
                LIST_VIEW_TYPE,
                OutageDetailListAdapterDelegate()
            )
        }
    }

    /**
     * Runs in onViewCreated before setUpGoogleMap, so the fields are filled before the map code
     * reads them; absent keys or null arguments give null, false and an empty list.
     */
    private fun initArguments() {
        iconPosition = arguments?.getParcelable(ICON_POSITION_KEY)
        isForClusterDetail = arguments?.getBoolean(IS_FOR_CLUSTER_DETAIL_KEY) ?: false
        outageList = arguments?.getParcelableArrayList(OUTAGE_LIST_KEY) ?: arrayListOf()
    }

    override fun initViewModel() {
    }

    /**
     * A null outage returns without touching the list, so any adapter already set stays in place.
     * Otherwise four rows are built: affected customers, start time, last update and notes. They
     * are wrapped in a fresh adapter that replaces the old one.
     */
    private fun setUpListAdapter(outageData: OutageData?) {
        outageData?.let {
            val list = arrayListOf<AdapterDelegateModuleItem>().apply {
                add(
                    OutageDetailListAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        OutageDetailListCellItem(
                            Utility.getResourceString(R.string.scm_peoples),
                            getLabelText(R.string.ML_CustomerAffectedCount),
                            Utility.formatNumber(outageData.numberOfCustomerAffected)
                        )
                    )
                )
                add(
                    OutageDetailListAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        OutageDetailListCellItem(
                            Utility.getResourceString(R.string.scm_estimated_restoration),
                            getLabelText(R.string.ML_StartTime),
                            SCMDateUtils.convertStringToGivenDateFormat(
                                it.startTime,
                                "MM/dd/yyyy hh:mm:ss", "MM/dd/yyyy, h:mm a"
                            )
                        )
                    )
                )
                add(
                    OutageDetailListAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        OutageDetailListCellItem(
                            Utility.getResourceString(R.string.scm_watch),
                            getLabelText(R.string.ML_LastUpdated),
                            SCMDateUtils.convertStringToGivenDateFormat(
                                it.lastUpdateTime,
                                "MM/dd/yyyy hh:mm:ss", "MM/dd/yyyy, h:mm a"
                            )
                        )
                    )
                )
                add(
                    OutageDetailListAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        OutageDetailListCellItem(
                            Utility.getResourceString(R.string.scm_cause),
                            getLabelText(R.string.ML_Updates),
                            it.notes.clean()
                        )
                    )
                )
            }
            // The safe call skips setting the adapter when the binding's list view is null.
            binding.rcvOutageDetailList?.adapter = BasicRecyclerViewAdapter(list, getDelegateManagerList())
        }
    }

    /**
     * Sets a linear layout, fixed size, the default animator and a line divider; calling it twice
     * would stack a second divider, since addItemDecoration appends.
     */
    private fun setUpRecycleView() {
        binding.rcvOutageDetailList?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        binding.rcvOutageDetailList?.layoutManager = layoutManager
        binding.rcvOutageDetailList?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvOutageDetailList?.let {
            it.addItemDecoration(
                LineDecoration(
                    it.context
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        binding = OutageDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setObservers() {
    }

    /**
     * Centers on iconPosition at zoom 14.5 first, then adds markers and polygons. The final bounds
     * move replaces that view whenever at least one outage exists. Every affected-area point
     * widens the bounds even when no polygon is drawn. For example, an outage with two area points
     * adds its marker and both points, but draws no shape.
     */
    override fun onMapLoaded() {
        iconPosition?.let {
            moveCameraOnGivenLatLong(googleMap, it, 14.5f, true)
        }
        googleMap?.setOnMarkerClickListener(this)
        val builder: LatLngBounds.Builder = LatLngBounds.Builder()
        outageList?.forEach {
            builder.include(it.position)
            addMarker(it.position, clusterIconProvider.getClusterIconRes(it), it)
            val affectedAreaList = arrayListOf<LatLng>().apply {
                // The lambda's parameter is named index, so it inside still refers to the current
                // outage.
                repeat(it.affectedAreas.size) {index->
                    add(it.affectedAreas[index].position)
                    builder.include(it.affectedAreas[index].position)
                }
            }
            // A polygon needs at least three points
            if (affectedAreaList.size >= 3) {
                // The outline uses the count-based color and the fill uses that color at 0.25
                // alpha; the polygon is the convex hull of the area points, so points inside it
                // add no vertices.
                val color = OutageUtil.getColorByNumberOfCustomerAffected(it.numberOfCustomerAffected)
                addPolygonToMap(
                    ConvexHallAlgo.applyAlgo(affectedAreaList),
                    color,
                    SCMUIUtils.adjustAlpha(color, 0.25f)
                )
            }
        }
        // LatLngBounds.Builder.build throws when no point was included, as with no outage.
        if (outageList.isNullOrEmpty().not()) moveCameraToBuilder(builder, false)
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(getLabelText(R.string.ML_OUTAGE_Seg_Outage_Detail))
    }

    /**
     * Consumes cluster item clicks without any action; the detail list changes only through
     * onMarkerClick.
     */
    override fun onClusterItemClick(item: OutageData?): Boolean {
        return true
    }

    /**
     * Returning true tells the map the click is handled, so its default camera move and info
     * window are skipped. Markers whose tag is not an OutageData leave the list unchanged.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        (marker.tag as? OutageData)?.let {
            setUpListAdapter(it)
        }
        return true
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Arguments must be read before the map and list setup that use them, and the list view is
     * configured before its first adapter is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        setUpGoogleMap()
        initGPSTracker()
        setUpRecycleView()
        // With no outage, which is what initArguments leaves when the key is absent, the list
        // stays empty.
        setUpListAdapter(outageList?.firstOrNull())
    }
}
