/*
 * Wraps Firebase Remote Config behind the RemoteConfig interface. Construction sets a 360-second
 * minimum fetch interval and in-app XML defaults, then starts a fetch. Both fetch paths activate
 * the fetched values only when the fetch succeeds, and the public one also reports success or
 * failure to its caller. Reads go straight to the Firebase singleton; getObject parses a string
 * value as JSON with Gson.
 */
package com.belroria.dominion.outage.presentation.remoteconfig

import com.gallara.mobileapp.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.belroria.dominion.outage.domain.repository.RemoteConfig

class RemoteConfigImpl(
    val gson: Gson
) : RemoteConfig {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Seconds. Used both as the minimum fetch interval in the settings and as the cache expiration
     * passed to every fetch call.
     */
    private val defaultCacheCooldown: Long = 360 // 6 minutes

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(defaultCacheCooldown)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetch()
    }

    override fun fetch(remoteConfigTask: (success: Boolean) -> Unit) {
        remoteConfig.fetch(defaultCacheCooldown).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                remoteConfig.activate()
            }

            // Runs on failure too, with false, so callers always hear back once per fetch.
            remoteConfigTask.invoke(task.isSuccessful)
        }
    }

    private fun fetch() {
        remoteConfig.fetch(defaultCacheCooldown).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                remoteConfig.activate()
            }
        }
    }

    /**
     * Keys missing from both the remote and the default values come back as Firebase's static
     * default.
     */
    override fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    override fun <T> getObject(key: String, type: Class<T>): T {
        val json: String = remoteConfig.getString(key)
        return try {
            gson.fromJson(json, type)
        } catch (ex: JsonSyntaxException) {
            // Only JSON syntax errors are rewrapped, and the original exception is not attached as
            // the cause; other Gson exceptions propagate unchanged.
            throw RuntimeException("GSON error")
        }
    }

    override fun getString(key: String): String = remoteConfig.getString(key)
}
