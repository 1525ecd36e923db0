/*
 * Function object that takes a StoryScreenV1CollectionShareData and hands it unchanged to the
 * fragment's shareCollection method.
 */
package com.rennomex.event

import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1CollectionShareData

class ShareCollectionRefH(private val fragment: FragmentStoryV1) : (StoryScreenV1CollectionShareData) -> Unit {
    override fun invoke(data: StoryScreenV1CollectionShareData) {
        fragment.shareCollection(data)
    }
}
