package com.pelnelio.scm.application.remote_config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnelio.scm.R

/**
 * RemoteConfig over Firebase Remote Config: values come from remote_config_defaults until a fetch
 * activates the server's values; objects and lists are stored as JSON.
 */
class RemoteConfigImpl(
    val gson: Gson
) : RemoteConfig {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Used as the minimum fetch interval, so values fetched within 360 s are reused.
     */
    private val defaultCacheCooldown: Long = 360

    private val registrations =
        HashMap<RemoteConfig.RemoteConfigUpdateListener, ConfigUpdateListenerRegistration>()

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(defaultCacheCooldown)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    override fun fetch(task: (Boolean) -> Unit) {
        remoteConfig.fetch(defaultCacheCooldown).addOnCompleteListener { result ->
            if (result.isSuccessful) {
                // Activated only on success, so a failed fetch keeps the active values.
                remoteConfig.activate().addOnCompleteListener { task.invoke(true) }
            } else {
                task.invoke(false)
            }
        }
    }

    override fun getString(key: String): String = remoteConfig.getString(key)

    override fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    override fun getLong(key: String): Long = remoteConfig.getLong(key)

    override fun <T> getArrayList(key: String, clazz: Class<T>): List<T> {
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        return gson.fromJson<List<T>>(remoteConfig.getString(key), type) ?: emptyList()
    }

    override fun <T> getObject(key: String, clazz: Class<T>): T {
        return gson.fromJson(remoteConfig.getString(key), clazz)
    }

    /**
     * An update from the server is activated first; then the listener gets the changed keys.
     */
    override fun observeConfigUpdates(listener: RemoteConfig.RemoteConfigUpdateListener) {
        registrations[listener]?.remove()
        registrations[listener] = remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfig.activate().addOnCompleteListener {
                    listener.onRemoteConfigUpdated(configUpdate.updatedKeys)
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
            }
        })
    }

    override fun removeConfigUpdates(listener: RemoteConfig.RemoteConfigUpdateListener) {
        registrations.remove(listener)?.remove()
    }
}
