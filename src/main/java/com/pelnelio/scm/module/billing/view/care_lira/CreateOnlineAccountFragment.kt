/*
 * Collects an optional user name and password during enrollment, asks the server whether the name
 * is free, and writes the result into the enrollment data shared across the stepper. onAttach
 * picks up the page callback and the shared data. onViewCreated builds the three field wrappers
 * and restores earlier input. The static handlers in the companion do the work for clicks and
 * LiveData updates. Next runs local validation first, and only when it passes does a server check
 * start; that check's answer or error then closes the loader Next opened.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.gallara.mobileapp.view.CompoundCheckedChangeListener
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.ValidationError
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.ValidatorListener
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentCreateOnlineAccountBinding
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel

/**
 * Step 3 of the pre-login CARE/LIRA enrollment: an optional online account. Next checks that the
 * user name is free and stores the user name, password and paperless choice on the shared stepper
 * data; Skip marks the registration as skipped. Both then move on a page.
 */
class CreateOnlineAccountFragment : BaseFragment(), IPageTitle {

    private lateinit var binding: FragmentCreateOnlineAccountBinding
    private lateinit var viewModel: RegistrationViewModel
    private var pageCallback: ChangePageCallback? = null
    /**
     * Once onAttach sees a LiraCareEnrollData, this is the same object as the stepper's shared
     * data. If the shared data is another type, this stays null and every data write below does
     * nothing.
     */
    private var data: LiraCareEnrollData? = null

    /**
     * Created in onViewCreated around the layout's input rows; they carry the field rules that
     * getValidations collects.
     */
    private var icvUsername: ItemContentView? = null
    private var icvNewPassword: ItemContentView? = null
    private var icvConfirmPassword: ItemContentView? = null

    companion object {
        const val TAG_NAME = "CreateOnlineAccountFragment"

        /**
         * The arguments are a fresh Bundle holding a copy of the given bundle's entries, and they
         * are empty when null is passed.
         */
        fun newInstance(bundle: Bundle?): CreateOnlineAccountFragment {
            val fragment = CreateOnlineAccountFragment()
            val args = Bundle()
            bundle?.let { args.putAll(it) }
            fragment.arguments = args
            return fragment
        }

        /**
         * Next: validates the fields, then asks whether the user name is free.
         */
        @JvmStatic
        fun onNextClick(fragment: CreateOnlineAccountFragment, view: View) {
            // The checks from getValidations run together. Only full success starts the loader and
            // the server check, whose answer arrives through the availability LiveData observed in
            // setObservers.
            Validator.with(fragment.requireContext())
                .setListener(object : ValidatorListener {
                    override fun onValidationSucceeded() {
                        fragment.showLoader()
                        fragment.viewModel.checkAvailableUserName(fragment.icvUsername?.getRawText().clean())
                    }

                    override fun onValidationFailed(errors: MutableList<ValidationError>?) {
                        Validator.showError(errors)
                    }
                })
                .validate(fragment.getValidations())
        }

        /**
         * Cancel: back one page.
         */
        @JvmStatic
        fun onCancelClick(fragment: CreateOnlineAccountFragment, view: View) {
            fragment.pageCallback?.showPreviousPage()
        }

        /**
         * Skip: no online account is created.
         */
        @JvmStatic
        fun onSkipClick(fragment: CreateOnlineAccountFragment, view: View) {
            // The paperless choice is left as it is; only the account fields are blanked, so a
            // name typed and then skipped is not carried forward.
            fragment.data?.skipRegistration = true
            fragment.data?.username = ""
            fragment.data?.password = ""
            fragment.pageCallback?.showNextPage()
        }

        /**
         * The user name check answered: a free name is kept with the password and the page moves
         * on; a taken one is reported on the field.
         */
        @JvmStatic
        fun handleResult(fragment: CreateOnlineAccountFragment, isAvailable: Boolean) {
            // Closes the loader opened by onNextClick before either outcome.
            fragment.hideLoader()
            if (isAvailable) {
                fragment.data?.skipRegistration = false
                fragment.data?.username = fragment.icvUsername?.getRawText().clean()
                fragment.data?.password = fragment.icvNewPassword?.getRawText().clean()
                // Written again here from the checkbox itself, on top of the updates made by
                // onTermsCheckedChanged.
                fragment.data?.paperless = fragment.binding.cbPaperless.isChecked
                fragment.pageCallback?.showNextPage()
            } else {
                fragment.icvUsername?.setError("This username is not available.")
            }
        }

        @JvmStatic
        fun handleErrorObserved(fragment: CreateOnlineAccountFragment, error: ErrorObserver) {
            // Also closes the loader from onNextClick, so a failed check leaves the page usable
            // with the field values still as typed.
            fragment.logHttpError(error)
            fragment.hideLoader()
            SCMAlertDialog.showDialog(error.message.clean(), fragment.requireActivity())
        }

        /**
         * The paperless choice is kept on the stepper data as it changes.
         */
        @JvmStatic
        fun onTermsCheckedChanged(fragment: CreateOnlineAccountFragment, button: CompoundButton, isChecked: Boolean) {
            fragment.data?.paperless = isChecked
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageCallback = pageChangeCallback
        // The cast keeps the same reference, so the writes here change the shared stepper data.
        if (stepperCommunicationData is LiraCareEnrollData) {
            data = stepperCommunicationData as LiraCareEnrollData
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreateOnlineAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wrappers must exist before the confirm rule runs, because that rule reads
        // icvNewPassword when validation happens, not when the rule is added.
        icvUsername = ItemContentView(requireActivity(), binding.eltUsername)
            .configure(ItemContentView.ICVConfigType.USER_ID)
        icvNewPassword = ItemContentView(requireActivity(), binding.eltNewPassword)
            .configure(ItemContentView.ICVConfigType.NEW_PASSWORD)
        icvConfirmPassword = ItemContentView(requireActivity(), binding.eltConfirmPassword)
            .configure(ItemContentView.ICVConfigType.CONFIRM_PASSWORD)
            .addValidationRule(object : BaseRule("Passwords do not match.") {
                override fun validate(value: String?): Boolean {
                    // Compares against the new password's text at validation time, so editing
                    // either field after a failed check is picked up on the next Next click.
                    return value.clean() == icvNewPassword?.getRawText().clean()
                }
            })
        // Going back to this page restores the user name and paperless choice from the shared
        // data; the password fields start empty each time.
        data?.let {
            icvUsername?.setText(it.username)
            binding.cbPaperless.isChecked = it.paperless
        }
        binding.btnNext.setOnClickListener(CreateOnlineAccountFragmentClickListener(this, 0))
        binding.btnCancel.setOnClickListener(CreateOnlineAccountFragmentClickListener(this, 1))
        binding.btnSkip.setOnClickListener(CreateOnlineAccountFragmentClickListener(this, 2))
        binding.cbPaperless.setOnCheckedChangeListener(CompoundCheckedChangeListener(this, 2))
    }

    /**
     * Collects the rules of the three fields in page order: user name, then new password, then
     * confirmation.
     */
    private fun getValidations(): java.util.ArrayList<Validation> {
        val validations = java.util.ArrayList<Validation>(0)
        ValidationUtils.addValidation(icvUsername, validations)
        ValidationUtils.addValidation(icvNewPassword, validations)
        ValidationUtils.addValidation(icvConfirmPassword, validations)
        return validations
    }

    override fun initViewModel() {
        // Scoped to this fragment, so each page instance gets its own view model and its LiveData
        // is not shared with the other steps.
        viewModel = ViewModelProvider(this)[RegistrationViewModel::class.java]
    }

    override fun setObservers() {
        viewModel.isUserNameAvailableAsLiveData().observe(this, CreateOnlineAccountFragmentObserver(this, 0))
        viewModel.getErrorObserver().observe(this, CreateOnlineAccountFragmentObserver(this, 1))
    }

    /**
     * Empty extras are handed to the view model factory in place of the fragment's defaults.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getPageTitle(): String = "Create Online Account"

    override fun getToolbarData(): ToolbarUtils.ToolbarData? = null
}
