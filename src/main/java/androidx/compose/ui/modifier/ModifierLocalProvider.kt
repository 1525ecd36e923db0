/*
 * Declares a modifier element that pairs a ProvidableModifierLocal key with the value it provides.
 */
package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

@Stable
interface ModifierLocalProvider<T> : Modifier.Element {

    val key: ProvidableModifierLocal<T>

    val value: T
}
