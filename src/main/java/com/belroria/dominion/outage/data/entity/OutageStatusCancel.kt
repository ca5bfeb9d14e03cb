/*
 * Carries an outage-cancel screen's string fields and reasons, and flattens them into a Parcel so
 * they can pass between Android components. writeToParcel writes every field in constructor order,
 * with the reason list as a count followed by each Reason's own data. Creator.createFromParcel
 * reads them back in exactly that order.
 */
package com.belroria.dominion.outage.data.entity

import android.os.Parcel
import android.os.Parcelable

data class OutageStatusCancel(
	val body: String,
	val cancelOutageSuccessBody: String,
	val cancelOutageSuccessButton: String,
	val cancelOutageSuccessHeader: String,
	val description: String,
	val infoButtonTitle: String,
	val infoDescription: String,
	val infoURL: String,
	val primaryButtonTitle: String,
	val reasons: List<Reason>,
	val secondaryButtonTitle: String,
	val successMessage: String,
	val title: String
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(body)
		out.writeString(cancelOutageSuccessBody)
		out.writeString(cancelOutageSuccessButton)
		out.writeString(cancelOutageSuccessHeader)
		out.writeString(description)
		out.writeString(infoButtonTitle)
		out.writeString(infoDescription)
		out.writeString(infoURL)
		out.writeString(primaryButtonTitle)
		// The count goes first so createFromParcel knows how many Reason entries to read; an empty
		// list writes just 0.
		out.writeInt(reasons.size)
		for (reason in reasons) {
			// Each Reason writes itself inline, so its layout must match what Reason.CREATOR reads
			// back.
			reason.writeToParcel(out, flags)
		}
		out.writeString(secondaryButtonTitle)
		out.writeString(successMessage)
		out.writeString(title)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OutageStatusCancel> = Creator()
	}

	class Creator : Parcelable.Creator<OutageStatusCancel> {
		override fun createFromParcel(inParcel: Parcel): OutageStatusCancel {
			// Reads must mirror writeToParcel's order exactly, and each !! throws if a null string
			// is read.
			val body = inParcel.readString()!!
			val cancelOutageSuccessBody = inParcel.readString()!!
			val cancelOutageSuccessButton = inParcel.readString()!!
			val cancelOutageSuccessHeader = inParcel.readString()!!
			val description = inParcel.readString()!!
			val infoButtonTitle = inParcel.readString()!!
			val infoDescription = inParcel.readString()!!
			val infoURL = inParcel.readString()!!
			val primaryButtonTitle = inParcel.readString()!!
			val reasons = inParcel.run {
				val list = mutableListOf<Reason>()
				// For example, a stored count of 2 reads two Reason entries before
				// secondaryButtonTitle is read.
				repeat(inParcel.readInt()){
					list.add(Reason.CREATOR.createFromParcel(inParcel))
				}
				list
			}
			val secondaryButtonTitle = inParcel.readString()!!
			val successMessage = inParcel.readString()!!
			val title = inParcel.readString()!!
			return OutageStatusCancel(
				body,
				cancelOutageSuccessBody,
				cancelOutageSuccessButton,
				cancelOutageSuccessHeader,
				description,
				infoButtonTitle,
				infoDescription,
				infoURL,
				primaryButtonTitle,
				reasons,
				secondaryButtonTitle,
				successMessage,
				title
			)
		}

		/**
		 * Returns an array of nulls of the requested size for the parcel framework to fill.
		 */
		override fun newArray(size: Int): Array<OutageStatusCancel?> {
			return arrayOfNulls(size)
		}
	}
}
