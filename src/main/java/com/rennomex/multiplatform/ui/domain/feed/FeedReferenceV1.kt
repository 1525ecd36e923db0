package com.rennomex.multiplatform.ui.domain.feed

/**
 * Reference to another feed, e.g. the target of a CTA.
 */
public sealed interface FeedReferenceV1 {

    /**
     * Reference to the Top feed.
     */
    public data class Top(
        val edition: String? = null,
    ) : FeedReferenceV1

    /**
     * Reference to a collection feed.
     */
    public data class Collection(
        val collectionKey: String,
    ) : FeedReferenceV1

    /**
     * Reference to an entity feed.
     */
    public data class Entity(
        val entityType: String,
        val entityId: String,
        val relationship: String? = null,
    ) : FeedReferenceV1

    /**
     * Reference to a custom feed.
     */
    public data class Custom(
        val customKey: String,
    ) : FeedReferenceV1
}
