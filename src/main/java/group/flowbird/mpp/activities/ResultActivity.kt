/*
 * Registers every result launcher at construction, as registerForActivityResult requires before
 * the activity starts. Each launcher is paired with a field that holds the caller's callback. A
 * request stores its callback, then launches, and the result handler reads and clears the field
 * before invoking it, so each callback runs at most once. The confirmation launcher instead takes
 * its finish action from ConfirmActionObject. The activity also listens to NotificationCenter from
 * onCreate to onDestroy and tracks its screen on every resume.
 */
package group.flowbird.mpp.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import group.flowbird.mpp.activities.confirm_initializers.ConfirmActionObject
import group.flowbird.mpp.databinding.ActivityContentFrameBinding
import group.flowbird.mpp.activities.save_payment_methods_initializers.SavePaymentMethodInit
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.utils.NotificationCenter

/**
 * Activity that starts screens for a result: the confirmation screen, the saving of a payment
 * method and the runtime permission requests; it also listens to NotificationCenter while alive.
 */
abstract class ResultActivity : OnBackFragmentPressedActivity(), NotificationCenter.Observer {

    /**
     * Only one pending callback is kept per kind, so a second request made before the answer
     * replaces the first callback.
     */
    private var locationPermissionAction: ((Boolean) -> Unit)? = null
    private var storagePermissionAction: (() -> Unit)? = null
    private var savePaymentMethodAction: SavePaymentMethodFragment.DialogAction? = null

    /**
     * On a confirmed result the finish action left by the confirmation screen runs once; a payment
     * method handed back is offered for saving.
     */
    val getConfirmationActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Cleared before the call, so an action that starts another confirmation can leave
                // a new one. A result other than RESULT_OK leaves the action in
                // ConfirmActionObject.
                val finishAction = ConfirmActionObject.finishAction
                ConfirmActionObject.finishAction = null
                finishAction?.invoke()
            }
        }

    /**
     * Any result other than RESULT_OK, including Back, counts as a cancel.
     */
    private val savePaymentMethodResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val action = savePaymentMethodAction
            savePaymentMethodAction = null
            if (result.resultCode == Activity.RESULT_OK) {
                // The saved method comes back under paymentMethodSaved; a missing extra passes
                // null to onSave.
                action?.onSave(result.data?.getParcelableExtra("paymentMethodSaved"))
            } else {
                action?.onCancel()
            }
        }

    private val locationPermissionsResult: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            val action = locationPermissionAction
            locationPermissionAction = null
            // Either permission is enough: granting only coarse location gives true.
            action?.invoke(grants.values.any { it })
        }

    private val storagePermissionResult: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val action = storagePermissionAction
            storagePermissionAction = null
            if (granted) action?.invoke()
        }

    /**
     * Subclasses return a string resource here; the default 0 is passed to trackScreen unchanged.
     */
    @StringRes
    open fun getTrackScreenNameResID(): Int = 0

    /**
     * The default 0 skips the analytics call in onResume.
     */
    @StringRes
    open fun getAnalyticsScreenNameId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered inside super.onCreate of subclasses, so notifications reach onNotification
        // from their onCreate body until onDestroy.
        NotificationCenter.addObserver(this)
    }

    override fun onResume() {
        super.onResume()
        trackScreen(getTrackScreenNameResID())
        getAnalyticsScreenNameId().takeIf { it != 0 }?.let { trackScreen(this, getString(it)) }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so no notification is delivered during or after
        // destruction.
        NotificationCenter.removeObserver(this)
        super.onDestroy()
    }

    /**
     * Empty default. NoTitleActivity and PaymentMethodsActivity override it and call super first.
     */
    override fun onNotification(id: Int, `object`: Any?) {
    }

    /**
     * Sets a plain content frame and, unless the fragments were restored, shows the screen in it.
     */
    protected fun showInContentFrame(fragmentClass: Class<*>, args: Bundle?, savedInstanceState: Bundle?) {
        // The frame is set on every create, recreation included, so restored fragments find their
        // container.
        setContentView(ActivityContentFrameBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) {
            goToFragment(fragmentClass.canonicalName, args, true)
        }
    }

    /**
     * Runs the action with true at once when a location permission is already granted, otherwise
     * after the user answers the request.
     */
    fun doAfterLocationPermissionsGranted(action: ((Boolean) -> Unit)?) {
        // A grant of either fine or coarse location counts, and the request asks for both.
        if (isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
            isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            // A null action is allowed. When permissions are missing, the request is still shown.
            action?.invoke(true)
        } else {
            locationPermissionAction = action
            locationPermissionsResult.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            )
        }
    }

    /**
     * The action runs only with the storage permission; it is dropped when the user refuses.
     */
    fun doAfterStoragePermissionsGranted(action: () -> Unit) {
        // From Android 10, or when the permission is already granted, the action runs at once on
        // the calling thread.
        if (!areDownloadManagerPermissionsNeeded(this)) {
            action()
        } else {
            storagePermissionAction = action
            // A second call made before the answer replaces the pending action.
            storagePermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Offers to save a payment method used once; without one (the method is saved already), the
     * action goes on at once as after a save.
     */
    fun savePaymentMethod(
        paymentMethod: PaymentMethodModel?,
        savePaymentMethodInit: SavePaymentMethodInit,
        dialogAction: SavePaymentMethodFragment.DialogAction?,
    ) {
        if (paymentMethod == null) {
            // onSave gets null, as it does for a saved result that lacks the paymentMethodSaved
            // extra.
            dialogAction?.onSave(null)
            return
        }
        savePaymentMethodAction = dialogAction
        savePaymentMethodResult.launch(
            SavePaymentMethodActivity.getIntent(
                this,
                savePaymentMethodInit.getSavingScreenParameters(this, paymentMethod),
            ),
        )
    }

    companion object {
        private fun isGranted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /**
         * From Android 10 the download manager writes to the shared downloads without a permission.
         */
        @JvmStatic
        fun areDownloadManagerPermissionsNeeded(context: Context): Boolean =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                !isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
