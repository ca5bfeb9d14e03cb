/*
 * Shows outages on a Google Map as clustered markers with shaded affected-area polygons, along
 * with the account's home pin, a search marker, a KML overlay and a banner saying whether the
 * default service address is inside an outage. Outage lists arrive through the fragment arguments
 * or the OutageDataCallback setters. refreshData redraws whichever list matches the selected tab,
 * but only after the map reports it has loaded, so onMapLoaded replays refreshData for data that
 * came earlier. Two view models deliver the account overview, the counts and the inside-outage
 * result through LiveData observers, which update the home pin, the legend sheet and the banner.
 * Cluster taps, cluster item taps and outage-tagged marker taps open the outage detail screen
 * through the navigation listener; the home pin and care-team markers get a dialog or a popup
 * instead.
 */
package com.pelnelio.scm.module.outage.view

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.data.kml.KmlLayer
import com.pelnelio.scm.R
import com.pelnelio.scm.application.algo.ConvexHallAlgo
import com.pelnelio.scm.application.baseview.BaseMapFragment
import com.pelnelio.scm.application.baseview.BaseMapFragment.MapType
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.baseview.cluster.ClusterIconProvider
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.drawable.ArrowDrawable
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.databinding.MapViewTypeBottomSheetBinding
import com.pelnelio.scm.databinding.OutageLegendBottomSheetLayoutBinding
import com.pelnelio.scm.databinding.OutageMapFragmentBinding
import com.pelnelio.scm.module.common.view.MapViewTypeBottomSheet
import com.pelnelio.scm.module.common.view.MapViewTypeBottomSheet.MapTypeChangeListener
import com.pelnelio.scm.module.dashboard.view.DashboardActivity
import com.pelnelio.scm.module.outage.model.CareTeamLocation
import com.pelnelio.scm.module.outage.model.InsideOutageData
import com.pelnelio.scm.module.outage.model.OutageCountData
import com.pelnelio.scm.module.outage.model.OutageData
import com.pelnelio.scm.module.outage.model.PlaceDetail
import com.pelnelio.scm.module.outage.outagebottomsheet.LegendsBottomSheet
import com.pelnelio.scm.module.outage.outageutils.OutageUtil
import com.pelnelio.scm.module.outage.view.OutageFragment.Companion.OutageTabs
import com.pelnelio.scm.module.outage.view.reportoutage.ReportOutageFragment
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.switch_account.model.AccountOverview
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

/**
 * Acts as its own cluster, marker, map-type, back-press and outage callback; outages are drawn
 * only after the map has loaded, because refreshData checks isMapLoaded.
 */
class OutageMapFragment : BaseMapFragment<OutageData>(),
    ClusterManager.OnClusterClickListener<OutageData>,
    ClusterManager.OnClusterItemClickListener<OutageData>,
    MapTypeChangeListener, OnBackPressListener, OutageDataCallback, OutageMapCallback,
    GoogleMap.OnMarkerClickListener {
    private lateinit var binding: OutageMapFragmentBinding
    /**
     * Wraps the legend sheet found in the activity layout; it stays null when that view is absent,
     * which makes every legend call a no-op.
     */
    private var legendsBottomSheet: LegendsBottomSheet? = null
    /**
     * Read only in setListenerOnWidgets, where a true value expands the legend once and is then
     * reset to false.
     */
    private var needToShowLegends: Boolean = false
    /**
     * The tab whose list gets drawn; it falls back to PLANNED when the arguments carry none, and
     * each refreshData call overwrites it.
     */
    private var defaultSelectedTab: OutageTabs = OutageTabs.PLANNED
    /**
     * Replaced wholesale by the arguments or by setCurrentOutageData and setPlannedOutageData;
     * setting a list does not redraw anything until refreshData runs.
     */
    private var currentOutageList: ArrayList<OutageData>? = null
    private var plannedOutageList: ArrayList<OutageData>? = null
    private lateinit var outageViewModel: OutageViewModel
    private lateinit var accountViewModel: ServiceAccountViewModel
    private var layer: KmlLayer? = null
    private lateinit var mapViewTypeBottomSheetBinding: MapViewTypeBottomSheetBinding
    private var mapViewTypeBottomSheet: MapViewTypeBottomSheet? = null
    /**
     * Raw count string from the account view model, shown as a parsed number in the legend's
     * customers-served field.
     */
    private var accountCount = ""
    private var outageCountData: ArrayList<OutageCountData> = ArrayList()
    private var insideOutageData: InsideOutageData? = null
    private lateinit var outageLegendBottomSheetBinding: OutageLegendBottomSheetLayoutBinding
    private var legendBottomSheetBehaviour: BottomSheetBehavior<View>? = null
    /**
     * One reusable marker for a searched place; while it exists it is moved rather than recreated.
     */
    private var searchMarker: Marker? = null
    private var accountOverview: AccountOverview? = null
    /**
     * Tagged with Boolean true, which is how onMarkerClick tells the home pin apart from outage
     * and care-team markers.
     */
    private var homeMarker: Marker? = null
    /**
     * Handed to the legend sheet together with each outage list that gets drawn.
     */
    private var lastUpdateDate: String? = null
    /**
     * Set once the KML layer has been scheduled, so later map loads skip adding it again.
     */
    private var isVisibleLayer = false
    /**
     * Every refresh removes these markers from the map and empties the list.
     */
    private var careTeamMarker: ArrayList<Marker?> = java.util.ArrayList()
    /**
     * Chooses each clustered item's icon resource from that item's affected-customer count.
     */
    private val clusterIconProvider = object : ClusterIconProvider<OutageData> {
        override fun getClusterIconRes(item: OutageData): Int {
            return OutageUtil.getLegendIconByNumberOfCustomerAffected(item.numberOfCustomerAffected)
        }
    }



    companion object {

        val TAG_NAME = "OutageMapFragment"
        const val SELECTED_TAB = "SELECTED_TAB"
        const val CURRENT_OUTAGE_DATA = "CURRENT_OUTAGE_DATA"
        const val PLANNED_OUTAGE_DATA = "PLANNED_OUTAGE_DATA"
        const val INSIDE_OUTAGE_DATA = "INSIDE_OUTAGE_DATA"


        /**
         * Applies the bundle only when it is non-null; with no arguments, initArguments falls back
         * to PLANNED and null lists.
         */
        fun newInstance(bundle: Bundle?): OutageMapFragment {
            val fragment = OutageMapFragment()
            if (bundle != null) fragment.arguments = bundle

            return fragment
        }

        /**
         * Builds the bundle under the same keys that initArguments reads; either list and the
         * inside-outage data may be null.
         */
        fun getBundle(
            defaultSelectedTab: OutageTabs,
            currentOutageList: ArrayList<OutageData>?,
            plannedOutageList: ArrayList<OutageData>?,
            insideOutageData: InsideOutageData?
        ) =
            Bundle().apply {
                putSerializable(SELECTED_TAB, defaultSelectedTab)
                putParcelableArrayList(CURRENT_OUTAGE_DATA, currentOutageList)
                putParcelableArrayList(PLANNED_OUTAGE_DATA, plannedOutageList)
                putParcelable(INSIDE_OUTAGE_DATA, insideOutageData)
            }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    /**
     * Opens the detail screen with every item in the tapped cluster, positioned at the cluster's
     * centre; it returns true even for a null cluster, so the tap always counts as handled.
     */
    override fun onClusterClick(cluster: Cluster<OutageData>?): Boolean {
        if (cluster != null) {
            fragmentNavigationListener?.loadModuleFragment(
                "OUTAGE_DETAIL",
                OutageDetailFragment.getBundleArguments(
                    cluster.position, cluster.items as ArrayList<OutageData>, true
                )
            )

        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The legend and map-type bindings are bound to this same root, so their views are looked
        // up inside this fragment's layout.
        binding = OutageMapFragmentBinding.inflate(inflater, container, false)
        outageLegendBottomSheetBinding = OutageLegendBottomSheetLayoutBinding.bind(binding.root)
        mapViewTypeBottomSheetBinding = MapViewTypeBottomSheetBinding.bind(binding.root)
        return binding.root
    }

    override fun getClusterIconProvider(): ClusterIconProvider<OutageData> {
        return clusterIconProvider
    }

    /**
     * Arguments are read first so the tab and lists are in place for refreshData, and the sheets
     * are built before setListenerOnWidgets may toggle the legend. The fetch calls use the
     * lateinit view models and throw if initViewModel has not run yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initBottomSheet(view)
        setUpGoogleMap()
        initGPSTracker()
        setListenerOnWidgets()
        fetchAccountOverview()
        fetchOutageCounts()
        getInsideOutageData()
    }

    /**
     * Re-fetches only the overview, so the home pin follows the new default address; the
     * inside-outage banner is not re-requested here.
     */
    override fun onDefaultServiceAddressChange() {
        fetchAccountOverview()
    }


    /**
     * Makes no request without a logged-in user; with no default service address, an empty account
     * number is sent.
     */
    private fun fetchAccountOverview() {
        val logInUser = SharedUser.getLogInUser()
        logInUser?.let {
            val defaultServiceAddress = ServiceAddressHelper.getDefaultServiceAddress()
            accountViewModel.getAccountOverview(
                defaultServiceAddress?.serviceAccountNumber ?: "", logInUser.id.toString()
            )
        }
    }

    /**
     * The results arrive only through the observers: the outage count is stored and the account
     * count is shown in the legend.
     */
    private fun fetchOutageCounts() {
        outageViewModel.getOutageCount()
        accountViewModel.getAccountCount()
    }

    /**
     * Frames the whole territory first, then draws the selected tab, which may reframe to the
     * outages. It then installs marker clicks and the info window adapter, whose click only hides
     * the window, and finally places the home pin and the KML layer.
     */
    override fun onMapLoaded() {
        boundMapToCLECOTerritory()
        refreshData(defaultSelectedTab)
        googleMap?.setOnMarkerClickListener(this)
        context?.let {
            googleMap?.setInfoWindowAdapter(OutageInfoWidowAdapter(it))
            googleMap?.setOnInfoWindowClickListener { marker -> marker.hideInfoWindow() }
        }
        updateHomePin()
        addKMLLayerHandler()
    }

    private fun setListenerOnWidgets() {
        binding.iconQuestionMark.setOnClickListener {
            toggleBottomSheetBehaviour()
        }

        // The sheet is shown with the current map type; the user's choice comes back through
        // onMapTypeChanged.
        binding.iconInformation?.setOnClickListener {
            mapViewTypeBottomSheet?.show(this, currentMapType)
        }

        binding.iconCurrentLocation.setOnClickListener {
            getCurrentLocation()
        }

        binding.btnReportOutage.setOnClickListener {
            fragmentNavigationListener?.loadModuleFragment(
                "OUTAGE_REPORT", ReportOutageFragment.getBundleArguments()
            )
        }

        // Runs after initBottomSheet, so the legend behaviour already exists when this one-time
        // expansion fires.
        if (needToShowLegends) {
            toggleBottomSheetBehaviour()
            needToShowLegends = false
        }
    }

    /**
     * Switches only between expanded and collapsed; dragging, settling or hidden states, and a
     * missing behaviour, leave the sheet as it is.
     */
    private fun toggleBottomSheetBehaviour() {
        if (legendBottomSheetBehaviour?.state == BottomSheetBehavior.STATE_EXPANDED) {
            legendBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (legendBottomSheetBehaviour?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            legendBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * A missing or non-OutageTabs value for the tab falls back to PLANNED; missing lists stay null
     * until a callback supplies them.
     */
    private fun initArguments() {
        defaultSelectedTab =
            (arguments?.getSerializable(SELECTED_TAB) as? OutageTabs) ?: OutageTabs.PLANNED
        currentOutageList = arguments?.getParcelableArrayList(CURRENT_OUTAGE_DATA)
        plannedOutageList = arguments?.getParcelableArrayList(PLANNED_OUTAGE_DATA)
        insideOutageData = arguments?.getParcelable(INSIDE_OUTAGE_DATA)
    }


    /**
     * The legend sheet lives in the host activity's layout, not in this fragment's. Bottom gesture
     * insets are ignored only when that host is DashboardActivity.
     */
    private fun initBottomSheet(view: View) {
        val llLegendBottomSheet = activity?.findViewById<View>(R.id.llOutageLegendBottomSheet)
        if (llLegendBottomSheet != null) {
            legendBottomSheetBehaviour = BottomSheetBehavior.from(llLegendBottomSheet)
            legendBottomSheetBehaviour?.isGestureInsetBottomIgnored = requireActivity() is DashboardActivity

            context?.let {
                legendsBottomSheet = LegendsBottomSheet(it, llLegendBottomSheet, legendBottomSheetBehaviour)
            }
        }

        val cvMapViewType = mapViewTypeBottomSheetBinding.cvMapViewType
        mapViewTypeBottomSheet = MapViewTypeBottomSheet(cvMapViewType)
    }

    /**
     * Clears clusters, circles, polygons, the home pin and care-team markers before drawing, so
     * the other tab's shapes are not left behind. The legend list is updated even before the map
     * loads, but outages are added only once it has loaded; the search marker is not touched.
     */
    override fun refreshData(selectedTab: OutageTabs) {
        defaultSelectedTab = selectedTab
        clearClusterItem()
        clearCircleFromMap()
        clearPolygonFromMap()

        // The pin comes back through updateHomePin, called from handleOutageAreaMessageView for
        // logged-in users or from boundMarkers when outages are drawn.
        homeMarker?.remove()
        homeMarker = null

        clearCareTeamLocationMarkers()
        when (selectedTab) {
            OutageTabs.CURRENT -> {
                legendsBottomSheet?.updateLegendList()
                if (isMapLoaded) {
                    currentOutageList?.let {
                        addMapContent(it)
                    }
                }
            }

            OutageTabs.PLANNED -> {
                legendsBottomSheet?.updateLegendList()
                if (isMapLoaded) {
                    plannedOutageList?.let {
                        addMapContent(it)
                    }
                }
            }

            else -> {}
        }

        // Guests get no banner update; for logged-in users the banner refresh also re-adds the
        // home pin.
        if(SharedUser.isLoggedIn){
            handleOutageAreaMessageView()
        }
    }

    private fun clearCareTeamLocationMarkers() {
        for (marker in careTeamMarker) {
            marker?.remove()
        }
        careTeamMarker.clear()
    }

    /**
     * Each outage becomes a cluster item. When it lists at least three affected-area points, it
     * also gets a convex-hull polygon stroked in the colour picked by its affected-customer count,
     * with a 25% alpha fill; with two points, for example, only the marker is drawn. Null or empty
     * data gives the legend an empty list and frames the territory instead.
     */
    private fun addMapContent(data: ArrayList<OutageData>?) {
        legendsBottomSheet?.setOutagesData(data ?: arrayListOf(), lastUpdateDate)
        if (data != null && data.isNotEmpty()) {
            val builder = LatLngBounds.Builder()

            for (index in data.indices) {
                builder.include(data[index].position)
                addClusterItem(data[index])
                val arrayList = arrayListOf<LatLng>()
                for (i in data[index].affectedAreas.indices) {
                    arrayList.add(data[index].affectedAreas[i].position)
                }

                if (arrayList.size >= 3) {
                    val color = OutageUtil.getColorByNumberOfCustomerAffected(
                        data[index].numberOfCustomerAffected
                    )
                    addPolygonToMap(
                        ConvexHallAlgo.applyAlgo(arrayList),
                        color,
                        SCMUIUtils.adjustAlpha(color, 0.25f)
                    )
                }

            }

            // Clustering runs once after all items are added, not once per item.
            doCluster()
            boundMarkers()
        } else {
            boundMapToCLECOTerritory()
        }
    }

    /**
     * Fits the camera to the box spanned by four fixed corners; the two bottom corners share one
     * latitude.
     */
    private fun boundMapToCLECOTerritory() {
        val builder = LatLngBounds.Builder()
        // Corner points of the service territory
        val topLeftLatLng = LatLng(32.992539, -95.090487)
        val topRightLatLng = LatLng(33.286916, -90.140272)
        val bottomLeftLatLng = LatLng(29.282407, -91.915313)
        val bottomRightLatLng = LatLng(29.282407, -88.601135)

        builder.include(topLeftLatLng)
        builder.include(topRightLatLng)
        builder.include(bottomLeftLatLng)
        builder.include(bottomRightLatLng)
        moveCameraToBuilder(builder, true)
    }

    /**
     * Frames the home location, every outage of the selected tab and the four territory corners
     * together. Once the account overview has loaded, the closing updateHomePin call then
     * recentres on the home pin at zoom 14.5.
     */
    private fun boundMarkers() {
        val latLngArray = ArrayList<LatLng>()
        accountOverview?.let {
            latLngArray.add(LatLng(it.lat, it.long))
        }
        // Any tab other than PLANNED or CURRENT uses the current list.
        val dataList = when (defaultSelectedTab) {
            OutageTabs.PLANNED -> plannedOutageList
            OutageTabs.CURRENT -> currentOutageList
            else -> currentOutageList
        }

        dataList?.forEach {
            latLngArray.add(it.position)
        }

        // Corner points of the service territory
        val topLeftLatLng = LatLng(32.992539, -95.090487)
        val topRightLatLng = LatLng(33.286916, -90.140272)
        val bottomLeftLatLng = LatLng(29.282407, -91.915313)
        val bottomRightLatLng = LatLng(29.282407, -88.601135)

        latLngArray.add(topLeftLatLng)
        latLngArray.add(topRightLatLng)
        latLngArray.add(bottomLeftLatLng)
        latLngArray.add(bottomRightLatLng)

        if (latLngArray.size > 1) {
            val builder = LatLngBounds.Builder()
            latLngArray.forEach {
                builder.include(it)
            }
            moveCameraToBuilder(builder, false)
        } else if (latLngArray.size == 1) {
            moveCameraOnGivenLatLong(googleMap, latLngArray.first(), 14.5f, true)
        }
        updateHomePin()
    }

    /**
     * Only stores the chosen type in currentMapType; nothing in this class applies it to the map.
     */
    override fun onMapTypeChanged(mapType: MapType) {
        this.currentMapType = mapType
    }

    /**
     * The map-type sheet gets the first chance to consume the press, and the legend is asked only
     * if it declines; false lets the host handle the press.
     */
    override fun onBackPressed(): Boolean {
        var isHandled = false
        if (mapViewTypeBottomSheet?.onBackPressed() == true) {
            isHandled = true
        } else if (legendsBottomSheet?.onBackPressed() == true) {
            isHandled = true
        }
        return isHandled
    }

    /**
     * Both view models are obtained with this fragment as owner, so they are scoped to it rather
     * than shared with the activity.
     */
    override fun initViewModel() {
        accountViewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
        outageViewModel = ViewModelProvider(this)[OutageViewModel::class.java]
    }

    /**
     * Gives the view model factory no creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Showing with a null placeDetail does nothing. Hiding removes and forgets the marker, so the
     * next show creates a new one. The tag is reset on every show so that a tap opens the latest
     * outage through onMarkerClick; a null data leaves no tag, and the tap falls back to the
     * cluster lookup.
     */
    override fun updateSearchOutage(show: Boolean, placeDetail: PlaceDetail?, data: OutageData?) {
        if (show) {
            placeDetail?.let {
                val outageLocationLatLng = LatLng(it.lat, it.lng)

                if (searchMarker != null) {
                    searchMarker?.position = outageLocationLatLng
                } else {
                    searchMarker = addMarker(outageLocationLatLng,
                        R.drawable.ic_search_marker,
                        data)
                }

                searchMarker?.tag = data
                moveCameraOnGivenLatLong(googleMap, outageLocationLatLng, 14.5f, true)
            }
        } else {
            searchMarker?.remove()
            searchMarker = null
        }
    }

    /**
     * Wraps the single tapped item in a list because the detail screen takes a list; the tap is
     * always consumed.
     */
    override fun onClusterItemClick(item: OutageData?): Boolean {
        if (item != null) {
            val sortedList = arrayListOf<OutageData>()
            sortedList.add(item)
            fragmentNavigationListener?.loadModuleFragment(
                "OUTAGE_DETAIL",
                OutageDetailFragment.getBundleArguments(
                    item.position, sortedList
                )
            )
        }

        return true
    }

    /**
     * Parses the raw placemark KML and adds it to the map, removing any copy already on the map
     * first. Parse or read failures are only logged, which leaves no layer on the map.
     */
    private fun addKMLLayer() {
        try {
            showLoader()
            layer = KmlLayer(googleMap, R.raw.placemark, context)
            try {
                if (layer?.isLayerOnMap == true) {
                    layer?.removeLayerFromMap()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            layer?.addLayerToMap()
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        hideLoader()
    }

    /**
     * The flag is set before posting, so repeated map loads schedule the layer only once. The
     * loader is hidden right away, before the posted addKMLLayer runs and shows and hides its own
     * loader.
     */
    private fun addKMLLayerHandler() {
        showLoader()
        if (isVisibleLayer) {
            hideLoader()
            return
        }
        isVisibleLayer = true
        Handler(requireActivity().mainLooper).post(Runnable {
            addKMLLayer()
        })
        hideLoader()
    }

    override fun setObservers() {

        // A new inside-outage result immediately refreshes the banner and, through it, the home
        // pin.
        outageViewModel.insideOutageDataAsLiveData.observe(this) {
            insideOutageData = it
            handleOutageAreaMessageView()
        }

        // Each overview result replaces the home pin and recentres the map on it.
        accountViewModel.getAccountOverviewResultAsLiveData().observe(this) {
            accountOverview = it
            updateHomePin()
        }

        accountViewModel.getAccountCountResultAsLiveData().observe(this) {
            accountCount = it
            outageLegendBottomSheetBinding.tvCustomerServedCount?.text = accountCount.parseInt().toString()
        }

        outageViewModel.outageCountDataAsLiveData.observe(this) {
            outageCountData = it
        }

        // Errors are routed by request tag: an inside-outage failure redraws the banner with
        // whatever data it already has, outage-count failures are ignored silently, and anything
        // else is reported through showError.
        outageViewModel.errorObserver.observe(this) {
            logHttpError(it)
            when (it.requestTag) {
                "INSIDE_OUTAGE_BY_ID_TAG" -> {
                    hideLoader()
                    handleOutageAreaMessageView()
                }

                "OUTAGE_COUNT_TAG" -> {

                }

                else -> {
                    hideLoader()
                    showError(it)
                }
            }
        }

        accountViewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            showError(it)
        }
    }

    /**
     * Has the same effect as the inside-outage observer, but is fed by the callback.
     */
    override fun updateInsideOutageData(insideOutageData: InsideOutageData?) {
        this.insideOutageData = insideOutageData
        handleOutageAreaMessageView()
    }

    /**
     * Only stored; it reaches the legend on the next addMapContent.
     */
    override fun updateLastUpdateDate(lastUpdateDate: String?) {
        this.lastUpdateDate = lastUpdateDate
    }

    /**
     * Stored without a redraw; refreshData must follow for the map to change.
     */
    override fun setCurrentOutageData(currentList: ArrayList<OutageData>?) {
        this.currentOutageList = currentList
    }

    override fun setPlannedOutageData(plannedList: ArrayList<OutageData>?) {
        this.plannedOutageList = plannedList
    }

    /**
     * Needs the logged-in flag, a user object and a default address; if any is missing, no request
     * is made and the banner keeps what it last showed.
     */
    private fun getInsideOutageData() {
        if (SharedUser.isLoggedIn && SharedUser.getLogInUser() != null) {
            val defaultServiceAddress = ServiceAddressHelper.getDefaultServiceAddress()
            defaultServiceAddress?.let {
                outageViewModel.getInsideOutageById(it.serviceAccountNumber)
            }
        }
    }

    /**
     * Both branches make the banner visible again, even after the user closed it. With data, the
     * banner is dark red when insideOutage is true and the theme colour otherwise, with a null
     * insideOutage counted as false. Without data, it shows the not-in-area text and keeps its
     * previous colour. Both branches re-add the home pin.
     */
    private fun handleOutageAreaMessageView() {
        if (insideOutageData != null) {
            binding.llOutageAreaMessageLayourId.llOutageAreaMessage?.makeVisible()
            binding.llOutageAreaMessageLayourId.llOutageAreaMessage?.setCardBackgroundColor(
                if (insideOutageData?.insideOutage ?: false) ColorUtils.getColor(R.color.dark_red) else Color.parseColor(
                    SCMUIUtils.getThemeColor()
                )
            )
            binding.llOutageAreaMessageLayourId.llOutageAreaMessage?.findViewById<TextView>(R.id.tvMessage)?.text =
                getLabelText(if (insideOutageData?.insideOutage ?: false) R.string.ML_OutageInServiceArea else R.string.ML_OutageNotInServiceArea)
            binding.llOutageAreaMessageLayourId.llOutageAreaMessage?.findViewById<View>(R.id.icClose)
                ?.setOnClickListener {
                    binding.llOutageAreaMessageLayourId.llOutageAreaMessage?.makeGone()
                }

            updateHomePin()
        } else {
            binding.llOutageAreaMessageLayourId.llOutageAreaMessage?.makeVisible()

            binding.llOutageAreaMessageLayourId.llOutageAreaMessage?.findViewById<TextView>(R.id.tvMessage)?.text =
                getLabelText(R.string.ML_OutageNotInServiceArea)
            binding.llOutageAreaMessageLayourId.llOutageAreaMessage?.findViewById<View>(R.id.icClose)
                ?.setOnClickListener {
                    binding.llOutageAreaMessageLayourId.llOutageAreaMessage?.makeGone()
                }

            updateHomePin()
        }

    }


    /**
     * Does nothing until the account overview has loaded. Each call replaces the pin and recentres
     * at zoom 14.5, so every banner update or framing pass ends centred on home.
     */
    private fun updateHomePin() {
        accountOverview?.let { accountOverview ->
            val latLng = LatLng(accountOverview.lat, accountOverview.long)

            homeMarker?.remove()
            val addMarker =
                addMarker(latLng,
                    R.drawable.ic_home_pin,
                    true)
            homeMarker = addMarker
            homeMarker?.tag = true
            moveCameraOnGivenLatLong(googleMap, latLng, 14.5f, true)
        }
    }

    /**
     * A stored tag wins; without one, the cluster item behind the marker is looked up. Outage data
     * opens the detail screen and consumes the tap. The home pin shows the in-area or not-in-area
     * dialog, a care-team location shows its popup, and anything else shows a no-outage message;
     * these cases return false, so the map also runs its default marker handling.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val tag = marker.tag ?: getClusterItemFromMarker(marker)
        if (tag is OutageData) {
            val sortedList = arrayListOf<OutageData>()
            sortedList.add(tag)
            fragmentNavigationListener?.loadModuleFragment(
                "OUTAGE_DETAIL",
                OutageDetailFragment.getBundleArguments(
                    marker.position, sortedList
                )
            )
            return true
        } else {
            if (tag is Boolean) {
                val title = getLabelText(
                    if (insideOutageData?.insideOutage ?: false) R.string.ML_OutageInServiceArea else R.string.ML_OutageNotInServiceArea
                )
                activity?.let { SCMAlertDialog.showDialog(title, it) }
            }else if(tag is CareTeamLocation){
                showCareTeamPopup(tag)
            } else {
                showMessage("There are no current outages")
            }
            return false
        }
    }

    /**
     * Builds a full-width popup with the location's address and description, an upward arrow in
     * the tooltip colour, and a close button that dismisses it.
     */
    private fun showCareTeamPopup(location: CareTeamLocation) {
        val inflater = LayoutInflater.from(context)
        val popupView: View =
            inflater.inflate(R.layout.care_team_location_info_window2, null, false)

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val tvAddress = popupView.findViewById<TextView>(R.id.tvAddress)
        tvAddress?.text = location.address
        val tvDetails = popupView.findViewById<TextView>(R.id.tvDetail)
        tvDetails?.text = location.description
        val backgroundColor =
            ColorUtils.getColor(R.color.tooltip_background_color)
        val arrowDrawable = ArrowDrawable(backgroundColor, Gravity.TOP)
        val ivArrow = popupView.findViewById<ImageView>(R.id.ivArrow)
        ivArrow?.setImageDrawable(arrowDrawable)

        val closeButton = popupView.findViewById<TextView>(R.id.icClose)
        if (closeButton != null) {
            closeButton.setOnClickListener {
                popupWindow.dismiss()
            }
        }

        popupWindow.isOutsideTouchable = true

        // Measured against the map container's exact width with an unconstrained height, so its
        // height is known before it is shown.
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(binding.mapContainer.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupHeight = popupView.measuredHeight
        val popupWidth = popupView.measuredWidth
        val pos = IntArray(2)
        binding.mapContainer.getLocationInWindow(pos)
        val mapTop: Int = binding.mapContainer.getTop()
        val maxBottom: Int = binding.mapContainer.getBottom()
        val mapLeft: Int = binding.mapContainer.getTop()
        val maxLeft: Int = binding.mapContainer.getLeft()
        val mapRight: Int = binding.mapContainer.getRight()
        val maxRight: Int = binding.mapContainer.getLeft()

        // Anchor the popup just above the center of the map
        val centerX: Int = binding.centerView.getX().toInt() - popupWidth / 2
        // For example, with centerView at x 540, y 900 and a 1080 by 300 popup, centerX = 540 -
        // 540 = 0 and centerY = 900 - 300 + 50 = 650, so the popup's bottom edge lands 50 px below
        // the centre view's top.
        val centerY: Int = binding.centerView.getY().toInt() - popupHeight + 50
        popupWindow.showAtLocation(binding.centerView, Gravity.NO_GRAVITY, centerX, centerY)

    }

}
