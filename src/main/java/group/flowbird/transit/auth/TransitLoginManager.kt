/*
 * Runs the transit login on the main thread: it records the user, waits for the media identifier,
 * assigns that media to the customer, and builds either a social-network or a JWT authorization.
 * It then requests a token through TransitAuthorizationManager, optionally clears old expired data
 * blocks, and finally reports through onSuccess or onError. The coroutineContext property reads
 * coroutineJob, which is set only by assignMediaAndAuthorize, so launching in this scope before
 * that call throws for an uninitialized lateinit. When the lifecycle owner is destroyed, the
 * current job is cancelled. updateMppToken can be called on its own to request a token with a new
 * JWT.
 */
package group.flowbird.transit.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import lordeno.UI
import lordeno.request.headers.OptionalHeaders
import lordeno.response.auth.UserAuth
import lordeno.response.auth.UserAuthAuthorizationHeaderValue
import lordeno.response.auth.UserAuthSocialNetworks
import lordeno.response.model.MediaIdentifier
import group.flowbird.lordeno.sdk.LordenoProxy
import group.flowbird.mpp.di.transit.OperatorId
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fingerprint.CredentialsKeeper.SocialAuthType
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.transit.media.MediaHandler
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TransitLoginManager @Inject constructor(
    private val mediaHandler: MediaHandler,
    private val transitAuthorizationManager: TransitAuthorizationManager,
    private val assignMediaTransitManager: AssignMediaTransitManager,
    private val proxy: UI,
    private val lordenoProxy: LordenoProxy,
    private val lifecycleOwner: LifecycleOwner,
    @OperatorId private val operatorId: String
) : CoroutineScope {
    /**
     * A new Job is assigned on each call to assignMediaAndAuthorize, and that job is the one
     * cancelled on destroy.
     */
    private lateinit var coroutineJob: Job
    private val brandHeaderName = "X-MPP-Brand"

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // If the owner is destroyed before any login has started, coroutineJob was never
                // set, and reading it would throw.
                if (this@TransitLoginManager::coroutineJob.isInitialized) {
                    coroutineJob.cancel()
                }
            }
        })
    }

    // Resumes with the current media identifier once the media id is available or an error is reported.
    private suspend fun waitForMediaIdentifier(mediaHandler: MediaHandler) =
        suspendCoroutine<MediaIdentifier> { continuation ->
            val resumed = AtomicBoolean(false)
            mediaHandler.mediaHandlerErr.observe(lifecycleOwner, Observer {
                // Whichever of the error report or the media id callback fires first resumes the
                // continuation; a second resume would throw, so only the first path gets through.
                if (resumed.compareAndSet(false, true)) {
                    resumeWithMediaIdentifier(mediaHandler, continuation)
                }
            })
            mediaHandler.getMediaId {
                if (resumed.compareAndSet(false, true)) {
                    resumeWithMediaIdentifier(mediaHandler, continuation)
                }
            }
        }

    /**
     * This is reached on the error path too, so the caller gets whatever identifier mediaHandler
     * holds at that moment, not a failure.
     */
    private fun resumeWithMediaIdentifier(
        mediaHandler: MediaHandler,
        continuation: Continuation<MediaIdentifier>
    ) {
        // Observers are removed before resuming, so a later error report cannot reach a
        // continuation that has already resumed.
        mediaHandler.mediaHandlerErr.removeObservers(lifecycleOwner)
        continuation.resume(mediaHandler.mediaIdentifier)
    }

    /**
     * The brand header value comes from a fixed application id passed to initWithApplicationId,
     * not from the running app. The channel header is always "android".
     */
    private fun createOptionalHeaders(): OptionalHeaders {
        return OptionalHeaders().apply {
            putHeader(
                brandHeaderName,
                UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.parkdetroit")
                    .toString()
            )
            putHeader("X-MPP-Channel", "android")
        }
    }

    /**
     * Suspends until removeOldExpiredDataBlocks calls back. An error becomes false, so this never
     * throws from the callback.
     */
    private suspend fun clearOldExpiredData(customerModel: CustomerModel) = suspendCoroutine<Boolean> { continuation ->
        proxy.removeOldExpiredDataBlocks(
            customerModel.login,
            success = {
                continuation.resume(it)
            },
            error = {
                continuation.resume(false)
            })
    }

    fun assignMediaAndAuthorize(
        customerModel: CustomerModel,
        credentialsKeeper: CredentialsKeeper,
        onSuccess: (CustomerModel) -> Unit,
        onError: (CustomerModel) -> Unit,
        performCleanup: Boolean = true
    ) {
        coroutineJob = Job()

        with(ProgressBarJobUtils) {
            // The scope dispatches on Dispatchers.Main, so onSuccess and onError run on the main
            // thread. The returned Job is passed to manageProgressbarVisibility, which comes into
            // scope through with(ProgressBarJobUtils).
            launch(coroutineContext) {
                // This reads mediaIdentifier.id before the wait below, so it uses the identifier
                // as it stands at launch.
                lordenoProxy.setUserInfo(customerModel.login, mediaHandler.mediaIdentifier.id)
                val mediaIdentifier = waitForMediaIdentifier(mediaHandler)
                val assignMediaData = AssignMediaData(
                    mediaIdentifier.id,
                    mediaIdentifier.type,
                    operatorId
                )
                // The updated model is handed to both onSuccess and onError, so a failed token
                // request still returns the assigned media data.
                val updatedCustomerModel = assignMediaTransitManager.assignMediaToCustomer(
                    assignMediaData,
                    customerModel,
                    credentialsKeeper
                )
                // This stays false when no UserAuth can be built, which routes the flow to
                // onError.
                var isSuccess = false
                val headers = createOptionalHeaders()
                val socialAuthType = credentialsKeeper.socialAuthType
                // Facebook and Google use the stored social token with a provider-specific header
                // name and add an Authorization header. Any other type uses the JWT string.
                // Missing social data or a null JWT yields null here.
                val userAuth: UserAuth? = when (socialAuthType) {
                    SocialAuthType.FACEBOOK -> {
                        credentialsKeeper.getSocialAuthData(socialAuthType)?.let {
                            headers.putHeader(
                                "Authorization",
                                "Basic"
                            )
                            UserAuthSocialNetworks(
                                customerModel.login,
                                "X-MPP-Facebook-AccessToken",
                                headerValue = it
                            )
                        }
                    }
                    SocialAuthType.GOOGLE -> {
                        credentialsKeeper.getSocialAuthData(socialAuthType)?.let {
                            headers.putHeader(
                                "Authorization",
                                "Basic"
                            )
                            UserAuthSocialNetworks(
                                customerModel.login,
                                "X-MPP-Google-AccessToken",
                                headerValue = it
                            )
                        }
                    }
                    else -> {
                        credentialsKeeper.jWTAuthStr?.let {
                            UserAuthAuthorizationHeaderValue(
                                customerModel.login,
                                it
                            )
                        }
                    }
                }
                userAuth?.let {
                    // This uses mediaHandler's current id rather than the local mediaIdentifier.
                    // fetchAuthorizationToken returns false when that id is null or the SDK
                    // reports an error.
                    isSuccess = transitAuthorizationManager.fetchAuthorizationToken(
                        mediaHandler.mediaIdentifier.id,
                        it,
                        headers
                    )
                }
                if (performCleanup) {
                    // The Boolean result is ignored, but the call is awaited, so cleanup finishes
                    // before either callback runs.
                    clearOldExpiredData(customerModel)
                }
                if (isSuccess) {
                    onSuccess(updatedCustomerModel)
                } else {
                    onError(updatedCustomerModel)
                }
            }.manageProgressbarVisibility()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineJob + Dispatchers.Main

    /**
     * A null customerModel returns false without calling the SDK. This does not use coroutineJob,
     * so it works before any login has started.
     */
    suspend fun updateMppToken(customerModel: CustomerModel?, newToken: String): Boolean {
        return customerModel?.run {
            transitAuthorizationManager.fetchAuthorizationToken(
                mediaHandler.mediaIdentifier.id,
                UserAuthAuthorizationHeaderValue(
                    this.login,
                    newToken
                ),
                createOptionalHeaders()
            )
        }
            ?: false
    }
}
