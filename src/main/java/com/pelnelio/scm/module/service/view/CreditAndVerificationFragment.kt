/*
 * Shows either the letter-of-credit screen or the verification-of-service screen, chosen by one
 * Boolean argument that newInstance stores. That flag sets the toolbar title, analytics name,
 * texts, adapter delegate and which download the Next button requests. On view creation the list
 * is first drawn with an empty AccountServiceAddressdata. getAccountDetails then asks
 * ServiceViewModel for the real data, and the accountServiceData observer redraws the list with
 * it. Every request needs a default service address with an account number and a logged-in user
 * with an id, or it returns before showing the loader. Each observer hides the loader again, opens
 * returned documents as PDFs, or logs and shows errors.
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
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.ServiceCreditVerificationNewBinding
import com.pelnelio.scm.module.service.model.AccountServiceAddressdata
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class CreditAndVerificationFragment : BaseFragment() {

    companion object {
        /**
         * Bundle key for the mode flag: true selects letter of credit, false selects verification
         * of service.
         */
        val ISLETTEROfCreditConstant: String = "isCreditDownloadConstant"

        /**
         * For example, newInstance(true) yields a fragment whose Next button requests the letter
         * of credit.
         */
        fun newInstance(isLetterOfCredit: Boolean): CreditAndVerificationFragment {
            val fragment = CreditAndVerificationFragment()
            val bundle = Bundle()
            bundle.putBoolean(ISLETTEROfCreditConstant, isLetterOfCredit)
            fragment.arguments = bundle
            return fragment
        }

        val TAG_NAME: String = "CreditAndVerificationFragment"
    }

    /**
     * Set in initViewModel and scoped to this fragment by ViewModelProvider(this); it is lateinit,
     * so initViewModel must run before setObservers or any request reads it.
     */
    private lateinit var viewModel: ServiceViewModel
    private lateinit var binding: ServiceCreditVerificationNewBinding

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            bundle: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment framework adds the returned root
        // to the container itself.
        binding = ServiceCreditVerificationNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (arguments?.getBoolean(ISLETTEROfCreditConstant)!!)
            getToolbarForPreLogin("Letter of Credit History")
        else
            getToolbarForPreLogin("Verification of Service")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpUI sets the layout manager and decoration before setupRecycleView assigns the first
        // adapter.
        setUpUI()
        // Draws the card at once from empty data; the accountServiceData observer replaces it when
        // the server reply arrives.
        setupRecycleView(AccountServiceAddressdata())
        getAccountDetails()
    }

    override fun setObservers() {
        // Each emission builds a whole new adapter through setupRecycleView instead of updating
        // the existing one.
        viewModel.accountServiceData.observe(this) { accountServiceAddressdata ->
            hideLoader()
            setupRecycleView(accountServiceAddressdata!!)
        }
        viewModel.letterOfCredit.observe(this) { data ->
            hideLoader()
            val name: String? = if (isNonEmptyString(data.fileName)) data.fileName else null
            // fileUrl is passed as the base64 content of the PDF, which opens under a fixed title
            // for this mode.
            Utility.openPDFWithBase64String(requireActivity(), data.fileUrl, "Letter of Credit")
        }
        viewModel.verificationOfservice.observe(this) { data ->
            hideLoader()
            val name: String? = if (isNonEmptyString(data.fileName)) data.fileName else null
            Utility.openPDFWithBase64String(requireActivity(), data.fileUrl, "Verification of Service")
        }
        // Every failed request of this view model ends here: the error is logged, the loader is
        // hidden and its message is shown in an alert.
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
        }
    }

    /**
     * Registers one delegate, picked by the same flag setupRecycleView uses for its ModuleData
     * item, so the item and its delegate come from the same delegate class.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val adapterDelegatesManager =
                AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
                    if (arguments?.getBoolean(ISLETTEROfCreditConstant)!!) {
                        addDelegate(1, LetterofCredditAdapterDelegate())
                    } else {
                        addDelegate(1, VerificationofServiceAdapterDelegate())
                    }
                }
        return adapterDelegatesManager
    }

    /**
     * Checks the address, account number, user and id in turn; if any is missing it returns before
     * showing the loader, so no loader waits for a reply that never comes.
     */
    private fun getAccountDetails() {
        val serviceAddress = Utility.getDefaultServiceAddress()
        serviceAddress?.let {
            val accountNumber = it.serviceAccountNumber
            accountNumber?.let {
                // This return leaves getAccountDetails itself, because the let lambdas are
                // inlined.
                val logInUser = SharedUser.getLogInUser() ?: return
                val userId = logInUser.id ?: return
                showLoader()
                viewModel.getServiceAddress(userId, accountNumber)
            }
        }
    }

    /**
     * Uses the same guard chain as getAccountDetails; its reply reaches the letterOfCredit
     * observer, and a failure reaches errorObserver.
     */
    private fun getLetterOfCredit() {
        val serviceAddress = Utility.getDefaultServiceAddress()
        serviceAddress?.let {
            val accountNumber = it.serviceAccountNumber
            accountNumber?.let {
                val logInUser = SharedUser.getLogInUser() ?: return
                val userId = logInUser.id ?: return
                showLoader()
                viewModel.getLetterOfCredit(userId, accountNumber)
            }
        }

    }

    /**
     * Uses the same guard chain again; its reply reaches the verificationOfservice observer.
     */
    private fun getVerificationofService() {
        val serviceAddress = Utility.getDefaultServiceAddress()
        serviceAddress?.let {
            val accountNumber = it.serviceAccountNumber
            accountNumber?.let {
                val logInUser = SharedUser.getLogInUser() ?: return
                val userId = logInUser.id ?: return
                showLoader()
                viewModel.getVerificationOfService(userId, accountNumber)
            }
        }
    }

    /**
     * Re-read from arguments on every access, so it always matches the mode set through
     * newInstance.
     */
    override val analyticsScreenName: String get() {
        return if (arguments?.getBoolean(ISLETTEROfCreditConstant)!!) {
            "Service : Letter Of Credit"
        } else {
            "Service : Verification Of Service"
        }
    }

    private fun setUpUI() {
        binding.rcvHomeModuleList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CreditAndVerificationFragment.context)
            ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvHomeModuleList)
            addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)))
        }
        // In letter mode the texts come from getLabelText; otherwise they come from plain
        // getString resources.
        if (arguments?.getBoolean(ISLETTEROfCreditConstant).parse()) {
            binding.moduledesc.text=getLabelText(R.string.Ml_Download_Credit_History)
            binding.modulesubdesc.text=getLabelText(R.string.Ml_Are_you_Moving_Our_new_Utilities)
            binding.ctaContainer.btnNext?.text = getLabelText(R.string.ML_Download_Letter_)
        } else {
            binding.moduledesc.text=getString(R.string.ML_Download_Your_Verification_Service)
            binding.modulesubdesc.text=getString(R.string.Ml_Do_You_Need_Provide_Document_)
            binding.ctaContainer.btnNext?.text = getString(R.string.ML_Download_Letter_)
        }
        // moduledesc is filled above but hidden in both modes.
        makeGone(binding.moduledesc)
        binding.ctaContainer.btnCancel?.text=getLabelText(R.string.ML_Back)
        binding.ctaContainer.btnCancel?.setOnClickListener {
            goBack()
        }
        // The flag is read again at click time, so the button always requests the document for the
        // current mode.
        binding.ctaContainer.btnNext?.setOnClickListener {
            if (arguments?.getBoolean(ISLETTEROfCreditConstant)!!) {
                getLetterOfCredit()
            } else {
                getVerificationofService()
            }
        }
    }

    /**
     * Builds a one-item list plus a new delegate manager and adapter on each call, so calling it
     * again replaces the whole adapter.
     */
    private fun setupRecycleView(data: AccountServiceAddressdata) {
        val adapterDataList = arrayListOf<AdapterDelegateModuleItem>()
        if (arguments?.getBoolean(ISLETTEROfCreditConstant)!!) {
            adapterDataList.add(LetterofCredditAdapterDelegate.MyAdapterDelegateModule.ModuleData(data))
        } else
            adapterDataList.add(VerificationofServiceAdapterDelegate.MyAdapterDelegateModule.ModuleData(data))
        binding.rcvHomeModuleList.adapter =
                BasicRecyclerViewAdapter(adapterDataList, getDelegateManagerList())
    }
}
