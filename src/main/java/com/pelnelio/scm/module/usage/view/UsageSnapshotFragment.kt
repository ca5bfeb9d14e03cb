/*
 * Shows a usage snapshot as a vertical list of three fixed rows (projected usage, usage up/down
 * and time of use), each drawn by its own adapter delegate. After inflation, onViewCreated first
 * configures the list's layout, animator and spacing, then builds the item list and a delegate
 * manager and hands both to a BasicRecyclerViewAdapter. Taps on a row's view-usage action come
 * back through the matching callback object, which shows a snackbar. The view model comes from a
 * ViewModelProvider scoped to this fragment.
 */
package com.pelnelio.scm.module.usage.view

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentUsageSnapshotBinding
import com.pelnelio.scm.module.billing.view.adapterdeligates.OptionItemSelectedListener
import com.pelnelio.scm.module.usage.view.adapterdeligates.ProjectedUsageAdapterDelegate
import com.pelnelio.scm.module.usage.view.adapterdeligates.TimeOfUseAdapterDelegate
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageUpDownAdapterDelegate
import com.pelnelio.scm.module.usage.viewmodel.UsageSnapshotViewModel

class UsageSnapshotFragment : BaseFragment() {

    private lateinit var viewModel: UsageSnapshotViewModel

    override fun setObservers() {
    }

    private lateinit var binding: FragmentUsageSnapshotBinding

    /**
     * The fragment gets its own "Snapshot" toolbar only when it is shown on its own; nested inside
     * a parent fragment it returns null.
     */
    override fun getToolbarData() =
        if (parentFragment == null) getCommonToolBar("Snapshot") else null

    /**
     * ViewModelProvider(this) hands these extras to the view model factory, so the factory
     * receives no default extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(UsageSnapshotViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentUsageSnapshotBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout manager and decoration are set before the adapter is attached in the next call.
        setUpRecycleView()
        setUpListAdapter()
    }


    /**
     * Registers one delegate under each of the keys 1, 2 and 3, one for each row type that
     * setUpListAdapter adds, with its row callback.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {

        val manager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        manager.addDelegate(
            1,
            ProjectedUsageAdapterDelegate(projectedUsageCallback)
        )
        manager.addDelegate(
            2,
            UsageUpDownAdapterDelegate(usageUpDownCallback)
        )
        manager.addDelegate(
            3,
            TimeOfUseAdapterDelegate(timeOfUseCallback)
        )
        return manager
    }

    private fun setUpListAdapter() {
        // Item order here fixes the row order on screen: projected usage, then up/down, then time
        // of use.
        val itemList: ArrayList<AdapterDelegateModuleItem> = arrayListOf()
        itemList.add(ProjectedUsageAdapterDelegate.MyAdapterDelegateModule.ModuleData(""))
        itemList.add(UsageUpDownAdapterDelegate.MyAdapterDelegateModule.ModuleData(""))
        itemList.add(TimeOfUseAdapterDelegate.MyAdapterDelegateModule.ModuleData(""))
        // The adapter pairs each item with a delegate from the manager built in
        // getDelegateManagerList.
        binding.rcvUsageSnapshot?.adapter = BasicRecyclerViewAdapter(itemList, getDelegateManagerList())
    }

    private val optionItemCallback = object : OptionItemSelectedListener {
        override fun onOptionItemSelected(label: String, optionId: String) {
            fragmentNavigationListener?.loadModuleFragment(optionId, null)
        }

    }

    /**
     * requireActivity throws if a tap arrives while the fragment is not attached to an activity;
     * the two callbacks below behave the same way.
     */
    private val projectedUsageCallback = object : ProjectedUsageAdapterDelegate.ProjectedUsageCallback {
        override fun viewUsage() {
            SCMSnackBar.showSnackBar(requireActivity(), "On View Usage Clicked")
        }

    }

    private val timeOfUseCallback = object : TimeOfUseAdapterDelegate.TimeOfUseCallback {
        override fun viewUsage() {
            SCMSnackBar.showSnackBar(requireActivity(), "On View Usage Clicked")
        }

    }

    private val usageUpDownCallback = object : UsageUpDownAdapterDelegate.UsageUpDownCallback {
        override fun viewUsage() {
            SCMSnackBar.showSnackBar(requireActivity(), "On View Usage Clicked")
        }

    }

    private fun setUpRecycleView() {
        binding.rcvUsageSnapshot?.setHasFixedSize(true)
        binding.rcvUsageSnapshot?.layoutManager = LinearLayoutManager(context)
        // Wrapped in let because the animator helper takes the list itself, and the list is
        // reached only through a safe call.
        binding.rcvUsageSnapshot?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        // Spacing between cells comes from a dimension resource, converted to whole pixels with
        // toInt.
        binding.rcvUsageSnapshot?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(
                    R.dimen.horizontal_vertical_cell_spacing
                ).toInt()
            )
        )
    }

    companion object {
        const val TAG_NAME: String = "UsageSnapshotFragment"

        /**
         * Copies the caller's bundle into a fresh Bundle, so a null bundle still leaves the
         * fragment with empty, non-null arguments.
         */
        fun newInstance(bundle: Bundle?): UsageSnapshotFragment {
            val modulesListFragment = UsageSnapshotFragment()
            val args = Bundle()
            if (bundle != null) {
                args.putAll(bundle)
            }
            modulesListFragment.arguments = args
            return modulesListFragment
        }
    }
}
