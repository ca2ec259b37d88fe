/*
 * Drives a QR unlock flow for one bought product. setData and saveStation must run before
 * generateCode, because boughtProduct and station are lateinit. generateCode requests an unlock
 * code and publishes the first one returned. codeIsScanned stores the scanned text and switches
 * the scanner off, and unlock sends that stored code. A failed unlock reactivates the scanner so
 * the user can scan again. All errors go through getError.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData

import lordeno.UI
import lordeno.request.command.codes.UnlockCodeRequestCommand
import lordeno.request.model.UserLocation
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.GenerateCodeErrorType
import group.flowbird.transit.error.UnlockErrorType
import group.flowbird.transit.fragment.scanner.UnlockResult

import javax.inject.Inject

class TransitQrScannerViewModel : BaseViewModel() {

	@Inject
	lateinit var proxy: UI

	/**
	 * Only setData can assign this, but the view can read it.
	 */
	lateinit var boughtProduct: BoughtProduct
		private set

	private lateinit var station: Station

	val generateCodeLiveData: MutableLiveData<String> = MutableLiveData()
	val scannerCodeLiveData: MutableLiveData<String> = MutableLiveData()
	val unlockedLiveData: MutableLiveData<UnlockResult> = MutableLiveData()
	val scannerIsActivated: MutableLiveData<Boolean> = MutableLiveData()

	init {
		ApplicationParkeon.rootComponent?.inject(this)
	}

	fun setData(mBoughtProduct: BoughtProduct) {
		this.boughtProduct = mBoughtProduct
	}

	fun activateScanner(){
		scannerIsActivated.value = true
	}

	fun codeIsScanned(decodedText: String){
		scannerCodeLiveData.value = decodedText
		// Switching the scanner off stops further reads until activateScanner runs again.
		scannerIsActivated.value = false
	}

	fun generateCode(userLocation: UserLocation? = null) {
		// Throws if saveStation has not been called, since station is lateinit.
		proxy.requestCode(UnlockCodeRequestCommand(boughtProduct, station, userLocation_ = userLocation,{
			// Only the first returned code is used; an empty result list is reported as a
			// GenerateCodeErrorType with no message.
			if (it.isNotEmpty()) {
				generateCodeLiveData.value = it[0].getCode()
			} else{
				getError.value = GenerateCodeErrorType()
			}
		},{
			getError.value = GenerateCodeErrorType(message = it.message)
		}))
	}

	/**
	 * Null when dataBlockInfo or its imageBig is null.
	 */
	fun getImageProduct() = boughtProduct.dataBlockInfo?.imageBig

	fun unlock(userLocation: UserLocation? = null){
		// Does nothing until a code has been scanned. A success callback carrying false becomes
		// UnlockResult.ERROR without setting getError.
		scannerCodeLiveData.value?.let { code ->
			proxy.unlock(
				boughtProduct,
				code,
				userLocation = userLocation,
				success = {
					unlockedLiveData.value = if (it) UnlockResult.SUCCESS else UnlockResult.ERROR
				}, fail = {
					getError.value = UnlockErrorType(it.message)
					activateScanner()
				})
		}
	}

	fun saveStation(station: Station) {
		this.station = station
	}
}
