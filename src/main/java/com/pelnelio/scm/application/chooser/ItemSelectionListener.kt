package com.pelnelio.scm.application.chooser

/**
 * Receives the chosen option of a chooser.
 */
interface ItemSelectionListener {
    fun onItemSelected(item: OptionItem)
}
