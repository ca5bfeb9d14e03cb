/*
 * Lists payment locations sorted by vendor name and reports the user's pick to a selection
 * callback. onAttach looks for that callback on the parent fragment first, then on the host
 * context. onViewCreated reads and sorts the argument list, configures the RecyclerView, then
 * calls refreshData, which wraps each location in a module item and installs a fresh adapter. A
 * single lazy delegate renders the rows and remembers the selected location. Clicking a row
 * forwards the location to the callback, marks it selected and redraws the list.
 */
package com.pelnelio.scm.module.billing.view.payment_location

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.PaymentLocationListFragmentBinding
import com.pelnelio.scm.module.billing.model.PaymentLocation
import com.pelnelio.scm.module.billing.view.adapterdeligates.PaymentLocationListAdapterDelegate

import java.util.ArrayList

class PaymentLocationListFragment : BaseFragment(), PaymentLocationDataCallback{

    private lateinit var binding: PaymentLocationListFragmentBinding

    /**
     * Sorted in place from the arguments; updatePaymentLocationData can later swap in another
     * list.
     */
    private var locations: ArrayList<PaymentLocation>? = null

    /**
     * Stays null when neither the parent fragment nor the context implements the interface; every
     * use is null-safe, so selections then go unreported.
     */
    private var locationSelectionCallback: PaymentLocationSelectionCallback? = null

    private fun initArguments() {
        locations = arguments?.getParcelableArrayList(EXTRA_PAYMENT_LOCATION)
        // sortedBy returns a new list, for example vendors "Zeta","Alpha" become "Alpha","Zeta",
        // and it must be taken before the clear below empties the original.
        val sortedLocations = locations?.sortedBy {
            it.vendorName
        }

        // Copying the sorted items back keeps the same ArrayList instance that came from the
        // arguments, now in vendor order.
        locations?.run {
            clear()
            sortedLocations?.let { addAll(it) }
        }
    }

    private fun setListenerOnWidgets() {

    }

    private fun setUpListAdapter(locations: ArrayList<PaymentLocation>?) {
        // The selection is re-read from the callback on every rebind, because the lazy delegate
        // only captured it once, when it was created.
        locationDelegate.selectedLocation=locationSelectionCallback?.getSelectedPaymentLocation()
        // A null list leaves whatever adapter is already set untouched.
        locations?.run {
            val list = arrayListOf<AdapterDelegateModuleItem>()
            this.forEach {
               list.add(PaymentLocationListAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }

            // Each call builds a new adapter and delegate manager, but both share the one
            // locationDelegate instance, so the selected state survives rebinding.
            binding.rcvLocationList?.adapter = BasicRecyclerViewAdapter(list, getDelegateManagerList())
        } ?: return
    }

    private fun setUpRecycleView() {
        binding.rcvLocationList?.run {
            setHasFixedSize(true)
        }
        // The default LinearLayoutManager is vertical, and that orientation is passed to the 16dp
        // spacing decorator.
        val layoutManager = LinearLayoutManager(context)
        binding.rcvLocationList?.run {
            this.layoutManager = layoutManager
        }
        binding.rcvLocationList?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvLocationList?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(R.dimen.margin_16dp),
                layoutManager.orientation
            )
        )
    }


    override fun setObservers() {
    }

    override fun initViewModel() {
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    companion object {

        const val TAG_NAME = "PaymentLocationListFragment"

        /**
         * View type id under which locationDelegate is registered in the delegate manager.
         */
        const  val LIST_VIEW_TYPE=1

        private const val EXTRA_PAYMENT_LOCATION = "EXTRA_PAYMENT_LOCATION"

        /**
         * Writes under the same key that initArguments reads; a null list reads back as null and
         * leaves the RecyclerView without an adapter.
         */
        fun getBundle(locations: ArrayList<PaymentLocation>?): Bundle {
            return Bundle().apply {
                putParcelableArrayList(
                    EXTRA_PAYMENT_LOCATION,
                    locations
                )
            }
        }

        fun newInstance(bundle: Bundle?): PaymentLocationListFragment {
            val fragment = PaymentLocationListFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so it wins over an activity that also implements
        // the callback.
        if (parentFragment is PaymentLocationSelectionCallback) {
            locationSelectionCallback = parentFragment as PaymentLocationSelectionCallback
        } else if (context is PaymentLocationSelectionCallback) {
            locationSelectionCallback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentLocationListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        setListenerOnWidgets()
        setUpRecycleView()
        refreshData()
    }

    /**
     * Rebuilds the adapter from whatever list is currently held, including one set by
     * updatePaymentLocationData.
     */
    override fun refreshData() {
        setUpListAdapter(locations)
    }

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        delegatesManager.addDelegate(LIST_VIEW_TYPE, locationDelegate)
        return delegatesManager
    }

    /**
     * Created on first access in setUpListAdapter, which comes after onAttach, so the callback and
     * its initial selection are already available.
     */
    private val locationDelegate: PaymentLocationListAdapterDelegate by lazy {
        PaymentLocationListAdapterDelegate(object : PaymentLocationListAdapterDelegate.PaymentLocationItemCallback {
            override fun onItemClick(location: PaymentLocation) {
                // The callback is told first, then the delegate records the selection, and
                // notifyDataSetChanged redraws every row so the marked item moves.
                locationSelectionCallback?.onPaymentLocationSelected(location)
                locationDelegate.selectedLocation=location
                binding.rcvLocationList?.adapter?.notifyDataSetChanged()
            }

        }, locationSelectionCallback?.getSelectedPaymentLocation())
    }

    /**
     * Only stores the reference; it neither sorts nor redraws until refreshData runs.
     */
    override fun updatePaymentLocationData(locations: ArrayList<PaymentLocation>?) {
        this.locations = locations
    }


}
