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

import c.i.b.f_2
import c.i.b.l

import com.google.firebase.messaging.FirebaseMessagingService

import e.c.d.u.f0
import e.c.d.u.g0

/**
 * Receives Firebase messages and shows the body of their notification payload
 * as a notification that opens [TwitterActivity].
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
  override fun h(token: String) {
    Log.d("FirebaseMessaging_TAG", "Refreshed token: $token")
  }

  override fun f(remoteMessage: g0) {
    var body: String?

    // Check if message contains a notification payload.
    Log.d("RemoteMessageTAG", "From: " + remoteMessage.f.getString("from"))
    // Tapping the notification starts TwitterActivity, placed on top of the parent activities that
    // this method finds.
    val resultIntent = Intent(this, TwitterActivity::class.java)

    // Build the notification part from the message data if it is not there yet
    if (remoteMessage.g == null && f0.l(remoteMessage.f)) {
      remoteMessage.g = g0.b_2(f0(remoteMessage.f), null)
    }
    val notification = remoteMessage.g
    // A message with no notification part, or one whose body is null, is only logged and shows
    // nothing.
    if (notification != null) {
      body = notification.a
      if (body != null) {
        Log.d("RemoteMessageTAG", "Message Notification Body: $body")

        // Put the declared parent activities of the target in front of it
        val parentStack = ArrayList<Intent>()
        // An explicit component is used as it is. Otherwise the intent is resolved, and if that
        // also gives null, no parents are added.
        var target: ComponentName? = resultIntent.getComponent()
        if (target == null) {
          target = resultIntent.resolveActivity(getPackageManager())
        }

        if (target != null) {
          // insertAt stays fixed, so each parent found goes in front of the one before it. With
          // target T, parent P1 and grandparent P2, the list ends as [P2, P1, T].
          val insertAt = parentStack.size
          try {
            while (true) {
              val parentIntent = f_2.r(this, target) ?: break
              parentStack.add(insertAt, parentIntent)
              target = parentIntent.getComponent()
            }
          } catch (e: PackageManager.NameNotFoundException) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata")
            throw IllegalArgumentException(e)
          }
        }

        parentStack.add(resultIntent)
        if (parentStack.isEmpty()) {
          throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }

        val intentsArray = parentStack.toTypedArray()
        // Only the root intent gets the extra flags. It is copied first because, with no parents,
        // it is resultIntent itself.
        intentsArray[0] = Intent(intentsArray[0]).addFlags(268484608)

        val pending = PendingIntent.getActivities(this, 0, intentsArray, 134217728, null)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(
            RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = l(this, channelId)
        notificationBuilder.s.icon = R.drawable.app_icon
        notificationBuilder.e(getString(R.string.app_name))
        notificationBuilder.d(body)
        notificationBuilder.c(true)
        notificationBuilder.g(defaultSoundUri)
        notificationBuilder.g = pending

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          val channel = NotificationChannel(channelId,
              "Channel human readable title",
              NotificationManager.IMPORTANCE_DEFAULT)
          notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.a())
      }
    }
  }
}
