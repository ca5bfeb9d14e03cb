/*
 * Builds a dropdown popup that shows an optional title and a list of menu items, placed just below
 * an anchor view. Callers set the title, items, corner radius and anchor through setters, then
 * call show with a gravity. The popup window and its views are created on the first show and kept
 * while the popup stays open. When the window is dismissed, onDismiss drops it, so the next show
 * inflates a new layout and the view fields point at that layout. Title and item changes update
 * the popup at once only while it is showing; otherwise they are applied on the next show.
 */
package com.pelnelio.scm.application.widget.popup_menu

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible

class SCMPopupMenuHelper(private val context: Context, private var anchorView: View) {

    var onDismissListener: PopupWindow.OnDismissListener? = null

    private var popupWindow: PopupWindow? = null
    private var tvTitle: TextView? = null
    private var rcvMenu: RecyclerView? = null
    private var cvPopupMenu: CardView? = null

    private var menuTitle: String = ""
    /**
     * Default radius comes from the global application resources, not from the passed context. It
     * is applied to the card both when the popup is created and on every show.
     */
    private var cornerRadius: Float = GlobalAccess.globalAppContext.resources.getDimension(R.dimen.card_corner_radius)
    private val menuItems: ArrayList<SCMMenuItem> = arrayListOf()

    /**
     * Measured content width, recomputed on each show and used to work out the horizontal
     * position.
     */
    private var popupWidth = 0
    private var dropDownGravity: Int = Gravity.END

    private val minWidth: Int by lazy { SCMUIUtils.getDimen(R.dimen.margin_150dp) }
    private val elevation: Int by lazy { SCMUIUtils.getDimen(R.dimen.margin_8dp) }

    var menuItemClickListener: SCMPopupMenu.OnSCMMenuItemClickListener? = null

    /**
     * The layout is inflated with no parent, so it is measured with unspecified specs. A
     * transparent background together with outside touch lets a tap outside close the window,
     * which then runs onDismiss. The list is configured here, but its adapter is only set later in
     * showPopup.
     */
    private fun createPopup(): PopupWindow {
        val view: View = LayoutInflater.from(context).inflate(R.layout.popup_menu, null)
        view.minimumWidth = minWidth
        val window = PopupWindow(context)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.contentView = view
        window.elevation = this.elevation.toFloat()
        window.isOutsideTouchable = true
        window.setOnDismissListener { onDismiss() }
        initViews(view)
        setupMenuView()
        cvPopupMenu?.radius = cornerRadius
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        popupWidth = view.measuredWidth
        return window
    }

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        // The click listener is captured when the adapter is built, so replacing
        // menuItemClickListener only takes effect the next time the adapter is set up.
        delegatesManager.addDelegate(MENU_ITEM, MenuItemAdapterDelegate(menuItemClickListener))
        return delegatesManager
    }

    /**
     * A window is created only when none is held. Because onDismiss clears the field, each show
     * after a dismissal gets a fresh window.
     */
    private fun getPopup(): PopupWindow {
        if (popupWindow == null) {
            popupWindow = createPopup()
        }
        return popupWindow!!
    }

    private fun initViews(view: View?) {
        tvTitle = view?.findViewById(R.id.tvTitle)
        rcvMenu = view?.findViewById(R.id.rcvMenu)
        cvPopupMenu = view?.findViewById(R.id.cvPopupMenu)
    }

    private fun setUpListAdapter() {
        val adapterRepoList: ArrayList<AdapterDelegateModuleItem> = ArrayList()

        for (menuItem: SCMMenuItem in menuItems) {
            adapterRepoList.add(MenuItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(menuItem))
        }

        // A new adapter is built from a snapshot of menuItems every time, so calling setMenuItems
        // while showing replaces the whole list.
        rcvMenu?.adapter = BasicRecyclerViewAdapter(adapterRepoList, getDelegateManagerList())
    }

    private fun setupMenuView() {
        rcvMenu?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            ItemAnimatorUtils.setDefaultItemAnimator(this)
            addItemDecoration(LineDecoration(this.context))
        }
    }

    private fun showPopup() {
        val popup = getPopup()
        showTitle()
        setUpListAdapter()
        val contentView = popup.contentView
        val cvPopupMenu: CardView? = contentView?.findViewById(R.id.cvPopupMenu)
        cvPopupMenu?.radius = cornerRadius

        // Measures again after the title and items are bound, because the width depends on them;
        // the value from createPopup was taken before any adapter was set.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        popupWidth = contentView.measuredWidth

        // Example: with END, an anchor right edge of 400 and a popup width of 150 give x = 250, so
        // the right edges line up. With CENTER, anchor left 100, anchor width 80 and popup width
        // 150 give x = 100 - 35 = 65. The y value is the anchor's bottom edge.
        val location: Rect = SCMUIUtils.locateView(anchorView)
        var x: Int
        when (dropDownGravity) {
            Gravity.END -> x = location.right - popupWidth
            Gravity.START -> x = location.left
            Gravity.CENTER -> x = location.left - (popupWidth - anchorView.width) / 2
            else -> x = location.right - popupWidth
        }
        val y: Int = location.bottom
        // The anchor's parent supplies the window token, and NO_GRAVITY leaves x and y unadjusted
        // by gravity.
        popup.showAtLocation(anchorView.parent as View, Gravity.NO_GRAVITY, x, y)
    }

    private fun showTitle() {
        tvTitle?.text = menuTitle
        if (menuTitle.isNotEmpty()) tvTitle?.makeVisible() else tvTitle?.makeGone()
    }

    private fun tryShow(): Boolean {
        if (isShowing()) return true
        showPopup()
        return true
    }

    fun dismiss() {
        if (isShowing()) popupWindow?.dismiss()
    }

    fun isShowing(): Boolean {
        return popupWindow?.isShowing ?: false
    }

    /**
     * Runs from the window's dismiss listener. Clearing popupWindow makes isShowing false and
     * forces the next show to build a new window.
     */
    fun onDismiss() {
        this.apply {
            popupWindow = null
            onDismissListener?.onDismiss()
        }
    }

    fun setAnchorView(anchorView: View) {
        this.anchorView = anchorView
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
    }

    fun setMenuItems(items: ArrayList<SCMMenuItem>) {
        menuItems.clear()
        menuItems.addAll(items)
        if (isShowing()) setUpListAdapter()
    }

    fun setTitle(title: String) {
        menuTitle = title
        if (isShowing()) showTitle()
    }

    /**
     * If the popup is already showing, the new gravity is stored but has no effect until the popup
     * is opened again.
     */
    fun show(dropDownGravity: Int) {
        this.dropDownGravity = dropDownGravity
        if (!tryShow()) throw IllegalStateException("SCMMenuPopupHelper cannont be used without an anchor")
    }

    companion object {
        private const val MENU_ITEM = 1
    }
}
