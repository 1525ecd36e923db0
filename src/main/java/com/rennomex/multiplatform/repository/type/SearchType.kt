/*
 * Enumerates search categories, with ALL alongside the four specific kinds.
 */
package com.rennomex.multiplatform.repository.type

enum class SearchType {
    ALL,
    TOPIC,
    PLACE,
    PERSON,
    SOURCE
}
