package com.pelnelio.scm.module.billing.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.databinding.FragmentLevelPayBinding
import com.pelnelio.scm.module.billing.viewmodel.LevelPayViewModel
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment

/**
 * The LevelPayFragment class is a fragment that represents the Level Pay screen in the application.
 * It extends the BaseFragment class.
 *
 * @constructor Creates a new instance of the LevelPayFragment.
 */
class LevelPayFragment : BaseFragment() {
    /**
     * The binding object used to access the views in a fragment's layout file.
     */
    private lateinit var binding: FragmentLevelPayBinding
    /**
     * Full Level Pay description, shown in the Read More dialog.
     */
    private var description: String? = null

    /** ViewModel of the Level Pay screen. */
    private var viewModel: LevelPayViewModel? = null
    /**
     * Average billing flag sent when enrolling or unenrolling:
     * 0 when the account is enrolled, 1 when it is not, `null` until the status is known.
     */

    private var isAverageBilling: Int? = null
    /**
     * Variable to hold the TextView used to display the short Level Pay text.
     */
    private var tvLevelPayText: SCMTextView? = null
    /**
     * Represents a TextView used to display the full text of the LevelPay section.
     */
    private var tvLevelPayTextFull: TextView? = null
    /**
     * TextView view representing the Read More text in the user interface.
     */
    private var tvReadMore: SCMTextView? = null
    /**
     * Description: This property represents the TextView element used to display the Terms & Conditions link.
     */
    private var tvTnc: TextView? = null
    /**
     * Type: String?
     *
     * The avgBill property holds the average bill amount for level pay.
     * It is "0" until the average bill has been loaded.
     */
    private var avgBill: String? = "0"

    /**
     * Holds the tag name and the factory method of LevelPayFragment.
     */
    companion object {
        const val TAG_NAME = "LevelPayFragment"

        /**
         * Creates a new LevelPayFragment with the given arguments.
         *
         */
        fun newInstance(bundle: Bundle? = null): LevelPayFragment {
            // The caller's bundle is copied into a new one; with null the fragment still gets
            // empty, non-null arguments.
            val enableDisableLevelPayFragment = LevelPayFragment()
            val args = Bundle()
            if (bundle != null) {
                args.putAll(bundle)
            }
            enableDisableLevelPayFragment.arguments = args
            return enableDisableLevelPayFragment
        }
    }

    /**
     * Initializes the views.
     *
     * This method is responsible for initializing the views of the LevelPayFragment.
     * It sets up the views such as tvLevelPayText, tvLevelPayTextFull, tvReadMore, tvTnc, accountAddressAndAccountNumber,
     * accountNumber, and tvLevelPayAmount.
     *
     */
    private fun initViews() {
        tvLevelPayText = view?.findViewById(R.id.tvLevelPayText)
        tvLevelPayTextFull = view?.findViewById(R.id.tvLevelPayTextFull)
        tvReadMore = view?.findViewById(R.id.tvReadMore)
        tvTnc = view?.findViewById(R.id.tvTnC)
        // Requires the layout to contain R.id.tvTnC; the !! throws otherwise.
        SCMUIUtils.makeTextUnderLine(tvTnc!!)
        val readMore = getLabelText(R.string.ML_Read_More)
        // The "Read More" part is shown by tvReadMore, so it is removed from the short text
        tvLevelPayText?.text = getLabelText(R.string.ML_LevelPay_Text).replace(readMore, "")
        binding.accountAddressAndAccountNumber.text =
           (Utility.getDefaultServiceAddress()?.serviceAccountNumber)
        val accountStr = "${Utility.getLabelText(R.string.ML_Default_Lbl_Account)}: ${Utility.getDefaultServiceAddress()?.serviceAccountNumber}"
        binding.accountNumber.text = accountStr
        binding.tvLevelPayAmount?.text = "${Utility.getCurrencyFormat()}$avgBill"
        // Only the readMore substring of tvReadMore becomes clickable and opens the full
        // description in a dialog.
        Utility.makeClickableSpan(tvReadMore!!, readMore, readMore, object : SCMClickableSpan.OnSpanClickListener {
            override fun onSpanClicked(widget: View) {
                // description is set in onViewCreated before this span exists, so the !! holds
                // once the view is created.
                SCMAlertDialog.showDialog(description!!, requireActivity())
            }
        })
        binding.btnUnEnroll.setTextColor(Color.parseColor(SCMUIUtils.getButtonColor()))
    }

    /**
     * Initializes the method for making initial API calls.
     * This method makes the initial API calls by calling the necessary functions in the viewModel.
     * It sets the loader to visible and calls the following functions:
     *     - setGetAvgBilMob() to get the average bill
     *     - setEnrollLevelPlan("0") for the level plan enrollment status
     *
     */
    private fun initialApiCalls() {
        // Two requests run in parallel, each with its own showLoader; each observer calls
        // hideLoader once when its result or an error arrives.
        showLoader()
        viewModel?.setGetAvgBilMob()
        showLoader()
        // "0" is the same argument the retry path and the post-enroll dialog use to reload the
        // enrollment status.
        viewModel?.setEnrollLevelPlan("0")
    }

    /**
     * Hides the full Level Pay description and shows the short Level Pay text.
     *
     */
    private fun removeFullText() {
        tvLevelPayTextFull?.makeGone()
        tvLevelPayText?.makeVisible()
    }


    /**
     * Called when the view is created.
     * Calls other methods to perform initial API calls, set level pay description, initialize views, and set listeners on widgets.
     *
     * @param view The View object.
     * @param savedInstanceState The saved instance state Bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the description is built before initViews wires up the Read More
        // span, so description is already set when that span can be clicked.
        initialApiCalls()
        setLevelPayDescription()
        initViews()
        setListenersOnWidgets()
    }


    /**
     * Builds the level pay description from individual labels.
     * The description is then displayed in the tvLevelPayTextFull TextView.
     *
     */
    private fun setLevelPayDescription() {
        val bus = Utility.getLabelText(getString(R.string.Billing_LevelPay_Business))
        val plan = Utility.getLabelText(getString(R.string.Billing_LevelPay_Plan))
        val monthlyPlan = Utility.getLabelText(getString(R.string.Billing_LevelPay_MonthlyPlan))
        val payment = Utility.getLabelText(getString(R.string.Billing_LevelPay_Payment))
        val equalMeter = Utility.getLabelText(getString(R.string.Billing_LevelPay_EqualMeter))
        val periodically = Utility.getLabelText(getString(R.string.Billing_LevelPay_Periodically))
        val settlingup = Utility.getLabelText(getString(R.string.Billing_LevelPay_settlingup))
        val electricity = Utility.getLabelText(getString(R.string.Billing_LevelPay_Electricity))
        val electricityDiff = Utility.getLabelText(getString(R.string.Billing_LevelPay_ElectricityDiff))
        val nochrgn = Utility.getLabelText(getString(R.string.Billing_LevelPay_no_service_charge))

        // Paragraphs are separated by blank lines; only the two electricity lines get a bullet.
        // The first two labels are split by a single line break.
        val FULL_TEXT =
            bus + "\n" + plan + "\n\n" + monthlyPlan + "\n\n" + payment + "\n\n" + equalMeter + "\n\n" +
                    periodically + "\n\n" + settlingup + "\n\n" + "\u2022 " + electricity + "\n\n" + "\u2022 " + electricityDiff + "\n\n" + nochrgn + ""
        description = FULL_TEXT
        tvLevelPayTextFull?.text = description
    }

    /**
     * Sets listeners on widgets.
     */
    private fun setListenersOnWidgets() {
       // isAverageBilling is set only by the enrollment observer, so the !! here needs the
       // enrollment status to have arrived first. Both buttons send the same "1"; the flag tells
       // enroll from unenroll.
       binding.btnEnroll.setOnClickListener(View.OnClickListener { view ->
            showLoader()
            viewModel?.setUnEnrollEnrollLevelPlan("1", isAverageBilling!!)
        })
        binding.btnUnEnroll.setOnClickListener {
            showLoader()
            // Same request as the enroll button; with isAverageBilling at 0 (enrolled) this
            // unenrolls.
            viewModel?.setUnEnrollEnrollLevelPlan("1", isAverageBilling!!)
        }
        binding.tncContainer.setOnClickListener {
            // With no terms URL configured, the browser is opened with an empty string.
            val termsUrl = UtilityHelper.getUtilityInfo()?.termsAndCondition ?: ""
            SCMBrowserActivity.open(requireContext(), termsUrl, Utility.getLabelText(R.string.ML_CONNECTME_Lbl_Terms))
        }
        setGuestUser()
    }

    /**
     * Retries the level pay data service call based on the given [serviceCallTag].
     *
     * This method is responsible for retrying the level pay data service call in case of a failure.
     * It checks the [serviceCallTag] and performs the corresponding service call using the ViewModel methods.
     *
     * @param serviceCallTag The tag indicating the type of service call to be retried. It should be one of the values: "LEVEL_PAY_ENROLL", "LEVEL_PAY", "LEVEL_PAY_UN_ENROLL".
     */
    internal fun retryLevelPayData(serviceCallTag: String?) {
        // A null or unrecognised tag matches no branch, so nothing is retried and no loader is
        // shown.
        when (serviceCallTag) {
            "LEVEL_PAY_ENROLL" -> {
                showLoader()
                viewModel?.setEnrollLevelPlan("0")
            }
            "LEVEL_PAY" -> {
                showLoader()
                viewModel?.setGetAvgBilMob()
            }
            "LEVEL_PAY_UN_ENROLL" -> {
                showLoader()
                // Uses the last known isAverageBilling, so the retry repeats the same enroll or
                // unenroll direction.
                viewModel?.setUnEnrollEnrollLevelPlan("1", isAverageBilling!!)
            }
        }
    }


    /**
     * Applies guest-user specific UI; currently it does nothing.
     */
    private fun setGuestUser() {
    }

    /**
     * The ViewModel is created from empty extras rather than the fragment's default ones, so it
     * receives none of the fragment's arguments through them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_LevelPlay_Heading))
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[LevelPayViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLevelPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setObservers() {
        // Average bill amount
        viewModel?.getAVgBillDataAsLiveData()?.observe(this) { bill ->
            hideLoader()
            avgBill = bill
            // For example, with a currency format of "$" and a bill of "125.50", this shows
            // "$125.50". Before the first result it shows the initial "0".
            binding.tvLevelPayAmount?.text = "${Utility.getCurrencyFormat()}$avgBill"
        }
        // Enrollment state
        viewModel?.getEnrollLevelPayDataAsLiveData()?.observe(this) { state ->
            hideLoader()
            // state must not be null. true means enrolled: flag 0, unenroll button and enrolled
            // block shown, terms hidden.
            if (state!!) {
                isAverageBilling = 0
                binding.llEnrolled.makeVisible()
                binding.btnEnroll.makeGone()
                binding.btnUnEnroll.makeVisible()
                binding.tncContainer.makeGone()
            } else {
                isAverageBilling = 1
                binding.llEnrolled.makeGone()
                binding.btnEnroll.makeVisible()
                binding.btnUnEnroll.makeGone()
                binding.tncContainer.makeVisible()
            }
            // Called after every status update so guest-specific UI can override the visibility
            // set above.
            setGuestUser()
        }
        // Re-enables the enroll or unenroll button
        viewModel?.getLevelPayStatusDataAsLiveData()?.observe(this) { state ->
            hideLoader()
            // true re-enables unenroll and false re-enables enroll, undoing the disable done in
            // the error handler.
            if (state!!)
                binding.btnUnEnroll.isEnabled = true
            else
                binding.btnEnroll.isEnabled = true
        }
        // Result of enrolling or unenrolling; the state is reloaded once the message is confirmed
        viewModel?.getUnEnrollEnrollLevelPayDataAsLiveData()?.observe(this) { data ->
            hideLoader()
            // The status is reloaded only after the user confirms the message, so the screen
            // switches between enrolled and not enrolled at that point.
            SCMAlertDialog.showDialog(
                data.levelPayMessage!!, requireActivity(), null, false, null,
                View.OnClickListener {
                    showLoader()
                    viewModel?.setEnrollLevelPlan("0")
                }
            )
        }
        // Every error hides the loader first. 401 logs out, 105 offers a retry dialog, 102 and 103
        // show an indefinite snackbar with retry, and anything else shows the message.
        viewModel?.errorObserver?.observe(this) { error ->
            hideLoader()
            when (error.errorCode) {
                401 -> {
                    SCMAlertDialog.showLogoutMessage(requireActivity())
                }
                105 -> {
                    showNoConnectionDialog(object :
                        NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            // requestTag picks which call is repeated; see retryLevelPayData.
                            retryLevelPayData(error.requestTag)
                        }
                    })
                }
                102, 103 -> {
                    activity?.let { activity ->
                        SCMSnackBar.showSnackBar(activity,
                            error.message, Snackbar.LENGTH_INDEFINITE,
                            getLabelText(R.string.retry),
                            { view -> retryLevelPayData(error.requestTag) })
                    }
                }
                else -> {
                    SCMAlertDialog.showDialog(
                        error.message,
                        requireActivity()
                    )
                    // The enrollment observer keeps only one of the two buttons visible, so this
                    // disables the one the user can press. levelPayStatusDataAsLiveData re-enables
                    // it.
                    if (binding.btnEnroll.visibility == View.VISIBLE) binding.btnEnroll.isEnabled = false else if (binding.btnUnEnroll.visibility == View.VISIBLE) {
                        binding.btnUnEnroll.isEnabled = false
                    }
                }
            }
        }
    }

}
