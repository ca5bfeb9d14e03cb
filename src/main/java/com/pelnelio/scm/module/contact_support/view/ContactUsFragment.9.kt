package com.pelnelio.scm.module.contact_support.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.contact_support.model.UserDetail
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.PropertyAddress

class ContactUsFragment : BaseFragment(), MediaPickerCallback {

    private var messageTopic: OptionItem? = null
    private var selectedState: SCMState? = null
    private var userDetail: UserDetail? = null
    private var validatedAccount: ValidatedAccount? = null
    private var message = ""
    private var states: ArrayList<SCMState> = ArrayList()
    private var fileName = ""
    private val addressList = ArrayList<String>()
    private var propertyList: ArrayList<PropertyAddress> = ArrayList()
    private var state = ""

    private fun onErrorObserved(error: ErrorObserver) {
        logHttpError(error)
        hideLoader()
        // Failures of these four requests show no dialog. Except for CHECK_SCHEDULED_PAYMENT with
        // SCM003, they fall through to callSubmitAPI, so the request is still submitted.
        if (error.getRequestTag() != "CHECK_SCHEDULED_PAYMENT" &&
            error.getRequestTag() != "DELETE_USER_DATA" &&
            error.getRequestTag() != "GET_PAYMENT_TOKEN" &&
            error.getRequestTag() != "USERID_BY_USERNAME") {
            // A failed address lookup only hides the spinner of the active topic's field. The user
            // sees no dialog.
            if (error.getRequestTag() == "GET_PREMISE_IDS_BY_ADDRESS") {
                // This match is case-sensitive. A null topic takes the else branch, so the general
                // spinner is hidden.
                if (messageTopic?.getOptionId().equals("Upload Document", false)) {
                    binding.pbIndicatorDoc.makeGone()
                } else {
                    binding.pbIndicator.makeGone()
                }
            } else {
                SCMAlertDialog.showDialog(error.message, requireActivity())
            }
        } else if (error.getRequestTag() == "CHECK_SCHEDULED_PAYMENT"
                && error.errorCodeString == "SCM003"
        ) {
            // SCM003 on the scheduled-payment check goes straight to profile deletion.
            deleteUserProfile(false)
        } else {
            callSubmitAPI()
        }
    }

    private fun onUserDetailChanged(userDetail: UserDetail?) {
        hideLoader()
        this.userDetail = userDetail
        // A userId of 0 skips the scheduled-payment check. A null userDetail does not equal 0L, so
        // it still fetches scheduled payments.
        if (userDetail?.userId == 0L) {
            deleteUserProfile(false)
        } else {
            fetchScheduledPayments()
        }
    }

    private fun onSuccessObserved(it: Boolean?) {
        hideLoader()
        callSubmitAPI()
    }

    private fun onStatesLoaded(it: ArrayList<SCMState>) {
        hideLoader()
        states = it
        Utility.setStatesForCountry("USA", states)
        // Re-resolves the selection against the new list. The old stateCode may match either a
        // code or a name, and the selection becomes null when nothing matches.
        selectedState = states.firstOrNull {
            it.stateCode == selectedState?.stateCode ||
                    it.stateName == selectedState?.stateCode
        }
    }

    private fun onFileNameLoaded(it: String) {
        fileName = it
        callDocumentSubmitAPI()
    }

    private fun onMessageLoaded(it: String) {
        createC4CRequest()
        hideLoader()
        message = it
        showSuccessMessage()
    }

    private fun onValidatedAccountLoaded(it: ValidatedAccount?) {
        hideLoader()
        validatedAccount = it
        if (SharedUser.isLoggedIn) {
            val user = SharedUser.logInUser
            // For a logged-in user, the detail comes from the session instead of a username
            // lookup.
            userDetail = UserDetail(user?.id.parseLong(),
                (
                    user?.email
                ).clean()
            )
            fetchScheduledPayments()
        } else {
            userDetail = null
            getUserIdByUsername()
        }
    }

    private fun onPropertyListLoaded(list: ArrayList<PropertyAddress>) {
        // On an empty result, both lists stay empty and neither spinner is hidden.
        propertyList.clear()
        addressList.clear()

        if (list.isNotEmpty()) {
            // propertyList now refers to the passed list itself, so the next call's clear()
            // empties that same object.
            propertyList = list
            for (i in 0 until propertyList.size) {
                addressList.add(propertyList[i].fullAddress)
            }
            if (messageTopic?.getOptionId().equals("Upload Document", false)) {
                binding.pbIndicatorDoc.visibility = View.GONE
                loadSearchResultInListViewDoc(addressList)
            } else {
                binding.pbIndicator.visibility = View.GONE
                loadSearchResultInListView(addressList)
            }
        }
    }

    private fun setTextToWidgets() {
        prefillFieldsAndDisable()
        binding.bottomCTA.btnNext?.text = Utility.getLabelText(R.string.ML_OTP_Btn_Submit)
        binding.bottomCTA.btnCancel?.text = Utility.getLabelText(R.string.ML_OTP_Btn_Cancel)
    }

    private fun setUpListAdapter(list: ArrayList<AdapterDelegateModuleItem>) {
        binding.rcvContactList.adapter = BasicRecyclerViewAdapter(list, getDelegateManagerList())
    }

    private fun setUpRecycleView() {
        binding.rcvContactList.setHasFixedSize(true)
        binding.rcvContactList.layoutManager = LinearLayoutManager(context)

        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvContactList)
        binding.rcvContactList.addItemDecoration(LineDecoration(binding.rcvContactList.context))
    }

    companion object {

        fun getBundleArguments(moduleID: String): Bundle {
            val arguments = Bundle()
            arguments.putString("com.pelnelio.scm.MODULE_ID", moduleID)
            return arguments
        }

        /**
         * Arguments are copied into a fresh Bundle. Null input leaves the fragment with empty,
         * non-null arguments.
         */
        fun newInstance(bundleArguments: Bundle?): ContactUsFragment {
            val bundle = ContactUsFragment()
            val data = Bundle()
            if (bundleArguments != null) data.putAll(bundleArguments)
            bundle.arguments = data
            return bundle
        }

    }
    lateinit var binding: FragmentContactUsBinding
}
