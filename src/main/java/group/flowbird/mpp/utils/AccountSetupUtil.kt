/*
 * Keeps account-setup state in app preferences: a single boolean flag in the "account_setup" file
 * and a payment method stored per user as Gson JSON. saveFromAccountSetupFlow and
 * isAccountSetupFinished share one key, and saveDirectDebit and getDirectDebit share another.
 */
package group.flowbird.mpp.utils

import android.content.Context
import com.google.gson.Gson
import group.flowbird.mpp.model.models.PaymentMethodModel

object AccountSetupUtil {

    const val IS_FROM_REGISTRATION_FLOW = "is_from_registration_flow"

    fun saveFromAccountSetupFlow(context: Context?, isFromAccountSetupFlow: Boolean) {
        // A null context writes nothing; commit writes synchronously, so a read straight
        // afterwards sees the new value.
        if (context != null) {
            val sharedPreferences =
                context.getSharedPreferences("account_setup", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("is_from_account_setup_flow", isFromAccountSetupFlow)
            editor.commit()
        }
    }

    /**
     * Returns the value last passed to saveFromAccountSetupFlow, or false if none was ever saved.
     */
    fun isAccountSetupFinished(context: Context): Boolean =
        context.getSharedPreferences(
            "account_setup",
            Context.MODE_PRIVATE
        )
            .getBoolean("is_from_account_setup_flow", false)

    fun getDirectDebit(context: Context, userId: String): PaymentMethodModel? {
        // The preferences file is named by userId, so each user has a separate stored entry.
        val json = context.getSharedPreferences(userId, Context.MODE_PRIVATE).getString(
            "direct_debit",
            null
        )
        // A missing or empty string gives null without calling Gson.
        return if (json.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(json, PaymentMethodModel::class.java)
        }
    }

    fun saveDirectDebit(context: Context, userId: String, paymentMethodModel: PaymentMethodModel) {
        val sharedPreferences =
            context.getSharedPreferences(userId, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Replaces any earlier value stored for this user.
        editor.putString("direct_debit", Gson().toJson(paymentMethodModel))
        editor.commit()
    }
}
