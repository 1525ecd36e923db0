/*
 * Two follow sections: followed items, and discovery of new ones.
 */
package com.rennomex.profile.domain

enum class FollowSection {
    FOLLOWING, DISCOVER
}
