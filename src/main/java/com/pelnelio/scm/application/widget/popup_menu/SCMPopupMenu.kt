/*
 * Wraps SCMPopupMenuHelper in a small API for a popup of SCMMenuItem entries at an anchor view.
 * The setters pass items, title and corner radius on to the helper. Init installs forwarding
 * listeners once, so callers may set or replace their own listeners at any time.
 */
package com.pelnelio.scm.application.widget.popup_menu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

class SCMPopupMenu(context: Context, anchorView: View, private  val gravity:Int=Gravity.NO_GRAVITY) {

    private var popup: SCMPopupMenuHelper = SCMPopupMenuHelper(context, anchorView)

    var menuItemClickListener: OnSCMMenuItemClickListener? = null
        /**
         * Renames the JVM setter, which would otherwise clash with setMenuItemClickListener below.
         */
        @JvmName("menuItemClickListenerValue") set
    var dismissListener: OnDismissListener? = null

    init {
        popup.onDismissListener = PopupWindow.OnDismissListener { dismissListener?.onDismiss(this) }
        popup.menuItemClickListener = (object : OnSCMMenuItemClickListener {
            override fun onSCMMenuItemClick(item: SCMMenuItem) {
                // The caller is notified first, then the menu is dismissed, so every item tap
                // closes it.
                menuItemClickListener?.onSCMMenuItemClick(item)
                dismiss()
            }
        })
    }

    interface OnDismissListener {
        fun onDismiss(menu: SCMPopupMenu)
    }

    interface OnSCMMenuItemClickListener {
        fun onSCMMenuItemClick(item: SCMMenuItem)
    }

    fun setMenuItemClickListener(listener: OnSCMMenuItemClickListener?) {
        menuItemClickListener = listener
    }

    fun dismiss() {
        popup.dismiss()
    }
    fun setCornerRadius(radius:Float){
        popup.setCornerRadius(radius)
    }

    fun setMenuItems(items: ArrayList<SCMMenuItem>) {
        popup.setMenuItems(items)
    }

    fun setTitle(title: String) {
        popup.setTitle(title)
    }

    fun show(gravity: Int = Gravity.END) {
        this.popup.show(gravity)
    }
}
