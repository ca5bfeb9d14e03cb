/*
 * Shows a list of FAQ questions for the help module that the caller names in the arguments, and
 * opens a detail screen when one is tapped. Callers build the arguments with getArguments and pass
 * them to newInstance, which stores the module id under KEY_MODULE_ID. onViewCreated calls hitApi,
 * which turns that id into a FAQ section, shows the loader and asks the view model for data. The
 * LiveData observer hides the loader and fills the RecyclerView. The same id also picks the
 * analytics name and toolbar title, and viewModel is lateinit, so initViewModel has to run before
 * setObservers or hitApi.
 */
package com.pelnelio.scm.module.contact_support.view

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentListingContactUsDeBinding
import com.pelnelio.scm.module.contact_support.model.FAQQuestionAnswer
import com.pelnelio.scm.module.contact_support.viewmodel.ContactUsViewModel
import java.util.ArrayList

class ContactUsListingFragmentDE : BaseFragment() {
    private lateinit var viewModel: ContactUsViewModel
    private lateinit var binding: FragmentListingContactUsDeBinding

    override fun setObservers() {
        // Observes with the fragment as owner, and each emission rebuilds the list; a null value
        // throws at the non-null assertion.
        viewModel.getFAQDataAsLiveData().observe(this, Observer {
            hideLoader()
            setUpRecycleView(it!!)
        })
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the FAQ data lives as long as this fragment and no longer.
        viewModel = ViewModelProvider(this).get(ContactUsViewModel::class.java)

    }

    override val analyticsScreenName: String get() {
        // Any id not listed, or missing arguments, gives an empty name.
        when (arguments?.getString(KEY_MODULE_ID)) {
            "MANAGE_NOTIFICATION" -> {
                return "Help & Support Manage Notifications"
            }
            "MANAGE_MY_ACCOUNT" -> {
                return "Help & Support Manage My Account"
            }
            "MANAGE_PROGRAMS" -> {
                return "Help & Support Programs"
            }
            "MANAGE_GENERAL_SUPPORT" -> {
                return "Help & Support General Support"
            }
            else -> return ""
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // A toolbar is built only when this fragment is not nested in a parent fragment.
        return if (parentFragment == null) {
            // Yields null if there is no module id or SCMModuleUtils has no label for it.
            arguments?.getString(KEY_MODULE_ID)?.let {
                val moduleLabel: String? = SCMModuleUtils.getModuleLabel(it)
                moduleLabel?.let { toolbarName ->
                    getCommonToolBar(toolbarName)
                }
            }
        } else {
            null
        }
    }

     override val defaultViewModelCreationExtras: CreationExtras get() {
        // Supplies empty extras instead of any default extras.
        return CreationExtras.Empty
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentListingContactUsDeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hitApi()
    }

    // Requests the FAQ section that belongs to the module passed in the arguments
    private fun hitApi() {
        // An empty section means no request, so ids without a mapping never call the view model.
        var moduleSection = ""
        // MANAGE_GENERAL_SUPPORT has no case here, so for it no loader is shown and no request is
        // sent.
        when (arguments?.getString(KEY_MODULE_ID)) {
            "MANAGE_NOTIFICATION" -> {
                moduleSection = "BILLING_PAYMENT"
            }
            "MANAGE_MY_ACCOUNT" -> {
                moduleSection = "ACCOUNT_MANAGEMENT"
            }
            "MANAGE_PROGRAMS" -> {
                moduleSection = "OTHER_FAQs"
            }
        }
        // Loader and request only go together, so hideLoader in the observer pairs with this
        // showLoader.
        if(isNonEmptyString(moduleSection)) {
           showLoader();
            viewModel.getHelpSupportData(moduleSection)
        }
    }

    private fun setUpRecycleView(faqQuestionAnswer: ArrayList<FAQQuestionAnswer>) {

        // Called on every emission, so the layout manager, animator and adapter are set again each
        // time, and another LineDecoration is added.
        binding.recyclerViewProgramId.setHasFixedSize(true)
        binding.recyclerViewProgramId.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.recyclerViewProgramId)
        binding.recyclerViewProgramId.addItemDecoration(
            LineDecoration(
                binding.recyclerViewProgramId.context
            )
        )
        binding.recyclerViewProgramId.adapter = FAQQuestionAnsAdapter(
            requireContext(),
            faqQuestionAnswer, object : FAQQuestionAnsAdapter.OnItemClickListener {
                override fun onItemClick(
                    item: FAQQuestionAnswer
                ) {
                    // Hands navigation to the host listener; if it is null the tap does nothing.
                    getFragmentNavigationListener()?.loadModuleFragment(
                        "HELP_SUPPORT_DETAIL",
                        ContactUsDetailFragmentDE.getBundleArguments(item)
                    )
                }
            })

    }

    companion object {
        const val TAG_NAME = "ContactUsListingFragmentDE"
        const val KEY_MODULE_ID = "com.pelnelio.scm.MODULE_ID"

        fun newInstance(
            bundle: Bundle?
        ): ContactUsListingFragmentDE {
            val fragment =
                ContactUsListingFragmentDE()
            // Copies into a fresh Bundle, so a null bundle still leaves the fragment with empty
            // arguments.
            val bundleTemp = Bundle()
            bundle?.let {
                bundleTemp.putAll(it)
            }
            fragment.arguments = bundleTemp
            return fragment
        }

        fun getArguments(moduleId: String?): Bundle {
            // Pairs with newInstance: a null moduleId is stored as null and later maps to no
            // section.
            val bundle = Bundle();
            bundle.putString(KEY_MODULE_ID, moduleId);
            return bundle
        }
    }
}
