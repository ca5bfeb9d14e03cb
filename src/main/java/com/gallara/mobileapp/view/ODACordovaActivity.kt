/*
 * Hosts a CordovaFragment, forwards lifecycle calls and activity results to it, and sends timeouts
 * and Cordova errors to OfflineActivity. The presenter's timer starts in onCreate, and loadError
 * or onDestroy cancels it. The companion flags are shared by every instance and outlive
 * recreate(). A timeout that arrives while the screen is paused sets shouldShowTimeout, and
 * onResume then shows the error. The result from OfflineActivity either rebuilds this screen or
 * returns home. The home button shrinks in onStart and grows when tapped, just before HomeActivity
 * opens.
 */
package com.gallara.mobileapp.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.gallara.mobileapp.IntentConstantsKt
import com.gallara.mobileapp.ODAApplication
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.ActivityCordovaBinding
import com.gallara.mobileapp.di.ApplicationComponent
import com.gallara.mobileapp.presentation.ODACordovaPresenter
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.belroria.sharedstyles.extension.screenDiagSize
import org.apache.cordova.CordovaFragment

class ODACordovaActivity : AppCompatActivity(), CordovaView, CordovaFragment.CordovaErrorListener {
    private lateinit var binding: ActivityCordovaBinding
    private val appComponent: ApplicationComponent
        get() = (application as ODAApplication).applicationComponent!!
    /**
     * Created once per activity instance, so recreate() builds a fresh fragment with the new
     * activity.
     */
    private val cordovaFragment = CordovaFragment()
    /**
     * This starts at zero, so the first request after creation is never dropped.
     */
    private var lastActivityResultTimestamp = 0L
    lateinit var presenter: ODACordovaPresenter

    override fun closeCordova() {
        finish()
    }

    /**
     * Reads the static flag set in onResume and cleared in onPause, not a per-instance value.
     */
    override fun isVisible(): Boolean = Companion.isVisible

    override fun loadHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * While paused, the error can't be shown, so it is deferred to onResume through the shared
     * flag.
     */
    override fun loadTimeout() {
        if (isVisible()) {
            loadError()
        } else {
            shouldShowTimeout = true
        }
    }

    /**
     * The fragment gets the result first, so Cordova sees it before the error-code handling below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        cordovaFragment.onActivityResult(requestCode, resultCode, intent)
        super.onActivityResult(requestCode, resultCode, intent)

        // These are the request codes loadError uses, for a timeout and for a Cordova error. OK
        // rebuilds this screen. Any other result returns home and finishes.
        if (requestCode == IntentConstantsKt.TIMEOUT_ERROR_INTENT || requestCode == IntentConstantsKt.CORDOVA_ERROR_INTENT) {
            when (resultCode) {
                RESULT_OK -> {
                    recreate()
                }

                else -> {
                    loadHome()
                    closeCordova()
                }
            }
        }
    }

    override fun onBackPressed() {
        closeCordova()
    }

    override fun onCordovaErrorReceived(errorNumber: Int, errorMessage: String?, url: String?) {
        // A null message still yields a non-null empty string, so loadError takes the Cordova
        // error path, not the timeout path.
        val details = errorMessage?.let { "Details: $it" } ?: ""

        if (isVisible()) {
            loadError(details)
        } else {
            // A hidden screen gets no error page: the user is sent home and the details are
            // dropped.
            loadHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        binding = ActivityCordovaBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(false, false, true, false, true)
        setContentView(binding.root)
        // replace rather than add, so any fragment already in the container is swapped for this
        // instance's cordovaFragment.
        supportFragmentManager.commit {
            replace(R.id.cordova_fragment_container, cordovaFragment)
        }
        binding.fabHome.setOnClickListener {
            growFab()
            loadHome()
        }
        // Cleared again in onDestroy, so it marks whether an instance exists between create and
        // destroy.
        isRunning = true
        presenter.startTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        presenter.cancelTimer()
        presenter.detachView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        recreate()
    }

    override fun onPause() {
        super.onPause()
        cordovaFragment.onPause()
        Companion.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        cordovaFragment.onResume()
        // The presenter is reattached on every resume and detached in onDestroy.
        presenter.view = this
        Companion.isVisible = true
        // The flag is cleared after use, so a deferred timeout is shown once.
        if (shouldShowTimeout) {
            loadError()
            shouldShowTimeout = false
        }
    }

    override fun onStart() {
        super.onStart()
        cordovaFragment.onStart()

        // With no extras or no key, getBoolean returns true and the animation plays, so only an
        // explicit false skips it.
        if (intent?.extras?.getBoolean(PLAY_ANIMATION, true) != false) {
            shrinkFab()
        }

        // After removal, a later onStart reads the default true, so a false value suppresses the
        // animation only once.
        intent.removeExtra(PLAY_ANIMATION)
    }

    override fun onStop() {
        super.onStop()
        cordovaFragment.onStop()
    }

    @Suppress("DEPRECATION")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // For example, a request at 5000 ms followed by one at 5400 ms gives 400 < 1000, so the
        // second is dropped. This also covers error screens started by loadError.
        if (System.currentTimeMillis() - lastActivityResultTimestamp < 1000) {
            // Ignore requests made within a second of the previous one
            return
        }
        lastActivityResultTimestamp = System.currentTimeMillis()
        // Both the fragment and the activity receive the request.
        cordovaFragment.startActivityForResult(intent, requestCode, options)
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Scales the FAB and fades ivHome together over 300 ms.
     */
    private fun animateFab(scaleFrom: Float, scaleTo: Float, alphaFrom: Float, alphaTo: Float) {
        val scaleUpX = ObjectAnimator.ofFloat(binding.fabHome, "scaleX", scaleFrom, scaleTo)
        val scaleUpY = ObjectAnimator.ofFloat(binding.fabHome, "scaleY", scaleFrom, scaleTo)
        val opacity = ObjectAnimator.ofFloat(binding.ivHome, "alpha", alphaFrom, alphaTo)

        AnimatorSet().apply {
            duration = 300
            playTogether(scaleUpX, scaleUpY, opacity)
            start()
        }
    }

    private fun growFab() {
        val scaleFrom = 1f
        // For a diagonal of 2000 and a fab_margin of 32, this gives 2000 / 16 = 125, large enough
        // for the FAB to cover the screen.
        val scaleTo =
            screenDiagSize(this@ODACordovaActivity).div((resources.getDimension(R.dimen.fab_margin).div(2)))
                .toFloat()
        val alphaFrom = 1f
        val alphaTo = 0f

        animateFab(scaleFrom, scaleTo, alphaFrom, alphaTo)
    }

    /**
     * A null message selects the timeout path. Any non-null message, even an empty one, selects
     * the Cordova error path and its request code.
     */
    private fun loadError(errorMessage: String? = null) {
        val intent = Intent(this, OfflineActivity::class.java)
        val requestCode: Int
        if (errorMessage != null) {
            intent.putExtra("cordovaError", errorMessage)
            requestCode = IntentConstantsKt.CORDOVA_ERROR_INTENT
        } else {
            intent.putExtra("showTimeoutError", true)
            requestCode = IntentConstantsKt.TIMEOUT_ERROR_INTENT
        }
        startActivityForResult(intent, requestCode)
        // Once the error screen is requested, the timer is stopped so no second timeout follows.
        presenter.cancelTimer()
    }

    private fun shrinkFab() {
        // This is the same factor growFab uses, so the shrink reverses the grow.
        val scaleFrom =
            screenDiagSize(this@ODACordovaActivity).div((resources.getDimension(R.dimen.fab_margin).div(2)))
                .toFloat()
        val scaleTo = 1f
        val alphaFrom = 0f
        val alphaTo = 1f

        animateFab(scaleFrom, scaleTo, alphaFrom, alphaTo)
    }

    companion object {
        var isRunning: Boolean = false
        var isVisible: Boolean = false
        var shouldShowTimeout: Boolean = false
        const val PLAY_ANIMATION = "playAnimation"
    }
}
