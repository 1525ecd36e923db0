/*
 * Supplies API keys, secrets and a server client ID as read-only strings.
 */
package com.rennomex.security

interface SecurityKeyProvider {

    val twitterApiKey: String
    val twitterApiSecret: String
    val googleApiKey: String
    val serverClientId: String
    val huaweiApiKey: String
    val revenuCatKey: String
}
