/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived picks the text, preferring the data payload's "message" entry over the
 * notification body, and passes it to sendNotification. sendNotification makes sure the
 * high-importance channel exists, wraps the app's launch intent in a one-shot PendingIntent and
 * posts the notification under a random id. onNewToken only logs the new registration token.
 */
package com.pelnelio.scm.application.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.clean

import java.security.SecureRandom

class FCMNotificationIntentService : FirebaseMessagingService() {

    private fun sendNotification(messageBody: String) {
        // Targets the app's launcher activity, so tapping the notification opens the app at its
        // entry screen; this is null when the package has no launch activity.
        val intent = applicationContext.packageManager
            .getLaunchIntentForPackage(applicationContext.packageName)
        // Clears the launch intent's flags and package before it is wrapped; the ?. calls skip
        // both steps when there is no launch intent.
        intent?.flags = 0
        intent?.`package` = null
        // Random id so every message is shown as its own notification
        val uniqueInt = SecureRandom().nextInt() + System.currentTimeMillis().toInt()
        // The request code matches the notification id. FLAG_ONE_SHOT lets the intent be sent once, and
        // FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(applicationContext, uniqueInt, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        var notificationChannel: NotificationChannel? = null
        // The channel is created only when the system reports no channel with this id, so later
        // messages reuse it and keep its settings; if the manager cast yields null the check is
        // true, but the ?. calls skip both creating the channel and posting.
        if ((notificationManager)?.getNotificationChannel("de_package_channel_1") == null) {
            notificationChannel = NotificationChannel("de_package_channel_1",
                    "de_package_channel", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = "DE Default Notifications"
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L)
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "de_package_channel_1")
                .setContentTitle(applicationContext.resources.getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
        // The id is the sum computed above, which may wrap around in Int arithmetic; a new message
        // replaces an earlier notification only if their ids happen to match.
        notificationManager?.notify(uniqueInt, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        SLog.d(TAG, "From: ${remoteMessage.from}")
        SLog.d(TAG, "sendTime: ${remoteMessage.sentTime}")
        SLog.d(TAG, "messageid: ${remoteMessage.messageId}")
        // The data branch wins whenever the data map has any entry, even one without a "message"
        // key, in which case clean() gets null; the notification body is used only when data is
        // empty, and a message with neither posts nothing.
        if (remoteMessage.data.isNotEmpty()) {
            SLog.d(TAG, "Message data payload: ${remoteMessage.data["message"].clean()}")
            sendNotification(remoteMessage.data["message"].clean())
        } else if (remoteMessage.notification != null) {
            SLog.d(TAG, "Message Notification Body: ${remoteMessage.notification?.body.clean()}")
            sendNotification(remoteMessage.notification?.body.clean())
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        SLog.e(TAG, "New Token: $newToken")
    }

    companion object {
        private const val TAG = "FCMNotificationIntentService"
    }
}
