/*
 * Companion constants GUEST_USER (1) and USER_ROLE (2), two distinct integer codes.
 */
package com.pelnelio.scm.module.guest_user.model

class ViewType {
    companion object {
        const val GUEST_USER = 1
        const val USER_ROLE = 2
    }
}
