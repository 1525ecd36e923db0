// Stand-in for the Dornetia paywall SDK's identity calls (not served); see Dornetia.kt.
package com.dornetia.sdk.identity

import com.dornetia.sdk.Dornetia

/** Records who the user is; with no server behind it, nothing else follows. */
fun Dornetia.identify(userId: String) {
    this.userId = userId
}
