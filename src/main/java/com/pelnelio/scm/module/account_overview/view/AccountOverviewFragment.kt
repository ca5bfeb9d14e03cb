/*
 * Shows the account overview menu, a list of submodule rows; a tapped row sends its module id,
 * with a null bundle, to the navigation listener's loadModuleFragment. onViewCreated configures
 * the RecyclerView and then builds and binds the rows. The guest and co-applicant rows are added
 * only when both of their access checks pass. setObservers wires ServiceAccountViewModel's detail
 * and error LiveData. A loaded detail opens "MY_ACCOUNT" with its service address, an error is
 * logged and shown in a dialog, and both paths hide the loader shown by
 * hitApiToGetAccountOverViewDetails.
 */
package com.pelnelio.scm.module.account_overview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.databinding.FragmentAccountOverviewBinding
import com.pelnelio.scm.module.account_overview.model.AccountOverviewDetail
import com.pelnelio.scm.module.account_overview.model.AccountSubmodule
import com.pelnelio.scm.module.menu.model.MyMenuItem
import com.pelnelio.scm.module.menu.view.adapter_deligate.MenuListItemAdapterDelegate
import com.pelnelio.scm.module.switch_account.view.ServiceAccountDetailFragment
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel

class AccountOverviewFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. Reading it before then throws, because it is lateinit.
     */
    lateinit var binding: FragmentAccountOverviewBinding
    private lateinit var serviceAccountViewModel: ServiceAccountViewModel

    /**
     * Reused for every build and cleared first, so recreating the view does not duplicate rows.
     */
    private val menuItems = ArrayList<MyMenuItem>(0)

    companion object {
        const val TAG_NAME = "AccountOverviewFragment"

        fun getBundleArguments(): Bundle {
            return Bundle()
        }

        // A null bundle leaves the fragment's arguments unset.
        fun newInstance(bundle: Bundle?): AccountOverviewFragment {
            val fragment = AccountOverviewFragment()
            bundle?.apply {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            SCMModuleUtils.getModuleLabel("ACCOUNT_OVERVIEW")
        )
    }


    /**
     * The view model factory receives no creation extras, so fragment arguments are not supplied
     * to it by default.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model lives as long as the fragment and is not
        // shared with the host activity.
        serviceAccountViewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAccountOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecycleView()
        setUpListAdapter(getAccountOverviewMenuList())

    }

    override fun setObservers() {

        // A missing service address is replaced by an empty ServiceAddress, and the flag true
        // marks the request as coming from the overview. If the listener is
        // AccountOverviewActivity, its "MY_ACCOUNT" branch ignores this bundle.
        serviceAccountViewModel.accountOverviewDetail.observe(this@AccountOverviewFragment, Observer { detail: AccountOverviewDetail ->
            hideLoader()
            getFragmentNavigationListener()?.loadModuleFragment("MY_ACCOUNT", ServiceAccountDetailFragment.getBundleArguments(detail.serviceAddress ?: ServiceAddress(), true))
        })


        // The loader is hidden before the dialog so the error is not shown behind it.
        serviceAccountViewModel.errorObserver.observe(this, Observer { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            SCMAlertDialog.showDialog(errorObserver.message, requireActivity())
        })
    }

    /**
     * The loader stays up until one of the two observers in setObservers fires.
     */
    private fun hitApiToGetAccountOverViewDetails() {
        showLoader()
        serviceAccountViewModel.getAccountDetailOverviewDE()
    }

    /**
     * Six rows are always added in this fixed order. The guest and co-applicant rows follow only
     * when permitted. For example, with "Account.GuestCoapp.View" and "Account.Guest.Invite" but
     * not "Account.Coapp.Invite", the list has seven rows ending in GUEST.
     */
    private fun getAccountOverviewMenuList(): ArrayList<MyMenuItem> {
        menuItems.clear()
        menuItems.add(MyMenuItem("MY_ACCOUNT", AccountSubmodule.getSubModuleTitle("MY_ACCOUNT"), "", 0))
        menuItems.add(MyMenuItem("METER_INFO", AccountSubmodule.getSubModuleTitle("METER_INFO"), "", 0))
        menuItems.add(MyMenuItem("MISCELLANEOUS_INFO", AccountSubmodule.getSubModuleTitle("MISCELLANEOUS_INFO"), "", 0))
        menuItems.add(MyMenuItem("PROGRAM_ENROLMENT", AccountSubmodule.getSubModuleTitle("PROGRAM_ENROLMENT"), "", 0))
        menuItems.add(MyMenuItem("INCENTIVE_REBATE_PROGRAMS", AccountSubmodule.getSubModuleTitle("INCENTIVE_REBATE_PROGRAMS"), "", 0))
        menuItems.add(MyMenuItem("PRODUCT_AND_SERVICES", AccountSubmodule.getSubModuleTitle("PRODUCT_AND_SERVICES"), "", 0))

        // Both rows need the shared view permission plus their own invite permission.
        if (Utility.hasAccess("Account.GuestCoapp.View") && Utility.hasAccess("Account.Guest.Invite")) {
            menuItems.add(MyMenuItem("GUEST", AccountSubmodule.getSubModuleTitle("GUEST"), "", 0))
        }
        if (Utility.hasAccess("Account.GuestCoapp.View") && Utility.hasAccess("Account.Coapp.Invite")) {
            menuItems.add(MyMenuItem("CO_APPLICANT", AccountSubmodule.getSubModuleTitle("CO_APPLICANT"), "", 0))
        }

        return menuItems
    }

    /**
     * The delegate is registered under view type 1. Each click forwards the row's item id with no
     * bundle.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val adapterDelegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        adapterDelegatesManager.addDelegate(
            1, MenuListItemAdapterDelegate(object : MenuListItemAdapterDelegate.MenuItemClickListener {
                override fun onItemClick(clickedItem: MyMenuItem) {
                    getFragmentNavigationListener()?.loadModuleFragment(clickedItem.getItemId(), null )
                }
            })
        )
        return adapterDelegatesManager
    }

    private fun setUpRecycleView() {
        // Fixed size is allowed because the row set is built once per view and not changed later
        // here.
        binding.rcvAccountOverview.setHasFixedSize(true)

        binding.rcvAccountOverview.layoutManager = LinearLayoutManager(context)

        binding.rcvAccountOverview.itemAnimator = DefaultItemAnimator()
        // Called once per view creation on a freshly inflated RecyclerView, so the line decoration
        // is not stacked.
        binding.rcvAccountOverview.addItemDecoration(LineDecoration(binding.rcvAccountOverview.getContext()))
    }

    private fun setUpListAdapter(menuItems: ArrayList<MyMenuItem>) {
        // With six unconditional rows this check always passes for lists from
        // getAccountOverviewMenuList. An empty list would leave the RecyclerView without an
        // adapter.
        if (menuItems.size > 0) {
            val itemList = ArrayList<AdapterDelegateModuleItem>()
            for (item in menuItems) {
                itemList.add(MenuListItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(item))
            }
            // Each MyMenuItem is wrapped as a ModuleData item so the delegate manager can choose
            // the menu row delegate.
            val adapter = BasicRecyclerViewAdapter(itemList, getDelegateManagerList())
            binding.rcvAccountOverview.adapter = adapter
        }
    }

    /**
     * Fixed screen name reported to analytics for this fragment.
     */
    override val analyticsScreenName: String get() {
        return "Account Overview"
    }


}
