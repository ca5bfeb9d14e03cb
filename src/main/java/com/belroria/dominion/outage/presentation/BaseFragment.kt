/*
 * Base fragment that has subclasses inject their dependencies on attach and exposes the shared
 * OutageComponent looked up from its context. It also hands view model factories no default
 * creation extras. Every lifecycle callback is logged with the subclass name.
 */
package com.belroria.dominion.outage.presentation

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import com.belroria.dominion.outage.presentation.injection.component.OutageComponent

import timber.log.Timber

abstract class BaseFragment : Fragment() {
    abstract fun injectDependencies()

    /**
     * requireContext throws when the fragment is not attached, so read this only between onAttach
     * and onDetach.
     */
    val outageComponent: OutageComponent
        get() = OutageCenter.getOutageComponent(requireContext())

    /**
     * With empty extras, factories get neither the fragment's arguments nor a saved-state handle
     * by default.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so dependencies exist before any later callback.
        injectDependencies()
        super.onAttach(context)
        Timber.d("${javaClass.simpleName} onAttach")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("${javaClass.simpleName} onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("${javaClass.simpleName} onDetach")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("${javaClass.simpleName} onPause")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("${javaClass.simpleName} onResume")
    }

    override fun onStart() {
        super.onStart()
        Timber.d("${javaClass.simpleName} onStart")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("${javaClass.simpleName} onStop")
    }
}
