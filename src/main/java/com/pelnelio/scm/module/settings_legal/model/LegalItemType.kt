/*
 * Integer ids for the legal rows; each row's id picks its click action.
 */
package com.pelnelio.scm.module.settings_legal.model

class LegalItemType {
    companion object {
        const val TERMS_AND_CONDITION = 1
        const val PRIVACY_NOTICE = 2
        const val PRIVACY_POLICY = 3
        const val ACCESSIBILITY = 4
    }
}
