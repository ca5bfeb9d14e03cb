/*
 * Lists the logged-in user's service addresses, puts the locally chosen default first, and lets
 * the user pick one or open its details. When the view is created, the fragment reads its
 * arguments to choose a mode, sets up the RecyclerView, wires the add button and asks the view
 * model for addresses. The observer stores the result through ServiceAddressHelper and rebuilds
 * the adapter from ServiceAddressHelper.serviceAddressList. In the two result modes a picked
 * address is returned under the "data" extra; otherwise it becomes the default account and the app
 * moves to the dashboard.
 */
package com.pelnelio.scm.module.switch_account.view

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.ServiceAccountFragmentBinding
import com.pelnelio.scm.module.switch_account.listener.ServiceAddressListener
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import java.util.Collections

class ServiceAccountsFragment : BaseFragment() {

    companion object {
        /**
         * Passed to startFragmentForResult from the add button and matched in onActivityResult,
         * where a successful add triggers a fresh fetch.
         */
        private const val REQUEST_LINK_ACCOUNT = 1103
        const val TAG_NAME = "ServiceAccountsFragment"
        const val DEFAULT_SELECTED_SERVICE_ADDRESS_KEY = "DEFAULT_SELECTED_SERVICE_ADDRESS_KEY"
        const val START_FRAGMENT_FOR_NOTIFY_DEFAULT_ACCOUNT = 3
        const val START_FRAGMEN_FOR_FRAGMENT_RESULT = 1
        const val START_FRAGMENT_FOR_ACTIVITY_RESULT = 2
        const val START_FRAGMENT_KEY = "START_FRAGMENT_KEY"
        val defaultSelectedServiceAddress: ServiceAddress? = null

        fun newInstance(bundle: Bundle?): ServiceAccountsFragment {
            val serviceAccountsFragment = ServiceAccountsFragment()
            serviceAccountsFragment.arguments = bundle
            return serviceAccountsFragment
        }

        /**
         * With the defaults this builds a bundle for notify mode, in which initArguments ignores
         * serviceAddress and uses Utility.getDefaultServiceAddress() instead.
         */
        fun getBundleArguments(
            startFragment: Int = START_FRAGMENT_FOR_NOTIFY_DEFAULT_ACCOUNT,
            serviceAddress: ServiceAddress? = null
        ): Bundle {
            val bundle = Bundle()
            bundle.putInt(START_FRAGMENT_KEY, startFragment)
            bundle.putSerializable(DEFAULT_SELECTED_SERVICE_ADDRESS_KEY, serviceAddress)
            return bundle
        }
    }

    /**
     * Its serviceAccountNumber decides which list entry gets isLocalDefault, and so which one is
     * sorted to the top.
     */
    private var defaultSelectedServiceAddress: ServiceAddress? = null
    /**
     * Read from the arguments and checked when an address is picked, to choose between returning a
     * result and changing the default.
     */
    private var startFragmentFor = START_FRAGMENT_FOR_NOTIFY_DEFAULT_ACCOUNT
    private lateinit var binding: ServiceAccountFragmentBinding
    private lateinit var viewModel: ServiceAccountViewModel

    private val addressListener = object : ServiceAddressListener {
        override fun onAddressSelectedForDefault(address: ServiceAddress) {

            // Both result modes are handled the same way: the address goes back in an Intent and
            // the screen closes.
            if (startFragmentFor == START_FRAGMEN_FOR_FRAGMENT_RESULT || startFragmentFor == START_FRAGMENT_FOR_ACTIVITY_RESULT) {

                Intent().also {
                    it.putExtra("data", address)
                    setResultAndFinish(resultCode = Activity.RESULT_OK, intent = it)
                }
            } else {
                ServiceAddressHelper.updateDefaultServiceAccount(address)
                NavigationUtils.navigateToDashboard(requireActivity())
            }
        }

        override fun showAddressDetail(address: ServiceAddress) {
            // If no navigation listener is available, tapping for details does nothing.
            getFragmentNavigationListener()?.loadModuleFragment(
                "SERVICE_ACCOUNT_DETAIL",
                ServiceAccountDetailFragment.getBundleArguments(address)
            )
        }
    }

    /**
     * Matches by account number. For example, with default "A" and entries A and B, A gets true
     * and B gets false. If there is no default address, all flags are left as they were.
     */
    private fun changeDefaultSelectedServiceAddress(serviceAddressList: ArrayList<ServiceAddress>) {
        defaultSelectedServiceAddress?.let { defaultAddress ->
            serviceAddressList.forEach { serviceAddress ->
                serviceAddress.isLocalDefault =
                    serviceAddress.serviceAccountNumber == defaultAddress.serviceAccountNumber
            }
        }

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
    }

    /**
     * The default view model factory gets no creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            getLabelText(R.string.ML_MyServiceAddresses)
        )
    }

    override fun setObservers() {
        // The received list replaces the stored addresses, and the adapter is then rebuilt from
        // the helper's list rather than from this parameter.
        viewModel.getServiceAddressListAsLiveData().observe(this) { serviceAddressList ->
            ServiceAddressHelper.deleteOldAndInsertServiceAddress(serviceAddressList!!)
            hideLoader()
            setUpListAdapter()
        }
        // A failed request only logs the error and hides the loader, so whatever list is already
        // shown stays on screen.
        viewModel.errorObserver.observe(this) { resError ->
            logHttpError(resError)
            hideLoader()
        }
    }

    private fun fetchServiceAddresses() {
        // With no logged-in user nothing is requested and no loader is shown.
        if (SharedUser.getLogInUser() != null) {
            showLoader()
            viewModel.getServiceAddress(SharedUser.loggedInBPNumber)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == REQUEST_LINK_ACCOUNT && resultCode == Activity.RESULT_OK) {
            fetchServiceAddresses()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ServiceAccountFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the subscription in onAttach, so the observer is registered only while the
        // fragment is attached.
        EventBus.unregister(EventBus.SUBJECT_ADDRESS_UPDATED, eventObserver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.subscribe(EventBus.SUBJECT_ADDRESS_UPDATED, this, eventObserver)
    }
    override fun onResume() {
        super.onResume()
        // Rebuilds from the stored list on each resume, so stored addresses show before a fetch
        // finishes and again after returning from another screen.
        setUpListAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        setUpRecycleView()
        setListenerOnWidgets()
        fetchServiceAddresses()
    }

    /**
     * Purpose: to read the arguments of the fragment
     */
    private fun initArguments() {
        // A bundle without START_FRAGMENT_KEY gives 0, which matches none of the modes. Picking an
        // address then takes the default-changing branch, while any address passed in the bundle
        // is kept as the highlighted one.
        arguments?.let {
            startFragmentFor = it.getInt(START_FRAGMENT_KEY)
            defaultSelectedServiceAddress =
                it.getSerializable(DEFAULT_SELECTED_SERVICE_ADDRESS_KEY) as? ServiceAddress
            if (startFragmentFor == START_FRAGMENT_FOR_NOTIFY_DEFAULT_ACCOUNT) {
                defaultSelectedServiceAddress = Utility.getDefaultServiceAddress()
            }
        } ?: kotlin.run {
            // Without arguments, the stored default address is highlighted and notify behaviour
            // applies.
            defaultSelectedServiceAddress = Utility.getDefaultServiceAddress()

        }

    }

    override val analyticsScreenName: String get() {
        return "Service Address List"
    }

    /**
     * Purpose: to setup listeners on widgets
     */
    private fun setListenerOnWidgets() {
        binding.btnAddNewAddress?.setOnClickListener {
            startFragmentForResult(REQUEST_LINK_ACCOUNT, AddServiceAccountFragment.newInstance(null))
        }
    }

    /**
     * Purpose: setup up adapter on recycle view
     */
    private fun setUpListAdapter() {
        val serviceAddressList = ServiceAddressHelper.serviceAddressList
        changeDefaultSelectedServiceAddress(serviceAddressList)
        // Only isLocalDefault affects the order. Collections.sort is stable, so the other entries
        // keep their relative order. For example, [B, A*, C] becomes [A*, B, C].
        Collections.sort(serviceAddressList) { address1, address2 ->
            when {
                address1.isLocalDefault && !address2.isLocalDefault -> {
                    -1
                }
                !address1.isLocalDefault && address2.isLocalDefault -> {
                    1
                }
                else -> {
                    0
                }
            }
        }
        // The adapter is only created while the fragment has an activity; otherwise the
        // RecyclerView keeps its previous adapter.
        val serviceAddressListAdapter =
            activity?.let { ServiceAccountListAdapter(it, serviceAddressList) }
        serviceAddressListAdapter?.let {
            it.serviceAddressListener = addressListener
            binding.rcvServiceAccountList?.adapter = it

        }
    }

    private fun setUpRecycleView() {
        // Item changes are not expected to resize the RecyclerView itself, so it can skip full
        // relayouts.
        binding.rcvServiceAccountList.setHasFixedSize(true)
        binding.rcvServiceAccountList.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvServiceAccountList)
        binding.rcvServiceAccountList.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)
            )
        )
    }

    /**
     * Receives SUBJECT_ADDRESS_UPDATED events between onAttach and onDetach; the when below has no
     * branches, so no event changes the screen.
     */
    private val eventObserver = object : EventObserver<SCMEvent>() {
        override fun onDataChanged(event: SCMEvent) {
            when (event.subject) {
            }
        }
    }

}
