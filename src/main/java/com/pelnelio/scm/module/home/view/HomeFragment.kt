/*
 * Builds the home dashboard: a RecyclerView of module rows drawn by adapter delegates, a swipeable
 * notification popup above it, and a chain of network calls that fills both. When the view is
 * created, initApis fetches role rights if they need updating and then autopay eligibility, and
 * either outcome of eligibility leads to callInitialAPIs, which rebuilds the rows and starts the
 * notification, DNAC, watch light and payment token requests. Results come back through LiveData
 * observers registered in setObservers, and those observers update the rows, show dialogs or start
 * further requests. The row list moduleItems is shared by the list setup, the event bus observer
 * and the banner observer, and each change to it is followed by an adapter notify. A
 * companion-level flag, set from the "Banners.View" access right, decides whether dashboard
 * notifications are fetched and observed. A companion-level listener points at the fragment while
 * it is alive.
 */
package com.pelnelio.scm.module.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.PaymentIFrameType
import com.pelnelio.scm.application.data.PaymentPostBackURLS
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.data.database.entities.MeterTypeDE
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ReadRightRoleHelper
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.wrapping_viewpager.WrappingFragmentStatePagerAdapter
import com.pelnelio.scm.databinding.HomeDashboardFargementBinding
import com.pelnelio.scm.module.billing.model.BillPDF
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.billing.view.SCMPaymentActivity
import com.pelnelio.scm.module.billing.view.adapterdeligates.OptionItemSelectedListener
import com.pelnelio.scm.module.billing.view.history.BillingHistoryFragment
import com.pelnelio.scm.module.billing.view.history.PaymentHistoryFragment
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.home.listener.MyNotificationViewInterface
import com.pelnelio.scm.module.home.model.BannerData
import com.pelnelio.scm.module.home.view.adapterdeligates.DidYouKnowAdapterDelegate
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeBillComparisionAdapterDelegate
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeBillingAdapterDelegate
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeClutterAdapterDelegate
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeHeaderAdapterDelegate
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeSmartHomeAdapterDelegate
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeUsageAdapterDelegate
import com.pelnelio.scm.module.home.view.adapterdeligates.InActiveAccountAdapterDelegate
import com.pelnelio.scm.module.home.viewmodel.HomeViewModel
import com.pelnelio.scm.module.login.viewmodel.LoginViewModel
import com.pelnelio.scm.module.message.model.DashboardNotifications
import com.pelnelio.scm.module.message.model.NotificationType
import com.pelnelio.scm.module.message.view.DashboardMessageView
import com.pelnelio.scm.module.message.view.TextOnlyNotificationPopup
import com.pelnelio.scm.module.message.viewmodel.MessagingViewModel
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.payment_method.model.DNCStatus
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import com.pelnelio.scm.module.smart_home.model.DeviceData
import com.pelnelio.scm.module.smart_home.view.AddThermostatDeviceFragment
import com.pelnelio.scm.module.splash.viewmodel.SplashViewModel
import com.pelnelio.scm.module.switch_account.model.AccountOverview
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import com.pelnelio.scm.module.app_rating.AppRatingScreen

/**
 * Passes itself into the bill comparison and billing delegates as their lower-usage and
 * notification callback, so row clicks come back to the overrides below.
 */
class HomeFragment : BaseFragment(), HomeBillComparisionAdapterDelegate.LowerUsageCallback,
    MyNotificationViewInterface {
    /**
     * Replaced by initArgument in onViewCreated from the "from_login" argument, so a value
     * assigned directly before then does not survive.
     */
    var isFromLogin = false
    /**
     * Read from the arguments by initArgument and checked only in onViewCreated, where it shows
     * the paperless popup when the fragment is not opened from login.
     */
    private var isFromServiceAddressChange = false
    private lateinit var splashViewModel: SplashViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var paymentArrangementViewModel: PaymentArrangementViewModel
    private lateinit var viewModel: HomeViewModel
    private lateinit var historyViewModel: BillingHistoryViewModel
    private lateinit var billingViewModel: BillingViewModel
    private lateinit var serviceAccountViewModel: ServiceAccountViewModel
    private lateinit var paymentViewModel: PaymentMethodViewModel
    private lateinit var prefViewModel: NotificationPreferenceViewModel
    /**
     * Holds the last banner list delivered by bannerDataAsLiveData, and fetchSavingBannerData
     * scans it for the savings banner.
     */
    private var bannerData: ArrayList<BannerData>? = null
    /**
     * The banner named "RR2" found in bannerData. When it is non-null, the banner observer appends
     * a DidYouKnow row built from it.
     */
    private var savingsBannerData: BannerData? = null
    /**
     * Set by the account overview result. Its account number feeds the paperless update calls, and
     * its paperLess flag is flipped after a paperless result.
     */
    private var accountOverview: AccountOverview? = null
    private lateinit var notificationViewModel: MessagingViewModel

    companion object {

        const val TAG_NAME = "HomeFragment"
        private const val EXTRA_IS_FROM_LOGIN = "from_login"
        private const val EXTRA_ISF_ROM_SERVICE_ADDRESS_CHANGE = "isFromServiceAddressChange"
        /**
         * Copies every entry of the given bundle into a new Bundle. A null bundle gives empty
         * arguments, and initArgument then reads both flags as false.
         */
        fun newInstance(bundle: Bundle?): HomeFragment {
            val homeFragment = HomeFragment()
            val mArgs = Bundle()
            if (bundle != null)
                mArgs.putAll(bundle)
            homeFragment.arguments = mArgs
            return homeFragment
        }

        /**
         * Example: createBundle(true) stores from_login=true and isFromServiceAddressChange=false,
         * which leads onViewCreated into the login branch.
         */
        fun createBundle(
            isFromLogin: Boolean,
            isFromServiceAddressChange: Boolean = false,
        ): Bundle {
            val mBundle = Bundle()
            mBundle.putBoolean(EXTRA_IS_FROM_LOGIN, isFromLogin)
            mBundle.putBoolean(
                EXTRA_ISF_ROM_SERVICE_ADDRESS_CHANGE,
                isFromServiceAddressChange
            )
            return mBundle
        }

        /**
         * Lives in the companion, so every instance shares it. initViewModel and callInitialAPIs
         * both reassign it from the "Banners.View" access right. It gates the notification fetch,
         * the notification observation in setObservers and the removeObserver call in onDestroy.
         */
        private var IS_DASHBOARD_NOTIFICATION_ENABLED = true
        /**
         * Holds whichever instance ran onCreate last. The onDestroy of any instance sets it back
         * to null.
         */
        var notificationCallBackListnetr: MyNotificationViewInterface? = null
    }

    /**
     * The popup's close action hides the popup and detaches its pager, as a null notification
     * result does.
     */
    override fun OnClickToClose() {
        clearDashboardNotifications()
    }

    lateinit var binding: HomeDashboardFargementBinding
    /**
     * Copied from the eligibility result and pushed into BillingUtils together with the
     * re-authorisation flag.
     */
    private var isAutopayEligible: Boolean = false
    /**
     * setUpListAdapter hands this list to the adapter and clears and refills it. The event
     * observer removes rows from it and the banner observer appends to it, and each of them then
     * notifies the adapter at the changed index.
     */
    var moduleItems: ArrayList<AdapterDelegateModuleItem> =
        ArrayList()

    /**
     * Non-null data rebuilds the popup pages, and null data hides the popup and drops its adapter.
     */
    private val notificationDataObserver = object : EventObserver<DashboardNotifications?>() {
        override fun onDataChanged(data: DashboardNotifications?) {
            SLog.i("Messages", "New MessagesReceived")
            if (data != null) {
                checkAndDisplayDashboardNotification(data)
            } else {
                clearDashboardNotifications()
            }
        }
    }

    /**
     * instantiateItem returns the page object at that position. The container takes that page's
     * background colour only when the page is a DashboardMessageView; for any other page the
     * background stays unchanged.
     */
    internal fun changeMessageContainerBGColor(position: Int) {
        val item = binding.layoutDashboardId.wvpNotifications?.adapter?.instantiateItem(
            binding.layoutDashboardId.wvpNotifications,
            position
        )
        if (item is DashboardMessageView) {
            val color = item.bgColor
            binding.layoutDashboardId.notificationPopupContainer?.setBackgroundColor(color)
        }
    }

    /**
     * Builds one popup page per notification in a fixed group order: DNP, outage, CSP, service
     * order, then preference. Example: one DNP and two outage notifications give three pages, page
     * 0 is the DNP one and the dots show three.
     */
    private fun checkAndDisplayDashboardNotification(data: DashboardNotifications) {
        val vpChildren =
            ArrayList<Fragment>(0)
        if (data.dnpNotifications.isNotEmpty()) {
            for (i in data.dnpNotifications) {
                vpChildren.add(
                    TextOnlyNotificationPopup.newInstance(
                        i.notificationTitle, i.notificationDetail,
                        NotificationType.DNP
                    )
                )
            }
        }

        if (data.outageNotifications.isNotEmpty()) {
            for (i in data.outageNotifications) {
                vpChildren.add(
                    TextOnlyNotificationPopup.newInstance(
                        i.notificationTitle, i.notificationDetail,
                        NotificationType.OUTAGE
                    )
                )
            }
        }

        if (data.cspNotifications.isNotEmpty()) {
            for (i in data.cspNotifications) {
                // CSP pages alone receive the colour code, details, call-to-action code and
                // per-account details as extra arguments.
                vpChildren.add(
                    TextOnlyNotificationPopup.newInstance(
                        i.notificationTitle, i.notificationDetail,
                        NotificationType.CSP, i.colorCode, i.details, i.cta_Code,
                        i.detailsAsPerAccounts
                    )
                )
            }
        }
        if (data.serviceOrderNotifications.isNotEmpty()) {
            for (i in data.serviceOrderNotifications) {
                vpChildren.add(
                    TextOnlyNotificationPopup.newInstance(
                        i.serviceTitle, i.serviceDetail,
                        NotificationType.SERVICE
                    )
                )
            }
        }

        if (data.preferencesNotifications.isNotEmpty()) {
            for (i in data.preferencesNotifications) {
                // Preference pages pass "Update Preference" as the extra fourth argument.
                vpChildren.add(
                    TextOnlyNotificationPopup.newInstance(
                        i.notificationTitle, i.notificationDetail,
                        NotificationType.PREFERENCE, "Update Preference"
                    )
                )
            }
        }

        SLog.i("Messages", "Total Messages: " + vpChildren.size)

        // When all five groups are empty, the else branch hides the popup instead of showing an
        // empty pager.
        if (vpChildren.isNotEmpty()) {
            //Show Message Popup
            binding.layoutDashboardId.notificationPopupContainer?.makeVisible()
            //Set Pager Adapter of viewPager
            binding.layoutDashboardId.wvpNotifications?.removeOnPageChangeListener(
                pageChangeListener
            )
            binding.layoutDashboardId.wvpNotifications?.addOnPageChangeListener(pageChangeListener)
            // A new adapter is built on each update and uses childFragmentManager, because the
            // pages are fragments nested in this one.
            binding.layoutDashboardId.wvpNotifications?.adapter =
                PopupPageAdapter(childFragmentManager, vpChildren)
            // The dots are bound after the adapter is set, so they read the new page count.
            binding.layoutDashboardId.dotsIndicator?.setViewPager(binding.layoutDashboardId.wvpNotifications)
            binding.layoutDashboardId.dotsIndicator?.makeVisible()
            // ViewPager does not call onPageSelected for the first page when an adapter is set, so
            // page 0's colour is applied here once layout has created the page.
            binding.layoutDashboardId.wvpNotifications?.doOnNextLayout {
                binding.layoutDashboardId.wvpNotifications?.invalidate()
                changeMessageContainerBGColor(0)
            }
        } else {
            clearDashboardNotifications()
        }
    }

    fun changeViepagerHeight() {
        val layoutParams = binding.layoutDashboardId.wvpNotifications.layoutParams
        layoutParams as ViewPager.LayoutParams
    }

    /**
     * Serves a fixed list of fragments built in checkAndDisplayDashboardNotification. The count is
     * the list size and getItem returns the fragment stored at that index.
     */
    inner class PopupPageAdapter(fragmentManager: FragmentManager, val fragments: ArrayList<Fragment>) :
        WrappingFragmentStatePagerAdapter(fragmentManager) {


        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

    }

    /**
     * Lazy gives one shared instance, so removeOnPageChangeListener finds the same object that
     * addOnPageChangeListener registered.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener by lazy {
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                //Change Popup Background color
                changeMessageContainerBGColor(position)

                // The wrapping pager sizes itself to one page, so the selected page is re-measured
                // and the popup height follows that page's content.
                binding.layoutDashboardId.wvpNotifications?.reMeasureCurrentPage(
                    binding.layoutDashboardId.wvpNotifications.currentItem
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
    }

    /**
     * Called on close, on null data, when no pages are built, and at the start of callInitialAPIs
     * before a new fetch. Setting the adapter to null removes the old pages from the pager.
     */
    private fun clearDashboardNotifications() {
        binding.layoutDashboardId.notificationPopupContainer?.makeGone()
        binding.layoutDashboardId.dotsIndicator?.makeGone()
        //Reset PageListener
        binding.layoutDashboardId.wvpNotifications?.removeOnPageChangeListener(pageChangeListener)
        binding.layoutDashboardId.wvpNotifications?.adapter = null
    }

    /**
     * Subject REMOVE_CURRENT_BILL_WIDGET with a billing module item removes that row from the list. Subject ONE_TIME_PAYMENT_DONE re-fetches
     * dashboard notifications. indexOf uses equals, so an equal item is removed, not only the same
     * instance. When nothing matches, nothing changes.
     */
    private val eventObserver: EventObserver<SCMEvent> = object : EventObserver<SCMEvent>() {
        override fun onDataChanged(event: SCMEvent) {
            if (event.subject == EventBus.REMOVE_CURRENT_BILL_WIDGET && event.data is HomeBillingAdapterDelegate.MyAdapterDelegateModule.ModuleData) {
                val pos = moduleItems.indexOf(event.data)
                if (pos != -1) {
                    moduleItems.removeAt(pos)
                    // The same index is used to notify the adapter, so the displayed rows stay in
                    // step with moduleItems.
                    binding.rcvHomeModuleList?.adapter?.notifyItemRemoved(pos)
                }
            } else if (event.subject == EventBus.ONE_TIME_PAYMENT_DONE) {
                // The refetch does nothing when dashboard notifications are disabled.
                fetchDashboardNotifications()
            }
        }
    }

    /**
     * Counts the distinct days on which the dashboard view is created. The date string has no time
     * part, so opens on the same day compare equal (ignoring case) and leave the counter
     * unchanged. Example: a stored counter of 4 with a different stored date becomes 5, and an
     * empty stored date resets the counter to 1.
     */
    private fun setUpAppOpenCount() {
        val dtf = SimpleDateFormat("MMM dd yyyy")
        val todayDate = Date()
        val currentDate = dtf.format(todayDate)
        val lastAppOpenDate =
            PreferenceHelper.getPreference("LAST_OPEN_DATE", "") as String
        if (isEmptyString(lastAppOpenDate)) {
            setCounter(currentDate, 1)
        } else {
            if (!currentDate.equals(lastAppOpenDate, true)) {
                val counter: Int =
                    PreferenceHelper.getPreference("APP_OPEN_COUNTER", 0) as Int
                setCounter(currentDate, counter + 1)
            }
        }

    }

    /**
     * Writes the date and the count together, so the next comparison uses the day this count
     * belongs to.
     */
    private fun setCounter(date: String, count: Int) {
        SLog.i("APPCounter", "Date: $date, counter: $count")
        PreferenceHelper.setPreference("LAST_OPEN_DATE", date)
        PreferenceHelper.setPreference("APP_OPEN_COUNTER", count)
    }

    /**
     * "PAYMENT_METHODS" requests a wallet URL instead of navigating. Any other module id is passed
     * to the navigation listener with no arguments.
     */
    override fun onLinkCLick(moduleId: String) {
        if (moduleId == "PAYMENT_METHODS") {
            hitApiTogetUrlManageWallet()
        } else {
            getFragmentNavigationListener()?.loadModuleFragment(moduleId, null)
        }
    }

    /**
     * Undoes what onCreate set up: both event subscriptions, the shared listener, and the
     * notification observer when the flag is set.
     */
    override fun onDestroy() {
        EventBus.unregister(EventBus.REMOVE_CURRENT_BILL_WIDGET, eventObserver)
        EventBus.unregister(
            EventBus.ONE_TIME_PAYMENT_DONE,
            eventObserver
        )
        if (IS_DASHBOARD_NOTIFICATION_ENABLED) {
            SharedUser.dashboardNotifications.removeObserver(notificationDataObserver)
        }
        notificationCallBackListnetr = null
        super.onDestroy()
    }

    /**
     * The request goes out only while the flag is true. Otherwise the call does nothing.
     */
    override fun fetchDashboardNotifications() {
        if (IS_DASHBOARD_NOTIFICATION_ENABLED) {
            notificationViewModel.getDashboardNotifications()
        }
    }

    /**
     * The subscriptions are made here rather than when the view is created, so they stay in place
     * across view recreation until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.subscribe(EventBus.REMOVE_CURRENT_BILL_WIDGET, this, eventObserver)
        EventBus.subscribe(
            EventBus.ONE_TIME_PAYMENT_DONE,
            this,
            eventObserver
        )
        notificationCallBackListnetr = this
    }

    /**
     * Both the role-rights result observer and a GET_ROLE_RIGHTS error continue to
     * getAutoPayEligibleStatus, so the chain proceeds whether this request succeeds or fails.
     */
    private fun getRoleWrite() {
        showLoader()
        splashViewModel.getRoleRights()
    }

    /**
     * The result arrives in selectedInstallmentLiveData and an error arrives in the arrangement
     * error observer. Both paths call callInitialAPIs.
     */
    private fun getAutoPayEligibleStatus() {
        showLoader()
        paymentArrangementViewModel.getSelectedInstallment(
            3,
            "",
            "",
            "AP"
        )
    }

    /**
     * Fetches the meter type data.
     */
    private fun fetchMeterNumber() {
        loginViewModel.getMeterTypeViewModel()
    }

    /**
     * "BILLING_HISTORY" opens with the payment-history filter bundle. Every other option id
     * navigates with a null bundle.
     */
    private val optionItemCallback = object : OptionItemSelectedListener {
        override fun onOptionItemSelected(label: String, optionId: String) {
            var bundle: Bundle? = null
            if (optionId == "BILLING_HISTORY") {
                bundle = BillingHistoryFragment.createBundle(HistoryFilter.HistoryType.PAYMENT_HISTORY)
            }
            getFragmentNavigationListener()?.loadModuleFragment(optionId, bundle)
        }
    }

    /**
     * The access flag is re-read before the notification fetch, so a change in rights applies to
     * that fetch. The popup is cleared before the fetch, so stale pages do not stay on screen
     * while the new result is pending.
     */
    private fun callInitialAPIs() {
        IS_DASHBOARD_NOTIFICATION_ENABLED = Utility.hasAccess("Banners.View")
        createPaymentToken()
        setUpListAdapter(Utility.getDefaultServiceAddress())
        clearDashboardNotifications()
        fetchDashboardNotifications()
        fetchDNACStatus()
        fetchWatchLightStatus()
    }

    private fun createPaymentToken() {
        paymentViewModel.getPaymentToken()
    }

    private fun fetchBannersFromServer() {
        viewModel.getBanner()
    }

    /**
     * The result arrives in billAndPreBalance, which decides whether to fetch the PDF. invoiceId
     * must already be set, which goToViewBill does.
     */
    private fun fetchBillAndInvPreBalance(invId: String) {
        showLoader()
        billingViewModel.getBillAndInvPreBalance(invId)
    }

    /**
     * No request is made when there is no default address or it has no service account number.
     */
    private fun fetchDNACStatus() {
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        val serviceAccountNumber = defaultServiceAddress?.serviceAccountNumber
        serviceAccountNumber?.let {
            paymentViewModel.getDNACStatus(it)
        }
    }

    /**
     * Every banner is checked and later matches overwrite earlier ones, so the last "RR2" wins.
     * Example: names A, RR2, B, RR2 select index 3. When nothing matches, the previous value
     * stays.
     */
    private fun fetchSavingBannerData() {
        bannerData?.size?.let {
            for (index in 0 until it) {
                if (bannerData?.get(index)?.bannerName == "RR2") {
                    savingsBannerData = bannerData?.get(index)
                }
            }
        }
    }

    private fun getYouMayAlsoOptions(): java.util.ArrayList<OptionItem> {
        val arrList: java.util.ArrayList<OptionItem> =
            java.util.ArrayList(10)
        arrList.add(
            OptionItemImpl(
                "BILLING_HISTORY",
                getLabelText(R.string.ML_ViewPaymentHistory)
            )
        )
        arrList.add(
            OptionItemImpl(
                "USAGE",
                getLabelText(R.string.ML_ViewUsage)
            )
        )
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        if (defaultServiceAddress != null && defaultServiceAddress.isActive && Utility.hasAccess(
                "Billing.CARE/LIRA.View"
            )
        ) {
            val defaultServiceAddressH = Utility.getDefaultServiceAddress()
            if (defaultServiceAddressH?.stateAbbr == "CA") {
                arrList.add(
                    OptionItemImpl(
                        "BILL_CARE",
                        getLabelText(R.string.ML_LearnCare)
                    )
                )
            }
            if (defaultServiceAddressH?.stateAbbr == "AZ") {
                arrList.add(
                    OptionItemImpl(
                        "BILL_LIRA",
                        getLabelText(R.string.ML_LearnLira)
                    )
                )
            }
        }
        return arrList
    }

    /**
     * Requests a payment URL with a zero amount, the manage-wallet iframe type and the
     * manage-wallet postback URL. The paymentUrl observer opens the payment screen with it or logs
     * a failure.
     */
    private fun hitApiTogetUrlManageWallet() {
        val payBillData = PayBillData().getLoggedInDetails()
        showLoader()
        paymentViewModel.getPaymentUrls(
            0.0,
            "",
            PaymentIFrameType.ManageWallet.value,
            payBillData,
            PaymentPostBackURLS.ManageWallet.value
        )
    }

    /**
     * Every view model is scoped to this fragment, so each one lives as long as the fragment and
     * is shared by all its callbacks. The access flag is also set here, before setObservers reads
     * it.
     */
    override fun initViewModel() {
        paymentArrangementViewModel =
            ViewModelProvider(this)[PaymentArrangementViewModel::class.java]
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        historyViewModel = ViewModelProvider(this)[BillingHistoryViewModel::class.java]
        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        serviceAccountViewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
        paymentViewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
        IS_DASHBOARD_NOTIFICATION_ENABLED = Utility.hasAccess("Banners.View")
        notificationViewModel = ViewModelProvider(this)[MessagingViewModel::class.java]
        prefViewModel = ViewModelProvider(this)[NotificationPreferenceViewModel::class.java]
    }

    /**
     * Inflated without attaching to the container, as fragments require. binding is assigned here,
     * so any member that touches binding only works after this point.
     */
    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = HomeDashboardFargementBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shared by the history, service account, billing and splash view models. A tag containing
     * GET_ROLE_RIGHTS continues the startup chain, and an exact GET_BILL_PDF_DATA tag shows the
     * no-PDF dialog. Any other error is only logged and hides the loader. orEmpty lets a null tag
     * reach the first check.
     */
    private val errorObserver =
        Observer<ErrorObserver> { error ->
            logHttpError(error)
            hideLoader()
            if (error.requestTag.orEmpty().contains("GET_ROLE_RIGHTS")) {
                getAutoPayEligibleStatus()
            } else if (error.requestTag == "GET_BILL_PDF_DATA") {
                activity?.let {
                    SCMAlertDialog.showDialog(
                        Utility.getResourceString(
                            R.string.ML_nopdf
                        ), it
                    )
                }
            }
        }

    /**
     * Every observer here uses the fragment itself as lifecycle owner, so they remain active until
     * onDestroy rather than following the view's lifecycle.
     */
    override fun setObservers() {
        // Completes the enrollment started from the paperless popup: it shows the success message
        // and records the eBill enroll event.
        prefViewModel.getUpdatePreferenceDataAsLiveData().observe(this, Observer<Boolean> {
            hideLoader()
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_PaperlessEnrollSuccessMessage),
                requireActivity()
            )
            createUserBehaviourRequest(NewUBKeys.EbillEnrollSuccess.value)
        })
        // Opens the base64 PDF content under the view-bill title. Nothing opens if the fragment
        // has no context.
        historyViewModel.getBillPDFDataAsLiveData().observe(this, Observer<BillPDF> { billPdf ->
            hideLoader()
            context?.let {
                Utility.openPDFWithBase64String(
                    it,
                    billPdf.pdfContent,
                    getLabelText(R.string.ML_DASHBOARD_Anchor_ViewBill)
                )
            }
        })
        // A printed flag of "x", in any case, fetches the PDF for the default account, converting
        // the invoice date from MM-dd-yyyy to yyyy/MM/dd and using the stored invoiceId. A null
        // summary or any other flag shows the apology dialog instead.
        billingViewModel.billAndPreBalance.observe(this, Observer<BillSummary?> { t ->
            hideLoader()
            val downloadAndROM = t?.invoiceDate ?: ""
            val invPrinted = t?.invprinted ?: ""
            if (invPrinted.equals("x", true)) {
                showLoader()
                historyViewModel.getBillPDFData(
                    ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber
                        ?: "", true, SCMDateUtils.convertStringToGivenDateFormat(
                        downloadAndROM,
                        "MM-dd-yyyy",
                        "yyyy/MM/dd"
                    ), invoiceId
                )
            } else {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.Ml_We_Apologize_for_the_incovvenience),
                    requireActivity()
                )
            }
        })
        // Records eligibility and re-authorisation, then builds the dashboard through
        // callInitialAPIs.
        paymentArrangementViewModel.selectedInstallmentLiveData.observe(this, Observer<EligibleInstallmentPlan> { plan ->
            hideLoader()
            isAutopayEligible = plan.eligiblePlan
            BillingUtils.setAPPEligibility(isAutopayEligible)
            BillingUtils.setReAuthStatusEligibility(plan.isReAuth)
            callInitialAPIs()
        })
        splashViewModel.roleRightsAsLiveData.observe(this) {
            hideLoader()
            getAutoPayEligibleStatus()
        }
        loginViewModel.meterTypeData.observe(this, Observer<java.util.ArrayList<MeterTypeDE>> { })
        // Stores the DNAC status object returned by fetchDNACStatus.
        paymentViewModel.getDNCStatusFlag().observe(this, Observer<DNCStatus> {
            Utility.setDNAC_Status_Obj(it)
        })
        // A non-empty URL logs a success event and opens the payment screen for wallet management.
        // A null or empty URL logs the same event marked as failed.
        paymentViewModel.paymentUrl?.observe(this, Observer<String?> {
            hideLoader()
            if (isNonEmptyString(it)) {
                createUserBehaviourRequest(NewUBKeys.MyWalletSuccess.value)
                SCMPaymentActivity.launch(requireActivity(), it!!, PaymentPostBackURLS.ManageWallet)
            } else {
                createUserBehaviourRequest(NewUBKeys.MyWalletSuccess.value, isSuccess = false)
            }
        })


        billingViewModel.accountStatusAsLiveData.observe(this) { accountStatus ->
            BillingUtils.accountStatus = accountStatus!!
        }
        // Appends the savings row at the end of the list and notifies the adapter at index size-1.
        // Example: three rows before the add means an insert at index 3. Each emission that finds
        // a savings banner appends another row.
        viewModel.bannerDataAsLiveData.observe(this, Observer<ArrayList<BannerData>> { banners ->
            hideLoader()
            bannerData = banners
            fetchSavingBannerData()
            if (savingsBannerData != null) {
                moduleItems.add(
                    DidYouKnowAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        savingsBannerData!!
                    )
                )
                binding.rcvHomeModuleList.adapter?.notifyItemInserted(moduleItems.size - 1)
            }
        })
        // After the CIS update, the second update is sent with the inverse of the current
        // paperLess. Example: paperLess true gives enroll=false, and a null overview gives
        // enroll=true.
        serviceAccountViewModel.getCISPaperlessResultAsLiveData().observe(this, Observer<Boolean> {
            hideLoader()
            updatePaperlessBilling(!(accountOverview?.paperLess ?: false))
        })
        serviceAccountViewModel.getPaperlessResultAsLiveData().observe(this, Observer<Boolean> {
            hideLoader()
            // Flips paperLess. When accountOverview is null, nothing is assigned and the dialog
            // shows the un-enroll message.
            accountOverview?.paperLess = accountOverview?.paperLess?.not() == true
            SCMAlertDialog.showDialog(
                getLabelText(
                    if (accountOverview?.paperLess == true) R.string.ML_PaperlessEnrollSuccessMessage else R.string.ML_PaperlessUnEnrollSuccessMessage
                ),
                requireActivity()
            )
            val adapter = binding.rcvHomeModuleList.adapter
            // Removes the first clutter row from the adapter's items and redraws the whole list.
            // When there is no such row, nothing changes.
            if (adapter is BasicRecyclerViewAdapter) {
                if (adapter.items != null) {
                    var m: AdapterDelegateModuleItem? = null
                    for (item in adapter.items) {
                        if (item is HomeClutterAdapterDelegate.MyAdapterDelegateModule.ModuleData) {
                            m = item
                            break
                        }
                    }
                    if (m != null) {
                        adapter.items.remove(m)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // Rebuilds the rows for the current default address once the overview arrives.
        serviceAccountViewModel.getAccountOverviewResultAsLiveData().observe(this, Observer<AccountOverview> {
            hideLoader()
            accountOverview = it
            setUpListAdapter(Utility.getDefaultServiceAddress())
        })
        // The shared notification LiveData is observed only if the flag is true at this point.
        // onDestroy checks the same flag before removing the observer.
        if (IS_DASHBOARD_NOTIFICATION_ENABLED) {
            SharedUser.dashboardNotifications
                .observe(this, notificationDataObserver)
        }
        loginViewModel.watchLightResultAsLiveData.observe(this, Observer<Boolean?> {
            SharedUser.setWatchLight(it!!)
        })
        historyViewModel.errorObserver.observe(this, errorObserver)
        serviceAccountViewModel.errorObserver.observe(this, errorObserver)
        billingViewModel.errorObserver.observe(this, errorObserver)
        splashViewModel.errorObserver.observe(this, errorObserver)
        // An eligibility failure still builds the dashboard. isAutopayEligible keeps its previous
        // value because this path never assigns it.
        paymentArrangementViewModel.errorObserver.observe(this, Observer<ErrorObserver> {
            hideLoader()
            callInitialAPIs()
        })

    }

    /**
     * The RecyclerView is configured before initApis can set an adapter on it. initArgument runs
     * just before the flags are read, so the popup and rating checks see the real arguments. The
     * login branch also asks for an app rating, while the service-address-change branch only shows
     * the paperless popup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAppOpenCount()
        setUpRecycleView()
        initApis()
        initArgument()
        if (isFromLogin) {
            showPaperLessPopup()
            checkAndAskForAppRating(AppRatingScreen.DASHBOARD_SCREEN)
        }
        else if (isFromServiceAddressChange) {
            showPaperLessPopup()
        }
    }

    /**
     * A new default address re-runs the whole startup chain, which rebuilds the rows and refetches
     * notifications, and then re-checks the paperless popup for the new address.
     */
    override fun onDefaultServiceAddressChange() {
        super.onDefaultServiceAddressChange()
        initApis()
        showPaperLessPopup()
    }

    /**
     * Role rights are fetched first only when the helper says they need updating. Otherwise the
     * chain starts directly at autopay eligibility.
     */
    private fun initApis() {
        if (ReadRightRoleHelper.isNeedToUpdateRoleWrite()) {
            getRoleWrite()
        } else {
            getAutoPayEligibleStatus()
        }
    }

    /**
     * The PDF action reuses goToViewBill with the cleaned invoice id. The current-bill action
     * opens the BILLING module.
     */
    private val viewBillPDFOrCurrentBill =
        object : HomeBillComparisionAdapterDelegate.ViewBillOrCurrentBillListener {
            override fun onViewBillPDF(billDetail: BillSummary) {
                goToViewBill(billDetail.invoiceId.clean())
            }

            override fun goToCurrentBillScreen() {
                getFragmentNavigationListener()?.loadModuleFragment("BILLING", null)
            }
        }

    override fun showHowToLowerUsage() {
        getFragmentNavigationListener()?.loadModuleFragment("USAGE", null)
    }

    /**
     * Read by the billAndPreBalance observer when it requests the PDF. goToViewBill sets it before
     * the fetch, so the later PDF request uses the same invoice.
     */
    private var invoiceId = ""
    private fun goToViewBill(invoice: String) {
        invoiceId = invoice
        fetchBillAndInvPreBalance(invoice)
    }

    /**
     * The context checks skip navigation when the fragment is detached. payBill and viewBill do
     * not check it.
     */
    private val billingCallback =
        object : HomeBillingAdapterDelegate.DashboardBillingCallback {
            override fun payBill() {
                getFragmentNavigationListener()?.loadModuleFragment("PAY_BILL", null)
            }

            override fun editAutoPay() {
                if (context != null)
                    getFragmentNavigationListener()?.loadModuleFragment(
                        "BILLING_AUTO_PAY",
                        null
                    )
            }

            override fun editPaymentActivity() {
                if (context != null)
                    getFragmentNavigationListener()?.loadModuleFragment(
                        "PAYMENT_DE",
                        PaymentHistoryFragment.createBundle(HistoryFilter.HistoryType.FUTURE_PAYMENT)
                    )
            }

            override fun viewBill(invoice: String) {
                goToViewBill(invoice)
            }

            override fun viewCurrentBill() {
                if (context != null)
                    getFragmentNavigationListener()?.loadModuleFragment("BILLING", null)
            }
        }



    /**
     * Always starts from an empty list with a header and a billing row. A third row is the bill
     * comparison row when the default address exists and is active, and the inactive-account row
     * otherwise. A new adapter is built each time, so earlier appended rows such as the savings
     * banner are dropped.
     */
    private fun setUpListAdapter(serviceAddress: ServiceAddress?) {
        moduleItems.clear()
        moduleItems.add(
            HomeHeaderAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                "",
            )
        )
        moduleItems.add(
            HomeBillingAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                "",
            )
        )

        val servicedAddress = Utility.getDefaultServiceAddress()

        if (servicedAddress != null && servicedAddress.isActive) {
            moduleItems.add(
                HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    getLabelText(R.string.ML_How_You_Doing_So_Far),
                    true
                )
            )
        } else {
            moduleItems.add(
                InActiveAccountAdapterDelegate.MyAdapterDelegateModule.ModuleData()
            )
        }

        DeviceData().isPowerOn = true

        binding.rcvHomeModuleList.adapter =
            BasicRecyclerViewAdapter(moduleItems, getDelegateManagerList())
    }

    /**
     * Also passed as the screen name when the eBill popup's enroll button logs its analytics
     * event.
     */
    override val analyticsScreenName: String get() = "Home Dashboard"

    /**
     * Registers seven delegates under the number keys 1, 2, 3, 5, 6, 7 and 8. The billing and
     * comparison delegates receive view models and this fragment so their rows can load data and
     * call back here.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegateManager =
            AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        delegateManager.addDelegate(
            1,
            HomeHeaderAdapterDelegate()
        )
        delegateManager.addDelegate(
            2,
            HomeBillingAdapterDelegate(
                historyViewModel, viewModel, historyViewModel, this@HomeFragment, billingCallback
            )
        )

        delegateManager.addDelegate(
            3,
            HomeUsageAdapterDelegate(usageClick)
        )

        delegateManager.addDelegate(
            5,
            HomeSmartHomeAdapterDelegate(smartHomeClick)
        )
        delegateManager.addDelegate(
            6,
            HomeBillComparisionAdapterDelegate(
                viewModel,
                this@HomeFragment,
                this@HomeFragment,
                viewBillPDFOrCurrentBill
            )
        )
        delegateManager.addDelegate(
            7,
            DidYouKnowAdapterDelegate(efficiencyClick)
        )
        delegateManager.addDelegate(
            8,
            InActiveAccountAdapterDelegate()
        )
        return delegateManager
    }

    private val paperlessChangeClick =
        object : HomeClutterAdapterDelegate.OnPaperlessChangeClick {
            override fun onPaperlessChange(isChecked: Boolean) {
                updateCISPaperlessBilling(isChecked)
            }
        }

    private val efficiencyClick =
        object : DidYouKnowAdapterDelegate.EfficiencyUsageCallback {
            override fun onViewClick() {
                getFragmentNavigationListener()?.loadModuleFragment("EFFICIENCY", null)
            }
        }

    private val usageClick = object : HomeUsageAdapterDelegate.DashboardUsageCallback {
        override fun onViewUsageClick() {
            getFragmentNavigationListener()?.loadModuleFragment("USAGE", null)
        }

    }
    private val smartHomeClick =
        object : HomeSmartHomeAdapterDelegate.ThermostatClickEvents {
            // Opens the add-thermostat screen with the row's selected device and its device data
            // as arguments.
            override fun onViewThermostat(data: DeviceData) {
                getFragmentNavigationListener()?.loadModuleFragment(
                    "ADD_THERMOSTAT_DEVICE",
                    AddThermostatDeviceFragment.getBundleArguments(data.selectedDevice!!, data)
                )
            }
        }

    /**
     * Sends empty strings when the overview or the stored address is missing. A successful result
     * reaches the CIS observer, which then calls updatePaperlessBilling.
     */
    private fun updateCISPaperlessBilling(enroll: Boolean) {
        showLoader()
        val accountNo = accountOverview?.accountNumber ?: ""
        val customerNumber = serviceAddress?.customerNumber ?: ""
        serviceAccountViewModel.updateCISPaperlessBilling(accountNo, customerNumber, enroll)
    }

    /**
     * Returns before showing the loader when no user is logged in, so no spinner is left running.
     */
    private fun updatePaperlessBilling(enroll: Boolean) {
        val logInUser = SharedUser.getLogInUser() ?: return

        showLoader()
        val accountNo = accountOverview?.accountNumber ?: ""
        serviceAccountViewModel.updatePaperlessBilling(accountNo, logInUser.id.clean(), enroll)
    }

    /**
     * The popup appears only when the default address is owned, active, not paperless and has its
     * eBill popup flag set. "Maybe later" records the popup date, and enroll logs an analytics
     * event and sends the eBill preference.
     */
    private fun showPaperLessPopup() {
        val serviceAddress = Utility.getDefaultServiceAddress()
        if (serviceAddress?.isOwner != true) return
        if (Utility.getDefaultServiceAddress()?.paperLess == false && Utility.getDefaultServiceAddress()?.isActive == true) {
            if (Utility.getDefaultServiceAddress()?.ebillPopUpFlag == true) {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ebill_detail_message_enroll),
                    title = getLabelText(R.string.enroll_ebill),
                    activity = requireActivity(),
                    negativeTitle = getLabelText(R.string.may_be_later),
                    negativeListener = { _ -> updateEbillPopupDate() },
                    positiveTitle = getLabelText(R.string.enroll_in_eBill),
                    positiveListener = { _ ->
                        SCMAnalyticsUtils.logR2Event(
                            "enroll_ebill_popup",
                            analyticsScreenName
                        )
                        updatePaperlessBillingDE()
                    },
                )
            }
        }
    }

    /**
     * Sends the request that records when the eBill popup was dismissed.
     */
    fun updateEbillPopupDate() {
        prefViewModel.updateEbillPopupDateModel()
    }

    /**
     * Builds a one-entry array: program "BILL_PRGM-EBILL" with an empty threshold, holding one
     * mail detail with status "1" whose value is the default address email. The result arrives in
     * the preference update observer, which shows the enroll success dialog.
     */
    private fun updatePaperlessBillingDE() {
        if (SharedUser.getLogInUser() == null) return
        showLoader()
        val paperlessPrefrIds = JSONArray()
        val paperlessPrefrId =
            JsonPairUtils
                .buildJsonPair(
                    "programID", "BILL_PRGM-EBILL",
                    "thresholdValue", ""
                )

        val communicationDetails = JSONArray()
        val communicationDetail = JsonPairUtils.buildJsonPair(
            "communicationStatus", "1",
            "medium", "MAIL"
        )

        // Lowercasing with Locale.ROOT keeps the email's case mapping the same whatever the device
        // language is.
        communicationDetail.put(
            "value",
            (Utility.getDefaultServiceAddress()?.email.clean()).lowercase(Locale.ROOT)
        )
        communicationDetails.put(0, communicationDetail)

        paperlessPrefrId.put("preferenceCommunicationDetails", communicationDetails)
        paperlessPrefrIds.put(0, paperlessPrefrId)
        prefViewModel.updatePreferenceDE(
            paperlessPrefrIds,
            Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean(),
            SharedUser.loggedInBPNumber,
            "1",
            Utility.EBILPreferenceType.MEPOP_HOME.value
        )
    }

    /**
     * Requests the dashboard tab bar variant of the toolbar with the two given flags.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getTabBarForDashboardFragments(true, false)
    }

    private fun fetchWatchLightStatus() {
        loginViewModel.fetchWatchLightStatusApi()
    }

    /**
     * Read only by updateCISPaperlessBilling, where a null value sends an empty customer number.
     */
    private var serviceAddress: ServiceAddress? = null

    /**
     * getBoolean returns false for a missing key, and null arguments also give false.
     */
    private fun initArgument() {
        isFromLogin = this.arguments?.getBoolean(EXTRA_IS_FROM_LOGIN) ?: false
        isFromServiceAddressChange = this.arguments?.getBoolean(EXTRA_ISF_ROM_SERVICE_ADDRESS_CHANGE) ?: false
    }

    /**
     * Runs once per view creation, so each new view gets the spacing decoration only once.
     * setHasFixedSize tells the list that adapter changes do not alter its own size.
     */
    private fun setUpRecycleView() {
        binding.rcvHomeModuleList.setHasFixedSize(true)
        binding.rcvHomeModuleList.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvHomeModuleList)
        binding.rcvHomeModuleList.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(
                    R.dimen.horizontal_vertical_cell_spacing
                )
            )
        )
    }

}
