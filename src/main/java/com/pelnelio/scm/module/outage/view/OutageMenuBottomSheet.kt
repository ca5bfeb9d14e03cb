/*
 * Drives a bottom sheet that lists menu options and reports the one the user picks. show sets up
 * the behaviour, stores the listener, builds a fresh adapter from the items and expands the sheet;
 * close collapses it and drops the listener. Row clicks come back through onSCMMenuItemClick,
 * which forwards the item and then closes, so each show reports at most one selection.
 */
package com.pelnelio.scm.module.outage.view

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.bottomnavigation.AutoCloseBottomSheetBehavior
import com.pelnelio.scm.application.widget.popup_menu.MenuItemAdapterDelegate
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu

/**
 * By default the behaviour is taken from the view itself, with bottom gesture insets ignored; an
 * AutoCloseBottomSheetBehavior passed in enables the auto-close path in resetProperties.
 */
class OutageMenuBottomSheet constructor(
    private val bottomSheetView: View,
    private val behavior: BottomSheetBehavior<View> =
        BottomSheetBehavior.from(bottomSheetView).apply {
            isGestureInsetBottomIgnored = true
        }
) : SCMPopupMenu.OnSCMMenuItemClickListener {

    private val rcvOptions: RecyclerView? = bottomSheetView.findViewById(R.id.rcvOptions)
    private val bnCancel: Button? = bottomSheetView.findViewById(R.id.btnCancel)
    private var listener: MenuOptionSelectedListener? = null
    // Collapses the sheet but, unlike close, keeps the current listener.
    private val autoCloseListener: AutoCloseBottomSheetBehavior.BottomSheetCloseListener =
        object : AutoCloseBottomSheetBehavior.BottomSheetCloseListener {
            override fun onCloseBottomSheet() {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

    // Runs once: if the view has no rcvOptions or btnCancel, that setup is skipped.
    init {
        rcvOptions?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(rcvOptions?.context)
            itemAnimator = DefaultItemAnimator()
        }
        setListeners()
    }

    // Acts only on an AutoCloseBottomSheetBehavior; each show registers the close listener again
    // and turns swiping back on.
    private fun resetProperties() {
        if (behavior is AutoCloseBottomSheetBehavior) {
            (behavior as? AutoCloseBottomSheetBehavior)?.apply {
                setBottomSheetCloseListener(autoCloseListener)
                isSwipeEnabled = true
            }
        }
    }

    private fun setListeners() {
        bnCancel?.setOnClickListener {
            close()
        }
    }

    fun getBehavior(): BottomSheetBehavior<View> {
        return behavior
    }

    // Registers MenuItemAdapterDelegate under view type 1, with this sheet as its click listener.
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val adapterDelegatesManager by lazy { AdapterDelegatesManager<List<AdapterDelegateModuleItem>>() }
        adapterDelegatesManager.addDelegate(
            1,
            MenuItemAdapterDelegate(this, true)
        )
        return adapterDelegatesManager
    }

    private fun setUpListAdapter(optionMenuItemList: ArrayList<SCMMenuItem>) {
        val modelList = ArrayList<AdapterDelegateModuleItem>()
        for (info in optionMenuItemList) {
            modelList.add(
                MenuItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(info)
            )
        }
        rcvOptions?.adapter =
            BasicRecyclerViewAdapter(modelList, getDelegateManagerList())
    }

    // Consumes the back press only while expanded; in any other state it returns false so the
    // caller handles it.
    fun onBackPressed(): Boolean {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            close()
            return true
        }
        return false
    }

    interface MenuOptionSelectedListener {
        fun onMenuItemSelected(item: SCMMenuItem)
    }

    fun show(
        listener: MenuOptionSelectedListener?,
        menuItems: ArrayList<SCMMenuItem>
    ) {
        resetProperties()
        this.listener = listener
        setUpListAdapter(optionMenuItemList = menuItems)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // With the listener cleared, a click that arrives before the next show reports nothing.
    fun close() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        listener = null
    }

    // The listener is called before close because close sets it to null.
    override fun onSCMMenuItemClick(item: SCMMenuItem) {
        listener?.apply {
            onMenuItemSelected(item)
        }
        close()
    }
}
