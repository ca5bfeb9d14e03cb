/*
 * Holds the billing state for the current account and the shared helpers that build billing input
 * fields and fill balance views. The accountStatus list is the central store. Many of the queries
 * scan it for the first entry with a given fieldName and compare that entry's fieldValue to a code
 * such as "X", "E" or "Y". The auto pay flags live in separate fields, and the accountStatus
 * setter resets them. The two bind functions combine a BillSummary with those flags and with
 * permission checks to set text and visibility on views the caller supplies, any of which may be
 * null. The other helpers format dates, build installment strings and failure messages, and hold
 * the shared history caches and a list of income source options.
 */
package com.pelnelio.scm.module.billing.model

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.success.model.ReviewItem
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object BillingUtils {

    /**
     * Number of days that getFuturePaymentDate adds to the current date and time.
     */
    const val FUTURE_PAYMENT_DAYS = 30
    const val DUE_DATE_DAYS = 30
    /**
     * Remote Config key read by isPaymentSecurityEnabled; Firebase returns false for a boolean key
     * that has no fetched or default value.
     */
    const val KEY_IS_PAYMENT_SECURITY_ENABLED = "IS_PAYMENT_SECURITY_ENABLED"
    /**
     * Assigning a new list clears both auto pay flags and publishes event ACCOUNT_STATUS_CHANGED. Call
     * setAPPEligibility and setAppEnrolledStatus after assigning accountStatus, or the values they
     * set are wiped. Mutating the current list in place does not run this setter.
     */
    var accountStatus: ArrayList<AccountStatus> = arrayListOf()
        set(value) {
            field = value
            eligibilityForAPP = false
            enrolledInAPP = false
            // notifies subscribers of the account status change
            EventBus.publish(EventBus.ACCOUNT_STATUS_CHANGED)
        }
    /**
     * Set only through setReAuthStatusEligibility and read only by bindCurrentBalanceDE, where
     * true relabels the auto pay button; unlike the two auto pay flags, it keeps its value when a
     * new accountStatus list is assigned.
     */
    private var reAuthStatus: Boolean = false
    /**
     * Backs isEligibleForAutoPay and the enabled state of the auto pay option view in
     * bindCurrentBalanceDE; it stays false after each accountStatus assignment until
     * setAPPEligibility runs.
     */
    private var eligibilityForAPP: Boolean = false
    /**
     * Backs both isAPPEnrolled and isEnrolledInAutoPay, so the two always return the same answer.
     */
    private var enrolledInAPP: Boolean = false
    /**
     * Fallback lower payment limit used when accountStatus has no PymtEligible_Min_Amt entry; the
     * maximum below plays the same role for PymtEligible_Max_Amt.
     */
    private val minimumAllowedAmount = 10.0
    private val maximumAllowedAmount: Double = 1000.0
    const val ALLOWED_PREVIOUS_MONTHS = 36
    const val ALLOWED_PREVIOUS_MONTHS_FOR_ACTIVITY = 23

    /**
     * ConcurrentHashMap lets separate threads call get and put without extra locking; nothing in
     * this object adds to or clears either cache.
     */
    val billingHistoryCache: ConcurrentHashMap<String, ArrayList<BillingHistory>> = ConcurrentHashMap()
    val paymentHistoryCache: ConcurrentHashMap<String, ArrayList<PaymentHistory>> = ConcurrentHashMap()

    /**
     * Each initBilling builder wraps the given view in a new ItemContentView and chains hint,
     * input type, length filter and validation rules; the returned object is not stored here, so
     * the caller owns it. State takes a two-character filter and a not-empty rule.
     */
    fun initBillingState(activity: Activity, view: View): ItemContentView {
        return ItemContentView(activity, view).setHint(Utility.getLabelText(R.string.ML_State))
            .setInputType(12).addMaxLengthFilter(2).addValidationRule(
                NotEmptyRule(Utility.getLabelText(R.string.enter_state))
            )
    }

    /**
     * Address field: 50-character filter and a not-empty rule that uses the enter-address label as
     * its message.
     */
    fun initBillingAddress(activity: Activity, view: View): ItemContentView {
        return ItemContentView(activity, view).setHint(Utility.getLabelText(R.string.address))
            .setInputType(10).addMaxLengthFilter(50).addValidationRule(
                NotEmptyRule(Utility.getLabelText(R.string.enter_address))
            )
    }

    /**
     * Zip sets no hint. The filter and the LengthRule both use getDefaultZipMaxLength(), and
     * LengthRule receives that same value for both of its length arguments.
     */
    fun initBillingZip(activity: Activity, view: View): ItemContentView {
        return ItemContentView(activity, view).setInputType(3)
            .addMaxLengthFilter(Utility.getDefaultZipMaxLength()).addValidationRule(
                NotEmptyRule(Utility.getLabelText(R.string.ML_EmptyBillingZipCode))
            ).addValidationRule(
                LengthRule(
                    Utility.getDefaultZipMaxLength(), Utility.getDefaultZipMaxLength(),
                    Utility.getLabelText(R.string.ML_InvalidBillingZipCode)
                )
            )
    }

    /**
     * City: 20-character filter plus a not-empty rule; here the rule is chained before the filter.
     */
    fun initBillingCity(activity: Activity, view: View): ItemContentView {
        return ItemContentView(activity, view).setHint(Utility.getLabelText(R.string.ML_City))
            .setInputType(12).addValidationRule(
                NotEmptyRule(Utility.getLabelText(R.string.enter_city))
            ).addMaxLengthFilter(20)

    }

    fun initBillingFirstName(activity: Activity, view: View): ItemContentView {
        return ItemContentView(activity, view).setHint(Utility.getLabelText(R.string.ML_FirstName))
            .addMaxLengthFilter(20).setInputType(10)
            .addValidationRule(
                NotEmptyRule(Utility.getLabelText(R.string.ML_EmptyFirstName))
            )
    }

    fun initBillingLastName(activity: Activity, view: View): ItemContentView {
        return ItemContentView(activity, view).setHint(Utility.getLabelText(R.string.ML_LastName))
            .setInputType(10).addMaxLengthFilter(20)
            .addValidationRule(
                NotEmptyRule(Utility.getLabelText(R.string.ML_EmptyLastName))
            )
    }
    /**
     * Search field with no validation rule; the hint is a literal passed through getLabelText, and
     * the end arrow icon is drawn small in the secondary text color of the view's context.
     */
    fun initBillingGoogleSearchAddress(activity: Activity, view: View): ItemContentView {
        return ItemContentView(activity, view).setHint(Utility.getLabelText("Search Address"))
            .setEndIconSCMFont(
                Utility.getResourceString(R.string.scm_arrow_right),
                iconColor = ColorUtils.getSecondaryTextColor(view.context),
                iconSize = FontIconDrawable.ICON_SIZE_SMALL
            )
    }

    /**
     * Reads businessPartner from the first accountStatus entry, whatever its fieldName; when the
     * list is empty, the value handed to clean() is null.
     */
    fun getParentBPNUmber(): String {
        return accountStatus.firstOrNull()?.businessPartner.clean()
    }

    /**
     * Takes the first PymtEligible_Max_Amt entry and parses its fieldValue, with 1000.0 as the
     * fallback for parseDouble; a later duplicate entry is ignored.
     */
    fun getMaximumAllowedPaymentAmount(): Double {
        return accountStatus.firstOrNull {
            it.fieldName == "PymtEligible_Max_Amt"
        }?.fieldValue.parseDouble(maximumAllowedAmount)
    }

    /**
     * Same lookup for PymtEligible_Min_Amt, with 10.0 as the fallback for parseDouble.
     */
    fun getMinimumAllowedPaymentAmount(): Double {
        return accountStatus.firstOrNull {
            it.fieldName == "PymtEligible_Min_Amt"
        }?.fieldValue.parseDouble(minimumAllowedAmount)
    }

    /**
     * Exact string comparison against the parent BP taken from the first status entry.
     */
    fun isPrimaryBP(bpNumber: String): Boolean {
        return getParentBPNUmber() == bpNumber
    }

    /**
     * Prefers the parent BP over the given one. Example: parent "100" and bpNumber "200" return
     * "100"; an empty parent, or a parent equal to bpNumber, returns bpNumber unchanged.
     */
    fun checkAndGetParentBP(bpNumber: String): String {
        val parentBP = getParentBPNUmber()
        return if (parentBP.isNonEmptyString() && parentBP != bpNumber) {
            parentBP
        } else {
            bpNumber
        }
    }

    /**
     * Each enrollment check takes the first entry with its field name; a missing entry gives a
     * null value, which never equals the code, so the result is false. Paperless enrollment uses
     * "X".
     */
    fun isPaperlessEnrolled(): Boolean {
        val statusStr = accountStatus.firstOrNull {
            it.fieldName == "E_Bill"
        }?.fieldValue
        return "X" == statusStr
    }

    /**
     * LIRA enrollment uses "E" rather than "X", and so does the CARE check below.
     */
    fun isLiraEnrolled(): Boolean {
        val statusStr = accountStatus.firstOrNull {
            it.fieldName == "LIRA_Status"
        }?.fieldValue
        return "E" == statusStr
    }

    fun isInstallmentPlanEnrolled(): Boolean {
        val statusStr = accountStatus.firstOrNull {
            it.fieldName == "InstallmentPlan"
        }?.fieldValue

        return "X" == statusStr
    }

    fun isPaymentExtensionEnrolled(): Boolean {
        val statusStr = accountStatus.firstOrNull {
            it.fieldName == "PaymentExtn"
        }?.fieldValue

        return "X" == statusStr
    }

    fun isCareEnrolled(): Boolean {
        val statusStr = accountStatus.firstOrNull {
            it.fieldName == "CARE_Status"
        }?.fieldValue


        return "E" == statusStr
    }

    fun isEnergyShareEnrolled(): Boolean {
        val statusStr = accountStatus.firstOrNull {
            it.fieldName == "EnergyShare"
        }?.fieldValue

        return "X" == statusStr
    }

    /**
     * Always returns true and reads no account status or config.
     */
    fun isOnlinePaymentAllowed(): Boolean {
        return true
    }

    /**
     * An empty otherStatus, the default, falls back to the shared accountStatus, so a caller can
     * test another status list without replacing the shared one. Example: the default call reads
     * accountStatus, while passing a one-entry list with EPP = "X" returns true.
     */
    fun isEPPEnrolled(otherStatus: ArrayList<AccountStatus> = arrayListOf()): Boolean {
        val data = if (otherStatus.isEmpty()) {
            accountStatus
        } else {
            otherStatus
        }
        val statusStr = data.firstOrNull {
            it.fieldName == "EPP"
        }?.fieldValue

        return "X" == statusStr
    }

    /**
     * Scheduled payment eligibility uses "Y"; any other value, or no SCHPymtEligible entry, gives
     * false.
     */
    fun isEligibleForSchedulePayment(): Boolean {

        val statusStr = accountStatus.firstOrNull {
            it.fieldName == "SCHPymtEligible"
        }?.fieldValue

        return "Y" == statusStr
    }

    /**
     * Returns the cached eligibilityForAPP flag rather than scanning any status list.
     */
    fun isEligibleForAutoPay(otherStatus: ArrayList<AccountStatus> = arrayListOf()): Boolean {
        return eligibilityForAPP
    }

    /**
     * Uses the same list choice as isEPPEnrolled, where an empty otherStatus means accountStatus,
     * and returns true only when APP_UnEnroll_Eligibility is "Y".
     */
    fun isEligibleForAutoPayUnEnroll(otherStatus: ArrayList<AccountStatus> = arrayListOf()): Boolean {
        val data = if (otherStatus.isEmpty()) {
            accountStatus
        } else {
            otherStatus
        }
        val statusStr = data.firstOrNull {
            "APP_UnEnroll_Eligibility" == (it.fieldName)
        }?.fieldValue

        return "Y" == statusStr
    }


    /**
     * Returns enrolledInAPP, the same flag that isAPPEnrolled reads.
     */
    fun isEnrolledInAutoPay(otherStatus: ArrayList<AccountStatus> = arrayListOf()): Boolean {
        return enrolledInAPP
    }

    /**
     * Paperless eligibility uses "Y", while paperless enrollment in isPaperlessEnrolled uses "X".
     */
    fun isEligibleForPaperlessBilling(): Boolean {

        val statusStr = accountStatus.firstOrNull {
            it.fieldName == "Paperless_Eligibility"
        }?.fieldValue

        return "Y" == statusStr
    }
    /**
     * Reads the value from the FirebaseRemoteConfig singleton on every call, so it reflects
     * whatever config was last activated.
     */
    fun isPaymentSecurityEnabled(): Boolean {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val status = firebaseRemoteConfig.getBoolean(KEY_IS_PAYMENT_SECURITY_ENABLED)
        return status
    }

    /**
     * Fills the balance card for one bill. It first hides the rows, scheduled text, auto pay views
     * and message, then shows pieces again in a fixed order, so later steps override earlier ones.
     * A PIPP account rewrites the balance and message; the disconnection case rewrites the balance
     * and message and also fills the total, reconnect and shut-off texts. Every view may be null
     * and is skipped through safe calls.
     */
    fun bindCurrentBalanceDE(
        currentBillDetail: BillSummary,
        balanceView: TextView?,
        messageView: TextView?,
        paymentView: View?,
        autoPayOptionView: View?,
        autoPayButton: Button?,
        firstRowView: View?,
        secondRowView: View?,
        pendingTextView: TextView?,
        scheduledTextView: TextView?,
        showTotalBalance: Boolean,
        scheduledPayments: ArrayList<PaymentActivity>?,
        activity: PaymentActivity? = null,
        showNotice: Boolean = false,
        showDetails: Boolean = false,
        totalDueTextView: TextView?,
        reconnectTextView: TextView?,
        shutOffTextView: TextView?,
        pippTextView: TextView?,
        closeView: View?,
        lifecycleOwner: LifecycleOwner? = null,
    ) {
        // Reset step: these views stay hidden unless a later branch shows them, so a reused view
        // does not keep the visibility it had from an earlier bind.
        firstRowView?.makeGone()
        secondRowView?.makeGone()
        scheduledTextView?.makeGone()

        // Visibility of the pay entry point follows the Payments.MakePayment permission, whatever
        // the balance.
        if (Utility.hasAccess("Payments.MakePayment")) {
            paymentView?.makeVisible()
        } else {
            paymentView?.makeGone()
        }
        autoPayOptionView?.makeGone()

        autoPayButton?.makeGone()

        messageView?.makeGone()

        // The pending label is shown only when the pending amount is above zero. Example: a value
        // that parses to 25.5 gives the pending payments label followed by 25.5 formatted as
        // currency.
        if (currentBillDetail.extension.pendingPaymentAmount.parseDouble() > 0) {
            pendingTextView?.makeVisible()
            pendingTextView?.text =
                "${Utility.getLabelText(R.string.ML_Pending_Payments)} ${
                    CurrencyUtils.formatCurrency(currentBillDetail.extension.pendingPaymentAmount.parseDouble())
                }"
        } else {
            pendingTextView?.visibility = View.GONE
        }
        val remainingText = CurrencyUtils.formatCurrency(currentBillDetail.remainingBalance)
        // Only a default service address that exists and is not PIPP gets the remaining balance
        // here; a null address leaves balanceView untouched at this step, and a PIPP account sets
        // its balance further down.
        if (Utility.getDefaultServiceAddress()?.isPIPPAcct == false) {
            balanceView?.text = remainingText
        }

        // Example: one payment of 40 shows the autopay template with that amount and its MMddyyyy
        // date converted to MMM dd, yyyy. Payments of 40 and 60 show the generic sentence with the
        // formatted total of 100, because no single date applies. A total of zero or less hides
        // the text.
        if (!scheduledPayments.isNullOrEmpty()) {
            scheduledTextView?.makeUnderLine()
            scheduledTextView?.makeVisible()
            val scheduledTotalAmount = if (scheduledPayments.size == 1) {
                scheduledPayments[0].totalAmount
            } else {
                scheduledPayments.sumOf {
                    it.totalAmount
                }
            }
            val scheduledDate = if (scheduledPayments.size == 1) {
                scheduledPayments[0].scheduleDate
            } else {
                ""
            }
            if (scheduledTotalAmount > 0) {
                val scheduledText = if (scheduledDate.isNonEmptyString()) {
                    Utility.getLabelText(R.string.ML_You_Have_Scheduled_Autopay_Amount)
                        .replace("[AMOUNT]", CurrencyUtils.formatCurrency(scheduledTotalAmount))
                        .replace("[SCHEDULED_DATE]", SCMDateUtils.convertStringToGivenDateFormat(
                        scheduledDate,
                        "MMddyyyy",
                        "MMM dd, yyyy"
                    ))
                } else {
                    "You have [AMOUNT] in scheduled payments".replace(
                        "[AMOUNT]",
                        CurrencyUtils.formatCurrency(scheduledTotalAmount)
                    )
                }
                scheduledTextView?.text = scheduledText
            } else {
                scheduledTextView?.makeGone()
            }
        } else {
            scheduledTextView?.makeGone()
        }

        // The message is shown only for a positive remaining balance. Later branches set its text,
        // but only the disconnection branch forces it visible, and the bankruptcy branch hides it
        // again.
        if (currentBillDetail.remainingBalance > 0)
            messageView?.makeVisible()

        // An enrolled bill shows the auto pay button, relabeled to reauthorize when reAuthStatus
        // is true. Otherwise the option view is enabled from eligibilityForAPP and shown when
        // nothing is owed; with a positive balance it is shown only when showTotalBalance is
        // false.
        if (currentBillDetail.isAutoPayEnrolled) {
            autoPayButton?.makeVisible()
            if (reAuthStatus) {
                autoPayButton?.text =
                    Utility.getLabelText(R.string.ML_Reauthorize_Auto_Pay)
            }

        } else {
            autoPayOptionView?.isEnabled = eligibilityForAPP
            if (currentBillDetail.remainingBalance <= 0) {
                autoPayOptionView?.makeVisible()
            } else {
                balanceView?.makeVisible()
                if (!showTotalBalance) {
                    autoPayOptionView?.makeVisible()
                }
            }
        }

        // closeView stays hidden except in the disconnection branch, which also attaches a click
        // that opens an explanatory dialog.
        closeView?.makeGone()

        // The PIPP label is shown by default and hidden again only in the disconnection branch.
        pippTextView?.makeVisible()
        // A PIPP account replaces the balance with the PIPP balance. showTotalBalance picks the
        // total-balance or amount-due label, and whether pIPPDueDateStr (MM/dd/yyyy) has passed
        // picks the message template; both templates get [DUE_AMOUNT] and [DUE_DATE] filled in.
        if (Utility.getDefaultServiceAddress()?.isPIPPAcct == true) {
            balanceView?.text = CurrencyUtils.formatCurrency(currentBillDetail.extension.PIPPBalance)
            pippTextView?.text =
                if (showTotalBalance) Utility.getLabelText(R.string.Ml_Your_total_PIPP_balance)
                else Utility.getLabelText(R.string.Ml_Here_your_total_PIPP_due)
            val message = if (
                SCMDateUtils.isGivenDatePassed(
                    currentBillDetail.pIPPDueDateStr,
                    "MM/dd/yyyy"
                )
            ) {
                Utility.getLabelText(R.string.Ml_Your_PIPP_payment_of)
            } else {
                Utility.getLabelText(R.string.Ml_Pay_Amount_Fully_By_To_Receive)
            }
            messageView?.text = message.replace(
                "[DUE_AMOUNT]",
                CurrencyUtils.formatCurrency(currentBillDetail.extension.PIPPBalance)
            )
                .replace(
                    "[DUE_DATE]",
                    SCMDateUtils.convertStringToGivenDateFormat(
                        currentBillDetail.pIPPDueDateStr,
                        "MM/dd/yyyy",
                        "MMM dd, yyyy"
                    )
                )
        } else {
            // Applies to bills that are disconnected or about to be, with current charges above
            // zero; a null flag fails the == true test. Such a bill shows current charges as the
            // balance, the total due and reconnect amounts separately, and a due-by line.
            if ((currentBillDetail.isDisconnected == true || currentBillDetail.isGoingToDisconnect == true) && currentBillDetail.currentCharges > 0.0) {
                // The click casts the close view's context to Activity, so the view must carry an
                // Activity context or the cast throws ClassCastException.
                closeView?.setOnClickListener {
                    SCMAlertDialog.showDialog(
                        "This amount need to be paid immediately to get reconnected/stay connected",
                        closeView.context as Activity
                    )
                }
                closeView?.makeVisible()
                pippTextView?.makeGone()
                totalDueTextView?.text = Utility.getLabelText(R.string.ML_Total_Due_include)
                    .replace(
                        "[AMOUNT]",
                        CurrencyUtils.formatCurrency(currentBillDetail.remainingBalance)
                    )
                // A reconnect amount that parseDouble cannot read is replaced by the 0.0 fallback.
                reconnectTextView?.text =
                    CurrencyUtils.formatCurrency(currentBillDetail.extension.reconnectAmount.parseDouble(0.0))
                balanceView?.text = CurrencyUtils.formatCurrency(currentBillDetail.currentCharges)
                messageView?.makeVisible()
                messageView?.text = "Due by ${
                    SCMDateUtils.convertStringToGivenDateFormat(
                        currentBillDetail.billDueDateStr,
                        "MM-dd-yyyy",
                        "MM/dd/yyyy"
                    )
                }"
                // The shut-off date is converted from MM/dd/yyyy to the same pattern; an empty or
                // null date shows a fixed placeholder instead.
                val shutOffDate = currentBillDetail.extension.shutOffDate
                if (!shutOffDate.isNullOrEmpty()) {
                    shutOffTextView?.text = "Due by ${
                        SCMDateUtils.convertStringToGivenDateFormat(
                            shutOffDate,
                            "MM/dd/yyyy",
                            "MM/dd/yyyy"
                        )
                    }"
                } else {
                    shutOffTextView?.text = "Due Date Not Available"
                }

            } else {
                // A bankruptcy bill hides the message and gets no due-date text.
                if (currentBillDetail.isBankruptcy == true) {
                    messageView?.makeGone()
                } else {
                    if ((currentBillDetail.isDisconnected == true || currentBillDetail.isGoingToDisconnect == true) && currentBillDetail.currentCharges > 0.0) {
                        messageView?.text = Utility.getLabelText(R.string.ML_Disconnection_Home_Text).toString()
                            .replace("[AMOUNT]", remainingText)
                            .replace(
                                "[DISCONNECTION_AMOUNT]",
                                currentBillDetail.extension?.reconnectAmount.parseDouble().toString()
                            )
                            .replace(
                                "[DATE]",
                                SCMDateUtils.convertStringToGivenDateFormat(
                                    currentBillDetail.billDueDateStr,
                                    Utility.backendDateFormat,
                                    "MMM dd, yyyy"
                                )
                            )
                    } else {
                        // An empty due date, or one equal to the NA label, has no date to report,
                        // so only the next-payment label and the remaining amount are shown.
                        if (currentBillDetail.billDueDateStr.isEmptyString() || currentBillDetail.billDueDateStr == Utility.getLabelText(
                                R.string.ML_NA_
                            )
                        ) {
                            val text = "${Utility.getLabelText(R.string.ML_Your_Next_Payment)} $remainingText"
                            messageView?.text =
                               text
                        } else {
                            // A past due date (in the backend format) gets the overdue template;
                            // otherwise the count of remaining days fills the due template.
                            val scheduledText = if (currentBillDetail.billDueDateStr.isNonEmptyString()
                                && SCMDateUtils.isGivenDatePassed(
                                    currentBillDetail.billDueDateStr,
                                    Utility.backendDateFormat
                                )
                            ) {
                                Utility.getLabelText(R.string.ML_BillOverDue)
                                    .replace("[AMOUNT]", remainingText)
                                    .replace(
                                        "[DUE_DATE]",
                                        SCMDateUtils.convertStringToGivenDateFormat(
                                            currentBillDetail.billDueDateStr,
                                            Utility.backendDateFormat,
                                            "MMM dd, yyyy"
                                        )
                                    )
                            } else {
                                val remainingDays = SCMDateUtils.getRemainingDaysDE(
                                    currentBillDetail.billDueDateStr,
                                    Utility.backendDateFormat
                                )
                                // On the due day, [REMAINING_DAYS] becomes "(today)" and every
                                // occurrence of the lowercased Days label is removed. Example:
                                // with 5 days left the template reads 5; with 0 it reads (today).
                                if (remainingDays == 0)
                                    Utility.getLabelText(R.string.ML_BillDue)
                                        .replace("[AMOUNT]", remainingText)
                                        .replace("[REMAINING_DAYS]", "(today)")
                                        .replace(Utility.getLabelText(R.string.ML_Days).lowercase(Locale.ROOT),"")
                                        .replace(
                                            "[DUE_DATE]",
                                            SCMDateUtils.convertStringToGivenDateFormat(
                                                currentBillDetail.billDueDateStr,
                                                Utility.backendDateFormat,
                                                "MMM dd, yyyy"
                                            )
                                        )
                                else
                                    Utility.getLabelText(R.string.ML_BillDue)
                                        .replace("[AMOUNT]", remainingText)
                                        .replace(
                                            "[REMAINING_DAYS]",
                                            remainingDays.toString()
                                        )
                                        .replace(
                                            "[DUE_DATE]",
                                            SCMDateUtils.convertStringToGivenDateFormat(
                                                currentBillDetail.billDueDateStr,
                                                Utility.backendDateFormat,
                                                "MMM dd, yyyy"
                                            )
                                        )
                            }
                            messageView?.text = scheduledText
                        }
                    }
                }
            }
        }
    }
    /**
     * Fills the older balance card, choosing the outcome from a positive balance, the isAutoPay
     * card mode and whether a scheduled PaymentActivity was passed. With a positive balance and
     * either no activity or auto pay, the message covers auto pay timing or the due, overdue and
     * disconnection states. With an activity and no auto pay, it describes the scheduled payment
     * and shows scheduledView. With no balance owed it shows the no-payment text and hides the
     * action views.
     */
    fun bindCurrentBalance(
        currentBillDetail: BillSummary,
        balanceView: TextView?,
        messageView: TextView?,
        contentView: View?,
        extraView: View?,
        editAutoPayView: View?,
        scheduledView: View?,
        autoPayView: View?,
        pendingView: TextView?,
        activity: PaymentActivity? = null,
        hasMultipleScheduled: Boolean = false,
        isAutoPay: Boolean = false
    ) {
        // Outside the auto pay card, autoPayView is hidden only for eligible accounts; for
        // ineligible ones, its visibility stays as the caller set it.
        if (isAutoPay) {
            autoPayView?.makeVisible()
        } else if (isEligibleForAutoPay()) {
            autoPayView?.makeGone()
        }

        // The edit view is left alone here when auto pay eligibility and the EditAutoPayOfOwner
        // permission both hold, and hidden otherwise; the auto pay branch below may show or hide
        // it again.
        if (isEligibleForAutoPay() && Utility.hasAccess("Billing.AutoPayments.EditAutoPayOfOwner")) {

        } else {
            editAutoPayView?.makeGone()
        }
        // scheduledView starts hidden and is shown only for a scheduled payment without auto pay.
        scheduledView?.makeGone()
        contentView?.makeVisible()
        val remainingText = CurrencyUtils.formatCurrency(currentBillDetail.remainingBalance)
        balanceView?.text = remainingText
        // Unlike in bindCurrentBalanceDE, pendingView is never made visible here, only hidden when
        // the amount is not positive, so the caller decides its initial visibility.
        if (currentBillDetail.extension.pendingPaymentAmount.parseDouble() > 0) {
            pendingView?.text =
                "${Utility.getLabelText(R.string.ML_Pending_Payments)} ${
                    CurrencyUtils.formatCurrency(currentBillDetail.extension.pendingPaymentAmount.parseDouble())
                }"
        } else {
            pendingView?.visibility = View.GONE
        }
        if (currentBillDetail.remainingBalance > 0) {
            // When this condition is false, activity is known to be non-null, which lets Kotlin
            // smart-cast it in the else branch below.
            if (activity == null || isAutoPay) {
                if (isAutoPay) {
                    val billDueDate = currentBillDetail.billDueDateStr
                    if (Utility.hasAccess("Billing.AutoPayments.EditAutoPayOfOwner")){
                        editAutoPayView?.makeVisible()
                    }

                    // The due date is parsed with MM-dd-yyyy. Once it has passed, auto pay waits
                    // for the next bill, so the message says so and the edit view is hidden.
                    if (SCMDateUtils.isGivenDatePassed(billDueDate, "MM-dd-yyyy")) {
                        messageView?.text =
                            "You are enrolled in Automatic Payment Plan (APP), your next payment is scheduled on your next bill date."
                        editAutoPayView?.makeGone()
                    } else {
                        // Without a scheduled payment, the message gives only the auto pay date.
                        // With one payment it gives the auto pay date as MM/dd plus the scheduled
                        // amount and date; with several, it gives only the auto pay date.
                        if (activity == null) {
                            messageView?.text =
                                Utility.getLabelText(R.string.ML_BillAutoPayScheduled)
                                    .replace("[SCHEDULED_DATE]",
                                        SCMDateUtils.convertToFullUserFriendlyDateString(
                                            billDueDate,
                                            "MM-dd-yyyy"
                                        )
                                    )
                        } else {
                            if (!hasMultipleScheduled) {
                                messageView?.text =
                                    Utility.getLabelText(R.string.ML_BillAutoPayWithScheduledPayment)
                                        .replace(
                                            "[AUTOPAY_SCHEDLED_DATE]",
                                            SCMDateUtils.convertStringToGivenDateFormat(
                                                billDueDate,
                                                Utility.backendDateFormat,
                                                "MM/dd"
                                            )
                                        )
                                        .replace(
                                            "[SCHEDULED_AMOUNT]",
                                            CurrencyUtils.formatCurrency(activity.totalPayableAmount)
                                        )
                                        .replace(
                                            "[SCHEDULED_DATE]",
                                            SCMDateUtils.convertStringToGivenDateFormat(
                                                activity.transactionDate,
                                                Utility.backendDateFormat,
                                                Utility.userFriendlyDateFormat
                                            )
                                        )
                            } else {
                                messageView?.text =
                                    Utility.getLabelText(R.string.ML_BillAutoPayWithMultiScheduledPayment)
                                        .replace(
                                            "[AUTOPAY_SCHEDLED_DATE]",
                                            SCMDateUtils.convertStringToGivenDateFormat(
                                                billDueDate,
                                                Utility.backendDateFormat,
                                                "MM/dd"
                                            )
                                        )
                            }
                        }
                    }
                } else {
                    // After the due date, a disconnection status of false shows the overdue text;
                    // true or null shows the immediate disconnection text.
                    if (currentBillDetail.isDueDateCrossed == true) {
                        if (currentBillDetail.getDisconnectionStatus() == false){
                            messageView?.text =
                                Utility.getLabelText(R.string.ML_BillOverDue)
                                    .replace("[AMOUNT]", remainingText)
                                    .replace(
                                        "[DUE_DATE]",
                                        SCMDateUtils.convertStringToGivenDateFormat(
                                            currentBillDetail.billDueDateStr,
                                            Utility.backendDateFormat,
                                            Utility.userFriendlyDateFormat
                                        )
                                    )
                        } else{
                            messageView?.text =
                                Utility.getLabelText(R.string.ML_Immediate_Disconnection)
                                    .replace("[AMOUNT]", remainingText)
                        }

                    } else {
                        // Before the due date, the remaining days pick the text: 1 gives due
                        // tomorrow, 0 gives due today, and any other value fills the due template
                        // with the count and the date. A true or null disconnection status shows
                        // the pending disconnection text with disconnectionDate instead.
                        if (currentBillDetail.getDisconnectionStatus() == false){
                            val remainingDays = SCMDateUtils.getRemainingDaysDE(
                                currentBillDetail.billDueDateStr,
                                Utility.backendDateFormat
                            )
                            when (remainingDays) {
                                1 -> {
                                    messageView?.text =
                                        Utility.getLabelText(R.string.ML_BillDueTomorrow)
                                }
                                0 -> {
                                    messageView?.text =
                                        Utility.getLabelText(R.string.ML_BillDueToday)
                                }
                                else -> {
                                    messageView?.text =
                                        Utility.getLabelText(R.string.ML_BillDue)
                                            .replace("[AMOUNT]", remainingText)
                                            .replace(
                                                "[REMAINING_DAYS]",
                                                remainingDays.toString()
                                            )
                                            .replace(
                                                "[DUE_DATE]",
                                                SCMDateUtils.convertStringToGivenDateFormat(
                                                    currentBillDetail.billDueDateStr,
                                                    Utility.backendDateFormat,
                                                    "MMM dd, yyyy"
                                                )
                                            )
                                }
                            }
                        } else{
                            messageView?.text =
                                Utility.getLabelText(R.string.ML_Pending_Disconnection)
                                    .replace("[AMOUNT]", remainingText)
                                    .replace(
                                        "[DISCONNECTION_DATE]",
                                        SCMDateUtils.convertStringToGivenDateFormat(
                                            currentBillDetail.disconnectionDate,
                                            Utility.backendDateFormat,
                                            Utility.userFriendlyDateFormat
                                        )
                                    )
                        }

                    }
                }

            } else {
                // With several scheduled payments, a fixed sentence is shown; otherwise the
                // template takes the amount and transactionDate of the single activity.
                if (hasMultipleScheduled) {
                    messageView?.text = "Your have multiple scheduled payments"
                } else {
                    val scheduledAmount = CurrencyUtils.formatCurrency(activity.totalPayableAmount)
                    messageView?.text = Utility.getLabelText(R.string.ML_BillScheduled)
                        .replace(
                            "[AMOUNT]",
                            scheduledAmount
                        )
                        .replace(
                            "[SCHEDULED_DATE]",
                            SCMDateUtils.convertStringToGivenDateFormat(
                                activity.transactionDate,
                                Utility.backendDateFormat,
                                Utility.userFriendlyDateFormat
                            )
                        )
                }
                scheduledView?.makeVisible()
            }
        } else {
            if (currentBillDetail.remainingBalance <= 0) {
                // Reached when remainingBalance is zero or negative: shows no payment required and
                // hides the scheduled, edit and auto pay views.
                messageView?.text = Utility.getLabelText(R.string.ML_NoPaymentRequired)
                scheduledView?.makeGone()
                editAutoPayView?.makeGone()
                autoPayView?.makeGone()
            } else {
                messageView?.text = Utility.getLabelText(R.string.ML_BillCredit)
                scheduledView?.makeGone()
                editAutoPayView?.makeGone()
                autoPayView?.makeGone()
            }
        }
    }

    /**
     * Adds FUTURE_PAYMENT_DAYS to the current moment through Calendar, which keeps the time of day
     * and rolls over months and years; day 15 of a 31-day month becomes day 14 of the next month.
     */
    fun getFuturePaymentDate(): Date {
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, FUTURE_PAYMENT_DAYS)
        return c.time
    }

    /**
     * Produces yyyy-MM-dd, the same output as formatDateToServer2.
     */
    fun formatDateToServerDE(date: Date): String {
        return SCMDateUtils.convertDateToString(date, "yyyy-MM-dd")
    }

    /**
     * Month-first MM-dd-yyyy, the pattern bindCurrentBalance uses to parse billDueDateStr for the
     * auto pay check.
     */
    fun formatDateToServer(date: Date): String {
        return SCMDateUtils.convertDateToString(date, "MM-dd-yyyy")
    }

    fun formatDateToServer2(date: Date): String {
        return SCMDateUtils.convertDateToString(
            date,
            "yyyy-MM-dd"
        )
    }


    /**
     * Reads the same enrolledInAPP flag as isEnrolledInAutoPay.
     */
    fun isAPPEnrolled(): Boolean {
        return enrolledInAPP
    }

    /**
     * Feeds isEligibleForAutoPay, the enabled state of the auto pay option in
     * bindCurrentBalanceDE, and the auto pay view choices in bindCurrentBalance.
     */
    fun setAPPEligibility(eligibilityForAPP: Boolean) {
        this.eligibilityForAPP = eligibilityForAPP
    }

    /**
     * Feeds isAPPEnrolled and isEnrolledInAutoPay; bindCurrentBalanceDE uses
     * BillSummary.isAutoPayEnrolled rather than this flag.
     */
    fun setAppEnrolledStatus(status: Boolean) {
        enrolledInAPP = status
    }

    /**
     * Affects only the auto pay button label in bindCurrentBalanceDE.
     */
    fun setReAuthStatusEligibility(reAuthStatus: Boolean) {
        this.reAuthStatus = reAuthStatus
    }

    fun createInstallmentsList(installmentData: InstallmentData): ArrayList<String> {
        val installmentsList = ArrayList<String>(installmentData.installmentCount)
        if (installmentData.installmentCount > 0) {
            var i = 1
            while (i < installmentData.installmentCount) {
                installmentsList.add(
                    "Installment $i: ${
                        CurrencyUtils.formatCurrency(installmentData.amount)
                    }"
                )
                i++
            }
            // After the loop, i equals installmentCount, so this adds the final line.
            installmentsList.add(
                "Installment $i: ${
                    if (i == 1) {
                        CurrencyUtils.formatCurrency(installmentData.amount)
                    } else {
                        CurrencyUtils.formatCurrency(installmentData.lastAmount)
                    }
                }"
            )
        }
        return installmentsList
    }

    /**
     * Builds one review item per installment, each showing amount plus the current charges label;
     * count 3 gives three matching items, and count 0 gives an empty list.
     */
    fun createInstallmentReviewItems(installmentData: InstallmentData): ArrayList<ReviewItem> {
        val installmentsList = ArrayList<ReviewItem>(0)
        if (installmentData.installmentCount > 0) {
            var i = 1
            while (i <= installmentData.installmentCount) {
                installmentsList.add(
                    ReviewItem(SCMUIUtils.getString(R.string.scm_dollar),
                        "${Utility.getLabelText(
                            R.string.ML_Installment)} $i",
                        "${
                            CurrencyUtils.formatCurrency(installmentData.amount)
                        } + ${Utility.getLabelText(R.string.ML_Current_Charges)}")
                )
                i++
            }
        }
        return installmentsList
    }

    /**
     * Each option pairs a one-letter code with its label; the list is one shared mutable
     * ArrayList, so a change made through one reference is seen by every other holder.
     */
    val incomeSource: ArrayList<OptionItem> = arrayListOf<OptionItem>(
        OptionItemImpl("S", "Social Security/SSDI/SSI/SSP"),
        OptionItemImpl("P", "Pensions"),
        OptionItemImpl("I", "Interest/dividends from savings, stock, bonds, retirement, etc."),
        OptionItemImpl("W", "Wages or profit from self-employment"),
        OptionItemImpl("D", "Disability or Workers' Compensation payments"),
        OptionItemImpl("G", "Scholarships/Grants/aid used for living expenses"),
        OptionItemImpl("U", "Unemployment benefits"),
        OptionItemImpl("L", "Insurance or Legal settlements"),
        OptionItemImpl("O", "Cash and/or other income"),
        OptionItemImpl("C", "Spousal or child support"),
        OptionItemImpl("R", "Rental/Royalty income"),
        OptionItemImpl("T", "TANF")
    )

    /**
     * enroll chooses between the enroll-in and un-enroll-from wording; program is inserted as
     * given, and the phone number comes from a label resource.
     */
    fun liraCareEnrollUnEnrollFailedMessage(enroll: Boolean, program: String): String {
        var message = ""
        if (enroll) {
            message = "We're sorry. We are unable to enroll your account in $program. If you have questions please call Customer Solutions at ${
                Utility.getLabelText(
                    R.string.ML_DE_Phone_Number_
                )
            }."
        } else {
            message = "We're sorry. We are unable to un-enroll your account from $program. If you have questions please call Customer Solutions at ${
                Utility.getLabelText(
                    R.string.ML_DE_Phone_Number_
                )
            }."
        }
        return message
    }
}
