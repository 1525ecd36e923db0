/*
 * Contract for logging a named event with a Double value and a Bundle of parameters.
 */
package vc.ucic.logger

import android.os.Bundle

interface FacebookEventLogger {

    fun logEvent(eventName: String, value: Double, parameters: Bundle)

}
