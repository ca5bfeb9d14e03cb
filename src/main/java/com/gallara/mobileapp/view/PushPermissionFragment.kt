/*
 * Shows the push notification step of onboarding and reports progress to the host through
 * OnPushPermissionListener. The host is captured in onAttach. The texts come from the
 * OnboardingPush that newInstance stores in the arguments and onCreate reads back. The view is
 * inflated in onCreateView and filled in onViewCreated. onActivityCreated then tells the host the
 * layout is ready, and a tap on the button launches the permission request.
 */
package com.gallara.mobileapp.view

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.gallara.mobileapp.databinding.FragmentPushpermissionBinding
import com.gallara.mobileapp.model.OnboardingPush
import com.gallara.mobileapp.view.base.BaseFragment

/**
 * Onboarding push notification page: its texts come from the OnboardingPush passed to
 * newInstance, and the button asks for the notification permission, then moves the host on to the
 * next step.
 */
class PushPermissionFragment : BaseFragment() {
    private lateinit var binding: FragmentPushpermissionBinding
    private lateinit var pushConfig: OnboardingPush

    /**
     * Set only in onAttach when the host implements OnPushPermissionListener. Otherwise it stays
     * uninitialized, and the first call on it throws UninitializedPropertyAccessException.
     */
    lateinit var callback: OnPushPermissionListener

    /** Asks for the notification permission; whatever the answer, onboarding moves on. */
    private val askPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { callback.onNextClicked() }

    override fun injectDependencies() {
        // Hands this fragment to appComponent for member injection.
        appComponent.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPushPermissionListener) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects the fragment to be built by newInstance. With no arguments or no value under
        // name, the cast of null to the non-null OnboardingPush throws.
        pushConfig = arguments?.getSerializable(name) as OnboardingPush
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPushpermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the host is told the layout is complete only once the texts
        // and click listener are in place.
        callback.onLayoutComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap launches a new request for POST_NOTIFICATIONS. The launcher was registered as a
        // property, before the fragment reached the created state.
        binding.btnNext.setOnClickListener { askPermission.launch(Manifest.permission.POST_NOTIFICATIONS) }

        binding.txtHeader.text = pushConfig.title
        binding.txtBody.text = pushConfig.text
        binding.btnNext.text = pushConfig.button
    }

    override fun hideLogo() {
        // Uses binding, so it must only be called after onCreateView; before that the lateinit
        // property throws.
        binding.imgDomLogo.visibility = View.GONE
    }

    interface OnPushPermissionListener {
        fun onNextClicked()
        fun onLayoutComplete()
    }

    companion object {
        /**
         * Serves as both the argument key for the OnboardingPush in newInstance and onCreate.
         */
        const val name = "pushpermissionfragment"

        @JvmStatic
        fun newInstance(pushConfig: OnboardingPush): PushPermissionFragment {
            val fragment = PushPermissionFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(name, pushConfig)
            }
            return fragment
        }
    }
}
