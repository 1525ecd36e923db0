/*
 * Receives Customer.io in-app message events and reports each one as a log event through an
 * optional logger; with no logger the callbacks stay silent.
 */
package com.rennomex.multiplatform.ui.customerio

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.customer.messaginginapp.di.inAppMessaging
import io.customer.messaginginapp.type.InAppEventListener
import io.customer.messaginginapp.type.InAppMessage
import io.customer.sdk.CustomerIO

class GroundCustomerIOEventListener(
    val multiplatformLogger: MultiplatformLogger? = null
): InAppEventListener {

    override fun errorWithMessage(message: InAppMessage) {
        multiplatformLogger?.logEvent("Customer IO error with message $message")
    }

    override fun messageActionTaken(message: InAppMessage, actionValue: String, actionName: String) {
        // Any action closes the shown message through the SDK singleton, which needs the SDK
        // initialized first; this dismissal runs even without a logger.
        CustomerIO.instance().inAppMessaging().dismissMessage()
        multiplatformLogger?.logEvent("Customer IO Performed action for $message and $actionValue and $actionName")
    }

    override fun messageDismissed(message: InAppMessage) {
        multiplatformLogger?.logEvent("Customer IO dismissed message $message")
    }

    override fun messageShown(message: InAppMessage) {
        multiplatformLogger?.logEvent("Customer IO show message $message")
    }
}
