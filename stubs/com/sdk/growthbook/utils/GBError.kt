// Stand-in for the GrowthBook SDK's error type (not served); see GrowthBookSDK.kt.
package com.sdk.growthbook.utils

class GBError(val error: Throwable?) {
    override fun toString(): String = "GBError(${error?.message})"
}
