/*
 * Shows the efficiency menu as a list. onViewCreated first configures the RecyclerView and then
 * binds an adapter. getMenuList turns each module from SCMModuleUtils.getEfficiencyModuleList into
 * an EfficiencyItem with a fixed subtitle chosen by module id. setUpListAdapter wraps those items
 * in ModuleData and binds them through a delegate manager. A tap sends the item's id to the
 * navigation listener's loadModuleFragment, which decides what opens next.
 */
package com.pelnelio.scm.module.efficiency.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.constants.SCMModule
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.EfficiencyFragmentBinding
import com.pelnelio.scm.module.efficiency.adapterdelegate.EfficiencyItemAdapterDelegate
import com.pelnelio.scm.module.efficiency.model.EfficiencyItem

class EfficiencyFragment : BaseFragment() {
    private lateinit var binding: EfficiencyFragmentBinding
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            Utility.getLabelText(R.string.ML_DASHBOARD_Anchor_Efficiency)
        )
    }

    /**
     * Only one delegate is registered. Its listener forwards every row tap to
     * performOperationOnItemClick, so all rows share one navigation path.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegates = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        delegates.addDelegate(
            1, EfficiencyItemAdapterDelegate(
                object : EfficiencyItemAdapterDelegate.EfficiencyItemClickListener {
                    override fun onItemClick(item: EfficiencyItem) {
                        performOperationOnItemClick(item)
                    }
                }
            )
        )
        return delegates
    }

    /**
     * Builds one item per module, in the order getEfficiencyModuleList returns them, with the
     * module id as the item id.
     */
    private fun getMenuList(): ArrayList<EfficiencyItem> {
        val deleteModuleIds = SCMModuleUtils.getEfficiencyModuleList()
        val menuList = ArrayList<EfficiencyItem>()
        deleteModuleIds.forEach {
            menuList.add(EfficiencyItem(it.moduleId, it.moduleName, getSubTitleText(it)))
        }
        return menuList
    }

    private fun getSubTitleText(scmModule: SCMModule): String {
        // The subtitle is fixed text per id rather than the user's real status. For example,
        // "BILLING_AUTO_PAY" gives "Enrolled" and "EDUCATION_TIPS" gives the tips line. Any id not
        // listed gets an empty string.
        return when (scmModule.moduleId) {
            "REBATE_PROGRAMS" -> "Not Enrolled"
            "DEMAND_RESPONSE" -> "Not Enrolled"
            "BILLING_PAPERLESS" -> "Not Enrolled"
            "SAVING_TIPS" -> "Not Enrolled"
            "EDUCATION_TIPS" -> "General tips helping you save more"
            "BILLING_AUTO_PAY" -> "Enrolled"
            else -> ""
        }
    }

    private fun performOperationOnItemClick(efficiencyItem: EfficiencyItem) {
        // The item id is used as a module id with a null bundle. In EfficiencyActivity,
        // "SAVING_TIPS" opens SavingTipsFragment, while an id with no branch there goes to
        // NavigationUtils. If there is no listener, the tap does nothing.
        getFragmentNavigationListener()?.loadModuleFragment(efficiencyItem.itemId, null)
    }


    private fun setUpListAdapter(menuList: ArrayList<EfficiencyItem>) {
        // An empty module list leaves the RecyclerView without any adapter, so nothing is drawn.
        if (menuList.size > 0) {
            val newList = ArrayList<AdapterDelegateModuleItem>()
            menuList.forEach {
                newList.add(EfficiencyItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }
            binding.rcvEfficiency?.apply {
                adapter = BasicRecyclerViewAdapter(newList, getDelegateManagerList())
            }
        }
    }

    private fun setUpRecycleView() {
        binding.rcvEfficiency?.apply {
            // Tells RecyclerView that its own size does not depend on the adapter's contents.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            ItemAnimatorUtils.setDefaultItemAnimator(this)
            addItemDecoration(LineDecoration(context, isHorizontal = true))
        }
    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EfficiencyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager, animator and divider are set up before the adapter is attached in
        // the next call.
        setUpRecycleView()
        setUpListAdapter(getMenuList())
    }

    companion object {
        const val TAG_NAME = "EfficiencyFragment"

        /**
         * A null bundle leaves the arguments unset instead of attaching an empty bundle.
         */
        fun newInstance(bundle: Bundle?): EfficiencyFragment {
            val myFragment = EfficiencyFragment()
            bundle?.apply {
                myFragment.arguments = this
            }
            return myFragment
        }
    }
}
