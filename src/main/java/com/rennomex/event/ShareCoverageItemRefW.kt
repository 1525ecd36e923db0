/*
 * Function object forwarding a CoverageItemUi, as received, to shareCoverageItem on its fragment.
 */
package com.rennomex.event

import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi

class ShareCoverageItemRefW(private val fragment: FragmentStoryV1) : (CoverageItemUi) -> Unit {
    override fun invoke(item: CoverageItemUi) {
        fragment.shareCoverageItem(item)
    }
}
