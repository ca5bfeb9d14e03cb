/*
 * Shows one dashboard notification as a popup fragment: a title, HTML detail text, an optional
 * list of per-account call-to-action rows, and a background colour chosen by notification type.
 * Callers build it through newInstance, which packs every input into the arguments bundle.
 * onViewCreated reads them back and wires the detail links, the expand/collapse toggle and the
 * close button. Links inside the detail text are mapped to module ids and passed to HomeFragment's
 * static listener. CTA row taps come back through onCTAClick, which may switch the default service
 * account before navigating.
 */
package com.pelnelio.scm.module.message.view

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.NotificationPopupTextOnlyBinding
import com.pelnelio.scm.module.home.view.HomeFragment
import com.pelnelio.scm.module.message.listener.BannerListener
import com.pelnelio.scm.module.message.listener.InternalLinkMovementMethod
import com.pelnelio.scm.module.message.model.BannerCTAModel
import com.pelnelio.scm.module.message.model.BannerCTAType
import com.pelnelio.scm.module.message.model.NotificationType
import com.pelnelio.scm.module.message.view.adapter.BannerCTAAdapter
import java.util.ArrayList

/**
 * BannerListener lets the CTA adapter report row taps back to this fragment through onCTAClick.
 */
class TextOnlyNotificationPopup: Fragment(), DashboardMessageView, BannerListener {
    private lateinit var binding: NotificationPopupTextOnlyBinding
    /**
     * type and color are assigned only in onViewCreated, so calling getBGColor before the view is
     * created throws UninitializedPropertyAccessException.
     */
    private lateinit var type: NotificationType
    private lateinit var color: String

    /**
     * The recycler's visibility is the only toggle state. Collapsed means the list is hidden and
     * the detail is clamped to 4 lines with a trailing ellipsis. Expanded means the list is shown,
     * lines are unlimited and the view scrolls down. Both the notice button and the plus/minus
     * icon call this.
     */
    private fun expandCollapse() {

        if (binding.newRecycleViewId != null && binding.newRecycleViewId.visibility == View.VISIBLE) {
            binding.newRecycleViewId?.makeGone()
            binding.icPlusMinus?.text = Utility.getResourceString(R.string.scm_add_circle)

            binding.tvDetail.maxLines = 4
            binding.tvDetail.ellipsize = TextUtils.TruncateAt.END
        } else {
            binding.icPlusMinus?.text = Utility.getResourceString(R.string.scm_remove_circle)
            binding.newRecycleViewId?.makeVisible()

            binding.tvDetail.maxLines = Integer.MAX_VALUE
            binding.tvDetail.ellipsize = null;
            // Scrolling after expanding brings the list that was just revealed into view.
            scrollDown()
        }
    }

    private fun scrollDown() {
        // post defers the scroll until after the next layout pass, so it runs against the expanded
        // content height rather than the collapsed one.
        binding.popupContainer.post {
            binding.popupContainer.scrollTo(5, SCMUIUtils.getDimen(R.dimen.margin_100dp))
        }
    }

    /**
     * Builds a vertical list with 8dp spacing. The adapter is given this fragment as its
     * BannerListener. An empty list gives an empty recycler.
     */
    private fun setupRecycleView(result: ArrayList<BannerCTAModel>) {
        binding.newRecycleViewId.setHasFixedSize(true)
        binding.newRecycleViewId.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.newRecycleViewId)

        // Item decorations accumulate, so this setup relies on running once per created view.
        binding.newRecycleViewId.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_8dp)))
        val mAdapter = BannerCTAAdapter(result, this)
        binding.newRecycleViewId.adapter = mAdapter
    }

    /**
     * Returns a fixed label for four of the types and an empty string for any other type.
     */
    private fun getActionTitle(type: NotificationType): String {
        return when (type) {
            NotificationType.OUTAGE -> "View Outage Map"
            NotificationType.DNP -> "Make a Payment"
            NotificationType.SERVICE -> "View Service Orders"
            NotificationType.PREFERENCE -> "Update Preferences"
            else -> ""
        }
    }

    /**
     * For CSP the colour comes from the hex string passed to newInstance, for example "#FF0000"
     * gives opaque red. An empty string falls back to the blue resource. A string Color.parseColor
     * cannot read throws IllegalArgumentException.
     */
    override fun getBGColor(): Int {
        return when (type) {
            NotificationType.PREFERENCE -> ColorUtils.getColor(R.color.notification_bg_default)
            NotificationType.OUTAGE -> ColorUtils.getColor(R.color.notification_bg_default)
            NotificationType.SERVICE -> ColorUtils.getColor(R.color.notification_bg_service)
            NotificationType.DNP -> ColorUtils.getColor(R.color.notification_bg_dnp)
            // With no else branch this when must cover every NotificationType, so adding a type
            // requires a branch here.
            NotificationType.CSP -> {
                if (color.isNonEmptyString()) Color.parseColor(color)
                else ColorUtils.getColor(R.color.notification_bg_blue)
            }
        }
    }

    companion object {
        var homeObjArg: HomeFragment? = null
        /**
         * Bundle keys written by newInstance and read back in onViewCreated; the two sides must
         * use the same key for each value.
         */
        private const val EXTRA_TITLE = "com.pelnelio.scm.POPUP_TITLE"
        private const val EXTRA_TYPE = "com.pelnelio.scm.POPUP_TYPE"
        private const val EXTRA_DETAIL = "com.pelnelio.scm.POPUP_DETAIL"
        private const val EXTRA_COLOR = "com.pelnelio.scm.POPUP_COLOR"
        private const val EXTRA_TITLE_MULTI_MESSAGE = "com.pelnelio.scm.EXTRA_TITLE_MULTI_MESSAGE"
        private const val EXTRA_CTA_CODE = "com.pelnelio.scm.CTA_CODE"
        private const val EXTRA_DETAILS_AS_PER_ACCOUNTS = "com.pelnelio.scm.EXTRA_DETAILS_AS_PER_ACCOUNTS"

        /**
         * The type is stored as its ordinal and restored with values()[ordinal], so both sides
         * depend on the enum's declaration order. A null list is stored as null and read back as
         * an empty list.
         */
        fun newInstance(
            title: String,
            detail: String,
            type: NotificationType,
            color: String = "",
            multiTitle: String = "",
            cta_Code: String = "",
            list: ArrayList<BannerCTAModel>? = null,
        ): TextOnlyNotificationPopup {
            val args = Bundle()
            args.putString(EXTRA_TITLE_MULTI_MESSAGE, multiTitle)
            args.putString(EXTRA_TITLE, title)
            args.putString(EXTRA_DETAIL, detail)
            args.putString(EXTRA_COLOR, color)
            args.putInt(EXTRA_TYPE, type.ordinal)
            args.putString(EXTRA_CTA_CODE, cta_Code)
            args.putParcelableArrayList(EXTRA_DETAILS_AS_PER_ACCOUNTS, list)

            val fragment = TextOnlyNotificationPopup()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * ViewModels made through the default factory receive no extras from this fragment, such as
     * its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = NotificationPopupTextOnlyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing keys fall back to an empty string before clean() is applied.
        val title = arguments?.getString(EXTRA_TITLE, "").clean()
        val detail = arguments?.getString(EXTRA_DETAIL, "").clean()
        val titleMultiData = arguments?.getString(EXTRA_TITLE_MULTI_MESSAGE, "").clean()
        val ctaCode = arguments?.getString(EXTRA_CTA_CODE, "").clean()
        val result: ArrayList<BannerCTAModel> =
            arguments?.getParcelableArrayList(EXTRA_DETAILS_AS_PER_ACCOUNTS) ?: ArrayList()

        setupRecycleView(result)
        binding.tvTitle?.text = title
        // Clearing autoLinkMask stops Android from auto-linking plain text. Only anchors from the
        // HTML become links, and InternalLinkMovementMethod handles those.
        binding.tvDetail.autoLinkMask = 0
        binding.tvDetail.movementMethod =
            InternalLinkMovementMethod(object : InternalLinkMovementMethod.OnLinkClickedListener {
                override fun onLinkClicked(url: String?): Boolean {
                    // The URL is turned into a module id by getModuleId. Returning true marks the
                    // click as consumed.
                    HomeFragment.notificationCallBackListnetr?.onLinkCLick(getModuleId(url.clean()))
                    return true
                }
            })
        binding.tvDetail?.text = Utility.fromHtml(detail.clean());
        binding.tvDetailList?.text = titleMultiData
        // Phone numbers in the multi-message text become links, and LinkMovementMethod makes them
        // respond to taps.
        Linkify.addLinks(binding.tvDetailList, Linkify.PHONE_NUMBERS)
        binding.tvDetailList.linksClickable = true;
        binding.tvDetailList.movementMethod = LinkMovementMethod.getInstance()

        // The comparison ignores case, so "user_defined" also hides both toggles. In that case the
        // CTA list can never be expanded.
        if (ctaCode.equals("USER_DEFINED", true)) {
            binding.btnVieNoticeId?.makeGone()
            binding.icPlusMinus?.makeGone()

        } else {
            binding.icPlusMinus?.makeVisible()
            binding.btnVieNoticeId?.makeVisible()
        }
        binding.btnVieNoticeId?.setOnClickListener {
            expandCollapse()
        }
        binding.icPlusMinus?.setOnClickListener {
            expandCollapse()
        }

        // color and type are read here, before getBGColor uses them a few lines below.
        color = arguments?.getString(EXTRA_COLOR, "").clean()
        // When there are no arguments the type falls back to CSP. A stored int outside the enum's
        // range would throw ArrayIndexOutOfBoundsException.
        type = NotificationType.values()[arguments?.getInt(
            EXTRA_TYPE,
            NotificationType.CSP.ordinal
        ) ?: NotificationType.CSP.ordinal]
        getActionTitle(type)
        val colorBG = getBGColor()
        binding.popupContainer?.setBackgroundColor(colorBG)

        binding.icClose?.setOnClickListener {
            HomeFragment.notificationCallBackListnetr?.OnClickToClose()
        }
        // The action button is hidden for every notification type.
        binding.btnAction?.makeGone()
    }

    // Maps the last path segment of an in-text link to a module id
    private fun getModuleId(link: String): String {

        val id = link.replace("/#", "")
        val value = Uri.parse(id).lastPathSegment.clean()
        return when (value.lowercase()) {
            "notificationpreferences" -> "NOTIFICATION_PREFF"
            "outageoverview" -> "OUTAGE"
            "guestuser" -> "GUEST_USER"
            "outages" -> "OUTAGE"
            "services" -> "SERVICES"
            "accountoverview" -> "ACCOUNT_OVERVIEW"
            "paymentarrangement" -> "BILLING_PAYMENT_ARRANGEMENT"
            "budgetbilling" -> "BILLING_EQUAL_PAYMENT_PLAN"
            "billinghistory" -> "BILLING_HISTORY"
            "flexibleduedate" -> "FLEXIBLE_DUE_DATE"
            "paymentmethod" -> "PAYMENT_METHODS"
            "renewableenergy" -> "RENEWABLE_ENERGY"
            "energyshare" -> "BILL_DONATE_ENERGY"
            "paybill" -> "PAY_BILL"
            "paymentactivity" -> "PAYMENT_DE"
            "waystosave" -> "WAYS_TO_SAVE"
            "autopay" -> "ENROLL_AUTO_PAY"
            "viewbill" -> "BILLING"
            "compare" -> "USAGE"
            "viewmyrate" -> "USAGE"
            "usages" -> "USAGE"
            "notifications" -> "NOTIFICATION"
            "myprofile" -> "MY_PROFILE"
            "helpsupport" -> "CONTACT_SUPPORT"
            else -> ""
        }
    }

    /**
     * The row's account is normalised and compared with the current default service account. On a
     * match the app navigates at once. On no match, or when there is no default, a confirmation
     * dialog is shown instead. Only its Yes handler switches accounts and then navigates.
     */
    override fun onCTAClick(cta: String, accountNumber: String) {
        if (accountNumber.makeFixedLengthAccountNumber() == Utility.getDefaultServiceAddress()?.serviceAccountNumber
        )
            navigateTargetModule(cta)
        else {
            SCMAlertDialog.showDialog(
                Utility.getLabelText(R.string.ML_are_you_sure_you_want_to_switch_accounts),
                requireActivity(),
                Utility.getLabelText(R.string.ML_Confirmation),
                false, Utility.getLabelText(R.string.ML_EFFICIENCY_Yes)
                , View.OnClickListener {
                    // If no address matches the account, the default stays unchanged, but the
                    // event is still published and navigation still happens.
                    ServiceAddressHelper.getAddressByAccountNumber(accountNumber.makeFixedLengthAccountNumber())?.let {
                        ServiceAddressHelper.updateDefaultServiceAccount(it)
                    }
                    // The default is updated before publishing, so subscribers see the new account
                    // when they react.
                    EventBus.publish(EventBus.SUBJECT_DEFAULT_ADDRESS_CHANGED)
                    navigateTargetModule(cta)
                }, Utility.getLabelText(R.string.ML_CancelESNo)
            )
        }
    }

    /**
     * PAY_NOW and PAY_NOW_OR_WALLET both open PAY_BILL. Codes with no branch do nothing.
     * requireContext throws if the fragment is no longer attached.
     */
    private fun navigateTargetModule(ctaCode: String) {
        when (ctaCode) {
            BannerCTAType.PAY_NOW.value -> NavigationUtils.openSelectedModule(requireContext(), "PAY_BILL")
            BannerCTAType.TRACK_YOUR_SERVICE_ORDER.value -> NavigationUtils.openSelectedModule(
                requireContext(), "SERVICE_REQUEST_TRACKER")
            BannerCTAType.PAY_NOW_OR_WALLET.value -> NavigationUtils.openSelectedModule(requireContext(), "PAY_BILL")
            BannerCTAType.REAUTHORIZE_AUTOPAY.value -> NavigationUtils.openSelectedModule(requireContext(), "BILLING_AUTO_PAY")
        }
    }

}
