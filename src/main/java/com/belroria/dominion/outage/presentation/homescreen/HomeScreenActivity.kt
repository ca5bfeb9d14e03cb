/*
 * Runs the home screen: a map in a WebView, carousels of outage tips and nearby-place categories,
 * a slide-in menu sheet, and a bottom sheet that shows outage status for each address with an
 * active outage. The injected HomePresenter drives the screen through the HomeView callbacks. It
 * gets the presenter's view in onResume, and calls like setMapUrl, setUserLocation,
 * setOutageStatusConfig, onAddressOutageStatus and showOutageError push data in, while pause and
 * destroy follow the activity lifecycle. Fixed labels come from RemoteConfig once in onCreate,
 * before any status data arrives. The status sheet reads shared state: mAddressesOutages and
 * mAddresses are parallel lists, and mCurrentIndexOutageAddressSelected indexes both, so address
 * clicks, cancel, preferences and report actions all act on the same selected address.
 */
package com.belroria.dominion.outage.presentation.homescreen

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.gallara.mobileapp.R
import com.gallara.oneapp.R as OneAppR
import com.google.android.material.button.MaterialButton
import com.belroria.dominion.outage.data.Location
import com.belroria.dominion.outage.data.entity.OutageStatusCancel
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.DownedPowerLines
import com.belroria.dominion.outage.domain.OutageStatus
import com.belroria.dominion.outage.domain.OutageStatusEstimatedRestorationTime
import com.belroria.dominion.outage.domain.OutageStatusNotificationPreferences
import com.belroria.dominion.outage.domain.OutageStatusRefreshTime
import com.belroria.dominion.outage.domain.OutageStatusSuccessfullyReported
import com.belroria.dominion.outage.domain.OutageStatusToolTip
import com.belroria.dominion.outage.domain.OutageStatusWorkComplete
import com.belroria.dominion.outage.domain.remoteconfig.OutageStatusConfig
import com.belroria.dominion.outage.domain.remoteconfig.OutageStatusErrorToolTip
import com.belroria.dominion.outage.domain.remoteconfig.OutageStatusOutageInAreaDisclaimer
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.NavigationController
import com.belroria.dominion.outage.presentation.OutageCenter
import com.belroria.dominion.outage.presentation.addresslookup.AddressLookupActivity
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalListener
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.extensions.convertDpToPx
import com.belroria.dominion.outage.presentation.homescreen.outagestatus.AddressAdapter
import com.belroria.dominion.outage.presentation.homescreen.outagestatus.CancelOutageAlertDialog
import com.belroria.dominion.outage.presentation.homescreen.outagestatus.TipsAdapter
import com.belroria.dominion.outage.presentation.mapper.HomeModelMapper
import com.belroria.dominion.outage.presentation.model.AddressModel
import com.belroria.dominion.outage.presentation.model.CategoryModel
import com.belroria.dominion.outage.presentation.model.HomeMenuItemModel
import com.belroria.dominion.outage.presentation.model.HomeMenuModel
import com.belroria.dominion.outage.presentation.model.ModalContent
import com.belroria.dominion.outage.presentation.nearbyplaces.CategoriesAdapter
import com.belroria.dominion.outage.presentation.nearbyplaces.NearbyPlacesActivity
import com.belroria.dominion.outage.presentation.onboarding.WelcomeActivity
import com.belroria.dominion.outage.presentation.reportoutage.confirmaddress.ReportOutageConfirmAddressActivity
import com.belroria.dominion.outage.presentation.reportoutage.login.ReportOutageLookupAddressActivity
import com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences.NotificationPreferencesActivity
import com.belroria.dominion.outage.presentation.reportoutage.outagetype.OutageTypeActivity
import com.belroria.dominion.outage.presentation.ui.DownedPowerLinesHelpView
import com.belroria.dominion.outage.presentation.ui.DownedPowerLinesText
import com.belroria.dominion.outage.presentation.ui.HelpView
import com.belroria.dominion.outage.presentation.ui.HorizontalSpaceItemDecoration
import com.belroria.dominion.outage.presentation.ui.OutageErrorView
import com.belroria.dominion.outage.presentation.ui.OutageHelpView
import com.belroria.sharedstyles.R as StylesR
import com.belroria.sharedstyles.extension.screenDiagSize
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Timer
import javax.inject.Inject
import timber.log.Timber

class HomeScreenActivity  : BaseActivity(), NavigationController, HomeView, MenuSheetView.MenuListener {
    /**
     * True while the menu sheet is open; toggleMenu flips it after showing or hiding, and
     * onItemClick and onCloseClick force it back to false.
     */
    private var menuVisible = false
    private lateinit var tipsAdapter: TipsAdapter
    private lateinit var categoriesAdapter: CategoriesAdapter
    private lateinit var addressesAdapter: AddressAdapter

    /**
     * Guards showOutageStatus and dismissOutageStatus so the slide animations run only on a real
     * change, and tells onBackPressed whether the first press should just close the sheet.
     */
    private var outageStatusVisible = false
    /**
     * When true, tapping the outage status icon reopens the error tooltip instead of the sheet;
     * showOutageError sets it, and showOutageStatusBottomBar and hideOutageStatus clear it.
     */
    private var showingError = false
    /**
     * Keeps onMapLoadError from stacking a second dialog while one is up; the Retry button resets
     * it.
     */
    private var mapErrorDisplayed = false
    /**
     * Holds the guest flag from the most recent menu data passed to setMenuData.
     */
    private var mGuestUser = true

    /**
     * Categories last passed to setOutageCategories; the category click listener indexes into this
     * list, so a click before it is set yields a null category and no navigation.
     */
    private var mCategories : List<CategoryModel>? = null

    /**
     * Display models built from mAddressesOutages in the same order and size, so one index points
     * to the same address in both lists.
     */
    private var mAddresses: MutableList<AddressModel>? = null

    /**
     * Read from remote config on first access, which needs remoteConfig to be injected already;
     * the cancel dialog, the cancel success modal and the cancel disclaimers set in
     * onRemoteConfigFetch all share it.
     */
    private val mOutageStatusCancel by lazy {
        remoteConfig.getObject("outageStatusCancel", OutageStatusCancel::class.java)
    }

    /**
     * Fetched only when showOutageDisclaimer first runs.
     */
    private val mOutageDisclaimer by lazy {
        remoteConfig.getObject("outageStatusOutageInAreaDisclaimer", OutageStatusOutageInAreaDisclaimer::class.java)
    }

    private val mReportOutageButtonText by lazy { remoteConfig.getString("reportOutageButton") }
    /**
     * Index of the selected address in both mAddressesOutages and mAddresses;
     * processAddressOutages resets it to 0 when it no longer fits, and checkForOutages resets it
     * outright.
     */
    private var mCurrentIndexOutageAddressSelected = 0
    /**
     * Holds only the addresses whose status reports an outage, as filtered by
     * processAddressOutages.
     */
    private var mAddressesOutages = ArrayList<AddressOutage>()

    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var presenter: HomePresenter
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var mHomeModelMapper: HomeModelMapper

    private var outageStatusTimer: Timer? = null
    /**
     * Read in onRemoteConfigFetch; its timeValue replaces the "%t" placeholder in the refresh
     * instructions of all three status cards.
     */
    private var outageStatusRefreshTime: OutageStatusRefreshTime? = null
    /**
     * Supplies the titles and the pending and past ETR descriptions used by the displayPendingETR
     * and displayPastETR branches; it stays null until onRemoteConfigFetch runs.
     */
    private var outageStatusEstimatedRestorationTime: OutageStatusEstimatedRestorationTime? = null

    /**
     * Last location applied; setMapUrl uses it to reload the map with coordinates when the URL
     * arrives after the location.
     */
    private var mUserLocation: Location? = null
    private var mMapUrl: String? = null
    /**
     * Becomes true once the WebView has loaded any map URL, which lets setUserLocation reload even
     * for an unchanged location until that first load.
     */
    private var mapUrlSet = false

    /**
     * Locale.ENGLISH keeps the AM/PM marker in English whatever the device language; mHourFormat
     * renders 3:05 PM as "03:05PM".
     */
    private var mDateFormat = SimpleDateFormat("M/d/yyyy hh:mma", Locale.ENGLISH)
    private var mHourFormat = SimpleDateFormat("hh:mma", Locale.ENGLISH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(OneAppR.layout.activity_home_screen)

        // Runs before anything else so the home FAB starts scaled up to cover the screen and
        // shrinks to its normal size while the home icon fades out.
        shrinkFab()

        setSupportActionBar(findViewById(R.id.bottom_bar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Must follow setContentView because it fills views looked up by id, and must precede any
        // status data so the cards already carry their labels.
        onRemoteConfigFetch()

        findViewById<ImageButton>(R.id.ib_menu).setOnClickListener {
            toggleMenu()
        }

        var mapWebView = findViewById<WebView>(R.id.map)
        // The map page needs JavaScript to render.
        mapWebView.settings.javaScriptEnabled = true

        checkLocationPermissions()

        // The menu is closed first so it is not left open underneath the report flow.
        findViewById<MaterialButton>(R.id.fab).setOnClickListener {
            if(menuVisible){
                toggleMenu()
            }
            moveToReportOutage()
        }
        findViewById<TextView>(R.id.tv_disclaimer_report).setOnClickListener {
            moveToReportOutage()
        }

        // Spacing is given in dp and converted to pixels: 16dp between tips, 8dp between
        // categories.
        findViewById<RecyclerView>(R.id.rv_tips).addItemDecoration(HorizontalSpaceItemDecoration(convertDpToPx(16)))
        tipsAdapter = TipsAdapter(this)
        findViewById<RecyclerView>(R.id.rv_tips).adapter = tipsAdapter

        findViewById<RecyclerView>(R.id.rv_categories).addItemDecoration(HorizontalSpaceItemDecoration(convertDpToPx(8)))
        categoriesAdapter = CategoriesAdapter(getCategoryClickListener(), CategoriesAdapter.Style.LARGE)
        findViewById<RecyclerView>(R.id.rv_categories).adapter = categoriesAdapter

        addressesAdapter = AddressAdapter(getAddressClickListener())
        findViewById<RecyclerView>(R.id.addressesTable).adapter = addressesAdapter

        // Opens the outage type screen for the currently selected address.
        findViewById<TextView>(R.id.btn_work_complete_report_outage).setOnClickListener {
            openTypeOutageScreen()
        }

        // The reported-outage cancel button and the ETR "power back" button both lead to the same
        // cancel dialog.
        findViewById<Button>(R.id.btnCancelReport).setOnClickListener {
            onCancelClick()
        }

        findViewById<Button>(R.id.btnEtrPowerBack).setOnClickListener {
            onCancelClick()
        }

        // A launch from a notification asks the presenter to clear its addresses; the elvis
        // fallback turns a missing intent or missing extras into false.
        val fromNotification = intent?.extras?.getBoolean(EXTRA_FROM_NOTIFICATION, false)?: false
        if(fromNotification){
            presenter.clearAddresses()
        }

        // After onboarding, a tooltip points at the report FAB.
        val didOnboard = intent?.extras?.getBoolean(EXTRA_DID_ONBOARD, false) ?: false
        if(didOnboard){
            showDidOnboard()
        }

        // As with the FAB, an open menu is closed before the status sheet or error tooltip is
        // shown.
        findViewById<ImageButton>(R.id.ib_outage_status).setOnClickListener {
            if(menuVisible){
                toggleMenu()
            }
            onOutageStatusIconClick()
        }

        findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            dismissOutageStatus()
        }

        findViewById<FrameLayout>(R.id.fab_home).setOnClickListener {
            returnToHome()
        }

        findViewById<OutageHelpView>(R.id.outage_help_view).onCloseClickListener = {
            hideOutageStatusHelp()
        }

        findViewById<OutageHelpView>(R.id.view_did_onboard).onCloseClickListener = {
            findViewById<OutageHelpView>(R.id.view_did_onboard).visibility = View.GONE
        }

        // A launch flagged to skip home goes straight into the report flow, and checkFirstLaunch
        // gets the negated flag.
        val fromSplash  = intent.getBooleanExtra(EXTRA_SKIP_HOME, false)
        if(fromSplash){
            moveToReportOutage()
        }

        presenter.checkFirstLaunch(!fromSplash)
    }

    private fun goToWelcome() {
        startActivity(Intent(this, WelcomeActivity::class.java))
    }

    private fun showDidOnboard() {
        // post defers the measurement until after layout, when width and screen position are
        // known; the arrow sits at the FAB's horizontal centre, e.g. left edge 300px and width
        // 120px give 360.
        val fabView: MaterialButton? = findViewById(R.id.fab)
        fabView?.post {
            val pos = IntArray(2)
            fabView.getLocationOnScreen(pos)
            val x = pos[0] + fabView.width/2
            findViewById<OutageHelpView>(R.id.view_did_onboard).setArrowX(x.toFloat())
        }
        findViewById<OutageHelpView>(R.id.view_did_onboard).visibility = View.VISIBLE
    }

    private fun returnToHome() {
        // The FAB grows back to cover the screen before OutageCenter closes this screen with a
        // fade transition.
        growFab()
        OutageCenter.close(this)
        overridePendingTransition(OneAppR.anim.fade_in, OneAppR.anim.fade_out)
    }

    private fun shrinkFab() {
        // coverScale is the screen diagonal divided by half the FAB size, so a FAB scaled by it
        // spans the whole diagonal; e.g. a 56px FAB (half 28) and a 2240px diagonal give a scale
        // of 80.
        var width = resources.getDimension(OneAppR.dimen.fab_size)/2
        var screenDiagonal = screenDiagSize()
        var coverScale = (screenDiagonal/width).toFloat()
        animateFab(coverScale, 1F, 0F, 1F)
    }

    private fun growFab() {
        var width = resources.getDimension(OneAppR.dimen.fab_size)/2
        var screenDiagonal = screenDiagSize()
        var coverScale = (screenDiagonal/width).toFloat()
        animateFab(1F, coverScale, 1F, 0F)
    }

    /**
     * Scales fab_home on both axes and fades iv_home together over 300 ms; shrinkFab passes scale
     * cover→1 with alpha 0→1, growFab the reverse.
     */
    private fun animateFab(startScale:Float, endScale:Float, startAlpha:Float, endAlpha:Float) {
        val fabScaleX = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.fab_home), "scaleX", startScale, endScale)
        val fabScaleY = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.fab_home), "scaleY", startScale, endScale)
        val fabAlpha = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_home), "alpha", startAlpha, endAlpha)
        val alphaDuration = 300L

        val set = AnimatorSet()
        set.duration = alphaDuration
        set.playTogether(fabScaleX, fabScaleY, fabAlpha)
        set.start()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Applies a location delivered to the already running activity; super.onNewIntent does not
        // replace getIntent(), so onResume still sees the original extras.
        intent?.extras?.getParcelable<Location>("mapLocationKey")?.apply {
            setUserLocation(this)
        }
    }

    private var categoryClickListener : CategoriesAdapter.CategoryClickListener? = null
    /**
     * Builds the listener once and then returns the cached instance on every later call.
     */
    private fun getCategoryClickListener(): CategoriesAdapter.CategoryClickListener {
        if(categoryClickListener == null){
            categoryClickListener = object :CategoriesAdapter.CategoryClickListener{

                override fun onCategoryClick(index: Int) {
                    analytics.logEvent("my_outage_nearby_category", "User clicked nearby category")
                    var category = mCategories?.get(index)
                    goToNearbyPlaces(category)
                }
            }
        }
        return categoryClickListener!!
    }

    private var addressCategoryClickListener: AddressAdapter.AddressClickListener? = null

    /**
     * Built once like the category listener; a click clears the old selection before marking the
     * new one, so clicking the selected row leaves it selected.
     */
    private fun getAddressClickListener(): AddressAdapter.AddressClickListener {
        if (addressCategoryClickListener == null) {
            addressCategoryClickListener = object : AddressAdapter.AddressClickListener {

                override fun onAddressClick(index: Int) {
                    val address = mAddresses?.get(index)
                    mAddresses?.get(mCurrentIndexOutageAddressSelected)?.selected = false
                    if (address != null) {
                        address.selected = true
                        mAddresses?.set(index, address)
                        mCurrentIndexOutageAddressSelected = index

                        // Reassigning the list hands the updated selection flags to the adapter,
                        // then the sheet is redrawn for the new index.
                        addressesAdapter.addresses = mAddresses
                        displaySelectedOutageStatus()
                    }
                }
            }
        }
        return addressCategoryClickListener!!
    }

    /**
     * Clears the cards and then picks one from the selected status. ETR_RETURN_CODE, or
     * WORK_COMPLETE_RETURN_CODE with a work order number, shows the ETR card.
     * WORK_COMPLETE_RETURN_CODE with no work order and restoration "Y" shows the work complete
     * card. Any other status shows neither. For example, WORK_COMPLETE_RETURN_CODE with work order
     * "W1" shows the ETR card plus the disclaimer, with its cancel controls hidden.
     */
    private fun displaySelectedOutageStatus() {
        clearOutageSheet()
        val addressOutage = mAddressesOutages[mCurrentIndexOutageAddressSelected]
        val outageStatus = addressOutage.outageStatus
        if (outageStatus != null) { //screens for ESRT and Outage Reported
            if (outageStatus.returnCode == ETR_RETURN_CODE ||
                (outageStatus.returnCode == WORK_COMPLETE_RETURN_CODE && outageStatus.workOrderNumber.isNotEmpty())) {
                //An outage has an active ETR and shows ETR cancel section
                displayETRSection(outageStatus)
            } else if (outageStatus.returnCode == WORK_COMPLETE_RETURN_CODE && outageStatus.workOrderNumber.isEmpty()
                    && outageStatus.restoration == "Y") { //When Restoration Status is Y then Work Complete section
                displayWorkCompletedSection(outageStatus)
            }
            if (outageStatus.returnCode == WORK_COMPLETE_RETURN_CODE && outageStatus.workOrderNumber.isNotEmpty()) {//Show disclaimer on Work Complete
                showOutageDisclaimer()
            }
            // Cancel button, cancel disclaimer and "learn why" link in the ETR card appear only
            // for ETR_RETURN_CODE, so a work-complete status shown in that card cannot be
            // cancelled.
            val visibility = if (outageStatus.returnCode == ETR_RETURN_CODE) View.VISIBLE else View.GONE
            findViewById<View>(R.id.estimated_restoration_time_status).findViewById<Button>(R.id.btnEtrPowerBack).visibility = visibility
            findViewById<View>(R.id.estimated_restoration_time_status).findViewById<TextView>(R.id.tv_cancel_disclaimer).visibility = visibility
            findViewById<View>(R.id.estimated_restoration_time_status).findViewById<LinearLayout>(R.id.vg_learn_why).visibility = visibility
            val notificationPreferences = remoteConfig.getObject("outageStatusNotificationPreferences", OutageStatusNotificationPreferences::class.java)

            // A null subscription hides the preferences line in both cards; true or false picks
            // the matching remote config sentence, which gets the same clickable link.
            val isSubscribedToPush = outageStatus.subscribedToPush
            if (isSubscribedToPush == null) {
                findViewById<View>(R.id.successfully_reported_status).findViewById<TextView>(R.id.lblNotificationPreferences).visibility = View.GONE
                findViewById<View>(R.id.estimated_restoration_time_status).findViewById<TextView>(R.id.lblNotificationPreferences).visibility = View.GONE
            } else if (isSubscribedToPush) {
                parseNotificationPreferences(notificationPreferences.receiveNotification, notificationPreferences.viewPreference)
            } else {
                parseNotificationPreferences(notificationPreferences.doNotReceiveNotification, notificationPreferences.viewPreference)
            }
        }
    }

    /**
     * Hides the ETR card, the work complete card and the disclaimer warning; the successfully
     * reported card is not touched here.
     */
    private fun clearOutageSheet() {
        findViewById<View>(R.id.estimated_restoration_time_status).visibility = View.GONE
        findViewById<View>(R.id.work_complete_outage_status).visibility = View.GONE
        findViewById<FrameLayout>(R.id.vg_outage_status_warning).visibility = View.GONE
    }

    private fun showOutageDisclaimer() {
        findViewById<FrameLayout>(R.id.vg_outage_status_warning).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_disclaimer_title).text = mOutageDisclaimer.title
        findViewById<TextView>(R.id.tv_disclaimer_description).text = mOutageDisclaimer.description
        findViewById<TextView>(R.id.tv_disclaimer_report).text = mOutageDisclaimer.buttonTitle
    }

    private fun displayWorkCompletedSection(outageStatus: OutageStatus) {
        findViewById<View>(R.id.work_complete_outage_status).visibility = View.VISIBLE
        val lastUpdated = Date(outageStatus.lastUpdated)
        findViewById<View>(R.id.work_complete_outage_status)?.findViewById<TextView>(R.id.lblETRLastUpdate)?.text = mDateFormat.format(lastUpdated)
    }

    private fun displayETRSection(outageStatus: OutageStatus) {
        findViewById<View>(R.id.estimated_restoration_time_status).visibility = View.VISIBLE
        val lastUpdated = Date(outageStatus.lastUpdated)
        findViewById<View>(R.id.estimated_restoration_time_status)?.findViewById<TextView>(R.id.lblETRLastUpdate)?.text = mDateFormat.format(lastUpdated)

        // Missing either bound shows the pending ETR; a current time past the end bound shows the
        // past ETR; otherwise the window is shown as valid. E.g. an end of 2 PM checked at 3 PM
        // takes the past branch.
        if (outageStatus.etrFrmDateTime == null || outageStatus.etrToDateTime == null) {
            displayPendingETR(outageStatus)
        } else if (Date().after(outageStatus.etrToDateTime)) {
            displayPastETR(outageStatus)
        } else {
            displayValidETR(outageStatus)
        }
    }

    private fun displayValidETR(outageStatus: OutageStatus) {
        // The ETR string is built relative to the current time, and the description line is hidden
        // because the window itself says enough.
        findViewById<TextView>(R.id.lblRestorationTime).text = outageStatus.getEtrString(Date())
        findViewById<TextView>(R.id.lblRestorationTimeDescription).visibility = View.GONE
        handleOutageCause(outageStatus)
    }

    private fun displayPastETR(outageStatus: OutageStatus) {
        // Replaces "%start" and "%end" with the window bounds in mHourFormat, adding a period
        // after the end; e.g. "between %start and %end" with 1 PM and 3 PM becomes "between
        // 01:00PM and 03:00PM.". A null config leaves the text null.
        val etrDescription = outageStatusEstimatedRestorationTime?.pastETRDescription?.replace("%start", mHourFormat.format(outageStatus.etrFrmDateTime)) ?.replace("%end", "${mHourFormat.format(outageStatus.etrToDateTime)}.")
        findViewById<TextView>(R.id.lblRestorationTime).text = outageStatusEstimatedRestorationTime?.pendingETRTitle
        findViewById<TextView>(R.id.lblRestorationTimeDescription).visibility = View.VISIBLE
        findViewById<TextView>(R.id.lblRestorationTimeDescription).text = etrDescription
        // The past-ETR description is drawn in red.
        findViewById<TextView>(R.id.lblRestorationTimeDescription).setTextColor(ContextCompat.getColor(this, StylesR.color.red))
        handleOutageCause(outageStatus)
    }

    private fun displayPendingETR(outageStatus: OutageStatus) {
        findViewById<TextView>(R.id.lblRestorationTime).text = outageStatusEstimatedRestorationTime?.pendingETRTitle
        findViewById<TextView>(R.id.lblRestorationTimeDescription).text = outageStatusEstimatedRestorationTime?.pendingETRDescription
        handleOutageCause(outageStatus)
    }

    /**
     * An empty cause leaves the label as it was, which starts as blankOutageCauseText from
     * onRemoteConfigFetch.
     */
    private fun handleOutageCause(outageStatus: OutageStatus) {
        if (outageStatus.outageCause.isNotEmpty()) {
            findViewById<TextView>(R.id.lblOutageCause).text = outageStatus.outageCause
        }
    }

    private fun goToNearbyPlaces(category: CategoryModel?) {
        // A null category means mCategories was not set yet or did not cover the index; nothing
        // happens.
        if(category == null){
            return
        }
        var intent = Intent(this, NearbyPlacesActivity::class.java)
        // SINGLE_TOP reuses an existing nearby-places screen already at the top; the category's
        // parameter travels under "categoryKey".
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("categoryKey", category.parameter)
        sendAnalyticEvent(category.title)
        startActivity(intent)
    }

    private fun sendAnalyticEvent(category : String) {
        analytics.logEvent("nearby_places_category", category)
    }

    override fun onResume() {
        super.onResume()

        // The view is attached before resume so presenter callbacks triggered by resume reach this
        // activity.
        presenter.view = this
        presenter.resume()

        // A location passed in the launch intent is applied once and then removed, so later
        // resumes do not apply it again.
        var location = intent?.extras?.getParcelable<Location>("mapLocationKey")
        location?.apply {
            setUserLocation(this)
            intent?.removeExtra("mapLocationKey")
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
        // Cancels the timer and nulls it, so nothing fires while the screen is paused.
        outageStatusTimer?.cancel()
        outageStatusTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onBackPressed() {
        // The first back press only closes an open status sheet; the next one closes the outage
        // center.
        if(outageStatusVisible){
            dismissOutageStatus()
        }
        else {
            OutageCenter.close(this)
        }
    }

    /**
     * An identical URL is ignored. If a location is already known, setUserLocation builds the URL
     * with coordinates; otherwise the bare URL is loaded.
     */
    override fun setMapUrl(url: String) {
        if(!mMapUrl.equals(url)) {
            mMapUrl = url
            //If location has been set before a URL has been provided, we will wait for that URL
            //before loading the map with location coordinates
            mUserLocation?.apply {
                setUserLocation(this)
            } ?: kotlin.run{
                Timber.d("setMapUrl: $url")
                findViewById<WebView>(R.id.map).loadUrl(mMapUrl)
                mapUrlSet = true
            }
        }
    }

    override fun setUserLocation(location: Location) {
        // Reloads when the location changed or no map has loaded yet; without a URL it only stores
        // the location, and setMapUrl applies it later. Coordinates are appended with "&", so the
        // base URL must already carry a query string: "base?z=1" becomes
        // "base?z=1&x=-77.4&y=37.5".
        if(mUserLocation != location || !mapUrlSet) {
            Timber.d("setUserLocation: $location")
            mUserLocation = location

            //Don't set the user location without a URL
            //It will get set once the site is set
            mMapUrl?.apply {
                var mapUrlWithLocation = "${this}&x=${location.longitude}&y=${location.latitude}"
                Timber.d("setUserLocation - Map URL: $mapUrlWithLocation")
                findViewById<WebView>(R.id.map).loadUrl(mapUrlWithLocation)
                mapUrlSet = true
            }
        }
    }

    /**
     * Fills the sheet's static titles and replaces the tips carousel contents.
     */
    override fun setOutageStatusConfig(outageStatusConfig: OutageStatusConfig) {
        findViewById<TextView>(R.id.tv_outage_status_title).text = outageStatusConfig.title
        findViewById<TextView>(R.id.tv_tips_title).text = outageStatusConfig.outageTipsTitle
        findViewById<TextView>(R.id.tv_nearby_title).text = outageStatusConfig.nearbyPlacesTitle
        findViewById<TextView>(R.id.tv_nearby_description).text = outageStatusConfig.nearbyPlacesDescription
        findViewById<TextView>(R.id.tv_downed_powerlines).text = outageStatusConfig.downedPowerLines
        tipsAdapter.tips = outageStatusConfig.tips
    }

    /**
     * Kept in mCategories too, because click callbacks report only an index.
     */
    override fun setOutageCategories(categories: List<CategoryModel>) {
        mCategories = categories
        categoriesAdapter.categories = categories
    }

    override fun setMenuData(menuData: HomeMenuModel) {
        // Registers this activity as the menu listener before refreshing, so clicks on the
        // refreshed items come back here.
        findViewById<MenuSheetView>(R.id.menu_sheet).mClickListener = this
        findViewById<MenuSheetView>(R.id.menu_sheet).refreshUI(menuData)
        mGuestUser = menuData.guestUser
    }

    /**
     * Hides the icon, leaves error mode and closes the sheet if open.
     */
    override fun hideOutageStatus() {
        findViewById<ImageButton>(R.id.ib_outage_status).visibility = View.GONE
        showingError = false
        dismissOutageStatus()
    }

    /**
     * The slide-down animation starts on the sheet just before it is set GONE; the home FAB
     * returns, and the one-time status tooltip may then appear.
     */
    private fun dismissOutageStatus() {
        if(outageStatusVisible){
            var hideAnim = AnimationUtils.loadAnimation(this, StylesR.anim.slide_down)
            hideAnim.interpolator = FastOutSlowInInterpolator()
            findViewById<FrameLayout>(R.id.vg_outage_sheet).startAnimation(hideAnim)
            findViewById<FrameLayout>(R.id.vg_outage_sheet).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fab_home).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_home).visibility = View.VISIBLE
            outageStatusVisible = false
            handleOutageStatusTooltip()
        }
    }

    private fun showOutageStatus() {
        // The sheet is made visible before its slide-up starts, and the home FAB is hidden while
        // the sheet covers it.
        if(!outageStatusVisible){
            findViewById<FrameLayout>(R.id.vg_outage_sheet).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fab_home).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_home).visibility = View.GONE
            var showAnim = AnimationUtils.loadAnimation(this, StylesR.anim.slide_up)
            showAnim.interpolator = FastOutSlowInInterpolator()
            findViewById<FrameLayout>(R.id.vg_outage_sheet).startAnimation(showAnim)
            outageStatusVisible = true
        }
    }

    override fun onAddressOutageStatus(outageStatus: List<AddressOutage>) {
        // A successful status result clears any earlier error tooltip before the list is rebuilt.
        hideOutageError()
        processAddressOutages(outageStatus)
    }

    private fun hideOutageError() {
        findViewById<OutageErrorView>(R.id.outage_error_view).visibility = View.GONE
    }

    /**
     * Only addresses whose status reports an outage are kept. The selected index is kept when it
     * still fits the new list and is otherwise reset to 0.
     */
    private fun processAddressOutages(addressOutageStatuses: List<AddressOutage>) {
        // E.g. three addresses whose statuses are an outage, null and no outage keep only the
        // first; a previously selected index of 2 then drops to 0.
        mAddressesOutages.clear()
        var addressesOutageWithStatus = 0
        for (addressOutage in addressOutageStatuses) {
            val outageStatus = addressOutage.outageStatus
            if (outageStatus != null && outageStatus.hasOutage()) {
                mAddressesOutages.add(addressOutage)
                addressesOutageWithStatus++
            }
        }
        if (addressesOutageWithStatus > 0) {
            if (mCurrentIndexOutageAddressSelected >= mAddressesOutages.size) {
                mCurrentIndexOutageAddressSelected = 0
            }
            // Mapping keeps order, so mAddresses stays parallel to mAddressesOutages.
            mAddresses = mAddressesOutages.map { mHomeModelMapper.transform(it) }.toMutableList()
            showOutageStatusBottomBar()
            // The selection flag is set on the fresh models before the adapter gets them.
            mAddresses?.get(mCurrentIndexOutageAddressSelected)?.selected = true
            addressesAdapter.addresses = mAddresses
            displaySelectedOutageStatus()
        } else {
            hideOutageStatus()
        }
    }

    private fun showOutageStatusBottomBar(){
        findViewById<ImageButton>(R.id.ib_outage_status).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.ib_outage_status).setImageDrawable(getDrawable(R.drawable.outagestatus))
        showingError = false

        // The sheet opens on its own only once, while OutageCenter.firstVisit is still true; later
        // results just show the icon.
        if(OutageCenter.firstVisit){
            showOutageStatus()
            OutageCenter.firstVisit = false
        }
        // Bottom Sheet has to be reset to the top every time before it's shown or is expanded
        findViewById<NestedScrollView>(R.id.cardWrapper).scrollTo(0,0)
    }

    private fun onOutageStatusIconClick() {
        // In error mode the icon reopens the error tooltip, passing false so it becomes visible.
        if(showingError){
            showOutageError(false)
        }
        else {
            analytics.logEvent("my_outage_open", "User opened outage status from button")
            showOutageStatus()
        }
    }

    private fun toggleMenu() {
        // The presenter is told about every toggle before the visible state flips.
        presenter.onMenuClick()

        if(menuVisible){
            hideMenu()
        }
        else{
            showMenu()
        }

        menuVisible = !menuVisible
    }

    private fun showMenu() {
        findViewById<MenuSheetView>(R.id.menu_sheet).show()
    }

    private fun hideMenu() {
        findViewById<MenuSheetView>(R.id.menu_sheet).dismiss()
    }

    override fun initializeInjector() {
        outageComponent.inject(this)
    }

    override fun navigateToScreen(destination: NavigationController.NavigationDestination) {
        // Destinations with no entry in destinationMap are ignored.
        val clazz = destinationMap[destination]
        if (clazz != null) {
            val intent = Intent(this, clazz)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    override fun onItemClick(item: HomeMenuItemModel) {
        // valueOf throws IllegalArgumentException if item.area does not match a
        // NavigationDestination name exactly.
        navigateToScreen(NavigationController.NavigationDestination.valueOf(item.area))
        findViewById<MenuSheetView>(R.id.menu_sheet).dismiss()
        menuVisible = false
    }

    override fun onCloseClick() {
        findViewById<MenuSheetView>(R.id.menu_sheet).dismiss()
        menuVisible = false
    }

    override fun onChangeClick() {
        // Only guests can change the address here, through the lookup screen.
        if(presenter.isGuestUser()){
            openAddressLookupActivity()
        }
    }

    override fun onCancelClick() {
        analytics.logEvent("my_outage_cancel", "User clicked Cancel Report Button")
        var alertDialog = CancelOutageAlertDialog.newInstance(mOutageStatusCancel)
        // A null reason means the dialog was dismissed. Otherwise the reason is logged and the
        // presenter cancels the outage of the address selected when the reason arrives.
        alertDialog.listener = { reason ->
            if(reason == null){
                analytics.logEvent("cancel_outage_abandon", "User abandoned outage cancellation")
            }
            else {
                analytics.logEvent("cancel_outage_reason", "reason", reason.title)
                analytics.logEvent("cancel_outage_submit", "User submitted outage cancellation")
                val addressesOutage = mAddressesOutages[mCurrentIndexOutageAddressSelected]
                presenter.cancelOutage(addressesOutage, reason)
            }
        }
        alertDialog.show(supportFragmentManager, "cancel")
    }

    override fun showCancelSuccess() {
        val modalContent = ModalContent(
            mOutageStatusCancel.cancelOutageSuccessHeader,
            mOutageStatusCancel.cancelOutageSuccessBody,
            mOutageStatusCancel.cancelOutageSuccessButton,
            ""
        )
        val alertModal = AlertModalFragment.newInstance(modalContent)
        // The modal's listener holds the fragment so it can act on that same modal.
        alertModal.listenerView = CancelSuccessAlertListener(alertModal)
        alertModal.show(
            supportFragmentManager,
            "cancel"
        )
    }

    override fun onLogoutClick() {
        presenter.performLogout()
    }

    override fun onMapLoadError() {
        // At most one dialog is shown, and none once the activity is destroyed; it cannot be
        // cancelled, so only Retry closes it, reloading the map and re-arming the dialog.
        if(!mapErrorDisplayed && !isDestroyed)
        {
            val builder = AlertDialog.Builder(this)
            builder
                .setTitle(OneAppR.string.lbl_error)
                .setMessage(OneAppR.string.map_error)
                .setPositiveButton(OneAppR.string.lbl_retry,
                    DialogInterface.OnClickListener { dialog, which ->
                        findViewById<WebView>(R.id.map).reload()
                        mapErrorDisplayed = false
                    })
            val alertDialog = builder.create()
            alertDialog.setCancelable(false)
            alertDialog.show()
            mapErrorDisplayed = true
        }
    }

    override fun showOnboardingLogin() {
        goToWelcome()
    }

    private fun checkLocationPermissions(){
        // Fine and coarse location are requested together, only when fine location is not yet
        // granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ){
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_LOCATION)
        }
    }

    private fun openAddressLookupActivity() {
        val intent = Intent(this, AddressLookupActivity::class.java)
        getIntent().flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The lookup result returns under REQUEST_EXIT and is handled in onActivityResult.
        startActivityForResult(intent, REQUEST_EXIT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from address lookup refreshes the menu's account section.
        if(requestCode == REQUEST_EXIT && resultCode == Activity.RESULT_OK){
            presenter.refreshMenuAccount()
        }
    }

    override fun onLogout() {
        // Logout refreshes the menu, stops the timer and hides both the status sheet and any error
        // tooltip.
        presenter.refreshMenuAccount()
        outageStatusTimer?.cancel()
        hideOutageStatus()
        hideOutageError()
    }

    /**
     * Switches the icon to a warning and enters error mode. If hasSeenPopup is true the tooltip
     * stays hidden until the icon is tapped; the tooltip arrow is centred on the icon after
     * layout.
     */
    override fun showOutageError(hasSeenPopup : Boolean) {
        val errorToolTip = remoteConfig.getObject("outageStatusErrorToolTip", OutageStatusErrorToolTip::class.java)
        findViewById<OutageErrorView>(R.id.outage_error_view).setText(errorToolTip.title)
        findViewById<OutageErrorView>(R.id.outage_error_view).onCloseClickListener = {
            findViewById<OutageErrorView>(R.id.outage_error_view).visibility = View.GONE
        }
        findViewById<ImageButton>(R.id.ib_outage_status).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.ib_outage_status).setImageDrawable(getDrawable(OneAppR.drawable.ic_warning))
        showingError = true

        var button = findViewById<ImageButton>(R.id.ib_outage_status)
        button?.post {
            val pos = IntArray(2)
            button.getLocationOnScreen(pos)
            val x = pos[0] + button.width/2
            findViewById<OutageErrorView>(R.id.outage_error_view).setArrowX(x.toFloat())
        }
        if(!hasSeenPopup) {
            findViewById<OutageErrorView>(R.id.outage_error_view).visibility = View.VISIBLE
        }
    }

    private fun moveToReportOutage() {
        var intent: Intent
        // Guests start from address lookup; signed-in users go to address confirmation, flagged as
        // coming from home.
        if(presenter.isGuestUser()) {
            intent = Intent(this, ReportOutageLookupAddressActivity::class.java)
        }
        else {
            intent = Intent(this, ReportOutageConfirmAddressActivity::class.java)
            intent.putExtra("fromHomeScreenKey", true)
        }
        startActivityForResult(intent, REPORT_OUTAGE)
    }

    /**
     * Fills every remote-config label once. The refresh instructions replace "%t" with timeValue,
     * e.g. "Updated every %t" with "15 minutes", and all three status cards get the same text.
     * Help views, tooltips, ETR and work complete labels, cancel disclaimers and the FAB text
     * follow.
     */
    private fun onRemoteConfigFetch() {

        // OUTAGE STATUS REMOTE CONFIG
        outageStatusRefreshTime = remoteConfig.getObject(
            "outageStatusRefreshTime",
            OutageStatusRefreshTime::class.java
        )

        // OUTAGE STATUS REMOTE CONFIG
        findViewById<View>(R.id.estimated_restoration_time_status).findViewById<TextView>(R.id.lblRefreshTimeInstructions).text =
            outageStatusRefreshTime?.refreshInstructions?.replace(
                "%t",
                outageStatusRefreshTime?.timeValue!!
            )

        // OUTAGE SUCCESSFULLY REPORTED REMOTE CONFIG
        findViewById<View>(R.id.successfully_reported_status).findViewById<TextView>(R.id.lblRefreshTimeInstructions).text =
            outageStatusRefreshTime?.refreshInstructions?.replace(
                "%t",
                outageStatusRefreshTime?.timeValue!!
            )

        // WORK COMPLETE REMOTE CONFIG
        findViewById<View>(R.id.work_complete_outage_status).findViewById<TextView>(R.id.lblRefreshTimeInstructions).text =
            outageStatusRefreshTime?.refreshInstructions?.replace(
                "%t",
                outageStatusRefreshTime?.timeValue!!
            )


        // DOWNED POWER LINES REMOTE CONFIG
        val downedPowerLines =
            remoteConfig.getObject("downedPowerLines", DownedPowerLines::class.java)
        val downedPowerLinesText = DownedPowerLinesText(downedPowerLines.description, downedPowerLines.phone)
        val view = DownedPowerLinesHelpView(this)
        // The help content's close action closes the modal that hosts it.
        view.setData(downedPowerLinesText) {
            findViewById<HelpView>(R.id.downed_help_view).closeModal()
        }
        // The help view attaches to parent_view, and only the open transition is logged.
        findViewById<HelpView>(R.id.downed_help_view).setup(
            findViewById<ViewGroup>(
                R.id.parent_view
            ), view
        ) { isOpen ->
            if (isOpen) {
                analytics.logEvent("report_outage_downed_lines", "Downed Power Lines?")
            }
        }

        // OUTAGE TOOLTIP REMOTE CONFIG
        val toolTip = remoteConfig.getObject("outageStatusToolTip", OutageStatusToolTip::class.java)
        findViewById<OutageHelpView>(R.id.outage_help_view).setDescriptionText(toolTip.title)
        findViewById<OutageHelpView>(R.id.outage_help_view).setButtonText(toolTip.skipButton)

        // DID ONBOARD TOOLTIP REMOTE CONFIG
        val didOnboardToolTip = remoteConfig.getObject("outageOnboardTooltip", OutageStatusToolTip::class.java)
        findViewById<OutageHelpView>(R.id.view_did_onboard).setDescriptionText(didOnboardToolTip.title)
        findViewById<OutageHelpView>(R.id.view_did_onboard).setButtonText(didOnboardToolTip.skipButton)

        // ESTIMATED RESTORATION TIME REMOTE CONFIG
        outageStatusEstimatedRestorationTime =
                remoteConfig.getObject(
                    "outageStatusEstimatedRestorationTime",
                    OutageStatusEstimatedRestorationTime::class.java
                )

        findViewById<TextView>(R.id.lblRestorationTimeTitle).text = outageStatusEstimatedRestorationTime?.estimatedRestorationTitle
        findViewById<TextView>(R.id.lblOutageCauseTitle).text = outageStatusEstimatedRestorationTime?.outageCauseTitle
        findViewById<View>(R.id.estimated_restoration_time_status)?.findViewById<TextView>(R.id.lblLastUpdatedTitle)?.text = outageStatusEstimatedRestorationTime?.lastUpdatedTitle
        findViewById<Button>(R.id.btnEtrPowerBack).text = outageStatusEstimatedRestorationTime?.btnCancelReport
        // This blank-cause text stays until handleOutageCause gets a non-empty cause.
        findViewById<TextView>(R.id.lblOutageCause).text = outageStatusEstimatedRestorationTime?.blankOutageCauseText

        // WORK COMPLETE REMOTE CONFIG
        val workComplete = remoteConfig.getObject("outageStatusWorkComplete", OutageStatusWorkComplete::class.java)
        findViewById<TextView>(R.id.lblWorkCompleteStatus).text = workComplete.workComplete
        findViewById<TextView>(R.id.lblWorkCompletedOnValue).text = workComplete.reportOutageMessage
        findViewById<View>(R.id.work_complete_outage_status)?.findViewById<TextView>(R.id.lblLastUpdatedTitle)?.text = outageStatusEstimatedRestorationTime?.lastUpdatedTitle
        findViewById<TextView>(R.id.btn_work_complete_report_outage).text = workComplete.reportOutageButtonText

        // OUTAGE SUCCESSFULLY REPORTED REMOTE CONFIG
        val outageSuccessfullyReported = remoteConfig.getObject("outageStatusSuccessfullyReported", OutageStatusSuccessfullyReported::class.java)
        findViewById<TextView>(R.id.lblSuccessfullyReported).text = outageSuccessfullyReported.successfullyReported
        findViewById<TextView>(R.id.lblSuccessfullyReportedTime).text = outageSuccessfullyReported.submittedOn
        findViewById<Button>(R.id.btnCancelReport).text = outageSuccessfullyReported.btnCancelReport

        findViewById<View>(R.id.successfully_reported_status)?.findViewById<TextView>(R.id.tv_cancel_disclaimer)?.text = mOutageStatusCancel.infoDescription
        findViewById<View>(R.id.successfully_reported_status)?.findViewById<TextView>(R.id.tv_learn_why)?.text = mOutageStatusCancel.infoButtonTitle
        // In both cards, "learn why" opens the remote config info URL in whatever app handles
        // ACTION_VIEW.
        findViewById<View>(R.id.successfully_reported_status)?.findViewById<LinearLayout>(R.id.vg_learn_why)?.setOnClickListener {
            openLink(mOutageStatusCancel.infoURL)
        }

        findViewById<View>(R.id.estimated_restoration_time_status)?.findViewById<TextView>(R.id.tv_cancel_disclaimer)?.text = mOutageStatusCancel.infoDescription
        findViewById<View>(R.id.estimated_restoration_time_status)?.findViewById<TextView>(R.id.tv_learn_why)?.text = mOutageStatusCancel.infoButtonTitle
        findViewById<View>(R.id.estimated_restoration_time_status)?.findViewById<LinearLayout>(R.id.vg_learn_why)?.setOnClickListener {
            openLink(mOutageStatusCancel.infoURL)
        }
        findViewById<MaterialButton>(R.id.fab).text = mReportOutageButtonText
    }

    private fun openLink(link: String) {
        // ACTION_VIEW with the parsed URI lets the system pick the handler, usually a browser for
        // web links.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        startActivity(intent)
    }

    private fun parseNotificationPreferences(fulltext: String, viewPreferenceButton: String) {
        // Shows the preferences sentence in both the reported card and the ETR card, with the same
        // clickable link in each.
        findViewById<View>(R.id.successfully_reported_status).findViewById<TextView>(R.id.lblNotificationPreferences).visibility = TextView.VISIBLE
        findViewById<View>(R.id.estimated_restoration_time_status).findViewById<TextView>(R.id.lblNotificationPreferences).visibility = TextView.VISIBLE

        // BufferType.SPANNABLE makes getText return a Spannable, which the casts below rely on.
        findViewById<View>(R.id.successfully_reported_status).findViewById<TextView>(R.id.lblNotificationPreferences).setText(fulltext, TextView.BufferType.SPANNABLE)
        findViewById<View>(R.id.estimated_restoration_time_status).findViewById<TextView>(R.id.lblNotificationPreferences).setText(fulltext, TextView.BufferType.SPANNABLE)

        val successfullyReportedSpannabletext = findViewById<View>(R.id.successfully_reported_status).findViewById<TextView>(R.id.lblNotificationPreferences).text as Spannable
        val esrtSpannableText = findViewById<View>(R.id.estimated_restoration_time_status).findViewById<TextView>(R.id.lblNotificationPreferences).text as Spannable

        // viewPreferenceButton must occur in fulltext; otherwise start is -1 and setSpan rejects
        // the range. E.g. "You will get updates. View preferences" with "View preferences" gives
        // span 22 to 38.
        val start = fulltext.indexOf(viewPreferenceButton)

        // Without LinkMovementMethod, taps on a ClickableSpan are not delivered.
        findViewById<View>(R.id.successfully_reported_status).findViewById<TextView>(R.id.lblNotificationPreferences).movementMethod = LinkMovementMethod.getInstance()
        findViewById<View>(R.id.estimated_restoration_time_status).findViewById<TextView>(R.id.lblNotificationPreferences).movementMethod = LinkMovementMethod.getInstance()

        // Each TextView gets its own span instance, covering only the first occurrence of the
        // button text.
        successfullyReportedSpannabletext.setSpan(ViewOutagePrefsSpan(), start, start + viewPreferenceButton.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        esrtSpannableText.setSpan(ViewOutagePrefsSpan(), start, start + viewPreferenceButton.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * A clickable span that opens the notification preferences screen for the selected address.
     */
    private inner class ViewOutagePrefsSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            goToViewPreferences()
        }

        /**
         * Keeps the default link drawing but sets the link colour and removes the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(this@HomeScreenActivity, StylesR.color.dominionBlue)
            ds.isUnderlineText = false
        }
    }

    private fun goToViewPreferences() {
        var intent = Intent(this, NotificationPreferencesActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The full AddressOutage of the selected address is passed, with outage type "Full" and
        // the from-home flag.
        intent.putExtra("selectedAddressKey",  mAddressesOutages[mCurrentIndexOutageAddressSelected])
        intent.putExtra("outageTypeKey",  "Full")
        intent.putExtra("fromHomeScreenKey", true)
        startActivity(intent)
    }

    private fun hideOutageStatusHelp() {
        findViewById<OutageHelpView>(R.id.outage_help_view).visibility = View.GONE
        // Persisting the flag keeps handleOutageStatusTooltip from showing the tooltip again.
        sharedPreferences.edit().putBoolean(OUTAGE_TOOLTIP_DISPLAYED, true).apply()
    }

    private fun checkForOutages() {
        // Resets the sheet, adapter, selection and list before asking the presenter, so the fresh
        // results start from an empty state.
        hideOutageStatus()
        addressesAdapter.addresses = null
        mCurrentIndexOutageAddressSelected = 0
        mAddressesOutages = ArrayList()

        presenter.getOutages()
    }

    private fun openTypeOutageScreen(){
        // goes to type outage screen
        val intent = Intent(this, OutageTypeActivity::class.java)
        // Only the address is passed on, wrapped in a new AddressOutage with no status.
        val address = mAddressesOutages[mCurrentIndexOutageAddressSelected].address

        intent.putExtra("fromHomeScreenKey", true)
        intent.putExtra("selectedAddressKey", AddressOutage(address, null))
        startActivity(intent)
    }

    private fun handleOutageStatusTooltip(){
        // Shown at most once per install, and only to signed-in users; the flag is written as soon
        // as it appears, before any close tap.
        if(!sharedPreferences.getBoolean(OUTAGE_TOOLTIP_DISPLAYED, false)){
            if(!presenter.isGuestUser()){
                var button = findViewById<ImageButton>(R.id.ib_outage_status)
                // The arrow is centred on the status icon after layout.
                button?.post {
                    val pos = IntArray(2)
                    button.getLocationOnScreen(pos)
                    val x = pos[0] + button.width/2
                    findViewById<OutageHelpView>(R.id.outage_help_view).setArrowX(x.toFloat())
                }
                findViewById<OutageHelpView>(R.id.outage_help_view).visibility = View.VISIBLE
                sharedPreferences.edit().putBoolean(OUTAGE_TOOLTIP_DISPLAYED, true).apply()
            }
        }
    }

    private fun handleGuestUser(){
        // Guests get no outage status icon and leave error mode.
        if(presenter.isGuestUser()){
            findViewById<ImageButton>(R.id.ib_outage_status).visibility = View.GONE
            showingError = false
        }
    }

    companion object {
        /**
         * REQUEST_EXIT is matched in onActivityResult, REPORT_OUTAGE tags the report flow launch,
         * and REQUEST_LOCATION tags the permission request.
         */
        const val REQUEST_EXIT = 1705
        const val REPORT_OUTAGE = 1706
        const val REQUEST_LOCATION = 17 // Permissions
        const val OUTAGE_TOOLTIP_DISPLAYED = "OUTAGE_TOOLTIP_DISPLAYED"
        /**
         * Compared as strings against OutageStatus.returnCode in displaySelectedOutageStatus.
         */
        const val ETR_RETURN_CODE = "09"
        const val WORK_COMPLETE_RETURN_CODE = "08"
        const val EXTRA_SKIP_HOME = "extraSkipHome"
        const val EXTRA_FROM_NOTIFICATION = "extraFromNotification"
        const val EXTRA_FINISH = "extraFinish"
        const val EXTRA_DID_ONBOARD = "extraDidOnboard"
    }
}
