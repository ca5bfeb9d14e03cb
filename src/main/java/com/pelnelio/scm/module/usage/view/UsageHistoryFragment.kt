/*
 * Shows a usage-history screen as a vertical list. onCreateView inflates the binding, and
 * onViewCreated then sets up the RecyclerView and attaches an adapter. That adapter pairs a fixed
 * three-item list with delegates registered under the integer keys 4, 5 and 6. Taps on items go
 * back through the callback objects: view-usage taps show a snackbar, and option taps pass the
 * option id to the navigation listener. The standard toolbar is supplied only when the fragment
 * has no parent fragment.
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
import com.pelnelio.scm.module.usage.view.adapterdeligates.ProjectedUsageAdapterDelegate
import com.pelnelio.scm.module.usage.view.adapterdeligates.TimeOfUseAdapterDelegate
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageHistoryNetUsageAdapterDelegate
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageHistoryUsageAdapterDelegate
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageYouMayAlsoAdapterDelegate
import com.pelnelio.scm.module.usage.viewmodel.UsageHistoryViewModel

class UsageHistoryFragment : BaseFragment() {


    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so the
     * setup helpers must only run from onViewCreated onward.
     */
    private lateinit var binding: FragmentUsageHistoryBinding
    /**
     * Scoped to this fragment by ViewModelProvider(this). It stays null until initViewModel runs.
     */
    private var viewModel: UsageHistoryViewModel? = null

    /**
     * Passes the option id straight to loadModuleFragment as the target module. The safe call
     * means a tap does nothing while no navigation listener is set.
     */
    private val optionItemCallback = object : OptionItemSelectedListener {
        override fun onOptionItemSelected(label: String, optionId: String) {
            fragmentNavigationListener?.loadModuleFragment(optionId, null)
        }

    }

    /**
     * requireActivity throws IllegalStateException if a tap arrives while the fragment is
     * detached.
     */
    private val projectedUsageCallback =
        object : ProjectedUsageAdapterDelegate.ProjectedUsageCallback {
            override fun viewUsage() {
                SCMSnackBar.showSnackBar(requireActivity(), "On View Usage Clicked")
            }

        }

    private val timeOfUseCallback = object : TimeOfUseAdapterDelegate.TimeOfUseCallback {
        override fun viewUsage() {
            SCMSnackBar.showSnackBar(requireActivity(), "On View Usage Clicked")
        }

    }

    private val usageUpDownCallback =
        object : UsageHistoryUsageAdapterDelegate.UsageHistoryUsageCallback {
            override fun viewUsage() {
                SCMSnackBar.showSnackBar(requireActivity(), "On View Usage Clicked")
            }

        }

    private val usageHistoryNetUsageCallback =
        object : UsageHistoryNetUsageAdapterDelegate.UsageHistoryNetUsageCallback {
            override fun viewUsage() {
                SCMSnackBar.showSnackBar(requireActivity(), "On View Usage Clicked")
            }

        }

    /**
     * Routes taps the same way as optionItemCallback, but through the you-may-also delegate's own
     * listener type.
     */
    private val usageYouMayAlsoCallback =
        object : UsageYouMayAlsoAdapterDelegate.OptionItemSelectedListener {
            override fun onOptionItemSelected(label: String, optionId: String) {
                fragmentNavigationListener?.loadModuleFragment(optionId, null)
            }

        }

    /**
     * When hosted inside another fragment it returns null, so no toolbar titled "Usage History" is
     * built here.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (parentFragment == null) {
            getCommonToolBar("Usage History")
        } else {
            null
        }
    }

    /**
     * Builds a new manager on each call. Each delegate gets its matching callback so its taps
     * reach this fragment.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val manager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        manager.addDelegate(
            5,
            UsageHistoryNetUsageAdapterDelegate(usageHistoryNetUsageCallback)
        )
        manager.addDelegate(
            4,
            UsageHistoryUsageAdapterDelegate(usageUpDownCallback)
        )
        manager.addDelegate(
            6,
            UsageYouMayAlsoAdapterDelegate(usageYouMayAlsoCallback)
        )
        return manager
    }

    private fun setUpListAdapter() {


        // Holds three items in this order: usage, net usage, then the "Learn More" you-may-also
        // item. The first two take an empty string.
        val listAboutUsData = ArrayList<AdapterDelegateModuleItem>()
        listAboutUsData.add(UsageHistoryUsageAdapterDelegate.MyAdapterDelegateModule.ModuleData(""))
        listAboutUsData.add(UsageHistoryNetUsageAdapterDelegate.MyAdapterDelegateModule.ModuleData(""))
        listAboutUsData.add(UsageYouMayAlsoAdapterDelegate.MyAdapterDelegateModule.ModuleData("Learn More"))

        // The safe call tolerates the binding exposing the RecyclerView as nullable. If it is
        // null, no adapter is attached.
        binding.rcvUsageHistory?.adapter = BasicRecyclerViewAdapter(
            listAboutUsData,
            getDelegateManagerList()
        )
    }


    /**
     * Returning Empty means view models made through ViewModelProvider(this) get no extras built
     * from this fragment's arguments or saved state.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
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


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the layout manager before the adapter is attached. Without a layout manager the
        // RecyclerView lays out no items.
        setUpRecycleView()
        setUpListAdapter()
    }

    private fun setUpRecycleView() {
        // Declares that adapter content changes do not resize the RecyclerView itself, which lets
        // it skip a full relayout on item updates.
        binding.rcvUsageHistory?.setHasFixedSize(true)
        binding.rcvUsageHistory?.layoutManager = LinearLayoutManager(context)
        binding.rcvUsageHistory?.let {
            ItemAnimatorUtils.setDefaultItemAnimator(it)
        }
        // Spacing between cells comes from the horizontal_vertical_cell_spacing dimension
        // resource.
        binding.rcvUsageHistory?.addItemDecoration(
            SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing))
        )

    }

    companion object {
        const val TAG_NAME = "UsageHistoryFragment"
        /**
         * Copies any given arguments into a new Bundle, so arguments is never null. For example,
         * newInstance(null) yields an empty bundle.
         */
        fun newInstance(args: Bundle?): UsageHistoryFragment {
            val fragment = UsageHistoryFragment()

            val bundle = Bundle()
            args?.let {
                bundle.putAll(it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
