package com.belroria.dominion.outage.presentation.extensions

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides the on screen software keyboard
 */
fun Activity.hideSoftwareKeyboard(){
    // With no focused view the token is null and nothing is hidden. HIDE_NOT_ALWAYS leaves a
    // keyboard the user forced open.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Use the window token of the currently focused view, if any.
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}
