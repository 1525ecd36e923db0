package com.rennomex.event

import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1CollectionShareData
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1MediaUi
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ShareData

/**
 * Holds the activity strongly, so the activity stays reachable for as long as any holder keeps
 * this callback.
 */
private class OpenSubscriptionRef(private val activity: ActivityStoryV1) : (StoryRoomRequiredTier) -> Unit {
    override fun invoke(p1: StoryRoomRequiredTier) = activity.openSubscription(p1)
}

/**
 * Same forwarding as OpenSubscriptionRef; being a separate class, its instances never compare
 * equal to OpenSubscriptionRef instances.
 */
private class OpenSubscriptionRef2(private val activity: ActivityStoryV1) : (StoryRoomRequiredTier) -> Unit {
    override fun invoke(p1: StoryRoomRequiredTier) = activity.openSubscription(p1)
}

/**
 * Passes the request to openPrimarySource unchanged; the numbered variants below forward
 * identically.
 */
private class OpenPrimarySourceRef(private val activity: ActivityStoryV1) : (PrimarySourceRequest) -> Unit {
    override fun invoke(p1: PrimarySourceRequest) = activity.openPrimarySource(p1)
}

private class OpenPrimarySourceRef2(private val activity: ActivityStoryV1) : (PrimarySourceRequest) -> Unit {
    override fun invoke(p1: PrimarySourceRequest) = activity.openPrimarySource(p1)
}

private class OpenPrimarySourceRef3(private val activity: ActivityStoryV1) : (PrimarySourceRequest) -> Unit {
    override fun invoke(p1: PrimarySourceRequest) = activity.openPrimarySource(p1)
}

/**
 * Argument order is kept: the String goes first and the media second, matching openMedia.
 */
private class OpenMediaRef(private val activity: ActivityStoryV1) : (String, StoryScreenV1MediaUi) -> Unit {
    override fun invoke(p1: String, p2: StoryScreenV1MediaUi) = activity.openMedia(p1, p2)
}

/**
 * Each numbered OpenWebLinkRef forwards the same String to openWebLink; none of them checks or
 * alters it before the call.
 */
private class OpenWebLinkRef(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) = activity.openWebLink(p1)
}

private class OpenWebLinkRef2(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) = activity.openWebLink(p1)
}

private class OpenWebLinkRef3(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) = activity.openWebLink(p1)
}

private class OpenWebLinkRef4(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) = activity.openWebLink(p1)
}

private class OpenInterestRef(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) = activity.openInterest(p1)
}

private class OpenInterestRef2(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) = activity.openInterest(p1)
}

private class OpenInterestRef3(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) = activity.openInterest(p1)
}

/**
 * Passes the String straight through to openPublisher, with no check for an empty value.
 */
private class OpenPublisherRef(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) = activity.openPublisher(p1)
}

private class OpenPublisherRef2(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) = activity.openPublisher(p1)
}

private class OpenPublisherRef3(private val activity: ActivityStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) = activity.openPublisher(p1)
}

/**
 * Both Strings go to openCoverageSource in the order received, so swapping them at the call site
 * swaps them in the activity too.
 */
private class OpenCoverageSourceRef(private val activity: ActivityStoryV1) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = activity.openCoverageSource(p1, p2)
}

/**
 * Routes to openStoryPaywall, unlike OpenSubscriptionRef, which routes the same tier type to
 * openSubscription.
 */
private class OpenStoryPaywallRef(private val activity: ActivityStoryV1) : (StoryRoomRequiredTier) -> Unit {
    override fun invoke(p1: StoryRoomRequiredTier) = activity.openStoryPaywall(p1)
}

private class OpenStoryPaywallRef2(private val activity: ActivityStoryV1) : (StoryRoomRequiredTier) -> Unit {
    override fun invoke(p1: StoryRoomRequiredTier) = activity.openStoryPaywall(p1)
}

/**
 * Forwards the whole item to shareCoverageItem; the three variants differ only in class identity.
 */
private class ShareCoverageItemRef(private val activity: ActivityStoryV1) : (CoverageItemUi) -> Unit {
    override fun invoke(p1: CoverageItemUi) = activity.shareCoverageItem(p1)
}

private class ShareCoverageItemRef2(private val activity: ActivityStoryV1) : (CoverageItemUi) -> Unit {
    override fun invoke(p1: CoverageItemUi) = activity.shareCoverageItem(p1)
}

private class ShareCoverageItemRef3(private val activity: ActivityStoryV1) : (CoverageItemUi) -> Unit {
    override fun invoke(p1: CoverageItemUi) = activity.shareCoverageItem(p1)
}

/**
 * Each share callback takes its own data type, so story and collection shares cannot be mixed up
 * at compile time.
 */
private class ShareStoryRef(private val activity: ActivityStoryV1) : (StoryScreenV1ShareData) -> Unit {
    override fun invoke(p1: StoryScreenV1ShareData) = activity.shareStory(p1)
}

private class ShareCollectionRef(private val activity: ActivityStoryV1) : (StoryScreenV1CollectionShareData) -> Unit {
    override fun invoke(p1: StoryScreenV1CollectionShareData) = activity.shareCollection(p1)
}
