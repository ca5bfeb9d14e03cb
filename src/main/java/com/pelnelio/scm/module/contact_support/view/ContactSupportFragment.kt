/*
 * Builds the contact-and-support screen: underlined phone numbers that open the dialer, a
 * safety-resource link and a list of support options. onViewCreated sets up in a fixed order: it
 * underlines the text views, attaches their click listeners, configures the RecyclerView and then
 * sets an adapter. That adapter pairs the option list with a delegate manager. The manager's click
 * handler routes on each item's id, either opening the in-app browser or asking the navigation
 * listener to load another module. The binding is assigned in onCreateView, which must run before
 * any of the view setup.
 */
package com.pelnelio.scm.module.contact_support.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.ContactAndSupportFragmentBinding
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.common.model.SimpleListItem
import com.pelnelio.scm.module.common.view.adapterdelegate.SimpleListItem2AdapterDelegate

class ContactSupportFragment : BaseFragment() {

  companion object {
    val TAG_NAME: String = "ContactSupportFragment"
    /**
     * The key under which the list delegate is registered in the manager; the list rows are drawn
     * through that delegate.
     */
    val LIST_VIEW_TYPE = 1

    /**
     * The getter builds a new, empty Bundle on every access.
     */
    val bundleArguments: Bundle
      get() {
        return Bundle()
      }

    /**
     * A null bundle leaves the fragment's arguments unset.
     */
    fun newInstance(bundle: Bundle?): ContactSupportFragment {
      val fragment = ContactSupportFragment()
      if (bundle != null) {
        fragment.arguments = bundle
      }
      return fragment
    }
  }

  private lateinit var binding: ContactAndSupportFragmentBinding

  /**
   * Supplies empty creation extras, so view-model factories that use this fragment's defaults get
   * none of its arguments.
   */
  override val defaultViewModelCreationExtras: CreationExtras get() {
    return CreationExtras.Empty
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = ContactAndSupportFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setDefaultUI()
    setListenersOnWidgets()
    setUpRecycleView()
    // The layout manager and decoration are set up before the adapter, so the list is laid out
    // with them from its first pass.
    setUpListAdapter(getContactSupportList())
  }

  /**
   * The item ids must match the branches of the click handler in getDelegateManagerList: 1 is the
   * FAQ row and 2 is the Contact Us row.
   */
  private fun getContactSupportList(): ArrayList<AdapterDelegateModuleItem> {
    val infoTypeList = java.util.ArrayList<AdapterDelegateModuleItem>()
    infoTypeList.add(
      SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
        SimpleListItem(1, "Frequently Asked Questions")
      )
    )
    // Without this permission key the list holds only the FAQ row.
    if(Utility.hasAccess("Help.ContactUs.RaiseAConnectMeRequest")) {
      infoTypeList.add(
        SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
          SimpleListItem(2, "Contact Us")
        )
      )
    }
    return infoTypeList
  }

  private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
    val manager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
    // Routing keys on SimpleListItem.id rather than on the row position, so adding or reordering
    // rows keeps each route.
    val onItemClick: SimpleListItem2AdapterDelegate.OnItemClick =
      object : SimpleListItem2AdapterDelegate.OnItemClick {
        override fun onItemClick(data: SimpleListItem) {
          when (data.id) {
            1 -> {
              SCMBrowserActivity.open(
                requireActivity(),
                "https://www.utility.example/residential-commercial/faqs",
                "FAQs"
              )
            }
            2 -> {
              // With no navigation listener, the safe call makes this click do nothing.
              getFragmentNavigationListener()?.loadModuleFragment(
                "CONTACT_US",
                ContactUsFragment.getBundleArguments("CONTACT_US")
              )
            }
            6 -> {
              getFragmentNavigationListener()?.loadModuleFragment("FEEDBACK", null)
            }
            else -> {
              // Any other id opens the company URL from the utility info, titled with the row's
              // text.
              val utilityData= UtilityHelper.getUtilityInfo()
              val companyUrl= utilityData?.companyUrl?:""
              SCMBrowserActivity.open(requireActivity(), companyUrl,data.text)
            }
          }
        }
      }
    manager.addDelegate(
      LIST_VIEW_TYPE,
      SimpleListItem2AdapterDelegate(onItemClick)
    )
    return manager
  }

  private fun setDefaultUI() {
    // Underlines the three clickable text views so that they read as links.
    binding.tvSafetyResource.makeUnderLine()
    binding.tvResidentialCall.makeUnderLine()
    binding.tvBusinessCall.makeUnderLine()
  }

  private fun setListenersOnWidgets() {
    // ACTION_DIAL only prefills the dialer with the number shown in the view and does not place
    // the call itself.
    binding.tvResidentialCall.setOnClickListener {
      val intent = Intent(Intent.ACTION_DIAL)
      intent.data = Uri.parse("tel:" + binding.tvResidentialCall.text)
      startActivity(intent)
    }
    binding.tvBusinessCall.setOnClickListener {
      val intent = Intent(Intent.ACTION_DIAL)
      intent.data = Uri.parse("tel:" + binding.tvBusinessCall.text)
      startActivity(intent)
    }
    binding.tvSafetyResource.setOnClickListener {
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("")))
    }
  }

  private fun setUpListAdapter(infoTypeList: ArrayList<AdapterDelegateModuleItem>) {
    binding.rcvContactSupportList.adapter =
      BasicRecyclerViewAdapter(infoTypeList, getDelegateManagerList())
  }

  private fun setUpRecycleView() {
    // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
    // full relayout on updates.
    binding.rcvContactSupportList.setHasFixedSize(true)
    binding.rcvContactSupportList.layoutManager = LinearLayoutManager(context)
    ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvContactSupportList)
    binding.rcvContactSupportList?.let {
      // Adds a divider line between rows.
      it.addItemDecoration(LineDecoration(it.context))
    }
  }

  override fun getToolbarData(): ToolbarUtils.ToolbarData? {
    return getCommonToolBar("Example Utility Support")
  }

  /**
   * This screen has no view model or observers, so the base-class hooks are left empty.
   */
  override fun initViewModel() {
  }

  override fun setObservers() {
  }
}
