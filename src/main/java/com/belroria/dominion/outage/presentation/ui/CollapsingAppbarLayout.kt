/*
 * An app bar that inflates its own toolbar and collapse container and, as the bar scrolls, moves
 * the title container's left padding from minPadding toward maxPadding while shrinking its first
 * child to as little as 75%. Views added to it go into the collapse container unless tagged
 * "CollapsingToolbar". XML attributes set the navigation icon, title, minimum padding and
 * elevation animator, and the first layout pass turns off touch dragging of the bar. Property
 * initializers and the init block run before any secondary constructor body, so binding already
 * exists when attributes are read.
 */
package com.belroria.dominion.outage.presentation.ui

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.ComponentCollapsingAppbarBinding
import com.google.android.material.appbar.AppBarLayout
import com.belroria.dominion.outage.presentation.extensions.convertDpToPx
import kotlin.math.abs

/**
 * <p>
 * Convenience view to make a collapsing app bar. It will scale down the child view
 * to match the y-scroll offset from the collapsing toolbar layout.
</p> *
 */
class CollapsingAppbarLayout : AppBarLayout {

    private lateinit var binding: ComponentCollapsingAppbarBinding

    private var mTitleString: String? = null

    private var minPadding = 0
    private var navIcon = 0
    private val toolbarTag = "CollapsingToolbar"
    private val interpolator = DecelerateInterpolator(1.5f)
    private var showElevation = true
    /**
     * Padding at full collapse; the offset listener interpolates between this and minPadding.
     */
    private var maxPadding = context.convertDpToPx(56)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Safe to touch binding here because init has already inflated and bound the layout.
        getAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getAttributes(context, attrs)
    }

    private fun getAttributes(context: Context, attrs : AttributeSet?){
        val a = context?.obtainStyledAttributes(attrs, R.styleable.CollapsingAppbarLayout)

        a?.apply {
            navIcon = a.getResourceId(R.styleable.CollapsingAppbarLayout_navIcon, 0)
            if (navIcon != 0) {
                binding.toolbar.setNavigationIcon(navIcon)
            }

            mTitleString = getString(R.styleable.CollapsingAppbarLayout_title)
            setTitle(mTitleString)

            // Falls back to 24dp when the attribute is absent.
            minPadding = getDimension(R.styleable.CollapsingAppbarLayout_minPadding,
                context.convertDpToPx(24).toFloat()
            ).toInt()

            showElevation = getBoolean(R.styleable.CollapsingAppbarLayout_showElevation, true)
            if (showElevation) {
                // With showElevation false, no state list animator is loaded and the default one
                // stays.
                stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.appbar_elevation)
            }

            recycle()
        }
    }

    init {
        // Inflation reaches the overridden addView before binding is assigned, so the inflated
        // root must take the tagged branch there; the untagged branch would read the uninitialized
        // binding and throw.
        View.inflate(context, R.layout.component_collapsing_appbar, this)

        binding = ComponentCollapsingAppbarBinding.bind(getChildAt(0))

        // A blank title keeps the toolbar from drawing its own text, since the title lives in
        // vgCollapse instead.
        binding.toolbar.title = " "

        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val seekPos = abs(verticalOffset)
            val alphaPos = (appBarLayout.totalScrollRange - seekPos).toFloat() / appBarLayout.totalScrollRange
            // Example: totalScrollRange 200 and offset -100 give seekPos 100 and alphaPos 0.5, and
            // DecelerateInterpolator(1.5) maps 0.5 to 1 - 0.5^3 = 0.875. With minPadding 48px and
            // maxPadding 112px the padding becomes 48 + 0.875 * 64 = 104px, and the scale below
            // becomes 1 - 0.25 * 0.875 ≈ 0.78.
            var transform = interpolator.getInterpolation(1 - alphaPos)

            binding.vgCollapse?.let {
                it.setPadding((minPadding + transform * (maxPadding - minPadding)).toInt(), 0, 0, 0)
            }

            mTitleString?.let {
                // Only the first child, which setTitle makes the title view, is scaled, and only
                // once a title has been set.
                binding.vgCollapse.getChildAt(0)?.let {
                    val scale = 1 - 0.25 * transform.toDouble()
                    it.scaleX = scale.toFloat()
                    it.scaleY = scale.toFloat()
                }
            }
        })
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        child?.let {
            // Tagged children sit on the app bar itself; all others, XML children included, go
            // into vgCollapse.
            if (it.tag?.equals(toolbarTag) == true) {
                super.addView(it, params)
                return
            }
        }
        binding.vgCollapse.addView(child, params)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // disables dragging the App Bar
        if (changed) {
            // Requires the parent to be a CoordinatorLayout whose behavior is
            // AppBarLayout.Behavior; any other setup throws ClassCastException.
            val params = layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as AppBarLayout.Behavior
            behavior.setDragCallback(object : AppBarLayout.BaseBehavior.BaseDragCallback<AppBarLayout>() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return false
                }
            })
        }
    }

    fun setNavIcon(iconResId: Int) {
        navIcon = iconResId
        binding.toolbar.setNavigationIcon(iconResId)
    }

    fun setTitle(title : String?) {
        // Null or blank titles are ignored and leave the current title in place.
        if (title != null && !title.isBlank()) {
            mTitleString = title
            // Clears every view in vgCollapse, including ones added earlier through addView.
            binding.vgCollapse.removeAllViews()
            val titleView = TextView(context)
            titleView.setTextAppearance(R.style.TextAppearance_title_m)
            val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.roboto_medium)
            titleView.setTypeface(typeface)
            titleView.text = title

            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            titleView.layoutParams = lp
            titleView.gravity = Gravity.CENTER_VERTICAL
            // The untagged title goes through the overridden addView into vgCollapse as child 0,
            // where the offset listener scales it.
            addView(titleView, lp)
        }
    }

}
