/*
 * Runs a form for adding or editing a saved place, with a bookmark name field, an address field, a
 * suggestion list and Save and Delete actions in the options menu. The host activity must
 * implement OnFragmentInteractionListener. The fragment sends it debounced address text,
 * suggestion taps, and requests to validate or delete a place. The host answers through the public
 * methods setSuggestions, setAddressValid, setNameValid, saveAddressComplete and clearFields.
 * isLoading blocks repeated saves from the moment savePlace runs until the host calls
 * setAddressValid or saveAddressComplete. All labels, hints and error texts come from a remote
 * config object.
 */
package com.belroria.dominion.outage.presentation.savedplaces.addsavedplace

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.gallara.oneapp.R
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.remoteconfig.AddSavedPlacesConfig
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseFragment
import com.belroria.dominion.outage.presentation.extensions.getColorCompat
import com.belroria.dominion.outage.presentation.extensions.hideSoftwareKeyboard

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

import java.util.concurrent.TimeUnit

/**
 * Bundle key that newInstance writes the SavedPlace under and onCreate reads it back from.
 */
private const val ARG_SAVED_PLACE = "param1"

/**
 * Each of these calls findViewById on its receiver again on every access, so onCreateView keeps
 * the views that later callbacks need in fields.
 */
private val View.et_address: EditText get() = findViewById(R.id.et_address)
private val View.et_bookmark: EditText get() = findViewById(R.id.et_bookmark)
private val View.rv_suggestions: RecyclerView get() = findViewById(R.id.rv_suggestions)
private val View.tv_name_hint: TextView get() = findViewById(R.id.tv_name_hint)
private val View.tv_address_field: TextView get() = findViewById(R.id.tv_address_field)
private val View.cv_suggestions: CardView get() = findViewById(R.id.cv_suggestions)
private val View.til_address: TextInputLayout get() = findViewById(R.id.til_address)
private val View.til_bookmark: TextInputLayout get() = findViewById(R.id.til_bookmark)
private val View.tv_address_error: TextView get() = findViewById(R.id.tv_address_error)
private val View.vg_error: ViewGroup get() = findViewById(R.id.vg_error)
private val View.tv_error: TextView get() = findViewById(R.id.tv_error)
private val View.tv_name_error: TextView get() = findViewById(R.id.tv_name_error)

/**
 * A simple [Fragment] subclass.
 * Use the [AddSavedPlaceFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AddSavedPlaceFragment : BaseFragment(), AddressAdapter.OnAddressClickListener {
    // Set in onAttach and cleared in onDetach; every call goes through ?. so calls made while
    // detached are dropped.
    private var listener: OnFragmentInteractionListener? = null
    // Null means a new place is being added; non-null means editing, which pre-fills the fields
    // and adds the Delete menu item.
    private var savedPlace: SavedPlace? = null
    // Both subscriptions are created in onCreateView and disposed in onDetach.
    private var mSearchDisposable: Disposable? = null
    private var mNameDisposable: Disposable? = null
    private var etAddress: EditText? = null
    private var etBookmark: EditText? = null
    private var tilAddress: TextInputLayout? = null
    private var tilBookmark: TextInputLayout? = null
    private var cvSuggestions: CardView? = null
    private var vgErrorMessage: ViewGroup? = null
    private var tvErrorMessage: TextView? = null
    private var tvAddressError: TextView? = null
    // Set to true by savePlace and reset by setAddressValid or saveAddressComplete; while true,
    // Save taps are ignored.
    private var isLoading = false
    private var addressAdapter = AddressAdapter()
    @Inject
    lateinit var remoteConfig: RemoteConfig

    // Lazy, so the injected remoteConfig is first read in onCreateView, after injectDependencies
    // has run.
    private val addSavedPlacesConfig: AddSavedPlacesConfig by lazy {
        remoteConfig.getObject("addSavedPlace", AddSavedPlacesConfig::class.java)
    }

    // Contract the host activity must implement; onAttach enforces it.
    interface OnFragmentInteractionListener {
        fun onAddressFieldChange(text: String)
        fun savePlace(bookmarkName: String, address: String)
        fun validatePlace(savedPlace: SavedPlace)
        fun deletePlace(savedPlace: SavedPlace)
        fun onAddressSuggestionClick(address : String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no bundle or no entry under the key, savedPlace stays null and the form works
            // in add mode.
            savedPlace = it.getSerializable(ARG_SAVED_PLACE) as SavedPlace?
        }
        // Suggestion taps from the list come back to onAddressClick.
        addressAdapter.addressClickListener = this
        // Without this, onCreateOptionsMenu is never called and neither Save nor Delete would
        // appear.
        setHasOptionsMenu(true)
    }

    companion object {
        private const val MENU_SAVE = 1
        private const val MENU_DELETE = 2

        @JvmStatic
        fun newInstance(savedPlace: SavedPlace?) =
            AddSavedPlaceFragment().apply {
                // A null place leaves arguments unset, so onCreate's arguments?.let is skipped.
                savedPlace?.let {
                    val args = Bundle()
                    args.putSerializable(ARG_SAVED_PLACE, it)
                    arguments = args
                }


            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_add_saved_place, container, false)

        // The host gets one emission only after 250 ms with no further typing, delivered on the
        // main thread. Trimming drops spaces and control characters at both ends, so "  12 Main\n"
        // becomes "12 Main". The empty text emitted on subscribe and the pre-fill setText below
        // fall inside the same window, so in edit mode only the saved address is emitted.
        mSearchDisposable = RxTextView.textChanges(view.et_address)
            .debounce (250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map {
                it.toString().trim { c -> c <= ' ' }
            }
            .subscribe {
                // Any new address text hides the old address error before the host checks it
                // again.
                setAddressErrorVisible(false)
                listener?.onAddressFieldChange(it)
            }

        // The current text is emitted on subscribe, before the fragment has its view; an empty
        // name is flagged from the next edit on.
        mNameDisposable = RxTextView.textChanges(view.et_bookmark)
            .map(CharSequence::toString)
            .subscribe {
                // Not debounced, so the name error updates on every keystroke, including the
                // pre-fill setText below.
                validateBookmarkName(it)
            }
        view.rv_suggestions.adapter = addressAdapter

        // Text Setup
        view.tv_name_hint.text = addSavedPlacesConfig.bookmarkNameField
        view.et_bookmark.hint = addSavedPlacesConfig.bookmarkHint

        view.tv_address_field.text = addSavedPlacesConfig.addressField
        view.et_address.hint = addSavedPlacesConfig.addressHint

        // These views are kept so the host's later callbacks can reach them without the view
        // lookups.
        cvSuggestions = view.cv_suggestions
        etAddress = view.et_address
        tilAddress = view.til_address
        tvAddressError = view.tv_address_error

        etBookmark = view.et_bookmark
        tilBookmark = view.til_bookmark
        vgErrorMessage = view.vg_error
        tvErrorMessage = view.tv_error

        // The text is set once here; setNameValid only toggles its visibility.
        view.tv_name_error.text = addSavedPlacesConfig.bookmarkError

        // Edit mode: both setText calls go through the text-change streams subscribed above.
        savedPlace?.let {
            etBookmark?.setText(it.name)
            etAddress?.setText(it.address)
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here stops a host that does not implement the listener before any callback would
        // be lost.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onPause() {
        super.onPause()

        // Clearing focus and hiding the keyboard stops it staying open over the next screen.
        etAddress?.clearFocus()
        etBookmark?.clearFocus()
        activity?.hideSoftwareKeyboard()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        mSearchDisposable?.dispose()
        mNameDisposable?.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The items are added only to an empty menu, so a repeated call does not duplicate them.
        if (menu.size() == 0) {
            // Position of Save in the menu: 1 when Delete is added first in edit mode, otherwise
            // 0.
            var saveIndex = 0
            // add the delete menu option if editing a saved place
            savedPlace?.let {
                menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, addSavedPlacesConfig.deleteButton)
                saveIndex = 1

                // The menu was empty, so index 0 is the Delete item just added.
                menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                val spannable = SpannableString(addSavedPlacesConfig.deleteButton)
                // Paints the whole Delete title red with a colour from the shared styles.
                spannable.setSpan(
                    ForegroundColorSpan(context?.getColorCompat(com.belroria.sharedstyles.R.color.red) ?: return),
                    0,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                menu.getItem(0).title = spannable


            }
            menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, addSavedPlacesConfig.saveButton)
            menu.getItem(saveIndex).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Item ids come from the MENU_ constants used in onCreateOptionsMenu.
        when (item.itemId) {
            MENU_SAVE -> {
                savePlace()
                return true
            }
            MENU_DELETE -> {
                deletePlace()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    // The card is shown only when the list is not empty and no entry matches the current address
    // text exactly. After picking "12 Main St", a reply that contains "12 Main St" keeps the card
    // hidden. Both branches give the list to the adapter so it stays in step.
    fun setSuggestions(suggestions: List<SpannableString>) {
        Timber.e("Got suggestions $suggestions")
        if (!suggestions.isEmpty() && !suggestions.map{
                it.toString()
            }.contains(etAddress?.text.toString())) {
            cvSuggestions?.visibility = View.VISIBLE
            addressAdapter.addresses = suggestions
        } else {
            cvSuggestions?.visibility = View.GONE
            addressAdapter.addresses = suggestions
        }
    }

    private fun validateBookmarkName(bookmarkName: String) {
        setNameValid(bookmarkName.isNotBlank())
    }

    override fun injectDependencies() {
        outageComponent.inject(this)
    }

    // setText also triggers the debounced stream, so the host gets onAddressFieldChange 250 ms
    // later as well as the click callback. The cursor is placed at the end of the text.
    override fun onAddressClick(address: String) {
        etAddress?.setText(address)
        etAddress?.setSelection(address.length, address.length)
        listener?.onAddressSuggestionClick(address)
        cvSuggestions?.visibility = View.GONE
    }

    // Also ends the loading state, so Save can be tapped again.
    fun setAddressValid(valid: Boolean) {
        setAddressErrorVisible(!valid)
        isLoading = false
    }

    private fun setAddressErrorVisible(visible: Boolean) {
        if (visible) {
            // A single space puts the TextInputLayout in its error style, while the readable
            // message appears in tv_address_error.
            tilAddress?.error = " "
            tvAddressError?.visibility = View.VISIBLE
            vgErrorMessage?.visibility = View.VISIBLE
            tvAddressError?.text = addSavedPlacesConfig.addressErrorMessage

            tvErrorMessage?.text = addSavedPlacesConfig.errorMessage
        } else {
            tilAddress?.error = null
            tvAddressError?.visibility = View.GONE
            vgErrorMessage?.visibility = View.GONE
        }
    }

    // Clearing the bookmark runs validateBookmarkName right away with empty text, so the bookmark
    // error is reset after the clears. The address stream emits the empty text to the host 250 ms
    // later.
    fun clearFields() {
        etAddress?.text?.clear()
        etBookmark?.text?.clear()
        etAddress?.clearFocus()
        etBookmark?.clearFocus()

        tilBookmark?.error = null
        setAddressErrorVisible(false)
    }

    private fun savePlace() {
        if (isLoading) {
            return
        }

        isLoading = true

        // In edit mode the existing instance is changed in place; otherwise a new SavedPlace is
        // built from the two fields.
        val savedPlace = savedPlace?.apply {
            this.name = etBookmark?.text.toString()
            this.address = etAddress?.text.toString()
        } ?: SavedPlace(
            etBookmark?.text.toString(),
            etAddress?.text.toString()
        )

        Timber.d("SavePlace: ${this.savedPlace}")

        // isLoading stays true after this until the host calls setAddressValid or
        // saveAddressComplete.
        listener?.validatePlace(savedPlace)
    }

    private fun deletePlace() {
        // Does nothing in add mode, where the Delete item is never added.
        savedPlace?.let {
            listener?.deletePlace(it)
        }
    }

    fun saveAddressComplete() {
        isLoading = false
    }

    // Looks up the name error view through the fragment's view on each call, so it has no effect
    // while that view is null.
    fun setNameValid(valid: Boolean) {
        if (valid) {
            tilBookmark?.error = null
            view?.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_name_error)?.visibility = View.GONE
        } else {
            tilBookmark?.error = " "
            view?.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_name_error)?.visibility = View.VISIBLE
        }
    }
}
