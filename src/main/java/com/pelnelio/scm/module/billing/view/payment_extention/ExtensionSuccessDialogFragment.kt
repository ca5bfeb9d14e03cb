/*
 * Shows a full-screen dialog that cannot be cancelled, confirming that a payment date was
 * extended. It displays the amount, the balance type of that amount, the current due date and the
 * extended date. Callers build arguments with createBundle and display the dialog through show,
 * which also attaches the DialogListener. In onViewCreated, parseArguments copies the bundle into
 * fields before initUIElements renders them. The field defaults therefore show only when there are
 * no arguments or a key is missing. The listener is set only by show and kept in a plain field,
 * not in the arguments.
 */
package com.pelnelio.scm.module.billing.view.payment_extention

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.analytics.AnalyticsBundle
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.databinding.FragmentExtensionSuccessBinding
import com.pelnelio.scm.module.common.model.DialogListener

/**
 * Success dialog fragment shown to the user after the payment date has been extended.
 */
class ExtensionSuccessDialogFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentExtensionSuccessBinding
    private var transactionMessage: String = ""
    private var amount: Double = 0.0
    /**
     * With no AMOUNT_TYPE extra, this "T" makes the card label the amount as the total balance.
     */
    private var amountType: String = "T"
    private var dueDate: String = ""
    private var extensionDate: String = ""
    /**
     * These values are resolved through GlobalAccess.globalAppContext when the instance is
     * constructed, so that context must already be set before any instance is created.
     */
    private var statusIconCode: String = GlobalAccess.globalAppContext.getString(R.string.scm_success)
    private var statusColor: Int = GlobalAccess.globalAppContext.getColor(R.color.success_color)
    private var actionLabel: String = Utility.getLabelText(R.string.ML_Common_Done)
    private var listener: DialogListener? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the app theme to
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExtensionSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart. Turning off cancelling means back presses and outside
        // touches are ignored, so the Done button is the only way out. MATCH_PARENT on both axes
        // makes the window fill the screen.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArguments()
        initUIElements()
    }

    private fun initUIElements() {
        DrawableBuilder().shape(GradientDrawable.OVAL).solidColor(statusColor).build()
        binding.icStatus?.apply {
            setTextColor(statusColor)
            text = statusIconCode
        }
        binding.tvStatus?.text = "Success!"
        binding.btnDone?.text = Utility.getLabelText(R.string.ML_Common_Done)
        binding.tvTransactionID?.text = transactionMessage
        binding.btnDone?.setOnClickListener {
            // Dismissing while allowing state loss avoids an exception if Done is tapped after
            // state has been saved. The listener is notified only after the dialog is dismissed.
            dismissAllowingStateLoss()
            listener?.onDialogDismissed()
        }

        // Set amount and dates from arguments
        binding.extensionEnrolledCardId.tvAmount?.text = CurrencyUtils.formatCurrency(amount)
        // As in the review step, only an amountType of exactly "T" means the total balance; every
        // other value is labelled as the past balance.
        binding.extensionEnrolledCardId.lblAmount?.text =
            if (amountType == "T") "AMOUNT (Total Balance)" else "AMOUNT (Past Balance)"
        // Both dates are expected as MM/dd/yyyy and are shown with the full month name, for
        // example in the form "MMMM dd, yyyy".
        binding.extensionEnrolledCardId.tvDueDate?.text = "${Utility.getLabelText(R.string.ML_CurrentDueDate)}: " +
            SCMDateUtils.convertStringToGivenDateFormat(dueDate, "MM/dd/yyyy", "MMMM dd, yyyy")
        binding.extensionEnrolledCardId.lblExtensionDate?.text = "Payment Extended To:"
        binding.extensionEnrolledCardId.tvExtensionDate?.text = SCMDateUtils.convertStringToGivenDateFormat(extensionDate, "MM/dd/yyyy", "MMMM dd, yyyy")

    }

    private fun parseArguments() {
        arguments?.let {
            transactionMessage = "You have successfully extended your payment date"
            amount = it.getDouble(EXTRA_AMOUNT, 0.0)
            // getString with a default returns that default both when the key is absent and when
            // it maps to null, so these fields stay non-null.
            amountType = it.getString(EXTRA_AMOUNT_TYPE, amountType)
            dueDate = it.getString(EXTRA_DUE_DATE, ",")
            extensionDate = it.getString(EXTRA_EXTENSION_DATE, "")
        }
    }

    companion object {
        private const val EXTRA_AMOUNT = "com.pelnelio.scm.AMOUNT"
        private const val EXTRA_AMOUNT_TYPE = "com.pelnelio.scm.AMOUNT_TYPE"
        private const val EXTRA_DUE_DATE = "com.pelnelio.scm.DUE_DATE"
        private const val EXTRA_EXTENSION_DATE = "com.pelnelio.scm.EXTENSION_DATE"
        const val TAG_NAME = "ExtensionSuccessDialogFragment"

        /**
         * The bundle starts from what AnalyticsBundle.newBundle returns for the two dates. The
         * four extras that parseArguments reads back are then added to it.
         */
        fun createBundle(amount: Double, amountType: String, dueDate: String, extensionDate: String): Bundle {
            return AnalyticsBundle.newBundle(dueDate, "dueDate", extensionDate, "extensionDate").apply {
                putDouble(EXTRA_AMOUNT, amount)
                putString(EXTRA_AMOUNT_TYPE, amountType)
                putString(EXTRA_DUE_DATE, dueDate)
                putString(EXTRA_EXTENSION_DATE, extensionDate)
            }
        }

        fun show(fragmentManager: FragmentManager?, bundle: Bundle?, listener: DialogListener?) {
            // When fragmentManager is null, no dialog is shown and the listener is dropped.
            fragmentManager?.let {
                val fragment = ExtensionSuccessDialogFragment.getInstance(bundle).apply {
                    this.listener = listener
                }
                fragment.show(fragmentManager, TAG_NAME)
            }
        }

        /**
         * An instance made here alone has no listener, so tapping Done only dismisses it.
         */
        fun getInstance(bundle: Bundle?): ExtensionSuccessDialogFragment {
            return ExtensionSuccessDialogFragment().apply { arguments = bundle }
        }
    }
}
