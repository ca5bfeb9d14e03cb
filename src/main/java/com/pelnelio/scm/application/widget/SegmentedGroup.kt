/*
 * Draws a RadioGroup's buttons as one joined segmented bar, with the checked segment filled in the
 * tint color. The constructors set defaults, read XML attributes and build a LayoutSelector with
 * the corner radius. After inflation or a color change, updateBackground() gives each child a
 * state background whose corners depend on its position, and it overlaps the borders of
 * neighbouring buttons. Each child's TransitionDrawable is kept in mDrawableMap by view id. The
 * internal CheckedChangeListener flips the newly checked and the previously checked entries, then
 * passes the event on to the stored listener.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMUIUtils

class SegmentedGroup : RadioGroup {
    private var mMarginDp: Int = 0
    private var mTintColor: Int = 0
    private var mUnCheckedTintColor: Int = 0
    private var mCheckedTextColor: Int = 0
    private var mUnCheckedTextColor = 0
    private var mLayoutSelector: LayoutSelector? = null

    /**
     * Per-child check transitions keyed by view id; this is null until updateBackground() first
     * runs, and each run replaces it.
     */
    private var mDrawableMap: HashMap<Int, TransitionDrawable>? = null

    /**
     * Id of the button whose transition currently shows the checked layer; 0 means none has been
     * recorded yet.
     */
    private var mLastCheckId: Int = 0
    /**
     * Caller's listener; the group's own RadioGroup listener stays installed and forwards each
     * event to it.
     */
    private var mCheckedChangeListener: RadioGroup.OnCheckedChangeListener? = null
    private var mCornerRadius: Float? = null


    /**
     * Picks the eight-value cornerRadii array for a child from its index and the child count, so
     * that only the bar's outer corners are rounded.
     */
    inner class LayoutSelector(radius: Float) {

        private var radii: FloatArray? = null

        val selected: Int
        val unselected: Int
        /**
         * 0.1dp converted to pixels; inner corners use this near-zero radius, so the joins between
         * segments look square.
         */
        private val r1: Float

        private var children: Int = 0
        private var child: Int = 0

        /**
         * Arrays follow GradientDrawable order: an x and y radius for top-left, top-right,
         * bottom-right and bottom-left. rLeft rounds only the left pair, and rTop rounds only the
         * top pair.
         */
        private val rLeft: FloatArray
        private val rRight: FloatArray
        private val rMiddle: FloatArray
        private val rDefault: FloatArray

        private val rTop: FloatArray
        private val rBot: FloatArray

        init {

            selected = R.drawable.radio_checked
            unselected = R.drawable.radio_unchecked

            r1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, resources.displayMetrics)

            children = -1
            child = -1

            rLeft = floatArrayOf(radius, radius, r1, r1, r1, r1, radius, radius)
            rRight = floatArrayOf(r1, r1, radius, radius, radius, radius, r1, r1)
            rMiddle = floatArrayOf(r1, r1, r1, r1, r1, r1, r1, r1)
            rDefault = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)

            rTop = floatArrayOf(radius, radius, radius, radius, r1, r1, r1, r1)
            rBot = floatArrayOf(r1, r1, r1, r1, radius, radius, radius, radius)
        }

        private fun getChildIndex(child: View): Int {
            return indexOfChild(child)
        }

        private fun getChildren(): Int {
            return childCount
        }

        /**
         * Caches the last count and index, so repeated queries for the same view skip recomputing.
         * With four horizontal children, index 0 gets rLeft, index 3 gets rRight, and indexes 1
         * and 2 get rMiddle; a lone child gets rDefault.
         */
        private fun setChildRadii(children: Int, child: Int) {

            if (this.children == children && this.child == child) {
                return
            }

            this.children = children
            this.child = child

            if (children == 1) {
                radii = rDefault

            } else if (child == 0) {
                radii = if (orientation == LinearLayout.HORIZONTAL) rLeft else rTop

            } else if (child == children - 1) {
                radii = if (orientation == LinearLayout.HORIZONTAL) rRight else rBot

            } else {
                radii = rMiddle
            }
        }

        fun getChildRadii(view: View): FloatArray? {
            setChildRadii(getChildren(), getChildIndex(view))

            return radii
        }
    }

    /**
     * Rebuilds every child's background and a fresh transition map; onFinishInflate and the color
     * setters call it, and it must be called again after children change.
     */
    fun updateBackground() {
        mDrawableMap = HashMap()
        val childCount = childCount
        for (i in 0 until childCount) {
            var child = getChildAt(i)

            updateBackground(child)
            // Overlap the borders of adjacent buttons; the last child keeps its margins
            if (i == childCount - 1)
                break
            // The fresh LayoutParams copy only width, height and weight, so each pass resets the
            // margin instead of adding another -mMarginDp; any other margins or gravity on the
            // child are dropped.
            var params: RadioGroup.LayoutParams? = child.getLayoutParams() as RadioGroup.LayoutParams
            params = RadioGroup.LayoutParams(params!!.width, params.height, params.weight)
            if (getOrientation() == LinearLayout.HORIZONTAL) {
                params.setMargins(0, 0, -mMarginDp, 0)
            } else {
                params.setMargins(0, 0, 0, -mMarginDp)
            }
            child.setLayoutParams(params)
        }
    }

    constructor(context: Context) : super(context) {

        initDefaults()
    }

    /**
     * initDefaults must run first, because initAttrs falls back to those values and dereferences
     * mCornerRadius. The selector is then rebuilt with the radius read from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initDefaults()

        initAttrs(attrs)
        mLayoutSelector = LayoutSelector(mCornerRadius!!)
    }

    /**
     * Children declared in XML exist only from this point, so their backgrounds are built here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        updateBackground()
    }

    /**
     * Each child must be a RadioButton, since the view is cast to Button and to RadioButton.
     * Resource drawables are mutated so that tinting one segment leaves the shared drawable state
     * of the others unchanged.
     */
    fun updateBackground(view: View) {
        val unselected = mLayoutSelector!!.unselected
        val selected = mLayoutSelector!!.selected
        val colorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(mUnCheckedTextColor, mCheckedTextColor)
        )
        (view as Button).setTextColor(colorStateList)
        var selectedDrawable: GradientDrawable = resources.getDrawable(selected, null).mutate() as GradientDrawable
        var unSelectedDrawable: GradientDrawable = (resources.getDrawable(unselected, null)).mutate() as GradientDrawable

        selectedDrawable.setColor(mTintColor)
        selectedDrawable.setStroke(mMarginDp, mTintColor)
        unSelectedDrawable.setStroke(mMarginDp, mTintColor)
        selectedDrawable.cornerRadii = mLayoutSelector!!.getChildRadii(view)
        unSelectedDrawable.cornerRadii = mLayoutSelector!!.getChildRadii(view)

        val pressedDrawable = (resources.getDrawable(unselected, null)).mutate() as GradientDrawable
        pressedDrawable.setStroke(mMarginDp, mTintColor)
        pressedDrawable.setColor(mUnCheckedTintColor)
        pressedDrawable.cornerRadii = mLayoutSelector!!.getChildRadii(view)
        // Alpha 50 of 255 is about one fifth opaque: a tint of 0xFF3366CC yields 0x323366CC, a
        // light wash drawn over the unchecked shape while the button is pressed.
        val colorWithTwoTransparency = Color.argb(50, Color.red(mTintColor), Color.green(mTintColor), Color.blue(mTintColor))
        pressedDrawable.setColor(colorWithTwoTransparency)

        val unSelectedPressedDrawable = LayerDrawable(arrayOf<Drawable>(unSelectedDrawable, pressedDrawable))


        // Layer 0 is the unchecked look and layer 1 is the checked one; showing layer 1 marks the
        // segment as selected.
        val layers = arrayOf<Drawable>(unSelectedDrawable, selectedDrawable)
        val background = TransitionDrawable(layers)
        val radioButton = view as RadioButton
        // The checked button is reversed with zero duration; the listener then flips a button's
        // transition with each reverseTransition(200) as it gains or loses the check.
        if (radioButton.isChecked) {
            mLastCheckId = radioButton.id
            background.reverseTransition(0)
        }
        val stateDrawable = StateListDrawable()
        // StateListDrawable uses the first matching entry, so the unchecked-and-pressed overlay
        // must be added before the wildcard, which matches every state.
        stateDrawable.addState(intArrayOf(-android.R.attr.state_checked, android.R.attr.state_pressed), unSelectedPressedDrawable)
        stateDrawable.addState(StateSet.WILD_CARD, background)
        // The map is keyed by id, so each button needs a distinct id for the listener to find its
        // transition.
        mDrawableMap!![view.getId()] = background

        view.setBackground(stateDrawable)


        // Installed through super because the override only stores the caller's listener; each
        // child's pass installs the same kind of listener again.
        super.setOnCheckedChangeListener(CheckedChangeListener())
    }


    private fun initAttrs(attrs: AttributeSet) {

        // Attributes missing from the XML keep their current values. getDimension returns pixels,
        // and the border width is truncated to an Int.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.SegmentedGroup, 0, 0)

        try {
            mMarginDp = ta.getDimension(R.styleable.SegmentedGroup_scBorderWidth, mMarginDp.toFloat()).toInt()
            mCornerRadius =
                ta.getDimension(R.styleable.SegmentedGroup_scCornerRadius, mCornerRadius!!)
            mTintColor = ta.getColor(R.styleable.SegmentedGroup_scTintColor, mTintColor)
            mCheckedTextColor =
                ta.getColor(R.styleable.SegmentedGroup_scCheckedTextColor, mCheckedTextColor)
            mUnCheckedTextColor = ta.getColor(R.styleable.SegmentedGroup_scUnCheckedTextColor, mUnCheckedTextColor)
            mUnCheckedTintColor =
                ta.getColor(R.styleable.SegmentedGroup_scUncheckedTintColor, mUnCheckedTintColor)
        } finally {
            ta.recycle()
        }
    }

    private fun initDefaults() {
        mTintColor = ColorUtils.getColor(R.color.md_grey_1700)
        mUnCheckedTintColor = ColorUtils.getColor(R.color.md_grey_1700)
        mCheckedTextColor = ColorUtils.getNormalTabColor(context)
        mUnCheckedTextColor = ColorUtils.getNormalTabColor(context)
        mMarginDp = SCMUIUtils.getDimen(R.dimen.margin_1dp)
        mCornerRadius =
            SCMUIUtils.getDimen(R.dimen.margin_4dp).toFloat()

        mLayoutSelector = LayoutSelector(mCornerRadius!!)
    }

    override fun setOnCheckedChangeListener(listener: RadioGroup.OnCheckedChangeListener?) {
        mCheckedChangeListener = listener
    }

    fun setTintColor(tintColor: Int, checkedTextColor: Int) {
        this.mTintColor = tintColor
        this.mCheckedTextColor = checkedTextColor
        updateBackground()
    }

    fun setUnCheckedTintColor(unCheckedTintColor: Int, unCheckedTextColor: Int) {
        this.mUnCheckedTintColor = unCheckedTintColor
        this.mUnCheckedTextColor = unCheckedTextColor
        updateBackground()
    }

    /**
     * Drops the child's transition so later check changes don't animate a removed view. This needs
     * updateBackground() to have run, because the map is dereferenced with !!.
     */
    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        mDrawableMap!!.remove(child.getId())
    }

    private inner class CheckedChangeListener : RadioGroup.OnCheckedChangeListener {

        /**
         * Flips the newly checked segment to its checked layer and the previous segment back. For
         * example, moving from id 11 to 12 reverses 12 and then 11, records 12, and only then
         * notifies the caller.
         */
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            val checkedDrawable = mDrawableMap!![checkedId]
            // A checked id with no entry in the map, such as -1 when the selection is cleared, is skipped.
            checkedDrawable?.reverseTransition(200)
            if (mLastCheckId != 0) {
                val lastCheckDrawable = mDrawableMap!![mLastCheckId]
                lastCheckDrawable?.reverseTransition(200)
            }
            mLastCheckId = checkedId

            mCheckedChangeListener?.onCheckedChanged(group, checkedId)
        }
    }
}
