/*
 * Shows EV charging stations in one of two child fragments, a map or a list, stacked in the same
 * container and switched with hide and show. Once the view exists, a background task builds the
 * station list, and setData copies it into the shared field and opens the selected view. The
 * toolbar's first right icon flips showView, which routes control through
 * showStationsAsSelectedView to openMapView or openListView. Each open method creates its child on
 * first use and on later calls only toggles visibility and pushes the current stations through
 * ChargingStationDataListener. Back presses are delegated to the child in the container.
 */
package com.pelnelio.scm.module.electric_vehicle.view

import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMProgressDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.googlemap.GoogleMapUtils
import com.pelnelio.scm.module.electric_vehicle.listener.ChargingStationDataListener
import com.pelnelio.scm.module.electric_vehicle.model.ChargingStation
import com.pelnelio.scm.module.electric_vehicle.model.EVUtils

class EVChargingStationsFragment : BaseFragment(), OnBackPressListener {

    private var searchView: AutoCompleteTextView? = null
    /**
     * Shared station list that both child views read from; setData replaces its contents in place
     * rather than assigning a new list.
     */
    private var chargingStations = ArrayList<ChargingStation>()
    /**
     * Starts as MAP_VIEW, so the first completed load opens the map child.
     */
    private var showView = ChargingStationViewType.MAP_VIEW

    override fun setObservers() {
    }

    override fun initViewModel() {
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ev_charging_stations_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews()
        // Called after initViews so the toolbar search view is looked up before loading starts.
        getChargingStationsData()
    }

    private fun initArguments() {
        if (arguments != null) {

        }
    }

    private fun initViews() {
        searchView = activity?.let { ToolbarUtils.getSearchView(it) }
    }

    /**
     * Flips the mode and reopens the view, e.g. MAP_VIEW becomes LIST_VIEW and openListView runs.
     */
    private fun onToolbarIconClick(view: View?) {
        showView = when (showView) {
            ChargingStationViewType.LIST_VIEW -> ChargingStationViewType.MAP_VIEW
            ChargingStationViewType.MAP_VIEW -> ChargingStationViewType.LIST_VIEW
        }
        showStationsAsSelectedView()
    }

    override
    fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForMultipleRightIcon(
            SCMModuleUtils.getModuleLabel("EV_CHARGING_STATION"),
            getToolbarRightIconList()
        )
    }

    /**
     * The first icon gets the click handler plus a swap icon, so its glyph and text change between
     * list and map; the second has no click handler and instead enables the toolbar search option
     * with a search hint.
     */
    private fun getToolbarRightIconList(): ArrayList<ToolbarUtils.RightIcon> {
            val rightIconList = ArrayList<ToolbarUtils.RightIcon>()
            var toolbarRightIcon: ToolbarUtils.RightIcon = ToolbarUtils.RightIcon(
                Utility.getResourceString(R.string.scm_icon_bullet_list), {onToolbarIconClick(it)
                },1, Utility.getResourceString(R.string.view_stations_in_list),
                Utility.getResourceInt(R.integer.int_20)
            )
            rightIconList.add(
                toolbarRightIcon.setClickedSwapIcon(
                    Utility.getResourceString(R.string.scm_icon_map_view), 1,
                    Utility.getResourceString(R.string.view_stations_in_map),
                    Utility.getResourceInt(R.integer.int_20)
                )
            )

            toolbarRightIcon = ToolbarUtils.RightIcon(
                Utility.getResourceString(R.string.scm_search_icon), null,
                1, getLabelText(R.string.ML_Outage_span_GIStxtGoogleSearch),
                Utility.getResourceInt(R.integer.int_25)
            )
            rightIconList.add(
                toolbarRightIcon.enableSearchOption(
                    searchViewHint = getLabelText(R.string.ML_Search)
                )
            )
            return rightIconList
        }

    private fun showStationsAsSelectedView() {
        when (showView) {
            ChargingStationViewType.LIST_VIEW -> openListView()
            ChargingStationViewType.MAP_VIEW -> openMapView()
        }
    }

    /**
     * The tags must match the ones used in openMapView, because each method looks up the other
     * child by tag to hide it.
     */
    private fun openListView() {
        val listTag = "ChargingStationListFragment"
        val mapTag = "ChargingStationMapFragment"
        val listFragment = childFragmentManager.findFragmentByTag(listTag)
        val mapFragment = childFragmentManager.findFragmentByTag(mapTag)
        // On the first visit the list child is created with the current stations and added under
        // listTag; the map child, if present, is hidden in the same pass.
        if (listFragment == null) {
            val fragment = ChargingStationListFragment.newInstance(chargingStations)
            Utility.addOrReplaceFragment(
                childFragmentManager, R.id.fragmentContainer, fragment, listTag, true, false
            )
            hideShowFragment(
                mapFragment,
                fragment
            )
        } else {
            // Later visits keep the existing child and its state, only swapping visibility and
            // sending fresh data if the child implements ChargingStationDataListener.
            hideShowFragment(mapFragment, listFragment)
            if (listFragment is ChargingStationDataListener) {
                listFragment.updateData(chargingStations)
            }
        }
    }

    /**
     * Mirror of openListView with the roles of the map and list children swapped.
     */
    private fun openMapView() {
        val listTag = "ChargingStationListFragment"
        val mapTag = "ChargingStationMapFragment"
        val listFragment = childFragmentManager.findFragmentByTag(listTag)
        val mapFragment = childFragmentManager.findFragmentByTag(mapTag)
        if (mapFragment == null) {
            val fragment = ChargingStationMapFragment.newInstance(chargingStations)
            Utility.addOrReplaceFragment(
                childFragmentManager,
                R.id.fragmentContainer,
                fragment,
                mapTag,
                true,
                false
            )
            hideShowFragment(
                listFragment,
                fragment
            )
        } else {
            hideShowFragment(listFragment, mapFragment)
            if (mapFragment is ChargingStationDataListener) {
                mapFragment.updateData(chargingStations)
            }
        }
    }

    /**
     * Both arguments may be null, for example when the other child has not been created yet; hide
     * and show happen in one transaction.
     */
    private fun hideShowFragment(hide: Fragment?, show: Fragment?) {
        childFragmentManager.commit {
            hide?.let { hide(it) }
            show?.let { show(it) }
        }
    }

    private fun getChargingStationsData() {
        // Uses THREAD_POOL_EXECUTOR, so this task runs in parallel instead of on AsyncTask's
        // default serial executor.
        object : AsyncTask<Void, Void, ArrayList<ChargingStation>>() {
            override fun doInBackground(vararg params: Void): ArrayList<ChargingStation> {

                // Builds 20 stations, indices 0 through 19, each placed at a point that
                // getLocationInLatLngRad derives from a 500.0 radius and the fixed location, with
                // a type taken from EVUtils for its index.
                val chargingStations = ArrayList<ChargingStation>()
                val location = Location("")
                location.latitude = 28.6123347
                location.longitude = 77.3672323
                for (i in 0..19) {
                    val station = ChargingStation()
                    val randomLocation: Location =
                        GoogleMapUtils.getLocationInLatLngRad(500.0, location)
                    station.latitude = randomLocation.latitude
                    station.longitude = randomLocation.longitude
                    station.stationType = EVUtils.getChargingStationType(i)
                    chargingStations.add(station)
                }
                return chargingStations
            }

            override fun onPostExecute(data: ArrayList<ChargingStation>) {
                // The dialog is hidden even when the fragment has gone, so it never stays on
                // screen after the task ends.
                SCMProgressDialog.hideProgressDialog()
                // Skips the update when the fragment is detached or its view is destroyed, since
                // setData would touch childFragmentManager and the UI.
                if (isAdded && view != null) {
                    setData(data)
                }
                super.onPostExecute(data)
            }

            override fun onPreExecute() {
                // Runs on the main thread before the background work starts; it is reached from
                // onViewCreated, so an activity is attached.
                SCMProgressDialog.showProgressDialog(requireActivity())
                super.onPreExecute()
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private fun setData(data: ArrayList<ChargingStation>) {
        chargingStations.clear()
        chargingStations.addAll(data)
        showStationsAsSelectedView()
    }

    companion object {
        const val TAG_NAME = "EVChargingStationsFragment"

        /**
         * Returns a new empty Bundle on every access.
         */
        val bundleArguments: Bundle
            get() {
                return Bundle()
            }

        /**
         * The bundle may be null, in which case the fragment has no arguments.
         */
        fun newInstance(bundle: Bundle?): EVChargingStationsFragment {
            val fragment = EVChargingStationsFragment()
            fragment.arguments = bundle
            return fragment
        }

        enum class ChargingStationViewType {
            MAP_VIEW,
            LIST_VIEW
        }
    }

    override fun onBackPressed(): Boolean {
        // Only a child that implements OnBackPressListener can consume the press; otherwise false
        // tells the caller it was not handled.
        val topFragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        return if (topFragment is OnBackPressListener) {
            (topFragment as OnBackPressListener).onBackPressed()
        } else {
            false
        }
    }
}
