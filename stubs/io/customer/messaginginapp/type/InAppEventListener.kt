// Stand-in for Customer.io in-app messaging types (not served); see io/customer/sdk/CustomerIO.kt.
package io.customer.messaginginapp.type

data class InAppMessage(val messageId: String, val deliveryId: String?, val queueId: String?)

interface InAppEventListener {
    fun messageShown(message: InAppMessage)

    fun messageDismissed(message: InAppMessage)

    fun errorWithMessage(message: InAppMessage)

    fun messageActionTaken(message: InAppMessage, actionValue: String, actionName: String)
}
