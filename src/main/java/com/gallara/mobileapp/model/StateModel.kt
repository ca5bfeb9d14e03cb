/*
 * Represents a state with its availability, name and services, and makes it Parcelable so it can
 * be passed between Android components. writeToParcel writes the id, an availability int, the
 * name, the service count and then each service in turn. Creator reads them back in exactly that
 * order, so the two must always change together. getCarouselKey maps the state id, and for NC also
 * the service type, to a carousel key.
 */
package com.gallara.mobileapp.model

import android.os.Parcel
import android.os.Parcelable

data class StateModel(
    val id: String,
    val isAvailable: Boolean,
    val name: String,
    val services: List<ServiceModel>
) : android.os.Parcelable {
    /**
     * The first group holds the state ids that are compared against id; the second holds the
     * carousel keys that getCarouselKey returns.
     */
    companion object {
        const val ID = "ID"
        const val UT = "UT"
        const val WY = "WY"
        const val VA = "VA"
        const val OH = "OH"
        const val WV = "WV"
        const val SC = "SC"
        const val NC = "NC"
        const val CAROUSEL_ID = "carouselID"
        const val CAROUSEL_UT = "carouselUT"
        const val CAROUSEL_WY = "carouselWY"
        const val CAROUSEL_VA = "carouselVA"
        const val CAROUSEL_OH = "carouselOH"
        const val CAROUSEL_WV = "carouselWV"
        const val CAROUSEL_SC = "carouselSC"
        const val CAROUSEL_NCELEC = "carouselNCELEC"
        const val CAROUSEL_NCGAS = "carouselNCGAS"
        @JvmField val CREATOR: Parcelable.Creator<StateModel> = Creator()
    }

    class Creator : Parcelable.Creator<StateModel> {
        // services are read as a count followed by each entry
        override fun createFromParcel(source: Parcel): StateModel = StateModel(
            source.readString()!!,
            source.readInt() != 0,
            source.readString()!!,
            List(source.readInt()) { ServiceModel.CREATOR.createFromParcel(source) })
        override fun newArray(size: Int): Array<StateModel?> = arrayOfNulls(size)
    }

    /**
     * For example, id NC with serviceType "GAS" gives carouselNCGAS, while NC with any other type,
     * "ELEC" included, gives carouselNCELEC; an id outside the eight listed throws
     * IllegalArgumentException.
     */
    fun getCarouselKey(serviceType: String): String {
        return when(id) {
            ID -> CAROUSEL_ID
            UT -> CAROUSEL_UT
            WY -> CAROUSEL_WY
            VA -> CAROUSEL_VA
            OH -> CAROUSEL_OH
            WV -> CAROUSEL_WV
            SC -> CAROUSEL_SC
            NC -> when (serviceType) {
                "GAS" -> CAROUSEL_NCGAS
                else -> CAROUSEL_NCELEC
            }
            else -> {
                throw IllegalArgumentException("No matching carouselStateKey")
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(this@StateModel.id)
            // Availability travels as 1 or 0, and the reader treats any nonzero int as true.
            writeInt((if (this@StateModel.isAvailable) 1 else 0))
            writeString(this@StateModel.name)
            writeInt(this@StateModel.services.size)
            for (service in this@StateModel.services) {
                service.writeToParcel(this, flags)
            }
        }
    }
}
