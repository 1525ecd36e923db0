/*
 * Declares the slide-down, page-opening and translate actions of a dismissable screen.
 */
package com.rennomex.source.fragment

interface DismissableFragment {
    fun canSlideDown(): Boolean
    fun openDataPage()
    fun openWebPage()
    fun translatePage()
}
