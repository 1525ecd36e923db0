/*
 * Declares one callback, requestChangProfile, which takes no arguments and returns nothing.
 */
package com.rennomex.onboarding.listener

interface ProfileChangeListener {

    fun requestChangProfile()
}
