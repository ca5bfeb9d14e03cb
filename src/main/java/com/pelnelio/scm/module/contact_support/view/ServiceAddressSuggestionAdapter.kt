package com.pelnelio.scm.module.contact_support.view

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.module.contact_support.model.Programs
import com.pelnelio.scm.module.outage.model.Place
import com.pelnelio.scmimageloadinglib.helper.ImageLoaderCallback
import com.pelnelio.scmimageloadinglib.helper.SCMImageLoader
import com.pelnelio.scmimageloadinglib.view.SCMImageView

import java.util.ArrayList

/**
 * Adapter class for displaying a list of programs in a RecyclerView.
 *
 * @param context The context in which the adapter operates.
 * @param addressList The list of programs to display.
 * @param itemClickListener The listener for item click events.
 */

class ServiceAddressSuggestionAdapter(
    val context: Context,
    private val addressList:ArrayList<Programs>,
    val itemClickListener: OnItemClickListener? = null
) : RecyclerView.Adapter<ServiceAddressSuggestionAdapter.ViewHolder>() {
    val mInflater: LayoutInflater

    /**
     * One inflater is created per adapter and reused for every row.
     */
    init {
        this.mInflater = LayoutInflater.from(context)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        addressList.get(position).let { holder.bindData(it) }
    }

    override fun getItemCount(): Int {
        return addressList.size
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent an item.
     *
     * @param parent The ViewGroup into which the new view will be added after it is bound to an adapter position.
     * @param viewType The view type of the new view.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        val view = mInflater.inflate(
           R.layout.option_item_view_programs,
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * Interface definition for a callback to be invoked when an item is clicked.
     */
    interface OnItemClickListener {
        fun onItemClick(place: Place)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rlCheckView: View? = itemView.findViewById(R.id.rlCheckView)
        val tvSubtitle: TextView = itemView.findViewById(R.id.tvSubtitle)
        val tvOptionTitle: TextView = itemView.findViewById(R.id.tvOptionTitle)
        /**
         * bindData dereferences this and tvLearnMoreId with !!, so the layout must contain both
         * views.
         */
        val imageViewId: SCMImageView? = itemView.findViewById(R.id.imageViewId)
        val tvLearnMoreId: TextView? = itemView.findViewById(R.id.tvLearnMoreId)


        fun bindData(place: Programs) {
            // A non-empty learnMoreUrl takes priority, and the whole "Learn More" text opens it as
            // a document titled with the help-and-support label.
            if (place.learnMoreUrl.isNonEmptyString()) {
                tvLearnMoreId?.text = "Learn More"
                Utility.makeClickableSpan(
                    tvLearnMoreId!!,
                    "Learn More",
                    "Learn More",
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            // The context is read when the span is clicked, not when it is bound,
                            // so a view detached by then opens nothing.
                            tvLearnMoreId?.context?.let {
                                Utility.openPDFWithUrl(
                                    it, place.learnMoreUrl,
                                    Utility.getLabelText(R.string.ML_Help_Support)
                                )
                            }
                        }
                    })

            }else{
                // With no general link, the text shows two links: "Virginia" opens learnMoreUrlVA
                // and "North Carolina" opens learnMoreUrlNC, each in the external browser.
                tvLearnMoreId?.text = "Learn More Virginia / North Carolina"
                Utility.makeClickableSpan(
                    tvLearnMoreId!!,
                    "Learn More Virginia / North Carolina",
                    "Virginia",
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            NavigationUtils.openExternalBrowser(place.learnMoreUrlVA)
                        }
                    })
                // This targets the same full text as the span above, but a different substring, so
                // each state name is matched separately.
                Utility.makeClickableSpan(
                    tvLearnMoreId!!,
                    "Learn More Virginia / North Carolina",
                    "North Carolina",
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            NavigationUtils.openExternalBrowser(place.learnMoreUrlNC)
                        }
                    })

            }

            tvOptionTitle.text = place.title
            tvSubtitle.text = place.subTitle
            // Every bind loads the image again, and the same placeholder is shown while it loads
            // and when it fails.
            SCMImageLoader.with(itemView.context).loadImageFromWeb(
                Uri.parse(place.imageUrl)!!,
                "",imageView = imageViewId!!,
                placeholder = R.drawable.placeholder,
                error = R.drawable.placeholder,callback = object : ImageLoaderCallback{
                    override fun onImageLoadFailed() {

                    }

                    override fun onImageLoadSuccess() {

                    }
                },
                scaleType = 1)
        }
    }
}
