// Stand-in for the Smart Lock for Passwords API (com.google.android.gms.auth.api.credentials),
// which the served play-services-auth no longer holds. The device's credential store is not
// reached from this build: a request or a save fails with an API-not-available error, which the
// app reports as nothing restored or nothing saved. Only the members the app calls.
package com.google.android.gms.auth.api.credentials

import android.app.Activity
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Credentials {
    @JvmStatic
    fun getClient(activity: Activity): CredentialsClient = CredentialsClient(CredentialsOptions.Builder().build())

    @JvmStatic
    fun getClient(activity: Activity, options: CredentialsOptions): CredentialsClient = CredentialsClient(options)
}

class CredentialsClient internal constructor(val options: CredentialsOptions) {
    fun request(request: CredentialRequest): Task<CredentialRequestResponse> = unavailable()

    fun save(credential: Credential): Task<Void?> = unavailable()

    private fun <T> unavailable(): Task<T> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "Smart Lock is not available in this build")))
}

class CredentialsOptions private constructor(val forceEnableSaveDialog: Boolean) {
    class Builder {
        private var forceEnableSaveDialog = false

        fun forceEnableSaveDialog_2(): Builder = apply { forceEnableSaveDialog = true }

        fun build(): CredentialsOptions = CredentialsOptions(forceEnableSaveDialog)
    }
}

class CredentialRequest private constructor(val isPasswordLoginSupported: Boolean) {
    class Builder {
        private var passwordLoginSupported = false

        fun setPasswordLoginSupported(supported: Boolean): Builder = apply { passwordLoginSupported = supported }

        fun build(): CredentialRequest = CredentialRequest(passwordLoginSupported)
    }
}

class CredentialRequestResponse(val credential: Credential?)

class Credential private constructor(val id: String, val name: String?, val profilePictureUri: Uri?, val password: String?) {
    class Builder(private val id: String) {
        private var name: String? = null
        private var profilePictureUri: Uri? = null
        private var password: String? = null

        fun setName(name: String?): Builder = apply { this.name = name }

        fun setProfilePictureUri(uri: Uri?): Builder = apply { profilePictureUri = uri }

        fun setPassword(password: String?): Builder = apply { this.password = password }

        fun build(): Credential = Credential(id, name, profilePictureUri, password)
    }
}
