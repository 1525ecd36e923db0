/*
 * toFilterOder turns each FilteringOptions into a FilterOder from its name and field, keeping the
 * input order one to one, and turns a null list into an empty one.
 */
package com.rennomex.event.extensions

import com.rennomex.event.domain.FilteringOptions
import com.rennomex.multiplatform.repository.type.FilterOder
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterExtensionsTest {
    @Test
    fun filterNamesMapToOrdersWhateverTheirCaseAndUnknownDependsOnTheField() {
        // Cases: "Left" and "CENTER" with bias give the bias orders whatever their case, "unknown"
        // gives BIAS_UNKNOWN or FACTUALITY_UNKNOWN by its field, and "Sideways" gives UNKNOWN.
        val options = listOf("Left", "CENTER", "Very High", "unknown", "Unknown", "Sideways")
            .zip(listOf("bias", "bias", "factuality", "bias", "factuality", "bias"))
            .map { (name, field) -> FilteringOptions(name, field, emptyList()) }

        assertEquals(
            listOf(
                FilterOder.BIAS_LEFT, FilterOder.BIAS_CENTER, FilterOder.FACTUALITY_VERY_HIGH,
                FilterOder.BIAS_UNKNOWN, FilterOder.FACTUALITY_UNKNOWN, FilterOder.UNKNOWN,
            ),
            options.toFilterOder(),
        )
        // A null receiver gives an empty list rather than failing.
        assertEquals(emptyList<FilterOder>(), (null as List<FilteringOptions>?).toFilterOder())
    }
}
