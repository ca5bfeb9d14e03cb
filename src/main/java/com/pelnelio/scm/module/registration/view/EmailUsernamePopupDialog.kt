/*
 * Shows a message built around an email address passed as an argument, then waits for the user to
 * confirm or close. Next notifies the UserEmailConfirm listener given to show() and then
 * dismisses. The close icon dismisses without notifying anyone, so in that case the caller hears
 * nothing.
 */
package com.pelnelio.scm.module.registration.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.DialogEmailUsernameBinding

class EmailUsernamePopupDialog : BaseDialogFragment() {

    private lateinit var binding: DialogEmailUsernameBinding
    /**
     * Set only by show(). Other construction leaves it uninitialised, and tapping Next then
     * only closes the dialog.
     */
    private lateinit var inputValueListener: UserEmailConfirm

    companion object {
        val TAG_NAME = "EmailUsernamePopupDialog"
        val EXTRA_Email = "EXTRE_Email"
        /**
         * Builds the arguments that initView reads for the [EMAIL] placeholder.
         */
        fun getBundleArgument(email: String): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_Email, email)
            return bundle
        }

        fun show(
            fragmentManager: FragmentManager,
            bundle: Bundle? = null,
            inputValueListener: UserEmailConfirm
        ) {
            val fragment = EmailUsernamePopupDialog()
            // Back and outside taps cannot dismiss it, so only Next or the close icon can.
            fragment.isCancelable = false
            bundle?.let {
                fragment.arguments = it
            }
            fragment.inputValueListener = inputValueListener
            fragment.show(fragmentManager, TAG_NAME)
        }
    }

    interface UserEmailConfirm {
        /**
         * Called only from Next, just before the dialog dismisses.
         */
        fun onContinue()
    }

    private fun initView() {
        // Replaces [EMAIL] in the label with the argument, and a missing argument puts an empty
        // string there instead.
        binding.txtVId.text = Utility.getLabelText(R.string.ML_Your_email_address_of)
            .replace("[EMAIL]",arguments?.getString(EXTRA_Email) ?: "")

        binding.icClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnNext.setOnClickListener {
            // The check avoids UninitializedPropertyAccessException when the FragmentManager
            // recreated the dialog without show().
            if (::inputValueListener.isInitialized) inputValueListener.onContinue()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogEmailUsernameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
