/*
 * Receives GCM push messages, takes a message and title from the data bundle, logs both and posts
 * a local notification. The message comes from the "default" key when present, otherwise from
 * "message". A null bundle gives an empty message and title. No notification is posted when the
 * stored "pref_push_system" preference equals the BATCH push-system key.
 */
package group.flowbird.mpp.amazonSNS

import android.os.Bundle
import com.google.android.gms.gcm.GcmListenerService
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.utils.PushNotifier

class PushListenerService : GcmListenerService() {
    companion object {
        private val TAG = PushListenerService::class.java.simpleName
    }

    private fun extractMessage(data: Bundle?): String? =
            when {
                data == null -> ""
                data.containsKey("default") -> data.getString("default")
                else -> data.getString("message", "")
            }

    private fun extractTitle(data: Bundle?) = data?.getString("title", "") ?: ""

    private fun logMessage(from: String?, message: String?, title: String) {
        BkLog.d(TAG, "From: $from | $title : $message")
    }

    private fun showPushNotification(message: String?, title: String) {
        // A missing context, preference store or preference value gives null, and null lets the
        // notification through.
        val pushSystem = applicationContext?.parkeonSharedPreference?.getString("pref_push_system", null)
        if(pushSystem != null){
            when(pushSystem){
                // Only an exact match with the BATCH key returns early; any other stored value
                // falls through to posting.
                Version.PushSystem.BATCH.cfgKey -> return
            }
        }
        PushNotifier(baseContext).pushNotification(title, message!!)
    }

    override fun onMessageReceived(from: String?, data: Bundle?) {
        extractMessage(data).let { message ->
            extractTitle(data).let { title ->
                logMessage(from, message, title)
                showPushNotification(message, title)
            }
        }
    }
}
