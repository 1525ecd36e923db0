/*
 * Supplies the shared code's API keys, one secret and a server client id as strings.
 */
package com.rennomex.multiplatform.repository.manager

interface SecurityKeyProvider {
    val googleApiKey : String
    val twitterApiKey : String
    val twitterApiSecret : String
    val revenuCatKey : String
    val serverClientId : String
    val dornetiaKey : String
    val huaweiApiKey : String
}
