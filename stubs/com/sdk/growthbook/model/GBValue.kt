// Stand-in for the GrowthBook SDK's values (io.growthbook.sdk:GrowthBook; its Android and JVM
// builds are not served); see GrowthBookSDK.kt.
package com.sdk.growthbook.model

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

/** A feature value as the SDK hands it out. */
sealed class GBValue {
    companion object {
        /** Converts a JSON value of a feature payload; objects have no typed form here and give GBNull. */
        fun from(element: JsonElement?): GBValue = when (element) {
            null, is JsonNull, is JsonObject -> GBNull
            is JsonArray -> GBArray(element.map { from(it) })
            is JsonPrimitive -> when {
                element.isString -> GBString(element.content)
                element.booleanOrNull != null -> GBBoolean(element.booleanOrNull!!)
                else -> element.doubleOrNull?.let { GBNumber(if (it % 1.0 == 0.0 && it in Int.MIN_VALUE.toDouble()..Int.MAX_VALUE.toDouble()) it.toInt() else it) } ?: GBNull
            }
        }
    }
}

data class GBString(val value: String) : GBValue()

data class GBNumber(val value: Number) : GBValue()

data class GBBoolean(val value: Boolean) : GBValue()

data class GBArray(val value: List<GBValue>) : GBValue()

data object GBNull : GBValue()

fun String.toGbString(): GBString = GBString(this)

fun Boolean.toGbBoolean(): GBBoolean = GBBoolean(this)
