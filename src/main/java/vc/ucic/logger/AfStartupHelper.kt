/*
 * Starts the AppsFlyer SDK only once two separate signals have both arrived: the SDK is ready and
 * the user is ready. Each signal sets its own flag and then checks both, so the signals may arrive
 * in either order. Separately, setDeepLinkLauncher hands the AppsFlyer instance to a deep-link
 * launcher and logs any failure.
 */
package vc.ucic.logger

import com.appsflyer.AppsFlyerLib
import com.appsflyer.start
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import vc.ucic.DeepLinkLauncher

class AfStartupHelper {

    private var afSdkReady = false
    private var userReady = false

    private fun startAfSdkIfAllConditionsAreMet() {
        if (userReady && afSdkReady) {
            val appsFlyer = AppsFlyerLib.getInstance()
            appsFlyer.start(object : AppsFlyerRequestListener {
                override fun onSuccess() {
                }
                override fun onError(errorCode: Int, errorDescription: String) {
                }
            })
            // Only the SDK flag is cleared, and userReady stays true. A later onUserReady call
            // alone cannot start the SDK again, but a new onAfSdkReadyToStart call starts it at
            // once.
            afSdkReady = false
        }
    }

    fun onAfSdkReadyToStart() {
        afSdkReady = true
        startAfSdkIfAllConditionsAreMet()
    }

    fun onUserReady() {
        userReady = true
        startAfSdkIfAllConditionsAreMet()
    }

    fun setDeepLinkLauncher(
        deepLinkLauncher: DeepLinkLauncher,
        multiplatformLogger: MultiplatformLogger,
    ) {
        runCatching {
            deepLinkLauncher.init(AppsFlyerLib.getInstance())
        }.onFailure {
            multiplatformLogger.logError(it, "Failed to init DeepLinks for the AppsFlyer")
        }
    }
}
