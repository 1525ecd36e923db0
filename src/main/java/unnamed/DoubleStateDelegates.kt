/*
 * Lets a property delegate with `by` to a DoubleState, reading doubleValue, or to a
 * MutableDoubleState, also writing it; createDoubleState makes a snapshot-backed mutable one.
 */
package unnamed

import androidx.compose.runtime.DoubleState
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.createSnapshotMutableDoubleState

import kotlin.reflect.KProperty

operator fun DoubleState.getValue(thisObj: Any?, property: KProperty<*>): Double
    = doubleValue

operator fun MutableDoubleState.setValue(
    thisObj: Any?,
    property: KProperty<*>,
    value: Double
) {
    doubleValue = value
}

fun createDoubleState(value: Double): MutableDoubleState
    = createSnapshotMutableDoubleState(value)
