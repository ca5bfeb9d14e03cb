/*
 * Shows the account's products and services as a list, with an empty-state message when there are
 * none. onViewCreated sets up the RecyclerView, shows the loader and asks ServiceAccountViewModel
 * to load the account detail overview. The observers in setObservers hide the loader when either a
 * result or an error arrives. A result either reveals the no-products text or binds a
 * ProductsAndServiceAdapter, and an error is logged and shown in an alert dialog. The lateinit
 * viewModel must be set by initViewModel, and binding by onCreateView, before onViewCreated or the
 * observers use them.
 */
package com.pelnelio.scm.module.account_overview.view

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.popup_menu.ViewContextHelper
import com.pelnelio.scm.databinding.FragmentProductAndServicesBinding
import com.pelnelio.scm.module.account_overview.adapters.ProductsAndServiceAdapter
import com.pelnelio.scm.module.account_overview.model.AccountSubmodule
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel

class ProductAndServicesFragment : BaseFragment() { //ProductAndServicesFragment
    private lateinit var viewModel: ServiceAccountViewModel
    companion object {
        const val TAG_NAME = "ProductAndServicesFragment"

        /**
         * A null bundle leaves the fragment's arguments unset rather than assigning an empty
         * Bundle.
         */
        fun newInstance(arguments: Bundle?): ProductAndServicesFragment {
            val fragment = ProductAndServicesFragment()
            arguments?.let { fragment.arguments = it }
            return fragment
        }

        /**
         * Returns a new Bundle with no keys, so passing it to newInstance gives the fragment empty
         * but non-null arguments.
         */
        fun getBundleArguments(): Bundle {
            val bd = Bundle()

            return bd
        }

    }

    override fun initViewModel() {
        // The provider is scoped to this fragment, so the ViewModel survives configuration changes
        // of this fragment only.
        viewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]

    }

    lateinit var binding: FragmentProductAndServicesBinding

    /**
     * Supplies no creation extras to the ViewModelProvider used in initViewModel.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }
    /**
     * The toolbar title is looked up from AccountSubmodule by its sub-module key.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            AccountSubmodule.getSubModuleTitle("PRODUCT_AND_SERVICES")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProductAndServicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The list is configured before the request starts, so a quick result finds the layout manager
     * and decorations already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        showLoader()
        viewModel.getAccountDetailOverviewDE()

    }

    override fun setObservers() {
        viewModel.accountOverviewDetail.observe(this) { accountDetail ->
            hideLoader()
            // Only a non-null empty list shows the no-products text; a null list falls to the else
            // branch, where let returns null and the adapter is cleared.
            if (accountDetail.productsAndServiceModel?.isEmpty()==true){
                binding.txtvNoProductFoundsId?.makeVisible()
            }else {
                binding.txtvNoProductFoundsId?.makeGone()
                binding.recycleProductReviewItemId.adapter = accountDetail.productsAndServiceModel?.let {
                    ProductsAndServiceAdapter( it )
                }
            }

        }

        // The loader is hidden here as well as on success, so a failed request does not leave it
        // spinning.
        viewModel.getErrorObserver().observe(this) { data: ErrorObserver ->
            this.logHttpError(data)
            hideLoader()

            val message = data.message

            val activity = requireActivity()
            SCMAlertDialog.showDialog(
                message,
                activity
            )
        }



    }



    /**
     * Dividers are added before the spacing decoration, and RecyclerView applies item decorations
     * in the order they are added.
     */
    private fun initViews() {
        binding.recycleProductReviewItemId.layoutManager = LinearLayoutManager(activity)

        binding.recycleProductReviewItemId?.let {
            ItemAnimatorUtils.setDefaultItemAnimator(
                it
            )
        }
        binding.recycleProductReviewItemId?.addItemDecoration(
            LineDecoration(
                ViewContextHelper.contextOf(binding.recycleProductReviewItemId, "getContext(...)")
            )
        )
        binding.recycleProductReviewItemId?.addItemDecoration(
            SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing))
        )

    }

    /**
     * This fixed name identifies the screen to analytics.
     */
    override val analyticsScreenName: String get() {
        return "Account Overview Products & Services"
    }

}
