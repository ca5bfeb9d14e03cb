/*
 * Builds a help and support screen with two lists, both filled at view creation from lists built
 * in code: a two-column grid of four support modules on top and a vertical list of six program
 * cards below. Tapping a grid item either asks the navigation listener to load a listing fragment
 * for that module id or, for general support, opens an in-app browser at one of two contact URLs
 * picked by the customer's state. The click handler reads the modulelist field, which is assigned
 * during the same setup, so it is filled before any click can arrive.
 */
package com.pelnelio.scm.module.contact_support.view

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.constants.SCMModule
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.item_decorator.GirdSpaceItemDecorator
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentContactUsDeBinding
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.contact_support.model.Programs
import com.pelnelio.scm.module.contact_support.viewmodel.ContactUsViewModel
import java.util.ArrayList

/**
 * Hosts the support grid and the program list; the ContactUsViewModel is created but nothing here
 * observes or reads it.
 */
class ContactUsFragmentDE : BaseFragment() {
    private lateinit var viewModel: ContactUsViewModel
    /**
     * Holds the grid's modules so the click listener can look up the tapped entry by its adapter
     * position.
     */
    private lateinit var modulelist: ArrayList<SCMModule>
    private lateinit var binding: FragmentContactUsDeBinding

    /**
     * Passes no creation extras, so ViewModels made by this fragment's default factory get neither
     * arguments nor a saved-state handle through extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ContactUsViewModel::class.java]

    }

    override fun setObservers() {

    }

    /**
     * Reported as the analytics screen name for this fragment.
     */
    override val analyticsScreenName get() = "Help & Support"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the root
        // view itself.
        binding = FragmentContactUsDeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding exists, since both RecyclerViews come from it.
        setUpRecycleView()
    }

    @Suppress("DEPRECATION")
    private fun setUpRecycleView() {
        //-------------------------------SetUp Below recyclerview---------------------------------
        binding.recyclerViewProgramId.setHasFixedSize(true)
        // Lists programs vertically with a line divider between rows.
        binding.recyclerViewProgramId.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.recyclerViewProgramId)
        binding.recyclerViewProgramId.addItemDecoration(LineDecoration(binding.recyclerViewProgramId.context))
        binding.recyclerViewProgramId.adapter =
            ServiceAddressSuggestionAdapter(requireContext(), getProgramList())
        //------------------------------------------------------------------------------------------
        //-------------------------------SetUp Top recyclerview-----------------------------------
        binding.recyclerTopViewId.setHasFixedSize(true)
        // Two columns here must match the span count of 2 given to the spacing decorator below, or
        // the gaps will not line up with the columns.
        binding.recyclerTopViewId.layoutManager = GridLayoutManager(context, 2)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.recyclerTopViewId)
        binding.recyclerTopViewId.addItemDecoration(
            GirdSpaceItemDecorator(
                2,
                SCMUIUtils.getDimen(R.dimen.margin_8dp),
                false
            )
        )

        // Width is read as it stands when this runs, minus start and end padding, and the adapter
        // gets this value.
        val paddedWidth = binding.recyclerTopViewId.width - (binding.recyclerTopViewId.paddingStart + binding.recyclerTopViewId.paddingEnd)
        modulelist = getModuleList()
        val mAdapter = BottomListAdapterDE(requireContext(), modulelist, paddedWidth)
        binding.recyclerTopViewId.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BottomListAdapterDE.OnItemClickListener {
            override fun onItemClick(module: SCMModule, position: Int) {
                // Dispatches on the module id at the tapped position; the three manage ids share
                // one listing screen, and an id not listed here does nothing.
                when (modulelist[position].moduleId) {
                    "MANAGE_MY_ACCOUNT", "MANAGE_PROGRAMS", "MANAGE_NOTIFICATION" -> {
                        // The listener may be null, in which case the tap is ignored.
                        getFragmentNavigationListener()?.loadModuleFragment(
                            "HELP_SUPPORT_LiSTING",
                            ContactUsListingFragmentDE.getArguments(
                                modulelist[position].moduleId
                            )
                        )
                    }
                    "MANAGE_GENERAL_SUPPORT" -> {
                        // Logged-in users use the state of their default service address; guests
                        // use the state saved under DE_SELECTED_STATE, with an empty string when
                        // none was saved.
                        val getDefaultState =
                            if (SharedUser.isLoggedIn())
                                Utility.defaultServiceAddress?.state.clean()
                            else
                                (PreferenceHelper.getPreference(
                                    "DE_SELECTED_STATE",
                                    ""
                                ) as String)
                        // Compared case-insensitively, so a stored state in lower case still takes
                        // the VA branch.
                        if (getDefaultState.equals(Utility.VA_STATE, true)) {
                            SCMBrowserActivity.open(
                                requireContext(),
                                Utility.HELP_SUPPORT_CONTACT_US_VA,
                                modulelist[position].moduleName
                            )
                        } else {
                            // Any other state, including an empty one, gets the general contact
                            // URL.
                            SCMBrowserActivity.open(
                                requireContext(),
                                Utility.HELP_SUPPORT_CONTACT_US,
                                modulelist[position].moduleName
                            )
                        }
                    }
                }
            }
        })


    }


    @Suppress("DEPRECATION")
    private fun getProgramList(): ArrayList<Programs> {
        val progarmsArray = arrayListOf<Programs>()
        //Save Energy Information (Virgina)
        val saveEnergyInfo = Programs()
        saveEnergyInfo.title = "SAVE ENERGY INFORMATION (VIRGINIA)"
        saveEnergyInfo.subTitle = "Page to various Energy Saving programs NP offers for both Residential/Non Residential Customers."
        saveEnergyInfo.imageUrl = "https://myaccount.northwindpower.example/portal/c30fcb095891df2d6421fca69c0f7d04.jpg"
        saveEnergyInfo.learnMoreUrlVA = Utility.HELP_SUPPORT_SAVE_ENERGY
        saveEnergyInfo.learnMoreUrlNC = Utility.HELP_SUPPORT_SAVE_ENERGY_NC
        //Outage FAQ's
        val outageFAQ = Programs()
        outageFAQ.title = "OUTAGE FAQ’S"
        outageFAQ.subTitle = "Page with various FAQ’s for outage reporting and restorations."
        outageFAQ.imageUrl = "https://myaccount.northwindpower.example/portal/26e5d50e072aeee0eee0a13ee9516076.jpg"
        outageFAQ.learnMoreUrlVA = Utility.HELP_OUTAGE_FAS
        outageFAQ.learnMoreUrlNC = Utility.HELP_OUTAGE_FAS_NC
        //Business Billing Options
        val businessOptions = Programs()
        businessOptions.title = "BUSINESS BILLING OPTIONS"
        businessOptions.subTitle = "Page with various Non Residential Billing programs and instructions on how to Enroll."
        businessOptions.imageUrl = "https://myaccount.northwindpower.example/portal/a56aeee0d710e81007712b2b28470f21.jpg"
        businessOptions.learnMoreUrlVA = Utility.HELP_BUSINESS_BILLING_OPTION
        businessOptions.learnMoreUrlNC = Utility.HELP_BUSINESS_BILLING_OPTION_NC
        //Greem Energy Programs (Virginia)
        val greenEnergyPrograms = Programs()
        greenEnergyPrograms.title = "GREEN ENERGY PROGRAMS (VIRGINIA)"
        greenEnergyPrograms.subTitle = "Page with information on the various programs/riders a customer can opt into to help support renewable energy initiatives."
        greenEnergyPrograms.imageUrl = "https://myaccount.northwindpower.example/portal/0a059fcba62eb1faa9ae366f69f52b31.jpg"
        greenEnergyPrograms.learnMoreUrlVA = Utility.HELP_GREEN_PROGRAM
        greenEnergyPrograms.learnMoreUrlNC = Utility.HELP_GREEN_PROGRAM_NC

        //3rd Party Notification Form/Request
        val thirdPartyNoti = Programs()
        thirdPartyNoti.title = "3RD PARTY NOTIFICATION FORM/REQUES"
        thirdPartyNoti.subTitle = "Web form to be sent to NP for 3rd Party Notification."
        thirdPartyNoti.imageUrl = "https://myaccount.northwindpower.example/portal/609a7b971724df5302c9357d34a2cdb1.jpg"
        thirdPartyNoti.learnMoreUrl = "https://cdn.northwindpower.example/-/media/pdfs/virginia/billing/va-billing/third-party-notice-request-electric.pdf?la=en&rev=05fc19673d604c30a4fed3be35c219b2&hash=09D39DDBC2362A4E2C0F47A685D22DAE";

        //Gift Certificate Form
        val gitfCertificate = Programs()
        gitfCertificate.title = "NORTHWIND POWER GIFT CERTIFICATE FORM"
        gitfCertificate.subTitle = "Web Form to make a gift payment for a customer"
        gitfCertificate.imageUrl = "https://myaccount.northwindpower.example/portal/609a7b971724df5302c9357d34a2cdb1.jpg"
        gitfCertificate.learnMoreUrl = "https://cdn.northwindpower.example/-/media/pdfs/virginia/billing/gift-payment.pdf?la=en&rev=826d0cab6bca479bae0b532c684a9a11"

        // The order of these adds is the order the cards appear in the list.
        progarmsArray.add(saveEnergyInfo)
        progarmsArray.add(outageFAQ)
        progarmsArray.add(businessOptions)
        progarmsArray.add(greenEnergyPrograms)
        progarmsArray.add(thirdPartyNoti)
        progarmsArray.add(gitfCertificate)

        return progarmsArray
    }

    /**
     * Returns the four grid modules in display order; with two columns they fill two rows. The ids
     * must match the cases in the click handler, or the tile does nothing when tapped.
     */
    fun getModuleList(): ArrayList<SCMModule> {
        val modulelist = arrayListOf<SCMModule>()
        val module = SCMModule("MANAGE_MY_ACCOUNT")
        modulelist.add(module)
        val module1 = SCMModule("MANAGE_NOTIFICATION")
        modulelist.add(module1)
        val module2 = SCMModule("MANAGE_PROGRAMS")
        modulelist.add(module2)

        val module3 = SCMModule("MANAGE_GENERAL_SUPPORT")
        modulelist.add(module3)
        return modulelist
    }

    /**
     * A toolbar is supplied only when this fragment is not nested in a parent fragment; a nested
     * instance returns null.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? =
        if (this.parentFragment == null) getCommonToolBar(getLabelText(R.string.ML_Help_Support)) else null


    companion object {
        /**
         * TAG_NAME holds "ContactUsFragment" rather than the class's own name.
         */
        const val TAG_NAME = "ContactUsFragment"
        const val KEY_MODULE_ID = "com.pelnelio.scm.MODULE_ID"
        /**
         * Copies every entry of the given bundle into a fresh one, so a null bundle still leaves
         * the fragment with empty, non-null arguments.
         */
        fun newInstance(bundle: Bundle?): ContactUsFragmentDE {
            val frag = ContactUsFragmentDE()
            var fragArg = Bundle()
            bundle?.let { fragArg.putAll(it) }
            frag.arguments = fragArg
            return frag
        }

        /**
         * Wraps a single module id under KEY_MODULE_ID, for use as the arguments passed to
         * newInstance.
         */
        fun getBundleArguments(moduleID: String): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_MODULE_ID, moduleID)
            return bundle
        }
    }

}
