/*
 * Lists the notification preference categories for the default service address and opens a detail
 * screen for each one. After the view is created it requests program eligibility, but only for a
 * logged-in user. When eligibility arrives, the observer stores it, requests the user's
 * preferences and rebinds every row, so visibility follows the new list. When preferences arrive,
 * each category is tagged with its matching eligibility status, and setTextToWidgets may ask the
 * view model to configure a dashboard message, using a flag that an event-bus observer sets
 * between attach and detach. Failures from either request go through onErrorObserved.
 */
package com.pelnelio.scm.module.notificationpreff.view

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.NotificationPreffOptionFragmentBinding
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.notificationpreff.model.NotificationEligibility
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.app_rating.AppRatingScreen
import java.util.ArrayList

/**
 * Keeps the latest eligibility list and preference object as fragment state. Both start null, and
 * each load replaces them rather than merging into them.
 */
class NotificationPreffOptionFragment : BaseFragment() {

    companion object {
        /**
         * The bundle becomes the arguments unchanged, and a null bundle leaves arguments null.
         * onBackPressed reads "extraModule_DE" from these arguments, so a caller that puts a
         * non-empty string there sends back-press to the dashboard.
         */
        fun newInstance(bundle: Bundle?): NotificationPreffOptionFragment {
            val fragment = NotificationPreffOptionFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Returns an empty Bundle. Passing it to newInstance gives arguments without
         * "extraModule_DE", so back-press does not redirect.
         */
        fun getBundleArguments(): Bundle {
            return Bundle()

        }

        const val TAG_NAME = "NotificationPreffOptionFragment"
    }

    /**
     * Null until the first eligibility response. While null, manageHideShow hides every row, each
     * click handler passes a null status, and the 105 retry path requests eligibility again.
     */
    private var notificationPreferenceEligibility: ArrayList<NotificationEligibility>? = null

    /**
     * Null until preferences load. While null, the quiet-hours row shows an alert instead of
     * navigating, and every detail screen receives null.
     */
    private var notificationPreference: NotificationPreference? = null
    private lateinit var viewModel: NotificationPreferenceViewModel
    private lateinit var binding: NotificationPreffOptionFragmentBinding

    /**
     * On each PREFERENCE_UPDATED event this scans the five categories already held in
     * notificationPreference, matching notificationType exactly and case-sensitively. It takes the
     * first preference whose emailStatus or smsStatus is 2. It does not refetch anything, so it
     * works on whatever data was last loaded.
     */
    private val preferenceObserver = object : EventObserver<SCMEvent>() {
        override fun onDataChanged(event: SCMEvent) {
            val billingCategoryData =
                notificationPreference?.preferencesCategoryData?.firstOrNull { "BillingPayment".equals(it.notificationType) }
            val outageCategoryData =
                notificationPreference?.preferencesCategoryData?.firstOrNull { "Outage".equals(it.notificationType) }
            val serviceCategoryData =
                notificationPreference?.preferencesCategoryData?.firstOrNull { "SERVICEORDER".equals(it.notificationType) }
            val usageCategoryData =
                notificationPreference?.preferencesCategoryData?.firstOrNull { "AMIDAILYUSAGE".equals(it.notificationType) }
            val aboutmyaccountCategoryData =
                notificationPreference?.preferencesCategoryData?.firstOrNull { "MARKETINGCOMMUNICATION".equals(it.notificationType) }
            val billingPreff = billingCategoryData?.preferences?.firstOrNull {
                it.emailStatus == 2 || it.smsStatus == 2
            }
            val outagePreff = outageCategoryData?.preferences?.firstOrNull {
                it.emailStatus == 2 || it.smsStatus == 2
            }
            val servicePreff = serviceCategoryData?.preferences?.firstOrNull {
                it.emailStatus == 2 || it.smsStatus == 2
            }
            val usagePreff = usageCategoryData?.preferences?.firstOrNull {
                it.emailStatus == 2 || it.smsStatus == 2
            }
            val aboutPreff = aboutmyaccountCategoryData?.preferences?.firstOrNull {
                it.emailStatus == 2 || it.smsStatus == 2
            }
            // True when at least one category has such a preference. For example, if only Outage
            // holds a preference with smsStatus 2, the flag becomes true. It is false when
            // notificationPreference is null or no status equals 2.
            needToConfigureMessage =
                !(billingPreff == null && outagePreff == null && servicePreff == null && usagePreff == null && aboutPreff == null)
            // Runs on every event, whatever value the flag takes.
            checkAndAskForAppRating(AppRatingScreen.COMM_PREFERENCE)
        }
    }

    /**
     * Starts false and is written only by preferenceObserver, so the dashboard message is never
     * configured before an event on channel PREFERENCE_UPDATED has arrived.
     */
    private var needToConfigureMessage = false


    /**
     * Scoped to this fragment as the ViewModelStoreOwner. The default factory receives no creation
     * extras because of the defaultViewModelCreationExtras override below.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[NotificationPreferenceViewModel::class.java]
    }

    /**
     * All three observers use the fragment itself as the lifecycle owner. The eligibility observer
     * is what chains the second request.
     */
    override fun setObservers() {
        viewModel.getPreferenceDataEligibilityAsLiveData().observe(
            this
        ) {
            // The steps run in this order on purpose. The list is stored first, the preference
            // request is issued next, and only then are the rows rebound, so manageHideShow sees
            // the new list. Rebinding also replaces the click listeners set in onViewCreated.
            onEligibilityLoaded(it)
            fetchNotificationPreference()
            setListenerOnWidgets()
        }

        viewModel.getPreferenceDataAsLiveData().observe(
            this
        ) {
            // Each emission replaces the held preference and refreshes the text. The rows are not
            // rebound here, but the click handlers read the field at click time, so they pick up
            // the new object.
            onPreferenceLoaded(it)
        }

        // Handles errors from both requests. Only the "GET_PREFERENCE" request tag is treated
        // specially.
        viewModel.getErrorObserver().observe(this) {
            onErrorObserved(it)
        }
    }

    /**
     * Returns false on every path. When arguments contain a non-empty "extraModule_DE" string, it
     * also navigates to the dashboard first.
     */
    override fun onBackPressed(): Boolean {
        arguments?.let {
            if (arguments?.getString("extraModule_DE").isNonEmptyString()) {
                NavigationUtils.navigateToDashboard(requireActivity())
            }
        }
        return false;
    }

    /**
     * The title comes from the module label keyed "NOTIFICATION_PREFF", and the toolbar is given
     * elevation.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? =
        getCommonToolBar(SCMModuleUtils.getModuleLabel("NOTIFICATION_PREFF")).setElevation()

    override val analyticsScreenName: String
        get() = "Notification Preferences Screen : Menu"


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Subscribed on attach and unregistered on detach with the same id PREFERENCE_UPDATED. Both must change
        // together, or the observer would stay registered.
        EventBus.subscribe(EventBus.PREFERENCE_UPDATED, this, preferenceObserver)
    }

    /**
     * Unregisters with the same observer instance that onAttach subscribed.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.unregister(EventBus.PREFERENCE_UPDATED, preferenceObserver)
    }

    /**
     * Empty extras mean the view model factory gets no arguments or saved-state inputs from this
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, so the container only supplies layout parameters and
        // the fragment framework attaches the root.
        binding = NotificationPreffOptionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This first pass runs before any data exists. setTextToWidgets sets the caution text, and
        // the quiet-hours text is left as it is because no quiet-hours data is held yet.
        setTextToWidgets()
        // Because eligibility is still null, this pass hides every row and header. The observer
        // runs it again once the list arrives.
        setListenerOnWidgets()
        // The only request started from view creation. The preference request follows from the
        // eligibility observer.
        fetchNotificationPreferenceEligibilty()
    }


    /**
     * Does nothing, and shows no loader, when the user is not logged in or logInUser is null. A
     * missing default address sends an empty account number and isOwner false, and the login id is
     * sent as the email.
     */
    private fun fetchNotificationPreferenceEligibilty() {
        val user: SharedUser = SharedUser
        if (user.isLoggedIn()) {
            user.logInUser?.let { logInUser ->
                val currentServiceAddress: String =
                    ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
                val customerNumber: String =
                    ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber ?: ""
                val email = logInUser.id
                // The loader is hidden by onEligibilityLoaded or by onErrorObserved.
                showLoader()
                viewModel.getPreferenceEligibility(
                    currentServiceAddress,
                    email,
                    user.loggedInBPNumber,
                    ServiceAddressHelper.getDefaultServiceAddress()?.isOwner ?: false
                )
            }
        }
    }

    /**
     * Uses the same request inputs as the eligibility fetch. It is also the retry target for error
     * codes 102 and 103, and for 105 once eligibility has loaded.
     */
    private fun fetchNotificationPreference() {
        // The same silent no-op applies when there is no logged-in user. Here the loader is hidden
        // by onPreferenceLoaded or onErrorObserved.
        val user: SharedUser = SharedUser
        if (user.isLoggedIn()) {
            user.logInUser?.let { logInUser ->
                val currentServiceAddress: String =
                    ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
                val customerNumber: String =
                    ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber ?: ""
                val email = logInUser.id
                showLoader()
                viewModel.getPreference(
                    currentServiceAddress,
                    email,
                    user.loggedInBPNumber,
                    ServiceAddressHelper.getDefaultServiceAddress()?.isOwner ?: false
                )

            }
        }
    }


    /**
     * Returns true if any eligibility entry's programID equals serviceId ignoring case, whatever
     * its status. It returns false for a null or empty list. The loop does not stop at the first
     * match.
     */
    private fun hideShowCategory(serviceId: String): Boolean {
        var result = false
        notificationPreferenceEligibility?.forEach {
            if (serviceId.equals(it.programID, ignoreCase = true)) {
                result = true
            }
        }
        return result
    }

    /**
     * A row is visible only if some entry's programID equals serviceId exactly (case-sensitive)
     * and its status is not "N" in any case. A null status counts as not "N". For example,
     * ("OUTAGE-ALERTS", "n") hides the row, ("OUTAGE-ALERTS", "Y") shows it, and a null list hides
     * it.
     */
    private fun manageHideShow(view: View?, serviceId: String) {
        view?.visibility = if (notificationPreferenceEligibility?.firstOrNull {
                !"N".equals(
                    it.eligibilityStatus, ignoreCase = true
                ) && (serviceId) == (it.programID)
            } != null) View.VISIBLE else View.GONE
    }

    /**
     * Safe to run repeatedly: each run recomputes visibility and replaces listeners. Within each
     * section, the header's visibility is computed after its rows, because it reads their final
     * visibility.
     */
    private fun setListenerOnWidgets() {
        binding.clQuietHours?.setForegroundRipple()

        // Navigation needs loaded preferences. Before they arrive, the click shows an alert
        // instead.
        binding.clQuietHours?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            if (notificationPreference != null) {
                getFragmentNavigationListener()?.loadModuleFragment(
                    "PREF_QUIET_HOURS",
                    QuietHoursFragment.getBundleArguments(notificationPreference)
                )
            } else {
                activity?.let { activity ->
                    SCMAlertDialog.showDialog(
                        "Please set 'Billing & Payment' preferences to add Quiet Hours.",
                        activity
                    )
                }
            }
        }

        /** Billing & Payments  **/

        manageHideShow(binding.llBillingPayments, "BILL_PRGM-EBILL")
        binding.llBillingPayments?.setForegroundRipple()

        // The status is looked up ignoring case at click time, so it reflects the latest list. It
        // is null when no entry matches.
        binding.llBillingPayments?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("BILL_PRGM-EBILL", ignoreCase = true)
            }?.eligibilityStatus
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_E_BILLING_PAYMENT",
                NotificationPreffDetailFragment.getBundleArguments(notificationPreference, eligibilityStatus)
            )
        }

        // This row is not part of the billing header check below. Its visibility feeds
        // txtVEnergyPreference at the end instead.
        manageHideShow(binding.llBillingOffPeakPlan, "BILL_PRGM-TOU")
        binding.llBillingOffPeakPlan?.setForegroundRipple()

        binding.llBillingOffPeakPlan?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("BILL_PRGM-TOU", ignoreCase = true)
            }?.eligibilityStatus
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_OFF_PEAK_BILLING_PAYMENT",
                NotificationPreffDetailFragment.getBundleArguments(notificationPreference, eligibilityStatus)
            )
        }

        manageHideShow(binding.llBillingPaymentReminder, "BILL_PRGM-PMNT_REM")
        binding.llBillingPaymentReminder?.setForegroundRipple()

        binding.llBillingPaymentReminder?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("BILL_PRGM-PMNT_REM", ignoreCase = true)
            }?.eligibilityStatus
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_REMINDER_BILLING_PAYMENT",
                NotificationPreffDetailFragment.getBundleArguments(notificationPreference, eligibilityStatus)
            )
        }

        manageHideShow(binding.llBillingPDC, "BILL_PRGM-PDC")
        binding.llBillingPDC?.setForegroundRipple()

        binding.llBillingPDC?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("BILL_PRGM-PDC", ignoreCase = true)
            }?.eligibilityStatus
            // This row opens the module keyed "BILL_PRGM_PDC" and passes the status of the
            // "BILL_PRGM-PDC" entry.
            getFragmentNavigationListener()?.loadModuleFragment(
                "BILL_PRGM_PDC",
                NotificationPreffDetailFragment.getBundleArguments(notificationPreference, eligibilityStatus)
            )
        }


        // The billing header shows if any of its three rows is visible, and hides when all three
        // are gone.
        binding.txtVBillingPayments.visibility =
            if (binding.llBillingPayments.visibility == View.VISIBLE || binding.llBillingPaymentReminder.visibility == View.VISIBLE || binding.llBillingPDC.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
        /** Outage Notification  **/

        manageHideShow(binding.llOutageNotifications, "OUTAGE-PLAN_OUTAG")
        binding.llOutageNotifications?.setForegroundRipple()

        binding.llOutageNotifications?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            // Same click-time lookup as the billing rows. The planned-outage and outage-alert rows
            // share the outage header below.
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("OUTAGE-PLAN_OUTAG", ignoreCase = true)
            }?.eligibilityStatus
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_PLANNED_OUTAGE_NOTIFICATION",
                NotificationPreffDetailFragment.getBundleArguments(notificationPreference, eligibilityStatus)
            )
        }

        manageHideShow(binding.llOutageAlert, "OUTAGE-ALERTS")
        binding.llOutageAlert?.setForegroundRipple()

        binding.llOutageAlert?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("OUTAGE-ALERTS", ignoreCase = true)
            }?.eligibilityStatus
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_OUTAGE_ALERT_NOTIFICATION",
                NotificationPreffDetailFragment.getBundleArguments(notificationPreference, eligibilityStatus)
            )
        }
        // The outage header is visible when either outage row is visible.
        binding.txtVOutageNotifications.visibility =
            if (binding.llOutageNotifications.visibility == View.VISIBLE || binding.llOutageAlert.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE


        /**High Usage Notification**/
        manageHideShow(binding.llHighUsageAlert, "USAGE_PRGM-MNTH_KWH")
        binding.llHighUsageAlert?.setForegroundRipple()

        binding.llHighUsageAlert?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("USAGE_PRGM-MNTH_KWH", ignoreCase = true)
            }?.eligibilityStatus
            // The usage rows also pass the entry's recmndThreshld as a third argument. It comes
            // from the same matching entry, looked up a second time, and is null when nothing
            // matches.
            val recommendedThreshold = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("USAGE_PRGM-MNTH_KWH", ignoreCase = true)
            }?.recmndThreshld
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_MONTHLY_USAGE_NOTIFICATION",
                NotificationPreffDetailFragment.getBundleArguments(
                    notificationPreference,
                    eligibilityStatus,
                    recommendedThreshold
                )
            )
        }

        manageHideShow(binding.llHighUsageDailyAlert, "USAGE_PRGM-DAILY_KWH")
        binding.llHighUsageDailyAlert?.setForegroundRipple()

        binding.llHighUsageDailyAlert?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("USAGE_PRGM-DAILY_KWH", ignoreCase = true)
            }?.eligibilityStatus
            val recommendedThreshold = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("USAGE_PRGM-DAILY_KWH", ignoreCase = true)
            }?.recmndThreshld
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_DAILY_USAGE_NOTIFICATION",
                NotificationPreffDetailFragment.getBundleArguments(
                    notificationPreference,
                    eligibilityStatus,
                    recommendedThreshold
                )
            )
        }

        // The backslash escapes the dollar sign, so the program ID contains a literal "$ALERTS"
        // and no string template is applied. The same escape appears in both lookups.
        manageHideShow(binding.llHighUsageMonthlyAlert, "USAGE_PRGM-\$ALERTS")
        binding.llHighUsageMonthlyAlert?.setForegroundRipple()

        binding.llHighUsageMonthlyAlert?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("USAGE_PRGM-\$ALERTS", ignoreCase = true)
            }?.eligibilityStatus
            val recommendedThreshold = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("USAGE_PRGM-\$ALERTS", ignoreCase = true)
            }?.recmndThreshld
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION",
                NotificationPreffDetailFragment.getBundleArguments(
                    notificationPreference,
                    eligibilityStatus,
                    recommendedThreshold
                )
            )
        }

        // The usage header is visible if any of the monthly, daily or dollar usage rows is
        // visible.
        binding.txtVHighUsageAlert.visibility =
            if (binding.llHighUsageAlert.visibility == View.VISIBLE || binding.llHighUsageDailyAlert.visibility == View.VISIBLE || binding.llHighUsageMonthlyAlert.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE


        /** System & Account Notifications  **/
        manageHideShow(binding.llSystemNotification, "SYS_NOTIF-ACCNT_ALER")
        binding.llSystemNotification?.setForegroundRipple()

        binding.llSystemNotification?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            // System and About My Account rows pass only the status, with no threshold.
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("SYS_NOTIF-ACCNT_ALER", ignoreCase = true)
            }?.eligibilityStatus
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_SYSTEM_ACCOUNT_NOTIFICATION",
                NotificationPreffDetailFragment.getBundleArguments(notificationPreference, eligibilityStatus)
            )
        }

        manageHideShow(binding.llAboutMyAccount, "SYS_NOTIF-AMA")
        binding.llAboutMyAccount?.setForegroundRipple()

        binding.llAboutMyAccount?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("SYS_NOTIF-AMA", ignoreCase = true)
            }?.eligibilityStatus
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION",
                NotificationPreffDetailFragment.getBundleArguments(notificationPreference, eligibilityStatus)
            )
        }

        // The header for these two rows follows the same any-visible rule.
        binding.txtVNotification?.visibility =
            if (binding.llAboutMyAccount.visibility == View.VISIBLE || binding.llSystemNotification.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE

        /** Energy Saving Plans & Programs  **/
        manageHideShow(binding.llEnergyPreference, "MKT_PRGM-ENGY_USE")
        binding.llEnergyPreference?.setForegroundRipple()

        binding.llEnergyPreference?.setOnClickListener {
            Utility.getDefaultServiceAddress()?.isActive
            val eligibilityStatus = notificationPreferenceEligibility?.firstOrNull { eligibility ->
                eligibility.programID.equals("MKT_PRGM-ENGY_USE", ignoreCase = true)
            }?.eligibilityStatus
            getFragmentNavigationListener()?.loadModuleFragment(
                "PREF_ENERGY_USE_NOTIFICATION",
                NotificationPreffDetailFragment.getBundleArguments(notificationPreference, eligibilityStatus)
            )
        }

        // The energy header depends on the energy row and on the off-peak billing row configured
        // earlier.
        binding.txtVEnergyPreference?.visibility =
            if (binding.llEnergyPreference.visibility == View.VISIBLE || binding.llBillingOffPeakPlan.visibility == View.VISIBLE) View.VISIBLE else View.GONE


    }

    /**
     * Logs the error and hides the loader before branching, so every error path ends the loading
     * state. Nothing is shown when the fragment has no activity in the 102/103 branch.
     */
    private fun onErrorObserved(it: ErrorObserver) {
        logHttpError(it)
        hideLoader()
        when (it.errorCode) {
            // For "GET_PREFERENCE", an indefinite snackbar offers a retry that reissues only the
            // preference request. Errors with any other tag go to showError.
            102, 103 -> {
                activity?.let { activity ->
                    if (it.requestTag == "GET_PREFERENCE") {
                        SCMSnackBar.showSnackBar(
                            activity, it.message, Snackbar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            View.OnClickListener { fetchNotificationPreference() }
                        )
                    } else showError(it)
                }
            }
            105 -> {
                // Retry requests eligibility again while it is still missing, which then loads
                // preferences; otherwise only preferences are refetched.
                showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {
                        if (notificationPreferenceEligibility == null) fetchNotificationPreferenceEligibilty()
                        else fetchNotificationPreference()
                    }
                })
            }
            else -> {
                // Errors tagged "GET_PREFERENCE" with any other code produce no message here, only
                // the log and the hidden loader.
                if (it.requestTag != "GET_PREFERENCE") showError(it)

            }
        }
    }

    /**
     * Called after view creation and after each preference load. With no preferences held, only
     * the caution text is set.
     */
    private fun setTextToWidgets() {
        // The two labels are joined with a "</br>" tag and rendered through Utility.fromHtml into
        // one text.
        binding.tvPreferenceCaution.text = Utility.fromHtml(
            getLabelText(R.string.ML_NP_Comman_Message) + "</br>" + getLabelText(
                R.string.ML_Account_Notices_Are_Required
            )
        )
        // The template is filled only when both from and to are non-empty. Otherwise the previous
        // text stays.
        notificationPreference?.quietHoursData?.apply {
            if (from.isNonEmptyString() && to.isNonEmptyString()) {
                binding.tvQuietHours?.text = getString(
                    R.string.quiet_hours_template, from, to
                )
            }
        }

        // Quiet-hours visibility depends only on the parsed isQuiteHour value, not on whether from
        // and to were present.
        if (parse(notificationPreference?.isQuiteHour)) {
            binding.tvQuietHours?.makeVisible()
        } else binding.tvQuietHours?.makeGone()

        // Repeats the observer's scan on freshly loaded data: the first preference per category
        // with emailStatus or smsStatus equal to 2.
        val billingCategoryData =
            notificationPreference?.preferencesCategoryData?.firstOrNull { "BillingPayment".equals(it.notificationType) }
        val outageCategoryData =
            notificationPreference?.preferencesCategoryData?.firstOrNull { "Outage".equals(it.notificationType) }
        val serviceCategoryData =
            notificationPreference?.preferencesCategoryData?.firstOrNull { "SERVICEORDER".equals(it.notificationType) }
        val usageCategoryData =
            notificationPreference?.preferencesCategoryData?.firstOrNull { "AMIDAILYUSAGE".equals(it.notificationType) }
        val aboutmyaccountCategoryData =
            notificationPreference?.preferencesCategoryData?.firstOrNull { "MARKETINGCOMMUNICATION".equals(it.notificationType) }
        val billingPreff = billingCategoryData?.preferences?.firstOrNull {
            it.emailStatus == 2 || it.smsStatus == 2
        }
        val outagePreff = outageCategoryData?.preferences?.firstOrNull {
            it.emailStatus == 2 || it.smsStatus == 2
        }
        val servicePreff = serviceCategoryData?.preferences?.firstOrNull {
            it.emailStatus == 2 || it.smsStatus == 2
        }
        val usagePreff = usageCategoryData?.preferences?.firstOrNull {
            it.emailStatus == 2 || it.smsStatus == 2
        }
        val aboutPreff = aboutmyaccountCategoryData?.preferences?.firstOrNull {
            it.emailStatus == 2 || it.smsStatus == 2
        }

        // The message is configured when an earlier event set the flag, none of the five
        // categories now holds a status-2 preference, and a default address exists. For example,
        // an event finds Billing with emailStatus 2, so the flag becomes true; a reload where no
        // status equals 2 then calls configureDashboardMessage(serviceAccountNumber, cleaned login
        // id). The flag is not reset here, so later refreshes meeting the same condition call it
        // again.
        if (needToConfigureMessage && billingPreff == null && outagePreff == null && servicePreff == null && usagePreff == null && aboutPreff == null) {
            Utility.getDefaultServiceAddress()?.let { defaultServiceAddress ->
                viewModel.configureDashboardMessage(
                    defaultServiceAddress.serviceAccountNumber,
                    SharedUser.logInUser?.id.clean()
                )
            }
        }
    }

    /**
     * Stores the response as given. A null response keeps the list null, which hides every row
     * when setListenerOnWidgets runs right after.
     */
    private fun onEligibilityLoaded(eligibilityData: ArrayList<NotificationEligibility>?) {
        hideLoader()
        notificationPreferenceEligibility = eligibilityData
    }


    /**
     * Copies each eligibility status onto the category whose notificationType equals that entry's
     * programID exactly. This changes the loaded object in place.
     */
    private fun onPreferenceLoaded(it: NotificationPreference?) {
        hideLoader()
        notificationPreference = it
        notificationPreferenceEligibility?.forEach { eligibilityData ->
            val programID = eligibilityData.programID
            // Only the first matching category is updated. Categories with no matching entry keep
            // their existing eligible value, and nothing is copied when either list is null.
            notificationPreference?.preferencesCategoryData?.firstOrNull { category ->
                programID == category.notificationType
            }?.eligible = eligibilityData.eligibilityStatus

        }
        // Refreshes the text only after eligibility has been merged into the categories.
        setTextToWidgets()
    }


}
