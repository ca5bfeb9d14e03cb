/*
 * Collects UI helpers for an Android app in one singleton object: colour lookup, drawable
 * building, unit conversion, text styling, list sizing and dialog display. Theme and button
 * colours are resolved in three steps (saved preference, then theme configuration, then the colors
 * resource formatted as "#RRGGBB"). Most drawable helpers parse that hex string and pass it to
 * DrawableBuilder, often wrapping the result in a ripple whose strength depends on whether the
 * screen background is dark. Resource lookups go through the context from GlobalAccess, so that
 * context must be ready before these helpers are used. The only mutable state is the reference to
 * the maintenance dialog currently on screen.
 */
package com.pelnelio.scm.application.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.textfield.TextInputLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.models.SecureDataK
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.helper.ThemeConfigurationHelper
import com.pelnelio.scm.application.widget.SCMProgressBar
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.application.widget.drawabletoolbox.LayerDrawableBuilder
import com.pelnelio.scm.application.widget.text_input_layout.DrawableClickListener
import com.pelnelio.scm.application.widget.text_input_layout.MaskTextWatcher
import com.pelnelio.scm.module.maintenance_no_connection.view.MaintenanceDialogFragment
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment

import java.util.Locale

import kotlin.math.roundToInt

import timber.log.Timber

object SCMUIUtils {
    val degreeCharacter: Char @JvmName("degreeCharacterValue") get() = getDegreeCharacter()
    val downArrowText: String @JvmName("downArrowTextValue") get() = getDownArrowText()
    val rightArrowText: String @JvmName("rightArrowTextValue") get() = getRightArrowText()
    /**
     * Reading this may hit preferences and theme configuration on every access; see getThemeColor.
     */
    val themeColor: String @JvmName("themeColorValue") get() = getThemeColor()


    /**
     * Does nothing when no view in the activity has focus.
     */
    fun clearCurrentFocusFromScreen(activity: Activity) {
        val view = activity.currentFocus
        if (view != null) {
            view.clearFocus()
        }
    }

    fun clearCurrentFocusFromScreen(fragment: Fragment) {
        // The call is skipped when the fragment has no view yet or has lost it. On a ViewGroup
        // root, clearFocus is passed down to the focused descendant.
        fragment.view?.clearFocus()
    }

    private fun checkDrawableResourceIdColorOrDrawable(activity: Activity, resId: Int): Boolean {
        return try {
            // throws for an id that can't be resolved
            ContextCompat.getDrawable(activity, resId)
            true
        } catch (e: Exception) {
            false
        }
    }

    @Suppress("DEPRECATION")
    fun changeStatusBarColor(
        activity: Activity,
        color: Int = Color.WHITE
    ) {
    }

    fun changeStatusBarColorToGivenColor(activity: Activity, color: Int = 0) {
    }

    private fun isButtonColor(color: Int): Boolean {
        // The colour string is parsed again on each call. Because "#RRGGBB" parses to an opaque
        // colour, a translucent variant of the button colour never matches.
        return color == Color.parseColor(loadButtonColorFromColorXML())
    }

    fun isColorDark(color: Int): Boolean {
        // The weights 0.299/0.587/0.114 sum to 1, so the luminance stays in 0..255 and darkness
        // stays in 0..1. Black gives 1, white gives 0, and mid grey (128,128,128) gives about
        // 0.498.
        val darkness =
            1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        // A colour is dark when darkness >= 0.8, which means luminance <= 51. For example,
        // (51,51,51) gives exactly 0.8 and counts as dark, while (52,52,52) does not.
        return !(darkness < 0.8)
    }

    private fun isThemeColor(color: Int): Boolean {
        // Compared with the full ARGB int, so only an opaque int equal to the theme colour
        // matches.
        return color == Color.parseColor(loadThemeColorFromColorXML())
    }

    fun adjustAlpha(color: Int, factor: Float): Int {
        // Scales only the alpha channel. An opaque colour with factor 0.4 gets alpha 255*0.4 =
        // 102; factors above 1 can push alpha past 255.
        val alpha = (Color.alpha(color) * factor).roundToInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * to convert to title case
     */
    @Suppress("DEPRECATION")
    fun convertToTitleCase(text: String): String {
        // Lowercasing happens first, so "hELLO wORLD" becomes "hello world" and then "Hello
        // World". The default locale affects letters with locale-specific case rules.
        val inputString =
            text.lowercase(Locale.getDefault())
        // Splits on single spaces only, so runs of spaces leave empty words and survive the join
        // unchanged.
        val words: List<String> = inputString.split(" ")
        return words.joinToString(" ", transform = { it.capitalize() })
    }

    /**
     * to Create Color State List for Alter image
     * @param idEnable => primary color
     * @param idDisable => primary text color
     */
    fun createColorStateList(idEnable: Int, idDisable: Int): ColorStateList {
        return ColorUtils.createColorStateList(idEnable, idDisable)
    }

    fun createNewGradientDrawable(
        mStrokeWidthPX: Int, mStrokeColor: Int,
        mBackgroundColor: Int, rippleRadiusPX: Int
    ): GradientDrawable? {
        try {
            // A gradient between two identical colours paints a solid fill.
            val drawable =
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    mBackgroundColor, mBackgroundColor)
                )
            drawable.setStroke(mStrokeWidthPX, mStrokeColor)
            // Although named as a ripple radius, the value becomes the corner radius of the shape,
            // in pixels.
            drawable.cornerRadius = rippleRadiusPX.toFloat()
            return drawable
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when building the drawable threw; the caller receives null.
        return null
    }

    fun dp2Px(dp: Int): Int {
        // The result is truncated, not rounded. At density 2.625, 5dp gives 13.125 and then 13.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            GlobalAccess.getGlobalAppContext().resources.displayMetrics
        ).toInt()
    }

    //interactive effect to UI components
    fun enableDisableViewEffect(view: View, mFlag: Boolean) = if (mFlag) {
        // Only the alpha changes; the view's enabled state and click handling are left as they
        // are.
        view.alpha = 1f
    } else {
        view.alpha = 0.5f
    }

    fun getBackgroundDrawable(
        rippleColor: Int,
        backgroundDrawable: Drawable,
    ): Drawable {
        // Uses backgroundDrawable as the base layer and adds a ripple in rippleColor on top.
        return DrawableBuilder()
            .baseDrawable(backgroundDrawable)
            .ripple()
            .rippleColor(rippleColor)
            .build()
    }

    //loads Button color from the preferences or the theme configuration
    fun getButtonColor(): String {
        // An empty string is the "not yet saved" marker that sends the lookup down to theme
        // configuration.
        var buttonColor: String? = PreferenceHelper.getPreference("com.pelnelio.scm.button_color", "") as String
        if (isEmptyString(buttonColor)) {
            buttonColor =
                ThemeConfigurationHelper.getThemeConfigurationByConfigId(ThemeConfigurationHelper.BUTTON_COLOR_ID)?.configValue
            if (isNonEmptyString(buttonColor)) {
                // Only a colour that came from theme configuration is saved. The colors-resource
                // fallback is not saved, so later calls retry theme configuration.
                PreferenceHelper.setPreference("com.pelnelio.scm.button_color", buttonColor)
            } else {
                //otherwise loads button color from Color.xml
                buttonColor = loadButtonColorFromColorXML()
            }
        }
        // Non-null here, since the fallback always returns a formatted string.
        return buttonColor!!
    }

    fun getColorStateListForSelectorPrimary(context: Context): ColorStateList {
        // By the parameter order of createColorStateList, white is the enabled colour and the
        // theme's primary text colour is the disabled one.
        return createColorStateList(
            Color.WHITE,
            ColorUtils.getPrimaryTextColor(context)
        )
    }

    fun getCustomColor(customId: Int, context: Context): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        // The third argument resolves references, so an attribute pointing at a colour resource
        // yields the final colour value.
        val resolve = theme.resolveAttribute(customId, typedValue, true)
        if (resolve) {
            return typedValue.data
        }
        // This -1 is the same int as Color.WHITE (0xFFFFFFFF), so an unresolved attribute and a
        // resolved opaque white return the same value.
        return -1 // Return a default color value
    }

    fun getDegreeCharacter(): Char {
        // U+00B0, the degree sign.
        return 0x00B0.toChar()
    }

    fun getDimen(id: Int): Int {
        // getDimension returns pixels as a float, and toInt truncates the fraction.
        return GlobalAccess.getGlobalAppContext().resources.getDimension(id).toInt()
    }

    fun getDownArrowText(): String {
        return getString(R.string.scm_arrow_down)
    }

    fun getItemSelectionDrawable(context: Context): Drawable {
        // The selected state is filled with the theme colour; every other state uses the
        // uiBackgroundColor theme attribute.
        return DrawableBuilder()
            .rectangle()
            .solidColorSelected(Color.parseColor(getThemeColor()))
            .solidColor(
                ColorUtils.getColorFromAttribute(
                    context,
                    R.attr.uiBackgroundColor
                )
            )
            .build()
    }

    fun getListIconColor(): String {
        // Masking with 0xFFFFFF drops the alpha byte, and "%06X" keeps leading zeros, so
        // 0xFF00AA11 becomes "#00AA11".
        return String.format("#%06X", (0xFFFFFF and GlobalAccess.getInstance()!!.applicationContext.resources.getColor(R.color.icon_color_green, null)))
    }

    /**
     * The default primaryColor is worked out from getThemeColor at call time, not once. The result
     * is a 1dp rounded outline in primaryColor that fills with primaryColor when selected and
     * stays transparent otherwise.
     */
    fun getOptionItemDefaultDrawable(context: Context, primaryColor: Int = Color.parseColor(getThemeColor())): Drawable {
        var defaultDrawable: Drawable = DrawableBuilder()
            .strokeColor(primaryColor)
            .solidColorSelected(primaryColor)
            .solidColor(Color.TRANSPARENT)
            .strokeWidth(getDimen(R.dimen.margin_1dp))
            .cornerRadius(getDimen(R.dimen.card_corner_radius))
            .build()
        var backgroundColor = ColorUtils.getBackgroundColor(context)
        // On dark backgrounds the ripple uses white so it stays visible; on light ones it uses the
        // primary colour.
        var color = if (isColorDark(backgroundColor)) {
            Color.WHITE
        } else {
            primaryColor
        }
        // Alpha factors of 0.4 on dark and 0.2 on light backgrounds. An opaque white ripple ends
        // at alpha 102; an opaque primary colour ends at 51.
        var rippleColor = adjustAlpha(color, if (isColorDark(backgroundColor)) 0.4f else 0.2f)

        return DrawableBuilder()
            .ripple()
            .baseDrawable(defaultDrawable)
            .rippleColor(rippleColor)
            .build()
    }

    /**
     * Unlike getOptionItemDefaultDrawable, the border uses strokeColor (by default the divider
     * colour) until selected and switches to the theme colour only in the selected state.
     */
    fun getOptionItemDrawable(
        context: Context,
        solidColor: Int = Color.TRANSPARENT,
        strokeColor: Int = ColorUtils.getDividerColor(context)
    ): Drawable {
        val primaryColor = Color.parseColor(getThemeColor())
        var unSelectedDrawable: Drawable = DrawableBuilder()
            .strokeColorSelected(primaryColor)
            .strokeColor(strokeColor)
            .solidColorSelected(primaryColor)
            .solidColor(solidColor)
            .strokeWidth(getDimen(R.dimen.margin_1dp))
            .cornerRadius(getDimen(R.dimen.card_corner_radius))
            .build()
        var backgroundColor = ColorUtils.getBackgroundColor(context)
        var color = if (isColorDark(backgroundColor)) {
            Color.WHITE
        } else {
            primaryColor
        }
        var rippleColor = adjustAlpha(color, if (isColorDark(backgroundColor)) 0.4f else 0.2f)

        return DrawableBuilder()
            .ripple()
            .baseDrawable(unSelectedDrawable)
            .rippleColor(rippleColor)
            .build()
    }

    fun getPressedState(color: Int): ColorStateList {
        // An empty state set matches every state, so this list returns the given colour whatever
        // the view's state.
        val states = arrayOf(intArrayOf())
        return ColorStateList(states, intArrayOf(color))
    }


    fun getRequiredViewColor(mSwitchRequiredViewColor: Int): String {
        // Returns the theme colour string only for an exact match with the theme colour; any other
        // int, even one unrelated to either colour, returns the button colour.
        return if (isThemeColor(mSwitchRequiredViewColor)) getThemeColor() else getButtonColor()
    }

    fun getRightArrowText(): String {
        return getString(R.string.scm_arrow_right)
    }

    fun getRoundDrawable(color: Int): Drawable {
        // An oval filled with the colour; it is a circle when the view is square.
        return DrawableBuilder().solidColor(color).oval().build()
    }


    /**
     * To get item minimized drawable
     */
    fun getUnSelectedItemDrawable(mContext: Context): Drawable {
        // This is the unselected counterpart of getSelectedItemDrawable: same corner radius,
        // filled with the background attribute and outlined in the lineDividerColor attribute at
        // 1dp.
        return DrawableBuilder()
            .rectangle()
            .solidColor(
                ColorUtils.getColorFromAttribute(
                    mContext,
                    R.attr.uiBackgroundColor
                )
            )
            .cornerRadius(getDimen(R.dimen.card_corner_radius))
            .strokeWidth(getDimen(R.dimen.margin_1dp))
            .strokeColor(
                ColorUtils.getColorFromAttribute(
                    mContext,
                    R.attr.lineDividerColor
                )
            )
            .build()
    }


    fun getSelectedItemDrawable(): Drawable {
        // Filled with the theme colour and drawn without a stroke, so its border area differs from
        // the unselected drawable by the missing 1dp outline.
        return DrawableBuilder()
            .rectangle()
            .solidColor(Color.parseColor(getThemeColor()))
            .cornerRadius(getDimen(R.dimen.card_corner_radius))
            .build()
    }

    fun getString(id: Int): String {
        return GlobalAccess.getGlobalAppContext().resources.getString(id)
    }


    //loads Theme color from the preferences or the theme configuration
    fun getThemeColor(): String {
        // Works the same way as getButtonColor, with its own preference key and configuration id.
        var themeColor: String? = PreferenceHelper.getPreference("com.pelnelio.scm.theme_color", "") as String
        if (isEmptyString(themeColor)) {
            themeColor =
                ThemeConfigurationHelper.getThemeConfigurationByConfigId(ThemeConfigurationHelper.THEME_COLOR_ID)?.configValue
            if (isNonEmptyString(themeColor)) {
                PreferenceHelper.setPreference("com.pelnelio.scm.theme_color", themeColor)
            } else {
                //otherwise loads theme color from Color.xml
                themeColor = loadThemeColorFromColorXML()
            }

        }
        return themeColor!!
    }

    fun getTransparentDrawable(): Drawable {
        // A new instance is returned each time, so callers can change it without affecting others.
        return ColorDrawable(Color.TRANSPARENT)
    }

    /**
     * init progress bar
     * :param color: progress drawable color
     * :param view: parent view
     * :param progress: current progress default 0
     */
    fun initProgressBar(color: Int, view: View?, progress: Int = 0) {
        if (view == null) return
        // The view must contain both R.id.progressBar and R.id.txtProgress; a missing one throws
        // when it is first used below.
        val progressBar = view.findViewById<SCMProgressBar>(R.id.progressBar)
        val txtProgress = view.findViewById<TextView>(R.id.txtProgress)
        val progressColor = color
        val progressBackgroundColor = ColorUtils.getColor(R.color.md_grey_100)
        // This single builder instance is used for both the progress and the background drawables;
        // only the solid colour is changed before the second build.
        val drawableBuilder = DrawableBuilder()

        val progressDrawable: Drawable? =
            drawableBuilder
                .cornerRadius(dp2Px(5))
                .solidColor(progressColor)
                .build()

        val backgroundDrawable: Drawable? = drawableBuilder
            .cornerRadius(dp2Px(5))
            .solidColor(progressBackgroundColor)
            .build()

        // The ClipDrawable shows only the start-side part of the fill that matches the bar's
        // level, which is how the coloured portion grows with progress.
        val drawable: Drawable = ClipDrawable(
            progressDrawable,
            Gravity.START,
            ClipDrawable.HORIZONTAL
        )

        val layerDrawable = LayerDrawableBuilder()
            .add(backgroundDrawable!!)
            .add(drawable)
            .build()
        // These ids let the progress bar find its track and progress layers. Their index order
        // matches the add order above, with the background first.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)

        progressBar.progressDrawable = layerDrawable


        // Registered before the initial setProgress, so any change callback from that call already
        // updates txtProgress.
        progressBar.setOnProgressBarChangeListener(object : SCMProgressBar.OnProgressBarChangeListener {
            override fun onProgressChanged(progressBar: SCMProgressBar?) {
                // Shows the progress followed by a percent sign, for example "40%".
                txtProgress.text = "${progressBar?.getProgress().toString()}%"
            }
        })

        progressBar.setProgress(progress, true)
    }

    /**
     * init Stepper
     */
    fun initializeStepper(
        rootView: View?,
        maxStateNumber: SCMStepper.StateNumber,
        currentStateNumber: SCMStepper.StateNumber,
        fragmentManager: FragmentManager,
        inDarkTheme : Boolean = false,
        isStepsCountShow : Boolean = true
    ) {
        val stepper =
            rootView?.findViewById<SCMStepper>(R.id.stepper)
        // Both branches end in the same setup (see initialize), so the dark-theme flag currently
        // makes no difference to the stepper.
        if (inDarkTheme) {
            stepper?.let { initializeInDarkMode(it, maxStateNumber, currentStateNumber, fragmentManager) }
        }else{
            stepper?.let { initialize(it, maxStateNumber, currentStateNumber, fragmentManager) }
        }
        // When rootView is null or has no stepper, no listener is attached and nothing happens.
        stepper?.setOnStepChangedListener(object : SCMStepper.OnStepChangedListener {
            override fun onStepChanged(currentStep: SCMStepper.StateNumber, label: String) {
                // With the step count shown, the title reads like "Step 2: label"; otherwise it
                // shows only the label.
                rootView?.findViewById<TextView>(R.id.txt_stepper_title)?.text = if(isStepsCountShow) "Step ${currentStep.value}: $label" else label
            }
        })
    }

    /**
     * Shows the steps up to maxStateNumber with currentStateNumber reached. SCMStepper draws in the
     * theme colour, so the dark-theme stepper is set up the same way.
     */
    private fun initialize(
        stepper: SCMStepper, maxStateNumber: SCMStepper.StateNumber,
        currentStateNumber: SCMStepper.StateNumber, fragmentManager: FragmentManager
    ) {
        stepper.maxStateNumber = maxStateNumber
        stepper.currentStateNumber = currentStateNumber
    }

    private fun initializeInDarkMode(
        stepper: SCMStepper, maxStateNumber: SCMStepper.StateNumber,
        currentStateNumber: SCMStepper.StateNumber, fragmentManager: FragmentManager
    ) = initialize(stepper, maxStateNumber, currentStateNumber, fragmentManager)

    fun isNeedToChangeColorBasedOnTheme(color: Int): Boolean {
        // True when the int exactly equals either the parsed theme colour or the parsed button
        // colour.
        return isThemeColor(color) || isButtonColor(color)
    }

    fun loadButtonColorFromColorXML(): String {
        // Drops alpha and zero-pads to six hex digits, giving the "#RRGGBB" form used by the
        // preference and configuration values.
        return String.format(
            "#%06X",
            (0xFFFFFF and ColorUtils.getColor(R.color.app_theme_button_color))
        )
    }

    //loads theme color from Color.xml
    fun loadThemeColorFromColorXML(): String {
        return String.format("#%06X", (0xFFFFFF and ColorUtils.getColor(R.color.app_theme_color)))
    }

    /**
     * The rectangle is in screen coordinates. Width and height come from the last layout, so
     * before layout the rectangle has zero size at the reported position.
     */
    fun locateView(view: View): Rect {
        val loc_int = IntArray(2)
        view.getLocationOnScreen(loc_int)
        val location = Rect()
        location.left = loc_int[0]
        location.top = loc_int[1]
        location.right = location.left + view.width
        location.bottom = location.top + view.height
        return location
    }


    fun makeFirstStringWithDoubleSize(
        firstString: String,
        secondString: String
    ): SpannableString {
        val spannable = SpannableString(firstString + secondString)
        // The span covers indices 0 until firstString.length. For "25" + "%", only "25" is drawn
        // at twice the size.
        spannable.setSpan(RelativeSizeSpan(2f), 0, firstString.length, 0)
        return spannable
    }

    fun makeTextUnderLine(textView: TextView) {
        // Rebuilding from toString() drops any spans already on the text before the whole string
        // is underlined.
        val spannable = SpannableString(textView.text.toString())
        spannable.setSpan(UnderlineSpan(), 0, textView.text.length, 0)
        textView.text = spannable
    }


    fun maskText(text: String, maskPattern: String): String {
        // The text is first passed through unMaskText with the same pattern, and the result is
        // then formatted with that pattern.
        return MaskTextWatcher.format(unMaskText(text, maskPattern), maskPattern)
    }


    @SuppressLint("ClickableViewAccessibility")
    fun performDrawableClickIfApplicable(
        event: MotionEvent,
        view: View,
        drawableClickListener: DrawableClickListener
    ) {
        // Reacts only to the initial touch, so a single tap reports at most one drawable click.
        if (event.action != MotionEvent.ACTION_DOWN) return
        // compoundDrawablesRelative returns start, top, end and bottom; only start and end are
        // used. Passing a view that is not a TextView throws ClassCastException.
        val (left, _, right, _) = (view as TextView).compoundDrawablesRelative
        val x = event.rawX.toInt()

        left?.let {
            if (view.left + left.intrinsicWidth >= x) {
                drawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.START)
                // Returning here means that when a touch falls inside both the start and end
                // zones, only START is reported.
                return
            }
        }

        right?.let {
            if (view.right - right.intrinsicWidth <= x) {
                drawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.END)
            }
        }

    }

    fun randomKey(): Array<String>? {
        val secureData = SecureDataK()

        val key = secureData.a + secureData.b + secureData.c

        return SecurityInfo().generateKeyXorParts(key)
    }

    fun resolveOrThrow(context: Context, attributeResId: Int): Int {
        val typedValue = TypedValue()
        // Unlike getCustomColor, an unresolved attribute does not fall back to a default value.
        val success = context.theme.resolveAttribute(attributeResId, typedValue, true)
        if (success) {
            return typedValue.data
        } else {
            // The message is the attribute's resource name. getResourceName itself throws if the
            // id is not a valid resource.
            throw IllegalArgumentException(context.resources.getResourceName(attributeResId))
        }
    }

    fun setCursorColor(view: EditText, color: Int) {

    }


    /**
     * Method for Setting the Height of the ListView dynamically.
     */
    fun setDynamicHeightOfListView(listView: ListView, rowCount: Int) {
        // A list without an adapter keeps its current height.
        val mAdapter = listView.adapter ?: return
        var totalHeight = 0
        // At most rowCount rows are measured, so the list is sized to show that many and scrolls
        // for the rest.
        val size = if (mAdapter.count <= rowCount) {
            mAdapter.count
        } else {
            rowCount
        }
        for (i in 0 until size) {
            // Passing null as convertView creates a fresh row view for measuring, separate from
            // the rows the list shows.
            val mView = mAdapter.getView(i, null, listView)
            mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            totalHeight += mView.measuredHeight

        }
        val params = listView.layoutParams
        // Dividers only sit between rows. For example, three 48px rows with a 2px divider give 144
        // + 2*2 = 148px.
        params.height = totalHeight + listView.dividerHeight * (size - 1)
        listView.layoutParams = params
        listView.requestLayout()

    }

    fun setFloatingTextColorOfTextInputLayout(textInputLayout: TextInputLayout, color: Int) {
        try {
            // focusedTextColor and updateLabelState are private members of TextInputLayout,
            // reached through reflection. If the Material library lacks them, the exception is
            // caught, its stack trace printed, and the label keeps its colour.
            val field = TextInputLayout::class.java.getDeclaredField("focusedTextColor")
            field.isAccessible = true
            field[textInputLayout] = ColorStateList(arrayOf(intArrayOf()), intArrayOf(color))

            val method = TextInputLayout::class.java.getDeclaredMethod("updateLabelState", java.lang.Boolean.TYPE)
            method.isAccessible = true
            // Passing true asks the layout to redraw its label with the new colour straight away.
            method.invoke(textInputLayout, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setStateListDrawable(view: View, mBackgroundColor: Int, rippleColor: Int, mStrokeWidth: Int, mStrokeColor: Int, rippleRadius: Int) {
        // StateListDrawable picks the first entry whose states match, so the empty catch-all set
        // must be added last. Here all three entries use the same look.
        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(android.R.attr.state_focused),
            createNewGradientDrawable(
                mStrokeWidth,
                mStrokeColor,
                mBackgroundColor,
                rippleRadius
            ))
        drawable.addState(intArrayOf(android.R.attr.state_active),
            createNewGradientDrawable(
                mStrokeWidth,
                mStrokeColor,
                mBackgroundColor,
                rippleRadius
            ))
        drawable.addState(intArrayOf(), createNewGradientDrawable(mStrokeWidth, mStrokeColor, mBackgroundColor, rippleRadius))
        // The state list becomes the base of a ripple, so touch feedback uses rippleColor over the
        // bordered shape.
        view.background = getBackgroundDrawable(
            rippleColor = rippleColor,
            backgroundDrawable = drawable
        )
    }

    fun setTextColor(color : String, vararg views: TextView){
        try {
            // The string is parsed once. An invalid string throws IllegalArgumentException, which
            // is logged, and no view changes colour.
            val textColor = Color.parseColor(color)
            views.forEach {
                it.setTextColor(textColor)
            }
        }catch (e : Exception){
            Timber.e(e)
        }
    }

    fun setTextFromMLKey(view: View, jsonTag: String?) {
        jsonTag?.apply {
            if (isNonEmptyString(this) && Utility.getLabelText(this).isNotEmpty()) {
                // The order of checks matters: EditText and Button are both TextView subclasses,
                // so they must be tested before TextView. An EditText gets a hint, not text.
                // TextInputLayout is not a TextView and gets a hint. A null tag, an empty tag or
                // an empty label leaves the view unchanged.
                if (view is EditText) view.hint =
                    Utility.getLabelText(this) else if (view is Button) view.text =
                    Utility.getLabelText(this) else if (view is TextView) view.text =
                    Utility.getLabelText(this)else if (view is TextInputLayout) view.hint =
                    Utility.getLabelText(this)
            }
        }
    }

    fun setThemeTextColor(vararg views: TextView) {
        setTextColor(getThemeColor(), *views)
    }

    /**
     * Shared across all callers of this object, so at most one maintenance dialog is tracked at a
     * time, whichever screen opened it.
     */
    private var maintenanceDialogFragment: MaintenanceDialogFragment? = null

    /**
     * showing the maintenance dialog
     */
    fun showMaintenanceDialog(fragmentManager: FragmentManager) {
        // Any dialog already shown is closed first. dismissAllowingStateLoss avoids the exception
        // that dismiss throws after the host has saved its state.
        maintenanceDialogFragment?.dismissAllowingStateLoss()
        maintenanceDialogFragment = null
        maintenanceDialogFragment = MaintenanceDialogFragment.newInstance()
        maintenanceDialogFragment?.dismissListener = (object : MaintenanceDialogFragment.DismissListener {
            override fun onDismiss() {
                // Clears the shared reference when the user closes the dialog, so a later call
                // does not try to dismiss a dialog that is already gone.
                maintenanceDialogFragment = null
            }
        })
        maintenanceDialogFragment?.show(fragmentManager, "MaintenanceDialogFragment")


    }

    /**
     * showing the no connection dialog
     */
    fun showNoConnectionDialog(fragmentManager: FragmentManager, retryListener: NoConnectionDialogFragment.RetryListener?) {
        // No reference is kept, so each call shows a new instance even if one is already visible.
        // The listener may be null.
        val networkFragment = NoConnectionDialogFragment.newInstance()
        networkFragment.retryListener = retryListener
        networkFragment.show(fragmentManager, "NoConnectionDialogFragment")
    }

    fun sp2Px(sp: Int): Int {
        // Unlike dp2Px, this also applies the user's font scale; the result is truncated in the
        // same way.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp.toFloat(),
            GlobalAccess.getGlobalAppContext().resources.displayMetrics
        ).toInt()
    }

    fun unMaskText(text: String, maskPattern: String): String {
        // Throws NullPointerException if unformat returns null.
        return MaskTextWatcher.unformat(text, maskPattern)!!
    }

}
