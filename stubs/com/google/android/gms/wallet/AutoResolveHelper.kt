// Stand-in for Google Pay's AutoResolveHelper (play-services-wallet), which no registry serves: when
// the task completes, its outcome comes back to the activity's onActivityResult under the request
// code, RESULT_OK with the payment data or RESULT_ERROR with the failure's Status.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

object AutoResolveHelper {
    const val RESULT_ERROR = 1

    private const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener { completed ->
            val data = Intent()
            val resultCode = if (completed.isSuccessful) {
                (completed.result as? PaymentData)?.let { data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, it.toJson()) }
                Activity.RESULT_OK
            } else {
                // A failure that carries a resolution is only reported here, as RESULT_ERROR; the
                // library first starts that resolution for the user.
                val status = (completed.exception as? ApiException)?.status
                    ?: Status(CommonStatusCodes.INTERNAL_ERROR, completed.exception?.message)
                data.putExtra(EXTRA_STATUS, status)
                RESULT_ERROR
            }
            deliverResult(activity, requestCode, resultCode, data)
        }
    }

    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra(EXTRA_STATUS)

    // Activity.onActivityResult is protected; the result is handed to the activity's own override.
    private fun deliverResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent) {
        val onActivityResult = Activity::class.java.getDeclaredMethod(
            "onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java
        )
        onActivityResult.isAccessible = true
        onActivityResult.invoke(activity, requestCode, resultCode, data)
    }
}
