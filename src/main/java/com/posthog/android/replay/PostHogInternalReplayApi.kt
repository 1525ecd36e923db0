/*
 * Marks replay internals; BINARY retention keeps it in class files, hidden from reflection.
 */
package com.posthog.android.replay

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
internal annotation class PostHogInternalReplayApi
