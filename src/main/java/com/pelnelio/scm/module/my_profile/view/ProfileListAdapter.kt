/*
 * Shows profile settings in a RecyclerView, where each ProfileListItem's viewType chooses either a
 * detail row or a sign-out row. ListItemViewHolder formats phone numbers, masks password and
 * security-question values, and decides for each item whether to show an arrow, a status button or
 * neither. Clicks go to the optional OnItemClickListener. Each holder captures that listener when
 * it is created, so assigning onItemClickListener on the adapter afterwards does not reach
 * existing rows. updateValue writes into the shared listItem list and then rebinds every row.
 */
package com.pelnelio.scm.module.my_profile.view

import android.app.Activity
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.AsteriskPasswordTransformationMethod
import com.pelnelio.scm.module.my_profile.model.ProfileListItem

class ProfileListAdapter(
    val mContext: Context,
    val listItem: ArrayList<ProfileListItem>,
    var onItemClickListener: OnItemClickListener? = null
) :
    RecyclerView.Adapter<ProfileListAdapter.ViewHolder>() {
    /**
     * The inflater is created once from mContext and reused for every row.
     */
    val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = listItem[position].viewType
        // A viewType other than LIST_ITEM or SIGN_OUT_ITEM binds nothing here, although
        // onCreateViewHolder still gives it a ListItemViewHolder.
        if (viewType == ProfileListItem.LIST_ITEM) {
            val itemHolder = holder as ListItemViewHolder
            itemHolder.bindData(listItem[position])
        } else if (viewType == ProfileListItem.SIGN_OUT_ITEM) {
            val signOutViewHolder = holder as SignOutViewHolder
            signOutViewHolder.bindData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        val itemView: View

        if (viewType == ProfileListItem.LIST_ITEM) {
            itemView =
                mInflater.inflate(R.layout.profile_list_cell_item, parent, false)
            viewHolder = ListItemViewHolder(itemView, onItemClickListener)
        } else if (viewType == ProfileListItem.SIGN_OUT_ITEM) {
            itemView = mInflater.inflate(
                R.layout.profile_list_sign_out_cell_item,
                parent,
                false
            )
            viewHolder = SignOutViewHolder(itemView)

        } else {
            // Unknown view types fall back to the ordinary detail-row layout.
            itemView = mInflater.inflate(R.layout.profile_list_cell_item, parent, false)
            viewHolder = ListItemViewHolder(itemView, onItemClickListener)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun getItemViewType(position: Int): Int {
        return listItem[position].viewType
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ListItemViewHolder(itemView: View, var onItemClickListener: OnItemClickListener?) :
        ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvSubTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val icRightArrow: TextView = itemView.findViewById(R.id.icRightArrow)
        val btnStatus: Button = itemView.findViewById(R.id.btnStatus)

        /**
         * Any phoneType other than MOBILE gets the landline label. If the number lacks it, the label is
         * appended in parentheses after the formatted number.
         */
        private fun addPhoneType(formattedPhone: String, phoneType: Int): String {
            val typeString = when (phoneType) {
                ProfileListItem.MOBILE -> Utility.getLabelText(R.string.Mobile_)
                else -> Utility.getLabelText(R.string.Landline_)
            }
            // The false argument makes the match case-sensitive. For example, a formatted mobile
            // number that does not already contain the Mobile_ label text gets " (label)" appended
            // after it.
            return if (formattedPhone.contains(typeString, false))
                formattedPhone
            else "$formattedPhone ($typeString)"
        }

        fun bindData(profileListItem: ProfileListItem) {
            tvTitle.text = profileListItem.title
            // Only PHONE and ALT_PHONE items pass through the phone mask. An empty phone subtitle
            // is shown as it is, with no type label.
            tvSubTitle.text = if (profileListItem.itemId == ProfileListItem.PHONE ||
                profileListItem.itemId == ProfileListItem.ALT_PHONE
            ) {
                if (profileListItem.subTitle.isNonEmptyString()) {
                    val formattedPhone = SCMUIUtils.maskText(
                        profileListItem.subTitle,
                        SCMDefaultFiltersUtils.defaultPhoneFormatter
                    )
                    addPhoneType(formattedPhone, profileListItem.phoneType)
                } else {
                    profileListItem.subTitle
                }
            } else {
                profileListItem.subTitle
            }

            // The transformation is set on every bind because holders are recycled. Without the
            // else branch, a reused row would keep showing asterisks for a plain value.
            when (profileListItem.itemId) {
                ProfileListItem.PASS, ProfileListItem.SEC_QUE -> {
                    tvSubTitle.transformationMethod = AsteriskPasswordTransformationMethod()
                }
                else -> {
                    tvSubTitle.transformationMethod = HideReturnsTransformationMethod()
                }
            }
            // The service-address row always shows the arrow and ripple, whether or not it is
            // editable or has a value.
            if (profileListItem.itemId == ProfileListItem.MY_SERVICE_ADDRESS) {
                icRightArrow.visibility = View.VISIBLE
                btnStatus.visibility = View.GONE
                itemView.setForegroundRipple()
            } else {
                // An editable item with a value shows the arrow. An editable item without one
                // shows only the status button and an empty subtitle.
                if (profileListItem.isEditable) {
                    if (profileListItem.subTitle.isNonEmptyString()) {
                        icRightArrow.visibility = View.VISIBLE
                        btnStatus.visibility = View.GONE
                        itemView.setForegroundRipple()
                    } else {
                        tvSubTitle.text = ""
                        icRightArrow.visibility = View.GONE
                        btnStatus.visibility = View.VISIBLE
                    }
                } else {
                    // Only read-only rows set the subtitle colour on this path, and they show
                    // neither the arrow nor the button.
                    tvSubTitle?.let {
                        it.setTextColor(ColorUtils.getPrimaryTextColor(itemView.context))
                    }
                    icRightArrow.visibility = View.GONE
                    btnStatus.visibility = View.GONE
                }
            }
            // The row click follows the same rules as the arrow: it fires only for the service
            // address or for an editable item that has a value. The status button's listener
            // always fires, but the button is visible only for editable items that are empty.
            itemView.setOnClickListener {
                if (profileListItem.itemId == ProfileListItem.MY_SERVICE_ADDRESS) {
                    onItemClickListener?.onItemClick(profileListItem)
                } else {
                    if (profileListItem.isEditable) {
                        if (profileListItem.subTitle.isNonEmptyString()) {
                            onItemClickListener?.onItemClick(profileListItem)
                        }
                    }
                }
            }
            btnStatus.setOnClickListener {
                onItemClickListener?.onItemClick(profileListItem)
            }
        }
    }

    /**
     * The class is inner so it can use the adapter's mContext. That context must be an Activity,
     * or the cast throws when sign-out is tapped.
     */
    inner class SignOutViewHolder(itemView: View) : ViewHolder(itemView) {
        val tvSignOut: TextView = itemView.findViewById(R.id.tvSignOut)
        fun bindData() {
            tvSignOut.setOnClickListener {
                Utility.showLogoutDialog(mContext as Activity)
            }
        }


    }

    interface OnItemClickListener {
        fun onItemClick(profileListItem: ProfileListItem)
    }

    /**
     * pos is compared with each item's itemId, not with its adapter position, and every item with
     * a matching id is updated. Updating EMAIL_ID also copies the value into the USER_NAME row, so
     * updateValue("x", EMAIL_ID, t) changes both rows. notifyDataSetChanged then rebinds all rows.
     */
    fun updateValue(newValue: String, pos: Int, title: String) {
        val isEmailId = pos == ProfileListItem.EMAIL_ID
        for (i in listItem.indices) {
            if (listItem[i].itemId == pos ||
                (listItem[i].itemId == ProfileListItem.USER_NAME && isEmailId)
            ) {
                listItem[i].subTitle = newValue
            }
        }
        notifyDataSetChanged()
    }
}
