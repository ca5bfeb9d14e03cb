/*
 * Shows and edits one notification program's email and text contact preferences, plus an optional
 * usage threshold, and sends only what changed to the server. onViewCreated reads the arguments
 * into moduleId, categoryType, the thresholds and the matching server category. It then fills two
 * working lists and two load-time snapshot lists ending in Origional; the working lists are shared
 * by reference with the two RecyclerView adapters. Adapter callbacks mutate the working lists and
 * re-enable Save by comparing them with the snapshots. On Save, onNextBtnAction validates the
 * lists and checks for duplicates, and updatePreferenceDEMethods turns the difference into one
 * JSON payload. Newly opted-in numbers are checked one at a time through OutageViewModel, TCPA
 * dialogs may ask for consent, and hitApiToUpdatePref submits through
 * NotificationPreferenceViewModel, whose LiveData results are handled in setObservers.
 */
package com.pelnelio.scm.module.notificationpreff.view

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.Utility.Companion.defaultPhoneFormatter
import com.pelnelio.scm.application.utils.Utility.Companion.unMaskText
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.validator.ValidationError
import com.pelnelio.scm.application.validator.ValidationListener
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.GreaterThanRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.NotificationPreffDetailFragmentBinding
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreferenceUtil
import com.pelnelio.scm.module.notificationpreff.model.PreferenceCategoryData
import com.pelnelio.scm.module.notificationpreff.model.PreferenceData
import com.pelnelio.scm.module.notificationpreff.model.PreferenceItem
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Implements PreferenceItemAdapter.PreferenceItemCallback so both adapters report check, add,
 * remove and edit events back here. In those callbacks type 1 means the email list and type 2 the
 * text list, and any other type changes nothing.
 */
class NotificationPreffDetailFragment : BaseFragment(),
    PreferenceItemAdapter.PreferenceItemCallback {
    private lateinit var binding: NotificationPreffDetailFragmentBinding
    private lateinit var viewModel: NotificationPreferenceViewModel
    /**
     * Fallback used when the arguments carry no module id; every when-mapping below keys off this
     * value, so it decides the category code, screen name, caution text and payload program.
     */
    private var moduleId: String = "PREF_BILLING_PAYMENT"
    /**
     * Section selector from the arguments: "E" shows email only, "T" text only, "B" both; any
     * other value, including null, hides both sections and leaves both lists empty.
     */
    private var allowedText: String? = null
    private var notificationPreference: NotificationPreference? = null
    /**
     * Server category whose notificationType equals categoryType; its preferences list seeds the
     * working and snapshot lists and is reordered in place by rearrangeItems.
     */
    private var preferenceCategoryData: PreferenceCategoryData? = null
    /**
     * Working email rows, handed by reference to emailPreferenceAdapter, so every in-place change
     * here must be followed by notifyDataSetChanged on that adapter.
     */
    private val emailPreferenceItems = ArrayList<PreferenceItem>(0)
    /**
     * Working text rows, shared with textPreferenceAdapter in the same way as the email list.
     */
    private val textPreferenceItems = ArrayList<PreferenceItem>(0)
    private lateinit var emailPreferenceAdapter: PreferenceItemAdapter
    private lateinit var textPreferenceAdapter: PreferenceItemAdapter
    private lateinit var outageViewModel: OutageViewModel
    /**
     * Threshold input wrapper built in initViews; its validation runs only for usage modules,
     * before the save flow starts.
     */
    private lateinit var icvHighUsageAlertValue: ItemContentView
    /**
     * Stored threshold: starts as the argument value and is replaced in initArguments by a
     * non-empty server threshold for this category; the text watcher and the payload compare
     * against it.
     */
    private var thresholdValue: String? = ""
    /**
     * Argument threshold kept as passed in, used only by the caution text, so that text can show a
     * different number from the input when the server supplies its own threshold.
     */
    private var thresholdValueUI: String? = ""
    /**
     * Threshold read from the input when Save is tapped; it is sent as thresholdValue only when it
     * parses above zero.
     */
    private var thresholdValueNew: String? = ""
    /**
     * Set when the server already lists an email for the e-bill module; hitApiToUpdatePref then
     * sends an empty preference type instead of the MPREF value.
     */
    private var ebillAlreadyEnrolled: Boolean = false
    private var isTextNotificationChanged: Boolean = false
    /**
     * True when the server lists no phone and the login data has none either; onNextBtnAction then
     * skips validation and duplicate checks of the text list.
     */
    private var usersInitialPhoneNotFound: Boolean = false
    /**
     * Server program code derived from moduleId in initArguments; used as programID in the
     * payload, to pick the server category and threshold, and to decide row locking and
     * reordering.
     */
    private var categoryType: String = ""

    /**
     * Set only when the server returned at least one phone or email entry; in the diff branches
     * where a list did not shrink, a changed snapshot row gets a status "0" opt-out only when the
     * matching flag is true.
     */
    private var isServerPhoneNotEmpty: Boolean = false
    private var isServerEmailNotEmpty: Boolean = false


    /**
     * Both ViewModels are scoped to this fragment, so the LiveData observed in setObservers
     * belongs to this screen's instances.
     */
    override fun initViewModel() {
        outageViewModel = ViewModelProvider(this).get(OutageViewModel::class.java)
        viewModel =
            ViewModelProvider(this).get(NotificationPreferenceViewModel::class.java)
    }

    /**
     * Analytics screen label per module; modules not listed here report an empty name.
     */
    override val analyticsScreenName: String
        get() = when (moduleId) {
            "PREF_PLANNED_OUTAGE_NOTIFICATION" -> {
                "Notification Preferences Planned Power Outage"
            }

            "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> {
                "Notification Preferences Account Alert"
            }

            "PREF_MARKETING_NOTIFICATION" -> {
                "Notification Preferences Marketing"
            }

            "PREF_REMINDER_BILLING_PAYMENT" -> {
                "Notification Preferences Payment Reminder"
            }

            "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> {
                "Notification Preferences About My Account Alert"
            }

            "BILL_PRGM_PDC" -> {
                "Past Due and Collections"
            }

            "PREF_E_BILLING_PAYMENT" -> {
                "Notification Preferences E-Bill"
            }
            else -> ""
        }

    /**
     * Returning empty extras means the ViewModelProvider calls in initViewModel receive no
     * creation extras from the fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            NotificationPreffDetailFragmentBinding.inflate(inflater, group, false)
        return binding.root
    }

    /**
     * The order matters: initArguments must come first because initViews, handleAllowedSections
     * and setTextToWidgets read moduleId, categoryType and the thresholds; initRecyclerView must
     * precede initPreferenceItemsDE because the latter calls notifyDataSetChanged on the lateinit
     * adapters; Save starts disabled and only an edit enables it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews()
        handleAllowedSections()
        setTextToWidgets()
        initRecyclerView()
        initPreferenceItemsDE()
        setListenerOnWidgets()
        makeEnableDisable(false)
    }

    /**
     * Single switch for the Save button; both the threshold watcher and onTextChangePreferenceItem
     * drive it, so whichever of them ran last decides the state.
     */
    private fun makeEnableDisable(allow: Boolean) {
        binding.bottomCTA.btnNext.isEnabled = allow
    }


    /**
     * Builds the threshold field with a phone keypad for digit entry. The shown text is the stored
     * threshold formatted with no decimals and with thousands separators stripped, so a stored
     * 1250 appears as 1250 rather than 1,250.
     */
    private fun initViews() {
        icvHighUsageAlertValue = ItemContentView(
            requireActivity(),
            binding.eltHighUsageAlertValue
        )
            .setInputType(InputType.TYPE_CLASS_PHONE)
            .setHint(
                if ("USAGE_PRGM-\$ALERTS" == categoryType)
                    Utility.currencyFormat else getLabelText(R.string.ML_high_usage_alert_hint)
            )
            .setText(
                "${CurrencyUtils.getNumberFormat(
                    thresholdValue.parseDouble(), 0
                )}".replace(",", "")
            )
            .setTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    i: Int, i2: Int, i3: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    i: Int, i2: Int, i3: Int
                ) {
                    // Compares parsed numbers rather than text: with a stored threshold of 100,
                    // typing 100.0 keeps Save disabled while typing 101 enables it, even if no
                    // contact row changed.
                    if (thresholdValue.parseDouble(0.0) == sequence.toString()
                            .parseDouble(0.0)
                    ) {
                        makeEnableDisable(false)
                    } else {
                        makeEnableDisable(true)
                    }
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })
            .addValidationRule(
                NotEmptyRule("Please enter a Threshold value greater than zero.")
            )
            .addValidationRule(
                GreaterThanRule(
                    1.0,
                    "Please enter a Threshold value greater than zero."
                )
            )
    }

    /**
     * Entry point of Save after any threshold validation. It records the typed threshold,
     * validates every row of each allowed list, flags two checked rows with the same value as
     * duplicates, and then either builds and sends the payload or redraws the lists. A dialog
     * appears only for duplicates; plain validation failures are left to the row views.
     */
    internal fun onNextBtnAction() {
        // Captured before the payload is built, since updatePreferenceDEMethods compares this
        // value with the stored threshold and sends it.
        thresholdValueNew = icvHighUsageAlertValue.rawText.clean()
        var isEmailValid = true
        var isTextValid = true
        var isEmailDuplicate = false
        var isTextDuplicate = false
        if (NotificationPreferenceUtil.isEmailNotificationAllowed(moduleId)) {
            var allValid = true
            emailPreferenceItems.forEach {
                // `isValid` is called before `&& allValid` so every item is validated even after one
                // has failed; swapping the operands would short-circuit and skip the rest.
                allValid = it.isValid(requireContext()) && allValid
                // Written inside the loop, so after the last row it holds the combined result for
                // all rows.
                isEmailValid = allValid
            }
            emailPreferenceItems.forEach { data ->
                var count = 0
                emailPreferenceItems.forEach { dup ->
                    if (data.value == dup.value && data.checked && dup.checked) {
                        count++
                    }
                }
                if (count > 1) {
                    isEmailValid = false
                    isEmailDuplicate = true
                }
            }
        }
        // With usersInitialPhoneNotFound set, the empty placeholder number added at load is
        // neither validated nor checked for duplicates.
        if (NotificationPreferenceUtil.isTextNotificationAllowed(moduleId) && !usersInitialPhoneNotFound) {
            var allValid = true
            textPreferenceItems.forEach {
                allValid = it.isValid(requireContext()) && allValid
                isTextValid = allValid
            }
            textPreferenceItems.forEach { data ->
                var count = 0
                textPreferenceItems.forEach { dup ->
                    val item = unMaskText(
                        data.value,
                        defaultPhoneFormatter
                    )
                    val dupItem = unMaskText(
                        dup.value,
                        defaultPhoneFormatter
                    )
                    if (item == dupItem && data.checked && dup.checked
                    ) {
                        count++
                    }
                }
                if (count > 1) {
                    isTextValid = false
                    isTextDuplicate = true
                }
            }
        }
        // Only a fully valid, duplicate-free state reaches payload building.
        if (isEmailValid && isTextValid) {
            updatePreferenceDEMethods()
        } else {
            // Redraw both lists so their rows reflect the state left by isValid.
            emailPreferenceAdapter.notifyDataSetChanged()
            textPreferenceAdapter.notifyDataSetChanged()
            if (isEmailDuplicate || isTextDuplicate) {
                var message = ""
                // When both lists have duplicates, only the email message is shown.
                if (isEmailDuplicate) {
                    message =
                        "This email address is already selected. Please use another email address."
                } else if (isTextDuplicate) {
                    message =
                        "This contact number is already selected. Please use another contact number."
                }
                SCMAlertDialog.showDialog(
                    message,
                    requireActivity(),
                    null,
                    false,
                    "Ok"
                )
            }
        }
    }

    /**
     * Toggles a row's check box on behalf of the adapter. An index outside the list throws, and
     * the catch turns the tap into a no-op, which also skips the Save-state refresh.
     */
    override fun selectUnselectPreferenceItem(position: Int, type: Int, isSelected: Boolean) {
        try {
            when (type) {
                1 -> {
                    emailPreferenceItems[position].checked = isSelected
                    emailPreferenceAdapter.notifyDataSetChanged()
                }

                2 -> {
                    textPreferenceItems[position].checked = isSelected
                    textPreferenceAdapter.notifyDataSetChanged()
                    isTextNotificationChanged = true
                }
            }
            // onTextChangePreferenceItem ignores its position and type and rescans both lists to
            // recompute Save.
            onTextChangePreferenceItem(0, type)
        } catch (e: Exception) {
        }
    }

    /**
     * Appends a new checked row prefilled with the login email (type 1) or login phone (type 2),
     * or an empty string when none is known; it sits past the end of the snapshot, so the payload
     * treats it as an addition.
     */
    override fun addPreferenceItem(type: Int) {
        when (type) {
            1 -> {
                emailPreferenceItems.add(
                    PreferenceItem(
                        1,
                        getLabelText(R.string.ML_EmailAddress),
                        SharedUser.logInUser?.email ?: "",
                        true
                    )
                )
                emailPreferenceAdapter.notifyDataSetChanged()
            }

            2 -> {
                textPreferenceItems.add(
                    PreferenceItem(
                        2,
                        getLabelText(R.string.ML_MobilePhoneNumber),
                        SharedUser.loginData?.loginCustomData?.phoneNumber ?: "",
                        true
                    )
                )
                textPreferenceAdapter.notifyDataSetChanged()
                isTextNotificationChanged = true
            }
        }
        onTextChangePreferenceItem(0, type)
    }

    /**
     * ArrayList.remove drops the first row equal to the given item; a shorter working list makes
     * the payload send opt-outs for the snapshot rows past its end.
     */
    override fun removePreferenceItem(preferenceItem: PreferenceItem, type: Int) {
        when (type) {
            1 -> {
                emailPreferenceItems.remove(preferenceItem)
                emailPreferenceAdapter.notifyDataSetChanged()
            }

            2 -> {
                textPreferenceItems.remove(preferenceItem)
                textPreferenceAdapter.notifyDataSetChanged()
            }
        }
        onTextChangePreferenceItem(0, type)
    }

    override fun onTextChangePreferenceItem(position: Int, type: Int) {
        var isEmailChanged = emailPreferenceItemsOrigional.size != emailPreferenceItems.size
        // When the sizes differ the index loop is skipped, which also keeps it from reading past
        // the end of a shorter working list.
        run {
            if (!isEmailChanged) {
                emailPreferenceItemsOrigional.forEachIndexed { index, data ->
                    val item = emailPreferenceItems[index]
                    if (data.value
                            .equals(
                                item.value,
                                true
                            ).not() || data.checked != item.checked
                    ) {
                        isEmailChanged = true
                    }
                }
            }
        }
        // Starts from the email result, so a change in either list enables Save.
        var isTextNotificationChangedL2 = isEmailChanged
        run {
            if (textPreferenceItemsOrigional.size == textPreferenceItems.size) {
                textPreferenceItemsOrigional.forEachIndexed { index, data ->
                    val itemTxt = textPreferenceItems[index]
                    val item = unMaskText(
                        itemTxt.value,
                        defaultPhoneFormatter
                    )
                    val dupItem = unMaskText(
                        data.value,
                        defaultPhoneFormatter
                    )
                    if (dupItem.equals(item, true).not() || data.checked != itemTxt.checked
                    ) {
                        isTextNotificationChangedL2 = true
                    }
                }
            } else {
                isTextNotificationChangedL2 = true
            }
        }
        makeEnableDisable(isTextNotificationChangedL2)
    }
    /**
     * Payload sent to the server: an array holding one object with programID, thresholdValue and
     * preferenceCommunicationDetails; rebuilt on each Save and read by isPreferenceEmpty.
     */
    var preferenceDetails = JSONArray()

    /**
     * Unmasked numbers newly opted in by this Save, validated one at a time; the phone observer
     * removes the head of this list after each valid result.
     */
    private var mobListValidation = ArrayList<String>()
    /**
     * Snapshots of what was loaded, built as separate objects so edits to working rows leave them
     * untouched; the diff and the Save-state check compare against these by index.
     */
    private var emailPreferenceItemsOrigional = ArrayList<PreferenceItem>(0)
    private var textPreferenceItemsOrigional = ArrayList<PreferenceItem>(0)

    /**
     * Turns the difference between the working lists and the snapshots into
     * preferenceCommunicationDetails entries, each with medium MAIL or TXT, communicationStatus
     * "1" to opt in or "0" to opt out, and a value. Rows are first compared by index over the
     * shorter length, then rows beyond it are treated as pure additions or removals. It then adds
     * the threshold and chooses the next step: phone validation, a TCPA opt-out prompt, or the
     * update call.
     */
    private fun updatePreferenceDEMethods() {
        val preference = notificationPreference?.copy()
            ?: NotificationPreferenceUtil.createEmptyNotificationPreference()
        preference.preferencesCategoryData.clear()
        val p = PreferenceCategoryData()
        p.notificationType = when (moduleId) {
            "PREF_PLANNED_OUTAGE_NOTIFICATION" -> {
                "OUTAGE-PLAN_OUTAG"
            }
            "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> {
                "SYS_NOTIF-ACCNT_ALER"
            }
            "PREF_MONTHLY_USAGE_NOTIFICATION" -> {
                "USAGE_PRGM-MNTH_KWH"
            }
            "PREF_OUTAGE_NOTIFICATION" -> {
                "Outage"
            }
            "PREF_OUTAGE_ALERT_NOTIFICATION" -> {
                "OUTAGE-ALERTS"
            }
            "PREF_ENERGY_USE_NOTIFICATION" -> {
                "MKT_PRGM-ENGY_USE"
            }
            "PREF_REMINDER_BILLING_PAYMENT" -> {
                "BILL_PRGM-PMNT_REM"
            }
            "PREF_OFF_PEAK_BILLING_PAYMENT" -> {
                "BILL_PRGM-TOU"
            }
            "PREF_SERVICE_NOTIFICATION" -> {
                "SERVICEORDER"

            }
            "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> {
                "SYS_NOTIF-AMA"
            }
            "PREF_BILLING_PAYMENT" -> {
                "BillingPayment"
            }
            "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION" -> {
                "USAGE_PRGM-\$ALERTS"
            }
            "BILL_PRGM_PDC" -> {
                "BILL_PRGM-PDC"
            }
            "PREF_E_BILLING_PAYMENT" -> {
                "BILL_PRGM-EBILL"
            }
            "PREF_DAILY_USAGE_NOTIFICATION" -> {
                "USAGE_PRGM-DAILY_KWH"
            }

            else -> ""
        }
        // Reset so that a second Save after a failed or declined one starts from an empty payload
        // and an empty validation queue.
        preferenceDetails = JSONArray()
        mobListValidation.clear()
        // Next free slot in preferenceDetailsArray; every put is followed by an increment, so
        // entries are appended in order.
        var index = 0
        val preferenceDetailsArray = JSONArray()
        when {
            emailPreferenceItems.size >= emailPreferenceItemsOrigional.size -> {
                emailPreferenceItemsOrigional.forEachIndexed { position, data ->
                    val item = emailPreferenceItems[position]

                    if (data.value
                            .equals(
                                item.value,
                                true
                            ).not() || data.checked != item.checked
                    ) {
                        // An opt-in is sent for the new value only when its row is checked; emails
                        // are cleaned and lowercased with Locale.ROOT so the device locale cannot
                        // change letters.
                        if (item.checked) {
                            val jsonObject = JsonPairUtils.buildJsonPair(
                                "medium",
                                "MAIL",
                                "communicationStatus",
                                "1"
                            )
                            jsonObject.put(
                                "value",
                                item.value.clean().lowercase(
                                    Locale.ROOT
                                )
                            )
                            preferenceDetailsArray.put(index, jsonObject)
                            index += 1

                        }
                        // The old value is opted out only when the server had emails to begin
                        // with, so a placeholder row built from the login email is not sent as an
                        // opt-out in this branch.
                        if (isServerEmailNotEmpty) {
                            val jsonObject = JsonPairUtils.buildJsonPair(
                                "medium",
                                "MAIL",
                                "communicationStatus",
                                "0"
                            )
                            jsonObject.put(
                                "value",
                                data.value.clean().lowercase(Locale.ROOT)
                            )
                            preferenceDetailsArray.put(index, jsonObject)
                            index += 1
                        }
                    }
                }
            }
            // The list shrank, so only the working indexes are walked, and here the old value is
            // opted out without checking isServerEmailNotEmpty.
            emailPreferenceItems.size < emailPreferenceItemsOrigional.size -> {
                emailPreferenceItems.forEachIndexed { position, data ->
                    val item = emailPreferenceItemsOrigional[position]

                    if (data.value.equals(
                            item.value,
                            true
                        ).not() || data.checked != item.checked
                    ) {
                        if (data.checked) {
                            val jsonObject = JsonPairUtils.buildJsonPair(
                                "medium",
                                "MAIL",
                                "communicationStatus",
                                "1"
                            )
                            jsonObject.put(
                                "value",
                                data.value.clean().lowercase(
                                    Locale.ROOT
                                )
                            )
                            preferenceDetailsArray.put(index, jsonObject)

                            index += 1

                        }
                        val jsonObject = JsonPairUtils.buildJsonPair(
                            "medium",
                            "MAIL",
                            "communicationStatus",
                            "0"
                        )
                        jsonObject.put(
                            "value",
                            item.value.clean().lowercase(Locale.ROOT)
                        )
                        preferenceDetailsArray.put(index, jsonObject)
                        index += 1
                    }
                }
            }
        }

        // Rows past the snapshot length are additions, and only checked ones are sent, as opt-ins.
        // Example: snapshot size 1 and working size 3 with index 1 unchecked and index 2 checked
        // sends only index 2.
        if (emailPreferenceItems.size > emailPreferenceItemsOrigional.size) {
            for (i in emailPreferenceItemsOrigional.size until emailPreferenceItems.size) {
                val item = emailPreferenceItems[i]
                if (item.checked) {
                    val jsonObject = JsonPairUtils.buildJsonPair(
                        "medium",
                        "MAIL",
                        "communicationStatus",
                        "1"
                    )
                    jsonObject.put(
                        "value",
                        item.value.clean().lowercase(Locale.ROOT)
                    )
                    preferenceDetailsArray.put(index, jsonObject)
                    index += 1
                }
            }
        }
        // Snapshot rows past the working length were removed by the user and are always sent as
        // opt-outs of their stored value.
        if (emailPreferenceItems.size < emailPreferenceItemsOrigional.size) {
            for (i in emailPreferenceItems.size until emailPreferenceItemsOrigional.size) {
                val item = emailPreferenceItemsOrigional[i]
                val jsonObject = JsonPairUtils.buildJsonPair(
                    "medium",
                    "MAIL",
                    "communicationStatus",
                    "0"
                )
                jsonObject.put(
                    "value",
                    item.value.clean().lowercase(Locale.ROOT)
                )
                preferenceDetailsArray.put(index, jsonObject)
                index += 1
            }
        }
        when {
            // Same comparison for text rows, using unmasked numbers so formatting alone never
            // counts as a change; every opt-in number also joins mobListValidation.
            textPreferenceItems.size >= textPreferenceItemsOrigional.size -> {
                textPreferenceItemsOrigional.forEachIndexed { position, data ->
                    val item = textPreferenceItems[position]

                    if (unMaskText(data.value, defaultPhoneFormatter).equals(
                            unMaskText(item.value, defaultPhoneFormatter),
                            true
                        ).not() || data.checked != item.checked
                    ) {
                        // Filled field by field only when the row is checked; for an unchecked row
                        // this object stays unused.
                        val jsonObject = JSONObject()
                        if (item.checked) {
                            jsonObject.put(
                                "medium",
                                "TXT"
                            )
                            jsonObject.put(
                                "communicationStatus",
                                "1"
                            )
                            jsonObject.put(
                                "value",
                                unMaskText(item.value, defaultPhoneFormatter)
                            )
                            preferenceDetailsArray.put(index, jsonObject)
                            index += 1
                            mobListValidation.add(unMaskText(item.value, defaultPhoneFormatter))
                        }
                        // As with email, the old number is opted out only when the server had
                        // phone entries.
                        if (isServerPhoneNotEmpty) {
                            val jsonObjectLocal = JsonPairUtils.buildJsonPair(
                                "medium",
                                "TXT",
                                "communicationStatus",
                                "0"
                            )
                            jsonObjectLocal.put(
                                "value",
                                unMaskText(data.value, defaultPhoneFormatter)
                            )
                            preferenceDetailsArray.put(index, jsonObjectLocal)
                            index += 1
                        }

                    }
                }
            }
            // The text list shrank: compare over the working indexes and always opt out the old
            // number of a differing row.
            textPreferenceItems.size < textPreferenceItemsOrigional.size -> {
                textPreferenceItems.forEachIndexed { position, data ->
                    val item = textPreferenceItemsOrigional[position]
                    val itemTxt = unMaskText(data.value, defaultPhoneFormatter)
                    val dupItem = unMaskText(item.value, defaultPhoneFormatter)
                    if (dupItem.equals(itemTxt, true).not() || item.checked != data.checked
                    ) {
                        val jsonObject = JSONObject()
                        if (data.checked) {
                            jsonObject.put(
                                "medium",
                                "TXT"
                            )
                            jsonObject.put(
                                "communicationStatus",
                                "1"
                            )
                            jsonObject.put(
                                "value",
                                itemTxt
                            )
                            preferenceDetailsArray.put(index, jsonObject)
                            index += 1
                            mobListValidation.add(itemTxt)
                        }
                        val jsonObjectLocal = JsonPairUtils.buildJsonPair(
                            "medium",
                            "TXT",
                            "communicationStatus",
                            "0"
                        )
                        jsonObjectLocal.put(
                            "value",
                            dupItem
                        )
                        preferenceDetailsArray.put(index, jsonObjectLocal)
                        index += 1
                    }
                }
            }
        }
        // Added phone rows, checked ones only, become opt-ins and are queued for mobile
        // validation.
        if (textPreferenceItems.size > textPreferenceItemsOrigional.size) {
            for (i in textPreferenceItemsOrigional.size until textPreferenceItems.size) {
                val item = textPreferenceItems[i]
                if (item.checked) {
                    val jsonObject = JsonPairUtils.buildJsonPair(
                        "medium",
                        "TXT",
                        "communicationStatus",
                        "1"
                    )
                    jsonObject.put(
                        "value",
                        unMaskText(item.value, defaultPhoneFormatter)
                    )
                    preferenceDetailsArray.put(index, jsonObject)
                    index += 1
                    mobListValidation.add(unMaskText(item.value, defaultPhoneFormatter))
                }
            }
        }
        // Removed phone rows always become opt-outs of their stored number.
        if (textPreferenceItems.size < textPreferenceItemsOrigional.size) {
            for (i in textPreferenceItems.size until textPreferenceItemsOrigional.size) {
                val item = textPreferenceItemsOrigional[i]
                val jsonObject = JsonPairUtils.buildJsonPair(
                    "medium",
                    "TXT",
                    "communicationStatus",
                    "0"
                )
                jsonObject.put(
                    "value",
                    unMaskText(item.value, defaultPhoneFormatter)
                )
                preferenceDetailsArray.put(index, jsonObject)
                index += 1
            }
        }
        // Applies when no contact changed, a stored threshold exists and the typed one differs
        // from it. If the first email row is unchecked, an opt-out for its raw value is put at
        // slot 0; with a checked first email or no email rows the array stays empty and only the
        // threshold is sent.
        if (preferenceDetailsArray.length() < 1
            && thresholdValue.isNonEmptyString()
            && thresholdValue.parseDouble() != thresholdValueNew.parseDouble()
        ) {
            val jsonObject = JSONObject()
            emailPreferenceItems
                .firstOrNull()?.let {
                    if (!it.checked) {
                        jsonObject.put(
                            "medium",
                            "MAIL"
                        )
                        jsonObject.put(
                            "communicationStatus",
                            "0"
                        )
                        jsonObject.put(
                            "value",
                            it.value
                        )
                        preferenceDetailsArray.put(0, jsonObject)
                    }
                }

        }
        // programID is categoryType from initArguments, for example BILL_PRGM-EBILL for the e-bill
        // module.
        val jsonObjectValues = JSONObject()
        jsonObjectValues.put(
            "programID",
            categoryType
        )
        // A positive threshold is sent as the text of a double, so an entry of 150 goes out as
        // "150.0"; zero or missing input sends an empty string, which isPreferenceEmpty treats as
        // no threshold.
        if ((thresholdValueNew?.parseDouble(0.0) ?: 0.0) > 0.0) {
            jsonObjectValues.put(
                "thresholdValue",
                thresholdValueNew?.parseDouble(0.0).toString()
            )
        } else {
            jsonObjectValues.put("thresholdValue", "")
        }
        jsonObjectValues.put(
            "preferenceCommunicationDetails",
            preferenceDetailsArray
        )
        preferenceDetails.put(0, jsonObjectValues)
        // Any newly opted-in number must pass validation first; the phone observer in setObservers
        // continues the flow from there.
        if (mobListValidation.size > 0) {
            hitAPiForMobValidation()
        } else {
            // Fewer checked phones than at load means the user is opting out of texts, which asks
            // for confirmation before sending. Example: 2 checked at load and 1 now gives newCount
            // 1 < oldCount 2, so the opt-out dialog appears.
            val oldCount = textPreferenceItemsOrigional.count { it.checked }
            val newCount = textPreferenceItems.count { it.checked }
            if (newCount < oldCount) {
                showTCPAOptOutConfirmation()
            } else {
                // The e-bill analytics event is logged only on this direct path, not after phone
                // validation or the TCPA dialogs.
                if ("PREF_E_BILLING_PAYMENT" == moduleId) {
                    SCMAnalyticsUtils.logR2Event(
                        "BILL_PRGM_EBILL",
                        "Notification Preferences E-Bill"
                    )
                }
                hitApiToUpdatePref()
            }
        }
    }

    /**
     * Validates only the head of the queue; the phone observer removes it on success and calls
     * this again, so numbers are checked strictly one after another.
     */
    private fun hitAPiForMobValidation() {
        if (mobListValidation.size > 0) {
            showLoader()
            outageViewModel.checkValidPhoneNumber(mobListValidation[0])
        }
    }

    /**
     * True only when a payload was built and it has neither communication entries nor a threshold;
     * before any Save the array is empty and this returns false.
     */
    private fun isPreferenceEmpty(): Boolean {
        return if (preferenceDetails.length() > 0) {
            val jsonObject = preferenceDetails.getJSONObject(0)
            val array =
                jsonObject.getJSONArray("preferenceCommunicationDetails")
            array.length() == 0 && jsonObject.optString("thresholdValue")
                .clean().isEmptyString()
        } else {
            false
        }

    }

    /**
     * Shows a prompt instead of sending an update that changes nothing; otherwise submits with the
     * default service account number (empty if there is none), the logged-in BP number and "1".
     */
    private fun hitApiToUpdatePref() {
        if (isPreferenceEmpty()) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.please_update_your_preference),
                requireActivity()
            )
        } else {
            showLoader()
            // The e-bill preference type is sent only while no email was listed for the e-bill
            // module at load; after that an empty type goes out.
            viewModel.updatePreferenceDE(
                preferenceDetails, Utility.getDefaultServiceAddress()?.serviceAccountNumber
                    ?: "",
                SharedUser.getLoggedInBPNumber(),
                "1",
                if (!ebillAlreadyEnrolled) Utility.EBILPreferenceType.MPREF_PREFERENCE.value else ""
            )
        }
    }

    /**
     * Builds the working and snapshot lists from the server category. After rearrangeItems, each
     * server entry with an email goes to the email group, otherwise one with an SMS goes to the
     * text group, so an entry holding both counts only as email. allowedText then decides which
     * groups become rows, and a group with no server entries gets one placeholder row from the
     * login data.
     */
    private fun initPreferenceItemsDE() {
        emailPreferenceItems.clear()
        textPreferenceItems.clear()
        val emailPreferenceData = ArrayList<PreferenceData>(0)
        val textPreferenceItemData = ArrayList<PreferenceData>(0)
        // Runs before the split so the position checks below see the reordered list.
        rearrangeItems()
        // index is the position in the whole preferences list, not among emails, so the first-row
        // lock below applies only when an email entry sits at position 0.
        preferenceCategoryData?.preferences?.forEachIndexed { index, preferenceData ->
            if (preferenceData.email.isNonEmptyString()) {
                if (moduleId == "PREF_E_BILLING_PAYMENT") {
                    // Any stored email for the e-bill module marks the account as already
                    // enrolled.
                    ebillAlreadyEnrolled = true
                }
                // Owners and co-applicants also get the first email locked for the BILL_PRGM-TOU
                // category; everyone gets it locked for account alerts and past-due collections. A
                // null default address falls to the else branch.
                if (Utility.getDefaultServiceAddress()?.isOwner == true || Utility.getDefaultServiceAddress()?.isCoApplicant == true) {
                    if (index == 0 && categoryType == "BILL_PRGM-TOU") {
                        preferenceData.isEditable = false
                    } else if (index == 0 && (categoryType == "SYS_NOTIF-ACCNT_ALER" || categoryType == "BILL_PRGM-PDC")) {
                        preferenceData.isEditable = false
                    }
                } else {
                    if (index == 0 && (categoryType == "SYS_NOTIF-ACCNT_ALER" || categoryType == "BILL_PRGM-PDC")) {
                        preferenceData.isEditable = false
                    }
                }
                emailPreferenceData.add(preferenceData)
            } else if (preferenceData.sms.isNonEmptyString()) {
                textPreferenceItemData.add(preferenceData)
            }
        }
        when (allowedText) {
            "T" -> {
                addTextInList(textPreferenceItemData)
            }
            "E" -> {
                addEmailInList(emailPreferenceData)
            }
            "B" -> {
                addEmailInList(emailPreferenceData)
                addTextInList(textPreferenceItemData)
            }
        }
        // Evaluated regardless of allowedText; the flag later exempts the text list from
        // validation in onNextBtnAction.
        if (textPreferenceItemData.isEmpty() && SharedUser.loginData?.loginCustomData?.phoneNumber.isEmptyString()) {
            usersInitialPhoneNotFound = true
        }
        // Refresh once both lists are filled, since the adapters hold these same list objects.
        emailPreferenceAdapter.notifyDataSetChanged()
        textPreferenceAdapter.notifyDataSetChanged()
    }

    /**
     * Mirrors each server phone into a working row and an independent snapshot row; a status other
     * than 0 means checked. With no server phones it adds one placeholder from the login phone, or
     * an empty string, to both lists and leaves isServerPhoneNotEmpty false.
     */
    private fun addTextInList(textPreferenceItemData: ArrayList<PreferenceData>) {
        if (textPreferenceItemData.isNotEmpty()) {
            isServerPhoneNotEmpty = true
            for (data in textPreferenceItemData) {
                textPreferenceItems.add(
                    PreferenceItem(
                        type = 2,
                        title = getLabelText(R.string.ML_MobilePhoneNumber),
                        value = data.sms ?: "",
                        checked = data.smsStatus != 0,
                        serverStatus = data.smsStatus
                    )
                )
                textPreferenceItemsOrigional.add(
                    PreferenceItem(
                        type = 2,
                        title = getLabelText(R.string.ML_MobilePhoneNumber),
                        value = data.sms ?: "",
                        checked = data.smsStatus != 0,
                        serverStatus = data.smsStatus
                    )
                )
            }
        } else {
            textPreferenceItems.add(
                PreferenceItem(
                    type = 2,
                    title = getLabelText(R.string.ML_MobilePhoneNumber),
                    value = SharedUser.loginData?.loginCustomData?.phoneNumber ?: ""
                )
            )
            textPreferenceItemsOrigional.add(
                PreferenceItem(
                    type = 2,
                    title = getLabelText(R.string.ML_MobilePhoneNumber),
                    value = SharedUser.loginData?.loginCustomData?.phoneNumber ?: ""
                )
            )

        }
    }

    /**
     * Same as addTextInList for emails, except the working row also carries the isEditable flag
     * set in initPreferenceItemsDE; the snapshot row does not, and the diff and change checks read
     * only value and checked from snapshots.
     */
    private fun addEmailInList(emailPreferenceData: ArrayList<PreferenceData>) {
        if (emailPreferenceData.isNotEmpty()) {
            isServerEmailNotEmpty = true
            for (data in emailPreferenceData) {
                emailPreferenceItems.add(
                    PreferenceItem(
                        type = 1,
                        title = getLabelText(R.string.ML_EmailAddress),
                        value = data.email ?: "",
                        checked = data.emailStatus != 0,
                        serverStatus = data.emailStatus,
                        isEditable = data.isEditable
                    )
                )
                emailPreferenceItemsOrigional.add(
                    PreferenceItem(
                        type = 1,
                        title = getLabelText(R.string.ML_EmailAddress),
                        value = data.email ?: "",
                        checked = data.emailStatus != 0,
                        serverStatus = data.emailStatus
                    )
                )
            }
        } else {
            emailPreferenceItems.add(
                PreferenceItem(
                    type = 1,
                    title = getLabelText(R.string.ML_EmailAddress),
                    value = SharedUser.logInUser?.email ?: ""
                )
            )
            emailPreferenceItemsOrigional.add(
                PreferenceItem(
                    type = 1,
                    title = getLabelText(R.string.ML_EmailAddress),
                    value = SharedUser.logInUser?.email ?: ""
                )
            )
        }
    }

    // Builds a note naming the program together with all entered emails and phone numbers.
    private fun getC4cTicketNotesForNotification(): String {
        var emails = ""
        for (item in emailPreferenceItems) {
            emails = emails + item.value + ","
        }
        var phones = ""
        for (item in textPreferenceItems) {
            phones = phones + item.value + ","
        }
        val programId = when (moduleId) {
            "PREF_PLANNED_OUTAGE_NOTIFICATION" -> "OUTAGE-PLAN_OUTAG"
            "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> "SYS_NOTIF-ACCNT_ALER"
            "PREF_MONTHLY_USAGE_NOTIFICATION" -> "USAGE_PRGM-MNTH_KWH"
            "PREF_OUTAGE_NOTIFICATION" -> "Outage"
            "PREF_HIGH_USAGE_NOTIFICATION" -> "AMIDAILYUSAGE"
            "PREF_OUTAGE_ALERT_NOTIFICATION" -> "OUTAGE-ALERTS"
            "PREF_MARKETING_NOTIFICATION" -> "MKT_PRGM-ENGY_USE"
            "PREF_ENERGY_USE_NOTIFICATION" -> "MKT_PRGM-ENGY_USE"
            "PREF_REMINDER_BILLING_PAYMENT" -> "BILL_PRGM-PMNT_REM"
            "PREF_OFF_PEAK_BILLING_PAYMENT" -> "BILL_PRGM-TOU"
            "PREF_SERVICE_NOTIFICATION" -> "SERVICEORDER"
            "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> "SYS_NOTIF-AMA"
            "PREF_BILLING_PAYMENT" -> "BillingPayment"
            "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION" -> "USAGE_PRGM-\$ALERTS"
            "BILL_PRGM_PDC" -> "BILL_PRGM-PDC"
            "PREF_E_BILLING_PAYMENT" -> "BILL_PRGM-EBILL"
            "PREF_DAILY_USAGE_NOTIFICATION" -> "USAGE_PRGM-DAILY_KWH"
            else -> ""
        }
        return "New email and/or phone added for $programId $emails , $phones"
    }

    private fun initPreferenceItems() {
        emailPreferenceItems.clear()
        textPreferenceItems.clear()
        val emailPreferenceData = ArrayList<PreferenceData>(0)
        val textPreferenceItemData = ArrayList<PreferenceData>(0)

        preferenceCategoryData?.preferences?.forEach { preferenceData ->
            if (preferenceData.email.isNonEmptyString()) {
                emailPreferenceData.add(
                    preferenceData
                )
            } else if (preferenceData.sms.isNonEmptyString()) {
                textPreferenceItemData.add(
                    preferenceData
                )
            }
        }
        if (NotificationPreferenceUtil.isEmailNotificationAllowed(moduleId)) {
            if (emailPreferenceData.isEmpty()) {
                if (categoryType == "SERVICEORDER") {
                }
                emailPreferenceItems.add(
                    PreferenceItem(
                        type = 1,
                        title = getLabelText(R.string.ML_EmailAddress),
                        value = SharedUser.logInUser?.email ?: ""
                    )
                )
            } else {
                var defaultCheck = false
                emailPreferenceData.forEach {
                    defaultCheck = defaultCheck || it.emailStatus != 0
                    emailPreferenceItems.add(
                        PreferenceItem(
                            type = 1,
                            title = getLabelText(R.string.ML_EmailAddress),
                            value = it.email ?: "",
                            checked = it.emailStatus != 0,
                            serverStatus = it.emailStatus
                        )
                    )
                }

            }
        }
        if (NotificationPreferenceUtil.isTextNotificationAllowed(moduleId)) {
            if (textPreferenceItemData.isEmpty()) {
                if (categoryType == "SERVICEORDER") {
                }
                textPreferenceItems.add(
                    PreferenceItem(
                        type = 2,
                        title = getLabelText(R.string.ML_MobilePhoneNumber),
                        value = SharedUser.loginData?.loginCustomData?.phoneNumber ?: ""
                    )
                )
            } else {
                var defaultCheck = false
                textPreferenceItemData.forEach { data ->
                    defaultCheck = defaultCheck || data.smsStatus != 0
                    textPreferenceItems.add(
                        PreferenceItem(
                            type = 2,
                            title = getLabelText(R.string.ML_MobilePhoneNumber),
                            value = data.sms ?: "",
                            checked = data.smsStatus != 0,
                            serverStatus = data.smsStatus
                        )
                    )
                }
            }
        }

        emailPreferenceAdapter.notifyDataSetChanged()
        textPreferenceAdapter.notifyDataSetChanged()
    }

    // Moves the logged-in user's email entry to the top of the preference list.
    private fun rearrangeItems() {
        // Only account alerts and past-due collections reorder. The scan keeps the last index
        // whose email equals the login email exactly and swaps it with index 0 when that index is
        // above 0. Example: [b, a, c] with login a becomes [a, b, c]; a match at 0 or no match
        // leaves the order as is. The swap edits the list inside notificationPreference itself.
        if (categoryType == "SYS_NOTIF-ACCNT_ALER" || categoryType == "BILL_PRGM-PDC") {
            var defaultId = -1
            preferenceCategoryData?.preferences?.forEachIndexed { index, data ->
                if (data.email.equals(SharedUser.logInUser?.email)) {
                    defaultId = index
                }
            }
            if (defaultId > 0) {
                val localData = preferenceCategoryData?.preferences?.get(defaultId)
                val firstData = preferenceCategoryData?.preferences?.get(0)
                if (firstData != null) {
                    preferenceCategoryData?.preferences?.set(defaultId, firstData)
                }
                if (localData != null) {
                    preferenceCategoryData?.preferences?.set(0, localData)
                }
            }
        }
    }

    /**
     * Each adapter gets the same list instance this fragment mutates, its row type (1 email, 2
     * text) and the per-module limit from maxEmailAllowed or maxTextAllowed.
     */
    private fun initRecyclerView() {
        binding.rcvEmail?.layoutManager = LinearLayoutManager(context)
        binding.rcvEmail?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(R.dimen.margin_16dp).toInt()
            )
        )
        emailPreferenceAdapter = PreferenceItemAdapter(
            emailPreferenceItems,
            1,
            NotificationPreferenceUtil.maxEmailAllowed(
                moduleId
            )
        )
        emailPreferenceAdapter.callback = this
        binding.rcvEmail?.adapter = emailPreferenceAdapter
        binding.rcvText?.layoutManager = LinearLayoutManager(context)
        binding.rcvText?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(R.dimen.margin_16dp).toInt()
            )
        )
        textPreferenceAdapter = PreferenceItemAdapter(
            textPreferenceItems,
            2,
            NotificationPreferenceUtil.maxTextAllowed(moduleId)
        )
        textPreferenceAdapter.callback = this
        binding.rcvText?.adapter = textPreferenceAdapter
    }

    /**
     * Push switch visibility follows NotificationPreferenceUtil; the email and text sections
     * follow allowedText, so a null value hides both.
     */
    private fun handleAllowedSections() {
        if (NotificationPreferenceUtil.isPushNotificationAllowed(moduleId)) {
            binding.switchPushNotification?.makeVisible()
        } else {
            binding.switchPushNotification?.makeGone()
        }
        binding.llTextPreference?.visibility = if (allowedText == "B" || allowedText == "T") {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.llEmailPreference?.visibility = if (allowedText == "B" || allowedText == "E") {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Usage modules show the threshold field and must pass its validation before Save.
     */
    private fun isUsageNP(): Boolean {
        return moduleId == "PREF_HIGH_USAGE_NOTIFICATION" ||
                moduleId == "PREF_MONTHLY_USAGE_NOTIFICATION" ||
                moduleId == "PREF_DAILY_USAGE_NOTIFICATION" || moduleId == "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION"
    }

    /**
     * Picks the explanatory text per module. For the monthly, dollar and daily usage modules a
     * template has {THRESH_HOLD_VALUE} replaced with the argument threshold parsed to an integer,
     * so "75" shows as 75; the high-usage module gets plain text and unknown modules get the
     * common message.
     */
    private fun setTextToWidgets() {
        binding.tvPreferenceCaution?.text = when (moduleId) {

            "PREF_PLANNED_OUTAGE_NOTIFICATION" -> {
                getLabelText(R.string.ML_Receive_notifications_when_her_)
            }
            "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> {
                getLabelText(R.string.ML_Receive_notifications_about_ch_)
            }
            "PREF_MONTHLY_USAGE_NOTIFICATION" -> {
                getLabelText(R.string.ML_Receive_notifications_when_your_monthly) + "\n\n" + getLabelText(
                    R.string.monthly_alert
                ).clean().replace(
                    "{THRESH_HOLD_VALUE}",
                    thresholdValueUI.parseInt().toString()
                )
            }
            "PREF_OUTAGE_NOTIFICATION" -> {
                getLabelText(R.string.ML_CautionOutagePreference)
            }
            "PREF_HIGH_USAGE_NOTIFICATION" -> {
                getLabelText(R.string.ML_CautionHighUsage)
            }
            "PREF_OUTAGE_ALERT_NOTIFICATION" -> {
                getLabelText(R.string.ML_Notifications_around_outage_co)
            }
            "PREF_MARKETING_NOTIFICATION" -> {
                getLabelText(R.string.ML_CautionMarketing)
            }
            "PREF_ENERGY_USE_NOTIFICATION" -> {
                getLabelText(R.string.ML_Receive_communications_about_prog)
            }
            "PREF_REMINDER_BILLING_PAYMENT" -> {
                getLabelText(R.string.ML_Receive_reminders_prior_)
            }
            "PREF_OFF_PEAK_BILLING_PAYMENT" -> {
                getLabelText(R.string.ML_Receive_alerts_about_energy_savings_tips_)
            }
            "PREF_SERVICE_NOTIFICATION" -> {
                getLabelText(R.string.ML_CautionService)
            }

            "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> {
                getLabelText(R.string.ML_About_My_Account_Details)
            }
            "PREF_BILLING_PAYMENT" -> {
                getLabelText(R.string.ML_CautionBillPayPreference)
            }
            "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION" -> {
                getLabelText(R.string.ML_Receive_notifications_when_) + "\n\n" + getLabelText(
                    R.string.monthly_alert_dollar
                ).replace(
                    "{THRESH_HOLD_VALUE}",
                    thresholdValueUI.parseInt().toString()
                )

            }
            "BILL_PRGM_PDC" -> {
                getLabelText(R.string.pdc_sub_title)

            }
            "PREF_E_BILLING_PAYMENT" -> {
                getLabelText(R.string.ML_E_Bill_Details_NP_message)
            }
            "PREF_DAILY_USAGE_NOTIFICATION" -> {
                getLabelText(R.string.ML_Receive_notifications_when_your_da_) + "\n\n" + getLabelText(
                    R.string.daily_alert
                ).replace(
                    "{THRESH_HOLD_VALUE}",
                    thresholdValueUI.parseInt().toString()
                )
            }
            else -> {
                getLabelText(R.string.ML_NP_Comman_Message)
            }
        }
        // Only usage modules reveal the alert label and threshold field; the dollar module gets
        // its own label.
        if (isUsageNP()) {
            binding.tvPreferenceAlert.makeVisible()
            binding.eltHighUsageAlertValue.makeVisible()
            binding.tvPreferenceAlert.text =
                getLabelText(
                    if (moduleId == "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION") R.string.monthly_radio_dollar
                    else R.string.ML_AlertPreference
                )
        }
        binding.tvPreferenceSubCaution?.text = ""
        if ("".isNonEmptyString()) {
            binding.tvPreferenceSubCaution?.makeVisible()
        } else {
            binding.tvPreferenceSubCaution?.makeGone()
        }
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_Save)
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_CANCEL)
    }

    /**
     * For usage modules Save first validates the threshold field; on failure only the first error
     * is shown because the loop breaks after one, and onNextBtnAction runs only on success.
     */
    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener {
            if (isUsageNP()) {
                Validator.with(requireContext())
                    .setListener(object : ValidationListener {
                        override fun onValidationSuccess() {
                            onNextBtnAction()
                        }

                        override fun onValidationFailure(views: ArrayList<ValidationError>) {
                            for (viewError in views) {
                                viewError.showError()
                                break
                            }
                        }
                    }).validate(icvHighUsageAlertValue.getValidation())
            } else {
                onNextBtnAction()
            }
        }
        // Cancel leaves the screen without building a payload.
        binding.bottomCTA.btnCancel?.setOnClickListener { goBack() }
    }

    /**
     * Reads the arguments in a fixed order: the module id first, since categoryType is derived
     * from it, then the argument threshold, which a non-empty matching server threshold overrides.
     * Module ids not listed map to MARKETINGCOMMUNICATION.
     */
    private fun initArguments() {
        // getString with a default keeps the current moduleId when the key is missing.
        arguments?.getString(EXTRA_MODULE_ID, moduleId)?.let {
            moduleId = it
        }
        notificationPreference =
            arguments?.getParcelable(EXTRA_PREFERENCE_DATA)
        allowedText = arguments?.getString(EXTRA_PREFERENCE_ALLOW_TEXT)
        thresholdValue = arguments?.getString(EXTRA_THRESHHOLDVALUE)
        thresholdValueUI = arguments?.getString(EXTRA_THRESHHOLDVALUE)

        categoryType =
            when (moduleId) {
                "PREF_PLANNED_OUTAGE_NOTIFICATION" -> {
                    "OUTAGE-PLAN_OUTAG"
                }
                "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> {
                    "SYS_NOTIF-ACCNT_ALER"
                }
                "PREF_MONTHLY_USAGE_NOTIFICATION" -> {
                    "USAGE_PRGM-MNTH_KWH"
                }
                "PREF_OUTAGE_NOTIFICATION" -> {
                    "Outage"
                }
                "PREF_HIGH_USAGE_NOTIFICATION" -> {
                    "AMIDAILYUSAGE"
                }
                "PREF_OUTAGE_ALERT_NOTIFICATION" -> {
                    "OUTAGE-ALERTS"
                }
                "PREF_MARKETING_NOTIFICATION" -> {
                    "MKT_PRGM-ENGY_USE"
                }
                "PREF_ENERGY_USE_NOTIFICATION" -> {
                    "MKT_PRGM-ENGY_USE"
                }
                "PREF_REMINDER_BILLING_PAYMENT" -> {
                    "BILL_PRGM-PMNT_REM"
                }
                "PREF_OFF_PEAK_BILLING_PAYMENT" -> {
                    "BILL_PRGM-TOU"
                }
                "PREF_SERVICE_NOTIFICATION" -> {
                    "SERVICEORDER"

                }
                "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> {
                    "SYS_NOTIF-AMA"
                }
                "PREF_BILLING_PAYMENT" -> {
                    "BillingPayment"
                }
                "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION" -> {
                    "USAGE_PRGM-\$ALERTS"
                }
                "BILL_PRGM_PDC" -> {
                    "BILL_PRGM-PDC"
                }
                "PREF_E_BILLING_PAYMENT" -> {
                    "BILL_PRGM-EBILL"
                }
                "PREF_DAILY_USAGE_NOTIFICATION" -> {
                    "USAGE_PRGM-DAILY_KWH"
                }
                else -> {
                    "MARKETINGCOMMUNICATION"
                }
            }

        // Threshold types are matched to categoryType ignoring case; this local val shadows the
        // field, hence this.thresholdValue below.
        val thresholdValue = notificationPreference?.thresholdList?.find {
            it.thresholdType.equals(
                categoryType,
                true
            )
        }?.thresholdValue
        // Both the stored and the new value take the server threshold, so an unchanged input
        // compares equal at Save.
        if (thresholdValue.isNonEmptyString()) {
            this.thresholdValue = thresholdValue
            thresholdValueNew = thresholdValue
        }
        // Exact, case-sensitive match; with no match both lists fall back to placeholder rows.
        preferenceCategoryData = notificationPreference?.preferencesCategoryData?.find {
            it.notificationType == categoryType
        }
    }

    /**
     * The outage module uses its own title; every other module takes its module label.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (moduleId == "PREF_OUTAGE_NOTIFICATION") {
            getCommonToolBar(
                Utility.getLabelText(R.string.ML_Outage_notifications_txt)
            ).setElevation()
        } else getCommonToolBar(
            SCMModuleUtils.getModuleLabel(moduleId)
        ).setElevation()
    }

    /**
     * Wires the three asynchronous results. Phone validation drives the mobListValidation queue: a
     * mobile number with more queued removes the head and validates the next; the last valid one
     * leads to the TCPA consent dialog when texts are allowed, otherwise straight to the update. A
     * non-mobile result stops the chain with an error dialog and the queue waits until the next
     * Save rebuilds it.
     */
    override fun setObservers() {
        outageViewModel.getIsPoneValid().observe(this) {
            hideLoader()
            if (it.isMobile) {
                if (mobListValidation.size == 1) {
                    if (NotificationPreferenceUtil.isTextNotificationAllowed(moduleId)) {
                        showTCPACompliance()
                    } else {
                        hitApiToUpdatePref()
                    }
                } else {
                    // Drop the number just confirmed, then validate the next one.
                    mobListValidation.removeAt(0)
                    hitAPiForMobValidation()
                }
            } else {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_NP_Invalid_Phone_Error_Message),
                    requireActivity()
                )
            }
        }
        viewModel.getUpdatePreferenceDataAsLiveData().observe(this) {
            onPreferenceUpdateResult(it)
        }
        // Only failures tagged UPDATE_PREFERENCE get a dialog here; other failures are logged and
        // the loader hidden.
        viewModel.errorObserver.observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            if (errorObserver.requestTag == "UPDATE_PREFERENCE") {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_PreferenceUpdateFailed),
                    requireActivity()
                )
            }
        }
        // Phone validation failures always show the server's message and end the validation chain.
        outageViewModel.errorObserver.observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            SCMAlertDialog.showDialog(
                errorObserver.message,
                requireActivity()
            )
        }
    }

    /**
     * Dashboard notifications are refreshed whether or not the update succeeded. On success the
     * dialog's button publishes PREFERENCE_UPDATED on the EventBus and then leaves this screen; a
     * false result shows nothing further here.
     */
    private fun onPreferenceUpdateResult(success: Boolean) {
        hideLoader()
        fetchDashboardNotifications()
        if (success) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_PreferenceUpdateSuccess),
                requireActivity(),
                null,
                false,
                null,
                View.OnClickListener {
                    EventBus.publish(EventBus.PREFERENCE_UPDATED)
                    goBack()
                }
            )
        }
    }

    private fun updatePreference() {
        val preference = notificationPreference?.copy()
            ?: NotificationPreferenceUtil.createEmptyNotificationPreference()
        preference.preferencesCategoryData.clear()
        val p = PreferenceCategoryData()
        p.notificationType = when (moduleId) {
            "PREF_PLANNED_OUTAGE_NOTIFICATION" -> {
                "OUTAGE-PLAN_OUTAG"
            }
            "PREF_SYSTEM_ACCOUNT_NOTIFICATION" -> {
                "SYS_NOTIF-ACCNT_ALER"
            }
            "PREF_MONTHLY_USAGE_NOTIFICATION" -> {
                "USAGE_PRGM-MNTH_KWH"
            }
            "PREF_OUTAGE_NOTIFICATION" -> {
                "Outage"
            }
            "PREF_OUTAGE_ALERT_NOTIFICATION" -> {
                "OUTAGE-ALERTS"
            }
            "PREF_ENERGY_USE_NOTIFICATION" -> {
                "MKT_PRGM-ENGY_USE"
            }
            "PREF_REMINDER_BILLING_PAYMENT" -> {
                "BILL_PRGM-PMNT_REM"
            }
            "PREF_OFF_PEAK_BILLING_PAYMENT" -> {
                "BILL_PRGM-TOU"
            }
            "PREF_SERVICE_NOTIFICATION" -> {
                "SERVICEORDER"

            }
            "PREF_ABOUT_MY_ACCOUNT_NOTIFICATION" -> {
                "SYS_NOTIF-AMA"
            }
            "PREF_BILLING_PAYMENT" -> {
                "BillingPayment"
            }
            "PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION" -> {
                "USAGE_PRGM-\$ALERTS"
            }
            "BILL_PRGM_PDC" -> {
                "BILL_PRGM-PDC"
            }
            "PREF_E_BILLING_PAYMENT" -> {
                "BILL_PRGM-EBILL"
            }
            "PREF_DAILY_USAGE_NOTIFICATION" -> {
                "USAGE_PRGM-DAILY_KWH"
            }

            else -> ""
        }
        binding.switchPushNotification?.isChecked
        with(p) {
            val listSize = emailPreferenceItems.size
            val phoneListSize = textPreferenceItems.size
            val maxListSize = maxOf(listSize, phoneListSize)
            for (i in 0 until maxListSize) {
                val preferenceData = PreferenceData()
                if (i < listSize) {
                    preferenceData.email = emailPreferenceItems[i].value
                    preferenceData.emailStatus =
                        if (emailPreferenceItems[i].checked) 1 else 0
                }
                if (i < phoneListSize) {
                    preferenceData.sms = unMaskText(
                        textPreferenceItems[i].value,
                        defaultPhoneFormatter
                    )
                    preferenceData.smsStatus =
                        if (textPreferenceItems[i].checked) 1 else 0
                }
                preferences.add(preferenceData)
            }
        }
        preference.preferencesCategoryData.add(p)
        preference.timestamp = SCMDateUtils.getCurrentServerTimeString()
        preference.updatedBy = SharedUser.logInUser?.email ?: "Android"
        var thresholdValue =
            icvHighUsageAlertValue.text.toString().trim()
                .toString()
        if (thresholdValue.isNotEmpty()) {
            preference.highUsageAlert = thresholdValue.toDouble()
        }
        showLoader()
        viewModel.updatePreference(preference)
    }

    /**
     * Reached only after every queued number proved to be mobile. With any checked phone the
     * opt-in consent is asked, where Accept submits and Decline does nothing and keeps the user
     * here; with none checked it asks for opt-out consent instead.
     */
    private fun showTCPACompliance() {
        val tncMsg = getLabelText(R.string.ML_TCPAComplianceTnC)
        val hasOptIn = textPreferenceItems.any {
            it.checked
        }
        if (hasOptIn) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_TCPAComplianceOptIn), requireActivity(), tncMsg, false,
                getLabelText(R.string.ML_Accept),
                {
                    hitApiToUpdatePref()
                }, getLabelText(R.string.ML_Decline),
                { }
            )
        } else
            showTCPAOptOutConfirmation()
    }


    /**
     * Shared opt-out prompt for the validation path and for the direct path when fewer phones stay
     * checked; only Accept submits.
     */
    private fun showTCPAOptOutConfirmation() {
        val tncMsg = getLabelText(R.string.ML_TCPAComplianceTnC)
        SCMAlertDialog.showDialog(
            getLabelText(R.string.ML_TCPAComplianceOptOut), requireActivity(), tncMsg, false,
            getLabelText(R.string.ML_Accept), { hitApiToUpdatePref() }, getLabelText(R.string.ML_Decline),
            { }
        )
    }

    /**
     * Argument keys are namespaced strings; getBundleArguments and newInstance write them and
     * initArguments reads them.
     */
    companion object {
        const val TAG_NAME = "NotificationPreffDetailFragment"
        private const val EXTRA_MODULE_ID = "com.pelnelio.scm.MODULE_ID"
        private const val EXTRA_PREFERENCE_DATA = "com.pelnelio.scm.PREFERENCE_DATA"
        private const val EXTRA_PREFERENCE_ALLOW_TEXT = "com.pelnelio.scm.PREFERENCE_ALLOW_TEXT"
        private const val EXTRA_THRESHHOLDVALUE = "com.pelnelio.scm.THRESHHOLDVALUE"

        /**
         * Writes nothing when notificationPreference is null, so the screen then has no
         * allowedText and both sections stay hidden; a null threshold is stored as an empty
         * string.
         */
        fun getBundleArguments(
            notificationPreference: NotificationPreference?,
            allowedText: String?,
            thresholdValue: String? = ""
        ): Bundle {
            val bundle = Bundle()
            if (notificationPreference != null) {
                bundle.putString(
                    EXTRA_PREFERENCE_ALLOW_TEXT,
                    allowedText
                )
                bundle.putParcelable(
                    EXTRA_PREFERENCE_DATA,
                    notificationPreference
                )
                bundle.putString(EXTRA_THRESHHOLDVALUE, thresholdValue ?: "")
            }
            return bundle
        }

        /**
         * Copies the caller's bundle and writes the module id last, so the parameter wins over any
         * module id already present.
         */
        fun newInstance(moduleId: String, arguments: Bundle?): NotificationPreffDetailFragment {
            val fragment = NotificationPreffDetailFragment()
            val bundle = Bundle()
            if (arguments != null) {
                bundle.putAll(arguments)
            }
            bundle.putString(EXTRA_MODULE_ID, moduleId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
