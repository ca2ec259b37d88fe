// Stand-in for the Batch push and in-app messaging SDK (com.batch.android.Batch), which no registry
// serves. Push, messaging and user data are not rebuilt: settings, events and user data are accepted
// and dropped.
package com.batch.android

object Batch {
    @JvmStatic
    fun setConfig(config: Config) {
    }

    object Push {
        @JvmStatic
        fun setSmallIconResourceId(resourceId: Int) {
        }

        @JvmStatic
        fun setNotificationsColor(argbColor: Int) {
        }
    }

    object Messaging {
        @JvmStatic
        fun setDoNotDisturbEnabled(enabled: Boolean) {
        }

        /** Told about in-app messages; no message is ever shown. */
        interface LifecycleListener2 {
            /** True keeps the message from being shown. */
            fun onBatchInAppMessageReady(message: BatchInAppMessage): Boolean
            fun onBatchMessageShown(messageIdentifier: String?)
            fun onBatchMessageClosed(messageIdentifier: String?)
        }
    }

    object User {
        @JvmStatic
        @JvmOverloads
        fun trackEvent(event: String, label: String? = null) {
        }

        @JvmStatic
        fun editor(): BatchUserDataEditor = BatchUserDataEditor()
    }
}
