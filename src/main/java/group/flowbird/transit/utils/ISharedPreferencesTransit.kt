/*
 * Declares the persisted app settings. Most readable values have a matching save method. mediaId
 * and operatorId are both written by the single saveRegisteredMedia call, and isRegisteredMedia
 * has no setter of its own.
 */
package group.flowbird.transit.utils

interface ISharedPreferencesTransit {
    val lastCustomerID: String?
    val currentBrightness: Float?
    val city: String?
    val mediaId: String
    val operatorId: String
    val qrCodeStateForGroup: Boolean
    val isRegisteredMedia: Boolean

    fun saveLastCustomerID(customerId: String?)
    fun saveCurrentBrightness(currentBrightness: Float?)
    fun saveCity(city: String)
    fun saveRegisteredMedia(mediaId: String?, operatorId: String?)
    fun saveQrCodeStateForGroup(isExpanded: Boolean)
}
