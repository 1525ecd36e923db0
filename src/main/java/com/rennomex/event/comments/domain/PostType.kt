/*
 * Kinds a Post can take, held in its type field.
 */
package com.rennomex.event.comments.domain

enum class PostType {
    INTO,
    POST,
    REPLY,
    HEADER
}
