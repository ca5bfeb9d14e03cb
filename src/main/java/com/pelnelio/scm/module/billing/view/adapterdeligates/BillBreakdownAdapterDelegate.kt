/*
 * Renders one bill-breakdown card inside a delegate-driven RecyclerView for every list item that
 * is a MyAdapterDelegateModule.ModuleData. onCreateViewHolder inflates the card through the
 * module's init and wraps it in a ModuleViewHolder. onBindViewHolder casts the item and the
 * holder, then calls the module's bindData. bindData finds the card's views again, formats amounts
 * and dates, switches between PIPP and regular rows, wires the view-bill button to the callback,
 * and fills a nested list of other bills for the same invoice. One lazily created module is shared
 * by every holder of this delegate, so its view fields always point at the card bound most
 * recently.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.OtherBillsData

/**
 * Both listeners are optional; when callback is null the view-bill click does nothing, and
 * otherBillListener is passed unchanged to every nested other-bill delegate.
 */
class BillBreakdownAdapterDelegate(
    private var callback: BillingCallback?, private var otherBillListener: OtherBillItemAdapterDelegate.OtherBillListener?
) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Created on first use and handed to every ModuleViewHolder, so all holders share the same
     * view fields; each bind overwrites them.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    /**
     * Claims a position only for this ModuleData type, leaving other item types to the other
     * delegates registered with the manager.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }


    /** For onCreateViewHolder **/
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The card is inflated without being attached to parent, because RecyclerView attaches
        // item views itself.
        return with(module) { ModuleViewHolder(init(LayoutInflater.from(parent.context), parent), module) }
    }

    /**
     * Payloads are ignored and every bind redraws the whole card; both casts assume the holder
     * came from this delegate and that isForViewType accepted the item.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        with(holder as ModuleViewHolder) {
            (items[position] as MyAdapterDelegateModule.ModuleData).let { bindData(it, callback, otherBillListener) }
        }
    }

    /**
     * cleanUp acts on the module's current fields, which belong to the most recently bound card
     * rather than necessarily this holder's view.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        with(holder as ModuleViewHolder) { cleanUpUI() }
    }
    /**
     * Keeps no view references of its own; each call passes this holder's itemView to the shared
     * module.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData,callback:BillingCallback?, otherBillListener: OtherBillItemAdapterDelegate.OtherBillListener?) {
            with(module) { bindData(itemView, data,callback,otherBillListener) }
        }

        fun cleanUpUI() {
            with(module) { cleanUp() }
        }
    }
    /**
     * Each view field is nullable and filled by findViewById on the card being bound; an id
     * missing from the layout leaves it null, and every use goes through a safe call.
     */
    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var tvAccountNumber: SCMTextView? = null
        private var tvBillCycle: SCMTextView? = null
        private var icShowInfo: View? = null
        private var btnViewBill: TextView? = null
        private var tvBillBreakdown: SCMTextView? = null

        private var previousBalanceContainer: View? = null
        private var tvPreviousBalance: SCMTextView? = null
        private var tvPreviousBalanceAmount: SCMTextView? = null


        private var paymentReceivedContainer: View? = null
        private var tvPaymentReceived: SCMTextView? = null
        private var tvPaymentReceivedAmount: SCMTextView? = null

        private var tvRemainingBalanceValue: SCMTextView? = null

        private var currentChargesContainer: View? = null
        private var tvCurrentCharges: SCMTextView? = null
        private var tvCurrentChargesAmount: SCMTextView? = null
        private var rcvOtherBills: RecyclerView? = null


        private var powerUsageContainer: View? = null
        private var tvPowerUsage: SCMTextView? = null
        private var tvPowerUsageAmount: SCMTextView? = null

        private var tvNextMeterReadValue: SCMTextView? = null

        private var powerChargesContainer: View? = null
        private var tvPowerCharges: SCMTextView? = null
        private var tvPowerChargesAmount: SCMTextView? = null

        private var totalAmountDueContainer: View? = null
        private var tvTotalAmountDue: SCMTextView? = null
        private var tvTotalAmountDueValue: SCMTextView? = null

        private var llRemainingBalance: View? = null

        private var llOnTimePipp: View? = null
        private var tvOnTimePippValue: SCMTextView? = null

        private var llTotalPippAmount: View? = null
        private var tvTotalPippAmountValue: SCMTextView? = null

        /**
         * Runs on every bind so the fields point at the current card; the header's right icon is
         * stored as icShowInfo, and the detailed-bill link is underlined and made visible each
         * time.
         */
        private fun bindViews(inflatedView: View) {
            this.inflatedView = inflatedView
            tvBillBreakdown = this.inflatedView?.findViewById(R.id.tvBillBreakdown)
            tvBillCycle = this.inflatedView?.findViewById(R.id.tvBillCycle)
            tvAccountNumber = this.inflatedView?.findViewById(R.id.tvAccountNumber)
            icShowInfo = this.inflatedView?.findViewById(R.id.tvHeaderRightIcon)
            btnViewBill = this.inflatedView?.findViewById(R.id.tvViewDetailedBill)
            btnViewBill?.makeUnderLine()
            btnViewBill?.makeVisible()
            previousBalanceContainer = this.inflatedView?.findViewById(R.id.llPreviousBalance)
            tvPreviousBalance = this.inflatedView?.findViewById(R.id.tvPreviousBalance)
            tvPreviousBalanceAmount = this.inflatedView?.findViewById(R.id.tvPreviousBalanceAmount)
            paymentReceivedContainer = this.inflatedView?.findViewById(R.id.llPaymentReceived)
            tvPaymentReceived = this.inflatedView?.findViewById(R.id.tvPaymentReceived)
            tvPaymentReceivedAmount = this.inflatedView?.findViewById(R.id.tvPaymentReceivedAmount)
            tvRemainingBalanceValue = this.inflatedView?.findViewById(R.id.tvRemainingBalanceValue)
            currentChargesContainer = this.inflatedView?.findViewById(R.id.llCurrentCharges)
            tvCurrentCharges = this.inflatedView?.findViewById(R.id.tvCurrentCharges)
            tvCurrentChargesAmount = this.inflatedView?.findViewById(R.id.tvCurrentChargesAmount)
            powerUsageContainer = this.inflatedView?.findViewById(R.id.llPowerUsage)
            tvPowerUsage = this.inflatedView?.findViewById(R.id.tvPowerUsage)
            tvPowerUsageAmount = this.inflatedView?.findViewById(R.id.tvPowerUsageAmount)

            tvNextMeterReadValue = this.inflatedView?.findViewById(R.id.tvNextMeterReadValue)

            powerChargesContainer = this.inflatedView?.findViewById(R.id.llPowerCharges)
            tvPowerCharges = this.inflatedView?.findViewById(R.id.tvPowerCharges)
            tvPowerChargesAmount = this.inflatedView?.findViewById(R.id.tvPowerChargesAmount)
            totalAmountDueContainer = this.inflatedView?.findViewById(R.id.llTotalAmountDue)
            tvTotalAmountDue = this.inflatedView?.findViewById(R.id.tvTotalAmountDue)
            tvTotalAmountDueValue = this.inflatedView?.findViewById(R.id.tvTotalAmountDueValue)
            rcvOtherBills = this.inflatedView?.findViewById(R.id.rcvOtherBills)

            llRemainingBalance = this.inflatedView?.findViewById(R.id.llRemainingBalance)

            llOnTimePipp = this.inflatedView?.findViewById(R.id.llOnTimePipp)
            tvOnTimePippValue = this.inflatedView?.findViewById(R.id.tvOnTimePippValue)


            llTotalPippAmount = this.inflatedView?.findViewById(R.id.llTotalPippAmount)
            tvTotalPippAmountValue = this.inflatedView?.findViewById(R.id.tvTotalPippAmountValue)
            // A new LinearLayoutManager is set on every bind, replacing any earlier one.
            rcvOtherBills?.layoutManager = LinearLayoutManager(inflatedView.context)
        }

        /**
         * Keeps only the OtherBillsData entries whose invoiceNumber equals invoiceId, then turns
         * every detail of those entries into one row; for example, two matching entries with 2 and
         * 3 details give 5 rows, and no match gives an empty list.
         */
        private fun updateOtherBills(invoiceId: String, otherFisBills: ArrayList<OtherBillsData>, otherBillListener: OtherBillItemAdapterDelegate.OtherBillListener?) {
            val otherFis = ArrayList<OtherBillsData>()

            otherFisBills.forEach {
                if (it.invoiceNumber == invoiceId) {
                    otherFis.add(it)
                }
            }
            val moduleList = ArrayList<AdapterDelegateModuleItem>()
            otherFis.forEach { otherfis ->
                otherfis.details.forEach {
                    moduleList.add(OtherBillItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                }
            }
            // A fresh manager and adapter are built on each bind, with the other-bill delegate
            // registered under view type 1.
            val delegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
            delegatesManager.addDelegate(1, OtherBillItemAdapterDelegate(otherBillListener))
            val adapter = BasicRecyclerViewAdapter(moduleList, delegatesManager)
            rcvOtherBills?.adapter = adapter
        }

        fun bindData(itemView: View, data: ModuleData, callback: BillingCallback?, otherBillListener: OtherBillItemAdapterDelegate.OtherBillListener?) {
            // Must come first so every later step writes into this card's views rather than the
            // previously bound one.
            bindViews(itemView)
            icShowInfo?.makeGone()
            // On the first bind the layout's own label is saved as a tag keyed by
            // R.id.tvAccountNumber. Later binds read that tag, so a recycled card shows "Account:
            // 12345" instead of "Account: 12345: 12345". A missing account number leaves only the
            // label and the colon.
            tvAccountNumber?.let {
                val label = it.getTag(R.id.tvAccountNumber) as? String
                    ?: it.text.toString().also { t -> it.setTag(R.id.tvAccountNumber, t) }
                it.text = label + ": " + (Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: "")
            }
            // Start and end dates are parsed with "MM/dd/yyyy hh:mm:ss", rewritten as "MMM dd,
            // yyyy" and joined by " - ", after each raw value goes through
            // Utility.checkEmptyDateLabel.
            tvBillCycle?.text = Utility.getLabelText(R.string.ML_PaymentBillPeriod) + ": " + SCMDateUtils.convertStringToGivenDateFormat(
              Utility.checkEmptyDateLabel(data.data.billPdStartStr),
                "MM/dd/yyyy hh:mm:ss",
                "MMM dd, yyyy"
            ) + " - " + SCMDateUtils.convertStringToGivenDateFormat(
              Utility.checkEmptyDateLabel(data.data.billPdEndStr),
                "MM/dd/yyyy hh:mm:ss",
                "MMM dd, yyyy"
            )
            tvPaymentReceived?.text = Utility.getLabelText(R.string.Payment_s_Received)
            tvPaymentReceivedAmount?.text = CurrencyUtils.formatCurrency(data.data.paymentReceivedDE)
            tvRemainingBalanceValue?.text = CurrencyUtils.formatCurrency(data.data.remainingBalanceDE)
            tvCurrentChargesAmount?.text = CurrencyUtils.formatCurrency(data.data.currentChargesDE)
            // The next meter read date uses a dash-separated source pattern, "MM-dd-yyyy", unlike
            // the bill period dates.
            tvNextMeterReadValue?.let {
                it.text = SCMDateUtils.convertStringToGivenDateFormat(
                   Utility.checkEmptyDateLabel(data.data.extension.nextMeterReadDate),
                    "MM-dd-yyyy",
                    "MMM dd, yyyy"
                )
            }
            // The usage value's toString is followed directly by "kWh" with no space.
            tvPowerUsageAmount?.let {
                it.text = data.data.extension.powerUsage.toString() + "kWh"
            }
            tvPowerChargesAmount?.text = CurrencyUtils.formatCurrency(data.data.extension.powerCharges)
            // For a reversed bill, revisedText starts with a space and one more is added before
            // it, so the label reads like "Total Account Balance  (Revised Bill)" with two spaces.
            if (data.data.isBbllreversalFlag) {
                val revisedText = " " + "(" + Utility.getLabelText(R.string.ML_Revised_Bill) + ")"
                tvTotalAmountDue?.apply {
                    text = Utility.getLabelText(R.string.ML_Total_Account_Balance) + " " + revisedText
                }

                // Passes the whole label, the suffix and the rate_analysis_projected color to
                // Utility.makeColorSpan; it runs after the text is set because it reads it.text.
                tvTotalAmountDue?.let {
                    Utility.makeColorSpan(
                        it,
                        it.text.toString(),
                        revisedText,
                        ColorUtils.getColor(R.color.rate_analysis_projected)
                    )
                }

            } else {
                // Resets the plain label so a recycled card does not keep a revised suffix from an
                // earlier bind.
                tvTotalAmountDue?.apply {
                    text = Utility.getLabelText(R.string.ML_Total_Account_Balance)
                }
            }
            tvTotalAmountDueValue?.text = CurrencyUtils.formatCurrency(data.data.totalAmountDueDE)
            // PIPP accounts show the on-time credit and total PIPP rows, reuse the
            // previous-balance row for prePIPPAmtDue with its own label, and hide the remaining
            // balance. Other accounts hide the PIPP rows, show the remaining balance and put
            // previousBalanceDE in the previous-balance row. The previous-balance and
            // current-charges labels are set only in the PIPP branch.
            if (Utility.getDefaultServiceAddress()?.isPIPPAcct == true) {
                llOnTimePipp?.makeVisible()
                tvOnTimePippValue?.text = CurrencyUtils.formatCurrency(data.data.onTimePIPPCredit)
                llTotalPippAmount?.makeVisible()
                tvTotalPippAmountValue?.text = CurrencyUtils.formatCurrency(data.data.totalPIPPAmtDue)
                tvPreviousBalanceAmount?.text = CurrencyUtils.formatCurrency(data.data.prePIPPAmtDue)
                tvPreviousBalance?.text = Utility.getLabelText(R.string.Ml_Previous_PIPP_amount_due)
                tvPaymentReceived?.text = Utility.getLabelText(R.string.Payment_s_Received)
                tvCurrentCharges?.text = Utility.getLabelText(R.string.Ml_Total_Current_Charges)
                llRemainingBalance?.makeGone()

            } else {
                llOnTimePipp?.makeGone()
                llTotalPippAmount?.makeGone()


                llRemainingBalance?.makeVisible()
                tvPreviousBalanceAmount?.text = CurrencyUtils.formatCurrency(data.data.previousBalanceDE)
            }

            // The listener is replaced on every bind and captures this item's BillSummary, so a
            // click reports the bill shown on the card.
            btnViewBill?.setOnClickListener {
                callback?.viewBill(data.data)
            }
            // Runs last, using the rcvOtherBills view found by bindViews for this card.
            updateOtherBills(data.data.invoiceId, data.otherFisBills, otherBillListener)
        }

        /**
         * Removes only the info icon's click listener, on the view found during the latest bind.
         */
        override fun cleanUp() {
            icShowInfo?.setOnClickListener(null)
        }

        override fun init(layoutInflater: LayoutInflater, root: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.bill_breakdown_cell_item, root, false)
        }

        /**
         * Holds one bill summary together with the full other-bills list; the list is filtered by
         * invoice only at bind time, so the same list can be shared across items.
         */
        data class ModuleData(
            var data: BillSummary,
            var otherFisBills: ArrayList<OtherBillsData>
        ) :
            AdapterDelegateModuleItem
    }
}
