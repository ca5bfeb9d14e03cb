/*
 * Shows the logged-in user's guest users and co-applicants in two tabs and lets them be invited,
 * edited, removed or sent a new activation link. onViewCreated wires the widgets, asks
 * GuestUserViewModel for the list and builds the tabs; the list observer in setObservers splits
 * the response into guestUsers and coApplicantsUsers, and updateGuestUserUI draws whichever list
 * selectedFilter points to. Item taps arrive through callback and lead to dialogs or view model
 * calls whose results come back through LiveData observers. selectedFilter, set by the tab
 * listener, also decides which invite screen opens and the analytics screen name.
 */
package com.pelnelio.scm.module.guest_user.view

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setTabLayoutProperties
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentGuestUserBinding
import com.pelnelio.scm.module.guest_user.model.GuestUser
import com.pelnelio.scm.module.guest_user.view.adapterdelegates.GuestUserItemAdapterDelegate
import com.pelnelio.scm.module.guest_user.viewmodel.GuestUserViewModel
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel

class GuestUserFragment : BaseFragment() {

    private lateinit var binding: FragmentGuestUserBinding
    private lateinit var viewModel: GuestUserViewModel
    private lateinit var prefViewModel: NotificationPreferenceViewModel
    /**
     * User confirmed for removal in the dialog of removeGuestUser, kept after the dialog closes.
     */
    private var guestUser: GuestUser? = null
    /**
     * Holds GUEST_USER or CO_APPLICANTS, taken from the selected tab's tag; it picks the list, the
     * invite screen and the texts.
     */
    private var selectedFilter = GUEST_USER

    /**
     * Listener handed to every list item; edit is ignored when the fragment has no activity or the
     * user's canEdit() is false.
     */
    private val callback = object : GuestUserItemAdapterDelegate.GuestUserClickListener {
        override fun onEditGuestUser(user: GuestUser) {
            if (activity != null) {
                if (user.canEdit())
                    openInviteUserScreen(user)
            }
        }

        override fun onRemoveGuestUser(user: GuestUser) {
            removeGuestUser(user)
        }

        override fun onResendGuestActivation(user: GuestUser) {
            resendActivation(user)
        }
    }
    /**
     * Both lists are cleared and refilled on every emission of the guest users LiveData, so
     * repeated fetches never leave duplicates.
     */
    private val guestUsers: MutableList<GuestUser> = ArrayList()
    private val coApplicantsUsers: MutableList<GuestUser> = ArrayList()

    /**
     * Reselecting a tab also redraws; a tab whose tag is not an Int falls back to the guest users
     * view.
     */
    private val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            selectedFilter = tab?.tag as? Int ?: GUEST_USER
            updateGuestUserUI()
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            selectedFilter = tab?.tag as? Int ?: GUEST_USER
            updateGuestUserUI()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

    }

    companion object {
        const val TAG_NAME = "GuestUserFragment"
        private var MAX_ALLOWED_GUEST = 5
        /**
         * Shared by both invite screens so onActivityResult reloads after either one.
         */
        const val REQUEST_CODE_INVITE_UPDATE_USER = 1003

        /**
         * Used as tab tags and as values of selectedFilter.
         */
        const val GUEST_USER = 1
        const val CO_APPLICANTS = 2

        /**
         * The given bundle's entries are copied into a new Bundle; a null bundle gives the
         * fragment empty, non-null arguments.
         */
        fun newInstance(bundle: Bundle?): GuestUserFragment {
            val fragment = GuestUserFragment()
            Bundle().apply {
                if (bundle != null)
                    putAll(bundle)
            }.run {
                fragment.arguments = this
                return fragment
            }
        }
    }

    /**
     * A new manager is built for each adapter, with the single item delegate registered under view
     * type 1.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {

        return AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(
                1,
                GuestUserItemAdapterDelegate(callback)
            )
        }

    }

    /**
     * Both the list and the empty view are hidden until a result arrives; with no logged-in user
     * nothing is requested, no loader shows and both stay hidden.
     */
    private fun getGuestUsers() {
        binding.clGuestUsers?.makeGone()
        binding.llNoDataFoundId?.makeGone()
        val user = SharedUser.getLogInUser()
        user?.let {
            showLoader()
            viewModel.fetchGuestUsers(it.id.toString())
        }
    }

    /**
     * A null user opens the screen for a new invite, a given user opens it for editing; the screen
     * follows the current tab, not the user's role.
     */
    private fun openInviteUserScreen(user: GuestUser? = null) {
        if (selectedFilter == GUEST_USER)
            startFragmentForResult(
                requestCode = REQUEST_CODE_INVITE_UPDATE_USER,
                targetFragment = InviteUserFragment.newInstance(
                    InviteUserFragment.getBundleArguments(user)
                ),
            )
        else
            startFragmentForResult(
                requestCode = REQUEST_CODE_INVITE_UPDATE_USER,
                targetFragment = CoApplicantsFragment.newInstance(
                    CoApplicantsFragment.getBundleArguments(user)
                ),
            )
    }

    /**
     * Dialog texts follow user.isCoApplicants() rather than the current tab. On confirm, a status
     * of 1 is sent as isFromGuestSmartEnergyUser, and the outcome arrives through the revoke
     * LiveData, whose dialog reloads the list when its button is pressed.
     */
    private fun removeGuestUser(user: GuestUser) {
        SCMAlertDialog.showDialog(
            message = if (user.isCoApplicants()) getLabelText(R.string.ML_Are_You_Sure_Remove_Co_Applicants)
            else getLabelText(R.string.ML_RemoveGuestConfirmationMessage),
            activity = requireActivity(),
            title = if (user.isCoApplicants()) getLabelText(R.string.ML_CoApplicnatConfirmationTitle)
            else getLabelText(R.string.ML_RemoveGuestConfirmationTitle),
            positiveTitle = if (user.isCoApplicants()) getLabelText(R.string.ML_CoApplicnatConfirmationTitle1) else
                getLabelText(R.string.ML_Remove_Guest),
            negativeTitle = getLabelText(R.string.ML_Cancel),
            positiveListener = View.OnClickListener {
                SharedUser.getLogInUser()?.let {
                    guestUser = user
                    showLoader()
                    if (user.isCoApplicants()) {
                        viewModel.revokeCoApplicantsUsers(
                            userId = it.id,
                            guestId = user.guestUserIdentifier,
                            isFromGuestSmartEnergyUser = user.status == 1,
                            serviceAccount = user.serviceAccount
                        )
                    } else {
                        viewModel.revokeGuestUsers(
                            userId = it.id,
                            guestId = user.guestUserIdentifier,
                            serviceAccount = user.serviceAccount,
                            isFromGuestSmartEnergyUser = user.status == 1

                        )
                    }
                }
            }
        )
    }

    /**
     * The outcome is shown by onInfoMessage; the list is not reloaded.
     */
    private fun resendActivation(user: GuestUser) {
        val logInUser = SharedUser.getLogInUser()
        logInUser?.let {
            showLoader()
            viewModel.resendGuestInvitationLink(
                userId = it.id,
                guestIdentifier = user.guestUserIdentifier
            )
        }
    }

    private fun setTextToWidgets() {
    }

    private fun setAccessRevokedForGuest() {
        guestUser?.let {
            guestUsers.remove(it)
        }
        updateGuestUserUI()
    }

    private fun setListenerOnWidgets() {
        binding.btnInviteUser?.setOnClickListener {
            openInviteUserScreen()
        }
        // The span is built on the description text as it stands when listeners are set, turning
        // the phrase "please visit our FAQs" into a link to the FAQ screen.
        val text = binding.tvInviteDesc.text.toString()
        Utility.makeClickableSpan(
            textView = binding.tvInviteDesc,
            text = text,
            spanTxt = "please visit our FAQs",
            listener = object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    NavigationUtils.showFAQs(widget.context)
                }
            }
        )
    }

    /**
     * Plain notice: the dialog only closes, the list stays as it is.
     */
    private fun onInfoMessage(message: String) {
        hideLoader()
        SCMAlertDialog.showDialog(
            message = message,
            activity = requireActivity(),
        )
    }

    /**
     * Used for revoke results: pressing the dialog's button fetches the list again so the removed
     * user disappears.
     */
    private fun onAlertMessage(message: String) {
        hideLoader()
        SCMAlertDialog.showDialog(
            message = message,
            activity = requireActivity(),
            positiveListener = View.OnClickListener { getGuestUsers() }
        )
    }

    /**
     * Linear vertical list with the default item animator and an 8dp gap between items.
     */
    private fun setUpRecycleView() {
        binding.rcvGuestUser?.setHasFixedSize(true)
        binding.rcvGuestUser?.layoutManager = LinearLayoutManager(context)
        binding.rcvGuestUser?.let {
            ItemAnimatorUtils.setDefaultItemAnimator(it)
        }
        binding.rcvGuestUser?.addItemDecoration(
            SpaceItemDecorator(
                space = SCMUIUtils.getDimen(R.dimen.margin_8dp)
            )
        )
    }

    /**
     * Tab tags carry GUEST_USER and CO_APPLICANTS for the listener. The first tab added is
     * selected before the listener exists, so nothing fires then.
     */
    private fun setUpTabLayout() {
        binding.tlGuestApplicantsId?.addTab(
            binding.tlGuestApplicantsId.newTab()
                .setText("Guest Users")
                .setContentDescription("Guest Users").setTag(GUEST_USER)
        )

        binding.tlGuestApplicantsId?.addTab(
            binding.tlGuestApplicantsId.newTab()
                .setText(getLabelText(R.string.ML_Co_Applicants))
                .setContentDescription(getLabelText(R.string.ML_Co_Applicants)).setTag(
                    CO_APPLICANTS
                )
        )

        binding.tlGuestApplicantsId?.setTabLayoutProperties()
        binding.tlGuestApplicantsId?.elevation = 0f
        binding.tlGuestApplicantsId?.addOnTabSelectedListener(tabSelectionListener)

        // The listener is already attached here, so selecting the second tab runs onTabSelected,
        // switching selectedFilter to CO_APPLICANTS and redrawing.
        if (arguments?.getBoolean("EXTRA_CO_APPLICANTS") == true) {
            binding.tlGuestApplicantsId?.getTabAt(1)?.select()
        }

    }

    /**
     * Follows the current tab, so the name changes when the user switches tabs.
     */
    override val analyticsScreenName: String get() {
        return if (selectedFilter == GUEST_USER) "Account Overview Guest Users" else "Account Overview Co-Applicants"
    }

    /**
     * The view models created in initViewModel receive no creation extras from this fragment, such
     * as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * A toolbar is supplied only when the fragment stands alone; inside a parent fragment it
     * returns null.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (parentFragment == null)
            getCommonToolBar(
                Utility.getLabelText(R.string.ML_Other_Users_Access)
            )
        else null
    }

    /**
     * Both view models are scoped to this fragment instance.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[GuestUserViewModel::class.java]
        prefViewModel = ViewModelProvider(this)[NotificationPreferenceViewModel::class.java]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        // Cancelled invite screens and other request codes leave the list untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_INVITE_UPDATE_USER) {
            getGuestUsers()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGuestUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setUpTabLayout runs last so a tab preselected from the arguments finds the list widgets and
     * listeners already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTextToWidgets()
        setListenerOnWidgets()
        setUpRecycleView()
        getGuestUsers()
        setUpTabLayout()
    }

    override fun setObservers() {
        // Each emission hides the loader and rebuilds both lists from the full response.
        viewModel.getGuestUsersAsLiveData().observe(this) { syncViewMap ->
            hideLoader()
            guestUsers.clear()
            coApplicantsUsers.clear()

            // Only non-revoked users of the default service account, split by role
            guestUsers.addAll(syncViewMap.filter {
                // The account match compares the first service account number with the default
                // address's, case-sensitively; when both are null they count as equal. Example:
                // status 1, matching number, role 5 goes to guestUsers; status 2 is dropped
                // whatever the role; any role other than 37, 5 or 3 lands in neither list.
                !(it.status == 2 || !(it.serviceAccount.firstOrNull()?.serviceAccountNumber)
                    .equals(
                        Utility.getDefaultServiceAddress()?.serviceAccountNumber,
                        false
                    )) && (it.userRole == 37 || it.userRole == 5)
            })

            // Same status and account test as above, keeping only role 3.
            coApplicantsUsers.addAll(syncViewMap.filter {
                !(it.status == 2 || !(it.serviceAccount.firstOrNull()?.serviceAccountNumber)
                    .equals(
                        Utility.getDefaultServiceAddress()?.serviceAccountNumber,
                        false
                    )) && it.userRole == 3
            })
            updateGuestUserUI()
        }

        viewModel.getResendActivationLinkResultAsLiveData().observe(this) {
            onInfoMessage(it)
        }

        viewModel.getRevokeGuestUserResultAsLiveData().observe(this) {
            onAlertMessage(it)
        }
        // Every error hides the loader and shows its message; for the list request only guestUsers
        // is emptied and redrawn, while coApplicantsUsers keeps its last content.
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            if (it.requestTag == "GET_GUEST_USERS_TAG") {
                guestUsers.clear()
                updateGuestUserUI()
            }
            SCMAlertDialog.showDialog(
                message = it.message,
                activity = requireActivity(),
            )
        }

    }

    /**
     * Each user is wrapped as a delegate item, and a fresh adapter replaces the previous one on
     * every redraw.
     */
    private fun setupAdapter(users: List<GuestUser>) {
        val items = ArrayList<AdapterDelegateModuleItem>()
        for (user in users) {
            items.add(
                GuestUserItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    user
                )
            )
        }
        binding.rcvGuestUser?.adapter =
            BasicRecyclerViewAdapter(items, getDelegateManagerList())
    }

    /**
     * The invite button shows only with the invite permission and while the list is under the
     * limit: 3, or 10 when the default address's customerType is 2. Example: 3 guests with
     * customerType 1 hide the button; with customerType 2 it stays until 10.
     */
    private fun updateGuestUserUI() {
        if (selectedFilter == GUEST_USER) {
            when {
                Utility.hasAccess("Account.Guest.Invite") -> {
                    var max = 3
                    if (Utility.getDefaultServiceAddress()?.customerType == 2)
                        max = 10
                    if (guestUsers.size >= max) {
                        binding.btnInviteUser?.makeGone()
                    } else
                        binding.btnInviteUser?.makeVisible()
                }
                else -> {
                    binding.btnInviteUser?.makeGone()
                }
            }

            binding.tvInviteDesc?.text =
                getLabelText(R.string.ML_InviteGuestUser_Info)
            binding.tvInviteDesc?.makeVisible()
            binding.btnInviteUser?.text = getLabelText(R.string.ML_AddGuestUser)

            // An empty list swaps the list for the no-data view, which repeats the description
            // text.
            if (guestUsers.isNotEmpty()) {
                binding.clGuestUsers?.makeVisible()
                binding.llNoDataFoundId?.makeGone()
                setupAdapter(guestUsers)
            } else {
                binding.clGuestUsers?.makeGone()
                binding.llNoDataFoundId?.makeVisible()
                binding.txtVNoDataFound?.text =
                    getLabelText(R.string.ML_InviteGuestUser_Info)
            }

        } else {

            // Same rules as the guest branch, using the co-applicant permission key and
            // coApplicantsUsers for the limit.
            when {
                Utility.hasAccess("Account.Coapp.Invite") -> {
                    var max = 3
                    if (Utility.getDefaultServiceAddress()?.customerType == 2)
                        max = 10
                    if (coApplicantsUsers.size >= max) {
                        binding.btnInviteUser?.makeGone()
                    } else
                        binding.btnInviteUser?.makeVisible()
                }
                else -> {
                    binding.btnInviteUser?.makeGone()
                }
            }
            binding.tvInviteDesc?.makeVisible()
            binding.btnInviteUser?.text =
                getLabelText(R.string.ML_Add_CO_Applicants)
            binding.tvInviteDesc?.text =
                getLabelText(R.string.ML_Co_Applicants_Details_Text_Ne)

            // Empty co-applicant list shows the no-data view with the co-applicant description
            // text.
            if (coApplicantsUsers.isNotEmpty()) {
                binding.clGuestUsers?.makeVisible()
                binding.llNoDataFoundId?.makeGone()
                setupAdapter(coApplicantsUsers)
            } else {
                binding.clGuestUsers?.makeGone()
                binding.llNoDataFoundId?.makeVisible()
                binding.txtVNoDataFound?.text =
                    getLabelText(R.string.ML_Co_Applicants_Details_Text_Ne)
            }
        }
    }
}
