/*
 * Shows a blocking offline screen and closes it once connectivity returns. The header, body and
 * button labels come from the "offlineError" remote config object. Connectivity changes finish the
 * activity automatically. The positive button finishes it only when the connection manager reports
 * online. Back presses are ignored, so the user can leave only by getting back online.
 */
package com.belroria.dominion.outage.presentation.nointernet

import android.os.Bundle
import com.gallara.mobileapp.databinding.ActivityOfflineBinding
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.belroria.dominion.outage.domain.remoteconfig.OfflineErrorModel
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.ConnectionManager
import com.belroria.dominion.outage.presentation.OutageCenter
import androidx.appcompat.app.AppCompatActivity

class NoInternetActivity : AppCompatActivity() {
    lateinit var remoteConfig: RemoteConfig
    private lateinit var binding: ActivityOfflineBinding
    private lateinit var connectionManager: ConnectionManager

    private fun initializeInjector() {
        OutageCenter.getOutageComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before remoteConfig is read below, because the injector sets that lateinit
        // field.
        initializeInjector()
        binding = ActivityOfflineBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(false, false, true, false, true, false)
        setContentView(binding.root)
        connectionManager = ConnectionManager(this@NoInternetActivity)
        // The observer is tied to this activity's lifecycle.
        connectionManager.observe(this) { isInternetConnected ->
            if (isInternetConnected && !isFinishing)
                finish()
        }
        val offlineError = remoteConfig.getObject("offlineError",
            OfflineErrorModel::class.java)
        binding.apply {
            txtHeader.text = offlineError.title
            txtBody.text = offlineError.description
            btnNegative.text = offlineError.leftButtonTitle
            btnPositive.text = offlineError.rightButtonTitle
            btnPositive.setOnClickListener{
                // Checks connectivity at the moment of the tap; while offline the tap does
                // nothing.
                if (connectionManager.isOnline) {
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back press is ignored on this screen.
    }

}
