/*
 * Shows a two-option list, saved or new payment method, and passes the user's pick to its host
 * when Next is pressed. The items and selectedItems lists are handed by reference to ItemAdapter,
 * so the fragment edits them in place and then calls notifyDataSetChanged to redraw.
 * onItemSelected keeps one selection, updatePaymentOptionsList rebuilds both options with labels
 * chosen by the visible method type, and the Next button reads the first selected option's id. The
 * host is found in onAttach, checking the parent fragment before the activity.
 */
package com.pelnelio.scm.module.payment_method.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.chooser.ItemAdapter
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.databinding.FragmentPaymentMethodTypeBinding
import com.pelnelio.scm.module.payment_method.model.PaymentMethodHelper
import com.pelnelio.scm.module.payment_method.model.PaymentOptionItem

class PaymentMethodSelectionTypeFragment : BaseFragment(), SingleChoiceItemSelectionListener {

    companion object {
        const val TAG_NAME = "PaymentMethodSelectionTypeFragment"
        /**
         * Option ids compared in the Next click handler; the labels change with the method type
         * but these ids do not.
         */
        private const val NEW: String = "new"
        private const val SAVED: String = "saved"

        fun newInstance(bundle: Bundle?) = PaymentMethodSelectionTypeFragment().also {
            it.arguments = bundle
        }
    }

    private lateinit var binding: FragmentPaymentMethodTypeBinding
    private var callback: OnPaymentMethodSelectionTypeListener? = null
    private var items: ArrayList<OptionItem> = ArrayList()
    /**
     * Holds at most one item, since both onItemSelected and updatePaymentOptionsList clear it
     * before adding.
     */
    private var selectedItems: ArrayList<OptionItem> = ArrayList()
    private var itemAdapter: ItemAdapter? = null

    private fun initViews() {
        binding.btnNext?.setOnClickListener {
            // With no selection, or an id other than the two known ones, the click does nothing.
            if (selectedItems.isNotEmpty()) {
                when (selectedItems.first().optionId) {
                    SAVED -> {
                        callback?.showSavedMethods()
                    }
                    NEW -> {
                        callback?.selectNewMethod()
                    }
                }
            }
        }
    }

    override fun initViewModel() {
    }

    override fun setObservers() {
    }

    /**
     * Same mapping as the option labels: 1 gives the bank title, 2 the card title, and any other
     * value the general title.
     */
    override fun getToolbarData() = getCommonToolBar(
        when (PaymentMethodHelper.getVisibleMethodType(arguments)) {
            1 ->
                getLabelText(R.string.ML_SelectBankAccount)
            2 ->
                getLabelText(R.string.ML_SelectCard)
            else ->
                getLabelText(R.string.ML_ChoosePaymentMethod)
        }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the listener wins over the activity; if neither does,
        // callback stays null and Next has no effect.
        if (parentFragment is OnPaymentMethodSelectionTypeListener) {
            callback = parentFragment as OnPaymentMethodSelectionTypeListener
        } else if (context is OnPaymentMethodSelectionTypeListener) {
            callback = context
        }
    }

    interface OnPaymentMethodSelectionTypeListener {
        fun selectNewMethod()
        fun showSavedMethods()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPaymentMethodTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The adapter must exist before updatePaymentOptionsList runs, or its notifyDataSetChanged
        // call is skipped by the null check.
        setupRecyclerView()
        updatePaymentOptionsList()
    }

    /*
     * Item Selection Listener
     * */

    override fun onItemSelected(item: OptionItem) {
        // Clearing first makes the shared list a single choice, so the adapter sees only the
        // newest item as selected.
        selectedItems.clear()
        selectedItems.add(item)

        // updating the adapter
        itemAdapter?.notifyDataSetChanged()

    }
    /*
     * RecyclerView setup with the payment option adapter
     * */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.rcvPaymentOptionType?.layoutManager = layoutManager
        binding.rcvPaymentOptionType?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(
                    R.dimen.margin_16dp
                ).toInt()
            )
        )

        // The adapter receives the fragment's own list objects, which is why later clear and add
        // calls show up after a notify.
        itemAdapter = ItemAdapter(
            items,
            selectedItems,
            this@PaymentMethodSelectionTypeFragment
        )
        binding.rcvPaymentOptionType?.adapter = itemAdapter
    }

    private fun updatePaymentOptionsList() {
        // onViewCreated can run again while the fragment's fields persist, so the list is cleared
        // to avoid duplicate options.
        items.clear()
        items.add(
            PaymentOptionItem(
                SAVED,
                when (PaymentMethodHelper.getVisibleMethodType(arguments)) {
                    1 ->
                        "Saved Bank Account"
                    2 ->
                        "Saved Credit/Debit Card"
                    else ->
                        "Saved payment method"
                })
        )
        items.add(
            PaymentOptionItem(
                NEW, when (PaymentMethodHelper.getVisibleMethodType(arguments)) {
                    1 ->
                        "Choose a New Bank Account"
                    2 ->
                        "Choose a New Credit/Debit Card"
                    else ->
                        "Choose a new payment method"
                }
            )
        )

        selectedItems.clear()
        // The saved option is preselected, so Next works even if the user taps nothing.
        selectedItems.add(items[0])

        itemAdapter?.notifyDataSetChanged()
    }

}
