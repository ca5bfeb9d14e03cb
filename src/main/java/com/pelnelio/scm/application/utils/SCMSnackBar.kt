/*
 * Builds and shows Material snackbars whose stock content is replaced by an inflated custom layout
 * with a message, optional positive and negative buttons, a status icon and a cross icon. Callers
 * fill an SCMSnackBarBuilder through chained setters, then create() makes a private SCMSnackBar
 * and runs apply(), which creates the Snackbar, binds the builder's values into the custom view
 * and swaps that view in. An SCMSnackBar only comes from create(), so its Snackbar is already
 * built, but nothing appears until show() or showOnTop(). The companion helpers run this whole
 * sequence with preset colors, and each button or cross click dismisses the snackbar before
 * calling the builder's listener.
 */
package com.pelnelio.scm.application.utils

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.widget.IconTextView

/**
 * The constructor is private, so the builder's create() is the only way to get an instance, and it
 * always runs apply() first.
 */
class SCMSnackBar private constructor() {
    /**
     * Set once by apply() and read by show(), showOnTop() and the companion click handlers, which
     * dismiss through it.
     */
    private var snackBar: Snackbar? = null

    /**
     * Turns a filled builder into a ready Snackbar; any view that the chosen layout lacks is
     * skipped through the safe calls, so custom layouts may omit the message, buttons or icons.
     */
    private fun apply(scmSnackBarBuilder: SCMSnackBarBuilder) {

        snackBar =
            Snackbar.make(scmSnackBarBuilder.parent, scmSnackBarBuilder.message, scmSnackBarBuilder.duration)

        // The Material Snackbar's root view is a SnackbarLayout; the cast gives access to its
        // stock text view and lets its children be replaced.
        val snackbarLayout = snackBar!!.view as Snackbar.SnackbarLayout
        val snack_bar_txt =
            snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // Posted to the view's message queue, so the stock text is hidden on a later main-thread
        // pass rather than during this call.
        snack_bar_txt.post {
            hideView(snack_bar_txt)
        }
        // Inflated with no parent, so the root's layout attributes from the XML are not turned
        // into layout params; addView below gives it the SnackbarLayout's defaults.
        val customSnackView = LayoutInflater.from(scmSnackBarBuilder.parent.context)
            .inflate(scmSnackBarBuilder.layoutRes, null)
        val txtMessage = customSnackView.findViewById<TextView>(R.id.txtMessage)
        txtMessage?.text = scmSnackBarBuilder.message

        val btnPositiveButton = customSnackView.findViewById<Button>(R.id.btnPositiveButton)

        // A button is shown only when its setter was called; otherwise it is GONE so it takes no
        // space. The click goes through onPositiveButtonClicked, which dismisses first and then
        // calls the caller's listener.
        if (scmSnackBarBuilder.isPositiveButton) {
            btnPositiveButton?.visibility = View.VISIBLE
            btnPositiveButton?.text = scmSnackBarBuilder.positiveButtonText
            btnPositiveButton?.setOnClickListener {
                onPositiveButtonClicked(this, scmSnackBarBuilder, it)
            }
        } else {
            btnPositiveButton?.visibility = View.GONE
        }
        val btnNegativeButton = customSnackView.findViewById<Button>(R.id.btnNegativeButton)

        if (scmSnackBarBuilder.isNegativeButton) {
            btnNegativeButton?.visibility = View.VISIBLE
            btnNegativeButton?.text = scmSnackBarBuilder.negativeButtonText
            btnNegativeButton?.setOnClickListener {
                onNegativeButtonClicked(this, scmSnackBarBuilder, it)
            }
        } else {
            btnNegativeButton?.visibility = View.GONE
        }
        // Zero means the color was never set, so the layout's own background stays. The color is
        // applied only when the layout's root is a CardView; any other root keeps its XML
        // background.
        if (scmSnackBarBuilder.backgroundColor != 0) {
            if (customSnackView is CardView) {
                (customSnackView as CardView).setCardBackgroundColor(scmSnackBarBuilder.backgroundColor)
            }
        }
        if (scmSnackBarBuilder.messageColor != 0) {
            txtMessage?.setTextColor(scmSnackBarBuilder.messageColor)
        }
        // The positive color is written to both buttons first; a set negative color then overrides
        // the negative button, so with only the positive color set, both buttons share it.
        if (scmSnackBarBuilder.positiveButtonColor != 0) {
            btnPositiveButton?.setTextColor(scmSnackBarBuilder.positiveButtonColor)
            btnNegativeButton?.setTextColor(scmSnackBarBuilder.positiveButtonColor)
        }
        if (scmSnackBarBuilder.negativeButtonColor != 0) {
            btnNegativeButton?.setTextColor(scmSnackBarBuilder.negativeButtonColor)
        }

        // Drops the SnackbarLayout's stock padding so the custom view reaches its edges.
        snackbarLayout.setPadding(0, 0, 0, 0)

        // isItvCross defaults to true, so this cross view is made visible even when setItvCross
        // was never called, with its text taken from itvCrossIcon.
        val itvStatusIcon = customSnackView.findViewById<IconTextView>(R.id.itvCross)
        if (scmSnackBarBuilder.isItvCross) {
            itvStatusIcon?.setText(scmSnackBarBuilder.itvCrossIcon)
            itvStatusIcon?.visibility = View.VISIBLE
            itvStatusIcon?.setOnClickListener {
                onItvCrossClicked(this, scmSnackBarBuilder, it)
            }
        } else {
            itvStatusIcon?.visibility = View.GONE
        }

        // For the icons -1 means unset, unlike the zero used for the other colors, so an ARGB
        // value of -1 (opaque white) is never applied to them.
        if (scmSnackBarBuilder.itvCrossIconColor != -1) {
            itvStatusIcon?.setTextColor(scmSnackBarBuilder.itvCrossIconColor)
        }

        val itvStatusIconIcon =
            customSnackView.findViewById<IconTextView>(R.id.itvStatusIcon)
        if (scmSnackBarBuilder.isStatusIcon) {
            itvStatusIconIcon?.setText(scmSnackBarBuilder.itvStatusIcon)
            itvStatusIconIcon?.visibility = View.VISIBLE
        } else {
            itvStatusIconIcon?.visibility = View.GONE
        }

        if (scmSnackBarBuilder.itvStatusIconColor != -1) {
            itvStatusIconIcon?.setTextColor(scmSnackBarBuilder.itvStatusIconColor)
        }

        // Clearing the background and removing every child leaves only the custom view visible,
        // which is why the order matters: removeAllViews must run before addView.
        snackbarLayout.setBackgroundResource(android.R.color.transparent)
        snackbarLayout.removeAllViews()
        snackbarLayout.addView(customSnackView, 0)
        // The optional callback and whole-snackbar click listener are attached only when the
        // builder holds one; the click listener goes on the snackbar's root view, not on the
        // custom child.
        scmSnackBarBuilder.snackBarCallback?.let { snackBar?.addCallback(it) }
        scmSnackBarBuilder.snackBarViewClickListener?.let { clickListener ->
            snackBar?.view?.setOnClickListener {
                clickListener.onClick(it)
            }
        }

    }

    /**
     * Shows at the Snackbar's default placement.
     */
    fun show() {
        snackBar?.show()
    }

    /**
     * Moves the snackbar to the top only when its layout params are FrameLayout.LayoutParams; with
     * any other params type the gravity is untouched and it shows at its default placement.
     */
    fun showOnTop() {
        snackBar?.let {
            if (it.view.layoutParams is FrameLayout.LayoutParams) {
                val params = snackBar!!.view.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP
                snackBar!!.view.layoutParams = params
            }
            snackBar!!.show()
        }
    }

    /**
     * Holds every display option as a field with a private setter, so values change only through
     * the chaining methods below, each of which returns this.
     */
    class SCMSnackBarBuilder(parent: View, duration: Int = SCMSnackBar.LENGTH_LONG) {
        var parent: View
        var duration: Int
        /**
         * Empty by default, which gives both the Snackbar and the custom message view an empty
         * text.
         */
        var message: String = ""
            private set
        /**
         * Only setPosition writes this, and it accepts TOP or BOTTOM alone.
         */
        @Position
        var position: Int = SCMSnackBar.BOTTOM
            private set
        /**
         * Defaults to the plain layout; showSuccessFailureSnackBar passes a layout with status and
         * cross icons instead.
         */
        var layoutRes: Int = R.layout.snack_bar_layout
            private set
        var isItvCross: Boolean = true
            private set
        var isPositiveButton: Boolean = false
            private set
        var positiveButtonText: String? = null
            private set
        var isNegativeButton: Boolean = false
            private set
        var negativeButtonText: String? = null
            private set
        /**
         * Color fields hold resolved ARGB ints, not resource ids; zero marks the unset state for
         * these four, -1 for the two icon colors below.
         */
        var backgroundColor = 0
            private set
        var itvCrossIconColor = -1
            private set
        var itvStatusIconColor = -1
            private set
        var messageColor = 0
            private set
        var positiveButtonColor = 0
            private set
        var negativeButtonColor = 0
            private set
        var itvCrossIcon: String? = null
            private set
        var itvStatusIcon: String? = null
            private set
        var isStatusIcon: Boolean = false
            private set

        var snackBarCallback: Snackbar.Callback? = null
            private set

        var positiveButtonListener: OnClickListener? = null
            private set

        var negativeButtonListener: OnClickListener? = null
            private set

        var itvCrossIconListener: OnClickListener? = null
            private set

        var snackBarViewClickListener: OnClickListener? = null
            private set

        /**
         * Kotlin requires the non-defaulted properties parent and duration to be assigned here,
         * before any setter that reads parent.context runs.
         */
        init {
            this.parent = parent
            this.duration = duration
        }

        
        /**
         * Parses a color string with Color.parseColor, such as "#FF0000"; an unparsable string
         * raises IllegalArgumentException and stores -1, which is nonzero and so is still applied
         * by apply() as opaque white.
         */
        fun setActionButtonColor(@ColorRes color: String): SCMSnackBarBuilder {
            try {
                this.positiveButtonColor = Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                this.positiveButtonColor = -1
            }
            return this
        }

        
        /**
         * Resolves a color resource id against the parent view's context; an unknown id makes
         * ContextCompat.getColor throw rather than fall back.
         */
        fun setActionButtonColor(@ColorRes color: Int): SCMSnackBarBuilder {
            this.positiveButtonColor = ContextCompat.getColor(this.parent.context, color)
            return this
        }

        
        /**
         * Same parse-or-minus-one rule as the string setActionButtonColor; the value takes effect
         * only when the layout root is a CardView.
         */
        fun setBackground(@ColorRes color: String): SCMSnackBarBuilder {
            try {
                this.backgroundColor = Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                this.backgroundColor = -1
            }
            return this
        }

        
        fun setBackground(@ColorRes color: Int): SCMSnackBarBuilder {
            this.backgroundColor = ContextCompat.getColor(this.parent.context, color)
            return this
        }

        
        /**
         * Same parse-or-minus-one rule; -1 is applied to the message text as opaque white.
         */
        fun setMessageColor(@ColorRes color: String): SCMSnackBarBuilder {
            try {
                this.messageColor = Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                this.messageColor = -1
            }
            return this
        }

        
        fun setMessageColor(@ColorRes color: Int): SCMSnackBarBuilder {
            this.messageColor = ContextCompat.getColor(this.parent.context, color)
            return this
        }

        
        /**
         * Same parse-or-minus-one rule; a nonzero value overrides the positive color on the
         * negative button.
         */
        fun setNegativeButtonColor(@ColorRes color: String): SCMSnackBarBuilder {
            try {
                this.negativeButtonColor = Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                this.negativeButtonColor = -1
            }
            return this
        }

        
        fun setNegativeButtonColor(@ColorRes color: Int): SCMSnackBarBuilder {
            this.negativeButtonColor = ContextCompat.getColor(this.parent.context, color)
            return this
        }

        
        /**
         * All settings must be made before this call, because apply() reads the builder once and
         * later setter calls do not reach the built snackbar.
         */
        fun create(): SCMSnackBar {
            val scmSnackBar = SCMSnackBar()
            scmSnackBar.apply(this)
            return scmSnackBar
        }

        
        fun setCallback(callback: Snackbar.Callback): SCMSnackBarBuilder {
            this.snackBarCallback = callback
            return this
        }

        
        /**
         * A null icon string still marks the cross as shown; the listener runs after the snackbar
         * is dismissed.
         */
        fun setItvCross(
            @StringRes itvCross: String?,
            callback: OnClickListener?
        ): SCMSnackBarBuilder {
            this.isItvCross = true
            this.itvCrossIcon = itvCross
            this.itvCrossIconListener = callback
            return this
        }

        
        /**
         * The value is stored as given, so passing -1 leaves the cross color unset.
         */
        fun setItvCrossColor(color: Int): SCMSnackBarBuilder {
            try {
                this.itvCrossIconColor = color
            } catch (e: IllegalArgumentException) {
                this.itvCrossIconColor = -1
            }
            return this
        }

        
        fun setLayoutRes(@LayoutRes layoutRes: Int): SCMSnackBarBuilder {
            this.layoutRes = layoutRes
            return this
        }

        
        fun setMessage(message: String): SCMSnackBarBuilder {
            this.message = message
            return this
        }

        
        /**
         * Passing a null text still makes the button visible; the companion helpers avoid that by
         * calling this only for non-null text.
         */
        fun setNegativeButton(
            @StringRes text: String?,
            callback: OnClickListener?
        ): SCMSnackBarBuilder {
            this.isNegativeButton = true
            this.negativeButtonText = text
            this.negativeButtonListener = callback
            return this
        }

        
        
        /**
         * Any value other than TOP or BOTTOM is ignored and the previous position, BOTTOM by
         * default, stays.
         */
        fun setPosition(@Position position: Int): SCMSnackBarBuilder {
            if (position == SCMSnackBar.TOP || position == SCMSnackBar.BOTTOM) {
                this.position = position
            }
            return this
        }

        
        /**
         * Marks the button shown; a null listener still leaves a button that only dismisses the
         * snackbar when clicked.
         */
        fun setPositiveButton(
            @StringRes text: String?,
            callback: OnClickListener?
        ): SCMSnackBarBuilder {
            this.isPositiveButton = true
            this.positiveButtonText = text
            this.positiveButtonListener = callback
            return this
        }

        
        fun setSnackBarClickListener(callback: OnClickListener): SCMSnackBarBuilder {
            this.snackBarViewClickListener = callback
            return this
        }

        
        /**
         * Setting an icon turns isStatusIcon on; without this call the status icon view is hidden.
         */
        fun setStatusIcon(@StringRes icon: String?): SCMSnackBarBuilder {
            this.isStatusIcon = true
            this.itvStatusIcon = icon
            return this
        }

        
        /**
         * The value is stored as given; -1 keeps the status icon's layout color.
         */
        fun setStatusIconColor(color: Int): SCMSnackBarBuilder {
            try {
                this.itvStatusIconColor = color
            } catch (e: IllegalArgumentException) {
                this.itvStatusIconColor = -1
            }
            return this
        }
    }

    companion object {
        /**
         * These values match the Material Snackbar duration constants, so they pass through to
         * Snackbar.make unchanged.
         */
        const val LENGTH_INDEFINITE = -2
        const val LENGTH_SHORT = -1
        const val LENGTH_LONG = 0
        /**
         * Status types select the preset colors in showSuccessFailureSnackBar.
         */
        const val SNACKBAR_SUCCESS = 1
        const val SNACKBAR_FAILURE = 2
        const val SNACKBAR_WARNING = 3
        const val SNACKBAR_NEUTRAL = 4

        
        /**
         * Placement values for setPosition and the helpers; only TOP is checked, so every other
         * value shows at the default placement.
         */
        const val TOP = 1
        const val BOTTOM = 2
        /**
         * Dismissing before calling the listener means the listener runs with the snackbar already
         * on its way out, even when the listener is null.
         */
        private fun onPositiveButtonClicked(
            scmSnackBar: SCMSnackBar,
            scmSnackBarBuilder: SCMSnackBarBuilder,
            v: View
        ) {
            scmSnackBar.snackBar?.dismiss()
            scmSnackBarBuilder.positiveButtonListener?.onClick(v)
        }

        private fun onNegativeButtonClicked(
            scmSnackBar: SCMSnackBar,
            scmSnackBarBuilder: SCMSnackBarBuilder,
            v: View
        ) {
            scmSnackBar.snackBar?.dismiss()
            scmSnackBarBuilder.negativeButtonListener?.onClick(v)
        }

        private fun onItvCrossClicked(
            scmSnackBar: SCMSnackBar,
            scmSnackBarBuilder: SCMSnackBarBuilder,
            v: View
        ) {
            scmSnackBar.snackBar?.dismiss()
            scmSnackBarBuilder.itvCrossIconListener?.onClick(v)
        }

        /**
         * Used through the posted runnable in apply() to hide the stock Snackbar text.
         */
        private fun hideView(view: TextView) {
            view.visibility = View.GONE
        }

        /**
         * Anchors to the activity's android.R.id.content view and forwards every argument to the
         * View overload.
         */
        fun showLoginSnackBar(
            activity: Activity,
            message: String,
            duration: Int = LENGTH_LONG,
            positiveButtonText: String? = null,
            positiveButtonListener: OnClickListener? = null,
            negativeButtonText: String? = null,
            negativeButtonListener: OnClickListener? = null,
            position: Int = BOTTOM,
            layoutRes: Int = R.layout.snack_bar_layout,
        ) {
            showLoginSnackBar(
                activity.findViewById<View>(android.R.id.content), message, duration,
                positiveButtonText, positiveButtonListener, negativeButtonText, negativeButtonListener,
                position, layoutRes
            )
        }

        /**
         * Same as showSnackBar but with fixed white background and dark message and button colors.
         * A button appears only when its text is non-null, so a listener passed without text is
         * dropped; for example text "OK" with a null listener gives a button that only dismisses.
         */
        fun showLoginSnackBar(
            view: View,
            message: String,
            duration: Int = LENGTH_LONG,
            positiveButtonText: String? = null,
            positiveButtonListener: OnClickListener? = null,
            negativeButtonText: String? = null,
            negativeButtonListener: OnClickListener? = null,
            position: Int = BOTTOM,
            layoutRes: Int = R.layout.snack_bar_layout
        ) {
            val scmSnackBarBuilder = SCMSnackBarBuilder(view, duration)
            scmSnackBarBuilder.setMessage(message)
            if (positiveButtonText != null) {
                scmSnackBarBuilder.setPositiveButton(positiveButtonText, positiveButtonListener)
            }
            if (negativeButtonText != null) {
                scmSnackBarBuilder.setNegativeButton(negativeButtonText, negativeButtonListener)
            }
            // Background color is applied only if the chosen layout's root is a CardView.
            scmSnackBarBuilder.setBackground(R.color.white)
            scmSnackBarBuilder.setMessageColor(R.color.textColorBlack1)
            scmSnackBarBuilder.setActionButtonColor(R.color.textColorBlack1)
            scmSnackBarBuilder.setLayoutRes(layoutRes)
            val scmSnackBar = scmSnackBarBuilder.create()
            if (position == TOP)
                scmSnackBar.showOnTop()
            else
                scmSnackBar.show()
        }

        /**
         * Anchors to the activity's android.R.id.content view and forwards to the View overload.
         */
        fun showSnackBar(
            activity: Activity,
            message: String,
            duration: Int = LENGTH_LONG,
            positiveButtonText: String? = null,
            positiveButtonListener: OnClickListener? = null,
            negativeButtonText: String? = null,
            negativeButtonListener: OnClickListener? = null,
            position: Int = BOTTOM,
            layoutRes: Int = R.layout.snack_bar_layout
        ) {
            showSnackBar(
                activity.findViewById<View>(android.R.id.content), message, duration,
                positiveButtonText, positiveButtonListener, negativeButtonText, negativeButtonListener,
                position, layoutRes
            )
        }

        /**
         * Builds with the layout's own colors, since no color setter is called; buttons follow the
         * same text-null rule as showLoginSnackBar.
         */
        fun showSnackBar(
            view: View,
            message: String,
            duration: Int = LENGTH_LONG,
            positiveButtonText: String? = null,
            positiveButtonListener: OnClickListener? = null,
            negativeButtonText: String? = null,
            negativeButtonListener: OnClickListener? = null,
            position: Int = BOTTOM,
            layoutRes: Int = R.layout.snack_bar_layout
        ) {
            val scmSnackBarBuilder = SCMSnackBarBuilder(view, duration)
            scmSnackBarBuilder.setMessage(message)
            if (positiveButtonText != null) {
                scmSnackBarBuilder.setPositiveButton(positiveButtonText, positiveButtonListener)
            }
            if (negativeButtonText != null) {
                scmSnackBarBuilder.setNegativeButton(negativeButtonText, negativeButtonListener)
            }
            scmSnackBarBuilder.setLayoutRes(layoutRes)
            val scmSnackBar = scmSnackBarBuilder.create()

            if (position == TOP)
                scmSnackBar.showOnTop()
            else
                scmSnackBar.show()
        }

        /**
         * Anchors to the activity's android.R.id.content view and forwards every argument, in
         * order, to the View overload.
         */
        fun showSuccessFailureSnackBar(
            activity: Activity,
            message: String,
            duration: Int = LENGTH_LONG,
            itvStatusIcon: String? = null,
            statusIconColor: Int = -1,
            itvCrossStatusColor: Int = -1,
            itvCross: String? = null,
            itvCrossIconListener: OnClickListener? = null,
            snackBarCallback: Snackbar.Callback? = null,
            @SnackBarStatusType
            snackBarType: Int = SNACKBAR_NEUTRAL,
            position: Int = BOTTOM,
            layoutRes: Int = R.layout.snackbar_layout_statusic_cross,
            positiveBtnText: String? = null,
            positiveBtnListener: OnClickListener? = null,
            snackbarClickListener: OnClickListener? = null
        ) {
            showSuccessFailureSnackBar(
                activity.findViewById<View>(android.R.id.content), message, duration,
                itvStatusIcon, statusIconColor, itvCrossStatusColor, itvCross, itvCrossIconListener,
                snackBarCallback, snackBarType, position, layoutRes, positiveBtnText, positiveBtnListener,
                snackbarClickListener
            )
        }

        /**
         * Maps the status type to preset colors and adds the icons, positive button, callback and
         * click listener only when each is non-null or not -1. For example SNACKBAR_FAILURE with
         * itvStatusIcon set gives a dark red background, white message and a visible status icon.
         */
        fun showSuccessFailureSnackBar(
            view: View,
            message: String,
            duration: Int = LENGTH_LONG,
            itvStatusIcon: String? = null,
            statusIconColor: Int = -1,
            itvCrossStatusColor: Int = -1,
            itvCross: String? = null,
            itvCrossIconListener: OnClickListener? = null,
            snackBarCallback: Snackbar.Callback? = null,
            @SnackBarStatusType
            snackBarType: Int = SNACKBAR_NEUTRAL,
            position: Int = BOTTOM,
            layoutRes: Int = R.layout.snackbar_layout_statusic_cross,
            positiveBtnText: String? = null,
            positiveBtnListener: OnClickListener? = null,
            snackbarClickListener: OnClickListener? = null
        ) {
            val scmSnackBarBuilder = SCMSnackBarBuilder(view, duration)
                .setMessage(message)

            // Skipping the setter when itvCross is null does not hide the cross, because
            // isItvCross already defaults to true.
            if (null != itvCross) {
                scmSnackBarBuilder.setItvCross(itvCross, itvCrossIconListener)
            }
            if (null != itvStatusIcon) {
                scmSnackBarBuilder.setStatusIcon(itvStatusIcon)
            }
            if (null != positiveBtnText) {
                scmSnackBarBuilder.setPositiveButton(positiveBtnText, positiveBtnListener)
            }
            scmSnackBarBuilder.setLayoutRes(layoutRes)
            // NEUTRAL sets only the background and keeps the layout's message color; a type
            // outside the four constants matches no branch and leaves all colors unset.
            when (snackBarType) {
                SNACKBAR_SUCCESS -> {
                    scmSnackBarBuilder.setBackground(R.color.success_color)
                        .setMessageColor(R.color.white)
                }
                SNACKBAR_FAILURE -> {
                    scmSnackBarBuilder.setBackground(R.color.dark_red)
                        .setMessageColor(R.color.white)
                }
                SNACKBAR_WARNING -> {
                    scmSnackBarBuilder.setBackground(R.color.warning_color)
                        .setMessageColor(R.color.white)
                }
                SNACKBAR_NEUTRAL -> {
                    scmSnackBarBuilder.setBackground(R.color.transparent)
                }
            }
            //Set status icon color
            if (-1 != statusIconColor) {
                scmSnackBarBuilder.setStatusIconColor(statusIconColor)
            }
            //Set cross icon color
            if (-1 != itvCrossStatusColor) {
                scmSnackBarBuilder.setItvCrossColor(itvCrossStatusColor)
            }
            if (null != snackBarCallback) {
                scmSnackBarBuilder.setCallback(snackBarCallback)
            }
            if (null != snackbarClickListener) {
                scmSnackBarBuilder.setSnackBarClickListener(snackbarClickListener)
            }

            // The snackbar is built before the position check, so TOP or BOTTOM affects only how
            // it is shown, not its content.
            val scmSnackBar = scmSnackBarBuilder.create()

            if (position == TOP)
                scmSnackBar.showOnTop()
            else
                scmSnackBar.show()
        }
    }

    /**
     * Retention AnnotationRetention.SOURCE Annotation, which sets the allowable
     * durationMS to
     * [.LENGTH_INDEFINITE],
     * [.LENGTH_SHORT],
     * [.LENGTH_LONG]
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @IntDef(LENGTH_LONG, LENGTH_SHORT, LENGTH_INDEFINITE)
    annotation class Duration

    /**
     * Source-only annotation, so lint checks placement arguments but nothing is kept at runtime.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @IntDef(TOP, BOTTOM)
    annotation class Position

    /**
     * Source-only annotation restricting status-type arguments to the four SNACKBAR_ constants for
     * lint checks.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @IntDef(SNACKBAR_SUCCESS, SNACKBAR_FAILURE, SNACKBAR_WARNING, SNACKBAR_NEUTRAL)
    annotation class SnackBarStatusType
}
