/*
 * Shows an onboarding screen asking for location permission, filled with the texts of an
 * OnboardingLocation passed in the fragment arguments. newInstance stores that config under the
 * key name, onCreate reads it back, and onViewCreated copies its texts into the views and wires
 * both buttons to callback. The host activity must implement OnLocationPermissionListener, because
 * callback is only assigned in onAttach and the buttons call it.
 */
package com.gallara.mobileapp.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.gallara.mobileapp.databinding.FragmentLocationpermissionBinding
import com.gallara.mobileapp.model.OnboardingLocation
import com.gallara.mobileapp.view.base.BaseFragment

class LocationPermissionFragment : BaseFragment() {
    private lateinit var binding: FragmentLocationpermissionBinding
    private lateinit var locationConfig: OnboardingLocation

    lateinit var callback: OnLocationPermissionListener

    /**
     * Replaces the default extras with an empty set, so view models built through the default
     * factory get none of this fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun injectDependencies() {
        appComponent.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnLocationPermissionListener) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so creating the fragment without newInstance leaves
        // arguments null and this line throws.
        locationConfig =
            arguments?.getSerializable(name) as OnboardingLocation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLocationpermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAllowLocation.setOnClickListener { callback.onLocationPermissionCheck() }
        binding.btnNext.setOnClickListener { callback.onLocationPermissionSkipped() }

        binding.txtHeader.text = locationConfig.title
        binding.txtBody.text = locationConfig.description
        binding.btnAllowLocation.text = locationConfig.button
        binding.btnNext.text = locationConfig.notNowButton
    }

    /**
     * Reads binding, so it can only run after onCreateView has inflated the layout.
     */
    override fun hideLogo() {
        binding.imgDomLogo.visibility = View.GONE
    }

    /**
     * Allow answers to onLocationPermissionCheck and Not now answers to
     * onLocationPermissionSkipped.
     */
    interface OnLocationPermissionListener {
        fun onLocationPermissionSkipped()
        fun onLocationPermissionCheck()
    }

    companion object {
        const val name = "locationpermissionfragment"

        @JvmStatic
        fun newInstance(locationConfig: OnboardingLocation): LocationPermissionFragment {
            val fragment = LocationPermissionFragment()
            val arguments = Bundle().apply {
                putSerializable(name, locationConfig)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
