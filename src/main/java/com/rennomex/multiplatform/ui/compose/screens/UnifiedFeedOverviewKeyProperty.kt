/*
 * Stores a property reference that reads an overview item's key.
 */
package com.rennomex.multiplatform.ui.compose.screens

private val unifiedFeedOverviewKeyProperty = UnifiedFeedOverviewItem::key
