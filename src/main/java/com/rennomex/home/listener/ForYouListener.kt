/*
 * Declares two no-argument callbacks for an implementer to add and remove a topics fragment.
 */
package com.rennomex.home.listener

interface ForYouListener {
    fun addTopicsFragment()
    fun removeTopicsFragment()
}
