/*
 * Groups TopFeedOptions into one item, exposed as a read-only List.
 */
package com.rennomex.more.domain

data class TopItem(val profiles: List<TopFeedOptions>)
