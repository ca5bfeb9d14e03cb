/*
 * Shows a list of service requests, one cell per RequestTrackerData entry. onCreateViewHolder
 * inflates the cell layout, and onBindViewHolder passes the item at each position to the holder's
 * bindData. bindData fills the text, uses checkStatus to pick a status background, and shows or
 * hides the edit and cancel buttons. Button taps go to the RequestTrackerCallbacks passed in,
 * along with the bound item. Items are read from requestTrackerList by position and size, so any
 * change to that list needs the usual RecyclerView notify call before the screen reflects it.
 */
package com.pelnelio.scm.module.service.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.service.model.RequestTrackerData
import java.util.Locale

class RequestTrackerAdapter(
    val mContext: Context,
    val requestTrackerList: ArrayList<RequestTrackerData>,
    val requestTrackerCallbacks: RequestTrackerCallbacks
) : RecyclerView.Adapter<RequestTrackerAdapter.RequestTrackerViewHolder>() {

    /**
     * Built once from mContext and reused for every cell this adapter inflates.
     */
    private var mInflater: LayoutInflater = LayoutInflater.from(mContext)


    override fun onBindViewHolder(holder: RequestTrackerViewHolder, position: Int) {
        holder.bindData(requestTrackerList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestTrackerViewHolder {
        // The parent is passed so the cell's XML layout params apply, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        val view: View = mInflater.inflate(R.layout.request_tracker_list_cell, parent, false)
        return RequestTrackerViewHolder(view)
    }

    /**
     * Groups a status code into 1, 2 or 0 after clean and a Locale.ROOT lowercase, so the device
     * language does not change the match. For example, "Scheduled" becomes "scheduled" and gives
     * 1, "COMPLETED" gives 2, and "CANCELLED" gives 0.
     */
    private fun checkStatus(data: RequestTrackerData): Int {
        return when (clean(data.serviceOrderStatusCode).lowercase(Locale.ROOT)) {

            "on hold",
            "en route",
            "scheduled" ->
                1
            "arrived",
            "completed" ->
                2
            else ->
                0
        }
    }

    override fun getItemCount(): Int {
        return requestTrackerList.size

    }

    /**
     * Inner so that bindData can reach mContext, checkStatus and requestTrackerCallbacks.
     */
    inner class RequestTrackerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val tvTitleRequest = itemView.findViewById<SCMTextView>(R.id.tvTitleRequest)
        private val llStatus = itemView.findViewById<LinearLayout>(R.id.llStatus)
        private val tvStatus = itemView.findViewById<SCMTextView>(R.id.tv_status)

        private val tvServiceAddressValue =
            itemView.findViewById<SCMTextView>(R.id.tvServiceAddressValue)
        private val tvScheduledDateValue =
            itemView.findViewById<SCMTextView>(R.id.tvScheduledDateValue)
        private val scheduledDateDivider =
            itemView.findViewById<View>(R.id.scheduled_date_divider)
        private val scheduledTimeRL =
            itemView.findViewById<RelativeLayout>(R.id.scheduled_time_rl)
        private val tvRequestedBy =
            itemView.findViewById<SCMTextView>(R.id.tvRequestedBy)
        private val tvServiceDesc =
            itemView.findViewById<SCMTextView>(R.id.tvServiceDesc)
        private val btnEditRequest =
            itemView.findViewById<TextView>(R.id.btnEditRequest)
        private val btnCancelRequest =
            itemView.findViewById<TextView>(R.id.btnCancelRequest)
        private val llCancelEditId =
            itemView.findViewById<LinearLayout>(R.id.llCancelEditId)

        /**
         * Holders are recycled, so every view this sets is reset on each bind. The exception is
         * that title, description and the scheduled row are only set for order types SOTN and
         * SOTF, and other order types keep what those views already held.
         */
        fun bindData(requestTrackerData: RequestTrackerData, position: Int) {

            if (requestTrackerData.orderType.equals("SOTN", ignoreCase = true)) {
                tvTitleRequest.text = "Start Service Request"
                tvServiceDesc.text =
                    Utility.getLabelText(R.string.start_service_tracker_desc)
                scheduledDateDivider.makeVisible()
                scheduledTimeRL.makeVisible()
            } else if (requestTrackerData.orderType.equals("SOTF", ignoreCase = true)) {
                tvTitleRequest.text = "Stop Service Request"
                tvServiceDesc.text =
                    Utility.getLabelText(R.string.stop_service_tracker_desc)
                scheduledDateDivider.makeVisible()
                scheduledTimeRL.makeVisible()
            }

            tvServiceAddressValue.text = requestTrackerData.toString()
            // Reformats the scheduled date between the "MM/dd/yyyy" and "MM-dd-yyyy" patterns and
            // adds a "Date: " prefix.
            tvScheduledDateValue.text =
                "Date: ${SCMDateUtils.convertStringToGivenDateFormat(requestTrackerData.serviceOrderScheduledDate, "MM/dd/yyyy", "MM-dd-yyyy")}"
            tvStatus.text = requestTrackerData.serviceOrderStatusDescription
            tvRequestedBy.text = requestTrackerData.name

            llStatus?.makeVisible()

            // Branches are tried in order. Group 1 gets yellow, and group 2 gets green and hides
            // the divider. "CANCELLED" falls into group 0 in checkStatus, so it needs its own
            // string check here before the blue default.
            if (checkStatus(requestTrackerData) == 1) {
                tvStatus.text = requestTrackerData.serviceOrderStatusCode
                llStatus.background =
                    mContext.getDrawable(R.drawable.status_bg_yellow)
            } else if (checkStatus(requestTrackerData) == 2) {
                tvStatus.text = requestTrackerData.serviceOrderStatusCode
                llStatus.background =
                    mContext.getDrawable(R.drawable.status_bg_green)
                scheduledDateDivider.makeGone()
                scheduledTimeRL.makeVisible()
            } else if (requestTrackerData.serviceOrderStatusCode.equals(
                    "CANCELLED",
                    ignoreCase = true
                )
            ) {
                tvStatus.text = requestTrackerData.serviceOrderStatusCode
                llStatus.background =
                    mContext.getDrawable(R.drawable.status_bg_cancelled)
                scheduledDateDivider.makeGone()
                scheduledTimeRL.makeVisible()
            } else {
                tvStatus.text = requestTrackerData.serviceOrderStatusCode
                llStatus.background =
                    mContext.getDrawable(R.drawable.status_bg_blue)
            }


            // Edit and cancel are shown only when changeAllowed is true and the status is in group
            // 1. For example, "En Route" with changeAllowed true shows them, while "Arrived" hides
            // them. The explicit makeGone clears what a recycled cell may have shown.
            if (requestTrackerData.changeAllowed && checkStatus(requestTrackerData) == 1) {
                llCancelEditId.makeVisible()
            } else {
                llCancelEditId.makeGone()
            }

            // Listeners are set again on each bind so a tap reports this cell's current item, not
            // one from an earlier bind.
            btnEditRequest.setOnClickListener {
                requestTrackerCallbacks.onEditRequest(requestTrackerData)
            }
            btnCancelRequest.setOnClickListener {
                requestTrackerCallbacks.onCancelRequest(requestTrackerData)
            }
        }
    }

    /**
     * Implemented by the adapter's host, which receives the tapped item and decides what edit or
     * cancel does.
     */
    interface RequestTrackerCallbacks {
        fun onEditRequest(requestTrackerData: RequestTrackerData)
        fun onCancelRequest(requestTrackerData: RequestTrackerData)
    }
}
