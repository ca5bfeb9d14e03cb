/*
 * Sets up the outage feature once per process and gives entry and exit points into its screens.
 * initialize builds or reuses the Dagger component, injects clearAddressCache and loads shared
 * preferences. It then opens an encrypted Realm and starts Places, and finally clears cached
 * addresses. The Realm key is read from preferences, or otherwise generated as 64 random bytes
 * after an RSA pair is made sure to exist in the Android keystore, and then stored. The order
 * matters: the preferences and the injected field must be set before the key loading and cache
 * clearing that use them.
 */
package com.belroria.dominion.outage.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.widget.Toast

import com.gallara.mobileapp.view.HomeActivity
import com.gallara.oneapp.R
import com.google.android.libraries.places.api.Places
import com.belroria.dominion.outage.domain.interactor.ClearAddressCache
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity
import com.belroria.dominion.outage.presentation.injection.component.DaggerOutageComponent
import com.belroria.dominion.outage.presentation.injection.component.OutageComponent
import com.belroria.dominion.outage.presentation.injection.module.OutageModule

import io.reactivex.observers.DisposableObserver
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.log.RealmLog
import io.realm.log.RealmLogger

import java.io.IOException
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.util.Arrays
import java.util.Calendar

import javax.inject.Inject
import javax.security.auth.x500.X500Principal

import timber.log.Timber

object OutageCenter {

    /**
     * Assigned in initialize before configureRealm, which needs it through loadKey; any read
     * before initialize throws.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Built on the first getOutageComponent call with that call's context; later calls return the
     * same instance and ignore their context.
     */
    private var outageComponent: OutageComponent? = null
    /**
     * Set only after Realm and Places are configured, so an exception there leaves it false and a
     * later initialize tries again.
     */
    private var initialized = false
    private var ks: KeyStore? = null
    private const val PROVIDER = "AndroidKeyStore"
    private const val ALIAS = "keyAlias"
    private const val ENCRYPTION_KEY = "encryptionKey"

    @set:Inject
    lateinit var clearAddressCache: ClearAddressCache

    /**
     * Whether the outage center is visited for the first time
     */
    var firstVisit = true

    /**
     * Initialize the component needed for the outage center
     */
    fun initialize(context: Context) {
        if (initialized) {
            return
        }

        // Injection comes first so that clearAddressCache is set by the time clearAddresses runs
        // at the end.
        getOutageComponent(context).inject(this)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        configureRealm(context)
        configurePlaces(context)

        initialized = true
        //Clear the addresses when we restart the app
        clearAddresses()
    }

    /**
     * Open the outage center, optionally skipping its home screen
     */
    fun openOutageCenter(activity: Activity, skipHome : Boolean = false) {
        val intent = Intent(activity, HomeScreenActivity::class.java)
        // The flag travels as a boolean extra and defaults to false.
        intent.putExtra("extraSkipHome", skipHome)
        activity.startActivity(intent)
    }

    /**
     * Get the outage component
     */
    fun getOutageComponent(context: Context): OutageComponent {
        if (outageComponent == null) {
            outageComponent = DaggerOutageComponent.builder().outageModule(OutageModule(context)).build()
        }

        return outageComponent!!
    }

    private fun configureRealm(context: Context) {
        // Realm must be initialized before any configuration is built or set as the default.
        Realm.init(context)

        val builder = RealmConfiguration.Builder()
            .name("dominion_app.realm")
            .deleteRealmIfMigrationNeeded()
        builder.encryptionKey(loadKey(context))

        Realm.setDefaultConfiguration(builder.build())

        // Forwards Realm's log output to Timber at the same level, passing the throwable only when
        // one is present.
        RealmLog.add(object : RealmLogger {
            override fun log(level: Int, tag: String, t: Throwable?, message: String?) {
                if (t != null) {
                    Timber.log(level, t, message)
                } else {
                    Timber.log(level, message)
                }
            }
        })
    }

    /**
     * A stored key is always preferred, so later launches open the same encrypted file; a fresh
     * key is made only when none is stored.
     */
    private fun loadKey(context: Context): ByteArray{
        var key: ByteArray?
        key = loadKeyFromSharedPref()
        if (key == null) {
            key = loadKeyFromApi(context)
        }
        return key
    }

    private fun loadKeyFromSharedPref(): ByteArray? {
        var encryptionKey: ByteArray? = null
        val key = sharedPreferences.getString(ENCRYPTION_KEY, null)
        if (key != null) {
            // Reverses the Arrays.toString format, for example "[12, -3, 7]" loses its brackets,
            // splits into "12", "-3", "7" and yields those three bytes.
            val valueString = key.substring(1, key.length - 1).split(", ")
            encryptionKey = ByteArray(valueString.size)
            for (i in encryptionKey.indices) {
                encryptionKey[i] = java.lang.Byte.parseByte(valueString[i])
            }
        }
        return encryptionKey
    }

    private fun loadKeyFromApi(context: Context): ByteArray{
        // 64 bytes is the key length that Realm encryption requires.
        var encryptionKey = ByteArray(64)

        try {
            // ks is null on the first call in a process, so the keystore is loaded and the RSA
            // pair checked once before ks is replaced below.
            if (ks == null) {
                createNewKeys(context)
            }

            ks = KeyStore.getInstance(PROVIDER)

            ks!!.load(null)

            // The key material is 64 random bytes.
            SecureRandom().nextBytes(encryptionKey)

        } catch (e: KeyStoreException){
            Timber.e(e, "load key error")
        } catch (e: CertificateException){
            Timber.e(e, "load key error")
        } catch (e: IOException) {
            Timber.e(e, "load key error")
        } catch (e: NoSuchAlgorithmException){
            Timber.e(e, "load key error")
        }

        val size = 64
        // The copy spans all 64 bytes, matching the array allocated above.
        val key = Arrays.copyOfRange(encryptionKey, 0, size)
        // Arrays.toString writes the "[b0, b1, ...]" text that loadKeyFromSharedPref parses, and
        // apply saves it asynchronously.
        sharedPreferences.edit().putString(ENCRYPTION_KEY, Arrays.toString(key)).apply()
        return key
    }

    @Throws(KeyStoreException::class, IOException::class, NoSuchAlgorithmException::class, CertificateException::class)
    private fun createNewKeys(context: Context) {
        // This must run first, because ks is dereferenced on the next line.
        firstLoadKeyStore()
        try {
            // An existing pair is kept across runs.
            if (!ks!!.containsAlias(ALIAS)) {
                generateKeyPair(context)
            }
        } catch (e: Exception) {
            // Failures are only logged, and loadKeyFromApi goes on to create the key.
            Timber.e(e, "create new keys error")
        }
    }

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    private fun generateKeyPair(context: Context): KeyPair {
        // A validity window of one year from now, used only by the pre-M specification below.
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        end.add(Calendar.YEAR, 1)

        // On API 23 and later, the pair is an RSA signing key with SHA-256 digests and PSS
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, PROVIDER)
            kpg.initialize(
                KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PSS)
                    .build()
            )
            return kpg.generateKeyPair()
        }

        // Older APIs need a self-signed certificate description: subject, serial number 1 and the
        // one-year window.
        val spec = KeyPairGeneratorSpec.Builder(context)
            .setAlias(ALIAS)
            .setSubject(X500Principal("CN=Sample Name, O=Android Authority"))
            .setSerialNumber(BigInteger.ONE)
            .setStartDate(start.time)
            .setEndDate(end.time)
            .build()
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, PROVIDER)
        generator.initialize(spec)
        return generator.generateKeyPair()
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    private fun firstLoadKeyStore() {
        ks = KeyStore.getInstance(PROVIDER)
        // The Android keystore takes no stream or password, so null is the load parameter.
        ks!!.load(null)
    }

    private fun configurePlaces(context: Context) {
        val mapsApiKey = context.getString(R.string.places_api_key)
        if (mapsApiKey == "") {
            Toast.makeText(context, context.getString(R.string.error_api_key), Toast.LENGTH_LONG).show()
            return
        }

        // Places is started only once, even if this runs again after a failed initialize.
        if (!Places.isInitialized()) {
            Places.initialize(context, mapsApiKey)
        }
    }

    private fun clearAddresses() {
        // The cache is cleared with a Unit parameter, and the observer only logs each outcome.
        clearAddressCache.execute(object : DisposableObserver<Unit>() {
            override fun onNext(t: Unit) {
                Timber.i("drop outageStatus status cache on next")
            }

            override fun onError(e: Throwable) {
                Timber.e(e, "drop outageStatus status cache error")
            }

            override fun onComplete() {
                Timber.i("drop outageStatus status cache complete")
            }

        }, Unit)
    }

    /**
     * Clears the cached outage status of the addresses
     */
    fun refreshOutage() {
        // Needs initialize to have run, since clearAddressCache is only set by injection there.
        clearAddresses()
    }

    /**
     * Closes the outage center
     */
    fun close(activity: Activity) {
        val intent = Intent(activity, HomeActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task, finishing the
        // activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
        // The calling activity is finished as well, so back navigation does not return to it.
        activity.finish()
    }
}
