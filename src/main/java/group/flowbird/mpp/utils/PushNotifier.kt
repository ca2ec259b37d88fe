/*
 * Posts a notification that opens SplashActivity when tapped, reusing lazily created icons and a
 * lazily fetched notification manager. pushNotification builds a pending intent with
 * SplashActivity's parent stack. On Android O and later it registers a channel named after the
 * app's name string. It then builds and posts the notification. The small icon resource, the
 * bitmap decoded from it and the system service are each resolved once on first use and shared
 * across later calls.
 */
package group.flowbird.mpp.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SplashActivity

public class PushNotifier(private val context: Context) {

    private val smallIconResIdLazy = lazy { R.drawable.ic_push_small }

    private val smallIconResId: Int
        get() = smallIconResIdLazy.value

    private val largeIconBitmapLazy = lazy {
        BitmapFactory.decodeResource(context.resources, smallIconResId)
    }

    private val largeIconBitmap: Bitmap
        get() = largeIconBitmapLazy.value

    private val notificationManagerLazy = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val notificationManager: NotificationManager
        get() = notificationManagerLazy.value

    public fun pushNotification(title: String, message: String) {
        val resultIntent = Intent(context, SplashActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated pushes share one PendingIntent
        // rather than creating new ones.
        val pendingNotificationIntent = TaskStackBuilder.create(context)
                .addParentStack(SplashActivity::class.java)
                .addNextIntent(resultIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

        val ChannelName = context.getString(R.string.appName)

        // Channels exist only from Android O; the builder below passes the same id, which older
        // versions ignore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(ChannelName, ChannelName, importance)
            notificationManager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(context, ChannelName)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setSmallIcon(smallIconResId)
                .setLargeIcon(largeIconBitmap)
                .setContentIntent(pendingNotificationIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .build()
        // A fixed id of 0 means each new notification replaces the one still shown rather than
        // stacking.
        notificationManager.notify(0, notification)
    }

}
