/*
 * Declares a modifier element whose callback receives a ModifierLocalReadScope for reading locals.
 */
package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

@Stable
interface ModifierLocalConsumer : Modifier.Element {

    fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
