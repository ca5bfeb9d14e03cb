/*
 * Shows a full-screen dialog with a toolbar carrying a cancel icon and a centred address-choice
 * title, plus a bottom bar whose Continue button is labelled. Callers build arguments with
 * createBundleArgs and pass them to newInstance, which copies them into a fresh arguments bundle.
 * On attach the host is taken as MailingAddressCallBack when it implements it; onCreate applies
 * the app theme, onCreateView inflates the binding, and onViewCreated then runs initArguments,
 * initViews and setListenerOnWidgets in that order, which all need the binding. onStart stretches
 * the dialog window to fill the screen.
 */
package com.pelnelio.scm.module.service.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.viewmodel.CreationExtras

import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.FragmentMailingAddressSuggestionFragmenBinding

class MailingAddressSuggestionFragment : BaseDialogFragment() {

    companion object {

        const val TAG = "EPPEnrollConfirmation"
        private const val EXTRA_AMOUNT = "com.pelnelio.scm.AMOUNT"
        private const val EXTRA_CONTRACT_ID = "com.pelnelio.scm.EXTRA_CONTRACT_ID"
        private const val EXTRA_ACCOUNT_NUMBER = "com.pelnelio.scm.ACCOUNT_NUMBER"

        /**
         * Stores the amount as a double and the contract id and account number as strings under
         * the keys declared above.
         */
        fun createBundleArgs(
            amount: Double,
            contractID: String,
            accountNumber: String
        ): Bundle {
            val bundle = Bundle()
            bundle.putDouble(EXTRA_AMOUNT, amount)
            bundle.putString(EXTRA_CONTRACT_ID, contractID)
            bundle.putString(EXTRA_ACCOUNT_NUMBER, accountNumber)
            return bundle
        }

        /**
         * A null bundle yields empty arguments; otherwise its entries are copied into a new Bundle
         * before being set.
         */
        fun newInstance(bundle: Bundle?): MailingAddressSuggestionFragment {
            val argument = Bundle()
            bundle?.let {
                argument.putAll(bundle)
            }
            return MailingAddressSuggestionFragment().apply {
                arguments = argument
            }
        }
    }

    var callBack: MailingAddressCallBack? = null
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {

    }

    private fun initArguments() {

    }

    /**
     * callBack stays null unless the host context implements MailingAddressCallBack.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MailingAddressCallBack) {
            callBack = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme);
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMailingAddressSuggestionFragmenBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentMailingAddressSuggestionFragmenBinding.inflate(inflater, container, false);
        return binding.root
    }

    /**
     * The cast of context to Activity throws if the fragment is hosted by a non-Activity context;
     * the right toolbar icon dismisses with state loss allowed so it still works after state is
     * saved.
     */
    private fun initViews(view: View) {
        val context = view.context;
        val toolbarData = ToolbarUtils.ToolbarData(context);

        val cancelText = GlobalAccess.getGlobalAppContext().getString(R.string.scm_cross_icon)
        val headerToolbarData = toolbarData.setRightIconText(
            cancelText,
            { dismissAllowingStateLoss() },
            1,
            Utility.getResourceString(R.string.cancel)
        )
            .setLeftIconVisible(false)
            .setElevation()
        headerToolbarData.setCenterHeaderText((Utility.getLabelText(R.string.ML_Choose_Address)), 0)
        ToolbarUtils.manageToolbarInsideView(this.context as Activity, headerToolbarData, view);

        binding.apply {
            bottomCTA.apply {
                // Cancel is hidden here, though setListenerOnWidgets still wires it, so dismissal
                // on screen goes through the toolbar icon.
                btnCancel?.let { makeGone(it) }
                btnNext?.text = Utility.getLabelText(R.string.ML_Continue)
            }
        }

    }

    private fun setListenerOnWidgets(view: View) {
        binding.apply {
            bottomCTA.apply {
                btnCancel?.setOnClickListener { dismissAllowingStateLoss() }
                // Continue has no action on this screen
                btnNext?.setOnClickListener { }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window fills both width and
            // height; this runs in onStart because the dialog window exists by then.
            dialog.window?.setLayout(-1, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
    }

    override fun setObservers() {

    }

}
