/*
 * Data-class Throwable holding status, numeric error code and text; its message stays null.
 */
package com.rennomex.multiplatform.repository.exception

data class GroundApiException(
    val responseStatus: Int,
    val errorCode: Int,
    val errorText: String,
) : Throwable()
