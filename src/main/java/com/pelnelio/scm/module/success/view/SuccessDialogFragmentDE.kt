/*
 * Shows a full-screen result dialog for a service request that the user cannot cancel, filled from
 * a Bundle of string-keyed values. In onViewCreated, parseArguments copies those values into
 * fields, then initUIElements binds them to the views and picks the visible cards from
 * serviceType, isFailure and the login state. Buttons and text links report back through the
 * DialogListener, or dismiss the dialog themselves when there is none. The private click listener
 * class maps each button to a numeric action code. Review items arrive as a JSON string and are
 * listed in a RecyclerView through two adapter delegates.
 */
package com.pelnelio.scm.module.success.view

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.databinding.FragmentSuccessDeBinding
import com.pelnelio.scm.module.billing.view.PayBillFragment
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.view.adapterdelegate.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.ReviewLabelAdapterDelegate
import com.pelnelio.scm.module.registration.view.RegistrationActivity
import com.pelnelio.scm.module.success.model.NewCreatedUser
import com.pelnelio.scm.module.success.model.ReviewItem
import java.io.Serializable
import org.json.JSONArray

class SuccessDialogFragmentDE : BaseDialogFragment() {
    companion object {
        const val TAG_NAME: String = "SuccessDialogFragment"

        /**
         * The bundle is stored as given, null included. With null arguments parseArguments reads
         * nothing, so the field defaults stay: serviceType 1, the success color, the check icon
         * and an empty status label.
         */
        fun getInstance(bundle: Bundle?): SuccessDialogFragmentDE {
            val fragment = SuccessDialogFragmentDE()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Does nothing when fragmentManager is null. The listener and callbacks are set as fields
         * on the new instance, not put in the bundle, so only the bundle values come from
         * arguments; a dialog rebuilt from them takes its parent fragment as the listener.
         */
        fun show(
            fragmentManager: FragmentManager?,
            bundle: Bundle?,
            listener: DialogListener?,
            secondaryActionCallback: View.OnClickListener? = null,
            negativeActionCallback: View.OnClickListener? = null
        ) {
            if (fragmentManager != null) {
                getInstance(bundle).apply {
                    this.listener = listener
                    this.secondaryActionCallback = secondaryActionCallback
                    this.negativeActionCallback = negativeActionCallback
                }.show(fragmentManager, TAG_NAME)
            }
        }
    }

    /**
     * Passed to RegistrationActivity when the create-profile link is tapped; when null, no
     * registration argument is built.
     */
    var newCreatedUser: NewCreatedUser? = null
    /**
     * When true, the failure card is shown with the document list.
     */
    var isFailure = false
    private var listener: DialogListener? = null
    var secondaryActionCallback: View.OnClickListener? = null
    var negativeActionCallback: View.OnClickListener? = null
    /**
     * Chooses the layout branch in initUIElements: 1, 2 or 3. Any other value gets only the shared
     * setup that follows the branches.
     */
    var serviceType: Int = 1

    /**
     * Read from the application context when the fragment is constructed. It is replaced only when
     * the bundle holds the color key, and it colors the icon text.
     */
    private var statusColor = GlobalAccess.globalAppContext.getColor(
        R.color.success_color
    )
    private var statusIconCode =
        GlobalAccess.globalAppContext.getString(R.string.scm_check)
    private var transactionStatusLabel = ""
    private var transactionID = ""
    private var transactionMessage = ""
    private var disclaimerMessage = ""
    /**
     * The localized Done label stays unless the bundle supplies ACTION_LABEL.
     */
    private var actionLabel = Utility.getLabelText(R.string.ML_Common_Done)
    private var negativeActionLabel = ""

    private var reviewItems = arrayListOf<ReviewItem>()
    private var secondaryActionLabel = ""
    var mAccountNumber: String = ""
    /**
     * Substituted for the {ACCOUNT} placeholder and passed in the pay-bill bundle for click codes
     * 0 and 1.
     */
    private var accountNumber: String = ""
    private var otherChrgesDetail: String = ""
    /**
     * Cleaned and inserted into the external link opened by click code 2.
     */
    private var newServiceAddress: String = ""
    private var listOfDocs: String = ""
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSuccessDeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt from its arguments alone (after a rotation or a restart of the process), the
        // dialog reports to the screen that showed it, when that screen listens for it.
        if (listener == null) listener = parentFragment as? DialogListener
        // Called in onCreate, before the dialog is built, so the app theme applies to it.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here because the DialogFragment adds the returned root to its dialog
        // itself.
        binding = FragmentSuccessDeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is created, so sizing happens here.
        // Because it cannot be cancelled, neither the back key nor an outside touch closes it;
        // only the buttons and links do.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initUIElements, which reads the fields that parseArguments fills.
        parseArguments()
        initUIElements()
    }

    private fun initUIElements() {
        // Hidden first so that only serviceType 2 with a logged-in user can show it.
        binding.llMlSecurityAutoPayStopId?.makeGone()
        if (serviceType == 1) {
            binding.cardAllConnectId?.makeVisible()

            if (SharedUser.isLoggedIn()) {
                binding.cardAllConnectId?.makeVisible()
                binding.btnMakePayment?.makeVisible()
            }

            // Code 0 opens pay-bill and finishes the hosting activity.
            binding.btnMakePayment?.setOnClickListener(
                SuccessDialogDeClickListener(this, 0)
            )
            // Every "{ACCOUNT}" in the localized label is replaced; with an empty accountNumber
            // the placeholder simply disappears.
            binding.txtThisIsYourNewAccountNumberId?.text = Utility.getLabelText(R.string.ML_This_Is_Your_New_Account).replace(
                "{ACCOUNT}",
                accountNumber
            )
            binding.txtChargeDepositAmount?.text = otherChrgesDetail

            // The pre-login card is visible only to users who are not logged in.
            try {
                if (SharedUser.isLoggedIn()) {
                    binding.cardPreLoginViewId?.makeGone()
                } else {
                    binding.cardPreLoginViewId?.makeVisible()
                }
            } catch (e: Exception) {
            }
        } else if (serviceType == 2) {
            if (SharedUser.isLoggedIn()) {
                binding.llMlSecurityAutoPayStopId?.makeVisible()
            } else {
                binding.llMlSecurityAutoPayStopId?.makeGone()
            }
            binding.cardViewPastDepositAmountId?.makeGone()
            binding.cardPreLoginViewId?.makeGone()
            binding.cardViewIdFailureViewId?.makeGone()
            binding.cardAllConnectId?.makeGone()

            // Tapping the credit-reference words calls onDialogDismissed(true), while the other
            // links call the no-argument form. Without a listener the dialog dismisses itself.
            Utility.makeClickableSpan(
                binding.txtVCreditReferenceId,
                Utility.fromHtml(Utility.getLabelText(R.string.ML_View_Print_Copy)).toString(),
                Utility.getLabelText(R.string.ML_Credit_Reference_Letter),
                object : SCMClickableSpan.OnSpanClickListener{
                    override fun onSpanClicked(widget: View) {
                        if (listener == null) {
                            dismissAllowingStateLoss()
                        }

                        listener?.onDialogDismissed(true)
                    }
                }
            )

        } else if (serviceType == 3) {
            binding.cardPreLoginViewId?.makeGone()
            binding.btnMakePayment?.makeVisible()
            binding.cardAllConnectId?.makeVisible()
            binding.txtThisIsYourNewAccountNumberId?.text = Utility.getLabelText(R.string.ML_This_Is_Your_New_Account).replace(
                "{ACCOUNT}",
                accountNumber
            )
            binding.txtChargeDepositAmount?.text = otherChrgesDetail
            binding.btnMakePayment?.setOnClickListener(
                SuccessDialogDeClickListener(this, 1)
            )
        }
        // This runs after the serviceType branches, so isFailure decides the failure card's
        // visibility even where a branch hid it. The document list text is set only when the card
        // is shown.
        binding.cardViewIdFailureViewId?.visibility = if (isFailure) {
            binding.txtVDocsListId.text = listOfDocs
            View.VISIBLE
        } else {
            View.GONE
        }

        // Code 2 opens the link for the new service address in the in-app browser.
        Utility.makeTextUnderLine(binding.txtAllConnectId)
        binding.txtAllConnectId.setOnClickListener(SuccessDialogDeClickListener(this, 2))

        // The listener is notified, then registration starts at "REG_STEP_ONE" with the new user's
        // argument when newCreatedUser is set. With no listener the dialog dismisses itself first.
        Utility.makeClickableSpan(
            binding.txtClickHereToCreateProfile,
            Utility.fromHtml(Utility.getLabelText(R.string.ML_Click_Here_To_Create)).toString(),
            Utility.getLabelText(R.string.ML_Create_a_profile),
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    if (listener == null) {
                        dismissAllowingStateLoss()
                    }

                    listener?.onDialogDismissed()

                    startActivity(
                        activity?.let {
                            RegistrationActivity.createIntent(
                                it,
                                "REG_STEP_ONE",
                                newCreatedUser?.let { it1 ->
                                    RegistrationActivity.getArgument(
                                        it1
                                    )
                                }
                            )
                        }!!
                    )
                }
            }
        )
        // This link and the next only close the dialog or notify the listener; they start nothing.
        Utility.makeClickableSpan(
            binding.txtAlreadyHaveProfileId,
            Utility.fromHtml(Utility.getLabelText(R.string.ML_Already_Have_Profile_Login_Here)).toString(),
            Utility.getLabelText(R.string.ML_Login_Here),
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    if (listener == null) {
                        dismissAllowingStateLoss()
                    }
                    listener?.onDialogDismissed()
                }
            }
        )
        Utility.makeClickableSpan(
            binding.txtAllreadyProfileServiceTrackerId,
            Utility.fromHtml(Utility.getLabelText(R.string.ML_IF_You_Already_have_profile_You_Upload_From_The)).toString(),
            Utility.getLabelText(R.string.ML_Service_Request_Tracker),
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    if (listener == null) {
                        dismissAllowingStateLoss()
                    }
                    listener?.onDialogDismissed()
                }
            })

        var drawableBuilder = DrawableBuilder()
            .shape(GradientDrawable.OVAL)
            .solidColor(statusColor)
            .build()
        // The status icon is a text glyph, so its color is set as a text color.
        binding.icStatus?.setTextColor(statusColor)
        binding.icStatus?.text = statusIconCode

        binding.tvStatus?.text = transactionStatusLabel
        // An empty transaction ID or message hides its view, so it takes no space.
        if (transactionID.isNonEmptyString()) {
            binding.tvTransactionID?.text = transactionID
            binding.tvTransactionID?.makeVisible()
        } else {
            binding.tvTransactionID?.makeGone()
        }
        if (transactionMessage.isNonEmptyString()) {
            binding.tvMessage?.text = transactionMessage
            binding.tvMessage?.makeVisible()
        } else {
            binding.tvMessage?.makeGone()
        }

        // The text is set in every case, but the view is shown only when the text is non-empty.
        binding.tvDisclaimer?.text = disclaimerMessage
        if (disclaimerMessage.isNonEmptyString()) {
            binding.tvDisclaimer?.makeVisible()
        } else {
            binding.tvDisclaimer?.makeGone()
        }

        binding.btnDone?.text = actionLabel
        binding.btnSecondaryAction?.text = secondaryActionLabel
        binding.btnSecondaryAction?.makeUnderLine()
        binding.btnSecondaryAction?.setOnClickListener(secondaryActionCallback)
        // Both a label and a callback are needed to show the button; the callback is attached even
        // while the button is hidden.
        if (secondaryActionLabel.isNonEmptyString() && secondaryActionCallback != null) {
            binding.btnSecondaryAction?.makeVisible()
        } else {
            binding.btnSecondaryAction?.makeGone()
        }

        // The layout manager is set before setupAdapter attaches the adapter.
        val layoutManager = LinearLayoutManager(context)
        binding.rcvReviewItems?.layoutManager = layoutManager

        // Code 3 closes the dialog or notifies the listener.
        binding.btnDone?.setOnClickListener(SuccessDialogDeClickListener(this, 3))

        // Without a label the button is hidden and its click listener is cleared.
        if (negativeActionLabel.isNonEmptyString()) {
            binding.btnNegative.makeVisible()
            binding.btnNegative.text = negativeActionLabel
            binding.btnNegative.setOnClickListener(SuccessDialogDeClickListener(this, 4))
        } else {
            binding.btnNegative.makeGone()
            binding.btnNegative.setOnClickListener(null)
        }
        setupAdapter()
    }

    /**
     * Does nothing when arguments is null. getString with a default returns that default when the
     * key is absent, so a bundle without the status label key gives "Success!". Color and icon are
     * replaced only when their keys are present.
     */
    private fun parseArguments() {
        val bundle = arguments
        bundle?.apply {
            if (containsKey("com.pelnelio.scm_STATUS_COLOR")) {
                statusColor = getInt("com.pelnelio.scm_STATUS_COLOR")
            }

            if (containsKey("com.pelnelio.scm_STATUS_ICON_CODE")) {
                statusIconCode = getString("com.pelnelio.scm_STATUS_ICON_CODE", statusIconCode)
            }

            transactionStatusLabel = getString("com.pelnelio.scm_TRANSACTION_STATUS_LABEL", "Success!")
            transactionID = getString("com.pelnelio.scm_TRANSACTION_ID", "")
            transactionMessage = getString("com.pelnelio.scm_TRANSACTION_MESSAGE", "")
            disclaimerMessage = getString("com.pelnelio.scm_DISCLAIMER", "")
            actionLabel = getString("com.pelnelio.scm_ACTION_LABEL", actionLabel)

            isFailure = getBoolean("com.pelnelio.scm_IS_FAILURE", false)

            // Defaults to 1, the new-account layout.
            serviceType = getInt("com.pelnelio.scm_SERVICE_TYPE", 1)
            secondaryActionLabel = getString("com.pelnelio.scm_SECONDARY_ACTION_LABEL", secondaryActionLabel)
            negativeActionLabel = getString("com.pelnelio.scm_NEGATIVE_ACTION_LABEL", negativeActionLabel)

            otherChrgesDetail = getString("com.pelnelio.KEY_OTHER_CHARGES", "")
            accountNumber = getString("com.pelnelio.scm_ACCOUNT_NUMBER", "")
            newServiceAddress = getString("com.pelnelio.scm_NEW_SERVICE_ADDRESS", "")
            listOfDocs = getString("com.pelnelio.scm_List_Of_Docs", "")
            // From API 33 the typed getSerializable is used, with the result cast to
            // NewCreatedUser. On older versions as? turns a value of another type into null.
            newCreatedUser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    "com.pelnelio.scm_NewCreatedUser",
                    Serializable::class.java
                ) as NewCreatedUser?
            } else {
                getSerializable("com.pelnelio.scm_NewCreatedUser") as? NewCreatedUser
            }
            // A missing key yields the text of an empty JSON array. The list is cleared before
            // refilling so a recreated view does not duplicate items.
            val jsonString = getString("com.pelnelio.scm_ITEMS", JSONArray().toString())
            reviewItems.clear()
            reviewItems.addAll(ReviewItem.getItemsFromJSONString(jsonString))
        }
    }

    /**
     * Each ReviewItem is wrapped by isOnlyLabel: label-only items go to the label delegate, all
     * others to the item delegate. The delegates are registered under keys 3 and 1.
     */
    private fun setupAdapter() {
        val list = arrayListOf<AdapterDelegateModuleItem>()
        for (reviewItem: ReviewItem in reviewItems) {
            if (reviewItem.isOnlyLabel) {
                list.add(ReviewLabelAdapterDelegate.MyAdapterDelegateModule.ModuleData(reviewItem))
            } else {
                list.add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(reviewItem))
            }
        }
        val delegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(3, ReviewLabelAdapterDelegate())
            addDelegate(1, ReviewItemAdapterDelegate())
        }
        val adapter = BasicRecyclerViewAdapter(list, delegatesManager)
        binding.rcvReviewItems?.adapter = adapter
    }

    /**
     * Holds the fragment and an action code: 0 opens pay-bill and finishes the activity, 1 opens
     * pay-bill and notifies the listener, 2 opens the external link, 3 is Done and 4 is the
     * negative action. Other codes do nothing.
     */
    private class SuccessDialogDeClickListener(de: SuccessDialogFragmentDE,viewId: Int) : View.OnClickListener {
        var viewId = 0
        var de: SuccessDialogFragmentDE? = null


        init{
            this.viewId = viewId
            this.de = de
        }
        override fun onClick(view: View) {
            when (viewId) {
                0 -> {
                    // Pay-bill opens with the account number; then the dialog is dismissed and the
                    // hosting activity finished.
                    val context = de!!.requireContext()
                    NavigationUtils.openSelectedModule(
                        context,
                        """PAY_BILL""",
                        PayBillFragment.createBundle(de!!.accountNumber)
                    )
                    de!!.dismissAllowingStateLoss()
                    val activity: Activity? = de!!.getActivity()
                    activity?.finish()
                }

                1 -> {
                    val context2 = de!!.requireContext()
                    NavigationUtils.openSelectedModule(
                        context2,
                        """PAY_BILL""",
                        PayBillFragment.createBundle(de!!.accountNumber)
                    )
                    de!!.dismissAllowingStateLoss()
                    // Unlike code 0, the activity stays open and the listener is told the dialog
                    // closed.
                    if(de!!.listener != null) ( de!!.listener)!!.onDialogDismissed()
                }

                2 -> {
                    val activity2: FragmentActivity = de!!.requireActivity()
                    var de = de
                    var string =
                        """https://www.allconnect.com/affiliates/sample-partner/YOUR_AFFILIATE_ID?[QUERY_TEXT]"""
                    var string2 =
                        """[QUERY_TEXT]"""
                    // The cleaned address replaces every "[QUERY_TEXT]" in the template
                    // (ignoreCase false). The link text is passed to the browser along with the
                    // built address.
                    var clean = de!!.newServiceAddress.clean()
                    val openTrackingUrlRecurre = string.replace(string2, clean, false)
                    val linkText = de!!.binding.txtAllConnectId.text.toString()
                    SCMBrowserActivity.open(activity2,
                        openTrackingUrlRecurre,
                        linkText ?: ""
                    )
                }

                3 -> {
                    // Only one of the two steps runs. When a listener exists the dialog is not
                    // dismissed here, and closing is left to onDialogDismissed.
                    if(de!!.listener == null)  de!!.dismissAllowingStateLoss()
                    if(de!!.listener != null) ( de!!.listener)!!.onDialogDismissed(); }

                4 -> {
                    // When a callback exists it receives the tapped view and the dialog is not
                    // dismissed here; without one the dialog dismisses itself.
                    if(de!!.negativeActionCallback == null)  de!!.dismissAllowingStateLoss()
                    if(de!!.negativeActionCallback != null) ( de!!.negativeActionCallback!!.onClick(  view))
                }

                else -> {}
            }
        }

    }
}
