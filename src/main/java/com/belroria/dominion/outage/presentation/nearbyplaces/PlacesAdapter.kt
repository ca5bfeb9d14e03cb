/*
 * Builds a RecyclerView list of nearby places with a disclaimer row first, followed either by one
 * no-results row or by one row per place and an optional spinner row at the end. getItemCount,
 * getItemViewType, onBindViewHolder and the place click handler all derive positions from places
 * and spinnerVisible, and each one offsets by one for the disclaimer row. Replacing places redraws
 * everything, while toggling the spinner only inserts or removes its row. Place rows forward the
 * tapped model to listener, and the disclaimer row switches between short and long text read from
 * nearbyPlaces.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallara.mobileapp.databinding.ListItemNearbyPlacesBinding
import com.belroria.dominion.outage.domain.NearbyPlaces
import com.belroria.dominion.outage.presentation.extensions.getColorCompat
import com.belroria.dominion.outage.presentation.model.PlaceModel

class PlacesAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by the no-results row on bind and by the disclaimer row when it is created or tapped;
     * assigning it does not refresh any rows.
     */
    var nearbyPlaces: NearbyPlaces? = null
    /**
     * Kept on the adapter rather than the holder, so the expanded state outlives any one
     * disclaimer holder.
     */
    var disclaimerExpanded = false
    /**
     * A new list changes the row count and every position, so the whole list is redrawn.
     */
    var places: List<PlaceModel>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var listener: PlaceClickListener? = null
    var spinnerVisible = false
        set(value) {
            field = value
            // The spinner sits at position size + 1, right after the last place; for example, 3
            // places put it at 4. With a null or empty list no spinner row is counted, so no
            // change is notified.
            places?.let {
                if (it.isNotEmpty()) {
                    if (value) {
                        notifyItemInserted(it.size + 1)
                    } else {
                        notifyItemRemoved(it.size + 1)
                    }
                }
            }
        }

    private val SPINNER_TYPE = 1
    private val DISCLAIMER_TYPE = 2
    private val NO_RESULTS_TYPE = 3
    private val PLACE_TYPE = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PLACE_TYPE) {
            val binding = ListItemNearbyPlacesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlaceViewHolder(binding)
        } else if (viewType == SPINNER_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(
                com.gallara.oneapp.R.layout.list_item_spinner,
                parent,
                false
            )
            SpinnerViewHolder(view)
        } else if (viewType == NO_RESULTS_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(
                com.gallara.oneapp.R.layout.list_item_nearby_no_results,
                parent,
                false
            )
            NoResultsHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                com.gallara.oneapp.R.layout.list_item_disclaimer,
                parent,
                false
            )
            DisclaimerViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // The disclaimer always adds one row, and a visible spinner adds a second.
        val extraCount = when {
            spinnerVisible -> 2
            else -> 1
        }
        // A null or empty list yields 2 rows, the disclaimer and no-results; for example, 3 places
        // with the spinner visible give 3 + 2 = 5.
        return places?.let { if (it.isNotEmpty()) it.size + extraCount else 2 } ?: 2
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> DISCLAIMER_TYPE
            position == 1 && (places == null || places!!.isEmpty())  -> NO_RESULTS_TYPE
            // Any position past the last place is the spinner; with 3 places that is position 4.
            position > (places?.size ?: 0) -> SPINNER_TYPE
            else -> PLACE_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlaceViewHolder) {
            // Subtracting one skips the disclaimer at position 0. Spinner and disclaimer holders
            // are not bound here, and the disclaimer fills itself in when it is created.
            holder.bind(places!![position - 1])
        } else if (holder is NoResultsHolder) {
            holder.tvDescription.text = nearbyPlaces?.noResultsDescription
            holder.tvTitle.text = nearbyPlaces?.noResultsTitle
        }
    }

    inner class SpinnerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface PlaceClickListener {
        fun onCallClick(model: PlaceModel)
        fun onMoreClick(model: PlaceModel)
        fun onPlaceClick(model: PlaceModel)
    }

    inner class PlaceViewHolder(val binding: ListItemNearbyPlacesBinding)
        : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener { view ->
                    onViewClick(view)
                }
                // The call and more buttons share one handler with the row, and onViewClick tells
                // them apart by view id.
                binding.root.findViewById<ImageButton>(com.gallara.mobileapp.R.id.iv_call).setOnClickListener { view ->
                    onViewClick(view)
                }
                binding.root.findViewById<ImageButton>(com.gallara.mobileapp.R.id.iv_more).setOnClickListener { view ->
                    onViewClick(view)
                }
            }
            private fun onViewClick(view: View) {
                // adapterPosition is read at click time so it reflects the row's current position;
                // subtracting one gives the index in places.
                val i = adapterPosition - 1
                if (i >= 0 && i <= (places?.size ?: 0)) {
                    places?.get(i)?.let { model: PlaceModel ->
                        when (view.id) {
                            com.gallara.oneapp.R.id.iv_more -> listener?.onMoreClick(model)
                            com.gallara.oneapp.R.id.iv_call -> listener?.onCallClick(model)
                            else -> listener?.onPlaceClick(model)
                        }
                    }
                }
            }
            fun bind(model: PlaceModel) {
                binding.place = model
                binding.executePendingBindings()
            }
        }

    inner class NoResultsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_title)
        val tvDescription = view.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_description)
    }

    inner class DisclaimerViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The text is set here with the current state because onBindViewHolder never touches
            // this row; if nearbyPlaces is null at this point, the row stays empty until it is
            // tapped.
            updateDisclaimer(disclaimerExpanded)
            view.setOnClickListener {
                disclaimerExpanded = !disclaimerExpanded
                updateDisclaimer(disclaimerExpanded)
            }
        }
        fun updateDisclaimer(expanded: Boolean) {
            nearbyPlaces?.let {
                val description = if (expanded) {
                    it.resultDescriptionLong
                } else {
                    it.resultDescriptionShort
                }
                val toggleText = if (expanded) it.resultDescriptionHideText else it.resultDescriptionShowText
                // The trailing space is the character covered by the expand/collapse icon span
                val text = "$description $toggleText "
                val spannableText = SpannableString(text)
                val image =
                    if (expanded) context.getDrawable(com.gallara.oneapp.R.drawable.ic_expand_less)
                    else context.getDrawable(com.gallara.oneapp.R.drawable.ic_expand_more)
                image?.let { drawable ->
                    drawable.setBounds(0, 0, view.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_disclaimer).textSize.toInt(), view.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_disclaimer).textSize.toInt())
                    ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM).apply {
                        drawable.setTint(context.getColorCompat(com.belroria.sharedstyles.R.color.dominionBlue))
                        // The icon covers only the final space, characters 8 to 9 in the example.
                        spannableText.setSpan(this, text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The color runs from the first occurrence of the toggle text to the end,
                        // covering both the toggle text and the icon, characters 4 to 9 in the
                        // example.
                        spannableText.setSpan(ForegroundColorSpan(context.getColorCompat(com.belroria.sharedstyles.R.color.dominionBlue)), text.indexOf(toggleText), text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    view.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_disclaimer).text = spannableText
                }
            }
        }
    }
}
