/*
 * Lists reported outage requests in a RecyclerView, one row per OutageTrackRequest, in list order.
 * Each row maps the request's event type and status codes to localized labels, reformats the
 * report timestamp, and shows either the reference number or a not-available label. Taps go to
 * FragmentCallBack.onCellClick. For requests with data the whole row is tappable; for requests
 * flagged isEmptyVie only the confirm button is. The adapter reads the caller's list directly, so
 * the caller must notify the adapter after changing that list.
 */
package com.pelnelio.scm.module.outage.view.adapterdelegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.outage.model.OutageTrackRequest
import com.pelnelio.scm.module.outage.view.OutageActivity
import java.util.ArrayList


class OutageTrackerAdapter(
    val mContext: Context,
    val requestTrackerList: ArrayList<OutageTrackRequest>,
    val callBackListner: FragmentCallBack
) :
    RecyclerView.Adapter<OutageTrackerAdapter.RequestTrackerViewHolder>() {
    /**
     * Set once in init from mContext and reused for every row inflation.
     */
    private var mInflater: LayoutInflater
    /**
     * Looks up the request by adapter position. Positions stay in range because getItemCount reads
     * the size of this same list.
     */
    override fun onBindViewHolder(holder: RequestTrackerViewHolder, position: Int) {
        val requestTrackerData = requestTrackerList[position]
        holder.bindData(requestTrackerData, position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestTrackerViewHolder {
        val view =
            mInflater.inflate(R.layout.outage_request_tracker_list_cell, parent, false)
        return RequestTrackerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return requestTrackerList.size
    }

    /**
     * Implemented by the hosting screen. The same method serves both the row tap and the confirm
     * button.
     */
    interface FragmentCallBack {
        fun onCellClick(requestTrackerData: OutageTrackRequest)
    }

    /**
     * Declared inner so the holder can reach callBackListner. Its views are looked up once per
     * holder and reused across binds.
     */
    inner class RequestTrackerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val tvWorkOrderId = itemView.findViewById<TextView>(R.id.tvWorkOrderId)
        private val llCellId = itemView.findViewById<LinearLayout>(R.id.llCellId)
        private val tvCancelId = itemView.findViewById<SCMTextView>(R.id.tvCancelId)
        private val btnConfirmOutageId =
            itemView.findViewById<SCMTextView>(R.id.btnConfirmOutageId)
        private val tvReported = itemView.findViewById<SCMTextView>(R.id.tvReported)
        private val tvEvenType = itemView.findViewById<SCMTextView>(R.id.tvEvenType)
        private val tvDate = itemView.findViewById<SCMTextView>(R.id.tvDate)
        fun bindData(requestTrackerData: OutageTrackRequest, position: Int) {
            // Full maps to the full-outage label. Partial and any unrecognised code both get the
            // half-outage label.
            tvEvenType.setText(
                if (requestTrackerData.eventType == OutageActivity.EventType.Full.value) Utility.getLabelText(
                    R.string.ML_Full_Outage
                ) else if (requestTrackerData.eventType == OutageActivity.EventType.Partial.value) Utility.getLabelText(
                    R.string.ML_Half_Outage
                ) else Utility.getLabelText(R.string.ML_Half_Outage)
            )
            // Status codes map to the Reported, Active, Closed or Cancelled labels. Any other code
            // falls back to the generic outage-reported label.
            tvReported.setText(
                if (requestTrackerData.status == OutageActivity.OutageStatus.Reported.value) Utility.getLabelText(
                    R.string.ML_Reported
                ) else if (requestTrackerData.status == OutageActivity.OutageStatus.Active.value) Utility.getLabelText(
                    R.string.ML_Active
                ) else if (requestTrackerData.status == OutageActivity.OutageStatus.Closed.value) Utility.getLabelText(
                    R.string.ML_Closed
                ) else if (requestTrackerData.status == OutageActivity.OutageStatus.Cancelled.value) Utility.getLabelText(
                    R.string.ML_Cancelled
                ) else Utility.getLabelText(R.string.ML_Outage_Reported)
            )
            // Converts the stored timestamp, a 24-hour time with milliseconds, into month/day/year
            // with a 12-hour clock and an AM/PM marker.
            tvDate.setText(
                SCMDateUtils.convertStringToGivenDateFormat(
                    requestTrackerData.dateReported, "yyyy-MM-dd HH:mm:ss.SSS",
                    "MM/dd/yyyy, h:mm a", true
                )
            )
            // When isNonEmptyString holds, the work order label and the reference number are
            // joined with a space. Otherwise the not-available label is shown.
            tvWorkOrderId.text =
                if (requestTrackerData.referenceNumber.isNonEmptyString()) "${
                    Utility.getLabelText(
                        R.string.ML_work_order_number
                    )
                } ${requestTrackerData.referenceNumber}" else Utility.getLabelText(
                    R.string.ML_NA_
                )
            // Cells without data are not opened from the row itself
            llCellId.setOnClickListener {
                if (!requestTrackerData.isEmptyVie) {
                    callBackListner.onCellClick(requestTrackerData)
                }
            }


            // Visibility is set in both branches because holders are recycled. A row reused after
            // showing an empty request would otherwise keep the button visible. The button's
            // listener stays attached once set, but the button is hidden for rows with data.
            if (requestTrackerData.isEmptyVie){
                btnConfirmOutageId?.makeVisible()
                btnConfirmOutageId.setOnClickListener {
                    callBackListner.onCellClick(requestTrackerData)
                }
            }else{
                btnConfirmOutageId?.makeGone()
            }

        }

        /**
         * Runs once per holder, after the property initializers, so llCellId has already been
         * found.
         */
        init {
            llCellId.setForegroundRipple()
        }
    }

    /**
     * Runs after the constructor properties are assigned, so mContext is available here.
     */
    init {
        mInflater = LayoutInflater.from(mContext)
    }
}
