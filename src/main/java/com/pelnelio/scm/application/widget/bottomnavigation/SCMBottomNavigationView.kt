/*
 * A LinearLayout navigation bar that turns a list of NavigationItem entries into equal-width item
 * views and tracks which one is checked. Items are kept in menuItems, and setup() works out the
 * cell width from the measured width and item count, then clears and re-adds every view. Each view
 * is registered by item id in itemMap and itemViewMap, and those maps drive width resets,
 * selection and click handling. A click finds its item through the view tag, asks the listener
 * whether to consume it, and then moves the checked state and selectedMenuItem to match.
 */
package com.pelnelio.scm.application.widget.bottomnavigation

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.dp2Px
import java.util.concurrent.ConcurrentHashMap

class SCMBottomNavigationView : LinearLayout {

    interface NavigationItemsSelectionListener {
        fun onNavigationItemSelected(menuItem: NavigationItem): Boolean
        fun onNavigationItemReSelected(menuItem: NavigationItem): Boolean
    }

    /**
     * List order is display order; ids key both maps, so with duplicate ids the later item
     * overwrites the earlier one there.
     */
    private val menuItems = ArrayList<NavigationItem>()
    /**
     * Divisor for cellWidth; it starts at 1 so an empty bar never divides by zero, and it keeps
     * the last non-zero item count.
     */
    private var numberOfCellToShowOneTime = 1
    private var cellWidth: Int = 0
    private var selectedMenuItem: NavigationItem? = null
    private var itemSelectionListener: NavigationItemsSelectionListener? = null
    private lateinit var inflater: LayoutInflater

    /**
     * Only setMenuItems clears these maps; rebuilds just overwrite entries that have the same ids.
     */
    private var itemMap: ConcurrentHashMap<String, NavigationItem> = ConcurrentHashMap()
    private var itemViewMap: ConcurrentHashMap<String, SCMBottomNavigationItemView> = ConcurrentHashMap()

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }

    fun addMenuItem(item: NavigationItem) {
        menuItems.add(item)
        setup()
    }

    /**
     * An index at or beyond the size appends the item; a negative index makes ArrayList.add throw.
     */
    fun addMenuItem(item: NavigationItem, index: Int) {
        if (index < menuItems.size) {
            menuItems.add(index, item)
        } else {
            menuItems.add(item)
        }
        setup()
    }

    /**
     * Tags the view with the item id so clickListener can map it back. If several items are
     * pre-selected, the last one in list order becomes selectedMenuItem.
     */
    private fun addNavItemView(menuItem: NavigationItem): SCMBottomNavigationItemView {
        val context = context
        val itemView = SCMBottomNavigationItemView(context)
        itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        itemView.initialize(menuItem)
        itemView.tag = menuItem.id
        if (menuItem.isSelected) {
            selectedMenuItem = menuItem
        }
        itemView.setOnClickListener(clickListener)
        addView(itemView)
        itemMap[menuItem.id] = menuItem
        itemViewMap[menuItem.id] = itemView
        setCellWidth(itemView)
        return itemView
    }

    private fun getThemeBackground(context: Context) {
        setBackground(ColorDrawable(ColorUtils.getNavBarColor(context)))
    }

    private fun initBottomBarWithViews() {
        removeAllViews()
        for (i in 0 until menuItems.size) {
            val menuItem = menuItems[i]
            addNavItemView(menuItem)
        }
    }

    /**
     * Example: measuredWidth 1080 with 4 items gives 270 px per cell. Before the first measure,
     * measuredWidth is 0, so cells get width 0 until onSizeChanged recomputes it.
     */
    private fun initCellWidth() {
        if (menuItems.size > 0) {
            numberOfCellToShowOneTime = menuItems.size
        }
        cellWidth = measuredWidth / numberOfCellToShowOneTime
    }

    /**
     * Every constructor runs this, so setup() here starts with no items. The layout listener only
     * reapplies the stored cellWidth and does not recompute it.
     */
    private fun initialize(context: Context, attrs: AttributeSet?) {
        inflater = LayoutInflater.from(context)
        getThemeBackground(context)
        elevation = dp2Px(DEFAULT_ELEVATION, context).toFloat()
        gravity = Gravity.CENTER_VERTICAL
        setup()
        addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom -> resetItemWidth() }
    }

    private fun resetItemWidth() {
        for (itemView in itemViewMap.values) {
            setCellWidth(itemView)
        }
    }

    private fun setCellWidth(itemView: View) {
        val cellLayoutParams = itemView.layoutParams
        cellLayoutParams.width = cellWidth
        itemView.layoutParams = cellLayoutParams
    }

    /**
     * Width must be computed first because addNavItemView applies cellWidth to each new view.
     */
    private fun setup() {
        initCellWidth()
        initBottomBarWithViews()
    }

    /**
     * Appends a single view without a full rebuild, then resetItemWidth narrows the existing views
     * to the new, smaller share.
     */
    fun addNavItem(id: String, label: String, drawable: Drawable?, selected: Boolean = false): NavItemView {
        val menuItem = NavigationItem(id, label, drawable)
        menuItem.isSelected = selected
        menuItems.add(menuItem)
        initCellWidth()
        val itemView = addNavItemView(menuItem)
        resetItemWidth()
        return itemView
    }

    fun getItem(id: String): NavItemView? {
        return itemViewMap[id]
    }

    fun getSelectedItem(): NavigationItem? {
        return selectedMenuItem
    }

    /**
     * measuredWidth is now known, so the width per cell is recomputed and pushed to every view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        SLog.e("BottomNav", "Size changed")
        initCellWidth()
        resetItemWidth()
    }

    /**
     * The listener is notified whatever setSelected did, and its return value is ignored.
     */
    fun selectFirst() {
        if (!menuItems.isNullOrEmpty()) {
            setSelected(menuItems.first().id)
            itemSelectionListener?.onNavigationItemSelected(menuItems.first())
        }
    }

    fun setItemSelectionListener(itemSelectionListener: NavigationItemsSelectionListener?) {
        this.itemSelectionListener = itemSelectionListener
    }

    /**
     * The maps are cleared first so ids from the old list stop resolving after the rebuild.
     */
    fun setMenuItems(items: ArrayList<NavigationItem>) {
        this.menuItems.clear()
        itemMap.clear()
        itemViewMap.clear()
        this.menuItems.addAll(items)
        setup()
    }

    /**
     * Unknown ids are ignored. This moves the checked state without calling the listener.
     */
    fun setSelected(itemId: String) {
        if (itemViewMap[itemId] == null) {
            return
        }

        selectedMenuItem?.let {
            itemViewMap[selectedMenuItem!!.id]?.isChecked = false
        }
        itemViewMap[itemId]?.isChecked = true
        selectedMenuItem = itemMap[itemId]
    }

    /**
     * The tag is the item id set in addNavItemView. Clicking the current item calls the reselect
     * callback, and any other item calls the select callback. With no listener, consume stays
     * true.
     */
    private val clickListener = OnClickListener { view ->
        val menuItemId: String?
        val tag = view.tag
        var consume = true
        menuItemId = tag as String
        if (itemMap.containsKey(menuItemId)) {
            val selectedItem = itemMap[menuItemId]

            if (itemSelectionListener != null) {
                if (selectedMenuItem != null && selectedItem != null && selectedMenuItem!!.id == menuItemId && itemViewMap.containsKey(menuItemId)) {
                    consume = itemSelectionListener!!.onNavigationItemReSelected(selectedItem)
                } else if (selectedItem != null) {
                    consume = itemSelectionListener!!.onNavigationItemSelected(selectedItem)
                }
            }

            // Only runs when switching between two different items. Example: A is selected and B
            // is tapped; if the listener returns false, A stays checked, B stays unchecked and the
            // selection stays A.
            if (selectedMenuItem != null && selectedItem != null && selectedMenuItem!!.id != selectedItem.id) {
                itemViewMap[selectedMenuItem!!.id]?.isChecked = !consume
                itemViewMap[selectedItem.id]?.isChecked = consume
            }

            if (consume) {
                // With no earlier selection the switch block above is skipped, so the item is
                // checked here.
                if (selectedMenuItem == null)
                    itemViewMap[selectedItem!!.id]?.isChecked = consume
                selectedMenuItem = selectedItem
                SLog.e("Selected TRUE", "$selectedItem")
            }
        }
    }

    companion object {
        const val DEFAULT_ELEVATION = 16
    }
}
