/*
 * Collects an email address and a mobile number as a step in enrolling for paperless billing,
 * inside a host that supplies a ChangePageCallback for moving between pages. Tapping either detail
 * row opens a single-field dialog. The dialog's listener writes the entered value into the email
 * or mobile field and redraws the rows. The host reads the values through getData, which copies
 * them into a PaperlessBilling object. Next moves on only when both values are non-empty, and
 * Cancel returns to the previous page.
 */
package com.pelnelio.scm.module.efficiency.view

import android.content.Context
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
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.FragmentEnrollPaperlessBillingStepOneBinding
import com.pelnelio.scm.module.common.view.SingleTextFieldDialogFragment
import com.pelnelio.scm.module.efficiency.model.PaperlessBilling
import com.pelnelio.scm.module.efficiency.viewmodel.PaperlessBillingViewModel

class EnrollPaperlessBillingStepOneFragment : BaseFragment(), IPageTitle, DataCallback<PaperlessBilling> {

   private lateinit var binding: FragmentEnrollPaperlessBillingStepOneBinding

    private lateinit var viewModel: PaperlessBillingViewModel

    private var pageCallback: ChangePageCallback? = null

    private var paperlessBilling: PaperlessBilling? = null

    /**
     * Creates the PaperlessBilling lazily on the first call, then overwrites its email and mobile
     * with the current fields on every call, so the host always gets the latest dialog edits,
     * including empty strings when nothing was entered.
     */
    override fun getData(): PaperlessBilling? {
            if (paperlessBilling == null) {
                paperlessBilling = PaperlessBilling()
            }
            paperlessBilling?.let {
                it.email = email
                it.mobile = mobile
            }
            return paperlessBilling
        }
    override fun setData(value: PaperlessBilling?) {
            // If this runs before onViewCreated, the row views are still null and the ?. calls in
            // setDataToWidgets do nothing.
            paperlessBilling = value
            setDataToWidgets()
        }

    /**
     * An empty string means "not entered yet"; hasValidData and setDataToWidgets both test for it.
     */
    private var email: String = ""

    private var mobile: String = ""

    /**
     * These hold the two detail rows and their text views, filled by initViews; they stay null
     * until onViewCreated runs.
     */
    private var emailDetailContainer: View? = null
    private var mobileDetailContainer: View? = null
    private var lblEmailDetail:TextView? = null
    private var tvEmailDetail:TextView? = null
    private var lblMobileDetail:TextView? = null
    private var  tvMobileDetail:TextView? = null

    companion object {
        const val TAG_NAME = "EnrollPaperlessBillingStepOneFragment"

        /**
         * Copies every entry of the given bundle into a new Bundle used as the arguments; a null
         * bundle leaves the arguments empty.
         */
        fun newInstance(bundle: Bundle?): EnrollPaperlessBillingStepOneFragment {
            return EnrollPaperlessBillingStepOneFragment().apply {
                arguments = Bundle().apply {
                    bundle?.let { putAll(it) }
                }
            }
        }
    }

    override fun getPageTitle(): String {
        return "Contact Details"
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        // Supplies no creation extras, so the ViewModelProvider in initViewModel builds the
        // ViewModel without any arguments-based state.
        return CreationExtras.Empty
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PaperlessBillingViewModel::class.java)
    }

    override fun setObservers() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fetched once on attach; if it is null, Next and Cancel do nothing.
        pageCallback = getPageChangeCallback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEnrollPaperlessBillingStepOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
    }

    private fun hasValidData(): Boolean {
        // Email is checked before mobile, so when both are empty only the email message is shown.
        // The result is true only when both are non-empty; their format is left to the dialog's
        // own validation.
        return when {
            email.isEmptyString() -> {
                SCMSnackBar.showSnackBar(binding.container, Utility.getErrorText(R.string.ML_EmailAddress))
                false
            }
            mobile.isEmptyString() -> {
                SCMSnackBar.showSnackBar(binding.container, Utility.getErrorText(R.string.ML_Mobile))
                false
            }
            else -> true
        }
    }

    private fun initViews() {
        // Both rows inflate layouts that use the same ids, lblTitle and tvSubTitle, so each lookup
        // is scoped to its own row root to keep the email and mobile views apart.
        emailDetailContainer = binding.clEmailDetail.root
        lblEmailDetail = emailDetailContainer?.findViewById(R.id.lblTitle)
        tvEmailDetail = emailDetailContainer?.findViewById(R.id.tvSubTitle)
        mobileDetailContainer = binding.clMobileDetail.root
        lblMobileDetail = mobileDetailContainer?.findViewById(R.id.lblTitle)
        tvMobileDetail = mobileDetailContainer?.findViewById(R.id.tvSubTitle)

        emailDetailContainer?.setForegroundRipple()
        mobileDetailContainer?.setForegroundRipple()
    }

    //region Button Click
    private fun onNextClick(view: View?) {
        if (hasValidData()) {
            // Moves to the next page only after validation passes; a failed check leaves the user
            // here with a snackbar.
            pageCallback?.showNextPage()
        }
    }

    private fun onBackClick(view: View?) {
        pageCallback?.showPreviousPage()
    }

    //endregion

    //region TextField Detail

    private fun openEmailFieldEditor() {
        // Prefills the dialog with the row's displayed text; a hint is not text, so an empty row
        // passes "".
        SingleTextFieldDialogFragment.Builder()
                .label("Email")
                .value(tvEmailDetail?.text?.toString() ?: "")
                .type(SingleTextFieldDialogFragment.FieldType.EMAIL)
                .blankErrorMessage("Please enter email.")
                .invalidErrorMessage("Please enter valid email.")
                .show(childFragmentManager, object : SingleTextFieldDialogFragment.SingleTextFieldListener {
                    override fun onTextChanged(itemType: String, value: String, dialogFragment: DialogFragment) {
                        // Stores the value exactly as the dialog returns it, then redraws both
                        // rows.
                        email = value
                        setDataToWidgets()
                    }
                })
    }

    private fun openMobileFieldEditor() {
        SingleTextFieldDialogFragment.Builder()
                .label("Mobile")
                .value(tvMobileDetail?.text?.toString() ?: "")
                .type(SingleTextFieldDialogFragment.FieldType.PHONE)
                .blankErrorMessage("Please enter Mobile Number.")
                .invalidErrorMessage("Please enter valid 10 digit mobile number.")
                .show(childFragmentManager, object : SingleTextFieldDialogFragment.SingleTextFieldListener {
                    override fun onTextChanged(itemType: String, value: String, dialogFragment: DialogFragment) {
                        mobile = value
                        setDataToWidgets()
                    }
                })
    }

    //endregion

    private fun setDataToWidgets() {
        if (mobile.isNonEmptyString()) {
            // For example, a stored mobile is shown through the default phone formatter's mask,
            // while the raw value stays in mobile for getData; when it is empty, the formatter
            // pattern is shown as a hint instead.
            tvMobileDetail?.text = SCMUIUtils.maskText(mobile, SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
        } else {
            tvMobileDetail?.hint = SCMDefaultFiltersUtils.getDefaultPhoneFormatter()
        }

        if (email.isNonEmptyString()) {
            tvEmailDetail?.text = email
        } else {
            tvEmailDetail?.hint = "Enter email address"
        }

    }

    private fun setListenerOnWidgets() {
        // Next validates and advances, while Cancel goes straight back without checking anything.
        binding.bottomCTA.btnNext?.setOnClickListener { view -> onNextClick(view) }
        binding.bottomCTA.btnCancel?.setOnClickListener { view -> onBackClick(view) }
        emailDetailContainer?.setOnClickListener { view -> openEmailFieldEditor() }
        mobileDetailContainer?.setOnClickListener { view -> openMobileFieldEditor() }
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.setMLKey(R.string.ML_UserRegistration_Btn_Next)

        lblEmailDetail?.text = Utility.getLabelText(R.string.ML_EmailAddress)
        lblMobileDetail?.text = Utility.getLabelText(R.string.ML_Mobile)
        // Draws any email or mobile already held, so the rows show the stored values as soon as
        // the view appears.
        setDataToWidgets()
    }
}
