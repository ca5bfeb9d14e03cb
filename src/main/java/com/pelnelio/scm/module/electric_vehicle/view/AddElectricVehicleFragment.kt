/*
 * Runs a form for adding an electric vehicle: manufacturer and model are picked from single-choice
 * dialogs, while make year and licence plate are typed in. onViewCreated wraps each bound input in
 * an ItemContentView with its hint, filters and validation rules, then wires the Add and Cancel
 * buttons and fills the picker lists. A dialog selection is stored in manufacturer or model and
 * then copied into the visible fields by updateDataToUI. The picker rules check those stored
 * selections, not the field text. Only when all four fields pass does the Add button set an OK
 * result.
 */
package com.pelnelio.scm.module.electric_vehicle.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentAddElectricVehicleBinding
import com.pelnelio.scm.module.guest_user.viewmodel.GuestUserViewModel
import com.pelnelio.scm.module.success.model.ReviewItem

class AddElectricVehicleFragment : BaseFragment() {
    private lateinit var binding: FragmentAddElectricVehicleBinding
    private lateinit var viewModel: GuestUserViewModel

    private var icvManufacturer: ItemContentView? = null
    private var icvModel: ItemContentView? = null
    private var icvMakeYear: ItemContentView? = null
    private var icvLicensePlate: ItemContentView? = null

    /**
     * Holds the current picker choice, null until the user selects one. The picker validation
     * rules read this value, so text shown in the field alone does not make it valid.
     */
    private var manufacturer: OptionItem? = null
    private var model: OptionItem? = null
    /**
     * Filled by prepareSampleData after the views are built. The dialogs read these lists only
     * when clicked, so they see whatever the lists hold at that moment.
     */
    private var availableManufacturers: ArrayList<OptionItem> = arrayListOf()
    private var availableModels: ArrayList<OptionItem> = arrayListOf()

    /**
     * Hides the keyboard, then opens a dialog preselecting the current manufacturer. A choice
     * replaces manufacturer and rewrites both picker fields from the stored selections.
     */
    private val manufacturerListener = View.OnClickListener { view ->
        binding.container?.hideKeyboard(view.context)
        ItemSelectionDialogFragment.Builder()
            .title("Select your Vehicle Manufacturer")
            .singleChoice(availableManufacturers, object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(item: OptionItem) {
                    manufacturer = item
                    updateDataToUI()
                }
            }, manufacturer)
            .show(childFragmentManager)
    }

    /**
     * Works like manufacturerListener but reads availableModels and stores the choice in model.
     */
    private val modelListener = View.OnClickListener { view ->
        binding.container?.hideKeyboard(view.context)
        ItemSelectionDialogFragment.Builder()
            .title("Select your Vehicle Model")
            .singleChoice(availableModels, object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(item: OptionItem) {
                    model = item
                    updateDataToUI()
                }
            }, model)
            .show(childFragmentManager)
    }

    companion object {
        const val TAG_NAME = "AddElectricVehicleFragment"
        private const val REQUEST_CODE_MANUFACTURER = 1001
        private const val REQUEST_CODE_MODEL = 1002

        /**
         * Copies the caller's bundle into a new Bundle, so a null bundle leaves the fragment with
         * empty but non-null arguments.
         */
        fun newInstance(bundle: Bundle?): AddElectricVehicleFragment {
            val fragment = AddElectricVehicleFragment()
            val args = Bundle()
            bundle?.let { args.putAll(it) }
            fragment.arguments = args
            return fragment
        }

        fun getBundleArguments(): Bundle {
            return Bundle()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAddElectricVehicleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews has to run before setListenerOnWidgets and validateAndAddDetails, because
        // those depend on the ItemContentView fields it creates. prepareSampleData can run last
        // because the lists are read only on click.
        initArguments()
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()

        prepareSampleData()
    }

    private fun initArguments() {

    }

    private fun initViews() {
        // With no activity this returns before building anything, so all four fields stay null.
        // validateAndAddDetails uses !! on them and needs this setup to have completed.
        activity ?: return
        binding.apply {
            icvManufacturer = ItemContentView(requireActivity(), eltManufacture)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setOnClickListener(manufacturerListener)
                .setEndIconSCMFont(SCMUIUtils.getRightArrowText(), iconColor = ColorUtils.getPrimaryTextColor(requireContext()))
                .setHint("Manufacturer")
                .addValidationRule(object : BaseRule("Please select manufacturer.") {
                    // Ignores the passed text and passes only once a manufacturer has been chosen
                    // in the dialog.
                    override fun validate(value: String?): Boolean {
                        return manufacturer != null
                    }
                })

            icvModel = ItemContentView(requireActivity(), eltModel)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setOnClickListener(modelListener)
                .setEndIconSCMFont(SCMUIUtils.getRightArrowText(), iconColor = ColorUtils.getPrimaryTextColor(requireContext()))
                .addValidationRule(object : BaseRule("Please select model.") {
                    override fun validate(value: String?): Boolean {
                        return model != null
                    }
                })

            // Input is capped at four characters and limited to values from 0 to the current year,
            // and LengthRule demands exactly four. So "2019" passes when it is not past the
            // current year, while "999" fails the length rule.
            icvMakeYear = ItemContentView(requireActivity(), eltMakeYear)
                .setInputType(3)
                .addMaxLengthFilter(4)
                .addMinMaxValueFilter(0, SCMDateUtils.getCurrentYear())
                .setHint("Make Year")
                .addValidationRule(
                    NotEmptyRule("Please enter make year."),
                    LengthRule(4, 4, "Please enter valid year.")
                )

            icvLicensePlate = ItemContentView(requireActivity(), eltLicensePlate)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setHint("License Plate")
                .addValidationRule(NotEmptyRule("Please enter licence plate number."))
            // Replaces the plain text type set in the builder above, adding the flag that asks the
            // keyboard to capitalise every character.
            icvLicensePlate?.getInputEditText()?.inputType =
                android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
    }

    private fun setListenerOnWidgets() {
        // Next goes through validation. Cancel passes result code 0, the value of
        // Activity.RESULT_CANCELED, with no data.
        binding.bottomCTA.btnNext?.setOnClickListener { validateAndAddDetails() }
        binding.bottomCTA.btnCancel?.setOnClickListener { setResultAndFinish(0, null) }
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.text = Utility.getLabelText(R.string.ML_CommonAdd)
        binding.bottomCTA.btnCancel?.text = Utility.getLabelText(R.string.ML_OTP_Btn_Cancel)
    }

    /**
     * Writes each selection's title into its field, or an empty string while nothing is chosen.
     */
    private fun updateDataToUI() {
        icvManufacturer?.setText(manufacturer?.getTitle() ?: "")
        icvModel?.setText(model?.getTitle() ?: "")
    }

    /**
     * Validates all four fields together, and the listener only handles success. On success the
     * result is OK with an empty Intent, so none of the entered values go back to the caller.
     */
    private fun validateAndAddDetails() {
        Validator.with(requireContext())
            .setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(values: List<String>) {
                    // Success: Set Result OK and Finish
                    setResultAndFinish(Activity.RESULT_OK, Intent())
                }
            })
            .validate(
                icvManufacturer!!.getValidation(),
                icvModel!!.getValidation(),
                icvMakeYear!!.getValidation(),
                icvLicensePlate!!.getValidation()
            )
    }

    /**
     * Returns an empty set of extras, so the view model built in initViewModel gets no extras from
     * this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    // Fills the pickers with placeholder entries.
    private fun prepareSampleData() {
        availableManufacturers.clear()
        availableModels.clear()

        // 1 until 10 excludes 10, giving nine entries per list, with ids such as "Manufacturer1"
        // and titles such as "Manufacturer 1". Clearing the lists first stops duplicates if the
        // view is created again.
        for (i in 1 until 10) {
            availableManufacturers.add(
                OptionItemImpl(
                    "Manufacturer$i",
                    "Manufacturer $i"
                )
            )
            availableModels.add(
                OptionItemImpl(
                    "Model$i",
                    "Model $i"
                )
            )
        }
    }

    override fun getToolbarData(): com.pelnelio.scm.application.baseview.ToolbarUtils.ToolbarData? {
        // A title bar is supplied only when this fragment is hosted directly. When it is nested in
        // another fragment, null is returned.
        return if (parentFragment == null) {
            getCommonToolBar("Add new Electric Vehicle")
        } else {
            null
        }
    }

    override fun setObservers() {}
    override fun initViewModel() {
        // Scoped to this fragment, so the view model instance lives and ends with it.
        viewModel = ViewModelProvider(this)[GuestUserViewModel::class.java]
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // No-op
    }

    /**
     * Builds three rows under the same section heading, pairing each label with the current text
     * of the model, licence plate and make-year fields. A missing field gives an empty value.
     */
    private fun createReviewItems(): ArrayList<ReviewItem> {
        val reviewItems = ArrayList<ReviewItem>()

        reviewItems.add(
            ReviewItem(
                getString(R.string.scm_guest_users),
                "Guest User",
                icvModel?.getText()?.toString() ?: ""
            )
        )

        reviewItems.add(
            ReviewItem(
                getString(R.string.scm_guest_users),
                Utility.getLabelText(R.string.ML_EmailAddress),
                icvLicensePlate?.getText()?.toString() ?: ""
            )
        )

        reviewItems.add(
            ReviewItem(
                getString(R.string.scm_guest_users),
                Utility.getLabelText(R.string.ML_Role),
                icvMakeYear?.getText()?.toString() ?: ""
            )
        )
        return reviewItems
    }
}
