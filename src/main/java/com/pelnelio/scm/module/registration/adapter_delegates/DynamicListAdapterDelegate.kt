/*
 * Shows a registration cell whose body is a nested vertical list of co-applicants. The delegate
 * takes items that are ModuleData, inflates the cell through one lazily created
 * MyAdapterDelegateModule and wraps it in a ModuleViewHolder. On bind, the call passes from the
 * holder to the module, which finds the inner RecyclerView and gives it a
 * DynamicRecyclerViewAdapter. Every holder this delegate creates shares that one module, so the
 * module's view fields always point at the cell bound most recently.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.service.model.CoApplicantsData

class DynamicListAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Created on first use and then handed to every ModuleViewHolder, so all cells of this
     * delegate share its fields.
     */
    private val module by lazy { MyAdapterDelegateModule() }
    /**
     * Takes a position only when its item is ModuleData, so other item types go to other
     * delegates.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so every bind, including a partial update, runs the full setup of the
     * inner list.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts rely on isForViewType having picked this delegate and on onCreateViewHolder
        // having built the holder; any other type throws ClassCastException.
        val m = holder as ModuleViewHolder
        val item = items[position] as MyAdapterDelegateModule.ModuleData
        (m).bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = module.init(inflater, parent)
        return ModuleViewHolder(view, module)
    }

    /**
     * Forwards to the module's cleanUp, which does nothing here.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val m = holder as ModuleViewHolder
        m.cleanUpUI()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        data class ModuleData(
            var data: RegistrationData,val arrayListData: ArrayList<CoApplicantsData>?, val activity: Activity,
        ) : AdapterDelegateModuleItem

        /**
         * Overwritten by bindViews on each bind, so they describe only the last cell bound, not
         * any particular holder.
         */
        private var inflatedView: View? = null
        private var mRecyclerView: RecyclerView? = null
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.cell_dynamic_list_adapter, group, false)
        }
         /**
          * bindViews must run first, because every later step acts on the mRecyclerView it finds
          * inside this itemView.
          */
         fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val component = data.data
            // Each bind installs a fresh LinearLayoutManager tied to the activity carried in the
            // item.
            mRecyclerView?.layoutManager = LinearLayoutManager(data.activity)
            mRecyclerView?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
            // A recycled cell keeps its decorations, so they are added only when there are none;
            // without this check every rebind would stack another divider and another spacing.
            if (mRecyclerView?.itemDecorationCount == 0) {
                mRecyclerView?.let { it.addItemDecoration(LineDecoration(it.context)) }
                mRecyclerView?.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)))
            }
            // When arrayListData is null, the adapter is set to null and the inner list shows no
            // rows.
            mRecyclerView?.adapter = data.arrayListData?.let { it1 -> DynamicRecyclerViewAdapter(it1) }

        }

        private fun setListenerOnWidgets() = Unit

        fun bindViews(itemView: View) {
            inflatedView = itemView
            mRecyclerView = itemView.findViewById(R.id.recyclerViewId)
        }

        override fun cleanUp() = Unit
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(item: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, item)
        }
        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    companion object {

        const val STATUS_CHECKED = "1"
        const val STATUS_UNCHECKED = "0"
    }
}
