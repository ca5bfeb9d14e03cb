/*
 * Shows a two-tab screen, tips and goal, on a single RecyclerView whose adapter is replaced on
 * every tab change. onViewCreated adds the tabs, sets up the list, attaches the tab listener, and
 * then fills the list with ten tip items. When a tab is picked, selectedTab is set first and then
 * the matching setUp method wraps its models as module items. It then installs a new
 * BasicRecyclerViewAdapter, whose delegates getDelegateManagerList picks from selectedTab. The tip
 * callbacks open a detail screen or show a snackbar.
 */
package com.pelnelio.scm.module.efficiency.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.setTabLayoutProperties
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentEfficiencyTipsBinding
import com.pelnelio.scm.module.efficiency.adapterdelegate.EfficiencyGoalItemAdapterDelegate
import com.pelnelio.scm.module.efficiency.adapterdelegate.EfficiencyRankItemAdapterDelegate
import com.pelnelio.scm.module.efficiency.adapterdelegate.EfficiencyTipItemAdapterDelegate
import com.pelnelio.scm.module.efficiency.model.EfficiencyGoal
import com.pelnelio.scm.module.efficiency.model.EfficiencyRank
import com.pelnelio.scm.module.efficiency.model.EfficiencyTip
import com.pelnelio.scm.module.efficiency.model.EfficiencyTipGoal

class SavingTipsFragment : BaseFragment() {

    private lateinit var binding: FragmentEfficiencyTipsBinding
    /**
     * Decides which tab starts selected in setUpTabLayout and which delegates
     * getDelegateManagerList registers. It starts at TIPS.
     */
    private var selectedTab: EfficiencyTipGoal = EfficiencyTipGoal.TIPS

    companion object {
        const val TAG_NAME: String = "SavingTipsFragment"

        /**
         * The arguments are set only for a non-null bundle, so a null one leaves the fragment
         * without arguments.
         */
        fun newInstance(bundle: Bundle?): SavingTipsFragment {
            val auditFragment = SavingTipsFragment()
            if (bundle != null) {
                auditFragment.arguments = bundle
            }
            return auditFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEfficiencyTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
    }

    override fun setObservers() {

    }

    /**
     * Supplies no creation extras to view models made through the default factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_SavingTips))
    }

    /**
     * The tabs are added before the listener is attached, so the first selection fires no
     * callback. For that reason the tips list is filled directly at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTabLayout()
        setUpRecycleView()
        setListenerOnWidgets()
        setUpListAdapterForTips(getDummyEfficiencyTips())
    }

    /**
     * Lazy, so one listener instance is shared by every adapter rebuilt for the tips tab. A tip
     * detail request goes through the navigation listener and does nothing when there is none.
     */
    private val tipCallback: EfficiencyTipItemAdapterDelegate.EfficiencyListener by lazy {
        object : EfficiencyTipItemAdapterDelegate.EfficiencyListener {
            override fun onViewTipDetail(item: EfficiencyTip) {
                getFragmentNavigationListener()?.loadModuleFragment(
                    "EFFICIENCY_TIP_DETAIL",
                    TipDetailFragment.createBundleArguments(item)
                )
            }

            override fun onShareTip(item: EfficiencyTip) {
            }

            /**
             * The snackbar is anchored to binding.container.
             */
            override fun onAddToGoal(item: EfficiencyTip) {
                // Add To Goal
                SCMSnackBar.showSnackBar(binding.container, "Add to Goal: ${item.tipLabel}")
            }
        }
    }

    private val goalCallback: EfficiencyGoalItemAdapterDelegate.EfficiencyGoalListener by lazy {
        object : EfficiencyGoalItemAdapterDelegate.EfficiencyGoalListener {
            override fun onViewAllAddedGoal(item: EfficiencyGoal) {
            }
        }
    }

    /**
     * Builds a new manager on each call. TIPS registers key 3 for tips, GOAL registers key 4 for
     * the goal and key 5 for rank, and any other value registers nothing. The items given to the
     * adapter have to match the delegates registered for the current tab.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        return AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            when (selectedTab) {
                EfficiencyTipGoal.TIPS -> {
                    addDelegate(
                        3, EfficiencyTipItemAdapterDelegate(
                            tipCallback
                        )
                    )
                }
                EfficiencyTipGoal.GOAL -> {
                    addDelegate(
                        4, EfficiencyGoalItemAdapterDelegate(
                            goalCallback
                        )
                    )
                    addDelegate(5, EfficiencyRankItemAdapterDelegate())
                }
                else -> {
                }
            }

        }
    }

    private fun getDummyEfficiencyTips(): ArrayList<EfficiencyTip> {

        val efficiencyTips = ArrayList<EfficiencyTip>()

        // Goes from 1 to 10, which gives ten default-constructed tips. The index is never used.
        for (index in 1 until 11) {
            val efficiencyTip = EfficiencyTip()

            efficiencyTips.add(efficiencyTip)
        }

        return efficiencyTips
    }

    /**
     * selectedTab has to be set before the setUp call. Both setUp methods read it through
     * getDelegateManagerList, and setting it later would pair the new items with the previous
     * tab's delegates.
     */
    private fun performOperationOnTabChange(tab: EfficiencyTipGoal) {
        selectedTab = tab
        when (tab) {
            EfficiencyTipGoal.TIPS -> {
                setUpListAdapterForTips(getDummyEfficiencyTips())
            }
            EfficiencyTipGoal.GOAL -> {
                setUpListAdapterForGoal()
            }
            else -> {
            }
        }
    }

    private fun setListenerOnWidgets() {
        binding.tlEfficiencyTips?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // This depends on every tab carrying an EfficiencyTipGoal tag, which
                // setUpTabLayout sets on both tabs.
                performOperationOnTabChange(tab?.tag as EfficiencyTipGoal)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // DO NOTHING
            }

            // Reselecting the current tab rebuilds its list from scratch, just as selecting it
            // does.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                performOperationOnTabChange(tab?.tag as EfficiencyTipGoal)
            }

        })
    }

    /**
     * The goal item is added before the rank item, so the goal row shows first. The goal holds
     * 70.0 saved out of a maximum of 134.0, with 4 tips.
     */
    private fun setUpListAdapterForGoal() {
        val list = ArrayList<AdapterDelegateModuleItem>()

        val efficiencyGoal = EfficiencyGoal()
        efficiencyGoal.title = Utility.getLabelText(R.string.ML_Annual_Goal)
        efficiencyGoal.maxSavings = 134.0
        efficiencyGoal.currentSavings = 70.0
        efficiencyGoal.tipsCount = 4
        list.add(
            EfficiencyGoalItemAdapterDelegate.MyAdapterDelegateModule
                .ModuleData(efficiencyGoal)
        )

        val efficiencyRank = EfficiencyRank()
        list.add(
            EfficiencyRankItemAdapterDelegate.MyAdapterDelegateModule
                .ModuleData(efficiencyRank)
        )

        binding.rcvEfficiencyTips?.adapter = BasicRecyclerViewAdapter(list, getDelegateManagerList())

    }

    /**
     * When the data is empty the previous adapter stays in place, so the list is not cleared.
     */
    private fun setUpListAdapterForTips(data: ArrayList<EfficiencyTip>) {
        if (data.size > 0) {

            val list = ArrayList<AdapterDelegateModuleItem>()

            data.forEach {
                val efficiencyTipModel =
                    EfficiencyTipItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it)
                list.add(efficiencyTipModel)
            }

            binding.rcvEfficiencyTips?.adapter =
                BasicRecyclerViewAdapter(list, getDelegateManagerList())
        }
    }

    /**
     * This runs once. Every adapter swapped in later reuses this layout manager, animator and
     * spacing decoration, so calling it again would stack another decoration.
     */
    private fun setUpRecycleView() {
        binding.rcvEfficiencyTips?.setHasFixedSize(true)
        binding.rcvEfficiencyTips?.layoutManager = LinearLayoutManager(context)
        binding.rcvEfficiencyTips?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvEfficiencyTips?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)
            )
        )
    }

    /**
     * The second argument to addTab selects the tab only when it equals selectedTab, so exactly
     * one of the two starts selected. Each tag stores the enum that the listener casts back.
     */
    private fun setUpTabLayout() {
        binding.tlEfficiencyTips?.addTab(
            binding.tlEfficiencyTips?.newTab()!!.setText(EfficiencyTipGoal.TIPS.label)
                .setContentDescription(EfficiencyTipGoal.TIPS.label)
                .setTag(EfficiencyTipGoal.TIPS), selectedTab == EfficiencyTipGoal.TIPS
        )

        binding.tlEfficiencyTips?.addTab(
            binding.tlEfficiencyTips?.newTab()!!.setText(EfficiencyTipGoal.GOAL.label)
                .setContentDescription(EfficiencyTipGoal.GOAL.label)
                .setTag(EfficiencyTipGoal.GOAL), selectedTab == EfficiencyTipGoal.GOAL
        )
        binding.tlEfficiencyTips?.setTabLayoutProperties()
    }
}
