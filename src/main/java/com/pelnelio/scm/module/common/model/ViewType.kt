/*
 * Holds two integer constants for the review item and review label views.
 */
package com.pelnelio.scm.module.common.model

class ViewType {
    companion object {
        const val REVIEW_ITEM    =   1
        const val REVIEW_LABEL_ITEM    =   3
    }
}
