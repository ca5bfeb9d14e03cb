/*
 * Shows an error screen for one of three cases: timeout, a passed-in error text, or plain offline.
 * The launching intent's extras pick the case, and remote config objects supply its header, body
 * and button labels. The caller reads the outcome as an activity result: the negative button
 * returns RESULT_CANCELED, and the positive one returns RESULT_OK with the target and refresh flag
 * copied from the launch extras. onCreate relies on remoteConfig having been injected through
 * initInjector.
 */
package com.gallara.mobileapp.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.ActivityOfflineBinding
import com.gallara.mobileapp.view.base.BaseActivity
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.belroria.dominion.outage.domain.remoteconfig.CordovaErrorModel
import com.belroria.dominion.outage.domain.remoteconfig.OfflineErrorModel
import com.belroria.dominion.outage.domain.remoteconfig.TimeoutErrorModel
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import javax.inject.Inject

class OfflineActivity : BaseActivity() {

    /**
     * These keys name extras both in the launching intent and in the result intent.
     */
    companion object {
        const val TARGET = "target"
        const val REFRESH_OUTAGE = "refreshOutage"
    }

    @Inject
    lateinit var remoteConfig: RemoteConfig

    private lateinit var binding: ActivityOfflineBinding

    override fun initInjector() {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfflineBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(start = true, end = true, bottom = true)
        setContentView(binding.root)
        val cordovaErrorText = intent.extras?.getString("cordovaError")

        // Branch order sets priority: an intent with showTimeoutError true and cordovaError "x"
        // shows the timeout page, and txtError is left as the layout defines it.
        when {
            intent.extras?.getBoolean("showTimeoutError", false) == true -> {
                val timeoutError = remoteConfig.getObject("timeoutError", TimeoutErrorModel::class.java)
                binding.txtHeader.text = timeoutError.title
                binding.txtBody.text = timeoutError.description
                binding.btnNegative.text = timeoutError.leftButtonTitle
                binding.btnPositive.text = timeoutError.rightButtonTitle
                binding.imgGraphic.setImageDrawable(getDrawable(R.drawable.error_timeout))
            }

            // A null or empty cordovaError extra skips this branch and falls through to the
            // offline case.
            cordovaErrorText.isNullOrEmpty().not() -> {
                val cordovaError = remoteConfig.getObject("cordovaError", CordovaErrorModel::class.java)
                binding.txtError.visibility = View.VISIBLE
                binding.txtError.text = cordovaErrorText
                binding.txtHeader.text = cordovaError.title
                binding.txtBody.text = cordovaError.description
                binding.btnNegative.text = cordovaError.leftButtonTitle
                binding.btnPositive.text = cordovaError.rightButtonTitle
                binding.imgGraphic.setImageDrawable(getDrawable(R.drawable.error_booster_icon))
            }

            else -> {
                // Unlike the other branches, this one sets no image, so imgGraphic keeps whatever
                // the layout gives it.
                val offlineError = remoteConfig.getObject("offlineError", OfflineErrorModel::class.java)
                binding.txtHeader.text = offlineError.title
                binding.txtBody.text = offlineError.description
                binding.btnNegative.text = offlineError.leftButtonTitle
                binding.btnPositive.text = offlineError.rightButtonTitle
            }
        }

        binding.btnNegative.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        // Passes the original target and refresh flag back to the caller
        binding.btnPositive.setOnClickListener {
            val resultIntent = Intent()
            intent.extras?.getString(TARGET)?.let {
                resultIntent.putExtra(TARGET, it)
            }
            // getBoolean yields false when the key is absent, but with no extras at all the result
            // carries no refresh flag.
            intent.extras?.let {
                resultIntent.putExtra(REFRESH_OUTAGE, it.getBoolean(REFRESH_OUTAGE))
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }
}
