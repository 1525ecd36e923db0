/*
 * Renders SubscribeButton in the IDE preview with two sample strings and an empty click handler.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.SubscribeButton

@Preview
@Composable
fun PreviewSubscribeButton(){
SubscribeButton("Subscribe for Example Daily","Open") {
}
}
