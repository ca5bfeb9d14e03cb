/*
 * Shows a themed dialog holding a time picker and trims the platform picker down to its hour part.
 * onCreateView inflates the binding, and onViewCreated then changes it: it hides the internal
 * minute, mode and separator views found by system id, and turns off auto-advance by reflection.
 * onStart sizes the window to its content.
 */
package com.pelnelio.scm.module.notificationpreff.view

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.databinding.CustomTimePickerBinding

class CustomTimePickerOld : DialogFragment() {
    private lateinit var binding: CustomTimePickerBinding

    /**
     * Empty extras give default-factory view models no arguments or saved state from this dialog.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CustomTimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so this is the first point where its size can be
        // set to wrap the picker.
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the platform minute spinner and mode toggle and stops the picker from jumping to minutes
        try {
            val minuteSpinner: View? =binding.timePicker?.findViewById(Resources.getSystem().getIdentifier("minutes", "id", "android"))
            minuteSpinner?.visibility = View.GONE
            val toggleMode:View? = binding.timePicker?.findViewById(Resources.getSystem().getIdentifier("toggle_mode", "id", "android"))
            toggleMode?.visibility = View.GONE
            val separator :View? = binding.timePicker?.findViewById(Resources.getSystem().getIdentifier("separator", "id", "android"))
            // INVISIBLE rather than GONE keeps the separator's space in the row.
            separator?.visibility = View.INVISIBLE

            // Reads the private delegate from the picker by reflection; any exception in this
            // block ends it early and is ignored.
            val delegate = binding.timePicker::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(binding.timePicker)!!
            delegate::class.java.getDeclaredField("mAllowAutoAdvance").apply { isAccessible = true }.set(delegate, false)
        }catch (e:Exception){
        }
    }
}
