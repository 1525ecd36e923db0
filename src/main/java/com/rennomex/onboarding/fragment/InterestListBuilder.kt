/*
 * Produces the lazy list content for the interests screen from a map of named interest groups. A
 * header for "followed" always comes first. If that group has items, they follow with a divider,
 * then the other groups in key order, without headers.
 */
package com.rennomex.onboarding.fragment

import androidx.compose.foundation.lazy.LazyListScope
import com.rennomex.multiplatform.ui.domain.Interest
import kotlinx.collections.immutable.ImmutableMap

fun InterestsFragment.buildInterestList(
    interests: ImmutableMap<String, List<Interest>>,
): LazyListScope.() -> Unit {
    return {
        header {
            FollowedHeader(interests["followed"])
        }

        interests["followed"]?.let {
            if (it.isNotEmpty()) {
                items(it.size) { index ->
                    InterestItem(it[index])
                }
                header {
                    DividerItem()
                }
            }
        }

        // Skipping "followed" keeps its items from showing twice.
        for (key in interests.keys) {
            if (key != "followed") {
                interests[key]?.let { value ->
                    items(value.size) { index ->
                        InterestItem(value[index])
                    }
                }
            }
        }
    }
}
