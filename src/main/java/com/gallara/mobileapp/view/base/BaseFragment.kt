/*
 * Base for the app's fragments that runs subclass injection as the fragment attaches and exposes
 * the dependency graph through the host activity's application. It also logs lifecycle steps and
 * gives view models no default creation extras.
 */
package com.gallara.mobileapp.view.base

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import com.gallara.mobileapp.ODAApplication
import com.gallara.mobileapp.di.ApplicationComponent

import timber.log.Timber

abstract class BaseFragment : Fragment() {

    abstract fun injectDependencies()

    abstract fun hideLogo()

    val appComponent: ApplicationComponent
        get() {
            // Throws when the fragment has no host activity or the application has no component.
            return (activity!!.application as ODAApplication).applicationComponent!!
        }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so dependencies are ready before any later lifecycle step.
        injectDependencies()
        super.onAttach(context)
        Timber.e(this::class.java.simpleName + " onAttach")
    }

    override fun onStart() {
        super.onStart()
        Timber.e(this::class.java.simpleName + " onStart")
    }


    override fun onResume() {
        super.onResume()

        Timber.e(this::class.java.simpleName + " onResume")
    }

    /**
     * Empty extras give view-model factories no default application or saved-state entries.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onPause() {
        super.onPause()

        Timber.e(this::class.java.simpleName + " onPause")
    }

    override fun onStop() {
        super.onStop()
        Timber.e(this::class.java.simpleName + " onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.e(this::class.java.simpleName + " onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.e(this::class.java.simpleName + " onDetach")
    }

}
