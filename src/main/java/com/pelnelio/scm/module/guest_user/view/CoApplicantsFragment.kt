/*
 * Lets the user invite a co-applicant to an account, or shows an existing co-applicant read from
 * the arguments, using the shared invite layout. onViewCreated decodes the arguments, builds the
 * field wrappers and wires the buttons through CoApplicantsClickListener instances, which call the
 * static handlers in the companion object. Those handlers start requests on the view model. The
 * LiveData observers registered in setObservers receive the responses and pass them to showResult,
 * which finishes the screen with RESULT_OK; errors go to onApiError. The handlers share
 * coApplicant, accessPeriod and selectedAccount with inviteCoApplicant, and they read viewModel,
 * so initViewModel must run before any click or observer fires.
 */
package com.pelnelio.scm.module.guest_user.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentInviteUserBinding
import com.pelnelio.scm.module.billing.view.care_lira.DateRangePickerPositiveClickListener
import com.pelnelio.scm.module.guest_user.model.GuestUser
import com.pelnelio.scm.module.guest_user.viewmodel.GuestUserViewModel
import org.json.JSONObject
import java.util.Date

/**
 * Invites a co-applicant to one of the user's accounts, or shows an invited one (given in the
 * arguments) with resend-invitation and revoke. Shares the invite form's layout.
 */
class CoApplicantsFragment : BaseFragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentInviteUserBinding
    /**
     * Assigned in initViewModel; setObservers and every request handler read it, so they fail if
     * they run first.
     */
    private lateinit var viewModel: GuestUserViewModel
    /**
     * Field wrappers are created in onViewCreated; until then every ?. call on them does nothing.
     */
    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvEmail: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var icvAccessPeriod: ItemContentView? = null
    private var icvServiceAccount: ItemContentView? = null

    /**
     * Null means the screen is a new invite; it is set only from the arguments in onViewCreated.
     */
    private var coApplicant: GuestUser? = null
    /**
     * Set only by onDateSelected; while it is still null, the invite sends an empty access period.
     */
    private var accessPeriod: Date? = null
    /**
     * Holds at most one account, because onFilterClick clears the list before it adds an account.
     */
    private val selectedAccount = ArrayList<ServiceAddress>()

    companion object {
        // Argument key under which the co-applicant's JSON string is stored.
        private const val KEY_USER = "com.pelnelio.scm.USER"

        /** The co-applicant to show travels as its JSON; a null user opens a new invite. */
        @JvmStatic
        fun getBundleArguments(user: GuestUser?): Bundle {
            val bundle = Bundle()
            // With a null user the bundle stays empty, so onViewCreated finds no key and opens a
            // new invite.
            user?.let { bundle.putString(KEY_USER, it.getJsonObject().toString()) }
            return bundle
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): CoApplicantsFragment {
            val fragment = CoApplicantsFragment()
            // Copies every entry into a new Bundle; a null bundle leaves the arguments empty,
            // which means a new invite.
            val args = Bundle()
            if (bundle != null)
                args.putAll(bundle)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun onDateSelected(fragment: CoApplicantsFragment, selection: Long) {
            // Keeps the full Date for the request but shows only the MM/dd/yyyy form;
            // inviteCoApplicant later formats it again as yyyy-MM-dd'T'HH:mm:ss.
            fragment.accessPeriod = Date(selection)
            fragment.icvAccessPeriod?.setText(SCMDateUtils.convertDateToString(Date(selection), "MM/dd/yyyy", false))
        }

        @JvmStatic
        fun onBackClick(fragment: CoApplicantsFragment, view: View?) {
            fragment.goBack()
        }

        @JvmStatic
        fun onAddCoApplicantClick(fragment: CoApplicantsFragment, view: View?) {
            fragment.validateAndInvite()
        }

        @JvmStatic
        fun onResendInvitationClick(fragment: CoApplicantsFragment, view: View?) {
            // In new-invite mode there is no co-applicant, so the click does nothing.
            val user = fragment.coApplicant ?: return
            // With no logged-in user nothing is sent and no loader appears.
            SharedUser.getLogInUser()?.let { loginUser ->
                fragment.showLoader()
                fragment.viewModel.resendGuestInvitationLink(loginUser.id, user.guestUserIdentifier)
            }
        }

        /** Asks first; the revoke covers the co-applicant's accounts. */
        @JvmStatic
        fun onRevokeClick(fragment: CoApplicantsFragment, view: View?) {
            // A new invite has nothing to revoke, so the dialog is not shown.
            val user = fragment.coApplicant ?: return
            SCMAlertDialog.showDialog(
                message = fragment.getLabelText(R.string.ML_Are_You_Sure_Remove_Co_Applicants),
                activity = fragment.requireActivity(),
                title = fragment.getLabelText(R.string.ML_CoApplicnatConfirmationTitle),
                positiveTitle = fragment.getLabelText(R.string.ML_CoApplicnatConfirmationTitle1),
                negativeTitle = fragment.getLabelText(R.string.ML_Cancel),
                positiveListener = View.OnClickListener {
                    // The loader and the request start only after the user confirms, and only if a
                    // user is logged in.
                    SharedUser.getLogInUser()?.let { loginUser ->
                        fragment.showLoader()
                        fragment.viewModel.revokeCoApplicantsUsers(
                            loginUser.id, user.guestUserIdentifier, false, user.serviceAccount
                        )
                    }
                }
            )
        }

        /** Opens the shown co-applicant's fields for change. */
        @JvmStatic
        fun onEditClick(fragment: CoApplicantsFragment, view: View?) {
            // Only name, email and phone become editable; access period and account keep their own
            // pick listeners.
            fragment.setFieldsEnabled(true)
        }

        /** Picks the account the co-applicant is invited to, among the user's active accounts. */
        @JvmStatic
        fun onFilterClick(fragment: CoApplicantsFragment, view: View?) {
            // An account whose isActive is null counts as inactive and is left out.
            val accounts = ServiceAddressHelper.getServiceAddressList().filter { it.isActive ?: false }
            // Each option uses the account number as both its id and its title, so onItemSelected
            // can match it back to an account.
            val options = ArrayList<OptionItem>(accounts.map {
                OptionItemImpl(it.serviceAccountNumber, it.serviceAccountNumber, it.toString())
            })
            // The preselected option is the one whose id matches the current account number, or
            // null when nothing has been picked yet.
            ItemSelectionDialogFragment.Builder()
                .title(fragment.getLabelText(R.string.ML_Co_Applicants))
                .singleChoice(options, object : SingleChoiceItemSelectionListener {
                    override fun onItemSelected(item: OptionItem) {
                        // Clearing first means a new pick replaces the old one. If no account
                        // matches, the list stays empty but the field still shows the title.
                        fragment.selectedAccount.clear()
                        accounts.find { it.serviceAccountNumber == item.optionId }?.let { fragment.selectedAccount.add(it) }
                        fragment.icvServiceAccount?.setText(item.title)
                    }
                }, options.find { it.optionId == fragment.selectedAccount.firstOrNull()?.serviceAccountNumber })
                .show(fragment.childFragmentManager)
        }

        /** Opens the access-period date picker. */
        @JvmStatic
        fun onSearchClick(fragment: CoApplicantsFragment, view: View?) {
            // A minDate of today keeps past dates out of the picker.
            SCMDateUtils.showMaterialDatePicker(
                fragment.childFragmentManager,
                DateRangePickerPositiveClickListener(fragment, 3) as MaterialPickerOnPositiveButtonClickListener<Long?>,
                minDate = Date()
            )
        }

        @JvmStatic
        fun onCloseClick(fragment: CoApplicantsFragment, view: View?) {
            // Closing ends the screen with RESULT_CANCELED and an empty Intent.
            fragment.setResultAndFinish(Activity.RESULT_CANCELED, Intent())
        }

        @JvmStatic
        fun onRevokeResponse(fragment: CoApplicantsFragment, message: String) {
            // Revoke and resend both end through showResult, so each closes the screen with
            // RESULT_OK once the dialog is dismissed.
            fragment.showResult(message)
        }

        @JvmStatic
        fun onResendInvitationResponse(fragment: CoApplicantsFragment, message: String) {
            fragment.showResult(message)
        }

        @JvmStatic
        fun onApiError(fragment: CoApplicantsFragment, error: ErrorObserver) {
            // Hides the loader that a request handler showed. The error dialog has no positive
            // listener, so the screen stays open.
            fragment.logHttpError(error)
            fragment.hideLoader()
            SCMAlertDialog.showDialog(error.message, fragment.requireActivity())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInviteUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty string is skipped, but malformed JSON makes the JSONObject constructor throw
        // JSONException.
        arguments?.getString(KEY_USER)?.let {
            if (it.isNotEmpty()) coApplicant = GuestUser(JSONObject(it))
        }
        icvFirstName = ItemContentView(view.context, binding.eltFirstName).setHint(getLabelText(R.string.ML_FirstName))
        icvLastName = ItemContentView(view.context, binding.eltLastName).setHint(getLabelText(R.string.ML_LastName))
        icvEmail = ItemContentView(view.context, binding.eltEmail).setHint(getLabelText(R.string.ML_EmailAddress))
        icvPhone = ItemContentView(view.context, binding.eltPhone).setHint(getLabelText(R.string.ML_PhoneNumber))
        // Access period and service account are filled only by picking, through their click
        // listeners.
        icvAccessPeriod = ItemContentView(view.context, binding.eltAccessPeriod).setInputType(9)
            .setOnClickListener(CoApplicantsClickListener(this, 6))
        icvServiceAccount = ItemContentView(view.context, binding.eltServiceAccount).setInputType(9)
            .setOnClickListener(CoApplicantsClickListener(this, 5))
        // Hides the parts of the shared invite layout that this screen does not use.
        binding.eltUserRole.visibility = View.GONE
        binding.eltNickName.visibility = View.GONE
        binding.eltEnterServiceAccount.visibility = View.GONE
        binding.tncContainer.visibility = View.GONE
        val user = coApplicant
        // New invite: the buttons invite and close. The else branch reuses the same two buttons
        // for resend and revoke.
        if (user == null) {
            binding.bottomCTA.btnNext.setOnClickListener(CoApplicantsClickListener(this, 1))
            binding.bottomCTA.btnCancel?.setOnClickListener(CoApplicantsClickListener(this, 7))
        } else {
            icvFirstName?.setText(user.firstName)
            icvLastName?.setText(user.lastName)
            icvEmail?.setText(user.email)
            icvPhone?.setText(user.phone)
            icvAccessPeriod?.setText(user.accessPeriod)
            // joinToString uses its default ", " separator, so two accounts show as both numbers
            // joined by a comma.
            icvServiceAccount?.setText(user.serviceAccount.joinToString { it.serviceAccountNumber })
            // An existing co-applicant opens read-only until onEditClick enables the fields.
            setFieldsEnabled(false)
            // Only a pending invitation can be sent again.
            binding.bottomCTA.btnNext.text = getLabelText(R.string.ML_ResendActivation)
            binding.bottomCTA.btnNext.isEnabled = user.status == GuestUser.STATUS_PENDING
            // Even when the button is disabled, onResendInvitationClick still returns early if
            // coApplicant is null.
            binding.bottomCTA.btnNext.setOnClickListener(CoApplicantsClickListener(this, 2))
            binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_CoApplicnatConfirmationTitle1)
            // The cancel button now starts revoke, which asks for confirmation first.
            binding.bottomCTA.btnCancel?.setOnClickListener(CoApplicantsClickListener(this, 3))
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[GuestUserViewModel::class.java]
    }

    /**
     * The observers use the fragment as their lifecycle owner, so they stop when it is destroyed.
     */
    override fun setObservers() {
        viewModel.getRevokeGuestUserResultAsLiveData().observe(this, CoApplicantsObserver(this, 0))
        viewModel.getResendActivationLinkResultAsLiveData().observe(this, CoApplicantsObserver(this, 1))
        viewModel.errorObserver.observe(this, CoApplicantsObserver(this, 2))
        // The invite result goes straight to showResult, without a CoApplicantsObserver.
        viewModel.getInviteGuestUserResultAsLiveData().observe(this) { showResult(it) }
    }

    /**
     * Leaves access period and service account untouched, since they never take typed input.
     */
    private fun setFieldsEnabled(enabled: Boolean) {
        icvFirstName?.setEnabled(enabled)
        icvLastName?.setEnabled(enabled)
        icvEmail?.setEnabled(enabled)
        icvPhone?.setEnabled(enabled)
    }

    /** Shows the server's message; dismissing it ends the screen with RESULT_OK. */
    private fun showResult(message: String) {
        // Hides the loader before showing the dialog, so the result is not covered by the spinner.
        hideLoader()
        SCMAlertDialog.showDialog(
            message = message, activity = requireActivity(),
            positiveListener = View.OnClickListener { setResultAndFinish(Activity.RESULT_OK, Intent()) }
        )
    }

    private fun validateAndInvite() {
        val fields = ArrayList<Validation>()
        // Only first name, last name and email are validated; a null wrapper is skipped rather
        // than failing the check.
        listOf(icvFirstName, icvLastName, icvEmail).forEach { icv -> icv?.let { fields.add(it.getValidation()) } }
        Validator.with(requireContext())
            .setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(values: List<String>) {
                    // The request is sent only when validation succeeds; no failure callback is
                    // set here.
                    inviteCoApplicant()
                }
            })
            .validate(fields)
    }

    private fun inviteCoApplicant() {
        // With no logged-in user nothing is sent and no loader appears.
        SharedUser.getLogInUser()?.let { loginUser ->
            val user = GuestUser(
                -1, "",
                icvFirstName?.getText() ?: "",
                icvLastName?.getText() ?: "",
                "", 0,
                email = icvEmail?.getText() ?: "",
                phone = icvPhone?.getText() ?: "",
                accessPeriod = accessPeriod?.let { SCMDateUtils.convertDateToString(it, "yyyy-MM-dd'T'HH:mm:ss", false) } ?: "",
                serviceAccount = selectedAccount
            )
            showLoader()
            // The logged-in user's id goes to the view model as a string.
            viewModel.inviteGuestUser(loginUser.id.toString(), user, true)
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        val title = getLabelText(R.string.ML_Co_Applicants)
        // The left toolbar icon is wired to CoApplicantsClickListener and carries the go_back
        // text; the title doubles as the toolbar's accessibility text.
        return ToolbarUtils.ToolbarData(requireContext())
            .setLeftIconText(getString(R.string.scm_arrow_left), CoApplicantsClickListener(this, 0), 1, getString(R.string.go_back))
            .setCenterHeaderText(title)
            .setToolBarAccessibilityText(title)
    }
}
