/*
 * The platform default sets overlays to true, so StoryMapLayout draws its content over the map.
 */
package com.rennomex.multiplatform.ui.compose

val mapSupportsComposeOverlays: Boolean = true
