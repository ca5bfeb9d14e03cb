/*
 * Displays a list of credit history records handed in through the fragment arguments, and lets the
 * user open one in a detail screen. A caller builds the Bundle with getArguments and passes it to
 * newInstance. onViewCreated then reads the parcelable list back with initArguments, and only
 * afterwards builds the RecyclerView, because setupRecyclerView reads billHistoryData. Each record
 * is wrapped as a module item for the shared delegate adapter, and a tap is routed through the
 * base fragment's navigation listener.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentPippHistoryListBinding
import com.pelnelio.scm.module.billing.model.BillCreditHistoryData
import com.pelnelio.scm.module.billing.view.adapterdeligates.BillingCreditHistoryItemAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.BillingCreditHistoryItemListener

class PippHistoryListFragment : BaseFragment() {

    private lateinit var binding: FragmentPippHistoryListBinding
    /**
     * Stays null when no arguments or no list were supplied; setupRecyclerView treats that the
     * same as an empty list.
     */
    private var billHistoryData: ArrayList<BillCreditHistoryData>? = null
    /**
     * One module item per record, in the order received, used as the adapter's item list.
     */
    private val historyItems = ArrayList<AdapterDelegateModuleItem>()

    companion object {
        val TAG_NAME = "PippHistoryListFragment"
        val EXTRA_LIST_DATA = "EXTRA_LIST_DATA"
        // A null bundle leaves arguments unset, so initArguments gets null and the screen shows
        // the no-data text.
        fun newInstance(bundle: Bundle?) = PippHistoryListFragment().apply {
            bundle?.let {
                this.arguments = bundle
            }
        }

        // Pairs with initArguments: both use EXTRA_LIST_DATA, so a list stored here is the list
        // the fragment later displays.
        fun getArguments(arrayList: ArrayList<BillCreditHistoryData>): Bundle {
            return Bundle().apply {
                this.putParcelableArrayList(EXTRA_LIST_DATA, arrayList)
            }
        }
    }

    override fun initViewModel() {
    }

    override fun setObservers() {
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        return getCommonToolBar(getLabelText(R.string.ML_Billing_Credit_History))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPippHistoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding.rcvBillingHistory?.let {
            it.layoutManager = linearLayoutManager
        }
        binding.rcvBillingHistory?.run {
            addItemDecoration(LineDecoration(context))
        }
        billHistoryData?.forEach {
            historyItems.add(
                BillingCreditHistoryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    it
                )
            )
        }
        binding.rcvBillingHistory?.adapter = BasicRecyclerViewAdapter(
            items = historyItems,
            delegates = getDelegateManagerList()
        )

        // Visibility is decided from the source list rather than from the adapter items; for
        // example, null or zero records hide the list and show the no-data text, while three
        // records show the list and hide the text.
        if (billHistoryData.isNullOrEmpty()) {
            binding.rcvBillingHistory?.makeGone()
            binding.txtVNoDataFoundId?.makeVisible()
        } else {
            binding.rcvBillingHistory?.makeVisible()
            binding.txtVNoDataFoundId?.makeGone()
        }
    }

    private fun initArguments() {
        // getParcelableArrayList yields null when the key is missing, and the safe call yields
        // null when arguments is null.
        billHistoryData = arguments?.getParcelableArrayList(EXTRA_LIST_DATA)
    }

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val adapterDelegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        adapterDelegatesManager.addDelegate(
            7,
            BillingCreditHistoryItemAdapterDelegate(object : BillingCreditHistoryItemListener {
                override fun onBillCreditHistoryItemSelected(billingHistory: BillCreditHistoryData) {
                    // context is null when the fragment is not attached, and then the tap is
                    // ignored; otherwise the detail screen is requested under the
                    // "PIPP_HISTORY_DETAIL" key with the tapped record packed as its arguments.
                    context?.run {
                        fragmentNavigationListener?.loadModuleFragment(
                            "PIPP_HISTORY_DETAIL", PippDetailsFragment.getArguments(
                                billingHistory
                            )
                        )
                    }
                }
            })
        )
        return adapterDelegatesManager
    }
}
