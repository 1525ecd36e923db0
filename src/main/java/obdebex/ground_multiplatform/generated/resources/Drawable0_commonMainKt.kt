/*
 * Declares the shared drawable resources as internal extension properties on Res.drawable, plus
 * one collector that copies all of them into a caller's map under their bare names. Each property
 * reads a private Lazy holder whose lambda calls a create function. That function builds a
 * DrawableResource with id "drawable:" plus the name, and one ResourceItem that has no qualifiers
 * and a path ending in that same name plus .xml under a folder named after this package. No call
 * order is required: any property may be read first, and the collector reads every one, which
 * builds any resource not yet built. The file-level JvmName fixes the JVM class that holds these
 * top-level declarations, so Java callers and stack traces see Drawable0_commonMainKt whatever the
 * source file is called.
 */
@file:JvmName("Drawable0_commonMainKt")

package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Same pattern as Drawable1: an extension property on Res.drawable, a private Lazy holder and a
 * create function with one unqualified item that is the whole file.
 */
internal val Res.drawable.award_image_trial: DrawableResource
  get() = awardImageTrialLazy.value

/**
 * The Lazy object is created when the file's JVM class is initialized, but its lambda runs only on
 * the first read of award_image_trial. Kotlin's default lazy mode is synchronized, so two threads
 * reading at once still get one DrawableResource. If the create function threw, the exception
 * would reach the reader and the next read would try again.
 */
private val awardImageTrialLazy: Lazy<DrawableResource> = lazy { createAwardImageTrial() }

/**
 * Builds only a descriptor and opens no file; the bytes are read later, when the Compose resource
 * system is asked for this resource. The set holds one item, so lookup has nothing to choose
 * between, and its empty qualifier set matches any locale, theme or screen density.
 */
private fun createAwardImageTrial(): DrawableResource = DrawableResource(
  id = "drawable:award_image_trial",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/award_image_trial.xml", -1, -1),
  )
)

/**
 * Each read runs this getter, which forwards to awardSymbolLeftLazy.value. The first read builds
 * the resource and every later read returns that same instance, so Compose code may read it on
 * every recomposition without a new descriptor being built each time.
 */
internal val Res.drawable.award_symbol_left: DrawableResource
  get() = awardSymbolLeftLazy.value

/**
 * Private and top-level, so the holder is reachable only from this file; other code reaches the
 * resource through the Res.drawable extension above or through the collector's map.
 */
private val awardSymbolLeftLazy: Lazy<DrawableResource> = lazy { createAwardSymbolLeft() }

/**
 * Adding a drawable means copying one property, holder and create function with the name changed
 * in each, plus adding a map.put line to the collector. Leaving out that last line keeps the
 * property usable but hides the resource from any lookup by name.
 */
private fun createAwardSymbolLeft(): DrawableResource = DrawableResource(
  id = "drawable:award_symbol_left",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/award_symbol_left.xml", -1, -1),
  )
)

/**
 * The left and right award symbols are two resources backed by two files. No code here derives one
 * from the other, so editing one file leaves the other drawing as it was.
 */
internal val Res.drawable.award_symbol_right: DrawableResource
  get() = awardSymbolRightLazy.value

/**
 * Until award_symbol_right is read or the collector runs, this holder stays unfilled and
 * createAwardSymbolRight is never called.
 */
private val awardSymbolRightLazy: Lazy<DrawableResource> = lazy { createAwardSymbolRight() }

/**
 * The two -1 values fill the offset and size arguments of ResourceItem, which describe a byte
 * range within the file, not the drawing's width or height.
 */
private fun createAwardSymbolRight(): DrawableResource = DrawableResource(
  id = "drawable:award_symbol_right",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/award_symbol_right.xml", -1, -1),
  )
)

/**
 * The androidmain suffix is only part of the name. The item carries no qualifiers and its path
 * sits in the same shared drawable folder as every other entry, so nothing here limits which
 * platform target can read it.
 */
internal val Res.drawable.back_icon_androidmain: DrawableResource
  get() = backIconAndroidmainLazy.value

private val backIconAndroidmainLazy: Lazy<DrawableResource> = lazy { createBackIconAndroidmain() }

/**
 * painterResource in the Compose resources library chooses how to decode a drawable by its path's
 * extension. Every path in this file ends in .xml, so each one is decoded as an XML vector rather
 * than as a bitmap.
 */
private fun createBackIconAndroidmain(): DrawableResource = DrawableResource(
  id = "drawable:back_icon_androidmain",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/back_icon_androidmain.xml", -1, -1),
  )
)

/**
 * A name that mentions audio artwork changes nothing in how it is declared: one unqualified .xml
 * item, with no density or size variants for larger screens.
 */
internal val Res.drawable.digest_audio_artwork: DrawableResource
  get() = digestAudioArtworkLazy.value

/**
 * The holder's name is the resource name in camel case followed by Lazy. Only the getter just
 * above refers to it, so renaming it needs no change outside this block.
 */
private val digestAudioArtworkLazy: Lazy<DrawableResource> = lazy { createDigestAudioArtwork() }

private fun createDigestAudioArtwork(): DrawableResource = DrawableResource(
  id = "drawable:digest_audio_artwork",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/digest_audio_artwork.xml", -1, -1),
  )
)

/**
 * ground_arrow_left, ic_back_arrow, ic_m_arrow, ic_m_back_arrow and ic_m_chevron_left are separate
 * files under separate keys. Using one in place of another compiles and runs without complaint and
 * simply shows the other drawing.
 */
internal val Res.drawable.ground_arrow_left: DrawableResource
  get() = groundArrowLeftLazy.value

private val groundArrowLeftLazy: Lazy<DrawableResource> = lazy { createGroundArrowLeft() }

private fun createGroundArrowLeft(): DrawableResource = DrawableResource(
  id = "drawable:ground_arrow_left",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ground_arrow_left.xml", -1, -1),
  )
)

/**
 * Declared exactly like the icons, with one unqualified item, so the same file serves every screen
 * size, density and theme.
 */
internal val Res.drawable.ground_offer_background: DrawableResource
  get() = groundOfferBackgroundLazy.value

private val groundOfferBackgroundLazy: Lazy<DrawableResource> = lazy { createGroundOfferBackground() }

private fun createGroundOfferBackground(): DrawableResource = DrawableResource(
  id = "drawable:ground_offer_background",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ground_offer_background.xml", -1, -1),
  )
)

/**
 * The v1 inside the name is part of the key. The collector stores this resource under
 * groundv1_vector_edition, so a map lookup with any other spelling returns null.
 */
internal val Res.drawable.groundv1_vector_edition: DrawableResource
  get() = groundv1VectorEditionLazy.value

/**
 * As with every holder, the name's digits carry over into camel case unchanged, here as
 * groundv1VectorEditionLazy.
 */
private val groundv1VectorEditionLazy: Lazy<DrawableResource> = lazy { createGroundv1VectorEdition() }

private fun createGroundv1VectorEdition(): DrawableResource = DrawableResource(
  id = "drawable:groundv1_vector_edition",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/groundv1_vector_edition.xml", -1, -1),
  )
)

/**
 * The four selected bottom-bar icons (alerts, ground, profile, search) and the four unselected
 * ones further down are eight independent resources. Nothing in this file pairs a selected icon
 * with its unselected twin, so code that switches between the two states must name both properties
 * itself.
 */
internal val Res.drawable.ic_action_bottom_selected_alerts_icon: DrawableResource
  get() = icActionBottomSelectedAlertsIconLazy.value

/**
 * Each holder object is made as soon as the file's class is initialized, but a Lazy wrapper is
 * cheap. The DrawableResource inside waits for the first read of the matching property.
 */
private val icActionBottomSelectedAlertsIconLazy: Lazy<DrawableResource> = lazy { createIcActionBottomSelectedAlertsIcon() }

/**
 * For example, the first read of ic_action_bottom_selected_alerts_icon calls this once and yields
 * a resource whose id is drawable:ic_action_bottom_selected_alerts_icon. A second read skips this
 * function and returns the cached object.
 */
private fun createIcActionBottomSelectedAlertsIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_action_bottom_selected_alerts_icon",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_action_bottom_selected_alerts_icon.xml", -1, -1),
  )
)

internal val Res.drawable.ic_action_bottom_selected_ground_icon: DrawableResource
  get() = icActionBottomSelectedGroundIconLazy.value

private val icActionBottomSelectedGroundIconLazy: Lazy<DrawableResource> = lazy { createIcActionBottomSelectedGroundIcon() }

/**
 * Private, and called only from its holder's lambda, so one successful build per process is the
 * most that happens for this name.
 */
private fun createIcActionBottomSelectedGroundIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_action_bottom_selected_ground_icon",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_action_bottom_selected_ground_icon.xml", -1, -1),
  )
)

internal val Res.drawable.ic_action_bottom_selected_profile_icon: DrawableResource
  get() = icActionBottomSelectedProfileIconLazy.value

private val icActionBottomSelectedProfileIconLazy: Lazy<DrawableResource> = lazy { createIcActionBottomSelectedProfileIcon() }

private fun createIcActionBottomSelectedProfileIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_action_bottom_selected_profile_icon",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_action_bottom_selected_profile_icon.xml", -1, -1),
  )
)

internal val Res.drawable.ic_action_bottom_selected_search_icon: DrawableResource
  get() = icActionBottomSelectedSearchIconLazy.value

private val icActionBottomSelectedSearchIconLazy: Lazy<DrawableResource> = lazy { createIcActionBottomSelectedSearchIcon() }

private fun createIcActionBottomSelectedSearchIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_action_bottom_selected_search_icon",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_action_bottom_selected_search_icon.xml", -1, -1),
  )
)

/**
 * The unselected variants follow the selected ones' layout exactly. Swapping the paths of a
 * selected and an unselected entry would swap the drawings everywhere those properties are read,
 * and nothing here would report it.
 */
internal val Res.drawable.ic_action_bottom_unselected_alerts_icon: DrawableResource
  get() = icActionBottomUnselectedAlertsIconLazy.value

private val icActionBottomUnselectedAlertsIconLazy: Lazy<DrawableResource> = lazy { createIcActionBottomUnselectedAlertsIcon() }

private fun createIcActionBottomUnselectedAlertsIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_action_bottom_unselected_alerts_icon",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_action_bottom_unselected_alerts_icon.xml", -1, -1),
  )
)

internal val Res.drawable.ic_action_bottom_unselected_ground_icon: DrawableResource
  get() = icActionBottomUnselectedGroundIconLazy.value

/**
 * Reading the unselected ground icon does not build the selected one. Each holder has its own
 * lambda, so only the resources actually read are ever built.
 */
private val icActionBottomUnselectedGroundIconLazy: Lazy<DrawableResource> = lazy { createIcActionBottomUnselectedGroundIcon() }

private fun createIcActionBottomUnselectedGroundIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_action_bottom_unselected_ground_icon",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_action_bottom_unselected_ground_icon.xml", -1, -1),
  )
)

internal val Res.drawable.ic_action_bottom_unselected_profile_icon: DrawableResource
  get() = icActionBottomUnselectedProfileIconLazy.value

private val icActionBottomUnselectedProfileIconLazy: Lazy<DrawableResource> = lazy { createIcActionBottomUnselectedProfileIcon() }

private fun createIcActionBottomUnselectedProfileIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_action_bottom_unselected_profile_icon",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_action_bottom_unselected_profile_icon.xml", -1, -1),
  )
)

internal val Res.drawable.ic_action_bottom_unselected_search_icon: DrawableResource
  get() = icActionBottomUnselectedSearchIconLazy.value

private val icActionBottomUnselectedSearchIconLazy: Lazy<DrawableResource> = lazy { createIcActionBottomUnselectedSearchIcon() }

private fun createIcActionBottomUnselectedSearchIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_action_bottom_unselected_search_icon",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_action_bottom_unselected_search_icon.xml", -1, -1),
  )
)

/**
 * ic_back_arrow and ic_m_back_arrow differ only by the m_ segment, and both are registered. A
 * lookup by key that picks the wrong one still returns an icon, just a different one.
 */
internal val Res.drawable.ic_back_arrow: DrawableResource
  get() = icBackArrowLazy.value

private val icBackArrowLazy: Lazy<DrawableResource> = lazy { createIcBackArrow() }

private fun createIcBackArrow(): DrawableResource = DrawableResource(
  id = "drawable:ic_back_arrow",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_back_arrow.xml", -1, -1),
  )
)

/**
 * The bias icons come in families. Balanced has a _full and an _overlay form, and the blindspot
 * icons split into left and right, each with those two forms. Left, right, more-left, more-right
 * and polarized add a third, _full_international form. Each form is its own resource with its own
 * file.
 */
internal val Res.drawable.ic_bias_balanced_full: DrawableResource
  get() = icBiasBalancedFullLazy.value

/**
 * Built on demand like the rest; reading ic_bias_balanced_overlay leaves this holder untouched.
 */
private val icBiasBalancedFullLazy: Lazy<DrawableResource> = lazy { createIcBiasBalancedFull() }

private fun createIcBiasBalancedFull(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_balanced_full",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_balanced_full.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_balanced_overlay: DrawableResource
  get() = icBiasBalancedOverlayLazy.value

private val icBiasBalancedOverlayLazy: Lazy<DrawableResource> = lazy { createIcBiasBalancedOverlay() }

private fun createIcBiasBalancedOverlay(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_balanced_overlay",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_balanced_overlay.xml", -1, -1),
  )
)

/**
 * The blindspot icons carry left or right in their names, not in a qualifier: their items have no
 * qualifiers of any kind. No locale or theme swaps one for the other, and which side is shown
 * depends only on which property the caller reads.
 */
internal val Res.drawable.ic_bias_blindspot_left_full: DrawableResource
  get() = icBiasBlindspotLeftFullLazy.value

private val icBiasBlindspotLeftFullLazy: Lazy<DrawableResource> = lazy { createIcBiasBlindspotLeftFull() }

/**
 * The id drawable:ic_bias_blindspot_left_full and the path's file name
 * ic_bias_blindspot_left_full.xml repeat the same name, and both must stay in step with the
 * property and key if the name changes.
 */
private fun createIcBiasBlindspotLeftFull(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_blindspot_left_full",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_blindspot_left_full.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_blindspot_left_overlay: DrawableResource
  get() = icBiasBlindspotLeftOverlayLazy.value

private val icBiasBlindspotLeftOverlayLazy: Lazy<DrawableResource> = lazy { createIcBiasBlindspotLeftOverlay() }

private fun createIcBiasBlindspotLeftOverlay(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_blindspot_left_overlay",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_blindspot_left_overlay.xml", -1, -1),
  )
)

/**
 * Right blindspot forms mirror the left ones only in naming; their create functions point at their
 * own files.
 */
internal val Res.drawable.ic_bias_blindspot_right_full: DrawableResource
  get() = icBiasBlindspotRightFullLazy.value

private val icBiasBlindspotRightFullLazy: Lazy<DrawableResource> = lazy { createIcBiasBlindspotRightFull() }

private fun createIcBiasBlindspotRightFull(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_blindspot_right_full",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_blindspot_right_full.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_blindspot_right_overlay: DrawableResource
  get() = icBiasBlindspotRightOverlayLazy.value

private val icBiasBlindspotRightOverlayLazy: Lazy<DrawableResource> = lazy { createIcBiasBlindspotRightOverlay() }

private fun createIcBiasBlindspotRightOverlay(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_blindspot_right_overlay",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_blindspot_right_overlay.xml", -1, -1),
  )
)

/**
 * The left bias icon has three resources: full, full_international and overlay. With empty
 * qualifiers on all of them, the resource system never picks the _international file by itself, so
 * any choice between forms is made by whoever reads the property.
 */
internal val Res.drawable.ic_bias_left_full: DrawableResource
  get() = icBiasLeftFullLazy.value

private val icBiasLeftFullLazy: Lazy<DrawableResource> = lazy { createIcBiasLeftFull() }

private fun createIcBiasLeftFull(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_left_full",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_left_full.xml", -1, -1),
  )
)

/**
 * Nothing in this declaration falls back to ic_bias_left_full. Its item names only its own .xml
 * file.
 */
internal val Res.drawable.ic_bias_left_full_international: DrawableResource
  get() = icBiasLeftFullInternationalLazy.value

private val icBiasLeftFullInternationalLazy: Lazy<DrawableResource> = lazy { createIcBiasLeftFullInternational() }

private fun createIcBiasLeftFullInternational(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_left_full_international",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_left_full_international.xml", -1, -1),
  )
)

/**
 * Overlay and full forms share no state or holder. Building one leaves the other unbuilt until its
 * own first read.
 */
internal val Res.drawable.ic_bias_left_overlay: DrawableResource
  get() = icBiasLeftOverlayLazy.value

private val icBiasLeftOverlayLazy: Lazy<DrawableResource> = lazy { createIcBiasLeftOverlay() }

private fun createIcBiasLeftOverlay(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_left_overlay",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_left_overlay.xml", -1, -1),
  )
)

/**
 * More-left sits beside left as a separate resource. The code keeps no order or scale linking the
 * bias icons, so any mapping from a rating to one of these properties has to be made by the
 * caller.
 */
internal val Res.drawable.ic_bias_more_left_full: DrawableResource
  get() = icBiasMoreLeftFullLazy.value

private val icBiasMoreLeftFullLazy: Lazy<DrawableResource> = lazy { createIcBiasMoreLeftFull() }

private fun createIcBiasMoreLeftFull(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_more_left_full",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_more_left_full.xml", -1, -1),
  )
)

/**
 * The same three-form pattern repeats for more-left, more-right, polarized and right. Each
 * _full_international entry has its own id, path, holder and collector key.
 */
internal val Res.drawable.ic_bias_more_left_full_international: DrawableResource
  get() = icBiasMoreLeftFullInternationalLazy.value

private val icBiasMoreLeftFullInternationalLazy: Lazy<DrawableResource> = lazy { createIcBiasMoreLeftFullInternational() }

private fun createIcBiasMoreLeftFullInternational(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_more_left_full_international",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_more_left_full_international.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_more_left_overlay: DrawableResource
  get() = icBiasMoreLeftOverlayLazy.value

private val icBiasMoreLeftOverlayLazy: Lazy<DrawableResource> = lazy { createIcBiasMoreLeftOverlay() }

private fun createIcBiasMoreLeftOverlay(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_more_left_overlay",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_more_left_overlay.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_more_right_full: DrawableResource
  get() = icBiasMoreRightFullLazy.value

private val icBiasMoreRightFullLazy: Lazy<DrawableResource> = lazy { createIcBiasMoreRightFull() }

private fun createIcBiasMoreRightFull(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_more_right_full",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_more_right_full.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_more_right_full_international: DrawableResource
  get() = icBiasMoreRightFullInternationalLazy.value

private val icBiasMoreRightFullInternationalLazy: Lazy<DrawableResource> = lazy { createIcBiasMoreRightFullInternational() }

private fun createIcBiasMoreRightFullInternational(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_more_right_full_international",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_more_right_full_international.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_more_right_overlay: DrawableResource
  get() = icBiasMoreRightOverlayLazy.value

private val icBiasMoreRightOverlayLazy: Lazy<DrawableResource> = lazy { createIcBiasMoreRightOverlay() }

private fun createIcBiasMoreRightOverlay(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_more_right_overlay",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_more_right_overlay.xml", -1, -1),
  )
)

/**
 * The polarized family has the same three forms as left and right. Like every block in this file
 * it sits in name order, and that order has no effect on lookups.
 */
internal val Res.drawable.ic_bias_polarized_full: DrawableResource
  get() = icBiasPolarizedFullLazy.value

private val icBiasPolarizedFullLazy: Lazy<DrawableResource> = lazy { createIcBiasPolarizedFull() }

private fun createIcBiasPolarizedFull(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_polarized_full",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_polarized_full.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_polarized_full_international: DrawableResource
  get() = icBiasPolarizedFullInternationalLazy.value

private val icBiasPolarizedFullInternationalLazy: Lazy<DrawableResource> = lazy { createIcBiasPolarizedFullInternational() }

private fun createIcBiasPolarizedFullInternational(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_polarized_full_international",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_polarized_full_international.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_polarized_overlay: DrawableResource
  get() = icBiasPolarizedOverlayLazy.value

private val icBiasPolarizedOverlayLazy: Lazy<DrawableResource> = lazy { createIcBiasPolarizedOverlay() }

private fun createIcBiasPolarizedOverlay(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_polarized_overlay",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_polarized_overlay.xml", -1, -1),
  )
)

/**
 * Right bias forms are plain resources like the left ones; no layout-direction handling is
 * attached to them.
 */
internal val Res.drawable.ic_bias_right_full: DrawableResource
  get() = icBiasRightFullLazy.value

private val icBiasRightFullLazy: Lazy<DrawableResource> = lazy { createIcBiasRightFull() }

private fun createIcBiasRightFull(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_right_full",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_right_full.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_right_full_international: DrawableResource
  get() = icBiasRightFullInternationalLazy.value

private val icBiasRightFullInternationalLazy: Lazy<DrawableResource> = lazy { createIcBiasRightFullInternational() }

private fun createIcBiasRightFullInternational(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_right_full_international",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_right_full_international.xml", -1, -1),
  )
)

internal val Res.drawable.ic_bias_right_overlay: DrawableResource
  get() = icBiasRightOverlayLazy.value

private val icBiasRightOverlayLazy: Lazy<DrawableResource> = lazy { createIcBiasRightOverlay() }

private fun createIcBiasRightOverlay(): DrawableResource = DrawableResource(
  id = "drawable:ic_bias_right_overlay",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_bias_right_overlay.xml", -1, -1),
  )
)

/**
 * ic_close, ic_close_small and ic_close_v2, together with ic_m_close, ic_m_close_small,
 * ic_m_close_v1, ic_m_close_discover and ic_digest_close, are eight distinct files. The code keeps
 * no link between them, so changing one drawing affects only the screens that read that exact
 * property.
 */
internal val Res.drawable.ic_close: DrawableResource
  get() = icCloseLazy.value

private val icCloseLazy: Lazy<DrawableResource> = lazy { createIcClose() }

private fun createIcClose(): DrawableResource = DrawableResource(
  id = "drawable:ic_close",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_close.xml", -1, -1),
  )
)

internal val Res.drawable.ic_close_small: DrawableResource
  get() = icCloseSmallLazy.value

private val icCloseSmallLazy: Lazy<DrawableResource> = lazy { createIcCloseSmall() }

private fun createIcCloseSmall(): DrawableResource = DrawableResource(
  id = "drawable:ic_close_small",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_close_small.xml", -1, -1),
  )
)

/**
 * The v2 suffix is only part of the name. The resource system has no notion of versions here, and
 * ic_close and ic_close_v2 remain available side by side.
 */
internal val Res.drawable.ic_close_v2: DrawableResource
  get() = icCloseV2Lazy.value

private val icCloseV2Lazy: Lazy<DrawableResource> = lazy { createIcCloseV2() }

private fun createIcCloseV2(): DrawableResource = DrawableResource(
  id = "drawable:ic_close_v2",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_close_v2.xml", -1, -1),
  )
)

/**
 * Despite its digest prefix, this close icon is declared in the same shared folder and way as the
 * plain close icons.
 */
internal val Res.drawable.ic_digest_close: DrawableResource
  get() = icDigestCloseLazy.value

private val icDigestCloseLazy: Lazy<DrawableResource> = lazy { createIcDigestClose() }

private fun createIcDigestClose(): DrawableResource = DrawableResource(
  id = "drawable:ic_digest_close",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_digest_close.xml", -1, -1),
  )
)

/**
 * The digest playback icons (pause, pause circle, play circle, replay) are separate resources.
 * Toggling between play and pause means reading a different property each time, and each one's
 * first read builds its own descriptor.
 */
internal val Res.drawable.ic_digest_pause: DrawableResource
  get() = icDigestPauseLazy.value

private val icDigestPauseLazy: Lazy<DrawableResource> = lazy { createIcDigestPause() }

private fun createIcDigestPause(): DrawableResource = DrawableResource(
  id = "drawable:ic_digest_pause",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_digest_pause.xml", -1, -1),
  )
)

internal val Res.drawable.ic_digest_pause_circle: DrawableResource
  get() = icDigestPauseCircleLazy.value

private val icDigestPauseCircleLazy: Lazy<DrawableResource> = lazy { createIcDigestPauseCircle() }

private fun createIcDigestPauseCircle(): DrawableResource = DrawableResource(
  id = "drawable:ic_digest_pause_circle",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_digest_pause_circle.xml", -1, -1),
  )
)

internal val Res.drawable.ic_digest_play_circle: DrawableResource
  get() = icDigestPlayCircleLazy.value

private val icDigestPlayCircleLazy: Lazy<DrawableResource> = lazy { createIcDigestPlayCircle() }

private fun createIcDigestPlayCircle(): DrawableResource = DrawableResource(
  id = "drawable:ic_digest_play_circle",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_digest_play_circle.xml", -1, -1),
  )
)

/**
 * The digits in ic_digest_replay_10 stay in the name everywhere: camel case folds them into
 * icDigestReplay10Lazy and createIcDigestReplay10, while the id, path and key keep the underscore
 * form.
 */
internal val Res.drawable.ic_digest_replay_10: DrawableResource
  get() = icDigestReplay10Lazy.value

private val icDigestReplay10Lazy: Lazy<DrawableResource> = lazy { createIcDigestReplay10() }

private fun createIcDigestReplay10(): DrawableResource = DrawableResource(
  id = "drawable:ic_digest_replay_10",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_digest_replay_10.xml", -1, -1),
  )
)

/**
 * ic_filter_news is declared like any other icon, and a lookup by name must use exactly
 * ic_filter_news.
 */
internal val Res.drawable.ic_filter_news: DrawableResource
  get() = icFilterNewsLazy.value

private val icFilterNewsLazy: Lazy<DrawableResource> = lazy { createIcFilterNews() }

private fun createIcFilterNews(): DrawableResource = DrawableResource(
  id = "drawable:ic_filter_news",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_filter_news.xml", -1, -1),
  )
)

internal val Res.drawable.ic_g_monogram: DrawableResource
  get() = icGMonogramLazy.value

private val icGMonogramLazy: Lazy<DrawableResource> = lazy { createIcGMonogram() }

private fun createIcGMonogram(): DrawableResource = DrawableResource(
  id = "drawable:ic_g_monogram",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_g_monogram.xml", -1, -1),
  )
)

/**
 * A placeholder is declared no differently from an icon. Whether it is shown while content loads
 * is decided by the code that reads it.
 */
internal val Res.drawable.ic_ground_news_placeholder: DrawableResource
  get() = icGroundNewsPlaceholderLazy.value

private val icGroundNewsPlaceholderLazy: Lazy<DrawableResource> = lazy { createIcGroundNewsPlaceholder() }

private fun createIcGroundNewsPlaceholder(): DrawableResource = DrawableResource(
  id = "drawable:ic_ground_news_placeholder",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_ground_news_placeholder.xml", -1, -1),
  )
)

/**
 * Names from here through ic_m_utility_subscription_gold_v1 share the ic_m_ prefix. The prefix has
 * no meaning in code; it is simply part of each name, key, id and path.
 */
internal val Res.drawable.ic_m_add: DrawableResource
  get() = icMAddLazy.value

private val icMAddLazy: Lazy<DrawableResource> = lazy { createIcMAdd() }

private fun createIcMAdd(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_add",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_add.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_analysis: DrawableResource
  get() = icMAnalysisLazy.value

private val icMAnalysisLazy: Lazy<DrawableResource> = lazy { createIcMAnalysis() }

private fun createIcMAnalysis(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_analysis",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_analysis.xml", -1, -1),
  )
)

/**
 * The _bw suffix here and on the email, facebook and google entries is only part of the name. With
 * no theme qualifier, the same file is used in light and dark themes.
 */
internal val Res.drawable.ic_m_apple_bw: DrawableResource
  get() = icMAppleBwLazy.value

private val icMAppleBwLazy: Lazy<DrawableResource> = lazy { createIcMAppleBw() }

private fun createIcMAppleBw(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_apple_bw",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_apple_bw.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_arrow: DrawableResource
  get() = icMArrowLazy.value

private val icMArrowLazy: Lazy<DrawableResource> = lazy { createIcMArrow() }

private fun createIcMArrow(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_arrow",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_arrow.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_arrow_down: DrawableResource
  get() = icMArrowDownLazy.value

private val icMArrowDownLazy: Lazy<DrawableResource> = lazy { createIcMArrowDown() }

private fun createIcMArrowDown(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_arrow_down",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_arrow_down.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_arrow_forward: DrawableResource
  get() = icMArrowForwardLazy.value

private val icMArrowForwardLazy: Lazy<DrawableResource> = lazy { createIcMArrowForward() }

private fun createIcMArrowForward(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_arrow_forward",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_arrow_forward.xml", -1, -1),
  )
)

/**
 * This name has three r's in the property, holder, create function, id, path and key alike. A
 * lookup by ic_m_arrow_right finds no entry, and ic_m_arrow and ic_m_arrow_forward are different
 * drawings.
 */
internal val Res.drawable.ic_m_arrrow_right: DrawableResource
  get() = icMArrrowRightLazy.value

private val icMArrrowRightLazy: Lazy<DrawableResource> = lazy { createIcMArrrowRight() }

private fun createIcMArrrowRight(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_arrrow_right",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_arrrow_right.xml", -1, -1),
  )
)

/**
 * ic_m_back, ic_m_back_arrow and ic_m_back_icon are three resources with three files.
 * Consolidating them would mean updating every reader of the names that are dropped.
 */
internal val Res.drawable.ic_m_back: DrawableResource
  get() = icMBackLazy.value

private val icMBackLazy: Lazy<DrawableResource> = lazy { createIcMBack() }

private fun createIcMBack(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_back",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_back.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_back_arrow: DrawableResource
  get() = icMBackArrowLazy.value

private val icMBackArrowLazy: Lazy<DrawableResource> = lazy { createIcMBackArrow() }

private fun createIcMBackArrow(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_back_arrow",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_back_arrow.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_back_icon: DrawableResource
  get() = icMBackIconLazy.value

private val icMBackIconLazy: Lazy<DrawableResource> = lazy { createIcMBackIcon() }

private fun createIcMBackIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_back_icon",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_back_icon.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_binoculars: DrawableResource
  get() = icMBinocularsLazy.value

private val icMBinocularsLazy: Lazy<DrawableResource> = lazy { createIcMBinoculars() }

private fun createIcMBinoculars(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_binoculars",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_binoculars.xml", -1, -1),
  )
)

/**
 * ic_m_blindspot, ic_m_blindspot_icon and the ic_bias_blindspot_ family are unrelated in code;
 * each name resolves only to its own file.
 */
internal val Res.drawable.ic_m_blindspot: DrawableResource
  get() = icMBlindspotLazy.value

private val icMBlindspotLazy: Lazy<DrawableResource> = lazy { createIcMBlindspot() }

private fun createIcMBlindspot(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_blindspot",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_blindspot.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_blindspot_icon: DrawableResource
  get() = icMBlindspotIconLazy.value

private val icMBlindspotIconLazy: Lazy<DrawableResource> = lazy { createIcMBlindspotIcon() }

private fun createIcMBlindspotIcon(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_blindspot_icon",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_blindspot_icon.xml", -1, -1),
  )
)

/**
 * Bookmark and bookmarked are two resources, not one resource with a state. Showing a toggled
 * bookmark means reading the other property.
 */
internal val Res.drawable.ic_m_bookmark: DrawableResource
  get() = icMBookmarkLazy.value

private val icMBookmarkLazy: Lazy<DrawableResource> = lazy { createIcMBookmark() }

private fun createIcMBookmark(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_bookmark",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_bookmark.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_bookmarked: DrawableResource
  get() = icMBookmarkedLazy.value

private val icMBookmarkedLazy: Lazy<DrawableResource> = lazy { createIcMBookmarked() }

private fun createIcMBookmarked(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_bookmarked",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_bookmarked.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_broadcast_tv_news: DrawableResource
  get() = icMBroadcastTvNewsLazy.value

private val icMBroadcastTvNewsLazy: Lazy<DrawableResource> = lazy { createIcMBroadcastTvNews() }

private fun createIcMBroadcastTvNews(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_broadcast_tv_news",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_broadcast_tv_news.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_cable_tv_news: DrawableResource
  get() = icMCableTvNewsLazy.value

private val icMCableTvNewsLazy: Lazy<DrawableResource> = lazy { createIcMCableTvNews() }

private fun createIcMCableTvNews(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_cable_tv_news",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_cable_tv_news.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_calendar: DrawableResource
  get() = icMCalendarLazy.value

private val icMCalendarLazy: Lazy<DrawableResource> = lazy { createIcMCalendar() }

private fun createIcMCalendar(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_calendar",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_calendar.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_cancel: DrawableResource
  get() = icMCancelLazy.value

private val icMCancelLazy: Lazy<DrawableResource> = lazy { createIcMCancel() }

private fun createIcMCancel(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_cancel",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_cancel.xml", -1, -1),
  )
)

/**
 * The check family (ic_m_check, ic_m_check_box, ic_m_check_v1, ic_m_checked_check_box) and
 * ic_m_tick are five separate files. The empty and checked box are two resources the caller
 * switches between.
 */
internal val Res.drawable.ic_m_check: DrawableResource
  get() = icMCheckLazy.value

private val icMCheckLazy: Lazy<DrawableResource> = lazy { createIcMCheck() }

private fun createIcMCheck(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_check",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_check.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_check_box: DrawableResource
  get() = icMCheckBoxLazy.value

private val icMCheckBoxLazy: Lazy<DrawableResource> = lazy { createIcMCheckBox() }

private fun createIcMCheckBox(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_check_box",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_check_box.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_check_v1: DrawableResource
  get() = icMCheckV1Lazy.value

private val icMCheckV1Lazy: Lazy<DrawableResource> = lazy { createIcMCheckV1() }

private fun createIcMCheckV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_check_v1",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_check_v1.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_checked_check_box: DrawableResource
  get() = icMCheckedCheckBoxLazy.value

private val icMCheckedCheckBoxLazy: Lazy<DrawableResource> = lazy { createIcMCheckedCheckBox() }

private fun createIcMCheckedCheckBox(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_checked_check_box",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_checked_check_box.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_chevron_left: DrawableResource
  get() = icMChevronLeftLazy.value

private val icMChevronLeftLazy: Lazy<DrawableResource> = lazy { createIcMChevronLeft() }

private fun createIcMChevronLeft(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_chevron_left",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_chevron_left.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_close: DrawableResource
  get() = icMCloseLazy.value

private val icMCloseLazy: Lazy<DrawableResource> = lazy { createIcMClose() }

private fun createIcMClose(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_close",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_close.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_close_discover: DrawableResource
  get() = icMCloseDiscoverLazy.value

private val icMCloseDiscoverLazy: Lazy<DrawableResource> = lazy { createIcMCloseDiscover() }

private fun createIcMCloseDiscover(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_close_discover",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_close_discover.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_close_small: DrawableResource
  get() = icMCloseSmallLazy.value

private val icMCloseSmallLazy: Lazy<DrawableResource> = lazy { createIcMCloseSmall() }

private fun createIcMCloseSmall(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_close_small",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_close_small.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_close_v1: DrawableResource
  get() = icMCloseV1Lazy.value

private val icMCloseV1Lazy: Lazy<DrawableResource> = lazy { createIcMCloseV1() }

private fun createIcMCloseV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_close_v1",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_close_v1.xml", -1, -1),
  )
)

/**
 * Despite dark in the name, the item has no theme qualifier, so this same file is drawn whether
 * the app is in its light or dark theme; the same holds for the light and system entries below.
 */
internal val Res.drawable.ic_m_color_scheme_dark: DrawableResource
  get() = icMColorSchemeDarkLazy.value

private val icMColorSchemeDarkLazy: Lazy<DrawableResource> = lazy { createIcMColorSchemeDark() }

private fun createIcMColorSchemeDark(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_color_scheme_dark",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_color_scheme_dark.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_color_scheme_light: DrawableResource
  get() = icMColorSchemeLightLazy.value

private val icMColorSchemeLightLazy: Lazy<DrawableResource> = lazy { createIcMColorSchemeLight() }

private fun createIcMColorSchemeLight(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_color_scheme_light",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_color_scheme_light.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_color_scheme_system: DrawableResource
  get() = icMColorSchemeSystemLazy.value

private val icMColorSchemeSystemLazy: Lazy<DrawableResource> = lazy { createIcMColorSchemeSystem() }

private fun createIcMColorSchemeSystem(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_color_scheme_system",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_color_scheme_system.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_cross: DrawableResource
  get() = icMCrossLazy.value

private val icMCrossLazy: Lazy<DrawableResource> = lazy { createIcMCross() }

private fun createIcMCross(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_cross",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_cross.xml", -1, -1),
  )
)

/**
 * Nothing here limits ic_m_debug to debug builds. It is declared, and registered in the collector,
 * like every other drawable.
 */
internal val Res.drawable.ic_m_debug: DrawableResource
  get() = icMDebugLazy.value

private val icMDebugLazy: Lazy<DrawableResource> = lazy { createIcMDebug() }

private fun createIcMDebug(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_debug",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_debug.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_delete: DrawableResource
  get() = icMDeleteLazy.value

private val icMDeleteLazy: Lazy<DrawableResource> = lazy { createIcMDelete() }

private fun createIcMDelete(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_delete",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_delete.xml", -1, -1),
  )
)

/**
 * The map image is declared as a drawable with an .xml path, so painterResource decodes it as a
 * vector like the icons.
 */
internal val Res.drawable.ic_m_discover_map_image: DrawableResource
  get() = icMDiscoverMapImageLazy.value

private val icMDiscoverMapImageLazy: Lazy<DrawableResource> = lazy { createIcMDiscoverMapImage() }

private fun createIcMDiscoverMapImage(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_discover_map_image",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_discover_map_image.xml", -1, -1),
  )
)

/**
 * The black and white dots are two files under two keys. The resource system will not pick one by
 * theme, because neither item has a theme qualifier.
 */
internal val Res.drawable.ic_m_dot_black: DrawableResource
  get() = icMDotBlackLazy.value

private val icMDotBlackLazy: Lazy<DrawableResource> = lazy { createIcMDotBlack() }

private fun createIcMDotBlack(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_dot_black",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_dot_black.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_dot_white: DrawableResource
  get() = icMDotWhiteLazy.value

private val icMDotWhiteLazy: Lazy<DrawableResource> = lazy { createIcMDotWhite() }

private fun createIcMDotWhite(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_dot_white",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_dot_white.xml", -1, -1),
  )
)

/**
 * A single resource; nothing here derives the double chevron from ic_m_chevron_left.
 */
internal val Res.drawable.ic_m_double_chevron_right: DrawableResource
  get() = icMDoubleChevronRightLazy.value

private val icMDoubleChevronRightLazy: Lazy<DrawableResource> = lazy { createIcMDoubleChevronRight() }

private fun createIcMDoubleChevronRight(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_double_chevron_right",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_double_chevron_right.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_edition: DrawableResource
  get() = icMEditionLazy.value

private val icMEditionLazy: Lazy<DrawableResource> = lazy { createIcMEdition() }

private fun createIcMEdition(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_edition",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_edition.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_email_bw: DrawableResource
  get() = icMEmailBwLazy.value

private val icMEmailBwLazy: Lazy<DrawableResource> = lazy { createIcMEmailBw() }

private fun createIcMEmailBw(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_email_bw",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_email_bw.xml", -1, -1),
  )
)

/**
 * The three empty placeholders (location, plain, search) are independent resources. Replacing the
 * file for one leaves the others unchanged.
 */
internal val Res.drawable.ic_m_empty_location_placeholder: DrawableResource
  get() = icMEmptyLocationPlaceholderLazy.value

private val icMEmptyLocationPlaceholderLazy: Lazy<DrawableResource> = lazy { createIcMEmptyLocationPlaceholder() }

private fun createIcMEmptyLocationPlaceholder(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_empty_location_placeholder",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_empty_location_placeholder.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_empty_placeholder: DrawableResource
  get() = icMEmptyPlaceholderLazy.value

private val icMEmptyPlaceholderLazy: Lazy<DrawableResource> = lazy { createIcMEmptyPlaceholder() }

private fun createIcMEmptyPlaceholder(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_empty_placeholder",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_empty_placeholder.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_empty_search_placeholder: DrawableResource
  get() = icMEmptySearchPlaceholderLazy.value

private val icMEmptySearchPlaceholderLazy: Lazy<DrawableResource> = lazy { createIcMEmptySearchPlaceholder() }

private fun createIcMEmptySearchPlaceholder(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_empty_search_placeholder",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_empty_search_placeholder.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_eye: DrawableResource
  get() = icMEyeLazy.value

private val icMEyeLazy: Lazy<DrawableResource> = lazy { createIcMEye() }

private fun createIcMEye(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_eye",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_eye.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_eye_closed: DrawableResource
  get() = icMEyeClosedLazy.value

private val icMEyeClosedLazy: Lazy<DrawableResource> = lazy { createIcMEyeClosed() }

private fun createIcMEyeClosed(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_eye_closed",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_eye_closed.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_facebook_bw: DrawableResource
  get() = icMFacebookBwLazy.value

private val icMFacebookBwLazy: Lazy<DrawableResource> = lazy { createIcMFacebookBw() }

private fun createIcMFacebookBw(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_facebook_bw",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_facebook_bw.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_flag: DrawableResource
  get() = icMFlagLazy.value

private val icMFlagLazy: Lazy<DrawableResource> = lazy { createIcMFlag() }

private fun createIcMFlag(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_flag",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_flag.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_google_bw: DrawableResource
  get() = icMGoogleBwLazy.value

private val icMGoogleBwLazy: Lazy<DrawableResource> = lazy { createIcMGoogleBw() }

private fun createIcMGoogleBw(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_google_bw",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_google_bw.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_google_play_logo: DrawableResource
  get() = icMGooglePlayLogoLazy.value

private val icMGooglePlayLogoLazy: Lazy<DrawableResource> = lazy { createIcMGooglePlayLogo() }

private fun createIcMGooglePlayLogo(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_google_play_logo",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_google_play_logo.xml", -1, -1),
  )
)

/**
 * ic_m_ground_bias_comparison shares no code with the ic_bias_ icons. It is a single resource with
 * no _full or _overlay forms.
 */
internal val Res.drawable.ic_m_ground_bias_comparison: DrawableResource
  get() = icMGroundBiasComparisonLazy.value

private val icMGroundBiasComparisonLazy: Lazy<DrawableResource> = lazy { createIcMGroundBiasComparison() }

private fun createIcMGroundBiasComparison(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_ground_bias_comparison",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_ground_bias_comparison.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_ground_logo: DrawableResource
  get() = icMGroundLogoLazy.value

private val icMGroundLogoLazy: Lazy<DrawableResource> = lazy { createIcMGroundLogo() }

private fun createIcMGroundLogo(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_ground_logo",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_ground_logo.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_ground_summary: DrawableResource
  get() = icMGroundSummaryLazy.value

private val icMGroundSummaryLazy: Lazy<DrawableResource> = lazy { createIcMGroundSummary() }

private fun createIcMGroundSummary(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_ground_summary",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_ground_summary.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_ground_widget_logo: DrawableResource
  get() = icMGroundWidgetLogoLazy.value

private val icMGroundWidgetLogoLazy: Lazy<DrawableResource> = lazy { createIcMGroundWidgetLogo() }

private fun createIcMGroundWidgetLogo(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_ground_widget_logo",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_ground_widget_logo.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_list_options: DrawableResource
  get() = icMListOptionsLazy.value

private val icMListOptionsLazy: Lazy<DrawableResource> = lazy { createIcMListOptions() }

private fun createIcMListOptions(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_list_options",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_list_options.xml", -1, -1),
  )
)

/**
 * Declared like the other placeholders; if loading this file itself failed, nothing in this
 * declaration offers a substitute.
 */
internal val Res.drawable.ic_m_load_error_placeholder: DrawableResource
  get() = icMLoadErrorPlaceholderLazy.value

private val icMLoadErrorPlaceholderLazy: Lazy<DrawableResource> = lazy { createIcMLoadErrorPlaceholder() }

private fun createIcMLoadErrorPlaceholder(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_load_error_placeholder",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_load_error_placeholder.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_menu: DrawableResource
  get() = icMMenuLazy.value

private val icMMenuLazy: Lazy<DrawableResource> = lazy { createIcMMenu() }

private fun createIcMMenu(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_menu",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_menu.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_options: DrawableResource
  get() = icMOptionsLazy.value

private val icMOptionsLazy: Lazy<DrawableResource> = lazy { createIcMOptions() }

private fun createIcMOptions(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_options",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_options.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_refresh: DrawableResource
  get() = icMRefreshLazy.value

private val icMRefreshLazy: Lazy<DrawableResource> = lazy { createIcMRefresh() }

private fun createIcMRefresh(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_refresh",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_refresh.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_sentiment_negative: DrawableResource
  get() = icMSentimentNegativeLazy.value

private val icMSentimentNegativeLazy: Lazy<DrawableResource> = lazy { createIcMSentimentNegative() }

private fun createIcMSentimentNegative(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_sentiment_negative",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_sentiment_negative.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_tick: DrawableResource
  get() = icMTickLazy.value

private val icMTickLazy: Lazy<DrawableResource> = lazy { createIcMTick() }

private fun createIcMTick(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_tick",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_tick.xml", -1, -1),
  )
)

/**
 * The _v1 suffix on the utility icons and ic_settings_menu_v1 is part of each name, and keys, ids
 * and paths repeat it exactly.
 */
internal val Res.drawable.ic_m_utility_fire_v1: DrawableResource
  get() = icMUtilityFireV1Lazy.value

private val icMUtilityFireV1Lazy: Lazy<DrawableResource> = lazy { createIcMUtilityFireV1() }

private fun createIcMUtilityFireV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_fire_v1",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_fire_v1.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_utility_post_stack_v1: DrawableResource
  get() = icMUtilityPostStackV1Lazy.value

private val icMUtilityPostStackV1Lazy: Lazy<DrawableResource> = lazy { createIcMUtilityPostStackV1() }

private fun createIcMUtilityPostStackV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_post_stack_v1",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_post_stack_v1.xml", -1, -1),
  )
)

internal val Res.drawable.ic_m_utility_subscription_gold_v1: DrawableResource
  get() = icMUtilitySubscriptionGoldV1Lazy.value

private val icMUtilitySubscriptionGoldV1Lazy: Lazy<DrawableResource> = lazy { createIcMUtilitySubscriptionGoldV1() }

private fun createIcMUtilitySubscriptionGoldV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_m_utility_subscription_gold_v1",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_m_utility_subscription_gold_v1.xml", -1, -1),
  )
)

/**
 * The last declared drawable. Like all the others, it is found by name only because a matching
 * map.put appears at the end of the collector.
 */
internal val Res.drawable.ic_settings_menu_v1: DrawableResource
  get() = icSettingsMenuV1Lazy.value

private val icSettingsMenuV1Lazy: Lazy<DrawableResource> = lazy { createIcSettingsMenuV1() }

private fun createIcSettingsMenuV1(): DrawableResource = DrawableResource(
  id = "drawable:ic_settings_menu_v1",
  items = setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_settings_menu_v1.xml", -1, -1),
  )
)

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are the bare names, so map["award_image_trial"] holds the resource whose id is
  // drawable:award_image_trial; the drawable: prefix appears only inside the id.
  map.put("award_image_trial", Res.drawable.award_image_trial)
  map.put("award_symbol_left", Res.drawable.award_symbol_left)
  map.put("award_symbol_right", Res.drawable.award_symbol_right)
  map.put("back_icon_androidmain", Res.drawable.back_icon_androidmain)
  map.put("digest_audio_artwork", Res.drawable.digest_audio_artwork)
  map.put("ground_arrow_left", Res.drawable.ground_arrow_left)
  map.put("ground_offer_background", Res.drawable.ground_offer_background)
  map.put("groundv1_vector_edition", Res.drawable.groundv1_vector_edition)
  // The eight bottom-bar entries go in as separate keys, four selected followed by four
  // unselected, matching the property declarations.
  map.put("ic_action_bottom_selected_alerts_icon", Res.drawable.ic_action_bottom_selected_alerts_icon)
  map.put("ic_action_bottom_selected_ground_icon", Res.drawable.ic_action_bottom_selected_ground_icon)
  map.put("ic_action_bottom_selected_profile_icon", Res.drawable.ic_action_bottom_selected_profile_icon)
  map.put("ic_action_bottom_selected_search_icon", Res.drawable.ic_action_bottom_selected_search_icon)
  map.put("ic_action_bottom_unselected_alerts_icon", Res.drawable.ic_action_bottom_unselected_alerts_icon)
  map.put("ic_action_bottom_unselected_ground_icon", Res.drawable.ic_action_bottom_unselected_ground_icon)
  map.put("ic_action_bottom_unselected_profile_icon", Res.drawable.ic_action_bottom_unselected_profile_icon)
  map.put("ic_action_bottom_unselected_search_icon", Res.drawable.ic_action_bottom_unselected_search_icon)
  map.put("ic_back_arrow", Res.drawable.ic_back_arrow)
  // After this call, map["ic_bias_balanced_full"] and Res.drawable.ic_bias_balanced_full are the
  // same object, since both come from icBiasBalancedFullLazy.
  map.put("ic_bias_balanced_full", Res.drawable.ic_bias_balanced_full)
  map.put("ic_bias_balanced_overlay", Res.drawable.ic_bias_balanced_overlay)
  map.put("ic_bias_blindspot_left_full", Res.drawable.ic_bias_blindspot_left_full)
  map.put("ic_bias_blindspot_left_overlay", Res.drawable.ic_bias_blindspot_left_overlay)
  map.put("ic_bias_blindspot_right_full", Res.drawable.ic_bias_blindspot_right_full)
  map.put("ic_bias_blindspot_right_overlay", Res.drawable.ic_bias_blindspot_right_overlay)
  map.put("ic_bias_left_full", Res.drawable.ic_bias_left_full)
  map.put("ic_bias_left_full_international", Res.drawable.ic_bias_left_full_international)
  map.put("ic_bias_left_overlay", Res.drawable.ic_bias_left_overlay)
  map.put("ic_bias_more_left_full", Res.drawable.ic_bias_more_left_full)
  // Each _international form gets its own key, so a lookup by name can reach it directly without
  // going through ic_bias_more_left_full.
  map.put("ic_bias_more_left_full_international", Res.drawable.ic_bias_more_left_full_international)
  map.put("ic_bias_more_left_overlay", Res.drawable.ic_bias_more_left_overlay)
  map.put("ic_bias_more_right_full", Res.drawable.ic_bias_more_right_full)
  map.put("ic_bias_more_right_full_international", Res.drawable.ic_bias_more_right_full_international)
  map.put("ic_bias_more_right_overlay", Res.drawable.ic_bias_more_right_overlay)
  map.put("ic_bias_polarized_full", Res.drawable.ic_bias_polarized_full)
  map.put("ic_bias_polarized_full_international", Res.drawable.ic_bias_polarized_full_international)
  map.put("ic_bias_polarized_overlay", Res.drawable.ic_bias_polarized_overlay)
  map.put("ic_bias_right_full", Res.drawable.ic_bias_right_full)
  map.put("ic_bias_right_full_international", Res.drawable.ic_bias_right_full_international)
  map.put("ic_bias_right_overlay", Res.drawable.ic_bias_right_overlay)
  map.put("ic_close", Res.drawable.ic_close)
  map.put("ic_close_small", Res.drawable.ic_close_small)
  map.put("ic_close_v2", Res.drawable.ic_close_v2)
  map.put("ic_digest_close", Res.drawable.ic_digest_close)
  map.put("ic_digest_pause", Res.drawable.ic_digest_pause)
  map.put("ic_digest_pause_circle", Res.drawable.ic_digest_pause_circle)
  map.put("ic_digest_play_circle", Res.drawable.ic_digest_play_circle)
  map.put("ic_digest_replay_10", Res.drawable.ic_digest_replay_10)
  map.put("ic_filter_news", Res.drawable.ic_filter_news)
  map.put("ic_g_monogram", Res.drawable.ic_g_monogram)
  map.put("ic_ground_news_placeholder", Res.drawable.ic_ground_news_placeholder)
  map.put("ic_m_add", Res.drawable.ic_m_add)
  map.put("ic_m_analysis", Res.drawable.ic_m_analysis)
  map.put("ic_m_apple_bw", Res.drawable.ic_m_apple_bw)
  map.put("ic_m_arrow", Res.drawable.ic_m_arrow)
  map.put("ic_m_arrow_down", Res.drawable.ic_m_arrow_down)
  map.put("ic_m_arrow_forward", Res.drawable.ic_m_arrow_forward)
  // The key keeps the three-r spelling of the property, so lookups by name must use that spelling
  // too.
  map.put("ic_m_arrrow_right", Res.drawable.ic_m_arrrow_right)
  map.put("ic_m_back", Res.drawable.ic_m_back)
  map.put("ic_m_back_arrow", Res.drawable.ic_m_back_arrow)
  map.put("ic_m_back_icon", Res.drawable.ic_m_back_icon)
  map.put("ic_m_binoculars", Res.drawable.ic_m_binoculars)
  map.put("ic_m_blindspot", Res.drawable.ic_m_blindspot)
  map.put("ic_m_blindspot_icon", Res.drawable.ic_m_blindspot_icon)
  map.put("ic_m_bookmark", Res.drawable.ic_m_bookmark)
  map.put("ic_m_bookmarked", Res.drawable.ic_m_bookmarked)
  map.put("ic_m_broadcast_tv_news", Res.drawable.ic_m_broadcast_tv_news)
  map.put("ic_m_cable_tv_news", Res.drawable.ic_m_cable_tv_news)
  map.put("ic_m_calendar", Res.drawable.ic_m_calendar)
  map.put("ic_m_cancel", Res.drawable.ic_m_cancel)
  map.put("ic_m_check", Res.drawable.ic_m_check)
  map.put("ic_m_check_box", Res.drawable.ic_m_check_box)
  map.put("ic_m_check_v1", Res.drawable.ic_m_check_v1)
  map.put("ic_m_checked_check_box", Res.drawable.ic_m_checked_check_box)
  map.put("ic_m_chevron_left", Res.drawable.ic_m_chevron_left)
  // put returns any earlier value for the key, and that value is ignored here. Running the
  // collector twice on one map replaces each entry with the identical cached instance, so the map
  // ends up the same.
  map.put("ic_m_close", Res.drawable.ic_m_close)
  map.put("ic_m_close_discover", Res.drawable.ic_m_close_discover)
  map.put("ic_m_close_small", Res.drawable.ic_m_close_small)
  map.put("ic_m_close_v1", Res.drawable.ic_m_close_v1)
  map.put("ic_m_color_scheme_dark", Res.drawable.ic_m_color_scheme_dark)
  map.put("ic_m_color_scheme_light", Res.drawable.ic_m_color_scheme_light)
  map.put("ic_m_color_scheme_system", Res.drawable.ic_m_color_scheme_system)
  map.put("ic_m_cross", Res.drawable.ic_m_cross)
  map.put("ic_m_debug", Res.drawable.ic_m_debug)
  map.put("ic_m_delete", Res.drawable.ic_m_delete)
  map.put("ic_m_discover_map_image", Res.drawable.ic_m_discover_map_image)
  map.put("ic_m_dot_black", Res.drawable.ic_m_dot_black)
  map.put("ic_m_dot_white", Res.drawable.ic_m_dot_white)
  map.put("ic_m_double_chevron_right", Res.drawable.ic_m_double_chevron_right)
  map.put("ic_m_edition", Res.drawable.ic_m_edition)
  map.put("ic_m_email_bw", Res.drawable.ic_m_email_bw)
  map.put("ic_m_empty_location_placeholder", Res.drawable.ic_m_empty_location_placeholder)
  map.put("ic_m_empty_placeholder", Res.drawable.ic_m_empty_placeholder)
  map.put("ic_m_empty_search_placeholder", Res.drawable.ic_m_empty_search_placeholder)
  // Reading ic_m_eye here builds it if no screen has read it yet, which is why one call to the
  // collector initializes every holder in the file.
  map.put("ic_m_eye", Res.drawable.ic_m_eye)
  map.put("ic_m_eye_closed", Res.drawable.ic_m_eye_closed)
  map.put("ic_m_facebook_bw", Res.drawable.ic_m_facebook_bw)
  map.put("ic_m_flag", Res.drawable.ic_m_flag)
  map.put("ic_m_google_bw", Res.drawable.ic_m_google_bw)
  map.put("ic_m_google_play_logo", Res.drawable.ic_m_google_play_logo)
  map.put("ic_m_ground_bias_comparison", Res.drawable.ic_m_ground_bias_comparison)
  map.put("ic_m_ground_logo", Res.drawable.ic_m_ground_logo)
  map.put("ic_m_ground_summary", Res.drawable.ic_m_ground_summary)
  map.put("ic_m_ground_widget_logo", Res.drawable.ic_m_ground_widget_logo)
  map.put("ic_m_list_options", Res.drawable.ic_m_list_options)
  map.put("ic_m_load_error_placeholder", Res.drawable.ic_m_load_error_placeholder)
  map.put("ic_m_menu", Res.drawable.ic_m_menu)
  map.put("ic_m_options", Res.drawable.ic_m_options)
  map.put("ic_m_refresh", Res.drawable.ic_m_refresh)
  map.put("ic_m_sentiment_negative", Res.drawable.ic_m_sentiment_negative)
  map.put("ic_m_tick", Res.drawable.ic_m_tick)
  map.put("ic_m_utility_fire_v1", Res.drawable.ic_m_utility_fire_v1)
  map.put("ic_m_utility_post_stack_v1", Res.drawable.ic_m_utility_post_stack_v1)
  map.put("ic_m_utility_subscription_gold_v1", Res.drawable.ic_m_utility_subscription_gold_v1)
  // The last entry. With an empty map to start, the map now holds 113 entries, one for each
  // property declared above.
  map.put("ic_settings_menu_v1", Res.drawable.ic_settings_menu_v1)
}
