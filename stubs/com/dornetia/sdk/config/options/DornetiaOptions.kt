// Stand-in for the Dornetia paywall SDK's options (not served); see Dornetia.kt.
package com.dornetia.sdk.config.options

import com.dornetia.sdk.logger.LogLevel

class DornetiaOptions {
    val logging: Logging = Logging()
    val paywalls: PaywallOptions = PaywallOptions()

    class Logging {
        var level: LogLevel = LogLevel.warn
    }
}

class PaywallOptions {
    var shouldPreload: Boolean = true
}
