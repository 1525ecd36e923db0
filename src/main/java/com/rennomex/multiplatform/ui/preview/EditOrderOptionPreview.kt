/*
 * Previews the edit-order option with a no-op onEditOrder callback.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.edition.EditOrderOptionCompose

@Composable
fun EditOrderOptionPreview() {
  EditOrderOptionCompose( onEditOrder = {} )
}
