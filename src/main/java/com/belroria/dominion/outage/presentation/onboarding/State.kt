/*
 * Toolbar states for onboarding screens, each pairing a title with a navigation icon drawable.
 */
package com.belroria.dominion.outage.presentation.onboarding

import com.gallara.oneapp.R

sealed class State(val title: String, val drawable: Int) {
    class Login(title: String) : State(title, R.drawable.close)
    class Confirm(title: String) : State(title, R.drawable.ic_arrow)
}
