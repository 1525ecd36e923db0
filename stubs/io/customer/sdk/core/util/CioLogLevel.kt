// Stand-in for the Customer.io SDK's log levels (not served); see io/customer/sdk/CustomerIO.kt.
package io.customer.sdk.core.util

enum class CioLogLevel { NONE, ERROR, INFO, DEBUG, DEFAULT }
