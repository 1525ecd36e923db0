package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
internal fun PreviewTopAppBarScreen() {
  // Wrapped in the app theme so toolbar colors and typography match the running app.
  GroundKmpAppTheme { notificationsIconContent() }
}
