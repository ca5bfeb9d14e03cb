/*
 * View-type key under which the legal list registers its row delegate.
 */
package com.pelnelio.scm.module.settings_legal.model

class ViewType {
    companion object {
        const val LIST_VIEW_TYPE = 1
    }
}
