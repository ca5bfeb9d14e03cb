/*
 * Shows payment locations either on a map child fragment or a list child fragment, swapping them
 * inside one container and toggling between them from a toolbar icon. When the view is created the
 * map is shown first, then GPSTracker is asked whether device location is on and location
 * permission is requested. A location fix loads the locations near that point. A refusal, a
 * failure or a null fix loads all locations instead. Toolbar search text is debounced through a
 * main-looper Handler into place suggestions, and picking one loads that place's detail and then
 * the locations near it. View-model replies update the cached list, push it to each existing child
 * and refresh the visible one. Errors lead to a snackbar, a no-connection dialog or an alert, each
 * of which can retry the location request.
 */
package com.pelnelio.scm.module.billing.view.payment_location

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.runtimepermission.SCMPermissionUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.gps.GPSTracker
import com.pelnelio.scm.application.utils.gps.LocationUpdate
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.databinding.OutageFragmentBinding
import com.pelnelio.scm.module.billing.model.PaymentLocation
import com.pelnelio.scm.module.billing.viewmodel.PaymentLocationViewModel
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.outage.model.Place
import com.pelnelio.scm.module.outage.model.PlaceDetail
import com.pelnelio.scm.module.outage.view.PlaceSuggestionAdapter

class PaymentLocationFragment : BaseFragment(), OnBackPressListener,
    PaymentLocationSelectionCallback {

    /**
     * Records which child is visible. The toolbar icons and refreshData read it, and only
     * showOutageView assigns it.
     */
    private var showView: OutageViewType = OutageViewType.MAP_VIEW
    /**
     * Each child is created the first time its view is shown and kept afterwards, so later
     * switches hide and show it instead of recreating it.
     */
    private var mapFragment: PaymentLocationMapFragment? = null
    private var listFragment: PaymentLocationListFragment? = null
    private lateinit var viewModel: PaymentLocationViewModel
    private lateinit var binding: OutageFragmentBinding

    /**
     * Holds the latest reply. A child created later gets it through its bundle, so it starts with
     * the current data rather than an empty set.
     */
    private var locations: ArrayList<PaymentLocation>? = null
    private var searchView: AutoCompleteTextView? = null
    private var searchResultAdapter: PlaceSuggestionAdapter? = null

    /**
     * Created by the first getCurrentLocation call that has an attached activity. The same
     * instance is reused on every later call and is cancelled in onDestroy.
     */
    internal var gPSTracker: GPSTracker? = null

    //Variable Hold Search result
    internal var placeDetail: PlaceDetail? = null
    /**
     * Cleared on every new payment-locations reply, so a selection from an older result set is not
     * reported by getSelectedPaymentLocation.
     */
    private var selectedPaymentLocation: PaymentLocation? = null
    override fun getSelectedPaymentLocation(): PaymentLocation? = selectedPaymentLocation

    /**
     * Stores the selection before navigating, so getSelectedPaymentLocation returns it while the
     * detail screen is open.
     */
    override fun onPaymentLocationSelected(paymentLocation: PaymentLocation) {
        selectedPaymentLocation = paymentLocation
        fragmentNavigationListener?.loadModuleFragment(
            "BILLING_PAYMENT_LOCATION_DETAIL",
            PaymentLocationDetailFragment.getBundle(paymentLocation)
        )
    }

    companion object {
        /**
         * onQueryChange schedules a lookup only at this length or more. For example, "ab" is
         * looked up after MSG_SEARCH_DELAY milliseconds, while "a" only cancels any pending
         * lookup.
         */
        const val SEARCH_THRESHOLD = 2
        const val MSG_SEARCH = 1
        const val MSG_SEARCH_DELAY = 500L

        const val TAG_NAME = "PaymentLocationFragment"
        fun getBundleArguments(): Bundle {
            return Bundle()
        }

        fun newInstance(bundle: Bundle?): PaymentLocationFragment {
            val mFragment = PaymentLocationFragment()
            mFragment.arguments = bundle
            return mFragment
        }

        enum class OutageViewType {
            MAP_VIEW, LIST_VIEW
        }
    }

    /**
     * Builds a single icon whose face names the view the user would switch to. In MAP_VIEW it
     * shows the bullet-list icon with the list tooltip and swaps to the map icon when clicked, and
     * LIST_VIEW is the mirror of this. Every click goes to toggleOutageView.
     */
    private fun getToolbarRightIconList(): ArrayList<ToolbarUtils.RightIcon> {
        val rightIcon = ArrayList<ToolbarUtils.RightIcon>()
        var iconText = -1
        var iconToolTip = ""
        var clickedSwapText = -1
        var clickedSwapToolTip = ""

        when (showView) {
            OutageViewType.MAP_VIEW -> {
                iconText = R.string.scm_icon_bullet_list
                iconToolTip = Utility.getResourceString(R.string.view_outage_in_list)
                clickedSwapText = R.string.scm_icon_map_view
                clickedSwapToolTip = Utility.getResourceString(R.string.view_outage_in_map)
            }
            OutageViewType.LIST_VIEW -> {
                clickedSwapText = R.string.scm_icon_bullet_list
                clickedSwapToolTip = Utility.getResourceString(R.string.view_outage_in_list)
                iconText = R.string.scm_icon_map_view
                iconToolTip = Utility.getResourceString(R.string.view_outage_in_map)
            }
        }

        rightIcon.add(
            ToolbarUtils.RightIcon(
                Utility.getResourceString(iconText),
                { toggleOutageView(it) },
                1,
                iconToolTip,
                Utility.getResourceInt(R.integer.int_20)
            ).setClickedSwapIcon(
                Utility.getResourceString(clickedSwapText),
                1,
                clickedSwapToolTip,
                Utility.getResourceInt(R.integer.int_20)
            )
        )
        return rightIcon
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OutageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returning Empty means ViewModelProvider(this) gets no creation extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() =
        CreationExtras.Empty

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PaymentLocationViewModel::class.java)
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForMultipleRightIcon(
            SCMModuleUtils.getModuleLabel(
                "BILLING_PAYMENT_LOCATION"
            ), getToolbarRightIconList()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location callbacks so locationUpdateListener does not fire after the fragment is
        // gone.
        gPSTracker?.cancelLocationUpdates(locationUpdateListener)
    }

    /**
     * Hands back handling to the fragment the child manager reports for the container. It returns
     * false when that fragment is missing or does not implement OnBackPressListener, leaving the
     * press to the caller.
     */
    override fun onBackPressed(): Boolean {
        val fragment: Fragment? = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        return if (fragment is OnBackPressListener) {
            fragment.onBackPressed()
        } else {
            false
        }
    }

    private fun initArguments() {
    }

    private fun setListenerOnWidgets() {
    }

    private fun initViews() {
        // The search field belongs to the activity toolbar. With no activity it stays null, and
        // setupSearchView then does nothing.
        searchView = activity?.let { ToolbarUtils.getSearchView(it) }
        binding.tlOutage?.makeGone()
        setupSearchView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews()
        setListenerOnWidgets()

        // The map is opened before the location request so that mapFragment is assigned by the
        // time a fix arrives. enableCurrentLocation and updateSearchMarkerView do nothing while
        // mapFragment is null.
        showOutageView(showView)
        getCurrentLocation()
    }

    override fun setObservers() {
        // Each reply replaces the adapter's suggestions as a whole and then redraws the dropdown.
        viewModel.placesDataAsLiveData.observe(this) {
            searchResultAdapter?.updateSuggestions(it!! as ArrayList<Place>)
            searchResultAdapter?.notifyDataSetChanged()
        }
        // Hides the loader shown by fetchPlaceDetailById. The detail is kept so retryAPI can reuse
        // its coordinates, it is passed to the map, and the locations near it are requested. A
        // null detail only clears the map marker.
        viewModel.placeDetailAsLiveData.observe(this) {
            hideLoader()
            placeDetail = it
            updateSearchMarkerView()
            placeDetail?.let { detail -> getPaymentLocationByPosition(LatLng(detail.lat, detail.lng)) }
        }

        // Hides the loader shown by getPaymentLocationByPosition or getPaymentLocations. It then
        // drops the old selection, stores and distributes the list, and refreshes only the visible
        // child.
        viewModel.paymentLocationsAsLiveData.observe(this) {
            hideLoader()
            selectedPaymentLocation = null
            setOutageData(it as ArrayList<PaymentLocation>?)
            refreshData()
        }

        // Routing example: code 103 with tag GET_PAYMENT_LOCATION gives an indefinite snackbar
        // whose retry calls retryAPI, while code 103 with any other tag goes to showError. Code
        // 105 retries through the no-connection dialog. Any other code shows the no-locations
        // alert for a location request and showError otherwise.
        viewModel.errorObserver.observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            when (errorObserver.errorCode) {
                102, 103 -> {
                    activity?.let { requireContext ->
                        if (errorObserver.requestTag != "GET_PAYMENT_LOCATION") {
                            showError(errorObserver)
                        } else {
                            SCMSnackBar.showSnackBar(
                                requireContext,
                                errorObserver.message,
                                Snackbar.LENGTH_INDEFINITE,
                                Utility.getResourceString(R.string.retry),
                                { retryAPI(errorObserver.requestTag) }
                            )
                        }
                    }
                }
                105 -> {
                    showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            retryAPI(errorObserver.requestTag)
                        }

                    })
                }
                else -> {
                    if (errorObserver.requestTag == "GET_PAYMENT_LOCATION") {
                        activity?.let { context ->
                            SCMAlertDialog.showDialog(
                                getLabelText(R.string.ML_NoPaymentLocationFound),
                                context
                            )
                        }

                    } else
                        showError(errorObserver)
                }
            }
        }
    }

    private fun setupSearchView() {
        searchView?.let { autoCompleteTextView ->
            autoCompleteTextView.hint = getLabelText(R.string.ML_SearchByAddress)
            // setText with false fills in the chosen address without filtering again. The place
            // detail is then fetched, and the rest continues in the placeDetail observer.
            autoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                searchResultAdapter?.getItem(position)?.let {
                    autoCompleteTextView.setText(it.address, false)
                    fetchPlaceDetailById(it)
                }
            }
            // The click listener reads searchResultAdapter only when an item is clicked, so
            // creating the adapter after the listener is registered still works.
            searchResultAdapter = PlaceSuggestionAdapter(autoCompleteTextView.context)
            autoCompleteTextView.setAdapter(searchResultAdapter)
        }
    }

    /**
     * Both existing children get the data, the hidden one included, so a later switch shows the
     * current set. A null or empty reply also shows the no-locations alert.
     */
    private fun setOutageData(locations: ArrayList<PaymentLocation>?) {
        this.locations = locations
        mapFragment?.updatePaymentLocationData(this.locations)
        listFragment?.updatePaymentLocationData(this.locations)
        // Check if the data is empty and show a dialog if it is
        if (locations.isNullOrEmpty()) {
            activity?.let { context ->
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_NoPaymentLocationFound),
                    context
                )
            }
        }
    }

    /**
     * A local copy lets the else branch use a non-null value for a property that is mutable.
     */
    private fun openListView() {
        val listFragment = listFragment
        if (listFragment == null) {
            this.listFragment = PaymentLocationListFragment.newInstance(PaymentLocationListFragment.getBundle(locations))
            Utility.addOrReplaceFragment(
                childFragmentManager,
                R.id.fragmentContainer,
                this.listFragment!!,
                "PaymentLocationListFragment",
                true,
                false
            )
            // The child's view must exist before a reply refreshes the list shown from now on.
            childFragmentManager.executePendingTransactions()
        } else {
            // The map is hidden and the list shown in one transaction, and then the list is
            // refreshed because it may have received data while hidden.
            hideShowFragment(mapFragment, listFragment)
            listFragment.refreshData()
        }
    }

    /**
     * Bound to the main looper, so handleMessage and the view-model calls it makes run on the UI
     * thread.
     */
    private val searchHandler: SearchHandler by lazy { SearchHandler(Looper.getMainLooper()) }
    /**
     * The state is stored before a child is opened, so manageToolbar runs with the new showView
     * already set.
     */
    private fun showOutageView(showView: OutageViewType) {
        this.showView = showView
        when (showView) {
            OutageViewType.LIST_VIEW -> openListView()
            OutageViewType.MAP_VIEW -> openMapView()
        }
        manageToolbar()
    }

    /**
     * On first use the map child is built from the current locations and added. Later calls hide
     * the list, show the map and refresh it.
     */
    private fun openMapView() {
        val mapFragment = mapFragment
        if (mapFragment == null) {
            this.mapFragment = PaymentLocationMapFragment.newInstance(PaymentLocationMapFragment.getBundle(locations))
            Utility.addOrReplaceFragment(
                childFragmentManager,
                R.id.fragmentContainer,
                this.mapFragment!!,
                "PaymentLocationMapFragment",
                true,
                false
            )
        } else {
            hideShowFragment(listFragment, mapFragment)
            mapFragment.refreshData()
        }
    }

    /**
     * Both changes go in one commit. A null argument is skipped, so a child that does not exist
     * yet is simply left out.
     */
    private fun hideShowFragment(fragmentToHide: Fragment?, fragmentToShow: Fragment?) {
        childFragmentManager.commit {
            fragmentToHide?.let { hide(it) }
            fragmentToShow?.let { show(it) }
        }
    }

    /**
     * Only the visible child is refreshed here. A hidden child is refreshed when openListView or
     * openMapView shows it again.
     */
    private fun refreshData() {
        when (showView) {
            OutageViewType.MAP_VIEW -> {
                mapFragment?.refreshData()
            }
            OutageViewType.LIST_VIEW -> {
                listFragment?.refreshData()
            }
        }
    }

    inner class SearchHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SEARCH -> {
                    // msg.obj is the query string that onQueryChange placed in the message.
                    getAddressList(msg.obj as String)
                }
            }
        }
    }

    /**
     * Created lazily so the same instance is passed to getLocation and to cancelLocationUpdates. A
     * null location falls back to loading all locations. A real fix loads the nearby locations,
     * stops further updates and passes the fix to the map.
     */
    private val locationUpdateListener: LocationUpdate by lazy {
        object : LocationUpdate {
            override fun onUpdateLocation(location: Location?) {
                SLog.e("GPSTracker", "New Location: " + location.toString())
                if (location == null) {
                    getPaymentLocations()
                } else {
                    getPaymentLocationByPosition(LatLng(location.latitude, location.longitude))
                    gPSTracker?.cancelLocationUpdates(this)
                    enableCurrentLocation(location)
                }
            }
        }
    }

    private val searchQueryListener: ToolbarUtils.RightIcon.SearchQueryListener by lazy {
        object : ToolbarUtils.RightIcon.SearchQueryListener {

            override fun onQueryChange(newQuery: String) {
                // Any pending lookup is dropped first, so typing "abc" and then deleting back to
                // "a" within the delay sends no request at all.
                searchHandler.removeMessages(MSG_SEARCH);
                if (newQuery.length >= SEARCH_THRESHOLD) {
                    val message = searchHandler.obtainMessage()
                    message.what = MSG_SEARCH
                    message.obj = newQuery
                    searchHandler.sendMessageDelayed(message, MSG_SEARCH_DELAY)
                }
            }

            override fun onQuerySubmit(query: String) {
            }

            /**
             * Cancelling removes the search point from the map and restarts the device-location
             * flow, and that flow loads the locations again.
             */
            override fun onSearchCanceled() {
                placeDetail = null
                updateSearchMarkerView()
                getCurrentLocation()
            }
        }
    }

    fun getAddressList(search: String) {
        viewModel.getPlacesList(search)
    }

    private fun fetchPlaceDetailById(place: Place) {
        showLoader()
        viewModel.getPlaceDetail(place.placeId)
    }

    /**
     * Every path ends in a request. A fix leads to a nearby request, while location turned off,
     * denied permission, a null fix or an exception thrown here all load every location. With no
     * activity and no existing tracker, nothing is requested.
     */
    private fun getCurrentLocation() {
        try {
            if (gPSTracker == null) {
                activity?.let { activity ->
                    gPSTracker = GPSTracker(activity)
                }
            }
            gPSTracker?.let {
                it.checkDeviceLocationOn(object : GPSTracker.DeviceLocationStatus {
                    @SuppressLint("MissingPermission")
                    override fun onLocationStatus(b: Boolean) {
                        SLog.e("GPSTracker", "Payment Location->Setting Changes: $b")
                        if (b) {
                            SCMPermissionUtils.requestPermissions(
                                requireActivity(),
                                SCMPermissionUtils.PERMISSION_LOCATION,
                                object : SCMPermissionUtils.Companion.OnPermissionResult {
                                    override fun onPermissionGranted() {
                                        SLog.e("GPSTracker", "Permission Granted")
                                        gPSTracker?.getLocation(locationUpdateListener)
                                    }

                                    override fun onPermissionDenied(deniedResponse: List<PermissionDeniedResponse>?) {
                                        getPaymentLocations()
                                    }
                                })
                        } else {
                            getPaymentLocations()
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            getPaymentLocations()
        }
    }

    fun updateSearchMarkerView() {
        //Update Selected point on map bases on search
        mapFragment?.updateSearchLocation(placeDetail)
    }

    internal fun enableCurrentLocation(location: Location?) {
        mapFragment?.apply {
            enableCurrentLocation(location)
        }
    }

    /**
     * Swaps between the two view types; the clicked view itself is not used.
     */
    private fun toggleOutageView(view: View) {
        val viewType = when (showView) {
            OutageViewType.MAP_VIEW -> OutageViewType.LIST_VIEW
            OutageViewType.LIST_VIEW -> OutageViewType.MAP_VIEW
        }
        showOutageView(viewType)
    }

    /**
     * Only GET_PAYMENT_LOCATION is retried, and other tags do nothing. A stored search detail is
     * retried near its coordinates, and otherwise the full list is loaded, including when the
     * failed request came from a GPS fix.
     */
    private fun retryAPI(requestTag: String?) {
        when (requestTag) {
            "GET_PAYMENT_LOCATION" -> {
                placeDetail?.let {
                    getPaymentLocationByPosition(LatLng(it.lat, it.lng))
                } ?: run {
                    getPaymentLocations()
                }
            }
        }
    }


    /**
     * The loader is hidden again by the paymentLocations observer or by the error observer.
     */
    internal fun getPaymentLocationByPosition(lng: LatLng) {
        showLoader()
        viewModel.getPaymentLocationsByLocation(lng.latitude, lng.longitude)
    }

    /**
     * This is the fallback used whenever no position is available, and its reply goes through the
     * same observer as the nearby request.
     */
    internal fun getPaymentLocations() {
        showLoader()
        viewModel.getAllPaymentLocations()
    }
}
