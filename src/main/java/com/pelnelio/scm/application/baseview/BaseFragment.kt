/*
 * Gives subclasses a shared fragment base. Attach and detach register and remove a default-address
 * observer and a back-stack listener. onCreate starts a maintenance check guarded by a
 * process-wide flag, and onResume applies the toolbar each subclass describes through
 * getToolbarData, usually built with the toolbar helpers here. Media selection runs from
 * openDocMediaPicker through a bottom sheet, the activity result launcher and
 * handleMediaPickerResult, which hands files to the stored MediaPickerCallback and reports
 * rejections. Most other members forward analytics, logout, rating and dialog calls to utilities,
 * or to a host activity or parent fragment that implements the matching interface.
 */
package com.pelnelio.scm.application.baseview

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelnelio.mediapicker.model.AllowedMediaSelection
import com.pelnelio.mediapicker.model.FileRejectionInfo
import com.pelnelio.mediapicker.model.FileRejectionReason
import com.pelnelio.mediapicker.model.Media
import com.pelnelio.mediapicker.model.MediaPickerConfig
import com.pelnelio.mediapicker.ui.imagepicker.MediaPickerActivity
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.analytics.SCMAnalytics
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.ToolbarUtils.ToolbarData
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMProgressDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.utils.setTopRoundCorners
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.module.app_rating.AppRatingListener
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.login.viewmodel.LoginViewModel
import com.pelnelio.scm.module.maintenance_no_connection.view.MaintenanceDialogFragment
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.menu.model.OnLogout
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.splash.viewmodel.SplashViewModel
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.view.ServiceAccountActivity
import com.pelnelio.scm.module.switch_account.view.ServiceAccountsFragment
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment
import com.pelnelio.scm.module.viewmodel.CommonViewModel
import com.pelnelio.scm.module.app_rating.AppRatingScreen
import com.google.android.material.R as MaterialR

/**
 * Subclasses must supply getToolbarData; the initViewModel and setObservers hooks that onCreate
 * calls are not defined in this class.
 */
abstract class BaseFragment : Fragment(), IViewInitializer, OnBackPressListener, OnLogout {
    /**
     * Holds the most recent attachment bottom sheet so its option listeners, the close icon and
     * onBottomSheetShow can reach and dismiss it; each openSelectDocBottomsheet call replaces it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set by openSelectDocBottomsheet and read when the picker result arrives; only the latest
     * callback receives results, so opening the sheet again before a result returns redirects that
     * result to the new callback.
     */
    private var mediaPickerCallback: MediaPickerCallback? = null

    /**
     * Host activity captured in onAttach, used for back navigation from toolbar icons and for
     * starting the service account screen; stays null if the attach context is not an Activity.
     */
    private var navigationCallback: Activity? = null
    /**
     * Initialized in scheduleMaintenaceObserver, which onCreate runs before
     * callScheduelMaintenaceApi; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var splashViewModel: SplashViewModel
    /**
     * True only while this instance owns the shared maintenance flag, so onDestroy clears the
     * shared flag only for the fragment that set it and not for one that skipped the request.
     */
    private var maintenanceRequestPending = false

    // Re-applies the toolbar whenever the back stack changes
    private val backStackListener = FragmentManager.OnBackStackChangedListener { onResume() }

    /**
     * Returns the screen name used for analytics event logging.
     * This should be overridden in subclasses to provide the appropriate screen name.
     */
    open val analyticsScreenName: String
        get() = ""

    /**
     * Opens the service account list in a new activity from the dashboard toolbar and its right
     * arrow; does nothing when navigationCallback is null.
     */
    private val onServiceAccountClick: View.OnClickListener = View.OnClickListener {
        navigationCallback?.let {
            it.startActivity(
                ServiceAccountActivity.createIntent(
                    ServiceAccountsFragment.getBundleArguments(),
                    it
                )
            )
        }
    }

    /**
     * Shows a [BottomSheetDialog] allowing the user to pick media from the gallery, a document,
     * or a camera capture.
     *
     * @param callback A [MediaPickerCallback] instance to receive the selected media list.
     * @param allowedMediaSelection The kind of media the picker allows.
     * @param maxFiles Maximum number of files the user may select. Pass `1` for single-selection.
     */
    fun openDocMediaPicker(
       callback: MediaPickerCallback,
       allowedMediaSelection: AllowedMediaSelection = AllowedMediaSelection.IMAGES_ONLY,
       maxFiles: Int = 1
    ) {
        openSelectDocBottomsheet(callback, allowedMediaSelection, maxFiles)
    }

    /**
     * Skips the launch when the fragment has no context, since newInstance needs one to build the
     * intent.
     */
    private fun launchFilePicker(config: MediaPickerConfig) {
        context?.let {
            mediaPickerLauncher.launch(MediaPickerActivity.newInstance(it, config))
        }
    }

    /**
     * Activity result launcher for media selection.
     * Handles the result from MediaPickerActivity and invokes the callback with selected files.
     */
    private val mediaPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleMediaPickerResult(result)
        }

    /**
     * Handles the result from MediaPickerActivity.
     * Passes the selected media to the callback and reports rejected files.
     * When the picker was cancelled because of denied permissions, shows which permissions are needed.
     */
    private fun handleMediaPickerResult(result: ActivityResult) {
        // Results without an Intent are dropped, so the denied-permission branch only runs when
        // the picker returns data along with RESULT_CANCELED.
        val data = result.data ?: return
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val sdkInt = Build.VERSION.SDK_INT
                // API 34 and above use the typed getParcelableArrayListExtra overload, older
                // versions the untyped form; the rejection list below uses the same split.
                val media: ArrayList<Media>? = if (sdkInt >= 34) {
                    data.getParcelableArrayListExtra("RESULT_MEDIA", Media::class.java)
                } else {
                    data.getParcelableArrayListExtra("RESULT_MEDIA")
                }
                // Rejections are reported before accepted media reach the callback, so a partial
                // selection shows the snackbar and still delivers the files that passed.
                onFilesRejected(
                    if (sdkInt >= 34) {
                        data.getParcelableArrayListExtra("REJECTED_INFO_LIST", FileRejectionInfo::class.java)
                    } else {
                        data.getParcelableArrayListExtra("REJECTED_INFO_LIST")
                    },
                    data.getIntExtra("FILE_COUNT", 0)
                )
                // A missing RESULT_MEDIA list skips the callback entirely instead of passing an
                // empty list.
                media?.let {
                    mediaPickerCallback?.onMediaSelected(it)
                }
            }

            Activity.RESULT_CANCELED -> {
                val deniedPermissions = data.getStringArrayListExtra("PERMISSION_DENIED")
                // The view check keeps the snackbar from being shown by a fragment whose view was
                // destroyed while the picker was open.
                if (!deniedPermissions.isNullOrEmpty() && view != null) {
                    SCMSnackBar.showSnackBar(
                        requireActivity(),
                        getLabelText(R.string.Common_RequiredPermission_Data).replace(
                            "{deniedPermissions}",
                            if (deniedPermissions.size == 1) {
                                // Example: one denied entry is cleaned and inserted alone, while
                                // two entries A and B fill the {deniedPermissions} placeholder as
                                // "A, B".
                                deniedPermissions[0].clean()
                            } else {
                                deniedPermissions.joinToString(", ")
                            },
                            false
                        ),
                        SCMSnackBar.LENGTH_LONG
                    )
                }
            }
        }
    }

    /**
     * Shows one snackbar line per rejection reason of the files returned by the media picker.
     */
    private fun onFilesRejected(rejectedFiles: ArrayList<FileRejectionInfo>?, fileCount: Int) {
        // Null or empty lists show nothing, so a RESULT_OK without rejections leaves the screen
        // untouched.
        if (rejectedFiles.isNullOrEmpty()) return
        val messages = ArrayList<String>()
        // Grouping by reason and iterating only the keys gives one line per distinct reason: three
        // oversized files and one bad extension produce two messages, not four.
        for (reason in rejectedFiles.groupBy { it.reason }.keys) {
            when (reason) {
                // The {fileCount} placeholder gets FILE_COUNT from the picker result, which is 0
                // when that extra is absent.
                FileRejectionReason.TOO_MANY_FILES -> {
                    messages.add(
                        Utility.getLabelText(R.string.Common_TooManyFilesSelected_Data)
                            .replace("{fileCount}", fileCount.toString(), false)
                    )
                }
                // Uses maxFileSizeInMB(), so an override changes both the limit passed to the
                // picker and the size in this message; with the default the placeholder reads 10.
                FileRejectionReason.FILE_TOO_LARGE -> {
                    messages.add(
                        Utility.getLabelText(R.string.Common_FileSizeTooLarge_Data)
                            .replace("{FileSize}", maxFileSizeInMB().toString(), false)
                    )
                }
                // With the default extensions the placeholder becomes "pdf, jpeg, png, jpg".
                FileRejectionReason.UNSUPPORTED_EXTENSION -> {
                    messages.add(
                        Utility.getLabelText(R.string.Common_InvalidFileType_Data)
                            .replace("{Extensions}", allowedFileExtensions().joinToString(", "), false)
                    )
                }
                else -> {
                }
            }
        }
        // Joined by a newline plus a space with an empty prefix, so two reasons render as two
        // lines, the second indented by one space.
        val message = messages.joinToString("\n ", "")
        val fragmentActivity = requireActivity()
        // requireActivity throws if the fragment is detached when the result arrives.
        SCMSnackBar.showSuccessFailureSnackBar(
            fragmentActivity,
            message,
            0,
            getString(R.string.scm_cross_icon)
        )
    }

    /**
     * Overridable limits used when building MediaPickerConfig and in rejection messages; the
     * gallery option passes a fixed 24 hours instead of cacheRetentionPeriodInHours.
     */
    open fun maxFileSizeInMB(): Int = 10
    open fun cacheRetentionPeriodInHours(): Long = 24L
    open fun allowedFileExtensions(): Array<String> = arrayOf("pdf", "jpeg", "png", "jpg")

    /**
     * Subscribed in onAttach and removed in onDetach; events with any other subject are ignored.
     */
    private var eventObserver = object : EventObserver<SCMEvent>() {
        override fun onDataChanged(event: SCMEvent) {
            if (event.subject == EventBus.SUBJECT_DEFAULT_ADDRESS_CHANGED) {
                SLog.d("BaseFragment", "$tagName: Default Address Changed")
                // Cached account status is cleared before the hook runs, so an override of
                // onDefaultServiceAddressChange that reloads billing data does not read status
                // cached for the previous address.
                BillingUtils.accountStatus.clear()
                onDefaultServiceAddressChange()
            }
        }
    }

    /**
     * No-op hook called after a default service address change; override it to refresh screen
     * data.
     */
    open fun onDefaultServiceAddressChange() {

    }

    /**
     * ViewModelProvider(this) lookups in this class, such as SplashViewModel, LoginViewModel and
     * CommonViewModel, get an empty CreationExtras instead of the fragment's default extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Returning null keeps the current toolbar, because manageToolbar then skips it on resume and
     * on back-stack changes.
     */
    abstract fun getToolbarData(): ToolbarData?

    fun getToolbarForPreLogin(
        centerText: String,
        elevationVisible: Boolean = true
    ): ToolbarData {
        // The back arrow calls the host activity's onBackPressed through navigationCallback; this
        // variant also sets the control color to the primary text color, which getCommonToolBar
        // does not.
        val toolbar = ToolbarData(requireContext())
            .setLeftIconText(
                GlobalAccess.globalAppContext.getString(R.string.scm_arrow_left),
                View.OnClickListener { navigationCallback?.onBackPressed() },
                1,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText(centerText)
            .setToolBarAccessibilityText(centerText)
            .setToolBarControllerColor(ColorUtils.getPrimaryTextColor(requireActivity()))

        // hideElevation is applied after building, so the default keeps the elevation.
        if (!elevationVisible) toolbar.hideElevation()
        return toolbar
    }

    fun getCommonToolBar(
        centerText: String,
        leftIconString: String? = SCMUIUtils.getString(R.string.scm_arrow_left),
        iconLabel: String? = Utility.getResourceString(R.string.go_back),
        elevationVisible: Boolean = true
    ): ToolbarData {
        // A null icon or label becomes an empty string; the back click handler is attached either
        // way.
        val toolbarData: ToolbarData = ToolbarData(requireContext())
            .setLeftIconText(
                leftIconString.orEmpty(),
                View.OnClickListener { navigationCallback?.onBackPressed() },
                1,
                iconLabel.orEmpty()
            )
            .setCenterHeaderText(centerText)
            .setToolBarAccessibilityText(centerText)

        if (!elevationVisible)
            toolbarData.hideElevation()


        return toolbarData
    }

    /**
     * Dashboard bar: account icon on the left, a header built from the default service address,
     * and both the right arrow and the whole toolbar open the service account list.
     */
    fun getTabBarForDashboardFragments(isNewTheme: Boolean = false,isElevation: Boolean = true): ToolbarData {
        val toolbarData = ToolbarData(requireContext())
            .setForHomePage(isNewTheme)
            .setLeftIconText(
                GlobalAccess.globalAppContext.getString(R.string.scm_customers),
                textSize = 20
            )
            .setLeftHeaderText(getHomeHeaderLabel(), 1)
            .setRightIconText(
                GlobalAccess.globalAppContext.getString(R.string.scm_arrow_right),
                onServiceAccountClick
            )
            .setToolBarAccessibilityText(getLabelText(R.string.ML_BILLING_Lbl_AccountInfo))
            .setToolbarClickListener(onServiceAccountClick)
            .newIndicator(ServiceAddressHelper.isNewServiceAddressAdded()?.isNew.parse())

        // The new theme replaces the background with a greeting-based gradient and sets the
        // controls to the background color.
        if(isNewTheme) {
            toolbarData.setToolBarBackgroundResourceId(
                ToolbarUtils.getGradientAsPerGreeting(
                    GlobalAccess.globalAppContext
                )
            )

            toolbarData.setToolBarControllerColor(
                ColorUtils.getBackgroundColor(
                    GlobalAccess.globalAppContext
                )
            )
        }
        if(!isElevation)
            toolbarData.hideElevation()
        return toolbarData
    }

    /**
     * Example: nickname "Home" and account 12345 give "Home: - #12345"; a blank nickname gives
     * "Account: - #12345". Without a default address the number is concatenated as the text null.
     */
    private fun getHomeHeaderLabel(): String {
        val defAddress = Utility.getDefaultServiceAddress()
        return if (defAddress?.accountNickName.isNonEmptyString()) {
            val tempLabel: String = Utility.getDefaultServiceAddress()?.accountNickName + ": - #"
            tempLabel + Utility.getDefaultServiceAddress()?.serviceAccountNumber
        } else {
            "Account: - #" + Utility.getDefaultServiceAddress()?.serviceAccountNumber
        }
    }

    fun getToolbarForMultipleRightIcon(
        centerText: String,
        rightIconList: ArrayList<ToolbarUtils.RightIcon>,
        elevationVisible: Boolean = true
    ): ToolbarData {
        // Same back arrow as getCommonToolBar, with the title given the extra argument 1 and the
        // supplied right icons added.
        return ToolbarData(requireContext())
            .setLeftIconText(
                GlobalAccess.globalAppContext.getString(R.string.scm_arrow_left),
                View.OnClickListener { navigationCallback?.onBackPressed() },
                1,
                Utility.getResourceString(R.string.go_back)
            ).setCenterHeaderText(centerText, 1)
            .setRightIcons(rightIconList)
            .setToolBarAccessibilityText(centerText)
            .apply { if (!elevationVisible) hideElevation() }
    }

    /**
     * Default maps null; screens that validate addresses override it so showVerifiedAddressDialog
     * can show what the user entered.
     */
    open fun getValidatedAddress(): ValidateMailingAddressData {
        return ValidateMailingAddressData.mapWithJSON(null)
    }

    /**
     * The JvmName keeps this property's getter from clashing with the getStepperCommunicationData
     * function on the JVM; the listener properties below use the same pattern.
     */
    val stepperCommunicationData: Any?
        @JvmName("stepperCommunicationDataValue") get() = getStepperCommunicationData()

    /**
     * Checks the parent fragment first, then the host activity, and returns null if neither
     * implements StepperCommunicationListener, so a nested step reads data from its nearest
     * container.
     */
    open fun getStepperCommunicationData(): Any? {
        return if (parentFragment is StepperCommunicationListener) {
            (parentFragment as StepperCommunicationListener).getStepperCommunicationData()
        } else {
            if (activity is StepperCommunicationListener) {
                (activity as StepperCommunicationListener?)!!.getStepperCommunicationData()
            } else {
                null
            }
        }
    }

    /**
     * Registration here is undone in onDetach; the back-stack listener sits on
     * parentFragmentManager, so any change to that back stack re-runs onResume for this fragment
     * too.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            navigationCallback = context
        }
        EventBus.subscribe(EventBus.SUBJECT_DEFAULT_ADDRESS_CHANGED, this, eventObserver)
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDetach() {
        super.onDetach()
        SLog.e("Fragment", "Detached")
        // The subject and the observer instance must match those passed to subscribe in onAttach, or
        // the observer stays registered after detach.
        EventBus.unregister(EventBus.SUBJECT_DEFAULT_ADDRESS_CHANGED, eventObserver)
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Order matters: scheduleMaintenaceObserver creates splashViewModel before
     * callScheduelMaintenaceApi uses it, and page_view is logged last with analyticsScreenName,
     * which is empty unless overridden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scheduleMaintenaceObserver()
        callScheduelMaintenaceApi()
        initViewModel()
        setObservers()

        logR2Event("page_view")
    }

    private fun callScheduelMaintenaceApi() {
        // The flag is shared across fragments, so only one maintenance request runs at a time.
        // Each fragment's onCreate skips the call while the flag is set. The data and error
        // observers below clear it, or onDestroy if no answer came before then.
        if (!Utility.isMaintenanceApiOnGoing()) {
            Utility.setMaintenanceApiOnGoing(true)
            maintenanceRequestPending = true
            // The result arrives through the observers registered earlier in
            // scheduleMaintenaceObserver.
            splashViewModel.loadMaintenanceData()
        }
    }


    /**
     * Passes childFragmentManager, so any dialog Utility shows belongs to this fragment.
     */
    private fun checkForOngoingMaintenance(listener: MaintenanceDialogFragment.DismissListener? = null) {

        Utility.checkForOngoingMaintenance(
            childFragmentManager, listener
        )
    }

    private fun scheduleMaintenaceObserver() {
        // Scoped to this fragment, so each instance gets its own SplashViewModel; the observers
        // deliver only while this fragment is at least started.
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]

        splashViewModel.apply {
            // Success runs the maintenance check and releases both flags; without this reset other
            // fragments would skip the request until this one is destroyed.
            maintenanceData.observe(this@BaseFragment, {
                checkForOngoingMaintenance()
                maintenanceRequestPending = false
                Utility.setMaintenanceApiOnGoing(
                    false
                )
            })
            // Errors only release the flags, so a failed request shows no maintenance dialog and
            // lets the next fragment try again.
            getErrorObserver().observe(
                this@BaseFragment,
                {
                    maintenanceRequestPending = false
                    Utility.setMaintenanceApiOnGoing(false)
                })
        }

    }

    override fun onResume() {
        super.onResume()
        // Also runs from backStackListener, so the toolbar is rebuilt whenever the parent back
        // stack changes.
        manageToolbar()
        SLog.i("Current_Fragment: ", "(${tagName}.kt:0)")
    }

    override fun onDestroy() {
        // Covers destruction before either observer fired, releasing the shared flag for later
        // fragments.
        if (maintenanceRequestPending) {
            maintenanceRequestPending = false
            Utility.setMaintenanceApiOnGoing(false)
        }
        super.onDestroy()
    }

    /**
     * Runtime class name of the concrete subclass, used in logs and as the CALLING_FRAGMENT extra.
     */
    val tagName: String
        get() = javaClass.simpleName

    fun setResultAndFinish(resultCode: Int, intent: Intent?) {
        // With a target fragment, the target's manager pops its back stack and the target's
        // onActivityResult is called directly with the stored request code. Without one, the
        // result is set only when the activity was started for a result, and the activity finishes
        // in both cases.
        if (targetFragment != null) {
            targetFragment?.parentFragmentManager?.popBackStack()
            targetFragment?.onActivityResult(
                targetRequestCode,
                resultCode,
                intent
            )
        } else {
            if (activity?.callingActivity != null) {
                activity?.setResult(resultCode, intent)
            }
            activity?.finish()
        }
    }

    fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Only a BaseActivity host starts the target; any other host ignores the call.
     */
    fun startFragmentForResult(requestCode: Int, targetFragment: BaseFragment) {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.startFragmentForResult(
                requestCode,
                this@BaseFragment,
                targetFragment
            )
        }
    }

    /**
     * The intent carries this fragment's class name and is launched from the activity, so the
     * result goes to the activity's onActivityResult with the raw request code rather than to this
     * fragment.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        intent?.putExtra("CALLING_FRAGMENT", tagName)
        intent?.let {
            activity?.startActivityForResult(
                intent,
                requestCode
            )
        }
    }


    /**
     * Open so screens can replace the shared progress dialog; nothing is shown when the fragment
     * has no activity.
     */
    open fun showLoader() {
        SLog.i("ClassName", javaClass.simpleName)
        activity?.let {
            SCMProgressDialog.showProgressDialog(
                it,
            )
        }
    }

    open fun hideLoader() {
        SCMProgressDialog.hideProgressDialog()
    }

    /**
     * Nothing changes when getToolbarData returns null; otherwise ToolbarUtils applies it to the
     * host activity. getToolbarData is called twice, so implementations should return consistent
     * data.
     */
    fun manageToolbar() {
        if (getToolbarData() != null) {
            activity?.let {
                ToolbarUtils.manageToolbar(it, getToolbarData() ?: ToolbarData(requireContext()))
            }
        }
    }

    /**
     * Returns the parent fragment when it is a [FragmentCommListener],
     * otherwise the host context when it is one, otherwise null.
     */
    fun getFragmentNavigationListener(): FragmentCommListener? {

        return if (parentFragment is FragmentCommListener) {
            parentFragment as FragmentCommListener?
        } else {
            if (context is FragmentCommListener) {
                context as FragmentCommListener?
            } else {
                null
            }
        }
    }

    val fragmentNavigationListener: FragmentCommListener?
        @JvmName("fragmentNavigationListenerValue") get() = getFragmentNavigationListener()

    /**
     * Same lookup order as getFragmentNavigationListener: parent fragment, then host context, then
     * null.
     */
    fun getPageChangeCallback(): ChangePageCallback? {

        return if (parentFragment is ChangePageCallback) {
            parentFragment as ChangePageCallback?
        } else {
            if (context is ChangePageCallback) { // As it's an base fragment so parent Activity can be as host
                context as ChangePageCallback?
            } else {
                null
            }
        }
    }

    val pageChangeCallback: ChangePageCallback?
        @JvmName("pageChangeCallbackValue") get() = getPageChangeCallback()

    /**
     * Resolved on each access with requireContext, so reading it before attach or after detach
     * throws.
     */
    val scmAnalytics: SCMAnalytics
        get() = SCMAnalytics.getInstance(requireContext())

    /**
     * Forwards logout only when the host activity implements OnLogout; otherwise does nothing.
     */
    override fun onLogout() {
        if (activity is OnLogout) {
            (activity as OnLogout?)!!.onLogout()
        }
    }

    /**
     * Ignored when the host activity is not an AppRatingListener.
     */
    fun checkAndAskForAppRating(screen: AppRatingScreen) {
        if (activity is AppRatingListener) {
            (activity as AppRatingListener).checkAndAskForAppRating(screen)
        }
    }

    /**Events:
     * webServiceTag - Event based on each web service  **/
    fun logHttpEvent(webserviceTag: String) {
        SCMAnalyticsUtils.logEvent(webserviceTag)
    }

    fun logEvent(tagName: String) {
        SCMAnalyticsUtils.logEvent(tagName)
    }

    fun logEvent(tagName: String, description: String) {
        SCMAnalyticsUtils.logEvent(tagName, description)

    }

    fun logEvent(tagName: String, paramName: String, paramValue: String) {
        SCMAnalyticsUtils.logEvent(tagName, paramName, paramValue)
    }

    fun logEvent(tagName: String, paramBundle: Bundle) {
        SCMAnalyticsUtils.logEvent(tagName, paramBundle)
    }

    /**
     * The R2 variants add analyticsScreenName to each event, while the logEvent overloads pass no
     * screen name.
     */
    fun logR2Event(tagName: String) {
        SCMAnalyticsUtils.logR2Event(
            tagName,
            analyticsScreenName
        )
    }

    fun logR2Event(tagName: String, description: String) {
        SCMAnalyticsUtils.logR2Event(tagName, description, analyticsScreenName)
    }

    fun logR2Event(
        tagName:
        String, paramName: String, paramValue: String
    ) {
        SCMAnalyticsUtils.logR2Event(tagName, paramName, paramValue, analyticsScreenName)
    }

    fun logR2Event(tagName: String, paramBundle: Bundle) {
        SCMAnalyticsUtils.logR2Event(tagName, paramBundle, analyticsScreenName)
    }

    fun logError(message: String, type: String, screen: String) {
        SCMAnalyticsUtils.logError(message, type, screen)
    }


    /**
     * Logs an HTTP error and triggers the error tracking API for known failure messages.
     *
     * @param error the error returned by the service call
     */
    fun logHttpError(error: ErrorObserver?) {
        // A null error is ignored. Tracking runs only when the cleaned message contains one of the
        // two localized labels or the fixed retry text, so a message ending in "Please try again
        // later." matches. The error is logged in every case, with a service type derived from
        // apiUrl and apiMethod.
        error?.run {
            val realMessage = this.message
            if (realMessage.clean().contains(
                    Utility.getLabelText(R.string.ML_Hard_Stop_Reason_Stop_message)
                ) || realMessage.clean()
                    .contains(Utility.getLabelText(R.string.ML_Cancel_Autopay_Error_message_))
                || realMessage.clean().contains(
                    "We apologize, but we are unable to process your request at this time. " +
                            "Please try again later"
                )
            )
                callErrorTrackApis(analyticsScreenName)
            logError(
                realMessage,
                SCMAnalyticsUtils.getServiceTypeByURL(this.apiUrl, this.apiMethod),
                analyticsScreenName
            )

        }
    }

    /**
     * Only logged-in users trigger the trace call, through a LoginViewModel scoped to this
     * fragment.
     */
    fun callErrorTrackApis(screenName: String) {
        if (SharedUser.isLoggedIn())
            ViewModelProvider(this).get(LoginViewModel::class.java)
                .loginTraceTechErrorApi(screenName)
    }

    /** Sets the analytics user properties for the given state and service type. **/
    fun logUserProperties(state: String, serviceType: String) {
        SCMAnalyticsUtils.logUserProperties(state, serviceType)
    }

    /**
     * A null attribute or number is sent as an empty string; the request goes through a
     * CommonViewModel scoped to this fragment.
     */
    fun createUserBehaviourRequest(
        userBehaviourType: String,
        customAttr19Values: String? = "",
        forceExecute: Boolean = false,
        bpNumber: String? = "",
        isSuccess: Boolean = true
    ) {
        ViewModelProvider(this)[CommonViewModel::class.java].createUserBehaviourRequest(
            userBehaviourType,
            customAttr19Values.orEmpty(),
            forceExecute,
            bpNumber.orEmpty(),
            isSuccess
        )
    }

    open fun fetchDashboardNotifications() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).fetchDashboardNotifications()
        }
    }

    /**
     * Shows a dialog listing the verified addresses next to the address that was entered.
     */
    fun showVerifiedAddressDialog(
        verifiedAddresses: ArrayList<VerifiedAddress>,
        verifiedAddressListener: VerifiedAddressSelectionDialogFragment.VerifiedAddressListener
    ) {
        // Builds the entered address from getValidatedAddress so the dialog can show it beside the
        // verified candidates.
        val enteredServiceAddress = MailingAddress()
        val addressData = getValidatedAddress()
        enteredServiceAddress.addressType = addressData.addressType.parseString()
        // address1 uses poBox only when addressType parses to 1; 0, 3 and any other value use
        // houseNumber. Example: type "1" with poBox "PO 12" puts "PO 12" in address1.
        enteredServiceAddress.address1 =
            when (enteredServiceAddress.addressType.parseInt()) {
                0 -> {
                    addressData.houseNumber
                }
                1 -> {
                    addressData.poBox
                }
                3 -> {
                    addressData.houseNumber
                }
                else -> {
                    addressData.houseNumber
                }
            }
        enteredServiceAddress.address2 = addressData.street
        enteredServiceAddress.address3 = addressData.apartmentNumber
        enteredServiceAddress.zipCode = addressData.postalCode
        enteredServiceAddress.city = addressData.city
        enteredServiceAddress.state = addressData.state
        enteredServiceAddress.country = addressData.country
        // The code fields reuse the same state and country values as the display fields.
        enteredServiceAddress.stateCode = addressData.state
        enteredServiceAddress.countryCode = addressData.country

        VerifiedAddressSelectionDialogFragment.newInstance(
            enteredServiceAddress,
            verifiedAddresses
        ).also {
            it.verifiedAddressListener = verifiedAddressListener
        }.show(childFragmentManager, "VerifiedAddressSelectionDialogFragment")
    }

    /**
     * This dialog and the maintenance dialog below are both added to childFragmentManager.
     */
    fun showNoConnectionDialog(listener: NoConnectionDialogFragment.RetryListener?) {
        SCMUIUtils.showNoConnectionDialog(childFragmentManager, listener)
    }

    fun showMaintenanceDialog() {
        SCMUIUtils.showMaintenanceDialog(childFragmentManager)
    }

    /**
     * Shows nothing when the fragment has no activity; showMessage follows the same rule.
     */
    fun showError(error: ErrorObserver) {
        val activity: Activity? = activity
        if (activity != null) {
            SCMAlertDialog.showDialog(error.message, activity)
        }
    }

    fun showMessage(message: String) {
        val activity: Activity? = activity
        if (activity != null) {
            SCMAlertDialog.showDialog(message, activity)
        }
    }

    /**
     * Writes a Places address component's name into the bundle under each of its types that is
     * listed; a component with several matching types is written under each key. country stores
     * the shortName, and administrative_area_level_1 stores both the name and the short name under
     * a second key. Types not listed are skipped, and the same bundle is returned, so calls can be
     * chained over all components.
     */
    private fun getAddressComponents( addressComponent: AddressComponent,bundle: Bundle): Bundle {
        for (types in addressComponent.types) {
            when (types) {
                "postal_code" -> {
                    bundle.putString("postal_code", addressComponent.name)
                    Log.e("ChangeP", "postal_code = " + addressComponent.name)
                }
                "postal_town" -> {
                    bundle.putString("postal_town", addressComponent.name)
                    Log.e("ChangeP", "postal_town = " + addressComponent.name)
                }
                "sublocality_level_1" -> {
                    bundle.putString("sublocality_level_1", addressComponent.name)
                    Log.e("ChangeP", "sublocality_level_1 = " + addressComponent.name)
                }
                "sublocality_level_2" -> {
                    bundle.putString("sublocality_level_2", addressComponent.name)
                    Log.e("ChangeP", "sublocality_level_2 = " + addressComponent.name)
                }
                "sublocality_level_3" -> {
                    bundle.putString("sublocality_level_3", addressComponent.name)
                    Log.e("ChangeP", "sublocality_level_3 = " + addressComponent.name)
                }
                "route" -> {
                    bundle.putString("route", addressComponent.name)
                    Log.e("ChangeP", "route = " + addressComponent.name)
                }
                "neighborhood" -> {
                    bundle.putString("neighborhood", addressComponent.name)
                    Log.e("ChangeP", "neighborhood = " + addressComponent.name)
                }
                "country" -> {
                    bundle.putString("country", addressComponent.shortName)
                    Log.e("country", "country = " + addressComponent.name)
                }
                "street_number" -> {
                    bundle.putString("street_number", addressComponent.name)
                    Log.e("ChangeP", "street_number = " + addressComponent.name)
                }
                "administrative_area_level_1" -> {
                    bundle.putString("administrative_area_level_1", addressComponent.name)
                    bundle.putString(
                        "administrative_area_level_short_1",
                        addressComponent.shortName
                    )
                    Log.e(
                        "ChangeP",
                        "administrative_area_level_1 = " + addressComponent.name
                    )
                }
                "locality" -> {
                    bundle.putString("locality", addressComponent.name)
                    Log.e("ChangeP", "locality = " + addressComponent.name)
                }
            }
        }
        return bundle
    }

    /**
     * The resource string is a key, not display text: it is read from the app context and passed
     * to Utility.getLabelText for the localized label.
     */
    fun getLabelText(mlKey: Int): String {
        return getLabelText(GlobalAccess.globalAppContext.getString(mlKey))
    }

    fun getLabelText(mlKey: String): String {
        return Utility.getLabelText(mlKey)
    }

    /**
     * Shows a bottom sheet dialog with Gallery, Document and Capture Image options.
     * The Capture Video option is hidden.
     *
     * @param mediaPickerCallback Callback to handle media selection
     * @param selection Type of media selection allowed
     * @param maxFiles Maximum number of files that can be selected
     */
    private fun openSelectDocBottomsheet(
        mediaPickerCallback: MediaPickerCallback,
        selection: AllowedMediaSelection,
        maxFiles: Int
    ) {
        // Stored before the sheet appears so handleMediaPickerResult can deliver results after
        // this method has returned.
        this.mediaPickerCallback = mediaPickerCallback
        activity?.apply {
            bottomSheetDialog = BottomSheetDialog(this)
            bottomSheetDialog?.setContentView(R.layout.attachment_bottomsheet)
            val bgLayout: RelativeLayout? = bottomSheetDialog?.findViewById(R.id.parentPanel)
            bgLayout?.setTopRoundCorners()
            val tvTitle: TextView? = bottomSheetDialog?.findViewById(R.id.alertTitle)
            val tv1: TextView? = bottomSheetDialog?.findViewById(R.id.tv1)
            val tv2: TextView? = bottomSheetDialog?.findViewById(R.id.tv2)
            val tv3: TextView? = bottomSheetDialog?.findViewById(R.id.tv3)
            val tv4: TextView? = bottomSheetDialog?.findViewById(R.id.tv4)
            val icClose: IconTextView? = bottomSheetDialog?.findViewById(R.id.ic_close)
            // The video row is hidden, so only the first three options are reachable, though all
            // four get text, ripple and a listener.
            tv4?.makeGone()

            tvTitle?.text = getLabelText(R.string.ML_Pls_Select)
            tv1?.text = getLabelText(R.string.Common_Gallery_Data)
            tv2?.text = getLabelText(R.string.Common_Document_Data)
            tv3?.text = getLabelText(R.string.Common_CaptureImage_Data)
            tv4?.text = getLabelText(R.string.Common_CaptureVideo_Data)

            tv1?.setForegroundRipple()
            tv2?.setForegroundRipple()
            tv3?.setForegroundRipple()
            tv4?.setForegroundRipple()

            // Set listener for Gallery option
            tv1?.setOnClickListener {
                // Gallery passes maxFiles and a fixed 24-hour retention; each option dismisses the
                // sheet right after launching.
                launchFilePicker(
                    MediaPickerConfig(
                        "gallery",
                        maxFileSizeMB = maxFileSizeInMB(),
                        cacheRetentionHours = 24L,
                        cacheSubDirectory = Utility.CLONE_FILES_DIRECTORY,
                        allowedMediaSelection = selection,
                        allowedFileExtensions = allowedFileExtensions(),
                        fileCount = maxFiles,
                        shouldRedirectToSettingsIfPermissionDenied = false
                    )
                )
                bottomSheetDialog?.dismiss()
            }
            // Set listener for Document option
            tv2?.setOnClickListener {
                // Document uses the overridable retention period plus the same size, type and
                // count limits.
                launchFilePicker(
                    MediaPickerConfig(
                        "document",
                        maxFileSizeMB = maxFileSizeInMB(),
                        cacheRetentionHours = cacheRetentionPeriodInHours(),
                        cacheSubDirectory = Utility.CLONE_FILES_DIRECTORY,
                        allowedMediaSelection = selection,
                        allowedFileExtensions = allowedFileExtensions(),
                        fileCount = maxFiles,
                        shouldRedirectToSettingsIfPermissionDenied = false
                    )
                )
                bottomSheetDialog?.dismiss()
            }
            // Set listener for Capture Image option
            tv3?.setOnClickListener {
                // Capture passes its config positionally with a file count of 1, regardless of
                // maxFiles.
                launchFilePicker(
                    MediaPickerConfig(
                        "camera", "image", "Northwind Power", maxFileSizeInMB(),
                        cacheRetentionPeriodInHours(), Utility.CLONE_FILES_DIRECTORY,
                        selection, allowedFileExtensions(), 1, false
                    )
                )
                bottomSheetDialog?.dismiss()
            }
            // Set listener for Capture Video option
            tv4?.setOnClickListener {
                launchFilePicker(
                    MediaPickerConfig(
                        "camera", "video", "Northwind Power", maxFileSizeInMB(),
                        cacheRetentionPeriodInHours(), Utility.CLONE_FILES_DIRECTORY,
                        selection, allowedFileExtensions(), 1, false
                    )
                )
                bottomSheetDialog?.dismiss()
            }
            // Set listener for close button
            icClose?.setOnClickListener { bottomSheetDialog?.dismiss() }
            bgLayout?.handleEdgeToEdge()
        }
        // The show listener runs once the dialog's views exist, which onBottomSheetShow needs to
        // find the Material container.
        bottomSheetDialog?.setOnShowListener(DialogInterface.OnShowListener { dialog: DialogInterface -> onBottomSheetShow(dialog) })
        bottomSheetDialog?.show()
    }

    /**
     * Clears the Material bottom sheet container background so the top corners rounded on
     * parentPanel are visible instead of a square background.
     */
    private fun onBottomSheetShow(dialog: DialogInterface) {
        dialog.let { bottomSheetDialog?.findViewById<View?>(MaterialR.id.design_bottom_sheet) }
            ?.setBackgroundResource(android.R.color.transparent)
    }

}
