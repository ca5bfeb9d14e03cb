/*
 * Shows a list of service accounts in a RecyclerView, one card per ServiceAddress.
 * onCreateViewHolder inflates the cell layout once per holder, and onBindViewHolder passes the
 * item at that position and the adapter's current listener to MyViewHolder.bindData. bindData then
 * sets every badge, text and click handler for that row. Taps go to the ServiceAddressListener:
 * switching to another account asks for confirmation first, while the address container opens the
 * address details directly.
 */
package com.pelnelio.scm.module.switch_account.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.copyToClipboard
import com.pelnelio.scm.application.utils.getCleanedString
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.application.widget.SCMRadioButton
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.module.switch_account.listener.ServiceAddressListener
import org.json.JSONObject

/**
 * The list is held by reference and read on every bind and count, so changing it afterwards needs
 * the usual RecyclerView notify calls before rows reflect it.
 */
class ServiceAccountListAdapter(
        mContext: Context,
        val serviceAccountList: ArrayList<ServiceAddress>
) : RecyclerView.Adapter<ServiceAccountListAdapter.MyViewHolder>() {

    /**
     * Views are looked up once per holder and kept nullable, so any id missing from the inflated
     * layout is skipped by the safe calls instead of failing.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val llAccountDetail: View? = itemView.findViewById(R.id.llAccountDetail)
        private val rbAccountDetail: SCMRadioButton? = itemView.findViewById(R.id.rbAccountDetail)
        private val tvTitle: TextView? = itemView.findViewById(R.id.tvTitle)
        private val tvHeaderAccountNumber: TextView? = itemView.findViewById(R.id.tvHeaderAccountNumberValue)
        private val tvAccountAddress: TextView? = itemView.findViewById(R.id.tvAccountAddress)
        private val tvMailingAddress: TextView? = itemView.findViewById(R.id.tvMailingAddress)
        private val tvPaperlessBillingStatus: TextView? = itemView.findViewById(R.id.tvPaperlessBillingStatus)
        private val tvPaperlessLabel: TextView? = itemView.findViewById(R.id.tvPaperlessLabel)
        private val lblRole: TextView? = itemView.findViewById(R.id.lblRole)
        private val tvRole: TextView? = itemView.findViewById(R.id.tvRole)
        private val tvDefault: TextView? = itemView.findViewById(R.id.tvDefault)
        private val tvCoAppName: TextView? = itemView.findViewById(R.id.tvCoAppName)
        private val tvCustomerName: TextView? = itemView.findViewById(R.id.tvCustomerName)
        private val clAddressContainer: View? = itemView.findViewById(R.id.clAddressDetail)
        private val icMore: IconTextView? = itemView.findViewById(R.id.icMore)
        private val tvMakeLocalDefault: TextView? = itemView.findViewById(R.id.tvMakeLocalDefault)
        private val newAccountIndicator: View? = itemView.findViewById(R.id.lblNewAccount)
        /**
         * Holders are recycled, so each view's visibility, text and listener is set on every path;
         * otherwise a row could keep state from the item it showed before.
         */
        fun bindData(serviceAddress: ServiceAddress, position: Int, serviceAddressListener: ServiceAddressListener?){
            if (serviceAddress.isDefaultAccount) {
                tvDefault?.text = " Default"
                tvDefault?.makeVisible()
                // On a rectangle, a corner radius of 100 rounds the ends of the short badge into a
                // pill shape.
                tvDefault?.background = DrawableBuilder()
                    .shape(GradientDrawable.RECTANGLE)
                    .cornerRadius(100)
                    .solidColor(itemView.context.getColor(R.color.huc_color))
                    .build()
            } else {
                tvDefault?.makeGone()
            }

            if (serviceAddress.isNew) {
                newAccountIndicator?.makeVisible()
            } else {
                newAccountIndicator?.makeGone()
            }

            if (serviceAddress.isLocalDefault) {
                tvMakeLocalDefault?.makeGone()
            } else {
                tvMakeLocalDefault?.makeGone()
                tvMakeLocalDefault?.makeUnderLine()
            }

            tvCustomerName?.text = serviceAddress.customerName.toString()
            tvCoAppName?.text = Utility.getLabelText(R.string.ML_CoAppName) + ": " + serviceAddress.coAppName

            // Three outcomes: paperLess true shows Enrolled, paperLess false with a non-empty
            // paperLessStatus shows Not Enrolled, and anything else hides both the label and the
            // value.
            if (serviceAddress.paperLess) {
                tvPaperlessLabel?.makeVisible()
                tvPaperlessBillingStatus?.makeVisible()
                tvPaperlessBillingStatus?.text = Utility.getLabelText(R.string.ML_Enrolled)
            } else if (serviceAddress.paperLessStatus.isNonEmptyString()) {
                tvPaperlessLabel?.makeVisible()
                tvPaperlessBillingStatus?.makeVisible()
                tvPaperlessBillingStatus?.text = Utility.getLabelText(R.string.ML_NotEnrolled)
            } else {
                tvPaperlessLabel?.makeGone()
                tvPaperlessBillingStatus?.makeGone()
            }

            tvCustomerName?.makeGone()
            if (serviceAddress.coAppName.isNonEmptyString()) {
                tvCoAppName?.makeVisible()
            } else {
                tvCoAppName?.makeGone()
            }

            // The radio button's checked state follows isLocalDefault even though the button is
            // hidden in both nickname branches below.
            rbAccountDetail?.isChecked = serviceAddress.isLocalDefault
            // The cleaned nickname replaces the customer name set earlier. For example, a blank
            // nickname becomes "My Home" in both the title and the customer name view, while
            // "Cabin" shows as "Cabin".
            var nickName = serviceAddress.accountNickName.getCleanedString()
            if (nickName.isEmptyString()) {
                rbAccountDetail?.makeGone()
                tvCustomerName?.makeGone()
                nickName = "My Home"
            } else {
                rbAccountDetail?.makeGone()
                tvCustomerName?.makeVisible()
            }
            tvCustomerName?.text = nickName
            tvTitle?.text = nickName

            tvHeaderAccountNumber?.text = serviceAddress.serviceAccountNumber.toString()
            // The text is read back after it is assigned, so the value passed to copyToClipboard
            // matches what is displayed.
            tvHeaderAccountNumber?.copyToClipboard((tvHeaderAccountNumber as TextView).text.toString())
            // The service address line relies entirely on ServiceAddress.toString for its
            // formatting.
            tvAccountAddress?.text = serviceAddress.toString()
            // mailingAddress must be a JSON object string; the JSONObject constructor throws
            // JSONException on anything else, and that exception would leave bindData.
            tvMailingAddress?.text = MailingAddress.mapWithJson(JSONObject(serviceAddress.mailingAddress)).toString()

            // When the role is empty, both the label and the value are hidden so no bare "Role"
            // caption appears.
            val role = serviceAddress.roleName
            if (role.isEmptyString()){
                tvRole?.makeGone()
                lblRole?.makeGone()
            } else {
                tvRole?.makeVisible()
                lblRole?.makeVisible()
                tvRole?.text = role
            }
            // Only accounts other than the current default can be switched to
            if (serviceAddress.serviceAccountNumber !=
                Utility.getDefaultServiceAddress()?.serviceAccountNumber) {
                // If getDefaultServiceAddress returns null, the comparison is against null, so
                // every row with a non-null account number becomes switchable.
                llAccountDetail?.setOnClickListener {
                    val msg = Utility.getLabelText(R.string.ML_are_you_sure_you_want_to_switch_accounts)
                    // The view's context is cast to Activity, so this cell must be inflated from
                    // an Activity context or the cast throws.
                    SCMAlertDialog.showDialog(
                        message = msg, activity = llAccountDetail?.context as Activity,
                        title = "Confirmation",
                        positiveTitle = Utility.getLabelText(R.string.ML_EFFICIENCY_Yes),
                        positiveListener = {
                            serviceAddressListener?.onAddressSelectedForDefault(serviceAddress)
                        },
                        negativeTitle = Utility.getLabelText(R.string.ML_CancelESNo)
                    )
                }
            } else {
                // The handler is cleared explicitly so a recycled holder cannot keep a switch
                // action on the current default account.
                llAccountDetail?.setOnClickListener(null)
            }
            // This path calls the same callback as the dialog's positive button but skips the
            // confirmation step.
            tvMakeLocalDefault?.setOnClickListener {
                serviceAddressListener?.onAddressSelectedForDefault(serviceAddress)
            }
            llAccountDetail?.setForegroundRipple()
            clAddressContainer?.setForegroundRipple()
            // This handler only opens details and does not switch accounts.
            clAddressContainer?.setOnClickListener {
                serviceAddressListener?.showAddressDetail(serviceAddress)
            }
        }
    }

    /**
     * Built once from the constructor's context and reused for every inflation.
     */
    private var mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Read at bind time, so it must be set before rows bind; while it is null, taps do nothing
     * because of the safe calls.
     */
    var serviceAddressListener: ServiceAddressListener? = null
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindData(serviceAccountList[position], position, this.serviceAddressListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself, and the parent is still
        // passed so the layout params resolve.
        val view = mInflater.inflate(R.layout.service_account_list_cell, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return serviceAccountList.size
    }

}
