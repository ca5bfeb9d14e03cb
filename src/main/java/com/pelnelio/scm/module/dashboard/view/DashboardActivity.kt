/*
 * Hosts the signed-in dashboard, a bottom navigation bar over one fragment container. onCreate
 * reads the requested module from the launching intent. If ServiceAddressHelper already holds
 * addresses, it builds the view at once; otherwise it first fetches them through LoginViewModel,
 * whose address LiveData then triggers the same build. Building loads the module's fragment, fills
 * the navigation bar and passes the stored push token to the set or delete call, depending on
 * whether notifications are enabled. LoginViewModel errors are mapped by code to snackbars, a
 * no-connection dialog or alert dialogs, and retries go back through requestAPI.
 */
package com.pelnelio.scm.module.dashboard.view

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.pelnelio.scm.R as ID
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.InvalidAccountsAlert
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.widget.bottomnavigation.NavigationItem
import com.pelnelio.scm.application.widget.bottomnavigation.SCMBottomNavigationView
import com.pelnelio.scm.databinding.ActivityDashboardBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils
import com.pelnelio.scm.module.billing.view.BillingFragment
import com.pelnelio.scm.module.billing.view.epp.BudgetBillingEnrollNew
import com.pelnelio.scm.module.dashboard.viewmodel.DashboardViewModel
import com.pelnelio.scm.module.home.view.HomeFragment
import com.pelnelio.scm.module.login.viewmodel.LoginViewModel
import com.pelnelio.scm.module.menu.view.MenuFragment
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.outage.view.DEOutageFragment
import com.pelnelio.scm.module.usage.view.UsageFragment
import androidx.core.app.NotificationManagerCompat

class DashboardActivity : BaseActivity(), FragmentCommListener {

    private lateinit var binding: ActivityDashboardBinding
    private lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var preferenceModel: NotificationPreferenceViewModel
    /**
     * Module opened first and marked selected in the bar; it stays HOME unless initArgumentValue
     * finds the module-id extra, so that method must run before loadInitialView.
     */
    private var initialOpenModule = "HOME"

    companion object {
        /**
         * createIntent stores isClearFlags under this key, and isHaveInvalidAccounts reads it to
         * decide whether the invalid-accounts alert is shown.
         */
        const val IS_COMES_FROM_LOGIN_SCREEN = "com.pelnelio.scm.KIS_COMES_FROM_LOGIN_SCREEN"

        fun createIntent(
            context: Context,
            moduleId: String,
            extras: Bundle? = null,
            isClearFlags: Boolean = false
        ): Intent {
            val intent = IntentUtils.newIntentWithExtra(
                context,
                DashboardActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID",
                moduleId
            )
            intent.putExtra(IS_COMES_FROM_LOGIN_SCREEN, isClearFlags)
            // Extras are merged after the module id and flag, so a bundle holding either key
            // overrides the value set above.
            if (extras != null) intent.putExtras(extras)
            return intent
        }
    }

    override fun initViewModel() {
        // ViewModelProvider(this) scopes all three view models to this activity, so they outlive
        // configuration changes.
        dashboardViewModel = ViewModelProvider(this)[DashboardViewModel::class.java] as DashboardViewModel
        preferenceModel = ViewModelProvider(this)[NotificationPreferenceViewModel::class.java] as NotificationPreferenceViewModel
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java] as LoginViewModel
    }

    private fun fetchUserAddresses() {
        // This tag is the only one requestAPI acts on, and the error observer gives it a retry
        // dialog.
        requestAPI("GET_ACCOUNT_ADDRESS_TAG")
    }

    override fun setObservers() {
        // The emitted list is not read here; this repeats the steps onCreate takes when addresses
        // are already cached, and those steps read ServiceAddressHelper.
        loginViewModel.serviceAddressListAsLiveData.observe(this@DashboardActivity) {
            hideLoader()
            loadInitialView()
            isHaveInvalidAccounts()
        }

        loginViewModel.errorObserver.observe(this@DashboardActivity) { errorDetail ->
            logHttpError(errorDetail)
            hideLoader()
            // Errors tagged IPIFY_TAG end after logging and hiding the loader, with nothing shown
            // to the user.
            if (errorDetail.requestTag == "IPIFY_TAG") return@observe
            when (errorDetail.errorCode) {
                // An indefinite snackbar's retry passes the failed tag back to requestAPI; the !!
                // throws if the error carries no tag.
                102, 103 -> {
                    SCMSnackBar.showSnackBar(
                        this@DashboardActivity,
                        errorDetail.message,
                        BaseTransientBottomBar.LENGTH_INDEFINITE,
                        Utility.getResourceString(ID.string.retry),
                        { requestAPI(errorDetail.requestTag!!) }
                    )
                }
                105 -> {
                    showNoConnectionDialog(null)
                }
                // This code gets an indefinite snackbar whose action opens the Play Store instead
                // of retrying.
                106 -> {
                    SCMSnackBar.showSnackBar(
                        this@DashboardActivity,
                        errorDetail.message,
                        BaseTransientBottomBar.LENGTH_INDEFINITE,
                        Utility.getResourceString(ID.string.update),
                        { Utility.openPlayStore(this@DashboardActivity) }
                    )
                }
                else -> {
                    // The dashboard is only built after addresses load, so a failed address fetch
                    // gets a non-cancelable dialog whose only way on is retry; other tags get a
                    // plain dialog.
                    when (errorDetail.requestTag) {
                        "GET_ACCOUNT_ADDRESS_TAG" ->
                            SCMAlertDialog.showDialog(
                                message = errorDetail.message,
                                activity =  this@DashboardActivity,
                                cancelable = false,
                                positiveTitle = Utility.getResourceString(ID.string.retry),
                                positiveListener = {
                                    requestAPI(errorDetail.requestTag!!)
                                }
                            )
                        else -> {
                            SCMAlertDialog.showDialog(errorDetail.message, this@DashboardActivity)
                        }
                    }
                }
            }
        }
    }

    private fun initArgumentValue() {
        intent?.let {
            // A missing extra keeps HOME.
            initialOpenModule = it.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID") ?: "HOME"
        }
    }

    private fun loadInitialView() {
        // The whole intent extras bundle goes to the first fragment, including the module-id and
        // login-flag keys.
        loadModuleFragment(initialOpenModule, intent?.extras)
        setNavigationModuleList()
        setPreference()
    }

    private fun isHaveInvalidAccounts() {
        intent?.let {
            // The alert is offered only when the launching intent carried true for this flag.
            val isComesFromLoginScreen = it.getBooleanExtra(IS_COMES_FROM_LOGIN_SCREEN, false)
            if (isComesFromLoginScreen) {
                // Only the first address with a non-empty invalidAccounts value is shown, after
                // passing it through clean().
                ServiceAddressHelper.serviceAddressList.firstOrNull { address ->
                    address.invalidAccounts.isNonEmptyString()
                }?.let { matched ->
                    InvalidAccountsAlert().showDialog(
                        "We are unable to display the following account(s). For any actions on the accounts below, please contact Customer Service at ${
                            getLabelText(ID.string.ML_DE_Phone_Number_)
                        }", matched.invalidAccounts.clean(), this
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        // Insets are applied at the bottom only, leaving the top edge-to-edge.
        binding.root.handleEdgeToEdge(top = false, bottom = true)

        setContentView(binding.root)
        initArgumentValue()
        // With no cached addresses, the view is built later by the address observer; otherwise it
        // is built now.
        if (ServiceAddressHelper.serviceAddressList.isEmpty()) {
            fetchUserAddresses()
        } else {
            loadInitialView()
            isHaveInvalidAccounts()
        }
    }


    private fun setNavigationModuleList() {
        val moduleList = SCMModuleUtils.dashboardModuleList
        val navigationItemsTemp = ArrayList<NavigationItem>().apply {
            // The bar lists HOME first, then dashboardModuleList in its own order, then MENU. An
            // item is marked selected when its id equals initialOpenModule ignoring case, so with
            // "usage" the USAGE entry, if listed, starts selected.
            add(NavigationItem.getNavigationItemByModuleId("HOME", initialOpenModule.equals("HOME", ignoreCase = true)))
            moduleList.indices.forEach { i ->
                add(
                    NavigationItem(
                        moduleList[i].moduleId,
                        moduleList[i].moduleName,
                        moduleList[i].moduleIconDrawable,
                        initialOpenModule.equals(moduleList[i].moduleId, ignoreCase = true)
                    )
                )
            }
            add(NavigationItem.getNavigationItemByModuleId("MENU", initialOpenModule.equals("MENU", ignoreCase = true)))
        }
        // The bar is accessed with safe calls, so when it is null, items, listener and selection
        // are all skipped.
        binding.contentDashBoardId.bottomNavigationView?.setMenuItems(navigationItemsTemp)
        binding.contentDashBoardId.bottomNavigationView?.setItemSelectionListener(object :
            SCMBottomNavigationView.NavigationItemsSelectionListener {
            override fun onNavigationItemSelected(item: NavigationItem): Boolean {
                return this@DashboardActivity.onNavigationItemSelected(item)
            }

            override fun onNavigationItemReSelected(item: NavigationItem): Boolean {
                // Tapping the current tab returns true without reloading its fragment.
                return true
            }
        })
    }

    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        when (moduleId) {
            "HOME" -> {
                // Each fragment branch replaces the container, tagged with the fragment's class
                // simple name.
                Utility.addOrReplaceFragment(supportFragmentManager, ID.id.fragmentContainer, HomeFragment.newInstance(bundle), HomeFragment::class.java.simpleName, false, false)
            }

            "OUTAGE" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, ID.id.fragmentContainer, DEOutageFragment.newInstance(bundle),DEOutageFragment::class.java.simpleName, false, false)
            }
            "MENU" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, ID.id.fragmentContainer, MenuFragment.newInstance(bundle),MenuFragment::class.java.simpleName, false, false)
            }

            "BILLING", "BILLING_HISTORY", "BILLING_AUTO_PAY" -> {
                // All three billing ids share BillingFragment, which receives the moduleId. The
                // bar gets BILLING here and then the raw moduleId at the end of this method, e.g.
                // BILLING then BILLING_HISTORY.
                binding.contentDashBoardId.bottomNavigationView?.setSelected("BILLING")
                Utility.addOrReplaceFragment(supportFragmentManager, ID.id.fragmentContainer, BillingFragment.newInstance(bundle, moduleId),BillingFragment::class.java.simpleName, false, false)
            }
            "USAGE" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, ID.id.fragmentContainer, UsageFragment.newInstance(bundle),UsageFragment::class.java.simpleName, false, false)
            }

            "BILLING_BUDGET_MY_BILL_ENROLL"-> {
                // This is the only branch that passes true for both trailing flags of
                // addOrReplaceFragment.
                Utility.addOrReplaceFragment(supportFragmentManager, ID.id.fragmentContainer, BudgetBillingEnrollNew.newInstance(bundle),BudgetBillingEnrollNew::class.java.simpleName, true, true)
            }

            "PIPP_NAV" -> {
                // This hands off to NavigationUtils like the else branch, but falls through to
                // setSelected("PIPP_NAV").
                NavigationUtils.openSelectedModule(this,moduleId,bundle)
            }

            else -> {
                NavigationUtils.openSelectedModule(this,moduleId,bundle)
                // Unknown ids hand off to NavigationUtils and return early, leaving the bar's
                // selection unchanged.
                return
            }
        }
        binding.contentDashBoardId.bottomNavigationView?.setSelected(moduleId)
    }

    private fun onNavigationItemSelected(item: NavigationItem): Boolean {
        // Taps pass no bundle, so intent extras reach only the first loaded fragment.
        loadModuleFragment(item.id, null)
        return true
    }

    override fun onBackPressed() {
        // BaseActivity's isBackHandled gets the first chance; super is never called, so back alone
        // never closes this activity.
        if(!isBackHandled()){
            val itemId =  binding.contentDashBoardId.bottomNavigationView?.getSelectedItem()?.id
            if("HOME" == itemId){
                Utility.showLogoutDialog(this)
            }else{
                // From any other tab, back selects the first item, which setNavigationModuleList
                // makes HOME.
                binding.contentDashBoardId.bottomNavigationView?.selectFirst()
            }
        }
    }

    private fun setPreference() {
        // Nothing is sent when no user is logged in.
        SharedUser.logInUser?.let { user ->

            val serviceAccountNumber = ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber.orEmpty()
            val userID = user.id.parseLong()
            val customerNumber = ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber.orEmpty()

            // Register the push token only while notifications are enabled for the app
            if(
                NotificationManagerCompat.from(this).areNotificationsEnabled(
                )
            ) {
                // The token is read with an empty default and cast to String; both branches send
                // the same four values.
                preferenceModel.setPushTokenAsPreference (PreferenceHelper.getPreference(
                        "KEY_PUSH_TOKEN",
                        ""
                    ) as String
                    , serviceAccountNumber,
                        userID,
                        customerNumber)
            } else {
                preferenceModel.deletePushTokenFromPreference(
                    PreferenceHelper.getPreference(
                        "KEY_PUSH_TOKEN",
                        ""
                    ) as String,
                    serviceAccountNumber,
                    userID,
                    customerNumber
                )
            }
        }
    }

    private fun requestAPI(requestTag: String) {
        // The loader is shown for any tag; only GET_ACCOUNT_ADDRESS_TAG starts a request, and the
        // address or error observer hides the loader again.
        showLoader()
        when (requestTag) {
            "GET_ACCOUNT_ADDRESS_TAG" -> {
                // Addresses are fetched for SharedUser.loggedInBPNumber.
                loginViewModel.getAccountAddress(SharedUser.loggedInBPNumber)

            }
        }
    }
}
