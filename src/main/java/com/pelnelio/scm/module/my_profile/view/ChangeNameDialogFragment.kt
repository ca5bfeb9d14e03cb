/*
 * Shows a full-screen dialog where the signed-in user edits their first, middle and last name,
 * then sends the change through MyProfileViewModel. show() creates the fragment, attaches the
 * listener and the optional Bundle from getBundleArguments. onViewCreated copies that Bundle into
 * the three name fields before it builds the inputs, so the inputs start with those values. Save
 * checks only the first and last name, then updateNameOnServer shows the loader and calls
 * updateName. The observers hide the loader and either pass the typed names to the listener or
 * show an error.
 */
package com.pelnelio.scm.module.my_profile.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess.globalAppContext
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.baseview.ToolbarUtils.Companion.manageToolbarInsideView
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility.Companion.getFirstNameMaxLength
import com.pelnelio.scm.application.utils.Utility.Companion.getLabelText
import com.pelnelio.scm.application.utils.Utility.Companion.getMiddleInitialMaxLength
import com.pelnelio.scm.application.utils.Utility.Companion.getResourceString
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.ChangeNameDialogBinding
import com.pelnelio.scm.module.my_profile.viewmodel.MyProfileViewModel

@Suppress("DEPRECATION")
class ChangeNameDialogFragment : BaseDialogFragment() {

    private lateinit var binding: ChangeNameDialogBinding

    private lateinit var myProfileViewModel: MyProfileViewModel

    private var icvLastName: ItemContentView? = null

    private var icvFirstName: ItemContentView? = null

    private var icvMiddleName: ItemContentView? = null
    /**
     * Set only by show() as a plain field; it is not kept in arguments. When it is null, a
     * successful save only hides the loader.
     */
    var listener: OnNameChangeListener? = null

    /**
     * These three hold the values read from arguments. They fill the inputs at start and stand in
     * for the text whenever an input is null.
     */
    private var firstName: String = ""

    private var middleName: String = ""

    private var lastName: String = ""

    override fun initViewModel() {
        myProfileViewModel= ViewModelProvider(this)[MyProfileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with the app theme, together with the MATCH_PARENT layout set in onStart,
        // makes the dialog cover the whole screen.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChangeNameDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so sizing it here applies after the dialog is
        // created.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initViews, which reads firstName, middleName and lastName into the
        // inputs.
        parseArguments()
        initViews(view)
        setListenerOnWidgets()
    }
    private fun initViews(view: View) {
        setUpToolbar(view)
        context?.run {
            // First and last name each get a NotEmptyRule. Middle name has none and may stay
            // empty.
            icvFirstName = ItemContentView(this, binding.eltFirstName).setHint(getLabelText(R.string.ML_FirstName))
                .setText(firstName)
                .addMaxLengthFilter(getFirstNameMaxLength())
                .setInputType(10)
                .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_EmptyFirstName)))

            icvMiddleName = ItemContentView(this, binding.eltMiddleName)
                .setHint(getLabelText(R.string.ML_MiddleName))
                .setInputType(10)
                .addMaxLengthFilter(getMiddleInitialMaxLength())
                .setText(middleName)

            // Last name reuses the first-name maximum length.
            icvLastName = ItemContentView(this, binding.eltLastName)
                .setHint(getLabelText(R.string.ML_LastName))
                .setInputType(10)
                .addMaxLengthFilter(getFirstNameMaxLength())
                .setText(lastName)
                .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_EmptyLastName)))
        }
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_Save)
    }

    private fun parseArguments() {
        arguments?.run {
            // A missing key, or no arguments at all, leaves the field as an empty string, so it is
            // never null.
            firstName = getString(EXTRA_FIRST_NAME, "") ?: ""
            middleName = getString(EXTRA_MIDDLE_NAME, "") ?: ""
            lastName = getString(EXTRA_LAST_NAME, "") ?: ""
        }
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener {
            // onValidateSuccess fires only when both the first-name and last-name rules pass. The
            // values list is ignored, and the update reads the inputs again.
            Validator.with(it.context).setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(values: List<String>) {
                    updateNameOnServer()
                }
            }
            ).validate(icvFirstName!!.getValidation(), icvLastName!!.getValidation())
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setUpToolbar(view: View) {
        val toolbarData = ToolbarUtils.ToolbarData(view.context)
            .setLeftIconText(globalAppContext.getString(R.string.scm_arrow_left), {
                dismissAllowingStateLoss()
            }, 1, getResourceString(R.string.go_back))
            .setCenterHeaderText(getLabelText(R.string.ML_ChangeName))
            .setToolBarAccessibilityText(getLabelText(R.string.ML_ChangeName))
        (context as? Activity)?.run {
            manageToolbarInsideView(this, toolbarData, view)
        }
    }

    override fun setObservers() {
        // On true, the listener gets the current text of each input, or the parsed value if an
        // input is null, together with this fragment. This observer does not dismiss the dialog
        // itself. On false, only the loader is hidden.
        myProfileViewModel.isNameChangedAsLiveData().observe(this) {
            hideLoader()
            if (it) {
                listener?.onNameChange(icvFirstName?.getText()?.toString() ?: firstName,
                    icvMiddleName?.getText()?.toString() ?: middleName,
                    icvLastName?.getText()?.toString() ?: lastName, this)
            }
        }
        myProfileViewModel.errorObserver.observe(this) { observer ->
            logHttpError(observer)
            hideLoader()
            // Error codes 102 and 103 show an indefinite snackbar whose retry button calls
            // updateNameOnServer again. Any other code shows a modal alert with the message.
            when (observer.errorCode) {
                102, 103 -> {
                    activity?.let {
                        SCMSnackBar.showSnackBar(it, observer.message, BaseTransientBottomBar.LENGTH_INDEFINITE,
                            getResourceString(R.string.retry), {
                                updateNameOnServer()
                            }
                        )
                    }
                }
                else -> activity?.let { SCMAlertDialog.showDialog(observer.message, it) }
            }
        }
    }

    fun updateNameOnServer() {
        // With no logged-in user, no loader is shown and no request is made. Otherwise, for
        // example, inputs "Ann", "", "Lee" are sent with that user's id.
        SharedUser.getLogInUser()?.let { singleProfileItem ->
            showLoader()
            val id = singleProfileItem.id
            myProfileViewModel.updateName(id, icvFirstName?.getText()?.toString() ?: firstName,
                icvMiddleName?.getText()?.toString() ?: middleName, icvLastName?.getText()?.toString() ?: lastName)
        }
    }

    interface OnNameChangeListener {

        fun onNameChange(firstName: String, middleName: String, lastName: String, fragment: DialogFragment)
    }

    companion object {
        const val TAG = "ChangeNameDialogFragment"
        /**
         * When arguments is null, the name fields stay empty strings and the inputs start blank.
         */
        fun show(
            fragmentManager: FragmentManager, arguments: Bundle? = null,
            listener: OnNameChangeListener
        ) {
            val changeNameDialogFragment = ChangeNameDialogFragment()
            changeNameDialogFragment.listener = listener
            arguments?.run { changeNameDialogFragment.arguments = arguments }
            changeNameDialogFragment.show(fragmentManager, TAG)
        }

        /**
         * These keys link getBundleArguments to parseArguments, so both must use the same
         * constants.
         */
        private const val EXTRA_FIRST_NAME = "com.pelnelio.scm.FIRST_NAME"

        private const val EXTRA_MIDDLE_NAME = "com.pelnelio.scm.MIDDLE_NAME"

        private const val EXTRA_LAST_NAME = "com.pelnelio.scm.LAST_NAME"


        /**
         * Builds the Bundle that show() expects, so the inputs open prefilled with the current
         * name.
         */
        fun getBundleArguments(
            firstName: String, middleName: String,
            lastName: String
        ): Bundle = Bundle().apply {
            putString(EXTRA_FIRST_NAME, firstName)
            putString(EXTRA_MIDDLE_NAME, middleName)
            putString(EXTRA_LAST_NAME, lastName)
        }
    }
}
