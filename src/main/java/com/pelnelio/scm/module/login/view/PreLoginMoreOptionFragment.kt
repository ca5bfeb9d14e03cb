/*
 * Shows a full-screen dialog that lists the modules available before login, and opens the matching
 * module when a row is tapped. The lifecycle sets the order. onCreate applies the app theme,
 * onCreateView inflates the binding, onViewCreated builds the toolbar and then the list, and
 * onStart stretches the dialog window to fill its parent. setupMoreOptions turns the
 * SCMModuleUtils pre-login list into MyMenuItem rows through menuList and wraps each row in
 * ModuleData. It then attaches a delegate-based adapter whose click callback goes through
 * performOperationOnItemClick to NavigationUtils.
 */
package com.pelnelio.scm.module.login.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.databinding.FragmentPreLoginMoreOptionBinding
import com.pelnelio.scm.module.menu.model.MyMenuItem
import com.pelnelio.scm.module.menu.view.adapter_deligate.MenuListItemAdapterDelegate

class PreLoginMoreOptionFragment : BaseDialogFragment() {

    /**
     * Initialize menu items array
     */
    private val menuItems = ArrayList<MyMenuItem>(0)

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val adapterDelegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        // Registers the menu-row delegate under key 1; its click callback sends every tapped row
        // to performOperationOnItemClick.
        adapterDelegatesManager.addDelegate(
                1,
                MenuListItemAdapterDelegate(
                        object : MenuListItemAdapterDelegate.MenuItemClickListener {
                            override fun onItemClick(clickedItem: MyMenuItem) {
                                performOperationOnItemClick(clickedItem)
                            }
                        }
                ))
        return adapterDelegatesManager
    }

    private val menuList: ArrayList<MyMenuItem>
        private get() {
            val moduleList = SCMModuleUtils.getPreLoginMoreModuleList()
            // Clearing first stops repeated reads from appending duplicate rows.
            menuItems.clear()
            for (module in moduleList) {
                menuItems.add(
                    MyMenuItem(
                        module.moduleId,
                        module.moduleName,
                        getSubTitleText(module.moduleId),
                        module.moduleIconStringRes,
                        true
                    )
                )
            }
            return menuItems
        }

    private fun getSubTitleText(module : String): String {
        return ""
    }

    private fun initViews(v: View) {
        val title = Utility.getLabelText(R.string.ML_More)
        val tbData = ToolbarUtils.ToolbarData(v.context)
        // The back arrow dismisses with state loss allowed, so tapping it after the host has saved
        // its state does not throw.
        val toolbarData = tbData.setLeftIconText(
            GlobalAccess.globalAppContext.getString(R.string.scm_arrow_left),
            {
                dismissAllowingStateLoss()
            },
            1,
            Utility.getResourceString(R.string.go_back)
        )
            .setCenterHeaderText(title)
            .setToolBarAccessibilityText(title)
            .setElevation()
        // Casts the fragment's context to Activity, so this must run while the fragment is
        // attached to an Activity host; any other context throws ClassCastException.
        ToolbarUtils.manageToolbarInsideView(context as Activity, toolbarData, v)
        binding.txtVersion?.text = Utility.getVersionName()
    }

    private fun performOperationOnItemClick(item: MyMenuItem) {
        // Only the item's id is passed, and NavigationUtils decides from it which module to open.
        NavigationUtils.openSelectedModule(requireContext(), item.itemId)
    }

    private fun setupMoreOptions() {
        binding.rcvOptions?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PreLoginMoreOptionFragment.context)
            // With no item animator, rows change without add or change animations.
            itemAnimator = null
            addItemDecoration(LineDecoration(context))
        }

        val finalList = ArrayList<AdapterDelegateModuleItem>()
        for (item in menuList) {
            finalList.add(MenuListItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(item))
        }
        // With an empty module list no adapter is attached, so the RecyclerView stays empty.
        if (finalList.size > 0) {
            binding.rcvOptions?.adapter =
                BasicRecyclerViewAdapter(finalList, getDelegateManagerList())
        }
    }

    /**
     * View binding of this fragment
     */
    private lateinit var binding: FragmentPreLoginMoreOptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    /**
     *  CreateView of fragment for inflating the view
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return Return type View
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Must be assigned here, before onViewCreated, because initViews and setupMoreOptions read
        // the lateinit binding and would throw if it were unset.
        binding = FragmentPreLoginMoreOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, so the dialog fills the screen instead
        // of wrapping its content; with no dialog, the null checks skip the call.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * This method initializes the views of this fragment
     * @param view View
     * @param savedInstanceState Bundle?
     * @return Return type void
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar first, then the list; both depend on the binding inflated in onCreateView.
        initViews(view)
        setupMoreOptions()
    }

    companion object {
        /**
         * Name of this fragment.
         */
        const val TAG = "PreLoginMoreOptionFragment"

        /**
         * Function to instantiate this fragment.
         */
        @JvmStatic
        fun newInstance(): PreLoginMoreOptionFragment {
            // Takes no arguments, so the fragment needs no Bundle to restore.
            return PreLoginMoreOptionFragment()
        }
    }

    /**
     * Supplies an empty CreationExtras to the default view-model factory, so any factory that
     * reads keys from the extras finds none.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty
}
