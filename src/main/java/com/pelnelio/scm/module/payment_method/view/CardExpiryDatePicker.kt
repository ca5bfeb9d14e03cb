/*
 * Bottom sheet that lists either expiry months or expiry years for a card. newInstance writes the
 * picker type and the current selection into the arguments, and onCreate reads them back.
 * onViewCreated must set the title, fill options and only then attach the adapter, because the
 * adapter shows that same list. Tapping a row forwards the row's values to the listener method
 * that matches the type, then closes the sheet.
 */
package com.pelnelio.scm.module.payment_method.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.databinding.ExpiryDatePickerDialogBinding
import com.pelnelio.scm.module.payment_method.view.adapterdelegate.ExpiryItemAdapterDelegate
import java.util.Calendar

class CardExpiryDatePicker : BottomSheetDialogFragment() {

    /**
     * Set by the host after newInstance. Because it is not in the arguments, a recreated sheet has
     * a null listener until it is set again.
     */
    var listener: ExpiryDataSelectionListener? = null
    private lateinit var binding: ExpiryDatePickerDialogBinding
    private var expiryType = TYPE_MONTH
    /**
     * -1 means no selection; months are 1 to 12 and years are full four-digit values.
     */
    private var selectedMonth = -1
    private var selectedYear = -1
    private var options: ArrayList<AdapterDelegateModuleItem> = ArrayList(0)

    companion object {
        const val TAG = "ExpiryDatePicker"
        private const val EXTRA_TYPE = "com.pelnelio.scm.TYPE"
        private const val EXTRA_SELECTED_MONTH = "com.pelnelio.scm.SELECTED_MONTH"
        private const val EXTRA_SELECTED_YEAR = "com.pelnelio.scm.SELECTED_YEAR"
        private const val ITEM_VIEW = 1

        const val TYPE_MONTH = 1
        const val TYPE_YEAR = 2

        fun newInstance(
            type: Int = TYPE_MONTH,
            selectedMonth: Int = -1, selectedYear: Int = -1
        ): CardExpiryDatePicker {
            val bundle = Bundle()
            bundle.putInt(EXTRA_TYPE, type)
            bundle.putInt(EXTRA_SELECTED_MONTH, selectedMonth)
            bundle.putInt(EXTRA_SELECTED_YEAR, selectedYear)
            val fragment = CardExpiryDatePicker()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * getInt returns 0 for a missing key, so the fallbacks apply only when there are no arguments
     * at all; newInstance always writes all three keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expiryType = arguments?.getInt(EXTRA_TYPE) ?: TYPE_MONTH
        selectedMonth = arguments?.getInt(EXTRA_SELECTED_MONTH) ?: -1
        selectedYear = arguments?.getInt(EXTRA_SELECTED_YEAR) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ExpiryDatePickerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        prepareOptions()
        setupOptionView()
    }

    /**
     * One delegate serves every row. Its callback picks the listener method by expiryType, and an
     * unknown type only dismisses.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val manager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        manager.addDelegate(
            ITEM_VIEW,
            ExpiryItemAdapterDelegate(object : ExpiryItemAdapterDelegate.ExpiryItemListener {
                override fun onExpiryItemSelected(
                    position: Int,
                    value: String
                ) {
                    when (expiryType) {
                        TYPE_MONTH -> {
                            listener?.onExpiryMonthSelected(position, value)
                        }

                        TYPE_YEAR -> {
                            listener?.onExpiryYearSelected(position, value)
                        }
                    }
                    // Unlike dismiss, dismissAllowingStateLoss does not throw if the tap arrives
                    // after the host's state was saved.
                    dismissAllowingStateLoss()
                }
            })
        )
        return manager
    }

    private fun initView() {
        // Any type other than month or year leaves the title empty.
        binding.tvTitle?.text = when (expiryType) {
            TYPE_MONTH -> {
                Utility.getLabelText(R.string.ML_ExpiryMonth)
            }

            TYPE_YEAR -> {
                Utility.getLabelText(R.string.ML_ExpiryYear)
            }

            else -> ""
        }
    }

    private fun prepareOptions() {
        when (expiryType) {
            TYPE_MONTH -> {
                prepareMonthOptions()
            }

            TYPE_YEAR -> {
                prepareYearOptions()
            }
        }
    }

    /**
     * Lists months up to December as full month names, skipping past months when the chosen year
     * is the current one. Example: in May, Calendar.MONTH is 4, so startMonth is 5 and the list
     * runs May to December; for any other year it runs January to December.
     */
    private fun prepareMonthOptions() {
        options.clear()
        val calendar = Calendar.getInstance()
        val startMonth = if (selectedYear == calendar[Calendar.YEAR]) {
            calendar[Calendar.MONTH] + 1
        } else {
            1
        }
        // The day is pinned to 1 so that changing the month never rolls over. Example: on the
        // 31st, setting February would give a date in March and the wrong name.
        calendar[Calendar.DAY_OF_MONTH] = 1
        for (i in startMonth..12) {
            calendar[Calendar.MONTH] = (i - 1)
            val monthName = SCMDateUtils.convertDateToString(calendar.time, "MMMM")
            options.add(
                ExpiryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    i,
                    monthName,
                    selectedMonth == i
                )
            )
        }
    }

    /**
     * Offers the current year plus the next nine, so at most ten entries.
     */
    private fun prepareYearOptions() {
        options.clear()
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        // selectedMonth is 1-based while Calendar.MONTH is 0-based, so the current year stays only
        // when no month is chosen or the chosen month is this month or later. Example: in May
        // (MONTH 4), selectedMonth 5 keeps it because 5 > 4, while 4 (April) drops it.
        if (selectedMonth == -1 || selectedMonth > calendar[Calendar.MONTH]) {
            options.add(
                ExpiryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    currentYear,
                    "$currentYear",
                    selectedYear == currentYear
                )
            )
        }
        for (i in (currentYear + 1)..(currentYear + 9)) {
            options.add(
                ExpiryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    i,
                    "$i",
                    selectedYear == i
                )
            )
        }
    }

    /**
     * options must already be filled, since the adapter wraps this same list.
     */
    private fun setupOptionView() {
        val layoutManager = LinearLayoutManager(context)
        binding.rcvOptions?.layoutManager = layoutManager
        binding.rcvOptions?.adapter =
            BasicRecyclerViewAdapter(options, getDelegateManagerList())
    }

    /**
     * Host callbacks; each receives the tapped row's position and value exactly as
     * ExpiryItemAdapterDelegate reports them.
     */
    interface ExpiryDataSelectionListener {
        fun onExpiryMonthSelected(expiryMonth: Int, monthName: String)
        fun onExpiryYearSelected(expiryYear: Int, selectedValue: String)
    }

    /**
     * IntDef for lint checks on the two picker types; with SOURCE retention it is not kept at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        TYPE_MONTH,
        TYPE_YEAR
    )
    annotation class ExpiryPickerType
}
