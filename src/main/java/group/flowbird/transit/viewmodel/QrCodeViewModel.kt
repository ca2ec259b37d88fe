/*
 * Shows a periodically regenerated QR code for the current product's data block. getQrCode picks
 * the refresh interval, restores full brightness and replaces the coroutine job, then launches a
 * main-dispatcher loop that asks the injected proxy for a new bitmap and posts it to qrData.
 * stopQrCode cancels that job and pushes currentBrightness back. Each new getQrCode call cancels
 * any loop that is still running.
 */
package group.flowbird.transit.viewmodel

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import group.flowbird.lordeno.sdk.LordenoProxy
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.utils.isQrCodeAvailable

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class QrCodeViewModel : TicketDetailsViewModel(), CoroutineScope {

    @Inject
    lateinit var lordenoProxyForGenerateQrCode: LordenoProxy

    private lateinit var job: Job
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val brightnessLiveData = MutableLiveData<Float>()
    private val trackEventQrCodeSource: MutableLiveData<Boolean> = MutableLiveData()
    val trackEventQrCodeLiveData: LiveData<Boolean> = trackEventQrCodeSource

    var currentBrightness: Float? = null
    private val defaultBrightness: Float = 1f

    /**
     * Reading this before it is assigned throws, so getQrCode sets it through updateQrInterval
     * before the loop starts.
     */
    var qrInterval: Long by Delegates.notNull()
    /**
     * With Int.MAX_VALUE, the loop in practice runs until its job is cancelled; a value of zero or
     * less produces no QR code.
     */
    var repeat: Int = Int.MAX_VALUE

    private val qrDataSource: MutableLiveData<Bitmap> = MutableLiveData()
    val qrData: LiveData<Bitmap> = qrDataSource

    val isNeedQrCode: LiveData<Boolean> = productLiveData.map { it!!.isQrCodeAvailable() }

    val openQrCodeView = MutableLiveData<Boolean?>()

    init {
        // Fills lordenoProxyForGenerateQrCode, which generateQrCodes needs.
        ApplicationParkeon.rootComponent?.inject(this)
        trackEventQrCodeSource.value = true
    }

    // Restores full brightness and starts a fresh job for the QR refresh loop.
    private fun resetBrightness() {
        brightnessLiveData.value = defaultBrightness
        if (::job.isInitialized) {
            job.cancel()
        }
        job = Job()
    }

    // Regenerates the QR code `repeat` times, waiting qrInterval ms between each.
    private suspend fun generateQrCodes(dataBlockId: String, dataBlockOperatorId: String?, width: Int, height: Int) {
        for (i in 0..<repeat) {
            qrDataSource.value = lordenoProxyForGenerateQrCode.generateQrCode(dataBlockId, dataBlockOperatorId, width, height, ErrorCorrectionLevel.L)
            delay(qrInterval)
        }
    }

    private fun updateQrInterval(interval: Long?) {
        // Example: if interval is null and the product has no refresh time, the wait is 15 × 1000
        // = 15000 ms; a refresh time of 30 gives 30000 ms.
        qrInterval = interval ?: ((getProduct().qrCodeRefreshTimeInSeconds ?: 15) * 1000L)
    }

    fun getQrCode(sizeOfQrCode: Int, interval: Long? = null) {
        getQrCode(sizeOfQrCode, sizeOfQrCode, interval)
    }

    fun getQrCode(width: Int, height: Int, interval: Long? = null) {
        val product = getProduct()
        val dataBlock = product.dataBlock ?: return
        val dataBlockId = dataBlock.dataBlockId ?: return

        updateQrInterval(interval)
        // This must come before launch, because coroutineContext reads job, and the new job must
        // replace the cancelled one.
        resetBrightness()

        // This runs on Dispatchers.Main, so generateQrCodes can assign qrDataSource.value
        // directly.
        launch {
            generateQrCodes(dataBlockId, dataBlock.dataBlockOperatorId, width, height)
        }
    }

    fun stopQrCode() {
        currentBrightness?.run {
            brightnessLiveData.value = this
        }
        // The job is not recreated here; the next getQrCode creates a fresh one.
        if (::job.isInitialized) {
            job.cancel()
        }
    }

    fun setStateQrCodeViewProgrammatically(isNeedToOpen: Boolean? = null) {
        // Writing only on change keeps observers from being notified again with the same state.
        if (openQrCodeView.value != isNeedToOpen) {
            openQrCodeView.value = isNeedToOpen
        }
    }
}
