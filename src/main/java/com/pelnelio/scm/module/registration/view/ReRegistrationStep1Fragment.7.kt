package com.pelnelio.scm.module.registration.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.model.ReRegisterAccount
import com.pelnelio.scm.module.registration.model.RegistrationResponse
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder

class ReRegistrationStep1Fragment : BaseFragment(),
    CheckboxAdapterDelegate.DependentFieldsCallback {
    private var isUsernameAvailable = false
    private var isResendOtp: Boolean = false
    private var validatedAccount: ValidatedAccount? = null
    private var bpNumber: String
    private var customerNumber: String
    private var contractAccountNumber: String
    private var secondaryBp: String = ""
    private var walletReassociationStatus = false
    private var landloardMessage: String = ""
    private var bpNumberForUserBehaviour: String

    private var isReRegistration = false

     companion object {
         /**
          * Arguments are attached unchanged, and null is allowed.
          */
         fun newInstance(args:Bundle?): ReRegistrationStep1Fragment{
             val fragment:ReRegistrationStep1Fragment = ReRegistrationStep1Fragment()
             fragment.arguments = args
             return fragment
         }
     }

    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    private lateinit var viewModel: RegistrationViewModel

    private var validationError: ErrorObserver? = null

    /**
     * The loader is hidden even when no validation error was recorded; in that case nothing is
     * shown.
     */
    private fun onValidationErrorPosted(fragment:ReRegistrationStep1Fragment, posted: Boolean) {
        fragment.hideLoader()
        val databaseError:ErrorObserver? = fragment.validationError
        if(databaseError != null) {
            fragment.showError(databaseError)
        }
    }

    private fun onRegistrationSuccess(fragment:ReRegistrationStep1Fragment, response: RegistrationResponse) {
        fragment.hideLoader()
        // The success behaviour event is only sent when the behaviour flag is on. The success
        // screen and the preference update run either way.
        if(fragment.isRegistrationBehaviorEnabled()) {
            fragment.viewModel.createC4CRequest(
                fragment.bpNumber,
                fragment.contractAccountNumber,
                "Registration",
                "Registration",
                UserBehaviourUtils.Registration.successRegistration,
                null,
                fragment.extraC4CParamsForSuccess(),
                "Contract Account: ${fragment.contractAccountNumber}", null, false
            )
        }
        fragment.showMessageSuccessScreen()
        fragment.checkAndUpdateNotificationPreference(response)
    }

    private fun onRegistrationFailure(fragment:ReRegistrationStep1Fragment, observer: ErrorObserver) {
        fragment.logHttpError(observer)
        fragment.hideLoader()
        if (observer.requestTag == "VALIDATE_USER_ACCOUNT") {
            // Validation codes 102, 103 and 105 go through showError; any other validation failure
            // is shown as a plain alert with the server message.
            if (observer.errorCode == 102 || observer.errorCode == 103 || observer.errorCode == 105) {
                fragment.showError(observer)
            } else {
                SCMAlertDialog.showDialog(observer.message, fragment.requireActivity())
            }
        } else if (observer.requestTag == "REGISTER_USER_ACCOUNT") {
            // Codes 102, 103 and 105 on registration are not logged as a failed-registration
            // behaviour event. No dialog is shown from this branch in either case.
            if (observer.errorCode != 102 && observer.errorCode != 103  && observer.errorCode != 105)
            {if(fragment.isRegistrationBehaviorEnabled()) {
                fragment.viewModel.createC4CRequest(
                    fragment.bpNumber,
                    fragment.contractAccountNumber,
                    "Registration",
                    "Registration",
                    UserBehaviourUtils.Registration.failedRegistration,
                    null,
                    fragment.extraC4CParamsForFailure(),
                    "Contract Account: ${fragment.contractAccountNumber}", null, true
                )
            }
        }
        } else if (observer.requestTag == "LINK_USER_REGISTRATION")
            // A failed link request still moves on through onLinkAccountResponse, the same path as
            // a reply.
            fragment.onLinkAccountResponse()
        else {
            SCMAlertDialog.showDialog(observer.message, fragment.requireActivity())
        }
    }

    private fun onPreferenceUpdateFailure(fragment: ReRegistrationStep1Fragment,
                                  observer: ErrorObserver) {
        fragment.logHttpError(observer)
        fragment.hideLoader()
        // Failures tagged UPDATE_PREFERENCE_DE are logged and the loader hidden, but the user sees
        // no alert.
        if (observer.requestTag != "UPDATE_PREFERENCE_DE")
            SCMAlertDialog.showDialog(observer.message, fragment.requireActivity())
    }

    private fun onLoaderDismissed(fragment: ReRegistrationStep1Fragment, bool: Boolean) {
        fragment.hideLoader()
    }

    private fun onObserverDismissed(fragment: ReRegistrationStep1Fragment, observer: ErrorObserver) {
        fragment.hideLoader()
    }

    private fun onUsernameCheckResult(fragment:ReRegistrationStep1Fragment, available: Boolean) {
        fragment.hideLoader()
        var data = fragment.getRegistrationDataByParameterName("accountNumber")
        // With no saved account number the behaviour event is sent with "".
        var accountNumber = data?.savedResponse?.value ?: ""

        if (available){/*  User name Available*/

            fragment.viewModel.createC4CRequest(
                fragment.bpNumberForUserBehaviour,
                accountNumber,
                "Registration",
                "Registration",
                UserBehaviourUtils.Registration.successUserNameCheck,
                null,
                fragment.extraC4CParams(),
                fragment.getC4cTicketNotesForValidatedAccounts()
            )

        }else{
            fragment.viewModel.createC4CRequest(
                fragment.bpNumberForUserBehaviour,
                accountNumber,
                "Registration",
                "Registration",
                UserBehaviourUtils.Registration.failedUserNameCheck,
                null,
                fragment.extraC4CParams(),
                fragment.getC4cTicketNotesForValidatedAccounts()
            )

        }
        // The availability flag must be stored before loadNextPage so the next page reads the
        // fresh result.
        fragment.isUsernameAvailable=available
        fragment.loadNextPage()
    }

    private fun onNextPageTrigger(fragment:ReRegistrationStep1Fragment, triggered: Boolean){
        fragment.hideLoader()
        fragment.loadNextPage()

    }

    private fun handleValidatedAccount(fragment: ReRegistrationStep1Fragment,validatedAccount: ValidatedAccount?){
        fragment.hideLoader()

        fragment.secondaryBp=validatedAccount?.customerNumber ?: ""
        // When the validated customer number equals this fragment's customer number, ignoring
        // case, an error is shown and no registration call is made. A missing customer number is
        // compared as "".
        if(fragment.customerNumber.equals( fragment.secondaryBp,true)){
            SCMAlertDialog.showDialog(fragment.getLabelText(R.string.ML_Cancel_Autopay_Error_message_), fragment.requireActivity())
            return
        }
        fragment.apiForResidentialAndComm()

    }

    private fun setUpRecycleView() {
        // The list uses a vertical LinearLayoutManager with fixed size and the shared item
        // animator.
        binding.rcvDynamicForms?.setHasFixedSize(true)
        binding.rcvDynamicForms?.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvDynamicForms?.adapter = recyclerViewAdapter

    }

    private fun showMessageSuccessScreen() {
        val successExtraData: Bundle
        var successMessage = ""
        // Re-registration gets its own message, plus a wallet line only when the wallet
        // reassociation succeeded.
        if(isReRegistration) {
            successMessage = getLabelText(R.string.ML_The_Account_Has_Been_Re_Registered)
            if(walletReassociationStatus) {
                successMessage = successMessage + "\n\n" +
                    getLabelText(R.string.ML_Your_wallet_has_been_successfully_updated)
            }
        }else {
            successMessage =
                getLabelText(R.string.ML_You_have_successfully_completed_your_User)
            val allMail = getRegistrationDataByParameterName("emailAddress")
            val allMailString = allMail?.savedResponse?.value
            val lowerCaseallMail = allMailString.clean().lowercase()
            successMessage = successMessage + " $lowerCaseallMail"
            validatedAccount?.let {
                // The landlord message is added only for non-commercial accounts, and only when a
                // validated account exists.
                if (!it.isCommercialUser) {
                    successMessage = successMessage + "\n\n$landloardMessage" + "\n"
                }
            }
        }

        // Without a context no success dialog is shown, so the activity is not finished here.
        if (context != null) {
            successExtraData = SuccessExtrasBuilder()
                .transactionStatusLabel("Success!")
                .transactionMessage(successMessage)
                .items(getReviewsItem())
                .statusIconCode(getString(R.string.scm_success))
                .build()
            SuccessDialogFragment.show(childFragmentManager, successExtraData,
                object : DialogListener {
                    override fun onDialogDismissed(dialogDismiss: Boolean) {
                        if (isReRegistration) {
                            val allMail =
                                getRegistrationDataByParameterName("emailAddress")
                            val allMailString = allMail?.savedResponse?.value
                            val lowerCaseallMail = allMailString.clean().lowercase()
                            // The lowercased email is published on event 20 before the activity is
                            // finished, and only for re-registration.
                            EventBus.publish(20,lowerCaseallMail)
                        }

                        // dismiss the activity
                        activity?.finish()
                    }
                })
        }
    }


    private fun showPopUpForAccountSelection(){
        // show checkbox list of account
        var primaryAccount = validatedAccount?.primaryAccounts
        var secondaryAccount = validatedAccount?.secondaryAccounts
        PrimarySecondaryAccountPopupDialog.show(childFragmentManager,
                PrimarySecondaryAccountPopupDialog.getBundleArgument(primaryAccount,secondaryAccount),
        object : PrimarySecondaryAccountPopupDialog.UpdatedSecondaryAccounts{
            override fun onUpdatedSecondaryAccount(secondaryAccounts: ArrayList<ReRegisterAccount>) {
                // update the account list
                validatedAccount?.secondaryAccounts = secondaryAccounts
                var secondaryAccountSelectedNames:String = ""
                // join the labels of the checked linked accounts
                validatedAccount?.secondaryAccounts?.let {
                    for (secondaryAccount in it) {
                        if (secondaryAccount.isChecked) {
                            // Checked labels are joined with ", ". For example, checked "A" and
                            // "C" give "A, C". With none checked the text stays empty.
                            if(isEmptyString(secondaryAccountSelectedNames)){
                                secondaryAccountSelectedNames = secondaryAccount.label.toString()
                            }else{
                                secondaryAccountSelectedNames = "$secondaryAccountSelectedNames, ${secondaryAccount.label}"
                            }
                        }
                    }
                }

                // A single option carries all selected names as its label.
                var selectedItem =  OptionItemImpl("0",secondaryAccountSelectedNames)
                getRegistrationDataByParameterName("linkedAccount")?.let {
                    val schedulePaymentResponse = Utility.getDynamicFormSelectSavedResponse(it)
                    schedulePaymentResponse.selectedItem = selectedItem
                    // A null JSON object is saved as "{}".
                    it.setSavedResponse(it.id, (schedulePaymentResponse.getJsonObject()?.toString() ?: "{}"))
                }
                // The list is rearranged after the saved response changes so the form reflects the
                // new selection.
                rearrangeItems()

            }
        })
    }

    private fun showResednMessage(){
       var emailId = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value
       var lowerCaseEmail = emailId.clean().lowercase()
        // The toast appears only after a resend. The flag is cleared either way, so each resend
        // shows it at most once.
        if (isResendOtp)
        Toast.makeText(requireContext(),"A new verification code email has been sent to $lowerCaseEmail.",Toast.LENGTH_LONG).show()
        isResendOtp=false
    }

    private fun showSecondaryAccountInfoPopup(){

        val title = getLabelText(R.string.Ml_Linked_Accounts)
        val message = getLabelText(R.string.ML_Do_You_Want_to_Proceed_Without_Linking_Those)

        // Continue proceeds with registration without linking. Cancel stops the flow.
        SCMAlertDialog.showDialog(message, requireActivity(), title, false, getLabelText(R.string.ML_Continue),{
            apiForResidentialAndComm()
        }, getLabelText(R.string.ML_CANCEL))
    }
    private fun showReRegisterConfirmPopup() {
        val emailId = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value
        val lowerCaseEmail = emailId.clean().lowercase()
        // The "[EMAIL]" placeholder is replaced case-sensitively with the lowercased email.
        val message = getLabelText(R.string.ML_Your_email_address_of).replace("[EMAIL]", "$lowerCaseEmail", false)
        val title = getLabelText(R.string.Email_Username_Confirmation)

        SCMAlertDialog.showDialog(
            message,
            requireActivity(),
            title,
            false,
            getLabelText(R.string.ML_Continue),
            { view ->
                onReRegisterConfirmed(view)
            },
            getLabelText(R.string.ML_CANCEL)
        )
    }

    private fun onReRegisterConfirmed(view: View) {
        // Check if secondary account selection is needed
        val secondaryAccounts = validatedAccount?.secondaryAccounts

        // A null or empty secondary list skips the prompt. The prompt appears only when linked
        // accounts exist and none is checked.
        if (secondaryAccounts != null && secondaryAccounts.isNotEmpty()) {
            // Check if any secondary account is checked
            val isAnyChecked = secondaryAccounts.any { it.isChecked }
            if (!isAnyChecked) {
                // No account selected, show info popup
                showSecondaryAccountInfoPopup()
                return
            }
        }

        // Proceed to API call
        apiForResidentialAndComm()
    }

}
