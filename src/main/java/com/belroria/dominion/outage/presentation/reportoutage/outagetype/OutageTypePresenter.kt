/*
 * Holds an optional view reference, and every lifecycle callback is a no-op, so no other state
 * exists.
 */
package com.belroria.dominion.outage.presentation.reportoutage.outagetype

import com.belroria.dominion.outage.presentation.Presenter

import javax.inject.Inject

class OutageTypePresenter @Inject constructor() : Presenter {
    var view: OutageTypeView? = null

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {

    }
}
