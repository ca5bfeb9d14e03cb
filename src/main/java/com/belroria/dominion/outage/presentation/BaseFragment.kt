package com.belroria.dominion.outage.presentation

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import timber.log.c_2

abstract class BaseFragment : Fragment() {
    abstract fun injectDependencies()

    /**
     * With empty extras, default view-model factories receive no saved-state or application
     * arguments.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty

    override fun onAttach(context: Context) {
        // Dependencies are injected before super.onAttach, so later lifecycle callbacks can use
        // them.
        injectDependencies()
        super.onAttach(context)
        c_2.e("${javaClass.simpleName} onAttach")
    }

    override fun onDestroy() {
        super.onDestroy()
        c_2.e("${javaClass.simpleName} onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        c_2.e("${javaClass.simpleName} onDetach")
    }

    override fun onPause() {
        super.onPause()
        c_2.e("${javaClass.simpleName} onPause")
    }

    override fun onResume() {
        super.onResume()
        c_2.e("${javaClass.simpleName} onResume")
    }

    override fun onStart() {
        super.onStart()
        c_2.e("${javaClass.simpleName} onStart")
    }

    override fun onStop() {
        super.onStop()
        c_2.e("${javaClass.simpleName} onStop")
    }
}
