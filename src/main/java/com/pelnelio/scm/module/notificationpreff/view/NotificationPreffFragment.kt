/*
 * Shows a fixed list of preference cells in a RecyclerView: one alert cell, then billing and
 * outage notification cells, plus a single Done button that closes the host activity.
 * onViewCreated runs the setup steps in order: hide Cancel, label Done, wire its click, configure
 * the list, then attach an adapter built from getPreffList and a delegate manager. Each cell kind
 * is drawn by its own delegate, and a change callback from either delegate redraws the whole list.
 * No view model or observers are used, and those hooks return at once.
 */
package com.pelnelio.scm.module.notificationpreff.view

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
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.NotificationPreffFragmentBinding
import com.pelnelio.scm.module.notificationpreff.model.PreffAlertItem
import com.pelnelio.scm.module.notificationpreff.model.PreffNotificationItem
import com.pelnelio.scm.module.notificationpreff.view.adapter_delegate.AlertAdapterDelegate
import com.pelnelio.scm.module.notificationpreff.view.adapter_delegate.NotificationAdapterDelegate

class NotificationPreffFragment : BaseFragment() {
    private lateinit var binding: NotificationPreffFragmentBinding

    companion object {
        const val TAG_NAME = "NotificationPreffFragment"
        const val CELL_ALERT_TYPE = 1
        const val CELL_NOTIFICATION_TYPE = 2

        /**
         * Each access builds a new empty Bundle, so nothing written to one is seen by the next.
         */
        val bundleArguments: Bundle
            get() = Bundle()

        fun newInstance(bundle: Bundle?): NotificationPreffFragment {
            val fragment = NotificationPreffFragment()
            // With a null bundle the arguments stay unset rather than empty.
            if (null != bundle) fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Empty extras give default-factory view models no arguments or saved state from this
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NotificationPreffFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
        return
    }

    override fun setObservers() {
        return
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? =
        getCommonToolBar(SCMModuleUtils.getModuleLabel("NOTIFICATION_PREFF"))


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHideShowView()
        setTextToWidgets()
        setListenerOnWidgets()
        setUpRecycleView()
        setUpListAdapter(getPreffList())

    }

    //setting visibility
    private fun setHideShowView() {
        binding.bottomCTA.btnCancel.visibility = View.GONE
    }

    //setting all fields text
    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext.text = Utility.getLabelText(R.string.ML_Common_Done)
    }

    //setting clicklistener all widget as per requirement
    private fun setListenerOnWidgets() {

        binding.bottomCTA.run {
            btnNext.setOnClickListener {
                // Done ends the whole host activity, not just this fragment; activity is null only
                // when the fragment is detached.
                activity?.finish()
            }
        }
    }

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val adapterDelegateManager =
            AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        // Alert cells are registered under key 1 and notification cells under key 2; the changed
        // type passed back is ignored and every row is rebound.
        adapterDelegateManager.addDelegate(CELL_ALERT_TYPE, AlertAdapterDelegate(object : AlertAdapterDelegate.NotificationsClickListener{
            override fun onDataChange(type: Int) {
                binding.rcvPrefList.adapter?.notifyDataSetChanged()
            }

        }))
        adapterDelegateManager.addDelegate(CELL_NOTIFICATION_TYPE, NotificationAdapterDelegate(object : NotificationAdapterDelegate.NotificationsClickListener{
            override fun onDataChange(type: Int) {
                binding.rcvPrefList.adapter?.notifyDataSetChanged()
            }

        }))
        return adapterDelegateManager
    }

    private fun getPreffList():ArrayList<AdapterDelegateModuleItem>{
        val list = ArrayList<AdapterDelegateModuleItem>()
        // List order is display order: the alert cell first, then billing, then outage.
        list.add(AlertAdapterDelegate.MyAdapterDelegateModule.ModuleData(PreffAlertItem()))
        // Both notification cells use the same delegate and differ only in the item's kind.
        list.add(NotificationAdapterDelegate.MyAdapterDelegateModule.ModuleData(PreffNotificationItem(PreffNotificationItem.getBILLING())))
        list.add(NotificationAdapterDelegate.MyAdapterDelegateModule.ModuleData(PreffNotificationItem(PreffNotificationItem.getOUTAGE())))
        return list
    }

    private fun setUpListAdapter(list :ArrayList<AdapterDelegateModuleItem>){
        // The adapter holds the list passed in here; each getPreffList call builds a fresh one.
        binding.rcvPrefList.adapter = BasicRecyclerViewAdapter(list,getDelegateManagerList())

    }
    private fun setUpRecycleView(){
        // Fixed size lets the RecyclerView skip measuring itself again when items change.
        binding.rcvPrefList.setHasFixedSize(true)
        binding.run {
            rcvPrefList.layoutManager = LinearLayoutManager(context)
            ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvPrefList)
            // Spacing between cells comes from the shared cell-spacing dimension.
            rcvPrefList.addItemDecoration(SpaceItemDecorator(
                SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)))
        }
    }

}
