/*
 * Shows a fixed list of five payment method choices, keeps exactly one of them selected and, when
 * the next button is tapped, passes the selected option's id to a listener. The listener is looked
 * up in onAttach, first on the parent fragment and then on the host context. onViewCreated wires
 * the button, builds the adapter from the fragment's own items and selectedItems lists, and then
 * fills those lists. Later selection changes mutate the same list objects and call
 * notifyDataSetChanged.
 */
package com.pelnelio.scm.module.payment_method.view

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
import com.pelnelio.scm.application.chooser.ItemAdapter
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.databinding.FragmentPaymentMethodTypeBinding
import com.pelnelio.scm.module.payment_method.model.PaymentOptionItem

class PaymentMethodTypeFragment : BaseFragment(), SingleChoiceItemSelectionListener {

    /**
     * Stays null when neither the parent fragment nor the context implements the listener, and
     * then the next button does nothing.
     */
    private var callback: OnPaymentMethodTypeListener? = null
    private var itemAdapter: ItemAdapter? = null
    private var items = ArrayList<OptionItem>()
    /**
     * Holds at most one entry, replaced on each selection. Index 0 is what the next button
     * reports.
     */
    private var selectedItems = ArrayList<OptionItem>()
    private lateinit var binding: FragmentPaymentMethodTypeBinding


    interface OnPaymentMethodTypeListener {
        fun onPaymentMethodTypeSelected(paymentMethod: String)
    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so it wins when both it and the host implement the
        // listener.
        if (parentFragment is OnPaymentMethodTypeListener) {
            callback = parentFragment as OnPaymentMethodTypeListener
        } else if (context is OnPaymentMethodTypeListener) {
            callback = context
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentPaymentMethodTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar("Add new payment method")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupRecyclerView()
        // updatePaymentOptionsList refreshes through itemAdapter, which only exists once
        // setupRecyclerView has run. In the other order, the safe call would skip the refresh.
        updatePaymentOptionsList()
    }

    private fun initViews() {
        binding.btnNext?.setOnClickListener {
            // The guard avoids an index error on an empty selection. After
            // updatePaymentOptionsList the list holds the first option, so a tap without choosing
            // reports "BANK".
            if (selectedItems.isNotEmpty()) {
                callback?.onPaymentMethodTypeSelected(selectedItems[0].optionId)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rcvPaymentOptionType?.layoutManager = LinearLayoutManager(context)
        binding.rcvPaymentOptionType?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(R.dimen.margin_16dp)
            )
        )
        itemAdapter = ItemAdapter(items, selectedItems, this)
        binding.rcvPaymentOptionType?.adapter = itemAdapter
    }

    private fun updatePaymentOptionsList() {
        // The lists are fields that outlive the view, so clearing first keeps five entries when
        // onViewCreated runs again for a recreated view.
        items.clear()

        items.add(PaymentOptionItem("BANK", getLabelText(R.string.ML_BankAccount)))
        items.add(PaymentOptionItem("CARD", getLabelText(R.string.ML_CreditDebitCard)))
        items.add(PaymentOptionItem("PAYPAL", getLabelText(R.string.ML_PayPal)))
        items.add(PaymentOptionItem("GOOGLE_PAY", getLabelText(R.string.ML_GooglePay)))
        items.add(PaymentOptionItem("VENMO", getLabelText(R.string.ML_Venmo)))
        selectedItems.clear()
        // Preselects the first entry, BANK, which also resets any earlier choice on view
        // recreation.
        selectedItems.add(items[0])
        itemAdapter?.notifyDataSetChanged()
    }

    override fun onItemSelected(item: OptionItem) {
        // Clearing before adding is what makes the choice single. A full data-set refresh redraws
        // both the old and the new selected rows.
        selectedItems.clear()
        selectedItems.add(item)
        itemAdapter?.notifyDataSetChanged()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    companion object {
        const val TAG_NAME = "PaymentMethodTypeFragment"
        /**
         * The bundle is stored as given and may be null.
         */
        fun newInstance(args: Bundle?): PaymentMethodTypeFragment {
            val fragment = PaymentMethodTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
