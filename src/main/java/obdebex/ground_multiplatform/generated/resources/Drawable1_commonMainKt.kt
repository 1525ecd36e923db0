/*
 * Defines a set of XML drawable resources for Compose Multiplatform, each reachable as an
 * extension property on Res.drawable and built only when first read. Every entry follows one
 * pattern: the public property reads a private file-level Lazy, whose initializer calls a public
 * create function that assembles a DrawableResource from an id and one or more ResourceItem
 * entries pointing at XML files under composeResources. The entries share no state, since each
 * keeps its own Lazy cache, so reading one property never initializes another. The internal
 * collector at the end reads every property and stores it in a map the caller passes in, keyed by
 * name, which forces all of the entries to be built at once. The JvmName annotation fixes the JVM
 * facade class that holds these top-level declarations as Drawable1_commonMainKt.
 */
@file:JvmName("Drawable1_commonMainKt")

package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.ThemeQualifier

/**
 * Extension properties cannot hold a backing field, so this getter keeps no state of its own and
 * forwards to the file-private Lazy declared next. The first read builds the resource, and every
 * later read returns that same cached instance.
 */
val Res.drawable.ic_m_history: DrawableResource
  get() = icMHistoryLazy.value

/**
 * Uses Kotlin's default lazy mode, which on the JVM locks the first access, so createIcMHistory
 * runs at most once even if several threads read ic_m_history at the same moment. If the
 * initializer ever threw, no value would be stored and the next read would run it again.
 */
private val icMHistoryLazy: Lazy<DrawableResource> = lazy { createIcMHistory() }


/**
 * Builds a new DrawableResource on every call, because the caching lives only in the Lazy above.
 * Code that calls this factory directly gets a fresh object each time rather than the one
 * Res.drawable.ic_m_history returns. The id is the drawable: prefix plus the property name. The
 * lone item has an empty qualifier set, so it is the only candidate in every environment.
 */
fun createIcMHistory(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_history",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_history.xml", -1, -1),
  )
)


/**
 * Worked trace: the first read of Res.drawable.ic_m_indeterminate_check_box evaluates
 * icMIndeterminateCheckBoxLazy.value, which calls createIcMIndeterminateCheckBox and stores the
 * result. A second read returns the stored object and never reaches the factory again.
 */
val Res.drawable.ic_m_indeterminate_check_box: DrawableResource
  get() = icMIndeterminateCheckBoxLazy.value

/**
 * The closing brace falls on the following line only because of wrapping; the lambda's result is
 * still the single factory call.
 */
private val icMIndeterminateCheckBoxLazy: Lazy<DrawableResource> = lazy { createIcMIndeterminateCheckBox()
}


/**
 * The id and the path are plain string literals, and neither is computed from the other. Renaming
 * this drawable therefore means changing the property, the id, the file name inside the path and
 * the collector key together. The compiler cannot catch a path that no longer matches a real file,
 * because it only sees a string.
 */
fun createIcMIndeterminateCheckBox(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_indeterminate_check_box",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_indeterminate_check_box.xml",
    -1, -1),
  )
)


/**
 * ic_m_info and ic_m_info_small, declared next, are separate entries with separate ids, caches and
 * XML files; neither one falls back to the other.
 */
val Res.drawable.ic_m_info: DrawableResource
  get() = icMInfoLazy.value

private val icMInfoLazy: Lazy<DrawableResource> = lazy { createIcMInfo()
}


/**
 * The path puts the file in the drawable folder under the package-named directory inside
 * composeResources. Every default-theme item in this file uses that same folder.
 */
fun createIcMInfo(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_info",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_info.xml", -1, -1),
  )
)


val Res.drawable.ic_m_info_small: DrawableResource
  get() = icMInfoSmallLazy.value

/**
 * Like every cache here, this Lazy is private to the file. Other code reaches the resource only
 * through the extension property, or by calling the public factory, which bypasses the cache.
 */
private val icMInfoSmallLazy: Lazy<DrawableResource> = lazy { createIcMInfoSmall()
}


fun createIcMInfoSmall(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_info_small",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_info_small.xml",
    -1, -1),
  )
)


/**
 * Reading this property builds only ic_m_institutional_bw. The neighbouring Lazy values stay unset
 * until their own properties are read or the collector at the end of the file runs.
 */
val Res.drawable.ic_m_institutional_bw: DrawableResource
  get() = icMInstitutionalBwLazy.value

/**
 * The Lazy wrapper itself is created when this file's top-level values are initialized. Only the
 * DrawableResource inside it waits for the first .value access, so an unused drawable costs one
 * small wrapper.
 */
private val icMInstitutionalBwLazy: Lazy<DrawableResource> = lazy { createIcMInstitutionalBw()
}


/**
 * With exactly one ResourceItem in the set, no qualifier matching has to choose between files for
 * this drawable; there is a single path to use.
 */
fun createIcMInstitutionalBw(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_institutional_bw",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_institutional_bw.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_late_night_show: DrawableResource
  get() = icMLateNightShowLazy.value

private val icMLateNightShowLazy: Lazy<DrawableResource> = lazy { createIcMLateNightShow()
}


/**
 * The factory takes no arguments and reads no shared state. Every call therefore produces a
 * resource with the same id, the same path and the same empty qualifier set.
 */
fun createIcMLateNightShow(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_late_night_show",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_late_night_show.xml",
    -1, -1),
  )
)


/**
 * The naming rule in one example: the property ic_m_less_like_this gives the id
 * drawable:ic_m_less_like_this and the file drawable/ic_m_less_like_this.xml. The camel-case names
 * icMLessLikeThisLazy and createIcMLessLikeThis are code identifiers only and never appear inside
 * any string.
 */
val Res.drawable.ic_m_less_like_this: DrawableResource
  get() = icMLessLikeThisLazy.value

private val icMLessLikeThisLazy: Lazy<DrawableResource> = lazy { createIcMLessLikeThis()
}


fun createIcMLessLikeThis(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_less_like_this",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_less_like_this.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_link: DrawableResource
  get() = icMLinkLazy.value

private val icMLinkLazy: Lazy<DrawableResource> = lazy { createIcMLink()
}


/**
 * The trailing -1, -1 pair is identical in every ResourceItem of this file; only the qualifier set
 * and the path vary from item to item.
 */
fun createIcMLink(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_link",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_link.xml", -1, -1),
  )
)


/**
 * ic_m_list differs from ic_m_link above by a single letter, yet the two share nothing: each has
 * its own Lazy, factory, file and collector key.
 */
val Res.drawable.ic_m_list: DrawableResource
  get() = icMListLazy.value

private val icMListLazy: Lazy<DrawableResource> = lazy { createIcMList()
}


fun createIcMList(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_list",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_list.xml", -1, -1),
  )
)


val Res.drawable.ic_m_livestream: DrawableResource
  get() = icMLivestreamLazy.value

private val icMLivestreamLazy: Lazy<DrawableResource> = lazy { createIcMLivestream()
}


/**
 * As in the other single-item factories, the set literal holds one element. Its trailing comma
 * adds nothing, and a second variant could be appended after it without reshaping the call.
 */
fun createIcMLivestream(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_livestream",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_livestream.xml",
    -1, -1),
  )
)


/**
 * The _icon ending is part of the name as written and carries through unchanged to the id, the XML
 * file name and the map key.
 */
val Res.drawable.ic_m_location_icon: DrawableResource
  get() = icMLocationIconLazy.value

private val icMLocationIconLazy: Lazy<DrawableResource> = lazy { createIcMLocationIcon()
}


/**
 * ic_m_location_icon and the later ic_m_utility_my_location_v1 are distinct resources; the shared
 * word in their names links nothing in the code.
 */
fun createIcMLocationIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_location_icon",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_location_icon.xml",
    -1, -1),
  )
)


/**
 * ic_m_lock starts a run of similar names: ic_m_lock_medium, ic_m_lock_small and
 * ic_m_locked_content come next, and ic_m_utility_locked_v1 comes much later. Each is its own
 * resource, and reading one initializes none of the others.
 */
val Res.drawable.ic_m_lock: DrawableResource
  get() = icMLockLazy.value

private val icMLockLazy: Lazy<DrawableResource> = lazy { createIcMLock()
}


/**
 * The factory opens no file; it only records the id and the path inside a DrawableResource, so
 * building it on first access does not touch the XML.
 */
fun createIcMLock(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_lock",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_lock.xml", -1, -1),
  )
)


val Res.drawable.ic_m_lock_medium: DrawableResource
  get() = icMLockMediumLazy.value

/**
 * This Lazy is independent of icMLockLazy, so ic_m_lock and ic_m_lock_medium can be built in
 * either order, or only one of them may ever be built.
 */
private val icMLockMediumLazy: Lazy<DrawableResource> = lazy { createIcMLockMedium()
}


fun createIcMLockMedium(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_lock_medium",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_lock_medium.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_lock_small: DrawableResource
  get() = icMLockSmallLazy.value

private val icMLockSmallLazy: Lazy<DrawableResource> = lazy { createIcMLockSmall()
}


/**
 * ic_m_lock_small names its own XML file and carries the same empty qualifier set as ic_m_lock;
 * the code draws no link between the two.
 */
fun createIcMLockSmall(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_lock_small",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_lock_small.xml",
    -1, -1),
  )
)


/**
 * In the collector this entry follows ic_m_lock_small, because the underscore sorts before the
 * letter e. This matches the order in which the declarations appear here.
 */
val Res.drawable.ic_m_locked_content: DrawableResource
  get() = icMLockedContentLazy.value

private val icMLockedContentLazy: Lazy<DrawableResource> = lazy { createIcMLockedContent()
}


fun createIcMLockedContent(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_locked_content",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_locked_content.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_logo_about: DrawableResource
  get() = icMLogoAboutLazy.value

private val icMLogoAboutLazy: Lazy<DrawableResource> = lazy { createIcMLogoAbout()
}


/**
 * Only one default item is listed, so this drawable resolves to the same XML file whatever theme
 * is active.
 */
fun createIcMLogoAbout(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_logo_about",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_logo_about.xml",
    -1, -1),
  )
)


/**
 * Trace for ic_m_map: a read of Res.drawable.ic_m_map reaches icMMapLazy.value. On first use that
 * calls createIcMMap, which builds the resource with id drawable:ic_m_map and a single path ending
 * in drawable/ic_m_map.xml. Later reads return that same object.
 */
val Res.drawable.ic_m_map: DrawableResource
  get() = icMMapLazy.value

private val icMMapLazy: Lazy<DrawableResource> = lazy { createIcMMap()
}


fun createIcMMap(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_map",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_map.xml", -1, -1),
  )
)


val Res.drawable.ic_m_map_search_empty_placeholder: DrawableResource
  get() = icMMapSearchEmptyPlaceholderLazy.value

/**
 * The lambda body moves to its own line here only because the declaration is long; it behaves
 * exactly like the one-line lambdas elsewhere.
 */
private val icMMapSearchEmptyPlaceholderLazy: Lazy<DrawableResource> = lazy {
    createIcMMapSearchEmptyPlaceholder()
}


fun createIcMMapSearchEmptyPlaceholder(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_map_search_empty_placeholder",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_map_search_empty_placeholder.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_marker: DrawableResource
  get() = icMMarkerLazy.value

private val icMMarkerLazy: Lazy<DrawableResource> = lazy { createIcMMarker()
}


fun createIcMMarker(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_marker",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_marker.xml", -1, -1),
  )
)


/**
 * ic_m_menu_dots, ic_m_menu_dots_horizontal and ic_m_more_horiz are three separate entries with
 * separate files. None is derived from another, so editing one XML leaves the other two untouched.
 */
val Res.drawable.ic_m_menu_dots: DrawableResource
  get() = icMMenuDotsLazy.value

private val icMMenuDotsLazy: Lazy<DrawableResource> = lazy { createIcMMenuDots()
}


fun createIcMMenuDots(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_menu_dots",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_menu_dots.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_menu_dots_horizontal: DrawableResource
  get() = icMMenuDotsHorizontalLazy.value

private val icMMenuDotsHorizontalLazy: Lazy<DrawableResource> = lazy {
    createIcMMenuDotsHorizontal()
}


fun createIcMMenuDotsHorizontal(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_menu_dots_horizontal",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_menu_dots_horizontal.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_more_horiz: DrawableResource
  get() = icMMoreHorizLazy.value

private val icMMoreHorizLazy: Lazy<DrawableResource> = lazy { createIcMMoreHoriz()
}


fun createIcMMoreHoriz(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_more_horiz",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_more_horiz.xml",
    -1, -1),
  )
)


/**
 * The _v1 suffix is part of the name and appears verbatim in the id, the path and the collector
 * key; nothing in this file parses or compares it.
 */
val Res.drawable.ic_m_nav_briefing_v1: DrawableResource
  get() = icMNavBriefingV1Lazy.value

private val icMNavBriefingV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMNavBriefingV1()
}


fun createIcMNavBriefingV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_nav_briefing_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_nav_briefing_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_navigation_arrow: DrawableResource
  get() = icMNavigationArrowLazy.value

private val icMNavigationArrowLazy: Lazy<DrawableResource> = lazy {
    createIcMNavigationArrow()
}


fun createIcMNavigationArrow(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_navigation_arrow",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_navigation_arrow.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_news_v1: DrawableResource
  get() = icMNewsV1Lazy.value

private val icMNewsV1Lazy: Lazy<DrawableResource> = lazy { createIcMNewsV1()
}


/**
 * ic_m_news_v1 is unrelated to the ic_news_feed_ entries at the end of the file; the shared word
 * does not group them in any way here.
 */
fun createIcMNewsV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_news_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_news_v1.xml",
    -1, -1),
  )
)


/**
 * The notification drawables are four independent entries: filled_v1, off, on and unfilled_v1.
 * Nothing in this file ties one of these states to another.
 */
val Res.drawable.ic_m_notifications_filled_v1: DrawableResource
  get() = icMNotificationsFilledV1Lazy.value

private val icMNotificationsFilledV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMNotificationsFilledV1()
}


fun createIcMNotificationsFilledV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_notifications_filled_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_notifications_filled_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_notifications_off: DrawableResource
  get() = icMNotificationsOffLazy.value

private val icMNotificationsOffLazy: Lazy<DrawableResource> = lazy { createIcMNotificationsOff()
}


fun createIcMNotificationsOff(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_notifications_off",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_notifications_off.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_notifications_on: DrawableResource
  get() = icMNotificationsOnLazy.value

private val icMNotificationsOnLazy: Lazy<DrawableResource> = lazy { createIcMNotificationsOn()
}


fun createIcMNotificationsOn(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_notifications_on",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_notifications_on.xml",
    -1, -1),
  )
)


/**
 * ic_m_notifications_unfilled_v1 sorts after ic_m_notifications_on and ic_m_notifications_off, so
 * it sits apart from its filled_v1 counterpart both in the declarations and in the collector.
 */
val Res.drawable.ic_m_notifications_unfilled_v1: DrawableResource
  get() = icMNotificationsUnfilledV1Lazy.value

private val icMNotificationsUnfilledV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMNotificationsUnfilledV1()
}


fun createIcMNotificationsUnfilledV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_notifications_unfilled_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_notifications_unfilled_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_open_feed: DrawableResource
  get() = icMOpenFeedLazy.value

private val icMOpenFeedLazy: Lazy<DrawableResource> = lazy { createIcMOpenFeed()
}


fun createIcMOpenFeed(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_open_feed",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_open_feed.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_paywall: DrawableResource
  get() = icMPaywallLazy.value

private val icMPaywallLazy: Lazy<DrawableResource> = lazy { createIcMPaywall()
}


fun createIcMPaywall(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_paywall",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_paywall.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_pencil_simpleline: DrawableResource
  get() = icMPencilSimplelineLazy.value

private val icMPencilSimplelineLazy: Lazy<DrawableResource> = lazy {
    createIcMPencilSimpleline()
}


fun createIcMPencilSimpleline(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_pencil_simpleline",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_pencil_simpleline.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_pin: DrawableResource
  get() = icMPinLazy.value

private val icMPinLazy: Lazy<DrawableResource> = lazy { createIcMPin()
}


fun createIcMPin(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_pin",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_pin.xml", -1, -1),
  )
)


val Res.drawable.ic_m_play_alt_media: DrawableResource
  get() = icMPlayAltMediaLazy.value

private val icMPlayAltMediaLazy: Lazy<DrawableResource> = lazy { createIcMPlayAltMedia()
}


fun createIcMPlayAltMedia(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_play_alt_media",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_play_alt_media.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_plus: DrawableResource
  get() = icMPlusLazy.value

private val icMPlusLazy: Lazy<DrawableResource> = lazy { createIcMPlus()
}


fun createIcMPlus(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_plus",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_plus.xml", -1, -1),
  )
)


val Res.drawable.ic_m_podcast: DrawableResource
  get() = icMPodcastLazy.value

private val icMPodcastLazy: Lazy<DrawableResource> = lazy { createIcMPodcast()
}


fun createIcMPodcast(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_podcast",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_podcast.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_profile_bookmarked: DrawableResource
  get() = icMProfileBookmarkedLazy.value

private val icMProfileBookmarkedLazy: Lazy<DrawableResource> = lazy {
    createIcMProfileBookmarked()
}


fun createIcMProfileBookmarked(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_profile_bookmarked",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_profile_bookmarked.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_profile_chevron_right: DrawableResource
  get() = icMProfileChevronRightLazy.value

private val icMProfileChevronRightLazy: Lazy<DrawableResource> = lazy {
    createIcMProfileChevronRight()
}


fun createIcMProfileChevronRight(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_profile_chevron_right",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_profile_chevron_right.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_radio_show: DrawableResource
  get() = icMRadioShowLazy.value

private val icMRadioShowLazy: Lazy<DrawableResource> = lazy { createIcMRadioShow()
}


fun createIcMRadioShow(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_radio_show",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_radio_show.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_reader_mode: DrawableResource
  get() = icMReaderModeLazy.value

private val icMReaderModeLazy: Lazy<DrawableResource> = lazy { createIcMReaderMode()
}


fun createIcMReaderMode(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_reader_mode",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_reader_mode.xml",
    -1, -1),
  )
)


/**
 * ic_m_reader_mode and ic_m_reader_mode_v1 exist as separate resources with separate files. Both
 * stay readable, and removing one does not affect the other.
 */
val Res.drawable.ic_m_reader_mode_v1: DrawableResource
  get() = icMReaderModeV1Lazy.value

private val icMReaderModeV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMReaderModeV1()
}


fun createIcMReaderModeV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_reader_mode_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_reader_mode_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_refresh_icon: DrawableResource
  get() = icMRefreshIconLazy.value

private val icMRefreshIconLazy: Lazy<DrawableResource> = lazy { createIcMRefreshIcon()
}


/**
 * ic_m_refresh_icon and ic_m_search_icon share only the _icon ending. ic_m_search_icon,
 * ic_m_utility_search_v1 and ic_m_utility_discover_map_search are three separate entries with
 * their own files.
 */
fun createIcMRefreshIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_refresh_icon",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_refresh_icon.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_search_icon: DrawableResource
  get() = icMSearchIconLazy.value

private val icMSearchIconLazy: Lazy<DrawableResource> = lazy { createIcMSearchIcon()
}


fun createIcMSearchIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_search_icon",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_search_icon.xml",
    -1, -1),
  )
)


/**
 * ic_m_settings, ic_m_settings_notifications and the later ic_m_utility_settings_v1 and
 * ic_m_utility_settings_special_v1 are four separate entries whose names merely look alike.
 */
val Res.drawable.ic_m_settings: DrawableResource
  get() = icMSettingsLazy.value

private val icMSettingsLazy: Lazy<DrawableResource> = lazy { createIcMSettings()
}


fun createIcMSettings(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_settings",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_settings.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_settings_notifications: DrawableResource
  get() = icMSettingsNotificationsLazy.value

private val icMSettingsNotificationsLazy: Lazy<DrawableResource> = lazy {
    createIcMSettingsNotifications()
}


fun createIcMSettingsNotifications(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_settings_notifications",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_settings_notifications.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_share: DrawableResource
  get() = icMShareLazy.value

private val icMShareLazy: Lazy<DrawableResource> = lazy { createIcMShare()
}


fun createIcMShare(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_share",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_share.xml", -1, -1),
  )
)


val Res.drawable.ic_m_shopping_cart: DrawableResource
  get() = icMShoppingCartLazy.value

private val icMShoppingCartLazy: Lazy<DrawableResource> = lazy { createIcMShoppingCart()
}


fun createIcMShoppingCart(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_shopping_cart",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_shopping_cart.xml",
    -1, -1),
  )
)


/**
 * The name ic_m_sort_asceding is used exactly as written. The property, id, file name and
 * collector key must all carry the same characters, or lookup by key and the file path will no
 * longer agree.
 */
val Res.drawable.ic_m_sort_asceding: DrawableResource
  get() = icMSortAscedingLazy.value

private val icMSortAscedingLazy: Lazy<DrawableResource> = lazy { createIcMSortAsceding()
}


fun createIcMSortAsceding(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_sort_asceding",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_sort_asceding.xml",
    -1, -1),
  )
)


/**
 * ic_m_splash_logo and ic_m_logo_about are independent entries that point at different XML files.
 */
val Res.drawable.ic_m_splash_logo: DrawableResource
  get() = icMSplashLogoLazy.value

private val icMSplashLogoLazy: Lazy<DrawableResource> = lazy { createIcMSplashLogo()
}


fun createIcMSplashLogo(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_splash_logo",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_splash_logo.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_star_empty: DrawableResource
  get() = icMStarEmptyLazy.value

private val icMStarEmptyLazy: Lazy<DrawableResource> = lazy { createIcMStarEmpty()
}


fun createIcMStarEmpty(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_star_empty",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_star_empty.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_stroke: DrawableResource
  get() = icMStrokeLazy.value

private val icMStrokeLazy: Lazy<DrawableResource> = lazy { createIcMStroke()
}


fun createIcMStroke(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_stroke",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_stroke.xml",
    -1, -1),
  )
)


/**
 * ic_m_stroke_selected is a separate resource from ic_m_stroke above, not a qualified variant of
 * it. The selected state exists only in its name and its file.
 */
val Res.drawable.ic_m_stroke_selected: DrawableResource
  get() = icMStrokeSelectedLazy.value

private val icMStrokeSelectedLazy: Lazy<DrawableResource> = lazy {
    createIcMStrokeSelected()
}


fun createIcMStrokeSelected(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_stroke_selected",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_stroke_selected.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_sunday_show: DrawableResource
  get() = icMSundayShowLazy.value

private val icMSundayShowLazy: Lazy<DrawableResource> = lazy { createIcMSundayShow()
}


fun createIcMSundayShow(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_sunday_show",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_sunday_show.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_support: DrawableResource
  get() = icMSupportLazy.value

private val icMSupportLazy: Lazy<DrawableResource> = lazy { createIcMSupport()
}


fun createIcMSupport(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_support",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_support.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_switch_check_icon: DrawableResource
  get() = icMSwitchCheckIconLazy.value

private val icMSwitchCheckIconLazy: Lazy<DrawableResource> = lazy {
    createIcMSwitchCheckIcon()
}


fun createIcMSwitchCheckIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_switch_check_icon",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_switch_check_icon.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_translate: DrawableResource
  get() = icMTranslateLazy.value

private val icMTranslateLazy: Lazy<DrawableResource> = lazy { createIcMTranslate()
}


fun createIcMTranslate(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_translate",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_translate.xml",
    -1, -1),
  )
)


/**
 * ic_m_transparent is declared exactly like the other drawables. Nothing in this file treats it
 * specially; its content lies entirely in its XML file.
 */
val Res.drawable.ic_m_transparent: DrawableResource
  get() = icMTransparentLazy.value

private val icMTransparentLazy: Lazy<DrawableResource> = lazy { createIcMTransparent()
}


fun createIcMTransparent(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_transparent",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_transparent.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_trending_up: DrawableResource
  get() = icMTrendingUpLazy.value

private val icMTrendingUpLazy: Lazy<DrawableResource> = lazy { createIcMTrendingUp()
}


fun createIcMTrendingUp(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_trending_up",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_trending_up.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_unfollow: DrawableResource
  get() = icMUnfollowLazy.value

private val icMUnfollowLazy: Lazy<DrawableResource> = lazy { createIcMUnfollow()
}


fun createIcMUnfollow(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_unfollow",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_unfollow.xml",
    -1, -1),
  )
)


/**
 * ic_m_unique_agree_v1 and ic_m_unique_disagree_v1 below are independent entries, each with its
 * own cache and file.
 */
val Res.drawable.ic_m_unique_agree_v1: DrawableResource
  get() = icMUniqueAgreeV1Lazy.value

private val icMUniqueAgreeV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUniqueAgreeV1()
}


fun createIcMUniqueAgreeV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_unique_agree_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_unique_agree_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_unique_disagree_v1: DrawableResource
  get() = icMUniqueDisagreeV1Lazy.value

private val icMUniqueDisagreeV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUniqueDisagreeV1()
}


fun createIcMUniqueDisagreeV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_unique_disagree_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_unique_disagree_v1.xml",
    -1, -1),
  )
)


/**
 * ic_m_unpin and ic_m_pin, declared much earlier, are unrelated as far as this code goes; each
 * resolves to its own XML file.
 */
val Res.drawable.ic_m_unpin: DrawableResource
  get() = icMUnpinLazy.value

private val icMUnpinLazy: Lazy<DrawableResource> = lazy { createIcMUnpin()
}


fun createIcMUnpin(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_unpin",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_unpin.xml",
    -1, -1),
  )
)


/**
 * The utility_ part is simply part of the name. These entries are built and registered the same
 * way as the ic_m_ entries without it.
 */
val Res.drawable.ic_m_utility_add_following_v1: DrawableResource
  get() = icMUtilityAddFollowingV1Lazy.value

private val icMUtilityAddFollowingV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityAddFollowingV1()
}


fun createIcMUtilityAddFollowingV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_add_following_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_add_following_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_arrow_back: DrawableResource
  get() = icMUtilityArrowBackLazy.value

private val icMUtilityArrowBackLazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityArrowBack()
}


fun createIcMUtilityArrowBack(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_arrow_back",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_arrow_back.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_balance_v1: DrawableResource
  get() = icMUtilityBalanceV1Lazy.value

private val icMUtilityBalanceV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityBalanceV1()
}


fun createIcMUtilityBalanceV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_balance_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_balance_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_bookmark_v1: DrawableResource
  get() = icMUtilityBookmarkV1Lazy.value

private val icMUtilityBookmarkV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityBookmarkV1()
}


fun createIcMUtilityBookmarkV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_bookmark_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_bookmark_v1.xml",
    -1, -1),
  )
)


/**
 * ic_m_utility_bookmarked_v1 stands apart from ic_m_utility_bookmark_v1 above and from
 * ic_m_profile_bookmarked much earlier; all three are separate resources.
 */
val Res.drawable.ic_m_utility_bookmarked_v1: DrawableResource
  get() = icMUtilityBookmarkedV1Lazy.value

private val icMUtilityBookmarkedV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityBookmarkedV1()
}


fun createIcMUtilityBookmarkedV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_bookmarked_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_bookmarked_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_change_blindspot_side_v1: DrawableResource
  get() = icMUtilityChangeBlindspotSideV1Lazy.value

private val icMUtilityChangeBlindspotSideV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityChangeBlindspotSideV1()
}


/**
 * This factory has the longest name here, and its id and path show the pattern plainly: the id is
 * drawable: plus the name, and the path is the drawable folder plus the name plus .xml.
 */
fun createIcMUtilityChangeBlindspotSideV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_change_blindspot_side_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_change_blindspot_side_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_compact: DrawableResource
  get() = icMUtilityCompactLazy.value

private val icMUtilityCompactLazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityCompact()
}


fun createIcMUtilityCompact(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_compact",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_compact.xml",
    -1, -1),
  )
)


/**
 * Although the name mentions dark and light, the item set holds only the default entry with no
 * ThemeQualifier, so one XML file serves every theme.
 */
val Res.drawable.ic_m_utility_dark_light_system: DrawableResource
  get() = icMUtilityDarkLightSystemLazy.value

private val icMUtilityDarkLightSystemLazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityDarkLightSystem()
}


fun createIcMUtilityDarkLightSystem(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_dark_light_system",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_dark_light_system.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_delete_alerts_v1: DrawableResource
  get() = icMUtilityDeleteAlertsV1Lazy.value

private val icMUtilityDeleteAlertsV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityDeleteAlertsV1()
}


fun createIcMUtilityDeleteAlertsV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_delete_alerts_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_delete_alerts_v1.xml",
    -1, -1),
  )
)


/**
 * ic_m_utility_discover_map_search and ic_m_map_search_empty_placeholder share words but nothing
 * else; each has its own id, Lazy and file.
 */
val Res.drawable.ic_m_utility_discover_map_search: DrawableResource
  get() = icMUtilityDiscoverMapSearchLazy.value

private val icMUtilityDiscoverMapSearchLazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityDiscoverMapSearch()
}


fun createIcMUtilityDiscoverMapSearch(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_discover_map_search",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_discover_map_search.xml",
    -1, -1),
  )
)


/**
 * ic_m_utility_edit_v1 and ic_m_utility_editions_v1 sit next to each other only because their
 * names share a prefix and sort together.
 */
val Res.drawable.ic_m_utility_edit_v1: DrawableResource
  get() = icMUtilityEditV1Lazy.value

private val icMUtilityEditV1Lazy: Lazy<DrawableResource> = lazy { createIcMUtilityEditV1()
}


fun createIcMUtilityEditV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_edit_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_edit_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_editions_v1: DrawableResource
  get() = icMUtilityEditionsV1Lazy.value

private val icMUtilityEditionsV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityEditionsV1()
}


fun createIcMUtilityEditionsV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_editions_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_editions_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_error_v1: DrawableResource
  get() = icMUtilityErrorV1Lazy.value

private val icMUtilityErrorV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityErrorV1()
}


fun createIcMUtilityErrorV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_error_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_error_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_flag_v1: DrawableResource
  get() = icMUtilityFlagV1Lazy.value

private val icMUtilityFlagV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityFlagV1()
}


fun createIcMUtilityFlagV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_flag_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_flag_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_hide_v1: DrawableResource
  get() = icMUtilityHideV1Lazy.value

private val icMUtilityHideV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityHideV1()
}


fun createIcMUtilityHideV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_hide_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_hide_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_locked_v1: DrawableResource
  get() = icMUtilityLockedV1Lazy.value

private val icMUtilityLockedV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityLockedV1()
}


fun createIcMUtilityLockedV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_locked_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_locked_v1.xml",
    -1, -1),
  )
)


/**
 * The android part of the name adds no platform qualifier. The item's qualifier set is empty, so
 * the same file is used on every target that reads this resource.
 */
val Res.drawable.ic_m_utility_more_android_v1: DrawableResource
  get() = icMUtilityMoreAndroidV1Lazy.value

private val icMUtilityMoreAndroidV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityMoreAndroidV1()
}


fun createIcMUtilityMoreAndroidV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_more_android_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_more_android_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_my_location_v1: DrawableResource
  get() = icMUtilityMyLocationV1Lazy.value

private val icMUtilityMyLocationV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityMyLocationV1()
}


fun createIcMUtilityMyLocationV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_my_location_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_my_location_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_nearby_v1: DrawableResource
  get() = icMUtilityNearbyV1Lazy.value

private val icMUtilityNearbyV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityNearbyV1()
}


fun createIcMUtilityNearbyV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_nearby_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_nearby_v1.xml",
    -1, -1),
  )
)


/**
 * ic_m_utility_notifs has a single default item, unlike ic_m_utility_notifs_special_v1 just below,
 * which also supplies a dark-theme file.
 */
val Res.drawable.ic_m_utility_notifs: DrawableResource
  get() = icMUtilityNotifsLazy.value

private val icMUtilityNotifsLazy: Lazy<DrawableResource> = lazy { createIcMUtilityNotifs()
}


fun createIcMUtilityNotifs(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_notifs",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_notifs.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_notifs_special_v1: DrawableResource
  get() = icMUtilityNotifsSpecialV1Lazy.value

private val icMUtilityNotifsSpecialV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityNotifsSpecialV1()
}


/**
 * This is the only factory here with two items. The first is tagged ThemeQualifier.DARK and points
 * into the drawable-dark folder; the second has no qualifiers and points into the plain drawable
 * folder. With the dark theme active the resource loader can pick the dark file, and otherwise the
 * unqualified item acts as the default. Both files share the same name and belong to one resource,
 * so callers still read a single property.
 */
fun createIcMUtilityNotifsSpecialV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_notifs_special_v1",
  items = setOf(
    ResourceItem(setOf(ThemeQualifier.DARK), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable-dark/ic_m_utility_notifs_special_v1.xml",
    -1, -1),
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_notifs_special_v1.xml",
    -1, -1),
  )
)


/**
 * From here on, entries return to a single default item. A dark variant for any of them would take
 * the two-item shape of createIcMUtilityNotifsSpecialV1.
 */
val Res.drawable.ic_m_utility_open_source_v1: DrawableResource
  get() = icMUtilityOpenSourceV1Lazy.value

private val icMUtilityOpenSourceV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityOpenSourceV1()
}


fun createIcMUtilityOpenSourceV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_open_source_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_open_source_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_passkey: DrawableResource
  get() = icMUtilityPasskeyLazy.value

private val icMUtilityPasskeyLazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityPasskey()
}


/**
 * ic_m_utility_passkey has no _v1 suffix, unlike most of its utility_ neighbours. The suffix is
 * only part of the name, so its absence changes nothing about how this entry is built.
 */
fun createIcMUtilityPasskey(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_passkey",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_passkey.xml",
    -1, -1),
  )
)


/**
 * ic_m_utility_paywall_v1 and the earlier ic_m_paywall are separate resources; reading one leaves
 * the other's Lazy unset.
 */
val Res.drawable.ic_m_utility_paywall_v1: DrawableResource
  get() = icMUtilityPaywallV1Lazy.value

private val icMUtilityPaywallV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityPaywallV1()
}


fun createIcMUtilityPaywallV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_paywall_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_paywall_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_search_v1: DrawableResource
  get() = icMUtilitySearchV1Lazy.value

private val icMUtilitySearchV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilitySearchV1()
}


fun createIcMUtilitySearchV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_search_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_search_v1.xml",
    -1, -1),
  )
)


/**
 * The word special does not bring a theme variant here. Unlike ic_m_utility_notifs_special_v1,
 * this entry's factory lists only the default item.
 */
val Res.drawable.ic_m_utility_settings_special_v1: DrawableResource
  get() = icMUtilitySettingsSpecialV1Lazy.value

private val icMUtilitySettingsSpecialV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilitySettingsSpecialV1()
}


fun createIcMUtilitySettingsSpecialV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_settings_special_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_settings_special_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_settings_v1: DrawableResource
  get() = icMUtilitySettingsV1Lazy.value

private val icMUtilitySettingsV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilitySettingsV1()
}


fun createIcMUtilitySettingsV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_settings_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_settings_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_share_android_v1: DrawableResource
  get() = icMUtilityShareAndroidV1Lazy.value

private val icMUtilityShareAndroidV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityShareAndroidV1()
}


fun createIcMUtilityShareAndroidV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_share_android_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_share_android_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_utility_topic_visibility_v1: DrawableResource
  get() = icMUtilityTopicVisibilityV1Lazy.value

private val icMUtilityTopicVisibilityV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityTopicVisibilityV1()
}


fun createIcMUtilityTopicVisibilityV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_topic_visibility_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_topic_visibility_v1.xml",
    -1, -1),
  )
)


/**
 * ic_m_utility_unfollow_v1 and ic_m_unfollow share no state; each points at its own XML file and
 * has its own collector key.
 */
val Res.drawable.ic_m_utility_unfollow_v1: DrawableResource
  get() = icMUtilityUnfollowV1Lazy.value

private val icMUtilityUnfollowV1Lazy: Lazy<DrawableResource> = lazy {
    createIcMUtilityUnfollowV1()
}


fun createIcMUtilityUnfollowV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_unfollow_v1",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_unfollow_v1.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_warning_graphics_content: DrawableResource
  get() = icMWarningGraphicsContentLazy.value

private val icMWarningGraphicsContentLazy: Lazy<DrawableResource> = lazy {
    createIcMWarningGraphicsContent()
}


fun createIcMWarningGraphicsContent(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_warning_graphics_content",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_warning_graphics_content.xml",
    -1, -1),
  )
)


val Res.drawable.ic_m_wiki: DrawableResource
  get() = icMWikiLazy.value

private val icMWikiLazy: Lazy<DrawableResource> = lazy { createIcMWiki()
}


fun createIcMWiki(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_wiki",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_wiki.xml", -1, -1),
  )
)


val Res.drawable.ic_m_wrench: DrawableResource
  get() = icMWrenchLazy.value

private val icMWrenchLazy: Lazy<DrawableResource> = lazy { createIcMWrench()
}


fun createIcMWrench(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_wrench",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_wrench.xml", -1, -1),
  )
)


/**
 * The shortest name in the file still follows the full pattern: the id is drawable:ic_m_x and the
 * path ends in drawable/ic_m_x.xml.
 */
val Res.drawable.ic_m_x: DrawableResource
  get() = icMXLazy.value

private val icMXLazy: Lazy<DrawableResource> = lazy { createIcMX()
}


fun createIcMX(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_x",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_x.xml", -1, -1),
  )
)


val Res.drawable.ic_m_youtube: DrawableResource
  get() = icMYoutubeLazy.value

private val icMYoutubeLazy: Lazy<DrawableResource> = lazy { createIcMYoutube()
}


fun createIcMYoutube(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_youtube",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_youtube.xml",
    -1, -1),
  )
)


/**
 * The ic_news_feed_ entries drop the m_ part of the prefix but otherwise follow the same pattern
 * and read from the same drawable folder.
 */
val Res.drawable.ic_news_feed_blindspot: DrawableResource
  get() = icNewsFeedBlindspotLazy.value

private val icNewsFeedBlindspotLazy: Lazy<DrawableResource> = lazy {
    createIcNewsFeedBlindspot()
}


fun createIcNewsFeedBlindspot(): DrawableResource = DrawableResource(
  id = "drawable:ic_news_feed_blindspot",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_news_feed_blindspot.xml",
    -1, -1),
  )
)


val Res.drawable.ic_news_feed_favorite: DrawableResource
  get() = icNewsFeedFavoriteLazy.value

private val icNewsFeedFavoriteLazy: Lazy<DrawableResource> = lazy {
    createIcNewsFeedFavorite()
}


fun createIcNewsFeedFavorite(): DrawableResource = DrawableResource(
  id = "drawable:ic_news_feed_favorite",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_news_feed_favorite.xml",
    -1, -1),
  )
)


/**
 * This is the last resource in the file, and the collector below registers it as its final entry.
 */
val Res.drawable.ic_news_feed_for_you: DrawableResource
  get() = icNewsFeedForYouLazy.value

private val icNewsFeedForYouLazy: Lazy<DrawableResource> = lazy {
    createIcNewsFeedForYou()
}


fun createIcNewsFeedForYou(): DrawableResource = DrawableResource(
  id = "drawable:ic_news_feed_for_you",
  items = setOf(
    ResourceItem(setOf(), 
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_news_feed_for_you.xml",
    -1, -1),
  )
)


/**
 * Fills the caller's map with the drawables declared in this file, keyed by the bare name without
 * the drawable: prefix. For example, ic_m_map is stored under ic_m_map while its id reads
 * drawable:ic_m_map. Each put reads a property and so runs that entry's Lazy, which means one call
 * builds every resource here. The map is never cleared: entries with other keys stay, and an entry
 * with the same key is replaced. Callers must opt in to InternalResourceApi, and internal limits
 * use to this module.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable1Resources(map: MutableMap<String, DrawableResource>) {
  // This first put already forces icMHistoryLazy, so a later read of Res.drawable.ic_m_history
  // returns the very object stored in the map.
  map.put("ic_m_history", Res.drawable.ic_m_history)
  // Keys are literal strings and are not derived from the ids, so each one has to be kept equal to
  // its property name by hand.
  map.put("ic_m_indeterminate_check_box", Res.drawable.ic_m_indeterminate_check_box)
  map.put("ic_m_info", Res.drawable.ic_m_info)
  map.put("ic_m_info_small", Res.drawable.ic_m_info_small)
  map.put("ic_m_institutional_bw", Res.drawable.ic_m_institutional_bw)
  map.put("ic_m_late_night_show", Res.drawable.ic_m_late_night_show)
  map.put("ic_m_less_like_this", Res.drawable.ic_m_less_like_this)
  map.put("ic_m_link", Res.drawable.ic_m_link)
  map.put("ic_m_list", Res.drawable.ic_m_list)
  map.put("ic_m_livestream", Res.drawable.ic_m_livestream)
  map.put("ic_m_location_icon", Res.drawable.ic_m_location_icon)
  map.put("ic_m_lock", Res.drawable.ic_m_lock)
  map.put("ic_m_lock_medium", Res.drawable.ic_m_lock_medium)
  map.put("ic_m_lock_small", Res.drawable.ic_m_lock_small)
  map.put("ic_m_locked_content", Res.drawable.ic_m_locked_content)
  map.put("ic_m_logo_about", Res.drawable.ic_m_logo_about)
  map.put("ic_m_map", Res.drawable.ic_m_map)
  // put returns the previous value for the key, and that value is ignored here. The keys within
  // this function are all distinct, so no call overwrites another from the same run.
  map.put("ic_m_map_search_empty_placeholder", Res.drawable.ic_m_map_search_empty_placeholder)
  map.put("ic_m_marker", Res.drawable.ic_m_marker)
  map.put("ic_m_menu_dots", Res.drawable.ic_m_menu_dots)
  map.put("ic_m_menu_dots_horizontal", Res.drawable.ic_m_menu_dots_horizontal)
  map.put("ic_m_more_horiz", Res.drawable.ic_m_more_horiz)
  map.put("ic_m_nav_briefing_v1", Res.drawable.ic_m_nav_briefing_v1)
  map.put("ic_m_navigation_arrow", Res.drawable.ic_m_navigation_arrow)
  map.put("ic_m_news_v1", Res.drawable.ic_m_news_v1)
  map.put("ic_m_notifications_filled_v1", Res.drawable.ic_m_notifications_filled_v1)
  map.put("ic_m_notifications_off", Res.drawable.ic_m_notifications_off)
  map.put("ic_m_notifications_on", Res.drawable.ic_m_notifications_on)
  map.put("ic_m_notifications_unfilled_v1", Res.drawable.ic_m_notifications_unfilled_v1)
  map.put("ic_m_open_feed", Res.drawable.ic_m_open_feed)
  map.put("ic_m_paywall", Res.drawable.ic_m_paywall)
  map.put("ic_m_pencil_simpleline", Res.drawable.ic_m_pencil_simpleline)
  map.put("ic_m_pin", Res.drawable.ic_m_pin)
  map.put("ic_m_play_alt_media", Res.drawable.ic_m_play_alt_media)
  map.put("ic_m_plus", Res.drawable.ic_m_plus)
  map.put("ic_m_podcast", Res.drawable.ic_m_podcast)
  map.put("ic_m_profile_bookmarked", Res.drawable.ic_m_profile_bookmarked)
  map.put("ic_m_profile_chevron_right", Res.drawable.ic_m_profile_chevron_right)
  map.put("ic_m_radio_show", Res.drawable.ic_m_radio_show)
  map.put("ic_m_reader_mode", Res.drawable.ic_m_reader_mode)
  map.put("ic_m_reader_mode_v1", Res.drawable.ic_m_reader_mode_v1)
  map.put("ic_m_refresh_icon", Res.drawable.ic_m_refresh_icon)
  map.put("ic_m_search_icon", Res.drawable.ic_m_search_icon)
  map.put("ic_m_settings", Res.drawable.ic_m_settings)
  map.put("ic_m_settings_notifications", Res.drawable.ic_m_settings_notifications)
  map.put("ic_m_share", Res.drawable.ic_m_share)
  // Entries are added in name order, the same order as the declarations. Because the keys are
  // distinct, the final map contents do not depend on that order.
  map.put("ic_m_shopping_cart", Res.drawable.ic_m_shopping_cart)
  map.put("ic_m_sort_asceding", Res.drawable.ic_m_sort_asceding)
  map.put("ic_m_splash_logo", Res.drawable.ic_m_splash_logo)
  map.put("ic_m_star_empty", Res.drawable.ic_m_star_empty)
  map.put("ic_m_stroke", Res.drawable.ic_m_stroke)
  map.put("ic_m_stroke_selected", Res.drawable.ic_m_stroke_selected)
  map.put("ic_m_sunday_show", Res.drawable.ic_m_sunday_show)
  map.put("ic_m_support", Res.drawable.ic_m_support)
  map.put("ic_m_switch_check_icon", Res.drawable.ic_m_switch_check_icon)
  map.put("ic_m_translate", Res.drawable.ic_m_translate)
  map.put("ic_m_transparent", Res.drawable.ic_m_transparent)
  map.put("ic_m_trending_up", Res.drawable.ic_m_trending_up)
  map.put("ic_m_unfollow", Res.drawable.ic_m_unfollow)
  map.put("ic_m_unique_agree_v1", Res.drawable.ic_m_unique_agree_v1)
  map.put("ic_m_unique_disagree_v1", Res.drawable.ic_m_unique_disagree_v1)
  map.put("ic_m_unpin", Res.drawable.ic_m_unpin)
  map.put("ic_m_utility_add_following_v1", Res.drawable.ic_m_utility_add_following_v1)
  map.put("ic_m_utility_arrow_back", Res.drawable.ic_m_utility_arrow_back)
  map.put("ic_m_utility_balance_v1", Res.drawable.ic_m_utility_balance_v1)
  map.put("ic_m_utility_bookmark_v1", Res.drawable.ic_m_utility_bookmark_v1)
  map.put("ic_m_utility_bookmarked_v1", Res.drawable.ic_m_utility_bookmarked_v1)
  // The call wraps onto two lines only because the key and the property name are long; it is a
  // single put like the others.
  map.put("ic_m_utility_change_blindspot_side_v1",
      Res.drawable.ic_m_utility_change_blindspot_side_v1)
  map.put("ic_m_utility_compact", Res.drawable.ic_m_utility_compact)
  map.put("ic_m_utility_dark_light_system", Res.drawable.ic_m_utility_dark_light_system)
  map.put("ic_m_utility_delete_alerts_v1", Res.drawable.ic_m_utility_delete_alerts_v1)
  map.put("ic_m_utility_discover_map_search", Res.drawable.ic_m_utility_discover_map_search)
  map.put("ic_m_utility_edit_v1", Res.drawable.ic_m_utility_edit_v1)
  map.put("ic_m_utility_editions_v1", Res.drawable.ic_m_utility_editions_v1)
  map.put("ic_m_utility_error_v1", Res.drawable.ic_m_utility_error_v1)
  map.put("ic_m_utility_flag_v1", Res.drawable.ic_m_utility_flag_v1)
  map.put("ic_m_utility_hide_v1", Res.drawable.ic_m_utility_hide_v1)
  map.put("ic_m_utility_locked_v1", Res.drawable.ic_m_utility_locked_v1)
  map.put("ic_m_utility_more_android_v1", Res.drawable.ic_m_utility_more_android_v1)
  map.put("ic_m_utility_my_location_v1", Res.drawable.ic_m_utility_my_location_v1)
  map.put("ic_m_utility_nearby_v1", Res.drawable.ic_m_utility_nearby_v1)
  map.put("ic_m_utility_notifs", Res.drawable.ic_m_utility_notifs)
  // The dark-theme variant does not get a key of its own. The single resource stored here carries
  // both its DARK-qualified item and its default item.
  map.put("ic_m_utility_notifs_special_v1", Res.drawable.ic_m_utility_notifs_special_v1)
  map.put("ic_m_utility_open_source_v1", Res.drawable.ic_m_utility_open_source_v1)
  map.put("ic_m_utility_passkey", Res.drawable.ic_m_utility_passkey)
  map.put("ic_m_utility_paywall_v1", Res.drawable.ic_m_utility_paywall_v1)
  map.put("ic_m_utility_search_v1", Res.drawable.ic_m_utility_search_v1)
  map.put("ic_m_utility_settings_special_v1", Res.drawable.ic_m_utility_settings_special_v1)
  map.put("ic_m_utility_settings_v1", Res.drawable.ic_m_utility_settings_v1)
  map.put("ic_m_utility_share_android_v1", Res.drawable.ic_m_utility_share_android_v1)
  map.put("ic_m_utility_topic_visibility_v1", Res.drawable.ic_m_utility_topic_visibility_v1)
  map.put("ic_m_utility_unfollow_v1", Res.drawable.ic_m_utility_unfollow_v1)
  map.put("ic_m_warning_graphics_content", Res.drawable.ic_m_warning_graphics_content)
  map.put("ic_m_wiki", Res.drawable.ic_m_wiki)
  map.put("ic_m_wrench", Res.drawable.ic_m_wrench)
  map.put("ic_m_x", Res.drawable.ic_m_x)
  map.put("ic_m_youtube", Res.drawable.ic_m_youtube)
  map.put("ic_news_feed_blindspot", Res.drawable.ic_news_feed_blindspot)
  map.put("ic_news_feed_favorite", Res.drawable.ic_news_feed_favorite)
  // After this final put returns, every Lazy in this file holds a value, so later property reads
  // do no construction work.
  map.put("ic_news_feed_for_you", Res.drawable.ic_news_feed_for_you)
}
