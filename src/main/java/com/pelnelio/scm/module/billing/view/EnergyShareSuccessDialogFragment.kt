/*
 * Shows the outcome of an energy share transaction as a full-screen dialog with a list of review
 * items. The companion show() creates the fragment with a Bundle and keeps the DialogListener as a
 * field. In onViewCreated the arguments overwrite field defaults taken from the app context, and
 * the views and the RecyclerView adapter are then filled from those fields. The Done button is the
 * only way out. It dismisses the dialog and then calls the listener's onDialogDismissed.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.databinding.FragmentSuccessEnergyShareBinding
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.view.adapterdelegate.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.success.model.ReviewItem

import org.json.JSONArray

/**
 * Full screen dialog showing the result of an energy share transaction
 * together with its review items.
 */
class EnergyShareSuccessDialogFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentSuccessEnergyShareBinding
    private var listener: DialogListener? = null
    /**
     * Defaults are resolved when the fragment is constructed. parseArguments replaces them only
     * when the matching key is present.
     */
    private var statusColor: Int = GlobalAccess.getGlobalAppContext().getColor(R.color.success_color)
    private var statusIconCode: String = GlobalAccess.getGlobalAppContext().getString(R.string.scm_check)
    private var transactionStatusLabel: String = ""
    private var transactionID: String = ""
    private var transactionMessage: String = ""
    private var actionLabel: String = Utility.getLabelText(R.string.ML_Common_Done)
    private val reviewItems: ArrayList<ReviewItem> = ArrayList()

    companion object {
        const val TAG_NAME = "SuccessDialogFragment"

        fun getInstance(bundle: Bundle?): EnergyShareSuccessDialogFragment {
            val fragment = EnergyShareSuccessDialogFragment()
            fragment.arguments = bundle
            return fragment
        }

        // With a null FragmentManager nothing is shown and the listener is dropped.
        fun show(fragmentManager: FragmentManager?, bundle: Bundle?, listener: DialogListener?) {
            if (fragmentManager != null) {
                val instance = getInstance(bundle)
                // The listener travels only through this field, not through the Bundle, so
                // fragments created by other paths start with a null listener.
                instance.listener = listener
                instance.show(fragmentManager, TAG_NAME)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the app theme to apply to
        // it.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSuccessEnergyShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parseArguments must run first, because initUIElements and setupAdapter read the fields
        // it fills.
        parseArguments()
        initUIElements()
    }

    /**
     * Reads status, transaction texts and review items from the arguments.
     */
    private fun parseArguments() {
        val arguments = arguments
        if (arguments != null) {
            // The containsKey check matters because getInt returns 0 for a missing key, which
            // would replace the default colour with 0.
            if (arguments.containsKey("com.pelnelio.scm_STATUS_COLOR")) {
                statusColor = arguments.getInt("com.pelnelio.scm_STATUS_COLOR")
            }
            if (arguments.containsKey("com.pelnelio.scm_STATUS_ICON_CODE")) {
                statusIconCode = arguments.getString("com.pelnelio.scm_STATUS_ICON_CODE", statusIconCode)
            }
            // Missing text keys become empty strings, while the action label keeps its Done
            // default.
            transactionStatusLabel = arguments.getString("com.pelnelio.scm_TRANSACTION_STATUS_LABEL", "")
            transactionID = arguments.getString("com.pelnelio.scm_TRANSACTION_ID", "")
            transactionMessage = arguments.getString("com.pelnelio.scm_TRANSACTION_MESSAGE", "")
            actionLabel = arguments.getString("com.pelnelio.scm_ACTION_LABEL", actionLabel)
            // When the key is absent the default is the text of an empty JSON array, so the list
            // ends up empty.
            val itemsJson = arguments.getString("com.pelnelio.scm_ITEMS", JSONArray().toString())
            // Clearing first keeps the items from doubling if the view is created again for the
            // same fragment instance.
            reviewItems.clear()
            reviewItems.addAll(ReviewItem.getItemsFromJSONString(itemsJson!!))
        }
    }

    private fun initUIElements() {
        DrawableBuilder().shape(1).solidColor(statusColor).build()
        binding.icStatus?.setTextColor(statusColor)
        binding.icStatus?.text = statusIconCode
        binding.tvStatus?.text = transactionStatusLabel
        binding.tvTransactionID?.text = transactionID
        binding.tvMessage?.text = transactionMessage
        binding.btnDone?.text = actionLabel

        val manager = LinearLayoutManager(context)
        binding.rcvReviewItems?.layoutManager = manager

        // The dialog is dismissed before the listener is notified.
        binding.btnDone?.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onDialogDismissed()
        }
        setupAdapter()
    }

    private fun setupAdapter() {
        val list = ArrayList<AdapterDelegateModuleItem>()
        // Each ReviewItem is wrapped in a ModuleData in the same order, so the list shows items in
        // their argument order.
        for (item in reviewItems) {
            list.add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(item))
        }
        val manager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        // The delegate registered under key 1 renders every row of this list.
        manager.addDelegate(1, ReviewItemAdapterDelegate())
        val adapter = BasicRecyclerViewAdapter(list, manager)
        binding.rcvReviewItems?.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Together these two calls block outside taps and the back key, leaving the Done button as
        // the only way to close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // This runs in onStart, after the dialog window exists, and stretches it to fill the
        // screen in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
