// Stand-in for Customer.io's push payload (not served); see io/customer/sdk/CustomerIO.kt.
package io.customer.messagingpush.data.model

data class CustomerIOParsedPushPayload(
    val deepLink: String?,
    val cioDeliveryId: String,
    val cioDeliveryToken: String,
    val title: String,
    val body: String,
)
