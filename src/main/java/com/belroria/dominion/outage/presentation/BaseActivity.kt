package com.belroria.dominion.outage.presentation

import android.content.Intent
import android.os.Bundle

import com.belroria.dominion.outage.presentation.nointernet.NoInternetActivity

import h.p

import timber.log.c_2

abstract class BaseActivity : p() {

    private lateinit var connectionManager: ConnectionManager

    abstract fun initializeInjector()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so dependencies exist when saved state and
        // fragments are restored.
        initializeInjector()
        connectionManager = ConnectionManager(this).apply {
            // The observer is tied to this activity, so offline events arrive only while it is
            // started.
            observe(this@BaseActivity) { isOnline ->
                if (!isOnline) {
                    openNoConnectionActivity()
                }
            }
        }
        super.onCreate(savedInstanceState)
        c_2.e("${javaClass.simpleName} onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        c_2.e("${javaClass.simpleName} onDestroy")
    }

    override fun onPause() {
        super.onPause()
        c_2.e("${javaClass.simpleName} onPause")
    }

    override fun onResume() {
        super.onResume()
        c_2.e("${javaClass.simpleName} onResume")
        // Rechecks connectivity on every resume, but never launches the no-connection screen from
        // a finishing activity.
        if (!connectionManager.isOnline && !isFinishing) {
            openNoConnectionActivity()
        }
    }

    override fun onStart() {
        super.onStart()
        c_2.e("${javaClass.simpleName} onStart")
    }

    override fun onStop() {
        super.onStop()
        c_2.e("${javaClass.simpleName} onStop")
    }

    private fun openNoConnectionActivity() {
        startActivity(Intent(this, NoInternetActivity::class.java))
    }
}
