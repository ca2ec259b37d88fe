// Stand-in for GoogleFont.Provider and isAvailableOnDevice of compose ui-text-google-fonts, which no
// registry serves. Downloadable fonts are not rebuilt: the provider only names a font content
// provider, and isAvailableOnDevice tells whether the device has that provider installed.
package androidx.compose.ui.text.googlefonts

import android.content.Context
import androidx.annotation.ArrayRes

class GoogleFont private constructor() {

    /** A downloadable font provider, given by its authority and package (certificates are not checked). */
    class Provider private constructor(
        val providerAuthority: String,
        val providerPackage: String,
    ) {
        constructor(providerAuthority: String, providerPackage: String, certificates: List<List<ByteArray>>) :
            this(providerAuthority, providerPackage)

        constructor(providerAuthority: String, providerPackage: String, @ArrayRes certificates: Int) :
            this(providerAuthority, providerPackage)
    }
}

/** True when a content provider with this authority is installed on the device by the given package. */
fun GoogleFont.Provider.isAvailableOnDevice(context: Context): Boolean {
    val providerInfo = context.packageManager.resolveContentProvider(providerAuthority, 0)
    return providerInfo != null && providerInfo.packageName == providerPackage
}
