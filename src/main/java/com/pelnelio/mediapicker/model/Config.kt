/*
 * Parcelable settings for a root directory, a directory name, a media type and a cache name; the
 * Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package com.pelnelio.mediapicker.model

import android.os.Environment
import android.os.Parcel
import android.os.Parcelable

class Config() :Parcelable{
    var rootDirectoryName: String =ROOT_DIR_DCIM
    var directoryName =  "SCM_Camera"
    var mediaType =  1
    var cacheName =  "Camera_Cache"
   constructor(parcel: Parcel) : this() {
        rootDirectoryName = parcel.readString()?:ROOT_DIR_DCIM
        // A null string here yields "Camera", which differs from the property's own default.
        directoryName =parcel.readString()?:"Camera"
        mediaType = parcel.readInt()
        cacheName = parcel.readString()?:"Camera_Cache"
    }

    override fun describeContents(): Int {
     return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rootDirectoryName)
        parcel.writeString(directoryName)
        parcel.writeInt(mediaType)
        parcel.writeString(cacheName)
    }

    /**
     * The companion is also the Parcelable CREATOR and holds the root-directory options, taken
     * from Android's standard public directory names.
     */
    companion object CREATOR : Parcelable.Creator<Config> {

        val ROOT_DIR_DCIM: String =  Environment.DIRECTORY_DCIM
        val ROOT_DIR_DOWNLOAD: String = Environment.DIRECTORY_DOWNLOADS
        val ROOT_DIR_PICTURES: String = Environment.DIRECTORY_PICTURES
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
