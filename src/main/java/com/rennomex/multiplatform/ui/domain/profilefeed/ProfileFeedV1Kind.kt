/*
 * The three kinds of profile; only COLLECTION can match the blindspot check.
 */
package com.rennomex.multiplatform.ui.domain.profilefeed

enum class ProfileFeedV1Kind {
    INTEREST,
    PUBLISHER,
    COLLECTION,
}
