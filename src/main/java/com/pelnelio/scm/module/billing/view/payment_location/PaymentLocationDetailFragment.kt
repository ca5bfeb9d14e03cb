/*
 * Shows the details of one payment location that is passed in through the fragment arguments. The
 * companion builds the argument bundle and the instance. onCreateView inflates the binding first,
 * so that onViewCreated can read the parcelable and fill the text views. When no location can be
 * read, the fragment navigates back instead of showing anything.
 */
package com.pelnelio.scm.module.billing.view.payment_location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.viewmodel.CreationExtras

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.databinding.PaymentLocationDetailFragmentBinding
import com.pelnelio.scm.module.billing.model.PaymentLocation

class PaymentLocationDetailFragment : BaseFragment() {

    private lateinit var binding: PaymentLocationDetailFragmentBinding

    private var location: PaymentLocation? = null

    private fun initArguments() {
        // Yields null when arguments were never set or the key is absent, and that null later
        // sends setDataToWidgets to goBack.
        location = arguments?.getParcelable(EXTRA_PAYMENT_LOCATION)
    }

    private fun setDataToWidgets() {
        // Using run makes the location the receiver, so vendorName and the day fields refer to it;
        // the block ends in an assignment and returns Unit, so goBack runs only when location is
        // null.
        location?.run {
            binding.tvVendorDetail?.text = vendorName
            // The address line is whatever PaymentLocation.toString produces.
            binding.tvAddress?.text = this.toString()
            // Missing hours become an empty string rather than the text "null".
            binding.tvTodayHours?.text = todaysWorkingHours ?: ""

            // Both the today-hours row and the operating-hours container are hidden whatever the
            // data holds.
            binding.clTodayHours?.makeGone()
            binding.operatingHoursContainer?.makeGone()

            // Day labels and hours are read but not displayed yet
            getLabelText(R.string.ML_SUNDAY)
            sunday
            getLabelText(R.string.ML_MONDAY)
            monday
            getLabelText(R.string.ML_TUESDAY)
            tuesday
            getLabelText(R.string.ML_WEDNESDAY)
            wednessday
            getLabelText(R.string.ML_THURSDAY)
            thursday
            getLabelText(R.string.ML_FRIDAY)
            friday
            getLabelText(R.string.ML_SATURDAY)
            saturday
            // The operating-hours text is filled from the monday field only.
            binding.tvOperatingHours?.text = monday
            binding.tvContact?.text ="NA"
        } ?: goBack()
    }

    override fun setObservers() {
    }

    override fun initViewModel() {
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            SCMModuleUtils.getModuleLabel(
                "BILLING_PAYMENT_LOCATION_DETAIL"
            ))
    }

    companion object {

        const val TAG_NAME = "PaymentLocationDetailFragment"

        /**
         * The same key is used by getBundle to write and initArguments to read.
         */
        private const val EXTRA_PAYMENT_LOCATION = "EXTRA_PAYMENT_LOCATION"

        /**
         * A null location is still stored under the key, and reading it back gives null, which
         * leads to goBack.
         */
        fun getBundle(location: PaymentLocation?): Bundle {
            return Bundle().apply {
                putParcelable(
                    EXTRA_PAYMENT_LOCATION,
                    location
                )
            }
        }

        /**
         * With a null bundle the arguments stay unset, so the fragment will navigate back once its
         * view is created.
         */
        fun newInstance(bundle: Bundle?): PaymentLocationDetailFragment {
            val fragment = PaymentLocationDetailFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentLocationDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        setDataToWidgets()
    }
}
