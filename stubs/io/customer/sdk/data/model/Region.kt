// Stand-in for the Customer.io SDK's data regions (not served); see io/customer/sdk/CustomerIO.kt.
package io.customer.sdk.data.model

enum class Region { US, EU }
