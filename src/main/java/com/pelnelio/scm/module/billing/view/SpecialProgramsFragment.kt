/*
 * Shows a fixed list of six special-program rows in a RecyclerView, reusing the legal screen's
 * layout binding. onCreateView inflates the binding, then onViewCreated configures the list and
 * attaches an adapter that pairs the row data with a one-delegate manager. Each row's id is the
 * ordinal of a SpecialPrograms constant, and the click handler turns that id back into the
 * constant by indexing values(). The toolbar title comes from a module label lookup.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentLegalBinding
import com.pelnelio.scm.module.billing.model.SpecialPrograms
import com.pelnelio.scm.module.common.model.SimpleListItem
import com.pelnelio.scm.module.common.view.adapterdelegate.SimpleListItem2AdapterDelegate

class SpecialProgramsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by both setup methods, so they must not run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentLegalBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLegalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager, animator and divider are set before the adapter is attached in the
        // next call.
        setUpRecycleView()
        setUpListAdapter()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The title is looked up by the module key "SPECIAL_PROGRAMS" rather than a string
        // resource.
        return getCommonToolBar(SCMModuleUtils.getModuleLabel("SPECIAL_PROGRAMS"))
    }

    /**
     * Left empty: the rows are built locally and nothing is loaded through a view model.
     */
    override fun initViewModel() {
    }

    override fun setObservers() {
    }


    /**
     * Registers a single delegate under LIST_VIEW_TYPE, so every row in the list is drawn and
     * clicked through SimpleListItem2AdapterDelegate.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {

        val delegatesManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()

        delegatesManager.addDelegate(
            LIST_VIEW_TYPE, SimpleListItem2AdapterDelegate(object : SimpleListItem2AdapterDelegate.OnItemClick {
                override fun onItemClick(data: SimpleListItem) {
                    // data.id must be a valid ordinal; a row built from ARIZONA_PROGRAMS.ordinal
                    // maps back to ARIZONA_PROGRAMS, and an id outside values() throws
                    // ArrayIndexOutOfBoundsException.
                    val selectedValue = SpecialPrograms.values()[data.id]

                    // May return null, in which case the safe call on the next line leaves
                    // accountType null.
                    val accountInfoModel = ServiceAddressHelper.getDefaultServiceAddress()

                    val accountType = accountInfoModel?.accountType

                    // No program opens anything yet.
                    when (selectedValue) {


                        SpecialPrograms.REBATES_PROMOTIONS -> {
                        }
                        SpecialPrograms.ENERGY_SAVING_TIPS -> {
                        }
                        SpecialPrograms.SEARCH_REBATES -> {
                        }
                        SpecialPrograms.ARIZONA_PROGRAMS -> {

                        }
                        SpecialPrograms.CALIFORNIA_PROGRAMS -> {
                        }
                        SpecialPrograms.NEVADA_PROGRAMS -> {

                        }

                    }


                }
            })
        )

        return delegatesManager
    }

    /**
     * Rows appear in the order of the add calls, not enum order; because each id is read from
     * .ordinal at runtime, reordering the enum constants keeps the click mapping correct.
     */
    private fun getSpecialProgramsList(): ArrayList<AdapterDelegateModuleItem> {
        val adapterData = ArrayList<AdapterDelegateModuleItem>()

        adapterData.add(
            SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
                SimpleListItem(
                    SpecialPrograms.REBATES_PROMOTIONS.ordinal,
                    "Rebates & Promotions"
                )
            )
        )

        adapterData.add(
            SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
                SimpleListItem(
                    SpecialPrograms.ENERGY_SAVING_TIPS.ordinal,
                    "Energy Saving Tips"
                )
            )
        )
        adapterData.add(
            SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
                SimpleListItem(
                    SpecialPrograms.SEARCH_REBATES.ordinal,
                    "Search Rebates"
                )
            )
        )

        adapterData.add(
            SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
                SimpleListItem(
                    SpecialPrograms.ARIZONA_PROGRAMS.ordinal,
                    "Arizona Programs"
                )
            )
        )
        adapterData.add(
            SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
                SimpleListItem(
                    SpecialPrograms.CALIFORNIA_PROGRAMS.ordinal,
                    "California Programs"
                )
            )
        )
        adapterData.add(
            SimpleListItem2AdapterDelegate.MyAdapterDelegateModule.ModuleData(
                SimpleListItem(
                    SpecialPrograms.NEVADA_PROGRAMS.ordinal,
                    "Nevada Programs"
                )
            )
        )

        return adapterData
    }

    private fun setUpListAdapter() {
        // The safe call means no adapter is attached if the binding has no rcvLegalItemList.
        binding.rcvLegalItemList?.adapter = BasicRecyclerViewAdapter(
            getSpecialProgramsList(),
            getDelegateManagerList()
        )
    }


    /**
     * Every step uses a safe call on rcvLegalItemList, so all of them are skipped if the binding
     * has no such view.
     */
    private fun setUpRecycleView() {
        binding.rcvLegalItemList?.setHasFixedSize(true)
        // A default LinearLayoutManager lays the rows out in a single vertical column.
        binding.rcvLegalItemList?.layoutManager = LinearLayoutManager(context)
        binding.rcvLegalItemList?.let {
            ItemAnimatorUtils.setDefaultItemAnimator(
                it
            )
        }
        binding.rcvLegalItemList?.let {
            // The divider is built from the RecyclerView's own context rather than the fragment's,
            // which can be null.
            it.addItemDecoration(
                LineDecoration(
                    it.context
                )
            )
        }
    }


    companion object {
        /**
         * The bundle is ignored; the fragment is returned with no arguments.
         */
        fun newInstance(bundle: Bundle?): SpecialProgramsFragment {
            return SpecialProgramsFragment()
        }

        const val TAG_NAME = "SpecialProgramsFragment"

        /**
         * The only view type registered in getDelegateManagerList.
         */
        const val LIST_VIEW_TYPE = 1
    }
}
