/*
 * Pairs a list of EventItem values with a hasMore flag.
 */
package com.rennomex.profile.domain

import vc.ucic.data.structures.EventItem

public data class PostsResult(public val events: List<EventItem>, public val hasMore: Boolean)
