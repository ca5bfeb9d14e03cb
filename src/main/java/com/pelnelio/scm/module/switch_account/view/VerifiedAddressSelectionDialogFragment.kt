/*
 * Shows a full-screen dialog that lists candidate verified addresses for a mailing address, lets
 * the user pick one, and sends the pick along with the mailing address fields to
 * ServiceAccountViewModel for validation. Arguments read in onViewCreated fill verifiedAddresses,
 * and setupAdapter turns that list into RecyclerView rows driven by addressDelegate. Row callbacks
 * update selectedAddress or start validation directly. Validation results come back through the
 * observers: a single result with an empty selectedLine goes to the listener and closes the
 * dialog, while any other non-empty result replaces the list and rebuilds the adapter. The
 * listener is resolved in onAttach, with a parent fragment taking precedence over the host
 * activity.
 */
package com.pelnelio.scm.module.switch_account.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.databinding.VerifiedAddressSelectionDialogBinding
import com.pelnelio.scm.module.switch_account.adapterdelegate.VerifiedAddressItemAdapterDelegate
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel

class VerifiedAddressSelectionDialogFragment : BaseDialogFragment() {
    companion object {
        const val TAG_NAME = "VerifiedAddressSelectionDialogFragment"
        private const val KEY_MAILING_ADDRESS = "com.pelnelio.scm.NEW_MAILING_ADDRESS"
        private const val KEY_VERIFIED_ADDRESS = "com.pelnelio.scm.VERIFIED_ADDRESS"

        /**
         * Packs both inputs as serializable fragment arguments, which the framework restores on
         * recreation; initArguments reads them back under the same keys.
         */
        fun newInstance(
            mailingAddress: MailingAddress,
            verifiedAddresses: ArrayList<VerifiedAddress>
        ): VerifiedAddressSelectionDialogFragment {
            val fragment = VerifiedAddressSelectionDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_MAILING_ADDRESS, mailingAddress)
            bundle.putSerializable(KEY_VERIFIED_ADDRESS, verifiedAddresses)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var viewModel: ServiceAccountViewModel
    lateinit var binding: VerifiedAddressSelectionDialogBinding
    var verifiedAddressListener: VerifiedAddressListener? = null
    /**
     * Holds the current row choice and stays null until a row is checked; Save shows an alert
     * instead of validating while it is null.
     */
    var selectedAddress: VerifiedAddress? = null
    private val verifiedAddresses: ArrayList<VerifiedAddress> = arrayListOf()
    private var mailingAddress: MailingAddress? = null
    /**
     * Built lazily on its first use in setupAdapter, so it starts with whatever selectedAddress
     * holds at that moment and later picks up changes from onAddressChecked. The same instance is
     * reused across adapter rebuilds, so its selection carries over to new suggestion lists.
     */
    internal val addressDelegate: VerifiedAddressItemAdapterDelegate by lazy {
        VerifiedAddressItemAdapterDelegate(addressCallbacks, selectedAddress)
    }

    /**
     * Lazy because the callbacks refer to addressDelegate and binding, and the delegate itself is
     * constructed with these callbacks; deferring both avoids touching either during construction.
     */
    private val addressCallbacks: VerifiedAddressItemAdapterDelegate.VerifiedAddressListener by lazy {
        object : VerifiedAddressItemAdapterDelegate.VerifiedAddressListener {
            /**
             * Records the choice here and in the delegate, then redraws every row so the whole
             * list reflects the new selection.
             */
            override fun onAddressChecked(address: VerifiedAddress) {
                selectedAddress = address
                addressDelegate.selectedAddress = address
                binding.rcvAddressSuggestion?.adapter?.notifyDataSetChanged()
            }

            override fun onAddressSelected(address: VerifiedAddress, streetNumber: String) {
                validateDQMAddress(address, streetNumber)
            }
        }
    }

    /**
     * Does nothing when no mailing address argument was read; otherwise it shows the loader, which
     * both observers hide. The mailing address fields are sent with the suggestion's selectedLine,
     * and non-empty entered data is appended after a comma: a line "A" with entered data "5" sends
     * "A,5", while empty entered data sends just "A".
     */
    internal fun validateDQMAddress(address: VerifiedAddress, enteredData: String) {
        mailingAddress?.run {
            showLoader()
            viewModel.validateDQMAddress(
                addressType.parseInt(),
                streetNumber,
                pOBox,
                apartmentNumber,
                street,
                city,
                stateCode,
                countryCode,
                zipCode,
                address.selectedLine.let {
                    if (enteredData.isNonEmptyString()) {
                        "$it,$enteredData"
                    } else {
                        it
                    }
                }
            )
        }
    }

    /**
     * Replaces the fragment's default creation extras with an empty set, so
     * ViewModelProvider(this) receives none of the entries the fragment would otherwise supply.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
    }

    /**
     * The parent fragment is checked first, so it wins when both it and the activity implement the
     * interface. If neither does, the listener stays null and the safe call in
     * sendVerifiedAddressBack sends nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is VerifiedAddressListener) {
            verifiedAddressListener = parentFragment as VerifiedAddressListener
        } else if (context is VerifiedAddressListener) {
            verifiedAddressListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VerifiedAddressSelectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets the size in onStart, once the dialog window exists, so the dialog fills the screen
     * instead of wrapping its content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Arguments must be loaded before setupAdapter, because the adapter's rows are built from
     * verifiedAddresses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
        setupAdapter()
    }

    private fun initViews(view: View) {
        val data = ToolbarUtils
            .ToolbarData(view.context)
            .setLeftIconText(
                GlobalAccess
                    .getGlobalAppContext()
                    .getString(R.string.scm_arrow_left),
                View.OnClickListener {
                    dismissAllowingStateLoss()
                },
                1,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText("Edit Mailing Address")
            .setToolBarAccessibilityText("Edit Mailing Address")
        ToolbarUtils.manageToolbarInsideView(
            context as Activity,
            data,
            view
        )

        binding.rcvAddressSuggestion?.apply {
            layoutManager = LinearLayoutManager(this@VerifiedAddressSelectionDialogFragment.context)
        }
    }

    /**
     * Each key is read only if present. A missing mailing address leaves validateDQMAddress inert,
     * and a missing list leaves verifiedAddresses empty.
     */
    private fun initArguments() {
        if (arguments?.containsKey(KEY_MAILING_ADDRESS) == true) {
            mailingAddress = requireArguments().getSerializable(KEY_MAILING_ADDRESS) as? MailingAddress
        }

        if (arguments?.containsKey(KEY_VERIFIED_ADDRESS) == true) {
            val list = requireArguments().getSerializable(KEY_VERIFIED_ADDRESS) as ArrayList<VerifiedAddress>
            verifiedAddresses.clear()
            verifiedAddresses.addAll(list)
        }
    }

    /**
     * Save branches on selectedAddress: with none selected it shows an alert, a selection that
     * passes isValid is validated with its enteredData, and any other selection only redraws the
     * list.
     */
    private fun setListenerOnWidgets(view: View) {
        view.findViewById<View>(R.id.btnCancel)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.btnSave)?.setOnClickListener {
            val address = selectedAddress
            if (address == null) {
                activity?.let { SCMAlertDialog.showDialog("Please select address.", it) }
            } else if (address.isValid(requireContext())) {
                validateDQMAddress(address, address.enteredData)
            } else {
                binding.rcvAddressSuggestion?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Empty results only hide the loader and leave the current list showing. For example, one
     * result with an empty selectedLine is returned straight away, while one result that has a
     * line, or two or more results, replace the suggestions.
     */
    override fun setObservers() {
        viewModel.getVerifiedAddressResultAsLiveData().observe(this) {
            hideLoader()
            if (it.isNotEmpty()) {
                // A single result without a selectable line is returned directly
                if (it.size == 1) {
                    if (it.first().selectedLine.isEmptyString()) {
                        sendVerifiedAddressBack(it.first())
                    } else {
                        showAddressSuggestions(it)
                    }
                } else {
                    showAddressSuggestions(it)
                }
            }
        }

        // On an error the loader is hidden and the error message appears in an alert; the dialog
        // stays open on the current list.
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            val errorMsg = it.message
            SCMAlertDialog.showDialog(errorMsg, requireActivity())
        }
    }

    /**
     * Passes an empty string as the street number, then closes the dialog.
     */
    private fun sendVerifiedAddressBack(address: VerifiedAddress) {
        verifiedAddressListener?.onVerifiedAddressSelected(address, "")
        dismissAllowingStateLoss()
    }

    /**
     * Builds a fresh adapter on each call and registers addressDelegate under key 3. Because the
     * same delegate instance is reused, its selectedAddress persists across rebuilds.
     */
    private fun setupAdapter() {
        val items: ArrayList<AdapterDelegateModuleItem> = arrayListOf()
        verifiedAddresses.forEach { address ->
            items.add(VerifiedAddressItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(address))
        }
        val mAdapterDelegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        mAdapterDelegatesManager.addDelegate(
            3,
            addressDelegate
        )
        val adapter = BasicRecyclerViewAdapter(items, mAdapterDelegatesManager)
        binding.rcvAddressSuggestion?.setAdapter(adapter)
    }

    /**
     * Replaces the list rather than appending to it, so a new result set fully supersedes the
     * earlier suggestions before the adapter is rebuilt.
     */
    private fun showAddressSuggestions(it: ArrayList<VerifiedAddress>) {
        verifiedAddresses.clear()
        verifiedAddresses.addAll(it)
        setupAdapter()
    }

    /**
     * Implemented by the parent fragment or the host activity, as resolved in onAttach; of its two
     * methods, this class calls only onVerifiedAddressSelected.
     */
    interface VerifiedAddressListener {
        fun onVerifiedAddressSelected(address: VerifiedAddress, streetNumber: String)
        fun onSkipAddressVerification()
    }
}
