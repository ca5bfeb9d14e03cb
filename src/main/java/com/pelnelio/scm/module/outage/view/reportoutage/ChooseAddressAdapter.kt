/*
 * Shows report-outage addresses as selectable cards, with one layout for service addresses and
 * another for an editable other address whose form is visible only while it is selected.
 * getItemViewType returns each entry's addressType, which onCreateViewHolder uses to choose the
 * layout and onBindViewHolder uses to choose the holder cast. Selection lives in each entry's
 * isChecked flag: a card click calls setSelectedItem for that position and then notifyAdapter,
 * which rebinds every row so setSelectedUnSelectedItem repaints it. Text typed into the
 * other-address fields is written into a ReportOutageOtherAddress kept in addressList, and
 * selectedItem and selectedItemIndex scan for the first checked entry.
 */
package com.pelnelio.scm.module.outage.view.reportoutage

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.RcvMoveToPosition
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.afterTextChanged
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.SCMRadioButton
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.outage.model.ReportOutageAddress
import com.pelnelio.scm.module.outage.model.ReportOutageOtherAddress

/**
 * When moveToPosition is null, rows still repaint on selection but the list is never scrolled.
 */
class ChooseAddressAdapter(
    var mContext: Context,
    var addressList: ArrayList<ReportOutageAddress>,
    val moveToPosition: RcvMoveToPosition? = null
) : RecyclerView.Adapter<ChooseAddressAdapter.MyAddressBaseViewHolder>() {

    private var mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Both drawables are built once and shared by every row, so each bind only swaps references.
     */
    private val selectedItemDrawable: Drawable = SCMUIUtils.getSelectedItemDrawable()
    private val unselectedItemDrawable: Drawable = SCMUIUtils.getUnSelectedItemDrawable(mContext)

    override fun onBindViewHolder(holder: MyAddressBaseViewHolder, position: Int) {
        // An entry whose addressType is neither constant gets a service layout from
        // onCreateViewHolder but is not bound here, so its row keeps the layout's default content.
        if (addressList[position].addressType == ReportOutageAddress.SERVICE_ADDRESS) {
            val serviceAddressViewHolder = holder as ServiceAddressViewHolder
            serviceAddressViewHolder.bindData(addressList[position], position)
        } else if (addressList[position].addressType == ReportOutageAddress.OTHER_ADDRESS) {
            val otherAddressViewHolder = holder as OtherAddressViewHolder
            otherAddressViewHolder.bindData(addressList[position], position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyAddressBaseViewHolder {
        return if (viewType == ReportOutageAddress.SERVICE_ADDRESS) {
            val view: View =
                mInflater.inflate(R.layout.report_outage_service_address_cell, parent, false)
            ServiceAddressViewHolder(view)
        } else if (viewType == ReportOutageAddress.OTHER_ADDRESS) {
            val view: View = mInflater.inflate(
                R.layout.report_outage_other_service_address_cell,
                parent,
                false
            )
            OtherAddressViewHolder(view)
        } else {
            val view: View =
                mInflater.inflate(R.layout.report_outage_service_address_cell, parent, false)
            ServiceAddressViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return addressList.size
    }

    // Return the view type of the item at position for the purposes of view recycling.
    override fun getItemViewType(position: Int): Int {
        return addressList[position].addressType
    }

    inner class ServiceAddressViewHolder(itemView: View) : MyAddressBaseViewHolder(itemView) {

        fun bindData(addressData: ReportOutageAddress, position: Int) {
            // A SERVICE_ADDRESS entry must hold a ServiceAddress, otherwise this cast throws
            // ClassCastException.
            val serviceAddress = addressData.address as ServiceAddress
            tvTitle?.text = serviceAddress.serviceAccountNumber
            tvSubTitle?.text = serviceAddress.toString()

            setSelectedUnSelectedItem(addressData, this, position)

            // The listener captures the position from this bind; notifyAdapter rebinds all rows
            // afterwards, so each listener is refreshed with its current position.
            itemContainer?.setOnClickListener {
                setSelectedItem(position)
                notifyAdapter()
            }
        }
    }

    fun setSelectedUnSelectedItem(
        addressData: ReportOutageAddress,
        baseViewHolder: MyAddressBaseViewHolder,
        position: Int
    ) {
        baseViewHolder.itemContainer?.background = null
        baseViewHolder.rbOption?.isChecked = addressData.isChecked
        if (addressData.isChecked) {
            baseViewHolder.tvTitle?.setTextColor(ColorUtils.getColor(R.color.white))
            baseViewHolder.tvSubTitle?.setTextColor(ColorUtils.getColor(R.color.white))
            baseViewHolder.itemContainer?.background = selectedItemDrawable
            // Because every visible row is rebound after a click, the checked row asks the list to
            // scroll to itself each time it is bound.
            moveToPosition?.scrollToPosition(position)
        } else {
            baseViewHolder.tvTitle?.setTextColor(
                ColorUtils.getColorFromAttribute(
                    mContext,
                    R.attr.scmTextColorSecondary
                )
            )
            baseViewHolder.tvSubTitle?.setTextColor(
                ColorUtils.getColorFromAttribute(
                    mContext,
                    R.attr.scmTextColorSecondary
                )
            )
            baseViewHolder.itemContainer?.background = unselectedItemDrawable
        }
    }

    /**
     * Both layouts share these ids; findViewById yields null when a layout lacks one, which is why
     * every field is nullable and used with safe calls.
     */
    open class MyAddressBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbOption: SCMRadioButton? = itemView.findViewById(R.id.rbOption)
        val tvTitle: TextView? = itemView.findViewById(R.id.tvTitle)
        val tvSubTitle: TextView? = itemView.findViewById(R.id.tvSubTitle)
        val itemContainer: CardView? = itemView.findViewById(R.id.itemContainer)
    }

    fun notifyAdapter() {
        notifyDataSetChanged()
    }

    inner class OtherAddressViewHolder(itemView: View) : MyAddressBaseViewHolder(itemView) {
        /**
         * These fields are non-null, so the other-address layout must contain llOtherAddress and
         * the three input ids, or constructing the holder fails.
         */
        val llOtherAddress: View = itemView.findViewById(R.id.llOtherAddress)
        val icvStreet: ItemContentView = ItemContentView(
            mContext,
            itemView.findViewById(R.id.eltStreetAddress)
        ).setInputType(InputType.TYPE_CLASS_TEXT)
        val icvBuilding: ItemContentView =
            ItemContentView(
                mContext,
                itemView.findViewById(R.id.eltBuildingNumber)
            ).setHint(Utility.getResourceString(R.string.apt_suit_building))
                .setInputType(InputType.TYPE_CLASS_TEXT)
        /**
         * The zip field uses a phone keypad and is capped at Utility.getDefaultZipMaxLength()
         * characters.
         */
        val icvZipCode: ItemContentView = ItemContentView(mContext, itemView.findViewById(R.id.eltZipCode)).setInputType(
            InputType.TYPE_CLASS_PHONE,
            6
        ).addMaxLengthFilter(Utility.getDefaultZipMaxLength())

        fun bindData(addressData: ReportOutageAddress, position: Int) {

            tvTitle?.text = Utility.getResourceString(R.string.other_address)

            // A missing or differently typed address is replaced by an empty
            // ReportOutageOtherAddress, which is saved back into the list at the end of bindData
            // so edits to it persist.
            val otherAddress = addressData.address as? ReportOutageOtherAddress ?: ReportOutageOtherAddress()


            // Spaces and commas are stripped so that a toString built only from separators, such
            // as ", , ", becomes empty and shows the enter-address prompt instead.
            val checkedAddress = otherAddress.toString().replace(" ","").replace(",","")
            if( isNonEmptyString(checkedAddress)) {
                tvSubTitle?.text = otherAddress.toString()
            }else{
                tvSubTitle?.text = Utility.getResourceString(R.string.enter_address)
            }

            icvStreet.setText(otherAddress.street)
            icvBuilding.setText(otherAddress.building)
            icvZipCode.setText(otherAddress.zipCode)

            icvStreet.addValidationRules(otherAddress.streetAddedValidationRules)
            icvZipCode.addValidationRules(otherAddress.zipCodeValidationRules)
            // When the model is flagged forValidation, validation runs on every bind, so errors
            // stay visible after rows are rebound by a selection change.
            if (otherAddress.forValidation) {
                otherAddress.validate(
                    itemView.context,
                    icvStreet.getValidation(),
                    icvZipCode.getValidation()
                )
            }

            // Each keystroke writes straight into otherAddress, which is the same object stored in
            // addressList, so selectedItem sees the typed values without any extra save step.
            afterTextChanged(icvStreet.getInputEditText()) { s -> otherAddress.street = s }
            afterTextChanged(icvBuilding.getInputEditText()) { s -> otherAddress.building = s }
            afterTextChanged(
                icvZipCode.getInputEditText()
            ) { s -> otherAddress.zipCode = s }
            setSelectedUnSelectedItem(addressData, this, position)

            // The input form is shown only for the checked entry; unchecking collapses it with
            // GONE so it takes no space.
            llOtherAddress.visibility = if (!addressData.isChecked) View.GONE else View.VISIBLE

            itemContainer?.setOnClickListener {
                setSelectedItem(position)
                notifyAdapter()
            }

            addressList[position].address = otherAddress
        }

    }

    /**
     * Returns the first checked entry, or null when nothing is checked; because setSelectedItem
     * checks at most one entry, the first is also the only one.
     */
    val selectedItem: ReportOutageAddress?
        get() {
            val len = itemCount
            var option: ReportOutageAddress? = null
            for (i in 0 until len) {
                if (addressList[i].isChecked) {
                    option = addressList[i]
                    break
                }
            }
            return option
        }

    /**
     * Returns -1 when no entry is checked, for example before any card has been clicked.
     */
    val selectedItemIndex: Int
        get() {
            val len = itemCount
            var option = -1
            for (i in 0 until len) {
                if (addressList[i].isChecked) {
                    option = i
                    break
                }
            }
            return option
        }

    /**
     * Checks exactly one entry and unchecks all others; a position outside 0 until itemCount
     * unchecks every entry. It does not refresh the views, so callers follow it with
     * notifyAdapter, as the click listeners do.
     */
    fun setSelectedItem(position: Int) {
        val len = itemCount
        for (i in 0 until len) {
            addressList[i].isChecked = i == position
        }
    }
}
