/*
 * Shows a form where the user switches quiet hours on or off and picks a start and stop time, then
 * saves them to the notification preference passed in the arguments. onCreate reads that
 * preference, and onViewCreated then fills the form in three steps: it sets defaults, applies the
 * stored values and attaches listeners. The two time fields feed the shared calendars startTimeCal
 * and stopTimeCal through a time picker dialog. Save validates the start field, builds an updated
 * preference and sends it through the view model. setObservers reacts to the result with a success
 * request and dialog, or with an error dialog.
 */
package com.pelnelio.scm.module.notificationpreff.view

import android.app.TimePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentQuietHoursBinding
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreferenceUtil
import com.pelnelio.scm.module.notificationpreff.model.QuietHoursData
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import java.text.DateFormat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class QuietHoursFragment : BaseFragment() {

    /**
     * Start and stop times for the picker. Only hour and minute are used, so the date part may be
     * any day, such as the 1970 epoch date after parsing.
     */
    private var startTimeCal: Calendar? = Calendar.getInstance()
    private var stopTimeCal: Calendar? = Calendar.getInstance()

    private var quietHoursData: QuietHoursData? = null
    private var tvTimeStart: ItemContentView? = null
    private var tvTimeStop: ItemContentView? = null
    private var tvTimeZone: ItemContentView? = null
    private lateinit var binding: FragmentQuietHoursBinding
    private var notificationPreference: NotificationPreference? = null
    private lateinit var viewModel: NotificationPreferenceViewModel
    /**
     * Set once the user confirms a picked time. After that, toggling the switch can no longer
     * disable Save.
     */
    private var isTimeChanged = false

    /*
    * Returns true when the given time lies more than 12 hours after the start time.
    * A negative difference is wrapped by adding one day (24 hours).
    * */
    private fun checkIsTimeDifference(myCalender: Calendar): Boolean {
        var differenceInHour = 0
        startTimeCal?.let { currentCal ->
            Log.e(TAG_NAME, "startTimeCal: time in millis" + currentCal.timeInMillis)
            Log.e(TAG_NAME, "startTimeCal: hour of day" + currentCal.get(Calendar.HOUR_OF_DAY))
            Log.e(TAG_NAME, "myCalender: time in millis" + myCalender.timeInMillis)
            Log.e(TAG_NAME, "myCalender: hour of day" + myCalender.get(Calendar.HOUR_OF_DAY))

            differenceInHour =
                (((myCalender.timeInMillis - currentCal.timeInMillis) / 1000 / 3600).toInt())
            Log.e(TAG_NAME, "difference 1:$differenceInHour")
            if (differenceInHour < 0) {
                differenceInHour += 24
            }
            Log.e(TAG_NAME, "difference 2:$differenceInHour")
        }
        return abs(differenceInHour) > 12
    }

    /**
     * Writes 21:00 and 08:00 into both calendars and shows them as "9:00 PM" and "8:00 AM" in an
     * English locale. The text is upper-cased so it matches the stored format that
     * setTextToWidgets writes.
     */
    private fun defaultTimeSet() {
        val sdf: Format = SimpleDateFormat("h:mm aa", Locale.getDefault())
        startTimeCal?.set(Calendar.HOUR_OF_DAY, 21)
        startTimeCal?.set(Calendar.MINUTE, 0)

        stopTimeCal?.set(Calendar.HOUR_OF_DAY, 8)
        stopTimeCal?.set(Calendar.MINUTE, 0)
        tvTimeStart?.setText(
            sdf.format(startTimeCal?.time ?: "").uppercase(Locale.getDefault())
        )
        tvTimeStop?.setText(sdf.format(stopTimeCal?.time ?: "").uppercase(Locale.getDefault()))
    }


    /**
     * Builds the notes text for the request sent after a successful save. For example, start "9:00
     * PM" and stop "8:00 AM" give "New quiet hours: 9:00 PM , 8:00 AM".
     */
    private fun getC4cTicketNotesForQuietHours(): String {
        val contractAccountNumber =
            Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
        val newQuietHours = "${tvTimeStart?.text} , ${tvTimeStop?.text}"
        return "Contract Account: $contractAccountNumber, New quiet hours: $newQuietHours"

    }

    private fun initViews() {

        // Clicking a time field opens the picker seeded from that field's calendar. Its validation
        // rule fails when start and stop read the same, ignoring case. For example, "9:00 PM" and
        // "9:00 pm" fail, while a missing start text also fails.
        tvTimeStart =
            ItemContentView(requireActivity(), binding.edTimeStart).setEndIconSCMFont(SCMUIUtils.downArrowText)
                .setInputType(12)
                .setOnClickListener { showHourPicker(tvTimeStart, startTimeCal) }
                .setHint(getLabelText(R.string.ML_From))
                .addValidationRule(object :
                    BaseRule(getLabelText(R.string.ML_InvalidQuietHours)) {
                    override fun validate(value: String?): Boolean {
                        val startTime = tvTimeStart?.text?.toString() ?: return false
                        val stopTime = tvTimeStop?.text?.toString() ?: ""
                        return !startTime.equals(stopTime, true)

                    }

                })

        tvTimeStop =
            ItemContentView(requireActivity(), binding.edTimeStop).setEndIconSCMFont(SCMUIUtils.downArrowText)
                .setInputType(12)
                .setOnClickListener { showHourPicker(tvTimeStop, stopTimeCal) }
                .setHint(getLabelText(R.string.ML_To))

        // The timezone field is hidden. The timezone that gets saved comes from the service
        // address in updatePreference instead.
        binding.edTimeZone?.makeGone()
        tvTimeZone = ItemContentView(requireActivity(), binding.edTimeZone)
            .setEndIconSCMFont(SCMUIUtils.downArrowText).setHint("Select TimeZone")

        // Runs before setTextToWidgets, so the defaults stay only when no stored from/to pair
        // exists or parsing it fails.
        defaultTimeSet()
    }

    /**
     * Reads the notification preference passed in the arguments, if any, and its quiet hours data.
     */
    private fun parseArguments() {
        // With no arguments or no parcel under the key, both fields stay null. The form then keeps
        // its defaults and saving builds an empty preference.
        val jsonData = arguments?.getParcelable<NotificationPreference>(EXTRA_PREFERENCE_DATA)
        notificationPreference = jsonData
        quietHoursData = notificationPreference?.quietHoursData
    }


    private fun setListenerOnWidgets() {

        binding.bottomCTA.btnNext?.setOnClickListener { validateData() }
        binding.bottomCTA.btnCancel?.setOnClickListener { goBack() }
        // Until a time is picked, Save is enabled only while the switch differs from the stored
        // value. For example, with a stored true, switching off enables Save and switching back on
        // disables it again.
        binding.swEnableQuietHour?.setOnCheckedChangeListener { _, isChecked ->
            binding.bottomCTA.btnNext?.isEnabled =
                if (!isTimeChanged) notificationPreference?.isQuiteHour.parse() != isChecked else true
        }
        // Runs last in onViewCreated, so Save starts disabled even though setTextToWidgets already
        // set the switch. That earlier isChecked change fires no listener, because the listener is
        // attached afterwards.
        binding.bottomCTA.btnNext?.isEnabled = false

    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_Save)
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_CANCEL)
        // Shows the stored from/to text only when both are non-empty. It then parses them with the
        // same "h:mm aa" pattern into the calendars, so a later picker opens at those times.
        binding.swEnableQuietHour?.isChecked = notificationPreference?.isQuiteHour.parse()
        quietHoursData?.let {
            if (it.from.isNonEmptyString() && it.to.isNonEmptyString()) {
                tvTimeStart?.setText(it.from?.uppercase(Locale.getDefault()))
                tvTimeStop?.setText(it.to?.uppercase(Locale.getDefault()))
                val sdf: DateFormat = SimpleDateFormat("h:mm aa", Locale.getDefault())
                try {
                    // If parse returns null, the current time is used instead. An exception
                    // instead resets both fields and calendars to the 9 PM to 8 AM defaults,
                    // replacing the text set just above.
                    startTimeCal?.timeInMillis = sdf.parse(it.from!!)?.time ?: Date().time
                    stopTimeCal?.timeInMillis = sdf.parse(it.to!!)?.time ?: Date().time

                } catch (e: Exception) {
                    defaultTimeSet()

                }
            }
        }
    }

    /**
     * Shows a time picker starting at the given calendar's time and writes the picked time to the given view.
     */
    private fun showHourPicker(view: ItemContentView?, calendar: Calendar?) {
        // A new Calendar is made for each dialog. It takes the current date, and the picked hour
        // and minute replace the target calendar reference.
        val cal = Calendar.getInstance()
        var timeInString: String? = null

        val dialog = TimePickerDialog(
            requireActivity(),
            com.google.android.material.R.style.Theme_AppCompat_DayNight_Dialog_Alert,
            { timePicker, hourOfDay, minute ->

                if (timePicker.isShown) {

                    isTimeChanged = true
                    binding.bottomCTA.btnNext?.isEnabled = true

                    cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    cal.set(Calendar.MINUTE, minute)

                    timeInString = SimpleDateFormat("h:mm aa", Locale.getDefault()).format(cal.time)
                    // Chooses which shared calendar to replace by comparing the view against
                    // tvTimeStart. Any other view, including tvTimeStop, updates stopTimeCal.
                    if (view == tvTimeStart) {
                        startTimeCal = cal

                    } else {
                        stopTimeCal = cal
                        binding.bottomCTA.btnNext?.isEnabled = true

                    }
                }
                view?.setText((timeInString ?: "").uppercase(Locale.getDefault()))
            },
            calendar!!.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            false
        )
        dialog.window!!.setBackgroundDrawableResource(R.drawable.withoutborder_rectangle)
        dialog.show()
        // Buttons are looked up after show(), because the dialog creates them when it is shown.
        dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE)
            .setTextColor(
                ColorUtils.getColorFromAttribute(
                    requireActivity(),
                    R.attr.scmTextColorPrimary
                )
            )
        dialog.getButton(TimePickerDialog.BUTTON_POSITIVE)
            .setTextColor(
                ColorUtils.getColorFromAttribute(
                    requireActivity(),
                    R.attr.scmTextColorPrimary
                )
            )

    }

    private fun showMaxHourAlert() {
        SCMAlertDialog.showDialog(
            "The difference between Start Time and End Time cannot be more than 12 hours.",
            requireActivity(),
            positiveTitle = "Ok",
            negativeTitle = "Cancel"
        )

    }


    /**
     * Builds the updated preference from the form and sends it to the server.
     */
    private fun updatePreference() {
        // Starts from a copy of the passed preference, or from an empty one when none was passed.
        // The category list is then emptied and the audit fields are refreshed before the
        // quiet-hours data is replaced.
        val preference = notificationPreference?.copy() ?: NotificationPreferenceUtil
            .createEmptyNotificationPreference()
        preference.preferencesCategoryData.clear()
        preference.timestamp = SCMDateUtils.getCurrentServerTimeString()
        // Falls back to "Android" when there is no logged-in user or the user has no email.
        preference.updatedBy = SharedUser.getLogInUser()?.email ?: "Android"
        preference.isQuiteHour = binding.swEnableQuietHour?.isChecked ?: false

        preference.quietHoursData =
            QuietHoursData().apply {
                this.from = tvTimeStart?.text?.toString().clean()
                this.to = tvTimeStop?.text?.toString().clean()
                this.timezone = NotificationPreferenceUtil.getTimezoneForServiceAddress()
                // Mirrors the switch state, so the top-level flag and the nested flag always agree
                // in the sent request.
                this.quietHour = preference.isQuiteHour
            }
        // The loader stays visible until one of the observers in setObservers hides it, on success
        // or on error.
        showLoader()
        viewModel.updateQuietHours(preference)
    }


    override fun getToolbarData(): ToolbarUtils.ToolbarData? {

        return getCommonToolBar(
            getLabelText(R.string.ML_Set_Quiet_Hours)
        ).setElevation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQuietHoursBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model and its observed data last only as long as
        // the fragment does.
        viewModel = ViewModelProvider(this).get(NotificationPreferenceViewModel::class.java)
    }

    override fun setObservers() {
        viewModel.getUpdatePreferenceDataAsLiveData().observe(this) {
            hideLoader()
            // On success, sends a request built from the default service address, using its
            // customer and account numbers. It then shows a dialog whose positive button closes
            // this screen. A false result only hides the loader.
            if (it!!) {
                val contractAccountNumber = Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
                viewModel.createC4CRequest(
                    accountNumber = Utility.getDefaultServiceAddress()?.customerNumber.clean(),
                    utilityAccountNumber = contractAccountNumber,
                    moduleName = "MyAccount",
                    screenName = "Notification Preference",
                    userBehaviour = UserBehaviourUtils.MyAccount.addedQuietHours,
                    ticketNotes = getC4cTicketNotesForQuietHours(),
                    iHaveSynced = true
                )
                SCMAlertDialog.showDialog(
                    "You have successfully updated quiet hours for this account.",
                    requireActivity(),
                    positiveListener = View.OnClickListener { goBack() }
                )
            }
        }
        // Observe 'API errors' from base view model
        viewModel.errorObserver.observe(this) {
            handleErrors(it)
        }
    }

    private fun handleErrors(errorObserver: ErrorObserver) {
        logHttpError(errorObserver)
        hideLoader()
        // Only failures tagged "UPDATE_PREFERENCE" show a dialog. Any other tag is just logged,
        // and the loader is hidden.
        when (errorObserver.requestTag) {
            "UPDATE_PREFERENCE" -> {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_PreferenceUpdateFailed),
                    requireActivity()
                )
            }
        }
    }

    private fun validateData() {
        context?.let {
            // Only the start field's rule runs here. updatePreference is reached only through
            // onValidateSuccess, so equal start and stop times never get sent.
            Validator.with(it)
                .setListener(object : Validator.OnValidateListener {
                    override fun onValidateSuccess(values: List<String>) {
                        updatePreference()
                    }

                }).validate(tvTimeStart!!.getValidation())

        }

    }

    override val analyticsScreenName: String get() {
        return "Notification Preferences Quiet Hours"
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    companion object {

        const val LIST_VIEW_TYPE = 1
        const val TAG_NAME = "QuietHoursFragment"
        private const val EXTRA_PREFERENCE_DATA = "com.pelnelio.scm.PREFERENCE_DATA"


        /**
         * Passing null leaves the fragment's arguments unset, so parseArguments later reads
         * nothing.
         */
        fun newInstance(arguments: Bundle?): QuietHoursFragment {
            val fragment = QuietHoursFragment()
            if (arguments != null) {
                fragment.arguments = arguments
            }
            return fragment
        }

        /**
         * Always returns a bundle. It is empty when the preference is null, which newInstance then
         * attaches as empty arguments.
         */
        fun getBundleArguments(preferenceData: NotificationPreference?): Bundle {
            val bundle = Bundle()
            if (preferenceData != null) {
                bundle.putParcelable(EXTRA_PREFERENCE_DATA, preferenceData)
            }
            return bundle

        }
    }

}
