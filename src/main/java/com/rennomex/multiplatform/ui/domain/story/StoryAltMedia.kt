/*
 * Wraps a list whose items are typed Any, leaving their kinds unchecked.
 */
package com.rennomex.multiplatform.ui.domain.story

data class StoryAltMedia(val items: List<Any>)
