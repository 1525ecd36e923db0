/*
 * Keeps float and string preferences in two separate in-memory maps, so a key stored as a float is
 * not seen by getString, and the reverse.
 */
package com.rennomex.explore.preferences

class MapPreferences {
    private val floatValues = mutableMapOf<String, Float>()
    private val stringValues = mutableMapOf<String, String>()

    /**
     * Returns defaultValue only when the key was never put.
     */
    fun getFloat(
        key: String,
        defaultValue: Float,
    ): Float = floatValues[key] ?: defaultValue

    fun putFloat(
        key: String,
        value: Float,
    ) {
        floatValues[key] = value
    }

    fun containsFloat(key: String): Boolean = floatValues.containsKey(key)

    fun getString(
        key: String,
        defaultValue: String,
    ): String = stringValues[key] ?: defaultValue

    fun putString(
        key: String,
        value: String,
    ) {
        stringValues[key] = value
    }
}
