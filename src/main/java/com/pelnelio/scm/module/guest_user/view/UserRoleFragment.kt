/*
 * Lets the user pick one guest role from a list and hands it back to the hosting activity as a
 * result. In onViewCreated it reads any preselected role from the arguments, labels the buttons,
 * configures the RecyclerView, then fills it with roles from Utility.getGuestRolesDE() rendered by
 * a single delegate. Tapping a row stores the role in both the fragment and the delegate, then
 * redraws the list. initArguments must run before setupAdapter, because the lazy delegate captures
 * selectedRole when it is first built.
 */
package com.pelnelio.scm.module.guest_user.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.widget.popup_menu.setDefaultItemAnimator
import com.pelnelio.scm.databinding.FragmentUserRoleBinding
import com.pelnelio.scm.module.guest_user.model.UserRole
import com.pelnelio.scm.module.guest_user.view.adapterdelegates.UserRoleItemAdapterDelegate
import java.util.ArrayList

class UserRoleFragment : BaseFragment() {
    private lateinit var binding: FragmentUserRoleBinding
    private var selectedRole: UserRole? = null

    companion object {
        const val TAG_NAME: String = "UserRoleFragment"

        const val KEY_SELECTED_ROLE: String = "com.pelnelio.scm.SELECTED_ROLE"

        /**
         * Copies every entry of the given bundle into fresh arguments; a null bundle yields empty
         * arguments, so no role starts selected.
         */
        fun newInstance(bundle: Bundle?): UserRoleFragment {
            val newFragment = UserRoleFragment()
            val args = Bundle()
            if (bundle != null) args.putAll(bundle)

            newFragment.setArguments(args)
            return newFragment
        }

        /**
         * Builds the arguments for newInstance; a null role leaves the key absent, so
         * initArguments later reads null.
         */
        fun getBundle(userRole: UserRole?): Bundle {
            val args = Bundle()
            if (userRole != null) {
                args.putParcelable(KEY_SELECTED_ROLE, userRole)
            }
            return args
        }
    }

    /**
     * Hands the default view model factory no creation extras rather than the usual ones built
     * from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // A common toolbar is returned only when this fragment is not nested inside another
        // fragment.
        return if (parentFragment == null) {
            getCommonToolBar("Select Role")
        } else {
            null
        }
    }

    override fun setObservers() {
    }

    override fun initViewModel() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentUserRoleBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        setTextToWidgets()
        setListenerOnWidgets()
        setUpRecycleView()
        setupAdapter()
    }

    private fun initArguments() {
        // Runs before setupAdapter so the preselected role reaches the delegate when the lazy
        // property is first read.
        selectedRole = arguments?.getParcelable(KEY_SELECTED_ROLE)
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener { onNextClicked(it) }
        binding.bottomCTA.btnCancel?.setOnClickListener { onCancelClicked(it) }
    }

    /**
     * With a role chosen, the activity receives it under KEY_SELECTED_ROLE with RESULT_OK;
     * otherwise it stays open and an alert asks for a selection.
     */
    private fun onNextClicked(v: View) {
        selectedRole?.let {
            val intent = Intent()
            intent.putExtra(KEY_SELECTED_ROLE, it)
            setResultAndFinish(Activity.RESULT_OK, intent)
        } ?: run {
            // When the fragment is detached, activity is null and no alert is shown.
            this.activity?.let {
                SCMAlertDialog.showDialog("Please select role.", it)
            }
        }
    }

    private fun onCancelClicked(v: View) {
        setResultAndFinish(Activity.RESULT_CANCELED, Intent())
    }

    /**
     * The delegate reports row taps here; the chosen role replaces any earlier one, so only one
     * role is held at a time.
     */
    private val callback = object : UserRoleItemAdapterDelegate.UserRoleClickListener {
        override fun onUserRoleClicked(userRole: UserRole) {
            selectedRole = userRole
            // The delegate keeps its own copy of the selection, so it must be updated before the
            // redraw or rows would show the old choice.
            userRoleDelegate.selectedRole = selectedRole
            binding.rcvUserRole?.apply {
                // The whole list is rebound because both the old and new selected rows change.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.apply {
            text = Utility.getLabelText(R.string.ML_Common_Done)
        }
    }

    /**
     * Built on first access, which is inside setupAdapter via getDelegateManagerList, taking
     * whatever selectedRole holds at that moment.
     */
    private val userRoleDelegate: UserRoleItemAdapterDelegate by lazy {
        UserRoleItemAdapterDelegate(callback, selectedRole)
    }


    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegatesManager: AdapterDelegatesManager<List<AdapterDelegateModuleItem>> =
            AdapterDelegatesManager()

        // Registers the role delegate under view type 2; this is the only delegate, so every item
        // goes through it.
        delegatesManager.addDelegate(
            2,
            userRoleDelegate
        )
        return delegatesManager
    }

    private fun setUpRecycleView() {

        binding.rcvUserRole?.apply {
            setHasFixedSize(true)
        }

        binding.rcvUserRole?.apply {
            layoutManager = LinearLayoutManager(context)
        }

        binding.rcvUserRole?.apply {
            setDefaultItemAnimator()
        }
        binding.rcvUserRole?.apply {
            // The spacing dimension is applied between items through the item decoration.
            val spaceItemDecoration = SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)
            addItemDecoration(SpaceItemDecorator(spaceItemDecoration))
        }
    }

    private fun setupAdapter() {
        val myAdapterDelegateModuleItems = ArrayList<AdapterDelegateModuleItem>()
        // Each guest role is rebuilt as a UserRole from its roleId and roleLabel with an empty
        // third field; an empty source list produces an empty adapter.
        Utility.getGuestRolesDE().forEach {
            val userRole = UserRole(it.roleId, it.roleLabel, "")
            myAdapterDelegateModuleItems.add(UserRoleItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(userRole))
        }

        binding.rcvUserRole?.apply {
            adapter = BasicRecyclerViewAdapter(
                myAdapterDelegateModuleItems,
                getDelegateManagerList()

            )
        }
    }
}
