/*
 * Draws a small progress spinner at the top-start of a height-wrapping box, and only while
 * isLoading is true.
 */
package com.rennomex.multiplatform.ui.compose.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicator(isLoading: Boolean) {
  Box(
    modifier = Modifier.wrapContentHeight(),
    contentAlignment = Alignment.TopStart,
  ) {
    // When isLoading is false the box stays in the layout with no child, so it collapses to no
    // height instead of being removed.
    if (isLoading)
      CircularProgressIndicator(
        modifier = Modifier.width(30.dp).height(30.dp),
        color = MaterialTheme.colorScheme.onBackground,
        strokeWidth = 4.dp)
  }
}
