/*
 * Shows a full-width agreement dialog that the user must accept before continuing. Continue
 * dismisses the dialog and calls listener.onConfirm only when the agreement checkbox is ticked;
 * otherwise it reveals an error label. Cancel dismisses and calls onCancel. Ticking the box hides
 * the error again, and tapping the terms text opens the terms screen. The host builds the dialog
 * with newInstance and must set listener itself. The binding is inflated in onCreateView before
 * onViewCreated wires the handlers that use it.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentAppSignatureDialogBinding

/**
 * Dialog confirming APP agreement
 */
class APPSignatureConfirmationDialogFragment : DialogFragment() {

    lateinit var binding: FragmentAppSignatureDialogBinding
    /**
     * This is a plain field, so a re-created fragment starts with null here and both callbacks are
     * skipped until the host sets it again.
     */
    var listener: ConfirmationListener? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAppSignatureDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The window is sized here because it exists only once the dialog has been created:
            // full width, height fitted to the content.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(false)
        // Outside taps and back presses do not close the dialog, so the two buttons are the only
        // exits.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        setListenerOnWidgets(view)
    }

    private fun initViews(root: View) {

    }

    private fun setListenerOnWidgets(root: View) {
        binding.btnCancel?.setOnClickListener {
            // Dismissing with state loss allowed avoids an exception if the host state was already
            // saved; the listener is notified after dismissal.
            dismissAllowingStateLoss()
            listener?.onCancel()
        }
        binding.btnContinue?.setOnClickListener {
            if (binding.cbAgreement.isChecked) {
                binding.tvTnCError?.makeGone()
                dismissAllowingStateLoss()
                listener?.onConfirm()
            } else {
                binding.tvTnCError?.makeVisible()
            }
        }
        binding.tvTnC?.makeUnderLine()
        binding.tvTnC?.setOnClickListener { v ->
            NavigationUtils.showTerms(v.context)
        }
        binding.cbAgreement?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Unticking does nothing here, so the error stays hidden until Continue is pressed
                // again.
                binding.tvTnCError?.makeGone()
            }
        }
    }

    companion
    object {
        const val TAG_NAME = "APPSignatureConfirmationDialogFragment"

        /**
         * No arguments are passed, so the caller must assign listener before showing the dialog.
         */
        fun newInstance() = APPSignatureConfirmationDialogFragment()
    }

    interface ConfirmationListener {
        fun onConfirm()
        fun onCancel()
    }

}
