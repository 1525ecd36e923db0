package vc.ucic.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Locale
import java.util.MissingResourceException
import timber.log.Timber

/**
 * The device's language code, e.g. "de"; "en" when the default locale has no language data.
 */
fun getDeviceLanguage(): String {
    return try {
        Locale.getDefault().language
    } catch (e: MissingResourceException) {
        Timber.e(e, "getDeviceLanguage()")
        "en"
    }
}

/**
 * True when Google Play services are installed and usable, which billing and sign-in need.
 */
fun isGmsAvailable(context: Context): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

@JvmName("isGmsAvailableExtension")
fun Context.isGmsAvailable(): Boolean = isGmsAvailable(this)
