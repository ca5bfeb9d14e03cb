/*
 * Shows a modal built from an OutageStatusCancel payload and reports the reason the user confirms
 * through listener when the dialog closes. Create it with newInstance, which stores the payload in
 * the fragment arguments; onCreateDialog reads it back to fill the texts and add one radio button
 * per reason. The positive button stores the checked reason and dismisses, while the negative
 * button, back press or any other dismissal leaves it null. onDismiss then passes that value to
 * listener, so null means no reason was confirmed.
 */
package com.belroria.dominion.outage.presentation.homescreen.outagestatus

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.gallara.oneapp.R
import com.belroria.dominion.outage.data.entity.OutageStatusCancel
import com.belroria.dominion.outage.data.entity.Reason

class CancelOutageAlertDialog : DialogFragment() {

    /**
     * Set by the caller before showing the dialog; it receives the confirmed reason, or null.
     */
    var listener: ((reasonSelected: Reason?) -> Unit)? = null

    private var dismissReason: Reason? = null

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every kind of dismissal, so the reason is non-null only when the positive button
        // stored it first.
        listener?.invoke(dismissReason)
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.fragment_cancel_outage_alert, null)

        val contentToModal = arguments?.getParcelable<OutageStatusCancel>(ARG_CONTENT)
        // Without arguments the layout keeps its default texts and gets no radio options.
        contentToModal?.let { setContentToModal(view, it) }

        view.findViewById<Button>(com.gallara.mobileapp.R.id.btn_negative).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(com.gallara.mobileapp.R.id.btn_positive).setOnClickListener {
            val radioGroup = view.findViewById<RadioGroup>(com.gallara.mobileapp.R.id.cancel_radio_group)
            // With nothing checked, checkedRadioButtonId is -1, the lookup finds no RadioButton,
            // and the click returns early, leaving the dialog open.
            val radioButton = view.findViewById<View>(radioGroup.checkedRadioButtonId) as? RadioButton
                ?: return@setOnClickListener
            // The tag always holds the Reason that addRadioOptions attached to the button.
            dismissReason = radioButton.tag as Reason
            dismiss()
        }

        val builder = AlertDialog.Builder(context!!).apply {
            setView(view)
        }

        return builder.create()
    }

    private fun setContentToModal(view: View, modalContent: OutageStatusCancel) {
        view.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_title).text = modalContent.title
        view.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_body).text = modalContent.body
        view.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_description).text = modalContent.description
        view.findViewById<Button>(com.gallara.mobileapp.R.id.btn_negative).text = modalContent.secondaryButtonTitle
        view.findViewById<Button>(com.gallara.mobileapp.R.id.btn_positive).text = modalContent.primaryButtonTitle

        val radioGroup = view.findViewById<RadioGroup>(com.gallara.mobileapp.R.id.cancel_radio_group)
        addRadioOptions(radioGroup, modalContent.reasons)
    }

    private fun addRadioOptions(
        radioGroup: RadioGroup,
        reasons: List<Reason>
    ) {
        reasons.forEachIndexed { index, reason ->
            val button = RadioButton(context, null, androidx.appcompat.R.attr.radioButtonStyle)
            button.text = reason.title
            // The selected reason is read back from the tag when the dialog is confirmed
            button.tag = reason
            button.isChecked = reason.default
            // Ids are list indexes 0, 1, 2 and so on, so each button is unique within the group;
            // if several reasons are marked default, the RadioGroup keeps only the last one added
            // checked.
            button.id = index
            radioGroup.addView(button)
        }
    }

    companion object {
        private const val ARG_CONTENT = "MODAL_CONTENT"

        /**
         * Passes the content through the arguments Bundle so that it can be read back in
         * onCreateDialog.
         */
        fun newInstance(modalContent: OutageStatusCancel): CancelOutageAlertDialog {
            val args = Bundle()
            args.putParcelable(ARG_CONTENT, modalContent)

            val dialog = CancelOutageAlertDialog()
            dialog.arguments = args

            return dialog
        }
    }

}
