package com.gallara.mobileapp.view

import android.content.Intent
import android.os.Bundle
import com.gallara.mobileapp.DataConstantsKt
import com.gallara.mobileapp.IntentConstantsKt
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.ActivitySplashBinding
import com.gallara.mobileapp.presentation.SplashPresenter
import com.gallara.mobileapp.view.base.BaseActivity

/**
 * The launcher. SplashPresenter.handleStartup picks the first screen; a target from a push
 * (the "ExtendedCustomData" extra) or a deep link (the intent's query) is handed to the presenter
 * first.
 */
class SplashActivity : BaseActivity(), SplashView {

    lateinit var presenter: SplashPresenter

    private lateinit var binding: ActivitySplashBinding

    override fun initInjector() {
        appComponent.inject(this)
    }

    /**
     * The presenter runs the version check itself, so the base class's check is skipped.
     */
    override fun needToObserveConfigUpdate(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.data?.let { presenter.handleQueryString(it) }
        intent?.extras?.getString(DataConstantsKt.EXTENDED_CUSTOM_DATA)?.let { presenter.setTarget(it) }

        presenter.handleStartup(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showUpdateAlert() {
        showUpdateAlertBase()
    }

    override fun loadOnboarding() {
        startActivity(Intent(this, OnboardingActivity::class.java))
    }

    /**
     * With a target, home gets an empty push target, which it handles as the account, as it does
     * for a tapped push.
     */
    override fun loadHome(withTarget: Boolean) {
        val intent = Intent(this, HomeActivity::class.java)
        if (withTarget) {
            intent.putExtra(IntentConstantsKt.PUSH_TARGET, "")
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * With a target, a running web screen is brought to the front and reloaded (onNewIntent), so
     * it reads the new push payload.
     */
    override fun loadCordova(withTarget: Boolean) {
        val intent = Intent(this, ODACordovaActivity::class.java)
        if (withTarget) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Home opens the outage report for the "OUTAGE" push target, as it does for a tapped push.
     */
    override fun goToOutage(withTarget: Boolean) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra(IntentConstantsKt.PUSH_TARGET, DataConstantsKt.OUTAGE)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun closeApp() {
        finish()
    }
}
