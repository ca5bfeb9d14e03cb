/*
 * Builds the rows of the dynamic forms on the outage and service screens and checks the data typed
 * into them. The abstract base holds a tree of RegistrationForm and RegistrationData nodes.
 * getChildItemsBase flattens each form step into its visible rows, and getModuleItemsBase wraps
 * each row for the adapter delegates registered by getDelegateManagerListBase. The lookups by
 * label, id and parameter name search only those visible rows, and the validation, mailing-address
 * and success-page steps read their values through these lookups. Subclasses supply the callbacks,
 * the view model, the selected property, the credit profile list and the co-applicant switches.
 */
package com.pelnelio.scm.module.outage.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.checkAndAdd
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.AutocompleteAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.ButtonAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxCustomAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.DisclaimerControlAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.DynamicListAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InfoWithLinkAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InputAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InputPasswordAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.LabelAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.LabelOutageAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.MapAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PhoneAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.ReviewClickListener
import com.pelnelio.scm.module.registration.adapter_delegates.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder

/**
 * Subclasses must provide every abstract callback and data source below before any row is built,
 * because getModuleItemsBase and getChildItemsBase read them directly.
 */
open abstract class BaseOutageDEFragment : BaseFragment() {

    /**
     * getChildItemsBase compares these two as the strings "1" and "2" against an account type
     * string, so only those exact texts select the Residential or Business branch.
     */
    val RESIDENTIAL_USER_BASE = 1
    val COMMERCIAL_USER_BASE = 2
    /**
     * Set in onCreate and sent by extraC4CParams under the key "uniqueId".
     */
    var uniqueId: String = ""

    /**
     * Filled in onViewCreated with three options whose ids equal their labels.
     */
    var aeAPAAOptions = ArrayList<OptionItem>()
    /**
     * The first entry has both an empty id and an empty label, so it sorts first by position, not
     * by value.
     */
    var accessInstructionsOptions = ArrayList<OptionItem>()
    var mNAICSOptions = ArrayList<OptionItem>()
    /**
     * Option ids are "1" and "2", in the order they are added in initializeCancellationReason.
     */
    var cancellationReason = ArrayList<OptionItem>()

    companion object {
        // Each of the eight values equals its own constant name, one for every combination of the
        // three yes/no parts spelled in the names.
        const val CO_APP_SSN_CREDIT = "CO_APP_SSN_CREDIT"
        const val CO_APP_SSN_NO_CREDIT = "CO_APP_SSN_NO_CREDIT"
        const val CO_APP_NO_SSN_CREDIT = "CO_APP_NO_SSN_CREDIT"
        const val CO_APP_NO_SSN_NO_CREDIT = "CO_APP_NO_SSN_NO_CREDIT"
        const val NO_CO_APP_SSN_CREDIT = "NO_CO_APP_SSN_CREDIT"
        const val NO_CO_APP_SSN_NO_CREDIT = "NO_CO_APP_SSN_NO_CREDIT"
        const val NO_CO_APP_NO_SSN_CREDIT = "NO_CO_APP_NO_SSN_CREDIT"
        const val NO_CO_APP_NO_SSN_NO_CREDIT = "NO_CO_APP_NO_SSN_NO_CREDIT"

        // Equals the id of one entry in mNAICSOptions; after the sort in initializeNAICSOptions it
        // is the 14th of the 15 entries.
        const val DEFAULT_NAICS_CODE = "813990"
    }


    /**
     * View models made through this fragment's default factory receive no creation extras from it.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }


    /**
     * Runs once per fragment instance, before any view exists, so uniqueId is set before
     * extraC4CParams can read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared id is reset before it is read, so the value stored here is the one SharedUser
        // returns after the reset, not one left from an earlier screen.
        SharedUser.resetUniqueId()
        uniqueId = SharedUser.getUniqueId()
    }


    /**
     * The option lists are rebuilt each time a view is created; each initializer clears its list
     * first, so a recreated view does not duplicate entries.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeAEAPAAOptions()
        initializeAccessInstructionsOptions()
        initializeNAICSOptions()
        initializeCancellationReason()
    }

    /**
     *  Set default values to Dynamic form data
     */
    fun addDefaultValuesBase(registrationEntries: ArrayList<RegistrationData>) {
        // Walks the tree depth first and only writes saved responses; it adds or removes no nodes.
        // Types not named in the when, such as "select" or "list", are passed over and their
        // children are not visited.
        for (formDateItem in registrationEntries)
            when (formDateItem.type) {
                "radiogroup" -> {
                    // A "radiogroup" node must have a non-null childRegistrationData, because the
                    // !! throws otherwise. Each child's subforms are filled before the child
                    // itself is checked.
                    for (item in formDateItem.childRegistrationData!!) {
                        if (item.subFormsData != null) {
                            addDefaultValuesBase(item.subFormsData!!)
                        }
                        // The value check ignores case. setSavedResponse is called once for each
                        // child whose value is "1", in list order, with that child's id and label.
                        if (item.value.equals(
                                "1",
                                true
                            )
                        ) {
                            formDateItem.setSavedResponse(item.id, item.label)
                        }
                    }
                }
                "form" -> {
                    // A "form" node only forwards to its subforms and has no saved response of its
                    // own.
                    if (formDateItem.subFormsData != null)
                        addDefaultValuesBase(formDateItem.subFormsData!!)
                }

                "formgroup" -> {
                    if (formDateItem.childRegistrationData != null)
                        addDefaultValuesBase(formDateItem.childRegistrationData!!)
                }
                "input" -> {

                }
                "label" -> {

                }
                "dob" -> {

                }
                "password" -> {

                }
                "checkbox" -> {
                    // Unlike the radio group and disclaimer, a checkbox always copies its own
                    // value into the saved response, even when that value is empty or not "1".
                    formDateItem.setSavedResponse(
                        formDateItem.id,
                        formDateItem.value
                    )
                    if (formDateItem.subFormsData != null)
                        addDefaultValuesBase(formDateItem.subFormsData!!)
                }
                "disclaimerControl" -> {
                    // A disclaimer gets the saved value "1" only when its default is "1" in any
                    // case; otherwise its saved response is left as it was.
                    if (formDateItem.value.equals(
                            "1",
                            true
                        )
                    ) {
                        formDateItem.setSavedResponse(
                            formDateItem.id,
                            "1"
                        )
                    }
                }
            }
    }

    /**
     * Returns the first visible row whose label matches exactly. Steps are searched in order, then
     * rows in display order. Rows of type "listItem" or "list" are skipped, and rows hidden by
     * shouldShowItemOnUI or by an unselected branch are never found, so this can return null for a
     * field that exists in the tree.
     */
    fun getRegistrationDataByLabelBase(
        label: String,
        registrationForms: ArrayList<RegistrationForm>
    ): RegistrationData? {


        for ((index, registrationForm) in registrationForms.withIndex()) {
            // Each step is flattened again on every call, so the result follows the current saved
            // responses and not a cached list.
            var arrangedItems = getArrangedItemsBase(index, registrationForms)

            for (item in arrangedItems) {
                if (item.label == label && "listItem" != item.type && "list" != item.type)
                    return item
            }
        }

        return null
    }

    /**
     * Same search as getRegistrationDataByLabelBase, matching on id instead of label.
     */
    fun getRegistrationDataByIdBase(
        id: String,
        registrationForms: ArrayList<RegistrationForm>
    ): RegistrationData? {


        for ((index, registrationForm) in registrationForms.withIndex()) {
            var arrangedItems = getArrangedItemsBase(index, registrationForms)

            for (item in arrangedItems) {
                if (item.id == id && "listItem" != item.type && "list" != item.type)
                    return item
            }
        }

        return null
    }

    /**
     * Same search again, matching on parameterName. The mailing-address, password and write-back
     * methods rely on it, so a field that is hidden at that moment reads as empty and is not
     * written.
     */
    fun getRegistrationDataByParameterNameBase(
        parameterName: String,
        registrationForms: ArrayList<RegistrationForm>
    ): RegistrationData? {


        for ((index, registrationForm) in registrationForms.withIndex()) {
            var arrangedItems = getArrangedItemsBase(index, registrationForms)

            for (item in arrangedItems) {
                if (item.parameterName == parameterName && "listItem" != item.type && "list" != item.type)
                    return item
            }
        }
        return null
    }

    /**
     * The rows of one form step that are currently visible, in display order.
     */
    fun getRenderingItemsBase(registrationForm: RegistrationForm): ArrayList<RegistrationData> {
        // A step with null registrationData gives an empty list, not null.
        return registrationForm.registrationData?.let { getChildItemsBase(it) } ?: ArrayList()
    }

    /**
     * Flattens the step at the given index the same way as getRenderingItemsBase. An index outside
     * the list throws.
     */
    private fun getArrangedItemsBase(
        index: Int,
        registrationForms: ArrayList<RegistrationForm>
    ): ArrayList<RegistrationData> {
        return when {

            registrationForms[index].registrationData != null -> getChildItemsBase(
                registrationForms[index].registrationData!!
            )

            else -> {
                ArrayList()
            }
        }
    }

    /**
     * Recursive flattening of one level of nodes into display order. A node is first filtered by
     * shouldShowItemOnUI, so a hidden parent also hides all of its children. Each type then
     * decides whether it adds itself, its chosen children, or both. Types not named here,
     * including "form" and ordinary "formgroup" nodes, add nothing.
     */
    private fun getChildItemsBase(dynamicFormData: ArrayList<RegistrationData>): ArrayList<RegistrationData> {
        val formDataList = ArrayList<RegistrationData>()
        for (item in dynamicFormData) {

            // Filters before the type switch, so subclasses can hide whole branches with one
            // override.
            if (!shouldShowItemOnUI(item))
                continue

            when (item.type) {
                "formgroup" -> {
                    // Only formgroups labelled PremiseTypes or AccountType, in any case, are
                    // expanded. The group row itself is never added, only the subforms of the one
                    // chosen child.
                    if (item.label.uppercase() == "PremiseTypes".uppercase() || item.label.uppercase() == "AccountType".uppercase()) {

                        // With no selected property address, neither branch is expanded and the
                        // group shows nothing, even for AccountType, which does not read the
                        // address itself.
                        selectedPropertyAddressBase?.let {
                            // PremiseTypes takes the account type from the selected property.
                            // AccountType uses isBusinessAccountSelected; for example, true gives
                            // "2" and so the Business branch.
                            var accountType = when (item.label.uppercase()) {
                                "PremiseTypes".uppercase() -> it.accountType
                                else -> if (isBusinessAccountSelected) COMMERCIAL_USER_BASE.toString() else RESIDENTIAL_USER_BASE.toString()
                            }

                            // The child is found by label, "Residential" or "Business" ignoring
                            // case. A missing child, or one with no subforms, adds nothing.
                            if (accountType == RESIDENTIAL_USER_BASE.toString()) {
                                var selectedResidentialFormData = item.childRegistrationData?.find {
                                    it.label.equals(
                                        "Residential",
                                        true
                                    )
                                }
                                if (selectedResidentialFormData != null && !selectedResidentialFormData.subFormsData.isNullOrEmpty()) {
                                    formDataList.addAll(getChildItemsBase(selectedResidentialFormData.subFormsData!!))
                                }
                            } else if (accountType == COMMERCIAL_USER_BASE.toString()) {

                                var selectedResidentialFormData = item.childRegistrationData?.find {
                                    it.label.equals(
                                        "Business",
                                        true
                                    )
                                }
                                if (selectedResidentialFormData != null && !selectedResidentialFormData.subFormsData.isNullOrEmpty()) {
                                    formDataList.addAll(getChildItemsBase(selectedResidentialFormData.subFormsData!!))
                                }
                            }
                        }

                    }
                }

                "label" -> {
                    // The co-applicant section is shown only with enough credit profiles or when co-applicants are enabled
                    var isReadyToAdd = true
                    // Only a label whose labelType is "CoApp" and whose text is "Co-Applicant
                    // Information", both in any case, goes through this check; every other label
                    // is always added.
                    if (item.labelType.equals("CoApp", true) && item.label.equals("Co-Applicant Information", true)) {
                        // A logged-in user needs at least one credit profile and a guest needs at
                        // least two. For example, a guest with one profile fails the check and
                        // sees the heading only if isCoAppEnabled returns true. A null list counts
                        // as zero.
                        val flag: Boolean = (experianCreditProfiles?.size ?: 0) >= if (Utility.isUserLoggedIn()) 1 else 2

                        isReadyToAdd = flag || isCoAppEnabled()
                    }

                    if (isReadyToAdd)
                        formDataList.add(item)
                }


                "input" -> {
                    formDataList.add(item)
                }

                "password" -> {
                    formDataList.add(item)
                }
                "checkbox" -> {
                    // Child rows follow the checkbox only while its saved value equals
                    // subFormVisibility, ignoring case. For example, with subFormVisibility "1"
                    // and a saved value "0", the children stay hidden.
                    formDataList.add(
                        item
                    )

                    /* To show child enteries */
                    if (!item.subFormsData.isNullOrEmpty() && item.savedResponse.value.equals(
                            item.subFormVisibility,
                            true
                        )
                    ) {
                        formDataList.addAll(getChildItemsBase(item.subFormsData!!))
                    }

                }
                "dob" -> {
                    formDataList.add(item)
                }
                "phone" -> {
                    formDataList.add(item)
                }
                "map" -> {
                    formDataList.add(item)
                }
                "datepickershow" -> {
                    formDataList.add(item)
                }
                "timeslot" -> {
                    formDataList.add(item)
                }

                "autocomplete" -> {
                    formDataList.add(item)
                }
                "AccountDropDown" -> {
                    formDataList.add(item)
                }
                "disclaimerControl" -> {
                    formDataList.add(item)
                }

                "infowithLink" -> {
                    formDataList.add(item)
                }
                "listItem" -> {
                    formDataList.add(
                        item
                    )
                }

                "list" -> {
                    // The list row itself is never rendered, only its children. A list whose
                    // listType is "CoApp" (in any case) stays hidden unless isCoAppEnabled returns
                    // true. Where listRowBase returns the row, it is rendered as one row instead.
                    val listRow = listRowBase(item)
                    // When listRowBase supplies a row, the children are not expanded at all,
                    // whatever the list's type.
                    if (listRow != null) {
                        if (isCoAppEnabled()) formDataList.add(listRow)
                    } else
                    if (!item.childRegistrationData.isNullOrEmpty()) {
                        var isCoApp = item.listType.equals("CoApp", true)

                        if (!isCoApp || isCoAppEnabled())
                            formDataList.addAll(getChildItemsBase(item.childRegistrationData!!))
                    }
                }
                "radiogroup" -> {
                    // The group row always comes first. Its chosen child's subforms follow only
                    // when the saved id is non-empty and exactly matches a child id; the loop
                    // stops at the first match.
                    formDataList.add(item)
                    // With no saved id yet, only the group row is shown.
                    if (item.savedResponse.id.isNonEmptyString()) {
                        item.childRegistrationData?.let {
                            for (childItem in it) {
                                if (childItem.id.contentEquals(item.savedResponse.id)) {
                                    if (!childItem.subFormsData.isNullOrEmpty()) {
                                        formDataList.addAll(getChildItemsBase(childItem.subFormsData!!))
                                    }
                                    break
                                }

                            }
                        }
                    }
                }

                "select" -> {
                    // The select row always comes first. Its children appear only when the saved
                    // selection is listed in subFormsSelectIds.
                    formDataList.add(item)
                    var selectSavedResponse = Utility.getDynamicFormSelectSavedResponse(item)
                    // Utility.getDynamicFormSelectSavedResponse gives the currently selected
                    // option; nothing is expanded when there is none.
                    if (item.subFormsSelectIds.isNonEmptyString() && selectSavedResponse.selectedItem != null) {
                        // subFormsSelectIds is a "|"-separated list matched without regard to
                        // case. For example, "A|B" with the selected optionId "b" passes, and the
                        // child whose id equals "b", ignoring case, adds its subforms.
                        if (item.subFormsSelectIds?.split("|")
                                ?.firstOrNull { it.equals(selectSavedResponse.selectedItem?.optionId, true) } != null
                        ) {
                            item.childRegistrationData?.firstOrNull {
                                it.id.equals(
                                    selectSavedResponse.selectedItem?.optionId,
                                    true
                                )
                            }?.let {
                                it.subFormsData?.let { it1 -> formDataList.addAll(getChildItemsBase(it1)) }
                            }
                        }
                    }

                }
                "actionButton" -> {
                    formDataList.add(item)
                }
                "checkboxcustom" -> {
                    formDataList.add(item)
                }
                "selectOutage" -> {
                    formDataList.add(item)
                }

            }
        }
        return formDataList
    }

    /**
     * Returns the index in renderingItems of the first row that fails, or -1 when all pass. Rows
     * are checked in display order and the first failure returns at once, so the password match is
     * only tested after every row is valid.
     */
    fun getInvalidFieldPositionBase(
        renderingItems: ArrayList<RegistrationData>,
        registrationForms: ArrayList<RegistrationForm>
    ): Int {
        // Both start empty, so a step with no password fields compares "" with "" and passes.
        var password = ""
        var confirmPassword = ""
        for ((index, field) in renderingItems.withIndex()) {

            // A checkbox or custom checkbox is checked only for its mandatory flag and needs a
            // saved value of "1", in any case. It then skips the general validator and the
            // password capture.
            if (field.type == "checkbox" || field.type == "checkboxcustom") {
                if (field.registrationValidation?.isMandatory == true) {
                    if (!field.savedResponse.value.equals(
                            "1",
                            true
                        )
                    ) {
                        // Falls back to the generic message when the validation has no
                        // invaliderrormessage.
                        SCMAlertDialog.showDialog(
                            field.registrationValidation?.invaliderrormessage
                                ?: Utility.getGenericErrorMessage(),
                            requireActivity()
                        )
                        return index
                    }
                }
                continue
            }

            // Every other row type goes through the shared validator, which receives the activity.
            if (!Utility.validateDynamicFormField(field, requireActivity())) {
                return index
            }

            // Any password field not named confirmPassword, in any case, is taken as the password.
            // When several exist, the last one in display order wins.
            if (field.type == "password") {
                if (field.parameterName.equals(
                        "confirmPassword",
                        true
                    )
                ) {
                    confirmPassword = field.savedResponse.value
                } else {
                    password = field.savedResponse.value
                }
            }
        }
        // The comparison is case-sensitive: "abc" and "ABC" do not match.
        if (!password.equals(confirmPassword, false)) {
            SCMAlertDialog.showDialog(
                "Passwords do not match, please try again.",
                requireActivity()
            )
            val registrationData =
                getRegistrationDataByParameterNameBase("confirmPassword", registrationForms)
            // Points at the confirm field when it is among the rendered rows, else at row 0.
            return if (registrationData != null && renderingItems.indexOf(registrationData) != -1) {
                renderingItems.indexOf(registrationData)
            } else {
                0
            }
        }
        return -1
    }

    /**
     * Reads the visible mailing-address fields for the chosen address type into one
     * ValidateMailingAddressData. Each part reads a different field per type, and parts that do
     * not apply to a type are set to "". A field that is not visible gives "" through parseString.
     */
    fun getSelectedValidMailingAddressData(
        registrationForms: ArrayList<RegistrationForm>
    ): ValidateMailingAddressData {
        val addressTypeData = getRegistrationDataByParameterNameBase("AddressTypes", registrationForms)
        // The object returned here is filled in field by field below and then returned.
        val mailingAddressData = ValidateMailingAddressData.mapWithJSON(null)
        // 0 = standard, 1 = P.O. box, 2 = military, 3 = foreign
        val addressType = when (addressTypeData?.savedResponse?.value.parseString().lowercase()) {
            "Standard".lowercase() -> 0
            "P.O. Box".lowercase() -> 1
            "Military".lowercase() -> 2
            "Foreign".lowercase() -> 3
            else -> 0
        }
        // Only the standard and foreign layouts have a house number.
        val houseNumber = when (addressType) {
            0 -> getRegistrationDataByParameterNameBase("SStreetNumber", registrationForms)?.savedResponse?.value.parseString()
            3 -> getRegistrationDataByParameterNameBase("FStreetNumber", registrationForms)?.savedResponse?.value.parseString()
            else -> ""
        }
        val poBox = when (addressType) {
            1 -> getRegistrationDataByParameterNameBase("POBox", registrationForms)?.savedResponse?.value.parseString()
            else -> ""
        }
        val apartmentNumber = when (addressType) {
            0 -> getRegistrationDataByParameterNameBase("SAddressLine2", registrationForms)?.savedResponse?.value.parseString()
            3 -> getRegistrationDataByParameterNameBase("FAddressLine", registrationForms)?.savedResponse?.value.parseString()
            else -> ""
        }
        val street = when (addressType) {
            0 -> getRegistrationDataByParameterNameBase("SAddressLine", registrationForms)?.savedResponse?.value.parseString()
            // A military street joins the two address lines with one space; for example, "A" and
            // "B" give "A B", and two empty lines give " ".
            2 -> "${getRegistrationDataByParameterNameBase("MilitaryAddress1", registrationForms)?.savedResponse?.value.parseString()} ${getRegistrationDataByParameterNameBase("MilitaryAddress2", registrationForms)?.savedResponse?.value.parseString()}"
            3 -> getRegistrationDataByParameterNameBase("FStreetName", registrationForms)?.savedResponse?.value.parseString()
            else -> ""
        }
        val city = when (addressType) {
            0 -> getRegistrationDataByParameterNameBase("SCity", registrationForms)?.savedResponse?.value.parseString()
            1 -> getRegistrationDataByParameterNameBase("POBoxCity", registrationForms)?.savedResponse?.value.parseString()
            2 -> getRegistrationDataByParameterNameBase("MilitaryCity", registrationForms)?.savedResponse?.value.parseString()
            3 -> getRegistrationDataByParameterNameBase("FCity", registrationForms)?.savedResponse?.value.parseString()
            else -> ""
        }
        // The state is the optionId of the selected option in that layout's state select, not its
        // display text; with no selection it becomes "".
        val state = when (addressType) {
            0 -> getRegistrationDataByParameterNameBase("SState", registrationForms)?.let {
                Utility.getDynamicFormSelectSavedResponse(it).selectedItem?.optionId
            } ?: ""
            1 -> getRegistrationDataByParameterNameBase("POBoxState", registrationForms)?.let {
                Utility.getDynamicFormSelectSavedResponse(it).selectedItem?.optionId
            } ?: ""
            2 -> getRegistrationDataByParameterNameBase("MilitaryState", registrationForms)?.let {
                Utility.getDynamicFormSelectSavedResponse(it).selectedItem?.optionId
            } ?: ""
            3 -> getRegistrationDataByParameterNameBase("FState", registrationForms)?.let {
                Utility.getDynamicFormSelectSavedResponse(it).selectedItem?.optionId
            } ?: ""
            else -> ""
        }
        // Only the foreign layout reads a country select; the other three always send "US".
        val country = if (addressType == 3) {
            getRegistrationDataByParameterNameBase("country", registrationForms)?.let {
                Utility.getDynamicFormSelectSavedResponse(it).selectedItem?.optionId
            } ?: ""
        } else {
            "US"
        }
        val postalCode = when (addressType) {
            0 -> getRegistrationDataByParameterNameBase("SPostalcode", registrationForms)?.savedResponse?.value.parseString()
            1 -> getRegistrationDataByParameterNameBase("POBoxPostalcode", registrationForms)?.savedResponse?.value.parseString()
            2 -> getRegistrationDataByParameterNameBase("MilitaryPostalCode", registrationForms)?.savedResponse?.value.parseString()
            3 -> getRegistrationDataByParameterNameBase("FPostalcode", registrationForms)?.savedResponse?.value.parseString()
            else -> ""
        }
        // The address type is stored as its number in text, "0" to "3".
        mailingAddressData.addressType = addressType.toString()
        mailingAddressData.houseNumber = houseNumber
        mailingAddressData.street = street
        mailingAddressData.city = city
        mailingAddressData.state = state
        mailingAddressData.postalCode = postalCode
        mailingAddressData.country = country
        mailingAddressData.poBox = poBox
        mailingAddressData.apartmentNumber = apartmentNumber
        return mailingAddressData
    }

    /**
     * Default off. It gates the co-applicant heading in getChildItemsBase, "CoApp" lists, and rows
     * from listRowBase.
     */
    open fun isCoAppEnabled() : Boolean {
        return false
    }

    /**
     * Read only for its size in the co-applicant label check.
     */
    abstract val experianCreditProfiles: ArrayList<ExperianCreditProfile>?

    fun getModuleItemsBase(renderingItems: ArrayList<RegistrationData>): ArrayList<AdapterDelegateModuleItem> {
        // Wraps each rendered row in the ModuleData of its adapter delegate, in the same order.
        // Rows of a type not named here add nothing, and "listItem" rows with an empty title and
        // subtitle are dropped, so this list can be shorter than renderingItems.
        val moduleItemList = ArrayList<AdapterDelegateModuleItem>()
        for (item in renderingItems) {
            when (item.type) {
                "radiogroup" -> {
                    moduleItemList.add(
                        RadioGroupAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item, radioGroupChangeListenerBase
                        )
                    )
                }
                "label" -> {
                    moduleItemList.add(
                        LabelAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item
                        )
                    )
                }

                "checkbox" -> {
                    moduleItemList.add(
                        CheckboxAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            checkBoxChangeListenerBase
                        )
                    )
                }
                "dob" -> {
                    moduleItemList.add(
                        CalendarAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            childFragmentManager
                        )
                    )
                }

                "map" -> {
                    moduleItemList.add(
                        MapAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            childFragmentManager,
                            requireActivity()
                        )
                    )
                }

                "form" -> {
                    // "form" and "formgroup" rows are wrapped with MapAdapterDelegate's
                    // ModuleData, like "map" rows.
                    moduleItemList.add(
                        MapAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            childFragmentManager,
                            requireActivity()
                        )
                    )
                }

                "formgroup" -> {
                    moduleItemList.add(
                        MapAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            childFragmentManager,
                            requireActivity()
                        )
                    )
                }


                "phone" -> {
                    moduleItemList.add(
                        PhoneAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            childFragmentManager
                        )
                    )
                }

                "password" -> {
                    moduleItemList.add(
                        InputPasswordAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item
                        )
                    )
                }

                "autocomplete" -> {
                    // The cast requires the fragment's context to be a BaseActivity; any other
                    // host throws a ClassCastException here.
                    moduleItemList.add(
                        AutocompleteAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            context as BaseActivity,
                            viewModelBase, lifeCycleOwnerBase, autoCompleteSelectionCallbackBase
                        )
                    )
                }

                "input" -> {
                    moduleItemList.add(
                        InputAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            textChangeListner
                        )
                    )
                }

                "datepickershow" -> {
                    moduleItemList.add(
                        CalendarAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            childFragmentManager,
                            calendarDatePickerCallbackBase
                        )
                    )
                }
                "timeslot" -> {
                    moduleItemList.add(
                        TimeSlotAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            timeSlotCallbackBase, childFragmentManager
                        )
                    )
                }
                "actionButton" -> {
                    moduleItemList.add(
                        ButtonAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            buttonClickListenerBase
                        )
                    )
                }
                "checkboxcustom" -> {
                    moduleItemList.add(
                        CheckboxCustomAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item
                        )
                    )
                }

                "select" -> {
                    moduleItemList.add(
                        SelectAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            selectDelegateCallbackBase, childFragmentManager
                        )
                    )
                }

                "AccountDropDown" -> {
                    moduleItemList.add(
                        AccountDropDownAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            accountDropDownDelegateCallbackBase, childFragmentManager
                        )
                    )
                }

                "infowithLink" -> {
                    moduleItemList.add(
                        InfoWithLinkAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item
                        )
                    )
                }

                "disclaimerControl" -> {
                    moduleItemList.add(
                        DisclaimerControlAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item
                        )
                    )
                }

                "listItem" -> {
                    // Review rows are built by the subclass through getReviewItemsBase, and that
                    // ReviewItem is what gets shown, not the raw row.
                    var registrationDataNew = getReviewItemsBase(item)
                    if (registrationDataNew.title.isNonEmptyString() ||
                        registrationDataNew.subTitle.isNonEmptyString()
                    )
                        moduleItemList.add(
                            ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                                registrationDataNew, reviewClickListenerBase
                            )
                        )
                }
                "selectOutage" -> {
                    moduleItemList.add(
                        LabelOutageAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item
                        )
                    )
                }
                "list" -> {
                    // Passes coApplicantsBase, which is null unless a subclass overrides it.
                    moduleItemList.add(
                        DynamicListAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                            item,
                            coApplicantsBase,
                            requireActivity()
                        )
                    )
                }

            }
        }
        return moduleItemList
    }

    /**
     * Every abstract member below is read while rows are built or shown, so a subclass must have
     * them ready before getModuleItemsBase or showSuccessPage runs.
     */
    abstract val accountDropDownDelegateCallbackBase: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback

    abstract val lifeCycleOwnerBase: LifecycleOwner

    abstract val buttonClickListenerBase: ButtonAdapterDelegate.OnButtonClickListener

    abstract val timeSlotCallbackBase: TimeSlotAdapterDelegate.TimeSlotCallback

    abstract val calendarDatePickerCallbackBase: CalendarAdapterDelegate.SelectDateCallback

    abstract val selectDelegateCallbackBase: SelectAdapterDelegate.SelectDelegateCallback

    abstract val customerName: String

    abstract val checkBoxChangeListenerBase: CheckboxAdapterDelegate.OnCheckboxSelectionChanged

    abstract val textChangeListner: InputAdapterDelegate.OnTextChangeListener

    abstract val radioGroupChangeListenerBase: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged

    abstract val viewModelBase: ServiceViewModel

    /**
     * Turns one "listItem" row into the title and subtitle used by the review list and the success
     * page.
     */
    abstract fun getReviewItemsBase(data: RegistrationData): ReviewItem

    /**
     * Hooks of the service screens, which share this base: the address search's selection
     * callback, the edit action of review rows, and a "list" row shown as one row of
     * co-applicants. The outage screens leave them empty.
     */
    open val autoCompleteSelectionCallbackBase: PropertySelectionCallback? get() = null

    open val reviewClickListenerBase: ReviewClickListener? get() = null

    open val coApplicantsBase: ArrayList<CoApplicantsData>? get() = null

    open fun listRowBase(item: RegistrationData): RegistrationData? = null

    fun getTimeSlotOptionsBase(
        options: DateSlotData?,
        accountEligibility: AccountEligibility?
    ): ArrayList<OptionItem>? {
        // Always returns a list, never null; it is empty when either argument is null or when
        // getAllTimeSlot returns null.
        val dateSlotItemOptions = ArrayList<OptionItem>()
        if (options != null && accountEligibility != null) {
            val optionItemListOld = accountEligibility.getAllTimeSlot(options)
            if (optionItemListOld != null) {
                for (item in optionItemListOld) {
                    // Each slot keeps its id as the option id and its appointmentTypeDesc as the
                    // label.
                    dateSlotItemOptions.add(OptionItemImpl(item.getId(), item.appointmentTypeDesc))
                }
            }
        }
        return dateSlotItemOptions
    }


    /**
     * Builds a new manager each call and registers one delegate per integer key from 1 to 20.
     * Registration does not follow key order.
     */
    fun getDelegateManagerListBase(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegatesManager =
            AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        // The keys are plain integers passed to addDefault; changing one changes which delegate is
        // registered under it.
        delegatesManager.addDelegate(1, InputAdapterDelegate())
        delegatesManager.addDelegate(5, InputPasswordAdapterDelegate())
        delegatesManager.addDelegate(2, RadioGroupAdapterDelegate())
        delegatesManager.addDelegate(3, LabelAdapterDelegate())
        delegatesManager.addDelegate(4, CalendarAdapterDelegate())
        delegatesManager.addDelegate(6, PhoneAdapterDelegate())
        delegatesManager.addDelegate(
            7,
            DisclaimerControlAdapterDelegate()
        )
        delegatesManager.addDelegate(
            8,
            ReviewItemAdapterDelegate()
        )
        delegatesManager.addDelegate(
            9,
            CheckboxAdapterDelegate()
        )
        delegatesManager.addDelegate(
            10,
            AutocompleteAdapterDelegate()
        )
        delegatesManager.addDelegate(
            12,
            InfoWithLinkAdapterDelegate()
        )
        delegatesManager.addDelegate(
            11,
            MapAdapterDelegate()
        )
        delegatesManager.addDelegate(
            13,
            SelectAdapterDelegate()
        )
        // CalendarAdapterDelegate is registered a second time, under 14 as well as 4.
        delegatesManager.addDelegate(
            14,
            CalendarAdapterDelegate()
        )
        delegatesManager.addDelegate(
            15,
            TimeSlotAdapterDelegate()
        )
        delegatesManager.addDelegate(
            16,
            CheckboxCustomAdapterDelegate()
        )

        delegatesManager.addDelegate(
            17,
            AccountDropDownAdapterDelegate()
        )
        delegatesManager.addDelegate(
            18,
            ButtonAdapterDelegate()
        )
        delegatesManager.addDelegate(
            19,
            DynamicListAdapterDelegate()
        )
        delegatesManager.addDelegate(
            20,
            LabelOutageAdapterDelegate()
        )


        return delegatesManager
    }

    /**
     * Shows the success dialog with review rows built from the "listItem" rows of renderingItems.
     * On dismissal it may open the request tracker and always finishes the host activity, so it
     * should be the last step of a flow.
     */
    fun showSuccessPage(
        successMessage: String,
        renderingItems: ArrayList<RegistrationData>,
        showRequestTrackerOption: Boolean = false,
        accountNumber: String = ""
    ) {
        // Only "listItem" rows contribute; every other row type is ignored.
        val items = ArrayList<ReviewItem>()

        for (item in renderingItems) {
            if (item.type == "listItem") {
                // The filtered path applies only when an account number is given and this fragment
                // is a DEReportOutageFragment. It keeps the service address and the listed
                // appointment and co-applicant fields, and drops every other review row.
                if (accountNumber.isNonEmptyString() && this is DEReportOutageFragment) {
                    when (item.parameterName) {
                        "serviceAddress" -> {
                            items.checkAndAdd(getReviewItemsBase(item))
                            // The account number row, with the lock icon, is placed right after
                            // the service address row, so it appears only when a "serviceAddress"
                            // row exists.
                            items.add(
                                ReviewItem(
                                    getReviewIconBase("lock"),
                                    "Account Number",
                                    accountNumber
                                )
                            )
                        }
                        "appoinmentDateShow", "appoinmentTime", "coapplicantfullName", "coapplicantdob", "coapplicantphone", "coapplicantprimaryEmail" -> {
                            items.checkAndAdd(getReviewItemsBase(item))
                        }
                    }
                } else {
                    items.checkAndAdd(
                        getReviewItemsBase(item)
                    )
                }
            }
        }

        // The action label becomes "Request Tracker" only when showRequestTrackerOption is set;
        // otherwise it is the common Done text.
        val extras = SuccessExtrasBuilder()
            .items(items)
            .transactionStatusLabel("Success!")
            .actionLabel(
                if (showRequestTrackerOption)
                    "Request Tracker"
                else
                    Utility.getLabelText(R.string.ML_Common_Done)
            )
            .transactionMessage(successMessage)
            .build()
        // The listener runs when the dialog is dismissed, not when it is shown.
        SuccessDialogFragment.show(childFragmentManager, extras, object : DialogListener {
            override fun onDialogDismissed(dismiss: Boolean) {
                if (showRequestTrackerOption)
                    // The tracker module is opened before the activity is finished, so the
                    // navigation starts from the still-living activity.
                    NavigationUtils.openSelectedModule(
                        requireActivity(),
                        "SERVICE_REQUEST_TRACKER",
                        null
                    )
                // Safe call: nothing is finished when the fragment is no longer attached.
                activity?.finish()
            }
        })
    }

    /**
     * Maps an icon key to the text of a string resource. Unknown keys fall back to the phone icon,
     * "event" uses the same resource as "attach_money", and "history" uses scm_history.
     */
    fun getReviewIconBase(iconType: String): String {
        // getString needs an attached context, so this must be called while the fragment is added.
        return getString(
            when (iconType) {
                "access_time" -> R.string.review_icon_access_time
                "lock" -> R.string.review_icon_lock
                "place" -> R.string.review_icon_place
                "info" -> R.string.review_icon_info
                "phone" -> R.string.review_icon_phone
                "credit_card" -> R.string.review_icon_credit_card
                "today" -> R.string.review_icon_calendar
                "send" -> R.string.review_icon_send
                "vpn_key" -> R.string.review_icon_vpn_key
                "email" -> R.string.review_icon_email
                "account_circle" -> R.string.review_icon_account_circle
                "attach_money" -> R.string.review_icon_dollar
                "history" -> R.string.scm_history
                "event" -> R.string.review_icon_dollar
                else -> R.string.review_icon_phone
            }
        )
    }

    /**
     * Its accountType picks the PremiseTypes branch. When it is null, getChildItemsBase expands
     * neither PremiseTypes nor AccountType groups.
     */
    abstract val selectedPropertyAddressBase: PropertyAddress?

    abstract val isBusinessAccountSelected: Boolean

    /**
     * Groups states by countryCode and sorts each group by stateName. Countries with no states get
     * no key. For example, states (US, "Texas"), (US, "Alaska") and (CA, "Ontario") give US →
     * [Alaska, Texas] and CA → [Ontario].
     */
    fun createStateCountryMapBase(
        countries: ArrayList<SCMCountry>,
        states: ArrayList<SCMState>
    ): HashMap<String, ArrayList<SCMState>> {
        // The countries list only sets the map's starting capacity; its entries are never read.
        val tempMap = HashMap<String, ArrayList<SCMState>>(countries.size)
        for (objState in states) {
            var stateArrayList = tempMap[objState.countryCode]
            // Because a list is never stored empty, the isEmpty check never creates a second list
            // for a key that already has one.
            if (stateArrayList == null || stateArrayList.isEmpty())
                stateArrayList = ArrayList()
            stateArrayList.add(objState)
            tempMap[objState.countryCode] = stateArrayList
        }
        // Perform sorting
        for (entry in tempMap.entries) {
            // Sorting happens in place on the lists stored in the map, so no write-back is needed;
            // groups of one are left as they are.
            var stateListSorted = entry.value
            if (stateListSorted.size > 1) {
                stateListSorted.sortBy { it.stateName }
            }
        }
        return tempMap
    }

    /**
     * Always returns a map with two entries, never null despite the nullable type: uniqueId from
     * onCreate, and customerName under the key "email".
     */
    fun extraC4CParams(): HashMap<String, Any>? = HashMap<String, Any>().apply {
        this["uniqueId"] = uniqueId
        this["email"] = customerName
    }

    /**
     * Writes a validated address back into the visible fields for its address type, the reverse of
     * getSelectedValidMailingAddressData. Fields that are not visible are found as null and
     * skipped by the safe calls, and state and country are not written back.
     */
    fun setMailingAddressToView(
        mailingAddressData: ValidateMailingAddressData,
        registrationForms: ArrayList<RegistrationForm>
    ) {
        // An addressType that does not parse to a value from 0 to 3 matches no branch and changes
        // nothing.
        when (mailingAddressData.addressType.parseInt()) {
            0 -> {
                getRegistrationDataByParameterNameBase(
                    "SStreetNumber",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.houseNumber
                getRegistrationDataByParameterNameBase(
                    "SAddressLine2",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.apartmentNumber
                getRegistrationDataByParameterNameBase(
                    "SAddressLine",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.street
                getRegistrationDataByParameterNameBase(
                    "SCity",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.city
                getRegistrationDataByParameterNameBase(
                    "SPostalcode",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.postalCode
            }
            1 -> {
                getRegistrationDataByParameterNameBase(
                    "POBox",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.poBox
                getRegistrationDataByParameterNameBase(
                    "POBoxCity",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.city
                getRegistrationDataByParameterNameBase(
                    "POBoxPostalcode",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.postalCode
            }
            2 -> {
                getRegistrationDataByParameterNameBase(
                    "MilitaryCity",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.city
                getRegistrationDataByParameterNameBase(
                    "MilitaryPostalCode",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.postalCode
                // The first military line gets the street, a space, then the house number; for
                // example, street "A B" and house number "12" give "A B 12".
                getRegistrationDataByParameterNameBase(
                    "MilitaryAddress1",
                    registrationForms
                )?.savedResponse?.value = "${mailingAddressData.street} ${mailingAddressData.houseNumber}"
                getRegistrationDataByParameterNameBase(
                    "MilitaryAddress2",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.apartmentNumber
            }
            3 -> {
                getRegistrationDataByParameterNameBase(
                    "FStreetNumber",
                    registrationForms
                )?.savedResponse?.value = mailingAddressData.houseNumber
                getRegistrationDataByParameterNameBase("FAddressLine", registrationForms)?.savedResponse?.value =
                    mailingAddressData.apartmentNumber
                getRegistrationDataByParameterNameBase("FPostalcode", registrationForms)?.savedResponse?.value =
                    mailingAddressData.postalCode
                getRegistrationDataByParameterNameBase("FCity", registrationForms)?.savedResponse?.value =
                    mailingAddressData.city
                getRegistrationDataByParameterNameBase("FStreetName", registrationForms)?.savedResponse?.value =
                    mailingAddressData.street
            }

        }


    }

    /**
     * Default keeps every node; overrides can hide a node and, through getChildItemsBase,
     * everything below it.
     */
    open fun shouldShowItemOnUI(data: RegistrationData) = true

    /**
     * Clearing first keeps the list at exactly three entries across repeated onViewCreated calls.
     */
    private fun initializeAEAPAAOptions() {
        aeAPAAOptions.clear()
        aeAPAAOptions.add(OptionItemImpl("AE", "AE"))
        aeAPAAOptions.add(OptionItemImpl("AP", "AP"))
        aeAPAAOptions.add(OptionItemImpl("AA", "AA"))
    }

    /**
     * Ids are short codes and labels are the readable texts; the order is fixed as added.
     */
    private fun initializeAccessInstructionsOptions() {
        accessInstructionsOptions.clear()
        accessInstructionsOptions.add(OptionItemImpl("", ""))
        accessInstructionsOptions.add(OptionItemImpl("Bk Dr Unlkd", "Back door unlocked"))
        accessInstructionsOptions.add(OptionItemImpl("Fr Dr Unlkd", "Front door unlocked"))
        accessInstructionsOptions.add(OptionItemImpl("Key at mgmt ofc", "Key at management office on site"))
        accessInstructionsOptions.add(OptionItemImpl("Key tpd to mtr", "Key taped to meter"))
        accessInstructionsOptions.add(OptionItemImpl("Key und fr dr mt", "Key under front door mat"))
        accessInstructionsOptions.add(OptionItemImpl("LBC", "Lock Box Code"))
        accessInstructionsOptions.add(OptionItemImpl("Other", "Other"))
    }

    /**
     * Cleared first, like the other option lists, so recreating the view does not duplicate the
     * two entries.
     */
    private fun initializeCancellationReason() {
        cancellationReason.clear()
        cancellationReason.add(OptionItemImpl("1", "Power has been restored"))
        cancellationReason.add(OptionItemImpl("2", "Reported by mistake"))
    }

    /**
     * Adds fifteen entries, then reorders them by optionId; the label of each starts with its own
     * id.
     */
    private fun initializeNAICSOptions() {
        mNAICSOptions.clear()
        mNAICSOptions.add(
            OptionItemImpl(
                "813990",
                "813990 OTH SIMILAR ORG (EX BUSINESS, PROF, LABOR, POLITCL"
            )
        )
        mNAICSOptions.add(
            OptionItemImpl(
                "453998",
                "453998 ALL OTH MISC STORE RTLRS (EX TOBACCO STORES)"
            )
        )
        mNAICSOptions.add(OptionItemImpl("921190", "921190 OTHER GENERAL GOVERNMENT SUPPORT"))
        mNAICSOptions.add(OptionItemImpl("811111", "811111 GENERAL AUTOMOTIVE REPAIR"))
        mNAICSOptions.add(
            OptionItemImpl(
                "531210",
                "531210 OFFICES OF REAL ESTATE AGENTS & BROKERS"
            )
        )
        mNAICSOptions.add(
            OptionItemImpl(
                "524210",
                "524210 INSURANCE AGENCIES & BROKERAGES"
            )
        )
        mNAICSOptions.add(OptionItemImpl("541110", "541110 OFFICES OF LAWYERS"))
        mNAICSOptions.add(
            OptionItemImpl(
                "621112",
                "621112 OFFICES OF PHYSICIANS, MENTAL HEALTH SPCLSTS"
            )
        )
        mNAICSOptions.add(OptionItemImpl("624410", "624410 CHILD DAY CARE SERVICES"))
        mNAICSOptions.add(
            OptionItemImpl("561110", "561110 OFFICES OF ADMINISTRATIVE SERVICES")
        )
        mNAICSOptions.add(OptionItemImpl("813110", "813110 RELIGIOUS ORGANIZATIONS"))
        mNAICSOptions.add(OptionItemImpl("531311", "531311 RESIDENTIAL PROPERTY MANAGERS"))
        mNAICSOptions.add(OptionItemImpl("812112", "812112 BEAUTY SALONS"))
        mNAICSOptions.add(OptionItemImpl("621210", "621210 OFFICES OF DENTISTS"))
        mNAICSOptions.add(OptionItemImpl("813410", "813410 CIVIC & SOCIAL ORGANIZATIONS"))
        // sortedBy returns a new list, so clearing mNAICSOptions inside also does not empty the
        // sorted copy. Ids are all six digits, so the text order equals the numeric order: 453998
        // comes first and 921190 last.
        mNAICSOptions.sortedBy { it.optionId }
            .also {
                mNAICSOptions.clear()
                for (ot in it) {
                    mNAICSOptions.add(ot)
                }
            }

    }


}
