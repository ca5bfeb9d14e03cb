/*
 * Configures a shared toolbar layout from a builder-style description. Callers fill a ToolbarData
 * through its chained setters, then pass it to manageToolbar, which finds the views in the
 * activity, or to manageToolbarInsideView, which finds them in a given view. Either method
 * colours, labels and shows or hides each part and rebuilds the right-icon row. Each RightIcon
 * becomes an inflated cell that can swap its label on each tap or open the search row, whose text
 * changes go through the single TextChangeListener object. The companion also builds a time-of-day
 * greeting from the current hour and the customer or user name.
 */
package com.pelnelio.scm.application.baseview

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.copyToClipboard
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.showKeyboard
import java.util.Calendar
import java.util.Locale

class ToolbarUtils {

    companion object {


        /**
         * Returns the search field that addRightIconViews wires up, found by id in the activity's
         * content; the declared non-null return type means a layout without txtAutoComplete fails
         * here rather than handing back null.
         */
        fun getSearchView(activity: Activity) : AutoCompleteTextView {
            return activity.findViewById(R.id.txtAutoComplete)
        }

        /**
         * Applies the ToolbarData fields to the toolbar views found in the activity. The status
         * bar colour changes first, even when the toolbar is then hidden. In each visible-flag
         * branch, text, listeners and accessibility are set only when the part is shown, so a
         * hidden part keeps the values from an earlier call.
         */
        fun manageToolbar(activity: Activity, toolbarData: ToolbarData) {

            SCMUIUtils.changeStatusBarColor(
                activity,
                toolbarData.toolBarBackgroundResourceId
            )

            val llRightIcon = activity.findViewById<LinearLayout>(R.id.llRightIcon)
            val appBarLayout = activity.findViewById<AppBarLayout>(R.id.appBarLayout)

            val rlToolbarComponent = activity.findViewById<View>(R.id.rlToolbarComponent)
            val rlToolbarSearchComponent = activity.findViewById<View>(R.id.rlToolbarSearchComponent)
            val tvSearchCancelIcon = activity.findViewById<TextView>(R.id.tvSearchCancelIcon)
            val tvSearchClearIcon = activity.findViewById<TextView>(R.id.tvSearchClearIcon)
            val txtAutoComplete = activity.findViewById<AutoCompleteTextView>(R.id.txtAutoComplete)

            val toolbarView = activity.findViewById<Toolbar>(R.id.toolbar)

            val lblNewAccount = activity.findViewById<View>(R.id.lblNewAccount)

            // isTolbarHide is set through hideOrShowToolbar; when true the toolbar is made gone
            // and the rest of the setup is skipped, leaving colours, texts and right icons as they
            // were.
            if (toolbarData.isTolbarHide) {
                toolbarView.makeGone()
                return
            } else {
                toolbarView.makeVisible()
            }

            // Resets to the normal title row before icons are rebuilt; a search icon whose
            // isSearchViewShow is true switches back to the search row inside addRightIconViews.
            hideShowSearchView(false, rlToolbarComponent, rlToolbarSearchComponent)

            // On the home page the same resource goes both to the app bar, resolved as a drawable
            // against the activity's theme by ContextCompat.getDrawable, and to
            // greetingGradientView.
            if (toolbarData.isForHomePage) {
                appBarLayout.background = ContextCompat.getDrawable(activity, toolbarData.toolBarBackgroundResourceId)
                activity.findViewById<View>(R.id.greetingGradientView).setBackgroundResource(toolbarData.toolBarBackgroundResourceId)
            } else {
                appBarLayout.setBackgroundResource(toolbarData.toolBarBackgroundResourceId)
            }
            // The accessibility mode defaults to IMPORTANT_FOR_ACCESSIBILITY_NO in ToolbarData and
            // becomes YES by default only through setToolBarAccessibilityText.
            appBarLayout.importantForAccessibility = toolbarData.toolBarImportantForAccessibility
            appBarLayout.contentDescription = toolbarData.toolBarAccessibilityText
            val tvLeftIcon = activity.findViewById<TextView>(R.id.tvLeftIcon)
            val tvLeftHeaderText = activity.findViewById<TextView>(R.id.tvLeftHeaderText)
            val tvCenterHeaderText = activity.findViewById<TextView>(R.id.tvCenterHeaderText)

            // TextView.textSize takes scaled pixels, so a stored 15 becomes 15sp.
            tvLeftIcon.textSize = toolbarData.leftIconTextSize.toFloat()

            // One control colour drives the left icon, both titles, the search text and hint, the
            // cancel and clear icons and the cursor; right-icon cells get it in addRightIconViews.
            tvLeftIcon.setTextColor(toolbarData.toolBarControlColor)
            tvLeftHeaderText.setTextColor(toolbarData.toolBarControlColor)
            tvCenterHeaderText.setTextColor(toolbarData.toolBarControlColor)

            txtAutoComplete.setTextColor(toolbarData.toolBarControlColor)
            txtAutoComplete.setHintTextColor(toolbarData.toolBarControlColor)
            tvSearchCancelIcon.setTextColor(toolbarData.toolBarControlColor)
            tvSearchClearIcon.setTextColor(toolbarData.toolBarControlColor)
            SCMUIUtils.setCursorColor(txtAutoComplete, toolbarData.toolBarControlColor)
            // The if expression both configures the view and yields its visibility; because the
            // listener is set only on the visible branch, a listener from an earlier call stays
            // attached when the icon is hidden.
            tvLeftIcon.visibility = if (toolbarData.leftIconVisible) {
                tvLeftIcon.text = toolbarData.leftIconText
                tvLeftIcon.setOnClickListener(toolbarData.leftIconClickListener)
                tvLeftIcon.importantForAccessibility = toolbarData.leftIconImportantForAccessibility
                tvLeftIcon.contentDescription = toolbarData.leftIconAccessibilityText
                View.VISIBLE
            } else {
                View.GONE
            }
            // Before the text is set, copyToClipboard is applied to the header with the default
            // service address's account number passed through clean(); the header's content
            // description is the header text itself.
            tvLeftHeaderText.visibility = if (toolbarData.leftTextVisible) {
                tvLeftHeaderText.copyToClipboard(Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean())
                tvLeftHeaderText.text = toolbarData.leftHeaderText
                tvLeftHeaderText.importantForAccessibility = toolbarData.leftHeaderTextImportantForAccessibility
                tvLeftHeaderText.contentDescription = toolbarData.leftHeaderText
                View.VISIBLE
            } else {
                View.GONE
            }

            // showNewIndicator comes from newIndicator; manageToolbarInsideView leaves
            // lblNewAccount untouched.
            if (toolbarData.showNewIndicator) {
                lblNewAccount.makeVisible()
            } else {
                lblNewAccount.makeGone()
            }

            tvCenterHeaderText.visibility = if (toolbarData.centerTextVisible) {
                tvCenterHeaderText.text = toolbarData.centerText
                tvCenterHeaderText.importantForAccessibility = toolbarData.centerHeaderTextImportantForAccessibility
                tvCenterHeaderText.contentDescription = toolbarData.centerText
                View.VISIBLE
            } else {
                View.GONE
            }

            // Old cells are removed first because each call inflates a fresh cell per RightIcon;
            // without this, repeated calls on the same activity would stack duplicate icons.
            llRightIcon.removeAllViews()
            // An empty or null rightIconList still shows the empty container, and
            // addRightIconViews then only wires the cancel and clear icons.
            llRightIcon.visibility = if (toolbarData.rightIconVisible) {
                RightIcon.addRightIconViews(
                    activity,
                    llRightIcon,
                    rlToolbarComponent,
                    rlToolbarSearchComponent,
                    tvSearchCancelIcon,
                    tvSearchClearIcon,
                    txtAutoComplete,
                    toolbarData
                )
                View.VISIBLE
            } else {
                View.GONE
            }

            // Passing null, the ToolbarData default, removes a listener set by an earlier call.
            toolbarView.setOnClickListener(toolbarData.toolBarClickListener)

            // Elevation is set inside post, so it is applied when the app bar's message queue runs
            // this runnable after this method returns; hideElevation's 0f removes the shadow the
            // same way.
            appBarLayout.post {
                ViewCompat.setElevation(appBarLayout, toolbarData.elevationHeight)
            }

        }
        /**
         * Same configuration as manageToolbar, but the toolbar views are found inside the given
         * view, except greetingGradientView, which is still looked up in the activity. It has no
         * early return for isTolbarHide, never changes lblNewAccount or the toolbar's visibility,
         * and on the home page clears the app bar background instead of setting it.
         */
        fun manageToolbarInsideView(activity: Activity, toolbarData: ToolbarData, view: View) {
            SCMUIUtils.changeStatusBarColor(
                activity,
                toolbarData.toolBarBackgroundResourceId
            )
            val llRightIcon = view.findViewById<LinearLayout>(R.id.llRightIcon)
            val appBarLayout = view.findViewById<AppBarLayout>(R.id.appBarLayout)

            val rlToolbarComponent = view.findViewById<View>(R.id.rlToolbarComponent)
            val rlToolbarSearchComponent = view.findViewById<View>(R.id.rlToolbarSearchComponent)
            val tvSearchCancelIcon = view.findViewById<TextView>(R.id.tvSearchCancelIcon)
            val tvSearchClearIcon = view.findViewById<TextView>(R.id.tvSearchClearIcon)
            val txtAutoComplete = view.findViewById<AutoCompleteTextView>(R.id.txtAutoComplete)

            val toolbarView = view.findViewById<Toolbar>(R.id.toolbar)

            hideShowSearchView(false, rlToolbarComponent, rlToolbarSearchComponent)


            // On the home page the app bar's own background is removed, so only
            // greetingGradientView shows the resource.
            if (toolbarData.isForHomePage) {
                appBarLayout.background = null
                activity.findViewById<View>(R.id.greetingGradientView).setBackgroundResource(toolbarData.toolBarBackgroundResourceId)
            } else {
                appBarLayout.setBackgroundResource(toolbarData.toolBarBackgroundResourceId)
            }

            appBarLayout.importantForAccessibility = toolbarData.toolBarImportantForAccessibility
            appBarLayout.contentDescription = toolbarData.toolBarAccessibilityText
            val tvLeftIcon = view.findViewById<TextView>(R.id.tvLeftIcon)
            val tvLeftHeaderText = view.findViewById<TextView>(R.id.tvLeftHeaderText)
            val tvCenterHeaderText = view.findViewById<TextView>(R.id.tvCenterHeaderText)

            tvLeftIcon.textSize = toolbarData.leftIconTextSize.toFloat()

            tvLeftIcon.setTextColor(toolbarData.toolBarControlColor)
            tvLeftHeaderText.setTextColor(toolbarData.toolBarControlColor)
            tvCenterHeaderText.setTextColor(toolbarData.toolBarControlColor)

            txtAutoComplete.setTextColor(toolbarData.toolBarControlColor)
            txtAutoComplete.setHintTextColor(toolbarData.toolBarControlColor)
            tvSearchCancelIcon.setTextColor(toolbarData.toolBarControlColor)
            tvSearchClearIcon.setTextColor(toolbarData.toolBarControlColor)
            SCMUIUtils.setCursorColor(txtAutoComplete, toolbarData.toolBarControlColor)
            tvLeftIcon.visibility = if (toolbarData.leftIconVisible) {
                tvLeftIcon.text = toolbarData.leftIconText
                tvLeftIcon.setOnClickListener(toolbarData.leftIconClickListener)
                tvLeftIcon.importantForAccessibility = toolbarData.leftIconImportantForAccessibility
                tvLeftIcon.contentDescription = toolbarData.leftIconAccessibilityText
                View.VISIBLE
            } else {
                View.GONE
            }
            tvLeftHeaderText.visibility = if (toolbarData.leftTextVisible) {
                tvLeftHeaderText.copyToClipboard(Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean())
                tvLeftHeaderText.text = toolbarData.leftHeaderText
                tvLeftHeaderText.importantForAccessibility = toolbarData.leftHeaderTextImportantForAccessibility
                tvLeftHeaderText.contentDescription = toolbarData.leftHeaderText
                View.VISIBLE
            } else {
                View.GONE
            }


            tvCenterHeaderText.visibility = if (toolbarData.centerTextVisible) {
                tvCenterHeaderText.text = toolbarData.centerText
                tvCenterHeaderText.importantForAccessibility = toolbarData.centerHeaderTextImportantForAccessibility
                tvCenterHeaderText.contentDescription = toolbarData.centerText
                View.VISIBLE
            } else {
                View.GONE
            }

            // Cleared for the same reason as in manageToolbar: each call appends a newly inflated
            // cell per RightIcon.
            llRightIcon.removeAllViews()
            llRightIcon.visibility = if (toolbarData.rightIconVisible) {
                RightIcon.addRightIconViews(
                    activity,
                    llRightIcon,
                    rlToolbarComponent,
                    rlToolbarSearchComponent,
                    tvSearchCancelIcon,
                    tvSearchClearIcon,
                    txtAutoComplete,
                    toolbarData
                )
                View.VISIBLE
            } else {
                View.GONE
            }

            toolbarView.setOnClickListener(toolbarData.toolBarClickListener)
            appBarLayout.post {
                ViewCompat.setElevation(appBarLayout, toolbarData.elevationHeight)
            }

        }

        /**
         * Toggles between the title row and the search row; after any call exactly one is VISIBLE
         * and the other GONE, so the hidden row takes no layout space.
         */
        fun hideShowSearchView(
            show: Boolean,
            rlToolbarComponent: View,
            rlToolbarSearchComponent: View
        ) {
                if (show) {
                    rlToolbarComponent.visibility = View.GONE
                    rlToolbarSearchComponent.visibility = View.VISIBLE
                } else {
                    rlToolbarComponent.visibility = View.VISIBLE
                    rlToolbarSearchComponent.visibility = View.GONE
                }
        }

        /**
         * Lowercases each space-separated word with Locale.ROOT and uppercases its first
         * character, e.g. "mARY ann" becomes "Mary Ann". Splitting on a single space keeps runs of
         * spaces: "a  b" splits into "a", "", "b" and joins back as "A  B". Being declared inside
         * the companion, it is a member extension usable only where the companion is an implicit
         * receiver.
         */
        fun String.capitalizeWords(): String {
            val words = this.split(" ")
            val capitalizedWords = words.map { word ->
                word.lowercase(Locale.ROOT).replaceFirstChar { it.uppercaseChar() }
            }
            return capitalizedWords.joinToString(" ")
        }

        /**
         * Builds the greeting from the current hour: 0–11 uses ML_MorningngWish, 12–17
         * ML_NoonGreet and 18–23 ML_EveGreet, each followed by a space and the capitalized name.
         * At 14:30, HOUR_OF_DAY is 14, so the result is the ML_NoonGreet label, a space and the
         * name.
         */
        fun getSalutationWithUserName(): String {
            val currentCalendar = SCMDateUtils.getCurrentCalendar()
            // The default service address's customer name is preferred; when isEmptyString reports
            // it empty, the logged-in user's last name is used instead.
            var userName = Utility.getDefaultServiceAddress()?.customerName.clean()
            if (userName.isEmptyString()) {
                userName = SharedUser.logInUser?.lastName.clean()
            }
            val updatedName = userName.capitalizeWords()
            val hourOfDay = currentCalendar.get(Calendar.HOUR_OF_DAY)
            return when {
                hourOfDay in 0..11 -> Utility.getLabelText(R.string.ML_MorningngWish) + " " + updatedName
                hourOfDay in 12..17 -> Utility.getLabelText(R.string.ML_NoonGreet) + " " + updatedName
                hourOfDay in 18..23 -> Utility.getLabelText(R.string.ML_EveGreet) + " " + updatedName
                else -> "Welcome, " + updatedName
            }
        }

        /**
         * Uses the same hour bands as getSalutationWithUserName, and each band returns
         * swg_dashboard_gradient.
         */
        fun getGradientAsPerGreeting(context: Context): Int {
            val currentCalendar = SCMDateUtils.getCurrentCalendar()
            val hourOfDay = currentCalendar.get(Calendar.HOUR_OF_DAY)
            return when {
                hourOfDay in 0..11 -> R.drawable.swg_dashboard_gradient
                hourOfDay in 12..17 -> R.drawable.swg_dashboard_gradient
                hourOfDay in 18..23 -> R.drawable.swg_dashboard_gradient
                else -> R.drawable.swg_dashboard_gradient
            }
        }

    }

    /**
     * Mutable builder for one toolbar setup; each setter returns this so calls chain. The context
     * is used only to resolve toolBarControlColor from the toolbarControllerColor theme attribute
     * at construction.
     */
    class ToolbarData(context: Context) {
        var isTolbarHide = false
        var isForHomePage = false

        var showNewIndicator = false
        /**
         * Holds a resource id, not a colour value: it goes to setBackgroundResource,
         * ContextCompat.getDrawable and SCMUIUtils.changeStatusBarColor.
         */
        var toolBarBackgroundResourceId = R.color.toolbar_background_color
        var toolBarControlColor : Int = ColorUtils.getColorFromAttribute(context, R.attr.toolbarControllerColor)

        var leftIconVisible = false
        var leftIconText = ""
        var leftIconClickListener: View.OnClickListener? = null
        var leftIconImportantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        var leftIconAccessibilityText = ""
        /**
         * The field default comes from int_20, while setLeftIconText's textSize default comes from
         * int_15, so calling that setter without a size changes the size.
         */
        var leftIconTextSize = Utility.getResourceInt(R.integer.int_20)

        var leftTextVisible = false
        var leftHeaderTextImportantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        var leftHeaderText = ""

        var centerTextVisible = false
        var centerHeaderTextImportantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        var centerText = ""


        var rightIconVisible = false
        /**
         * Null until setRightIcons or setRightIconText; addRightIconViews renders one cell per
         * entry in list order.
         */
        var rightIconList: ArrayList<RightIcon>? = null

        var toolBarClickListener: View.OnClickListener? = null
        var toolBarImportantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        var toolBarAccessibilityText = ""

        /**
         * Pixel value from margin_8dp, applied by ViewCompat.setElevation after a post.
         */
        var elevationHeight = SCMUIUtils.getDimen(R.dimen.margin_8dp).toFloat()

        /**
         * The argument goes straight into isTolbarHide, so true hides the toolbar and false shows
         * it.
         */
        fun hideOrShowToolbar(show: Boolean): ToolbarData {
            isTolbarHide = show
            return this
        }

        fun hideElevation(): ToolbarData {
            elevationHeight = 0f
            return this
        }

        fun newIndicator(accountNumber: Boolean): ToolbarData {
            showNewIndicator = accountNumber
            return this
        }

        /**
         * Also sets leftTextVisible to true; turning the header off again needs a direct write to
         * that field.
         */
        fun setLeftHeaderText(
            leftHeaderText: String,
            importantForAccessibility: Int = View.IMPORTANT_FOR_ACCESSIBILITY_NO,
        ): ToolbarData {
            leftTextVisible = true
            leftHeaderTextImportantForAccessibility = importantForAccessibility
            this.leftHeaderText = leftHeaderText
            return this
        }

        /**
         * Unlike the other accessibility setters, this one defaults to
         * IMPORTANT_FOR_ACCESSIBILITY_YES, so the app bar is read with this text unless another
         * mode is passed.
         */
        fun setToolBarAccessibilityText(
            toolBarAccessibilityText: String,
            importantForAccessibility: Int = View.IMPORTANT_FOR_ACCESSIBILITY_YES,
        ): ToolbarData {
            this.toolBarAccessibilityText = toolBarAccessibilityText
            toolBarImportantForAccessibility = importantForAccessibility
            return this
        }


        fun setCenterHeaderText(
            centerText: String,
            importantForAccessibility: Int = View.IMPORTANT_FOR_ACCESSIBILITY_NO,
        ):ToolbarData {
            centerTextVisible = true
            this.centerText = centerText
            centerHeaderTextImportantForAccessibility = importantForAccessibility
            return this
        }

        /**
         * Makes the left icon visible and overwrites all its settings; omitted arguments fall back
         * to their defaults, so a second call without clickListener clears the listener stored by
         * the first.
         */
        fun setLeftIconText(
            leftIconText: String, clickListener: View.OnClickListener? = null,
            importantForAccessibility: Int = View.IMPORTANT_FOR_ACCESSIBILITY_NO,
            leftIconAccessibilityText: String = "",
            textSize: Int = Utility.getResourceInt(R.integer.int_15)
        ) :ToolbarData {
            leftIconVisible = true
            this.leftIconText = leftIconText
            leftIconClickListener = clickListener
            leftIconImportantForAccessibility = importantForAccessibility
            this.leftIconAccessibilityText = leftIconAccessibilityText
            leftIconTextSize = textSize
            return this
        }

        /**
         * Wraps one RightIcon in a new list and stores it through setRightIcons, replacing any
         * earlier list; its textSize default is int_12, while the RightIcon constructor's default
         * is int_15.
         */
        fun setRightIconText(
            rightIconText: String, clickListener: View.OnClickListener? = null,
            importantForAccessibility: Int = View.IMPORTANT_FOR_ACCESSIBILITY_NO,
            rightIconAccessibilityText: String = "",
            textSize: Int = Utility.getResourceInt(R.integer.int_12)
        ): ToolbarData {
            var list = ArrayList<RightIcon>()
            list.add(
                RightIcon(
                    rightIconText,
                    clickListener,
                    importantForAccessibility,
                    rightIconAccessibilityText,
                    textSize
                )
            )
            return setRightIcons(list)
        }

        /**
         * Stores the caller's list object itself, so entries added to it afterwards appear on the
         * next manageToolbar call.
         */
        fun setRightIcons(rightIconList: ArrayList<RightIcon>): ToolbarData {
            rightIconVisible = true
            this.rightIconList = rightIconList
            return this
        }

        fun setToolbarClickListener(toolBarClickListener: View.OnClickListener): ToolbarData {
            this.toolBarClickListener = toolBarClickListener
            return this
        }


        fun setToolBarBackgroundResourceId(backgroundResourceId: Int): ToolbarData {
            toolBarBackgroundResourceId = backgroundResourceId
            return this
        }

        /**
         * Only changes visibility; the text, listener and size from an earlier setLeftIconText
         * stay stored.
         */
        fun setLeftIconVisible(visible: Boolean): ToolbarData {
            leftIconVisible = visible
            return this
        }

        /**
         * With true, the background resource also goes to greetingGradientView, which must then
         * exist in the activity.
         */
        fun setForHomePage(visible: Boolean): ToolbarData {
            isForHomePage = visible
            return this
        }


        fun setToolBarControllerColor(color: Int): ToolbarData {
            toolBarControlColor = color
            return this
        }

        /**
         * @param elevation height in px
         */
        fun setElevation(elevation: Float = SCMUIUtils.getDimen(R.dimen.margin_8dp).toFloat()): ToolbarData {
            elevationHeight = elevation
            return this
        }


    }

    /**
     * One text icon in the right row; besides its label and listener it can hold an alternate
     * label shown on alternate taps, or act as a search trigger, with builder methods returning
     * this.
     */
    class RightIcon(
        val rightIconText: String,
        val rightIconTextClickListener: View.OnClickListener? = null,
        val rightIconImportantForAccessibility: Int = View.IMPORTANT_FOR_ACCESSIBILITY_NO,
        val rightIconAccessibilityText: String = "",
        val textSize: Int = Utility.getResourceInt(R.integer.int_15)
    ) {
        var isClickedSwapIconEnable = false
        var clickedSwapIcon: RightIcon? = null
        var isSearchIcon = false
        var isSearchViewShow = false
        var searchViewHint = ""
        /**
         * False shows this icon's own properties, true shows clickedSwapIcon; each tap flips it
         * before the listener runs.
         */
        var isIconClicked = false

        /**
         * Builds the alternate label as a new RightIcon that reuses this icon's click listener,
         * and sets isIconClicked from isIconClick so the first render can already show the
         * alternate label.
         */
        fun setClickedSwapIcon(
            rightIconText: String,
            importantForAccessibility: Int = View.IMPORTANT_FOR_ACCESSIBILITY_NO,
            rightIconAccessibilityText: String = "",
            textSize: Int = Utility.getResourceInt(R.integer.int_15),
            isIconClick : Boolean = false
        ) : RightIcon {
            isClickedSwapIconEnable = true
            isIconClicked = isIconClick
            clickedSwapIcon = RightIcon(
                rightIconText, rightIconTextClickListener, importantForAccessibility,
                rightIconAccessibilityText, textSize
            )
            return this
        }

        /**
         * isShowSearchView decides whether the search row is open as soon as the toolbar is built;
         * searchViewHint becomes the search field's hint.
         */
        fun enableSearchOption(isShowSearchView: Boolean = false, searchViewHint : String = "Search") : RightIcon{
            isSearchIcon = true
            isSearchViewShow = isShowSearchView
            this.searchViewHint = searchViewHint
            return this
        }

        fun setQueryListener(queryListener : SearchQueryListener) : RightIcon{
            searchQueryListener = queryListener
            return this
        }

        /**
         * Receives changes, submits and cancels once this icon's search is opened;
         * setupSearchListener hands it to TextChangeListener.
         */
        var searchQueryListener : SearchQueryListener? = null


        companion object {
            /**
             * Appends one tool_bar_right_icon_cell per RightIcon to llRightIcon and wires each
             * cell's click, then wires the cancel and clear icons on every call, whether or not
             * any icon is a search icon.
             */
            fun addRightIconViews(
                activity : Activity,
                llRightIcon: LinearLayout,
                rlToolbarComponent: View,
                rlToolbarSearchComponent: View,
                tvSearchCancelIcon: TextView,
                tvSearchClearIcon: TextView,
                txtAutoComplete: AutoCompleteTextView,
                toolbarData: ToolbarData
            ) {
                val inflater = LayoutInflater.from(activity)
                if (toolbarData.rightIconList != null && toolbarData.rightIconList!!.size > 0) {
                    for (index in 0 until toolbarData.rightIconList!!.size) {
                        // Inflated with a null parent, so the cell root's layout_ attributes are
                        // not applied and addView gives it LinearLayout's default parameters.
                        val rightIconView = inflater.inflate(R.layout.tool_bar_right_icon_cell, null)
                        val tvRightIcon = rightIconView.findViewById<TextView>(R.id.tvRightIcon)
                        tvRightIcon.setTextColor(toolbarData.toolBarControlColor)
                        // Swap behaviour is checked first, so an icon with a swap label never gets
                        // search handling even if enableSearchOption was called.
                        if (toolbarData.rightIconList!![index].isClickedSwapIconEnable) {
                            // On tap the state flips, the label is redrawn, then the caller's
                            // listener runs and sees the updated isIconClicked. Starting from
                            // false, the first tap shows clickedSwapIcon's text and the second tap
                            // shows the icon's own text again.
                            tvRightIcon.setOnClickListener { v ->
                                toolbarData.rightIconList!![index].isIconClicked =
                                    !toolbarData.rightIconList!![index].isIconClicked
                                setSwappedClickIcon(toolbarData.rightIconList!![index], tvRightIcon)
                                toolbarData.rightIconList!![index].rightIconTextClickListener?.onClick(v)
                            }
                            // The initial label follows the stored isIconClicked, so a RightIcon
                            // reused across calls keeps its last toggled state.
                            setSwappedClickIcon(toolbarData.rightIconList!![index], tvRightIcon)
                        } else {
                            setRightIconTextProperties(tvRightIcon, toolbarData.rightIconList!![index])
                            if (toolbarData.rightIconList!![index].isSearchIcon) {
                                txtAutoComplete.hint = toolbarData.rightIconList!![index].searchViewHint
                                // The tap focuses the field, shows the keyboard, switches to the
                                // search row and only then attaches the watcher for this icon's
                                // listener.
                                tvRightIcon.setOnClickListener {
                                    txtAutoComplete.requestFocus()
                                    showKeyboard(txtAutoComplete, activity)
                                    hideShowSearchView(
                                        true,
                                        rlToolbarComponent,
                                        rlToolbarSearchComponent,
                                    )
                                    setupSearchListener(toolbarData.rightIconList!![index].searchQueryListener, txtAutoComplete)
                                }
                                // Applies this icon's initial search state at once; with several
                                // search icons, the last one's isSearchViewShow wins because each
                                // call overwrites both rows' visibility.
                                hideShowSearchView(
                                    toolbarData.rightIconList!![index].isSearchViewShow,
                                    rlToolbarComponent,
                                    rlToolbarSearchComponent,
                                )
                            } else {
                                tvRightIcon.setOnClickListener(toolbarData.rightIconList!![index].rightIconTextClickListener)
                            }
                        }
                        llRightIcon.addView(rightIconView)
                    }

                }
                // Cancel notifies the current listener first, then detaches the shared watcher
                // before clearing the field, so emptying the text never reaches onQueryChange;
                // queryListener itself stays set on TextChangeListener.
                tvSearchCancelIcon.setOnClickListener {
                    TextChangeListener.queryListener?.onSearchCanceled()
                    txtAutoComplete.removeTextChangedListener(TextChangeListener)
                    txtAutoComplete.setText("", false)
                    hideKeyboard(txtAutoComplete, activity)
                    hideShowSearchView(
                        false,
                        rlToolbarComponent,
                        rlToolbarSearchComponent,
                    )
                }

                // Clear keeps the watcher attached, so a registered listener receives
                // onQueryChange with an empty string; the false argument stops
                // AutoCompleteTextView from filtering on the new text.
                tvSearchClearIcon.setOnClickListener {
                    txtAutoComplete.setText("", false)
                }
            }


            private fun setSwappedClickIcon(
                rightIcon: RightIcon,
                tvRightIcon: TextView
            ) {
                if(rightIcon.isIconClicked) {
                    setRightIconTextProperties(tvRightIcon, rightIcon.clickedSwapIcon)
                } else {
                    setRightIconTextProperties(tvRightIcon, rightIcon)
                }
            }

            /**
             * Removing before adding keeps one registration of the singleton watcher on this
             * field, so repeated taps don't deliver each change several times. Because
             * TextChangeListener is one object, its queryListener is shared by every toolbar, and
             * the last search icon tapped receives changes.
             */
            private fun setupSearchListener(searchQueryListener: SearchQueryListener?, autoCompleteView : AutoCompleteTextView) {
                autoCompleteView.removeTextChangedListener(TextChangeListener)
                TextChangeListener.queryListener = searchQueryListener
                autoCompleteView.addTextChangedListener(TextChangeListener)
                // The search key submits the current text only when it is non-empty and a listener
                // exists, and returns true either way so the action counts as handled; other
                // actions return false and keep default handling.
                autoCompleteView.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_SEARCH -> {
                            if (autoCompleteView.text.toString().isNotEmpty() && searchQueryListener != null) {
                                searchQueryListener.onQuerySubmit(autoCompleteView.text.toString())
                            }
                            true
                        }

                        else -> false
                    }
                }
            }

            /**
             * Copies label, accessibility mode, content description and text size onto the cell;
             * rightIcon must be non-null, since the !! throws NullPointerException right after the
             * text is set.
             */
            fun setRightIconTextProperties(tvRightIcon: TextView, rightIcon: RightIcon?) {
                tvRightIcon.setText(rightIcon?.rightIconText)
                tvRightIcon.importantForAccessibility =
                    rightIcon?.rightIconImportantForAccessibility!!
                tvRightIcon.contentDescription = rightIcon.rightIconAccessibilityText
                tvRightIcon.textSize = rightIcon.textSize.toFloat()
            }
        }

        /**
         * onQueryChange comes from TextChangeListener on each edit, onQuerySubmit from the search
         * key with non-empty text, and onSearchCanceled from the cancel icon.
         */
        interface SearchQueryListener {
            fun onSearchCanceled()
            fun onQueryChange(query: String)
            fun onQuerySubmit(query: String)
        }
    }

    /**
     * A single TextWatcher shared by every field it is attached to; it forwards each change to
     * queryListener, and only onTextChanged does any work.
     */
    object TextChangeListener : TextWatcher {
        var queryListener : RightIcon.SearchQueryListener? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null CharSequence is passed on as an empty string.
            queryListener?.onQueryChange(s?.toString() ?: "")
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

}
