/*
 * Shows a full-width dialog with three underlined links: two open sample bill PDFs through
 * Utility.openPDFWithUrl and one opens a page through NavigationUtils.openBrowser. Each link
 * closes the dialog once its call returns. onCreateView inflates the binding, onViewCreated then
 * underlines the links and attaches their listeners, and onStart sizes the dialog window.
 */
package com.pelnelio.scm.module.switch_account.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.databinding.BillFormatDetailFragmentBinding

class BillFormatDetailDialogFragment : BaseDialogFragment() {
    /**
     * Set in onCreateView, so reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BillFormatDetailFragmentBinding

    override fun initViewModel() {
    }

    override fun setObservers() {
    }
    /**
     * Any view model factory asked through this fragment gets an empty set of extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = BillFormatDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs only when the fragment is shown as a dialog. It is done in onStart because the
        // dialog's window exists by then. The transparent background keeps the default window
        // frame from showing behind the layout.
        dialog?.run {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setListenerOnWidgets(view)
    }

    private fun initViews(view: View) {
        // The safe calls mean each link is skipped if its view is absent from the inflated layout.
        binding.tvViewSampleBillPDF?.makeUnderLine()
        binding.tvViewSampleBillBackPDF?.makeUnderLine()
        binding.tvViewHowToReadBillPDF?.makeUnderLine()
    }

    private fun setListenerOnWidgets(view: View) {
        binding.tvViewSampleBillPDF?.setOnClickListener {
            Utility.openPDFWithUrl(
                it.context,
                "",
                "View a sample of bill  formats (pdf)"
            )
            // Dismisses even if the fragment's state has already been saved, which can happen once
            // another screen opens, so no IllegalStateException is thrown.
            dismissAllowingStateLoss()
        }

        binding.tvViewSampleBillBackPDF?.setOnClickListener {
            Utility.openPDFWithUrl(
                it.context,
                "",
                "View a sample of the back of bill (pdf)"
            )
            dismissAllowingStateLoss()
        }

        binding.tvViewHowToReadBillPDF?.setOnClickListener {
            NavigationUtils.openBrowser(
                "",
                "How to read your bill  resources"
            )
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Sets no arguments bundle, so the dialog carries no input.
         */
        fun newInstance(): BillFormatDetailDialogFragment {
            val fragment =
                BillFormatDetailDialogFragment()
            return fragment
        }

        const val TAG: String = "BillFormatDetailDialogFragment"
    }
}
