/*
 * Stores a property reference that reads an overview item's contentType.
 */
package com.rennomex.multiplatform.ui.compose.screens

private val unifiedFeedOverviewContentTypeProperty = UnifiedFeedOverviewItem::contentType
