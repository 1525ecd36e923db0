/*
 * Content filters, each carrying the string value sent as its type.
 */
package com.rennomex.profile.domain

enum class Filter(val type: String) {
    ALL("all"),
    TOPICS("topic"),
    PLACES("place"),
    PEOPLE("person"),
    SOURCES("source")
}
