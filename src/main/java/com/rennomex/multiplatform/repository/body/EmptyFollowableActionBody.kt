package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

/**
 * The body of a followable action without a relationship: sent as an empty object.
 */
@Serializable
internal class EmptyFollowableActionBody
