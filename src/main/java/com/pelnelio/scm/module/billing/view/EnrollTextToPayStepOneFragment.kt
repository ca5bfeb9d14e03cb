/*
 * Runs the first page of a text-to-pay enrollment, where the user sets a mobile number, a payment
 * method and an AutoPay date. Each choice arrives by its own route: a phone dialog, an activity
 * result, or a single-choice dialog. Each route stores the choice in a field and calls
 * setDataToWidgets to redraw the three rows. Next runs hasValidInput, then fillData copies the
 * fields into the TextToPayData exposed through DataCallback, and only then does the page callback
 * move on. Cancel goes back without saving anything.
 */
package com.pelnelio.scm.module.billing.view

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.DataCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.FragmentEnrollTextToPayStepOneBinding
import com.pelnelio.scm.module.billing.model.TextToPayData
import com.pelnelio.scm.module.billing.viewmodel.EnrollAutoPayViewModel
import com.pelnelio.scm.module.common.view.SingleTextFieldDialogFragment
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.view.NewPaymentMethodActivity
import com.pelnelio.scm.module.payment_method.view.PaymentMethodActivity

class EnrollTextToPayStepOneFragment : BaseFragment(), IPageTitle,
    DataCallback<TextToPayData> {

  private lateinit var binding: FragmentEnrollTextToPayStepOneBinding

  private lateinit var viewModel: EnrollAutoPayViewModel

  /**
   * Taken from getPageChangeCallback in onAttach; while it is null, Next and Cancel change no
   * page.
   */
  private var pageCallback: ChangePageCallback? = null

  /**
   * Each container is the root of an included row layout, and every row reuses the ids lblTitle
   * and tvSubTitle, so lookups must go through the container rather than the binding.
   */
  private var contactDetailContainer: View? = null
  private var paymentMethodContainer: View? = null
  private var paymentDateContainer: View? = null

  private var lblContactDetail: TextView? = null
  private var tvContactDetail: TextView? = null
  private var lblPaymentMethod: TextView? = null
  private var tvPaymentMethod: TextView? = null
  private var lblPaymentDate: TextView? = null
  private var tvPaymentDate: TextView? = null

  /**
   * Filled in onViewCreated and offered by the date chooser, with the current selection
   * preselected.
   */
  private var autoPayDays: ArrayList<OptionItem> = ArrayList()
  private var selectedAutoPayDay: OptionItem? = null
  private var paymentMethodData: PaymentMethodData? = null
  /**
   * Stays null until setData is called or Next passes validation, so getData can return null.
   */
  private var data: TextToPayData? = null
  override fun getData(): TextToPayData? = data
  override fun setData(data: TextToPayData?) { this.data = data }
  /**
   * Holds the unmasked digits from the phone dialog; an empty value makes hasValidInput fail.
   */
  private var mobileNumber: String = ""
  /**
   * Kept as one field so every chooser shown reports to the same listener, which stores the pick
   * and redraws the rows.
   */
  private val autoPayDaysCallback = object : SingleChoiceItemSelectionListener {
    override fun onItemSelected(item: OptionItem) {
      selectedAutoPayDay = item

      setDataToWidgets()
    }
  }

  override fun getPageTitle(): String
    = "Payment Details"

  override fun getToolbarData(): ToolbarUtils.ToolbarData?
    = null

  override fun initViewModel() {
    viewModel = ViewModelProvider(this)[EnrollAutoPayViewModel::class.java]
  }

  override fun setObservers() {

  }

  /**
   * Returning Empty means the view model factory used in initViewModel gets no extras, such as the
   * fragment's arguments.
   */
  override val defaultViewModelCreationExtras: CreationExtras
    get() = CreationExtras.Empty

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A cancelled result or any other request code is ignored, so the previous payment method
    // stays selected.
    if (requestCode == REQUEST_PAYMENT_METHOD && resultCode == RESULT_OK) {
      paymentMethodData = PaymentMethodActivity.getPaymentMethodData(data)
      SLog.e(TAG_NAME, "Payment Method: \n$paymentMethodData")
      setDataToWidgets()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    pageCallback = getPageChangeCallback()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned root itself.
    binding = FragmentEnrollTextToPayStepOneBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initViews must run first, because the label, data and listener steps use the row references
    // it sets; before that they are null and the ?. calls do nothing.
    initViews()

    setTextToWidgets()
    setListenerOnWidgets()
    initAutoPayDaysList()
  }

  private fun initAutoPayDaysList() {
    autoPayDays.clear()
    autoPayDays.addAll(Utility.getAutoPayDateList())
  }

  private fun initViews() {
    contactDetailContainer = binding.clContactDetail.root
    lblContactDetail = contactDetailContainer?.findViewById(R.id.lblTitle)
    tvContactDetail = contactDetailContainer?.findViewById(R.id.tvSubTitle)
    paymentMethodContainer = binding.clPaymentMethod.root
    lblPaymentMethod = paymentMethodContainer?.findViewById(R.id.lblTitle)
    tvPaymentMethod = paymentMethodContainer?.findViewById(R.id.tvSubTitle)
    paymentDateContainer = binding.clAutoPayDate.root
    lblPaymentDate = paymentDateContainer?.findViewById(R.id.lblTitle)
    tvPaymentDate = paymentDateContainer?.findViewById(R.id.tvSubTitle)
    contactDetailContainer?.setForegroundRipple()
    paymentMethodContainer?.setForegroundRipple()
    paymentDateContainer?.setForegroundRipple()
  }

  private fun setDataToWidgets() {
    // The else branches set only the hint, so text written earlier stays visible over it.
    if (paymentMethodData?.getDisplayLabel().isNonEmptyString()) {
      tvPaymentMethod?.text = paymentMethodData?.getDisplayLabel()
    } else {
      tvPaymentMethod?.hint = getLabelText(R.string.ML_Select)
    }
    if (selectedAutoPayDay?.title.isNonEmptyString()) {
      tvPaymentDate?.text = selectedAutoPayDay?.title
    } else {
      tvPaymentDate?.hint = getLabelText(R.string.ML_Select)
    }
    // The stored digits are shown through the default phone mask. When no number is set, the mask
    // pattern itself is shown as the hint.
    if (mobileNumber.isNonEmptyString()) {
      tvContactDetail?.text =
          SCMUIUtils.maskText(mobileNumber, SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
    } else {
      tvContactDetail?.hint = SCMDefaultFiltersUtils.getDefaultPhoneFormatter()
    }
  }

  private fun setListenerOnWidgets() {
    // Each click is routed to a companion function that receives this fragment explicitly.
    binding.bottomCTA.btnNext?.setOnClickListener { clicked -> onNextClick(this, clicked) }
    binding.bottomCTA.btnCancel?.setOnClickListener { clicked ->
      onPreviousClick(
          this,
          clicked
      )
    }
    contactDetailContainer?.setOnClickListener { clicked ->
      onMobileNumberClick(this, clicked)
    }
    paymentDateContainer?.setOnClickListener { clicked ->
      onPaymentDateClick(
          this,
          clicked
      )
    }
    paymentMethodContainer?.setOnClickListener { clicked ->
      onPaymentMethodClick(
          this,
          clicked
      )
    }
  }

  private fun setTextToWidgets() {
    binding.bottomCTA.btnNext?.setMLKey(R.string.ML_UserRegistration_Btn_Next)
    lblContactDetail?.text = "Mobile Phone"
    lblPaymentMethod?.text = Utility.getLabelText(R.string.ML_PaymentMethod)
    lblPaymentDate?.text = "AutoPay Date"

    // On a fresh instance all three selections are empty, so this first pass shows only hints.
    setDataToWidgets()
  }

  private fun showAutoPayDateChooser() {
    // Passing selectedAutoPayDay marks the current day; the pick comes back through
    // autoPayDaysCallback.
    ItemSelectionDialogFragment.Builder()
        .title("Select auto pay date")
        .singleChoice(autoPayDays, autoPayDaysCallback, selectedAutoPayDay)
        .show(childFragmentManager)
  }

  private fun showMobileNumberEditor() {

    // The field is seeded from the row's text, which is the masked number or empty, never the
    // hint.
    SingleTextFieldDialogFragment.Builder()
        .label("Mobile Phone")
        .value(tvContactDetail?.text?.toString() ?: "")
        .type(SingleTextFieldDialogFragment.FieldType.PHONE)
        .blankErrorMessage("Please enter Mobile Phone.")
        .invalidErrorMessage("Please enter valid Mobile Phone.")
        .show(childFragmentManager, object : SingleTextFieldDialogFragment.SingleTextFieldListener {
          override fun onTextChanged(
              itemType: String,
              value: String,
              dialogFragment: DialogFragment
          ) {
            // Store the raw digits, without the phone mask
            mobileNumber =
                SCMUIUtils.unMaskText(value, SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
            setDataToWidgets()
          }
        })
  }

  /**
   * Reuses an existing TextToPayData or creates one, then overwrites its four fields. A missing
   * day would become empty strings, but onNextClick calls this only after validation passes.
   */
  private fun fillData() {
    if (data == null) {
      data = TextToPayData()
    }
    data?.paymentMethodData = paymentMethodData
    data?.autoPayDateId = selectedAutoPayDay?.optionId ?: ""
    data?.autoPayDateLabel = selectedAutoPayDay?.title ?: ""
    data?.mobileNumber = mobileNumber
  }

  /**
   * Checks run in a fixed order: mobile, then payment method, then day. Only the first failure
   * shows its dialog and returns false at once, so the user sees one message per tap.
   */
  private fun hasValidInput(): Boolean {

    return if (mobileNumber.isEmpty()) {
      SCMAlertDialog.showDialog("Please enter Mobile Phone.", requireActivity())
      return false
    } else if (paymentMethodData == null) {
      val message = getLabelText(R.string.ML_AutoPay_SelectPaymentMode)
      SCMAlertDialog.showDialog(message, requireActivity())
      return false
    } else if (selectedAutoPayDay == null) {
      val message = getLabelText(R.string.ML_AutoPay_SelectDate)
      SCMAlertDialog.showDialog(message, requireActivity())
      return false
    } else {
      true
    }
  }

  companion object {
    const val TAG_NAME = "EnrollAutoPayStepOneFragment"
    /**
     * Copies the given bundle into a fresh one; a null bundle leaves the arguments empty but not
     * null.
     */
    fun newInstance(bundle: Bundle?): EnrollTextToPayStepOneFragment {
      return EnrollTextToPayStepOneFragment()
          .apply {
            arguments = Bundle()
                .apply {
                  if (bundle != null) {
                    putAll(bundle)
                  }
                }
          }
    }

    /**
     * The same code is used for both payment activities, so onActivityResult handles a result from
     * either one.
     */
    const val REQUEST_PAYMENT_METHOD = 1001
    private fun onNextClick(
        view: EnrollTextToPayStepOneFragment,
        ignoredView: View
    ) {
      // On failure the alert has already been shown and the page stays put.
      when {
        view.hasValidInput() -> {
          view.fillData()
          view.pageCallback?.showNextPage()
        }
        else -> return
      }
    }

    private fun onPreviousClick(
        view: EnrollTextToPayStepOneFragment,
        ignoredView: View
    ) {
      view.pageCallback?.showPreviousPage()
    }

    private fun onMobileNumberClick(
        view: EnrollTextToPayStepOneFragment,
        ignoredView: View
    ) {
      view.showMobileNumberEditor()
    }

    private fun onPaymentDateClick(
        view: EnrollTextToPayStepOneFragment,
        ignoredView: View
    ) {
      view.showAutoPayDateChooser()
    }

    // Logged-in users pick from saved methods; guests enter a new one
    private fun onPaymentMethodClick(
        view: EnrollTextToPayStepOneFragment,
        ignoredView: View
    ) {
      // Both branches start their activity for a result, and the chosen method comes back in
      // onActivityResult.
      if (SharedUser.isLoggedIn()) {
        view.startActivityForResult(
            PaymentMethodActivity.createIntent(view.requireActivity()),
            REQUEST_PAYMENT_METHOD
        )
      } else {
        view.startActivityForResult(
            NewPaymentMethodActivity.createIntent(view.requireActivity()),
            REQUEST_PAYMENT_METHOD
        )
      }
    }
  }
}
