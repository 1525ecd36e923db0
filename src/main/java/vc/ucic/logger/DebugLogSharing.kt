/*
 * Declares sendDebugLogs on an activity; the body ignores the email and only returns Unit.
 */
package vc.ucic.logger

import androidx.activity.ComponentActivity

internal fun ComponentActivity.sendDebugLogs(email: String) = Unit
