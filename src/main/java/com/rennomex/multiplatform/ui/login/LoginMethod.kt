/*
 * Lists the login providers, each with a displayName that FirebaseLoginError puts into its
 * message.
 */
package com.rennomex.multiplatform.ui.login

enum class LoginMethod(val displayName: String) {
    GOOGLE("Google"),
    EMAIL("Email"),
    APPLE("Apple"),
    FACEBOOK("Facebook"),
    UNKNOWN("Unknown"),
}
