/*
 * Function object that hands a StoryScreenV1ShareData unchanged to the fragment's shareStory
 * method.
 */
package com.rennomex.event

import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ShareData

class ShareStoryRefG(private val fragment: FragmentStoryV1) : (StoryScreenV1ShareData) -> Unit {
    override fun invoke(data: StoryScreenV1ShareData) {
        fragment.shareStory(data)
    }
}
