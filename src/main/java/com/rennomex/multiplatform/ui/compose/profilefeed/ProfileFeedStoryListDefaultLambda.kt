/*
 * Returns null for any argument, including null, so it can stand wherever an (Any?) -> Nothing?
 * function is expected.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

internal object ProfileFeedStoryListDefaultLambda : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
