/*
 * Function object that takes a PrimarySourceRequest and hands it unchanged to the fragment's
 * openPrimarySource method.
 */
package com.rennomex.event

import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest

class OpenPrimarySourceRefC(private val fragment: FragmentStoryV1) : (PrimarySourceRequest) -> Unit {
    override fun invoke(request: PrimarySourceRequest) {
        fragment.openPrimarySource(request)
    }
}
