/*
 * Function object forwarding a url string to the fragment's openWebLink.
 */
package com.rennomex.event

class OpenWebLinkRefO(private val fragment: FragmentStoryV1) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.openWebLink(url)
    }
}
