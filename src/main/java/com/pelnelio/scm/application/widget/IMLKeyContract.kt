package com.pelnelio.scm.application.widget

/**
 * A view whose text (or hint) comes from a label key.
 */
interface IMLKeyContract {
    fun setMLKey(mlKey: String?)

    /**
     * The key given as a string resource.
     */
    fun setMLKey(mlKey: Int)
}
