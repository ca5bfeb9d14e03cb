/*
 * Shows the user's saved places in a RecyclerView, either as a single-column list or as a grid,
 * with swipe-to-delete. The host activity must implement OnListFragmentInteractionListener.
 * onAttach hands that listener and the activity to the adapter, which reports row taps, edit taps
 * and confirmed deletions back to the host. Places arrive through setSavedPlaces, before or after
 * the view is built. From then on the fragment and the adapter share one mutable list, so removals
 * the adapter makes show in both. deleteItem maps a place to its adapter row, shifted by one for
 * the title row.
 */
package com.belroria.dominion.outage.presentation.savedplaces

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallara.oneapp.R
import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.remoteconfig.SavedPlacesConfig
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseFragment
import com.belroria.dominion.outage.presentation.ui.SimpleDividerDecoration
import javax.inject.Inject

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the [SavedPlaceFragment.OnListFragmentInteractionListener]
 * interface.
 */
class SavedPlaceFragment : BaseFragment() {
    /**
     * This is read in onCreateView for the savedPlaces config, and because it is lateinit it must
     * be injected through injectDependencies before then or the access throws.
     */
    @Inject lateinit var remoteConfig: RemoteConfig
    private var mSavedPlaces: List<SavedPlace>? = null
    /**
     * Taken from the arguments in onCreate: a value of 1 or less gives a linear list, and anything
     * larger gives a grid with that many spans.
     */
    private var columnCount = 1

    private var listener: OnListFragmentInteractionListener? = null
    /**
     * The adapter is created with the fragment, so setSavedPlaces and onAttach can feed it before
     * any view exists.
     */
    private var mAdapter: SavedPlaceRecyclerViewAdapter = SavedPlaceRecyclerViewAdapter()
    private var rvPlaces: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, which still selects the linear layout.
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_savedplace_list, container, false)

        // Set the adapter
        if (view is RecyclerView) {
            with(view) {
                // For example, a columnCount of 3 builds a GridLayoutManager with 3 spans.
                layoutManager = when {
                    columnCount <= 1 -> LinearLayoutManager(context)
                    else -> GridLayoutManager(context, columnCount)
                }
                adapter = mAdapter

                addItemDecoration(SimpleDividerDecoration(context))

                // Places set before the view existed are handed to the adapter here, as a mutable
                // list the adapter can remove from and the fragment shares.
                mSavedPlaces?.let {
                    val places = it.toMutableList()
                    mSavedPlaces = places
                    mAdapter.savedPlaces = places
                }
                mAdapter.mSavedPlacesConfig = remoteConfig.getObject("savedPlaces",SavedPlacesConfig::class.java)
                rvPlaces = view
                // The swipe callback is given the adapter, and context!! throws if the fragment is
                // no longer attached at this point.
                val swipeHandler = SwipeToDeleteCallback(mAdapter, this@SavedPlaceFragment.context!!)
                val itemTouchHelper = ItemTouchHelper(swipeHandler)
                itemTouchHelper.attachToRecyclerView(rvPlaces)
            }
        }
        return view
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The adapter needs the listener for its callbacks and the Activity to find the
        // coordinator layout for its snackbar, so a host without the interface is rejected with an
        // exception.
        if (context is OnListFragmentInteractionListener) {
            listener = context
            mAdapter.mListener = context
            mAdapter.mActivity = context as Activity
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun injectDependencies() {
        outageComponent.inject(this)
    }

    /**
     * Both the fragment and the adapter get the same list object, and the adapter's setter redraws
     * every row.
     */
    fun setSavedPlaces(savedPlaces: MutableList<SavedPlace>) {
        mSavedPlaces = savedPlaces
        mAdapter.savedPlaces = savedPlaces
    }

    fun deleteItem(savedPlace: SavedPlace) {
        mSavedPlaces?.let {
            // For example, the place at list index 2 sits at adapter row 3.
            val index = it.indexOf(savedPlace)
            mAdapter.deleteItem(index + 1); //because of title
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnListFragmentInteractionListener {
        fun onPlaceRowClick(item: SavedPlace?)
        fun onEditPlaceClick(item: SavedPlace?)
        /**
         * The adapter calls this only after the undo snackbar is dismissed by something other than
         * its action.
         */
        fun deleteSavedPlace(savedPlace: SavedPlace?)
    }

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        /**
         * The column count goes into the arguments so that onCreate can read it back, including
         * after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(columnCount: Int) =
            SavedPlaceFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
