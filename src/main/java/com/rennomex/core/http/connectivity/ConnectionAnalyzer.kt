/*
 * Checks which transports the device has by scanning every network known to ConnectivityManager
 * for cellular or Wi-Fi capabilities. On API N and above, the cellular check also consults the
 * telephony data network type. The Wi-Fi check also requires the Wi-Fi radio to be enabled. The
 * functions keep no state and fetch system services on each call.
 */
package com.rennomex.core.http.connectivity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

/**
 * Thin wrapper over allNetworks, limited to API 21 and above by the annotation.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun getAllNetworkInfo(connectivityManager: ConnectivityManager): Array<Network> = connectivityManager.allNetworks

@Suppress("DEPRECATION")
fun isConnectedMobile(context: Context): Boolean {
    // Any exception thrown while querying services or capabilities is reported as not connected.
    try {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        for (network in getAllNetworkInfo(connectivityManager)) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // Returns on the first cellular network found; below API N the speed check is
                // skipped and any cellular network counts.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    isConnectionFast(context)
                } else true
            }
        }
        return false
    } catch (e: Throwable) {
        return false
    }
}

@Suppress("DEPRECATION")
fun isConnectedWifi(context: Context): Boolean {
    // Fetched outside the try block, so a failure here propagates to the caller.
    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    var isWifiConnected = false
    try {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        for (network in getAllNetworkInfo(connectivityManager)) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                isWifiConnected = true
            }
        }
    } catch (ex: Throwable) {
        // keep whatever was found before the failure
    }
    // Both conditions must hold: a Wi-Fi transport network was seen and the Wi-Fi radio reports
    // enabled.
    return isWifiConnected && wifiManager.isWifiEnabled
}

@RequiresApi(Build.VERSION_CODES.N)
fun isConnectionFast(context: Context): Boolean {
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // Without READ_PHONE_STATE the type cannot be read, so the connection is assumed fast. For
    // example, NETWORK_TYPE_LTE gives true, while NETWORK_TYPE_EDGE or NETWORK_TYPE_UNKNOWN falls
    // to the else branch and gives false.
    return if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
        when (telephonyManager.dataNetworkType) {
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_NR -> true
            else -> false
        }
    } else true
}
