package group.flowbird.mpp.views

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.Constants
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.helpers.LocationHelper
import group.flowbird.mpp.listeners.NetworkManager
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

/**
 * This class provides methods used to deal with Location / Network related
 * tasks
 */
abstract class ManagedAbstractFragment : AbstractFragment() {

    /**
     * Only set when the host activity implements NetworkManager; it stays null otherwise.
     */
    private var networkManager: NetworkManager? = null

    var locationHelper: LocationHelper? = null
        private set

    /**
     * Does nothing while the fragment is detached, so locationHelper can still be null afterwards.
     */
    private fun ensureLocationHelper() {
        val context = context ?: return
        if (locationHelper == null) {
            locationHelper = LocationHelper(context)
        }
    }


    /**
     * Checks if location permissions granted by user
     *
     * @return true if location permissions are granted, false otherwise
     */
    fun checkLocationPermissions(ctx: Context): Boolean {
        // Both fine and coarse location must be granted; either one alone gives false.
        val granted = ContextCompat.checkSelfPermission(
            ctx,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        // The helper is created lazily here, so startLocationUpdates only has a helper once
        // permissions pass.
        if (granted) {
            ensureLocationHelper()
        }
        return granted
    }

    /**
     * Displays the given dialog and hides the progress dialog
     *
     * @param dialog dialog to be displayed
     */
    public override fun displayDialog(dialog: Dialog?) {
        super.displayDialog(dialog)
        hideProgressDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NetworkManager) {
            networkManager = context
        }
    }

    /**
     * Hides the progress dialog, logs the error and displays its message
     *
     * @param t the throwable raised
     */
    open fun onError(t: Throwable) {
        hideProgressDialog()
        Log.e(javaClass.name, t.message, t)
        val error = ParkeonApiError(t)
        displayMessage(getTranslatedString(error.messageId))
    }

    /**
     * onUnSuccessResponse wrapper that also hides the progress dialog
     *
     * @param call              the call retrofit triggered
     * @param unSuccessResponse the response that contains error detail
     */
    override fun onUnSuccessResponse(call: Call<Any>, unSuccessResponse: Response<Any>) {
        super.onUnSuccessResponse(call, unSuccessResponse)
        hideProgressDialog()
    }

    /**
     * handle response error for any update of user data using the user updating errors
     *
     * @param error the error that contains the message key to be translated
     */
    fun onUserErrorResponse(error: ParkeonApiError) {
        hideProgressDialog()
        displayMessage(UserErrorProvider.getUserErrorMessageResID(error.rawMessage, error.responseErrorCode, Constants.USER_UPDATING_ERRORS))
    }

    protected open fun <R> processResponse(
        request: suspend () -> Response<R>,
        onSuccess: (R?) -> Unit,
        onUnSuccess: ((Response<R>) -> Unit)? = null
    ) {
        // Tied to the lifecycle, so the request is cancelled when the fragment is destroyed and no
        // callback runs afterwards.
        val callJob = lifecycleScope.launch {
            try {
                val response = request()
                if (response.isSuccessful) {
                    onSuccess(response.body())
                } else {
                    // A caller's onUnSuccess handler replaces the default message; without one, a
                    // message is shown based on the HTTP status code.
                    onUnSuccess?.invoke(response)
                        ?: displayMessage(getApiErrorMessageResID(response.code()))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BkLog.e(this@ManagedAbstractFragment::class.java.canonicalName, "Request failed", e)
                this@ManagedAbstractFragment.onError(e)
            }
        }

        // The progress bar is tied to the job's lifetime, so it follows the request even when it
        // fails or is cancelled.
        with(ProgressBarJobUtils) { callJob.manageProgressbarVisibility() }
    }

    /**
     * Starts location updates if location permissions are granted
     *
     * @param locationCallback callback called for each location update
     */
    protected fun startLocationUpdates(locationCallback: LocationHelper.LocationCallback) {
        // Returns without starting updates when the fragment has no activity.
        val ctx = activity ?: return
        if (checkLocationPermissions(ctx)) {
            // Safe call because the helper can still be null if no context was available when it
            // was created.
            locationHelper?.startLocationUpdates(locationCallback)
        }
    }

    /**
     * Stops location updates
     *
     * @param locationCallback the locationCallback
     */
    protected fun stopLocationUpdates(locationCallback: LocationHelper.LocationCallback) {
        locationHelper?.stopLocationUpdates(locationCallback)
    }

    /**
     * onUnSuccessResponse wrapper that also hides the progress dialog
     *
     * @param error api error thrown
     */
    public override fun onUnSuccessResponse(error: ParkeonApiError) {
        super.onUnSuccessResponse(error)
        hideProgressDialog()
    }

}
