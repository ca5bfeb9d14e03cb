/*
 * Runs a bottom sheet that shows an outage legend and outage totals. The constructor binds the
 * views from the given layout, sets up the legend RecyclerView and wires collapsing to the
 * collapse button and, for an AutoCloseBottomSheetBehavior, to its close callback. Callers then
 * fill the sheet with setOutagesData, which shows the totals, and updateLegendList, which builds
 * the rows. Every view reference is nullable, so a null view or a layout without an ID turns the
 * matching calls into no-ops.
 */
package com.pelnelio.scm.module.outage.outagebottomsheet

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelnelio.scm.R.drawable
import com.pelnelio.scm.R.id
import com.pelnelio.scm.R.string
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.bottomnavigation.AutoCloseBottomSheetBehavior
import com.pelnelio.scm.application.widget.popup_menu.setDefaultItemAnimator
import com.pelnelio.scm.module.outage.model.OutageData
import com.pelnelio.scm.module.outage.outagebottomsheet.OutageLegendListAdapterDelegate.MyAdapterDelegateModule
import com.pelnelio.scm.module.outage.outageutils.OutageUtil

class LegendsBottomSheet(
    context: Context, view: View?, private var legendBottomSheetBehaviour:
    BottomSheetBehavior<View>?
) {
    private var mContext: Context?
    private var rcvLegendsList: RecyclerView? = null
    private var ivCollapseBottomSheet: TextView? = null
    private var llOutageCount: View? = null
    private var tvOutageCount: TextView? = null
    private var tvCustomerAffectedCount: TextView? = null
    private var tvLastUpdateDate: TextView? = null
    private var tvCustomerServedCount: TextView? = null
    /**
     * Only collapses the sheet, and it is registered only when the behavior is an
     * AutoCloseBottomSheetBehavior.
     */
    private val autoCloseListener =
        object : AutoCloseBottomSheetBehavior.BottomSheetCloseListener {
            override fun onCloseBottomSheet() {
                legendBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

    init {
        mContext = context
        // The explicit cast is needed because the property is a var, which Kotlin will not
        // smart-cast.
        if (legendBottomSheetBehaviour is AutoCloseBottomSheetBehavior) {
            (legendBottomSheetBehaviour as AutoCloseBottomSheetBehavior).setBottomSheetCloseListener(autoCloseListener)
        }

        // initViews must run first, because the next two calls read the fields it assigns and
        // would silently do nothing if those were still null.
        initViews(view)
        setUpRecycleView()
        setListenerOnWidgets()
    }

    /**
     * Builds a new manager on each call, and each updateLegendList call hands it to a new adapter.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val mListDelegate: AdapterDelegatesManager<List<AdapterDelegateModuleItem>> =
            AdapterDelegatesManager()
        mListDelegate.addDelegate(OUTAGE_VIEW_TYPE, OutageLegendListAdapterDelegate())
        return mListDelegate
    }

    private fun initViews(view: View?) {
        rcvLegendsList = view?.findViewById(id.rcvLegendsList)
        ivCollapseBottomSheet = view?.findViewById(id.ivCollapseBottomSheet)
        llOutageCount = view?.findViewById(id.llOutageCount)
        llOutageCount?.setBackgroundColor(Color.parseColor(SCMUIUtils.getThemeColor()))
        tvOutageCount = view?.findViewById(id.tvOutagesCount)
        tvCustomerAffectedCount = view?.findViewById(id.tvCustomersAffectedCount)
        tvLastUpdateDate = view?.findViewById(id.tvLastUpdateDate)
        tvCustomerServedCount = view?.findViewById(id.tvCustomerServedCount)
        // Placeholder counts shown until setOutagesData runs.
        tvOutageCount?.text = "0"
        tvCustomerAffectedCount?.text = "0"
        // The footer is two labels separated by a newline, with the current outage time appended
        // after the second label.
        tvLastUpdateDate?.text = Utility.getLabelText(string.ML_Updated_Interval) +
            "\n" + Utility.getLabelText(string.ML_Updated) + " " + SCMDateUtils.getCurrentOutageTime()
    }

    private fun setListenerOnWidgets() {
        ivCollapseBottomSheet?.setOnClickListener {
            legendBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun setUpRecycleView() {
        rcvLegendsList?.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(mContext)
        rcvLegendsList?.layoutManager = mLayoutManager
        rcvLegendsList?.setDefaultItemAnimator()

        // The divider decoration is built from the RecyclerView's own context.
        rcvLegendsList?.let { it.addItemDecoration(LineDecoration(it.context)) }
    }

    fun close() {
        legendBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Returns true only when the press was consumed, meaning the sheet was expanded and is now
     * collapsing. Any other state returns false, so the host handles back itself.
     */
    fun onBackPressed(): Boolean {
        if (legendBottomSheetBehaviour != null && legendBottomSheetBehaviour?.state == BottomSheetBehavior.STATE_EXPANDED) {
            close()
            return true
        }
        return false
    }

    /**
     * Reveals the count panel and sums affected customers over all outages. For example, outages
     * affecting 3, 40 and 0 customers show a count of 3 and an affected total of 43, and an empty
     * list sums to 0.
     */
    fun setOutagesData(
        outages: ArrayList<OutageData>,
        totalServedCustomerCount: String?
    ) {
        llOutageCount?.let { makeVisible(it) }

        // A Long accumulator keeps the running sum of numberOfCustomerAffected across all outages.
        var totalCustomersAffectedCount: Long = 0
        for (outage in outages) {
            totalCustomersAffectedCount += outage.numberOfCustomerAffected
        }

        tvOutageCount?.text = outages.size.toString()
        tvCustomerAffectedCount?.text = Utility.formatNumber(totalCustomersAffectedCount)

        tvOutageCount?.text = Utility.formatNumber(outages.size.toLong())

        // Reuses the footer layout, but puts totalServedCustomerCount after the label, and a null
        // value leaves nothing after the space.
        tvLastUpdateDate?.text = Utility.getLabelText(string.ML_Updated_Interval) +
            "\n" + Utility.getLabelText(string.ML_Updated) + " " + (totalServedCustomerCount ?: "")
    }

    /**
     * Each row's icon comes from OutageUtil's count lookup, called with a count inside that row's
     * range: 9, 99 and 999 are the tops of the bounded ranges, and 1000 stands for the open-ended
     * one.
     */
    fun updateLegendList() {
        val mLegendList = ArrayList<AdapterDelegateModuleItem>()
        mLegendList.add(
            MyAdapterDelegateModule.ModuleData(
                LegendItem(
                    OutageUtil.getLegendIconByNumberOfCustomerAffected(9.toLong()),
                    "1-9"
                )
            )
        )
        mLegendList.add(
            MyAdapterDelegateModule.ModuleData(
                LegendItem(
                    OutageUtil.getLegendIconByNumberOfCustomerAffected(99.toLong()),
                    "10-99"
                )
            )
        )
        mLegendList.add(
            MyAdapterDelegateModule.ModuleData(
                LegendItem(
                    OutageUtil.getLegendIconByNumberOfCustomerAffected(999.toLong()),
                    "100-999"
                )
            )
        )
        mLegendList.add(
            MyAdapterDelegateModule.ModuleData(
                LegendItem(
                    OutageUtil.getLegendIconByNumberOfCustomerAffected(1000.toLong()),
                    "+1000"
                )
            )
        )
        // Login is checked on every call, so calling again after a login change adds or drops the
        // Service Address row.
        if (SharedUser.isLoggedIn())
            mLegendList.add(
                MyAdapterDelegateModule.ModuleData(
                    LegendItem(
                        drawable.ic_home_pin,
                        "Service Address"
                    )
                )
            )
        // A new adapter replaces any earlier one, so repeated calls rebuild the list rather than
        // append to it.
        rcvLegendsList?.adapter =
            BasicRecyclerViewAdapter(
                mLegendList,
                getDelegateManagerList()
            )
    }

    companion object {
        /**
         * The view-type key that getDelegateManagerList maps to the legend delegate. Because it is
         * a var, changing it affects only managers built afterwards.
         */
        var OUTAGE_VIEW_TYPE = 1
    }
}
