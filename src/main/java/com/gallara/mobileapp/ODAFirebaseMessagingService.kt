/*
 * Receives Firebase Cloud Messaging pushes and push-token updates for the app. onMessageReceived
 * asks the injected ODAPush for a target from the message data, and when the push carries a
 * notification body, sendNotification shows it with a fixed title. A tap action that opens
 * HomeActivity is added unless the in-app screen is already showing and nothing calls for a
 * redirect. onCreate must inject odaPush from the application's component before any message
 * arrives, so ODAApplication.onCreate has to have built that component.
 */
package com.gallara.mobileapp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.preference.PreferenceManager
import com.gallara.mobileapp.di.ApplicationComponent
import com.gallara.mobileapp.util.ODAPush
import com.gallara.mobileapp.view.HomeActivity
import com.gallara.mobileapp.view.ODACordovaActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelnelio.scm.application.utils.SharedUser
import javax.inject.Inject
import androidx.core.app.NotificationCompat
import timber.log.Timber

class ODAFirebaseMessagingService : FirebaseMessagingService() {
    @Inject lateinit var odaPush: ODAPush

    /**
     * Throws if the application's component has not been built, because of the !! assertion.
     */
    private val appComponent: ApplicationComponent
        get() = (application as ODAApplication).applicationComponent!!

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The data value is null when the key is missing, and it is passed to handleData as is.
        val target = odaPush.handleData(remoteMessage.data["ExtendedCustomData"])
        val title = "Dominion Energy"
        val body = remoteMessage.notification?.body
        Timber.i("remoteMessage.data | title = $title, body = $body, target = $target")

        // A message with no notification body, such as a data-only push, shows nothing.
        if (body != null) {
            sendNotification(title, body, target)
        }
    }

    private fun saveToken(pushToken: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Stored under "pushToken" in the default shared preferences, so each refresh overwrites
        // the previous token.
        preferences.edit().putString("pushToken", pushToken).apply()
    }

    override fun onNewToken(pushToken: String) {
        Timber.i("Push Token refreshed")
        saveToken(pushToken)
    }

    /**
     * Create and show a notification containing the received push message.
     * @param body FCM message body received.
     */
    private fun sendNotification(title: String?, body: String, target: String?) {
        val channelId = getString(R.string.notification_channel_id)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
        notificationBuilder.setColor(getColor(R.color.colorPrimary))
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(body)
        // High priority
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(soundUri)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(body)
        notificationBuilder.setStyle(bigTextStyle)

        var pendingIntent: PendingIntent? = null
        // A tap action is added unless all three hold: the Cordova activity is visible, odaPush
        // reports no state change, and the target is not "OUTAGE". For example, a visible screen
        // with no state change and target "BILL" gets no tap action, while the same case with
        // target "OUTAGE" gets one.
        if (!(ODACordovaActivity.isVisible && !odaPush.hasStateChanged() && target != "OUTAGE")) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("pushTitle", title)
            intent.putExtra("pushTarget", target ?: "")
            intent.putExtra("extraIsLOGIN_DE", SharedUser.isLoggedIn())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification replace the
            // extras of the earlier pending intent, and FLAG_ONE_SHOT lets it fire only once.
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent)
        }

        val channel = NotificationChannel(
            channelId,
            getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        )

        channel.description = getString(R.string.notification_channel_description)
        // Recreating an existing channel id only refreshes its name and description, so repeating
        // this call does not add channels.
        notificationManager.createNotificationChannel(channel)

        // The fixed id 0 makes a new push replace any notification still shown from an earlier
        // one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    override fun onCreate() {
        // Injection comes before super.onCreate so odaPush is set before the service can deliver
        // messages.
        appComponent.inject(this)

        super.onCreate()
    }
}
