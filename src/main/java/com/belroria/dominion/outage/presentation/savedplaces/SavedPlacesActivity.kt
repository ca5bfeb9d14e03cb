/*
 * Runs the saved-places screen, which swaps between a list of places, an empty-state view and an
 * add/edit form inside one fragment container. The back stack decides which mode is shown: zero
 * entries means list mode, and one or more means the add/edit form is open. `updateUi` reads that
 * count to set the title, navigation icon and button, and it runs on resume and on every back
 * stack change. The presenter is attached on resume and calls back through the `SavedPlacesView`
 * methods with places, validation results and save outcomes, which this activity forwards to the
 * current fragment. A boolean intent extra written in `onPause` tells the next `onResume` whether
 * to skip the refetch.
 */
package com.belroria.dominion.outage.presentation.savedplaces

import android.os.Bundle
import android.text.SpannableString
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.gallara.oneapp.R
import com.google.android.material.button.MaterialButton
import com.belroria.dominion.outage.data.Location
import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.remoteconfig.AddSavedPlacesConfig
import com.belroria.dominion.outage.domain.remoteconfig.SavedPlacesConfig
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.NavigationManager
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.savedplaces.addsavedplace.AddSavedPlaceFragment
import com.belroria.dominion.outage.presentation.ui.CollapsingAppbarLayout

import javax.inject.Inject

import timber.log.Timber

class SavedPlacesActivity : BaseActivity(), SavedPlacesView,
    AddSavedPlaceFragment.OnFragmentInteractionListener,
    SavedPlaceFragment.OnListFragmentInteractionListener {

    @Inject
    lateinit var presenter: SavedPlacesPresenter

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var analytics: Analytics

    /**
     * Created once and reused, so each `setSavedPlaces` call updates the same list fragment
     * instance.
     */
    private val savedPlaceFragment by lazy { SavedPlaceFragment.newInstance(1) }
    /**
     * Read on first use, which is the first `updateUi` call, so `remoteConfig` must be injected by
     * then.
     */
    private val savedPlacesConfig by lazy { remoteConfig.getObject("savedPlaces", SavedPlacesConfig::class.java) }
    private val addSavedPlacesConfig by lazy {
        remoteConfig.getObject(
            "addSavedPlace",
            AddSavedPlacesConfig::class.java
        )
    }

    /**
     * Set by `goToAddPlace` and `goToEdit` and never reset to null. After the form is popped, it
     * still points at the last form, which `updateUi` clears.
     */
    private var addSavedPlaceFragment: AddSavedPlaceFragment? = null

    private var skipFetch: Boolean = false

    /**
     * Intent extra key that carries the add/edit state from `onPause` to the next `onResume`.
     */
    private val onAddScreen: String = "onAddScreen"

    // Views are looked up on every access
    private val appBarLayout: CollapsingAppbarLayout
        get() = findViewById(com.gallara.mobileapp.R.id.app_bar_layout)

    private val toolbar: Toolbar
        get() = appBarLayout.findViewById(com.gallara.mobileapp.R.id.toolbar)

    private val floatingActionButton: MaterialButton
        get() = findViewById(com.gallara.mobileapp.R.id.floatingActionButton)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_saved_places)

        setSupportActionBar(toolbar)

        floatingActionButton.setOnClickListener { goToAddPlace() }

        // Popping or pushing the form changes the back stack count, so this listener keeps the
        // title, icon and button in step with what is shown.
        supportFragmentManager.addOnBackStackChangedListener { onBackStackChanged() }

        setSupportActionBar(toolbar)
    }

    /**
     * Adding to the back stack raises the entry count to 1, and `updateUi` reads that as add mode.
     */
    private fun goToAddPlace() {
        addSavedPlaceFragment = AddSavedPlaceFragment.newInstance(null)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, addSavedPlaceFragment!!)
            .addToBackStack("stack")
            .commit()
    }

    override fun onResume() {
        super.onResume()

        // The view is attached again on every resume, before any fetch, so presenter callbacks
        // reach this instance.
        presenter.view = this
        presenter.resume()

        // Example: if the activity was paused with the form open, the count was 1 and the extra is
        // true, so no refetch happens. A refetch would otherwise reach `setSavedPlaces` while the
        // form is showing.
        skipFetch = intent.extras?.getBoolean(onAddScreen) ?: false
        if (!skipFetch!!) {
            skipFetch = false

            presenter.fetchSavedPlaces()
        }

        updateUi()
    }

    override fun onPause() {
        super.onPause()

        // Any entry on the back stack means the add/edit form is on screen.
        val onAddScreenBool = supportFragmentManager.backStackEntryCount > 0

        intent.putExtra(onAddScreen, onAddScreenBool)
    }

    private fun onBackStackChanged() {
        updateUi()
    }

    /**
     * A count of 0 gives list mode with a close icon and a visible button. A count of 1 or more
     * gives the form title with an arrow icon and a hidden button.
     */
    private fun updateUi() = when (supportFragmentManager.backStackEntryCount >= 1) {
        false -> {
            appBarLayout.setTitle(savedPlacesConfig.title)
            toolbar.setNavigationIcon(R.drawable.close)
            floatingActionButton.visibility = View.VISIBLE

            // Runs whenever the screen returns to list mode, so a reopened form instance does not
            // keep old input.
            addSavedPlaceFragment?.clearFields()
        }

        true -> {
            appBarLayout.setTitle(addSavedPlacesConfig.savedPlacesTitle)
            toolbar.setNavigationIcon(R.drawable.ic_arrow)
            floatingActionButton.visibility = View.GONE
        }
    }

    /**
     * A null or empty list shows the empty-state fragment. Otherwise the list fragment gets the
     * data and is swapped in only when no form is on the back stack.
     */
    override fun setSavedPlaces(savedPlaces: MutableList<SavedPlace>?) {
        val isNoSavedPlaces = savedPlaces.isNullOrEmpty()

        when (isNoSavedPlaces) {
            true -> {
                showNoSavedPlaces()

                // Refreshes the title and button after the empty-state swap, because no back stack
                // change fires the listener here.
                updateUi()
            }

            false -> {
                savedPlaceFragment.setSavedPlaces(savedPlaces!!)

                when (supportFragmentManager.backStackEntryCount == 0) {
                    false -> {}
                    true -> {
                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_container, savedPlaceFragment)
                            .commit()
                    }
                }
            }
        }
    }

    private fun showNoSavedPlaces() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                SavedPlacesEmptyFragment.newInstance()
            )
            .commit()
    }

    override fun onAddressFieldChange(value: String) {
        presenter.getAddressSuggestions(value)
    }

    override fun validatePlace(place: SavedPlace) {
        presenter.validatePlaceAndSave(place)
    }

    /**
     * The event is logged on every call, whether the address is valid or not.
     */
    override fun setAddressValid(valid: Boolean) {
        analytics.logEvent("my_saved_places_add_full_address", "Full Address")

        addSavedPlaceFragment?.setAddressValid(valid)
    }

    override fun setNameValid(valid: Boolean) {
        addSavedPlaceFragment?.setNameValid(valid)
    }

    override fun setSuggestions(suggestions: List<SpannableString>) {
        addSavedPlaceFragment?.setSuggestions(suggestions)
    }

    override fun savePlace(name: String, address: String) {
        analytics.logEvent("my_saved_places_add_done", "Done")

        presenter.saveNewPlace(name, address)
    }

    /**
     * Closes the form first, then removes the item from the list fragment's data.
     */
    override fun deletePlace(place: SavedPlace) {
        supportFragmentManager.popBackStack()

        savedPlaceFragment.deleteItem(place)
    }

    /**
     * Closes the form and fetches again, so the new place shows up through `setSavedPlaces`.
     */
    override fun saveAddressSuccess() {
        supportFragmentManager.popBackStack()

        presenter.fetchSavedPlaces()
    }

    override fun saveAddressComplete() {
        addSavedPlaceFragment?.saveAddressComplete()
    }

    /**
     * A null item is ignored; otherwise the edit form opens for that item.
     */
    override fun onEditPlaceClick(item: SavedPlace?) {
        when (item != null) {
            false -> {}
            true -> goToEdit(item)
        }
    }

    /**
     * Opens the home screen aimed at the place's coordinates; a null item is ignored.
     */
    override fun onPlaceRowClick(item: SavedPlace?) {
        when (item != null) {
            false -> {}
            true -> {
                val location = Location(item.latitude, item.longitude)

                val navigationManager = NavigationManager(this)
                navigationManager.navigateHomeWithDestination(location)
            }
        }

    }

    override fun onAddressSuggestionClick(value: String) {
        // Not needed here
    }

    /**
     * Same transaction as `goToAddPlace`, but the form is built from an existing place.
     */
    private fun goToEdit(item: SavedPlace) {
        addSavedPlaceFragment = AddSavedPlaceFragment.newInstance(item)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, addSavedPlaceFragment!!)
            .addToBackStack("stack")
            .commit()
    }

    /**
     * A null place is ignored; otherwise the presenter handles the deletion.
     */
    override fun deleteSavedPlace(savedPlace: SavedPlace?) {
        when (savedPlace != null) {
            false -> {}
            true -> {
                Timber.d("Delete saved place: $savedPlace")
                presenter.deleteSavedPlace(savedPlace)
            }
        }
    }

    override fun initializeInjector() = outageComponent.inject(this)

    /**
     * Back first closes the form if one is open, and only finishes the activity from list mode.
     */
    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager

        when (fragmentManager.backStackEntryCount >= 1) {
            true -> {
                fragmentManager.popBackStack()
                return
            }

            false -> finish()
        }
    }

    /**
     * The toolbar's home button follows the same rule as Back and returns true to consume the
     * event. Other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                val fragmentManager = supportFragmentManager

                when (fragmentManager.backStackEntryCount >= 1) {
                    true -> fragmentManager.popBackStack()
                    false -> finish()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
