/*
 * A full-screen dialog that reports a finished transaction: a status icon and label, an optional
 * ID, message, disclaimer and address, a list of review items, and up to three buttons. The caller
 * passes every value in the arguments Bundle under string keys. show() also attaches a listener
 * and a secondary click callback that live only in fields. onViewCreated copies the arguments into
 * fields and then binds the views, and the Done and payment buttons report back through
 * DialogListener. When the renewable-energy flag is set, the buttons get other labels and the
 * payment button also saves a JPEG of the scroll container to the device's Pictures collection.
 */
package com.pelnelio.scm.module.success.view

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.databinding.FragmentSuccessBinding
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.view.adapterdelegate.ReviewItemAdapterDelegate
import com.pelnelio.scm.module.success.model.ReviewItem
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import org.json.JSONArray

class SuccessDialogFragment : BaseDialogFragment() {
    private lateinit var binding: FragmentSuccessBinding
    /**
     * Read from the RENEWABLE_ENERGY key. When true it shows the page title, hides the icon,
     * relabels both buttons and forces the payment button visible. Done then dismisses even when a
     * listener exists, and the payment button also saves a screenshot.
     */
    private var isRenewableEnergyOrFlexibleDate: Boolean = false
    /**
     * Resolved through the global app context when the fragment is constructed, so that context
     * must be ready before any instance exists. An argument overrides it only when its key is
     * present.
     */
    private var statusColor =
        GlobalAccess.globalAppContext.getColor(R.color.success_color)
    private var statusIconCode =
        GlobalAccess.globalAppContext.getString(R.string.scm_check)
    private var transactionStatusLabel = ""
    private var transactionID = ""
    private var transactionMessage = ""
    private var disclaimerMessage = ""
    /**
     * The default label is resolved at construction and replaced by ACTION_LABEL when that key is
     * given.
     */
    private var actionLabel = Utility.getLabelText(R.string.ML_Common_Done)
    /**
     * Refilled on every parseArguments call, which clears it first, so recreating the view does
     * not duplicate rows.
     */
    private var reviewItems = ArrayList<ReviewItem>()

    companion object {
        // Holds the instance from the latest show() call with a manager, until the next such call
        // replaces it.
        var myfragment: SuccessDialogFragment? = null
        const val TAG_NAME = "SuccessDialogFragment"

        fun show(
            mFragmentManager: FragmentManager?,
            mDataBundle: Bundle?,
            mListener: DialogListener?,
            secondaryActionCallback: android.view.View.OnClickListener? = null
        ) {
            // With no manager nothing is created or shown, and the listener and callback are
            // dropped. Neither is in the arguments: a dialog rebuilt from them takes the screen
            // that showed it as the listener.
            if (mFragmentManager != null) {
                myfragment = getInstance(mDataBundle)
                myfragment?.listener = mListener
                myfragment?.secondaryActionCallback = secondaryActionCallback
                // The tag equals TAG_NAME, so a lookup by TAG_NAME finds this dialog.
                myfragment?.show(mFragmentManager, "SuccessDialogFragment")
            }
        }

        // The bundle becomes the arguments as given. A null bundle makes parseArguments skip
        // everything, leaving all defaults.
        fun getInstance(dataBundle: Bundle?): SuccessDialogFragment {
            val successDialogFragment = SuccessDialogFragment()
            successDialogFragment.arguments = dataBundle
            return successDialogFragment
        }

        // Returns the last instance stored by show(), or null if show() never ran with a non-null
        // manager.
        fun geDialogInstance(): SuccessDialogFragment? = myfragment
    }

    /**
     * Set by show() before the dialog is added, or recovered in onCreate from the parent fragment
     * or activity.
     */
    private var listener: DialogListener? = null
    /**
     * Read only in initUIElements, so a value set after the view is built never reaches the
     * button. It is not restored after recreation, so the secondary button is hidden then.
     */
    var secondaryActionCallback: View.OnClickListener? = null
    /**
     * Returning empty extras means ViewModel factories reached through the default path receive
     * none of the usual default extras from this fragment, such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt from its arguments alone (after a rotation or a restart of the process), the
        // dialog reports to the screen that showed it, when that screen listens for it.
        if (listener == null) listener = (parentFragment ?: activity) as? DialogListener
        // setStyle must run before the dialog is created, and onCreate comes before that step.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps do nothing, so only the buttons can close the dialog. The
        // window exists by onStart, which is why the full-screen size is applied here.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initUIElements reads the fields that parseArguments fills.
        parseArguments()
        initUIElements()
    }

    /**
     * Every key is optional. Color and icon are checked with containsKey so a missing key keeps
     * the resource default instead of getInt's 0. For example, a bundle holding only
     * TRANSACTION_ID "A1" gives label "Success!", the default Done text and no review items.
     */
    private fun parseArguments() {
        arguments?.apply {
            if (containsKey("com.pelnelio.scm_STATUS_COLOR")) {
                statusColor = getInt("com.pelnelio.scm_STATUS_COLOR")
            }
            if (containsKey("com.pelnelio.scm_STATUS_ICON_CODE")) {
                statusIconCode =
                    getString("com.pelnelio.scm_STATUS_ICON_CODE", statusIconCode)
            }
            transactionStatusLabel =
                getString("com.pelnelio.scm_TRANSACTION_STATUS_LABEL", "Success!")
            transactionID = getString("com.pelnelio.scm_TRANSACTION_ID", "")
            transactionMessage = getString("com.pelnelio.scm_TRANSACTION_MESSAGE", "")
            disclaimerMessage = getString("com.pelnelio.scm_DISCLAIMER", "")
            actionLabel = getString("com.pelnelio.scm_ACTION_LABEL", actionLabel)
            // getBoolean defaults to false, so the nullable field always receives a non-null value
            // here.
            isMakeBtnShow = getBoolean("com.pelnelio.scm_MAKE_BTN_SHOW", false)
            secondaryActionLabel =
                getString("com.pelnelio.scm_SECONDARY_ACTION_LABEL", secondaryActionLabel)
            pageTitle = getString("com.pelnelio.scm_PAGE_TITLE", "")
            newServiceAddress = getString("com.pelnelio.scm_NEW_SERVICE_ADDRESS", "")
            isRenewableEnergyOrFlexibleDate =
                getBoolean("com.pelnelio.scm_RENEWABLE_ENERGY")
            isOutage = getBoolean("com.pelnelio.scm_isOutage")
            isHtml = getBoolean("com.pelnelio.IS_HTML")
            // When the key is missing, an empty JSON array string is parsed, giving an empty list.
            val reviewItemsJsonString =
                getString("com.pelnelio.scm_ITEMS", JSONArray().toString())
            reviewItems.clear()
            reviewItems.addAll(ReviewItem.getItemsFromJSONString(reviewItemsJsonString))
        }
    }

    /**
     * Each ReviewItem is wrapped in ModuleData, and a single delegate is registered under view
     * type 1. itemList is a new list built at this moment, so later changes to reviewItems are not
     * shown.
     */
    private fun setupAdapter() {
        val itemList = ArrayList<AdapterDelegateModuleItem>().apply {
            reviewItems.forEach {
                add(ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }
        }
        val adapterManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(1, ReviewItemAdapterDelegate())
        }
        val mAdapter = BasicRecyclerViewAdapter(itemList, adapterManager)
        // The layout manager is already attached in initUIElements before this runs.
        binding.rcvReviewItems?.adapter = mAdapter
    }

    private fun initUIElements() {
        DrawableBuilder().shape(GradientDrawable.OVAL).solidColor(statusColor).build()
        binding.let {
            binding.icStatus?.apply {
                setTextColor(statusColor)
            }
            binding.icStatus?.text = statusIconCode
            binding.tvStatus?.text = transactionStatusLabel

            // Only the transaction ID goes through Utility.fromHtml when isHtml is set; the
            // message is always shown as plain text.
            if (isNonEmptyString(transactionID)) {
                binding.tvTransactionID?.apply {
                    text = if (isHtml) {
                        Utility.fromHtml(transactionID)
                    } else {
                        transactionID
                    }
                    makeVisible(this)
                }
            } else
                binding.tvTransactionID?.apply {
                    makeGone(this)
                }
            if (isNonEmptyString(transactionMessage)) {
                binding.tvMessage?.apply {
                    text = transactionMessage
                    makeVisible(this)
                }
            } else binding.tvMessage?.apply {
                makeGone(this)
            }
            binding.tvDisclaimer?.text = disclaimerMessage
            if (isNonEmptyString(disclaimerMessage))
                binding.tvDisclaimer?.apply {
                    makeVisible(this)
                }
            else
                binding.tvDisclaimer?.apply {
                    makeGone(this)
                }


            // The address is shown only for outages, and is shown even if it is empty.
            if (isOutage) {
                binding.txtVAddressDetails?.apply {
                    text = newServiceAddress
                    makeVisible(this)
                }
            } else {
                binding.txtVAddressDetails?.apply {
                    makeGone(this)
                }
            }
            binding.btnDone?.apply {
                text = actionLabel
            }
            // The click listener is attached before the visibility check. The button becomes
            // visible only when it has both a non-empty label and a callback.
            binding.btnSecondaryAction?.apply {
                text = secondaryActionLabel
                makeUnderLine(this)
                setOnClickListener(secondaryActionCallback)
            }
            if(isNonEmptyString(secondaryActionLabel) && secondaryActionCallback != null){
                binding.btnSecondaryAction?.apply {
                    makeVisible(this)
                }
            }else binding.btnSecondaryAction?.apply {
                makeGone(this)
            }

            binding.rcvReviewItems?.layoutManager = LinearLayoutManager(context)
            // With no listener the dialog dismisses itself. With a listener it only notifies,
            // leaving dismissal to the listener, unless the renewable flag also dismisses it after
            // notifying. The allowing-state-loss variant lets dismissal happen even after state
            // has been saved.
            binding.btnDone?.setOnClickListener {
                if (listener == null) {
                    dismissAllowingStateLoss()
                }
                listener?.onDialogDismissed()
                if (isRenewableEnergyOrFlexibleDate) {
                    dismissAllowingStateLoss()
                }
            }
            // The MAKE_BTN_SHOW flag decides visibility here, but the renewable block below forces
            // the button visible regardless.
            binding.btnMakePayment.visibility = if(isMakeBtnShow == true) View.VISIBLE else View.GONE
            // Notifies with true. In renewable mode it also saves a screenshot; without a listener
            // it dismisses first.
            binding.btnMakePayment?.setOnClickListener {
                if (listener == null) {
                    dismissAllowingStateLoss()
                }
                listener?.onDialogDismissed(true)
                if (isRenewableEnergyOrFlexibleDate) {
                    createAndSaveScreenshot()
                }
            }
            // This block runs after the general setup, so its title, icon and button texts
            // override the ones set above.
            if (isRenewableEnergyOrFlexibleDate) {
                binding.tvPageTile?.apply {
                    makeVisible(this)
                }
                binding.tvPageTile.text = pageTitle
                binding.icStatus?.apply {
                    makeGone(this)
                }
                binding.btnDone?.apply {
                    text = Utility.getLabelText(R.string.ML_Back_To_Renewable_Program)
                }
                binding.btnMakePayment?.apply {
                    text = Utility.getLabelText(R.string.ML_Print_Friendly_version)
                }
                binding.btnMakePayment?.apply {
                    makeVisible(this)
                }
            } else {
                binding.tvPageTile?.apply {
                    makeGone(this)
                }
            }
            setupAdapter()
        }
    }

    /**
     * Kotlin initializes these fields at construction, before any lifecycle call, so declaring
     * them below their use is harmless. When arguments exist, parseArguments overwrites isOutage
     * and isHtml, so values set on them earlier are lost.
     */
    var isOutage = false
    private var isMakeBtnShow: Boolean? = false
    private var secondaryActionLabel = ""
    var isHtml: Boolean = false
    private var pageTitle: String = ""
    private var newServiceAddress: String = ""

    /**
     * The bitmap uses the container's measured size. If the container has not been measured, its
     * width or height is 0, createBitmap throws, and the catch below logs the error.
     */
    private fun createAndSaveScreenshot() {
        val view = view
        if (view != null) {
            val nestedScrollView = view.findViewById<View?>(R.id.nestedScrollContainer)
            nestedScrollView?.let { view ->
                try {
                    // Create bitmap from the view
                    val bitmap = Bitmap.createBitmap(
                        view.measuredWidth,
                        view.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    var fout: OutputStream
                    // The file name comes from the transaction ID: "A1" gives "A1_screenshot.jpg",
                    // and an empty ID gives "_screenshot.jpg".
                    val filename = "${transactionID}_screenshot.jpg"

                    // Save bitmap to the gallery
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val resolver = view.context.contentResolver
                        val contentValues = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                            put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_PICTURES
                            )
                        }

                        // Insert the new image into the MediaStore
                        val contentUri: Uri? =
                            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        // If the insert or the stream is null, the method returns without telling
                        // the user.
                        fout = contentUri?.let { resolver.openOutputStream(it) } ?: return
                    } else {
                        val image = File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            ), filename
                        )
                        fout = FileOutputStream(image)
                    }
                    // Write bitmap to the output stream
                    fout.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        SCMAlertDialog.showDialog("Document has been saved to Gallery.", requireActivity())
                    }
                } catch (e: Exception) {
                    // Every failure is only logged, and the user sees no message.
                    SLog.e("ScreenCapture", e.message ?: "")
                }
            }
        }
    }
}
