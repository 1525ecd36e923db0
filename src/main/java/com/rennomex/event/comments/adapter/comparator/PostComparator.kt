/*
 * Orders posts newest first by reversed date comparison; a thrown exception makes the pair compare
 * equal.
 */
package com.rennomex.event.comments.adapter.comparator

import com.rennomex.event.comments.domain.Post

class PostComparator : Comparator<Post> {

    override fun compare(item1: Post, item2: Post): Int {
        return try {
            item2.date.compareTo(item1.date) //for DESC sorting
        } catch (e: Exception) {
            0
        }
    }

}
