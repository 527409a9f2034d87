/*
 * Turns incoming Firebase messages into a system notification: for a notification payload with a
 * non-null body, onMessageReceived builds an intent stack of TwitterActivity's declared parent
 * activities followed by TwitterActivity itself, wraps it in a PendingIntent and posts the body as
 * a notification. onNewToken only logs the refreshed token.
 */
package app.retweet.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import app.retweet.twitter.TwitterActivity
import app.retweetit.R

import androidx.core.app.NavUtils
import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService

import com.google.firebase.messaging.RemoteMessage

/**
 * Receives Firebase messages and shows the body of their notification payload
 * as a notification that opens [TwitterActivity].
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
  override fun onNewToken(token: String) {
    Log.d("FirebaseMessaging_TAG", "Refreshed token: $token")
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    var body: String?

    // Check if message contains a notification payload.
    Log.d("RemoteMessageTAG", "From: " + remoteMessage.from)
    val resultIntent = Intent(this, TwitterActivity::class.java)

    // A message with no notification payload, or a payload whose body is null, falls through both
    // checks, so nothing is posted.
    val notification = remoteMessage.notification
    if (notification != null) {
      body = notification.body
      if (body != null) {
        Log.d("RemoteMessageTAG", "Message Notification Body: $body")

        // Put the declared parent activities of the target in front of it
        val parentStack = ArrayList<Intent>()
        // The walk starts from the intent's component, or from the activity the package manager
        // resolves for it when no component is set.
        var target: ComponentName? = resultIntent.getComponent()
        if (target == null) {
          target = resultIntent.resolveActivity(getPackageManager())
        }

        if (target != null) {
          // insertAt stays 0, so each newly found ancestor goes in front of the previous one: if
          // TwitterActivity's parent is P and P's parent is Q, the list becomes [Q, P] before
          // TwitterActivity is appended.
          val insertAt = parentStack.size
          try {
            while (true) {
              val parentIntent = NavUtils.getParentActivityIntent(this, target!!) ?: break
              parentStack.add(insertAt, parentIntent)
              target = parentIntent.getComponent()
            }
          } catch (e: PackageManager.NameNotFoundException) {
            // A component named in parent metadata that can't be found is rethrown as
            // IllegalArgumentException, and no notification is posted.
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata")
            throw IllegalArgumentException(e)
          }
        }

        parentStack.add(resultIntent)
        if (parentStack.isEmpty()) {
          throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }

        val intentsArray = parentStack.toTypedArray()
        // Only the root of the stack gets the extra flags, applied to a copy so the intent kept in
        // parentStack is unchanged.
        intentsArray[0] = Intent(intentsArray[0]).addFlags(268484608)

        val pending = PendingIntent.getActivities(this, 0, intentsArray, 134217728, null)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(
            RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setSmallIcon(R.drawable.app_icon)
        notificationBuilder.setContentTitle(getString(R.string.app_name))
        notificationBuilder.setContentText(body)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pending)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          val channel = NotificationChannel(channelId,
              "Channel human readable title",
              NotificationManager.IMPORTANCE_DEFAULT)
          notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 means each new message replaces the previous notification rather than
        // adding another one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
      }
    }
  }
}
