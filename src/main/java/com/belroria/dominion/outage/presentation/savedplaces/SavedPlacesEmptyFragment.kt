package com.belroria.dominion.outage.presentation.savedplaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gallara.oneapp.R
import com.belroria.dominion.outage.presentation.BaseFragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [BaseFragment] subclass.
 * Use the [SavedPlacesEmptyFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class SavedPlacesEmptyFragment : BaseFragment() {

    /**
     * attachToRoot is false because the fragment manager adds the view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_saved_places_empty, container, false)

    override fun injectDependencies() {
        // Not needed here
    }

    companion object {
        /**
         * Lets Java callers use newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance() = SavedPlacesEmptyFragment()
    }
}
