/*
 * Lets the user type a place search, shows autocomplete suggestions from the presenter, and hands
 * the chosen term back to the caller as the activity result. onCreate reads the incoming term and
 * coordinates, fills the field, and subscribes to debounced text changes that ask the presenter
 * for suggestions. The presenter answers through setSuggestions and setRemoteConfig, and its view
 * is attached again on every onResume. Tapping a suggestion or pressing the keyboard search action
 * calls performSearch, which records the term, sets RESULT_OK and finishes.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces.search

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import com.gallara.oneapp.R
import com.jakewharton.rxbinding2.widget.RxTextView
import com.belroria.dominion.outage.domain.NearbyPlaces
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.model.SearchListModel
import com.belroria.dominion.outage.presentation.ui.setupClearButtonWithAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SearchActivity : BaseActivity(), SearchView, SearchListAdapter.SearchItemClickListener {
    /**
     * These getters call findViewById on every access, so each use looks the view up again rather
     * than reading a stored reference.
     */
    private val suggestion_list: RecyclerView get() = findViewById(R.id.suggestion_list)
    private val et_search: EditText get() = findViewById(R.id.et_search)
    private val app_bar_layout: View get() = findViewById(R.id.app_bar_layout)
    private val iv_powered_google: View get() = findViewById(R.id.iv_powered_google)

    @Inject
    lateinit var presenter: SearchPresenter
    private var userInfo: List<SearchListModel>? = null
    private val searchAdapter = SearchListAdapter()

    /**
     * When true, the next debounced text emission is dropped without a lookup and the flag is
     * reset, so only one change is skipped.
     */
    var mSuppressNextChange = false
    var mSearchDisposable: Disposable? = null

    var userLatitude: Double = 0.0
    var userLongitude: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        searchAdapter.searchItemClickListener = this
        suggestion_list.adapter = searchAdapter

        // Read the search term and user location passed to the activity, if any.
        val extras = intent.extras
        // With no extras the term is empty and both coordinates are 0.0; getDouble also returns
        // 0.0 when its key is absent.
        val searchTerm = extras?.getString("searchTermKey") ?: ""
        userLatitude = extras?.getDouble("latitudeKey") ?: 0.0
        userLongitude = extras?.getDouble("longitudeKey") ?: 0.0

        et_search.apply {
            setupClearButtonWithAction()
            setText(searchTerm)
            // Puts the cursor after the prefilled text, for example at 4 for "cafe".
            setSelection(searchTerm.length)
        }

        app_bar_layout.apply {
            setSupportActionBar(findViewById<Toolbar>(com.gallara.mobileapp.R.id.toolbar))
        }

        // IME_ACTION_UNSPECIFIED is also accepted so that a plain enter key, not only the search
        // action, submits the term; returning false leaves the event unconsumed.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                performSearch()
            }
            false
        }

        // textChanges also emits the current text on subscription, so a prefilled term requests
        // suggestions too; debounce waits for 250 ms with no typing and delivers on the main
        // thread.
        mSearchDisposable = RxTextView.textChanges(et_search)
                .debounce(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map { text -> text.toString().trim { char -> char <= ' ' } }
                .subscribe {
                    if (mSuppressNextChange) {
                        mSuppressNextChange = false
                        return@subscribe
                    }
                    presenter.getAutoComplete(it, userLatitude, userLongitude)
                }
    }

    override fun onResume() {
        super.onResume()

        // The view is set before resume so the presenter has a target for its callbacks.
        presenter.view = this
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()

        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing first stops further autocomplete requests from reaching a presenter that is
        // being destroyed.
        mSearchDisposable?.dispose()

        presenter.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Leaving through the up arrow sets no result, so the caller receives RESULT_CANCELED.
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun initializeInjector() {
        outageComponent.inject(this)
    }

    override fun setSuggestions(suggestionModels: List<SearchListModel>, showGoogle: Boolean) {
        // INVISIBLE keeps the image's space in the layout when it is hidden.
        iv_powered_google.visibility = if (showGoogle) View.VISIBLE else View.INVISIBLE
        searchAdapter.data = suggestionModels
    }

    override fun setRemoteConfig(nearbyPlaces: NearbyPlaces) {
        et_search.hint = nearbyPlaces.searchPlaceholderText
    }

    override fun onItemClick(value: String) {
        et_search.setText(value)
        performSearch()
    }

    override fun goToChangeAddress() {
        Timber.d("Go to change address")
    }

    private fun performSearch() {
        // Stores the raw field text, untrimmed, before the same text is returned and the activity
        // closes.
        presenter.addSearch(et_search.text.toString())
        // Return the search term to the calling activity.
        val data = Intent()
        data.putExtra("searchTermKey", et_search.text.toString())
        setResult(RESULT_OK, data)
        finish()
    }
}
