/*
 * Renders a usage card in a delegated RecyclerView list. Rows whose item is this class's
 * ModuleData get a layout with a TabLayout tied to a ViewPager of usage pages, plus an info panel
 * that swaps places with the pager. The delegate builds one module lazily and hands it to every
 * holder it creates, so each bind writes that row's views into the module's fields, and click
 * handlers read those fields when tapped. Binding order matters: the tabs are linked to the pager,
 * then the pager adapter is set, and only then are tab descriptions and listeners applied.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.home.model.HomeUsagePagerListItem
import com.pelnelio.scm.module.home.utils.HomeUtils
import com.pelnelio.scm.module.home.view.usage.HomeUsageViewPagerAdapter

/**
 * usageClick may be null, in which case tapping the view-usage area does nothing; otherwise it is
 * forwarded on every bind and invoked from that area's click listener.
 */
class HomeUsageAdapterDelegate(private val usageClick: DashboardUsageCallback?) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Only one module exists per delegate, shared by all of its holders, so its view fields always
     * point at the row bound most recently.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // This matches only this class's nested ModuleData; the same-named classes in other
        // delegates are different types and never match here.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int,
                                  holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ModuleViewHolder).bindData(items[position]
                as MyAdapterDelegateModule.ModuleData, usageClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView: View = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(inflatedView, module)
    }

    /**
     * The cast relies on this delegate only receiving holders it built in onCreateViewHolder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
            BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData, callback: DashboardUsageCallback?) {
            module.bindData(itemView, data, callback)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    interface DashboardUsageCallback {
        fun onViewUsageClick()
    }

    /**
     * The pager adapter receives an implementation of this in setPagerAdapter; calling
     * onInfoIconClick hides the pager and shows the info panel.
     */
    interface FragmentPagerInfoClick {
        fun onInfoIconClick()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        var tvCrossIcon: TextView? = null
        var llInfoWindow: View? = null
        var llPagerWindow: View? = null
        var llCancelLayout: View? = null
        var viewPager: ViewPager? = null
        var tabLayout: TabLayout? = null
        var llViewUsageLayout: View? = null
        var txtClose: TextView? = null

        /**
         * The pager adapter is built from supportFragmentManager, so each item must carry a
         * manager that is still usable when the row binds.
         */
        data class ModuleData(var data: String, val supportFragmentManager: FragmentManager) : AdapterDelegateModuleItem
                /**
         * Inflate the view that are to be used by this holder.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.dashboard_usage_cell_item, group, false)
        }

        /**
         * Bind data possibly to the widgets of this view
         */
        fun bindData(itemView: View, data: ModuleData, callback: DashboardUsageCallback?) {

            bindViews(itemView)

            // The tabs are linked before the adapter is set, so the TabLayout can build its tabs
            // from the adapter that setPagerAdapter installs.
            tabLayout?.setupWithViewPager(viewPager)
            val tabsList = HomeUtils.INSTANCE.homeUsageList
            setPagerAdapter(tabsList, data)
            // This must run after setPagerAdapter, because tabs exist only once the pager has an
            // adapter.
            addTabsContentDescription(tabsList)
            setAccessibilityToViews()
            setListenerOnWidgets(callback)
        }

        private fun bindViews(inflatedView: View) {
            viewPager = inflatedView.findViewById(R.id.viewPager)
            tabLayout = inflatedView.findViewById(R.id.tabLayout)
            tvCrossIcon = inflatedView.findViewById(R.id.tvCrossIcon)
            llInfoWindow = inflatedView.findViewById(R.id.llInfoWindow)
            llPagerWindow = inflatedView.findViewById(R.id.llPagerWindow)
            llCancelLayout = inflatedView.findViewById(R.id.llCancelLayout)
            txtClose = inflatedView.findViewById(R.id.txtClose)
            llViewUsageLayout = inflatedView.findViewById(R.id.llViewUsageLayout)
        }

        /**
         * The info panel and the pager panel are shown one at a time. The cross icon hides the
         * info panel, shows the pager and announces it to accessibility services, and txtClose
         * reuses that path through performClick.
         */
        private fun setListenerOnWidgets(callback: DashboardUsageCallback?) {

            tvCrossIcon?.setOnClickListener {
                llInfoWindow?.visibility = View.GONE
                llPagerWindow?.visibility = View.VISIBLE
                Utility.sendAccessibilityEvent(llPagerWindow)

            }

            txtClose?.setOnClickListener {
                tvCrossIcon?.performClick()
            }

            llViewUsageLayout?.setOnClickListener {
                callback?.onViewUsageClick()
            }
        }

        /**
         * Clean up any object that was created
         */
        override fun cleanUp() {
        }

        /**
         * Each entry's fragmentType gives a spoken label to the tab at the same index, e.g.
         * COMPARE_USAGE, PEAK_USAGE, PROJECTED_USAGE label tabs 0, 1 and 2. Unknown types leave
         * their tab unchanged. A missing TabLayout or tab throws inside the loop; the catch logs
         * it, and later tabs get no label.
         */
        private fun addTabsContentDescription(list: ArrayList<HomeUsagePagerListItem>) {
            try {
                for (i in list.indices) {
                    val tabType = list.get(i).fragmentType
                    when {
                        tabType == HomeUsagePagerListItem.COMPARE_USAGE -> {
                            tabLayout!!.getTabAt(i)!!.contentDescription = "Compare Usage"
                        }
                        tabType == HomeUsagePagerListItem.PEAK_USAGE -> {
                            tabLayout!!.getTabAt(i)!!.contentDescription = "Peak Usage"
                        }
                        tabType == HomeUsagePagerListItem.PROJECTED_USAGE -> {
                            tabLayout!!.getTabAt(i)!!.contentDescription = "Projected Usage"
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        private fun setAccessibilityToViews() {
            tvCrossIcon?.contentDescription = Utility.getResourceString(R.string.close_info_window)
        }

        /**
         * A new adapter is created on every bind from the row's fragment manager and the shared
         * tab list; if no ViewPager was found, nothing happens. The info callback reads the panel
         * fields at tap time, not when the adapter is built.
         */
        private fun setPagerAdapter(tabs: ArrayList<HomeUsagePagerListItem>, data: ModuleData) {
            viewPager?.also {
                it.adapter = HomeUsageViewPagerAdapter(
                        data.supportFragmentManager,
                        tabs,
                        object : FragmentPagerInfoClick {
                            override fun onInfoIconClick() {
                                llInfoWindow?.visibility = View.VISIBLE
                                llPagerWindow?.visibility = View.GONE
                                Utility.sendAccessibilityEvent(llInfoWindow)
                            }
                        })
            }
        }
    }
}
