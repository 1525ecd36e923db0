package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The login body: the Firebase id token (null for a guest) and the device and profile fields
 * that the caller fills in. Fields left null are not sent; os is always sent.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
class GroundFirebaseCredential(
    @SerialName("token") val firebaseId: String?
) {
    @EncodeDefault
    var os: Int = 1
    var timeZoneId: String? = null
    var username: String? = null
    var email: String? = null
    @SerialName("photoURL")
    var photoUrl: String? = null
    var installationId: String? = null
    var pushId: String? = null
    var deviceId: String? = null
    var category: String? = null
    var trialStart: Long? = null
    var guestToken: String? = null
    var facebookIdentifier: String? = null
}
