/*
 * Shows a vertical list of four meter-location images under a fixed pre-login toolbar title.
 * onCreateView inflates the view binding. onViewCreated then calls setUpUI, which sets up the
 * RecyclerView with a fixed size, a linear layout manager, the default item animator and a spacing
 * decoration. After that it calls setupImageGallery, which attaches a MeterInfoAdapter built from
 * drawable resource ids. The binding field can only be used from onCreateView onward.
 */
package com.pelnelio.scm.module.service.view

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentMeterInfoBinding
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class MeterInfoFragment : BaseFragment() {

    private var viewModel: ServiceViewModel? = null
    /**
     * Set in onCreateView, and reading it earlier throws UninitializedPropertyAccessException, so
     * setUpUI and setupImageGallery must only run from onViewCreated or later.
     */
    private lateinit var binding: FragmentMeterInfoBinding

    companion object {
        val TAG_NAME = "CreditAndVerificationFragment"
        val ISLETTEROfCreditConstant = "isCreditDownloadConstant"
        /**
         * Returns a new fragment that carries an empty arguments Bundle.
         */
        fun newInstance() =
            MeterInfoFragment().apply {
                arguments = Bundle().apply {
                }
            }

    }

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegateManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        if (arguments?.getBoolean(ISLETTEROfCreditConstant)!!) {
            delegateManager.addDelegate(
                1,
                LetterofCredditAdapterDelegate()
            )
        } else {
            delegateManager.addDelegate(
                1,
                VerificationofServiceAdapterDelegate()
            )
        }

        return delegateManager
    }

    private fun setUpUI() {
        // A fixed size tells the RecyclerView that adapter changes do not alter its own
        // dimensions, so it can skip relaying itself out when items update.
        binding.rcvHomeModuleList.setHasFixedSize(true)
        binding.rcvHomeModuleList.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvHomeModuleList)
        val space =
            SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)
        // A new decoration is added on each onViewCreated. This does not stack up, because each
        // call works on a newly inflated RecyclerView.
        binding.rcvHomeModuleList.addItemDecoration(
            SpaceItemDecorator(space)
        )
    }

    private fun setupImageGallery() {
        // These are drawable resource ids, not decoded images, and this list is the adapter's
        // data.
        val images = listOf(
            R.drawable.meter_type_1,
            R.drawable.meter_type_2,
            R.drawable.meter_type_3,
            R.drawable.meter_type_4
        )

        val meterInfoAdapter = MeterInfoAdapter(images)
        binding.rcvHomeModuleList.adapter = meterInfoAdapter
    }

    override fun initViewModel() {
        // The provider is scoped to this fragment, so this ServiceViewModel lives as long as the
        // fragment and is not shared with the activity.
        viewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMeterInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        setupImageGallery()
    }

    override val analyticsScreenName: String get() {
        return ""
    }

    override fun setObservers() {
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Uses the pre-login toolbar variant with a fixed literal title string.
        val toolbarData = getToolbarForPreLogin(
            "Meter Number Locations"
        )
        return toolbarData
    }


}
