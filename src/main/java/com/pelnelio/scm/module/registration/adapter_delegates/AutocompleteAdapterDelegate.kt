/*
 * Renders a dynamic-form row for a service address as a RecyclerView item and links its text field
 * to a property search. The delegate claims ModuleData items, gives each new view holder its own
 * MyAdapterDelegateModule, and forwards binding to that module. On bind, the module wraps the
 * street address field in an ItemContentView, re-registers LiveData observers on the
 * ServiceViewModel and attaches an Autocomplete popup. Typed text passes through a one-second
 * debounce into searchProperty, results come back through an observer into a list, and a picked
 * address is written into the field and saved as JSON on the RegistrationData. All search and
 * selection state lives in the module, so bindData has to run before any of it is used.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.AutocompleteCallback
import com.otaliastudios.autocomplete.AutocompletePolicyImpl
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.SCMProgressBar
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.registration.model.AutocompleteServiceAddressSavedResponse
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.view.SFAutoCompletePresenter
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.view.PropertyAddressAdapter
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

/**
 * Delegate that shows a service address field with address autocomplete.
 */
class AutocompleteAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Returns true only when the item at this position is a ModuleData.
     */
    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>, position: Int
    ): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Casts the holder and the item without checks, relying on isForViewType to route only
     * ModuleData positions here; payloads are ignored, so any update rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder,

        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    /**
     * Creates new view
     *
     * @param parent The parent viewgroup that will hold this view
     * @return A new RecyclerView.ViewHolder which contains the newly created view
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Each holder gets its own module, which keeps every row's views, observers and search
        // state apart; the same module inflates the view and is then handed to the holder that
        // binds it.
        val holderModule = MyAdapterDelegateModule()
        return ModuleViewHolder(
            holderModule.init(
                LayoutInflater.from(parent.context), parent
            ), holderModule
        )
    }

    /**
     * After the base behaviour runs, the holder forwards the detach to its module's cleanUp.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    //Simple ViewHolder
    class ModuleViewHolder(
        view: View, private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(view, module) {
        /**
         * Binds the data model to the item view.
         * @param dataModel data model
         */
        fun bindData(dataModel: MyAdapterDelegateModule.ModuleData) {
            // Binds through the module that inflated this itemView, so the module's view
            // references belong to this row.
            module.bindData(itemView, dataModel)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * This class hold and manages the view.
     * Create new view using init method
     * Bind the data to the view using bindData method
     * Clean up the view using cleanUp method
     */
    class MyAdapterDelegateModule : AdapterDelegateModule() {


        /**
         * Reassigned on every bind; the search icon handler shows its dialog only while this is
         * non-null.
         */
        private var activity: BaseActivity? = null

        /**
         * Root view of the most recent bindViews call, used for the remaining view lookups.
         */
        private var inflatedView: View? = null

        private var rcvAddressList: RecyclerView? = null
        private var pbIndicator: SCMProgressBar? = null
        private var eltStreetAddress: ExSCMEditText? = null
        /**
         * Reassigned on every bind; setObservers dereferences it with !!, so it must be set before
         * observers are registered.
         */
        var lifecycleOwner: LifecycleOwner? = null
        /**
         * Last picked address; cleared when a new search is scheduled or when an empty selection
         * is recorded.
         */
        private var searchedAddress: PropertyAddress? = null
        /**
         * Text that last started a search or came from a selection. The watcher compares against
         * it ignoring case, so retyping the same text in another case does not schedule another
         * search.
         */
        private var searchedText: String = ""
        /**
         * Created without a Looper argument, so it posts to the Looper of the thread that builds
         * the module; it is used only for the delayed search.
         */
        private var searchHandler = Handler()
        private var searchAddressWatcher: DataChangeTextWatcher? = null
        /**
         * Item picked in the autocomplete popup, held until the popup hides so its full address
         * can be written back; every new query clears it.
         */
        private var autoCompleteTableItemData: PropertyAddress? = null

        private var icvStreetAddress: ItemContentView? = null
        /**
         * Autocomplete built by the latest bind, kept so the next bind can detach it from the
         * input.
         */
        private var autocomplete: Autocomplete<PropertyAddress>? = null
        /**
         * Assigned at the start of bindData; observer and search calls before the first bind would
         * throw.
         */
        private lateinit var serviceViewModel: ServiceViewModel

        /**
         * This method is called when the search icon of the street address field is clicked
         * @param view Relevant view
         */
        private fun onStreetAddressIconClicked(view: View?) {
            // The check runs only while an activity is bound. For example, a cleaned text of 5
            // characters shows the minimum-length dialog, and 7 characters writes the cleaned text
            // back into the field.
            if (activity != null
            ) {
                if (isEmptyString(icvStreetAddress?.getRawText().clean()) || icvStreetAddress?.getRawText()
                        .clean().length < 6
                ) {
                    val errText =
                        Utility.getLabelText(R.string.Minimum_6_character)
                    SCMAlertDialog.showDialog(errText, activity!!)
                } else {
                    icvStreetAddress?.setText(icvStreetAddress?.getRawText().clean())


                }

            }


        }

        /**
         * Adds the watcher only when one has been assigned, and removeTextWatcher likewise does
         * nothing without one; both use !! on icvStreetAddress, so bindViews must have run first.
         */
        private fun addTextWatcher() {
            if (searchAddressWatcher != null)
                icvStreetAddress!!.addTextChangedListener(searchAddressWatcher!!)
        }

        private fun removeTextWatcher() {
            if (searchAddressWatcher != null) {
                icvStreetAddress!!.removeTextChangedListener(searchAddressWatcher!!)
            }
        }

        private fun setListenerOnWidgets() {
        }


        /**
         * Reacts to edits in two ways: it schedules a debounced search only when the text differs
         * from searchedText ignoring case, and it always stores the typed text, with no address,
         * in the saved response. It reads and writes the module's private searchedText, which
         * Kotlin allows from a nested class.
         */
        class DataChangeTextWatcher(
            private val registrationData: RegistrationData,
            val itemContentView: ItemContentView, val module: MyAdapterDelegateModule
        ) : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { // nothing to implement
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { // nothing to implement
            }

            override fun afterTextChanged(edi: Editable?) {
                val editable = edi?.toString() ?: ""
                // For example, with searchedText "Main St", typing "main st" schedules nothing,
                // but "Main Sq" updates searchedText and restarts the delay.
                if (!module.searchedText.equals(editable, ignoreCase = true)) {
                    module.searchedText = editable
                    // The parentheses resolve to the searchHandler function and not to the Handler
                    // field of the same name, because Handler has no invoke operator.
                    module.searchHandler()
                }
                //set entered text
                val autocompleteServiceAddSavedResponse =
                    (itemContentView.tag as ModuleData).autocompleteServiceAddSavedResponse
                autocompleteServiceAddSavedResponse.enteredText = itemContentView.getRawText()
                    .toString()
                // Any typed edit drops a previously chosen address, so only the free text is kept
                // until a new selection is made.
                autocompleteServiceAddSavedResponse.propertyAddress = null
                // The getter derives the response from data on each access, so the edits above
                // persist only through this write of its JSON.
                registrationData.setSavedResponse(
                    registrationData.id,
                    autocompleteServiceAddSavedResponse.jsonObject.toString()
                )
            }
        }


        fun bindData(
            view: View,
            dataModel: MyAdapterDelegateModule.ModuleData
        ) {
            val registrationData: RegistrationData = dataModel.data
            lifecycleOwner = dataModel.lifecycleOwner
            activity = dataModel.activity
            // The view model and lifecycle owner are stored before bindViews, because bindViews
            // ends by re-registering observers that use both.
            serviceViewModel = dataModel.viewModel

            bindViews(view)

            // The tag must hold this row's ModuleData before the watcher, setSelectedAddress or
            // the autocomplete policy read it.
            icvStreetAddress?.tag = dataModel
            val fullAddress = dataModel.autocompleteServiceAddSavedResponse.propertyAddress?.fullAddress
            // A saved full address such as "5 High St, Town" wins; when it is null or empty, the
            // raw entered text is restored instead.
            var text = if (fullAddress == null || isEmptyString(fullAddress)
            ) dataModel.autocompleteServiceAddSavedResponse.enteredText else fullAddress
            // The text is set before addTextWatcher, so restoring saved text does not reach the
            // watcher.
            icvStreetAddress?.setText(text)
            addTextWatcher()

            setUpAutoEachComplete(icvStreetAddress, dataModel)
            icvStreetAddress?.setHint(registrationData.label)
            // Assumes getValidations() is non-empty and that its first entry is a Validation; that
            // entry's baseRules are added to the field.
            registrationData.registrationValidation?.let {
                icvStreetAddress?.addValidationRules((registrationData.getValidations()[0] as Validation).baseRules)
            }

            registrationData.registrationValidation?.let {
                // Validates at once when the form asks for it, so errors show as soon as the row
                // binds.
                if (it.needValidationCheck) {
                    val validator = Validator.createValidator(view.context)
                    validator.validate(icvStreetAddress!!.getValidation())
                }
            }
            dataModel.autocompleteServiceAddSavedResponse
            // Pressing the end icon runs the minimum-length check in onStreetAddressIconClicked.
            icvStreetAddress?.setEndIconClickListener {
                onStreetAddressIconClicked(it)
            }
        }


        fun bindViews(view: View) {

            inflatedView = view


            rcvAddressList = view.findViewById(R.id.rcvAddressList)
            pbIndicator = inflatedView?.findViewById(R.id.pbIndicator)
            eltStreetAddress = inflatedView?.findViewById(R.id.eltStreetAddress)

            // The ItemContentView is cached on the edit text's tag, so a recycled view reuses its
            // wrapper, and a new one is created only when none is cached.
            icvStreetAddress =
                eltStreetAddress?.getTag(R.id.tag_item_content_view) as? ItemContentView

            if (icvStreetAddress == null)
                icvStreetAddress = ItemContentView(eltStreetAddress?.context!!, eltStreetAddress!!)

            // The wrapper is reset and reconfigured on every bind: plain text input, a search font
            // icon and a rule that rejects an empty address.
            icvStreetAddress!!.reset().setInputType(InputType.TYPE_CLASS_TEXT)
                .setEndIconSCMFont(
                    Utility.getResourceString(R.string.scm_search_icon),
                    iconSize = SCMUIUtils.getDimen(R.dimen.textSize_22sp)
                ).addValidationRule(
                    NotEmptyRule("Please enter Service Address.")
                )
            eltStreetAddress?.setTag(R.id.tag_item_content_view, icvStreetAddress)

            // Observers are removed before being added, so a rebind leaves a single registration
            // of each instead of stacking them.
            setUpRecycleView()
            removeObservers()
            setObservers()

        }

        override fun cleanUp() {

        }

        /**
         * Inflates without attaching to the parent, leaving attachment to the RecyclerView.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.cell_dynamic_form_autocomplete, group, false
            )
        }

        /**
         * As a data class, its equality and hash code compare all five constructor properties,
         * including the activity and the view model.
         */
        data class ModuleData(
            var data: RegistrationData,
            var activity: BaseActivity,
            var viewModel: ServiceViewModel,
            var lifecycleOwner: LifecycleOwner,
            var selectionCallBackListener: PropertySelectionCallback? = null
        ) : AdapterDelegateModuleItem {

            /**
             * Not stored: each access derives the response from data through Utility, so callers
             * keep it in a local, edit it and write its JSON back through setSavedResponse.
             */
            val autocompleteServiceAddSavedResponse: AutocompleteServiceAddressSavedResponse
                get() {
                    return Utility.getDynamicFormAutocompleteServiceAddSavedResponse(
                        data
                    )
                }
        }

        /**
         * Observer for the addresses found by the property search
         */
        private val propertyObserver =
            Observer<ArrayList<PropertyAddress>> { onPropertyAddressesChanged(it) }

        /**
         * Each result list gets a new PropertyAddressAdapter and makes the list visible, even when
         * the list is empty; clicking an item hides the list and selects that address.
         */
        private fun populateAddressInToList(propertyAddressList: ArrayList<PropertyAddress>) {
            rcvAddressList?.visibility = View.VISIBLE
            rcvAddressList?.let {
                it.adapter = PropertyAddressAdapter(
                    it.context, propertyAddressList,
                    object : PropertyAddressAdapter.OnItemClickListener {
                        override fun onItemClick(address: PropertyAddress) {
                            rcvAddressList?.visibility = View.GONE
                            setSelectedAddress(address)
                        }
                    })
            }
        }

        /**
         * This method is used to set the selected address
         * @param propertyAddress address data
         */
        private fun setSelectedAddress(propertyAddress: PropertyAddress?, s: String = "") {
            // Non-null means a real selection: the field text, the saved response and the callback
            // are all updated.
            if (propertyAddress != null) {
                searchedAddress = propertyAddress
                // The watcher, if any, is detached around the programmatic setText so it is not
                // handled as typing, and searchedText is set to the full address first to match
                // the new text.
                removeTextWatcher()
                // setText runs between enabling and disabling copy-paste, leaving the field with
                // copy-paste disabled after a selection.
                icvStreetAddress?.enableCopyPaste()
                searchedText = propertyAddress.fullAddress
                icvStreetAddress!!.setText(propertyAddress.fullAddress)
                icvStreetAddress?.disableCopyPaste()


                val moduleData = (icvStreetAddress?.tag as ModuleData)
                val autocompleteServiceAddSavedResponse =
                    moduleData.autocompleteServiceAddSavedResponse
                // The saved response keeps both the field's raw text and the chosen address, then
                // goes to the RegistrationData as JSON.
                autocompleteServiceAddSavedResponse.enteredText =
                    icvStreetAddress?.getRawText().toString()
                autocompleteServiceAddSavedResponse.propertyAddress = propertyAddress


                moduleData.data.setSavedResponse(
                    moduleData.data.id, autocompleteServiceAddSavedResponse.jsonObject.toString()
                )


                // The optional listener is told only after the selection is saved.
                moduleData.selectionCallBackListener?.onPropertyClicked(
                    propertyAddress
                )

                addTextWatcher()
            } else {
                // The null branch records free text, and only when a ModuleData is bound to the
                // field.
                if (icvStreetAddress?.tag is ModuleData) {
                    searchedAddress = propertyAddress
                    removeTextWatcher()
                    val moduleData = (icvStreetAddress?.tag as ModuleData)
                    val autocompleteServiceAddSavedResponse =
                        moduleData.autocompleteServiceAddSavedResponse

                    // The comparison is case-sensitive. For example, stored "12 Main" and s "12
                    // main" cause a write that clears the address, while equal strings skip the
                    // write.
                    if (!s.equals(
                            autocompleteServiceAddSavedResponse.enteredText,
                            ignoreCase = false
                        )
                    ) {
                        autocompleteServiceAddSavedResponse.enteredText = s
                        autocompleteServiceAddSavedResponse.propertyAddress = null
                        moduleData.data.setSavedResponse(
                            moduleData.data.id,
                            autocompleteServiceAddSavedResponse.jsonObject.toString()
                        )
                    }


                    addTextWatcher()
                }
            }
        }

        /**
         * Removal works because both observers are fields, so these are the same instances that
         * setObservers registered.
         */
        private fun removeObservers() {
            serviceViewModel.propertyAddressAsLiveData.removeObserver(propertyObserver)
            serviceViewModel.errorObserver.removeObserver(errorObserver)
        }

        /**
         * Both observers follow the bound lifecycle owner, which must already be set because of
         * the !! dereference.
         */
        fun setObservers() {
            serviceViewModel.propertyAddressAsLiveData.observe(
                lifecycleOwner!!,
                propertyObserver
            )
            serviceViewModel.errorObserver.observe(
                lifecycleOwner!!,
                errorObserver
            )
        }

        /**
         * Hides the progress indicator and shows the found addresses
         */
        private fun onPropertyAddressesChanged(propertyAddressList: ArrayList<PropertyAddress>) {
            // Results hide the progress indicator and the keyboard before the list is filled.
            pbIndicator?.visibility = View.GONE
            rcvAddressList?.hideKeyboard()
            populateAddressInToList(propertyAddressList)
        }

        /**
         * Hides the progress indicator when the address search fails
         */
        private val errorObserver = Observer<ErrorObserver> { onErrorReceived(it) }

        private fun onErrorReceived(error: ErrorObserver) {
            // Only errors from this exact, case-sensitive request tag hide the indicator; other
            // errors leave it unchanged.
            if (error.requestTag.equals("GET_PREMISE_IDS_BY_ADDRESS", ignoreCase = false)) {
                pbIndicator?.visibility = View.GONE
            }
        }

        /**
         * Searches properties for the entered text once it has at least 3 characters
         */
        private fun searchAddress() {
            // Searches only non-empty text of at least 3 characters. For example, "12" does
            // nothing and "12 M" shows progress and calls searchProperty, whose results arrive
            // through propertyObserver.
            val rawText = icvStreetAddress?.getRawText()
            if (rawText.isNonEmptyString()
            ) {
                if (rawText!!.length >= 3
                ) {
                    pbIndicator?.visibility = View.VISIBLE
                    serviceViewModel.searchProperty(rawText)
                }
            }
        }

        private fun searchHandler() {
            // Each call cancels every pending message on this handler, so only the last edit in a
            // burst searches. For example, edits at 0 ms and 600 ms produce one search at 1600 ms,
            // with progress shown while waiting.
            searchedAddress = null
            searchHandler.removeCallbacksAndMessages(null)
            pbIndicator?.visibility = View.VISIBLE
            searchHandler.postDelayed(
                {
                    onSearchDelayElapsed()
                }, 1000L
            )

        }

        /**
         * This method is called when the search address data is modified after delay of 1000 ms
         */
        private fun onSearchDelayElapsed() {
            // Progress is hidden first and shown again only if searchAddress starts a request, so
            // text under 3 characters ends with the indicator hidden.
            pbIndicator?.visibility = View.GONE
            searchAddress()
        }

        /**
         * This method is used to set up auto complete text view
         * @param itemContentView ItemContentView
         * @param dataModel data model
         */

        private fun setUpAutoEachComplete(
            itemContentView: ItemContentView?,
            dataModel: ModuleData
        ) {

            // Gives the popup a white background.
            val backgroundDrawable = ColorDrawable(Color.WHITE)

            // The presenter receives the activity, the shared progress indicator and the row's
            // data.
            val presenter = SFAutoCompletePresenter(
                context = dataModel.activity,
                pbIndicator = pbIndicator,
                data = dataModel.data
            )

            val callback = object :
                AutocompleteCallback<PropertyAddress> {
                // A clicked item is kept as pending and then applied through setSelectedAddress.
                override fun onPopupItemClicked(
                    editable: Editable,
                    item: PropertyAddress
                ): Boolean {
                    autoCompleteTableItemData = item
                    setSelectedAddress(item)
                    return true
                }

                // When the popup closes with an item still pending, its full address is written
                // into the field again and the pending item is cleared.
                override fun onPopupVisibilityChanged(shown: Boolean) {
                    if (!shown && autoCompleteTableItemData != null) {
                        itemContentView?.setText(autoCompleteTableItemData?.fullAddress)
                        autoCompleteTableItemData = null
                    }
                }

            }

            itemContentView?.let {
                // The previous bind's autocomplete stops listening, so a rebind does not stack popups.
                autocomplete?.let { old -> it.inputEditText.removeTextChangedListener(old) }
                autocomplete = Autocomplete.on<PropertyAddress>(
                    it.inputEditText
                ).with(backgroundDrawable).with(presenter).with(callback).with(object :
                    AutocompletePolicyImpl() {
                    // Every query clears the pending item and records the cleaned text as a free
                    // entry with no address, then uses the whole text as the query.
                    override fun getQuery(text: Spannable): CharSequence {
                        autoCompleteTableItemData = null
                        setSelectedAddress(autoCompleteTableItemData, text.toString().clean())
                        return text
                    }

                    // Empty text records an empty entry, and the popup is shown only for non-empty
                    // text.
                    override fun shouldShowPopup(text: Spannable, cursorPos: Int): Boolean {
                        if (text.isEmpty()) {
                            setSelectedAddress(null, "")
                        }
                        return text.isNotEmpty()
                    }


                }).build()
            }
        }

        /**
         * Prepares the result list with a fixed size, a vertical LinearLayoutManager and the
         * default item animator.
         */
        private fun setUpRecycleView() {
            rcvAddressList?.setHasFixedSize(true)
            rcvAddressList?.let { it.layoutManager = LinearLayoutManager(it.context) }
            rcvAddressList?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
            // Removes the last decoration before adding spacing. For example, a rebind that finds
            // a count of 1 removes it and adds one, so the count stays at 1 instead of growing.
            if ((rcvAddressList?.itemDecorationCount ?: 0) > 0)
                rcvAddressList?.let { it.removeItemDecorationAt(it.itemDecorationCount - 1) }

            rcvAddressList?.addItemDecoration(
                SpaceItemDecorator(
                    SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)
                )
            )

        }
    }


}
