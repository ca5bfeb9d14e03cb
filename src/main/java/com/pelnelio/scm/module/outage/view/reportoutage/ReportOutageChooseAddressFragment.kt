/*
 * Shows a list of addresses for an outage report, lets the user pick one and hands the choice back
 * through setResultAndFinish. The list arrives as a Serializable under ADDRESS_LIST_KEY, and
 * onViewCreated reads it before building the list view and its adapter. When Done is tapped, the
 * adapter's selectedItem is checked: an OTHER_ADDRESS entry must pass its own validation, while
 * any other non-null entry is accepted. A valid choice is put into an intent with RESULT_OK. An
 * invalid or missing choice rebinds the list and leaves the screen open.
 */
package com.pelnelio.scm.module.outage.view.reportoutage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.RcvMoveToPosition
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.ReportOutageChooseAddressBinding
import com.pelnelio.scm.module.common.model.BaseValidationModel
import com.pelnelio.scm.module.outage.model.ReportOutageAddress

class ReportOutageChooseAddressFragment : BaseFragment() {
    lateinit var binding: ReportOutageChooseAddressBinding
    /**
     * Stays null if the bundle lacks the key or holds another type, and then setUpListAdapter sets
     * no adapter, so Done always fails validation.
     */
    private var addressList: ArrayList<ReportOutageAddress>? = null

    companion object {
        const val ADDRESS_LIST_KEY = "ADDRESS_LIST_KEY"
        const val TAG_NAME = "ReportOutageChooseAddressFragment"

        fun newInstance(arguments: Bundle?): ReportOutageChooseAddressFragment {
            val fragment = ReportOutageChooseAddressFragment()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Pairs with initArguments, which reads the same key back with a safe cast; a null list is
         * stored as null and leads to an empty screen.
         */
        fun getBundleArguments(addressList: ArrayList<ReportOutageAddress>?): Bundle {
            return Bundle().apply {
                putSerializable(ADDRESS_LIST_KEY, addressList)
            }
        }
    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_selectAccount))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReportOutageChooseAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // addressList must be filled here before setUpListAdapter reads it; calling these steps in
        // another order would leave the list without an adapter.
        initArguments()
        setHideShowView()
        setTextToWidgets()
        setUpRecycleView()
        setUpListAdapter()
        setListenerOnWidgets()
        applyAccessibilityOnView()
    }

    /**
     * Runs after the adapter is set, so focus and the accessibility event land on the populated
     * list.
     */
    private fun applyAccessibilityOnView() {
        binding.rcvAddressList.apply {
            requestFocus()
            Utility.sendAccessibilityEvent(this)
        }
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext.text = Utility.getLabelText(R.string.ML_Common_Done)
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext.setOnClickListener { findSelectedAddressAndSubmit() }
    }

    private fun setHideShowView() {
        // Only the Done button is offered on this screen.
        binding.bottomCTA.btnCancel.visibility = View.GONE
    }

    private fun setUpListAdapter() {
        addressList?.let { list ->
            binding.rcvAddressList.adapter = ChooseAddressAdapter(requireActivity(), list,
                object : RcvMoveToPosition {
                    override fun scrollToPosition(position: Int) {
                        // Posting delays the scroll until the work already queued on the UI thread
                        // has run, such as the adapter's own update.
                        binding.rcvAddressList.post { binding.rcvAddressList.smoothScrollToPosition(position) }
                    }
                })
        }
    }

    private fun setUpRecycleView() {
        binding.rcvAddressList.setHasFixedSize(true)
        binding.rcvAddressList.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvAddressList)
        binding.rcvAddressList.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)))
    }

    private fun initArguments() {
        if (arguments != null) {
            // The as? cast gives null instead of throwing when the stored value is not an
            // ArrayList; the element type is not checked at runtime.
            addressList = arguments?.getSerializable(ADDRESS_LIST_KEY) as? ArrayList<ReportOutageAddress>
        }
    }

    private fun findSelectedAddressAndSubmit() {
        // Null when no adapter was set or when the adapter reports no selection.
        val selectedAddress = (binding.rcvAddressList.adapter as? ChooseAddressAdapter)?.selectedItem
        if (isValidInput(selectedAddress)) {
            val intent = Intent().apply {
                // The receiver must read the result under this same literal key.
                putExtra("SELECTED_ITEM_KEY", selectedAddress)
            }
            setResultAndFinish(Activity.RESULT_OK, intent)
        } else {
            // The screen does not finish; every row is rebound and the user stays on the list.
            binding.rcvAddressList?.adapter?.notifyDataSetChanged()
        }
    }

    private fun isValidInput(selectedAddress: ReportOutageAddress?): Boolean {
        if (selectedAddress == null) {
            return false
        }
        // For example, an OTHER_ADDRESS entry whose address is not a BaseValidationModel is
        // rejected, while any other type is accepted as soon as it is non-null.
        if (selectedAddress.addressType == ReportOutageAddress.OTHER_ADDRESS){
            return isOtherAddressValid(selectedAddress)
        }
        return true
    }

    // A manually entered address is only accepted when its own validation passes.
    private fun isOtherAddressValid(selectedAddress: ReportOutageAddress?): Boolean {
        val address = selectedAddress?.address
        // A null address or one of any other type fails; only a BaseValidationModel gets to run
        // isValid.
        return (address is BaseValidationModel && address.isValid(binding.rcvAddressList.getContext()))
    }
}
