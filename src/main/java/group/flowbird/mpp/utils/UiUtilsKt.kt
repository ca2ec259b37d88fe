/*
 * Context and Activity extensions that read a text asset, parse the bundled bank list with Gson,
 * and find the device's first non-loopback IPv4 address. getBuckarooPaymentMethod depends on
 * loadJSONFromAssets. That call returns null on an I/O failure, so parsing is then skipped.
 */
@file:JvmName("UiUtilsKt")

package group.flowbird.mpp.utils

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import group.flowbird.mpp.model.directDebit.BuckarooPaymentMethod
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface

fun Context.getBuckarooPaymentMethod(): BuckarooPaymentMethod? =
        loadJSONFromAssets("buckaroo_banks.json")?.let { Gson().fromJson<BuckarooPaymentMethod>(it,
                BuckarooPaymentMethod::class.java) }


fun Activity.getIpAddress(): String? {
    // Returns the first match in interface enumeration order, with no preference for any network
    // type. Returns null when only loopback or IPv6 addresses exist.
    val en = NetworkInterface.getNetworkInterfaces()
    while (en.hasMoreElements()) {
        val nip = en.nextElement()
        val ips = nip.inetAddresses

        while (ips.hasMoreElements()) {
            val inet = ips.nextElement()
            if (!inet.isLoopbackAddress && inet is Inet4Address) {
                // toString() yields "hostname/address"; keep the address part
                return inet.toString().split("/").lastOrNull()
            }
        }
    }
    return null
}

fun Context.loadJSONFromAssets(fileName: String): String? {
    return try {
        applicationContext.assets.open(fileName).bufferedReader().use {
            it.readText()
        }
    } catch (ioException: IOException) {
        ioException.printStackTrace()
        null
    }
}
