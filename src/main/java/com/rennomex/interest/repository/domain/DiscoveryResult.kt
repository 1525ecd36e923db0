/*
 * Holds the discovery carousels in the order toDiscoveryResult builds them.
 */
package com.rennomex.interest.repository.domain

data class DiscoveryResult(
        val list: List<InterestCarousel>
)
