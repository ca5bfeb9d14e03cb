/*
 * Appends the validation of an input field to a caller-supplied list.
 */
package com.pelnelio.scm.module.billing.view

import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView

object ValidationUtils {

    @JvmStatic
    fun addValidation(itemContentView: ItemContentView?,list: ArrayList<in Validation>){
        // Throws NullPointerException if itemContentView is null.
        list.add(itemContentView!!.validation)
    }

}
