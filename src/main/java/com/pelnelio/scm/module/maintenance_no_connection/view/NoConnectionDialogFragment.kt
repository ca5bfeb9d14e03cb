/*
 * Shows a full-screen dialog that can't be cancelled while there is no internet connection. Retry
 * checks connectivity at the moment of the click. If the device is online, retryListener is called
 * and then the dialog dismisses itself. If it is offline, a snackbar asks the user to check the
 * connection and the dialog stays open.
 */
package com.pelnelio.scm.module.maintenance_no_connection.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.isInternetAvailable
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.databinding.FragmentNoConnectionDialogBinding

class NoConnectionDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG_NAME = "NoConnectionDialogFragment"

        fun newInstance(): NoConnectionDialogFragment {
            val fragment = NoConnectionDialogFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private lateinit var binding: FragmentNoConnectionDialogBinding
    /**
     * A plain field, so it is null after the system recreates the fragment; Retry then only
     * dismisses the dialog.
     */
    var retryListener: RetryListener? = null

    /**
     * A fun interface, so a host can assign a lambda, as in retryListener = RetryListener { ... }.
     */
    fun interface RetryListener {
        fun onRetry()
    }

    /**
     * Empty extras replace the fragment's defaults, as in MaintenanceDialogFragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNoConnectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false) //disables back button
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews()
        setListenerOnWidgets(view)
    }

    private fun initArguments() {
    }

    private fun initViews() {
        val shape = DrawableBuilder().shape(GradientDrawable.OVAL)
            .solidColor(ColorUtils.getColor(R.color.maintenance)).build()
        // The status icon gets the same oval background in the maintenance colour.
        binding.icStatus?.background = shape;
    }

    private fun setListenerOnWidgets(view: View) {
        view.findViewById<Button>(R.id.btnRetry)?.setOnClickListener {
            if (view.context.isInternetAvailable()) {
                // The listener runs before the dismissal, while the dialog is still showing.
                retryListener?.onRetry()
                dismissAllowingStateLoss()
            } else {
                SCMSnackBar.showSnackBar(requireActivity() , "Please check your internet connection and retry.")
            }
        }
    }

}
