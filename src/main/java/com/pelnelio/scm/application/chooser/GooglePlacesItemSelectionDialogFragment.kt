/*
 * Shows a full-screen dialog where the user types an address, lists Google Places autocomplete
 * predictions for it, and, when one is tapped, fetches that place's details and hands the
 * prediction and the Place back to the caller. The nested Builder packs options into the arguments
 * Bundle and sets the listeners directly on the new fragment before showing it. onViewCreated
 * reads the arguments, sets up the toolbar, buttons and search box, and then creates the list
 * adapter. The query listener uses that adapter, so typing is filtered only after view setup
 * finishes. A tap on a prediction comes back through onItemSelected and starts fetchPlace; on
 * success the dialog closes first and then reports the result.
 */
package com.pelnelio.scm.application.chooser

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentItemSelectionDialogBinding

/**
 * Implements the internal listener so that GooglePlacesSearchAdapter can report the tapped
 * prediction back to this fragment.
 */
class GooglePlacesItemSelectionDialogFragment : BaseDialogFragment(),
    GooglePlacesItemSelectionListenerInternal {


    /**
     * Called when the user leaves without choosing: from the toolbar back icon, the cancel button
     * and the hardware back key.
     */
    private var chooseOnBackPress: ChooseOnBackPress? = null
    private var enableSearch: Boolean = false
    /**
     * Assigned only in setupOptionsView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemAdapter: GooglePlacesSearchAdapter
    private var rvOption: RecyclerView? = null
    private var searchView: SearchView? = null
    /**
     * Receives the chosen prediction together with the fetched Place.
     */
    private var singleChoiceListener: GooglePlacesItemSelectionListener? = null

    /**
     * Argument keys shared by Builder.show, which writes the Bundle, and initArguments, which
     * reads it.
     */
    companion object {
        private const val EXTRA_BUTTON_TITLE = "extra_button_title"
        private const val EXTRA_CANCEL_BUTTON_TITLE = "extra_cancel_button_title"
        private const val EXTRA_ENABLE_SEARCH = "extra_enable_search"
        private const val EXTRA_IS_MULTI_CHOICE = "extra_is_multi_choice"
        private const val EXTRA_ITEMS = "extra_option_items"
        private const val EXTRA_NAV_BUTTON_STYLE = "extra_nav_button_style"
        private const val EXTRA_ORIENTATION = "extra_orientation"
        private const val EXTRA_SEARCH_HINT = "extra_search_hint"
        private const val EXTRA_SELECTED_ITEMS = "extra_selected_items"
        private const val EXTRA_TITLE = "extra_page_title"
        const val TAG = "ItemSelectionDialogFragment"
        /**
         * The only values Builder.navigationButtonStyle accepts.
         */
        const val NAVIGATION_BUTTON_STYLE_BACK = 1
        const val NAVIGATION_BUTTON_STYLE_CLOSE = 2
        const val HORIZAONTAL = 1
        const val VERTICAL = 2
    }


    private lateinit var binding: FragmentItemSelectionDialogBinding
    /**
     * Built from the application context when the fragment is constructed, so Places must already
     * be initialized at that point.
     */
    val placesClient = Places.createClient(GlobalAccess.getGlobalAppContext())
    private var pageTitle: String = ""
    private var btnTitle: String = ""
    private var cancelTitle: String = ""
    private var searchHint: String = ""
    private var orientation: Int = VERTICAL
    /**
     * Each tapped prediction is appended here before its details are fetched.
     */
    private var selectedItems: java.util.ArrayList<AutocompletePrediction> = java.util.ArrayList()

    @Retention(AnnotationRetention.SOURCE)
    annotation class NavigationButtonStyle

    open class Builder {
        private var title: String = ""
        private var btnLabel: String = ""
        private var btnCancelLabel: String = ""
        private var searchHint: String = ""
        /**
         * Declared with out-variance so that a list of any OptionItem subtype can be stored.
         */
        private var selectedItems: java.util.ArrayList<out OptionItem> = ArrayList()
        private var isMultiChoice: Boolean = false
        private var navigationButtonStyle: Int =
            NAVIGATION_BUTTON_STYLE_BACK
        private var orientation = VERTICAL
        private var chooseOnBackPress: ChooseOnBackPress? = null
        private var singleChoiceListener: GooglePlacesItemSelectionListener? = null
        private var multiChoiceListener: MultiChoiceItemSelectionListener? = null
        private var enableSearch = false

        fun buttonCancelLabel(btnCancelLabel: String): Builder {
            this.btnCancelLabel = btnCancelLabel
            return this
        }

        fun buttonLabel(btnLabel: String): Builder {
            this.btnLabel = btnLabel
            return this
        }

        fun enableSearch(searchHint: String = ""): Builder {
            this.enableSearch = true
            this.searchHint = searchHint
            return this
        }

        /**
         * Any value other than the two constants is ignored, so the style stays at its previous
         * value, which is BACK by default.
         */
        fun navigationButtonStyle(@NavigationButtonStyle navigationButtonStyle: Int): Builder {
            if (navigationButtonStyle == NAVIGATION_BUTTON_STYLE_BACK
                || navigationButtonStyle == NAVIGATION_BUTTON_STYLE_CLOSE
            ) {
                this.navigationButtonStyle = navigationButtonStyle
            }
            return this
        }

        fun orientation(orientation: Int): Builder {
            this.orientation = orientation
            return this
        }

        /**
         * Builds the fragment's arguments from the collected fields and shows the dialog under
         * TAG.
         */
        fun show(fragmentManager: FragmentManager) {
            val dialogFragment = GooglePlacesItemSelectionDialogFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_TITLE, title)
            bundle.putString(EXTRA_BUTTON_TITLE, btnLabel)
            bundle.putString(EXTRA_CANCEL_BUTTON_TITLE, btnCancelLabel)
            bundle.putParcelableArrayList(EXTRA_SELECTED_ITEMS, selectedItems)
            bundle.putBoolean(EXTRA_IS_MULTI_CHOICE, isMultiChoice)
            bundle.putInt(EXTRA_NAV_BUTTON_STYLE, navigationButtonStyle)
            bundle.putInt(EXTRA_ORIENTATION, orientation)
            bundle.putBoolean(EXTRA_ENABLE_SEARCH, enableSearch)
            bundle.putString(EXTRA_SEARCH_HINT, searchHint)
            dialogFragment.arguments = bundle
            // The listeners are held only in fields and are not in the Bundle, so a fragment the
            // system recreates has them null, and the later safe calls do nothing.
            dialogFragment.singleChoiceListener = singleChoiceListener
            dialogFragment.chooseOnBackPress = chooseOnBackPress
            dialogFragment.show(fragmentManager, TAG)
        }

        /**
         * A null item keeps any selection set earlier, while isMultiChoice is always reset to
         * false.
         */
        fun singleChoice(
            singleChoiceListener: GooglePlacesItemSelectionListener?,
            item: OptionItem? = null,
            chooseOnBackPress: ChooseOnBackPress? = null
        ): Builder {
            if (item != null) {
                selectedItems = arrayListOf(item)
            }
            this.singleChoiceListener = singleChoiceListener
            this.chooseOnBackPress = chooseOnBackPress
            isMultiChoice = false
            return this
        }


        fun title(title: String): Builder {
            this.title = title
            return this
        }

    }


    /**
     * ViewModels created through this fragment's default factory get no extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the dialog is built later, in onCreateDialog, and picks up this
        // style and theme there.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentItemSelectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }


    private fun initArguments() {
        // Runs only when arguments exist, so a fragment shown without the Builder keeps empty
        // titles and search turned off; only orientation comes from the Bundle, and the other
        // values are fixed here.
        arguments?.run {
            pageTitle = "Search Address"
            btnTitle = "OK"
            cancelTitle = "Cancel"
            searchHint = "Search Address"
            orientation = getInt(EXTRA_ORIENTATION, VERTICAL)
            enableSearch = true
        }
    }

    private fun initViews(view: View) {
        // The left icon closes the dialog before it notifies chooseOnBackPress, so the callback
        // runs after dismissal has been requested.
        val data = ToolbarUtils.ToolbarData(view.context)
            .setLeftIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),
                {
                    dismissAllowingStateLoss()
                    chooseOnBackPress?.onBackPress()
                },
                1,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText(pageTitle)
            .setToolBarAccessibilityText(pageTitle)
        // The cast assumes the host context is an Activity and fails otherwise.
        ToolbarUtils.manageToolbarInsideView(context as Activity, data, view)

        // The binding fields are nullable, so each button access uses a safe call.
        if (btnTitle.isNotEmpty()) {
            binding.btnDone?.text = btnTitle
        }

        if (cancelTitle.isNotEmpty()) {
            binding.btnCancel?.text = cancelTitle
            binding.btnCancel?.makeVisible()
        } else {
            binding.btnCancel?.makeGone()
        }


        rvOption = view.findViewById(R.id.rvOptionItem)
        searchView = view.findViewById(R.id.searchView)
        // When search is on, the hint and the query listener are attached to the SearchView.
        if (enableSearch) {
            searchView?.makeVisible()
            setupSearchView()
        } else {
            searchView?.makeGone()
        }
        // This runs after the title checks above, so both buttons end up hidden whatever
        // cancelTitle held.
        with(binding) {
            btnDone?.makeGone()
            btnCancel?.makeGone()
        }
        searchView?.requestFocus()
    }

    private fun setListenerOnWidgets(view: View) {
        val btnbtnDone = view.findViewById<Button>(R.id.btnDone)
        // Cancel follows the same order as the toolbar icon: dismiss, then notify.
        binding.btnCancel?.setOnClickListener {
            dismissAllowingStateLoss()
            chooseOnBackPress?.onBackPress()
        }
    }

    private fun setupOptionsView() {
        val viewManager = LinearLayoutManager(context)
        rvOption?.layoutManager = viewManager
        // A new session token is created each time the view is set up and passed to the adapter,
        // which makes the autocomplete requests.
        itemAdapter = GooglePlacesSearchAdapter(placesClient, this, token = AutocompleteSessionToken.newInstance())

        // Adds a 16dp gap between prediction rows.
        rvOption?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(
                    R.dimen.margin_16dp
                )
            )
        )
        rvOption?.adapter = itemAdapter
    }

    private fun setupSearchView() {
        // An empty hint leaves the SearchView's own hint unchanged.
        if (searchHint.isNonEmptyString()) {
            searchView?.queryHint = searchHint
        }
        searchView?.setOnQueryTextListener(queryTextListener)
    }

    private val queryTextListener = object : SearchView.OnQueryTextListener {
        // Returning true marks submit as handled; results come only from text changes.
        override fun onQueryTextSubmit(s: String?): Boolean {
            return true
        }

        // Each change, including a null or empty query, goes to the adapter's Filter, which runs
        // asynchronously and updates the list when it finishes.
        override fun onQueryTextChange(s: String?): Boolean {
            itemAdapter.filter.filter(s)
            return true
        }
    }


    override fun onStart() {
        super.onStart()
        // Done in onStart because super.onStart shows the dialog, so its window exists here; the
        // window is stretched to fill the screen.
        dialog?.window?.let { it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before initViews uses the titles and enableSearch, and
        // setupOptionsView runs last to create itemAdapter.
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
        setupOptionsView()
    }

    override fun onResume() {
        super.onResume()
        // The listener returns false, so the dialog still handles the key itself after
        // chooseOnBackPress is notified.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                chooseOnBackPress?.onBackPress()
            }
            false
        }
    }

    override fun onItemSelected(item: AutocompletePrediction) {
        selectedItems.add(item)
        // A tap does not close the dialog; it closes only once the place fetch succeeds.
        getPlaceDetails(item)
    }

    private fun getPlaceDetails(option: AutocompletePrediction) {
        showLoader()
        // These fields set which Place properties the fetch returns; properties not listed are not
        // filled in.
        val placeFields = listOf(Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS_COMPONENTS,
            Place.Field.NAME)
        // The request is keyed by the prediction's placeId.
        val request = FetchPlaceRequest.newInstance(option.placeId, placeFields)
        placesClient.fetchPlace(request)
            .addOnSuccessListener { task ->
                hideLoader()
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                val place = task.place
                dismissAllowingStateLoss()
                singleChoiceListener?.onItemSelected(option, place)
            }.addOnFailureListener {
                // On failure the dialog stays open so the user can pick another prediction; the
                // alert is shown only while the fragment is attached to an activity.
                hideLoader()
                activity?.let {
                    SCMAlertDialog.showDialog(
                        "Place not found", it
                    )
                }
            }

    }
}
