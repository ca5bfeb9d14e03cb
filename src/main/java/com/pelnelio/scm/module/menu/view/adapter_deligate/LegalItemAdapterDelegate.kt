/*
 * Renders a legal row inside a menu RecyclerView. The delegate claims any item that is this
 * class's nested ModuleData and inflates menu_legal_list_cell through its module. On bind it fills
 * in the app version and wires three underlined text links to a LegalClick listener. Control goes
 * delegate → ModuleViewHolder → one lazily created MyAdapterDelegateModule, which every holder
 * made by this delegate shares, so the module's view fields hold whichever row was bound last.
 * Detaching a holder from the window routes through cleanUpUI to the module's cleanUp.
 */
package com.pelnelio.scm.module.menu.view.adapter_deligate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.makeUnderLine

class LegalItemAdapterDelegate(private val onLegalListener: LegalClick) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Created on first use and handed to every holder, so its TextView fields are overwritten on
     * each bind rather than kept per row.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // Checks against this class's nested ModuleData; the like-named class in
        // MenuListItemAdapterDelegate is a different type, so the two delegates do not claim each
        // other's items.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflation is left to the module, and the same module instance is passed to the new
        // holder.
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast assumes the holder came from this delegate's onCreateViewHolder; a holder of
        // any other type throws ClassCastException.
        val viewHolder = holder as ModuleViewHolder
        viewHolder.bindData(items[position] as MyAdapterDelegateModule.ModuleData, onLegalListener)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) :
        BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            onLegalListener: LegalClick
        ) {
            module.bindData(itemView, data, onLegalListener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        data class ModuleData(
            var data: String
        ) : AdapterDelegateModuleItem


        var txtVersion: TextView? = null
        var txtLegal: TextView? = null
        var txtDominionHome: TextView? = null
        var txtSignOut: TextView? = null

        /**
         * Looks the views up again on every bind because the shared module's fields must be
         * pointed at the row now being bound, not at a row bound earlier.
         */
        private fun bindViews(view: View) {
            txtLegal = view.findViewById(R.id.txtLegal)
            txtDominionHome = view.findViewById(R.id.txtDominionHome)
            txtSignOut = view.findViewById(R.id.txtSignOut)
            txtVersion = view.findViewById(R.id.txtVersion)
            txtSignOut?.makeUnderLine()
            txtLegal?.makeUnderLine()
            txtDominionHome?.makeUnderLine()
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            onLegalListener: LegalClick
        ) {

            bindViews(itemView)

            txtVersion?.text = Utility.getVersionName()

            // Each bind replaces the view's previous click listener, so a recycled row holds one
            // listener per link.
            txtLegal?.setOnClickListener {
                onLegalListener.onLegalItemClick()
            }
            txtSignOut?.setOnClickListener {
                onLegalListener.onSignOutClick()
            }
            txtDominionHome?.setOnClickListener {
                onLegalListener.onDominionHomeClick()
            }
        }

        override fun cleanUp() {

        }

        /**
         * attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
         * view to it.
         */
        override fun init(layoutInflater: LayoutInflater, container: ViewGroup?): View {

            return layoutInflater.inflate(
                R.layout.menu_legal_list_cell,
                container,
                false
            )
        }
    }

    interface LegalClick {
        fun onLegalItemClick()
        fun onSignOutClick()
        fun onDominionHomeClick()
    }
}
