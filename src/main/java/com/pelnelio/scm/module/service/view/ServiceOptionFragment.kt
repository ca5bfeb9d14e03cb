/*
 * Shows a list of service sub-modules and passes the id of a tapped entry to the fragment
 * navigation listener. After the view is created, setupServiceOptions sets up the RecyclerView. It
 * then calls getMenuList, which rebuilds the shared menuItems list from
 * SCMModuleUtils.serviceSubModuleList and gives each module a subtitle. Each entry is wrapped as
 * adapter data for a BasicRecyclerViewAdapter, whose delegate manager sends clicks back to
 * performOperationOnItemClick. Back handling opens the dashboard only when the launch bundle
 * carries an "extraModule_DE" string.
 */
package com.pelnelio.scm.module.service.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentServiceOptionBinding
import com.pelnelio.scm.module.menu.model.MyMenuItem
import com.pelnelio.scm.module.menu.view.adapter_deligate.MenuListItemAdapterDelegate

class ServiceOptionFragment : BaseFragment() {

    /**
     * Shared buffer that getMenuList clears before refilling, so running setup again does not
     * duplicate entries.
     */
    private val menuItems : ArrayList<MyMenuItem> = ArrayList(0)
    private lateinit var binding: FragmentServiceOptionBinding

    companion object {

        const val TAG_NAME = "ServiceOptionFragment"

        @JvmStatic
        fun newInstance(bundle: Bundle?): ServiceOptionFragment {
            val fragment = ServiceOptionFragment()
            // The bundle may be null; onBackPressed then reads no "extraModule_DE" value.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attaching because the fragment framework adds the returned root to the
        // container itself.
        binding =  FragmentServiceOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            SCMModuleUtils.getModuleLabel("SERVICES")
        ).setElevation()
    }

    /**
     * Returns true only after navigating to the dashboard; in every other case it returns false
     * and does nothing.
     */
    override fun onBackPressed(): Boolean {
        var value=false
        // Checks the string stored under "extraModule_DE" with isNonEmptyString, which decides
        // whether back goes to the dashboard.
        if(arguments?.getString("extraModule_DE").isNonEmptyString()){
            NavigationUtils.navigateToDashboard(requireActivity())
            value=true
        }
        return value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupServiceOptions()
    }


    override fun initViewModel() {
    }


    override fun setObservers() {
    }

    /**
     * Supplies empty creation extras to the default view model factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegateManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        // Registers the menu item delegate under view type 1; its click listener forwards the
        // tapped item to performOperationOnItemClick.
        delegateManager.addDelegate(
            1,
            MenuListItemAdapterDelegate(object : MenuListItemAdapterDelegate.MenuItemClickListener {
                override fun onItemClick(clickedItem: MyMenuItem) {
                    performOperationOnItemClick(clickedItem)
                }
            })
        )
        return delegateManager
    }

    private fun performOperationOnItemClick(clickedItem: MyMenuItem) {
        // Opens the module named by the item id with no arguments; the safe call skips this when
        // no listener is set.
        fragmentNavigationListener?.loadModuleFragment(clickedItem.itemId, null)
    }

    /**
     * Each sub-module becomes a MyMenuItem holding its id, name, subtitle from getSubTitleText,
     * icon resource and a true flag; the method returns the shared menuItems instance, not a copy.
     */
    private fun getMenuList(): ArrayList<MyMenuItem> {
        val myMenuList = SCMModuleUtils.serviceSubModuleList

        menuItems.clear()
            myMenuList.forEach {
                menuItems.add(
                    MyMenuItem(
                        it.moduleId, it.moduleName, getSubTitleText(it.moduleId),
                        it.moduleIconStringRes, true
                    )
                )
            }
        return menuItems
    }

    private fun getSubTitleText(moduleId: String): String {
        // Maps known module ids to fixed subtitles, for example "STOP_SERVICE" gives "End service
        // at your current location.".
        when (moduleId) {
            "START_SERVICE" -> return "Set up service at a new or additional location."
            "STOP_SERVICE" -> return "End service at your current location."
            "TRANSFER_SERVICE" -> return "Move service from your current location to another location we service."
            "VOS_SERVICE" -> return "Download your Verification of Service document."
            "LOC_SERVICE" -> return "Access your Letter of Credit History."
            "SERVICE_REQUEST_TRACKER" -> return "Track the service requests raised"
        }

        // Any id not matched above gets an empty subtitle.
        return ""
    }

    private fun setupServiceOptions() {
        // rcvOptions is reached through safe calls, so each setup step is skipped when it is null.
        binding.rcvOptions?.setHasFixedSize(true)
        binding.rcvOptions?.layoutManager = LinearLayoutManager(context)
        binding.rcvOptions?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvOptions?.let {
            it.addItemDecoration(
                LineDecoration(
                    it.context
                )
            )
        }
        val myMenuList = getMenuList()
        // With no sub-modules, no adapter is set and the list stays blank.
        if (myMenuList.size > 0) {
            val itemAdapterDelegateList: ArrayList<AdapterDelegateModuleItem> = ArrayList()
            for (myMenuItem in myMenuList) {
                // Wraps each menu item in ModuleData so the delegate manager can match it to the
                // registered delegate.
                itemAdapterDelegateList.add(MenuListItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(myMenuItem))
            }
            binding.rcvOptions?.adapter = BasicRecyclerViewAdapter(
                itemAdapterDelegateList,
                getDelegateManagerList()
            )
        }
    }

}
