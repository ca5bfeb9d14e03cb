/*
 * Function object that forwards the list of denied permissions to the picker's
 * handlePermissionsDenied.
 */
package com.pelnelio.mediapicker.model

internal class PermissionsDeniedCallback(
    private val picker: ImagePicker
) : (List<String>) -> Unit {
    override fun invoke(deniedPermissions: List<String>) {
        picker.handlePermissionsDenied(deniedPermissions)
    }
}
