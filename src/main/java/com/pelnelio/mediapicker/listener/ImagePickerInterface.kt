/*
 * Callback interface for picker events; every method has an empty default body, so an implementer
 * overrides only the events it handles.
 */
package com.pelnelio.mediapicker.listener

import com.pelnelio.mediapicker.model.FileRejectionInfo
import com.pelnelio.mediapicker.model.Media

interface ImagePickerInterface {

    fun onFilesFilteredOut(fileRejectionInfo: FileRejectionInfo){}

    fun onMediaSelected(media:List<Media>?){}

    fun onPermanentCameraPermissionDenied(deniedPermissions:List<String>){

    }
}
