/*
 * String values for explore analytics fields; PUBLISHER equals what explorePostHogFeedType returns
 * for the "source" interest type.
 */
package com.rennomex.multiplatform.ui.posthog

object ExplorePostHog {
    const val GROUND_COLLECTIONS: String = "ground_collections"
    const val SEARCH: String = "search"
    const val TRENDING: String = "trending"
    const val COLLECTION: String = "collection"
    const val PUBLISHER: String = "publisher"
    const val ENTITY: String = "entity"
    const val TOPIC: String = "topic"
}
