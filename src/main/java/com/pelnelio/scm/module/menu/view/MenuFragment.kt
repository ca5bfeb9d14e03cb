package com.pelnelio.scm.module.menu.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.databinding.MenuFragmentsBinding
import com.pelnelio.scm.module.menu.model.MyMenuItem
import com.pelnelio.scm.module.menu.view.adapter_deligate.LegalItemAdapterDelegate
import com.pelnelio.scm.module.menu.view.adapter_deligate.MenuListItemAdapterDelegate
import com.pelnelio.scm.module.message.viewmodel.MessagingViewModel

/**
 * The dashboard's MENU tab: the menu modules the user may open (SCMModuleUtils.menuModuleList),
 * then the legal row with sign-out. The messages row shows the unread message count.
 */
class MenuFragment : BaseFragment() {

    private lateinit var binding: MenuFragmentsBinding
    private lateinit var messagingViewModel: MessagingViewModel
    private var unreadCount = 0L

    companion object {
        /**
         * Copies every key of the given bundle into fresh arguments; a null bundle gives empty
         * arguments.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): MenuFragment {
            val fragment = MenuFragment()
            val args = Bundle()
            if (bundle != null)
                args.putAll(bundle)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun onUnreadCountChanged(fragment: MenuFragment, count: Long) {
            fragment.unreadCount = count
            fragment.setUpMenuList()
        }

        @JvmStatic
        fun onError(fragment: MenuFragment, error: ErrorObserver) {
            fragment.logHttpError(error)
            fragment.hideLoader()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MenuFragmentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rcvMenuList.layoutManager = LinearLayoutManager(context)
        binding.rcvMenuList.addItemDecoration(LineDecoration(binding.rcvMenuList.context))
        setUpMenuList()
    }

    override fun onResume() {
        super.onResume()
        messagingViewModel.getUnreadMessageCount()
    }

    override fun initViewModel() {
        messagingViewModel = ViewModelProvider(this)[MessagingViewModel::class.java]
    }

    override fun setObservers() {
        messagingViewModel.getUnreadMessageCountAsLiveData().observe(this, MenuObserver(this, 0))
        messagingViewModel.errorObserver.observe(this, MenuObserver(this, 1))
    }

    private fun getMenuList(): ArrayList<AdapterDelegateModuleItem> {
        val items = ArrayList<AdapterDelegateModuleItem>()
        for (module in SCMModuleUtils.menuModuleList) {
            // Only the messages row has a subtitle: the unread count, when there is one.
            val subTitle = if (module.moduleId == "NOTIFICATION" && unreadCount > 0) "$unreadCount unread" else ""
            items.add(
                MenuListItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    MyMenuItem(module.moduleId, module.moduleName, subTitle, module.moduleIconStringRes, true)
                )
            )
        }
        items.add(LegalItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(Utility.getVersionName()))
        return items
    }

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val manager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        manager.addDelegate(1, MenuListItemAdapterDelegate(object : MenuListItemAdapterDelegate.MenuItemClickListener {
            override fun onItemClick(item: MyMenuItem) {
                NavigationUtils.openSelectedModule(requireContext(), item.itemId)
            }
        }))
        manager.addDelegate(2, LegalItemAdapterDelegate(object : LegalItemAdapterDelegate.LegalClick {
            override fun onLegalItemClick() {
                NavigationUtils.openSelectedModule(requireContext(), "LEGAL")
            }

            override fun onSignOutClick() {
                Utility.showLogoutDialog(requireActivity())
            }

            override fun onDominionHomeClick() {
                NavigationUtils.openSelectedModule(requireContext(), "DOMINION_ENERGY_HOME")
            }
        }))
        return manager
    }

    private fun setUpMenuList() {
        if (!::binding.isInitialized) return
        binding.rcvMenuList.adapter = BasicRecyclerViewAdapter(getMenuList(), getDelegateManagerList())
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getTabBarForDashboardFragments(false, false)
    }
}
