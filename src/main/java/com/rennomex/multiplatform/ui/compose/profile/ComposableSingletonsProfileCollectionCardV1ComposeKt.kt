/*
 * Composables for the profile collection card: one loads a remote image through the given Coil
 * loader and crops it to fill its space, and the other builds one fixed sample collection and
 * renders it with ProfileCollectionCardV1Compose.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection

// Loads the image at the given URL, filling and cropping to the available space
@Composable
fun imageCardContent(url: String, imageLoader: ImageLoader) {
    // The composition's current context serves as Coil's PlatformContext for building the request.
    val context: PlatformContext = LocalContext.current
    val request: ImageRequest = ImageRequest.Builder(context).data(url).build()
    // A null content description leaves the image unlabelled for accessibility services, and Crop
    // scales it to cover the whole area, clipping any overflow.
    AsyncImage(request, null, imageLoader, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
}

@Composable
fun collectionCardPreview() {
    // Constructor arguments are positional; this sample has one hex color string, three headline
    // strings, the count 124 and the flag false.
    val collection: ProfileV1Collection = ProfileV1Collection("blindspot", "Blindspot", "Stories getting different levels of attention across the political spectrum.", null, listOf("#1677B8"), listOf("Markets react as lawmakers debate a new spending package", "Local officials prepare emergency shelters ahead of storms", "New research tracks how voters see the economy"), 124, false, "collection")
    // Empty lambdas make both callbacks do nothing, and 16dp padding surrounds the card.
    ProfileCollectionCardV1Compose(collection, { }, { }, Modifier.padding(16.dp), null)
}
