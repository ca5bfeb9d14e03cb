/*
 * Shows a modal dialog whose headline, body and one or two buttons come from a ModalContent.
 * newInstance stores that content as a Serializable argument, and onCreateDialog reads it back,
 * fills an inflated layout and wraps it in an AlertDialog. Buttons are built in code and stacked
 * or placed in a row by the content's orientation. Each button closes the dialog and then reports
 * to listenerView. Both show overloads add the fragment with a commit that tolerates saved state.
 */
package com.belroria.dominion.outage.presentation.alertmodal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.FragmentModalBinding
import com.google.android.material.button.MaterialButton
import com.belroria.dominion.outage.presentation.extensions.convertDpToPx
import com.belroria.dominion.outage.presentation.model.ModalContent

class AlertModalFragment : DialogFragment() {


    /**
     * Receives the button callbacks; when it is null, the buttons only close the dialog.
     */
    var listenerView: AlertModalListener? = null

    private lateinit var binding: FragmentModalBinding

    companion object {
        private const val ARG_CONTENT = "MODAL_CONTENT"

        /**
         * Putting the content in arguments keeps it available when the fragment is recreated, and
         * onCreateDialog reads it back under ARG_CONTENT.
         */
        fun newInstance(modalContent: ModalContent): AlertModalFragment {
            val fragment = AlertModalFragment()
            val args = Bundle()
            args.putSerializable(ARG_CONTENT, modalContent)
            fragment.arguments = args
            return fragment
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            // No extra creation data is passed to ViewModel factories for this fragment.
            return CreationExtras.Empty
        }

    // Shown with a state-loss tolerant commit
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    /**
     * Does the same add as the transaction overload but opens its own transaction and ignores the
     * commit id. commitAllowingStateLoss does not throw after the host has saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        binding = FragmentModalBinding.inflate(layoutInflater)
        val view = binding.root
        // Needs arguments built by newInstance, because a missing entry makes the cast to the
        // non-null ModalContent fail.
        val modalContent = arguments?.getSerializable(ARG_CONTENT) as ModalContent

        // The buttons and texts are put into the view before the view is handed to the builder.
        setContentToModal(modalContent, view)

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(view)

        return builder.create()

    }

    private fun setContentToModal(content: ModalContent, view: View) {

        val headline: String = content.headline
        val body: String = content.body
        val primaryOption: String = content.primaryText
        val secondaryOption: String = content.secondaryText
        val orientation: ModalContent.Orientation = content.orientation
        // An empty secondaryText gives a single-button modal, with no secondary button and no
        // spacer created.
        val hasSecondaryOption = secondaryOption.isNotEmpty()


        val context = activity
        // With no attached activity, the method returns before adding any buttons or setting the
        // headline and body.
        if (context == null) return

        val primaryButton = MaterialButton(context, null, R.attr.sharedBlueButtonStyle)
        primaryButton.text = primaryOption
        // The dialog is dismissed before the listener is told, so the callback runs after closing
        // has been requested.
        primaryButton.setOnClickListener {
            dismiss()
            listenerView?.onPrimaryOptionPressed()
        }


        // Set button layout if we are using a horizontal layout to be evenly distributed
        if (orientation == ModalContent.Orientation.Horizontal) {
            // Width 0 with weight 0.5 on each button lets the two buttons share the row's spare
            // width equally.
            val buttonParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            buttonParams.weight = 0.5f
            primaryButton.layoutParams = buttonParams
        }


        val secondaryButton: MaterialButton?
        val spacer: Space?
        if (hasSecondaryOption) {
            secondaryButton = MaterialButton(context, null, R.attr.sharedBlueTextButtonStyle)
            secondaryButton.text = secondaryOption
            secondaryButton.setOnClickListener {
                dismiss()
                listenerView?.onSecondaryOptionPressed()

            }
            // Set button layout if we are using a horizontal layout to be evenly distributed
            if (content.orientation == ModalContent.Orientation.Horizontal) {
                val buttonParams =
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                buttonParams.weight = 0.5f
                secondaryButton.layoutParams = buttonParams
            }
            // Create our spacer instance as 24dp
            spacer = Space(this.context)
            // The 24dp value, converted to pixels, is used for both width and height, so the
            // spacer leaves a 24dp gap in either orientation.
            var dimen = spacer.context.convertDpToPx(24)
            spacer.layoutParams = ViewGroup.LayoutParams(dimen, dimen)
        } else {
            spacer = null
            secondaryButton = null
        }

        // Configure our button layout for vertical or horizontal orientation
        if (content.orientation == ModalContent.Orientation.Vertical) {
            // When stacked, the primary button is on top, with the spacer and the secondary button
            // below it.
            binding.vgButtonContainer.orientation = LinearLayout.VERTICAL
            val container = binding.vgButtonContainer
            container.addView(primaryButton)
            if (hasSecondaryOption) {
                container.addView(spacer)
                container.addView(secondaryButton)
            }
        } else {
            // In a row the order is reversed: the secondary button comes first, then the spacer,
            // and the primary button sits at the row's end.
            binding.vgButtonContainer.orientation = LinearLayout.HORIZONTAL
            val container = binding.vgButtonContainer
            if (hasSecondaryOption) {
                container.addView(secondaryButton)
                container.addView(spacer)
            }
            container.addView(primaryButton)
        }

        // Set appropriate text
        binding.lblHeadline.text = headline
        binding.lblBody.text = body
    }
}
