/*
 * Groups four boolean flags; the paywall and read-stories flags may be null, the other two cannot.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class GeneralItem(
	val compactCards: Boolean,
	val hidePaywalls: Boolean?,
	val hideReadStories: Boolean?,
	val manageSourcesTopics: Boolean,
)
