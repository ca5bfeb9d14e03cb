package com.pelnelio.mediapicker.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * MediaPickerConfig is a configuration class used to tailor the behavior
 * of the Media Picker.
 *
 * It controls pick type (gallery, camera, document), camera mode/directory, cache settings,
 * file constraints (size and extensions), and whether settings should be shown when
 * permissions are denied.
 *
 * @property pickType The type of picker to launch (gallery, camera, or document).
 * @property cameraMode Mode for camera capture (image or video).
 * @property cameraDirectoryName Directory name where captured files are saved.
 * @property maxFileSizeMB Maximum allowed file size in megabytes.
 * @property cacheRetentionHours Number of hours to retain cached files.
 * @property cacheSubDirectory Subdirectory inside app cache where files are stored.
 * @property allowedFileExtensions List of file extensions that can be selected.
 * @property shouldRedirectToSettingsIfPermissionDenied Whether to open app settings if permissions are denied.
 *
 * Usage:
 * ```
 * // Example for image picking
 * val config = MediaPickerConfig(
 *     pickType = MediaPickerConfig.PICK_TYPE_GALLERY,
 *     maxFileSizeMB = 10,
 *     allowedFileExtensions = arrayOf("jpg", "png"),
 *     cameraDirectoryName = "JobImages"
 * )
 * ```
 *
 * ```
 * // Convert to Bundle for fragment arguments
 * val args = MediaPickerConfig.toBundle(config)
 *
 * // Retrieve from Bundle
 * val config = MediaPickerConfig.fromBundle(args)
 * ```
 */
data class MediaPickerConfig(
    // Pick type: gallery, camera or document
    var pickType: String = PICK_TYPE_GALLERY,

    // if pick type is camera "image" or "video"
    var cameraMode: String = CAMERA_MODE_IMAGE,

    // Camera directory name, e.g. "SCM"
    var cameraDirectoryName: String = "SCM",

    var maxFileSizeMB: Int = 5,

    // Cache configuration
    var cacheRetentionHours: Long = 24,
    var cacheSubDirectory: String = "clone_cache",

    var allowedMediaSelection: AllowedMediaSelection = AllowedMediaSelection.IMAGES_AND_VIDEOS,
    // allowed file extensions
    var allowedFileExtensions: Array<String> = arrayOf("pdf", "jpeg", "png","jpg","gif","mp4"),

    // File Count
    var fileCount : Int = 1,

    /** Should redirect to settings if permission denied */
    var shouldRedirectToSettingsIfPermissionDenied: Boolean = false
) : Parcelable {

    companion object {
        /** Pick type gallery */
        const val PICK_TYPE_GALLERY = "gallery"

        /** Pick type camera */
        const val PICK_TYPE_CAMERA = "camera"

        /** Pick type document */
        const val PICK_TYPE_DOCUMENT = "document"

        /** Camera mode image */
        const val CAMERA_MODE_IMAGE = "image"

        /** Camera mode video */
        const val CAMERA_MODE_VIDEO = "video"

        /**
         * Shared by toBundle and fromBundle, so both sides must use this same key.
         */
        const val KEY_CONFIG = "image_picker_config"

        /**
         * Returns null when the bundle is null or holds no config under KEY_CONFIG.
         */
        fun fromBundle(bundle: Bundle?): MediaPickerConfig? =
            bundle?.getParcelable(KEY_CONFIG)

        fun toBundle(config: MediaPickerConfig): Bundle =
            Bundle().apply { putParcelable(KEY_CONFIG, config) }

        @JvmField
        val CREATOR: Parcelable.Creator<MediaPickerConfig> = Creator()
    }

    class Creator : Parcelable.Creator<MediaPickerConfig> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; reordering, adding or
         * removing a field on only one side shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel) = MediaPickerConfig(
            pickType = parcel.readString()!!,
            cameraMode = parcel.readString()!!,
            cameraDirectoryName = parcel.readString()!!,
            maxFileSizeMB = parcel.readInt(),
            cacheRetentionHours = parcel.readLong(),
            cacheSubDirectory = parcel.readString()!!,
            allowedMediaSelection = AllowedMediaSelection.valueOf(parcel.readString()!!),
            allowedFileExtensions = parcel.createStringArray()!!,
            fileCount = parcel.readInt(),
            shouldRedirectToSettingsIfPermissionDenied = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<MediaPickerConfig?> = arrayOfNulls(size)
    }

    /**
     * 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    /**
     * Writes fields in the order the Creator reads them back, so any change here needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pickType)
        dest.writeString(cameraMode)
        dest.writeString(cameraDirectoryName)
        dest.writeInt(maxFileSizeMB)
        dest.writeLong(cacheRetentionHours)
        dest.writeString(cacheSubDirectory)
        // Stores the enum by name, which the Creator restores with valueOf; renaming a constant
        // makes valueOf throw for that stored name.
        dest.writeString(allowedMediaSelection.name)
        dest.writeStringArray(allowedFileExtensions)
        dest.writeInt(fileCount)
        // Parcel has no boolean writer here, so the flag goes out as 1 or 0 and is read back as
        // non-zero.
        dest.writeInt(if (shouldRedirectToSettingsIfPermissionDenied) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MediaPickerConfig

        if (maxFileSizeMB != other.maxFileSizeMB) return false
        if (cacheRetentionHours != other.cacheRetentionHours) return false
        if (shouldRedirectToSettingsIfPermissionDenied != other.shouldRedirectToSettingsIfPermissionDenied) return false
        if (pickType != other.pickType) return false
        if (cameraMode != other.cameraMode) return false
        if (cacheSubDirectory != other.cacheSubDirectory) return false
        // Arrays compare by reference by default, so extensions are compared element by element in
        // order.
        if (!allowedFileExtensions.contentEquals(other.allowedFileExtensions)) return false

        return true
    }

    /**
     * Must use the same fields as equals, with the array hashed by content, so equal configs give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = maxFileSizeMB
        result = 31 * result + cacheRetentionHours.hashCode()
        result = 31 * result + shouldRedirectToSettingsIfPermissionDenied.hashCode()
        result = 31 * result + pickType.hashCode()
        result = 31 * result + cameraMode.hashCode()
        result = 31 * result + cacheSubDirectory.hashCode()
        result = 31 * result + allowedFileExtensions.contentHashCode()
        return result
    }

    /**
     * contentToString prints the extensions themselves rather than the array's identity.
     */
    override fun toString(): String {
        return "MediaPickerConfig(pickType=$pickType, cameraMode=$cameraMode, " +
                "cameraDirectoryName=$cameraDirectoryName, maxFileSizeMB=$maxFileSizeMB, " +
                "cacheRetentionHours=$cacheRetentionHours, cacheSubDirectory=$cacheSubDirectory, " +
                "allowedMediaSelection=$allowedMediaSelection, allowedFileExtensions=${allowedFileExtensions.contentToString()}, " +
                "fileCount=$fileCount, " +
                "shouldRedirectToSettingsIfPermissionDenied=$shouldRedirectToSettingsIfPermissionDenied)"
    }
}
