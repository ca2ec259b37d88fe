// Stand-in for GCM's GcmListenerService (play-services-gcm), which no registry serves. Push delivery
// is not rebuilt: nothing sends messages, but a RECEIVE intent that starts the service is handed to
// onMessageReceived, with the sender taken from the "from" extra.
package com.google.android.gms.gcm

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class GcmListenerService : Service() {

    open fun onMessageReceived(from: String?, data: Bundle?) {
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only RECEIVE intents reach a callback; the library also has onDeletedMessages,
        // onMessageSent and onSendError, which are absent here.
        if (intent?.action == ACTION_RECEIVE) {
            val data = intent.extras ?: Bundle()
            val from = data.getString("from")
            data.remove("from")
            onMessageReceived(from, data)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    private companion object {
        const val ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE"
    }
}
