/*
 * Renders one selectable row per user role in a RecyclerView and reports taps back to a listener.
 * The delegate claims list items of type ModuleData, inflates each row through a single shared
 * module, and binds each row through that same module. Whether a row is checked is worked out
 * again on every bind by comparing its role id with the delegate's current selectedRole. Taps only
 * notify the listener and change no state here, so the caller must update selectedRole and rebind
 * to move the check.
 */
package com.pelnelio.scm.module.guest_user.view.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.SCMRadioButton
import com.pelnelio.scm.module.guest_user.model.UserRole

/**
 * selectedRole is a mutable property that onBindViewHolder reads on every bind, so assigning it
 * and rebinding the list changes which row shows as checked.
 */
class UserRoleItemAdapterDelegate(private var listener: UserRoleClickListener?, var selectedRole: UserRole?) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * One module instance is created lazily and handed to every view holder this delegate creates,
     * so its cached view fields always point at the most recently bound row.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int) =
            items[position] is MyAdapterDelegateModule.ModuleData

    /**
     * The casts hold because onCreateViewHolder only builds ModuleViewHolder and isForViewType
     * only accepts ModuleData items.
     */
    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val viewHolder = holder as ModuleViewHolder
        val moduleData = items[position] as MyAdapterDelegateModule.ModuleData
        viewHolder.bindData(moduleData, listener, selectedRole)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = module.init(inflater, parent)
        return ModuleViewHolder(view, module)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) : BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: UserRoleClickListener?, selectedRole: UserRole?) {
            module.bindData(itemView, data, listener, selectedRole)
        }

        fun cleanUpUI() = module.cleanUp()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null
        private var tvRoleDesc: TextView? = null
        private var tvRole: TextView? = null
        private var rbRole: SCMRadioButton? = null
        private var llRole: View? = null

        override fun init(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.user_role_list_cell, viewGroup, false)
        }

        /**
         * Caches the row's child views in the shared module's fields; each bindData call
         * overwrites them with the row being bound.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            tvRole = inflatedView?.findViewById(R.id.tvRole)
            tvRoleDesc = this.inflatedView?.findViewById(R.id.tvRoleDesc)
            rbRole = this.inflatedView?.findViewById(R.id.rbRole)
            llRole = this.inflatedView?.findViewById(R.id.itemContainer)
            llRole?.setForegroundRipple()
        }

        /**
         * Resets the checked state and background before applying the selection, so a recycled row
         * never keeps the look of the row it showed before.
         */
        fun bindData(itemView: View, data: MyAdapterDelegateModule.ModuleData, listener: UserRoleClickListener?, selectedRole: UserRole?) {
            this.bindViews(itemView)
            this.tvRole?.text = data.userRole.roleLabel
            this.rbRole?.applyCheckedUncheckColorToText()
            this.tvRoleDesc?.text = data.userRole.roleDesc
            this.rbRole?.isChecked = false
            this.llRole?.background = null
            itemView.background = SCMUIUtils.getOptionItemDrawable(itemView.context)

            // For example, if the selected role has roleId 2, the row whose roleId is 2 is checked
            // and highlighted, and a row with roleId 3 is cleared.
            val isSelected: Boolean = selectedRole?.roleId == data.userRole.roleId
            this.rbRole?.isChecked = isSelected

            this.tvRole?.isSelected = isSelected
            this.tvRoleDesc?.isSelected = isSelected
            itemView.isSelected = isSelected

            this.inflatedView?.setForegroundRipple()
            // The click hands the row's role to the listener and changes nothing itself, and with
            // a null listener a tap does nothing.
            this.llRole?.setOnClickListener {
                listener?.onUserRoleClicked(data.userRole)
            }
        }

        override fun cleanUp() {

        }

        /**
         * List item type that isForViewType matches on, wrapping the UserRole shown in one row.
         */
        data class ModuleData(val userRole: UserRole) : AdapterDelegateModuleItem

    }

    interface UserRoleClickListener {
        fun onUserRoleClicked(userRole: UserRole)
    }
}
