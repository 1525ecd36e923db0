/*
 * Exception subclass taking a message and an optional cause, which defaults to null.
 */
package io.customer.messaginginapp.inbox.data

internal class InboxFetchException(message: String, cause: Throwable? = null) : Exception(message, cause)
