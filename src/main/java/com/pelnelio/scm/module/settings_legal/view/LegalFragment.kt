/*
 * Screen that lists legal documents as rows in a RecyclerView. Each row is a SimpleListItem
 * carrying a LegalItemType id and a localised label. The rows are bound by one
 * SimpleListItem2AdapterDelegate, registered under LIST_VIEW_TYPE in an AdapterDelegatesManager.
 * When a row is tapped, its id decides the action: open a page in SCMBrowserActivity with the row
 * label as the title, or publish an EventBus subject. onViewCreated sets up the layout manager and
 * dividers before the adapter is attached.
 */
package com.pelnelio.scm.module.settings_legal.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentLegalBinding
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.common.model.SimpleListItem
import com.pelnelio.scm.module.common.view.adapterdelegate.SimpleListItem2AdapterDelegate
import com.pelnelio.scm.module.settings_legal.model.LegalItemType
import com.pelnelio.scm.module.settings_legal.model.ViewType

class LegalFragment() : BaseFragment() {

    private lateinit var binding: FragmentLegalBinding
    /**
     * Builds two rows, terms and conditions and then privacy policy, in that order. The ids are
     * matched again in the click handler, so a row whose id has no branch there does nothing when
     * tapped.
     */
    private fun getContactSupportList(): ArrayList<AdapterDelegateModuleItem> {
        val contactSupport = ArrayList<AdapterDelegateModuleItem>()
        contactSupport.add(
            SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
                SimpleListItem(
                    id = LegalItemType.TERMS_AND_CONDITION,
                    text = getLabelText(R.string.ML_TermsCondition)
                )
            )
        )
        contactSupport.add(
            SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
                SimpleListItem(
                    id = LegalItemType.PRIVACY_POLICY,
                    text = getLabelText(R.string.ML_Msg_PrivacyPolicy)
                )
            )
        )
        return contactSupport
    }

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val cores = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        cores.addDelegate(
            ViewType.LIST_VIEW_TYPE,
            SimpleListItem2AdapterDelegate(
                onItemClick = object : SimpleListItem2AdapterDelegate.OnItemClick {
                    override fun onItemClick(data: SimpleListItem) {
                        // PRIVACY_NOTICE and PRIVACY_POLICY share one branch and open the same
                        // page. ACCESSIBILITY does not open a browser page; it publishes the
                        // maintenance subject instead.
                        when (data.id) {
                            LegalItemType.TERMS_AND_CONDITION -> {
                                // The terms page is opened only while the fragment has a context.
                                context?.apply {

                                    SCMBrowserActivity.open(
                                        requireActivity(),
                                        "https://www.utility.example/terms-and-conditions",
                                        data.text
                                    )
                                }
                            }
                            LegalItemType.PRIVACY_NOTICE, LegalItemType.PRIVACY_POLICY -> {
                                SCMBrowserActivity.open(
                                    requireActivity(),
                                    "https://www.utility.example/privacy",
                                    data.text
                                )
                            }
                            LegalItemType.ACCESSIBILITY -> {
                                EventBus.publish(EventBus.SUBJECT_MAINTENANCE)
                            }
                        }
                    }
                }
            )
        )
        return cores
    }


    /**
     * Each call builds a fresh delegate manager and a new adapter over the given list.
     */
    private fun setUpListAdapter(list: ArrayList<AdapterDelegateModuleItem>) {
        binding.rcvLegalItemList.adapter =
            BasicRecyclerViewAdapter(
                list,
                getDelegateManagerList()
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLegalBinding.inflate(inflater, container, false)
        return binding.root
    }


    override val analyticsScreenName: String get() {
        return "Legal Screen"
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? = getCommonToolBar(SCMModuleUtils.getModuleLabel("LEGAL"))


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecycleView()
        setUpListAdapter(getContactSupportList())
    }

    /**
     * Fixed size is set because the row count never changes after setup. showLastDivider draws a
     * line under the final row too.
     */
    private fun setUpRecycleView() {
        binding.rcvLegalItemList?.setHasFixedSize(true)
        binding.rcvLegalItemList?.layoutManager = LinearLayoutManager(context)
        binding.rcvLegalItemList?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvLegalItemList?.let { recyclerView ->
            recyclerView.addItemDecoration(
                LineDecoration(
                    recyclerView.context,
                    showLastDivider = true
                )
            )
        }
    }

    companion object {
        const val TAG_NAME = "LegalFragment"

        /**
         * When bundle is null, arguments stay unset. Otherwise the given bundle object itself
         * becomes the arguments, without copying.
         */
        fun newInstance(bundle: Bundle?): LegalFragment {
            val fragment = LegalFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun setObservers() {

    }

    override fun initViewModel() {

    }
}
