/*
 * Shows the energy share donation screen used before login. The donate button asks the host
 * navigation listener to open "BILL_ENROLL_DONATE_ENERGY" with no bundle, and the edit button only
 * shows an alert telling the user to log in or call. The binding is created in onCreateView, and
 * onViewCreated then wires both buttons.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.FragmentEnergySharePreLoginBinding
import androidx.lifecycle.viewmodel.CreationExtras

class EnergySharePreLoginFragment : BaseFragment() {
    private lateinit var binding: FragmentEnergySharePreLoginBinding

    companion object {
        const val TAG_NAME = "EnergySharePreLoginFragment"

        /**
         * Copies the caller's entries into a new Bundle, so a null bundle still leaves the
         * fragment with empty, non-null arguments.
         */
        fun newInstance(bundle: Bundle?) = EnergySharePreLoginFragment().apply {
            arguments = Bundle().apply {
                bundle?.let {
                    putAll(bundle)
                }
            }
        }

        /**
         * Single-letter codes for a recurring and a one-time donation.
         */
        const val DONATION_TYPE_RECURRING = "X"
        const val DONATION_TYPE_NON_RECURRING = "Y"
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEnergySharePreLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListenerOnWidgets()
    }

    private fun setListenerOnWidgets() {
        binding.btnMakeDonation?.setOnClickListener {
            fragmentNavigationListener?.loadModuleFragment("BILL_ENROLL_DONATE_ENERGY", null)
        }

        binding.btnEditDonation?.setOnClickListener {
            // This pre-login flow does not edit donations; the dialog is its only response.
            SCMAlertDialog.showDialog(
                "Need to edit your donation? Please login or call customer solutions at (555) 555-0100",
                requireActivity(),
                "Edit Donation"
            )
        }
    }

    override fun setObservers() {

    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The toolbar title comes from the localized donate label resource.
        return getCommonToolBar(Utility.getLabelText(R.string.ML_DonateEnergyShare))
    }
}
