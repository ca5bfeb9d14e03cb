/*
 * Shows a Ways to Save screen with two tabs: current enrollments plus other available programs,
 * and past enrollments. Data arrives through WaysToSaveViewModel's LiveData, is kept in
 * waysToSaveData, and updateUI rebuilds the RecyclerView adapter from it and selectedTab,
 * splitting enrolled records with isEnrollments. Row delegates registered in
 * getDelegateManagerList send taps back here to open a contact bottom sheet, an external browser
 * or an unenrollment sheet. Submitting an unenrollment posts a request through the view model, and
 * its success observer calls initialApiCalls again, so the list is fetched and redrawn.
 */
package com.pelnelio.scm.module.my_profile.view

import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentWaysToSaveBinding
import com.pelnelio.scm.databinding.WtsContactUsBottomSheetBinding
import com.pelnelio.scm.module.feedback.model.FeedBackCategoryData
import com.pelnelio.scm.module.my_profile.model.WaysToSaveData
import com.pelnelio.scm.module.my_profile.model.WaysToSaveEnrolledData
import com.pelnelio.scm.module.my_profile.model.WaysToSaveOtherData
import com.pelnelio.scm.module.my_profile.view.WaysToSaveActivity.Companion.WayToSaveTabs
import com.pelnelio.scm.module.my_profile.view.adapterdelegate.WTSEnrolledAdapterDelegate
import com.pelnelio.scm.module.my_profile.view.adapterdelegate.WTSEnrolledItemAdapterDelegate
import com.pelnelio.scm.module.my_profile.view.adapterdelegate.WTSOtherAdapterDelegate
import com.pelnelio.scm.module.my_profile.view.adapterdelegate.WTSOtherItemAdapterDelegate
import com.pelnelio.scm.module.my_profile.view.adapterdelegate.WTSTextItemAdapterDelegate
import com.pelnelio.scm.module.my_profile.view.adapterdelegate.WTSUnEnrolledItemAdapterDelegate
import com.pelnelio.scm.module.my_profile.viewmodel.WaysToSaveViewModel

class WaysToSaveFragment : BaseFragment(), WTSContactUsBottomSheet.WTSContactUsListener {
    companion object {
        const val TAG_NAME = "WaysToSaveFragment"

        /**
         * Keys under which getDelegateManagerList registers one row delegate each; every constant
         * is used exactly once there.
         */
        const val ITEM_TEXT = 1
        const val ITEM_ENROLLED = 2
        const val ITEM_UN_ENROLLED = 3
        const val ITEM_OTHER = 4
        const val ITEM_OTHER_MAIN = 5
        const val ITEM_ENROLLED_MAIN = 6

        /**
         * Copies any given entries into a fresh Bundle, so the fragment's arguments are non-null
         * even when bundle is null.
         */
        fun newInstance(bundle: Bundle? = null): WaysToSaveFragment {
            val fragment = WaysToSaveFragment()
            val arg = Bundle()
            if (bundle != null) arg.putAll(bundle)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * Latest response from the view model; it stays null until the first delivery, and the list
     * builders then produce only their header rows or empty sections.
     */
    private var waysToSaveData: WaysToSaveData? = null
    /**
     * Chooses both the list that updateUI builds and the analytics screen name; it changes only
     * through onTabChanged.
     */
    private var selectedTab: WayToSaveTabs = WayToSaveTabs.YOUR_ENROLLMENTS

    lateinit var binding: FragmentWaysToSaveBinding
    private lateinit var viewModel: WaysToSaveViewModel
    private var contactUsBottomSheet: WTSContactUsBottomSheet? = null
    private var feedBackCategoryList: MutableList<FeedBackCategoryData>? = null
    /**
     * Read at the time analytics asks for it, so the name follows whichever tab is selected at
     * that moment.
     */
    override val analyticsScreenName: String get() {
        return when (selectedTab) {
            WayToSaveTabs.YOUR_ENROLLMENTS -> {
                "Ways to Save Your Enrollments"
            }
            else -> {
                "Ways to Save Screen"
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWaysToSaveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        return getCommonToolBar(
            "Ways to Save",
            elevationVisible = false
        ).hideElevation()
    }

    /**
     * initialApiCalls uses the lateinit viewModel, so initViewModel must already have run by this
     * point or the access throws UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setupRecyclerView()
        initialApiCalls()
    }

    private fun setupRecyclerView() {

    }

    /**
     * Hands the ViewModel factory an empty set of creation extras, so no values such as the
     * Application or saved-state keys reach WaysToSaveViewModel through extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[WaysToSaveViewModel::class.java]
    }

    /**
     * Each observer that ends a request calls hideLoader, which balances the showLoader called
     * before getWaysToSaveDetails or unEnrollment.
     */
    override fun setObservers() {
        viewModel.getWaysToSaveDataAsLiveData().observe(this) {
            hideLoader()
            waysToSaveData = it
            updateUI()
        }
        // A successful unenrollment does not edit the list in place; it refetches all data, and
        // the new result reaches updateUI through the first observer.
        viewModel.dspUnEnrollAsLiveData().observe(this) {
            hideLoader()
            initialApiCalls()
        }

        // Handles failures of both requests: the error is logged, the loader is hidden and its
        // message is shown in an alert.
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
        }
    }

    /**
     * Shows the loader and starts the fetch; the result or the error comes back through the
     * observers set in setObservers.
     */
    private fun initialApiCalls() {
        showLoader()
        viewModel.getWaysToSaveDetails()
    }

    /**
     * Sets a vertical list with 16dp spacing between rows; adapters are attached later by
     * updateUI, each time data or the tab changes.
     */
    private fun initViews(view: View) {
        binding.rcvWaysToSave.context.let {
            val linearLayoutManager = LinearLayoutManager(it)

            binding.rcvWaysToSave?.layoutManager = linearLayoutManager
            binding.rcvWaysToSave?.addItemDecoration(
                SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_16dp))
            )
        }

        binding.tvMorePrograms?.makeUnderLine()
        binding.tvMorePrograms?.setOnClickListener {
            // The help page depends on Utility.isVirginiaStateSelected(): HELP_SUPPORT_SAVE_ENERGY
            // when true, HELP_SUPPORT_SAVE_ENERGY_NC otherwise.
            val url = if (Utility.isVirginiaStateSelected()) Utility.HELP_SUPPORT_SAVE_ENERGY
            else Utility.HELP_SUPPORT_SAVE_ENERGY_NC
            NavigationUtils.openExternalBrowser(url)
        }
    }

    /**
     * Builds a mixed list of String rows and WaysToSaveEnrolledData rows for the history tab. With
     * records A (sentinel end date), B (deviceActive "N") and C (deviceActive "Y"), only B passes,
     * giving ["Past Enrollments", B].
     */
    private fun getHistoryItems(): ArrayList<Any> {
        val items = waysToSaveData?.enrolledData
        // Capacity is the enrolled count plus one for the header, e.g. 3 records give 4; it is
        // only a starting size and the list still grows if needed.
        val size: Int = (items?.size.clean() + 1)
        val waysToSaveItems: ArrayList<Any> = ArrayList<Any>(size)
        waysToSaveItems.add("Past Enrollments")
        // When waysToSaveData is null, the list holds only the "Past Enrollments" header.
        waysToSaveData?.let {
            val enrolledItems: MutableList<WaysToSaveEnrolledData> = mutableListOf()
            it.enrolledData.forEach {
                // A record is left out of history when it has the open-ended end date or a
                // device that is not "N". This is the exact opposite of isEnrollments, so each
                // record passes exactly one of the two checks.
                if (!(
                        it.deEnrollmentDateResponse == "12/31/9999 00:00:00" ||
                            it.deviceActive != "N"
                        )
                ) {
                    enrolledItems.add(it)
                }
            }

            // An empty filter result swaps the records for a single message row, so the header is
            // never shown alone once data has arrived.
            if (enrolledItems.isEmpty())
                waysToSaveItems.add("You do not have any past enrollments.")
            else
                waysToSaveItems.addAll(enrolledItems)
        }
        return waysToSaveItems
    }

    /**
     * Builds the flat list for the current tab: a header, the current records or a message row, a
     * second header, then every other-program record unfiltered.
     */
    private fun getEnrollmentsItems(): ArrayList<Any> {
        // Capacity counts both lists plus 2 for the two headers; with 2 enrolled and 3 other
        // records it is 7.
        val size: Int = (waysToSaveData?.enrolledData?.size.clean() + waysToSaveData?.otherData?.size.clean()) + 2
        val waysToSaveItems: ArrayList<Any> = ArrayList<Any>(size)
        waysToSaveItems.add("Current Enrollments")
        waysToSaveData?.let {
            val enrolledItems = it.enrolledData.filter {
                isEnrollments(it)
            }
            val otherItems = it.otherData
            if (enrolledItems.isEmpty())
                waysToSaveItems.add("You do not have any current enrollments.")
            else
                waysToSaveItems.addAll(enrolledItems)
            // This header is added even when otherData is empty, so the section heading can appear
            // with no rows below it.
            waysToSaveItems.add("Other Available Programs")
            waysToSaveItems.addAll(otherItems)
        }
        return waysToSaveItems
    }

    // Current while the end date is the open-ended sentinel or the device is still active.
    private fun isEnrollments(it: WaysToSaveEnrolledData) = it.deEnrollmentDateResponse == "12/31/9999 00:00:00" ||
        it.deviceActive != "N"

    /**
     * Flat-list form of the same screen: each item from the tab's list becomes its own row, with
     * enrolled records routed to the unenrolled or enrolled row delegate by isEnrollments. Items
     * of any other type match no branch and are dropped.
     */
    private fun updateUINew() {

        val moduleItems = ArrayList<AdapterDelegateModuleItem>()
        val items = when (selectedTab) {
            WayToSaveTabs.YOUR_ENROLLMENTS -> {
                getEnrollmentsItems()
            }
            else -> {
                getHistoryItems()
            }
        }
        items.forEach {
            when (it) {
                is WaysToSaveEnrolledData -> {
                    if (!isEnrollments(it))
                        moduleItems.add(WTSUnEnrolledItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                    else
                        moduleItems.add(WTSEnrolledItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                }
                is WaysToSaveOtherData -> {
                    moduleItems.add(WTSOtherItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                }
                is String -> {
                    moduleItems.add(WTSTextItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                }
            }
        }
        // A new adapter and a new delegate manager are made on every call rather than updating the
        // existing adapter.
        val adapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerList())
        binding.rcvWaysToSave?.adapter = adapter

    }

    /**
     * Public entry for switching tabs; the list is rebuilt from the cached data without a new
     * request.
     */
    fun onTabChanged(tab: WayToSaveTabs) {
        selectedTab = tab
        updateUI()
    }

    private fun updateUI() {

        // The more-programs card shows only on the current tab and only when other programs exist;
        // null otherData counts as empty.
        if (waysToSaveData?.otherData.isNullOrEmpty() || selectedTab == WayToSaveTabs.HISTORY)
            binding.moreCardProgramId.makeGone()
        else binding.moreCardProgramId.makeVisible()

        // Unlike updateUINew, the current tab here is two section items that each carry a whole
        // list, while the history tab is still one row per item.
        val moduleItems = ArrayList<AdapterDelegateModuleItem>()
        when (selectedTab) {
            WayToSaveTabs.YOUR_ENROLLMENTS -> {
                // The section label appends the default service address's account number to the
                // heading.
                val label = "Current Enrollments - ${Utility.getDefaultServiceAddress()?.serviceAccountNumber}"
                // Falls back to an empty list when no data has arrived, so the section still
                // renders and can show its empty message.
                val enrolledItems = waysToSaveData?.enrolledData?.filter {
                    isEnrollments(it)
                } ?: arrayListOf()
                moduleItems.add(
                    WTSEnrolledAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        label,
                        "You do not have any current enrollments.",
                        enrolledItems
                    )
                )
                // Other programs are passed with an empty-state message of "", unlike the enrolled
                // section.
                val otherItems = waysToSaveData?.otherData ?: arrayListOf()
                moduleItems.add(
                    WTSOtherAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        "Other Available Programs",
                        "",
                        otherItems
                    )
                )
            }

            else -> {
                // Every enrolled record from getHistoryItems already fails isEnrollments, so the
                // check below adds each of them; String items become text rows.
                val items = getHistoryItems()
                items.forEach {
                    when (it) {
                        is WaysToSaveEnrolledData -> {
                            if (!isEnrollments(it))
                                moduleItems.add(WTSUnEnrolledItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                        }

                        is String -> {
                            moduleItems.add(WTSTextItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                        }
                    }
                }
            }
        }

        // Replaces the previous adapter, so scroll position and row state start over on each
        // refresh or tab switch.
        val adapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerList())
        binding.rcvWaysToSave?.adapter = adapter

    }

    /**
     * Registers one delegate per ITEM_ key and wires each row's callbacks to the dialogs and
     * browser launches below. Contact taps pass phone and email, taken from phoneNumber/email on
     * enrolled records and vendorPhone/vendorEmail on other-program records.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val adapterDelegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        adapterDelegatesManager.addDelegate(
            ITEM_TEXT,
            WTSTextItemAdapterDelegate()
        )
        adapterDelegatesManager.addDelegate(
            ITEM_UN_ENROLLED,
            WTSUnEnrolledItemAdapterDelegate()
        )
        // Enrolled rows offer three actions: unenroll opens the reason sheet, contact opens the
        // contact sheet, and learn more opens prgmDescURL.
        adapterDelegatesManager.addDelegate(
            ITEM_ENROLLED,
            WTSEnrolledItemAdapterDelegate(object : WTSEnrolledItemAdapterDelegate.WTSEnrolledItemListener {
                override fun onUnEnrolledClick(waysToSavedEnrolledData: WaysToSaveEnrolledData) {
                    showUnEnrollDialog(waysToSavedEnrolledData)
                }

                override fun onContactUsClick(waysToSavedEnrolledData: WaysToSaveEnrolledData) {
                    showContactUsDialog(
                        waysToSavedEnrolledData.phoneNumber,
                        waysToSavedEnrolledData.email
                    )
                }

                override fun onLearnMoreClickClick(waysToSavedEnrolledData: WaysToSaveEnrolledData){
                    NavigationUtils.openExternalBrowser(waysToSavedEnrolledData.prgmDescURL.lowercase())
                }
            })
        )
        // Other-program rows open pgmDescURL for learn more and url for enrolling, both in an
        // external browser.
        adapterDelegatesManager.addDelegate(
            ITEM_OTHER,
            WTSOtherItemAdapterDelegate(object : WTSOtherItemAdapterDelegate.WTSOtherItemListener {
                override fun onLearnMoreClickClick(waysToSaveOtherData: WaysToSaveOtherData) {
                    NavigationUtils.openExternalBrowser(waysToSaveOtherData.pgmDescURL.lowercase())
                }

                override fun onContactUsClick(waysToSaveOtherData: WaysToSaveOtherData) {
                    showContactUsDialog(
                        waysToSaveOtherData.vendorPhone,
                        waysToSaveOtherData.vendorEmail
                    )
                }

                override fun onEnrolledClick(waysToSaveOtherData: WaysToSaveOtherData) {
                    NavigationUtils.openExternalBrowser(waysToSaveOtherData.url.lowercase())
                }
            })
        )
        // Section-level counterpart of ITEM_OTHER, used by updateUI; its callbacks behave the same
        // as the per-row ones.
        adapterDelegatesManager.addDelegate(
            ITEM_OTHER_MAIN,
            WTSOtherAdapterDelegate(object : WTSOtherAdapterDelegate.WTSOtherItemListener {
                override fun onLearnMoreClickClick(waysToSaveOtherData: WaysToSaveOtherData) {
                    NavigationUtils.openExternalBrowser(waysToSaveOtherData.pgmDescURL.lowercase())
                }

                override fun onContactUsClick(waysToSaveOtherData: WaysToSaveOtherData) {
                    showContactUsDialog(
                        waysToSaveOtherData.vendorPhone,
                        waysToSaveOtherData.vendorEmail
                    )
                }

                override fun onEnrolledClick(waysToSaveOtherData: WaysToSaveOtherData) {
                    NavigationUtils.openExternalBrowser(waysToSaveOtherData.url.lowercase())
                }
            })
        )

        // Section-level counterpart of ITEM_ENROLLED, used by updateUI for the current-enrollments
        // section.
        adapterDelegatesManager.addDelegate(
            ITEM_ENROLLED_MAIN,
            WTSEnrolledAdapterDelegate(object : WTSEnrolledAdapterDelegate.WTSEnrolledItemListener {
                override fun onUnEnrolledClick(waysToSavedEnrolledData: WaysToSaveEnrolledData) {
                    showUnEnrollDialog(waysToSavedEnrolledData)
                }

                override fun onContactUsClick(waysToSavedEnrolledData: WaysToSaveEnrolledData) {
                    showContactUsDialog(
                        waysToSavedEnrolledData.phoneNumber,
                        waysToSavedEnrolledData.email
                    )
                }

                override fun onLearnMoreClickClick(waysToSavedEnrolledData: WaysToSaveEnrolledData){
                    val url =  waysToSavedEnrolledData.prgmDescURL.lowercase()
                    NavigationUtils.openExternalBrowser(url)

                }
            })
        )

        return adapterDelegatesManager
    }

    /**
     * Builds a new bottom sheet on each call; nothing is kept in a field, so each tap opens its
     * own sheet.
     */
    private fun showContactUsDialog(phone: String, email: String) {
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        val binding =
            WtsContactUsBottomSheetBinding.inflate(this.layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        binding.lblTitle.text = "Contact Information"
        binding.tvNoContactInformation.text = "No Contact Information Available"
        // An empty value hides its row, so it cannot be tapped and launch a dial or mail intent
        // with an empty target.
        if (phone.isEmptyString()) binding.tvPhone.makeGone() else binding.tvPhone.text = phone
        if (email.isEmptyString()) binding.tvEmail.makeGone() else binding.tvEmail.text = email

        // The fallback text appears only when both phone and email are empty, e.g. phone "" and
        // email present shows the email row alone.
        if (phone.isEmptyString() && email.isEmptyString()) binding.tvNoContactInformation.makeVisible() else {
            binding.tvNoContactInformation.makeGone()
        }

        binding.icClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        binding.btnDone.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        binding.tvPhone.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:$phone")
            startActivity(callIntent)
        }
        binding.tvEmail.setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that can send email to
            // that address.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:$email")
            startActivity(Intent.createChooser(emailIntent, ""))
        }
        val behavior = bottomSheetDialog.behavior
        // Whenever a drag starts, the sheet is forced back to expanded, so it cannot be swiped
        // away; together with setCanceledOnTouchOutside(false), it is closed through icClose or
        // btnDone.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheetDialog.show()
    }

    /**
     * Asks for a reason and then starts the unenrollment request. The chosen reason lives in the
     * local selectedItem, captured by the listeners, so each sheet keeps its own choice.
     */
    private fun showUnEnrollDialog(data: WaysToSaveEnrolledData) {
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)

        // Declared before assignment so the selection listener created inside the ItemContentView
        // setup can update the same view's text.
        var icvReason: ItemContentView? = null
        var selectedItem: OptionItem? = null

        bottomSheetDialog.setContentView(R.layout.wts_unenroll_bottom_sheet)
        bottomSheetDialog.setCanceledOnTouchOutside(false)

        bottomSheetDialog.findViewById<TextView>(R.id.lblTitle)?.text = "Reason for Unenrollment"
        bottomSheetDialog.findViewById<TextView>(R.id.tvUnEnrollingTitle)?.text = Utility.fromHtml("You are unenrolling in:<br><b>" + data.pgmDesc + "</b>")
        bottomSheetDialog.findViewById<IconTextView>(R.id.icClose)?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // The sheet is dismissed before the request starts; the loader shown in unEnrollApiCall
        // then stands in for progress.
        bottomSheetDialog.findViewById<Button>(R.id.btnSubmit)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            unEnrollApiCall(selectedItem?.optionId.clean(), selectedItem?.title.clean(), data)
        }

        val eltReason = bottomSheetDialog.findViewById<ExSCMTextView>(R.id.eltReason)
        icvReason = eltReason?.let {
            ItemContentView(requireActivity(), it)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setEndIconSCMFont(Utility.getResourceString(R.string.scm_arrow_right), null, ColorUtils.getColorFromAttribute(requireActivity(),R.attr.scmTextColorSecondary), 0)
                .setHint("Unenrollment reason")
                .setOnClickListener {
                    // The options are rebuilt on each tap of the reason field; the optionId
                    // strings are what selection matching uses.
                    val reasonList: ArrayList<OptionItem> = arrayListOf(
                        OptionItemImpl("1", "Customer has had a family/lifestyle change"),
                        OptionItemImpl("2", "Customer did not understand the program requirements"),
                        OptionItemImpl("3", "Information not helpful or accurate"),
                        OptionItemImpl("4", "Switch to Time of Use Rate Code"),
                        OptionItemImpl("5", "Privacy concerns"),
                        OptionItemImpl("6", "Communication too frequent"),
                        OptionItemImpl("7", "Information not helpful or accurate"),
                        OptionItemImpl("8", "Other")
                    )
                    // The last singleChoice argument preselects the option whose optionId matches
                    // the earlier choice, so reopening the picker shows it; with no choice yet,
                    // nothing matches unless an optionId equals that cleaned value.
                    ItemSelectionDialogFragment.Builder()
                        .title("Unenrollment reason")
                        .singleChoice(
                            reasonList, object : SingleChoiceItemSelectionListener {
                                override fun onItemSelected(item: OptionItem) {
                                    selectedItem = item
                                    icvReason?.setText(item.title.clean())
                                }
                            },
                            reasonList.firstOrNull { it.optionId == selectedItem?.optionId.clean() }
                        )
                        .show(childFragmentManager)
                }
        }

        val behavior = bottomSheetDialog.behavior
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheetDialog.show()
    }

    /**
     * Passes back handling to the child in R.id.fragmentContainer when it implements
     * OnBackPressListener, and returns false when there is no such child.
     */
    override fun onBackPressed(): Boolean {
        val fragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (fragment is OnBackPressListener) return fragment.onBackPressed()
        return false
    }

    /**
     * Builds the request body as a string-keyed map. Program, drop date and reason come from the
     * record and the chosen reason, and the account number comes from the default service address,
     * passed through clean().
     */
    private fun unEnrollApiCall(selectedKey: String, selectedTitle: String, data: WaysToSaveEnrolledData) {
        val jsonObject = HashMap<String, Any>()
        jsonObject["channel"] = "Mob"
        jsonObject["action"] = "3"
        jsonObject["accountNumber"] = Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
        jsonObject["dsmProgramId"] = data.programType
        jsonObject["dropDate"] = data.deEnrollmentDate
        jsonObject["dropType"] = "DOMSS"
        jsonObject["dropReason"] = selectedTitle
        showLoader()
        // The loader is cleared by either the unenroll success observer, which then refetches, or
        // the error observer.
        viewModel.unEnrollment(jsonObject)
    }
}
