/*
 * A fragment with a form for inviting a guest user, or for editing an existing one. A GuestUser
 * passed as JSON in the arguments puts the form in edit mode: the fields are filled from it and
 * Next calls update. With no such user, the form starts blank, shows the agreement checkbox, and
 * Next sends an invite. onViewCreated runs setup in a fixed order because each step reads fields
 * set by the one before. Each request shows a loader, and the result returns through view model
 * LiveData observers, which hide the loader and show a dialog that usually finishes with
 * RESULT_OK.
 */
package com.pelnelio.scm.module.guest_user.view

import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.validator.rules.regex.EmailRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentInviteUserBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.guest_user.model.GuestUser
import com.pelnelio.scm.module.guest_user.model.UserRole
import com.pelnelio.scm.module.guest_user.viewmodel.GuestUserViewModel
import com.pelnelio.scm.module.outage.model.ReportOutageAddress
import java.util.Date
import org.json.JSONObject

class InviteUserFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and read by every setup step, so no view code may run before
     * onCreateView.
     */
    private lateinit var binding: FragmentInviteUserBinding
    private lateinit var viewModel: GuestUserViewModel
    /**
     * These field wrappers stay null until initViews runs. All later access uses safe calls, so
     * earlier calls do nothing.
     */
    private var icvNickName: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvUserRole: ItemContentView? = null
    private var icvEmail: ItemContentView? = null
    private var icvAccessPeriod: ItemContentView? = null
    private var icvEnterServiceAccount: ItemContentView? = null
    private var icvServiceAccount: ItemContentView? = null

    /**
     * Read only by getSelectedAddress.
     */
    private var addressList: ArrayList<ReportOutageAddress>? = null
    private var selectedAddress: ReportOutageAddress? = null
    /**
     * Parallel lists. Each active service address gets one option whose id and label are its
     * account number. selectedAccount holds the chosen ServiceAddress objects and
     * selectedAccountOption holds the matching options.
     */
    val accountsArrayList = arrayListOf<ServiceAddress>()
    var selectedAccount: ArrayList<ServiceAddress> = arrayListOf()
    var selectedAccountOption: ArrayList<OptionItem> = arrayListOf()
    val accountsArrayListOptions = arrayListOf<OptionItem>()

    /**
     * Set from the edited guest, from the first cached role in invite mode, or from the role
     * picker result; the role validation rule and both requests read it.
     */
    private var userRole: UserRole? = null
    /**
     * Set by the date picker or parsed from the edited guest; sent as a yyyy-MM-dd'T'HH:mm:ss
     * string.
     */
    private var accessPeriod: Date? = null
    /**
     * Non-null means edit mode. It decides the toolbar title, the Next action and whether the
     * account picker is clickable.
     */
    private var guestUser: GuestUser? = null

    override val analyticsScreenName: String get() = "Guest User Invite"

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(GuestUserViewModel::class.java)
    }

    /**
     * Supplies an empty set of creation extras, so the ViewModelProvider in initViewModel gets no
     * defaults such as the fragment arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * A missing or empty KEY_USER string leaves guestUser null, which means invite mode. A
     * malformed string makes JSONObject throw JSONException.
     */
    private fun initArguments() {
        arguments?.getString(KEY_USER)?.let {
            if (it.isNotEmpty()) {
                guestUser = GuestUser(JSONObject(it))
            }
        }
    }

    /**
     * The observers use the fragment itself as lifecycle owner. Each one hides the loader shown
     * before its request.
     */
    override fun setObservers() {
        viewModel.getGuestRolesAsLiveData().observe(this) {
            hideLoader()
        }

        viewModel.getInviteGuestUserResultAsLiveData().observe(this) {
            hideLoader()
            // The server message gets " #" and the default account number appended. For example,
            // "Invite sent" with account 12345 becomes "Invite sent #12345".
            SCMAlertDialog.showDialog(
                "$it #${Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()}",
                requireActivity(),
                "", false, null,
                View.OnClickListener { setResultAndFinish(Activity.RESULT_OK, Intent()) }
            )
        }

        viewModel.getUpdateGuestUserResultAsLiveData().observe(this) {
            hideLoader()
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_UpdateGuestSuccessMessage),
                requireActivity(),
                "", false, null,
                View.OnClickListener { setResultAndFinish(Activity.RESULT_OK, Intent()) }
            )
        }

        viewModel.getRevokeGuestUserResultAsLiveData().observe(this) {
            hideLoader()
            SCMAlertDialog.showDialog(
                it,
                requireActivity(),
                "", false, null,
                View.OnClickListener { setResultAndFinish(Activity.RESULT_OK, Intent()) }
            )
        }

        // Unlike the other results, this one closes with goBack and sets no activity result.
        viewModel.getResendActivationLinkResultAsLiveData().observe(this) {
            hideLoader()
            SCMAlertDialog.showDialog(
                it,
                requireActivity(),
                "", false, null,
                View.OnClickListener { goBack() }
            )
        }

        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            // Only an HTTP 400 on the request tagged INVITE_GUEST_USER gets the fixed label and
            // error tracking; every other error shows the server message.
            if (it.requestTag.clean() == "INVITE_GUEST_USER" && it.errorCode == 400) {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_Cancel_Autopay_Error_message_),
                    requireActivity()
                )
                callErrorTrackApis(analyticsScreenName)
            } else {
                SCMAlertDialog.showDialog(it.message, requireActivity())
            }
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        {
            // A toolbar is supplied only when the fragment is hosted directly. Inside a parent
            // fragment it returns null, and the title follows edit or invite mode.
            return if (parentFragment == null) {
                if (guestUser == null) {
                    getCommonToolBar(
                        getLabelText(R.string.ML_Invite_A_Guest_User),
                    )
                } else {
                    getCommonToolBar(
                        getLabelText(R.string.ML_EditGuestUser),
                    )
                }
            } else {
                null
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentInviteUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initArguments must run first because initAddressList reads guestUser.serviceAccount,
        // initViews chooses the account listener from guestUser, and setTextToWidgets branches on
        // it.
        initArguments()
        initAddressList()
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
        fetchGuestRoles()
    }

    private fun fetchGuestRoles() {
    }

    /**
     * Rebuilds all four lists from scratch. selectedAccount starts as the guest's own accounts,
     * and only active addresses become options. Example: the guest has accounts A and B and the
     * active addresses are A and C. The options are A and C, selectedAccountOption is [A], and
     * selectedAccount still holds A and B. When nobody is logged in, the lists stay empty.
     */
    private fun initAddressList() {
        accountsArrayList.clear()
        accountsArrayListOptions.clear()
        selectedAccount.clear()
        selectedAccountOption.clear()
        guestUser?.serviceAccount?.let { selectedAccount.addAll(it) }
        val accounts = selectedAccount.map { it.serviceAccountNumber }
        if (SharedUser.isLoggedIn()) {
            val serviceAddressList = ServiceAddressHelper.getServiceAddressList()
            serviceAddressList.indices.forEach { i ->
                if (serviceAddressList[i].isActive ?: false) {
                    serviceAddressList[i].let {
                        accountsArrayList.add(it)
                        val option = OptionItemImpl(
                            it.serviceAccountNumber,
                            it.serviceAccountNumber,
                            it.toString()
                        )
                        accountsArrayListOptions.add(
                            option
                        )
                        if (it.serviceAccountNumber in accounts) {
                            selectedAccountOption.add(option)
                        }
                    }
                }
            }
        }
    }

    private fun setDataFromResult(data: Intent?) {
        data?.let {
            val address = data.getSerializableExtra("SELECTED_ITEM_KEY") as ReportOutageAddress
        }
    }

    /**
     * Builds each field on its layout and attaches the validation rules that Validator checks on
     * Next. If the fragment has no activity, no field is created.
     */
    private fun initViews() {
        activity?.let {
            // A read-only field that shows the default account number, or empty text when there is
            // none.
            icvEnterServiceAccount = ItemContentView(it, binding.eltEnterServiceAccount)
                .configure(ItemContentView.ICVConfigType.ACCOUNT_NUMBER)
                .setHint(getLabelText(R.string.ML_OTP_txt_AcctNo))
                .setEnabled(false)
                .setText(Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: "")
            // Clickable only in invite mode. Its rule ignores the text and passes once
            // selectedAccount holds at least one account.
            icvServiceAccount = ItemContentView(it, binding.eltServiceAccount)
                .setInputType(9)
                .setOnClickListener(if (guestUser == null) serviceAccountListener else null)
                .setEndIconSCMFont(
                    SCMUIUtils.getRightArrowText(),
                    null,
                    ColorUtils.getPrimaryTextColor(requireContext())
                )
                .addValidationRule(object : BaseRule(getLabelText(R.string.ML_Please_select_Account_Number)) {
                    override fun validate(input: String?): Boolean {
                        return selectedAccount.isNotEmpty()
                    }
                })
            icvNickName = ItemContentView(it, binding.eltNickName)
                .setInputType(1)
                .setHint(getLabelText(R.string.ML_Account_NickName))
                .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Please_Enter_Account_Nickname)))
            icvNickName?.inputEditText?.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            icvNickName?.view?.makeGone()

            // First and last names are limited to the allowed name characters and must not be
            // empty.
            icvFirstName = ItemContentView(it, binding.eltFirstName)
                .setInputType(1)
                .setHint(getLabelText(R.string.ML_FirstName))
                .addCharacterFilter(Utility.getAllowedNameCharacters())
                .addValidationRule(NotEmptyRule("Please enter First Name."))
            icvFirstName?.inputEditText?.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)

            icvLastName = ItemContentView(it, binding.eltLastName)
                .setInputType(1)
                .setHint(getLabelText(R.string.ML_LastName))
                .addCharacterFilter(Utility.getAllowedNameCharacters())
                .addValidationRule(NotEmptyRule("Please enter Last Name."))
            icvLastName?.inputEditText?.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)

            // Its rule ignores the text and passes whenever userRole is set.
            icvUserRole = ItemContentView(it, binding.eltUserRole)
                .setInputType(1)
                .setHint(getLabelText(R.string.ML_SelectGuestRole))
                .setOnClickListener(userRoleListener)
                .setEndIconSCMFont(
                    SCMUIUtils.getRightArrowText(),
                    null,
                    ColorUtils.getPrimaryTextColor(requireContext())
                )
                .addValidationRule(object : BaseRule("Please select a Guest Role.") {
                    override fun validate(input: String?): Boolean {
                        return userRole != null
                    }
                }).apply {
                    val myCurrentLocation = Utility.getDefaultServiceAddress()
                    if (myCurrentLocation?.customerType == 2) {
                        view?.visibility = View.GONE
                    } else {
                        view?.visibility = View.GONE
                    }
                }

            // Email must be non-empty and well-formed, and it is also compared with the login
            // user's email.
            icvEmail = ItemContentView(it, binding.eltEmail)
                .setInputType(2)
                .setHint(getLabelText(R.string.ML_GuestEmailAddress))
                .addValidationRules(
                    listOf(
                        NotEmptyRule("Please enter Email Address."),
                        EmailRule("Please enter a valid Email Address.")
                    )
                )
                .addValidationRule(object : BaseRule("Please enter Email Address.") {
                    // Fails when there is no login e-mail or the guest e-mail equals it.
                    override fun validate(input: String?): Boolean {
                        return SharedUser.getLogInUser()?.email?.equals(input) == false
                    }
                })

            // Tapping the field or its calendar icon opens the date picker.
            icvAccessPeriod = ItemContentView(it, binding.eltAccessPeriod)
                .setHint(getLabelText(R.string.ML_AccessUntil))
                .setInputType(1)
                .setOnClickListener(accessPeriodListener)
                .setEndIconSCMFont(
                    SCMUIUtils.getString(R.string.scm_calendar),
                    null,
                    ColorUtils.getPrimaryTextColor(requireContext()),
                    FontIconDrawable.ICON_SIZE_DEFAULT
                )
        }
    }

    /**
     * Returns the explicit selection if there is one, else the first checked entry of addressList,
     * else null.
     */
    private fun getSelectedAddress(): ReportOutageAddress? {
        if (selectedAddress == null) {
            if (addressList != null) {
                val size = addressList?.size ?: 0
                for (i in 0 until size) {
                    if (addressList!![i].isChecked) {
                        return addressList!![i]
                    }
                }
            }
        }
        return selectedAddress
    }

    private fun setTextToWidgets() {
        // In edit mode the account cannot be changed, and the email is editable only when the
        // guest's status is not 1.
        guestUser?.let {
            icvServiceAccount?.setEnabled(false)
            icvFirstName?.setEnabled(true)
            icvLastName?.setEnabled(true)
            icvEmail?.setEnabled(it.status != 1)
            icvNickName?.setText(it.nickName)
            icvFirstName?.setText(it.firstName)
            icvLastName?.setText(it.lastName)
            icvEmail?.setText(it.email)
            accessPeriod = SCMDateUtils.parseServerDate(it.accessPeriod)
            setAccessPeriodToUI()
            // The account text is written only when the guest's account list is non-empty after
            // clean().
            if (it.serviceAccount.clean().isNotEmpty()) {
                updateSelectedAccountsView()
            }

            // Rebuilds the role from the guest's role id and name, so userRole is non-null in edit
            // mode.
            userRole = UserRole(it.userRole, it.roleName)
            icvUserRole?.setText(userRole?.roleLabel ?: "")

            binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_UpdateUser)
            binding.bottomCTA.btnCancel?.text = Utility.getLabelText(R.string.ML_OTP_Btn_Cancel)
        } ?: run {
            // In invite mode the first cached guest role becomes the default, unless the default
            // address has customerType 2.
            if (Utility.getDefaultServiceAddress()?.customerType != 2) {
                userRole = Utility.getGuestRolesDE().firstOrNull()
            }
            binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_Send_Invite)
            binding.bottomCTA.btnCancel?.text = Utility.getLabelText(R.string.ML_OTP_Btn_Cancel)
            binding.cbAgreement?.makeVisible()
        }
    }

    /**
     * Opens a single-choice dialog over the active accounts, preselecting the first selected
     * option. With no active accounts it does nothing.
     */
    private val serviceAccountListener = View.OnClickListener {
        binding.container?.hideKeyboard(it.context)
        if (accountsArrayList.isEmpty()) return@OnClickListener
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_selectAccount))
            .singleChoice(accountsArrayListOptions, object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(item: OptionItem) {
                    selectedAccountOption.clear()
                    selectedAccountOption.add(item)
                    selectedAccount.clear()
                    // Maps each option id back to its ServiceAddress. A match always exists
                    // because the options were built from accountsArrayList.
                    selectedAccount.addAll(selectedAccountOption.map { oi -> accountsArrayList.first { it.serviceAccountNumber == oi.optionId } })
                    updateSelectedAccountsView()
                }
            },
                if (selectedAccountOption.size > 0) selectedAccountOption[0] else null
            ).show(childFragmentManager)
    }

    /**
     * 0 selected gives empty text, 1 gives that address's toString, and more gives a count; for
     * example, 3 gives "3 account selected".
     */
    private fun updateSelectedAccountsView() {
        icvServiceAccount?.setText(
                when (selectedAccount.size) {
                    0 -> ""
                    1 -> selectedAccount.first().toString()
                    else -> "${selectedAccount.size} account selected"
                }
            )
    }

    /**
     * If guest roles are cached, opens UserRoleFragment with the current role. The choice comes
     * back in onActivityResult under REQUEST_CODE_USER_ROLE.
     */
    private val userRoleListener = View.OnClickListener {
        binding.container?.hideKeyboard(it.context)
        if (Utility.getGuestRolesDE().isNotEmpty()) {
            startFragmentForResult(
                REQUEST_CODE_USER_ROLE,
                UserRoleFragment.newInstance(UserRoleFragment.getBundle(userRole))
            )
        } else {
            fetchGuestRoles()
        }
    }

    private fun setListenerOnWidgets() {
        binding.tvTnC?.setOnClickListener {
            SCMAlertDialog.showDialog(
                "By granting a guest user access to the online account, you are providing the user authority to request or modify utility services and receive billing and account information for those services associated with the online account. The account holder is responsible for all charges incurred as a result of this access. You may revoke this access at any time.",
                requireActivity(),
                "Terms & Conditions",
            )
        }
        binding.bottomCTA.btnNext?.setOnClickListener {
            if (icvEmail?.rawText.clean().equals(
                    Utility.getDefaultServiceAddress()?.email,
                    true
                )
            ) {
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_Guest_Co_App_Text_Error_), requireActivity())
            } else {
                onInviteOrUpdateUserClicked()
            }
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private val accessPeriodListener = View.OnClickListener {
        binding.container?.hideKeyboard(it.context)
        openDatePicker()
    }

    /**
     * Validates only first name, last name and email. After those pass, the agreement checkbox
     * must also be checked before update or invite runs.
     */
    private fun onInviteOrUpdateUserClicked() {
        val fields = ArrayList<Validation>()
        ValidationUtils.addValidation(icvFirstName, fields)
        ValidationUtils.addValidation(icvLastName, fields)
        ValidationUtils.addValidation(icvEmail, fields)

        Validator.with(requireContext())
            .setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(values: List<String>) {
                    if (binding.cbAgreement.isChecked) {
                        if (guestUser != null) {
                            updateGuestUser()
                        } else {
                            inviteGuestUser()
                        }
                    } else {
                        SCMAlertDialog.showDialog("Please accept Terms & Conditions.", requireActivity(), "")
                    }

                }
            })
            .validate(fields)

    }

    private fun setAccessPeriodToUI() {
    }

    /**
     * Opens date picker dialog
     */
    private fun openDatePicker() {
        context?.let {
            // Passes the current date and any existing accessPeriod to the picker. The callback
            // turns the selected milliseconds into a Date and refreshes the field.
            SCMDateUtils.showMaterialDatePicker(
                childFragmentManager,
                { selection ->
                    SLog.e("DatePicker Activity", "Date String = ${Date(selection!!)}")
                    accessPeriod = Date(selection)
                    setAccessPeriodToUI()
                },
                "Choose Access Period",
                Date(),
                null,
                accessPeriod,
            )
        }
    }

    private fun onCancelOrRevokeAccessClicked() {
        // Finishes with RESULT_CANCELED and an empty intent.
        setResultAndFinish(Activity.RESULT_CANCELED, Intent())
    }

    /**
     * Does nothing without a logged-in user. With no role chosen the role id is -1, and empty
     * fields become empty strings. The date is formatted so that 9 March 2024 at midnight becomes
     * "2024-03-09T00:00:00". The login id is sent as a string.
     */
    private fun inviteGuestUser() {
        SharedUser.getLogInUser()?.let { loginUser ->
            val guestUser = GuestUser(
                userRole?.roleId ?: -1,
                userRole?.roleLabel ?: "",
                icvFirstName?.text?.toString() ?: "",
                icvLastName?.text?.toString() ?: "",
                icvNickName?.text?.toString() ?: "",
                0,
                accessPeriod = accessPeriod?.let {
                    SCMDateUtils.convertDateToString(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        false
                    )
                } ?: "",
                email = icvEmail?.text?.toString() ?: "",
                serviceAccount = this.selectedAccount
            )
            showLoader()
            viewModel.inviteGuestUser(loginUser.id.toString(), guestUser)
        }
    }

    private fun updateGuestUser() {
        // Sends the role id, the formatted date or null, and the guest exactly as parsed from the
        // arguments. The edited name and email text are not read here.
        SharedUser.getLogInUser()?.let { loginUser ->
            showLoader()
            viewModel.updateGuestUsers(
                loginUser.id,
                userRole!!.roleId,
                accessPeriod?.let {
                    SCMDateUtils.convertDateToString(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        false
                    )
                },
                guestUser!!)
        }
    }

    /**
     * Works only in edit mode with a logged-in user, because it needs the guest's identifier; it
     * is reached from the popup menu.
     */
    private fun resendActivation() {
        if (guestUser != null) {
            SharedUser.getLogInUser()?.let { loginUser ->
                showLoader()
                viewModel.resendGuestInvitationLink(loginUser.id, guestUser!!.guestUserIdentifier)
            }
        }
    }

    /**
     * Leaves the field text unchanged when userRole is null.
     */
    private fun bindRoleToUI() {
        userRole?.let {
            icvUserRole?.setText(it.roleLabel)
        }
    }

    /**
     * Ignores an empty list. Otherwise it refreshes the account text from selectedAccount, not
     * from the argument.
     */
    private fun setSelectedAddress(address: ArrayList<ServiceAddress>) {
        if (address.isEmpty()) return
        updateSelectedAccountsView()
    }

    /**
     * Fills the form with fixed values and checks the agreement box.
     */
    private fun testData() {
        icvFirstName?.setText("Jane")
        icvLastName?.setText("Doe")
        icvEmail?.setText("jane.doe@mail.example")
        userRole = UserRole(6, "Guest User")
        icvUserRole?.setText(userRole?.roleLabel ?: "")
        accessPeriod = SCMDateUtils.parseServerDate("2024-03-09T00:00:00")
        setAccessPeriodToUI()
        binding.cbAgreement.setChecked(true)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only RESULT_OK results are handled. A role result without the SELECTED_ROLE parcelable
        // sets userRole to null.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                CHOOSE_ADDRESS_REQUEST_ID -> {
                    setDataFromResult(data)
                }

                REQUEST_CODE_USER_ROLE -> {
                    if (data != null) {
                        val userRoleSelected = data.extras?.getParcelable<UserRole>(
                            "com.pelnelio.scm.SELECTED_ROLE"
                        )
                        userRole = userRoleSelected
                        bindRoleToUI()
                    }
                }
            }
        }
    }

    /**
     * Builds a menu with a single resend-activation item.
     */
    private fun getMenuList(): ArrayList<SCMMenuItem> {
        val menuList = arrayListOf<SCMMenuItem>()
        menuList.add(SCMMenuItem(RESEND_ACTIVATION, getLabelText(R.string.ML_ResendActivation), null))
        return menuList
    }

    /**
     * The resend item calls resendActivation; any other item only shows a snackbar with its label.
     */
    private fun showMenuList(view: View) {
        val scmMenu = SCMPopupMenu(view.context, view)
        scmMenu.setMenuItems(getMenuList())
        scmMenu.menuItemClickListener = (object : SCMPopupMenu.OnSCMMenuItemClickListener {
            override fun onSCMMenuItemClick(item: SCMMenuItem) {
                if (item.id == RESEND_ACTIVATION) {
                    resendActivation()
                } else {
                    SCMSnackBar.showSnackBar(
                        binding.container, "Menu Item Selected: ${item.label}"
                    )
                }
            }
        })
        scmMenu.show()
    }

    companion object {
        const val TAG_NAME = "InviteUserFragment"
        /**
         * These request codes tell results apart in onActivityResult. KEY_USER links
         * getBundleArguments to initArguments.
         */
        private const val REQUEST_CODE_USER_ROLE = 1001
        private const val CHOOSE_ADDRESS_REQUEST_ID = 1002
        private const val KEY_USER = "com.pelnelio.scm.USER"
        private const val RESEND_ACTIVATION = "action_resend_activation"

        /**
         * A null user gives an empty bundle, which opens the form in invite mode.
         */
        fun getBundleArguments(user: GuestUser?): Bundle {
            val bundle = Bundle()
            user?.let {
                bundle.putString(KEY_USER, it.getJsonObject().toString())
            }
            return bundle
        }

        /**
         * Copies the given bundle into a new one, so the caller's bundle is never used as the
         * arguments; null gives empty arguments.
         */
        fun newInstance(bundle: Bundle?): InviteUserFragment {
            val fragment = InviteUserFragment()
            val b = Bundle()
            bundle?.let { b.putAll(it) }
            fragment.arguments = b
            return fragment
        }
    }
}
