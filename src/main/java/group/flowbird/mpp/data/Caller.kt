/*
 * Holds shared string keys, a builder for Google sign-in options and a map of data center URLs.
 */
package group.flowbird.mpp.data

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import group.flowbird.mpp.R

object Caller {
    const val ACTION_KEY = "action"
    const val AMOUNT_TO_RELOAD_KEY = "amountToReload"
    const val FORCE_KEY = "force"
    const val ORDER_KEY = "order"
    const val START_TIME_KEY2 = "startTime"
    const val ALERT_PROPOSALS_KEY = "alertProposals"
    const val AUTORENEWAL_KEY = "enableAutoRenewal"
    const val PAYMENT_ACCOUNT_UID_KEY = "paymentAccountUid"
    const val OGONE_3DSECURE_ACCEPT_URL = "acceptUrl"
    const val OGONE_3DSECURE_DECLINE_URL = "declineUrl"
    const val OGONE_3DSECURE_EXCEPTION_URL = "exceptionUrl"
    const val REMINDER_DELAY = "reminderDelay"


    /**
     * The options ask for an ID token for the default_web_client_id string resource plus the
     * user's email; the context only supplies that string.
     */
    fun getGoogleSignInOptions(context: Context) = GoogleSignInOptions
        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(context.resources.getString(R.string.default_web_client_id))
        .requestEmail()
        .build()


    /**
     * Starts empty, so lookups find nothing until entries are put in it.
     */
    val DATA_CENTER_URL_MAP = HashMap<String, String>()
}
