/*
 * Carries one story interest in and out of JSON through kotlinx.serialization.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only icon and enablePush may be absent from input, becoming null; enablePush uses the key
 * youSubToPns.
 */
@Serializable
public data class StoryInterest(
    public var id: String,
    public var name: String,
    public var type: String,
    public var icon: String? = null,
    public var youFollow: Boolean,
    public var youShowLess: Boolean,
    @SerialName("youSubToPns")
    public val enablePush: Boolean? = null
)
