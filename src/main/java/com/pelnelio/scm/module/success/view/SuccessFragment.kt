/*
 * Shows a transaction result: a coloured status icon, status label, transaction ID, message, a
 * done button, an optional second button and a list of review items. Callers create it with
 * getInstance and a Bundle. In onViewCreated, parseArguments copies the Bundle's values into the
 * fields, initUIElements writes them to the binding, and setupAdapter fills the list. Fields keep
 * their defaults (success colour and icon, done label, empty texts) unless the Bundle holds the
 * matching key.
 */
package com.pelnelio.scm.module.success.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.databinding.FragmentSuccessBinding
import com.pelnelio.scm.module.common.view.adapterdelegate.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.success.model.ReviewItem
import org.json.JSONArray

class SuccessFragment: BaseFragment() {

    /**
     * These defaults are read from the application context when the fragment object is built,
     * before any arguments are attached.
     */
    private var statusColor = GlobalAccess.getGlobalAppContext().getColor(R.color.success_color)
    private var statusIconCode = GlobalAccess.getGlobalAppContext().getString(R.string.scm_success)
    private var transactionStatusLabel = ""
    private var transactionID = ""
    private var transactionMessage = ""
    private var actionLabel = Utility.getLabelText(R.string.ML_Common_Done)
    private var reviewItems: ArrayList<ReviewItem> = arrayListOf()
    private var secondaryActionLabel = ""
    private lateinit var binding: FragmentSuccessBinding

    /**
     * This is set by the caller directly, not through the Bundle, and is read only once, in
     * initUIElements, so it must be assigned before the view is created.
     */
    var secondaryActionCallback: View.OnClickListener? = null

    override fun initViewModel() {

    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =  FragmentSuccessBinding.inflate(inflater, container,false)


        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parseArguments must run first, because initUIElements reads the fields it fills; in the
        // other order the defaults would be shown.
        parseArguments()
        initUIElements()
    }

    override fun setObservers() {

    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }



    private fun initUIElements() {
        DrawableBuilder().shape(GradientDrawable.OVAL).solidColor(statusColor).build()

        binding.icStatus?.setTextColor(statusColor)
        binding.icStatus?.text = statusIconCode

        binding.tvStatus?.text = transactionStatusLabel
        binding.tvTransactionID?.text = transactionID
        binding.tvMessage?.text = transactionMessage
        binding.btnDone?.text = actionLabel
        binding.btnSecondaryAction?.text = secondaryActionLabel
        // The listener is attached even if the button is hidden below; for example, a label of
        // "Retry" with a null callback leaves the button gone.
        binding.btnSecondaryAction?.setOnClickListener(secondaryActionCallback)
        if(secondaryActionLabel.isNonEmptyString() && secondaryActionCallback != null) {
            binding.btnSecondaryAction?.makeVisible()
        } else {
            binding.btnSecondaryAction?.makeGone()
        }

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        binding.rcvReviewItems?.layoutManager = layoutManager

        binding.btnDone?.setOnClickListener {
            // Done finishes the whole hosting activity rather than popping this fragment, and does
            // nothing once the fragment is detached.
            activity?.finish()
        }

        setupAdapter()
    }



    private fun parseArguments() {
        arguments?.let { res ->
            if(res.containsKey("com.pelnelio.scm_STATUS_COLOR")) {
                statusColor = res.getInt("com.pelnelio.scm_STATUS_COLOR")
            }

            if(res.containsKey("com.pelnelio.scm_STATUS_ICON_CODE")) {
                statusIconCode = res.getString("com.pelnelio.scm_STATUS_ICON_CODE", statusIconCode)
            }

            // Missing text keys become empty strings, while both action labels keep their current
            // values, so a Bundle without an action label still shows the done text.
            transactionStatusLabel = res.getString("com.pelnelio.scm_TRANSACTION_STATUS_LABEL", "")
            transactionID = res.getString("com.pelnelio.scm_TRANSACTION_ID", "")
            transactionMessage = res.getString("com.pelnelio.scm_TRANSACTION_MESSAGE", "")
            actionLabel = res.getString("com.pelnelio.scm_ACTION_LABEL", actionLabel)
            secondaryActionLabel = res.getString("com.pelnelio.scm_SECONDARY_ACTION_LABEL", secondaryActionLabel)

            // A missing items key parses as an empty JSON array, giving an empty list. The list is
            // cleared first so that a recreated view does not append the same items twice.
            val itemsJSON = res.getString("com.pelnelio.scm_ITEMS", JSONArray().toString())
            reviewItems.clear()
            reviewItems.addAll(ReviewItem.getItemsFromJSONString(itemsJSON))
        }

    }


    private fun setupAdapter(){
        val modules = ArrayList<AdapterDelegateModuleItem>()

        // Each item is wrapped in ReviewItemAdapterDelegate's ModuleData type, which is the item
        // type that delegate is registered for; list order is kept.
        reviewItems.forEach{ item ->
            modules.add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(item))
        }

        val adapterManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(1, ReviewItemAdapterDelegate())
        }

        val adapter = BasicRecyclerViewAdapter(modules, adapterManager)
        binding.rcvReviewItems?.adapter = adapter
    }

    companion object {

        /**
         * A null Bundle is accepted: parseArguments then skips every key and the screen shows the
         * default success values, with empty texts and no review items.
         */
        fun getInstance(data: Bundle?) : SuccessFragment {
            return SuccessFragment().apply {
                arguments = data
            }
        }

        const val TAG_NAME = "SuccessFragment"
    }
}
