/*
 * Pairs a link string with the title shown for it.
 */
package com.rennomex.interest.domain

data class WebLink(val link: String,
                   val title: String
)
