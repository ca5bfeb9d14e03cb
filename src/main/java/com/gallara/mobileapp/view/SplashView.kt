package com.gallara.mobileapp.view

/**
 * Destinations of the start. withTarget is true when a push or deep link set a target.
 */
interface SplashView {
    fun showUpdateAlert()

    fun loadOnboarding()

    fun loadHome(withTarget: Boolean = false)

    fun loadCordova(withTarget: Boolean = false)

    fun goToOutage(withTarget: Boolean = false)

    fun closeApp()
}
