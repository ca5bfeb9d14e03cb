/*
 * Shows an outage map in a WebView and opens the other outage screens from two buttons and a
 * bottom-sheet menu. For a logged-in user with overview access, the lookup of the default service
 * address runs through ServiceViewModel, and its result or error reaches setupAndLoadOutageView,
 * which loads the map using the stored coordinates. A signed-out user goes a different way: a
 * device-location check, then a permission request, then a fused location fix, each ending in
 * onUserLocationReceived, which loads the map with or without coordinates. The WebViewClient shows
 * and hides the progress bar and hands tapped links to other apps or the external browser. Back
 * presses go to the menu sheet first, then to the WebView history.
 */
package com.pelnelio.scm.module.outage.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.gps.GPSTracker
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.databinding.DeOutageFragmentBinding
import com.pelnelio.scm.module.outage.view.reportoutage.DEOutageTrackerFragment
import com.pelnelio.scm.module.outage.view.reportoutage.ReportOutageFragment
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

/**
 * Implements OnBackPressListener so the host can ask this fragment to use a back press before
 * handling it itself.
 */
class DEOutageFragment : BaseFragment(), OnBackPressListener {
    private lateinit var binding: DeOutageFragmentBinding
    private val LAT_CONTS = "LAT_CONTS"
    private val LONG_CONTS = "LONG_CONTS"
    /**
     * Set from the looked-up service address. The default 0.0 counts as "no coordinate" when the
     * URL is built.
     */
    private var lat = 0.0
    private var longitude = 0.0
    private lateinit var viewModel: ServiceViewModel
    /**
     * Stays null until iniBottomSheetView finds the sheet view. Every use is null-safe, so menu
     * taps and back presses skip the sheet until then.
     */
    private var outageMenuSheet: OutageMenuBottomSheet? = null
    /**
     * The base ends with "?" so that query parameters can be added straight after it.
     */
    private var OUTAGE_URL = "https://outagemap.example/?"
    /**
     * Created in initGPSTracker. While it is null, getCurrentLocation makes no status request and
     * no callback arrives.
     */
    var gPSTracker: GPSTracker? = null
    /**
     * Read from the arguments in onCreate and used by getToolbarData to show or hide the toolbar's
     * left icon.
     */
    private var enableBackArrow = false
    private var outageView: WebView? = null

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * The location client is created once the fragment is attached, so it exists before any
     * permission callback or location request can use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }
    /**
     * Registered in a property initializer, which runs while the fragment is constructed, because
     * a result launcher has to be registered before the fragment is created.
     */
    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            // Location is fetched only when every requested permission was granted
            val granted = result.values.all { it }
            // A request that returns an empty result map passes this check, because all() over no
            // values is true, so getLastKnownLocation runs in that case.
            if (!granted) {
                onUserLocationReceived(null)
            } else {
                getLastKnownLocation()
            }
        }
    companion object {
        const val TAG_NAME = "DEOutageFragment"
        const val IS_ENABLE_BACK_ARROW = "IS_ENABLE_BACK_ARROW"
        private const val MENU_REPORT_OUTAGE = "report_outage"
        private const val MENU_CHECK_OUTAGE = "check_outage"
        private const val MENU_CANCEL_OUTAGE = "cancel_outage"
        private const val MENU_MANAGE_ALERTS = "manage_alerts"

        /**
         * Builds the bundle that initArguments reads. Pass it to newInstance.
         */
        fun getBundleArguments(isEnableBackArrow: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(IS_ENABLE_BACK_ARROW, isEnableBackArrow)
            return bundle
        }

        /**
         * A null bundle leaves the arguments null, so enableBackArrow keeps its false default.
         */
        fun newInstance(bundle: Bundle?): DEOutageFragment {
            val fragment = DEOutageFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this fragment, so its LiveData lives only as long as this
        // fragment instance.
        viewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
    }

    /**
     * Gives the provider no creation extras at all.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Both observers use the fragment itself as lifecycle owner. Each emission hides the loader
     * from getAccountDetails and reloads the map.
     */
    override fun setObservers() {
        viewModel.searchAddressDataLiveData.observe(this, Observer { address ->
            hideLoader()
            // The address coordinates are strings, converted with parseDouble.
            // setupAndLoadOutageView then checks them for zero and NaN.
            lat = parseDouble(address!!.latitude)
            longitude = parseDouble(address.longitude)
            setupAndLoadOutageView()
        })

        // On an error the map still loads, using whatever lat and longitude already hold, which at
        // first is 0.0 and so gives a URL without coordinates.
        viewModel.errorObserver.observe(this, Observer { throwable ->
            hideLoader()
            setupAndLoadOutageView()
        })
    }

    override val analyticsScreenName: String get() {
        return "Report and view Outage"
    }
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The title comes from the module label. The right-icon list is always empty.
        return getToolbarForMultipleRightIcon(SCMModuleUtils.getModuleLabel("OUTAGE"), this.toolbarRightIconList)?.setLeftIconVisible(enableBackArrow)
    }
    /**
     * The getter builds a new empty list on every access.
     */
    private val toolbarRightIconList: ArrayList<ToolbarUtils.RightIcon>
        get() = ArrayList<ToolbarUtils.RightIcon>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back-arrow flag is read here, before the view or toolbar data is built.
        initArguments()
    }

    private fun initArguments() {
        arguments?.let {
            enableBackArrow = it.getBoolean(IS_ENABLE_BACK_ARROW)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DeOutageFragmentBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    /**
     * initViews has to run before any load, because loading goes through outageView.
     * initGPSTracker has to run before the signed-out load, because that path calls
     * getCurrentLocation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setListenerOnWidgets()
        initGPSTracker()
        if (SharedUser.isLoggedIn) {
            // Without overview access no address lookup is made: the progress bar is hidden and
            // the WebView stays unloaded.
            if (Utility.hasAccess("Outages.OutageOverview")) {
                getAccountDetails()
            } else {
                binding.progressBar?.makeGone()
            }
        } else {
            // iniBottomSheetView runs after this, so the menu sheet is attached only once the
            // first load has started.
            setupAndLoadOutageView()
        }
        iniBottomSheetView()
    }

    private fun initViews(view: View) {
        outageView = view.findViewById(R.id.wvOutage)
    }

    /**
     * Called from onViewCreated, so view is not null here. The label and visibility rules apply
     * only to a logged-in user, and a signed-out user keeps the layout's defaults.
     */
    private fun setListenerOnWidgets() {
        view?.findViewById<View>(R.id.iconMore)?.setOnClickListener { v -> showMenuList(v) }
        if (SharedUser.isLoggedIn) {
            binding.btnStatus?.setText(getLabelText(R.string.ML_Track_Outage))
            if (Utility.hasAccess("Outages.TrackOutage")) binding.btnStatus?.makeVisible() else binding.btnStatus?.makeGone()
            if (Utility.hasAccess("Outages.ReportOutage")) binding.btnReportOutage?.makeVisible() else binding.btnReportOutage?.makeGone()
        }
        view?.findViewById<View>(R.id.btnStatus)?.setOnClickListener {
            logEvent(
                "my_outage_open",
                "User opened outage status from button"
            )
            // false opens the tracker in check mode, not cancel mode.
            openCheckAndCancelOutageScreen(false)
        }
        view?.findViewById<View>(R.id.btnReportOutage)?.setOnClickListener { openReportOutageScreen() }
    }

    /**
     * The loader shown here is hidden by whichever of the two observers fires. The account number
     * of the default service address goes through clean before the lookup.
     */
    private fun getAccountDetails() {
        showLoader()
        val defaultServiceAddress: ServiceAddress? =
            Utility.getDefaultServiceAddress()
        viewModel.getAddressMoveOut(
            clean(defaultServiceAddress?.serviceAccountNumber)
        )
    }

    /**
     * Can run more than once, once per observer emission, and it reapplies the settings and
     * clients before each load.
     */
    private fun setupAndLoadOutageView() {
        val settings = outageView?.settings
        settings?.javaScriptEnabled = true
        settings?.domStorageEnabled = true
        settings?.loadsImagesAutomatically = true         // auto load images
        settings?.loadWithOverviewMode = true             // scale to fit screen width
        settings?.javaScriptCanOpenWindowsAutomatically = true  // allow JS to open windows
        settings?.builtInZoomControls = false             // hide zoom buttons
        settings?.setSupportZoom(false)                   // disable zooming
        settings?.allowFileAccess = true                  // allow access to file:/// scheme
        settings?.useWideViewPort = true                  // use a wide viewport
        settings?.loadWithOverviewMode = true             // shrink page to fit screen
        settings?.mediaPlaybackRequiresUserGesture = true // prevent auto playback

        // The client is installed before loadUrl so that the first page already drives the
        // progress bar and link handling.
        outageView?.webViewClient = createWebViewClient()
        outageView?.webChromeClient = WebChromeClient()

        // Logged-in users get coordinates from the address lookup; signed-out users go through
        // device location instead.
        if (SharedUser.isLoggedIn) {
            // Both values must be non-NaN and non-zero. For example, lat 12.5 and longitude 45.25
            // give "lng=45.25&lat=12.5", while lat 0.0 gives an empty string.
            val coordinateQuery = if (!lat.isNaN() && lat != 0.0 &&
                !longitude.isNaN() && longitude != 0.0
            ) {
                "lng=" + longitude + "&lat=" + lat
            } else {
                ""
            }
            // With an empty coordinate query the base is followed directly by "&zoom=16".
            val updatedUrl = OUTAGE_URL + coordinateQuery + "&zoom=16"
            outageView?.loadUrl(updatedUrl)
        } else {
            getCurrentLocation()
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar?.makeGone()
            }

            /**
             * onPageStarted and onPageFinished show and hide the same progress bar that
             * onViewCreated may have hidden already.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar?.makeVisible()
            }

            /**
             * Any non-empty URL returns true, so the WebView never follows a tapped link by
             * itself; ordinary web links go to the external browser. The prefix and suffix checks
             * are case-sensitive, so a link ending in ".PDF" reaches the else branch.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val uri = request?.url
                val strUrl = uri?.toString() ?: ""
                // Every intercepted URL is logged, including an empty one.
                SLog.e("SCMBrowserActivity", strUrl)
                if (isNonEmptyString(uri?.toString())) {
                    val urlStr = uri.toString()
                    return when {
                        // Handle PDF
                        urlStr.endsWith(".pdf", ignoreCase = false) -> {
                            Utility.openPDFWithUrl(requireActivity(), urlStr, "")
                            true
                        }
                        // Handle phone
                        urlStr.startsWith("tel:", ignoreCase = false) -> {
                            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(urlStr))
                            // When no app can dial, nothing opens, but the method still returns
                            // true, so the WebView stays on its current page.
                            if (dialIntent.resolveActivity(requireContext().packageManager) != null) {
                                startActivity(dialIntent)
                            }
                            true
                        }
                        // Handle email
                        urlStr.startsWith("mailto:", ignoreCase = false) -> {
                            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(urlStr))
                            // When no mail app resolves, the mailto link is handed to the external
                            // browser.
                            if (emailIntent.resolveActivity(requireContext().packageManager) != null) {
                                startActivity(emailIntent)
                            } else {
                                NavigationUtils.openExternalBrowser(urlStr)
                            }
                            true
                        }
                        // Default: open in external browser
                        else -> {
                            NavigationUtils.openExternalBrowser(urlStr)
                            true
                        }
                    }
                }
                // Only a null or empty URL gets here, and the WebView then handles the request
                // itself.
                return false
            }

            /**
             * Errors on subresources such as images or scripts are ignored. Only main-frame
             * failures stop the page and step back.
             */
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // On a load error of the page itself the page is stopped, and the WebView steps
                // back one history entry when there is one.
                if (view != null && error != null && request?.isForMainFrame == true) {
                    // Any exception from stopLoading is swallowed, so the step back in history is
                    // still attempted.
                    try {
                        outageView?.stopLoading()
                    } catch (_: Exception) {
                    }
                    if (outageView != null && outageView?.canGoBack() == true) {
                        outageView?.goBack()
                    }
                }
            }
        }
    }

    /**
     * Signed-out path. Any exception thrown by the tracker call loads the map without coordinates,
     * so the map is not left blank.
     */
    private fun getCurrentLocation() {
        try {
            gPSTracker?.checkDeviceLocationOn(object : GPSTracker.DeviceLocationStatus {
                override fun onLocationStatus(isLocationOn: Boolean) {
                    // The permission check runs only when location is on and the fragment is still
                    // attached. With location off the map loads without coordinates.
                    if (context != null && isLocationOn && isAdded) {
                        checkLocationPermission()
                    } else if (isAdded) {
                        onUserLocationReceived(null)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
            onUserLocationReceived(null)
        }
    }

    /**
     * The request is made only when neither permission is granted. Either one on its own is enough
     * to go straight to the location fix.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermission.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            getLastKnownLocation()
        }
    }

    /**
     * The lint check is suppressed because both callers reach this method only after a permission
     * has been granted or requested.
     */
    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation() {
        // Asks for a fresh high-accuracy fix rather than a cached one, despite the method's name.
        fusedLocationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            object : CancellationToken() {
                override fun onCanceledRequested(p0: OnTokenCanceledListener) = this
                override fun isCancellationRequested() = false
            }
        )
            .addOnCompleteListener { task: Task<Location> ->
                val location = task.result
                if (location != null) {
                    onUserLocationReceived(LatLng(location.latitude, location.longitude))
                } else {
                    onUserLocationReceived(null)
                }
            }
    }

    /**
     * Every location path ends here. For example, LatLng(10.5, 20.25) appends
     * "lng=20.25&lat=10.5&zoom=16" to the base, and a null location appends only "&zoom=16".
     */
    private fun onUserLocationReceived(location: LatLng?) {
        val coordinateQuery = location?.let {
            "lng=${it.longitude}&lat=${it.latitude}"
        } ?: ""

        val updatedUrl = "$OUTAGE_URL$coordinateQuery&zoom=16"
        SLog.e("DEOutageFragment", updatedUrl)
        outageView?.loadUrl(updatedUrl)
    }
    /**
     * Does nothing until iniBottomSheetView has created the sheet. An id that matches no branch is
     * ignored.
     */
    private fun showMenuList(view: View) {
        outageMenuSheet?.show(object : OutageMenuBottomSheet.MenuOptionSelectedListener {
            override fun onMenuItemSelected(menuItem: SCMMenuItem) {
                when (menuItem.id) {
                    MENU_REPORT_OUTAGE -> openReportOutageScreen()
                    MENU_CHECK_OUTAGE -> openCheckAndCancelOutageScreen(false)
                    MENU_CANCEL_OUTAGE -> openCheckAndCancelOutageScreen(true)
                    MENU_MANAGE_ALERTS -> openManageAlertsScreen()
                }
            }
        }, menuList)
    }

    /**
     * Rebuilt on each access, so it follows the current login state. Logged in, it holds report,
     * track (the check id) and manage alerts; signed out, it holds report, check status and
     * cancel, three items either way.
     */
    private val menuList: ArrayList<SCMMenuItem>
        get() {
            val menuItems = ArrayList<SCMMenuItem>()
            menuItems.add(
                SCMMenuItem(
                    MENU_REPORT_OUTAGE,
                    getLabelText(R.string.ML_Report_An_outage),
                    getString(R.string.scm_cause)
                )
            )
            if (SharedUser.isLoggedIn) {
                menuItems.add(
                    SCMMenuItem(
                        MENU_CHECK_OUTAGE,
                        getLabelText(R.string.ML_Track_Outage),
                        getString(R.string.scm_success)
                    )
                )
            } else {
                menuItems.add(
                    SCMMenuItem(
                        MENU_CHECK_OUTAGE,
                        getLabelText(R.string.ML_CheckOutageStatus),
                        getString(R.string.scm_success)
                    )
                )
            }
            if (!SharedUser.isLoggedIn) {
                menuItems.add(
                    SCMMenuItem(
                        MENU_CANCEL_OUTAGE,
                        getLabelText(R.string.ML_CancelOutage),
                        getString(R.string.scm_close_filled)
                    )
                )
            }
            if (SharedUser.isLoggedIn) {
                menuItems.add(
                    SCMMenuItem(
                        MENU_MANAGE_ALERTS,
                        getLabelText(R.string.ML_ManageAlerts),
                        getString(R.string.scm_bell)
                    )
                )
            }
            return menuItems
        }

    /**
     * The flag travels in the tracker's bundle and chooses cancel mode over check mode. Without a
     * navigation listener nothing opens.
     */
    private fun openCheckAndCancelOutageScreen(isCancelOutage: Boolean) {
        val fragmentCommListener = getFragmentNavigationListener()
        fragmentCommListener?.loadModuleFragment(
            "OUTAGE_STATUS",
            DEOutageTrackerFragment.getBundleArguments(isCancelOutage)
        )
    }

    /**
     * Navigation goes through the host listener. Without one, the tap does nothing.
     */
    private fun openReportOutageScreen() {
        val fragmentCommListener = getFragmentNavigationListener()
        fragmentCommListener?.loadModuleFragment(
            "OUTAGE_REPORT",
            ReportOutageFragment.getBundleArguments()
        )
    }

    /**
     * The alerts screen is opened with no arguments.
     */
    private fun openManageAlertsScreen() {
        val fragmentCommListener = getFragmentNavigationListener()
        fragmentCommListener?.loadModuleFragment(
            "NOTIFICATION_PREFF",
            null
        )
    }

    /**
     * Tries the menu sheet first, then WebView history. Returning false leaves the back press to
     * the host.
     */
    override fun onBackPressed(): Boolean {
        val handled = (outageMenuSheet?.onBackPressed()).parse()
        if (handled) return true
        if (outageView != null && outageView?.canGoBack() == true) {
            outageView?.goBack()
            return true
        }
        return false
    }

    /**
     * Needs an attached activity. Otherwise the tracker stays null.
     */
    private fun initGPSTracker() {
        if (activity != null) {
            gPSTracker = GPSTracker(requireActivity())
        }
    }

    /**
     * The gesture inset is ignored only when the host is OutageActivity. Dragging fades the
     * overlay in step with the sheet, so a slideOffset of 0.5 sets alpha 0.5. Only the collapsed
     * state hides the overlay again; other states leave it as the last slide set it.
     */
    private fun iniBottomSheetView() {
        view?.findViewById<View>(R.id.cvOutageMenuSheet)?.let { sheetView ->
            outageMenuSheet = OutageMenuBottomSheet(sheetView)
            outageMenuSheet?.getBehavior()?.isGestureInsetBottomIgnored =
                requireActivity() is OutageActivity
            outageMenuSheet?.getBehavior()?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    binding.overlayView?.makeVisible()
                    binding.overlayView?.alpha = slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> binding.overlayView?.makeGone()
                    }
                }
            })
        }
    }
}
