/*
 * Shows a full-screen dialog that cannot be cancelled, holding a status icon, a message and two
 * lists of review items. createBundle turns both item lists into JSON strings. show() attaches
 * that bundle and a listener, and onViewCreated calls parseArguments before initUIElements so the
 * fields are filled before the UI reads them. Done dismisses the dialog and then notifies the
 * listener, the only exit this code offers.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.databinding.FragmentLiraCareSuccessBinding
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.view.adapterdelegate.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.success.model.ReviewItem
import org.json.JSONArray

class LiraCareSuccessDialogFragment : BaseDialogFragment() {
    /**
     * The status color and icon are set only here, at construction, and nothing in this class
     * changes them, so the dialog shows this success styling.
     */
    private var statusColor: Int = GlobalAccess.globalAppContext.getColor(R.color.success_color)
    private var statusIconCode: String = GlobalAccess.globalAppContext.getString(R.string.scm_check)
    private var transactionMessage: String = ""
    private var actionLabel: String = Utility.getLabelText(R.string.ML_Common_Done)
    /**
     * Set only by show(). When the system recreates the dialog through the no-argument
     * constructor, this field starts null, and Done then only dismisses.
     */
    private var listener: DialogListener? = null
    private var hItems = ArrayList<ReviewItem>()
    private var aItems = ArrayList<ReviewItem>()
    private lateinit var binding: FragmentLiraCareSuccessBinding

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app theme in STYLE_NORMAL; onStart then stretches the window to full screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLiraCareSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Turning off cancel by outside touch and by back press leaves the Done button as the way
        // to close the dialog.
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
            val window = it.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArguments()
        initUIElements()
    }

    private fun initUIElements() {
        val successIconBG = DrawableBuilder()
            .shape(GradientDrawable.OVAL)
            .solidColor(statusColor)
            .build()
        binding.icStatus.setTextColor(statusColor)
        binding.icStatus.text = statusIconCode
        binding.tvMessage.text = transactionMessage
        binding.btnDone.text = actionLabel
        binding.btnDone.setOnClickListener {
            // Dismisses even after the host's state has been saved, and only then tells the
            // listener, so the listener runs with the dialog already on its way out.
            dismissAllowingStateLoss()
            listener?.onDialogDismissed()
        }
        binding.rcvHouseholdReviewItems.layoutManager = LinearLayoutManager(context)
        binding.rcvAccountHolderReviewItems.layoutManager = LinearLayoutManager(context)
        setupAdapter()
    }

    /**
     * Missing list keys fall back to an empty JSON array, giving empty lists. Clearing first keeps
     * rows from doubling if onViewCreated runs again on the same instance.
     */
    private fun parseArguments() {
        arguments?.let { argument ->
            transactionMessage = argument.getString(EXTRA_MESSAGE, "")
            // Both extras are read as JSON text and turned back into ReviewItem lists by
            // ReviewItem.getItemsFromJSONString, matching the format createBundle writes.
            var jsonString = argument.getString(EXTRA_HOUSEHOLD_ITEMS, JSONArray().toString())
            hItems.clear()
            hItems.addAll(ReviewItem.getItemsFromJSONString(jsonString))
            jsonString = argument.getString(EXTRA_ACCOUNT_ITEMS, JSONArray().toString())
            aItems.clear()
            aItems.addAll(ReviewItem.getItemsFromJSONString(jsonString))
        }
    }

    /**
     * Wraps each parsed ReviewItem as module data for the one delegate under key 1, which both
     * lists share, as on the review screen.
     */
    private fun setupAdapter() {
        val hModuleItems = ArrayList<AdapterDelegateModuleItem>()
        val aModuleItems = ArrayList<AdapterDelegateModuleItem>()
        hItems.forEach {
            hModuleItems.add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
        }
        aItems.forEach {
            aModuleItems.add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
        }

        // Both adapters share one delegates manager
        val delegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(
                1, ReviewItemAdapterDelegate()
            )
        }
        val hAdapter = BasicRecyclerViewAdapter(hModuleItems, delegatesManager)
        val aAdapter = BasicRecyclerViewAdapter(aModuleItems, delegatesManager)
        binding.rcvHouseholdReviewItems.adapter = hAdapter
        binding.rcvAccountHolderReviewItems.adapter = aAdapter
    }

    companion object {

        private const val EXTRA_MESSAGE = "com.pelnelio.scm.MESSAGE"
        private const val EXTRA_HOUSEHOLD_ITEMS =
            "com.pelnelio.scm.HOUSEHOLD"
        private const val EXTRA_ACCOUNT_ITEMS = "com.pelnelio.scm.ACCOUNT"

        /**
         * The counterpart of parseArguments: both lists are stored as JSON strings through
         * ReviewItem.getJSONString, under the keys that parseArguments reads.
         */
        fun createBundle(
            householdReviewItems: ArrayList<ReviewItem>,
            accountReviewItems: ArrayList<ReviewItem>,
            message: String,
        ): Bundle {
            return Bundle().apply {
                putString(EXTRA_HOUSEHOLD_ITEMS, ReviewItem.getJSONString(householdReviewItems))
                putString(EXTRA_ACCOUNT_ITEMS, ReviewItem.getJSONString(accountReviewItems))
                putString(EXTRA_MESSAGE, message)
            }
        }

        const val TAG_NAME: String = "LiraCareSuccessDialogFragment"
        fun getInstance(bundle: Bundle?): LiraCareSuccessDialogFragment {
            val dialog = LiraCareSuccessDialogFragment()
            dialog.arguments = bundle
            return dialog
        }

        /**
         * A null manager shows nothing. The listener is assigned before show so it is in place
         * before any tap on Done.
         */
        fun show(manager: FragmentManager?, bundle: Bundle?, listener: DialogListener?) {
            manager?.let {
                getInstance(bundle)
                    .apply {
                        this.listener = listener
                        show(it, TAG_NAME)
                    }
            }
        }
    }
}
