package com.pelnelio.scm.application.validator

import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView

/**
 * The rules for one value: either a field, whose current text is checked, or a fixed text.
 */
class Validation {

    private var text: String? = null

    private var itemContentView: ItemContentView? = null

    val baseRules: ArrayList<BaseRule> = ArrayList()

    constructor(text: String?) {
        this.text = text
    }

    constructor(itemContentView: ItemContentView) {
        this.itemContentView = itemContentView
    }

    fun add(rule: BaseRule): Validation {
        baseRules.add(rule)
        return this
    }

    /**
     * The text the rules see: the field's text at this moment, or the fixed text.
     */
    fun getValue(): String? {
        return itemContentView?.getText() ?: text
    }

    /**
     * Runs the rules in the order added and returns the message of the first that fails, or null
     * when all pass.
     */
    fun getFirstError(): String? {
        val value = getValue()
        for (rule in baseRules) {
            if (!rule.validate(value)) {
                return rule.getErrorMessage()
            }
        }
        return null
    }

    /**
     * Shows message on the field (null clears it); a fixed text has nowhere to show it.
     */
    fun showError(message: String?) {
        itemContentView?.setError(message)
    }
}
