/*
 * Builds SearchListModel rows for the suggestion list from a single string or from a user's saved
 * addresses. For addresses, it builds one header line from two config strings around the account
 * id and colours the trailing link text. Only the first address row gets that header and the click
 * action.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces.search

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.belroria.dominion.outage.domain.NearbyPlaces
import com.belroria.dominion.outage.domain.UserInfo
import com.belroria.dominion.outage.presentation.extensions.getColorCompat
import com.belroria.dominion.outage.presentation.model.SearchListModel
import com.belroria.sharedstyles.R
import javax.inject.Inject

class SearchListMapper @Inject constructor() {

    /**
     * This will transform an address String into a SearchListModel object.
     */
    fun transform(value: String, drawableRes: Int, title: String?): SearchListModel {
        // A null title selects the constructor that takes no title.
        return title?.let {
            SearchListModel(value, title, drawableRes)
        } ?: SearchListModel(value, drawableRes)
    }

    /**
     * This method transforms the addresses of a UserInfo into a list of SearchListModel
     * objects. The first address gets an extra action and title.
     */
    fun transform(userInfo: UserInfo, nearbyPlacesConfig: NearbyPlaces, titleClickListener: () -> Unit, context: Context): List<SearchListModel> {
        val titleStringValue = nearbyPlacesConfig.addressesLinkedChange
        val titleString = nearbyPlacesConfig.addressesLinked + userInfo.authCredentials.accountId + " " + titleStringValue
        val titleSpannable = SpannableString(titleString).apply {
            // With addressesLinked "Linked to ", accountId "123" and link text "Change", the
            // string is "Linked to 123 Change", so the colour covers positions 14 to 20. indexOf
            // finds the first occurrence, so matching text earlier in the string would move the
            // start.
            setSpan(ForegroundColorSpan(context.getColorCompat(R.color.dominionBlue)), titleString.indexOf(titleStringValue), titleString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val searchModelList = ArrayList<SearchListModel>()
        // The counter only goes from 0 to 1 and marks the first address; an empty address list
        // returns an empty list.
        var index = 0

        userInfo.addresses.forEach {
            // Add the title to the first item.
            val searchListModel = if (index == 0) {
                index++
                SearchListModel(it.address.fullAddress, titleSpannable, com.gallara.oneapp.R.drawable.ic_pin, titleClickListener)
            } else {
                SearchListModel(it.address.fullAddress, com.gallara.oneapp.R.drawable.ic_pin)
            }
            searchModelList.add(searchListModel)
        }

        return searchModelList
    }
}
