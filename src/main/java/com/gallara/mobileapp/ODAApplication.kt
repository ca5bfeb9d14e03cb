/*
 * Sets up the application process: onCreate builds the dependency graph, starts logging, opens an
 * encrypted Realm database, creates the notification channel and registers a local broadcast
 * receiver that opens the rating or home screen. The Realm encryption key comes from loadKey,
 * which reuses a 64-byte key saved as text in sharedPreferences or makes and saves a new random
 * one, calling the Android keystore helpers on the first run. sharedPreferences and ks are state
 * shared by these helpers, and sharedPreferences must be assigned before configureRealm runs.
 */
package com.gallara.mobileapp

import com.gallara.mobileapp.di.ApplicationComponent
import com.gallara.mobileapp.di.ApplicationModule
import com.gallara.mobileapp.di.DaggerApplicationComponent
import com.gallara.mobileapp.view.AppRatingActivity
import com.gallara.mobileapp.view.CrashReportingTree
import com.gallara.mobileapp.view.HomeActivity
import com.pelnelio.scm.application.GlobalAccess
import com.google.firebase.FirebaseApp
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.log.RealmLog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber
import java.io.IOException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.util.Arrays

class ODAApplication : GlobalAccess() {
    lateinit var sharedPreferences: SharedPreferences
    private var ks: KeyStore? = null
    /**
     * Built in onCreate and read by the messaging service, which asserts it is non-null; it stays
     * null until onCreate has run.
     */
    var applicationComponent: ApplicationComponent? = null

    // Receive broadcast from notification.
    private val inAppBroadcastReceiver by lazy { object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Only the two actions registered in onCreate reach here; any other action, or a null
            // intent, does nothing.
            when(action) {
                "OPEN_IN_APP_RATING" -> {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context, which has no task of its own.
                    val intent = Intent(this@ODAApplication, AppRatingActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }

                    startActivity(intent)
                }
                "CHANGE_STATE" -> {
                    val homeIntent = Intent(applicationContext, HomeActivity::class.java)
                    homeIntent.putExtra("showStateSelector", true)
                    homeIntent.putExtra("isFromExternal", true)
                    // When the broadcast has extras, a missing key gives false; when it has no
                    // extras the value passed on is null.
                    homeIntent.putExtra("extraIsLOGIN_DE",
                        intent?.extras?.getBoolean("extraIsLOGIN_DE")
                    )
                    homeIntent.putExtra("extraIs_TOKEN_EXPIRED_DE",
                        intent?.extras?.getBoolean("extraIs_TOKEN_EXPIRED_DE")
                    )
                    homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(homeIntent)
                }
            }
        }
    }}

    private fun buildNotificationChannel() {
        val name = getString(R.string.notification_channel_name)
        val descriptionText = getString(R.string.notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel =
            NotificationChannel(getString(R.string.notification_channel_id), name, importance).apply {
                description = descriptionText
            }

        val notificationManager = getSystemService(NotificationManager::class.java)
        // Creating a channel whose id already exists makes no duplicate; the messaging service
        // creates the same id again before each notification.
        notificationManager?.createNotificationChannel(channel)
    }

    private fun configureRealm() {
        Realm.init(applicationContext)
        // The name and key must stay the same across launches to reopen the same encrypted file,
        // and deleteRealmIfMigrationNeeded makes a schema change drop the stored data instead of
        // migrating it.
        val realmConfiguration = RealmConfiguration.Builder()
            .name("dominion_app.realm")
            .encryptionKey(loadKey(applicationContext))
            .deleteRealmIfMigrationNeeded()
            .build()
        Realm.setDefaultConfiguration(realmConfiguration)
        // Forward Realm log output to Timber
        RealmLog.add { level, _, throwable, message ->
            if (throwable != null) {
                // Passing the throwable lets planted Timber trees receive the stack trace along
                // with the message.
                Timber.log(level, throwable, message)
            } else {
                Timber.log(level, message)
            }
        }
    }

    @Throws(KeyStoreException::class)
    private fun createNewKeys(context: Context) {
        // Reloads ks on each call, and the alias check then limits key generation to the first
        // time the alias is missing from the keystore.
        firstLoadKeyStore()
        try {
            if (!ks!!.containsAlias(ALIAS)) {
                // Create new key if needed
                generateKeyPair(context)
            }
        } catch (e: Exception) {
            // Failures from the alias check or generation are only logged, so loadKey carries on
            // and still returns a key.
            Timber.e(e, "create new keys error")
        }

    }

    private fun firstLoadKeyStore() {
        ks = KeyStore.getInstance(PROVIDER)
        // The AndroidKeyStore provider is opened with load(null), since it takes no input stream
        // or password.
        ks!!.load(null)
    }

    /**
     * RSA signing pair, created once under ALIAS.
     */
    private fun generateKeyPair(context: Context): KeyPair {
        // The pair is kept in the keystore under ALIAS and may only be used for SHA-256 RSA-PSS
        // signatures; createNewKeys does not use the returned KeyPair.
        val kpGenerator = KeyPairGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_RSA, PROVIDER)
        val spec = KeyGenParameterSpec.Builder(
            ALIAS,
            KeyProperties.PURPOSE_SIGN
        ).setDigests(KeyProperties.DIGEST_SHA256)
            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PSS)
            .build()
        kpGenerator.initialize(spec)
        return kpGenerator.generateKeyPair()
    }

    private fun loadKey(context: Context): ByteArray {
        var keyValue = sharedPreferences.getString(ENCRYPTION_KEY, null)
        if (keyValue!==null) {
            // The stored text has the Arrays.toString form written below, for example "[12, -3,
            // 7]": dropping the brackets and splitting on ", " gives "12", "-3", "7", each parsed
            // back to a signed byte.
            val byteStrings = keyValue.substring(1, keyValue.length-1).split(", ")
            val bytes = ByteArray(byteStrings.size)
            bytes.forEachIndexed { index, c ->
                bytes[index] = byteStrings[index].toByte()
            }
            return bytes
        } else {
            var bytes = ByteArray(64)
            try {
                // Keystore setup runs only while ks is still null, which is the first call in a
                // process.
                if (ks == null) {
                    createNewKeys(context)
                }
                ks = KeyStore.getInstance(PROVIDER)
                ks!!.load(null)
                // Realm requires a 64-byte encryption key, so 64 random bytes are drawn.
                SecureRandom().nextBytes(bytes)
            } catch (e: KeyStoreException) {
                Timber.e(e,"load key error")
            } catch (e: CertificateException) {
                Timber.e(e,"load key error")
            } catch (e: IOException) {
                Timber.e(e,"load key error")
            } catch (e: NoSuchAlgorithmException) {
                Timber.e(e,"load key error")
            }

            val subArray = Arrays.copyOfRange(bytes, 0, 64)
            // Saved in Arrays.toString form so the branch above can parse it on later launches;
            // apply writes in the background, and the returned bytes are used right away.
            sharedPreferences.edit().putString(ENCRYPTION_KEY, Arrays.toString(subArray)).apply()
            return subArray
        }
    }

    private fun setupTimber() {
        val tree = CrashReportingTree()
        // Plant the tree into Timber's forest
        Timber.plant(tree)
    }

    override fun onCreate() {
        super.onCreate()

        // The component must exist before inject and before the messaging service reads
        // applicationComponent.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .build()
        applicationComponent?.inject(this)

        // Firebase is set up from the app's own resources before the Crashlytics tree is planted.
        FirebaseApp.initializeApp(this)
        setupTimber()

        // configureRealm reads sharedPreferences through loadKey, so that lateinit property must
        // already be assigned here, or an UninitializedPropertyAccessException is thrown.
        configureRealm()

        buildNotificationChannel()

        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(inAppBroadcastReceiver, IntentFilter().apply {
                addAction("CHANGE_STATE") // external notification
                addAction("OPEN_IN_APP_RATING") // in app notification
            })
    }

    override fun onTerminate() {
        super.onTerminate()

        // Unregisters the same lazily created receiver instance that onCreate registered.
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(inAppBroadcastReceiver)
    }

    companion object {

        private const val ENCRYPTION_KEY = "encryptionKey"
        private const val ALIAS = "keyAlias"
        private const val PROVIDER = "AndroidKeyStore"
    }
}
