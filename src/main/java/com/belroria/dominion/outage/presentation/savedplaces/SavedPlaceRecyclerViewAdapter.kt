/*
 * Binds a title row followed by one row per saved place, so adapter position p shows
 * savedPlaces[p-1] and position 0 shows the configured description. Row taps and edit taps go to
 * the listener that the fragment sets. deleteItem removes a place from the shared list at once and
 * shows a snackbar. The snackbar's action puts the place back at the same index, and any other
 * dismissal tells the listener to delete it. mActivity must be set for a deletion to be reported:
 * without it no snackbar appears and deleteSavedPlace is never called.
 */
package com.belroria.dominion.outage.presentation.savedplaces

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gallara.oneapp.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.remoteconfig.SavedPlacesConfig
import timber.log.Timber

/**
 * [RecyclerView.Adapter] that can display a [SavedPlace] and makes a call to the
 * specified [SavedPlaceFragment.OnListFragmentInteractionListener].
 */
class SavedPlaceRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mListener: SavedPlaceFragment.OnListFragmentInteractionListener? = null
    /**
     * Setting either this list or the config redraws every row, because the title text comes from
     * the config.
     */
    var savedPlaces: MutableList<SavedPlace>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var mActivity: Activity? = null
    var mSavedPlacesConfig: SavedPlacesConfig? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Only the most recent removal is kept, so undo restores whichever item was deleted last.
     */
    private var mRecentlyDeletedItem: SavedPlace? = null
    /**
     * This is a list index, not an adapter position, and it stays -1 until a delete happens.
     */
    private var mRecentlyDeletedItemPosition = -1
    /**
     * One listener serves every edit button and reads the place from the view tag set in
     * onBindViewHolder.
     */
    private val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            val item = view.tag as SavedPlace
            mListener?.onEditPlaceClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The type comes from getItemViewType: position 0 gets the title layout and every other
        // position gets the place layout.
        return if(viewType==PLACE_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_savedplace, parent, false)
            SavedPlaceViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_savedplace_title, parent, false)
            TitleViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // With no list nothing is bound, and getItemCount is 0 in that case anyway.
        savedPlaces?: return
        if(holder is SavedPlaceViewHolder) {
            // The position is shifted by one for the title row, so for example position 1 binds
            // savedPlaces[0].
            val item = savedPlaces!![position-1]
            holder.tvName.text = item.name
            holder.tvAddress.text = item.address
            with(holder.ibEdit) {
                tag = item
                setOnClickListener(mOnClickListener)
            }

            with(holder.mView) {
                tag = item
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mListener?.onPlaceRowClick(item)
                    }
                })
            }
        }else if(holder is TitleViewHolder){
            // The text is empty until a config is set, and the config setter redraws this row once
            // one arrives.
            holder.tvTitle.text = mSavedPlacesConfig?.description ?: ""
        }
    }

    override fun getItemCount(): Int {
        // A null list gives 0 rows with no title, an empty list gives 1 row (the title alone), and
        // 3 places give 4 rows.
        return savedPlaces?.size?.plus(1) ?: 0
    }

    inner class SavedPlaceViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tvName: TextView = mView.findViewById(com.gallara.mobileapp.R.id.tv_name)!!
        val tvAddress: TextView = mView.findViewById(com.gallara.mobileapp.R.id.tv_address)!!
        val ibEdit: ImageButton = mView.findViewById(com.gallara.mobileapp.R.id.ib_edit)!!
    }

    fun deleteItem(position: Int) {
        // position is an adapter position, so for example deleting row 3 removes savedPlaces[2]
        // and notifies row 3.
        val itemPosition = position -1
        mRecentlyDeletedItem = savedPlaces?.get(itemPosition)

        savedPlaces?.removeAt(itemPosition)
        mRecentlyDeletedItemPosition = itemPosition
        notifyItemRemoved(position)
        // The list already lacks the item at this point, and the listener hears of the deletion
        // only when the snackbar closes.
        showUndoSnackbar(mRecentlyDeletedItem)
    }

    private fun showUndoSnackbar(itemToDelete: SavedPlace?) {
        // Without a config, both the message and the action text are empty.
        val removeToast = mSavedPlacesConfig?.toastMessageRemoved ?: ""
        val undoText = mSavedPlacesConfig?.toastMessageUndo ?: ""

        mActivity?.also {
            Timber.d("showUndoSnackbar $itemToDelete")
            Snackbar.make( it.findViewById<CoordinatorLayout>(R.id.coordinator_layout), removeToast, BaseTransientBottomBar.LENGTH_SHORT)
               .setAction(undoText) { undoDelete() }
               .also { snack ->
                   val color = ContextCompat.getColor(it, com.belroria.sharedstyles.R.color.white)
                   snack.setActionTextColor(color)

                   val textView = snack.view.findViewById<TextView>(com.belroria.sharedstyles.R.id.snackbar_text)
                   textView.setTextColor(color);
                   textView.setTextAppearance(com.belroria.sharedstyles.R.style.B2)
               }.also { snack ->

                  snack.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            override fun onDismissed(transientBar: Snackbar?, event: Int) {
                                // If the undo action was pressed, undoDelete has already run, so
                                // nothing is deleted. Any other dismissal, such as a timeout, a
                                // swipe or replacement by another snackbar, commits the deletion
                                // through the listener.
                                if (event == DISMISS_EVENT_ACTION) {
                                    super.onDismissed(transientBar, event)
                                } else {
                                    mListener?.deleteSavedPlace(itemToDelete)
                                }
                            }
                        }
                  )}.show();
        }
    }

    private fun undoDelete() {
        mRecentlyDeletedItem?.also {
            // The place is reinserted at its old list index, and the notification uses that index
            // plus one for the title row.
            savedPlaces?.add(mRecentlyDeletedItemPosition, it);
            notifyItemInserted(mRecentlyDeletedItemPosition+1);
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TITLE_TYPE else PLACE_TYPE
    }

    companion object {
        private const val TITLE_TYPE = 0
        private const val PLACE_TYPE = 1
    }

    inner class TitleViewHolder (mView: View) : RecyclerView.ViewHolder(mView){
        val tvTitle : TextView = mView.findViewById(com.gallara.mobileapp.R.id.tv_title)
    }
}
