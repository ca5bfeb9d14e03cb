/*
 * Base activity that has subclasses build their injector first, then opens the no-internet screen
 * whenever the device is offline. A ConnectionManager made in onCreate is observed with this
 * activity as lifecycle owner, so it reports network changes only while the activity is started.
 * onResume also checks the live system state, which covers a device already offline before any
 * change arrives. Every lifecycle callback is logged with the subclass name.
 */
package com.belroria.dominion.outage.presentation

import android.content.Intent
import android.os.Bundle

import com.belroria.dominion.outage.presentation.injection.component.OutageComponent
import com.belroria.dominion.outage.presentation.nointernet.NoInternetActivity

import androidx.appcompat.app.AppCompatActivity

import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    private lateinit var connectionManager: ConnectionManager

    abstract fun initializeInjector()

    val outageComponent: OutageComponent
        get() = OutageCenter.getOutageComponent(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so subclass dependencies are set before the superclass
        // starts restoring state.
        initializeInjector()
        // Must be assigned here because onResume reads it on every resume.
        connectionManager = ConnectionManager(this).apply {
            observe(this@BaseActivity) { isOnline ->
                if (!isOnline) {
                    openNoConnectionActivity()
                }
            }
        }
        super.onCreate(savedInstanceState)
        Timber.d("${javaClass.simpleName} onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("${javaClass.simpleName} onDestroy")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("${javaClass.simpleName} onPause")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("${javaClass.simpleName} onResume")
        // The isFinishing check stops an activity that is already closing from launching the
        // screen on its way out.
        if (!connectionManager.isOnline && !isFinishing) {
            openNoConnectionActivity()
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("${javaClass.simpleName} onStart")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("${javaClass.simpleName} onStop")
    }

    private fun openNoConnectionActivity() {
        startActivity(Intent(this, NoInternetActivity::class.java))
    }
}
