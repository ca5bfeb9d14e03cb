/*
 * Shows the signed-in user's profile as a list of editable rows and routes each edit through a
 * dialog, a view-model request and a LiveData observer that applies the result. onViewCreated sets
 * up the list and asks for the user detail, and the detail observer builds the adapter. A row tap
 * goes to editFieldInformation, which opens the dialog for that item id. Dialog callbacks save the
 * entered value in fields such as newEmail or newUserName before sending a request, because the
 * observers in setObservers and the retry path read those fields rather than getting the value
 * back. A primary email change runs through a disclaimer, the server update, then the OTP bottom
 * sheet and its validation. Profile deletion first checks for scheduled payments, which may first
 * need a payment token, remembered through pendingAction.
 */
package com.pelnelio.scm.module.my_profile.view

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.UserIntraction
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.runtimepermission.SCMPermissionUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogCallbacks
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogForOTPVerification
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.application.widget.popup_menu.setDefaultItemAnimator
import com.pelnelio.scm.databinding.MyProfileFragmentBinding
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.change_password.view.ChangePasswordDialog
import com.pelnelio.scm.module.change_phone.view.ChangePhoneDialog
import com.pelnelio.scm.module.common.model.FileData
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scm.module.common.view.SingleTextFieldDialogFragment
import com.pelnelio.scm.module.login.view.LoginActivity
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.my_profile.model.ProfileListItem
import com.pelnelio.scm.module.my_profile.model.UserDetail
import com.pelnelio.scm.module.my_profile.viewmodel.MyProfileViewModel
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel

@Suppress("NAME_SHADOWING")
class MyProfileFragment : BaseFragment() {
    /**
     * Refreshed from every user-detail result; it is only read when the email-change note text is
     * built.
     */
    private var oldPrimaryEmail: String = ""

    /**
     * Last loaded profile, null until the first detail result arrives. Edit callbacks change it in
     * place, so later email requests send the current phone and email values for the fields not
     * being changed.
     */
    var userDetail: UserDetail? = null
    /**
     * Created once in onViewCreated, and only if an activity is attached, so every use goes
     * through a safe call.
     */
    private var mBottomSheetForOtp: BottomSheetDialogForOTPVerification? = null
    /**
     * The edit dialog that most recently reported a value. Success dialogs dismiss it from their
     * positive button, so the edit dialog stays open when a request fails or a check rejects the
     * value.
     */
    var dialogFragment: DialogFragment? = null

    /**
     * Used here only to resend the OTP for a primary email change and for its error stream.
     */
    private lateinit var viewModel: RegistrationViewModel
    private lateinit var billingHistoryViewModel: BillingHistoryViewModel
    private lateinit var myProfileViewModel: MyProfileViewModel
    private lateinit var paymentViewModel: PaymentMethodViewModel
    private lateinit var outageViewModel: OutageViewModel
    /**
     * Supplies no creation extras, so view models created through ViewModelProvider(this) get no
     * fragment arguments or saved-state data.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Sets up only the list's layout and decoration; the adapter is attached later in
     * bindUserData, once the user detail arrives.
     */
    private fun setUpRecycleView() {
        binding.rcvMyAccount.setHasFixedSize(true)
        binding.rcvMyAccount.layoutManager = LinearLayoutManager(context)
        binding.rcvMyAccount.setDefaultItemAnimator()
        binding.rcvMyAccount.addItemDecoration(LineDecoration(binding.rcvMyAccount.context))
    }

    /**
     * Each view model is scoped to this fragment's ViewModelStore, so all of them outlive
     * configuration changes and are cleared only when the fragment is destroyed for good.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[RegistrationViewModel::class.java]
        myProfileViewModel = ViewModelProvider(this)[MyProfileViewModel::class.java]
        billingHistoryViewModel = ViewModelProvider(this)[BillingHistoryViewModel::class.java]
        paymentViewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
        outageViewModel = ViewModelProvider(this)[OutageViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and almost every method touches it, so nothing that uses it may run
        // before this inflate.
        binding = MyProfileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The detail request starts here, but the list only fills once getUserDetailAsLiveData
     * delivers the result. The OTP sheet is built now so it is ready before any primary email
     * update can succeed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecycleView()
        getUserDetail()
        initializeOtpBottomSheet()
    }

    /**
     * Builds the OTP sheet once. Submit sends the code to validateOtpApiCall and resend calls
     * generateOtp. The inner dialog starts out non-cancelable.
     */
    private fun initializeOtpBottomSheet() {
        activity?.also {
            mBottomSheetForOtp =
                BottomSheetDialogForOTPVerification(
                    it,
                    "Description",
                    object : BottomSheetDialogCallbacks {
                        override fun onOTPExpire() {
                            // On expiry the sheet only closes; no request is sent.
                            mBottomSheetForOtp?.dismissDialog()
                        }

                        override fun onSelectedChannelForOTP(selectedChannel: GigyaAssertionData) {}

                        override fun onSubmit(otp: String, fromLink: Boolean) {
                            validateOtpApiCall(otp)
                        }

                        override fun onSendOtp(selectedChannel: GigyaAssertionData) {
                        }

                        override fun onResendOtp() {
                            generateOtp()
                        }
                    }).also { dialog ->
                    dialog.mBottomSheetDialog?.also {
                        it.setCancelable(false)
                    }
                }
        }
    }

    /**
     * The result arrives at optResendRegisterAsLiveData, whose observer tells the user a new code
     * was sent to newEmail.
     */
    private fun generateOtp() {
        showLoader()
        viewModel.resendOtp(SharedUser.logInUser?.id.toString())
    }

    private fun validateOtpApiCall(otp: String) {
        showLoader()
        // The result is handled by the getOtpValidateProfileDataAsLiveData observer, which closes
        // the sheet and applies newEmail as the primary address.
        myProfileViewModel.validateOTP(otp, 3)
    }


    /**
     * With no logged-in user nothing happens: no loader is shown and the list stays empty. A retry
     * for GET_USER_DETAIL_BY_ID_TAG also comes back through here.
     */
    private fun getUserDetail() {
        if (SharedUser.logInUser != null) {
            showLoader()
            myProfileViewModel.getUserDetailByUserId(SharedUser.logInUser!!.id)
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(SCMModuleUtils.getModuleLabel("MY_PROFILE"))
    }

    /**
     * One listener instance is reused for every name dialog. SharedUser gets the new name at once,
     * but userDetail and the list row only change when the user confirms the success dialog, which
     * reads the newFirstName, newMiddleName and newLastName fields set here.
     */
    private val nameChangeListener by lazy {
        object : ChangeNameDialogFragment.OnNameChangeListener {
            override fun onNameChange(
                firstName: String,
                middleName: String,
                lastName: String,
                dialogFragment: DialogFragment
            ) {
                SharedUser.updateName(firstName, middleName, lastName)
                this@MyProfileFragment.dialogFragment = dialogFragment
                newFirstName = firstName
                newMiddleName = middleName
                newLastName = lastName
                showSuccessDialogAndUpdateNameInList()
            }
        }
    }

    /**
     * Picks the editor for a tapped row by its item id. Phones, password and name have their own
     * dialogs, service addresses navigate away, security questions do nothing, and every other row
     * uses the single text field dialog.
     */
    private fun editFieldInformation(item: ProfileListItem) {
        when (item.itemId) {
            ProfileListItem.MY_SERVICE_ADDRESS -> {
                openServiceAddress()
            }
            ProfileListItem.NAME -> {
                openNameChangeScreen()
            }
            ProfileListItem.PHONE, ProfileListItem.ALT_PHONE -> {
                // An empty number sends -1 as the phone type in place of the stored one. For
                // example, a blank secondary phone passes -1 even when secondaryPhoneType parsed
                // to some value.
                ChangePhoneDialog.show(childFragmentManager,
                    ChangePhoneDialog.getBundleArguments(
                        item.itemId == ProfileListItem.PHONE,
                        if (item.subTitle.isEmptyString()) -1 else item.phoneType,
                        item.subTitle,
                        userDetail
                    ),
                    object : ChangePhoneDialog.OnPhoneChange {
                        // Copies the new number and type into userDetail as a string, because a
                        // later email update rebuilds the whole phone and email payload from
                        // userDetail.
                        override fun onPhoneChange(
                            newPhone: String,
                            phoneType: Int,
                            dialogFragment: Fragment
                        ) {
                            (dialogFragment as DialogFragment).dismissAllowingStateLoss()
                            item.phoneType = phoneType
                            if (item.itemId == ProfileListItem.PHONE) {
                                userDetail?.primaryPhone = newPhone
                                userDetail?.primaryPhoneType = phoneType.toString()
                            } else {
                                userDetail?.secondaryPhone = newPhone
                                userDetail?.secondaryPhoneType = phoneType.toString()
                            }
                            updateValueInList(newPhone, item.itemId, "")
                        }
                    })
            }
            ProfileListItem.PASS -> {
                // A password change ends the session. The login details are cleared and the app
                // restarts at the login screen.
                ChangePasswordDialog.show(childFragmentManager,
                    ChangePasswordDialog.bundleArguments,
                    object : ChangePasswordDialog.OnPasswordChange {
                        override fun onPasswordChange(
                            newPassword: String,
                            dialogFragment: Fragment
                        ) {
                            (dialogFragment as DialogFragment).dismissAllowingStateLoss()
                            SharedUser.updateLoginPassword(newPassword)
                            updateValueInList(newPassword, item.itemId, "")

                            // Once Password change we need to redirect user on login screen and remove the/clear all the data
                            SharedUser.clearLoginDetails()
                            val intent = LoginActivity.createIntent(requireActivity())
                            // NEW_TASK together with CLEAR_TASK empties the current task, so Back
                            // cannot return to the profile after the credentials are cleared.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            getActivity()?.startActivity(intent)
                            getActivity()?.finish()
                        }
                    })
            }

            ProfileListItem.SEC_QUE -> {
                // Security questions are not editable from this screen
            }

            else -> {
                // dismissDialogItself(false) keeps the dialog open after submit. It is closed
                // later by a success dialog or by the local-update branch. A null or empty
                // subtitle becomes "", which keeps the !! away from a null value.
                SingleTextFieldDialogFragment.Builder()
                    .label(item.title)
                    .value(if (item.subTitle.isEmptyString()) "" else item.subTitle!!)
                    .dismissDialogItself(false)
                    .isPrimaryEmail(item.itemId == ProfileListItem.EMAIL_ID)
                    .type(
                        when (item.itemId) {
                            // The field type picks the dialog's input style. Usernames and both
                            // emails get their own types, and anything else is plain text.
                            ProfileListItem.USER_NAME -> {
                                SingleTextFieldDialogFragment.FieldType.USERID
                            }

                            ProfileListItem.EMAIL_ID, ProfileListItem.ALT_EMAIL -> {
                                SingleTextFieldDialogFragment.FieldType.EMAIL
                            }

                            else -> {
                                SingleTextFieldDialogFragment.FieldType.TEXT
                            }
                        }
                    )
                    .blankErrorMessage(item.blankErrorMessage)
                    .invalidErrorMessage(item.invalidErrorMessage)
                    .show(
                        childFragmentManager,
                        object : SingleTextFieldDialogFragment.SingleTextFieldListener {
                            override fun onTextChanged(
                                itemType: String,
                                value: String,
                                dialogFragment: DialogFragment
                            ) {
                                // Saved so that a later success dialog can dismiss this edit
                                // dialog.
                                this@MyProfileFragment.dialogFragment = dialogFragment
                                when (item.itemId) {
                                    ProfileListItem.USER_NAME -> {
                                        checkAndUpdateUserName(value)
                                    }
                                    ProfileListItem.EMAIL_ID, ProfileListItem.ALT_EMAIL -> {
                                        if ((item.itemId == ProfileListItem.EMAIL_ID) && (value.equals(
                                                userDetail?.email, true
                                            ))
                                        ) {
                                            activity?.let {
                                                SCMAlertDialog.showDialog(message = getLabelText(R.string.Ml_Old_New_Primary_Email_Can_Not_Same),
                                                    activity = it,
                                                    positiveTitle = "Ok")
                                            }
                                            return
                                        } else if ((item.itemId == ProfileListItem.ALT_EMAIL) && (value.clean()
                                                .isNonEmptyString()) && (value.equals(
                                                userDetail?.alternateEmail, true
                                            ))
                                        ) {
                                            activity?.let {
                                                SCMAlertDialog.showDialog(message = getLabelText(R.string.Ml_Old_New_Secondary_Email_Can_Not_Same),
                                                    activity = it,
                                                    positiveTitle = "Ok")
                                            }
                                            return
                                        } else if (value.equals(userDetail?.email, true) || value.equals(
                                                userDetail?.alternateEmail, true
                                            )
                                        ) {
                                            showSameEmailError()
                                        } else {
                                            // A primary email change must be confirmed in a
                                            // disclaimer first. An alternate email goes to the
                                            // server directly.
                                            if (item.itemId == ProfileListItem.EMAIL_ID) {
                                                showDesclaimer(value, item.itemId)
                                            } else {
                                                updateEmailOnServer(value, item.itemId)
                                            }
                                        }
                                    }
                                    else -> {
                                        // Other rows are only changed locally: the subtitle is
                                        // replaced and the whole list is rebound, with no server
                                        // call.
                                        dialogFragment.dismissAllowingStateLoss()
                                        item.subTitle = value
                                        binding.rcvMyAccount.adapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        })
            }
        }
    }

    /**
     * The ids "11" and "12" are parsed back to integers in showProfileMenu, so both places must
     * change together.
     */
    private fun getMenuList(): ArrayList<SCMMenuItem> {
        val listItem = ArrayList<SCMMenuItem>()
        listItem.add(
            SCMMenuItem(
                "11",
                getLabelText(R.string.ML_Profile_DownloadMyData),
                getString(R.string.scm_download)
            )
        )
        listItem.add(
            SCMMenuItem(
                "12",
                getLabelText(R.string.ML_Profile_DeleteMyProfile),
                getString(R.string.scm_delete_fill)
            )
        )
        return listItem
    }

    /**
     * Rows appear in the order they are added. The user-id row shows userInfo.email. The password
     * row always shows a fixed mask and never the real value. Phone types are parsed from the
     * stored strings.
     */
    private fun getMyAccountProfileList(userInfo: UserDetail): ArrayList<ProfileListItem> {
        val listItem = ArrayList<ProfileListItem>()
        listItem.add(
            ProfileListItem(
                ProfileListItem.LIST_ITEM,
                ProfileListItem.USER_NAME,
                getLabelText(R.string.ML_LOGIN_Lbl_UserID),
                userInfo.email,
                false,
                getLabelText(R.string.ML_InvalidUsername),
                getLabelText(R.string.ML_InvalidUsername),
            )
        )
        listItem.add(
            ProfileListItem(
                ProfileListItem.LIST_ITEM,
                ProfileListItem.NAME,
                getLabelText(R.string.ML_Name),
                userInfo.name,
                false,
            )
        )
        listItem.add(
            ProfileListItem(
                ProfileListItem.LIST_ITEM,
                ProfileListItem.PHONE,
                getLabelText(R.string.ML_Primary_Phone),
                userInfo.primaryPhone,
                blankErrorMessage = getLabelText(R.string.ML_EmptyPrimaryPhoneNumber),
                invalidErrorMessage = getLabelText(R.string.ML_InvalidPrimaryPhoneNumber),
                phoneType = Utility.parseInt(userInfo.primaryPhoneType)
            )
        )
        listItem.add(
            ProfileListItem(
                ProfileListItem.LIST_ITEM,
                ProfileListItem.ALT_PHONE,
                getLabelText(R.string.ML_Secondary_Phone),
                userInfo.secondaryPhone,
                blankErrorMessage = getLabelText(R.string.ML_EmptySecondaryPhone),
                invalidErrorMessage = getLabelText(R.string.ML_InvalidSecondaryPhone),
                phoneType = Utility.parseInt(userInfo.secondaryPhoneType)
            )
        )
        listItem.add(
            ProfileListItem(
                ProfileListItem.LIST_ITEM,
                ProfileListItem.EMAIL_ID,
                getLabelText(R.string.ML_PrimaryEmailAddress),
                userInfo.email,
                blankErrorMessage = getLabelText(R.string.ML_InvalidPrimaryEmailAddress),
                invalidErrorMessage = getLabelText(R.string.ML_InvalidPrimaryEmailAddress),
            )
        )
        listItem.add(
            ProfileListItem(
                ProfileListItem.LIST_ITEM,
                ProfileListItem.ALT_EMAIL,
                getLabelText(R.string.ML_SecondaryEmailAddress),
                userInfo.alternateEmail,
                blankErrorMessage = getLabelText(R.string.ML_InvalidEmailAddress),
                invalidErrorMessage = getLabelText(R.string.ML_InvalidEmailAddress),
            )
        )
        listItem.add(
            ProfileListItem(
                ProfileListItem.LIST_ITEM,
                ProfileListItem.PASS,
                getLabelText(R.string.ML_Login_Password),
                "**********",
            )
        )
        listItem.add(
            ProfileListItem(
                ProfileListItem.LIST_ITEM,
                ProfileListItem.MY_SERVICE_ADDRESS,
                getLabelText(R.string.ML_MyServiceAddresses),
                "",
            )
        )
        return listItem
    }

    /**
     * Adds a phone-type suffix to the label. An empty type adds nothing, a type that parses to
     * ProfileListItem.MOBILE adds the mobile label in parentheses, and any other non-empty type
     * adds the landline label.
     */
    private fun getPrimaryLabel(userInfo: UserDetail): String {
        return getLabelText(R.string.ML_Primary_Phone) + if (userInfo.primaryPhoneType.isEmptyString()) {
            ""
        } else {
            " (" + Utility.getLabelText(
                if (userInfo.primaryPhoneType.parseInt() == ProfileListItem.MOBILE) R.string.Mobile_ else R.string.Landline_
            ) + ")"
        }
    }

    /**
     * Same rule as getPrimaryLabel, applied to the secondary phone type.
     */
    private fun getSecondaryLabel(userInfo: UserDetail): String {
        return getLabelText(R.string.ML_Secondary_Phone) + if (userInfo.secondaryPhoneType.isEmptyString()) {
            ""
        } else {
            " (" + Utility.getLabelText(
                if (userInfo.secondaryPhoneType.parseInt() == ProfileListItem.MOBILE) R.string.Mobile_ else R.string.Landline_
            ) + ")"
        }
    }

    /**
     * Every detail result replaces userDetail and builds a new adapter from it, so any row values
     * changed only locally are reset to the server's data.
     */
    private fun bindUserData(userInfo: UserDetail) {
        this.userDetail = userInfo
        binding.rcvMyAccount.adapter =
            ProfileListAdapter(
                requireActivity(),
                getMyAccountProfileList(userInfo),
                object : ProfileListAdapter.OnItemClickListener {
                    override fun onItemClick(item: ProfileListItem) {
                        editFieldInformation(item)
                    }
                }
            )
    }

    /**
     * Each observer is tied to the fragment's own lifecycle and starts by hiding the loader that
     * the matching request showed.
     */
    override fun setObservers() {
        viewModel.optResendRegisterAsLiveData().observe(this) {
            hideLoader()
            // Shows a message naming newEmail, so newEmail must still hold the address from the
            // pending primary email update.
            SCMAlertDialog.showDialog(message = "A new verification code email has been sent to ${"$newEmail"}. Please enter the code to complete the  update to your primary email address.", activity = requireActivity())
        }

        // This is the last step of a primary email change: the server accepted the OTP, so the new
        // address is applied locally.
        myProfileViewModel.getOtpValidateProfileDataAsLiveData().observe(this) {
            hideLoader()
            mBottomSheetForOtp?.dismissDialog()
            showSuccessDialogAndUpdateEmailInList(newEmail, newEmailItemId)
            // Ensure that the user behavior data is submitted for updating the primary email.
            outageViewModel.submitUserIntraction(UserIntraction.PrimaryEmailUpdate.value)
        }

        myProfileViewModel.getUserDetailAsLiveData()
            .observe(this, Observer { userInfo ->
                hideLoader()
                // The !! throws if the view model ever posts a null detail. oldPrimaryEmail
                // follows each successful load.
                bindUserData(userInfo!!)
                oldPrimaryEmail = userInfo.email
            })

        myProfileViewModel.isUserNameAvailableAsLiveData()
            .observe(this, Observer { isAvailable ->
                hideLoader()
                // A false result only hides the loader; no request or message follows.
                if (isAvailable!!) {
                    updateNewUserNameOnServer(newUserName)
                }
            })

        myProfileViewModel.isUserNameChangedAsLiveData()
            .observe(this, Observer { isChanged ->
                hideLoader()
                // The new username is applied only after the server confirms it, using the
                // newUserName value saved when the edit was made.
                if (isChanged!!) {
                    userDetail?.username = newUserName
                    showSuccessDialogAndUpdateUserNameInList(newUserName)
                }
            })

        myProfileViewModel.isEmailPhoneChangedAsLiveData()
            .observe(this, Observer { isChanged ->
                hideLoader()
                // newEmailItemId tells which email was sent. For the primary email the server
                // change needs an OTP, so the sheet is opened for newEmail. The alternate email is
                // finished at once.
                if (isChanged!!) {
                    if (newEmailItemId == ProfileListItem.EMAIL_ID) {
                        mBottomSheetForOtp?.updateTextForProfile(newEmail)
                        mBottomSheetForOtp?.setCancelable(true)
                        mBottomSheetForOtp?.showDialog()
                    } else {
                        outageViewModel.submitUserIntraction(UserIntraction.SecondaryEmailUpdate.value)
                        showSuccessDialogAndUpdateEmailInList(newEmail, newEmailItemId)
                    }
                }
            })

        myProfileViewModel.getPersonalInfoFileAsLiveData()
            .observe(this, Observer { fileData ->
                hideLoader()
                // downloadFileData ignores a null result, so a missing file only hides the loader.
                downloadFileData(fileData)
            })

        myProfileViewModel.getDeleteProfileDataAsLiveData()
            .observe(this, Observer {
                hideLoader()
                // Deletion succeeded. The dialog shown next sends the user to the login screen.
                showForgetMeSuccessDialog()
            })

        billingHistoryViewModel.paymentActivityAsLiveData
            .observe(this, Observer { payments ->
                hideLoader()
                // Any scheduled payment blocks deletion. Only an empty list moves on to the
                // confirmation alert.
                if (payments.isEmpty()) {
                    showForgetMeConfirmationAlert()
                } else {
                    activity?.let {
                        SCMAlertDialog.showDialog(
                            message = getLabelText(R.string.ML_DeleteProfileFail_FuturePayment),
                            activity = it
                        )
                    }
                }
            })

        paymentViewModel.getPaymentTokenAsLiveData()
            .observe(this, Observer {
                hideLoader()
                // A new token arrived, so whatever action was waiting for it is resumed.
                performPendingAction()
            })

        // One handler serves all error streams. Codes 102 and 103 show a snack bar with a retry
        // action, code 105 shows the no-connection dialog, and every other code shows an alert.
        // Retries pass the failed request's tag to retryProfileData.
        val observer = Observer<ErrorObserver> { error ->
            logHttpError(error)
            hideLoader()
            when (error.errorCode) {
                102, 103 -> {
                    activity?.let {
                        SCMSnackBar.showSnackBar(
                            it,
                            error.message,
                            Snackbar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            View.OnClickListener { retryProfileData(error.requestTag) }
                        )
                    }
                }
                105 -> {
                    showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            retryProfileData(error.requestTag)
                        }
                    })
                }
                else -> {
                    // For an email update failure, newEmailItemId decides whether a primary or a
                    // secondary failure event is recorded before the alert.
                    if (error.requestTag == "SET_PHONE_EMAIL_TAG" && newEmailItemId == ProfileListItem.EMAIL_ID) {
                        createUserBehaviourRequest(NewUBKeys.UpdatePrimaryEmailFailed.value, null, false, null, false)
                    } else if (error.requestTag == "SET_PHONE_EMAIL_TAG" && newEmailItemId == ProfileListItem.ALT_EMAIL) {
                        createUserBehaviourRequest(NewUBKeys.UpdateSecondaryEmailFailed.value, null, false, null, false)
                    }
                    activity?.let {
                        SCMAlertDialog.showDialog(message = error.message, activity = it)
                    }
                }
            }
        }
        viewModel.errorObserver.observe(this, observer)
        myProfileViewModel.errorObserver.observe(this, observer)
        billingHistoryViewModel.errorObserver.observe(this, observer)
        paymentViewModel.errorObserver.observe(this, observer)
    }

    /**
     * Does nothing until userDetail has loaded, because the dialog is filled from its name parts.
     */
    private fun openNameChangeScreen() {
        userDetail?.let {
            ChangeNameDialogFragment.show(
                childFragmentManager,
                ChangeNameDialogFragment.getBundleArguments(it.firstname, it.middlename, it.lastname),
                nameChangeListener
            )
        }
    }


    /**
     * Updates the value of the list item with the given itemId in the profile list.
     */
    fun updateValueInList(value: String, itemId: Int, subTitle: String = "") {
        (binding.rcvMyAccount.adapter as ProfileListAdapter).updateValue(value, itemId, subTitle)
    }

    /**
     * Sends the failed request again, chosen by its tag and using the saved values (newUserName,
     * newEmail, newEmailItemId). A null tag or any tag not listed here is ignored.
     */
    fun retryProfileData(from: String?) {
        if (from == null) {
            return
        }
        when (from) {
            "GET_USER_DETAIL_BY_ID_TAG" -> {
                getUserDetail()
            }
            "USERNAME_AVAILABLE_TAG" -> {
                // A retry of the availability check goes through checkAndUpdateUserName, which
                // calls setUserName directly.
                checkAndUpdateUserName(newUserName)
            }
            "SET_USERNAME_TAG" -> {
                updateNewUserNameOnServer(newUserName)
            }
            "TAG_PERSONAL_INFO" -> {
                downloadProfileData()
            }
            "TAG_FORGET_ME" -> {
                doForgetMeUser()
            }
            "SET_PHONE_EMAIL_TAG" -> {
                updateEmailOnServer(newEmail, newEmailItemId)
            }
        }
    }

    /**
     * The result arrives at isUserNameChangedAsLiveData. With no logged-in user no request is
     * sent.
     */
    private fun updateNewUserNameOnServer(value: String) {
        showLoader()
        SharedUser.logInUser?.apply {
            myProfileViewModel.setUserName(this.id, value)
        }
    }

    private fun checkAndUpdateUserName(value: String) {
        // Saved first, because the change observer and the retry path both read newUserName rather
        // than this argument.
        newUserName = value
        showLoader()
        updateNewUserNameOnServer(newUserName)
    }

    /**
     * Saves the value and target field before the request, because the change observer and the
     * error handler both need them. The full phone and email set is rebuilt from userDetail. A
     * null primary type sends 1 and a null secondary type sends 0. The two branches differ in
     * their second argument and in which email slot carries the new value.
     */
    private fun updateEmailOnServer(value: String, itemId: Int) {
        newEmail = value
        newEmailItemId = itemId
        showLoader()
        if (newEmailItemId == ProfileListItem.EMAIL_ID) {
            SharedUser.logInUser?.also {
                myProfileViewModel.setPhoneEmail(
                    it.id,
                    3,
                    userDetail?.primaryPhone ?: "",
                    userDetail?.primaryPhoneType?.parseInt(1) ?: 1,
                    userDetail?.secondaryPhone ?: "",
                    userDetail?.secondaryPhoneType?.parseInt(0) ?: 0,
                    value,
                    userDetail?.alternateEmail ?: ""
                )
            }
        } else {
            SharedUser.logInUser?.also {
                myProfileViewModel.setPhoneEmail(
                    it.id,
                    4,
                    userDetail?.primaryPhone ?: "",
                    userDetail?.primaryPhoneType?.parseInt(1) ?: 1,
                    userDetail?.secondaryPhone ?: "",
                    userDetail?.secondaryPhoneType?.parseInt(0) ?: 0,
                    userDetail?.email ?: "",
                    value,
                    userDetail?.alternateEmail ?: ""
                )
            }
        }
    }


    /**
     * The token result reaches getPaymentTokenAsLiveData, whose observer calls
     * performPendingAction.
     */
    private fun createPaymentToken() {
        showLoader()
        paymentViewModel.getPaymentToken()
    }

    /**
     * The file result goes to downloadFileData through getPersonalInfoFileAsLiveData. Failures use
     * the TAG_PERSONAL_INFO retry.
     */
    private fun downloadProfileData() {
        showLoader()
        myProfileViewModel.getPersonalInformation(SharedUser.logInUser?.id.parseLong())
    }

    /******************** UI *******************************/
    private fun showSuccessDialogAndUpdateNameInList() {
        // userDetail and the name row only change when the positive button is pressed. SharedUser
        // was already updated in the name listener.
        activity?.let {
            SCMAlertDialog.showDialog(
                message = "Your Profile has been updated successfully.",
                activity = it,
                positiveListener = View.OnClickListener {
                    dialogFragment?.dismissAllowingStateLoss()
                    userDetail?.firstname = newFirstName
                    userDetail?.middlename = newMiddleName
                    userDetail?.lastname = newLastName
                    updateValueInList(userDetail?.name ?: "", ProfileListItem.NAME)
                }
            )
        }
    }

    /**
     * For the primary email, userDetail and SharedUser change before the dialog appears, and OK
     * leaves through Utility.goToDeR1App without touching the list row. For the alternate email,
     * the row is updated when OK is pressed.
     */
    private fun showSuccessDialogAndUpdateEmailInList(value: String, phoneItemId: Int) {
        if (phoneItemId == ProfileListItem.EMAIL_ID) {
            createUserBehaviourRequest(NewUBKeys.UpdatePrimaryEmailSuccess.value)

            userDetail?.email = value
            SharedUser.updateEmail(value)
            activity?.let {
                SCMAlertDialog.showDialog(
                    message = getLabelText(R.string.ML_PrimaryEmailUpdateSuccessMessage),
                    activity = it,
                    positiveListener = View.OnClickListener {
                        dialogFragment?.dismissAllowingStateLoss()
                        Utility.goToDeR1App(requireActivity())
                    }
                )
            }
        } else {
            createUserBehaviourRequest(NewUBKeys.UpdateSecondaryEmailSuccess.value)
            userDetail?.alternateEmail = value
            activity?.let {
                SCMAlertDialog.showDialog(
                    message = getLabelText(R.string.ML_SecondaryEmailUpdateSuccessMessage),
                    activity = it,
                    positiveListener = View.OnClickListener {
                        dialogFragment?.dismissAllowingStateLoss()
                        updateValueInList(value, phoneItemId)
                    }
                )
            }
        }
    }



    private fun showSuccessDialogAndUpdateUserNameInList(value: String) {
        // SharedUser is updated at once. The list row changes only when the dialog is confirmed.
        SharedUser.updateUsername(value)
        activity?.let {
            SCMAlertDialog.showDialog(
                message = getLabelText(R.string.ML_SecondaryProfileUpdateSuccessMessage),
                activity = it,
                positiveListener = View.OnClickListener {
                    dialogFragment?.dismissAllowingStateLoss()
                    updateValueInList(value, ProfileListItem.USER_NAME)
                }
            )
        }
    }

    /**
     * Shown when a new address matches either stored address. The edit dialog stays open.
     */
    private fun showSameEmailError() {
        activity?.let {
            SCMAlertDialog.showDialog(
                message = getLabelText(R.string.ML_Your_Old_New_Primary_Email_Not_Same),
                activity = it,
                positiveTitle = "Ok"
            )
        }
    }

    /**
     * This method is responsible for performing the pending action
     * once a payment token has been received
     */
    private fun performPendingAction() {
        // Only GET_FUTURE_PAUMENTS has an action. The initial -1 does nothing.
        when (pendingAction) {
            GET_FUTURE_PAUMENTS -> {
                fetchScheduledPayments()
            }
        }
    }

    /**
     * This method is responsible to fetch the scheduled payment if there
     * 1. Valid payment token found
     * 2. Create a new payment token if no valid payment token found
     * & then try to again fetch the scheduled payment if in case the pending
     * action was ordained
     */
    private fun fetchScheduledPayments() {
        // Without a default service address nothing happens and no loader is shown. If the token
        // is still not valid when the token result arrives, this branch asks for another token.
        if (SharedUser.hasValidPaymentToken) {
            ServiceAddressHelper.getDefaultServiceAddress()?.apply {
                showLoader()

                val filters = HistoryFilter()
                filters.historyType = HistoryFilter.HistoryType.PAYMENT_ACTIVITY

                val accountNumber = this.serviceAccountNumber
                val customerNumber = this.customerNumber

                // The date range comes from a fresh HistoryFilter's defaults, formatted as
                // yyyy-MM-dd for the request.
                val startDate = SCMDateUtils.convertDateToString(filters.startDate, "yyyy-MM-dd")
                val endDate = SCMDateUtils.convertDateToString(filters.endDate, "yyyy-MM-dd")

                billingHistoryViewModel.getFuturePayments(
                    accountNumber,
                    customerNumber,
                    startDate,
                    endDate,
                    SharedUser.paymentToken?.accessToken.clean()
                )
            }
        } else {
            pendingAction = GET_FUTURE_PAUMENTS
            createPaymentToken()

        }
    }

    /**
     * This method is responsible to download the personal information file
     */
    private fun downloadFileData(data: FileData?) {
        data?.apply {
            val eFileUrl = this.fileUrl
            val eFileName = this.fileName
            SCMPermissionUtils.requestPermissions(
                requireActivity(), SCMPermissionUtils.PERMISSION_STORAGE,
                object : SCMPermissionUtils.Companion.OnPermissionResult {
                    override fun onPermissionDenied(deniedPermissions: List<PermissionDeniedResponse>?) {}
                    override fun onPermissionGranted() {
                        var adjUrl = eFileUrl
                        adjUrl = if (!eFileUrl.startsWith("https")) {
                            eFileUrl.replace("http", "https")
                        } else {
                            eFileUrl
                        }
                        val request = DownloadManager.Request(Uri.parse(adjUrl))
                        if (eFileName.isNonEmptyString()) {
                            request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                eFileName
                            )
                            request.setTitle(eFileName)
                        }
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        // Lets the download run over metered and roaming networks.
                        request.setAllowedOverMetered(true).setAllowedOverRoaming(true)
                        // If the system download service cannot be found, nothing is queued.
                        val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                        downloadManager?.enqueue(request)
                        SLog.i("MyProfileFragment", "Downloading File")
                        SCMSnackBar.showSnackBar(
                            binding.container,
                            getLabelText(R.string.ML_DownloadStarted),
                            Snackbar.LENGTH_SHORT
                        )
                    }
                })
        }
    }

    /**
     * Success goes to the getDeleteProfileDataAsLiveData observer, and failure can be retried
     * through the TAG_FORGET_ME tag.
     */
    private fun doForgetMeUser() {
        showLoader()
        myProfileViewModel.deleteMyProfile()
    }

    /**
     * This method is responsible to show the forget me success dialog
     */
    private fun showForgetMeSuccessDialog() {
        // Puts the support number into the "{customer service number}" placeholder of the success
        // label.
        val error = getLabelText(R.string.ML_DeleteProfile_Success).replace(
            "{customer service number}", Utility.customerServiceNumber
        )
        activity?.also { activity ->
            SCMAlertDialog.showDialog(
                message = error,
                activity = activity,
                positiveListener = View.OnClickListener {
                    NavigationUtils.navigateToLogin(activity)
                }
            )
        }
    }


    /**
     * Only the proceed button starts the deletion. The decline button just closes the alert.
     */
    private fun showForgetMeConfirmationAlert() {
        val title = getLabelText(R.string.ML_DeleteProfile_ConfirmationTitle)
        val msg = getLabelText(R.string.ML_DeleteProfile_ConfirmationMessage)
        val positiveButtonCaption = getLabelText(R.string.ML_DeleteProfile_Proceed)
        val negativeButtonCaption = getLabelText(R.string.ML_DeleteProfile_Decline)
        activity?.also {
            SCMAlertDialog.showDialog(
                message = msg,
                activity = it,
                title = title,
                positiveTitle = positiveButtonCaption,
                positiveListener = View.OnClickListener { doForgetMeUser() },
                negativeTitle = negativeButtonCaption
            )
        }
    }


    private fun getC4cTicketNotesForUpdatedEmail() =
        "New Email: $newEmail; Old Email: $oldPrimaryEmail}"

    /**
     * Yes sends the address through updateEmailOnServer. Any other choice leaves the edit dialog
     * open with nothing sent.
     */
    private fun showDesclaimer(value: String, itemId: Int) {
        SCMAlertDialog.showDialog(
            message = getLabelText("The current registered primary e-mail address will be updated with this new e-mail address and preferences will be changed. You will need to use the new e-mail address going forward to continue logging into this experience."),
            activity = requireActivity(),
            title = getLabelText(R.string.ML_Confirmation),
            positiveTitle = getLabelText(R.string.ML_EFFICIENCY_Yes),
            positiveListener = View.OnClickListener { updateEmailOnServer(value, itemId) },
            negativeTitle =  getLabelText(R.string.ML_CancelESNo)
        )
    }

    private fun openServiceAddress() {
        // Does nothing when no navigation listener is attached.
        getFragmentNavigationListener()?.loadModuleFragment("MY_ACCOUNT", null)

    }

    /******************* Menu many clicked actions ***********************/
    private fun showProfileMenu(view: View) {
        // Entry 11 starts the personal-data download. Entry 12 starts deletion by checking
        // scheduled payments first. Other ids are ignored.
        val menu = SCMPopupMenu(view.context, view)
        menu.setMenuItems(getMenuList())
        menu.menuItemClickListener = (object : SCMPopupMenu.OnSCMMenuItemClickListener {
            override fun onSCMMenuItemClick(item: SCMMenuItem) {
                when (item.id.parseInt()) {
                    11 -> {
                        downloadProfileData()
                    }

                    12 -> {
                        fetchScheduledPayments()
                    }

                    else -> {}
                }
            }

        })
        menu.show()

    }

    override fun onBackPressed(): Boolean {
        // When this argument is non-empty, Back goes to the dashboard and is consumed. Otherwise
        // false leaves Back to the default handling.
        val rateMyServiceNumber = arguments?.getString("extra_my_profile_MODULE_DE")
        if (rateMyServiceNumber.isNonEmptyString()) {
            NavigationUtils.navigateToDashboard(requireActivity())
            return true
        }
        return false
    }

    companion object {
        const val TAG_NAME = "MyProfileFragment"
        private const val GET_FUTURE_PAUMENTS = 1
        const val isCCPAGDPREnable = false
        /**
         * A null bundle leaves the fragment's arguments unset, so onBackPressed sees no extra.
         */
        fun newInstance(bundle: Bundle?): MyProfileFragment {
            val fragment = MyProfileFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }

        fun getBundleArguments(): Bundle {
            return Bundle()
        }
    }

    /**
     * Assigned in onCreateView and must not be read before it.
     */
    private lateinit var binding: MyProfileFragmentBinding
    /**
     * Which email row the pending update targets: EMAIL_ID or ALT_EMAIL, compared in observers and
     * the error handler.
     */
    private var newEmailItemId: Int = 0
    /**
     * Pending username, read by the change observer and by the retry path.
     */
    private var newUserName: String = ""
    /**
     * Pending email address, read by the OTP and change observers, the resend message and the
     * retry path.
     */
    private var newEmail: String = ""
    /**
     * Pending name parts from the name dialog, copied into userDetail when the success dialog is
     * confirmed.
     */
    var newFirstName: String = ""
    var newMiddleName: String = ""
    var newLastName: String = ""

    /**
     * The action to resume after a payment token arrives. -1 means none.
     */
    private var pendingAction: Int = -1

}
