// Stand-in for the Dornetia paywall SDK's purchase results (not served); see Dornetia.kt.
package com.dornetia.sdk.delegate

sealed class PurchaseResult {
    class Cancelled : PurchaseResult()

    class Purchased : PurchaseResult()

    class Pending : PurchaseResult()

    class Failed(val errorMessage: String) : PurchaseResult()
}

sealed class RestorationResult {
    class Restored : RestorationResult()

    class Failed(val error: Throwable?) : RestorationResult()
}
