/*
 * Shows places near the device as a list that can be narrowed by a row of categories and by a
 * search text, or shows a remote-config-driven disabled layout instead when the screen is switched
 * off. Data flows both ways through NearbyPlacesPresenter: the presenter pushes strings,
 * categories, the device location and result pages back through the NearbyPlacesView callbacks.
 * The activity sends text changes, category taps and end-of-list scrolls to the presenter, each
 * combined with the stored location and selected category. The view is attached to the presenter
 * on every onResume, after the no-location state has been decided. Each place row can start a
 * phone lookup through the Places client, which leads to the dialer or to an error modal. It can
 * also open a bottom sheet to save the place, open a map or copy the address.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.MenuItem
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallara.oneapp.R
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.widget.RxTextView
import com.belroria.dominion.outage.data.Location
import com.belroria.dominion.outage.domain.NearbyPlaces
import com.belroria.dominion.outage.domain.NearbyPlacesMenu
import com.belroria.dominion.outage.domain.NearbyPlacesNoPhoneErrorModal
import com.belroria.dominion.outage.domain.PhoneCallNotSupported
import com.belroria.dominion.outage.domain.remoteconfig.NearbyPlacesDisabled
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalListener
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.extensions.deviceLocationEnabled
import com.belroria.dominion.outage.presentation.injection.component.OutageComponent
import com.belroria.dominion.outage.presentation.model.CategoryModel
import com.belroria.dominion.outage.presentation.model.ModalContent
import com.belroria.dominion.outage.presentation.model.PlaceModel
import com.belroria.dominion.outage.presentation.nearbyplaces.search.SearchActivity
import com.belroria.dominion.outage.presentation.ui.CollapsingAppbarLayout
import com.belroria.dominion.outage.presentation.ui.SimpleDividerDecoration
import com.belroria.dominion.outage.presentation.ui.SkeletonListAdapter
import com.belroria.dominion.outage.presentation.ui.setupClearButtonWithAction

import io.reactivex.disposables.Disposable

import java.net.URLEncoder

import javax.inject.Inject

import android.widget.EditText
import android.widget.TextView

import timber.log.Timber

class NearbyPlacesActivity : BaseActivity(), NearbyPlacesView, AlertModalListener {
    /**
     * Each getter calls findViewById on every access without caching, so these are only valid
     * after setContentView; tv_title and tv_description are used only in the disabled branch.
     */
    private val app_bar_layout: View get() = findViewById(R.id.app_bar_layout)
    private val et_search: EditText get() = findViewById(R.id.et_search)
    private val rv_categories: RecyclerView get() = findViewById(R.id.rv_categories)
    private val btn_allow_location: TextView get() = findViewById(R.id.btn_allow_location)
    private val rv_places: RecyclerView get() = findViewById(R.id.rv_places)
    private val dialog_spinner: View get() = findViewById(R.id.dialog_spinner)
    private val group_no_location: View get() = findViewById(R.id.group_no_location)
    private val tv_no_location_warning: TextView get() = findViewById(R.id.tv_no_location_warning)
    private val vg_container: View get() = findViewById(R.id.vg_container)
    private val tv_title: TextView get() = findViewById(R.id.tv_title)
    private val tv_description: TextView get() = findViewById(R.id.tv_description)

    companion object {
        // These three keys are shared with SearchActivity: they name both the extras sent to it
        // and the search term read back from its result.
        const val SEARCH_TERM_KEY = "searchTermKey"
        const val LATITUDE_KEY = "latitudeKey"
        const val LONGITUDE_KEY = "longitudeKey"
        // Read from the launching intent in onCreate to preselect a category once categories
        // arrive.
        const val CATEGORY_KEY = "categoryKey"
        // The two request codes let the permission and activity-result callbacks tell their own
        // requests apart.
        private const val REQUEST_LOCATION_CODE = 123
        private const val SEARCH_REQUEST_CODE = 321
        private const val ANIMATION_DURATION: Long = 1500
    }

    @Inject
    lateinit var presenter: NearbyPlacesPresenter

    /**
     * The text-change subscription, which is kept so onDestroy can dispose it.
     */
    private var mTextDisposable: Disposable? = null

    /**
     * Attached to rv_places only by hideLoading; showLoading swaps it out for skeletonAdapter.
     */
    private val placesAdapter = PlacesAdapter(this)
    private val skeletonAdapter = SkeletonListAdapter(
        R.layout.list_item_nearby_skeleton,
        R.layout.list_item_nearby_header_skeleton
    )
    private lateinit var categoriesAdapter: CategoriesAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mItemDecoration: RecyclerView.ItemDecoration

    /**
     * The current filter, which is passed to every search; it stays null until a category is
     * tapped or preselected.
     */
    private var mSelectedCategory: CategoryModel? = null
    /**
     * Read from SharedPreferences in onCreate with a default of false; when false, setNearbyPlaces
     * expands the disclaimer row.
     */
    private var hasSeenDisclaimer: Boolean = false
    private val hasSeenDisclaimerKey = "hasSeenDisclaimer"

    /**
     * Set by setCategories; onPlaceCategoryClick mutates the selected flags of these same objects.
     */
    private var categories: List<CategoryModel>? = null

    private var categoryClickListener: CategoriesAdapter.CategoryClickListener? = null
    private var placeClickListener: PlacesAdapter.PlaceClickListener? = null

    /**
     * Set by the presenter through setLocation; while it is null, location-only searches are
     * skipped and goToSearch sends no coordinates.
     */
    private var location: Location? = null

    private lateinit var daggerComponent: OutageComponent

    /**
     * Defaults to true but is overwritten from remote config in onCreate; when false, onResume
     * returns early and none of the list wiring exists.
     */
    private var mScreenEnabled = true

    /**
     * Lazy, so the disabled-screen texts are only fetched from remote config when the disabled
     * layout is actually shown.
     */
    private val mDisabledConfig by lazy {
        remoteConfig.getObject("nearbyPlacesDisabled", NearbyPlacesDisabled::class.java)
    }

    private var mModalData: ModalContent? = null

    private var phoneCallError: PhoneCallNotSupported? = null

    private lateinit var mDialogView: AlertModalFragment

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var mSharedPreferences: SharedPreferences

    /**
     * True while a phone-number fetch is pending; it blocks further call taps and the back button.
     */
    private var isLoadingPhone = false

    private var nearbyPlaces: NearbyPlaces? = null

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Guards the adapter swap in showLoading and hideLoading and suppresses load-more while the
     * skeleton list is shown.
     */
    private var isLoading = false

    /**
     * Kept so onPause can dismiss a sheet that is still open.
     */
    private var mBottomSheetFragment: NearbyPlaceBottomSheetFragment? = null

    private lateinit var nearbyPlacesMenu: NearbyPlacesMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // remoteConfig is read right after super.onCreate, so injection through initializeInjector
        // must already have happened by this point.
        mScreenEnabled = remoteConfig.getBoolean("nearbyPlacesWithPowerEnabled")

        nearbyPlacesMenu = remoteConfig.getObject("nearbyPlacesMenu", NearbyPlacesMenu::class.java)

        if (mScreenEnabled) {
            setContentView(R.layout.activity_nearby_places)
            // Only the enabled layout uses the disclaimer flag, so it is read only here.
            hasSeenDisclaimer = mSharedPreferences.getBoolean(hasSeenDisclaimerKey, false)

            //region set custom toolbar
            setSupportActionBar(app_bar_layout.findViewById<Toolbar>(R.id.toolbar))
            //endregion

            et_search.setupClearButtonWithAction()
            //region rv_categories
            categoriesAdapter = CategoriesAdapter(getCategoryClickListener())
            rv_categories.adapter = categoriesAdapter
            //endregion

            //region rv_places
            placesAdapter.listener = getPlaceClickListener()
            mItemDecoration = SimpleDividerDecoration(this)
            //endregion

            btn_allow_location.setOnClickListener {
                if (deviceLocationEnabled()) {
                    requestLocationPermission()
                } else {
                    goToLocationPreferences()
                }
            }

            et_search.setOnClickListener {
                goToSearch()
            }

            // The categories row starts off screen to the right by the full display width, for
            // example 1080 px, then slides to 0 over 1500 ms; the anticipate-overshoot
            // interpolator makes it dip back first and settle past its target.
            rv_categories.translationX = resources.displayMetrics.widthPixels.toFloat()
            ObjectAnimator.ofFloat(rv_categories, "translationX", 0f).apply {
                duration = ANIMATION_DURATION
                interpolator = AnticipateOvershootInterpolator()
            }.start()

            mLayoutManager = LinearLayoutManager(this)
            rv_places.layoutManager = mLayoutManager

            rv_places.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // canScrollVertically(1) is false once the list cannot move further down,
                    // which means the last row is visible; the isLoading check keeps the skeleton
                    // list from triggering extra page loads.
                    if (!recyclerView.canScrollVertically(1) && !isLoading) {
                        presenter.loadMoreResults(et_search.text.toString())
                    }
                }
            })

            // RxBinding emits the current text on subscribe and then every edit. That includes
            // text set from a search result in onActivityResult, so each change re-runs the same
            // blank-versus-text choice as updateSearch.
            mTextDisposable = RxTextView.textChanges(et_search).map { it.toString() }.subscribe { text ->
                if (text.isNotBlank()) {
                    presenter.searchByNameAndLocation(text, location, mSelectedCategory)
                } else {
                    location?.let {
                        presenter.searchByLocation(it.latitude, it.longitude, mSelectedCategory)
                    }
                }
            }

            // Consumes every touch so nothing under the spinner can be tapped during a phone
            // lookup.
            dialog_spinner.setOnTouchListener { _, _ -> true }

            // The category extra is only held here; setCategories matches it against the
            // categories later and then clears it.
            mCategoryKeyExtra = if(intent != null && intent.extras != null){intent.extras!!.getString(CATEGORY_KEY)} else{null}
            intent?.extras?.remove(CATEGORY_KEY)

        } else {
            setContentView(R.layout.activity_nearby_places_disabled)
            // The disabled layout's app bar is a CollapsingAppbarLayout, and the toolbar is looked
            // up inside it.
            val appBarLayout: CollapsingAppbarLayout = findViewById(R.id.app_bar_layout)
            setSupportActionBar(appBarLayout.findViewById<Toolbar>(R.id.toolbar))
            tv_title.text = mDisabledConfig.title
            tv_description.text = mDisabledConfig.description
        }

    }

    /**
     * The listener is created once and cached, so every call returns the same instance.
     */
    private fun getCategoryClickListener(): CategoriesAdapter.CategoryClickListener {
        if (categoryClickListener == null) {
            categoryClickListener = object : CategoriesAdapter.CategoryClickListener {
                override fun onCategoryClick(index: Int) {
                    onPlaceCategoryClick(index)
                }
            }
        }
        return categoryClickListener as CategoriesAdapter.CategoryClickListener
    }

    /**
     * For example, with categories [A(selected), B, C], tapping index 2 clears all flags, marks C,
     * and reassigns the list to the adapter so it redraws. It then stores C as the filter, re-runs
     * the search and logs C's title. Tapping A again returns early, so there is no duplicate
     * search or analytics event.
     */
    fun onPlaceCategoryClick(index: Int) {
        var selectedCategoryModel = categories?.get(index)
        // Clicked on an already selected category.
        if (selectedCategoryModel == null || selectedCategoryModel.selected) {
            return
        }

        // Update the selected category
        categories?.forEach { it?.selected = false }
        categories?.get(index)?.selected = true
        categoriesAdapter.categories = categories

        mSelectedCategory = categories?.get(index)

        updateSearch()
        // Send Analytic Event
        sendAnalyticEvent()
    }

    /**
     * With blank text, only a location search is possible, and it is skipped while location is
     * null; otherwise the name search also carries the location and category.
     */
    private fun updateSearch() {
        val text = et_search.text.toString()
        if (text.isNotBlank()) {
            presenter.searchByNameAndLocation(text, location, mSelectedCategory)
        } else {
            location?.let {
                presenter.searchByLocation(it.latitude, it.longitude, mSelectedCategory)
            }
        }
    }

    private fun sendAnalyticEvent() {
        mSelectedCategory?.let { category ->
            analytics.logEvent(
                "nearby_places_category",
                category.title
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (!mScreenEnabled) {
            return
        }
        // Below API 23, location permission is granted at install time, so only the device
        // location switch is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Verify if location permission is granted in runtime
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            ) {

                if (deviceLocationEnabled()) {
                    hideNoLocationState()
                } else {
                    showNoLocationState()
                }
            } else {
                showNoLocationState()
            }
        } else {
            if (deviceLocationEnabled()) {
                hideNoLocationState()
            } else {
                showNoLocationState()
            }
        }

        // The view is reattached on every resume, and the presenter is resumed only after the
        // no-location state has been set.
        presenter.view = this
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
        // Dismissing here keeps a sheet whose callbacks hold a row model from surviving a pause.
        mBottomSheetFragment?.dismiss()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
        // Disposing stops the text subscription from calling the presenter after the activity is
        // gone.
        mTextDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                this.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override val selectedCategory: CategoryModel?
        get() = mSelectedCategory

    override fun setSearchResults(placeModels: List<PlaceModel>) {
        placesAdapter.places = placeModels
    }

    override fun setLazyLoadVisibility(visible: Boolean) {
        placesAdapter.spinnerVisible = visible
    }

    override fun setLocation(location: Location) {
        this.location = location
    }

    /**
     * The isLoading guard makes repeated calls harmless. The places list is cleared, the skeleton
     * adapter shown, the divider removed and touches blocked until hideLoading reverses each step.
     */
    override fun showLoading() {
        if (!isLoading) {
            isLoading = true
            rv_places.scrollTo(0, 0)
            placesAdapter.places = null
            rv_places.adapter = skeletonAdapter
            rv_places.removeItemDecoration(mItemDecoration)
            rv_places.setOnTouchListener { _, _ -> true }
        }
    }

    /**
     * The divider is only added back here, and only after showLoading removed it, so the list
     * never carries it twice.
     */
    override fun hideLoading() {
        if (isLoading) {
            isLoading = false
            rv_places.visibility = View.VISIBLE
            rv_places.adapter = placesAdapter
            rv_places.addItemDecoration(mItemDecoration)
            rv_places.setOnTouchListener { _, _ -> false }
        }
    }

    private fun showNoLocationState() {
        rv_places.visibility = View.GONE
        btn_allow_location.visibility = View.VISIBLE
        group_no_location.visibility = View.VISIBLE
        // With no location, tapping the search field does nothing; hideNoLocationState restores
        // the jump to search.
        et_search.setOnClickListener { }
    }

    private fun hideNoLocationState() {
        rv_places.visibility = View.VISIBLE
        btn_allow_location.visibility = View.GONE
        group_no_location.visibility = View.GONE
        et_search.setOnClickListener { goToSearch() }
    }

    override fun initializeInjector() {
        this.daggerComponent = this.outageComponent
        daggerComponent.inject(this)
    }

    override fun setNearbyPlaces(nearbyPlaces: NearbyPlaces) {
        this.nearbyPlaces = nearbyPlaces
        placesAdapter.nearbyPlaces = nearbyPlaces
        tv_no_location_warning.text = nearbyPlaces.resultDescriptionNoLocation
        btn_allow_location.text = nearbyPlaces.allowLocationButton

        // The disclaimer starts expanded only for a user who has not seen it, according to the
        // stored flag.
        placesAdapter.disclaimerExpanded = !hasSeenDisclaimer
        et_search.hint = nearbyPlaces.searchPlaceholderText
    }

    /**
     * display the categories for nearby places.
     * @param[categories] the list of CategoryModel
     */
    override fun setCategories(categories: List<CategoryModel>) {
        this.categories = categories

        // Stays -1 when there is no category extra or no category whose parameter matches it, and
        // then no click is simulated. For example, an extra equal to the parameter of the category
        // at index 3 gives onPlaceCategoryClick(3) after the adapter is filled.
        var clickedIndex = -1

        mCategoryKeyExtra?.let {
            for ((index, cat) in categories.withIndex()) {
                if (cat.parameter == it) {
                    clickedIndex = index
                    break
                }
            }
            // Cleared after the first list arrives, so later setCategories calls do not reapply
            // the preselection.
            mCategoryKeyExtra = null
        }

        categoriesAdapter.categories = categories

        if (clickedIndex >= 0) {
            onPlaceCategoryClick(clickedIndex)
        }
    }

    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_LOCATION_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Any other request code, an empty result from a cancelled dialog, or a denial all lead to
        // the dialog that points the user to the app settings.
        if (requestCode == REQUEST_LOCATION_CODE && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            hideNoLocationState()
        } else {

            AlertDialog.Builder(this)
                .setTitle(R.string.location_permission_required)
                .setMessage(R.string.please_goto_settings)
                .setPositiveButton(R.string.ok) { _, _ ->
                    goToAppSettings()
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Allows the user to change the app location permissions on the OS settings
     */
    private fun goToAppSettings() {
        // Opens this app's own details page in system settings, where a denied permission can be
        // granted by hand.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", this.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun goToSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        // SINGLE_TOP reuses SearchActivity if it is already on top instead of stacking another
        // copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val bundle = Bundle()
        bundle.putString(
            SEARCH_TERM_KEY,
            et_search.text.toString()
        )
        // Coordinates are only sent once the presenter has supplied a location.
        if (location != null) {
            bundle.putDouble(
                LATITUDE_KEY,
                location!!.latitude
            )
            bundle.putDouble(
                LONGITUDE_KEY,
                location!!.longitude
            )
        }
        intent.putExtras(bundle)

        startActivityForResult(intent, SEARCH_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SEARCH_REQUEST_CODE) {
                // A missing data intent gives null, which the EditText shows as empty text; the
                // text watcher then falls back to a location search.
                et_search.setText(data?.getStringExtra(SEARCH_TERM_KEY))
            }
        }
    }

    override fun showAddPlaceSuccess(name: String) {
        // The saved place's name is followed directly by the remote-config toast text.
        val message: String = "$name${nearbyPlaces?.addSavedPlaceToast}"
        Snackbar.make(vg_container, message, Snackbar.LENGTH_SHORT).show()
    }

    //region alertModal events
    override fun onPrimaryOptionPressed() {
        // mDialogView is assigned in displayErrorMessage, which is the only place that registers
        // this activity as the modal's listener.
        mDialogView.dismiss()
    }

    override fun onSecondaryOptionPressed() {
        // intentionally blank
    }
    //endregion

    private var mCategoryKeyExtra: String? = null

    /**
     * The listener is created once and cached; a row tap only logs the model, while call and more
     * have their own handlers.
     */
    private fun getPlaceClickListener(): PlacesAdapter.PlaceClickListener {
        if (placeClickListener == null) {
            placeClickListener = object : PlacesAdapter.PlaceClickListener {
                override fun onPlaceClick(model: PlaceModel) {
                    Timber.d("Place row click: $model")
                }

                override fun onCallClick(model: PlaceModel) {
                    callPlace(model)
                }

                override fun onMoreClick(model: PlaceModel) {
                    onMoreBottomSheetClick(model)
                }
            }
        }

        return placeClickListener as PlacesAdapter.PlaceClickListener
    }

    private fun onMoreBottomSheetClick(model: PlaceModel) {
        showMoreBottomSheet(model, null)
    }

    private fun showMoreBottomSheet(model: PlaceModel, photoAttribution: String?) {

        // A new sheet is built for every tap, with the remote-config menu texts. Its listener
        // captures this row's model, so each option acts on the tapped place.
        mBottomSheetFragment = NearbyPlaceBottomSheetFragment.newInstance(nearbyPlacesMenu, photoAttribution)
        mBottomSheetFragment?.optionSelectedListener = object :
            NearbyPlaceBottomSheetFragment.OnOptionSelectedListener {
            override fun addToSavedPlaces() {
                doSavePlace(model)
            }
            override fun openMap() {
                doOpenMap(model)
            }

            override fun copyAddress() {
                doCopyAddress(model)
            }
        }

        mBottomSheetFragment?.show(supportFragmentManager, "bottom_sheet_fragment")
    }

    private fun doSavePlace(model: PlaceModel) {
        // Send Analytic Event
        analytics.logEvent(
            "nearby_places_add_to_my",
            "Add to My Saved Places"
        )

        // The presenter reports success through showAddPlaceSuccess.
        presenter.addSavedPlace(model)
    }

    private fun doCopyAddress(model: PlaceModel) {
        // Send Analytic Event
        analytics.logEvent(
            "nearby_places_copy_address",
            "Copy Address"
        )

        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The address is copied as plain text under the label "address".
        val clip: ClipData = ClipData.newPlainText("address", model.address)
        clipboard.setPrimaryClip(clip)

        Snackbar.make(vg_container, nearbyPlacesMenu.addressCopiedToastMessage, Snackbar.LENGTH_SHORT).show()
    }

    private fun doOpenMap(model: PlaceModel) {
        // Send Analytic Event
        analytics.logEvent(
            "nearby_places_open_in_map",
            "Open in Map"
        )

        // The name is URL-encoded as UTF-8 before being placed in the string resource with the
        // placeId. For example, "Joe's Cafe & Bar" becomes "Joe%27s+Cafe+%26+Bar", so spaces and
        // ampersands cannot break the URI.
        val locationToOpenStr =
            getString(R.string.google_maps_url, URLEncoder.encode(model.name, "UTF-8"), model.placeId)

        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(locationToOpenStr))

        startActivity(browserIntent)
    }

    /**
     * Method that intercepts the device back button and determines if it should go back
     * to the previous screen or not depending on the app state
     */
    override fun onBackPressed() {
        // While a phone lookup is pending, back is ignored, so the spinner and its callbacks
        // finish first.
        if (isLoadingPhone) {
            return
        }
        super.onBackPressed()
    }

    private fun callPlace(model: PlaceModel) {
        // Rows without a placeId cannot be looked up, and a second tap during a pending lookup is
        // ignored.
        if (model.placeId == null || isLoadingPhone) {
            return
        }

        // Send Analytic Event
        analytics.logEvent(
            "nearby_places_call",
            "Call"
        )

        dialog_spinner.visibility = View.VISIBLE
        isLoadingPhone = true
        // Define a Place ID.
        val placeId = model.placeId

        // Only the phone number is requested, so the response carries just that field of the
        // place.
        val placeFields = listOf(Place.Field.PHONE_NUMBER)

        // Construct a request object, passing the place ID and fields array.
        val request = FetchPlaceRequest.newInstance(placeId, placeFields)

        // A new client is created on every call; the Places SDK must already be initialized for
        // this to work.
        val placesClient = Places.createClient(this)

        placesClient.fetchPlace(request)
            .addOnSuccessListener {
                // The success listener only decides between dialing and an error modal. Hiding the
                // spinner and clearing isLoadingPhone happen in the complete listener, which runs
                // after success and after failure as well.
                handlePhoneCall(it)

            }.addOnCompleteListener {
                dialog_spinner.visibility = View.GONE
                isLoadingPhone = false
            }.addOnCanceledListener {
                dialog_spinner.visibility = View.GONE
                isLoadingPhone = false
            }
    }

    private fun handlePhoneCall(placeData: FetchPlaceResponse) {

        // Device cannot make phone calls
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // PHONE_TYPE_NONE means the device has no telephony radio, so the dialer is not tried at
        // all.
        if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            displayNoPhoneCallSupportedErrorModal()
            return
        }

        // No phone number for place
        if (placeData.place.phoneNumber.isNullOrEmpty()) {
            displayNoPhoneCallForPlaceErrorModal()
            return
        }

        // Make phone call
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to start
        // the call.
        intent.data = Uri.parse("tel:${placeData.place.phoneNumber}")

        startActivity(intent)
    }

    private fun displayNoPhoneCallForPlaceErrorModal() {
        val modalData = remoteConfig.getObject(
            "nearbyPlacesNoPhoneErrorModal",
            NearbyPlacesNoPhoneErrorModal::class.java
        )

        // The empty secondaryText gives a single-button modal. Only onPrimaryOptionPressed acts.
        mModalData = ModalContent(
            headline = modalData.headline,
            body = modalData.body,
            primaryText = modalData.primaryButton,
            secondaryText = ""
        )

        displayErrorMessage()
    }

    /**
     * The texts come from the "phoneCallNotSupported" remote-config object, are kept in
     * phoneCallError, and are shown through the same modal path as the missing-number case.
     */
    private fun displayNoPhoneCallSupportedErrorModal() {
        phoneCallError =
            remoteConfig.getObject("phoneCallNotSupported", PhoneCallNotSupported::class.java)

        mModalData = ModalContent(
            headline = phoneCallError!!.headline,
            body = phoneCallError!!.body,
            primaryText = phoneCallError!!.primaryButton,
            secondaryText = ""
        )

        displayErrorMessage()
    }

    /**
     * The modal built last in mModalData is shown, and its body text is logged as a
     * "telephoneError" for Nearby Places.
     */
    private fun displayErrorMessage() {
        mModalData?.let { modalData ->
            mDialogView = AlertModalFragment.newInstance(modalData)
            mDialogView.listenerView = this
            val ft = supportFragmentManager.beginTransaction()
            mDialogView.show(ft, "dialog")

            // Send Analytic Event
            analytics.logError(modalData.body, "telephoneError", "Nearby Places")
        }
    }

    private fun goToLocationPreferences() {
        // This opens the system location settings. It is used when the device location switch is
        // off, because a permission request would not help then.
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(intent)
    }
}
