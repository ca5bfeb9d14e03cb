/*
 * Shows a list of ten educational efficiency tips with the tab strip hidden, and wires each tip's
 * add-to-goal, share and detail actions. onViewCreated hides the tabs, configures the RecyclerView
 * with cell spacing and then installs an adapter built from generated tips. One lazily created
 * listener object serves every adapter built by getDelegateManagerList: add-to-goal and share show
 * a snackbar naming the tip, and the detail action opens the tip detail screen.
 */
package com.pelnelio.scm.module.efficiency.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentEfficiencyTipsBinding
import com.pelnelio.scm.module.efficiency.adapterdelegate.EfficiencyGoalItemAdapterDelegate
import com.pelnelio.scm.module.efficiency.adapterdelegate.EfficiencyRankItemAdapterDelegate
import com.pelnelio.scm.module.efficiency.adapterdelegate.EfficiencyTipItemAdapterDelegate
import com.pelnelio.scm.module.efficiency.model.EfficiencyGoal
import com.pelnelio.scm.module.efficiency.model.EfficiencyRank
import com.pelnelio.scm.module.efficiency.model.EfficiencyTip
import com.pelnelio.scm.module.efficiency.model.EfficiencyTipType
import java.util.ArrayList

class EducationalTipsFragment : BaseFragment() {
    companion object {
        const val TAG_NAME = "EducationalTipsFragment"
        /**
         * Attaches the bundle as the fragment's arguments only when it is non-null.
         */
        fun newInstance(bundle: Bundle?): EducationalTipsFragment {
            val fragment = EducationalTipsFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    /**
     * The listener is created on first access, which happens when getDelegateManagerList builds
     * the tip delegate, and later adapters reuse that same instance; its snackbars read binding,
     * which is already assigned because the list exists only after onCreateView.
     */
    private val tipCallback: EfficiencyTipItemAdapterDelegate.EfficiencyListener by lazy {
        object : EfficiencyTipItemAdapterDelegate.EfficiencyListener {
            override fun onAddToGoal(item: EfficiencyTip) {
                SCMSnackBar.showSnackBar(binding.container, "Add to Goal: ${item.tipLabel}")

            }

            override fun onShareTip(item: EfficiencyTip) {
                SCMSnackBar.showSnackBar(binding.container, "Share Tip: ${item.tipLabel}")
            }

            override fun onViewTipDetail(item: EfficiencyTip) {
                // Passes the tip through TipDetailFragment.createBundleArguments; nothing happens
                // when no navigation listener is available.
                getFragmentNavigationListener()?.loadModuleFragment("EFFICIENCY_TIP_DETAIL",
                    TipDetailFragment.createBundleArguments(item))
            }

        }
    }

    private lateinit var binding: FragmentEfficiencyTipsBinding

    /**
     * Builds a new manager on each call, containing only the tip delegate wired to the shared
     * tipCallback.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val myAdapterDelegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        myAdapterDelegatesManager.addDelegate(
            3,
            EfficiencyTipItemAdapterDelegate(tipCallback)
        )
        return myAdapterDelegatesManager
    }

    /**
     * Each of the ten tips has only its type set to EDUCATIONAL; every other field keeps the value
     * given by EfficiencyTip's no-argument constructor.
     */
    private fun getDummyEfficiencyTips(): ArrayList<EfficiencyTip> {
        val list = ArrayList<EfficiencyTip>()
        for (i in 1..10) {
            val item = EfficiencyTip()
            item.tipType = EfficiencyTipType.EDUCATIONAL
            list.add(item)
        }
        return list
    }


    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_EducationTips))
    }

    override fun setObservers() {

    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun initViewModel() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned here, because tipCallback and the setup methods called from
        // onViewCreated read it.
        binding = FragmentEfficiencyTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setUpRecycleView()
        setUpListAdapterForTips(getDummyEfficiencyTips())
    }

    private fun initViews() {
        // The layout's tab strip is hidden so that only the tip list shows on this screen.
        binding.tlEfficiencyTips?.makeGone()
    }

    private fun setUpRecycleView() {
        binding.rcvEfficiencyTips?.setHasFixedSize(true)
        binding.rcvEfficiencyTips?.layoutManager =
            LinearLayoutManager(context)
        binding.rcvEfficiencyTips?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        // Adds spacing taken from the horizontal_vertical_cell_spacing dimension resource through
        // SpaceItemDecorator.
        binding.rcvEfficiencyTips?.addItemDecoration(
            SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing))
        )
    }

    private fun setUpListAdapterForGoal() {
        val basicItems = ArrayList<AdapterDelegateModuleItem>()
        val item = EfficiencyGoal()
        item.title = Utility.getLabelText(R.string.ML_Annual_Goal)
        item.maxSavings = 134.00
        item.currentSavings = 70.00
        item.tipsCount = 4
        basicItems.add(
            EfficiencyGoalItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(item)
        )
        basicItems.add(
            EfficiencyRankItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(EfficiencyRank())
        )
        binding.rcvEfficiencyTips?.adapter =
            BasicRecyclerViewAdapter(basicItems, getDelegateManagerList())
    }

    /**
     * Wraps each tip in a ModuleData item and installs a new adapter; an empty list makes no
     * adapter change, which on the first load leaves the RecyclerView with no adapter at all.
     */
    private fun setUpListAdapterForTips(list: ArrayList<EfficiencyTip>) {
        if (list.size > 0) {
            val basicItems = ArrayList<AdapterDelegateModuleItem>()
            for (item in list) {
                basicItems.add(
                    EfficiencyTipItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(item)
                )
            }
            binding.rcvEfficiencyTips?.adapter =
                BasicRecyclerViewAdapter(basicItems, getDelegateManagerList())
        }
    }

}
