/*
 * The abstract Exception base shared by the login error classes, holding a message and an optional
 * cause.
 */
package com.rennomex.multiplatform.ui.login

abstract class LoginError(message: String, cause: Throwable? = null) : Exception(message, cause)
