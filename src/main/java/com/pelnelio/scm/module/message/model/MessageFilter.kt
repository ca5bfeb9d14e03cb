/*
 * Holds the user's message filter, made of selectable categories and an optional period, and
 * carries it through a Parcel. A new filter always starts with the catch-all category followed by
 * the categories from MessageUtils.
 */
package com.pelnelio.scm.module.message.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.chooser.OptionItem

class MessageFilter() : Parcelable {
    var categories: ArrayList<MessageCategory> = ArrayList(0)
    var period: OptionItem? = null

    init {
        categories.clear()
        categories.add(MessageCategory(MessageCategory.CATEGORY_ALL, ""))
        categories.addAll(MessageUtils.getMessageCategories())
    }

    /**
     * init has already filled the default categories; readTypedList then replaces them with the
     * parceled list, and period is read second to match the write order.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readTypedList(categories, MessageCategory.CREATOR)
        period = parcel.readParcelable(OptionItem::class.java.classLoader)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(categories)
        // period may be null; writeParcelable records the null and readParcelable returns null for
        // it.
        parcel.writeParcelable(period, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageFilter> {
        override fun createFromParcel(parcel: Parcel): MessageFilter {
            return MessageFilter(parcel)
        }

        override fun newArray(size: Int): Array<MessageFilter?> {
            return arrayOfNulls(size)
        }
    }
}
