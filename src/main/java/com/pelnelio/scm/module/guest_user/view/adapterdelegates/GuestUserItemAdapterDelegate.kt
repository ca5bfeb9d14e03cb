/*
 * Renders guest users as RecyclerView rows using the adapter-delegate pattern. The delegate claims
 * items that are ModuleData and inflates one row layout per view holder. On bind, it hands the
 * row, the item and the listener to a single lazily created module. Every holder shares that
 * module, and its view fields are re-pointed at the current row on each bind, so they describe
 * only the row bound most recently. Binding fills in the text fields and a coloured status badge,
 * and attaches a popup menu whose choices are passed back to the listener along with the guest
 * user.
 */
package com.pelnelio.scm.module.guest_user.view.adapterdelegates

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.module.guest_user.model.GuestUser

/**
 * The listener is forwarded on every bind; when it is null the menu still opens, but choosing an
 * item calls nothing.
 */
class GuestUserItemAdapterDelegate(private var listener: GuestUserClickListener?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created on first use and then passed to every view holder, so all rows share this one module
     * and its view fields.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    /**
     * This check is what makes the casts in onBindViewHolder hold, since only ModuleData items are
     * routed to this delegate.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            listener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    /**
     * The cast assumes only holders created by this delegate are detached through it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: GuestUserClickListener?) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var tvGuestUserName: TextView? = null
        private var tvGuestUserRole: TextView? = null
        private var tvGuestUserEmail: TextView? = null
        private var tvGuestUserAccount: TextView? = null
        private var tvStatus: TextView? = null
        private var icMore: IconTextView? = null
        private var tvInvitationDate: TextView? = null
        private var tvExpiryDate: TextView? = null
        private var txtVRoleId: TextView? = null

        /**
         * Overwrites every stored view with the one found in the given row, replacing what an
         * earlier bind stored. With a null row all fields become null and the later null-safe
         * calls skip them.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            txtVRoleId = inflatedView?.findViewById(R.id.txtVRoleId)
            tvGuestUserRole = inflatedView?.findViewById(R.id.tvGuestUserRole)
            tvGuestUserName = inflatedView?.findViewById(R.id.tvGuestUserName)
            tvGuestUserEmail = inflatedView?.findViewById(R.id.tvGuestUserEmail)
            tvGuestUserAccount = inflatedView?.findViewById(R.id.tvGuestUserAccount)
            tvInvitationDate = inflatedView?.findViewById(R.id.tvInvitationDate)
            tvExpiryDate = inflatedView?.findViewById(R.id.tvExpirationDate)
            tvStatus = inflatedView?.findViewById(R.id.tvStatus)
            icMore = inflatedView?.findViewById(R.id.icMore)
        }

        /**
         * Inflates without attaching to the parent, leaving that to the RecyclerView.
         */
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.guest_user_item_view,
                parent,
                false
            )
        }

        // Status codes used here: 0 = pending, 1 = accepted, 3 = expired
        fun bindData(itemView: View, data: ModuleData, listener: GuestUserClickListener?) {
            // Runs first so that the fields used below point at this row rather than the
            // previously bound one.
            bindViews(itemView)
            tvGuestUserRole?.makeVisible()
            txtVRoleId?.makeVisible()
            tvGuestUserEmail?.text = data.guestUser.email
            tvGuestUserRole?.text = data.guestUser.roleName
            // With more than one account the count is shown, so three accounts give "3 Accounts".
            // Otherwise the first account's number, or null for an empty list, goes through clean.
            val serviceAddress =
                if (data.guestUser.serviceAccount.size > 1) "${data.guestUser.serviceAccount.size} Accounts"
                else clean(data.guestUser.serviceAccount.firstOrNull()?.serviceAccountNumber)

            tvGuestUserAccount?.text = Utility.getLabelText(R.string.ML_Account) + ": " +
                    serviceAddress
            // The creation date pattern includes milliseconds, while the access period below is
            // parsed without them.
            tvInvitationDate?.text = Utility.getLabelText(R.string.ML_InvitationDate) +
                    ": " + SCMDateUtils.convertToUserFriendlyDateString(
                data.guestUser.createdDate,
                "yyyy-MM-dd'T'HH:mm:ss.SSS"
            )
            // Without an access period, the expiry label ends right after the colon and the status
            // stays as received.
            if (isNonEmptyString(data.guestUser.accessPeriod)) {
                tvExpiryDate?.text = Utility.getLabelText(R.string.ML_AccessExpires) +
                        ": " + SCMDateUtils.convertToUserFriendlyDateString(
                    data.guestUser.accessPeriod,
                    "yyyy-MM-dd'T'HH:mm:ss"
                )

                // A passed expiry changes the GuestUser object itself, setting status 3 and the
                // expired label. This runs before the status checks below, so the badge colour and
                // the menu both see status 3.
                if (SCMDateUtils.isGivenDatePassed(
                        data.guestUser.accessPeriod, "yyyy-MM-dd'T'HH:mm:ss"
                    )
                ) {
                    data.guestUser.statusName = Utility.getLabelText(R.string.ML_Expired)
                    data.guestUser.status = 3
                }
            } else {
                tvExpiryDate?.text = Utility.getLabelText(R.string.ML_AccessExpires) +
                        ": "
            }
            tvGuestUserName?.text = "${data.guestUser.firstName} ${data.guestUser.lastName}"
            // An accepted user always shows the accepted label, replacing whatever status name
            // came with the data.
            if (data.guestUser.status == 1) {
                data.guestUser.statusName =
                    Utility.getLabelText(R.string.ML_Accepted)
            }
            tvStatus?.text = data.guestUser.statusName
            // Colour follows the status after the expiry step: 1 gives huc_color, 3 gives
            // huc_color_red, and any other value, such as 0, gives color_pending.
            tvStatus?.background = DrawableBuilder()
                .shape(GradientDrawable.RECTANGLE)
                .cornerRadius(SCMUIUtils.getDimen(R.dimen.card_corner_radius))
                .solidColor(
                    ColorUtils.getColor(
                        when (data.guestUser.status) {
                            1 -> R.color.huc_color
                            3 -> R.color.huc_color_red
                            else -> R.color.color_pending
                        }
                    )
                ).build()

            val selectedServiceAddress = Utility.getDefaultServiceAddress()
            selectedServiceAddress?.isActive
            icMore?.makeVisible()
            // The item list is rebuilt on each tap, so it reflects the user's status at that
            // moment.
            icMore?.setOnClickListener { view ->
                val menuItems = ArrayList<SCMMenuItem>()

                data.guestUser.canEdit()
                if (data.guestUser.status != 2 || data.guestUser.status != 3) {
                    menuItems.add(
                        SCMMenuItem(
                            REMOVE,
                            Utility.getLabelText(R.string.ML_Remove)
                        )
                    )
                }
                // Only status 0 adds the resend option, so a user moved to 3 by the expiry step
                // never gets it.
                if (data.guestUser.status == 0) {
                    menuItems.add(
                        SCMMenuItem(
                            RESEND_ACTIVATION,
                            Utility.getLabelText(R.string.ML_ResendActivation)
                        )
                    )
                }
                val menu = SCMPopupMenu(view.context, view)
                menu.setMenuItems(menuItems)
                // Maps the chosen item's id back to one listener call, comparing it against the
                // companion constants.
                menu.menuItemClickListener = (object :
                    SCMPopupMenu.OnSCMMenuItemClickListener {
                    override fun onSCMMenuItemClick(menuItem: SCMMenuItem) {
                        when (menuItem.id) {
                            REMOVE -> listener?.onRemoveGuestUser(data.guestUser)
                            EDIT -> listener?.onEditGuestUser(data.guestUser)
                            RESEND_ACTIVATION -> listener?.onResendGuestActivation(data.guestUser)
                        }
                    }
                })

                menu.show()
            }
        }

        override fun cleanUp() {

        }

        /**
         * Wraps one guest user as a list item; isForViewType matches on this type.
         */
        data class ModuleData(
            val guestUser: GuestUser
        ) :
            AdapterDelegateModuleItem

        /**
         * Menu item ids, compared against the chosen item's id in the click handler.
         */
        companion object {
            private const val EDIT = "edit"
            private const val REMOVE = "remove"
            private const val RESEND_ACTIVATION = "resent_activation"
        }
    }

    /**
     * Each callback receives the same GuestUser object the row was bound with, including any
     * status change made while binding.
     */
    interface GuestUserClickListener {
        fun onRemoveGuestUser(data: GuestUser)
        fun onEditGuestUser(data: GuestUser)
        fun onResendGuestActivation(data: GuestUser)
    }
}
