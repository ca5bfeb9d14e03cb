/*
 * Fills the bank detail form from a Google Places autocomplete choice. The prediction's full text
 * goes into the search field, and the short address, city, state and zip taken from the Place go
 * into their own fields. Each field is updated only if it is not null.
 */
package com.pelnelio.scm.module.payment_method.view

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.pelnelio.scm.application.chooser.GooglePlacesItemSelectionListener
import com.pelnelio.scm.application.utils.city
import com.pelnelio.scm.application.utils.shortAddress
import com.pelnelio.scm.application.utils.state
import com.pelnelio.scm.application.utils.zip

class BankAddressSelectionListener(val fragment: BankDetailFragment) : GooglePlacesItemSelectionListener {
    override fun onItemSelected(item: AutocompletePrediction, place: Place) {
        // Passing null as the style returns the prediction's plain text, with no highlighting of
        // the matched part.
        fragment.icvGoogleAddresss?.setText(item.getFullText(null))
        fragment.icvAddress?.setText(place.shortAddress())
        fragment.icvCity?.setText(place.city())
        fragment.icvState?.setText(place.state())
        fragment.icvZipCode?.setText(place.zip())
    }
}
