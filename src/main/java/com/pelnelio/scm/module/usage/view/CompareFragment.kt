/*
 * Shows a two-row list of comparison options in a RecyclerView and answers a row's view-usage
 * action with a snackbar. onCreateView inflates the binding. onViewCreated then configures the
 * RecyclerView and attaches a BasicRecyclerViewAdapter, whose delegate manager routes items to
 * CompareAdapterDelegate. Row actions come back through compareCallback. The toolbar data depends
 * on whether the fragment sits inside a parent fragment.
 */
package com.pelnelio.scm.module.usage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentUsageHistoryBinding
import com.pelnelio.scm.module.billing.view.adapterdeligates.OptionItemSelectedListener
import com.pelnelio.scm.module.usage.view.adapterdeligates.CompareAdapterDelegate
import com.pelnelio.scm.module.usage.viewmodel.UsageHistoryViewModel

class CompareFragment : BaseFragment() {

    private lateinit var viewModel: UsageHistoryViewModel
    private lateinit var binding: FragmentUsageHistoryBinding


    companion object {
        const val TAG_NAME = "CompareFragment"

        /**
         * Copies every entry of the given bundle into a new one, so a null bundle still gives the
         * fragment non-null, empty arguments.
         */
        fun newInstance(bundle: Bundle?): CompareFragment {
            val args = Bundle()
            if (bundle != null) args.putAll(bundle)
            val fragment = CompareFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Replaces the default extras with an empty set, so view models created through
     * ViewModelProvider(this) get neither this fragment's arguments nor its saved-state keys.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * A standalone fragment gets the shared toolbar titled Usage History, and a fragment nested in
     * another fragment returns null.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (parentFragment == null) {
            getCommonToolBar("Usage History")
        } else {
            null
        }
    }

    override fun setObservers() {
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(UsageHistoryViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentUsageHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets up layout, animator and spacing first, then attaches the adapter with its two rows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecycleView()
        setUpListAdapter()
    }

    /**
     * Passes the selected option's id to the navigation listener as the module to load. The safe
     * call means nothing happens when no listener is set.
     */
    private val optionItemCallback = object : OptionItemSelectedListener {
        override fun onOptionItemSelected(label: String, optionId: String) {
            fragmentNavigationListener?.loadModuleFragment(optionId, null)
        }
    }

    /**
     * Handles the row action from CompareAdapterDelegate by showing a snackbar on the host
     * activity. requireActivity throws if the fragment is detached when the click arrives.
     */
    private val compareCallback = object : CompareAdapterDelegate.CompareCallback {
        override fun viewUsage() {
            SCMSnackBar.showSnackBar(
                requireActivity(),
                "On View Usage Clicked"
            )
        }
    }

    /**
     * Registers CompareAdapterDelegate under key 7 and wires it to compareCallback, so row actions
     * reach this fragment.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        return AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(7, CompareAdapterDelegate(compareCallback))
        }
    }

    /**
     * Builds a new list each time the view is created, with two rows in display order: Compare
     * with me, then Compare with Neighbours.
     */
    private fun setUpListAdapter() {
        val resultList: ArrayList<AdapterDelegateModuleItem> = ArrayList()
        resultList.add(CompareAdapterDelegate.MyAdapterDelegateModule.ModuleData("Compare with me"))
        resultList.add(CompareAdapterDelegate.MyAdapterDelegateModule.ModuleData("Compare with Neighbours"))
        // binding.rcvUsageHistory is nullable, so each access uses a safe call and is skipped when
        // it is null.
        binding.rcvUsageHistory?.adapter =
            BasicRecyclerViewAdapter(resultList, getDelegateManagerList())
    }


    private fun setUpRecycleView() {
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        binding.rcvUsageHistory?.setHasFixedSize(true)
        binding.rcvUsageHistory?.layoutManager = LinearLayoutManager(context)

        binding.rcvUsageHistory?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        // The spacing between rows comes from the horizontal_vertical_cell_spacing dimension
        // resource, read through SCMUIUtils.
        binding.rcvUsageHistory?.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)))
    }
}
