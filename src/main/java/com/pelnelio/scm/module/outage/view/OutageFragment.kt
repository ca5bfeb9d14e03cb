/*
 * Runs the outage screen: it shows current or planned outages in a map or list child fragment and
 * lets the user search an address for outages. onViewCreated builds tabs and the search field,
 * opens the map child, and requests all outages plus, for a signed-in user, the default address's
 * inside-outage data. OutageViewModel answers through LiveData observed in setObservers, and each
 * handler either pushes the data into whichever children exist or starts the next request. A
 * search chains place detail, territory check, lat/lng outage check and incident lookup, and the
 * last result becomes the map's search marker. Failed requests come back with a tag that retryAPI
 * maps to the method that started them.
 */
package com.pelnelio.scm.module.outage.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place as GooglePlace
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.chooser.GooglePlacesItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.GooglePlacesItemSelectionListener
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.setTabLayoutProperties
import com.pelnelio.scm.databinding.OutageFragmentBinding
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.outage.model.InsideOutageData
import com.pelnelio.scm.module.outage.model.OutageData
import com.pelnelio.scm.module.outage.model.OutageDataResponse
import com.pelnelio.scm.module.outage.model.OutageExist
import com.pelnelio.scm.module.outage.model.Place
import com.pelnelio.scm.module.outage.model.PlaceDetail
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import java.util.ArrayList
import org.json.JSONObject

/**
 * Back presses are offered to whichever child currently sits in fragmentContainer; false is
 * returned when that child cannot take them.
 */
class OutageFragment : BaseFragment(), OnBackPressListener {
    /**
     * Incident result for the searched place; updateSearchMarkerView passes it to the map together
     * with placeDetail.
     */
    private var outageData: OutageData? = null
    private lateinit var viewModel: OutageViewModel

    /**
     * Bound to the main looper, so debounced searches run on the UI thread; onDestroyView clears
     * its pending MSG_SEARCH messages.
     */
    internal val searchHandler by lazy { SearchHandler(Looper.getMainLooper()) }

    /**
     * Location chosen through the search field or the toolbar dialog; the territory and lat/lng
     * checks read its lat and lng and do nothing while it is null.
     */
    internal var placeDetail: PlaceDetail? = null

    private lateinit var binding: OutageFragmentBinding
    /**
     * Taken from the activity's toolbar rather than this fragment's layout, so it outlives this
     * view and its listeners are detached in onDestroyView.
     */
    private var searchView: AutoCompleteTextView? = null

    /**
     * Handed to each child when it is created and on every refresh.
     */
    private var selectedTab: OutageTabs = OutageTabs.CURRENT
    private var showView: OutageViewType = OutageViewType.MAP_VIEW

    /**
     * Set only when a lat/lng check reports an outage; its incidentId drives the incident fetch
     * and its retry.
     */
    private var outageExist: OutageExist? = null
    private var place: Place? = null

    /**
     * Each child is created on first use and then reused; switching mode hides one and shows the
     * other.
     */
    private var outageMapFragment: OutageMapFragment? = null
    private var outageListFragment: OutageListFragment? = null
    private var searchResultAdapter: PlaceSuggestionAdapter? = null
    /**
     * Latest outage lists; a child created later takes its initial lists from here.
     */
    private var outageDataResponse: OutageDataResponse? = null
    private var insideOutageData: InsideOutageData? = null
    private var enableBackArrow: Boolean = false

    companion object {
        fun newInstance(bundle: Bundle?): OutageFragment {
            val outageFragment = OutageFragment()
            outageFragment.arguments = bundle
            return outageFragment
        }

        enum class OutageViewType {
            MAP_VIEW,
            LIST_VIEW
        }

        enum class OutageTabs {
            CURRENT,
            PLANNED
        }

        const val TAG_NAME = "OutageFragment"
        const val IS_ENABLE_BACK_ARROW = "IS_ENABLE_BACK_ARROW"
        /**
         * Builds the arguments that initArguments reads back in onCreate; pass the result to
         * newInstance.
         */
        fun getBundleArguments(enableBackArrow: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(IS_ENABLE_BACK_ARROW, enableBackArrow)
            return bundle
        }

        /**
         * Debounce settings: a query of at least 4 characters is sent 500 ms after the last
         * keystroke. Typing "Main" and pausing sends one request for "Main", while "Mai" sends
         * none.
         */
        const val MSG_SEARCH = 1
        const val SEARCH_THRESHOLD = 4
        const val MSG_SEARCH_DELAY = 500L
    }

    /**
     * Empty extras mean the ViewModel receives none of the fragment's default creation extras,
     * such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * The title is the module label for OUTAGE, and the back arrow shows only when the arguments
     * enabled it.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = getToolbarForMultipleRightIcon(
            SCMModuleUtils.getModuleLabel("OUTAGE"),
            getToolbarRightIconList()
        ).setLeftIconVisible(enableBackArrow)

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[OutageViewModel::class.java]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        val fragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        return if (fragment is OnBackPressListener && fragment != null) {
            fragment.onBackPressed()
        } else {
            false
        }
    }

    /**
     * Arguments are read here so enableBackArrow is set before the view and toolbar are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = OutageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only the inside-outage data depends on the default service address, so only it is reloaded.
     */
    override fun onDefaultServiceAddressChange() {
        getInsideOutageData()
    }

    /**
     * showOutageView runs before the data requests, so the map child starts with whatever lists
     * are held then. Later results reach it through setOutageData and setInsideOutageData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setUpTabLayout()
        setListenerOnWidgets()
        showOutageView(showView)
        getOutageData()
        getInsideOutageData()
    }

    /**
     * Does nothing while placeDetail is null. The result arrives in onTerritoryChecked.
     */
    internal fun checkForTerritory() {
        placeDetail?.let {
            showLoader()
            viewModel.checkForTerritory(it.lat, it.lng)
        }
    }

    /**
     * The result arrives in onOutageExistLoaded.
     */
    private fun checkOutageByLocation() {
        placeDetail?.let {
            showLoader()
            viewModel.checkOutageByLatLng(it.lat, it.lng)
        }
    }

    /**
     * Uses the incidentId saved by onOutageExistLoaded. The result arrives in onOutageDataLoaded.
     */
    private fun fetchOutageByIncident() {
        outageExist?.let {
            showLoader()
            viewModel.getOutageByIncidentId(it.incidentId)
        }
    }

    /**
     * The result arrives in onPlaceDetailLoaded, which continues the search chain.
     */
    private fun fetchPlaceDetailById(place: Place) {
        showLoader()
        viewModel.getPlaceDetail(place.placeId)
    }

    /**
     * Skipped when no user is logged in or there is no default service address, and no loader is
     * shown for it.
     */
    private fun getInsideOutageData() {
        if (SharedUser.getLogInUser() != null) {
            ServiceAddressHelper.getDefaultServiceAddress()?.let {
                viewModel.getInsideOutageById(it.serviceAccountNumber)
            }
        }
    }

    private fun getOutageData() {
        showLoader()
        viewModel.getAllOutages()
    }

    private fun getToolbarRightIconList(): ArrayList<ToolbarUtils.RightIcon> {
        val rightIconList = ArrayList<ToolbarUtils.RightIcon>()

        val labelViewList: String
        val viewInList: String
        when (showView) {
            OutageViewType.MAP_VIEW -> {
                labelViewList = Utility.getResourceString(R.string.view_outage_in_list)
                viewInList = Utility.getResourceString(R.string.view_outage_in_map)
            }

            OutageViewType.LIST_VIEW -> {
                labelViewList = Utility.getResourceString(R.string.view_outage_in_list)
                viewInList = Utility.getResourceString(R.string.view_outage_in_map)
            }
        }

        // Only map mode gets the search icon, so in list mode the returned list is empty.
        if (showView == OutageViewType.MAP_VIEW) {
            val rightIconSearch =
                ToolbarUtils.RightIcon(
                    Utility.getResourceString(R.string.scm_search_icon),
                    View.OnClickListener { onRightIconClicked(it) },
                    1,
                    getLabelText(R.string.ML_Outage_span_GIStxtGoogleSearch),
                    Utility.getResourceInt(R.integer.int_25),
                )
            rightIconList.add(rightIconSearch)
        }
        return rightIconList
    }

    /**
     * Opens a single-choice Google Places dialog. The chosen place goes straight to the territory
     * check, without the place-detail request that the search field makes.
     */
    private fun onRightIconClicked(view: View) {
        val googlePlacesItemSelectionDialogFragment =
            GooglePlacesItemSelectionDialogFragment.Builder()
                .singleChoice(object : GooglePlacesItemSelectionListener {
                    override fun onItemSelected(
                        item: AutocompletePrediction,
                        place: GooglePlace
                    ) {
                        // Builds the JSON shape that PlaceDetail.mapWithJSON reads. A place
                        // without coordinates gets 0.0 for both lat and lng.
                        val address =
                            JSONObject().put("formattedAddress", item.getFullText(null).toString())
                                .put("lat", place.latLng?.latitude ?: 0.0)
                                .put("lng", place.latLng?.longitude ?: 0.0)
                        placeDetail = PlaceDetail.mapWithJSON(address)
                        checkForTerritory()
                    }
                })

        googlePlacesItemSelectionDialogFragment.show(childFragmentManager)
    }

    /**
     * Either fragment may be null, and a null side is skipped. Hiding keeps the child's state
     * instead of destroying it.
     */
    private fun hideShowFragment(fragmentToHide: Fragment?, fragmentToShow: Fragment?) {
        val fragTransaction = childFragmentManager.beginTransaction()
        fragmentToHide?.let { fragTransaction.hide(it) }
        fragmentToShow?.let { fragTransaction.show(it) }
        fragTransaction.commit()
    }

    private fun initArguments() {
        enableBackArrow = arguments?.getBoolean(IS_ENABLE_BACK_ARROW) ?: false
    }

    /**
     * The tab bar is hidden, though the tabs are still added and selectedTab still drives the
     * children.
     */
    private fun initViews() {
        searchView = activity?.let { ToolbarUtils.getSearchView(it) }
        binding.tlOutage?.makeGone()
        setupSearchView()
    }

    /**
     * The first call creates the list child with the lists held at that moment and adds it. Later
     * calls hide the map, show the list and refresh it for selectedTab.
     */
    private fun openListView() {
        if (outageListFragment == null) {
            outageListFragment = OutageListFragment.newInstance(
                OutageListFragment.getBundle(
                    selectedTab,
                    outageDataResponse?.currentOutageList,
                    outageDataResponse?.plannedOutageList,
                    insideOutageData
                )
            )
            Utility.addOrReplaceFragment(
                childFragmentManager, R.id.fragmentContainer,
                outageListFragment!!, "OutageListFragment", true, false
            )
        } else {
            hideShowFragment(outageMapFragment, outageListFragment)
            outageListFragment?.refreshData(selectedTab)
        }
    }

    /**
     * Mirrors openListView for the map child.
     */
    private fun openMapView() {
        if (outageMapFragment == null) {
            outageMapFragment = OutageMapFragment.newInstance(
                OutageMapFragment.getBundle(
                    selectedTab,
                    outageDataResponse?.currentOutageList, outageDataResponse?.plannedOutageList,
                    insideOutageData
                )
            )
            Utility.addOrReplaceFragment(
                childFragmentManager, R.id.fragmentContainer,
                outageMapFragment!!, OutageMapFragment.TAG_NAME, true, false
            )
        } else {
            hideShowFragment(outageListFragment, outageMapFragment)
            outageMapFragment?.refreshData(selectedTab)

        }
    }

    /**
     * Only the visible mode's child is refreshed. The hidden one catches up when it is shown
     * again, because openMapView and openListView call refreshData.
     */
    private fun performOperationOnTabChange(selectedTab: OutageTabs) {
        this@OutageFragment.selectedTab = selectedTab
        when (showView) {
            OutageViewType.MAP_VIEW -> {
                outageMapFragment?.refreshData(selectedTab)
            }

            OutageViewType.LIST_VIEW -> {
                outageListFragment?.refreshData(selectedTab)
            }

        }

    }

    /**
     * Maps a failed request's tag back to the method that started it, and unknown tags do nothing.
     * Each starter rereads its field, so a retry uses the current placeDetail or outageExist.
     */
    internal fun retryAPI(tag: String?) {
        when (tag) {
            "CHECK_EXISTS_IN_TERRIOTORY_TAG" -> {
                checkForTerritory()
            }

            "CHECK_OUTAGE_BY_LAT_LNG_TAG" -> {
                checkOutageByLocation()
            }

            "GET_OUTAGE_BY_ID_TAG" -> {
                fetchOutageByIncident()
            }

            "ALL_OUTAGE_TAG" -> {
                getOutageData()
            }
        }
    }

    /**
     * Children not yet created get this data from insideOutageData when they are built.
     */
    private fun setInsideOutageData() {
        outageMapFragment?.updateInsideOutageData(insideOutageData)
        outageListFragment?.updateInsideOutageData(insideOutageData)
    }

    /**
     * A reselect is handled like a select, so tapping the active tab refreshes the visible child
     * again.
     */
    private fun setListenerOnWidgets() {
        binding.tlOutage.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

                // Every tab's tag is the OutageTabs value set in setUpTabLayout.
                performOperationOnTabChange(tab?.tag as OutageTabs)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                performOperationOnTabChange(tab?.tag as OutageTabs)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Final step of the search chain: the incident result is stored and the map is asked to show
     * the search marker.
     */
    internal fun onOutageDataLoaded(result: OutageData) {
        hideLoader()
        this@OutageFragment.outageData = result
        updateSearchMarkerView(true)

    }

    /**
     * Every error is logged and the loader is hidden before the error code picks the user-facing
     * reaction.
     */
    internal fun handleRequestError(it: ErrorObserver) {
        logHttpError(it)
        hideLoader()

        // A failed territory check still hides and then reshows the search marker, so the map
        // redraws with the current placeDetail and outageData.
        if (it.requestTag == "CHECK_EXISTS_IN_TERRIOTORY_TAG"){
            updateSearchMarkerView(false)
            updateSearchMarkerView(true)
        }

        // Codes 102 and 103 show an indefinite snackbar with retry, except address-list failures,
        // which go to showError. Code 105 opens the no-connection dialog. Any other code is only
        // logged.
        when (it.errorCode) {
            102,
            103,
            -> {
                activity?.let { it1 ->
                    if (it.requestTag == "GET_ADDRESS_LIST_TAG") {
                        showError(it)
                    } else {
                        SCMSnackBar.showSnackBar(
                            it1,
                            it.message,
                            Snackbar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            { view -> retryFailedRequest(it, view) }
                        )
                    }
                }
            }

            105 -> {
                showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {
                        retryAPI(it.requestTag)
                    }
                })
            }
        }

    }

    /**
     * Entry point for the snackbar's retry action.
     */
    internal fun retryFailedRequest(observer: ErrorObserver, view: View) {
        retryAPI(observer.requestTag)
    }

    /**
     * Only the current list and the last-updated date are copied into the new response. Its
     * planned list keeps whatever a fresh OutageDataResponse holds.
     */
    internal fun onOutageResponseLoaded(outageDataResponse: OutageDataResponse) {
        hideLoader()
        val newOutageDataResponse = OutageDataResponse()
        newOutageDataResponse.currentOutageList = outageDataResponse.currentOutageList
        newOutageDataResponse.lastUpdatedDate = outageDataResponse.lastUpdatedDate
        setOutageData(newOutageDataResponse)
        // Reapplying the current tab refreshes the visible child with the new lists.
        performOperationOnTabChange(selectedTab)
    }

    internal fun onInsideOutageLoaded(it: InsideOutageData) {
        insideOutageData = it
        setInsideOutageData()
    }

    /**
     * Called once per debounced search. The adapter is null after onDestroyView, so late results
     * are dropped.
     */
    internal fun updatePlaceSuggestions(it: ArrayList<Place>?) {
        searchResultAdapter?.updateSuggestions(it!!)
        searchResultAdapter?.notifyDataSetChanged()

    }

    /**
     * Stores the resolved location and moves on to the territory check.
     */
    internal fun onPlaceDetailLoaded(result: PlaceDetail) {
        hideLoader()
        placeDetail = result
        checkForTerritory()

    }

    /**
     * Inside the territory the chain goes on to the lat/lng outage check, and outside it the user
     * gets an alert. In both cases the search marker is redrawn with the new placeDetail.
     */
    internal fun onTerritoryChecked(isChecked: Boolean?) {
        hideLoader()
        if (isChecked!!) {
            checkOutageByLocation()
        } else {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_OutsideTerritory),
                requireActivity()
            )
        }

        updateSearchMarkerView(false)
        updateSearchMarkerView(true)
    }

    /**
     * Only a positive result is stored, so outageExist keeps the last place that had an outage.
     */
    internal fun onOutageExistLoaded(result: OutageExist) {
        hideLoader()
        if (result.exists) {
            outageExist = result
            fetchOutageByIncident()
        } else {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_NoOutagesInArea),
                requireActivity()
            )
        }

    }

    /**
     * Stores the response and pushes its lists and date into whichever children exist. Children
     * that are missing take them from outageDataResponse when they are created.
     */
    private fun setOutageData(outageDataResponse: OutageDataResponse) {
        this.outageDataResponse = outageDataResponse
        outageMapFragment?.setCurrentOutageData(this.outageDataResponse?.currentOutageList)
        outageMapFragment?.setPlannedOutageData(this.outageDataResponse?.plannedOutageList)
        outageMapFragment?.updateLastUpdateDate(this.outageDataResponse?.lastUpdatedDate)

        outageListFragment?.setCurrentOutageData(this.outageDataResponse?.currentOutageList)
        outageListFragment?.setPlannedOutageData(this.outageDataResponse?.plannedOutageList)
        outageListFragment?.updateLastUpdateDate(this.outageDataResponse?.lastUpdatedDate)
    }

    /**
     * Only the tab equal to selectedTab is added as selected. The tab listener is attached
     * afterwards in setListenerOnWidgets, so this first selection triggers no refresh.
     */
    private fun setUpTabLayout() {
        binding.tlOutage.addTab(
            binding.tlOutage.newTab().setText(getLabelText(R.string.ML_Outage_span_Current))
                .setContentDescription(
                    getLabelText(R.string.ML_Outage_span_Current)
                ).setTag(Companion.OutageTabs.CURRENT), selectedTab == Companion.OutageTabs.CURRENT
        )
        binding.tlOutage.addTab(
            binding.tlOutage.newTab().setText(getLabelText(R.string.ML_Outage_span_Planned))
                .setContentDescription(
                    getLabelText(R.string.ML_Outage_span_Planned)
                ).setTag(Companion.OutageTabs.PLANNED), selectedTab == Companion.OutageTabs.PLANNED
        )
        binding.tlOutage.setTabLayoutProperties()
    }

    /**
     * The watcher is removed before it is added, so calling this again leaves one copy on the
     * shared search view.
     */
    private fun setupSearchView() {
        searchView?.let {
            it.hint = getLabelText(R.string.ML_SearchByAddress)
            it.removeTextChangedListener(searchTextChangeListener)
            it.addTextChangedListener(searchTextChangeListener)
            it.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, pos, id ->
                    onSuggestionSelected(it, parent, view, pos, id)
                }
            // A new adapter is created for each view, so each one starts with no suggestions.
            searchResultAdapter = PlaceSuggestionAdapter(it.context)
            it.setAdapter(searchResultAdapter)
        }
    }

    /**
     * The search view belongs to the activity and outlives this view, so its watcher, click
     * listener and adapter are detached. Pending searches are cancelled so that none fires after
     * the view is gone.
     */
    override fun onDestroyView() {
        searchView?.let {
            it.removeTextChangedListener(searchTextChangeListener)
            it.onItemClickListener = null
            it.setAdapter<PlaceSuggestionAdapter>(null)
        }
        searchHandler.removeMessages(MSG_SEARCH)
        searchView = null
        searchResultAdapter = null
        super.onDestroyView()
    }

    /**
     * setText with filtering off keeps the dropdown closed. The TextWatcher still fires, though,
     * so an address of 4 or more characters schedules another suggestion search.
     */
    internal fun onSuggestionSelected(
        searchView: AutoCompleteTextView,
        parent: AdapterView<*>?,
        view: View?,
        pos: Int,
        id: Long
    ) {
        searchResultAdapter?.getItem(pos)?.let {
            searchView.setText(it.address, false)
            fetchPlaceDetailById(it)
        }
    }

    /**
     * Records the mode before opening the child, so the toolbar rebuilt by manageToolbar reflects
     * the new mode.
     */
    private fun showOutageView(showView: OutageViewType) {
        this@OutageFragment.showView = showView
        when (showView) {
            OutageViewType.MAP_VIEW -> {

                openMapView()
            }

            OutageViewType.LIST_VIEW -> {
                openListView()


            }
            else -> {

            }
        }
        manageToolbar()
    }

    // Debounces typing: a search is only sent once the query is long enough and typing pauses
    private val searchTextChangeListener by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) { /* not needed */
            }

            /**
             * Any pending search is cancelled on each change, so the 500 ms delay restarts with
             * every keystroke. A query cut below 4 characters cancels without scheduling.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString() ?: ""
                searchHandler.removeMessages(MSG_SEARCH)
                if (query.length >= SEARCH_THRESHOLD) {
                    val msg = searchHandler.obtainMessage().apply {
                        what = MSG_SEARCH
                        obj = query
                    }
                    searchHandler.sendMessageDelayed(msg, MSG_SEARCH_DELAY)
                }
            }
        }
    }

    /**
     * Passes the current placeDetail and outageData to the map child. List mode has no marker, and
     * nothing happens before the map child exists.
     */
    private fun updateSearchMarkerView(show: Boolean) {

        outageMapFragment?.updateSearchOutage(
            show,
            placeDetail,
            outageData

        )
    }

    fun getAddressList(search: String) {
        viewModel.getPlacesList(search)
    }

    /**
     * Handles only MSG_SEARCH, whose obj is the query string set in onTextChanged.
     */
    inner class SearchHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_SEARCH) {
                val query = msg.obj as String
                getAddressList(query)
            }
        }
    }


    /**
     * Each LiveData feeds exactly one handler. The fragment itself is the lifecycle owner, so the
     * observers follow its lifecycle rather than the view's.
     */
    override fun setObservers() {
        viewModel.allOutagesDataAsLiveData.observe(this) { onOutageResponseLoaded(it) }
        viewModel.insideOutageDataAsLiveData.observe(this) { onInsideOutageLoaded(it) }
        viewModel.placesDataAsLiveData.observe(this) { updatePlaceSuggestions(it) }
        viewModel.placeDetailAsLiveData.observe(this) { onPlaceDetailLoaded(it) }
        viewModel.existInTerritoryDataAsLiveData.observe(this) { onTerritoryChecked(it) }
        viewModel.outageExistsDataAsLiveData.observe(this) { onOutageExistLoaded(it) }
        viewModel.outageDataAsLiveData.observe(this) { onOutageDataLoaded(it) }
        viewModel.errorObserver.observe(this) { handleRequestError(it) }
    }
}
